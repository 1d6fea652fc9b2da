package uibk.mtk.draw2d.base;

import javax.swing.JComponent;

import uibk.mtk.geom.CoordinateRect2D;

/**
 * Maps between the coordinates of the view and the pixels of the panel; y grows upward.
 */
public class Scene2D {

	private final JComponent panel;
	private CoordinateRect2D view = new CoordinateRect2D(-1, 1, -1, 1);
	private int roundingpercent = 0;
	private boolean zeroy = false;

	public Scene2D(JComponent panel) {
		this.panel = panel;
	}

	//room around the limits, in percent of their width and height
	public void setRoundingPercent(int percent) {
		this.roundingpercent = percent;
	}

	//if set, the y range of the view always holds 0
	public void ensureZeroY(boolean enable) {
		this.zeroy = enable;
	}

	public void setLimits(CoordinateRect2D limits) {
		double ymin = zeroy ? Math.min(limits.ymin, 0) : limits.ymin;
		double ymax = zeroy ? Math.max(limits.ymax, 0) : limits.ymax;
		//a zero height would map every y to the same pixel
		if (ymin == ymax) {
			ymin -= 1;
			ymax += 1;
		}
		double dx = (limits.xmax - limits.xmin) * roundingpercent / 100;
		double dy = (ymax - ymin) * roundingpercent / 100;
		view = new CoordinateRect2D(limits.xmin - dx, limits.xmax + dx, ymin - dy, ymax + dy);
	}

	//the rectangle in view
	public CoordinateRect2D getLimits() {
		return view;
	}

	public int xToPixel(double x) {
		return (int) Math.round((x - view.xmin) / (view.xmax - view.xmin) * panel.getWidth());
	}

	public int yToPixel(double y) {
		return (int) Math.round((view.ymax - y) / (view.ymax - view.ymin) * panel.getHeight());
	}

	public double pixelToX(int px) {
		return view.xmin + px * (view.xmax - view.xmin) / panel.getWidth();
	}

	public double pixelToY(int py) {
		return view.ymax - py * (view.ymax - view.ymin) / panel.getHeight();
	}
}
