/*
 * Builds the main menu bar of the declaration window and sends its commands to the owning DEMC
 * frame. jbInit fills the Archivo, Herramientas, Ver and Ayuda menus that it adds to the bar. It
 * also fills a Ventana menu with arrangement items and, through GeneraChkWin, one entry per open
 * document. activarMenu enables items from the node types selected in the owner's tree. The
 * Herramientas handlers act on the internal document at indiceInternalDocument, and GeneraChkWin
 * and LiberaVentana keep jChkWindow, the Ventana entries and the owner's document vector aligned
 * index for index.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
* <p>Titulo: JMBMenu </p>
* <p>Descripcion: Clase que contiene el Menu Principal </p>
*/

public class JMBMenu extends JMenuBar {
  private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : JMBMenu.java";
  /**
   * Owner frame through which every handler reaches the tree, toolbar, split pane, desktop and
   * status bar; it must be non-null before activarMenu runs or any item fires.
   */
  DEMC propietario;
  /**
   * Position of the active document in the owner's internal document vector, or -1 when none has
   * been set; the Herramientas handlers index that vector with it.
   */
  private int indiceInternalDocument;

  /**
   * Slot i holds the Ventana entry for internal document i, so the array must stay in step with
   * the document vector.
   */
  private JCheckBoxMenuItem jChkWindow[];
  private JMenuArchivo mnuArchivo;
  private JMenuItem jMnuSalir = new JMenuItem();
  private JMenu jMnuHerramientas = new JMenu();
  private JMenuItem jMnuImportar = new JMenuItem();
  private JMenuItem jMnuValidar = new JMenuItem();
  private JMenuItem jMnuGenerar = new JMenuItem();
  private JMenuItem jMnuImprimeDecla = new JMenuItem();

  private JMenu jMnuVer = new JMenu();
  private JCheckBoxMenuItem jMnuBarTools = new JCheckBoxMenuItem();
  private JCheckBoxMenuItem jMnuArbol = new JCheckBoxMenuItem();
  private JCheckBoxMenuItem jMnuBarStatus = new JCheckBoxMenuItem();

  public JMenu jMnuVentana = new JMenu();
  public JCheckBoxMenuItem jMnuMinimizar = new JCheckBoxMenuItem();
  public JCheckBoxMenuItem jMnuHorizontal = new JCheckBoxMenuItem();
  public JCheckBoxMenuItem jMnuVertical = new JCheckBoxMenuItem();
  public JCheckBoxMenuItem jMnuCascada = new JCheckBoxMenuItem();

  private JMenu jMnuAyuda = new JMenu();
  private JMenuItem jMnuCercaDe = new JMenuItem();

  /**
   * Leaves propietario null, so jbInit hands a null owner to JMenuArchivo and any later
   * activarMenu call or item click dereferences null.
   */
  public JMBMenu() {
    indiceInternalDocument = -1;
    jbInit();
  }

  public JMBMenu( DEMC pPropietario ) {
    indiceInternalDocument = -1;
    // Assigned before jbInit because jbInit passes the owner to JMenuArchivo and every listener
    // reads this field.
    propietario = pPropietario;
    jbInit();
  }

