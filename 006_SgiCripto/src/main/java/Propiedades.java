import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JFrame;
import javax.swing.SwingConstants;

/**
 * Holds the settings of one form component: its kind, field class, data type, input filtering,
 * layout and catalog data. It also holds the guardar/abrir stream format that persists them.
 * Numeric, RFC and date fields rely on a matching helper object being set.
 */
public class Propiedades implements Cloneable { 
private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : Propiedades.java";
  // Constantes para el tipo de componente se la forma
  public static final byte COMPONENTE_FLECHA            = 0;
  public static final byte COMPONENTE_CAJA_TEXTO        = 1;
  public static final byte COMPONENTE_CAJA_LISTA        = 2;
  public static final byte COMPONENTE_AREA_TEXTO        = 3;
  public static final byte COMPONENTE_ETIQUETA          = 4;
  public static final byte COMPONENTE_CAJA_VERIFICACION = 5;
  public static final byte COMPONENTE_BOTON             = 6;
  public static final byte COMPONENTE_CAJA_TEXTO_CLAVE  = 7;

  // Constantes para el tipo de campo
  public static final byte CAMPO_NORMAL           = 0;
  public static final byte CAMPO_AUXILIAR         = 1;
  public static final byte CAMPO_CONSTANTE        = 2;
  public static final byte CAMPO_INICIALIZACION   = 3;
  
  public static final String SEPARADOR_PROPIEDADES = "¤";

  // Constantes de propiedades del componente
  public static final byte PROPIEDAD_NINGUNA    = 0;
  public static final byte PROPIEDAD_VISIBLE    = 1;
  public static final byte PROPIEDAD_HABILITADO = 2;
  public static final byte PROPIEDAD_EDITABLE   = 4;
  public static final byte PROPIEDAD_REQUERIDO  = 8;

  // Constantes de las claves de componentes
  public static final int CLAVE_RFC                  = 10001;
  public static final int CLAVE_CURP                 = 10002;
  public static final int CLAVE_PATERNO_CONTRIBUYENTE= 10003;
  public static final int CLAVE_MATERNO_CONTRIBUYENTE= 10004;
  public static final int CLAVE_NOMBRE_CONTRIBUYENTE = 10005;
  public static final int CLAVE_RAZON_SOCIAL         = 10006;
  public static final int CLAVE_RFC_REPRESENTANTE_LEGAL= 10033;
  public static final int CLAVE_CALLE                = 10024;
  public static final int CLAVE_NUMERO_LETRA_EXTERIOR= 10025;
  public static final int CLAVE_NUMERO_LETRA_INTERIOR= 10026;
  public static final int CLAVE_COLONIA              = 10027;
  public static final int CLAVE_MUNICIPIO_DELEGACION = 10028;
  public static final int CLAVE_CODIGO_POSTAL        = 10029;
  public static final int CLAVE_LOCALIDAD            = 10030;
  public static final int CLAVE_ENTIDAD_FEDERATIVA   = 10031;
  public static final int CLAVE_TELEFONO             = 10032;
  public static final int CLAVE_CURP_REPRESENTANTE_LEGAL= 60004;
  public static final int CLAVE_PATERNO_REPRESENTANTE_LEGAL =10035;
  public static final int CLAVE_MATERNO_REPRESENTANTE_LEGAL =10036;
  public static final int CLAVE_NOMBRE_REPRESENTANTE_LEGAL=   10037;
  public static final int CLAVE_TIPO_PRESENTACION    = 5;
  public static final int CLAVE_FORMA_PRESENATCION   = 6;
  public static final int CLAVE_ALR                  = 7;
  public static final int CLAVE_MES_INICIAL          = 8;
  public static final int CLAVE_AÑO_INICIAL          = 10021;
  public static final int CLAVE_MES_FINAL            = 10;
  public static final int CLAVE_AÑO_FINAL            = 11;
  public static final int CLAVE_NUMERO_COMPLEMENTARIA= 12;  
  public static final int CLAVE_LIBRE                = 100;
  

  // Tipos de Datos
  public static final byte TIPO_LIBRE         = 0;
  public static final byte TIPO_ALFABETICO    = 1;
  public static final byte TIPO_NUMERICO      = 2;
  public static final byte TIPO_ALFA_NUMERICO = 3;
  public static final byte TIPO_ESPECIAL      = 4;
  public static final byte TIPO_RFC           = 5;
  public static final byte TIPO_CURP          = 6;
  public static final byte TIPO_FECHA         = 7;

  // Tipos de Conversiones
  public static final byte CONVERSION_NINGUNA          = 0;
  public static final byte CONVERSION_MAYUSCULAS       = 1;
  public static final byte CONVERSION_MINUSCULAS       = 2;

  // Opcion SI - NO
  public static final byte OPCION_NO       = 0;
  public static final byte OPCION_SI       = 1;

  // Marcas por Componente
  public static final byte MARCA_NINGUNA        = 0;
  public static final byte MARCA_SUBTOTAL       = 1;
  public static final byte MARCA_TOTAL          = 2;
  public static final byte MARCA_CARGA          = 3;
  public static final byte MARCA_CONTADOR       = 4;


