import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;

/**
 *   <p><code>CJCajaTexto</code>.
 *
 *   esta clase implementa la clase de usuario para definir las caracteristicas del objeto
 * <code>JCajaTexto</code>, el cual manipulará los eventos que generé el objeto, basado
 * en las reglas de negocio a aplicar.<br>
 *
 *
 * @see JCajaTexto
 *
 */
public class CJCajaTexto extends JCajaTexto implements IComponente, CIComponente {
	/**
	 * Variable que contiene el número de versión de este componente.
	 */
	private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : CJCajaTexto.java";


	private String valorAnterior = "";
	private String valorNuevo = "";
	private JInternalDocument jInternalDocument;
	private JFrame propietario;
	/**
	 * Values used here: -1 is neutral; 0 means the user chose to correct; 1 means the user
	 * declined; -50 skips one focus event; -100 stops focus handling until changed through the
	 * setter.
	 */
	private byte ResultValidarCampo = -1;
	private int indiceInternal=-1;
	private boolean MsgActivo = false;


	/**
	 *
	 * Construye un nuevo objeto <code>CJCajaTexto</code>.
	 *
	 * @param pPropietario Documento interno padre al cual pertenece el componente.
	 * @param pPropiedades Atributos propios del componente.
	 */
	public CJCajaTexto (JFrame pPropietario, Propiedades pPropiedades) {
		super(pPropiedades);

		propietario = pPropietario;
		String KeyDeclaracion = "|";

		//se construye la clave del documento interno donde se encuentra el componente
		for (int idx=0;idx<3; idx++) {
			 KeyDeclaracion = KeyDeclaracion + ((DEMC)propietario).getSCArbol().getDescNodo(idx+2).trim() + "|";
		}

		//se construye el documento interno solicitado
		jInternalDocument = new JInternalDocument((DEMC)propietario,KeyDeclaracion);
		//se obtiene el indice donde se localizó en el vector
		indiceInternal = ((CInternalDocuments)((DEMC)propietario).getSCArbol().getInternalDocuments()).
			getIdxInternalDocument(jInternalDocument);
	}



  /**
    * Procesa los eventos de focus del objeto <code>JCajaTexto</code>.
    *
    * @param  fe  FocusEvent a procesar
    */
  protected void processFocusEvent(FocusEvent fe) {
	 // -50 swallows exactly one focus event before the superclass sees it, then returns to -1.
	 if (ResultValidarCampo==-50) {
		  ResultValidarCampo=-1;
		  return;
	}
	  super.processFocusEvent(fe);

	  // With no internal documents, focus handling stops. Otherwise elementAt throws when
	  // indiceInternal is negative or out of range.
	  if (((DEMC)propietario).getSCArbol().getInternalDocuments().size()==0) return;
	  // While the document's encryption status is true, nothing is validated or tracked.
	  if (!((JInternalDocument)((DEMC)propietario).getSCArbol().getInternalDocuments().
			elementAt(indiceInternal)).getScrollDocument().getStatusEncripcion()) {

		 if (fe.getID()==FocusEvent.FOCUS_GAINED) {
			 MsgActivo = false;
			 if (ResultValidarCampo==-100) return;
			 // After the user chose to correct a value, regaining focus moves the tree to this
			 // field's page.
			 if (ResultValidarCampo==0)
				  ((JInternalDocument)((DEMC)propietario).getSCArbol().getInternalDocuments().elementAt(indiceInternal)).getScrollDocument().UbicaPaginaTree();

			 // valorAnterior is kept only for marca 1 or 4. The loss branch reads it only under
			 // the same test, and getEstadoAnterior returns null for other marcas.
			 if (ResultValidarCampo!=0) {
				 if (getPropiedades().getMarca()==1 || getPropiedades().getMarca()==4)
					  valorAnterior = getText();
				 else
					  valorAnterior = null;
			 }

			 ((JInternalDocument)((DEMC)propietario).getSCArbol().getInternalDocuments().elementAt(indiceInternal)).getScrollDocument().setComponenteAnterior(this);
		 } else {
			 if (fe.getID()==FocusEvent.FOCUS_LOST) {
				if (ResultValidarCampo==-100) return;
				MsgActivo = true;
				//se valida preguntando al usuario si desea corregir
				if (!validarCampo(true)) return;

				if (getPropiedades().getMarca() == 1 || getPropiedades().getMarca() == 4){
				  if (!valorAnterior.equals(getText())) {
						valorNuevo = getText();
						ActualizaSubTotal(indiceInternal);
				  }

				  // The business rule runs only when a rule name is set and cambio and editable
				  // are both true, whether or not the subtotal changed.
				  if (!getPropiedades().getReglaNegocio().equals("") && getPropiedades().getCambio() && getPropiedades().getEditable())
						((JInternalDocument)((DEMC)propietario).getSCArbol().getInternalDocuments().elementAt(indiceInternal)).getScrollDocument().
						IniciaProcesoReglaNegocio(getPropiedades().getCampoClave());
				}
				else{
				  if (!getPropiedades().getReglaNegocio().equals("") && getPropiedades().getCambio() && getPropiedades().getEditable())
						((JInternalDocument)((DEMC)propietario).getSCArbol().getInternalDocuments().elementAt(indiceInternal)).getScrollDocument().
						IniciaProcesoReglaNegocio(getPropiedades().getCampoClave());
				}
			 }
		 }
	  }
  }


