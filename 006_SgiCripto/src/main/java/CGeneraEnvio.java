import java.awt.Cursor;
import java.beans.PropertyVetoException;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Proceso de generación de envio de formulario
 */
public class CGeneraEnvio{

    private static final String versionHarvest = "drversion = @(#) " +
    "DPCP13135OT7 : 5 : CGeneraEnvio.java";

  private DEMC propietario;
  private Formulario formulario;

  private String NombArch = "";
  private String Ruta = "";
  private String ArchivoDestino = "";

  /**
   * Constructor de CGeneraEnvio
   *
   * @param propietario DEMC
   * @param formulario Formulario con la dec actual
   */
  public CGeneraEnvio(DEMC propietario, Formulario formulario){
    this.propietario = propietario;
    this.formulario = formulario;
  }// CGeneraEnvio

  /**
   * Proceso de generación de envio de formulario de declaración
   * @param NombArch String nombre del archivo para la generación de envio
   * @return boolean
   */
	public boolean ProcesoGeneracion(String NombArch){

    // A null name throws NullPointerException here.
    this.NombArch = NombArch.trim();

    Ruta = (System.getProperty("user.dir")+File.separator);


    Vector vInternalDocuments =
      propietario.getSCArbol().getInternalDocuments();
     // The wait cursor is set only when a document is open, on the document at the menu's current
     // index.
     if (vInternalDocuments.size() > 0){
			SwingUtilities.updateComponentTreeUI(
				(((JInternalDocument)vInternalDocuments.elementAt(
					propietario.getMBMenu().getIndiceInternalDocument())).getScrollDocument()));
      ((JInternalDocument)vInternalDocuments.elementAt(
          propietario.getMBMenu().getIndiceInternalDocument())).getScrollDocument().
					setCursor(new Cursor(Cursor.WAIT_CURSOR));

    }


  boolean exito = GeneraNombArchTMP();
  if (!exito){
      Utilerias.mensaje(propietario,
                        "Error en el proceso de generación del archivo de información",
                        CParam.getNomApp(),
                        64);
    }
  else
    exito = Encripta();

	// The default cursor is restored on every path while a document remains open.
	if (vInternalDocuments.size() > 0)
		((JInternalDocument)vInternalDocuments.elementAt(
			propietario.getMBMenu().getIndiceInternalDocument())).getScrollDocument().
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

	return exito;
  }//fin ProcesoGeneracion


  /**
	 * Genera el nombre del archivo destino para Envio
	 */
  private boolean GeneraNombArchTMP(){
    try{
      // The name is reset first and assigned only after every part is built, so any exception
      // leaves it "".
      ArchivoDestino = "";
      String Rfc = propietario.getSCArbol().getDescNodo(2).trim();
      // A 12-character RFC gets a leading underscore so every name starts with 13 characters.
      if (Rfc.length() == 12)
        Rfc = "_"+Rfc;

      //Ingresa Version del Cliente para el Demc
      String VDem = "0";

			String NFormulario = "";
      NFormulario = propietario.getSCArbol().getDescNodo(3).trim();
			String VerClte = ObtieneNomenclatura(CParam.getVersionDEMC());
      String VerForm = ObtieneNomenclatura(formulario.getVersion());
			String MesInicial = ObtieneNomenclatura("01");
			String MesFinal = ObtieneNomenclatura("12");
			// The first four characters of node 4 are the year. A shorter description throws and
			// the method returns false.
			String AnioPeriodo = propietario.getSCArbol().getDescNodo(4).substring(0,4);
			AnioPeriodo = ObtieneNomenclatura(AnioPeriodo);

			String patron = "yyMMdd";
			Date fechaSys = new Date();
			SimpleDateFormat formato = new SimpleDateFormat(patron);
			String fecha = formato.format(fechaSys);
			// Each two-digit date part is coded separately: "07" becomes "7" and "24" becomes the
			// nomenclature at index 14. The hour and minute are kept as plain digits.
			String fechaScade = ObtieneNomenclatura(fecha.substring(0,2)) +
				ObtieneNomenclatura(fecha.substring(2,4)) + ObtieneNomenclatura(fecha.substring(4,6));

			patron = "HH:mm";
			formato = new SimpleDateFormat(patron);
			Date horaSys = new Date();
			String hora = formato.format(horaSys);
			String horaScade = String.valueOf(String.valueOf(hora.substring(0, 2))) +
							  String.valueOf(String.valueOf(hora.substring(3, 5)));

			// The layout is RFC, "0", form, client version, form version, then year plus start
			// month and year plus end month, then date and time.
			ArchivoDestino = Rfc + VDem + NFormulario + VerClte + VerForm + AnioPeriodo + MesInicial + AnioPeriodo + MesFinal + fechaScade + horaScade;

    Rfc = null;
    VDem = null;
    NFormulario = null;
		VerClte = null;
    VerForm = null;
		MesInicial = null;
		MesFinal = null;
		patron = null;
		fechaSys = null;
		formato= null;
		fecha = null;
		fechaScade = null;
		horaSys = null;
		hora = null;
		horaScade = null;
		AnioPeriodo = null;

    }catch (Exception ex){
      return false;
    }
    return true;
  }//fin GeneraNombArchTMP


