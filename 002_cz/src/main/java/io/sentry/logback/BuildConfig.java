package io.sentry.logback;

public final class BuildConfig {

    public static final String VERSION_NAME = "8.43.0";

    public static final String SENTRY_LOGBACK_SDK_NAME = "sentry.java.logback";

    private BuildConfig() {
        // Hide Utility Class Constructor
    }
}
