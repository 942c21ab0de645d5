/*
 * Gives the same three field operations for a larger prime, as static routines that share no state
 * and write into a caller-supplied array r. mul runs a product-scanning multiplication with one
 * Montgomery reduction folded into each of its first eighteen columns, returning a*b/2^522 mod p.
 * add and sub do one subtraction or comparison against 2p and a masked, branch-free correction, so
 * their results can be fed straight back into mul. Inputs in [0, 2p) give outputs in [0, 2p).
 */
package org.bouncycastle.pqc.crypto.sqisign;

/*
 * Arithmetic modulo p = 27 * 2^500 - 1. Elements are 18 little-endian limbs of 29 bits;
 * mul is a Montgomery product using -p^{-1} mod 2^29 = 1.
 */
final class FpP500
{
    private FpP500() {}

    /**
     * All limbs are loaded into locals first, so r may alias a or b. Because 27*2^500 is a
     * multiple of 2^29, p is -1 mod 2^29 and the multiplier for column i is just its low digit
     * t_i. Adding t_i*p zeroes that digit and adds t_i*27*2^500. With 2^500 = 2^(29*17)*2^7, that
     * is t_i*0xD80 (27*128 = 3456) at limb i+17.
     */
    static void mul(int[] a, int[] b, int[] r)
    {
        long a0 = a[0], b0 = b[0], a1 = a[1], b1 = b[1], a2 = a[2], b2 = b[2];
        long a3 = a[3], b3 = b[3], a4 = a[4], b4 = b[4], a5 = a[5], b5 = b[5];
        long a6 = a[6], b6 = b[6], a7 = a[7], b7 = b[7], a8 = a[8], b8 = b[8];
        long a9 = a[9], b9 = b[9], a10 = a[10], b10 = b[10], a11 = a[11], b11 = b[11];
        long a12 = a[12], b12 = b[12], a13 = a[13], b13 = b[13], a14 = a[14], b14 = b[14];
        long a15 = a[15], b15 = b[15], a16 = a[16], b16 = b[16], a17 = a[17], b17 = b[17];

        // With limbs below 2^29, a column holds at most 18 products under 2^58 each, a term under
        // 2^41 and the carry, so c stays below 2^63; the unsigned shifts keep it non-negative.
        long c = 0L;
        c += a0 * b0; long t0 = c & 0x1FFFFFFFL; c >>>= 29;
        c += a0 * b1 + a1 * b0; long t1 = c & 0x1FFFFFFFL; c >>>= 29;
        c += a0 * b2 + a1 * b1 + a2 * b0; long t2 = c & 0x1FFFFFFFL; c >>>= 29;
        c += a0 * b3 + a1 * b2 + a2 * b1 + a3 * b0; long t3 = c & 0x1FFFFFFFL; c >>>= 29;
        c += a0 * b4 + a1 * b3 + a2 * b2 + a3 * b1 + a4 * b0; long t4 = c & 0x1FFFFFFFL; c >>>= 29;
        c += a0 * b5 + a1 * b4 + a2 * b3 + a3 * b2 + a4 * b1 + a5 * b0; long t5 = c & 0x1FFFFFFFL; c >>>= 29;
        c += a0 * b6 + a1 * b5 + a2 * b4 + a3 * b3 + a4 * b2 + a5 * b1 + a6 * b0; long t6 = c & 0x1FFFFFFFL; c >>>= 29;
        c += a0 * b7 + a1 * b6 + a2 * b5 + a3 * b4 + a4 * b3 + a5 * b2 + a6 * b1 + a7 * b0; long t7 = c & 0x1FFFFFFFL; c >>>= 29;
        c += a0 * b8 + a1 * b7 + a2 * b6 + a3 * b5 + a4 * b4 + a5 * b3 + a6 * b2 + a7 * b1 + a8 * b0; long t8 = c & 0x1FFFFFFFL; c >>>= 29;
        c += a0 * b9 + a1 * b8 + a2 * b7 + a3 * b6 + a4 * b5 + a5 * b4 + a6 * b3 + a7 * b2 + a8 * b1 + a9 * b0; long t9 = c & 0x1FFFFFFFL; c >>>= 29;
        c += a0 * b10 + a1 * b9 + a2 * b8 + a3 * b7 + a4 * b6 + a5 * b5 + a6 * b4 + a7 * b3 + a8 * b2 + a9 * b1 + a10 * b0; long t10 = c & 0x1FFFFFFFL; c >>>= 29;
        c += a0 * b11 + a1 * b10 + a2 * b9 + a3 * b8 + a4 * b7 + a5 * b6 + a6 * b5 + a7 * b4 + a8 * b3 + a9 * b2 + a10 * b1 + a11 * b0; long t11 = c & 0x1FFFFFFFL; c >>>= 29;
        c += a0 * b12 + a1 * b11 + a2 * b10 + a3 * b9 + a4 * b8 + a5 * b7 + a6 * b6 + a7 * b5 + a8 * b4 + a9 * b3 + a10 * b2 + a11 * b1 + a12 * b0; long t12 = c & 0x1FFFFFFFL; c >>>= 29;
        c += a0 * b13 + a1 * b12 + a2 * b11 + a3 * b10 + a4 * b9 + a5 * b8 + a6 * b7 + a7 * b6 + a8 * b5 + a9 * b4 + a10 * b3 + a11 * b2 + a12 * b1 + a13 * b0; long t13 = c & 0x1FFFFFFFL; c >>>= 29;
        c += a0 * b14 + a1 * b13 + a2 * b12 + a3 * b11 + a4 * b10 + a5 * b9 + a6 * b8 + a7 * b7 + a8 * b6 + a9 * b5 + a10 * b4 + a11 * b3 + a12 * b2 + a13 * b1 + a14 * b0; long t14 = c & 0x1FFFFFFFL; c >>>= 29;
        c += a0 * b15 + a1 * b14 + a2 * b13 + a3 * b12 + a4 * b11 + a5 * b10 + a6 * b9 + a7 * b8 + a8 * b7 + a9 * b6 + a10 * b5 + a11 * b4 + a12 * b3 + a13 * b2 + a14 * b1 + a15 * b0; long t15 = c & 0x1FFFFFFFL; c >>>= 29;
        c += a0 * b16 + a1 * b15 + a2 * b14 + a3 * b13 + a4 * b12 + a5 * b11 + a6 * b10 + a7 * b9 + a8 * b8 + a9 * b7 + a10 * b6 + a11 * b5 + a12 * b4 + a13 * b3 + a14 * b2 + a15 * b1 + a16 * b0; long t16 = c & 0x1FFFFFFFL; c >>>= 29;
        // t0 first returns here, seventeen columns after it was taken, as the reduction term for
        // limb 17.
        c += a0 * b17 + a1 * b16 + a2 * b15 + a3 * b14 + a4 * b13 + a5 * b12 + a6 * b11 + a7 * b10 + a8 * b9 + a9 * b8 + a10 * b7 + a11 * b6 + a12 * b5 + a13 * b4 + a14 * b3 + a15 * b2 + a16 * b1 + a17 * b0 + t0 * 0x00000D80L; long t17 = c & 0x1FFFFFFFL; c >>>= 29;
        // From here on the column sums shrink by one product per step and each output digit goes
        // to r; digit i of the result is column i+18.
        c += a1 * b17 + a2 * b16 + a3 * b15 + a4 * b14 + a5 * b13 + a6 * b12 + a7 * b11 + a8 * b10 + a9 * b9 + a10 * b8 + a11 * b7 + a12 * b6 + a13 * b5 + a14 * b4 + a15 * b3 + a16 * b2 + a17 * b1 + t1 * 0x00000D80L; r[0] = (int)(c & 0x1FFFFFFFL); c >>>= 29;
        c += a2 * b17 + a3 * b16 + a4 * b15 + a5 * b14 + a6 * b13 + a7 * b12 + a8 * b11 + a9 * b10 + a10 * b9 + a11 * b8 + a12 * b7 + a13 * b6 + a14 * b5 + a15 * b4 + a16 * b3 + a17 * b2 + t2 * 0x00000D80L; r[1] = (int)(c & 0x1FFFFFFFL); c >>>= 29;
        c += a3 * b17 + a4 * b16 + a5 * b15 + a6 * b14 + a7 * b13 + a8 * b12 + a9 * b11 + a10 * b10 + a11 * b9 + a12 * b8 + a13 * b7 + a14 * b6 + a15 * b5 + a16 * b4 + a17 * b3 + t3 * 0x00000D80L; r[2] = (int)(c & 0x1FFFFFFFL); c >>>= 29;
        c += a4 * b17 + a5 * b16 + a6 * b15 + a7 * b14 + a8 * b13 + a9 * b12 + a10 * b11 + a11 * b10 + a12 * b9 + a13 * b8 + a14 * b7 + a15 * b6 + a16 * b5 + a17 * b4 + t4 * 0x00000D80L; r[3] = (int)(c & 0x1FFFFFFFL); c >>>= 29;
        c += a5 * b17 + a6 * b16 + a7 * b15 + a8 * b14 + a9 * b13 + a10 * b12 + a11 * b11 + a12 * b10 + a13 * b9 + a14 * b8 + a15 * b7 + a16 * b6 + a17 * b5 + t5 * 0x00000D80L; r[4] = (int)(c & 0x1FFFFFFFL); c >>>= 29;
        c += a6 * b17 + a7 * b16 + a8 * b15 + a9 * b14 + a10 * b13 + a11 * b12 + a12 * b11 + a13 * b10 + a14 * b9 + a15 * b8 + a16 * b7 + a17 * b6 + t6 * 0x00000D80L; r[5] = (int)(c & 0x1FFFFFFFL); c >>>= 29;
        c += a7 * b17 + a8 * b16 + a9 * b15 + a10 * b14 + a11 * b13 + a12 * b12 + a13 * b11 + a14 * b10 + a15 * b9 + a16 * b8 + a17 * b7 + t7 * 0x00000D80L; r[6] = (int)(c & 0x1FFFFFFFL); c >>>= 29;
        c += a8 * b17 + a9 * b16 + a10 * b15 + a11 * b14 + a12 * b13 + a13 * b12 + a14 * b11 + a15 * b10 + a16 * b9 + a17 * b8 + t8 * 0x00000D80L; r[7] = (int)(c & 0x1FFFFFFFL); c >>>= 29;
        c += a9 * b17 + a10 * b16 + a11 * b15 + a12 * b14 + a13 * b13 + a14 * b12 + a15 * b11 + a16 * b10 + a17 * b9 + t9 * 0x00000D80L; r[8] = (int)(c & 0x1FFFFFFFL); c >>>= 29;
        c += a10 * b17 + a11 * b16 + a12 * b15 + a13 * b14 + a14 * b13 + a15 * b12 + a16 * b11 + a17 * b10 + t10 * 0x00000D80L; r[9] = (int)(c & 0x1FFFFFFFL); c >>>= 29;
        c += a11 * b17 + a12 * b16 + a13 * b15 + a14 * b14 + a15 * b13 + a16 * b12 + a17 * b11 + t11 * 0x00000D80L; r[10] = (int)(c & 0x1FFFFFFFL); c >>>= 29;
        c += a12 * b17 + a13 * b16 + a14 * b15 + a15 * b14 + a16 * b13 + a17 * b12 + t12 * 0x00000D80L; r[11] = (int)(c & 0x1FFFFFFFL); c >>>= 29;
        c += a13 * b17 + a14 * b16 + a15 * b15 + a16 * b14 + a17 * b13 + t13 * 0x00000D80L; r[12] = (int)(c & 0x1FFFFFFFL); c >>>= 29;
        c += a14 * b17 + a15 * b16 + a16 * b15 + a17 * b14 + t14 * 0x00000D80L; r[13] = (int)(c & 0x1FFFFFFFL); c >>>= 29;
        c += a15 * b17 + a16 * b16 + a17 * b15 + t15 * 0x00000D80L; r[14] = (int)(c & 0x1FFFFFFFL); c >>>= 29;
        c += a16 * b17 + a17 * b16 + t16 * 0x00000D80L; r[15] = (int)(c & 0x1FFFFFFFL); c >>>= 29;
        // The leftover carry goes whole into r[17]; eighteen steps have divided by 2^522, and
        // since 4p is far below 2^522, inputs below 2p give a result below 2p.
        c += a17 * b17 + t17 * 0x00000D80L; r[16] = (int)(c & 0x1FFFFFFFL); r[17] = (int)(c >>> 29);
    }

