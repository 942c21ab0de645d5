/*
 * Resolves a numeric constant attached to a form component into a text value. BuscaConstante reads
 * the component's key, and ProcesaConstantes opens the file named by CParam.getNomArchContrib(),
 * finds the record keyed by the scroll document's RFC, and takes either one field of that record
 * or a value from the scroll document. The key, the component and the result pass between the two
 * methods through fields, so ProcesaConstantes depends on constante having been set first.
 */
import java.util.Vector;

import javax.swing.JComponent;

public class CConstantes
{
  private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : CConstantes.java";
  /**
   * Supplies the RFC, the ejercicio and the folio lookups, so it must be set before BuscaConstante
   * is called.
   */
  private JScrollDocument jScrollDocument;
  private Formulario formulario;
  private DEMC propietario;

  private String Constante = "";
  private int constante = 0;
  private JComponent componente;
  private String ValorConstante = "";

  /**
   * Leaves jScrollDocument null, but ProcesaConstantes dereferences it, so BuscaConstante needs an
   * instance built with the three-argument constructor.
   */
  CConstantes(){}

  CConstantes(DEMC pPropietario,Formulario pFormulario,JScrollDocument pJScrollDocument)
  {
    this.propietario = pPropietario;
    this.formulario = pFormulario;
    this.jScrollDocument = pJScrollDocument;

  }

  public String BuscaConstante(JComponent pComponente)
  {
      componente = pComponente;
      // The component must implement IComponente and its clave must be an integer string;
      // otherwise a ClassCastException or NumberFormatException is thrown.
      constante = Integer.parseInt(((IComponente)componente).getPropiedades().getClave());
      ProcesaConstantes();
      return(ValorConstante);
  }

  private void ProcesaConstantes()
  {
    Vector vDatosContrib = new Vector(1,1);
    String RFC="";
    int NumReg = 0;
    // Cleared on each call, so a code with no match or a missing record yields "" rather than the
    // previous result.
    ValorConstante = "";

    FileMovs ArchContrib = FileMovs.getInstancia(CParam.getNomArchContrib(), CParam.getLongkeyContrib(),
        CParam.getLongRegContrib(), CParam.getEnsure());
    ArchContrib.indexa(CParam.sMsgArch);
    // The document's RFC goes through FileMovs.ValidaKey with 13 before the lookup, and that same
    // string is the value returned for code 10001.
    RFC = FileMovs.ValidaKey(jScrollDocument.getRFCJScroll().trim(), 13, 0, 0);
    NumReg = ArchContrib.buscaLlave(RFC, CParam.sMsgArch);

    // buscaLlave returns a record number; only a positive one means a record was found.
    if (NumReg > 0)
    {
      // Record fields land in vDatosContrib by position, and each code below selects one by index;
      // the highest index read is 20, so code 60004 needs a record with at least 21 fields.
      ArchContrib.lee(NumReg, vDatosContrib, CParam.sMsgArch);

      if (constante==10001)
      {
        ValorConstante = RFC;
      }
      else if (constante==10002)
      {
        ValorConstante = String.valueOf(vDatosContrib.elementAt(19)).trim();
      }
      else if (constante==7)
      {
        ValorConstante = String.valueOf(vDatosContrib.elementAt(1)).trim();
      }
      else if (constante==8)//Apellido Materno
      {
        ValorConstante = "";
      }
      else if (constante==10021)//Ejercicio Seleccionado
      {
        ValorConstante = jScrollDocument.getEjercicioJScroll();
      }
      else if (constante==10)//RFC Seleccionado
      {
        ValorConstante = "";
      }
      else if (constante==11)//Ejercicio Seleccionado
      {
        ValorConstante = jScrollDocument.getEjercicioJScroll();
      }
      else if (constante==10006)//nombre del contador
      {
        ValorConstante = String.valueOf(vDatosContrib.elementAt(5)).trim();
      }
      else if (constante==5)//Fecha de Emision
      {
        ValorConstante = "";
      }
      else if (constante==12)//Folio
      {
         // The folio key is "N0205003" when CParam.getVersionTipoDEMC() is 0 and "N205003"
         // otherwise.
         if(CParam.getVersionTipoDEMC()==0)
         {
           ValorConstante = jScrollDocument.BuscaValor("N0205003");
         }
         else
         {
           ValorConstante = jScrollDocument.BuscaValor("N205003");
         }
       }
       else if (constante==10033)//RFC de la Sociedad
       {
         ValorConstante = FileMovs.ValidaKey(String.valueOf(vDatosContrib.elementAt(15)).trim(),13,0,0);
       }
       else if (constante==60004)//CURP del Representante
       {
         ValorConstante = FileMovs.ValidaKey(String.valueOf(vDatosContrib.elementAt(20)).trim(),18,0,0);
       }
       else if (constante==10035)//Ap Paterno del Representante
       {
         ValorConstante = String.valueOf(vDatosContrib.elementAt(16)).trim();
       }
       else if (constante==10036)//Ap Materno del Representante
       {
         ValorConstante = String.valueOf(vDatosContrib.elementAt(17)).trim();
       }
       else if (constante==10037)
       {
         ValorConstante = String.valueOf(vDatosContrib.elementAt(18)).trim();
       }
       else if (constante==10024)//Calle
        {
          ValorConstante = String.valueOf(vDatosContrib.elementAt(6)).trim();
        }
        else if (constante==10025)//Telefono
        {
          ValorConstante = String.valueOf(vDatosContrib.elementAt(7)).trim();
        }
        else if (constante==10026)
        {
          ValorConstante = String.valueOf(vDatosContrib.elementAt(8)).trim();
        }
        else if (constante==10027)
        {
          ValorConstante = String.valueOf(vDatosContrib.elementAt(9)).trim();
        }
        else if (constante==10028)
        {
          ValorConstante = String.valueOf(vDatosContrib.elementAt(10)).trim();
        }
        else if (constante==10029)
        {
          ValorConstante = String.valueOf(vDatosContrib.elementAt(11)).trim();
        }
        else if (constante==10030)
        {
          ValorConstante = String.valueOf(vDatosContrib.elementAt(13)).trim();
        }
        else if (constante==10031)
        {
          ValorConstante = String.valueOf(vDatosContrib.elementAt(14)).trim();
        }
        else if (constante==10032)
        {
          ValorConstante = String.valueOf(vDatosContrib.elementAt(12)).trim();
        }
        else if (constante==10003)
        {
          ValorConstante = String.valueOf(vDatosContrib.elementAt(2)).trim();
        }
        else if (constante==10004)
        {
          ValorConstante = String.valueOf(vDatosContrib.elementAt(3)).trim();
        }
        else if (constante==10005)
        {
          ValorConstante = String.valueOf(vDatosContrib.elementAt(4)).trim();
        }
        else
          ValorConstante = "";
    }

    // Runs after both the found and the not-found case, so each lookup opens and closes the file
    // once.
    ArchContrib.cerrar();
    ArchContrib = null;

}

}
