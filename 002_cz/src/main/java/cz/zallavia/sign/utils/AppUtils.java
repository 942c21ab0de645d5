/*
 * Reads version and release once from the class-path resource /app.properties and returns
 * "unknown" for any key not found.
 */
package cz.zallavia.sign.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Version and release come from app.properties, which the build fills in; "unknown" when absent.
 */
public final class AppUtils {

    /**
     * Loaded once when the class initializes; later changes to the resource are not seen.
     */
    private static final Properties APP = load();

    private AppUtils() {
    }

    public static String getAppVersion() {
        return APP.getProperty("app.version", "unknown");
    }

    public static String getAppRelease() {
        return APP.getProperty("app.release", "unknown");
    }

    /**
     * A missing resource or a read error leaves the Properties empty, so both getters answer
     * "unknown" instead of failing.
     */
    private static Properties load() {
        Properties p = new Properties();
        try (InputStream in = AppUtils.class.getResourceAsStream("/app.properties")) {
            if (in != null) {
                p.load(in);
            }
        } catch (IOException ex) {
            // stays empty
        }
        return p;
    }
}