  /**
   * Configures each item's text, action command and listener first, then assembles the menus and
   * adds them to the bar in Archivo, Herramientas, Ver, Ayuda order.
   */
  private void jbInit() {
    jMnuSalir.setText("Salir");
    jMnuSalir.setActionCommand("jMnuSalir");
    jMnuSalir.addActionListener(
      new ActionListener() {
        public void actionPerformed( ActionEvent e ) {
          propietario.salir();
        }
      }
    );

    jMnuHerramientas.setText("Herramientas");
    jMnuImportar.setText("Importar Declaración");
    jMnuImportar.setActionCommand("jMnuImportar");
    jMnuImportar.addActionListener(new EvtjMnuHerramientas());

    jMnuValidar.setText("Validar Declaración");
    jMnuValidar.setActionCommand("jMnuValidar");
    jMnuValidar.addActionListener(new EvtjMnuHerramientas());

    jMnuGenerar.setText("Generar Paquete de Envío");
    jMnuGenerar.setActionCommand("jMnuGenerar");
    jMnuGenerar.addActionListener(new EvtjMnuHerramientas());

    jMnuImprimeDecla.setText("Imprimir página actual");
    jMnuImprimeDecla.setActionCommand("jMnuImprimeDecla");
    jMnuImprimeDecla.addActionListener(new EvtjMnuHerramientas());

    jMnuVer.setActionCommand("jMnuVer");
    jMnuVer.setText("Ver");
    // Starts checked; EvtjMnuVer reads the checked state after each click to decide whether to
    // show or hide the toolbar.
    jMnuBarTools.setSelected(true);
    jMnuBarTools.setText("Barra de Herramientas");
    jMnuBarTools.setActionCommand("jMnuBarTools");
    jMnuBarTools.addActionListener(new EvtjMnuVer());

    jMnuArbol.setSelected(true);
    jMnuArbol.setText("Árbol");
    jMnuArbol.setActionCommand("jMnuArbol");
    jMnuArbol.addActionListener(new EvtjMnuVer());

    jMnuBarStatus.setSelected(true);
    jMnuBarStatus.setText("Barra de Estado");
    jMnuBarStatus.setActionCommand("jMnuBarStatus");
    jMnuBarStatus.addActionListener(new EvtjMnuVer());

    jMnuVentana.setActionCommand("jMnuVentana");
    jMnuVentana.setText("Ventana");

    jMnuVentana.setActionCommand("jMnuVentana");
    jMnuVentana.addMenuListener(new EvtjMnuPricVentana());

    jMnuMinimizar.setActionCommand("jMnuMinimizar");
    jMnuMinimizar.setText("Minimizar Todas las Ventanas");
    jMnuMinimizar.setActionCommand("jMnuMinimizar");
    jMnuMinimizar.addActionListener(new EvtjMnuVentana());

    jMnuHorizontal.setActionCommand("jMnuMosHoriz");
    jMnuHorizontal.setText("Mosaico Horizontal");
    jMnuHorizontal.setActionCommand("jMnuMosHoriz");
    jMnuHorizontal.addActionListener(new EvtjMnuVentana());

    jMnuVertical.setActionCommand("jMnuMosVert");
    jMnuVertical.setText("Mosaico Vertical");
    jMnuVertical.setActionCommand("jMnuMosVert");
    jMnuVertical.addActionListener(new EvtjMnuVentana());

    jMnuCascada.setActionCommand("jMnuCascada");
    jMnuCascada.setText("Cascada");
    jMnuCascada.setActionCommand("jMnuCascada");
    jMnuCascada.addActionListener(new EvtjMnuVentana());

    jMnuAyuda.setActionCommand("jMnuAyuda");
    jMnuAyuda.setText("Ayuda");

    jMnuCercaDe.setActionCommand("jMnuCercaDe");
    jMnuCercaDe.setText("Acerca de . . .");
    jMnuCercaDe.addActionListener(new EvtjMnuAyuda());

    // Receives propietario, which is why both constructors assign the owner before calling jbInit;
    // Salir is appended after a separator at the end of this menu.
    mnuArchivo = new JMenuArchivo( propietario, ( byte )0, "Archivo" );
    mnuArchivo.addSeparator();
    mnuArchivo.add( jMnuSalir );

    jMnuHerramientas.add(jMnuImportar);

    jMnuHerramientas.addSeparator();
      jMnuHerramientas.add(jMnuValidar);
      jMnuHerramientas.add(jMnuGenerar);
    jMnuHerramientas.addSeparator();
    jMnuHerramientas.add(jMnuImprimeDecla);

    jMnuVer.add(jMnuBarTools);
    jMnuVer.add(jMnuBarStatus);
    jMnuVer.add(jMnuArbol);

    jMnuVentana.add(jMnuMinimizar);
    jMnuVentana.addSeparator();
    jMnuVentana.add(jMnuHorizontal);

    jMnuVentana.add(jMnuVertical);
    jMnuVentana.add(jMnuCascada);

    jMnuAyuda.add(jMnuCercaDe);

    this.add(mnuArchivo);
    this.add(jMnuHerramientas);
    this.add(jMnuVer);
    this.add(jMnuAyuda);

    // Capacity comes from CParam.getTotWinApp(), so GeneraChkWin accepts window indexes only below
    // that count.
    jChkWindow = new JCheckBoxMenuItem[CParam.getTotWinApp()];
  }

