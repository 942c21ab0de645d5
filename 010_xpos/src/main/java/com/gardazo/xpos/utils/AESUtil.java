package com.gardazo.xpos.utils;

import com.gardazo.xpos.Util;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The AES session key of the online PIN exchange: a fresh 128-bit key, ECB without padding. */
public class AESUtil {
    public static String generateKey() {
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        return Util.byteArray2Hex(key);
    }

    public static String decrypt(String keyHex, String dataHex) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Util.HexStringToByteArray(keyHex), "AES"));
        return Util.byteArray2Hex(cipher.doFinal(Util.HexStringToByteArray(dataHex)));
    }
}
