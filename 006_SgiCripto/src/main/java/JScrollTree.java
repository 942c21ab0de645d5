/*
 * Builds and drives a Swing tree of taxpayer declarations and forms, placed in a scroll pane. The
 * tree has a fixed root with two group nodes. Under the first go entries read from the contributor
 * file and the declaration control file. Under the second go entries read from the forms file. A
 * declaration's pages are added from the CCtrlFormularios data. Every navigation method shares the
 * nodoSeleccionado field as a cursor: the selection listener moves it, insertarNodos,
 * expandirNodos and related methods move it directly, and many helpers read its path. Selecting a
 * declaration opens it or brings it to the front through the owner's desktop and
 * CInternalDocuments. Selecting a page checks the open document's current page and then moves the
 * document to that section and page. A nested renderer gives each level an icon, and for a
 * declaration it reads the status from the control file on every paint.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.SystemColor;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Scroll pane wrapping the tree. Because the constants below equal node depths, levels and path
 * lengths are compared against them directly throughout the class.
 */
public class JScrollTree extends JScrollPane {
	private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : JScrollTree.java";
	
	/**
	 * Node kinds. The values 0 to 5 match getLevel() of the root, a group node, a contributor or
	 * form-name node, a form under a contributor, a declaration and a page. Path lengths are
	 * therefore one more than these values. The values 11 and 12 are only stored in tipoNodoPadre.
	 */
	public static final byte NODO_SAT                       = 0;
	public static final byte NODO_GRUPO_CONTRIBUYENTE_FORMULARIO = 1;
	public static final byte NODO_GRUPO_CONTRIBUYENTE        = 11;
    public static final byte NODO_GRUPO_FORMULARIO           = 12;
	public static final byte NODO_CONTRIBUYENTE_FORMULARIO  = 2;
	public static final byte NODO_FORMULARIO                = 3;
	public static final byte NODO_DECLARACION               = 4;
	public static final byte NODO_PAGINA                    = 5; 
	
	/**
	 * Texts of the two fixed group nodes. actualizaNodoPadre and the renderer compare node text
	 * against these strings, so changing them changes which group and icon a node gets.
	 */
	public static final String NODO_DESC_CONTRIB = "Contribuyentes";
	public static final String NODO_DESCFORMULARIO = "Formularios";    

    /**
     * Shared by all the icon initializers below. The first initializer resolves the class through
     * classForName and stores it, and the later ones reuse the stored value.
     */
    @SuppressWarnings("rawtypes")
	static Class cachedClass;
        
    /**
     * Each icon is loaded once at class initialization, as a resource relative to this class.
     */
    private static final ImageIcon STD_JTREE          = new ImageIcon(
                                                        (cachedClass == null ? (cachedClass = 
                                                                    classForName("JScrollTree")) : cachedClass).
                                                        getResource("gStdJTree.gif"));
    
    private static final ImageIcon STD_JTREECLOSE     = new ImageIcon(
                                                        (cachedClass == null ? (cachedClass = 
                                                                    classForName("JScrollTree")) : cachedClass).
                                                        getResource("gStdJTreeClose.gif"));

    private static final ImageIcon STD_SAT            = new ImageIcon(
                                                        (cachedClass == null ? (cachedClass = 
                                                                    classForName("JScrollTree")) : cachedClass).
                                                        getResource("gSat.gif"));
    
    private static final ImageIcon STD_CONTRIBUYENTES = new ImageIcon(
                                                        (cachedClass == null ? (cachedClass = 
                                                                    classForName("JScrollTree")) : cachedClass).
                                                        getResource("gContribuyentes.gif"));
    
    private static final ImageIcon STD_FORMULARIOS    = new ImageIcon(
                                                        (cachedClass == null ? (cachedClass = 
                                                                    classForName("JScrollTree")) : cachedClass).
                                                        getResource("gFormularios.gif"));
    
    private static final ImageIcon STD_FORMULARIO     = new ImageIcon(
                                                        (cachedClass == null ? (cachedClass = 
                                                                    classForName("JScrollTree")) : cachedClass).
                                                        getResource("gFormulario.gif"));
    
    private static final ImageIcon STATUS_PROCESO     = new ImageIcon(
                                                        (cachedClass == null ? (cachedClass = 
                                                                    classForName("JScrollTree")) : cachedClass).
                                                        getResource("gEnProceso.gif"));
    
    private static final ImageIcon STATUS_VALIDACION_OK = new ImageIcon(
                                                        (cachedClass == null ? (cachedClass = 
                                                                    classForName("JScrollTree")) : cachedClass).
                                                        getResource("gValidar.gif"));
    
    private static final ImageIcon STATUS_VALIDACION_ER = new ImageIcon(
                                                        (cachedClass == null ? (cachedClass = 
                                                                    classForName("JScrollTree")) : cachedClass).
                                                        getResource("gValidada.gif"));
    
    private static final ImageIcon STATUS_ENCRIPCION  = new ImageIcon(
                                                        (cachedClass == null ? (cachedClass = 
                                                                    classForName("JScrollTree")) : cachedClass).
                                                        getResource("gEncriptada.gif"));
    
    private static final ImageIcon STATUS_ENVIADA     = new ImageIcon(
                                                        (cachedClass == null ? (cachedClass = 
                                                                    classForName("JScrollTree")) : cachedClass).
                                                        getResource("gEnviada.gif"));
                
    /**
     * Static, so it affects every instance. When false, selecting a declaration or page still
     * updates state and menus but opens no document and moves to no page.
     */
    public static boolean FlagAbreScrollDocument = true ;
    /**
     * Rebuilt on every qualifying right-click. GetJMenuFlotante returns the menu built last, or
     * null before any popup has been shown.
     */
    JMenuFlotante mFloMenu;
    JTree treArbol;
    private DefaultTreeModel modelo;
    
    /**
     * Owner window that supplies the menus, toolbar, desktop and cursor. It is left null by the
     * no-argument constructor.
     */
    DEMC propietario;
    private CCtrlFormularios ctrlformularios = new CCtrlFormularios();
    /**
     * Open declaration windows, sized from CParam.getTotWinApp(). AbreInternalDocument refuses to
     * add more once size() reaches that total.
     */
    CInternalDocuments vInternalDocuments = new CInternalDocuments(CParam.getTotWinApp(), CParam.getTotWinApp()+1);
    
    /**
     * Navigation cursor shared by every method here. Many of them read getPath() from it and
     * assume a depth, such as at least 5 elements for a declaration key.
     */
    DefaultMutableTreeNode nodoSeleccionado;
    /**
     * Depth of the last node accepted by the selection listener; it is not updated when the
     * listener returns early.
     */
    byte tipoNodoSeleccionado;
    private byte tipoNodoPadre;
    /**
     * True only while cargarArbol loads declarations. In that state insertarNodos walks
     * nodoSeleccionado down directly instead of through the tree selection.
     */
    private boolean CargaInicial;
    /**
     * While true, the selection listener ignores every event, so nodoSeleccionado does not follow
     * the selection.
     */
    boolean Importacion;
    
    /**
     * Set by seleccionarPagina around its own setSelectionPath. The listener then stops after
     * updating the node state and does not touch menus or documents.
     */
    boolean FlagPagina = false;
    /**
     * Written by the renderer when it draws a declaration row: the index of that declaration's
     * open document, or negative. Page rows use it to choose the document whose page colors they
     * show.
     */
    private int indiceSeleccionado;
    /**
     * Written by the renderer with the row number of the cell it is drawing.
     */
    private int indiceExpTree;
    
	/**
	 * Leaves propietario null.
	 */
	public JScrollTree() {
		
        CargaInicial = false;
        Importacion = false;
        indiceSeleccionado = -1 ;
        indiceExpTree      = -1 ;
        jbInit();
    }
    
    public JScrollTree(DEMC pPropietario) {
		
        CargaInicial = false;
        Importacion = false;
        propietario   = pPropietario;
        indiceSeleccionado = -1 ;
        indiceExpTree      = -1 ;
        jbInit();
    }
    
