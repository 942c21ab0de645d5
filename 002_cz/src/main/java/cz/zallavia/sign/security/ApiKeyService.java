/*
 * Issues, stores and checks API keys, validating by SHA-256 hash only. The valid hashes are the
 * union of those saved in the config through ConfigStore and those of keys from the
 * DERS_SIGN_API_KEYS environment variable or the ders.sign.api.keys property. That union is cached
 * for 30 seconds under the class lock. Issued keys are also saved encrypted through
 * ConfigEncryption so getIssuedApiKeys can return them, with a second cache checked against the
 * stored encrypted list. issueApiKey and clearIssuedApiKeys drop both caches after writing.
 */
package cz.zallavia.sign.security;

import cz.zallavia.sign.datastructure.ConfigStore;
import cz.zallavia.sign.datastructure.SignConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ApiKeyService {
    private static final Logger LOG = LoggerFactory.getLogger(ApiKeyService.class);
    private static final SecureRandom RNG = new SecureRandom();
    /**
     * 32 random bytes give a 43-character key in unpadded URL-safe Base64.
     */
    private static final int API_KEY_BYTES = 32;
    /**
     * Changes to the stored hashes or environment keys made without calling invalidateApiKeyCache
     * are seen only after this many milliseconds.
     */
    private static final long API_KEY_CACHE_TTL_MS = 30_000;
    /**
     * This keeps the empty-list warning from being logged on every read of the key list.
     */
    private static volatile boolean warnedEmptyEnvKeys = false;
    /**
     * Volatile so that the unlocked fast path in getAllApiKeyHashes can read it. Callers always
     * receive a copy, never this set itself.
     */
    private static volatile Set<String> apiKeyHashesCache = null;
    private static volatile long apiKeyHashesCacheExpiry = 0;
    /**
     * The decrypted keys count as current only while the stored encrypted list equals
     * issuedApiKeysEncryptedSnapshot.
     */
    private static volatile List<String> issuedApiKeysCache = null;
    private static volatile List<String> issuedApiKeysEncryptedSnapshot = null;

    private ApiKeyService() {
    }

    /**
     * Zeroing the expiry along with the set forces a reload on the next lookup. Both issued-key
     * fields are cleared together under the lock.
     */
    public static void invalidateApiKeyCache() {
        synchronized (ApiKeyService.class) {
            apiKeyHashesCache = null;
            apiKeyHashesCacheExpiry = 0;
            issuedApiKeysCache = null;
            issuedApiKeysEncryptedSnapshot = null;
        }
    }

    /**
     * Loads the config and hashes the environment keys now, so the first validation does not pay
     * for it.
     */
    public static void warmApiKeyCache() {
        getAllApiKeyHashes();
    }

    /**
     * The plaintext key is returned only here. The config keeps its hash plus an encrypted copy.
     */
    public static String issueApiKey() {
        String apiKey = generateApiKey();
        persistIssuedApiKey(apiKey);
        // Dropping the cache lets validation see the new key at once.
        invalidateApiKeyCache();
        return apiKey;
    }

    /**
     * Surrounding whitespace is ignored, so " abc " and "abc" give the same hash. That hash must
     * be present in the cached union.
     */
    public static boolean isApiKeyValid(String apiKey) {
        if (apiKey == null) {
            return false;
        }
        String trimmed = apiKey.trim();
        if (trimmed.isEmpty()) {
            return false;
        }
        String hash = hashApiKey(trimmed);
        return getAllApiKeyHashes().contains(hash);
    }

    /**
     * The X-API-Key header wins over the apiKey request parameter. Blank values count as absent,
     * and the returned key is trimmed.
     */
    public static String extractApiKey(HttpServletRequest request) {
        if (request == null) {
            return null;
        }

        String header = request.getHeader("X-API-Key");
        if (header != null && !header.isBlank()) {
            return header.trim();
        }

        String queryParam = request.getParameter("apiKey");
        if (queryParam != null && !queryParam.isBlank()) {
            return queryParam.trim();
        }

        return null;
    }

    private static String generateApiKey() {
        byte[] raw = new byte[API_KEY_BYTES];
        RNG.nextBytes(raw);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(raw);
    }

    private static void persistHash(String hash) {
        synchronized (ApiKeyService.class) {
            SignConfig cfg = ConfigStore.load();
            List<String> hashes = cfg.getAuthorizedApiKeyHashes();
            if (hashes == null) {
                hashes = new ArrayList<>();
                cfg.setAuthorizedApiKeyHashes(hashes);
            }
            if (!hashes.contains(hash)) {
                hashes.add(hash);
                ConfigStore.save(cfg);
            }
        }
    }

    /**
     * Load, change and save all happen under the class lock, so concurrent issues cannot drop each
     * other's additions. If the hash already exists, nothing is added or saved.
     */
    private static void persistIssuedApiKey(String apiKey) {
        String hash = hashApiKey(apiKey);
        synchronized (ApiKeyService.class) {
            SignConfig cfg = ConfigStore.load();
            List<String> hashes = cfg.getAuthorizedApiKeyHashes();
            if (hashes == null) {
                hashes = new ArrayList<>();
                cfg.setAuthorizedApiKeyHashes(hashes);
            }
            if (hashes.contains(hash)) {
                return;
            }
            hashes.add(hash);

            List<String> encryptedKeys = cfg.getAuthorizedApiKeys();
            if (encryptedKeys == null) {
                encryptedKeys = new ArrayList<>();
                cfg.setAuthorizedApiKeys(encryptedKeys);
            }
            encryptedKeys.add(ConfigEncryption.encryptIfNeeded(apiKey));
            ConfigStore.save(cfg);
        }
    }

    /**
     * The unlocked check serves fresh hits without locking. The recheck inside the lock keeps
     * several threads from reloading at once after expiry. For example, two stored hashes plus env
     * "a,b" give up to four entries.
     */
    private static Set<String> getAllApiKeyHashes() {
        long now = System.currentTimeMillis();
        if (apiKeyHashesCache != null && now < apiKeyHashesCacheExpiry) {
            return new HashSet<>(apiKeyHashesCache);
        }

        synchronized (ApiKeyService.class) {
            // The time is read again because waiting for the lock may take long enough that the
            // cache has since expired.
            now = System.currentTimeMillis();
            if (apiKeyHashesCache != null && now < apiKeyHashesCacheExpiry) {
                return new HashSet<>(apiKeyHashesCache);
            }

            Set<String> hashes = new HashSet<>();
            SignConfig cfg = ConfigStore.load();
            List<String> stored = cfg.getAuthorizedApiKeyHashes();
            if (stored != null) {
                hashes.addAll(stored);
            }
            for (String key : readKeysFromEnv()) {
                hashes.add(hashApiKey(key));
            }
            apiKeyHashesCache = new HashSet<>(hashes);
            apiKeyHashesCacheExpiry = now + API_KEY_CACHE_TTL_MS;
            return new HashSet<>(hashes);
        }
    }

    /**
     * The environment variable takes precedence; the property is read only if the variable is
     * absent or blank. Entries are trimmed and empty ones dropped, so " k1, ,k2 " gives [k1, k2].
     * The warning fires when a value is set but yields no keys, such as ",,".
     */
    private static List<String> readKeysFromEnv() {
        String env = System.getenv("DERS_SIGN_API_KEYS");
        if (env == null || env.isBlank()) {
            env = System.getProperty("ders.sign.api.keys");
        }
        List<String> keys = new ArrayList<>();
        if (env == null || env.isBlank()) {
            return keys;
        }

        for (String raw : env.split(",")) {
            String key = raw.trim();
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        if (keys.isEmpty() && !warnedEmptyEnvKeys) {
            LOG.warn("API key list is empty or invalid");
            warnedEmptyEnvKeys = true;
        }
        return keys;
    }

    /**
     * Base64 of SHA-256 over the UTF-8 bytes. Stored hashes are compared as exact strings, so they
     * must use this same format.
     */
    private static String hashApiKey(String apiKey) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hashed = digest.digest(apiKey.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(hashed);
        } catch (NoSuchAlgorithmException ex) {
            throw new IllegalStateException("SHA-256 not available", ex);
        }
    }

    /**
     * The config is loaded on every call, but decryption reruns only when the stored encrypted
     * list differs from the snapshot. Keys keep their stored order and are deduplicated. Values
     * that decrypt to null or blank are dropped.
     */
    public static List<String> getIssuedApiKeys() {
        SignConfig cfg = ConfigStore.load();
        List<String> stored = cfg.getAuthorizedApiKeys();
        if (stored == null || stored.isEmpty()) {
            return new ArrayList<>();
        }

        // The copy means that later changes to the config's list cannot alter the snapshot kept
        // for comparison.
        List<String> snapshot = new ArrayList<>(stored);
        List<String> cachedSnapshot = issuedApiKeysEncryptedSnapshot;
        List<String> cachedKeys = issuedApiKeysCache;
        if (cachedKeys != null && snapshot.equals(cachedSnapshot)) {
            return new ArrayList<>(cachedKeys);
        }

        synchronized (ApiKeyService.class) {
            cachedSnapshot = issuedApiKeysEncryptedSnapshot;
            cachedKeys = issuedApiKeysCache;
            if (cachedKeys != null && snapshot.equals(cachedSnapshot)) {
                return new ArrayList<>(cachedKeys);
            }

            LinkedHashSet<String> unique = new LinkedHashSet<>();
            for (String value : snapshot) {
                String decrypted = ConfigEncryption.decryptIfNeeded(value);
                if (decrypted != null && !decrypted.isBlank()) {
                    unique.add(decrypted);
                }
            }

            List<String> result = new ArrayList<>(unique);
            issuedApiKeysEncryptedSnapshot = snapshot;
            issuedApiKeysCache = result;
            return new ArrayList<>(result);
        }
    }

    /**
     * Reads the variable or property on every call, bypassing the hash cache.
     */
    public static List<String> getEnvApiKeys() {
        return new ArrayList<>(readKeysFromEnv());
    }

    /**
     * Clears issued keys and every stored hash under the lock. Keys from the environment or
     * property stay valid because they are merged in separately.
     */
    public static void clearIssuedApiKeys() {
        synchronized (ApiKeyService.class) {
            SignConfig cfg = ConfigStore.load();
            cfg.setAuthorizedApiKeys(new ArrayList<>());
            cfg.setAuthorizedApiKeyHashes(new ArrayList<>());
            ConfigStore.save(cfg);
            invalidateApiKeyCache();
        }
    }
}
