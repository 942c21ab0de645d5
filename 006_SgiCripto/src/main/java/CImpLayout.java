/*
 * Builds a plain-text guide to the separator-delimited text layout of one form section and writes
 * it into a Swing text area. The constructor takes the field rows from CValidacionCarga and counts
 * the key fields. ArmaLayout then walks the section's pages and those rows, and hands each
 * selected field to tipoCampos. tipoCampos prints the field's number, description, type and
 * type-specific rules through small helpers, all of which append through LlenaAreaTexto. Callers
 * run ArmaLayout first, then read getAreaTexto for the text and getExistioError for the outcome.
 */
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JTextArea;

public class CImpLayout {
	private static final String versionHarvest =  
	"drversion = @(#) DPCP14173OT1 : 3 : CImpLayout.java";

	
	private Formulario formulario;
	private JFrame propietario;
	private int NumSeccion;
	private String Separador;
	/**
	 * Rows are String[] arrays from ValCga.getCamposFiscalesM(); ArmaLayout reads positions 0
	 * through 5 and 7, and CtaLlaves reads position 6.
	 */
	private Vector CamposFiscales;
	/**
	 * Set by tipoCampos whenever a field of campo kind 0 or 2 is reached; ArmaLayout resets it and
	 * turns a false value into error 2.
	 */
	private boolean ExistenCampos = false;
	/**
	 * 0 means no problem, 1 means a catalog could not be opened, and 2 means no printable field
	 * was found; it keeps the last value set because nothing resets it.
	 */
	private int Error = 0;
	/**
	 * Every helper appends here; the area is never cleared, so calling ArmaLayout twice duplicates
	 * the whole guide.
	 */
	private JTextArea jTextAreaLayout = new JTextArea(28,68);
	private Vector texto = new Vector(1,1);
	/**
	 * Number of rows whose position 6 is "32"; tipoCampos uses it to choose between the single-key
	 * and combined-key suffix.
	 */
	private int NumeroDeLLaves = 0;
	private CValidacionCarga ValCga;
	
	private static final String TEXTO_DESCRIPCION        	= " Descripción: \t\t\t";
	private static final String TEXTO_CAMPO            		= " Tipo de campo: \t\t";
	private static final String TEXTO_CARAC_ESPECIALES	 	= " Caracteres especiales:\t\t";
	private static final String TEXTO_LONGITUD     	       	= " Longitud máxima: \t\t";
	
	private static final String TEXTO_VAL_MIN              	= " Valor mínimo:  \t\t";
	private static final String TEXTO_VAL_MAX 				= " Valor máximo:  \t\t";
	private static final String TEXTO_FORMATO_FECHA         = " Formato: \t\t\t";
	private static final String TEXTO_RANGOS_FECHA 			= " Rango anual: \t\t";
	
	private static final String TEXTO_REQUERIDO        		= " Dato obligatorio \t\t";
	private static final String TEXTO_NO_REQUERIDO      	= " Dato opcional \t\t";
	private static final String TEXTO_CEROS_IZQ 			= " Justificar con ceros a la izquierda \t";
	private static final String TEXTO_ALFANUMERICO 			= " Formatos válidos cuando se trata de : ";
	private static final String TEXTO_CEROS_DER 		    = " Justificar con ceros a la derecha \t";
	
	private static final String TEXTO_RFC_MORAL    			= " Únicamente personas morales \t";
	private static final String TEXTO_RFC_FISICA   			= " Únicamente personas físicas \t";
	private static final String TEXTO_RFC_FISICA_MORALES   	= " Personas físicas y morales \t";
	private static final String TEXTO_RFC_REQ_HOMOCLAVE   	= " Homoclave requerida \t\t";
	private static final String TEXTO_RFC_NO_REQ_HOMOCLAVE 	= " Homoclave no requerida \t\t";
	
	private static final String TEXTO_CAJA_LISTA  			= " Valores permitidos: \t\t";
	
	private static final String TEXTO_FORMATO_DECIMALES     = " Formato: \t\t\t";
	private static final String TEXTO_AYUDA                 = " Observaciones: ";
	private static final String CAMPO_LLAVE_UNICA			= "";
	private static final String CAMPO_LLAVE_COMBINADA 		= "";
	private static final String SEPARADORLN = "------------------------------------------------------------------------------------------------------------------------------------------------------------------------";
	 