    // Computes a + b - 2p and adds 2p back when the result is negative.
    static void add(int[] a, int[] b, int[] r)
    {
        // 2p = 54*2^500 - 2, and 54*2^500 is 0x1B00 at limb 17 (bit 493), so the initial 2 and the
        // 0x1B00 taken off the top limb together subtract 2p.
        long carry = 2L;
        for (int i = 0; i < 17; i++)
        {
            carry += (long)a[i] + b[i];
            r[i] = (int)(carry & 0x1FFFFFFFL);
            carry >>= 29;
        }
        long s17 = carry + (long)a[17] + b[17] - 0x00001B00L;
        r[17] = (int)s17;
        // s17 alone decides the sign because limbs 0 to 16 were masked non-negative.
        int mask = (int)(s17 >> 63);
        // If a + b - 2p is not negative, it is already below 2p for inputs below 2p. Otherwise
        // adding 2p back leaves a + b, which is below 2p. Either way the result lies in [0, 2p).
        carry = -(2L & mask);
        for (int i = 0; i < 17; i++)
        {
            carry += r[i];
            r[i] = (int)(carry & 0x1FFFFFFFL);
            carry >>= 29;
        }
        // The top limb is left unmasked and may exceed 29 bits, so no carry is lost.
        r[17] += (int)(0x00001B00L & mask) + (int)carry;
    }

