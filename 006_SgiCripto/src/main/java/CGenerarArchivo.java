/*
 * Shows a modal progress dialog that turns the records of an indexed data file into a
 * pipe-delimited text file, then zips and encrypts it. When the window opens, a background thread
 * opens the data file through FileMovs and walks the keys of each selected section in order. It
 * reads each record and hands it to guardaInformacion, which writes one
 * "key|annex|transaction|value|" line per field through grabarDato. The dialog and the thread
 * share the labels, the output writer and the NumError code, and any nonzero NumError stops both
 * loops. On success the text becomes a ".zpi" archive and then a ".dec" file, and the dialog
 * disposes itself, after which callers read getError and getCargaArea.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

/**
 * NumError holds 0 while all goes well, 1 after the Cancelar button and 2 after any failure.
 */
public class CGenerarArchivo extends JDialog
{	
	// Harvesting
	private static final String versionHarvest = "drversion = @(#) DISC10041DOT : 2 : CGenerarArchivo.java";

	//Paneles
 	private JPanel JPPrincipal = new JPanel();
  	private JPanel JPTitulos = new JPanel();
  	private JPanel JPBarraProgreso = new JPanel();
    private JPanel JPRegProcesados = new JPanel();
    private JPanel jPanelPrincipal = new JPanel();
    private JPanel jPanelCancelar = new JPanel();

	
	//Labels
	private JLabel jLblTipoProgress = new JLabel();
    private JLabel jlbLineas = new JLabel();
    private JLabel jlbTit = new JLabel();

	//Progress Bars
	private JProgressBar jProgressSeccion = new JProgressBar();
    private JButton jBtnCancelar= new JButton();
	
	/**
	 * Starts at 1 for each section, or holds the count from cuentaRegistros for a non-repeating
	 * section 2, and is written as the value of field N100161.
	 */
	private int TotalDeRegistrosSeccion = 0;
	/**
	 * Third column of every output line: 1 in sections with occurrences, 0 otherwise.
	 */
	private int NumeroTransaccionActual = 0;
	/**
	 * Reset per section and raised once per page-0 record of a repeating section, then written in
	 * the fourth column of the counter line.
	 */
	private int NumeroTercerosActual = 0;
	
	/**
	 * Holds section numbers as strings in the caller's order, with input 1 stored as "2", input 2
	 * as "1", 0 kept and any other value dropped, so [1, 0] becomes ["2", "0"].
	 */
	private Vector vSeccionesValidas = new Vector(1, 1);
	/**
	 * Checked by both the record loop and the field loop, so setting it anywhere stops processing
	 * at the next check.
	 */
	private byte NumError = 0;
	/**
	 * Base path without extension; ".txt", ".zpi" and ".dec" are appended for the text, zip and
	 * encrypted files.
	 */
	private String NombreArchivoDestino = null;
	private String NombreArchivoDatos = null;
    /**
     * Names the entry inside the zip, as NomCorto + ".txt".
     */
    private String NomCorto = null;

    private static final String SEPARADOR = "|";
    
    private Formulario formulario;
    private DEMC propietario;
    private Thread hilo;
    private FileMovs ArchDatos;
    /**
     * Collects every message passed to LlenaAviso; the thread clears it when it starts.
     */
    private JTextArea JTxAviso = new JTextArea(10, 50);

    /**
     * Null until crearArchivo succeeds and again after cerrarArchivo, so grabarDato only works
     * between those two calls.
     */
    private BufferedWriter ArchivoSalida = null;
    /**
     * Adds grouping separators to the line counter, for example 12345 shows as 12,345 where the
     * locale separator is a comma.
     */
    private  DecimalFormat FormatoContador = new  DecimalFormat("###,###,###,###");

  
    /**
     * pReg sets the progress bar maximum after a cast to int, and the thread also uses it as the
     * total shown in the line counter.
     */
    public CGenerarArchivo(DEMC pPropietario, Formulario pformulario, String pNombArchivoDatos, String pNomArchivoDestino, long pReg, String pNomCorto, Vector pSecciones)
    {
    	super(pPropietario, "Generar archivo de env\u00edo", true);
        propietario = pPropietario;
        formulario = pformulario;
        NombreArchivoDatos = pNombArchivoDatos;
    	NombreArchivoDestino = pNomArchivoDestino;
        jProgressSeccion.setMaximum((int)pReg);
        NomCorto = pNomCorto;
        int ValSecc = 0;

        // A section entry that is not an integer throws, and the empty catch ends the loop,
        // keeping only the sections already added.
        try{
            for(int sec = 0; sec < pSecciones.size(); sec++)
            {
             ValSecc = Integer.parseInt(pSecciones.elementAt(sec).toString());
                if(ValSecc == 1)
                   vSeccionesValidas.addElement("2");
                else if(ValSecc == 2)
                   vSeccionesValidas.addElement("1");
                else if(ValSecc == 0)
                   vSeccionesValidas.addElement(String.valueOf(ValSecc));
                
            }
        }
        catch(Exception e)
        {
        }
        ValSecc = 0;
    	Inicio();
    	
    }
    
