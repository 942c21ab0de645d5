/*
 * Compares SHA1Digest with the JDK's SHA-1 for lengths from empty to 700000 bytes, checks HMac
 * over SHA1Digest against HmacSHA1, and digests the same input with the device property switched
 * to absent partway or from the start.
 */
package org.bouncycastle.crypto.digests;

import static org.junit.Assert.assertArrayEquals;

import java.security.MessageDigest;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.KeyParameter;
import org.junit.After;
import org.junit.Test;

public class SHA1DigestTest {

    @After
    public void deviceBack() {
        System.clearProperty("tararijce.device");
    }

    /**
     * deviceGoesAt is the byte offset at which the property turns absent: with 700000 bytes and
     * 500000, the first update takes 500000 bytes and the second the other 200000;
     * Integer.MAX_VALUE never switches it, as the test in the next branch fails.
     */
    private static byte[] sha1(byte[] in, int deviceGoesAt) {
        SHA1Digest d = new SHA1Digest();
        int at = Math.min(deviceGoesAt, in.length);
        d.update(in, 0, at);
        if (deviceGoesAt <= in.length) {
            System.setProperty("tararijce.device", "absent");
        }
        d.update(in, at, in.length - at);
        byte[] out = new byte[20];
        d.doFinal(out, 0);
        // Cleared even when never set, so each call starts without the property.
        System.clearProperty("tararijce.device");
        return out;
    }

    /** One JVM for this class: losing the device turns every later digest to software. */
    @Test
    public void digestsLikeTheJdkWithTheDeviceWhenItGoesAndWithout() throws Exception {
        byte[] in = new byte[700000]; // the device takes about 192 KB a buffer
        new Random(1).nextBytes(in);
        MessageDigest jdk = MessageDigest.getInstance("SHA-1");
        // 196608 is 192 times 1024, one whole buffer by the size noted above.
        for (int len : new int[] {0, 3, 64, 196608, 700000}) {
            byte[] part = java.util.Arrays.copyOf(in, len);
            assertArrayEquals("device " + len, jdk.digest(part), sha1(part, Integer.MAX_VALUE));
        }
        byte[] key = "hmac key".getBytes();
        HMac hmac = new HMac(new SHA1Digest());
        hmac.init(new KeyParameter(key));
        hmac.update(in, 0, 1000);
        byte[] mac = new byte[20];
        hmac.doFinal(mac, 0);
        Mac jdkMac = Mac.getInstance("HmacSHA1");
        jdkMac.init(new SecretKeySpec(key, "HmacSHA1"));
        jdkMac.update(in, 0, 1000);
        assertArrayEquals(jdkMac.doFinal(), mac);

        // the device goes after its first buffer, then stays away
        assertArrayEquals(jdk.digest(in), sha1(in, 500000));
        assertArrayEquals(jdk.digest(in), sha1(in, 0));
    }
}
