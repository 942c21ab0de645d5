import java.awt.Component;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Esta clase comprende un grupo de operaciones y funciones comunes que se
 * repiten con mucha frecuencia como validación de números, formateo, etc.
*/
public abstract class Utilerias
{
	/** Versión Harvest del elemento */
	private final static String versionHarvest = "drversion = @(#) DISC10301DOT : 2 : Utilerias.java";

	/** Modo de ejecución en diseño. */
	public final static byte MODO_DISEÑO = 0;
	/** Modo de ejecución en produccion. */
	public final static byte MODO_EJECUCION = 1;

	private static byte modo = MODO_EJECUCION;

	/** Valor alto de una etiqueta */
	public final static byte ALTO_ETIQUETA= 17;
	/** Valor alto de una caja de texto*/
	public final static byte ALTO_CAJA_TEXTO= 20;
	/** Valor ancho de un botón aceptar/cancelar*/
	public final static byte ANCHO_BOTON_ACEPTAR_CANCELAR= 85;
	/** Valor alto de un botón aceptar/cancelar*/
	public final static byte ALTO_BOTON_ACEPTAR_CANCELAR= 27;


	/** Modo de ejecución en alta. */
	public final static byte MODO_ALTA = 0;
	/** Modo de ejecución en cambio */
	public final static byte MODO_CAMBIO = 1;
	/** Modo de ejecución en consulta */
	public final static byte MODO_CONSULTA = 2;

	/** Botón Aceptar */
	public final static byte  BOTON_ACEPTAR 					= 0x00;
	/** Botones Aceptar y Cancelar */
	public final static byte  BOTON_ACEPTAR_CANCELAR 			= 0x01;
	/** Botones Anular, Reintentar e Ignorar*/
	public final static byte  BOTON_ANULAR_REINTENTAR_IGNORAR 	= 0x02;
	/** Botones Sí, No y Cancelar */
	public final static byte  BOTON_SI_NO_CANCELAR 				= 0x03;
	/** Botones Sí y No */
	public final static byte  BOTON_SI_NO 						= 0x04;
	/** Botones Reintentar y Cancelar */
	public final static byte  BOTON_REINTENTAR_CANCELAR			= 0x05;

	/** Ícono de Información */
	public final static byte  ICONO_INFORMACION 				= 0x00;
	/** Ícono de Pregunta */
	public final static byte  ICONO_PREGUNTA 					= 0x10;
	/** Ícono de Advertencia */
	public final static byte  ICONO_ADVERTENCIA 				= 0x20;
	/** Ícono de Crítico */
	public final static byte  ICONO_CRITICO 					= 0x40;

	/** Resultado Aceptar */
	public final static byte  RESULTADO_ACEPTAR 				= 0;
	/** Resultado Sí */
	public final static byte  RESULTADO_SI 						= 0;
	/** Resultado No */
	public final static byte  RESULTADO_NO 						= 1;
	/** Resultado Cancelar */
	public final static byte  RESULTADO_CANCELAR 				= 2;
	/** Resultado Anular  */
	public final static byte  RESULTADO_ANULAR 					= 0;
	/** Resultado Reintentar */
	public final static byte  RESULTADO_REINTENTAR 				= 1;
	/** Resultado Ignorar */
	public final static byte  RESULTADO_IGNORAR 				= 2;

	/**
	 * Carácter nulo en Unicode 0x0000
	 */
	public final static char CARACTER_NULO = '\u0000';

	/** Contexto donde se ejecutará la ventana o dialogo */
	private static JFrame contexto= null;

	/**
	 * Mantiene el último mensaje de error obtenido sino existe error es una cadena vacía.
	 */
	private static String error = "";

	/**
	 * true indica que se está ejecutando un mensaje de lo contrario false
	 */
	private static boolean mensajeActivo = false;

	/**
	 * Archivo de errores actual
	 */
	private static byte ArchivoErroresActual= 1;

	public static void setArchivoErroresActual( byte pvalor )
	{
		ArchivoErroresActual= pvalor;
	}

