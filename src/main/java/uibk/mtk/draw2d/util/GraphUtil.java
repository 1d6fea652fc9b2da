package uibk.mtk.draw2d.util;

import uibk.mtk.math.Interval;
import uibk.mtk.math.functions.Function1D;
import uibk.mtk.util.IntervalIterator;

/**
 * Points of function graphs.
 */
public class GraphUtil {

	//n points {x, f(x)}, equally spaced from a to b
	public static double[][] compute(Function1D f, double a, double b, int n) {
		double[][] points = new double[n][];
		IntervalIterator it = new IntervalIterator(new Interval(a, b), n);
		for (int i = 0; it.hasNext(); i++) {
			double x = it.nextdouble();
			points[i] = new double[] {x, f.getValue(x)};
		}
		return points;
	}
}
