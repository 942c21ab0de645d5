import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.jar.JarFile;

import javax.swing.JFrame;

/**
 * Manejo de los documentos fiscales.
 */
public class Documento
{
  private static final String versionHarvest =
    "drversion = @(#) DISC07512DOT : 2 : Documento.java" ;

	public static final String EXTENSION_DOCUMENTO = "dem" ;
	public static final byte TIPO_DOCUMENTO        = 0 ;
	public static final byte TIPO_FORMULARIO       = 1 ;

	// Longitudes de la clave fiscal.
	public static final byte LONGITUD_CLAVE_FICAL_PEMEX = 6 ;
	public static final byte LONGITUD_CLAVE_FICAL_ANUAL = 7 ;
	
	public static final String versionClase            = "1.0.2" ;
	public static final String versionClaseCompatibles = "1.0.2" ;

	// Variables miembro.
	private String versionClaseInstancia ;
	private String nombreArchivo ;
	private byte tipo ;
	private String clave ;
	private int identificador ;
	private String descripcion ;
	private String version ;
	private byte longitudClaveFiscal = LONGITUD_CLAVE_FICAL_ANUAL ;
	private byte tipoPersona = 3 ;
	private Vector secciones ;
	private int longitudRegistro ;
	private ElementosFiscales elementosFiscales ;
	private int seccionInicial = -1 ;
	private int paginaInicial = -1 ;

	public Documento ()
	{
		tipo = TIPO_DOCUMENTO ;
		secciones = new Vector() ;
		elementosFiscales = new ElementosFiscales() ;
	}

	public Documento (String pClave,
					  int    pIdentificador,
					  String pDescripcion,
					  String pVersion,
					  byte   pLongitudClaveFiscal,
					  byte   pTipoPersona)
	{
		// Sets tipo to TIPO_DOCUMENTO and creates the empty containers; any other tipo has to be
		// set afterwards.
		this() ;
		setClave (pClave) ;
		identificador = pIdentificador ;
		descripcion = pDescripcion ;
		version = pVersion ;
		longitudClaveFiscal = pLongitudClaveFiscal ;
		tipoPersona = pTipoPersona ;
	}

	public String getVersionClase ()
	{
		return versionClase ;
	}
		
	public String getVersionClaseInstancia ()
	{
		return versionClaseInstancia ;
	}

	/**
	 * Reads only the leading version string, so it works with files of any version. Returns null
	 * after showing a message on failure.
	 */
	public static String getVersionClaseInstancia (JFrame pPropietario,
												   String pNombreArchivo)
	{
		String versionClaseInstancia = null ;
		FileInputStream         fis = null ;

		try
		{
			fis = new FileInputStream (pNombreArchivo) ;
			ObjectInputStream       ois = new ObjectInputStream (fis) ;

			versionClaseInstancia = ois.readUTF () ;

			// Se cierran los streams.
			ois.close () ;
			fis.close () ;
		}
		catch (FileNotFoundException fnfe)
		{
			Utilerias.mensaje (pPropietario,
							   "No existe el archivo: " + pNombreArchivo + ".",
							   "Abrir",
							   64) ;
		}
		catch (StreamCorruptedException sce)
		{
			Utilerias.mensaje (pPropietario,
							   "Archivo corrupto: " + pNombreArchivo + ".",
							   "Abrir",
							   64) ;
		}
		catch (IOException ioe)
		{
			Utilerias.mensaje (pPropietario,
							   "Error en el archivo: " + pNombreArchivo + ".",
							   "Abrir",
							   64) ;
		}
		finally
		{
			try
			{
				if (fis != null)
				{
					fis.close () ;
				}
			}
			catch (IOException ioe)
			{
			}
		}

		return versionClaseInstancia ;
	}

	/**
	 * @param pTipo Tipo de documento que se quiere asignar.
	 */
	public void setTipo (byte pTipo)
	{
		tipo = pTipo ;
	}

	/**
	 * @return Tipo de documento que se tiene.
	 */
	public byte getTipo ()
	{
		return tipo ;
	}

	/**
	 * @param pClave Clave del documento que se quiere asignar.
	 */
	public void setClave (String pClave)
	{
		clave = pClave ;
		// Keeps the file name in step with the key; guardar, eliminar and eliminarArchivo all use
		// it, so clave should only change through this method.
		nombreArchivo = Utilerias.getNombreArchivo (clave, EXTENSION_DOCUMENTO) ;
	}

