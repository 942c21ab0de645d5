/**
 * Expresión lógica para el conjunto a validar
 */
public class CExpresion {

    private static final String versionHarvest = "drversion = @(#) " +
        "DISC07342DOT : 0 : CExpresion.java";

   /**
    * Expresión lógica
    */
    private String ExpLog = "";
   /**
    * Expresión del Then
    */
    private String ExpThen = "";
   /**
    * Expresión del Else
    */
    private String ExpElse = "";
   /**
    * Tipo de expresión
    */
    private int TipoExp = -1;


  /**
   * Constructor de CExpresion
   *
   * @param pExpLog  expresión del If
   * @param pExpThen expresión del Then
   * @param pExpElse expresión del Else
   * @param pTipoExp tipo de expresión
   */
  public CExpresion(String pExpLog, String pExpThen, String pExpElse, int pTipoExp){
    ExpLog = pExpLog;
    ExpThen = pExpThen;
    ExpElse = pExpElse;
    // CExpresiones sets TipoExp to 11 for if-then rules, 2 for if-then rules whose condition has
    // ¬, 10 for plain rules and 12 for plain rules containing ¬. The -1 default is always
    // overwritten.
    TipoExp = pTipoExp;
  }//end CExpresion


  /**
   * Obtiene la expresión del If
   * @return ExpLog String expresión del If
   */
	public String getExpLog(){
    return ExpLog;
	}// getExpLog


  /**
   * Obtiene la expresión del Then
   * @return ExpThen String expresión del Then
   */
	public String getExpThen(){
    return ExpThen;
	}// getExpThen


  /**
   * Obtiene la expresión del Else
   * @return ExpElse String expresión del Else
   */
	public String getExpElse(){
    return ExpElse;
	}// getExpElse


  /**
   * Obtiene el tipo de expresión
   * @return TipoExp int tipo de expresión
   */
	public int getTipoExp(){
    return TipoExp;
	}// getTipoExp

}//fin CExpresion
