/*
 * Runs each accelerated Xcx cipher, BouncyCastle's SHA1Digest and RSAAgent.modPow once on random
 * data, and compares each result with the JDK's, printing "same as the JDK" or "DIFFERS" per job.
 * The random bytes come from the project's SecureRandom class, registered through an anonymous
 * Provider, and the elapsed time from TimeUtil closes the run. Encryption results are compared
 * with the JDK; decryption results are compared with the original input.
 */
package com.allezo.example;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.Provider;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.XcxBufferedBlockCipher;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.engines.XcxDESEngine;
import org.bouncycastle.crypto.engines.XcxDESedeEngine;
import org.bouncycastle.crypto.paddings.XcxPaddedBufferedBlockCipher;
import org.bouncycastle.crypto.paddings.ZeroBytePadding;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

import com.allezo.crypto.TimeUtil;
import com.allezo.rsa.RSAAgent;

/**
 * Runs each job of the accelerated classes once and checks it against the JDK's own result.
 * Start with -Dtararijce.device=absent to see the software fall-back.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        long start = TimeUtil.getTime();
        // The instance initializer registers the class under SecureRandom.<name>, so getInstance
        // with this provider instantiates it.
        java.security.SecureRandom random = java.security.SecureRandom.getInstance("Allezo",
                new Provider("Allezo", "1.0", "accelerator random numbers") {
                    { put("SecureRandom.Allezo", com.allezo.crypto.SecureRandom.class.getName()); }
                });
        // 500000 is 62500 DES blocks of 8 bytes, which the unpadded CBC job below relies on.
        byte[] data = new byte[500000];
        random.nextBytes(data);
        // The 24-byte key serves DESede whole, and its first 8 bytes serve as the DES key.
        byte[] key = new byte[24], iv = new byte[8];
        random.nextBytes(key);
        random.nextBytes(iv);
        // Here the property is only read for printing, with present as the default.
        System.out.println("device: " + System.getProperty("tararijce.device", "present"));

        // PKCS7 and PKCS5 padding coincide for 8-byte blocks. Block-aligned input gets a full
        // padding block, so both sides should give 500008 bytes.
        byte[] enc = run(new XcxPaddedBufferedBlockCipher(new XcxDESEngine(true)), true,
                new ParametersWithIV(new KeyParameter(key, 0, 8), iv), data);
        byte[] dec = run(new XcxPaddedBufferedBlockCipher(new XcxDESEngine(true)), false,
                new ParametersWithIV(new KeyParameter(key, 0, 8), iv), enc);
        report("DES/CBC/PKCS7 " + data.length + " bytes", Arrays.equals(enc,
                jce("DES/CBC/PKCS5Padding", Arrays.copyOf(key, 8), iv, data)) && Arrays.equals(dec, data));

        // 13 bytes force padding: zero padding fills them to 16, which is why the JDK side
        // encrypts the text zero-extended to 16 with NoPadding.
        byte[] text = Arrays.copyOf(data, 13);
        enc = run(new XcxPaddedBufferedBlockCipher(new XcxDESedeEngine(), new ZeroBytePadding()), true,
                new KeyParameter(key), text);
        dec = run(new XcxPaddedBufferedBlockCipher(new XcxDESedeEngine(), new ZeroBytePadding()), false,
                new KeyParameter(key), enc);
        // Zero-padding removal also strips any zero bytes that ended the text, so dec may be
        // shorter than 13; copyOf to dec.length compares only what came back.
        report("DESede/ECB/zero bytes", Arrays.equals(enc, jce("DESede/ECB/NoPadding", key, null,
                Arrays.copyOf(text, 16))) && Arrays.equals(dec, Arrays.copyOf(text, dec.length)));

        // Without padding the input must be a multiple of 8, which 500000 is.
        enc = run(new XcxBufferedBlockCipher(new XcxDESedeEngine(true)), true,
                new ParametersWithIV(new KeyParameter(key), iv), data);
        report("DESede/CBC unpadded " + data.length + " bytes",
                Arrays.equals(enc, jce("DESede/CBC/NoPadding", key, iv, data)));

        SHA1Digest sha1 = new SHA1Digest();
        sha1.update(data, 0, data.length);
        byte[] digest = new byte[20];
        sha1.doFinal(digest, 0);
        report("SHA-1 " + data.length + " bytes",
                Arrays.equals(digest, MessageDigest.getInstance("SHA-1").digest(data)));

        for (int bits : new int[] {1024, 4096}) {
            // Setting the top and bottom bits makes the modulus exactly bits long and odd. The
            // base has bits − 1 bits, so it is below the modulus, while the exponent may have up
            // to bits bits.
            BigInteger m = new BigInteger(bits, random).setBit(bits - 1).setBit(0);
            BigInteger b = new BigInteger(bits - 1, random), e = new BigInteger(bits, random);
            report("modPow " + bits + " bits", RSAAgent.modPow(b, e, m).equals(b.modPow(e, m)));
        }
        // The signum 1 reads the seed bytes as unsigned, so the hex shows no minus sign and drops
        // leading zero bytes.
        System.out.println("random bytes: " + new BigInteger(1, random.generateSeed(8)).toString(16));
        System.out.println("elapsed: " + TimeUtil.getElapsedTime(start) + " us");
    }

    static byte[] run(BufferedBlockCipher cipher, boolean encrypt, org.bouncycastle.crypto.CipherParameters params,
            byte[] in) throws Exception {
        cipher.init(encrypt, params);
        // getOutputSize can overestimate, for instance when decryption later strips padding, so
        // the real length is summed from processBytes and doFinal and the array is trimmed to it.
        byte[] out = new byte[cipher.getOutputSize(in.length)];
        int len = cipher.processBytes(in, 0, in.length, out, 0);
        len += cipher.doFinal(out, len);
        return Arrays.copyOf(out, len);
    }

    static byte[] jce(String transformation, byte[] key, byte[] iv, byte[] in) throws Exception {
        Cipher c = Cipher.getInstance(transformation);
        // The key algorithm is the text before the first slash, e.g. DESede from
        // DESede/ECB/NoPadding.
        SecretKeySpec k = new SecretKeySpec(key, transformation.substring(0, transformation.indexOf('/')));
        // ECB takes no IV, so a null iv selects the init without IvParameterSpec.
        if (iv == null) {
            c.init(Cipher.ENCRYPT_MODE, k);
        } else {
            c.init(Cipher.ENCRYPT_MODE, k, new IvParameterSpec(iv));
        }
        return c.doFinal(in);
    }

    static void report(String job, boolean ok) {
        System.out.println(job + ": " + (ok ? "same as the JDK" : "DIFFERS"));
    }
}
