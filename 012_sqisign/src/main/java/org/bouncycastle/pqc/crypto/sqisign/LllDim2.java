package org.bouncycastle.pqc.crypto.sqisign;

/**
 * Constant-time dimension-2 lattice reduction over Z and Z[i], built on the
 * {@link MpCt} substrate.
 *
 * All loop trip counts depend only on {@link LllConfig} bitsize bounds,
 * never on operand values; per-iteration variation is handled with masks.
 *
 * @see LllConfig
 */
final class LllDim2
{
    /** Bit gap between the two entries above which the Lehmer step works on shifted windows. */
    private static final int DIM2_THRESHOLD = 30;

    /** Width of the leading 64-bit window. */
    private static final int DIM2_W = 63;

    /** Gaussian (Z[i]) counterpart of {@link #DIM2_THRESHOLD}. */
    private static final int DIM2I_THRESHOLD = 27;

    /** Gaussian (Z[i]) counterpart of {@link #DIM2_W}. */
    private static final int DIM2I_W = 59;

    /** Spare high bits kept when normalising the Gaussian windows. */
    private static final int DIM2I_UP_SHIFT = 3;

    /** Iterations of the inner Gaussian reduction loop. */
    private static final int DIM2I_INNER_ITS = 28;

    private final MpCt mp;
    private final LllConfig cfg;
    private final IbzCt prime;
    private final IbzCt sqrtP;

    /**
     * @param setLimbs Limb capacity of the {@link MpCt} arithmetic.
     * @param cfg LLL sizing configuration.
     * @param p The prime {@code p}.
     * @param sqrtP Square root of {@code p}, used by {@link #reduceO0Ideal}.
     */
    LllDim2(int setLimbs, LllConfig cfg, Ibz p, Ibz sqrtP)
    {
        this.mp = new MpCt(setLimbs);
        this.cfg = cfg;
        this.prime = IbzCt.from(p, mp.nlimbs);
        this.sqrtP = IbzCt.from(sqrtP, mp.nlimbs);
    }

    // Generic CT helpers on machine words.

    /** 1 iff {@code v == 0}, else 0. */
    private static long isZero(long v)
    {
        return MpCt.nonZero64(v) ^ 1L;
    }

    /** Mask-controlled in-place swap of two {@code long} slots. */
    private static void swapWords(long mask, long[] data, int ia, int ib)
    {
        // mask must be 0 or -1, since any other value swaps only some of the bits.
        final long d = (data[ia] ^ data[ib]) & mask;
        data[ia] ^= d;
        data[ib] ^= d;
    }

    /** Mask-controlled in-place swap of two {@code int} slots. */
    private static void swapInts(int mask, int[] data, int ia, int ib)
    {
        final int d = (data[ia] ^ data[ib]) & mask;
        data[ia] ^= d;
        data[ib] ^= d;
    }

    /**
     * Partial binary-shift Euclid on two 64-bit leading windows, emitting the
     * 2x2 transition matrix. Runs a fixed 31 iterations; an iteration becomes
     * a no-op once either value is zero, {@code y} drops below {@code target},
     * or a value loses more than 30 leading bits.
     *
     * @param x Non-negative window of the first entry.
     * @param y Non-negative window of the second entry.
     * @param target The loop stops refining once {@code y < target}.
     * @param mat Output {@code [u, v, q, r]} (4 ints).
     * @param keepMask Low bit set: swaps are allowed; otherwise a needed swap
     *                 ends the reduction.
     */
    private static void partialXgcdMsb(long x, long y, long target,
        int[] mat, long keepMask)
    {
        int u = 1, v = 0, q = 0, r = 1;
        long actives = -1L;
        final long kM = MpCt.mask64(keepMask);     // 0/-1 from low bit of keepMask
        for (int i = 0; i < 31; i++)
        {
            final long live = actives & ~MpCt.mask64(isZero(x) | isZero(y));

            // Swap when x < y, if swapping is allowed; otherwise stop.
            final long cond = -MpCt.ltU64(x, y) & live;
            // A needed swap that is not allowed clears the mask, so every later iteration is a
            // no-op.
            final long next = live & (~cond | kM);
            final long swp = cond & kM;

            long xDiff = (x ^ y) & swp;
            x ^= xDiff; y ^= xDiff;

            final int swpInt = (int)swp;
            // The int cast of a 0/-1 mask is again 0/-1, which suits masking the int coefficients.
            int dU = (u ^ q) & swpInt;
            u ^= dU; q ^= dU;
            int dV = (v ^ r) & swpInt;
            v ^= dV; r ^= dV;

            long aboveTarget = next & ~-MpCt.ltU64(y, target);

            // Step sizing via CLZ + clamp.
            int nx = MpCt.clz64(x | 1L);
            int ny = MpCt.clz64(y | 1L);
            // The loop stops once either window has lost more than 30 leading bits. Past that
            // point the windows carry too little precision, and the cap also keeps u, v, q and r
            // within int range.
            actives = aboveTarget & ~MpCt.mask64(MpCt.ltI32(30, nx) | MpCt.ltI32(30, ny));
            // Since & binds looser than -, this is (ny - nx) under the mask. It is the shift that
            // lines up the leading bit of y with that of x, or 0 once the loop is inactive.
            int sh = ny - nx & (int)actives;
            // Lowers the shift by one when y << sh overshoots x, so x stays non-negative. Example:
            // x = 8 and y = 3 give sh = 2, but 12 > 8, so sh becomes 1 and x becomes 2.
            sh = sh - (int)(1L & -MpCt.ltU64(x, y << sh)) & (int)actives;

            // x -= y << sh; u -= q << sh; v -= r << sh (under the active mask)
            x -= y << sh & actives;
            u -= q << sh & (int)actives;
            v -= r << sh & (int)actives;
        }
        mat[0] = u; mat[1] = v; mat[2] = q; mat[3] = r;
    }

    // IbzCt bitlength-bounded helpers.

