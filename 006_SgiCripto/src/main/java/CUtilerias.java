import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.jar.JarInputStream;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.swing.JFrame;

public class CUtilerias
{
    private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : CUtilerias.java";

    private static final String EXTENSION_DAT = ".dat";
    private static final String EXTENSION_PMX = ".pmx";
    private static final String EXTENSION_JAR = ".jar";
    private static final String ARCHIVO_CONTRIB = "Contrib";
    private static final String ARCHIVO_CTRLFORM = "CtrlForm";
    private static final String ARCHIVO_INCFORM = "IncForm";    

  public CUtilerias() 
  {

  }
//*************************
//Core de la Clase
//*************************
  //Crea un directorio en un espacio del disco
  public static boolean CreaDirectorio(String pNombDir,
                                       boolean EliminaArchivos)
  {
    File Directorio = new File (pNombDir);
    // mkdir() returns false when the folder already exists. When files are to be deleted, the
    // result is reset to true, so an existing folder counts as success.
    boolean Resultado = Directorio.mkdir();

    if(EliminaArchivos)
    {
      File[] archivos = Directorio.listFiles();
      Vector ArchivosAEliminar = new Vector(1,1);
      Resultado = true;

      if(archivos != null) 
      {
        //Se forma la lista de archivos que se deben eliminar
        for (int idx = 0; idx < archivos.length; idx++)
        {
          // Only plain files directly inside the folder are deleted. Subfolders and their contents
          // are kept.
          if (archivos[idx].isFile())
          {
            ArchivosAEliminar.addElement(archivos[idx].getName());
          }
        }

        //Se eliminan los archivos
        if (ArchivosAEliminar.size() > 0)
        {
          if (!EliminaArchivos(ArchivosAEliminar, pNombDir))
          {
            Resultado = false;
          }
        }
      }
      ArchivosAEliminar.removeAllElements();
      ArchivosAEliminar = null;
      archivos = null;
    }
    Directorio = null;

    return Resultado;
  }

  //Copiar archivos de un espacio especifico a un espacio del disco
  public static boolean CopiaArchivos(Vector ArchivosACopiar,
                                      String RutaOrigen,
                                      String RutaDestino)
  {
    String ArchOrigen = "";
    String ArchDestino = "";

    //Se empieza con la copia de los archivos
    for (int idx = 0; idx < ArchivosACopiar.size(); idx++)
    {
      // Paths are joined by plain concatenation, so RutaOrigen and RutaDestino must end with a
      // separator.
      ArchOrigen = new StringBuffer(RutaOrigen).
        append(ArchivosACopiar.elementAt(idx)).toString();
      ArchDestino = new StringBuffer(RutaDestino).
        append(ArchivosACopiar.elementAt(idx)).toString();

      File inputFile = new File(ArchOrigen);
      File outputFile = new File(ArchDestino);
      FileOutputStream out = null;
      FileInputStream in = null;
      int c;
      try
      {
        // The destination is opened before the source. A missing source therefore still leaves an
        // empty destination file.
        out = new FileOutputStream(outputFile);
        in = new FileInputStream(inputFile);

        // The file is copied one byte per read() call.
        while ((c = in.read()) != -1)
        {
          out.write(c);
        }

        in.close();
        out.close();
        inputFile = null;
        outputFile = null;
      }
      catch (Exception ex)
      {
        cierra(in);
        cierra(out);
        inputFile = null;
        outputFile = null;
        // The copy stops at the first failure. Files copied before it remain in the destination.
        return false;
      }
    }
    return true;
  }

  //Determina si se recibe como parametro un nombre de archivo
  public static boolean BuscaArchivo(String pNombreArchivo)
  {
    // Only the working directory is searched. Names without a dot are skipped, and the comparison
    // ignores case.
    File file = new File(".");
    String[] files = file.list();

    for (int i = 0; i < files.length; i++)
    {
      if (files[i].indexOf(".") >= 0)
      {
        if (files[i].toUpperCase().equals(pNombreArchivo.toUpperCase()))
        {
          return true;
        }
      }
    }
    return false;
  }

