/*
 * Modal dialog that lets the user pick a form section that has pages, a data file and a validation
 * mode, then validates the file, loads it into the section's data table, or both. Accept takes the
 * file type from the extension, reads key values from the data table through FileMovs, and then
 * runs CJDValidarCargar dialogs: either it validates first and loads after the user confirms, or
 * it validates and loads in one pass. Before any load the table is copied to an image file when
 * its size allows, so a cancelled load can be restored; a finished load deletes the image. The
 * handlers share NumSecc, SeccSelec, TipoValidacion, ArrLLaves and NumeroDeOcurrencia, which
 * earlier events fill in for later ones.
 */
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 *	Nombre: CImportarDatos
 *
 *	Descripción: Permite elegir los criterios a importar en un formulario
 */
public class CImportarDatos extends JDialog implements ActionListener
{
	/**
	*	Identificador de esta versión
	*/
	private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : CImportarDatos.java";

	/**
	*	Caracter estándar que separa los campos en el archivo a importar
	*/	
	private static final String CARACTER_SEPARADOR="|";

	/**
	*	Ruta actual
	*/
	private String RutaArchivo="";

	/**
	*	Indice de la sección vigente
	*/
	private int NumSecc=0;

	/**
	*	Indice de la sección seleccionada anteriormente
	*/
	private int SeccSelec= -1;

	/**
	*	Número de columnas
	*/
	private int NumCol=0;

	/**
	*	Tipo de validación que se llevará a cabo
	*/
	private byte TipoValidacion=0;
	
	/**
	*	Nombre de la tabla de datos
	*/
	private String NombreTabla;	
	
	/**
	*	Mensaje durante la validación de datos
	*/
	private String MsjValidacion="";
	
	/**
	*	Tipo de archivo que se importará
	*/
	private byte TipoArchivo=-1;	
	
	/**
	*	Columnas del archivo que se importará y serán validadas
	*/
	private String[] datosArchivoValido;
	
	/**
	*	Secciones o subtipo de datos 
	*/
	private String[] Secciones;
	
	/**
	*	Objetos válidos para la seccion seleccionada
	*/
	private Vector ObjPagina;

	/**
	*	Nombre de la tabla histórica de la coleccion
	*/
	private String TablaHistorico="";
	
	/**
	*	Nombre del archivo para totales 
	*/
	private String TablaTotales="";
	
	/**
	*	Campos Fiscales en una sección determinada
	*/
	private Vector CamposFiscales;
	
	/**
	* Objetos que se usaran en el proceso
	*/
	private JPanel JPanelPrincipal;
	private JPanel JPSecciones;
	private JPanel JPRutaArchivo;
	private JPanel JPOpciones;
	private JPanel JPMenu;
	private JButton BtoRutaArchivo;
	private JButton BtoAceptar;
	private JButton BtoCancelar;
	private JButton BtoLayout;
	private JButton BtoConfLayout;
	private JButton BtoHistCargas;
	private JComboBox JCmbSecciones;
	private JCheckBox ChbValidaPar;
	private JCheckBox ChbValidaCom;
	private JCheckBox ChbImportaCarga;
	private JTextField JTxRutaArchivo;
	private JLabel JLSecciones;
	/**
	 * Parent of every message and child dialog; after a load that is not cancelled, RollBack casts
	 * it to DEMC, so it must be a DEMC instance.
	 */
	private JFrame propietario;
	private Formulario formulario;	
	/**
	 * Set only inside generaIndice, which opens the table, indexes it, reads keys and then closes
	 * it; Cancel closes it if it is still set.
	 */
	private FileMovs ArchDatos = null;
	/**
	 * Key values read from the data table for the selected section, handed to CValidacionCarga by
	 * ValidaCarga; rebuilt on each Accept and set to null by Cancel or after a load that is not
	 * cancelled.
	 */
	private Vector ArrLLaves = null;
	/**
	 * Highest occurrence found for the section by validaRollBack and passed to the load dialogs;
	 * stays 0 until the first load attempt.
	 */
	private long NumeroDeOcurrencia=0; 
	
