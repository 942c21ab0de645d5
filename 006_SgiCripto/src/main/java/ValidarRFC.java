/**
 * Validates an RFC against the física layout (13 characters), the moral layout (12 characters), or
 * both, depending on tipoPersona.
 */
public class ValidarRFC
{
	private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : ValidarRFC.java";
  
  /** Guarda el RFC a validarse */
  private String rfc;
  /** Guarda el tipo de persona a la que pertenece el RFC (1 = Física, 2 = Moral, 3 = Física y Moral) */
  private byte tipoPersona;
  /** Guarda el mensaje de validación */
  private String mensaje;
  
  /** Constructor por default que establece tipo de persona tanto física como moral, sin RFC a evaluar */
  public ValidarRFC () 
  {
    this("", (byte)3);
  }
  
  /**
   * Constructor que registra el RFC en espera de ser validado y establece el tipo de persona tanto física como moral.
   * @param pRFC Registro Federal de Contribuyentes de persona física o moral
   */
  public ValidarRFC (String pRFC) 
  {
    // Only this constructor maps null to an empty string. The two-argument constructor and setRFC
    // call trim on the argument, so they need it non-null.
    this(pRFC == null ? "" : pRFC, (byte)3);
  }
  
  /**
   * Constructor que registra el RFC en espera de ser validado y establece el tipo de persona
   * @param pRFC Registro Federal de Contribuyentes de persona física o moral.
   * @param pTipoPersona Tipo de persona (1 = Física, 2 = Moral, 3 = Física y Moral)
   */
  public ValidarRFC (String pRFC, byte pTipoPersona)
  {
    // Trimming keeps surrounding spaces out of the length checks. Upper-casing lets lowercase
    // input pass.
    rfc = pRFC.trim().toUpperCase();
    tipoPersona = pTipoPersona;
    mensaje = "";
  }

  /**
   * Registra el RFC de persona física o moral para ser validado
   * @param pRFC Registro Federal de Contribuyentes de persona física o moral.
   */
  public void setRFC (String pRFC)
  {
    rfc = pRFC.trim().toUpperCase();
  }
  
  /**
   * Regresa el RFC de persona física o moral que está siendo validado
   * @return Registro Federal de Contribuyentes de persona física o moral.
   */
  public String getRFC ()
  {
    return rfc;
  }
  
  /**
   * Registra el tipo de persona
   * @param pTipoPersona Tipo de persona (1 = Física, 2 = Moral, 3 = Física y Moral)
   */
  public void setTipoPersona (byte pTipoPersona)
  {
    // A value other than 1, 2 or 3 matches neither branch of validarRFC, which then returns false
    // with an empty message.
    tipoPersona = pTipoPersona;
  }
  
  /**
   * Regresa el tipo de persona
   * @return Tipo de persona (1 = Física, 2 = Moral, 3 = Física y Moral)
   */
  public byte getTipoPersona ()
  {
    return tipoPersona;
  }
  
  /**
   * Regresa mensaje de validación
   *@return Mensaje de validación
   */
  public String getMensaje() 
  {
    return mensaje;
  }
  
  /**
   * Valida el RFC sin homoclave, devuelve true si es válido o false
   * en caso contrario.
   * @return Resultado de la validación.
   */  
  public boolean validarRFCSinHomoclave()
  {
    String rfcAux;
    // Appending "AB1" brings a 10-character RFC to the física length of 13 and a 9-character RFC
    // to the moral length of 12. "AB" passes the homoclave check and "1" passes the verifier
    // check. For example, "ABCD800101" becomes "ABCD800101AB1". Other lengths go through
    // unchanged.
    if (rfc.length() == 9 || rfc.length() == 10)
      rfcAux = rfc + "AB1";
    else
      rfcAux = rfc;
    return (validarRFC(rfcAux));
  }
  
  /**
   * Valida el RFC completo, devuelve true si es válido o false
   * en caso contrario.
   * @return Resultado de la validación.
   */  
  public boolean validarRFCCompleto()
  {
    return (validarRFC(rfc));
  }
  
