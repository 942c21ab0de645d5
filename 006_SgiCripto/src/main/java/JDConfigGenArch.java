/*
 * Shows a modal dialog in which the user picks a range of records and an output file name, then
 * builds a range table and passes it, with the form and data file, to GeneraPDF to write the file.
 * The constructor stores its arguments and calls jbInit, which lays out the controls and attaches
 * one Eventos listener to the checkbox and to each button. Eventos validates the input, runs the
 * generation, resets the fields and disposes the dialog. CancelaProceso starts true and turns
 * false only after a generation that succeeds, and getCancelaPorceso exposes it once the dialog
 * has closed.
 */
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;

public class JDConfigGenArch extends JDialog {
	private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : JDConfigGenArch.java";
	
	/**
	 * Owner window, passed to Utilerias.mensaje so that every message box opens over it.
	 */
	private DEMC			propietario ;

	private JPanel 			JPPrincip 		= new  JPanel();
	private JPanel 			JPRegistros		= new  JPanel();
	private JCheckBox		jChTodos		= new JCheckBox("Todos los registros");
	private JLabel			JLblRegIni		= new  JLabel("Registro inicial:");
	private JLabel			JLblRegFin		= new  JLabel("Registro final:");
	private JLabel			JLblNomArch		= new  JLabel("Nombre del archivo:");
	/**
	 * Numeric fields for the start and end of the range, limited to 1 through 9999999, which fits
	 * in an int for the Integer.parseInt checks in Eventos.
	 */
	private JCajaTexto 		JCjaTxtRegIni	= new  JCajaTexto(new Propiedades((byte) 1,true,true,
														new Numerico(1L,9999999L,(byte) 0)));
	private JCajaTexto 		JCjaTxtRegFin	= new  JCajaTexto(new Propiedades((byte) 1,true,true,
														new Numerico(1L,9999999L,(byte) 0)));
	private JCajaTexto 		JCjaTxtNomArch;
	private JPanel 			JPBotones 		= new  JPanel();
	private JButton 		BtnAceptar 		= new  JButton("Generar");
	private JButton 		BtnCancelar 	= new  JButton("Cancelar");
	private Formulario		formulario		;					// Formulario a generar
	private FileMovs 		ArchDatos		;					// Archivo de datos
	private String[][]		rDatos			;					// Datos del formulario
	/**
	 * Upper bound for the range and the end value shown while "all records" is checked.
	 */
	private long			totregistros	= 0;				// Total de registros
	/**
	 * Stays true if the user cancels or generation fails, so it only reports success.
	 */
	private boolean			CancelaProceso	= true;


	/**
	 * Constructor de la clase 
	 * 
	 * @param pPropietario
	 * @param pformulario
	 * @param pArchDatos
	 * @param pTotRegistros
	 * @param pDatos
	 */
	public JDConfigGenArch(DEMC pPropietario, Formulario pformulario, FileMovs pArchDatos, long pTotRegistros, String[][] pDatos) {
		// Cuadro de dialogo modal que usa la ventana del DEMC como propietario
		super(pPropietario, "Generación de archivo PDF", true);
		
		this.propietario	= pPropietario;
		this.formulario		= pformulario;
		this.ArchDatos		= pArchDatos;
		this.totregistros	= pTotRegistros;
		this.rDatos			= pDatos;
		jbInit();
	}

