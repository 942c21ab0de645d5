/*
 * Shows a PIN in a small non-modal, always-on-top window with one boxed cell per character, near
 * the top-right of the screen, and disposes it after a time limit or on request. All creation and
 * disposal run on the Swing event thread via invokeLater and under LOCK, so at most one window and
 * one close timer exist at a time. Each showPin call first disposes the previous window. Nothing
 * is shown for a null or blank PIN, or when the environment is headless.
 */
package cz.zallavia.sign.security;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shows a temporary always-on-top PIN display using Swing.
 */
public final class PinDisplayWindow {

    private static final Logger LOG = LoggerFactory.getLogger(PinDisplayWindow.class);

    /**
     * Guards dialog and closeTimer, which are shared by showPin, close and the timer callback.
     */
    private static final Object LOCK = new Object();
    private static JDialog dialog;
    private static Timer closeTimer;

    private PinDisplayWindow() {
    }

    public static void showPin(String pin, int ttlSeconds) {
        if (pin == null || pin.isBlank()) {
            return;
        }
        if (GraphicsEnvironment.isHeadless()) {
            LOG.warn("Cannot show PIN dialog in headless mode");
            return;
        }

        SwingUtilities.invokeLater(() -> {
            synchronized (LOCK) {
                // Replaces any window still open and stops its timer, so that older timer cannot
                // later dispose the new window.
                closeDialog();

                final JDialog localDialog = new JDialog((Frame) null, "Authorization PIN", false);
                localDialog.setAlwaysOnTop(true);
                // Lets the window stay in front without taking keyboard focus from the application
                // the user is typing into.
                localDialog.setAutoRequestFocus(false);
                localDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

                JLabel title = new JLabel("Enter this PIN in the other app", SwingConstants.CENTER);
                title.setFont(new Font("SansSerif", Font.PLAIN, 14));

                JPanel pinPanel = buildPinPanel(pin);

                final JPanel panel = new JPanel(new BorderLayout(0, 12));
                panel.setBorder(BorderFactory.createEmptyBorder(16, 24, 16, 24));
                panel.add(title, BorderLayout.NORTH);
                panel.add(pinPanel, BorderLayout.CENTER);

                localDialog.setContentPane(panel);
                // pack must run before positionDialog, because positioning reads the packed size.
                localDialog.pack();
                positionDialog(localDialog);
                localDialog.setVisible(true);
                localDialog.toFront();

                dialog = localDialog;
                // Non-positive values are raised to one second, so a ttlSeconds of 0 gives 1000
                // ms.
                final int ttlMillis = Math.max(1, ttlSeconds) * 1000;
                // The Swing timer fires once on the event thread. If close or a newer showPin ran
                // first, closeDialog has already stopped it.
                closeTimer = new Timer(ttlMillis, e -> {
                    synchronized (LOCK) {
                        closeDialog();
                    }
                });
                closeTimer.setRepeats(false);
                closeTimer.start();
            }
        });
    }

    public static void close() {
        SwingUtilities.invokeLater(() -> {
            synchronized (LOCK) {
                closeDialog();
            }
        });
    }

    private static void closeDialog() {
        if (closeTimer != null) {
            closeTimer.stop();
            closeTimer = null;
        }
        if (dialog != null) {
            dialog.dispose();
            dialog = null;
        }
    }

    private static JPanel buildPinPanel(String pin) {
        // Surrounding whitespace is dropped, and spaces inside the PIN become empty cells. An
        // empty trimmed PIN is padded to six spaces, which gives six blank cells.
        String normalized = pin.trim();
        int length = normalized.length();
        if (length == 0) {
            length = 6;
            normalized = String.format("%1$" + length + "s", normalized);
        }

        // Lays out one row with one column per character and 8 px horizontal gaps.
        JPanel pinPanel = new JPanel(new GridLayout(1, length, 8, 0));
        pinPanel.setOpaque(false);

        for (int i = 0; i < length; i++) {
            final char value = normalized.charAt(i);
            pinPanel.add(createPinCell(value == ' ' ? "" : String.valueOf(value)));
        }
        return pinPanel;
    }

    private static JLabel createPinCell(String value) {
        JLabel label = new JLabel(value, SwingConstants.CENTER);
        label.setFont(new Font("Monospaced", Font.BOLD, 40));
        label.setOpaque(true);
        label.setBackground(new Color(245, 245, 245));
        label.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(new Color(180, 180, 180), 2),
                BorderFactory.createEmptyBorder(12, 10, 12, 10)
        ));
        return label;
    }

    private static void positionDialog(JDialog dialogInstance) {
        final Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = dialogInstance.getSize();
        // Puts the right edge at 90% of the screen width and the top at 5% of the height, then
        // clamps the window onto the screen. On a 1920x1080 screen with a 400x200 window, x = 1728
        // - 400 = 1328 and y = 54.
        int x = (int) Math.round(screen.width * 0.90) - size.width;
        int y = (int) Math.round(screen.height * 0.05);
        x = Math.max(0, Math.min(x, screen.width - size.width));
        y = Math.max(0, Math.min(y, screen.height - size.height));
        dialogInstance.setLocation(x, y);
    }
}
