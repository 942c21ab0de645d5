import java.util.Collections;
import java.util.Vector;

/**
 * Vector personalizado (Ordenados) para guardar los campos fiscales.
 */
public class ElementosFiscales extends Vector
{
	private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : ElementosFiscales.java";
	/**
     * obtiene el &iacute;ndice
     */
    private int getIndiceElementoFiscal(ElementoFiscal pElementoFiscal)
    {
        // binarySearch needs the vector sorted by field key. Only addElementoFiscal keeps that
        // order; Vector's own add methods do not.
        return Collections.binarySearch(this,pElementoFiscal);
    }
                                                                                    
    /**
     * M&eacute;todo para conocer el &iacute;ndice del campo fiscal en la lista
     * @param pCampoClave Clave del campo fiscal; el primer caracter indica el tipo de campo
     *                    y el resto es la clave en la que se buscar&aacute; su posici&oacute;n en la lista
     **/
    private int getIndiceElementoFiscal(String pCampoClave)
    {
    	// pCampoClave must be non-empty. 'N', 'A' and 'C' map to types 0, 1 and 2, and any other
    	// first character maps to 3.
    	Propiedades propiedades = new Propiedades((byte) 1, pCampoClave.substring(1));
    	if( pCampoClave.charAt(0) == 'N')
    		propiedades.setCampo((byte) 0);
    	else if( pCampoClave.charAt(0) == 'A')
    		propiedades.setCampo((byte) 1);
    	else if( pCampoClave.charAt(0) == 'C')
    		propiedades.setCampo((byte) 2);
    	else
    		propiedades.setCampo((byte) 3);

		// Zero positions are fine here, because compareTo looks only at the field key.
		ElementoFiscal elementoFiscal = new ElementoFiscal(0,0,0,propiedades);
        return Collections.binarySearch(this,elementoFiscal);
    }
                                                                                    
    /**
     * M&eacute;todo para obtener el objeto de la clase ElementoFiscal
     * @return objeto de la clase ElementoFiscal
     **/

    public ElementoFiscal getElementoFiscal(String pCampoClave)
    {
        int indice = getIndiceElementoFiscal(pCampoClave);
        return (indice<0)?null:(ElementoFiscal) get(indice);
    }

    public boolean existeClave(String pClave)
    {
        // A key counts as taken if it exists under any of the four types.
        return  ( getElementoFiscal(Propiedades.getCampoClave((byte) 0,pClave))!=null ||
                  getElementoFiscal(Propiedades.getCampoClave((byte) 1,pClave))!=null ||
                  getElementoFiscal(Propiedades.getCampoClave((byte) 2,pClave))!=null   ||
                  getElementoFiscal(Propiedades.getCampoClave((byte) 3,pClave))!=null
                );
    }

    /**
     * M&eacute;todo para agregar campo fiscal a la lista
     * @param pElementoFiscal Objeto de la clase ElementoFiscal
     **/
    public void addElementoFiscal(ElementoFiscal pElementoFiscal)
    {
        int indice = getIndiceElementoFiscal(pElementoFiscal);
        // An element whose key is already present is silently dropped. A negative result is
        // -(insertion point) - 1; for example, -3 inserts at index 2.
        if( indice < 0 )
        	add(-(indice + 1),pElementoFiscal);
    }

    /**
     * Counts up from 100, formatting each candidate to the given length with '0', until one is
     * unused under all four types.
     */
    public String getClaveSiguiente(byte pLongitudClaveFiscal)
    {
    	int indice = 0;
    	int claveEntera = 100;
    	String claveCadena = null;

    	while( true )
    	{
    		claveCadena = Utilerias.formatear(claveEntera,pLongitudClaveFiscal,'0');

    		if( !existeClave(claveCadena) )
    			break;

    		claveEntera++;
    	}
    	
    	return claveCadena;
    }
}
