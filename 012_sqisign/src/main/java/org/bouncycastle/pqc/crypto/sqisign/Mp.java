/*
 * Runs variable-time integer and number-theory routines on Ibz by passing BigInteger results
 * through Ibz.assign, which resets bitlen to the value's bit length plus one. Any bound declared
 * by set or setBound is therefore replaced by the next arithmetic result, while copy and swap move
 * the bound along. The randomized routines (sqrtModP, probabPrime, the interval samplers) draw
 * only from the given SQIsignPrng.Domain through below(n). The three constants are shared mutable
 * Ibz objects, so they must only be read, never passed as outputs.
 */
package org.bouncycastle.pqc.crypto.sqisign;

import java.math.BigInteger;

/**
 * Variable-time multiprecision arithmetic on {@link Ibz}. Outputs may alias inputs.
 */
final class Mp
{
    static final Ibz CONST_ZERO = constant(0);
    static final Ibz CONST_ONE = constant(1);
    static final Ibz CONST_TWO = constant(2);

    private static final BigInteger TWO = BigInteger.valueOf(2);

    Mp()
    {
    }

    private static Ibz constant(int v)
    {
        Ibz r = new Ibz();
        r.assign(BigInteger.valueOf(v));
        return r;
    }

    static boolean isOne(Ibz a)
    {
        return a.v.equals(BigInteger.ONE);
    }

    static boolean isZero(Ibz a)
    {
        return a.v.signum() == 0;
    }

    static boolean isEven(Ibz a)
    {
        return !a.v.testBit(0);
    }

    static boolean isOdd(Ibz a)
    {
        return a.v.testBit(0);
    }

    static int cmp(Ibz a, Ibz b)
    {
        return a.v.compareTo(b.v);
    }

    static int bitsize(Ibz a)
    {
        return a.v.bitLength();
    }

    /** Low 32 bits in two's complement. */
    static int get(Ibz a)
    {
        return a.v.intValue();
    }

    static int twoAdic(Ibz a)
    {
        // Zero has no lowest set bit, so it is given valuation 0.
        return a.v.signum() == 0 ? 0 : a.v.getLowestSetBit();
    }

    /** Legendre (Jacobi) symbol (a / p) for odd positive p. */
    static int legendre(Ibz a, Ibz p)
    {
        // Binary Jacobi algorithm: strip factors of two, then swap by reciprocity, keeping the
        // sign in t.
        BigInteger n = p.v;
        BigInteger x = a.v.mod(n);
        int t = 1;
        while (x.signum() != 0)
        {
            while (!x.testBit(0))
            {
                x = x.shiftRight(1);
                // Each halving flips the sign when n is 3 or 5 mod 8. Trace for a = 2, p = 7:
                // halving gives x = 1, and 7 mod 8 = 7 keeps t = 1; after the swap n = 1, so the
                // result is 1 (3^2 = 2 mod 7).
                int r = n.intValue() & 7;
                if (r == 3 || r == 5)
                {
                    t = -t;
                }
            }
            BigInteger s = x;
            x = n;
            n = s;
            // Reciprocity flips the sign only when both odd values are 3 mod 4.
            if ((x.intValue() & 3) == 3 && (n.intValue() & 3) == 3)
            {
                t = -t;
            }
            x = x.mod(n);
        }
        // The loop ends with x = 0 and n = gcd of the inputs, so n other than 1 means a shared
        // factor and symbol 0.
        return n.equals(BigInteger.ONE) ? t : 0;
    }

    void copy(Ibz dst, Ibz src)
    {
        dst.v = src.v;
        dst.bitlen = src.bitlen;
    }

    void set(Ibz x, int value, int bitBound)
    {
        x.v = BigInteger.valueOf(value);
        x.bitlen = Math.max(bitBound, x.v.bitLength() + 1);
    }

    /** Declares a bit bound for x; a bound below the value's size is widened to fit it. */
    void setBound(Ibz x, int bits)
    {
        // The bit length plus one leaves room for a sign bit.
        x.bitlen = Math.max(bits, x.v.bitLength() + 1);
    }

