import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

// Clase que implementan el comportamiento del Menu Principal.

public class JMenuArchivo extends JMenu implements ActionListener {

	// Creación de los objetos necesarios.

	private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : JMenuArchivo.java";
	private JMenu jMenuNuevo = new JMenu();
	private JMenuItem jMenuContrib = new JMenuItem();
	private JMenuItem jMenuFormulario = new JMenuItem();
	private JMenu jMenuDeclaracion = new JMenu();
	private JMenuItem jMenuCrear = new JMenuItem();
	private JMenuItem jMenuCerrarTodas = new JMenuItem();
	private JMenuItem jMenuImprimir = new JMenuItem();
	private JMenuItem jMnuEliminar = new JMenuItem();
	private JMenuItem jMnuPropiedades = new JMenuItem();
	private DEMC propietario;
	private byte componente;
	private JMenuItem JMnItemDeclar = new JMenuItem();
	private JMenuItem JMnDeclar = new JMenu();
	private JMenuItem JMnItemCerrDeclar = new JMenuItem();
	private JMenuItem JMnItemElimDeclar = new JMenuItem();
	private JMenuItem JMnItemValiDeclar = new JMenuItem();
	private JMenuItem JMnItemImprDeclar = new JMenuItem();

	// Método Constructor
	public JMenuArchivo(DEMC pPropietario, byte pComponente, String pDescripMenu) {
		// componente must be assigned before jbInit, since jbInit reads it to choose the layout.
		super(pDescripMenu);
		propietario = pPropietario;
		componente = pComponente;
		jbInit();
	}

	// Inicializa los componentes
	private void jbInit() {
		// Crea cada uno de los menu item
		jMenuNuevo.setText("Nuevo");

		jMenuContrib.setText("Contribuyente");
		jMenuContrib.setToolTipText("Agregar un Nuevo Contribuyente.");
		jMenuContrib.setActionCommand("jMnuContrib");
		jMenuContrib.addActionListener(this);

		jMenuFormulario.setText("Formulario");
		jMenuFormulario.setToolTipText("Incorporación de Formulario.");
		jMenuFormulario.setActionCommand("jMnuFormulario");
		jMenuFormulario.addActionListener(this);

		jMenuDeclaracion.setText("Declaración");

		jMenuCrear.setText("Crear");
		jMenuCrear.setActionCommand("jMnuCrear");
		jMenuCrear.addActionListener(this);

		jMenuCerrarTodas.setText("Cerrar Todas");
		jMenuCerrarTodas.setActionCommand("jMenuCerrarTodas");
		jMenuCerrarTodas.addActionListener(this);

		jMenuImprimir.setText("Imprimir");
		jMenuImprimir.setActionCommand("jMnuImprimir");
		jMenuImprimir.addActionListener(this);

		JMnItemDeclar.setText("Declaración");
		JMnItemDeclar.setActionCommand("JMnItemDeclar");
		JMnItemDeclar.addActionListener(this);
		JMnItemDeclar.setToolTipText("Crea una nueva declaración.");

		JMnItemCerrDeclar.setText("Cerrar Declaración");
		JMnItemCerrDeclar.setActionCommand("JMnItemCerrDeclar");
		JMnItemCerrDeclar.addActionListener(this);
		JMnItemCerrDeclar.setToolTipText("Cierra la declaración.");

		JMnItemElimDeclar.setText("Eliminar Declaración");
		JMnItemElimDeclar.setActionCommand("JMnItemElimDeclar");
		JMnItemElimDeclar.addActionListener(this);
		JMnItemElimDeclar.setToolTipText("Elimina la declaración.");

		JMnItemValiDeclar.setText("Validar Declaración");
		JMnItemValiDeclar.setActionCommand("JMnItemValiDeclar");
		JMnItemValiDeclar.addActionListener(this);
		JMnItemValiDeclar.setToolTipText("Valida la declaración.");

		JMnItemImprDeclar.setText("Imprimir Declaración");
		JMnItemImprDeclar.setActionCommand("JMnItemImprDeclar");
		JMnItemImprDeclar.addActionListener(this);
		JMnItemImprDeclar.setToolTipText("Imprime la declaración.");

		jMnuEliminar.setText("Eliminar");
		jMnuEliminar.setActionCommand("jMnuEliminar");
		jMnuEliminar.addActionListener(this);

		jMnuPropiedades.setText("Propiedades");
		jMnuPropiedades.setActionCommand("jMnuPropiedades");
		jMnuPropiedades.addActionListener(this);
		
		jMenuDeclaracion.add(jMenuCrear);
		jMenuDeclaracion.add(jMenuCerrarTodas);

		// Agrega las opciones al menu según el componente
		if (componente == 0) {
			
			// With componente 0, a "Nuevo" submenu holds the three creation items, followed by
			// Eliminar and Propiedades. Any other value adds the three items directly to this
			// menu.
			jMenuNuevo.add(jMenuContrib);
			jMenuNuevo.add(jMenuFormulario);
			jMenuNuevo.add(JMnItemDeclar);
			
			this.add(jMenuNuevo);
			this.add(jMnuEliminar);
			this.add(jMnuPropiedades);
			
		} else {
			
			this.add(JMnItemDeclar);
			this.add(jMenuContrib);
			this.add(jMenuFormulario);
			
		}
		
	}

