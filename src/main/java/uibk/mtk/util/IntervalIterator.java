package uibk.mtk.util;

import uibk.mtk.math.Interval;

/**
 * Runs through count equally spaced values from a to b, both included (count at least 2).
 */
public class IntervalIterator {

    private final Interval interval;
    private final int count;
    private int i = 0;

    public IntervalIterator(Interval interval, int count) {
        this.interval = interval;
        this.count = count;
    }

    public boolean hasNext() {
        return i < count;
    }

    public double nextdouble() {
        double t = interval.a + i * interval.getLength() / (count - 1);
        i++;
        return t;
    }
}
