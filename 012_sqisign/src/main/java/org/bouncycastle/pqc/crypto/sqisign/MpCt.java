package org.bouncycastle.pqc.crypto.sqisign;

import java.math.BigInteger;

/**
 * Fixed-size integer layer of the lattice reductions, with word-level helpers that use masks
 * instead of branches. Values are exact; a bound only records the declared size. Fixed-point
 * values carry a scale 2^logpt.
 */
final class MpCt
{
    final int nlimbs;

    MpCt(int limbs)
    {
        this.nlimbs = limbs;
    }

    IbzCt newIbz()
    {
        return new IbzCt(nlimbs * 64);
    }

    IbzCt[] vec(int n)
    {
        IbzCt[] r = new IbzCt[n];
        for (int i = 0; i < n; i++)
        {
            r[i] = newIbz();
        }
        return r;
    }

    IbzCt[][] mat(int rows, int cols)
    {
        IbzCt[][] r = new IbzCt[rows][];
        for (int i = 0; i < rows; i++)
        {
            r[i] = vec(cols);
        }
        return r;
    }

    void set(IbzCt x, int value, int bound)
    {
        x.v = BigInteger.valueOf(value);
        x.bitlen = bound;
    }

    void setBoundCt(IbzCt x, int bits)
    {
        x.bitlen = bits;
    }

    void add(IbzCt out, IbzCt a, IbzCt b)
    {
        out.v = a.v.add(b.v);
    }

    void sub(IbzCt out, IbzCt a, IbzCt b)
    {
        out.v = a.v.subtract(b.v);
    }

    void mul(IbzCt out, IbzCt a, IbzCt b)
    {
        out.v = a.v.multiply(b.v);
    }

    void addAndSetBound(IbzCt out, IbzCt a, IbzCt b, int bound)
    {
        out.v = a.v.add(b.v);
        out.bitlen = bound;
    }

    void mulByIntAndSetBound(IbzCt out, IbzCt a, int m, int bound)
    {
        out.v = a.v.multiply(BigInteger.valueOf(m));
        out.bitlen = bound;
    }

    void mul2exp(IbzCt out, IbzCt a, int e)
    {
        out.v = a.v.shiftLeft(e);
    }

    /** Swaps a and b when mask is all ones. */
    void cswap(IbzCt a, IbzCt b, long mask)
    {
        BigInteger t = select(mask, b.v, a.v);
        b.v = select(mask, a.v, b.v);
        a.v = t;
    }

    private static BigInteger select(long mask, BigInteger ifOnes, BigInteger ifZero)
    {
        return mask != 0 ? ifOnes : ifZero;
    }

    /** out = in << shift, for 0 <= shift <= maxShift. */
    void ctShl(IbzCt out, IbzCt in, int shift, int maxShift, int bound)
    {
        out.v = in.v.shiftLeft(shift);
        out.bitlen = bound;
    }

    /** out = in * 2^signedShift, a negative shift rounding down. */
    void ctShift(IbzCt out, IbzCt in, int signedShift, int maxShift, int bound)
    {
        out.v = in.v.shiftLeft(signedShift);
        out.bitlen = bound;
    }

    /** out = in / 2^shift rounded to nearest. */
    void ctRoundShiftLimb(IbzCt out, IbzCt in, int shift, int headBits)
    {
        out.v = shift == 0 ? in.v : in.v.add(BigInteger.ONE.shiftLeft(shift - 1)).shiftRight(shift);
    }

    /** Fixed-point product: out = floor(a * b / 2^logpt). */
    void ctHighmulP(IbzCt out, IbzCt a, IbzCt b, int logpt, int bound)
    {
        out.v = a.v.multiply(b.v).shiftRight(logpt);
        out.bitlen = bound;
    }

    /** Scaled product: out = floor(num * den * 2^signedShift). */
    void ctHighmulS(IbzCt out, IbzCt num, IbzCt den, int signedShift, int limbs, int bound)
    {
        out.v = num.v.multiply(den.v).shiftLeft(signedShift);
        out.bitlen = bound;
    }

    /**
     * Fixed-point reciprocal of a > 0: out = floor(2^(logpt + s) / a) for the returned s, so that
     * num * out / 2^s approximates num / a scaled by 2^logpt.
     */
    int ctFpRecip(IbzCt out, IbzCt a, int logpt, int headBits)
    {
        int s = a.v.bitLength() + logpt + headBits;
        out.v = a.v.signum() == 0 ? BigInteger.ZERO : BigInteger.ONE.shiftLeft(logpt + s).divide(a.v);
        return s;
    }