	private String NCatalogo = null;
	private String Observaciones = null;
	private int Subtipo = 0;
	
	
	/**
	 * CamposFiscales must be assigned before CtaLlaves runs, because the count reads those rows.
	 */
	public CImpLayout(JFrame pPropietario,Formulario pformulario,int pSeccion,String pSeparador,CValidacionCarga pValCga,int pSubtipo){
		formulario = pformulario;
		NumSeccion = pSeccion;
		propietario = pPropietario; 
		Separador = pSeparador;
		ValCga = pValCga;
		CamposFiscales = ValCga.getCamposFiscalesM(); 
		Subtipo = pSubtipo;
		CtaLlaves();
	}
	
	
	public void ArmaLayout(){
		LlenaAreaTexto("TODOS LOS CAMPOS DEBEN DE ESTAR EN UN SOLO RENGLON SEPARADOS POR EL CARACTER | (PIPE)");
		LlenaAreaTexto("DENTRO DE UN ARCHIVO DE TIPO TEXTO (.txt)");
		LlenaAreaTexto(" ");
		LlenaAreaTexto("EJEMPLO:");
		LlenaAreaTexto("Campo1" + Separador + "Campo2" + Separador + "Campo3..." + Separador + "CampoN" + Separador);
		LlenaAreaTexto("Campo1" + Separador + "Campo2" + Separador + "Campo3..." + Separador + "CampoN" + Separador);
		LlenaAreaTexto(" ");
		LlenaAreaTexto("\t\tORDEN Y TIPO DE CAMPOS");
		LlenaAreaTexto(" ");
		
		// Reset so an earlier call cannot hide an empty result from this one.
		ExistenCampos = false;
		
		boolean titPagina = false;
		
		int Contador = 0;
		
		int obj = 0;
		int pagina = 0;
		               
		Propiedades propiedades = null;
				                
		// Each page gets its own title flag, so a page heading is printed only once, just before
		// its first accepted field.
		for(int pag=0;pag<formulario.getSeccion(NumSeccion).getNumeroPaginas();pag++){
			titPagina = false;
			
			propiedades = null;
			
		    for(int cmp=0;cmp<CamposFiscales.size();cmp++){ 
		    	// Stops at the first row of a later page, so this relies on the rows being sorted
		    	// by page number; rows from earlier pages are scanned again but fail the equality
		    	// check below. A non-numeric page value throws NumberFormatException.
		    	if (Integer.parseInt(((String[])CamposFiscales.elementAt(cmp))[2])>pag)
		    		break;
		    	if(((String[])CamposFiscales.elementAt(cmp))[2].equals(String.valueOf(pag))){ 
		    		obj = Integer.parseInt(((String[])CamposFiscales.elementAt(cmp))[4].toString());
					pagina = Integer.parseInt(((String[])CamposFiscales.elementAt(cmp))[2].toString());
					propiedades = formulario.getSeccion(NumSeccion).getPagina(pag).getPropiedades(obj);
					
					// A row is shown only if its position 5 matches the field key of the object it
					// points to, position 1 is "20" and position 0 is "1"; any mismatch skips the
					// row without advancing Contador.
					if(!((String[])CamposFiscales.elementAt(cmp))[5].equals(propiedades.getCampoClave()))
						continue;
						
					if(!((String[])CamposFiscales.elementAt(cmp))[1].equals(String.valueOf(20)))
						continue;
						
					if(!((String[])CamposFiscales.elementAt(cmp))[0].equals(String.valueOf(1)))
						continue;
						
				    if(titPagina==false){ 
						LlenaAreaTexto(SEPARADORLN);
						
						// A position 3 of "11" marks the page as optional in its heading.
						if (((String[])CamposFiscales.elementAt(cmp))[3].equals(String.valueOf(11))) { 
							LlenaAreaTexto(" "+ formulario.getSeccion(NumSeccion).getPagina(pag).getDescripcion().toUpperCase() + "     " + "  (OPCIONAL)");
							LlenaAreaTexto(" ");
					     	titPagina = true;
						}else{
					     	LlenaAreaTexto(" "+ formulario.getSeccion(NumSeccion).getPagina(pag).getDescripcion().toUpperCase() + "     ");
					     	titPagina = true;
						}
							
						LlenaAreaTexto(SEPARADORLN);
						LlenaAreaTexto(" ");
						
				    }
				    
					// Counts accepted rows, not printed ones, so a row that tipoCampos ignores
					// still uses up a field number.
					Contador++;
					
					// Position 7 carries the decimal-format spec; a blank value means an ordinary
					// field. The boolean result is ignored here, and a failed catalog is reported
					// only through Error.
					this.tipoCampos(propiedades,Contador,((String[])CamposFiscales.elementAt(cmp))[7].toString()); 
					
		    	}
		    	 propiedades = null;
		    } 
		} 
		
		// No field reached tipoCampos with campo kind 0 or 2 on any page, so the caller sees error
		// 2.
		if(!ExistenCampos)
			Error = 2;
		

	texto = null; 
	}
	
