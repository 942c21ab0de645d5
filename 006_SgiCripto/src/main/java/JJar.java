/*
 * Packs a list of files into a JAR and unpacks a JAR into the working directory, either in one
 * blocking call through the static helpers or item by item inside a small modal dialog with a
 * progress bar. In the dialog, iniciar opens the archive, sets the bar's maximum and starts a
 * zero-delay Swing Timer whose action handles one file or entry per tick, using the bar's current
 * value to track progress. The open streams, the entry enumeration and the current entry live in
 * fields shared by the tick actions and cerrarDialogo, which stops the timer and closes whatever
 * is still open on finish, error, Cancel or window close. Entry names pass through rutaEntrada
 * before extraction writes anything, and a separate pair of helpers writes and reads manifest main
 * attributes.
 */
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;
import java.util.jar.JarFile;
import java.util.jar.JarInputStream;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

/**
 * The mode follows from the constructor used: a non-null nombresArchivos means compress, null
 * means decompress, and iniciar branches on exactly that.
 */
public class JJar extends JDialog implements ActionListener {

    private static final String versionHarvest =
        "drversion = @(#) DISC07342DOT : 0 : JJar.java";

    public static final String EXTENSION_JAR = "jar";

    public static final String MANIFEST_DIRECTORIO = "META-INF/";
    /**
     * Relative path, so guardarManifest writes this file under the current working directory
     * rather than into any JAR.
     */
    public static final String MANIFEST = MANIFEST_DIRECTORIO + "MANIFEST.MF";
    public static final String MANIFEST_VERSION = "Manifest-Version";
    /**
     * Custom main attributes stored next to Manifest-Version by guardarManifest.
     */
    public static final String MANIFEST_CLAVE = "Clave";
    public static final String MANIFEST_DESCRIPCION = "Descripcion";

    JLabel labProcesar = new JLabel();
    /**
     * Doubles as the work cursor: its value counts the files or entries already handled, and its
     * maximum, set in iniciar, is the total.
     */
    JProgressBar prbBarraProcesar = new JProgressBar();
    private JPanel panBotones = new JPanel();
    private JButton butIniciar = new JButton();
    private JButton butCancelar = new JButton();
    JFrame propietario;
    String nombreArchivoJAR;
    Vector nombresArchivos;

    /**
     * Kept in a field so cerrarDialogo can stop it before closing the streams that its ticks use.
     */
    private Timer timer;
    /**
     * State of the run in progress, filled by iniciar and the tick actions and closed by
     * cerrarDialogo; each mode sets only the fields it uses.
     */
    JarOutputStream jos;
    InputStream is;
    String nombreArchivo;
    ZipEntry ze;
    FileOutputStream fos;
    Enumeration e;
    JarFile jf;
    /**
     * Becomes true only on the final tick of a completed run; Iniciar and Cancel set it back to
     * false.
     */
    boolean resultado;

    /**
     * Decompress mode: nombresArchivos stays null, which makes iniciar extract. With pIniciar true
     * the Iniciar button is hidden and the timer is started here, so the work begins without a
     * click.
     */
    public JJar(JFrame pPropietario, String pNombreArchivoJAR, boolean pIniciar) {
        // Descomprimir
        super(pPropietario, "Descomprimir - Archivo: " + pNombreArchivoJAR, true);
        propietario = pPropietario;
        nombreArchivoJAR = pNombreArchivoJAR;
        // jbInit must run before iniciar, because iniciar sets the bar's maximum and the ticks
        // write to the bar and label.
        jbInit();
        if (pIniciar) {
            butIniciar.setVisible(false);
            iniciar();
        }
    }

    /**
     * Compress mode: the list is read by index during the ticks, and each name is used both to
     * open the file and as its entry name inside the JAR.
     */
    public JJar(JFrame pPropietario, String pNombreArchivoJAR, Vector pNombresArchivos, boolean pIniciar) {
        // Comprimir
        super(pPropietario, "Comprimir - Archivo: " + pNombreArchivoJAR, true);
        propietario = pPropietario;
        nombreArchivoJAR = pNombreArchivoJAR;
        nombresArchivos = pNombresArchivos;
        jbInit();
        if (pIniciar) {
            butIniciar.setVisible(false);
            iniciar();
        }
    }
  
