/*
 * Builds a titled panel with a combo box of example titles and a button. Pressing the button
 * copies row i of values, for the selected title i, into the text fields in order. Each row needs
 * at least as many entries as there are text fields.
 */
package uibk.mtk.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import uibk.mtk.swing.base.TitledPanel;

/**
 * Choice of examples with a load button. Loading example i writes values[i][j] into
 * textfields[j]; nothing is computed.
 */
public class PanelLoadExample extends TitledPanel implements ActionListener {

    JComboBox<String> choice;
    JTextField[] textfields;
    String[][] values;

    public PanelLoadExample(String title, String buttontext, String[] titles, JTextField[] textfields, String[][] values){
        super(title);
        this.textfields = textfields;
        this.values = values;
        choice = new JComboBox<String>(titles);
        JButton button = new JButton(buttontext);
        button.addActionListener(this);
        add(choice);
        add(button);
    }

    @Override
    public void actionPerformed(ActionEvent ev){
        // Only the first textfields.length entries of the row are used; any further entries are
        // ignored.
        String[] example = values[choice.getSelectedIndex()];
        for (int j = 0; j < textfields.length; j++)
            textfields[j].setText(example[j]);
    }
}
