/*
 * Reduces a rank-4 quaternion lattice basis in constant time and returns the reduced basis, the
 * transformation matrix and four norms. dualReduceIdeal opens a memory arena and runs the
 * implementation. The implementation reads five entries of the input basis plus u into an LDL
 * form: a diagonal D, a lower-triangular L in fixed point at scale 2^logpt, and Ainv, which
 * absorbs the inverse-transpose of every basis change. LLL tours then reduce adjacent 2x2 blocks
 * with a Lehmer-style step on the 64-bit leading bits. A Minkowski stage sorts 27 candidate
 * vectors by norm with a fixed sorting network and keeps the first four independent ones. Loops
 * run a number of times set by configuration and indices, and data-dependent choices are made with
 * masks.
 */
package org.bouncycastle.pqc.crypto.sqisign;

/**
 * Constant-time LLL reduction of a dual quaternion ideal basis in dimension 4,
 * followed by a Minkowski reduction.
 */
final class LllDim4
{
    /** Bit-size gap between the Gram diagonal entries above which the Lehmer step shifts. */
    private static final int THRESHOLD_PARAM = 29;
    /** Number of leading bits extracted from the Gram entries. */
    private static final int EXTRACT_W_PARAM = 61;

    /** Number of Minkowski candidates. */
    private static final int MK_N_TOTAL = 32;
    /** The 13 coefficient tuples (t1, t2, t3) used for candidate generation. */
    private static final int[][] MK_T_SUB = {
        {0,0,1},{0,1,-1},{0,1,0},{0,1,1},{1,-1,-1},{1,-1,0},{1,-1,1},
        {1,0,-1},{1,0,0},{1,0,1},{1,1,-1},{1,1,0},{1,1,1},
    };

    /** QUAT_sigma column permutation. */
    private static final int[] QUAT_SIGMA = {2, 3, 0, 1};

    /**
     * Arithmetic engine shared by every method; all IbzCt working values come from its newIbz, vec
     * and mat calls.
     */
    private final MpCt mp;
    private final LllConfig cfg;

    /**
     * Constant zero that updateBlock compares det(U) against to get its negative-determinant mask.
     */
    private final IbzCt zero;

    private final int lgLdlWbits;
    private final int lgExtraShiftMax;
    private final int mkWork;
    private final int mkNormBits;
    private final int mkKeyBits;
    private final int mkT0Bits;
    private final int mkAtotalBits;

    LllDim4(int capacity, LllConfig cfg)
    {
        this.mp = new MpCt(capacity);
        this.cfg = cfg;
        this.zero = mp.newIbz();

        // Work width for materialiseBlock: 16 bits above fpEBits, and the final sum x + y + x·z²
        // is given one bit more (lgW + 1).
        this.lgLdlWbits = cfg.fpEBits + 16;
        // Upper bound passed to ctShl for the shift logpt chosen in gramLehmer, which is (dShift −
        // 29 + 2)/2; here gramTotBits takes the place of dShift. Example: with gramTotBits 127
        // this gives (127 − 29 + 2)/2 = 50.
        this.lgExtraShiftMax =
            (cfg.gramTotBits - THRESHOLD_PARAM + 2) / 2;

        this.mkWork = cfg.fpLBits;
        this.mkNormBits = cfg.quatGramBits;
        this.mkKeyBits = mkNormBits;
        // Width of the value mkT0Floor returns, which is an fpLBits-wide sum shifted right by
        // logpt (fpPBits as called), plus 16 bits of room.
        this.mkT0Bits = cfg.fpLBits - cfg.fpPBits + 16;
        this.mkAtotalBits = cfg.quatAinvBits;
    }

    /** 1 if x == 0, else 0; branch-free. */
    private static long isZero(long x)
    {
        // nonZero64 gives 1 for nonzero input, so xor with 1 flips it: isZero(5) = 1 ^ 1 = 0 and
        // isZero(0) = 0 ^ 1 = 1.
        return MpCt.nonZero64(x) ^ 1L;
    }

    /** Gram G = [a b; b c] parameters. */
    private static final class Gram2 {
        /**
         * Holds the three distinct entries of the symmetric block Gram [a b; b c];
         * materialiseBlock fills them and gramLehmer rewrites them in place.
         */
        final IbzCt a, b, c;
        Gram2(MpCt mp)
        {
            this.a = mp.newIbz();
            this.b = mp.newIbz();
            this.c = mp.newIbz();
        }
    }

    /** LDL carrier: D[4], L[4][4], Ainv[4][4]. */
    private static final class Ldl {
        /**
         * After ldlInitDual, L carries an implicit 2^logpt on its diagonal. Ainv starts as the
         * identity and takes the inverse-transpose of each basis change, so at the end it holds
         * the combined transformation.
         */
        final IbzCt[] D;            // 4
        final IbzCt[][] L;          // 4x4
        final IbzCt[][] Ainv;       // 4x4 (row-major: Ainv[row][col])

        Ldl(MpCt mp)
        {
            this.D = mp.vec(4);
            this.L = mp.mat(4, 4);
            this.Ainv = mp.mat(4, 4);
        }
    }

    /** ibz_ldl_materialise_block. */
    private void materialiseBlock(Gram2 g, IbzCt x, IbzCt y, IbzCt z,
                                   int logpt)
    {
        // Builds the Gram of block rows i, i+1 from x = D[i], y = D[i+1] and z = L[i+1][i]: a = x,
        // b = x·z and c = y + x·z². Each product is taken as the high part at scale 2^logpt
        // because z is fixed point.
        int lgW = lgLdlWbits;
        IbzCt tmp = mp.newIbz();

        mp.ctHighmulP(tmp, z, x, logpt, lgW);               // tmp = x*z
        IbzCt tmp2d = mp.newIbz();
        mp.ctHighmulP(tmp2d, z, tmp, logpt, lgW);              // tmp2 = z*tmp
        IbzCt tot = mp.newIbz();
        mp.addAndSetBound(tot, y, tmp2d, lgW);              // tot = y + tmp2
        IbzCt tmp3 = mp.newIbz();
        mp.addAndSetBound(tmp3, x, tot, lgW + 1);          // tmp3 = x + tot

        // Picks one common right shift so that a + c fits in gramTotBits − 1 bits, and applies it
        // to all three entries, which scales the whole matrix by one power of two. Example: if
        // tmp3 has gramTotBits + 5 bits, bitsub is 6; if it already fits, max0 gives 0 and nothing
        // moves.
        int bits = MpCt.bitsizeCt(tmp3);
        int bitsub = MpCt.max0(bits - (cfg.gramTotBits - 1));

        mp.ctShift(g.a, x, -bitsub, lgW + 1, cfg.gramTotBits);
        mp.ctShift(g.b, tmp, -bitsub, lgW + 1, cfg.gramTotBits);
        mp.ctShift(g.c, tot, -bitsub, lgW + 1, cfg.gramTotBits);
    }

    /** ibz_ldl_fast_log2_ratio: estimates the shift that aligns b with a. */
    private static int fastLog2Ratio(long a, long b, int logpt)
    {
        // Estimates log2 of a/b. Both values are normalised so their top bits align: a by its own
        // leading-zero count, b by logpt, which partialGramMsb passes as b's leading-zero count.
        // The base estimate is the difference of the two shifts. It rises by one when normalised a
        // is at least 1.5 times normalised b, and drops by one when it is below 0.75 times.
        // Example: a = 12, b = 1, logpt = 63 gives 63 − 60 = 3, and since 12 normalised equals 1.5
        // times 1 normalised, the result is 4.
        int delta = MpCt.clz64(a | 1L);
        long aCl = (a << delta) >>> 2;
        long bDc = (b << logpt) >>> 2;
        // After >>> 2, bDc is below 2^62, so 3·bDc stays below 2^64 and is exact when compared
        // unsigned with ltU64.
        bDc = 3L * bDc;                                     // 64-bit wraparound intended
        int ddelta = logpt - delta;
        ddelta += (int) (1L - MpCt.ltU64(aCl << 1, bDc));
        ddelta -= (int) MpCt.ltU64(aCl << 2, bDc);
        return ddelta;
    }

