/*
 * Holds its bounds as public fields; getLength is b - a, which is negative when b lies below a.
 */
package uibk.mtk.math;

/**
 * The closed interval [a,b].
 */
public class Interval {

    public double a;
    public double b;

    public Interval(double a, double b) {
        this.a = a;
        this.b = b;
    }

    public double getLength() {
        return b - a;
    }

    @Override
    public Object clone() {
        return new Interval(a, b);
    }
}