    /** 64-bit window of {@code x} starting at bit {@code offset}; a negative offset shifts the low bits up. */
    private static long windowU64(IbzCt x, int offset)
    {
        // Example: a 40-bit value read at offset -23 is taken from bit 0 and shifted up by 23.
        // This puts its top bit at 62, like a longer value read at its bit length minus 63.
        return MpCt.extractU64(x, MpCt.max0(offset)) << MpCt.max0(-offset);
    }

    /** Signed variant of {@link #windowU64}. */
    private static long windowI64(IbzCt x, int offset)
    {
        return MpCt.extractI64(x, MpCt.max0(offset)) << MpCt.max0(-offset);
    }

    /**
     * Apply a {@code [u, v, q, r]} transition matrix to two IbzCt entries:
     * {@code colA = colA*u + (colB << lg)*v}, {@code colB = colB*r + colA*q},
     * with scratch {@code t1, t2}.
     */
    private void applyMatrix(IbzCt colA, IbzCt colB, int[] mat, int lg,
        IbzCt t1, IbzCt t2, int maxBits)
    {
        final int lim = LllConfig.dim2WorkBits(maxBits);
        final int lv = LllConfig.dim2ValBits(maxBits);

        // t1 = colA * q; t2 = (colB << lg) * v; colA = colA*u + t2; colB = colB*r + t1
        mp.mulByIntAndSetBound(t1, colA, mat[2], lim);
        mp.ctShl(t2, colB, lg, LllConfig.dim2ShiftMax(maxBits), lim);
        mp.mulByIntAndSetBound(t2, t2, mat[1], lim);
        mp.mulByIntAndSetBound(colA, colA, mat[0], lim);
        mp.addAndSetBound(colA, colA, t2, lv);
        mp.mulByIntAndSetBound(colB, colB, mat[3], lim);
        mp.addAndSetBound(colB, colB, t1, lv);
    }

    /**
     * Constant-time size-reduce step: add {@code q * (src << sh)} to
     * {@code acc}.
     */
    private void sizeReduce(IbzCt acc, IbzCt src, int q, int sh,
        IbzCt tmp, int maxBits)
    {
        // tmp = src << sh ; tmp = tmp * q ; acc += tmp
        mp.ctShl(tmp, src, sh, LllConfig.dim2ShiftMax(maxBits),
            LllConfig.dim2WorkBits(maxBits));
        mp.mulByIntAndSetBound(tmp, tmp, q, LllConfig.dim2WorkBits(maxBits));
        mp.addAndSetBound(acc, acc, tmp, LllConfig.dim2ValBits(maxBits));
    }

    /**
     * Negates each column whose first-row entry is not positive.
     */
    private static void normaliseSigns(IbzCt c0a, IbzCt c0b, IbzCt c1a, IbzCt c1b)
    {
        long m = ~MpCt.isPositive(c0a);
        MpCt.cneg(c0a, c0a, m); MpCt.cneg(c1a, c1a, m);
        m = ~MpCt.isPositive(c0b);
        MpCt.cneg(c0b, c0b, m); MpCt.cneg(c1b, c1b, m);
    }

    /**
     * Lehmer-style partial reduction of the first row {@code (c0a, c0b)},
     * applying the same column operations to {@code (c1a, c1b)}. The
     * reduction target is about the square root of {@code |c0a * c1b|}.
     */
    private void partialXgcdLehmer(IbzCt c0a, IbzCt c0b, IbzCt c1a, IbzCt c1b,
        int maxIt, int maxBits)
    {
        final int[] mat = new int[4];
        final IbzCt t1 = mp.newIbz();
        final IbzCt t2 = mp.newIbz();

        final IbzCt approx = mp.newIbz();
        // In sumOfSquares c1b starts at 1, so the target there is about the square root of the
        // first input.
        mp.mul(approx, c0a, c1b);
        mp.setBoundCt(approx, LllConfig.dim2ValBits(maxBits));
        final int bs = MpCt.bitsizeCt(approx);
        // The offset is the bit length minus 30, rounded down to even. The window then holds at
        // most 31 bits and fits a non-negative int, and its square root scales back by exactly
        // 2^sz. Example: bs = 101 gives offset 70, a 31-bit window and sz = 35.
        final int sizeApprox = bs - DIM2_THRESHOLD & ~1;
        int sz = sizeApprox >> 1;
        long q = MpCt.isqrt32((int)windowU64(approx, sizeApprox));

        for (int iter = 0; iter < maxIt; iter++)
        {
            // Constant-time "is c0a < c0b" column swap.
            IbzCt dif = mp.newIbz();
            mp.sub(dif, c0a, c0b);
            final long maskSub = ~MpCt.isPositive(dif);
            mp.cswap(c0a, c0b, maskSub);
            mp.cswap(c1a, c1b, maskSub);

            int s0 = MpCt.bitsizeCt(c0a);
            int s1 = MpCt.bitsizeCt(c0b);
            int diff = s0 - s1 + 1;
            int sh0 = s0 - DIM2_W;
            int sh = 1 - MpCt.ltI32(diff, DIM2_THRESHOLD);
            int sh1 = MpCt.select32(sh, s1 - 34, sh0);
            // In the far case c0b's window keeps its top bit at 33 while c0a's sits at 62. The
            // windows are then 29 bits apart and lg supplies the rest of the gap. Example: s0 =
            // 200 and s1 = 100 give lg = 71, and 29 + 71 = 100.
            int lg = MpCt.select32(sh, diff - DIM2_THRESHOLD, 0);

            long vCol0a = windowU64(c0a, sh0);
            long vCol0b = windowU64(c0b, sh1);

            // Target scaled to the window of c0b; far below the window it becomes all ones.
            long qSh;
            {
                // step is the distance from the target's scale 2^sz to c0b's window offset:
                // positive steps shift q down, negative ones shift it up. q has at most 16 bits,
                // so a right shift of 16 already clears it. A left shift past 47 would exceed 64
                // bits, so the target saturates to all ones instead.
                int step = sh1 - sz;
                long tmp = q >> MpCt.min32(16, MpCt.max0(step));
                int below = MpCt.ltI32(step, -47);
                qSh = tmp << MpCt.select32(below, 0, MpCt.max0(-step)) | -(long)below;
            }

            // Swaps are disallowed when the two windows were cut at different offsets, because
            // comparing the windows then does not give the true order.
            partialXgcdMsb(vCol0a, vCol0b, qSh, mat, 1 - sh);

            applyMatrix(c0a, c0b, mat, lg, t1, t2, maxBits);
            applyMatrix(c1a, c1b, mat, lg, t1, t2, maxBits);

            // The next iteration reads the first row through unsigned windows, so its entries are
            // kept positive. The second row receives the same column negation.
            normaliseSigns(c0a, c0b, c1a, c1b);
        }
    }