  //Genera el Archivo de Contribuyentes para el medio Disco Flexible
  public static boolean GeneraArchContrib(DEMC propietario,
                                          String RutaOrigen,
                                          String RutaDestino,
                                          Vector vDecla,
                                          String RFC)
  {
    int NumReg = 0;
    boolean Resultado = true;
    String keyCtrl = "";
    Vector vDatosOrigen = new Vector(1, 1);
    String[] DatosDestino ;
    FileMovs ArchContribOrigen;
    FileMovs ArchContribDestino;

    //Se obtiene un objeto localizador al ejecutable
    ArchContribOrigen = FileMovs.getInstancia(RutaOrigen + CParam.
      getNomArchContrib(), CParam.getLongkeyContrib(), CParam.getLongRegContrib(), CParam.getEnsure());
    ArchContribOrigen.indexa(CParam.sMsgArch);

    //Se obtiene un objeto localizador al ejecutable
    ArchContribDestino = FileMovs.getInstancia(RutaDestino + CParam.
      getNomArchContrib(), CParam.getLongkeyContrib(), CParam.getLongRegContrib(), CParam.getEnsure());
    ArchContribDestino.indexa(CParam.sMsgArch);

    //Se obtiene el RFC del contribuyente
    keyCtrl = FileMovs.ValidaKey(String.valueOf(RFC), 13, 0, 0);

    //Se busca el contribuyente
    NumReg = ArchContribOrigen.buscaLlave(keyCtrl, CParam.sMsgArch);

    // A record number above zero means the key was found. Otherwise nothing is written and false
    // is returned.
    if (NumReg > 0)
    {
      ArchContribOrigen.lee(NumReg, vDatosOrigen, CParam.sMsgArch);
      DatosDestino = new String[vDatosOrigen.size()];
      vDatosOrigen.copyInto(DatosDestino);
      ArchContribDestino.grabaInf(DatosDestino, CParam.sMsgArch);
    }
    else
    {
      Resultado = false;
    }
    // Both files are closed whether or not the contributor was found.
    ArchContribOrigen.cerrar();
    ArchContribOrigen = null;  
    ArchContribDestino.cerrar();
    ArchContribDestino = null;
    vDatosOrigen.removeAllElements();
    vDatosOrigen = null;

    return Resultado;
  }

  //Genera el Archivo IncForm para el medio Disco Flexible,
  //con los formularios que se transfieren al medio disco
  public static boolean GeneraArchIncForm(DEMC propietario,
                                          String RutaOrigen,
                                          String RutaDestino,
                                          Vector vDecla)
  {
    int NumReg = 0;
    String keyCtrl = "";
    String CveForm = "";
    String ArchDEM = "";
    Vector vDatosOrigen = new Vector(1, 1);
    String[] DatosDestino ;
    FileMovs ArchIncFormOrigen;
    FileMovs ArchIncFormDestino;

    //Se obtiene un objeto localizador al ejecutable
    ArchIncFormOrigen = FileMovs.getInstancia(RutaOrigen + CParam.
      getNomArchIncForm(), CParam.getLongkeyIncForm(), CParam.getLongRegIncForm(), CParam.getEnsure());
    ArchIncFormOrigen.indexa(CParam.sMsgArch);

    //Se obtiene un objeto localizador al ejecutable
    ArchIncFormDestino = FileMovs.getInstancia(RutaDestino + CParam.
      getNomArchIncForm(), CParam.getLongkeyIncForm(), CParam.getLongRegIncForm(), CParam.getEnsure());
    ArchIncFormDestino.indexa(CParam.sMsgArch);

    //Se obtiene la llave de cada declaracion y se busca
    for (int idxDecla = 0; idxDecla < vDecla.size(); idxDecla++)
    {
      // IncForm is looked up only by the first token, sized to 15.
      keyCtrl = obtieneStrLlave(String.valueOf(vDecla.elementAt(idxDecla)), 0);
      NumReg = ArchIncFormOrigen.buscaLlave(keyCtrl, CParam.sMsgArch);

      if (NumReg > 0)
      {
        ArchIncFormOrigen.lee(NumReg, vDatosOrigen, CParam.sMsgArch);
        CveForm = (String) vDatosOrigen.elementAt(0);
        ArchDEM = (String) vDatosOrigen.elementAt(1);
        DatosDestino = new String[2];
        DatosDestino[0] = CveForm;
        DatosDestino[1] = ArchDEM;
        ArchIncFormDestino.grabaInf(DatosDestino, CParam.sMsgArch);
      }
      else
      {
        ArchIncFormOrigen.cerrar();
        ArchIncFormOrigen = null;  
        ArchIncFormDestino.cerrar();
        ArchIncFormDestino = null;
        // A declaration that is not found ends the loop early. Records already written to the
        // destination stay there, and both files are closed before returning.
        return false;
      }
    }

    ArchIncFormOrigen.cerrar();
    ArchIncFormOrigen = null;  
    ArchIncFormDestino.cerrar();
    ArchIncFormDestino = null;
    vDatosOrigen.removeAllElements();
    vDatosOrigen = null;

    return true;
  }

