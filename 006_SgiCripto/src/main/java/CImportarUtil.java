/*
 * Static helpers shared by the import process. They find a form's data file through a keyed
 * control file, and they count and size its records through FileMovs. They also keep two small
 * serialized ledgers per table: block counts in REG.dat and field totals in TOT.dat, each stored
 * as an int count followed by that many Vector rows. Every ledger change goes through abrirObject
 * and guardarObject, which read and rewrite the whole file. Errors are not thrown but stored in
 * the shared static Mensaje. ocurrenciaMaxima fills CmpCont for TotalesRegCero to read later, and
 * obtieneNombreTabla fills lEjercicio for getEjercicio.
 */
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.StreamCorruptedException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JTextArea;

/**
 * Definicin de la clase: CImportarUtil.java
 *
 * Comentario General: Clase que contiene Mtodos y funciones que son comunes para <b>Importacion </b>
 *
 *
 */
public abstract class CImportarUtil {

       private final static String versionHarvest = "drversion = @(#) DISC10301DOT : 4 : CImportarUtil.java";

       /**
        * Constante para extensin del archivo de la CImportarUtil.java
        */
       public static final String EXTENSION_DAT = ".Dat";
       /**
        * Constante
        * para establecer la propiedad del campo como tipo clave
        */
       public static final byte CAMPO_TIPO_LLAVE = 1;
       /**
        * Constante
        * para establecer la propiedad del campo como tipo campo normal
        */
       public static final byte CAMPO_TIPO_NORMAL = 0;
       /**
        * Constante
        * cuando un componente de la pantalla esta seleccionado
        */
       public static final byte CAMPO_SELECCIONADO = 1;
       /**
        * Constante
        * cuando un componente de la pantalla no esta seleccionado
        */
       public static final byte CAMPO_SIN_SELECCION = 0;
       /**
        * Constante
        * para establecer que una pgina de un formulario se carga del layout
        */
       public static final byte PAGINA_REQ_LAY = 1;
       /**
        * Constante
        * para establecer que una pgina de un formulario no se carga del layout
        */
       public static final byte PAGINA_NO_REQ_LAY = 0;
       /**
        * Constante
        * para establecer que una pgina de un formulario se importa
        */
       public static final byte PAGINA_REQ_IMP = 1;
       /**
        * Constante
        * para establecer que una pgina de un formulario no se importa
        */
       public static final byte PAGINA_NO_REQ_IMP = 0;
       /**
        * Constante
        * para establecer que una pgina dependiente de un men
        */
       public static final byte PAGINA_DEP_MENU = 10;
       /**
        * Constante
        * para establecer que una pgina no dependiente de un men
        */
       public static final byte PAGINA_NO_DEP_MENU = 11;
       /**
        * Constante
        * para establecer que una pgina no es dependiente del tipo de contribuyente
        */
       public static final byte PAGINA_TIPO_NORMAL = 0;
       /**
        * Constante
        * identificador: archivo de texto
        */
       public static final String ARCHIVO_TEXTO = "txt";
       /**
        * Constante
        * identificador: archivo de excel
        */
       public static final String ARCHIVO_EXCEL = "xls";

       /**
        * Constante
        * extensin de los archivos de salida
        */
       public static final String EXTENSION_ARCHIVO_SALIDA = ".txt";
       /**
        * Constante
        * extensin de los archivos encriptados
        */
       public static final String EXTENSION_ARCHIVO_ENCRIPTADO = ".dec";
       /**
        * Constante
        * extensin de los archivos compactados en un ZIP
        */
       public static final String EXTENSION_ARCHIVO_COMPACTADO = ".zpi";
       /**
        * Constante
        * <b>ruta</b>: ruta de la aplicacin de importacin
        */
       public static final String RUTA_APLICACION = System.getProperty("user.dir") + File.separator;
       /**
        * Constante
        * <b> tabla</b>: archivo donde se guardan los rollback
        */
       public static final String TABLA_ROLLBACK = "Importar.imp";
       /**
        * Constante
        * <b> tabla</b>: archivo de bloques de informacin importada
        */
       public static final String TABLA_BLOQUES_IMPORTACION = "REG.dat";
       /**
        * Constante
        * <b> tabla</b>: archivo de totales de informacin de registros importada
        */
       public static final String TABLA_TOTALES_IMPORTACION = "TOT.dat";
       /**
        * Constante
        * <b> tipo de carga</b>: importacin
        */
       public static final String TIPO_CARGA_IMPORTACION = "C";
       /**
        * Constante
        * <b> formato</b>: formato de la fecha de carga
        */
       public static final String FORMATO_FECHA_CARGA = "dd/MM/yyyy";
       /**
        * Constante
        *  <b> formato</b>: formato de la hora de carga
        */
       public static final String FORMATO_HORA_CARGA = "HH:mm:ss";
       /**
        * Constante
        * <b> valor1</b>: valor para verdadero en importacin
        */
       public static final String VALOR_VERDADERO = "1";
       /**
        * Constante
        * <b> valor2</b>: valor para falso en importacin
        */
       public static final String VALOR_FALSO = "0";
       /**
        * Constante
        * <b> especial</b>: identificar configuracin kiosko
        */
       public static final String CONFIG_ESPECIAL = "KIOSKO.TXT";
       /**
        * Constante
        * <b> CorpConfig</b>: identificar configuracin corporativo
        */
       public static final String CONFIG_COORP = "CLTE_COORP.TXT";
       /**
        * Constante
        * <b> FORMULARIO_1</b>: identificador del formulario principal
        */
       public static final String FORMULARIO_1 = "DOT";
       /**
        * Constante
        * <b> cdad reg maximo</b>: nmero mximo de registros permitidos por archivo
        */
       public static final long REGISTROS_MAXIMOS_DEL_ARCHIVO = 100000;
       /**
        * Constante
        * <b> cdad reg maximo</b>: nmero sufuciente de tamao para divir
        */
       public static final int ENVIA_POR_INTERNET = 40000;
       /**
        * Constante
        * <b> Validacin</b>: Versiones compatibles para la verificacin del VM
        */
       public static final String VersionesCompatiblesVM = "1.3.0_02;1.3.1;1.3.1-b24;"
                    + "1.3.2;1.3.3;1.3.4;1.3.5;1.3.6;1.3.7;1.3.8;1.3.9";
       /**
        * Constante interna:
        * <b> Tamao</b>: Tamao mximo del archivo para realizar el RollBack (300 Mg.)
        */
       private static final long TAMANIO_ARCHIVO_PARA_ROLL_BACK = 300000000;
       /**
        * <b> Mensaje</b>: mensaje interno de importacin
        */
       private static String Mensaje = "";
       /**
        * <b> Cancelacin</b>: Indica si se puede realizar la opcin de cancelar importacin
        */
       private static boolean Cancela_Proceso = true;
       /**
        * Clave of a marca-4 field on page 0, set as a side effect of ocurrenciaMaxima's fallback
        * scan and read by TotalesRegCero. It is reset to null at the start of every
        * ocurrenciaMaxima call, so TotalesRegCero only ever sees the result of the latest scan.
        */
       private static String CmpCont=null;
       /**
        * Year taken from the last pEjerConsec given to obtieneNombreTabla. It is public and
        * static, so all callers share it and each call overwrites it.
        */
       public static String lEjercicio ="";

       /**
        * Funcin que permite la manipulacion del nombre de la tabla de datos a importar de acuerdo
        * a parmetros establecidos en el sistema
        * @param pRfc recibe el Registro Federal de Contribuyente (RFC)
        * @param pFormulario recibe la clave del formulario
        * @param pEjerConsec recibe la clave del ejercicio y el consecutivo del movimiento
        * @return regresa el nombre de la tabla incluyendo su extensin
        */
       public static String obtieneNombreTabla(String pRfc, String pFormulario, String pEjerConsec) {
                    // Single-slot array passed to every FileMovs call on the control file; this
                    // method never reads its content.
                    String[] sMsgArch1 = {""};
                    String keyCtrl = "", Ejercicio = "", Consecutivo = "";
                    String NombreArchivoDatos = "";
                    Vector vDatos1 = new Vector();
                    int Nreg = 0;
                    // Opens the form control file with the key and record lengths given by CParam.
                    // indexa runs before any lookup, the same order every FileMovs use in this
                    // class follows.
                    FileMovs ArchCtrlForm = FileMovs.getInstancia(CParam.getNomArchCtrlForm(), CParam.getLongkeyCtrlForm(), CParam.getLongRegCtrlForm(), CParam.getEnsure());
                    ArchCtrlForm.indexa(sMsgArch1);
                    // The control key is the concatenation of fixed-width parts: RFC through
                    // ValidaKey at width 13, form key at width 15, then the 4-character year and
                    // 3-character consecutive. Each part must keep its width for buscaLlave to
                    // match a stored key.
                    pRfc = FileMovs.ValidaKey(pRfc.trim(), 13, 0, 0);
                    pFormulario = FileMovs.ValidaKey(pFormulario, 15, 0, 0);
                    // pEjerConsec is read by position: characters 0 to 3 are the year and 5 to 7
                    // the consecutive, and character 4 is skipped. For example, "2008-001" gives
                    // year "2008" and consecutive "001". A trimmed value shorter than 8 characters
                    // throws StringIndexOutOfBoundsException.
                    Ejercicio = pEjerConsec.trim().substring(0, 4);
                    // Stored before the lookup, so getEjercicio reflects this call even when no
                    // control record is found.
                    lEjercicio=Ejercicio;
                    Consecutivo = pEjerConsec.trim().substring(5, 8);
                    keyCtrl = pRfc + pFormulario + Ejercicio + Consecutivo;
                    // A record number above zero counts as found. Otherwise NombreArchivoDatos
                    // stays empty and the empty string is returned, which callers must check
                    // before opening a data file.
                    Nreg = ArchCtrlForm.buscaLlave(keyCtrl, sMsgArch1);
                    if (Nreg > 0) {
                                 //trae informacin
                                 ArchCtrlForm.lee(Nreg, vDatos1, sMsgArch1);
                                 // Element 1 of the control record holds the data file's base
                                 // name; ".Dat" is appended.
                                 NombreArchivoDatos = (String) vDatos1.elementAt(1) + CImportarUtil.EXTENSION_DAT;
                    }
                    // Closed whether or not the key was found; the local references are then
                    // dropped.
                    ArchCtrlForm.cerrar();
                    ArchCtrlForm = null;
                    vDatos1.clear();
                    vDatos1 = null;
                    keyCtrl = Ejercicio = Consecutivo = null;
                    sMsgArch1 = null;
                    return NombreArchivoDatos;
       }
       