    /**
     * Size-reduction coefficient from 64-bit windows:
     * {@code -round((x*y + u*v) / (y*y + v*v))}.
     */
    private static int sizeredMsb(long x, long y, long u, long v)
    {
        // y and v are shifted by the same k, so the ratio is unchanged. k brings y's top bit to 62
        // without pushing v past its redundant sign bits. Numerator and denominator then come out
        // at the same scale.
        final int k = MpCt.min32(MpCt.clz64(y | 1L) - 1, MpCt.clrsb64(v | 1L));
        final long ys = y << k;
        final long vs = v << k;
        final long q = (MpCt.mulHigh(x, ys) >> 1) + (MpCt.mulHigh(u, vs) >> 1);
        final long r = (MpCt.mulHigh(y, ys) >> 1) + (MpCt.mulHigh(v, vs) >> 1);
        final long m = q >> 63 & 0x1L;
        // floor((2|q| + r) / 2r) rounds |q| / r to nearest with halves going up; for example q =
        // 7, r = 2 gives 4. (z ^ -m) + m restores the sign of q, and the final negation makes
        // sizeReduce subtract.
        return -(int)((MpCt.divUnsignedNonzero(2L * MpCt.abs64(q) + r, 2L * r) ^ -m) + m);
    }

    /**
     * Lehmer-style size reduction of the column {@code (c0a, c1a)} by the
     * column {@code (c0b, c1b)}.
     */
    private void sizeredLehmer(IbzCt c0a, IbzCt c0b, IbzCt c1a, IbzCt c1b,
        int maxIt, int maxBits)
    {
        final IbzCt sc = mp.newIbz();

        for (int iter = 0; iter < maxIt; iter++)
        {
            int x0 = MpCt.bitsizeCt(c0a);
            int y0 = MpCt.bitsizeCt(c0b);
            int x1 = MpCt.bitsizeCt(c1a);
            int y1 = MpCt.bitsizeCt(c1b);
            int maxB = MpCt.max32(y0, y1);
            int maxCol = MpCt.max32(maxB, MpCt.max32(x0, x1));

            int diff = maxCol - maxB + 1;
            int sh0 = maxCol - DIM2_W;
            int doBranch = 1 - MpCt.ltI32(diff, DIM2_THRESHOLD);
            int shA = MpCt.select32(doBranch, maxB - 34, sh0);
            // As in partialXgcdLehmer, in the far case column b's window sits 29 bits lower and
            // lgR shifts it up by the rest of the gap.
            int lgR = MpCt.select32(doBranch, diff - DIM2_THRESHOLD, 0);

            long x0Win = windowU64(c0a, sh0);
            long y0Win = windowU64(c0b, shA);
            // The first row is read unsigned because normaliseSigns keeps it positive, while the
            // second row may be negative.
            long x1Win = windowI64(c1a, sh0);
            long y1Win = windowI64(c1b, shA);
            int qq = sizeredMsb(x0Win, y0Win, x1Win, y1Win);

            sizeReduce(c0a, c0b, qq, lgR, sc, maxBits);
            sizeReduce(c1a, c1b, qq, lgR, sc, maxBits);
            normaliseSigns(c0a, c0b, c1a, c1b);
        }
    }

    // Plain reduction.

    /**
     * Reduces the 2x2 basis {@code in} (columns are the basis vectors) and
     * writes a reduced basis, shorter column first, to {@code work}.
     *
     * @param work 2x2 output matrix (caller-allocated).
     * @param in 2x2 input basis matrix.
     */
    void shortBasis(Ibz[][] work, Ibz[][] in, int maxBits)
    {
        final Object arena = MpCt.openArena();
        try
        {
            shortBasisImpl(work, in, maxBits);
        }
        finally
        {
            MpCt.closeArena(arena);
        }
    }

    private void shortBasisImpl(Ibz[][] work, Ibz[][] in, int maxBits)
    {
        final int nIter = LllConfig.dim2OuterIts(maxBits);
        IbzCt[][] zm = mp.mat(2, 2);
        for (int i = 0; i < 2; i++)
            for (int j = 0; j < 2; j++)
            {
                zm[i][j].set(in[i][j]);
                mp.setBoundCt(zm[i][j], LllConfig.dim2ValBits(maxBits));
            }
        // Euclid runs on the first row only, and the second row follows through the same column
        // operations.
        partialXgcdLehmer(zm[0][0], zm[0][1], zm[1][0], zm[1][1], nIter, maxBits);
        sizeredLehmer(zm[0][0], zm[0][1], zm[1][0], zm[1][1], nIter, maxBits);
        // Final size reduction of column 1 by column 0.
        sizeredLehmer(zm[0][1], zm[0][0], zm[1][1], zm[1][0], 1, maxBits);

        // Constant-time swap of the columns when column 1 is shorter than column 0.
        int s00 = MpCt.bitsizeCt(zm[0][0]);
        int s10 = MpCt.bitsizeCt(zm[1][0]);
        int s01 = MpCt.bitsizeCt(zm[0][1]);
        int s11 = MpCt.bitsizeCt(zm[1][1]);
        int maxTotal = MpCt.max32(MpCt.max32(s00, s10), MpCt.max32(s01, s11));
        // gt61 is 1 when every entry fits below 63 bits; entries are then read from bit 0 and
        // shifted up by ls. All four entries use the same offset and shift, so the two norms stay
        // comparable.
        int gt61 = MpCt.ltI32(maxTotal, 63);
        int sMax = MpCt.select32(1 - gt61, maxTotal - 63, 0);
        long vC0a = MpCt.extractI64(zm[0][0], sMax);
        long vC0b = MpCt.extractI64(zm[1][0], sMax);
        long vC1a = MpCt.extractI64(zm[0][1], sMax);
        long vC1b = MpCt.extractI64(zm[1][1], sMax);
        int ls = MpCt.max0(62 - maxTotal);
        vC0a <<= ls; vC1a <<= ls; vC0b <<= ls; vC1b <<= ls;
        long normA = MpCt.sqrHigh(vC0a) + MpCt.sqrHigh(vC0b);
        long normB = MpCt.sqrHigh(vC1a) + MpCt.sqrHigh(vC1b);
        // On a tie the current order is kept.
        long gtAb = -MpCt.ltU64(normB, normA);
        mp.cswap(zm[0][0], zm[0][1], gtAb);
        mp.cswap(zm[1][0], zm[1][1], gtAb);

        for (int i = 0; i < 2; i++)
            for (int j = 0; j < 2; j++)
                zm[i][j].copyTo(work[i][j]);
    }