  // Propiedades del Componente
  private boolean         cambio                = false;
  private byte            componente            = COMPONENTE_CAJA_TEXTO;
  private byte            campo                 = CAMPO_NORMAL;
  private boolean         ejecutarMasUnaVez     = false;
  private String          clave                 = "";
  private String          titulo                = "";
  private String          descripcion           = "";
  private byte            tipo                  = TIPO_LIBRE;
  private Numerico        numerico              = null;
  private RFC             rfc                   = null;
  private Fecha           fecha                 = null;
  private String          especiales            = "";
  private byte            conversion            = CONVERSION_NINGUNA;
  private byte            alineacion            = SwingConstants.LEFT;
  private int             longitudMaxima        = 1;
  private boolean         visible               = true;
  private boolean         requerido             = true;
  private boolean         enabled               = true;
  private boolean         editable              = true;
  private int             x                     = 0;
  private int             y                     = 0;
  private int             ancho                 = 0;
  private int             alto                  = 0;
  private byte            marca                 = MARCA_NINGUNA;
  private String          subtotal              = "";
  private boolean         llave                 = false;
  private boolean         imprimible            = true;
  private String          ayudaEnLinea          = "";
  private String          reglaNegocio          = "";
  private String          nombreCatalogo        = "";
  private boolean         catalogoInterno       = true;
  private byte            ordenCatalogo         = 0;
  private String          campoRelacionado      = ""; // Para INICIALIZACION
  private boolean         pegar                 = true;
  private String          campoClave            = "";


/*
 *
 *
 *     --- Constructores ---
 *
 *
 */
  public Propiedades(byte pComponente, String pClave) {
    componente  = pComponente;
    clave       = pClave;
    if (componente == COMPONENTE_ETIQUETA) {
      // Implica CAMPO_AUXILIAR
      campo = CAMPO_AUXILIAR;
    }
    if (componente == COMPONENTE_CAJA_LISTA) {
      longitudMaxima = 16;
    }

    setCampoClave();
  }


  public Propiedades(byte pComponente, 
                     byte pCampo, 
                     String pClave,
                     String pTitulo,
                     String pDescripcion,
                     byte pTipo,
                     String pEspeciales,
                     byte pConversion,
                     byte pAlineacion,
                     int pLongitudMaxima,
                     boolean pVisible,
                     boolean pRequerido,
                     boolean pEnabled,
                     boolean pEditable,
                     int pX,
                     int pY,
                     int pAncho,
                     int pAlto,
                     byte pMarca,
                     String pSubtotal,
                     boolean pLlave,
                     boolean pImprimible,
                     String pAyudaEnLinea,
                     String pReglaNegocio) {
    componente    = pComponente;
    campo         = pCampo;
    clave         = pClave;
    titulo        = (((componente == COMPONENTE_ETIQUETA) ||
                     (componente == COMPONENTE_CAJA_VERIFICACION) ||
                     (componente == COMPONENTE_BOTON)) ? pTitulo : "");
    descripcion   = pDescripcion;
    tipo          = pTipo;
    especiales    = pEspeciales;
    conversion    = pConversion;
    alineacion    = pAlineacion;
    // The caller's length is overridden for list boxes, the same as in the other constructors.
    longitudMaxima= (((componente == COMPONENTE_CAJA_LISTA)) ? 16 : pLongitudMaxima);
    visible       = pVisible;
    requerido     = pRequerido;
    enabled       = pEnabled;
    editable      = pEditable;
    x             = pX;
    y             = pY;
    ancho         = pAncho;
    alto          = pAlto;
    marca         = pMarca;
    subtotal      = pSubtotal;
    llave         = pLlave;
    imprimible    = pImprimible;
    ayudaEnLinea  = pAyudaEnLinea;
    reglaNegocio  = pReglaNegocio;

    setCampoClave();
  }

  /**
   * Fields not listed here, such as the title, description, position, size and mark, keep their
   * declared defaults.
   */
  public Propiedades(byte pComponente, 
                     byte pCampo, 
                     String pClave,
                     byte pTipo,
                     String pEspeciales,
                     byte pConversion,
                     int pLongitudMaxima,
                     byte pAlineacion,
                     boolean pVisible,
                     boolean pEditable,
                     boolean pRequerido,
                     String pReglaNegocio) {
    componente    = pComponente;
    campo         = pCampo;
    clave         = pClave;
    tipo          = pTipo;
    especiales    = pEspeciales;
    conversion    = pConversion;
    longitudMaxima= (((componente == COMPONENTE_CAJA_LISTA)) ? 16 : pLongitudMaxima);
    alineacion    = pAlineacion;
    visible       = pVisible;
    editable      = pEditable;
    requerido     = pRequerido;
    reglaNegocio  = pReglaNegocio;

    setCampoClave();
  }

  public Propiedades(byte pComponente,
                     byte pTipo,
                     String pEspeciales,
                     byte pConversion,
                     int pLongitudMaxima,
                     boolean pEditable,
                     boolean pRequerido) {
    this(pComponente,
         CAMPO_NORMAL,   // Campo
         "",             // Clave
         pTipo,          // Tipo
         pEspeciales,    // Especiales
         pConversion,    // Conversión
         pLongitudMaxima,// Longitud Máxima
         (byte) SwingConstants.LEFT, // Alineacion
         true,           // Visible
         pEditable,      // Editable
         pRequerido,     // Requerido
         "");            //Regla de negocio
  }