  /**
    * Procesa los eventos del llaveado del objeto <code>JCajaTexto</code>.
    *
    * @param  ke  KeyEvent a procesar
    */
  protected void processKeyEvent(KeyEvent ke){
	 super.processKeyEvent(ke);
	 // Any key typed with non-empty text turns tree status 1 or 2 into "0".
	 if (getText().length()>0)
		  if (((DEMC)propietario).getSCArbol().getObtieneStatus()== Integer.parseInt("1") || ((DEMC)propietario).getSCArbol().getObtieneStatus()== Integer.parseInt("2"))
				((DEMC)propietario).getSCArbol().setActualizaStatus("0");
  }

  public boolean validarCampo(){
    return(validarCampo(false));
  }

  public boolean validarCampo(boolean pPreguntarCorregir){
	 ResultValidarCampo = -1;
	 if (!getPropiedades().validarCampo(getText())) {
		 // With no parent, an invalid value is reported as valid and no message is shown.
		 if (getParent()==null) return true;
		 getParent().requestFocus();

			int resultado;
			if(pPreguntarCorregir)
				resultado =  Utilerias.mensaje(Utilerias.getDEM(), Utilerias.getError() + "\n\n¿ Desea corregir la información ?",
					getToolTipText(),20);
			else
				resultado =  Utilerias.mensaje(Utilerias.getDEM(), Utilerias.getError(), getToolTipText(),
					64);
		 // A result of 0 from either message marks the field for correction and takes focus back
		 // from the parent.
		 if (resultado==0) {
			 ResultValidarCampo = 0;
			 this.requestFocus();
		 } else
				ResultValidarCampo = 1;
			 return false;
	}
	 return true;
  }

	private void ActualizaSubTotal(int pIndice){
		// The totals file is the document file name plus "TOT.dat". For example, "F01" becomes
		// "F01TOT.dat".
		String NombArchTot = ((JInternalDocument)((DEMC)propietario).getSCArbol().getInternalDocuments().
			 elementAt(pIndice)).getScrollDocument().getNombreArchivo()+"TOT.dat";

		// Empty text counts as 0, while non-numeric text throws NumberFormatException. For
		// example, "" to "150" passes 0 and 150.
		long valorAnt = (valorAnterior.equals("")) ? 0 : Long.parseLong(valorAnterior);
		long valorNvo = (valorNuevo.equals("")) ? 0 : Long.parseLong(valorNuevo);
		Formulario formulario = ((JInternalDocument)((DEMC)propietario).getSCArbol().getInternalDocuments().
			 elementAt(pIndice)).getScrollDocument().getFormulario();
		// The field key must exist among the form's fiscal elements, or getNumeroSeccion fails.
		ElementoFiscal elementoFiscal = formulario.getElementosFiscales().getElementoFiscal(getPropiedades().getCampoClave());
		int SeccionObj = elementoFiscal.getNumeroSeccion();

		// If the totals cannot be updated, the message is followed by ending the whole JVM with
		// status 0.
		if(!CImportarUtil.actualizaTotales(NombArchTot, SeccionObj, getPropiedades().getCampoClave(), valorAnt, valorNvo)) {
			Utilerias.mensaje(getParent(), "Los archivos del formulario no existen, NO ES POSIBLE SU OPERACIÓN", CParam.getNomApp(), 32);
			System.exit(0);
		}
	}



	/*@see CIComponente#setResultadoValidarCampo*/
	/**
	 * Sets the resultadoValidarCampo attribute of the CJCajaTexto object
	 *
	 * @param pResultValidarCampo The new resultadoValidarCampo value
	 */
	public void setResultadoValidarCampo (byte pResultValidarCampo) {
		ResultValidarCampo = pResultValidarCampo;
	}



	/*@see CIComponente#getResultadoValidarCampo()*/
	/**
	 * Gets the resultadoValidarCampo attribute of the CJCajaTexto object
	 *
	 * @return The resultadoValidarCampo value
	 */
	public byte getResultadoValidarCampo () {
		return (ResultValidarCampo);
	}



	/**
	 * Asigna la bandera para saber si se debe de ejecutar una regla de negocio del componente.
	 *
	 * @param pBanderaEjecuta bandera
	 */
	public void setBanderaEjecuta (boolean pBanderaEjecuta) {
		super.setEjecutar(pBanderaEjecuta);
	}



	/**
	 * Obtiene la bandera si se debe de ejecutar una regla de negocio del componente.
	 *
	 * @return The banderaEjecuta value
	 */
	public boolean getBanderaEjecuta () {
		return (super.getEjecutar());
	}



	/**
	 * Despliega un mensaje, de acuerdo al objeto.
	 *
	 * @param pMensaje String Cadena a desplegar
	 * @param pTipoMsg Tipo de mensaje a mostrar
	 */
	public void MuestraMensaje (String pMensaje, byte pTipoMsg) {
		Utilerias.mensaje(getParent(), pMensaje, CParam.getNomApp(), pTipoMsg);
	}



	/**
	 * Obtiene el valor que fue capturado anteriormente en el <code>CJCajaTexto</code> antes a un cambio de
	 * focus.
	 *
	 * @return <code>String</code> que describe el valor anterior del objeto.
	 */
	public String getEstadoAnterior () {
		return (valorAnterior);
	}



  /**
    * Obtiene la bandera si existe un mensaje activo.
    * @return boolean  La bandera si existe un mensaje activo.
    */
   public boolean getBanderaMsgActivo(){
     return MsgActivo;
   }
}
