/*
 * Computes with quaternions kept as four integer coordinates over one shared denominator, with p
 * read once at construction and k = ij, so k^2 = -p. Products, conjugates and scalar multiples
 * keep the unreduced denominator, whereas add reduces through normalize. The Gaussian-integer
 * helpers and Cornacchia find sums of two squares. The matrix and vector helpers compute into
 * temporaries before writing, so their outputs may alias their inputs.
 */
package org.bouncycastle.pqc.crypto.sqisign;

import java.math.BigInteger;

/**
 * Arithmetic in the quaternion algebra (-1, -p) and on small vectors and matrices of Ibz.
 * Outputs may alias inputs.
 */
final class QuatArith
{
    private final BigInteger p;

    QuatArith(Ibz p)
    {
        this.p = p.v;
    }

    // Elements.

    void elemSet(QuatAlgElem e, int denom, int c0, int c1, int c2, int c3)
    {
        e.denom.assign(BigInteger.valueOf(denom));
        vec4Set(e.coord, c0, c1, c2, c3);
    }

    void elemCopy(QuatAlgElem dst, QuatAlgElem src)
    {
        for (int i = 0; i < 4; i++)
        {
            // Shares the BigInteger and copies bitlen as well, which assign would recompute.
            dst.coord[i].v = src.coord[i].v;
            dst.coord[i].bitlen = src.coord[i].bitlen;
        }
        dst.denom.v = src.denom.v;
        dst.denom.bitlen = src.denom.bitlen;
    }

    /** Divides coordinates and denominator by their content and makes the denominator positive. */
    void normalize(QuatAlgElem e)
    {
        // Starting from the denominator, g is zero only when the denominator and every coordinate
        // are zero, and then the element is left as it is.
        BigInteger g = e.denom.v;
        for (int i = 0; i < 4; i++)
        {
            g = g.gcd(e.coord[i].v);
        }
        if (g.signum() == 0)
        {
            return;
        }
        if (e.denom.v.signum() < 0)
        {
            // Example: (2, 4, 0, 6) / -4 gives g = -2 and then (-1, -2, 0, -3) / 2.
            g = g.negate();
        }
        for (int i = 0; i < 4; i++)
        {
            e.coord[i].assign(e.coord[i].v.divide(g));
        }
        e.denom.assign(e.denom.v.divide(g));
    }

    void mul(QuatAlgElem out, QuatAlgElem a, QuatAlgElem b)
    {
        BigInteger a0 = a.coord[0].v, a1 = a.coord[1].v, a2 = a.coord[2].v, a3 = a.coord[3].v;
        BigInteger b0 = b.coord[0].v, b1 = b.coord[1].v, b2 = b.coord[2].v, b3 = b.coord[3].v;
        // The products follow i^2 = -1, j^2 = -p, jk = p i, ki = j and ij = k; for instance i
        // times j yields only r3 = 1.
        BigInteger r0 = a0.multiply(b0).subtract(a1.multiply(b1))
            .subtract(p.multiply(a2.multiply(b2).add(a3.multiply(b3))));
        BigInteger r1 = a0.multiply(b1).add(a1.multiply(b0))
            .add(p.multiply(a2.multiply(b3).subtract(a3.multiply(b2))));
        BigInteger r2 = a0.multiply(b2).add(a2.multiply(b0)).subtract(a1.multiply(b3)).add(a3.multiply(b1));
        BigInteger r3 = a0.multiply(b3).add(a3.multiply(b0)).add(a1.multiply(b2)).subtract(a2.multiply(b1));
        BigInteger d = a.denom.v.multiply(b.denom.v);
        out.coord[0].assign(r0);
        out.coord[1].assign(r1);
        out.coord[2].assign(r2);
        out.coord[3].assign(r3);
        out.denom.assign(d);
    }

    void add(QuatAlgElem out, QuatAlgElem a, QuatAlgElem b)
    {
        BigInteger da = a.denom.v, db = b.denom.v;
        for (int i = 0; i < 4; i++)
        {
            // Cross-multiplies onto the common denominator da*db; 1/2 + 1/3 in coordinate 0
            // becomes 5/6.
            out.coord[i].assign(a.coord[i].v.multiply(db).add(b.coord[i].v.multiply(da)));
        }
        out.denom.assign(da.multiply(db));
        normalize(out);
    }

    void conj(QuatAlgElem out, QuatAlgElem in)
    {
        // Each index is read before it is written, so out may be in.
        out.coord[0].assign(in.coord[0].v);
        for (int i = 1; i < 4; i++)
        {
            out.coord[i].assign(in.coord[i].v.negate());
        }
        out.denom.assign(in.denom.v);
    }

