/*
 * Shows one page of a declaration form at a time in a Swing panel, with a split error pane and
 * navigation buttons below it. The page data lives in a keyed record file (.Dat) next to TOT.dat
 * and REG.dat companion files. AbrirDeclaracion must run first: it checks that the files exist,
 * opens and indexes the data file, seeds blank records when the file is empty and shows the first
 * page. After that, mostrarSeccionPagina rebuilds the components for the current section, page and
 * occurrence from the stored record. Field listeners call IniciaProcesoReglaNegocio, which
 * substitutes field values into each rule expression and either sets visible components directly
 * or buffers changes to other pages in vCDatosRegistros, then writes those records back. Guardar
 * saves the visible page, and the navigation, add and delete handlers save and validate before
 * they move, using public static position counters and instance flags that the other methods
 * check.
 */
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

/**
 * Listens to its own navigation and error buttons; the nested listener classes handle events from
 * the page's fields.
 */
public class JScrollDocument extends JPanel implements ActionListener {

    private static final String versionHarvest = "drversion = @(#) DPCP14173OT1 : 3 : JScrollDocument.java";
    /**
     * Last period value chosen in the N000561 list. mostrarSeccionPagina and the combo listener
     * write it and getPeriodo reads it; being static, one value is shared by every instance.
     */
    private static String periodo = "";
    /**
     * Key listener attached by mostrarSeccionPagina only to the N200661 and N200461 text fields;
     * on each key release it keeps the fields that depend on the typed value in step.
     */
    private class KeyCmp implements KeyListener {

        public void keyReleased(KeyEvent ke) {
            IComponente iComponente = (IComponente) ke.getSource();
            int poss = -1;
            try {
                // A non-empty N200661 enables the N200761 and N200861 fields. BuscaPosicion
                // returns the component number plus one, hence poss - 1 as the index into
                // lblDocumento.
                if (iComponente.getPropiedades().getCampoClave().equals("N200661") && iComponente.getValor().trim().length() > 0) {
                    poss = BuscaPosicion("N200761");
                    iComponente = (IComponente) lblDocumento.getComponent(poss - 1);
                    iComponente.setEnabled(true);
                    poss = BuscaPosicion("N200861");
                    iComponente = (IComponente)lblDocumento.getComponent(poss -1);
                    iComponente.setEnabled(true);
                } else if (iComponente.getPropiedades().getCampoClave().equals("N200661") && iComponente.getValor().trim().length() == 0) {
                    poss = BuscaPosicion("N200761");
                    iComponente = (IComponente) lblDocumento.getComponent(poss - 1);
                    iComponente.setEnabled(false);
                    iComponente.setValor("0");
                    poss = BuscaPosicion("N200861");
                    iComponente =(IComponente) lblDocumento.getComponent(poss -1);
                    iComponente.setEnabled(false);
                    iComponente.setValor("");
                } else if (iComponente.getPropiedades().getCampoClave().equals("N200461") && ((iComponente.getValor().length() >= 12) || (iComponente.getValor().length() == 13))) {
                    String tercero = "";
                    String operacion = "";
                    String Rfc = "";
                    Vector campos = new Vector();
                    poss = BuscaPosicion("N200261");
                    iComponente = (IComponente) lblDocumento.getComponent(poss - 1);
                    tercero = iComponente.getValor();
                    // The positions of the three key fields go to ExistenRegDuplicados as the
                    // campos vector, in the order third party, operation, RFC.
                    campos.addElement(new Integer(poss));

                    poss = BuscaPosicion("N200361");
                    iComponente = (IComponente) lblDocumento.getComponent(poss - 1);
                    operacion = iComponente.getValor();
                    campos.addElement(new Integer(poss));

                    poss = BuscaPosicion("N200461");
                    iComponente = (IComponente) lblDocumento.getComponent(poss - 1);
                    Rfc = iComponente.getValor();
                    campos.addElement(new Integer(poss));

                    // On a duplicate, iComponente still points at the N200461 field, so the RFC is
                    // cleared when the third-party type is 04 or 05; other types keep the typed
                    // value.
                    if (ExistenRegDuplicados(tercero, operacion, Rfc, campos)) {
                        if (tercero.equals("04")) {
                            iComponente.setValor("");
                        }
                        if (tercero.equals("05")) {
                            iComponente.setValor("");
                        }
                    }
                    tercero = null;
                    operacion = null;
                    Rfc = null;
                    campos = null;
                }
                poss = 0;
                iComponente = null;
            } catch (Exception e) {
            }
        }

        public void keyPressed(KeyEvent ke) {
        }

        public void keyTyped(KeyEvent ke) {
        }
    }
    /**
     * Public static switch read by EjecutaRegla: while it is false, each sub-expression whose
     * initial item is A000112 first calls searchRepeated.
     */
    public static boolean VALIDAR = false;
    /**
     * Owning main window. It supplies the tree (getSCArbol), the desktop height used for the split
     * divider, the status bar, the menu bar and the split between tree and document.
     */
    private DEMC propietario;
    private Formulario formulario;
    private CConstantes Constantes;
    /**
     * Evaluator for logical and arithmetic rule text, used after SustituyeCampos has replaced
     * field keys with values.
     */
    private CAnalizaRegla ProcesaRegla = new CAnalizaRegla();
    /**
     * RFCJScroll, Ejercicio and Consecutivo come from tree node descriptions in AbrirDeclaracion
     * and are combined into the three-element key array passed to visualizaSeccionPagina.
     */
    private String RFCJScroll = "";
    private String Ejercicio = "";
    private String Consecutivo = "";
    /**
     * Rule text of the component being checked in ValidaPaginaScrollDocument, kept so that
     * method's exception handler can show it.
     */
    private String ReglaNegocio = "";
    /**
     * Base path of the declaration files; the .Dat, TOT.dat, REG.dat and .err names are formed by
     * appending suffixes to it.
     */
    private String NombArch = "";
    /**
     * Key of the field whose rule is running during page validation; message rules use it as the
     * item when they write error records.
     */
    private String ItemFiscalValPag = "";
    /**
     * True only while AbrirDeclaracion loads the first page. While it is set, mostrarSeccionPagina
     * does not read the selected tree page and AplicaColorTree does nothing.
     */
    private boolean FlagInicio;
    private boolean FlagInicializa = false;
    /**
     * When true, message rules (method 6) are written to the error file or vErrores instead of
     * being shown on the field.
     */
    private boolean FlagErrores = false;
    /**
     * True during whole-declaration validation. Value lookups then use the numero*Validacion
     * record, and the rule methods that change properties, sections or pages are skipped.
     */
    private boolean FlagValGral = false;
    /**
     * True during single-page validation; message rules then write to the page error file through
     * scpErrores.
     */
    private boolean FlagValPagina = false;
    /**
     * Forces ValidaPaginaScrollDocument to return false when set; that method clears it at its
     * start and on normal exit.
     */
    private boolean FlagValPaginaError = false;
    /**
     * Makes a rule-bearing field change reset the declaration status to "0" only once, until
     * setActualizaStatusKey clears the flag.
     */
    private boolean FlagStatus = false;
    /**
     * Set while a check box or combo change runs its rules; exposed through getReglaEnProceso.
     */
    private boolean FlagEnProceso = false;
    /**
     * True when the declaration status is 3 or setStatusEncripcion was called. The page is then
     * shown without field listeners and the edit buttons stay disabled.
     */
    private boolean FlagStatusEncriptada = false;
    private boolean FlagObjEnProceso = false;
    /**
     * Set when a uniqueness rule (method 17) finds a matching record. actionPerformed checks it
     * after saving and validating, clears it and cancels the move.
     */
    private boolean FlagValidaFuncion = false;
    /**
     * Result of the last uniqueness rule; when true, ValidaPaginaScrollDocument reports failure.
     */
    private boolean flagUdf = false;
    /**
     * Displayed section index, shared as a public static; numeroPagina is the page index within
     * that section.
     */
    public static int numeroSeccion = 0;
    public static int numeroPagina = 0;
    /**
     * numeroSeccionValidacion, numeroPaginaValidacion and numeroOcurrenciaValidacion hold the
     * record being checked during general validation. setSeccPagOcValidacion sets them, and they
     * are used instead of the displayed position while FlagValGral is set.
     */
    public static int numeroSeccionValidacion = 0;
    public static int numeroPaginaValidacion = 0;
    public static int numeroSeccionLlave = -1;
    public static int ResultLlave = -1;
    /**
     * Index of the selected tree node, refreshed by getPaginaTree each time a page is shown after
     * the first load. While it is -1, AplicaColorTree skips colouring.
     */
    public static int PaginaTree = -1;
    public static int numeroRegistro = 0;
    /**
     * One-based position of the displayed occurrence, shown in the status label. It is set from
     * countFinal or stepped along with numeroOcurrencia, so it can differ from numeroOcurrencia +
     * 1 when occurrence numbers have gaps.
     */
    public static long consecutivoOcurrencia = 1;
    //
    private int idxInternalScrollDocument = -1;
    /**
     * Exact length a token must have to count as a field key in rule expressions: the form's key
     * length plus one.
     */
    private int LongitudItemFiscal = 0;
    /**
     * Occurrence number of the displayed record, the last 8-character key segment; it is 0 in
     * sections without occurrences.
     */
    private long numeroOcurrencia = 0;
    private long numeroOcurrenciaValidacion = 0;
    private long TotalAnterior = 0;
    /**
     * Record length of the .Dat file for this form, from CParam.getLongRegDatos.
     */
    private int LongitudArchDAT = 0;
    //
    private int idxFormul = -1;
    /**
     * Keyed data file. Keys are section (width 2) + page (width 2) + occurrence (width 8) segments
     * built with FileMovs.ValidaKey, slot 0 of a record is the key and slot i+1 holds component i.
     */
    private FileMovs ArchDatos;
    /**
     * Filled with rule errors and write errors during general validation, and returned by
     * getMsgError.
     */
    private Vector vErrores = new Vector(1, 1);//Vector para guardar los errores
    //
    private String[] aPaginaConColor;
    //
    private String[] KeyOriginal;
    private TreeNode[] TreeDecla;
    //
    private CCtrlItemsExpresiones vCtrlItemsExpresiones;
    /**
     * Write-back buffer of whole records touched by rules. InsertarDatoRegistro fills it,
     * GuardarDatosRegistros writes it, and IniciaProcesoReglaNegocio empties it before and after
     * every rule run.
     */
    protected CDatosRegistros vCDatosRegistros = new CDatosRegistros();
    /**
     * Keys of the displayed page's plain input fields that hold a value. It drives the page
     * colour: the first entry colours "1", and emptying it colours the page as having no data.
     */
    private Vector vStack = new Vector(1, 1);
    /**
     * Section/page strings already seen by VerificaCtrlPag.
     */
    private Vector vCtrlPag = new Vector(1, 1);
    private EvtCmbComponente evtCmbComponente = new EvtCmbComponente();
    private EvtBtoComponente evtBtoComponente = new EvtBtoComponente();
    /**
     * Component set through setComponenteAnterior; message and uniqueness rules show their text on
     * it.
     */
    private IComponente iComponenteAnterior = null;

    /**
     * Only builds the widgets; no form is loaded until AbrirDeclaracion, so actionPerformed
     * returns early while formulario is null.
     */
    public JScrollDocument(DEMC pPropietario) {
        propietario = pPropietario;
        jbInit();
    }
    private BorderLayout LayoutPrincipal = new BorderLayout();
    private BorderLayout LayoutpanAnexos = new BorderLayout();
    private BorderLayout LayoutDocumento = new BorderLayout();
    private GridLayout gridLayout_IniAnt = new GridLayout(1, 4);
    private GridLayout gridLayout_SigFin = new GridLayout(1, 4);
    private JPanel panPrincipalAnexos = new JPanel();
    private JPanel panMovAnexosIniAnt = new JPanel();
    private JPanel panMovAnexosSigFin = new JPanel();
    private JPanel panDocumento = new JPanel();
    private JLabel lblEstatus = new JLabel();
    private JSplitPane SplitDocumento = new JSplitPane();
    private JScrollPane scpDocumento = new JScrollPane();
    private JDEMCErroresD scpErrores = new JDEMCErroresD();
    /**
     * Holds one component per page property, in property order, so getComponent(n) maps to
     * property n and to record slot n+1.
     */
    private JLblDocument lblDocumento = new JLblDocument();
    private JButton butMovAnexoIni = new JButton();
    private JButton butMovAnexoAnt = new JButton();
    private JButton butMovAnexoSig = new JButton();
    private JButton butMovAnexoFin = new JButton();
    private JButton butBusqueda = new JButton();
    private JButton butAgregar = new JButton();
    private JButton butBorrarAnexo = new JButton();
    private JButton butAbreErrores = new JButton();
    /**
     * Class used to find the button icons as resources; classForName fills it on first use, and
     * the cached value is reused afterwards.
     */
    static Class jtbMenuClass;

    /**
     * Puts the document scroll pane above the error pane in a vertical split, with the status
     * label and the navigation buttons along the bottom.
     */
    private void jbInit() {
        setLayout(LayoutPrincipal);
        panPrincipalAnexos.setLayout(LayoutpanAnexos);
        panMovAnexosIniAnt.setLayout(gridLayout_IniAnt);
        panMovAnexosSigFin.setLayout(gridLayout_SigFin);
        SplitDocumento.setOrientation(JSplitPane.VERTICAL_SPLIT);
        SplitDocumento.setDividerSize(9);
        // Selects error file 2; ValidaPaginaScrollDocumentGeneral switches to 1 while the whole
        // declaration is checked.
        Utilerias.setArchivoErroresActual((byte) 2);
        // Reads the owner's desktop height, so propietario must be set before jbInit runs, as the
        // constructor does.
        setSplitDocumento(true);
        SplitDocumento.setOneTouchExpandable(false);
        panDocumento.setLayout(LayoutDocumento);
        //
        add(SplitDocumento, BorderLayout.CENTER);
        SplitDocumento.add(scpDocumento, JSplitPane.TOP);
        SplitDocumento.add(scpErrores, JSplitPane.BOTTOM);
        add(panPrincipalAnexos, BorderLayout.SOUTH);
        //
        //----------------------------------------------------------------------
        butAbreErrores.setToolTipText("Mostrar errores");
        // The ternary loads JTBMenu only when the cached class is null; each icon is then looked
        // up as a resource next to that class.
        butAbreErrores.setIcon(new ImageIcon((jtbMenuClass == null ? (jtbMenuClass = classForName("JTBMenu")) : jtbMenuClass).getResource("arriba.gif")));
        butAbreErrores.addActionListener(this);
        panMovAnexosIniAnt.add(butAbreErrores);
        butMovAnexoIni.setToolTipText("Primer Registro");
        butMovAnexoIni.setIcon(new ImageIcon((jtbMenuClass == null ? (jtbMenuClass = classForName("JTBMenu")) : jtbMenuClass).getResource("gPrimero.gif")));
        butMovAnexoIni.addActionListener(this);
        panMovAnexosIniAnt.add(butMovAnexoIni);
        butMovAnexoAnt.setToolTipText("Registro Anterior");
        butMovAnexoAnt.setIcon(new ImageIcon((jtbMenuClass == null ? (jtbMenuClass = classForName("JTBMenu")) : jtbMenuClass).getResource("gAnterior.gif")));
        butMovAnexoAnt.addActionListener(this);
        panMovAnexosIniAnt.add(butMovAnexoAnt);
        //----------------------------------------------------------------------
        lblEstatus.setFont(new java.awt.Font("Dialog", 1, 10));
        lblEstatus.setHorizontalAlignment(SwingConstants.CENTER);
        panPrincipalAnexos.add(lblEstatus, BorderLayout.CENTER);
        panPrincipalAnexos.add(panMovAnexosSigFin, BorderLayout.EAST);
        //----------------------------------------------------------------------
        butMovAnexoSig.setToolTipText("Registro Siguiente");
        butMovAnexoSig.setIcon(new ImageIcon((jtbMenuClass == null ? (jtbMenuClass = classForName("JTBMenu")) : jtbMenuClass).getResource("gSiguiente.gif")));
        butMovAnexoSig.addActionListener(this);
        panMovAnexosSigFin.add(butMovAnexoSig);
        butMovAnexoFin.setToolTipText("Último Registro");
        butMovAnexoFin.setIcon(new ImageIcon((jtbMenuClass == null ? (jtbMenuClass = classForName("JTBMenu")) : jtbMenuClass).getResource("gUltimo.gif")));
        butMovAnexoFin.addActionListener(this);
        panMovAnexosSigFin.add(butMovAnexoFin);
        butBusqueda.setToolTipText("Búsqueda de datos");
        butBusqueda.setIcon(new ImageIcon((jtbMenuClass == null ? (jtbMenuClass = classForName("JTBMenu")) : jtbMenuClass).getResource("gBusqueda.gif")));
        butBusqueda.addActionListener(this);
        panMovAnexosSigFin.add(butBusqueda, null);
        butAgregar.setToolTipText("Agregar registro");
        butAgregar.setIcon(new ImageIcon((jtbMenuClass == null ? (jtbMenuClass = classForName("JTBMenu")) : jtbMenuClass).getResource("gAgregar.gif")));
        butAgregar.addActionListener(this);
        panMovAnexosSigFin.add(butAgregar, null);
        butBorrarAnexo.setToolTipText("Eliminar registro");
        butBorrarAnexo.setIcon(new ImageIcon((jtbMenuClass == null ? (jtbMenuClass = classForName("JTBMenu")) : jtbMenuClass).getResource("gBorrarAnexo.gif")));
        butBorrarAnexo.addActionListener(this);
        panMovAnexosSigFin.add(butBorrarAnexo);
        panPrincipalAnexos.add(panMovAnexosIniAnt, BorderLayout.WEST);
        //
        scpDocumento.getViewport().add(panDocumento, null);
        //
        panDocumento.add(lblDocumento, BorderLayout.NORTH);
    }

    /**
     * Opens the error pane to a 350-pixel strip when errors exist and pAplica is true. Otherwise
     * the divider goes to the full desktop height, leaving the error pane out of view. Example: a
     * desktop 900 pixels high puts the divider at 550.
     */
    public void setSplitDocumento(boolean pAplica) {
        SplitDocumento.setDividerSize(9);
        if (JDEMCErroresD.FlagExisteErrores && pAplica) {
            SplitDocumento.setDividerLocation(propietario.getJDesktop().getHeight() - 350);
        } else {
            SplitDocumento.setDividerLocation(propietario.getJDesktop().getHeight());
        }
    }

    //-------------------------------------------
    public void CerrarArchivo() {
        // Closes the data file and drops the reference; any later method that reads ArchDatos
        // throws NullPointerException until AbrirDeclaracion runs again.
        ArchDatos.cerrar();
        ArchDatos = null;
    }

