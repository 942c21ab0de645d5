import java.util.Collections;
import java.util.Vector;

/**
 *    <code>CInternalDocuments</code> es un vector ordenado que contiene los documentos internos del DEMC.
 *
 * Mantiene documentos internos únicos, es decir; si se requiere unir un documento que ya exista,
 * simplemente no se colocará más.
 *
 */
public class CInternalDocuments extends Vector {
	/**
	 * Variable que contiene el número de versión de este componente.
	 */
	private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : CInternalDocuments.java";
	
  DEMC propietario = null;

  /**
   * Constructor de esta clase, por default sólo invoca aesta misma clase del padre.
   */
  public CInternalDocuments() {
		super();
  }



 	/**
	 * Construye un nuevo objeto <code>CInternalDocuments</code> mediante parametros definidos por el sistema.
	 *
	 * @param Capacity <code>Int</code> con la capacidad del vector.
	 * @param Increment <code>Int</code> con la información para realizar un incremento.
	 */
	public CInternalDocuments (int Capacity, int Increment) {
		super(Capacity, Increment);
	}


  /**
   * Agrega un nuevo documento al vector, en su posición ordenada, si aún no existe.
   *
   * @param pInternalDocument <code>JInternalDocument</code> Documento interno a incluir.
   * @return int, resultado de la búsqueda binaria; negativo si el documento se agregó.
   */
  public int addInternalDocument(JInternalDocument pInternalDocument){
    // The vector stays sorted only while elements are added here, because plain Vector add calls
    // skip the ordering. A match, where compareTo returns 0, gives a non-negative index and
    // nothing is added, so duplicates never enter.
    int indice = getIdxInternalDocument(pInternalDocument);

    // A negative result encodes the insertion point. For example, -3 means position 2, and
    // inserting there keeps the order.
    if (indice<0) add(-(indice+1), pInternalDocument);
    return indice;
  }



	/**
	 * Obtiene el indice de un documento interno dado por la variable <code>pInternalDocument</code>.
	 *
	 * @param pInternalDocument Documento interno del cual se quiere su indice.
	 * @return int Devuelve el indice en donde se encuentra guardado el documento.
	 */
	public int getIdxInternalDocument (JInternalDocument pInternalDocument) {
		// This returns the index when found, and otherwise -(insertion point) - 1. It depends on
		// the elements being mutually comparable and already sorted.
		return (Collections.binarySearch(this, pInternalDocument));
	}
}
