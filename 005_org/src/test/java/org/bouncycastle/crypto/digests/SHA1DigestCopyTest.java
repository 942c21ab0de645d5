/*
 * Feeds 1000 of 1024 random bytes to one SHA1Digest, marks the device absent, copies the digest
 * and finishes the copy with the last 24 bytes; the result must equal the JDK's SHA-1 of all 1024,
 * so the copy carries the buffered input across.
 */
package org.bouncycastle.crypto.digests;

import static org.junit.Assert.assertArrayEquals;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Random;

import org.junit.After;
import org.junit.Test;

/** Its own class, so its own JVM: the copy's fall-back turns every later digest to software. */
public class SHA1DigestCopyTest {

    @After
    public void deviceBack() {
        System.clearProperty("tararijce.device");
    }

    @Test
    public void copyMadeWhenNoDeviceBufferCanBeHadKeepsTheBufferedInput() throws Exception {
        byte[] in = new byte[1024];
        new Random(2).nextBytes(in);
        SHA1Digest held = new SHA1Digest();
        held.update(in, 0, 1000);
        // Set after the first update and before the copy, so only the copy is made without the
        // device.
        System.setProperty("tararijce.device", "absent");
        SHA1Digest copy = new SHA1Digest(held);
        copy.update(in, 1000, 24);
        byte[] out = new byte[20];
        copy.doFinal(out, 0);
        assertArrayEquals(MessageDigest.getInstance("SHA-1").digest(in), out);
    }
}
