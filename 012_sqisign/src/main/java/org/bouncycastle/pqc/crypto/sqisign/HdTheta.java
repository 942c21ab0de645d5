package org.bouncycastle.pqc.crypto.sqisign;

/**
 * Operations on theta points and on points of a product of curves. Outputs may alias inputs.
 */
final class HdTheta
{
    private final Fp2Field gf;
    private final EcArith ec;

    HdTheta(Fp2Field gf, EcArith ec)
    {
        this.gf = gf;
        this.ec = ec;
    }

    /** Doubles both components on their curves. */
    void dblCouplePoint(ThetaCouplePoint out, ThetaCouplePoint in, ThetaCoupleCurve e)
    {
        ec.xDbl(out.P1, in.P1, e.E1);
        ec.xDbl(out.P2, in.P2, e.E2);
    }

    /** (x+y+z+t, x-y+z-t, x+y-z-t, x-y-z+t). */
    void hadamard(ThetaPoint out, ThetaPoint in)
    {
        Fp2 a = new Fp2(), b = new Fp2(), c = new Fp2(), d = new Fp2();
        gf.fp2Add(a, in.x, in.y);
        gf.fp2Sub(b, in.x, in.y);
        gf.fp2Add(c, in.z, in.t);
        gf.fp2Sub(d, in.z, in.t);
        gf.fp2Add(out.x, a, c);
        gf.fp2Add(out.y, b, d);
        gf.fp2Sub(out.z, a, c);
        gf.fp2Sub(out.t, b, d);
    }

    void pointwiseSquare(ThetaPoint out, ThetaPoint in)
    {
        gf.fp2Sqr(out.x, in.x);
        gf.fp2Sqr(out.y, in.y);
        gf.fp2Sqr(out.z, in.z);
        gf.fp2Sqr(out.t, in.t);
    }

    /** Squared theta coordinates of the dual: the Hadamard transform of the squares. */
    void toSquaredTheta(ThetaPoint out, ThetaPoint in)
    {
        pointwiseSquare(out, in);
        hadamard(out, out);
    }

    /** (1/x : 1/y : 1/z : 1/t) written without inversion as (yzt : xzt : xyt : xyz). */
    void invertPoint(ThetaPoint out, ThetaPoint in)
    {
        Fp2 xy = new Fp2(), zt = new Fp2();
        gf.fp2Mul(xy, in.x, in.y);
        gf.fp2Mul(zt, in.z, in.t);
        Fp2 x = new Fp2(), y = new Fp2(), z = new Fp2(), t = new Fp2();
        gf.fp2Mul(x, in.y, zt);
        gf.fp2Mul(y, in.x, zt);
        gf.fp2Mul(z, in.t, xy);
        gf.fp2Mul(t, in.z, xy);
        gf.fp2Copy(out.x, x);
        gf.fp2Copy(out.y, y);
        gf.fp2Copy(out.z, z);
        gf.fp2Copy(out.t, t);
    }
}
