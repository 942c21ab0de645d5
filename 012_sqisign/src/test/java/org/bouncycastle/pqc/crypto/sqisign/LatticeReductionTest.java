/*
 * Tests the two- and four-dimensional lattice reduction routines against plain BigInteger checks.
 * A reduced 2x2 basis must span the same lattice, with ordered, size-reduced columns, and a
 * rank-one input must give one zero column. The partial Euclid step must write a prime q ≡ 1 mod 4
 * as a sum of two squares, and the four-dimensional dual reduction must be a unimodular change of
 * basis that shrinks the orthogonality defect. All tests share one QuatTestSupport whose Random is
 * seeded with 7, so the random inputs repeat from run to run.
 */
package org.bouncycastle.pqc.crypto.sqisign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import org.junit.Test;

public class LatticeReductionTest
{
    /**
     * One fixture per test instance; its fixed seed makes every random size and prime below the
     * same on each run.
     */
    private final QuatTestSupport s = new QuatTestSupport();

    private static BigInteger det2(Ibz[][] m)
    {
        // The 2x2 determinant ad - bc; its absolute value is the covolume of the lattice spanned
        // by the columns.
        return m[0][0].v.multiply(m[1][1].v).subtract(m[0][1].v.multiply(m[1][0].v));
    }

    /** Coordinates of column j of w on the columns of m, which must be integers. */
    private static void assertInLattice(Ibz[][] m, Ibz[][] w, int j)
    {
        // Solves m (a/d, b/d) = w column j by Cramer's rule; the column lies in the lattice
        // exactly when d divides both numerators. Example: m = diag(2, 3), column (4, 3) gives d =
        // 6, a = 12, b = 6, so the coordinates are (2, 1). A singular m makes mod throw.
        BigInteger d = det2(m);
        BigInteger a = m[1][1].v.multiply(w[0][j].v).subtract(m[0][1].v.multiply(w[1][j].v));
        BigInteger b = m[0][0].v.multiply(w[1][j].v).subtract(m[1][0].v.multiply(w[0][j].v));
        // BigInteger.mod needs a positive modulus, hence the abs on a determinant that may be
        // negative.
        assertEquals(BigInteger.ZERO, a.mod(d.abs()));
        assertEquals(BigInteger.ZERO, b.mod(d.abs()));
    }

    @Test
    public void dim2ReductionKeepsTheLatticeAndReducesIt()
    {
        for (int t = 0; t < 4; t++)
        {
            Ibz[][] m = Ibz.mat(2, 2), w = Ibz.mat(2, 2);
            // setBit fixes the top bits, so m[0][0] has exactly 120 bits and m[1][1] exactly 12;
            // neither can be zero.
            m[0][0].assign(new BigInteger(120, s.rnd).setBit(119));
            m[0][1].assign(new BigInteger(118, s.rnd));
            m[1][1].assign(new BigInteger(12, s.rnd).setBit(11));
            s.lll2.shortBasis(w, m, 122);
            // With both columns of w in the lattice of m (checked next), an equal absolute
            // determinant means w spans all of it, not a sublattice.
            assertEquals(det2(m).abs(), det2(w).abs());
            assertInLattice(m, w, 0);
            assertInLattice(m, w, 1);
            BigInteger n0 = w[0][0].v.pow(2).add(w[1][0].v.pow(2));
            BigInteger n1 = w[0][1].v.pow(2).add(w[1][1].v.pow(2));
            BigInteger dot = w[0][0].v.multiply(w[0][1].v).add(w[1][0].v.multiply(w[1][1].v));
            // The first column must be the shorter one, and twice the absolute dot product must be
            // at most its squared norm, which is the size-reduction condition.
            assertTrue(n0.compareTo(n1) <= 0);
            assertTrue(dot.abs().shiftLeft(1).compareTo(n0) <= 0);
        }
    }

    @Test
    public void dim2ReductionOfARankOneInput()
    {
        // the columns (6, 0) and (4, 0) span 2Z x 0: the result is the zero vector and (+-2, 0)
        Ibz[][] m = Ibz.mat(2, 2), w = Ibz.mat(2, 2);
        m[0][0].assign(BigInteger.valueOf(6));
        m[0][1].assign(BigInteger.valueOf(4));
        // Both columns lie on the x-axis, so det(m) is zero and assertInLattice cannot be used
        // here.
        s.lll2.shortBasis(w, m, 8);
        assertEquals(BigInteger.ZERO, w[0][0].v);
        assertEquals(BigInteger.ZERO, w[1][0].v);
        // Only the absolute value is fixed, since either sign of gcd(6, 4) = 2 spans the same
        // lattice.
        assertEquals(BigInteger.valueOf(2), w[0][1].v.abs());
        assertEquals(BigInteger.ZERO, w[1][1].v);
    }