    // Sum of squares.

    /**
     * Partial Euclidean reduction of {@code (a, b)} while tracking the
     * cofactor of {@code b}; writes the absolute values of the reduced
     * second entry and of its cofactor.
     *
     * @param cc0 Output: absolute value of the reduced second entry.
     * @param cc1 Output: absolute value of its cofactor.
     * @param a First input.
     * @param b Second input.
     */
    void sumOfSquares(Ibz cc0, Ibz cc1, Ibz a, Ibz b)
    {
        final Object arena = MpCt.openArena();
        try
        {
            sumOfSquaresImpl(cc0, cc1, a, b);
        }
        finally
        {
            MpCt.closeArena(arena);
        }
    }

    private void sumOfSquaresImpl(Ibz cc0, Ibz cc1, Ibz a, Ibz b)
    {
        final int aBits = Math.max(a.bitlen, b.bitlen);
        final int nIter = LllConfig.dim2OuterIts(aBits);
        final int MB = LllConfig.dim2ValBits(aBits);

        IbzCt[][] m = mp.mat(2, 2);
        m[0][0].set(a);
        m[0][1].set(b);
        mp.setBoundCt(m[0][0], MB);
        mp.setBoundCt(m[0][1], MB);
        // Row 1 starts as (0, 1) and tracks the cofactors.
        mp.set(m[1][0], 0, 2);
        mp.set(m[1][1], 1, 2);
        mp.setBoundCt(m[1][0], MB);
        mp.setBoundCt(m[1][1], MB);

        partialXgcdLehmer(m[0][0], m[0][1], m[1][0], m[1][1], nIter, aBits);

        // Take abs(m[0][1]) and abs(m[1][1]) as output.
        IbzCt sc = mp.newIbz();
        MpCt.abs(sc, m[0][1]);
        sc.copyTo(cc0);
        MpCt.abs(sc, m[1][1]);
        sc.copyTo(cc1);
    }

    // Gaussian reduction over Z[i].

    /**
     * Complex multiplication by the small Gaussian integer
     * {@code bRe + bIm*i}: {@code out = in * (bRe + bIm*i)}; {@code out}
     * may alias {@code in}.
     *
     * @param out Output pair (re, im).
     * @param in Input pair (re, im).
     * @param bRe Multiplier real part.
     * @param bIm Multiplier imaginary part.
     * @param setBits Bound to set on the outputs.
     */
    private void complexMulSi(IbzCt[] out, IbzCt[] in, int bRe, int bIm, int setBits)
    {
        // out_re = in_re*bRe - in_im*bIm
        // out_im = in_re*bIm + in_im*bRe
        final IbzCt t0 = mp.newIbz();
        final IbzCt t1 = mp.newIbz();
        final IbzCt t2 = mp.newIbz();
        mp.mulByIntAndSetBound(t0, in[0], bRe, setBits);
        mp.mulByIntAndSetBound(t1, in[1], -bIm, setBits);
        mp.addAndSetBound(t2, t0, t1, setBits);
        mp.mulByIntAndSetBound(t0, in[0], bIm, setBits);
        mp.mulByIntAndSetBound(t1, in[1], bRe, setBits);
        mp.addAndSetBound(out[1], t0, t1, setBits);
        // The real part is written last, so in[0] is still intact for the imaginary part when out
        // aliases in.
        MpCt.copy(out[0], t2);
    }

    /** Complex left-shift: {@code out = in << shiftBits}. */
    private void complexShiftLeft(IbzCt[] out, IbzCt[] in, int shiftBits, int safeShift, int setBits)
    {
        mp.ctShl(out[0], in[0], shiftBits, safeShift, setBits);
        mp.ctShl(out[1], in[1], shiftBits, safeShift, setBits);
    }

    /** Complex add: {@code out = a + b}. */
    private void complexAdd(IbzCt[] out, IbzCt[] a, IbzCt[] b, int setBits)
    {
        mp.addAndSetBound(out[0], a[0], b[0], setBits);
        mp.addAndSetBound(out[1], a[1], b[1], setBits);
    }

    /** Returns {@code max(bitsize(re), bitsize(im))}. */
    private static int complexSizeInBase2(IbzCt[] x)
    {
        return MpCt.max32(MpCt.bitsizeCt(x[0]), MpCt.bitsizeCt(x[1]));
    }

    /** Conditional swap of two complex pairs. */
    private void complexCondSwap(long mask, IbzCt[] a, IbzCt[] b)
    {
        mp.cswap(a[0], b[0], mask);
        mp.cswap(a[1], b[1], mask);
    }

    /** 64-bit approximate {@code N(x + iy) = x^2 + y^2}. */
    private static long norm64Approx(long x, long y)
    {
        return MpCt.sqrHigh(x) + MpCt.sqrHigh(y);
    }

    /** {@code ceil(log2(a / b))} estimated from the leading-zero counts of {@code a} and {@code b}. */
    private static int ceilLog2DiffU64(long a, long b)
    {
        final int la = MpCt.clz64(a | 1L);
        final int lb = MpCt.clz64(b | 1L);
        final int exp = lb - la;
        final int exp64 = -(exp >>> 31);
        final long num = (b << (exp & ~exp64)) - (a << (-exp & exp64));
        // exp is the bit-length difference, and the sign of num adds one when a exceeds b << exp.
        // Example: a = 12, b = 3 gives 2, while a = 13, b = 3 gives 3.
        return exp + (int)(num >>> 63);
    }

