/*
 * Keeps, for one form, an ordered list of section/page entries read from the form's ".dem" file,
 * and maps between section numbers, page numbers within a section and sequential "virtual" page
 * numbers. addSeccionPagina lists every page of the form as inactive. CargaPropiedades and
 * CargaSeccion rebuild the list with only the pages whose stored property in a movements file is
 * 2, numbering them as consecutive virtual pages. The lookup methods then scan this list, or
 * reopen the ".dem" file, to translate one kind of page reference into another. Forms sort by
 * name.
 */
import java.util.Vector;

import javax.swing.JFrame;

public class CCtrlFormulario extends Vector implements Comparable
{
  private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : CCtrlFormulario.java";
  /**
   * Form name; it is the base of the "<name>.dem" file opened by every loading method and the only
   * key used by compareTo.
   */
  private String         Formulario = "";
  /**
   * Movements file the property checks read; the loading methods set it only for the length of one
   * load.
   */
  private FileMovs       ArchDatos  = null;
  /**
   * Starts at -1 and rises by one per page added, so it ends one below the page count.
   */
  private int            TotalPaginas = -1;
  private Vector         vImpresion = new Vector(1,1);

	public CCtrlFormulario(String pFormulario)
	{
    super(1,1);
    Formulario  = pFormulario;
	}

  public int compareTo(Object pFormulario)
  {
    return Formulario.compareTo(((CCtrlFormulario)pFormulario).getFormulario());
  }

  public String getFormulario()
  {
    return(Formulario);
  }

  /**
   * Opens the form file and appends one entry per page of each section, in section order, with
   * virtual page -1 and the active flag false. The list is not cleared first, so a second call
   * appends the pages again. Returns false without changes when the file cannot be opened.
   */
  public boolean addSeccionPagina()
  {
    Formulario formulario = (Formulario) Documento.abrir(new JFrame(), Formulario + "." + "dem");
    if (formulario == null)
      return(false);
    for(int sidx=0; sidx<formulario.getNumeroSecciones(); sidx++)
      for(int pidx=0; pidx<formulario.getSeccion(sidx).getNumeroPaginas(); pidx++) 
      {
        addElement(new CCtrlSeccPag(sidx, formulario.getSeccion(sidx).getPagina(pidx).getNumero(),
                                    pidx, -1, formulario.getSeccion(sidx).getPagina(pidx).getDescripcion(),
                                     false, formulario.getSeccion(sidx).getImprimible(),
                                     formulario.getSeccion(sidx).getOcurrencia()));
        // A form of two sections with 2 and 3 pages leaves this at -1 + 5 = 4.
        TotalPaginas++;
      }
    formulario.dispose();
    formulario = null;
    return(true);
  }

  public int getTotalPaginas()
  {
    return(TotalPaginas);
  }

  public Vector getSeccionesPaginas()
  {
    return(this);
  }

  /**
   * Returns a section number for pValor. Mode 0 matches a virtual page in the list. Mode 1 matches
   * a form page number in the reopened ".dem" file and returns the section where it first appears.
   * Mode 2 returns the list position of the first entry in section pValor. An unknown mode or no
   * match gives -1.
   */
  public int getSeccion(int pValor, int pTipoBusqueda)
  {
  int Seccion1 = -1;

    for(int idx=0; idx<size(); idx++)
      if (pTipoBusqueda == 0) // Buscar por página virtual
      {
        if (pValor == ((CCtrlSeccPag)elementAt(idx)).getPaginaVirtual())
        {
          Seccion1 = ((CCtrlSeccPag)elementAt(idx)).getSeccion();
          return(Seccion1);
        }
      }
      else 
        if (pTipoBusqueda == 1) // Buscar por página de formulario
        {
          // The file is reopened once for each list entry that is visited. With an empty list
          // nothing is opened and the method returns -1.
          Formulario formulario = (Formulario) Documento.abrir(new JFrame(), Formulario + "." + "dem");
          if (formulario == null)
            return(-1);
          for(int sidx=0; sidx<formulario.getNumeroSecciones(); sidx++)
            for(int pidx=0; pidx<formulario.getSeccion(sidx).getNumeroPaginas(); pidx++) 
            {
              int paginaFormulario = formulario.getSeccion(sidx).getPagina(pidx).getNumero();
              if (pValor == paginaFormulario)
              {
                // Close the form before returning early so the opened window is not left behind.
                formulario.dispose();
                return(sidx);
              }
            }
          formulario.dispose();
          formulario = null;
        }
        else
          if (pTipoBusqueda == 2) // Buscar por Seccion
            if (pValor == ((CCtrlSeccPag)elementAt(idx)).getSeccion())
              return(idx);

    return(Seccion1);
  }

