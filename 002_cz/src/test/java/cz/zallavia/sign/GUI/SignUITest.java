package cz.zallavia.sign.GUI;

import static cz.zallavia.sign.AgentTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cz.zallavia.sign.AgentTestSupport;
import cz.zallavia.sign.i18n.I18nProvider;

import jakarta.json.Json;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * The agent with a display: its window and menu, PIN pairing, revoking keys from the menu and the
 * version check. Needs DISPLAY (Xvfb).
 */
public class SignUITest {

    private final I18nProvider i18n = new I18nProvider(Locale.ENGLISH);

    @Test
    public void windowMenuPinPairingRevokeAndVersionCheck() throws Exception {
        Locale.setDefault(Locale.ENGLISH);
        HttpServer versions = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        versions.createContext("/version", ex -> {
            byte[] body = "99.0".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        versions.start();
        System.setProperty("ders.sign.app.url", "http://127.0.0.1:" + versions.getAddress().getPort());
        System.setProperty("user.home", Files.createTempDirectory("home").toString());
        int port = AgentTestSupport.startAgent("{\"localServerPort\":PORT}");

        Frame frame = waitFor(() -> {
            for (Frame f : Frame.getFrames()) {
                if ("DERS SmartCard Access".equals(f.getTitle()) && f.isVisible()) {
                    return f;
                }
            }
            return null;
        });
        Menu menu = frame.getMenuBar().getMenu(0);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < menu.getItemCount(); i++) {
            labels.add(menu.getItem(i).getLabel());
        }
        assertEquals(List.of("About", "-", "Sign file", "-", "Server status", "Restart server", "-", "PKCS#11 libraries",
                "Check problems", "Configure", "API keys", "-", "Exit"), labels);

        HttpResponse<String> shown = post(port, "/auth/pin/show", "{}");
        assertEquals("pin_shown", json(shown).getString("status"));
        JDialog pinWindow = waitFor(() -> dialog(d -> "Authorization PIN".equals(d.getTitle())));
        StringBuilder pin = new StringBuilder();
        for (Component c : all(pinWindow.getContentPane())) {
            if (c instanceof JLabel && ((JLabel) c).getText().matches("\\d")) {
                pin.append(((JLabel) c).getText());
            }
        }
        assertEquals(401, post(port, "/auth/pin/verify", "{\"pin\":\"" + (pin.charAt(0) == '9' ? "0" : "9") + pin.substring(1) + "\"}").statusCode());
        String apiKey = json(post(port, "/auth/pin/verify", "{\"pin\":\"" + pin + "\"}")).getString("apiKey");
        String list = "{\"action\":\"certificates\",\"device\":\"FILE\",\"devicePath\":\"" + AgentTestSupport.signerP12()
                + "\",\"devicePassword\":\"aaaa\"}";
        assertEquals(401, post(port, "/sign", list).statusCode());
        assertEquals(200, post(port, "/sign", list, "X-API-Key", apiKey).statusCode());

        // API keys menu item, then its revoke button and the confirmation.
        MenuItem apiKeys = menu.getItem(labels.indexOf("API keys"));
        SwingUtilities.invokeLater(() -> apiKeys.getActionListeners()[0].actionPerformed(new ActionEvent(apiKeys, 0, "")));
        click(i18n.getMessage("UI-api-keys-revoke"));
        click(i18n.getMessage("UI-OK"));
        assertEquals(401, post(port, "/sign", list, "X-API-Key", apiKey).statusCode());

        new GuiUtils.ReloadAppVersionTask().run();
        assertTrue(GuiUtils.IsNewAppVersionAvailable());
        assertTrue(GuiUtils.getNewVersionMessage().contains("99.0"));
        versions.stop(0);
    }

    private static jakarta.json.JsonObject json(HttpResponse<String> r) {
        return Json.createReader(new StringReader(r.body())).readObject();
    }

    private interface Probe<T> {
        T get() throws Exception;
    }

    private static <T> T waitFor(Probe<T> probe) throws Exception {
        for (int i = 0; i < 100; i++) {
            T value = probe.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("not shown");
    }

    private static JDialog dialog(Predicate<JDialog> match) {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isVisible() && match.test((JDialog) w)) {
                return (JDialog) w;
            }
        }
        return null;
    }

    private static List<Component> all(Container root) {
        List<Component> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            found.add(c);
            if (c instanceof Container) {
                found.addAll(all((Container) c));
            }
        }
        return found;
    }

    /** Clicks the button with this text in a shown dialog. */
    private static void click(String text) throws Exception {
        AbstractButton button = waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isVisible()) {
                    for (Component c : all(((JDialog) w).getContentPane())) {
                        if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                            return (AbstractButton) c;
                        }
                    }
                }
            }
            return null;
        });
        SwingUtilities.invokeAndWait(button::doClick);
    }
}
