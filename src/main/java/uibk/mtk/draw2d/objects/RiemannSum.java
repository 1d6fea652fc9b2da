/*
 * Computes and draws a Riemann sum for a function over an interval: the interval is split into
 * subintervals, each with one sampling point, and each subinterval becomes a rectangle whose
 * height is the function value at its sampling point. The limits and sampling points sit in one
 * vector in alternating order (limit, sample, limit, ..., limit), so n subintervals take 2n+1
 * entries; computesum, computeshapes, click and leftandright all rely on this layout. create()
 * builds the points, the function graph, the sum and the rectangles, so it must run after
 * setFunction and setInterval and before drawing. When intervals are enabled, points can be
 * dragged with the left button, added with the right button and removed with the middle button,
 * and each change recomputes the sum.
 */
package uibk.mtk.draw2d.objects;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Vector;

import uibk.mtk.draw2d.base.Drawable2D;
import uibk.mtk.draw2d.base.MathPanel2D;
import uibk.mtk.draw2d.util.GraphUtil;
import uibk.mtk.geom.CoordinateRect2D;
import uibk.mtk.lang.Clickable;
import uibk.mtk.lang.Dragable;
import uibk.mtk.lang.PrepaintComputable;
import uibk.mtk.math.Interval;
import uibk.mtk.math.functions.Function1D;
import uibk.mtk.util.IntervalIterator;

public class RiemannSum extends Drawable2D implements PrepaintComputable,Dragable,Clickable {

	private Color edgecolor = new Color(200,200,200,130);
	private Color linescolor = new Color(153, 210, 166);
	Function1D function;
	private Color pointcolor = Color.darkGray;
	private Color negativecolor = new Color(174, 215, 255);
	private Color shapecolor = new Color(255,255,0,100);
	Color errorcolor = new Color(255,100,100,100);

	boolean intervalsenabled;
	boolean random = true;
	int pointradius = 1;
	/**
	 * Last value from computesum; it does not follow setFunction or setInterval until create()
	 * runs.
	 */
	double sum;

	/**
	 * Point picked by the last successful dragcontains call; drag forwards mouse events to it.
	 */
	Dragable dragged = null;

	/**
	 * Rectangles in pixel coordinates, rebuilt by computeshapes; each carries its own fill color.
	 */
	Vector shapes = new Vector();
	Interval interval = new Interval(0,1);
	Graph2D graph = new Graph2D();

	int numpointsgraph = 400;

	/**
	 * Limits and sampling points in alternating order, starting and ending with a limit;
	 * leftandright links each entry to its neighbours here.
	 */
	Vector points = new Vector();

	
	/**
	 * Number of subintervals; after a click it is derived from the number of entries.
	 */
	int n = 10;

	/**
	 * When true, rectangles below the x axis use the same color as those above.
	 */
	boolean negative_samecolor = true;	
	
	//dragable point marking a limit of a subinterval
	class IntervalPoint extends DragablePoint2D {
		
		IntervalPoint left = null;
		IntervalPoint right = null;

		public IntervalPoint(double x) {
			super(x,0);
		}

		/**
		 * Moves the point to the mouse x only if it stays strictly between its neighbours, so
		 * points never cross or coincide; an end limit without a neighbour may reach the interval
		 * bound itself. Moves out of range are ignored, not clamped.
		 */
		@Override
		public void drag(MouseEvent ev) {
			double t = scene2d.pixelToX(ev.getX());

			if (left == null) {
				if (t < interval.a) {
					return;
				}
			}
			if (right == null) {
				if (t > interval.b) {
					return;
				}
			}
			if (left != null) {
				if (t <= this.left.x) {
					return;
				}
			}
			if (right != null) {
				if (t >= this.right.x) {
					return;
				}
			}

			this.x = t;
		}
	}

	//SamplingPoints lie between two IntervalPoints
	class SamplingPoint extends IntervalPoint {
		
		/**
		 * As an IntervalPoint, a sampling point is kept between its two neighbouring limits by the
		 * same drag rule.
		 */
		public SamplingPoint(double x) {
			super(x);
		}
		
	}
		
