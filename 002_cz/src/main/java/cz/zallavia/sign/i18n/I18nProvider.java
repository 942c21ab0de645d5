/*
 * Looks up messages in the scsigner-messages resource bundle for a locale reduced to cs-CZ or en,
 * with null and other languages falling back to cs-CZ. getMessage throws on a null tag and returns
 * an empty string for an empty tag. For a stored key it returns the text with literal backslash-n
 * sequences turned into newlines. For an unknown key it logs a warning and returns the tag itself,
 * which RequestI18n uses to detect a missing message.
 */
package cz.zallavia.sign.i18n;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class I18nProvider {

    private static final Logger LOG = LoggerFactory.getLogger(I18nProvider.class);

    private static final String MESSAGES = "scsigner-messages";

    private final ResourceBundle bundle;
    private final Set<String> keySet;

    public I18nProvider() {
        this(Locale.getDefault());
    }

    public I18nProvider(Locale locale) {
        this.bundle = ResourceBundle.getBundle(MESSAGES, normalizeLocale(locale));
        // The key set is captured once and checked instead of calling getString on an unknown key,
        // which would throw MissingResourceException.
        this.keySet = bundle.keySet();
    }

    public String getMessage(String messageTag) {
        if (messageTag == null) {
            throw new IllegalArgumentException("messageTag cannot be null!");
        }
        if ("".equals(messageTag)) {
            return "";
        }
        if (keySet.contains(messageTag)){
            return bundle.getString(messageTag).replace("\\n", "\n" );
        } else {
            LOG.warn("A value for the MessageTag [{}] not defined!", messageTag);
            return messageTag;
        }
    }

    /**
     * Example: de-DE has language de, matches neither branch and ends at cs-CZ.
     */
    private static Locale normalizeLocale(Locale locale) {
        if (locale == null || locale.getLanguage() == null) {
            return Locale.forLanguageTag("cs-CZ");
        }
        String lang = locale.getLanguage().toLowerCase(Locale.ROOT);
        if ("cs".equals(lang)) {
            return Locale.forLanguageTag("cs-CZ");
        }
        if ("en".equals(lang)) {
            return Locale.forLanguageTag("en");
        }
        return Locale.forLanguageTag("cs-CZ");
    }
}
