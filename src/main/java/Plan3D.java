/*
 * Blue plane given by three points, which stay null with the no-argument constructor.
 */
import java.awt.Color;

public class Plan3D extends Object3D 
{
 public Point3D p1=null;
 public Point3D p2=null;
 public Point3D p3=null;
 public Plan3D()
 {
  color=Color.blue;
 }
 public Plan3D(Point3D pt1,Point3D pt2,Point3D pt3) 
 {
  this();
  p1=pt1;
  p2=pt2;
  p3=pt3;
 }
}
