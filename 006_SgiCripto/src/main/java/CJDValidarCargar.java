import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 * Modal dialog that validates and/or loads a text file on a worker thread. Results are read
 * afterwards through the getters.
 */
public class CJDValidarCargar extends JDialog {
	//harvest
	private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : CJDValidarCargar.java";
	
//Constantes utilizar para Tipo de Importacion
public static final byte IMPORTACION_VALIDAR = 1;
public static final byte IMPORTACION_CARGAR = 2;
public static final byte IMPORTACION_VALIDAR_Y_CARGAR = 3;


//*///////////////**************************************
//*///////////// atributos de la clase /*//////////////
//varia el proceso que efectua de acuerdo al tipo de la variable
private byte TipoImportacion = 0;
private Vector TotalesSecPag = new Vector(1,1);
private String NombreArchivo;
private String NombreArchivoDatos = "";
private String SubTitulo;
private byte TipoValidacion;
private CValidacionCarga ValCga;
private int TotalLineas ;
private boolean CancelaProceso = false;
private String datosArchivoValido[];
private long NumeroDeOcurrencia = 0;
private boolean ResultadoValidacion = false;
private FileMovs ArchDatos = null;
private boolean AbrioArchivo = false;
private Formulario formulario;
private int TotalRegCargados = 0;

private JFrame propietario;
private FileInputStream ArchivoImp;
private BufferedReader ContenidoImp;
private DecimalFormat FormatoContador = new DecimalFormat("###,###,###,###");
//Thread
private Thread hilo;

private JTextArea JTxAviso = new JTextArea(20,68);
private JProgressBar jProgressSeccion = new JProgressBar();

private JPanel JPPrincipal = new JPanel();
private JPanel JPTitulos = new JPanel();
private JPanel JPBarraProgreso = new JPanel();                             
private JPanel JPRegProcesados = new JPanel();                             
private JPanel JPBotones = new JPanel();

private JPanel jPanelPrincipal = new JPanel();
private JPanel jPanelCancelar = new JPanel();
private JPanel jPanelProgress = new JPanel();

private JButton jBtnCancelar = new JButton();
private JLabel jLblTipoProgress = new JLabel();
private JLabel jlbLineas = new JLabel();
private JLabel jlbErrores = new JLabel();
private JLabel jlbCargados = new JLabel();

//*///////////////**************************************
//*///////////// implementacion de constructores /*///////

//---------------------------------------------------------------------------
//----------------------------------------------------------- Constructor -

public CJDValidarCargar(JFrame pPropietario,String pNomArchivo, byte pValidacion,byte pTipoImportacion,
                        String pSubTitulo,CValidacionCarga pValCga,String pNombreArchivoDatos,int pTotalLineas,String[] pDatosArchivoValido,long pNumeroDeOcurrencia){

	super(pPropietario,pSubTitulo,true);
	propietario = pPropietario;
	
	NombreArchivo = pNomArchivo;
	TipoValidacion = pValidacion;
	TipoImportacion = pTipoImportacion;
	SubTitulo = pSubTitulo;
	ValCga = pValCga;
	NombreArchivoDatos = pNombreArchivoDatos;
	TotalLineas = pTotalLineas;
	 datosArchivoValido = pDatosArchivoValido;
	NumeroDeOcurrencia = pNumeroDeOcurrencia;
	formulario = ValCga.getFormulario();

	jbInit();

}	

private void jbInit(){
	this.getContentPane().setLayout(new BorderLayout());	
	this.setSize(490,165);
	this.setResizable(false);
	//Agregando componentes a los sub - paneles de la JPanel Principal
	JPPrincipal.setLayout(new BorderLayout());
	JPPrincipal.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,5,5,5),BorderFactory.createEtchedBorder(1)));

	JPTitulos.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

	JPTitulos.setLayout(new BorderLayout(5,5));
	jLblTipoProgress.setText(" ");
	JPTitulos.add(jLblTipoProgress,BorderLayout.CENTER);

	JPBarraProgreso.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
	JPBarraProgreso.setLayout(new BorderLayout());
	JPBarraProgreso.add(jProgressSeccion,BorderLayout.CENTER);

	JPRegProcesados.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
	JPRegProcesados.setLayout(new GridLayout(1,3,5,5));

	jlbLineas.setText(" ");
	jlbLineas.setHorizontalAlignment(SwingConstants.LEFT);
	jlbCargados.setText(" ");
	jlbCargados.setHorizontalAlignment(SwingConstants.CENTER); 
	jlbErrores.setText(" ");
	jlbErrores.setHorizontalAlignment(SwingConstants.RIGHT);
	jlbErrores.setForeground(Color.red);
	JPRegProcesados.add(jlbLineas,BorderLayout.WEST);
	JPRegProcesados.add(jlbCargados,BorderLayout.CENTER);
	JPRegProcesados.add(jlbErrores,BorderLayout.EAST);

	JPBotones.setBorder(null);
	JPBotones.setLayout(new FlowLayout(FlowLayout.CENTER));
	jBtnCancelar.setText("Cancelar");
	jBtnCancelar.addActionListener(new EvtBtns());
	JPBotones.add(jBtnCancelar);

	
	JPPrincipal.add(JPTitulos,BorderLayout.NORTH);
	JPPrincipal.add(JPBarraProgreso,BorderLayout.CENTER);
	JPPrincipal.add(JPRegProcesados,BorderLayout.SOUTH);

	//Agregando sub-panels a la JPanel Principal
	  

	this.getContentPane().add(JPPrincipal, BorderLayout.CENTER);
	this.getContentPane().add(JPBotones, BorderLayout.SOUTH);
	// The window cannot be closed by the user. Only Cancela disposes it, once the worker ends.
	this.setDefaultCloseOperation(javax.swing.JDialog.DO_NOTHING_ON_CLOSE);
	Utilerias.centrarVentana(this);
	// The worker starts once the caller has shown the modal dialog, so its closing comes after.
	addWindowListener(new java.awt.event.WindowAdapter() {
		public void windowOpened(java.awt.event.WindowEvent e) { iniciaProceso(); }
	});
}


