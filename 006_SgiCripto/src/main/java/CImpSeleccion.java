import java.awt.Dimension;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 *     <code>CImpSeleccion</code> permite al usuario elegir un archivo implementando
 * una ventana de diálogo; el usuario puede elegir entre un archivo
 * existente(selección) y si el usuario lo desea escribir el nombre del archivo antes de salvarlo.
 *
 *
 * 	  Clase usada para elegir un archivo mediante una ventana de diálogo.<br>
 * El usuario puede seleccionar un archivo existente, o capturar el nombre del archivo
 * donde se salvará algún contenido.<br>
 *
 *
 * @see JFrame
 * @see JFileChooser
 * @see CImpSeleccion
 *
 */
public class CImpSeleccion {
	/**
	 * Variable que contiene el número de versión de este componente.
	 */
	private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : CImpSeleccion.java";

	private String TituloVentana;
	private String RutaInicial = "";
	private String TextoBtonAceptar;
	private String NombArchivo = "";
	private String RutaArchivo = "";
	private String RutaNombArchivo = "";
	private boolean SeleccionCorrecta = false;
	private JFrame propietario;
	private JFileChooser jSelec = new JFileChooser();

	/**
	 * Construye un nuevo objeto <code>CImpSeleccion</code> mediante un <code>JFrame</code> (por lo general es el padre)
	 * y recibiendo como parametro el título de la ventana y el texto a mostrar en el botón de aceptar.
	 *
	 * @param pPropietario Define el componente padre de este objeto.
	 * @param pTituloVentana Título a mostrar en la ventana.
	 * @param pTextoBtonAceptar Texto a mostrar en el botón de aceptar.
	 */
	public CImpSeleccion (JFrame pPropietario, String pTituloVentana, String pTextoBtonAceptar) {
		propietario      = pPropietario;
		TituloVentana    = pTituloVentana;
		TextoBtonAceptar = pTextoBtonAceptar;
	}



	/**
	 * Presenta al usuario la ventana para elegir o capturar un archivo.<br>
	 * Recibe como argumento un <code>FiltroArchivos</code> para presentar los archivos contenidos
	 * en el directorio con la extensión que se capturo en el filtro.
	 *
	 * @param filtro Descripción del filtro de archivos.
	 *
	 */
	public void IniciaSeleccion(FiltroArchivos filtro) {
		// Results are cleared first, so a cancelled or rejected dialog leaves getResultado false
		// and all three paths empty rather than holding values from an earlier call.
		SeleccionCorrecta = false;
		NombArchivo = "";
		RutaArchivo = "";
		RutaNombArchivo = "";

		// A blank start path falls back to the JVM working directory, and RutaInicial keeps that
		// value for later calls. A null path set through setRutaInicial makes trim throw
		// NullPointerException.
		if (RutaInicial.trim().equals(""))
		   RutaInicial = System.getProperty("user.dir");

		File rDir = new File (RutaInicial);

		// The same chooser is reused on every call, so the filters from earlier calls are removed
		// before this call's filter is added.
		jSelec.resetChoosableFileFilters();
		if (filtro!=null) jSelec.addChoosableFileFilter(filtro);

		jSelec.setDialogType(JFileChooser.OPEN_DIALOG);
		jSelec.setFileSelectionMode(JFileChooser.FILES_ONLY);
		jSelec.setMultiSelectionEnabled(false);
		jSelec.setDialogTitle(TituloVentana);
		// With accept-all turned off, only the added filters are offered in the dialog.
		jSelec.setAcceptAllFileFilterUsed(false);
		jSelec.setApproveButtonToolTipText("Acepta selección");
		jSelec.setCurrentDirectory(rDir);
		jSelec.setPreferredSize(new Dimension(500,350));

	   int returnVal = jSelec.showDialog(propietario, TextoBtonAceptar);

		// Approval is not enough: the selection must be an existing regular file, so a typed name
		// that does not exist leaves the result false.
		if (returnVal == JFileChooser.APPROVE_OPTION && (jSelec.getSelectedFile().isFile())) {
		    SeleccionCorrecta = true;
		    NombArchivo = jSelec.getSelectedFile().getAbsoluteFile().getName();
		    // RutaArchivo always ends with the separator, so RutaArchivo plus NombArchivo rebuilds
		    // the full path.
		    RutaArchivo = jSelec.getCurrentDirectory().getAbsolutePath()+File.separator;
			 RutaNombArchivo = jSelec.getSelectedFile().getAbsolutePath();
		}else{
			 SeleccionCorrecta = false;
		}
	}



