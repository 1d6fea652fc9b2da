package uibk.mtk.lang;

import java.awt.event.MouseEvent;

/**
 * Something that takes mouse clicks on a MathPanel2D.
 */
public interface Clickable {

    // true if a click at pixel (x,y) is meant for this object
    boolean clickcontains(int x, int y);

    void click(MouseEvent ev);
}
