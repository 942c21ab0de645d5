/*
 * Tests three limb-based modular arithmetic classes against BigInteger. Random operands below 2p
 * are split into n limbs of w bits, each operation runs once into a fresh array and once in place
 * over its first operand, and the results are checked mod p.
 */
package org.bouncycastle.pqc.crypto.sqisign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.util.Random;
import org.junit.Test;

public class FieldArithmeticTest
{
    private interface Op
    {
        void apply(int[] a, int[] b, int[] r);
    }

    private static int[] limbs(BigInteger v, int n, int w)
    {
        int[] r = new int[n];
        for (int i = 0; i < n; i++)
        {
            // Limb i takes bits i w up to i w + w - 1; for w = 28 the mask is 0x0FFFFFFF, and bits
            // above n w are dropped.
            r[i] = v.shiftRight(i * w).intValue() & ((1 << w) - 1);
        }
        return r;
    }

    private static BigInteger value(int[] a, int w)
    {
        BigInteger v = BigInteger.ZERO;
        for (int i = a.length - 1; i >= 0; i--)
        {
            // Sums a[i] times 2^(w i), so a limb wider than w bits still counts at its own weight.
            v = v.shiftLeft(w).add(BigInteger.valueOf(a[i]));
        }
        return v;
    }

    /** Checks mul = a b R^-1, add and sub mod p, results below 2p, also with r aliasing a. */
    private static void check(BigInteger p, int n, int w, Op mul, Op add, Op sub)
    {
        assertTrue(p.isProbablePrime(40));
        Random rnd = new Random(n);
        // R = 2^(n w) is the Montgomery radix, e.g. 2^336 for 12 limbs of 28 bits, so mul is
        // compared with a b R^-1 mod p.
        BigInteger rInv = BigInteger.ONE.shiftLeft(n * w).modInverse(p), twoP = p.shiftLeft(1);
        Op[] ops = {mul, add, sub};
        for (int t = 0; t < 200; t++)
        {
            // One bit more than p's length, reduced mod 2p, gives operands in [0, 2p), the range
            // the operations accept.
            BigInteger a = new BigInteger(p.bitLength() + 1, rnd).mod(twoP);
            BigInteger b = new BigInteger(p.bitLength() + 1, rnd).mod(twoP);
            BigInteger[] want = {a.multiply(b).multiply(rInv).mod(p), a.add(b).mod(p), a.subtract(b).mod(p)};
            for (int k = 0; k < 3; k++)
            {
                int[] x = limbs(a, n, w), r = new int[n];
                ops[k].apply(x, limbs(b, n, w), r);
                BigInteger got = value(r, w);
                assertTrue(got.compareTo(twoP) < 0);
                assertEquals(want[k], got.mod(p));
                // This call writes into x, which is also its first input, and must give the same
                // value as the separate output.
                ops[k].apply(x, limbs(b, n, w), x);
                assertEquals(got, value(x, w));
            }
        }
    }

    @Test
    public void arithmeticModulo3Times2To324Minus1()
    {
        check(BigInteger.valueOf(3).shiftLeft(324).subtract(BigInteger.ONE), 12, 28, FpP324::mul, FpP324::add, FpP324::sub);
    }

    @Test
    public void arithmeticModulo27Times2To500Minus1()
    {
        check(BigInteger.valueOf(27).shiftLeft(500).subtract(BigInteger.ONE), 18, 29, FpP500::mul, FpP500::add, FpP500::sub);
    }

    @Test
    public void arithmeticModulo17Times2To664Minus1()
    {
        check(BigInteger.valueOf(17).shiftLeft(664).subtract(BigInteger.ONE), 24, 28, FpP664::mul, FpP664::add, FpP664::sub);
    }
}
