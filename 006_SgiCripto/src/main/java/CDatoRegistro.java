public class CDatoRegistro implements Comparable
{
  private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : CDatoRegistro.java";
  private String[] Registro = null;
  private boolean  FlagGuardar = false;

	public CDatoRegistro(String[] pRegistro)
	{
     Registro = pRegistro;
	}
	
	/**
	 * The raw first field, value and property together, decides the order.
	 */
	public int compareTo(Object pCDatoRegistro)
  {
    return(Registro[0].compareTo(((CDatoRegistro)pCDatoRegistro).getRegistro()[0]));
  }

  public void setRegistro(String[] pRegistro)
	{
    Registro = pRegistro;
	}

  public String[] getRegistro()
  {
    return(Registro);
  }

  public void setFlagGuardar(boolean pFlagGuardar)
	{
    FlagGuardar = pFlagGuardar;
	}

  public boolean getFlagGuardar()
  {
    return(FlagGuardar);
  }
  
  /**
   * Returns the field as stored, value and property together.
   */
  public String getValorPropiedadCampo(int pIndice)
  {
    return(getRegistro()[pIndice]);
  }

  public void setValorCampo(String pValor, int pIndice)
  {
    String propiedad;

      propiedad      = Utilerias.getPropiedad(Registro[pIndice]);
      Registro[pIndice] = pValor + "\u00a4" + propiedad;
      FlagGuardar = true;
  }

  /**
   * Replaces the property and keeps the value, then marks the record for saving.
   */
  public void setPropiedadCampo(int pPropiedad, int pIndice)
  {
    String valor;
      valor      = Utilerias.getValor(Registro[pIndice]);
      Registro[pIndice] = valor + "\u00a4" + String.valueOf(pPropiedad).trim();
      FlagGuardar = true;
  }

  public String getValorCampo(int pIndice)
  {
    return(Utilerias.getValor(getRegistro()[pIndice]));
  }

  public String getPropiedadCampo(int pIndice)
  {
    return(Utilerias.getPropiedad(getRegistro()[pIndice]));
  }

  /**
   * Nulls each field in place, so the array passed in is cleared as well.
   */
  public void dispose()
  {
    if(Registro.length==0)
      return;
    
    for(int indice=0;indice<Registro.length; indice++)
      Registro[indice] = null;
  }

}
