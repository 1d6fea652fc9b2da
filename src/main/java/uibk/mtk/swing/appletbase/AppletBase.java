package uibk.mtk.swing.appletbase;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * Base of the applets: the plot in the centre, the controls at the side. runmain does the
 * applet host's part when the applet runs as a program.
 */
public class AppletBase extends JApplet {

    /**
     * Locale of the message bundles.
     */
    public static Locale language = Locale.GERMAN;

    @Override
    public void init(){
        initComponents();
    }

    protected void initComponents(){
        getContentPane().setLayout(new BorderLayout());
    }

    public void setMainPanel(JComponent panel){
        getContentPane().add(panel, BorderLayout.CENTER);
    }

    public void setControlPanel(JComponent panel){
        getContentPane().add(panel, BorderLayout.EAST);
    }

    public static void runmain(AppletBase applet, String title){
        JFrame frame = new JFrame(title);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(applet);
        applet.init();
        applet.start();
        frame.setSize(1000, 700);
        frame.setVisible(true);
    }
}
