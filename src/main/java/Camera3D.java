import java.awt.Color;

/**
 * A pinhole camera: optical center C, axis axe to the retine center, and focale equal to the
 * length of axe.
 */
public class Camera3D extends Object3D
{
 public float number;
 public float focale;
 public Point3D C; // Center of optical projection
 public float axe[];  // Axis to the center of the retine
 public Vertex3D retine[]; // Location of the 4 corners of the retine which is quadrilateral
 boolean draw_view_line=true; // Draw the lines joining the camera center to the projected points
 boolean draw_epipolaire=true; // Draw the lines joining the camera center to other camera projected center
 Camera3D()
 {
  axe=new float[3];
  retine=new Vertex3D[5]; // To help plotting, the last vertex is the first one
  color=Color.red;
 }
 /**
  * a1 and a2 are perpendicular to vect and 0.5 long, so the retine is centered on point+vect with
  * unit edges; vect (0,0,2) gives (0.5,0,0), (0,0.5,0) and focale 2.
  */
 public Camera3D(Point3D point,float[] vect)
 {
  this();
  C=point;
  C.color=color;
  float n;
  // With vect[2] at 0, a1 and a2 both lie along z or turn NaN; only a warning follows.
  if (vect[2]==0.) System.out.println("Attention axe[2] should never be 0.0");
  n=2*(float)Math.sqrt(vect[0]*vect[0]+vect[2]*vect[2]);
  float a1[]={vect[2]/n,0,-vect[0]/n};
  n=2*(float)Math.sqrt(vect[1]*vect[1]+vect[2]*vect[2]);
  float a2[]={0,vect[2]/n,-vect[1]/n};
  axe[0]=vect[0];
  axe[1]=vect[1];
  axe[2]=vect[2];
  focale=(float)Math.sqrt(vect[0]*vect[0]+vect[1]*vect[1]+vect[2]*vect[2]);
  float x,y,z;
  x=point.x+axe[0]+a1[0]+a2[0];y=point.y+axe[1]+a1[1]+a2[1];z=point.z+axe[2]+a1[2]+a2[2];
  // Corners go round in order, so retine[i] to retine[i+1] is always an edge.
  retine[0]=new Vertex3D(x,y,z);
  x=point.x+axe[0]+a1[0]-a2[0];y=point.y+axe[1]+a1[1]-a2[1];z=point.z+axe[2]+a1[2]-a2[2];
  retine[1]=new Vertex3D(x,y,z);
  x=point.x+axe[0]-a1[0]-a2[0];y=point.y+axe[1]-a1[1]-a2[1];z=point.z+axe[2]-a1[2]-a2[2];
  retine[2]=new Vertex3D(x,y,z);
  x=point.x+axe[0]-a1[0]+a2[0];y=point.y+axe[1]-a1[1]+a2[1];z=point.z+axe[2]-a1[2]+a2[2];
  retine[3]=new Vertex3D(x,y,z);
  retine[4]=retine[0];
 }
 public void Project(Vertex3D p3D,Vertex3D p2D)
 {
  //  Obs. denotes optical center (observer) and the plane defined by the retine is the screen
  float lambda;
  // lambda puts the point on the retine plane, where (p-C)·axe equals focale²: C at origin, axe
  // (0,0,2) and P (1,1,4) give 0.5 and (0.5,0.5,2).
  lambda=(focale*focale)/((p3D.x-C.x)*axe[0]+(p3D.y-C.y)*axe[1]+(p3D.z-C.z)*axe[2]);
  p2D.x=lambda*(p3D.x-C.x)+C.x;
  p2D.y=lambda*(p3D.y-C.y)+C.y;
  p2D.z=lambda*(p3D.z-C.z)+C.z;
 }
 /**
  * Null when outside the retine; point.legend must not be null.
  */
 public Point3D Project(Point3D point)
 {
  Point3D p3D=new Point3D();
  Project(point,p3D);
  // Is the projected point inside the retine ?
  if (!isInRetine(p3D)) return null;
  p3D.size=4;p3D.legend=point.legend.toLowerCase();
  return p3D;
 }
 public Segment3D Project(Segment3D seg3D)
 {
  Point3D p1=new Point3D();p1.size=0;
  Point3D p2=new Point3D();p2.size=0;
  Project(seg3D.p1,p1);
  Project(seg3D.p2,p2);
  Segment3D seg=new Segment3D(p1,p2);
  if (Intersection_with_Retine(seg)) return seg;
  return null;
 }
 public Segment3D Project(Line3D line)
 {
  Point3D p1=new Point3D();p1.size=0;p1.legend="";
  Point3D p2=new Point3D();p2.size=0;p2.legend="";
  Project(line.p1,p1);
  Project(line.p2,p2);
  Vector3D v=new Vector3D(p1,p2);
  float n2=v.norme2();
  if ((n2<.0001) || Float.isNaN(n2)) return null;
  return Extend_to_Retine(p1,p2);
 }
 public Segment3D Project(Plan3D plan)
 {
  return null;
 }
 /**
  * Exact only while the two retine edges at retine[1] are perpendicular.
  */
 private boolean isInRetine(Vertex3D p)
 {
  Vector3D E1=new Vector3D(retine[1],retine[2]);
  Vector3D E2=new Vector3D(retine[1],retine[0]);
  Vector3D q=new Vector3D(retine[1],p);
  float n1=E1.norme2();
  float n2=E2.norme2();
  float s1=E1.prod_scalaire(q);
  float s2=E2.prod_scalaire(q);
  if ((s1>=0)&&(s1<=n1)&&(s2>=0)&&(s2<=n2)) return true;
  return false;
 }
 /**
  * Clips seg in place; an outside p1 is first moved toward p2.
  */
 private boolean Intersection_with_Retine(Segment3D seg)
 {
  if (isInRetine(seg.p1))
  {
   if (isInRetine(seg.p2))
   {
    return true;
   }
   else
   {
    Intersection_with_Retine(seg.p1,seg.p2);
    return true;
   }
  }
  else
  {
   if (Intersection_with_Retine(seg.p2,seg.p1))
   {
    if (isInRetine(seg.p2))
    {
     return true;
    }
    else
    {
     Intersection_with_Retine(seg.p1,seg.p2);
     return true;
    }
   }
  }
  return false;
 }
 private boolean Intersection_with_Retine(Vertex3D p1,Vertex3D p2)
 {
  // Moves p2 onto the furthest crossing of the p1p2 segment with an edge of the retine
  Vector3D seg=new Vector3D(p1,p2);
  Vector3D Ei=new Vector3D();
  Vector3D p=new Vector3D();
  float n0=-1,n,ni,ti;
  float a,b,c,d,e;
  n=seg.norme2();
  for (int i=0;i<4;i++)
  {
   Ei.Construct(retine[i],retine[i+1]);
   p.Construct(retine[i],p1);
   a=Ei.prod_scalaire(seg);
   b=Ei.norme2();
   d=p.prod_scalaire(seg);
   e=Ei.prod_scalaire(p);
   c=a*a-(b*n);
   // Parameters along p1p2 and along edge i of the closest points of the two lines; a parallel
   // edge makes c 0 and fails the range tests, and a crossing off the edge itself is skipped.
   ni=(d*b-a*e)/c;
   ti=(d*a-n*e)/c;
   if ((ni>0) && (ni<1) && (ti>=0) && (ti<=1) && (ni>n0)) {n0=ni;}
  }
  if (n0>0)
  {
   p2.x=p1.x+n0*seg.x;p2.y=p1.y+n0*seg.y;p2.z=p1.z+n0*seg.z;
   return true;
  }

  return false;
 }
 /**
  * Sets p2 to the first edge crossing and p1 to the next; both are overwritten.
  */
 private Segment3D Extend_to_Retine(Point3D p1,Point3D p2)
 {
  Vector3D seg=new Vector3D(p1,p2);
  Vector3D Ei=new Vector3D();
  Vector3D p=new Vector3D();
  float n0=-1,n0bis=-1,n=seg.norme2();
  float a,b,c,d,e;
  int i;
  // Negated tests keep a NaN n0 searching.
  for (i=-1;(!(n0>0) || !(n0<1)) && ++i<4;)
  {
   Ei.Construct(retine[i],retine[i+1]);
   p.Construct(retine[i],p1);
   a=Ei.prod_scalaire(seg);
   b=Ei.norme2();
   d=p.prod_scalaire(seg);
   e=Ei.prod_scalaire(p);
   c=a*a-(b*n);
   n0=(d*a-n*e)/c;
  }
  if (i<4)
  {
   p2.x=retine[i].x+n0*Ei.x;p2.y=retine[i].y+n0*Ei.y;p2.z=retine[i].z+n0*Ei.z;
   for (;(!(n0bis>0) || !(n0bis<1)) && ++i<4;)
   {
    Ei.Construct(retine[i],retine[i+1]);
    p.Construct(retine[i],p1);
    a=Ei.prod_scalaire(seg);
    b=Ei.norme2();
    d=p.prod_scalaire(seg);
    e=Ei.prod_scalaire(p);
    c=a*a-(b*n);
    n0bis=(d*a-n*e)/c;
   }
   if (i==4)
   {
    System.out.println("Bizarre ....");
    return null;
   }
   else
   {
    p1.x=retine[i].x+n0bis*Ei.x;p1.y=retine[i].y+n0bis*Ei.y;p1.z=retine[i].z+n0bis*Ei.z;
    return new Segment3D(p1,p2);
   }
  }
  return null;
 }

 public void transform(Matrix3D mat)
 {
     mat.transform(C);
     // retine[4] is the same object as retine[0], so four corners suffice.
     mat.transform(retine,4);
     // Rebuilt so Project matches the moved retine.
     axe[0]=(retine[0].x+retine[1].x+retine[2].x+retine[3].x)/4-C.x;
     axe[1]=(retine[0].y+retine[1].y+retine[2].y+retine[3].y)/4-C.y;
     axe[2]=(retine[0].z+retine[1].z+retine[2].z+retine[3].z)/4-C.z;
     focale=(float)Math.sqrt(axe[0]*axe[0]+axe[1]*axe[1]+axe[2]*axe[2]);
 }
}
