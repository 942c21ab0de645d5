/**
 * Describes one page of a form: its section, its number in the form, its position inside the
 * section, its virtual page number, a description and active, printable and occurrence flags. All
 * values come from the constructor, and no member changes them afterwards.
 */
public class CCtrlSeccPag
{
  private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : CCtrlSeccPag.java";
  private int     Seccion         = 0;
  /**
   * Zero-based position of the page within its section.
   */
  private int     PaginaInternaForm      = 0;
  /**
   * Page number as stored in the form file.
   */
  private int     PaginaFormulario = 0;
  /**
   * Sequential number among kept pages, or -1 for entries listed without a property check.
   */
  private int     PaginaVirtual   = 0;
  private String  Descripcion     = "";
  private boolean SeccPagActiva   = true;
  private boolean Imprimible      = false;
  private boolean ConOcurrencia   = false;

	public CCtrlSeccPag(int pSeccion, int pPaginaFormulario, int pPaginaInternaForm, int pPaginaVirtual, String pDescripcion, boolean pSeccPagActiva, boolean pImprimible, boolean pConOcurrencia)
	{
    Seccion          = pSeccion;
    PaginaFormulario = pPaginaFormulario;
    PaginaInternaForm       = pPaginaInternaForm;
    PaginaVirtual    = pPaginaVirtual;
    Descripcion      = pDescripcion;
    SeccPagActiva    = pSeccPagActiva;
    Imprimible       = pImprimible;
    ConOcurrencia    = pConOcurrencia;
	}

	public int getSeccion()
	{
		return(Seccion);
	}
	
	public int getPaginaInternaForm()
	{
		return(PaginaInternaForm);
	}
	
  public int getPaginaFormulario()
	{
		return(PaginaFormulario);
	}

	public int getPaginaVirtual()
	{
		return(PaginaVirtual);
	}

	public String getDescPagina()
	{
		return(Descripcion);
	}

	public boolean getSeccPagActiva()
	{
		return(SeccPagActiva);
	}

	public boolean getImprimible()
	{
		return(Imprimible);
	}
	
  public boolean getConOcurrencia()
	{
		return(ConOcurrencia);
	}

}
