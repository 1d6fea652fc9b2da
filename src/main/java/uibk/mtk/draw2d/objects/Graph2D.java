/*
 * Draws a polyline through an array of {x, y} points mapped to pixels by the scene. getLimits
 * gives the rectangle that encloses the points, which can serve as limits for the scene.
 */
package uibk.mtk.draw2d.objects;

import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;

import uibk.mtk.draw2d.base.Drawable2D;
import uibk.mtk.geom.CoordinateRect2D;

/**
 * Graph of a function through points {x, y}, as GraphUtil.compute returns them.
 */
public class Graph2D extends Drawable2D {

	private double[][] points = new double[0][];

	public void setPoints(double[][] points) {
		this.points = points;
	}

	//the rectangle that holds all points
	public CoordinateRect2D getLimits() {
		// Starting inverted lets the first point set every bound. With no points the rectangle
		// stays inverted, with xmin = Double.MAX_VALUE above xmax.
		CoordinateRect2D r = new CoordinateRect2D(Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE);
		for (double[] p : points) {
			r.xmin = Math.min(r.xmin, p[0]);
			r.xmax = Math.max(r.xmax, p[0]);
			r.ymin = Math.min(r.ymin, p[1]);
			r.ymax = Math.max(r.ymax, p[1]);
		}
		return r;
	}

	public void draw(BufferedImage framebuffer, Graphics2D g2) {
		Path2D.Double path = new Path2D.Double();
		// The first point starts the path and each later one adds a straight segment; an empty
		// array draws an empty path.
		for (int i = 0; i < points.length; i++) {
			int x = scene2d.xToPixel(points[i][0]);
			int y = scene2d.yToPixel(points[i][1]);
			if (i == 0) {
				path.moveTo(x, y);
			} else {
				path.lineTo(x, y);
			}
		}
		g2.setColor(color);
		g2.draw(path);
	}
}