        /**
         * Counts data records for the listed sections by summing FileMovs.countFinal over one key
         * prefix per section, optionally narrowed to one page. An empty section list falls back to
         * the whole file's record count from getNoRegs.
         */
        public static long numRegistros(Formulario pformulario, String pNombreArchivoDatos, Vector pSecciones, int pagina) {
                    long Registros = 0;
                    String[] sMsgArch = {""};
                    String sSubKey = "", Key = "";
                    int iNoItem = 1;
                    // Record length depends on the form, so the same data file must always be
                    // opened with the Formulario it belongs to.
                    FileMovs ArchDatos = FileMovs.getInstancia(pNombreArchivoDatos, CParam.getLongkeyDatos(), CParam.getLongRegDatos(pformulario), CParam.getEnsure());
                    ArchDatos.indexa(sMsgArch);
                    for (int i = 0; i < pSecciones.size(); i++) {
                                 // Each section element becomes a 2-wide prefix through ValidaKey
                                 // with flags 1 and 0.
                                 sSubKey = FileMovs.ValidaKey(pSecciones.elementAt(i).toString(), 2, 1, 0);
                                 // A page of 0 or more appends a second 2-wide part, giving a
                                 // 4-character prefix that matches only that page. -1 counts every
                                 // page of the section.
                                 if (pagina > -1) {
                                              sSubKey = sSubKey + FileMovs.ValidaKey("" + pagina, 2, 1, 0);
                                 }
                                 // Key is passed empty and iNoItem as 1 on every call. Each result
                                 // is added even if negative, because only the final sum is
                                 // clamped below.
                                 Registros += ArchDatos.countFinal(sSubKey, Key, iNoItem, sMsgArch);
                    }
                    // With no sections, the loop has not run and the total record count of the
                    // file is used instead.
                    if (pSecciones.size() == 0) {
                                 Registros = ArchDatos.getNoRegs();
                    }
                    // A negative total is returned as 0, so callers never see a negative count.
                    if(Registros < 0){
                                 Registros = 0;
                    }
                    ArchDatos.cerrar();
                    ArchDatos = null;
                    sMsgArch = null;
                    sSubKey = null;
                    Key = null;
                    return Registros;
       }
       
       /**
        * Returns how many occurrences to show for section pNumSecc, which is zero-based for
        * getSeccion. It first asks maxKey for the largest key under the one-based prefix pNumSecc
        * + 1. If nothing is found, it scans the records under the prefix pNumSecc and returns 1 if
        * a type-0 component field holds a non-blank value in a section with ocurrencia. The same
        * scan records CmpCont for TotalesRegCero.
        */
       public static long ocurrenciaMaxima(Formulario pformulario, String pNombreArchivoDatos, int pNumSecc, int pNumPag) {
                    long Registros = 0;
                    String[] sMsgArch = {""};
                    String sSubKey = "", Key = "";
                    // Cleared on every call, so a clave found for another section or file cannot
                    // reach TotalesRegCero.
                    CmpCont=null;
                    int iNoItem = 1;
                    // The section's ocurrencia flag decides both the +1 below and whether the
                    // fallback scan can return 1.
                    boolean Ocurrencia = pformulario.getSeccion(pNumSecc).getOcurrencia();
                    FileMovs ArchDatos = FileMovs.getInstancia(pNombreArchivoDatos, CParam.getLongkeyDatos(), CParam.getLongRegDatos(pformulario), CParam.getEnsure());
                    ArchDatos.indexa(sMsgArch);
                    sSubKey = FileMovs.ValidaKey("" + (pNumSecc + 1), 2, 1, 0);
                    // Worked example: if maxKey reports 4 and the section has ocurrencia, the
                    // result is 5; without ocurrencia it stays 4. Zero or a negative result
                    // becomes 0 and starts the scan below.
                    Registros = ArchDatos.maxKey(sSubKey, sMsgArch);
                    if (Registros <= 0) {
                                 Registros = 0;
                    } else {
                                 if (Ocurrencia) {
                                              Registros += 1;
                                 }
                    }
                    // Runs only when maxKey found nothing, so CmpCont is set only on this path.
                    if (Registros == 0) {
                                 Propiedades propiedades = null;
                                 int pPagina = -1, NumReg = 0;
                                 Vector vKeys = new Vector();
                                 Vector vDatos = new Vector();
                                 // The fallback prefix uses pNumSecc itself, not pNumSecc + 1 as
                                 // the maxKey lookup did.
                                 sSubKey = FileMovs.ValidaKey("" + pNumSecc, 2, 1, 0);
                                 // Collects in vKeys the keys under this prefix; each is looked up
                                 // again to get the record number that lee needs.
                                 ArchDatos.obtenItems(sSubKey, iNoItem, vKeys, sMsgArch);
                                 for (int idx = 0; idx < vKeys.size(); idx++) {
                                              // Keys are trimmed before lookup and before the page
                                              // is parsed from them.
                                              Key = String.valueOf(vKeys.elementAt(idx)).trim();
                                              NumReg = ArchDatos.buscaLlave(Key, sMsgArch);
                                              // Characters 2 and 3 of the key hold the page
                                              // number, after the 2-character section prefix. A
                                              // non-numeric pair throws NumberFormatException out
                                              // of this method.
                                              pPagina = Integer.parseInt(Key.substring(2, 4));
                                              if (NumReg > 0) {
                                                           ArchDatos.lee(NumReg, vDatos, sMsgArch);
                                                           // Element 0 and the last element of the record are
                                                           // skipped. Data column idxDat maps to property
                                                           // idxDat - 1 of the page, so field data starts at
                                                           // column 1.
                                                           for (int idxDat = 1; idxDat < vDatos.size() - 1; idxDat++) {									
                                                                        propiedades = pformulario.getSeccion(pNumSecc).getPagina(pPagina).getPropiedades((idxDat - 1));
                                                                        // Only page 0 can set CmpCont. If several marca-4
                                                                        // fields are seen, the last one scanned before the
                                                                        // loop stops is kept.
                                                                        if(propiedades.getMarca()==4 && pPagina==0){
                                                                                  CmpCont = propiedades.getCampoClave();
                                                                        }
                                                                        // Registros becomes 1 only for a component-1
                                                                        // property with campo 0 whose value, after
                                                                        // Utilerias.getValor and trim, is non-blank, and
                                                                        // only when the section has ocurrencia. Without
                                                                        // ocurrencia, the scan only refreshes CmpCont.
                                                                        if (propiedades.getComponente() == 1) {
                                                                                      		        if(propiedades.getCampo() == 0 &&
                                                   Utilerias.getValor(String.valueOf(vDatos.elementAt(idxDat))).trim().length() > 0 && 
                                                               Ocurrencia) {                		
                                                                                  			Registros = 1;
                                                                                            	}
                                                                        }
                                                           }
                                              }
                                              // Stops at the first key that produced a hit; the
                                              // field loop for that record still runs to its end.
                                              if(Registros ==1){
                                                                        break;
                                              }
                                 }
                                 vKeys.clear();
                                 vKeys = null;
                                 vDatos.clear();
                                 vDatos = null;
                                 propiedades = null;
                    }
                    ArchDatos.cerrar();
                    ArchDatos = null;
                    sMsgArch = null;
                    sSubKey = null;
                    Key = null;
                    return Registros;
       }
       
       /**
        * Uses the CmpCont left by the last ocurrenciaMaxima call. It gets that field's total from
        * totalCampo and passes it to actualizaTotales as the old value, with 0 as the new one.
        * With a summed total of 150 and an existing section row of 150, res is 150 and the row
        * becomes 0. With no row for the section, a new row of -150 is appended. Nothing happens
        * when CmpCont is null.
        */
       public static void TotalesRegCero(String pNombreArchivo, int pNumSecc){
                    if(CmpCont!=null){
                                 String valt = totalCampo(pNombreArchivo, CmpCont);
                                 // totalCampo returns the empty string when the field is absent;
                                 // this check turns that, or any non-numeric text, into 0 before
                                 // Long.parseLong.
                                 if(!Utilerias.esValorNumerico(valt)){
                                             valt="0";
                                 }
                                 actualizaTotales(pNombreArchivo, pNumSecc, CmpCont, Long.parseLong(valt), 0);
                                 valt = null;
                    }
       }
       
