import java.awt.Container;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.Collections;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.swing.JFrame;

  /*  
   * Este fuente tiene como objetivo definir la clase Catalogo y todas sus
   * operaciones que permitan su manipulación correcta dentro de este software.
   */

//============================= HISTORIAL DE CAMBIOS ===========================
//============================= FIN HISTORIAL DE CAMBIOS =======================
public class Catalogo implements Comparable
{
  /**
   * Constante de clase para identificar la version del fuente.
   */
  private static final String  versionHarvest = "drversion = @(#) "+
                                                "DISC07342DOT : "+
                                                "0 : "+
                                                "Catalogo."+
                                                "java";

  //============================ Constantes de clase =============================

  /**
   * Constante de clase con la extensión de los archivos generados.
   */
  public static final String EXTENSION_CATALOGO = "cat";

  /**
   * Constante de clase con la longitud máxima que puede tener una clave.
   */
  public static final byte LONGITUD_MAXIMA_CLAVE_CATALOGO = 16;

  /**
   * Constante de clase con la clave del catálogo de formas de presentación.
   */
  public static final String CATALOGO_FORMAS_PRESENTACION = "_0001";

  /**
   * Constante de clase con la clave del catálogo de tipos de presentación.
   */
  public static final String CATALOGO_TIPOS_PRESENTACION = "_0002";

  /**
   * Constante de clase con el nombre del catálogo de ALR.
   */
  public static final String CATALOGO_ALR = "ALR";

  /**
   * Constante de clase con el nombre del catálogo de entidades federativas.
   */
  public static final String CATALOGO_ENTIDAD_FEDERATIVA = "EntFed";

  /**
   * Constante de clase con el nombre del recurso externo con catálogos.
   */
  public static final String CATALOGO_RECURSO_EXTERNO = "Catalogos.jar";

  //============================= Propiedades ===================================
  /**
   * Define el orden en relacion al <code>Elemento</code>.
   */
  private byte orden = 0;

  /**
   * Define el nombre del <code>Catalogo</code>.
   */
  private String nombre = "";

  /**
   * Define la descripción del <code>Catalogo</code>.
   */
  private String descripcion = "";

  /**
   * Define la version del <code>Catalogo</code>
   */
  private String version = "";
  
  /**
   * Define los elementos del <code>Catalogo</code>
   */
  private Vector elementos = new Vector();

  //=============================== Métodos =====================================
  /**
   * Constructor vacío.
   */
  public Catalogo()
  {
    
  }

  /**
   * Constructor con el nombre, la descripción y la versión del Catálogo como
   * parámetros, y el orden 0.
   * @param pNombre Nombre del Catálogo.
   * @param pDescripcion Bookmark del Catálogo.
   * @param pVersion Versión del Catálogo.
   */
  public Catalogo(String pNombre, String pDescripcion, String pVersion)
  {
    // Orden 0 is also the order guardar sorts by before writing.
    this(pNombre, pDescripcion, pVersion, (byte) 0);
  }

  /**
   * Constructor con el nombre, la descripción, la versión y el orden del Catálogo como
   * parámetros.
   * @param pNombre Nombre del Catálogo.
   * @param pDescripcion Descripción o bookmark del Catálogo.
   * @param pVersion Versión del Catálogo.
   * @param pOrden Orden del Catálogo. 
   */
  public Catalogo(String pNombre, String pDescripcion, String pVersion, byte pOrden)
  {
    nombre = pNombre;
    descripcion = pDescripcion;
    version = pVersion;
    orden = pOrden;
  }

  /**
   * Implementación de la interface comparable. Cuando se invoca el método
   * <code>Collections.sort</code> utiliza este método para ordenar los
   * Catalogos comparando sus nombres.
   * @param pCatalogo Catálogo a comparar.
   * @return Retorna Un número negativo, 0 o un número positivo, si se compara
   * menor, igual o mayor al otro Catálogo.
   */
  public int compareTo(Object pCatalogo)
  {
    // Catalogos sort by nombre only; orden, version and elementos are ignored. A non-Catalogo
    // argument throws ClassCastException. A null nombre, as left by dispose, throws
    // NullPointerException.
    return nombre.compareTo(((Catalogo)pCatalogo).nombre);
  }

  /**
   * Define que el orden que tendrá este Catálogo.
   * @param pOrden Orden del Catálogo.
   */
  public void setOrden(byte pOrden)
  {
    orden = pOrden;
    // Every Elemento takes the catalogue's order and the vector is re-sorted. The binary search in
    // getIndiceElemento is only valid on a vector sorted under the order currently in effect, and
    // each call costs a full sort.
    for (int numeroElemento = 0; numeroElemento < elementos.size(); numeroElemento++)
    {
      Elemento elemento = (Elemento)elementos.get(numeroElemento);
      elemento.setOrden(orden);
    }
    Collections.sort(elementos);
  }