	/**
	 * Inicializa la ventana de la aplicación.
	 */
	private void jbInit() {
		// The size is set before centrarVentana runs at the end of jbInit, so the dialog is
		// centred using its final size.
		setSize(425,190);
		// The title-bar close does nothing, so the dialog can only be left through Generar or
		// Cancelar, and both end in Salir.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);	// No permite que el usuario cierre la ventana
		setResizable(false);

		getContentPane().setLayout(new BorderLayout());
		JPPrincip.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(5, 5, 5, 5),
				BorderFactory.createEtchedBorder(EtchedBorder.LOWERED)));

		JPPrincip.setLayout(new BorderLayout());
		JPRegistros.setBorder(BorderFactory.createEmptyBorder(0,5,5,5));
		// Three rows of label and field pairs, filled left to right in the order of the add calls
		// below.
		JPRegistros.setLayout(new GridLayout(3,2,5,5));
		JLblRegIni.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		JLblRegFin.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		JLblNomArch.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		JCjaTxtNomArch = new JCajaTexto(new Propiedades((byte) 1,(byte) 3, "_", (byte) 0,30,true, 
				true ));

		JCjaTxtRegIni.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		JCjaTxtRegFin.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);

		JPRegistros.add(JLblRegIni, null);
		JPRegistros.add(JCjaTxtRegIni, null);
		JPRegistros.add(JLblRegFin, null);
		JPRegistros.add(JCjaTxtRegFin, null);
		JPRegistros.add(JLblNomArch, null);
		JPRegistros.add(JCjaTxtNomArch, null);

		jChTodos.setSelected(true);
		// With a single record the checkbox is hidden but stays selected, so the range is always 1
		// to 1 and the range checks are skipped.
		if (this.totregistros == 1)
			jChTodos.setVisible(false);
		jChTodos.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		jChTodos.addActionListener(new Eventos());

		// The fields start read-only and show the full range, 1 to totregistros, to match the
		// selected checkbox.
		JCjaTxtRegIni.setValor("1");
		JCjaTxtRegFin.setValor(String.valueOf(this.totregistros));
		JCjaTxtRegIni.setEditable(false);
		JCjaTxtRegFin.setEditable(false);		

		JPBotones.setBorder(null);
		JPBotones.setLayout(new FlowLayout(FlowLayout.RIGHT));
		BtnAceptar.addActionListener(new Eventos());
		BtnCancelar.addActionListener(new Eventos());
		JPBotones.add(BtnAceptar, null);
		JPBotones.add(BtnCancelar, null);

		JPPrincip.add(jChTodos,BorderLayout.NORTH);
		JPPrincip.add(JPRegistros,BorderLayout.SOUTH);

		this.getContentPane().add(JPPrincip, java.awt.BorderLayout.CENTER);
		this.getContentPane().add(JPBotones, java.awt.BorderLayout.SOUTH);

		Utilerias.centrarVentana(this);
	}

	/**
	 * Marcador de interface
	 *
	 */
	 interface Marcador {
	 }

	/**
	 * Eventos de la ventana 
	 *
	 */
	 private class Eventos implements ActionListener
	 {

	 	/**
	 	 * Atiende los eventos de los componentes de la ventana
	 	 */
	 	public void actionPerformed(ActionEvent ev)
	 	{

	 		if (ev.getSource() == BtnAceptar)
	 		{
		 		// The range checks below apply only when "all records" is unchecked. For example,
		 		// with totregistros 50, a range of 10 to 60 fails the end check and 20 to 10 fails
		 		// the order check.
		 		if (!jChTodos.isSelected() && (JCjaTxtRegIni.getText().length() == 0
		 				|| JCjaTxtRegFin.getText().length() == 0))
		 		{
		 			presentamensaje("Proporcione el rango de registros.", (byte) 64);
		 			return;
		 		}
		 		
		 		// A start of 0 is rejected before the end is compared with totregistros.
		 		if ((!jChTodos.isSelected()) && (Integer.parseInt(JCjaTxtRegIni.getText()) == 0)) {
		 			presentamensaje("Proporcione el rango inicial.", (byte) 64);
		 			return;
		 		}

		 		if ((!jChTodos.isSelected()) && (Integer.parseInt(JCjaTxtRegFin.getText()) > totregistros)) {
		 			presentamensaje("El rango final no es válido.\nDebe ser menor ó igual a ".concat(String.valueOf(String.valueOf(totregistros))), (byte) 64);
		 			return;
		 		}

		 		if ((!jChTodos.isSelected()) && (Integer.parseInt(JCjaTxtRegFin.getText()) < Integer.parseInt(JCjaTxtRegIni.getText()))) {
		 			presentamensaje("El rango no es válido.\nPor favor verifiquelo!!!", (byte) 64);
		 			return;
		 		}

		 		// The file name is required whether or not the range is limited.
		 		if (JCjaTxtNomArch.getText().length() == 0) {
		 			presentamensaje("Proporcione el nombre del archivo.", (byte) 64);
		 			return;
		 		}

		 		String[][] nDatos = null;
		 		
		 		// Con datos en el tercer renglón se generan tres renglones de rango
		 		if (rDatos[2][0] != null) {
		 			nDatos = new String[3][5];
		 		} else {
		 			nDatos = new String[1][5];
		 		}
		 		// Row 0 is always filled. Only in the three-row case does the user's range go into
		 		// row 1, columns 3 and 4.
		 		nDatos[0][0] = "0";
		 		nDatos[0][1] = "0,1";
		 		nDatos[0][2] = "";
		 		nDatos[0][3] = "1";
		 		nDatos[0][4] = "1";
		 		if(nDatos.length == 3) {
		 			nDatos[1][0] = "1";
		 			nDatos[1][1] = "0";
		 			nDatos[1][2] = "";
		 			nDatos[1][3] = JCjaTxtRegIni.getText();
		 			nDatos[1][4] = JCjaTxtRegFin.getText();
		 			nDatos[2][0] = "2";
		 			nDatos[2][1] = "0";
		 			nDatos[2][2] = "";
		 			nDatos[2][3] = "1";
		 			nDatos[2][4] = "1";
		 		}
		 		// The wait cursor stays on while Procesa runs synchronously on the event thread,
		 		// and each branch resets it before showing its message.
		 		espera(true);
		 		GeneraPDF archPDF = new GeneraPDF(formulario, ArchDatos, nDatos, JCjaTxtNomArch.getText());
		 		if(!archPDF.Procesa())
		 		{
		 			espera(false);
		 			presentamensaje(archPDF.getMensaje(),(byte) 64); 
		 			// After a failure, the file named by GeneraPDF is deleted so that no partial
		 			// output remains.
		 			Utilerias.eliminarArchivo(archPDF.getNomArchivo());
		 		} else { 
		 			espera(false);
		 			presentamensaje("Proceso terminado correctamente\nArchivo generado: ".concat(String.valueOf(String.valueOf(archPDF.getNomArchivo()))),(byte) 0); 
		 			CancelaProceso = false;
		 		}
		 		
		 		archPDF = null;

		 		// restablece la ventana de configuración
		 		jChTodos.setSelected(true);
		 		JCjaTxtRegIni.setEnabled(false);
		 		JCjaTxtRegFin.setEnabled(false);
		 		JCjaTxtRegIni.setText("");
		 		JCjaTxtRegFin.setText("");
		 		JCjaTxtNomArch.setText("");
		 		Salir();


	 		} else if (ev.getSource() == BtnCancelar)
	 			Salir();

	 		else if (ev.getSource() == jChTodos)
	 		{
	 			// Checking the box makes the fields read-only again and refills them with 1 and
	 			// totregistros. Unchecking clears them so the user must type both ends.
	 			if (jChTodos.isSelected())
	 			{
	 				JCjaTxtRegIni.setEditable(false);
	 				JCjaTxtRegFin.setEditable(false);
	 				JCjaTxtRegIni.setValor("1");
	 				JCjaTxtRegFin.setValor(String.valueOf(totregistros));
	 			} else {
	 				JCjaTxtRegIni.setValor("");
	 				JCjaTxtRegFin.setValor("");
	 				JCjaTxtRegIni.setEditable(true);
	 				JCjaTxtRegFin.setEditable(true);
	 			}
	 		}
	 	}
	 }

	 /**
	  * Salir de la ventana
	  */
	 private void Salir() {
	 	dispose();
	 }

	 /**
	  * Presenta un mensaje en la ventana
	  * 
	  * @param mensaje
	  * @param icono
	  */
	 private void presentamensaje(String mensaje, byte icono) {
	 	Utilerias.mensaje(propietario, mensaje, getTitle(), icono);
	 }

	 /**
	  * Coloca el apuntador del mouse en reloj de arena cuando está ejecutando un proceso prolongado.
	  * @param pEspera (true: reloj de arena ó false)
	  */
	 private void espera(boolean pEspera) {
	 	if (pEspera)
	 		setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));
	 	else
	 		setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
	 }

	 /**
	  * Indica si se debe cancelar el proceso
	  * @return boolean
	  */
	 public boolean getCancelaPorceso() {
	 	// Read this after the modal dialog returns: false means a file was written.
	 	return this.CancelaProceso;
	 }
}
