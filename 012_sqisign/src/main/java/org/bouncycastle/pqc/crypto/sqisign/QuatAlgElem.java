package org.bouncycastle.pqc.crypto.sqisign;

/**
 * Element (coord[0] + coord[1] i + coord[2] j + coord[3] k) / denom of the quaternion algebra
 * with i^2 = -1, j^2 = -p.
 */
final class QuatAlgElem
{
    final Ibz[] coord = Ibz.vec(4);
    final Ibz denom = new Ibz();

    QuatAlgElem()
    {
        denom.assign(java.math.BigInteger.ONE);
    }
}