//************************************
//****** Manejo de los eventos
private class EvtBtns implements ActionListener{
/**
 * Only raises a flag. The read loop checks it before each line, so a save in progress finishes
 * first.
 */
public void actionPerformed(ActionEvent ev){
	String opBtn = ev.getActionCommand();
		if (opBtn.equals("Cancelar")){
			CancelaProceso = true;
		}
	}
}


private void iniciaProceso(){
	// Starts at most one worker. The worker resets hilo when it ends.
	if (hilo == null){
		hilo = new ThreadCarga(this);
		hilo.start();
	}
}

//*******************************
static class ThreadCarga extends Thread {
	private final CJDValidarCargar dialogo;

	ThreadCarga(CJDValidarCargar dialogo) {
		this.dialogo = dialogo;
	}

	public void run() {
		String linea;
		String act[];
		int tsp;
		int numeroLinea = 0;
		Vector seccActv;

		long reg;
		int errores = 0;

		// Desactiva botones de cancelacion
		dialogo.jBtnCancelar.setEnabled(false);

		// Total de registros actuales
		if(dialogo.TipoImportacion == IMPORTACION_VALIDAR_Y_CARGAR || dialogo.TipoImportacion == IMPORTACION_VALIDAR) {
			// Counts the stored records of the current section only, unlike the limit check below,
			// which spans all sections.
			seccActv = new Vector(1,1);
			seccActv.addElement(String.valueOf(dialogo.ValCga.getNumSeccion()));
			dialogo.ValCga.setTotRegActuales((int) CImportarUtil.numRegistros(dialogo.ValCga.getFormulario(),dialogo.NombreArchivoDatos,
			                                                          seccActv,0)); 
			seccActv = null;                                                                                      
		}

		// Si es 1 = IMPORTACION_VALIDAR  o IMPORTACION_VALIDAR_Y_CARGAR 3 o
		if(dialogo.TipoImportacion == IMPORTACION_VALIDAR_Y_CARGAR || dialogo.TipoImportacion == IMPORTACION_VALIDAR) {
			// Abre archivo en InputStream amd BufferReader respectivamente
			if(dialogo.AbreArchivo() == false) {
				// Marking the run cancelled lets getSeCancelo report the failure to the caller.
				dialogo.CancelaProceso = true;

				dialogo.LlenaAviso("Error en archivo: ");
				dialogo.LlenaAviso("No fue posible abrir el archivo:\n" + dialogo.NombreArchivo);
				// proceso de cierre de dialogo por haber encontrado errores
			    dialogo.Cancela();
				return;
			}

			// Liena para indicar que se estan cargando los datos
			dialogo.jLblTipoProgress.setText("Cargando datos...");

			// Cuenta el total de las lineas del archivo
			if(dialogo.CtaLineas() == false) { // Si no pudo contar las lineas
				dialogo.CierraArchivo();
				dialogo.CancelaProceso = true;
			    dialogo.Cancela();
				return;
			}
			
			// This does nothing here, because CierraArchivo returns true when the file is already
			// closed.
			dialogo.CierraArchivo();
		} else if(dialogo.TipoImportacion == IMPORTACION_CARGAR) {
			// Verifica que el archivo a cargar sea el mismo que se valido
			act = CImportarUtil.datosArchivo(dialogo.NombreArchivo.trim());
			// Fields 3 and 4 from the file's current data must match those recorded at validation.
			// TotalLineas for the progress bar comes from the constructor in this mode. A file gone
			// since the validation is refused too.
			if(act == null || !act[3].equals(dialogo.datosArchivoValido[3]) || !act[4].equals(dialogo.datosArchivoValido[4])) {
				dialogo.LlenaAviso("ERROR ENTRE ARCHIVOS:");
				dialogo.LlenaAviso("EXISTEN DIFERENCIAS ENTRE EL ARCHIVO QUE VALIDO ORIGINALMENTE");
				dialogo.LlenaAviso("CONTRA EL QUE SE PRETENDE CARGAR.");
				dialogo.CancelaProceso = true;
				dialogo.Cancela();
				return;
			}
			dialogo.jProgressSeccion.setMaximum(dialogo.TotalLineas);
			dialogo.jProgressSeccion.setValue(0);
		}

		// Valida que el total de registros no exceda 100,000
		dialogo.jLblTipoProgress.setText("validando m\u00e1ximo de registros...");

	    seccActv = new Vector(1,1);
		seccActv = CImportarUtil.seccionesArbol(dialogo.formulario,new DEMC(),true);
		reg = CImportarUtil.numRegistros(dialogo.formulario,dialogo.NombreArchivoDatos,seccActv,0);
		// Limit check: records already stored for every section plus the file's lines minus one
		// must not exceed 100,000. For example, 99,500 stored and 501 lines gives 100,000, which
		// passes; 502 lines gives 100,001, which is rejected.
		reg = reg + (long) dialogo.TotalLineas - 1;
		if(reg > 100000L) {
			dialogo.LlenaAviso("Error en n\u00famero de registros: \nNo se puede procesar esta informaci\u00f3n  \nYa que el n\u00famero de registros excede a los permitidos \nRegistros permitidos 100000");
			seccActv = null;
		    dialogo.CancelaProceso = true;
		    dialogo.Cancela();
			return;
		}
		seccActv = null;

		// Si va a cargar valores
		numeroLinea = 0;
		if(dialogo.TipoImportacion == IMPORTACION_CARGAR || dialogo.TipoImportacion == IMPORTACION_VALIDAR_Y_CARGAR) {
			
			dialogo.jLblTipoProgress.setText("Ordenando datos...");
			
			// Abre el archivo de datos 
			dialogo.ArchDatos = FileMovs.getInstancia(dialogo.NombreArchivoDatos,CParam.getLongkeyDatos(),CParam.getLongRegDatos(dialogo.formulario),CParam.getEnsure());
			dialogo.ArchDatos.indexa(CParam.sMsgArch);
			
			dialogo.ValCga.setFechaCarga(CImportarUtil.fechaHoraSistema("dd/MM/yyyy"));
			dialogo.ValCga.setHoraCarga(CImportarUtil.fechaHoraSistema("HH:mm:ss"));
			dialogo.ValCga.setTotalesSecPag(dialogo.TotalesSecPag);
		}  // if de pregunta por IMPORTACION_CARGAR

		dialogo.JTxAviso.setText("");

		// Vuelve a abrir el archivo en InputStream amd BufferReader respectivamente
		if(dialogo.AbreArchivo() == true) { // Si se abrio el archivo

			dialogo.jLblTipoProgress.setText("Procesando informaci\u00f3n...");
			
			// Procesa el archivo a cargar;
			try {
				// Habilita boton para poder cancelar si aplica
				dialogo.jBtnCancelar.setEnabled(CImportarUtil.getPuedeCancelar()); 

				while((linea = dialogo.ContenidoImp.readLine()) != null) {
					if(dialogo.CancelaProceso) break;

					numeroLinea ++;
					dialogo.jProgressSeccion.setValue(dialogo.jProgressSeccion.getValue() + 1);
					// FormatoContador groups digits: 1234567 shows as 1,234,567 in an English
					// locale.
					String Erval = Integer.toString(numeroLinea);
					String Erval2 = Integer.toString(dialogo.TotalLineas); 					
					dialogo.jlbLineas.setText("Linea: "+dialogo.FormatoContador.format(Double.valueOf(Erval).doubleValue())+" / "+ 
					                      dialogo.FormatoContador.format(Double.valueOf(Erval2).doubleValue()));

					// Si es IMPORTACION_CARGAR
					if(dialogo.TipoImportacion != IMPORTACION_VALIDAR && dialogo.TipoImportacion != IMPORTACION_VALIDAR_Y_CARGAR) {
						dialogo.ValCga.setValoresLinea(CImportarUtil.cargaValoresTxts(linea,dialogo.ValCga.getSeparador()));
						if(dialogo.ValCga.guardaDato(dialogo.ValCga.getCamposFiscalesM(),dialogo.ArchDatos,dialogo.ValCga.getValoresLinea(),dialogo.NumeroDeOcurrencia) == false) { 
							// Si hubo errores
							errores ++;							
							dialogo.LlenaAviso(dialogo.ValCga.getMensaje());
							break;
						} else { // Agrega elementos al control de N° de ocurrencia
							// The occurrence number advances only after a successful save, so
							// saved records number on from the value passed to the constructor.
							dialogo.NumeroDeOcurrencia ++;
							dialogo.TotalRegCargados ++;
							Erval = Integer.toString(dialogo.TotalRegCargados);
							dialogo.jlbCargados.setText("Cargados: " + dialogo.FormatoContador.format(Double.valueOf(Erval).doubleValue()));
						}
					} else { // Si es IMPORTACION_VALIDAR o IMPORTACION_VALIDAR_Y_CARGAR

						//Se cuentan el total de objetos pagina requeridos
						dialogo.ValCga.ctaObjPagRequeridas(dialogo.ValCga.getCamposFiscalesM());
						dialogo.ResultadoValidacion =  dialogo.ValCga.validaDato(dialogo.ValCga.getCamposFiscalesM(),linea,numeroLinea);
						if(dialogo.ResultadoValidacion == false) { // Si hay errores
							errores ++;							
							
							dialogo.LlenaAviso(dialogo.ValCga.getMensaje());
							// When TipoValidacion equals IMPORTACION_VALIDAR, stop at the first
							// error. Otherwise keep reading and counting errors. In
							// VALIDAR_Y_CARGAR mode, invalid lines are then skipped and only valid
							// lines are saved.
							if(dialogo.TipoValidacion != IMPORTACION_VALIDAR) { // Si la validacion se hace de todo el archivo hasta encontrar todos los errores
								Erval = Integer.toString(errores);
								dialogo.jlbErrores.setText("Errores: " + dialogo.FormatoContador.format(Double.valueOf(Erval).doubleValue()));
							} else { // Si solo hay que encontrar el primer error
								break;
							}
						} else { // Si valido correctamente
							// Verificar si va a cargar los datos
							if(dialogo.TipoImportacion == IMPORTACION_VALIDAR_Y_CARGAR) {
								// Si se tienen que cargar los valores siempre y cuando la validacion haya sido correcta
								dialogo.ValCga.setValoresLinea(CImportarUtil.cargaValoresTxts(linea,dialogo.ValCga.getSeparador()));
								if(dialogo.ValCga.guardaDato(dialogo.ValCga.getCamposFiscalesM(),dialogo.ArchDatos,dialogo.ValCga.getValoresLinea(),dialogo.NumeroDeOcurrencia) == false) { // Si hubo errores
									errores ++;
									dialogo.LlenaAviso(dialogo.ValCga.getMensaje()); 
									break;
								} else {
									dialogo.NumeroDeOcurrencia ++;
									dialogo.TotalRegCargados ++;
									Erval = Integer.toString(dialogo.TotalRegCargados);
									dialogo.jlbCargados.setText("Cargados: " + dialogo.FormatoContador.format(Double.valueOf(Erval).doubleValue()));
								}
							}
						}
					}


				
				} // Recorre el archivo original para efectuar su procesamiento
				// Fin de procesamiento por linea 
				// Si proceso completo totalizar los registros en bd y actualizar tabla de indices
		
				// Limpia memoria  del cache de catalogos
			 	CImpCacheCatalogos.limpiaCache();

				// Desactiva botones de cancelacion si aplica
				dialogo.jBtnCancelar.setEnabled(false);

				// A failed save ends the loop without setting CancelaProceso, so totals are still
				// written for the records saved before it. A user cancel skips them.
				if(((dialogo.TipoImportacion == IMPORTACION_CARGAR)||(dialogo.TipoImportacion == IMPORTACION_VALIDAR_Y_CARGAR)) && dialogo.CancelaProceso == false) { // Si es IMPORTACION_CARGAR 2 || IMPORTACION_VALIDAR_Y_CARGAR 3 

					if(dialogo.ValCga.getSubtipo() <= 0) {
						// The key is "C" followed by the load date (dd/MM/yyyy) and time
						// (HH:mm:ss) with nothing between them. Both were captured once before the
						// loop.
						if(CImportarUtil.actulizarRegistros(dialogo.ValCga.getNombreTablaHistorico(),1,dialogo.ValCga.getNumSeccion(),"C" + dialogo.ValCga.getFechaCarga() + dialogo.ValCga.getHoraCarga(),dialogo.TotalRegCargados) == false) {
							dialogo.CancelaProceso = true; 
							dialogo.LlenaAviso("NO SE PUDO TOTALIZAR REGISTROS");
						}

						// Actualiza campos totales
						for(tsp=0; tsp < dialogo.ValCga.getTotalesSecPag().size();tsp++) {
							// Each element is a String[]. [0] identifies the field and [1] is a
							// decimal total read with Long.parseLong. A non-numeric [1] throws
							// NumberFormatException, which the catch blocks below do not handle.
							if(CImportarUtil.actualizaTotales(dialogo.ValCga.getNombreTablaTotales(),dialogo.ValCga.getNumSeccion(),((String []) dialogo.ValCga.getTotalesSecPag().elementAt(tsp))[0].toString(),0L,Long.parseLong(((String []) dialogo.ValCga.getTotalesSecPag().elementAt(tsp))[1].toString())) == false) {
								dialogo.CancelaProceso = true; 
								dialogo.LlenaAviso("NO SE PUDO TOTALIZAR CAMPOS");
							}
						}
					}
				}
				// Elimina indice
				if(dialogo.ArchDatos != null) {
					dialogo.ArchDatos.removeInstancia();
					dialogo.ArchDatos = null;
				}

				// Mensaje final
				CImpCacheCatalogos.limpiaCache();
				dialogo.jBtnCancelar.setEnabled(false);
				if(dialogo.CancelaProceso == true) { 
					if(errores > 0) {
						dialogo.LlenaAviso("ERRORES: " + String.valueOf(errores));					
					}
					dialogo.LlenaAviso("PROCESO CANCELADO");
				} else {	
					if(dialogo.TipoImportacion == IMPORTACION_CARGAR || dialogo.TipoImportacion == IMPORTACION_VALIDAR_Y_CARGAR) {
						// REGISTROS reports TotalLineas, not the number of lines actually read.
						dialogo.LlenaAviso("REGISTROS: " + String.valueOf(dialogo.TotalLineas));					
						dialogo.LlenaAviso("CARGADOS: " + String.valueOf(dialogo.TotalRegCargados));				
						dialogo.LlenaAviso("ERRORES: " + String.valueOf(errores));				
					}
            		if(errores == 0) {
					   dialogo.LlenaAviso("EL PROCESO TERMINO CORRECTAMENTE");
                    } else {
					   dialogo.LlenaAviso("SE DETECTARON ERRORES");
					   // In validate-only mode, errors mark the run as cancelled so getSeCancelo
					   // reports the file as not valid.
					   if(dialogo.TipoImportacion == IMPORTACION_VALIDAR) dialogo.CancelaProceso = true; 
                    }					
				}
			}catch(FileNotFoundException pafnfe){
				dialogo.LlenaAviso(pafnfe.getMessage());			// Mensaje de error
				dialogo.CancelaProceso = true;
			}catch(IOException paioe){
				dialogo.LlenaAviso(paioe.getMessage());		// Mensaje de error
				dialogo.CancelaProceso = true;
			} 
			
			// ValCga is cleared here, so the dialog cannot run a second time.
			dialogo.ValCga = null; // Liberando memoria

			// Cierra archivo
			dialogo.CierraArchivo();

			// Cancela cuadro de dialogo
		    dialogo.Cancela();

			// Libera thread
			dialogo.hilo = null;
		} else {
			dialogo.CancelaProceso = true;
			dialogo.LlenaAviso("No fue posible abrir el archivo:\n"+dialogo.NombreArchivo);
		    dialogo.Cancela();
			// Libera thread
			dialogo.hilo = null;
		}
	}
}

