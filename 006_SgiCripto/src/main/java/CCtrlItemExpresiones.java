/*
 * Holds one fiscal item with its key, expression list, index and a changeable value. Items are
 * ordered by the fiscal item text alone, so that a sorted list can be searched by item.
 */
import java.util.Vector;

public class CCtrlItemExpresiones implements Comparable
{
  private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : CCtrlItemExpresiones.java";
	private String        iLlave;
	private String        iItemFiscal;
	private CExpresiones  expresiones;
	private int           iIndice;
	private String        iValor;

	public CCtrlItemExpresiones(String pLlave, String pItemFiscal, CExpresiones pExpresiones, int pIndice, String pValor)
	{
    iLlave = pLlave;
    iItemFiscal = pItemFiscal;
    expresiones = pExpresiones;
    iIndice = pIndice;
    iValor = pValor;
	}

  /**
   * Only the fiscal item is compared, so two items with the same text count as equal whatever
   * their other fields.
   */
  public int compareTo(Object pCtrlItemExpresiones)
  {
    return(iItemFiscal.compareTo(((CCtrlItemExpresiones)pCtrlItemExpresiones).getItemFiscal()));
  }

  public String getLlave()
  {
    return(iLlave);
  }

  public String getItemFiscal()
  {
    return(iItemFiscal);
  }

  /**
   * Returns the CExpresiones given to the constructor, typed as a Vector.
   */
  public Vector getItemExpresiones()
  {
    return(expresiones);
  }

  public int getIndice()
  {
    return(iIndice);
  }
  
  public void setValor(String pValor)
  {
    iValor = pValor;
  }

  public String getValor()
  {
    return(iValor);
  }

}