    //Inicia la Ventana del Componente
	private void Inicio()
    {
		getContentPane().setLayout(new BorderLayout());
		setSize(490, 130);
		setResizable(false);
		JPPrincipal.setLayout(new BorderLayout());
		JPPrincipal.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), BorderFactory.createEtchedBorder(EtchedBorder.LOWERED))); 
		JPTitulos.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		JPTitulos.setLayout(new BorderLayout(5, 5));
		jLblTipoProgress.setText(" ");
		JPTitulos.add(jLblTipoProgress, BorderLayout.CENTER);
		jlbTit.setVisible(false);
		JPBarraProgreso.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
  	  	JPBarraProgreso.setLayout(new BorderLayout());  
        JPBarraProgreso.add(jlbTit, BorderLayout.NORTH);
        JPBarraProgreso.add(jProgressSeccion, BorderLayout.SOUTH);		 
        JPRegProcesados.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        JPRegProcesados.setLayout(new BorderLayout(5, 5));
    	jlbLineas.setText(" ");
       	jlbLineas.setHorizontalAlignment(SwingConstants.LEFT);
       	JPRegProcesados.add(jlbLineas, BorderLayout.WEST);
        jBtnCancelar.setText("Cancelar");
        jBtnCancelar.addActionListener(new EvtBtns());
    	JPRegProcesados.add(jBtnCancelar, BorderLayout.EAST);
        JPPrincipal.add(JPTitulos, BorderLayout.NORTH);
		JPPrincipal.add(JPBarraProgreso, BorderLayout.CENTER);
		JPPrincipal.add(JPRegProcesados, BorderLayout.SOUTH);
		getContentPane().add(JPPrincipal, BorderLayout.CENTER);
        // The window's close button does nothing; the dialog goes away only when the thread calls
        // Cancela at its end.
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        Utilerias.centrarVentana(this);
        // The thread starts once the caller has shown the modal dialog, so its closing comes after.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent e) { iniciaProceso(); }
        });
	}
           
    private void iniciaProceso()
    {
    	// Prevents a second worker while one runs; the thread sets hilo back to null when it
    	// finishes.
    	if(hilo == null)
		{
		  hilo = new ThreadCarga(this);
		  hilo.start();
		}
    }
         
    /**
     * Element 0 of vDatos is skipped, and element i is paired with property i - 1 of the given
     * page. Each field writes at most one line, and the method returns false whenever NumError is
     * nonzero afterwards, including when it was already set on entry.
     */
    private boolean guardaInformacion(java.util.Vector vDatos, int pNumSeccion, int pNumPagina, int pNumeroAnexo)
	{
		Propiedades propiedades = null;
		int NumeroClaveFiscal = 0;
		String valor = null,
			   valorSalida = null;
		// Ensures the counter line is written at most once per record.
		boolean imprimeContador = true;
		int Anexo = 0;
		
		for(int idxDat =1; idxDat < vDatos.size() && NumError == 0; idxDat++)
		{
			propiedades = formulario.getSeccion(pNumSeccion).getPagina(pNumPagina).getPropiedades(idxDat - 1);
			// A non-numeric property key throws here; the thread's catch-all then sets NumError to
			// 2.
			NumeroClaveFiscal = Integer.parseInt(propiedades.getClave());
			
			valor = Utilerias.getValor(((String)vDatos.elementAt(idxDat)).trim());
			valorSalida = null;
			Anexo = pNumeroAnexo;
			  // Only fields whose getCampo is 0 or 2 get a value; for any other field valorSalida
			  // stays null and nothing is written.
			  if(propiedades.getCampo() == 0 || propiedades.getCampo() == 2)
			  {
			        // The counter line is written only for section 1, on page 0 of a section with
			        // occurrences, before the record's first qualifying field.
			        if(imprimeContador && pNumPagina == 0 && formulario.getSeccion(pNumSeccion).getOcurrencia())
			        {
			            NumeroTercerosActual++;						              
			            imprimeContador = false;
			            if(pNumSeccion == 1)
			              if(!grabarDato("200161|" + Anexo + "|" + NumeroTransaccionActual + "|" + NumeroTercerosActual + "|"))
				                NumError = 2;
			        }
	
			   // Component 2 copies any non-empty value, but the three keys below must also be
			   // numeric and nonzero.
			   if(propiedades.getComponente() == 2)
			   {
			                if(valor.length() > 0)
		                        valorSalida = valor;
			      
			                if(propiedades.getCampoClave().equals("N200261") || propiedades.getCampoClave().equals("N200361") || 
                                propiedades.getCampoClave().equals("N000561"))
                            {
                                if(!Utilerias.esValorNumerico(valor))
                                {   
                                    LlenaAviso("EL VALOR ENCONTRADO NO ES DE TIPO NUMERICO\n Anexo: " + Anexo + "\n Por favor Verifiquelo");
                                    NumError = 2;
                                    break;
                                }
                                // Parsing drops leading zeros, so "007" is written as "7", while
                                // "000" becomes "0" and is rejected below.
                                valorSalida = String.valueOf(Integer.parseInt(valor));
                                if(valorSalida.equals("0"))
                                {
                                    valorSalida = null;
                                    LlenaAviso("EL VALOR ES INCORRECTO, Por favor Verifiquelo");
                                    NumError = 2;
                                    break;
                                }
                            }
			               
                            // Field N200761 is left out of the file when blank or "0".
                            if(propiedades.getCampoClave().equals("N200761") && (valor.trim().length() == 0 || valor.trim().equals("0")))
                                valorSalida=null;
			   }
			   else if(propiedades.getComponente() == 1)
			   {
			                 if(valor.length() > 0)
			                     valorSalida = valor;
			                 if(propiedades.getTipo() == 3)
			                 {
			                        // Values of N231 and N037 longer than one character need at
			                        // least three characters, must be numeric and must contain a
			                        // dot: "1.5" passes, "15" fails on length and "150" fails for
			                        // lacking a dot, while a single character such as "5" skips
			                        // these checks.
			                        if((propiedades.getCampoClave().equals("N231") || propiedades.getCampoClave().equals("N037")) && valor.length() > 1)
			                        {
			                            if(valor.length() < 3)
                                        {   
                                            LlenaAviso("ERROR EN EL FORMATO DE CAPTURA DE VALORES DECIMALES \n Anexo: " + Anexo + "\n Por favor Verifiquelo");
                                            NumError = 2;
                                            break;
                                        }
								        
                                        if(!Utilerias.esValorNumerico(valor))
	                			        {   
                                            LlenaAviso("EL VALOR ENCONTRADO NO ES DE TIPO NUMERICO\n Anexo: " + Anexo + "\n Por favor Verifiquelo");
                                            NumError = 2;
                                            break;
                                        }

								        if(valor.indexOf(".") == -1)
                                        {     
                                            LlenaAviso("ERROR EN EL FORMATO DE CAPTURA DE VALORES DECIMALES \n Anexo: " + Anexo + "\n Por favor Verifiquelo");
                                            NumError = 2;
                                            break;
                                        }  
                                    }
			                 }
			                 else if(propiedades.getTipo() == 1)
			                 {
								if(valor.length() > 0)
									valorSalida = valor;
			                 }
			                 else if(propiedades.getTipo() == 6)
			                 {
								if(valor.length() > 0)
			                       	valorSalida = valor;
			                 }
			                 else if(propiedades.getTipo() == 4)
			                 {
								if(valor.length() > 0)
			                      	valorSalida = valor;
			                 }
			                 else if(propiedades.getTipo() == 7)
			                 {
								if(valor.length() > 0)
								{
			                       	// Dates are reformatted by CImportarUtil according to the
			                       	// field's properties.
			                       	valorSalida = CImportarUtil.FormatoFechaEnvio(valor, propiedades);
								}
			                 }
			                else if(propiedades.getTipo() == 0)
			                {
								if(valor.length() > 0)
									valorSalida = valor;
			                }
			                 else if(propiedades.getTipo() == 2)
			                 {
								if (valor.length() > 0) {
									valorSalida = valor;
								}
								
								// N100161 always gets the section total, whatever the captured
								// value was.
								if(propiedades.getCampoClave().equals("N100161"))
								{
									valorSalida = String.valueOf(TotalDeRegistrosSeccion);
								}
			                 }
			                 else if(propiedades.getTipo() == 5)
			                 {			                 	
			                 	if(valor.length() > 0)
			                       	valorSalida = valor;
			             		// This overrides the assignment above: 12- or 9-character values
			             		// gain a leading space, so "123456789" becomes " 123456789", other
			             		// values longer than one character pass unchanged, and empty or
			             		// single-character values are dropped.
			             		if(valor.length() == 12 || valor.length() == 9)
			             			valorSalida = " " + valor;
			             		else if(valor.length() > 1)
			             			valorSalida = valor;
			             		else
			             			valorSalida = null;
			             	}
			   }
			   else if(propiedades.getComponente() == 3)
			   {
							// Newlines become spaces so a multi-line value stays on one output
							// line.
							valor = valor.replace('\n',' ');
							valorSalida = valor;
			   }
			   else if(propiedades.getComponente() == 6)
			                valorSalida = valor;
			   else if(propiedades.getComponente() == 5)
			                valorSalida = valor;
			   else
			                valorSalida = null;
	      }
		  // Read for each field; a non-numeric fiscal year throws into the thread's catch-all.
		  String STmpEjercicio = CImportarUtil.getEjercicio();
          int ITmpEjercicio = Integer.parseInt(STmpEjercicio);
		  
          if(valorSalida != null)
          {        
              // From fiscal year 2019 on, some keys are written under other key numbers. The chain
              // is if/else, so 103061 becomes 101561 and is written, while an incoming 101561
              // becomes 456789 and is skipped.
              if(ITmpEjercicio > 2018)
			  {
				  if(String.valueOf(NumeroClaveFiscal).equals("302661"))
				  	NumeroClaveFiscal = 302461;
				  else if(String.valueOf(NumeroClaveFiscal).equals("102961"))
				  	NumeroClaveFiscal = 102861;
				  else if(String.valueOf(NumeroClaveFiscal).equals("302761"))
				  	NumeroClaveFiscal = 301361;
				  else if(String.valueOf(NumeroClaveFiscal).equals("101561"))
				  	NumeroClaveFiscal = 456789; //Este valor no se almacena en el txt
				  else if(String.valueOf(NumeroClaveFiscal).equals("103061"))
				  	NumeroClaveFiscal = 101561;
			  }						  
              if(!String.valueOf(NumeroClaveFiscal).equals("456789")) // Se omite en el archivo
              if(!grabarDato(String.valueOf(NumeroClaveFiscal) + "|" + Anexo + "|" + NumeroTransaccionActual + "|" + valorSalida + "|"))
              {
	          	// A write failure ends the field loop and the method returns false.
	          	NumError = 2;
               	break;
              }
          }
       }
        propiedades = null;
		NumeroClaveFiscal = 0;
		valor = null;
		valorSalida = null;
		Anexo = 0;

		if(NumError != 0 )
			return(false);
		else
			return(true);
    }

    /**
     * Counts the records whose keys lie between the prefixes built from pSeccion - 1 and pSeccion,
     * skipping keys with "~". With pSeccion 2 this is the same range the thread scans for section
     * 1.
     */
    private int cuentaRegistros(int pSeccion)
    {
    	int numreg = 0;
        String sLlaveSeccion = null;
		String sLlaveSigSeccion = null;
        Vector vKeys = new Vector();
    	// Each bound is the ValidaKey form of a section number followed by ten zeros.
    	sLlaveSeccion = FileMovs.ValidaKey(String.valueOf(pSeccion - 1), 2, 1, 0)+"0000000000";
	    sLlaveSigSeccion = FileMovs.ValidaKey(String.valueOf(pSeccion), 2, 1, 0)+"0000000000";
	    vKeys = ArchDatos.obtenLlaves(sLlaveSeccion, sLlaveSigSeccion, CParam.sMsgArch);
    	 for(int idx = 0; idx < vKeys.size(); idx++) 
         {
        	if(vKeys.elementAt(idx).toString().indexOf("~") == -1)
        		numreg++;
         }
         	vKeys = null;
         	sLlaveSeccion = null;
			sLlaveSigSeccion = null;
    	return numreg;
    }


    
    /**
     * createNewFile leaves an existing file in place, but FileWriter then truncates it. Output is
     * buffered in 16 KB blocks, and failures are reported through LlenaAviso and return false.
     */
    private boolean crearArchivo(String pNomArchivo)
    {
    	try
    	{
   			File lArchivo = new File(pNomArchivo);
    	    lArchivo.createNewFile();
    		ArchivoSalida = new BufferedWriter(new FileWriter(lArchivo),0x4000); //16Kb
    		return true;
    	}
    	catch(FileNotFoundException fnfe)
    	{
			LlenaAviso(fnfe.getMessage());
			return false;
    	}
    	catch(java.io.IOException ioe)
    	{
			LlenaAviso(ioe.getMessage());
    		return false;
    	}
    }

    /**
     * Closing flushes the buffer, so lines still in memory reach the disk only here.
     */
    private boolean cerrarArchivo()
    {
    	try
    	{
    		ArchivoSalida.close();
    		ArchivoSalida = null;
    		return true;
    	}
    	catch(FileNotFoundException fnfe)
    	{
			LlenaAviso(fnfe.getMessage());
			return false;
    	}
    	catch(java.io.IOException ioe)
    	{
			LlenaAviso(ioe.getMessage());
    		return false;
    	}
    }

    private boolean grabarDato(String pCadena)
    {
    	try
    	{
			// Each line ends with CR LF, whatever the platform.
			pCadena += "\r\n";
    		ArchivoSalida.write(pCadena);
    		return true;
    	}
    	catch(FileNotFoundException fnfe)
    	{
			LlenaAviso(fnfe.getMessage());
			return false;
    	}
    	catch(java.io.IOException ioe)
    	{
			LlenaAviso(ioe.getMessage());
    		return false;
    	}
    }

    /**
     * Extracts the certificate from the jar into RUTA_APLICACION and encrypts the ".zpi" file into
     * ".dec" with it. If extraction fails, NumError is set but encryption is still attempted. The
     * text file, the zip and the extracted certificate are deleted in every case, and the ".dec"
     * only on failure.
     */
    private void encriptaArchivo()
	{
		String JARDEM = "DEM.jar";
		String CERTIFICADO_DE_SRV = "De_srv_x509.CER";

	    //Extrae el certificado del jar
		if(!(CUtilerias.desComprimirArchivo (new javax.swing.JFrame(), JARDEM, CERTIFICADO_DE_SRV, CImportarUtil.RUTA_APLICACION)))
		{
			LlenaAviso("No se localiz\u00f3 el archivo: " + CERTIFICADO_DE_SRV);
			NumError = 2;
		}

		CEncriptaDecripta EncDecArch = new CEncriptaDecripta();

		if(!EncDecArch.EncriptarArchivoInternet (NombreArchivoDestino + ".zpi", 
			                            NombreArchivoDestino + ".dec", 
											    CImportarUtil.RUTA_APLICACION+CERTIFICADO_DE_SRV, 2))
		{
			LlenaAviso(EncDecArch.getDecripcionError());
			NumError = 2;
	    
		    //Si encontro error se borre el encriptado
			Utilerias.eliminarArchivo(NombreArchivoDestino + ".dec");
		}

		//Se borran los archivos temporales despues de encriptar
		Utilerias.eliminarArchivo(NombreArchivoDestino + ".txt");
		Utilerias.eliminarArchivo(NombreArchivoDestino + ".zpi");
		Utilerias.eliminarArchivo(CImportarUtil.RUTA_APLICACION+CERTIFICADO_DE_SRV);

		JARDEM = null;
		CERTIFICADO_DE_SRV = null;
	}

    /**
     * Closing the modal dialog returns control to the caller that showed it.
     */
    private void Cancela()
    {
        dispose();
    }

    //Devuelve el codifo de error
	public byte getError()
	{
		return(NumError);
	}

	//inserta los mensajes de error(es) generado(s) por cada seccion procesada.
	private void LlenaAviso(String pAviso)
	{
		// Appends a space, the message and a newline to the existing text.
		JTxAviso.setText(String.valueOf(String.valueOf(new StringBuffer(String.valueOf(String.valueOf(JTxAviso.getText()))).append(" ").append(pAviso).append("\n"))));
	}

	//Obtiene los mensajes de error(es) generado(s) por cada seccion procesada.
	public JTextArea getCargaArea() 
	{
		return JTxAviso;
	}

	private class EvtBtns implements ActionListener
	{
		public void actionPerformed(ActionEvent ev)
		{
			String opBtn = ev.getActionCommand();
			// Only raises the flag; the running loops see it, stop, delete the text file and close
			// the dialog. The thread enables the button only after indexing ends.
			if(opBtn.equals("Cancelar"))
				NumError = 1;
		}
	}

	/**
	 * Static nested class reaching the dialog's private fields through the outer reference; it
	 * does all the file work off the event thread.
	 */
	static class ThreadCarga extends Thread
	{
		private final CGenerarArchivo outer;
		ThreadCarga(CGenerarArchivo outer) {
			this.outer = outer;
		}
		public void run()
		{
			outer.JTxAviso.setText("");
			outer.jLblTipoProgress.setText("Cargando datos...");
			outer.jProgressSeccion.setValue(0);
			int NumeroPagina = 0,
				NumRegistro = 0,
				SeccionActual = 0,
				AnexoActual = 0,
				NumeroLinea = 0;
			String sLlaveSeccion = null,
				   sLlaveSigSeccion = null;
			boolean SeccionOcurrencia = false;
			Vector vKeys = new Vector(),
			vDatos = new Vector();
			// This maximum is the record count given to the constructor.
			double MaximoProgreso = outer.jProgressSeccion.getMaximum();

			try{  
			// If the file cannot be created, the thread closes the dialog at once, skipping the
			// EOF line and the cleanup below.
			if(!(outer.crearArchivo(outer.NombreArchivoDestino + ".txt")))
			{
				outer.NumError = 2;
				outer.Cancela();
				return;
			}

			outer.jLblTipoProgress.setText("Ordenando datos...");
            // Opens the data file with key and record lengths from CParam, and builds the index
            // before any key lookup.
            outer.ArchDatos = FileMovs.getInstancia(outer.NombreArchivoDatos,
		                            CParam.getLongkeyDatos(),
									CParam.getLongRegDatos(outer.formulario),
									CParam.getEnsure() );
			outer.ArchDatos.indexa(CParam.sMsgArch);

			outer.jLblTipoProgress.setText("Procesando informaci\u00f3n...");
			outer.jBtnCancelar.setEnabled(true);

            for(int sec = 0; sec < outer.vSeccionesValidas.size() && outer.NumError == 0; sec++)
            {
		    outer.NumeroTercerosActual = 0;
            SeccionActual =  Integer.parseInt(outer.vSeccionesValidas.elementAt(sec).toString());
			SeccionOcurrencia = outer.formulario.getSeccion(SeccionActual).getOcurrencia();
            // Section 0 uses annex 0 and every other section uses annex 1.
            if(SeccionActual == 0)
              AnexoActual = 0;
            else
              AnexoActual = 1;
			if(SeccionOcurrencia)
				outer.NumeroTransaccionActual = 1;
			if(!SeccionOcurrencia)
				outer.NumeroTransaccionActual = 0;

			// Keys from this section's prefix up to the next section's prefix belong to this
			// section.
			sLlaveSeccion = FileMovs.ValidaKey(String.valueOf(SeccionActual), 2, 1, 0)+"0000000000";
			sLlaveSigSeccion = FileMovs.ValidaKey(String.valueOf(SeccionActual + 1), 2, 1, 0)+"0000000000";

			vKeys = outer.ArchDatos.obtenLlaves(sLlaveSeccion, sLlaveSigSeccion, CParam.sMsgArch);

			if(vKeys != null)
			{
				outer.TotalDeRegistrosSeccion = 1;
				if(!SeccionOcurrencia && SeccionActual == 2)
                     outer.TotalDeRegistrosSeccion = outer.cuentaRegistros(SeccionActual);
			    
			    for(int idx = 0; idx < vKeys.size() && outer.NumError == 0; idx++)
  				{
                 // Keys containing "~" are skipped and not counted as lines.
                 if(vKeys.elementAt(idx).toString().indexOf("~") == -1)
				 {
					NumRegistro = outer.ArchDatos.buscaLlave(String.valueOf(vKeys.elementAt(idx)), CParam.sMsgArch);
					// The page number comes from characters 2 and 3 of the key.
					NumeroPagina = Integer.parseInt(FileMovs.ValidaKey(vKeys.elementAt(idx).toString().substring(2,4), 2, 1, 0));
					NumeroLinea++;
					// Updates the display every 50 lines and on the last lines: with a maximum of
					// 1000 it updates at 50, 100, … and at 998, 999 and 1000.
					if(NumeroLinea % 50 == 0 || (MaximoProgreso-NumeroLinea) < 3 )
					{
						outer.jProgressSeccion.setValue(NumeroLinea);
						outer.jlbLineas.setText("Linea: " + outer.FormatoContador.format(NumeroLinea) + " / " +outer.FormatoContador.format(MaximoProgreso));
					}

  					// A lookup returning zero or less skips the record while still counting its
  					// line.
  					if(NumRegistro > 0)
  				    {
                        outer.ArchDatos.lee(NumRegistro, vDatos, CParam.sMsgArch);
                        if(!outer.guardaInformacion(vDatos, SeccionActual, NumeroPagina, AnexoActual))
                        {
    	                    outer.NumError = 2;
   	                        break;
                        }
				    }
                  }
			    }
			  }
            } // Secciones Validas
			// The EOF trailer is written even after a cancel or field error, unless an exception
			// occurred; in those cases the text file is deleted below anyway.
			if(!outer.grabarDato("EOF"))
			   outer.NumError = 2;
			} catch(Exception ec){
				outer.NumError = 2;
				outer.LlenaAviso("Error en el proceso: " + ec.getMessage());
			}
			// Runs after both normal completion and an exception, so the text file is always
			// flushed and closed here.
			outer.cerrarArchivo();
			SeccionActual = AnexoActual = NumeroLinea = NumRegistro = NumeroPagina = 0;
			vKeys = null;
			vDatos = null;
			sLlaveSeccion = sLlaveSigSeccion = null;
			MaximoProgreso = 0;

			// The data file is not open when opening it failed.
			if(outer.ArchDatos != null)
				outer.ArchDatos.removeInstancia();
			outer.ArchDatos = null;

			outer.jBtnCancelar.setEnabled(false);
			outer.jBtnCancelar.setVisible(false);
			outer.hilo = null;

			// A cancelled or failed run leaves no text file behind.
			if(outer.NumError != 0){
				Utilerias.eliminarArchivo(outer.NombreArchivoDestino + ".txt");
			}

			if(outer.NumError == 0)
			{
				outer.jProgressSeccion.setVisible(false);
				outer.jProgressSeccion.setValue(0);
				outer.jLblTipoProgress.setText("Espere compactando datos...");
				outer.jlbLineas.setText("");
				outer.jlbTit.setVisible(true);
				try {
				   // Shows an animated image while compressing, or dots if the resource cannot be
				   // loaded.
				   outer.jlbTit.setIcon(new ImageIcon(CGenerarArchivo.class.getResource("encripbarra.gif")));
			    } catch(java.lang.Exception ec) {
				   outer.jlbTit.setText(".........");
			    }				
		   // The zip gets the ".zpi" extension and holds the text under the short name.
		   if(CImportarUtil.comprimirZip (outer.NombreArchivoDestino + ".zpi",  outer.NomCorto + ".txt"))
		   {
				outer.jLblTipoProgress.setText("Espere certificando informaci\u00f3n......");
				outer.encriptaArchivo();
			}
		  else
		  {
			  Utilerias.eliminarArchivo(outer.NombreArchivoDestino + ".txt");
			  Utilerias.eliminarArchivo(outer.NombreArchivoDestino + ".zpi");
			  outer.LlenaAviso("ERROR AL COMPACTAR EL ARCHIVO");
               outer.NumError = 2;
		  }
		 }
     	 // Reached on every path except a failure in crearArchivo, so the modal caller always gets
     	 // control back.
     	 outer.Cancela();
		}
	}

	}
