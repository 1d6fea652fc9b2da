/*
 * Launches the Riemann sum program through its main method and finds its panels by walking the
 * Swing component tree. The tests type into fields, click checkboxes and buttons and send mouse
 * events to the plot, then check the status line, the sum and the output labels. Each test gets a
 * fresh program in start, and close disposes its frame. All component work runs on the event
 * thread through onEdt, which hands assertion failures back to JUnit.
 */
package uibk.applets.riemann;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import uibk.mtk.draw2d.base.Scene2D;
import uibk.mtk.swing.PanelFunction1D;
import uibk.mtk.swing.PanelLoadExample;

/**
 * Starts the program as main does and works it as a user would, on the event thread.
 */
class AppletRiemannTest {

    JFrame frame;
    AppletRiemann applet;
    PanelIntegrationControl control;
    PanelOptions options;
    JLabel status;

    @BeforeEach
    void start() throws Exception {
        AppletRiemann.main(new String[0]);
        onEdt(() -> {
            // Disposed frames can still be listed by Frame.getFrames, so filtering on isShowing
            // skips frames from earlier tests.
            frame = (JFrame) Arrays.stream(Frame.getFrames()).filter(Frame::isShowing).findFirst().get();
            applet = all(frame, AppletRiemann.class).get(0);
            control = all(applet, PanelIntegrationControl.class).get(0);
            options = all(applet, PanelOptions.class).get(0);
            // MathPanel2D adds its status label in its constructor, which makes it the first
            // JLabel found under the plot panel.
            status = all(applet.mathpanel2d, JLabel.class).get(0);
        });
    }

    @AfterEach
    void close() throws Exception {
        // Disposing hides the frame, so the next test's isShowing filter finds only its own frame.
        onEdt(() -> frame.dispose());
    }

    @Test
    void startShowsPlotAndTabs() throws Exception {
        onEdt(() -> {
            assertEquals(Messages.getString("AppletRiemann.0"), frame.getTitle());
            BorderLayout layout = (BorderLayout) applet.getContentPane().getLayout();
            assertSame(applet.mathpanel2d, layout.getLayoutComponent(BorderLayout.CENTER));
            JTabbedPane tabs = all(applet, JTabbedPane.class).get(0);
            assertEquals(2, tabs.getTabCount());
            assertEquals(1, all(tabs.getComponentAt(0), PanelLoadExample.class).size());
            assertSame(options, all(tabs.getComponentAt(1), PanelOptions.class).get(0));
            assertEquals("5", control.textsize.getText());
            // Messages.getString returns a missing key as !key!, so a "!" in any label points to a
            // missing bundle entry.
            for (JLabel label : all(applet, JLabel.class))
                assertFalse(label.getText().contains("!"), label.getText());
        });
    }

    @Test
    void loadExampleFillsFieldsWithoutComputing() throws Exception {
        onEdt(() -> {
            PanelLoadExample examples = all(applet, PanelLoadExample.class).get(0);
            // Selects the second example; the button is child 1 because PanelLoadExample adds the
            // combo box first and the button second.
            all(examples, JComboBox.class).get(0).setSelectedIndex(1);
            ((JButton) examples.getComponent(1)).doClick();
            PanelFunction1D panel = control.panelfunction;
            assertEquals("x^3+3*x^2-2", panel.getFunctionField().getText());
            assertEquals("[-3,2]", panel.getIntervalField().getText());
            // Stays hidden because loading an example only fills text fields.
            assertFalse(applet.riemannvis.isVisible());
        });
    }

    @Test
    void inputErrorsAreReportedAndLeaveTheSum() throws Exception {
        onEdt(() -> {
            // A valid input first sets the sum and the output text that every bad input below must
            // leave unchanged.
            input("sin(x)", "[0,1]", "5");
            double sum = applet.riemannvis.getSum();
            String output = applet.paneloutput.labelsum.getText();
            // Each row spoils one input of the valid sin(x), [0,1], 5: an unfinished expression, a
            // text that is no interval, an interval with a above b, a size that is no number and a
            // size of 501. The last row keeps all fields well formed but uses 1/x, which the test
            // also expects to be reported.
            String[][] bad = {{"sin(", "[0,1]", "5"}, {"sin(x)", "abc", "5"}, {"sin(x)", "[2,1]", "5"},
                              {"sin(x)", "[0,1]", "x"}, {"sin(x)", "[0,1]", "501"},
                              {"1/x", "[0,1]", "5"}};
            for (String[] in : bad) {
                input(in[0], in[1], in[2]);
                // Red is the colour reportError sets.
                assertEquals(Color.red, status.getForeground(), Arrays.toString(in));
                assertFalse(status.getText().isBlank());
                assertEquals(sum, applet.riemannvis.getSum());
                assertEquals(output, applet.paneloutput.labelsum.getText());
            }
            input("x^2", "[0,3]", "4");
            assertEquals(Messages.getString("PanelIntegrationControl.0"), status.getText());
            // The integral of x^2 over [0,3] is 27/3 = 9.
            assertEquals(9.0, applet.paneloutput.exactvalue, 1e-9);
        });
    }

    @Test
    void computeShowsMidpointSumExactValueAndError() throws Exception {
        onEdt(() -> {
            options.checkrandom.doClick();
            input("sin(x)", "[0,1]", "2");
            assertTrue(applet.riemannvis.isVisible());
            // Halves of [0,1] valued at 0.25 and 0.75 give 0.5·sin 0.25 + 0.5·sin 0.75 ≈ 0.46452.
            // The exact value is 1 - cos 1 ≈ 0.45970, which differs from the sum by about 0.00482.
            assertOutput(2, "0.4645213596");
            assertTrue(applet.paneloutput.labelexact.getText().endsWith("0.4596976941"));
            assertTrue(applet.paneloutput.labelerror.getText().endsWith("0.0048236655"));
            assertEquals(Color.black, status.getForeground());
        });
    }

