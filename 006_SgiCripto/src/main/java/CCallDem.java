import java.io.IOException;
import java.util.StringTokenizer;

public class CCallDem
{
  private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : CCallDem.java";
  /**
   * Returns the text before "DEM.jar" in the first class path entry containing it, e.g.
   * "lib/DEM.jar" gives "lib/". Any failure, including no such entry, returns "".
   */
  public static String getJarPath()
  {
    String path = "";
    try
    {
      StringTokenizer st = new StringTokenizer(System.getProperty("java.class.path"), System.getProperty("path.separator"));
      String jarfile = "";
      while (st.hasMoreTokens())
      {
        String token = st.nextToken();
        if (token.indexOf("DEM.jar") > -1)
        {
          jarfile = token;
          break;
        }
      }

      // If we don't have a jar file, fail and return an empty path
      if (jarfile.equals(""))
      {
        throw new Exception("No se encontró en el directorio actual DEM.jar");
      }

      path = jarfile.substring(0, jarfile.indexOf("DEM.jar"));

    }
    catch (Exception err)
    {

    }
    catch (Throwable t)
    {

    }
    return path;
  }

  public static void main(String[] args)
  {
    try
    {
      // An empty path makes the jar path relative to the working directory. The presence of
      // memory.txt only raises the child's maximum heap from 256 to 768 MB. The child's output is
      // never read.
      String path = CCallDem.getJarPath();
      //parametros de apertura
      if(Utilerias.existeArchivo("memory.txt"))
      // Definimos el tamaño de la memoria asignada al jar de acuerdo a requerimiento
        Runtime.getRuntime().exec("javaw -Xms128M -Xmx768M -cp \"" + path + "DEM.jar\" DEMC");
      else
        Runtime.getRuntime().exec("javaw -Xms128M -Xmx256M -cp \"" + path + "DEM.jar\" DEMC");
    }
    catch(IOException e)
    {
      Utilerias.mensaje(null, e.toString(), null, 0);
    }
  }
}
