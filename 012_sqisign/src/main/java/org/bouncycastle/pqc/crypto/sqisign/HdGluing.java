/*
 * Builds the first isogeny step from a pair of curves, whose points are held in projective (X:Z)
 * form, to four-coordinate theta points, and prepares the images of the deeper kernel points for
 * the rest of the chain. startChain brings the four kernel component points to Z = 1 and uses
 * ladder to push them to the multiples set by chainLenLeft. It then calls compute, which doubles
 * the deepest kernel points, builds a 4x4 change-of-coordinates matrix through basisCompute and
 * computeSymmetricElement, and fills the codomain and precomputed constants of a ThetaGluing.
 * evalPointSpecialCase and evalPointBary read only those ThetaGluing fields, so compute must
 * succeed before either is called. Beyond the three arithmetic helpers the instance keeps no
 * state; results go into caller-supplied objects, and failures come back as false or FAILED.
 */
package org.bouncycastle.pqc.crypto.sqisign;

final class HdGluing
{
    /**
     * Returned by startChain on failure; -2 is used because a successful call returns n - 1, which
     * is -1 when chainLenLeft[0] is already 1.
     */
    static final int FAILED = -2;

    private final Fp2Field gf;
    private final EcArith ec;
    private final HdTheta theta;

    HdGluing(Fp2Field gf, EcArith ec, HdTheta theta)
    {
        this.gf = gf;
        this.ec = ec;
        this.theta = theta;
    }

    /**
     * Accepts the pair only if all four component points pass isTwoTorsion on their own curve and
     * the two couple points differ in both components; equality in either component alone rejects
     * it.
     */
    private boolean verifyTwoTorsion(ThetaCouplePoint T1_8, ThetaCouplePoint T2_8, ThetaCoupleCurve E12)
    {
        if (!ec.isTwoTorsion(T1_8.P1, E12.E1)
            || !ec.isTwoTorsion(T1_8.P2, E12.E2)
            || !ec.isTwoTorsion(T2_8.P1, E12.E1)
            || !ec.isTwoTorsion(T2_8.P2, E12.E2))
        {
            return false;
        }

        if (ec.isEqual(T1_8.P1, T2_8.P1) || ec.isEqual(T1_8.P2, T2_8.P2))
        {
            return false;
        }

        return true;
    }

    /**
     * Doubles XP into XQ and adds XP to XUP into XUQ in one pass, with XUPQ as the fixed
     * difference. Only A24.x and XUPQ.x are read, so both are treated as having Z = 1. XP and XUP
     * are fully read before XQ and XUQ overwrite them, which lets ladder pass the same objects as
     * input and output.
     */
    private void specialXDBLADD(EcPoint XQ, EcPoint XUQ, EcPoint XP, EcPoint XUP, EcPoint XUPQ, EcPoint A24)
    {
        Fp2 t0 = new Fp2();
        Fp2 t1 = new Fp2();
        Fp2 t2 = new Fp2();

        gf.fp2Add(t0, XP.x, XP.z);
        gf.fp2Sub(t1, XP.x, XP.z);
        gf.fp2Sqr(XQ.x, t0);
        gf.fp2Sub(t2, XUP.x, XUP.z);
        gf.fp2Add(XUQ.x, XUP.x, XUP.z);
        gf.fp2Mul(t0, t0, t2);
        gf.fp2Sqr(XQ.z, t1);
        gf.fp2Mul(t1, t1, XUQ.x);
        // t2 becomes (X+Z)^2 - (X-Z)^2 = 4XZ of XP, reused both for the doubled Z and for the A24
        // term.
        gf.fp2Sub(t2, XQ.x, XQ.z);
        gf.fp2Mul(XQ.x, XQ.x, XQ.z);
        gf.fp2Mul(XUQ.x, A24.x, t2);
        gf.fp2Sub(XUQ.z, t0, t1);
        gf.fp2Add(XQ.z, XQ.z, XUQ.x);
        gf.fp2Add(XUQ.x, t0, t1);
        gf.fp2Mul(XQ.z, XQ.z, t2);
        gf.fp2Sqr(XUQ.z, XUQ.z);

        // Neither result is scaled by the difference's Z, which is why the difference point must
        // be normalised.
        gf.fp2Sqr(XUQ.x, XUQ.x);
        gf.fp2Mul(XUQ.z, XUQ.z, XUPQ.x);
    }

