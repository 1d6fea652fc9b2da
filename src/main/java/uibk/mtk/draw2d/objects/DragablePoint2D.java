/*
 * A point in view coordinates, drawn as a filled circle of radius pixels around its mapped
 * position. MathPanel2D tests it with dragcontains on a mouse press and then moves it with drag,
 * so the point follows the pointer.
 */
package uibk.mtk.draw2d.objects;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import uibk.mtk.draw2d.base.Drawable2D;
import uibk.mtk.lang.Dragable;

/**
 * A filled circle at (x,y) that can be moved with the mouse.
 */
public class DragablePoint2D extends Drawable2D implements Dragable {

	//pixels beyond its radius within which the mouse still catches a point
	private static final int CATCH = 4;

	protected double x;
	protected double y;
	private int radius = 3;
	private boolean dragenabled = true;

	public DragablePoint2D(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public void draw(BufferedImage framebuffer, Graphics2D g2) {
		g2.setColor(color);
		g2.fillOval(scene2d.xToPixel(x) - radius, scene2d.yToPixel(y) - radius, 2 * radius, 2 * radius);
	}

	/**
	 * Tests a square rather than a circle: with radius 3 and CATCH 4, the mouse may be up to 7
	 * pixels off in x and in y, corners included.
	 */
	public boolean dragcontains(int xm, int ym) {
		return Math.abs(xm - scene2d.xToPixel(x)) <= radius + CATCH
			&& Math.abs(ym - scene2d.yToPixel(y)) <= radius + CATCH;
	}

	/**
	 * The pointer's pixel is mapped back to view coordinates, so the stored position is the
	 * coordinate of that pixel.
	 */
	public void drag(MouseEvent ev) {
		x = scene2d.pixelToX(ev.getX());
		y = scene2d.pixelToY(ev.getY());
	}

	public void enabledrag(boolean enable) {
		this.dragenabled = enable;
	}

	public boolean isDragEnabled() {
		return dragenabled;
	}
}