	public static byte getArchivoErroresActual()
	{
		return ArchivoErroresActual;
	}


	/**
	 * Asigna el contexto de donde se desea ejecutar el dialogo, ya sea una ventana
	 * o un dialogo.
	 * @param pContexto Ventana donde se abrirá el dialogo o la ventana.
	 */
	public static void setDEM(JFrame pContexto)
	{
		contexto= pContexto;
	}

	/**
	 * Obtiene el contexto de donde se debe abrir el dialogo.
	 * @return
	 */
	public static JFrame getDEM()
	{
		return contexto;
	}

	public static void setModo(byte pModo)
	{
		modo = pModo;
	}

	public static byte getModo()
	{
		return modo;
	}

	/**
	 * Verifica que la cadena contenga únicamente números. Si el valor es de tipo flotante debe contener un punto.
	 * @param pNumero Número a validar
	 * @return Indica si el número es correcto o Falso en caso contrario
	 */
	public static boolean validarNumero(String pNumero)
	{
		pNumero= pNumero.trim();
		boolean tienePunto= false;
		if( pNumero == null || pNumero.length() < 1)
			return false;

		for( int i=0; i < pNumero.length(); i++ )
		{
			char c= pNumero.charAt(i);
			if( ! Character.isDigit( c ) )
			{
				if( c == '.' && !tienePunto )
					tienePunto= true;
				// El signo negativo sólo se admite al inicio
				else if( i != 0 || c != '-' )
					return false;
			}
		}
		return true;
	}


	/**
	 * Maximiza la ventana a un 100 por ciento de su tamaño
	 */
	public static void maximizarVentana(Window ventana)
	{
		Toolkit tk = ventana.getToolkit();
		int w= tk.getScreenSize().width;
		int h = tk.getScreenSize().height;
		ventana.setBounds(0 ,0, w,h);
	}


	/**
	 * Centra una ventana en la pantalla
	 */
	public static void centrarVentana(Window ventana)
	{
		Toolkit tk = ventana.getToolkit();

		int w1=tk.getScreenSize().width;
		int h1=tk.getScreenSize().height ;

		int w2=ventana.getSize().width;
		int h2=ventana.getSize().height;

		ventana.setLocation( (w1-w2)/2,(h1-h2)/2 );
	}


	/**
	 * Define el aspecto que se tendrá dentro de la aplicación
	 * dependiendo del sistema operativo
	 */
	public static void setLookAndFeel( boolean pDefault )
	{
		try
		{
			if( pDefault )
				return;

			String lookAndFeel= null;
			if( System.getProperty("os.name").indexOf( "Windows" ) >= 0 )
				lookAndFeel= "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";

			else if( System.getProperty("os.name").indexOf( "Unix" ) >= 0 )
				lookAndFeel= "javax.swing.plaf.metal.MetalLookAndFeel";

			else if( System.getProperty("os.name").indexOf( "Linux" ) >= 0 )
				lookAndFeel= "com.sun.java.swing.plaf.motif.MotifLookAndFeel";

			if( lookAndFeel != null )
				UIManager.setLookAndFeel(lookAndFeel);

		}
		catch( UnsupportedLookAndFeelException unsupportedLookAndFeelException )
		{
		}
		catch( IllegalAccessException illegalAccessException )
		{
		}
		catch( InstantiationException instantiationException )
		{
		}
		catch( ClassNotFoundException classNotFoundException )
		{
		}
	}

	/**
	 * Introduce una cadena de caracteres al bufer del sistema operativo
	 * @param cadena Cadena de caracrteres a introducir en el clipboard
	 * @param pObjeto Objeto que desea ésta información
	 */
	public static void setClipboard( String cadena, ClipboardOwner pObjeto )
	{
		if( cadena != null )
		{
			Toolkit tk = Toolkit.getDefaultToolkit();
			Clipboard clipboard = tk.getSystemClipboard();
			StringSelection contents = new StringSelection(cadena);
			clipboard.setContents(contents, pObjeto);
		}
	}