  /**
   * Valida el RFC completo, devuelve true si es válido o false
   * en caso contrario.
   * @return Resultado de la validación.
   */  
  private boolean validarRFC (String rfc) 
  { 
    boolean retorno = false;
    boolean retornoFisica = false;
    boolean retornoMoral = false;
    String abreviatura;
    String anio;
    String mes;
    String dia;
    String homoclave;
    String digitoVerificador;
        
    // Cleared on every call so an earlier message does not survive a new validation. Type 3 runs
    // both branches, and a given RFC can match at most one of the two lengths.
    mensaje = "";
    
    //Valida Física
    if(tipoPersona==1||tipoPersona==3)
    {
      //Valida la longitud del RFC
      if (rfc.length() == 13) 
      {
        //Hace la distribución el RFC dependiendo de si es persona física o moral.
        abreviatura = rfc.substring(0,4);
        // Física layout: 0-3 name letters, 4-5 year, 6-7 month, 8-9 day, 10-11 homoclave, 12
        // verifier.
        anio = rfc.substring(4,6);
        mes = rfc.substring(6,8);
        dia = rfc.substring(8,10);
        homoclave = rfc.substring(10,12);
        digitoVerificador = rfc.substring(12,13);

        //Valida cada una de las partes del RFC de persona física
        if (validaAbreviatura(abreviatura) && validaAnio(anio) && validaMes(mes) && validaDia(dia) 
            && validaFecha(Integer.parseInt(anio), Integer.parseInt(mes), Integer.parseInt(dia))
            && validaHomoclave(homoclave) && validaDigitoVerificador(digitoVerificador)) 
        {
          // && stops at the first failing part, so parseInt runs on the date fields only after all
          // three are digits. It would throw NumberFormatException otherwise.
          retornoFisica = true;
        } 
        else 
        {
          retornoFisica = false;
        }
      } 
      else 
      {
        if (tipoPersona == 1 || rfc.length() != 12)
          mensaje = "EL RFC TIENE UN FORMATO INVÁLIDO.";
      }
    }
    //Valida Moral
    if(tipoPersona==2||tipoPersona==3)
    {
      if (rfc.length() == 12) 
      {
        //Hace la distribución el RFC dependiendo de si es persona física o moral.
        abreviatura = rfc.substring(0,3);
        // The moral layout has three letters, so each field sits one position earlier than in the
        // física layout: 0-2, 3-4, 5-6, 7-8, 9-10 and 11.
        anio = rfc.substring(3,5);
        mes = rfc.substring(5,7);
        dia = rfc.substring(7,9);
        homoclave = rfc.substring(9,11);
        digitoVerificador = rfc.substring(11,12);

        //Valida cada una de las partes del RFC de persona moral
        if (validaAbreviatura(abreviatura) && validaAnio(anio) && validaMes(mes) && validaDia(dia) 
            && validaFecha(Integer.parseInt(anio), Integer.parseInt(mes), Integer.parseInt(dia))
            && validaHomoclave(homoclave) && validaDigitoVerificador(digitoVerificador)) 
        {
          retornoFisica = true;
        } 
        else 
        {
          retornoFisica = false;
        }
      } 
      else 
      {
        if (tipoPersona == 2 || rfc.length() != 13)
          mensaje = "EL RFC TIENE UN FORMATO INVÁLIDO.";
      }
    }

    return (retornoFisica || retornoMoral); 
  }
    
  

  /**
   * Valida la abreviación del apellido paterno, apellido materno y nombre.
   * @param abreviatura Abreviación de las primeras 3 letras del apellido paterno, apellido materno y de nombre.
   * @return Resultado de la operación
   */
  private boolean validaAbreviatura (String abreviatura)
  {
    boolean retorno = false;
    int indice;
    
    //Valida que cada caracter sea letra o el carácter &
    for (indice = 0; indice < abreviatura.length(); indice++)
    {
      // Character.isLetter accepts any Unicode letter, such as Ñ, and '&' is accepted besides
      // letters.
      if (Character.isLetter(abreviatura.charAt(indice)) || (abreviatura.charAt(indice) == '&')) 
      {
        retorno = true;
      } 
      else 
        { 
          mensaje = "Carácter no válido en la abreviatura del nombre.";
          retorno = false;
          break;
        }        
      } //Fin for de validación de cada caracter
    return retorno;
  }
  
  /**
   * Valida el año (yymm).
   * @param anio Año de las 2 últimas cifras correspondientes al dígito de la fecha (yymm) donde yy representa los 2 últimos dígitos del año.
   * @return Resultado de la operación
   */
  private boolean validaAnio (String anio)
  {
    boolean retorno = false;
    int indice;
    
    //Valida que cada caracter sea un dígito.
    for (indice = 0; indice < anio.length(); indice++)
    {
      if (Character.isDigit(anio.charAt(indice))) 
      {
        retorno = true;
      } 
      else 
        { 
          mensaje = "EL RFC TIENE UN FORMATO INVÁLIDO.";
          retorno = false;
          break;
        }        
      } //Fin for de validación de cada caracter
    return retorno;
  }

  /**
   * Valida el mes (yymm).
   * @param mes Mes de los 2 últimos dígitos correspondientes al dígito de la fecha (yymm)
   * @return Resultado de la operación
   */
  private boolean validaMes (String mes)
  {    
    boolean retorno = false;
    int indice;
    
    //Valida que cada caracter sea un dígito.
    for (indice = 0; indice < mes.length(); indice++)
    {
      if (Character.isDigit(mes.charAt(indice))) 
      {
        retorno = true;
      } 
      else 
        { 
          mensaje = "Carácter no válido en los dígitos que representan el mes.";
          retorno = false;
          break;
        }        
      } //Fin for de validación de cada caracter
    //Valida que el número represente un mes correcto
    if(retorno)
      if(Integer.parseInt(mes) < 1 || Integer.parseInt(mes) > 12) 
      {
        // Reached only when both characters are digits, so parseInt cannot throw. "00" and "13"
        // end here.
        mensaje = "El número que representa al mes debe de estar entre 1 y 12.";
        retorno = false;
      }
    return retorno;
  }