       /**
        * Reads a ledger written by guardarObject: an int count, then that many serialized objects,
        * returned in order. Every failure is caught and only described in Mensaje. The rows read
        * so far are returned, so a missing file gives an empty Vector and the result is never
        * null.
        */
       private static Vector abrirObject(String pNomArchivo) {
                    Vector Datos = new Vector(1, 1);
                    FileInputStream fis = null;
                    ObjectInputStream ois = null;
                    int nEl = 0;
                    try {
                                 fis = new FileInputStream(pNomArchivo);
                                 ois = new ObjectInputStream(fis);
                                 if (ois != null) {
                                              // guardarObject writes the header with writeInt, so
                                              // it is read back with readInt. A file holding fewer
                                              // objects than its header ends in an IOException,
                                              // and the partial list is returned.
                                              long reg = ois.readInt();
                                              while (nEl < reg) {
                                                           Datos.addElement(ois.readObject());
                                                           nEl++;
                                              }
                                 }
                                 // The streams are closed here on success and again in finally;
                                 // the second close is harmless and wrapped in try.
                                 if (ois != null) {
                                              ois.close();
                                 }
                                 if (fis != null) {
                                              fis.close();
                                 }
                    } catch (FileNotFoundException fnfe) {
                                 // Each exception type leaves its own text in Mensaje; only this
                                 // one omits the file name.
                                 Mensaje = "No existe el archivo";
                    } catch (StreamCorruptedException sce) {
                                 Mensaje = "Archivo corrupto: \n" + pNomArchivo;
                    } catch (ClassNotFoundException cnfe) {
                                 Mensaje = "Error en el archivo: \n" + pNomArchivo;
                    } catch (IOException ioe) {
                                 Mensaje = "Error en el archivo: \n" + pNomArchivo;
                    } finally {
                                 try { if (ois != null) { ois.close(); } } catch (IOException e) { }
                                 try { if (fis != null) { fis.close(); } } catch (IOException e) { }
                    }
                    ois = null;
                    fis = null;
                    return Datos;
       }
       
       /**
        * Rewrites pNomArchivo as a count header followed by each row. When pGuardaAnterior is
        * true, the existing rows are read first and written before pDatos, which turns the rewrite
        * into an append. For example, 3 stored rows plus 1 new one give a header of 4, then the
        * old three, then the new one. Returns true only if writing and closing raise no
        * IOException; on failure, Mensaje is set.
        */
       private static boolean guardarObject(Vector pDatos, String pNomArchivo, boolean pGuardaAnterior) {
                    Vector pAnterior = new Vector(1, 1);
                    FileOutputStream fos = null;
                    ObjectOutputStream oos = null;
                    int nRegistros = 0;
                    boolean resul = false;
                    try {
                                 if(pDatos != null){
                                              nRegistros = pDatos.size();
                                 }
                                 if(pGuardaAnterior){
                                              // abrirObject never returns null, so a missing or
                                              // unreadable file simply adds no earlier rows.
                                              pAnterior = abrirObject(pNomArchivo);
                                              if(pAnterior != null){
                                                           // The header must equal the number of objects that
                                                           // follow, because abrirObject reads exactly that
                                                           // many.
                                                           nRegistros += pAnterior.size();
                                              }
                                 }
                                 // Opening the FileOutputStream truncates the file, which is why
                                 // the old rows are read before this point.
                                 fos = new FileOutputStream(pNomArchivo);
                                 oos = new ObjectOutputStream(fos);
                                 oos.writeInt(nRegistros);
                                 if(pAnterior != null){
                                              for(int nR = 0; nR < pAnterior.size(); nR++){
                                                           oos.writeObject(pAnterior.elementAt(nR));
                                              }
                                 }
                                 // New rows follow the old ones, so appended rows always end up
                                 // last in the file.
                                 for(int nReg = 0; nReg < pDatos.size(); nReg++){
                                              oos.writeObject(pDatos.elementAt(nReg));
                                 }
                                 if(oos != null){
                                              oos.close();
                                 }
                                 if(fos != null){
                                              fos.close();
                                 }
                                 resul = true;
                    } catch (FileNotFoundException fnfe) {
                                 Mensaje = "No existe el archivo: "+pNomArchivo;
                    } catch (IOException ioe) {
                                 Mensaje = "Error en el archivo: "+pNomArchivo;
                    } finally {
                                 try { if (oos != null) { oos.close(); } } catch (IOException e) { }
                                 try { if (fos != null) { fos.close(); } } catch (IOException e) { }
                    }
                    oos = null;
                    fos = null;
                    if(pAnterior != null){
                                 pAnterior.clear();
                    }
                    pAnterior = null;
                    return resul;
       }
       
       /**
        * Resets both ledgers of a table by deleting pNomTabla + REG.dat and pNomTabla + TOT.dat.
        * Only if both are then absent is each seeded with one row for section 999. The REG row
        * holds type "-", the date and hour pattern strings as placeholders, and a count of 0; the
        * TOT row holds clave "-----" and value 0. Returns false if either file survives deletion
        * or either write fails.
        */
       public static boolean creaTablasTemporales(String pNomTabla){
       			
                    boolean result = false;
                    String ArchReg = pNomTabla + TABLA_BLOQUES_IMPORTACION;
                    String ArchTot = pNomTabla + TABLA_TOTALES_IMPORTACION;
                    Utilerias.eliminarArchivo(ArchReg);
                    Utilerias.eliminarArchivo(ArchTot);
                    if(Utilerias.existeArchivo(ArchReg) == false &&
                               Utilerias.existeArchivo(ArchTot) == false){
                                 // Without these seed rows, actulizarRegistros and
                                 // actualizaTotales would find an empty list and make no change.
                                 if(CImportarUtil.nuevoRegistro(ArchReg, 999, "-", FORMATO_FECHA_CARGA, FORMATO_HORA_CARGA, 0) == true){
                                              if(CImportarUtil.nuevoTotal(ArchTot, 999, "-----", 0) == true){
                                                           result = true;
                                              }
                                 }
                    }
                    ArchReg = null;
                    ArchTot = null;
                    return result;
       }
       
       /**
        * Adjusts the count of one (section, type, date, hour) row in the REG ledger by pNumReg:
        * pAccion 0 subtracts and any other value adds. pCadena holds the type, date and hour back
        * to back, with widths equal to the lengths of the type constant and the date and hour
        * patterns.
        */
       public static boolean actulizarRegistros(String pNomArchivo, int pAccion, int pNumSec, String pCadena, 
                                                                        int pNumReg){
                    boolean result = false;
                    // Width check: 1 + 10 + 8 = 19. A string of any other length returns false
                    // before the file is touched.
                    if(pCadena.length() != CImportarUtil.TIPO_CARGA_IMPORTACION.length() + 
                               CImportarUtil.FORMATO_FECHA_CARGA.length() + CImportarUtil.FORMATO_HORA_CARGA.length()){
                                 return false;
                    }
                    // A missing file returns false; the ledger is never created here.
                    if(Utilerias.existeArchivo(pNomArchivo) == false){ return false; }
                    Vector vDatos = new Vector(1, 1);
                    vDatos = abrirObject(pNomArchivo);
                    // All three parts are cut at fixed offsets: 0 to 1 for type, 1 to 11 for date,
                    // 11 to 19 for hour.
                    String tipo = pCadena.substring(0, CImportarUtil.TIPO_CARGA_IMPORTACION.length());
                    String Fecha = pCadena.substring(CImportarUtil.TIPO_CARGA_IMPORTACION.length(), 
                               CImportarUtil.TIPO_CARGA_IMPORTACION.length() + 
                               CImportarUtil.FORMATO_FECHA_CARGA.length());
                    String Hora = pCadena.substring(CImportarUtil.TIPO_CARGA_IMPORTACION.length() 
                               + CImportarUtil.FORMATO_FECHA_CARGA.length(), CImportarUtil.TIPO_CARGA_IMPORTACION.length() + 
                               CImportarUtil.FORMATO_FECHA_CARGA.length() + CImportarUtil.FORMATO_HORA_CARGA.length());
                    // An empty ledger returns false with no change.
                    if(vDatos.size() > 0){
                                 boolean existe = false;
                                 for(int dt = 0; dt < vDatos.size(); dt++){
                                              // A row matches only on all four text columns, with
                                              // the section compared as its decimal string.
                                              if(((Vector) vDatos.elementAt(dt)).elementAt(0).equals(String.valueOf(pNumSec)) && 
                                                           ((Vector) vDatos.elementAt(dt)).elementAt(1).equals(tipo) && 
                                                           ((Vector) vDatos.elementAt(dt)).elementAt(2).equals(Fecha) && 
                                                           ((Vector) vDatos.elementAt(dt)).elementAt(3).equals(Hora)){
                                                           int val = Integer.parseInt(((Vector) vDatos.elementAt(dt)).
                                                                        elementAt(4).toString());
                                                           existe = true;
                                                           // Worked example: a stored count of 10 and pNumReg 4
                                                           // give 6 when pAccion is 0, and 14 for any other
                                                           // pAccion.
                                                           if(pAccion == 0){
                                                                        val -= pNumReg;
                                                           } else {
                                                                        val += pNumReg;
                                                           }
                                                           // The old row is always removed; it is re-added at
                                                           // the end of the list only when the new count is
                                                           // above zero. A count that reaches 0 or below
                                                           // therefore deletes the row.
                                                           vDatos.remove(dt);
                                                           if(val > 0){
                                                                        Vector dts = new Vector(1, 1);
                                                                        dts.addElement(String.valueOf(pNumSec));
                                                                        dts.addElement(tipo);
                                                                        dts.addElement(Fecha);
                                                                        dts.addElement(Hora);
                                                                        dts.addElement(String.valueOf(val));
                                                                        vDatos.addElement(dts);
                                                                        dts = null;
                                                           }
                                                           // The full list is rewritten without appending, so
                                                           // it replaces the file's contents.
                                                           if(guardarObject(vDatos, pNomArchivo, false) == true){
                                                                        result = true;
                                                           }
                                                           break;
                                              }
                                 }
                                 // With no matching row, a new row with pNumReg as its count is
                                 // appended through nuevoRegistro, whatever pAccion is. A
                                 // subtraction of 4 on a missing row therefore stores 4.
                                 if(existe == false){
                                              if(nuevoRegistro(pNomArchivo, pNumSec, tipo, Fecha, Hora, pNumReg) == true){
                                                           result = true;
                                              }
                                 }
                                 vDatos = null;
                    }
                    tipo = null;
                    Fecha = null;
                    Hora = null;
                    return result;
       }
       
