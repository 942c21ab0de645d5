/*
 * Renders a captured form into a PDF. Procesa walks the rows of Valores and calls
 * cargarComponentes once for every occurrence and page each row names. cargarComponentes finds the
 * data record in ArchDatos by a section, page and occurrence key. It paints the page's background
 * image from the form's jar into expPdf, then writes each visible field, translating catalog
 * fields through catalogs cached in HashCatalogos. The inicia flag carries across these calls so
 * that the first page opens the PDF file and later pages are appended to it, and Mensaje keeps the
 * last error text for getMensaje.
 */
import java.io.File;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class GeneraPDF
{
  private static final String versionHarvest = "drversion = @(#) DPCP14173OT1 : 5 : GeneraPDF.java";
  private Formulario formulario;
  private FileMovs ArchDatos;
  /**
   * Rows read by Procesa: column 0 is the section number, column 1 the comma-separated page
   * numbers, and columns 3 and 4 the first and last occurrence counted from 1; column 2 is not
   * read here, and rows whose column 0 is null are skipped.
   */
  private String Valores[][];
  private String Mensaje = null;
  private String NomArchivo = null;
  /**
   * One PDF writer serves every page of a run, so the document opened on the first page stays open
   * across cargarComponentes calls until cierraDocPdf.
   */
  private ExportaPDFI expPdf = new ExportaPDFI();
  private JLabel lblDocumento;
  /**
   * Jar searched for the last catalog field; it is not reset between fields, so a catalog found in
   * neither jar is looked up in the previous field's jar, or in "" before any was found.
   */
  private String tpcampo = "";
  /**
   * Catalogs opened so far, keyed by catalog file name such as X.cat and shared across all pages
   * of one run.
   */
  private Hashtable HashCatalogos = new Hashtable();
  /**
   * Text derived from the first two characters of element 8 of record 2; it replaces the N000561
   * field whenever that field is written, and stays empty if record 2 is never read.
   */
  private String mes = "";


  public GeneraPDF(Formulario pformulario, FileMovs pDatos, String[][] pValores, String pRutNomArchivo)
  {
    formulario = pformulario;
    ArchDatos = pDatos;
    Valores = pValores;
    NomArchivo = pRutNomArchivo;

  }

  /**
   * Returns true only when every page was written and, in kiosk mode, the copy succeeded; on
   * false, getMensaje tells why, and getNomArchivo carries the .pdf suffix added at the start.
   */
  public boolean Procesa()
  {
    boolean Result = false;
    int Seccion = 0;
    int Pagina = 0;
    long ocurrenciaI = 0;
    long ocurrenciaF = 0;
    // True until the first page is written; it tells cargarComponentes to open the file rather
    // than add a page.
    boolean inicia = true;
    boolean error = false;
    // Stays null unless some row had a section, so it later serves as the sign that a document was
    // opened.
    StringTokenizer token = null;


    try
    {
      NomArchivo+=".pdf";
      for (int i=0; i < Valores.length && !error; i++)
      {
        if (Valores[i][0]!=null)
        {
          token = null;
          Vector vpaginas = null;
          Seccion = Integer.parseInt(Valores[i][0].toString());
          token =  new StringTokenizer(Valores[i][1].toString(),",",false);
          vpaginas = new Vector(1,1);
          while (token.hasMoreTokens())
          {
            vpaginas.add(token.nextToken());
          }
          ocurrenciaI = Integer.parseInt(Valores[i][3].toString());
          ocurrenciaF = Integer.parseInt(Valores[i][4].toString());
          // Occurrences are used 0-based: a row with 1 and 3 visits occurrences 0, 1 and 2.
          ocurrenciaI--;
          ocurrenciaF--;

          // Pages form the inner loop, so pages 1,2 over two occurrences give the order 0/1, 0/2,
          // 1/1, 1/2, each its own PDF page.
          for (long w=ocurrenciaI; w<=ocurrenciaF && !error;w++)
          {

            for (int p=0; p<vpaginas.size(); p++)
            {
              Pagina = Integer.parseInt(vpaginas.elementAt(p).toString());
              if (!cargarComponentes(Seccion, Pagina, w, inicia, ocurrenciaF))
              {
                Mensaje ="Error al crear componentes.";
                error = true;

                // The break leaves only the page loop; error then stops the occurrence and row
                // loops through their conditions.
                break;
              }
              inicia = false;
            }
          }

        }
      }
      // The document is closed only when something was opened; with no usable row the result is
      // false with the message "Elementos:  0".
      if (token != null)
      {
        expPdf.cierraDocPdf();
      // When KIOSKO.TXT exists, the PDF is copied to the A: drive under the same file name and the
      // local file is then deleted.
      if(Utilerias.existeArchivo("KIOSKO.TXT"))
      {
         Utilerias.mensaje(null,"Inserte un Disco Flexible en la Unidad A y Pulse Enter. ",CParam.getNomApp(), 0);
        if(!CImportarUtil.copiarArchivo(NomArchivo,"A:\\"+new File(NomArchivo).getName()))
        {
          Mensaje="No se pudo generar el archivo en la unidad A: \n"+CImportarUtil.getMensaje();
          Utilerias.eliminarArchivo(NomArchivo);
          error = true;
        }
        Utilerias.eliminarArchivo(NomArchivo);
      }
      }
      else
      {
        error=true;
        Mensaje = "Elementos:  0";
      }

      if (!error)
      {
        Result = true;
      }
    }
    catch(Exception ec)
    {
      // Reached on any exception, for example a section, page or occurrence that is not a number;
      // Result stays false.
      Mensaje = "Error al generar el archivo.";
    }
    Seccion = 0;
    Pagina = 0;
    ocurrenciaI = 0;
    ocurrenciaF = 0;
    Vector vpaginas = null;
    token = null;
    return Result;
  }



  /**
   * Returns the fields of the record for this section, page and occurrence, or an empty vector
   * when the key is missing, which makes cargarComponentes print every field empty; the key joins
   * the three numbers passed through FileMovs.ValidaKey with lengths 2, 2 and 8.
   */
  private Vector ObtenRegistro(int pSeccion, int pPagina, long pOcurrencia)
  {
    String keyRegistro;

    keyRegistro = FileMovs.ValidaKey(String.valueOf(pSeccion).trim(), 2, 1, 0)
                  + FileMovs.ValidaKey(String.valueOf(pPagina).trim(), 2, 1, 0)
                  + FileMovs.ValidaKey(String.valueOf(pOcurrencia).trim(), 8, 1, 0);

    Vector vDatos = new Vector(1,1);
    int NumReg = ArchDatos.buscaLlave(keyRegistro, CParam.sMsgArch);
    if (NumReg > 0)
    {
      ArchDatos.lee(NumReg, vDatos, CParam.sMsgArch);
      // Only when the key resolves to record number 2 are the first two characters of element 8
      // handed to CargaNuevosCatalogos, whose return replaces mes.
      if(NumReg==2)
      {
        CargaNuevosCatalogos cargaNvoCat=new CargaNuevosCatalogos();
         mes=vDatos.elementAt(8).toString().substring(0,2);
         mes=cargaNvoCat.cargaNuevosCatalogosAll(mes);
      }
    }
    return vDatos;
  }


  /**
   * Returns the first occurrence from pNumeroOcurrencia up to pUltimaOcurrencia-1 that has a
   * record; if none has one it returns pUltimaOcurrencia unchecked, e.g. starting at 1 with limit
   * 3, keys 1 and 2 miss and 3 is returned.
   */
  private long BuscaOcurrenciaSiguiente(int pNumeroSeccion, int pNumeroPagina, long pNumeroOcurrencia, long pUltimaOcurrencia)
  {
    long NumeroOcurrencia = pNumeroOcurrencia;
    long ultimaOcurrencia = pUltimaOcurrencia;

    String NumSeccion;
    String NumPagina;
    String NumOcurrencia;
    String keyRegistro;


    for (long ofind = pNumeroOcurrencia; ofind < ultimaOcurrencia; ofind++)
    {

      NumSeccion = FileMovs.ValidaKey(String.valueOf(pNumeroSeccion).trim(), 2, 1, 0);
      NumPagina = FileMovs.ValidaKey(String.valueOf(pNumeroPagina).trim(), 2, 1, 0);
      NumOcurrencia = FileMovs.ValidaKey(String.valueOf(NumeroOcurrencia).trim(), 8, 1, 0);

      keyRegistro = NumSeccion + NumPagina + NumOcurrencia;

      int NumReg = ArchDatos.buscaLlave(keyRegistro, CParam.sMsgArch);

      if (NumReg > 0)
      {
        break;
      }
      else
      {
        NumeroOcurrencia++;
      }
    }
    return NumeroOcurrencia;
  }


  /**
   * Writes one PDF page and returns false with Mensaje set if anything throws; property cmp of the
   * page takes its value from element cmp+1 of the record.
   */
  private boolean cargarComponentes(int pnumeroSeccion, int pnumeroPagina, long pOcurrencia, boolean pInicia, long pUltimaOcurr)
  {
    boolean Result = false;
    JComponent componente = null;
    URL url = null;
    Propiedades propiedades=null;
    String txtComponente=null;

    try
    {
      // Occurrence 0 is read directly; later ones move to the next stored occurrence, and the
      // limit pUltimaOcurr+1 lets the search reach the row's last occurrence.
      if (pOcurrencia > 0)
      {
        pOcurrencia = BuscaOcurrenciaSiguiente(pnumeroSeccion, pnumeroPagina, pOcurrencia, pUltimaOcurr + 1);
      }
      Vector vDatosPag = ObtenRegistro(pnumeroSeccion, pnumeroPagina, pOcurrencia);

      // The background is the page's image name plus .jpg inside the form's jar, addressed through
      // the jar: URL scheme.
      url = new URL("jar:file:" +
                    Utilerias.getNombreArchivo(formulario.getClave(), "jar") +
                    "!/" +
                    formulario.getSeccion(pnumeroSeccion).getPagina(pnumeroPagina).getImagen() + ".jpg");
      // The image is set before the page is opened or added so that pegaImgFondo paints it on the
      // new page.
      if(pInicia)
      {

        expPdf.setImagen(url,0,0,0,0);
        expPdf.configPagPDF();
        expPdf.abrirArchPdf(NomArchivo);
        expPdf.pegaImgFondo();
      }
      else
      {
        expPdf.setImagen(url,0,0,0,0);
        expPdf.nuevaPagPdf();
        expPdf.pegaImgFondo();
      }

      for (int cmp=0; cmp < formulario.getSeccion(pnumeroSeccion).getPagina(pnumeroPagina).getNumeroPropiedades(); cmp++)
      {
        propiedades = formulario.getSeccion(pnumeroSeccion).getPagina(pnumeroPagina).getPropiedades(cmp);

        if (vDatosPag.size() > 0)
        {
          txtComponente = Utilerias.getValor(vDatosPag.elementAt(cmp+1).toString().trim());
          // For A000110 and A000111, characters 3-4 of the raw value decide visibility: "12" hides
          // and "15" shows, and any other value keeps the earlier setting, which stays on the
          // shared Propiedades for later pages.
          if (propiedades.getCampoClave().equals("A000110"))
          {
            if (vDatosPag.elementAt(cmp+1).toString().substring(3, 5).equals("12"))
            {
              propiedades.setVisible(false);
            }
            if (vDatosPag.elementAt(cmp+1).toString().substring(3, 5).equals("15"))
            {
              propiedades.setVisible(true);
            }
          }
          if (propiedades.getCampoClave().equals("A000111"))
          {
            if (vDatosPag.elementAt(cmp+1).toString().substring(3, 5).equals("12"))
            {
              propiedades.setVisible(false);
            }
            if (vDatosPag.elementAt(cmp+1).toString().substring(3, 5).equals("15"))
            {
              propiedades.setVisible(true);
            }
          }
        }
        else
        {
          txtComponente = "";
        }
        // Only component types 1, 2 and 3 are written, all with font setting 1, 14; other types
        // are skipped even when visible.
        if(propiedades.getVisible())
        {
          expPdf.setTipoLetra(1,14);
          if (propiedades.getComponente() == 3)
          {
            expPdf.escribePDF(txtComponente,propiedades);
          }
          else
          if (propiedades.getComponente() == 2)
          {
            // Catalogos.jar is tried first, then a jar named after the form's file with its last
            // four characters replaced, e.g. abc.frm becomes abc.jar.
            if (Utilerias.existeCatalogo(propiedades.getNombreCatalogo() + "." + "cat","Catalogos.jar"))
            {
              tpcampo = "Catalogos.jar";
            }
            else if (Utilerias.existeCatalogo(propiedades.getNombreCatalogo() + "." + "cat",formulario.getNombreArchivo().substring(0, formulario.getNombreArchivo().length()-4)+"."+"jar"))
            {
              tpcampo = formulario.getNombreArchivo().substring(0, formulario.getNombreArchivo().length()-4)+"."+"jar";
            }
            txtComponente = buscaEnCatalogo(tpcampo, propiedades.getNombreCatalogo() + "." + "cat", txtComponente);
            // This field prints mes instead of the catalog lookup result.
            if(propiedades.getCampoClave().equals("N000561"))
            {
               txtComponente=mes;
            }
            expPdf.escribePDF(txtComponente,propiedades);

          }
          else
          if(propiedades.getComponente() == 1)
          {
                 expPdf.escribePDF(txtComponente,propiedades);
          }
        }
      }
      Result = true;
    }
    catch(Exception ec)
    {
      Mensaje = "Error al cargar datos";
    }
    componente= null;
    Vector vDatosPag = null;
    url = null;
    propiedades = null;
    txtComponente = null;
    return Result;
  }

  public String getMensaje()
  {
    return Mensaje;
  }

  public String getNomArchivo()
  {
    return NomArchivo;
  }


  /**
   * Gives the abbreviation of the first element whose clave equals pValBuscar, or "" when none
   * matches or the catalog cannot be opened; a catalog that fails to open is not cached and is
   * tried again next call.
   */
  private String buscaEnCatalogo(String pArchJar, String pNomCatalogo,String pValBuscar)
  {

    String Result = "";
    Catalogo catalogo = null;
    boolean nuevo = false;
    // The cache key is the catalog name alone, so once a catalog is cached it is reused whatever
    // pArchJar later names.
    catalogo = (Catalogo) HashCatalogos.get(pNomCatalogo);
    if (catalogo == null)
    {
      catalogo = Catalogo.abrir(new JFrame(),pArchJar,pNomCatalogo,(byte) 0);
      nuevo = true;
    }
    if (catalogo != null)
    {
      if(nuevo)
   	  {
        HashCatalogos.put(pNomCatalogo,catalogo);
      }
      for(int idx = 0; idx < catalogo.getElementos().size(); idx++)
      {
        if(((Elemento) catalogo.getElementos().elementAt(idx)).getClave().equals(pValBuscar))
        {
  	      Result = ((Elemento) catalogo.getElementos().elementAt(idx)).getAbreviacion();
          break;
        }
      }
    }
    catalogo = null;
    return Result;
  }

}
