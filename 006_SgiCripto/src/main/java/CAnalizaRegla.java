/*
 * Evaluates rule expressions held as text. EvaluaRegla splits the rule on comparison and logic
 * characters and walks it top-down: EvaluaAndOr over EvaluaComparativos over EvaluaOperaciones.
 * Each operand between those characters goes to EvaluaAritmetico, a second top-down parser (sum
 * over term over element) that splits on + - * / and parentheses. Each parser keeps a one-token
 * lookahead in a field, filled lazily by tokenLog or token and cleared by consumeLog or consume,
 * so every step must consume a matched token before the next one can be read. Numbers travel as
 * strings, with "º" read as zero and a leading "~" as a minus sign.
 */
import java.text.DecimalFormat;
import java.util.StringTokenizer;

class CAnalizaRegla
{
  private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : CAnalizaRegla.java";
  private StringTokenizer TokenAritmetico;
  private StringTokenizer TokenLogico;
  /**
   * One-token lookahead of the arithmetic parser; null means the next token has not been fetched
   * yet.
   */
  private String tokenAritm = null;
  /**
   * One-token lookahead of the logic parser, with the same null convention as tokenAritm.
   */
  private String tokenLogi = null;
  private String CadenaStr= " A B C D E F G H I J K L M N \u00D1 O P Q R S T U V W X Y Z ";
  /**
   * Parentheses are not delimiters here, so an operand such as 2*(3+4) stays whole and reaches
   * EvaluaAritmetico as one token.
   */
  private static final String TOKENSLOGICOS        = "><{}=#|&";
  private static final String TOKENSARITMETICOS    = "+-*(/)";
  //Logicos
  private static final String TOKEN_MAYOR          = ">";
  private static final String TOKEN_MENOR          = "<";
  /**
   * StringTokenizer splits on single characters, so two-character operators get one-character
   * codes: EvaluaComparativos treats "{" as <=, "}" as >= and "#" as not equal.
   */
  private static final String TOKEN_MENORIGUAL     = "{";
  private static final String TOKEN_MAYORIGUAL     = "}";
  private static final String TOKEN_IGUAL          = "=";
  private static final String TOKEN_DISTINTO       = "#";
  private static final String TOKEN_OR             = "|";
  private static final String TOKEN_AND            = "&";
  private static final String TOKEN_ABREPARENTESIS = "(";
  private static final String TOKEN_CIERRAPARENTESIS = ")";
  //Aritmeticos
  private static final String TOKEN_SUMA           = "+";
  private static final String TOKEN_RESTA          = "-";
  private static final String TOKEN_MULTIPLICACION = "*";
  private static final String TOKEN_DIVISION       = "/";
  /**
   * "-" is an arithmetic delimiter, so a negative operand is written with "~"; every operator
   * rewrites "~3" to "-3" before Double.valueOf parses it.
   */
  private static final String TOKEN_NEGATIVO       = "~";
  /**
   * Used only by term; it has no grouping, keeps at most 18 fraction digits and drops trailing
   * zeros, so 2*3 gives "6" and 6/4 gives "1.5".
   */
  private DecimalFormat Formato = new DecimalFormat("##################.##################");

  public boolean EvaluaRegla(String pExpresion)
  {
    // Delimiters come back as tokens (third argument true), which is what lets matchLog see the
    // operators; both lookaheads are cleared so nothing from an earlier rule is reused.
    this.TokenLogico = new StringTokenizer(pExpresion,TOKENSLOGICOS,true);
    this.tokenAritm = null;
    this.tokenLogi = null;
    return this.EvaluaAndOr();
  }

   /**
    * | and & share one level and apply left to right, so A|B&C means (A|B)&C. The |= and &= forms
    * still evaluate the right-hand side, so every comparison is parsed and its tokens consumed
    * even when the result is already fixed.
    */
   private boolean EvaluaAndOr()
   {
      boolean value = EvaluaComparativos();
      String TokenMachLog = TOKEN_OR + TOKEN_AND;
      // moreLog looks only at the tokenizer, not at the cached token, which works because the
      // previous operand was consumed before this check.
      while ((moreLog())&&(this.matchLog(TokenMachLog)))
      {
        if (this.matchLog(TOKEN_OR))
        {     
          this.consumeLog();
          value |= EvaluaComparativos();          
        }
        else
        {     
          this.consumeLog();
          value &= EvaluaComparativos();
        }
      }
    return(value);
  }