    // Computes a - b and adds 2p when the result is negative.
    static void sub(int[] a, int[] b, int[] r)
    {
        // a - b lies in (-2p, 2p) for inputs in [0, 2p), so one conditional add of 2p brings it
        // into [0, 2p).
        long carry = 0L;
        for (int i = 0; i < 17; i++)
        {
            // Arithmetic shifts carry borrows of -1 upward through the low limbs.
            carry += (long)a[i] - b[i];
            r[i] = (int)(carry & 0x1FFFFFFFL);
            carry >>= 29;
        }
        long s17 = carry + (long)a[17] - b[17];
        r[17] = (int)s17;
        int mask = (int)(s17 >> 63);
        // For a = 0, b = 1, limbs 0 to 16 become 0x1FFFFFFF and s17 = -1. The correction sets r[0]
        // to 0x1FFFFFFD and r[17] to 0x1AFF, that is 0x1B00*2^493 - 3 = 2p - 1.
        carry = -(2L & mask);
        for (int i = 0; i < 17; i++)
        {
            carry += r[i];
            r[i] = (int)(carry & 0x1FFFFFFFL);
            carry >>= 29;
        }
        // When mask is zero, carry is zero and the loop leaves r unchanged, so both outcomes take
        // the same steps.
        r[17] += (int)(0x00001B00L & mask) + (int)carry;
    }
}
