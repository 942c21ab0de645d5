/*
 * Shows the errors stored in one of two error files in a read-only table, and lets the user open,
 * clear, print or hide them. Which file is used depends on the mode held in Utilerias: general
 * validation errors or page errors. Cargar opens that file, reads its records into datos and
 * rebuilds the table over them; the file is closed again after each read or write. Double-clicking
 * a row turns the hidden key column into a section, page and occurrence, sends the active internal
 * document there and closes the error view. GrabaError appends numbered page errors, and print
 * renders the table in page-sized slices.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class JDEMCErroresD extends JPanel implements Printable {
	@SuppressWarnings("unused")
    private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : JDEMCErroresD.java";
    /**
     * Set only by Cargar; every button action and cargaValores read it first, so Cargar must run
     * before the panel is used.
     */
    private DEMC propietario;
    /**
     * Non-null only from AbrirArchivos in general mode until CerrarArchivos, which sets it back to
     * null so a null test means closed.
     */
    private FileMovs ArchErrores;               //Archivo de errores
    /**
     * Same open/closed rule as ArchErrores, but for the page-errors file, and GrabaError relies on
     * that null test.
     */
    private FileMovs ArchErroresPagina;         //Archivo de errores de la página
    @SuppressWarnings("unused")
    private Formulario formulario;
    
    //Componentes de la Clase
    private JScrollPane jScrollDatos = new JScrollPane();
    private JPanel JPtotales = new JPanel();
    private JLabel totales = new JLabel(" ");
    private JPanel JPTitulo = new JPanel();
    private JLabel JLblTitulo = new JLabel("");
    private JLabel JLblImgTitulo = new JLabel("");
    private JPanel JPBotones = new JPanel();
    private JPanel JPBotonesP1 = new JPanel();
    private JButton JBtonErrVal = new JButton();
    private JButton JBtonErrPag = new JButton();
    private JButton JBtonLimpiar = new JButton();
    private JButton JBtonImprime = new JButton();
    private JButton JBtonMini = new JButton();
    
    //Variable para obtener la llave del error dando click en una celda
    private String LLave = null;
    private String ItemFiscal = null;
    /**
     * Row index taken from the table selection; -1 when no row is selected.
     */
    private int ren = 0;
    private int col = 0;
    
    //Tipo de acciones de error
    public static final byte ERRORES_GENERALES = 1;
    public static final byte ERRORES_PAGINA    = 2;
    
    private static final String TITULO_GENERALES ="Errores encontrados en la validación de la declaración";
    private static final String TITULO_PAGINA    ="Errores encontrados en la página";
    
    /**
     * AbrirArchivos cuts this down in place to the part before the first dot, so later calls see
     * the shortened name.
     */
    private String NombArchErrores="";
    
    /**
     * Static, so it is shared by every instance; CargaErrores resets it on each load and sets it
     * once a non-zero record is read.
     */
    public static boolean FlagExisteErrores = false;
    
    //Nombre Coulmnas
    final String[] NomColumnas={"No.Error", "Item Fiscal","Página","Registro", "Mensaje","Llave"};
                 
    //Arreglo de datos dependiendo el total de errores
    Object[][] datos;
    JTable tabla;
    private TableModel tablaModel;        
    
    public JDEMCErroresD() {
       jbInit();
    }
    
    private void jbInit() {
        JPtotales.setLayout(new BorderLayout(2, 2));
        totales.setText(" ");
        JPtotales.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        totales.setHorizontalAlignment(SwingConstants.LEFT);
        totales.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        
        JPtotales.add(totales, BorderLayout.WEST);

        JPBotonesP1.setLayout(new BorderLayout());
        
        // Five rows, one per button; placing this panel at NORTH of JPBotonesP1 keeps the buttons
        // at their natural height instead of stretching them down the west side.
        JPBotones.setLayout(new GridLayout(5, 1));
        JPBotones.setBorder(null);
        
        //Botones
        JBtonErrVal.setToolTipText("Muestra errores de la validación general");
        JBtonErrPag.setToolTipText("Muestra errores de la página");
        JBtonLimpiar.setToolTipText("Elimina la lista de errores");
        JBtonImprime.setToolTipText("Imprime la lista de errores");
        JBtonMini.setToolTipText("Ocultar errores");

        // A missing image resource makes the ImageIcon constructor throw, and the catch gives the
        // button a text caption instead; the four lines below do the same.
        try {JBtonErrVal.setIcon(new ImageIcon(JDEMCErroresD.class.getResource("ErrPags.gif")));} catch (Exception ec) { JBtonErrVal.setText("Validación");}
        try {JBtonErrPag.setIcon(new ImageIcon(JDEMCErroresD.class.getResource("ErrPag.gif"))); } catch (Exception ec) { JBtonErrPag.setText("Página");}
        try {JBtonLimpiar.setIcon(new ImageIcon(JDEMCErroresD.class.getResource("eliminar.gif"))); } catch (Exception ec) { JBtonLimpiar.setText("Eliminar");}
        try {JBtonImprime.setIcon(new ImageIcon(JDEMCErroresD.class.getResource("gImprimir_Err.gif"))); } catch (Exception ec) { JBtonImprime.setText("Imprimir");}
        try {JBtonMini.setIcon(new ImageIcon(JDEMCErroresD.class.getResource("abajo.gif"))); } catch (Exception ec) { JBtonMini.setText("Cerrar");}
        
        JBtonErrVal.setFocusPainted(false);
        JBtonErrVal.setRequestFocusEnabled(false);
        JBtonErrPag.setFocusPainted(false);
        JBtonErrPag.setRequestFocusEnabled(false);
        JBtonLimpiar.setFocusPainted(false);
        JBtonImprime.setRequestFocusEnabled(false);
        JBtonImprime.setFocusPainted(false);
        JBtonLimpiar.setRequestFocusEnabled(false);
        JBtonMini.setFocusPainted(false);
        JBtonMini.setRequestFocusEnabled(false);

        //Eventos de los botones.
        JBtonErrVal.addActionListener(new EvtBtn());
        JBtonErrPag.addActionListener(new EvtBtn());
        JBtonLimpiar.addActionListener(new EvtBtn());
        JBtonImprime.addActionListener(new EvtBtn());
        JBtonMini.addActionListener(new EvtBtn());
        
        //Agrega Botones al Panel.
        JPBotones.add(JBtonErrVal);
        JPBotones.add(JBtonErrPag);
        JPBotones.add(JBtonLimpiar);
        JPBotones.add(JBtonImprime);
        JPBotones.add(JBtonMini);
        JPBotonesP1.add(JPBotones, BorderLayout.NORTH);
        
        //Configuración de Panel.
        JPTitulo.setLayout(new FlowLayout(FlowLayout.CENTER));
        JLblTitulo.setHorizontalAlignment(JLabel.CENTER);
        JPTitulo.add(JLblImgTitulo);
        JPTitulo.add(JLblTitulo);
        
        this.setLayout(new BorderLayout());
        this.setBorder(null);
        this.add(JPTitulo, BorderLayout.NORTH);
        this.add(JPBotonesP1, BorderLayout.WEST);
        this.add(jScrollDatos, BorderLayout.CENTER);
        this.add(JPtotales, BorderLayout.SOUTH);
        
        // Builds an empty table now, since datos is still null; Cargar calls Inicio again after
        // loading.
        Inicio();
    }
    
    /**
     * Replaces the table and model outright instead of firing model events; adding the new table
     * to the viewport makes it the view in place of the old one, and the listeners are attached to
     * it again.
     */
    private void Inicio(){
        tabla = null;
        tablaModel = null;
        tablaModel = new AbstractTableModel(){
            public int getColumnCount() { return NomColumnas.length; }
            public int getRowCount()    { if (datos==null) return 0; else return datos.length;}
            public Object getValueAt(int row, int col) { return datos[row][col]; }
            public String getColumnName(int column) {return NomColumnas[column];}
            // The value in row 0 picks the renderer class; a null there, such as a row left empty
            // for record number 0, falls back to String.
            public Class getColumnClass(int c) { return (getValueAt(0, c) == null) ? String.class : getValueAt(0, c).getClass();}
            public boolean isCellEditable(int row, int col) { return false; }
            public void setValueAt(Object aValue, int row, int column) { datos[row][column]=aValue; }
        };
        tabla = new JTable(tablaModel);        
        // With auto-resize off the preferred widths below are kept as set, and wide content
        // scrolls horizontally instead of being squeezed.
        tabla.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabla.getTableHeader().setReorderingAllowed(false);
        tabla.setToolTipText("Doble click para ir a la página del error correspondiente");
       
       // Ancho para cada columna disenada
        for (int idx=0; idx<tabla.getColumnModel().getColumnCount(); idx++){
           TableColumn column = tabla.getColumnModel().getColumn(idx);                             
           column.setResizable(true);
           // Error number, fiscal item and key are hidden by zero width; the minimum must drop to
           // 0 first because the default minimum would clamp the preferred width. Visible total:
           // 70 + 70 + 600 = 740, the width print scales against.
           if (idx==0 || idx==1 || idx==5) {
              column.setResizable(false);
              column.setMinWidth(0);
              column.setPreferredWidth(0);
             }
           else if (idx==2)
              column.setPreferredWidth(70);
           else if (idx==3)
              column.setPreferredWidth(70);
           else if (idx==4)
              column.setPreferredWidth(600);
        }
          
        tabla.addMouseListener(new java.awt.event.MouseAdapter() {
              public void mouseClicked(MouseEvent me) {}   
              public void mouseEntered(MouseEvent me) {} 
              public void mouseReleased(MouseEvent me)  {} 
              // Only the press of a left double-click opens an error; the row comes from the table
              // selection, not from the click position.
              public void mousePressed(MouseEvent me) {
                 tabla.setRowSelectionAllowed(true);
                 if (SwingUtilities.isLeftMouseButton(me) && me.getClickCount()==2)
                    cargaValores();
              }
         });
         tabla.addKeyListener(new KeyListener() {
            public void keyReleased(KeyEvent ke) {
              if (ke.getKeyCode()== KeyEvent.VK_UP || ke.getKeyCode() == KeyEvent.VK_DOWN || ke.getKeyCode() == KeyEvent.VK_PAGE_DOWN || ke.getKeyCode() == KeyEvent.VK_PAGE_UP)
                 tabla.setRowSelectionAllowed(true);
            }
            public void keyPressed(KeyEvent ke) {}
            public void keyTyped(KeyEvent ke) {}
         });
        
        jScrollDatos.getViewport().add(tabla, null);
    }
    
   /**
    * Clears the last key and item first so values from an earlier row never carry over. Rows with
    * a null key column, and the no-selection case (-1), do nothing.
    */
   final void cargaValores(){
      ren = tabla.getSelectedRow();
      LLave = null;
      ItemFiscal = null;
      if (ren > -1 && tablaModel.getValueAt(ren,5) != null){
          LLave  = tablaModel.getValueAt(ren,5).toString();
          ItemFiscal  = tablaModel.getValueAt(ren,1).toString();
    	  UbicaSeccionPagina( LLave, ItemFiscal );
          ((JInternalDocument)propietario.getSCArbol().getInternalDocuments().elementAt(propietario.getMBMenu().getIndiceInternalDocument())).getScrollDocument().CierraErrores();
      }
   }

    
    /**
     * Order matters: owner and name first, then open by the current mode, read (which also closes
     * the file), and finally rebuild the table over the new datos.
     */
    public void Cargar(DEMC pPropietario, String pNombArchErrores) {
       this.propietario = pPropietario;
       this.NombArchErrores = pNombArchErrores;
       AbrirArchivos();
       CargaErrores();
       Inicio();
    }
        
    /**
     * The key holds a two-digit section, a two-digit page and an eight-digit occurrence; for
     * example "030200000005" gives section 3, page 2, occurrence 5. A short or non-numeric key
     * throws, and the empty catch skips navigation silently.
     */
    private void UbicaSeccionPagina(String pkeyError, String pItemFiscal) {
       int NumSeccion  = 0;
       int NumPagina   = 0;
       int NumOcurrencia = 0;
       try{
         NumSeccion  = Integer.parseInt(pkeyError.substring(0,2));
         NumPagina   = Integer.parseInt(pkeyError.substring(2,4));
         NumOcurrencia = Integer.parseInt(pkeyError.substring(4,12));   
         ((JInternalDocument)propietario.getSCArbol().getInternalDocuments().elementAt(propietario.getMBMenu().getIndiceInternalDocument())).getScrollDocument().UbicaSeccionPagina((byte)-1,pItemFiscal, NumSeccion,NumPagina,NumOcurrencia);        
       } catch (Exception e) {}
       // Runs whether or not navigation worked, and closes only the handle for the current mode.
       CerrarArchivos();
       NumSeccion  = 0;
       NumPagina   = 0;
       NumOcurrencia=0;
    }       
    
    /**
     * Strips everything from the first dot before adding ".err"; for example "decl.v1.err" becomes
     * "decl", then "decl.err" is opened. Page mode ignores the name and always uses
     * ErroresPagina.err.
     */
    private void AbrirArchivos() {
        if(NombArchErrores.indexOf(".")>-1)
            NombArchErrores = NombArchErrores.substring(0, NombArchErrores.indexOf("."));
        
        
        if(Utilerias.getArchivoErroresActual()== ERRORES_GENERALES) {
           ArchErrores = FileMovs.getInstancia(NombArchErrores+".err",CParam.getLongkeyError(),CParam.getLongRegError(),CParam.getEnsure());
           // The index is built right after opening, before any search or read on the file.
           ArchErrores.indexa(CParam.sMsgArch);
           JLblTitulo.setText(TITULO_GENERALES);
           try {JLblImgTitulo.setIcon(new ImageIcon(JDEMCErroresD.class.getResource("ErrPags.gif")));} catch (Exception ec) { JLblImgTitulo.setText("");}
        }
        else if(Utilerias.getArchivoErroresActual()==ERRORES_PAGINA) {
           ArchErroresPagina = FileMovs.getInstancia("ErroresPagina.err",CParam.getLongkeyError(),CParam.getLongRegError(),CParam.getEnsure());
           ArchErroresPagina.indexa(CParam.sMsgArch);
           JLblTitulo.setText(TITULO_PAGINA);
           try {JLblImgTitulo.setIcon(new ImageIcon(JDEMCErroresD.class.getResource("ErrPag.gif")));} catch (Exception ec) { JLblImgTitulo.setText("");}
        }
    }
    /**
     * Closes only the handle for the mode current at call time; the other handle is left as it is.
     */
    private void CerrarArchivos() {
       if(Utilerias.getArchivoErroresActual()== ERRORES_GENERALES) {
          if(ArchErrores != null) {
              ArchErrores.cerrar();
              ArchErrores = null;
          }
       }
       else if(Utilerias.getArchivoErroresActual()== ERRORES_PAGINA) {
          if(ArchErroresPagina != null) {
              ArchErroresPagina.cerrar();
              ArchErroresPagina = null;
          }
       }
    }   
    
    /**
     * Allocates a row for every hit but counts only non-zero record numbers. For example, hits 4,
     * 0, 9 give three rows, the middle one all null, and "Total de errores: 2". Clear and print
     * stay disabled unless the count is above zero.
     */
    private void CargaErrores() {
       int    iNoItem=1;      //Número de la columna
       int    iNumReg=0;      //Número de registro
       Vector vCargaErr = new Vector(1,1);
       Vector vErr = new Vector(1,1);
       String sSubKey="";
       String sCadena="";
       datos =  null;
       long conterr=0;
       FlagExisteErrores = false;
       JBtonLimpiar.setEnabled(false);
       JBtonImprime.setEnabled(false);
       if(Utilerias.getArchivoErroresActual()== ERRORES_GENERALES) {
          // datos is built only when the search returns 0; any other result leaves datos null and
          // the table empty.
          if(ArchErrores.buscaItemSubKey(sSubKey,sCadena,iNoItem,vCargaErr,1,CParam.sMsgArch) == 0) {
             datos = new Object[vCargaErr.size()][6];
             for (int idx=0; idx<vCargaErr.size(); idx++) {
                 // Record numbers come back as objects and are converted through their string
                 // form.
                 iNumReg=Integer.parseInt(String.valueOf(vCargaErr.elementAt(idx)));
                 if(iNumReg != 0) {
                    conterr++;
                    vErr.clear();
                    ArchErrores.lee(iNumReg, vErr, CParam.sMsgArch);
                    for(int i=0;i<vErr.size();i++) {
                       try {
                          // Each field is trimmed; a record with more than six fields would
                          // overflow the row, and that exception is dropped so only the first six
                          // are shown.
                          datos[idx][i] = String.valueOf(vErr.elementAt(i)).trim();
                       } catch(Exception e) {}
                    }
                    FlagExisteErrores = true;
                 }
             }                 
          }          
       }
       else if(Utilerias.getArchivoErroresActual()== ERRORES_PAGINA) {
          if(ArchErroresPagina.buscaItemSubKey(sSubKey,sCadena,iNoItem,vCargaErr,1,CParam.sMsgArch) == 0) {
             datos = new Object[vCargaErr.size()][6];
             for (int idx=0; idx<vCargaErr.size(); idx++) {
                 iNumReg=Integer.parseInt(String.valueOf(vCargaErr.elementAt(idx)));
                 if(iNumReg!=0) {
                    conterr++;
                    vErr.clear();
                    ArchErroresPagina.lee(iNumReg, vErr, CParam.sMsgArch);
                    for(int i=0;i<vErr.size();i++) {
                       try {
                          datos[idx][i] = String.valueOf(vErr.elementAt(i)).trim();
                       } catch(Exception e) {}
                    }
                    FlagExisteErrores = true;
                 }
             }                 
          } 
       }      
       totales.setText("Total de errores: "+String.valueOf(conterr));
       if(conterr > 0) {
          JBtonLimpiar.setEnabled(true);
          JBtonImprime.setEnabled(true);
       }
       // The file is closed after loading, so each later write or navigation opens or closes it
       // again.
       CerrarArchivos();
    }     
        
    /**
     * Only page mode writes a record; in general mode the call just closes an open general-errors
     * file. The page column holds the form's virtual page index plus one, not pNumPagina. The
     * occurrence is pNumOcurrencia + 1 when the section has occurrences (0 becomes "1", 4 becomes
     * "5"), and otherwise "1".
     */
    public void GrabaError(String pNombFormulario, String pItemFiscal, int pNumSeccion, int pNumPagina, long pNumOcurrencia, String pMsgError, String pkeyError, boolean pSeccionConOcurrencia) {
        String NumError="";
        String NumPagina="";
        String NumOcurrencia="";
        int idxFormul=0;
        int idxPaginaTree=0;
        String SPaginaTree=null;
        
        
        if(Utilerias.getArchivoErroresActual() == ERRORES_GENERALES) {
           if(ArchErrores != null)
              CerrarArchivos();
        }
        else if(Utilerias.getArchivoErroresActual()== ERRORES_PAGINA) {
           if(ArchErroresPagina==null)
              AbrirArchivos();
           // Must run after the file is opened above, because it reads the current maximum error
           // number from it.
           NumError = UltimoError();
           NumPagina=String.valueOf(pNumPagina).trim();
                   
           NumOcurrencia="";
           if (pSeccionConOcurrencia)
              NumOcurrencia=String.valueOf(pNumOcurrencia + 1).trim(); 

           //Obtención del índice del formulario 
           idxFormul = ((CCtrlFormularios)propietario.getSCArbol().getCtrlSeccPagDinamico()).getIdxFormulario(pNombFormulario);
                           
           //Obtenemos el campo virtual (PaginaTree)
           idxPaginaTree = (((CCtrlFormulario)propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(idxFormul)).getPaginaVirtual(pNumSeccion,pNumPagina)+1);
           SPaginaTree = String.valueOf(idxPaginaTree).trim();  
           if(NumOcurrencia.trim().length() == 0) NumOcurrencia = "1";
           String[] DatosErr=new String[6];
            DatosErr[0]=NumError;   
            DatosErr[1]=pItemFiscal;   
            DatosErr[2]=SPaginaTree; 
            DatosErr[3]=NumOcurrencia;
            DatosErr[4]=pMsgError;   
            DatosErr[5]=pkeyError;   
           // Field order is the same as NomColumnas, so the record loads back into the right
           // columns.
           ArchErroresPagina.grabaInf(DatosErr,CParam.sMsgArch);
           // Closing after each write means every call opens and indexes the file again.
           if(ArchErroresPagina != null)
              CerrarArchivos();
            DatosErr=null;
        }
        NumError=null;
        NumPagina=null;
        NumOcurrencia=null;
        idxFormul=0;
        idxPaginaTree=0;
        SPaginaTree=null;
    }
    
    
    /**
     * A result of -1 from max means no records yet, so numbering starts at 1; otherwise the next
     * number is max + 1 (12 gives "13"). It is passed through FileMovs.ValidaKey with length
     * argument 7, the same length used for max.
     */
    private String UltimoError() {
       int iNoItem=1;
       String sSubKey="";
       String ValorMax="";
       long iMax=0;
       if(Utilerias.getArchivoErroresActual()== ERRORES_GENERALES)
          iMax=ArchErrores.max(sSubKey,iNoItem,7,CParam.sMsgArch);
       else if(Utilerias.getArchivoErroresActual()== ERRORES_PAGINA)
          iMax=ArchErroresPagina.max(sSubKey,iNoItem,7,CParam.sMsgArch);
       if(iMax == -1)
          ValorMax=FileMovs.ValidaKey(String.valueOf(1).trim(),7,1,0);
       else
          ValorMax=FileMovs.ValidaKey(String.valueOf(iMax+1).trim(),7,1,0);
       return ValorMax;
    }
    
    /**
     * A null datos means no successful load. A loaded but empty datos gets past this check, but
     * print then reports no pages. Print failures are dropped.
     */
    public void Imprimir(){
    	if(datos==null){
    		Utilerias.mensaje(propietario, "Actualmente no existen errores\nPara generar los posibles errores, necesita validar su declaración.", propietario.getTitle(), JOptionPane.ERROR_MESSAGE);
    		return;
    	}
       PrinterJob pj = PrinterJob.getPrinterJob();
       pj.setPrintable(this);
       if (pj.printDialog()) {
          try { pj.print(); } 
          catch (Exception e) {}
       }
    }
    
    private static final String ROTULO_PRINCIPAL = "REPORTE DE ERRORES DE LA DECLARACION";
    private static final String ROTULO_PAGINA = "Página: ";
    
    /**
     * Scales the table down to fit the page width and slices it into whole rows per page. For
     * example, a width of 740 on a 468-wide page gives scale ≈ 0.632; with an imageable height of
     * 648 and a 15-point font line, 633 is left. A 20-pixel header and 17-pixel rows scale to
     * about 12.6 and 10.7, giving 57 rows per page, so 120 rows need 3 pages.
     */
    public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException {
       Graphics2D g2 = (Graphics2D) g;
       g2.setColor(Color.black);
       int fontHeight=g2.getFontMetrics().getHeight();
       int fontDesent=g2.getFontMetrics().getDescent();

       //leave room for page number
       double pageHeight = pageFormat.getImageableHeight()-fontHeight;
       double pageWidth = pageFormat.getImageableWidth();
       double tableWidth = (double) tabla.getColumnModel().getTotalColumnWidth();
       double scale = 1;
        
       if (tableWidth >= pageWidth)
          scale =  pageWidth / tableWidth;

       double headerHeightOnPage=tabla.getTableHeader().getHeight()*scale;
       double tableWidthOnPage=tableWidth*scale;

       double oneRowHeight=(tabla.getRowHeight()+tabla.getRowMargin())*scale;
       int numRowsOnAPage=(int)((pageHeight-headerHeightOnPage)/oneRowHeight);
       double pageHeightForTable=oneRowHeight*numRowsOnAPage;
       int totalNumPages= (int)Math.ceil( ((double)tabla.getRowCount())/numRowsOnAPage);
       // The printer system keeps asking for pages until this answer, so it decides the page
       // count.
       if(pageIndex>=totalNumPages) {
          return NO_SUCH_PAGE;
       }
       
       //Titulo de la impresion
       g2.drawString(ROTULO_PRINCIPAL,((int)pageWidth)/2-50,80);
       
       //top margin
       g2.translate(pageFormat.getImageableX(),pageFormat.getImageableY()+25);

       //bottom center
       g2.drawString(ROTULO_PAGINA+(pageIndex+1),((int)pageWidth)/2 - 35, (int)( pageHeight+fontHeight-fontDesent-25 ));//bottom center
       // Moves below the header, then up by the height of the pages already printed, so this
       // page's first row lands at the top of the table area.
       g2.translate(0f,headerHeightOnPage);
       g2.translate(0f,-pageIndex*pageHeightForTable);

       //If this piece of the table is smaller than the size available,
       //clip to the appropriate bounds.
       if (pageIndex + 1 == totalNumPages) {
          int lastRowPrinted = numRowsOnAPage * pageIndex;
          int numRowsLeft = tabla.getRowCount() - lastRowPrinted;
          g2.setClip(0, (int)(pageHeightForTable * pageIndex),
                    (int) Math.ceil(tableWidthOnPage),
                    (int) Math.ceil(oneRowHeight * numRowsLeft));
       }//else clip to the entire area available. 
       else{
          g2.setClip(0, (int)(pageHeightForTable*pageIndex),
                    (int) Math.ceil(tableWidthOnPage),
                    (int) Math.ceil(pageHeightForTable));
       }

       // The scale is applied only around painting; the translations before it are in page units,
       // which the scaled row heights already match.
       g2.scale(scale,scale);
       tabla.paint(g2);
       // Undoes the scale and the row offset, then clips to the header strip so the header is
       // painted once above this page's rows.
       g2.scale(1/scale,1/scale);
       g2.translate(0f,pageIndex*pageHeightForTable);
       g2.translate(0f, -headerHeightOnPage);
       g2.setClip(0, 0, (int) Math.ceil(tableWidthOnPage), (int)Math.ceil(headerHeightOnPage));
       g2.scale(scale,scale);
       tabla.getTableHeader().paint(g2);//paint header at top

       return Printable.PAGE_EXISTS;
    }
    
    /**
     * Every button except hide is ignored while the active document reports its encryption status
     * as true.
     */
    private class EvtBtn implements ActionListener     {
       public void actionPerformed(java.awt.event.ActionEvent ev) {
          if (((JInternalDocument)propietario.getSCArbol().getInternalDocuments().elementAt(propietario.getMBMenu().getIndiceInternalDocument())).getScrollDocument().getStatusEncripcion() && ev.getSource()!=JBtonMini)
             return;
          if(ev.getSource()==JBtonErrVal) {
             Utilerias.setArchivoErroresActual(ERRORES_GENERALES);
             Cargar(propietario, NombArchErrores);
          }
          else if(ev.getSource()==JBtonErrPag) {
             Utilerias.setArchivoErroresActual(ERRORES_PAGINA);
             Cargar(propietario, NombArchErrores);
          }
          else if(ev.getSource()==JBtonLimpiar) {
              // If the user closes or declines the confirmation, the handler switches to page mode
              // and reloads instead of deleting.
              int res = Utilerias.mensaje(propietario, "¿Desea eliminar los errores.?", "Errores", 20);
              if(res == JOptionPane.CLOSED_OPTION || res == JOptionPane.NO_OPTION) {
                 Utilerias.setArchivoErroresActual(ERRORES_PAGINA);
                 Cargar(propietario, NombArchErrores);
                 return;
              }
             // Deletes the file for the current mode and reloads so the table shows the now-empty
             // list; after a general-errors delete the mode is set back to page errors.
             if(Utilerias.getArchivoErroresActual() == ERRORES_GENERALES) {
                FileMovs.EliminaArchivo(NombArchErrores+".err", propietario, false);
                Cargar(propietario, NombArchErrores);
                Utilerias.setArchivoErroresActual(ERRORES_PAGINA);
             }
             else if(Utilerias.getArchivoErroresActual() == ERRORES_PAGINA) {
                FileMovs.EliminaArchivo("ErroresPagina.err", propietario, false);
                Cargar(propietario, NombArchErrores);
             }
          }
          else if(ev.getSource()==JBtonImprime) {
             Imprimir();
          }
          else if(ev.getSource()==JBtonMini){
               // Hiding always leaves the panel in page-errors mode for the next open.
               Utilerias.setArchivoErroresActual( (byte)ERRORES_PAGINA );
               ((JInternalDocument)propietario.getSCArbol().getInternalDocuments().elementAt(propietario.getMBMenu().getIndiceInternalDocument())).getScrollDocument().CierraErrores();
          }
       }
    }
}