    /** Partial Lehmer MSB reduction. */
    private static void partialGramMsb(long a, long b, long c,
                                        int[] mat/*[4]*/,
                                        long ell)
    {
        // (u0, u2) is the first column of the 2x2 transform and (u1, u3) the second, matching how
        // applyMatrix2x2Shift reads mat as [u v; r s]. All 16 rounds run the same instructions;
        // once reduction stops, continues masks every update, so the round count does not depend
        // on the values.
        int u0 = 1, u1 = 0, u2 = 0, u3 = 1;
        long continues = -1L;                                 // all-ones mask
        long ellm = MpCt.mask64(ell);

        for (int i = 0; i < 16; i++) {
            // A round is live only while the previous round asked to continue and neither a nor c
            // is zero.
            long cond = continues & ~MpCt.mask64(isZero(a) | isZero(c));

            // A negative b is made positive by negating the first column (u0, u2). sign is 0 or
            // −1, and (x ^ −1) − (−1) = −x.
            int sign = (int) ((b >> 63) & cond);
            long absb = MpCt.abs64(b);

            int n0 = (u0 ^ sign) - sign;
            int n1 = (u2 ^ sign) - sign;

            // Swaps when c < a, so a becomes the smaller diagonal. ell is 1 − swapOn from
            // gramLehmer. With ell 0, mswap is cleared and active drops, so the first round that
            // wants a swap ends the reduction instead. In that mode u2 starts at 0 and stays 0,
            // because negating 0 gives 0.
            long swap = cond & -MpCt.ltU64(c, a);
            long active = cond & (~swap | ellm);

            long a1 = a, c1 = c, b1 = absb;
            long mswap = swap & ellm;

            // swap a1/c1
            long swapdiff = (a1 ^ c1) & mswap;
            a1 ^= swapdiff; c1 ^= swapdiff;

            int u0u1diff = (n0 ^ u1) & (int) mswap;
            u0 = n0 ^ u0u1diff; u1 = u1 ^ u0u1diff;
            int u2u3diff = (n1 ^ u3) & (int) mswap;
            u2 = n1 ^ u2u3diff; u3 = u3 ^ u2u3diff;

            int clzA = MpCt.clz64(a1 | 1L);
            int clzC = MpCt.clz64(c1 | 1L);
            // The next round goes on only if this one is active, a1 < 2·b1 (so a size step makes
            // progress), and both a1 and c1 have a leading-zero count below 32, that is, both are
            // at least 2^32.
            continues = active & -MpCt.ltU64(a1, 2L * b1)
                & ~MpCt.mask64(1 - MpCt.ltI32(clzA, 32) | 1 - MpCt.ltI32(clzC, 32));

            // Subtracts 2^shift times the first vector from the second. b becomes b − 2^s·a, c
            // becomes c − 2^(s+1)·b + 2^(2s)·a, and the second column of U gets the same
            // subtraction. All four updates are masked by this round's continues. Example,
            // arithmetic only: a = 4, b = 12, c = 50 and shift 2 give b = −4 and c = 50 − 96 + 64
            // = 18.
            int shift = MpCt.max32(0, fastLog2Ratio(b1, a1, clzA));

            c1 -= ((b1 << (shift + 1)) - (a1 << (2 * shift))) & continues;
            b1 -= (a1 << shift) & continues;
            u1 -= (u0 << shift) & (int) continues;
            u3 -= (u2 << shift) & (int) continues;

            a = a1; c = c1; b = b1;
        }

        mat[0] = u0; mat[1] = u1; mat[2] = u2; mat[3] = u3;
    }

    /** ibz_ldl_apply_2x2_shift_matrix. */
    private void applyMatrix2x2Shift(IbzCt x, IbzCt y, IbzCt z,
                                      int[] mat, int shift, int w)
    {
        // Applies M = [u, v·2^shift; r, s] to the Gram as M^T·G·M. The x and y terms paired with v
        // get the extra 2^shift because the 64-bit step ran on a scaled by 2^(2·shift) and b by
        // 2^shift. The v·r part of vs carries no shift. That is exact, because a nonzero shift
        // only comes with ell 0, where mat[2] stays 0.
        int u = mat[0], v = mat[1], r = mat[2], s = mat[3];
        int u2 = u * u, uv2 = 2 * u * r, r2 = r * r;
        int uv = u * v, vs = u * s + v * r, rs = r * s;
        int v2 = v * v, vs2 = 2 * v * s, s2 = s * s;

        IbzCt nx = mp.newIbz();
        IbzCt ny = mp.newIbz();
        IbzCt nz = mp.newIbz();
        IbzCt t = mp.newIbz();

        // nx = u^2*x + 2*u*r*y + r^2*z
        mp.mulByIntAndSetBound(nx, x, u2, w);
        mp.mulByIntAndSetBound(t, y, uv2, w);
        mp.addAndSetBound(nx, nx, t, w);
        mp.mulByIntAndSetBound(t, z, r2, w);
        mp.addAndSetBound(nx, nx, t, w);

        IbzCt xExtra = mp.newIbz();
        mp.ctShl(xExtra, x, shift, lgExtraShiftMax, w);
        IbzCt yExtra = mp.newIbz();
        mp.ctShl(yExtra, y, shift, lgExtraShiftMax, w);

        // ny = uv*x_extra + vs*y + rs*z
        mp.mulByIntAndSetBound(ny, xExtra, uv, w);
        mp.mulByIntAndSetBound(t, y, vs, w);
        mp.addAndSetBound(ny, ny, t, w);
        mp.mulByIntAndSetBound(t, z, rs, w);
        mp.addAndSetBound(ny, ny, t, w);

        IbzCt xExtra2 = mp.newIbz();
        mp.ctShl(xExtra2, x, 2 * shift, 2 * lgExtraShiftMax, w);

        // nz = v^2*x_extra2 + 2*v*s*y_extra + s^2*z
        mp.mulByIntAndSetBound(nz, xExtra2, v2, w);
        mp.mulByIntAndSetBound(t, yExtra, vs2, w);
        mp.addAndSetBound(nz, nz, t, w);
        mp.mulByIntAndSetBound(t, z, s2, w);
        mp.addAndSetBound(nz, nz, t, w);

        // Results go to nx, ny and nz first because each new entry reads all three old values;
        // writing x in place would corrupt ny and nz.
        MpCt.copy(x, nx);
        MpCt.copy(y, ny);
        MpCt.copy(z, nz);
    }

