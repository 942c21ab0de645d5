import javax.swing.JCheckBox;

/**
 * Objeto JCajaVerificacion.
 *
 * Encapsulado de un control CheckBox para manejar peticiones de tipo o formato Boolean.
 * Todos los metodos, propiedades y eventos del objeto nativo JCheckBox que implemente JCajaVerificacion podran ser utilizados.
 *
 * Debera utilizarse como un componente mas de Swing, con las propiedades añadidas.
 *
 */
public class JCajaVerificacion extends JCheckBox implements IComponente {
	private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : JCajaVerificacion.java";


	// ************************
	// Atributos
	// ************************
	private Propiedades propiedades;


    /**
     * Crea una instancia del objeto JCajaVerificacion
     *
     * @param    pPropiedades    Instancia con las propiedades del objeto JCajaVerificacion
     *
     * @see         Propiedades
     */
	public JCajaVerificacion(Propiedades pPropiedades) {
		propiedades = pPropiedades;

		// Asignacion del titulo
		if (Utilerias.getModo()==0 && propiedades.getTitulo().trim().length()==0) {
			this.setText(propiedades.getClave());
		} else {
		    this.setText(propiedades.getTitulo());
		}

		// Asignacion de la alineacion
		this.setHorizontalAlignment(propiedades.getAlineacion());
		this.setBorder(null);

    }

    /**
     * Asigna el valor de la propiedad Propiedades
     *
     * @param   pPropiedades        Instancia de Propiedades
     *
     * @see         Propiedades
     */
    public void setPropiedades(Propiedades pPropiedades) {

		// Asignacion de las propiedades
		propiedades = pPropiedades;
    }

    /**
     * Obtiene el valor de la propiedad Propiedades
     *
     * @return                      Instancia de Propiedades
     *
     * @see         Propiedades
     */
    public Propiedades getPropiedades() {
		return propiedades;
    }

    /**
     * Asigna el valor de contenido del objeto
     *
     * @param   pValor              Valor contenido en el componente JCajaVerificacion
     */
    public void setValor(String pValor) {
		// A null value throws here.
		String valor = pValor.trim();

		// Asignacion del valor a mostrar
		if (propiedades.getClave().length()==0) {
			// Cambio is raised only when the checked state really differs. Any value other than
			// "1" unchecks the box.
			if (this.isSelected() != (valor.compareTo("1")==0)) {
				propiedades.setCambio(true);
				this.setSelected(valor.compareTo("1")==0);
			}
		} else {
			String[] valorPropiedad = Utilerias.getValorPropiedad(valor);

			// Asignacion de las propiedades
			if (valorPropiedad[1].length()>0) {
				// Bit flags: 0x01 visible, 0x02 enabled, 0x04 editable, 0x08 required. For example
				// "11" gives visible, enabled and required. parseByte throws for values above 127.
				byte propiedad = Byte.parseByte(valorPropiedad[1]);
			    this.setVisible((propiedad & 0x01) == 0x01);
    			this.setEnabled((propiedad & 0x02) == 0x02);
    			this.setEditable((propiedad & 0x04) == 0x04);
    			propiedades.setRequerido((propiedad & 0x08) == 0x08);
			}

			// Asignacion del valor a mostrar
			if (this.isSelected() != (valorPropiedad[0].compareTo("1")==0)) {
				propiedades.setCambio(true);
				this.setSelected(valorPropiedad[0].compareTo("1")==0);
			}
		}
    }

    /**
     * Obtiene el valor del componente
     *
     * @return      Contenido del componente JCajaVerificacion
     */
    public String getValor() {
       return (this.isSelected()?"1":"0");
    }

    /**
     * Obtiene la combinacion de las propiedades como un byte
     *
     * @return   Valor resultante de la combinacion de las propiedades como un byte
     */
	private byte getPropiedad() {
		// Bit 0x04 is never set, because setEditable has no effect. For example, visible, enabled
		// and required gives 1+2+8 = 11.
		byte propiedad = 0;

		// Efectos de Propiedad
		propiedad += this.isVisible()?1:0;
		propiedad += this.isEnabled()?2:0;

		// Propiedades
		propiedad += propiedades.getRequerido()?8:0;

        return propiedad;
   }

   /**
    * Obtiene el tag correspondiente al valor y las propiedades del componente
    *
    * @return                   Tag correspondiente al valor y las propiedades del componente
    */
	public String getValorPropiedad() {
		return (getValor()+"\u00a4"+getPropiedad());
	}

    /**
     * Asignacion del estado de edición, no tiene efecto en este componente
     *
     * @param           pValor        Indica si el componente puede editarse o no
     */
    public void setEditable(boolean pValor) {
    }

    /**
     * Valida el campo
     *
     * @return     Indica si el campo es valido
     */
	public boolean validarCampo() {
		return validarCampo(false);
	}

    /**
     * Valida el campo, siempre es valido
     *
     * @return     Indica si el campo es valido
     */
	public boolean validarCampo(boolean pPregunatarCorregir) {
		// A check box always holds "1" or "0", so there is nothing to reject.
		return true;
	}

}