	/**
	 * Obtiene la cadena contenida dentro del buffer del sistema
	 * @param pObjeto Objeto de este programa que quere recibir una cadena
	 * @return Cadena contenida en el buffer del sistema
	 */
	public static String getClipboard( Object pObjeto )
	{
		String cadena="";
		Toolkit tk = Toolkit.getDefaultToolkit();
		Clipboard clipboard = tk.getSystemClipboard();
		Transferable content = clipboard.getContents(pObjeto);

		if( content != null )
		{
			try
			{
				cadena = (String)content.getTransferData( DataFlavor.stringFlavor );
			}
			catch( Exception e ) {}
		}
		return cadena;
	}


	/**
	 * Obtiene la posición de un objeto Elemento contenido en un modelo por su clave
	 * @param pModelo Objeto modelo donde se buscará el objeto Elemento
	 * @param pClave Clave a localizar
	 * @return Posición de objeto Elemento conforme a la posición que ésta ocupa dentro del modelo
	 */
	public static int getIndiceComponente(DefaultListModel pModelo, String pClave)
	{
		for( int indice=0; indice < pModelo.getSize(); indice++ )
			if( ((Elemento) pModelo.getElementAt( indice ) ).getClave().compareTo( pClave) == 0 )
				return indice;
		return -1;
	}


	/**
	 * Obtiene la posición de un objeto Elemento contenido en una cajacombo por su clave
	 * @param pComboBox Caja combo donde buscará al Elemento
	 * @param pClave Clave a localizar
	 * @return Posición de objeto Elemento conforme a la posición que ésta ocupa dentro de la cajacombo
	 */
	public static int getIndiceComponente(JComboBox pComboBox, String pClave)
	{
		for( int indice=0; indice < pComboBox.getItemCount(); indice++ )
			if( ((Elemento) pComboBox.getItemAt( indice ) ).getClave().compareTo( pClave) == 0 )
				return indice;
		return -1;
	}

	/**
	 * Obtiene la posición de un objeto Elemento contenido en una caja combo
	 * @param pComboBox Caja combo donde buscará al elemento
	 * @param pElemento Elemento a localizar
	 * @return Posición del objeto localizado
	 */
	public static int getIndiceComponente(JComboBox pComboBox, Elemento pElemento)
	{
		return getIndiceComponente(pComboBox, pElemento.getClave() );
	}


	/**
	 * Selecciona un objeto Elemento dentro de la cajacombo por su clave
	 * @param pComboBox Caja combo donde buscará al objeto Elemento
	 * @param pClave Clave del objeto Elemento a seleccionar
	 */
	public static void setClaveSeleccionada(JComboBox pComboBox, String pClave)
	{
		int indice= getIndiceComponente(pComboBox, pClave );
		if(indice > -1)
			pComboBox.setSelectedIndex(indice);
	}

	/**
	 * Selecciona un objeto Elemento dentro de la cajacombo por su clave
	 * @param pComboBox Caja combo donde buscará al objeto Elemento
	 * @param pClave Clave del objeto Elemento a seleccionar
	 */
	public static void setClaveSeleccionada(JComboBox pComboBox, int pClave)
	{
		setClaveSeleccionada( pComboBox, Integer.toString( pClave ) );
	}

	/**
	 * Selecciona un objeto Elemento dentro de una caja combo
	 * @param pComboBox Caja combo en donde seleccionará el elemento
	 * @param pElemento Elemento a localizar
	 */
	public static void setClaveSeleccionada(JComboBox pComboBox, Elemento pElemento)
	{
		setClaveSeleccionada(pComboBox, pElemento.getClave() );
	}

	/**
	 * Obtiene el objeto Elemento seleccionado en la cajacombo
	 * @param pComboBox Caja combo que contiene al elemento a buscar
	 * @return Objeto Elemento seleccionado en la caja combo
	 */
	public static Elemento getElementoSeleccionado(JComboBox pComboBox)
	{
		return (Elemento)pComboBox.getSelectedItem();
	}