	/**
	 * Subtipo de los datos a importar
	*/	
	private int Subtipo=-1;
	
	/**
	 * Constructor con parametros de la clase
	 * @param pPropietario Objeto que hace referencia al frame padre del cuadro de dialogo
	 * @param pformulario Referencia al objeto que contiene el formulario especificado
	 * @param pNombreTabla Nombre de la tabla de datos de la seccion seleccionada
	 * @param pSecciones Obtencion de las secciones del formulario
	 */
	public CImportarDatos(JFrame pPropietario, Formulario pformulario, String pNombreTabla, String[] pSecciones)
	{
		// Modal dialog owned by pPropietario; the fields must be set before inicializar, which
		// reads formulario, Secciones and NombreTabla.
		super(pPropietario,"Importar datos",true);
		propietario=pPropietario;
		formulario=pformulario; 
		NombreTabla=pNombreTabla;
		Secciones= pSecciones;		
		inicializar();
	}

	/**
	 * Metodo inicializador de los objetos que utilizara este proceso
	 */

	private void inicializar()
	{
		// Null layout: every component is placed by absolute bounds inside the fixed 490x400
		// window, so resizing is turned off.
		getContentPane().setLayout(null);
		setResizable(false);
		setSize(490,400);

		JPanelPrincipal= new JPanel();
		JPanelPrincipal.setBorder(BorderFactory.createEmptyBorder());
		JPanelPrincipal.setBounds(new Rectangle(0,0,490,400));
		JPanelPrincipal.setLayout(null);

		JPSecciones=new JPanel();
		JPSecciones.setBorder(BorderFactory.createEtchedBorder());
		JPSecciones.setBounds(new Rectangle(1,0,483,80));
		JPSecciones.setLayout(null);		
		
		JLSecciones=new JLabel("Anexos:");
		JLSecciones.setBounds(new Rectangle(8,18,70,20));
		JLSecciones.setFont(new java.awt.Font("Arial",Font.PLAIN,14));

		JCmbSecciones=new JComboBox();
		JCmbSecciones.setBounds(new Rectangle(65,18,405,25));
		JCmbSecciones.setFont(new java.awt.Font("Arial",Font.PLAIN,14));

		JPSecciones.add(JLSecciones);
		JPSecciones.add(JCmbSecciones);

		JPRutaArchivo=new JPanel();
		JPRutaArchivo.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder()," Ubicación del archivo: ", TitledBorder.LEFT ,TitledBorder.TOP  , new java.awt.Font("Arial",Font.PLAIN,15) ));
		JPRutaArchivo.setBounds(new Rectangle(1,85,483,70));
		JPRutaArchivo.setLayout(null);
		
		JTxRutaArchivo=new JTextField(40);
		JTxRutaArchivo.setBounds(new Rectangle(8,30,420,25));
		JTxRutaArchivo.setFont(new java.awt.Font("Arial",Font.PLAIN,14));
		// The path can only be filled through the chooser button, which stays disabled until
		// cargaSecciones finds at least one section.
		JTxRutaArchivo.setEditable(false);
		
		BtoRutaArchivo= new JButton("...");
		BtoRutaArchivo.setBounds(new Rectangle(430,30,40,25));
		BtoRutaArchivo.setFont(new java.awt.Font("Arial",Font.PLAIN,14));
		BtoRutaArchivo.setEnabled(false);

		JPRutaArchivo.add(JTxRutaArchivo);
		JPRutaArchivo.add(BtoRutaArchivo);

		JPOpciones=new JPanel();
		JPOpciones.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder()," Tipos: ", TitledBorder.LEFT ,TitledBorder.TOP , new java.awt.Font("Arial",Font.PLAIN,15) ));
		JPOpciones.setBounds(new Rectangle(1,160,483,145));
		JPOpciones.setLayout(null);
		
		ChbValidaPar= new JCheckBox("Validación parcial (recomendada)");		
		ChbValidaPar.setBounds(new Rectangle(40,35,350,20));
		ChbValidaPar.setFont(new java.awt.Font("Arial",Font.PLAIN,14));
		ChbValidaPar.setToolTipText("Al detectar un error, la validación se suspende");
		// Partial validation is the default, so TipoValidacion and MsjValidacion start out
		// matching the preselected box.
		ChbValidaPar.setSelected(true);
		TipoValidacion=1;
		MsjValidacion=ChbValidaPar.getText();

		ChbValidaCom= new JCheckBox("Validación completa");
		ChbValidaCom.setBounds(new Rectangle(40,60,350,20));
		ChbValidaCom.setToolTipText("Valida todo el archivo");
		ChbValidaCom.setFont(new java.awt.Font("Arial",Font.PLAIN,14));

		ChbImportaCarga= new JCheckBox("Carga completa ");
		ChbImportaCarga.setBounds(new Rectangle(40,85,350,20));
		ChbImportaCarga.setToolTipText("Valida y carga línea por línea todo el archivo");
		ChbImportaCarga.setFont(new java.awt.Font("Arial",Font.PLAIN,14));
		
		JPOpciones.add(ChbValidaPar);
		JPOpciones.add(ChbValidaCom);
		JPOpciones.add(ChbImportaCarga);

		JPMenu=new JPanel();
		JPMenu.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"", TitledBorder.LEFT,TitledBorder.TOP, new java.awt.Font("Arial", Font.PLAIN,15) ));
		JPMenu.setBounds(new Rectangle(3,318,479,50));
		JPMenu.setLayout(null);		
		
		BtoLayout=new JButton("Layout"); 
		BtoLayout.setBounds(new Rectangle(5,15,80,25));
		BtoLayout.setFont(new java.awt.Font("Arial",Font.PLAIN,14));
		BtoLayout.setToolTipText("Mostrar layout");
		BtoLayout.setEnabled(false);
		
		BtoConfLayout=new JButton("Configurar");
		BtoConfLayout.setBounds(new Rectangle(110,15,105,25));
		BtoConfLayout.setFont(new java.awt.Font("Arial",Font.PLAIN,14));
		BtoConfLayout.setEnabled(false);
		BtoConfLayout.setToolTipText("Configurar layout");
		// The configure button is hidden, although cargaSecciones still enables it.
		BtoConfLayout.setVisible(false);	

		BtoHistCargas=new JButton("Histórico");
		BtoHistCargas.setBounds(new Rectangle(87,15,105,25));
		BtoHistCargas.setFont(new java.awt.Font("Arial",Font.PLAIN,14));
		BtoHistCargas.setToolTipText("Histórico de importaciones");
		BtoHistCargas.setEnabled(false);
	
		BtoAceptar=new JButton("Aceptar");
		BtoAceptar.setBounds(new Rectangle(287,15,90,25));
		BtoAceptar.setFont(new java.awt.Font("Arial",Font.PLAIN,14));
		BtoAceptar.setToolTipText("Ejecutar importación");
		BtoAceptar.setEnabled(false);

		BtoCancelar=new JButton("Cancelar");
		BtoCancelar.setBounds(new Rectangle(379,15,95,25));
		BtoCancelar.setFont(new java.awt.Font("Arial",Font.PLAIN,14));
		BtoCancelar.setToolTipText("Regresar");

		JPMenu.add(BtoLayout);
		JPMenu.add(BtoConfLayout);
		JPMenu.add(BtoHistCargas);
		JPMenu.add(BtoAceptar);		
		JPMenu.add(BtoCancelar);		
		
		// Every control reports to actionPerformed, which tells them apart by event source; the
		// combo listener is added before cargaSecciones fills the combo.
		JCmbSecciones.addActionListener(this);
		BtoRutaArchivo.addActionListener(this);
		ChbValidaPar.addActionListener(this);
		ChbValidaCom.addActionListener(this);
		ChbImportaCarga.addActionListener(this);
		BtoLayout.addActionListener(this);
		BtoConfLayout.addActionListener(this);
		BtoHistCargas.addActionListener(this);
		BtoAceptar.addActionListener(this);
		BtoCancelar.addActionListener(this);

		JPanelPrincipal.add(JPSecciones,null);
		JPanelPrincipal.add(JPRutaArchivo,null);		
		JPanelPrincipal.add(JPOpciones,null);		
		JPanelPrincipal.add(JPMenu,null);
		
		getContentPane().add(JPanelPrincipal, null);	

		Utilerias.centrarVentana(this);

		cargaSecciones();
		// The history and totals tables share the data table's base name: 'DATOS.dat' gives
		// 'DATOSREG.dat' and 'DATOSTOT.dat'. NombreTabla must contain a '.', because otherwise
		// lastIndexOf returns -1 and substring(0,-1) throws.
		TablaHistorico= NombreTabla.substring(0,NombreTabla.lastIndexOf('.')).concat("REG.dat");
		TablaTotales= NombreTabla.substring(0,NombreTabla.lastIndexOf('.')).concat("TOT.dat");
	}
	/**
	 * Metodo principal para las llamadas de los objetos existentes
	 * @param ev Objeto ActionEvent que contiene el caso del Action Event a realizar.
	 * @see ActionEvent
	 */
	public void actionPerformed  (ActionEvent  ev)
	{
		if (ev.getSource()==BtoAceptar)
		{	
			// Only the extension decides the type: 'txt' gives 1, 'xls' gives 2, and anything else
			// stops here with a message before any index is built.
			String ext=CImportarUtil.buscaExtension(JTxRutaArchivo.getText().trim().toLowerCase());
			TipoArchivo=-1;
			if (ext.equals("txt"))
			{
				TipoArchivo=1;
			}
			if (ext.equals("xls"))
			{
				TipoArchivo=2;
			}			
			if (TipoArchivo==-1)
			{
				Utilerias.mensaje(propietario,"Tipo de archivo no válido", this.getTitle(), 64);
				return;
			}
			// Keys must be read before ValidaCarga hands ArrLLaves to the validator; the table is
			// read afresh on each Accept, so rows from an earlier load are included.
			generaIndice();
			ValidaCarga(TipoValidacion);			
		}
		else if (ev.getSource()==BtoCancelar)
		{
			// generaIndice closes and nulls ArchDatos itself, so this only acts if it is still
			// set.
			if (ArchDatos != null)
			{
				ArchDatos.cerrar();
				ArchDatos = null;
				ArrLLaves = null;
			}
			this.dispose();
		}
		else if (ev.getSource()==ChbValidaPar)
		{
			// The three boxes act as one exclusive group: the clicked box is forced on even when
			// the click unchecked it, the others are cleared, and TipoValidacion becomes 1
			// partial, 2 complete or 3 validate-and-load. The box text later titles the result
			// notice.
			ChbValidaPar.setSelected(true);
			ChbValidaCom.setSelected(false);
			ChbImportaCarga.setSelected(false);
			TipoValidacion=1;
			MsjValidacion = ChbValidaPar.getText();
		}
		else if (ev.getSource()==ChbValidaCom)
		{
			ChbValidaCom.setSelected(true);
			ChbValidaPar.setSelected(false);
			ChbImportaCarga.setSelected(false);
			TipoValidacion=2;
			MsjValidacion = ChbValidaCom.getText();
		}
		else if (ev.getSource()==ChbImportaCarga)
		{
			ChbImportaCarga.setSelected(true);
			ChbValidaCom.setSelected(false);
			ChbValidaPar.setSelected(false);
			TipoValidacion=3;
			MsjValidacion = ChbImportaCarga.getText();
		}
		else if (ev.getSource()==BtoRutaArchivo)
		{
			// The chooser starts at the path kept from the previous selection and filters on
			// 'txt'.
			CImpSeleccion Selec =new CImpSeleccion(propietario,"Seleccione el archivo para importar", "Aceptar");
			Selec.setRutaInicial(RutaArchivo);
			String []fil=new String[1];
			fil[0]="txt";
			Selec.IniciaSeleccion(new FiltroArchivos(fil));
			// A cancelled selection leaves the previous path and the Accept state unchanged.
			if (Selec.getResultado())
			{
				JTxRutaArchivo.setText(Selec.getRutaNombreArchivo().trim());
				JTxRutaArchivo.setCaretPosition(0);
				RutaArchivo=Selec.getRutaArchivo().trim();
				if (JTxRutaArchivo.getText().trim().length()>0)
					BtoAceptar.setEnabled(true);
				else
					BtoAceptar.setEnabled(false);
			}
			Selec=null;
			fil=null;
		}
		else if (ev.getSource()==JCmbSecciones )
		{
			// buscaSeccion maps the chosen description back to NumSecc, and choosing the same
			// section again returns early. SeccSelec then records the new value, which
			// llenArrBusquedas puts into the sub-key.
			if (JCmbSecciones.getItemCount()>0)
			{
				buscaSeccion();
				if (SeccSelec==NumSecc)
					return;
				SeccSelec=NumSecc;
				if (JTxRutaArchivo.getText().trim().length()>0)
					BtoAceptar.setEnabled(true);
				else
					BtoAceptar.setEnabled(false);
			}			
		}
		else if (ev.getSource()==BtoLayout)
		{
			// The layout view needs the section's field descriptors, so the validator is set up
			// the same way as in ValidaCarga and passed to CImpLayout.
			CValidacionCarga valcga= new CValidacionCarga();
			valcga.setFormulario(formulario);		
			valcga.setNumSeccion(NumSecc);
			valcga.setSeparador(CARACTER_SEPARADOR);
			valcga.armaCamposFiscales();

			this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			CImpLayout Layout = new CImpLayout(propietario,formulario, NumSecc,CARACTER_SEPARADOR,valcga,Subtipo);
	
			Layout.ArmaLayout();
			int Error= Layout.getExistioError();
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			// getExistioError codes: 0 shows the permitted types and values, 1 and 2 show a
			// message, and any other code shows nothing.
			if (Error==0)
			{
				CImpAviso Aviso=new CImpAviso(propietario,"Layout"," Tipos y valores permitidos en la importación: ",Layout.getAreaTexto());
				Aviso.show();
				Aviso.dispose();
				Aviso=null;
			}
			else if (Error==1)
			{
				Utilerias.mensaje(propietario, "No se pudo abrir el catálogo relacionado", this.getTitle(), 64);				
			}
			else if (Error==2)
			{
				Utilerias.mensaje(propietario, "No se encontraron campos disponibles", this.getTitle(), 64);				
			}
			Layout=null;
			valcga=null;
		}
		else if (ev.getSource()==BtoHistCargas)
		{			
			// History records are filtered by NumSecc from the REG table; when there are none, no
			// history dialog is built.
			Vector vdat= CImportarUtil.seccionRegistros(CImportarUtil.RUTA_APLICACION+TablaHistorico, NumSecc);
			if (vdat.size()==0)
			{			
				Utilerias.mensaje(propietario,"No existen importaciones", this.getTitle(), 64);
				vdat=null;
				return;
			}
			// The history dialog receives full paths to the history, data and totals tables.
			CImpHistCargas hch= new CImpHistCargas(propietario, vdat, NumSecc, 
					CImportarUtil.RUTA_APLICACION+TablaHistorico, 
					formulario,CImportarUtil.RUTA_APLICACION+NombreTabla,
					CImportarUtil.RUTA_APLICACION+TablaTotales);
			hch.show();
			vdat.clear();
			vdat=null;			
			hch.dispose();
			hch=null;
		}
	}
	
	
	/**
	 * Funcion que inserta en el combo las secciones del formulario que tienen paginas, usando una variable auxiliar para no repetir la misma seccion
	 */
	private void cargaSecciones()
	{
		String Seccion1="";

		// Adds each section that has at least one page and whose index appears in Secciones.
		// Seccion1 is reset for each section and, after the first match, equals that index, so
		// repeats add nothing: Secciones {"2","2","5"} with pages in sections 2 and 5 gives two
		// items, the descriptions of 2 and 5.
		for (int sec=0;sec < this.formulario.getNumeroSecciones() ;sec++)
		{	
			Seccion1="";
			if (formulario.getSeccion(sec).getNumeroPaginas() >0)
			{
				for(int osec=0; osec < Secciones.length; osec++)
				{
					if (Secciones[osec].equals(String.valueOf(sec)))
					{						
						if (!Secciones[osec].toString().equals(Seccion1))
							JCmbSecciones.addItem(formulario.getSeccion(sec).getDescripcion());
						Seccion1=Secciones[osec].toString();
					}
				}
			}
		}

		// With no items, every action button except Cancel stays disabled. A single item disables
		// the combo, since there is nothing to choose.
		if (JCmbSecciones.getItemCount()==0)
			Utilerias.mensaje(propietario,"No existen anexos para importar", this.getTitle(), 64);
		else 
		{
			if (JCmbSecciones.getItemCount()==1)
			{
				this.JCmbSecciones.setEnabled(false);
			}			
			BtoRutaArchivo.setEnabled(true);
			BtoLayout.setEnabled(true);
			BtoConfLayout.setEnabled(true);
			// SeccSelec still holds its initial -1 when this runs from inicializar.
			if (SeccSelec!=15)
				BtoHistCargas.setEnabled(true);
			else
				BtoHistCargas.setEnabled(false);
		}		
	}

	/**
	 * Funcion para buscar las secciones correctas
	 */
	private void buscaSeccion()
	{
		// The first section whose description equals the selected text wins, so sections sharing a
		// description resolve to the lowest index; with no match, NumSecc keeps its previous
		// value.
		for (int sec=0;sec<this.formulario.getNumeroSecciones() ;sec++ )
		{
			if (this.formulario.getSeccion(sec).getDescripcion().equals(this.JCmbSecciones.getSelectedItem().toString()))
			{
				NumSecc=sec;
				break;
			}
		}
	}
	
	/**
	 * Funcion que genera el indice del archivo de datos y llena el arreglo de llaves
	 */
	private void generaIndice()
	{				
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		//*** Genera el indice ***
		ArchDatos= FileMovs.getInstancia(NombreTabla, CParam.getLongkeyDatos(), CParam.getLongRegDatos(formulario),CParam.getEnsure() );			
		ArchDatos.indexa(CParam.sMsgArch);
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		llenArrBusquedas();
		ArchDatos.cerrar();
		ArchDatos=null;
	}

	/**
	 *Funcion que se encarga de realizar la carga de busquedas para el llenado de vectores 	 
	 */

	private void llenArrBusquedas()
	{
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		// When no table is open, everything is skipped and ArrLLaves is left unchanged.
		if (ArchDatos != null)
		{
			CValidacionCarga valcga= new CValidacionCarga();
			valcga.setFormulario(formulario);
			valcga.setNumSeccion(NumSecc);
			valcga.setSeparador(CARACTER_SEPARADOR);
			valcga.armaCamposFiscales();

			Vector llaves= new Vector(1,1);
			ArrLLaves= new Vector(1000);
			// For each field descriptor whose element 6 equals "32", collects element 4 plus one:
			// a descriptor with element 4 "3" adds 4. These values are handed to obtenItemsM.
			for (int obj=0 ;obj< valcga.getCamposFiscalesM().size();obj++)
			{
				if (((String[]) valcga.getCamposFiscalesM().elementAt(obj))[6].equals(String.valueOf(32)))
				{
					llaves.addElement(new Integer(Integer.parseInt(((String[]) valcga.getCamposFiscalesM().elementAt(obj))[4])+1));
				}
			}

			// The sub-key joins SeccSelec and 0, each formatted by ValidaKey with the same
			// arguments; SeccSelec equals NumSecc once the combo handler has run for a new
			// section.
			String sSubKey= FileMovs.ValidaKey(String.valueOf(SeccSelec),2,1,0)+
					FileMovs.ValidaKey(String.valueOf(0),2,1,0);

			// With no such fields, ArrLLaves stays an empty vector.
			if (llaves.size()>0)
			{
				ArchDatos.obtenItemsM(sSubKey, llaves, ArrLLaves,CParam.sMsgArch,null);
			}
			llaves=null;
			valcga=null;
		}
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	
	/**
	 * Metodo que permite realizar los procesos de carga y validacion de datos al sistema	 	 
	 */	
	private void ValidaCarga(byte Tipo)
	{
		int NumeroLineas=0;
		CValidacionCarga valcga= new CValidacionCarga();
		valcga.setFormulario(formulario);
		valcga.setNumSeccion(NumSecc);
		valcga.setSeparador(CARACTER_SEPARADOR);
		valcga.armaCamposFiscales();
		valcga.setLLaves(ArrLLaves);
		valcga.setNombreTablaHistorico(TablaHistorico);
		valcga.setNombreTablaTotales(TablaTotales);
		valcga.setSubtipo(Subtipo);
		valcga.setTotRegActuales(0);
		// 1 parcial 2 completa 3 carga
		
		if (Tipo>=1&& Tipo<=2)
		{
			CJDValidarCargar panVal=new CJDValidarCargar(propietario,JTxRutaArchivo.getText().trim(),TipoValidacion,(byte)1,"Validación del archivo",valcga,CImportarUtil.RUTA_APLICACION+NombreTabla,0,new String[0],0L);
			panVal.show();
		
			datosArchivoValido=panVal.getDatosArchivoValido();
			NumeroLineas=panVal.getNumeroLineas();

			if (!panVal.getSeCancelo())
			{
				// This branch runs only for types 1 and 2, so the question is always asked; a
				// reply of 1 ends here without loading and leaves the data table untouched.
				if (TipoValidacion!=3 && Utilerias.mensaje(propietario,"¿Desea realizar la carga COMPLETA de esta información?",
					    "Archivo validado correctamente" , 20)==1)
					return;

				// Repaints the dialog at once after the message box closes, before the long load
				// starts.
				JPanelPrincipal.paintImmediately(0,0,490,400);
				
				// validaRollBack must run before the load: it sets NumeroDeOcurrencia and, when
				// possible, saves the table image that RollBack restores on cancel.
				if (!validaRollBack())
					return;

				panVal=new CJDValidarCargar(propietario,JTxRutaArchivo.getText().trim(),TipoValidacion,(byte)2,"Cargando datos",valcga,CImportarUtil.RUTA_APLICACION+NombreTabla,NumeroLineas,datosArchivoValido,NumeroDeOcurrencia);
				panVal.show();					
				RollBack(panVal.getSeCancelo());
				presentaAviso(panVal.getCargaArea());
				// validaRollBack leaves the wait cursor on when it returns true, so the cursor is
				// reset only here, after the load.
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
			else
			{
				// After a cancelled validation, the validation dialog's result area is shown and
				// nothing is loaded.
				presentaAviso(panVal.getCargaArea());
			}
			panVal.dispose();
			panVal=null;
		}
		else
		{		
			if (!validaRollBack())
				return;
			
			CJDValidarCargar panVal=new CJDValidarCargar(propietario,JTxRutaArchivo.getText().trim(),TipoValidacion,(byte)3,"Validando y cargando datos",valcga,CImportarUtil.RUTA_APLICACION+NombreTabla,0,new String[0],NumeroDeOcurrencia);
			panVal.show();			
			RollBack(panVal.getSeCancelo());
			presentaAviso(panVal.getCargaArea());
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * Metodo que permite presentar un pequeño aviso del procesamiento realizado del archivo
	 * @param txtArea Recibe el contenido a presentar en el dialogo
	 */
	private void presentaAviso(JTextArea txtArea)
	{		
		CImpAviso ImpA=new CImpAviso(propietario,"Importación","Resultado de la ".concat(MsjValidacion),txtArea);
		ImpA.show();
		ImpA.dispose();
		ImpA=null;
	}

	/**
	 * @return boolean
	 * Metodo que permite validar si existe el archivo y preparar el archivo imagen
	 */
	private boolean validaRollBack()
	{
		// The data table must exist before any load; if it is missing, the method stops with a
		// message and no image is made.
		if (!Utilerias.existeArchivo(CImportarUtil.RUTA_APLICACION + NombreTabla))
		{
			Utilerias.mensaje(propietario, "No existe el archivo con datos \n"+CImportarUtil.RUTA_APLICACION + NombreTabla, this.getTitle(), 64);
			return false;
		}	
					
		// Valida tamaño para determinar si se puede realizar un ROLLBACK
		
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		// NumeroDeOcurrencia is read from the current table for NumSecc before any load changes
		// it.
		NumeroDeOcurrencia=CImportarUtil.ocurrenciaMaxima(formulario, CImportarUtil.RUTA_APLICACION + NombreTabla, NumSecc,0);
		// realizaRollBack decides from the table whether an image copy is made; the load may be
		// cancelled only when an image exists, which is flagged through setPuedeCancelar.
		if (CImportarUtil.realizaRollBack(CImportarUtil.RUTA_APLICACION + NombreTabla))
		{
			if (!CImportarUtil.copiarArchivo(CImportarUtil.RUTA_APLICACION + NombreTabla,CImportarUtil.RUTA_APLICACION + "Importar.imp"))
			{
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				Utilerias.mensaje(propietario,"No se pudo preparar el archivo imagen", this.getTitle(), 64);
				return false;
			}
			
			CImportarUtil.setPuedeCancelar (true);
		}
		else
		{
			// Without an image, the user must accept a load that cannot be undone; a reply of 1
			// stops it.
			if (Utilerias.mensaje(propietario,"Debido al tamaño del archivo, no será posible cancelar la operación" +
					" \n ¿Desea Continuar.?", this.getTitle(), 20)==1)
			{	
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				return false;
			}			
			CImportarUtil.setPuedeCancelar (false);
		}
		
		return true;
	}

	/**
	 * Metodo que permite restaurar el archivo original o eliminar el archivo imagen
	 * @param pValor recibe mediante una variable un valor booleano para determinar el proceso a realizar
	 */	
	private void RollBack(boolean pValor)
	{
		boolean ErrorMov=false;
		// pValor true means the load was cancelled: the table is deleted and the image is renamed
		// over it. A missing image, as when no copy was made, or a failed delete or rename sets
		// ErrorMov and shows a message.
		if (pValor)
		{
			if (Utilerias.existeArchivo(CImportarUtil.RUTA_APLICACION+ "Importar.imp"))
			{
				if (Utilerias.eliminarArchivo(CImportarUtil.RUTA_APLICACION + NombreTabla))
				{
					if (!CImportarUtil.renombrarArchivo(CImportarUtil.RUTA_APLICACION + "Importar.imp", CImportarUtil.RUTA_APLICACION + NombreTabla))
					{
						ErrorMov= true;
					}
				}
				else
					ErrorMov= true;
			}
			else
				ErrorMov=true;
			// Runs in every cancelled case, before the error check.
			FileMovs.removeInstancia(NombreTabla);
			if (ErrorMov)
			{
				Utilerias.mensaje(propietario,"No fue posible el manejo del archivo imagen", this.getTitle(), 64);
				return;
			}				
		}
		else
		{	
			// A finished load deletes the image, drops ArrLLaves, then sets the owner's tree
			// status to "0", which requires propietario to be a DEMC.
			Utilerias.eliminarArchivo(CImportarUtil.RUTA_APLICACION + "Importar.imp");
			ArrLLaves=null;
			((DEMC)this.propietario).getSCArbol().setActualizaStatus("0");
		}
	}	
}
