/*
 * Checks three security helpers: the caller-address filter used in Docker mode, mode detection
 * from a system property under a Turkish default locale, and ConfigEncryption's enc:-prefixed
 * storage, whose key file lives under user.home.
 */
package cz.zallavia.sign.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import org.junit.Test;

public class SecurityRulesTest {

    @Test
    public void dockerModeAllowsOnlyLoopbackAndPrivateCallers() {
        // Only loopback addresses (IPv4 or IPv6) and private ones, such as the usual Docker bridge
        // gateway, pass. A host name like localhost is refused even though it names loopback, and
        // null is refused too.
        assertTrue(NetworkSecurityPolicy.isAllowedForDocker("127.0.0.1"));
        assertTrue(NetworkSecurityPolicy.isAllowedForDocker("0:0:0:0:0:0:0:1"));
        assertTrue(NetworkSecurityPolicy.isAllowedForDocker("172.17.0.1"));
        assertFalse(NetworkSecurityPolicy.isAllowedForDocker("8.8.8.8"));
        assertFalse(NetworkSecurityPolicy.isAllowedForDocker("localhost"));
        assertFalse(NetworkSecurityPolicy.isAllowedForDocker(null));
    }

    @Test
    public void modeGivenInCapitalsMatchesUnderATurkishLocale() {
        Locale saved = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        System.setProperty("ders.sign.mode", "GUI");
        try {
            assertTrue(SecuritySettings.isGuiMode());
        } finally {
            // Clearing the property and restoring the locale in finally keeps this setup from
            // leaking into other tests.
            System.clearProperty("ders.sign.mode");
            Locale.setDefault(saved);
        }
    }

    @Test
    public void issuedKeysAreStoredEncrypted() throws Exception {
        String home = System.getProperty("user.home");
        Path tempHome = Files.createTempDirectory("home");
        // Pointing user.home at a temp directory makes the key file appear there instead of in the
        // real home.
        System.setProperty("user.home", tempHome.toString());
        try {
            String stored = ConfigEncryption.encryptIfNeeded("api-key");
            assertTrue(stored.startsWith("enc:"));
            // An already-prefixed value is returned unchanged rather than encrypted twice, and
            // decryptIfNeeded passes unprefixed text through as is.
            assertEquals(stored, ConfigEncryption.encryptIfNeeded(stored));
            assertEquals("api-key", ConfigEncryption.decryptIfNeeded(stored));
            assertEquals("plain", ConfigEncryption.decryptIfNeeded("plain"));
            // This replaces the last two characters with AA, or with BB when they already are AA,
            // so the value always changes; decryption must then return null rather than wrong
            // text.
            String tampered = stored.substring(0, stored.length() - 2) + (stored.endsWith("AA") ? "BB" : "AA");
            assertNull(ConfigEncryption.decryptIfNeeded(tampered));
            // the key is not rebuilt from the account name and home folder, which anyone may know
            Files.deleteIfExists(tempHome.resolve(".ders_smart_card_access.key"));
            assertNull(ConfigEncryption.decryptIfNeeded(stored));
        } finally {
            // Restores the real home for the rest of the run.
            System.setProperty("user.home", home);
        }
    }
}