    /**
     * Builds the fixed skeleton, loads the file data and only then attaches the listeners. Because
     * of this order, the setSelectionPath calls made during cargarArbol fire no selection
     * handling, and nodoSeleccionado moves only where that code assigns it.
     */
    private void jbInit() {
		
        //*******************************************************
        // JTree
        //*******************************************************
        DefaultMutableTreeNode nodoSAT            = new DefaultMutableTreeNode(
                                                        "SAT",true);            // 0

        DefaultMutableTreeNode nodoContribuyente  = new DefaultMutableTreeNode(NODO_DESC_CONTRIB,true); // 1
        DefaultMutableTreeNode nodoFormulario     = new DefaultMutableTreeNode(NODO_DESCFORMULARIO,true);// 1

        // The group order is relied on elsewhere. cargarArbol and visualizaSeccionPagina reach the
        // contributor group with getChildAt(0) and the forms group with getChildAt(1).
        modelo             = new DefaultTreeModel(nodoSAT);
        
        modelo.insertNodeInto(nodoContribuyente, nodoSAT, 0);
        modelo.insertNodeInto(nodoFormulario   , nodoSAT, 1);
        
        treArbol = new JTree(modelo);
        // Single selection means getNewLeadSelectionPath in the listener is the one selected path.
        treArbol.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        treArbol.setSelectionRow(0);
        treArbol.setShowsRootHandles(true);
        treArbol.setBackground(Color.white);    
        ToolTipManager.sharedInstance().registerComponent(treArbol);
        
        cargarArbol();
        
			// Any move of an ancestor component repaints this pane, so the renderer re-reads
			// statuses and page colors.
			treArbol.addAncestorListener(new javax.swing.event.AncestorListener() {

                @Override
                public void ancestorMoved(javax.swing.event.AncestorEvent ae) {
                    setRepaintTree();
                }
                
                @Override
                public void ancestorRemoved(javax.swing.event.AncestorEvent ae) {
                }
                
                @Override
                public void ancestorAdded(javax.swing.event.AncestorEvent ae) {
                }
            });
             
            treArbol.addTreeExpansionListener(new TreeExpansionListener() {
                
                @Override
                public void treeCollapsed(TreeExpansionEvent tel) {
                }
                
                @Override
                public void treeExpanded(TreeExpansionEvent tel) {
                }
            });
             
             // Central reaction to selection. It updates the cursor and group kind, refreshes the
             // menus, then opens a declaration (level 4) or moves within an open one (level 5 and
             // deeper).
             treArbol.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {
                
                @Override
                public void valueChanged(javax.swing.event.TreeSelectionEvent tse) {
                    if ( Importacion ) return;
                    
                    // The path is null when the selection is cleared, for example after the
                    // selected node is removed from the model.
                    TreePath tp = (TreePath) tse.getNewLeadSelectionPath();
                    
                    if (tp == null) { return; }
                    
                    // The cursor moves before the checks below. The early return that follows
                    // still leaves nodoSeleccionado on the newly selected node.
                    nodoSeleccionado = (DefaultMutableTreeNode) tp.getLastPathComponent();
                    
                    // A declaration that is not yet open was chosen while other documents are
                    // open. The menu's CerrarVentanas is called and the desktop UI refreshed, and
                    // the method returns without updating tipoNodoSeleccionado or opening the
                    // declaration.
                    if (nodoSeleccionado.getLevel() == propietario.getSCArbol().NODO_DECLARACION &&
                         vInternalDocuments.size() > 0 && validaKeyArbol() == false ) {
                        
                             propietario.getMBMenu().CerrarVentanas(); //cerrando ventanas
                        
                             //Refresca la interfaz del escritorio.
                              SwingUtilities.updateComponentTreeUI(propietario.getJDesktop());
                              return ;
                    }
                    
                    // The depth equals the NODO_ constants, so the level doubles as the node kind.
                    tipoNodoSeleccionado = (byte) nodoSeleccionado.getLevel();
                    
                    actualizaNodoPadre(nodoSeleccionado);
                    
                    // Set only by seleccionarPagina, which drives the selection itself and must
                    // not trigger a document move.
                    if ( FlagPagina == true ) return;
                    
                    propietario.getMBMenu().activarMenu();
                    
                    // The constant is reached through getSCArbol(), but the comparison is against
                    // the fixed value 4, the declaration depth.
                    if (nodoSeleccionado.getLevel()  == propietario.getSCArbol().NODO_DECLARACION ) {
                    																	/*4*/
                    	propietario.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    	
                    	if ( vInternalDocuments.size() == CParam.getTotWinApp() ) {
                    	}
                    	if ( FlagAbreScrollDocument == true )
                    		AbreInternalDocument();
                    	
                    	propietario.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    } else if ( nodoSeleccionado.getLevel()   >= propietario.getSCArbol().NODO_PAGINA) {
                                                                    /*5*/
                    	propietario.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    	
                    	if ( FlagAbreScrollDocument == true )
                    		seleccionarSeccionPagina();
                    	
                        propietario.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                        
                    }
                }
            });
             
           // Every key press on the tree rewrites the toolbar path label from the current cursor.
           treArbol.addKeyListener( new KeyAdapter() {
            public void keyPressed(KeyEvent ke) {
                ConstruyeRuta();
            }
           });