  //Genera el Archivo de Control de Formularios para el medio Disco Flexible,
  //que se transfieren al medio disco
  public static boolean GeneraArchCtrlForm(DEMC propietario,
                                      String RutaOrigen,
                                      String RutaDestino,
                                      Vector vDecla,
                                      String RFC)
  {
    int NumReg = 0;
    String keyCtrl = "";

    String RFCOrigen = "";
    String FormulOrigen = "" ;
    String EjercOrigen = "";
    String TPresentOrigen = "";
    String PeriodoOrigen = "";
    String NumPerOrigen = "";
    String NomArchOrigen = "";
    String StatusOrigen = "";
    String MesPagoOrigen = "";
    String AnioPagoOrigen = "";
    Vector vDatosOrigen = new Vector(1, 1);
    String[] DatosDestino ;
    FileMovs ArchCtrlFormOrigen;
    FileMovs ArchCtrlFormDestino;

    //Se obtiene un objeto localizador al ejecutable
    ArchCtrlFormOrigen = FileMovs.getInstancia(RutaOrigen + CParam.
      getNomArchCtrlForm(), CParam.getLongkeyCtrlForm(), CParam.getLongRegCtrlForm(), CParam.getEnsure());
    ArchCtrlFormOrigen.indexa(CParam.sMsgArch);

    //Se obtiene un objeto localizador al ejecutable
    ArchCtrlFormDestino = FileMovs.getInstancia(RutaDestino + CParam.
      getNomArchCtrlForm(), CParam.getLongkeyCtrlForm(), CParam.getLongRegCtrlForm(), CParam.getEnsure());
    ArchCtrlFormDestino.indexa(CParam.sMsgArch);

    //Se obtiene el RFC del contribuyente
    for(int idxDecla = 0; idxDecla < vDecla.size();idxDecla++)
    {
      // The control key is the RFC sized to 13, followed by every token of the declaration. It is
      // also stored as field 0 of the destination record instead of field 0 read from the origin.
      keyCtrl = FileMovs.ValidaKey(RFC, 13, 0, 0) + obtieneStrLlave(String.valueOf(vDecla.elementAt(idxDecla)), -1);

      //Se busca el formulario y DEM
      NumReg = ArchCtrlFormOrigen.buscaLlave(keyCtrl, CParam.sMsgArch);

      if (NumReg > 0)
      {
        ArchCtrlFormOrigen.lee(NumReg, vDatosOrigen, CParam.sMsgArch);
        RFCOrigen = (String) vDatosOrigen.elementAt(1);
        FormulOrigen = (String) vDatosOrigen.elementAt(2);
        EjercOrigen = (String) vDatosOrigen.elementAt(3);
        TPresentOrigen = (String) vDatosOrigen.elementAt(4);
        PeriodoOrigen = (String) vDatosOrigen.elementAt(5);
        NumPerOrigen = (String) vDatosOrigen.elementAt(6);
        NomArchOrigen = (String) vDatosOrigen.elementAt(7);
        StatusOrigen = (String) vDatosOrigen.elementAt(8);
        MesPagoOrigen = (String) vDatosOrigen.elementAt(9);
        AnioPagoOrigen = (String) vDatosOrigen.elementAt(10);

        DatosDestino = new String[11];
        DatosDestino[0] = keyCtrl;
        DatosDestino[1] = RFCOrigen;
        DatosDestino[2] = FormulOrigen;
        DatosDestino[3] = EjercOrigen;
        DatosDestino[4] = TPresentOrigen;
        DatosDestino[5] = PeriodoOrigen;
        DatosDestino[6] = NumPerOrigen;
        DatosDestino[7] = NomArchOrigen;
        DatosDestino[8] = StatusOrigen;
        DatosDestino[9] = MesPagoOrigen;
        DatosDestino[10] = AnioPagoOrigen;
        ArchCtrlFormDestino.grabaInf(DatosDestino, CParam.sMsgArch);
      }
      else
      {
        ArchCtrlFormOrigen.cerrar();
        ArchCtrlFormOrigen = null;  
        ArchCtrlFormDestino.cerrar();
        ArchCtrlFormDestino = null;
        return false;
      }
    }

    ArchCtrlFormOrigen.cerrar();
    ArchCtrlFormOrigen = null;
    ArchCtrlFormDestino.cerrar();
    ArchCtrlFormDestino = null;
    vDatosOrigen.removeAllElements();
    vDatosOrigen = null;

    return true;
  }

