/*
 * Configures the Sentry SDK from layered settings at startup and can send one startup event. Each
 * setting comes from resolve, which checks a JVM system property first, then an environment
 * variable, then a sentry.properties classpath resource that is loaded once into DEFAULTS when the
 * class initializes. init turns the resolved values into SDK options, global scope tags and log
 * lines. It returns before touching the SDK when reporting is disabled or no DSN is found. The
 * optional startup ping reuses the same values as extras on a single event.
 */
package cz.zallavia.sign.observability;

import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SentryBootstrap {
    private static final Logger LOG = LoggerFactory.getLogger(SentryBootstrap.class);
    /**
     * This runs during class initialization. loadDefaults logs through LOG, which is declared
     * above and so is already set. A missing or unreadable resource leaves an empty Properties, so
     * every lookup in it yields null.
     */
    private static final Properties DEFAULTS = loadDefaults();
    /**
     * KEY_* names are read from sentry.properties, ENV_* names from the process environment and
     * PROP_* names as -D system properties. Each setting passes one of each to resolve.
     */
    private static final String KEY_ENABLED = "sentry.enabled";
    private static final String KEY_DSN = "sentry.dsn";
    private static final String KEY_ENVIRONMENT = "sentry.environment";
    private static final String KEY_RELEASE = "sentry.release";
    private static final String KEY_TRACES_SAMPLE_RATE = "sentry.traces-sample-rate";
    private static final String KEY_CUSTOMER = "sentry.customer";
    private static final String KEY_SERVER = "sentry.server";
    private static final String KEY_DEPLOYMENT = "sentry.deployment";
    private static final String KEY_TAGS = "sentry.tags";
    private static final String KEY_STARTUP_PING = "sentry.startup-ping";
    private static final String ENV_ENABLED = "SENTRY_ENABLED";
    private static final String ENV_DSN = "SENTRY_DSN";
    private static final String ENV_ENVIRONMENT = "SENTRY_ENVIRONMENT";
    private static final String ENV_RELEASE = "SENTRY_RELEASE";
    private static final String PROP_DSN = "sentry.dsn";
    private static final String PROP_ENABLED = "sentry.enabled";
    private static final String PROP_ENVIRONMENT = "sentry.environment";
    private static final String PROP_RELEASE = "sentry.release";
    private static final String ENV_TRACES_SAMPLE_RATE = "SENTRY_TRACES_SAMPLE_RATE";
    private static final String PROP_TRACES_SAMPLE_RATE = "sentry.traces-sample-rate";
    private static final String ENV_CUSTOMER = "SENTRY_CUSTOMER";
    private static final String PROP_CUSTOMER = "sentry.customer";
    private static final String ENV_SERVER = "SENTRY_SERVER";
    private static final String PROP_SERVER = "sentry.server";
    private static final String ENV_DEPLOYMENT = "SENTRY_DEPLOYMENT";
    private static final String PROP_DEPLOYMENT = "sentry.deployment";
    private static final String ENV_TAGS = "SENTRY_TAGS";
    private static final String PROP_TAGS = "sentry.tags";
    private static final String ENV_STARTUP_PING = "SENTRY_STARTUP_PING";
    private static final String PROP_STARTUP_PING = "sentry.startup-ping";

    private SentryBootstrap() {
    }

    /**
     * appRelease becomes the Sentry dist after sanitizing. The release comes from configuration or
     * falls back to buildRelease(appVersion). headlessMode only changes the app.mode tag and the
     * ping's mode extra.
     */
    public static void init(String appVersion, String appRelease, boolean headlessMode) {
        // Enabled defaults to true, so an absent or unrecognized value such as "maybe" leaves
        // reporting on. Only an explicit false, 0 or no turns it off.
        boolean enabled = parseBoolean(resolve(KEY_ENABLED, ENV_ENABLED, PROP_ENABLED), true);
        if (!enabled) {
            LOG.info("Sentry disabled by configuration.");
            return;
        }
        String dsn = resolve(KEY_DSN, ENV_DSN, PROP_DSN);
        // resolve returns null for blank values as well, so a DSN made only of spaces counts as
        // missing.
        if (dsn == null) {
            LOG.info("Sentry disabled (missing {}, -D{}, or {} in sentry.properties).", ENV_DSN, PROP_DSN, KEY_DSN);
            return;
        }
        String environment = resolve(KEY_ENVIRONMENT, ENV_ENVIRONMENT, PROP_ENVIRONMENT);
        String resolvedRelease = resolve(KEY_RELEASE, ENV_RELEASE, PROP_RELEASE);
        // An explicit release setting wins. With none set and appVersion "1.4.0", the release
        // becomes a fixed application prefix joined to "1.4.0" with "@". A null or blank version
        // leaves release null, and setRelease is then skipped.
        if (resolvedRelease == null) {
            resolvedRelease = buildRelease(appVersion);
        }
        // These are copied into effectively final locals so the lambdas below can capture them.
        String release = resolvedRelease;
        String dist = sanitizeRelease(appRelease);
        // A malformed rate such as "0,5" parses to null. In that case no sample rate is set and
        // startup does not fail.
        Double tracesSampleRate = parseDouble(resolve(KEY_TRACES_SAMPLE_RATE, ENV_TRACES_SAMPLE_RATE, PROP_TRACES_SAMPLE_RATE));

        String customer = resolve(KEY_CUSTOMER, ENV_CUSTOMER, PROP_CUSTOMER);
        String resolvedServer = resolve(KEY_SERVER, ENV_SERVER, PROP_SERVER);
        // If no server name is configured, the local hostname is used. If lookup fails, server
        // stays null and the tag is omitted.
        if (resolvedServer == null) {
            resolvedServer = detectServerName();
        }
        String server = resolvedServer;
        String deployment = resolve(KEY_DEPLOYMENT, ENV_DEPLOYMENT, PROP_DEPLOYMENT);
        Map<String, String> additionalTags = parseTags(resolve(KEY_TAGS, ENV_TAGS, PROP_TAGS));
        boolean startupPing = parseBoolean(resolve(KEY_STARTUP_PING, ENV_STARTUP_PING, PROP_STARTUP_PING), true);

        // Optional values are applied only when non-null, so the SDK keeps its own defaults for
        // anything unresolved. The SDK does not install an uncaught exception handler here, and
        // external configuration lets it also read its own external sources.
        Sentry.init(options -> {
            options.setDsn(dsn);
            options.setEnableExternalConfiguration(true);
            options.setAttachStacktrace(true);
            options.setEnableUncaughtExceptionHandler(false);
            options.setDebug(false);
            if (environment != null) {
                options.setEnvironment(environment);
            }
            if (release != null) {
                options.setRelease(release);
            }
            if (dist != null) {
                options.setDist(dist);
            }
            if (tracesSampleRate != null) {
                options.setTracesSampleRate(tracesSampleRate);
            }
        });

        // Tags on the global scope go onto every later event. The additional tags are applied
        // last, so a tags entry like server=x overrides the server tag set just above.
        Sentry.configureScope(scope -> {
            scope.setLevel(SentryLevel.INFO);
            scope.setTag("app.mode", headlessMode ? "headless" : "gui");
            scope.setTag("runtime.java", System.getProperty("java.runtime.version", "unknown"));
            // Lowercasing uses Locale.ROOT so that the value does not depend on the default
            // locale's case rules.
            scope.setTag("os.name", System.getProperty("os.name", "unknown").toLowerCase(Locale.ROOT));
            if (customer != null) {
                scope.setTag("customer", customer);
            }
            if (server != null) {
                scope.setTag("server", server);
            }
            if (deployment != null) {
                scope.setTag("deployment", deployment);
            }
            for (Map.Entry<String, String> e : additionalTags.entrySet()) {
                scope.setTag(e.getKey(), e.getValue());
            }
        });
        LOG.info("Sentry release: {}, dist: {}", nvl(release, "n/a"), nvl(dist, "n/a"));
        LOG.info("Sentry initialized (environment={}, release={}, dist={}, customer={}, server={}).",
            nvl(environment, "n/a"), nvl(release, "n/a"), nvl(dist, "n/a"), nvl(customer, "n/a"), nvl(server, "n/a"));

        // The ping is on by default and can be turned off only with an explicit false, 0 or no.
        if (startupPing) {
            sendStartupPing(appVersion, release, dist, headlessMode, environment, customer, server, deployment);
        }
    }

    /**
     * Returns null for absent or unparsable input instead of throwing.
     */
    private static Double parseDouble(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    /**
     * The value is trimmed and compared case-insensitively. For example, " YES " gives true, while
     * "off" falls back to defaultValue.
     */
    private static boolean parseBoolean(String value, boolean defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        String normalized = value.trim().toLowerCase(Locale.ROOT);
        if ("true".equals(normalized) || "1".equals(normalized) || "yes".equals(normalized)) {
            return true;
        }
        if ("false".equals(normalized) || "0".equals(normalized) || "no".equals(normalized)) {
            return false;
        }
        return defaultValue;
    }

    /**
     * Precedence is system property, then environment variable, then sentry.properties. A blank
     * value at one level falls through to the next. The result is null when all three are blank or
     * absent.
     */
    private static String resolve(String key, String envName, String propertyName) {
        return firstNonBlank(
            firstNonBlank(System.getProperty(propertyName), System.getenv(envName)),
            DEFAULTS.getProperty(key)
        );
    }

    /**
     * Returns null for a missing version, so no release is set at all.
     */
    private static String buildRelease(String appVersion) {
        if (appVersion == null || appVersion.isBlank()) {
            return null;
        }
        return "smartcard_access@" + appVersion;
    }

    /**
     * The value is trimmed before checks, so " 42 " becomes "42". Blank input and "unknown" in any
     * case become null, so no dist is set.
     */
    private static String sanitizeRelease(String release) {
        if (release == null || release.isBlank()) {
            return null;
        }
        String trimmed = release.trim();
        if ("unknown".equalsIgnoreCase(trimmed)) {
            return null;
        }
        // Reject values that still contain unresolved ${...} placeholders.
        if (trimmed.contains("${") || trimmed.contains("}")) {
            return null;
        }
        return trimmed;
    }

    /**
     * Any exception during hostname lookup yields null. A blank hostname is also mapped to null.
     */
    private static String detectServerName() {
        try {
            return firstNonBlank(InetAddress.getLocalHost().getHostName());
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Parses comma-separated key=value pairs and keeps them in insertion order. A repeated key
     * keeps its last value. For example, "team=core, =x, site = eu ,bad" yields {team=core,
     * site=eu}: "=x" has '=' first and "bad" has no '='.
     */
    private static Map<String, String> parseTags(String tagsConfig) {
        Map<String, String> result = new LinkedHashMap<>();
        if (tagsConfig == null) {
            return result;
        }
        String[] parts = tagsConfig.split(",");
        for (String part : parts) {
            String trimmed = part.trim();
            if (trimmed.isEmpty()) {
                continue;
            }
            int idx = trimmed.indexOf('=');
            // idx <= 0 covers both a missing '=' and a leading one. The second test skips entries
            // with nothing after the '='.
            if (idx <= 0 || idx == trimmed.length() - 1) {
                continue;
            }
            String key = trimmed.substring(0, idx).trim();
            String value = trimmed.substring(idx + 1).trim();
            if (!key.isEmpty() && !value.isEmpty()) {
                result.put(key, value);
            }
        }
        return result;
    }

    private static String nvl(String value, String fallback) {
        return value == null ? fallback : value;
    }

    /**
     * withScope applies these tags, extras and fingerprint only to the message captured inside it,
     * leaving the global scope from init unchanged. The fixed fingerprint groups every startup
     * ping into one issue. nvl turns nulls into "n/a" so each extra is always present.
     */
    private static void sendStartupPing(
            String appVersion,
            String release,
            String dist,
            boolean headlessMode,
            String environment,
            String customer,
            String server,
            String deployment) {
        Sentry.withScope(scope -> {
            scope.setLevel(SentryLevel.INFO);
            scope.setFingerprint(Arrays.asList("smartcard-access-startup-ping"));
            scope.setTag("event.type", "startup-ping");
            scope.setExtra("app.version", nvl(appVersion, "n/a"));
            scope.setExtra("release", nvl(release, "n/a"));
            scope.setExtra("dist", nvl(dist, "n/a"));
            scope.setExtra("mode", headlessMode ? "headless" : "gui");
            scope.setExtra("environment", nvl(environment, "n/a"));
            scope.setExtra("customer", nvl(customer, "n/a"));
            scope.setExtra("server", nvl(server, "n/a"));
            scope.setExtra("deployment", nvl(deployment, "n/a"));
            Sentry.captureMessage("Acme SmartCard Access startup ping", SentryLevel.INFO);
        });
    }

    /**
     * A missing resource gives an empty Properties. A read failure is only logged, so startup
     * continues with whatever p holds.
     */
    private static Properties loadDefaults() {
        Properties p = new Properties();
        try (InputStream in = SentryBootstrap.class.getClassLoader().getResourceAsStream("sentry.properties")) {
            if (in != null) {
                p.load(in);
            }
        } catch (IOException ex) {
            LOG.warn("Cannot load sentry.properties: {}", ex.getMessage());
        }
        return p;
    }

    /**
     * Returns the first argument that is non-null and not whitespace-only, or null otherwise. The
     * value is returned as given, not trimmed.
     */
    private static String firstNonBlank(String first, String second) {
        if (first != null && !first.isBlank()) {
            return first;
        }
        if (second != null && !second.isBlank()) {
            return second;
        }
        return null;
    }

    /**
     * Maps null and whitespace-only strings to null.
     */
    private static String firstNonBlank(String first) {
        if (first != null && !first.isBlank()) {
            return first;
        }
        return null;
    }
}