    /**
     * Puts the first n points in Z = 1 form with one batched inversion over copies of their Z
     * values, then multiplies each X by its inverse and sets Z to one.
     */
    private void batchEcNormalisePoints(EcPoint[] pts, int n)
    {
        Fp2[] tempTerms_init = new Fp2[n];
        for (int j = 0; j < n; j++)
        {
            tempTerms_init[j] = new Fp2();
            gf.fp2Copy(tempTerms_init[j], pts[j].z);
        }

        gf.fp2BatchedInv(tempTerms_init, n);

        for (int k = 0; k < n; k++)
        {
            gf.fp2Mul(pts[k].x, pts[k].x, tempTerms_init[k]);
            gf.fp2SetOne(pts[k].z);
        }
    }

    /**
     * Each step doubles X0 and replaces X1 by X0 + X1, so X1 - X0 keeps its starting value and PQ
     * must carry that difference's X with Z = 1. After k steps res1 holds [2^k]P1 and res2 holds
     * [2^k]P1 plus that difference; with k = 0 the inputs are just copied. Working copies let res1
     * and res2 alias P1 and P2.
     */
    void ladder(EcPoint res1, EcPoint res2, EcPoint P1, EcPoint P2, EcPoint PQ, int k, EcCurve A)
    {
        EcPoint X0 = new EcPoint(gf);
        EcPoint X1 = new EcPoint(gf);
        gf.fp2Copy(X0.x, P1.x);
        gf.fp2Copy(X0.z, P1.z);

        gf.fp2Copy(X1.x, P2.x);
        gf.fp2Copy(X1.z, P2.z);

        for (int i = 0; i < k; i++)
        {
            specialXDBLADD(X0, X1, X0, X1, PQ, A.A24);
        }

        gf.fp2Copy(res1.x, X0.x);
        gf.fp2Copy(res1.z, X0.z);

        gf.fp2Copy(res2.x, X1.x);
        gf.fp2Copy(res2.z, X1.z);
    }

    /**
     * Runs ladder on both fields of one couple point over the single curve given by A24, with AC
     * as the difference.
     */
    private void doubleKernelCouplePoints(ThetaCouplePoint Q, ThetaCouplePoint T, EcPoint AC, int n, EcCurve A24)
    {
        ladder(Q.P1, Q.P2, T.P1, T.P2, AC, n, A24);
    }

    /**
     * Multiplies the 4x4 matrix M by the column (x, y, z, t) of a. When zInvolved is false the
     * fourth column of M is skipped, as if a.t were zero, saving four multiplications. The sums
     * are built in a temporary and copied at the end, so res may be the same object as a.
     */
    private void applyChangeCoord(ThetaPoint res, Fp2[][] M, ThetaPoint a, boolean zInvolved)
    {
        Fp2 lxop = new Fp2();
        ThetaPoint as = new ThetaPoint();

        gf.fp2Mul(as.x, a.x, M[0][0]);
        gf.fp2Mul(lxop, a.y, M[0][1]);
        gf.fp2Add(as.x, as.x, lxop);
        gf.fp2Mul(lxop, a.z, M[0][2]);
        gf.fp2Add(as.x, as.x, lxop);

        gf.fp2Mul(as.y, a.x, M[1][0]);
        gf.fp2Mul(lxop, a.y, M[1][1]);
        gf.fp2Add(as.y, as.y, lxop);
        gf.fp2Mul(lxop, a.z, M[1][2]);
        gf.fp2Add(as.y, as.y, lxop);

        gf.fp2Mul(as.z, a.x, M[2][0]);
        gf.fp2Mul(lxop, a.y, M[2][1]);
        gf.fp2Add(as.z, as.z, lxop);
        gf.fp2Mul(lxop, a.z, M[2][2]);
        gf.fp2Add(as.z, as.z, lxop);

        gf.fp2Mul(as.t, a.x, M[3][0]);
        gf.fp2Mul(lxop, a.y, M[3][1]);
        gf.fp2Add(as.t, as.t, lxop);
        gf.fp2Mul(lxop, a.z, M[3][2]);
        gf.fp2Add(as.t, as.t, lxop);

        if (zInvolved)
        {
            gf.fp2Mul(lxop, a.t, M[0][3]);
            gf.fp2Add(as.x, as.x, lxop);
            gf.fp2Mul(lxop, a.t, M[1][3]);
            gf.fp2Add(as.y, as.y, lxop);
            gf.fp2Mul(lxop, a.t, M[2][3]);
            gf.fp2Add(as.z, as.z, lxop);
            gf.fp2Mul(lxop, a.t, M[3][3]);
            gf.fp2Add(as.t, as.t, lxop);
        }
        ThetaPoint.copy(res, as);
    }