/**
 * JTxAviso is never added to the dialog. Callers display it through getCargaArea.
 */
private void LlenaAviso(String pAviso){ 
	JTxAviso.append(pAviso + "\n");
}	

// Abre el archivo donde se obtendran los datos
private boolean AbreArchivo() {
	try {
		datosArchivoValido = CImportarUtil.datosArchivo(NombreArchivo.trim());
		ArchivoImp = new FileInputStream(NombreArchivo.trim());
		ContenidoImp = new BufferedReader(new InputStreamReader(ArchivoImp));

		if (ContenidoImp == null) {
			return false;
		} else {
			AbrioArchivo = true;
			return true;
		}
	}catch(FileNotFoundException aafnfe){		
		LlenaAviso("Error al abrir el archivo " + aafnfe.getMessage());	
		return false;
	}catch(IOException aaioe){		
		LlenaAviso("Error al abrir el archivo " + aaioe.getMessage());	// Marca error
		return false;
	}
}

// Proceso para contar del numero de lineas
private boolean CtaLineas() {
	int numeroLinea = CImportarUtil.cuentaLineas(ContenidoImp);

	if(numeroLinea == 0) {
		LlenaAviso(NombreArchivo);
		LlenaAviso(CImportarUtil.getMensaje());
		CierraArchivo();
		return false;
	}
	
	jProgressSeccion.setValue(0);
	jProgressSeccion.setMaximum(numeroLinea);
	TotalLineas = numeroLinea;

	CierraArchivo();

	return true;
}