    /** Reduced norm as the fraction num / den in lowest terms. */
    void norm(Ibz num, Ibz den, QuatAlgElem e)
    {
        // Reduced norm c0^2 + c1^2 + p(c2^2 + c3^2) over denom^2. A zero element gives gcd(0, d) =
        // d, hence 0/1.
        BigInteger n = e.coord[0].v.pow(2).add(e.coord[1].v.pow(2))
            .add(p.multiply(e.coord[2].v.pow(2).add(e.coord[3].v.pow(2))));
        BigInteger d = e.denom.v.pow(2);
        BigInteger g = n.gcd(d);
        num.assign(n.divide(g));
        den.assign(d.divide(g));
    }

    void elemScalarMul(QuatAlgElem out, Ibz s, QuatAlgElem in)
    {
        for (int i = 0; i < 4; i++)
        {
            out.coord[i].assign(in.coord[i].v.multiply(s.v));
        }
        out.denom.assign(in.denom.v);
    }

    static boolean elemIsZero(QuatAlgElem e)
    {
        return vec4IsZero(e.coord);
    }

    // Gaussian integers, as pairs (re, im).

    void gaussianMul(Ibz[] out, Ibz[] a, Ibz[] b)
    {
        BigInteger re = a[0].v.multiply(b[0].v).subtract(a[1].v.multiply(b[1].v));
        BigInteger im = a[0].v.multiply(b[1].v).add(a[1].v.multiply(b[0].v));
        out[0].assign(re);
        out[1].assign(im);
    }

    /** A greatest common divisor in Z[i], by Euclid with rounded quotients. */
    void gaussianGcd(Ibz[] out, Ibz[] a, Ibz[] b)
    {
        // Rounding each quotient coordinate to nearest leaves N(r) at most N(y)/2, so the loop
        // ends. The result is fixed only up to a unit. Example: 5 and 1+2i give the quotient 1-2i,
        // remainder 0, result 1+2i.
        BigInteger x0 = a[0].v, x1 = a[1].v, y0 = b[0].v, y1 = b[1].v;
        while (y0.signum() != 0 || y1.signum() != 0)
        {
            BigInteger n = y0.pow(2).add(y1.pow(2));
            // x / y = x * conj(y) / |y|^2
            BigInteger q0 = round(x0.multiply(y0).add(x1.multiply(y1)), n);
            BigInteger q1 = round(x1.multiply(y0).subtract(x0.multiply(y1)), n);
            BigInteger r0 = x0.subtract(q0.multiply(y0).subtract(q1.multiply(y1)));
            BigInteger r1 = x1.subtract(q0.multiply(y1).add(q1.multiply(y0)));
            x0 = y0;
            x1 = y1;
            y0 = r0;
            y1 = r1;
        }
        out[0].assign(x0);
        out[1].assign(x1);
    }

    void sumTwoSquares(Ibz out, Ibz a, Ibz b)
    {
        out.assign(a.v.pow(2).add(b.v.pow(2)));
    }

    /** Nearest integer to a / b, halves rounded away from zero. */
    void roundedDiv(Ibz q, Ibz a, Ibz b)
    {
        q.assign(round(a.v, b.v));
    }

    private static BigInteger round(BigInteger a, BigInteger b)
    {
        // b is made positive first, so q = floor((2|a| + b) / 2b) rounds |a|/b with halves up.
        // Example: a = -5, b = 2 gives 12/4 = 3, returned as -3.
        if (b.signum() < 0)
        {
            a = a.negate();
            b = b.negate();
        }
        BigInteger twice = a.shiftLeft(1);
        BigInteger q = twice.abs().add(b).divide(b.shiftLeft(1));
        return a.signum() < 0 ? q.negate() : q;
    }

    /** Solves x^2 + y^2 = n for n = 2 or a prime n = 1 mod 4; false when there is no solution. */
    boolean cornacchiaPrime(Ibz x, Ibz y, Ibz n)
    {
        BigInteger m = n.v;
        if (m.equals(BigInteger.valueOf(2)))
        {
            x.assign(BigInteger.ONE);
            y.assign(BigInteger.ONE);
            return true;
        }
        // The probable-prime test rejects composites with high probability, and numbers not 1 mod
        // 4 have no solution.
        if (m.signum() <= 0 || (m.intValue() & 3) != 1 || !m.isProbablePrime(40))
        {
            return false;
        }
        // a square root of -1 from a non-residue c: c^((n-1)/4)
        BigInteger e = m.shiftRight(2), r = null;
        for (BigInteger c = BigInteger.valueOf(2); r == null; c = c.add(BigInteger.ONE))
        {
            BigInteger s = c.modPow(e, m);
            if (s.multiply(s).mod(m).equals(m.subtract(BigInteger.ONE)))
            {
                r = s;
            }
        }
        // Euclid on (n, r) stops at the first remainder not above floor(sqrt(n)). For n = 13, r =
        // 8: the sequence 8, 5, 3 stops at 3, then 13 - 9 = 4 = 2^2 gives x = 3, y = 2.
        BigInteger a = m, b = r, bound = m.sqrt();
        while (b.compareTo(bound) > 0)
        {
            BigInteger t = a.mod(b);
            a = b;
            b = t;
        }
        BigInteger rest = m.subtract(b.pow(2));
        BigInteger c = rest.sqrt();
        if (!c.pow(2).equals(rest))
        {
            return false;
        }
        x.assign(b);
        y.assign(c);
        return true;
    }