	  /**
	   * Only campo kinds 0 and 2 are printed. Components 1 and 3 get the full rule block, and
	   * component 2 without a related field gets a catalog value list. Returns false only when
	   * that catalog fails to open, which also skips the list's help text and closing separator.
	   */
	  private boolean tipoCampos(Propiedades propiedades,int pNumCol,String ftodec){
		  if(propiedades.getCampo()==0 || propiedades.getCampo()==2){
			ExistenCampos = true;
			
			if(propiedades.getComponente()==1 || propiedades.getComponente()==3){
		
				// The key suffix is added only when the field itself is a key; the constant chosen
				// depends on whether the form has one key or several.
				if(NumeroDeLLaves==1 && propiedades.getLlave())
					numerodeCampo(pNumCol,CAMPO_LLAVE_UNICA);
				else if(NumeroDeLLaves>1 && propiedades.getLlave())
					numerodeCampo(pNumCol,CAMPO_LLAVE_COMBINADA);
				else
					numerodeCampo(pNumCol,"");
				
				
				descripcionCampo(propiedades.getDescripcion());
				 
				// A non-blank decimal spec overrides the stored type with code 20, which
				// tiposdeCampos prints as numeric with decimals.
				if (ftodec.trim().length()==0)
					tiposdeCampos(propiedades.getTipo());
				else
					tiposdeCampos((byte)20);
			   
			   /* Muestra fechas */
			   if(propiedades.getTipo()==7)
			   	 datoFecha(propiedades.getFecha().getFormatoFechaCaptura(),
			   			 propiedades.getFecha().getSeparadorCaptura(),
			   			 propiedades.getFecha().getAñoInicialActual(),
			   			 propiedades.getFecha().getAñoInicialFijo(),
			   			 propiedades.getFecha().isAñoFinalActual(),
			   			 propiedades.getFecha().getAñoFinalActual(),
			   			 propiedades.getFecha().getAñoFinalFijo());
			   	 
			   /* Muestra numericos*/
			   if(propiedades.getTipo()==2 && ftodec.trim().length()==0)
					datoNumerico(String.valueOf(propiedades.getNumerico().getValorMinimo()),
										String.valueOf(propiedades.getNumerico().getValorMaximo()),
										propiedades.getNumerico().getRellenarCeros());
					
			   /* Muestra informacion de rfc */
			   if(propiedades.getTipo()==5)
				   datoRfc(propiedades.getRFC().getTipoPersona(),propiedades.getRFC().getRequiereHomoclave());
				   
			   /* Muestra informacion de alfanumerico */
			   if(propiedades.getTipo()==3 || propiedades.getTipo()==1 || propiedades.getTipo()==4 || propiedades.getTipo()==0)
				   if(propiedades.getEspeciales().length()>0 && ftodec.trim().length()==0)
					   caracteresEspeciales(propiedades.getEspeciales());
				   
			   
			   if (ftodec.trim().length()==0) { }
			    
			   /* Numerico con decimales: formato en la posicion 2, minimo en la 3 y maximo en la 4 */
			   if(ftodec.trim().length()>0){
					// With exactly five tokens from the ';' split, token 3 is printed as the
					// minimum, token 4 as the maximum and token 2 as the format; for a spec such
					// as "a;b;0.00;1;99" the lines read minimum 1, maximum 99, format 0.00. Any
					// other count prints none of the three.
					String[] vDecimales = ValCga.SeparaEnToken(ftodec,";",false);
					
					if(vDecimales!=null && vDecimales.length==5){
						LlenaAreaTexto(TEXTO_VAL_MIN + vDecimales[3]);
	     		 		LlenaAreaTexto(TEXTO_VAL_MAX + vDecimales[4]);
						LlenaAreaTexto(TEXTO_FORMATO_DECIMALES + vDecimales[2]);
					}
		        }
				   
			   
				datoRequerido(propiedades.getRequerido());
				
				LlenaAreaTexto(" ");
				
				// ayudaExtra returns an empty string for most keys, and that still appends an
				// empty line.
				LlenaAreaTexto(ayudaExtra(propiedades.getCampoClave()));
				
				if(propiedades.getAyudaEnLinea().length()>0)
				   LlenaAreaTexto(propiedades.getAyudaEnLinea());
				
				LlenaAreaTexto(SEPARADORLN);
			}
			if(propiedades.getComponente()==2 && propiedades.getCampoRelacionado().length()==0){
				numerodeCampo(pNumCol,"");
				
				descripcionCampo(propiedades.getDescripcion());
				
				// List fields are always announced as mandatory, whatever their own required flag
				// says.
				datoRequerido(true);
				
				LlenaAreaTexto(TEXTO_CAJA_LISTA);
				LlenaAreaTexto("\t\t\tValor\t\tDescripción");
		                LlenaAreaTexto("\t\t\t-------\t\t--------------");
				
				if(!DespliegaCatalogo(propiedades))
				  return false;
				
				LlenaAreaTexto(" ");
				
				LlenaAreaTexto(ayudaExtra(propiedades.getCampoClave()));
				
				if(propiedades.getAyudaEnLinea().length()>0)
				   LlenaAreaTexto(propiedades.getAyudaEnLinea());
				
				LlenaAreaTexto(SEPARADORLN);			
			}
		  }
		
		return true;
	  }
	  
