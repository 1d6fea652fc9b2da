/*
 * Shows four HTML labels: the subdivision count, the Riemann sum, its absolute error, and the
 * exact integral. setExactValue stores the reference value, and createOutput reads the sum and the
 * count from a RiemannSum and rewrites every label. clear blanks all four labels.
 */
package uibk.applets.riemann;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JLabel;

import uibk.mtk.draw2d.objects.RiemannSum;
import uibk.mtk.swing.base.TitledPanel;

public class PanelOutput extends TitledPanel
    {
    public PanelOutput()
        {
        super(Messages.getString("PanelOutput.0")); //$NON-NLS-1$
        initComponents();
        }

    /**
     * With ten fixed decimals and US symbols the decimal point is always '.', so 0.5 is formatted
     * as "0.5000000000".
     */
    DecimalFormat format = new DecimalFormat("0.0000000000", new DecimalFormatSymbols(Locale.US)); //$NON-NLS-1$
    JLabel labelsum=new JLabel(""); //$NON-NLS-1$
    JLabel labelsubdiv=new JLabel(""); //$NON-NLS-1$
    /**
     * Starts with a caption, which createOutput replaces with the exact value and clear empties.
     */
    JLabel labelexact=new JLabel(Messages.getString("PanelOutput.4")); //$NON-NLS-1$
    JLabel labelerror=new JLabel(""); //$NON-NLS-1$
    /**
     * Static, so it is read from the bundle once and then inserted as the font color attribute in
     * makeString.
     */
    private static String FORMATCOLOR=Messages.getString("PanelOutput.6"); //$NON-NLS-1$
    /**
     * Stays 0 until setExactValue is called, so an earlier createOutput would report the error as
     * |sum|.
     */
    double exactvalue=0;

    void initComponents()
        {
        setLayout(new GridBagLayout());
        add(labelsubdiv,new GridBagConstraints(0,0,1,1,
                                    1,0,GridBagConstraints.NORTH,GridBagConstraints.HORIZONTAL,
                                    new Insets(5,5,5,5),0,0));
        add(labelsum,new GridBagConstraints(0,1,1,1,
                                    1,0,GridBagConstraints.NORTH,GridBagConstraints.HORIZONTAL,
                                    new Insets(5,5,5,5),0,0));
        add(labelerror,new GridBagConstraints(0,2,1,1,
                                    1,0,GridBagConstraints.NORTH,GridBagConstraints.HORIZONTAL,
                                    new Insets(5,5,5,5),0,0));
        add(labelexact,new GridBagConstraints(0,3,1,1,
                                    1,0,GridBagConstraints.NORTH,GridBagConstraints.HORIZONTAL,
                                    new Insets(5,5,5,5),0,0));
        }

    public void createOutput(RiemannSum integrationvis)
        {
        double sum=integrationvis.getSum();
        String n=String.valueOf(integrationvis.getNumberSubDivisions());
        labelsubdiv.setText(makeString(Messages.getString("PanelOutput.7"),n)); //$NON-NLS-1$
        labelsum.setText(makeString(Messages.getString("PanelOutput.8"), format.format(sum))); //$NON-NLS-1$
        // For example, an exact value of 0.4596976941 and a sum of 0.45 give an error of
        // 0.0096976941.
        labelerror.setText(makeString(Messages.getString("PanelOutput.9"), format.format(Math.abs(exactvalue-sum)))); //$NON-NLS-1$
        labelexact.setText(makeString(Messages.getString("PanelOutput.10"), format.format(exactvalue))); //$NON-NLS-1$
        }

    public void clear()
        {
        labelsum.setText("");     //$NON-NLS-1$
        labelsubdiv.setText(""); //$NON-NLS-1$
        labelerror.setText(""); //$NON-NLS-1$
        labelexact.setText(""); //$NON-NLS-1$
        }

    /**
     * makeString("Sum", "1.0") produces "<html><font color=C>Sum: </font>1.0", where C is
     * FORMATCOLOR; only the name is colored.
     */
    String makeString(String name,String value)
        {
        return "<html><font color="+FORMATCOLOR+">" //$NON-NLS-1$ //$NON-NLS-2$
            +name+": </font>" //$NON-NLS-1$
            +value;
        }




    /**
     * Only stores the value; the labels show it on the next createOutput.
     */
    public void setExactValue(double value)
        {
        exactvalue=value;
        }

    }