    // Vectors and matrices.

    void vec2Copy(Ibz[] dst, Ibz[] src)
    {
        dst[0].assign(src[0].v);
        dst[1].assign(src[1].v);
    }

    void vec2Set(Ibz[] v, int a, int b)
    {
        v[0].assign(BigInteger.valueOf(a));
        v[1].assign(BigInteger.valueOf(b));
    }

    void vec4Set(Ibz[] v, int a, int b, int c, int d)
    {
        int[] s = {a, b, c, d};
        for (int i = 0; i < 4; i++)
        {
            v[i].assign(BigInteger.valueOf(s[i]));
        }
    }

    void vec4Content(Ibz out, Ibz[] v)
    {
        // gcd with 0 returns the other value, so the content is 0 only for the zero vector.
        BigInteger g = BigInteger.ZERO;
        for (int i = 0; i < 4; i++)
        {
            g = g.gcd(v[i].v);
        }
        out.assign(g);
    }

    /** Exact division of each entry by s. */
    void vec4ScalarDiv(Ibz[] out, Ibz s, Ibz[] in)
    {
        for (int i = 0; i < 4; i++)
        {
            // divide truncates, so the result is exact only when s divides every entry, as with
            // the content.
            out[i].assign(in[i].v.divide(s.v));
        }
    }

    static boolean vec4IsZero(Ibz[] v)
    {
        for (int i = 0; i < 4; i++)
        {
            if (v[i].v.signum() != 0)
            {
                return false;
            }
        }
        return true;
    }

    void mat2x2Copy(Ibz[][] dst, Ibz[][] src)
    {
        for (int i = 0; i < 2; i++)
        {
            vec2Copy(dst[i], src[i]);
        }
    }

    /** out = m * v. */
    void mat2x2Eval(Ibz[] out, Ibz[][] m, Ibz[] v)
    {
        // Both rows are computed before writing, so out may be v.
        BigInteger r0 = m[0][0].v.multiply(v[0].v).add(m[0][1].v.multiply(v[1].v));
        BigInteger r1 = m[1][0].v.multiply(v[0].v).add(m[1][1].v.multiply(v[1].v));
        out[0].assign(r0);
        out[1].assign(r1);
    }

    /** out = a * b. */
    void mat2x2Mul(Ibz[][] out, Ibz[][] a, Ibz[][] b)
    {
        // Temporaries let out be a or b.
        BigInteger[][] r = new BigInteger[2][2];
        for (int i = 0; i < 2; i++)
        {
            for (int j = 0; j < 2; j++)
            {
                r[i][j] = a[i][0].v.multiply(b[0][j].v).add(a[i][1].v.multiply(b[1][j].v));
            }
        }
        for (int i = 0; i < 2; i++)
        {
            for (int j = 0; j < 2; j++)
            {
                out[i][j].assign(r[i][j]);
            }
        }
    }

    /** inv = adjugate of m and det = det(m), so m^-1 = inv / det. */
    void mat2x2InvWithDetAsDenom(Ibz[][] inv, Ibz det, Ibz[][] m)
    {
        BigInteger a = m[0][0].v, b = m[0][1].v, c = m[1][0].v, d = m[1][1].v;
        // All four entries are read first, so inv may be m. Example: [[2,1],[1,1]] gives det 1 and
        // inv [[1,-1],[-1,2]].
        det.assign(a.multiply(d).subtract(b.multiply(c)));
        inv[0][0].assign(d);
        inv[0][1].assign(b.negate());
        inv[1][0].assign(c.negate());
        inv[1][1].assign(a);
    }

    /** out = m * v. */
    void mat4x4Eval(Ibz[] out, Ibz[][] m, Ibz[] v)
    {
        // Accumulates into a separate array so out may be v.
        BigInteger[] r = new BigInteger[4];
        for (int i = 0; i < 4; i++)
        {
            r[i] = BigInteger.ZERO;
            for (int j = 0; j < 4; j++)
            {
                r[i] = r[i].add(m[i][j].v.multiply(v[j].v));
            }
        }
        for (int i = 0; i < 4; i++)
        {
            out[i].assign(r[i]);
        }
    }

    void mat4x4Identity(Ibz[][] m)
    {
        for (int i = 0; i < 4; i++)
        {
            for (int j = 0; j < 4; j++)
            {
                m[i][j].assign(i == j ? BigInteger.ONE : BigInteger.ZERO);
            }
        }
    }
}