  //Obtiene la Llave de busqueda; con pNumToken = -1 se usan todos los tokens
  public static String obtieneStrLlave(String pLlave, int pNumToken)
  {
    String StrValor = "";

    String StrTokenLlave = "";
    int NumToken = 0;
    StringTokenizer TokenLlave = new StringTokenizer(pLlave,
      CParam.getDelimitadorImportExport(), false);
    FileMovs ArchCtrlForm;

    //Se crea un objeto de archivos
    ArchCtrlForm = FileMovs.getInstancia(CParam.getNomArchCtrlForm(),
        CParam.getLongkeyCtrlForm(),
        CParam.getLongRegCtrlForm(),
        CParam.getEnsure());

    while (TokenLlave.hasMoreTokens())
    {
      StrTokenLlave = TokenLlave.nextToken();

      // With pNumToken = -1 every token is appended. Otherwise only the token at that position is
      // kept, but it is still sized by its position.
      if (pNumToken != -1 && NumToken != pNumToken)
      {
        NumToken++;
        continue;
      }

      // Token 0 is sized to 15, token 1 to 4, token 2 to 30, and token 3 is kept as is. Tokens
      // after the fourth are ignored. With all four tokens the key is 49 characters plus the
      // length of the fourth.
      if (NumToken == 0)
      {
        StrValor += FileMovs.ValidaKey(StrTokenLlave, 15, 0, 0);
      }
      else if (NumToken == 1)
      {
        StrValor += FileMovs.ValidaKey(StrTokenLlave, 4, 0, 0);
      }
      else if(NumToken == 2)
      {
        StrValor += FileMovs.ValidaKey(StrTokenLlave, 30, 0, 0);
      }
      else if (NumToken == 3)
      {
        StrValor += StrTokenLlave;
      }
      NumToken++;
    }
    ArchCtrlForm.cerrar();
    ArchCtrlForm = null;
    TokenLlave = null;;

    return StrValor;
  }

  //Genera el archivo jar de la DEM para el medio Disco Flexible.
  public static boolean GeneraArchDEMJar(DEMC propietario,
                                       String NombreArchivo,
                                       Vector vArchivos,
                                       String RutaOrigen,
                                       String RutaDestino)
  {
    //Se genera el nombre del archivo jar
    String NomArchJAR = getObtieneNombreArchivo(NombreArchivo + "DEM",
                                                3);

    //Se copian los archivos de la DEMC a la ruta especificada
    vArchivos.addElement(getObtieneNombreArchivo("", 5));
    // Contrib is added before the copy, so it is copied from RutaOrigen. IncForm and CtrlForm are
    // added only after the copy, so they must already exist in RutaDestino. The caller's vector
    // keeps the names added here.
    if (!CopiaArchivos(vArchivos, RutaOrigen, RutaDestino))
    {
      return false;
    }

    //Se genera el archivo jar a partir de los archivos pasados
    //como parametros.
    vArchivos.addElement(getObtieneNombreArchivo("", 4));
    vArchivos.addElement(getObtieneNombreArchivo("", 6));
    if (!comprimir(propietario, NomArchJAR, vArchivos, RutaDestino))
    {
      return false;
    }

    return true;
  }

