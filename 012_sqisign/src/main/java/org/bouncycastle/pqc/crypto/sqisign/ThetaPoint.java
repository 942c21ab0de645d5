/*
 * Holds a projective theta point as four Fp2 coordinates; copy writes src's re and im parts into
 * dst's existing Fp2 objects rather than replacing them.
 */
package org.bouncycastle.pqc.crypto.sqisign;

/**
 * Projective level-2 theta point (x : y : z : t).
 */
final class ThetaPoint
{
    final Fp2 x = new Fp2();
    final Fp2 y = new Fp2();
    final Fp2 z = new Fp2();
    final Fp2 t = new Fp2();

    static void copy(ThetaPoint dst, ThetaPoint src)
    {
        Fp2[] d = {dst.x, dst.y, dst.z, dst.t}, s = {src.x, src.y, src.z, src.t};
        for (int k = 0; k < 4; k++)
        {
            d[k].re = s[k].re;
            d[k].im = s[k].im;
        }
    }
}