    @Test
    public void partialEuclidWritesAPrimeAsASumOfTwoSquares()
    {
        BigInteger q = BigInteger.probablePrime(128, s.rnd);
        // The low two bits of intValue are those of q, so this redraws until q ≡ 1 mod 4, the
        // primes that are sums of two squares.
        while ((q.intValue() & 3) != 1)
        {
            q = BigInteger.probablePrime(128, s.rnd);
        }
        Ibz x = new Ibz(), y = new Ibz(), r = new Ibz();
        // a square root of -1 mod q, from cornacchiaPrime's solution x / y
        assertTrue(s.arith.cornacchiaPrime(x, y, QuatTestSupport.ibz(q)));
        // From x^2 + y^2 = q, x^2 ≡ -y^2 mod q, so r = x / y mod q squares to -1; y is nonzero mod
        // q because q is not a square.
        r.assign(x.v.multiply(y.v.modInverse(q)).mod(q));
        Ibz a = new Ibz(), b = new Ibz();
        // sumOfSquares gets only q and the root r, so the assertion checks that it rebuilds a
        // decomposition on its own.
        s.lll2.sumOfSquares(a, b, QuatTestSupport.ibz(q), r);
        assertEquals(q, a.v.pow(2).add(b.v.pow(2)));
    }

    @Test
    public void dim4DualReductionGivesAUnimodularChangeToAReducedBasis()
    {
        QuatIdeal i1 = s.randomPrimeIdeal(40), i2 = s.randomPrimeIdeal(30);
        QuatLattice in = new QuatLattice(), out = new QuatLattice();
        s.ideals.mulO0(in, i1, i2);
        // The first config value is set two bits above the bit length of the product lattice's
        // first basis entry.
        LllDim4 lll4 = new LllDim4(40, new LllConfig(in.basis[0][0].v.bitLength() + 2, s.p.bitLength()));
        Ibz[] norms = Ibz.vec(4);
        Ibz[][] r = Ibz.mat(4, 4);
        lll4.dualReduceIdeal(out, norms, r, in, QuatTestSupport.ibz(s.p));
        // The reduction may change the basis but not the common denominator.
        assertEquals(in.denom.v, out.denom.v);
        BigInteger[][] rr = new BigInteger[4][4], b = new BigInteger[4][4];
        // Checks out = in * r entry by entry and copies the input basis into b for det4.
        for (int i = 0; i < 4; i++)
        {
            for (int j = 0; j < 4; j++)
            {
                rr[i][j] = r[i][j].v;
                BigInteger sum = BigInteger.ZERO;
                for (int l = 0; l < 4; l++)
                {
                    sum = sum.add(in.basis[i][l].v.multiply(r[l][j].v));
                }
                assertEquals(sum, out.basis[i][j].v);
                b[i][j] = in.basis[i][j].v;
            }
        }
        // An integer change of basis with determinant ±1 is invertible over the integers, so out
        // spans the same lattice as in.
        assertEquals(BigInteger.ONE, det4(rr).abs());
        // orthogonality defect: prod nrd(columns) / covolume^2 stays small after reduction
        BigInteger prod = BigInteger.ONE, before = BigInteger.ONE;
        for (int j = 0; j < 4; j++)
        {
            // Multiplies the numerators of the reduced norms of the four columns, after and before
            // reduction.
            prod = prod.multiply(s.nrd(QuatTestSupport.column(out, j))[0]);
            before = before.multiply(s.nrd(QuatTestSupport.column(in, j))[0]);
        }
        // Scales the squared determinant of the input basis by p^2 and divides by denom^8, two
        // factors of the denominator for each of the four columns.
        BigInteger gram = det4(b).pow(2).multiply(s.p.pow(2)).divide(in.denom.v.pow(8));
        // After reduction the ratio to gram fits in 8 bits, while before it exceeds 40, so the
        // reduction really shortened the basis.
        assertTrue(prod.divide(gram).bitLength() <= 8);
        assertTrue(before.divide(gram).bitLength() > 40);
    }

    /**
     * Expands along row 0: each entry m[0][c] times the 3x3 determinant of the rows below it with
     * column c removed, the sign alternating with c. The identity matrix gives 1.
     */
    private static BigInteger det4(BigInteger[][] m)
    {
        BigInteger d = BigInteger.ZERO;
        for (int c = 0; c < 4; c++)
        {
            BigInteger[][] minor = new BigInteger[3][3];
            for (int i = 1; i < 4; i++)
            {
                for (int j = 0, k = 0; j < 4; j++)
                {
                    if (j != c)
                    {
                        minor[i - 1][k++] = m[i][j];
                    }
                }
            }
            BigInteger m3 = minor[0][0].multiply(minor[1][1].multiply(minor[2][2]).subtract(minor[1][2].multiply(minor[2][1])))
                .subtract(minor[0][1].multiply(minor[1][0].multiply(minor[2][2]).subtract(minor[1][2].multiply(minor[2][0]))))
                .add(minor[0][2].multiply(minor[1][0].multiply(minor[2][1]).subtract(minor[1][1].multiply(minor[2][0]))));
            d = (c & 1) == 0 ? d.add(m[0][c].multiply(m3)) : d.subtract(m[0][c].multiply(m3));
        }
        return d;
    }
}
