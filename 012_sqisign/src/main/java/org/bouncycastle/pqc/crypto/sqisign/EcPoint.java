package org.bouncycastle.pqc.crypto.sqisign;

/**
 * Projective x-only point (x : z) of a Montgomery curve; a new point is the identity (1 : 0).
 */
final class EcPoint
{
    final Fp2 x = new Fp2();
    final Fp2 z = new Fp2();

    EcPoint(Fp2Field gf)
    {
        gf.fp2SetOne(x);
        gf.fp2SetZero(z);
    }

    private EcPoint()
    {
    }

    static void copy(EcPoint dst, EcPoint src)
    {
        dst.x.re = src.x.re;
        dst.x.im = src.x.im;
        dst.z.re = src.z.re;
        dst.z.im = src.z.im;
    }

    static EcPoint copyOf(EcPoint src)
    {
        EcPoint r = new EcPoint();
        copy(r, src);
        return r;
    }
}