    /**
     * Forms the four products X1X2, X1Z2, X2Z1 and Z1Z2 of the two components, then applies M with
     * all four columns.
     */
    void couplePointToTheta(ThetaPoint res, Fp2[][] M, ThetaCouplePoint XY)
    {
        ThetaPoint P = new ThetaPoint();

        gf.fp2Mul(P.x, XY.P1.x, XY.P2.x);
        gf.fp2Mul(P.y, XY.P1.x, XY.P2.z);
        gf.fp2Mul(P.z, XY.P2.x, XY.P1.z);
        gf.fp2Mul(P.t, XY.P1.z, XY.P2.z);

        applyChangeCoord(res, M, P, true);
    }

    // Constant-time comparison: all ones if a == b, zero otherwise.
    private static int ctEqMask(int a, int b)
    {
        int diff = a ^ b;
        // For any nonzero diff, diff | -diff has its sign bit set, Integer.MIN_VALUE included, so
        // msb is 1 and the result is 0; only diff = 0 gives msb 0 and mask -1. Example: a = 3, b =
        // 1 gives diff 2, msb 1, result 0.
        int msb = (diff | (-diff)) >>> 31;
        return msb - 1;
    }

    /**
     * Records in found which of six sums or differences built from the two points vanishes (codes
     * 0 to 5, or 0xFF if none does), then builds delta and three symmetric elements from one
     * point's squared coordinates, choosing signs and swapping elements by that code through masks
     * instead of branches. basisCompute ignores the returned code.
     */
    int computeSymmetricElement(SymmetricElementBasis k, EcPoint px, EcPoint py)
    {
        int found = 0xFF;

        Fp2 t0 = new Fp2();
        Fp2 t1 = new Fp2();
        Fp2 t2 = new Fp2();
        Fp2 t3 = new Fp2();
        Fp2 t4 = new Fp2();
        Fp2 t5 = new Fp2();

        gf.fp2Add(t0, px.x, px.z);
        gf.fp2Sub(t2, px.x, px.z);
        gf.fp2Add(t1, py.x, py.z);
        gf.fp2Sub(t3, py.x, py.z);

        int b = gf.fp2IsZero(t2);
        // If b is an all-ones mask this sets found to the code, and if b is 0 it leaves found
        // alone; later tests therefore override earlier ones, so with several zero values the
        // highest code wins.
        found ^= (found ^ 0x0) & b;
        b = gf.fp2IsZero(t0);
        found ^= (found ^ 0x1) & b;
        b = gf.fp2IsZero(t3);
        found ^= (found ^ 0x2) & b;
        b = gf.fp2IsZero(t1);
        found ^= (found ^ 0x3) & b;

        // t3 becomes (Xp+Zp)(Xq-Zq) and t0 its fp2MulByI with flag 1, while t1 becomes
        // (Xq+Zq)(Xp-Zp); codes 4 and 5 mark t0 + t1 and t0 - t1 being zero.
        gf.fp2Mul(t3, t0, t3);
        gf.fp2MulByI(t0, t3, 1);
        gf.fp2Mul(t1, t1, t2);
        gf.fp2Add(t2, t0, t1);
        gf.fp2Sub(t3, t0, t1);

        b = gf.fp2IsZero(t2);
        found ^= (found ^ 0x4) & b;
        b = gf.fp2IsZero(t3);
        found ^= (found ^ 0x5) & b;

        gf.fp2Copy(t4, px.x);
        gf.fp2Copy(t5, px.z);

        // found >>> 1 is 0 only for codes 0 and 1, where a sum or difference of px's coordinates
        // vanished; the mask then chooses between px and py as the source of t4 and t5.
        gf.fp2Select(t4, t4, py.x, ctEqMask(found >>> 1, 0));
        gf.fp2Select(t5, t5, py.z, ctEqMask(found >>> 1, 0));

        gf.fp2Sqr(t2, t4);
        gf.fp2Sqr(t3, t5);

        // With X = t4 and Z = t5: delta = X^2 - Z^2, t0 = X^2 + Z^2 and t1 = 2XZ.
        gf.fp2Sub(k.delta, t2, t3);
        gf.fp2Add(t0, t2, t3);
        gf.fp2Mul(t1, t4, t5);
        gf.fp2Add(t1, t1, t1);

        gf.fp2Neg(k.g1.s00, t0);
        gf.fp2Copy(k.g1.s01, t1);
        gf.fp2Neg(k.g1.s10, t1);

        gf.fp2SetZero(k.g2.s00);
        gf.fp2Neg(k.g2.s01, k.delta);
        // -(found & 1) is all ones for odd codes, including 0xFF, so the sign of g2's off-diagonal
        // entries follows found's parity; s10 then copies s01.
        gf.fp2Select(k.g2.s01, k.g2.s01, k.delta, -(found & 0x1));
        gf.fp2Copy(k.g2.s10, k.g2.s01);

        // Codes 0 and 1 swap g1 with g2.
        gf.fp2Cswap(k.g1.s00, k.g2.s00, ctEqMask(found >>> 1, 0));
        gf.fp2Cswap(k.g1.s01, k.g2.s01, ctEqMask(found >>> 1, 0));
        gf.fp2Cswap(k.g1.s10, k.g2.s10, ctEqMask(found >>> 1, 0));

        // ctEqMask gives -1 on a match and & 1 reduces it to 1, so d is 1 for codes 0, 3 and 4, dx
        // is 1 for codes 1, 2 and 5, and both are 0 for 0xFF. Example: found = 3 gives found >>> 1
        // = 1, so no swap happens, with d = 1 and dx = 0.
        int d = ctEqMask(found, 0) | ctEqMask(found, 3) | ctEqMask(found, 4);
        d = d & 0x1;
        int dx = ctEqMask(found, 1) | ctEqMask(found, 2) | ctEqMask(found, 5);
        dx = dx & 0x1;

        gf.fp2MulByI(k.g3.s00, t1, d);
        gf.fp2MulByI(k.g3.s01, t0, dx);
        gf.fp2MulByI(k.g3.s10, t0, d);

        // Codes 4 and 5 (found >>> 1 == 2) swap g2 with g3.
        gf.fp2Cswap(k.g2.s00, k.g3.s00, ctEqMask(found >>> 1, 2));
        gf.fp2Cswap(k.g2.s01, k.g3.s01, ctEqMask(found >>> 1, 2));
        gf.fp2Cswap(k.g2.s10, k.g3.s10, ctEqMask(found >>> 1, 2));

        return found;
    }