	/**
	 * @return Clave asignada al documento.
	 */
	public String getClave ()
	{
		return clave ;
	}

	/**
	 * @param pIdentificador Identificador del documento que se quiere asignar.
	 */
	public void setIdentificador (int pIdentificador)
	{
		identificador = pIdentificador ;
	}

	/**
	 * @return Identificador asignado al documento.
	 */
	public int getIdentificador ()
	{
		return identificador ;
	}

	/**
	 * @param pDescripcion Descripci\u00f3n del documento que se quiere asignar.
	 */
	public void setDescripcion (String pDescripcion)
	{
		descripcion = pDescripcion ;
	}

	/**
	 * @return Descripci\u00f3n asignada al documento.
	 */
	public String getDescripcion ()
	{
		return descripcion ;
	}

	/**
	 * @param pVersion Versi\u00f3n del documento que se quiere asignar.
	 */
	public void setVersion (String pVersion)
	{
		version = pVersion ;
	}

	/**
	 * @return Versi\u00f3n asignada al documento.
	 */
	public String getVersion ()
	{
		return version ;
	}

	/**
	 * @param pLongitudClaveFical Longitud de la clave fiscal que se quiere
	 * asignar al documento.
	 */
	public void setLongitudClaveFiscal (byte pLongitudClaveFical)
	{
		longitudClaveFiscal = pLongitudClaveFical ;
	}

	/**
	 * @return Longitud de la clave fiscal asignada al documento.
	 */
	public byte getLongitudClaveFiscal ()
	{
		return longitudClaveFiscal ;
	}

	/**
	 * @param pTipoPersona Tipo de persona que se quiere asignar al documento.
	 */
	public void setTipoPersona (byte pTipoPersona)
	{
		tipoPersona = pTipoPersona ;
	}

	/**
	 * @return Tipo de persona asignado al documento.
	 */
	public byte getTipoPersona ()
	{
		return tipoPersona ;
	}

	/**
	 * @param pSeccion Secci\u00f3n que se quiere agregar al documento.
	 */
	public void insertarSeccion (Seccion pSeccion)
	{
		secciones.add (pSeccion) ;
	}

	/**
	 * @param pSeccion Secci\u00f3n que se quiere eliminar del documento.
	 */
	public void eliminarSeccion (Seccion pSeccion)
	{
		secciones.remove (pSeccion) ;
	}

	/**
	 * @param pIndice \u00cdndice del cual se desea obtener la secci\u00f3n.
	 * @return Secci\u00f3n obtenida del documento.
	 */
	public Seccion getSeccion (int pIndice)
	{
		return (Seccion)secciones.get (pIndice) ;
	}

	/**
	 * @return Cantidad de secciones contenidas en el documento.
	 */
	public int getNumeroSecciones ()
	{
		return secciones.size () ;
	}

	public boolean existeDescripcionSeccion (String pDescripcionSeccion)
	{
		for (int numeroSeccion = 0 ;
			 numeroSeccion < secciones.size () ;
			 numeroSeccion++)
		{
			Seccion seccion = (Seccion)secciones.get (numeroSeccion) ;

			// Matching ignores case. A null argument throws, while a section with a null
			// description never matches.
			if (pDescripcionSeccion.equalsIgnoreCase (seccion.getDescripcion ()))
			{
				return true ;
			}
		}

		return false ;
	}

	public boolean existeNumeroPagina (int pNumeroPagina)
	{
		for (int numeroSeccion = 0 ;
			 numeroSeccion < secciones.size () ;
			 numeroSeccion++)
		{
			Seccion seccion = (Seccion)secciones.get (numeroSeccion) ;

			// Si existe en la secci\u00f3n, se regresa verdadero inmediatamente.
			if (seccion.existeNumeroPagina (pNumeroPagina))
			{
				return true ;
			}
		}

		return false ;
	}