    /** CT signed rounding of {@code num / den}, saturating at magnitude 2. */
    private static int roundRatio62(long num, long den)
    {
        final long absNum = MpCt.abs64(num);
        final long halfDen = den >>> 1;
        final int r1 = (int)MpCt.ltU64(halfDen, absNum);
        final int r2 = (int)MpCt.ltU64(den + halfDen, absNum);
        final int s = (int)(num >> 63);
        // The result is 0, 1 or 2 in magnitude and carries the sign of num. Example: num = -7, den
        // = 4 gives r1 = r2 = 1 and a result of -2.
        return (r1 + r2 ^ s) - s;
    }

    /**
     * Inner cycle of the Gaussian partial reduction on 64-bit windows.
     * {@code mss} holds two vectors with two complex components each
     * (vector 0 in slots 0-1 and 4-5, vector 1 in slots 2-3 and 6-7); the
     * resulting 2x2 complex transition matrix is written into 8 ints of
     * {@code m}.
     */
    private static void lgGaussianInner(long[] mss, int[] m,
        long target, int bitsRB, int bitsSB)
    {
        final long[] r0rb = new long[8];
        System.arraycopy(mss, 0, r0rb, 0, 8);
        // This is the identity as four complex (re, im) entries. Slots 0-3 form the row producing
        // vector 0, and slots 4-7 the row producing vector 1.
        final int[] m0 = new int[]{1, 0, 0, 0, 0, 0, 1, 0};
        final long[] r0rbsh = new long[8];
        final long[] norms = new long[2];
        final int[] shiftAgg = new int[4];
        // Slots 2 and 3 hold each vector's window offset, which is positive when the window was
        // cut from a larger value. They are swapped together with the shifts in slots 0 and 1.
        shiftAgg[2] = bitsRB; shiftAgg[3] = bitsSB;

        long actives = -1L;
        // The target is 1 - far, so swaps are allowed only when both vectors' windows share one
        // offset.
        final long cm = MpCt.mask64(target);
        final int maxShift = DIM2I_THRESHOLD + 2;

        for (int i = 0; i < DIM2I_INNER_ITS; i++)
        {
            // Normalising shift per vector, keeping DIM2I_UP_SHIFT spare bits.
            final int lz0 = MpCt.clz64(MpCt.abs64(r0rb[0]) | MpCt.abs64(r0rb[1]) | 1L);
            final int lz1 = MpCt.clz64(MpCt.abs64(r0rb[2]) | MpCt.abs64(r0rb[3]) | 1L);
            final int lz2 = MpCt.clz64(MpCt.abs64(r0rb[4]) | MpCt.abs64(r0rb[5]) | 1L);
            final int lz3 = MpCt.clz64(MpCt.abs64(r0rb[6]) | MpCt.abs64(r0rb[7]) | 1L);
            // DIM2I_UP_SHIFT spare bits stay free so the sums of products below stay within 64
            // bits.
            shiftAgg[0] = MpCt.max0(MpCt.min32(lz0, lz2) - DIM2I_UP_SHIFT);
            shiftAgg[1] = MpCt.max0(MpCt.min32(lz1, lz3) - DIM2I_UP_SHIFT);

            // Stop once a vector has lost too many bits while its window was cut from a larger value.
            final long live = actives & ~(-(long)MpCt.ltI32(maxShift, shiftAgg[0]) & -(long)MpCt.ltI32(0, shiftAgg[2])
                | -(long)MpCt.ltI32(maxShift, shiftAgg[1]) & -(long)MpCt.ltI32(0, shiftAgg[3]));

            r0rbsh[0] = r0rb[0] << shiftAgg[0];
            r0rbsh[1] = r0rb[1] << shiftAgg[0];
            r0rbsh[2] = r0rb[2] << shiftAgg[1];
            r0rbsh[3] = r0rb[3] << shiftAgg[1];
            r0rbsh[4] = r0rb[4] << shiftAgg[0];
            r0rbsh[5] = r0rb[5] << shiftAgg[0];
            r0rbsh[6] = r0rb[6] << shiftAgg[1];
            r0rbsh[7] = r0rb[7] << shiftAgg[1];

            norms[0] = norm64Approx(r0rbsh[0], r0rbsh[1]) + norm64Approx(r0rbsh[4], r0rbsh[5]);
            norms[1] = norm64Approx(r0rbsh[2], r0rbsh[3]) + norm64Approx(r0rbsh[6], r0rbsh[7]);

            // Compare the norms on a common scale; swap so that vector 0 is the longer one.
            int di = shiftAgg[1] - shiftAgg[0];
            // Shifting a vector by s bits scales its norm by 2^(2s), so the norm of the vector
            // with the larger shift is brought down by twice the difference. Example: shifts 5 and
            // 8 give di = 3, and norms[1] is shifted right by 6 before comparing.
            int shift0 = MpCt.select32(MpCt.ltI32(di, 0), -2 * di, 0);
            int shift1 = MpCt.select32(MpCt.ltI32(0, di), 2 * di, 0);
            long mi = -(MpCt.shrSat64(norms[0], shift0) - MpCt.shrSat64(norms[1], shift1) >>> 63) & live;

            // As in partialXgcdMsb, a needed swap that is not allowed ends the cycle.
            long keep = live & (~mi | cm);
            long smUpd = mi & cm;

            swapWords(smUpd, norms, 0, 1);
            swapWords(smUpd, r0rb, 0, 2);
            swapWords(smUpd, r0rb, 1, 3);
            swapWords(smUpd, r0rb, 4, 6);
            swapWords(smUpd, r0rb, 5, 7);
            swapInts((int)smUpd, m0, 0, 4);
            swapInts((int)smUpd, m0, 1, 5);
            swapInts((int)smUpd, m0, 2, 6);
            swapInts((int)smUpd, m0, 3, 7);
            swapWords(smUpd, r0rbsh, 0, 2);
            swapWords(smUpd, r0rbsh, 1, 3);
            swapWords(smUpd, r0rbsh, 4, 6);
            swapWords(smUpd, r0rbsh, 5, 7);
            swapInts((int)smUpd, shiftAgg, 0, 1);
            swapInts((int)smUpd, shiftAgg, 2, 3);
            int lgShift = shiftAgg[1] - shiftAgg[0];

            // Real part of the Hermitian product of the two vectors.
            long m0Dot = MpCt.mulHigh(r0rbsh[0], r0rbsh[2])
                + MpCt.mulHigh(r0rbsh[1], r0rbsh[3])
                + MpCt.mulHigh(r0rbsh[4], r0rbsh[6])
                + MpCt.mulHigh(r0rbsh[5], r0rbsh[7]);

            // Imaginary part of the Hermitian product.
            long p1 = MpCt.mulHigh(r0rbsh[1], r0rbsh[2])
                - MpCt.mulHigh(r0rbsh[0], r0rbsh[3])
                + MpCt.mulHigh(r0rbsh[5], r0rbsh[6])
                - MpCt.mulHigh(r0rbsh[4], r0rbsh[7]);

            long absP0 = MpCt.abs64(m0Dot);
            long absP1 = MpCt.abs64(p1);
            // lgBefore estimates log2 of the larger part of the product over the norm, minus one.
            // lgNew is never negative and shifts vector 1 up so the quotient stays within the
            // saturating range of roundRatio62.
            int lgBefore = ceilLog2DiffU64(MpCt.select64(MpCt.ltU64(absP1, absP0), absP0, absP1), norms[1]) - 1;
            int lgNew = MpCt.select32(MpCt.ltI32(lgShift + lgBefore, 0), 0, lgShift + lgBefore);

            long m0sh2 = r0rb[2] << lgNew, m0im2 = r0rb[3] << lgNew;
            long m1sh2 = r0rb[6] << lgNew, m1im2 = r0rb[7] << lgNew;

            // Bring the product and the norm to a common scale before rounding.
            int uShift = lgShift - lgNew;
            // upShift is max(uShift, 0) and downShift is max(-uShift, 0), so only one side is ever
            // shifted.
            int upShift = uShift & ~(uShift >> 31);
            int downShift = -uShift & ~(-uShift >> 31);
            long dotSh = m0Dot << upShift;
            long crossSh = p1 << upShift;
            long normSh = norms[1] << downShift;
            int qRe = roundRatio62(dotSh, normSh);
            int qIm = roundRatio62(crossSh, normSh);
            // A zero quotient means no progress, and the cycle then stays inactive for good.
            actives = keep & ~-isZero(qRe | qIm);

            // Vector 0 -= (qRe + qIm*i) * (vector 1 << lgNew)
            long d0 = qRe * m0sh2 - qIm * m0im2;
            long d1 = qRe * m0im2 + qIm * m0sh2;
            long d4 = qRe * m1sh2 - qIm * m1im2;
            long d5 = qRe * m1im2 + qIm * m1sh2;
            r0rb[0] -= d0 & actives;
            r0rb[1] -= d1 & actives;
            r0rb[4] -= d4 & actives;
            r0rb[5] -= d5 & actives;

            // Same update on the matrix rows.
            int m4 = m0[4] << lgNew;
            // Row 0 of the matrix gets the same update from row 1 shifted by lgNew, so the matrix
            // stays in step with the windows.
            int m5 = m0[5] << lgNew;
            int m6 = m0[6] << lgNew;
            int m7 = m0[7] << lgNew;
            int e0 = qRe * m4 - qIm * m5;
            int e1 = qRe * m5 + qIm * m4;
            int e2 = qRe * m6 - qIm * m7;
            int e3 = qRe * m7 + qIm * m6;
            int act = (int)actives;
            m0[0] -= e0 & act;
            m0[1] -= e1 & act;
            m0[2] -= e2 & act;
            m0[3] -= e3 & act;
        }
        System.arraycopy(m0, 0, m, 0, 8);
    }

