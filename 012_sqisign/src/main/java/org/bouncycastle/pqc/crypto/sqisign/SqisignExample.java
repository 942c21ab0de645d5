package org.bouncycastle.pqc.crypto.sqisign;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Runs each building block once and prints what it computed: field arithmetic modulo 3*2^324-1,
 * an ideal of O0 and its reduced basis, an equivalent ideal of small norm, the Qlapoti norm
 * equation, the dimension-4 reduction of a product of ideals and a gluing step on E0 x E0.
 */
public final class SqisignExample
{
    private SqisignExample()
    {
    }

    private static Ibz ibz(BigInteger v)
    {
        Ibz r = new Ibz();
        r.assign(v);
        return r;
    }

    public static void main(String[] args)
    {
        SecureRandom random = new SecureRandom();
        SQIsignPrng.Domain prng = new SQIsignPrng.Domain(random);

        // Field: Montgomery product a*b*2^-336 mod p, p = 3*2^324 - 1, on 12 limbs of 28 bits.
        BigInteger p324 = BigInteger.valueOf(3).shiftLeft(324).subtract(BigInteger.ONE);
        BigInteger a = new BigInteger(320, random), b = new BigInteger(320, random);
        int[] la = new int[12], lb = new int[12], lr = new int[12];
        for (int i = 0; i < 12; i++)
        {
            la[i] = a.shiftRight(28 * i).intValue() & 0x0FFFFFFF;
            lb[i] = b.shiftRight(28 * i).intValue() & 0x0FFFFFFF;
        }
        FpP324.mul(la, lb, lr);
        BigInteger r = BigInteger.ZERO;
        for (int i = 11; i >= 0; i--)
        {
            r = r.shiftLeft(28).add(BigInteger.valueOf(lr[i]));
        }
        BigInteger want = a.multiply(b).multiply(BigInteger.ONE.shiftLeft(336).modInverse(p324)).mod(p324);
        System.out.println("FpP324 mul matches BigInteger: " + r.mod(p324).equals(want));

        // Quaternions over a 66-bit p = 3 mod 4.
        BigInteger p = BigInteger.valueOf(3).shiftLeft(64).subtract(BigInteger.ONE);
        while (!p.isProbablePrime(40))
        {
            p = p.add(BigInteger.valueOf(4));
        }
        Mp mp = new Mp();
        QuatArith arith = new QuatArith(ibz(p));
        LllConfig cfg = new LllConfig(2 * p.bitLength() + 16, p.bitLength());
        LllDim2 lll2 = new LllDim2(40, cfg, ibz(p), ibz(p.sqrt()));
        QuatLattices lat = new QuatLattices(arith, lll2, ibz(p));
        QuatIdeals ideals = new QuatIdeals(mp, arith, lat, ibz(p), ibz(BigInteger.ONE), 7, 30);
        QuatIdeal idl = new QuatIdeal();
        ideals.randomIdealO0GivenPrimeNorm(idl, ibz(BigInteger.probablePrime(40, random)), prng);
        System.out.println("p = " + p + ", ideal N = " + idl.norm.v + ", x = " + idl.x.v + ", y = " + idl.y.v);
        QuatLattice red = new QuatLattice();
        lat.idealReduceBasis(red, idl);
        Ibz num = new Ibz(), den = new Ibz();
        QuatAlgElem e = new QuatAlgElem();
        for (int i = 0; i < 4; i++)
        {
            e.coord[i].assign(red.basis[i][0].v);
        }
        e.denom.assign(red.denom.v);
        arith.norm(num, den, e);
        System.out.println("shortest element has norm " + num.v + " = N * " + num.v.divide(idl.norm.v));
        QuatIdeal small = new QuatIdeal();
        ideals.shortestEquivalent(null, null, small, idl, prng);
        System.out.println("equivalent ideal of norm " + small.norm.v);

        int c = 2 * p.bitLength() + 8;
        QuatQlapoty qlapoty = new QuatQlapoty(mp, arith, ideals, lll2, ibz(p), c, 30);
        QuatAlgElem beta = new QuatAlgElem(), beta2 = new QuatAlgElem();
        Ibz nBeta = new Ibz();
        boolean found = qlapoty.qlapoty(beta, nBeta, beta2, idl, prng);
        arith.norm(num, den, beta);
        System.out.println("qlapoty (2^" + c + "): " + found + ", nrd(beta) = N * " + nBeta.v + ": "
            + num.v.equals(idl.norm.v.multiply(nBeta.v)));

        QuatIdeal other = new QuatIdeal();
        ideals.randomIdealO0GivenPrimeNorm(other, ibz(BigInteger.probablePrime(30, random)), prng);
        QuatLattice prod = new QuatLattice(), prodRed = new QuatLattice();
        ideals.mulO0(prod, idl, other);
        LllDim4 lll4 = new LllDim4(40, new LllConfig(prod.basis[0][0].v.bitLength() + 2, p.bitLength()));
        lll4.dualReduceIdeal(prodRed, Ibz.vec(4), Ibz.mat(4, 4), prod, ibz(p));
        for (int j = 0; j < 4; j++)
        {
            for (int i = 0; i < 4; i++)
            {
                e.coord[i].assign(prodRed.basis[i][j].v);
            }
            e.denom.assign(prodRed.denom.v);
            arith.norm(num, den, e);
            System.out.println("reduced product basis vector " + j + ": norm " + num.v + "/" + den.v);
        }

        gluing();
    }

