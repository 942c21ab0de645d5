import java.util.Collections;
import java.util.Vector;

/**
 * Conjunto de datos de registros, un tipo de vector
 */
public class CDatosRegistros extends Vector{

    private static final String versionHarvest = "drversion = @(#) " +
        "DISC07342DOT : 0 : CDatosRegistros.java";

  /**
   * Constructor de CDatosRegistros
   */
  public CDatosRegistros(){
  	super();
  }//end CDatosRegistros


	/**
	 * Agrega un registro al arreglo, en caso de ya existir no lo agrega.
	 *
	 * @param  pCDatoRegistro CDatoRegistro
	 */
	public void addDatoRegistro(CDatoRegistro pCDatoRegistro){
	  // The vector must stay sorted. A miss returns -(insertion point)-1, so -(indice+1) is the
	  // insertion point: -3 inserts at index 2. A record that compares equal to an existing one is
	  // dropped.
	  int indice = getIndiceDatoRegistro(pCDatoRegistro);
		if (indice < 0)
			add(-(indice+1), pCDatoRegistro);
	}//fin addDatoRegistro


	/**
	 * Agrega un registro en la posicion especificada en el arreglo.
	 *
	 * @param  pCDatoRegistro CDatoRegistro
	 * @param  pIndice      indice del registro para indicar en donde esta el dato
	 */
	public void addDatoRegistro(CDatoRegistro pCDatoRegistro, int pIndice){
		// This inserts without searching. An index that breaks the order makes every later
		// binary-search lookup unreliable.
		add(pIndice, pCDatoRegistro);
	}//end addDatoRegistro


  /**
   * Obtiene el indice del registro a partir de su llave.
   *
   * @param pCDatoRegistro Dato del registro a buscar dentro del conjunto
   * @return  indice del valor encontrado en el vector, -(punto de insercion)-1 si no esta en el vector
   */
	private int getIndiceDatoRegistro(CDatoRegistro pCDatoRegistro){
    // Collections.binarySearch uses CDatoRegistro's natural ordering and needs the vector sorted
    // by it. On a miss it returns a negative value, never -0.
    return Collections.binarySearch(this, pCDatoRegistro);
	}//end getIndiceDatoRegistro


  /**
   * Obtiene el indice del registro a partir de su llave.
   *
   * @param pLlave llave del registro.
   * @return  indice del registro, un valor negativo si no encontro la llave.
   */
	public int getIndiceDatoRegistro(String pLlave){
    // The key is wrapped in a one-field record that serves only as the search probe. It is never
    // stored in the vector.
    String Registro[] = new String[1];
    Registro[0] = pLlave;
    return getIndiceDatoRegistro(new CDatoRegistro(Registro));
	}//end getIndiceDatoRegistro


  /**
   * Obtiene el valor de la propiedad del campo a partir de la llave del registro e indice del campo.
   *
   * @param pLlave llave del registro.
   * @param pIndice indice del campo en el arreglo de dato de registros
   * @return regresa el valor de la propiedad, si no esta, regresa ""
   */
	public String getValorPropiedadCampo(String pLlave, int pIndice){
    int indice = getIndiceDatoRegistro(pLlave);
    // A missing key yields "" rather than null, so callers cannot tell an absent record from an
    // empty property.
    return (indice < 0 ? "" : getDatoRegistro(indice).getValorPropiedadCampo(pIndice));
	}//end getValorPropiedadCampo


  /**
   * Obtiene el valor del campo a partir de la llave del registro e indice del campo.
   *
   * @param pLlave llave del registro.
   * @param pIndice indice del campo en el arreglo de dato de registros
   * @return regresa el valor del campo, si no esta regresa ""
   */
  public String getValorCampo(String pLlave, int pIndice){
    int indice = getIndiceDatoRegistro(pLlave);
    return (indice < 0 ? "" : ((CDatoRegistro)elementAt(indice)).getValorCampo(pIndice));
  }//end getValorCampo


  /**
   * Obtiene la propiedad del campo a partir de la llave del registro e indice del campo.
   *
   * @param pLlave llave del registro.
   * @param pIndice indice del campo en el arreglo de dato de registros
   * @return regresa la propiedad del campo, si no esta regresa ""
   */
	public String getPropiedadCampo(String pLlave, int pIndice){
    int indice = getIndiceDatoRegistro(pLlave);
    return (indice < 0 ? "" : getDatoRegistro(indice).getPropiedadCampo(pIndice));
	}//end getPropiedadCampo


  /**
   * Obtiene el dato del registro del arreglo de acuerdo al indice.
   *
   * @param pIndice del CDatoRegistro
   * @return el dato del registro
   */
	public CDatoRegistro getDatoRegistro(int pIndice){
		return (CDatoRegistro)get(pIndice);
	}//end getDatoRegistro


  /**
   * Obtiene el dato del registro a partir de su llave.
   *
   * @param pLlave del CDatoRegistro
   * @return el dato del registro, null si no esta
   */
	public CDatoRegistro getDatoRegistro(String pLlave){
    int indice = getIndiceDatoRegistro(pLlave);
		// This is the only lookup by key that returns null for a missing record; the others return
		// "".
		return (indice < 0 ? null : getDatoRegistro(indice));
	}//end getDatoRegistro


  /**
   * Elimina el conjunto de datos de los registros.
   */
  public void dispose(){
    //ciclar por todos los registros y eliminar su contenido
    if (size() > 0) for (int indice = 0; indice < size(); indice++)
      getDatoRegistro(indice).dispose();


		// Each record is disposed before the vector is emptied, so the records' contents are
		// released as well as the references.
		clear();
	}//end dispose

}//end CDatosRegistros
