/*
 * Holds an ordered list of Drawable2D objects, a Scene2D that maps view coordinates to pixels, and
 * a status label along the bottom edge. paintComponent draws each visible object in list order
 * into a fresh image, so later entries cover earlier ones. Objects that implement
 * PrepaintComputable compute first, and are skipped with a red status message if that throws. A
 * click reaches every visible Clickable under the pointer and then the click listeners. A press
 * picks one Dragable, and the drags that follow move it, repaint and notify the drag listeners.
 */
package uibk.mtk.draw2d.base;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import uibk.mtk.lang.Clickable;
import uibk.mtk.lang.Dragable;
import uibk.mtk.lang.PrepaintComputable;

/**
 * Panel that draws its Drawable2D objects in order, hands mouse clicks and drags on to them and
 * shows messages in a status line.
 */
public class MathPanel2D extends JPanel {

	/**
	 * List order is drawing order; background and foreground change it.
	 */
	private final List<Drawable2D> drawables = new ArrayList<Drawable2D>();
	/**
	 * The scene reads this panel's current width and height, so its pixel mapping follows every
	 * resize.
	 */
	private final Scene2D scene2d = new Scene2D(this);
	/**
	 * The single space gives the label a text height while no message is shown, so the status line
	 * keeps its room.
	 */
	private final JLabel status = new JLabel(" "); //$NON-NLS-1$
	private final List<ActionListener> clicklisteners = new ArrayList<ActionListener>();
	private final List<ActionListener> draglisteners = new ArrayList<ActionListener>();
	/**
	 * Both start false, so a new panel ignores clicks and drags until setListenForClicks or
	 * setListenForDragAndDrop turns them on.
	 */
	private boolean listenclicks, listendrag;
	//object picked by the last mouse press
	private Dragable dragged;

	public MathPanel2D() {
		super(new BorderLayout());
		setBackground(Color.white);
		add(status, BorderLayout.SOUTH);
		// One adapter is registered both as mouse listener and as motion listener, because
		// mouseDragged arrives only through the motion listener.
		MouseAdapter mouse = new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent ev) {
				if (!listenclicks) {
					return;
				}
				// Every matching Clickable gets the click, not just the first; the click listeners
				// are fired even when no object matched.
				for (Drawable2D d : drawables) {
					if (d.isVisible() && d instanceof Clickable c && c.clickcontains(ev.getX(), ev.getY())) {
						c.click(ev);
					}
				}
				fire(clicklisteners, "click"); //$NON-NLS-1$
			}

			@Override
			public void mousePressed(MouseEvent ev) {
				// Cleared before the listen check, so after drag listening is switched off a drag
				// no longer moves the last object picked.
				dragged = null;
				if (!listendrag) {
					return;
				}
				// The first match in list order wins, which is the object drawn beneath the others
				// when several overlap.
				for (Drawable2D d : drawables) {
					if (d.isVisible() && d instanceof Dragable g && g.isDragEnabled() && g.dragcontains(ev.getX(), ev.getY())) {
						dragged = g;
						return;
					}
				}
			}

			@Override
			public void mouseDragged(MouseEvent ev) {
				if (dragged == null) {
					return;
				}
				// The object moves first and listeners run after, so they see its new position;
				// repaint only schedules the redraw.
				dragged.drag(ev);
				repaint();
				fire(draglisteners, "drag"); //$NON-NLS-1$
			}
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
	}

	/**
	 * One event object is shared by all listeners; the command "click" or "drag" tells them apart.
	 */
	private void fire(List<ActionListener> listeners, String command) {
		ActionEvent ev = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command);
		for (ActionListener l : listeners) {
			l.actionPerformed(ev);
		}
	}

	/**
	 * Math.max(1, ...) keeps the image at least 1 by 1, since a BufferedImage of zero width or
	 * height throws before the panel is laid out.
	 */
	@Override
	protected void paintComponent(Graphics g) {
		//the frame buffer covers the whole panel, background included
		BufferedImage framebuffer = new BufferedImage(Math.max(1, getWidth()), Math.max(1, getHeight()), BufferedImage.TYPE_INT_RGB);
		Graphics2D g2 = framebuffer.createGraphics();
		g2.setColor(getBackground());
		// A TYPE_INT_RGB image starts black, so the background colour is filled in first.
		g2.fillRect(0, 0, framebuffer.getWidth(), framebuffer.getHeight());
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		for (Drawable2D d : drawables) {
			if (!d.isVisible()) {
				continue;
			}
			// If the computation throws, only this object is left out; the message goes to the
			// status line and the rest are still drawn.
			if (d instanceof PrepaintComputable p) {
				try {
					p.prepaintcompute();
				} catch (Exception e) {
					reportError(e);
					continue;
				}
			}
			d.draw(framebuffer, g2);
		}
		g2.dispose();
		// The finished image is copied in one step, so a half-drawn scene never reaches the
		// screen.
		g.drawImage(framebuffer, 0, 0, null);
	}

	public void add(Drawable2D d) {
		drawables.add(d);
		// The drawable takes its scene from here, and its scene2d stays null until this is called.
		d.setMathPanel2D(this);
	}

	//d is drawn first, behind all others
	public void background(Drawable2D d) {
		// Removing first keeps d from being listed twice; the same holds for foreground.
		drawables.remove(d);
		drawables.add(0, d);
	}

	//d is drawn last, above all others
	public void foreground(Drawable2D d) {
		drawables.remove(d);
		drawables.add(d);
	}

	public Scene2D getScene2d() {
		return scene2d;
	}

	public void setListenForClicks(boolean enable) {
		this.listenclicks = enable;
	}

	public void setListenForDragAndDrop(boolean enable) {
		this.listendrag = enable;
	}

	public void addClickListener(ActionListener l) {
		clicklisteners.add(l);
	}

	public void addDragListener(ActionListener l) {
		draglisteners.add(l);
	}

	public void report(String message) {
		status.setForeground(Color.black);
		status.setText(message);
	}

	public void reportError(Exception e) {
		status.setForeground(Color.red);
		// Exceptions without a message fall back to toString, which at least names the exception
		// class.
		status.setText(e.getMessage() != null ? e.getMessage() : e.toString());
	}
}