	// Atributos para Saber si hay Contribuyentes y Formularios
	private boolean ExistenContrib = false;
	private boolean ExistenFormularios = false;

	// Habilita o deshabilita las opciones del menu.
	public void activarMenu() {
		
		int TipoNodo = propietario.getSCArbol().getTipoNodoSeleccionado();
		int TipoNodoPadre = propietario.getSCArbol().getTipoNodoPadre();

		// Se averigua si están los archivos de Contribuyente
		if (!ExistenContrib) {
			// Each check runs only until it first returns true. After that the cached true is kept
			// for the life of this menu and never rechecked.
			ExistenContrib = ExistenContrib(); 
		}
		//Se avecigua si están los archivos de Formularios
		if (!ExistenFormularios) {
			ExistenFormularios = ExistenFormularios();
		}

		jMenuNuevo.setEnabled(!((TipoNodo == JScrollTree.NODO_CONTRIBUYENTE_FORMULARIO) && (TipoNodoPadre == JScrollTree.NODO_GRUPO_FORMULARIO)));
		// && binds tighter than ||, so this reads (parent 11 and node 1) or node 0. Node 0 enables
		// the item whatever the parent type.
		jMenuContrib.setEnabled((TipoNodoPadre == JScrollTree.NODO_GRUPO_CONTRIBUYENTE) && (TipoNodo == JScrollTree.NODO_GRUPO_CONTRIBUYENTE_FORMULARIO) || (TipoNodo == JScrollTree.NODO_SAT));
		jMenuFormulario.setEnabled((TipoNodoPadre == JScrollTree.NODO_GRUPO_FORMULARIO) && (TipoNodo == JScrollTree.NODO_GRUPO_CONTRIBUYENTE_FORMULARIO));
		jMenuDeclaracion.setEnabled(
			ExistenFormularios
				&& ((TipoNodoPadre == JScrollTree.NODO_GRUPO_CONTRIBUYENTE)
					&& (((TipoNodo == JScrollTree.NODO_CONTRIBUYENTE_FORMULARIO) || (TipoNodo == JScrollTree.NODO_DECLARACION) || (TipoNodo == JScrollTree.NODO_PAGINA)))));
							
		jMenuCrear.setEnabled(
			ExistenContrib
				&& ExistenFormularios
				&& ((TipoNodoPadre == JScrollTree.NODO_GRUPO_CONTRIBUYENTE) && (TipoNodo == JScrollTree.NODO_CONTRIBUYENTE_FORMULARIO)));
				
		jMenuCerrarTodas.setEnabled(
			ExistenContrib
				&& ExistenFormularios
				&& ((TipoNodoPadre == JScrollTree.NODO_GRUPO_CONTRIBUYENTE) && (((TipoNodo == JScrollTree.NODO_DECLARACION) || (TipoNodo == JScrollTree.NODO_PAGINA)))));
				
		// Printing needs node type 4 and a tree status equal to 4. Integer.parseInt("4") is the
		// int 4.
		jMenuImprimir.setEnabled(
			ExistenContrib
				&& ExistenFormularios
				&& (TipoNodo == JScrollTree.NODO_DECLARACION)
				&& (propietario.getSCArbol().getObtieneStatus() == Integer.parseInt("4")));
				
		jMnuEliminar.setEnabled((TipoNodo == JScrollTree.NODO_CONTRIBUYENTE_FORMULARIO) || (TipoNodo == JScrollTree.NODO_DECLARACION));
		jMnuPropiedades.setEnabled(TipoNodo == JScrollTree.NODO_CONTRIBUYENTE_FORMULARIO);
		// Enabled for every node type except 0 and 1.
		JMnItemDeclar.setEnabled((TipoNodo != JScrollTree.NODO_GRUPO_CONTRIBUYENTE_FORMULARIO) && (TipoNodo != JScrollTree.NODO_SAT));

		// Removed items are never added back by this class, so they stay out of the menu on later
		// calls. Removing an item that is not a child does nothing.
		if ((TipoNodo == JScrollTree.NODO_GRUPO_CONTRIBUYENTE_FORMULARIO) && (TipoNodoPadre == JScrollTree.NODO_GRUPO_CONTRIBUYENTE)) {
			this.remove(jMenuFormulario);
			this.remove(jMenuDeclaracion);
			this.remove(JMnItemDeclar);
			jMenuNuevo.setEnabled(true);
		}

		if ((TipoNodo == JScrollTree.NODO_GRUPO_CONTRIBUYENTE_FORMULARIO) && (TipoNodoPadre == JScrollTree.NODO_GRUPO_FORMULARIO)) {
			this.remove(jMenuContrib);
			this.remove(jMenuDeclaracion);
			this.remove(JMnItemDeclar);
			jMenuNuevo.setEnabled(true);
		}

		if ((TipoNodo == JScrollTree.NODO_CONTRIBUYENTE_FORMULARIO) && (TipoNodoPadre == JScrollTree.NODO_GRUPO_CONTRIBUYENTE)) {
			this.remove(jMenuContrib);
			this.remove(jMenuFormulario);
			this.remove(jMenuDeclaracion);
		}

	}

