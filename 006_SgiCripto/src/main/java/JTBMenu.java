/*
 * Builds a horizontal toolbar with four icon buttons (validate, generate the send package, print
 * errors, generate a PDF) and a read-only text field that shows the tree path. Each button carries
 * an action command string, and an EvtBtnsBarra listener uses that string to pick a branch. Each
 * branch works on the internal document chosen by the owner's menu-bar index in the tree's vector
 * of internal documents. activarMenu is meant to be called when the tree selection changes, so
 * that buttons are enabled to match the node type. setlblRutaArbol refreshes the path field.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.JToolBar;

/**
 * @(#) DISC07342DOT : 0 : JTBMenu.java
 */

// Manejador de los objetos de barra de herramientas.
public class JTBMenu extends JToolBar {
	
	private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : JTBMenu.java";

	/**
	 * Owner window, which gives access to the tree (getSCArbol) and the menu bar (getMBMenu). The
	 * no-argument constructor leaves it null, so activarMenu and every button action need the DEMC
	 * constructor.
	 */
	private DEMC propietario;
	private JButton jBtnValidar;
	private JButton jBtnGenerar;
	private JButton jBtnImprimirErr;
	private JButton jBtnGeneraArchPDF;
	
	/**
	 * Read-only field that shows the path of the selected tree node; its text changes only through
	 * setlblRutaArbol.
	 */
	private JTextField jTxtRutaArbol;

	/**
	 * CONSTRUCTORES
	 */
	
	public JTBMenu() {
		jbInit();
	}

	/** 
	 * SOBRECARGA DE CONSTRUCTORES
	 */

	// Obtiene un objeto del Documento como parámetro
	public JTBMenu(DEMC pPropietario) {
		propietario = pPropietario;
		jbInit();
	}

	/**
	 * Método que inicializa los componentes del objeto.
	 */
	private void jbInit() {
		setOrientation(JToolBar.HORIZONTAL);

	    jBtnValidar = new JButton(new ImageIcon(JTBMenu.class.getResource("gValidar.gif")));
	    jBtnGenerar = new JButton(new ImageIcon(JTBMenu.class.getResource("gEncript.gif")));
	    jBtnImprimirErr = new JButton(new ImageIcon(JTBMenu.class.getResource("gImprimir_Err.gif")));
	    jBtnGeneraArchPDF = new JButton(new ImageIcon(JTBMenu.class.getResource("GeneraArch.gif")));
	    jTxtRutaArbol = new JTextField(" Ruta en el Árbol: SAT.");
	    jTxtRutaArbol.setEditable(false);

		jBtnValidar.setToolTipText("Validar declaración");
		// EvtBtnsBarra compares this exact string with equals to choose its branch, so a rename
		// here must be matched there.
		jBtnValidar.setActionCommand("jBtnValidar");
		// The listeners keep no state of their own, so a separate instance per button behaves the
		// same as one shared instance.
		jBtnValidar.addActionListener(new EvtBtnsBarra());

		jBtnGenerar.setToolTipText("Generar Paquete de Envío");
		jBtnGenerar.setActionCommand("jBtnGenerar");
		jBtnGenerar.addActionListener(new EvtBtnsBarra());

		jBtnImprimirErr.setToolTipText("Imprimir Errores de la Declaración");
		jBtnImprimirErr.setActionCommand("jBtnImprimirErr");
		jBtnImprimirErr.addActionListener(new EvtBtnsBarra());

		jBtnGeneraArchPDF.setToolTipText("Generación de archivo PDF");
		jBtnGeneraArchPDF.setActionCommand("jBtnGeneraArchPDF");
		jBtnGeneraArchPDF.addActionListener(new EvtBtnsBarra());

		jTxtRutaArbol.setToolTipText("Ruta en el Árbol");

		// The order of the add calls sets the left-to-right order on the toolbar.
		add(jBtnValidar);
		add(jBtnGenerar);
		add(jBtnImprimirErr);
		add(jBtnGeneraArchPDF);
		add(jTxtRutaArbol);
	}
	
