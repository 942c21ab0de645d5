package org.bouncycastle.pqc.crypto.sqisign;

/**
 * Gluing isogeny E1 x E2 -> theta: change of coordinates M, codomain theta null point and the
 * precomputed inverses used to evaluate it.
 */
final class ThetaGluing
{
    final Fp2[][] M = new Fp2[4][4];
    final ThetaPoint codomain = new ThetaPoint();
    final ThetaPoint invDualThetaNull = new ThetaPoint();
    final ThetaPoint invImageK1_8 = new ThetaPoint();
    final ThetaPoint invImageK2_8 = new ThetaPoint();

    ThetaGluing()
    {
        for (int i = 0; i < 4; i++)
        {
            for (int j = 0; j < 4; j++)
            {
                M[i][j] = new Fp2();
            }
        }
    }
}