    //-------------------------------------------
    public void AbrirDeclaracion(String pNomArch, Formulario formulario, CCtrlItemsExpresiones vCtrlItemsExpresiones) {
        //------------------------------------------------------------------------
        LongitudItemFiscal = formulario.getLongitudClaveFiscal() + 1;
        // Opening sequence: take the form metadata, check the files, open and index the .Dat file,
        // seed it if it is empty, read the tree descriptions, then display. ValidaArchivoTotales
        // must come before FileMovs.getInstancia because it ends the process when the file pair is
        // incomplete.
        this.vCtrlItemsExpresiones = vCtrlItemsExpresiones;
        this.formulario = formulario;
        LongitudArchDAT = CParam.getLongRegDatos(formulario);
        idxFormul = ((CCtrlFormularios) propietario.getSCArbol().getCtrlSeccPagDinamico()).getIdxFormulario(formulario.getClave());
        int TotalPaginas = ((CCtrlFormulario) propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).getTotalPaginas();
        // One colour slot per form page plus one, indexed by tree page number.
        aPaginaConColor = new String[TotalPaginas + 1];
        vStack.clear();
        PaginaTree = -1;
        // Keeps tree colouring and tree page reads off until the first page has been shown.
        FlagInicio = true;
        //
        NombArch = pNomArch;
        ValidaArchivoTotales();
        ArchDatos = FileMovs.getInstancia(pNomArch + ".Dat", CParam.getLongkeyDatos(), LongitudArchDAT, CParam.getEnsure());
        // indexa reports through CParam.sMsgArch; the text "Archivo vacio" in its first slot marks
        // a new empty file that must be seeded.
        ArchDatos.indexa(CParam.sMsgArch);
        // Si el archivo es nuevo y está vacio, entonces genera los registros para el formulario
        if (CParam.sMsgArch[0].trim().equals("Archivo vacio")) {
            FlagInicializa = true; // Inicializa el archivo
        }
        RFCJScroll = propietario.getSCArbol().getDescNodo(2).trim();
        // Characters 0-3 of node 4's description become the Ejercicio and characters 5-7 the
        // Consecutivo; the description needs at least 8 characters or substring throws.
        Ejercicio = propietario.getSCArbol().getDescNodo(4).substring(0, 4);
        Consecutivo = propietario.getSCArbol().getDescNodo(4).substring(5, 8);
        //
        //-------------------------------
        Constantes = new CConstantes(propietario, formulario, this);
        //
        numeroSeccion = 0;
        numeroPagina = 0;
        numeroSeccionValidacion = 0;
        numeroPaginaValidacion = 0;
        numeroOcurrenciaValidacion = 0;
        if (FlagInicializa) {
            // Seeding writes a blank occurrence-0 record for every page, after which the
            // declaration status is set to "0".
            GeneraSeccionesPaginas();
            propietario.getSCArbol().setActualizaStatus("0");
            FlagInicializa = false;
        }
        //Si es un archivo encriptado entonces cambiamos las propiedades
        //para evitar introducir información.
        if (propietario.getSCArbol().getObtieneStatus() == Integer.parseInt("3")) {
            FlagStatusEncriptada = true;
        } else {
            FlagStatusEncriptada = false;
        }
        //
        propietario.getSplit().setDividerLocation(CParam.getMaxSplitArbolDecla());
        ((CCtrlFormulario) propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).CargaPropiedades(this.ArchDatos);
        mostrarSeccionPagina();
        // When the first section has two or more pages, page 0 is saved as it stands and page 1 is
        // displayed instead.
        if (formulario.getSeccion(numeroSeccion).getNumeroPaginas() >= 2) {
            Guardar();
            numeroPagina = 1;
            mostrarSeccionPagina();
        }
        ((CCtrlFormulario) propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).CargaPropiedades(this.ArchDatos);
        String[] DatosTree = {RFCJScroll, formulario.getClave(), Ejercicio + "-" + Consecutivo};
        KeyOriginal = DatosTree;
        TreeDecla = propietario.getSCArbol().getNodoSeleccionado().getPath();
        //
        propietario.getSCArbol().visualizaSeccionPagina(DatosTree, idxFormul);
        // getPaginaVirtual is zero-based and seleccionarPagina receives it plus one; every place
        // that syncs the tree selection uses the same conversion.
        int idxPaginaTree = ((CCtrlFormulario) propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).getPaginaVirtual(numeroSeccion, numeroPagina) + 1;
        propietario.getSCArbol().seleccionarPagina(idxPaginaTree);
        // The error pane is not loaded for encrypted declarations.
        if (!FlagStatusEncriptada) {
            scpErrores.Cargar(propietario, NombArch);
        }
        //
        SwingUtilities.updateComponentTreeUI(this);
        FlagInicio = false;
        //
    }

    public String[] getKeyOriginal() {
        return KeyOriginal;
    }

    public TreeNode[] getTreDecla() {
        return TreeDecla;
    }

    //Verifica que existan el archivo de datos y el de totales.
    private void ValidaArchivoTotales() {
        boolean FlagError = false;
        boolean EliminaArch = false;
        if (!Utilerias.existeArchivo(NombArch + ".Dat") && !Utilerias.existeArchivo(NombArch + "TOT.dat")) {
            FlagError = true;
        } else if (!Utilerias.existeArchivo(NombArch + ".Dat") && Utilerias.existeArchivo(NombArch + "TOT.dat")) {
            FlagError = true;
            EliminaArch = true;
        } else if (Utilerias.existeArchivo(NombArch + ".Dat") && !Utilerias.existeArchivo(NombArch + "TOT.dat")) {
            FlagError = true;
        }
        if (FlagError) {
            if (EliminaArch) {
                FileMovs.EliminaArchivo(NombArch + "REG.dat", propietario, false);
                FileMovs.EliminaArchivo(NombArch + "TOT.dat", propietario, false);
            }
            Utilerias.mensaje(propietario, "Los archivos del formulario no existen, NO ES POSIBLE SU OPERACIÓN", CParam.getNomApp(),
                    32);
            System.exit(0);
        }
    }

    public String getRFCJScroll() {
        return RFCJScroll;
    }

    public String getEjercicioJScroll() {
        return Ejercicio;
    }

    /**
     * Encrypted declarations disable delete, add and search, plus the error button, whatever pTF
     * says. The navigation buttons are not changed here.
     */
    private void ActivarBotones(boolean pTF) {
        if (!FlagStatusEncriptada) {
            butBorrarAnexo.setEnabled(pTF);
            butAgregar.setEnabled(pTF);
            butBusqueda.setEnabled(pTF);
        } else {
            butBorrarAnexo.setEnabled(false);
            butAgregar.setEnabled(false);
            butBusqueda.setEnabled(false);
            butAbreErrores.setEnabled(false);
        }
    }

    /**
     * Writes one blank record per page of every section at occurrence 0, so each page has a record
     * that ObtenRegistro, ValidaOcurrencia and navigation can find. Slot 0 is the key and each
     * property slot gets two spaces.
     */
    private void GeneraSeccionesPaginas() {
        Pagina paginaLoc;
        int TotSecciones = formulario.getNumeroSecciones();
        int TotPaginas = 0;
        int TotComponent = 0;
        String[] Datos;
        String keyDato = "";
        String[] UltDatos = {""};

        for (int sidx = 0; sidx < TotSecciones; sidx++) {
            TotPaginas = formulario.getSeccion(sidx).getNumeroPaginas();
            for (int pidx = 0; pidx < TotPaginas; pidx++) {
                paginaLoc = formulario.getSeccion(sidx).getPagina(pidx);
                // Plus one because slot 0 holds the key.
                TotComponent = paginaLoc.getNumeroPropiedades()+1;
                Datos = new String[TotComponent];
                //
                keyDato = FileMovs.ValidaKey(String.valueOf(sidx).trim(), 2, 1, 0)
                + FileMovs.ValidaKey(String.valueOf(pidx).trim(), 2, 1, 0)
                + FileMovs.ValidaKey(String.valueOf(0).trim(), 8, 1, 0);
                Datos[0] = keyDato;
                //
                for (int cidx = 1; cidx < TotComponent; cidx++) {
                    Datos[cidx] = "  ";
                }
                ArchDatos.grabaInf(Datos, CParam.sMsgArch);
                UltDatos = Datos;
            }
        }
        // The last page's record is written once more after the loops; if the form has no pages,
        // the one-element array {""} is written.
        ArchDatos.grabaInf(UltDatos, CParam.sMsgArch);
    }

    /**
     * Rebuilds lblDocumento for the current section, page and occurrence. It sets the page image,
     * creates one component per property and fills in the stored values, then applies constants,
     * the encrypted lock and listeners, runs initialization rules, and updates the colour, status
     * text and buttons.
     */
    public void mostrarSeccionPagina() {//Muestra la seccion y la pagina actuales.
        Pagina pagina;
        Propiedades propiedades;
        java.net.URL url;
        JComponent componente = null;
        Vector vDatosPag;
        int numeroComponente;
        int numeroComponentes;
        //
        lblDocumento.removeAll();
        //
        //Informacion a guardar al arbol de decisiones (SCArbol), para coloreo de ramas.
        vStack.clear(); //Cada vez que se muestra la pantalla, se borra toda la anterior informacion del vStack
        // Skipped during AbrirDeclaracion, while FlagInicio is set.
        if (FlagInicio == false) {
            getPaginaTree();
        }
        boolean FlagNoAplica = false;
        int catalogo = 0;
        boolean existeCampoInicializacion;
        String NCatalogo = null;
        String NManifest = null;
        //
        pagina = formulario.getSeccion(numeroSeccion).getPagina(numeroPagina);
        url = null;
        try {
            // The image is read from inside the form's jar through a jar:file URL built from the
            // form key and the page image name plus .jpg; a malformed URL leaves the page without
            // an image.
            url = new java.net.URL("jar:file:" + Utilerias.getNombreArchivo(formulario.getClave(), "jar") + "!/" + pagina.getImagen() + ".jpg");
            lblDocumento.setIcon(new ImageIcon(url));
            url = null;
        } catch (java.net.MalformedURLException murle) {
            lblDocumento.setIcon(null);
            System.out.println(murle.getMessage());
        }
        url = null;
        // Empty when no record exists for this position; the stored-value block below is then
        // skipped and the components keep their defaults.
        vDatosPag = ObtenRegistro();
        //----------------------------------------------------------------------
        // Crea lista de componentes (JComponent - JTextField, JCombobox, etc.)
        // Carga informacion recuperada del archivo .DAT
        //----------------------------------------------------------------------
        numeroComponentes = pagina.getNumeroPropiedades();
        propiedades = null;
        existeCampoInicializacion = false;
        for (numeroComponente = 0; numeroComponente < numeroComponentes; numeroComponente++) {
            propiedades = pagina.getPropiedades(numeroComponente);
            componente = CJComponente.nuevo(propietario, formulario.getClave(), propiedades);
            if (CParam.getREAD_ONLY()) {
                componente.setEnabled(false);
            }
            lblDocumento.add(componente);

            if (vDatosPag.size() != 0) {
                // Slot numeroComponente + 1 because slot 0 is the key.
                String valor = ((String) vDatosPag.elementAt(numeroComponente + 1)).trim();
                ((IComponente) componente).setValor(valor);  //Toma el valor del archivo.dat
                ((IComponente) componente).getPropiedades().setCambio(false);
                // A combo (componente 2) on the "Aplica" catalog whose value is 0 colours the page
                // "2" and sets FlagNoAplica, which stops the no-data colouring at the end.
                if ((((IComponente) componente).getPropiedades().getComponente() == 2)
                        && ((IComponente) componente).getPropiedades().getNombreCatalogo().equals("Aplica")
                        && !Utilerias.getValor(valor).equals("")
                        && Integer.parseInt(Utilerias.getValor(valor)) == 0) {
                    AplicaColorTree("2");
                    FlagNoAplica = true;
                }
                // Only plain input fields count toward vStack; combos and fields with campo 1 or 2
                // do not.
                if ((((IComponente) componente).getPropiedades().getComponente() != 2)
                        && ((IComponente) componente).getPropiedades().getCampo() != 2
                        && ((IComponente) componente).getPropiedades().getCampo() != 1) {
                    VerificaStack((IComponente) componente);
                }
                //Reconstruir los catalogos
                if (((IComponente) componente).getPropiedades().getCampoClave().equals("N000661")) {
                    catalogo = Integer.parseInt(((IComponente) componente).getValorPropiedad().toString().substring(0, 1));
                }
                if (((IComponente) componente).getPropiedades().getCampoClave().equals("N000561")) {
                    // Clase para recuperar nuevos catalogos.
                    CargaNuevosCatalogos cargaNuevosCatalogos = new CargaNuevosCatalogos();
                    //Lista que regresa el ArrayList con los catálogos.
                    ArrayList listaPeriodos = cargaNuevosCatalogos.CargaNuevosCatalogos(catalogo);
                    ((CJCajaLista) componente).cargarCatalogo(listaPeriodos);
                    //Obtenemos el periodo guardado.
                    String valorAux = ((String) vDatosPag.elementAt(numeroComponente + 1)).trim();
                    // The stored period goes into the static periodo and is set again on the
                    // combo, because cargarCatalogo has just replaced its list.
                    periodo = valorAux;
                    //En este punto le asignamos el nuevo periodo.
                    ((IComponente) componente).setValor(valorAux);
                }
            }
            // Campo 2 fields hold constants: taken from Constantes normally, or read back from
            // stored data with BuscaValor when encrypted. They are then flagged as unchanged so
            // they do not count as edits.
            if (((IComponente) componente).getPropiedades().getCampo() == 2) {
                if (!FlagStatusEncriptada) {
                    ((IComponente) componente).setValor(Constantes.BuscaConstante(componente).trim());
                } else {
                    ((IComponente) componente).setValor(BuscaValor(((IComponente) componente).getPropiedades().getCampoClave()).trim());
                }
                ((IComponente) componente).getPropiedades().setCambio(false);  // Lo pongo como no cambiado porque sera el valor inicial asignado
            }
            //
            //se bloquean componentes del status
            if (FlagStatusEncriptada) {
                if (((IComponente) componente).getPropiedades().getCampo() == 2) {
                    ((IComponente) componente).setEnabled(true);
                } else {
                    ((IComponente) componente).setEditable(false);
                    ((IComponente) componente).setEnabled(true);
                }
            }
            //
            if (!FlagStatusEncriptada) {
                // Combos (2) get the shared selection listener, and their editor caret moves to
                // the start of the text.
                if (((IComponente) componente).getPropiedades().getComponente() == 2) {
                    ((JCajaLista) componente).addItemListener(evtCmbComponente); // Agregamos un evento a las ComboBox
                    ((JCajaTexto) ((JCajaLista) componente).getEditor().getEditorComponent()).setCaretPosition(0);

                } else if (((IComponente) componente).getPropiedades().getComponente() == 5) {      // Si el componente es CheckBox
                    ((JCajaVerificacion) componente).addItemListener(new EvtChkComponente()); // Agregamos un evento al CheckBox

                } else if (((IComponente) componente).getPropiedades().getComponente() == 1) { //Después de cargar el valor se pone el cursor del lado izquierdo
                    // Text types 0, 1, 3 and 4 get the caret at position 0 after the value is
                    // loaded.
                    if (((IComponente) componente).getPropiedades().getTipo() == 3
                            || ((IComponente) componente).getPropiedades().getTipo() == 1
                            || ((IComponente) componente).getPropiedades().getTipo() == 4
                            || ((IComponente) componente).getPropiedades().getTipo() == 0) {
                        ((JCajaTexto) componente).setCaretPosition(0);
                    }
                    // Only these two fields get KeyCmp, with a new instance per display.
                    if (((IComponente) componente).getPropiedades().getCampoClave().equals("N200661")
                            || ((IComponente) componente).getPropiedades().getCampoClave().equals("N200461")) {
                        ((JCajaTexto) componente).addKeyListener(new KeyCmp());
                    }

                } else if (((IComponente) componente).getPropiedades().getComponente() == 6) {
                    ((JBoton) componente).addActionListener(evtBtoComponente);

                }
                // Campo 3 marks an initialization field; its rules run after every component
                // exists.
                if (propiedades.getCampo() == 3) {
                    existeCampoInicializacion = true;
                }
                // A000120 and A000122 are overwritten with CUtilerias.obtieneFecha(2) and (3) each
                // time the page is shown, unless it is encrypted.
                if (((IComponente) componente).getPropiedades().getCampoClave().equals("A000120")) {
                    ((IComponente) componente).setValor(CUtilerias.obtieneFecha(2));
                }

                if (((IComponente) componente).getPropiedades().getCampoClave().equals("A000122")) {
                    ((IComponente) componente).setValor(CUtilerias.obtieneFecha(3));
                }
            }
        }

        //---------------------------------------------------------
        // Ejecuta las reglas de los campos de inicializacion.
        if (existeCampoInicializacion && !FlagStatusEncriptada) {
            // Runs after the build loop so rules can reach every component. When vStack is empty
            // (no captured data) every initialization field runs; otherwise only those marked
            // getEjecutarMasUnaVez run.
            for (numeroComponente = 0; numeroComponente < numeroComponentes; numeroComponente++) {
                propiedades = pagina.getPropiedades(numeroComponente);
                if (propiedades.getCampo() == 3
                        && (vStack.size() == 0 || propiedades.getEjecutarMasUnaVez())) {
                    IniciaProcesoReglaNegocio(propiedades.getCampoClave());
                }
            }
        }
        //----------------------------------------------------------------------------
        if (vStack.size() == 0 && !FlagNoAplica) { // Si la pagina no tiene datos capturados
            AplicaColorTree(CParam.STATUS_COLOR_SIN_DATOS);
        }
        //----------------------------------------------------------------------------
        mostrarEstatus();
        // Add, delete and search are active only in sections with occurrences.
        if (SeccionConOcurrencia()) {
            ActivarBotones(true);
        } else {
            ActivarBotones(false);
        }

        lblDocumento.updateUI(); // Actualiza el componente actual

    }

    /**
     * For occurrence sections it shows page n of the active pages, record consecutivoOcurrencia of
     * the countFinal total for the section key, and the page description; other sections get only
     * page n of m. Example: virtual page index 2 with 10 active pages shows "Página: 3 de 10".
     */
    private void mostrarEstatus() {
        Seccion seccion;
        // The result of this lookup is not kept.
        formulario.getSeccion(numeroSeccion).getPagina(numeroPagina);
        seccion = formulario.getSeccion(numeroSeccion);
        if (seccion.getOcurrencia()) {
            String DescripNodo = formulario.getSeccion(numeroSeccion).getPagina(numeroPagina).getDescripcion();
            String NumSeccion = FileMovs.ValidaKey(String.valueOf(numeroSeccion).trim(), 2, 1, 0);
            String NumPagina = FileMovs.ValidaKey(String.valueOf(numeroPagina).trim(), 2, 1, 0);
            String SubKey = NumSeccion + NumPagina;
            long numeroMaxOcurrencia = ArchDatos.countFinal(SubKey, "", 1, CParam.sMsgArch);
            int TotPaginas = ((CCtrlFormulario) propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).getSeccPagActivas().size();
            int Pagina1 = ((CCtrlFormulario) propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).getPaginaVirtual(numeroSeccion, numeroPagina) + 1;

            lblEstatus.setText("Página: " + Pagina1 + "   de   " + TotPaginas + " " + "Registro  " + consecutivoOcurrencia + "  de   " + numeroMaxOcurrencia + "  -  " + DescripNodo);
        } else {
            int TotPaginas = ((CCtrlFormulario) propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).getSeccPagActivas().size();
            int Pagina1 = ((CCtrlFormulario) propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).getPaginaVirtual(numeroSeccion, numeroPagina) + 1;
            lblEstatus.setText("Página: " + Pagina1 + "   de   " + TotPaginas);
        }
    }

    /**
     * Looks up the record for the displayed position. buscaLlave gives a positive record number
     * when the key exists, and lee then fills vDatos with the key in slot 0 followed by one value
     * per component.
     */
    private Vector ObtenRegistro() {
        String NumSeccion = FileMovs.ValidaKey(String.valueOf(numeroSeccion).trim(), 2, 1, 0);
        String NumPagina = FileMovs.ValidaKey(String.valueOf(numeroPagina).trim(), 2, 1, 0);
        String NumOcurrencia = FileMovs.ValidaKey(String.valueOf(numeroOcurrencia).trim(), 8, 1, 0);
        String keyRegistro = NumSeccion + NumPagina + NumOcurrencia;
        Vector vDatos = new Vector(1, 1);
        int NumReg = ArchDatos.buscaLlave(keyRegistro, CParam.sMsgArch);
        if (NumReg > 0) {
            ArchDatos.lee(NumReg, vDatos, CParam.sMsgArch);
        }
        return vDatos;
    }

    /**
     * Overload for any section; sections with occurrences keep several records per page, told
     * apart by the last key segment.
     */
    public boolean SeccionConOcurrencia(int pNumeroSeccion) {
        return formulario.getSeccion(pNumeroSeccion).getOcurrencia();
    }

    public boolean SeccionConOcurrencia() {
        return formulario.getSeccion(numeroSeccion).getOcurrencia();
    }

