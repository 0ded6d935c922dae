/**
 * Free 3D vector built as the difference p2 minus p1 of two vertices, with dot product, length and
 * squared length; add and sub either write into a caller's vector or return a new one, and
 * Construct refills an existing instance in place.
 */
public class Vector3D 
{
 float x,y,z;
 public Vector3D()
 {
 }
 public Vector3D(Vertex3D p1,Vertex3D p2)
 {
  x=p2.x-p1.x;y=p2.y-p1.y;z=p2.z-p1.z;
 }
 public void Construct(Vertex3D p1,Vertex3D p2)
 {
  x=p2.x-p1.x;y=p2.y-p1.y;z=p2.z-p1.z;
 }
 public float prod_scalaire(Vector3D V)
 {
  return (V.x*x+V.y*y+V.z*z);
 }
 public void add(Vector3D v,Vector3D v1)
 {
  v1.x=x+v.x;v1.y=y+v.y;v1.z=z+v.z;
 }
 public Vector3D add(Vector3D v)
 {
  Vector3D r=new Vector3D();
  this.add(v,r);
  return r;
 }
 public void sub(Vector3D v,Vector3D v1)
 {
  v1.x=x-v.x;v1.y=y-v.y;v1.z=z-v.z;
 }
 public Vector3D sub(Vector3D v)
 {
  Vector3D r=new Vector3D();
  this.sub(v,r);
  return r;
 }
 public float norme()
 {
  return (float)Math.sqrt(norme2());
 }
 public float norme2()
 {
  return x*x+y*y+z*z;
 }
 public String toString()
 {
  return x+" "+y+" "+z;
 }
}