       /**
        * Appends one five-column row of strings (section, type, date, hour, count) by calling
        * guardarObject in append mode.
        */
       private static boolean nuevoRegistro(String pNomArchivo, int pNumSec, String pTipo, String pFecha, 
                                                           String pHora, int pNumReg){
                    boolean result = false;
                    Vector vcol = new Vector(1, 1);
                    Vector vrow = new Vector(1, 1);
                    vcol.addElement(String.valueOf(pNumSec));
                    vcol.addElement(pTipo);
                    vcol.addElement(pFecha);
                    vcol.addElement(pHora);
                    vcol.addElement(String.valueOf(pNumReg));
                    vrow.addElement(vcol);
                    if(guardarObject(vrow, pNomArchivo, true) == true){
                                 result = true;
                    }
                    vrow.clear();
                    vrow = null;
                    vcol.clear();
                    vcol = null;
                    return result;
       }
       
       /**
        * Returns the REG ledger rows whose first column equals pSeccion as text, in file order. A
        * missing file gives an empty Vector.
        */
       public static Vector seccionRegistros(String pNomArchivo, int pSeccion){
                    Vector vDatos = new Vector(1, 1);
                    if(Utilerias.existeArchivo(pNomArchivo) == false){ return vDatos; }
                    vDatos = abrirObject(pNomArchivo);
                    if(vDatos.size() > 0){
                                 for(int dt = 0; dt < vDatos.size(); dt++){
                                              // Removing at dt shifts the next row into dt, so dt
                                              // is decremented to check that row; without this,
                                              // adjacent non-matching rows would be skipped.
                                              if(((Vector) vDatos.elementAt(dt)).elementAt(0).equals(String.valueOf(pSeccion)) == false){
                                                           vDatos.remove(dt);
                                                           dt--;
                                              }
                                 }
                    }
                    return vDatos;
       }
       
       /**
        * Deletes every REG row of pSeccion by copying the other rows' five columns, as strings,
        * into a new list and rewriting the file with it. A missing or empty file returns false.
        */
       public static boolean eliminaRegSeccion(String pNomArchivo, int pSeccion){
                    boolean resul = false;
                    String Archivo = pNomArchivo;
                    if(Utilerias.existeArchivo(Archivo) == false){ return resul; }
                    Vector vDatos = new Vector(1, 1);
                    Vector vRow = new Vector(1, 1);
                    vDatos = abrirObject(Archivo);
                    if(vDatos.size() > 0){
                                 for(int dt = 0; dt < vDatos.size(); dt++){
                                              // Rows of other sections are rebuilt column by
                                              // column with toString, so the saved rows hold only
                                              // strings.
                                              if(((Vector) vDatos.elementAt(dt)).elementAt(0).equals(String.valueOf(pSeccion)) == false){
                                                           Vector vCol = new Vector(1, 1);
                                                           vCol.addElement(((Vector) vDatos.elementAt(dt)).elementAt(0).toString());
                                                           vCol.addElement(((Vector) vDatos.elementAt(dt)).elementAt(1).toString());
                                                           vCol.addElement(((Vector) vDatos.elementAt(dt)).elementAt(2).toString());
                                                           vCol.addElement(((Vector) vDatos.elementAt(dt)).elementAt(3).toString());
                                                           vCol.addElement(((Vector) vDatos.elementAt(dt)).elementAt(4).toString());
                                                           vRow.addElement(vCol);
                                                           vCol = null;
                                              }
                                 }
                                 // Rewritten even when vRow is empty, which leaves a file with
                                 // only a 0 header.
                                 if(guardarObject(vRow, Archivo, false) == true){
                                              resul = true;
                                 }
                    }
                    Vector vCol;
                    vDatos = vCol = vRow = null;
                    return resul;
       }
       
       /**
        * Applies a change in a field's value to the section's running total in the TOT ledger. For
        * an existing (section, field) row, it computes res = pValAnt - pValNvo and subtracts res
        * from the stored total. For example, a stored 100 with old 30 and new 50 gives res -20 and
        * a total of 120. A missing or empty ledger returns false.
        */
       public static boolean actualizaTotales(String pNomArchivo, int pNumSec, String pCampo, 
                                                           long pValAnt, long pValNvo){
                    boolean result = false;
                    long val = 0, res = 0;
                    if(Utilerias.existeArchivo(pNomArchivo) == false){ return false; }
                    Vector vDatos = new Vector(1, 1);
                    vDatos = abrirObject(pNomArchivo);
                    if(vDatos.size() > 0){
                                 boolean existe = false;
                                 for(int dt = 0; dt < vDatos.size(); dt++){
                                              // A row matches on section text and field clave; the
                                              // third column holds the total as a decimal string.
                                              if(((Vector) vDatos.elementAt(dt)).elementAt(0).equals(String.valueOf(pNumSec)) && 
                                                           ((Vector) vDatos.elementAt(dt)).elementAt(1).equals(pCampo)){
                                                           val = Long.parseLong(((Vector) vDatos.elementAt(dt)).elementAt(2).toString());
                                                           existe = true;
                                                           res = pValAnt - pValNvo;
                                                           // Either sign of res is applied as val -= res. When
                                                           // res is 0 the value stays the same, but the row is
                                                           // still moved and the file rewritten.
                                                           if(res > 0){
                                                                        val -= res;
                                                           } else if(res < 0){
                                                                        val -= res;
                                                           }
                                                           // The updated row is removed and appended at the end
                                                           // of the list, so row order changes with each
                                                           // update.
                                                           vDatos.remove(dt);
                                                           Vector dts = new Vector(1, 1);
                                                           dts.addElement(String.valueOf(pNumSec));
                                                           dts.addElement(pCampo);
                                                           dts.addElement(String.valueOf(val));
                                                           vDatos.addElement(dts);
                                                           dts = null;
                                                           if(guardarObject(vDatos, pNomArchivo, false) == true){
                                                                        result = true;
                                                           }
                                                           break;
                                              }
                                 }
                                 // With no existing row, val starts at 0 and the total is derived
                                 // from the two values. For a negative pValNvo it is minus the
                                 // absolute value of pValAnt + pValNvo: old 0 and new -5 give -5,
                                 // old 10 and new -3 give -7. For pValNvo of 0 or more it is
                                 // pValNvo - pValAnt: old 30 and new 50 give 20.
                                 if(existe == false){
                                              if(pValNvo < 0){
                                                           res = pValAnt + pValNvo;
                                                           if(res < 0){
                                                                        val += res;
                                                           } else if(res > 0){
                                                                        val -= res;
                                                           }
                                              } else if(pValNvo >= 0){
                                                           res = pValAnt - pValNvo;
                                                           if(res < 0){
                                                                        val += (res * -1);
                                                           } else if(res > 0){
                                                                        val -= res;
                                                           }
                                              }
                                              // The new row is appended through nuevoTotal, which
                                              // rereads and rewrites the file.
                                              if(nuevoTotal(pNomArchivo, pNumSec, pCampo, val) == true){
                                                           result = true;
                                              }
                                 }
                                 vDatos = null;
                    }
                    vDatos = null;
                    return result;
       }
       
       /**
        * Appends one three-column row of strings (section, field clave, value) through
        * guardarObject in append mode. It is used both to seed a ledger and to add a field not yet
        * present.
        */
       private static boolean nuevoTotal(String pNomArchivo, int pNumSec, String pClave, long pValor){
                    boolean result = false;
                    Vector vcol = new Vector(1, 1);
                    Vector vrow = new Vector(1, 1);
                    vcol.addElement(String.valueOf(pNumSec));
                    vcol.addElement(pClave);
                    vcol.addElement(String.valueOf(pValor));
                    vrow.addElement(vcol);
                    if(guardarObject(vrow, pNomArchivo, true) == true){
                                 result = true;
                    }
                    vrow.clear();
                    vrow = null;
                    vcol.clear();
                    vcol = null;
                    return result;
       }
       
