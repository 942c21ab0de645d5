/*
 * Supplies field multiplication, addition and subtraction as stateless static routines over int
 * limb arrays, each writing into a caller-supplied array r. mul folds one Montgomery reduction
 * step into each low column of the schoolbook product, so it returns a*b/2^336 mod p and keeps
 * operands in one scaling. add and sub work the same on either scaling. With inputs in [0, 2p),
 * all three return values in [0, 2p), not fully reduced ones.
 */
package org.bouncycastle.pqc.crypto.sqisign;

/*
 * Arithmetic modulo p = 3 * 2^324 - 1. Elements are 12 little-endian limbs of 28 bits;
 * mul is a Montgomery product using -p^{-1} mod 2^28 = 1.
 */
final class FpP324
{
    private FpP324() {}

    /**
     * Every limb is copied into a local before any write, so r may be the same array as a or b.
     * Columns 0 to 11 keep their low digit t_i as the reduction multiplier: since p is -1 mod
     * 2^28, adding t_i*p zeroes that digit and adds t_i*3*2^16 at limb i+11. That is why each t_i
     * is dropped here and comes back times 0x30000 eleven columns later. With 28-bit limbs each
     * product is below 2^56, so a column of twelve products plus carry fits in a long.
     */
    static void mul(int[] a, int[] b, int[] r)
    {
        long a0 = a[0], b0 = b[0], a1 = a[1], b1 = b[1], a2 = a[2], b2 = b[2];
        long a3 = a[3], b3 = b[3], a4 = a[4], b4 = b[4], a5 = a[5], b5 = b[5];
        long a6 = a[6], b6 = b[6], a7 = a[7], b7 = b[7], a8 = a[8], b8 = b[8];
        long a9 = a[9], b9 = b[9], a10 = a[10], b10 = b[10], a11 = a[11], b11 = b[11];

        long c = 0L;
        c += a0 * b0; long t0 = c & 0x0FFFFFFFL; c >>>= 28;
        c += a0 * b1 + a1 * b0; long t1 = c & 0x0FFFFFFFL; c >>>= 28;
        c += a0 * b2 + a1 * b1 + a2 * b0; long t2 = c & 0x0FFFFFFFL; c >>>= 28;
        c += a0 * b3 + a1 * b2 + a2 * b1 + a3 * b0; long t3 = c & 0x0FFFFFFFL; c >>>= 28;
        c += a0 * b4 + a1 * b3 + a2 * b2 + a3 * b1 + a4 * b0; long t4 = c & 0x0FFFFFFFL; c >>>= 28;
        c += a0 * b5 + a1 * b4 + a2 * b3 + a3 * b2 + a4 * b1 + a5 * b0; long t5 = c & 0x0FFFFFFFL; c >>>= 28;
        c += a0 * b6 + a1 * b5 + a2 * b4 + a3 * b3 + a4 * b2 + a5 * b1 + a6 * b0; long t6 = c & 0x0FFFFFFFL; c >>>= 28;
        c += a0 * b7 + a1 * b6 + a2 * b5 + a3 * b4 + a4 * b3 + a5 * b2 + a6 * b1 + a7 * b0; long t7 = c & 0x0FFFFFFFL; c >>>= 28;
        c += a0 * b8 + a1 * b7 + a2 * b6 + a3 * b5 + a4 * b4 + a5 * b3 + a6 * b2 + a7 * b1 + a8 * b0; long t8 = c & 0x0FFFFFFFL; c >>>= 28;
        c += a0 * b9 + a1 * b8 + a2 * b7 + a3 * b6 + a4 * b5 + a5 * b4 + a6 * b3 + a7 * b2 + a8 * b1 + a9 * b0; long t9 = c & 0x0FFFFFFFL; c >>>= 28;
        c += a0 * b10 + a1 * b9 + a2 * b8 + a3 * b7 + a4 * b6 + a5 * b5 + a6 * b4 + a7 * b3 + a8 * b2 + a9 * b1 + a10 * b0; long t10 = c & 0x0FFFFFFFL; c >>>= 28;
        // First column that also takes a reduction term: t0 lands here because 0x30000 at limb 11
        // is 3*2^324.
        c += a0 * b11 + a1 * b10 + a2 * b9 + a3 * b8 + a4 * b7 + a5 * b6 + a6 * b5 + a7 * b4 + a8 * b3 + a9 * b2 + a10 * b1 + a11 * b0 + t0 * 0x00030000L; long t11 = c & 0x0FFFFFFFL; c >>>= 28;
        c += a1 * b11 + a2 * b10 + a3 * b9 + a4 * b8 + a5 * b7 + a6 * b6 + a7 * b5 + a8 * b4 + a9 * b3 + a10 * b2 + a11 * b1 + t1 * 0x00030000L; r[0] = (int)(c & 0x0FFFFFFFL); c >>>= 28;
        c += a2 * b11 + a3 * b10 + a4 * b9 + a5 * b8 + a6 * b7 + a7 * b6 + a8 * b5 + a9 * b4 + a10 * b3 + a11 * b2 + t2 * 0x00030000L; r[1] = (int)(c & 0x0FFFFFFFL); c >>>= 28;
        c += a3 * b11 + a4 * b10 + a5 * b9 + a6 * b8 + a7 * b7 + a8 * b6 + a9 * b5 + a10 * b4 + a11 * b3 + t3 * 0x00030000L; r[2] = (int)(c & 0x0FFFFFFFL); c >>>= 28;
        c += a4 * b11 + a5 * b10 + a6 * b9 + a7 * b8 + a8 * b7 + a9 * b6 + a10 * b5 + a11 * b4 + t4 * 0x00030000L; r[3] = (int)(c & 0x0FFFFFFFL); c >>>= 28;
        c += a5 * b11 + a6 * b10 + a7 * b9 + a8 * b8 + a9 * b7 + a10 * b6 + a11 * b5 + t5 * 0x00030000L; r[4] = (int)(c & 0x0FFFFFFFL); c >>>= 28;
        c += a6 * b11 + a7 * b10 + a8 * b9 + a9 * b8 + a10 * b7 + a11 * b6 + t6 * 0x00030000L; r[5] = (int)(c & 0x0FFFFFFFL); c >>>= 28;
        c += a7 * b11 + a8 * b10 + a9 * b9 + a10 * b8 + a11 * b7 + t7 * 0x00030000L; r[6] = (int)(c & 0x0FFFFFFFL); c >>>= 28;
        c += a8 * b11 + a9 * b10 + a10 * b9 + a11 * b8 + t8 * 0x00030000L; r[7] = (int)(c & 0x0FFFFFFFL); c >>>= 28;
        c += a9 * b11 + a10 * b10 + a11 * b9 + t9 * 0x00030000L; r[8] = (int)(c & 0x0FFFFFFFL); c >>>= 28;
        c += a10 * b11 + a11 * b10 + t10 * 0x00030000L; r[9] = (int)(c & 0x0FFFFFFFL); c >>>= 28;
        // The last carry goes unmasked into r[11]; twelve reduction steps have divided the sum by
        // 2^336.
        c += a11 * b11 + t11 * 0x00030000L; r[10] = (int)(c & 0x0FFFFFFFL); r[11] = (int)(c >>> 28);
    }

