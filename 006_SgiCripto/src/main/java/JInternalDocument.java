import java.awt.Cursor;
import java.beans.PropertyVetoException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

//==============================================================================================
/**
*
*  Programa : JInternalDocument.java
*  Objetivo : Genera el JInternalFrame que contendra el JScrollDocument del documento seleccionado
*             por el usuario
*
*/
//==============================================================================================
public class JInternalDocument extends JInternalFrame implements Comparable
{
    private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : JInternalDocument.java";
    
    private DEMC
        propietario             =  null; //Objeto padre
    private Formulario
        formulario               =  null; //Propiedades base del documento
    private JScrollDocument
        JSD                       =  null;              //Contendra los componentes de la declaraci\u00f3n
    /**
     * These are filled in by setPropiedadesInternal. They stay null until it runs, or when a
     * lookup finds no record.
     */
    private String
        KeyDeclaracion            =  null,              //Llave del objeto
        RFC                       =  null,              //RFC del formulario
        Formulario                =  null,              //Nombre y extensi\u00f3n del formulario
        Ejercicio                 =  null,              //Ejercicio
        Consecutivo               =  null,              //Consecutivo
        NomArchDEM                =  null,              //Archivo de l\u00f3gica
        NomArchDAT                =  null;              //Archivo de datos
    /**
     * Used for the cascade offset, the title suffix and the window menu entry.
     */
    private int
        IndiceWindow              = 0;                  //Indice de la ventana
    private boolean
        Inicial                   =  true;
    private CCtrlItemsExpresiones
        vCtrlItemsExpresiones     =  new CCtrlItemsExpresiones();
    