  /**
   * Valida el día (yymm).
   * @param dia Día de los 2 últimos dígitos correspondientes al dígito de la fecha (yymm)
   * @return Resultado de la operación
   */
  private boolean validaDia (String dia)
  {
    boolean retorno = false;
    int indice;
    
    //Valida que cada caracter sea un dígito.
    for (indice = 0; indice < dia.length(); indice++)
    {
      if (Character.isDigit(dia.charAt(indice))) 
      {
        retorno = true;
      } 
      else 
        { 
          mensaje = "Carácter no válido en los dígitos que representan el día.";
          retorno = false;
          break;
        }        
      } //Fin for de validación de cada caracter
    //Valida que el número represente un día correcto
    if(retorno)
      if(Integer.parseInt(dia) < 1 || Integer.parseInt(dia) > 31) 
      {
        // This checks the range only. Fitting the day to the month is done in validaFecha.
        mensaje = "El número que representa el día debe de estar entre 1 y 31.";
        retorno = false;
      }
    return retorno;
  }
  
  /**
   * Valida la homoclave (caracteres alfanuméricos)
   * @param homoclave Homoclave del RFC
   * @return Resultado de la operación
   */
  private boolean validaHomoclave (String homoclave)
  {
    boolean retorno = false;
    int indice;

    //Valida que cada caracter sea letra o dígito
    for (indice = 0; indice < homoclave.length(); indice++)
    {
      if (Character.isLetter(homoclave.charAt(indice)) || Character.isDigit(homoclave.charAt(indice))) 
      {
        retorno = true;
      } 
      else 
        { 
          mensaje = "Carácter no válido en la homoclave.";
          retorno = false;
          break;
        }        
      } //Fin for de validación de cada caracter
    return retorno;
  }

  /**
   * Valida el dígito verificador (dígito o la letra A)
   * @param digito Digito verificador
   * @return Resultado de la operación
   */
  private boolean validaDigitoVerificador (String digito)
  {
    boolean retorno = false;
    int indice;
    
    //Valida que cada caracter sea dígito o la letra A
    for (indice = 0; indice < digito.length(); indice++)
    {
      if (Character.isDigit(digito.charAt(indice))
      || (digito.charAt(indice)=='a')
      || (digito.charAt(indice)=='A'))
      {
        retorno = true;
      } 
      else 
        { 
          mensaje = "Carácter no válido en el dígito verificador.";
          retorno = false;
          break;
        }        
      } //Fin for de validación de cada caracter
    return retorno;
  }
  
  private boolean validaFecha (int anio, int mes, int dia)
  {
		boolean regresa = false;
		int anioAux1 = 0;
		int anioAux2 = 0;
		
		//El año de dos dígitos puede corresponder al siglo XX o al XXI
		anioAux1 = anio + 1900;
		// The two-digit year is tried as both 19yy and 20yy.
		anioAux2 = anio + 2000;
		if ((dia >= 1 && dia <= 31) && anioAux1 >= 1900) 
		{
      regresa = true;
      //Evalua los meses con 31 días
      if((mes == 1 ||
         mes == 3 || 
         mes == 5 || 
         mes == 7 || 
         mes == 8 || 
         mes == 10 || 
         mes == 12) 
      && dia > 31)
      {
        regresa = false;
        mensaje = "El número que representa el día debe de estar entre 1 y 31.";         
      }
      //Evalua los meses con 30 días
      if((mes == 4 || 
         mes == 6 || 
         mes == 9 || 
         mes == 11) 
      && dia > 30)
      {
        regresa = false;
        mensaje = "El número que representa el día debe de estar entre 1 y 30.";         
      }
      //Evalua Febrero
      if(mes == 2 &&
           (dia > 29 || (dia == 29 && (anioAux1 % 400) != 0
           && ((anioAux1 % 4) != 0 || (anioAux1 % 100) == 0)))
        && (mes == 2 &&
           (dia > 29 || (dia == 29 && (anioAux2 % 400) != 0
           && ((anioAux2 % 4) != 0 || (anioAux2 % 100) == 0)))))
      {
        // Day 29 is rejected only when neither 19yy nor 20yy is a leap year. "01" is rejected,
        // while "04" (1904) and "00" (2000) are accepted. Any day above 29 is always rejected.
        mensaje = "El número que representa el día debe de estar entre 1 y 28.";           
        regresa = false;
      }
		}
		return regresa;		
	}//fin de valida fecha
  
  /**
   * Proporciona al recolector de basura un oportunidad de tomar de vuelta las referencias utilizadas en este módulo de programación.
   */
  public void dispose() 
  {
    // After this the getters return null, and both validation methods throw NullPointerException
    // until setRFC stores a new value.
    rfc = null;
    mensaje = null;
  }
}
