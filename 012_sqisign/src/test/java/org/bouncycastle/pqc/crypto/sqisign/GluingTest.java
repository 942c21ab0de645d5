/*
 * Checks the gluing isogeny E0 x E0 -> theta against a brute-force reference in plain int
 * arithmetic over GF(47^2). The reference adds affine points and multiplies by small scalars to
 * find two points of 2-power order whose order-2 halves differ, then hands them to HdGluing as
 * x-only EcPoints with z = 1. Each test builds kernels from those two points and checks gluing
 * results only projectively, since theta coordinates are defined up to scaling.
 */
package org.bouncycastle.pqc.crypto.sqisign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import org.junit.Test;

/**
 * Gluing on E0 x E0, E0: y^2 = x^3 + x over GF(47^2), whose points form (Z/48)^2. Affine points
 * for the reference are {x, y} with coordinates {re, im}; null is the identity.
 */
public class GluingTest
{
    private static final int P = 47;

    private final Fp2Field gf = new Fp2Field(BigInteger.valueOf(P));
    private final EcArith ec = new EcArith(gf);
    private final HdGluing gluing = new HdGluing(gf, ec, new HdTheta(gf, ec));
    private final EcCurve e0 = new EcCurve(gf, new Fp2());
    private final ThetaCoupleCurve e0e0 = new ThetaCoupleCurve(e0, e0);

    /**
     * Product in GF(47^2) with i^2 = -1; inputs below 47 keep the int products far from overflow.
     */
    private static int[] mul(int[] a, int[] b)
    {
        return new int[]{Math.floorMod(a[0] * b[0] - a[1] * b[1], P), Math.floorMod(a[0] * b[1] + a[1] * b[0], P)};
    }

    /**
     * Computes a + s b per coordinate, so s = -1 gives subtraction.
     */
    private static int[] lin(int[] a, int s, int[] b)
    {
        return new int[]{Math.floorMod(a[0] + s * b[0], P), Math.floorMod(a[1] + s * b[1], P)};
    }

    private static int[] inv(int[] a)
    {
        // The inverse is the conjugate divided by the norm a0^2 + a1^2 mod 47; a zero input makes
        // modInverse throw.
        int n = BigInteger.valueOf((a[0] * a[0] + a[1] * a[1]) % P).modInverse(BigInteger.valueOf(P)).intValue();
        return new int[]{a[0] * n % P, Math.floorMod(-a[1] * n, P)};
    }

    private static int[][] add(int[][] p, int[][] q)
    {
        if (p == null || q == null)
        {
            return p == null ? q : p;
        }
        int[] l;
        if (p[0][0] == q[0][0] && p[0][1] == q[0][1])
        {
            // Equal x with a y-sum of zero means q = -p, which includes doubling a point with y =
            // 0, so the sum is the identity.
            if (lin(p[1], 1, q[1])[0] == 0 && lin(p[1], 1, q[1])[1] == 0)
            {
                return null;
            }
            // Tangent slope (3 x^2 + 1) / (2 y) of y^2 = x^3 + x.
            l = mul(lin(mul(new int[]{3, 0}, mul(p[0], p[0])), 1, new int[]{1, 0}), inv(lin(p[1], 1, p[1])));
        }
        else
        {
            l = mul(lin(q[1], -1, p[1]), inv(lin(q[0], -1, p[0])));
        }
        // Chord or tangent slope l gives x3 = l^2 - x1 - x2 and y3 = l (x1 - x3) - y1.
        int[] x = lin(lin(mul(l, l), -1, p[0]), -1, q[0]);
        return new int[][]{x, lin(mul(l, lin(p[0], -1, x)), -1, p[1])};
    }

    private static int[][] times(int k, int[][] p)
    {
        // k repeated additions; k = 0 returns null, the identity.
        int[][] r = null;
        for (int i = 0; i < k; i++)
        {
            r = add(r, p);
        }
        return r;
    }

