/*
 * Builds, from the form incorporations file, a list of CCtrlFormulario objects kept in ascending
 * name order. Each form is loaded with its sections and pages before insertion. Binary search is
 * used both to insert and to find a form by name, and the section and page lookups are delegated
 * to the form at a given position.
 */
import java.awt.Cursor;
import java.util.Collections;
import java.util.Vector;

public class CCtrlFormularios extends Vector
{
  private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : CCtrlFormularios.java";
  public CCtrlFormularios()
  {
  }

  /**
   * Reads every form name from the incorporations file, sorts the names and adds each form.
   * Processing stops, with a message to the user and the cursor reset, and returns false at the
   * first form whose ".jar" file is not found.
   */
  public boolean addFormularios(DEMC propietario)
  {
  Vector vFormul    = new Vector(1,1);
  int iNoItem     = 1;
  String sSubKey  = "";

    // Apertura de archivo de incorporaciones de formularios
    FileMovs ArchIncForm = FileMovs.getInstancia(CParam.getNomArchIncForm(),CParam.getLongkeyIncForm(),CParam.getLongRegIncForm(),CParam.getEnsure());
    // Indexing runs before obtenItems reads the items.
    ArchIncForm.indexa(CParam.sMsgArch);

    // Lee todos los registros del incorporaciones de formularios
    ArchIncForm.obtenItems(sSubKey, iNoItem, vFormul, CParam.sMsgArch);
    if(vFormul.size()!=0)
    {
      String[][] vSortFormul = new String[vFormul.size()][1];
      for(int idx=0;idx<vFormul.size();idx++)
        vSortFormul[idx][0] = (String)vFormul.elementAt(idx);

      // Ordena formularios
      ArchIncForm.Sort(vSortFormul, 1, -1);

      // Procesa todos los formularios
      for(int i=0; i<vSortFormul.length; i++)
      {
        if (!CUtilerias.BuscaArchivo(vSortFormul[i][0].trim()+".jar"))
        { // Formulario no existe fisicamente
          Utilerias.mensaje(propietario,"Error: El formulario "+vSortFormul[i][0].trim()+".jar"+" no existe físicamente\n"+
                                        "favor de restablecerlo, ya que la aplicación no puede\n "+
                                        "operar adecuadamente.\n",CParam.getNomApp(),64);
          // Restablece cursor
          propietario.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
          return(false);
        }
        // Crea formulario
        CCtrlFormulario cFormulario = new CCtrlFormulario(vSortFormul[i][0].trim());
        if (cFormulario != null)
        {
          cFormulario.addSeccionPagina(); // Llena secciones y páginas
          addFormulario(cFormulario);
        }
      }
    }
    vFormul.clear();
    vFormul = null;
    ArchIncForm.cerrar();
    ArchIncForm = null;

    return(true);
  }

	/**
	 * Binary search keeps the list sorted: a result of -3 means not found, and the form is
	 * inserted at -(-3+1) = 2. A form whose name is already present is ignored.
	 */
	public void addFormulario(CCtrlFormulario pFormulario)
	{
  int indice;

    indice = getIdxFormulario(pFormulario);
    if (indice < 0)
      add(-(indice+1), pFormulario);
	}

  private int getIdxFormulario(CCtrlFormulario pFormulario)
  {
    return(Collections.binarySearch(this, pFormulario));
  }

  /**
   * Searches with a temporary form built from the name. The result is the position, or a negative
   * value when the name is absent.
   */
  public int getIdxFormulario(String pFormulario)
  {
  CCtrlFormulario cFormulario = new CCtrlFormulario(pFormulario);
  int             indice;

    indice = Collections.binarySearch(this, cFormulario);
    
    return(indice);
  }

  /**
   * Delegates to the form at list position pIndice, which must be valid.
   */
  public int getSeccion(int pIndice, int pPagina, int pTipoBusqueda)
  {
    return(((CCtrlFormulario)elementAt(pIndice)).getSeccion(pPagina, pTipoBusqueda));
  }

  public int getPaginaInterna(int pIndice, int pPagina, int pTipoBusqueda)
  {
    return(((CCtrlFormulario)elementAt(pIndice)).getPaginaInterna(pPagina, pTipoBusqueda));
  }
	
}
