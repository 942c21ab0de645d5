/**
 * Objects are ordered only by Llave, so two properties with the same key compare as 0 whatever
 * their NumReg. Comparing with any other type throws ClassCastException.
 */
public class CPropiedadesPag implements Comparable
{
  private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : CPropiedadesPag.java";
  String Llave      = "";
  int NumReg        = -1;
  String Propiedad  = "";

/**
 * Constructor
 *
 * @param pLlave String (Llave de la Propiedad)
 * @param pNumReg int (Numero de Registro en el Thin de la Propiedad)
 * @param pPropiedad String (Propiedad)
 */
  public CPropiedadesPag( String pLlave, int pNumReg, String pPropiedad )
  {
    Llave = pLlave;
    NumReg = pNumReg;
    Propiedad = pPropiedad;
  }

/**
 * Obtiene la diferencia entre Objetos.
 *
 * @param pLlave Object (El Objeto que se comparará)
 * @return int (Entero con la diferencia del Objeto)
 */
  public int compareTo(Object pLlave)
  {
    return ( Llave.compareTo( ((CPropiedadesPag) pLlave).getLlave() ) );
  }

/**
 * Obtiene la llave.
 *
 * @return String (Regresa la llave de la Propiedad)
 */
  public String getLlave()
  {
    return ( Llave );
  }

/**
 * Obtiene el Numero de Registro.
 *
 * @return int (Regresa el Numero de Registro de la Propiedad)
 */
  public int getNumReg()
  {
    return ( NumReg );
  }

/**
 * Obtiene la Propiedad.
 *
 * @return String (Regresa la String de la Propiedad)
 */
  public String getPropiedad()
  {
    return ( Propiedad );
  }

/**
 * Obtiene la Seccion (primeros dos caracteres de la llave).
 *
 * @return int (Regresa la Seccion de la Propiedad)
 */
  public int getSeccion()
  {
    // The key must start with four decimal digits. For example, "0312..." gives section 3 and page
    // 12. A shorter key throws StringIndexOutOfBoundsException and non-digits throw
    // NumberFormatException.
    return ( Integer.parseInt( Llave.substring( 0, 2 ) ) );
  }

/**
 * Obtiene la Pagina interna del formulario (caracteres 3 y 4 de la llave).
 *
 * @return int (Regresa la Pagina interna de la Propiedad)
 */
  public int getPaginaInternaForm()
  {
    return ( Integer.parseInt( Llave.substring( 2, 4 ) ) );
  }

}
