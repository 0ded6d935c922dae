import java.applet.Applet;
import java.awt.Event;
import java.awt.Graphics;
import java.io.InputStream;
import java.net.URL;

public class View3DWorld extends Applet implements Runnable 
{
    World3D  world;     // The 3D world
    Matrix3D tmat = new Matrix3D();
    Vertex3D origin;    // Center of rotation for viewing
    Viewer3D viewer;    // Uses this object to view the 3D world
    boolean  moveWorld = true;
    boolean  movePoint = false;
    String   message;   // Contains error message if world wasn't read.
    Thread   artist;    // Redrawing the 3D world
    int      prevx;     // Previous position during mouse drag
    int      prevy;
    float    xtheta;    // Rotation angles relative to 
    float    ytheta;    //            current position
    
    public void init() 
	{			
	viewer = new Viewer3D(getGraphics(), size(), createImage(size().width,size().height));	
		    
	// Data file name, resolved against the document base; defaults to world.obj.
	String inp = getParameter("world");   // name of file containing 3D data
	if ( inp == null )
	    inp = "world.obj";

	// Screen dimensions too small => reset
	resize(size().width <= 20 ? 400 : size().width, size().height <= 20 ? 400 : size().height);

	InputStream in = null;
	try 
	    {
	    Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
		
		URL urlin = new URL(getDocumentBase(),inp);
		in = urlin.openStream();

	    world = new World3D();
	    new World3DInputFile(in,world);

	    origin = world.fit(size().width,size().height);

	    // Translating to origin, rotating and translating back rotates about the world's center.
	    tmat.unit();
		tmat.translate(-origin.x,-origin.y,-origin.z);
		tmat.yrot(45);
		tmat.xrot(90);
        tmat.translate(origin.x,origin.y,origin.z);
	    }
	catch (Exception ex) 
	    {
		// On any load error world stays null and update shows only message.
		world = null;
		message = ex.toString();
		ex.printStackTrace();
	    }
	// Closed separately so a close failure cannot replace message.
	try 
	    {
		if ( in != null )
		    in.close();
	    }
	catch (Exception ex) 
	    {
	    }

	}


    public void start() 
	{
	if ( artist == null ) 
	    {
	    artist = new Thread(this);
	    artist.start();
	    }
	}


    public void stop() 
	{
	artist.stop();
	artist = null;
	}


    public void run() {
	while ( artist != null ) 
	    {
	    try { Thread.sleep(100); } catch ( InterruptedException ex ) { }
	    }
	artist = null;
	}

    public boolean mouseDown(Event e, int x, int y) 
	{
	prevx = x;
	prevy = y;
	return true;
	}

    public boolean mouseDrag(Event e, int x, int y) 
	{
	if ( message != null )
	    {
	    repaint();		// Redraw error message.
	    return true;
	    }

	if ( moveWorld )
	    moveWorld(x,y);

	if ( movePoint ) 
	    {
		movePoint(x,y);
	    }
	repaint();		// Redraw 3D world
	// Deltas are per event, so each drag step rotates incrementally.
	prevx = x;
	prevy = y;
	return true;
	}


    private void movePoint(int x,int y)
	{ 
	// Needs at least one point; moves it by a fraction of the window, 40 px of 400 adding 0.1,
	// with screen y inverted.
	world.points[0].x0+=(float)(x-prevx)/size().width;
	world.points[0].y0+=(float)(prevy-y)/size().height;
	world.points[0].transform(world.tmatrix);
	}

    /**
     * 360 degrees per window size: 100 px on 400 turns 90.
     */
    private void moveWorld(int x,int y)
	{
	// Vertical mouse movement => rotation around X-axis
	float xangle = 360 * (float)(prevy - y) / size().height;

	// Horizontal mouse movement => rotation around Y-axis
	float yangle = 360 * (float)(prevx - x) / size().width;
	
	// Rotations relative to the object's center point
	tmat.unit();
	// Rebuilt from unit on each drag, so the rotation applies to current coordinates.
	tmat.translate(-origin.x,-origin.y,-origin.z);
	tmat.xrot(xangle);
	tmat.yrot(yangle);
	tmat.translate(origin.x,origin.y,origin.z);

	world.transform(tmat);
	}


    public boolean keyDown(Event evt, int key)
	{
    // Any key swaps modes; the flags start opposite, so exactly one is active.
    moveWorld=!moveWorld;
	movePoint=!movePoint;
	return true;
	}

    public void paint(Graphics g) 
	{
	update(g);
	}

	
    public void update(Graphics g)
	{
	if ( world != null ) viewer.draw(world);
	if ( message != null )
	    {
	    g.drawString("Error in world:",5,20);
	    g.drawString(message,15,40);
	    }
	}
    }
