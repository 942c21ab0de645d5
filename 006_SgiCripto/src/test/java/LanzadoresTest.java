import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Optional;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.Test;

/**
 * The two other mains, each in its own JVM as a user starts it: the launcher CCallDem runs
 * stubs/javaw on DEM.jar, which starts the main window; SaveFileWindow shows the save-folder
 * dialog and prints the folder chosen.
 */
public class LanzadoresTest {

    private static final String JAVA = System.getProperty("java.home") + "/bin/java";

    /** A DEM.jar in {@code dir} whose manifest class path holds the program's classes and libraries. */
    private static File demJar(File dir) throws Exception {
        StringBuilder cp = new StringBuilder();
        for (Class<?> c : new Class<?>[] {DEMC.class, com.lowagie.text.Document.class,
                org.bouncycastle.jce.provider.BouncyCastleProvider.class, com.sun.java.swing.plaf.windows.WindowsComboBoxUI.class})
            cp.append(c.getProtectionDomain().getCodeSource().getLocation()).append(' ');
        Manifest m = new Manifest();
        m.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        m.getMainAttributes().put(Attributes.Name.CLASS_PATH, cp.toString().trim());
        dir.mkdirs();
        File jar = new File(dir, "DEM.jar");
        new JarOutputStream(new FileOutputStream(jar), m).close();
        return jar;
    }

    @Test
    public void ccallDemArrancaLaVentanaPorJavaw() throws Exception {
        File dir = new File("lanzador").getAbsoluteFile();
        File jar = demJar(dir);
        try (InputStream in = LanzadoresTest.class.getResourceAsStream("/DOT.jar")) {
            Files.copy(in, new File(dir, "DOT.jar").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        File incForm = new File(dir, CParam.getNomArchIncForm());
        incForm.delete();
        ProcessBuilder pb = new ProcessBuilder(JAVA, "-cp", jar.getPath(), "CCallDem").directory(dir).inheritIO();
        pb.environment().put("PATH", new File("../../../stubs/javaw").getCanonicalPath() + File.pathSeparator + System.getenv("PATH"));
        assertEquals(0, pb.start().waitFor());

        // The child that javaw started is the program on the same DEM.jar; it incorporates DOT.jar.
        Optional<ProcessHandle> dem = Optional.empty();
        for (int i = 0; i < 100 && !dem.isPresent(); i++) {
            Thread.sleep(100);
            dem = ProcessHandle.allProcesses().filter(p -> p.info().commandLine().orElse("")
                    .endsWith("-Xmx256M -cp " + jar.getPath() + " DEMC")).findFirst();
        }
        assertTrue("DEMC not started", dem.isPresent());
        try {
            for (int i = 0; i < 200 && !(incForm.exists() && new String(Files.readAllBytes(incForm.toPath())).contains("DOT")); i++)
                Thread.sleep(100);
            assertTrue(new String(Files.readAllBytes(incForm.toPath())).contains("DOT"));
        } finally {
            dem.get().destroy();
        }
    }

    /**
     * Approves the save dialog, as its Save button does, once it is up and main waits in its modal
     * loop (hidden sooner, the dialog would leave main waiting), then runs SaveFileWindow.main.
     */
    public static void main(String[] args) {
        Thread principal = Thread.currentThread();
        Thread aprueba = new Thread(() -> {
            for (int quieto = 0; ; ) {
                try { Thread.sleep(100); } catch (InterruptedException e) { return; }
                quieto = principal.getState() == Thread.State.WAITING ? quieto + 1 : 0;
                for (java.awt.Window w : java.awt.Window.getWindows())
                    if (quieto > 3 && w.isShowing() && w instanceof javax.swing.JDialog
                            && ((javax.swing.JDialog) w).getContentPane().getComponent(0) instanceof javax.swing.JFileChooser) {
                        javax.swing.JFileChooser f = (javax.swing.JFileChooser) ((javax.swing.JDialog) w).getContentPane().getComponent(0);
                        javax.swing.SwingUtilities.invokeLater(f::approveSelection);
                        return;
                    }
            }
        });
        aprueba.setDaemon(true);
        aprueba.start();
        SaveFileWindow.main(args);
    }

    @Test
    public void saveFileWindowImprimeLaCarpetaElegida() throws Exception {
        File dir = new File("guardar").getAbsoluteFile();
        File jar = demJar(dir);
        String cp = jar.getPath() + File.pathSeparator + LanzadoresTest.class.getProtectionDomain().getCodeSource().getLocation().getPath();
        Process p = new ProcessBuilder(JAVA, "--add-exports", "java.desktop/com.sun.java.swing.plaf.motif=ALL-UNNAMED",
                "-cp", cp, "LanzadoresTest").directory(dir).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        try {
            assertTrue("SaveFileWindow did not end", p.waitFor(60, java.util.concurrent.TimeUnit.SECONDS));
            // The name field is disabled, so only the folder is chosen: the working directory.
            assertEquals(dir.getPath() + File.separator + "\n" + File.separator + "\n", new String(p.getInputStream().readAllBytes()));
        } finally {
            p.destroy();
        }
    }
}