    /** ibz_ldl_apply_matrix_to_U_shift. */
    private void applyMatrixToUShift(IbzCt[][] u, int[] mat, int shift)
    {
        // Right-multiplies the 2x2 U by the same M that applyMatrix2x2Shift applies to the Gram,
        // so U accumulates every step. Column 0 uses only mat[0] and mat[2] and needs no shift;
        // column 1 pairs mat[1] with the shifted first column.
        int lgW = cfg.fpUBits;

        IbzCt t1 = mp.newIbz();
        IbzCt nu00 = mp.newIbz();
        IbzCt nu10 = mp.newIbz();
        IbzCt nu01 = mp.newIbz();
        IbzCt nu11 = mp.newIbz();

        // nu00 = U00*mat0 + U01*mat2
        mp.mulByIntAndSetBound(nu00, u[0][0], mat[0], lgW);
        mp.mulByIntAndSetBound(t1, u[0][1], mat[2], lgW);
        mp.addAndSetBound(nu00, nu00, t1, lgW);
        // nu10 = U10*mat0 + U11*mat2
        mp.mulByIntAndSetBound(nu10, u[1][0], mat[0], lgW);
        mp.mulByIntAndSetBound(t1, u[1][1], mat[2], lgW);
        mp.addAndSetBound(nu10, nu10, t1, lgW);

        IbzCt U00ex = mp.newIbz();
        mp.ctShl(U00ex, u[0][0], shift, lgExtraShiftMax, lgW);
        IbzCt U10ex = mp.newIbz();
        mp.ctShl(U10ex, u[1][0], shift, lgExtraShiftMax, lgW);

        // nu01 = U00ex*mat1 + U01*mat3
        mp.mulByIntAndSetBound(nu01, U00ex, mat[1], lgW);
        mp.mulByIntAndSetBound(t1, u[0][1], mat[3], lgW);
        mp.addAndSetBound(nu01, nu01, t1, lgW);
        // nu11 = U10ex*mat1 + U11*mat3
        mp.mulByIntAndSetBound(nu11, U10ex, mat[1], lgW);
        mp.mulByIntAndSetBound(t1, u[1][1], mat[3], lgW);
        mp.addAndSetBound(nu11, nu11, t1, lgW);

        // The copies come last because nu01 and nu11 still read the old U01 and U11.
        MpCt.copy(u[0][0], nu00);
        MpCt.copy(u[1][0], nu10);
        MpCt.copy(u[0][1], nu01);
        MpCt.copy(u[1][1], nu11);
    }

    /**ibz_ldl_gram_lehmer. */
    private void gramLehmer(Gram2 g, IbzCt[][] u, int niter)
    {
        // Initialise U = I.
        mp.set(u[0][0], 1, 2); mp.set(u[0][1], 0, 2);
        // U starts as the identity. All bounds are set before the loop so every operation inside
        // it works at fixed widths.
        mp.set(u[1][0], 0, 2); mp.set(u[1][1], 1, 2);
        mp.setBoundCt(u[0][0], cfg.fpUBits);
        mp.setBoundCt(u[0][1], cfg.fpUBits);
        mp.setBoundCt(u[1][0], cfg.fpUBits);
        mp.setBoundCt(u[1][1], cfg.fpUBits);
        mp.setBoundCt(g.a, cfg.gramWorkBits);
        mp.setBoundCt(g.b, cfg.gramWorkBits);
        mp.setBoundCt(g.c, cfg.gramWorkBits);

        int[] mat = new int[4];
        for (int i = 0; i < niter; i++) {
            IbzCt tmp = mp.newIbz();
            mp.sub(tmp, g.c, g.a);
            // When c ≤ a, swapping a with c and the two columns of U makes a the smaller diagonal;
            // b is unchanged by a swap of basis vectors.
            long sw = ~MpCt.isPositive(tmp);                  // all-ones if c - a <= 0
            mp.cswap(g.a, g.c, sw);
            mp.cswap(u[0][0], u[0][1], sw);
            mp.cswap(u[1][0], u[1][1], sw);

            int logA = MpCt.bitsizeCt(g.a);
            int logC = MpCt.bitsizeCt(g.c);
            int dShift = logC - logA;
            // When c has at least 29 more bits than a (swapOn 1), the step runs in shifted mode:
            // logpt = (dShift − 27)/2, and a and b are read 2·logpt and logpt bits lower than c.
            // Example: logC 100 and logA 60 give dShift 40, swapOn 1, logpt 6, logw 39, shA 27 and
            // shB 33, so ma, mb and mc hold the top bits of a·2^12, b·2^6 and c. With a gap under
            // 29, logpt is 0 and all three use logw.
            int swapOn = 1 - MpCt.ltI32(dShift, THRESHOLD_PARAM);
            int logw = MpCt.max32(logC - EXTRACT_W_PARAM, 0);

            int logpt = MpCt.select32(swapOn, (dShift - THRESHOLD_PARAM + 2) >> 1, 0);
            int shA = MpCt.select32(swapOn, logw - 2 * logpt, logw);
            int shB = MpCt.select32(swapOn, logw - logpt, logw);

            long ma = MpCt.extractU64(g.a, shA);
            long mb = MpCt.extractI64(g.b, shB);
            long mc = MpCt.extractU64(g.c, logw);
            // Passing ell = 1 − swapOn forbids swaps in shifted mode, which keeps mat[2] at 0 as
            // applyMatrix2x2Shift needs.
            partialGramMsb(ma, mb, mc, mat, 1 - swapOn);

            applyMatrix2x2Shift(g.a, g.b, g.c, mat, logpt, cfg.gramWorkBits);
            applyMatrixToUShift(u, mat, logpt);
        }

        // The bounds are set again after the loop so callers see U at fpUBits regardless of the
        // iteration count.
        mp.setBoundCt(u[0][0], cfg.fpUBits);
        mp.setBoundCt(u[0][1], cfg.fpUBits);
        mp.setBoundCt(u[1][0], cfg.fpUBits);
        mp.setBoundCt(u[1][1], cfg.fpUBits);
    }

    /** ibz_ldl_set_ratio / set_neg_ratio. */
    private void setNegRatio(IbzCt out, IbzCt num, IbzCt den,
                              int logpt, int nlimbs)
    {
        // out receives the negated high product of num and den at shift logpt, bounded to fpEBits.
        // With den a reciprocal from ctFpRecip, this is the fixed-point quotient −num/a used in
        // ldlInitDual.
        IbzCt q = mp.newIbz();
        IbzCt negq = mp.newIbz();
        mp.ctHighmulS(q, num, den, -logpt, nlimbs, cfg.fpEBits);
        MpCt.neg(negq, q);
        mp.setBoundCt(negq, cfg.fpEBits);
        MpCt.copy(out, negq);
    }

    /** ibz_ldl_init (non-lazy). */
    private void ldlInitDual(Ldl ldl, IbzCt a, IbzCt b, IbzCt c, IbzCt d,
                              IbzCt e, IbzCt f, int logpt)
    {
        // L = I scaled by 2^logpt.
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++) {
                // L starts as 2^logpt·I, so each diagonal entry is 1 in fixed point.
                // sizeReduceFrom and mkBuildGram use 2^logpt in place of that diagonal instead of
                // reading it.
                mp.set(ldl.L[i][j], 0, 2); mp.setBoundCt(ldl.L[i][j], cfg.fpLBits);
            }
        for (int i = 0; i < 4; i++) {
            mp.set(ldl.L[i][i], 1, 2);
            mp.mul2exp(ldl.L[i][i], ldl.L[i][i], logpt);
            mp.setBoundCt(ldl.L[i][i], cfg.fpLBits);
        }

        // D = [A^2, A^2, F, F] >> DSHIFT.
        IbzCt A2 = mp.newIbz();
        // D = [a², a², f, f], each scaled down by fpDShift.
        mp.mul(A2, a, a);
        mp.ctShift(A2, A2, -cfg.fpDShift, cfg.fpDShift, cfg.fpEBits);
        MpCt.copy(ldl.D[0], A2);
        MpCt.copy(ldl.D[1], A2);
        IbzCt FOW = mp.newIbz();
        MpCt.copy(FOW, f);
        mp.ctShift(FOW, FOW, -cfg.fpDShift, cfg.fpDShift, cfg.fpEBits);
        MpCt.copy(ldl.D[2], FOW);
        MpCt.copy(ldl.D[3], FOW);

        // L[2][0]=-E/A, L[2][1]=-D/A, L[3][0]=-C/A, L[3][1]=-B/A.
        IbzCt invAPos = mp.newIbz();
        // One reciprocal of a serves all four quotients, and ctFpRecip returns the shift
        // setNegRatio must apply. L[1][0] and L[3][2] get no quotient and stay zero.
        int invAShift = mp.ctFpRecip(invAPos, a, logpt, 5);
        int invAL = a.bitlen;
        setNegRatio(ldl.L[2][0], e, invAPos, invAShift, invAL);
        setNegRatio(ldl.L[2][1], d, invAPos, invAShift, invAL);
        setNegRatio(ldl.L[3][0], c, invAPos, invAShift, invAL);
        setNegRatio(ldl.L[3][1], b, invAPos, invAShift, invAL);

