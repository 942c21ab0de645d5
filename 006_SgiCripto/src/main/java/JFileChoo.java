import java.awt.Dimension;
import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;

//==============================================================================================
/**
*
*  Programa : JFileChoo.java
*  Objetivo : Contiene, construye, obtiene datos de la clase JFileChooser.
*
*/
//==============================================================================================
class JFileChoo{
    
    /**
     * Fixed identification string; nothing else in this class reads it.
     */
    private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : JFileChoo.java";
    
    /**
     * All four stay null until the first approved dialog. After that they keep the last approved
     * selection.
     */
    private String
        path           = null,
        Archivo        = null,
        Ruta           = null,
        RutaArchivo    = null ;
        
    private boolean 
        ContieneArch = false;
        
    private Icon DemGif, CerGif, KeyGif;
    
    /**
     * One chooser is reused for every call, so state left by an earlier call is still on it. Its
     * filter list is reset on each call.
     */
    private JFileChooser jChooser = new JFileChooser();
    
    private JFileFilter filter;
    
    private JFileView fileView = new JFileView();
    
    private DEMC propietario;
    
    //==========================================================================================
    /**
    *<br>M\u00e9todo       : JFileChoo
    *<br>Objetivo       : Construir el JFileChooser para los diferentes tipos de archivos utilizados.
    *@param
        pPropietario - DEMC - Ventana del frame de la PADRE
    *@return
    */
    //==========================================================================================
    JFileChoo(DEMC pPropietario){
        propietario  = pPropietario;
    }
    //=========================================================================================
    /**
    *<br>M\u00e9todo       : GeneraChooser
    *<br>Objetivo       : Abrir el JFileChooser.
    *@param
        pTitChooser - String - Titulo del Objeto JFileChooser
        pTipo       - int - Tipo de archivo a mostrar 1-Cer 2-Key 3-Jar
    *@return
    */
    //=========================================================================================
    public void GeneraChooser(String pTitChooser, int pTipo){
        // pTipo must be 1, 2 or 3. Any other value keeps the filter from the previous call, or no
        // filter on the first call.
        if (pTipo == 1){
            filter = new JFileFilter("Cer","Certificado DEM");
            // getResource resolves the name relative to this class's package, so the gif must be
            // packaged beside JFileChoo.
            CerGif = new ImageIcon(JFileChoo.class.getResource("gCertif.gif"));
            fileView.putIcon("cer",CerGif);
        }
        else if (pTipo == 2){
            filter = new JFileFilter("Key","Llave DEM");
            KeyGif = new ImageIcon(JFileChoo.class.getResource("gLlave.gif"));
            fileView.putIcon("key",KeyGif);
        }
        else if (pTipo == 3){
            filter = new JFileFilter("Jar","Archivo JAR");
            // Type 3 stores its icon in KeyGif too, replacing any key icon loaded earlier.
            KeyGif = new ImageIcon(JFileChoo.class.getResource("gFormulario.gif"));
            fileView.putIcon("Jar",KeyGif);
        }
        // The working directory is read again on every call, so each dialog opens there, not where
        // the user last browsed.
        path = System.getProperty("user.dir");
        File rootDir = new File(path);
        jChooser.resetChoosableFileFilters();
        jChooser.addChoosableFileFilter(filter);
        jChooser.setFileFilter(filter);
        jChooser.setFileView(fileView);
        jChooser.setCurrentDirectory(rootDir);
        // The preferred size is 470 by 250 pixels and is reapplied on every call.
        jChooser.setPreferredSize(new Dimension(470,250));
        // Blocks until the user closes the dialog. propietario is the parent window.
        int returnVal = jChooser.showDialog(propietario,pTitChooser);
        // Only an approved selection updates the stored names. Cancel or error keeps the old
        // values.
        if(returnVal == JFileChooser.APPROVE_OPTION){
            this.setArchivo(jChooser.getSelectedFile().getName());
            this.setRutaArchivo(jChooser.getSelectedFile().getPath());
            // Ruta is the folder of the selected file plus a separator, such as /home/u/.
            this.setRuta(jChooser.getSelectedFile().getParent() + File.separator);
            this.setContieneArch(true);
        }
        else {
            // After cancel, the getters still return the previous selection, so callers must check
            // getContieneArch first.
            this.setContieneArch(false);
        }
    }
//=======================================================================================
    /**
    *<br>M\u00e9todo       : set Archivo
    *<br>Objetivo       : Colocar nombre del archivo seleccionado.
    *@param
        pArchivo - String - Nombre del archivo.
    *@return
    */
    //========================================================================================
    private void setArchivo(String pArchivo){
        Archivo = pArchivo;
    }
    //========================================================================================
    /**
    *<br>M\u00e9todo       : get Archivo
    *<br>Objetivo       : Obtener nombre del archivo seleccionado.
    *@param
        N/A
    *@return
        String - Nombre del archivo seleccionado
    */
    //========================================================================================
    public String getArchivo(){
        return Archivo;
    }
    //========================================================================================
    /**
    *<br>M\u00e9todo       : set RutaArchivo
    *<br>Objetivo       : Colocar Ruta + Nombre del archivo seleccionado.
    *@param
        pRutaArchivo - String - Ruta + Nombre del archivo.
    *@return
    */
    //========================================================================================
    private void setRutaArchivo(String pRutaArchivo){
        RutaArchivo = pRutaArchivo;
    }
    //========================================================================================
    /**
    *<br>M\u00e9todo       : getRutaArchivo
    *<br>Objetivo       : Obtener Ruta + Nombre del archivo seleccionado.
    *@param
        N/A
    *@return
        String - Ruta + Nombre del archivo seleccionado
    */
    //========================================================================================
    public String getRutaArchivo(){
        return RutaArchivo;
    }
    //========================================================================================
    /**
    *<br>M\u00e9todo       : set Ruta
    *<br>Objetivo       : Colocar Ruta del archivo seleccionado.
    *@param
        pRuta - String - Ruta del archivo.
    *@return
    */
    //========================================================================================
    private void setRuta(String pRuta){
        Ruta = pRuta;
    }
    //========================================================================================
    /**
    *<br>M\u00e9todo       : get Ruta
    *<br>Objetivo       : Obtener Ruta del archivo seleccionado.
    *@param
        N/A
    *@return
        String - Ruta almacenada
    */
    //========================================================================================
    public String getRuta(){
        return Ruta;
    }
    //========================================================================================
    /**
    *<br>M\u00e9todo       : set ContieneArch
    *<br>Objetivo       : Colocar si la clase JFileChooser tiene archivo.
    *@param
        pContieneArch - boolean - Si Tiene archivo
    *@return
    */
    //========================================================================================
    private void setContieneArch(boolean pContieneArch){
        ContieneArch = pContieneArch;
    }
    //========================================================================================
    /**
    *<br>M\u00e9todo       : get ContieneArch
    *<br>Objetivo       : Obtener si la clase JFileChooser tiene archivo.
    *@param
        N/A
    *@return
        boolean Si tiene archivo seleccionado
    */
    //========================================================================================
    public boolean getContieneArch(){
        return ContieneArch;
    }//Private Methods
    //============================================================================
    /**
    *<br>M\u00e9todo       : VaciaChooser
    *<br>Objetivo.      : Limpiar variables de la clase.
    *@param N/A
    *@return N/A
    */
    //============================================================================
    private void VaciaChooser(){
        // Resets every field to its state before any dialog was shown.
        this.setArchivo(null);
        this.setRutaArchivo(null);
        this.setRuta(null);
        this.setContieneArch(false);
    }
}
