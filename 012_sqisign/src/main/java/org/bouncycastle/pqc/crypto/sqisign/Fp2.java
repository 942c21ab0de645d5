package org.bouncycastle.pqc.crypto.sqisign;

import java.math.BigInteger;

/**
 * Element re + im i of GF(p^2) = GF(p)[i] / (i^2 + 1), coordinates reduced mod p.
 */
final class Fp2
{
    BigInteger re = BigInteger.ZERO;
    BigInteger im = BigInteger.ZERO;
}
