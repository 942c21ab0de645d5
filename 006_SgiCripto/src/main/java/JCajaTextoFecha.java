import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Objeto JCajaTextoFecha.
 *
 * Control encapsulado de una caja de texto para valores tipo fecha, contiene un boton que despliega el calendario.
 * Todas las propiedades, metodos y eventos del objeto nativo JTextField que implemente JCajaTextoFecha podran ser utilizados.
 *
 */
public class JCajaTextoFecha extends JPanel implements IComponente,ActionListener {
	private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : JCajaTextoFecha.java";


	// ************************
	// Atributos
	// ************************
	private JCajaTexto catCajaTexto;
	private JButton butBoton = new JButton();


	/**
	 * Constructor general de la Clase JCajaTextoFecha
	 */
	public JCajaTextoFecha(Propiedades pPropiedades) {
		this.setLayout(new BorderLayout());
		this.setBorder(BorderFactory.createLoweredBevelBorder());

		// JCajaTexto necesario para trabajar con los valores tipo fecha
		catCajaTexto = new JCajaTexto(pPropiedades);
		// Not editable, so the value enters only through the calendar or through setValor.
		catCajaTexto.setEditable(false);
		catCajaTexto.setBorder(BorderFactory.createLineBorder(Color.lightGray));
		this.add(catCajaTexto, BorderLayout.CENTER);

		// Boton con el que se cargara el calendario
		butBoton.setBorder(BorderFactory.createRaisedBevelBorder());
		butBoton.setText(" ... ");
		// Clicking the button leaves focus where it was.
		butBoton.setRequestFocusEnabled(false);
		butBoton.addActionListener(this);
		this.add(butBoton, BorderLayout.EAST);
    }

	/**
	 * Carga el calendario a seleccionar
	 */
	private void mostrarCalendario() {
		int añoActualSistema = Calendar.getInstance().get(Calendar.YEAR);
		Fecha fecha = catCajaTexto.getPropiedades().getFecha();

		// A fixed bound of 0 means no bound. A fixed initial year after the system year, or a
		// fixed final year before it, leaves no year to offer, so only a message is shown.
		if (fecha.getAñoInicialFijo()>0 && fecha.getAñoInicialFijo()>añoActualSistema) {
		    String mensaje = "Favor de verificar fecha y hora del sistema." ;
		    Utilerias.mensaje(Utilerias.getDEM(), mensaje, catCajaTexto.getToolTipText(), 0);
		} else if (fecha.getAñoFinalFijo()>0 && fecha.getAñoFinalFijo()<añoActualSistema) {
		    String mensaje = "Favor de verificar fecha y hora del sistema y/o versi\u00F3n de la aplicaci\u00F3n." ;
		    Utilerias.mensaje(Utilerias.getDEM(), mensaje, catCajaTexto.getToolTipText(), 0);
		} else {

			// Genera la ventana con el calendario
			JCalendario calendario = new JCalendario(Utilerias.getDEM(), catCajaTexto.getPropiedades().getFecha(), catCajaTexto.getText());
			// The dialog is modal, so this call blocks until it closes, and the result read below
			// is already set.
			calendario.show();

			// Recupera el valor de la ventana con el calendario
			if (calendario.getResultado()==JCalendario.RESULTADO_ACEPTAR) {
			    catCajaTexto.setText(calendario.getFecha());
			} else if (calendario.getResultado()==JCalendario.RESULTADO_LIMPIAR) {
			    catCajaTexto.setText("");
			}
		}
	}

	/**
	  * Asigna el valor de la propiedad
	  *
	  * @param   pToolTipText        Texto con el que se mostrara como ToolTipText el objeto
	  */
	public void setToolTipText(String pToolTipText) {
		super.setToolTipText(pToolTipText);
		// The same text is used as the title of the messages shown by mostrarCalendario.
		catCajaTexto.setToolTipText(pToolTipText);
		butBoton.setToolTipText(pToolTipText);
	}

	/**
	 * Recupera la instancia de las propiedades actuales
	 */
	public Propiedades getPropiedades() {
		return catCajaTexto.getPropiedades();
	}

	/**
	 * Asigna el texto de la caja de texto
	 */
    public void setText(String pTexto) {
    	// Goes through setValor so the enabled state is synced the same way.
    	this.setValor(pTexto);
    }

	/**
	 * Recupera el texto de la caja de texto
	 */
   public String getText() {
	   return catCajaTexto.getText();
   }

	/**
	 * Asigna el valor a la caja de texto
	 */
    public void setValor(String pValor) {
    	catCajaTexto.setValor(pValor);
		// The inner box may change its own enabled state while taking the value, so the panel and
		// the button are brought to that same state.
		setEnabled(catCajaTexto.isEnabled());
    }

	/**
	 * Recupera la fecha especificada de la caja de texto
	 */
    public String getValor() {
         return catCajaTexto.getValor();
    }

	/**
	 * Recupera el valor junto con las propiedades de la caja de texto
	 */
	public String getValorPropiedad() {
		return catCajaTexto.getValorPropiedad();
	}

	/**
	 * Habilita o deshabilita la caja de texto y el boton
	 */
	public void setEnabled(boolean pValor) {
		super.setEnabled(pValor);
	    catCajaTexto.setEnabled(pValor);
     butBoton.setEnabled(pValor);
	}

	/**
	 * Este atributo no tiene ningun efecto en un JCajaTextoFecha.
	 */
	public void setEditable(boolean pValor) {
	}

	/**
     * Valida el campo de acuerdo a la caja de texto
     *
     * @return     Indica si el campo es valido
     */
	public boolean validarCampo() {
		return catCajaTexto.validarCampo();
	}

	/**
     * Valida el campo de acuerdo a la caja de texto
     *
     * @return     Indica si el campo es valido
     */
	public boolean validarCampo(boolean pPregunatarCorregir) {
		return catCajaTexto.validarCampo(pPregunatarCorregir);
	}

    // **********************
    // Eventos para los objetos JButton
    // **********************

	/**
	  * Procesa el click sobre el botón para cargar el calendario
	  */
	public void actionPerformed(ActionEvent ae) {
		if (ae.getSource()==butBoton) {
			mostrarCalendario();
		}
	}

	/**
	  * Procesa el listener para MouseListener
	  */
	public void addMouseListener(MouseListener ml) {
		super.addMouseListener(ml);
		// The text box fills the center and takes its own mouse events, so listeners are also
		// added there to hear clicks over it.
		catCajaTexto.addMouseListener(ml);
	}

}
