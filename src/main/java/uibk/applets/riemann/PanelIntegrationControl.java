/*
 * Holds the function, interval and subdivision-count inputs, and drives the computation. compute()
 * runs when the button is pressed or when Enter is pressed in the count field. It hands the input
 * to the shared RiemannSum, rebuilds the sum, fits the scene to it, and refreshes the output
 * panel. The Gauss reference integral is recomputed only when the function or interval field
 * reports a change. At each stage, an exception is reported on the math panel and the method
 * returns, so later stages don't run.
 */
package uibk.applets.riemann;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import uibk.mtk.geom.CoordinateRect2D;
import uibk.mtk.math.Interval;
import uibk.mtk.math.functions.Function1D;
import uibk.mtk.math.integration.GaussIntegration;
import uibk.mtk.swing.PanelFunction1D;
import uibk.mtk.swing.base.IntegerTextField;
import uibk.mtk.swing.base.MPanel;
import uibk.mtk.swing.base.TitledPanel;

/**
 * Panel, welches Funktionseingabe und Unterteilungsanzahl kapselt
 */
public class PanelIntegrationControl extends JPanel implements ActionListener
    {
    AppletRiemann main;

    IntegerTextField textsize;
    PanelFunction1D panelfunction;

    public PanelIntegrationControl(AppletRiemann main)
        {
        this.main=main;
        initComponents();
        }

    void createPanelFunction()
        {
        panelfunction=new PanelFunction1D(AppletRiemann.VAR);
        }

    /**
    * Aktualisiert visuelle Darstellung
    * nach Berechnung des bestimmten Integrals
    */
    public void compute()
        {
        // If only the subdivision count changed, the quadrature is skipped and PanelOutput keeps
        // the exact value it stored earlier.
        if (panelfunction.getIntervalField().hasChanged()
            || panelfunction.getFunctionField().hasChanged())
            // Funktion oder Intervall geändert
            {
            try
                {
                Function1D f=panelfunction.getFunction();
                Interval interval=panelfunction.getInterval();
                // Intervalgrenzen und Funktion setzen
                main.riemannvis.setFunction(f);
                // Function and interval must be in place before create() below builds the
                // rectangles.
                main.riemannvis.setInterval(interval);
                // Integral bestimmen
                GaussIntegration integrator=new GaussIntegration();
                // Reference value for the error display.
                double exactvalue=integrator.quadrature(f,interval.a,interval.b,
                                                        AppletRiemann.GAUSS_STEPS,AppletRiemann.GAUSS_SUBDIVISIONS);
                // Stored before createOutput runs, so the displayed error |exact - sum| uses the
                // integral for the current input.
                main.paneloutput.setExactValue(exactvalue);
                }
            catch(Exception e)
                {
                main.mathpanel2d.reportError(e);
                return;
                }
            }
        try
            {
            // The field was built with bounds SUBDIVISION_MIN to SUBDIVISION_MAX; any exception
            // from reading it is reported, and the method stops before the sum is rebuilt.
            int n=textsize.getValue();
            // Anzahl der Unterteilungen setzen
            main.riemannvis.setNumberSubDivisions(n);
            }
        catch(Exception e)
            {
            main.mathpanel2d.reportError(e);
            return;
            }
        try
            {
            // Builds the sum from the function, interval and count that were set above.
            main.riemannvis.create();
            }
        catch(Exception e)
            {
            main.mathpanel2d.reportError(e);
            return;
            }
        main.riemannvis.setVisible(true);
        CoordinateRect2D limits=main.riemannvis.getLimits();
        // Fitting the scene to the sum's own limits keeps all of its rectangles in view.
        main.mathpanel2d.getScene2d().setLimits(limits);
        main.paneloutput.createOutput(main.riemannvis);
        main.mathpanel2d.report(Messages.getString("PanelIntegrationControl.0")); //$NON-NLS-1$
        main.mathpanel2d.repaint();
        }

    void initComponents()
        {
        setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
        createPanelFunction();
        add(panelfunction);
        add(createPanelControl());
        }

    /**
    * Erzeugt Panel mit Text und Button zur Steuerung des Integrals.
    */
    MPanel createPanelControl()
        {
        MPanel panel=new TitledPanel(Messages.getString("PanelIntegrationControl.1")); //$NON-NLS-1$
        panel.setLayout(new GridBagLayout());
        // The height cap stops the parent BoxLayout from stretching this panel vertically.
        panel.setMaximumSize(new Dimension(2000, 200));

        // Anzahl der Unterteilungen des Integrationsintervals
        textsize=new IntegerTextField(10,
                                      AppletRiemann.SUBDIVISION_MIN,
                                      AppletRiemann.SUBDIVISION_MAX,
                                      Messages.getString("PanelIntegrationControl.2")); //$NON-NLS-1$
        // Both sources share this listener, so the action commands are the only way
        // actionPerformed can tell them apart.
        textsize.setActionCommand("textfield"); //$NON-NLS-1$
        textsize.addActionListener(this);
        // Matches the count that AppletRiemann sets on the sum, so the first compute() does not
        // change the number of subdivisions.
        textsize.setText(String.valueOf(AppletRiemann.SUBDIVISION_DEFAULT));

        // Knopf zum Starten der Integration
        JButton buttonintegrate=new JButton(Messages.getString("PanelIntegrationControl.4")); //$NON-NLS-1$
        buttonintegrate.setActionCommand("compute"); //$NON-NLS-1$
        buttonintegrate.addActionListener(this);

        // The label sits in column 0 and the field in column 1 of row 1; the button in row 3 spans
        // both columns and is centered.
        panel.add(new JLabel(Messages.getString("PanelIntegrationControl.6")),  //$NON-NLS-1$
                  new GridBagConstraints(0,1,1,1,0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,
                                         new Insets(10,5,0,0),0,0));
        panel.add(textsize,
                  new GridBagConstraints(1,1,1,1,1,0,GridBagConstraints.WEST,GridBagConstraints.NONE,
                                         new Insets(10,5,5,0),0,0));
        panel.add(buttonintegrate,
                  new GridBagConstraints(0,3,2,1,1,0,GridBagConstraints.CENTER,GridBagConstraints.NONE,
                                         new Insets(10,5,5,5),0,0));
        return panel;
        }

    /**
     * Pressing the button and pressing Enter in the field both lead to the same compute().
     */
    @Override
	public void actionPerformed(ActionEvent ev)
        {
        // nach Knopfdruck kommt Berechnung
        if (ev.getActionCommand().equals("compute")) //$NON-NLS-1$
            compute();
        // nach Enter-Druck im Textfeld: Berechnung
        if (ev.getActionCommand().equals("textfield")) //$NON-NLS-1$
            compute();
        }
    }
