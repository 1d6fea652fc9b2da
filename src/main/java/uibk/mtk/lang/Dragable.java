package uibk.mtk.lang;

import java.awt.event.MouseEvent;

/**
 * Something that can be moved with the mouse on a MathPanel2D.
 */
public interface Dragable {

    // true if the pixel (x,y) grabs this object
    boolean dragcontains(int x, int y);

    void drag(MouseEvent ev);

    void enabledrag(boolean enable);

    boolean isDragEnabled();
}
