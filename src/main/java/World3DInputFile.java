/*
 * Reads a scene description from a stream into a World3D. The word begin is followed by five
 * counts, and then sections of points, cameras, segments, lines and plans are read in that order
 * with one StreamTokenizer. Every element is read through scanPoint, which either parses
 * coordinates with an optional legend and size or looks up an earlier point or camera centre by
 * its legend. Points built while reading segments, lines and plans are appended to the world as
 * well. Missing numbers and unknown legends raise FileFormatException, and too many declared
 * points raise FileContentException.
 */
import java.awt.Color;
import java.io.IOException;
import java.io.InputStream;
import java.io.StreamTokenizer;
import java.util.ArrayList;
import java.util.List;

class World3DInputFile {
    /**
     * Header count of points, used only by scanPoints; later sections can still append points to
     * w.points, up to its array length.
     */
    int nb_points_to_read; /*  !! il peut y avoir plus de points que 
                               de points générés à l'entrée */
    World3D w;
    World3DInputFile(InputStream  fd, 
                     World3D w1)
        throws IOException, FileFormatException, FileContentException
    {
        StreamTokenizer st = new StreamTokenizer(fd);
        w = w1;
        // Line ends come back as TT_EOL so that segment parsing can tell whether a legend or color
        // follows on the same line; scanPoint skips them elsewhere.
        st.eolIsSignificant(true); 
        
        st.commentChar('#');
        st.quoteChar('"');
        // Each scan starts where the previous one stopped, so legend lookups only find points and
        // cameras parsed in earlier sections.
        scanHeader(st);
        scanPoints(st);
        scanCameras(st);
        scanSegments(st);
        scanLines(st);
        scanPlans(st);
    }
    /**
     * Skips everything up to the word begin and then up to the first number. The five numbers
     * count points, cameras, segments, lines and plans, in that order. Any non-number after the
     * first, or the end of input before them, is a format error.
     */
    private void scanHeader(StreamTokenizer st)
        throws IOException, FileFormatException, FileContentException
    {
        while ( true) {
        	// Before begin, other words, numbers and line ends are all ignored; only end of input
        	// stops the search.
        	switch (st.nextToken()) {
                case StreamTokenizer.TT_WORD:
                if ("begin".equals(st.sval)) {
    	            while( st.nextToken() != StreamTokenizer.TT_NUMBER)
    	                if (st.ttype == StreamTokenizer.TT_EOF) throw new FileFormatException();
    	            nb_points_to_read = (int)st.nval;
    	            // More points than the world holds are reported and refused.
    	            if (nb_points_to_read > World3D.NB_PTS_MAX) {
    	            	System.out.println("World3D: more than "+World3D.NB_PTS_MAX+" declared.");
    	            	throw new FileContentException();
    	            }
    	            if (st.nextToken() != StreamTokenizer.TT_NUMBER)
		    throw new FileFormatException();
    	            // The remaining counts go straight into the world fields that the later scans
    	            // loop over.
    	            w.nb_cameras = (int)st.nval;
    	            if (st.nextToken() != StreamTokenizer.TT_NUMBER)
		    throw new FileFormatException();
    	            w.nb_segments = (int)st.nval;
    	            if (st.nextToken() != StreamTokenizer.TT_NUMBER)
		    throw new FileFormatException();
    	            w.nb_lines = (int)st.nval;
		    if (st.nextToken() != StreamTokenizer.TT_NUMBER)
		    throw new FileFormatException();
    	            w.nb_plans = (int)st.nval;
    	            return;
    	    }
                break;
                case StreamTokenizer.TT_EOF:
                throw new FileFormatException();
        }
	}
    }
    