  /**
   * Returns false when no comparator follows the left operand.
   */
  private boolean EvaluaComparativos()
  {
    String TokenMachLog = TOKEN_MAYOR + TOKEN_MENOR + TOKEN_MENORIGUAL +
                          TOKEN_MAYORIGUAL+ TOKEN_IGUAL+ TOKEN_DISTINTO+ TOKEN_ABREPARENTESIS+TOKEN_CIERRAPARENTESIS;
    String valueArit = EvaluaOperaciones();
    String valueOper = "";
    boolean value = false;
    while ((moreLog())&&(this.matchLog(TokenMachLog)))
    {
      if (this.matchLog(TOKEN_MAYOR))
      {
        this.consumeLog();
        valueOper = EvaluaOperaciones();
          // "º" is read as zero, and a "~" prefix becomes "-", so "~3" > "2" compares -3.0 with
          // 2.0 and gives false.
          if (valueArit.equals("º"))
            valueArit = "0";
          if (valueOper.equals("º"))
            valueOper = "0";
          if ((valueArit.substring(0,1)).equals(TOKEN_NEGATIVO))
          {
            valueArit = "-"+valueArit.substring(1,valueArit.length());
          }
          if ((valueOper.substring(0,1)).equals(TOKEN_NEGATIVO))
          {
            valueOper = "-"+valueOper.substring(1,valueOper.length());
          }
        // The comparison is numeric, so "10" > "9" is true here although it would be false as
        // text.
        value = (Double.valueOf(valueArit).doubleValue()>Double.valueOf(valueOper).doubleValue());

      }
      else
      if (this.matchLog(TOKEN_MENOR))
      {
        this.consumeLog();
        valueOper = EvaluaOperaciones();
          if (valueArit.equals("º"))
            valueArit = "0";
          if (valueOper.equals("º"))
            valueOper = "0";
          if ((valueArit.substring(0,1)).equals(TOKEN_NEGATIVO))
          {
            valueArit = "-"+valueArit.substring(1,valueArit.length());
          }
          if ((valueOper.substring(0,1)).equals(TOKEN_NEGATIVO))
          {
            valueOper = "-"+valueOper.substring(1,valueOper.length());
          }
        value = (Double.valueOf(valueArit).doubleValue()<Double.valueOf(valueOper).doubleValue());

      }
      else
      if (this.matchLog(TOKEN_MENORIGUAL))
      {
        this.consumeLog();
        valueOper = EvaluaOperaciones();
          if (valueArit.equals("º"))
            valueArit = "0";
          if (valueOper.equals("º"))
            valueOper = "0";
          if ((valueArit.substring(0,1)).equals(TOKEN_NEGATIVO))
          {
            valueArit = "-"+valueArit.substring(1,valueArit.length());
          }
          if ((valueOper.substring(0,1)).equals(TOKEN_NEGATIVO))
          {
            valueOper = "-"+valueOper.substring(1,valueOper.length());
          }
        value = (Double.valueOf(valueArit).doubleValue()<=Double.valueOf(valueOper).doubleValue());

      }
      else
      if (this.matchLog(TOKEN_MAYORIGUAL))
      {
        this.consumeLog();
        valueOper = EvaluaOperaciones();
          if (valueArit.equals("º"))
            valueArit = "0";
          if (valueOper.equals("º"))
            valueOper = "0";
          if ((valueArit.substring(0,1)).equals(TOKEN_NEGATIVO))
          {
            valueArit = "-"+valueArit.substring(1,valueArit.length());
          }
          if ((valueOper.substring(0,1)).equals(TOKEN_NEGATIVO))
          {
            valueOper = "-"+valueOper.substring(1,valueOper.length());
          }
        value = (Double.valueOf(valueArit).doubleValue()>=Double.valueOf(valueOper).doubleValue());

      }
      else
      if (this.matchLog(TOKEN_IGUAL))
      {
        this.consumeLog();
        // = and # compare text, not numbers, and only the right side is trimmed, so "5" differs
        // from "5.0000"; both sides must come out of the arithmetic parser in the same format.
        valueOper = (EvaluaOperaciones()).trim();
        value = (valueArit.equals(valueOper));

      }
      else
      if (this.matchLog(TOKEN_DISTINTO))
      {
        this.consumeLog();
        valueOper =  (EvaluaOperaciones()).trim();
        value =  !(valueArit.equals(valueOper));

      }
    }
    return(value);
  }

  /**
   * A plain token is evaluated by EvaluaAritmetico. After a "(" token it parses the nested logic
   * with EvaluaAndOr and returns "0". The final consumeLog drops whichever token is current.
   */
  private String EvaluaOperaciones()
  {
    String value = "0";
    if (matchLog(TOKEN_ABREPARENTESIS))
    {
      this.consumeLog();
      EvaluaAndOr();
    }
    else
    {
      value = EvaluaAritmetico(tokenLog());
    } //if
    this.consumeLog();
    return(value);
  }