  /**
   * The delegated call sets tipo to TIPO_NUMERICO before setNumerico runs. This is why setNumerico
   * can take the length from pNumerico. With a null pNumerico, longitudMaxima stays 0, and
   * validarCaracter(char, int) then refuses all input.
   */
  public Propiedades(byte pComponente, boolean pEditable, boolean pRequerido, Numerico pNumerico) {
    this(pComponente, CAMPO_NORMAL, "", TIPO_NUMERICO, "", CONVERSION_NINGUNA, 0, (byte) SwingConstants.LEFT, true, pEditable, pRequerido, "");
    setNumerico(pNumerico);    
  }


  /**
   * Fixes the length at 13 and converts letters to upper case. The remaining fields keep their
   * declared defaults.
   */
  public Propiedades(byte pComponente, boolean pEditable, boolean pRequerido, boolean pPegar, RFC pRFC) {
    this(pComponente, CAMPO_NORMAL, "", TIPO_RFC, "", CONVERSION_MAYUSCULAS, 13, (byte) SwingConstants.LEFT, true, pEditable, pRequerido, "");
    setRFC(pRFC);
    setPegar(pPegar);
  }

/*
 *
 *     --- Propiedades del Componente ---
 *
 *
 */
  /**
   * Indica si hubo algún cambio.
   * @param pCambio 
  */
  public void setCambio(boolean pCambio) {
    cambio = pCambio;
  }


  /**
   * Obtiene la indicación de cambios.
   * @return boolean
   */
  public boolean getCambio() {
    return cambio;
  }


  /**
   * Componente del componente.
   * @param pComponente Componente del componente de la forma.
   */
  public void setComponente(byte pComponente){
    componente = pComponente;
  }


  /**
   * Obtiene el componente del componente de la forma.
   * @return byte componente del componente.
   */
  public byte getComponente(){
    return componente;
  }


  /**
   * Tipo del campo del componente.
   * @param pCampo Tipo del campo del componente de la forma.
   */
  public void setCampo(byte pCampo){
    campo = pCampo;

    setCampoClave();
  }

  /**
   * Obtiene el tipo del campo del componente de la forma.
   * @return byte |Tipo del campo del componente.
   */
  public byte getCampo(){
    return campo;
  }


  /**
   * Indicador de la ejecución múltiple de la regla de negocio.
   * @param pEjecutarMasUnaVez Indicador de ejecución múltiple de la regla de negocio de la forma.
   */
  public void setEjecutarMasUnaVez(boolean pEjecutarMasUnaVez){
    ejecutarMasUnaVez = pEjecutarMasUnaVez;
  }


  /**
   * Obtiene el indicador de la ejecución múltiple de la regla de negocio de la forma.
   * @return boolean Indicador de ejecución múltiple de la regla de negocio.
   */
  public boolean getEjecutarMasUnaVez(){
    return ejecutarMasUnaVez;
  }


  /**
   * Clave del componente.
   * @param pClave Clave del componente de la forma.
   */
  public void setClave(String pClave){
    clave = pClave;

    setCampoClave();
  }


  /**
   * Obtiene la clave del componente de la forma.
   * @return String Clave del componente.
   */
  public String getClave(){
    return clave;
  }


  /**
   * Título del componente.
   * @param pTitulo Título del componente de la forma.
   */
  public void setTitulo(String pTitulo){
    titulo = pTitulo;
  }


  /**
   * Obtiene el título del componente de la forma.
   * @return String Título del componente.
   */
  public String getTitulo(){
    return titulo;
  }


  /**
   * Descripción del componente.
   * @param pDescripcion Descripción del componente de la forma.
   */
  public void setDescripcion(String pDescripcion){
    descripcion = pDescripcion;
  }


  /**
   * Obtiene la descripción del componente de la forma.
   * @return String Descripción del componente.
   */
  public String getDescripcion(){
    return descripcion;
  }


  /**
   * Tipo del componente.
   * @param pTipo Tipo del componente de la forma.
   */
  public void setTipo(byte pTipo){
    tipo = pTipo;
  }


  /**
   * Obtiene el tipo del componente de la forma.
   * @return byte |Tipo del componente.
   */
  public byte getTipo(){
    return tipo;
  }


  /**
   * Numérico del componente.
   * @param pNumerico Numérico del componente de la forma.
   */
  public void setNumerico(Numerico pNumerico) {
    numerico = pNumerico;

    if (numerico != null) {
      setLongitudMaxima();
    }
  }

  public Numerico getNumerico() {
    return numerico;
  }


  /**
   * RFC del componente.
   * @param pRFC RFC del componente de la forma.
   */
  public void setRFC(RFC pRFC) {
    rfc = pRFC;
  }
  public RFC getRFC() {
    return rfc;
  }


  /**
   * Fecha del componente.
   * @param pFecha Fecha del componente de la forma.
   */
  public void setFecha(Fecha pFecha) {
    fecha = pFecha;
  }

  public Fecha getFecha() {
    return fecha;
  }


  /**
   * Caracteres especiales.
   * @param pEspeciales Caracteres especiales de la forma.
   */
  public void setEspeciales(String pEspeciales){
    especiales = pEspeciales;
  }


  /**
   * Obtiene los caracteres especiales de la forma.
   * @return String Caracteres especiales.
   */
  public String getEspeciales(){
    return especiales;
  }