	  /**
	   * Maps the type code to a label; 20 is the code tipoCampos substitutes for decimal fields,
	   * and any unknown code prints SIN TIPO.
	   */
	  private void tiposdeCampos(byte pTipo){
		    if (pTipo==3)
		    	LlenaAreaTexto(" Tipo de campo: \t\tAlfanumérico");
			else if (pTipo==1)
				LlenaAreaTexto(" Tipo de campo: \t\tAlfabetico");
			else if (pTipo==6)
				LlenaAreaTexto(" Tipo de campo: \t\tCURP");
			else if (pTipo==4)
				LlenaAreaTexto(" Tipo de campo: \t\tEspecial");
			else if (pTipo==7)
				LlenaAreaTexto(" Tipo de campo: \t\tFecha");
			else if (pTipo==0)
				LlenaAreaTexto(" Tipo de campo: \t\tLibre");
			else if (pTipo==2)
				LlenaAreaTexto(" Tipo de campo: \t\tNumérico");
			else if (pTipo==5)
				LlenaAreaTexto(" Tipo de campo: \t\tRFC");
			else if (pTipo==20)
				LlenaAreaTexto(" Tipo de campo: \t\tNumérico con decimales");
		    else
		    	LlenaAreaTexto(" Tipo de campo: \t\tSIN TIPO");
	  }
	  
	  private void numerodeCampo(int pNumCmpo,String pDescrip){
		  // The number and suffix are concatenated with no space between them.
		  LlenaAreaTexto(" Campo: " + pNumCmpo + pDescrip);
	  }
	  
	  private void caracteresEspeciales(String pCaracteres){
		 
		  LlenaAreaTexto(TEXTO_CARAC_ESPECIALES + pCaracteres);
	  }
	  
