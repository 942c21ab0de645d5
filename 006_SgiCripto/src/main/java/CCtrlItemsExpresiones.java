import java.util.Collections;
import java.util.Vector;

/**
 * Keeps CCtrlItemExpresiones entries sorted by fiscal item and finds an item's expressions by
 * binary search.
 */
public class CCtrlItemsExpresiones extends Vector
{
  private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : CCtrlItemsExpresiones.java";
  private CCtrlItemExpresiones ctrlItemExpresiones;

  public CCtrlItemsExpresiones()
  {
  }
	
	/**
	 * Inserts at the position binary search reports, keeping the order. An item whose fiscal text
	 * is already present is not added.
	 */
	public void addItemsExpresiones(CCtrlItemExpresiones pCtrlItemExpresiones)
	{
  int indice;

    indice = getIndiceItem(pCtrlItemExpresiones);
    if (indice < 0)
      add(-(indice+1), pCtrlItemExpresiones);		
	}

  /**
   * Builds a probe with only the item set, because comparison looks at nothing else. A negative
   * result means the item is absent.
   */
  public int getIndiceItem(String pItem)
  {
  CCtrlItemExpresiones ctrlItemExpresiones = new CCtrlItemExpresiones("", pItem, new CExpresiones(), 0, "");

    return(Collections.binarySearch(this, ctrlItemExpresiones));
  }

  /**
   * Returns a new empty Vector when the item is absent, so callers always get a non-null list.
   */
  public Vector getExpresiones(String pItem)
  {
  int Indice = getIndiceItem(pItem);

    if (Indice >= 0)
      return(((CCtrlItemExpresiones)get(Indice)).getItemExpresiones());
    else
      return(new Vector(1,1));
  }

  private int getIndiceItem(CCtrlItemExpresiones pCtrlItemExpresiones)
  {
    return(Collections.binarySearch(this, pCtrlItemExpresiones));
  }

}