	/**
	 * Inicializa la informaci\u00f3n para identificar los campos que contiene el
	 * documento.
	 */
	public void setLongitudRegistroElementosFiscales ()
	{
		// Se inicializan los elementos fiscales.
		if (!elementosFiscales.isEmpty ())
		{
			elementosFiscales.clear () ;
		}

		// Por cada secci\u00f3n del documento...
		for (int numeroSeccion = 0 ;
			 numeroSeccion < secciones.size () ;
			 numeroSeccion++)
		{
			Seccion seccion = (Seccion)secciones.get (numeroSeccion) ;

			// Por cada p\u00e1gina de la secci\u00f3n...
			for (int numeroPagina = 0 ;
				 numeroPagina < seccion.getNumeroPaginas () ;
				 numeroPagina++)
			{
				// Each page starts from zero, but longitudRegistro itself is never reset, so it
				// keeps the largest page length seen by any call, including earlier ones.
				int longitudRegistroActual = 0 ;
				Pagina pagina = seccion.getPagina (numeroPagina) ;

				// Por cada campo de la p\u00e1gina...
				for (int numeroPropiedades = 0 ;
					 numeroPropiedades < pagina.getNumeroPropiedades () ;
					 numeroPropiedades++)
				{
					Propiedades propiedades = pagina.getPropiedades (numeroPropiedades) ;

					// Se agrega la informaci\u00f3n del campo.
					ElementoFiscal elementoFiscal = new ElementoFiscal (numeroSeccion,
																		numeroPagina,
																		numeroPropiedades,
																		propiedades) ;
					// Each element records section, page and field indices, so they go stale once
					// sections are inserted or removed; call this method again after such changes.
					elementosFiscales.addElementoFiscal (elementoFiscal) ;

					// La longitud del registro de la p\u00e1gina resulta de la suma de
					// las longitudes de cada campo m\u00e1s tres caracteres por campo.
					longitudRegistroActual += propiedades.getLongitudMaxima () + 3 ;
				}

				// Se agrega un caracter adicional por cada campo.
				longitudRegistroActual += pagina.getNumeroPropiedades () ;

				// En caso de que sea mayor que el registro actual, nuevo tama\u00f1o
				// del registro.
				if (longitudRegistro < longitudRegistroActual)
				{
					longitudRegistro = longitudRegistroActual ;
				}
			}
		}
	}

	/**
	 * @return Longitud del registro del documento.
	 */
	public int getLongitudRegistro ()
	{
		return longitudRegistro ;
	}

	/**
	 * @return Elementos fiscales del documento.
	 */
	public ElementosFiscales getElementosFiscales ()
	{
		return elementosFiscales ;
	}

	/**
	 * @param pSeccionInicial \u00cdndice de la secci\u00f3n inicial.
	 */
	public void setSeccionInicial (int pSeccionInicial)
	{
		seccionInicial = pSeccionInicial ;
	}

	/**
	 * @return \u00cdndice de la secci\u00f3n inicial, -1 si no se han agregado secciones.
	 */
	public int getSeccionInicial ()
	{
		// The first section becomes the default once any exists, and that value then stays even if
		// sections are later removed.
		if (seccionInicial == -1 && getNumeroSecciones () > 0)
		{
			seccionInicial = 0 ;
		}

		return seccionInicial ;
	}

	/**
	 * @param pPaginaInicial \u00cdndice de la p\u00e1gina inicial.
	 */
	public void setPaginaInicial (int pPaginaInicial)
	{
		paginaInicial = pPaginaInicial ;
	}

	/**
	 * @return \u00cdndice de la p\u00e1gina inicial, -1 si no hay secciones o la
	 * primera secci\u00f3n no tiene p\u00e1ginas.
	 */
	public int getPaginaInicial ()
	{
		// Only section 0 is checked, whatever getSeccionInicial returns.
		if (paginaInicial == -1 &&
			getNumeroSecciones () > 0 &&
			getSeccion (0).getNumeroPaginas () > 0)
		{
			paginaInicial = 0 ;
		}

		return paginaInicial ;
	}

	public static String getNombreArchivo (String pClave)
	{
		return Utilerias.getNombreArchivo (pClave, EXTENSION_DOCUMENTO) ;
	}

	public String getNombreArchivo ()
	{
		return nombreArchivo ;
	}