    // Computes a + b - 2p and adds 2p back when the result is negative.
    static void add(int[] a, int[] b, int[] r)
    {
        // Starting at 2 and taking 0x60000 off limb 11 applies -2p, since 2p = 6*2^324 - 2 and
        // 6*2^324 is 0x60000 at bit 308.
        long carry = 2L;
        for (int i = 0; i < 11; i++)
        {
            carry += (long)a[i] + b[i];
            r[i] = (int)(carry & 0x0FFFFFFFL);
            carry >>= 28;
        }
        long s11 = carry + (long)a[11] + b[11] - 0x00060000L;
        r[11] = (int)s11;
        // Limbs 0 to 10 are masked non-negative, so the value is negative exactly when s11 is;
        // mask is then all ones, otherwise zero, and the add-back needs no branch.
        int mask = (int)(s11 >> 63);
        // Adding 2p back is -2 at limb 0 plus 0x60000 at limb 11. For a = b = 0: the first pass
        // gives r[0] = 2 and s11 = -0x60000, so r[0] drops to 0 and r[11] returns to 0.
        carry = -(2L & mask);
        for (int i = 0; i < 11; i++)
        {
            carry += r[i];
            r[i] = (int)(carry & 0x0FFFFFFFL);
            carry >>= 28;
        }
        r[11] += (int)(0x00060000L & mask) + (int)carry;
    }

    // Computes a - b and adds 2p when the result is negative.
    static void sub(int[] a, int[] b, int[] r)
    {
        long carry = 0L;
        for (int i = 0; i < 11; i++)
        {
            // The arithmetic shift passes a borrow of -1 upward while each stored digit stays in
            // [0, 2^28).
            carry += (long)a[i] - b[i];
            r[i] = (int)(carry & 0x0FFFFFFFL);
            carry >>= 28;
        }
        long s11 = carry + (long)a[11] - b[11];
        r[11] = (int)s11;
        int mask = (int)(s11 >> 63);
        // For a = 0, b = 1, limbs 0 to 10 become 0x0FFFFFFF and s11 = -1. The add-back gives r[0]
        // = 0x0FFFFFFD and r[11] = 0x5FFFF, which is 2p - 1, that is -1 mod p.
        carry = -(2L & mask);
        for (int i = 0; i < 11; i++)
        {
            carry += r[i];
            r[i] = (int)(carry & 0x0FFFFFFFL);
            carry >>= 28;
        }
        r[11] += (int)(0x00060000L & mask) + (int)carry;
    }
}