  //Metodo generico para comprimir un archivo con concatenacion de otros
  public static boolean comprimir(JFrame pPropietario,
                                  String pNombreArchivoJAR,
                                  Vector pNombreArchivos,
                                  String RutaDestino)
  {
    String nombreArchivo = "";
    InputStream in = null;
    JarOutputStream out = null;
    int indice, ch;

    try
    {
      out = new JarOutputStream(new FileOutputStream(
        RutaDestino + pNombreArchivoJAR));
      indice = 0;

      while (indice < pNombreArchivos.size())
      {
        nombreArchivo = (String) pNombreArchivos.get(indice);
        in = new FileInputStream(RutaDestino + nombreArchivo);
        // Entry names are the bare file names, so the jar has no folders. Every file is read from
        // RutaDestino, not from RutaOrigen.
        out.putNextEntry(new ZipEntry(nombreArchivo));

        while ( (ch = in.read()) >= 0)
        {
          out.write(ch);
        }

        in.close();
        indice++;
      }
      out.close();
    }
    catch (FileNotFoundException fnfe)
    {
      cierra(in);
      cierra(out);
      // nombreArchivo holds the last file attempted. It is still "" if the jar itself could not be
      // created.
      Utilerias.mensaje(pPropietario,
                        "No existe el archivo: " + nombreArchivo, "Comprimir",
                        64);
      return false;
    }
    catch (IOException ioe)
    {
      cierra(in);
      cierra(out);
      Utilerias.mensaje(pPropietario,
                        "Error en el archivo: " + nombreArchivo, "Comprimir",
                        64);
      return false;
    }
    return true;
  }

  //Metodo para descomprimir un archivo
  public static boolean desComprimirArchivo(JFrame pPropietario,
                                            String pNombreArchivoJAR,
                                            String pNombreArchivo,
                                            String RutaDestino)
  {
    JarInputStream jis = null;
    FileOutputStream fos = null;
    try
    {
      jis = new JarInputStream(new FileInputStream(
          pNombreArchivoJAR));
      ZipEntry ze;
      boolean encontrado = false;

      while ( (ze = jis.getNextEntry()) != null)
      {
        if (ze.getName().equals(pNombreArchivo))
        {
          encontrado = true;
          fos = new FileOutputStream(RutaDestino + ze.getName());
          int size = (int) ze.getSize();
          int bytesLeidos = 0;
          // getSize() returns -1 when the entry does not record its size, so the buffer is never
          // smaller than 4096 bytes. An entry of 10000 bytes gets a 10000-byte buffer.
          int bufferSize = Math.max(size, 4096);
          byte[] buffer = new byte[bufferSize];

          // read() returns -1 at the end of the current entry, not at the end of the jar, so only
          // this entry's bytes are written.
          while ( (bytesLeidos = jis.read(buffer, 0, bufferSize)) != -1)
          {
            fos.write(buffer, 0, bytesLeidos);
          }

          fos.close();
          // Only the first entry whose name matches exactly is extracted. If no name matches, the
          // method returns false without showing a message.
          break;
        }
      }
      jis.close();

      return encontrado;
    }
    catch (FileNotFoundException fnfe)
    {
      cierra(fos);
      cierra(jis);
      Utilerias.mensaje(pPropietario,
                        "No existe el archivo: " + pNombreArchivoJAR,
                        "Descomprimir",
                        64);
      return false;
    }
    catch (IOException ioe)
    {
      cierra(fos);
      cierra(jis);
      Utilerias.mensaje(pPropietario,
                        "Error en el archivo: " + pNombreArchivoJAR,
                        "Descomprimir",
                        64);
      return false;
    }
  }

  //Metodo generico para descomprimir un archivo
  public static boolean desComprimir(JFrame pPropietario,
                                     String pNombreArchivoJAR,
                                     String RutaDestino)
  {
    JarInputStream in = null;
    OutputStream out = null;
    try
    {
      in = new JarInputStream(new FileInputStream(
          pNombreArchivoJAR));
      ZipEntry ze;
      int ch;

      while ( (ze = in.getNextEntry()) != null)
      {
        // Each entry is checked before its file is created. An entry such as "../a.dat" stops the
        // whole extraction, but files already written for earlier entries stay on disk.
        if (!estaDentroDeRuta(RutaDestino, ze.getName()))
        {
          in.close();
          // The stream is closed here; the catch below also closes it, shows the "Error en el
          // archivo" message and returns false.
          throw new IOException("Entrada fuera de la ruta destino: " + ze.getName());
        }
        File destino = new File(RutaDestino + ze.getName()).getAbsoluteFile();
        if (ze.isDirectory())
        {
          destino.mkdirs();
          continue;
        }
        destino.getParentFile().mkdirs();
        out = new FileOutputStream(destino);

        while ( (ch = in.read()) >= 0)
        {
          out.write(ch);
        }
        out.close();
      }
      in.close();
    }
    catch (FileNotFoundException fnfe)
    {
      cierra(out);
      cierra(in);
      Utilerias.mensaje(pPropietario,
                        "No existe el archivo: " + pNombreArchivoJAR,
                        "Descomprimir",
                        64);
      return false;
    }
    catch (IOException ioe)
    {
      cierra(out);
      cierra(in);
      Utilerias.mensaje(pPropietario,
                        "Error en el archivo: " + pNombreArchivoJAR,
                        "Descomprimir",
                        64);
      return false;
    }
    return true;
  }

