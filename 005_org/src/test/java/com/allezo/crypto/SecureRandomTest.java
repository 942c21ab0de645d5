/*
 * Exercises the Allezo SecureRandom through a Provider object built on the spot, once with the
 * tararijce.device property set to present and once to absent, and checks TimeUtil's packed time
 * values, whose high 32 bits hold seconds and low bits microseconds.
 */
package com.allezo.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.security.Provider;
import java.util.Arrays;

import org.junit.Test;

public class SecureRandomTest {

    @Test
    public void randomBytesComeWithTheDeviceAndWithout() throws Exception {
        // The anonymous Provider maps the SecureRandom service name Allezo to the class, so
        // getInstance with this object builds it without the provider being added to the JVM's
        // list.
        Provider provider = new Provider("Allezo", "1.0", "test") {
            { put("SecureRandom.Allezo", SecureRandom.class.getName()); }
        };
        for (String device : new String[] {"present", "absent"}) {
            System.setProperty("tararijce.device", device);
            java.security.SecureRandom random = java.security.SecureRandom.getInstance("Allezo", provider);
            byte[] a = new byte[32], b = random.generateSeed(32);
            random.nextBytes(a);
            assertFalse(device, Arrays.equals(a, b));
            assertFalse(device, Arrays.equals(a, new byte[32]));
        }
        System.clearProperty("tararijce.device");
    }

    @Test
    public void elapsedTimeInMicroseconds() throws Exception {
        long start = TimeUtil.getTime();
        Thread.sleep(30);
        long elapsed = TimeUtil.getElapsedTime(start);
        assertTrue(String.valueOf(elapsed), elapsed >= 30000 && elapsed < 5000000);
        // 5 s 900000 us to 6 s 100000 us
        assertEquals(200000, TimeUtil.diffTime((5L << 32) | 900000, (6L << 32) | 100000));
    }
}
