/*
 * Date text box that sets up its document index the same way as the keyed box, from tree nodes 2
 * to 4. It drops focus and key handling and always passes validation. It marks the document as
 * modified only when an action really changes the date.
 */
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;

public class CJCajaTextoFecha extends JCajaTextoFecha implements IComponente, CIComponente  {

    private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : JCajaTextoFecha.java";

    private String valorAnterior = "";
    private String valorNuevo = "";
        
    private JInternalDocument jInternalDocument;
    private JFrame propietario;
    /**
     * Only reset to -1 by validation or set from outside; nothing in this class branches on it.
     */
    private byte ResultValidarCampo = -1;
    private int indiceInternal = -1;
    private boolean MsgActivo=false;
    /**
     * Text held before the superclass handles an action, used to detect a change.
     */
    private String textoAnterior = null;

    public CJCajaTextoFecha(JFrame pPropietario, Propiedades pPropiedades) {
        super(pPropiedades);
        propietario = pPropietario;
        
        String KeyDeclaracion="|";

        for(int idx=0; idx<3;idx++)
           KeyDeclaracion+=((DEMC)propietario).getSCArbol().getDescNodo(idx+2).trim()+"|";
        jInternalDocument = new JInternalDocument((DEMC) propietario, KeyDeclaracion);
        indiceInternal = ((CInternalDocuments)((DEMC) propietario).getSCArbol().getInternalDocuments()).getIdxInternalDocument(jInternalDocument);
    }
   
    //***************************
    //***Eventos heredados******
    //***************************
    protected void processFocusEvent(FocusEvent fe) {
      }
    
    /**
     * Compares the text before and after the superclass handles the action, ignoring case, so
     * switching only letter case does not count as a change; a real change while the tree status
     * is 1 or 2 resets the status to 0.
     */
    public void actionPerformed(ActionEvent ae) {
       textoAnterior = getText();
       super.actionPerformed(ae);
       
       //se hace esta validacion para solo marcar como modificado cuando la fecha fue modificada
       
       if (textoAnterior.toLowerCase().equals(getText().toLowerCase())) { //la fecha no fue modificada
          return;
       }
       if ((((DEMC) propietario).getSCArbol().getObtieneStatus() == Integer.parseInt("1")) ||
           (((DEMC) propietario).getSCArbol().getObtieneStatus() == Integer.parseInt("2"))) {
           ((DEMC) propietario).getSCArbol().setActualizaStatus("0");
       }
       
       try{
           int poss= -1;
           Object o = null;
       }catch(Exception e){
       }

    }
    
    /**
     * Empty override: key events never reach the superclass, so key listeners and key bindings on
     * this box are not run through this path.
     */
    protected void processKeyEvent(KeyEvent ke) {
    }

   
    public boolean validarCampo() {
        return validarCampo(false);
    }
   
    /**
     * Always returns true; it only resets the outcome code to -1.
     */
    public boolean validarCampo(boolean pPreguntarCorregir) {
        ResultValidarCampo = -1;
     
        return true;
    }    
    
 
    
    public void setResultadoValidarCampo(byte pResultValidarCampo) {
        ResultValidarCampo = pResultValidarCampo;
    }
    
    public byte getResultadoValidarCampo(){
        return ResultValidarCampo;
    }
    
    public void MuestraMensaje(String pMensaje, byte pTipoMsg) {
        Utilerias.mensaje(getParent(),pMensaje,CParam.getNomApp(),pTipoMsg + 0); 
    }
    
    /**
     * valorAnterior is never reassigned in this class, so this always returns an empty string.
     */
    public String getEstadoAnterior(){
       return valorAnterior;
    }

   /**
    * MsgActivo is never set here, so this always returns false.
    */
   public boolean getBanderaMsgActivo(){
      return MsgActivo;
   }
}
