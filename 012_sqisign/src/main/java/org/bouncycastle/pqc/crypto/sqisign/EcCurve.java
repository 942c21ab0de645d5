package org.bouncycastle.pqc.crypto.sqisign;

/**
 * Montgomery curve y^2 = x^3 + A x^2 + x, held by A24 = ((A + 2) / 4 : 1).
 */
final class EcCurve
{
    final EcPoint A24;

    EcCurve(Fp2Field gf, Fp2 a)
    {
        A24 = new EcPoint(gf);
        Fp2 two = new Fp2();
        two.re = java.math.BigInteger.valueOf(2);
        Fp2 quarter = new Fp2();
        quarter.re = java.math.BigInteger.valueOf(4).modInverse(gf.p);
        gf.fp2Add(A24.x, a, two);
        gf.fp2Mul(A24.x, A24.x, quarter);
        gf.fp2SetOne(A24.z);
    }
}