// Cierra el archivo donde se obtienen los datos
private boolean CierraArchivo() {
	try {
		if(AbrioArchivo == false) return true;
		ContenidoImp.close();
		ArchivoImp.close();
		AbrioArchivo = false;
		ContenidoImp = null;
		ArchivoImp = null;
		return true;
	}catch(IOException caioe){		
		LlenaAviso("Error al cerrar el archivo " + caioe.getMessage());	// Marca error
		return false;
	}
}

// Crea las identificaciones de la iteraciones
private Vector creaIdentifIteracion(int pSeccion) {
	FileMovs ArchDat = null;
	Vector pages = new Vector(1,1);
	String sSubKey = null;

	Utilerias.liberaMemoria();

	try {
		// Abre el archivo de datos 
		ArchDat = FileMovs.getInstancia(NombreArchivoDatos,CParam.getLongkeyDatos(),CParam.getLongRegDatos(formulario),CParam.getEnsure());
		ArchDat.indexa(CParam.sMsgArch);

		//Recuperar objetos mediante el key digitado 
		sSubKey = FileMovs.ValidaKey(String.valueOf(pSeccion),2,1,0) + FileMovs.ValidaKey("0",2,1,0); 
		Vector llaves = new Vector(1,1);
		llaves.addElement(new Integer(0));
		ArchDat.obtenItems5(sSubKey,llaves,pages,CParam.sMsgArch,null);

		llaves.clear();
		llaves = null;

	} catch(Exception e) {}

	if(ArchDat != null) ArchDat.removeInstancia();
	ArchDat = null;
	sSubKey = null;


	return pages;
}

/**
 * Only disposes the dialog. Success and failure paths both end here, so CancelaProceso alone tells
 * them apart.
 */
private void Cancela(){
		dispose();
}

//***************************************************************************************
//***************************************************************************************
//**** M  E  T  O  D  O  S    D  E    Q  U  E    D  I  S  P  O  N  E  		*********
//***************************************************************************************
//***************************************************************************************

public String[] getDatosArchivoValido() {
	return datosArchivoValido;
}

/**
 * True after a user cancel, any setup or totals failure, or errors found in validate-only mode.
 */
public boolean getSeCancelo() {
	return CancelaProceso;
}

/**
 * In the validate modes this is the count from CtaLineas. In IMPORTACION_CARGAR it is the value
 * given to the constructor.
 */
public int getNumeroLineas() {
	return TotalLineas; 
}

public JTextArea getCargaArea() {
	return JTxAviso;
}

//*///////////////**************************************
//*///////////// F   I  N

}
