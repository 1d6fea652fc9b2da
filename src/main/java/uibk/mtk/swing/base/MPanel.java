package uibk.mtk.swing.base;

import javax.swing.JPanel;

/**
 * Base panel of the toolkit's controls.
 */
public class MPanel extends JPanel {
}
