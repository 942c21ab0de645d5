/**
 * Holds the application's fixed settings as static members: data file names with their key and
 * record lengths, window sizes, and the one-character tokens, method identifiers and status codes
 * of the rule language that CSubExpresiones parses. The class is abstract and every member is
 * static, so it is used without instances. The shared mutable state is MaxSplitArbolDecla, changed
 * through its setter, and the public sMsgArch array. getLongRegDatos is the one derived value,
 * adding the data key length to a form's record length.
 */
public abstract class CParam
{
/** Para Control de VERSION */
  private static final String versionHarvest = "drversion = @(#) DPCP14173OT1 : 6 : CParam.java";
  private static final byte   VersionTipoDEMC = 0;

  private static final String VersionDEMC   = "10"; // Identificador de la version del programa
  private static final String NomApp        = "Documentos Electrónicos Múltiples"; // Constante para el nombre de la Aplicación
  private static final String NomAppPMX     = " ";
  private static final String NomAppPMXRO   = " ";
  private static final int TotWindowsApp    = 1;
  private static final int MaxSplitArbol    = 160;

  /**
   * Not final: starts at 0 and holds whatever setMaxSplitArbolDecla last stored. The value is
   * shared by every caller in the JVM with no synchronization, so readers see 0 until something
   * sets it.
   */
  private static int MaxSplitArbolDecla     =   0;

  private static final String NOMBVENTANA_CONTRIB = "Contribuyentes";
  private static final String VENTANA_PROCESO   = "PROCESO EN CONSTRUCCION";
  private static final int AñoBase              = 2007;
  /**
   * Default internal window size of 800 by 600, the same numbers as the reference resolution ResX
   * and ResY.
   */
  private static final int WithJIF              = 800;
  private static final int HeightJIF            = 600;
  private static final String NomArchCatALRs    = "ALR.cat";    // Nombre Path físico del archivo .CAT de ALRs
  private static final String NomArchCatEndFed  = "EntFed.cat"; // Constante para el nombre del archivo
  private static final String NomArchContrib    = "Contrib.Dat";
  /**
   * Key and record lengths come in pairs per file: Contrib.Dat has key length 13 and record length
   * 788, read through getLongkeyContrib and getLongRegContrib.
   */
  private static final int LongkeyContrib       = 13;
  private static final int LongRegContrib       = 788;
  private static final String NomArchIncForm    = "IncForm.Dat";
  private static final int LongkeyIncForm       = 15;
  private static final int LongRegIncForm       = 30;
  private static final String NomArchCtrlForm   = "CtrlForm.Dat";
  private static final int LongkeyCtrlForm      = 35;
  private static final int LongRegCtrlForm      = 102;
  /**
   * Error records have key length 7 and record length 297; no file name is held with them here.
   */
  private static final int LongkeyError         = 7;
  private static final int LongRegError         = 297;
  /**
   * Data files get no fixed record length here; getLongRegDatos adds this key length of 12 to each
   * form's own record length.
   */
  private static final int LongkeyDatos         = 12;
  private static final String ClaveCliente      = "0";

  // Nomenclatura de ambientes SCADE
  private static final String [] aNomenclaScade = {"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V"};

  private static final String TOKEN_DELIMITADOR_IMPORT_EXPORT = "~";

  /**
   * Final and false, so getREAD_ONLY always returns false.
   */
  private static final boolean READ_ONLY     = false;

  private static final int Ensure = 10;

  /**
   * Public, static and not final: any class can replace the array or its one element, and every
   * user sees the change.
   */
  public static String [] sMsgArch = { ""  };



  /**
   * Markers for the rule language; the three EXPRESION_ kinds below take the values 10, 11 and 12,
   * apart from the message type codes -1 to 2.
   */
  public static final String TOKEN_FIN_EXPRESION       = ";" ;
  public static final String TOKEN_CONDICION           = "@%:" ;
  public static final String TOKEN_INI_CONDICION       = "@" ;
  public static final int    EXPRESION_DIRECTA         = 10 ;
  public static final int    EXPRESION_X_CONDICION     = 11 ;
  public static final int    EXPRESION_X_MENSAJE       = 12 ; //Cualquier tipo de mensajes IEPS, Manifiesto, Aviso etc.

