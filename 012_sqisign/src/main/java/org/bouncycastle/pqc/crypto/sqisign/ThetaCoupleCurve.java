package org.bouncycastle.pqc.crypto.sqisign;

/**
 * Product E1 x E2 of two curves.
 */
final class ThetaCoupleCurve
{
    final EcCurve E1;
    final EcCurve E2;

    ThetaCoupleCurve(EcCurve e1, EcCurve e2)
    {
        E1 = e1;
        E2 = e2;
    }
}
