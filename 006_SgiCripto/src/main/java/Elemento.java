import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Elemento almacena un valor y su descripci&oacute;n, que es lo que se mostrar&aacute;
 * cuando el usuario est&eacute; consultando el valor de un campo durante la ejecuci&oacute;n
 * del programa. Para efectos de una interfaz gr&aacute;fica, se sugiere se sigan utilizando campos
 * tipo comboBox, para que el usuario seleccione al menos un valor v&aacute;lido y no pueda
 * introducir valores err&oacute;neos.
 *
 **/
public class Elemento implements Comparable
{
	/**
	 * Not read anywhere in this class.
	 */
	private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : Elemento.java";
	
    public static final byte ORDEN_POR_CLAVE        = 0; // Valor omisi&oacute;n para obtener orden por clave
    public static final byte ORDEN_POR_DESCRIPCION  = 1; // Valor para obtener orden por descripci&oacute;n
    public static final byte ORDEN_POR_ABREVIACION  = 2; // Valor para obtener orden por abreviaci&oacute;n

    private String clave            = null; // Guarda la clave o valor de un campo
    private String descripcion      = null; // Guarda la descripci&oacute;n correspondiente del valor
    private String abreviacion      = null; // Guarda la abreviaci&oacute;n correspondiente del valor
    /**
     * Stored and written by guardar; nothing else in this class reads it.
     */
    private boolean recursivo       = false;
    
    // Valor inicial del orden para que se ordenen los elementos por su valor.
    private byte orden = ORDEN_POR_CLAVE;

    /**
     * Constructor que solo recibe la clave del elemento.
     * @param pClave contiene el valor o clave del elemento a almacenar
     **/
    public Elemento(String pClave)
    {
        // Leaves descripcion and abreviacion null, so this element can only be compared by key
        // until they are set.
        this.clave = pClave;
    }
    
    /**
     * Constructor para la definición del objeto.
     * @param pClave contiene el valor o clave del elemento a almacenar
     * @param pDescripcion contiene la descripci&oacute;n del valor o clave a almacenar
     **/
    public Elemento(String pClave, String pDescripcion)
    {
        this.clave = pClave;
        this.descripcion = pDescripcion;
    }

    /**
     * Constructor para la definición del objeto.
     * @param pClave contiene el valor o clave del elemento a almacenar
     * @param pDescripcion contiene la descripci&oacute;n del valor o clave a almacenar
     **/
    public Elemento(int pClave, String pDescripcion)
    {
        // The int key is kept as its decimal text, so ordering by key is textual: "10" sorts
        // before "9".
        this(Integer.toString(pClave), pDescripcion);
    }

    /**
     * Constructor para la definición del objeto.
     * @param pClave contiene el valor o clave del elemento a almacenar
     * @param pDescripcion contiene la descripci&oacute;n del valor o clave a almacenar
     * @param pAbreviacion contiene la abreviaci&oacute;n del valor o clave a almacenar
     **/
    public Elemento(String pClave, String pDescripcion, String pAbreviacion)
    {
        this(pClave, pDescripcion);
        this.abreviacion = pAbreviacion;
    }

    /**
     * Constructor para la definición del objeto.
     * @param pClave contiene el valor o clave del elemento a almacenar
     * @param pDescripcion contiene la descripci&oacute;n del valor o clave a almacenar
     * @param pAbreviacion contiene la abreviaci&oacute;n del valor o clave a almacenar
     **/
    public Elemento(int pClave, String pDescripcion, String pAbreviacion)
    {
        this(Integer.toString(pClave), pDescripcion, pAbreviacion);
    }

    public Elemento(String pClave, String pDescripcion, String pAbreviacion, boolean pRecursivo)
    {
        this(pClave, pDescripcion, pAbreviacion);
        this.recursivo = pRecursivo;
    }

    public Elemento(int pClave, String pDescripcion, String pAbreviacion, boolean pRecursivo)
    {
        this(Integer.toString(pClave), pDescripcion, pAbreviacion, pRecursivo);
    }