	/**
	 * Obtiene la clave del elemento seleccionado en la caja combo
	 * @param pComboBox Caja combo que contiene al elemento a buscar
	 * @return Clave del elemento seleccionado
	 */
	public static String getClaveSeleccionada(JComboBox pComboBox)
	{
		return
			( pComboBox.getSelectedIndex() == -1) ? "" :
				((Elemento)pComboBox.getSelectedItem()).getClave();
	}

	/**
	 * Agrega según el modo una etiqueta con el nombre del modo de este dialogo
	 * @param pDialogo Dialogo a tatar
	 * @param pTitulo Título actual del dialogo
	 * @param pModo Modo de trabajo de este dialogo
	 */
	public static void ponTituloDialogo(JDialog pDialogo, String pTitulo, byte pModo )
	{
		switch( pModo )
		{
		case Utilerias.MODO_ALTA:
			pDialogo.setTitle( String.valueOf( pTitulo ).concat(" < Alta >") );
			break;
		case Utilerias.MODO_CAMBIO:
			pDialogo.setTitle( String.valueOf( pTitulo ).concat(" < Cambio >") );
			break;
		case Utilerias.MODO_CONSULTA:
			pDialogo.setTitle( String.valueOf( pTitulo ).concat(" < Consulta >") );

		}
	}

	public static void setMensajeActivo( boolean pMensajeActivo )
	{
		mensajeActivo=pMensajeActivo;
	}
	public static boolean getMensajeActivo()
	{
		return mensajeActivo;
	}

	/**
	 * Muestra un mensaje en un dialogo personalizado
	 * @param	pPropietario Componente que quiere mostrar el diálogo del mensaje
	 * @param	pMensaje Mensaje a mostrar
	 * @param	pTitulo Cadena que muestra el título del mensaje
	 * @param	pIconoBoton Tiene dos partes: icono a mostrar y boton presente, ambos definidos en las constantes de esta clase
	 * @return	int Resultado de acuerdo al botón oprimido en el dialogo del mensaje
	 */
	public static int mensaje(Component pPropietario, String pMensaje, String pTitulo, int pIconoBoton )
	{
		int icono;
		Object[] botones = null;
		int resultado = RESULTADO_ACEPTAR;
		boolean validarCancelar = false;

		if( mensajeActivo )
			return RESULTADO_CANCELAR;

		mensajeActivo= true;

		if( ( pIconoBoton & ICONO_PREGUNTA) == ICONO_PREGUNTA )
			icono= JOptionPane.QUESTION_MESSAGE;
		else if( (pIconoBoton & ICONO_ADVERTENCIA) == ICONO_ADVERTENCIA )
			icono= JOptionPane.WARNING_MESSAGE;
		else if( (pIconoBoton & ICONO_CRITICO) == ICONO_CRITICO )
			icono= JOptionPane.ERROR_MESSAGE;
		else if( ( pIconoBoton & ICONO_INFORMACION) == ICONO_INFORMACION )
			icono= JOptionPane.INFORMATION_MESSAGE;
		else icono= JOptionPane.PLAIN_MESSAGE;

		// Los botones ocupan los 4 bits bajos; los íconos, los bits altos
		if( ( pIconoBoton & 0x0F) == BOTON_ACEPTAR_CANCELAR )
		{
			botones = new Object[2];
			botones[0] = "Aceptar";
			botones[1] = "Cancelar";
			validarCancelar = true;
		}
		else if( ( pIconoBoton & 0x0F) == BOTON_ANULAR_REINTENTAR_IGNORAR )
		{
			botones = new Object[3];
			botones[0] = "Anular";
			botones[1] = "Reintentar";
			botones[2] = "Ignorar";
		}
		else if( ( pIconoBoton & 0x0F) == BOTON_SI_NO_CANCELAR )
		{
			botones = new Object[3];
			botones[0] = "Si";
			botones[1] = "No";
			botones[2] = "Cancelar";
		}
		else if( ( pIconoBoton & 0x0F) == BOTON_SI_NO )
		{
			botones = new Object[2];
			botones[0] = "Si";
			botones[1] = "No";

		}
		else if( ( pIconoBoton & 0x0F) == BOTON_REINTENTAR_CANCELAR )
		{
			botones = new Object[2];
			botones[0] = "Reintentar";
			botones[1] = "Cancelar";
			validarCancelar = true;
		}
		else if( ( pIconoBoton & BOTON_ACEPTAR) == BOTON_ACEPTAR )
		{
			botones = new Object[1];
			botones[0] = "Aceptar";
		}

		try
		{
			Toolkit.getDefaultToolkit().beep();
			pMensaje= pMensaje.replace('~','\n');
			pMensaje= pMensaje.replace('\u038f','%');
			pMensaje= pMensaje.replace('\u00de','/');

			resultado= JOptionPane.showOptionDialog(pPropietario,
					pMensaje,
					pTitulo,
					JOptionPane.DEFAULT_OPTION,
					icono,
					null,
					botones,
					botones[0] );
		}
		finally
		{
			mensajeActivo= false;
		}

		if( validarCancelar && resultado == 1 )
			resultado = RESULTADO_CANCELAR;

		return resultado;
	}

