import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Stand-in for the applet's host (a browser plug-in or appletviewer), which does not run on Java 17:
 * it shows View3DWorld, 400x400, in a Frame, with the current directory as document base and code
 * base and args[0], when given, as the parameter world, and calls init() and start(). init() runs
 * once the frame is displayable, as it needs getGraphics() and createImage(), and before the frame
 * is shown, so that the first paint finds the world read. It does nothing more than that.
 */
public class AppletHost
{
 public static void main(String[] args)
 {
  start(args.length>0?args[0]:null);
 }
 static View3DWorld start(final String world)
 {
  final View3DWorld applet=new View3DWorld();
  final Frame frame=new Frame("View3DWorld");
  applet.setStub(new AppletStub()
  {
   public boolean isActive() { return true; }
   public URL getDocumentBase() { return getCodeBase(); }
   public URL getCodeBase()
   {
    try { return new File(System.getProperty("user.dir")).toURI().toURL(); }
    catch (MalformedURLException ex) { throw new IllegalStateException(ex); }
   }
   public String getParameter(String name) { return "world".equals(name)?world:null; }
   public AppletContext getAppletContext() { return null; }
   public void appletResize(int width,int height) { }
  });
  applet.setPreferredSize(new Dimension(400,400));
  frame.add(applet);
  frame.pack();
  frame.addWindowListener(new WindowAdapter()
  {
   public void windowClosing(WindowEvent e)
   {
    applet.stop();
    applet.destroy();
    System.exit(0);
   }
  });
  applet.init();
  frame.setVisible(true);
  applet.start();
  return applet;
 }
}
