/**
 * Holds the scene. The point array is fixed at NB_PTS_MAX entries and only the first nb_points are
 * used; the other arrays are sized to their counts.
 */
class World3D {
    Point3D     points[];
    Segment3D   segments[];
    Line3D      lines[];
    Plan3D      plans[];
    Camera3D    cameras[];
    int         nb_points, nb_segments, nb_lines, nb_plans;
    int         nb_cameras; 
    static int  NB_PTS_MAX = 100;
    Matrix3D    tmatrix = new Matrix3D();  /* transformations globales */
    
    public World3D() {
	points = new Point3D[NB_PTS_MAX];
        segments = null;
	cameras  = null;
	nb_points = nb_segments = nb_cameras = 0;
	tmatrix.unit();
    }

    /* applique une transformation matrix sur tous les points et
    cameras du modèle */
    public void transform(Matrix3D m)
    {
        // m is folded into tmatrix first, so every point and camera receives the accumulated
        // transform, not m alone.
        tmatrix.mult(m);
        for (int i=0; i < nb_points; i ++) 
            points[i].transform(tmatrix);
        for (int i=0; i < nb_cameras; i ++) 
            cameras[i].transform(tmatrix);
    }

    /* transforme l'ensemble de la scène pour:
     centrer la scène au vertex3D donné
     ajuster la taille en fonction de la fenêtre donnée en paramètre */
    public Vertex3D fit(int W, int H)
    {   
    	// With no points the scene is left untransformed and the origin is returned.
    	if (nb_points <= 0) return new Vertex3D(0,0,0);
    	float minx = points[0].x;
        float maxx = minx;
        float miny = points[0].y;
        float maxy = miny;
        float minz = points[0].z;
        float maxz = minz;
        for (int i=1; i < nb_points; i ++) {
            minx = Math.min(minx, points[i].x);
            miny = Math.min(miny, points[i].y);
            minz = Math.min(minz, points[i].z);
            maxx = Math.max(maxx, points[i].x);
            maxy = Math.max(maxy, points[i].y);
            maxz = Math.max(maxz, points[i].z);
        }
        // Camera centres widen the bounding box too, so they are fitted along with the points.
        for (int i=0; i < nb_cameras; i ++) {
            minx = Math.min(minx, cameras[i].C.x);
            miny = Math.min(miny, cameras[i].C.y);
            minz = Math.min(minz, cameras[i].C.z);
            maxx = Math.max(maxx, cameras[i].C.x);
            maxy = Math.max(maxy, cameras[i].C.y);
            maxz = Math.max(maxz, cameras[i].C.z);
        }
        // The largest box extent maps to 70% of the smaller window side: W=800, H=600 and an
        // extent of 10 give 0.7*600/10 = 42. A box with no extent keeps its size.
        float extent = Math.max(Math.max(maxx-minx,maxy-miny),maxz-minz);
        float scale = extent > 0 ? 0.7f*Math.min(W, H) / extent : 1;
        Matrix3D final_tmatrix = new Matrix3D();
        final_tmatrix.unit();
        final_tmatrix.translate( -(minx+maxx)/2,
                                -(miny+maxy)/2,
                                -(minz+maxz)/2);
        // The negated y factor flips the y axis.
        final_tmatrix.scale(scale, -scale, scale);
        transform(final_tmatrix);
        // The box centre is returned in coordinates from before this fit.
        return new Vertex3D((minx+maxx)/2,(miny+maxy)/2,(minz+maxz)/2);
    }
}
