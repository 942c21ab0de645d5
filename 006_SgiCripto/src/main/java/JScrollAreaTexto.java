import javax.swing.JScrollPane;

/** Proporciona un campo de texto con elementos JScrollBar que pueden
	mover dicho campo.
 */
public class JScrollAreaTexto extends JScrollPane implements IComponente {
	private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : JScrollAreaTexto.java";
	private JAreaTexto areaTexto;

	/** Crea un JScrollAreaTexto con JTextArea personalizado */
	public JScrollAreaTexto(Propiedades pPropiedades) {
		// The JAreaTexto is placed in the viewport, and every IComponente method delegates to it.
		areaTexto = new JAreaTexto(pPropiedades);
		getViewport().add(areaTexto);
	}
	
	/** Devuelve el JAreaTexto del objeto JScrollAreaTexto */
	public JAreaTexto getAreaTexto() {
		return areaTexto;
	}

	/** Modifica el valor del campo de texto */
	public void setValor(String pValor) {
		areaTexto.setValor(pValor);
	}

	/** Devuelve el valor del campo de texto */
	public String getValor() {
		return areaTexto.getValor();
	}

	/** Modifica el texto del campo de texto */
	public void setText(String pTexto) {
		areaTexto.setText(pTexto);
	}

	/** Devuelve el valor del campo de texto */
	public String getText() {
		return areaTexto.getText();
	}

	/** Devuelve el valor del campo de texto */
	public String getValorPropiedad() {
		// Returns getText, not getValor.
		return areaTexto.getText();
	}

	/** Bloquea / desbloquea la componente. */
	public void setEnabled(boolean pValor) {
		// Forwards only to the text area. The scroll pane itself is not disabled, because super is
		// not called.
		areaTexto.setEnabled(pValor);
	}

	/** Indica si se permiten las modificaciones del texto */
	public void setEditable(boolean pValor) {
		areaTexto.setEditable(pValor);
	}

	/** Devuelve las Propiedades del JScrollAreaTexto. */
	public Propiedades getPropiedades() {
		return areaTexto.getPropiedades();
	}

	/** Valida los datos del campo de texto. Devuelve TRUE o FALSE
	al comprobar si el valor del campo de texto cumple las propiedades. */
	public boolean validarCampo() {
		// Validates with pPregunatarCorregir set to false.
		return validarCampo(false);
	}

	/** Valida los datos del campo de texto. Devuelve TRUE o FALSE
	al comprobar si el valor del campo de texto cumple las propiedades. */
	public boolean validarCampo(boolean pPregunatarCorregir) {
		return areaTexto.validarCampo(pPregunatarCorregir);
	}

}