	  private void longitudMaxima(int pLongitud){
		  LlenaAreaTexto(TEXTO_LONGITUD + pLongitud);
	  }
      
	  private void descripcionCampo(String pDescrip){
		  LlenaAreaTexto(TEXTO_DESCRIPCION + pDescrip);
	  }
	  
	  private void datoRequerido(boolean pRequerido){
		  if(pRequerido)
			  LlenaAreaTexto(TEXTO_REQUERIDO);
		  else
			  LlenaAreaTexto(TEXTO_NO_REQUERIDO);
	  }
	  
	  private void datoNumerico(String pValMin,String pValMax,byte pRellenaCeros){
		  LlenaAreaTexto(TEXTO_VAL_MIN + pValMin);
		  LlenaAreaTexto(TEXTO_VAL_MAX + pValMax);
		  // A code of 2 pads with zeros on the right, 1 on the left, and any other value prints no
		  // padding line.
		  if(pRellenaCeros==2)
			  LlenaAreaTexto(TEXTO_CEROS_DER);
		  else if(pRellenaCeros==1)
			  LlenaAreaTexto(TEXTO_CEROS_IZQ);
	  } 
	  
          private void datoRfc(byte pTipoPersona,boolean pRegHomoclave){
                  // Person-type codes 1, 2 and 3 print one line each; any other code prints
                  // nothing here, but the homoclave line below is always printed.
                  if(pTipoPersona==1)
                    LlenaAreaTexto(TEXTO_RFC_FISICA);
                  else if(pTipoPersona==2)
                    LlenaAreaTexto(TEXTO_RFC_MORAL);
                  else if(pTipoPersona==3)
				 	LlenaAreaTexto(TEXTO_RFC_FISICA_MORALES);
		
		  if(pRegHomoclave)
			  LlenaAreaTexto(TEXTO_RFC_REQ_HOMOCLAVE);
		  else
			  LlenaAreaTexto(TEXTO_RFC_NO_REQ_HOMOCLAVE);
	  }
	  
	  /**
	   * Format codes 4, 3, 1, 0 and 2 print a year-only, year-month, year-month-day,
	   * day-month-year or month-year pattern. A non-empty separator is placed between the parts,
	   * and any other code prints no format line.
	   */
	  private void datoFecha(byte pFormato,String pSeparador,int pAnIniAct,int pAnIniFij,boolean pAnioFinAct,int pAnFinAct,int pAnFinFij){

	  	 
		  if(pFormato==4)
		  	LlenaAreaTexto(TEXTO_FORMATO_FECHA + "AAAA");
		  else  if(pFormato==3){
		  	if(pSeparador.length()==0)
		  		LlenaAreaTexto(TEXTO_FORMATO_FECHA + "AAAAMM");
		  	if(pSeparador.length()>0)
		  		LlenaAreaTexto(TEXTO_FORMATO_FECHA + "AAAA" + pSeparador + "MM");
		  }
		  else	 if(pFormato==1){
		  	if(pSeparador.length()==0)
		  		LlenaAreaTexto(TEXTO_FORMATO_FECHA + "AAAAMMDD");
		  	if(pSeparador.length()>0)
		  		LlenaAreaTexto(TEXTO_FORMATO_FECHA + "AAAA" + pSeparador + "MM" + pSeparador + "DD");
		  }
		  else	 if(pFormato==0){
		  	if(pSeparador.length()==0)
		  		LlenaAreaTexto(TEXTO_FORMATO_FECHA + "DDMMAAAA");
		  	if(pSeparador.length()>0)
		  		LlenaAreaTexto(TEXTO_FORMATO_FECHA + "DD" + pSeparador + "MM" + pSeparador + "AAAA");
		  }
		  else	 if(pFormato==2){
		  	if(pSeparador.length()==0)
		  		LlenaAreaTexto(TEXTO_FORMATO_FECHA + "MMAAAA");
		  	if(pSeparador.length()>0)
		  		LlenaAreaTexto(TEXTO_FORMATO_FECHA + "MM" + pSeparador + "AAAA");
		  }
		  
		  int AnioInicial = 0;
		  int AnioFinal = 0;
		  
		  Date FechSys = new Date();
		  String patron="yyyy";
		  SimpleDateFormat formato = new SimpleDateFormat(patron);
		  // The current year comes from the system clock formatted as yyyy in the default time
		  // zone.
		  int AnioSys  = Integer.parseInt(formato.format(FechSys));
		  
		  // A fixed start year of 0 means relative. For example, an offset of -5 gives a minimum
		  // five years before the current year, while a fixed value is used as is.
		  if(pAnIniFij==0)
			  AnioInicial = AnioSys + pAnIniAct;
		  else
			  AnioInicial = pAnIniFij;
		  
		  /* Se valida si la fecha final es con Año Actual sino toma la que ingresaron*/
		  if(pAnioFinAct) 
			  AnioFinal = AnioSys;
		  else if(pAnFinFij==0)
			  AnioFinal = AnioSys + pAnFinAct;
		  else
			  AnioFinal = pAnFinFij;
		  
		  LlenaAreaTexto(TEXTO_RANGOS_FECHA +"Mínimo: " + AnioInicial + "   Máximo: " + AnioFinal);
		  
		  patron = null;
		  formato = null;
	  }
	  