	public RiemannSum() {
		
		//function graph, drawn in the draw method
		graph.setColor(Color.blue);
		
		//Color for drawing the rectangles
		setColor(shapecolor);
	}

	public boolean isDragEnabled() {
		return intervalsenabled;
	}

	/**
	 * Links each entry to its vector neighbours so drag can bound it; samples are linked too,
	 * which keeps a sample inside its subinterval and a limit between the samples on either side.
	 */
	private void leftandright() {

		int k = points.size();

		//no points yet
		if (k == 0) {
			return;
		}

		for (int i = 0; i < k; i++) {
			IntervalPoint p = (IntervalPoint) points.elementAt(i);

			if (i<k-1) {
				p.right = (IntervalPoint) points.elementAt(i+1);
			}
			if (i>0) {
				p.left = (IntervalPoint) points.elementAt(i-1);
			}
		}
		// Clears the end links left over from an earlier layout, after the first or last limit
		// was removed.
		IntervalPoint p = (IntervalPoint) points.elementAt(k-1);
		p.right = null;
		p = (IntervalPoint) points.elementAt(0);
		p.left = null;
	}
	
	public void enableIntervals(boolean enable) {
		this.intervalsenabled = enable;
	}

	/**
	 * Inserts a new limit at x plus a sampling point at the midpoint of the subinterval the new
	 * limit creates, keeping the alternating layout. Assumes points is not empty.
	 */
	private void addNewIntervallPoint(double x) {

		double min = ((IntervalPoint)points.elementAt(0)).getX();
		double max = ((IntervalPoint)points.elementAt(points.size()-1)).getX();

		IntervalPoint newpoint,left,right;
		double mid;
		// Example: if the first limit is 0.2 and x = 0, the entries 0 and 0.1 are put at the head.
		if (x<min) {
			newpoint = createpoint(x);
			right = (IntervalPoint) points.elementAt(0);
			mid = 0.5*(newpoint.getX()+right.getX());
			
			// new subdivision point and sampling point
			points.add(0,newpoint);
			points.add(1,createpointmid(mid));
			return;
		}
		if (x>max) {
			newpoint = createpoint(x);
			left = (IntervalPoint) points.elementAt(points.size()-1);
			mid = 0.5*(left.getX()+newpoint.getX());

			// new subdivision point and sampling point
			points.add(points.size(),createpointmid(mid));
			points.add(points.size(),newpoint);
			return;
		}

		// Walks consecutive pairs (left, p), with i the index of p; an x equal to an existing
		// point matches no pair, so nothing is added.
		ListIterator it = points.listIterator();

		left = null;
		int i=0;
		while (it.hasNext()) {
			IntervalPoint p = (IntervalPoint)it.next();
			if (left != null) {
				//find interval containing x
				if (x>left.getX() && x<p.getX()) {
					// Here p is a limit, so the new limit goes just before p with its sample after
					// it; otherwise p is a sample and the new sample goes between left and the new
					// limit. Either way limits and samples still alternate.
					if (left instanceof SamplingPoint) {
						newpoint = createpoint(x);
						right = (IntervalPoint) points.elementAt(i);
						mid = 0.5*(newpoint.getX()+right.getX());

						// new subdivision point and sampling point
						points.add(i,newpoint);
						points.add(i+1,createpointmid(mid));
					} else {
						newpoint = createpoint(x);
						mid = 0.5*(left.getX()+newpoint.getX());
						points.add(i,createpointmid(mid));
						points.add(i+1,newpoint);
					}
					return;	
				}
			}
			i++;
			left = p;
		}
	}

	/**
	 * Accepts clicks over the interval that are at most 10 pixels above the x axis; any position
	 * below the axis passes.
	 */
	public boolean clickcontains(int x,int y) {
		
		//contains a point when it lies in the interval
		double xx = scene2d.pixelToX(x);
		if (xx<interval.a || xx>interval.b) {
			return false;
		}
		
		//and not more than 10 pixels above the x axis
		if (this.scene2d.yToPixel(0) - y > 10) {
			return false;
		}
		return true;
	}
	
