/*
 * Blue line through two points p1 and p2, or holding three coefficients a, b and c instead.
 */
import java.awt.Color;

public class Line3D extends Object3D
{
 public Point3D p1=null;
 public Point3D p2=null;
 public float a,b,c;
 public Line3D()
 {
  color=Color.blue;
 }
 public Line3D(Point3D pt1,Point3D pt2)
 {
  this();
  p1=pt1;
  p2=pt2;
 }
 public Line3D(float a,float b,float c)
 {
  this();
  this.a=a;this.b=b;this.c=c;
 }
}
