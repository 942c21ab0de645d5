/*
 * Runs the desktop side of the application: a tray icon or, where no tray is used, a small window,
 * whose menu opens about, signing, server status, diagnostics, library, configuration and API key
 * dialogs. createFrame is the entry point. It builds the icon or window and registers a status
 * listener on the shared RestApiServer so the status image follows server events. All state is
 * static and shared: the tray icon, the single server instance, the connection flag and the
 * listener. The restart and exit menu actions replace or stop that shared server. Most dialogs are
 * parented to a throwaway invisible DummyFrame that is disposed once the dialog closes.
 */
package cz.zallavia.sign.GUI;

import cz.zallavia.sign.SmartCardAccess;
import cz.zallavia.sign.i18n.I18nProvider;
import cz.zallavia.sign.security.ApiKeyService;
import cz.zallavia.sign.server.RestApiServer;
import cz.zallavia.sign.utils.AppUtils;
import cz.zallavia.sign.utils.SignUtils;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static-only utility; all dialogs block the calling thread until the user closes them.
 */
public class SignUI {

    private static final Logger LOG = LoggerFactory.getLogger(SignUI.class);

    /**
     * Every user-visible string is looked up by key here, so new texts need a key in the message
     * bundles rather than a literal.
     */
    private static final I18nProvider I18NPROVIDER = new I18nProvider();

    /**
     * Used as the title of every DummyFrame, the main window and the tray balloon.
     */
    private static final String APP_TITLE = "DERS SmartCard Access";

    /**
     * Only createFrame synchronizes on this, so two concurrent createFrame calls run one after
     * another rather than interleaving.
     */
    private static final Object frameUILock = new Object();

    /**
     * status zmen serveru (ws nebo ssl priprojeny nebo odpojeny)
     */
    static ActionListener onServerStatusChanged = null;

    /**
     * Stays null until createTrayIcon runs, which happens only on the tray path of createFrame;
     * every use checks for null because the window path never sets it.
     */
    private static TrayIcon trayIcon = null;

    /**
     * Single shared server: getUniqueRestApitServer creates it lazily, getNewRestApiServer
     * replaces it, and the exit thread stops it.
     */
    private static RestApiServer webSocketServer = null;

    /**
     * Written only by setStatusById and read by getStatusIcon to choose the status image.
     */
    private static Boolean isConnectedSocketServer = false;

    /**
     * Show single error message dialog
     *
     * @param message error message text
     */
    public static void showErrorMessage(final String message) {
        // A null parent makes the dialog use a temporary DummyFrame as its owner.
        showErrorMessage(null, message);
    }

    public static void showErrorMessage(final Component parent, final String message) {
        Runnable run = () -> {
            DummyFrame df = new DummyFrame(APP_TITLE);
            try {
                JOptionPane.showMessageDialog(parent == null ? df : parent, message, I18NPROVIDER.getMessage("UI-Error"),
                        JOptionPane.ERROR_MESSAGE);
            } finally {
                df.dispose();
            }
        };
        // SwingUtilities.invokeAndWait throws an Error when called on the event dispatch thread,
        // so on that thread the dialog is shown directly; from any other thread the caller still
        // blocks until the dialog is dismissed.
        if (SwingUtilities.isEventDispatchThread()) {
            run.run();
        } else {
            try {
                SwingUtilities.invokeAndWait(run);
            } catch (InterruptedException | InvocationTargetException ex) {
                // If the waiting thread is interrupted or the dialog code throws, the failure is
                // only logged at debug level and the caller returns normally.
                LOG.debug(null, ex);
            }
        }
    }

