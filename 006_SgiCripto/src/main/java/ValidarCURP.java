/**
 * Validates a CURP by its length and by the content of each fixed-position field. Only the reason
 * for the first failing field is left in mensaje.
 */
public class ValidarCURP
{
	private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : ValidarCURP.java";
  
  /** Guarda la clave única de registro de población */
  private String CURP;
  /** Guarda el mensaje de error */
  private String mensaje;
  /** Arreglo que contiene los identificadores de las entidades federativas */
  private String[] entidadesValidas = new String[34];
  
  /** Constructor por default */
  public ValidarCURP () 
  {
    // An empty CURP fails the length check, so validating a default-built object returns false
    // with the format message.
    this("");
  }

  /**
   * Registra la CURP para efectuar su validación
   * @param pCURP Clave Única de Registro de la persona
   */
  public ValidarCURP (String pCURP)
  {
    // pCURP must not be null, since trim is called on it. Trimming keeps surrounding spaces out of
    // the 18-character count. Upper-casing lets lowercase input pass, and validaSexo and
    // validaConsonantes depend on it because they compare only against uppercase letters.
    CURP = pCURP.trim().toUpperCase();
    mensaje = "";
    
    //Agrega las entidades válidas al arreglo.
		entidadesValidas[1] = "AS";
    entidadesValidas[2] = "BC"; 
    entidadesValidas[3] = "BS"; 
    entidadesValidas[4] = "CC"; 
    entidadesValidas[5] = "CL"; 
    entidadesValidas[6] = "CM"; 
    entidadesValidas[7] = "CS"; 
    entidadesValidas[8] = "CH"; 
    entidadesValidas[9] = "DF"; 
    entidadesValidas[10] = "DG"; 
    entidadesValidas[11] = "GT"; 
    entidadesValidas[12] = "GR"; 
    entidadesValidas[13] = "HG";
    entidadesValidas[14] = "JC"; 
    entidadesValidas[15] = "MC"; 
    entidadesValidas[16] = "MN"; 
    entidadesValidas[17] = "MS"; 
    entidadesValidas[18] = "NT"; 
    entidadesValidas[19] = "NL"; 
    entidadesValidas[20] = "OC"; 
    entidadesValidas[21] = "PL"; 
    entidadesValidas[22] = "QT"; 
    entidadesValidas[23] = "QR"; 
    entidadesValidas[24] = "SP"; 
    entidadesValidas[25] = "SL"; 
    entidadesValidas[26] = "SR"; 
    entidadesValidas[27] = "TC"; 
    entidadesValidas[28] = "TS"; 
    entidadesValidas[29] = "TL"; 
    entidadesValidas[30] = "VZ"; 
    entidadesValidas[31] = "YN"; 
    entidadesValidas[32] = "ZS"; 
    entidadesValidas[33] = "NE";
    
  }
  
  /**
   * Registra la CURP para efectuar su validación
   * @param pCURP Clave Única de Registro de la persona
   */
  public void setCURP (String pCURP)
  {
    // Same normalization as the constructor. mensaje keeps the result of the last validation until
    // validaCURP runs again.
    CURP = pCURP.trim().toUpperCase();
  }

