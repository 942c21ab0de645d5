/*
 * Resolves the locale of an HTTP request or of the current thread to either cs-CZ or en, and
 * formats localized messages for it. resolveLocale tries the X-Language header, then
 * Accept-Language matched against the two supported locales, then cs-CZ. Each message overload
 * resolves a locale and then uses a fresh I18nProvider, falling back to the given fallback text or
 * the key when no message is stored. The thread-local locale stays on a thread until it is
 * cleared, so a pooled thread keeps it across requests unless clearCurrentLocale or
 * setCurrentLocale(null) is called.
 */
package cz.zallavia.sign.i18n;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public final class RequestI18n {

    private static final Locale LOCALE_CS = Locale.forLanguageTag("cs-CZ");
    private static final Locale LOCALE_EN = Locale.forLanguageTag("en");
    private static final Locale DEFAULT_LOCALE = LOCALE_CS;
    /**
     * Holds one locale per thread, read by the key-only message overload through getCurrentLocale.
     */
    private static final ThreadLocal<Locale> CURRENT_LOCALE = new ThreadLocal<>();

    private RequestI18n() {
    }

    public static Locale resolveLocale(HttpServletRequest request) {
        if (request == null) {
            return DEFAULT_LOCALE;
        }

        Locale fromHeader = parseLanguage(request.getHeader("X-Language"));
        // parseLanguage never returns null for a non-blank header, so any non-blank X-Language
        // value wins even for an unsupported language, which becomes cs-CZ without consulting
        // Accept-Language.
        if (fromHeader != null) {
            return fromHeader;
        }

        String acceptLanguage = request.getHeader("Accept-Language");
        if (acceptLanguage != null && !acceptLanguage.isBlank()) {
            try {
                List<Locale.LanguageRange> ranges =
                        Locale.LanguageRange.parse(acceptLanguage);
                // lookup returns the best of the two supported locales for the weighted ranges, or
                // null when neither matches.
                Locale matched = Locale.lookup(ranges,
                        List.of(LOCALE_CS, LOCALE_EN));
                if (matched != null) {
                    return normalizeLocale(matched);
                }
            } catch (IllegalArgumentException ignored) {
                // malformed header: fall back to the default locale
            }
        }

        return DEFAULT_LOCALE;
    }

    public static String message(HttpServletRequest request, String key,
            String fallback, Object... args) {
        return message(resolveLocale(request), key, fallback, args);
    }

    public static String message(String key, String fallback, Object... args) {
        return message(getCurrentLocale(), key, fallback, args);
    }

    public static String message(Locale locale, String key, String fallback,
            Object... args) {
        I18nProvider i18n = new I18nProvider(normalizeLocale(locale));
        String pattern = i18n.getMessage(key);
        // I18nProvider returns the key itself for a missing entry, so equality with the key means
        // the message was not found.
        if (pattern == null || pattern.isBlank() || key.equals(pattern)) {
            pattern = fallback;
        }
        if (pattern == null) {
            pattern = key;
        }
        // Without arguments the pattern is returned unformatted, so quotes and braces stay
        // literal; with arguments MessageFormat treats single quotes as escapes. Example: missing
        // key with fallback "Hi {0}" and argument Ann gives Hi Ann.
        if (args == null || args.length == 0) {
            return pattern;
        }
        return new MessageFormat(pattern, normalizeLocale(locale)).format(args);
    }

    public static void setCurrentLocale(Locale locale) {
        if (locale == null) {
            CURRENT_LOCALE.remove();
        } else {
            CURRENT_LOCALE.set(normalizeLocale(locale));
        }
    }

    public static void clearCurrentLocale() {
        CURRENT_LOCALE.remove();
    }

    public static Locale getCurrentLocale() {
        Locale locale = CURRENT_LOCALE.get();
        // With no thread locale set, the JVM default locale is normalized instead.
        return normalizeLocale(locale != null ? locale : Locale.getDefault());
    }

    private static Locale parseLanguage(String value) {
        if (value == null || value.isBlank()) {
            return null;
        }
        String normalized = value.trim();
        // Only the first entry is used and any q-weight is cut off: en-US;q=0.9,cs becomes en-US
        // and then LOCALE_EN.
        int comma = normalized.indexOf(',');
        if (comma >= 0) {
            normalized = normalized.substring(0, comma);
        }
        int semicolon = normalized.indexOf(';');
        if (semicolon >= 0) {
            normalized = normalized.substring(0, semicolon);
        }
        if (normalized.isBlank()) {
            return null;
        }
        // Underscores are turned into hyphens so a value such as en_US parses as a language tag.
        normalized = normalized.replace('_', '-');
        return normalizeLocale(Locale.forLanguageTag(normalized));
    }

    private static Locale normalizeLocale(Locale locale) {
        if (locale == null || locale.getLanguage() == null) {
            return DEFAULT_LOCALE;
        }
        String lang = locale.getLanguage().toLowerCase(Locale.ROOT);
        if ("en".equals(lang)) {
            return LOCALE_EN;
        }
        if ("cs".equals(lang)) {
            return LOCALE_CS;
        }
        return DEFAULT_LOCALE;
    }
}