  //Tipos de mensajes expresiones <=Cualquier tipo de mensajes IEPS, Manifiesto,Aviso=>
  public static final int    EXPRESION_X_SINMSG        = -1 ;
  /**
   * CSubExpresiones parses the first character of the right side of a message or UDF subexpression
   * as an integer into the message type. It stores -1 (EXPRESION_X_SINMSG) for every other
   * subexpression.
   */
  public static final int    EXPRESION_X_MSGAVISO      = 0 ;
  public static final int    EXPRESION_X_MSGERROR      = 1 ;
  public static final int    EXPRESION_X_MSGCOND       = 2 ;

  public static final int    EXPRESION_X_LLAVEMULTIPLE  = 1 ;//Operadores cuando se requiere sumar mas de una expresion
  // <=Nomenclatura de Tokens para cada metodo=>
  public static final String TOKENLIMPIAR              = "$" ;
  /**
   * The sum, integer, fraction, rounding and length tokens are matched against only the first
   * character of a right side, so they must stay one character long. Several tokens are non-ASCII,
   * so the compiler's source encoding must match the file.
   */
  public static final String TOKENHABILITAR            = "¡" ;
  public static final String TOKENDESHABILITAR         = "!" ;
  public static final String TOKENEDITABLE             = "¿" ;
  public static final String TOKENNOEDITABLE           = "?" ;
  public static final String TOKENMENSAJE              = "¬" ;
  public static final String TOKENEJECUTAR             = "^" ;
  public static final String TOKENSUMAR                = "°" ;
  public static final String TOKENENTERO               = "[" ;
  public static final String TOKENFRACCION             = "]" ;
  public static final String TOKENREDONDEO             = "®" ;
  public static final String TOKEN_VACIO               = "º" ;
  /**
   * CSubExpresiones splits a rule into instructions at each comma, then each instruction into left
   * and right side at the equals sign. Neither character can therefore appear inside an operand.
   */
  public static final String TOKEN_FIN_INSTRUCCION     = "," ;
  public static final String TOKEN_INI_FIN             = "=" ;
  public static final String TOKENLENGTH               = "£" ;
  public static final String TOKENUDF                  = "§" ;


  //Tipos de Metodos
  public static final int    IDENT_ARITMETRICA         = 0 ; //Exp Suma Aritmetica
  /**
   * Identifiers 0 to 17 returned by CSubExpresiones.getTipoMetodo, with 0 (arithmetic) as its
   * default when no token matches. Example: instruction S01=¡ has right side ¡ and left side S01
   * starting with S, so it maps to 12 (enable section); P gives 14, anything else 2.
   */
  public static final int    IDENT_LIMPIAR             = 1 ;
  public static final int    IDENT_HABILITAR           = 2 ;
  public static final int    IDENT_DESHABILITAR        = 3 ;
  public static final int    IDENT_EDITABLE            = 4 ;
  public static final int    IDENT_NOEDITABLE          = 5 ;
  public static final int    IDENT_MENSAJE             = 6 ;
  public static final int    IDENT_EJECUTAR            = 7 ;
  public static final int    IDENT_SUMAR               = 8 ;
  public static final int    IDENT_ENTERO              = 9 ;
  public static final int    IDENT_FRACCION            = 10 ;
  public static final int    IDENT_REDONDEO            = 11 ;
  public static final int    IDENT_HABILITAR_SECCION   = 12 ;
  public static final int    IDENT_DESHABILITAR_SECCION= 13 ;
  public static final int    IDENT_HABILITAR_PAGINA    = 14 ;
  public static final int    IDENT_DESHABILITAR_PAGINA = 15 ;
  public static final int    IDENT_LENGTH              = 16 ;
  public static final int    IDENT_UDF                 = 17 ;

  //Estados Especiales Calculados que se grabaran automaticamente en el Control_Form
  public static final String STATUS_EN_PROCESO         = "0" ;
  /**
   * Form status codes are the strings 0 to 4, not numbers, so compare them with equals.
   */
  public static final String STATUS_VALIDACION_OK      = "1" ;
  public static final String STATUS_VALIDACION_ERROR   = "2" ;
  public static final String STATUS_ENCRIPCION         = "3" ;
  public static final String STATUS_ENVIADA            = "4" ;

