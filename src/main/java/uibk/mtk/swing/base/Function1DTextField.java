package uibk.mtk.swing.base;

import javax.swing.JTextField;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;
import net.objecthunter.exp4j.ValidationResult;
import uibk.mtk.math.functions.Function1D;

/**
 * Text field for a function of one variable, such as sin(x) or x^3+3*x^2-2.
 */
public class Function1DTextField extends JTextField {

    String var;
    // text of the last successful getFunction(), null before the first one
    String parsed;

    public Function1DTextField(int columns, char var){
        super(columns);
        this.var = String.valueOf(var);
    }

    // parses the text; empty or invalid text throws with the parser's message
    public Function1D getFunction() throws Exception{
        String text = getText();
        final Expression expression;
        try {
            expression = new ExpressionBuilder(text).variable(var).build();
        } catch (RuntimeException e) {
            throw new Exception(e.getMessage());
        }
        ValidationResult result = expression.validate(false);
        if (!result.isValid())
            throw new Exception(String.join(", ", result.getErrors())); //$NON-NLS-1$
        parsed = text;
        return x -> expression.setVariable(var, x).evaluate();
    }

    // true while the text differs from the last one parsed
    public boolean hasChanged(){
        return !getText().equals(parsed);
    }
}