  /**
   * Obtiene el orden que tiene este Catálogo.
   * @return Orden del Catálogo.
   */
  public byte getOrden()
  {
    return orden;
  }

  /**
   * Define el nombre del Catálogo.
   * @param pNombre Nombre del Catálogo.
   */
  public void setNombre(String pNombre)
  {
    nombre = pNombre;
  }

  /**
   * Obtiene el nombre del Catálogo.
   * @return Nombre del Catálogo.
   */
  public String getNombre()
  {
    return nombre;
  }

  /**
   * Define la descripción o bookmark del Catálogo.
   * @param pDescripcion Descripción o bookmark del Catálogo. 
   */
  public void setDescripcion(String pDescripcion)
  {
    descripcion = pDescripcion;
  }

  /**
   * Obtiene la descripción o bookmark del Catálogo.
   * @return Bookmark del Catálogo.
   */
  public String getDescripcion()
  {
    return descripcion;
  }

  /**
   * Define la versión del Catálogo.
   * @param pVersion Versión del Catálogo.
   */
  public void setVersion(String pVersion)
  {
    version = pVersion;
  }

  /**
   * Obtiene la versión del Catálogo.
   * @return Versión del Catálogo.
   */
  public String getVersion()
  {
    return version;
  }

  /**
   * Obtiene los Elementos del Catálogo.
   * @return Elementos que contiene el Catálogo.
   */
  public Vector getElementos()
  {
    // This is the live vector, not a copy. Adding to it directly bypasses addElemento and can
    // leave it unsorted for the binary search.
    return elementos;
  }

  /**
   * Obtiene el indice de un Elemento a travéz de un Elemento de referencia, que
   * se encuentra en el Catálogo.
   * @param pElemento Elemento de referencia para la búsqueda.
   * @return Indice donde se puede insertar el Elemento en el Catálogo cuando el
   * indice retornado sea negativo, también si es mayor o igual a cero quiere decir que
   * el Elemento ya se encuentra en el Catálogo.
   */
  public int getIndiceElemento(Elemento pElemento)
  {
    // Collections.binarySearch returns the index when found, otherwise -(insertion point) - 1, so
    // a negative result is never a valid index. With equal elements, which match is returned is
    // not defined.
    return Collections.binarySearch(elementos, pElemento);
  }

  /**
   * Agrega un Elemento en el Catálogo de forma ordenada.
   * @param pElemento Elemento a agregar en el Catálogo.
   */
  public void addElemento(Elemento pElemento)
  {
    int indice = getIndiceElemento(pElemento);
    // Turns the negative search result back into the insertion point: a result of -4 gives -(-4+1)
    // = 3. If the element is already present the result is zero or more, the index becomes
    // negative and Vector.add throws ArrayIndexOutOfBoundsException.
    elementos.add(-(indice+1), pElemento);
  }

  /**
   * Obtiene el nombre del Catálogo con extensión del Catálogo.
   * @return Nombre del Catálogo con extensión del Catálogo.
   */
  public String getNombreArchivo()
  {
    return Utilerias.getNombreArchivo(nombre, EXTENSION_CATALOGO);
  }

  /**
   * Almacena en disco un Catálogo.
   * @param pPropietario Ventana de la cual se invocó el método.
   */
  public void guardar(JFrame pPropietario)
  {
    FileOutputStream fos = null;
    ObjectOutputStream oos = null;
    String nombreArchivo = getNombreArchivo();
    byte ordenActual = orden;
    try
    {
      // Elements are written in their order-0 sort, so the file sequence does not depend on the
      // order in use. The previous order is restored afterwards, whether writing succeeds or not.
      setOrden((byte) 0);
      fos = new FileOutputStream(nombreArchivo);
      oos = new ObjectOutputStream(fos);
      // Layout is three UTF strings (nombre, descripcion, version), an int count, then each
      // element. abrir reads the same sequence, so both must change together.
      oos.writeUTF(nombre);
      oos.writeUTF(descripcion);
      oos.writeUTF(version);
      oos.writeInt(elementos.size());
      for (int numeroRegistro = 0; numeroRegistro < elementos.size(); numeroRegistro++)
      {
        Elemento elemento = (Elemento)elementos.get(numeroRegistro);
        elemento.guardar(oos);
      }
      oos.close();
      fos.close();
    }
    catch (FileNotFoundException fnfe)
    {
      Utilerias.mensaje(pPropietario, "No existe el archivo: "+nombreArchivo, "Guardar", 64);
    }
    catch (IOException ioe)
    {
      Utilerias.mensaje(pPropietario, "Error en el archivo: "+nombreArchivo, "Guardar", 64);
    }
    finally
    {
      try
      {
        if (oos != null)
          oos.close();
        if (fos != null)
          fos.close();
      }
      catch (IOException ioe)
      {
      }
      setOrden(ordenActual);
    }
  }

