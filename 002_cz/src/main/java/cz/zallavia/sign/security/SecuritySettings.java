/*
 * Reads deployment settings from an environment variable first and a system property second,
 * falling back to fixed defaults. Each getter reads its sources again on every call, with nothing
 * cached. The mode decides the default listening address, and the numeric PIN settings are
 * bounded.
 */
package cz.zallavia.sign.security;

import java.awt.GraphicsEnvironment;
import java.util.Locale;

public final class SecuritySettings {

    private static final String MODE_GUI = "gui";
    private static final String MODE_DOCKER = "docker";

    private SecuritySettings() {
    }

    public static String getMode() {
        // A blank variable here falls through to the property. The boolean and numeric getters
        // below consult the property only when the variable is absent, so a blank variable there
        // yields the default.
        String mode = System.getenv("DERS_SIGN_MODE");
        if (mode == null || mode.isBlank()) {
            mode = System.getProperty("ders.sign.mode");
        }
        if (mode != null && !mode.isBlank()) {
            // Any other value is returned lowercased, and then isGuiMode and isDockerMode are both
            // false.
            return mode.trim().toLowerCase(Locale.ROOT);
        }
        // With no explicit mode, a headless environment counts as docker.
        return GraphicsEnvironment.isHeadless() ? MODE_DOCKER : MODE_GUI;
    }

    public static boolean isGuiMode() {
        return MODE_GUI.equals(getMode());
    }

    public static boolean isDockerMode() {
        return MODE_DOCKER.equals(getMode());
    }

    public static boolean isHeadless() {
        return GraphicsEnvironment.isHeadless();
    }

    public static String getListeningIp() {
        String ip = System.getenv("DERS_SIGN_LISTENING_IP");
        if (ip == null || ip.isBlank()) {
            ip = System.getProperty("ders.sign.listening.ip");
        }
        if (ip != null && !ip.isBlank()) {
            return ip.trim();
        }
        // Docker mode listens on all interfaces by default, and every other mode listens on
        // loopback only.
        return isDockerMode() ? "0.0.0.0" : "127.0.0.1";
    }

    public static boolean requireHttps() {
        String env = System.getenv("DERS_SIGN_REQUIRE_HTTPS");
        if (env == null) {
            env = System.getProperty("ders.sign.require.https");
        }
        if (env != null && !env.isBlank()) {
            // parseBoolean yields true only for "true" in any letter case, so "yes" or "1" give
            // false.
            return Boolean.parseBoolean(env);
        }
        // HTTPS is required unless a setting says otherwise.
        return true;
    }

    public static boolean allowExternalWithApiKey() {
        String env = System.getenv("DERS_SIGN_ALLOW_EXTERNAL_WITH_API_KEY");
        if (env == null) {
            env = System.getProperty("ders.sign.allow.external.with.api.key");
        }
        if (env != null && !env.isBlank()) {
            return Boolean.parseBoolean(env);
        }
        return false;
    }

    public static boolean forceApiKeyForAllRequests() {
        String env = System.getenv("DERS_SIGN_API_KEY_AUTH_REQUIRED");
        if (env == null) {
            env = System.getProperty("ders.sign.api.key.auth.required");
        }
        if (env != null && !env.isBlank()) {
            return Boolean.parseBoolean(env);
        }
        return false;
    }

    public static int getPinTtlSeconds() {
        String env = System.getenv("DERS_SIGN_PIN_TTL_SECONDS");
        if (env == null) {
            env = System.getProperty("ders.sign.pin.ttl.seconds");
        }
        if (env != null && !env.isBlank()) {
            try {
                int value = Integer.parseInt(env.trim());
                // The result is at least five seconds, with no upper bound: "2" gives 5, and "abc"
                // gives 60.
                return Math.max(5, value);
            } catch (NumberFormatException ex) {
                return 60;
            }
        }
        return 60;
    }

    public static int getPinLength() {
        String env = System.getenv("DERS_SIGN_PIN_LENGTH");
        if (env == null) {
            env = System.getProperty("ders.sign.pin.length");
        }
        if (env != null && !env.isBlank()) {
            try {
                int value = Integer.parseInt(env.trim());
                // The result is clamped to 4..12: "3" gives 4, "20" gives 12, and a non-numeric
                // value gives 6.
                if (value < 4) {
                    return 4;
                }
                if (value > 12) {
                    return 12;
                }
                return value;
            } catch (NumberFormatException ex) {
                return 6;
            }
        }
        return 6;
    }
}