  /**
   * Same search modes as getSeccion without mode 2, but the result is the page's position inside
   * its section. In mode 1 this is the loop index pidx of the first page whose form number equals
   * pPagina. No match gives -1.
   */
  public int getPaginaInterna(int pPagina, int pTipoBusqueda)
  {
  int Pagina1 = -1;

    for(int idx=0; idx<size(); idx++)
      if (pTipoBusqueda == 0) // Buscar por página virtual
      {
        if (pPagina == ((CCtrlSeccPag)elementAt(idx)).getPaginaVirtual())
        {
          Pagina1 = ((CCtrlSeccPag)elementAt(idx)).getPaginaInternaForm();
          return(Pagina1);
        }
      }
      else 
        if (pTipoBusqueda == 1) // Buscar por página de formulario
        {
          Formulario formulario = (Formulario) Documento.abrir(new JFrame(), Formulario + "." + "dem");
          if (formulario == null)
            return(-1);
          for(int sidx=0; sidx<formulario.getNumeroSecciones(); sidx++)
            for(int pidx=0; pidx<formulario.getSeccion(sidx).getNumeroPaginas(); pidx++) 
            {
              int paginaFormulario = formulario.getSeccion(sidx).getPagina(pidx).getNumero();
              if (pPagina == paginaFormulario)
              {
                formulario.dispose();
                return(pidx);
              }
            }
          formulario.dispose();
          formulario = null;
        }
    return(Pagina1);
  }

  /**
   * Reverse mapping: finds the entry with this section and in-section page and returns its virtual
   * page, or -1 when none matches.
   */
  public int getPaginaVirtual(int pSeccion, int pPagina)
  {
  int Pagina = -1;

    for (int idx=0; idx<size(); idx++)
    {
      if(pSeccion == ((CCtrlSeccPag)elementAt(idx)).getSeccion() &&
         pPagina  == ((CCtrlSeccPag)elementAt(idx)).getPaginaInternaForm()  )
      {
        Pagina = ((CCtrlSeccPag)elementAt(idx)).getPaginaVirtual();
        break;
      }
    }

    return(Pagina);
  }
  
  /**
   * Active flag of the entry with this virtual page; false when no entry has it.
   */
  public boolean getPaginaActiva(int pPagina)
  {
    for(int idx=0; idx<size(); idx++)
    {
      if(pPagina == ((CCtrlSeccPag)elementAt(idx)).getPaginaVirtual())
      {
        return(((CCtrlSeccPag)elementAt(idx)).getSeccPagActiva());
      }
    }

    return(false);
  }
  
  /**
   * Active flag of the entry with this section and in-section page; false when no entry has it.
   */
  public boolean getPaginaActiva(int pSeccion, int pPagina)
  {
  int Pagina = -1;

    for (int idx=0; idx<size(); idx++)
    {
      if(pSeccion == ((CCtrlSeccPag)elementAt(idx)).getSeccion() &&
         pPagina  == ((CCtrlSeccPag)elementAt(idx)).getPaginaInternaForm()  )
      {
        return(((CCtrlSeccPag)elementAt(idx)).getSeccPagActiva());
      }
    }

    return(false);
  }

  /**
   * Rebuilds the list from the form file, keeping only the pages whose record for occurrence 0
   * passes VerificaPropiedad. Returns false, with the list and ArchDatos untouched, when the file
   * cannot be opened.
   */
  public boolean CargaPropiedades(FileMovs pArchDatos)
  {
  int PagVirtual = -1;

    Formulario formulario = (Formulario) Documento.abrir(new JFrame(), Formulario + "." + "dem");
    if (formulario == null)
      return(false);
    // The movements file must be set before the loop because the private VerificaPropiedad reads
    // it.
    ArchDatos = pArchDatos;
    clear();
    for(int sidx=0; sidx<formulario.getNumeroSecciones(); sidx++)
      for(int pidx=0; pidx<formulario.getSeccion(sidx).getNumeroPaginas(); pidx++) 
      {
        if (VerificaPropiedad(sidx,pidx,0))
        {
          // Virtual pages count only kept pages. If pages (0,0), (0,1) and (1,0) pass and (0,2)
          // does not, they get 0, 1 and 2.
          PagVirtual++;
          int paginaFormulario = formulario.getSeccion(sidx).getPagina(pidx).getNumero();
          String Descrip = formulario.getSeccion(sidx).getPagina(pidx).getDescripcion();
          boolean Imprimible = formulario.getSeccion(sidx).getImprimible();
          boolean ConOcurrencia = formulario.getSeccion(sidx).getOcurrencia();
          addElement(new CCtrlSeccPag(sidx, paginaFormulario, pidx, PagVirtual, Descrip, true,
                                      Imprimible, ConOcurrencia));
        }
      }
    formulario.dispose();
    formulario = null;
    // Drop the reference so the file is held only during the load.
    ArchDatos = null;
    return(true);
  }