	/**
	 * Activa los botones según el tipo de nodo seleccionado en el árbol.
	 */
	public void activarMenu() {
		int TipoNodo = (propietario.getSCArbol()).getTipoNodoSeleccionado();
		// Validate, print-errors and PDF are enabled only for a declaration or page node. Generate
		// also needs CParam.getVersionTipoDEMC() to be 0, so with version 1 it stays disabled even
		// when a page node is selected.
		jBtnValidar.setEnabled(TipoNodo == JScrollTree.NODO_DECLARACION || TipoNodo == JScrollTree.NODO_PAGINA);
		jBtnGenerar.setEnabled((TipoNodo == JScrollTree.NODO_DECLARACION || TipoNodo == JScrollTree.NODO_PAGINA) && CParam.getVersionTipoDEMC() == 0);
		jBtnImprimirErr.setEnabled(TipoNodo == JScrollTree.NODO_DECLARACION || TipoNodo == JScrollTree.NODO_PAGINA);
		jBtnGeneraArchPDF.setEnabled(TipoNodo == JScrollTree.NODO_DECLARACION || TipoNodo == JScrollTree.NODO_PAGINA);
	}

	/**
	 * Método que carga al TextField la ruta del árbol.
	 */
	public void setlblRutaArbol(String pRuta) {
		jTxtRutaArbol.setText(pRuta);
	}