	/**
	 * Presenta al usuario la ventana para capturar el archivo donde se salvará el contenido;
	 * si el nombre no tiene extensión se le agrega la primera del argumento. El argumento será
	 * un <code>array</code> de <code>Strings</code> los cuales contiendan las extensiones a mostrar en el filtro.
	 *
	 * @param fil Arreglo de extensiones a mostrar en el filtro.
	 */
	public void IniciaSalvado(String[] fil) {
		SeleccionCorrecta = false;
		NombArchivo = "";
		RutaArchivo = "";
		RutaNombArchivo = "";

		// A null or empty extension list returns without showing the dialog, leaving the result
		// false. This also keeps fil[0] valid below.
		if (fil==null || fil.length==0) return;
		FiltroArchivos filtro = new FiltroArchivos(fil);

		if (RutaInicial.trim().equals(""))
			 RutaInicial = System.getProperty("user.dir");

		File rDir = new File (RutaInicial);

		jSelec.resetChoosableFileFilters();
		if (filtro!=null) jSelec.addChoosableFileFilter(filtro);

		jSelec.setDialogType(JFileChooser.SAVE_DIALOG);
		jSelec.setFileSelectionMode(JFileChooser.FILES_ONLY);
		jSelec.setMultiSelectionEnabled(false);
		jSelec.setDialogTitle(TituloVentana);
		jSelec.setAcceptAllFileFilterUsed(false);
		jSelec.setCurrentDirectory(rDir);
		jSelec.setPreferredSize(new Dimension(500,350));
		int returnVal = jSelec.showDialog(propietario, TextoBtonAceptar);

		if (returnVal == JFileChooser.APPROVE_OPTION && (jSelec.getCurrentDirectory().isDirectory())) {
			 if (jSelec.getSelectedFile().getName().length()>0) {
				  File pas;
				  // A name without an extension gets fil[0] and is placed in the current
				  // directory. For example, "datos" with {"txt","csv"} becomes "datos.txt".
				  if (CImportarUtil.buscaExtension(jSelec.getSelectedFile().getName()).length()==0) {
				      pas = new File(jSelec.getCurrentDirectory().getAbsolutePath()+File.separator+
					                  jSelec.getSelectedFile().getName()+"."+fil[0]);
					}else{
						 pas = new File(jSelec.getSelectedFile().getAbsolutePath());
					}

					// A name whose extension the filter rejects shows a message and leaves the
					// result false. The dialog is not reopened.
					if (filtro.accept(pas)) {
						 // The selection is replaced so the stored name and path include any
						 // appended extension.
						 jSelec.setSelectedFile(pas);
					    SeleccionCorrecta = true;
					    NombArchivo = jSelec.getSelectedFile().getAbsoluteFile().getName();
					    RutaArchivo = jSelec.getCurrentDirectory().getAbsolutePath()+File.separator;
					    RutaNombArchivo = jSelec.getSelectedFile().getAbsolutePath();
					}else{
						 Utilerias.mensaje(jSelec,"Error en la extensión del archivo",TituloVentana,64);
					}
					pas= null;
			   }
		}
	}


	/**
	 * Sets the RutaInicial attribute of the CImpSeleccion object
	 *
	 * @param pRutaInicial The new RutaInicial value
	 */
	public void setRutaInicial (String pRutaInicial) {
		RutaInicial = pRutaInicial;
	}



	/**
	 * Gets the resultado attribute of the CImpSeleccion object
	 *
	 * @return The resultado value
	 */
	public boolean getResultado () {
		return (SeleccionCorrecta);
	}



	/**
	 * Gets the RutaArchivo attribute of the CImpSeleccion object
	 *
	 * @return The RutaArchivo value
	 */
	public String getRutaArchivo () {
		return (RutaArchivo);
	}



	/**
	 * Gets the nombreArchivo attribute of the CImpSeleccion object
	 *
	 * @return The nombreArchivo value
	 */
	public String getNombreArchivo () {
		return (NombArchivo);
	}



	/**
	 * Gets the RutaNombreArchivo attribute of the CImpSeleccion object
	 *
	 * @return The RutaNombreArchivo value
	 */
	public String getRutaNombreArchivo () {
		return (RutaNombArchivo);
	}
}
