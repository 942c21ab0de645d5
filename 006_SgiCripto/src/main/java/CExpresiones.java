import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Arreglo de expresiones lógicas
 */
public class CExpresiones extends Vector{

    private static final String versionHarvest = "drversion = @(#) " +
        "DISC07342DOT : 0 : CExpresiones.java";

  /**
   * Constructor de CExpresiones
   */
  public CExpresiones(){
  	super();
  }//end CExpresiones


  /**
   * Agrega un item de reglas al conjunto a validar
   * @param pRegla reglas del conjunto a validar
   */
  public void addItemReglas(String pRegla){
    // Rules are separated by ';'. Empty segments such as ";;" produce no token and no expression.
    StringTokenizer TokenReglas =
      new StringTokenizer(pRegla, ";", false);
    String StrTokenReglas;
    CExpresion expresion = null;
    String expLog, expThen, expElse;

   while (TokenReglas.hasMoreTokens()){
      //Obtener la regla

      StrTokenReglas = TokenReglas.nextToken();
      // A rule containing '@' is conditional. It is split on any of @, % or :, so "A@B%C" and
      // "A@B:C" both give condition A, then B, else C.
      if (StrTokenReglas.indexOf("@") >= 0){//regla con if then
          //Separarla por @, % y :
        StringTokenizer TokenRegla = new StringTokenizer(StrTokenReglas,
          "@%:", false);

        // A conditional rule with fewer than two parts makes nextToken throw
        // NoSuchElementException.
        expLog = TokenRegla.nextToken();
        expThen = TokenRegla.nextToken();
        expElse = "";
        // The else part is read only when exactly one token remains. "A@B%C%D" keeps else as ""
        // and ignores C and D.
        if (TokenRegla.countTokens() == 1)
          expElse = TokenRegla.nextToken();
      //regla con negacion
        if (expLog.indexOf("¬") >= 0)
          expresion = new CExpresion(expLog, expThen,
            expElse, 2);
        else
          expresion = new CExpresion(expLog, expThen,
            expElse, 11);
      }
      else
      //regla sin if then
        if (StrTokenReglas.indexOf("¬") >= 0)
          expresion = new CExpresion(StrTokenReglas, "",
            "", 12);
        else
          expresion = new CExpresion(StrTokenReglas, "",
            "", 10);

      // One expression is appended per rule, in input order.
      add(expresion);
    }

  }//end addItemReglas

}//end CExpresiones