	/**
	 * Guarda el documento.
	 *
	 * @param pPropietario Frame propietario.
	 */
	public void guardar (JFrame pPropietario)
	{
		// clave, descripcion and version must be non-null before saving, since writeUTF throws
		// NullPointerException on null. The file name comes from clave through setClave.
		String nombreArchivo = getNombreArchivo () ;
		FileOutputStream   fos = null ;

		try
		{
			fos = new FileOutputStream (nombreArchivo) ;
			ObjectOutputStream oos = new ObjectOutputStream (fos) ;

			// The write order here is the file format and must match abrir exactly: version, tipo,
			// clave, identificador, descripcion, version, longitudClaveFiscal, tipoPersona,
			// section count, then each section.
			oos.writeUTF (versionClase) ;
			oos.writeByte (tipo) ;
			oos.writeUTF (clave) ;
			oos.writeInt (identificador) ;
			oos.writeUTF (descripcion) ;
			oos.writeUTF (version) ;
			oos.writeByte (longitudClaveFiscal) ;
			oos.writeByte (tipoPersona) ;

			// Se guarda el n\u00famero de secciones a leer.
			oos.writeInt (secciones.size ()) ;

			// Por cada secci\u00f3n...
			for (int numeroSeccion = 0 ; numeroSeccion < secciones.size () ; numeroSeccion++)
			{
				Seccion seccion = (Seccion)secciones.get (numeroSeccion) ;
				seccion.guardar (pPropietario, oos) ;
			}

			// Se cierran los streams.
			oos.close () ;
			fos.close () ;
		}
		catch (FileNotFoundException fnfe)
		{
			Utilerias.mensaje (pPropietario,
							   "No existe el archivo: " + String.valueOf (nombreArchivo),
							   "Guardar",
							   64) ;
		}
		catch (IOException ioe)
		{
			Utilerias.mensaje (pPropietario,
							   "Error en el archivo: " + String.valueOf (nombreArchivo),
							   "Guardar",
							   64) ;
		}
		finally
		{
			try
			{
				if (fos != null)
				{
					fos.close () ;
				}
			}
			catch (IOException ioe)
			{
			}
		}
	}

	public static Object abrir (JFrame pPropietario, String pNombreArchivo)
	{
		// El objeto regresado puede ser instancia de alguna de las siguientes clases:
		// - Documento
		// - Formulario
		FileInputStream         fis = null ;
		ObjectInputStream       ois = null ;
		JarFile                 jar = null ;
		Documento         documento = null ;

		try
		{
			// Mode 0 reads the plain file; any other mode reads the entry from a jar with the same
			// base name.
			if (Utilerias.getModo () == 0)
			{
				fis = new FileInputStream (pNombreArchivo) ;
				ois = new ObjectInputStream (fis) ;
			}
			else
			{
				// In jar mode pNombreArchivo must contain a dot; the part before the last dot
				// names both the jar and the entry inside it, whatever the original extension.
				String nombreArchivo = pNombreArchivo.substring (0, pNombreArchivo.lastIndexOf ('.')) ;
				jar = new JarFile (Utilerias.getNombreArchivo (nombreArchivo, "jar")) ;
				// A missing entry makes getJarEntry return null and getInputStream throw
				// NullPointerException, which the last catch reports.
				ois = new ObjectInputStream (jar.getInputStream (jar.getJarEntry (Utilerias.getNombreArchivo (nombreArchivo, EXTENSION_DOCUMENTO)))) ;
			}

			// Se lee la versi\u00f3n para verificar su compatibilidad.
			String versionClaseInstancia = ois.readUTF () ;

			// This is a substring test, not equality: the read version is accepted whenever it
			// occurs inside versionClaseCompatibles. On a mismatch nothing more is read and null
			// is returned.
			if (versionClaseCompatibles.indexOf (versionClaseInstancia) < 0)
			{
				Utilerias.mensaje (pPropietario,
					"Imposible abrir archivo: " + pNombreArchivo + " (" + versionClaseInstancia + ").\n" +
					"Para poder abrirlo es necesario actualizar a la versi\u00f3n m\u00e1s reciente del DEM.",
					"Abrir",
					64) ;

				// The finally block still closes whatever was opened before this return.
				return documento ;
			}

			byte tipo = ois.readByte () ;

			// La instancia ahora debe ser de una clase que herede de
			// documento.
			if (tipo == Documento.TIPO_DOCUMENTO)
			{
				// Java evaluates these arguments left to right, so the reads follow the order
				// guardar writes; reordering the constructor parameters would change the format.
				documento = new Documento (ois.readUTF (),
										   ois.readInt (),
										   ois.readUTF (),
										   ois.readUTF (),
										   ois.readByte (),
										   ois.readByte ()) ;
			}
			else
			{
				// Any tipo other than TIPO_DOCUMENTO is read as a Formulario.
				documento = new Formulario (ois.readUTF (),
											ois.readInt (),
											ois.readUTF (),
											ois.readUTF (),
											ois.readByte (),
											ois.readByte ()) ;
			}

			// Se conserva la versi\u00f3n le\u00edda del archivo.
			documento.versionClaseInstancia = versionClaseInstancia ;

			// La clase corresponde, se obtiene el n\u00famero de secciones
			// contenidas en el documento y se crean.
			int numeroSecciones = ois.readInt () ;

			for (int numeroSeccion = 0 ; numeroSeccion < numeroSecciones ; numeroSeccion++)
			{
				documento.secciones.add (Seccion.abrir (pPropietario, ois)) ;
			}

			// Se inicializan los elementos fiscales.
			documento.setLongitudRegistroElementosFiscales () ;
		}
		catch (FileNotFoundException fnfe)
		{
			// FileNotFoundException and StreamCorruptedException are subclasses of IOException, so
			// their catches must stay ahead of it. A failure after the header was read returns the
			// partly built document, otherwise null.
			Utilerias.mensaje (pPropietario,
							   "No existe el archivo: " + pNombreArchivo + ".",
							   "Abrir",
							   64) ;

			return documento ;
		}
		catch (StreamCorruptedException sce)
		{
			Utilerias.mensaje (pPropietario,
							   "Archivo corrupto: " + pNombreArchivo + ".",
							   "Abrir",
							   64) ;

			return documento ;
		}
		catch (IOException ioe)
		{
			Utilerias.mensaje (pPropietario,
							   "Error en el archivo: " + pNombreArchivo + ".",
							   "Abrir",
							   64) ;

			return documento ;
		}
		catch (NullPointerException npe)
		{
			Utilerias.mensaje (pPropietario,
							   "Error en el archivo: " + pNombreArchivo + ".",
							   "Abrir",
							   64) ;

			return documento ;
		}
		finally
		{
			// Se cierran los streams.
			try
			{
				if (ois != null)
				{
					// Close errors are ignored so that they cannot replace the result being
					// returned.
					ois.close () ;
				}

				if (jar != null)
				{
					jar.close () ;
				}

				if (fis != null)
				{
					fis.close () ;
				}
			}
			catch (IOException ioe)
			{
			}
		}

		return documento ;
	}

