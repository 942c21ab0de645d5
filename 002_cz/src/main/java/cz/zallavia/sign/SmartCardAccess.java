/*
 * Starts the application. It registers where SignUtils gets the PKCS#11 library list, sets up
 * Sentry, logs uncaught exceptions and prepares logging. Then it either runs the REST API server
 * headless, blocking until the server ends, or starts the Swing UI and server after taking a
 * per-user file lock. Shutdown hooks close token sessions and Sentry, stop and delete the log
 * file, and release the lock. In GUI mode a daemon timer reloads the app version periodically, and
 * shutdownForExit cancels it.
 */
package cz.zallavia.sign;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.core.Appender;
import ch.qos.logback.core.FileAppender;

import cz.zallavia.sign.GUI.GuiUtils;
import cz.zallavia.sign.GUI.SignUI;
import cz.zallavia.sign.datastructure.ConfigStore;
import cz.zallavia.sign.observability.SentryBootstrap;
import cz.zallavia.sign.server.RestApiServer;
import cz.zallavia.sign.token.SmartCardToken;
import cz.zallavia.sign.utils.AppUtils;
import cz.zallavia.sign.utils.SignUtils;

import io.sentry.Sentry;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Timer;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.OceanTheme;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmartCardAccess {
    
  private static Logger LOG = LoggerFactory.getLogger(SmartCardAccess.class);
  private static final int APPVER_INITIAL_DELAY   = 5000;   // 5 s po startu
  private static final int APPVER_RELOAD_INTERVAL = 3600000; // 1 hodina
  /**
   * Set only by runGUI and cleared by shutdownForExit; it stays null in headless mode.
   */
  private static Timer appVersionTimer;

  public static void main(final String[] args) throws Exception {
    // Gives SignUtils a supplier backed by ConfigStore before any token code runs.
    SignUtils.setPkcs11DllSupplier(ConfigStore::getPkcs11dlls);
    boolean headlessMode = GraphicsEnvironment.isHeadless();

    SentryBootstrap.init(AppUtils.getAppVersion(), AppUtils.getAppRelease(), headlessMode);
    installGlobalExceptionHandler();
    initLog();
    if (headlessMode) {
      runHeadless();
    } else {
      System.setProperty("apple.awt.UIElement", "true");
      // A second GUI instance exits with status 0. Headless runs take no lock.
      if (!acquireSingleInstanceLock()) {
        LOG.error("Application DERS SmartCard Access is already running ...");
        System.exit(0);
      }
      runGUI();
    }
  }
  
  private static void initLog() throws Exception {
    // Runs at JVM exit. It first closes all token sessions and Sentry, then stops the FILE
    // appender before deleting its file. Any exception is swallowed so the hook cannot disturb
    // exit.
    Runtime.getRuntime().addShutdownHook(new Thread(() -> {
      try {
        SmartCardToken.shutdownAll();
        Sentry.close();
        LoggerContext ctx = (LoggerContext) LoggerFactory.getILoggerFactory();
        Appender<?> app = ctx.getLogger("ROOT").getAppender("FILE");
        Path p = null;
        if (app instanceof FileAppender<?>) {
          FileAppender<?> fa = (FileAppender<?>) app;
          String file = fa.getFile();
          if (file != null) p = Paths.get(file);
          fa.stop();
        }
        if (p != null) Files.deleteIfExists(p);
      } catch (Exception e) {
      }
    }, "log-cleanup"));
    Path logPath = getLogPath();
    // The path is printed to stdout only when a FILE appender with a file is configured.
    if (logPath != null) {
      System.out.println("Log file: " + logPath.toAbsolutePath());
    }
    LOG.info("{} {}", System.getProperty("java.vm.name"), System.getProperty("java.runtime.version"));
    LOG.info("java home: {}", System.getProperty("java.home"));
    LOG.info("App path: {}", GuiUtils.class.getProtectionDomain().getCodeSource().getLocation().getPath());
    LOG.info("App version: {}, release: {}", AppUtils.getAppVersion(), AppUtils.getAppRelease());
  }
  
  /**
   * Nastavi default handler pro neodchycene vyjimky ve vsech vlaknech aplikace.
   */
  private static void installGlobalExceptionHandler() {
    Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
      LOG.error("Uncaught exception in thread {}", t.getName(), e);
    });
  }

  /**
   * Looks up the appender named FILE on the ROOT logger. It returns null if there is no such
   * appender, if it is not a FileAppender, or if it has no file set.
   */
  public static Path getLogPath() {
    LoggerContext ctx = (LoggerContext) LoggerFactory.getILoggerFactory();
    Appender<?> app = ctx.getLogger("ROOT").getAppender("FILE");
    if (app instanceof FileAppender<?>) {
      String file = ((FileAppender<?>) app).getFile();
      if (file != null) return Paths.get(file).toAbsolutePath();
    }
    return null;
  }

  /**
   * join blocks the main thread until the server stops. An interruption is logged at info level.
   * Startup failures are logged, and main then returns.
   */
  private static void runHeadless() {
    try {
      RestApiServer server = new RestApiServer();
      server.start(); 
      server.join();
    } catch (InterruptedException ex) {
      LOG.info("bez serveru byl ukoncen: {}", ex.getMessage());
    } catch (IOException | KeyStoreException | NoSuchAlgorithmException | CertificateException ex) {
      LOG.error("nelze spustit server", ex);
    }
  }
  
  private static void runGUI() {
    try {
      // A daemon timer does not keep the JVM alive. The first reload runs after 5 s and then every
      // hour.
      appVersionTimer = new Timer(true);
      appVersionTimer.schedule(new GuiUtils.ReloadAppVersionTask(),
          APPVER_INITIAL_DELAY,
          APPVER_RELOAD_INTERVAL);

      SwingUtilities.invokeLater(() -> {
        try {
          // If the look and feel cannot be set, the failure is ignored and Swing keeps its
          // default.
          UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
          MetalLookAndFeel.setCurrentTheme(new OceanTheme());
          UIManager.getDefaults().addResourceBundle("swing-messages");
        } catch (IllegalAccessException | InstantiationException | ClassNotFoundException | UnsupportedLookAndFeelException e) {
        }
        try {
          // The frame is created before the shared server is started. A failure here is only
          // logged and does not exit, unlike the outer catch, which exits with status 1.
          SignUI.createFrame();
          RestApiServer wss = SignUI.getUniqueRestApitServer();
          wss.start();  
          LOG.info("servery pusteny"); 
        } catch (Exception ex1) {
          LOG.error(null, ex1);
        }
      });
    } catch (Exception ex) {
      LOG.error(null, ex);
      System.exit(1);
    }
  }
  
  /**
   * tryLock returns null when another process holds the lock on the file in the user's home, and
   * any exception also counts as not acquired. On success the file and lock stay open for the life
   * of the process. The hook then releases the lock, closes the file and deletes it.
   */
  private static boolean acquireSingleInstanceLock() {
    try {
      final String userHome = System.getProperty("user.home");
      File file = new File(userHome, ".ders_smart_card_access.lock");
      final RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
      final FileLock fileLock = randomAccessFile.getChannel().tryLock();
      if (fileLock == null) {
        return false;
      }
      Runtime.getRuntime().addShutdownHook(new Thread() {
        @Override
        public void run() {
          try {
            fileLock.release();
            randomAccessFile.close();
            file.delete();
          } catch (Exception e) {
          }
        }
      });
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Zrusi casovac verze aplikace.
   */
  public static void shutdownForExit() {
    // The null check makes repeated calls, and calls in headless mode, do nothing.
    if (appVersionTimer != null) {
      appVersionTimer.cancel();
      appVersionTimer = null;
    }
  }
}
