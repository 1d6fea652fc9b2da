/*
 * Draws uniformly distributed random doubles between xmin and xmax. One variant returns n sorted
 * values and can pin the first and last to the bounds; the other returns a single value from
 * Math.random.
 */
package uibk.mtk.math;

import java.util.Arrays;
import java.util.Random;

public class RandomUtil {



    public static double[] rand(double xmin, double xmax, int n, boolean endpoints) {
        double[] numbers = new double[n];
        Random random = new Random();
        if (endpoints) {
            //Set x_min and x_max
            numbers[0] = xmin;
            // With endpoints, n must be at least 1: for n = 1 both writes hit index 0, so the
            // array holds only xmax.
            numbers[n - 1] = xmax;
            for (int i = 1; i < n - 1; i++) {
                numbers[i] = xmin + random.nextDouble() *(xmax - xmin);
            }
        } else {
            for (int i = 0; i < n; i++) {
            numbers[i] = xmin + random.nextDouble() *(xmax - xmin);
        }
        }

        Arrays.sort(numbers);
        return numbers;
    }


    public static double rand(double xmin, double xmax) {
        return xmin + Math.random() * (xmax-xmin);
    }



}
