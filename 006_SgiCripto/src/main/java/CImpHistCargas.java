/*
 * Modal dialog that lists the past "C" loads of one section and lets the user mark some of them
 * for deletion. `Inicio` copies matching rows from `Cargas` into `datos`, which backs the table
 * model. Each mouse click flips the row's check in column 3, and `habElim` then enables or
 * disables Eliminar. Pressing Eliminar runs `cargaImporElim` to build `Eliminar` and passes it to
 * `CImpBorraHist`. If no message comes back, each selected load is updated in the history table.
 * Either button closes the dialog.
 */
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class CImpHistCargas extends JDialog implements ActionListener{

	private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : CImpHistCargas.java";

	private JFrame propietario;

	private JPanel JPanelPrincipal;
	private JPanel JPTabla;
	private JButton BtoCancelar;
	private JButton BtoEliminar;

	private JScrollPane jScrollDatos; 
	/**
	 * True only when at least one matching load exists; it keeps clicks on the placeholder row
	 * from toggling anything.
	 */
	boolean ExReg = false;
 
	private String TablaHistorico; 
	private String TablaTotales;
	private Formulario formulario;
	private String NombreTabla; 

	String[] NomColumnas = {"Fecha (dd/mm/yyyy)", "Hora (hh:mm:ss)","Registros cargados","Elimina"}; 
	Object[][] datos;

	private int Seccion;
	/**
	 * Each entry is a `String[2]`: the key built in `cargaImporElim`, then the loaded-record count
	 * as text.
	 */
	private Vector Eliminar = new Vector(1,1);
	JTable tabla;
	TableModel tablaModel;
	private Vector Cargas;
 
	/**
	 * Each row of `pCargas` is expected to be a Vector holding section, type, date, time and
	 * record count at positions 0 to 4.
	 */
	public CImpHistCargas(JFrame pPropietario, Vector pCargas, int pSeccion, String pTablaHistorico, Formulario pformulario, String pNombreTabla, String pTablaTotales){
 
		super(pPropietario,"Histórico de importaciones",true);  

		propietario = pPropietario;
		Cargas =  pCargas;
		Seccion = pSeccion;
		TablaHistorico = pTablaHistorico;
		formulario = pformulario;
		NombreTabla = pNombreTabla;
		TablaTotales = pTablaTotales;
		inicializar();
	}

	private void inicializar(){ 

		// A null layout is used, so every component is placed by the absolute bounds set below.
		this.getContentPane().setLayout(null);
		setResizable(false);
		setSize(450,220);

		JPanelPrincipal =  new JPanel();
		JPanelPrincipal.setBorder(BorderFactory.createEmptyBorder());
		JPanelPrincipal.setBounds(new Rectangle(0, 0, 450, 220));
		JPanelPrincipal.setLayout(null);
        
		JPTabla = new JPanel();
		JPTabla.setBorder(BorderFactory.createEtchedBorder());
		JPTabla.setBounds(new Rectangle(5, 0, 440, 160));
		JPTabla.setLayout(null);

		jScrollDatos = new JScrollPane();
		jScrollDatos.setBounds(new Rectangle(5, 5, 430, 150));
		jScrollDatos.setBorder(BorderFactory.createLoweredBevelBorder());
        
		// Builds the table and puts it in the scroll pane's viewport, before the scroll pane is
		// added to its panel.
		Inicio();
        
		JPTabla.add(jScrollDatos);

		BtoCancelar = new JButton("Cancelar");    
		BtoCancelar.setBounds(new Rectangle(210, 165, 100, 25));
		BtoCancelar.setFont(new Font("Arial", 0, 14));
		BtoCancelar.setToolTipText("Regresar");
		
		BtoEliminar = new JButton("Eliminar");    
		BtoEliminar.setBounds(new Rectangle(105, 165, 100, 25));
		BtoEliminar.setFont(new Font("Arial", 0, 14));
		BtoEliminar.setToolTipText("Elimina las importaciones");	
		BtoEliminar.setEnabled(false);		
		
		BtoCancelar.addActionListener(this);
		BtoEliminar.addActionListener(this);

		JPanelPrincipal.add(JPTabla, null);
		JPanelPrincipal.add(BtoCancelar, null);
		JPanelPrincipal.add(BtoEliminar, null);

		this.getContentPane().add(JPanelPrincipal,null);
		// The window close control does nothing, so the dialog can only be left through its two
		// buttons.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		Utilerias.centrarVentana(this);  
	}//inicializar

	/**
	 * Both branches end in `dispose()`, so the dialog closes whatever the outcome.
	 */
	public void actionPerformed(ActionEvent ev){

		if(ev.getSource()==BtoCancelar){
			Eliminar.clear();
			Eliminar = null;
		}else if(ev.getSource()==BtoEliminar){
			// Rebuilds `Eliminar` from the current check marks just before it is handed to
			// `CImpBorraHist`.
			cargaImporElim();
			CImpBorraHist bh  = new CImpBorraHist(propietario, formulario, NombreTabla, Seccion, Eliminar, TablaTotales);
			bh.show();
			// A non-empty message from `CImpBorraHist` is only shown, and the history table is
			// left unchanged.
			if(bh.getMenssaje().length()>0){
				Utilerias.mensaje(propietario,bh.getMenssaje(),this.getTitle(),64);
			}else{
				for(int ei = 0; ei < Eliminar.size(); ei++){
					// Passes the key and the record count, parsed back to an int, to
					// `actulizarRegistros` for each selected load.
					CImportarUtil.actulizarRegistros(TablaHistorico,0,Seccion,((String[])Eliminar.elementAt(ei))[0].toString(),Integer.parseInt(((String[])Eliminar.elementAt(ei))[1].toString()));
				}
				Utilerias.mensaje(propietario,"Proceso terminado",this.getTitle(),0);
				((DEMC)propietario).getSCArbol().setActualizaStatus("0");	
			}
			bh.dispose();
			bh = null;
		}
		dispose();
	}//actionPerformed

	private void Inicio(){
		// Uses two passes, counting matches first and then filling, so `datos` gets exactly one
		// row per load of this section with type "C".
		int reng = 0;
		for(int idx = 0; idx < Cargas.size(); idx++){
			if((((Vector)Cargas.elementAt(idx)).elementAt(0).toString()).equals(String.valueOf(Seccion)) && (((Vector)Cargas.elementAt(idx)).elementAt(1).toString()).equals("C")){                
				reng++;
			}	
		}//for
		
		// With no matches, a single "---" row is shown. `getColumnClass` reads row 0, so the table
		// needs at least this one row, and its `Boolean` cell still gets drawn as a check box.
		if(reng==0){
			datos = new Object[1][4];
			datos[0][0] = "---";
			datos[0][1] = "---";
			datos[0][2] = "---";
			datos[0][3] = Boolean.FALSE;	
		}else{
			ExReg = true;
			datos = new Object[reng][4];
			int noc = -1;
			for(int idx = 0; idx < Cargas.size(); idx++){	
				if((((Vector)Cargas.elementAt(idx)).elementAt(0).toString()).equals(String.valueOf(Seccion))&& (((Vector)Cargas.elementAt(idx)).elementAt(1).toString()).equals("C")){
					noc++;
					datos[noc][0] =((Vector)Cargas.elementAt(idx)).elementAt(2);
					datos[noc][1] =((Vector)Cargas.elementAt(idx)).elementAt(3);
					datos[noc][2] =((Vector)Cargas.elementAt(idx)).elementAt(4);	
					datos[noc][3] = Boolean.FALSE;					
				}	
			}//for
		}//if(reng==0)else
		
		// Cells are not editable, so the check in column 3 changes only through the mouse listener
		// below, which writes straight into `datos`.
		tablaModel = new AbstractTableModel(){        
			//Se indica el numero de columnas.
			public int getColumnCount(){ return NomColumnas.length;}
			//Se establece cuantas filas tendra.
			public int getRowCount()   { return datos.length;}
			//Se obtiene un objeto en el renglon,columna.
			public Object getValueAt(int row,int col){return datos[row][col];}
			//Se obtiene el nombre de la columna segun sea su posicion
			public String getColumnName(int column) { return NomColumnas[column]; }
			//Se obtiene la clase correspondiente segun sea la columna solicitada
			public Class getColumnClass(int c) {return getValueAt(0, c).getClass();}
			//Se indica cuales celdas son editables.
			public boolean isCellEditable(int row, int col){return false;}
			//Se puede modificar cualquier objeto y/o su valor, mediante este metodo se indica cual es el valor modificado.
			public void setValueAt(Object aValue,int row, int column){
				datos[row][column] = aValue;
			}//setValueAt 
		};

		tabla = new JTable(tablaModel);
		// 0 turns automatic resizing off, so the fixed widths below (120+110+120+55 = 405) fit
		// within the 430-wide scroll pane.
		tabla.setAutoResizeMode(0);
		
		for(int idx = 0; idx < tabla.getColumnModel().getColumnCount(); idx++){
			TableColumn column = tabla.getColumnModel().getColumn(idx);
            if (idx == 0){
				column.setPreferredWidth(120);
				column.setResizable(false);	
			}
            if (idx == 1){
				column.setPreferredWidth(110);
				column.setResizable(false);	
			}
			if (idx == 2){
				column.setPreferredWidth(120);
				column.setResizable(false);	
			}
			if (idx == 3){
				column.setPreferredWidth(55);
				column.setResizable(false);	
			}
		}//for	
		
		tabla.addMouseListener(new MouseAdapter(){
			
			// Whichever column is clicked, the check in column 3 of the selected row is flipped.
			// The cell is then reselected and the Eliminar button is refreshed.
			public void mouseClicked(MouseEvent me){
				int row = tabla.getSelectedRow();	
				if(ExReg){	
					tabla.clearSelection();
					tablaModel.getValueAt(row,3).toString();
					// The check value is compared as text, so "true" becomes `FALSE` and anything
					// else becomes `TRUE`.
					String ValorSeleccionado = tablaModel.getValueAt(row,3).toString();	
					(datos[row][3]) = ValorSeleccionado.equals("true")?Boolean.FALSE:Boolean.TRUE;
					tabla.changeSelection(row,3,false,false);
					habElim();		
				}
			}//mouseClicked	

		});//MouseListener

		//Se establece la tabla en el panel
		jScrollDatos.getViewport().add(tabla, null);

	}//Inicio

	/**
	 * Eliminar is enabled only while at least one row is checked, e.g. one checked row gives cta 1
	 * and enables it.
	 */
	public void habElim(){
		int cta = 0;
		for(int idx = 0; idx < datos.length; idx++){
			if((datos[idx][3].equals(Boolean.TRUE)))
				cta++;
		}//for
		if(cta > 0)
			BtoEliminar.setEnabled(true);
		if(cta==0)
			BtoEliminar.setEnabled(false);
	}//habElim

	/**
	 * The key is "C" followed directly by the date text and the time text, with no separator; e.g.
	 * date "d" and time "t" give "Cdt".
	 */
	public void cargaImporElim(){		
		Eliminar.clear();
		String dato = "";
		for(int idx = 0; idx < datos.length; idx++){
			if((datos[idx][3].equals(Boolean.TRUE))){
				dato = "C" + datos[idx][0].toString() + datos[idx][1].toString();
				String[] vdat = new String[2];
				vdat[0] = dato;
				vdat[1] = String.valueOf(datos[idx][2]);
				Eliminar.addElement(vdat);
				vdat = null;		
			}
		}//for
		dato = null;
	}//cargaImporElim

}//CImpHistCargas