    //==========================================================================================
    /**
    *<br>M\u00e9todo       : JInternalDocument
    *<br>Objetivo       : Constructor de la clase
    *@param
        pPropietario   - DEMC   - Ventana propietaria
        pKeyDeclaracion    - String - Llave de la declaraci\u00f3n.
    *@return
    */
    //==========================================================================================
    public JInternalDocument (DEMC pPropietario, String pKeyDeclaracion){
        // The constructor only stores the key. setPropiedadesInternal and then abreScrollDocument
        // must run before the frame has content.
        propietario = pPropietario;
        KeyDeclaracion  = pKeyDeclaracion;
    }
    //==========================================================================================
    /**
    *<br>M\u00e9todo       : compareTo
    *<br>Objetivo       : Compara la llave recibida con la local y devuelve negativo, 0 \u00f3 positivo.
    *@param
        pKeyDeclaracion   - Object - Documento con la llave a comparar
    *@return
        int - negativo, 0 \u00f3 positivo.
    *@see
        JInternalDocument
    */
    //==========================================================================================
    public int compareTo(Object pKeyDeclaracion){
      // Orders documents by key string. A non-JInternalDocument argument throws
      // ClassCastException, and a null local key throws NullPointerException.
      return KeyDeclaracion.compareTo(((JInternalDocument)pKeyDeclaracion).getKeyDeclaracion());
    }
    //==========================================================================================
    /**
    *<br>M\u00e9todo       : getKeyDeclaracion
    *<br>Objetivo       : Obtener la llave del objeto
    *@param
        N/A
    *@return
        String - Llave del objeto.
    */
    //==========================================================================================
    public String getKeyDeclaracion(){
        return KeyDeclaracion;
    }
    //==========================================================================================
    /**
    *<br>M\u00e9todo       : separaKey
    *<br>Objetivo       : Separar valores de la llave.
    *@param
        N/A
    *@return
    */
    //==========================================================================================
    private void separaKey(){
        // The key needs at least three "|"-separated tokens; fewer throw NoSuchElementException.
        // The separators are not returned as tokens.
        StringTokenizer TokenKey = new StringTokenizer(KeyDeclaracion,"|",false);
        String
            UltimoToken = "";
        // The normalized RFC and Formulario are reused by both lookups below. Changing the widths
        // 13 or 15 changes the keys searched.
        RFC                = FileMovs.ValidaKey(TokenKey.nextToken().trim(),13,0,0);
        Formulario         = FileMovs.ValidaKey(TokenKey.nextToken().trim(),15,0,0);
        UltimoToken        = TokenKey.nextToken();
        // The trimmed third token must be at least 8 characters. Characters 0-3 are Ejercicio,
        // character 4 is skipped, and 5-7 are Consecutivo. "1234x567" gives "1234" and "567".
        Ejercicio          = UltimoToken.trim().substring(0,4);
        Consecutivo        = UltimoToken.trim().substring(5,8);
        
    }
    //==========================================================================================
    /**
    *<br>M\u00e9todo       : getArchivoDEM
    *<br>Objetivo       : Obtiene el nombre del archivo de l\u00f3gica.
    *@param
        N/A
    *@return
    */
    //==========================================================================================
    private void getArchivoDEM(){
        FileMovs ArchIncForm = FileMovs.getInstancia(CParam.getNomArchIncForm(),CParam.getLongkeyIncForm(),
                                                                                     CParam.getLongRegIncForm(),CParam.getEnsure());
        // The file is indexed before buscaLlave searches it.
        ArchIncForm.indexa(CParam.sMsgArch);
        Vector  vDatos = new Vector(1,1);
        int NumReg = ArchIncForm.buscaLlave(Formulario, CParam.sMsgArch);
        // Only a positive record number counts as found. Otherwise NomArchDEM keeps its earlier
        // value, null on first use.
        if(NumReg > 0){
            ArchIncForm.lee(NumReg, vDatos,CParam.sMsgArch);
            // Field 1 of the record holds the logic file name.
            NomArchDEM = String.valueOf(vDatos.elementAt(1)).trim();
        }
        // The vector and the file are released once the name is read.
        vDatos.clear();
        vDatos = null;
        ArchIncForm.cerrar();
        ArchIncForm = null;
    }
    //==========================================================================================
    /**
    *<br>M\u00e9todo       : getArchivoDAT
    *<br>Objetivo       : Obtiene el nombre del archivo de datos
    *@param
        N/A
    *@return
    */
    //==========================================================================================
    private void getArchivoDAT(){
        FileMovs ArchCtrlForm = FileMovs.getInstancia(CParam.getNomArchCtrlForm(),CParam.getLongkeyCtrlForm(),
                                                                                     CParam.getLongRegCtrlForm(),CParam.getEnsure());
        ArchCtrlForm.indexa(CParam.sMsgArch);
        Vector vDatos = new Vector(1,1);
        // The key is a plain concatenation with no separators, so it only works because each part
        // has a fixed width from separaKey.
        String keyCtrl = RFC + Formulario + Ejercicio + Consecutivo;
        int NumReg = ArchCtrlForm.buscaLlave(keyCtrl, CParam.sMsgArch);
        // If no record is found, NomArchDAT stays null, and so do the frame name and the
        // declaration opened later.
        if(NumReg > 0){
            ArchCtrlForm.lee(NumReg, vDatos,CParam.sMsgArch);
            NomArchDAT = String.valueOf(vDatos.elementAt(1)).trim();
        }
    }
    //==========================================================================================
    /**
    *<br>M\u00e9todo       : setPropiedadesInternal
    *<br>Objetivo       : Asigna las propiedades b\u00e1sicas de la ventana
    *@param
        pIndiceWindow   - int - Indice de las ventanas abiertas.
    *@return
    */
    //==========================================================================================
    public void setPropiedadesInternal (int pIndiceWindow){
        // separaKey must run first because both lookups read RFC, Formulario, Ejercicio and
        // Consecutivo.
        separaKey();                    //Separa la llave
        getArchivoDEM();
        getArchivoDAT();
        IndiceWindow = pIndiceWindow;
        setName(NomArchDAT);
        setFrameIcon(new ImageIcon(JInternalDocument.class.getResource("gDEMLogo.jpg")));
        setClosable(true);
        setMaximizable(true);
        setIconifiable(true);
        setResizable(true);
        getAccessibleContext().setAccessibleName(getTitle());
        getContentPane().setLayout(null);
        // Cascades new windows 20 pixels per index, wrapping every 10. Index 13 gives an offset of
        // 60,60.
        this.setBounds(20*(IndiceWindow%10),20*(IndiceWindow%10),CParam.getWithJIF(),CParam.getHeightJIF());
         
        // Evento de Frame para recuperar si se cerro el JInternalFrame
        addInternalFrameListener(new EvtInternalFrameListener(this));
    }
    //==========================================================================================
    /**
    *<br>M\u00e9todo       : abreScrollDocument
    *<br>Objetivo       : Inicia la carga del objeto Scroll Document
    *@param
        N/A
    *@return
    *@see
        JScrollDocument
    */
    //==========================================================================================
    public void abreScrollDocument(){
        // If the logic file is not valid, the frame gets no title, menu entry or content.
        if(abreFormulario()){
                 setTitle(formulario.getDescripcion() + " ver. " + formulario.getVersion() + " - " + IndiceWindow);
                 // The window menu entry uses the same index as the frame so activation and
                 // release can find it.
                 propietario.getMBMenu().GeneraChkWin(
                 IndiceWindow,formulario.getDescripcion() + " ver. " + formulario.getVersion());
                 if (formulario.getClave().equals("DOT.jar".substring(0,3))){
                 }
                 // Rules are loaded before the declaration opens because AbrirDeclaracion receives
                 // the filled vCtrlItemsExpresiones.
                 CargaReglas();
                 JSD = new JScrollDocument(propietario);        //Carga la forma actual
                 JSD.AbrirDeclaracion(NomArchDAT,formulario,vCtrlItemsExpresiones);     //Carga los campos capturados
                 // Replaces the content pane, including the null layout set in
                 // setPropiedadesInternal.
                 setContentPane(JSD);                          //Coloca el JScrollDocument en el JInternalFrame.
            }
    }
    // Carga el formulario de l\u00f3gica; si no es v\u00e1lido avisa al usuario y devuelve false
    private boolean abreFormulario(){
            // The result is cast to Formulario; any other type throws ClassCastException outside
            // the try.
            formulario = (Formulario)Documento.abrir(propietario,NomArchDEM);
            try{
                // Called only as a probe. Any exception, including a NullPointerException from a
                // null formulario, is reported as a corrupt file.
                formulario.getVersionClase();
                return true;
            }
            catch (Exception ex){
                Utilerias.mensaje(propietario,"Error: archivo corrupto\n" +
                                    "posiblemente NO contiene el formato correcto,\n" +
                                    "la versi\u00f3n es incorrecta \u00f3 NO pertenece a la aplicaci\u00f3n DEM.JAR",
                                    CParam.getNomApp(), 64);
                // Restores the default cursor on the owner before returning false.
                propietario.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                return false;
            }
    }
    //==========================================================================================
    /**
    *<br>M\u00e9todo       : getScrollDocument
    *<br>Objetivo       : Obtiene el objeto Scroll Document
    *@param
        N/A
    *@return
        JScrollDocument - objeto Scroll Document
    *@see
        JScrollDocument
    */
    //==========================================================================================
    public JScrollDocument getScrollDocument(){
        return JSD;
    }
    //==========================================================================================
   /**
   *<br>M\u00e9todo       : CargaReglas
   *<br>Objetivo       : Realiza la carga de reglas de l\u00f3gica al vector de control de expresiones.
   */
   //==========================================================================================
   
