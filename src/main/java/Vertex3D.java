/**
 * Point whose coordinate constructors and set fill both the current x, y, z and the x0, y0, z0
 * copy.
 */
public class Vertex3D extends Object3D
{
 public float x,y,z;
 public float x0,y0,z0;
 public Vertex3D()
 {
 }
 public Vertex3D(float a,float b,float c)
 {
  x=x0=a;
  y=y0=b;
  z=z0=c;
 }
 public Vertex3D(Vertex3D V)
 {
  this(V.x,V.y,V.z);
 }
 public void set(float a,float b,float c)
 {
  x=x0=a;
  y=y0=b;
  z=z0=c;
 }
 public String toString()
 {
  return x+" "+y+" "+z;
 }
}
