package cz.zallavia.sign.GUI;

import cz.zallavia.sign.i18n.I18nProvider;
import cz.zallavia.sign.utils.AppUtils;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.text.MessageFormat;
import java.time.Duration;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The web application's address and the check for a newer version of this program, which the
 * web application publishes as plain text at APP_URL/version.
 */
public final class GuiUtils {

    private static final Logger LOG = LoggerFactory.getLogger(GuiUtils.class);

    /** DERS_SIGN_APP_URL, else -Dders.sign.app.url, else https://localhost. */
    public static final String APP_URL = appUrl();

    private static volatile String newAppVersion = null;

    private GuiUtils() {
    }

    private static String appUrl() {
        String url = System.getenv("DERS_SIGN_APP_URL");
        if (url == null || url.isBlank()) {
            url = System.getProperty("ders.sign.app.url", "https://localhost");
        }
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public static Boolean IsNewAppVersionAvailable() {
        return newAppVersion != null;
    }

    public static String getNewVersionMessage() {
        return MessageFormat.format(new I18nProvider().getMessage("UI-new-version-available"), newAppVersion, APP_URL);
    }

    /**
     * Positive when version a is newer than b; parts compare as numbers, e.g. 1.10 is newer than
     * 1.9. Non-numeric parts count as 0.
     */
    static int compareVersions(String a, String b) {
        String[] pa = a.split("\\D+");
        String[] pb = b.split("\\D+");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long va = i < pa.length && !pa[i].isEmpty() ? Long.parseLong(pa[i]) : 0;
            long vb = i < pb.length && !pb[i].isEmpty() ? Long.parseLong(pb[i]) : 0;
            if (va != vb) {
                return Long.compare(va, vb);
            }
        }
        return 0;
    }

    /**
     * Fetches the published version; when it is newer than this program, remembers it and shows
     * the tray message once for that version.
     */
    public static class ReloadAppVersionTask extends TimerTask {

        @Override
        public void run() {
            try {
                HttpClient client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();
                HttpResponse<String> response = client.send(
                        HttpRequest.newBuilder(URI.create(APP_URL + "/version")).timeout(Duration.ofSeconds(10)).GET().build(),
                        HttpResponse.BodyHandlers.ofString());
                String published = response.body().trim();
                if (response.statusCode() != 200 || published.isEmpty()) {
                    LOG.info("Version check: HTTP {}", response.statusCode());
                    return;
                }
                if (compareVersions(published, AppUtils.getAppVersion()) > 0) {
                    boolean first = !published.equals(newAppVersion);
                    newAppVersion = published;
                    if (first) {
                        SignUI.showTrayMessage();
                    }
                } else {
                    newAppVersion = null;
                }
            } catch (Exception ex) {
                LOG.info("Version check failed: {}", ex.toString());
            }
        }
    }
}
