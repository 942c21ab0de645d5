package org.bouncycastle.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.engines.XcxDESEngine;
import org.bouncycastle.crypto.engines.XcxDESedeEngine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.XcxPaddedBufferedBlockCipher;
import org.bouncycastle.crypto.paddings.ZeroBytePadding;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.junit.After;
import org.junit.Test;

/** DES and DESede through the buffered ciphers, with the device stand-in and without it. */
public class XcxBufferedBlockCipherTest {

    private static final byte[] KEY = "0123456789abcdefFEDCBA98".getBytes();
    private static final byte[] IV = "initvect".getBytes();

    @After
    public void deviceBack() {
        System.clearProperty("tararijce.device");
    }

    private static void device(boolean present) {
        System.setProperty("tararijce.device", present ? "present" : "absent");
    }

    private static byte[] data(int len) {
        byte[] d = new byte[len];
        new Random(len).nextBytes(d);
        d[len - 1] = 1; // zero-byte padding can't tell trailing zeros from padding
        return d;
    }

    private static BlockCipher engine(boolean triple, boolean cbc) {
        return triple ? new XcxDESedeEngine(cbc) : new XcxDESEngine(cbc);
    }

    private static CipherParameters params(boolean triple, byte[] iv) {
        KeyParameter key = new KeyParameter(KEY, 0, triple ? 24 : 8);
        return iv == null ? key : new ParametersWithIV(key, iv);
    }

    private static byte[] run(BufferedBlockCipher c, byte[] in) throws Exception {
        byte[] out = new byte[c.getOutputSize(in.length)];
        int len = c.processBytes(in, 0, in.length, out, 0);
        return Arrays.copyOf(out, len + c.doFinal(out, len));
    }

    /** As run, fed byte by byte: a buffer filled exactly is then left for doFinal. */
    private static byte[] runByByte(BufferedBlockCipher c, byte[] in) throws Exception {
        byte[] out = new byte[c.getOutputSize(in.length)];
        int len = 0;
        for (byte b : in) {
            len += c.processByte(b, out, len);
        }
        return Arrays.copyOf(out, len + c.doFinal(out, len));
    }