    /**
     * Builds M from the symmetric-element bases of the first and second components. Row 0 sums
     * products of matching k1 and k2 entries of g1 and g2, subtracts those of g3, and adds
     * delta1*delta2 only to M[0][0]. Row 1 applies k2.g2 to row 0, row 2 applies k1.g1 to row 0,
     * and row 3 applies k1.g1 to row 1.
     */
    void basisCompute(Fp2[][] M, ThetaCouplePoint xy_t1t2, ThetaCouplePoint xy_t1mt2)
    {
        SymmetricElementBasis k1 = new SymmetricElementBasis();
        SymmetricElementBasis k2 = new SymmetricElementBasis();

        computeSymmetricElement(k1, xy_t1t2.P1, xy_t1mt2.P1);
        computeSymmetricElement(k2, xy_t1t2.P2, xy_t1mt2.P2);

        Fp2 t = new Fp2();
        Fp2 d = new Fp2();

        gf.fp2Mul(d, k1.delta, k2.delta);

        gf.fp2Copy(M[0][0], d);
        gf.fp2Mul(t, k1.g1.s00, k2.g1.s00);
        gf.fp2Add(M[0][0], M[0][0], t);
        gf.fp2Mul(t, k1.g2.s00, k2.g2.s00);
        gf.fp2Add(M[0][0], M[0][0], t);
        gf.fp2Mul(t, k1.g3.s00, k2.g3.s00);
        gf.fp2Sub(M[0][0], M[0][0], t);

        gf.fp2Mul(M[0][1], k1.g1.s00, k2.g1.s01);
        gf.fp2Mul(t, k1.g2.s00, k2.g2.s01);
        gf.fp2Add(M[0][1], M[0][1], t);
        gf.fp2Mul(t, k1.g3.s00, k2.g3.s01);
        gf.fp2Sub(M[0][1], M[0][1], t);

        gf.fp2Mul(M[0][2], k1.g1.s01, k2.g1.s00);
        gf.fp2Mul(t, k1.g2.s01, k2.g2.s00);
        gf.fp2Add(M[0][2], M[0][2], t);
        gf.fp2Mul(t, k1.g3.s01, k2.g3.s00);
        gf.fp2Sub(M[0][2], M[0][2], t);

        gf.fp2Mul(M[0][3], k1.g1.s01, k2.g1.s01);
        gf.fp2Mul(t, k1.g2.s01, k2.g2.s01);
        gf.fp2Add(M[0][3], M[0][3], t);
        gf.fp2Mul(t, k1.g3.s01, k2.g3.s01);
        gf.fp2Sub(M[0][3], M[0][3], t);

        gf.fp2Mul(M[1][0], k2.g2.s00, M[0][0]);
        gf.fp2Mul(t, k2.g2.s10, M[0][1]);
        gf.fp2Add(M[1][0], M[1][0], t);
        gf.fp2Mul(M[1][1], k2.g2.s01, M[0][0]);
        gf.fp2Mul(t, k2.g2.s00, M[0][1]);
        gf.fp2Sub(M[1][1], M[1][1], t);
        gf.fp2Mul(M[1][2], k2.g2.s00, M[0][2]);
        gf.fp2Mul(t, k2.g2.s10, M[0][3]);
        gf.fp2Add(M[1][2], M[1][2], t);
        gf.fp2Mul(M[1][3], k2.g2.s01, M[0][2]);
        gf.fp2Mul(t, k2.g2.s00, M[0][3]);
        gf.fp2Sub(M[1][3], M[1][3], t);

        gf.fp2Mul(M[2][0], k1.g1.s00, M[0][0]);
        gf.fp2Mul(t, k1.g1.s10, M[0][2]);
        gf.fp2Add(M[2][0], M[2][0], t);
        gf.fp2Mul(M[2][1], k1.g1.s00, M[0][1]);
        gf.fp2Mul(t, k1.g1.s10, M[0][3]);
        gf.fp2Add(M[2][1], M[2][1], t);
        gf.fp2Mul(M[2][2], k1.g1.s01, M[0][0]);
        gf.fp2Mul(t, k1.g1.s00, M[0][2]);
        gf.fp2Sub(M[2][2], M[2][2], t);
        gf.fp2Mul(M[2][3], k1.g1.s01, M[0][1]);
        gf.fp2Mul(t, k1.g1.s00, M[0][3]);
        gf.fp2Sub(M[2][3], M[2][3], t);

        gf.fp2Mul(M[3][0], k1.g1.s00, M[1][0]);
        gf.fp2Mul(t, k1.g1.s10, M[1][2]);
        gf.fp2Add(M[3][0], M[3][0], t);
        gf.fp2Mul(M[3][1], k1.g1.s00, M[1][1]);
        gf.fp2Mul(t, k1.g1.s10, M[1][3]);
        gf.fp2Add(M[3][1], M[3][1], t);
        gf.fp2Mul(M[3][2], k1.g1.s01, M[1][0]);
        gf.fp2Mul(t, k1.g1.s00, M[1][2]);
        gf.fp2Sub(M[3][2], M[3][2], t);
        gf.fp2Mul(M[3][3], k1.g1.s01, M[1][1]);
        gf.fp2Mul(t, k1.g1.s00, M[1][3]);
        gf.fp2Sub(M[3][3], M[3][3], t);

        // Scaling comes last because rows 1 to 3 were derived from the unscaled rows 0 and 1: row
        // 0 is multiplied by delta1*delta2, row 1 by k1.delta, row 2 by k2.delta, and row 3 stays
        // as is.
        for (int i = 0; i < 4; i++)
        {
            gf.fp2Mul(M[0][i], M[0][i], d);
            gf.fp2Mul(M[1][i], M[1][i], k1.delta);
            gf.fp2Mul(M[2][i], M[2][i], k2.delta);
        }
    }