  /**
   * Conversion del componente.
   * @param pConversion Conversion del componente de la forma.
   */
  public void setConversion(byte pConversion){
    conversion = pConversion;
  }


  /**
   * Obtiene Conversion del componente de la forma.
   * @return byte Conversion del componente.
   */
  public byte getConversion(){
    return conversion;
  }


  /**
   * alineacion del componente.
   * @param pAlineacion Alineación del componente de la forma.
   */
  public void setAlineacion(byte pAlineacion){
    alineacion = pAlineacion;
  }

  /**
   * Obtiene Alineación del componente de la forma.
   * @return byte alineación del componente.
   */
  public byte getAlineacion(){
    return alineacion;
  }


  /**
   * Longitud Máxima del componente.
   * Se establece la longitud máxima de acuerdo al valor de los numéricos.
   */
  public void setLongitudMaxima(){
    if (componente == COMPONENTE_CAJA_LISTA) {
      // Catálogo
      longitudMaxima = 16;
    } else if (tipo == TIPO_NUMERICO) {
      // Un Numerico
      longitudMaxima = numerico.getLongitudMaxima();
    } else if (tipo == TIPO_FECHA) {
      // Una Fecha
      longitudMaxima = fecha.getLongitudMaxima();
    }    
  }

  /**
   * Longitud Máxima del componente.
   * @param pLongitudMaxima Longitud Máxima del componente de la forma.
   */
  public void setLongitudMaxima(int pLongitudMaxima){
    if ((componente == COMPONENTE_CAJA_LISTA) ||
        (tipo == TIPO_NUMERICO) ||
        (tipo == TIPO_FECHA)) {
      setLongitudMaxima();
    } else {
      longitudMaxima = pLongitudMaxima;
    }
  }


  /**
   * Obtiene la longitud máxima del componente.
   * @return int |Longitud Máxima del componente.
   */
  public int getLongitudMaxima(){
    return longitudMaxima;
  }


  /**
   * Indicador de visible del componente.
   * @param pVisible Indicador de visible del componente de la forma.
   */
  public void setVisible(boolean pVisible){
    visible = pVisible;
  }


  /**
   * Obtiene el indicador de visible del componente de la forma.
   * @return boolean Indicador de visible del componente.
   */
  public boolean getVisible(){
    return visible;
  }


  /**
   * Indicador de requerido del componente.
   * @param pRequerido Indicador de requerido del componente de la forma.
   */
  public void setRequerido(boolean pRequerido){
    requerido = pRequerido;
  }


  /**
   * Obtiene el indicador de requerido del componente de la forma.
   * @return boolean Indicador de requerido del componente.
   */
  public boolean getRequerido(){
    return requerido;
  }


  /**
   * Indicador de habilitado del componente.
   * @param pEnabled Indicador de habilitado del componente de la forma.
   */
  public void setEnabled(boolean pEnabled){
    enabled = pEnabled;
  }


  /**
   * Obtiene el indicador de habilitado del componente de la forma.
   * @return boolean Indicador de habilitado del componente.
   */
  public boolean getEnabled(){
    return enabled;
  }


  /**
   * Indicador de editable del componente.
   * @param pEditable Indicador de editable del componente de la forma.
   */
  public void setEditable(boolean pEditable){
    editable = pEditable;
  }


  /**
   * Obtiene el indicador de editable del componente de la forma.
   * @return boolean Indicador de editable del componente.
   */
  public boolean getEditable(){
    return editable;
  }


  /**
   * Coordenada X del componente.
   * @param pX Coordenada X del componente de la forma.
   */
  public void setX(int pX){
    x = pX;
  }


  /**
   * Obtiene la Coordenada X del componente.
   * @return int Coordenada X del componente de la forma.
   */
  public int getX(){
    return x;
  }


  /**
   * Coordenada Y del componente.
   * @param pY Coordenada Y del componente de la forma.
   */
  public void setY(int pY){
    y = pY;
  }


  /**
   * Obtiene la Coordenada Y del componente.
   * @return int Coordenada Y del componente de la forma.
   */
  public int getY(){
    return y;
  }


  /**
   * Ancho del componente.
   * @param pAncho Ancho del componente de la forma.
   */
  public void setAncho(int pAncho){
    ancho = pAncho;
  }


  /**
   * Obtiene el Ancho del componente.
   * @return int Ancho del componente de la forma.
   */
  public int getAncho(){
    return ancho;
  }


  /**
   * Alto del componente.
   * @param pAlto Alto del componente de la forma.
   */
  public void setAlto(int pAlto){
    alto = pAlto;
  }


  /**
   * Obtiene el Alto del componente.
   * @return int Alto del componente de la forma.
   */
  public int getAlto(){
    return alto;
  }


  /**
   * Marca del componente.
   * @param pMarca Marca del componente de la forma.
   */
  public void setMarca(byte pMarca){
    marca = pMarca;

    if (marca != MARCA_TOTAL) {
      // Si no está marcado como Total se elimina
      // cualquier posible Subtotal:
      setSubtotal("");
    }
  }


  /**
   * Obtiene la Marca del componente.
   * @return byte Marca del componente de la forma.
   */
  public byte getMarca(){
    return marca;
  }