	public String getDocumentoFormulario ()
	{
		return getTipo () == Documento.TIPO_DOCUMENTO ?
			"Documento: " : "Formulario: " ;
	}

	/**
	 * Libera la memoria asignada al documento.
	 */
	public void dispose ()
	{
		// Se liberan las secciones.
		if (secciones != null)
		{
			if (!secciones.isEmpty ())
			{
				secciones.clear () ;
			}

			// After dispose the containers are null, so most other methods throw
			// NullPointerException; calling dispose twice does no harm.
			secciones = null ;
		}

		// Se liberan los elementos fiscales.
		if (elementosFiscales != null)
		{
			if (!elementosFiscales.isEmpty ())
			{
				elementosFiscales.clear () ;
			}

			elementosFiscales = null ;
		}
	}

	public void eliminarArchivo ()
	{
		Utilerias.eliminarArchivo (nombreArchivo) ;
	}

	/**
	 * Elimina el archivo del documento y libera sus objetos.
	 */
	public void eliminar ()
	{
		Utilerias.eliminarArchivo (nombreArchivo) ;

		// Se liberan los objetos.
		dispose () ;
	}

	public boolean importarPropiedades (JFrame pPropietario, String pNombreArchivo, int pPropiedad)
	{
		// Needs elementosFiscales filled by setLongitudRegistroElementosFiscales. Lines applied
		// before an error stay applied, and keys with no matching field are skipped.
		int numeroLinea = 0 ;
		FileInputStream archivo = null ;

		try
		{
			// Se crea un filestream para poder leer del archivo.
			archivo = new FileInputStream (pNombreArchivo) ;

			// Se crea un buffer para almacenar la informaci\u00f3n del archivo.
			BufferedReader informacion = new BufferedReader (new InputStreamReader (archivo)) ;

			if (informacion == null)
			{
				return false ;
			}

			// Se leen las lineas mientras no se llegue al final del archivo.
			numeroLinea = 0 ;
			String linea ;

			while ((linea = informacion.readLine ()) != null)
			{
				// Each line must be key|text. StringTokenizer skips empty tokens, so "12||text"
				// still counts as two tokens while "|text" counts as one. The key is parsed as an
				// int, so "042" and "42" find the same field; spaces around the key raise
				// NumberFormatException, and only the text is trimmed.
				numeroLinea++ ;

				// Se separa la l\u00ednea en clave y ayuda en l\u00ednea.
				StringTokenizer token = new StringTokenizer (linea, "|") ;

				// Se deben tener exactamente dos tokens.
				if (token.countTokens () != 2)
				{
					Utilerias.mensaje (pPropietario,
									   "Error en la l\u00ednea: " + numeroLinea + ".\n" +
											"Se requiere de una clave con su ayuda.",
									   "Importar ayudas",
									   64) ;
					return false ;
				}

				// Se obtiene la clave del elemento fiscal.
				String clave = Utilerias.formatear (Integer.parseInt (token.nextToken ()), getLongitudClaveFiscal (), '0') ;

				// Por cada campo...
				for (int indice = 0 ; indice < elementosFiscales.size () ; indice++)
				{
					ElementoFiscal elementoFiscal = (ElementoFiscal)elementosFiscales.get (indice) ;

					// Si se encuentra la clave, se asigna la ayuda y se termina
					// el ciclo.
					if (clave.equals (elementoFiscal.getPropiedades ().getClave ()))
					{
						// Se asigna lo que se importa dependiendo de lo que se ha seleccionado.
						if (pPropiedad == 0)
						{
							// pPropiedad 0 sets the help text and 1 sets the description; any
							// other value changes nothing, yet the import still returns true.
							elementoFiscal.getPropiedades ().setAyudaEnLinea (token.nextToken ().trim ()) ;
						}
						else
						if (pPropiedad == 1)
						{
							elementoFiscal.getPropiedades ().setDescripcion (token.nextToken ().trim ()) ;
						}

						// Se sale.
						break ;
					}
				}
			}
		}
		catch (FileNotFoundException fnfe)
		{
			Utilerias.mensaje (pPropietario,
							   "No existe el archivo: " + pNombreArchivo + ".",
							   "Importar ayudas",
							   64) ;

			return false ;
		}
		catch (NumberFormatException nfe)
		{
			Utilerias.mensaje (pPropietario,
							   "Error en la l\u00ednea: " + numeroLinea + ".\n" +
									"Se requiere de una clave num\u00e9rica.",
							   "Importar ayudas",
							   64) ;
			return false ;
		}
		catch (IOException ioe)
		{
			Utilerias.mensaje (pPropietario,
							   "Error en el archivo: " + pNombreArchivo + ".",
							   "Importar ayudas",
							   64) ;
			return false ;
		}
		finally
		{
			try
			{
				if (archivo != null)
				{
					archivo.close () ;
				}
			}
			catch (IOException ioe)
			{
			}
		}

		return true ;
	}

