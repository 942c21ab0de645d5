package org.bouncycastle.pqc.crypto.sqisign;

import java.math.BigInteger;

/**
 * x-only arithmetic on Montgomery curves.
 */
final class EcArith
{
    private final Fp2Field gf;

    EcArith(Fp2Field gf)
    {
        this.gf = gf;
    }

    /** out = [2]P on the curve of A24 (z = 1). */
    void xDbl(EcPoint out, EcPoint p, EcCurve e)
    {
        Fp2 s = new Fp2(), d = new Fp2(), t = new Fp2();
        gf.fp2Add(s, p.x, p.z);
        gf.fp2Sqr(s, s);
        gf.fp2Sub(d, p.x, p.z);
        gf.fp2Sqr(d, d);
        gf.fp2Sub(t, s, d);
        gf.fp2Mul(out.x, s, d);
        gf.fp2Mul(s, e.A24.x, t);
        gf.fp2Add(s, s, d);
        gf.fp2Mul(out.z, s, t);
    }

    /** out = P + Q from x(P), x(Q) and x(P - Q). */
    void xAdd(EcPoint out, EcPoint p, EcPoint q, EcPoint pmq)
    {
        Fp2 a = new Fp2(), b = new Fp2(), c = new Fp2(), d = new Fp2();
        gf.fp2Sub(a, p.x, p.z);
        gf.fp2Add(b, q.x, q.z);
        gf.fp2Mul(a, a, b);
        gf.fp2Add(c, p.x, p.z);
        gf.fp2Sub(d, q.x, q.z);
        gf.fp2Mul(c, c, d);
        gf.fp2Add(b, a, c);
        gf.fp2Sub(d, a, c);
        gf.fp2Sqr(b, b);
        gf.fp2Sqr(d, d);
        Fp2 x = new Fp2();
        gf.fp2Mul(x, pmq.z, b);
        gf.fp2Mul(out.z, pmq.x, d);
        gf.fp2Copy(out.x, x);
    }

    /** True for a point of order exactly 2. */
    boolean isTwoTorsion(EcPoint p, EcCurve e)
    {
        EcPoint d = new EcPoint(gf);
        xDbl(d, p, e);
        return gf.fp2IsZero(p.z) == 0 && gf.fp2IsZero(d.z) != 0;
    }

    boolean isEqual(EcPoint p, EcPoint q)
    {
        Fp2 a = new Fp2(), b = new Fp2();
        gf.fp2Mul(a, p.x, q.z);
        gf.fp2Mul(b, q.x, p.z);
        gf.fp2Sub(a, a, b);
        return gf.fp2IsZero(a) != 0;
    }

    /**
     * Writes x(P + Q) = (u + v : w) and x(P - Q) = (u - v : w), with P + Q found from the given
     * difference.
     */
    void pointsToBaryCoordinates(EcBaryCoordinates out, EcPoint p, EcPoint q, EcPoint pmq)
    {
        EcPoint s = new EcPoint(gf);
        xAdd(s, p, q, pmq);
        Fp2 a = new Fp2(), b = new Fp2(), half = new Fp2();
        half.re = BigInteger.valueOf(2).modInverse(gf.p);
        gf.fp2Mul(a, s.x, pmq.z);
        gf.fp2Mul(b, pmq.x, s.z);
        gf.fp2Add(out.u, a, b);
        gf.fp2Mul(out.u, out.u, half);
        gf.fp2Sub(out.v, a, b);
        gf.fp2Mul(out.v, out.v, half);
        gf.fp2Mul(out.w, s.z, pmq.z);
    }
}
