/*
 * Swing panel for entering a one-variable function and an interval. It places a labelled function
 * field and a labelled interval field in a GridBagLayout and forwards tooltips, action commands
 * and listeners to both. getFunction and getInterval leave parsing to those fields and pass on
 * their exceptions. Each constructor stores the variable name and column widths before calling
 * initComponents, which reads them.
 */
package uibk.mtk.swing;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

import uibk.mtk.math.Interval;
import uibk.mtk.math.functions.Function1D;
import uibk.mtk.swing.base.Function1DTextField;
import uibk.mtk.swing.base.IntervalTextField;
import uibk.mtk.swing.base.TitledPanel;

public class PanelFunction1D extends TitledPanel {

    /**
     * Variable name shown in the f(var)= label and handed to the function field.
     */
    char var;
    protected Function1DTextField textFunction;
    int colsfunction = 12;
    int colsinterval = 8;
    protected IntervalTextField textIntervall;

    public PanelFunction1D(char varname){
        super(Messages.getString("PanelFunction1D.0")); //$NON-NLS-1$
        var = varname;
        initComponents();
    }
    public PanelFunction1D(char varname,int colsfunction,int colsinterval){
        super(Messages.getString("PanelFunction1D.1")); //$NON-NLS-1$
        var = varname;
        this.colsfunction = colsfunction;
        this.colsinterval = colsinterval;
        initComponents();
    }

    public void setToolTipTextFunction(String tip){
	textFunction.setToolTipText(tip);
    }
    public void setToolTipTextInterval(String tip){
	textIntervall.setToolTipText(tip);
    }

    void initComponents(){
	this.setLayout(new GridBagLayout());
	// Limits the panel's height to 140 pixels while leaving the width almost unbounded.
	this.setMaximumSize(new Dimension(2000,140));

	textFunction = new Function1DTextField(colsfunction,var);
	textIntervall = new IntervalTextField(colsinterval,Messages.getString("PanelFunction1D.2"),true); //$NON-NLS-1$

	JLabel labelFunction = new JLabel("f("+var+")="); //$NON-NLS-1$ //$NON-NLS-2$
	JLabel labelIntervall = new JLabel(Messages.getString("PanelFunction1D.5")); //$NON-NLS-1$

	// Labels sit in column 0 and fields in column 1: the function on row 1, the interval on row 2,
	// all left-aligned with 5-pixel left and bottom insets.
	this.add(labelFunction,new GridBagConstraints(0,1,1,1,0.0, 0.0
		,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0, 0));
	this.add(textFunction,new GridBagConstraints(1,1,1,1,0.0, 0.0
		,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0, 0));

	this.add(labelIntervall,new GridBagConstraints(0,2,1,1,0.0, 0.0
		,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0, 0));
	// Only this cell has a nonzero horizontal weight, so column 1 receives the panel's extra
	// width; with fill NONE the field itself keeps its size.
	this.add(textIntervall,new GridBagConstraints(1,2,1,1,0.1, 0.0
		,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0, 0));

    }

    public Function1DTextField getFunctionField(){
	return textFunction;
    }

    public IntervalTextField getIntervalField(){
	return textIntervall;
    }

    // return the parsed function
    public Function1D getFunction() throws Exception{
	return textFunction.getFunction();
    }

    /**
     * Both fields get the same command, so a listener sees an identical command whichever field
     * fired.
     */
    public void setActionCommand(String command){
	textFunction.setActionCommand(command);
	textIntervall.setActionCommand(command);
    }

    /**
     * A single listener registered here is notified by either field.
     */
    public void addActionListener(ActionListener action){
	textFunction.addActionListener(action);
	textIntervall.addActionListener(action);
    }

// return the current interval
    public Interval getInterval() throws Exception{
	return textIntervall.getInterval();
    }
}
