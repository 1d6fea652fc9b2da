/*
 * Assembles the command area as two tabs. The first tab holds an example loader, the function and
 * subdivision controls, and the output panel; the second tab holds the display options. This class
 * also creates the shared PanelOutput and stores it in main.
 */
package uibk.applets.riemann;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import uibk.mtk.swing.PanelLoadExample;
import uibk.mtk.swing.base.MPanel;

/**
 * GUI mit Tabs
 */
class PanelCommand extends MPanel
    {
    private AppletRiemann main;

    public PanelCommand(AppletRiemann main)
        {
        this.main = main;
        initComponents();
        }

    void initComponents()
        {
        setBorder(BorderFactory.createLineBorder(Color.black));
        setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
        MPanel tab1=new MPanel();
        MPanel tab2=new MPanel();
        PanelIntegrationControl panelcontrol=new PanelIntegrationControl(main);
        // The example loader writes into these same fields that PanelIntegrationControl reads, so
        // loading an example changes the input directly.
        JTextField textfunction=panelcontrol.panelfunction.getFunctionField();
        JTextField textinterval=panelcontrol.panelfunction.getIntervalField();

        // This must be set before any compute() or panel click runs, because both of them call
        // main.paneloutput.
        main.paneloutput=new PanelOutput();
        tab1.setLayout(new BoxLayout(tab1,BoxLayout.Y_AXIS));
        tab2.setLayout(new BoxLayout(tab2,BoxLayout.Y_AXIS));
        
        tab1.add(createPanelExamples(textfunction,textinterval));
        tab1.add(panelcontrol);
        tab1.add(main.paneloutput);
        tab2.add(new PanelOptions(main));
        
        JTabbedPane tabbedpane=new JTabbedPane();
        tabbedpane.addTab(Messages.getString("PanelCommand.0"), null, tab1, Messages.getString("PanelCommand.1")); //$NON-NLS-1$ //$NON-NLS-2$
        tabbedpane.addTab(Messages.getString("PanelCommand.2"), null, tab2, Messages.getString("PanelCommand.3")); //$NON-NLS-1$ //$NON-NLS-2$
        add(tabbedpane);
        }
    
    private MPanel createPanelExamples(JTextField function, JTextField interval)
        {
        String titles[]={Messages.getString("PanelCommand.4"),Messages.getString("PanelCommand.5"),}; //$NON-NLS-1$ //$NON-NLS-2$
        JTextField textfields[]={function,interval};
        // There is one row per example, and each column lines up with titles and textfields; for
        // example, the second row pairs "x^3+3*x^2-2" with the function field and "[-3,2]" with
        // the interval field.
        String values[][]={{"sin(x)","[0,1]"},{"x^3+3*x^2-2","[-3,2]"}}; //$NON-NLS-1$ //$NON-NLS-2$
        return new PanelLoadExample(Messages.getString("PanelCommand.6"),Messages.getString("PanelCommand.7"),titles,textfields,values);
        }

    }