            treArbol.addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent me) {
                    // Returns -1 when the press is not on any row.
                    int renglonSeleccionado = treArbol.getRowForLocation(me.getX(), me.getY());
                    
                    // The path label is rebuilt on any single click, even outside rows or with the
                    // right button, before the filters below.
                    if (me.getClickCount() == 1) { ConstruyeRuta();}
                    
                    if ( renglonSeleccionado == -1 ) { return; }
                    
                    if (!SwingUtilities.isRightMouseButton(me)) { return; }
                    
                    if ( me.getClickCount() != 1 )              { return; }

                    // The clicked row is selected before the menu opens, so the popup acts on the
                    // node under the mouse through the listener.
                    TreePath tp = treArbol.getPathForLocation(me.getX(), me.getY());
                    if (tp != treArbol.getSelectionPath())
                    { treArbol.setSelectionPath(tp); }
                    
                    // Not shown for the root (it has no parent path) or for a path of 4 elements,
                    // which is a form under a contributor at depth 3. For example, a right-click
                    // on a contributor (path count 3) or a declaration (path count 5) opens the
                    // menu.
                    if (tp.getParentPath() != null && tp.getPathCount() != 4) {
                        mFloMenu = new JMenuFlotante(propietario,(byte)1);
                        mFloMenu.show(me.getComponent(),me.getX(),me.getY());
                    }
                }
            });

        treArbol.setRowHeight(19);
        
        // The renderer keeps a reference to this pane so it can read the owner, the open documents
        // and the model while painting.
        treArbol.setCellRenderer(new RendererArbol(this));
        
        setViewportView(treArbol);
     }

   /**
    * Construye la ruta del arbol para el Nodo Seleccionado.
    */
	final void ConstruyeRuta() {
		
	    // Walks from the root to the cursor node. Each name is trimmed and followed by "-", and
	    // the last one is followed by ".". For example, a root, group and contributor R give
	    // "SAT-Contribuyentes-R.", which is then prefixed with the label text, including the
	    // character built from code 193.
	    TreeNode[] tn = nodoSeleccionado.getPath();
	    String Path = "";
	    int i ;
	    for (i=0; i<tn.length-1; i++) {
	        Path += tn[ i ].toString().trim()+"-";
	    }       
	    
	    Path += tn[ i ].toString().trim()+".";
	    Path = " Ruta en el "+(char)193+"rbol: "+Path;
	    propietario.getTBMenu().setlblRutaArbol(Path);            
	}
    
    /**
     * Obtiene el Objeto JTree
	 * @return
	 */
	public JTree getTreArbol() {
	    return treArbol;
	}

	/**
	 * Devuelve el indice del nodo Seleccionado, este valor corresponde al indice de colocacion del nodo 
	 * bajo una declaracion en su relacion padre-hijo. Este valor es regresa una devolucion de -1 cuando el 
	 * Level del arbol es diferente a un nodo NODO_PAGINA (5)
	 * @return
	 */
	public int getIndiceNodoSeleccionado() {
	    
	    // A page path has 6 elements (tn.length - 1 == 5). Any other depth returns -1 without
	    // searching.
	    TreeNode[] tn = nodoSeleccionado.getPath();
	    if ( (tn.length - 1) == NODO_PAGINA ) { 
	        // The page's position among its siblings is found by name. With duplicate names, the
	        // first match wins.
	        return getIndiceTree(tn[ tn.length-1 ].toString().trim());
	    }             
	    return -1;
	}

	/**
	 * Devuelve el Tipo de Nodo Seleccionado.
	 * @return
	 */	
	public byte getTipoNodoSeleccionado() {
	    return tipoNodoSeleccionado;
	}
	
	/**
	 * Devuelve el Tipo de Nodo Padre.
	 * @return
	 */	
	public byte getTipoNodoPadre() {
	    return tipoNodoPadre;
	}

	/**
	 * Por cada movimiento que se haga sobre los nodos del arbol, se realizara un ajuste sobre
	 * el Nodo Padre, esto es, se establecera si se esta en el Grupo de Contribuyentes (11) o 
	 * en el Grupo de Formularios (12) 
	 * @param nodo
	 */
	final void actualizaNodoPadre(DefaultMutableTreeNode nodo) {
	
	    // tn[1] is the group node on the path. The root alone (length 1) keeps the previous value.
	    // Any group text other than the contributor label counts as the forms group.
	    TreeNode[] tn = nodo.getPath();
	    if (tn.length > 1)
	    { tipoNodoPadre = (tn[ 1 ].toString().equals(NODO_DESC_CONTRIB)) ? NODO_GRUPO_CONTRIBUYENTE : NODO_GRUPO_FORMULARIO ; }    
	}
	
    /**
	 * Lee en el Arbol la descripción del Nodo.
	 * @param pNivel nivel del nodo dentro de la ruta del nodo seleccionado.
	 * @return la descripción del nodo o vacío si no existe.
	 */
	public String getDescNodo(int pNivel) {
	    // pNivel is a depth on the cursor's path. For example, 2 gives the contributor and 4 gives
	    // the declaration. An index past the path, or a null cursor, is caught and yields "".
	    try {
	        TreeNode[] tn = nodoSeleccionado.getPath();
	        return tn[ pNivel ].toString().trim();
	    } catch (Exception ex) {
	        return "";
	    }
	}

    /**
	 * Se cargan para control de formularios las secciones y/o páginas; si no se pueden
	 * cargar se termina la aplicación.
	 */
	public void preparaSeccionesPaginas() {
	    // The form data is reloaded from scratch. If loading fails the whole JVM stops with status
	    // 0.
	    ctrlformularios.clear();
	    if ( ctrlformularios.addFormularios(propietario) == false )
	        System.exit(0);
	}
	
    /**
	 * Es usado por insertarNodos(String[] pDatos) para insertar todas las Seccion/Paginas
	 * del formulario indicado bajo el nodo dado.
	 * @param pFormulario
	 * @param nodo
	 */
	private void insertarPaginas(String pFormulario, DefaultMutableTreeNode nodo) {
	    //Determina la pocisión del formulario en el Vector ctrlformularios
	    if ( ctrlformularios.getIdxFormulario(pFormulario.trim()) == -1)
	        return;

	    // Index of the form in ctrlformularios, found by its trimmed name. The check above has
	    // already ruled out -1.
	    int idxFormul = ctrlformularios.getIdxFormulario(pFormulario.trim());

	    Vector vDescPaginas = ((CCtrlFormulario)ctrlformularios.elementAt(idxFormul)).getSeccPagActivas();	    

	    // Walks the active pages from last to first and inserts each at index 0, so they end up in
	    // vector order. For example, pages A, B and C are inserted as C, then B before it, then A,
	    // giving A, B, C.
	    for (int pidx = vDescPaginas.size(); pidx > 0 ; pidx-- ) {
	        modelo.insertNodeInto(new
	                DefaultMutableTreeNode(((CCtrlSeccPag) vDescPaginas.elementAt(pidx-1)).getDescPagina(),true), 
	                nodo, 0                            
	                ); 
	    }
	}
	
	/**
	 * Inserta (o localiza, si ya existen) los nodos indicados en orden descendente a partir
	 * del nodo seleccionado.
	 * @param pDatos
	 * @param pInsertaPaginas
	 */
	public void insertarNodos(String[] pDatos, boolean pInsertaPaginas) {
	
	    // Each name in pDatos is looked up among the cursor's children. If it is missing, it is
	    // inserted at its sorted position. The cursor then steps into that child, so the names
	    // form a chain from the starting node downwards.
	    DefaultMutableTreeNode nodoPadre = null,nodoHijo = null ;
	    
	    for ( int i = 0; i < pDatos.length; i ++ ) {
	        
	        nodoPadre = nodoSeleccionado ;
	        
		    int[] indices = getIndiceNodo(pDatos[ i ].trim());
	        
	        if ( indices[0] == -1 ) {
	            nodoHijo = new DefaultMutableTreeNode(pDatos[ i ].trim(),true);
	            // indices[1] is the sorted slot that getIndiceNodo computed from the existing
	            // children plus the new name.
	            modelo.insertNodeInto(nodoHijo, nodoPadre, indices[1]);
	            
	            if ( CargaInicial == true ) { 
	                // During the initial load the new child sits at indices[1], so the cursor
	                // steps into it directly.
	                nodoSeleccionado = (DefaultMutableTreeNode) nodoSeleccionado.getChildAt(indices[1]); 
	            } else {
	                // Outside the initial load, the cursor reaches the new child only through the
	                // selection listener. This works only once jbInit has attached it and while
	                // Importacion is false. In cargarArbol the listener is absent, so the cursor
	                // stays on the parent and every name is added beside the others.
	                TreePath tp = new TreePath(nodoHijo.getPath());
	                treArbol.setSelectionPath(tp);	                
	            }
	        } else {

	            if ( CargaInicial == true ) { 
	                nodoSeleccionado = (DefaultMutableTreeNode) nodoSeleccionado.getChildAt(indices[0]); 
	            } else {
		            // Selecting the parent keeps the tree selection in step before the cursor
		            // descends into the existing child by hand.
		            TreePath tp = new TreePath(nodoPadre.getPath());
		            treArbol.setSelectionPath(tp);
		            TreeNode[] tn = nodoSeleccionado.getPath();
		            nodoSeleccionado = (DefaultMutableTreeNode) nodoSeleccionado.getChildAt(indices[0]);
	            }
	        }
	    }
	    
	    //Se crean las secciones y páginas del formulario.
	    if ( CargaInicial == true && pInsertaPaginas==true ) { 
	        // During the initial load the chain is contributor, form, declaration, so the form
	        // name is at index 1. In the other case the caller's first element is taken as the
	        // form name. In both cases the pages go under the node the cursor reached last.
	        insertarPaginas(pDatos[ 1 ],nodoSeleccionado);
	    } else if ( pInsertaPaginas==true )	{
	        insertarPaginas(pDatos[ 0 ],nodoSeleccionado);
	    }
	}
	
    /**
	 * En automatico se selecciona el Nodo de la Declaración para provocar la apertura
	 * de la declaración en relación con su lugar en el arbol.
	 * @param pDatos
	 */
	public void expandirNodos(String[] pDatos) {
	    
	    // The cursor must already be at depth 2 or deeper. Its level-2 ancestor (contributor or
	    // form name) becomes the starting point for matching pDatos downwards.
	    TreeNode[] tn = nodoSeleccionado.getPath();  
	    
	    //Posición del nodo del RFC (Contribuyentes)
	    nodoSeleccionado = (DefaultMutableTreeNode) tn[2];
	    
	    for (int idx=0; idx < pDatos.length; idx++) {
	        DefaultMutableTreeNode nodoPadre = nodoSeleccionado ;
		    int[] indices = getIndiceNodo(pDatos[ idx ].trim());
		    
	        // Names that are not found are skipped without moving the cursor, and later names are
	        // matched against the same node.
	        if ( indices[0] != -1) {
	            TreePath tp = new TreePath(nodoPadre.getPath());
	            treArbol.setSelectionPath(tp);
	            treArbol.setExpandsSelectedPaths(true);
	            nodoSeleccionado = (DefaultMutableTreeNode) nodoSeleccionado.getChildAt(indices[0]);
	         }
	    }

	    if ( nodoSeleccionado.getChildCount() == 0) return;
	    
	    //Si el objeto tiene mas de 1 children se selecciona el segundo, si no el primero
	    if ( nodoSeleccionado.getChildCount() > 1)
	        nodoSeleccionado = (DefaultMutableTreeNode) nodoSeleccionado.getChildAt(1);
	    else
	        nodoSeleccionado = (DefaultMutableTreeNode) nodoSeleccionado.getChildAt(0);	        
        
        // The final selection triggers the listener, which opens the declaration or moves to the
        // page, depending on the depth of the chosen child.
        TreePath tp1 = new TreePath(nodoSeleccionado.getPath());
        treArbol.setSelectionPath(tp1);
        treArbol.setExpandsSelectedPaths(true);
	}

    /**
	 * Reubica y selecciona en el arbol el Nodo de la Declaración abierta a partir de
	 * la llave indicada.
	 * @param pDatos
	 */
	public void ReubicaNodo(String[] pDatos) {
        // Requires at least one open document. The path comes from the first one in
        // vInternalDocuments, and its level-2 node starts the walk.
        TreeNode[] tn = ((JInternalDocument)(propietario.getSCArbol().getInternalDocuments().elementAt(0))).
                getScrollDocument().getTreDecla();  
        
	    //Posición del nodo del RFC (Contribuyentes)
	    nodoSeleccionado = (DefaultMutableTreeNode) tn[2];
	    
	    for (int idx=0; idx < pDatos.length; idx++) {
	        DefaultMutableTreeNode nodoPadre = nodoSeleccionado ;
		    int[] indices = getIndiceNodo(pDatos[ idx ].trim());
		    
	        if ( indices[0] != -1) {
	            TreePath tp = new TreePath(nodoPadre.getPath());
	            treArbol.setSelectionPath(tp);
	            treArbol.setExpandsSelectedPaths(true);
	            nodoSeleccionado = (DefaultMutableTreeNode) nodoSeleccionado.getChildAt(indices[0]);
	         }
	    }

        // Unlike expandirNodos, this always takes the first child, and it needs the final node to
        // have at least one child.
        nodoSeleccionado = (DefaultMutableTreeNode) nodoSeleccionado.getChildAt(0);
        
        TreePath tp1 = new TreePath(nodoSeleccionado.getPath());
        treArbol.setSelectionPath(tp1);
        treArbol.setExpandsSelectedPaths(true);
	}
	
	/**
	 * Selecciona la pagina interna indicada de la declaracion actual.
	 * @param pNumeroPagina
	 */
	public void seleccionarPagina(int pNumeroPagina) {
	    
	    TreeNode[] tn = null;
	    
        tn = nodoSeleccionado.getPath();
        
        // The cursor path must reach past the declaration, to 5 or more elements, and the page
        // number is 1-based. For example, pNumeroPagina 3 selects child index 2 of tn[4], and 0 or
        // less is ignored.
        if ( tn.length <= NODO_DECLARACION ) return ;
        
        if ( (pNumeroPagina - 1) < 0 ) return ;
        
        // While set, the selection listener updates the node state but does not open or move the
        // document, so a page change started by the document does not feed back into it.
        FlagPagina = true;
        
        DefaultMutableTreeNode nodoActual = (DefaultMutableTreeNode) tn[ NODO_DECLARACION ];
        DefaultMutableTreeNode nodoPagina = (DefaultMutableTreeNode) nodoActual.getChildAt(pNumeroPagina-1);
        
        treArbol.setExpandsSelectedPaths(true);
        treArbol.setSelectionPath(new TreePath(nodoPagina.getPath()));
        FlagPagina = false;
        
	}

	/**
	 * Busca un hijo del nodo seleccionado por nombre.
	 * @param pNombreNodo
	 * @return [0] posición del hijo encontrado o -1; [1] posición ordenada donde se insertaría.
	 */
	private int[] getIndiceNodo(String pNombreNodo) {
	    
	    // The last path element is the cursor node itself, so its children are searched.
	    TreeNode[] tn = nodoSeleccionado.getPath();
	    DefaultMutableTreeNode nodoContribuyenteFormulario = (DefaultMutableTreeNode) tn[ tn.length-1 ];	    
	    Enumeration nodoChildrens = nodoContribuyenteFormulario.children();
	    int TotChildrens          = nodoContribuyenteFormulario.getChildCount();

        // Result is {index of the existing child or -1, insertion slot}. With no children it stays
        // {-1, 0}. When a match is found, slot 0 is returned unchanged.
        int[] indices = {-1, 0};
        
	    if ( TotChildrens > 0 ) {
	        
	        // One spare slot holds the candidate name, so the sort ranks it among the existing
	        // children without touching the model.
	        String[] aSort = new String[TotChildrens + 1];
	        
	        for ( int idx=0; idx < TotChildrens; idx++ ) {
	            aSort[ idx ] = nodoChildrens.nextElement().toString().trim();
	        }
	        
	        for ( int fidx = 0; fidx < TotChildrens; fidx++ ) {
	            if ( aSort[fidx].equals(pNombreNodo.trim()) ) { 
	                indices[0] = fidx;
	                return indices; //Posición del nodo encontrado
	            }
	        }

	        //Inserta el nombre del nuevo objeto
	        aSort[TotChildrens] = pNombreNodo.toString().trim();
	        
	        FileMovs.Sort(aSort,0);
	        
	        // The slot is where the candidate lands after FileMovs.Sort. For example, with
	        // children B and D and an ascending sort, a new C lands at 1, between them.
	        for ( int fidx = 0; fidx < TotChildrens+1; fidx++ ) {
	            if ( aSort[fidx].equals(pNombreNodo.trim()) ) { 
                    indices[1] = fidx;
	                return indices; //Posición del nodo
	            }
	        }
	    }
        
	    return indices;
	}

	/**
	 * Busca por nombre entre los hermanos del nodo seleccionado.
	 * @param pNombreNodo
	 * @return la posición del nodo o -1 si no se encuentra.
	 */
	public int getIndiceTree(String pNombreNodo) {
	    
        int indice = -1;
	    TreeNode[] tn = nodoSeleccionado.getPath();
	    // Searches the cursor's siblings, the children of tn[length-2]. The cursor must therefore
	    // not be the root, whose path has one element.
	    DefaultMutableTreeNode nodoContribuyenteFormulario = (DefaultMutableTreeNode) tn[ tn.length-2 ]; 
	    Enumeration nodoChildrens = nodoContribuyenteFormulario.children();
	    int TotChildrens          = nodoContribuyenteFormulario.getChildCount();

	    if ( TotChildrens > 0 ) {
	        
	        for ( int fidx = 0; fidx < TotChildrens; fidx++ ) {

	        	String NombreChildren = nodoChildrens.nextElement().toString().trim();
	        	
	        	if ( NombreChildren.equals( pNombreNodo.trim() ) ) {
	            	indice  = fidx;
	                return indice; //Posición del nodo encontrado
	            }
	        }
	    }
        
	    return indice;
	}
    
	/**
	 * Removes the cursor node, walking up one level (or two for a declaration) to decide what
	 * goes. At each level, if the parent has more than one child, only the child just climbed from
	 * is removed. For a declaration D under form F under contributor R: if F has other
	 * declarations only D goes. Otherwise, F (with D) is removed from R, and R itself stays.
	 */
	public void eliminarNodo(byte pTipoNodo) {
	    
	    DefaultMutableTreeNode nodoEnMovimiento = nodoSeleccionado;
	    DefaultMutableTreeNode nodoEliminar     = null;
	    int indiceAborrar = 0;
	    int Niveles = 0;
	    
	    // Compares against the fixed value 4, the declaration depth.
	    if ( pTipoNodo == propietario.getSCArbol().NODO_DECLARACION ) Niveles =  2;
	    else Niveles =  1;
	    
	    for ( int i = 0; i < Niveles; i++ ) {
		    
	        // The index is taken before moving up, so it names the branch being climbed from
	        // within its parent.
	        indiceAborrar = nodoEnMovimiento.getParent().getIndex(nodoEnMovimiento);
	        
	        nodoEnMovimiento = (DefaultMutableTreeNode) nodoEnMovimiento.getParent();
	        
	        TreeNode[] tn = nodoEnMovimiento.getPath();
	        
	        nodoEliminar = (DefaultMutableTreeNode) tn[ tn.length-1 ];
	        
	        //Si el nodo tiene mas de un hijo no se eliminara el nodo.
	        if ( nodoEliminar.getChildCount() > 1 ) {
		        // The selection moves off the branch before removal, and the listener reacts to
		        // the new path.
		        treArbol.expandPath(treArbol.getSelectionPath());
		        treArbol.setSelectionPath(new TreePath(nodoEliminar.getParent()));
		        modelo.removeNodeFromParent((DefaultMutableTreeNode)nodoEliminar.getChildAt(indiceAborrar));
		        
		        return;		        
	        }
	    }
	     
         treArbol.expandPath(treArbol.getSelectionPath());
         
         treArbol.setSelectionPath(new TreePath(nodoEliminar.getPath()));

         // Reached when no level had siblings. The last climbed branch is removed from the topmost
         // parent reached; for a non-declaration this is the same removal as inside the loop.
         modelo.removeNodeFromParent((DefaultMutableTreeNode)nodoEliminar.getChildAt(indiceAborrar));
	}

    /**
	 * El cambio que se realice en la configuración del formulario debe generar el cambio
     * de las secciones y paginas del formulario correspondiente, esta rutina provoca esto.
     * Por lo cual se borran las secciones en relación con los formularios y se les ordena
     * con las secciones nuevas. El indice del formulario proviene de ctrlformularios.
	 * @param pDatos
	 * @param pIndiceFormul
	 */
	public void visualizaSeccionPagina(String[] pDatos, int pIndiceFormul) {
	    
	    // This local hides the field of the same name. getIndiceNodo still reads the field, which
	    // here follows the local only through the selection listener that each setSelectionPath
	    // below fires.
	    DefaultMutableTreeNode nodoSeleccionado = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) modelo.getRoot()).getChildAt(0);
	    treArbol.setSelectionPath(new TreePath(nodoSeleccionado.getPath()));
	    
	    // Runs one more time than pDatos has names. Starting at the contributor group, the first
	    // pDatos.length passes descend one name each. The pass that finds the current node named
	    // like the last element rebuilds its pages.
	    for ( int idx = 0; idx < pDatos.length+1 ; idx ++ ) {
	        
		    TreeNode[] tn = nodoSeleccionado.getPath();
		    
		    String NombreNodo = tn[ tn.length-1 ].toString().trim();
		    
		    // This is a plain equals against the untrimmed last element, while node names are
		    // trimmed.
		    if ( NombreNodo.equals(pDatos[ pDatos.length-1 ]) == false ) {
			    //Se almacena en el arbol el indice del nodo
			    int[] indices = getIndiceNodo(pDatos[ idx ].trim());
		        
		        if ( indices[0] != -1 ) {
		            nodoSeleccionado = (DefaultMutableTreeNode) nodoSeleccionado.getChildAt(indices[0]);
		            treArbol.setSelectionPath(new TreePath(nodoSeleccionado.getPath()));
		            treArbol.setExpandsSelectedPaths(true);
		         }
		    } else {
		        
		        //Se eliminan las paginas existentes del nodo
		        if ( nodoSeleccionado.getChildCount() > 0 ) {
		            int TotalChildren = nodoSeleccionado.getChildCount();
		            
		            // Always removing child 0 works because the remaining children shift down
		            // after each removal. The loop runs the count read beforehand.
		            for ( int bidx = 0; bidx < TotalChildren; bidx++ ) {
		                
		                modelo.removeNodeFromParent(((DefaultMutableTreeNode)nodoSeleccionado.getChildAt(0)));
		            }
		        }
		        /*
		         * Se obtienen las paginas activas del formulario para darlas de alta en el nodo.
		         */
			    Vector vDescPaginas = ((CCtrlFormulario)ctrlformularios.elementAt(pIndiceFormul)).getSeccPagActivas();
		
			    // Reverse insertion at index 0 leaves the pages in vector order, as in
			    // insertarPaginas.
			    for (int pidx = vDescPaginas.size(); pidx > 0 ; pidx-- ) { 
		
				    modelo.insertNodeInto(new
			                 DefaultMutableTreeNode(((CCtrlSeccPag) vDescPaginas.elementAt(pidx-1)).getDescPagina(),true), 
				            nodoSeleccionado, 0
				            );                                        	
			    }
			}
	    }
	}
	
	/**
	 * Carga el Arbol.
	 */
	public void cargarArbol() {

        // Selected paths are not expanded during loading, so the tree opens collapsed.
        treArbol.setExpandsSelectedPaths(false);
        
        /*
         * Nodo de Contribuyentes
         */

        nodoSeleccionado = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) modelo.getRoot()).getChildAt(0);            
        // Contributors go directly under the contributor group. No listener is attached yet, so
        // the cursor stays on the group and all names become siblings.
        insertarNodos(getContribuyentes(),false);

        preparaSeccionesPaginas();

        // From here insertarNodos steps the cursor down by hand, building contributor, form and
        // declaration chains.
        CargaInicial = true;
        
        Vector vDeclaraciones = getDeclaraciones();
        String[] Datos = new String[3];
        for (int idx=0; idx <vDeclaraciones.size(); idx++) {

            // Each declaration starts again from the contributor group, so its chain is matched
            // from the top.
            nodoSeleccionado = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) modelo.getRoot()).getChildAt(0);
            
            // Fixed columns of a control record: 0 to 13, 13 to 28, 28 to 32 and 32 to 35. The
            // records must therefore be at least 35 characters long. The last two fields are
            // joined with "-" into one node name, which setActualizaStatus and getObtieneStatus
            // later split at offsets 0 to 4 and 5 to 8.
            Datos[ 0 ] = ((String) vDeclaraciones.elementAt(idx)).substring(0,13).trim();     //RFC
            Datos[ 1 ] = ((String) vDeclaraciones.elementAt(idx)).substring(13,28).trim();    //Formulario
            Datos[ 2 ] = ((String) vDeclaraciones.elementAt(idx)).substring(28,32).trim()+
                         "-"+
                         ((String) vDeclaraciones.elementAt(idx)).substring(32,35).trim();     //Ejercicio-Consecutivo
            
            insertarNodos(Datos,false);
        }        

        //Nodo de Formularios
		nodoSeleccionado = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) modelo.getRoot()).getChildAt(1);
        
        // Forms are inserted as plain siblings under the forms group, like the contributors.
        CargaInicial = false;
        
        //Insertando los formularios al arbol.
        insertarNodos(getFormularios(),false);

		//Nodo de Contribuyentes
        nodoSeleccionado = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) modelo.getRoot()).getChildAt(0);
        // Ends with the first row, the root, selected.
        treArbol.setSelectionRow(0);
		if (propietario != null) propietario.setCursor(new Cursor(Cursor.WAIT_CURSOR));
	}

    /**
	 * Genera un array de String con los contribuyentes descargados del archivo de
     * contribuyentes.
	 * @return
	 */
	private String[] getContribuyentes() {
	    
	    String[] Datos;
	    Vector vContrib = new Vector(1,1);
	    
	    // Opens the contributor file with its name, key length and record length from CParam,
	    // indexes it, reads item 1 for every record (empty subkey), and closes it before returning
	    // an array that may be empty.
	    FileMovs ArchContrib = FileMovs.getInstancia(CParam.getNomArchContrib(), CParam.getLongkeyContrib(), CParam.getLongRegContrib(), CParam.getEnsure());
	    
	    ArchContrib.indexa(CParam.sMsgArch);
	    
	    int iNoItem  = 1;
	    String sSubKey = "";
	    
	    ArchContrib.obtenItems(sSubKey, iNoItem, vContrib, CParam.sMsgArch);
	    
	    Datos = new String[vContrib.size()];	        
	    vContrib.copyInto(Datos);
	    vContrib.clear();
	    vContrib = null;
	    
	    ArchContrib.cerrar();
	    ArchContrib = null;
	    
	    return Datos;	    
	}
	
	/**
	 * Genera un Vector con todas las Declaraciones Existentes en el archivo de control.
	 * @return las declaraciones.
	 */
	private Vector getDeclaraciones() {
	    // The empty subkey is passed on, so every record is read.
	    return getDeclaraciones("");
	}
	
	/**
	 * Genera un Vector con las Declaraciones Existentes en el archivo de control que
	 * corresponden a la subllave indicada.
	 * @param pSubKey
	 * @return Uno a muchas declaraciones
	 */
	public Vector getDeclaraciones(String pSubKey) {

        // Same open, index, read and close sequence as getContribuyentes, over the control file.
        // Only records matching pSubKey are collected.
        Vector vDeclaraciones = new Vector(1,1);        
	    FileMovs ArchCtrlForm = FileMovs.getInstancia(CParam.getNomArchCtrlForm(), CParam.getLongkeyCtrlForm(), CParam.getLongRegCtrlForm(), CParam.getEnsure());
	    ArchCtrlForm.indexa(CParam.sMsgArch);
	    int iNoItem  = 1;
	    String sSubKey = pSubKey;
	    ArchCtrlForm.obtenItems(sSubKey, iNoItem, vDeclaraciones, CParam.sMsgArch);
	    ArchCtrlForm.cerrar();
	    ArchCtrlForm = null;
        return vDeclaraciones;
	}
	
	/**
	 * Genera un array de String con los formularios descargados del archivo de
     * formularios.
	 * @return
	 */
	private String[] getFormularios() {
	    
	    // Same sequence over the forms file, with an empty subkey.
	    Vector vFormul = new Vector(1,1);
	    int iNoItem    = 1;
	    String sSubKey = "";

	    FileMovs ArchIncForm = FileMovs.getInstancia(CParam.getNomArchIncForm(), CParam.getLongkeyIncForm(), CParam.getLongRegIncForm(), CParam.getEnsure());
	    ArchIncForm.indexa(CParam.sMsgArch);
	    ArchIncForm.obtenItems(sSubKey, iNoItem, vFormul, CParam.sMsgArch);
	    
	    String[] Datos = new String[vFormul.size()];	        
	    vFormul.copyInto(Datos);
	    vFormul.clear();
	    vFormul = null;
	    
	    ArchIncForm.cerrar();
	    ArchIncForm = null;
	    
	    return Datos;	    
	}

	/**
	 * Abre (o trae al frente) el documento interno de la declaracion seleccionada.
	 */
	public void AbreInternalDocument() {

        // The key is built from the trimmed names at depths 2, 3 and 4, each closed by "|". For
        // example, R, F and E-C give "|R|F|E-C|". The same shape is used by
        // seleccionarSeccionPagina, validaKeyArbol and getIndiceJInternalFrame.
        String KeyDeclaracion="|";
        int indiceNuevo=-1;
	    
	    for ( int idx = 0; idx<3; idx++ ) {
	        KeyDeclaracion += getDescNodo(idx+2).trim()+"|";
	    }
	    
        // At the window limit nothing is opened or brought forward.
        if ( vInternalDocuments.size() < CParam.getTotWinApp() ) {
        	
			JInternalDocument jInternalDocument = new JInternalDocument(propietario,KeyDeclaracion);
			
			// The code treats a negative result as a fresh addition that must be set up and shown.
			// A non-negative result is used as the index of an already open document, which is
			// only brought to the front.
			if ( (indiceNuevo = vInternalDocuments.addInternalDocument(jInternalDocument)) < 0 ) {
				
				indiceNuevo = vInternalDocuments.getIdxInternalDocument(jInternalDocument);

				((JInternalDocument)vInternalDocuments.elementAt(indiceNuevo)).setPropiedadesInternal(vInternalDocuments.size()-1);

				((JInternalDocument)vInternalDocuments.elementAt(indiceNuevo)).abreScrollDocument();
				
				propietario.getJDesktop().add(jInternalDocument);
				
				jInternalDocument.setVisible(true);

	            //Refresca la interfaz del escritorio.
		        SwingUtilities.updateComponentTreeUI(propietario.getJDesktop());
			}
			else {
				
				setActualizaVentana(indiceNuevo);
			}			
			jInternalDocument = null ;
        }
	}
	
	/**
	 * Exposes the form section and page data as a Vector for other classes.
	 */
	public Vector getCtrlSeccPagDinamico() {
		return ctrlformularios;
	}

	/**
	 * Ubica la seccion/pagina seleccionada en el documento abierto de la declaracion,
	 * validando antes la pagina activa.
	 */
	public void seleccionarSeccionPagina() {
	    
        String KeyDeclaracion="|";
        int indiceDeclaracion=-1;
	    
	    TreeNode[] tn = nodoSeleccionado.getPath();
	    
	    // Acts only when the page's declaration has more than one page. With a single page nothing
	    // happens.
	    if ( tn[ tn.length - 2 ].getChildCount() > 1 ) {

		    // The form is identified by the name at depth 3. A name missing from ctrlformularios
		    // stops the move.
		    int idxFormul = ctrlformularios.getIdxFormulario(getDescNodo(3).trim());
	        
		    if ( idxFormul == -1 )  return ;
            
		    // Integrar KeyDeclaracion apoyado el arbol
		    for ( int idx = 0; idx<3; idx++ ) {
		        KeyDeclaracion += getDescNodo(idx+2).trim()+"|";
		    }
            
		    // Built only as a lookup key to find whether this declaration is already open.
		    JInternalDocument jInternalDocument = new JInternalDocument(propietario,KeyDeclaracion);
		    
			//Valida si ya se abrio el internalDocument
    		if ( (indiceDeclaracion = vInternalDocuments.getIdxInternalDocument(jInternalDocument)) < 0 ) {
    			Utilerias.mensaje(propietario,"Favor de abrir primero la declaración.",CParam.getNomApp(),0);

                //Reubica el arbol en la declaración que esta abierta.
                if ( vInternalDocuments.size() != 0 )
                ReubicaNodo(((JInternalDocument)(propietario.getSCArbol().getInternalDocuments().elementAt(0))).
                        getScrollDocument().getKeyOriginal());
                return ;
    		}
            
    		jInternalDocument = ((JInternalDocument)vInternalDocuments.elementAt(indiceDeclaracion));
	        
	        //Valida la pagina activa (la actual).
	        
    		if ( jInternalDocument.getScrollDocument().getStatusEncripcion() == false ) {
                if ( jInternalDocument.getScrollDocument().ValidaPaginaScrollDocument() == false ) {
                	IComponente iComponenteAnterior = jInternalDocument.getScrollDocument().getComponenteAnterior();
                	// -1 stands for "no previous component". Together with 1 it leads to the error
                	// prompt. 0 stops the move silently. Any other value continues to the page
                	// change.
                	byte ResultValidarCampo = -1;
	                if ( iComponenteAnterior != null ) 
	                	ResultValidarCampo = ((CIComponente)iComponenteAnterior).getResultadoValidarCampo(); 
	                
	                if ( ResultValidarCampo == 1 || ResultValidarCampo == -1 ) {
	                    // A reply of 0 from Utilerias.mensaje shows the errors, puts the document
	                    // back on its page in the tree and cancels the move. Any other reply hides
	                    // the errors and lets the move go ahead.
	                    if ( Utilerias.mensaje(propietario,"Existe(n) error(es) en la declaración, ¿Desea verificarlo(s)? ",CParam.getNomApp(),20) == 0 ) {
	                    	jInternalDocument.getScrollDocument().MuestraErrores(true);
		                    iComponenteAnterior = null ;
		                    jInternalDocument.getScrollDocument().UbicaPaginaTree();
		                    jInternalDocument.getScrollDocument().setComponenteAnterior(null);
		                    
		                    jInternalDocument = null ;
		                    return ;
	                    }
		                jInternalDocument.getScrollDocument().MuestraErrores(false); 
	                } else if ( ResultValidarCampo == 0 ) {
	                    iComponenteAnterior = null ;
	                    jInternalDocument.getScrollDocument().setComponenteAnterior(null);
	                    
	                    jInternalDocument = null ;
	                    return ;
	                }  
	                //Limpia objeto.
	                iComponenteAnterior = null ;
	                jInternalDocument.getScrollDocument().setComponenteAnterior(null);
                }
    		} 
    		
            // The page's sibling index is used with the form index to get the section and the
            // internal page number from ctrlformularios.
            int PaginaTree   = getIndiceTree(tn[ tn.length - 1 ].toString().trim());
            int Seccion      = ctrlformularios.getSeccion(idxFormul,PaginaTree,0);
            int Pagina       = ctrlformularios.getPaginaInterna(idxFormul,PaginaTree,0);
            
	        //Se actualiza el indice seleccionado.
	        setActualizaVentana(indiceDeclaracion);

	        // The current page is saved before the document moves to the new section and page.
	        if ( jInternalDocument.getScrollDocument().getStatusEncripcion() == false )
	        jInternalDocument.getScrollDocument().Guardar();
	                 
	        //Acomodando y definiendo las variables numPagina y SeccionActiva
	        jInternalDocument.getScrollDocument().UbicaSeccionPagina((byte)1, "", Seccion, Pagina, 0);
            jInternalDocument = null ;
	    }	    
	}

    /**
	 * Restaura, selecciona y trae al frente el documento interno indicado.
	 * @param indiceDeclaracion
	 */
	public void setActualizaVentana(int indiceDeclaracion) {
	    
	    // Restores the window from an icon, selects it, clears its split view, brings it forward
	    // and records its index in the menu. A PropertyVetoException from setIcon or setSelected
	    // skips the remaining steps without reporting.
	    try {
	        ((JInternalDocument)vInternalDocuments.elementAt(indiceDeclaracion)).setIcon(false);
	        ((JInternalDocument)vInternalDocuments.elementAt(indiceDeclaracion)).setSelected(true);
	        ((JInternalDocument)vInternalDocuments.elementAt(indiceDeclaracion)).getScrollDocument().setSplitDocumento(false);
	        ((JInternalDocument)vInternalDocuments.elementAt(indiceDeclaracion)).toFront();
	        propietario.getMBMenu().setIndiceInternalDocument(indiceDeclaracion);
	    } catch (PropertyVetoException ex) {}
	        
	}
	
	/**
	 * @return the vInternalDocuments
	 */
	public Vector getInternalDocuments() {
	    return vInternalDocuments;
	}
	
	/**
	 * Escribe en el archivo de control de formularios el status de la declaraci&oacute;n
	 * seleccionada.
	 * @param pStatus
	 */
	public void setActualizaStatus(String pStatus) {
	    
	    // Rewrites field 2 of the selected declaration's control record. The key is the depth-2
	    // and depth-3 names, passed through ValidaKey with the 13 and 15 widths that cargarArbol
	    // slices, followed by characters 0 to 4 and 5 to 8 of the depth-4 name. The cursor must be
	    // at depth 4 or deeper, with a depth-4 name of at least 8 characters.
	    Vector vDatos = new Vector(1,1);      
	    FileMovs ArchCtrlForm = FileMovs.getInstancia(
	            CParam.getNomArchCtrlForm(), 
	            CParam.getLongkeyCtrlForm(), 
	            CParam.getLongRegCtrlForm(), 
	            CParam.getEnsure());
        
	    ArchCtrlForm.indexa(CParam.sMsgArch);
        
	    String keyCtrl = null;
	    String RFC = FileMovs.ValidaKey(getDescNodo(2).trim(),13,0,0);
	    String Formulario = FileMovs.ValidaKey(getDescNodo(3).trim(),15,0,0);
	    String Ejercicio = getDescNodo(4).trim().substring(0,4);
	    String Consecutivo = getDescNodo(4).trim().substring(5,8);
        
	    keyCtrl = RFC +
	            Formulario +
	            Ejercicio +
	            Consecutivo;
        
	    int NumReg = ArchCtrlForm.buscaLlave(keyCtrl, CParam.sMsgArch);
        
	    // Only a positive record number is treated as found. Otherwise nothing is written, but the
	    // tree is still repainted.
	    if ( NumReg > 0) {
            
	        ArchCtrlForm.lee(NumReg, vDatos, CParam.sMsgArch);
	        
	        String[] Datos = new String[ vDatos.size() ];
	        vDatos.copyInto(Datos);
	        
	        Datos[ 2 ] = pStatus;

	        ArchCtrlForm.grabaInf(Datos,CParam.sMsgArch);
	    }
	    
	    // The repaint makes the renderer read the control file again, so the declaration's status
	    // icon changes.
	    setRepaintTree();
        
	    vDatos.removeAllElements();
	    vDatos = null;

	    ArchCtrlForm.cerrar();
	    ArchCtrlForm = null;
	}
	
    /**
	 * Redibuja el tree en busca del objeto grafico del status del formulario (Validado, 
	 * Pendiente por validar, encriptada o por ser enviada) 
     */
	public void setRepaintTree() {
	    repaint();
	}
	
	/**
	 * Lee el Status del Formulario.
	 * @return el status o -1 si no se encuentra o no es numerico.
	 */
	public int getObtieneStatus() {

        // Builds the same control key as setActualizaStatus and returns field 2 as an int. It
        // returns -1 if the record is not found or the field does not parse.
        int NumReg = 0;
        int Status = -1;
        Vector vDatos = new Vector(1,1);
	    
	    FileMovs ArchCtrlForm = FileMovs.getInstancia(CParam.getNomArchCtrlForm(), CParam.getLongkeyCtrlForm(), CParam.getLongRegCtrlForm(), CParam.getEnsure());	    
	    ArchCtrlForm.indexa(CParam.sMsgArch);
        	    
	    String RFC;
	    String Formulario;
	    String Ejercicio;
	    String Consecutivo;

	    RFC = FileMovs.ValidaKey(getDescNodo(2).trim(),13,0,0);
	    Formulario = FileMovs.ValidaKey(getDescNodo(3).trim(),15,0,0);
	    Ejercicio = getDescNodo(4).trim().substring(0,4);
	    Consecutivo = getDescNodo(4).trim().substring(5,8);
        
	    String keyCtrl = RFC +
	            Formulario +
	            Ejercicio+
	            Consecutivo;

	    NumReg = ArchCtrlForm.buscaLlave(keyCtrl,CParam.sMsgArch);
	    
	    if ( NumReg > 0) {
	        ArchCtrlForm.lee(NumReg, vDatos, CParam.sMsgArch);
	        try {
	            Status = Integer.parseInt(String.valueOf(vDatos.elementAt(2)).trim());
	        } catch (NumberFormatException ne) {
	        }
	    }
        
	    vDatos.removeAllElements();
	    vDatos = null;
	    
	    ArchCtrlForm.cerrar();
	    ArchCtrlForm = null;
        
	    return Status;
	}
	
    /**
	 * @return Verifica si la key seleccionada es un documento interno mediante la key de la 
     * declaracion. Si la key existe regresa TRUE.
	 */
	final boolean validaKeyArbol() {
	    
        String KeySelecionada="|";
	    
	    // Uses the untrimmed node texts at depths 2 to 4, so the cursor path needs at least 5
	    // elements. Names with surrounding blanks would give a key that differs from the trimmed
	    // keys built elsewhere.
	    TreeNode[] tn = getNodoSeleccionado().getPath();
	    
	    for ( int idx = 0; idx<3; idx++ ) {
	        KeySelecionada += tn[idx+2]+"|";
	    }
	    
	    JInternalDocument jInternalDocument = new JInternalDocument(propietario,KeySelecionada);
        int indiceDeclaracion = -1;
		// Only whether the declaration is among the open documents matters here; the index itself
		// is not returned.
		if ( (indiceDeclaracion = vInternalDocuments.getIdxInternalDocument(jInternalDocument)) < 0 ) {
		    return false;
		}
	    return true;
	}
	
	/**
	 * @return Regresa el índice del JInternalDocument si existe la key, si no existe devuelve -1.
	 */
	public int getIndiceJInternalFrame() {
	    
        String KeySelecionada="|";
	    
	    // Same lookup as validaKeyArbol, but it returns the open document's index or -1.
	    TreeNode[] tn = getNodoSeleccionado().getPath();
	    
	    for ( int idx = 0; idx<3; idx++ ) {
	        KeySelecionada += tn[idx+2]+"|";
	    }
	    
	    JInternalDocument jInternalDocument = new JInternalDocument(propietario,KeySelecionada);
        int indiceDeclaracion = -1;
		if ( (indiceDeclaracion = vInternalDocuments.getIdxInternalDocument(jInternalDocument)) < 0 ) {
		    return -1;
		}
	    return indiceDeclaracion;
	}

	/**
	 * @return the nodoSeleccionado
	 */
	public DefaultMutableTreeNode getNodoSeleccionado() {
	    return nodoSeleccionado;
	}

	/**
	 * @param nodo the nodoSeleccionado to set
	 */
	public void setNodoSeleccionado(TreeNode nodo) {
	    // The cursor moves without any change to the tree selection. A node that is not a
	    // DefaultMutableTreeNode fails the cast.
	    nodoSeleccionado = (DefaultMutableTreeNode) nodo;
	}
	
	/**
	 * Children of the cursor node, in tree order.
	 */
	public Enumeration getHijosNodoSeleccionado() {
	    DefaultMutableTreeNode NodoSelecc = getNodoSeleccionado();
	    return NodoSelecc.children();
	}
    
    /**
     * Obtiene el objeto JMenuFlotante.
     * @return
     */
    public JMenuFlotante GetJMenuFlotante() {
        return mFloMenu;
    }
    
    @SuppressWarnings("rawtypes")
	static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    /**
     * One label is reused for every cell. Each call sets the icon, text, color and tooltip for one
     * node, and paint then fills its background.
     */
    public static class RendererArbol extends JLabel implements TreeCellRenderer
    { 
        /**
         * Carries the selection flag from getTreeCellRendererComponent to paint. The two calls
         * must happen in that order for the background to match the cell.
         */
        private boolean seleccionado; 
        private final JScrollTree scrollTree;
        public RendererArbol(JScrollTree scrollTree) {
            this.scrollTree = scrollTree;
        }
        
        /**
         * Asigna icono, texto, color y tooltip a cada nodo segun su nivel; para las
         * declaraciones consulta su status en el archivo de control.
         */
        @Override
        public Component getTreeCellRendererComponent(JTree arbol, Object valor, boolean seleccionado, boolean expandido, boolean rama, int fila, boolean conFoco)
        {
            // Node text is cast directly from the user object, so every node must hold a String.
            DefaultMutableTreeNode nodo = (DefaultMutableTreeNode)valor; 
            int Nivel = nodo.getLevel();
            
            // Recuperación del texto del nodo 
            String texto = (String)nodo.getUserObject();

            this.seleccionado = seleccionado;
            
            String DescNodoPadre = "";

            // Side effect on the pane: the row being rendered is recorded on each call.
            scrollTree.indiceExpTree = fila ;
            
            // Both branches give black; page rows may change the color below.
            if (seleccionado) 
            { setForeground(Color.black); }
            else 
            { setForeground(Color.black); }

            // ¿El nodo esta expandido? 
            if (expandido) { 
				// The expanded icon and this tooltip are the defaults, and the branches below
				// replace them for specific levels. The tooltip is not reset on the collapsed
				// branch, so a cell there keeps whatever tooltip the reused label had before.
				scrollTree.propietario.getSCArbol();
                setIcon(STD_JTREE); 
                setToolTipText("Doble Click del botón izquierdo del Mouse expande o contrae más niveles, botón derecho abre menú flotante");
            } else { 
				scrollTree.propietario.getSCArbol();
                setIcon(STD_JTREECLOSE); 
            } 
            //Colorea las paginas segun el estado registrado en el documento abierto.
			scrollTree.propietario.getSCArbol();
            // Page colors apply only when documents are open and the index last stored by a
            // declaration row matches the menu's current document. The page rows therefore show
            // colors of the declaration rendered before them.
            if(Nivel == 5 && scrollTree.propietario.getMBMenu().getIndiceInternalDocument() >= 0 &&
                    scrollTree.vInternalDocuments.size() > 0 && scrollTree.indiceSeleccionado >= 0 &&
                    scrollTree.indiceSeleccionado == scrollTree.propietario.getMBMenu().getIndiceInternalDocument()){
                String[] aPaginaConColor = ((JInternalDocument)scrollTree.vInternalDocuments.elementAt(scrollTree.indiceSeleccionado)).
                    getScrollDocument().getPaginaConColor();

                // The page's child index picks its entry in the document's color array. "1" gives
                // teal (0,128,128), "2" gives red, any other non-null value keeps the black set
                // above, and null gives black.
                if(aPaginaConColor[scrollTree.modelo.getIndexOfChild(nodo.getParent(),nodo)]!=null){
                    if(aPaginaConColor[scrollTree.modelo.getIndexOfChild(nodo.getParent(),nodo)].equals("1"))
                        setForeground(new Color(0,128,128));
                    if(aPaginaConColor[scrollTree.modelo.getIndexOfChild(nodo.getParent(),nodo)].equals("2"))
                        setForeground(new Color(255,0,0));
                } else {
                    setForeground(new Color(0,0,0));
                }
            }
			scrollTree.propietario.getSCArbol();
            if (Nivel == 5) { 
                // On pages, the open icon marks the selected page while any document is open.
                if(seleccionado && scrollTree.vInternalDocuments.size() > 0) {
					scrollTree.propietario.getSCArbol();
					setIcon(STD_JTREE);	 
                } else {
					scrollTree.propietario.getSCArbol();
					setIcon(STD_JTREECLOSE); 
                }
            } 
			scrollTree.propietario.getSCArbol();
            if (Nivel == 2) {
                // The parent's text tells a form name (under the forms group) from a contributor
                // at the same depth.
                DescNodoPadre = nodo.getParent().toString();
            }
            
			scrollTree.propietario.getSCArbol();
            if (Nivel == 0) {
				scrollTree.propietario.getSCArbol();
                setIcon(STD_SAT); 

                setToolTipText("Doble Click del botón izquierdo del Mouse expande o contrae más niveles");
            } else {
            
				scrollTree.propietario.getSCArbol();
	            // The two group nodes and form names return early with their own icons, skipping
	            // the status lookup below.
	            if (Nivel == 1 && texto.equals(JScrollTree.NODO_DESC_CONTRIB)) {
					scrollTree.propietario.getSCArbol();
	                setIcon(STD_CONTRIBUYENTES); 

	                setToolTipText("Doble Click del botón izquierdo del Mouse expande o contrae más niveles, botón derecho abre menú flotante");
	                
	                setText(texto);  
	                
	                return this;
	            }
				scrollTree.propietario.getSCArbol();
	            if (Nivel == 1 && texto.equals(JScrollTree.NODO_DESCFORMULARIO)) {
					scrollTree.propietario.getSCArbol();
	                setIcon(STD_FORMULARIOS); 

	                setToolTipText("Doble Click del botón izquierdo del Mouse expande o contrae más niveles, botón derecho abre menú flotante");                
	                
	                setText(texto);  
	                
	                return this;
	            }
				scrollTree.propietario.getSCArbol();
	            if (Nivel == 2 && DescNodoPadre.equals(JScrollTree.NODO_DESCFORMULARIO)) {
					scrollTree.propietario.getSCArbol();
	                setIcon(STD_FORMULARIO); 
	                setToolTipText("Click sobre el botón derecho del mouse abre menú flotante");                
	                
	                setText(texto);  
	                
	                return this;
	            }
	            
				scrollTree.propietario.getSCArbol();
	            // Pages get no tooltip.
	            if (Nivel == 5) {
	                setToolTipText(null);                
	            } else {
	            
					scrollTree.propietario.getSCArbol();
		            // Declaration rows query the control file on every paint. They use item 3 of
		            // the record whose key is built like setActualizaStatus's, from this node's
		            // own path rather than from the cursor.
		            if (Nivel == 4) {
		                
		                Vector vItem = new Vector(1,1);
		                int Status = -1;
		                int iNoItem  = 3;
		                String sSubKey = "";                
		                
					    FileMovs ArchCtrlForm = FileMovs.getInstancia(CParam.getNomArchCtrlForm(), CParam.getLongkeyCtrlForm(), CParam.getLongRegCtrlForm(), CParam.getEnsure());
					    ArchCtrlForm.indexa(CParam.sMsgArch);
		                
					    String RFC = FileMovs.ValidaKey(String.valueOf(nodo.getUserObjectPath()[2]).trim(),13,0,0);
					    String Formulario = FileMovs.ValidaKey(String.valueOf(nodo.getUserObjectPath()[3]).trim(),15,0,0);
					    String Ejercicio = String.valueOf(nodo.getUserObjectPath()[4]).trim().substring(0,4);
					    String Consecutivo = String.valueOf(nodo.getUserObjectPath()[4]).trim().substring(5,8);
		                
					    sSubKey = RFC + Formulario + Ejercicio + Consecutivo;
		                
					    ArchCtrlForm.obtenItems(sSubKey, iNoItem, vItem, CParam.sMsgArch);
		                
					    // With no item the status is -1, and no status icon is set, so the row
					    // keeps the expanded or collapsed icon chosen above. A non-numeric item
					    // throws NumberFormatException from the renderer.
					    if ( vItem.size() != 0)
					        Status = Integer.parseInt(String.valueOf(vItem.elementAt(0)).trim());
					    else
					        Status = -1;
		                
					    // Status values 0 to 4 each select one status icon. Other values keep the
					    // earlier icon.
					    if ( Status == Integer.parseInt("0") ) {
							scrollTree.propietario.getSCArbol();
					        setIcon(STATUS_PROCESO);
					    } else if ( Status == Integer.parseInt("1") ) {
							
							scrollTree.propietario.getSCArbol();
					        setIcon(STATUS_VALIDACION_OK);
					    } else if ( Status == Integer.parseInt("2") ) {
							
							scrollTree.propietario.getSCArbol();
					        setIcon(STATUS_VALIDACION_ER);
					    } else if ( Status == Integer.parseInt("3") ) {
							
							scrollTree.propietario.getSCArbol();
					        setIcon(STATUS_ENCRIPCION);
					    } else if ( Status == Integer.parseInt("4") ) {
							
							scrollTree.propietario.getSCArbol();
					        setIcon(STATUS_ENVIADA);
					    }
		        
					    vItem.removeAllElements();
					    vItem = null;

					    ArchCtrlForm.cerrar();
					    ArchCtrlForm = null;    
					    
				        // The untrimmed key from this node's depths 2 to 4 is looked up among the
				        // open documents, and the index (negative when not open) is stored for the
				        // page rows that follow.
				        String KeySelecionada="|";
					    
					    TreeNode[] tn = nodo.getPath();
					    
					    for ( int idx = 0; idx<3; idx++ ) {
					        KeySelecionada += tn[idx+2]+"|";
					    }
					    
					    JInternalDocument jInternalDocument = new JInternalDocument(scrollTree.propietario,KeySelecionada);
					    
						scrollTree.indiceSeleccionado = scrollTree.vInternalDocuments.getIdxInternalDocument(jInternalDocument);
		            }
	            }
            }
            
            //Seccion o página
            setText(texto);  
            
            //Devuelve la propia componente con el texto y el icono ya añadido 
            return this;    
        }
        
        //Rellena el fondo de la celda segun su seleccion y pinta la etiqueta.
        @Override
        public void paint(Graphics g) {
            
            // The icon is read but not used before painting.
            getIcon(); 
			Color color;
			if (seleccionado)
			{ color = SystemColor.activeCaptionBorder; }        
			else { color = Color.white; } 
			
			// Selected cells get the system activeCaptionBorder color and others get white. The
			// fill stops one pixel short of the right and bottom edges, and super.paint then draws
			// the icon and text on top.
			g.setColor(color);//Rellena la celda donde se sitúa la etiqueta 
			g.fillRect (0, 0, getWidth()-1, getHeight()-1);
			super.paint(g);
        }
    }
}
