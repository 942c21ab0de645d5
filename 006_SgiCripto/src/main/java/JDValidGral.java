/*
 * Shows a modal progress dialog while a background thread validates every enabled record of a
 * form's data file and logs each failure to an error file. The constructor builds fixed-position
 * components, and jbInit ends by starting ThreadCarga. That thread opens NombArch + ".Dat" and
 * NombArch + ".err" and walks the data keys. It checks each field with its Propiedades, runs
 * business rules through the JScrollDocument and writes every problem through GrabaError. The
 * worker and the Cancel button share the volatile pideCancelar flag and StatusVal, which a caller
 * reads with getStatus. When the thread ends it closes both files and relabels the button Salir,
 * which then just closes the dialog.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class JDValidGral extends JDialog {

    //Version del Fuente.
    private static final String versionHarvest =
        "drversion = @(#) DISC07342DOT : 0 : JDValidGral.java";

    //Propietario de la ventana
    //(Instancia de la interfaz DEMC que tiene las op. básicas de DEMC.java)
    private DEMC propietario;
    /**
     * Document whose record data is saved and released during validation, and which runs the
     * business rules and collects their messages.
     */
    private JScrollDocument jScrollDocument;

    //Formulario(actual en el JScrollPane)
    private Formulario formulario;
    //Instancia a la clase FileMovs(para manejo de archivos de acceso aleatorio)
    private FileMovs ArchDatos;
    /**
     * Error file NombArch + ".err", opened and closed by the worker thread; GrabaError and
     * UltimoError use it while that thread runs.
     */
    private FileMovs ArchErrores;

    /**
     * Worker thread; iniciaCuenta starts it at most once per dialog.
     */
    private Thread hilo;
    /**
     * Lock shared by detieneCuenta and the status update in GrabaError.
     */
    private Object objeto = new Object();
    /**
     * Written from the event thread and read by the worker after each validated field and after
     * each record; volatile makes the write visible to the worker.
     */
    private volatile boolean pideCancelar = false;
    /**
     * GrabaError raises it to 1, and the Cancel handler sets 2; getStatus exposes it.
     */
    private int StatusVal = 0; //0 => Termino, 1=>ValidoconError, 2=>Cancelado
    /**
     * Base name of the data and error files; the worker appends the extensions.
     */
    private String NombArch = "";

    private javax.swing.JPanel contentPane;

    private javax.swing.JPanel jPanelPrincipal = new JPanel();
    private javax.swing.JPanel jPanelCancelar = new JPanel();
    private javax.swing.JPanel jPanelProgress = new JPanel();

    private javax.swing.JButton jBtnCancelar = new JButton();

    private javax.swing.JLabel jLblSeccion = new JLabel();
    private javax.swing.JLabel jLblItemFiscal = new JLabel();
    private javax.swing.JLabel jLblTipoProgress = new JLabel();

    private javax.swing.JProgressBar jProgressSeccion = new JProgressBar();
    private javax.swing.JProgressBar jProgressItemFiscal =
        new JProgressBar();

    //Constructor del modal
    public JDValidGral(JScrollDocument pJScrollDocument, JFrame pPropietario,
                       boolean modal, Formulario pformulario,
                       String pNombArch) {
        super(pPropietario, modal);
        //Copia a variables globales
        jScrollDocument = pJScrollDocument;
        // The owner must be a DEMC; GrabaError reaches the section tree through it.
        propietario = (DEMC) pPropietario;
        formulario = pformulario;
        NombArch = pNombArch;

        //Inicializa componentes y eventos
        jbInit();
    }

    private void jbInit() {
        // Null layout, so every component is placed by the setBounds calls below.
        getContentPane().setLayout(null);
        setSize(500, 250);

        Utilerias.centrarVentana(this);
        jPanelPrincipal.setBorder(BorderFactory.createRaisedBevelBorder());
        jPanelPrincipal.setBounds(new Rectangle(24, 16, 446, 186));
        jPanelPrincipal.setLayout(null);
        // Style 3 is Font.BOLD | Font.ITALIC; the button and the other labels use style 1,
        // Font.BOLD.
        jLblTipoProgress.setFont(new java.awt.Font("Serif", 3, 18));
        jLblTipoProgress.setText("Proceso de Validación");
        jLblTipoProgress.setBounds(new Rectangle(24, 17, 181, 19));
        jPanelProgress.setBorder(BorderFactory.createLoweredBevelBorder());
        jPanelProgress.setBounds(new Rectangle(21, 42, 408, 89));
        jPanelProgress.setLayout(null);
        jPanelCancelar.setBounds(new Rectangle(139, 138, 183, 36));
        jBtnCancelar.setFont(new java.awt.Font("Dialog", 1, 11));
        jBtnCancelar.setText("Cancelar");
        // One listener serves both captions of this button: setBtnSalir later relabels it, and a
        // JButton's action command defaults to its text.
        jBtnCancelar.addActionListener(new EvtBtns());
        jLblSeccion.setFont(new java.awt.Font("Dialog", 1, 11));
        jLblSeccion.setToolTipText("");
        jLblSeccion.setText("Validando:");
        jLblSeccion.setBounds(new Rectangle(29, 19, 77, 22));
        jLblItemFiscal.setBounds(new Rectangle(29, 54, 83, 19));
        jLblItemFiscal.setFont(new java.awt.Font("Dialog", 1, 11));
        jLblItemFiscal.setText("Regla Fiscal:");
        jProgressSeccion.setBackground(Color.lightGray);
        jProgressSeccion.setBorder(BorderFactory.createRaisedBevelBorder());
        // With string painting on, each bar shows its percentage as the worker advances it.
        jProgressSeccion.setStringPainted(true);
        jProgressSeccion.setBounds(new Rectangle(114, 16, 267, 22));
        jProgressItemFiscal.setBackground(Color.lightGray);
        jProgressItemFiscal.setBorder(BorderFactory.createRaisedBevelBorder());
        jProgressItemFiscal.setPreferredSize(new Dimension(150, 24));
        jProgressItemFiscal.setStringPainted(true);
        jProgressItemFiscal.setBounds(new Rectangle(114, 51, 267, 23));

        jPanelProgress.add(jProgressSeccion, null);
        jPanelProgress.add(jProgressItemFiscal, null);
        jPanelProgress.add(jLblItemFiscal, null);
        jPanelProgress.add(jLblSeccion, null);
        jPanelPrincipal.add(jPanelCancelar, null);
        jPanelCancelar.add(jBtnCancelar, null);
        jPanelPrincipal.add(jLblTipoProgress, null);
        jPanelPrincipal.add(jPanelProgress, null);
        getContentPane().add(jPanelPrincipal, null);

        setResizable(false);
        setTitle("Proceso de Validación");
        SwingUtilities.updateComponentTreeUI(this);
        // Called last so the worker, which writes to the progress bars at once, starts only after
        // they exist; the thread starts inside the constructor, before any caller shows the
        // dialog.
        iniciaCuenta();
    } //jbInit

    ///////////////////////////////////////////////////////////////////////////

    //Ignora los eventos de ventana (no se permite cerrarla)
    protected void processWindowEvent(WindowEvent e) {
    }

    /**
     * If the dialog was shown modally, disposing it returns control to the caller, which can then
     * read getStatus.
     */
    private void cancel() {
        dispose();
    }

    ///////////////////////////////////////////////////////////////////////////

    private class EvtBtns implements ActionListener {
        //CONTROLA LOS EVENTOS DE LOS BOTONES QUE SE CONECTARON
        public void actionPerformed(ActionEvent ev) {
            String opBtn = ev.getActionCommand();
            if (opBtn.equals("Cancelar")) {
                // Requests the stop, stores status 2 and closes at once; the worker keeps going
                // until its next flag check, then closes the files itself.
                detieneCuenta();
                StatusVal = 2; //Cancelada la validacion
                cancel();
            } else if (opBtn.equals("Salir")) { //Terminó la validacion
                // After setBtnSalir the same button reads Salir and only closes the dialog,
                // keeping the status the worker left.
                cancel();
            }
        }
    } //EvtBtns


    /////////////////////////////////////////////////////////////////////////////

    static class ThreadCarga extends Thread {

        /**
         * Dialog whose private fields the thread reads and writes directly.
         */
        private final JDValidGral ventana;

        //Constructor del hilo de validacion
        ThreadCarga(JDValidGral ventana) {
            this.ventana = ventana;
        }

        //RUTINA DE EJECUCIÓN DEL PROCESO
        public void run() {
            //Variables
            String sSubKey = "";
            String Key = "";
            String valor = "";
            String ItemABuscar = "";
            String PROPIEDAD_HABILITADO =
                "\u00a4" + String.valueOf(String.valueOf(2));

            int iNoItem = 1;
            int NumReg = 0;
            int NumSeccion = 0; //Indice que tiene la seccion dentro del jTabbedPaneSecciones
            int NumPagina =
                0; //Indice que tiene la pagina dentro del jTabbedPaneSecciones
            int NumOcurrencia = 0;
            boolean FlagconOcurrencia = false;

            ventana.StatusVal = 0;
            // The worker opens the files itself, and each must be indexed before its keys,
            // positions or maximum can be read.
            ventana.ArchErrores =
                FileMovs.getInstancia(ventana.NombArch + ".err",
                                      CParam.getLongkeyError(),
                                      CParam.getLongRegError(),
                                      CParam.getEnsure());
            ventana.ArchErrores.indexa(CParam.sMsgArch);

            ventana.ArchDatos = FileMovs.getInstancia(ventana.NombArch + ".Dat",
                CParam.getLongkeyDatos(),
                CParam.getLongRegDatos(ventana.formulario),
                CParam.getEnsure());
            ventana.ArchDatos.indexa(CParam.sMsgArch);
            // Parallel vectors: the element at idx in vPos is the record number of the key at idx.
            Vector vKeys = ventana.ArchDatos.getVectorLlaves();
            Vector vPos = ventana.ArchDatos.getVectorPosiciones();
            Vector vDatos = new Vector();

            // With no keys the bars stay untouched, but the files are still closed and the button
            // still becomes Salir.
            if (vKeys.size() != 0) {
                ventana.jProgressSeccion.setMaximum(vKeys.size() - 1);
                ventana.jProgressSeccion.setValue(0);

                for (int idx = 0; idx < vKeys.size(); ++idx) {
                    Key = (String) vKeys.elementAt(idx);
                    NumReg = ((Integer) vPos.elementAt(idx)).intValue();

                    // Keys whose position is 0 or lower are not read but still advance the section
                    // bar.
                    if (NumReg > 0) {
                        // lee refills vDatos with the record's fields; element 1 holds the
                        // property field tested against PROPIEDAD_HABILITADO.
                        ventana.ArchDatos.lee(NumReg, vDatos, CParam.sMsgArch);
                        String propiedad = (String) vDatos.elementAt(1);

                        if (propiedad.endsWith(PROPIEDAD_HABILITADO)) {
                            // The key is split by position: 2 characters of section, 2 of page and
                            // 8 of occurrence, so "010200000003" gives section 1, page 2,
                            // occurrence 3.
                            NumSeccion = Integer.parseInt(Key.substring(0, 2));
                            NumPagina = Integer.parseInt(Key.substring(2, 4));
                            NumOcurrencia =
                                    Integer.parseInt(Key.substring(4, 12));

                            //Guarda y libera los datos de registros del documento
                            ventana.jScrollDocument.GuardarDatosRegistros();
                            ventana.jScrollDocument.getDatosRegistros().dispose();
                            CDatosRegistros datReg =
                                ventana.jScrollDocument.getDatosRegistros();
                            String[] ss;

                            if (datReg.size() > 0)
                                ss = (String[]) datReg.elementAt(0);

                            // The item bar is reset for each record and spans the fields after
                            // element 0; a record with one element leaves it as it was and
                            // validates nothing.
                            if (vDatos.size() > 1) {
                                ventana.jProgressItemFiscal.setMaximum(vDatos.size()
                                                       - 1);
                                ventana.jProgressItemFiscal.setValue(0);
                            }

                            // Element idxDat is checked with the Propiedades at idxDat - 1 of the
                            // key's section and page, so element 1 pairs with property 0.
                            for (int idxDat = 1; idxDat < vDatos.size();
                                         ++idxDat) {
                                //Obtiene propiedades (idxItemFiscal => Indice )
                                Propiedades propiedades =
                                    ventana.formulario.getSeccion(NumSeccion).getPagina(NumPagina).getPropiedades(idxDat -
                                    1);

                                // The field holding the property value advances the bar but is
                                // neither validated nor rule-checked.
                                if (propiedades.getCampoClave().equals(CUtilerias.obtieneCampoPropiedad(ventana.formulario))) {
                                    //No valida campo de la propiedad
                                    ventana.jProgressItemFiscal.setValue(ventana.jProgressItemFiscal.getValue() +
                                                           1);
                                } else {
                                    // The stored text goes through Utilerias.getValor before
                                    // validarCampo; a false result writes one error carrying the
                                    // message from Utilerias.getError.
                                    if (propiedades.validarCampo(Utilerias.getValor(String.valueOf(vDatos.elementAt(idxDat)).trim()))) {
                                        //La condicion es que el item tenga regla de negocio
                                        if (!propiedades.getReglaNegocio().equals("")) {
                                            if ((propiedades.getCampo() == 3) &&
                                                    !propiedades.getEjecutarMasUnaVez()) {
                                                //Campo calculado que no se ejecuta mas de una vez: se omite
                                                ventana.jProgressItemFiscal.setValue(ventana.jProgressItemFiscal.getValue() +
                                                                       1);
                                                // continue skips the cancel check and the step at
                                                // the end of the loop; the step was already added
                                                // just above.
                                                continue;
                                            }

                                            // The record's section, page and occurrence are handed
                                            // to the document before ProcesaReglaNegocio runs this
                                            // field's rule.
                                            ventana.jScrollDocument.setSeccPagOcValidacion(NumSeccion,
                                                    NumPagina, NumOcurrencia);
                                            ventana.jScrollDocument.ProcesaReglaNegocio(propiedades.getCampoClave());

                                            // Each message the rule left in getMsgError becomes
                                            // its own error record; setMsgError then empties the
                                            // list, so the next rule starts with no messages.
                                            if (ventana.jScrollDocument.getMsgError().size() >
                                                    0) {
                                                for (int idxErr = 0;
                                                             idxErr <
                                                             ventana.jScrollDocument.getMsgError().size();
                                                             ++idxErr) {
                                                    // Joins the ValidaKey forms of section, page and
                                                    // occurrence, using the same sizes 2, 2 and 8 that
                                                    // split the data key.
                                                    String keyError =
                                                        String.valueOf(String.valueOf((new StringBuffer(String.valueOf(String.valueOf(FileMovs.ValidaKey(String.valueOf(NumSeccion).trim(),
                                                            2, 1, 0))))).append(FileMovs.ValidaKey(String.valueOf(NumPagina).trim(),
                                                            2,
                                                            1,
                                                            0)).append(FileMovs.ValidaKey(String.valueOf(NumOcurrencia).trim(),
                                                            8, 1, 0))));

                                                    //Determina si graba o No el No.de Ocurrencia del mensaje
                                                    ventana.formulario.getSeccion(NumSeccion).getPagina(NumPagina);

                                                    // The occurrence is stored only for sections that
                                                    // have occurrences; otherwise GrabaError stores "1".
                                                    if (ventana.jScrollDocument.SeccionConOcurrencia(NumSeccion)) {
                                                        //Si la seccion actual contiene ocurrencia entonces graba el No. de Ocurrencia
                                                        FlagconOcurrencia =
                                                                true;
                                                    } else
                                                        FlagconOcurrencia =
                                                                false;

                                                    ventana.GrabaError(propiedades.getCampoClave(),
                                                                       NumSeccion,
                                                                       NumPagina,
                                                                       NumOcurrencia,
                                                                       String.valueOf(ventana.jScrollDocument.getMsgError().elementAt(idxErr)),
                                                                       keyError,
                                                                       FlagconOcurrencia);
                                                } //for(2)

                                                ventana.jScrollDocument.setMsgError();
                                                //borra contenido
                                            }
                                        }
                                    }

                                    else { //La propiedad no es valida
                                        String keyError =
                                            String.valueOf(String.valueOf(new StringBuffer(String.valueOf(String.valueOf(FileMovs.ValidaKey(String.valueOf(NumSeccion).trim(),
                                            2, 1, 0))))
                                                                          .append(FileMovs.ValidaKey(String.valueOf(NumPagina).trim(),
                                                    2, 1, 0)).append(FileMovs.ValidaKey(String.valueOf(NumOcurrencia).trim(),
                                                    8, 1, 0))));

                                        //Determina si graba o No el No.de Ocurrencia del mensaje
                                        ventana.formulario.getSeccion(NumSeccion).getPagina(NumPagina);

                                        if (ventana.jScrollDocument.SeccionConOcurrencia(NumSeccion)) {
                                            //Si la seccion actual contiene ocurrencia entonces graba el No. de Ocurrencia
                                            FlagconOcurrencia = true;
                                        } else
                                            FlagconOcurrencia = false;

                                        ventana.GrabaError(propiedades.getCampoClave(),
                                                           NumSeccion,
                                                           NumPagina,
                                                           NumOcurrencia,
                                                           Utilerias.getError(),
                                                           keyError,
                                                           FlagconOcurrencia);
                                    }

                                    // Checked after each validated field; breaking here leaves the
                                    // record's remaining fields unchecked, and the check below
                                    // then stops the key loop.
                                    if (ventana.pideCancelar)
                                        break;

                                    ventana.jProgressItemFiscal.setValue(ventana.jProgressItemFiscal.getValue() +
                                                           1);
                                }

                            }
                        }
                    } //if

                    // Also stops between records when cancel arrives after the last field of a
                    // record.
                    if (ventana.pideCancelar)
                        break;

                    ventana.jProgressSeccion.setValue(ventana.jProgressSeccion.getValue() +
                                            1);
                } //for

                // Whether the loop completed or was cancelled, the document's record data is saved
                // and released once more.
                ventana.jScrollDocument.GuardarDatosRegistros();
                ventana.jScrollDocument.getDatosRegistros().dispose();
            }


            //Cerrar Archivos
            ventana.ArchDatos.cerrar();
            ventana.ArchDatos = null;
            ventana.ArchErrores.cerrar();
            ventana.ArchErrores = null;
            // Clears the position handed to the rules once validation ends.
            ventana.jScrollDocument.setSeccPagOcValidacion(0, 0, 0L);
            // Runs on every exit path, including a cancel; the status is not touched here, so it
            // stays 0 unless errors or a cancel changed it.
            ventana.setBtnSalir();
        } //public void run()
    } //class ThreadCarga

    ///////////////////////////////////////////////////////////////////////////

    private void GrabaError(String pItemFiscal, int pNumSeccion,
                            int pNumPagina, int pNumOcurrencia,
                            String pMsgError, String pkeyError,
                            boolean pSeccionConOcurrencia) {
        // Each error gets the number after the highest one already in the error file.
        String NumError = UltimoError();
        String NumPagina = String.valueOf(pNumPagina).trim();
        String NumOcurrencia = "";

        // Occurrence is stored one-based: internal 0 becomes "1" and 4 becomes "5"; without
        // occurrences it stays empty and becomes "1" below.
        if (pSeccionConOcurrencia)
            NumOcurrencia =
                    String.valueOf(pNumOcurrencia + 1).trim();

        //Indice del Formulario
        int idxFormul =
            ((CCtrlFormularios)propietario.getSCArbol().getCtrlSeccPagDinamico()).getIdxFormulario(formulario.getClave());

        // The tree page is the virtual page of this section and page plus one, so virtual page 0
        // is stored as "1".
        int idxPaginaTree =
            ((CCtrlFormulario)propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).getPaginaVirtual(pNumSeccion,
                                                                                                                       pNumPagina) +
            1;
        String SPaginaTree = String.valueOf(idxPaginaTree).trim();

        if (NumOcurrencia.trim().length() == 0)
            NumOcurrencia = "1";

        // Record fields in order: error number, field key, tree page, occurrence, message, and the
        // section/page/occurrence key.
        String[] DatosErr =
        { NumError, pItemFiscal, SPaginaTree, NumOcurrencia, pMsgError,
          pkeyError };
        ArchErrores.grabaInf(DatosErr, CParam.sMsgArch);
        // Under the lock detieneCuenta uses, an error sets status 1 only while no cancel is
        // pending, so errors found after a cancel request do not change the status to 1.
        synchronized (objeto) {
            if (!pideCancelar)
                StatusVal = 1; //Validandose con error ...informar
        }
    } //private void GrabaError(...)

    ///////////////////////////////////////////////////////////////////////////

    private String UltimoError() {
        int iNoItem = 1;
        String sSubKey = "";
        String ValorMax = "";
        // max over the error file with size 7 yields the highest error number, or -1 when there is
        // none.
        long iMax = ArchErrores.max(sSubKey, iNoItem, 7, CParam.sMsgArch);
        // Example: an empty file gives ValidaKey of "1", and a highest number of 41 gives
        // ValidaKey of "42".
        if (iMax == -1)
            ValorMax =
                    FileMovs.ValidaKey(String.valueOf(1).trim(), 7, 1, 0);
        else
            ValorMax =
                    FileMovs.ValidaKey(String.valueOf(iMax + 1).trim(), 7, 1, 0);
        return ValorMax;
    } //UltimoError

    ///////////////////////////////////////////////////////////////////////////

    private void iniciaCuenta() {
        // The guard stops a second call from starting another worker.
        if (hilo == null) {
            hilo = new ThreadCarga(this);
            // Cleared before start so the new thread does not see an earlier cancel.
            pideCancelar = false;
            hilo.start();
        } //if (hilo == null)
    } //iniciaCuenta

    ///////////////////////////////////////////////////////////////////////////

    public void detieneCuenta() {
        synchronized (objeto) {
            pideCancelar = true;
            objeto.notify();
        }
    } //public void detieneCuenta()

    /**
     * Tells whether a cancel was requested, not whether the worker has stopped.
     */
    public boolean getCancelar() {
        return pideCancelar;
    }

    /**
     * Final only once the worker has finished or the dialog was cancelled.
     */
    public int getStatus() {
        return StatusVal;
    }

    /**
     * Called from the worker thread at the end of run.
     */
    public void setBtnSalir() {
        jBtnCancelar.setText("Salir");
    }

} //JDValidGral