    /**
     * Fills destIdeal from two kernel couple points. Returns false, with destIdeal partly written,
     * if the optional two-torsion check fails, if either image lacks a zero t after
     * toSquaredTheta, or if one of the checked coordinates is zero.
     */
    boolean compute(ThetaGluing destIdeal, ThetaCoupleCurve domain,
                    ThetaCouplePoint xy_k1_8, ThetaCouplePoint xy_k2_8, boolean hadamard_bool_1, boolean hadamard_bool_2)
    {
        ThetaCouplePoint xyK1_4 = new ThetaCouplePoint(gf);
        ThetaCouplePoint xyK2_4 = new ThetaCouplePoint(gf);
        ThetaCouplePoint xyK1_2 = new ThetaCouplePoint(gf);
        ThetaCouplePoint xyK2_2 = new ThetaCouplePoint(gf);

        // Two doublings per point give the 4-multiples, which feed basisCompute, and the
        // 2-multiples, used only by the check.
        theta.dblCouplePoint(xyK1_4, xy_k1_8, domain);
        theta.dblCouplePoint(xyK2_4, xy_k2_8, domain);
        theta.dblCouplePoint(xyK1_2, xyK1_4, domain);
        theta.dblCouplePoint(xyK2_2, xyK2_4, domain);

        if (hadamard_bool_2)
        {
            if (!verifyTwoTorsion(xyK1_2, xyK2_2, domain))
            {
                return false;
            }
        }

        basisCompute(destIdeal.M, xyK1_4, xyK2_4);

        ThetaPoint t1 = new ThetaPoint();
        ThetaPoint t2 = new ThetaPoint();

        couplePointToTheta(t1, destIdeal.M, xy_k1_8);
        couplePointToTheta(t2, destIdeal.M, xy_k2_8);

        theta.toSquaredTheta(t1, t1);
        theta.toSquaredTheta(t2, t2);

        // Both t values must be zero; fp2IsZero is nonzero for zero, so the AND is zero as soon as
        // either t is nonzero.
        int zeroIdx = gf.fp2IsZero(t1.t) & gf.fp2IsZero(t2.t);
        if (zeroIdx == 0)
        {
            return false;
        }

        if ((gf.fp2IsZero(t1.x) | gf.fp2IsZero(t2.x) | gf.fp2IsZero(t1.y) | gf.fp2IsZero(t2.z) | gf.fp2IsZero(t1.z)) != 0)
        {
            return false;
        }

        // With a = t1 and b = t2: codomain = (a.x b.x, a.y b.x, a.x b.z, 0) and invDualThetaNull =
        // (a.y b.z, a.x b.z, a.y b.x, 0), reusing two products already in codomain.
        gf.fp2Mul(destIdeal.codomain.x, t1.x, t2.x);
        gf.fp2Mul(destIdeal.codomain.y, t1.y, t2.x);
        gf.fp2Mul(destIdeal.codomain.z, t1.x, t2.z);
        gf.fp2SetZero(destIdeal.codomain.t);

        gf.fp2Mul(destIdeal.invDualThetaNull.x, t1.y, t2.z);
        gf.fp2Copy(destIdeal.invDualThetaNull.y, destIdeal.codomain.z);
        gf.fp2Copy(destIdeal.invDualThetaNull.z, destIdeal.codomain.y);
        gf.fp2SetZero(destIdeal.invDualThetaNull.t);

        // Each image constant repeats two values: K1 pairs x with y and z with t, K2 pairs x with
        // z and y with t.
        gf.fp2Mul(destIdeal.invImageK1_8.x, t1.z, destIdeal.invDualThetaNull.z);
        gf.fp2Mul(destIdeal.invImageK1_8.z, t1.x, destIdeal.invDualThetaNull.x);
        gf.fp2Copy(destIdeal.invImageK1_8.y, destIdeal.invImageK1_8.x);
        gf.fp2Copy(destIdeal.invImageK1_8.t, destIdeal.invImageK1_8.z);

        gf.fp2Mul(destIdeal.invImageK2_8.x, t2.y, destIdeal.invDualThetaNull.y);
        gf.fp2Mul(destIdeal.invImageK2_8.y, t2.x, destIdeal.invDualThetaNull.x);
        gf.fp2Copy(destIdeal.invImageK2_8.z, destIdeal.invImageK2_8.x);
        gf.fp2Copy(destIdeal.invImageK2_8.t, destIdeal.invImageK2_8.y);

        // startChain always passes false here, so its codomain is always Hadamard-transformed.
        if (!hadamard_bool_1)
        {
            theta.hadamard(destIdeal.codomain, destIdeal.codomain);
        }

        return true;
    }

