import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ComboBoxEditor;
import javax.swing.JFrame;

/**
 *  <p>
 *    <code>CJCajaLista</code> es un componente visual similar al <code>JComboBox de java</code>, es un
 * área donde el usuario puede elegir entre diversos items, o puede escribir una cadena de texto.<br>
 *
 *
 * @see JComboBox
 * @see JCajaLista
 * @see JInternalDocument
 *
 */
public class CJCajaLista extends JCajaLista implements IComponente, CIComponente {
	/**
	 * Variable que contiene el número de versión de este componente.
	 */
	private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : CJCajaLista.java";
	
  String ClaveAnterior = "";
  String DescAnterior = "";
	private JInternalDocument jInternalDocument;
	JFrame propietario;
	int indiceInternal=-1;

	private Propiedades propiedades;


  /**
	 * Se construye un nuevo componente <code>JCajaLista</code>, dado el documento interno donde pertenece
	 * y sus atributos dados por <code>pPropiedades</code>.
	 *
	 * @param pPropietario Documento interno al cual pertenece éste componente.
	 * @param pPropiedades Atributos del componente.
	 * @param pModo Modo como fue configurado, <i>Catálogo</i> o <i>Manual</i>.
	 */
	public CJCajaLista (JFrame pPropietario, Propiedades pPropiedades, byte pModo) {
    this(pPropietario, pPropiedades, "", pModo);
  }



