package org.bouncycastle.pqc.crypto.sqisign;

/**
 * Two points of E1 x E2 generating the kernel of a 2-dimensional isogeny.
 */
final class ThetaKernelCouplePoints
{
    final ThetaCouplePoint T1;
    final ThetaCouplePoint T2;

    ThetaKernelCouplePoints(ThetaCouplePoint t1, ThetaCouplePoint t2)
    {
        T1 = t1;
        T2 = t2;
    }
}
