/*
 * Holds one entry's description, section number, occurrence flag and vector of pages, all set in
 * the constructor and returned by getters. The vector is stored by reference, so the caller and
 * getPaginas share the same Vector.
 */
import java.util.Vector;

public class CCtrlConstancias
{
  private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : CCtrlConstancias.java";
  private String Descripcion = "";
  private int Seccion = 0;
  private boolean ConOcurrencia = false;
  private Vector vPaginas = new Vector(1,1);

  public CCtrlConstancias(String pDescripcion,int pSeccion, boolean pConOcurrencia, Vector pvPaginas)
  {
    this.Descripcion = pDescripcion;
    this.Seccion = pSeccion;
    this.ConOcurrencia = pConOcurrencia;
    this.vPaginas= pvPaginas;
  }

  public String getDescPagina()
  {
    return(Descripcion);
  }

  public int getSeccion()
  {
    return(Seccion);
  }

  public boolean getConOcurrencia()
  {
    return(ConOcurrencia);
  }

  public Vector getPaginas()
  {
    return(vPaginas);
  }

}
