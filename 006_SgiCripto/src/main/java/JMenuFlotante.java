/*
 * Builds a right-click popup whose items depend on the node selected in the owner's tree. A nested
 * JMenuArchivo, labelled "Nuevo", sits beside Eliminar and Propiedades items. activarMenu reads
 * the selected node type and its parent type, refreshes the nested menu, sets which items are
 * enabled, and removes or adds items for declaration and page nodes. jbInit calls activarMenu
 * once, so the popup matches the selection at construction time. Each item listener passes its
 * action command to mnuArchivo.EvtjMnuArchivo, so the popup and the main menu run the same
 * handlers.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

// Clase que implementan el comportamiento del Menu.

public class JMenuFlotante extends JPopupMenu {

	private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : JMenuFlotante.java";

	// Creación de los objetos necesarios.
	private JMenuArchivo mnuArchivo;
	private JMenuItem jMnuEliminar = new JMenuItem("Eliminar...");
	private JMenuItem jMnuPropiedades = new JMenuItem("Propiedades...");
	/**
	 * Starts empty. It gets its text, command and listener only when activarMenu runs on a
	 * declaration node, and GetjMnuImprimir returns this same instance.
	 */
	private JMenuItem JMnItemImprDeclar = new JMenuItem();
	private DEMC propietario;
	private byte componente;

	// Método constructor
	public JMenuFlotante(DEMC pPropietario, byte pComponente) {
		propietario = pPropietario;
		componente = pComponente;
		jbInit();
	}

	// Inicializa los componentes
	private void jbInit() {
		// Crea cada uno de los menu item
		mnuArchivo = new JMenuArchivo(propietario, componente, "Nuevo");

		// The nested menu gets the same owner and componente, so it shows the same options as the
		// main Archivo menu.
		this.add(mnuArchivo);
		this.add(jMnuEliminar);
		jMnuEliminar.setActionCommand("jMnuEliminar");
		// EvtjMnuFlotante keeps no state, so giving each item its own instance changes nothing
		// about how commands are handled.
		jMnuEliminar.addActionListener(new EvtjMnuFlotante());
		this.add(jMnuPropiedades);
		jMnuPropiedades.setActionCommand("jMnuPropiedades");
		jMnuPropiedades.addActionListener(new EvtjMnuFlotante());
		activarMenu();
	}

	public JMenuItem GetjMnuImprimir() {
		return JMnItemImprDeclar;
	}

	// Habilita o deshabilita las opciones del menu.
	public void activarMenu() {
		int TipoNodo = propietario.getSCArbol().getTipoNodoSeleccionado();
		int TipoNodoPadre = propietario.getSCArbol().getTipoNodoPadre();

		// Refreshes the nested menu first, so its own enabling and removals are applied before
		// this popup's rules.
		mnuArchivo.activarMenu();

		jMnuEliminar.setEnabled((TipoNodo == JScrollTree.NODO_CONTRIBUYENTE_FORMULARIO) || (TipoNodo == JScrollTree.NODO_DECLARACION));
		jMnuPropiedades.setEnabled(TipoNodo == JScrollTree.NODO_CONTRIBUYENTE_FORMULARIO);
		// Same rule as the nested "Nuevo" submenu: a form node whose parent is the form group
		// disables the whole nested menu.
		mnuArchivo.setEnabled(!((TipoNodo == JScrollTree.NODO_CONTRIBUYENTE_FORMULARIO) && (TipoNodoPadre == JScrollTree.NODO_GRUPO_FORMULARIO)));

		// Swing's remove does nothing when the component is not a child, so repeated calls are
		// harmless here.
		if (TipoNodo == JScrollTree.NODO_GRUPO_CONTRIBUYENTE_FORMULARIO) {
			this.remove(jMnuEliminar);
			this.remove(jMnuPropiedades);
		}

		if (TipoNodo == JScrollTree.NODO_DECLARACION) {

			JMenuItem JMnItemCerrDeclar = new JMenuItem();
			JMenuItem JMnItemElimDeclar = new JMenuItem();
			JMenuItem JMnItemValiDeclar = new JMenuItem();
			JMenu bMnDeclar = new JMenu();
			JMenu bMnDeclaraciones = new JMenu();

			JMnItemCerrDeclar.setText("Cerrar Declaración");
			JMnItemCerrDeclar.setActionCommand("JMnItemCerrDeclar");
			JMnItemCerrDeclar.addActionListener(new EvtjMnuFlotante());
			JMnItemCerrDeclar.setToolTipText("Cierra la declaración.");

			JMnItemElimDeclar.setText("Eliminar Declaración");
			JMnItemElimDeclar.setActionCommand("JMnItemElimDeclar");
			JMnItemElimDeclar.addActionListener(new EvtjMnuFlotante());
			JMnItemElimDeclar.setToolTipText("Elimina la declaración.");

			JMnItemValiDeclar.setText("Validar Declaración");
			JMnItemValiDeclar.setActionCommand("JMnItemValiDeclar");
			JMnItemValiDeclar.addActionListener(new EvtjMnuFlotante());
			JMnItemValiDeclar.setToolTipText("Valida la declaración.");

			JMnItemImprDeclar.setText("Imprimir Constancias");
			JMnItemImprDeclar.setActionCommand("JMnItemImprDeclar");
			JMnItemImprDeclar.addActionListener(new EvtjMnuFlotante());
			JMnItemImprDeclar.setToolTipText("Imprime la declaración.");

			// On a declaration node the general items are replaced by close, delete and validate.
			// EvtjMnuArchivo handles these commands, and for delete it needs an open document.
			this.remove(jMnuEliminar);
			this.remove(jMnuPropiedades);
			this.remove(mnuArchivo);
			this.add(JMnItemCerrDeclar);
			this.add(JMnItemElimDeclar);
			this.add(JMnItemValiDeclar);

		}

		if (TipoNodo == JScrollTree.NODO_PAGINA) {

			this.remove(jMnuEliminar);
			this.remove(jMnuPropiedades);
			this.remove(mnuArchivo);

			JMenuItem JMnItemImprAnexo = new JMenuItem();

			JMnItemImprAnexo.setText("Imprimir");
			JMnItemImprAnexo.setActionCommand("Imprimir Anexo");
			JMnItemImprAnexo.addActionListener(new EvtjMnuFlotante());
			JMnItemImprAnexo.setToolTipText("Imprime el anexo.");

		}

	}

	/**
	 * Forwards only the action command, so an item's command must match a string that
	 * EvtjMnuArchivo checks.
	 */
	class EvtjMnuFlotante implements ActionListener {
		// Atiende los eventos de las opciones del Menu Principal.
		public void actionPerformed(ActionEvent ae) {
			String opMenu = ae.getActionCommand();
			mnuArchivo.EvtjMnuArchivo(opMenu);
		}
	}

	protected void finalize() throws Throwable {
		super.finalize();
	}

}
