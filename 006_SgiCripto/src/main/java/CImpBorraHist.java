/*
 * Deletes, from a section's data file, the occurrences whose load field matches one of the loads
 * chosen for removal, except that occurrence 00000000 is rewritten in place, and sends the sums of
 * their total fields to a totals table. The constructor sizes the progress bar from the chosen
 * loads. Showing the dialog starts ThreadCarga, which finds the section's load and total fields,
 * walks the section's record keys, deletes or rewrites matching occurrences and accumulates
 * totals. Afterwards it releases the data file, applies the totals, lets compactar compress the
 * file when enough records are marked for removal, and closes the dialog, leaving any error text
 * in Mensaje.
 */
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

/**
 * Modal progress dialog that removes loaded occurrences of one section from the data file, adjusts
 * totals and may compact the file. The work starts on a background thread when the dialog opens.
 */
public class CImpBorraHist extends JDialog {

  private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : CImpBorraHist.java";

  private int Seccion=0;
  private String NombreTabla;
  private String TablaTotales;
  private Vector TotalesSecPag=new Vector(1,1); //Totales acumulados por campo clave
  /**
   * Loads to remove, each a String[] whose element 0 is compared with an occurrence's load value
   * and whose element 1 is an integer added to the progress maximum.
   */
  private Vector CargaEliminar;

  private JPanel JPPrincipal = new JPanel();
  private JPanel JPTitulos = new JPanel();
  private JPanel JPBarraProgreso = new JPanel();
  private JPanel JPRegProcesados = new JPanel();
  private JPanel jPanelPrincipal = new JPanel();
  private JPanel jPanelCancelar = new JPanel();

  private JLabel jLblTipoProgress = new JLabel(); //Tipo de operación
  private JLabel jlbLineas = new JLabel();  //Número de Línea
  private JLabel jlbTit = new JLabel();

  private JProgressBar jProgressSeccion = new JProgressBar();

  private JFrame propietario;
  /**
   * Worker thread; non-null while a run is in progress, which stops iniciaProceso from starting a
   * second one.
   */
  private Thread hilo;
  private Formulario formulario;
  /**
   * Opened and indexed by the worker, then released before compactar opens the same table again.
   */
  private FileMovs ArchDatos = null;
  /**
   * Stays empty unless a step fails; the caller reads it through getMenssaje once the modal dialog
   * has closed.
   */
  private String Mensaje="";
  /**
   * Share of records marked for removal, in percent, at or above which compactar compresses the
   * file.
   */
  private int porcentajePermitido=20;


  public CImpBorraHist(JFrame pPropietario, Formulario pformulario, String pNombreTabla, int pSeccion, Vector pCargaEliminar, String pTablaTotales ) {
    super(pPropietario,"Eliminar Importaciones",true);
    this.propietario = pPropietario;
    this.formulario = pformulario;
    this.NombreTabla=pNombreTabla;
    this.Seccion=pSeccion;
    this.CargaEliminar=pCargaEliminar;
    this.TablaTotales=pTablaTotales;

    jProgressSeccion.setMaximum(0);
    jProgressSeccion.setValue(0);
    // The maximum is the sum of element 1 of every load entry; for example, entries with 3 and 5
    // give 8. A non-numeric count makes parseInt throw here, before the dialog is built.
    for(int ei=0; ei<CargaEliminar.size();ei++) {
      jProgressSeccion.setMaximum(jProgressSeccion.getMaximum()+Integer.parseInt(((String[])CargaEliminar.elementAt(ei))[1].toString()));
    }
    jbInit();
  }

