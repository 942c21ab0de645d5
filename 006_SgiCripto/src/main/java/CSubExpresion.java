/**
 * Holds one parsed rule subexpression as built by CSubExpresiones: its left and right text, its
 * CParam IDENT_ method code and its message type (-1 when none). All four fields are set only in
 * the constructor and read back through getters.
 */
public class CSubExpresion
{
  /** Para Control de VERSION */
  private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : CSubExpresion.java";

  private String  ExpInicial = "";

  private String  ExpFinal = "";

  private int     TipoMetodo = -1;

  private int     TipoMsg = -1;

  public CSubExpresion ( String pExpInicial, String pExpFinal, int pTipoMetodo, int pTipoMsg )
  {
    ExpInicial  = pExpInicial;
    ExpFinal    = pExpFinal;
    TipoMetodo  = pTipoMetodo;
    TipoMsg     = pTipoMsg;
  }

  public String  getExpInicial()
  {
    return( ExpInicial );
  }

  public String getExpFinal()
  {
    return( ExpFinal );
  }

  public int getTipoMetodo()
  {
    return( TipoMetodo );
  }

  public int getTipoMsg()
  {
    return( TipoMsg );
  }
}