  /**
   * Genera el archivo de envío de la declaración en la ruta seleccionada
   * @return boolean
   */
  private boolean Encripta(){
    String AvisoArchGenerado = "";
    String NombreTabla = CImportarUtil.obtieneNombreTabla(
        propietario.getSCArbol().getDescNodo(2),
        propietario.getSCArbol().getDescNodo(3),
        propietario.getSCArbol().getDescNodo(4));

    if (NombreTabla.length() == 0){
			Utilerias.mensaje(propietario,
					"El nombre de la tabla no es válida",
					CParam.getNomApp(),
					0);
			return false;
    }

    String NombreFormulario = propietario.getSCArbol().getDescNodo(3);
    Formulario oformulario =  (Formulario) Documento.abrir(
        new JFrame(),NombreFormulario + "." + "dem");
    if (oformulario == null){
      return false;
    }

    // The first section list excludes cancelled records and only decides the delivery marker. The
    // second, with cancelled records, drives the real generation.
    Vector seccActv = new Vector();
		//Solo para obtener el rango de registros que contiene el formulario sin cancelados
    seccActv = CImportarUtil.seccionesArbol(formulario, propietario, true);

    //Obtiene el numero de registros
    long reg = CImportarUtil.numRegistros(oformulario,
      					(CImportarUtil.RUTA_APLICACION + NombreTabla), seccActv, 0);

		// The marker is "C" when CLTE_COORP.TXT exists, "2" above 40000 records and "1" otherwise.
		// The DOT message below uses the same test.
		if (Utilerias.existeArchivo("CLTE_COORP.TXT"))
			ArchivoDestino = ArchivoDestino + "C";
		else
			if (reg > 40000)
					ArchivoDestino = ArchivoDestino + String.valueOf(2);  //Ya no es envio por internet
			else
					ArchivoDestino = ArchivoDestino + String.valueOf(1); //Envio por Internet

    boolean resultado = true;

		//Obtiene las secciones con cancelados
    seccActv = CImportarUtil.seccionesArbol(formulario, propietario, false);

    //Obtiene el numero de registros
		long totreg = CImportarUtil.numRegistros(oformulario,
      					(CImportarUtil.RUTA_APLICACION + NombreTabla), seccActv, -1);

    Utilerias.mensaje(propietario, "Seleccione la ruta donde se va a guardar el archivo de la declaración",
      CParam.getNomApp(), 0);
    SaveFileWindow saveFileWin = new SaveFileWindow(propietario, ArchivoDestino);
    saveFileWin.showDialog();
    // An empty path cancels before generation, and the declaration stays open.
    if ("".equals(saveFileWin.getPathSelected())){
      oformulario.dispose();
      return false;
    }
    else
      ArchivoDestino = saveFileWin.getPathSelected() + ArchivoDestino;

    //Lanza el proceso que lee la informacion del archivo temporal y la pasa al formulario
    //para su generación
      CGenerarArchivo GenArch = new CGenerarArchivo(propietario, oformulario,
        (CImportarUtil.RUTA_APLICACION +NombreTabla), ArchivoDestino, totreg, ArchivoDestino,
				seccActv);
      GenArch.show();
    // Error 0 is success, 1 is cancelled and deletes the output, and 2 shows the load notice.
    // Codes 1 and 2 make the result false.
    if (GenArch.getError() == 0){
			if (formulario.getClave().equals("DOT")){
				if ((reg > 40000) || (Utilerias.existeArchivo("CLTE_COORP.TXT")))
					Utilerias.mensaje(propietario,
							"Esta declaración debe ser presentada en medios magnéticos, en disco compacto (CD) o en cinta de almacenamiento de datos (DAT). "+
							 "\nEn este caso el contribuyente deberá presentar los medios magnéticos ante la Administración Local de Servicios al contribuyente.",
							"Generar archivo de envío",
							0);
				else
					 Utilerias.mensaje(propietario,
							"Esta declaración podrá enviarse por internet a través de la página del SAT",
							"Generar archivo de envío",
							0);
			}

      // ".dec" is added only to the name shown to the user.
      AvisoArchGenerado = ArchivoDestino + ".dec";
    }
    else
      if (GenArch.getError() == 1){
        Utilerias.eliminarArchivo (CImportarUtil.RUTA_APLICACION + ArchivoDestino);
        Utilerias.mensaje(propietario,
            "Proceso cancelado",
            "Generar archivo de envío",
            0);
        resultado = false;
      }
      else
        if (GenArch.getError() == 2){
          CImpAviso Av = new CImpAviso(propietario,
            					"Resultado",
                      "Generar archivo de envío",
            GenArch.getCargaArea());
          Av.show();
          resultado = false;
          Av.dispose();
          Av = null;
        }
    GenArch.dispose();
    GenArch = null;

    oformulario.dispose();
    oformulario = null;
    NombreTabla = null;

		//Solo si el proceso fue exitoso
		if (resultado){
			Utilerias.mensaje(propietario  ,
					"Proceso terminado correctamente \n Archivo generado: " + AvisoArchGenerado,
					"Generar archivo de envío",
					0);
		}
		AvisoArchGenerado = null;

		//Una vez generado el formulario de envio, se cierra la declaración
		CierraDeclaracion();
    return resultado;
  }//fin Encripta