    /** Two points of exact order `order` whose halves of order 2 differ. */
    private static int[][][] basis(int order)
    {
        // Scans all 47^4 (x, y) pairs. Since the group is (Z/48)^2 and order is a power of 2, c =
        // [48 / order] P has order dividing order, and a non-null half [order / 2] c means exactly
        // order; for order 8, c = [6] P and half = [4] c. Halves have order 2, so y = 0 and
        // comparing x tells them apart.
        int[][] r = null;
        for (int x0 = 0; x0 < P; x0++)
        {
            for (int x1 = 0; x1 < P; x1++)
            {
                int[] x = {x0, x1}, rhs = lin(mul(mul(x, x), x), 1, x);
                for (int y0 = 0; y0 < P; y0++)
                {
                    for (int y1 = 0; y1 < P; y1++)
                    {
                        int[] y = {y0, y1}, yy = mul(y, y);
                        if (yy[0] != rhs[0] || yy[1] != rhs[1])
                        {
                            continue;
                        }
                        int[][] c = times(48 / order, new int[][]{x, y});
                        int[][] half = times(order / 2, c);
                        if (c == null || half == null)
                        {
                            continue;
                        }
                        if (r == null)
                        {
                            r = c;
                        }
                        else if (times(order / 2, r)[0][0] != half[0][0] || times(order / 2, r)[0][1] != half[0][1])
                        {
                            return new int[][][]{r, c};
                        }
                    }
                }
            }
        }
        throw new IllegalStateException();
    }

    private EcPoint point(int[][] a)
    {
        EcPoint r = new EcPoint(gf);
        // null leaves the point as constructed; otherwise only x is kept, with z = 1, as the
        // x-only EcPoint expects.
        if (a != null)
        {
            r.x.re = BigInteger.valueOf(a[0][0]);
            r.x.im = BigInteger.valueOf(a[0][1]);
            gf.fp2SetOne(r.z);
        }
        return r;
    }

    private ThetaCouplePoint couple(int[][] a, int[][] b)
    {
        ThetaCouplePoint r = new ThetaCouplePoint(gf);
        EcPoint.copy(r.P1, point(a));
        EcPoint.copy(r.P2, point(b));
        return r;
    }

    private boolean projectivelyEqual(ThetaPoint a, ThetaPoint b)
    {
        // The points are proportional when every cross difference u_i v_j - u_j v_i is zero.
        Fp2[] u = {a.x, a.y, a.z, a.t}, v = {b.x, b.y, b.z, b.t};
        for (int i = 0; i < 4; i++)
        {
            for (int j = 0; j < 4; j++)
            {
                Fp2 l = new Fp2(), r = new Fp2();
                gf.fp2Mul(l, u[i], v[j]);
                gf.fp2Mul(r, u[j], v[i]);
                gf.fp2Sub(l, l, r);
                if (gf.fp2IsZero(l) == 0)
                {
                    return false;
                }
            }
        }
        return true;
    }

    @Test
    public void gluedImagesAreInvariantUnderTheKernel()
    {
        // kernel <(R, S), (S, R + S)>: isotropic, since e(R, S) e(S, R + S) = 1, and its 2-torsion
        // part is no automorphism's graph, so the codomain is not a product
        int[][][] b = basis(8);
        int[][] r = b[0], s = b[1], rs = add(r, s);
        ThetaCouplePoint k1 = couple(r, s), k2 = couple(s, rs);
        ThetaGluing phi = new ThetaGluing();
        assertTrue(gluing.compute(phi, e0e0, k1, k2, false, true));
        assertEquals(0, gf.fp2IsZero(phi.codomain.x));

        ThetaPoint image = new ThetaPoint(), moved = new ThetaPoint();
        assertTrue(gluing.evalPointSpecialCase(image, k1, phi, false));
        // the three nonzero kernel points of order 2: [4]K2, [4]K1, [4](K1 + K2)
        int[][][][] t = {{times(4, s), times(4, rs)}, {times(4, r), times(4, s)}, {times(4, rs), times(4, add(s, rs))}};
        for (int[][][] ti : t)
        {
            // Translating both components by an order-2 kernel point must give a projectively
            // equal image.
            assertTrue(gluing.evalPointSpecialCase(moved, couple(add(r, ti[0]), add(s, ti[1])), phi, false));
            assertTrue(projectivelyEqual(image, moved));
        }
        // a translate by a point of order 2 outside the kernel moves the image
        if (gluing.evalPointSpecialCase(moved, couple(add(r, times(4, s)), s), phi, false))
        {
            assertFalse(projectivelyEqual(image, moved));
        }
    }

