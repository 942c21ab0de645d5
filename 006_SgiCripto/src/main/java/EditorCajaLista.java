import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;

/**
 * Editor para las listas.
 */
class EditorCajaLista implements ComboBoxEditor
{
	private JCajaTexto cajaTexto = new JCajaTexto (new Propiedades ((byte) 1, "")) ;

	public EditorCajaLista (Propiedades pPropiedades)
	{
		// The read-only box carries the list's own description and help text.
		cajaTexto.getPropiedades ().setDescripcion (pPropiedades.getDescripcion ()) ;
		cajaTexto.getPropiedades ().setAyudaEnLinea (pPropiedades.getAyudaEnLinea ()) ;

		// No se puede editar.
		cajaTexto.setEditable (false) ;

		// Sin borde.
		cajaTexto.setBorder (null) ;
	}

	@Override
	public void removeActionListener (ActionListener al)
	{
		cajaTexto.removeActionListener (al) ;
	}

	@Override
	public void addActionListener (ActionListener al)
	{
		cajaTexto.addActionListener (al) ;
	}

	@Override
	public void selectAll ()
	{
		cajaTexto.selectAll () ;
	}

	@Override
	public Object getItem ()
	{
		// Returns the list's selected item rather than the typed text, so the box must sit
		// directly inside a JCajaLista.
		return ((JCajaLista)cajaTexto.getParent ()).getModel ().getSelectedItem () ;
	}

	/**
	 * Se muestra la abreviaci\u00f3n del elemento o, si no tiene, su
	 * descripci\u00f3n o su clave.
	 */
	@Override
	public void setItem (Object pElemento)
	{
		// A null item leaves the previous text in place. Abreviacion and descripcion must be
		// non-null, since only the key is checked for null.
		if (pElemento != null)
		{
			Elemento elemento = (Elemento)pElemento ;

			// La abreviaci\u00f3n tiene prioridad sobre todo.
			if (elemento.getAbreviacion ().length () > 0)
			{
				cajaTexto.setText (elemento.getAbreviacion ()) ;
			}
			else
			if (elemento.getDescripcion ().length () > 0)
			{
				// No se muestra <Ninguno> o <Ninguna>.
				cajaTexto.setText (elemento.getDescripcion ().equalsIgnoreCase ("<Ninguno>") ||
								   elemento.getDescripcion ().equalsIgnoreCase ("<Ninguna>") ?
									 "" : elemento.getDescripcion ()) ;
			}
			else
			if (elemento.getClave () != null && elemento.getClave ().length () > 0)
			{
				// No se muestra <Ninguno> o <Ninguna>.
				cajaTexto.setText (elemento.getClave ().equalsIgnoreCase ("<Ninguno>") ||
								   elemento.getClave ().equalsIgnoreCase ("<Ninguna>") ?
								     "" : elemento.getClave ()) ;
			}
			else
			{
				cajaTexto.setText ("") ;
			}

			// Se selecciona todo.
			cajaTexto.selectAll () ;
		}
	}

	@Override
	public Component getEditorComponent ()
	{
		return cajaTexto ;
	}
}