  //Determina si el archivo formado por la ruta y el nombre queda dentro
  //de la carpeta de la ruta
  private static boolean estaDentroDeRuta(String pRuta, String pNombre)
    throws IOException
  {
    // The "x" suffix makes the base folder the same whether or not pRuta ends with a separator:
    // "/out/" and "/out/pre" both resolve to "/out". Canonical forms resolve any ".." in the entry
    // name before the paths are compared.
    File base = new File(pRuta + "x").getAbsoluteFile().getParentFile()
      .getCanonicalFile();
    File destino = new File(pRuta + pNombre).getCanonicalFile();
    String rutaBase = base.getPath();

    // The trailing separator keeps a sibling folder from passing the prefix test. Without it, base
    // "/tmp/out" would accept "/tmp/out2/a.dat".
    if (!rutaBase.endsWith(File.separator))
    {
      rutaBase += File.separator;
    }
    return destino.getPath().startsWith(rutaBase);
  }

  //Cierra un flujo sin propagar errores
  private static void cierra(Closeable c)
  {
    try
    {
      if (c != null)
      {
        c.close();
      }
    }
    catch (IOException ex)
    {
    }
  }

  //Elimina un archivo
  public static void EliminaArchivo(String NombreArchivo,
                                    String RutaDestino)
  {
    String ArchivoAEliminar = RutaDestino + NombreArchivo;
    File Archivo = new File(ArchivoAEliminar);

    if(Archivo.exists())
    {
      // The result of delete() is not checked, so a file that cannot be removed is passed over
      // silently.
      Archivo.delete();
    }
    Archivo = null;
  }

  //Elimina una serie de archivos en la ruta especificada: util para eliminar
  //despues de ser almacenados en un archvo jar
  public static boolean EliminaArchivos(Vector ArchivosAEliminar,
                                        String Ruta)
  {
    String ArchivoAEliminar = "";
    boolean Resultado = true;

    //Se formaliza el borrado de los archivos
    for (int idx = 0; idx < ArchivosAEliminar.size(); idx++)
    {
      ArchivoAEliminar = Ruta + ArchivosAEliminar.elementAt(idx);
      File Archivo = new File(ArchivoAEliminar);

      if(Archivo.exists())
      {
        if (!Archivo.delete())
        {
          Resultado = false;
        }
      }
      Archivo = null;
    }
    return Resultado;
  }

  //Funcion que retorna un nombre de un archivo dependiendo del tipo de
  //archivo que se trata
  public static String getObtieneNombreArchivo(String NomArch,
                                               int TipoArchivo)
  {
    //Archivo de formularios
    if (TipoArchivo == 1)
    {
      return NomArch + EXTENSION_DAT;
    }
    //Archivo PMX
    else if (TipoArchivo == 2)
    {
      return NomArch + EXTENSION_PMX;
    }
    //Archivo JAR
    else if (TipoArchivo == 3)
    {
      return NomArch + EXTENSION_JAR;
    }
    //Archivo IncForm
    else if (TipoArchivo == 4)
    {
      return ARCHIVO_INCFORM + EXTENSION_DAT;
    }
    //Archivo Contrib
    else if (TipoArchivo == 5)
    {
      return ARCHIVO_CONTRIB+ EXTENSION_DAT;
    }
    //Archivo CtrlForm
    else if (TipoArchivo == 6)
    {
      return ARCHIVO_CTRLFORM + EXTENSION_DAT;
    }
    else
    {
      // An unknown type returns "Error.err" instead of throwing.
      return "Error.err";
    }
  }

