/*
 * Modal dialog that shows a caller-supplied text area inside a titled scroll pane and lets the
 * user either close it or save its text to a file. Saving opens a chooser limited to txt files and
 * asks before replacing an existing file. It deletes that file first and then writes the area's
 * content, reporting each outcome in a message box. The folder of the last save is kept, so a
 * later save from the same dialog starts there.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

public class CImpAviso extends JDialog implements ActionListener {

  private static final String versionHarvest =
    "drversion = @(#) DISC07342DOT : 0 : CImpAviso.java";

  private JFrame propietario;

  private JButton jBtoAceptar = new JButton("Cancelar");
  private JButton jBtoImportar = new JButton("Guardar");

  private JTextArea JTxAviso;
  private String SubTitulo;
  /**
   * Folder of the last confirmed choice; empty until then, and handed to the chooser as its
   * starting folder.
   */
  private String RutaArchivo = "";

  public CImpAviso(JFrame pPropietario,String pTitulo,String pSubTitulo,JTextArea pJTAAviso) {
    super(pPropietario,pTitulo,true);
    // The window frame's close button does nothing, so the dialog is closed only through the
    // Cancelar button.
    super.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    this.propietario=pPropietario;
    this.JTxAviso=pJTAAviso;
    this.SubTitulo=pSubTitulo;
    inicializar();
  }

  private void inicializar() {
    TitledBorder tituloScrollPane = new TitledBorder(BorderFactory.
                createEtchedBorder(),SubTitulo,TitledBorder.CENTER,
                TitledBorder.BELOW_TOP,new Font("Arial",Font.PLAIN,14));

    getContentPane().setLayout(new BorderLayout());

    JScrollPane PanelAviso=new JScrollPane();

    PanelAviso.setViewportBorder(BorderFactory.createEmptyBorder(15,10,10,10));
    jBtoAceptar.setFont(new Font("Arial",Font.PLAIN, 14));
    jBtoImportar.setFont(new Font("Arial",Font.PLAIN, 14));
    jBtoAceptar.setToolTipText("Regresar");
    jBtoImportar.setToolTipText("Guardar la información");
    PanelAviso.setBorder(tituloScrollPane);

    JPanel JPAviso=new JPanel(new FlowLayout());

    JTxAviso.setFont(new Font("Arial",Font.PLAIN, 14));
    // The area is made read-only and unwrapped, and the caret is moved to the start so the scroll
    // pane opens at the first line.
    JTxAviso.setLineWrap(false);
    JTxAviso.setEditable(false);
    JTxAviso.setBorder(BorderFactory.createLoweredBevelBorder());
    JTxAviso.setCaretPosition(0);

    PanelAviso.getViewport().add(JTxAviso);

    JPAviso.add(jBtoImportar);
    JPAviso.add(jBtoAceptar);

    jBtoAceptar.addActionListener(this);
    jBtoImportar.addActionListener(this);

    getContentPane().add(PanelAviso,BorderLayout.CENTER);
    getContentPane().add(JPAviso,BorderLayout.SOUTH);
    // Packing sizes the dialog to the text before it is centred.
    pack();
    setResizable(true);
    Utilerias.centrarVentana(this);
  }

  public void actionPerformed(ActionEvent ev) {

    if(ev.getSource()==jBtoAceptar) {
      dispose();
    } else {
     if(ev.getSource()==jBtoImportar) {
       CImpSeleccion Selec= new CImpSeleccion(propietario,"Guardar información","Guardar");
       Selec.setRutaInicial(RutaArchivo);
       String[] fil= new String[1];
       fil[0]="txt";
       Selec.IniciaSalvado(fil);
       if(Selec.getResultado()) {
         RutaArchivo=Selec.getRutaArchivo().trim();
         String RNArchivo=Selec.getRutaNombreArchivo().trim();
         Selec=null;
          // An existing file is replaced only after confirmation; an answer of 1 from the prompt
          // ends the save with nothing written.
          if(Utilerias.existeArchivo(RNArchivo)) {
            if(Utilerias.mensaje(propietario, "Actualmente existe un archivo con el mismo nombre\n"+RNArchivo+"\n"+"¿ Desea reemplazarlo ?","Archivo existente",20)==1) {
              return;
            } else {
              Utilerias.eliminarArchivo(RNArchivo);
              // A file still present after deletion could not be removed, so the save stops
              // instead of writing over it.
              if(Utilerias.existeArchivo(RNArchivo)) {
                Utilerias.mensaje(propietario, "No fue posible reemplazar el archivo\n"+RNArchivo+"\nVerifique que no esté en uso o con permisos de sólo lectura","Guardar",64);
                return;
              }
            }
          }

          // The text is written only once no file of that name remains; the outcome is reported in
          // either case.
          if(!CImportarUtil.guardaTextArea(RNArchivo, JTxAviso)) {
            Utilerias.mensaje(propietario, "No se pudo crear el archivo\n"+RNArchivo+"\nVerifique sus permisos en su equipo","Guardar",64);
            return;
          } else {
            Utilerias.mensaje(propietario,"Archivo creado correctamente \n"+RNArchivo,"Guardar",0);
          }
       }
       Selec=null;
       fil=null;
     }
    }
  }
}