    /**
     * Lays out the dialog with absolute bounds on a null layout, so sizes must be changed
     * together: the 255x120 window holds the label at y=10, the bar at y=30 and the button panel
     * from y=58.
     */
    void jbInit() {
        this.setSize(255, 120);
        this.setResizable(false);
        this.getContentPane().setLayout(null);
        // Cerrar dialogo.
        this.addWindowListener(new WindowAdapter() {
            // Closing from the title bar goes through cerrarDialogo, so the timer stops and open
            // streams are closed just as with Cancel.
            public void windowClosing(WindowEvent we) {
                cerrarDialogo();
            }
        });
        // Labels.
        labProcesar.setText("Procesar:");
        labProcesar.setBounds(new Rectangle(10, 10, 228, 15));
        this.getContentPane().add(labProcesar);
        prbBarraProcesar.setBounds(new Rectangle(10, 30, 228, 20));
        this.getContentPane().add(prbBarraProcesar);
        // Panel Botones.
        panBotones.setBounds(new Rectangle(0, 58, 255, 50));
        // Boton Iniciar.
        butIniciar.addActionListener(this);
        // Both buttons report to this class's actionPerformed, which tells them apart by event
        // source.
        butIniciar.setText("   Iniciar   ");
        panBotones.add(butIniciar);
        // Boton Cancelar.
        butCancelar.addActionListener(this);
        butCancelar.setText("Cancelar");
        panBotones.add(butCancelar);
        this.getContentPane().add(panBotones);
        // Centrar la ventana.
        Utilerias.centrarVentana(this);
    }

    /**
     * Writes a manifest with version, key and description to META-INF/MANIFEST.MF. Returns true
     * only when the file was written and closed; on failure it shows a message to the owner and
     * returns false.
     */
    public static boolean guardarManifest(JFrame pPropietario, int pNumeroArchivos, String pVersion,
                                          String pClave, String pDescripcion) {
        try {
            // Crear en caso de que no exista el directorio.
            if (!Utilerias.existeDirectorio(MANIFEST_DIRECTORIO)) {
                // mkdir creates only the last level, which is enough because META-INF/ sits
                // directly under the working directory.
                new File(MANIFEST_DIRECTORIO).mkdir();
            }
            // Archivo de salida.
            FileOutputStream fos = new FileOutputStream(MANIFEST);
            Manifest manifest = new Manifest();
            // Atributos del Manifest.
            manifest.getMainAttributes().putValue(MANIFEST_VERSION, pVersion);
            manifest.getMainAttributes().putValue(MANIFEST_CLAVE, pClave);
            manifest.getMainAttributes().putValue(MANIFEST_DESCRIPCION, pDescripcion);
            // The inner finally closes the file even when writing fails; the IOException still
            // reaches the outer catch and the method returns false.
            try {
                manifest.write(fos);
            } finally {
                fos.close();
            }
            return true;
        } catch (FileNotFoundException fnfe) {
            Utilerias.mensaje(pPropietario, "No existe el archivo: "+MANIFEST,
                              "Crear Manifest", 64);
        } catch (IOException ioe) {
            Utilerias.mensaje(pPropietario, "Error en el archivo: "+MANIFEST,
                              "Crear Manifest", 64);
        }
        return false;
    }

    /**
     * Opens the JAR only to read its manifest and closes it before returning. Returns null both
     * after a read error, once a message has been shown, and when the JAR has no manifest, so the
     * result alone does not tell the two apart.
     */
    public static Manifest abrirManifest(JFrame pPropietario, String pNombreArchivoJAR) {
        try {
            // Archivo JAR
            JarFile jf = new JarFile(pNombreArchivoJAR);
            try {
                Manifest manifest = jf.getManifest();
                return manifest;
            } finally {
                jf.close();
            }
        } catch (FileNotFoundException fnfe) {
            Utilerias.mensaje(pPropietario, "No existe el archivo: " + pNombreArchivoJAR,
                              "Descomprimir", 64);
        } catch (IOException ioe) {
            Utilerias.mensaje(pPropietario, "Error en el archivo: " + pNombreArchivoJAR,
                              "Descomprimir", 64);
        }
        return null;
    }

