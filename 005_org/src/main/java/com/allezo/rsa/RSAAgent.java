/*
 * Computes base^exponent mod m with a native driver routine, precomputing the constants R2 and
 * Mprime in Java and passing every operand as a big-endian two's-complement byte array. A base
 * longer than the modulus, an operand over 2048 bits or a null native result sends the call to
 * BigInteger.modPow instead.
 */
package com.allezo.rsa;

import java.math.BigInteger;

/**
    Use the Allezo driver RSA engines for modular exponentiation, falling
    back to BigInteger.modPow when the hardware cannot be used.
  */
public class RSAAgent {
    /**
     * Shared by every call in the JVM; once cleared it is never set back to true here, so all
     * later calls use software.
     */
    private static boolean hwAvailable = true; // Disable on native error
    static BigInteger TWO = BigInteger.valueOf(2);
    static BigInteger SIXTY_FOUR_K = BigInteger.valueOf(65536);
    /**
     * Load library if not already loaded.
     */
    static {
        try {
          System.load("/usr/lib/libtararijce.so");
        } catch (UnsatisfiedLinkError ex) {
            System.loadLibrary("tararijce");
        }
    }
    private static native byte [] jModPow
            (byte [] input, int inputLen, int maxLength,
                    byte [] exponent, int exponentLen,
                    byte [] R2, int R2Len,
                    byte [] Mprime, int MprimeLen);

    private static native boolean jIsHwAvailable();

    public static BigInteger modPow(BigInteger base, BigInteger exponent, BigInteger m)
    {
        int baseBitLength = base.bitLength();
        int exponentBitLength = exponent.bitLength();
        int maxLength = m.bitLength();
        if (exponentBitLength == 0)
            return BigInteger.ONE;
        // Bases with more bits than the modulus skip the hardware path entirely.
        if (hwAvailable && (baseBitLength <= maxLength)) {
            if (exponentBitLength > maxLength) {
                maxLength = exponentBitLength;
            }
            // Rounds up to a multiple of 16 bits, for example 1000 becomes (1015/16)*16 = 1008.
            maxLength = (( maxLength + 15 ) / 16 ) * 16;

            // Operands longer than 2048 bits use software
            if (maxLength > 2048) {
                return base.modPow(exponent, m);
            }
            /*
             * Derive R2 = Rj^2 mod M
             * Where: Rj = 2 ^ (rLength) && rLength = maxLength *2 + 64
             */
            BigInteger R2 = TWO.pow((2 * maxLength) + 64).mod(m);

            /*
             * Mprime = (Sprime * m) >> 16
             * where Sprime = 2^16 - (m ^ (-1)) mod 2^16
             */
            BigInteger Sprime = SIXTY_FOUR_K.subtract
                    (m.modInverse(SIXTY_FOUR_K));

            // m must be odd; an even modulus makes modInverse throw ArithmeticException before any
            // fallback is tried.
            BigInteger Mprime = Sprime.multiply(m).shiftRight(16);

            // toByteArray may add a leading zero sign byte, so lengths are passed explicitly.
            byte [] baseArray = base.toByteArray();
            int baseArrayLength = baseArray.length;
            byte [] exponentArray = exponent.toByteArray();
            int exponentArrayLength = exponentArray.length;
            byte [] modulusArray = m.toByteArray();

            byte [] R2Array = R2.toByteArray();
            int R2ArrayLength = R2Array.length;
            byte [] MprimeArray = Mprime.toByteArray();
            int MprimeArrayLength = MprimeArray.length;

            byte [] output = jModPow
                    (baseArray, baseArrayLength, maxLength,
                            exponentArray, exponentArrayLength,
                            R2Array, R2ArrayLength,
                            MprimeArray, MprimeArrayLength);

            if (output != null) {
                return (new BigInteger(output)).mod(m);
            } else if (!jIsHwAvailable()) {
                hwAvailable = false;
            }
        }
        return base.modPow(exponent, m);
    }

}
