package org.bouncycastle.pqc.crypto.sqisign;

import java.math.BigInteger;
import java.util.Random;

/**
 * Randomness source of the scheme, split into domains. A domain draws uniform integers; its
 * {@code def} is the default domain of the same generator.
 */
final class SQIsignPrng
{
    private SQIsignPrng()
    {
    }

    static final class Domain
    {
        final Domain def;
        private final Random random;

        Domain(Random random)
        {
            this.random = random;
            this.def = this;
        }

        /** Uniform integer in [0, bound). */
        BigInteger below(BigInteger bound)
        {
            int bits = bound.bitLength();
            BigInteger r;
            do
            {
                r = new BigInteger(bits, random);
            }
            while (r.compareTo(bound) >= 0);
            return r;
        }
    }
}