  //Recive el item fiscal a buscar dentro del archivo de datos del formulario
  //recibido
  public static String BuscaValor(String pItemABuscar,
                                  DEMC propietario,
                                  Formulario formulario,
                                  int pNumOcurrencia,
                                  FileMovs pFileMovs)
  {
    int NumReg = 0;
    int IndiceItem = 0;
    String sSubKey = "";
    String NumSeccion = "";
    String NumPagina = "";
    String NumOcurrencia = "";
    String valor = "";
    Vector vItem;
    String sMsgArch[] = { "" };
    CAnalizaRegla ProcesaRegla = new CAnalizaRegla();
    FileMovs ArchDatos;
    ElementoFiscal elementoFiscal;

    ArchDatos = pFileMovs;
    elementoFiscal = formulario.getElementosFiscales().getElementoFiscal(
        pItemABuscar);

    //Se forma la llave para buscar en el archivo de datos
    try
    {
      // If the fiscal element is not found, the exception is caught here and "" is returned. The
      // component number is offset by one to index the record fields.
      IndiceItem = elementoFiscal.getNumeroComponente() + 1;
    }
    catch (Exception ex)
    {
      ProcesaRegla = null;
      elementoFiscal = null;
      ArchDatos = null;
      return "";
    }
    vItem = new Vector(1, 1);

    //Se obtiene la llave del elemento a buscar dentro del archivo
    //de datos del formulario
    sSubKey = "";
    NumSeccion = FileMovs.ValidaKey(
        String.valueOf(elementoFiscal.getNumeroSeccion()).trim(), 2, 1, 0);
    NumPagina = FileMovs.ValidaKey(
        String.valueOf(elementoFiscal.getNumeroPagina()).trim(), 2, 1, 0);
    // The key is section (2) + page (2) + occurrence (8), 12 characters in all.
    NumOcurrencia = FileMovs.ValidaKey(String.valueOf(pNumOcurrencia).trim(), 8,
        1, 0);
    sSubKey = new StringBuffer(String.valueOf(NumSeccion)).
        append(NumPagina).append(NumOcurrencia).toString();

    NumReg = ArchDatos.buscaLlave(sSubKey, CParam.sMsgArch);
      
    ArchDatos.lee(NumReg, vItem, CParam.sMsgArch);      
    // When no data is read, valor stays "". For type 2 elements it then becomes "0".
    if (vItem.size() != 0)
    {
      valor = Utilerias.getValor(String.valueOf(vItem.elementAt(IndiceItem)).
                                 trim());
    }

    //Los elementos de tipo 2 se regresan sin decimales
    if (elementoFiscal.propiedades.getTipo() == 2)
    {
      if (!valor.equals(""))
      {
        valor = CAnalizaRegla.EliminaDecimales(valor);
      }
      else
      {
        valor = "0"; //Cuando no existe valor debe ser igual a cero (0)
      }
    }
    ProcesaRegla = null;
    ArchDatos = null;
    elementoFiscal = null;
    vItem.removeAllElements();
    vItem = null;
    return valor;
  }

  //Obtiene el item de campo propiedad de un elemento fiscal
  public static String obtieneCampoPropiedad(Formulario pFormulario)
  {
    String formatoItem = "";
    char Caracter = 'A';

    // The result is 'A' followed by zero sized to the fiscal key length. With a length of 4 it is
    // 5 characters.
    formatoItem = FileMovs.ValidaKey(String.valueOf(0).trim(),
                                     pFormulario.getLongitudClaveFiscal(), 1, 0);

    return new StringBuffer(String.valueOf(Caracter)).
        append(formatoItem).toString();
  }

  //Obtiene la hora
  public static String obtieneHora()
  {
    // "SS" prints milliseconds with at least two digits, for example 14:05:09:123 or 14:05:09:07.
    String patron = "HH:mm:ss:SS";
    SimpleDateFormat formato = new SimpleDateFormat(patron);
    Date horaSys = new Date();

    String hora = formato.format(horaSys);

    return hora;
  }

  //Funcion utileria que almacena los datos de fecha y los filtra acorde a la
  //necesidad del operador
  public static String obtieneFecha(int pValorDeseado)
  {
    String patron = "ddMMyyyy"; //Se obtiene del sys.
    SimpleDateFormat formato = new SimpleDateFormat(patron);
    Date fechaSys = new Date();
    String fecha = formato.format(fechaSys);

    // Option 1 returns characters 0-1 (day), 2 returns 2-3 (month) and 3 returns 4-7 (year). Any
    // other value returns all eight characters.
    switch (pValorDeseado)
    {
      case 1:
      {
        //dd
        fecha = fecha.substring(0, 2);
        break;
      }
      case 2:
      {
        //MM
        fecha = fecha.substring(2, 4);
        break;
      }
      case 3:
      {
        //yyyy
        fecha = fecha.substring(4, 8);
        break;
      }
    }
    return fecha;
  }
}