    /**
     * Evaluates the image of a point given by coordinates pA and pB on the two curves. pC and pD
     * are two four-coordinate products of those coordinates; both are mapped by M and squared, and
     * their difference is Hadamard-transformed and scaled coordinatewise by precomputation.
     */
    void evalPointBary(ThetaPoint image, EcBaryCoordinates pA, EcBaryCoordinates pB, ThetaGluing image_ideal,
                       ThetaPoint precomputation, boolean hadamard_bool)
    {
        ThetaPoint pC = new ThetaPoint();
        ThetaPoint pD = new ThetaPoint();

        gf.fp2Mul(pC.x, pA.u, pB.u);
        // pD.t is scratch for vA vB here and is zeroed only afterwards, so the zeroing must stay
        // after this use.
        gf.fp2Mul(pD.t, pA.v, pB.v);
        gf.fp2Add(pC.x, pC.x, pD.t);

        gf.fp2Mul(pC.y, pA.u, pB.w);
        gf.fp2Mul(pC.z, pA.w, pB.u);
        gf.fp2Mul(pC.t, pA.w, pB.w);

        // (uA+vA)(uB+vB) minus pC.x leaves uA vB + vA uB with a single multiplication.
        gf.fp2Add(pD.x, pA.u, pA.v);
        gf.fp2Add(pD.y, pB.u, pB.v);
        gf.fp2Mul(pD.x, pD.x, pD.y);

        gf.fp2Sub(pD.x, pD.x, pC.x);
        gf.fp2Mul(pD.y, pA.v, pB.w);
        gf.fp2Mul(pD.z, pA.w, pB.v);

        gf.fp2SetZero(pD.t);

        applyChangeCoord(pC, image_ideal.M, pC, true);
        // pD.t is zero, so the fourth column of M is skipped.
        applyChangeCoord(pD, image_ideal.M, pD, false);

        theta.pointwiseSquare(pC, pC);
        theta.pointwiseSquare(pD, pD);

        gf.fp2Sub(pC.x, pC.x, pD.x);
        gf.fp2Sub(pC.y, pC.y, pD.y);
        gf.fp2Sub(pC.z, pC.z, pD.z);
        gf.fp2Sub(pC.t, pC.t, pD.t);

        theta.hadamard(pC, pC);

        gf.fp2Mul(image.x, pC.x, precomputation.x);
        gf.fp2Mul(image.y, pC.y, precomputation.y);
        gf.fp2Mul(image.z, pC.z, precomputation.z);
        gf.fp2Mul(image.t, pC.t, precomputation.t);

        if (!hadamard_bool)
        {
            theta.hadamard(image, image);
        }
    }