	//Revisa si Existen Contribuyentes
	private boolean ExistenContrib() {
		// Counts the taxpayer records with an empty subkey; at least one must exist.
		int iNoItem = 1;
		String sSubKey = "";

		//Recupera la información de Contribuyentes de Parámetros.
		FileMovs ArchIncForm = FileMovs.getInstancia(CParam.getNomArchContrib(), CParam.getLongkeyContrib(),
				CParam.getLongRegContrib(), CParam.getEnsure());
		ArchIncForm.indexa(CParam.sMsgArch);
		boolean Resultado;

		if (ArchIncForm.count(sSubKey, "", iNoItem, CParam.sMsgArch) > 0) {
			Resultado = true;
		} else {
			Resultado = false;
		}
		ArchIncForm.cerrar();
		ArchIncForm = null;
		return Resultado;
	}

	//Revisa si Existen Formularios
	private boolean ExistenFormularios() {
		// Counts the incorporated forms; at least one must exist.
		int iNoItem = 1;
		String sSubKey = "";

		//Recupera la información de Contribuyentes de Parámetros.
		FileMovs ArchIncForm = FileMovs.getInstancia(CParam.getNomArchIncForm(), CParam.getLongkeyIncForm(),
				CParam.getLongRegIncForm(), CParam.getEnsure());
		ArchIncForm.indexa(CParam.sMsgArch);
		boolean Resultado;

		if (ArchIncForm.count(sSubKey, "", iNoItem, CParam.sMsgArch) > 0) {
			Resultado = true;
		} else {
			Resultado = false;
		}
		ArchIncForm.cerrar();
		ArchIncForm = null;
		return Resultado;
	}

	// Atiende los eventos de las opciones del Menu Principal.
	public void actionPerformed(ActionEvent ae) {
		// JMenuFlotante also calls EvtjMnuArchivo with the same command strings, so the commands
		// in both classes must match.
		String opMenu = ae.getActionCommand();
		EvtjMnuArchivo(opMenu);
	}

