package org.bouncycastle.pqc.crypto.sqisign;

import java.math.BigInteger;

/**
 * Integer of the fixed-size layer {@link MpCt}, with the bit bound last declared for it.
 */
final class IbzCt
{
    BigInteger v = BigInteger.ZERO;
    int bitlen;

    IbzCt(int bitlen)
    {
        this.bitlen = bitlen;
    }

    void set(Ibz x)
    {
        v = x.v;
        bitlen = Math.max(bitlen, x.v.bitLength() + 1);
    }

    void copyTo(Ibz x)
    {
        x.assign(v);
    }

    static IbzCt from(Ibz x, int limbs)
    {
        IbzCt r = new IbzCt(limbs * 64);
        r.set(x);
        return r;
    }
}