  /**
   * Only a token that is exactly one space is skipped, so spaces around operands remain, which is
   * why later steps trim. When the tokenizer is exhausted, nextToken throws
   * NoSuchElementException.
   */
  private String tokenLog()
  {
    if(tokenLogi == null)
      while ((tokenLogi = TokenLogico.nextToken()).equals(" "))
        ;//hace nada, pero evita el espacio en blanco
        return(tokenLogi);
  }

  private void consumeLog()
  {
    tokenLogi = null;
  }

  /**
   * True when the current token occurs inside s. Delimiter tokens are single characters, so "&"
   * matches "|&".
   */
  private boolean matchLog(String s)
  {
    return (s.indexOf(tokenLog())!=-1);
  }

  private boolean moreLog()
  {
    return(TokenLogico.hasMoreTokens());
  }

  /**
   * Builds a fresh tokenizer for one operand and returns the result of sum; "2+3*4" yields "12"
   * from term, and then sum gives "14.0000".
   */
  public String EvaluaAritmetico(String pExpresion)
  {
    TokenAritmetico = new StringTokenizer(pExpresion,TOKENSARITMETICOS,true);
    return (sum());
  }

  private String sum()
  {
   String TokenMach = TOKEN_SUMA + TOKEN_RESTA;
   String value = term();
   String valueTerm = "";
   while ((more())&&(this.match(TokenMach)))
   {
     if (this.match(TOKEN_SUMA))
     {
       this.consume();
       valueTerm = term();      
         if (value.equals("º"))
           value = "0";
         if (valueTerm.equals("º"))
           valueTerm = "0";
         if ((value.substring(0,1)).equals(TOKEN_NEGATIVO))
         {
           value = "-"+value.substring(1,value.length());
         }
         if ((valueTerm.substring(0,1)).equals(TOKEN_NEGATIVO))
         {
           valueTerm = "-"+valueTerm.substring(1,valueTerm.length());
         }
       // Fixed-point addition: each side is scaled by 10000 and rounded before adding. For
       // "1.5"+"2.25", 15000+22500 gives 3.75, formatted "3.75", then padded to "3.7500".
       double fact1 = Math.round(Double.valueOf(value).doubleValue()* 10000);
       double fact2 = Math.round(Double.valueOf(valueTerm).doubleValue()* 10000);
       double result = (fact1 + fact2)/10000; 
       DecimalFormat Formato = new DecimalFormat("##################.####");
       value = Formato.format(result);
       // A whole result such as 5 formats as "5", so a point is appended and the loop pads it to
       // "5.0000"; results of + and - thus carry exactly four decimals.
       if( (value.indexOf("."))== -1)
         value = value.concat(".");
       int NumDec = value.length() - value.indexOf(".")-1 ;
       for (int i=1;i<=4-NumDec;i++)
       {
         value = value.concat("0");
       }
     }//if	
     else
     {
       this.consume();
       valueTerm = term();      
         if (value.equals("º"))
           value = "0";
         if (valueTerm.equals("º"))
           valueTerm = "0";
         if ((value.substring(0,1)).equals(TOKEN_NEGATIVO))
         {
           value = "-"+value.substring(1,value.length());
         }
         if ((valueTerm.substring(0,1)).equals(TOKEN_NEGATIVO))
         {
           valueTerm = "-"+valueTerm.substring(1,valueTerm.length());
         }
       // The same fixed-point path as addition: "5"-"7.5" gives 50000-75000, so -2.5, which is
       // padded to "-2.5000".
       double fact1 = Math.round(Double.valueOf(value).doubleValue()* 10000);
       double fact2 = Math.round(Double.valueOf(valueTerm).doubleValue()* 10000);
       double resul = (fact1 - fact2)/10000; 
       DecimalFormat Formato = new DecimalFormat("##################.####");
       value = Formato.format(resul);
       if (value.indexOf(".")== -1)
         value = value.concat(".");
       int NumDec = value.length() - value.indexOf(".")-1 ;
       for (int i=1;i<=4-NumDec;i++)
       {
         value = value.concat("0");
       }
     }//else
   }//while
     return(value);
  }//sum
  /**
   * * and / bind tighter than sum's + and -, apply left to right, and are formatted by Formato
   * without padding, so 6/4 gives "1.5".
   */
  private String term()
  {
    String TokenMach = TOKEN_MULTIPLICACION + TOKEN_DIVISION;
    String value=element();
    String valueElement = "";
    while ((more())&&(this.match(TokenMach)))
    {
      if (this.match(TOKEN_MULTIPLICACION))
      {
        this.consume();
        valueElement = element();
          if (value.equals("º"))
            value = "0";
          if (valueElement.equals("º"))
            valueElement = "0";
          if ((value.substring(0,1)).equals(TOKEN_NEGATIVO))
          {
            value = "-"+value.substring(1,value.length());
          }
          if ((valueElement.substring(0,1)).equals(TOKEN_NEGATIVO))
          {
            valueElement = "-"+valueElement.substring(1,valueElement.length());
          }
        value = Formato.format(Double.valueOf(value).doubleValue() * Double.valueOf(valueElement).doubleValue());
      }
      else
      {
        this.consume();
        valueElement = element();
          if (value.equals("º"))
            value = "0";
          if (valueElement.equals("º"))
            valueElement = "0";
          if ((value.substring(0,1)).equals(TOKEN_NEGATIVO))
          {
            value = "-"+value.substring(1,value.length());
          }
          if ((valueElement.substring(0,1)).equals(TOKEN_NEGATIVO))
          {
            valueElement = "-"+valueElement.substring(1,valueElement.length());
          }
        // A zero divisor produces the text "ErrDiv0" in place of a number.
        if (Double.valueOf(valueElement)!=0)
          value = Formato.format(Double.valueOf(value).doubleValue() / Double.valueOf(valueElement).doubleValue());
        else
          value = "ErrDiv0";
      }//else
     }//while
     return(value);
  }
  /**
   * After "(" the inner sum reads from the same tokenizer. For a plain operand, the consume below
   * drops the operand token itself.
   */
  private String element()
  {
    String value;
    if (match(TOKEN_ABREPARENTESIS))
    {
      this.consume();
      value = sum();
    }
    else
      value = token().trim();
    this.consume(); //consume cierra parentesis
    return (value);
  }