        // Ainv = I.
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++) {
                mp.set(ldl.Ainv[i][j], i == j ? 1 : 0, 2);
                mp.setBoundCt(ldl.Ainv[i][j], cfg.fpUBits);
            }

        // A first size reduction of rows 0 to 3 takes the rounded integer part out of each
        // sub-diagonal entry and records those steps in Ainv before the tours start.
        sizeReduceFrom(ldl, 0, logpt);
    }

    /** ibz_ldl_update_with_block. */
    private void updateBlock(Ldl ldl, int i, IbzCt[][] u, int logpt)
    {
        // Applies U to rows i and i+1. The new first vector U00·b_i + U10·b_{i+1} has coordinates
        // (U00 + U10·L, U10) on the two Gram–Schmidt directions, so its norm is D[i]·(U00 +
        // U10·L)² + D[i+1]·U10². The cross term with the second vector gives new L[i+1][i] after
        // division by that norm. D[i+1] becomes D[i+1]·D[i]/newD[i], which keeps the product
        // D[i]·D[i+1].
        int i1 = i + 1;
        int refLBits = cfg.fpLBits;
        int refEBits = cfg.fpEBits;
        int refUBits = cfg.fpUBits;
        int refULBits = cfg.blockUBits;

        IbzCt tmp = mp.newIbz();

        // tmp = L[i+1][i]
        MpCt.copy(tmp, ldl.L[i1][i]); mp.setBoundCt(tmp, refLBits);
        IbzCt U00 = mp.newIbz();
        MpCt.copy(U00, u[0][0]); mp.setBoundCt(U00, refULBits);
        IbzCt U01 = mp.newIbz();
        MpCt.copy(U01, u[0][1]); mp.setBoundCt(U01, refULBits);
        IbzCt U10 = mp.newIbz();
        MpCt.copy(U10, u[1][0]); mp.setBoundCt(U10, refULBits);
        IbzCt U11 = mp.newIbz();
        MpCt.copy(U11, u[1][1]); mp.setBoundCt(U11, refULBits);

        // det = U00*U11 - U01*U10
        IbzCt det = mp.newIbz();
        IbzCt det2 = mp.newIbz();
        mp.mul(det, U00, U11);                                  // U00*U11
        mp.setBoundCt(det, 2 * refULBits);
        mp.mul(det2, U01, U10);                                 // U01*U10
        mp.setBoundCt(det2, 2 * refULBits);
        mp.sub(det, det, det2);
        mp.setBoundCt(det, 32);

        // detNeg is all ones when det(U) < 0. For det ±1, adj(U)·det equals U^-1, and the
        // conditional negations below apply exactly that sign.
        long detNeg = MpCt.ctLtMask(det, zero);

        IbzCt tmp2 = mp.newIbz();
        IbzCt tmp3 = mp.newIbz();
        // tmp3 = 2^logpt*U00 + tmp*U10
        mp.mul2exp(tmp2, U00, logpt);
        // tmp3 = 2^logpt·U00 + L·U10 is the new first vector's coordinate on direction i at scale
        // 2^logpt, and newU01 is the same coordinate for the second vector.
        mp.mul(tmp3, tmp, U10);
        mp.add(tmp3, tmp2, tmp3);
        mp.setBoundCt(tmp3, logpt + 2);
        IbzCt U01t = mp.newIbz();
        IbzCt newU01 = mp.newIbz();
        // tmp2 = 2^logpt*U01 + tmp*U11
        mp.mul2exp(U01t, U01, logpt);
        mp.setBoundCt(U01t, refLBits);
        mp.mul(newU01, tmp, U11);
        mp.add(newU01, U01t, newU01);
        mp.setBoundCt(newU01, refLBits);
        mp.setBoundCt(newU01, refLBits);

        // new D[i] = high(tmp3*tmp3, logpt) * D[i] + D[i+1]*U10^2
        IbzCt p2 = mp.newIbz();
        mp.ctHighmulP(p2, tmp3, tmp3, logpt, logpt + 2);
        IbzCt p1 = mp.newIbz();
        IbzCt newD0 = mp.newIbz();
        mp.ctHighmulP(newD0, p2, ldl.D[i], logpt, refEBits);
        mp.mul(p1, ldl.D[i1], U10);
        mp.setBoundCt(p1, refEBits);
        mp.mul(p1, p1, U10);
        mp.setBoundCt(p1, refEBits);
        mp.add(p1, newD0, p1);
        mp.setBoundCt(p1, refEBits);

        // p2 = high(tmp2*tmp3, logpt) * D[i] + D[i+1]*U10*U11
        IbzCt hmp2tmp3 = mp.newIbz();
        IbzCt cnew = mp.newIbz();
        mp.ctHighmulP(hmp2tmp3, tmp3, newU01, logpt, refEBits);
        mp.ctHighmulP(cnew, hmp2tmp3, ldl.D[i], logpt, refEBits);
        mp.mul(p2, ldl.D[i1], U10);
        mp.setBoundCt(p2, refEBits);
        mp.mul(p2, p2, U11);
        mp.setBoundCt(p2, refEBits);
        mp.add(p2, cnew, p2);
        mp.setBoundCt(p2, refEBits);

        IbzCt rsq = mp.newIbz();
        // p1 is the new D[i]. Its reciprocal, with the shift ctFpRecip returns, turns p2 into the
        // new L[i+1][i] = p2/p1.
        int rsqShift = mp.ctFpRecip(rsq, p1, logpt, 5);

        IbzCt newtmp = mp.newIbz();
        mp.ctHighmulS(newtmp, p2, rsq, -rsqShift, refLBits, refLBits);

        IbzCt Dip1r = mp.newIbz();
        mp.ctHighmulS(Dip1r, ldl.D[i1], rsq, -rsqShift, refEBits, refEBits);
        // This reads D[i] before the next line overwrites it with p1; swapping the two lines would
        // divide by the new value twice.
        mp.ctHighmulP(ldl.D[i1], Dip1r, ldl.D[i], logpt, refEBits);

        MpCt.copy(ldl.D[i], p1); mp.setBoundCt(ldl.D[i], refEBits);
        MpCt.copy(ldl.L[i1][i], newtmp); mp.setBoundCt(ldl.L[i1][i], refLBits);

        // Pairs j < i.
        for (int j = 0; j < i; j++) {
            // Left of the block, rows i and i+1 become U00·row_i + U10·row_(i+1) and U01·row_i +
            // U11·row_(i+1), because coordinates on earlier directions combine like the vectors.
            // Both values are computed before either is stored.
            IbzCt t1 = mp.newIbz();
            IbzCt t2 = mp.newIbz();
            IbzCt t3 = mp.newIbz();
            mp.mul(t1, ldl.L[i][j], U00);
            mp.setBoundCt(t1, refLBits);
            mp.mul(t2, ldl.L[i1][j], U10);
            mp.setBoundCt(t2, refLBits);
            mp.add(t3, t1, t2);
            mp.setBoundCt(t3, refLBits);
            IbzCt L01 = mp.newIbz(); IbzCt L11 = mp.newIbz(); IbzCt m = mp.newIbz();
            mp.mul(L01, ldl.L[i][j], U01);
            mp.setBoundCt(L01, refLBits);
            mp.mul(L11, ldl.L[i1][j], U11);
            mp.setBoundCt(L11, refLBits);
            mp.add(m, L01, L11);
            mp.setBoundCt(m, refLBits);
            MpCt.copy(ldl.L[i][j], t3); mp.setBoundCt(ldl.L[i][j], refLBits);
            MpCt.copy(ldl.L[i1][j], m); mp.setBoundCt(ldl.L[i1][j], refLBits);
        }

        // Rows below the block: combine L[r][i] and L[r][i+1], sign follows det.
        for (int r1 = i1 + 1; r1 < 4; r1++) {
            // For rows below the block, the column i+1 entry tmpy is formed from L[r][i],
            // L[r][i+1] and U first, with its sign following det. The column i entry is then
            // rebuilt against the new L[i+1][i] (newtmp) through a high product with tmpy.
            IbzCt x2 = mp.newIbz();
            IbzCt y2 = mp.newIbz();
            MpCt.copy(x2, ldl.L[r1][i]);
            MpCt.copy(y2, ldl.L[r1][i1]);
            IbzCt hy = mp.newIbz();
            mp.ctHighmulP(hy, tmp, y2, logpt, refLBits);
            IbzCt newy = mp.newIbz();
            IbzCt t1 = mp.newIbz();
            IbzCt t2 = mp.newIbz();
            mp.mul(t1, y2, U00);
            mp.setBoundCt(t1, refLBits);
            mp.mul(t2, hy, U10);
            mp.setBoundCt(t2, refLBits);
            mp.add(newy, t1, t2);
            mp.setBoundCt(newy, refLBits);
            IbzCt newx = mp.newIbz();
            IbzCt u1 = mp.newIbz();
            IbzCt u2 = mp.newIbz();
            mp.mul(u1, y2, U01);
            mp.setBoundCt(u1, refLBits);
            mp.mul(u2, hy, U11);
            mp.setBoundCt(u2, refLBits);
            mp.add(newx, u1, u2);
            mp.setBoundCt(newx, refLBits);
            IbzCt w1 = mp.newIbz();
            IbzCt w2 = mp.newIbz();
            mp.mul(w1, x2, U10);
            mp.setBoundCt(w1, refLBits);
            mp.sub(w2, newy, w1);
            mp.setBoundCt(w2, refLBits);
            IbzCt tmpy = mp.newIbz();
            MpCt.cneg(tmpy, w2, detNeg);
            IbzCt v1 = mp.newIbz(); IbzCt v2 = mp.newIbz();
            mp.mul(v1, x2, U11);
            mp.setBoundCt(v1, refLBits);
            mp.sub(v2, v1, newx);
            mp.setBoundCt(v2, refLBits);
            IbzCt tmpx = mp.newIbz();
            MpCt.cneg(tmpx, v2, detNeg);

            IbzCt scaled = mp.newIbz();
            mp.ctHighmulP(scaled, newtmp, tmpy, logpt, refLBits);
            IbzCt fin = mp.newIbz();
            mp.add(fin, tmpx, scaled);
            mp.setBoundCt(fin, refLBits);
            MpCt.copy(ldl.L[r1][i], fin); mp.setBoundCt(ldl.L[r1][i], refLBits);
            MpCt.copy(ldl.L[r1][i1], tmpy); mp.setBoundCt(ldl.L[r1][i1], refLBits);
        }

        // Update Ainv columns i and i+1 with adj(U), sign following det.
        for (int r = 0; r < 4; r++) {
            // Row r of Ainv, [Ainv[r][i], Ainv[r][i+1]], is multiplied by adj(U)^T and negated
            // when det < 0. For det ±1 this is (U^-1)^T, the inverse-transpose step that keeps
            // Ainv in line with the basis.
            IbzCt aie = mp.newIbz();
            IbzCt ai1 = mp.newIbz();
            MpCt.copy(aie, ldl.Ainv[r][i]);
            MpCt.copy(ai1, ldl.Ainv[r][i1]);
            IbzCt t1 = mp.newIbz();
            IbzCt t2 = mp.newIbz();
            IbzCt neweie = mp.newIbz();
            mp.mul(t1, U11, aie);
            mp.setBoundCt(t1, refUBits + refULBits);
            mp.mul(t2, U01, ai1);
            mp.sub(neweie, t1, t2);
            mp.setBoundCt(neweie, refUBits);
            MpCt.cneg(neweie, neweie, detNeg);
            IbzCt t3 = mp.newIbz();
            IbzCt t4 = mp.newIbz();
            IbzCt newai1 = mp.newIbz();
            mp.mul(t3, U10, aie);
            mp.mul(t4, U00, ai1);
            mp.sub(newai1, t4, t3);
            mp.setBoundCt(newai1, refUBits);
            MpCt.cneg(newai1, newai1, detNeg);
            MpCt.copy(ldl.Ainv[r][i], neweie); mp.setBoundCt(ldl.Ainv[r][i], refUBits);
            MpCt.copy(ldl.Ainv[r][i1], newai1); mp.setBoundCt(ldl.Ainv[r][i1], refUBits);
        }
    }

    /** ibz_ldl_size_reduce for rows i..3. */
    private void sizeReduceFrom(Ldl ldl, int i, int logpt)
    {
        // For each row j, k runs downward because subtracting tmp times row k changes the entries
        // l < k of row j, which later steps of the same pass reduce. Ainv column k gains tmp times
        // column j, the inverse-transpose of b_j ← b_j − tmp·b_k. Example: if L[j][k] is
        // 2.6·2^logpt and tmp rounds to 3, L[j][k] becomes −0.4·2^logpt.
        int refLBits = cfg.fpLBits;
        for (int j = i; j < 4; j++) {
            for (int k = (j - 1); k >= 0; k--) {
                IbzCt tmp = mp.newIbz();
                mp.ctRoundShiftLimb(tmp, ldl.L[j][k], logpt, cfg.fpHead);

                for (int l = 0; l < k; l++) {
                    IbzCt t1 = mp.newIbz();
                    IbzCt t2 = mp.newIbz();
                    mp.setBoundCt(ldl.L[k][l], cfg.fpPBits);
                    mp.mul(t1, ldl.L[k][l], tmp);
                    mp.setBoundCt(t1, refLBits);
                    mp.sub(t2, ldl.L[j][l], t1);
                    mp.setBoundCt(t2, refLBits);
                    MpCt.copy(ldl.L[j][l], t2);
                }

                IbzCt t1 = mp.newIbz();
                IbzCt t2 = mp.newIbz();
                mp.mul2exp(t1, tmp, logpt);
                mp.setBoundCt(t1, refLBits);
                mp.sub(t2, ldl.L[j][k], t1);
                mp.setBoundCt(t2, refLBits);
                MpCt.copy(ldl.L[j][k], t2);

                for (int l = 0; l < 4; l++) {
                    IbzCt s1 = mp.newIbz();
                    IbzCt s2 = mp.newIbz();
                    mp.mul(s1, ldl.Ainv[l][j], tmp);
                    mp.setBoundCt(s1, cfg.fpUBits + cfg.fpHead);
                    mp.add(s2, ldl.Ainv[l][k], s1);
                    mp.setBoundCt(s2, cfg.fpUBits);
                    MpCt.copy(ldl.Ainv[l][k], s2);
                }
            }
        }
    }

    /** ibz_ldl_lll_reduce_block. */
    private void reduceBlock(Ldl ldl, int i, int logpt, int tour)
    {
        // The order matters: the block Gram comes from the current D and L, gramLehmer finds U,
        // updateBlock applies it, and size reduction then reworks rows i to 3, which the update
        // changed.
        Gram2 g = new Gram2(mp);
        materialiseBlock(g, ldl.D[i], ldl.D[i + 1], ldl.L[i + 1][i], logpt);
        IbzCt[][] u = mp.mat(2, 2);
        gramLehmer(g, u, cfg.lgOuterItsForRound(tour));
        updateBlock(ldl, i, u, logpt);
        sizeReduceFrom(ldl, i, logpt);
    }

    /** ibz_ldl_lll_lehmer_dim4tours. Schedule (i=1, i=0, i=2). */
    private void lllTour4(Ldl ldl, int logpt)
    {
        // Each tour visits block 1, then 0, then 2, with tour index 3k + j so lgOuterItsForRound
        // can set each step's iteration count; there are 3·ctLllTours block steps in all.
        for (int k = 0; k < cfg.ctLllTours; k++) {
            reduceBlock(ldl, 1, logpt, 3 * k + 0);
            reduceBlock(ldl, 0, logpt, 3 * k + 1);
            reduceBlock(ldl, 2, logpt, 3 * k + 2);
        }
    }

    /**ibz_mk_build_gram. */
    private void mkBuildGram(IbzCt[][] g, Ldl ldl, int logpt)
    {
        // GM = D * L^T (upper triangle), then g = L * GM (lower triangle).
        IbzCt[][] GM = mp.mat(4, 4);
        // Builds the lower triangle of L·D·L^T: g[i][j] = Σ_{l≤j} L[j][l]·D[l]·L[i][l] at scale
        // 2^(2·logpt). GM[k][i] holds D[k]·L[i][k]. The implicit 2^logpt diagonal is covered by
        // GM[i][i] = D[i] and by adding GM[j][i] without a multiply.
        for (int i = 0; i < 4; i++) {
            for (int k = 0; k < i; k++)
                mp.ctHighmulP(GM[k][i], ldl.D[k], ldl.L[i][k], logpt, mkNormBits);
            MpCt.copy(GM[i][i], ldl.D[i]);
            mp.setBoundCt(GM[i][i], mkNormBits);
        }
        for (int i = 0; i < 4; i++)
            for (int j = 0; j <= i; j++) {
                IbzCt tmp = mp.newIbz();
                MpCt.copy(tmp, GM[j][i]);
                mp.setBoundCt(tmp, mkNormBits);
                for (int l = 0; l < j; l++) {
                    IbzCt t = mp.newIbz();
                    mp.ctHighmulP(t, GM[l][i], ldl.L[j][l], logpt, mkNormBits);
                    mp.add(tmp, tmp, t);
                    mp.setBoundCt(tmp, mkNormBits);
                }
                MpCt.copy(g[i][j], tmp);
            }
    }

    /** ibz_mk_eval_norm. */
    private void mkEvalNorm(IbzCt res, IbzCt[][] g, int[] tt)
    {
        // Computes t^T·g·t from the lower triangle with off-diagonal terms doubled. Example: t =
        // (1,0,0,0) gives g[0][0] = D[0]; t = (1,1,0,0) gives g[0][0] + 2·g[1][0] + g[1][1].
        IbzCt norm = mp.newIbz();
        mp.set(norm, 0, 2);
        mp.setBoundCt(norm, mkNormBits);
        for (int i = 0; i < 4; i++)
            for (int j = 0; j <= i; j++) {
                IbzCt prod = mp.newIbz();
                int ti_j = tt[i] * tt[j];
                int mult = ti_j * (i == j ? 1 : 2);
                mp.mulByIntAndSetBound(prod, g[i][j], mult, mkNormBits);
                mp.add(norm, norm, prod);
                mp.setBoundCt(norm, mkNormBits);
            }
        MpCt.copy(res, norm);
    }

    /**ibz_mk_eval_inner. */
    private void mkEvalInner(IbzCt res, IbzCt[][] g, int[] v, int[] w)
    {
        // The bilinear form v^T·g·w from the lower triangle, where off-diagonal entries take
        // v[i]·w[j] + v[j]·w[i] since g is symmetric.
        IbzCt sum = mp.newIbz();
        mp.set(sum, 0, 2);
        mp.setBoundCt(sum, mkNormBits);
        for (int i = 0; i < 4; i++)
            for (int j = 0; j <= i; j++) {
                IbzCt prod = mp.newIbz();
                int m = i == j ? v[i] * w[i] : v[i] * w[j] + v[j] * w[i];
                mp.mulByIntAndSetBound(prod, g[i][j], m, mkNormBits);
                mp.add(sum, sum, prod);
                mp.setBoundCt(sum, mkNormBits);
            }
        MpCt.copy(res, sum);
    }

    /** ibz_mk_t0_floor. */
    private int mkT0Floor(Ldl ldl, int[] t, int logpt)
    {
        // With L[0][0] equal to 2^logpt, vector Σ t_l·b_l has coordinate t0 + Σ
        // L[l][0]·t_l/2^logpt on direction 0. The result is the negated sum shifted right by
        // logpt, the integer that nearly cancels that coordinate; genCandidates also tries one
        // above it.
        IbzCt s = mp.newIbz();
        mp.set(s, 0, 2);
        mp.setBoundCt(s, mkWork);
        for (int l = 1; l <= 3; l++) {
            IbzCt p = mp.newIbz();
            mp.mulByIntAndSetBound(p, ldl.L[l][0], t[l - 1], mkWork);
            mp.add(s, s, p);
            mp.setBoundCt(s, mkWork);
        }
        IbzCt negSum = mp.newIbz();
        MpCt.neg(negSum, s);
        mp.setBoundCt(negSum, mkWork);
        IbzCt top = mp.newIbz();
        mp.ctShift(top, negSum, -logpt, mkWork, mkT0Bits);
        return MpCt.get(top);
    }

    /** ibz_mk_gen_candidates. Candidate 0 = (1,0,0,0), then 13 pairs. */
    private void genCandidates(IbzCt[] n, int[][] c, IbzCt[][] g,
                                Ldl ldl, int logpt)
    {
        // Slot 0 holds (1,0,0,0). Each of the 13 tuples then gives two candidates, with first
        // coordinate t0 and t0 + 1, filling slots 1 to 26. Slots 27 to 31 get sentinels.
        int idx = 0;
        mkBuildGram(g, ldl, logpt);
        int[] tZero = {1, 0, 0, 0};
        mkEvalNorm(n[idx], g, tZero);
        System.arraycopy(tZero, 0, c[idx], 0, 4);
        idx++;
        for (int cc = 0; cc < 13; cc++) {
            int[] t = MK_T_SUB[cc];
            int t0 = mkT0Floor(ldl, t, logpt);
            for (int s = 0; s < 2; s++) {
                int[] tc = new int[4];
                // The byte cast keeps the low 8 bits of t0 + s as a signed value.
                tc[0] = (int) (byte) (t0 + s);
                tc[1] = t[0]; tc[2] = t[1]; tc[3] = t[2];
                mkEvalNorm(n[idx], g, tc);
                System.arraycopy(tc, 0, c[idx], 0, 4);
                idx++;
            }
        }
        // Unused tail slots -> sentinel.
        IbzCt sentinel = mp.newIbz();
        // Sentinels have norm 2^(mkKeyBits − 4) and all-zero coefficients. A zero row makes every
        // minor in selectBasis vanish, so it is rejected whenever at least one row is already
        // chosen.
        mp.set(sentinel, 1, 2);
        mp.setBoundCt(sentinel, mkKeyBits);
        mp.mul2exp(sentinel, sentinel, mkKeyBits - 4);
        mp.setBoundCt(sentinel, mkKeyBits);
        for (; idx < MK_N_TOTAL; idx++) {
            for (int k = 0; k < 4; k++)
                c[idx][k] = 0;
            MpCt.copy(n[idx], sentinel);
        }
    }

    /** ibz_mk_cex. */
    private void cex(IbzCt[] n, int[][] c, int i, int j, boolean dir)
    {
        // With dir true the pair swaps when n[j] < n[i], so the smaller key ends at i. With dir
        // false it swaps otherwise, equal keys included. The coefficient rows move under the same
        // mask, which keeps all zeros or all ones when narrowed to int.
        long lt = MpCt.ctLtMask(n[j], n[i]);
        long msk = dir ? lt : ~lt;
        mp.cswap(n[i], n[j], msk);

        int m = (int) msk;
        for (int k = 0; k < 4; k++) {
            int t = (c[i][k] ^ c[j][k]) & m;
            c[i][k] ^= t;
            c[j][k] ^= t;
        }
    }

    /** ibz_mk_bitonic_sort (N = 32). */
    private void bitonicSort32(IbzCt[] n, int[][] c)
    {
        // The network is fixed: kk = 2, 4, …, 32 with jj halving gives 1 + 2 + 3 + 4 + 5 = 15
        // passes of 16 compare-exchanges, 240 in all, for any input. In the last stage kk is 32
        // and i & 32 is 0 for every i < 32, so the final order is ascending.
        for (int i = 0; i < MK_N_TOTAL; i++)
            mp.setBoundCt(n[i], mkKeyBits);
        for (int kk = 2; kk <= MK_N_TOTAL; kk <<= 1) {
            for (int jj = kk >> 1; jj > 0; jj >>= 1) {
                for (int i = 0; i < MK_N_TOTAL; i++) {
                    int jdx = i ^ jj;
                    if (jdx > i)
                        cex(n, c, i, jdx, (i & kk) == 0);
                }
            }
        }
    }

    /**ibz_mk_select_basis: constant-time greedy selection of 4 linearly
     * independent rows from the sorted candidate set of 32. */
    private static void selectBasis(int[][] t, int[][] c)
    {
        // Zero-initialise t.
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++)
                t[i][j] = 0;

        // k counts accepted rows, and candidates are scanned in ascending norm order. The test
        // fits k: k = 0 accepts anything, k = 1 needs a nonzero 2x2 minor against t[0], k = 2 a
        // nonzero 3x3 minor, and k = 3 a nonzero determinant. Example: with t[0] = (1,0,0,0),
        // candidate (2,0,0,0) has all minors zero and is skipped, while (0,1,0,0) gives t10·a1 −
        // t11·a0 = 1 and is taken.
        int k = 0;
        for (int idx = 0; idx < MK_N_TOTAL; idx++) {
            int a0 = c[idx][0], a1 = c[idx][1], a2 = c[idx][2], a3 = c[idx][3];

            int t10 = t[0][0], t11 = t[0][1], t12 = t[0][2], t13 = t[0][3];
            // dk1 = 1 if any of the 6 pairwise 2x2 minors is nonzero.
            int dk1 = (int) MpCt.nonZero64(
                  (t10 * a1 - t11 * a0) | (t10 * a2 - t12 * a0) | (t10 * a3 - t13 * a0)
                | (t11 * a2 - t12 * a1) | (t11 * a3 - t13 * a1) | (t12 * a3 - t13 * a2));

            int t20 = t[1][0], t21 = t[1][1], t22 = t[1][2], t23 = t[1][3];
            int m01 = t10 * t21 - t11 * t20;
            int m02 = t10 * t22 - t12 * t20;
            int m03 = t10 * t23 - t13 * t20;
            int m12 = t11 * t22 - t12 * t21;
            int m13 = t11 * t23 - t13 * t21;
            int m23 = t12 * t23 - t13 * t22;
            int inner = a0 * m12 - a1 * m02 + a2 * m01;
            inner = inner | (a0 * m13 - a1 * m03 + a3 * m01);
            inner = inner | (a0 * m23 - a2 * m03 + a3 * m02);
            inner = inner | (a1 * m23 - a2 * m13 + a3 * m12);
            int dk2 = (int) MpCt.nonZero64(inner);

            int t30 = t[2][0], t31 = t[2][1], t32 = t[2][2], t33 = t[2][3];
            int det = a3 * (t30 * m12 - t31 * m02 + t32 * m01)
                     - a2 * (t30 * m13 - t31 * m03 + t33 * m01)
                     + a1 * (t30 * m23 - t32 * m03 + t33 * m02)
                     - a0 * (t31 * m23 - t32 * m13 + t33 * m12);
            int dk3 = (int) MpCt.nonZero64(det);

            // Once k reaches 4, ltI32(k, 4) zeroes assign and later candidates change nothing.
            // Every row of t is visited, and only row k is overwritten under the mask.
            int m0 = eq(k, 0);
            int m1 = eq(k, 1);
            int m2 = eq(k, 2);
            int m3 = eq(k, 3);
            int value = MpCt.select32(m0, 1,
                          MpCt.select32(m1, dk1,
                            MpCt.select32(m2, dk2,
                              MpCt.select32(m3, dk3, 0))));
            int assign = MpCt.ltI32(k, 4) & value;
            for (int irow = 0; irow < 4; irow++) {
                int mask = -(assign & eq(k, irow));
                for (int l = 0; l < 4; l++)
                    t[irow][l] = c[idx][l] & mask | t[irow][l] & ~mask;
            }
            k += assign;
        }
    }

    /** ibz_mk_eq: branchless 32-bit equality -> 0/1. */
    private static int eq(int a, int b)
    {
        // Equal inputs xor to 0, so nonZero64 gives 0 and the flip gives 1.
        return (int) (MpCt.nonZero64(a ^ b) ^ 1L);
    }

    /** ibz_mk_invert_transpose_int. */
    private static void mkInvertTransposeInt(long[][] inv, int[][] t)
    {
        long[][] a = new long[4][4];
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++)
                a[i][j] = t[i][j];

        long I01 = a[0][0] * a[1][1] - a[0][1] * a[1][0];
        long I02 = a[0][0] * a[1][2] - a[0][2] * a[1][0];
        long I03 = a[0][0] * a[1][3] - a[0][3] * a[1][0];
        long I12 = a[0][1] * a[1][2] - a[0][2] * a[1][1];
        long I13 = a[0][1] * a[1][3] - a[0][3] * a[1][1];
        long I23 = a[0][2] * a[1][3] - a[0][3] * a[1][2];

        long J01 = a[2][0] * a[3][1] - a[2][1] * a[3][0];
        long J02 = a[2][0] * a[3][2] - a[2][2] * a[3][0];
        long J03 = a[2][0] * a[3][3] - a[2][3] * a[3][0];
        long J12 = a[2][1] * a[3][2] - a[2][2] * a[3][1];
        long J13 = a[2][1] * a[3][3] - a[2][3] * a[3][1];
        long J23 = a[2][2] * a[3][3] - a[2][3] * a[3][2];

        // Cofactor matrix (= det * inverse transpose), row-major layout.
        long[][] adj = new long[4][4];
        adj[0][0] =  a[1][1] * J23 - a[1][2] * J13 + a[1][3] * J12;
        adj[0][1] = -(a[1][0] * J23 - a[1][2] * J03 + a[1][3] * J02);
        adj[0][2] =  a[1][0] * J13 - a[1][1] * J03 + a[1][3] * J01;
        adj[0][3] = -(a[1][0] * J12 - a[1][1] * J02 + a[1][2] * J01);
        adj[1][0] = -(a[0][1] * J23 - a[0][2] * J13 + a[0][3] * J12);
        adj[1][1] =  a[0][0] * J23 - a[0][2] * J03 + a[0][3] * J02;
        adj[1][2] = -(a[0][0] * J13 - a[0][1] * J03 + a[0][3] * J01);
        adj[1][3] =  a[0][0] * J12 - a[0][1] * J02 + a[0][2] * J01;
        adj[2][0] =  a[3][1] * I23 - a[3][2] * I13 + a[3][3] * I12;
        adj[2][1] = -(a[3][0] * I23 - a[3][2] * I03 + a[3][3] * I02);
        adj[2][2] =  a[3][0] * I13 - a[3][1] * I03 + a[3][3] * I01;
        adj[2][3] = -(a[3][0] * I12 - a[3][1] * I02 + a[3][2] * I01);
        adj[3][0] = -(a[2][1] * I23 - a[2][2] * I13 + a[2][3] * I12);
        adj[3][1] =  a[2][0] * I23 - a[2][2] * I03 + a[2][3] * I02;
        adj[3][2] = -(a[2][0] * I13 - a[2][1] * I03 + a[2][3] * I01);
        adj[3][3] =  a[2][0] * I12 - a[2][1] * I02 + a[2][2] * I01;

        // det = sum_k t[0][k]*adj[0][k] = det(t)
        long det = 0;
        for (int k = 0; k < 4; k++)
            det += a[0][k] * adj[0][k];
        // For unimodular t (det = +-1), adj * det equals adj / det.
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++)
                inv[i][j] = adj[i][j] * det;
    }

    /**ibz_mk_canonicalize_t: canonicalise sign of rows 1-3 of T. */
    private void mkCanonicalizeT(int[][] t, IbzCt[][] g)
    {
        // Rows 1 to 3 whose inner product with row 0 is zero or negative are negated, so every
        // nonzero product ends positive; row 0 is left as chosen.
        for (int i = 1; i < 4; i++) {
            IbzCt n = mp.newIbz();
            mkEvalInner(n, g, t[0], t[i]);
            int msk = (int) ~MpCt.isPositive(n);
            for (int k = 0; k < 4; k++)
                t[i][k] = (byte) (-t[i][k]) & msk | t[i][k] & ~msk;
        }
    }

    /**ibz_mk_minkowski_reduce: n = Ainv * T^-1 for the selected basis T. */
    private void minkowskiReduce(int[][] t, IbzCt[][] n, IbzCt[][] g,
                                  Ldl ldl, int logpt)
    {
        // Candidates are generated, sorted by norm, the first four independent ones are picked
        // into t, and their signs are fixed. The inverse-transpose of t is then applied to Ainv.
        IbzCt[] norms = mp.vec(MK_N_TOTAL);
        int[][] c = new int[MK_N_TOTAL][4];

        genCandidates(norms, c, g, ldl, logpt);
        bitonicSort32(norms, c);
        selectBasis(t, c);
        mkCanonicalizeT(t, g);

        long[][] AinvTInt = new long[4][4];
        mkInvertTransposeInt(AinvTInt, t);

        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++) {
                IbzCt sum = mp.newIbz();
                mp.set(sum, 0, 2);
                mp.setBoundCt(sum, mkAtotalBits);
                for (int l = 0; l < 4; l++) {
                    IbzCt term = mp.newIbz();
                    // Summing Ainv[i][l]·inv[j][l] forms Ainv·inv^T; with inv = (t^-1)^T for
                    // unimodular t, that is Ainv·t^-1. Entries of inv are narrowed to int.
                    mp.mulByIntAndSetBound(term, ldl.Ainv[i][l], (int) AinvTInt[j][l], mkAtotalBits);
                    mp.add(sum, sum, term);
                    mp.setBoundCt(sum, mkAtotalBits);
                }
                MpCt.copy(n[i][j], sum);
            }
    }


    /** ibz_dual_reduce_ideal, run within a memory arena. */
    void dualReduceIdeal(QuatLattice out, Ibz[] norms, Ibz[][] r,
                                QuatLattice in, Ibz u)
    {
        // The arena is closed in finally, so it is released even when the implementation throws.
        Object ctx = MpCt.openArena();
        try {
            dualReduceIdealImpl(out, norms, r, in, u);
        } finally {
            MpCt.closeArena(ctx);
        }
    }

    private void dualReduceIdealImpl(QuatLattice out, Ibz[] norms, Ibz[][] r,
                                          QuatLattice in, Ibz u)
    {
        // logpt = fpPBits is the fixed-point scale of L throughout, and hbits bounds every input
        // entry read below.
        int logpt = cfg.fpPBits;
        int hbits = cfg.quatHnfBits;

        // Project: basis = in.basis.
        IbzCt[][] basis = mp.mat(4, 4);
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++)
                basis[i][j].set(in.basis[i][j]);

        IbzCt D2 = mp.newIbz();
        IbzCt E2 = mp.newIbz();
        IbzCt D3 = mp.newIbz();
        IbzCt E3 = mp.newIbz();
        IbzCt C23 = mp.newIbz();
        IbzCt U = mp.newIbz();

        MpCt.copy(D2, basis[0][0]); mp.setBoundCt(D2, hbits);
        U.set(u); mp.setBoundCt(U, hbits);

        IbzCt[][] U_red = mp.mat(4, 4);
        Ldl ldl = new Ldl(mp);
        int[][] t = new int[4][4];
        IbzCt[][] n = mp.mat(4, 4);
        IbzCt[][] g = mp.mat(4, 4);

        MpCt.copy(D3, basis[0][2]); mp.setBoundCt(D3, hbits);
        MpCt.copy(E3, basis[0][3]); mp.setBoundCt(E3, hbits);
        MpCt.copy(C23, basis[1][2]); mp.setBoundCt(C23, hbits);
        MpCt.copy(E2, basis[1][3]); mp.setBoundCt(E2, hbits);

        // Argument mapping: a = basis[0][0], b = basis[1][3], c = basis[1][2], d = basis[0][3], e
        // = basis[0][2] and f = u. D therefore starts as [basis[0][0]², basis[0][0]², u, u] scaled
        // down, and L[2][0] holds −basis[0][2]/basis[0][0].
        ldlInitDual(ldl, D2, E2, C23, E3, D3, U, logpt);
        lllTour4(ldl, logpt);
        minkowskiReduce(t, n, g, ldl, logpt);

        // Permute: U_red[i][3-j] = n[QUAT_sigma[i]][j].
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++) {
                // Rows are permuted by QUAT_SIGMA and columns reversed. Example: i = 0 maps to
                // n[2], so U_red[0][3] = n[2][0] and U_red[0][0] = n[2][3].
                MpCt.copy(U_red[i][3 - j], n[QUAT_SIGMA[i]][j]);
                mp.setBoundCt(U_red[i][3 - j], cfg.quatAinvOutBits);
            }

        // out.basis = basis * U_red (the dual-ideal back-transform).
        IbzCt[][] tmp = mp.mat(4, 4);
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++) {
                // Each output entry is Σ_l basis[i][l]·U_red[l][j], accumulated under the
                // quatBasisBits bound.
                IbzCt sum = mp.newIbz();
                mp.set(sum, 0, 2);
                mp.setBoundCt(sum, cfg.quatBasisBits);
                for (int l = 0; l < 4; l++) {
                    IbzCt bil = mp.newIbz();
                    IbzCt prod = mp.newIbz();
                    MpCt.copy(bil, basis[i][l]);
                    mp.setBoundCt(bil, hbits);
                    mp.mul(prod, bil, U_red[l][j]);
                    mp.add(sum, sum, prod);
                    mp.setBoundCt(sum, cfg.quatBasisBits);
                }
                MpCt.copy(tmp[i][j], sum);
            }

        // norms[3-i] = norm(t[i]) << quatGramShift.
        for (int i = 0; i < 4; i++) {
            // Norms are stored in reverse: norms[3] comes from t[0], the first row accepted from
            // the ascending sort, and norms[0] from t[3]. Each is scaled by 2^quatGramShift. Sign
            // changes from mkCanonicalizeT do not affect these norms.
            IbzCt nrm = mp.newIbz();
            mkEvalNorm(nrm, g, t[i]);
            mp.setBoundCt(nrm, cfg.quatGramBits);
            mp.mul2exp(nrm, nrm, cfg.quatGramShift);
            nrm.copyTo(norms[3 - i]);
        }

        // out.denom = in.denom (unchanged).
        out.denom.v = in.denom.v;
        // The denominator is copied field by field from the input.
        out.denom.bitlen = in.denom.bitlen;

        // The caller's out.basis and r are written only here, after all computation, through
        // copyTo.
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++) {
                tmp[i][j].copyTo(out.basis[i][j]);
                U_red[i][j].copyTo(r[i][j]);
            }
    }
}