  public JMenu GetjMnuHerramientas() {
    return jMnuHerramientas;
  }

  /**
   * Reads the selected node type and its parent type from the owner's tree and recomputes every
   * enabled flag, then refreshes the Archivo menu and the toolbar so all three agree.
   */
  public void activarMenu() {
    int TipoNodo = propietario.getSCArbol().getTipoNodoSeleccionado();
    int TipoNodoPadre = propietario.getSCArbol().getTipoNodoPadre();
    mnuArchivo.activarMenu();
    // Example: a NODO_CONTRIBUYENTE_FORMULARIO node under NODO_GRUPO_CONTRIBUYENTE enables the
    // Herramientas menu itself while Importar, Validar, Imprimir and Generar stay disabled,
    // because those require a declaration or page node.
    jMnuHerramientas.setEnabled(
      TipoNodoPadre == JScrollTree.NODO_GRUPO_CONTRIBUYENTE &&
      ( TipoNodo == JScrollTree.NODO_CONTRIBUYENTE_FORMULARIO ||
        TipoNodo == JScrollTree.NODO_DECLARACION ||
        TipoNodo == JScrollTree.NODO_GRUPO_CONTRIBUYENTE_FORMULARIO ||
        TipoNodo == JScrollTree.NODO_PAGINA )
    );
    jMnuImportar.setEnabled( TipoNodoPadre == JScrollTree.NODO_GRUPO_CONTRIBUYENTE &&
      ( TipoNodo == JScrollTree.NODO_DECLARACION ||
        TipoNodo == JScrollTree.NODO_PAGINA )
    );
    jMnuValidar.setEnabled( TipoNodoPadre == JScrollTree.NODO_GRUPO_CONTRIBUYENTE &&
      ( TipoNodo == JScrollTree.NODO_DECLARACION ||
        TipoNodo == JScrollTree.NODO_PAGINA )
    );
    jMnuImprimeDecla.setEnabled( TipoNodoPadre == JScrollTree.NODO_GRUPO_CONTRIBUYENTE &&
      ( TipoNodo == JScrollTree.NODO_DECLARACION ||
        TipoNodo == JScrollTree.NODO_PAGINA )
    );
    // Generar has one extra condition: besides a declaration or page node under a contributor
    // group, CParam.getVersionTipoDEMC() must be 0.
    jMnuGenerar.setEnabled( TipoNodoPadre == JScrollTree.NODO_GRUPO_CONTRIBUYENTE &&
      ( TipoNodo == JScrollTree.NODO_DECLARACION ||
        TipoNodo == JScrollTree.NODO_PAGINA ) &&
      CParam.getVersionTipoDEMC() == 0
    );
    // Ver is disabled only when the selected node is NODO_SAT.
    jMnuVer.setEnabled( TipoNodo != JScrollTree.NODO_SAT );
    jMnuVentana.setEnabled( TipoNodoPadre == JScrollTree.NODO_GRUPO_CONTRIBUYENTE &&
      ( TipoNodo == JScrollTree.NODO_DECLARACION ||
        TipoNodo == JScrollTree.NODO_PAGINA )
    );
    // Synced last so the toolbar reflects the same selection the menus were just set from.
    propietario.getTBMenu().activarMenu();
  }

