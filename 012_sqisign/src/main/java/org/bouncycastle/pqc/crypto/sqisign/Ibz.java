package org.bouncycastle.pqc.crypto.sqisign;

import java.math.BigInteger;

/**
 * Multiprecision integer with a declared bit bound. The value is an immutable BigInteger, so
 * sharing {@code v} between two objects is safe.
 */
final class Ibz
{
    BigInteger v = BigInteger.ZERO;
    int bitlen = 1;

    Ibz()
    {
    }

    void assign(BigInteger value)
    {
        v = value;
        bitlen = value.bitLength() + 1;
    }

    static Ibz[] vec(int n)
    {
        Ibz[] r = new Ibz[n];
        for (int i = 0; i < n; i++)
        {
            r[i] = new Ibz();
        }
        return r;
    }

    static Ibz[][] mat(int rows, int cols)
    {
        Ibz[][] r = new Ibz[rows][];
        for (int i = 0; i < rows; i++)
        {
            r[i] = vec(cols);
        }
        return r;
    }
}