	/**
  * CierraDeclaracion, Cierra la declaración después del envio
  */
	private void CierraDeclaracion(){
		//Cerrando la declaración
		Vector vInternalDocuments = propietario.getSCArbol().getInternalDocuments();
		((JInternalDocument)vInternalDocuments.elementAt(
				propietario.getMBMenu().getIndiceInternalDocument())).getScrollDocument().setStatusEncripcion();
		// A vetoed close is ignored. Afterwards formulario is null, so this instance cannot run
		// another generation.
		try{
      ((JInternalDocument)propietario.getSCArbol().getInternalDocuments().
			elementAt(propietario.getMBMenu().getIndiceInternalDocument())).setClosed(true);
		}catch(PropertyVetoException pve){
			//el vector se limpia a continuacion
		}
		vInternalDocuments.clear();
		vInternalDocuments = null;
		formulario.dispose();
		formulario = null;
	}//fin CierraDeclaracion


  /**
   * Obtiene la representación caracter de un valor numerico
   * @param pNumero String
   * @return String
   */
  private String ObtieneNomenclatura(String pNumero){
    String Result = null;
    // A non-numeric value throws NumberFormatException, which GeneraNombArchTMP turns into false.
    int Numero = Integer.parseInt(pNumero);
		// Four-digit values keep their last two digits, so "2007" is coded as 7.
		if (pNumero.length() == 4)
			Numero = Integer.parseInt(pNumero.substring(2));

    // 1–9 map to themselves, 10–31 to nomenclature index Numero-10 (12 becomes index 2), and 97,
    // 98, 99 to T, U, V. Everything else, including 0, 32–89 and 90–96, becomes "0".
    if ((Numero >= 1) && (Numero <= 9))
      Result = String.valueOf(Numero);
    else if ((Numero >= 10) && (Numero <= 31)){
      Numero = Numero-10;
      Result = CParam.getNomenclaScade(Numero);
    }
		else if ((Numero >= 90) && (Numero <= 99)){
			if (Numero == 99)
				Result = "V";
			if (Numero == 98)
				Result = "U";
			if (Numero == 97)
				Result = "T";
		}
		else if (Numero == 0)
				Result = "0";

    if (Result == null)
      Result = "0";

    return Result;
  }// ObtieneNomenclatura

}//fin CGeneraEnvio
