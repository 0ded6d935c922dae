import static org.junit.Assert.*;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import org.junit.Test;

/**
 * The rules of the world file that the loading rests on.
 */
public class World3DInputFileTest
{
 static World3D read(String text) throws Exception
 {
  World3D w=new World3D();
  new World3DInputFile(new ByteArrayInputStream(text.getBytes()),w);
  return w;
 }

 @Test
 public void segmentsReuseNamedPointsAddOthersAndTakeLegendAndColour() throws Exception
 {
  World3D w=read("begin 2 0 2 0 0\n0 0 0 A\n1 0 0 B\n5 5 5 E 2 A\nA B ab rgb 0 1 0\n");
  assertEquals(3,w.nb_points);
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
  assertEquals(4,c.focale,0);
 }

 @Test(expected=FileFormatException.class)
 public void headerCountThatIsNoNumberIsAFormatError() throws Exception
 {
  read("begin 1 0 x 0 0\n0 0 0\n");
 }
}
