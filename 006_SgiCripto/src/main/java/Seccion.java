import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Esta clase es una agrupación de páginas conforme a ciertas características en común.
 * Por ejemplo, en un capítulo que trata de la formación geológica de una región, estará compuesto por
 * un conjunto de secciones donde cada una tratará de un tema específico: crono estratigrafía, correlación,
 * etc.
 * @see Documento
 * @see Capitulo
 * @see Pagina
 */
public class Seccion
{
	/** Versión Harvest del elemento */
	private final static String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : Seccion.java";

	/** Descripción de la sección */
	private String descripcion;
	/** true indica que la sección es requerida */
	private boolean requerida;
	/**
	 * true indica que la sección ya es hija de otra sección
	 */
	private boolean ocurrencia;
	/**
	 * true indica que las páginas que agrupa esta sección son imprimibles
	 * de lo contrario, son documentos anexos
	 */
	private boolean imprimible = true;

	/** Colección de páginas */
	private Vector paginas = new Vector();

	/**
	 * Constructor por default
	 */
	public Seccion()
	{
	}

	/**
	 * Constructor
	 * @param	pDescripcion	Descripción de la sección
	 * @param	pRequerida		true indica que esta sección es requerida de lo contrario false
	 * @param	pOcurrencia		true indica que esta sección está anidada a otra
	 * @param	pImprimible		true WYSIWYG
	 */
	public Seccion(String pDescripcion,
			boolean pRequerida,
			boolean pOcurrencia,
			boolean pImprimible)
	{
		this();
		descripcion = pDescripcion;
		requerida= pRequerida;
		ocurrencia = pOcurrencia;
		imprimible = pImprimible;
	}

	/**
	 * Define la descripción de la sección
	 * @param pDescripcion Nombre de la sección
	 */
	public void setDescripcion(String pDescripcion)
	{
		descripcion = pDescripcion;
	}

	/**
	 * Obtiene la descripción de la sección
	 * @return Nombre de la sección
	 */
	public String getDescripcion()
	{
		return descripcion;
	}

	/**
	 * Define si esta sección es requerida
	 * @param pRequerida true indica que esta sección es requerida de lo contrario false
	 */
	public void setRequerida(boolean pRequerida)
	{
		requerida = pRequerida;
	}

	/**
	 * Devuelve si la sección es requerida
	 * @return true Sección requerida de lo contrario false
	 */
	public boolean getRequerida()
	{
		return this.requerida;
	}

	/**
	 * Define si la sección tiene ocurrencia (está anidada a otra sección)
	 * @param pOcurrencia true indica que ésta sección está anidada a otra
	 */
	public void setRecursiva(boolean pOcurrencia)
	{
		ocurrencia = pOcurrencia;
	}

	/**
	 * Obtiene si la sección tiene ocurrencia (está anidada a otra sección)
	 * @return true si la sección tiene ocurrencia
	 */
	public boolean getOcurrencia()
	{
		return ocurrencia;
	}

	/**
	 * Define si esta sección es imprimible
	 * @param pImprimible true indica que las páginas que comprende esta sección son imprimibles
	 * caso contrario son de tipo anexo.
	 */
	public void setImprimible(boolean pImprimible)
	{
		imprimible = pImprimible;
	}

	/**
	 * Obtiene si esta sección es imprimible
	 * @return true si esta sección es imprimible, caso contrario es de tipo anexo
	 */
	public boolean getImprimible()
	{
		return imprimible;
	}

	/**
	 * Inserta una página a la sección en un deteminado índice
	 * @param pIndice Posición donde se insertará la página
	 * @param pPagina Página que se insertará
	 */
	public void insertarPagina(int pIndice, Pagina pPagina)
	{
		// The index must be from 0 to the current page count, or the insert throws.
		paginas.add(pIndice, pPagina);
	}

	/**
	 * Elimina una página de la sección
	 * @param pPagina Página que se eliminará
	 */
	public void eliminarPagina(Pagina pPagina)
	{
		// Removes only the first page equal to the argument. Nothing changes if it is absent.
		paginas.remove(pPagina);
	}