    /**
     * Apply a 2x2 complex matrix to a pair of complex values:
     * {@code col1 = m[0..1]*col1 + m[2..3]*(col2 << lg)},
     * {@code col2 = m[6..7]*col2 + m[4..5]*col1}. Scratch pairs are
     * caller-managed.
     */
    private void applyMatrixGaussian(IbzCt[] col1, IbzCt[] col2, int[] m, int lg,
        IbzCt[] t1, IbzCt[] t2, int maxBits)
    {
        final int lim = LllConfig.dim2WorkBits(maxBits);
        final int lv = LllConfig.dim2ValBits(maxBits);
        // The old col1 times m[4..5] is taken first, because the new col2 needs it after col1 is
        // overwritten.
        complexMulSi(t1, col1, m[4], m[5], lim);
        complexShiftLeft(t2, col2, lg, LllConfig.dim2iShiftMax(maxBits), lim);
        complexMulSi(t2, t2, m[2], m[3], lim);
        complexMulSi(col1, col1, m[0], m[1], lim);
        complexAdd(col1, col1, t2, lv);
        complexMulSi(col2, col2, m[6], m[7], lim);
        complexAdd(col2, col2, t1, lv);
    }

    /**
     * Multiplies all given pairs by the same unit of Z[i], chosen from
     * {@code v1}: first by {@code i} when the signs of its parts differ, then
     * by {@code -1} when either part is not positive. {@code null} pairs are
     * skipped.
     */
    void orientCanonical(IbzCt[] v1, IbzCt[] v2, IbzCt[] v3, IbzCt[] v4)
    {
        IbzCt[][] slots = {v1, v2, v3, v4};
        // The mask is set when exactly one part of v1 is not positive. Every pair is then
        // multiplied by i, turning (re, im) into (-im, re). Example: (3, -2) becomes (2, 3).
        final long ms0 = ~MpCt.isPositive(v1[0]) ^ ~MpCt.isPositive(v1[1]);
        for (int i = 0; i < slots.length; i++) if (slots[i] != null)
        {
            mp.cswap(slots[i][0], slots[i][1], ms0);
            MpCt.cneg(slots[i][0], slots[i][0], ms0);
        }
        // Recomputed after the first loop because v1 itself was rotated. Multiplying by -1 then
        // leaves v1 with both parts positive whenever neither part is zero; for example (-3, -2)
        // becomes (3, 2).
        final long gt2 = ~MpCt.isPositive(v1[0]) | ~MpCt.isPositive(v1[1]);
        for (int i = 0; i < slots.length; i++) if (slots[i] != null)
        {
            MpCt.cneg(slots[i][0], slots[i][0], gt2);
            MpCt.cneg(slots[i][1], slots[i][1], gt2);
        }
    }

