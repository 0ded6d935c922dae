import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

public class Viewer3D extends Panel 
{
 /**
  * Replaced by dim in the constructor.
  */
 Dimension dimension = size();  // Viewport dimensions
 float scale = 1;    // Viewport scale factor
 float perspective = 0.0035f;  // Perspective viewing parameter
	
	int x0,y0;

 Graphics screen;
 Image offscreen;
 Graphics offgraphics;

 public Viewer3D(Graphics gscreen,Dimension dim,Image image) 
 {
  dimension = dim;
  screen=gscreen;
  offscreen=image;
  // We redraw as much as possible in the off-screen image, 
  if (offscreen!=null)
  {
   offgraphics=offscreen.getGraphics();
  }
  else
  {
   offgraphics=screen;  // and then draw the off-screen image on-screen at the end, or directly on-screen when there is none.
  }
  // The buffer uses the screen font so legends match.
  offgraphics.setFont(screen.getFont());
  this.setBackground(Color.white);
 }


    /**
       3-D-to-2-D transformation.
    */
 public void Proj3Dto2D(float x,float y,float z,int[] p2d) 
	{
		// Divides by 1+perspective*z and centers on the window middle: z 100 scales by 1/1.35; z
		// near -286 divides by zero.
		p2d[0] = (int)((x/(1+ perspective*z)) + (dimension.width/2) );
		p2d[1] = (int)((y/(1+ perspective*z)) + (dimension.height/2) );
	}

 public void Proj3Dto2D(Vertex3D pt,int[] p2d) 
 {
  Proj3Dto2D(pt.x,pt.y,pt.z,p2d);
 }
 
 public void draw(Point3D point)
 {
  int[] p2d=new int[2];  // We need a 2D point
  Proj3Dto2D(point.x,point.y,point.z,p2d);
  offgraphics.setColor(point.color);
  // Dot centered on the point, size pixels wide, legend to its right.
  offgraphics.fillOval(p2d[0]-point.size/2,p2d[1]-point.size/2,point.size,point.size);
  offgraphics.drawString(point.legend,p2d[0]+point.size,p2d[1]);
 }
 
 public void draw(Segment3D seg)
 {
  int[] p1=new int[2];  // We need a 2D point
  int[] p2=new int[2];  // We need a 2D point
  Proj3Dto2D(seg.p1.x,seg.p1.y,seg.p1.z,p1);
  Proj3Dto2D(seg.p2.x,seg.p2.y,seg.p2.z,p2);
  // Endpoints go first, so the line lies on top.
  draw(seg.p1);
  draw(seg.p2);
  offgraphics.setColor(seg.color);
  offgraphics.drawLine(p1[0],p1[1],p2[0],p2[1]);
  offgraphics.drawString(seg.legend,(p1[0]+p2[0])/2,(p1[1]+p2[1])/2);
 }
 
 public void draw(Line3D line)
 {
  int[] p1=new int[2];  // We need a 2D point
  int[] p2=new int[2];  // We need a 2D point
  Proj3Dto2D(line.p1,p1);
  Proj3Dto2D(line.p2,p2);
  offgraphics.setColor(line.color);
  offgraphics.drawLine(p1[0],p1[1],p2[0],p2[1]);
 }
 
 public void draw(Plan3D plan)
 {
 }
 
 /**
  * points must hold nb entries; the camera passes its whole retine, whose last corner repeats
  * the first.
  */
 public void draw(Vertex3D[] points,int nb)
 {
  int[] o2D=new int[2];  // We need a 2D point
  int[] ax=new int[nb];
  int[] ay=new int[nb];
  for (int i=0;i<nb;i++)
  {
   Proj3Dto2D(points[i],o2D);
   ax[i]=o2D[0];
   ay[i]=o2D[1];
  }
  offgraphics.drawPolygon(ax,ay,nb);
 }
 /**
  * Draws the camera, its retine, the rays and every entity whose projection falls inside that
  * retine.
  */
 public void draw(Camera3D camera,World3D world)
 {
  Segment3D ray=new Segment3D();  // Used to draw the rays from the camera center
  ray.color=Color.gray;  // For the rays in light gray
  draw(camera.C);offgraphics.setColor(camera.color);
  draw(camera.retine,camera.retine.length);
  Point3D p2D[]=new Point3D[world.nb_points];  // The projections of each point into the retine
  for (int i=0;i<world.nb_points;i++)
  {
   p2D[i]=camera.Project(world.points[i]);  // We project each point of the 3D world into the camera retine
   if (p2D[i]!=null && camera.draw_view_line) {ray.p1=camera.C;ray.p2=world.points[i];draw(ray);}
   if (p2D[i]!=null) {
									// Projected dots are half the original size.
									p2D[i].size=world.points[i].size/2;p2D[i].color=world.points[i].color;
									draw(p2D[i]);	
	}
  }
  for (int i=0;i<world.nb_cameras;i++)
  {
   // The camera's own center gives a zero denominator in Project, so its NaN projection is
   // rejected.
   Point3D e2D=camera.Project(world.cameras[i].C);  // Now we project the other cameras optical center to show the epipoles
   if (e2D!=null && camera.draw_epipolaire) {ray.p1=camera.C;ray.p2=world.cameras[i].C;draw(ray);}
   if (e2D!=null) {e2D.size=world.cameras[i].C.size/2;e2D.color=world.cameras[i].color;e2D.legend="e-"+world.cameras[i].C.legend+camera.C.legend;draw(e2D);}
  }
  Segment3D sv2D[]=new Segment3D[world.nb_segments];  // The projections of each segment into the retine
  for (int i=0;i<world.nb_segments;i++)
  {
   sv2D[i]=camera.Project(world.segments[i]);  // We project each segment of the 3D world into the camera retine
   if (sv2D[i]!=null) {sv2D[i].color=world.segments[i].color;draw(sv2D[i]);}
  }
  Segment3D sl2D[]=new Segment3D[world.nb_lines];  // The projections of each line into the retine
  for (int i=0;i<world.nb_lines;i++)
  {
   sl2D[i]=camera.Project(world.lines[i]);  // We project each line of the 3D world into the camera retine
   if (sl2D[i]!=null) {sl2D[i].color=world.lines[i].color;draw(sl2D[i]);}
  }
  Segment3D sp2D[]=new Segment3D[world.nb_plans];  // The projections of each plan into the retine
  for (int i=0;i<world.nb_plans;i++)
  {
   if (sp2D[i]!=null) {sp2D[i].color=world.lines[i].color;draw(sp2D[i]);}
  }
 }
 public void draw(World3D world)
 {
  // Clears the buffer; later draws cover earlier ones.
  offgraphics.setColor(this.getBackground());
  offgraphics.fillRect(0,0,dimension.width,dimension.height);

  for (int i=0;i<world.nb_points;i++)
  {
   draw(world.points[i]);
  }
  for (int i=0;i<world.nb_cameras;i++)
  {
   draw(world.cameras[i],world);  // In a camera, there will be the projection of all the entities
  }
  for (int i=0;i<world.nb_segments;i++)
  {
   draw(world.segments[i]);
  }
  for (int i=0;i<world.nb_lines;i++)
  {
   draw(world.lines[i]);
  }
  for (int i=0;i<world.nb_plans;i++)
  {
   draw(world.plans[i]);
  }
  // Without an offscreen image everything was already drawn on screen.
  if (offscreen!=null) screen.drawImage(offscreen,0,0,null);
 }
}