	// Atiende los eventos de las opciones del Menu Principal.
	public void EvtjMnuArchivo(String opMenu) {
		// Obtiene las propiedades de tipo de nodo sobre el que está el cursor
		int TipoNodo = propietario.getSCArbol().getTipoNodoSeleccionado();
		// The node types are read once, before any dialog opens, and all branches below use these
		// values.
		int TipoNodoPadre = propietario.getSCArbol().getTipoNodoPadre();

			//El puntero del mouse será del sistema (Espera)
			propietario.setCursor(new Cursor(Cursor.WAIT_CURSOR));

			try {
				if (opMenu.equals("jMnuContrib")) { // Contribuyente.
					//Se llama al diálogo que da de alta los Contribuyentes
					JDContrib dc = new JDContrib(propietario, true, 1);
					dc.show();
				} else if (opMenu.equals("jMnuFormulario")) { // Formulario.
					//Se llama al diálogo que da de alta los Formularios.
					JDIncForm IncForm = new JDIncForm(propietario, true);
				} else if (opMenu.equals("jMnuCrear") || opMenu.equals("JMnItemDeclar")) { // Declaración
					//Se llama al diálogo que da de alta la Declaración.
					JDAltaForm dc = new JDAltaForm(propietario, true);
				} else if (opMenu.equals("jMnuEliminar") || opMenu.equals("JMnItemElimDeclar")) { // Eliminar
					// Eliminar opens the same dialogs as Propiedades but in mode 2 instead of 3.
					// Parent type 11 selects JDContrib and 12 selects JDForm.
					if ((TipoNodoPadre == JScrollTree.NODO_GRUPO_CONTRIBUYENTE) && (TipoNodo == JScrollTree.NODO_CONTRIBUYENTE_FORMULARIO)) {
						//Se llama al diálogo para que vea los datos del contribuyente.
						JDContrib dc = new JDContrib(propietario, true, 2);
						dc.show();
					} else if ((TipoNodoPadre == JScrollTree.NODO_GRUPO_FORMULARIO) && (TipoNodo == JScrollTree.NODO_CONTRIBUYENTE_FORMULARIO)) {
						//Se llama al diálogo para que vea los datos del Formulario.
						JDForm dc = new JDForm(propietario, true, 2);
						dc.show();
					} else if (TipoNodo == JScrollTree.NODO_DECLARACION) {
						
						//Verifica si la ventana esta abierta.
						if (propietario.getSCArbol().getInternalDocuments().size() == 0) {
							// Deletion closes the document at getIndiceInternalDocument, so at
							// least one must be open. The cursor is reset here because this return
							// skips the reset at the end of the try.
							propietario.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
							Utilerias.mensaje(
								propietario,
								"Favor de abrir primero la declaración.",
								CParam.getNomApp(),
								0);
							return;
						}
						
						String keyCtrl;
						int NumReg = 0;
						Vector vCtrlForm = new Vector(1, 1);
						FileMovs ArchCtrlForm =
							FileMovs.getInstancia(
								CParam.getNomArchCtrlForm(),
								CParam.getLongkeyCtrlForm(),
								CParam.getLongRegCtrlForm(),
								CParam.getEnsure());
						ArchCtrlForm.indexa(CParam.sMsgArch);
						
						String sActual =
								System.getProperty("user.dir")
								+ File.separator;
						
						//Identificación de llave 
						String RFC = FileMovs.ValidaKey(propietario.getSCArbol().getDescNodo(2).trim(),13,0,0);
						String Formulario = FileMovs.ValidaKey(propietario.getSCArbol().getDescNodo(3).trim(),15,0,0);
				
						// Ejercicio is characters 0–3 and Consecutivo characters 5–7 of the
						// trimmed level-4 description, and character 4 is skipped. For example,
						// "ABCD-123" gives "ABCD" and "123". A description shorter than 8
						// characters throws StringIndexOutOfBoundsException, which the outer catch
						// handles.
						String Ejercicio = propietario.getSCArbol().getDescNodo(4).trim().substring(0, 4);
						String Consecutivo = propietario.getSCArbol().getDescNodo(4).trim().substring(5, 8);
								
						keyCtrl = RFC+Formulario+Ejercicio+Consecutivo;

						// Mensaje de Precaución
						if (
							Utilerias.mensaje(
								propietario,
								"¿Está seguro de eliminar la declaración?",
								CParam.getNomApp(),
								20)
								== 0) {
							// Only a confirmation answer of 0 proceeds. A key lookup of 0 or less
							// skips deletion without any message.
							if ((NumReg =
								ArchCtrlForm.buscaLlave(
									keyCtrl,
									CParam.sMsgArch))
								> 0) {
								
								ArchCtrlForm.lee(NumReg,vCtrlForm,CParam.sMsgArch); 
								// Element 1 of the control record is the base name of the
								// declaración's data files.
								String ArchivoDEC = String.valueOf(vCtrlForm.elementAt(1));
										
								// The record is read before borraInf because ArchivoDEC comes from
								// it. The record is removed and the file closed before the window
								// is closed and the files are deleted.
								ArchCtrlForm.borraInf(
									keyCtrl,
									CParam.sMsgArch);
								ArchCtrlForm.cerrar();
								ArchCtrlForm = null;

								// A vetoed close is ignored and file deletion continues.
								try {

									((JInternalDocument) 
									  propietario.getSCArbol().
										getInternalDocuments().elementAt(
										  propietario.getMBMenu().getIndiceInternalDocument())).setClosed(true);

								} catch (PropertyVetoException pve) {}
								
								// Deletes the files derived from ArchivoDEC. A base name "X" gives
								// X.Dat, X.err, XREG.dat and XTOT.dat, plus the shared
								// ErroresPagina.err.
								FileMovs.EliminaArchivo(ArchivoDEC+".Dat", propietario, false);
								FileMovs.EliminaArchivo(ArchivoDEC+".err", propietario, false);
								FileMovs.EliminaArchivo(ArchivoDEC+"REG.dat", propietario, false);
								FileMovs.EliminaArchivo(ArchivoDEC+"TOT.dat", propietario, false);
								FileMovs.EliminaArchivo("ErroresPagina.err", propietario, false);
								
								// The tree node is removed last, after its record and files are
								// gone.
								propietario.getSCArbol().eliminarNodo(JScrollTree.NODO_DECLARACION);
							}
						}
					}
				} else if (opMenu.equals("jMnuPropiedades")) { // Propiedades.
					if ((TipoNodoPadre == JScrollTree.NODO_GRUPO_CONTRIBUYENTE) && (TipoNodo == JScrollTree.NODO_CONTRIBUYENTE_FORMULARIO)) {
						//Se llama al diálogo que da las propiedades de los Contribuyente.
						JDContrib dc = new JDContrib(propietario, true, 3);
						dc.show();
					} else if ((TipoNodoPadre == JScrollTree.NODO_GRUPO_FORMULARIO) && (TipoNodo == JScrollTree.NODO_CONTRIBUYENTE_FORMULARIO)) {
						//Se llama al diálogo para que vea los datos del Formulario.
						JDForm dc = new JDForm(propietario, true, 3);
						dc.show();
					}
				} else if (
					opMenu.equals("jMenuCerrarTodas")
						|| opMenu.equals("JMnItemCerrDeclar")) { // Cerrar todas
					// Both "Cerrar Todas" and "Cerrar Declaración" close every window through
					// CerrarVentanas.
					propietario.getMBMenu().CerrarVentanas();
				} else if (
					opMenu.equals("jMnuImprimir")
						|| opMenu.equals("JMnItemImprDeclar")
						|| opMenu.equals("Imprimir Anexo")) { // Imprimir

					

				} else if (opMenu.equals("JMnItemValiDeclar")) { // Validar.

					// Verifica si la ventana esta abierta.
					Vector vInternalDocuments = propietario.getSCArbol().getInternalDocuments();
					int Status = -1;
					// Validation needs an open document and returns without a message if there is
					// none.
					if (vInternalDocuments.size() == 0) {
						propietario.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
						return;
					} 
					
					// VALIDAR is a static flag shared by every JScrollDocument. It is set before
					// the checks and reset after the status update, or in the catch below if they
					// throw. The order matters: Guardar runs first so edits are saved before the
					// pages are revalidated and the status is updated.
					JScrollDocument.VALIDAR = true;
					
					// Valida si ya está encriptado

					if (((JInternalDocument) vInternalDocuments.elementAt(propietario.getMBMenu().getIndiceInternalDocument()))
						.getScrollDocument().getStatusEncripcion()) {
						// An encrypted declaración cannot be validated again.
						JScrollDocument.VALIDAR = false;
						propietario.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
						Utilerias.mensaje(propietario,
							"La declaración ya se encuentra encriptada, no se puede volver a validar",
							CParam.getNomApp(),
							0);
						return;
					}else{
						
						// Si modifica un dato y da un comando se guarda de hecho y ya existe el registro

						((JInternalDocument) vInternalDocuments.elementAt(propietario.getMBMenu().getIndiceInternalDocument()))
							.getScrollDocument().Guardar(); 
							
						//Vuelve a validar cada una de las páginas por si han habido cambios.
						((JInternalDocument)vInternalDocuments.elementAt(propietario.getMBMenu().getIndiceInternalDocument())).
							getScrollDocument().ValidaPaginaScrollDocumentGeneral();
							
						//Se debe actualizar el status de la declaración
						((JInternalDocument)vInternalDocuments.elementAt(propietario.getMBMenu().getIndiceInternalDocument()))
							.getScrollDocument().setActualizaStatusKey();
						
						JScrollDocument.VALIDAR = false;
						

					}
				}
				

				//vuelve el puntero como estaba
				propietario.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

			} catch (Exception ex) {
				// Any exception from a handler ends here with a generic message, VALIDAR is lowered
				// and the default cursor is restored.
				JScrollDocument.VALIDAR = false;
				Utilerias.mensaje(
					propietario,
					"El Sistema detectó un proceso\ninterno incorrecto,"
						+ " intente nuevamente",CParam.getNomApp(),32);
				//vuelve el puntero como estaba
				propietario.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}
		
	protected void finalize() throws Throwable {
		super.finalize();
	}

}