  /**
   * Must be called with a valid position before the Herramientas items fire, since -1 makes
   * elementAt throw.
   */
  public void setIndiceInternalDocument( int pIndiceInternal ) {
    indiceInternalDocument = pIndiceInternal;
  }

  public int getIndiceInternalDocument() {
    return indiceInternalDocument;
  }

  /**
   * Removes the document first and then its menu entry, which sits at index plus six. Later array
   * slots are shifted down so each slot keeps matching its document.
   */
  public void LiberaVentana( int pIndiceInternal ) {
    propietario.getSCArbol().getInternalDocuments().remove(pIndiceInternal);
    // Window entries follow the five fixed items and the separator at position 5
    jMnuVentana.remove(pIndiceInternal + 6);
    // Example: with a capacity of 4 and pIndiceInternal 1, slots 2 and 3 move to 1 and 2 and slot
    // 3 is cleared, so entry i again belongs to document i.
    System.arraycopy( jChkWindow, pIndiceInternal + 1, jChkWindow, pIndiceInternal, jChkWindow.length - pIndiceInternal - 1 );
    jChkWindow[ jChkWindow.length - 1 ] = null;
    // With no documents left, the separator GeneraChkWin added at position 5 is removed too and
    // all four arrangement checks are cleared.
    if ( propietario.getSCArbol().getInternalDocuments().size() == 0 ) {
      jMnuVentana.remove(5);
      jMnuMinimizar.setSelected(false);
      jMnuHorizontal.setSelected(false);
      jMnuVertical.setSelected(false);
      jMnuCascada.setSelected(false);
    }
  }

  public void CerrarVentanas() {
    // Always closes element 0, so the loop ends only when closing removes that document from the
    // vector; a veto ends the whole loop silently and leaves the remaining windows open.
    try {
      while ( propietario.getSCArbol().getInternalDocuments().size() != 0 ) ( ( JInternalDocument )propietario.getSCArbol().getInternalDocuments().elementAt(0) ).setClosed(true);
    }
    catch (PropertyVetoException e) {}
  }

  /**
   * Appends a Ventana entry for window IndiceWin and stores it in jChkWindow at that same index.
   */
  public void GeneraChkWin( int IndiceWin, String pDescrip ) {
    // The separator is added only for the first window, which places it at position 5, the spot
    // LiberaVentana removes once no documents are left.
    if ( IndiceWin == 0 ) jMnuVentana.addSeparator();
    jChkWindow[ IndiceWin ] = new JCheckBoxMenuItem();
    // No action command is set, and AbstractButton then reports the text as the command, so
    // EvtjMnuVentana receives "description - index" and matches it against document titles.
    jChkWindow[ IndiceWin ].setText( pDescrip.trim() + " - " + IndiceWin );
    jChkWindow[ IndiceWin ].setName( pDescrip.trim() + " - " + IndiceWin );
    jChkWindow[ IndiceWin ].addActionListener( new EvtjMnuVentana() );
    jMnuVentana.add(jChkWindow[ IndiceWin ]);
  }