  /**
   * Subtotal del componente.
   * @param pSubtotal Subtotal del componente de la forma.
   */
  public void setSubtotal(String pSubtotal){
    subtotal = pSubtotal;
  }


  /**
   * Obtiene el Sutototal del componente.
   * @return String Sutototal del componente de la forma.
   */
  public String getSubtotal(){
    return subtotal;
  }


  /**
   * Llave del componente.
   * @param pLlave Llave del componente de la forma.
   */
  public void setLlave(boolean pLlave){
    llave = pLlave;
  }


  /**
   * Obtiene la Llave del componente. 
   * @return boolean Llave del componente de la forma.
   */
  public boolean getLlave(){
    return llave;
  }


  /**
   * Imprimible del componente.
   * @param pImprimible Imprimible del componente de la forma.
   */
  public void setImprimible(boolean pImprimible){
    imprimible = pImprimible;
  }


  /**
   * Obtiene la Imprimible del componente.
   * @return boolean Imprimible del componente de la forma.
   */
  public boolean getImprimible(){
    return imprimible;
  }


  /**
   * Ayuda en Línea del componente.
   * @param pAyudaEnLinea Ayuda en Línea del componente de la forma.
   */
  public void setAyudaEnLinea(String pAyudaEnLinea){
    ayudaEnLinea = pAyudaEnLinea;
  }


  /**
   * Obtiene la Ayuda en Línea del componente.
   * @return String Ayuda en Línea del componente de la forma.
   */
  public String getAyudaEnLinea(){
    return ayudaEnLinea;
  }


  /**
   * Regla de Negocio del componente.
   * @param pReglaNegocio Regla de Negocio del componente de la forma.
   */
  public void setReglaNegocio(String pReglaNegocio){
    reglaNegocio = pReglaNegocio;
  }


  /**
   * Obtiene la Regla de Negocio del componente.
   * @return String Regla de Negocio del componente de la forma.
   */
  public String getReglaNegocio(){
    return reglaNegocio;
  }


  /**
   * Nombre del Catálogo del componente.
   * @param pNombreCatalogo Nombre del Catálogo del componente de la forma.
   */
  public void setNombreCatalogo(String pNombreCatalogo){
    nombreCatalogo = pNombreCatalogo;
  }


  /**
   * Obtiene el Nombre del Catálogo del componente.
   * @return String Nombre del Catálogo del componente de la forma.
   */
  public String getNombreCatalogo(){
    return nombreCatalogo;
  }


   /**
   * Catálogo Interno (mostrar sólo clave y descripción en lugar de
   * clave, campo 1, campo 2,...) del componente.
   * @param pCatalogoInterno Indicador de Catálogo Interno del componente
   *                         de la forma.
   */
  public void setCatalogoInterno(boolean pCatalogoInterno){
    catalogoInterno = pCatalogoInterno;
  }


  /**
   * Obtiene el Catálogo Interno del componente.
   * @return boolean Catálogo Interno del componente de la forma.
   */
  public boolean getCatalogoInterno(){
    return catalogoInterno;
  }


  /**
   * Orden en que se mostrará el Catálogo al buscar dentro de él.
   * @param pOrdenCatalogo Orden del Catálogo del componente de la forma.
   */
  public void setOrdenCatalogo(byte pOrdenCatalogo){
    ordenCatalogo = pOrdenCatalogo;
  }


  /**
   * Obtiene el Orden del Catálogo del componente.
   * @return byte Orden del Catálogo del componente de la forma.
   */
  public byte getOrdenCatalogo(){
    return ordenCatalogo;
  }


  /**
   * Campo relacionado con el Campo de Inicialización.
   * @param pCampoRelacionado Clave del campo relacionado con el
   *                          de Inicialización del componente de la forma.
   */
  public void setCampoRelacionado(String pCampoRelacionado){
    campoRelacionado = pCampoRelacionado;
  }


  /**
   * Obtiene el campo relacionado con el campo de Inicialización.
   * @return Campo relacionado con el campo de Inicialización del componente de la forma.
   */
  public String getCampoRelacionado(){
    return campoRelacionado;
  }


  /**
   * Indicador de permitir Copiar y Pegar del componente.
   * @param pPegar Indicador de permitir Copiar y Pegar del componente de la forma.
   */
  public void setPegar(boolean pPegar){
    pegar = pPegar;
  }