    /**
     * Maps P with phi.M into squared coordinates and, when its t is zero, scales x, y and z by
     * phi.invDualThetaNull and sets t to zero; otherwise returns false before image is written.
     */
    boolean evalPointSpecialCase(ThetaPoint image, ThetaCouplePoint P, ThetaGluing phi, boolean hadamard_bool)
    {
        ThetaPoint image8 = new ThetaPoint();

        couplePointToTheta(image8, phi.M, P);
        theta.toSquaredTheta(image8, image8);

        if (gf.fp2IsZero(image8.t) == 0)
        {
            return false;
        }

        gf.fp2Mul(image.x, image8.x, phi.invDualThetaNull.x);
        gf.fp2Mul(image.y, image8.y, phi.invDualThetaNull.y);
        gf.fp2Mul(image.z, image8.z, phi.invDualThetaNull.z);
        gf.fp2SetZero(image.t);

        if (!hadamard_bool)
        {
            theta.hadamard(image, image);
        }
        return true;
    }

    /**
     * Walks the kernel couple points down the chain, glues at the deepest level and evaluates
     * points there. Returns n - 1 or FAILED; T1 to T4 need more than n entries, n being the number
     * of splits the loop makes.
     */
    int startChain(ThetaGluing phi, ThetaPoint[] imageA, ThetaPoint[] imageB, ThetaPoint[] imageAB, int[] chainLenLeft,
                   int length, int nEvalPoints, ThetaCoupleCurve codomainA, ThetaCouplePoint[] evalPointsAB,
                   ThetaKernelCouplePoints domainB, int gluingOrTest)
    {
        int n = 0;

        ThetaCouplePoint[] T1 = ThetaCouplePoint.newArray(gf, length);
        ThetaCouplePoint[] T2 = ThetaCouplePoint.newArray(gf, length);
        ThetaCouplePoint[] T3 = ThetaCouplePoint.newArray(gf, length);
        ThetaCouplePoint[] T4 = ThetaCouplePoint.newArray(gf, length);

        EcPoint[] couplePointList = new EcPoint[4];

        couplePointList[0] = EcPoint.copyOf(domainB.T1.P1);
        couplePointList[1] = EcPoint.copyOf(domainB.T1.P2);
        couplePointList[2] = EcPoint.copyOf(domainB.T2.P1);
        couplePointList[3] = EcPoint.copyOf(domainB.T2.P2);

        // The ladder reads only X of its difference points T1[0].P1 to T4[0].P1, so the four
        // starting points are brought to Z = 1 first.
        batchEcNormalisePoints(couplePointList, 4);

        EcPoint.copy(T1[0].P1, couplePointList[0]);
        EcPoint.copy(T2[0].P1, couplePointList[1]);

        EcPoint.copy(T3[0].P1, couplePointList[2]);
        EcPoint.copy(T4[0].P1, couplePointList[3]);

        // Each pass splits the remaining length, halving it when at least 16 and otherwise taking
        // one off, and ladders by that many doublings. Example: chainLenLeft[0] = 20 gives splits
        // of 10 and then 9, so chainLenLeft[1] = 10, chainLenLeft[2] = 1 and n = 2.
        while (chainLenLeft[n] != 1)
        {
            n = n + 1;
            int chainlgth = 0;
            if (chainLenLeft[n - 1] >= 16)
            {
                chainlgth = chainLenLeft[n - 1] / 2;
            }
            else
            {
                chainlgth = chainLenLeft[n - 1] - 1;
            }

            doubleKernelCouplePoints(T1[n], T1[n - 1], T1[0].P1, chainlgth, codomainA.E1);
            doubleKernelCouplePoints(T2[n], T2[n - 1], T2[0].P1, chainlgth, codomainA.E2);
            doubleKernelCouplePoints(T3[n], T3[n - 1], T3[0].P1, chainlgth, codomainA.E1);
            doubleKernelCouplePoints(T4[n], T4[n - 1], T4[0].P1, chainlgth, codomainA.E2);

            chainLenLeft[n] = chainLenLeft[n - 1] - chainlgth;
        }

        ThetaCouplePoint kerA = new ThetaCouplePoint(gf);
        ThetaCouplePoint kerB = new ThetaCouplePoint(gf);

        EcPoint.copy(kerA.P1, T1[n].P1);
        EcPoint.copy(kerA.P2, T2[n].P1);
        EcPoint.copy(kerB.P1, T3[n].P1);
        EcPoint.copy(kerB.P2, T4[n].P1);

        // Only gluingOrTest == -1 turns on the two-torsion check inside compute.
        if (!compute(phi, codomainA, kerA, kerB, false, gluingOrTest == -1))
        {
            return FAILED;
        }

        // Any extra point whose image has nonzero t aborts the whole chain.
        for (int j = 0; j < nEvalPoints; j++)
        {
            if (!evalPointSpecialCase(imageAB[j], evalPointsAB[j], phi, false))
            {
                return FAILED;
            }
        }

        EcBaryCoordinates pA = new EcBaryCoordinates();
        EcBaryCoordinates pB = new EcBaryCoordinates();

        // imageA[0] and imageB[0] are images of the deepest level T[n], scaled by the kernel
        // constants from compute and left without the final Hadamard transform.
        ec.pointsToBaryCoordinates(pA, kerA.P1, T1[0].P1, T1[n].P2);
        ec.pointsToBaryCoordinates(pB, kerA.P2, T2[0].P1, T2[n].P2);
        evalPointBary(imageA[0], pA, pB, phi, phi.invImageK1_8, true);

        ec.pointsToBaryCoordinates(pA, kerB.P1, T3[0].P1, T3[n].P2);
        ec.pointsToBaryCoordinates(pB, kerB.P2, T4[0].P1, T4[n].P2);
        evalPointBary(imageB[0], pA, pB, phi, phi.invImageK2_8, true);

        // Each evaluated level's remaining length drops by the one step just taken.
        chainLenLeft[0] = chainLenLeft[0] - 1;

        ThetaPoint invA = new ThetaPoint();
        ThetaPoint invB = new ThetaPoint();

        // The inverses are taken before the Hadamard transform, so invA and invB come from the
        // untransformed images.
        theta.invertPoint(invA, imageA[0]);
        theta.invertPoint(invB, imageB[0]);
        theta.hadamard(imageA[0], imageA[0]);
        theta.hadamard(imageB[0], imageB[0]);

        // Levels 1 to n - 1 are evaluated with invA and invB as the scaling; level n already went
        // into index 0.
        for (int j = 1; j < n; j++)
        {
            ec.pointsToBaryCoordinates(pA, T1[j].P1, T1[0].P1, T1[j].P2);
            ec.pointsToBaryCoordinates(pB, T2[j].P1, T2[0].P1, T2[j].P2);
            evalPointBary(imageA[j], pA, pB, phi, invA, false);

            ec.pointsToBaryCoordinates(pA, T3[j].P1, T3[0].P1, T3[j].P2);
            ec.pointsToBaryCoordinates(pB, T4[j].P1, T4[0].P1, T4[j].P2);
            evalPointBary(imageB[j], pA, pB, phi, invB, false);

            chainLenLeft[j] = chainLenLeft[j] - 1;
        }

        // The returned index is that of the last intermediate image, -1 when no split was made.
        n = n - 1;
        return n;
    }

    static final class SymmetricElement
    {
        final Fp2 s00 = new Fp2();
        final Fp2 s01 = new Fp2();
        final Fp2 s10 = new Fp2();
    }

    /**
     * Output of computeSymmetricElement for one component's point pair; basisCompute reads delta
     * and the s00, s01 and s10 entries of g1 to g3.
     */
    static final class SymmetricElementBasis
    {
        final Fp2 delta = new Fp2();
        final SymmetricElement g1 = new SymmetricElement();
        final SymmetricElement g2 = new SymmetricElement();
        final SymmetricElement g3 = new SymmetricElement();
    }
}
