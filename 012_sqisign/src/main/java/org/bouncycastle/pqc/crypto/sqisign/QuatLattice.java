package org.bouncycastle.pqc.crypto.sqisign;

/**
 * Full-rank lattice of the quaternion algebra: the columns of basis (coordinates on 1, i, j, k)
 * divided by denom.
 */
final class QuatLattice
{
    final Ibz[][] basis = Ibz.mat(4, 4);
    final Ibz denom = new Ibz();

    QuatLattice()
    {
        denom.assign(java.math.BigInteger.ONE);
    }
}