    @Test
    void optionsSwitchColourAndEditing() throws Exception {
        onEdt(() -> {
            options.checkrandom.doClick();
            input("x^3+3*x^2-2", "[-3,2]", "5");
            // the rectangle on [-1,0] lies under the axis: f(-0.5) < 0
            int before = pixel(-0.75, -0.5);
            options.checkcolor.doClick();
            assertNotEquals(before, pixel(-0.75, -0.5));

            options.checkenable.doClick();
            // After the first toggle, a right click is expected to leave 5 parts; after the second
            // toggle, the same click adds one, giving 6.
            mouse(MouseEvent.MOUSE_CLICKED, -0.75, MouseEvent.BUTTON3);
            assertOutput(5, applet.paneloutput.format.format(applet.riemannvis.getSum()));
            options.checkenable.doClick();
            mouse(MouseEvent.MOUSE_CLICKED, -0.75, MouseEvent.BUTTON3);
            assertOutput(6, applet.paneloutput.format.format(applet.riemannvis.getSum()));
        });
    }

    @Test
    void mouseDragsAddsAndRemovesSubdivisions() throws Exception {
        onEdt(() -> {
            options.checkrandom.doClick();
            input("sin(x)", "[0,1]", "2");
            Scene2D scene = applet.mathpanel2d.getScene2d();

            // The press lands on 0.5, the point between the two halves, and the drag moves it to
            // 0.6.
            mouse(MouseEvent.MOUSE_PRESSED, 0.5, MouseEvent.BUTTON1);
            mouse(MouseEvent.MOUSE_DRAGGED, 0.6, MouseEvent.BUTTON1);
            mouse(MouseEvent.MOUSE_RELEASED, 0.6, MouseEvent.BUTTON1);
            // The drag stores pixelToX of the pointer's pixel, so the expected point is 0.6 after
            // a pixel round trip, not exactly 0.6.
            double x = scene.pixelToX(scene.xToPixel(0.6));
            // The widths become x and 1 - x, while the sample values stay sin 0.25 and sin 0.75.
            assertSum(2, x * Math.sin(0.25) + (1 - x) * Math.sin(0.75));

            mouse(MouseEvent.MOUSE_CLICKED, 0.9, MouseEvent.BUTTON3);
            double t = scene.pixelToX(scene.xToPixel(0.9));
            // The right click at t splits off [t,1], whose value is taken at its midpoint m.
            double m = 0.5 * (t + 1);
            assertSum(3, x * Math.sin(0.25) + (t - x) * Math.sin(0.75) + (1 - t) * Math.sin(m));

            // A middle click at t removes that point again, so [x,1] is expected to take the value
            // sin m.
            mouse(MouseEvent.MOUSE_CLICKED, t, MouseEvent.BUTTON2);
            assertSum(2, x * Math.sin(0.25) + (1 - x) * Math.sin(m));
        });
    }

    void input(String function, String interval, String n) {
        control.panelfunction.getFunctionField().setText(function);
        control.panelfunction.getIntervalField().setText(interval);
        control.textsize.setText(n);
        // Notifies the size field's action listeners as pressing Enter would; the tests rely on
        // this to run the computation.
        control.textsize.postActionEvent();
    }

    // a mouse event with the given button at x on the x axis
    void mouse(int id, double x, int button) {
        Scene2D scene = applet.mathpanel2d.getScene2d();
        // The button mask comes from getMaskForButton, and the y pixel is the row of the x axis,
        // where the subdivision points lie.
        applet.mathpanel2d.dispatchEvent(new MouseEvent(applet.mathpanel2d, id, 0, InputEvent.getMaskForButton(button),
                                                        scene.xToPixel(x), scene.yToPixel(0), 1, false, button));
    }

    int pixel(double x, double y) {
        BufferedImage image = new BufferedImage(applet.mathpanel2d.getWidth(), applet.mathpanel2d.getHeight(), BufferedImage.TYPE_INT_RGB);
        // Painting into an image of its own makes the colour read independent of what the screen
        // shows.
        applet.mathpanel2d.paint(image.getGraphics());
        Scene2D scene = applet.mathpanel2d.getScene2d();
        return image.getRGB(scene.xToPixel(x), scene.yToPixel(y));
    }

    void assertSum(int n, double sum) {
        assertEquals(sum, applet.riemannvis.getSum(), 1e-12);
        assertOutput(n, applet.paneloutput.format.format(sum));
    }

    void assertOutput(int n, String sum) {
        // The subdivision label ends with "</font>" followed by the count, so the count is matched
        // right after that tag.
        assertTrue(applet.paneloutput.labelsubdiv.getText().endsWith("</font>" + n));
        assertTrue(applet.paneloutput.labelsum.getText().endsWith(sum), applet.paneloutput.labelsum.getText());
    }

    /**
     * Collects depth-first, c itself before its children in component order, so get(0) is the
     * first match in that order.
     */
    static <T> List<T> all(Component c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(c))
            found.add(type.cast(c));
        if (c instanceof Container container)
            for (Component child : container.getComponents())
                found.addAll(all(child, type));
        return found;
    }

    static void onEdt(Runnable r) throws Exception {
        try {
            // invokeAndWait blocks until r has run and wraps anything r throws in an
            // InvocationTargetException.
            SwingUtilities.invokeAndWait(r);
        } catch (InvocationTargetException e) {
            // An AssertionError is an Error, so it is rethrown unwrapped and JUnit reports the
            // failed assertion itself.
            if (e.getCause() instanceof Error error)
                throw error;
            throw e;
        }
    }
}
