import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A raw Vector whose elements are all CSubExpresion, added in the order they appear in the text.
 */
public class CSubExpresiones extends Vector
{
  /** Para Control de VERSION */
  private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : CSubExpresiones.java";

/** Separa la expresion en subexpresiones y las agrega al vector */
  public void addItemSubExpresion( String pExpresion )
  {
   // StringTokenizer skips empty pieces, so ",," adds nothing. For example, "A=°B,C=$" gives ("A",
   // "B", IDENT_SUMAR) and then ("C", "$", IDENT_LIMPIAR).
   StringTokenizer  TokenExpresiones  = new StringTokenizer( pExpresion, CParam.TOKEN_FIN_INSTRUCCION, false );
   CSubExpresion    subexpresion = null;
   //Recorro todos los tokens de la expresion
   while ( TokenExpresiones.hasMoreTokens() )
   {
     //Obtengo un subtoken del token X ejemplo: =$
     String            StrTokenReglas     = TokenExpresiones.nextToken();
     //Ahora por cada subtoken obtendre los dos campos necesarios Exp_Inicial te indica el metodo a ejecutar y Exp_Final el campo ó Rango o tbo campo con el metodo
     //ej. $=¿, o 04:08 = ENTERO
     StringTokenizer   TokenIni_Fin       = new StringTokenizer( StrTokenReglas, CParam.TOKEN_INI_FIN, false );
     // Each piece needs text on both sides of "=", or nextToken throws NoSuchElementException.
     // Anything after a second "=" is ignored.
     String            expIni             = TokenIni_Fin.nextToken();
     String            expFin             = TokenIni_Fin.nextToken();

     //Verifico que metodo es, el primer caracter del campo Exp_Final para subexpresiones
     if ( expIni.trim().equals( CParam.TOKENUDF ) )
     {
       //El primer caracter de Exp_Final indica el tipo de mensaje
       int TipoMsg = Integer.parseInt( expFin.substring( 0, 1 ) );
       subexpresion = new CSubExpresion( expIni, expFin, getTipoMetodo( expIni, null ) , TipoMsg );
     }
     else if ( expIni.trim().equals( CParam.TOKENMENSAJE ) )
     {
       int TipoMsg = Integer.parseInt( expFin.substring( 0, 1 ) );
       subexpresion = new CSubExpresion( expIni, expFin, getTipoMetodo( expIni, null ) , TipoMsg );
     }
     else if ( expFin.trim().substring( 0, 1 ).equals( CParam.TOKENSUMAR ) )
     {
       // The operator character is removed, so ExpFinal keeps only the operand.
       subexpresion = new CSubExpresion( expIni, expFin.trim().substring(1), getTipoMetodo( expFin.trim().substring( 0, 1 ), null ) , -1 );
     }
     else if ( expFin.trim().substring( 0, 1 ).equals( CParam.TOKENENTERO )
            || expFin.trim().substring( 0, 1 ).equals( CParam.TOKENFRACCION )
            || expFin.trim().substring( 0, 1 ).equals( CParam.TOKENREDONDEO )
            || expFin.trim().substring( 0, 1 ).equals( CParam.TOKENLENGTH ) )
     {
       subexpresion = new CSubExpresion( expIni, expFin.trim().substring(1), getTipoMetodo( expFin.trim().substring( 0, 1 ), null ) , -1 );
     }
     else
     {
       //El metodo esta en Exp_Final; Exp_Inicial distingue seccion o pagina
       subexpresion = new CSubExpresion( expIni, expFin, getTipoMetodo( expFin, expIni.trim() ) , -1 );
     }//else
     // Every branch assigns subexpresion, so null is never added.
     add( subexpresion );
   }
  }
/** Obtiene el identificador del metodo correspondiente al token */
  private int getTipoMetodo( String pMetodo, String pSubMetodo )
  {
    // This default is returned when no token matches.
    int Result = CParam.IDENT_ARITMETRICA;

    if ( pMetodo.trim().equals( CParam.TOKENLIMPIAR ) )
    {
      Result = CParam.IDENT_LIMPIAR;
    }
    else if ( pMetodo.trim().equals( CParam.TOKENHABILITAR ) )
    {
      // pSubMetodo is null only from the earlier branches, which never pass "¡" or "!". So it is
      // always set when this line runs.
      if ( pSubMetodo.trim().substring( 0, 1 ).equals( "S" ) )
        Result = CParam.IDENT_HABILITAR_SECCION;
      else if ( pSubMetodo.trim().substring( 0, 1 ).equals( "P" ) )
        Result = CParam.IDENT_HABILITAR_PAGINA;
      else
        Result = CParam.IDENT_HABILITAR;
    }
    else if ( pMetodo.trim().equals( CParam.TOKENDESHABILITAR ) )
    {
      if ( pSubMetodo.trim().substring( 0, 1 ).equals( "S" ) )
        Result = CParam.IDENT_DESHABILITAR_SECCION;
      else if ( pSubMetodo.trim().substring( 0, 1 ).equals( "P" ) )
        Result = CParam.IDENT_DESHABILITAR_PAGINA;
      else
        Result = CParam.IDENT_DESHABILITAR;
    }
    else if ( pMetodo.trim().equals( CParam.TOKENEDITABLE ) )
      Result = CParam.IDENT_EDITABLE;
    else if ( pMetodo.trim().equals( CParam.TOKENNOEDITABLE ) )
      Result = CParam.IDENT_NOEDITABLE;
    else if ( pMetodo.trim().equals( CParam.TOKENMENSAJE ) )
      Result = CParam.IDENT_MENSAJE;
    else if ( pMetodo.trim().equals( CParam.TOKENEJECUTAR ) )
      Result = CParam.IDENT_EJECUTAR;
    else if ( pMetodo.trim().equals( CParam.TOKENSUMAR ) )
      Result = CParam.IDENT_SUMAR;
    else if ( pMetodo.trim().equals( CParam.TOKENENTERO ) )
      Result = CParam.IDENT_ENTERO;
    else if ( pMetodo.trim().equals( CParam.TOKENFRACCION ) )
      Result = CParam.IDENT_FRACCION;
    else if ( pMetodo.trim().equals( CParam.TOKENREDONDEO ) )
      Result = CParam.IDENT_REDONDEO;
    else if ( pMetodo.trim().equals( CParam.TOKENLENGTH ) )
      Result = CParam.IDENT_LENGTH;
    else if ( pMetodo.trim().equals( CParam.TOKENUDF ) )
      Result = CParam.IDENT_UDF;

    return( Result );
  }
}
