/**
 * Clase para guardar los campos fiscales en un determinado objeto.
 */
public class ElementoFiscal implements Comparable
{
	private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : ElementoFiscal.java";
	
    /**
     * Must be non-null: ordering and toString both go through getCampoClave.
     */
    Propiedades propiedades; 
    int numeroSeccion;
    int numeroPagina;
    int numeroComponente;

    /**
     * Constructor del elemento fiscal
     * @param pNumeroSeccion N&uacute;mero de secci&oacute;n del campo
     * @param pNumeroPagina N&uacute;mero de p&aacute;gina del campo
     * @param pNumeroComponente N&uacute;mero de componente del campo
     * @param pPropiedades Propiedades del campo
     **/
    public ElementoFiscal(int pNumeroSeccion,int pNumeroPagina,int pNumeroComponente,Propiedades pPropiedades)
    {
    	this.numeroSeccion		= pNumeroSeccion;
    	this.numeroPagina		= pNumeroPagina;
    	this.numeroComponente	= pNumeroComponente;
        this.propiedades 		= pPropiedades;
    }

    /**
     * Comparador para el objeto de clase ElementoFiscal
     * @param pElementoFiscal Objeto que se ordenar&aacute; de todos los objetos existentes en la tabla
     **/
    public int compareTo(Object pElementoFiscal)
    {
        // Only the field key decides the order. Section, page and component play no part, so two
        // elements with equal keys compare as equal. Unlike Elemento, the comparison is
        // case-sensitive.
        return propiedades.getCampoClave().compareTo(((ElementoFiscal) pElementoFiscal).propiedades.getCampoClave());
    }
    
    /**
     * M&eacute;todo para mostrar la clave del campo fiscal en determinado objeto ElementoFiscal
     * @return Cadena con el valor de la clave del campo
     **/
    public String toString()
    {
        return propiedades.getCampoClave();
    }

    public int getNumeroSeccion()
    {
    	return this.numeroSeccion;
    }

    public int getNumeroPagina()
    {
    	return this.numeroPagina;
    }

    public int getNumeroComponente()
    {
    	return this.numeroComponente;
    }

    public Propiedades getPropiedades()
    {
    	return this.propiedades;
    }
} // FIN de ElementoFiscal
