/*
 * Registers a new declaration for the taxpayer selected in the owner's tree. The taxpayer text
 * from the tree sets a person type, which filters the forms offered, and the year combo runs from
 * the base year to the current year. On "Aceptar" it builds a fixed-width key from the taxpayer
 * (13), form (15), year (4) and a 3-character consecutive, and writes a control record. It then
 * prepares the form's tables and data file, inserts and expands the tree nodes and opens the new
 * document. The three files are opened in Cargas and closed only through cancel().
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
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class JDAltaForm extends javax.swing.JDialog {
  private static final String versionHarvest = "drversion = @(#) DISC09375DOT : 4 : JDAltaForm.java";  

  private DEMC propietario;
  private FileMovs ArchContrib;
  private FileMovs ArchIncForm;
  private FileMovs ArchCtrlForm;
  private boolean OccTPresent = false;
  /**
   * 0 when the taxpayer text has an unexpected length, 1 for length 13 or 10, 2 for length 12;
   * each form's own type is compared against it.
   */
  private int TipoPersona = 0;
  private JPanel contentPane;
  private JPanel jPanelFormul = new JPanel();
  private JLabel jLblRFC = new JLabel();
  private JLabel jLblFormul = new JLabel();
  private JLabel jLblEjercicio = new JLabel();
  private JTextField jtfRFC = new JTextField();
  private JComboBox jCmbFormul = new JComboBox();
  private JComboBox jCmbEjercicio= new JComboBox();
  private JButton jBtnAceptar = new JButton();
  private JButton jBtnCancelar = new JButton();


  //Construct the dialog
  public JDAltaForm(JFrame pPropietario, boolean modal) {
    super(pPropietario, modal);
    // The owner must be a DEMC, or this cast throws ClassCastException.
    this.propietario = (DEMC) pPropietario;
    jbInit();
  }

  //Component initialization
  private void jbInit() {
    getContentPane().setLayout(null);
    this.setTitle("Alta de declaraciones");
    jPanelFormul.setBorder(BorderFactory.createRaisedBevelBorder());
    jPanelFormul.setBounds(new Rectangle(17, 12, 435, 136));
    jPanelFormul.setLayout(null);

    setSize(new Dimension(476, 186));
    Utilerias.centrarVentana(this);
    jLblRFC.setFont(new java.awt.Font("Dialog", 1, 10));
    jLblRFC.setForeground(Color.black);
    jLblRFC.setText("Contribuyente:");
    jLblRFC.setBounds(new Rectangle(11, 11, 80, 17));
    jLblFormul.setBounds(new Rectangle(11, 35, 66, 17));
    jLblFormul.setText("Formulario:");
    jLblFormul.setForeground(Color.black);
    jLblFormul.setFont(new java.awt.Font("Dialog", 1, 10));
    jLblEjercicio.setBounds(new Rectangle(11, 58, 56, 17));
    jLblEjercicio.setText("Ejercicio:");
    jLblEjercicio.setForeground(Color.black);
    jLblEjercicio.setFont(new java.awt.Font("Dialog", 1, 10));
    jtfRFC.setBorder(BorderFactory.createLoweredBevelBorder());
    jtfRFC.setBounds(new Rectangle(100, 8, 325, 20));
    jtfRFC.setEditable(false);
    jCmbFormul.setBounds(new Rectangle(100, 33, 325, 20));
    jCmbEjercicio.setBounds(new Rectangle(100, 57, 120, 20));
    jCmbEjercicio.setToolTipText("Seleccione el año del ejercicio a declarar.");
    jBtnAceptar.setFont(new java.awt.Font("Dialog", 1, 11));
    jBtnAceptar.setText("Aceptar");
    jBtnAceptar.setBounds(new Rectangle(140, 97, 83, 27));
    // Both buttons share the EvtBtns logic, which dispatches on the action command; with no
    // explicit command, Aceptar's command is its text, "Aceptar".
    jBtnAceptar.addActionListener(new EvtBtns());
    jBtnCancelar.setFont(new java.awt.Font("Dialog", 1, 11));
    jBtnCancelar.setActionCommand("Cancelar");
    jBtnCancelar.setText("Cancelar");
    jBtnCancelar.setBounds(new Rectangle(230, 97, 83, 27));
    jBtnCancelar.addActionListener(new EvtBtns());

    this.setResizable(false);
    getContentPane().add(jPanelFormul, null);
    jPanelFormul.add(jLblRFC, null);

    jPanelFormul.add(jLblFormul,null);
    jPanelFormul.add(jCmbFormul,null);
    jPanelFormul.add(jLblEjercicio,null);
    jPanelFormul.add(jCmbEjercicio,null);


    jPanelFormul.add(jtfRFC, null);
    jPanelFormul.add(jBtnAceptar, null);
    jPanelFormul.add(jBtnCancelar, null);

    // The combos are filled before showing, and because setVisible is called here, a modal dialog
    // blocks inside the constructor until it is closed.
    Cargas();
    setVisible(true);
  }

  //Overridden so we can close the dialog when the window is closed
  protected void processWindowEvent(WindowEvent e) {
    // Closing with the window's X goes through cancel() so the three files are closed, then
    // default window handling continues.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      // Oprimio con el [X] por lo tanto se cancela el proceso
      cancel();
    }

    super.processWindowEvent(e);
  }

  void cancel() {
    CerrarArchivos();
    setVisible(false);
    dispose();
  }

  public void Cargas() {
    SwingUtilities.updateComponentTreeUI(this);
    // Order matters: ObtenRFC must set TipoPersona before CargaFormul filters by it, and the files
    // must be open before CargaFormul reads the incidence file.
    CargaEjercicio();
    AbrirArchivos();
    ObtenRFC();
    CargaFormul();
  }

  private void CargaEjercicio(){
    //Variables locales
   java.util.Date fechaSys = new java.util.Date();
   String  patron = "yyyy";
   java.text.SimpleDateFormat formato = new java.text.SimpleDateFormat(patron);
   String StrAño = formato.format(fechaSys);
   int intAño = Integer.parseInt(StrAño);
   // Construye el combo con los años disponibles
   jCmbEjercicio.addItem("< Sin Selección >");
   // If the current year is earlier than the base year, only the current year is offered;
   // otherwise a base year B and current year B+2 give the placeholder plus three years.
   if (intAño < CParam.getAñoBase()){
     jCmbEjercicio.addItem(String.valueOf(intAño));
   }else{
     for (int Año = CParam.getAñoBase(); Año <= intAño; Año++) {
       jCmbEjercicio.addItem(String.valueOf(Año));
     }
   }
   // Index 0 is the placeholder, which the Aceptar handler rejects.
   jCmbEjercicio.setSelectedIndex(0);
  }

