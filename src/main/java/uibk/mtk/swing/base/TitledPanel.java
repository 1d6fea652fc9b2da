package uibk.mtk.swing.base;

import javax.swing.BorderFactory;

/**
 * Panel framed by a border that shows its title.
 */
public class TitledPanel extends MPanel {

    public TitledPanel(String title){
        setBorder(BorderFactory.createTitledBorder(title));
    }
}
