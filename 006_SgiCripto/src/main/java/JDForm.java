/*
 * Shows a dialog with the form selected in the owner's tree, and loads that form's catalogues of
 * presentation types and presentation forms into two combo boxes. TipoEjec picks the title suffix
 * and what Aceptar does. When it is 2, Aceptar asks for confirmation, refuses if the control file
 * has a matching entry, and otherwise deletes the form record and removes its tree node. Cargas
 * opens both FileMovs files when the dialog is built, and cancel, which runs on window close,
 * Cancelar and the Aceptar paths for types 2 and 3, closes them and disposes the dialog.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class JDForm extends JDialog 
{
	private static final String		versionHarvest 				= "drversion = @(#) DISC07342DOT : 0 : JDForm.java";

	//Variable
	private DEMC           			propietario;
	private FileMovs				ArchContrib;				// Archivo de contribuyentes
	private FileMovs       			ArchIncForm;				// Archivo de formularios
	private FileMovs       			ArchCtrlForm;				// Archivo de control de formularios
	/**
	 * 1, 2 and 3 give the subtitles " - Alta", " - Baja" and " - Informativo". Only 2 and 3 give
	 * Aceptar any action.
	 */
	private int						TipoEjec					= 0;		
	private String					SubTitulo 					= "";
	
	//Variables del formulario   
	private JPanel 					contentPane;
	private JPanel					jPanelFormul 	  			= new JPanel();
	private JPanel					jPanelAceptar 	  			= new JPanel();
	private JPanel					jPanelCancelar 	  			= new JPanel();
	private JLabel					jLblFormul		  			= new JLabel();
	private JLabel					jLblPresent		  			= new JLabel();
	private JLabel					jLblTPresent		  		= new JLabel();
	
	private JTextField				jtfFormul					= new JTextField();
	/**
	 * Both combos are filled from catalogues in CargaTipoPresent and CargaPresent.
	 */
	private JCajaLista 				jCmbTPresent 				= new JCajaLista(new Propiedades((byte) 2,(byte) 2, "", (byte) 0,16,true, 
																	true ),(byte) 1);
	private JCajaLista 				jCmbPresent 				= new JCajaLista(new Propiedades((byte) 2,(byte) 2, "", (byte) 0,16,true, 
																	true ),(byte) 1);

	private JButton     			jBtnAceptar 				= new JButton();
	private JButton    				jBtnCancelar 				= new JButton();


	public JDForm(JFrame pPropietario, boolean modal, int pTipoEjec)
	{
		super(pPropietario,modal);		
		// The cast requires the owner frame to be a DEMC, otherwise construction throws
		// ClassCastException.
		this.propietario= (DEMC)pPropietario;
		this.TipoEjec = pTipoEjec;
		jbInit();
	}

	private void jbInit()
	{
		// With a null layout, each component is placed by the explicit setBounds rectangles below.
		getContentPane().setLayout( null );
		if ( TipoEjec == 1)
			SubTitulo = " - Alta";
		if ( TipoEjec == 2)
			SubTitulo = " - Baja";
		if ( TipoEjec == 3)
			SubTitulo = " - Informativo";

		setTitle("Formularios".concat(String.valueOf(String.valueOf(SubTitulo)))); 
		setSize( 406, 200 );
		// Centred after setSize so the calculation uses the final 406 by 200 size.
		Utilerias.centrarVentana( this  );
		jPanelFormul.setBorder( BorderFactory.createRaisedBevelBorder() );
		jPanelFormul.setBounds( new Rectangle( 17, 12, 357, 147 ) );
		jPanelFormul.setLayout( null );
		jLblFormul.setBounds( new Rectangle( 12, 11, 66, 17 ) );
		jLblFormul.setText( "Formulario:" );
		jLblFormul.setForeground( Color.black );
		jLblFormul.setFont( new Font( "Dialog", 1, 10 ) );

		jLblTPresent.setBounds( new Rectangle( 11, 40, 111, 17 ) );
		jLblTPresent.setText( "Tipo de Presentacion:" );
		jLblTPresent.setForeground( Color.black );
		
		jLblTPresent.setFont( new Font( "Dialog", 1, 10 ) );

		jLblPresent.setBounds( new Rectangle( 10, 64, 120, 17 ) );
		jLblPresent.setText( "Forma de Presentacion:" );
		jLblPresent.setForeground( Color.black );
		jLblPresent.setFont( new Font( "Dialog", 1, 10 ) );

		jtfFormul.setBorder( BorderFactory.createLoweredBevelBorder() );
		jtfFormul.setBounds( new Rectangle( 145, 9, 193, 20 ) );
		jtfFormul.setEditable( false );

		jCmbTPresent.setBounds( new Rectangle( 145, 38, 194, 21 ) );
		jCmbPresent.setBounds( new Rectangle( 145, 63, 194, 21 ) );
		jPanelAceptar.setBounds( new Rectangle( 138, 95, 79, 38 ) );
		jBtnAceptar.setFont( new Font( "Dialog", 1, 11 ) );
		jBtnAceptar.setText( "Aceptar" );
		jBtnAceptar.addActionListener( new EvtBtns() );
		jPanelCancelar.setBounds( new Rectangle( 253, 97, 88, 38 ) );
		jBtnCancelar.setFont( new Font( "Dialog", 1, 11 ) );
		jBtnCancelar.setActionCommand( "Cancelar" );
		jBtnCancelar.setText( "Cancelar" );
		jBtnCancelar.addActionListener( new EvtBtns() );
		setResizable( false );
		getContentPane().add( jPanelFormul, null );
		jPanelFormul.add( jtfFormul, null );
		jPanelFormul.add( jLblFormul, null );
		jPanelFormul.add( jCmbTPresent, null );
		jPanelFormul.add( jLblPresent, null );
		jPanelFormul.add( jCmbPresent, null );
		jPanelFormul.add( jLblTPresent, null );
		jPanelFormul.add( jPanelAceptar, null );
		jPanelAceptar.add( jBtnAceptar, null );
		jPanelFormul.add( jPanelCancelar, null );
		jPanelCancelar.add( jBtnCancelar, null );

		// Loading runs at the end of jbInit, after every component is added, so the files are
		// opened and the combos filled before the dialog is shown.
		Cargas();
	}

	/**
	 * Closing the window is routed through cancel so the files are closed before the default close
	 * handling runs.
	 */
	protected void processWindowEvent( WindowEvent e )
	{
		if( e.getID() == WindowEvent.WINDOW_CLOSING )
			cancel();
		super.processWindowEvent( e );
	}

	void cancel()
	{
		CerrarArchivos();
		dispose();
	}

	public void Cargas()
	{
		// Reapplies the current look and feel to every component in the dialog before the data is
		// loaded.
		SwingUtilities.updateComponentTreeUI(this);
		AbrirArchivos();
		
		//Obtenemos nombre del formulario seleccionado
		ObtenFormul();
		
		// Carga el catalogo de Tipo de Presentacion correspondiente al formulario seleccionado
		CargaTipoPresent(jtfFormul.getText().trim());

		//Carga el catalogo de Formas de Presentacion correspondiente al formulario seleccionado
		CargaPresent(jtfFormul.getText().trim());
	}

	private void AbrirArchivos()
	{
		// Both files are opened and indexed here and stay open until CerrarArchivos, which
		// ValidaIntegridad and the delete in EvtBtns rely on.
		ArchIncForm  = FileMovs.getInstancia(CParam.getNomArchIncForm(), CParam.getLongkeyIncForm(), CParam.getLongRegIncForm(), CParam.getEnsure());
        ArchIncForm.indexa(CParam.sMsgArch);
        
        ArchCtrlForm = FileMovs.getInstancia(CParam.getNomArchCtrlForm(), CParam.getLongkeyCtrlForm(), CParam.getLongRegCtrlForm(), CParam.getEnsure());
        ArchCtrlForm.indexa(CParam.sMsgArch);
	}

	private void CerrarArchivos()
	{
		ArchIncForm.cerrar();
		ArchCtrlForm.cerrar();
		// The fields are nulled after closing, so any later use of these files in this dialog
		// would throw NullPointerException.
		ArchIncForm  = null;
		ArchCtrlForm = null;
	}
	
	private void ObtenFormul()
	{
		// The node description becomes the form key. It is trimmed before it is used for the
		// catalogues and the file lookups.
		jtfFormul.setText(propietario.getSCArbol().getDescNodo(2));
	}

	private void CargaTipoPresent(String pCveForm)
	{
		Catalogo catalogo ;
		jCmbTPresent.removeAllItems();
		// Abre el catálogo de tipos de presentación del formulario
		catalogo = Catalogo.abrir(propietario, Utilerias.getNombreArchivo(pCveForm , "jar") , 
				Formulario.getNombreArchivoCatalogoTiposPresentacion(pCveForm),(byte) 0);
        // If the catalogue cannot be opened, the combo stays empty after removeAllItems.
        if (catalogo == null) 
        	return;
        jCmbTPresent.setCatalogo(catalogo);
        jCmbTPresent.cargarCatalogo();
        // Once its entries are copied into the combo, the catalogue is released.
        jCmbTPresent.getCatalogo().dispose();
        catalogo.dispose();
        catalogo = null;
	}

	private void CargaPresent(String pCveForm)
	{
		Catalogo catalogo ;
		jCmbPresent.removeAllItems();
		// Abre el catálogo de formas de presentación del formulario
		catalogo = Catalogo.abrir(propietario, Utilerias.getNombreArchivo(pCveForm , "jar") , 
				Formulario.getNombreArchivoCatalogoFormasPresentacion(pCveForm),(byte)0);
        if (catalogo == null) 
        	return;
        jCmbPresent.setCatalogo(catalogo);
        jCmbPresent.cargarCatalogo();
        jCmbPresent.getCatalogo().dispose();
        catalogo.dispose();
        catalogo = null;
		
	}	
	
	/**
	 * Verifica la integridad referencial del formulario, se asegura de que
	 * el formulario selecionado no tenga declaraciones que dependan de esa clave.
	 */
	private boolean ValidaIntegridad(){
		int iNoItem = 1,iNumReg = 0;
		Vector vItem = new  Vector(1,1);
		String sSubKey = "";
		// The key comes from FileMovs.ValidaKey with 15 as the size argument, and the same call
		// builds the key for the delete in EvtBtns.
		String sCadena = FileMovs.ValidaKey(jtfFormul.getText().trim(), 15, 0, 0);
		// Busca existencia de datos en el archivo de control de formularios
		
    	if (ArchCtrlForm.buscaItemSubKey(sSubKey, sCadena, iNoItem, vItem, 2 , CParam.sMsgArch) == 0) {
    		// A lookup result of 0 counts as a match. The caller reads true as "the form has
    		// declarations" and blocks the delete.
    		return true;    		    		
    	}

		return false;
	}

	/**
	 * Marcador de interface
	 */
	interface Marcador {
	}
	
	private class EvtBtns implements ActionListener
	{
		public void actionPerformed( ActionEvent ev )
		{
			int iResp = 0;
			JScrollTree scArbol;
			
			// jBtnAceptar has no explicit action command, so Swing uses its text "Aceptar".
			// jBtnCancelar sets "Cancelar" explicitly.
			String opBtn = ev.getActionCommand();
			if ( opBtn.equals( "Aceptar" ) )
			{
				if ( TipoEjec == 2 ){
				    iResp = Utilerias.mensaje(propietario,"¿Está seguro de eliminar el formulario? ",CParam.getNomApp(),20);
					// Only a return of 0 from the confirmation message continues with the delete.
					// Any other answer falls through to cancel.
					if (iResp == 0){			
						// Verificando integridad referencial del formulario
						if (ValidaIntegridad()) {
							Utilerias.mensaje(propietario,"El Formulario seleccionado tiene una o más declaraciones. \n" +
									"                           NO PUEDE SER ELIMINADO           ",CParam.getNomApp(),32);
						} else {
							String Formulario = FileMovs.ValidaKey(jtfFormul.getText().trim(), 15, 0, 0);
							// The tree node is removed only when borraInf returns 0. Any other
							// result leaves the tree unchanged and shows an error message.
							if(ArchIncForm.borraInf(Formulario,CParam.sMsgArch) == 0){
								scArbol = propietario.getSCArbol();
								scArbol.eliminarNodo(JScrollTree.NODO_CONTRIBUYENTE_FORMULARIO);	
							}else{
								Utilerias.mensaje(propietario,"El Sistema detectó un proceso\ninterno incorrecto, intente nuevamente",
								CParam.getNomApp(),32);
							}
						}
					}
					//Al concluir dar salida al formulario
					cancel();
				}else if ( TipoEjec == 3 )
					cancel();
			}
			else if ( opBtn.equals( "Cancelar" ) )
				cancel();
		}

	}
}