	/**
	 * Devuelve la página por su posición
	 * @param pIndice Posición de la página a obtener
	 * @return Página localizada
	 */
	public Pagina getPagina(int pIndice)
	{
		return (Pagina)paginas.get(pIndice);
	}

	/**
	 * Devuelve el índice de la Página localizada en la colección de páginas
	 * @param pPagina Página de la cual se obtendrá su índice
	 * @return Índice de la página localizada
	 */
	public int getIndicePagina(Pagina pPagina)
	{
		// Linear search by equality, so the pages may be in any order. An absent page
		// gives -1.
		return paginas.indexOf(pPagina);
	}

	/**
	 * Obtiene el tamaño de la colección de páginas
	 * @return Tamaño de la colección de páginas
	 */
	public int getNumeroPaginas()
	{
		return paginas.size();
	}

	/**
	 * Localiza la página que concuerde con el valor número de página
	 * @param pNumeroPagina Número de la página a localizar
	 * @return true Número de página localizado caso contrario false
	 */
	public boolean existeNumeroPagina(int pNumeroPagina)
	{
		// Linear scan by page number; an empty section gives false.
		for(int numeroPagina=0; numeroPagina < paginas.size(); numeroPagina++)
			if( pNumeroPagina == ((Pagina)paginas.get(numeroPagina)).getNumero() )
				return true;
		return false;
	}

	/**
	 * Guarda en el flujo el conjunto de páginas que comprende esta sección
	 * @param pPropietario
	 * @param pOOS
	 */
	public void guardar(JFrame pPropietario, ObjectOutputStream pOOS)
	{
		try
		{
			// Field order here must match the read order in abrir: description, then requerida,
			// ocurrencia, imprimible, then the page count. descripcion must not be null, since
			// writeUTF throws NullPointerException, which this catch does not handle.
			pOOS.writeUTF( descripcion );
			pOOS.writeBoolean( requerida );
			pOOS.writeBoolean( ocurrencia );
			pOOS.writeBoolean( imprimible );
			pOOS.writeInt( paginas.size() );

			for(int numeroPagina = 0; numeroPagina < paginas.size(); numeroPagina++)
			{
				((Pagina)paginas.get(numeroPagina)).guardar(pPropietario, pOOS);
			}
		}
		catch(IOException ioe)
		{
			// The stream may be left partly written, so the error goes on to the caller, as
			// Pagina.guardar does.
			System.out.println(ioe.getMessage());
			throw new RuntimeException(ioe);
		}
	}

	/**
	 * Carga el conjunto de páginas del flujo y almacena información en esta sección
	 * @param pPropietario
	 * @param pOIS
	 * @return Objeto de tipo sección con información guardada
	 */
	public static Seccion abrir(JFrame pPropietario, ObjectInputStream pOIS)
	{
		Seccion seccion = null;

		try
		{
			// Java evaluates arguments left to right, so the three booleans fill requerida,
			// ocurrencia and imprimible in the order guardar wrote them.
			seccion = new Seccion( pOIS.readUTF(),
					pOIS.readBoolean(),
					pOIS.readBoolean(),
					pOIS.readBoolean() );

			int numeroPaginas = pOIS.readInt();

			// The page count comes from the stream, and each Pagina.abrir reads its own part from
			// the same stream in order.
			for(int numeroPagina = 0; numeroPagina < numeroPaginas; numeroPagina++)
			{
				seccion.paginas.add( Pagina.abrir(pPropietario, pOIS) );
			}
		}
		catch(IOException ioe)
		{
			// Any failure leaves the result null, so a partly read section is never returned.
			System.out.println(ioe.getMessage());
			seccion = null;
		}

		return seccion;
	}

	/**
	 * Vacía la colección de páginas de esta sección
	 */
	public void dispose()
	{
		// Only the pages are cleared; the description and flags keep their values.
		paginas.clear();
	}
}
