/*
 * Checks RSAAgent.modPow against BigInteger.modPow for moduli from 17 to 4096 bits, first with the
 * device property present, then absent; the fixed seed 7 makes every run draw the same numbers.
 */
package com.allezo.rsa;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.util.Random;

import org.junit.Test;

public class RSAAgentTest {

    /** One JVM for this class: once the device is gone every later call stays in software. */
    @Test
    public void modPowMatchesBigIntegerWithinAndAboveTheDeviceSizeAndWithoutIt() {
        Random random = new Random(7);
        for (String device : new String[] {"present", "absent"}) {
            System.setProperty("tararijce.device", device);
            for (int bits : new int[] {17, 512, 2048, 2049, 4096}) {
                // Setting the top and lowest bits gives an odd modulus of exactly bits bits, and
                // b, drawn with one bit less, is always below it.
                BigInteger m = new BigInteger(bits, random).setBit(bits - 1).setBit(0);
                BigInteger b = new BigInteger(bits - 1, random);
                BigInteger e = new BigInteger(bits, random);
                assertEquals(device + " " + bits, b.modPow(e, m), RSAAgent.modPow(b, e, m));
            }
        }
        System.clearProperty("tararijce.device");
    }
}