	/** Formatea y rellana un número con el carácter especificado
	 * @param pNumero Número a tratar
	 * @param pLongitud Tamaño final del número incluyendo relleno
	 * @param pCaracter Carácter de relleno
	 * @return Número ya formateado y rellenado
	 */
	public static String formatear(int pNumero, int pLongitud, char pCaracter)
	{
		StringBuffer formato = new StringBuffer();
		for(int idx=0; idx < pLongitud; idx++)
				formato.append(pCaracter);

		DecimalFormat decimalFormat =  new DecimalFormat( formato.toString() );
		return decimalFormat.format(pNumero);
	}


	public static void setError(String pError)
	{
		error= pError;
	}

	public static String getError()
	{
		return error;
	}


	/**
	 * Devuelve el nombre del archivo completo con su extension
	 *
	 * @param	pNombreArchivo Nombre del archivo sin extensión
	 * @param	pExtension Extensión del archivo
	 * @return	String Nombre del archivo con la extensión
	 */
	public static String getNombreArchivo(String pNombreArchivo, String pExtension)
	{
		return new StringBuffer( String.valueOf( pNombreArchivo ) ).append( "." ).append( pExtension ).toString();
	}

	/**
	 * Detectar si existe un archivo dentro del disco
	 *
	 * @param	pNombreArchivo Nombre del archivo con directorio
	 * @return	boolean Si regresa un true el archivo existe caso contrario no existe.
	 */
	public static boolean existeArchivo(String pNombreArchivo)
	{
		File archivo = new File(pNombreArchivo);
		boolean bResultado= false;
		bResultado= archivo.exists() && archivo.isFile();
		archivo= null;
		return bResultado;
	}

	/**
	 * Detectar si existe un directorio dentro del disco
	 *
	 * @param	pNombreArchivo Nombre del directorio
	 * @return	boolean Si regresa un true existe dentro del disco
	 */
	public static boolean existeDirectorio(String pNombreArchivo)
	{
		File archivo = new File(pNombreArchivo);
		return archivo.exists() && archivo.isDirectory();
	}

	/**
	 * Eliminar un archivo
	 *
	 * @param	pNombreArchivo Nombre del archivo con el directorio completo
	 * @return	boolean Si se logró eliminar el archivo regresar true caso contrario false
	 */
	public static boolean eliminarArchivo(String pNombreArchivo)
	{
		File archivo = new File(pNombreArchivo);
		return archivo.delete();
	}