    @Test
    public void gluingRejectsDegenerateKernels()
    {
        int[][][] b = basis(8);
        int[][] r = b[0], s = b[1];
        // equal halves on the first curve fail the 2-torsion check
        assertFalse(gluing.compute(new ThetaGluing(), e0e0, couple(r, s), couple(r, add(r, s)), false, true));
        // The same degenerate kernel passed through startChain must report FAILED instead of a
        // level.
        assertEquals(HdGluing.FAILED, gluing.startChain(new ThetaGluing(), new ThetaPoint[]{new ThetaPoint()},
            new ThetaPoint[]{new ThetaPoint()}, new ThetaPoint[0], new int[]{1}, 1, 0, e0e0, new ThetaCouplePoint[0],
            new ThetaKernelCouplePoints(couple(r, s), couple(r, add(r, s))), -1));
    }

    @Test
    public void randomKernelsGlueToTheSameCodomainWhenSwapped()
    {
        // kernels <(R, cR + dS), (S, gR + hS)> with ch - dg = -1 mod 8 are isotropic; [4](R + S) is
        // (0, 0), which every automorphism of E0 fixes, so a 2-torsion part moving it (c + g or d + h
        // even) is no automorphism's graph and the codomain is not a product
        int[][][] b = basis(8);
        java.util.Random rnd = new java.util.Random(21);
        for (int n = 0; n < 4;)
        {
            int c = rnd.nextInt(8), d = rnd.nextInt(8), g = rnd.nextInt(8), h = rnd.nextInt(8);
            // Keeps drawing until four kernels pass. For example c = 1, d = 1, g = 0, h = 7 gives
            // ch - dg = 7 and d + h = 8 even, so it is taken, while c = 1, d = 0, g = 0, h = 7 has
            // both sums odd and is skipped.
            if (Math.floorMod(c * h - d * g, 8) == 7 && ((c + g) & (d + h) & 1) == 0)
            {
                int[][] p2 = add(times(c, b[0]), times(d, b[1])), q2 = add(times(g, b[0]), times(h, b[1]));
                ThetaGluing phi = new ThetaGluing(), swapped = new ThetaGluing();
                assertTrue(gluing.compute(phi, e0e0, couple(b[0], p2), couple(b[1], q2), false, true));
                // Exchanging the roles of the two factors must leave the codomain unchanged up to
                // scaling.
                assertTrue(gluing.compute(swapped, e0e0, couple(p2, b[0]), couple(q2, b[1]), false, true));
                assertTrue(projectivelyEqual(phi.codomain, swapped.codomain));
                n++;
            }
        }
    }

    @Test
    public void startChainGluesAndEvaluatesTheChainPoints()
    {
        // kernel of order 16: the gluing uses [2]K, and images of the chain points are written
        int[][][] b = basis(16);
        int[][] r = b[0], s = b[1];
        ThetaPoint[] a = {new ThetaPoint(), new ThetaPoint()}, c = {new ThetaPoint(), new ThetaPoint()};
        int[] left = {2, 0};
        ThetaGluing phi = new ThetaGluing();
        int level = gluing.startChain(phi, a, c, new ThetaPoint[0], left, 2, 0, e0e0, new ThetaCouplePoint[0],
            new ThetaKernelCouplePoints(couple(r, s), couple(s, add(r, s))), -1);
        assertEquals(0, level);
        assertEquals(1, left[0]);
        assertEquals(1, left[1]);
        ThetaGluing direct = new ThetaGluing();
        // Gluing directly on the doubled kernel, of order 8, must reach the same codomain as
        // startChain.
        assertTrue(gluing.compute(direct, e0e0, couple(times(2, r), times(2, s)), couple(times(2, s), times(2, add(r, s))), false, true));
        assertTrue(projectivelyEqual(direct.codomain, phi.codomain));
        // The AND of the four zero flags is 0 as soon as any coordinate is nonzero, so a[0] must
        // not be all zero.
        assertEquals(0, gf.fp2IsZero(a[0].x) & gf.fp2IsZero(a[0].y) & gf.fp2IsZero(a[0].z) & gf.fp2IsZero(a[0].t));
    }

    @Test
    public void ladderDoublesAndKeepsTheDifference()
    {
        int[][][] b = basis(16);
        int[][] r = b[0], q = b[1];
        EcPoint res1 = new EcPoint(gf), res2 = new EcPoint(gf);
        // difference (P2 - P1) = q - r must have z = 1
        gluing.ladder(res1, res2, point(r), point(q), point(add(q, times(15, r))), 3, e0);
        assertTrue(ec.isEqual(res1, point(times(8, r))));
        assertTrue(ec.isEqual(res2, point(add(times(8, r), add(q, times(15, r))))));
    }
}