    /**
     * Gluing E0 x E0 -> theta over GF(47^2) along the kernel <(R, S), (S, R + S)> of 8-torsion
     * points. x-only points give R + S only up to the pair {R + S, R - S}; the first of the two that
     * glues is kept.
     */
    private static void gluing()
    {
        Fp2Field gf = new Fp2Field(BigInteger.valueOf(47));
        EcArith ec = new EcArith(gf);
        EcCurve e0 = new EcCurve(gf, new Fp2());
        java.util.List<EcPoint> order8 = new java.util.ArrayList<EcPoint>();
        for (int k = 0; k < 47 * 47; k++)
        {
            EcPoint pt = new EcPoint(gf), t = new EcPoint(gf), u = new EcPoint(gf);
            pt.x.re = BigInteger.valueOf(k % 47);
            pt.x.im = BigInteger.valueOf(k / 47);
            gf.fp2SetOne(pt.z);
            // [6]P = [2]([2]P + P) has order 8 when [4] of it is not the identity but [8] is
            ec.xDbl(t, pt, e0);
            ec.xAdd(t, t, pt, pt);
            ec.xDbl(t, t, e0);
            ec.xDbl(u, t, e0);
            ec.xDbl(u, u, e0);
            boolean notOrder4 = gf.fp2IsZero(u.z) == 0;
            ec.xDbl(u, u, e0);
            if (notOrder4 && gf.fp2IsZero(u.z) != 0)
            {
                Fp2[] z = {t.z};
                gf.fp2BatchedInv(z, 1);
                gf.fp2Mul(t.x, t.x, z[0]);
                gf.fp2SetOne(t.z);
                order8.add(t);
            }
        }
        // R and S lie above (i, 0) and (-i, 0), so that R + S lies above (0, 0). Some such pairs do
        // not glue; the first pair that does is kept.
        HdGluing glu = new HdGluing(gf, ec, new HdTheta(gf, ec));
        ThetaGluing phi = new ThetaGluing();
        ThetaCoupleCurve e0e0 = new ThetaCoupleCurve(e0, e0);
        ThetaCouplePoint k1 = new ThetaCouplePoint(gf), k2 = new ThetaCouplePoint(gf);
        EcPoint r = null, r4 = new EcPoint(gf), s4 = new EcPoint(gf);
        boolean ok = false;
        for (EcPoint s : order8)
        {
            ec.xDbl(s4, s, e0);
            ec.xDbl(s4, s4, e0);
            if (r == null && gf.fp2IsZero(s4.x) == 0)
            {
                r = s;
                EcPoint.copy(r4, s4);
            }
            if (r == null || ok || gf.fp2IsZero(s4.x) != 0 || ec.isEqual(s4, r4))
            {
                continue;
            }
            for (EcPoint t : order8)
            {
                // on E0, x(R + S) and x(R - S) are the two roots of
                // (xR - xS)^2 X^2 - 2 (xR xS + 1)(xR + xS) X + (xR xS - 1)^2
                Fp2 one = new Fp2(), m = new Fp2(), a = new Fp2(), b = new Fp2(), q = new Fp2();
                gf.fp2SetOne(one);
                gf.fp2Mul(m, r.x, s.x);
                gf.fp2Sub(q, r.x, s.x);
                gf.fp2Mul(q, q, t.x);
                gf.fp2Sqr(q, q);
                gf.fp2Add(a, m, one);
                gf.fp2Add(b, r.x, s.x);
                gf.fp2Mul(a, a, b);
                gf.fp2Mul(a, a, t.x);
                gf.fp2Sub(q, q, a);
                gf.fp2Sub(q, q, a);
                gf.fp2Sub(m, m, one);
                gf.fp2Sqr(m, m);
                gf.fp2Add(q, q, m);
                if (!ok && gf.fp2IsZero(q) != 0)
                {
                    EcPoint.copy(k1.P1, r);
                    EcPoint.copy(k1.P2, s);
                    EcPoint.copy(k2.P1, s);
                    EcPoint.copy(k2.P2, t);
                    ok = glu.compute(phi, e0e0, k1, k2, false, true);
                }
            }
        }
        System.out.println("kernel <(R, S), (S, R + S)>, x(R) = " + str(k1.P1.x) + ", x(S) = " + str(k1.P2.x)
            + ", x(R + S) = " + str(k2.P2.x));
        ThetaPoint img = new ThetaPoint();
        boolean special = ok && glu.evalPointSpecialCase(img, k1, phi, false);
        System.out.println("gluing: " + ok + ", codomain (" + str(phi.codomain.x) + " : " + str(phi.codomain.y) + " : "
            + str(phi.codomain.z) + " : " + str(phi.codomain.t) + "), image of (R, S) evaluated: " + special);
    }

    private static String str(Fp2 a)
    {
        return a.re + "+" + a.im + "i";
    }
}