	/**
	 * Se construye un nuevo componente <code>JCajaLista</code>, dado el documento interno donde pertenece,
	 * y sus atributos dados por <code>pPropiedades</code>. El valor de la marca corresponde al archivo <code>pNombreArchivoRecurso</code>,
	 * ubicado en el directorio <code>Recursos</code>.
	 *
	 * @param pPropietario Documento interno al cual pertenece éste componente.
	 * @param pPropiedades Atributos del componente.
	 * @param pNombreArchivoRecurso Nombre del archivo de recurso donde fue asignado por objeto.
	 * @param pModo Modo como fue configurado, <i>Catálogo</i> o <i>Manual</i>.
	 */
	public CJCajaLista (JFrame pPropietario, Propiedades pPropiedades, String pNombreArchivoRecurso,
																		 byte pModo) {
    super(pPropiedades,pNombreArchivoRecurso, pModo);
		propietario = pPropietario;
		propiedades = pPropiedades;
		// The key is "|" followed by the trimmed descriptions of tree nodes 2, 3 and 4, each
		// ending in "|", for example "|A|B|C|". The temporary document built from it only serves
		// as a search key. indiceInternal is negative when no match exists and is not recomputed
		// afterwards.
		String KeyDeclaracion="|";

		//se construye la clave del documento interno donde se encuentra el componente
		for (int idx=0;idx<3; idx++)
			 KeyDeclaracion = KeyDeclaracion + ((DEMC)propietario).getSCArbol().getDescNodo(idx+2).trim() + "|";

		//se construye el documento interno solicitado
		jInternalDocument = new JInternalDocument((DEMC)propietario,KeyDeclaracion);
		//se obtiene el indice donde se localizó en el vector
		indiceInternal = ((CInternalDocuments)((DEMC)propietario).getSCArbol().getInternalDocuments()).
			getIdxInternalDocument(jInternalDocument);

    // The combo is marked editable so the custom editor is shown, but that editor's text box is
    // read-only.
    setEditable(true);
    EditorCajaLista editorCajaLista = new EditorCajaLista(propiedades);
    setEditor(editorCajaLista);
    setMaximumRowCount(5);
    super.cargarCatalogo();
		addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent ie) {
				if (ie.getStateChange() == ItemEvent.SELECTED) {
					// Selecting an item records its clave and description as the previous values
					// and registers this combo with the document. A negative indiceInternal makes
					// elementAt throw here, because this listener does not catch it.
					ClaveAnterior = ((Elemento)ie.getItem()).getClave();
					DescAnterior = ((Elemento)ie.getItem()).getDescripcion();
					((JInternalDocument)((DEMC)propietario).getSCArbol().getInternalDocuments().
																		 elementAt(indiceInternal)).getScrollDocument().setComponenteAnterior((IComponente)ie.getSource());
				}
			}
		});
	}



 /**
	* Permitira tener el control sobre el valor del componente, a pesar de que sea editable.
	*/
  class EditorCajaLista implements ComboBoxEditor {
    /**
     * The editor shows the selection in a read-only JCajaTexto. getItem returns the model's
     * selected item, never the text, so the value always comes from the list.
     */
    JCajaTexto cajaTexto = new JCajaTexto(new Propiedades((byte)1,""));

		public EditorCajaLista(Propiedades pPropiedades){
      cajaTexto.getPropiedades().setDescripcion(pPropiedades.getDescripcion());
			cajaTexto.getPropiedades().setAyudaEnLinea(pPropiedades.getAyudaEnLinea());
			cajaTexto.setEditable(false);
      // EditorCajaLista has no setBorder of its own, so this call removes the border of the
      // enclosing combo.
      setBorder(null);

			cajaTexto.addFocusListener(new FocusAdapter(){
				public void focusGained (FocusEvent fe){
					// The parent cast holds only while the editor is installed in the combo. A
					// null selection makes getClave throw.
					ClaveAnterior = ((Elemento)((JCajaLista)cajaTexto.getParent()).getModel().getSelectedItem()).getClave();
					DescAnterior = ((Elemento)((JCajaLista)cajaTexto.getParent()).getModel().getSelectedItem()).getDescripcion();
					try{
						((JInternalDocument)((DEMC)propietario).getSCArbol().getInternalDocuments().
																			 elementAt(indiceInternal)).getScrollDocument().setComponenteAnterior((IComponente)cajaTexto.getParent());
					}catch(ArrayIndexOutOfBoundsException e){;}
				}
  		 });
		}

    public void removeActionListener(ActionListener al){
       cajaTexto.removeActionListener(al);
    }

    public void addActionListener(ActionListener al){
       cajaTexto.addActionListener(al);
    }

    public void selectAll(){
       cajaTexto.selectAll();
    }

    public Object getItem(){
       return((JCajaLista) cajaTexto.getParent()).getModel().getSelectedItem();
    }

    /**
     * Text comes from the first non-empty of abbreviation, clave and description. "<Ninguno>" and
     * "<Ninguna>" in the clave or description, in any case, show as empty text. A null item leaves
     * the text unchanged.
     */
    public void setItem(Object pElemento){
      if(pElemento!=null) {
        Elemento elemento=(Elemento)pElemento;
        if(elemento.getAbreviacion() != null && elemento.getAbreviacion().length()>0)
          cajaTexto.setText(elemento.getAbreviacion());
        else if(elemento.getClave() != null && elemento.getClave().length()>0)
          cajaTexto.setText(elemento.getClave().equalsIgnoreCase("<Ninguno>") || elemento.getClave().equalsIgnoreCase("<Ninguna>")?"":elemento.getClave());
					else if(elemento.getDescripcion() != null && elemento.getDescripcion().length()>0)
          cajaTexto.setText(elemento.getDescripcion().equalsIgnoreCase("<Ninguno>") || elemento.getDescripcion().equalsIgnoreCase("<Ninguna>")?"":elemento.getDescripcion());
        else
          cajaTexto.setText("");
        cajaTexto.selectAll();
      }
    }

    public Component getEditorComponent(){
      return (Component)cajaTexto;
    }

  }/*EditorCajaLista*/



	/**
	 * Obtiene el valor que fue capturado anteriormente en el <code>JCajaLista</code> antes a un cambio de
	 * focus.
	 *
	 * @return <code>String</code> que describe el valor anterior del objeto.
	 */
	public String getClaveAnterior() {
		return (ClaveAnterior);
	}



	/**
	 * Obtiene el valor que fue capturado en el <code>JCajaLista</code>, antes a un cambio de focus
	 * de nodo en el árbol de documentos.
	 *
	 * @return <code>String</code> que describe el valor anterior del objeto.
	 */
	public String getDescripcionAnterior() {
		return (DescAnterior);
	}



  /*@see CIComponente#getResultadoValidarCampo()*/
  public byte getResultadoValidarCampo() {
    // Validation results are not kept for this component, so this is always -1 and the setter
    // ignores its argument.
    return (-1);
  }



  public String getEstadoAnterior() {
    return ("");
  }



  /*@see CIComponente#setResultadoValidarCampo*/
  public void setResultadoValidarCampo(byte pResultValidarCampo) {
  }



  /**
   * Despliega un mensaje, de acuerdo al objeto.
   * @param pMensaje String Cadena a desplegar.
   * @param pTipoMsg  indicando el tipo de mensaje a mostrar.
   */
  public void MuestraMensaje(String pMensaje, byte pTipoMsg) {
    Utilerias.mensaje(getParent(), pMensaje, CParam.getNomApp(), pTipoMsg);
  }

  /**
    * Obtiene la bandera si existe un mensaje activo.
    * @return boolean  La bandera si existe un mensaje activo.
    */
   public boolean getBanderaMsgActivo(){
     return false;
   }
}
