package uibk.mtk.swing.base;

import java.text.MessageFormat;

import javax.swing.JTextField;

import uibk.mtk.swing.Messages;

/**
 * Text field for a whole number in [min,max]; name is the field's name in the error message.
 */
public class IntegerTextField extends JTextField {

    Integer min, max;
    String name;

    public IntegerTextField(int columns, Integer min, Integer max, String name){
        super(columns);
        this.min = min;
        this.max = max;
        this.name = name;
    }

    // the number typed, or an exception naming the field and the range
    public int getValue() throws Exception{
        try {
            int value = Integer.parseInt(getText().trim());
            if (value >= min && value <= max)
                return value;
        } catch (NumberFormatException e) {
            // falls through to the error below
        }
        throw new Exception(MessageFormat.format(Messages.getString("IntegerTextField.0"), name, min, max)); //$NON-NLS-1$
    }
}