    private Point3D scanPoint(StreamTokenizer st, boolean add)
        throws IOException, FileFormatException, FileContentException
    {
	// Only a line end makes the loop go round again, so a point may start on a later line.
	while(true) { 
	    float x,y,z;
	    switch (st.nextToken()) {
		// A name returns the existing shared object and adds nothing, so a segment written as A B
		// reuses the points whose legends are A and B.
		case StreamTokenizer.TT_WORD:
		 // identificateur de point : recherche par légende
		for(int i=0;i<w.nb_points;i++) 
                    if (w.points[i].legend != null 
                        && w.points[i].legend.equals(st.sval)) 
                        return w.points[i];
                for(int i=0;i<w.nb_cameras;i++) 
                    if (w.cameras[i].C.legend != null 
                        && w.cameras[i].C.legend.equals(st.sval)) 
                        return w.cameras[i].C;
                throw new FileFormatException();
		case StreamTokenizer.TT_EOL:
		    break;
   	        // Example: 1 2 3 A 5 gives point (1,2,3) with legend A and size 5, while 1 2 3
   	        // followed by a line end gives an unnamed point.
   	        case StreamTokenizer.TT_NUMBER:
		   // coordonnee en x:
		    x = (float)st.nval;
		   // coordonnee en y:
		    if (st.nextToken() == StreamTokenizer.TT_NUMBER) {
			y = (float)st.nval;
		    } else 
			throw new FileFormatException();
		    // coordonnée en z:
		    if (st.nextToken() == StreamTokenizer.TT_NUMBER) {
			z = (float)st.nval;
		    } else 
			throw new FileFormatException();
		    Point3D p = new Point3D(x,y,z);
		    // Déjà prévoir l'eventuelle légende et 
		    // la taille du point
		    if (st.nextToken() == StreamTokenizer.TT_WORD) {
			if (st.sval.equals(",")) break;
			else p.legend = st.sval;
		    
		    if (st.nextToken() == StreamTokenizer.TT_NUMBER) {
			p.size = (int)st.nval;
		     } else st.pushBack(); }
		    else st.pushBack(); // Not the point's: left for the caller.
		    if (add) {
			// Capacity is checked against the array length rather than the header count, because
			// the later sections also append.
			if (w.nb_points >= w.points.length)
			    throw new FileFormatException();
			Add(p);
		    }
		    return p;
		// End of input or any other token, such as a quoted string, yields null and adds nothing.
		default:
		    return null;
	    }
	}
    }
    private void scanPoints(StreamTokenizer st) 
         throws IOException, FileFormatException, FileContentException
    {
	int n = nb_points_to_read, i = 0;
        if (n < 1) return;
	for (i = 0; i < n; i ++) scanPoint(st, true);
	w.nb_points = n;
    } 
    /**
     * Appends without a bounds check, so callers must check capacity first, as scanPoint does.
     */
    private void Add(Point3D p)
    {
        w.points[w.nb_points] = p;
        w.nb_points ++;
    }
    private void scanSegments(StreamTokenizer st) 
         throws IOException, FileFormatException, FileContentException
    {
        if (w.nb_segments < 1) return;
        List<Segment3D> segs = new ArrayList<Segment3D>();
        for (int i=0; i < w.nb_segments; i ++) {
        	Point3D p1 = scanPoint(st, true);
            Point3D p2 = scanPoint(st, true);
            Segment3D s = new Segment3D(p1, p2);
            segs.add(s);
            /* legende et la couleur du segment */
            if (st.nextToken() != StreamTokenizer.TT_EOL) {
                s.legend = st.sval;
                if (st.nextToken() != StreamTokenizer.TT_EOL) {
                	float r,g,b;
                	switch(st.nextToken()){
                	case StreamTokenizer.TT_NUMBER:
                		r = (float)st.nval;
                    	if (st.nextToken() == StreamTokenizer.TT_NUMBER) {
                    		g = (float)st.nval;
                    		if (st.nextToken() == StreamTokenizer.TT_NUMBER) {
                    			b = (float)st.nval;
                    		} else 
                    			throw new FileFormatException();
                    	} else 
            			throw new FileFormatException();
                    	break;
                	case StreamTokenizer.TT_EOL:
                		r = g = b = 0.0f; // couleur noire
                		break;
                	default:
                		throw new FileFormatException();
                	}
                	// Color's float constructor throws IllegalArgumentException for components
                	// outside 0 to 1.
                	s.color=new Color(r, g, b);
                }
            }	
        }
        w.segments = segs.toArray(new Segment3D[segs.size()]);
    }

    private void scanLines(StreamTokenizer st) 
         throws IOException, FileFormatException, FileContentException
    {
	int N = w.nb_lines, i;
        if (N < 1) return;
        List<Line3D> lns = new ArrayList<Line3D>();
        for (i = 0; i < N; i ++) {
	    Point3D p1 = scanPoint(st, true);
	    Point3D p2 = scanPoint(st, true);
	    // A missing point is a format error only when input has ended; otherwise the null is
	    // passed on to Line3D.
	    if ((p1 == null || p2 == null) && st.ttype == StreamTokenizer.TT_EOF)
		throw new FileFormatException();
	    lns.add(new Line3D(p1, p2));
	}
        w.lines = lns.toArray(new Line3D[lns.size()]);
    }

    private void scanPlans(StreamTokenizer st) 
         throws IOException, FileFormatException, FileContentException
    {
	int N = w.nb_plans, i;
        if (N < 1) return;
        List<Plan3D> pls = new ArrayList<Plan3D>();
        for (i = 0; i < N; i ++) {
	    Point3D p1 = scanPoint(st, true);
	    Point3D p2 = scanPoint(st, true);
	    Point3D p3 = scanPoint(st, true);
	    // Same rule as for lines: nulls are refused only at end of input.
	    if ((p1 == null || p2 == null || p3 == null)
		&& st.ttype == StreamTokenizer.TT_EOF)
		throw new FileFormatException();
	    pls.add(new Plan3D(p1, p2, p3));
	}
        w.plans = pls.toArray(new Plan3D[pls.size()]);
    }

    private void scanCameras(StreamTokenizer st) 
         throws IOException, FileFormatException, FileContentException
    {
	int N = w.nb_cameras, i;
        if (N < 1) return;
        List<Camera3D> cams = new ArrayList<Camera3D>();
        for (i = 0; i < N; i ++) {
	    // The centre is parsed or looked up but not added to w.points, which keeps camera centres
	    // out of the point count.
	    Point3D p1 = scanPoint(st, false);
            /* pas de sauvegarde du point, c'est le centre de la caméra */
            st.nextToken();
            float vdir[] = new float[3];
            if (st.nextToken() == StreamTokenizer.TT_NUMBER) {
                vdir[0] = (float)st.nval;
            } else 
                throw new FileFormatException();
            if (st.nextToken() == StreamTokenizer.TT_NUMBER) {
                vdir[1] = (float)st.nval;
            } else 
                throw new FileFormatException();
            if (st.nextToken() == StreamTokenizer.TT_NUMBER) {
                vdir[2] = (float)st.nval;
            } else 
                throw new FileFormatException();
	    cams.add(new Camera3D(p1, vdir));
	}
        w.cameras = cams.toArray(new Camera3D[cams.size()]);
    }
}
