/*
 * Wraps a Swing button configured by a Propiedades object, which supplies its label and alignment.
 * Visibility, enablement and the required flag are set and read as a packed bit number. A button
 * carries no data value, so validation always passes and the value is empty.
 */
import javax.swing.ImageIcon;
import javax.swing.JButton;

public class JBoton extends JButton implements IComponente {
  private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : JBoton.java";
    private Propiedades propiedades;

    public JBoton(Propiedades pPropiedades) {
        this.propiedades = pPropiedades;
        // In Utilerias mode 0 a blank title falls back to the key, so an untitled button still
        // shows a label.
        if(Utilerias.getModo() == 0  &&
           this.propiedades.getTitulo().trim().length() == 0) {
            setText(this.propiedades.getClave());
        }else{
            setText(this.propiedades.getTitulo());
        }

        setHorizontalAlignment(this.propiedades.getAlineacion());
    }

    public void setPropiedades(Propiedades pPropiedades) {
        propiedades = pPropiedades;
    }
    public Propiedades getPropiedades() {
        return propiedades;
    }

    public boolean validarCampo(boolean pPreguntarCorregir) {
        return true;
    }
    public boolean validarCampo() {
        return this.validarCampo(false);
    }

  public void setEditable(boolean pValor) {

  }

    // Bits de propiedad: 1 visible, 2 habilitado, 8 requerido
    public void setValor(String pValor) {
        String[] valorPropiedad = Utilerias.getValorPropiedad(pValor);
        // An empty property part changes nothing; otherwise it must parse as a byte, e.g. "11"
        // makes the button visible, enabled and required.
        if(valorPropiedad[1].length() > 0) {
            byte propiedad = Byte.parseByte(valorPropiedad[1]);
            setVisible(    (propiedad & 1) == 1);
            setEnabled(    (propiedad & 2) == 2);
            this.propiedades.setRequerido(
                          (propiedad & 8)  == 8);
        }
    }

    public String getValor() {
        return "";
    }

    private byte getPropiedad() {
        byte propiedad = 0;
        propiedad += (this.isVisible()?1:0);
        propiedad += (this.isEnabled()?2:0);
        propiedad += (this.propiedades.getRequerido()?8:0);
        return propiedad;
    }

    public String getValorPropiedad(){
        // Only the separator and bits appear because getValor is always empty, e.g. "¤3" for a
        // visible, enabled, optional button.
        return "\u00a4" +this.getPropiedad();
    }

    public void setConfBotonAyuda(ImageIcon pvalor) {
        // Turns the button into a bare icon with no text, border, focus ring or background.
        setBorder(null);
        setText("");
        setFocusPainted(false);
        setOpaque(false);
        setIcon(pvalor);
    }
}