  /**
   * Obtiene el indicador de permitir Copiar y Pegar del componente.
   * @return Indicador de permitir Copiar y Pegar del componente.
   */
  public boolean getPegar(){
    return pegar;
  }


/*
 *
 *
 *     --- Validación del Componente ---
 *
 *
 */
  private char validarCaracter(char pCaracter) {
    char caracter        = (char)0;
    int tipoCaracter     = Character.getType(pCaracter);

    // The check comes before every type test, so '|' is refused even for TIPO_LIBRE and even when
    // it is listed in especiales.
    if (pCaracter == '|') {
      // El carácter '|' es reservado por el sistema
      return caracter;
    }
    // Vereficar Tipo
    if (tipo == TIPO_LIBRE) {
      caracter = pCaracter;
    } else {
      // TIPO_ESPECIAL and TIPO_FECHA have no branch here. For them, only characters listed in
      // especiales are accepted.
      if (tipo == TIPO_ALFABETICO) {
        if (tipoCaracter == Character.LOWERCASE_LETTER ||
            tipoCaracter == Character.UPPERCASE_LETTER) {
          caracter = pCaracter;
        }
      } else if (tipo == TIPO_NUMERICO) {
        if (tipoCaracter == Character.DECIMAL_DIGIT_NUMBER) {
          caracter = pCaracter;
        }
      } else if (tipo == TIPO_ALFA_NUMERICO || tipo == TIPO_RFC || tipo == TIPO_CURP) {
        if (tipoCaracter == Character.LOWERCASE_LETTER ||
            tipoCaracter == Character.UPPERCASE_LETTER ||
            tipoCaracter == Character.DECIMAL_DIGIT_NUMBER) {
          caracter = pCaracter;
        }
      }
      // Verificar Carácteres Especiales
      if (especiales.length() > 0 || caracter == (char)0) {
        if (especiales.indexOf(String.valueOf(pCaracter)) >= 0) {
          caracter = pCaracter;
        }
      }
    }

    if (caracter == (char)0) {
      // No se reconoció ningún carácter válido
      java.awt.Toolkit.getDefaultToolkit().beep();
    } else {
      // Hay un carácter válido
      if (tipoCaracter == Character.LOWERCASE_LETTER ||
          tipoCaracter == Character.UPPERCASE_LETTER) {
        if (conversion == CONVERSION_MAYUSCULAS && tipoCaracter == Character.LOWERCASE_LETTER){
          caracter = Character.toUpperCase(pCaracter);
        } else if (conversion == CONVERSION_MINUSCULAS && tipoCaracter == Character.UPPERCASE_LETTER) {
          caracter = Character.toLowerCase(pCaracter);
        }
      }
    }

    return caracter;
  }

  /**
   * pLongitudMaxima is the current length of the text, not a limit. With longitudMaxima 13, a
   * character is checked while the text holds 0 to 12 characters, so the 13th is checked and the
   * 14th beeps. With longitudMaxima 0, every character is refused.
   */
  public char validarCaracter(char pCaracter, int pLongitudMaxima) {
    char caracter = (char)0;

    if (pLongitudMaxima < longitudMaxima) {
      // Validar contenido del carácter
      caracter = validarCaracter(pCaracter);
    } else {
      // Se ha excedido la longitud máxima
      java.awt.Toolkit.getDefaultToolkit().beep();
    }

    return caracter;    
  }


  /**
   * Drops rejected characters instead of failing, and beeps once for each one dropped. It does not
   * enforce longitudMaxima. A null pCadena throws NullPointerException.
   */
  public String filtrarCadena(String pCadena) {
    char caracter        = (char)0;
    StringBuffer cadena  = new StringBuffer("");

    for (int idx = 0; idx < pCadena.length(); idx++) {
      caracter = validarCaracter(pCadena.charAt(idx));

      if (caracter != (char)0) {
        // Hay un carácter válido
        cadena.append(caracter);
      }
    }

    return cadena.toString();
  }


  private boolean validarCadena(String pCadena, String pCadenaValidada) {
    char caracter        = (char)0;
    StringBuffer cadena = new StringBuffer("");

    for (int idx = 0; idx < pCadena.length(); idx++) {
      caracter = validarCaracter(pCadena.charAt(idx));

      if (caracter == (char)0) {   // Si no hay caracter válido
        return false;
      }

      cadena.append(caracter);
    }

    // Todos los caracteres son válidos
    pCadenaValidada = cadena.toString();
    return true;
  }


  /**
   * Returns false with a message set through Utilerias.setError, except in the date branch, where
   * Fecha decides whether any message is set. The free, alphabetic, alphanumeric and special types
   * pass once the length is within the limit, without checking each character again.
   */
  public boolean validarCampo(String pCampo){
    boolean resultado = false;

    // An empty value passes only when the field is not required.
    if (pCampo.length() == 0) {
      if (!requerido) {
        // No se requiere información
        resultado = true;
      } else {
        // Error: debe existir un dato
        Utilerias.setError("Es un dato requerido.");
      }
    } else if (pCampo.length() > longitudMaxima && tipo != TIPO_FECHA) {
      // Error: la longitud debe ser menor ó igual a la permitida.
      if (longitudMaxima == 1) {
        Utilerias.setError("La longitud máxima debe ser igual a: 1.");
      } else {
        Utilerias.setError("La longitud máxima debe ser mayor ó igual a: " + (requerido ? "1" : "0") + " y menor ó igual a: " + longitudMaxima + ".");
      }
    } else if (tipo == TIPO_NUMERICO) {
      if (Utilerias.validarNumero(pCampo)) {
        // Needs a non-null Numerico for numeric fields, and the same holds for RFC below (getRFC)
        // and for Fecha in the date branch.
        if (numerico.validarRango(pCampo)) {
          resultado = true;
        } else {
          // Error: no está dentro del rango
          if (numerico.getValorMinimo() == numerico.getValorMaximo()) {
            Utilerias.setError("Debe ser numérico igual a: " + numerico.getValorMinimo());
          } else {
            Utilerias.setError("Debe ser numérico mayor ó igual a: " + numerico.getValorMinimo() + " y menor ó igual a: " + numerico.getValorMaximo() + ".");
          }
        }
      } else {
        // Error: no es numérico
        Utilerias.setError("Debe ser numérico.");

      }
    } else if (tipo == TIPO_RFC) {
      ValidarRFC validarRFC = new ValidarRFC(pCampo, getRFC().getTipoPersona());

      // The RFC's homoclave flag chooses between full validation and validation without the
      // homoclave.
      if (getRFC().getRequiereHomoclave()){

        resultado = validarRFC.validarRFCCompleto();
      }
      else {

        resultado = validarRFC.validarRFCSinHomoclave();

      }

      if (!resultado) {  
        Utilerias.setError(validarRFC.getMensaje());
      }
    
      validarRFC.dispose();
      validarRFC = null;
    } else if (tipo == TIPO_CURP) {
      ValidarCURP validarCURP = new ValidarCURP(pCampo);
      resultado = validarCURP.validaCURP();

      if (!resultado) {
        Utilerias.setError(validarCURP.getMensaje());
      }

      validarCURP.dispose();
      validarCURP = null;

    } else if (tipo == TIPO_FECHA) {
      resultado = fecha.validarFecha(pCampo);
    } else {
      resultado = true;
    }

    return resultado;
  }
  