	/**
	 * Replaces non-overlapping matches from left to right: in "aaa", replacing "aa" with "b" gives
	 * "ba".
	 */
	private String remplazar (String pExpresion, String pEncontrar, String pRemplazar)
	{
		// Encontrar se remplaza en pExpresion por pRemplazar.
		int posIni = 0, posFin = 0 ;
		StringBuffer resultado = new StringBuffer () ;

		// Mientras se encuentre una coincidencia...
		while (pEncontrar.length () > 0 && (posFin = pExpresion.indexOf (pEncontrar, posIni)) >= 0)
		{
			resultado.append (pExpresion.substring (posIni, posFin)) ;
			resultado.append (pRemplazar) ;

			posIni = posFin + pEncontrar.length () ;
		}

		resultado.append (pExpresion.substring (posIni)) ;
		return resultado.toString () ;
	}

	public void modificarReglaNegocio (String pEncontrar, String pRemplazar)
	{
		// Por cada secci\u00f3n del documento...
		for (int numeroSeccion = 0 ; numeroSeccion < secciones.size () ; numeroSeccion++)
		{
			Seccion seccion = (Seccion)secciones.get (numeroSeccion) ;

			// Por cada p\u00e1gina de la secci\u00f3n...
			for (int numeroPagina = 0 ; numeroPagina < seccion.getNumeroPaginas () ; numeroPagina++)
			{
				Pagina pagina = seccion.getPagina (numeroPagina) ;

				// Por cada campo de la p\u00e1gina...
				for (int numeroPropiedades = 0 ; numeroPropiedades < pagina.getNumeroPropiedades () ; numeroPropiedades++)
				{
					Propiedades propiedades = pagina.getPropiedades (numeroPropiedades) ;
					// Every field of every page is rewritten in place.
					propiedades.setReglaNegocio (remplazar (propiedades.getReglaNegocio (), pEncontrar, pRemplazar)) ;
				}
			}
		}
	}
}