  /**
   * Metodo que carga un Catalogo a partir de un nombre de archivo
   * @param pPropietario Ventana de la cual se invocó el método.
   * @param pNombreArchivoCatalogo Nombre del Catálogo.
   * @param pOrden Orden del Catálogo.
   * @return Catalogo abierto a través del pNombreArchivoCatalogo.
   */

  public static Catalogo abrir(Container pPropietario, String pNombreArchivoCatalogo, byte pOrden)
  {
    return abrir(pPropietario, "", pNombreArchivoCatalogo, pOrden);
  }

  /**
   * Metodo que carga un Catalogo a partir del archivo recurso y el nombre de
   * archivo
   * @param pPropietario Ventana de la cual se invocó el método.
   * @param pNombreArchivoRecurso Nombre del Archivo que se usará como recurso.
   * @param pNombreArchivoCatalogo Nombre del Catálogo.
   * @param pOrden Orden del Catálogo.
   * @return Catalago abierto a través del pNombreArchivoCatalogo y pNombreArchivoRecurso.
   */

  public static Catalogo abrir(Container pPropietario, String pNombreArchivoRecurso, String pNombreArchivoCatalogo, byte pOrden)
  {
    Catalogo catalogo = null;
    FileInputStream fis = null;
    ObjectInputStream ois = null;
    JarFile jar = null;
    try
    {
      // Mode 0 reads the catalogue as a plain file. Any other mode reads it as an entry of the jar
      // named by pNombreArchivoRecurso.
      if (Utilerias.getModo() == 0)
      {
        fis = new FileInputStream(pNombreArchivoCatalogo);
        ois = new ObjectInputStream(fis);
      }
      else
      {
        jar = new JarFile(pNombreArchivoRecurso);
        JarEntry entrada = jar.getJarEntry(pNombreArchivoCatalogo);
        if (entrada != null)
          ois = new ObjectInputStream(jar.getInputStream(entrada));
      }
      if (ois == null)
        Utilerias.mensaje(pPropietario, "No existe el archivo: "+pNombreArchivoCatalogo, "Abrir", 64);
      else
      {
        // Java evaluates arguments left to right, so the three readUTF calls fill nombre,
        // descripcion and version in the order guardar wrote them.
        catalogo = new Catalogo(ois.readUTF(), ois.readUTF(), ois.readUTF(), pOrden);
        int numeroElementos = ois.readInt();
        for (int numeroElemento = 0; numeroElemento < numeroElementos; numeroElemento++)
        {
          // Elements are built with pOrden and then sorted under it.
          catalogo.elementos.add(Elemento.abrir(ois, pOrden));
        }
        Collections.sort(catalogo.elementos);
      }
    }
    catch (FileNotFoundException fnfe)
    {
      // On any failure a message is shown and null is returned, so callers must check the result.
      Utilerias.mensaje(pPropietario, "No existe el archivo: "+pNombreArchivoCatalogo, "Abrir", 64);
    }
    catch (StreamCorruptedException sce)
    {
      Utilerias.mensaje(pPropietario, "Archivo corrupto: "+pNombreArchivoCatalogo, "Abrir", 64);
    }
    catch (IOException ioe)
    {
      Utilerias.mensaje(pPropietario, "Error en el archivo: "+pNombreArchivoCatalogo, "Abrir", 64);
    }
    finally
    {
      // Close errors are ignored so they cannot replace the result or an earlier message.
      try
      {
        if (ois != null)
        {
          ois.close();
        }
        if (jar != null)
        {
          jar.close();
        }
        if (fis != null)
        {
          fis.close();
        }
        ois = null;
        jar = null;
        fis = null;
      }
      catch (IOException ioe)
      {
      }
    }
    return catalogo;
  }