    /**
     * This method will block until answer is provided!
     *
     * @param message
     * @return true if the user confirmed
     */
    public static Boolean showConfirmDialog(final String message) {

        // The lambda may run on the event dispatch thread while the result is read on the calling
        // thread, so a final atomic holder carries the answer across.
        AtomicBoolean result = new AtomicBoolean(false);
        Runnable run = () -> {
            DummyFrame df = new DummyFrame(APP_TITLE);
            try {
                int response = JOptionPane.showConfirmDialog(df, message, I18NPROVIDER.getMessage("UI-confirmation"),
                        JOptionPane.YES_NO_OPTION);
                // Only YES counts as confirmation; NO and closing the dialog (CLOSED_OPTION) both
                // leave the result false.
                result.set(response == JOptionPane.YES_OPTION);
            } finally {
                df.dispose();
            }
        };
        if (SwingUtilities.isEventDispatchThread()) {
            run.run();
        } else {
            try {
                SwingUtilities.invokeAndWait(run);
            } catch (InterruptedException | InvocationTargetException ex) {
                LOG.debug(null, ex);
            }
        }

        // Stays false when invokeAndWait was interrupted or failed, so callers treat a failure
        // like a refusal.
        return result.get();
    }

    /**
     * Vypise informace o problemech s jar soubory, chybejiciho kniholvny, atd.
     */
    private static void showDiagnostic() {
        // May be null; the library table below is built only for a non-null, non-empty list.
        List<String> dllList = SignUtils.getDllList();

        JOptionPane optionPane = new JOptionPane();
        optionPane.setMinimumSize(new Dimension(600, 500));
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));

        // JAR soubory
        JTextArea txtConflicts = new JTextArea();
        txtConflicts.setColumns(60);
        txtConflicts.setRows(3);
        txtConflicts.setEditable(false);
        JScrollPane txtConflictsScroll = new JScrollPane(txtConflicts,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        panel.add(new JLabel(" "));
        panel.add(new JLabel(I18NPROVIDER.getMessage("UI-diagnostic-jar-conflicts")));
        panel.add(new JLabel(" "));
        panel.add(txtConflictsScroll);

        String conflicts = I18NPROVIDER.getMessage("UI-diagnostic-no-jar-conflicts");
        String[] conflictJARList = SignUtils.checkJarConflicts();

        // An empty conflict array keeps the "no conflicts" text; otherwise each entry becomes a "-
        // name" line, e.g. two entries give two lines.
        if (conflictJARList.length != 0) {
            conflicts = "";
            for (String conflictJAR : conflictJARList) {
                conflicts += "- " + conflictJAR + "\n";
            }
        }

        txtConflicts.setText(conflicts);

        if (dllList != null && !dllList.isEmpty()) {

            //  kniholvny DLL
            String[] tableColumnNames = {
                I18NPROVIDER.getMessage("UI-diagnostic-library-name"),
                I18NPROVIDER.getMessage("UI-diagnostic-status"),
                I18NPROVIDER.getMessage("UI-diagnostic-smartcard-type")};

            // One row per library with three columns: name, installed status and card type.
            Object[][] tableData = new Object[dllList.size()][3];

            // This JTable constructor wraps the array itself as its model, so the rows filled in
            // after construction are still what the table shows.
            JTable table = new JTable(tableData, tableColumnNames);
            int rowHeight = table.getRowHeight();
            // Keeps the current width but limits the visible height to ten rows; longer lists
            // scroll.
            table.setPreferredScrollableViewportSize(new Dimension(table.getPreferredScrollableViewportSize().width, rowHeight * 10));

            JScrollPane tableScroll = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

            panel.add(new JLabel(" "));
            panel.add(new JLabel(I18NPROVIDER.getMessage("UI-diagnostic-libraries-status")));
            panel.add(new JLabel(" "));
            panel.add(tableScroll);

            // fill table rows
            String dll, cardType;
            for (int i = 0; i < dllList.size(); i++) {
                dll = dllList.get(i);
                tableData[i][0] = dll;
                // A library counts as installed when SignUtils can resolve its full path; a null
                // path means not installed.
                tableData[i][1] = SignUtils.getLibraryFullPath(dll) != null
                        ? I18NPROVIDER.getMessage("UI-diagnostic-installed")
                        : I18NPROVIDER.getMessage("UI-diagnostic-not-installed");
                cardType = SignUtils.getCardTypeFromDLL(dll);
                // Libraries with no mapped card type, null or empty, are shown as not managed.
                tableData[i][2] = cardType != null && !cardType.isEmpty()
                        ? cardType
                        : I18NPROVIDER.getMessage("UI-diagnostic-not-managed");
            }
        }

        // info o prectenych kartach
        JTextArea txtSmartcardInfo = new JTextArea();
        txtSmartcardInfo.setColumns(60);
        txtSmartcardInfo.setRows(4);
        txtSmartcardInfo.setEditable(false);
        JScrollPane txtSmartcardInfoScroll = new JScrollPane(txtSmartcardInfo,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        panel.add(new JLabel(" "));
        panel.add(new JLabel(I18NPROVIDER.getMessage("UI-diagnostic-connected-smartcards")));
        panel.add(new JLabel(" "));
        panel.add(txtSmartcardInfoScroll);

        // Each entry is the ATR of a card currently present; an empty list yields only the "not
        // connected" line.
        ArrayList<String> cardATRList = SignUtils.getConnectedCardATR();
        String smartcardInfo;
        if (cardATRList.isEmpty()) {
            smartcardInfo = I18NPROVIDER.getMessage("UI-diagnostic-smartcard-not-connected") + "\n";
        } else {
            smartcardInfo = I18NPROVIDER.getMessage("UI-diagnostic-connected-smartcards-list") + ":\n";
            String[] cardInfo;
            String[] cardInfoDllList;
            String cardInfoDll;
            String dllFullPath;
            String urlDllInstaller;
            // iterate on readers
            for (String cardATR : cardATRList) {
                cardInfo = SignUtils.getCardInfo(cardATR);
                // An ATR unknown to SignUtils is listed raw and the rest of the per-card
                // processing is skipped.
                if (cardInfo == null) {
                    smartcardInfo += "- " + I18NPROVIDER.getMessage("UI-diagnostic-unknown-atr") + ": " + cardATR + "\n";
                    continue;
                }

                smartcardInfo += "- " + cardInfo[0] + "\tPKCS11: ";
                // cardInfo[1] holds candidate library names separated by '%'; e.g. "a.dll%b.dll"
                // gives two candidates, tried in that order.
                cardInfoDllList = cardInfo[1].split("%");
                urlDllInstaller = cardInfo[3];
                String correctLibrary = "";
                // The first candidate whose full path resolves wins and ends the search, so a
                // later installed alternative is not reported.
                for (String cardInfoDll2 : cardInfoDllList) {
                    cardInfoDll = cardInfoDll2;
                    dllFullPath = SignUtils.getLibraryFullPath(cardInfoDll);
                    if (dllFullPath != null) {
                        correctLibrary = dllFullPath;
                        break;
                    }
                }
                // An empty string means no candidate resolved, so the installer URL from
                // cardInfo[3] is shown instead of a path.
                if ("".equals(correctLibrary)) {
                    smartcardInfo += I18NPROVIDER.getMessage("UI-diagnostic-not-installed-download-url")
                            + ": " + urlDllInstaller + "\n";
                } else {
                    smartcardInfo += I18NPROVIDER.getMessage("UI-diagnostic-installed-arrow")
                            + " " + correctLibrary + "\n";
                }
            }
        }
        txtSmartcardInfo.setText(smartcardInfo);

        // logy
        JTextArea txtLog = new JTextArea();
        txtLog.setColumns(60);
        txtLog.setRows(10);
        txtLog.setEditable(false);
        JScrollPane txtLogScroll = new JScrollPane(txtLog,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        panel.add(new JLabel(" "));
        panel.add(new JLabel(I18NPROVIDER.getMessage("UI-diagnostic-logs")));
        panel.add(new JLabel(" "));
        panel.add(txtLogScroll);

        // Snapshot of the log when the dialog opens; if reading fails the text area is simply left
        // empty.
        try {
            txtLog.setText(Files.readString(SmartCardAccess.getLogPath()));
        } catch (IOException ex) {
        }

        JButton btnCopyToCliboard = new JButton(I18NPROVIDER.getMessage("UI-Copy-to-clipboard"));
        // The copy button rereads the log so the clipboard gets the current contents, not the
        // snapshot taken when the dialog opened.
        btnCopyToCliboard.addActionListener((java.awt.event.ActionEvent evt) -> {
            // Disabled until done() runs so repeated clicks cannot start overlapping reads.
            btnCopyToCliboard.setEnabled(false);
            new SwingWorker<String, Void>() {
                @Override
                protected String doInBackground() throws IOException {
                    return Files.readString(SmartCardAccess.getLogPath());
                }

                @Override
                protected void done() {
                    try {
                        // get() rethrows a read failure as ExecutionException; setContents can
                        // throw IllegalStateException when the clipboard is busy.
                        String currentLog = get();
                        txtLog.setText(currentLog);
                        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
                        clipboard.setContents(new StringSelection(currentLog), null);
                        LOG.info("Diagnostika zkopírována do schránky.");
                    } catch (InterruptedException ex) {
                        // Restores the interrupt flag instead of swallowing it.
                        Thread.currentThread().interrupt();
                    } catch (ExecutionException | IllegalStateException ex) {
                        // For an ExecutionException the underlying cause is reported, so the user
                        // sees the real read error text.
                        Throwable cause = ex instanceof ExecutionException ? ex.getCause() : ex;
                        LOG.warn("Cannot copy current diagnostic log", cause);
                        showErrorMessage(txtLog,
                                I18NPROVIDER.getMessage("UI-diagnostic-logs") + ": " + cause.getLocalizedMessage());
                    } finally {
                        // Re-enabled in every outcome, success or failure.
                        btnCopyToCliboard.setEnabled(true);
                    }
                }
            }.execute();
        });
        panel.add(btnCopyToCliboard);

        optionPane.setMessageType(JOptionPane.PLAIN_MESSAGE);
        optionPane.setMessage(panel);
        optionPane.setOptions(new Object[]{I18NPROVIDER.getMessage("UI-OK")});
        DummyFrame df = new DummyFrame(APP_TITLE);
        try {
            // createDialog returns a modal dialog, so setVisible blocks until OK is pressed or the
            // dialog is closed; dispose then runs on every path.
            JDialog dlg = optionPane.createDialog(df, I18NPROVIDER.getMessage("UI-Check-problems"));
            dlg.pack();
            dlg.setAlwaysOnTop(true);
            dlg.setVisible(true);
            dlg.dispose();
        } finally {
            df.dispose();
        }
    }

    /**
     * Method for scale images
     *
     * @param imageIcon image
     * @param h height
     * @return scaled image.
     */
    public static ImageIcon getScaledImageIcon(ImageIcon imageIcon, int h) {
        // Never enlarges: when the requested height is at least the icon height the original icon
        // is returned unchanged.
        if (h >= imageIcon.getIconHeight()) {
            return imageIcon;
        }
        Image image = imageIcon.getImage();
        // A width of -1 keeps the aspect ratio; e.g. a 200x256 image scaled to height 100 becomes
        // about 78 pixels wide.
        Image newimg = image.getScaledInstance(-1, h, java.awt.Image.SCALE_SMOOTH);
        return new ImageIcon(newimg);
    }

    /**
     * Creates memu
     *
     * @param popup The menu
     */
    private static void createMenu(Menu popup) {

        // Builds the same items into either a tray PopupMenu or a window menu-bar Menu, since both
        // share the Menu type.
        MenuItem aboutItem = new MenuItem(I18NPROVIDER.getMessage("UI-About-app"));
        popup.add(aboutItem);
        popup.addSeparator();

        MenuItem signItem = new MenuItem(I18NPROVIDER.getMessage("UI-Sign-file"));
        popup.add(signItem);
        popup.addSeparator();

        MenuItem statusItem = new MenuItem(I18NPROVIDER.getMessage("UI-Server-status"));
        popup.add(statusItem);

        MenuItem restartItem = new MenuItem(I18NPROVIDER.getMessage("UI-Restart-server"));
        popup.add(restartItem);

        popup.addSeparator();

        MenuItem pkcs11Item = new MenuItem(I18NPROVIDER.getMessage("pkcs11.title"));
        popup.add(pkcs11Item);

        MenuItem checkItem = new MenuItem(I18NPROVIDER.getMessage("UI-Check-problems"));
        popup.add(checkItem);

        MenuItem configItem = new MenuItem(I18NPROVIDER.getMessage("UI-configure"));
        popup.add(configItem);

        MenuItem apiKeysItem = new MenuItem(I18NPROVIDER.getMessage("UI-api-keys"));
        popup.add(apiKeysItem);

        popup.addSeparator();

        MenuItem exitItem = new MenuItem(I18NPROVIDER.getMessage("UI-Exit"));
        popup.add(exitItem);

        // nastavuje akce jednotlivych polozek menu
        aboutItem.addActionListener((java.awt.event.ActionEvent e) -> {
            DummyFrame df = new DummyFrame(APP_TITLE);
            try {
                // The new-version note is appended only when GuiUtils reports a newer version; the
                // dialog icon is the application icon scaled down to 100 pixels high.
                JOptionPane.showMessageDialog(df,
                        I18NPROVIDER.getMessage("UI-About-dlg")
                        + "\n\n"
                        + I18NPROVIDER.getMessage("UI-label-version") + ": " + AppUtils.getAppVersion() + "\n"
                        + I18NPROVIDER.getMessage("UI-label-release") + ": " + AppUtils.getAppRelease() + "\n\n"
                        + I18NPROVIDER.getMessage("UI-label-java") + ": " + String.format("%s %s",
                                System.getProperty("java.runtime.name"), System.getProperty("java.runtime.version"))
                        + (GuiUtils.IsNewAppVersionAvailable().booleanValue()
                                ? "\n\n" + GuiUtils.getNewVersionMessage()
                                : ""),
                        I18NPROVIDER.getMessage("UI-About-app"),
                        JOptionPane.INFORMATION_MESSAGE,
                        getScaledImageIcon(new ImageIcon(SignUI.class.getResource("/cz/zallavia/sign/GUI/favicon.png")), 100));
            } finally {
                df.dispose();
            }
        });

        signItem.addActionListener((java.awt.event.ActionEvent e) -> {

            try {
                // Platforms without browser support are turned into an IOException so that they
                // reach the same logging catch as a failed browse.
                if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                    throw new IOException(I18NPROVIDER.getMessage("UI-error-default-browser"));
                }
                // Opens the PDF page under the application URL in the default browser; any failure
                // is only logged.
                Desktop.getDesktop().browse(new URI(GuiUtils.APP_URL + "/pdf/"));
            } catch (Exception ex) {
                LOG.error("New version browser", ex);
            }
        });

        statusItem.addActionListener((java.awt.event.ActionEvent e) -> {
            DummyFrame df = new DummyFrame(APP_TITLE);
            try {
                String message = I18NPROVIDER.getMessage("UI-server-status-not-started");
                try {
                    // Gets the shared server, creating it here if absent; a created instance is
                    // not started by this call, so the status reads as not started.
                    RestApiServer server = getUniqueRestApitServer();
                    if (server.isAlive()) {
                        // The text names the port only when the server reports itself alive;
                        // construction errors keep the default text.
                        message = I18NPROVIDER.getMessage("UI-server-status-started-on-port") + " " + server.getPort();
                    }
                } catch (IOException | KeyStoreException | NoSuchAlgorithmException | CertificateException ex) {
                    // ok
                }
                JOptionPane.showMessageDialog(df, message);
            } finally {
                df.dispose();
            }
        });

        checkItem.addActionListener((java.awt.event.ActionEvent e) -> {
            showDiagnostic();
        });

        // Stops and discards the current server, then starts a fresh instance.
        restartItem.addActionListener((java.awt.event.ActionEvent e) -> {
            RestApiServer ws = getNewRestApiServer();
            if (ws != null) {
                // The new instance has no listener yet, so the shared status listener is attached
                // again before start; it is null if createFrame has not run.
                ws.onStatusChanged(onServerStatusChanged);
                ws.start();
            }
            LOG.info("restartovano");
        });

        pkcs11Item.addActionListener((java.awt.event.ActionEvent e) -> {
            DummyFrame df = new DummyFrame(APP_TITLE);
            try {
                Pkcs11LibraryDialog d = new Pkcs11LibraryDialog(df, true);
                d.setLocationRelativeTo(null);
                d.setVisible(true);
                d.dispose();
            } finally {
                df.dispose();
            }
        });

        configItem.addActionListener((java.awt.event.ActionEvent e) -> {
            DummyFrame df = new DummyFrame(APP_TITLE);
            try {
                ConfigDialog d = new ConfigDialog(df, true);
                d.setLocationRelativeTo(null);
                d.setVisible(true);
                d.dispose();
            } finally {
                df.dispose();
            }
        });

        // Lists issued keys and environment keys, and offers to clear only the issued ones.
        apiKeysItem.addActionListener((java.awt.event.ActionEvent e) -> {
            DummyFrame df = new DummyFrame(APP_TITLE);
            try {
                java.util.List<String> issued = ApiKeyService.getIssuedApiKeys();
                java.util.List<String> envKeys = ApiKeyService.getEnvApiKeys();

                StringBuilder content = new StringBuilder();
                content.append(I18NPROVIDER.getMessage("UI-api-keys-issued"));
                if (issued.isEmpty()) {
                    content.append("\n  ").append(I18NPROVIDER.getMessage("UI-api-keys-none"));
                } else {
                    for (String key : issued) {
                        content.append("\n  ").append(key);
                    }
                }
                // The environment section is omitted entirely when there are no environment keys.
                if (!envKeys.isEmpty()) {
                    content.append("\n\n").append(I18NPROVIDER.getMessage("UI-api-keys-env"));
                    for (String key : envKeys) {
                        content.append("\n  ").append(key);
                    }
                }

                JTextArea area = new JTextArea(content.toString());
                area.setEditable(false);
                javax.swing.JScrollPane scroll = new javax.swing.JScrollPane(area,
                        javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                        javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                scroll.setPreferredSize(new java.awt.Dimension(520, 260));

                Object[] options = {
                    I18NPROVIDER.getMessage("UI-OK"),
                    I18NPROVIDER.getMessage("UI-api-keys-revoke")
                };
                int response = JOptionPane.showOptionDialog(df, scroll,
                        I18NPROVIDER.getMessage("UI-api-keys-title"),
                        JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
                // Index 1 is the revoke button; OK gives 0 and closing the dialog gives -1, and
                // neither clears anything.
                if (response == 1) {
                    ApiKeyService.clearIssuedApiKeys();
                    JOptionPane.showMessageDialog(df, I18NPROVIDER.getMessage("UI-api-keys-cleared"),
                            I18NPROVIDER.getMessage("UI-api-keys-title"), JOptionPane.INFORMATION_MESSAGE);
                }
            } finally {
                df.dispose();
            }
        });

        exitItem.addActionListener((java.awt.event.ActionEvent e) -> {
            // Runs first, before the tray icon is removed and before the server is stopped on the
            // exit thread.
            SmartCardAccess.shutdownForExit();
            // Drop the tray icon explicitly before the process terminates.
            if (trayIcon != null) {
                try {
                    SystemTray.getSystemTray().remove(trayIcon);
                } catch (Exception ex) {
                    LOG.debug("Cannot remove tray icon", ex);
                }
            }
            // Stop the server and exit on a separate thread, off the event dispatch thread.
            new Thread(() -> {
                // Reads the shared field at exit time, so after a restart it stops the current
                // instance rather than the first one.
                if (webSocketServer != null) {
                    webSocketServer.stopServer();
                }
                System.exit(0);
            }, "app-exit").start();
        });
    }

    /**
     * Throws when the platform has no system tray; createFrame checks support before calling.
     */
    private static void createTrayIcon() throws Exception {
        if (!SystemTray.isSupported()) {
            throw new Exception(I18NPROVIDER.getMessage("UI-error-systemtray-not-supported"));
        }

        // A relative resource name resolves against this class's package, so this is the same
        // /cz/zallavia/sign/GUI/favicon.png used elsewhere.
        trayIcon = new TrayIcon(new ImageIcon(SignUI.class.getResource("favicon.png")).getImage());
        // Lets the tray scale the image to its slot size, which also applies to the status images
        // set later.
        trayIcon.setImageAutoSize(true);

        SystemTray tray = SystemTray.getSystemTray();
        // Added before the popup menu is attached; the menu can still be set on an icon that is
        // already in the tray.
        tray.add(trayIcon);

        // Prave tlacitko mysi
        PopupMenu popup = new PopupMenu();
        createMenu(popup);
        trayIcon.setPopupMenu(popup);

        // obsluzka akce ikony (otevre default prohlizec na adresu aplikace).
        ActionListener listener = (ActionEvent e) -> {
            // The icon's action event, usually a double-click depending on the platform, opens the
            // application URL in the default browser.
            LOG.info(e.toString());
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                try {
                    Desktop.getDesktop().browse(new URI(GuiUtils.APP_URL));
                } catch (IOException | URISyntaxException ex) {
                    LOG.error("Can not open url.", ex);
                }
            } else {
                LOG.error("Can not open default browser.");
            }
        };
        // Left-click actions go to this listener, while the popup menu shows the menu built above.
        trayIcon.addActionListener(listener);
    }

    /**
     * Shows the new-version text as a tray balloon; without a tray icon nothing is shown.
     */
    public static void showTrayMessage() {
        if (trayIcon != null) {
            trayIcon.displayMessage(APP_TITLE, GuiUtils.getNewVersionMessage(), TrayIcon.MessageType.INFO);
        }
    }

    /**
     * Returns the icon for the current server status
     *
     * @return The icon for status
     */
    private static ImageIcon getStatusIcon() {
        // The image is chosen only from the connected flag: status_all when connected,
        // status_disconnected otherwise.
        LOG.info("ICON: isSS {}", isConnectedSocketServer);
        if (isConnectedSocketServer) {
            return new ImageIcon(SignUI.class.getResource("status_all.png"));
        }
        return new ImageIcon(SignUI.class.getResource("status_disconnected.png"));
    }

    /**
     * Returns actual status image
     *
     * @return The status image icon
     */
    private static Image getStatusImage() {
        // Plain Image form of the status icon, as TrayIcon.setImage needs.
        return getStatusIcon().getImage();
    }

    /**
     * Sets statuc by id
     *
     * @param id The identificator
     */
    private static void setStatusById(int id) {
        LOG.info("setStatusById({})", id);
        // The event id carries the status: 0 sets connected, 1 sets disconnected, and any other id
        // leaves the flag unchanged.
        switch (id) {
            case 0: // connected
                isConnectedSocketServer = true;
                break;
            case 1: // disconnected
                isConnectedSocketServer = false;
                break;
            default:
                break;
        }
        LOG.info("STATUS: isSS {}", isConnectedSocketServer);
    }

    /**
     * Creates main frame of the app
     *
     * @throws Exception
     */
    public static void createFrame() throws Exception {
        // The whole build runs under the lock, including server lookup and listener registration.
        synchronized (frameUILock) {
            // The tray path is used only on Windows or macOS with tray support; every other
            // platform gets a visible window with a menu bar.
            if (SystemTray.isSupported() && (SignUtils.OS.contains("windows") || SignUtils.OS.contains("mac os"))) {
                createTrayIcon();

                // Tray variant: each status event updates the flag and then swaps the tray image.
                onServerStatusChanged = (ActionEvent event) -> {
                    setStatusById(event.getID());
                    if (trayIcon != null) {
                        trayIcon.setImage(getStatusImage());
                    }
                };
                try {
                    // Attaches the listener to the shared server, creating it if needed; if
                    // construction fails the error is ignored and the server stays absent.
                    getUniqueRestApitServer().onStatusChanged(onServerStatusChanged);
                } catch (IOException | KeyStoreException | NoSuchAlgorithmException | CertificateException ex) {
                    // nechame server neaktivni
                }

            } else {
                JFrame frameUI = new JFrame(APP_TITLE);

                URL iconURL = SignUI.class.getResource("/cz/zallavia/sign/GUI/favicon.png");
                ImageIcon icon = new ImageIcon(iconURL);
                frameUI.setIconImage(icon.getImage());

                // Closing this window ends the process directly, without the shutdown steps of the
                // Exit menu item.
                frameUI.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

                JLabel lblIcon = new JLabel(I18NPROVIDER.getMessage("UI-Server-status"), getStatusIcon(), JLabel.CENTER);
                frameUI.add(lblIcon);

                // Window variant: also updates the label icon; the trayIcon check matters only if
                // a tray icon was created earlier.
                onServerStatusChanged = (ActionEvent event) -> {
                    setStatusById(event.getID());
                    if (trayIcon != null) {
                        trayIcon.setImage(getStatusImage());
                    }
                    lblIcon.setIcon(getStatusIcon());
                };
                try {
                    getUniqueRestApitServer().onStatusChanged(onServerStatusChanged);
                } catch (IOException | KeyStoreException | NoSuchAlgorithmException | CertificateException ex) {
                    // nechame server neaktivni
                }

                MenuBar mb = new MenuBar();
                Menu popup = new Menu(I18NPROVIDER.getMessage("UI-menu"));
                createMenu(popup);
                mb.add(popup);
                frameUI.setMenuBar(mb);
                frameUI.pack();
                // Pads the packed size, e.g. a 220x60 packed window becomes 320x80, so the label
                // is not cramped.
                frameUI.setSize(frameUI.getWidth() + 100, frameUI.getHeight() + 20);
                frameUI.setLocationByPlatform(true);
                frameUI.setVisible(true);

            }
        }
    }

    /**
     * Returns unique instance of RestApiServer
     *
     * @return The RestApiServer
     * @throws IOException
     * @throws KeyStoreException
     * @throws NoSuchAlgorithmException
     * @throws CertificateException
     */
    public static RestApiServer getUniqueRestApitServer() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        // Lazy creation without starting; later calls return the same instance until
        // getNewRestApiServer replaces it.
        if (webSocketServer == null) {
            webSocketServer = new RestApiServer();
        }
        return webSocketServer;
    }

    public static RestApiServer getNewRestApiServer() {
        // Stops the previous instance before it is dropped, so the old and the new server never
        // run side by side.
        if (webSocketServer != null) {
            webSocketServer.stopServer();
            webSocketServer = null;
        }
        try {
            webSocketServer = new RestApiServer();
        } catch (IOException | KeyStoreException | NoSuchAlgorithmException | CertificateException ex) {
            LOG.error("nelze nastartovat server", ex);
            // On a construction failure the field stays null and the caller gets null, which the
            // restart action checks.
            webSocketServer = null;
        }
        return webSocketServer;
    }

    /**
     * Invisible Frame
     *
     */
    static class DummyFrame extends JFrame {

        private static final long serialVersionUID = 1L;

        /**
         * Showing and immediately hiding the frame creates its native window while leaving it
         * invisible, so dialogs can use it as an owner.
         */
        DummyFrame(String title) {
            super(title);
            initComponents();
            this.setVisible(true);
            this.setVisible(false);
        }

        private void initComponents() {
            // Undecorated, centered and always on top so that dialogs owned by it open centered
            // and above other windows.
            this.setUndecorated(true);
            this.setLocationRelativeTo(null);

            URL iconURL = getClass().getResource("/cz/zallavia/sign/GUI/favicon.png");
            ImageIcon icon = new ImageIcon(iconURL);
            this.setIconImage(icon.getImage());
            this.setAlwaysOnTop(true);
            this.pack();
        }
    }

}