  /**
   * Dispatches on the action command; every branch but printing returns early when no documents
   * are open, and all branches act on the document at the current index.
   */
  class EvtjMnuHerramientas implements ActionListener {
    @Override public void actionPerformed( ActionEvent ev ) {
      String opMenu = ev.getActionCommand();
      Vector vInternalDocuments = propietario.getSCArbol().getInternalDocuments();
      Vector seccActv;
      int Status = -1, sc, y, secc;
      int idxFormul;
      String NombreFormulario;
      Formulario formulario;
      String NombreTabla;
      String[] Secciones;
      Vector vSeccionesPaginas;
      CImportarDatos dat;
      boolean flag;

      // Import refuses an encrypted declaration, saves the document, opens its form, works out the
      // target table and the sections that allow occurrences, then closes the document and runs
      // the import dialog.
      if ( opMenu.equals( "jMnuImportar" ) ) {
        if ( vInternalDocuments.size() == 0 ) return;
        // The encryption check uses the owner's menu bar index, while the save below uses this
        // bar's own field.
        flag = ( ( JInternalDocument )vInternalDocuments.elementAt(propietario.getMBMenu().getIndiceInternalDocument())).getScrollDocument().getStatusEncripcion();
        if ( flag == true ) {
          Utilerias.mensaje( propietario, "La declaración ya se encuentra encriptada, no se puede importar.", CParam.getNomApp(), 0 );
          return;
        }

        ( ( JInternalDocument )vInternalDocuments.elementAt(indiceInternalDocument)).getScrollDocument().Guardar();

        // The level 3 tree description names the form, and the form file is that name plus ".dem";
        // a null result aborts the import.
        NombreFormulario = propietario.getSCArbol().getDescNodo( 3 );
        formulario = ( Formulario )Documento.abrir( new JFrame(), NombreFormulario + "." + "dem" );
        if ( formulario == null ) return;

        // The table name is derived from the descriptions at tree levels 2, 3 and 4; an empty name
        // aborts with a message.
        NombreTabla = CImportarUtil.obtieneNombreTabla(propietario.getSCArbol().getDescNodo( 2 ),
                                                       propietario.getSCArbol().getDescNodo( 3 ),
                                                       propietario.getSCArbol().getDescNodo( 4 ));

        if ( NombreTabla.length() == 0 ) {
          Utilerias.mensaje( propietario, "El nombre de la tabla no es válida", CParam.getNomApp(), 0 );
          return;
        }
        // Holds the last section added, so that only consecutive repeats are skipped.
        secc = -1;
        idxFormul = (( CCtrlFormularios )propietario.getSCArbol().getCtrlSeccPagDinamico()).getIdxFormulario( formulario.getClave() );
        vSeccionesPaginas = (( CCtrlFormulario )propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt( idxFormul ) ).getSeccPagActivas();

        seccActv = new Vector( 1, 1 );
        // Keeps the sections of active section-pages whose form section allows occurrences.
        // Example: sections 3, 3, 5 give "3", "5", while 3, 5, 3 give "3", "5", "3".
        for ( y = 0; y < vSeccionesPaginas.size(); y++ ) {
          if ( formulario.getSeccion( ( ( CCtrlSeccPag )vSeccionesPaginas.elementAt(y)).getSeccion() ).getOcurrencia() == true ) {
            if ( secc != ( ( CCtrlSeccPag )vSeccionesPaginas.elementAt(y)).getSeccion() ) {
              seccActv.addElement( String.valueOf((( CCtrlSeccPag )vSeccionesPaginas.elementAt(y)).getSeccion() ));
              secc = (( CCtrlSeccPag )vSeccionesPaginas.elementAt(y)).getSeccion();
            }
          }
        }

        if ( seccActv.size() > 0 ) {
          // The document is marked encrypted and closed before the import starts; if the close is
          // vetoed, the form is disposed and nothing is imported.
          if ( vInternalDocuments.size() > 0 ) {
            (( JInternalDocument )vInternalDocuments.elementAt(propietario.getMBMenu().getIndiceInternalDocument())).getScrollDocument().setStatusEncripcion();
            try {
              ( ( JInternalDocument )propietario.getSCArbol().getInternalDocuments().elementAt(propietario.getMBMenu().getIndiceInternalDocument())).setClosed( true );
            }
            catch ( PropertyVetoException pve ) {
              formulario.dispose();
              return;
            }
          }
          Secciones = new String[ seccActv.size() ];
          for ( sc = 0; sc < seccActv.size(); sc++ ) Secciones[ sc ] = seccActv.elementAt(sc).toString();
          // Runs the import dialog with the form, table and section list, then disposes it.
          dat = new CImportarDatos( propietario, formulario, NombreTabla, Secciones );
          dat.show();
          dat.dispose();
          dat = null;
          Secciones = null;
        }
        else {
          Utilerias.mensaje( propietario, "No existen anexos para importar", "Importación", 0 );
        }

        vSeccionesPaginas = null;
        seccActv = null;
        // The opened form is disposed on both the import path and the no-sections path.
        formulario.dispose();
        formulario = null;
        NombreFormulario = null;
        NombreTabla = null;
      }
      else if ( opMenu.equals( "jMnuValidar" ) ) {
        if ( vInternalDocuments.size() == 0 ) return;
        // The static VALIDAR flag stays true for the duration of the save, validation and status
        // key update, and it is reset on the encrypted early return as well.
        JScrollDocument.VALIDAR = true;
        flag = ( ( JInternalDocument )vInternalDocuments.elementAt(propietario.getMBMenu().getIndiceInternalDocument())).getScrollDocument().getStatusEncripcion();
        if ( flag == true ) {
          JScrollDocument.VALIDAR = false;
          Utilerias.mensaje( propietario, "La declaración ya se encuentra encriptada, no se puede volver a validar.", CParam.getNomApp(), 0 );
          return;
        }
        (( JInternalDocument )vInternalDocuments.elementAt(indiceInternalDocument)).getScrollDocument().Guardar();
        ( ( JInternalDocument )vInternalDocuments.elementAt(indiceInternalDocument)).getScrollDocument().ValidaPaginaScrollDocumentGeneral();
        ( ( JInternalDocument )vInternalDocuments.elementAt(indiceInternalDocument)).getScrollDocument().setActualizaStatusKey();
        JScrollDocument.VALIDAR = false;
      }
      else if ( opMenu.equals( "jMnuGenerar" ) ) {
        if ( vInternalDocuments.size() == 0 ) return;
        // Status is read from the tree before setActualizaStatusKey runs, so the checks below use
        // the value from before that call.
        Status = propietario.getSCArbol().getObtieneStatus();
        (( JInternalDocument )vInternalDocuments.elementAt(indiceInternalDocument)).getScrollDocument().setActualizaStatusKey();
        // Per the messages, 0 means not yet validated and 2 means the declaration has errors; any
        // other value proceeds to the encryption check.
        if ( Status == 0 ) {
          Utilerias.mensaje( propietario, "NO SE HA REALIZADO EL PROCESO DE VALIDACIÓN", CParam.getNomApp(), 0 );
          return;
        }
        if ( Status == 2 ) {
          Utilerias.mensaje( propietario, "LA DECLARACION PRESENTA ERRORES, FAVOR DE VERIFICAR", CParam.getNomApp(), 0 );
          return;
        }
        // An already encrypted declaration is not packaged again; otherwise GeneraEnvio builds the
        // send package.
        flag = ( ( JInternalDocument )vInternalDocuments.elementAt(propietario.getMBMenu().getIndiceInternalDocument())).getScrollDocument().getStatusEncripcion();
        if ( flag == true ) {
          Utilerias.mensaje( propietario, "La declaración ya se encuentra encriptada, no se puede volver a encriptar.", CParam.getNomApp(), 0 );
          return;
        }
        ( ( JInternalDocument )vInternalDocuments.elementAt(indiceInternalDocument)).getScrollDocument().GeneraEnvio();
      }
      else if ( opMenu.equals( "jMnuImprimeDecla" ) ) {
        (( JInternalDocument )propietario.getSCArbol().getInternalDocuments().elementAt(propietario.getMBMenu().getIndiceInternalDocument())).getScrollDocument().Imprimir();
      }
    }
  }

