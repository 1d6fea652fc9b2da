/*
 * Composite Gauss-Legendre quadrature. The roots and weights of the s-point Legendre rule on
 * [-1,1] are found by Newton iteration. The integration range is then split into n equal
 * subintervals, and the sum of weighted function values at the mapped knots is added up over all
 * of them.
 */
package uibk.mtk.math.integration;

import uibk.mtk.math.functions.Function1D;

public class GaussIntegration
{
    private static double EPS = 1e-11;

    private static void calcKnotsAndWeights(double a, double b, double knots[], double weights[], int s)
    {
        double xm = 0.5 * (b + a);
        double xl = 0.5 * (b - a);

        // Roots lie symmetric about the centre, so only m roots are iterated and each is mirrored;
        // for s = 5, m = 3 and the middle root i = 3 writes index 2 from both sides.
        int m = (s+1)/2; //only half of the weights must be computed

        for(int i = 1; i <= m; i++){
            // first guess for the roots (Tschebyshev Nullstellen)
            double z = Math.cos(Math.PI * (i - 0.25) / (s + 0.5));
            double z1 = 0.0;
            double pp;

            while (true) {
                double p1 = 1.0;
                double p2 = 0.0;
                // The three-term recurrence leaves P_s(z) in p1 and P_{s-1}(z) in p2.
                for(int j = 1; j <= s; j++) {
                    double p3 = p2;
                    p2 = p1;
                    p1 = ((2.0 * j - 1.0) * z * p2 - (j - 1.0) * p3) / j;
                    // p1 is now our new value
                    // p_s+1(z) = ((2s+1) * z * ps(z) - s * p_s-1(z))/(s+1)
                }
                // The derivative comes from P_s and P_{s-1} alone and serves both the Newton step
                // and the weight formula below.
                pp = s * (z * p1 - p2) / (z * z - 1.0);
                // pp ist p'_s(z)

                // newton
                z1 = z;
                z = z1 - p1 / pp;

                if (Math.abs(z - z1) <= EPS)
                    break;
            }

            knots[i-1] = xm - xl * z;
            knots[s-i] = xm + xl * z;
            weights[i-1] = 2.0 * xl / ((1.0 - z * z) * pp * pp);
            weights[s-i] = weights[i-1];
        }
    }

    public double quadrature(Function1D f, double lower, double upper, int s, int n)
    {
        double [] knots = new double[s];
        double [] weights = new double[s];

        calcKnotsAndWeights(-1.0, 1.0, knots, weights, s);

        double sum = 0.0;
        double tempsum = 0.0;

        // The width h is taken per subinterval; xplus and xminus are the midpoint and half-width
        // that map the [-1,1] knots onto [a,b].
        double h = (upper - lower)/ n;

        for ( int j = 0; j < n; ++j)
        {
            double a = lower + j*h;
            double b = lower + (j+1)*h;
            double xplus = 0.5 * (a + b);
            double xminus = 0.5 * (b - a);

            tempsum = 0.0;
            for (int i = 0; i < s; i++)
            {
                double dx = xminus * knots[i];
                tempsum += weights[i] * f.getValue(xplus + dx);
            }
            // Multiplying by the half-width accounts for the scaling of that linear map.
            tempsum *= xminus;

            sum += tempsum;
        }
        return sum;
    }
}