    /**
     * Lehmer-style Gaussian partial reduction over Z[i], fixed iteration
     * count. The first vector is {@code (c0a, c1a)}, the second
     * {@code (c0b, c1b)}.
     *
     * @param c0a First component of vector 0 (in-place modified).
     * @param c0b First component of vector 1.
     * @param c1a Second component of vector 0.
     * @param c1b Second component of vector 1.
     * @param c2a Extra pair transformed like vector 0; {@code null} if unused.
     * @param c2b Extra pair transformed like vector 1; {@code null} if unused.
     */
    private void lehmerGaussian(IbzCt[] c0a, IbzCt[] c0b, IbzCt[] c1a, IbzCt[] c1b,
        IbzCt[] c2a, IbzCt[] c2b, int maxIt, int maxBits)
    {
        final int[] m = new int[8];
        final long[] mss = new long[8];
        final IbzCt[] t1 = mp.vec(2);
        final IbzCt[] t2 = mp.vec(2);
        final int[] so = new int[2];

        for (int iter = 0; iter < maxIt; iter++)
        {
            int s0 = complexSizeInBase2(c0a);
            int s1 = complexSizeInBase2(c0b);
            int s2 = complexSizeInBase2(c1a);
            int s3 = complexSizeInBase2(c1b);
            so[0] = MpCt.max32(s0, s2);
            so[1] = MpCt.max32(s1, s3);

            // Put the larger vector first.
            long mcs = -(long)MpCt.ltI32(so[0], so[1]);
            complexCondSwap(mcs, c0a, c0b);
            complexCondSwap(mcs, c1a, c1b);
            if (c2a != null) complexCondSwap(mcs, c2a, c2b);
            swapInts((int)mcs, so, 0, 1);
            int bs0 = so[0], bs1 = so[1];

            int diff = bs0 - bs1 + 1;
            // Vector 0's window keeps its top bit at 58, leaving room for the normalising shifts
            // in lgGaussianInner. Values shorter than that are read from bit 0.
            int sh0 = MpCt.select32(1 - MpCt.ltI32(bs0, DIM2I_W), bs0 - DIM2I_W, 0);
            int far = 1 - MpCt.ltI32(diff, DIM2I_THRESHOLD);
            // In the far case vector 1's window keeps its top bit at 32 against vector 0's 58, and
            // lg makes up the rest. Example: bs0 = 200 and bs1 = 100 give lg = 74, and 26 + 74 =
            // 100.
            int sh1 = MpCt.select32(far, MpCt.max0(bs1 - 33), sh0);
            int lg = MpCt.select32(far, diff - DIM2I_THRESHOLD, 0);

            mss[0] = MpCt.extractI64(c0a[0], sh0);
            mss[1] = MpCt.extractI64(c0a[1], sh0);
            mss[2] = MpCt.extractI64(c0b[0], sh1);
            mss[3] = MpCt.extractI64(c0b[1], sh1);
            mss[4] = MpCt.extractI64(c1a[0], sh0);
            mss[5] = MpCt.extractI64(c1a[1], sh0);
            mss[6] = MpCt.extractI64(c1b[0], sh1);
            mss[7] = MpCt.extractI64(c1b[1], sh1);

            lgGaussianInner(mss, m, 1 - far, sh0, sh1);

            applyMatrixGaussian(c0a, c0b, m, lg, t1, t2, maxBits);
            applyMatrixGaussian(c1a, c1b, m, lg, t1, t2, maxBits);
            if (c2a != null) applyMatrixGaussian(c2a, c2b, m, lg, t1, t2, maxBits);
        }
        // The exchange is unconditional, so the vector held second after the last round is
        // returned first, together with its extra pair.
        complexCondSwap(-1L, c0a, c0b);
        complexCondSwap(-1L, c1a, c1b);
        if (c2a != null) complexCondSwap(-1L, c2a, c2b);

        orientCanonical(c0a, c1a, c2a, null);
        orientCanonical(c0b, c1b, c2b, null);
    }

    /**
     * Hermitian product {@code out = conj(a0)*b0 + p*conj(a1)*b1} of the
     * vectors {@code (a0, a1)} and {@code (b0, b1)}.
     */
    private void ziHermitian(IbzCt[] out, IbzCt[] a0, IbzCt[] a1,
        IbzCt[] b0, IbzCt[] b1, int maxBits)
    {
        final IbzCt t0 = mp.newIbz();
        final IbzCt t1 = mp.newIbz();
        final IbzCt t2 = mp.newIbz();
        final IbzCt t3 = mp.newIbz();

        // Real part.
        mp.mul(t0, a1[0], b1[0]); mp.setBoundCt(t0, maxBits);
        mp.mul(t1, a1[1], b1[1]); mp.setBoundCt(t1, maxBits);
        mp.addAndSetBound(t2, t0, t1, maxBits);
        mp.mul(t3, t2, prime);
        mp.setBoundCt(t3, maxBits);

        mp.mul(t0, a0[0], b0[0]); mp.setBoundCt(t0, maxBits);
        mp.mul(t1, a0[1], b0[1]); mp.setBoundCt(t1, maxBits);
        mp.addAndSetBound(t2, t0, t1, maxBits);
        mp.addAndSetBound(out[0], t2, t3, maxBits);

        // Imaginary part.
        mp.mul(t0, a1[0], b1[1]); mp.setBoundCt(t0, maxBits);
        mp.mul(t1, a1[1], b1[0]); mp.setBoundCt(t1, maxBits);
        mp.sub(t2, t0, t1);
        mp.setBoundCt(t2, maxBits);
        mp.mul(t3, t2, prime);
        mp.setBoundCt(t3, maxBits);

        mp.mul(t0, a0[0], b0[1]); mp.setBoundCt(t0, maxBits);
        mp.mul(t1, a0[1], b0[0]); mp.setBoundCt(t1, maxBits);
        mp.sub(t2, t0, t1);
        mp.setBoundCt(t2, maxBits);
        mp.addAndSetBound(out[1], t2, t3, maxBits);
    }