// Archivos
  private void AbrirArchivos(){
    // Archivo de contribuyentes
    ArchContrib = FileMovs.getInstancia(CParam.getNomArchContrib(),CParam.getLongkeyContrib(),CParam.getLongRegContrib(),CParam.getEnsure());
    // Each file is indexed right after it is obtained, before buscaLlave, max or obtenItems are
    // used on it.
    ArchContrib.indexa(CParam.sMsgArch);
    // Archivo de incidencias de formulario
    ArchIncForm = FileMovs.getInstancia(CParam.getNomArchIncForm(),CParam.getLongkeyIncForm(),CParam.getLongRegIncForm(),CParam.getEnsure());
    ArchIncForm.indexa(CParam.sMsgArch);
    // Archivo de control de formulario
    ArchCtrlForm = FileMovs.getInstancia(CParam.getNomArchCtrlForm(),CParam.getLongkeyCtrlForm(),CParam.getLongRegCtrlForm(),CParam.getEnsure());
    ArchCtrlForm.indexa(CParam.sMsgArch);
  }

  private void CerrarArchivos(){
    ArchContrib.cerrar();
    ArchIncForm.cerrar();
    ArchCtrlForm.cerrar();
    ArchContrib = null;
    ArchIncForm = null;
    ArchCtrlForm = null;
  }
  // Fin de Archivos


  // Obtenere el RFC a partir del nodo seleccionado en el árbol correspondiente
  private void ObtenRFC(){
    String RFCtree = propietario.getSCArbol().getDescNodo(2).trim();
    jtfRFC.setText(RFCtree);
    // For example, a 12-character text gives type 2, while a blank node gives type 0, so only
    // type-3 forms are listed.
    if (RFCtree.length() ==12){
      TipoPersona = 2;
    }else if ((RFCtree.length() ==13) || (RFCtree.length() ==10)) {
      TipoPersona = 1;
    }else
      TipoPersona = 0;    
  }

  // Carga los Formularios disponibles
  private boolean CargaFormul(){  
  // Variables Locales para Incidencias
    Vector vItem = new Vector(1, 1);
    int iNoItem = 1;
    String sSubKey = "";

    // Obtenemos los formularios registrados
    ArchIncForm.obtenItems(sSubKey, iNoItem, vItem, CParam.sMsgArch);
      jCmbFormul.removeAllItems();

      if (vItem.size() != 0) {
        for (int idx = 0; idx < vItem.size(); idx++) {
          String NombreFormulario = (String) vItem.elementAt(idx);
          NombreFormulario = NombreFormulario.trim();
          Formulario formulario = null;
          // Each form is opened as NAME.dem with a throwaway frame only to read its type, key and
          // description, then disposed.
          formulario = (Formulario) Documento.abrir(new JFrame(),NombreFormulario +"."+ "dem");
          // Type 3 matches every person type.
          if((formulario.getTipoPersona() == 3)||(formulario.getTipoPersona() == TipoPersona) ){
            jCmbFormul.addItem(new Elemento(formulario.getClave(), formulario.getDescripcion()));
          }
          formulario.dispose();
          formulario = null;
        }
        // Aceptar is enabled only when at least one form matched; if nothing was read, the combo
        // stays empty and the handler's empty-combo check stops the registration.
        if(jCmbFormul.getItemCount() > 0 ) {
          jCmbFormul.setSelectedIndex(0);
          jBtnAceptar.setEnabled(true);
          return true;
        } else {
          jBtnAceptar.setEnabled(false);
          return false;
        }
      } else {
      return false;
    }
  }

  // Validaciones
  // Verifica si existe la llave en el archivo de control de formularios
  private boolean Valida(String pKey) {
   boolean ValOk = true;
   int NumReg = ArchCtrlForm.buscaLlave(pKey, CParam.sMsgArch);
   // A record number of 1 or more means the key already exists, so validation fails.
   if (NumReg >= 1){
     ValOk = false;
   }
   return ValOk;
 }

  // Obtiene el último valor de la llave útil para el consecutivo en el archivo de control de formularios
  private String UltValor(String pkeyCtrl, int pPosCampo, int pLenCampo){
    int iNoItem = pPosCampo;
    String sSubKey = pkeyCtrl;
    long iMax = 0;
    String Sig = null;

   // Se obtiene numero de Item
    iMax = ArchCtrlForm.max(sSubKey, iNoItem, pLenCampo, CParam.sMsgArch);
    if (iMax >= 1){
      iMax = iMax + 1;
    }else{
      iMax = 1;
    }

    // Se formatea
    Sig = FileMovs.ValidaKey(String.valueOf(iMax).trim(), pLenCampo,1,0);
    return Sig;
  }

  /***************************************************************************/
  /** Eventos de botones  (Aceptar, Cancelar)                               **/
  /**                                                                       **/
  /***************************************************************************/
  private class EvtBtns implements ActionListener {      
    public void actionPerformed(ActionEvent ev) {
      String opBtn = ev.getActionCommand();
      // boton Aceptar
      if (opBtn.equals("Aceptar")) {

        if (jCmbEjercicio.getSelectedIndex()==0){
          Utilerias.mensaje(propietario, "Debe Seleccionar un Ejercicio para el Formulario.", CParam.getNomApp(), 0);
          return;
        }
        // Registration is refused while any declaration is open; the tree moves to the first open
        // document's original key and the dialog closes.
        if(propietario.getSCArbol().getInternalDocuments().size() > 0){
          Utilerias.mensaje(propietario, "No es posible realizar la Alta, debido a que existen \ndeclaraciones abiertas. Favor de cerrarlas y reintentar.", CParam.getNomApp(), 0);
          if (propietario.getSCArbol().getInternalDocuments().size() != 0)
            propietario.getSCArbol().ReubicaNodo(((JInternalDocument)propietario.getSCArbol().getInternalDocuments().elementAt(0)).getScrollDocument().getKeyOriginal());
          cancel();
          return;
        }
        if (jCmbFormul.getItemCount() == 0) {
          return;
        }else {

          // Formar la llave
          String RFCS = FileMovs.ValidaKey(String.valueOf(jtfRFC.getText().trim()),13,0,0);
          String Formulario = FileMovs.ValidaKey(((Elemento) jCmbFormul.getSelectedItem()).getClave(),15,0,0);
          String Ejercicio = FileMovs.ValidaKey(String.valueOf(jCmbEjercicio.getSelectedItem()),4,0,0);
          String keyCtrl = null;
          String Consecutivo = null;
          String NomCtrlArch = null;
          String Status = "0";

          // Obtener Consecutivo
          Consecutivo = UltValor(String.valueOf(RFCS + Formulario + Ejercicio), 1, 3);
          keyCtrl = String.valueOf(RFCS + Formulario + Ejercicio + Consecutivo);
          // The name uses trimmed taxpayer and form values, so it has no padding, while keyCtrl
          // keeps the padded widths.
          NomCtrlArch = String.valueOf((RFCS.trim() + Formulario.trim() + Ejercicio + Consecutivo));

          String[] Datos = {keyCtrl,NomCtrlArch,Status,"1.0.2"};
          // A return of 0 from grabaInf counts as success; any other value shows an error and
          // leaves the dialog open for another attempt.
          if (ArchCtrlForm.grabaInf(Datos, CParam.sMsgArch) == 0) {

            // Crea las tablas temporales del formulario
            CImportarUtil.creaTablasTemporales(NomCtrlArch);
            
            // Abrir el formulario para verificar la longitud del registo de datos
            Formulario formulario = (Formulario) Documento.abrir(propietario,String.valueOf(Formulario.trim())+".jar");
            int LongitudArchDAT = CParam.getLongRegDatos(formulario);
            // The data file is opened with the form-derived record length and closed right away;
            // nothing is written to it here.
            FileMovs ArchDatos = FileMovs.getInstancia(String.valueOf(NomCtrlArch)+".Dat",CParam.getLongkeyDatos(),LongitudArchDAT,CParam.getEnsure());

            ArchDatos.cerrar();
            ArchDatos = null;
            formulario = null;

            propietario.getSCArbol();
// The flag is cleared while nodes are inserted and expanded, and restored after
// AbreInternalDocument opens the document explicitly.
JScrollTree.FlagAbreScrollDocument=false;            
            // The form node uses the padded form key, and the child node label is
            // "year-consecutive".
            String[] DatosTree = {Formulario, String.valueOf(Ejercicio + "-" + Consecutivo)};
            propietario.getSCArbol().insertarNodos(DatosTree, true);
            propietario.getSCArbol().expandirNodos(DatosTree);
            // se abre el documento despues de darlo de alta
            propietario.getSCArbol().AbreInternalDocument();
            Utilerias.mensaje(propietario, "Alta realizada del formulario", CParam.getNomApp(), 0);
            propietario.getSCArbol();
// se recupera bandera
JScrollTree.FlagAbreScrollDocument=true;            
            // cancel() closes the three files and disposes the dialog.
            cancel(); //Cerrar Ventana
          } else {
            Utilerias.mensaje(propietario, "El formulario no pudo ser dado de alta", CParam.getNomApp(), 32);
          }
        }
      } else if (opBtn.equals("Cancelar")) {
          cancel();
      }
    }
  }

}