       /**
        * Sums the value column over every row whose field clave equals pCampo, across all
        * sections; rows of 40 and 60 in two sections give "100". Returns the empty string when the
        * file is missing or no row matches, so callers must check before parsing. A non-numeric
        * stored value throws NumberFormatException.
        */
       public static String totalCampo(String pNomArchivo, String pCampo){
                    long Total = 0;
                    boolean encontrado = false;
                    String Resul = "";
                    if(Utilerias.existeArchivo(pNomArchivo)){
                                 Vector vDatos = new Vector(1, 1);
                                 vDatos = abrirObject(pNomArchivo);
                                 if(vDatos.size() > 0){
                                              for(int dt = 0; dt < vDatos.size(); dt++){
                                                           // Only the clave column is compared; the section
                                                           // column is ignored, so the total spans all
                                                           // sections.
                                                           if(((Vector) vDatos.elementAt(dt)).elementAt(1).equals(pCampo)){
                                                                        Total += Long.parseLong(((Vector) vDatos.elementAt(dt)).elementAt(2).toString());
                                                                        encontrado = true;
                                                           }
                                              }
                                 }
                                 vDatos = null;
                                 // encontrado separates "no rows" (empty string) from rows that
                                 // sum to zero ("0").
                                 if(encontrado){
                                              Resul = String.valueOf(Total);
                                 }
                    }
                    Total = 0;
                    return Resul;
       }

	/**
	 * Sets every row of pCampo to 0 and reassigns it to section pNumSec, whatever section it had.
	 * Each match is removed and a new (pNumSec, pCampo, "0") row appended at the end, and the file
	 * is rewritten after each one. Returns true if any rewrite succeeded.
	 */
	public static boolean actualizaTotalesCero(String pNomArchivo, int pNumSec, 
													String pCampo){
		boolean result = false;
          long val = 0, res = 0;
          if(Utilerias.existeArchivo(pNomArchivo) == false){ return false; }
		Vector vDatos = new Vector(1, 1);
          vDatos = abrirObject(pNomArchivo);
          if(vDatos.size() > 0){            
            for(int dt = 0, n = vDatos.size(); dt < n; dt++){
              // Only the clave column is tested, so matching rows from every section are zeroed.
              if(((Vector) vDatos.elementAt(dt)).elementAt(1).equals(pCampo)){
			Vector dts = new Vector(1, 1);
                  vDatos.remove(dt);
               	dts.addElement(String.valueOf(pNumSec));
                    dts.addElement(pCampo);
                    dts.addElement("0");
               	vDatos.addElement(dts);
                    dts = null;
                    if(guardarObject(vDatos, pNomArchivo, false) == true){
                 	result = true;
                    }
                    // Decrementing both dt and n re-checks the row shifted into dt and stops
                    // before the zero rows appended beyond the original length, so none is visited
                    // twice.
                    dt--;
                    n--;
               }
		  }
        }
        vDatos = null;
        return result;
      }
      
      /**
       * Deletes every TOT row of pSeccion by rewriting the file with the other rows' three
       * columns. A missing or empty file returns false.
       */
      public static boolean eliminaTotSeccion(String pNomArchivo, int pSeccion){
                    boolean resul = false;
                    String Archivo = pNomArchivo;
                    if(Utilerias.existeArchivo(Archivo) == false){ return resul; }
                    Vector vDatos = new Vector(1, 1);
                    Vector vRow = new Vector(1, 1);
                    vDatos = abrirObject(Archivo);
                    if(vDatos.size() > 0){
                                 for(int dt = 0; dt < vDatos.size(); dt++){
                                              // Rows of other sections are rebuilt from their
                                              // string forms, matching the layout nuevoTotal
                                              // writes.
                                              if(((Vector) vDatos.elementAt(dt)).elementAt(0).equals(String.valueOf(pSeccion)) == false){
                                                           Vector vCol = new Vector(1, 1);
                                                           vCol.addElement(((Vector) vDatos.elementAt(dt)).elementAt(0).toString());
                                                           vCol.addElement(((Vector) vDatos.elementAt(dt)).elementAt(1).toString());
                                                           vCol.addElement(((Vector) vDatos.elementAt(dt)).elementAt(2).toString());
                                                           vRow.addElement(vCol);
                                                           vCol = null;
                                              }
                                 }
                                 if(guardarObject(vRow, Archivo, false) == true){
                                              resul = true;
                                 }
                                 // When the name contains TOT.dat, the text before it plus REG.dat
                                 // names the matching block ledger, for example "TablaTOT.dat" to
                                 // "TablaREG.dat". That ledger's rows for the section are removed
                                 // too.
                                 if(pNomArchivo.indexOf(CImportarUtil.TABLA_TOTALES_IMPORTACION) > -1){
                                              String vg = pNomArchivo.substring(0, pNomArchivo.indexOf(CImportarUtil.TABLA_TOTALES_IMPORTACION));
                                              vg += CImportarUtil.TABLA_BLOQUES_IMPORTACION;
                                              // A failure on the block ledger makes the result
                                              // false even though the totals file was already
                                              // rewritten.
                                              if(eliminaRegSeccion(vg, pSeccion) == false){
                                                           resul = false;
                                              }
                                              vg = null;
                                 }
                    }
                    Vector vCol;
                    vDatos = vCol = vRow = null;
                    return resul;
       }
       
       /**   Funcion que permite la conversion de las fechas a formato de envio.
         * Formatos: 0 DDMMAAAA, 1 AAAAMMDD, 2 MMAAAA, 3 AAAAMM, 4 AAAA
         * @param pValor recibe el valor de la fecha obtenida tal y como se encuentra en las propiedas de la pagina
         * @param pPropiedades recibe acceso a las propiedades de la pagina
         * @return regresa la fecha del valor transformada al formato de envio
       */
     public static String FormatoFechaEnvio(String pValor, Propiedades pPropiedades){
                    String vFecha = "";
                    String SepEnvio = pPropiedades.getFecha().getSeparadorEnvio();
                    // Only the length of the capture separator is used; fields are sliced at fixed
                    // offsets shifted by that length. With a 1-character separator, format 0 reads
                    // day 0 to 2, month 3 to 5 and year 6 to 10 of DD/MM/AAAA.
                    int SepCaptura = pPropiedades.getFecha().getSeparadorCaptura().length();
                    String Anio = "", Mes = "", Dia = "";
                    try {
                                 // Capture formats follow the codes listed above; a code outside 0
                                 // to 4 leaves all three parts empty.
                                 if(4 == pPropiedades.getFecha().getFormatoFechaCaptura()) {
                                                           Anio = pValor;
                                 } else if(3 == pPropiedades.getFecha().getFormatoFechaCaptura()) {
                                                           Anio = pValor.substring(0, 4);
                                                           Mes = pValor.substring(4 + SepCaptura, 6 + SepCaptura);
                                 } else if(1 == pPropiedades.getFecha().getFormatoFechaCaptura()) {
                                      Anio = pValor.substring(0, 4);
                                      Mes = pValor.substring(4 + SepCaptura, 6 + SepCaptura);
                                      Dia = pValor.substring(6 + SepCaptura + SepCaptura, 8 + SepCaptura + SepCaptura);
                                 } else if(0 == pPropiedades.getFecha().getFormatoFechaCaptura()) {
                                      Dia = pValor.substring(0, 2);
                                      Mes = pValor.substring(2 + SepCaptura, 4 + SepCaptura);
                                      Anio = pValor.substring(4 + SepCaptura + SepCaptura, 8 + SepCaptura + SepCaptura);
                                 } else if(2 == pPropiedades.getFecha().getFormatoFechaCaptura())  {
                                      Mes = pValor.substring(0, 2);
                                      Anio = pValor.substring(2 + SepCaptura, 6 + SepCaptura);
                                 }
            // The send value is built from the parts that were captured. A part the capture format
            // lacks comes out empty: capture format 2 sent as format 1 gives year, separator,
            // month, separator and nothing after.
            if(4 == pPropiedades.getFecha().getFormatoFechaEnvio()) {
                           vFecha = Anio;
            } else if(3 == pPropiedades.getFecha().getFormatoFechaEnvio()) {
                           vFecha = Anio + SepEnvio + Mes;
            } else if(1 == pPropiedades.getFecha().getFormatoFechaEnvio()) {
                           vFecha = Anio + SepEnvio + Mes + SepEnvio + Dia;
            } else if(0 == pPropiedades.getFecha().getFormatoFechaEnvio()) {
                           vFecha = Dia + SepEnvio + Mes + SepEnvio + Anio;
            } else if(2 == pPropiedades.getFecha().getFormatoFechaEnvio()) {
                           vFecha = Mes + SepEnvio + Anio;
            }
                    } catch(Exception ec) {
                                 // Any exception, such as a value shorter than the offsets need,
                                 // returns the empty string with the message stored in Mensaje.
                                 vFecha = "";
                                 Mensaje = ec.getMessage();
                    }
                    SepEnvio = null;
                    SepCaptura = 0;
                    Anio = null;
                    Mes = null;
                    Dia = null;
                    return vFecha;
       }
       