    /** Complex copy: {@code out = (in0, in1)}. */
    private void complexFromRows(IbzCt[] out, Ibz in0, Ibz in1, int setBits)
    {
        out[0].set(in0);
        mp.setBoundCt(out[0], setBits);
        out[1].set(in1);
        mp.setBoundCt(out[1], setBits);
    }

    /** Complex bound assertion. */
    private void complexSetBound(IbzCt[] c, int bound)
    {
        mp.setBoundCt(c[0], bound);
        mp.setBoundCt(c[1], bound);
    }

    /**
     * Writes the vector {@code (z0, z1)} into column {@code col0} and
     * {@code i} times it into column {@code col0 + 1} of {@code dst}.
     */
    private void writeZiColumnPair(IbzCt[][] dst, int col0,
        IbzCt[] z0, IbzCt[] z1, int setBits)
    {
        // column col0:     (z0.re, z0.im, z1.re, z1.im)
        // column col0 + 1: (-z0.im, z0.re, -z1.im, z1.re)
        MpCt.copy(dst[0][col0],     z0[0]); MpCt.copy(dst[1][col0],     z0[1]);
        MpCt.copy(dst[2][col0],     z1[0]); MpCt.copy(dst[3][col0],     z1[1]);
        MpCt.neg(dst[0][col0 + 1], z0[1]); MpCt.copy(dst[1][col0 + 1], z0[0]);
        MpCt.neg(dst[2][col0 + 1], z1[1]); MpCt.copy(dst[3][col0 + 1], z1[0]);
        for (int r = 0; r < 4; r++)
        {
            mp.setBoundCt(dst[r][col0], setBits);
            mp.setBoundCt(dst[r][col0 + 1], setBits);
        }
    }

    /**
     * Reduces the lattice {@code U} as a rank-2 lattice over Z[i], built from
     * its columns 0 and 2, and writes the reduced basis and {@code U}'s
     * denominator into {@code res}.
     */
    void reduceO0Ideal(QuatLattice res, QuatLattice U, int maxBits)
    {
        final Object arena = MpCt.openArena();
        try
        {
            reduceO0IdealImpl(res, U, maxBits);
        }
        finally
        {
            MpCt.closeArena(arena);
        }
    }

    private void reduceO0IdealImpl(QuatLattice B, QuatLattice U, int maxBits)
    {
        final IbzCt sqrtP = this.sqrtP;
        // The value is at least one bit beyond sqrt(p), so the bounds also cover the products with
        // sqrtP.
        final int ap = Math.max(maxBits, cfg.quatSqrtPBits + 1);
        final int lv = LllConfig.dim2ValBits(ap);
        final int hb = cfg.dim2iHermBits(ap);

        final IbzCt[] c0 = mp.vec(2);
        final IbzCt[] c1 = mp.vec(2);
        final IbzCt[] c2 = mp.vec(2);
        final IbzCt[] c3 = mp.vec(2);
        final IbzCt[] c4 = mp.vec(2);
        final IbzCt[] c5 = mp.vec(2);

        // Columns 0 and 2 as complex pairs (rows 0/1 and rows 2/3); c2, c3 are the
        // lower halves scaled by sqrt(p).
        complexFromRows(c0, U.basis[0][0], U.basis[1][0], lv);
        complexFromRows(c4, U.basis[2][0], U.basis[3][0], lv);
        complexFromRows(c1, U.basis[0][2], U.basis[1][2], lv);
        complexFromRows(c5, U.basis[2][2], U.basis[3][2], lv);
        // Scaling the lower halves by sqrt(p) makes the plain norm weight them by p, matching the
        // factor p in ziHermitian. c4 and c5 go in as the extra pairs so the unscaled lower halves
        // receive the same transforms.
        mp.mul(c2[0], c4[0], sqrtP); mp.setBoundCt(c2[0], lv);
        mp.mul(c2[1], c4[1], sqrtP); mp.setBoundCt(c2[1], lv);
        mp.mul(c3[0], c5[0], sqrtP); mp.setBoundCt(c3[0], lv);
        mp.mul(c3[1], c5[1], sqrtP); mp.setBoundCt(c3[1], lv);

        lehmerGaussian(c0, c1, c2, c3, c4, c5, cfg.dim2iOuterIts(ap), ap);

        // Orient the second vector by its Hermitian product with the first.
        final IbzCt[] ty1 = mp.vec(2);
        ziHermitian(ty1, c0, c4, c1, c5, hb);
        // Multiplying the second vector by a unit multiplies its Hermitian product with the first
        // by that unit. The unit that makes ty1's parts positive is therefore applied to c1, c3
        // and c5.
        orientCanonical(ty1, c1, c3, c5);

        complexSetBound(c0, lv); complexSetBound(c1, lv);
        complexSetBound(c2, lv); complexSetBound(c3, lv);
        complexSetBound(c4, lv); complexSetBound(c5, lv);

        // Assemble basis.
        IbzCt[][] m = mp.mat(4, 4);
        // The sqrt(p)-scaled c2 and c3 are not written, so the basis uses the unscaled lower
        // halves. The second column of each pair is i times the first, which gives a Z-basis of
        // the Z[i]-span.
        writeZiColumnPair(m, 0, c0, c4, lv);
        writeZiColumnPair(m, 2, c1, c5, lv);
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++)
                m[i][j].copyTo(B.basis[i][j]);
        // The denominator is copied unchanged, since the reduction only recombines columns.
        B.denom.v = U.denom.v;
        B.denom.bitlen = U.denom.bitlen;
    }

}
