/*
 * Encrypts and decrypts single configuration values with AES-GCM under a 256-bit key kept in a
 * file in the user's home folder. encryptIfNeeded marks its output with "enc:", and
 * decryptIfNeeded only touches values with that mark, so plain and encrypted values can sit side
 * by side and a second call leaves an already handled value as it is. Both methods go through
 * key(), which creates the key file on first use and reads it back on every call.
 */
package cz.zallavia.sign.security;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermissions;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Encrypts values kept in the configuration file (AES-GCM). The key is random, made on first use
 * and kept in ~/.ders_smart_card_access.key, which only its owner may read.
 * Encrypted values carry the prefix "enc:"; other values are plain text.
 */
public final class ConfigEncryption {

    private static final Logger LOG = LoggerFactory.getLogger(ConfigEncryption.class);
    private static final String PREFIX = "enc:";
    /**
     * Length of the IV given to GCMParameterSpec; decryption reads exactly this many leading bytes
     * back as the IV.
     */
    private static final int IV_BYTES = 12;
    private static final SecureRandom RNG = new SecureRandom();

    private ConfigEncryption() {
    }

    /**
     * The result is "enc:" + Base64(IV, then ciphertext with its 16-byte tag). For a 5-byte value
     * that is 12 + 5 + 16 = 33 bytes, 44 Base64 characters, and 48 with the prefix. A fresh random
     * IV on each call means the same value encrypts differently each time.
     */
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
            // The first 12 bytes are the IV; the rest is ciphertext plus tag, so a wrong key or
            // altered text fails the tag check in doFinal and ends in the catch below.
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, data, 0, IV_BYTES));
            return new String(cipher.doFinal(data, IV_BYTES, data.length - IV_BYTES), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            // A bad Base64 string, a wrong key or a failed tag check all give null here instead of
            // an exception.
            LOG.warn("Cannot decrypt configuration value: {}", ex.getMessage());
            return null;
        }
    }

    /**
     * Synchronized so that two first calls in one JVM cannot both create a key and overwrite each
     * other's file. The owner-only permissions are set at creation only where the file system
     * offers POSIX views.
     */
    private static synchronized SecretKeySpec key() throws Exception {
        Path file = Paths.get(System.getProperty("user.home"), ".ders_smart_card_access.key");
        if (!Files.isRegularFile(file)) {
            byte[] fresh = new byte[32];
            RNG.nextBytes(fresh);
            if (FileSystems.getDefault().supportedFileAttributeViews().contains("posix")) {
                Files.createFile(file, PosixFilePermissions.asFileAttribute(PosixFilePermissions.fromString("rw-------")));
            }
            Files.write(file, fresh);
        }
        return new SecretKeySpec(Files.readAllBytes(file), "AES");
    }
}
