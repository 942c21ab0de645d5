/**
 * Component contract that adds a previous state, an active-message flag, a stored byte result of
 * field validation and a way to show a typed message.
 */
public interface CIComponente extends IComponente {

  public String versionHarvest =
    "drversion = @(#) DISC07342DOT : 0 : CIComponente.java";

  public String getEstadoAnterior();

  public boolean getBanderaMsgActivo();

  public byte getResultadoValidarCampo();

  public void setResultadoValidarCampo(byte pResultado);

  public void MuestraMensaje(String pMensaje, byte pTipo);

}