	  private boolean DespliegaCatalogo(Propiedades pPropiedades){
	  	Vector vCatal = new Vector(1,1);
	  	Catalogo catalogo = null;
	  	String NombreFormulario = null;
	  	
	  	 
	  	// Drops the last four characters of the form file name, so a name shorter than four
	  	// characters throws StringIndexOutOfBoundsException.
	  	NombreFormulario = formulario.getNombreArchivo().substring(0,formulario.getNombreArchivo().length()-4);	
			
		// The catalog is looked up as the field's catalog name plus ".cat" inside the archive
		// whose name Utilerias.getNombreArchivo derives from the form name with "jar", using order
		// 0.
		catalogo = Catalogo.abrir(propietario,Utilerias.getNombreArchivo(NombreFormulario,"jar"),pPropiedades.getNombreCatalogo() + "." + "cat",(byte)0);
	
	
		/* Obtiene los valores del catalogo y los agrega para desplegarlos */
		if(catalogo!=null){
		  vCatal = catalogo.getElementos();
		  
		  // Prints each element as key and description in two tab-aligned columns.
		  for(int i=0;i<vCatal.size();i++)
		 	  LlenaAreaTexto("\t\t\t" + ((Elemento)vCatal.elementAt(i)).getClave() + "\t\t" + ((Elemento)vCatal.elementAt(i)).getDescripcion());
		}else{
			// A catalog that cannot be opened is recorded as error 1 and stops the list for this
			// field.
			Error = 1;
			vCatal = null;
			return false;
		}
		
		catalogo.dispose();
		catalogo = null;
		NombreFormulario = null;
		vCatal = null;
		return true;
	  }
	  
	  private boolean DespliegaCatalogo(String pCatalogo,String pNombreJar,byte pOrden){
		  Catalogo catalogo = null;
		  
		  if(!Utilerias.existeCatalogo(pCatalogo,pNombreJar)){
			   LlenaAreaTexto("\t\t\tNo existe catálogo: " + pCatalogo);
			   return false;
		  }
		  catalogo = Catalogo.abrir(new JFrame(),pNombreJar,pCatalogo,pOrden);
		  
		  
		  if(catalogo!=null && catalogo.getElementos()!=null){
		  	for(int i=0;i<catalogo.getElementos().size();i++)
		  		LlenaAreaTexto("\t\t\t" + ((Elemento)catalogo.getElementos().elementAt(i)).getClave() + "\t\t" + ((Elemento)catalogo.getElementos().elementAt(i)).getDescripcion());
		  }
		  
		  catalogo.dispose();
		  catalogo = null;
		  return true; 
	  }
	  
	  private void CtaLlaves(){
	  
	  	NumeroDeLLaves = 0;
	  	
	  	// Counts the rows whose position 6 equals "32", across all pages and whatever their other
	  	// positions hold.
	  	for(int cmp=0;cmp<CamposFiscales.size();cmp++) 
		  	if(((String[])CamposFiscales.elementAt(cmp))[6].equals(String.valueOf(32)))
		  		NumeroDeLLaves++;
	  }
	  
