package org.bouncycastle.pqc.crypto.sqisign;

import java.math.BigInteger;

/**
 * Arithmetic in GF(p^2) with i^2 = -1, for a prime p = 3 mod 4. Outputs may alias inputs; masks
 * are 0 or all ones.
 */
final class Fp2Field
{
    final BigInteger p;

    Fp2Field(BigInteger p)
    {
        this.p = p;
    }

    private void put(Fp2 out, BigInteger re, BigInteger im)
    {
        out.re = re.mod(p);
        out.im = im.mod(p);
    }

    void fp2Add(Fp2 out, Fp2 a, Fp2 b)
    {
        put(out, a.re.add(b.re), a.im.add(b.im));
    }

    void fp2Sub(Fp2 out, Fp2 a, Fp2 b)
    {
        put(out, a.re.subtract(b.re), a.im.subtract(b.im));
    }

    void fp2Mul(Fp2 out, Fp2 a, Fp2 b)
    {
        put(out, a.re.multiply(b.re).subtract(a.im.multiply(b.im)), a.re.multiply(b.im).add(a.im.multiply(b.re)));
    }

    void fp2Sqr(Fp2 out, Fp2 a)
    {
        fp2Mul(out, a, a);
    }

    void fp2Neg(Fp2 out, Fp2 a)
    {
        put(out, a.re.negate(), a.im.negate());
    }

    void fp2Copy(Fp2 dst, Fp2 src)
    {
        dst.re = src.re;
        dst.im = src.im;
    }

    void fp2SetZero(Fp2 a)
    {
        a.re = BigInteger.ZERO;
        a.im = BigInteger.ZERO;
    }

    void fp2SetOne(Fp2 a)
    {
        a.re = BigInteger.ONE;
        a.im = BigInteger.ZERO;
    }

    /** All ones when a = 0, else 0. */
    int fp2IsZero(Fp2 a)
    {
        return a.re.signum() == 0 && a.im.signum() == 0 ? -1 : 0;
    }

    /** out = i * in when ctl is 1, out = -i * in when ctl is 0. */
    void fp2MulByI(Fp2 out, Fp2 in, int ctl)
    {
        if (ctl != 0)
        {
            put(out, in.im.negate(), in.re);
        }
        else
        {
            put(out, in.im, in.re.negate());
        }
    }

    /** out = b when mask is all ones, else a. */
    void fp2Select(Fp2 out, Fp2 a, Fp2 b, int mask)
    {
        fp2Copy(out, mask != 0 ? b : a);
    }

    void fp2Cswap(Fp2 a, Fp2 b, int mask)
    {
        if (mask != 0)
        {
            Fp2 t = new Fp2();
            fp2Copy(t, a);
            fp2Copy(a, b);
            fp2Copy(b, t);
        }
    }

    /** Inverts the first n entries in place with one inversion (Montgomery's trick); 0 stays 0. */
    void fp2BatchedInv(Fp2[] a, int n)
    {
        Fp2[] prefix = new Fp2[n];
        Fp2 acc = new Fp2();
        fp2SetOne(acc);
        for (int k = 0; k < n; k++)
        {
            prefix[k] = new Fp2();
            fp2Copy(prefix[k], acc);
            if (fp2IsZero(a[k]) == 0)
            {
                fp2Mul(acc, acc, a[k]);
            }
        }
        // 1 / (re + im i) = (re - im i) / (re^2 + im^2)
        BigInteger nrm = acc.re.pow(2).add(acc.im.pow(2)).modInverse(p);
        put(acc, acc.re.multiply(nrm), acc.im.negate().multiply(nrm));
        for (int k = n - 1; k >= 0; k--)
        {
            if (fp2IsZero(a[k]) == 0)
            {
                Fp2 inv = new Fp2();
                fp2Mul(inv, acc, prefix[k]);
                fp2Mul(acc, acc, a[k]);
                fp2Copy(a[k], inv);
            }
        }
    }
}
