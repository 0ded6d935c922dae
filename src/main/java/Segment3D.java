/*
 * Blue segment between two points, printed as its legend followed by both endpoints.
 */
import java.awt.Color;

public class Segment3D extends Object3D
{
 public Point3D p1=null;
 public Point3D p2=null;
 public Segment3D()
 {
  color=Color.blue;
 }
 public Segment3D(Point3D pt1,Point3D pt2)
 {
  this();
  p1=pt1;
  p2=pt2;
 }
 public String toString()
 {
  return
   legend+": "+p1+" "+p2;
 }
}