   private void CargaReglas(){
       
       Pagina paginaLoc = null;
       Propiedades 
            propiedades = null;
        
        String keyReg = "";
        
        int 
            sidx = 0, pidx = 0, cidx = 0;
            
        CExpresiones vExpresiones = null;
        
        // Walks every section, page and property in order. Only properties with a non-blank rule
        // get an entry.
        for(sidx = 0; sidx < formulario.getNumeroSecciones(); sidx++){
            for(pidx = 0; pidx < formulario.getSeccion(sidx).getNumeroPaginas(); pidx++){
               paginaLoc = formulario.getSeccion(sidx).getPagina(pidx);
               for(cidx = 0; cidx < paginaLoc.getNumeroPropiedades(); cidx++){
                  propiedades = formulario.getSeccion(sidx).getPagina(pidx).getPropiedades(cidx);
                  if(!propiedades.getReglaNegocio().trim().equals("")){
                       // The key depends only on section, page and a constant zero part. All rules
                       // on one page share it and are told apart by cidx.
                       keyReg = FileMovs.ValidaKey(String.valueOf(sidx).trim(),2,1,0) +
                                FileMovs.ValidaKey(String.valueOf(pidx).trim(),2,1,0) +
                                FileMovs.ValidaKey(String.valueOf(0).trim(),8,1,0);
                                              
                       String ItemFiscal = propiedades.getCampoClave();
                       
                       vExpresiones = new CExpresiones();
                       vExpresiones.addItemReglas(propiedades.getReglaNegocio());
                       
                       // A field whose key matches the value from CUtilerias.obtieneCampoPropiedad
                       // gets a suffix. Section 1, page 2 gives "-12".
                       if(ItemFiscal.equals(CUtilerias.obtieneCampoPropiedad(formulario))){
                           ItemFiscal += "-" + sidx + pidx;
                       }
                       // Adds one entry per property with a rule, recording the property's index
                       // on its page.
                       vCtrlItemsExpresiones.addItemsExpresiones(new CCtrlItemExpresiones(keyReg,ItemFiscal,vExpresiones,cidx,""));
                  }                  
               }
            }
        }           
   }