  private void jbInit() {
    //Inicializa los componentes de la pantalla
    getContentPane().setLayout(new BorderLayout());
    setSize(490, 125);
    setResizable(false);
    JPPrincipal.setLayout(new BorderLayout());
    JPPrincipal.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,5,5,5),
                          BorderFactory.createEtchedBorder(EtchedBorder.LOWERED)));

    JPTitulos.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
    JPTitulos.setLayout(new BorderLayout(5, 5));
    jLblTipoProgress.setText(" ");
    JPTitulos.add(jLblTipoProgress,BorderLayout.CENTER);

    jlbTit.setVisible(false);

    JPBarraProgreso.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
    JPBarraProgreso.setLayout(new BorderLayout());
    JPBarraProgreso.add(jlbTit,BorderLayout.NORTH);
    JPBarraProgreso.add(jProgressSeccion,BorderLayout.SOUTH);

    JPRegProcesados.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
    JPRegProcesados.setLayout(new GridLayout(1,3,5,5));
    jlbLineas.setText(" ");
    jlbLineas.setHorizontalAlignment(SwingConstants.LEFT);
    JPRegProcesados.add(jlbLineas,BorderLayout.WEST);

    JPPrincipal.add(JPTitulos,BorderLayout.NORTH);
    JPPrincipal.add(JPBarraProgreso,BorderLayout.CENTER);
    JPPrincipal.add(JPRegProcesados,BorderLayout.SOUTH);

    getContentPane().add(JPPrincipal,BorderLayout.CENTER);
    // The user cannot close the dialog while the worker runs; the worker disposes it through
    // Cancela when it finishes.
    setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

    Utilerias.centrarVentana(this);
    // The worker starts once the caller has shown the modal dialog, so its closing comes after.
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowOpened(java.awt.event.WindowEvent e) { iniciaProceso(); }
    });
  }

  private void iniciaProceso() {
    // The null check keeps a repeated windowOpened event from starting a second worker while one
    // is running.
    if( hilo == null ) {
      hilo = new ThreadCarga(this);
      hilo.start();
    }
  }

  //Busca el siguiente número de ocurrencia que exista en el archivo de datos
  private long BuscaOcurrenciaSig(long pNumeroOcurrencia){

    long NumeroOcurrencia=pNumeroOcurrencia;
    long ultimaOcurrencia=(long)UltimaOcurrencia();

    for(long ofind=pNumeroOcurrencia;ofind<ultimaOcurrencia;ofind++){

      String keyRegistro =  FileMovs.ValidaKey(String.valueOf(15).trim(),2,1,0) +
            FileMovs.ValidaKey(String.valueOf(0).trim(),2,1,0) +
            FileMovs.ValidaKey(String.valueOf(NumeroOcurrencia).trim(),8,1,0);

      int NumReg = ArchDatos.buscaLlave(keyRegistro, CParam.sMsgArch);

      if(NumReg>0 ) break;

      NumeroOcurrencia++;
    }

    return NumeroOcurrencia;
  }

  //Obtiene el último número de ocurrencia en el archivo de datos
  private long UltimaOcurrencia(){
    int iNoItem 		      = 1;
    String sSubKey 		    = FileMovs.ValidaKey(String.valueOf(15).trim(),2,1,0);
    return (long)ArchDatos.max(sSubKey,iNoItem,8,CParam.sMsgArch);
  }

  private void Cancela() {
    dispose();
  }

  public String getMenssaje() {
    return Mensaje;
  }


  /**
   * Opens a separate instance of the table and measures the records marked for removal against all
   * records. It releases that instance, and compresses the file only when the share reaches
   * porcentajePermitido. For example, 30 marked out of 120 gives 25.0, which is at least 20, so
   * the file is compressed. A failed compression leaves a message in Mensaje; otherwise Mensaje is
   * left as it was.
   */
  private void compactar() {
     FileMovs ArchDatosA = null;
     double porcentajeEliminado=0.0;

    ArchDatosA = FileMovs.getInstancia(NombreTabla, CParam.getLongkeyDatos(), CParam.getLongRegDatos(formulario),CParam.getEnsure());
    ArchDatosA.indexa(CParam.sMsgArch);
    porcentajeEliminado=((double)((double)ArchDatosA.getRegParaEliminar()*100.0)/(double)ArchDatosA.getNoRegs() );
    // The instance is released before comprimirArchivo works on the file of the same table name.
    ArchDatosA.removeInstancia();
    ArchDatosA=null;

    if(porcentajeEliminado>=(double)porcentajePermitido) {
      if(!CImportarUtil.comprimirArchivo(NombreTabla,CParam.getLongRegDatos(formulario))) {
        Mensaje="No fue posible comprimir su archivo \n"+NombreTabla;
      }
    }
  }

  /**
   * Background worker that reads and updates the dialog's fields and components directly through
   * owner.
   */
  static class ThreadCarga extends Thread {
    private final CImpBorraHist owner;


    ThreadCarga(CImpBorraHist owner) {
      this.owner = owner;
    }
    public void run()  {
      int NumPagina=0;
      // Field index and page of the load field (marca 3); -1 means none has been found.
      int ind=-1;
      int pag=-1;
      String Llave="";
      String valorTot="";
      String Ocurrencia="";
      String Key="";
      int NumReg=0;
      String[] sMsgArch		  = {""};
      Vector vKeys 		      = new Vector();
      Vector vDatos 		    = new Vector();
      String sSubKey 		    = "";
      String ClaveContador  ="";
      int iNoItem 		      = 1;
      int indActulaizaPag	  = 0;
      int totpagTotales=0;
      // One String[] per total field (marca 1 or 4): its page, its field index and its campo
      // clave.
      Vector totTotales= new Vector(1,1);

      //Obtenemos el indice de la información para eliminar y para los totales
      totpagTotales=owner.formulario.getSeccion(owner.Seccion).getNumeroPaginas();
      for(int pg=0; pg<owner.formulario.getSeccion(owner.Seccion).getNumeroPaginas();pg++) {
        for (int obj = 0; obj < owner.formulario.getSeccion(owner.Seccion).getPagina(pg).getNumeroPropiedades(); obj++) {
          Propiedades propiedades = owner.formulario.getSeccion(owner.Seccion).getPagina(pg).getPropiedades(obj);
          // Pages and then fields are scanned in order, and only the first marca 3 field found
          // becomes the load field.
          if (propiedades.getMarca() == 3) {
            if(ind==-1) {
              ind = obj;
              pag = pg;
            }
          }
          if (propiedades.getMarca() == 1 || propiedades.getMarca() == 4) {
            String[] ds= new String[3];
            ds[0]=String.valueOf(pg);
            ds[1]=String.valueOf(obj);
            ds[2]=propiedades.getCampoClave();
            totTotales.addElement(ds);
            ds=null;
          }
          propiedades=null;
        }
      }

      // Without a load field no occurrence can be matched, so the dialog closes with a message
      // before the data file is opened.
      if(ind==-1) {
        owner.Mensaje="No existe un campo de tipo carga para eliminar registros";
        owner.Cancela();
        owner.hilo=null;
        return;
      }


      try {
        owner.jLblTipoProgress.setText("Ordenando datos...");
        owner.ArchDatos=FileMovs.getInstancia(owner.NombreTabla, CParam.getLongkeyDatos(), CParam.getLongRegDatos(owner.formulario),CParam.getEnsure());
        owner.ArchDatos.indexa(CParam.sMsgArch);
        sSubKey 		= FileMovs.ValidaKey(String.valueOf(owner.Seccion),2,1,0);
        // Indexing comes before the lookups; vKeys is filled with the section's record keys,
        // selected through the two-digit section subkey.
        owner.ArchDatos.obtenItems4(sSubKey,iNoItem,vKeys,sMsgArch);

        owner.jLblTipoProgress.setText("Procesando...");

        //Obtenemos las llaves para todas las páginas y sus ocurrencias
        for (int idxAL = 0; idxAL < vKeys.size(); idxAL++) {

          Key = String.valueOf(vKeys.elementAt(idxAL)).trim();
          // Keys hold the section in characters 0 to 2, the page in 2 to 4 and the occurrence in 4
          // to 12, the same layout built for dat[0] below.
          NumPagina 	= Integer.parseInt(Key.substring(2,4));
          NumReg 	= owner.ArchDatos.buscaLlave(Key,sMsgArch);

          if(NumReg>0) {
            owner.ArchDatos.lee(NumReg, vDatos, sMsgArch);
            if(vDatos.size()>0) {

              // Llave and Ocurrencia are set only from the load field's page and carry over to the
              // occurrence's other pages, so that page has to come before them in vKeys' order.
              if(NumPagina==pag) {
                Ocurrencia=Key.substring(4,12);
                // Record elements are read one position past the field index, matching the layout
                // written below with the key in dat[0] and field obj in dat[obj+1].
                Llave=Utilerias.getValor(String.valueOf(vDatos.elementAt(ind + 1)).trim());
                owner.jlbLineas.setText(Ocurrencia);
              }

              for(int tt=0; tt<totTotales.size(); tt++) {

                if(NumPagina==Integer.parseInt(((String[])totTotales.elementAt(tt))[0].toString())) {

                  indActulaizaPag=Integer.parseInt(((String[])totTotales.elementAt(tt))[1].toString());

                  valorTot = Utilerias.getValor(String.valueOf(vDatos.elementAt(indActulaizaPag+ 1)).trim());
                  // An empty total value, or an occurrence with no load value, adds nothing. A
                  // load listed twice in CargaEliminar adds its value twice.
                  if(valorTot.length()>0 && Llave.length()>0) {

                    for(int eli=0; eli<owner.CargaEliminar.size(); eli++) {
                      if(((String[])owner.CargaEliminar.elementAt(eli))[0].equals(Llave)) {
                        owner.TotalesSecPag=CImportarUtil.acumulaTotalesImportacion(owner.TotalesSecPag,((String[])totTotales.elementAt(tt))[2].toString(),valorTot);
                      }
                    }
                  }
                }
              }

              //Buscamos la última página para poder saber si ya se leyeron todas las páginas de una ocurrencia
              if(NumPagina==totpagTotales-1){
                for(int eli=0; eli<owner.CargaEliminar.size(); eli++) {
                  if(((String[])owner.CargaEliminar.elementAt(eli))[0].equals(Llave)) {
                    // Progress advances once per matching load entry, when the occurrence's last
                    // page is reached.
                    owner.jProgressSeccion.setValue(owner.jProgressSeccion.getValue()+1);
                    // Only occurrence 00000000 is kept and rewritten; any other matching
                    // occurrence has the record of every section page deleted.
                    if(Ocurrencia.equals("00000000")) {

                      //Regrabamos las páginas de la ocurrencia 0, anteponiendo un 1 al campo contador
                      int numcmp=0;
                      String rPropied="";
                      Propiedades propiedades=null;
                      for(int isp=0;isp<owner.formulario.getSeccion(owner.Seccion).getNumeroPaginas();isp++) {
                        //Llave+Propiedades
                        String[] dat= new String[owner.formulario.getSeccion(owner.Seccion).getPagina(isp).getNumeroPropiedades()+1];
                        dat[0]=String.valueOf(FileMovs.ValidaKey(String.valueOf(owner.Seccion),2,1,0))+
                               FileMovs.ValidaKey(String.valueOf(isp),2,1,0)+
                               Ocurrencia;

                        //Grabamos los campos
                        for (int obj = 0; obj < owner.formulario.getSeccion(owner.Seccion).getPagina(isp).getNumeroPropiedades(); obj++) {
                          propiedades = owner.formulario.getSeccion(owner.Seccion).getPagina(isp).getPropiedades(obj);
                          rPropied="¤"+String.valueOf(CImportarUtil.getPropiedad(propiedades));
                          // Field 0 of each page holds the computed page result instead of the
                          // stored property value.
                          if(obj==0) {
                            //Guardamos el resultado
                            dat[obj+1]="¤"+CImportarUtil.resultadoPropiedad(owner.Seccion,isp,owner.formulario.getClave()); //Le anteponemos un ¤ al resultado
                          }
                          else {
                              // The marca 4 field is the counter; its campo clave is kept in
                              // ClaveContador so that the totals step passes 1 for it.
                              if(propiedades.getMarca()==4) {
                                  dat[obj+1]="1"+rPropied;
                                  ClaveContador=propiedades.getCampoClave();
                              }
                              else {
                                dat[obj+1]=rPropied;
                              }

                          }
                        }//for

                        // The old record is deleted before the rebuilt one is written under the
                        // same key.
                        owner.ArchDatos.borraInf(dat[0], CParam.sMsgArch);

                        owner.ArchDatos.grabaInf(dat, CParam.sMsgArch);


                        dat=null;
                        propiedades=null;
                        rPropied=null;
                      }//for
                      propiedades=null;
                      rPropied=null;

                    }
                    else {
                      for(int osp=0;osp<owner.formulario.getSeccion(owner.Seccion).getNumeroPaginas();osp++){
                        Key=String.valueOf(FileMovs.ValidaKey(String.valueOf(owner.Seccion),2,1,0))+
                               FileMovs.ValidaKey(String.valueOf(osp),2,1,0)+
                               Ocurrencia;
                        // A key is built and deleted for every page of the section, whatever pages
                        // vKeys actually held for this occurrence.
                        owner.ArchDatos.borraInf(Key, CParam.sMsgArch);
                        Key=null;
                      }
                    }
                  }
                }
              } //if NumPagina
            }
          }
        }//for
      } catch(Exception ec) {
        // A failure stops the scan but not what follows: totals gathered so far are still applied
        // and compaction still runs, with the exception text kept in Mensaje unless compactar
        // replaces it.
        owner.Mensaje=ec.getMessage();
      }

      Llave=null;
      Ocurrencia=null;
      sMsgArch		  = null;
      sSubKey 		    = null;
      Key=null;
      vKeys 		      = null;
      vDatos 		    = null;

      long cvalor=0;
      // Each accumulated entry is campo clave and summed value, and the value has to parse as a
      // long. cvalor is 1 only for the counter field's key and 0 for any other.
      for(int tsp=0;tsp<owner.TotalesSecPag.size();tsp++){
         cvalor=0;
         if(((String[])owner.TotalesSecPag.elementAt(tsp))[0].toString().equals(ClaveContador)){
           cvalor=1;//El valor del contador es una ocurrencia
         }
         if(!CImportarUtil.actualizaTotales(owner.TablaTotales, owner.Seccion, ((String[])owner.TotalesSecPag.elementAt(tsp))[0].toString(), Long.parseLong(((String[])owner.TotalesSecPag.elementAt(tsp))[1].toString()),cvalor)) {
           //ERROR
         }
      }


      // ArchDatos is released before compactar() opens the same table again. It is not open when
      // opening it failed.
      if(owner.ArchDatos!=null)
        owner.ArchDatos.removeInstancia();
      owner.ArchDatos=null;

      // The bar is hidden and reset, because compaction reports no count and shows only a label
      // and an animation.
      owner.jProgressSeccion.setVisible(false);
      owner.jProgressSeccion.setValue(0);
      owner.jLblTipoProgress.setText("Espere compactando datos...");
      owner.jlbLineas.setText("");

      owner.jlbTit.setVisible(true);
      try {
        // If loading the animation throws, for example when the resource is missing, the label
        // shows dots instead.
        owner.jlbTit.setIcon(new ImageIcon(CImpBorraHist.class.getResource("encripbarra.gif")));
      }catch(Exception ec) {
        owner.jlbTit.setText(".........");
      }

      // Compaction runs only after ArchDatos has been released; the dialog then closes and hilo is
      // cleared.
      owner.compactar();
      owner.Cancela();
      owner.hilo=null;
    }

  }

 }