	/**
	 * Rellena una cadena con cierto tipo de carácter a la izquierda y con un tamaño especificado
	 *
	 * @param	pValor Valor de la cadena a rellenar
	 * @param	pLongitud Tamaño final de la cadena
	 * @param	pCaracter Relleno de la cadena
	 * @return	String Cadena rellenada
	 */
	public static String rellenarConCaracterIzquierda(String pValor, int pLongitud, char pCaracter )
	{
		StringBuffer buffer= new StringBuffer( pValor.trim() );
		while( buffer.length() < pLongitud )
			buffer.insert(0, pCaracter);
		return buffer.toString();
	}

	/**
	 * Rellena una cadena con cierto tipo de carácter a la derecha y con un tamaño especificado
	 *
	 * @param	pValor Cadena a rellenar
	 * @param	pLongitud Tamaño final de la cadena
	 * @param	pCaracter Carácter de relleno
	 * @return	String Cadena rellenada
	 */
	public static String rellenarConCaracterDerecha(String pValor, int pLongitud, char pCaracter )
	{
		StringBuffer buffer= new StringBuffer( pValor.trim() );
		while( buffer.length() < pLongitud )
			buffer.append(pCaracter);
		return buffer.toString();
	}

	/**
	 * Rellena un valor entero con cierto tipo de carácter a la izquierda y con un tamaño especificado
	 *
	 * @param	pValor Valor del entero
	 * @param	pLongitud Tamaño final del entero
	 * @param	pCaracter Relleno
	 * @return	String Valor entero rellenado
	 */
	public static String rellenarConCaracterIzquierda(int pValor, int pLongitud, char pCaracter )
	{
		return rellenarConCaracterIzquierda( Integer.toString(pValor), pLongitud, pCaracter );
	}

	/**
	 * Asignar propiedad a este valor
	 * @param pValor Cadena con el valor
	 * @param pPropiedad
	 * @return String Cadena con el valor y su propiedad
	 */
	public static String setValorPropiedad( String pValor, byte pPropiedad )
	{
		return new StringBuffer( String.valueOf( pValor ) ).append( "¤" ).append( String.valueOf(pPropiedad) ).toString();
	}

	/**
	 * Obtener el valor y la propiedad que contiene el valor
	 * @param pValorPropiedad
	 * @return
	 */
	public static String[] getValorPropiedad( String pValorPropiedad )
	{
		String[] valorPropiedad = {"",""};

		if( pValorPropiedad.length() == 0 )
			return valorPropiedad;

		int posicion= pValorPropiedad.indexOf( "¤" );

		if( posicion == -1 )
		{
			valorPropiedad[0]= pValorPropiedad;
		}
		else
		{
			valorPropiedad[0]= pValorPropiedad.substring( 0, posicion );

			if( posicion < pValorPropiedad.length() - 1)
			{
				valorPropiedad[1]= pValorPropiedad.substring( posicion + 1 );
				if( !validarNumero( valorPropiedad[1] ) )
					valorPropiedad[1] = "";
			}
		}

		return valorPropiedad;
	}

	/**
	 * obtiene el valor del String con valor y propiedad
	 * @param pValorPropiedad
	 * @return valor
	 */
	public static String getValor( String pValorPropiedad )
	{
		return getValorPropiedad( pValorPropiedad )[0];
	}

	/**
	 * Obtiene la propiedad del String con valor y propiedad
	 * @param pValorPropiedad
	 * @return Propiedad
	 */
	public static String getPropiedad( String pValorPropiedad )
	{
		return getValorPropiedad( pValorPropiedad )[1];
	}