  /**
   * Null rather than a string, so calling equals on it throws NullPointerException; test for it
   * with a null check or call equals from the other value.
   */
  public static final String STATUS_COLOR_SIN_DATOS    = null;
  public static final String STATUS_COLOR_CON_DATOS    = "1" ;
  public static final String STATUS_COLOR_NO_APLICA    = "2" ;



  public static final String NOMBRE_CATALOGO_APLICA    = "Aplica";



  // Para mostrar en el arbol en un Nodo un ICON especial para indicar que son Informativas
  public static final String FORMULARIO_INFORMATIVAS      = "DOT.jar";
  public static final String RELACIONADO_A_CATALOGOS      = "IEPS";




  public static final String ERRORES_PAGINA               = "ErroresPagina.err";
  public static final byte   BUSQUEDA_PAGINA              = 0;
  public static final byte   BUSQUEDA_LLAVE               = 1;



// Constante para las importaciones
public static final byte IMP_RANGO = 1;
public static final byte IMP_TODO  = 0;

  // Resolucion de referencia
  public static final int ResX = 800;
  public static final int ResY = 600;



  public static byte getVersionTipoDEMC()                    { return VersionTipoDEMC; }
  public static String getVersionDEMC()                      { return VersionDEMC; }
  public static String getNomApp()                           { return NomApp; }
  public static String getNomAppPMX()                        { return NomAppPMX; }
  public static String getNomAppPMXRO()                      { return NomAppPMXRO; }
  public static int getMaxSplitArbol()                       { return MaxSplitArbol; }
  public static int getMaxSplitArbolDecla()                  { return MaxSplitArbolDecla; }
  /**
   * Overwrites the shared value for all later callers with no range check, so 0 or negative values
   * are stored as given.
   */
  public static void setMaxSplitArbolDecla(int MaxResol)     { MaxSplitArbolDecla = MaxResol;}
  public static int getTotWinApp()                           { return TotWindowsApp; }
  public static String getNomWinContrib()                    { return NOMBVENTANA_CONTRIB; }
  public static String getMsgProceso()                       { return VENTANA_PROCESO; }
  public static int getAñoBase()                             { return AñoBase; }
  public static String getNomArchCatALRs()                   { return NomArchCatALRs; }
  public static String getNomArchCatEndFed()                 { return NomArchCatEndFed; }
  public static String getNomArchContrib()                   { return NomArchContrib; }
  public static int getLongkeyContrib()                      { return LongkeyContrib; }
  public static int getLongRegContrib()                      { return LongRegContrib; }
  public static String getNomArchIncForm()                   { return NomArchIncForm; }
  public static int getLongkeyIncForm()                      { return LongkeyIncForm; }
  public static int getLongRegIncForm()                      { return LongRegIncForm; }
  public static String getNomArchCtrlForm()                  { return NomArchCtrlForm; }
  public static int getLongkeyCtrlForm()                     { return LongkeyCtrlForm; }
  public static int getLongRegCtrlForm()                     { return LongRegCtrlForm; }
  public static int getLongkeyDatos()                        { return LongkeyDatos; }
  /**
   * The form's own record length plus the data key length of 12; for example, a form reporting 500
   * gives 512. A null form throws NullPointerException.
   */
  public static int getLongRegDatos(Formulario formulario)   { return formulario.getLongitudRegistro() + getLongkeyDatos(); }
  public static int getLongkeyError()                        { return LongkeyError; }
  public static int getLongRegError()                        { return LongRegError; }
  public static int getEnsure()                              { return Ensure; }
  public static String getDelimitadorImportExport()    { return TOKEN_DELIMITADOR_IMPORT_EXPORT; }
  public static boolean getREAD_ONLY()                       { return READ_ONLY; }
  public static int getWithJIF()                             { return WithJIF; }
  public static int getHeightJIF()                           { return HeightJIF; }
  public static String getClaveCliente()                     { return ClaveCliente; }
  /**
   * Maps an index to one of 22 letters, 0 to A through 21 to V; any other index throws
   * ArrayIndexOutOfBoundsException.
   */
  public static String getNomenclaScade(int pIndice)         { return aNomenclaScade[pIndice]; }

}
