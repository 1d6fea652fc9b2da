package uibk.mtk.swing.base;

import java.text.MessageFormat;

import javax.swing.JTextField;

import uibk.mtk.math.Interval;
import uibk.mtk.swing.Messages;

/**
 * Text field for an interval written [a,b]; with ordered set, a must lie below b.
 */
public class IntervalTextField extends JTextField {

    String name;
    boolean ordered;
    // text of the last successful getInterval(), null before the first one
    String parsed;

    public IntervalTextField(int columns, String name, boolean ordered){
        super(columns);
        this.name = name;
        this.ordered = ordered;
    }

    public Interval getInterval() throws Exception{
        String text = getText().trim();
        String[] bounds = text.startsWith("[") && text.endsWith("]") //$NON-NLS-1$ //$NON-NLS-2$
            ? text.substring(1, text.length() - 1).split(",", -1) : new String[0]; //$NON-NLS-1$
        try {
            if (bounds.length == 2) {
                Interval interval = new Interval(Double.parseDouble(bounds[0]), Double.parseDouble(bounds[1]));
                if (!ordered || interval.a < interval.b) {
                    parsed = getText();
                    return interval;
                }
            }
        } catch (NumberFormatException e) {
            // falls through to the error below
        }
        throw new Exception(MessageFormat.format(Messages.getString("IntervalTextField.0"), name)); //$NON-NLS-1$
    }

    // true while the text differs from the last one parsed
    public boolean hasChanged(){
        return !getText().equals(parsed);
    }
}