	/**
	 * Right button adds a limit, middle button removes one; afterwards the links, n and the sum
	 * are refreshed and the panel repainted.
	 */
	public void click(MouseEvent ev) {

		if (!intervalsenabled) {
			return;
		}

		double x = scene2d.pixelToX(ev.getX());

		if (onlyRightButton(ev)) {
			addNewIntervallPoint(x);
		}

		// delete a point
		if (onlyMiddleButton(ev)) {
			// Three entries mean a single subinterval, which is kept.
			if (points.size() < 4) {
				return;
			}
			ListIterator it = this.points.listIterator();
			int i = 0;
			while (it.hasNext()) {
				IntervalPoint p = (IntervalPoint)it.next();

				// Only limits can be removed; a neighbouring sample is removed with it so the
				// entries still alternate.
				if (!(p instanceof SamplingPoint) && p.dragcontains(ev.getX(),ev.getY())) {
					this.points.remove(i);
					//was first element?
					if (i == 0) {
						this.points.remove(0);
					} else {
						// was last element?
						if (i == this.points.size()-1) {
							this.points.remove(this.points.size()-1);
						} else {
							// The sample before the removed limit goes too; for an interior limit,
							// the sample after it now serves the merged subinterval and keeps its
							// old position.
							this.points.remove(i-1);
						}
					}
					break;
				}
				i++;
			}
		}

		leftandright();
		// 2n+1 points for n subintervals
		n = points.size() / 2;
		computesum();
		panel.repaint();
	}

	/**
	 * The modifiers must equal the button mask exactly, so a held Shift or Ctrl, or a second
	 * button, makes this and the other two checks fail.
	 */
	private boolean onlyLeftButton(MouseEvent ev) {
		if (ev.getModifiers() == InputEvent.BUTTON1_MASK) {
			return true;
		}
		return false;
	}

	private boolean onlyRightButton(MouseEvent ev) {
		if (ev.getModifiers() == InputEvent.BUTTON3_MASK) {
			return true;
		}
		return false;
	}

	private boolean onlyMiddleButton(MouseEvent ev) {
		if (ev.getModifiers() == InputEvent.BUTTON2_MASK) {
			return true;
		}
		return false;
	}
	
	public boolean intervalsEnabled() {
		return intervalsenabled;
	}

	public boolean randomEnabled() {
		return random;
	}

	/**
	 * Builds n+1 limits from a to b. n/2 of the n lengths (rounded down) are drawn uniformly
	 * between half and one and a half times the even width. The rest each get (length -
	 * drawn)/(n/2+1). Example: interval [0,1] and n = 10 give width 0.1, five lengths in [0.05,
	 * 0.15] and five lengths of (1 - drawn)/6.
	 */
	private double[] rand() {

		//array for k subdivision including a and b
		int k = n+1;

		double xmin = interval.a;
		double xmax = interval.b;

		double delta = interval.getLength() / n;
		double minlength = delta / 2;
		double maxlength = 1.5*delta;

		Double numbers[] = new Double[n];
		double summe = 0;
		double t;

		for (int i=0;i<(n/2);i++) {
			t = rand(minlength, maxlength);
			numbers[i] = t;
			summe += t;
		}
		final double dt = (interval.getLength() - summe) / (n / 2 + 1);
		for (int i=(n/2);i<n;i++) {
			numbers[i] = dt;
		}

		// Arrays.asList is backed by the array, so shuffling the list reorders numbers itself;
		// that is why numbers holds Double objects.
		Collections.shuffle(Arrays.asList(numbers));

		double limits[] = new double[k];
		double pos = xmin;
		limits[0] = xmin;
		limits[k-1] = xmax;
		// Positions accumulate from numbers[1] onward; the last limit is pinned to b whatever the
		// accumulated value.
		for (int i=1;i<k-1;i++) {
	       pos += numbers[i];
	       limits[i] = pos;
		}
		return limits;
	}

	private static double rand(double xmin,double xmax) {
		return (xmin + Math.random() * (xmax-xmin));
	}