       /**   Funcion para obtener la fecha y hora actual del sistema operativo.
         * @param pPatron recibe el formato deseado, puede ser el incluir solo la fecha con su respectiva separacin, solo la hora o la fecha y la hora
         * @return regresa el patron requerido con la fecha y hora actual del sistema operativo
       */
     public static String fechaHoraSistema(String pPatron) {
                    // A new SimpleDateFormat is built on each call, so calls do not share
                    // formatter state. An invalid pattern throws IllegalArgumentException to the
                    // caller.
                    Date fechaSys = new Date();
                    SimpleDateFormat formato = new SimpleDateFormat(pPatron);
                    return formato.format(fechaSys);
       }

       /**
        * Funcin que permite obtener los valores de una cadena separados por el delmitador cuando es de
        * tipo String
        *
        * @param pLinea Linea  de los datos de entrada
        * @param pSeparadorString separador de campos
        * @return Retorna un vector con los valores discgregados
        */
       public static String[] cargaValoresTxts(String pLinea, String pSeparadorString) {
                    //declaracin de variables
                    char[] arrChar;
                    
                    //verificamos valores
                    if (pLinea == null || pLinea.length() == 0) {
                                 // A null or empty line sets Mensaje and returns null rather than
                                 // an empty array.
                                 Mensaje = "Linea sin datos";
                                 return null;
                    }
                    // Same for a missing separator; callers must test for null either way.
                    if (pSeparadorString == null || pSeparadorString.length() == 0) {
                                 Mensaje = "No existe un separador definido.";
                                 return null;
                    }

                    //obtenemos el separador
                    char pSeparador = pSeparadorString.charAt(0);

                    //regresamos la linea a arreglo de caracteres
                    arrChar = pLinea.toCharArray();

                    //determinamos la cantidad de separadores
                    int tokenCount = 0;
                    // Only the first character of pSeparadorString is used. Counting its
                    // occurrences sizes the result array exactly.
                    for (int i = 0; i < arrChar.length; i++) {
                                 if (arrChar[i] == pSeparador) {
                                              tokenCount++;
                                 }
                    }

                    //regresamos el numero de tokens
                    String[] resultado;

                    // Worked sizes: "a,b,c" has 2 separators and gives 3 tokens; "a,b," gives
                    // ["a","b"]; "a,,b" gives 3 tokens with an empty middle one; ",a" gives
                    // ["","a"]. Consecutive separators produce empty strings, unlike
                    // StringTokenizer.
                    if (arrChar[arrChar.length - 1] == pSeparador) {
                                 //la linea termina en separador: tantos tokens como separadores
                                 resultado = new String[tokenCount];
                    } else {
                                 //hay un token final despues del ultimo separador
                                 resultado = new String[tokenCount + 1];
                    }

                    // Reused as the write index into resultado.
                    tokenCount = 0;
                    int posInicial = 0;

                    //obtenemos los token
                    for (int i = 0; i < arrChar.length; i++) {
                                 if (arrChar[i] == pSeparador) {
                                              //obtenemos el token
                                              resultado[tokenCount++] = new String(arrChar, posInicial, i - posInicial);
                                              // The next token starts just past this separator.
                                              posInicial = i + 1;
                                 }
                    }
                    // The trailing token is added only when the line does not end on a separator,
                    // matching the array size chosen above.
                    if (arrChar.length != posInicial) {
                                 resultado[tokenCount++] = new String(arrChar, posInicial, arrChar.length - posInicial);
                    }
                    return resultado;
       }

       /**
        * Funcin para copiar un archivo origen (pNombreArchivoOrigen), a otro archivo destino (pNombreArchivoDestino)
        *
        * @param pNombreArchivoOrigen         Ruta  Completa del Archivo de importacin a procesar
        * @param pNombreArchivoDestino Ruta  Completa del Archivo de importacin a procesar
        * @return TRUE si se logro copiar el archivo
        */
       public static boolean copiarArchivo_original(String pNombreArchivoOrigen, String pNombreArchivoDestino) {
                    // Copies one byte per read and write call on unbuffered streams. The
                    // destination is opened first, so a missing source still leaves an empty
                    // destination file. Any exception sets Mensaje and returns false.
                    File origen = new File(pNombreArchivoOrigen);
                    File destino = new File(pNombreArchivoDestino);
                    int w;
                    boolean result = false;
                    try {
                                 FileOutputStream graba = new FileOutputStream(destino);
                                 try {
                                 FileInputStream lee = new FileInputStream(origen);
                                 try {
                                 while ((w = lee.read()) != -1) {
                                              graba.write(w);
                                 }
                                 // The streams are closed here and again in the nested finally
                                 // blocks; the repeat close is harmless.
                                 graba.close();
                                 lee.close();
                                 } finally {
                                              lee.close();
                                 }
                                 } finally {
                                              graba.close();
                                 }
                                 result = true;
                    } catch (Exception e) {
                                 Mensaje = e.getMessage();
                    }
                    FileOutputStream graba = null;
                    FileInputStream lee = null;
                    origen = destino = null;
                    return result;
       }

	/**
	 * Copies the file in 1024-byte chunks. The source is opened before the destination, so a
	 * missing source leaves the destination untouched. Returns true only if the copy and both
	 * closes succeed; otherwise Mensaje holds the exception message.
	 */
	public static boolean copiarArchivo(String pNombreArchivoOrigen, String pNombreArchivoDestino){
	  	File lfArchivoOrigen = new File(pNombreArchivoOrigen);
     	File lfArchivoDestino = new File(pNombreArchivoDestino);
     	boolean r = false;
     	InputStream inOrigen = null;
	  	OutputStream outDestino = null;
	  	try{
      	inOrigen = new FileInputStream(lfArchivoOrigen); 
      	outDestino = new FileOutputStream(lfArchivoDestino);
      	byte[] buf = new byte[1024];
      	int len;
      	// read returns -1 at end of file, and the > 0 test stops the loop there.
      	while((len = inOrigen.read(buf)) > 0){
      		outDestino.write(buf, 0, len);
      	}
      	inOrigen.close();
      	outDestino.close();
		r = true;
	  	}catch(Exception ex){
	  		r = false;
	  		Mensaje = ex.getMessage();
	  	}finally{
	  		// Both streams are closed again. Any exception here, including one from a stream that
	  		// was never opened, is ignored, and r keeps the value set above.
	  		try{
	  			inOrigen.close();
	  			outDestino.close();
	  		}catch (Exception e) {
			}
	  	}
	  	return r;
	}

       /**
        * Funcin para renombrar un archivo origen (pNombreArchivoOrigen), a otro archivo destino (pNombreArchivoDestino)
        *
        * @param pNombreArchivoOrigen Ruta  Completa del Archivo de importacin a procesar
        * @param pNombreArchivoDestino Ruta  Completa del Archivo de importacin a procesar
        * @return TRUE si se logro renombrar el archivo
        */
       public static boolean renombrarArchivo(String pNombreArchivoOrigen, String pNombreArchivoDestino) {
                    // File.renameTo reports failure only through its boolean; nothing is written
                    // to Mensaje.
                    File origen = new File(pNombreArchivoOrigen);
                    File destino = new File(pNombreArchivoDestino);
                    return origen.renameTo(destino);
       }

       /**
        * Obtiene la extension del nombre de un archivo
        *
        * @param pCadena nombre del archivo
        * @return extension sin el punto, cadena vacia si no tiene
        */
       public static String buscaExtension(String pCadena) {
                    // Scans backwards for the last '.', so "a.b.txt" gives "txt", "name." gives ""
                    // and "name" gives "". Null returns null and an empty string is returned as
                    // is.
                    int pos;
                    String res = "";
                    if (pCadena == null){
                                 return null;
                    }else if (pCadena.length() == 0){
                                 return pCadena;
                    }

                    pos = pCadena.length();
                    while (pos > 0) {
                                 if (pCadena.substring(pos - 1, pos).equals(".")) {
                                              res = pCadena.substring(pos, pCadena.length());
                                              break;
                                 }
                                 pos--;
                    }
                    return res;
       }

       /**
        * Guarda el contenido de un control JTextArea y lo guarda en un archivo
        *
        * @param pNomArchivo Nombre del archivo
        * @param pArea JTextArea con datos a guardar
        * @return TRUE si no tiene ningun problema
        */
       public static boolean guardaTextArea(String pNomArchivo, JTextArea pArea) {
                    boolean ok = false;
                    File Arch = null;
                    String texto = "", Linea = "";
                    StringTokenizer token = null;
                    RandomAccessFile ArchSal = null;
                    try {
                                 Arch = new File(pNomArchivo);
                                 // createNewFile keeps an existing file; setLength(0) below then
                                 // empties it before writing.
                                 Arch.createNewFile();
                                 if (Arch.isFile() && Arch.canWrite()) {
                                              ArchSal = new RandomAccessFile(Arch, "rw");
                                              ArchSal.setLength(0);
                                              texto = pArea.getText();
                                              // StringTokenizer skips consecutive "\n", so empty
                                              // lines of the text area are dropped. Each remaining
                                              // line is written with "\r\n" using the platform's
                                              // default charset.
                                              token = new StringTokenizer(texto, "\n");
                                              while (token.hasMoreTokens() == true) {
                                                           Linea = token.nextToken() + "\r\n";
                                                           ArchSal.write(Linea.getBytes());
                                              }
                                              ArchSal.close();
                                 }
                                 // ok is also true when the path is not a writable regular file,
                                 // in which case nothing is written.
                                 ok = true;
                    } catch (FileNotFoundException fnfe) {
                                 Mensaje = "Error: " + fnfe.getMessage();
                    } catch (IOException ioe) {
                                 Mensaje = "Error: " + ioe.getMessage();
                    } finally {
                                 try { if (ArchSal != null) { ArchSal.close(); } } catch (IOException e) { }
                    }
                    Linea = null;
                    ArchSal = null;
                    Arch = null;
                    texto = null;
                    token = null;
                    return ok;
       }

