/*
 * Text box for a keyed numeric field. It validates its text when focus leaves, keeps a running
 * totals file in step with edits, and starts the field's business rule. The constructor builds a
 * declaration key from tree nodes 2 to 4 and resolves the index of the matching internal document,
 * and every focus handler later looks that document up by this index. On focus gain the current
 * text is saved as the baseline; on focus loss the text is validated, the change against the
 * baseline is written to the totals file and the rule process is launched. ResultValidarCampo
 * carries the validation outcome from one focus event to the next.
 */
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class CJCajaTextoClave extends JCajaTextoClave implements IComponente, CIComponente {

    private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : CJCajaTextoClave.java";

    /**
     * Baseline captured on focus gain for marca 1 or 4 and set to null for other marcas; it is
     * compared with the text on focus loss to detect a change.
     */
    private String valorAnterior = "";
    private String valorNuevo = "";
        
    private JInternalDocument jInternalDocument;
    private JFrame propietario;
    /**
     * Outcome code shared between validation and the focus handlers: -1 none or passed, 0 user
     * chose to correct, 1 user declined, -50 swallow the next focus event, -100 skip focus
     * handling; -50 and -100 only arrive through setResultadoValidarCampo.
     */
    private byte ResultValidarCampo = -1;
    /**
     * Position of this field's document in the tree's internal documents list, fixed at
     * construction.
     */
    private int indiceInternal = -1;
    /**
     * True from a handled focus loss until the next focus gain.
     */
    private boolean MsgActivo=false;

    public CJCajaTextoClave(JFrame pPropietario, Propiedades pPropiedades) {
        super(pPropiedades);
        propietario = pPropietario;
        
        String KeyDeclaracion="|";

        // Appends the trimmed descriptions of nodes 2, 3 and 4, each closed by a bar; with
        // descriptions A, B and C the key becomes |A|B|C|.
        for(int idx=0; idx<3;idx++)
           KeyDeclaracion+=((DEMC)propietario).getSCArbol().getDescNodo(idx+2).trim()+"|";
        jInternalDocument = new JInternalDocument((DEMC) propietario, KeyDeclaracion);
        // The owner must be a DEMC whose tree returns a CInternalDocuments list; the new document
        // is only used here to find its index.
        indiceInternal = ((CInternalDocuments)((DEMC) propietario).getSCArbol().getInternalDocuments()).getIdxInternalDocument(jInternalDocument);
    }
   
    //***************************
    //***Eventos heredados******
    //***************************
    protected void processFocusEvent(FocusEvent fe) {
        // A -50 code consumes exactly one focus event without calling the superclass, then resets
        // the code to -1.
        if(ResultValidarCampo==-50){
           ResultValidarCampo=-1;
           return;
        }
        super.processFocusEvent(fe);
        
        // With no internal documents the lookup by indiceInternal below cannot work, so only the
        // default focus handling runs.
        if(((DEMC)propietario).getSCArbol().getInternalDocuments().size()==0)
           return;
        // Field handling is skipped while the document reports its encryption status as true.
        if(!((JInternalDocument)((DEMC)propietario).getSCArbol().getInternalDocuments().elementAt(indiceInternal)).getScrollDocument().getStatusEncripcion()){

            if(fe.getID()==FocusEvent.FOCUS_GAINED) {    
                MsgActivo=false;
             if(ResultValidarCampo==-100){
                return;
             }else{
                // After the user chose to correct (code 0), the document is moved to this field's
                // page and the baseline is kept, so the later totals update is measured from the
                // value held before the rejected entry.
                if(ResultValidarCampo==0)     
                  ((JInternalDocument)((DEMC)propietario).getSCArbol().getInternalDocuments().elementAt(indiceInternal)).getScrollDocument().UbicaPaginaTree();
                if(ResultValidarCampo!=0){
                  if(getPropiedades().getMarca()==1 || getPropiedades().getMarca()==4)
                     valorAnterior=getText();
                  else    
                     valorAnterior=null;
                }
                ((JInternalDocument)((DEMC)propietario).getSCArbol().getInternalDocuments().elementAt(indiceInternal)).getScrollDocument().setComponenteAnterior(this);
             }
          }else if(fe.getID()==FocusEvent.FOCUS_LOST) {
             if(ResultValidarCampo==-100){
                return;
             }else{
                MsgActivo=true;
                // Type 5 fields only report the error; all other types ask whether to correct it.
                // A failed validation stops here, so totals and rules see only accepted text.
                if(getPropiedades().getTipo() == 5) {
                   if(!validarCampo(false))
                              return;
                }else{
                   if(!validarCampo(true))
                      return;
                }
                  
                if(getPropiedades().getMarca()==1 || getPropiedades().getMarca()==4){
                   // Example: baseline 150 and new text 200 send 150 and 200 to the totals file;
                   // unchanged text sends nothing.
                   if(!valorAnterior.equals(getText())){
                      valorNuevo=getText();
                      ActualizaSubTotal(indiceInternal);
                   }
                   // The business rule runs on every accepted focus loss, changed or not, when a
                   // rule is named and the field is flagged as changeable and editable.
                   if (!getPropiedades().getReglaNegocio().equals("") && getPropiedades().getCambio() && getPropiedades().getEditable())
                       ((JInternalDocument)((DEMC)propietario).getSCArbol().getInternalDocuments().elementAt(indiceInternal)).getScrollDocument().IniciaProcesoReglaNegocio(getPropiedades().getCampoClave());
                }else{
                   if (!getPropiedades().getReglaNegocio().equals("") && getPropiedades().getCambio() && getPropiedades().getEditable())
                      ((JInternalDocument)((DEMC)propietario).getSCArbol().getInternalDocuments().elementAt(indiceInternal)).getScrollDocument().IniciaProcesoReglaNegocio(getPropiedades().getCampoClave());
                }
            
            
             }     
           }
        } 
      }
    
    
    protected void processKeyEvent(KeyEvent ke) {
        super.processKeyEvent(ke);
        // marca de status de documentos modificados
        if (getText().length() > 0 && ( (                ( (DEMC) propietario).getSCArbol().getObtieneStatus() == Integer.parseInt("1")) ||
                                        (                ( (DEMC) propietario).getSCArbol().getObtieneStatus() == Integer.parseInt("2")))) {
            ( (DEMC) propietario).getSCArbol().setActualizaStatus("0");
        }       
    }
   
    /**
     * Validates without asking the user whether to correct.
     */
    public boolean validarCampo() {
        return validarCampo(false);
    }
   
    public boolean validarCampo(boolean pPreguntarCorregir) {
        // Reset first so a passing validation leaves -1 behind.
        ResultValidarCampo = -1;
        if(!getPropiedades().validarCampo(getText())) {
                 // si la caja de texto ya no esta contenida (fue eliminado), ya no se realiza la validacion
              if(getParent() == null) {
                    return true;
            }
            // Focus moves to the parent before the message, so if the user chooses to correct, the
            // requestFocus below produces a fresh focus gain that sees code 0.
            getParent().requestFocus();

            int resultado;
            if (pPreguntarCorregir)
               resultado = Utilerias.mensaje(Utilerias.getDEM(),Utilerias.getError()+"\n\n"+"¿ Desea corregir la información ?", getToolTipText(), 20);
                else
               resultado = Utilerias.mensaje(Utilerias.getDEM(), Utilerias.getError(), getToolTipText(), 64);

            // Either affirmative result counts as choosing to correct; any other result stores 1.
            if(resultado == JOptionPane.OK_OPTION || resultado == JOptionPane.YES_OPTION) {
                ResultValidarCampo = 0;
                requestFocus();
            } else
                ResultValidarCampo = 1;
            return false;
        }
        return true;
    }        
       
    private void ActualizaSubTotal(int pIndice) {
        // The totals file name is the document file name with TOT.dat appended.
        String NombArchTot=((JInternalDocument)((DEMC)propietario).getSCArbol().getInternalDocuments().elementAt(pIndice)).getScrollDocument().getNombreArchivo()+"TOT.dat";
        // Empty text counts as zero; any other text must be a plain integer for parseLong.
        long valorAnt=(valorAnterior.equals(""))?0:Long.parseLong(valorAnterior);
        long valorNvo=(valorNuevo.equals(""))?0:Long.parseLong(valorNuevo);
        Formulario formulario=((JInternalDocument)((DEMC)propietario).getSCArbol().getInternalDocuments().elementAt(pIndice)).getScrollDocument().getFormulario();
        ElementoFiscal elementoFiscal = formulario.getElementosFiscales().getElementoFiscal(getPropiedades().getCampoClave());
        int SeccionObj=elementoFiscal.getNumeroSeccion();
        // If the totals file cannot be updated, the user is told and the whole application exits.
        if(!CImportarUtil.actualizaTotales(NombArchTot, SeccionObj, getPropiedades().getCampoClave(), valorAnt, valorNvo)){
           Utilerias.mensaje(getParent(),"Los archivos del formulario no existen, NO ES POSIBLE SU OPERACIÓN",CParam.getNomApp(),32);
           System.exit(0);
	}
    }  
    /**
     * Setting -50 or -100 from outside changes how the next focus events are handled.
     */
    public void setResultadoValidarCampo(byte pResultValidarCampo) {
        ResultValidarCampo = pResultValidarCampo;
    }
    
    public byte getResultadoValidarCampo(){
        return ResultValidarCampo;
    }
   
    public void setBanderaEjecuta(boolean pBanderaEjecuta) {
           super.setEjecutar(pBanderaEjecuta);
    }
    
    public boolean getBanderaEjecuta(){
      return super.getEjecutar();
    }
    
    public void MuestraMensaje(String pMensaje, byte pTipoMsg) {
        // Adding 0 widens the byte message type to an int for mensaje.
        Utilerias.mensaje(getParent(),pMensaje,CParam.getNomApp(),pTipoMsg + 0); 
    }
    
    /**
     * Returns null for fields whose marca is neither 1 nor 4 once they have gained focus.
     */
    public String getEstadoAnterior(){
       return valorAnterior;
    }

   public boolean getBanderaMsgActivo(){
      return MsgActivo;
   }
}
