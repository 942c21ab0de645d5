package org.bouncycastle.pqc.crypto.sqisign;

/**
 * Point (P1, P2) of a product E1 x E2 of curves.
 */
final class ThetaCouplePoint
{
    final EcPoint P1;
    final EcPoint P2;

    ThetaCouplePoint(Fp2Field gf)
    {
        P1 = new EcPoint(gf);
        P2 = new EcPoint(gf);
    }

    static ThetaCouplePoint[] newArray(Fp2Field gf, int n)
    {
        ThetaCouplePoint[] r = new ThetaCouplePoint[n];
        for (int i = 0; i < n; i++)
        {
            r[i] = new ThetaCouplePoint(gf);
        }
        return r;
    }
}