    /** The JDK's encryption of in, already padded, with a null iv for ECB. */
    private static byte[] jdk(boolean triple, byte[] iv, byte[] in) throws Exception {
        String alg = triple ? "DESede" : "DES";
        Cipher c = Cipher.getInstance(alg + (iv == null ? "/ECB" : "/CBC") + "/NoPadding");
        SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(KEY, triple ? 24 : 8), alg);
        if (iv == null) {
            c.init(Cipher.ENCRYPT_MODE, key);
        } else {
            c.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        }
        return c.doFinal(in);
    }

    @Test
    public void encryptsAndDecryptsLikeTheJdkWithAndWithoutTheDevice() throws Exception {
        for (boolean present : new boolean[] {true, false}) {
            device(present);
            for (boolean triple : new boolean[] {false, true}) {
                for (boolean cbc : new boolean[] {false, true}) {
                    byte[] iv = cbc ? IV : null;
                    for (int len : new int[] {8, 393152}) { // one block; bulk, two whole device jobs
                        String what = present + " " + triple + " " + cbc + " " + len;
                        byte[] in = data(len);
                        XcxBufferedBlockCipher c = new XcxBufferedBlockCipher(engine(triple, cbc));
                        c.init(true, params(triple, iv));
                        byte[] enc = run(c, in);
                        assertArrayEquals(what, jdk(triple, iv, in), enc);
                        c = new XcxBufferedBlockCipher(engine(triple, cbc));
                        c.init(false, params(triple, iv));
                        assertArrayEquals(what, in, run(c, enc));
                    }
                    // the second pads out to two whole device jobs; the last two, fed byte by byte, fill one and two
                    for (int len : new int[] {13, 393150, 196576, 393152}) {
                        byte[] in = data(len);
                        byte[] pkcs7 = Arrays.copyOf(in, len + 8 - len % 8);
                        Arrays.fill(pkcs7, len, pkcs7.length, (byte) (8 - len % 8));
                        for (boolean zero : new boolean[] {false, true}) {
                            String what = present + " " + triple + " " + cbc + " " + len + " " + zero;
                            XcxPaddedBufferedBlockCipher c = zero
                                    ? new XcxPaddedBufferedBlockCipher(engine(triple, cbc), new ZeroBytePadding())
                                    : new XcxPaddedBufferedBlockCipher(engine(triple, cbc));
                            c.init(true, params(triple, iv));
                            byte[] enc = len % 8 == 0 ? runByByte(c, in) : run(c, in);
                            assertArrayEquals(what, jdk(triple, iv, zero ? Arrays.copyOf(in, pkcs7.length) : pkcs7), enc);
                            c.init(false, params(triple, iv));
                            assertArrayEquals(what, in, run(c, enc));
                        }
                    }
                }
            }
        }
    }

    @Test
    public void cbcChainCarriesOnWhenTheDeviceGoesBeforeOrDuringAStream() throws Exception {
        byte[] in = data(400000);
        for (boolean triple : new boolean[] {false, true}) {
            for (int before : new int[] {0, 200000}) {
                device(true);
                XcxBufferedBlockCipher c = new XcxBufferedBlockCipher(engine(triple, true));
                c.init(true, params(triple, IV));
                byte[] out = new byte[c.getOutputSize(in.length)]; // takes the device's buffer
                int len = c.processBytes(in, 0, before, out, 0);
                device(false);
                len += c.processBytes(in, before, in.length - before, out, len);
                len += c.doFinal(out, len);
                assertArrayEquals(triple + " " + before, jdk(triple, IV, in), Arrays.copyOf(out, len));
            }
        }
    }

    @Test
    public void engineThatFellOverCanBeInitialisedAgainWithAnIv() throws Exception {
        device(false);
        byte[] in = data(24);
        for (boolean triple : new boolean[] {false, true}) {
            XcxPaddedBufferedBlockCipher c = new XcxPaddedBufferedBlockCipher(engine(triple, true));
            c.init(true, params(triple, IV));
            byte[] enc = run(c, in);
            c.init(false, params(triple, IV));
            assertArrayEquals(in, run(c, enc));
            c.init(true, params(triple, "otherIV!".getBytes()));
            assertEquals(false, Arrays.equals(enc, run(c, in)));
        }
    }

    @Test
    public void engineSwitchedToSoftwareAfterInitChainsFromItsIv() throws Exception {
        byte[] in = data(24);
        byte[] otherIv = "otherIV!".getBytes();
        for (boolean triple : new boolean[] {false, true}) {
            BlockCipher engine = engine(triple, true);
            XcxBufferedBlockCipher c = new XcxBufferedBlockCipher(engine);
            c.init(true, params(triple, IV));
            ((XcxBlockCipher) engine).setHW(false);
            assertArrayEquals("" + triple, jdk(triple, IV, in), run(c, in));
            c.init(true, params(triple, otherIv));
            ((XcxBlockCipher) engine).setHW(false);
            assertArrayEquals("again " + triple, jdk(triple, otherIv, in), run(c, in));
        }
    }

    @Test
    public void cbcEngineGivenOnlyAKeyChainsFromZeros() throws Exception {
        byte[] in = data(16);
        for (boolean present : new boolean[] {true, false}) {
            device(present);
            for (boolean triple : new boolean[] {false, true}) {
                XcxBufferedBlockCipher c = new XcxBufferedBlockCipher(engine(triple, true));
                c.init(true, params(triple, null));
                assertArrayEquals(present + " " + triple, jdk(triple, new byte[8], in), run(c, in));
            }
        }
    }

    @Test
    public void corruptPkcs7PaddingIsRejected() throws Exception {
        byte[] badPad = "seven..\u0009".getBytes(); // 9 is more than a block holds
        for (boolean present : new boolean[] {true, false}) {
            device(present);
            XcxPaddedBufferedBlockCipher c = new XcxPaddedBufferedBlockCipher(new XcxDESEngine(), new PKCS7Padding());
            c.init(false, params(false, null));
            try {
                run(c, jdk(false, null, badPad));
                fail("device " + present);
            } catch (InvalidCipherTextException expected) {
                assertEquals("pad block corrupted", expected.getMessage());
            }
        }
    }
}