    /**
     * Blocking counterpart of the dialog's compress mode: copies every listed file into a new JAR
     * in one call. Returns true when all files were written; when one fails, the message names it,
     * the finally block closes the JAR with the entries written so far, and false is returned.
     */
    public static boolean comprimir(JFrame pPropietario, String pNombreArchivoJAR, Vector pNombresArchivos) {
        // Declared outside the try so the catch blocks can name the file being processed; it keeps
        // its initial value if creating the JAR itself fails.
        String nombreArchivo = "";
        try {
            // Archivo de salida.
            JarOutputStream out = new JarOutputStream(new FileOutputStream(pNombreArchivoJAR));
            try {
                int indice = 0;
                // Recorre los nombres de los archivos a comprimir.
                while (indice < pNombresArchivos.size()) {
                    nombreArchivo = (String)pNombresArchivos.get(indice);
                    // Archivo de entrada.
                    InputStream in = new FileInputStream(nombreArchivo);
                    try {
                        // putNextEntry closes the previous entry, so no closeEntry call is needed
                        // between files; the last entry is closed by out.close().
                        out.putNextEntry(new ZipEntry(nombreArchivo));
                        int ch;
                        while (true) {
                            // read gives a byte as 0 to 255, or -1 at end of file, so any negative
                            // value ends the copy.
                            ch = in.read();
                            if (ch < 0) {
                                break;
                            }
                            // Archivo comprimido.
                            out.write(ch);
                        }
                    } finally {
                        in.close();
                    }
                    indice++;
                }
            } finally {
                out.close();
            }
            return true;
        } catch (FileNotFoundException fnfe) {
            Utilerias.mensaje(pPropietario, "No existe el archivo: " + nombreArchivo,
                              "Comprimir", 64);
        } catch (IOException ioe) {
            Utilerias.mensaje(pPropietario, "Error en el archivo: " + nombreArchivo,
                              "Comprimir", 64);
        }
        return false;
    }

    /**
     * Blocking counterpart of the dialog's extract mode: streams through the JAR's entries and
     * recreates them under the working directory. Returns true when every entry was written;
     * otherwise shows a message naming the JAR and returns false.
     */
    public static boolean desComprimir(JFrame pPropietario, String pNombreArchivoJAR) {
        try {
            // Archivo de entrada.
            JarInputStream in = new JarInputStream(new FileInputStream(pNombreArchivoJAR));
            try {
                ZipEntry ze;
                while ((ze = in.getNextEntry()) != null) {
                    // The name is resolved by rutaEntrada before any directory or file is created,
                    // so an entry that resolves outside the working directory aborts the whole
                    // extraction through the IOException catch.
                    File destino = new File(rutaEntrada(ze.getName()));
                    if (ze.isDirectory()) {
                        destino.mkdirs();
                        continue;
                    }
                    // Parents are created here because a file entry may appear without a separate
                    // directory entry before it.
                    destino.getParentFile().mkdirs();
                    OutputStream out = new FileOutputStream(destino);
                    try {
                        int ch;
                        while (true) {
                            // On a JarInputStream, read returns -1 at the end of the current entry
                            // rather than of the whole archive, so this loop copies exactly one
                            // entry.
                            ch = in.read();
                            if (ch < 0) {
                                break;
                            }
                            out.write(ch);
                        }
                    } finally {
                        out.close();
                    }
                }
            } finally {
                in.close();
            }
            return true;
        } catch (FileNotFoundException fnfe) {
            Utilerias.mensaje(pPropietario, "No existe el archivo: " + pNombreArchivoJAR,
                              "Descomprimir", 64);
        } catch (IOException ioe) {
            Utilerias.mensaje(pPropietario, "Error en el archivo: " + pNombreArchivoJAR,
                              "Descomprimir", 64);
        }
        return false;
    }