	/**
	 * ******************************************************************************************************
	 * CLASE EVTBTNSBARRA
	 * Listener para los botones del menú.
	 * ******************************************************************************************************
	 */
	class EvtBtnsBarra implements ActionListener {
		public void actionPerformed(ActionEvent ev) {
			String opBtn = ev.getActionCommand();
			// An empty vector means no document is open. Every document branch then does nothing.
			Vector vInternalDocuments = (propietario.getSCArbol()).getInternalDocuments();
			int Status = -1;

			if (opBtn.equals("jBtnValidar")) {
				if (vInternalDocuments.size() != 0) {
					// The static VALIDAR flag is raised for the duration of validation and cleared
					// again on both paths.
					JScrollDocument.VALIDAR = true;
					// The document is validated only if it is not yet encrypted. In that case it
					// is saved first, so validation sees the current data, then validated, then
					// its status key is refreshed.
					if (!((JInternalDocument)vInternalDocuments.elementAt(propietario.getMBMenu().getIndiceInternalDocument())).getScrollDocument().getStatusEncripcion()) {
						// Antes de Validar se guarda la información del documento
						((JInternalDocument)vInternalDocuments.elementAt(propietario.getMBMenu().getIndiceInternalDocument())).getScrollDocument().Guardar();
        	
						((JInternalDocument)vInternalDocuments.elementAt(propietario.getMBMenu().getIndiceInternalDocument())).getScrollDocument().ValidaPaginaScrollDocumentGeneral();
						((JInternalDocument)vInternalDocuments.elementAt(propietario.getMBMenu().getIndiceInternalDocument())).getScrollDocument().setActualizaStatusKey();
						JScrollDocument.VALIDAR = false;
					}else {
						JScrollDocument.VALIDAR = false;
						Utilerias.mensaje(propietario, "LA DECLARACION YA SE ENCUENTRA ENCRIPTADA, NO SE PUEDE VOLVER VALIDAR",CParam.getNomApp(), 0);
					}
				}
			} else if (opBtn.equals("jBtnGenerar")) {
				if (vInternalDocuments.size() != 0) {

					// The status is read before setActualizaStatusKey runs, so the decision uses
					// the value from before the refresh. 0 (not validated) and 2 (errors) stop
					// with a message; any other value goes on to generation.
					Status = (propietario.getSCArbol()).getObtieneStatus();

					((JInternalDocument)vInternalDocuments.elementAt(propietario.getMBMenu().getIndiceInternalDocument())).getScrollDocument().setActualizaStatusKey(); 
					if (Status == 0) {	//No se ha Validado
						Utilerias.mensaje(propietario, "NO SE HA REALIZADO EL PROCESO DE VALIDACIÓN", CParam.getNomApp(), 0);
					} else if (Status == 2) { //Error en el documento
						Utilerias.mensaje(propietario, "LA DECLARACION PRESENTA ERRORES, FAVOR DE VERIFICAR", CParam.getNomApp(), 0);
					} else {
                        // The send package is generated only for a document that is not yet
                        // encrypted.
                        if (!((JInternalDocument)vInternalDocuments.elementAt(propietario.getMBMenu().getIndiceInternalDocument())).getScrollDocument().getStatusEncripcion()) {
                            ((JInternalDocument)vInternalDocuments.elementAt(propietario.getMBMenu().getIndiceInternalDocument())).getScrollDocument().GeneraEnvio();
                        } else {
                            Utilerias.mensaje(propietario, "La declaración ya se encuentra encriptada, no se puede volver a encriptar.", CParam.getNomApp(), 0);
                        }
					}
				}
			} else if (opBtn.equals("jBtnImprimir")) {
				if (vInternalDocuments.size() != 0) {
				}
			} else if (opBtn.equals("jBtnImprimirErr")) {
				// Prints the errors of the current document without checking its status.
				if (vInternalDocuments.size() != 0) 
					((JInternalDocument)(propietario.getSCArbol()).getInternalDocuments().elementAt(propietario.getMBMenu().getIndiceInternalDocument())).getScrollDocument().ImprimirErrores();
			} else if (opBtn.equals("jBtnGeneraArchPDF")) {
				if (vInternalDocuments.size() != 0) {

					// Unlike generation, status 0 here only shows a recommendation and the PDF
					// flow continues.
					Status = (propietario.getSCArbol()).getObtieneStatus();

					((JInternalDocument)vInternalDocuments.elementAt(propietario.getMBMenu().getIndiceInternalDocument())).getScrollDocument().setActualizaStatusKey(); 
					
					if (Status == 0) {	//No se ha Validado

						Utilerias.mensaje(propietario, "Se recomienda antes de generar el archivo PDF, realizar la validación de su declaración.", CParam.getNomApp(), 0);
					}
					
					// The description of tree level 3 is the form name. It is opened as
					// "<name>.dem" under a new JFrame, and a null form ends the handler with no
					// message.
					String NombreFormulario = propietario.getSCArbol().getDescNodo(3);
					Formulario formulario = (Formulario)Documento.abrir(new JFrame(), NombreFormulario + "." + "dem");

					if (formulario == null)
						return;
					
					// The table name is built from the descriptions of tree levels 2, 3 and 4. An
					// empty result stops with a message.
					String NombreTabla = CImportarUtil.obtieneNombreTabla(propietario.getSCArbol().getDescNodo(2),
							  							 				  propietario.getSCArbol().getDescNodo(3),
							                     		 				  propietario.getSCArbol().getDescNodo(4));
																		  
					if (NombreTabla.length() == 0) {	//Tabla no Válida
						Utilerias.mensaje(propietario, "El nombre de la tabla no es válida", CParam.getNomApp(), 0);
						return;
					}
				

					// Finds the form controller by the form's key, then takes its list of active
					// sections and pages.
					int idxFormul = ((CCtrlFormularios)(propietario.getSCArbol()).getCtrlSeccPagDinamico()).getIdxFormulario(formulario.getClave());

					Vector vSeccionesPaginas = ((CCtrlFormulario)(propietario.getSCArbol()).getCtrlSeccPagDinamico().elementAt(idxFormul)).getSeccPagActivas();
					
					// Each row holds one active entry as [section, internal page] in strings. For
					// example, two active entries fill rows 0 and 1 and leave rows 2 and 3 null.
					String[][] valores = new String[4][2];

					for (int y = 0; y < vSeccionesPaginas.size(); y++){
						valores[y][0] = String.valueOf(((CCtrlSeccPag)vSeccionesPaginas.elementAt(y)).getSeccion());
						valores[y][1] = String.valueOf(((CCtrlSeccPag)vSeccionesPaginas.elementAt(y)).getPaginaInternaForm());
					}
					NombreFormulario = null;
					NombreTabla = null;
					idxFormul = 0;
					// A null row 0 means there were no active sections, and then no PDF is
					// generated.
					if ((valores[0][0]) != null){ 
						((JInternalDocument)(propietario.getSCArbol()).getInternalDocuments().elementAt(propietario.getMBMenu().getIndiceInternalDocument())).getScrollDocument().GeneracionArchPDF(valores);
					}
					valores = null;
				}
			} else if (opBtn.equals("jBtnAyuda")){
				// Shows the process message from CParam in a dialog.
				Utilerias.mensaje(propietario, CParam.getMsgProceso(), CParam.getNomApp(), 0);
			}
		}
	}
}