  /**
   * Applies each Ver check box's new state to the matching component.
   */
  class EvtjMnuVer implements ActionListener {
    @Override public void actionPerformed(ActionEvent ev) {
      String opMenu = ev.getActionCommand();

      if ( opMenu.equals( "jMnuBarTools" ) ) {
        if( jMnuBarTools.isSelected() ) propietario.getTBMenu().setVisible(true);
        else propietario.getTBMenu().setVisible(false);
      }
      else if ( opMenu.equals( "jMnuArbol" ) ) {
        if ( jMnuArbol.isSelected() ) {
          propietario.getSCArbol().setVisible(true);
          // Showing the tree restores the divider to CParam.getMaxSplitArbol(); hiding it moves
          // the divider to 0 so the document area takes the whole width.
          propietario.getSplit().setDividerLocation( CParam.getMaxSplitArbol() );
        }
        else {
          propietario.getSCArbol().setVisible(false);
          propietario.getSplit().setDividerLocation(0);
        }
      }
      else if ( opMenu.equals( "jMnuBarStatus" ) ) {
        if ( jMnuBarStatus.isSelected() ) propietario.getBarraEdo().setVisible(true);
        else propietario.getBarraEdo().setVisible(false);
      }
    }
  }

  class EvtjMnuPricVentana implements MenuListener {
    public void menuSelected( MenuEvent ev ) {
    }