	public void randomSubDivisions(boolean b) {
		this.random = b;
	}

	/**
	 * Acts only on left-button drags with intervals enabled, and needs dragcontains to have set
	 * dragged first; the rectangles are rebuilt in prepaintcompute, not here.
	 */
	public void drag(MouseEvent ev) {

		if (intervalsenabled && onlyLeftButton(ev)) {
			dragged.drag(ev);
			computesum();
			return;
		}
	}

	/**
	 * Returns true for the first point under the mouse in vector order and remembers it for drag.
	 */
	public boolean dragcontains(int xm,int ym) {
		Iterator it = this.points.iterator();
		while (it.hasNext()) {
			DragablePoint2D mathpoint = (DragablePoint2D)it.next();
			if (mathpoint.dragcontains(xm,ym)) {
				dragged = mathpoint;
				return true;
			}
		}
		return false;
	}

	public void enabledrag(boolean enable) {
		//dragging is controlled by enableIntervals
	}

	public void setFunction(Function1D func) {
		this.function = func;
	}

	public void setInterval(Interval inter) {
		this.interval = (Interval) inter.clone();
	}

	/**
	 * The sum is recomputed with the current points before n changes; the new count takes effect
	 * only when create() rebuilds the points.
	 */
	public void setNumberSubDivisions(int size) {
		if (size == this.n) {
			return;
		}
		computesum();
		this.n = size;
	}

	/**
	 * Rebuilds the alternating vector from n+1 limits, either random or taken from
	 * IntervalIterator, and adds a sample at the midpoint of each pair of consecutive limits.
	 */
	private void createIntervalPoints() {
		points.clear();
		if (random) {

			double[] limits = rand();
			IntervalPoint p,last = null;
			SamplingPoint m;

			for (int i=0;i<limits.length;i++) {
				p = createpoint(limits[i]);
				if (last != null) {
					m = createpointmid(0.5*(last.getX()+p.getX()));
					points.add(m);
				}
				points.add(p);
				last = p;
			}

		} else {
			IntervalPoint p,last = null;
			SamplingPoint m;

			IntervalIterator it = new IntervalIterator(interval,n+1);
			while (it.hasNext()) {
				p = createpoint(it.nextdouble());
				if (last != null) {
					m = createpointmid(0.5*(last.getX()+p.getX()));
					points.add(m);
				}
				points.add(p);
				last = p;
			}
		}
		leftandright();
	}

	/**
	 * Limits are drawn in pointcolor and samples in linescolor; both get the same radius and the
	 * current panel.
	 */
	IntervalPoint createpoint(double x) {
		IntervalPoint p = new IntervalPoint(x);
		p.setColor(pointcolor);
		p.setRadius(pointradius);
		p.setMathPanel2D(this.panel);
		return p;
	}

	SamplingPoint createpointmid(double x) {
		SamplingPoint p;
		p = new SamplingPoint(x);
		p.setColor(linescolor);
		p.setRadius(pointradius);
		p.setMathPanel2D(this.panel);
		return p;
	}
	
	public void setMathPanel2D(MathPanel2D panel) {
		super.setMathPanel2D(panel);
		graph.setMathPanel2D(panel);
	}

	/**
	 * Rebuilds the rectangles from the current point positions, so drags show up on the next
	 * paint.
	 */
	public void prepaintcompute() throws Exception {
		computeshapes();
	}

