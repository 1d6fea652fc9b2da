package uibk.mtk.draw2d.axes2d;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import uibk.mtk.draw2d.base.Drawable2D;
import uibk.mtk.geom.CoordinateRect2D;

/**
 * The x axis (y = 0) and the y axis (x = 0) where they are in view, with tick marks and numbers.
 */
public class Axes2D extends Drawable2D {

	private final DecimalFormat format = new DecimalFormat("0.###", new DecimalFormatSymbols(Locale.US)); //$NON-NLS-1$

	public void draw(BufferedImage framebuffer, Graphics2D g2) {
		CoordinateRect2D view = scene2d.getLimits();
		g2.setColor(color);
		if (view.ymin <= 0 && view.ymax >= 0) {
			int y0 = scene2d.yToPixel(0);
			g2.drawLine(0, y0, panel.getWidth(), y0);
			ticks(g2, view.xmin, view.xmax, y0, true);
		}
		if (view.xmin <= 0 && view.xmax >= 0) {
			int x0 = scene2d.xToPixel(0);
			g2.drawLine(x0, 0, x0, panel.getHeight());
			ticks(g2, view.ymin, view.ymax, x0, false);
		}
	}

	//ticks at multiples of 1, 2 or 5 times a power of ten, 5 to 12 of them; the y axis leaves 0 to the x axis
	private void ticks(Graphics2D g2, double min, double max, int at, boolean xaxis) {
		double step = Math.pow(10, Math.floor(Math.log10((max - min) / 5)));
		if ((max - min) / step >= 25) {
			step *= 5;
		} else if ((max - min) / step >= 12) {
			step *= 2;
		}
		for (long i = (long) Math.ceil(min / step); i * step <= max; i++) {
			String label = format.format(i * step);
			if (xaxis) {
				int px = scene2d.xToPixel(i * step);
				g2.drawLine(px, at - 3, px, at + 3);
				g2.drawString(label, px + 2, at + 14);
			} else if (i != 0) {
				int py = scene2d.yToPixel(i * step);
				g2.drawLine(at - 3, py, at + 3, py);
				g2.drawString(label, at + 5, py - 2);
			}
		}
	}
}