   private void Limpia()
   {
    for (int i=size()-1; i>=0; i--)
      removeElementAt(i);
   }

  /**
   * Like CargaPropiedades, but pages of section pSeccion are checked at occurrence pOcurrencia and
   * every other section at occurrence 0. Returns silently when the form cannot be opened.
   */
  public void CargaSeccion(FileMovs pArchDatos, int pSeccion, long pOcurrencia)
  {
  int PagVirtual = -1;

    Formulario formulario = (Formulario) Documento.abrir(new JFrame(), Formulario + "." + "dem");
    if (formulario == null) return;
    ArchDatos = pArchDatos;
    clear();
    long ocurrencia = 0L;
    for(int sidx=0; sidx<formulario.getNumeroSecciones(); sidx++)
      for(int pidx=0; pidx<formulario.getSeccion(sidx).getNumeroPaginas(); pidx++) 
      {
        ocurrencia = (sidx == pSeccion) ? pOcurrencia : 0L;
        if (VerificaPropiedad(sidx,pidx, ocurrencia))
        {
          PagVirtual++;
          int paginaFormulario = formulario.getSeccion(sidx).getPagina(pidx).getNumero();
          String Descrip = formulario.getSeccion(sidx).getPagina(pidx).getDescripcion();
          boolean Imprimible = formulario.getSeccion(sidx).getImprimible();
          boolean ConOcurrencia = formulario.getSeccion(sidx).getOcurrencia();
          addElement(new CCtrlSeccPag(sidx, paginaFormulario, pidx, PagVirtual, Descrip, true,
                                      Imprimible, ConOcurrencia));
        }
      }
    formulario.dispose();
    formulario = null;
    ArchDatos = null;
  }

  /**
   * Builds a partial key of section pNumeroSeccion+1, page 0 and occurrence 0, and asks the
   * movements file for the highest occurrence under it. Unlike VerificaPropiedad, it uses the
   * section number plus one. ArchDatos must be set before calling it.
   */
  private long UltimaOcurrencia(int pNumeroSeccion) // Devuelve la última ocurrencia
  {
  String PagFind, SeccFind, OccFind, sSubKey;

    int iNoItem = 1;

    // Formatea valor de Sección a buscar
    SeccFind = FileMovs.ValidaKey(String.valueOf(pNumeroSeccion+1).trim(),2,1,0);
    // Formatea valor de Página a buscar
    PagFind = FileMovs.ValidaKey(String.valueOf(0).trim(),2,1,0);

    // Formatea valor de Ocurrencia a buscar
    OccFind = FileMovs.ValidaKey(String.valueOf(0).trim(),8,1,0);

    // Construye llave a buscar
    sSubKey = SeccFind+PagFind+OccFind;

     // Busca Ultima Ocurrencia
    return(ArchDatos.maxKey(sSubKey,CParam.sMsgArch));
  }

  private long BuscaOcurrenciaAnterior(int pNumeroSeccion, int pNumeroPagina, long pNumeroOcurrencia)
  {
  long ofind;
    // Guarda valor del parámetro pNumeroOcurrencia
    long NumeroOcurrencia = pNumeroOcurrencia;

    // Walks down from the given occurrence until a key for this section and page exists. Example:
    // starting at 3, no key for 3 and a key for 2 returns 2. If nothing is found the result is 0,
    // and a start of 0 or below is returned unchanged.
    for(ofind=pNumeroOcurrencia; ofind>0; ofind--)
    {
      // Formatea número de sección
      String NumSeccion = FileMovs.ValidaKey(String.valueOf(pNumeroSeccion).trim(),2,1,0);

      // Formatea número de página
      String NumPagina = FileMovs.ValidaKey(String.valueOf(pNumeroPagina).trim(),2,1,0);

      // Formatea numero de ocurrencia
      String NumOcurrencia = FileMovs.ValidaKey(String.valueOf(NumeroOcurrencia).trim(),8,1,0);

      // Forma Llave
      String keyRegistro = NumSeccion+NumPagina+NumOcurrencia;

      // Busca llave en indice
      int NumReg = ArchDatos.buscaLlave(keyRegistro, CParam.sMsgArch);

      // Si encontro la llave entonces sale del ciclo
      if (NumReg > 0)
        break;

      // Decremetando ocurrencia
      --NumeroOcurrencia;
    }

    return(NumeroOcurrencia);
  }