    /**
     * Checks that an entry name stays inside the working directory before anything is written
     * there. Both paths are made canonical first, so "a/../../x" with base "/work" becomes "/x"
     * and is rejected. The checked canonical path is returned, so the file is opened exactly where
     * it was checked.
     */
    private static String rutaEntrada(String pNombreEntrada) throws IOException {
        File base = new File(".").getCanonicalFile();
        File destino = new File(base, pNombreEntrada).getCanonicalFile();
        // The separator is appended so a base of /work does not accept /work2/x; a base that
        // already ends in a separator, such as a filesystem root, is kept as is to avoid a doubled
        // separator that no path would match.
        String prefijo = base.getPath().endsWith(File.separator)
                         ? base.getPath() : base.getPath() + File.separator;
        // A name that resolves to the working directory itself is let through alongside paths
        // under the prefix.
        if (!destino.equals(base) && !destino.getPath().startsWith(prefijo)) {
            throw new IOException("Entrada fuera del directorio: " + pNombreEntrada);
        }
        return destino.getPath();
    }

    /**
     * Read after the modal dialog has closed to learn whether the run completed; false after an
     * error, Cancel or window close.
     */
    public boolean getResultado() {
        return resultado;
    }

    /**
     * Common exit for success, errors, Cancel and window close. The timer is stopped first so no
     * later tick touches the streams being closed here.
     */
    final void cerrarDialogo() {
        if (timer != null) {
            timer.stop();
            timer = null;
        }
        try {
            if (jos != null) {
                jos.close();
            }
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
            if (jf != null) {
                jf.close();
            }
        } catch (IOException e) {}
        // Hiding and disposing the modal dialog returns control to the code that showed it.
        this.setVisible(false);
        this.dispose();
    }

