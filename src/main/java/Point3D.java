/**
 * Drawable vertex with a size: 6 by default, but 0 when built from coordinates or copied.
 */
public class Point3D extends Vertex3D
{
 int size;
 public Point3D()
 {
  size=6;
 }
 public Point3D(float x,float y,float z)
 {
  super(x,y,z);
 }
 public Point3D(Point3D pt3D)
 {
  this(pt3D.x,pt3D.y,pt3D.z);
 }
 public void transform(Matrix3D tmat) 
 {
  tmat.transform(this);
 }
 public String toString()
 {
  return
  legend+": "+x+" "+y+" "+z;
 }
}