    public void menuDeselected( MenuEvent e ) {
    }

    public void menuCanceled( MenuEvent e ) {
    }
  }

  /**
   * Handles the arrangement items and the per-document entries; all four arrangement checks are
   * cleared first and only the chosen one is re-checked once its loop finishes without a veto.
   */
  class EvtjMnuVentana implements ActionListener {
    public void actionPerformed( ActionEvent ev ) {
      String opMenu = ev.getActionCommand();
      Vector vInternalDocuments = propietario.getSCArbol().getInternalDocuments();
      int alto, ancho, altojif, horiz, anchojif, vert, ultimo, top, left, idx, NumVent;

      // The non-empty check also keeps the tiling divisions below from dividing by zero.
      if ( vInternalDocuments.size() > 0 ) {
        jMnuMinimizar.setSelected(false);
        jMnuHorizontal.setSelected(false);
        jMnuVertical.setSelected(false);
        jMnuCascada.setSelected(false);
        // Minimizing iconifies every document in vector order and calls setSplitDocumento(true) on
        // each.
        if ( opMenu.equals( "jMnuMinimizar" ) ) {
          try {
            for ( idx = 0; idx < vInternalDocuments.size(); idx++ ) {
              ( ( JInternalDocument )vInternalDocuments.elementAt(idx)).setIcon(true);
              ((JInternalDocument)vInternalDocuments.elementAt(idx)).getScrollDocument().setSplitDocumento(true);
            }
            jMnuMinimizar.setSelected(true);
          }
          catch(PropertyVetoException e){}
        }
        else if ( opMenu.equals( "jMnuMosHoriz" ) ) {
          try {
            alto = propietario.getJDesktop().getHeight();
            ancho = propietario.getJDesktop().getWidth();
            // Example: desktop height 600 and 4 documents give altojif 150 and tops at 0, 150, 300
            // and 450; with a height of 610 each still gets 152 and the last 2 pixels stay
            // uncovered.
            altojif = alto / vInternalDocuments.size();
            horiz = 0;

            for ( idx = 0; idx < vInternalDocuments.size(); idx++ ) {
              ( ( JInternalDocument )vInternalDocuments.elementAt(idx)).setIcon(false);
              ( ( JInternalDocument )vInternalDocuments.elementAt(idx)).setBounds( 0, horiz, ancho , altojif );
              ((JInternalDocument)vInternalDocuments.elementAt(idx)).getScrollDocument().setSplitDocumento(true);
              horiz += altojif;
            }
            jMnuHorizontal.setSelected(true);
          }
          catch( PropertyVetoException e ){}
        }
        else if ( opMenu.equals( "jMnuMosVert" ) ) {
          try {
            alto = propietario.getJDesktop().getHeight();
            ancho = propietario.getJDesktop().getWidth();
            // Same scheme across the width: width 900 with 3 documents gives columns 300 wide at x
            // 0, 300 and 600.
            anchojif = ancho / vInternalDocuments.size();
            vert = 0;

            for ( idx = 0; idx < vInternalDocuments.size(); idx++ ) {
              ( ( JInternalDocument )vInternalDocuments.elementAt(idx)).setIcon(false);
              ( ( JInternalDocument )vInternalDocuments.elementAt(idx)).setBounds( vert, 0, anchojif, alto );
              ((JInternalDocument)vInternalDocuments.elementAt(idx)).getScrollDocument().setSplitDocumento(true);
              vert += anchojif;
            }
            jMnuVertical.setSelected(true);
          }
          catch( PropertyVetoException e ){}
        }
        else if ( opMenu.equals( "jMnuCascada" ) ) {
          try {
            // Each document is offset 20 pixels more than the previous one, so 3 documents sit at
            // 0, 20 and 40, each with height 600 and width equal to the desktop width minus its
            // offset.
            ultimo = 0; top = 0; left = 0; NumVent = 0;
            for ( idx = 0; idx < vInternalDocuments.size(); idx++ ) {
              top = NumVent * 20;
              left = NumVent * 20;

              ( ( JInternalDocument )vInternalDocuments.elementAt(idx)).setIcon(false);
              ( ( JInternalDocument )vInternalDocuments.elementAt(idx)).setSize( propietario.getJDesktop().getWidth() - left, 600 );
              ( ( JInternalDocument )vInternalDocuments.elementAt(idx)).toFront();
              ( ( JInternalDocument )vInternalDocuments.elementAt(idx)).setLocation( top, left );
              ((JInternalDocument)vInternalDocuments.elementAt(idx)).getScrollDocument().setSplitDocumento(true);
              ultimo = idx;
              NumVent++;
            }
            // ultimo ends as the last index; with one document it stays 0 and no selection call is
            // made.
            if ( ultimo != 0 ) ( ( JInternalDocument )vInternalDocuments.elementAt(ultimo)).setSelected(true);
            jMnuCascada.setSelected(true);
          }
          catch( PropertyVetoException e ){}
        }
        else {
          // A specific window entry was chosen: bring the matching document forward
          try {
            // Clears every entry's check and checks only the entry whose document title equals the
            // trimmed command, which is the entry text built by GeneraChkWin.
            for ( idx = 0; idx < vInternalDocuments.size(); idx++ ) {
              jChkWindow[ idx ].setSelected(false);
              if ( ( ( JInternalDocument )vInternalDocuments.elementAt(idx)).getTitle().equals( opMenu.trim() ) ) {
                ( ( JInternalDocument )vInternalDocuments.elementAt(idx)).setIcon(false);
                ( ( JInternalDocument )vInternalDocuments.elementAt(idx)).setSelected(true);
                ((JInternalDocument)vInternalDocuments.elementAt(idx)).getScrollDocument().setSplitDocumento(true);
                jChkWindow[ idx ].setSelected(true);
              }
            }
          }
          catch( PropertyVetoException e ){}
        }
      }
      else {
        // With no documents open, the click only clears the four arrangement checks, including the
        // one just toggled.
        jMnuMinimizar.setSelected(false);
        jMnuHorizontal.setSelected(false);
        jMnuVertical.setSelected(false);
        jMnuCascada.setSelected(false);
      }
    }
  }

  /**
   * Cercade opens the about dialog built from Utilerias.getDEM(); a jMnuContenido command would
   * show CParam.getMsgProceso() in a message box.
   */
  class EvtjMnuAyuda implements ActionListener {
    @Override public void actionPerformed( ActionEvent ev ) {
      String opMenu = ev.getActionCommand();

      if ( opMenu.equals( "jMnuCercaDe" ) )
      ( new JDAcercaDeSplash( Utilerias.getDEM(), true ) ).show();
      else if ( opMenu.equals( "jMnuContenido" ) ) Utilerias.mensaje( propietario, CParam.getMsgProceso(), CParam.getNomApp(), 0 );
    }
  }
}