       /**
        * Obtiene los datos del archivo indicado
        *
        * @param pNombreArchivo Nombre del archivo
        * @return lectura, escritura, oculto ("1"/"0"), longitud y fecha de modificacion; null si no existe
        */
       public static String[] datosArchivo(String pNombreArchivo) {
                    // Positions in the result: 0 readable, 1 writable and 2 hidden as "1" or "0";
                    // 3 is the length in bytes and 4 the lastModified time in milliseconds since
                    // the epoch, both as decimal strings.
                    File archivo = new File(pNombreArchivo);
                    String[] datos = new String[5];
                    if (archivo.exists()) {
                                 if (archivo.canRead()) {
                                              datos[0] = "1";
                                 } else {
                                              datos[0] = "0";
                                 }
                                 if (archivo.canWrite()) {
                                              datos[1] = "1";
                                 } else {
                                              datos[1] = "0";
                                 }
                                 if (archivo.isHidden()) {
                                              datos[2] = "1";
                                 } else {
                                              datos[2] = "0";
                                 }
                                 datos[3] = String.valueOf(archivo.length());
                                 datos[4] = String.valueOf(archivo.lastModified());
                    } else {
                                 // A missing path returns null. realizaRollBack reads datos[3]
                                 // from this result directly.
                                 datos = null;
                    }
                    archivo = null;
                    return datos;
       }

       /**
        * Cuenta las lneas del contenido del archivo
        * la posicion del lector se pierde
        *
        * @param ContenidoImp recibe al BufferedReader del archivo
        * @return cantidad de lneas del contenido del archivo
        */
       public static int cuentaLineas(BufferedReader ContenidoImp) {
                    // A read error stops the count at the lines read so far and stores the
                    // message. The reader is left at end of stream either way.
                    int numlinea = 0;
                    try {
                                 String linea = null;
                                 while ((linea = ContenidoImp.readLine()) != null) {
                                              numlinea++;
                                 }
                    } catch (FileNotFoundException pafnfe) {
                                 Mensaje = "Error al procesar linea " + pafnfe.getMessage();
                    } catch (IOException paioe) {
                                 Mensaje = "Error al procesar linea " + paioe.getMessage();
                    }
                    // A count of 0 overwrites Mensaje, so for a failing empty read only this
                    // message survives.
                    if (numlinea == 0) {
                                 Mensaje = "Archivo vac\u00edo";
                    }
                    String linea = null;
                    return numlinea;
       }


       /**
        * Funcion para acumular los registros importados en un vector
        *
        * @param pDatos vector de [*][2] donde se tiene nombre campo + valor
        * @param pCampo nombre del campo a buscar
        * @param pValor valor del campo para acumular
        * @return vector de [*][2] donde se tiene nombre campo + valor
        */
       public static Vector acumulaTotalesImportacion(Vector pDatos, String pCampo, String pValor) {
                    // Builds a new Vector of fresh String[2] pairs and leaves pDatos unchanged.
                    // The pair whose name equals pCampo gets pValor added; a null or empty pValor
                    // counts as 0. For example, [("A","100")] with ("A","25") gives [("A","125")].
                    // Unmatched names and empty lists get a new pair, with "0" when pValor is not
                    // numeric.
                    Vector vrow = new Vector(1, 1);
                    boolean encon = false;
                    if (pDatos.size() > 0) {
                                 for (int tot = 0; tot < pDatos.size(); tot++) {
                                              String[] col = new String[2];
                                              col[0] = ((String[]) pDatos.elementAt(tot))[0].toString();
                                              if (((String[]) pDatos.elementAt(tot))[0].equals(pCampo)) {
                                                           encon = true;
                                                           long val;
                                                           if (pValor == null || pValor.length() == 0) {
                                                                        pValor = "0";
                                                           }
                                                           // A non-numeric pValor resets the matching pair to
                                                           // "0" instead of keeping its old value.
                                                           if (Utilerias.esValorNumerico(pValor)) {
                                                                        // The stored value is parsed unchecked, so a
                                                                        // non-numeric entry throws NumberFormatException.
                                                                        val = Long.parseLong(((String[]) pDatos.elementAt(tot))[1].toString());
                                                                        val += Long.parseLong(pValor);
                                                                        col[1] = String.valueOf(val);
                                                           } else {
                                                                        col[1] = "0";
                                                           }
                                              } else {
                                                           col[1] = ((String[]) pDatos.elementAt(tot))[1].toString();
                                              }
                                              vrow.addElement(col);
                                              col = null;
                                 }
                                 // The loop does not stop at a match, so with duplicate names
                                 // every matching pair is incremented and no new pair is added.
                                 if (encon == false) {
                                              String[] coll = new String[2];
                                              coll[0] = pCampo;
                                              if (Utilerias.esValorNumerico(pValor)) {
                                                           coll[1] = pValor;
                                              } else {
                                                           coll[1] = "0";
                                              }
                                              vrow.addElement(coll);
                                              coll = null;
                                 }
                    } else {
                                 String[] colll = new String[2];
                                 colll[0] = pCampo;
                                 if (Utilerias.esValorNumerico(pValor)) {
                                              colll[1] = pValor;
                                 } else {
                                              colll[1] = "0";
                                 }
                                 vrow.addElement(colll);
                                 colll = null;
                    }
                    return vrow;
       }

       /**
        * Se permite realizar el RollBack
        *
        * @return TRUE si no existe ningun problema
        */
       public static boolean realizaRollBack(String pArchivo) {
                    // Allows rollback only for files of at most 300,000,000 bytes, as measured by
                    // datosArchivo; a file of 300,000,001 bytes returns false. The file must
                    // exist, because datosArchivo returns null for a missing path.
                    boolean realizado = false;
                    String datos[] = datosArchivo(pArchivo);
                    long valor = Long.parseLong(datos[3]);
                    if (valor > TAMANIO_ARCHIVO_PARA_ROLL_BACK) {
                                 datos = null;
                                 realizado = false;
                    } else {
                                 realizado = true;
                    }
                    datos = null;
                    return realizado;
       }


       /**
        * Retorna siguientes propiedades:
        * <code>Visible</code> 1
        * <code>Habilitado</code> 2
        * <code>Editable</code> 4
        * <code>Requerido</code>8
        *
        * @param pPropiedades Datos de la pagina
        * @return orden establecido
        */
       public static byte getPropiedad(Propiedades pPropiedades) {
                    // Packs the four flags as bits: visible 1, enabled 2, editable 4, required 8.
                    // Visible and required alone give 9, and all four give 15, which fits the byte
                    // cast.
                    int orden = 0;
                    orden += (pPropiedades.getVisible()) ? 1 : 0;
                    orden += (pPropiedades.getEnabled()) ? 2 : 0;
                    orden += (pPropiedades.getEditable()) ? 4 : 0;
                    orden += (pPropiedades.getRequerido()) ? 8 : 0;
                    return (byte) orden;
       }



       /**
        * regresa el valor para la seccin y la pgina
        *
        * @param pSeccion seccion del formulario
        * @param pPagina Pagina del formulario
        * @param pNomFormulario Nombre del Formulario
        * @return valor del resultado
        */
       public static byte resultadoPropiedad(int pSeccion, int pPagina, String pNomFormulario) {
                    // For the DOT form, odd sections 1 to 15 on pages 0 or 1 give 2, and every
                    // other section and page pair gives 0; any other form gives 2. For example,
                    // section 3 page 1 gives 2 and section 2 page 0 gives 0.
                    byte result = 0;
                    if (pNomFormulario.equals(CImportarUtil.FORMULARIO_1)) {
                                 if(pSeccion == 1){
                                              if(pPagina == 0 ||
                                                           pPagina == 1){ result = 2; }
                                 } else if(pSeccion == 3){
                                              if(pPagina == 0 ||
                                                           pPagina == 1){ result = 2; }
                                 } else if(pSeccion == 5){
                                              if(pPagina == 0 ||
                                                           pPagina == 1){ result = 2; }
                                 } else if(pSeccion == 7){
                                              if(pPagina == 0 ||
                                                           pPagina == 1){ result = 2; }
                                 } else if(pSeccion == 9){
                                              if(pPagina == 0 ||
                                                           pPagina == 1){ result = 2; }
                                 } else if(pSeccion == 11){
                                              if(pPagina == 0 ||
                                                           pPagina == 1){ result = 2; }
                                 } else if(pSeccion == 13){
							if(pPagina == 0 ||
                                   pPagina == 1){ result = 2; }
                   	} else if(pSeccion == 15){
                                              if(pPagina == 0 ||
                                                           pPagina == 1){ result = 2; }
                                 }
                    } else{
                                 result = 2;
                    }
                    return result;
       }