  // Sólo indica si el componente tiene una regla de negocio
  public boolean validarReglaNegocio(String pNombreArchivo, Formulario pFormulario) {
    if (reglaNegocio.length() == 0) {
      return false;
    }
    return true;
  }


 /*
  *
  *
  *     --- Propiedades de la Forma Dinámica ---
  *
  *
  */
 private void setCampoClave() {
   campoClave = getCampoClave(campo, clave);
 }

 public String getCampoClave() {
   return campoClave;
 }

 /**
  * Prefixes the key with one letter for the field kind. For example, CAMPO_AUXILIAR and "10006"
  * give "A10006". Any campo outside 0 to 2 falls to the 'I' prefix. Concatenation with a String
  * makes the char a letter, not a number, and a null key gives the text "null" after the prefix.
  */
 public static String getCampoClave(byte pCampo, String pClave) {
   if (pCampo == CAMPO_NORMAL) {
     return CAMPO_NORMAL_ + pClave;
   } else if (pCampo == CAMPO_AUXILIAR) {
     return CAMPO_AUXILIAR_ + pClave;
   } else if (pCampo == CAMPO_CONSTANTE) {
     return CAMPO_CONSTANTE_ + pClave;
   } else {
     return CAMPO_INICIALIZACION_ + pClave;
   }
 }
  /**
   * These letters are the prefixes used by getCampoClave.
   */
  public static final char CAMPO_NORMAL_          = 'N';
  public static final char CAMPO_AUXILIAR_        = 'A';
  public static final char CAMPO_CONSTANTE_       = 'C';
  public static final char CAMPO_INICIALIZACION_  = 'I';


  
/*
 *
 *
 *     --- Almacenamiento del Componente ---
 *
 *
 */
  public void guardar(JFrame pPropietario, ObjectOutputStream pOOS) {
    // The write order is a format shared with abrir. Adding, removing or moving a field here needs
    // the same change there, or every value after that point is read into the wrong field.
    // IOException is printed and rethrown as a RuntimeException, so a failed write reaches the
    // caller.
    try {
      pOOS.writeByte(componente);
      pOOS.writeByte(campo);
      pOOS.writeUTF(clave);
      // Mirrors the long constructor. A title is stored only for label, check box and button, and
      // every other component stores "".
      pOOS.writeUTF(((componente != COMPONENTE_ETIQUETA) &&
                     (componente != COMPONENTE_CAJA_VERIFICACION) &&
                     (componente != COMPONENTE_BOTON)) ? "" : titulo);
      pOOS.writeUTF(descripcion);
      pOOS.writeByte(tipo);
      pOOS.writeUTF(especiales);
      pOOS.writeByte(conversion);
      pOOS.writeByte(alineacion);
      pOOS.writeInt(longitudMaxima);
      pOOS.writeBoolean(visible);
      pOOS.writeBoolean(requerido);
      pOOS.writeBoolean(enabled);
      pOOS.writeBoolean(editable);
      pOOS.writeInt(x);
      pOOS.writeInt(y);
      pOOS.writeInt(ancho);
      pOOS.writeInt(alto);
      pOOS.writeByte(marca);
      pOOS.writeUTF(subtotal);
      pOOS.writeBoolean(llave);
      pOOS.writeBoolean(imprimible);
      // Help text is trimmed on save, so surrounding spaces do not survive a save and open.
      pOOS.writeUTF(ayudaEnLinea.trim());
      pOOS.writeUTF(reglaNegocio);

      // The four catalog fields exist in the stream only for list boxes. abrir decides whether to
      // read them from the component byte it has already read, so that byte must not change
      // meaning between saving and opening.
      switch (componente) {
        case COMPONENTE_CAJA_LISTA:
          pOOS.writeUTF(nombreCatalogo);
          pOOS.writeBoolean(catalogoInterno);
          pOOS.writeByte(ordenCatalogo);
          pOOS.writeUTF(campoRelacionado);
          break;
      }

      // Written only for initialization fields. abrir reads it under the same condition.
      if (campo == CAMPO_INICIALIZACION) {
        pOOS.writeBoolean(ejecutarMasUnaVez);
      }

      // The helper object for the data type goes last, and only for numeric, RFC and date types.
      // The matching field must be non-null when saving, or a NullPointerException is thrown, and
      // it is not caught by the IOException handler.
      switch (tipo) {
        case TIPO_NUMERICO:
          numerico.guardar(pPropietario, pOOS); 
          break;
        case TIPO_RFC:
          rfc.guardar(pPropietario, pOOS);
          break;
        case TIPO_FECHA:
          fecha.guardar(pPropietario, pOOS);          
      } 
    } catch (IOException ioe) {
      System.out.println(ioe.getMessage());
      throw new RuntimeException(ioe.getMessage(), ioe);
    }
  }