    void add(Ibz out, Ibz a, Ibz b)
    {
        out.assign(a.v.add(b.v));
    }

    void sub(Ibz out, Ibz a, Ibz b)
    {
        out.assign(a.v.subtract(b.v));
    }

    void mul(Ibz out, Ibz a, Ibz b)
    {
        out.assign(a.v.multiply(b.v));
    }

    void neg(Ibz out, Ibz a)
    {
        out.assign(a.v.negate());
    }

    /** Non-negative residue of a modulo m. */
    void mod(Ibz out, Ibz a, Ibz m)
    {
        out.assign(a.v.mod(m.v.abs()));
    }

    /** Truncating division: a = q*b + r with r of the sign of a. */
    void div(Ibz q, Ibz r, Ibz a, Ibz b)
    {
        // Example: a = -7, b = 2 gives q = -3 and r = -1.
        BigInteger[] qr = a.v.divideAndRemainder(b.v);
        q.assign(qr[0]);
        r.assign(qr[1]);
    }

    void div2exp(Ibz out, Ibz a, int e)
    {
        // shiftRight floors, so -3 shifted by 1 gives -2, not -1.
        out.assign(a.v.shiftRight(e));
    }

    void mul2exp(Ibz out, Ibz a, int e)
    {
        out.assign(a.v.shiftLeft(e));
    }

    void gcd(Ibz out, Ibz a, Ibz b)
    {
        out.assign(a.v.gcd(b.v));
    }

    /** g = gcd(a, b) = u*a + v*b. */
    void xgcd(Ibz g, Ibz u, Ibz v, Ibz a, Ibz b)
    {
        // Invariant: r0 = s0*a + t0*b and r1 = s1*a + t1*b. Trace for a = 3, b = 5 ends with g =
        // 1, u = 2, v = -1.
        BigInteger r0 = a.v, r1 = b.v, s0 = BigInteger.ONE, s1 = BigInteger.ZERO;
        BigInteger t0 = BigInteger.ZERO, t1 = BigInteger.ONE;
        while (r1.signum() != 0)
        {
            BigInteger q = r0.divide(r1);
            BigInteger t = r0.subtract(q.multiply(r1));
            r0 = r1;
            r1 = t;
            t = s0.subtract(q.multiply(s1));
            s0 = s1;
            s1 = t;
            t = t0.subtract(q.multiply(t1));
            t0 = t1;
            t1 = t;
        }
        // Truncating division with negative inputs can leave a negative gcd; negating all three
        // keeps the identity and makes g non-negative.
        if (r0.signum() < 0)
        {
            r0 = r0.negate();
            s0 = s0.negate();
            t0 = t0.negate();
        }
        g.assign(r0);
        u.assign(s0);
        v.assign(t0);
    }

    /** a^-1 mod m; 0 when a is not invertible. */
    void invmod(Ibz out, Ibz a, Ibz m)
    {
        BigInteger mm = m.v.abs();
        if (!a.v.gcd(mm).equals(BigInteger.ONE))
        {
            out.assign(BigInteger.ZERO);
            return;
        }
        // Modulus 1 gives 0 as the inverse, as every residue is 0.
        out.assign(mm.equals(BigInteger.ONE) ? BigInteger.ZERO : a.v.modInverse(mm));
    }

    /** out = x mod m1*m2 with x = a1 mod m1 and x = a2 mod m2 (coprime moduli). */
    void crt(Ibz out, Ibz a1, Ibz a2, Ibz m1, Ibz m2)
    {
        BigInteger n1 = m1.v, n2 = m2.v, m = n1.multiply(n2);
        // k makes a1 + n1*k equal to a2 mod n2. Example: a1 = 2, m1 = 3, a2 = 3, m2 = 5: the
        // inverse of 3 mod 5 is 2, k = 2, out = 8.
        BigInteger k = a2.v.subtract(a1.v).multiply(n1.modInverse(n2)).mod(n2);
        out.assign(a1.v.add(n1.multiply(k)).mod(m));
    }

    void sqrtFloor(Ibz out, Ibz a)
    {
        out.assign(a.v.sqrt());
    }