	  /**
	   * Returns a fixed note for a few specific field keys and an empty string for every other
	   * key.
	   */
	  private String ayudaExtra(String pClave){
	  	    String Result = "";
	  	    
	  	    if (pClave.equals("N200361"))
	  	    	Result = "Cuando el tipo de tercero sea igual a: 05 solo aplicaran los valores 03 y 85";	
	  	    else if (pClave.equals("N200461"))
	  	    	Result = "Obligatorio cuando: tipo de tercero sea igual a: 04\nOpcional cuando: tipo de tercero sea igual a: 05\nNo obligatorio cuando: tipo de tercero sea igual a: 15";
	  	    else if (pClave.equals("N200561"))
	  	    	Result = "Aplica solo cuando tipo de tercero sea igual a: 05";
	  	    else if (pClave.equals("N200661"))
	  	    	Result = "Aplica solo cuando tipo de tercero sea igual a: 05";
	  	    else if (pClave.equals("N200761"))
	  	    	Result = "Obligatorio solo cuando exista valor en el campo NOMBRE DEL EXTRANJERO";
	  	    else if (pClave.equals("N200861"))
	  	    	Result = "Obligatorio solo cuando exista valor en el campo NOMBRE DEL EXTRANJERO";
	  	    else if (pClave.equals("N300161"))
	  	    	Result = "Aplica cuando tipo de tercero sea igual a: 04, 05 ó 15";
	  	    else if (pClave.equals("N300261"))
	  	    	Result = "Aplica cuando tipo de tercero sea igual a: 05 ó 15";
	  	    else if (pClave.equals("N300361"))
	  	    	Result = "Aplica cuando tipo de tercero sea igual a: 04, 05 ó 15";
	  	    else if (pClave.equals("N300461"))
	  	    	Result = "Aplica cuando tipo de tercero sea igual a: 05 ó 15";
	  	    else if (pClave.equals("N300561"))
	  	    	Result = "Aplica cuando tipo de tercero sea igual a: 04, 05 ó 15";
	  	    else if (pClave.equals("N300661"))
	  	    	Result = "Aplica cuando tipo de tercero sea igual a: 04, 05 ó 15";
	  	    else if (pClave.equals("N300761"))
	  	    	Result = "Aplica cuando tipo de tercero sea igual a: 04, 05 ó 15";
	  	    else if (pClave.equals("N300861"))
	  	    	Result = "Aplica cuando tipo de tercero sea igual a: 05 ó 15";
	  	    else if (pClave.equals("N300961"))
	  	    	Result = "Aplica cuando tipo de tercero sea igual a: 04, 05 ó 15";
	  	    else if (pClave.equals("N301261"))
	  	    	Result = "Aplica únicamente para periodos menor o igual a Enero 2014";
	  	    else if (pClave.equals("N301361"))
	  	    	Result = "Aplica únicamente para periodos menor o igual a Enero 2014";
	  	    else if (pClave.equals("N301661"))
	  	    	Result = "Aplica únicamente para periodos menor o igual a Enero 2014";
	  	    else if (pClave.equals("N301761"))
	  	    	Result = "Aplica únicamente para periodos menor o igual a Enero 2014";
	  	    else if (pClave.equals("N302361") || pClave.equals("N302461"))
	  	    	Result = "Aplica únicamente para periodo Enero 2010";
	  	    else if (pClave.equals("N302661") || pClave.equals("N302761"))
	  	    	Result = "Aplica para Ejercicio 2019 y Posteriores";
		  	    
	  	    return Result;
	  }
	  
	  
	private void LlenaAreaTexto(String pAviso){
		// Each call adds exactly one line, so an empty argument yields a blank line.
		jTextAreaLayout.append(pAviso + "\n");
	}
	
	/**
	 * Read this after ArmaLayout; before that call it still reports 0.
	 */
	public int getExistioError(){
		return Error;
	}


	/**
	 * Returns the same text area the helpers fill, not a copy, so text appended later shows up in
	 * it as well.
	 */
	public JTextArea getAreaTexto() {
		return jTextAreaLayout;
	}

	
}