    /**
     * Deletes one occurrence on every page of a section after reversing its amounts. Stored values
     * of marca 1 and 4 fields go to actualizaTotales as the old value with 0 as the new one, and
     * marca 3 values go to actulizarRegistros on the REG file. Returns false as soon as borraInf
     * reports a non-zero result, leaving earlier pages already deleted.
     */
    private boolean EliminarOcurrencia(int pNumeroSeccion, long pNumeroOcurrencia) {
        Pagina paginaLoc;
        int TotalPaginas = formulario.getSeccion(pNumeroSeccion).getNumeroPaginas();

        //Elimina todas las ocurrencias con el Número de Sección y Número de Ocurrencia Dados
        for (long oEliminar = 0; oEliminar < TotalPaginas; oEliminar++) {
            String NumSeccion = FileMovs.ValidaKey(String.valueOf(pNumeroSeccion).trim(), 2, 1, 0);
            String NumPagina = FileMovs.ValidaKey(String.valueOf(oEliminar).trim(), 2, 1, 0);
            String NumOcurrencia = FileMovs.ValidaKey(String.valueOf(pNumeroOcurrencia).trim(), 8, 1, 0);
            String keyRegistro = NumSeccion + NumPagina + NumOcurrencia;
            // The page segment is parsed back to an int to pick the page, so that key segment must
            // stay numeric.
            paginaLoc = formulario.getSeccion(pNumeroSeccion).getPagina(Integer.parseInt(NumPagina));
            for (int cidx = 0; cidx < paginaLoc.getNumeroPropiedades(); cidx++) {
                if (paginaLoc.getPropiedades(cidx).getMarca() == 1 || paginaLoc.getPropiedades(cidx).getMarca() == 4 || paginaLoc.getPropiedades(cidx).getMarca() == 3) {

                    String ItemFiscal = paginaLoc.getPropiedades(cidx).getCampoClave();
                    String NombArchTot = NombArch + "TOT.dat";
                    String NombArchReg = NombArch + "REG.dat";
                    ElementoFiscal elementoFiscal = formulario.getElementosFiscales().getElementoFiscal(ItemFiscal);
                    // Plus one to skip the key slot.
                    int indiceItem = elementoFiscal.getNumeroComponente() + 1;
                    int NumReg = ArchDatos.buscaLlave(keyRegistro, CParam.sMsgArch);
                    long valorAnt = 0;
                    long valorNvo = 0;
                    // Amounts are taken from the stored record, not from the screen, so the totals
                    // match what was saved.
                    if (NumReg > 0) {
                        Vector vDatosEliminar = new Vector(1, 1);
                        ArchDatos.lee(NumReg, vDatosEliminar, CParam.sMsgArch);
                        String valor = Utilerias.getValor(vDatosEliminar.elementAt(indiceItem).toString().trim());
                        if (!valor.equals("")) {
                            if (paginaLoc.getPropiedades(cidx).getMarca() == 3) {
                                CImportarUtil.actulizarRegistros(NombArchReg, 0, pNumeroSeccion, valor, 1);
                            } else {
                                valorAnt = Long.parseLong(valor);
                                CImportarUtil.actualizaTotales(NombArchTot, pNumeroSeccion, ItemFiscal, valorAnt, valorNvo);
                            }
                        }
                    }
                }
            }
            if (ArchDatos.borraInf(keyRegistro, CParam.sMsgArch) != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Clears a section. Occurrences above 0 are deleted, occurrence 0 of each page is rewritten
     * blank so the section keeps its base records, and its totals are then removed with
     * eliminaTotSeccion. It returns true on every path.
     */
    private boolean EliminarSeccion(int pNumeroSeccion) {
        Pagina paginaLoc;
        int TotalPaginas = formulario.getSeccion(pNumeroSeccion).getNumeroPaginas();
        String[] Datos;
        String keyDato = "";

        String NombArchTot = NombArch + "TOT.dat";
        String NumSeccion = FileMovs.ValidaKey(String.valueOf(pNumeroSeccion).trim(), 2, 1, 0);
        for (long oEliminar = 0; oEliminar < TotalPaginas; oEliminar++) {
            String NumPagina = FileMovs.ValidaKey(String.valueOf(oEliminar).trim(), 2, 1, 0);
            for (int oidx = 0; oidx < UltimaOcurrencia(pNumeroSeccion) + 1; oidx++) {
                String NumOcurrencia = FileMovs.ValidaKey(String.valueOf(oidx).trim(), 8, 1, 0);
                String keyRegistro = NumSeccion + NumPagina + NumOcurrencia;
                // Occurrence 0 is overwritten with a blank record instead of being deleted.
                if (oidx > 0) {
                    ArchDatos.borraInf(keyRegistro, CParam.sMsgArch);
                } else {
                    paginaLoc = formulario.getSeccion(pNumeroSeccion).getPagina(Integer.parseInt(NumPagina));

                    int TotComponent = paginaLoc.getNumeroPropiedades() + 1;
                    Datos = new String[TotComponent];
                    //
                    keyDato = keyRegistro;
                    Datos[0] = keyDato;
                    for (int cidx = 1; cidx < TotComponent; cidx++) {
                        Datos[cidx] = "  ";
                    }
                    ArchDatos.grabaInf(Datos, CParam.sMsgArch);
                }
            }
        }
        CImportarUtil.eliminaTotSeccion(NombArchTot, pNumeroSeccion);
        return true;
    }

    /**
     * Blanks the page's record at the displayed occurrence. For marca 1 and 4 fields the stored
     * amount is first passed to actualizaTotales with 0 as the new value, and only then is the
     * blank record written. Returns true on every path.
     */
    private boolean EliminarPagina(int pNumeroSeccion, int pNumeroPagina) {
        Pagina paginaLoc;
        String[] Datos;
        String keyDato = "";

        String NombArchTot = NombArch + "TOT.dat";
        String NumSeccion = FileMovs.ValidaKey(String.valueOf(pNumeroSeccion).trim(), 2, 1, 0);
        String NumPagina = FileMovs.ValidaKey(String.valueOf(pNumeroPagina).trim(), 2, 1, 0);
        String NumOcurrencia = FileMovs.ValidaKey(String.valueOf(numeroOcurrencia).trim(), 8, 1, 0);
        String keyRegistro = NumSeccion + NumPagina + NumOcurrencia;
        paginaLoc = formulario.getSeccion(pNumeroSeccion).getPagina(pNumeroPagina);
        Datos = new String[paginaLoc.getNumeroPropiedades() + 1];
        //
        keyDato = keyRegistro;
        Datos[0] = keyDato;
        for (int cidx = 1; cidx < paginaLoc.getNumeroPropiedades(); cidx++) {
            Datos[cidx] = "  ";
            if ((paginaLoc.getPropiedades(cidx).getMarca() == 1) || (paginaLoc.getPropiedades(cidx).getMarca() == 4)) {
                String ItemFiscal = paginaLoc.getPropiedades(cidx).getCampoClave();
                ElementoFiscal elementoFiscal = formulario.getElementosFiscales().getElementoFiscal(ItemFiscal);
                int indiceItem = elementoFiscal.getNumeroComponente() + 1;
                int NumReg = ArchDatos.buscaLlave(keyRegistro, CParam.sMsgArch);
                long valorAnt = 0;
                long valorNvo = 0;
                if (NumReg > 0) {
                    Vector vDatosEliminar = new Vector(1, 1);
                    ArchDatos.lee(NumReg, vDatosEliminar, CParam.sMsgArch);
                    String valor = Utilerias.getValor(vDatosEliminar.elementAt(indiceItem).toString().trim());
                    if (!valor.equals("")) {
                        valorAnt = Long.parseLong(valor);
                        CImportarUtil.actualizaTotales(NombArchTot, pNumeroSeccion, ItemFiscal, valorAnt, valorNvo);
                    }
                }
            }
        }
        // The loop stops before the last slot, so it is filled here before writing.
        Datos[paginaLoc.getNumeroPropiedades()] = "  ";
        ArchDatos.grabaInf(Datos, CParam.sMsgArch);
        return true;
    }

    /**
     * True when a record exists at the given position; actionPerformed uses it to stop when the
     * displayed record no longer exists.
     */
    private boolean ValidaOcurrencia(int pNumeroSeccion, int pNumeroPagina, long pNumeroOcurrencia) {
        String NumSeccion = FileMovs.ValidaKey(String.valueOf(pNumeroSeccion).trim(), 2, 1, 0);
        String NumPagina = FileMovs.ValidaKey(String.valueOf(pNumeroPagina).trim(), 2, 1, 0);
        String NumOcurrencia = FileMovs.ValidaKey(String.valueOf(pNumeroOcurrencia).trim(), 8, 1, 0);
        String keyRegistro = NumSeccion + NumPagina + NumOcurrencia;
        int NumReg = ArchDatos.buscaLlave(keyRegistro, CParam.sMsgArch);
        if (NumReg > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Walks upward from pNumeroOcurrencia to the first occurrence that has a record, stopping
     * below UltimaOcurrencia. Example: start 3 with limit 6, where 3 and 4 are missing and 5
     * exists, gives 5. If nothing is found it returns the limit, and a start at or above the limit
     * is returned unchanged.
     */
    private long BuscaOcurrenciaSiguiente(int pNumeroSeccion, int pNumeroPagina, long pNumeroOcurrencia) {
        long NumeroOcurrencia = pNumeroOcurrencia;
        long ultimaOcurrencia = UltimaOcurrencia();
        for (long ofind = pNumeroOcurrencia; ofind < ultimaOcurrencia; ofind++) {

            String NumSeccion = FileMovs.ValidaKey(String.valueOf(pNumeroSeccion).trim(), 2, 1, 0);
            String NumPagina = FileMovs.ValidaKey(String.valueOf(pNumeroPagina).trim(), 2, 1, 0);
            String NumOcurrencia = FileMovs.ValidaKey(String.valueOf(NumeroOcurrencia).trim(), 8, 1, 0);
            String keyRegistro = NumSeccion + NumPagina + NumOcurrencia;
            int NumReg = ArchDatos.buscaLlave(keyRegistro, CParam.sMsgArch);
            if (NumReg > 0) {
                break;
            }
            NumeroOcurrencia++;
        }
        return NumeroOcurrencia;
    }

    /**
     * Walks downward from pNumeroOcurrencia while it is above 0, returning the first occurrence
     * that has a record. Example: start 4, where 4 and 3 are missing and 2 exists, gives 2; if
     * nothing is found it returns 0.
     */
    private long BuscaOcurrenciaAnterior(int pNumeroSeccion, int pNumeroPagina, long pNumeroOcurrencia) {
        long NumeroOcurrencia = pNumeroOcurrencia;
        for (long ofind = pNumeroOcurrencia; ofind > 0; ofind--) {
            String NumSeccion = FileMovs.ValidaKey(String.valueOf(pNumeroSeccion).trim(), 2, 1, 0);
            String NumPagina = FileMovs.ValidaKey(String.valueOf(pNumeroPagina).trim(), 2, 1, 0);
            String NumOcurrencia = FileMovs.ValidaKey(String.valueOf(NumeroOcurrencia).trim(), 8, 1, 0);
            String keyRegistro = NumSeccion + NumPagina + NumOcurrencia;
            int NumReg = ArchDatos.buscaLlave(keyRegistro, CParam.sMsgArch);
            if (NumReg > 0) {
                break;
            }
            NumeroOcurrencia--;
        }
        return NumeroOcurrencia;
    }

    /**
     * Scans the active section/page list from its end and returns the first section lower than
     * pNumeroSeccion, or -1. Example: list sections [0, 0, 2, 3] with section 3 gives 2.
     */
    private int BuscaSeccionAnterior(int pNumeroSeccion) {
        Vector vDesplazamiento = ((CCtrlFormulario) propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).getSeccPagActivas();
        for (int ofind = vDesplazamiento.size() - 1; ofind >= 0; ofind--) {
            if (((CCtrlSeccPag) vDesplazamiento.elementAt(ofind)).getSeccion() < pNumeroSeccion) {
                return ((CCtrlSeccPag) vDesplazamiento.elementAt(ofind)).getSeccion();
            }
        }
        return -1;
    }

    /**
     * Returns the first section in the active list above pNumeroSeccion, or -1. Example: list
     * sections [0, 0, 2, 3] with section 0 gives 2.
     */
    private int BuscaSeccionSiguiente(int pNumeroSeccion) {
        Vector vDesplazamiento = ((CCtrlFormulario) propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).getSeccPagActivas();
        for (int ofind = 0; ofind < vDesplazamiento.size(); ofind++) {
            if (((CCtrlSeccPag) vDesplazamiento.elementAt(ofind)).getSeccion() > pNumeroSeccion) {
                return ((CCtrlSeccPag) vDesplazamiento.elementAt(ofind)).getSeccion();
            }
        }
        return -1;
    }

    /**
     * First active page of the section after pNumeroPagina, in list order, or -1 when there is
     * none; -1 makes the Next handler move to the next section.
     */
    private int BuscaPaginaSiguiente(int pNumeroSeccion, int pNumeroPagina) {
        Vector vDesplazamiento = ((CCtrlFormulario) propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).getSeccPagActivas();
        for (int ofind = 0; ofind < vDesplazamiento.size(); ofind++) {
            if (((CCtrlSeccPag) vDesplazamiento.elementAt(ofind)).getSeccion() == pNumeroSeccion
                    && ((CCtrlSeccPag) vDesplazamiento.elementAt(ofind)).getPaginaInternaForm() > pNumeroPagina) {
                return ((CCtrlSeccPag) vDesplazamiento.elementAt(ofind)).getPaginaInternaForm();
            }
        }
        return -1;
    }

    /**
     * Scans active entries from the end down to index 1 for the same section with a lower page;
     * returns 0 when none is found.
     */
    private int BuscaPaginaAnterior(int pNumeroSeccion, int pNumeroPagina) {
        Vector vDesplazamiento = ((CCtrlFormulario) propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).getSeccPagActivas();
        for (int ofind = vDesplazamiento.size() - 1; ofind > 0; ofind--) {
            if (((CCtrlSeccPag) vDesplazamiento.elementAt(ofind)).getSeccion() == pNumeroSeccion
                    && ((CCtrlSeccPag) vDesplazamiento.elementAt(ofind)).getPaginaInternaForm() < pNumeroPagina) {
                return ((CCtrlSeccPag) vDesplazamiento.elementAt(ofind)).getPaginaInternaForm();
            }
        }
        return 0;
    }

    /**
     * Last active page of the displayed section, scanning back to index 1; returns 0 when none is
     * found.
     */
    private int UltimaPaginaSeccion() {
        Vector vDesplazamiento = ((CCtrlFormulario) propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).getSeccPagActivas();
        for (int ofind = vDesplazamiento.size() - 1; ofind > 0; ofind--) {
            if (((CCtrlSeccPag) vDesplazamiento.elementAt(ofind)).getSeccion() == numeroSeccion) {
                return ((CCtrlSeccPag) vDesplazamiento.elementAt(ofind)).getPaginaInternaForm();
            }
        }
        return 0;
    }

    /**
     * Result of ArchDatos.max over keys starting with the displayed section's segment, with item 1
     * and width 8; the navigation and add handlers use it as the highest occurrence number in use.
     */
    private long UltimaOcurrencia() {
        int iNoItem = 1;
        String sSubKey = FileMovs.ValidaKey(String.valueOf(numeroSeccion).trim(), 2, 1, 0);
        return ArchDatos.max(sSubKey, iNoItem, 8, CParam.sMsgArch);
    }

    /**
     * Same lookup for a given section.
     */
    public long UltimaOcurrencia(int pNumeroSeccion) {
        int iNoItem = 1;
        String sSubKey = FileMovs.ValidaKey(String.valueOf(pNumeroSeccion).trim(), 2, 1, 0);
        return ArchDatos.max(sSubKey, iNoItem, 8, CParam.sMsgArch);
    }

    /**
     * Writes blank records for every page of the displayed section at numeroOcurrencia; the add
     * handler calls it, and so does delete when EliminarOcurrencia fails. Slot 1 gets the ¤
     * separator followed by 0, meaning an empty value with flags 0, and later slots get two
     * spaces.
     */
    private void GeneraOcurrencia() {
        Pagina paginaLoc;
        int TotPaginas = 0;
        int TotComponent = 0;
        String[] Datos;
        String keyDato = "";
        String[] UltDatos = {""};

        TotPaginas = formulario.getSeccion(numeroSeccion).getNumeroPaginas();
        for (int pidx = 0; pidx < TotPaginas; pidx++) {
            paginaLoc = formulario.getSeccion(numeroSeccion).getPagina(pidx);

            TotComponent = paginaLoc.getNumeroPropiedades() + 1;
            Datos = new String[TotComponent];
            //
            keyDato = FileMovs.ValidaKey(String.valueOf(numeroSeccion).trim(), 2, 1, 0)
                    + FileMovs.ValidaKey(String.valueOf(pidx).trim(), 2, 1, 0)
                    + FileMovs.ValidaKey(String.valueOf(numeroOcurrencia).trim(), 8, 1, 0);
            Datos[0] = keyDato;
            Datos[1] = "\u00A40";                 //Status.
            for (int cidx = 2; cidx < TotComponent; cidx++) {
                Datos[cidx] = "  ";
            }
            ArchDatos.grabaInf(Datos, CParam.sMsgArch);
            UltDatos = Datos;
        }
        // As in GeneraSeccionesPaginas, the last page's record is written a second time.
        ArchDatos.grabaInf(UltDatos, CParam.sMsgArch);
    }

    /**
     * Runs one field's rules as a unit: empty the record buffer, evaluate the rules, write each
     * buffered record that was changed, and empty the buffer again so no cached record carries
     * over into the next run.
     */
    public void IniciaProcesoReglaNegocio(String pItemFiscal) {
        vCDatosRegistros.dispose();
        ProcesaReglaNegocio(pItemFiscal);
        GuardarDatosRegistros();
        vCDatosRegistros.dispose();
    }
    //----------------------------------------------------------------------------
    public CDatosRegistros getDatosRegistros(){
        return vCDatosRegistros;
    }

    /**
     * Evaluates each expression stored for pItemFiscal in order. Type 11 is a condition with then
     * and else actions, type 10 an action without a condition, type 12 a message that runs only
     * when its type digit (third character) is 0 or 1, type 2 is skipped, and any other type is
     * reported on the status bar. Later expressions see earlier changes, because fields on the
     * displayed page are updated directly.
     */
    public void ProcesaReglaNegocio(String pItemFiscal) {
        String Expresion = "";
        Vector expresiones = vCtrlItemsExpresiones.getExpresiones(pItemFiscal);
        int idx = 0;
        try {
            for (idx = 0; idx < expresiones.size(); idx++) {
                //
                if (((CExpresion) expresiones.elementAt(idx)).getTipoExp() == 11) {
                    // Field keys in the condition are replaced by current values before
                    // evaluation.
                    Expresion = SustituyeCampos(((CExpresion) expresiones.elementAt(idx)).getExpLog());
                    if (ProcesaRegla.EvaluaRegla(Expresion)) {
                        EjecutaRegla(((CExpresion) expresiones.elementAt(idx)).getExpThen());
                    } else if (!((CExpresion) expresiones.elementAt(idx)).getExpElse().trim().equals("")) {
                        EjecutaRegla(((CExpresion) expresiones.elementAt(idx)).getExpElse());
                    }
                } else if (((CExpresion) expresiones.elementAt(idx)).getTipoExp() == 10) {
                    Expresion = SustituyeCampos(((CExpresion) expresiones.elementAt(idx)).getExpLog());
                    EjecutaRegla(((CExpresion) expresiones.elementAt(idx)).getExpLog());
                } else if (((CExpresion) expresiones.elementAt(idx)).getTipoExp() == 12) {
                    int TipoMsg = Integer.parseInt(((CExpresion) expresiones.elementAt(idx)).getExpLog().substring(2, 3));
                    if (TipoMsg == 0 || TipoMsg == 1) {
                        EjecutaRegla(((CExpresion) expresiones.elementAt(idx)).getExpLog());
                    }
                } else if (((CExpresion) expresiones.elementAt(idx)).getTipoExp() != 2) {
                    propietario.getBarraEdo().setEstado("Error: En la naturaleza de la Regla: " + pItemFiscal + " Regla: " + ((CExpresion) expresiones.elementAt(idx)).getExpLog());
                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }
            }
        } catch (Exception ex) {
            // On any failure the trace is printed and the status bar shows the failing expression;
            // during general validation the error is also added to vErrores. The item's remaining
            // expressions are not evaluated.
            ex.printStackTrace();
            propietario.getBarraEdo().setEstado("Error: En la naturaleza de la Regla. Item: " + pItemFiscal + " Regla: " + ((CExpresion) expresiones.elementAt(idx)).getExpLog());
            if (FlagValGral) {
                vErrores.addElement("Error: En la naturaleza de la Regla: " + ((CExpresion) expresiones.elementAt(idx)).getExpLog());
            }
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Records pSeccPag and returns false the first time it is seen, and returns true afterwards.
     */
    private boolean VerificaCtrlPag(String pSeccPag) {
        int indice = vCtrlPag.indexOf(pSeccPag);
        if (indice == -1) {
            vCtrlPag.addElement(pSeccPag);
            return false;
        }
        return true;
    }
    //Forma de colocar un color al Tree.
    private void VerificaStack(IComponente pIComponente) {
        //
        //Funcion que de la mano con CSCArbol, pinta la pagina.
        //
        int indice = -1;
        String ItemFiscal = pIComponente.getPropiedades().getCampoClave();
        if (pIComponente.getValor().length() > 0) {
            if (pIComponente.getPropiedades().getComponente() != 2
                    && pIComponente.getPropiedades().getCampo() != 2
                    && pIComponente.getPropiedades().getCampo() != 1) {
                indice = vStack.indexOf(ItemFiscal);    //Buscar dentro del Stack (vStack) si ya existe la clave propiedad
                if (indice == -1) { // Si no existe, entonces lo agrega al vStack
                    vStack.addElement(ItemFiscal);
                }
                if (vStack.size() == 1) {    // Primera clave con datos en la pagina
                    AplicaColorTree("1");
                }
                return;
            }
        }
        // Combos and constant fields fall through to here even with a value, but they are only
        // removed when their value is empty.
        if (pIComponente.getValor().length() == 0 && vStack.size() != 0) {  //Si el valor no tiene nada y ademas existe registro en el Stack, entonces:
            indice = vStack.lastIndexOf(ItemFiscal);
            if (indice >= 0) {  //Se borra la clave propiedad en el vStack.
                vStack.remove(indice);
            }

            if (vStack.size() == 0) {  //Si el stack se quedo sin mas claves propiedad, la pagina queda sin datos.
                AplicaColorTree(CParam.STATUS_COLOR_SIN_DATOS);
            }
        }
    }

    /**
     * Stores the status for the selected tree page and asks the tree to repaint. Nothing happens
     * while FlagInicio is set or when no tree page is selected (PaginaTree below 0).
     */
    private void AplicaColorTree(String Status) {
        if (FlagInicio == false) {
            if (PaginaTree >= 0) {  //Numero de pagina 0 a n.
                aPaginaConColor[PaginaTree] = Status; // Color de la Página
                //
                propietario.getSCArbol().setRepaintTree(); // Pintar o actualizar el SCArbol
            }
        }
    }

    /**
     * Reads the selected tree node index into PaginaTree.
     */
    private void getPaginaTree() {
        PaginaTree = propietario.getSCArbol().getIndiceNodoSeleccionado();
    }

    /**
     * Splits an action into sub-expressions and applies each by TipoMetodo: 0 assigns a computed
     * value, 1 clears a field, 2/3 enable or disable, 4/5 set editable or not, 6 shows or records
     * a message, 7 runs another item's rules, 8 reads a total, 9-11 compute numbers, 12/14 enable
     * a section or page, 13/15 clear them, 16 takes a length, 17 checks a multi-field key. Targets
     * on the displayed page change on their component; others are buffered through
     * GuardarValorPropiedad.
     */
    private void EjecutaRegla(String pExpresion) {
        Pagina pagina;
        IComponente componentePag = null;
        ElementoFiscal elementoFiscal = null;
        String ItemFiscal = "";
        String InstruccionAEjecutar = "";
        boolean Mensaje = true;
        boolean Continua = true;

        CSubExpresiones subexpresiones = new CSubExpresiones();
        subexpresiones.addItemSubExpresion(pExpresion);
        for (int i = 0; i < subexpresiones.size(); i++) {
            ItemFiscal = ((CSubExpresion) subexpresiones.elementAt(i)).getExpInicial();
            // Targets named A000112 trigger searchRepeated first, unless VALIDAR is set.
            if (ItemFiscal.equals("A000112") && !VALIDAR)
                searchRepeated();
            //

            String Valor = "";
            int TipoMetodo = ((CSubExpresion) subexpresiones.elementAt(i)).getTipoMetodo();
            // During general validation methods 2, 3, 4, 5, 12-15 and 17 are skipped; outside it
            // every method runs.
            if (!FlagValGral
                    || (TipoMetodo != 2
                    && TipoMetodo != 3
                    && TipoMetodo != 4
                    && TipoMetodo != 5
                    && TipoMetodo != 12
                    && TipoMetodo != 13
                    && TipoMetodo != 14
                    && TipoMetodo != 15
                    && TipoMetodo != 17)
                    ) {
                boolean MismaSeccPag = false;
                //Estos metodos no dependen de un elemento fiscal de la pagina.
                if (TipoMetodo != 6
                        && TipoMetodo != 12
                        && TipoMetodo != 13
                        && TipoMetodo != 14
                        && TipoMetodo != 15
                        && TipoMetodo != 17)
                {
                    ItemFiscal = ((CSubExpresion) subexpresiones.elementAt(i)).getExpInicial();
                    InstruccionAEjecutar = ((CSubExpresion) subexpresiones.elementAt(i)).getExpFinal();
                    elementoFiscal = formulario.getElementosFiscales().getElementoFiscal(ItemFiscal);
                    // Combo targets are left alone by methods 1, 8, 9 and 10.
                    if (elementoFiscal.getPropiedades().getComponente() == 2
                            && (TipoMetodo == 1
                            || TipoMetodo == 8
                            || TipoMetodo == 9
                            || TipoMetodo == 10)) {
                        continue;
                    }
                    // The target counts as on the displayed page only when its section and page
                    // both match. During general validation the current ones are -1, so this never
                    // holds there.
                    if (elementoFiscal.getNumeroSeccion() == numeroSeccion && elementoFiscal.getNumeroPagina() == numeroPagina) {
                        MismaSeccPag = true;
                        componentePag = (IComponente) lblDocumento.getComponent(elementoFiscal.getNumeroComponente());
                    }
                }
                //Funcion EQ
                if (TipoMetodo == 0) {
                    InstruccionAEjecutar = SustituyeCampos(InstruccionAEjecutar);
                    // Numeric fields (tipo 2) are evaluated arithmetically with decimals removed;
                    // other types join their text parts with Concatena.
                    if (elementoFiscal.getPropiedades().getTipo() == 2) {
                        Valor = CAnalizaRegla.EliminaDecimales(ProcesaRegla.EvaluaAritmetico(InstruccionAEjecutar).trim());
                    } else {
                        Valor = Concatena(InstruccionAEjecutar).trim();
                    }
                    // Totals fields (marca 1 or 4) must move their amount in TOT.dat from the old
                    // value to the new one.
                    if (elementoFiscal.getPropiedades().getMarca() == 1 || elementoFiscal.getPropiedades().getMarca() == 4
                            ) {       // Si es campo de totales se modifica el archivo de totales
                        if (!MismaSeccPag) {
                            // Off-page: outside validation both marcas update the element's page
                            // at the displayed occurrence; during validation only marca 4 does, at
                            // the validation position.
                            if (!FlagValGral && (elementoFiscal.getPropiedades().getMarca() == 1 || elementoFiscal.getPropiedades().getMarca() == 4)) {
                                // An empty value or the º marker counts as 0.
                                long ValorNvo = (!Valor.trim().equals("") && !Valor.equals("\u00ba")) ? Long.parseLong(Valor.trim()) : 0;
                                setActualizaReg(elementoFiscal.getPropiedades().getCampoClave(), elementoFiscal.getNumeroSeccion(), elementoFiscal.getNumeroPagina(), numeroOcurrencia, ValorNvo);
                            } else if (FlagValGral && elementoFiscal.getPropiedades().getMarca() == 4) {
                                long ValorNvo = (!Valor.trim().equals("") && !Valor.equals("\u00ba")) ? Long.parseLong(Valor.trim()) : 0;
                                setActualizaReg(elementoFiscal.getPropiedades().getCampoClave(), numeroSeccionValidacion, numeroPaginaValidacion, numeroOcurrenciaValidacion, ValorNvo);
                            }
                        } else {

                            componentePag = (IComponente) lblDocumento.getComponent(elementoFiscal.getNumeroComponente());
                            Valor = Valor.trim();
                            // ~ is how SustituyeCampos writes a minus sign, so it is turned back
                            // before parsing; e.g. "~150" becomes -150.
                            if (Valor.startsWith("~")) {
                                Valor = "-" + Valor.substring(1, Valor.length());
                            }

                            long ValorNvo = (!Valor.trim().equals("") && !Valor.equals("\u00ba")) ? Long.parseLong(Valor.trim()) : 0;
                            long ValorAnt = componentePag.getValor().trim().equals("") ? 0 : Long.parseLong(componentePag.getValor().trim());

                            // Only a real change touches the totals. Example: old 100 and new 150
                            // pass both values to actualizaTotales. If that call returns false, a
                            // message is shown and the process exits.
                            if (ValorAnt != ValorNvo) {
                                String NombArchTot = NombArch + "TOT.dat";
                                if (CImportarUtil.actualizaTotales(NombArchTot, elementoFiscal.getNumeroSeccion(), ItemFiscal, ValorAnt, ValorNvo)) {
                                    // The new value is also buffered for the element's record; the
                                    // common tail below sets it on the component.
                                    GuardarValorPropiedad(elementoFiscal, String.valueOf(ValorNvo), (byte) 0, false);
                                } else {
                                    Utilerias.mensaje(propietario, "Los archivos del formulario no existen, NO ES POSIBLE SU OPERACIÓN", CParam.getNomApp(),
                                            32);
                                    System.exit(0);
                                }
                            }
                        }
                    }
                } else if (TipoMetodo == 1) {
                    // Valor is still empty at this point, so method 1 clears the target; totals
                    // fields also get their amount in TOT.dat reset to 0.
                    if (MismaSeccPag) {
                        if (Valor.equals("+")) {
                            Valor = "0";
                        }
                        componentePag.setValor(Valor);
                        if (componentePag.getPropiedades().getMarca() == 1
                                || componentePag.getPropiedades().getMarca() == 4) {       //Es campo de totales y se va a inicializar
                            setActualizaReg(ItemFiscal, numeroSeccion, numeroPagina, numeroOcurrencia, 0);
                            GuardarValorPropiedad(elementoFiscal, Valor, (byte) 0, false);
                        }
                    } else {
                        if (!FlagValGral && (elementoFiscal.getPropiedades().getMarca() == 1 || elementoFiscal.getPropiedades().getMarca() == 4)) {//Inicializa fuera de la seccion los totales.
                            setActualizaReg(elementoFiscal.getPropiedades().getCampoClave(), elementoFiscal.getNumeroSeccion(), elementoFiscal.getNumeroPagina(), numeroOcurrencia, 0);
                        }
                        GuardarValorPropiedad(elementoFiscal, Valor, (byte) 0, false);
                    }
                    continue;
                } else if (TipoMetodo == 2) {       //Habilita
                    if (MismaSeccPag) {
                        componentePag.setEnabled(true);
                    } else {
                        // (byte) 2 is the enabled bit of the flags built by getPropiedad; for
                        // off-page targets the change is stored in the record.
                        GuardarValorPropiedad(elementoFiscal, "", (byte) 2, true);
                    }
                    continue;
                } else if (TipoMetodo == 3) {       //Deshabilita
                    if (MismaSeccPag) {
                        componentePag.setEnabled(false);
                    } else {
                        GuardarValorPropiedad(elementoFiscal, "", (byte) 2, false);
                    }
                    continue;
                } else if (TipoMetodo == 12) {
                    // The initial part's first character is dropped, and the rest is read as the
                    // section number.
                    int Seccion = Integer.parseInt(((CSubExpresion) subexpresiones.elementAt(i)).getExpInicial().substring(1));
                    // Page -1 means every page of the section at occurrence 0.
                    GuardarPropiedadSeccionPagina(Seccion, -1, (byte) 2, true);
                    ((CCtrlFormulario) propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).CargaPropiedades(this.ArchDatos);
                    String[] DatosTree = {RFCJScroll, formulario.getClave(), Ejercicio + "-" + Consecutivo};
                    propietario.getSCArbol().visualizaSeccionPagina(DatosTree, idxFormul);
                    int idxPaginaTree = ((CCtrlFormulario) propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).getPaginaVirtual(numeroSeccion, numeroPagina) + 1;
                    propietario.getSCArbol().seleccionarPagina(idxPaginaTree);
                    mostrarEstatus();
                    continue;
                } else if (TipoMetodo == 13) {      //Elimina seccion
                    // Acts only when the selected tree node's parent has more than two children.
                    if (propietario.getSCArbol().getNodoSeleccionado().getParent().getChildCount() > 2) {
                        // Respuesta is fixed at true and Continua takes its value, so the section
                        // is cleared whenever the child-count test passes.
                        boolean Respuesta = true;
                        if (FlagInicio == false && Mensaje) {
                            Continua = Respuesta;
                        }
                        if (Respuesta && Continua) {
                            int Seccion = Integer.parseInt(((CSubExpresion) subexpresiones.elementAt(i)).getExpInicial().substring(1));
                            EliminarSeccion(Seccion);
                            ((CCtrlFormulario) propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).CargaPropiedades(this.ArchDatos);
                            String[] DatosTree = {RFCJScroll, formulario.getClave(), Ejercicio + "-" + Consecutivo};
                            propietario.getSCArbol().visualizaSeccionPagina(DatosTree, idxFormul);
                        } else {
                            //Restaura el valor anterior del campo que referencia a otras pantallas.
                            IComponente iComponente = getComponenteAnterior();
                            if (iComponente instanceof CJCajaLista) {
                                iComponente.setValor(((CJCajaLista) iComponente).getClaveAnterior());
                            }
                            iComponente = null;
                            //
                        }
                        int idxPaginaTree = ((CCtrlFormulario) propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).getPaginaVirtual(numeroSeccion, numeroPagina) + 1;
                        propietario.getSCArbol().seleccionarPagina(idxPaginaTree);
                        mostrarEstatus();
                    }
                    continue;
                } else if (TipoMetodo == 14) {      //Habilita pagina
                    // After its first character the initial part is a form-wide page number, which
                    // the control object turns into a section and an internal page.
                    int PaginaForm = Integer.parseInt(((CSubExpresion) subexpresiones.elementAt(i)).getExpInicial().substring(1));
                    int Seccion = ((CCtrlFormulario) propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).getSeccion(PaginaForm, 1);
                    int PaginaInterna = ((CCtrlFormulario) propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).getPaginaInterna(PaginaForm, 1);
                    GuardarPropiedadSeccionPagina(Seccion, PaginaInterna, (byte) 2, true);
                    ((CCtrlFormulario) propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).CargaSeccion(this.ArchDatos, Seccion, numeroOcurrencia);
                    String[] DatosTree = {RFCJScroll, formulario.getClave(), Ejercicio + "-" + Consecutivo};
                    propietario.getSCArbol().visualizaSeccionPagina(DatosTree, idxFormul);
                    int idxPaginaTree = ((CCtrlFormulario) propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).getPaginaVirtual(numeroSeccion, numeroPagina) + 1;
                    propietario.getSCArbol().seleccionarPagina(idxPaginaTree);
                    mostrarEstatus();
                    continue;
                } else if (TipoMetodo == 15) {      //Elimina pagina
                    if (propietario.getSCArbol().getNodoSeleccionado().getParent().getChildCount() > 2) {
                        int PaginaForm = Integer.parseInt(((CSubExpresion) subexpresiones.elementAt(i)).getExpInicial().substring(1));
                        int Seccion = ((CCtrlFormulario) propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).getSeccion(PaginaForm, 1);
                        int PaginaInterna = ((CCtrlFormulario) propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).getPaginaInterna(PaginaForm, 1);
                        EliminarPagina(Seccion, PaginaInterna);
                        ((CCtrlFormulario) propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).CargaSeccion(this.ArchDatos, Seccion, numeroOcurrencia);
                        String[] DatosTree = {RFCJScroll, formulario.getClave(), Ejercicio + "-" + Consecutivo};
                        propietario.getSCArbol().visualizaSeccionPagina(DatosTree, idxFormul);
                        int idxPaginaTree = ((CCtrlFormulario) propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).getPaginaVirtual(numeroSeccion, numeroPagina) + 1;
                        propietario.getSCArbol().seleccionarPagina(idxPaginaTree);
                        mostrarEstatus();
                    }
                    continue;
                } else if (TipoMetodo == 4) {       //Editable
                    if (MismaSeccPag) {
                        componentePag.setEditable(true);
                    } else {
                        GuardarValorPropiedad(elementoFiscal, "", (byte) 4, true);
                    }
                    continue;
                } else if (TipoMetodo == 5) {       //No editable
                    if (MismaSeccPag) {
                        componentePag.setEditable(false);
                    } else {
                        GuardarValorPropiedad(elementoFiscal, "", (byte) 4, false);
                    }
                    continue;
                } else if (TipoMetodo == 6) { //Mensaje
                    IComponente iComponente = getComponenteAnterior();
                    // The first character of the final part is the message type. The text starts
                    // at index 2, with underscores turned into spaces by SustituyeMsg.
                    int TipoMsg = Integer.parseInt(((CSubExpresion) subexpresiones.elementAt(i)).getExpFinal().substring(0, 1));
                    InstruccionAEjecutar = SustituyeMsg(((CSubExpresion) subexpresiones.elementAt(i)).getExpFinal().substring(2).trim());
                    // Type 0 is shown on the last component with style 0 and type 1 with style 64.
                    // While errors are being collected, page validation writes them to the error
                    // file instead.
                    if (TipoMsg == 0) {
                        if (!FlagErrores) {
                            ((CIComponente) iComponente).setResultadoValidarCampo((byte) -50);
                            ((CIComponente) iComponente).MuestraMensaje(InstruccionAEjecutar, (byte) 0);
                        } else if (FlagValPagina) {
                            boolean Ocurrencia = SeccionConOcurrencia();
                            String keyError = FileMovs.ValidaKey(String.valueOf(numeroSeccion).trim(), 2, 1, 0)
                                    + FileMovs.ValidaKey(String.valueOf(numeroPagina).trim(), 2, 1, 0)
                                    + FileMovs.ValidaKey(String.valueOf(numeroOcurrencia).trim(), 8, 1, 0);
                            scpErrores.GrabaError(formulario.getClave(), ItemFiscalValPag, numeroSeccion, numeroPagina, numeroOcurrencia, InstruccionAEjecutar, keyError, Ocurrencia);
                        }
                    } else if (TipoMsg == 1) {       //error fiscal
                        if (!FlagErrores) {
                            ((CIComponente) iComponente).setResultadoValidarCampo((byte) -50);
                            ((CIComponente) iComponente).MuestraMensaje(InstruccionAEjecutar, (byte) 64);
                        } else if (FlagValPagina) {
                            boolean Ocurrencia = SeccionConOcurrencia();
                            String keyError = FileMovs.ValidaKey(String.valueOf(numeroSeccion).trim(), 2, 1, 0)
                                    + FileMovs.ValidaKey(String.valueOf(numeroPagina).trim(), 2, 1, 0)
                                    + FileMovs.ValidaKey(String.valueOf(numeroOcurrencia).trim(), 8, 1, 0);
                            scpErrores.GrabaError(formulario.getClave(), ItemFiscalValPag, numeroSeccion, numeroPagina, numeroOcurrencia, InstruccionAEjecutar, keyError, Ocurrencia);
                        } else {
                            // During general validation a type 1 message is only added to
                            // vErrores.
                            vErrores.addElement(InstruccionAEjecutar);
                        }
                    }
                    continue;
                } else if (TipoMetodo == 7) {
                    // Method 7 runs another item's rules, but not during general validation. The
                    // buffer is not emptied in between, so both rule sets are written together
                    // when the outer run ends.
                    if (!FlagValGral) {
                        ProcesaReglaNegocio(ItemFiscal);
                    }
                    continue;
                } else if (TipoMetodo == 8) {       //Saca la suma del archivo de totales
                    String NombArchTot = NombArch + "TOT.dat";
                    // totalCampo reads, from TOT.dat, the value named by the final part.
                    Valor = CImportarUtil.totalCampo(NombArchTot, InstruccionAEjecutar);
                }
                else if (TipoMetodo == 9 || TipoMetodo == 10) {
                    // A division-by-zero result ("ErrDiv0") becomes 0.0 before formatting.
                    Valor = ProcesaRegla.EvaluaAritmetico(SustituyeCampos(InstruccionAEjecutar)).trim();
                    if (Valor.equals("ErrDiv0")) {
                        Valor = "0.0";
                    }
                    if (TipoMetodo == 9) {
                        // Method 9 passes mode 0; method 10 first formats to at most
                        // LongitudMaxima decimals and then passes mode 1 with that length.
                        Valor = CAnalizaRegla.ObtieneValorEnteroFraccion(Valor, 0, 0, false);
                    } else {
                        int lnElementos = elementoFiscal.getPropiedades().getLongitudMaxima();
                        String LsMascara = "";
                        for (int j = 0; j <= lnElementos - 1; j++) {
                            LsMascara = LsMascara + "#";
                        }
                        // Example: LongitudMaxima 2 gives the pattern "##################.##", so
                        // 3.14159 formats as "3.14".
                        DecimalFormat Formato = new DecimalFormat("##################." + LsMascara);
                        Valor = Formato.format(Double.parseDouble(Valor));
                        Valor = CAnalizaRegla.ObtieneValorEnteroFraccion(Valor, 1, elementoFiscal.getPropiedades().getLongitudMaxima(), false);
                    }
                } else if (TipoMetodo == 11) {
                    Valor = ProcesaRegla.EvaluaAritmetico(SustituyeCampos(InstruccionAEjecutar)).trim();
                    if (Valor.equals("ErrDiv0")) {
                        Valor = "0.0";
                    }
                    Valor = CAnalizaRegla.ObtieneValorEnteroFraccion(Valor, 2, 0, true);
                } else if (TipoMetodo == 17) {
                    Vector campos = new Vector();
                    flagUdf = false;
                    // Only UDF type 1, taken from the first character of the final part, is
                    // handled; its text from index 2 is an underscore-separated list of field keys
                    // that form the key.
                    int TipoUdf = Integer.parseInt(((CSubExpresion) subexpresiones.elementAt(i)).getExpFinal().substring(0, 1));
                    //
                    IComponente iComponente = getComponenteAnterior();
                    if (TipoUdf == 1) {
                        String llaveNombre = ((CSubExpresion) subexpresiones.elementAt(i)).getExpFinal().substring(2).trim();
                        // Skipped when any of the key fields is empty.
                        if (LlaveNulo(llaveNombre) != true) {
                            String llaveMultiple = LlaveMultiple(llaveNombre);
                            posicionMultiple(llaveNombre, campos);
                            String lNumSeccion = FileMovs.ValidaKey(String.valueOf(numeroSeccion).trim(), 2, 1, 0);
                            String lNumPagina = FileMovs.ValidaKey(String.valueOf(numeroPagina).trim(), 2, 1, 0);
                            String lNumOcurrencia = FileMovs.ValidaKey(String.valueOf(numeroOcurrencia).trim(), 8, 1, 0);
                            String keyRegistro = lNumSeccion + lNumPagina + lNumOcurrencia;
                            FlagValidaFuncion = CFuncionUsuario.existeRegistro(campos, llaveMultiple, ArchDatos, formulario, numeroSeccion, numeroPagina, keyRegistro);
                            flagUdf = FlagValidaFuncion;
                            // On a match, the key fields on the displayed page are blanked and the
                            // page saved; FlagValidaFuncion then makes actionPerformed cancel the
                            // move.
                            if (FlagValidaFuncion) {
                                ((CIComponente) iComponente).MuestraMensaje("Este registro ya se encuentra en la base", (byte) 64);
                                BlancoLlaveMultiple(llaveNombre);
                                Guardar();
                            }

                        }
                    }
                    continue;
                } else if (TipoMetodo == 16) {
                    Valor = SustituyeCampos(InstruccionAEjecutar).trim();
                    // Method 16 replaces the value with the character count of the substituted
                    // text.
                    Valor = String.valueOf(Valor.length());
                }
                // Common tail for methods 0, 8-11 and 16: restore minus signs, map the º marker to
                // empty and "+" to "0", then set the visible component or buffer the value.
                if (Valor.equals("")) {
                    Valor = "";
                } else if (Valor.substring(0, 1).equals("~")) {
                    Valor = "-" + Valor.substring(1, Valor.length());
                }
                if (Valor.equals("\u00ba")) {
                    Valor = "";
                }
                if (MismaSeccPag) {
                    if (Valor.equals("+")) {
                        Valor = "0";
                    }
                    componentePag.setValor(Valor);
                } else {
                    if (Valor.equals("+")) {
                        Valor = "0";
                    }
                    GuardarValorPropiedad(elementoFiscal, Valor, (byte) 0, false);
                }
            }
        }
    }

    /**
     * Counts records in section "01" whose operation type, name and country equal the current
     * A000110, N200661 and N200761 values. The page is saved first so the current record is among
     * the rows, which is why two matches are needed to report a duplicate. The name is then
     * cleared only when it is on the displayed page.
     */
    public boolean searchRepeated() {
        ElementoFiscal elementoFiscal = null;
        IComponente componentePag = null;
        ElementoFiscal elementoNombre = null;
        IComponente componenteNombre = null;
        boolean MismaSeccPag = false;
        elementoFiscal = formulario.getElementosFiscales().getElementoFiscal("N200761");
        elementoNombre = formulario.getElementosFiscales().getElementoFiscal("N200661");
        // The name component is only resolved when N200761 is on the displayed page; otherwise
        // componenteNombre stays null.
        if (elementoFiscal.getNumeroSeccion() == numeroSeccion && elementoFiscal.getNumeroPagina() == numeroPagina) {
            MismaSeccPag = true;
            componentePag = (IComponente) lblDocumento.getComponent(elementoFiscal.getNumeroComponente());
            componenteNombre = (IComponente) lblDocumento.getComponent(elementoNombre.getNumeroComponente());
        }
        Guardar();
        String section = "01";
        String typeOpera = BuscaValor("A000110");
        String name = BuscaValor("N200661");
        String country = BuscaValor("N200761");
        String _typeOpera = null;
        String _name = null;
        String _country = null;
        String[] row;
        Object[] info;
        Vector rows = ArchDatos.searchRow(section);
        int countrows = 0;
        String data[] = null;
        int position = 0;
        for (int index = 0; index < rows.size(); index++) {
            info = (Object[]) rows.get(index);
            // The delimiter set is the backslash and '|' characters. Fields 8, 13 and 14 hold the
            // compared values, each cut at the ¤ that separates a value from its flags.
            row = split((String) info[0], "\\|");
            _typeOpera = split(row[8], "¤")[0];
            _name = split(row[13], "¤")[0];
            _country = split(row[14], "¤")[0];
            if (name.equals(_name) && country.equals(_country) && typeOpera.equals(_typeOpera)) {
                countrows++;
            }
        }
        // Two or more matches count as a duplicate: the current record plus at least one other.
        if (countrows >= 2) {
            Utilerias.mensaje(propietario, "Registro Duplicado ", CParam.getNomApp(), 64);
            if (componenteNombre != null) componenteNombre.setValor("");
            return true;
        }

        return false;
    }

    /**
     * Each character of delim is a separator, and consecutive separators give no empty token, so
     * positions count only non-empty fields. Example: split("a||b", "|") gives {"a", "b"}. Returns
     * null for a string with no tokens.
     */
    private String[] split(String str, String delim) {
        StringTokenizer st = new StringTokenizer(str, delim);
        if (st.countTokens() == 0) {
            return null;
        }
        String[] retval = new String[st.countTokens()];
        int i = 0;
        while (st.hasMoreTokens()) {
            retval[i++] = st.nextToken(delim);
        }
        return retval;
    }

    /**
     * Moves a totals field's amount to pValorNvo. It reads the old value from the record at the
     * given position, counting empty as 0, and passes both values to actualizaTotales. Example:
     * stored 200 with new value 0 passes 200 and 0. Nothing happens when that record does not
     * exist.
     */
    private void setActualizaReg(String pItemFiscal, int pNumSeccion, int pNumPagina, long pNumOcurrencia, long pValorNvo) {
        String keyDato = FileMovs.ValidaKey(String.valueOf(pNumSeccion).trim(), 2, 1, 0)
                + FileMovs.ValidaKey(String.valueOf(pNumPagina).trim(), 2, 1, 0)
                + FileMovs.ValidaKey(String.valueOf(pNumOcurrencia).trim(), 8, 1, 0);
        String NombArchTot = NombArch + "TOT.dat";

        ElementoFiscal elementoFiscal = formulario.getElementosFiscales().getElementoFiscal(pItemFiscal);
        int indiceItem = elementoFiscal.getNumeroComponente() + 1;
        int NumReg = ArchDatos.buscaLlave(keyDato, CParam.sMsgArch);
        long valorAnt = 0;
        long valorNvo = pValorNvo;
        if (NumReg > 0) {
            Vector vReg = new Vector(1, 1);
            ArchDatos.lee(NumReg, vReg, CParam.sMsgArch);
            String valor = Utilerias.getValor(vReg.elementAt(indiceItem).toString().trim());
            valorAnt = (valor.trim().equals("")) ? 0 : Long.parseLong(valor.trim());
            CImportarUtil.actualizaTotales(NombArchTot, pNumSeccion, pItemFiscal, valorAnt, valorNvo);
        }
    }

    /**
     * Caches the whole record for pLlave in vCDatosRegistros unless it is already there. A
     * negative index means not found and -(indiceReg + 1) turns it into the insert position; e.g.
     * -3 gives 2.
     */
    private void InsertarDatoRegistro(String pLlave, String pItemSolicitado) {
        ElementoFiscal elementoFiscal = formulario.getElementosFiscales().getElementoFiscal(pItemSolicitado);
        int indice = elementoFiscal.getNumeroComponente() + 1;
        String valor = "";
        String KeyReg = pLlave;
        int indiceReg = vCDatosRegistros.getIndiceDatoRegistro(KeyReg);

        if (indiceReg < 0) {
            Vector vRegistro = new Vector(1, 1);
            int RegLlave = ArchDatos.buscaLlave(KeyReg, CParam.sMsgArch);
            //
            ArchDatos.lee(RegLlave, vRegistro, CParam.sMsgArch);
            //
            String[] Registro = new String[vRegistro.size()];
            vRegistro.copyInto(Registro);
            vCDatosRegistros.addDatoRegistro(new CDatoRegistro(Registro), -(indiceReg + 1));
        }
    }

    /**
     * Rewrites an expression with each field key replaced by that field's current value, so
     * ProcesaRegla can evaluate plain numbers and text.
     */
    private String SustituyeCampos(String pExpresion) {
        int idxArmado = 0;
        String StrTokenExpresion = "";
        String ItemEncontrado = "";
        String NuevaExpresion = "";
        String seccion = "";
        String pagina = "";
        String ocurrencia = "";
        boolean CampoValido = false;
        int indice = 0;
        String valor = "";
        ElementoFiscal elementoFiscal;
        // Delimiters are returned as tokens so the expression keeps its operators; the spaces in
        // the list are separators too.
        StringTokenizer TokenExpresion = new StringTokenizer(pExpresion, "$ \u00a1 ! \u00ac ^ \u00bf [ ] > < { } = # | & + - * ( / ) ~ \u00ba", true);
        while (TokenExpresion.hasMoreTokens()) {
            StrTokenExpresion = TokenExpresion.nextToken();
            //Detectar Item Fiscal
            CampoValido = ("$ \u00a1 ! \u00ac ^ \u00bf [ ] > < { } = # | & + - * ( / ) ~ \u00ba".indexOf(StrTokenExpresion) == -1)
                    && (StrTokenExpresion.length() == LongitudItemFiscal)
                    && ("C A N".indexOf(StrTokenExpresion.substring(0, 1).toUpperCase()) >= 0)
                    && (ValidarNumero(StrTokenExpresion.substring(1, StrTokenExpresion.length()))) ? true : false;
            // A token is a field key when it is not a delimiter, has exactly LongitudItemFiscal
            // characters, starts with C, A or N in either case, and the rest parses as a number.
            // Example: with LongitudItemFiscal 7, "N200661" qualifies and "N2006" does not.
            if (CampoValido) {
                ItemEncontrado = StrTokenExpresion;
                elementoFiscal = formulario.getElementosFiscales().getElementoFiscal(ItemEncontrado);
                //
                if (FlagValGral) {
                    seccion = FileMovs.ValidaKey(String.valueOf(elementoFiscal.getNumeroSeccion()).trim(), 2, 1, 0);
                    pagina = FileMovs.ValidaKey(String.valueOf(elementoFiscal.getNumeroPagina()).trim(), 2, 1, 0);
                    if (SeccionConOcurrencia(elementoFiscal.getNumeroSeccion())) {
                        ocurrencia = FileMovs.ValidaKey(String.valueOf(numeroOcurrenciaValidacion).trim(), 8, 1, 0);
                    } else {
                        ocurrencia = FileMovs.ValidaKey(String.valueOf(0).trim(), 8, 1, 0);
                    }
                    indice = elementoFiscal.getNumeroComponente() + 1;
                    valor = "";
                    String Llave = seccion + pagina + ocurrencia;
                    InsertarDatoRegistro(Llave, ItemEncontrado);
                    valor = vCDatosRegistros.getValorCampo(Llave, indice).trim();
                } else if (elementoFiscal.getNumeroSeccion() == numeroSeccion && elementoFiscal.getNumeroPagina() == numeroPagina) {
                    IComponente componentePag = (IComponente) lblDocumento.getComponent(elementoFiscal.getNumeroComponente());
                    valor = Utilerias.getValor(componentePag.getValor()).trim();
                } else {
                    seccion = FileMovs.ValidaKey(String.valueOf(elementoFiscal.getNumeroSeccion()).trim(), 2, 1, 0);
                    pagina = FileMovs.ValidaKey(String.valueOf(elementoFiscal.getNumeroPagina()).trim(), 2, 1, 0);
                    if (SeccionConOcurrencia(elementoFiscal.getNumeroSeccion())) {
                        ocurrencia = FileMovs.ValidaKey(String.valueOf(numeroOcurrencia).trim(), 8, 1, 0);
                    } else {
                        ocurrencia = FileMovs.ValidaKey(String.valueOf(0).trim(), 8, 1, 0);
                    }
                    indice = elementoFiscal.getNumeroComponente() + 1;
                    valor = "";
                    String Llave = seccion + pagina + ocurrencia;
                    InsertarDatoRegistro(Llave, ItemEncontrado);
                    valor = vCDatosRegistros.getValorCampo(Llave, indice).trim();
                }
                // Empty values become the º marker so the expression keeps an operand; Concatena
                // and the tail of EjecutaRegla turn it back into empty.
                if (valor.equals("")) {
                    valor = "\u00ba";
                }
                // A leading minus would be read as an operator, so negatives are written with ~
                // and a negative zero becomes plain 0. Example: "-25" becomes "~25" and "-0.00"
                // becomes "0".
                if (valor.substring(0, 1).equals("-")) {
                    if (ValidarNumero(valor.substring(1))
                            && Double.parseDouble(valor.substring(1)) == 0) {
                        valor = "0";
                    } else {
                        valor = "~" + valor.substring(1, valor.length());
                    }
                }
                NuevaExpresion += valor;
            } else {
                NuevaExpresion += StrTokenExpresion;
            }
        }
        return NuevaExpresion;
    }

    /**
     * Returns a field's current value: from its component when it is on the displayed page,
     * otherwise from the stored record. If reading the element's component number throws, the º
     * marker is returned.
     */
    public String BuscaValor(String pItemABuscar) {
        String valor = "";
        int IndiceItem = 0;
        ElementoFiscal elementoFiscal = formulario.getElementosFiscales().getElementoFiscal(pItemABuscar);

        try {
            // Plus two is the item index given to obtenItems; elsewhere, reads from a lee vector
            // use plus one.
            IndiceItem = elementoFiscal.getNumeroComponente() + 2;
        } catch (Exception ex) {
            return "\u00ba";
        }
        if (elementoFiscal.getNumeroSeccion() == numeroSeccion && elementoFiscal.getNumeroPagina() == numeroPagina) {    //Busqueda en componente.
            IComponente componentePag = (IComponente) lblDocumento.getComponent(elementoFiscal.getNumeroComponente());
            valor = componentePag.getValor();
        } else {    //Busqueda en registro de .dat
            Vector vItem = new Vector(1, 1);
            String sSubKey = "";

            String NumSeccion = FileMovs.ValidaKey(String.valueOf(elementoFiscal.getNumeroSeccion()).trim(), 2, 1, 0);
            String NumPagina = FileMovs.ValidaKey(String.valueOf(elementoFiscal.getNumeroPagina()).trim(), 2, 1, 0);
            String NumOcurrencia = "";
            // During general validation, with a non-negative validation occurrence, the section
            // and page also come from the validation position instead of the element's own.
            if (numeroOcurrenciaValidacion >= 0 && FlagValGral) {
                NumSeccion = FileMovs.ValidaKey(String.valueOf(numeroSeccionValidacion).trim(), 2, 1, 0);
                NumPagina = FileMovs.ValidaKey(String.valueOf(numeroPaginaValidacion).trim(), 2, 1, 0);
                NumOcurrencia = FileMovs.ValidaKey(String.valueOf(numeroOcurrenciaValidacion).trim(), 8, 1, 0);
            } else {
                NumOcurrencia = FileMovs.ValidaKey(String.valueOf(numeroOcurrencia).trim(), 8, 1, 0);
            }
            sSubKey = NumSeccion + NumPagina + NumOcurrencia;
            ArchDatos.obtenItems(sSubKey, IndiceItem, vItem, CParam.sMsgArch);
            // When no stored record is found the value stays empty.
            if (vItem.size() != 0) {
                valor = Utilerias.getValor(String.valueOf(vItem.elementAt(0)).trim());
            }
        }
        return valor;
    }

    /**
     * Clears a field only when it is on the displayed page; stored values elsewhere are left
     * untouched.
     */
    public void BlancoValor(String pItemABuscar) {
        String valor = "";
        int IndiceItem = 0;
        ElementoFiscal elementoFiscal = formulario.getElementosFiscales().getElementoFiscal(pItemABuscar);

        try {
            IndiceItem = elementoFiscal.getNumeroComponente() + 2;
        } catch (Exception ex) {
            return;
        }
        if (elementoFiscal.getNumeroSeccion() == numeroSeccion && elementoFiscal.getNumeroPagina() == numeroPagina) {
            IComponente componentePag = (IComponente) lblDocumento.getComponent(elementoFiscal.getNumeroComponente());
            componentePag.setValor("");
        }
    }

    /**
     * Returns the component number plus one, so callers index getComponent with poss - 1; returns
     * -1 when resolving the element throws.
     */
    public int BuscaPosicion(String pItemABuscar) {
        String valor = "";
        int IndiceItem = 0;
        ElementoFiscal elementoFiscal = formulario.getElementosFiscales().getElementoFiscal(pItemABuscar);
        try {
            IndiceItem = elementoFiscal.getNumeroComponente() + 1;
            return IndiceItem;
        } catch (Exception ex) {
            return -1;
        }
    }

    /**
     * Turns underscores into spaces. Example: "Campo_requerido" becomes "Campo requerido".
     */
    public String SustituyeMsg(String pExpresion) {
        String NewMsg = "";
        StringTokenizer TokenMensaje = new StringTokenizer(pExpresion, "_", false);
        while (TokenMensaje.hasMoreTokens()) {
            NewMsg += TokenMensaje.nextToken() + " ";
        }
        return pExpresion = NewMsg.trim();
    }

    /**
     * Concatenates the current values of the underscore-separated field keys. Example: "A_B" gives
     * BuscaValor("A") followed by BuscaValor("B").
     */
    public String LlaveMultiple(String pExpresion) {
        String NewMsg = "";
        StringTokenizer TokenMensaje = new StringTokenizer(pExpresion, "_", false);
        while (TokenMensaje.hasMoreTokens()) {
            NewMsg += BuscaValor(TokenMensaje.nextToken());
        }
        return pExpresion = NewMsg.trim();
    }

    public void BlancoLlaveMultiple(String pExpresion) {
        StringTokenizer TokenMensaje = new StringTokenizer(pExpresion, "_", false);
        while (TokenMensaje.hasMoreTokens()) {
            BlancoValor(TokenMensaje.nextToken());
        }
    }

    /**
     * True if any listed field has an empty value; a field whose lookup throws returns the º
     * marker and so does not count as empty.
     */
    public boolean LlaveNulo(String pExpresion) {
        String NewMsg = "";
        StringTokenizer TokenMensaje = new StringTokenizer(pExpresion, "_", false);
        while (TokenMensaje.hasMoreTokens()) {
            if (BuscaValor(TokenMensaje.nextToken()).length() <= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends the position of each listed field, skipping those whose lookup gives -1.
     */
    public void posicionMultiple(String pExpresion, Vector pCampos) {
        String NewMsg = "";
        StringTokenizer TokenMensaje = new StringTokenizer(pExpresion, "_", false);
        int pposicion;
        while (TokenMensaje.hasMoreTokens()) {
            pposicion = BuscaPosicion(TokenMensaje.nextToken());
            if (pposicion > 0) {
                //Cargamos las posiciones en un arreglo.
                Integer elem = new Integer(pposicion);
                pCampos.addElement(elem);
            }
        }
    }

    /**
     * True when the text parses as a double.
     */
    private boolean ValidarNumero(String pNumero) {
        try {
            Double.parseDouble(pNumero);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    /**
     * Joins the parts between "+" signs, dropping º markers. Example: "AB+º+C" gives "ABC".
     */
    private String Concatena(String pExpresion) {
        String Resultado = "";
        String ValorToken = "";
        java.util.StringTokenizer tokens;
        tokens = new java.util.StringTokenizer(pExpresion, "+", false);
        int i = 0;
        while (tokens.hasMoreTokens()) {
            ValorToken = tokens.nextToken();
            if (ValorToken.trim().equals("\u00ba")) {
                ValorToken = "";
            }
            Resultado += ValorToken;
            i = i + 1;
        }
        return Resultado;
    }
    //*********************************************************************

    public boolean Guardar() {
        // Writes the displayed page to its record: slot 0 is the key and slot i+1 holds component
        // i, with numeric values stored as value¤flags. In read-only mode it returns true without
        // writing. Any exception is reported to the user and gives false.
        Pagina pagina;
        String[] Datos;
        String keyDato = "";
        String valor, propiedad;
        int nItemEnabled = 0;

        try {
            String NumSeccion = FileMovs.ValidaKey(String.valueOf(numeroSeccion).trim(), 2, 1, 0);
            String NumPagina = FileMovs.ValidaKey(String.valueOf(numeroPagina).trim(), 2, 1, 0);
            String NumOcurrencia = FileMovs.ValidaKey(String.valueOf(numeroOcurrencia).trim(), 8, 1, 0);
            keyDato = NumSeccion + NumPagina + NumOcurrencia;
            if (CParam.getREAD_ONLY()) {
                return true;
            }
            pagina = formulario.getSeccion(numeroSeccion).getPagina(numeroPagina);
            Datos = new String[pagina.getNumeroPropiedades() + 1];
            //
            Datos[0] = keyDato;
            for (int idx = 0; idx < pagina.getNumeroPropiedades(); idx++) {
                // Numeric fields (tipo 2) are split into value and flags so a non-empty value can
                // be filled with '0' to LongitudMaxima, right-side for RellenarCeros 2 and
                // left-side for 1, before being joined again.
                if (((IComponente) lblDocumento.getComponent(idx)).getPropiedades().getTipo() == 2) {
                    valor = Utilerias.getValor(((IComponente) lblDocumento.getComponent(idx)).getValorPropiedad());
                    propiedad = Utilerias.getPropiedad(((IComponente) lblDocumento.getComponent(idx)).getValorPropiedad());
                    if (!valor.trim().equals("")) {
                        if (((IComponente) lblDocumento.getComponent(idx)).getPropiedades().getNumerico().getRellenarCeros() == 2) {
                            valor = Utilerias.rellenarConCaracterDerecha(valor, ((IComponente) lblDocumento.getComponent(idx)).getPropiedades().getNumerico().getLongitudMaxima(), '0');
                        } else if (((IComponente) lblDocumento.getComponent(idx)).getPropiedades().getNumerico().getRellenarCeros() == 1) {
                            valor = Utilerias.rellenarConCaracterIzquierda(valor, ((IComponente) lblDocumento.getComponent(idx)).getPropiedades().getNumerico().getLongitudMaxima(), '0');
                        }
                    }
                    Datos[idx + 1] = valor + "\u00a4" + propiedad;
                } else {
                    // Other types are stored exactly as getValorPropiedad returns them.
                    Datos[idx + 1] = ((IComponente) lblDocumento.getComponent(idx)).getValorPropiedad();
                }
            }
            ArchDatos.grabaInf(Datos, CParam.sMsgArch);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            Utilerias.mensaje(propietario, "No fue posible GUARDAR, favor de intentar nuevamente.", CParam.getNomApp(), 0);
            return false;
        }
    }

    /**
     * Changes the first component's slot in a range of records. With page -1 the range is pages 0
     * to the last page of the section at occurrence 0; otherwise it is the one page at the
     * displayed occurrence. With section -1 the key parts stay empty.
     */
    private void GuardarPropiedadSeccionPagina(int pNumeroSeccion, int pNumeroPagina, byte pPropiedad, boolean pEstado) {
        Vector vKeys = new Vector(0, 0);
        Vector vReg = new Vector(0, 0);
        String NumSeccion = "";
        String NumPagina = "";
        String NumPaginaUlt = "";
        String NumOcurrencia = "";
        if (pNumeroSeccion != -1 && pNumeroPagina == -1) {
            NumSeccion = FileMovs.ValidaKey(String.valueOf(pNumeroSeccion).trim(), 2, 1, 0);
            NumPagina = FileMovs.ValidaKey(String.valueOf(0).trim(), 2, 1, 0);
            NumPaginaUlt = FileMovs.ValidaKey(String.valueOf(formulario.getSeccion(pNumeroSeccion).getNumeroPaginas() - 1).trim(), 2, 1, 0);
            NumOcurrencia = FileMovs.ValidaKey(String.valueOf(0).trim(), 8, 1, 0);
        } else if (pNumeroSeccion != -1 && pNumeroPagina != -1) {
            NumSeccion = FileMovs.ValidaKey(String.valueOf(pNumeroSeccion).trim(), 2, 1, 0);
            NumPagina = FileMovs.ValidaKey(String.valueOf(pNumeroPagina).trim(), 2, 1, 0);
            NumPaginaUlt = FileMovs.ValidaKey(String.valueOf(pNumeroPagina).trim(), 2, 1, 0);
            NumOcurrencia = FileMovs.ValidaKey(String.valueOf(numeroOcurrencia).trim(), 8, 1, 0);
        }
        String SeccionActual = FileMovs.ValidaKey(String.valueOf(numeroSeccion).trim(), 2, 1, 0);
        String PaginaActual = FileMovs.ValidaKey(String.valueOf(numeroPagina).trim(), 2, 1, 0);
        String OcurrenciaActual = FileMovs.ValidaKey(String.valueOf(numeroOcurrencia).trim(), 8, 1, 0);
        String KeyActual = SeccionActual + PaginaActual + OcurrenciaActual;
        String FirstKey = NumSeccion + NumPagina + NumOcurrencia;
        String LastKey = NumSeccion + NumPaginaUlt + NumOcurrencia;
        ArchDatos.BuscaPropiedades2(FirstKey, LastKey, (byte) -1, vKeys, CParam.sMsgArch);
        for (int idx = 0; idx < vKeys.size(); idx++) {
            int RegLlave = ((CPropiedadesPag) vKeys.elementAt(idx)).getNumReg();
            if (ArchDatos.lee(RegLlave, vReg, CParam.sMsgArch) == 0) {
                String[] Datos = new String[vReg.size()];
                vReg.copyInto(Datos);

                String Valor, propiedad;
                int UltReg;
                // pPropiedad 0 clears the value but keeps the flags.
                if (pPropiedad == 0) {
                    propiedad = Utilerias.getPropiedad(Datos[1]);
                    Datos[1] = "\u00a4" + propiedad;
                } else {
                    Valor = Utilerias.getValor(Datos[1]).trim();
                    propiedad = (Utilerias.getPropiedad(Datos[1]).equals("")) ? "0" : Utilerias.getPropiedad(Datos[1]);
                    // Flag bits are added or subtracted only when they actually change. Example:
                    // flags 7 with bit 2 set to off gives 5, flags 5 with bit 2 set to on gives 7,
                    // and a request that matches the current state skips the record.
                    if ((((byte) Byte.parseByte(propiedad)) & pPropiedad) == pPropiedad) {    // Ya se encuentra guardado el valor
                        if (!pEstado) {
                            propiedad = (((byte) Byte.parseByte(propiedad)) - pPropiedad) + "";
                        } else {
                            continue;
                        }
                    } else if (pEstado) { // De 0 a 1
                        propiedad = (((byte) Byte.parseByte(propiedad)) + pPropiedad) + "";
                    } else {
                        continue;
                    }

                    Datos[1] = Valor + "\u00a4" + propiedad;
                }
                // The last field is trimmed before writing, as in GuardarDatosRegistros.
                UltReg = Datos.length - 1;
                Datos[UltReg] = Datos[UltReg].trim();
                // A non-zero result from grabaInf is a write failure; it is shown, and also listed
                // in vErrores during general validation.
                if (ArchDatos.grabaInf(Datos, CParam.sMsgArch) != 0) {   //Error al escribir información en disco
                    if (FlagValGral) {
                        vErrores.addElement("Error Interno: No fue posible guardar la información con la llave: " + FirstKey + " Favor de Reportarlo a la Administración Local de Asistencia al Contribuyente");
                    }
                    Utilerias.mensaje(null, "Error Interno: No fue posible guardar la información con la llave: " + FirstKey + " Favor de Reportarlo a la Administración Local de Asistencia al Contribuyente", CParam.getNomApp(), 0);
                }
                // When the changed record is the displayed one, component 0 is enabled or disabled
                // to match.
                if (KeyActual.equals(((CPropiedadesPag) vKeys.elementAt(idx)).getLlave())) {
                    IComponente componentePag = (IComponente) lblDocumento.getComponent(0);
                    componentePag.setEnabled(pEstado);
                }
            }
        }
    }

    /**
     * Sets a value or a flag bit in the buffered record of a field on any page. The key uses
     * occurrence 0 unless the section has occurrences, in which case the validation or displayed
     * occurrence is used. GuardarDatosRegistros writes the change later.
     */
    private void GuardarValorPropiedad(ElementoFiscal pElementoFiscal, String pValor, byte pPropiedad, boolean pEstado) {
        String NumSeccion = FileMovs.ValidaKey(String.valueOf(pElementoFiscal.getNumeroSeccion()).trim(), 2, 1, 0);
        String NumPagina = FileMovs.ValidaKey(String.valueOf(pElementoFiscal.getNumeroPagina()).trim(), 2, 1, 0);
        String NumOcurrencia = FileMovs.ValidaKey(String.valueOf(0).trim(), 8, 1, 0);
        int NumIndice = pElementoFiscal.getNumeroComponente() + 1;
        //Llave primaria
        String sLlave = "";
        if (SeccionConOcurrencia(pElementoFiscal.getNumeroSeccion())) {
            if (FlagValGral) {
                sLlave = NumSeccion + NumPagina + FileMovs.ValidaKey(String.valueOf(numeroOcurrenciaValidacion).trim(), 8, 1, 0);
            } else {
                sLlave = NumSeccion + NumPagina + FileMovs.ValidaKey(String.valueOf(numeroOcurrencia).trim(), 8, 1, 0);
            }
        } else {
            sLlave = NumSeccion + NumPagina + NumOcurrencia;
        }
        InsertarDatoRegistro(sLlave, pElementoFiscal.getPropiedades().getCampoClave());
        CDatoRegistro cDatoRegistro = vCDatosRegistros.getDatoRegistro(sLlave);
        //
        if (pPropiedad == 0) {
            cDatoRegistro.setValorCampo(pValor, NumIndice);
        } else {
            int propiedad = 0;
            // A slot with no stored flags starts from the element's defaults. Example: visible and
            // enabled gives 3, and disabling it (bit 2, false) leaves 1.
            if (Utilerias.getPropiedad(cDatoRegistro.getRegistro()[NumIndice]).trim().equals("")) {
                propiedad = getPropiedad(pElementoFiscal.getPropiedades());
            } else {
                propiedad = Byte.parseByte(Utilerias.getPropiedad(cDatoRegistro.getRegistro()[NumIndice]).trim());
            }
            if ((propiedad & pPropiedad) != pPropiedad && !pEstado) {  //La propiedad ya esta apagada
                return;
            } else if ((propiedad & pPropiedad) == pPropiedad && pEstado) {  //Ya se encuentra guardado el valor
                return;
            } else if (pEstado) { // De 0 a 1
                propiedad = propiedad + pPropiedad;
            } else {
                propiedad = propiedad - pPropiedad;
            }
            cDatoRegistro.setPropiedadCampo(propiedad, NumIndice);
        }
    }

    /**
     * Writes each buffered record whose getFlagGuardar is true. Write failures are shown, and also
     * added to vErrores during general validation; the loop carries on after a failure.
     */
    public void GuardarDatosRegistros() {
        int UltReg;
        if (vCDatosRegistros.size() == 0) {
            return;
        }
        for (int didx = 0; didx < vCDatosRegistros.size(); didx++) {
            CDatoRegistro cDatoRegistro = vCDatosRegistros.getDatoRegistro(didx);
            if (cDatoRegistro.getFlagGuardar()) {
                //
                UltReg = cDatoRegistro.getRegistro().length - 1;
                cDatoRegistro.getRegistro()[UltReg] = cDatoRegistro.getRegistro()[UltReg].trim();
                if (ArchDatos.grabaInf(cDatoRegistro.getRegistro(), CParam.sMsgArch) != 0) {   //Error al escribir información en disco
                    if (FlagValGral) {
                        vErrores.addElement("Error Interno: No fue posible guardar la información con la llave: " + cDatoRegistro.getRegistro()[0] + " Favor de Reportarlo a la Administración Local de Asistencia al Contribuyente");
                    }
                    Utilerias.mensaje(null, "Error Interno: No fue posible guardar la información con la llave: " + cDatoRegistro.getRegistro()[0] + " Favor de Reportarlo a la Administración Local de Asistencia al Contribuyente", CParam.getNomApp(), 0);
                }
            }
        }
    }

    /**
     * Packs the field's defaults into bits: 1 visible, 2 enabled, 4 editable, 8 required. Example:
     * visible, editable and required gives 13.
     */
    private byte getPropiedad(Propiedades pPropiedades) {
        byte propiedad = 0;
        propiedad += (pPropiedades.getVisible()) ? 1 : 0;
        propiedad += (pPropiedades.getEnabled()) ? 2 : 0;
        propiedad += (pPropiedades.getEditable()) ? 4 : 0;
        propiedad += (pPropiedades.getRequerido()) ? 8 : 0;
        return propiedad;
    }

    public void Imprimir() {
        lblDocumento.Imprimir();
    }

    public void ImprimirErrores() {
        scpErrores.Imprimir();
    }

    /**
     * Checks every field on the displayed page and records failures in the error file. In
     * read-only mode it returns true at once. The page also fails when the last uniqueness rule
     * found a match or when FlagValPaginaError is set.
     */
    public boolean ValidaPaginaScrollDocument() { //Returns true si no hay error, false si hay error.
        if (CParam.getREAD_ONLY()) {
            return true;
        }
        Pagina pagina = formulario.getSeccion(numeroSeccion).getPagina(numeroPagina);
        boolean Resultado = true; // retornar valor
        // FlagErrores and FlagValPagina send message rules to the error file while the page is
        // checked.
        FlagErrores = true;
        FlagValPagina = true;
        FlagValPaginaError = false;
        // The previous page's errors are deleted and the error pane is reloaded and hidden before
        // checking.
        FileMovs.EliminaArchivo("ErroresPagina.err", propietario, false);
        scpErrores.Cargar(propietario, NombArch);
        SplitDocumento.setDividerLocation(propietario.getJDesktop().getHeight());
        Utilerias.setArchivoErroresActual((byte) 2);
        try {
            for (int idx = 0; idx < pagina.getNumeroPropiedades(); idx++) {
                IComponente componente = (IComponente) lblDocumento.getComponent(idx);
                if (componente.getPropiedades().validarCampo(componente.getValor().trim())) {
                    ReglaNegocio = componente.getPropiedades().getReglaNegocio().trim();
                    // Rules run only for valid fields that have a rule and are enabled but not
                    // editable; ItemFiscalValPag names the field in any messages those rules
                    // record.
                    if (!ReglaNegocio.equals("") && componente.getPropiedades().getEnabled() && !componente.getPropiedades().getEditable()) {
                        ItemFiscalValPag = componente.getPropiedades().getCampoClave();
                        IniciaProcesoReglaNegocio(componente.getPropiedades().getCampoClave());
                    }
                } else {
                    boolean Ocurrencia = SeccionConOcurrencia();
                    String keyError = FileMovs.ValidaKey(String.valueOf(numeroSeccion).trim(), 2, 1, 0)
                            + FileMovs.ValidaKey(String.valueOf(numeroPagina).trim(), 2, 1, 0)
                            + FileMovs.ValidaKey(String.valueOf(numeroOcurrencia).trim(), 8, 1, 0);
                    // A failed field check writes Utilerias.getError() under the key of the
                    // displayed position.
                    scpErrores.GrabaError(formulario.getClave(), componente.getPropiedades().getCampoClave(), numeroSeccion, numeroPagina, numeroOcurrencia, Utilerias.getError(), keyError, Ocurrencia);
                    Resultado = false; // Se generó un error
                }
            }

            if (flagUdf) {
                Resultado = false;
            }

            //
        } catch (Exception ex) {
            // An exception is shown on the status bar with the rule text and gives false.
            propietario.getBarraEdo().setEstado("Error: " + ex + "  Regla: " + ReglaNegocio);
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            return false;
        }
        //
        if (FlagValPaginaError) {
            Resultado = false;
        }
        FlagErrores = false;
        FlagValPagina = false;
        FlagValPaginaError = false;
        //
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        //
        return Resultado;
    }

    /**
     * Checks the whole declaration through JDValidGral after the user confirms. While it runs,
     * FlagValGral and FlagErrores are set and the displayed position is parked; the status it
     * returns decides the declaration status, then the page is restored and shown again.
     */
    public void ValidaPaginaScrollDocumentGeneral() {
        int StatusVal = 0;
        // A result of 1 from the question ends the method without validating.
        if (Utilerias.mensaje(propietario, "¿Desea ejecutar la validación de la declaración? \n (Este proceso puede tardar varios minutos)", CParam.getNomApp(), 20) == 1) {
            return;
        }
        FlagErrores = true;
        FlagValGral = true;
        int SeccionActual = numeroSeccion;
        int PaginaActual = numeroPagina;
        // Setting section and page to -1 makes every field count as off-page, so rules read and
        // write stored records rather than components.
        numeroSeccion = -1;
        numeroPagina = -1;
        IComponente componente = (IComponente) lblDocumento.getComponent(0);

        ((JComponent) componente).requestFocus();
        Utilerias.setArchivoErroresActual((byte) 1);
        SplitDocumento.setDividerLocation(propietario.getJDesktop().getHeight());
        FileMovs.EliminaArchivo("ErroresPagina.err", propietario, false);
        FileMovs.EliminaArchivo(NombArch + ".err", propietario, false);
        JDValidGral ValidacionGral = new JDValidGral(this, propietario, true, formulario, NombArch);
        ValidacionGral.show();
        // Status 0 means no errors, 1 means errors were found, and 2 means it was cancelled; only
        // 0 and 1 change the tree status and re-enable the menu.
        StatusVal = ValidacionGral.getStatus();
        if (StatusVal == 0) {     //Todo correcto.
            propietario.getSCArbol().setActualizaStatus("1");
            Utilerias.mensaje(propietario, "Proceso concluído satisfactoriamente.", CParam.getNomApp(), 0);
            propietario.getMBMenu().activarMenu();

        } else if (StatusVal == 1) { //Hay errores.
            propietario.getSCArbol().setActualizaStatus("2");
            Utilerias.mensaje(propietario, "Proceso concluído. Se detectaron errores en la declaración.", CParam.getNomApp(), 0);
            propietario.getMBMenu().activarMenu();

        } else if (StatusVal == 2) { //Cancelado
            Utilerias.mensaje(propietario, "Proceso Cancelado", CParam.getNomApp(), 0);
        }
        scpErrores.Cargar(propietario, NombArch);
        setSplitDocumento(true);

        ValidacionGral = null;
        FlagErrores = false;
        FlagValGral = false;
        //
        numeroSeccion = SeccionActual;
        numeroPagina = PaginaActual;
        mostrarSeccionPagina();
        int idxPaginaTree = ((CCtrlFormulario) propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).getPaginaVirtual(numeroSeccion, numeroPagina) + 1;
        propietario.getSCArbol().seleccionarPagina(idxPaginaTree);
        //
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

    }

    /**
     * Sets the record that value lookups use during general validation.
     */
    public void setSeccPagOcValidacion(int pNumeroSeccion, int pNumeroPagina, long pNumeroOcurrencia) {
        numeroSeccionValidacion = pNumeroSeccion;
        numeroPaginaValidacion = pNumeroPagina;
        numeroOcurrenciaValidacion = pNumeroOcurrencia;
    }

    /**
     * true reloads and opens the error pane; false deletes the page error file, reloads, and hides
     * the pane.
     */
    public void MuestraErrores(boolean pMuestra) {
        if (pMuestra) {
            scpErrores.Cargar(propietario, NombArch);
            setSplitDocumento(true);
        } else {
            FileMovs.EliminaArchivo("ErroresPagina.err", propietario, false);
            scpErrores.Cargar(propietario, NombArch);
            SplitDocumento.setDividerLocation(propietario.getJDesktop().getHeight());
        }
    }

    public Vector getMsgError() {
        return vErrores;
    }

    public void setMsgError() {
        vErrores.clear();
    }

    /**
     * Moves the display. Type 1 goes to a section and page, type 4 reloads a section at an
     * occurrence and goes there, and any other type goes to a fiscal item's field. The
     * occurrence's one-based position is set as number plus one.
     */
    public void UbicaSeccionPagina(byte pTipoUbicacion, String pItemFiscal, int pNumSeccion, int pNumPagina, int pNumOcurrencia) {
        boolean MismaSeccPag = true;

        if (pTipoUbicacion == 1) {

            if (SeccionConOcurrencia(pNumSeccion)) {
                // In an occurrence section the occurrence changes only when coming from another
                // section; within the same section the current occurrence is kept.
                if (numeroSeccion != pNumSeccion) {
                    numeroOcurrencia = pNumOcurrencia;
                    consecutivoOcurrencia = (pNumOcurrencia + 1);
                }
                numeroSeccion = pNumSeccion;
                numeroPagina = pNumPagina;
            } else {
                ((CCtrlFormulario) propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).CargaSeccion(this.ArchDatos, numeroSeccion, 0);
                String[] DatosTree = {RFCJScroll, formulario.getClave(), Ejercicio + "-" + Consecutivo};
                propietario.getSCArbol().visualizaSeccionPagina(DatosTree, idxFormul);
                //
                numeroSeccion = pNumSeccion;
                numeroPagina = pNumPagina;
                numeroOcurrencia = pNumOcurrencia;
                consecutivoOcurrencia = (pNumOcurrencia + 1);
                //
                int idxPaginaTree = ((CCtrlFormulario) propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).getPaginaVirtual(numeroSeccion, numeroPagina) + 1;
                propietario.getSCArbol().seleccionarPagina(idxPaginaTree);
                //
            }

            mostrarSeccionPagina();
        } else if (pTipoUbicacion == 4) {
            ((CCtrlFormulario) propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).CargaSeccion(this.ArchDatos, pNumSeccion, pNumOcurrencia);
            String[] DatosTree = {RFCJScroll, formulario.getClave(), Ejercicio + "-" + Consecutivo};
            propietario.getSCArbol().visualizaSeccionPagina(DatosTree, idxFormul);
            UbicaPaginaTree();
            numeroSeccion = pNumSeccion;
            numeroPagina = pNumPagina;
            numeroOcurrencia = pNumOcurrencia;
            consecutivoOcurrencia = (pNumOcurrencia + 1);
            mostrarSeccionPagina();
        } else {  //Ubica el componente del elemento fiscal
            ElementoFiscal elementoFiscal = formulario.getElementosFiscales().getElementoFiscal(pItemFiscal);
            // A different page or occurrence is shown only if its record still exists, and the
            // current page is saved first; otherwise the user is told the record was deleted.
            if (elementoFiscal.getNumeroSeccion() != numeroSeccion || elementoFiscal.getNumeroPagina() != numeroPagina || numeroOcurrencia != pNumOcurrencia) { //Otra pagina y/o Numero de Ocurrencia
                if (ValidaOcurrencia(pNumSeccion, pNumPagina, pNumOcurrencia)) {
                    Guardar();
                    numeroSeccion = pNumSeccion;
                    numeroPagina = pNumPagina;
                    numeroOcurrencia = pNumOcurrencia;
                    consecutivoOcurrencia = (pNumOcurrencia + 1);
                    mostrarSeccionPagina();
                    MismaSeccPag = false;
                } else {
                    Utilerias.mensaje(propietario, "El registro fue eliminado, favor de validar nuevamente para actualizar la información.", CParam.getNomApp(),
                            0);
                    return;
                }
            }
            if (!MismaSeccPag) {
                elementoFiscal = formulario.getElementosFiscales().getElementoFiscal(pItemFiscal);
            }
            JComponent componente = (JComponent) lblDocumento.getComponent(elementoFiscal.getNumeroComponente());
            // Only campo 0 fields get the focus, and required ones are first marked with result
            // -50; other fields show a message instead.
            if (((IComponente) componente).getPropiedades().getCampo() == 0) {
                if (((IComponente) componente).getPropiedades().getRequerido()) {
                    ((CIComponente) componente).setResultadoValidarCampo((byte) -50);
                }
                componente.requestFocus();
            } else {
                Utilerias.mensaje(propietario, "Campo con relación directa con otros campos, verifique los datos de su declaración.", CParam.getNomApp(), 0);
            }
            componente = null;
        }
        propietario.getBarraEdo().setEstado("");
    }
    //

    public void UbicaPaginaTree() {
        // Selects the tree node for the displayed page, using the same plus-one conversion as
        // elsewhere.
        int idxPaginaTree = ((CCtrlFormulario) propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).getPaginaVirtual(numeroSeccion, numeroPagina) + 1;
        propietario.getSCArbol().seleccionarPagina(idxPaginaTree);
    }

    public void setStatusEncripcion() {
        FlagStatusEncriptada = true;
    }

    public boolean getStatusEncripcion() {
        return FlagStatusEncriptada;
    }

    public String getNombreArchivo() {
        return NombArch;
    }

    /**
     * Asks for confirmation and then runs CGeneraEnvio on the declaration files; a failed run
     * shows a message.
     */
    public void GeneraEnvio() {
        int StatusVal = 0;
        if (Utilerias.mensaje(propietario, "¿Desea ejecutar la encripción de la declaración? \n (Este proceso puede tardar varios minutos)", CParam.getNomApp(), 20) == 1) {
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            return;
        }
        CGeneraEnvio generaEnvio = new CGeneraEnvio(propietario, formulario);
        if (!generaEnvio.ProcesoGeneracion(NombArch)) {
            Utilerias.mensaje(propietario, "Proceso incorrecto, intente nuevamente.", CParam.getNomApp(), 0);
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            return;
        }
    }

    /**
     * Handles the error button and the record buttons. Before any move it re-syncs the tree if
     * needed, stops if the displayed record no longer exists, saves and validates, and stops if a
     * uniqueness rule found a match. Then it changes section, page and occurrence, and finally
     * syncs the tree and redisplays.
     */
    public void actionPerformed(ActionEvent ae) {
        //------------------------------------------------------
        //  COMANDOS PARA LOS MOVIMIENTOS DE ANEXOS
        //------------------------------------------------------
        if (ae.getSource() == butAbreErrores) {
            // The error button works even before a form is loaded.
            MuestraErrores(true);
            SplitDocumento.setDividerSize(9);
            SplitDocumento.setDividerLocation(propietario.getJDesktop().getHeight() - 350);
            return;
        }
        if (formulario == null) {
            return;
        }
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // Re-syncs the tree when the selected node's RFC or page description no longer match this
        // document.
        if (!propietario.getSCArbol().getDescNodo(2).trim().equals(RFCJScroll)
                || !propietario.getSCArbol().getDescNodo(5).trim().equals(formulario.getSeccion(numeroSeccion).getPagina(numeroPagina).getDescripcion())) {
            String[] DatosTreeUbicacion = {RFCJScroll, formulario.getClave(), Ejercicio + "-" + Consecutivo};
            propietario.getSCArbol().visualizaSeccionPagina(DatosTreeUbicacion, idxFormul);
        }
        if (ValidaOcurrencia(numeroSeccion, numeroPagina, numeroOcurrencia) == false) {
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            return;
        }
        // Encrypted declarations skip saving and validation. Otherwise, answering 0 to the error
        // question shows the errors and cancels the move.
        if (FlagStatusEncriptada != true) {
            Guardar();

            if (ValidaPaginaScrollDocument() != true) {
                if (Utilerias.mensaje(propietario, "Existe(n) error(es) en la declaración, ¿Desea verificarlos? ", CParam.getNomApp(), 20) == 0) {
                    MuestraErrores(true);
                    return;
                }
                MuestraErrores(false);
            }
        }
        // A match found by a uniqueness rule cancels this move once and clears the flag.
        if (FlagValidaFuncion == true) {
            FlagValidaFuncion = false;
            return;
        }
        Vector vDesplazamiento = ((CCtrlFormulario) propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).getSeccPagActivas();

        // First goes to the first active section and page at occurrence 0, unless already there.
        if (ae.getSource() == butMovAnexoIni) {
            //--------------------------------------------------------------------------------
            if (vDesplazamiento.size() == 0) {
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                return;
            }
            int PrimeraSeccion = ((CCtrlSeccPag) vDesplazamiento.elementAt(0)).getSeccion();
            int PrimeraPagina = ((CCtrlSeccPag) vDesplazamiento.elementAt(0)).getPaginaInternaForm();
            if (numeroSeccion == PrimeraSeccion && numeroPagina == PrimeraPagina) {
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                return;
            }
            numeroSeccion = PrimeraSeccion;
            numeroPagina = PrimeraPagina;
            numeroOcurrencia = 0;
        } else if (ae.getSource() == butMovAnexoAnt) {
            //--------------------------------------------------------------------------------
            if (vDesplazamiento.size() == 0) {
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                return;
            }
            // Steps back one page while not on the section's page 0.
            if (numeroPagina > 0) {
                numeroPagina = BuscaPaginaAnterior(numeroSeccion, numeroPagina);
            } else if (SeccionConOcurrencia() && numeroOcurrencia > 0) {
                numeroOcurrencia--;
                consecutivoOcurrencia--;
                //
                ((CCtrlFormulario) propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).CargaSeccion(this.ArchDatos, numeroSeccion, numeroOcurrencia);
                numeroPagina = UltimaPaginaSeccion();
                //
                numeroOcurrencia = BuscaOcurrenciaAnterior(numeroSeccion, numeroPagina, numeroOcurrencia);
                ((CCtrlFormulario) propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).CargaSeccion(this.ArchDatos, numeroSeccion, numeroOcurrencia);
                String[] DatosTree = {RFCJScroll, formulario.getClave(), Ejercicio + "-" + Consecutivo};
                propietario.getSCArbol().visualizaSeccionPagina(DatosTree, idxFormul);
            } else {
                if (numeroSeccion <= 0) {
                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    return;
                }
                int SeccionSig = BuscaSeccionAnterior(numeroSeccion);
                if (SeccionSig == -1) {
                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    return;
                }
                numeroSeccion = SeccionSig;
                // Moving into the previous section starts at its highest occurrence and its last
                // active page; consecutivoOcurrencia becomes countFinal for that page.
                numeroOcurrencia = UltimaOcurrencia();
                //
                ((CCtrlFormulario) propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).CargaSeccion(this.ArchDatos, numeroSeccion, numeroOcurrencia);
                // Passing UltimaPaginaSeccion() + 1 makes BuscaPaginaAnterior return the last
                // active page itself.
                numeroPagina = BuscaPaginaAnterior(numeroSeccion, UltimaPaginaSeccion() + 1);
                String FindSeccion = FileMovs.ValidaKey(String.valueOf(numeroSeccion).trim(), 2, 1, 0);
                String FindLike = FileMovs.ValidaKey(String.valueOf(numeroSeccion).trim(), 2, 1, 0) + FileMovs.ValidaKey(String.valueOf(numeroPagina).trim(), 2, 1, 0);
                consecutivoOcurrencia = ArchDatos.countFinal(FindSeccion, FindLike, 1, CParam.sMsgArch);
                if (SeccionConOcurrencia()) {
                    String[] DatosTree = {RFCJScroll, formulario.getClave(), Ejercicio + "-" + Consecutivo};
                    propietario.getSCArbol().visualizaSeccionPagina(DatosTree, idxFormul);
                }
            }
        } else if (ae.getSource() == butMovAnexoSig) {
            //--------------------------------------------------------------------------------
            if (vDesplazamiento.size() == 0) {
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                return;
            }
            int UltReg = vDesplazamiento.size() - 1;
            int UltSeccion = ((CCtrlSeccPag) vDesplazamiento.elementAt(UltReg)).getSeccion();
            int UltPagina = ((CCtrlSeccPag) vDesplazamiento.elementAt(UltReg)).getPaginaInternaForm();
            UltimaOcurrencia(UltSeccion);
            if (numeroSeccion > formulario.getNumeroSecciones() - 1) {
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                return;
            }

            // Before the section's last active page, step to the next active page, or to the next
            // section when none is found.
            if (numeroPagina < UltimaPaginaSeccion()) {
                int PaginaSig = BuscaPaginaSiguiente(numeroSeccion, numeroPagina);
                if (PaginaSig == -1) {
                    int SeccionSig = BuscaSeccionSiguiente(numeroSeccion);
                    if (SeccionSig == -1) {
                        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                        return;
                    }
                    numeroSeccion = SeccionSig;
                    numeroPagina = 0;
                    numeroOcurrencia = 0;
                    consecutivoOcurrencia = 1;
                } else {
                    numeroPagina = PaginaSig;
                }
            } else if (SeccionConOcurrencia() && numeroOcurrencia == UltimaOcurrencia()) {
                if (!FlagStatusEncriptada) {
                    if (numeroSeccion == UltSeccion && numeroPagina == UltPagina) {
                        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                        return;
                    }
                    int SeccionSig = BuscaSeccionSiguiente(numeroSeccion);
                    if (SeccionSig == -1) {
                        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                        return;
                    }
                    numeroSeccion = SeccionSig;
                    numeroPagina = 0;
                    numeroOcurrencia = 0;
                    consecutivoOcurrencia = 1;
                } else {
                    // Encrypted declarations stop at the form's last section and page rather than
                    // the last active entry.
                    if (numeroSeccion == formulario.getNumeroSecciones() - 1 && numeroPagina == formulario.getSeccion(numeroSeccion).getNumeroPaginas() - 1) {
                        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                        return;
                    }
                    int SeccionSig = BuscaSeccionSiguiente(numeroSeccion);
                    if (SeccionSig == -1) {
                        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                        return;
                    }
                    numeroSeccion = SeccionSig;
                    numeroPagina = 0;
                    numeroOcurrencia = 0;
                    consecutivoOcurrencia = 1;
                }
            } else if (SeccionConOcurrencia()) {
                // The next occurrence starts at page 0; BuscaOcurrenciaSiguiente skips missing
                // numbers while consecutivoOcurrencia only advances by one.
                numeroPagina = 0;
                numeroOcurrencia++;
                consecutivoOcurrencia++;
                numeroOcurrencia = BuscaOcurrenciaSiguiente(numeroSeccion, numeroPagina, numeroOcurrencia);
            } else {
                if (numeroSeccion == formulario.getNumeroSecciones() - 1 && numeroPagina == formulario.getSeccion(numeroSeccion).getNumeroPaginas() - 1) {
                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    return;
                }
                int SeccionSig = BuscaSeccionSiguiente(numeroSeccion);
                if (SeccionSig == -1) {
                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    return;
                }
                numeroSeccion = SeccionSig;
                numeroPagina = 0;
                numeroOcurrencia = 0;
                consecutivoOcurrencia = 1;
            }
        } else if (ae.getSource() == butMovAnexoFin) {
            //--------------------------------------------------------------------------------
            if (vDesplazamiento.size() == 0) {
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                return;
            }
            int UltReg = vDesplazamiento.size() - 1;
            int UltSeccion = ((CCtrlSeccPag) vDesplazamiento.elementAt(UltReg)).getSeccion();
            int UltPagina = ((CCtrlSeccPag) vDesplazamiento.elementAt(UltReg)).getPaginaInternaForm();
            long UltOcurrencia = UltimaOcurrencia(UltSeccion);
            // Last goes to the final active entry at its section's highest occurrence, unless
            // already there or beyond.
            if ((numeroSeccion == UltSeccion && numeroPagina == UltPagina) && numeroOcurrencia >= UltOcurrencia) {
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                return;
            }
            numeroSeccion = UltSeccion;
            numeroPagina = UltPagina;
            numeroOcurrencia = UltOcurrencia;
            String FindSeccion = FileMovs.ValidaKey(String.valueOf(numeroSeccion).trim(), 2, 1, 0);
            String FindLike = FileMovs.ValidaKey(String.valueOf(numeroSeccion).trim(), 2, 1, 0) + FileMovs.ValidaKey(String.valueOf(numeroPagina).trim(), 2, 1, 0);
            consecutivoOcurrencia = ArchDatos.countFinal(FindSeccion, FindLike, 1, CParam.sMsgArch);
        } else if (ae.getSource() == butBusqueda) {
            //--------------------------------------------------------------------------------
            if (formulario.getSeccion(numeroSeccion).getOcurrencia()) {
                new CJDBusqueda(propietario, "Busqueda de registros", this, formulario, ArchDatos, numeroSeccion, false).show();
                return;
            }
        } else if (ae.getSource() == butAgregar) {
            //--------------------------------------------------------------------------------
            if (FlagStatusEncriptada) {
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                return;
            }
            boolean OcurrioError = false;
            Pagina paginaVal = formulario.getSeccion(numeroSeccion).getPagina(numeroPagina);
            int TotComponentVal = paginaVal.getNumeroPropiedades() + 1;
            String tercero = "";
            String operacionExt = "";
            String opracionNacGlob = "";
            String Rfc = "";
            String Extranjero = "";
            String Pais = "";
            String Nacionalidad = "";
            String MsjError = "";

            // Before a new record is added, the required fields on the displayed page are checked according to
            // the third-party type. "00" means that no choice was made.
            for (int cidx = 0; cidx < TotComponentVal - 1; cidx++) {
                // Values are collected by field key from the visible components.
                if (((IComponente) lblDocumento.getComponent(cidx)).getPropiedades().getCampoClave().equals("N200261")) {
                    tercero = ((IComponente) lblDocumento.getComponent(cidx)).getValor();
                }
                if (((IComponente) lblDocumento.getComponent(cidx)).getPropiedades().getCampoClave().equals("A000110")) {
                    operacionExt = ((IComponente) lblDocumento.getComponent(cidx)).getValor();
                }
                if (((IComponente) lblDocumento.getComponent(cidx)).getPropiedades().getCampoClave().equals("A000111")) {
                    opracionNacGlob = ((IComponente) lblDocumento.getComponent(cidx)).getValor();
                }
                if (((IComponente) lblDocumento.getComponent(cidx)).getPropiedades().getCampoClave().equals("N200461")) {
                    Rfc = ((IComponente) lblDocumento.getComponent(cidx)).getValor();
                }
                if (((IComponente) lblDocumento.getComponent(cidx)).getPropiedades().getCampoClave().equals("N200661")) {
                    Extranjero = ((IComponente) lblDocumento.getComponent(cidx)).getValor();
                }
                if (((IComponente) lblDocumento.getComponent(cidx)).getPropiedades().getCampoClave().equals("N200761")) {
                    Pais = ((IComponente) lblDocumento.getComponent(cidx)).getValor();
                }
                if (((IComponente) lblDocumento.getComponent(cidx)).getPropiedades().getCampoClave().equals("N200861")) {
                    Nacionalidad = ((IComponente) lblDocumento.getComponent(cidx)).getValor();
                }
            }
            // Checks stop at the first failure, so only one message is shown. Example: type 05
            // with operation 00 reports the missing operation even if the name is also empty.
            if (tercero.equals("00")) {
                OcurrioError = true;
                MsjError = "Proporcione el tipo de tercero.";
            }
            if (!OcurrioError && (tercero.equals("04") || tercero.equals("15")) && opracionNacGlob.equals("00")) {
                OcurrioError = true;
                MsjError = "Proporcione el tipo de operación.";
            }
            if (!OcurrioError && tercero.equals("05") && operacionExt.equals("00")) {
                OcurrioError = true;
                MsjError = "Proporcione el tipo de operación.";
            }
            if (!OcurrioError && tercero.equals("04") && Rfc.equals("")) {
                OcurrioError = true;
                MsjError = "Proporcione el RFC.";
            }
            if (!OcurrioError && tercero.equals("05") && Extranjero.equals("")) {
                OcurrioError = true;
                MsjError = "Proporcione el Nombre del extranjero.";
            }
            // A country of "0" counts as not chosen, the same value KeyCmp stores when it resets
            // the field.
            if (!OcurrioError && tercero.equals("05") && Pais.equals("0")) {
                OcurrioError = true;
                MsjError = "Proporcione el País de residencia.";
            }
            if (!OcurrioError && tercero.equals("05") && Nacionalidad.equals("")) {
                OcurrioError = true;
                MsjError = "Proporcione la Nacionalidad.";
            }
            paginaVal = null;
            TotComponentVal = 0;
            tercero = null;
            operacionExt = null;
            opracionNacGlob = null;
            Rfc = null;
            Extranjero = null;
            Pais = null;
            Nacionalidad = null;
            if (OcurrioError) {
                Utilerias.mensaje(propietario, MsjError, CParam.getNomApp(), 64);
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                MsjError = null;
                return;
            }
            MsjError = null;

            // Any answer other than 0 cancels the add.
            if (Utilerias.mensaje(propietario, "¿Está seguro de agregar un nuevo registro? ", CParam.getNomApp(), 20) != 0) {
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                return;
            }
            numeroPagina = 0;
            // The new occurrence is numbered one past the highest in use; e.g. highest 3 gives 4.
            // Its display position is the page-0 count plus one.
            numeroOcurrencia = UltimaOcurrencia() + 1;
            String FindSeccion = FileMovs.ValidaKey(String.valueOf(numeroSeccion).trim(), 2, 1, 0);
            String FindLike = FileMovs.ValidaKey(String.valueOf(numeroSeccion).trim(), 2, 1, 0) + FileMovs.ValidaKey(String.valueOf(numeroPagina).trim(), 2, 1, 0);
            consecutivoOcurrencia = ArchDatos.countFinal(FindSeccion, FindLike, 1, CParam.sMsgArch) + 1;
            //
            GeneraOcurrencia();
            // Rules are keyed by obtieneCampoPropiedad, "-", the section and the page; e.g.
            // section 1 page 0 gives the suffix "-10".
            String ItemFiscal = CUtilerias.obtieneCampoPropiedad(formulario) + "-" + numeroSeccion + "" + numeroPagina;
            IniciaProcesoReglaNegocio(ItemFiscal);
            propietario.getSCArbol().setActualizaStatus("0");

        } else if (ae.getSource() == butBorrarAnexo) {
            //--------------------------------------------------------------------------------
            if (FlagStatusEncriptada) {
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                return;
            }
            // Occurrence 0 is not deleted. Each page's record is blanked after its amounts are
            // reversed and, in occurrence sections, the next existing occurrence is moved into
            // slot 0.
            if (numeroOcurrencia == 0) {    //Eliminar la ocurrencia con indice = 0.
                if (Utilerias.mensaje(propietario, "¿Está seguro de eliminar el registro? ", CParam.getNomApp(), 20) != 0) {  //No presiona Aceptar.
                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    return;
                }
                int TotPaginas = formulario.getSeccion(numeroSeccion).getNumeroPaginas();
                // The next occurrence is looked up before anything is blanked, searching upward
                // from 1.
                long OcurrenciaEncontrada = BuscaOcurrenciaSiguiente(numeroSeccion, numeroPagina, numeroOcurrencia + 1);
                for (int pidx = 0; pidx < TotPaginas; pidx++) {
                    Pagina paginaLoc = formulario.getSeccion(numeroSeccion).getPagina(pidx);
                    int TotComponent = paginaLoc.getNumeroPropiedades() + 1;
                    String[] Datos = new String[TotComponent];
                    //
                    String keyDato = FileMovs.ValidaKey(String.valueOf(numeroSeccion).trim(), 2, 1, 0) + FileMovs.ValidaKey(String.valueOf(pidx).trim(), 2, 1, 0)
                            + FileMovs.ValidaKey(String.valueOf(0).trim(), 8, 1, 0);
                    Datos[0] = keyDato;
                    Datos[1] = "\u00A40";                 //Status.
                    for (int cidx = 2; cidx < TotComponent; cidx++) {
                        Datos[cidx] = "  ";         // Borrar Valores de los rubros (Una Ocurrencia);
                        // Slot cidx holds property cidx - 1; the stored amount must be read before
                        // this page's blank record is written below.
                        if (paginaLoc.getPropiedades(cidx - 1).getMarca() == 1 || paginaLoc.getPropiedades(cidx - 1).getMarca() == 4 || paginaLoc.getPropiedades(cidx - 1).getMarca() == 3) {
                            String ItemFiscal = paginaLoc.getPropiedades(cidx - 1).getCampoClave();
                            String NombArchTot = NombArch + "TOT.dat";
                            String NombArchReg = NombArch + "REG.dat";
                            ElementoFiscal elementoFiscal = formulario.getElementosFiscales().getElementoFiscal(ItemFiscal);
                            int indiceItem = elementoFiscal.getNumeroComponente() + 1;
                            int NumReg = ArchDatos.buscaLlave(keyDato, CParam.sMsgArch);
                            long valorAnt = 0;
                            long valorNvo = 0;
                            if (NumReg > 0) {
                                Vector vDatosEliminar = new Vector(1, 1);
                                ArchDatos.lee(NumReg, vDatosEliminar, CParam.sMsgArch);
                                String valor = Utilerias.getValor(vDatosEliminar.elementAt(indiceItem).toString().trim());
                                if (!valor.equals("")) {
                                    if (paginaLoc.getPropiedades(cidx - 1).getMarca() == 3) {

                                        CImportarUtil.actulizarRegistros(NombArchReg, 0, numeroSeccion, valor, 1);
                                    } else {

                                        valorAnt = Long.parseLong(valor);

                                        CImportarUtil.actualizaTotales(NombArchTot, numeroSeccion, ItemFiscal, valorAnt, valorNvo);
                                    }
                                }
                            }
                        }
                    }
                    ArchDatos.grabaInf(Datos, CParam.sMsgArch);
                    //
                    if (SeccionConOcurrencia()) {
                        //Recorre la siguiente ocurrencia a la posicion cero.
                        String keyDesplazamiento = FileMovs.ValidaKey(String.valueOf(numeroSeccion).trim(), 2, 1, 0) + FileMovs.ValidaKey(String.valueOf(pidx).trim(), 2, 1, 0)
                                + FileMovs.ValidaKey(String.valueOf(OcurrenciaEncontrada).trim(), 8, 1, 0);
                        //
                        int NumReg = ArchDatos.buscaLlave(keyDesplazamiento, CParam.sMsgArch);
                        // The moved record is written under the occurrence-0 key and then removed
                        // from its old key, so its data is not kept under two keys.
                        if (NumReg > 0) {
                            //
                            Vector vDatosEncontrado = new Vector(1, 1);
                            ArchDatos.lee(NumReg, vDatosEncontrado, CParam.sMsgArch);
                            //
                            String[] DatosEncontrado = new String[vDatosEncontrado.size()];
                            for (int i = 0; i < vDatosEncontrado.size(); i++) {
                                // Only the last field is trimmed, as in the other write paths.
                                if (i == vDatosEncontrado.size() - 1) {
                                    DatosEncontrado[i] = vDatosEncontrado.elementAt(i).toString().trim();
                                } else {
                                    DatosEncontrado[i] = vDatosEncontrado.elementAt(i).toString();
                                }
                            }
                            String keyCero = FileMovs.ValidaKey(String.valueOf(numeroSeccion).trim(), 2, 1, 0) + FileMovs.ValidaKey(String.valueOf(pidx).trim(), 2, 1, 0)
                                    + FileMovs.ValidaKey(String.valueOf(0).trim(), 8, 1, 0);
                            //
                            DatosEncontrado[0] = keyCero;
                            //
                            ArchDatos.grabaInf(DatosEncontrado, CParam.sMsgArch);
                            ArchDatos.borraInf(keyDesplazamiento, CParam.sMsgArch);
                        }
                    }

                }
                numeroPagina = 0;
                numeroOcurrencia = 0;
                //
                String ItemFiscal = CUtilerias.obtieneCampoPropiedad(formulario) + "-" + numeroSeccion + "0";
                IniciaProcesoReglaNegocio(ItemFiscal);
                //
                ((CCtrlFormulario) propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).CargaSeccion(this.ArchDatos, numeroSeccion, numeroOcurrencia);
                String[] DatosTree = {RFCJScroll, formulario.getClave(), Ejercicio + "-" + Consecutivo};
                propietario.getSCArbol().visualizaSeccionPagina(DatosTree, idxFormul);
                propietario.getSCArbol().setActualizaStatus("0");
                //
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                Utilerias.mensaje(propietario, "Registro eliminado ...", CParam.getNomApp(), 0);
            } else {
                if (Utilerias.mensaje(propietario, "¿Está seguro de eliminar el registro? ", CParam.getNomApp(), 20) != 0) {  //No presiona Aceptar.
                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    return;
                }
                // Other occurrences are deleted outright, and the display moves to the nearest
                // existing lower occurrence while the position counter drops by one. If deletion
                // fails, blank records are written again at this occurrence.
                if (EliminarOcurrencia(numeroSeccion, numeroOcurrencia)) {
                    numeroPagina = 0;
                    Utilerias.mensaje(propietario, "Registro eliminado...", CParam.getNomApp(), 0);
                    numeroOcurrencia = BuscaOcurrenciaAnterior(numeroSeccion, numeroPagina, numeroOcurrencia - 1);
                    consecutivoOcurrencia--;
                } else {
                    GeneraOcurrencia();
                }
                propietario.getSCArbol().setActualizaStatus("0");
            }

        }
        // Every handled button that gets this far ends by syncing the tree selection and redrawing
        // the page.
        int idxPaginaTree = ((CCtrlFormulario) propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).getPaginaVirtual(numeroSeccion, numeroPagina) + 1;
        propietario.getSCArbol().seleccionarPagina(idxPaginaTree);
        mostrarSeccionPagina();
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    public void setComponenteAnterior(IComponente pIComponente) {
        iComponenteAnterior = pIComponente;
    }

    public IComponente getComponenteAnterior() {
        return iComponenteAnterior;
    }

    public void GeneracionArchPDF(String pValores[][]) {
        // A non-null pValores[2][0] makes the count the number of section-1 records; otherwise one
        // is used.
        long numerototpag = pValores[2][0] != null ? TotaldeRegistro(1) : 1;
        new JDConfigGenArch(propietario, formulario, ArchDatos, numerototpag, pValores).show();
    }

    /**
     * Counts the records found for the section's page 0 with buscaItemSubKey2; the result is at
     * least 1.
     */
    private int TotaldeRegistro(int pSeccion) {
        String keyReg = FileMovs.ValidaKey(String.valueOf(pSeccion).trim(), 2, 1, 0)
                + FileMovs.ValidaKey(String.valueOf(0).trim(), 2, 1, 0);
        Vector vvDatos = new Vector(1, 1);
        int totreg = 0;
        ArchDatos.buscaItemSubKey2(keyReg, "", 1, vvDatos, 0, CParam.sMsgArch);
        if (vvDatos.size() > 0) {
            totreg = vvDatos.size();
        }
        keyReg = null;
        vvDatos = null;
        if (totreg == 0) {
            totreg = 1;
        }
        return totreg;
    }

    /**
     * Hides the error pane by moving the divider to the full desktop height.
     */
    public void CierraErrores() {
        SplitDocumento.setDividerSize(9);
        SplitDocumento.setDividerLocation(propietario.getJDesktop().getHeight());
    }

    public boolean getReglaEnProceso() {
        return FlagEnProceso;
    }

    /**
     * Clears FlagStatus so the next rule-bearing change sets the declaration status again; the
     * assigned false is returned.
     */
    public boolean setActualizaStatusKey() {
        return FlagStatus = false;
    }

    public void setActualizaTotalAnterior() {
        TotalAnterior = 0;
    }

    public String[] getPaginaConColor() {
        return aPaginaConColor;
    }

    public Formulario getFormulario() {
        return formulario;
    }

    protected void finalize() throws Throwable {
        super.finalize();
    }

    public JLblDocument getJLblDocument() {
        return lblDocumento;
    }

    /**
     * Checks whether another record already uses the third-party type, operation and RFC
     * combination, and tells the user if so. A foreign third party (05) without an RFC is never
     * checked.
     */
    private boolean ExistenRegDuplicados(String pTercero, String pOperacion, String pRFC, Vector pCampos) {
        boolean Result = false;
        //Si es extranjero sin RFC no hay nada que checar.
        if (pTercero.equals("05") && pRFC.length() == 0) {
            return false;
        }
        // Both codes must be chosen (not "00"); the key joins them with the RFC, e.g. "04" + "03"
        // + RFC.
        if (!pTercero.equals("00") && !pOperacion.equals("00")) {
            String llaveMultiple = pTercero + pOperacion + pRFC;

            String lNumSeccion = FileMovs.ValidaKey(String.valueOf(numeroSeccion).trim(), 2, 1, 0);
            String lNumPagina = FileMovs.ValidaKey(String.valueOf(numeroPagina).trim(), 2, 1, 0);
            String lNumOcurrencia = FileMovs.ValidaKey(String.valueOf(numeroOcurrencia).trim(), 8, 1, 0);
            String keyRegistro = lNumSeccion + lNumPagina + lNumOcurrencia;
            FlagValidaFuncion = CFuncionUsuario.existeRegistro(pCampos, llaveMultiple, ArchDatos, formulario, numeroSeccion, numeroPagina, keyRegistro);
            if (FlagValidaFuncion) {
                Utilerias.mensaje(propietario, "Este registro se encuentra duplicado.", propietario.getTitle(), 64);
            }
            Result = FlagValidaFuncion;
            // Cleared here so a match found by the listeners does not also cancel the next move in
            // actionPerformed.
            FlagValidaFuncion = false;

            return Result;
        }
        return false;
    }

    /**
     * @return el periodo seleccionado en el catalogo de periodos.
     */
    public static String getPeriodo() {
        // Returns the last period stored by mostrarSeccionPagina or the combo listener.
        return periodo;
    }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError, so a missing icon class fails as an
     * Error rather than a checked exception.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException notFound) {
            throw new NoClassDefFoundError(notFound.getMessage());
        }
    }

    /**
     * Runs a check box's rules when it changes, unless the declaration is encrypted.
     */
    class EvtChkComponente implements ItemListener {

        public void itemStateChanged(ItemEvent ie) {
            if (FlagStatusEncriptada) {
                return;
            }
            FlagEnProceso = true;
            IComponente iComponente;
            iComponente = (IComponente) ie.getSource();
            String ItemFiscal;
            // Only fields with a rule matter; the first such change sets the declaration status to
            // "0", and the rules run only if the field is editable.
            if (!iComponente.getPropiedades().getReglaNegocio().trim().equals("")) {
                if (!FlagStatus && !getStatusEncripcion()) {
                    propietario.getSCArbol().setActualizaStatus("0");
                    FlagStatus = true;
                }
                if (iComponente.getPropiedades().getEditable()) {
                    ItemFiscal = iComponente.getPropiedades().getCampoClave();
                    IniciaProcesoReglaNegocio(ItemFiscal);
                    iComponente.getPropiedades().setCambio(false);
                }
            }
            propietario.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            FlagEnProceso = false;
            //
        }
    }

    /**
     * Reacts to a combo selection: updates the page colour for "Aplica" combos, runs the field's
     * rules, then applies field-specific updates for the third-party, operation and period lists.
     */
    class EvtCmbComponente implements ItemListener {

        public void itemStateChanged(ItemEvent ie) {

            // Deselection events are ignored, so each change is handled once.
            if (ie.getStateChange() != ItemEvent.SELECTED) {
                return;
            }
            if (FlagStatusEncriptada) {
                return;
            }
            FlagEnProceso = true;
            IComponente iComponente;
            iComponente = (IComponente) ie.getSource();
            String ItemFiscal;
            if (iComponente.getPropiedades().getNombreCatalogo().equals("Aplica")
                    && !Utilerias.getValor(iComponente.getValor()).equals("")) {

                // An "Aplica" value of 0 colours the page "2"; any other number clears it to no
                // data.
                if (Integer.parseInt(Utilerias.getValor(iComponente.getValor())) == 0) {
                    AplicaColorTree("2");
                } else {
                    AplicaColorTree(CParam.STATUS_COLOR_SIN_DATOS);
                }
            }

            if (!iComponente.getPropiedades().getReglaNegocio().trim().equals("")) {
                if (!FlagStatus && !getStatusEncripcion()) {
                    propietario.getSCArbol().setActualizaStatus("0");
                    FlagStatus = true;
                }
                if (iComponente.getPropiedades().getEditable()) {
                    ItemFiscal = iComponente.getPropiedades().getCampoClave();
                    IniciaProcesoReglaNegocio(ItemFiscal);
                    iComponente.getPropiedades().setCambio(false);
                }
            }


            //Reconstruccion de catalogos:
            //1.- Recuperar el codigo del catalogo.
            //2.- Si el campo es 661 debe de cambiar los valores del campo 561
            //3.- Setear los nuevos valores.

            int catalogo = 0;
            int poss = 0;
            String tercero = "";
            String operacion = "";
            String Rfc = "";
            Vector campos = new Vector();

            // Changing the third-party type (N200261) switches the operation list: for 05, A000110
            // is shown and A000111 hidden, otherwise the reverse.
            if (iComponente.getPropiedades().getCampoClave().equals("N200261")) {
                poss = BuscaPosicion("N200261");
                iComponente = (IComponente) lblDocumento.getComponent(poss - 1);
                tercero = iComponente.getValor();
                campos.addElement(new Integer(poss));

                if (tercero.equals("05")) {
                    poss = BuscaPosicion("A000110");
                    iComponente = (IComponente) lblDocumento.getComponent(poss - 1);
                    ((CJCajaLista) iComponente).setVisible(true);
                    iComponente.setEnabled(true);

                    poss = BuscaPosicion("A000111");
                    iComponente = (IComponente) lblDocumento.getComponent(poss - 1);
                    ((CJCajaLista) iComponente).setVisible(false);
                    iComponente.setEnabled(false);
                } else {
                    poss = BuscaPosicion("A000110");
                    iComponente = (IComponente) lblDocumento.getComponent(poss - 1);
                    ((CJCajaLista) iComponente).setVisible(false);
                    iComponente.setEnabled(false);

                    poss = BuscaPosicion("A000111");
                    iComponente = (IComponente) lblDocumento.getComponent(poss - 1);
                    ((CJCajaLista) iComponente).setVisible(true);
                    iComponente.setEnabled(true);
                }
                //
                poss = BuscaPosicion("N200361");
                iComponente = (IComponente) lblDocumento.getComponent(poss - 1);
                operacion = iComponente.getValor();
                campos.addElement(new Integer(poss));

                // Type 05 with operation 06 is rejected and the operation is reset to "00".
                if (tercero.equals("05") && operacion.equals("06")) {
                    Utilerias.mensaje(propietario, "Este tipo de operación no es aplicable a un proveedor extranjero.", propietario.getTitle(), 64);
                    iComponente.setValor("00");
                } else {
                    poss = BuscaPosicion("N200461");
                    iComponente = (IComponente) lblDocumento.getComponent(poss - 1);
                    Rfc = iComponente.getValor();
                    campos.addElement(new Integer(poss));

                    // On a duplicate, types 04 and 05 lose the RFC, while type 15 has its
                    // third-party type reset to "00".
                    if (ExistenRegDuplicados(tercero, operacion, Rfc, campos)) {
                        if (tercero.equals("04")) {
                            iComponente.setValor("");
                        } else if (tercero.equals("05")) {
                            iComponente.setValor("");
                        } else if (tercero.equals("15"))
                        {
                            poss = BuscaPosicion("N200261");
                            iComponente = (IComponente) lblDocumento.getComponent(poss - 1);
                            iComponente.setValor("00");
                        }
                    }
                }
            } else if (iComponente.getPropiedades().getCampoClave().equals("N200361")) {

                // Changing the operation repeats the same checks using the current third-party
                // type.
                poss = BuscaPosicion("N200261");
                iComponente = (IComponente) lblDocumento.getComponent(poss - 1);
                tercero = iComponente.getValor();
                campos.addElement(new Integer(poss));

                poss = BuscaPosicion("N200361");
                iComponente = (IComponente) lblDocumento.getComponent(poss - 1);
                operacion = iComponente.getValor();
                campos.addElement(new Integer(poss));

                if (tercero.equals("05") && operacion.equals("06")) {
                    Utilerias.mensaje(propietario, "Este tipo de operación no es aplicable a un proveedor extranjero.", propietario.getTitle(), 64);
                    iComponente.setValor("00");
                } else {
                    poss = BuscaPosicion("N200461");
                    iComponente = (IComponente) lblDocumento.getComponent(poss - 1);
                    Rfc = iComponente.getValor();
                    campos.addElement(new Integer(poss));

                    if (ExistenRegDuplicados(tercero, operacion, Rfc, campos)) {
                        if (tercero.equals("04")) {
                            iComponente.setValor("");
                        } else if (tercero.equals("05")) {
                            iComponente.setValor("");
                        } else if (tercero.equals("15")) {
                            poss = BuscaPosicion("N200261");
                            iComponente = (IComponente) lblDocumento.getComponent(poss - 1);
                            iComponente.setValor("00");
                        }
                    }
                }
            } else if (iComponente.getPropiedades().getCampoClave().equals("N000661")) {
                int valor;
                // The catalog number is the first character of the value-with-flags string.
                catalogo = Integer.parseInt(iComponente.getValorPropiedad().toString().substring(0, 1));

                // Clase para recuperar nuevos catalogos.
                CargaNuevosCatalogos cargaNuevosCatalogos = new CargaNuevosCatalogos();
                //Lista que regresa el ArrayList con los catálogos.
                ArrayList listaPeriodos = cargaNuevosCatalogos.CargaNuevosCatalogos(catalogo);
                //Posicion del campo N000561, que es el campo de periodo.
                valor = BuscaPosicion("N000561");
                //Se guarda el contenido del combo box en la variable estática
                //para su uso posterior.
                iComponente = (IComponente) lblDocumento.getComponent(valor - 1);
                // periodo takes the period list's current value before the list is reloaded.
                JScrollDocument.periodo = iComponente.getValor();

                ((CJCajaLista) iComponente).cargarCatalogo(listaPeriodos);
            } else if (iComponente.getPropiedades().getCampoClave().equals("N000561")) {
                int valor;

                valor = BuscaPosicion("N000561");

                iComponente = (IComponente) lblDocumento.getComponent(valor - 1);

                // Choosing a period only updates the static periodo.
                JScrollDocument.periodo = iComponente.getValor();
            }
            propietario.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            FlagEnProceso = false;
            //
            poss = 0;
            tercero = null;
            operacion = null;
            Rfc = null;
            campos = null;

        }
    }

    class EvtBtoComponente implements ActionListener {

        /**
         * Stops the clicked form button from taking the focus on later requests.
         */
        public void actionPerformed(ActionEvent ev) {
            IComponente iComponente = (IComponente) ev.getSource();
            ((JBoton) iComponente).setRequestFocusEnabled(false);
        }
    }

}