    /** A square root of a modulo the odd prime p (Tonelli-Shanks), a a square mod p. */
    void sqrtModP(Ibz out, Ibz a, Ibz p, SQIsignPrng.Domain prng)
    {
        BigInteger pp = p.v, x = a.v.mod(pp);
        if (x.signum() == 0)
        {
            out.assign(x);
            return;
        }
        // Writes p - 1 as q * 2^s with q odd.
        BigInteger q = pp.subtract(BigInteger.ONE);
        int s = q.getLowestSetBit();
        q = q.shiftRight(s);
        Ibz z = new Ibz();
        do
        {
            z.assign(prng.below(pp));
        }
        while (legendre(z, p) != -1);
        // Invariant r^2 = x * t. For p = 3 mod 4, s = 1 and t = 1 for a square, so r = x^((p+1)/4)
        // with no loop.
        BigInteger c = z.v.modPow(q, pp), r = x.modPow(q.add(BigInteger.ONE).shiftRight(1), pp);
        BigInteger t = x.modPow(q, pp);
        int m = s;
        while (!t.equals(BigInteger.ONE))
        {
            int i = 0;
            BigInteger t2 = t;
            // i is the least exponent with t^(2^i) = 1.
            while (!t2.equals(BigInteger.ONE))
            {
                t2 = t2.multiply(t2).mod(pp);
                i++;
            }
            BigInteger b = c;
            for (int j = 0; j < m - i - 1; j++)
            {
                b = b.multiply(b).mod(pp);
            }
            r = r.multiply(b).mod(pp);
            c = b.multiply(b).mod(pp);
            t = t.multiply(c).mod(pp);
            m = i;
        }
        out.assign(r);
    }

    void swap(Ibz a, Ibz b)
    {
        BigInteger v = a.v;
        int l = a.bitlen;
        a.v = b.v;
        a.bitlen = b.bitlen;
        b.v = v;
        b.bitlen = l;
    }

    /** True when d divides a. */
    boolean divides(Ibz a, Ibz d)
    {
        return d.v.signum() == 0 ? a.v.signum() == 0 : a.v.mod(d.v.abs()).signum() == 0;
    }

    /** Miller-Rabin with iters random bases drawn from the domain. */
    boolean probabPrime(Ibz n, int iters, SQIsignPrng.Domain prng)
    {
        BigInteger m = n.v;
        if (m.compareTo(TWO) < 0)
        {
            return false;
        }
        if (m.compareTo(BigInteger.valueOf(4)) < 0)
        {
            return true;
        }
        if (!m.testBit(0))
        {
            return false;
        }
        BigInteger m1 = m.subtract(BigInteger.ONE);
        int s = m1.getLowestSetBit();
        BigInteger d = m1.shiftRight(s);
        for (int k = 0; k < iters; k++)
        {
            // The base is drawn from [2, m-2]; for m = 5 it is 2 or 3.
            BigInteger a = prng.below(m.subtract(BigInteger.valueOf(3))).add(TWO);
            BigInteger x = a.modPow(d, m);
            if (x.equals(BigInteger.ONE) || x.equals(m1))
            {
                continue;
            }
            boolean witness = true;
            for (int r = 1; r < s && witness; r++)
            {
                x = x.multiply(x).mod(m);
                // Reaching m - 1 within s - 1 squarings clears the witness.
                witness = !x.equals(m1);
            }
            if (witness)
            {
                return false;
            }
        }
        return true;
    }

    /** Uniform in [lo, hi]. */
    void randInterval(Ibz out, Ibz lo, Ibz hi, SQIsignPrng.Domain prng)
    {
        out.assign(lo.v.add(prng.below(hi.v.subtract(lo.v).add(BigInteger.ONE))));
    }

    /** Uniform in [-m, m]. */
    void randIntervalMinmM(Ibz out, int m, SQIsignPrng.Domain prng)
    {
        // Example m = 3: below(7) gives 0..6, shifted to -3..3.
        out.assign(prng.below(BigInteger.valueOf(2L * m + 1)).subtract(BigInteger.valueOf(m)));
    }
}
