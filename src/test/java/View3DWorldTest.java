/*
 * Each test starts the applet through AppletHost, either with no world parameter or with the path
 * of a temporary world file, and then reads the fields it exposes (world, message, viewer) or
 * calls its paint, mouse and key handlers directly. The applet field holds the last applet
 * started, so the @After method can dispose of its frame.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;

/**
 * The jobs of the applet, started as AppletHost starts it.
 */
public class View3DWorldTest
{
 // Symmetric about its centre (1,1,1), so the box of the turned points keeps that centre.
 static final String BOX="begin 4 0 0 0 0\n0 0 0 A\n2 0 0 B\n0 2 2 C\n2 2 2 D\n";
 View3DWorld applet;

 View3DWorld open(String text) throws Exception
 {
  File f=File.createTempFile("world",".obj");
  f.deleteOnExit();
  // The applet gets only the path, so the text must be on disk before start() reads it.
  Files.writeString(f.toPath(),text);
  return applet=AppletHost.start(f.getPath());
 }

 @After
 public void close()
 {
  // AppletHost adds the applet to a Frame, so its parent is that window.
  if (applet!=null) ((Window)applet.getParent()).dispose();
 }

 @Test
 public void startReadsAndDrawsTheDefaultWorld()
 {
  applet=AppletHost.start(null);
  World3D w=applet.world;
  assertNull(applet.message);
  // With no world parameter, a default world is expected with 4 points, 2 cameras, 3 segments, 1
  // line and 1 plan.
  assertArrayEquals(new int[]{4,2,3,1,1},
   new int[]{w.nb_points,w.nb_cameras,w.nb_segments,w.lines.length,w.plans.length});
  applet.paint(applet.getGraphics());
  BufferedImage image=(BufferedImage)applet.viewer.offscreen;
  int drawn=0;
  for (int x=0;x<image.getWidth();x++)
   for (int y=0;y<image.getHeight();y++)
    if (image.getRGB(x,y)!=Color.white.getRGB()) drawn++;
  // More than 100 non-white pixels in the off-screen image counts as a drawn world.
  assertTrue(drawn>100);
 }

 @Test
 public void errorInWorldLeavesNoWorldAndAMessage() throws Exception
 {
  applet=AppletHost.start("no-such-world.obj");
  assertNull(applet.world);
  assertTrue(applet.message.contains("no-such-world.obj"));
  // The applet field is about to be replaced, and @After disposes only the last frame.
  close();
  open("begin 1 0 1 0 0\n0 0 0 A\nA Z\n");
  assertNull(applet.world);
  assertTrue(applet.message.contains("FileFormatException"));
 }

 @Test
 public void dragTurnsTheWorldAboutItsCentre() throws Exception
 {
  open(BOX);
  Point3D p[]=applet.world.points;
  // d is the length of the A–D diagonal, which a rotation must keep.
  float x=p[0].x,d=new Vector3D(p[0],p[3]).norme();
  applet.mouseDown(null,100,100);
  applet.mouseDrag(null,130,120);
  // A delta of 1 means x must move by more than 1 unit.
  assertNotEquals(x,p[0].x,1);
  assertEquals(d,new Vector3D(p[0],p[3]).norme(),0.01);
  // The box centre is the midpoint of both diagonals of the symmetric box.
  assertEquals(0,(p[0].x+p[3].x)/2,0.01);
  assertEquals(0,(p[1].y+p[2].y)/2,0.01);
  assertEquals(0,(p[0].z+p[3].z)/2,0.01);
 }

 @Test
 public void keySwitchesTheDragToTheFirstPointAndBack() throws Exception
 {
  open(BOX);
  Point3D p[]=applet.world.points;
  float x0=p[0].x0,x=p[0].x,x1=p[1].x;
  applet.keyDown(null,'a');
  applet.mouseDown(null,100,100);
  applet.mouseDrag(null,140,100);
  // A 40-pixel drag to the right is expected to add 0.1 to the first point's x0, which is 0.0025
  // per pixel.
  assertEquals(x0+0.1f,p[0].x0,1e-5);
  assertNotEquals(x,p[0].x,1);
  // A delta of 0 means B must not move at all, so the world did not turn.
  assertEquals(x1,p[1].x,0);
  applet.keyDown(null,'a');
  // No new mouseDown is sent, so this drag continues from x=140.
  applet.mouseDrag(null,180,100);
  assertNotEquals(x1,p[1].x,1);
 }
}
