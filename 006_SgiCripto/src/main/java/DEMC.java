import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.URL;

import javax.swing.JDesktopPane;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class DEMC extends JFrame implements DEM
{
	private static final String versionHarvest = "drversion = @(#) "+new String("DPCP14173OT1 : 8 : DEMC.java");
	public final static String version = new String("1.2.1");
	public final static String versionesCompatibles = new String("1.1.3");  //lista de versiones compatibles con esta version
	
	public final static byte COMPONENTE_MENU 										= 	0x00;
	public final static byte COMPONENTE_ARBOL 									= 	0x01;
	public final static byte COMPONENTE_COMPONENTE			 					= 	0x02;
	public final static byte COMPONENTE_PAGINA 									= 	0x03;
	public final static byte COMPONENTE_BUSQUEDA 								= 	0x04;
	public final static byte COMPONENTE_NINGUNO								 	=  	-1;
	public final static byte VERSION_NEDE 											=  	0;
	
	//-----------------------------------------------------------------
	//se crean todos los objetos
	private JMBMenu mbmMenu = new JMBMenu(this);
	private JTBMenu tbmMenu = new JTBMenu(this);
	private JSplitPane sppArbDoc = new JSplitPane();
	private JScrollTree sctArbol = new JScrollTree(this);
	private JPBarraEdo jpBEdo = new JPBarraEdo(this);
	private JDesktopPane jDesktop = new JDesktopPane();
	private JPanel jPanelLogo = new JPanel(new BorderLayout());
	private JLabel jLblLogo = new JLabel();
	private static boolean Resoluc = true;
	private Object objeto = null;
	private JScrollPane jScrollPane1 = new JScrollPane();
	private JEditorPane jep = new JEditorPane();
	//*****************************************************************
	
	//Contructor del la ventana de la aplicacion
	public DEMC()
	{
		jbInit();
	}
	
	//Se inicializan todos los componentes de la ventana y asignar sus propiedades
	private void jbInit() 
	{
		setTitle(CParam.getNomApp());
		setIconImage(Toolkit.getDefaultToolkit().createImage(DEMC.class.getResource("gDEMLogo.jpg")));
		// Closing is left to salir() so it can keep the window open when the user declines to
		// close a declaration with errors; any other close operation would bypass that choice.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);		
		addWindowListener(
		   new WindowAdapter()
		   {
  			   public void windowClosing(WindowEvent evt) 
  			   {
    				salir();
   				}
			} 
		);
		
		addKeyListener(
		  new KeyListener()
		  {
		  	public void keyReleased(KeyEvent ke){}
		  	public void keyPressed(KeyEvent ke)
		  	{
		  	  	// Ctrl+Shift+M opens the credits dialog. The message flag stays true while it is
		  	  	// shown and is reset afterwards.
		  	  	if( ( ke.getID() == KeyEvent.KEY_PRESSED) && ke.isControlDown() && ke.isShiftDown() && ke.getKeyCode() == KeyEvent.VK_M )
		  	  	{			
					Utilerias.setMensajeActivo(true);
					CJDCreditos creditos = new CJDCreditos(new JFrame(), true); 
					creditos.show();
					Utilerias.setMensajeActivo(false);
		  	  	}
		  	}
		  	public void keyTyped(KeyEvent ke){}
		  }
		); 
		// Keys go to the focused child (tree, fields, root pane), never to the frame itself, so the
		// frame hands the keys pressed in it on to its listeners.
		java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(ke -> {
			if (ke.getID() == KeyEvent.KEY_PRESSED && isFocused() && ke.getComponent() != this)
				for (KeyListener l : getKeyListeners()) l.keyPressed(ke);
			return false; });
		
		setJMenuBar(mbmMenu);
		//coloca en el margen NORTE un jToolBar
		getContentPane().add(tbmMenu, BorderLayout.NORTH);
		//coloca en el margen Sur el panel de la barra de estado
		getContentPane().add(jpBEdo, BorderLayout.SOUTH);
		//Poner flechita para ocultar carpeta
		sppArbDoc.setOneTouchExpandable(true);
		sppArbDoc.setDividerLocation(CParam.getMaxSplitArbol());
		//Se agrega *Arbol* a la izquierda y *Documento* a la derecha
		sppArbDoc.add(sctArbol, JSplitPane.LEFT);
		sppArbDoc.add(jDesktop, JSplitPane.RIGHT);
		//Sale el *campo*'Sppitpan'* al centro
		getContentPane().add(sppArbDoc, BorderLayout.CENTER);
		//Llama el metodo para Activar todas las opciones de la barra de menu principal
		mbmMenu.activarMenu();
		
		sppArbDoc.addPropertyChangeListener(new PropertyChangeListener()
		   {
		      public void propertyChange(PropertyChangeEvent e)
		      {
		      	sppArbDoc_propertyChange(e);
		      }
		   });
	}
	//*****************************************************************
	public String getVersion()
  	{
  		return version;
  	}
  	//*****************************************************************
  	public String getVersionesCompatibles()
  	{
  		return versionesCompatibles;
  	}
  	//*****************************************************************
  	public JMBMenu getMBMenu() 
	{
	  	return mbmMenu;
	}
	//*****************************************************************
	public JTBMenu getTBMenu() 
	{
	  return (tbmMenu);
	}
	//*****************************************************************
	public JScrollTree getSCArbol() 
	{
	  return (sctArbol);
	}
	//*****************************************************************
	public JPBarraEdo getBarraEdo() 
	{
	  return (jpBEdo);
	}
	//*****************************************************************
	public JDesktopPane getJDesktop() 
	{
	  return (jDesktop);
	}
	//*****************************************************************
	public JSplitPane getSplit() 
	{
	  return (sppArbDoc);
	}
	//*****************************************************************
	public JScrollDocument getSCDocumento() 
	{
	  return null;
	}
	//****************************************************************
	public void salir()
	{
		// The error file is deleted before any check, so it is gone even when the user cancels the
		// exit.
		FileMovs.EliminaArchivo("ErroresPagina.err",this,false);
		//Verificar si no tiene ningun documento abierto
		if( getSCArbol().getInternalDocuments().size() == 0 )
		{
	   		// With no open documents the application exits at once, with no validation or saving.
	   		System.exit(0);
	   	}
		else
		{	
			// Only the first open internal document is validated and saved on exit. If validation
			// fails and the user answers No, the method returns and the application keeps running;
			// otherwise the document is saved before exiting.
			if( !((JInternalDocument)(getSCArbol().getInternalDocuments().elementAt(0))).getScrollDocument().ValidaPaginaScrollDocument() )
			{
		    	if( Utilerias.mensaje(this, "Existe(n) error(es) en la declaración, ¿Desea cerrar? ", CParam.getNomApp(), 4+16) == JOptionPane.NO_OPTION )
		    	{
		    		return;
		    	}
			}
		 
			((JInternalDocument)(getSCArbol().getInternalDocuments().elementAt(0))).getScrollDocument().Guardar();
	   		System.exit(0);
	  	}
	}
	//****************************************************************
	//Pagina principal de ayuda
	public void escritorio()
  	{
 		jep.setEditable(false);
		try
		{ 
         	// The jar path is relative to the working directory. If the page cannot be loaded, the
         	// IOException branch shows a fixed message instead.
         	URL url = new URL("jar:file:DEM.jar!/Ayuda.html");           
        	jep.setPage(url);
      	}
      	catch(IOException e)
      	{
          	jep.setContentType("text/html");
          	jep.setText("<html>No se encuentra presente el archivo de ayuda </html>");
      	}
    	
    	jScrollPane1.setViewportView(jep);
	  	// The bounds start 4 pixels outside the top-left corner and end flush with the
	  	// bottom-right one. For an 800x600 desktop this gives (-4,-4,804,604), which reaches x =
	  	// 800 and y = 600 and hides only the left and top borders.
	  	jScrollPane1.setBounds(-4,-4, jDesktop.getWidth()+4 , jDesktop.getHeight()+4);
	  	// Layer Integer.MIN_VALUE keeps the help page below every internal frame on the desktop,
	  	// so it acts as the desktop background.
	  	jDesktop.add(jScrollPane1, new Integer(Integer.MIN_VALUE));

  	}
  	//*****************************************************************
  	void sppArbDoc_propertyChange(PropertyChangeEvent e)
   	{
       	// Reapplies the same bounds whenever a split pane property changes, such as a divider
       	// move, so the help page follows the desktop size. Keep this in step with escritorio().
       	jScrollPane1.setBounds(-4,-4,jDesktop.getWidth()+4, jDesktop.getHeight()+4);
       	jScrollPane1.setBackground(Color.gray);
   	}
  	
  	//*****************************************************************
  	//Metodo principal del programa
  	//Aqui manipulas todos los objetos heredados o bien llamadas a dichos objetos
  	public static void main(String[] args)
  	{
  		//JSplash
		JDAcercaDeSplash AcercaDeSplash = new JDAcercaDeSplash(new JFrame(), false);
		AcercaDeSplash.show();
		
		Utilerias.setLookAndFeel(false);
	 	AcercaDeSplash.setCursor(new Cursor(Cursor.WAIT_CURSOR));
	 	AcercaDeSplash.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		//Construye por primera vez una instancia para la aplicacion
 		DEMC DocumentosElectronicosMultiplataforma = new DEMC();
 		// Registered right after construction so that code going through Utilerias can reach the
 		// main window.
 		Utilerias.setDEM(DocumentosElectronicosMultiplataforma);
 		
 		CResolucion Resol = new CResolucion();
		// Both dimensions must exceed 800x600. Otherwise the user is warned and the stored split
		// width drops from 22% to 10% of the horizontal resolution, for example 1024 → 225 and 800
		// → 80.
		if( Resol.getResHor() > 800 && Resol.getResVert() > 600 )
		{
			CParam.setMaxSplitArbolDecla ((int)(Resol.getResHor()*0.22));
		}
		else
		{
			Utilerias.mensaje(DocumentosElectronicosMultiplataforma,
				"En estos momentos la resolución de la pantalla de su computadora es de "+Resol.getResHor()+" por "+Resol.getResVert()+" píxeles. \n                   " +
				"Esta aplicación se ve mejor en una resolución de 1024 por 768 píxeles.",CParam.getNomApp(),16+16 );
			CParam.setMaxSplitArbolDecla ((int)(Resol.getResHor()*0.1));
			Resoluc = false;
		}
		Resol = null;
 
  		//Coloca la ventana a todo su tamaño
  		Utilerias.maximizarVentana(DocumentosElectronicosMultiplataforma);
  		
  		DocumentosElectronicosMultiplataforma.show();
	
 		// Called after show() so the desktop already has its laid-out size. Before that its width
 		// and height can still be 0.
 		DocumentosElectronicosMultiplataforma.escritorio();
		AcercaDeSplash.dispose();
 		
  		//Validar el nombre de la Ventana si esta o no en modo SoloLectura
    	if( !CParam.getREAD_ONLY() )
    	{
  			DocumentosElectronicosMultiplataforma.setTitle(CParam.getNomApp());
  		}
  		else if( CParam.getREAD_ONLY() )
  		{
  			DocumentosElectronicosMultiplataforma.setTitle(CParam.getNomApp());
  		}
  		else
  		{
			DocumentosElectronicosMultiplataforma.setTitle(CParam.getNomApp() + " <<<<<  ERROR DE VERSION  >>>>>>" );
		}
 		
  		new JDIncForm( DocumentosElectronicosMultiplataforma, false ).CargaForm();
 		//*******************************************************************
	 	
	 	DocumentosElectronicosMultiplataforma.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	 	
	}
	
}