   /**
    * Returns the same instance that CargaReglas fills and the scroll document receives.
    */
   public CCtrlItemsExpresiones getCtrlItemsExpresiones() {
     return vCtrlItemsExpresiones;
   }
   
    //==========================================================================================
    /**
    *<br>M\u00e9todo       : getFormulario
    *<br>Objetivo            : Obtener el formulario de declaraci\u00f3n cargado.
    *@param
        N/A
    *@return
        Formulario - Objeto de formulario
    *@see
        Formulario
    */
    //==========================================================================================
    public Formulario getFormulario(){
        return formulario;
    }
    //==========================================================================================
    /**
    *<br>Método       : Evento Internal Frame
    *<br>Objetivo       : Clase requerida para dar el listener al Evento del Internal Frame.
    *@param
        N/A
    *@return
    */
    //==========================================================================================
    private class EvtInternalFrameListener implements InternalFrameListener{
        //variable que obtendrá el objeto del internal
        JInternalDocument jInternalDocument;
        //constructor con el objeto del internal como parámetro
        EvtInternalFrameListener(JInternalDocument pJInternalDocument){
            jInternalDocument = pJInternalDocument;
        }
        //-----------------------------------------------------------------------------------------
        public void internalFrameDeactivated(InternalFrameEvent evt){
            // Un-maximizes on deactivation, but never on a closed frame. A veto leaves the size
            // unchanged.
            if(jInternalDocument != null && !evt.getInternalFrame().isClosed()){
                try{jInternalDocument.setMaximum(false);}
                catch (PropertyVetoException propertyVetoException){}
            }
        }
        //-----------------------------------------------------------------------------------------
        public void internalFrameActivated(InternalFrameEvent evt){
            // Activation keeps the menu highlight in step with the active frame, then maximizes it
            // and splits the document.
            if(jInternalDocument != null && !evt.getInternalFrame().isClosed()){
                //Mantiene el resaltado de la ventana activada en el menu
          propietario.getMBMenu().setIndiceInternalDocument(((CInternalDocuments)propietario.getSCArbol().getInternalDocuments()).getIdxInternalDocument(jInternalDocument));
                try{
                    jInternalDocument.setMaximum(true);
                  jInternalDocument.getScrollDocument().setSplitDocumento(true);
                }
                catch (PropertyVetoException propertyVetoException){}
            }
        }
        //-----------------------------------------------------------------------------------------
        public void internalFrameDeiconified(InternalFrameEvent evt){
        }
        //-----------------------------------------------------------------------------------------
        public void internalFrameIconified(InternalFrameEvent evt){
        }
        //######################################################################
        // Implementación de la funcionalidad para Internal closerFrame #
        //######################################################################
        public void internalFrameClosed(InternalFrameEvent evt){
            // Cleanup runs only after the frame has actually closed and only once, because
            // jInternalDocument is set to null below.
            if(evt.getInternalFrame().isClosed() && jInternalDocument != null){
                //Reactiva las opciones de la barra de menus y de herramientas
                propietario.getMBMenu().activarMenu();
                propietario.getTBMenu().activarMenu();
                propietario.getBarraEdo().setEstado("");
                int indiceALiberar = ((CInternalDocuments)propietario.getSCArbol().getInternalDocuments()).getIdxInternalDocument(jInternalDocument);
                // A negative index means the frame is not in the list, so no save, release or
                // dispose happens.
                if (indiceALiberar >= 0){
                    //Si el scroll no fue encriptado, se graba.
                    if(!((JInternalDocument)propietario.getSCArbol().getInternalDocuments().elementAt(indiceALiberar)).getScrollDocument().getStatusEncripcion())
                        ((JInternalDocument)propietario.getSCArbol().getInternalDocuments().elementAt(indiceALiberar)).getScrollDocument().Guardar();
                    ((JInternalDocument)propietario.getSCArbol().getInternalDocuments().elementAt(indiceALiberar)).getScrollDocument().CerrarArchivo();
                    //Liberar la ventana del menu
                  propietario.getMBMenu().LiberaVentana(indiceALiberar);
                    //Liberar el objeto JInternalDocument
                    jInternalDocument = null;
                    
                    // These clear the enclosing frame's fields, not the listener's.
                    formulario = null;
                    JSD = null;
                    //Liberar el JInternalFrame
                    evt.getInternalFrame().setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
                    // Dispose runs after the save and file close above, so the data is written
                    // before the frame goes away.
                    evt.getInternalFrame().dispose();
                  // Moves the split divider back to the tree's maximum position once no document
                  // holds the space.
                  propietario.getSplit().setDividerLocation(CParam.getMaxSplitArbol());
                    //Repinta el Arbol
                    propietario.getSCArbol().setRepaintTree();
                }
            }
        }
        //-----------------------------------------------------------------------------------------
        public void internalFrameClosing(InternalFrameEvent evt){
            if(jInternalDocument != null){
                // Set first so every early return below leaves the frame open. Swing applies the
                // default close operation only after this listener returns.
                evt.getInternalFrame().setDefaultCloseOperation(JInternalFrame.DO_NOTHING_ON_CLOSE);
                int indiceASalir = ((CInternalDocuments)propietario.getSCArbol().getInternalDocuments()).getIdxInternalDocument(jInternalDocument);
                //Si el scroll ya fue encriptado, no se valida ni se guarda.
                if(!((JInternalDocument)propietario.getSCArbol().getInternalDocuments().elementAt(indiceASalir)).getScrollDocument().getStatusEncripcion()){
                    // Validation runs before the save, and the document is saved even when
                    // validation fails.
                    boolean ResultValidacion = jInternalDocument.getScrollDocument().ValidaPaginaScrollDocument();
                    //Graba el documento
                    jInternalDocument.getScrollDocument().Guardar();
                    if (!ResultValidacion){
                        IComponente iComponente = jInternalDocument.getScrollDocument().getComponenteAnterior();
                        if (iComponente != null){
                            ((CIComponente)iComponente).setResultadoValidarCampo((byte) -1);
                            iComponente = null;
                        }
                        // A return of 1 keeps the frame open and shows the error list. Any other
                        // answer goes on toward closing.
                        if(Utilerias.mensaje(propietario,"Existe(n) error(es) en la declaraci\u00f3n, \u00bfDesea cerrar? ",
                                                                   CParam.getNomApp(), 20) == 1){
                            ((JInternalDocument)propietario.getSCArbol().getInternalDocuments().elementAt(indiceASalir)).getScrollDocument().MuestraErrores(true);
                            return;
                        }
                    }
                }
                // Reached for encrypted documents, valid ones, and when the user chose to close
                // despite errors.
                FileMovs.EliminaArchivo("ErroresPagina.err",propietario,false);            
                // A rule still running blocks the close. The frame stays open because the close
                // operation is still DO_NOTHING.
                if (((JInternalDocument)propietario.getSCArbol().getInternalDocuments().elementAt(indiceASalir)).getScrollDocument().getReglaEnProceso()){
                    Utilerias.mensaje(propietario,"Existen procesos pendientes de concluir, favor de esperar un momento e intentar cerrar nuevamente",
                                              CParam.getNomApp(),0);
                    return;
                }
                // Only here does the close proceed. internalFrameClosed then saves, releases and
                // disposes.
                evt.getInternalFrame().setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
            }
        }
        //-----------------------------------------------------------------------------------------
        public void internalFrameOpened(InternalFrameEvent evt){
        }
    }  
}
