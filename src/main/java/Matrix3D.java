/**
 * An affine transformation of 3D space, as three rows of four: m[i][3] is the translation.
 * translate, scale and the rotations act after what the matrix already does; a.mult(m) makes m act
 * first, then a. Angles are in degrees.
 */
public class Matrix3D
{
 float m[][]=new float[3][4];
 public void unit()
 {
  for (int i=0;i<3;i++)
   for (int j=0;j<4;j++)
    m[i][j]=(i==j)?1:0;
 }
 public void translate(float x,float y,float z)
 {
  m[0][3]+=x;m[1][3]+=y;m[2][3]+=z;
 }
 public void scale(float x,float y,float z)
 {
  for (int j=0;j<4;j++)
  {
   m[0][j]*=x;m[1][j]*=y;m[2][j]*=z;
  }
 }
 /**
  * Turns row a toward row b by theta degrees: a'=cos*a-sin*b, b'=sin*a+cos*b.
  */
 private void rot(int a,int b,float theta)
 {
  double t=Math.toRadians(theta);
  float c=(float)Math.cos(t),s=(float)Math.sin(t);
  for (int j=0;j<4;j++)
  {
   float ra=m[a][j],rb=m[b][j];
   m[a][j]=c*ra-s*rb;
   m[b][j]=s*ra+c*rb;
  }
 }
 public void xrot(float theta)
 {
  rot(1,2,theta);
 }
 public void yrot(float theta)
 {
  rot(2,0,theta);
 }
 public void mult(Matrix3D rhs)
 {
  float r[][]=new float[3][4];
  for (int i=0;i<3;i++)
   for (int j=0;j<4;j++)
    r[i][j]=m[i][0]*rhs.m[0][j]+m[i][1]*rhs.m[1][j]+m[i][2]*rhs.m[2][j]+(j==3?m[i][3]:0);
  m=r;
 }
 /**
  * Writes v.x, v.y, v.z from v's own x0, y0, z0.
  */
 public void transform(Vertex3D v)
 {
  v.x=m[0][0]*v.x0+m[0][1]*v.y0+m[0][2]*v.z0+m[0][3];
  v.y=m[1][0]*v.x0+m[1][1]*v.y0+m[1][2]*v.z0+m[1][3];
  v.z=m[2][0]*v.x0+m[2][1]*v.y0+m[2][2]*v.z0+m[2][3];
 }
 public void transform(Vertex3D v[],int n)
 {
  for (int i=0;i<n;i++) transform(v[i]);
 }
}
