/*
 * Offers three check boxes that change how the shared RiemannSum is shown: interval display, one
 * uniform color, and random subdivisions. Each box starts out from the sum's current setting. A
 * toggle updates the sum and repaints the panel without calling compute() again.
 */
package uibk.applets.riemann;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import uibk.mtk.swing.base.TitledPanel;

public class PanelOptions extends TitledPanel implements ActionListener
    {

    public PanelOptions(AppletRiemann main)
        {
        super(Messages.getString("PanelOptions.0")); //$NON-NLS-1$
        // This has to be assigned before initComponents, because the initial check-box states are
        // read from main.riemannvis.
        this.main=main;
        initComponents();
        }

    @Override
	public void actionPerformed(ActionEvent ev)
        {
        // The handler dispatches on the action command, and each box is set to a different command
        // in initComponents.
        if (ev.getActionCommand().equals("intervals")) //$NON-NLS-1$
            {
            main.riemannvis.enableIntervals(checkenable.isSelected());
            // When intervals are turned off, the sum is moved behind the other panel objects; when
            // they are turned on, it is brought to the front.
            if (checkenable.isSelected()==false)
                main.mathpanel2d.background(main.riemannvis);
                else main.mathpanel2d.foreground(main.riemannvis);
            main.mathpanel2d.repaint();
            }

        if (ev.getActionCommand().equals("colors")) //$NON-NLS-1$
            {
            main.riemannvis.enableSameColor(checkcolor.isSelected());
            main.mathpanel2d.repaint();
            }
        if (ev.getActionCommand().equals("subdivisions")) //$NON-NLS-1$
            {
            main.riemannvis.randomSubDivisions(checkrandom.isSelected());
            main.mathpanel2d.repaint();
            }
        }

    protected void initComponents()
        {
        setLayout(new GridBagLayout());
        // Caps the height at 130 so the options do not fill the whole tab.
        setMaximumSize(new Dimension(2000, 130));
        checkenable=new JCheckBox(Messages.getString("PanelOptions.4")); //$NON-NLS-1$
        checkenable.setActionCommand("intervals"); //$NON-NLS-1$
        checkenable.addActionListener(this);
        checkenable.setToolTipText(Messages.getString("PanelOptions.6")); //$NON-NLS-1$
        // Reading the state from the sum keeps the box consistent with the intervals that
        // AppletRiemann enables at startup.
        checkenable.setSelected(main.riemannvis.intervalsEnabled());

        checkcolor=new JCheckBox(Messages.getString("PanelOptions.7")); //$NON-NLS-1$
        checkcolor.setActionCommand("colors"); //$NON-NLS-1$
        checkcolor.addActionListener(this);
        checkcolor.setToolTipText(Messages.getString("PanelOptions.9")); //$NON-NLS-1$
        checkcolor.setSelected(main.riemannvis.isEnabledSameColor());

        checkrandom=new JCheckBox(Messages.getString("PanelOptions.10")); //$NON-NLS-1$
        checkrandom.setActionCommand("subdivisions"); //$NON-NLS-1$
        checkrandom.addActionListener(this);
        checkrandom.setToolTipText(Messages.getString("PanelOptions.12")); //$NON-NLS-1$
        checkrandom.setSelected(main.riemannvis.randomEnabled());

        // The three boxes occupy rows 0 to 2 of a single column and stretch horizontally.
        add(checkenable,new GridBagConstraints(0,0,1,1,0.1,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,
                                               new Insets(0,0,5,5),0,0));
        add(checkcolor,new GridBagConstraints(0,1,1,1,0.1,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,
                                               new Insets(0,0,5,5),0,0));
        add(checkrandom,new GridBagConstraints(0,2,1,1,0.1,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,
                                               new Insets(0,0,5,5),0,0));
        }
    AppletRiemann main;
    JCheckBox checkenable,checkcolor,checkrandom;
    }