	/*
	 * Busca un archivo dentro de un archivo ".Jar"
	 * @param pNomArchBuscar	- Nombre del archivo a buscar
	 * @param pNombreJar		- Nombre del archivo ".Jar"
	 * @return true si existe el archivo encontrado
	 */
	public static boolean existeCatalogo( String pNomArchBuscar, String pNombreJar )
	{
		boolean Encontrado= false;
		JarInputStream in = null;
		try
		{
			String NomArch = "";

			// Abre el archivo jar
			in = new JarInputStream ( new FileInputStream(  pNombreJar ) );
			JarEntry ze;

			// Lee el Archivo Jar
			while((ze= in.getNextJarEntry())!= null)
			{
				NomArch = ze.getName();	// obtiene el nombre del archivo
				if(NomArch.toLowerCase().equals( pNomArchBuscar.toLowerCase() ))
				{
					// Archivo encontrado
					Encontrado= true;
					break;
				}
			}
			// Cierra Jar
			in.closeEntry();
			in.close() ;
			in= null;
		}
		catch (FileNotFoundException fnf) {}
		catch (IOException ioe) {}
		catch (Exception e) {}
		finally
		{
			try { if( in != null ) in.close(); } catch( IOException ioe ) {}
		}
		return Encontrado;
	}

	/**
	 * Obtiene el string con la fecha - hora del sistema con el formato especificado
	 *
	 * Esta funcion devuelve el string de la fecha-hora del sistema con el formato especificado
	 * como parametro
	 * @param pFormato Formato de fecha-hora (dd/MM/yyyy - hh:mm:ss a)
	 * @return String Fecha Hora  parsado por el formato pasado como parametro
	 */
	public static String FechaHoraSistema(String pFormato)
	{
		if(pFormato != null)
		{
			Date fechaSys= new Date();
			SimpleDateFormat formato= new SimpleDateFormat(pFormato);
			return formato.format(fechaSys);
		}
		return null;
	}

	/**
	 * Determina si una cadena es un valor numérico
	 *
	 * @param	pNumero Valor a validar
	 * @return	boolean true es numerico
	 */
	public static boolean  esValorNumerico(String pNumero)
	{
		try
		{
			Double.parseDouble( pNumero );
			return true;
		}
		catch( NumberFormatException nfe )
		{
			return false;
		}
		catch( Exception ec )
		{
			return false;
		}
	}

	/**
	 * Realiza una copia de un archivo
	 * @param pNombreArchivoOrigen Nombre del archivo fuente
	 * @param pNombreArchivoDestino Nombre del archivo destino
	 * @return boolean true proceso exitoso
	 */
	public static boolean copiaArchivo( String pNombreArchivoOrigen, String pNombreArchivoDestino)
	{
		FileInputStream lee = null;
		FileOutputStream graba = null;
		try
		{
			File origen = new File(pNombreArchivoOrigen);
			File destino = new File(pNombreArchivoDestino);
			if( origen.getCanonicalFile().equals( destino.getCanonicalFile() ) )
				return origen.isFile();
			lee = new FileInputStream(origen);
			graba = new FileOutputStream(destino);
			byte[] buf = new byte[1024];
			int len;
			while ((len = lee.read(buf)) > 0)
			{
				graba.write(buf, 0, len);
			}
			graba.close();
			graba = null;
			lee.close();
			lee = null;
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
		finally
		{
			try { if( graba != null ) graba.close(); } catch( IOException ioe ) {}
			try { if( lee != null ) lee.close(); } catch( IOException ioe ) {}
		}
	}

	/**
	 * Renombra un archivo existente
	 * @param pNombreArchivoOrigen Nombre del archivo existente
	 * @param pNombreArchivoDestino Nuevo nombre del archivo
	 * @return True si se lleva a cabo la operación, False si no se pudo renombrar
	 */
	public static boolean renombrarArchivo( String pNombreArchivoOrigen, String pNombreArchivoDestino )
	{
		boolean bEstado = false;

		if( pNombreArchivoOrigen!=null && pNombreArchivoDestino!=null )
		{
			try
			{
				File origen = new File(pNombreArchivoOrigen);
				File destino = new File(pNombreArchivoDestino);

				bEstado = origen.renameTo(destino);
			}
			catch (Exception e)
			{
			}
		}
		return bEstado;
	}

	/**
	 * Invoca al gc para auxiliar a liberar recursos de la memoria
	 */
	public static void liberaMemoria()
	{
		Runtime.getRuntime().gc();
	}

}