	//compute rectangle of all subintervals
	private void computeshapes() {

		shapes.clear();
		lines.clear();

		//y coordinate of x axis
		final int yPix0 = this.scene2d.yToPixel(0);

		IntervalPoint left = null, right = null;
		IntervalPoint mid = null;

		final Iterator it = points.iterator();

		while (it.hasNext()) {

			IntervalPoint p = (IntervalPoint) it.next();

			if (!(p instanceof SamplingPoint)) {
				right = p;
			} else {
				// a sampling point only marks the height of the next rectangle
				mid = p;
				continue;
			}

			//left interval limit yet computed?
			if (left == null) {
				left = right;
				continue;
			}

			final double xl = left.getX();
			final double xm = mid.getX();
			final double xr = right.getX();

			final int xPixLeft = this.scene2d.xToPixel(xl);
			final int xPixRight = this.scene2d.xToPixel(xr);
			//sampling point
			final int xPixMid = this.scene2d.xToPixel(xm);
			//sampling y
			final int yPixFMid = this.scene2d.yToPixel(function.getValue(xm));

			MyPolygon poly = new MyPolygon();

			//set the 4 corner points
			poly.addPoint(xPixLeft,yPix0);
			poly.addPoint(xPixLeft,yPixFMid);
			poly.addPoint(xPixRight,yPixFMid);
			poly.addPoint(xPixRight,yPix0);

			//negative area; draw it in another color?
			if (yPixFMid>yPix0 && !negative_samecolor) {
				poly.fillcolor = negativecolor;
			} else {
				poly.fillcolor = color;
			}

			shapes.add(poly);

			//line at sampling point
			Line2D.Double line = new Line2D.Double(xPixMid,yPix0,xPixMid,yPixFMid);
			lines.add(line);

			//prep for next polygon
			left = right;
		}
	}

	Vector lines = new Vector();

	/**
	 * Paints rectangles, then sampling lines, then the graph and the points, so the curve and the
	 * handles stay on top.
	 */
	public void draw(BufferedImage framebuffer, Graphics2D g2) {

		//draw intervals
		Iterator it = this.shapes.iterator();

		while (it.hasNext()) {
			MyPolygon shape = (MyPolygon)it.next();
			g2.setColor(shape.fillcolor);
			g2.fill(shape);
			g2.setColor(edgecolor);
			g2.draw(shape);
		}


		//draw sampling lines
		it = lines.iterator();
		g2.setColor(linescolor);
		while (it.hasNext()) {
			g2.draw((Line2D.Double)it.next());
		}

		//draw function
		graph.draw(framebuffer, g2);

		//draw subdivision and sampling points only if intervals are editable
		if (intervalsenabled) {
			it = this.points.iterator();
			
			while (it.hasNext()) {
				DragablePoint2D mathpoint = (DragablePoint2D)it.next();
				mathpoint.draw(framebuffer, g2);
			}
		}
	}

	/**
	 * Points must exist before the sum and rectangles are computed; the graph is sampled at
	 * numpointsgraph positions across the interval.
	 */
	public void create() throws Exception {

		createIntervalPoints();

		//compute function graph
		this.graph.setPoints(GraphUtil.compute(function,
											interval.a,interval.b,numpointsgraph));

		computesum();

		computeshapes();
	}

	public CoordinateRect2D getLimits() {
		return graph.getLimits();
	}

	public int getNumberSubDivisions() {
		return n;
	}

	public double getSum() {
		return sum;
	}

	/**
	 * Adds width times the function value at the sample for each limit, sample, limit triple.
	 * Example: entries 0, 0.25, 0.5, 0.75, 1 with f(x) = x give 0.5·0.25 + 0.5·0.75 = 0.5.
	 */
	private void computesum() {
		this.sum = 0;

		for (int i=2;i<points.size();i+=2) {

			IntervalPoint left, right, middle;
			left = (IntervalPoint) points.elementAt(i-2);
			middle = (IntervalPoint) points.elementAt(i-1);
			right = (IntervalPoint) points.elementAt(i);
					
			sum += (right.getX() - left.getX()) * function.getValue(middle.getX());
		}
	}

	public Function1D getFunction() {
		return function;
	}

	/**
	 * Returns a clone, as setInterval stores one.
	 */
	public Interval getInterval() {
		return (Interval) interval.clone();
	}

	//polygon with its own fill color
	class MyPolygon extends Polygon {
		/**
		 * Set by computeshapes and used by draw to fill the rectangle.
		 */
		Color fillcolor;
	}

	/**
	 * Takes effect the next time computeshapes runs.
	 */
	public void enableSameColor(boolean b) {
		this.negative_samecolor = b;
	}
	public boolean isEnabledSameColor() {
		return this.negative_samecolor;
	}
}
