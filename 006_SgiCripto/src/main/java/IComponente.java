/**
 * Contract for form input components: their Propiedades, plain value and value with flags, enabled
 * and editable switches, and validation with optional correction prompt.
 */
public interface IComponente
{
  static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : IComponente.java";

  public Propiedades getPropiedades();
  public void setValor(String pValor);
  public String getValor();
  public String getValorPropiedad();
  public void setEnabled(boolean pValor);
  public void setEditable(boolean pValor);
  public boolean validarCampo();
  public boolean validarCampo(boolean pPreguntarCorregir);

}