  /**
   * Sets the movements file and checks one page. ArchDatos stays set afterwards.
   */
  public boolean VerificaPropiedad(FileMovs pArchDatos, int pSeccion, int pPagina, long pOcurrencia)
  {
  boolean Result = false;

    ArchDatos = pArchDatos;

    Result = VerificaPropiedad(pSeccion,pPagina,pOcurrencia);

    return(Result);
  }

  /**
   * Key is section (2 chars), page (2 chars) and occurrence (8 chars), each formatted by
   * ValidaKey. It is true only when element 1 of the found record has property 2. An empty
   * property counts as 0.
   */
  private boolean VerificaPropiedad(int pSeccion, int pPagina, long pOcurrencia)
  {
  boolean Result = false;
  String  NumSeccion, NumPagina, NumOcurrencia, sLlave;

    Vector vReg = new Vector(1,1);

    // Formatea valor de sección
    NumSeccion = FileMovs.ValidaKey(String.valueOf(pSeccion).trim(),2,1,0);

    // Formatea valor de página
    NumPagina = FileMovs.ValidaKey(String.valueOf(pPagina).trim(),2,1,0);

    // Formatea valor de la ocurrencia
    NumOcurrencia = FileMovs.ValidaKey(String.valueOf(pOcurrencia).trim(),8,1,0);

    // Forma llave con numero de sección, página y ocurrencia
    sLlave = NumSeccion + NumPagina + NumOcurrencia;

    // Busca número de registro
    int iReg = ArchDatos.buscaLlave(sLlave, CParam.sMsgArch);
    // A non-zero record number means the exact occurrence exists. Otherwise the nearest earlier
    // occurrence is used.
    if (iReg != 0)
    {
       // Lee registro de archivo de movimientos
       ArchDatos.lee(iReg,vReg,CParam.sMsgArch);
       int propiedad = 0;

       try {
             // A record with fewer than two elements raises an index error here, which leaves the
             // property at 0 and the result false.
             propiedad = (Utilerias.getPropiedad(vReg.elementAt(1).toString().trim()).equals("")) ? 0 : Byte.parseByte(Utilerias.getPropiedad(vReg.elementAt(1).toString().trim()));
       } catch(ArrayIndexOutOfBoundsException ex)
         {}

       if (propiedad == 2)
         Result = true;
       else
         if (propiedad == 0)
           Result = false;
    }
    else
    { // Busca la ocurrencia anterior existente de la sección y página
       // Falls back to the closest existing earlier occurrence of the same section and page. Any
       // failure reading or parsing it yields false.
       String OcurrenciaSig = FileMovs.ValidaKey(String.valueOf(BuscaOcurrenciaAnterior(pSeccion,pPagina,pOcurrencia)).trim(),8,1,0);
       sLlave = NumSeccion + NumPagina + OcurrenciaSig;
       iReg  = ArchDatos.buscaLlave(sLlave,CParam.sMsgArch);
       ArchDatos.lee(iReg,vReg,CParam.sMsgArch);
       try {
             int propiedad = (Utilerias.getPropiedad(vReg.elementAt(1).toString().trim()).equals("")) ? 0 : Byte.parseByte(Utilerias.getPropiedad(vReg.elementAt(1).toString().trim()));
             if (propiedad == 2)
               Result = true;
             else
                 if (propiedad == 0)
                      Result = false;
       } catch(Exception ex)
          { Result = false; }
    }
    return(Result);
  }

  /**
   * Returns this list itself, so changes to it change the control.
   */
  public Vector getSeccPagActivas()
  {
    return(this);
  }

   /**
    * Returns the separate vImpresion list, not the section/page entries.
    */
   public Vector getSeccPagActivasImpresion()
   {
    return(vImpresion);
   }

}
