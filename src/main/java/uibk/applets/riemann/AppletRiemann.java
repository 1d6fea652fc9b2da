/*
 * Builds the Riemann-sum applet by placing one shared RiemannSum drawing and a set of axes on a 2D
 * math panel, with a tabbed command panel as the controls. The other panels reach riemannvis,
 * mathpanel2d and paneloutput through package access, so all of them act on the same objects.
 * After a click or a drag on the panel, the output labels are rebuilt from the sum's current
 * state.
 */
package uibk.applets.riemann;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import uibk.mtk.draw2d.axes2d.Axes2D;
import uibk.mtk.draw2d.base.MathPanel2D;
import uibk.mtk.draw2d.objects.RiemannSum;
import uibk.mtk.swing.appletbase.AppletBase;

/**
*
* @see MathPanel2D
* @see RiemannSum
*
*/
public class AppletRiemann extends AppletBase
    {

    /**
    * Standard-Unterteilungsanzahl für Integrationsintervalle.
    */
    final static int SUBDIVISION_DEFAULT = 5;
    /**
    * Kleinst-Unterteilungsanzahl für Integrationsintervalle.
    */
    final static int SUBDIVISION_MIN = 1;
    /**
    * Groesst-Untereilungsanzahl fuer Integrationsintervalle
    */
    final static int SUBDIVISION_MAX = 500;

/**
 * Anzahl der Gauss-Integrationsschritte;
 * dient zur Berechnung des exakten Werte.
 */
    final static int GAUSS_STEPS = 5;

/**
 * Anzahl der Gauss-Integrationsunterteilungen.
 */
    final static int GAUSS_SUBDIVISIONS = 30;

    public AppletRiemann()
        {
        }

    @Override
    protected void initComponents() {
        super.initComponents();
        // The sum stays hidden until compute() in PanelIntegrationControl succeeds and makes it
        // visible, so nothing is drawn before a function is entered.
        riemannvis.setVisible(false);
        riemannvis.enableIntervals(true);
        // This is the same default that PanelIntegrationControl writes into its subdivision field,
        // so the drawing and the field start out agreeing.
        riemannvis.setNumberSubDivisions(SUBDIVISION_DEFAULT);
        mathpanel2d.add(riemannvis);
        mathpanel2d.add(axes);
        mathpanel2d.setListenForDragAndDrop(true);
        mathpanel2d.setListenForClicks(true);
        mathpanel2d.getScene2d().setRoundingPercent(10);
        mathpanel2d.getScene2d().ensureZeroY(true);
        setMainPanel(mathpanel2d);
        // Constructing PanelCommand assigns paneloutput, which the listener below depends on when
        // it fires.
        setControlPanel(new PanelCommand(this));
        ActionListener listener = new ActionListener()
            {
            @Override
			public void actionPerformed(ActionEvent ev)
                {
                // The error shown here is measured against whatever exact value compute() last
                // stored.
                paneloutput.createOutput(riemannvis);
                }
            };
        mathpanel2d.addClickListener(listener);
        mathpanel2d.addDragListener(listener);
        }

    /**
    * Einstiegspunkt Java-Applikation
    */
    public static void main(String[] args)
        {
        runmain(new AppletRiemann(), Messages.getString("AppletRiemann.0")); //$NON-NLS-1$
        }

    /**
     * Assigned by PanelCommand.initComponents, not here.
     */
    PanelOutput paneloutput;
    /**
    * Symbol der Funktionsvariable
    */
    final static char VAR = 'x';

    MathPanel2D mathpanel2d = new MathPanel2D();
    /**
     * Shared state that is configured by PanelIntegrationControl and PanelOptions and read by
     * PanelOutput.
     */
    protected transient RiemannSum riemannvis = new RiemannSum();
    Axes2D axes = new Axes2D();
    }