    /**
     * Estableci&oacute;n del m&eacute;todo comparador
     * @param pElemento Objeto con el cual se desea hacer la comparaci&oacute;n el actual
     * @return Valor num&eacute;rico con el resultado de la comparaci&oacute;n entre el objeto comparado y el actual
     **/
    public int compareTo(Object pElemento)
    {
        // Compara por clave, descripci&oacute;n o abreviaci&oacute;n sin distinguir may&uacute;sculas
        if( orden == ORDEN_POR_CLAVE )
            return clave.toLowerCase().compareTo(((Elemento) pElemento).clave.toLowerCase());
        else if( orden == ORDEN_POR_DESCRIPCION )
            return descripcion.toLowerCase().compareTo(((Elemento) pElemento).descripcion.toLowerCase());
        else
            return abreviacion.toLowerCase().compareTo(((Elemento) pElemento).abreviacion.toLowerCase());
    }
    
    /**
     * M&eacute;todo que establece el orden del elemento.
     * @param pOrden Orden para el elemento
     **/
    public void setOrden(byte pOrden)
    {
        // Any value other than 0 or 1 falls back to ordering by abbreviation. compareTo uses the
        // receiver's order, so elements sorted together should share one value.
        this.orden = pOrden;
    }

    public byte getOrden()
    {
        return orden;
    }

    /**
     * M&eacute;todo que asigna el valor del campo.
     * @param pClave Cadena con el valor a asignar en dicho elemento
     **/
    public void setClave(String pClave)
    {
        this.clave = pClave;
    }
    
    /**
     * M&eacute;todo que despliega un valor del campo.
     * @return Cadena con el valor asignado en dicho elemento
     **/
    public String getClave()
    {
        return this.clave;
    }
    
    /**
     * M&eacute;todo que asigna la descripci&oacute;n del objeto.
     * @param pDescripcion Descripci&oacute;n del objeto
     **/
    public void setDescripcion(String pDescripcion)
    {
        this.descripcion = pDescripcion;
    }
    
    /**
     * M&eacute;todo que despliega la descripci&oacute;n del objeto.
     * @return Descripci&oacute;n del objeto
     **/
    public String getDescripcion()
    {
        return this.descripcion;
    }

    /**
     * M&eacute;todo que asigna la abreviaci&oacute;n del objeto.
     * @param pAbreviacion Abreviaci&oacute;n del objeto
     **/
    public void setAbreviacion(String pAbreviacion)
    {
        this.abreviacion = pAbreviacion;
    }
    
    /**
     * M&eacute;todo que despliega la abreviaci&oacute;n del objeto.
     * @return Abreviaci&oacute;n del objeto
     **/
    public String getAbreviacion()
    {
        return this.abreviacion;
    }

    public void setRecursivo(boolean pRecursivo)
    {
        this.recursivo = pRecursivo;
    }

    public boolean getRecursivo()
    {
        return recursivo;
    }

    /**
     * M&eacute;todo que despliega la descripci&oacute;n del elemento o, si no la tiene, su clave.
     * @return Cadena con el valor a mostrar de dicho elemento
     **/
    public String toString()
    {
    	// An empty description falls back to the key, which may itself be null.
    	return (this.descripcion!=null && this.descripcion.length()>0) ? this.descripcion : this.clave;
    }

    /**
     * Writes key, description, abbreviation and flag in this order, and abrir reads them back in
     * the same order. orden is not written. writeUTF rejects null with a NullPointerException,
     * which the IOException handler does not catch, so all three strings must be set.
     */
    public void guardar(ObjectOutputStream pOOS)
    {
        try
        {
           	pOOS.writeUTF(clave);
           	pOOS.writeUTF(descripcion);
           	pOOS.writeUTF(abreviacion);
           	pOOS.writeBoolean(recursivo);
        }
        catch(IOException ioe)
        {
            // On an IOException the stream may be left partly written; the error is printed and
            // rethrown unchecked so the caller does not go on writing.
            System.out.println(ioe.getMessage());
            throw new RuntimeException(ioe.getMessage(), ioe);
        }
    }

    /**
     * Returns null if any read fails. orden is not in the stream, so the caller supplies it.
     */
    public static Elemento abrir(ObjectInputStream pOIS, byte pOrden)
    {
        Elemento elemento = null;
        
		try
		{
		    // Java evaluates arguments left to right, so the four reads match the write order in
		    // guardar.
		    elemento = new Elemento(pOIS.readUTF(),pOIS.readUTF(),pOIS.readUTF(),pOIS.readBoolean());
		    elemento.orden = pOrden;
		}
        catch(IOException ioe)
        {
            System.out.println(ioe.getMessage());
        }
        
        return elemento;
    }
	
	/**
	 * After this call compareTo and guardar fail on this element, and toString returns null.
	 */
	public void dispose()
	{
		clave		= null;
		descripcion = null;
		abreviacion	= null;
	}
}
