/*
 * Tests toolkit pieces without a window: Gauss quadrature, sorted random numbers and the
 * coordinate mapping of a Scene2D on a panel that is sized but never shown.
 */
package uibk.mtk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import uibk.mtk.draw2d.base.MathPanel2D;
import uibk.mtk.draw2d.base.Scene2D;
import uibk.mtk.geom.CoordinateRect2D;
import uibk.mtk.math.RandomUtil;
import uibk.mtk.math.integration.GaussIntegration;

class ToolkitTest {

    @Test
    void gaussIntegratesSine() {
        // The integral of sin over [0, π] is cos 0 - cos π = 2.
        assertEquals(2.0, new GaussIntegration().quadrature(Math::sin, 0, Math.PI, 5, 30), 1e-10);
    }

    @Test
    void randomNumbersAreSortedAndKeepEndpoints() {
        // Six numbers from 2 to 5 are expected, with both ends kept and in ascending order.
        double[] numbers = RandomUtil.rand(2, 5, 6, true);
        assertEquals(2, numbers[0]);
        assertEquals(5, numbers[5]);
        for (int i = 1; i < numbers.length; i++)
            assertTrue(numbers[i - 1] <= numbers[i]);
    }

    @Test
    void sceneMapsBothWaysWidensAndKeepsZero() {
        MathPanel2D panel = new MathPanel2D();
        // setSize alone fixes getWidth and getHeight, which is all the scene reads.
        panel.setSize(120, 100);
        Scene2D scene = panel.getScene2d();
        scene.setRoundingPercent(10);
        scene.ensureZeroY(true);
        // x widened to [-1,11]; y taken to [0,4] for zero, then widened to [-0.4,4.4]
        scene.setLimits(new CoordinateRect2D(0, 10, 2, 4));
        assertEquals(0, scene.xToPixel(-1));
        assertEquals(120, scene.xToPixel(11));
        // 5 maps to pixel (5 + 1)/12·120 = 60, and 60 maps back to -1 + 60·12/120 = 5.
        assertEquals(5.0, scene.pixelToX(scene.xToPixel(5)), 1e-12);
        assertEquals(0, scene.yToPixel(4.4));
        assertEquals(100, scene.yToPixel(-0.4));
        // a zero height is opened to [-1,1] before widening
        scene.setLimits(new CoordinateRect2D(0, 1, 0, 0));
        // The height [-1,1] widened by 10% of 2 gives [-1.2,1.2], so y = 0 lands at 1.2/2.4·100 =
        // 50 and y = 1.2 at the top row.
        assertEquals(50, scene.yToPixel(0));
        assertEquals(0, scene.yToPixel(1.2));
    }
}
