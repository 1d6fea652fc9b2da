package uibk.mtk.math.functions;

/**
 * A real function of one variable.
 */
public interface Function1D {

    double getValue(double x);
}
