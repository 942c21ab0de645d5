/*
 * Shows a dialog for adding, deleting or changing one taxpayer record in an indexed contributor
 * file; the run mode passed to the constructor picks which (1 alta, 2 baja, 3 cambio). The
 * constructor stores the owning DEMC window and the mode, then jbInit builds the form with fixed
 * positions, opens the file, and either clears the fields or loads the record whose key comes from
 * the owner's tree. The RFC focus listener sets the shared TipoPersona from the RFC length, and
 * ActDesObjs uses that value with the mode to decide which name fields are editable. The Aceptar
 * handler validates, writes or deletes through FileMovs, updates the owner's tree and the
 * declaration control file, and closes the dialog, which also closes the contributor file.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class JDContrib extends JDialog
{

  private static final String versionHarvest = "drversion = @(#) DPCP14173OT1 : 2 : JDContrib.java";

  /**
   * Person type derived from the RFC length: 0 when undetermined, 1 for a 13- or 10-character RFC
   * (the persona física branch), 2 for a 12-character RFC (persona moral); ValDatos and ActDesObjs
   * both depend on it.
   */
  private int TipoPersona = 0;
  private String SubTitulo = "";
  /**
   * Owner window cast from the constructor's JFrame; used as parent of every message dialog and as
   * the source of the contributor and declaration tree.
   */
  private DEMC propietario;
  /**
   * Run mode fixed at construction: 1 adds, 2 deletes, 3 changes a contributor; most branches in
   * the dialog test it.
   */
  private int TipoEjec = 0;

  /**
   * Contributor file handle opened in AbrirArchivos and closed and set to null in CerrarArchivos,
   * so no lookup or write may run after the dialog is closed.
   */
  private FileMovs ArchContrib;

  private BorderLayout borderLayout = new BorderLayout();

  private JPanel contentPane;

  private JPanel jPanelDatos         = new JPanel();
  private JPanel jPanelAcepCan       = new JPanel();

  private JLabel jLblRFC             = new JLabel();
  private JLabel jLblRFCConfirm      = new JLabel();
  private JLabel jLblCURP            = new JLabel();
  private JLabel jLblAPaterno        = new JLabel();
  private JLabel jLblAMaterno        = new JLabel();
  private JLabel jLblNombre          = new JLabel();
  private JLabel jLblRazonSocial     = new JLabel();

  private JCajaTexto jTfRFC;
  private JCajaTexto jTfRFCConfirm;
  private JCajaTexto jTfCURP;
  private JCajaTexto jTfAPaterno;
  private JCajaTexto jTfAMaterno;
  private JCajaTexto jTfNombre;
  private JCajaTexto jTfRazonSocial;

  private JButton jBtnAceptar        = new JButton();
  private JButton jBtnCancelar       = new JButton();

  /**
   * Extra character set handed to Propiedades for the three name fields and the business-name
   * field; the RFC and CURP fields get the shorter set "&Ñ" instead.
   */
  private String CARACTERES_VALIDOS = " @´%#!¡.$&¿?Ñ+-";

  /**
   * The owner must be a DEMC, or the cast fails with ClassCastException; all setup, including
   * opening the file and loading a record, happens inside jbInit before the constructor returns.
   */
  public JDContrib(JFrame pPropietario,boolean modal,int pTipoEjec)
  {
    super(pPropietario, modal);

    propietario = (DEMC) pPropietario;

    TipoEjec =  pTipoEjec;

    jbInit();

  }

  /**
   * Builds the form with null layouts and fixed bounds, then opens the contributor file and
   * prepares the fields for the mode; the file must be open before MuestraDatos or the validation
   * lookups run. Closing through the window frame goes through cerrarDialogo, so the file is
   * closed on that path too.
   */
  private void jbInit()
  {
    getContentPane().setLayout (null);

    this.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent we)
      { cerrarDialogo(); }
    });

    // A mode other than 1, 2 or 3 leaves the title without a suffix and, further down, loads
    // nothing into the fields.
    if( TipoEjec == 1 ) SubTitulo = " - Alta"; //Alta de Contribuyente.
    if( TipoEjec == 2 ) SubTitulo = " - Baja"; //Baja de Contribuyentes
    if( TipoEjec == 3 ) SubTitulo = " - Cambio"; //Cambios de Contribuyente

    this.setTitle("Datos del Contribuyente".concat( SubTitulo ) );

    setSize(new Dimension(480,250));
    Utilerias.centrarVentana(this);

    // The RFC fields receive the special set "&Ñ" after construction, while the CURP field
    // receives it through its constructor.
    jTfRFC          = new JCajaTexto(new Propiedades((byte)1,true,true,false,new RFC((byte)3,true)));
    jTfRFC.getPropiedades().setEspeciales("&Ñ");
    jTfRFCConfirm   = new JCajaTexto(new Propiedades((byte)1,true,true,false,new RFC((byte)3,true)));
    jTfRFCConfirm.getPropiedades().setEspeciales("&Ñ");
    jTfCURP         = new JCajaTexto(new Propiedades((byte)1,(byte)6,"&Ñ",(byte)1,18,true,true));
    jTfAPaterno     = new JCajaTexto(new Propiedades((byte)1,(byte)1,CARACTERES_VALIDOS,(byte)1,43,true,false));
    jTfAMaterno     = new JCajaTexto(new Propiedades((byte)1,(byte)1,CARACTERES_VALIDOS,(byte)1,43,true,false));
    jTfNombre       = new JCajaTexto(new Propiedades((byte)1,(byte)1,CARACTERES_VALIDOS,(byte)1,43,true,false));
    jTfRazonSocial  = new JCajaTexto(new Propiedades((byte)1,(byte)3,CARACTERES_VALIDOS,(byte)1,120,true,false));

    jPanelDatos.setBorder(BorderFactory.createRaisedBevelBorder());
    jPanelDatos.setBounds(new Rectangle(17, 8, 440, 200));
    jPanelDatos.setLayout(null);
    jPanelDatos.setEnabled(false);

    //=========================== jLblRFC =================================>
      jLblRFC.setText("R.F.C.:");
      jLblRFC.setBounds(new Rectangle(15, 5, 39, 17));
      jLblRFC.setFont(new Font("Dialog", 1, 10));
      jLblRFC.setForeground(Color.black);
    //=========================== jTfRFC =================================>
      jTfRFC.setFont(new Font("Serif", 0, 11));
      jTfRFC.setBorder(BorderFactory.createLoweredBevelBorder());
      // Focus chain: RFC, confirmation, CURP, paternal surname, maternal surname, name, business
      // name; the buttons cycle from Aceptar to Cancelar and back to RFC.
      jTfRFC.setNextFocusableComponent(jTfRFCConfirm);
      jTfRFC.setBounds(new Rectangle(50, 5, 103, 17));
      jTfRFC.getPropiedades().setDescripcion("EL RFC del Contribuyente");
      jTfRFC.getPropiedades().setAyudaEnLinea("Capture su RFC a 12 posiciones si es persona moral o a 13 posiciones si es persona física.");
      jTfRFC.setToolTipText("<html>Capture su RFC a 12 posiciones si es persona moral o <p> a 13 posiciones si es persona física.</html>");
    //====================== jLblRFCConfirm ==============================>
      jLblRFCConfirm.setForeground(Color.black);
      jLblRFCConfirm.setFont(new Font("Dialog", 1, 10));
      jLblRFCConfirm.setBounds(new Rectangle(220, 5, 108, 17));
      jLblRFCConfirm.setText("R.F.C. Confirmación:");
    //======================= jTfRFCConfirm ==============================>
      jTfRFCConfirm.setFont(new Font("Serif", 0, 11));
      jTfRFCConfirm.setBorder(BorderFactory.createLoweredBevelBorder());
      jTfRFCConfirm.setNextFocusableComponent(jTfCURP);
      jTfRFCConfirm.setBounds(new Rectangle(325, 5, 104, 17));
      jTfRFCConfirm.getPropiedades().setDescripcion("El RFC de Confirmación");
      jTfRFCConfirm.getPropiedades().setAyudaEnLinea("Capture su RFC a 12 posiciones si es persona moral o a 13 posiciones si es persona física.");
      jTfRFCConfirm.setToolTipText("<html>Capture su RFC a 12 posiciones si es persona moral o <p> a 13 posiciones si es persona física.</html>");
    //==================== jLblCURP ======================================>
      jLblCURP.setText("C.U.R.P.:");
      jLblCURP.setBounds(new Rectangle(16, 35, 47, 17));
      jLblCURP.setFont(new Font("Dialog", 1, 10));
      jLblCURP.setForeground(Color.black);
    //================== jTFCURP =========================================>
      jTfCURP.setBounds(new Rectangle(118, 35, 141, 17));
      jTfCURP.setBorder(BorderFactory.createLoweredBevelBorder());
      jTfCURP.setNextFocusableComponent(jTfAPaterno);
      jTfCURP.setFont(new Font("Serif", 0, 11));
      jTfCURP.getPropiedades().setDescripcion("CURP del Contribuyente.");
      jTfCURP.getPropiedades().setAyudaEnLinea("Capture su CURP a 18 posiciones.");
      jTfCURP.setToolTipText("Capture su CURP a 18 posiciones.");
      // CURP starts disabled; the RFC focus listener enables it only for a 10- or 13-character
      // RFC.
      jTfCURP.setEnabled(false);
    //================= jLblAPaterno =====================================>
      jLblAPaterno.setBounds(new Rectangle(16, 57, 95, 17));
      jLblAPaterno.setFont(new Font("Dialog", 1, 10));
      jLblAPaterno.setForeground(Color.black);
      jLblAPaterno.setText("Apellido paterno:");
    //================= jTfAPaterno =====================================>
      jTfAPaterno.setBounds(new Rectangle(118, 57, 311, 17));
      jTfAPaterno.setNextFocusableComponent(jTfAMaterno);
      jTfAPaterno.setBorder(BorderFactory.createLoweredBevelBorder());
      jTfAPaterno.setFont(new Font("Serif", 0, 11));
    //================= jLblAMaterno ====================================>
      jLblAMaterno.setForeground(Color.black);
      jLblAMaterno.setFont(new Font("Dialog", 1, 10));
      jLblAMaterno.setBounds(new Rectangle(16, 79, 95, 17));
      jLblAMaterno.setText("Apellido materno:");
    //=================== jTfAMaterno ====================================>
      jTfAMaterno.setFont(new Font("Serif", 0, 11));
      jTfAMaterno.setNextFocusableComponent(jTfNombre);
      jTfAMaterno.setBorder(BorderFactory.createLoweredBevelBorder());
      jTfAMaterno.setBounds(new Rectangle(118, 79, 311, 17));
    //=================== jLblNombre ======================================>
      jLblNombre.setForeground(Color.black);
      jLblNombre.setFont(new Font("Dialog", 1, 10));
      jLblNombre.setBounds(new Rectangle(17, 101, 60, 17));
      jLblNombre.setText("Nombre(s):");
    //=================== jTfNombre ======================================>
      jTfNombre.setFont(new Font("Serif", 0, 11));
      jTfNombre.setNextFocusableComponent(jTfRazonSocial);
      jTfNombre.setBorder(BorderFactory.createLoweredBevelBorder());
      jTfNombre.setBounds(new Rectangle(118, 101, 311, 17));
    //================= jLblRazonSocial =====================================>
      jLblRazonSocial.setText("Denominación o razón social:");
      jLblRazonSocial.setBounds(new Rectangle(15, 123, 155, 17));
      jLblRazonSocial.setFont(new Font("Dialog", 1, 10));
      jLblRazonSocial.setForeground(Color.black);
    //=================== jTfRazonSocial =====================================>
      jTfRazonSocial.setBounds(new Rectangle(169, 123, 260, 17));
      jTfRazonSocial.setBorder(BorderFactory.createLoweredBevelBorder());
      jTfRazonSocial.setFont(new Font("Serif", 0, 11));
    //=================== jPanelAcepCan =======================================>

      jPanelAcepCan.setLayout(new FlowLayout(FlowLayout.LEFT));
      // The button panel sits inside jPanelDatos, over its lower area, with the buttons flowing
      // left to right.
      jPanelAcepCan.setBounds(new Rectangle(140, 150, 200, 35));

    //================= jBtnAceptar =========================================>
      jBtnAceptar.setFont(new Font("Dialog", 1, 11));
      jBtnAceptar.setNextFocusableComponent(jBtnCancelar);
      // The trailing spaces in the label become the default action command, which EvtBtn trims
      // before comparing it with "Aceptar".
      jBtnAceptar.setText("Aceptar  ");
      jBtnAceptar.addActionListener(new EvtBtn());
    //================= jBtnCancelar ========================================>
      jBtnCancelar.setFont(new Font("Dialog", 1, 11));
      jBtnCancelar.setNextFocusableComponent(jTfRFC);
      jBtnCancelar.setText("Cancelar");
      jBtnCancelar.addActionListener(new EvtBtn());

    this.setResizable(false);

      jPanelDatos.add(jLblRFC, null);
      jPanelDatos.add(jTfRFC, null);
      jPanelDatos.add(jLblRFCConfirm, null);
      jPanelDatos.add(jTfRFCConfirm, null);

      jPanelDatos.add(jLblCURP, null);
      jPanelDatos.add(jTfCURP, null);

      jPanelDatos.add(jTfAPaterno, null);
      jPanelDatos.add(jLblAPaterno, null);
      jPanelDatos.add(jLblAMaterno, null);
      jPanelDatos.add(jTfAMaterno, null);
      jPanelDatos.add(jLblNombre, null);
      jPanelDatos.add(jTfNombre, null);
      jPanelDatos.add(jLblRazonSocial, null);
      jPanelDatos.add(jTfRazonSocial, null);

      jPanelDatos.add(jPanelAcepCan, null);
      jPanelAcepCan.add(jBtnAceptar);
      jPanelAcepCan.add(jBtnCancelar);

      getContentPane().add(jPanelDatos, null);

      // Only the main RFC field has the focus listener, so TipoPersona follows that field and not
      // the confirmation field.
      jTfRFC.addFocusListener(new EvtLostRFC());


      // Starts locked; in mode 3 with TipoPersona still 0 this leaves the RFC fields editable and
      // all name fields read-only, which the mode branches below then override.
      ActDesObjs(false);

      AbrirArchivos();

      // Alta: every field starts empty, and since TipoPersona is still 0, ActDesObjs(true) makes
      // only the RFC fields editable until the RFC loses focus.
      if( TipoEjec == 1)
      {
        ActDesObjs(true);
        LimpiaObjs();
      }
      else if( TipoEjec == 2)
      {
        // Baja: the key is the description of tree node 2 of the owner, passed through ValidaKey
        // with width 13 as in every other lookup; the fields are shown but stay locked.
        String RFCContrib = FileMovs.ValidaKey(propietario.getSCArbol().getDescNodo(2).trim(),13,0,0);
        MuestraDatos(RFCContrib);
      }
      else if( TipoEjec == 3)
      {
        String RFCContrib = FileMovs.ValidaKey(propietario.getSCArbol().getDescNodo(2).trim(),13,0,0);
        MuestraDatos(RFCContrib);

        // Cambio: TipoPersona is derived here from the loaded RFC, e.g. a 12-character RFC gives 2
        // and disables CURP, so that ActDesObjs(true) unlocks the matching name fields while the
        // RFC itself becomes read-only.
        if(   jTfRFC.getText().trim().length() == 12 ) { TipoPersona = 2; jTfCURP.setEnabled(false); }
        else if(  jTfRFC.getText().trim().length() == 13 || jTfRFC.getText().trim().length() == 10 ) {TipoPersona = 1; jTfCURP.setEnabled(true);}
        else   { TipoPersona = 0; jTfCURP.setEnabled(true); }

        ActDesObjs(true);
      }

  }

  /**
   * Closes the contributor file before hiding and disposing; this is the common exit for Cancelar,
   * every completed Aceptar path and the window close button.
   */
  final void cerrarDialogo()
  {
    CerrarArchivos();
    setVisible(false);
    dispose();
  }

  private void CerrarArchivos()
  {
    ArchContrib.cerrar();  ArchContrib = null;
  }

  /**
   * pTF controls the RFC pair, inverted in mode 3 so a change never makes the key editable; the
   * name fields depend only on the mode and TipoPersona, not on pTF. Example: mode 1 with pTF true
   * and TipoPersona 2 leaves the RFC editable and only the business name editable, while mode 2
   * always leaves all four name fields read-only.
   */
  private void ActDesObjs(boolean pTF)
  {
    jTfRFC.setEditable(pTF);
    jTfRFCConfirm.setEditable(pTF);

    if( TipoEjec == 3 ) {jTfRFC.setEditable(!pTF); jTfRFCConfirm.setEditable(!pTF); }

    if( (( TipoEjec == 3 ) || ( TipoEjec == 1 )) && ( TipoPersona == 1 ) ) // Persona fisica.
    {
        jTfAPaterno.setEditable(true);
        jTfAMaterno.setEditable(true);
        jTfNombre.setEditable(true);
        jTfRazonSocial.setEditable(false);
    }
    else if( (( TipoEjec == 3 ) || ( TipoEjec == 1 )) && ( TipoPersona == 2 ) ) // Persona moral.
    {
        jTfAPaterno.setEditable(false);
        jTfAMaterno.setEditable(false);
        jTfNombre.setEditable(false);
        jTfRazonSocial.setEditable(true);
    }
    else // Sin tipo de persona o sin alta/cambio: nada editable
    {
        jTfAPaterno.setEditable(false);
        jTfAMaterno.setEditable(false);
        jTfNombre.setEditable(false);
        jTfRazonSocial.setEditable(false);
    }
  }

  /**
   * Obtains the contributor file from FileMovs.getInstancia with the name, key length and record
   * length from CParam, then indexes it; buscaLlave, lee, grabaInf and borraInf are used only
   * after this.
   */
  public void AbrirArchivos()
  {
    ArchContrib = FileMovs.getInstancia(CParam.getNomArchContrib(),CParam.getLongkeyContrib(),CParam.getLongRegContrib(),CParam.getEnsure() );
    ArchContrib.indexa(CParam.sMsgArch);
  }

  private void LimpiaObjs()
  {
    jTfRFC.setText("");
    jTfRFCConfirm.setText("");
    jTfRazonSocial.setText("");
    jTfAPaterno.setText("");
    jTfAMaterno.setText("");
    jTfNombre.setText("");
    jTfCURP.setText("");
  }

  /**
   * Checks run in a fixed order and stop at the first failure, moving focus to the field at fault:
   * RFC format, a known person type, for an alta that the RFC is not already stored, confirmation
   * format and equality, CURP only when non-empty, then paternal surname and name for TipoPersona
   * 1 or business name for 2. The maternal surname is never required.
   */
  private boolean ValDatos()
  {
    if( !jTfRFC.validarCampo() ) return false;

    if( TipoPersona == 0 )
    {
        Utilerias.mensaje(propietario,"No se ha especificado el tipo de Persona, favor de capturar el RFC",CParam.getNomApp(),32);
        jTfRFC.requestFocus();
        return false;
    }

    // buscaLlave returning a positive record number means the key exists; MuestraDatos and
    // ActualizaStatus use the same convention.
    if( TipoEjec == 1 ) // Busca el RFC si es un alta para ver si no esta registrado el Contribuyente
    {
      String RFCFind = FileMovs.ValidaKey(jTfRFC.getText().trim(),13,0,0);
      if( ArchContrib.buscaLlave(RFCFind,CParam.sMsgArch) > 0 )
      {
        Utilerias.mensaje( propietario ,"El RFC ya se encuentra registrado.",CParam.getNomApp(),32 );
        jTfRFC.requestFocus();
        return false;
      }
    }

    if( !jTfRFCConfirm.validarCampo() ) return false;

    // Compared after trim, so spaces typed around either value do not cause a mismatch; the
    // ValidaKey form is not involved in this comparison.
    if( !jTfRFC.getText().trim().equals( jTfRFCConfirm.getText().trim() ) )
    {
      Utilerias.mensaje(propietario,"El RFC y el RFC de Confirmación son diferentes",CParam.getNomApp(),32);
      jTfRFC.requestFocus();
      return false;
    }

    if( !jTfCURP.getText().trim().equals("") &&  !jTfCURP.validarCampo() ) return false;

    if( jTfAPaterno.getText().trim().equals("") && (TipoPersona == 1) )
    {
      Utilerias.mensaje(propietario,"El Apellido Paterno no puede estar vacío",CParam.getNomApp(),32);
      jTfAPaterno.requestFocus();
      return false;
    }

    if( jTfNombre.getText().trim().equals("") && (TipoPersona == 1) )
    {
      Utilerias.mensaje(propietario,"El Nombre no puede estar vacío",CParam.getNomApp(),32);
      jTfNombre.requestFocus();
      return false;
     }

     if( jTfRazonSocial.getText().trim().equals("") && (TipoPersona == 2) )
     {
        Utilerias.mensaje(propietario,"La Denominación o Razón Social no puede estar vacía",CParam.getNomApp(),32);
        jTfRazonSocial.requestFocus();
        return false;
      }

    return true;
  }

  /**
   * Looks the key up and, when found, reads the record into vDatos by field position: 0 fills both
   * RFC fields, 2 to 5 the surnames, name and business name, and 19 the CURP, the same positions
   * the Aceptar handler writes. When the record is missing, every field is cleared instead.
   */
  private void MuestraDatos(String pRFC)
  {
    int NumReg = 0;
    Vector vDatos = new Vector( 1, 1 );

    String RFC = FileMovs.ValidaKey(pRFC.trim(),13,0,0);

    NumReg = ArchContrib.buscaLlave(RFC,CParam.sMsgArch);

    if( NumReg > 0 )
    {
      ArchContrib.lee( NumReg, vDatos, CParam.sMsgArch );

      jTfRFC.setText( (String) vDatos.elementAt(0) );
      jTfRFCConfirm.setText( (String) vDatos.elementAt(0) );

      jTfAPaterno.setText((String) vDatos.elementAt(2) );
      jTfAMaterno.setText( (String) vDatos.elementAt(3) );
      jTfNombre.setText( (String) vDatos.elementAt(4) );
      jTfRazonSocial.setText( (String) vDatos.elementAt(5) );
      // Moves the caret to the start so a long business name is shown from its first character.
      if(jTfRazonSocial.getText().length() > 0 )
        jTfRazonSocial.setCaretPosition(0);

      jTfCURP.setText( ((String) vDatos.elementAt(19)).trim() );

    }
    else
      LimpiaObjs();
  }

  /**
   * Shared by both buttons, which are told apart by the trimmed action command.
   */
  private class EvtBtn implements ActionListener
  {
      public void actionPerformed (ActionEvent ev)
      {
          String Btn = ev.getActionCommand();

          Btn = Btn.trim();

          if (Btn.equals("Aceptar"))
          {
	    try{
            // Refuses to save while the owner has open internal documents and tree node 2 shows
            // this RFC; any exception raised by these tree calls is swallowed and saving
            // continues.
            if(  propietario.getSCArbol().getInternalDocuments().size() > 0 &&
                 propietario.getSCArbol().getDescNodo(2).equals(jTfRFC.getText().trim()) )
            {
              Utilerias.mensaje(propietario,"Para guardar los datos del contribuyente\nDebe cerrar antes la declaración",CParam.getNomApp(), 32);
              return;
            }
            } catch (Exception e){}

            // Value placed in field 1 of every record written by this dialog.
            String CveALR = "1";

            if( TipoEjec == 1 ){
                if(ValDatos())
                {
                    String RFC = FileMovs.ValidaKey(jTfRFC.getText().trim(),13,0,0);
                    // Record layout of 21 fields: 0 key, 1 CveALR, 2 paternal surname, 3 maternal
                    // surname, 4 name, 5 business name, 6 to 13 empty, 14 "00", 15 to 18 empty, 19
                    // CURP, 20 empty; MuestraDatos reads back fields 0, 2 to 5 and 19.
                    String Datos[] = {  RFC,
                                        CveALR,
                                        jTfAPaterno.getText().trim(),
                                        jTfAMaterno.getText().trim(),
                                        jTfNombre.getText().trim(),
                                        jTfRazonSocial.getText().trim(),
                                        "","","","","","","","","00","","","","",jTfCURP.getText().trim(),""
                                     };

                    // The tree receives the RFC as typed and trimmed, not the ValidaKey form used
                    // as the file key.
                    String DatosTree[] = { jTfRFC.getText().trim() };

                    ArchContrib.grabaInf(Datos, CParam.sMsgArch);
                    ActDesObjs(false);

                    propietario.getSCArbol().getTreArbol().setSelectionRow(1);
                    propietario.getSCArbol().insertarNodos(DatosTree,false);

                    cerrarDialogo();
                }
            }
            else if( TipoEjec == 2 ){ //Baja
                // Deletion proceeds only when the confirmation dialog returns 0; whatever the
                // answer, the dialog then locks its fields and closes.
                if(Utilerias.mensaje( propietario, "¿Está seguro de eliminar el contribuyente? ", CParam.getNomApp(), 20) == 0)
                {
                    String RFC = FileMovs.ValidaKey(jTfRFC.getText().trim(),13,0,0);
                    // ValidaIntegridad returning true blocks deletion and shows the message about
                    // existing declarations; otherwise a borraInf result of 0 removes the record
                    // and the tree node, and any other result shows a retry message.
                    if( !ValidaIntegridad( RFC ) )
                    {
                      if( ArchContrib.borraInf( RFC, CParam.sMsgArch ) == 0 )
                        propietario.getSCArbol().eliminarNodo(JScrollTree.NODO_CONTRIBUYENTE_FORMULARIO);
                      else
                        Utilerias.mensaje(propietario, "El Sistema detectó un proceso\ninterno incorrecto, intente nuevamente",
                                     CParam.getNomApp(),32);
                    }
                    else
                     Utilerias.mensaje(propietario,"El Contribuyente seleccionado tiene una o más Declaraciones. \n                              NO PUEDE SER ELIMINADO           ",
                                     CParam.getNomApp(),32);
                }

                ActDesObjs(false);
                cerrarDialogo();
            }
            else if( TipoEjec == 3 ) // Cambios de Contribuyente.
            {
                // Cambio rewrites the record with the same layout as an alta, then ActualizaStatus
                // resets the status of each declaration listed under this RFC.
                if(ValDatos())
                {
                    String RFC = FileMovs.ValidaKey(jTfRFC.getText().trim(),13,0,0);
                    String Datos[] = {  RFC,
                                        CveALR,
                                        jTfAPaterno.getText().trim(),
                                        jTfAMaterno.getText().trim(),
                                        jTfNombre.getText().trim(),
                                        jTfRazonSocial.getText().trim(),
                                        "","","","","","","","","00","","","","",
                                        jTfCURP.getText().trim(),""
                                     };

                    ArchContrib.grabaInf(Datos, CParam.sMsgArch);
                    ActDesObjs(false);
                    ActualizaStatus(RFC);
                    cerrarDialogo();
                }
            }

          }
          else if (Btn.equals("Cancelar"))
          {
            ActDesObjs(false);
            cerrarDialogo();
          }
      }
  }

  /**
   * Runs when the main RFC field loses focus; it recomputes TipoPersona from the trimmed length
   * and reapplies which fields are editable.
   */
  private class EvtLostRFC implements FocusListener
  {
    public void focusGained(FocusEvent evt)
    {
    }

    public void focusLost(FocusEvent evt)
    {
      // Clears the dependent fields when the new length contradicts the previous TipoPersona or
      // the RFC is empty. Example: TipoPersona 1 with an RFC edited down to 12 characters clears
      // all names and the CURP, then the block below sets TipoPersona to 2.
      if( ( (jTfRFC.getText().trim().length() == 12 ) && (TipoPersona == 1 ) ) ||
          ( (jTfRFC.getText().trim().length() == 13 ) && (TipoPersona == 2 ) ) ||
          ( (jTfRFC.getText().trim().length() == 10 ) && (TipoPersona == 2 ) ) ||
          ( (jTfRFC.getText().trim().length() == 0 ) )  )
        {
          jTfAPaterno.setText("");
          jTfAMaterno.setText("");
          jTfNombre.setText("");
          jTfRazonSocial.setText("");
          jTfCURP.setText("");
        }

      // 12 characters gives 2 with CURP disabled, 13 or 10 gives 1 with CURP enabled, and any
      // other length gives 0 with CURP disabled.
      if(   jTfRFC.getText().trim().length() == 12 )
      {
        TipoPersona = 2;
        jTfCURP.setEnabled(false);
      }
      else if(  jTfRFC.getText().trim().length() == 13 || jTfRFC.getText().trim().length() == 10 )
      {
        TipoPersona = 1;
        jTfCURP.setEnabled(true);
      }
      else
      {
        TipoPersona = 0;
        jTfCURP.setEnabled(false);
      }

      // Reapplies editability for the new TipoPersona; in mode 3 this keeps the RFC fields
      // read-only.
      ActDesObjs(true);
    }


  }

  /**
   * Opens the declaration control file and, for each key the owner's tree lists under this RFC,
   * reads its record, sets field 2 to "0" unless it is "3", and writes it back; keys that are not
   * found are skipped. Afterwards the tree is repainted and the control file closed.
   */
  private void ActualizaStatus(String RFC)
  {
    Vector vCtrlForm = propietario.getSCArbol().getDeclaraciones( RFC );

    Vector vDatos = new Vector(1,1);
    int NumReg = 0;

    FileMovs ArchCtrlForm = FileMovs.getInstancia(CParam.getNomArchCtrlForm(),CParam.getLongkeyCtrlForm(),CParam.getLongRegCtrlForm(),CParam.getEnsure());
    ArchCtrlForm.indexa(CParam.sMsgArch);

    for(int i = 0; i < vCtrlForm.size() ; i++)
    {
      String keyCtrl = String.valueOf(vCtrlForm.elementAt(i)).trim();

      NumReg = ArchCtrlForm.buscaLlave(keyCtrl, CParam.sMsgArch);

      if(NumReg > 0)
      {
        ArchCtrlForm.lee(NumReg,vDatos,CParam.sMsgArch);
        // The Vector read from the file is copied into an array because grabaInf takes a String
        // array, the same form used for contributor records.
        String Datos[] = new String[vDatos.size()];
        vDatos.copyInto(Datos);

        if( !Datos[2].trim().equals("3") )
          Datos[2] = "0"; // Reinicia el estado salvo cuando vale "3".

        ArchCtrlForm.grabaInf(Datos, CParam.sMsgArch);
      }
    }
    propietario.getSCArbol().setRepaintTree();
    vDatos.removeAllElements(); vDatos = null;
    vCtrlForm.removeAllElements(); vCtrlForm = null;

    ArchCtrlForm.cerrar();  ArchCtrlForm = null;
  }

  /**
   * Opens and indexes the control file, asks obtenItems for item 1 under the given key, and
   * returns true only when that call returns 0; the Baja branch treats true as the contributor
   * having declarations.
   */
  private boolean ValidaIntegridad(String pCadena)
  {
    Vector vItem = new Vector(1,1);
    int iNoItem = 1;
    String sSubKey = pCadena;

    FileMovs ArchCtrlForm = FileMovs.getInstancia(CParam.getNomArchCtrlForm(),CParam.getLongkeyCtrlForm(),CParam.getLongRegCtrlForm(),CParam.getEnsure());
    ArchCtrlForm.indexa(CParam.sMsgArch);

    if( ArchCtrlForm.obtenItems(sSubKey,iNoItem,vItem, CParam.sMsgArch) == 0 )
      return true;
    else
      return false;
  }

  interface Reservado{}
}
