import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import org.junit.Test;

/**
 * The projections into a camera's retine, and the drawing of the world's lines.
 */
public class ProjectionTest
{
 // Its retine lies at z=-3 with corners at x and y of +-0.5: a point at z=0 is seen 0.4 times as far
 // from the axis.
 static Camera3D camera() throws Exception
 {
  return World3DInputFileTest.read("begin 0 1 0 0 0\n0 0 -5 O 8\n0 0 2\n").cameras[0];
 }

 static Point3D point(float x,float y,String legend)
 {
  Point3D p=new Point3D(x,y,0);
  p.legend=legend;
  return p;
 }

 static void assertAt(float x,float y,Vertex3D p)
 {
  assertEquals(x,p.x,1e-4);
  assertEquals(y,p.y,1e-4);
  assertEquals(-3,p.z,1e-4);
 }

 @Test
 public void pointsAndSegmentsProjectIntoTheRetine() throws Exception
 {
  Camera3D c=camera();
  Point3D p=c.Project(point(1,0.5f,"A"));
  assertAt(0.4f,0.2f,p);
  assertEquals("a",p.legend);
  assertNull(c.Project(point(5,5,"B")));
  // Its image crosses the line of the top edge only beyond the retine's side edge.
  Segment3D s=c.Project(new Segment3D(point(0,0,""),point(5,2,"")));
  assertAt(0,0,s.p1);
  assertAt(0.5f,0.2f,s.p2);
 }

 @Test
 public void linesProjectOntoTheRetineBorderOrNothing() throws Exception
 {
  Camera3D c=camera();
  Segment3D s=c.Project(new Line3D(point(-5,-1,""),point(5,1,"")));
  assertAt(-0.5f,-0.1f,s.p1);
  assertAt(0.5f,0.1f,s.p2);
  assertNull(c.Project(new Line3D(point(5,5,""),point(9,5,""))));
 }

 @Test
 public void worldLinesAreDrawnInTheirColour() throws Exception
 {
  World3D w=World3DInputFileTest.read("begin 0 0 0 1 0\n-40 0 0\n40 0 0\n");
  w.lines[0].color=Color.green;
  BufferedImage screen=new BufferedImage(100,100,BufferedImage.TYPE_INT_RGB);
  BufferedImage image=new BufferedImage(100,100,BufferedImage.TYPE_INT_RGB);
  new Viewer3D(screen.getGraphics(),new Dimension(100,100),image).draw(w);
  assertEquals(Color.green.getRGB(),image.getRGB(50,50));
 }
}