    /**
     * Per-tick action for compress mode. With three files, ticks at values 0, 1 and 2 each copy
     * one file and advance the bar, the third showing "Procesar: 3 / 3"; the fourth tick, at value
     * 3, closes the JAR, reports success, sets resultado and closes the dialog. An empty list
     * completes on the first tick with an empty JAR.
     */
    public Action comprimir() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent ae) {
                try {
                    if (prbBarraProcesar.getValue() < prbBarraProcesar.getMaximum()) {
                        nombreArchivo = (String)nombresArchivos.get(prbBarraProcesar.getValue());
                        // Archivo de entrada.
                        is = new FileInputStream(nombreArchivo);
                        // Prepara el siguiente archivo a comprimir.
                        ze = new ZipEntry(nombreArchivo);
                        // Each entry is closed explicitly after its data and the input closed
                        // right away, so between ticks only jos stays open.
                        jos.putNextEntry(ze);
                        int ch;
                        // Copia el contenido del archivo.
                        while (true) {
                            ch  = is.read();
                            if (ch < 0) {
                                break;
                            }
                            // Escribe en el archivo comprimido.
                            jos.write(ch);
                        }
                        jos.closeEntry();
                        is.close();
                        // The bar advances only after a full copy, so its value always points at
                        // the next file still to process.
                        prbBarraProcesar.setValue(prbBarraProcesar.getValue() + 1);
                        labProcesar.setText("Procesar: " + prbBarraProcesar.getValue() + " / " +
                                            prbBarraProcesar.getMaximum());
                    } else {
                        if (jos != null) {
                            jos.close();
                        }
                        Utilerias.mensaje(propietario, "Compresi\u00f3n realizada satisfactoriamente.",
                                          getTitle(), 0);
                        resultado = true;
                        cerrarDialogo();
                    }
                } catch (FileNotFoundException fnfe) {
                    // A failure on any file ends the whole run: the message names that file and
                    // the dialog closes with resultado false.
                    Utilerias.mensaje(propietario, "No existe el archivo: " + nombreArchivo,
                                      getTitle(), 64);
                    cerrarDialogo();
                } catch (IOException ioe) {
                    Utilerias.mensaje(propietario, "Error en el archivo: " + nombreArchivo,
                                      getTitle(), 64);
                    cerrarDialogo();
                }
            }
        };
    }

    /**
     * Per-tick action for extract mode, walking the enumeration e prepared by iniciar. The bar's
     * maximum equals the entry count, so nextElement is called once per entry and the else branch
     * runs on the tick after the last one.
     */
    public Action descomprimir() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent ae) {
                try {
                    if (prbBarraProcesar.getValue() < prbBarraProcesar.getMaximum()) {
                        // Here the bar value only counts entries already handled; the entry itself
                        // comes from e.
                        ze = (ZipEntry)e.nextElement();
                        // Archivo de entrada.
                        is = jf.getInputStream(ze);
                        // Instancia la ruta y el nombre del archivo a descomprimir.
                        File destino = new File(rutaEntrada(ze.getName()));
                        // The name has already passed rutaEntrada, so an entry resolving outside
                        // the working directory has raised an IOException before any directory or
                        // file is created.
                        if (ze.isDirectory()) {
                            destino.mkdirs();
                        } else {
                            destino.getParentFile().mkdirs();
                            fos = new FileOutputStream(destino);
                            int ch;
                            // Copia el contenido de la entrada.
                            while (true) {
                                ch  = is.read();
                                if (ch < 0) {
                                    break;
                                }
                                // Escribe en el archivo descomprimido.
                                fos.write(ch);
                            }
                            // Closed on each tick so no output file stays open between ticks; the
                            // field keeps the reference so cerrarDialogo can close it if a copy
                            // fails midway.
                            fos.close();
                        }
                        // is is closed for directory entries too, since jf.getInputStream was
                        // called before the directory check.
                        is.close();
                        prbBarraProcesar.setValue(prbBarraProcesar.getValue() + 1);
                        labProcesar.setText("Procesar: " + prbBarraProcesar.getValue() + "/" +
                                            prbBarraProcesar.getMaximum());
                    } else {
                        if (jf != null) {
                            jf.close();
                        }
                        Utilerias.mensaje(propietario, "Descompresi\u00f3n realizada satisfactoriamente.",
                                          getTitle(), 0);
                        resultado = true;
                        cerrarDialogo();
                    }
                } catch (FileNotFoundException fnfe) {
                    Utilerias.mensaje(propietario, "No existe el archivo: " + nombreArchivoJAR,
                                      "Descomprimir", 64);
                    cerrarDialogo();
                } catch (IOException ioe) {
                    Utilerias.mensaje(propietario, "Error en el archivo: " + nombreArchivoJAR,
                                      "Descomprimir", 64);
                    cerrarDialogo();
                }
            }
        };
    }
  
    /**
     * Opens the archive for the selected mode, sets the bar's maximum and starts the timer; a
     * Timer with delay 0 keeps firing on the event thread, one item per tick, so the dialog
     * repaints between items. If opening fails, a message is shown, no timer starts, and the
     * dialog stays open until Cancel or window close.
     */
    private void iniciar() {
        try {
            if (nombresArchivos != null) {
                // Comprimir
                prbBarraProcesar.setMaximum(nombresArchivos.size());
                // Archivo de salida.
                jos = new JarOutputStream(new FileOutputStream(nombreArchivoJAR));
                timer = new Timer(0, comprimir());
                timer.start();
            } else {
                // Descomprimir
                // Archivo a leer.
                jf = new JarFile(nombreArchivoJAR);
                // Entradas del archivo JAR.
                e = jf.entries();
                // Cuenta las entradas del archivo JAR.
                int numeroArchivos = 0;
                // Entries are counted in a first pass because an Enumeration cannot be rewound;
                // jf.entries() is then called again to give the ticks a fresh one.
                while (e.hasMoreElements()) {
                    numeroArchivos++;
                    e.nextElement();
                }
                prbBarraProcesar.setMaximum(numeroArchivos);
                // Lee las entradas del archivo JAR.
                e = jf.entries();
                timer = new Timer(0, descomprimir());
                timer.start();
            }
        } catch (FileNotFoundException fnfe) {
            Utilerias.mensaje(propietario, "No existe el archivo: "+nombreArchivoJAR,
                              "Comprimir", 64);
        } catch (IOException ioe) {
            Utilerias.mensaje(propietario, "Error en el archivo: "+nombreArchivoJAR,
                              "Comprimir", 64);
        }
    }
  
    /**
     * Iniciar disables itself before starting, so a second click cannot open another archive and
     * timer over the same fields; Cancel goes through the same exit as window closing and leaves
     * resultado false.
     */
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource() == butIniciar) {
            resultado = false;
            butIniciar.setEnabled(false);
            iniciar();
        } else if (ae.getSource() == butCancelar) {
            resultado = false;
            cerrarDialogo();
        }
    }
}