  /**
   * Mirrors tokenLog for the arithmetic tokenizer: fetches lazily, skips single-space tokens, and
   * throws NoSuchElementException when exhausted.
   */
  private String token()
  {
    if(tokenAritm == null)
      while ((tokenAritm = TokenAritmetico.nextToken()).equals(" "))
        ;//hace nada, pero evita el espacio en blanco
    return(tokenAritm);
  }

  private void consume()
  {
    tokenAritm = null;
  }

  private boolean match(String s)
  {
    return (s.indexOf(token())!=-1);
  }

  private boolean more()
  {
    return(TokenAritmetico.hasMoreTokens());
  }

  /**
   * Cuts at the first '.' without rounding: "12.75" gives "12", ".5" gives "0", and "12" is
   * returned unchanged.
   */
  public static String EliminaDecimales(String pValor)
  {
    int indicePunto = pValor.indexOf('.');
    if(indicePunto == -1)
      return pValor;
    else if(indicePunto == 0)
      return "0";
    else
      return pValor.substring(0,indicePunto);
  }

  /**
   * pTipo 0 without rounding returns the text before the last '.'; pTipo 1 returns the text after
   * it, or "0" if there is none; pTipo 0 with rounding and pTipo 2 return the rounded number. Any
   * other pTipo gives "". For "12.5" the three cases give "12", "5" and "13".
   */
  public static String ObtieneValorEnteroFraccion(String pValor, int pTipo, int pNumDecimales, boolean AplicaRedondeo)
  {
    // pNumDecimales only sets the initial buffer capacity and does not limit how many digits are
    // returned.
    StringBuffer sb = new StringBuffer(pNumDecimales);

    if((pTipo == 0) && !AplicaRedondeo)
    {
      if(pValor.lastIndexOf('.') != -1)
      {
        for(int i=0;i<pValor.lastIndexOf('.');i++)
        {
          sb.append(pValor.charAt(i));
        }
      }
      else
      {
        sb.append(pValor);
      }
    }
    else if(pTipo == 1)
    {
      if(pValor.lastIndexOf('.') != -1)
      {
        for(int i=(pValor.lastIndexOf('.') +1);i<pValor.length();i++)
        {
          sb.append(pValor.charAt(i));
        }
      }
      else
      {
        sb.append('0');
      }
    }
    else if(((pTipo == 0) && AplicaRedondeo) || (pTipo == 2))
    {
      try
      {
        // Math.round rounds halves upward, so "-12.5" gives "-12"; text that cannot be parsed
        // yields "0".
        sb.append(Math.round(Double.parseDouble(pValor)));
      }
      catch(NumberFormatException ex)
      {
        sb.append('0');
      }
    }
    return sb.toString();
  }
}