  /**
   * Checa si ya existe un Elemento dentro de un Catálogo, checa la clave
   * y la descripción del Catálogo.
   * @param pPropietario Ventana de la cual se invocó el método.
   * @param pTitulo Titulo del mensaje.
   * @param pElemento Elemento a verificar su existencia.
   * @return true si ya existe, false en caso contrario.
   */
  public boolean existeElemento(JFrame pPropietario, String pTitulo, Elemento pElemento)
  {
    // Checks the key under order 0 and then the description under order 1, restoring the
    // catalogue's order on every return path. pElemento is left with order 0 or 1, so callers that
    // keep it must reset its order.
    byte ordenActual = orden;
    setOrden((byte) 0);
    pElemento.setOrden((byte) 0);
    int indice = getIndiceElemento(pElemento);
    if (indice >= 0)
    {
      setOrden(ordenActual);
      Utilerias.mensaje(pPropietario, "Ya existe información con la clave: "+pElemento.getClave()+".", pTitulo, 64);
      return true;
    }
    setOrden((byte) 1);
    pElemento.setOrden((byte) 1);
    indice = getIndiceElemento(pElemento);
    if (indice >= 0)
    {
      setOrden(ordenActual);
      Utilerias.mensaje(pPropietario, "Ya existe información con la descripción: "+pElemento.getDescripcion()+".", pTitulo, 64);
      return true;
    }
    setOrden(ordenActual);
    return false;
  }

  /**
   * Este método importa elementos de un archivo en texto plano con extensión
   * *.txt hasta una estructura de Catálogo.
   * @param pPropietario Ventana de la cual se invocó el método.
   * @param pNombreArchivo Nombre del archivo en texto plano con extensión *.txt.
   * @return true si la importación se realizó satisfactoriamente, false en caso
   * contrario.
   */
  public boolean importar(JFrame pPropietario, String pNombreArchivo)
  {
    FileInputStream archivo = null;
    BufferedReader informacion = null;
    try
    {
      archivo = new FileInputStream(pNombreArchivo);
      informacion = new BufferedReader(new InputStreamReader(archivo));
      if (informacion == null)
        return false;
      Catalogo catalogo = new Catalogo();
      int numeroLinea = 0;
      String linea;
      do
      {
        linea = informacion.readLine();
        if (linea != null)
        {
          numeroLinea ++;
          // StringTokenizer skips empty fields, so "A||B" counts as two tokens and a line of only
          // separators counts as zero. Each line needs two or three non-empty fields.
          StringTokenizer token = new StringTokenizer(linea, "|");
          Elemento elemento;
          if (token.countTokens() == 2)
            elemento = new Elemento(token.nextToken(), token.nextToken());
          else
              if (token.countTokens() == 3)
              {
                elemento = new Elemento(token.nextToken(), token.nextToken(), token.nextToken());
              }
              else
              {
                Utilerias.mensaje(pPropietario, "Error en la línea: "+numeroLinea+"."+"\nSe requiere de una clave con su descripción.", "Importar", 64);
                return false;
              }
          // Duplicates are checked only against lines already read from this file, not against the
          // current elements. existeElemento re-sorts the temporary vector before searching, so
          // appending unsorted below still works.
          if (catalogo.existeElemento(pPropietario, "Importar", elemento))
            return false;
          catalogo.elementos.add(elemento);
        }
      }
      while (linea != null);
      // Current elements are replaced only after the whole file is read without error. An empty
      // file succeeds and leaves the catalogue empty.
      elementos.removeAllElements();
      for (int idx = 0; idx < catalogo.elementos.size(); idx++)
      {
        elementos.add(catalogo.elementos.get(idx));
      }
      // The checks left the elements at order 0 or 1, so each takes this catalogue's order and
      // the vector is sorted under it.
      setOrden(orden);
      return true;
    }
    catch (FileNotFoundException fnfe)
    {
      Utilerias.mensaje(pPropietario, "No existe el archivo: "+pNombreArchivo+".", "Importar", 64);
      return false;
    }
    catch (IOException ioe)
    {
      Utilerias.mensaje(pPropietario, "Error en el archivo: "+pNombreArchivo+".", "Importar", 64);
      return false;
    }
    finally
    {
      try
      {
        if (informacion != null)
          informacion.close();
        if (archivo != null)
          archivo.close();
      }
      catch (IOException ioe)
      {
      }
    }
  }

  public void dispose()
  {
    // After this the object cannot be used: compareTo throws NullPointerException and getElementos
    // returns null.
    nombre = null;
    descripcion = null;
    version = null;
    if (elementos != null && !elementos.isEmpty())
      elementos.clear();
    elementos = null;
  }

  /**
   * Deletes only the file; the object stays usable.
   */
  public void eliminarArchivo()
  {
    Utilerias.eliminarArchivo(getNombreArchivo());
  }

  public void eliminar()
  {
    // The file name is derived from nombre, so the file must be deleted before dispose clears it.
    Utilerias.eliminarArchivo(getNombreArchivo());
    dispose();
  }
}