    static void copy(IbzCt dst, IbzCt src)
    {
        dst.v = src.v;
    }

    static void neg(IbzCt out, IbzCt in)
    {
        out.v = in.v.negate();
    }

    static void abs(IbzCt out, IbzCt in)
    {
        out.v = in.v.abs();
    }

    /** out = -in when mask is all ones, else in. */
    static void cneg(IbzCt out, IbzCt in, long mask)
    {
        out.v = select(mask, in.v.negate(), in.v);
    }

    /** All ones when x > 0. */
    static long isPositive(IbzCt x)
    {
        return -(long)(x.v.signum() > 0 ? 1 : 0);
    }

    static int bitsizeCt(IbzCt x)
    {
        return x.v.abs().bitLength();
    }

    /** The 64 bits of x (two's complement) from bit off. */
    static long extractU64(IbzCt x, int off)
    {
        return x.v.shiftRight(off).longValue();
    }

    static long extractI64(IbzCt x, int off)
    {
        return x.v.shiftRight(off).longValue();
    }

    /** All ones when a < b. */
    static long ctLtMask(IbzCt a, IbzCt b)
    {
        return -(long)(a.v.compareTo(b.v) < 0 ? 1 : 0);
    }

    static int get(IbzCt x)
    {
        return x.v.intValue();
    }

    static long nonZero64(long v)
    {
        return (v | -v) >>> 63;
    }

    /** 0 or all ones from the low bit of v. */
    static long mask64(long v)
    {
        return -(v & 1L);
    }

    static long ltU64(long a, long b)
    {
        return Long.compareUnsigned(a, b) < 0 ? 1L : 0L;
    }

    static int ltI32(int a, int b)
    {
        return (int)(((long)a - (long)b) >>> 63);
    }

    static int clz64(long v)
    {
        return Long.numberOfLeadingZeros(v);
    }

    /** Leading bits equal to the sign bit, less one. */
    static int clrsb64(long v)
    {
        return Long.numberOfLeadingZeros(v ^ (v >> 63)) - 1;
    }

    static int select32(int bit, int ifOne, int ifZero)
    {
        int m = -(bit & 1);
        return ifOne & m | ifZero & ~m;
    }

    static long select64(long bit, long ifOne, long ifZero)
    {
        long m = -(bit & 1L);
        return ifOne & m | ifZero & ~m;
    }

    static int max0(int x)
    {
        return x & ~(x >> 31);
    }

    static int min32(int a, int b)
    {
        return select32(ltI32(a, b), a, b);
    }

    static int max32(int a, int b)
    {
        return select32(ltI32(a, b), b, a);
    }

    static long mulHigh(long a, long b)
    {
        return Math.multiplyHigh(a, b);
    }

    static long sqrHigh(long a)
    {
        return Math.multiplyHigh(a, a);
    }

    static long abs64(long a)
    {
        long m = a >> 63;
        return (a ^ m) - m;
    }

    /**
     * Unsigned a / b by branch-free restoring division, 64 fixed steps. A zero b, which callers
     * avoid, gives all ones instead of a trap.
     */
    static long divUnsignedNonzero(long a, long b)
    {
        long q = 0, r = 0;
        for (int i = 63; i >= 0; i--)
        {
            long top = r >>> 63;
            r = r << 1 | (a >>> i & 1L);
            // subtract when the 65-bit remainder (top, r) is at least b
            long ge = top | (ltU64(r, b) ^ 1L);
            r -= b & -ge;
            q |= ge << i;
        }
        return q;
    }

    /** x >>> s, zero from s = 64 on. */
    static long shrSat64(long x, int s)
    {
        return s >= 64 ? 0L : x >>> s;
    }

    /** Floor of the square root of x read as an unsigned 32-bit value. */
    static int isqrt32(int x)
    {
        long u = x & 0xFFFFFFFFL;
        long r = (long)Math.sqrt((double)u);
        while (r * r > u)
        {
            r--;
        }
        while ((r + 1) * (r + 1) <= u)
        {
            r++;
        }
        return (int)r;
    }

    /** Scratch memory of one reduction: values here are garbage collected, so no state is kept. */
    static Object openArena()
    {
        return new Object();
    }

    static void closeArena(Object arena)
    {
    }
}
