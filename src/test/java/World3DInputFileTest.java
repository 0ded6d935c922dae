/*
 * These tests feed world text to the file reader and check what it puts into the World3D. The
 * header is "begin" followed by five counts (points, cameras, segments, lines and plans), and the
 * entries follow in that order. A bad header raises FileFormatException, and too many points raise
 * FileContentException.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import org.junit.Test;

/**
 * The rules of the world file that the loading rests on.
 */
public class World3DInputFileTest
{
 /**
  * The constructor does all the reading into w. ProjectionTest also uses this helper.
  */
 static World3D read(String text) throws Exception
 {
  World3D w=new World3D();
  new World3DInputFile(new ByteArrayInputStream(text.getBytes()),w);
  return w;
 }

 @Test
 public void segmentsReuseNamedPointsAddOthersAndTakeLegendAndColour() throws Exception
 {
  // E and the two ends of the last segment are new points, so the count grows from 2 to 5.
  World3D w=read("begin 2 0 3 0 0\n0 0 0 A\n1 0 0 B\n5 5 5 E 2 A\nA B ab rgb 0 1 0\n1 1 1 7 7 7 Q\n");
  assertEquals(5,w.nb_points);
  assertEquals("Q",w.segments[2].p2.legend);
  assertEquals(7,w.segments[2].p2.x,0);
  assertSame(w.points[2],w.segments[0].p1);
  assertEquals(5,w.points[2].z,0);
  assertSame(w.points[0],w.segments[0].p2);
  assertSame(w.points[1],w.segments[1].p2);
  assertEquals("ab",w.segments[1].legend);
  assertEquals(Color.green,w.segments[1].color);
 }

 @Test
 public void cameraTakesItsCentreAndItsDirection() throws Exception
 {
  Camera3D c=read("begin 0 1 0 0 0\n1 2 3 O 8\n0 0 4\n").cameras[0];
  assertEquals("O",c.C.legend);
  assertEquals(3,c.C.z,0);
  assertArrayEquals(new float[]{0,0,4},c.axe,0);
  // focale is expected as 4, the length of the axis (0,0,4).
  assertEquals(4,c.focale,0);
 }

 /**
  * The timeout makes the test fail if the reader hangs on a short header such as "begin" alone.
  */
 @Test(timeout=5000)
 public void headerWithoutBeginOrItsNumbersIsAFormatError() throws Exception
 {
  for (String text:new String[]{"begin 1 0 x 0 0\n0 0 0\n","0 0 0 A\n","begin\n"})
   try
   {
    read(text);
    fail(text);
   }
   catch (FileFormatException ex)
   {
   }
 }

 @Test
 public void headerTakesUpToNbPtsMaxPoints() throws Exception
 {
  // The line "A A" joins point A to itself. A header count of 100 is accepted.
  assertEquals(1,read("begin 100 0 0 1 0\n0 0 0 A\n"+"0 0 0\n".repeat(99)+"A A\n").lines.length);
  try
  {
   // A count of 101 is rejected as content, not as a format error.
   read("begin 101 0 0 0 0\n"+"0 0 0\n".repeat(101));
   fail();
  }
  catch (FileContentException ex)
  {
  }
 }
}