  /**
   * Regresa la CURP que está siendo validada.
   * @return Clave Única de Registro de Población de la persona
   */
  public String getCURP ()
  {
    return CURP;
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
   * Valida la clave única de registro de persona, proporcionando mensaje de error cuando sea necesario.
   * @return Resultado de la validación. 
   */
  public boolean validaCURP ()
  { 
    return validaCURP(CURP);
  }

  /**
   * Valida la clave única de persona, proporcionando mensaje de error cuando sea necesario.
   * @param curp Clave única de registro de persona
   * @return Resultado de la validación. 
   */
  private boolean validaCURP (String curp)
  { 
    boolean retorno = false;
    String abreviatura;
    String anio;
    String mes;
    String dia;
    String sexo;
    String entidad; 
    String consonatesApellidos;
    String homoclave;
    String digitoVerificador;
        
    // Cleared on every call so a message from an earlier failure does not remain after a
    // successful validation.
    mensaje = "";
    
    //Valida la longitud de la CURP
      if (curp.length() == 18)
      {
        //Hace la distribución de la CURP en sus partes.
        abreviatura = curp.substring(0,4);          
        // Layout by index: 0-3 name letters, 4-5 year, 6-7 month, 8-9 day, 10 sex, 11-12 entity,
        // 13-15 inner consonants, 16 homoclave, 17 verifier. That gives 4+6+1+2+3+1+1 = 18.
        anio = curp.substring(4,6);
        mes = curp.substring(6,8);
        dia = curp.substring(8,10);
        sexo = curp.substring(10,11);
        entidad = curp.substring(11,13);
        consonatesApellidos = curp.substring(13,16);
        homoclave = curp.substring(16,17);
        digitoVerificador = curp.substring(17,18);

        //Valida cada una de las partes de la CURP
        if (validaAbreviatura(abreviatura) && validaAnio(anio) && validaMes(mes) && validaDia(dia) 
            && validaFecha(new Integer(anio.toString()).intValue(), new Integer(mes.toString()).intValue(), new Integer(dia.toString()).intValue()) 
            && validaSexo(sexo) && validaEntidad(entidad) && validaConsonantes(consonatesApellidos) && validaHomoclave(homoclave) && validaDigitoVerificador(digitoVerificador)) 
        {
          // The conditions are joined with &&, so evaluation stops at the first failing part and
          // mensaje holds only its message. Year, month and day are converted to integers for
          // validaFecha only after the three digit checks have passed, since the conversion would
          // throw NumberFormatException on a non-digit. The conversion is decimal, so "08" gives
          // 8.
          retorno = true;
        } 
        else 
        {
          retorno = false;
        }
      } 
      else 
      {
        // Any length other than 18 after trimming, including empty input, ends here without any
        // part being checked.
        mensaje = "LA CURP TIENE UN FORMATO INVÁLIDO.";
      }
    return retorno; 
  }
    
  

  /**
   * Valida la abreviación del apellido paterno, apellido materno y nombre.
   * @param abreviatura Abreviación de las primeras 3 letras del apellido paterno, apellido materno y de nombre.
   * @return Resultado de la operación
   */
  private boolean validaAbreviatura (String abreviatura)
  {
    // With the fixed lengths used here this loop never sees an empty string. On an empty string it
    // would return false without setting mensaje.
    boolean retorno = false;
    int indice;
    
    //Valida que cada caracter sea letra o el carácter &
    for (indice = 0; indice < abreviatura.length(); indice++)
    {
      // Character.isLetter accepts any Unicode letter, such as Ñ or accented letters, not only A
      // to Z.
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
          mensaje = "Carácter no válido en los dígitos que representan el año.";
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
      if(new Integer(mes.toString()).intValue() < 1 || new Integer(mes.toString()).intValue() > 12) 
      {
        // Reached only when both characters are digits, so the conversion cannot throw. "00" and
        // "13" end here.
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
      if(new Integer(dia.toString()).intValue() < 1 || new Integer(dia.toString()).intValue() > 31) 
      {
        // This checks the range only. Whether the day fits the month is decided later in
        // validaFecha.
        mensaje = "El número que representa el día debe de estar entre 1 y 31.";
        retorno = false;
      }
    return retorno;
  }

  /**
   * Valida el sexo de la persona (H hombre, M mujer)
   * @param sexo Carácter que define el sexo de la persona (H hombre, M mujer)
   * @return Resultado de la operación
   */  
  private boolean validaSexo(String sexo) 
  {
    boolean retorno = false;
    int indice;
    
    //Valida que sea H o M
    for (indice = 0; indice < sexo.length(); indice++)
    {
      // Lowercase h or m cannot reach here because the CURP is upper-cased when stored.
      if (sexo.charAt(indice) == 'H' || sexo.charAt(indice) == 'M') 
      {
        retorno = true;
      } 
      else 
        { 
          mensaje = "El carácter que define el sexo debe ser H para hombre o M para mujer.";
          retorno = false;
          break;
        }        
      } //Fin for de validación de cada caracter
    return retorno;
  }
  
  /**
   * Valida el código de la entidad federativa donde nació
   * @param entidad Código de la entidad federativa donde nació
   * @return Resultado de la operación
   */
  private boolean validaEntidad (String entidad)
  {
    boolean retorno = false;
    int indice;
    
    // Starts at 1 to skip the empty slot 0. equals is called on entidad, so the null slot would
    // not throw anyway.
    for (indice = 1; indice < entidadesValidas.length; indice++)
    {
      if (entidad.equals(entidadesValidas[indice])) 
      {
        retorno = true;
        break;
      } 
    }
    if(!retorno) 
    {
      mensaje = "La entidad representada no es válida.";
    }
    return retorno;
  }

  /**
   * Valida las consonantes internas correspondientes a los apellidos paterno, materno y nombre
   * @param consonantes Consonantes internas correspondientes a los apellidos paterno, materno y nombre
   * @return Resultado de la operación
   */
  private boolean validaConsonantes (String consonantes)
  {
    boolean retorno = false;
    int indice;
    
    //Valida que el carácter no sea una vocal.
    for (indice = 0; indice < consonantes.length(); indice++)
    {
      // Any letter other than A, E, I, O or U passes, Ñ included. Lowercase vowels are not
      // compared, so the check depends on the upper-casing done on storage.
      if ((!Character.isLetter(consonantes.charAt(indice))) 
      || consonantes.charAt(indice) == 'A' 
      || consonantes.charAt(indice) == 'E' 
      || consonantes.charAt(indice) == 'I' 
      || consonantes.charAt(indice) == 'O' 
      || consonantes.charAt(indice) == 'U') 
      {
        retorno = false;
        mensaje = "Carácter no válido en las consonantes que representan el apellido paterno, apellido materno y nombre.";
        break;
      } 
      else 
        { 
          retorno = true;
        }        
      } //Fin for de validación de cada caracter
    return retorno;
  }

  /**
   * Valida la homoclave (carácter alfanumérico)
   * @param homoclave Homoclave (carácter alfanumérico)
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
   * Valida el dígito verificador (último carácter de la CURP)
   * @param digito Digito verificador
   * @return Resultado de la operación
   */
  private boolean validaDigitoVerificador (String digito)
  {
    boolean retorno = false;
    int indice;
    
    //Valida que cada caracter sea dígito
    for (indice = 0; indice < digito.length(); indice++)
    {
      if (Character.isDigit(digito.charAt(indice)))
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
		// Each two-digit year is tried in both centuries, 19yy and 20yy.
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
        // Any day above 29 is rejected. Day 29 is rejected only when neither candidate year is a
        // leap year. "01" gives 1901 and 2001, both not leap, so it is rejected. "04" gives 1904,
        // a leap year, so it is accepted. "00" gives 1900, which is not leap because it divides by
        // 100 but not 400, and 2000, which is leap, so it is accepted.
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
    // After this the getters return null, and validaCURP throws NullPointerException until setCURP
    // stores a new value.
    CURP = null;
    mensaje = null;
  }
}
