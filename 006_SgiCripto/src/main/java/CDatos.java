/**
 * Holds one data item, made of a key, index, fiscal item, changeable value and a screen flag.
 * Items are ordered by key alone.
 */
public class CDatos implements Comparable
{
  private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : CDatos.java";
  private String  Llave;
	private int     Indice;
	private String  ItemFiscal;
	private String  Valor;
  private boolean Pantalla;

	public CDatos(String pLlave, int pIndice, String pItemFiscal, String pValor, boolean pPantalla)
	{
    Llave = pLlave;
    Indice = pIndice;
    ItemFiscal = pItemFiscal;
    Valor = pValor;
    Pantalla = pPantalla;
	}

  /**
   * Compares keys only, so a sorted collection of these can be searched by key.
   */
  public int compareTo(Object pLlave)
  {
    return(Llave.compareTo(((CDatos)pLlave).getLlave()));
  }

  public String getItemFiscal()
  {
    return(ItemFiscal);
  }

  public String getLlave()
  {
    return(Llave);
  }

  public int getIndice()
  {
    return(Indice);
  }

  public void setValor(String pValor)
  {
    Valor = pValor;
  }

  public String getValor()
  {
    return(Valor);
  }

   public boolean getPantalla()
  {
    return(Pantalla);
  }

}