       /**
        * Funcin para comprimir un archivo en formato zip
        *
        * @param pNombreArchivo  nombre del archivo comprimido
        * @param archivo nombre del  archivo que debe estar comprimido
        * @return TRUE si se comprimio el archivo
        */
       public static boolean comprimirZip(String pNombreArchivo, String archivo) {
                    // Writes the file named archivo into a new zip at pNombreArchivo as one entry,
                    // using the same path string as the entry name, at compression level 9. It
                    // returns true from inside the try once the data is written, and the finally
                    // blocks close both streams again. On failure it returns false with Mensaje
                    // set, and the two specific messages name the zip path, not the source.
                    int BUFFER = 2048;
                    try {
                                 ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(pNombreArchivo));
                                 try {
                                 ZipEntry ze = new ZipEntry(archivo);
                                 zos.putNextEntry(ze);
                                 zos.setLevel(9); //nivel best compression
                                 BufferedInputStream bis = new BufferedInputStream(new FileInputStream(archivo));
                                 try {
                                 int byteCount;
                                 byte[] data = new byte[BUFFER];
                                 // Copies in 2048-byte reads until read returns -1; only the count
                                 // actually read is written.
                                 while ((byteCount = bis.read(data, 0, BUFFER)) != -1) {
                                              zos.write(data, 0, byteCount);
                                 }
                                 zos.flush();
                                 zos.close();
                                 bis.close();
                                 return true;
                                 } finally {
                                              bis.close();
                                 }
                                 } finally {
                                              zos.close();
                                 }
                    } catch (FileNotFoundException fnfe) {
                                 Mensaje = "No existe el archivo: " + pNombreArchivo;
                    } catch (IOException ioe) {
                                 Mensaje = "Error en el archivo: " + pNombreArchivo;
                    } catch (Exception ec) {
                                 Mensaje = "Error: " + ec.getMessage();
                    }
                    return false;
       }

       /**
        * Compacta el contenido del archivo quitando los registros marcados como borrados
        *
        * @param pNombreArchivoOrigen  nombre del archivo a compactar
        * @param longRegistro Longitud del registro
        * @return TRUE si se compacto el archivo
        */
       public static boolean comprimirArchivo(String pNombreArchivoOrigen, int longRegistro) {
                    // Rewrites a fixed-length record file, leaving out records whose first byte is
                    // the deleted marker below. It goes through a temporary file named by
                    // replacing the last four characters with ".tmp", so "DATOS.Dat" becomes
                    // "DATOS.tmp". After a successful copy, the original is deleted and the
                    // temporary file renamed over it, and the result reflects that rename.
                    File origen = new File(pNombreArchivoOrigen);
                    File destino = new File(pNombreArchivoOrigen.substring(0, pNombreArchivoOrigen.length() - 4) + ".tmp");
                    // Records whose first byte equals this marker are left out of the copy.
                    char CHARBORRADO = (char) 0x7E;
                    boolean result = false;
                    try {
                                 FileOutputStream graba = new FileOutputStream(destino);
                                 try {
                                 FileInputStream lee = new FileInputStream(origen);
                                 try {
                                 byte[] b = new byte[longRegistro];
                                 // Reads longRegistro bytes per step, one record at a time, and
                                 // tests only the first byte of each.
                                 while (lee.read(b) != -1) {
                                              if ((char)b[0] != CHARBORRADO) {
                                                           graba.write(b);
                                              }
                                 }
                                 graba.close();
                                 lee.close();
                                 } finally {
                                              lee.close();
                                 }
                                 } finally {
                                              graba.close();
                                 }
                                 result = true;
                    } catch (Exception e) {
                                 Mensaje = e.getMessage();
                                 // On failure, the partial temporary file is deleted and the
                                 // original stays untouched.
                                 try {
                                              Utilerias.eliminarArchivo(pNombreArchivoOrigen.substring(0, 
                                                           pNombreArchivoOrigen.length() - 4)+".tmp");
                                 } catch (Exception e1) {
                                    Mensaje = e1.getMessage();
                                 }
                    }
                    FileOutputStream graba = null;
                    FileInputStream lee = null;
                    origen = null;
                    destino = null;
                    // Only a complete copy replaces the original; an exception in the delete or
                    // rename sets result to false and stores the message.
                    if(result){
                                 try {
                                              if(Utilerias.eliminarArchivo(pNombreArchivoOrigen)){
                                                           result = renombrarArchivo(pNombreArchivoOrigen.substring(0,
                                                                        pNombreArchivoOrigen.length() - 4)+".tmp",pNombreArchivoOrigen);
                                              }
                                 } catch (Exception e) {
                                              result = false;
                                              Mensaje = e.getMessage();
                                 }
                    }
                    return result;
       }
       
       /**
        * Retorna las secciones de las paginas activas para el Arbol Dinamico
        * 
        * @param oformulario Formulario a importar
        * @param propietario instancia de la Clase(DEMC)
        * @param pSoloOcurrencias true solo secciones con ocurrencia, false todas las secciones 
        * @return vector de las secciones activas en el arbol dinamico del formulario
        */
       public static Vector seccionesArbol(Formulario oformulario, 
                                                        DEMC propietario, boolean pSoloOcurrencias) {
                    //obtenemos las secciones activas
                    int secc = -1,idxFormul;
                    //obtenemos el indice del formulario
                    idxFormul = ((CCtrlFormularios)propietario.getSCArbol().getCtrlSeccPagDinamico()).getIdxFormulario(
                               oformulario.getClave());
                    // Gets the form's active section and page entries from the tree controller, at
                    // the index found for the form's clave, and returns each section number as a
                    // string. A section is added only when its number differs from the previous
                    // entry's, so repeats are removed only when entries of the same section are
                    // next to each other.
                    Vector vSeccionesPaginas = ((CCtrlFormulario)propietario.getSCArbol().getCtrlSeccPagDinamico().elementAt(
                               idxFormul)).getSeccPagActivas();
                    Vector seccActv = new Vector(1,1);
                    for(int y = 0; y < vSeccionesPaginas.size(); y++){
                                 // With pSoloOcurrencias true, only the first entry of each run
                                 // decides, through its occurrence flag, whether the section is
                                 // added.
                                 if(secc != ((CCtrlSeccPag)vSeccionesPaginas.elementAt(y)).getSeccion()){
                                              if(pSoloOcurrencias){
                                                           if(((CCtrlSeccPag)vSeccionesPaginas.elementAt(y)).getConOcurrencia()){
                                                                        seccActv.addElement(String.valueOf(((CCtrlSeccPag)vSeccionesPaginas.
                                                                                     elementAt(y)).getSeccion()));
                                                           }
                                              } else{
                                                           seccActv.addElement(String.valueOf(((CCtrlSeccPag)vSeccionesPaginas.
                                                                        elementAt(y)).getSeccion()));
                                              }
                                              
                                              // secc is updated whether or not the section was
                                              // added, so a later entry of the same run cannot add
                                              // it.
                                              secc = ((CCtrlSeccPag)vSeccionesPaginas.elementAt(y)).getSeccion();
                                 }
                    }
                    secc = idxFormul = 0;
                    vSeccionesPaginas = null;
                    return seccActv;
       }

       public static Vector ordenaLlave2(Vector datos, Formulario formulario, int NumSeccion) {
                    new Vector(datos.size());
                    return null;
       }
       
       /**
        * A null or blank name returns null instead of reaching System.getProperty, which throws on
        * null or empty keys. Otherwise it returns the property value, or null if the property is
        * unset.
        */
       public static String BuscaPropiedadSystem(String pPropiedad) {
                    String Result = null;
                    if (pPropiedad != null && pPropiedad.trim().length() > 0 )  {
                                 Result = System.getProperty(pPropiedad);
                    }
                    return Result;
       }
       
       /**
        * Verifica si existe en el contenido de las versiones de M-V compatibles
        * para funcionar con esta aplicacion 
        * 
        * @param pMaquina  nombre del M-V 
        * @return verdadero si existe un M-V compatible
        */
       public static boolean VMCompatible(String pMaquina){
                    // Case-insensitive substring test against the list text, so partial strings
                    // also pass: "1.3" and "1.3.1" both return true because they appear inside the
                    // list. Null or blank input returns false.
                    boolean Result = false;
                    if (pMaquina != null && pMaquina.trim().length() > 0
                                 && CImportarUtil.VersionesCompatiblesVM.toUpperCase().indexOf(
                                              pMaquina.toUpperCase()) > -1){
                                 Result  = true;
                    }
                    return Result;
       }
       
       /**
        * Last message stored by any method of this class. It is never reset, so it may belong to
        * an earlier call.
        */
       public static String getMensaje(){
                    return Mensaje;
       }
       
       /**
        * Sets the shared cancel flag, which starts as true; this class only stores it for readers
        * of getPuedeCancelar.
        */
       public static void setPuedeCancelar(boolean pValor){
                    Cancela_Proceso = pValor;
       }

       public static boolean getPuedeCancelar(){
                    return Cancela_Proceso;
       }

	/**
	 * Year set by the last obtieneNombreTabla call; empty until the first call.
	 */
	public static String getEjercicio(){
		return lEjercicio;
	}

}
