package cz.zallavia.sign.security;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Encrypts values kept in the configuration file (AES-GCM, key bound to the user account).
 * Encrypted values carry the prefix "enc:"; other values are plain text.
 */
public final class ConfigEncryption {

    private static final Logger LOG = LoggerFactory.getLogger(ConfigEncryption.class);
    private static final String PREFIX = "enc:";
    private static final int IV_BYTES = 12;
    private static final SecureRandom RNG = new SecureRandom();

    private ConfigEncryption() {
    }

    public static String encryptIfNeeded(String value) {
        if (value == null || value.startsWith(PREFIX)) {
            return value;
        }
        try {
            byte[] iv = new byte[IV_BYTES];
            RNG.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(128, iv));
            byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            return PREFIX + Base64.getEncoder().encodeToString(
                    ByteBuffer.allocate(iv.length + encrypted.length).put(iv).put(encrypted).array());
        } catch (Exception ex) {
            throw new IllegalStateException("Cannot encrypt value", ex);
        }
    }

    /**
     * Null when the value cannot be decrypted, e.g. when it was written by another user.
     */
    public static String decryptIfNeeded(String value) {
        if (value == null || !value.startsWith(PREFIX)) {
            return value;
        }
        try {
            byte[] data = Base64.getDecoder().decode(value.substring(PREFIX.length()));
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, data, 0, IV_BYTES));
            return new String(cipher.doFinal(data, IV_BYTES, data.length - IV_BYTES), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            LOG.warn("Cannot decrypt configuration value: {}", ex.getMessage());
            return null;
        }
    }

    private static SecretKeySpec key() throws Exception {
        String seed = "ders-sign|" + System.getProperty("user.name") + "|" + System.getProperty("user.home");
        return new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8)), "AES");
    }
}