  /**
   * Reads exactly the sequence that guardar writes, in the same order. The 24 reads line up one to
   * one with the parameters of the long constructor, so the constructor's rules run on the data as
   * it loads. A stored title is dropped for components other than label, check box and button, and
   * a list box gets 16 no matter what length was stored. If any read throws IOException, the
   * message is printed and the result is null, so a partly filled object is never returned.
   */
  public static Propiedades abrir(JFrame pPropietario,  ObjectInputStream pOIS) {
    Propiedades propiedades = null;
    
    try {
      propiedades = new Propiedades(pOIS.readByte(),
                                    pOIS.readByte(),
                                    pOIS.readUTF(),
                                    pOIS.readUTF(),
                                    pOIS.readUTF(),
                                    pOIS.readByte(),
                                    pOIS.readUTF(),
                                    pOIS.readByte(),
                                    pOIS.readByte(),
                                    pOIS.readInt(),
                                    pOIS.readBoolean(),
                                    pOIS.readBoolean(),
                                    pOIS.readBoolean(),
                                    pOIS.readBoolean(),
                                    pOIS.readInt(),
                                    pOIS.readInt(),
                                    pOIS.readInt(),
                                    pOIS.readInt(),
                                    pOIS.readByte(),
                                    pOIS.readUTF(),
                                    pOIS.readBoolean(),
                                    pOIS.readBoolean(),
                                    pOIS.readUTF(),
                                    pOIS.readUTF());
      switch (propiedades.componente) {
        case COMPONENTE_CAJA_LISTA:
          propiedades.nombreCatalogo    = pOIS.readUTF();
          propiedades.catalogoInterno   = pOIS.readBoolean();
          propiedades.ordenCatalogo     = pOIS.readByte();
          propiedades.campoRelacionado  = pOIS.readUTF();
          break;
      }
      
      if (propiedades.campo == CAMPO_INICIALIZACION) {
        propiedades.ejecutarMasUnaVez = pOIS.readBoolean();
      }

      switch (propiedades.getTipo()) {
        case TIPO_NUMERICO:
          // setNumerico already recomputes longitudMaxima from the Numerico it receives, so the
          // stored length is replaced by the Numerico's own. For date fields setFecha does no
          // recomputation, and the stored length is kept as read.
          propiedades.setNumerico(Numerico.abrir(pPropietario, pOIS));
          propiedades.setLongitudMaxima();
          break;
        case TIPO_RFC:
          propiedades.setRFC(RFC.abrir(pPropietario, pOIS));
          break;
        case TIPO_FECHA:
          propiedades.setFecha(Fecha.abrir(pPropietario, pOIS));
      }

      String reglaNegocio = propiedades.getReglaNegocio();
      if (reglaNegocio.trim().length() > 0) {
        // This is a diagnostic print only. indexOf > 0 means a mark at position 0 is not reported,
        // and nothing about the rule text is changed.
        if (reglaNegocio.indexOf("©") > 0 || reglaNegocio.indexOf("¥") > 0 )  {
          System.out.println("Clave: " + propiedades.getClave() + " Regla: " + reglaNegocio);
        }
      }
    } catch (IOException ioe) {
      System.out.println(ioe.getMessage());
      propiedades = null;
    }

    return propiedades;
  }


  /**
   * Obtiene la descripción del tipo de Campo.
   * @param pTipo tipo de campo.
   * @return String Descripción del tipo de campo.
   */
  public static String getDescripcionTipo(byte pTipo) {
    switch (pTipo) {
      case TIPO_LIBRE:          return "LIBRE";
      case TIPO_ALFABETICO:     return "ALFABETICO";
      case TIPO_NUMERICO:       return "NUMERICO";
      case TIPO_ALFA_NUMERICO:  return "ALFA_NUMERICO";
      case TIPO_ESPECIAL:       return "ESPECIAL";
      case TIPO_RFC:            return "RFC";
      case TIPO_CURP:           return "CURP";
      case TIPO_FECHA:          return "FECHA";
      default:
    }
    return "";
  }


  /**
   * super.clone copies the fields one for one. RFC, Numerico and Fecha are then replaced by their
   * own clones, so the copy does not share them. setNumerico on the copy also recomputes its
   * longitudMaxima.
   */
  public Object clone() throws CloneNotSupportedException{
    Propiedades propiedades = (Propiedades)super.clone();

    if (propiedades.getRFC() != null) {
      propiedades.setRFC((RFC)propiedades.getRFC().clone());
    }

    if (propiedades.getNumerico() != null) {
      propiedades.setNumerico((Numerico)propiedades.getNumerico().clone());
    }

    if (propiedades.getFecha() != null) {
      propiedades.setFecha((Fecha)propiedades.getFecha().clone());
    }

    return propiedades;
  }
}
