package uibk.mtk.draw2d.base;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Something that a MathPanel2D draws in the coordinates of its scene.
 */
public abstract class Drawable2D {

	protected Scene2D scene2d;
	protected MathPanel2D panel;
	protected Color color = Color.black;
	private boolean visible = true;

	public void setColor(Color color) {
		this.color = color;
	}

	//called by MathPanel2D.add
	public void setMathPanel2D(MathPanel2D panel) {
		this.panel = panel;
		this.scene2d = panel.getScene2d();
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public abstract void draw(BufferedImage framebuffer, Graphics2D g2);
}
