/*
 * Builds the period lists used to choose a periodicity, and turns a period key back into its text.
 * The method named like the class has a return type, so it is an ordinary method, not a
 * constructor. It returns one list per periodicity code, and every non-empty list starts with the
 * "00" no-selection entry. cargaNuevosCatalogosAll builds all 27 periods, keyed "01" to "27", with
 * no "00" entry, and looks one up by position. Nothing is kept between calls; each call builds new
 * Elemento objects.
 */
import java.util.ArrayList;

public class CargaNuevosCatalogos
{
  /**
   * Constante de clase para identificar la version del fuente.
   */
  private static final String versionHarvest = "drversion = @(#) DPCP14173OT1 : 0 : CargaNuevosCatalogos.java";
  

  
  // ============== Constructores =============
  //--- Constructor por omision.
  public CargaNuevosCatalogos()
  {
  }//Fin del CargaNuevosCatalogos()
  
  
    // =============== Metodos de instancia ================
  /**
   * Carga los catalogos requeridos
   * @param catalogo
   * @return listaPeriodos
   */
  public ArrayList CargaNuevosCatalogos(int catalogo)
  {
    
    // This list is what the method returns. A catalogo code other than 0 to 5 matches no case, so
    // the caller gets an empty list, not null.
    ArrayList listaPeriodos = new ArrayList();
    
    // Every variable starts as null, and only the case that uses it assigns it. Each case builds
    // only its own entries, so a call never creates elements for the other periodicities.
    Elemento sinSeleccion = null;
    Elemento ele01 = null;
    Elemento ele02 = null;
    Elemento ele03 = null;
    Elemento ele04 = null;
    Elemento ele05 = null;
    Elemento ele06 = null;
    Elemento ele07 = null;
    Elemento ele08 = null;
    Elemento ele09 = null;
    Elemento ele10 = null;
    Elemento ele11 = null;
    Elemento ele12 = null;
    
    Elemento ele13 = null;
    Elemento ele14 = null;
    Elemento ele15 = null;
    Elemento ele16 = null;
    Elemento ele17 = null;
    Elemento ele18 = null;
    
    Elemento ele19 = null;
    Elemento ele20 = null;
    Elemento ele21 = null;
    Elemento ele22 = null;
    
    Elemento ele23 = null;
    Elemento ele24 = null;
    Elemento ele25 = null;
    
    Elemento ele26 = null;
    Elemento ele27 = null;
          
    
  // The codes are 0 for no periodicity, then 1 monthly, 2 two-month, 3 three-month, 4 four-month
  // and 5 six-month. The list sizes are 1, 13, 7, 5, 4 and 3 entries, each counting the "00"
  // entry.
  switch(catalogo){
   
    
    case 0://sin seleccion cuando no se tiene establecida una periodicidad
      
     
      // Each case adds the "00" entry first, so index 0 of any non-empty result is always the
      // no-selection choice.
      sinSeleccion = new Elemento("00" , "Sin Seleccion" , "Sin Seleccion");
      listaPeriodos.add(sinSeleccion);
      
      
      break;
    
    
   case 1://Mensual
    
      sinSeleccion = new Elemento("00" , "Sin Seleccion" , "Sin Seleccion");
      // The monthly keys are two-digit strings, "01" for January up to "12" for December, matching
      // the month number.
      ele01 = new Elemento("01" , "Enero" , "Enero");
      ele02 = new Elemento("02" , "Febrero" , "Febrero");
      ele03 = new Elemento("03" , "Marzo" , "Marzo");
      ele04 = new Elemento("04" , "Abril" , "Abril");
      ele05 = new Elemento("05" , "Mayo" , "Mayo");
      ele06 = new Elemento("06" , "Junio" , "Junio");
      ele07 = new Elemento("07" , "Julio" , "Julio");
      ele08 = new Elemento("08" , "Agosto" , "Agosto");
      ele09 = new Elemento("09" , "Septiembre" , "Septiembre");
      ele10 = new Elemento("10" , "Octubre" , "Octubre");
      ele11 = new Elemento("11" , "Noviembre" , "Noviembre");
      ele12 = new Elemento("12" , "Diciembre" , "Diciembre");
      
        listaPeriodos.add(sinSeleccion);
        listaPeriodos.add(ele01);
        listaPeriodos.add(ele02);
        listaPeriodos.add(ele03);
        listaPeriodos.add(ele04);
        listaPeriodos.add(ele05);
        listaPeriodos.add(ele06);
        listaPeriodos.add(ele07);
        listaPeriodos.add(ele08);
        listaPeriodos.add(ele09);
        listaPeriodos.add(ele10);
        listaPeriodos.add(ele11);
        listaPeriodos.add(ele12);
      
     
        break;
    
    case 2://Bimestral
    
      // The two-month keys carry on from 13 instead of restarting at 01. This keeps every key
      // unique across all periodicities, which cargaNuevosCatalogosAll relies on to tell periods
      // apart by key alone.
      sinSeleccion = new Elemento("00" , "Sin Seleccion" , "Sin Seleccion");
      ele13 = new Elemento("13" , "Enero - Febrero" , "Enero - Febrero");
      ele14 = new Elemento("14" , "Marzo - Abril" , "Marzo - Abril");
      ele15 = new Elemento("15" , "Mayo - Junio" , "Mayo - Junio");
      ele16 = new Elemento("16" , "Julio - Agosto" , "Julio - Agosto");
      ele17 = new Elemento("17" , "Septiembre - Octubre" , "Septiembre - Octubre");
      ele18 = new Elemento("18" , "Noviembre - Diciembre" , "Noviembre - Diciembre");
     
        listaPeriodos.add(sinSeleccion);
        listaPeriodos.add(ele13);
        listaPeriodos.add(ele14);
        listaPeriodos.add(ele15);
        listaPeriodos.add(ele16);
        listaPeriodos.add(ele17);
        listaPeriodos.add(ele18);
        

        break;
      
        case 3://Trimestral
   
      sinSeleccion = new Elemento("00" , "Sin Seleccion" , "Sin Seleccion");
      // The three-month keys continue the shared numbering at 19 to 22, after the two-month keys
      // end at 18.
      ele19 = new Elemento("19" , "Enero - Marzo" , "Enero - Marzo");
      ele20 = new Elemento("20" , "Abril - Junio" , "Abril - Junio");
      ele21 = new Elemento("21" , "Julio - Septiembre" , "Julio - Septiembre");
      ele22 = new Elemento("22" , "Octubre - Diciembre" , "Octubre - Diciembre");
     
        listaPeriodos.add(sinSeleccion);
        listaPeriodos.add(ele19);
        listaPeriodos.add(ele20);
        listaPeriodos.add(ele21);
        listaPeriodos.add(ele22);
        
        break;
      
        case 4://Cuatrimestral
    
      sinSeleccion = new Elemento("00" , "Sin Seleccion" , "Sin Seleccion");
      // The four-month keys are 23 to 25 in the same shared sequence.
      ele23 = new Elemento("23" , "Enero - Abril" , "Enero - Abril");
      ele24 = new Elemento("24" , "Mayo - Agosto" , "Mayo - Agosto");
      ele25 = new Elemento("25" , "Septiembre - Diciembre" , "Septiembre - Diciembre");
      
        listaPeriodos.add(sinSeleccion); 
        listaPeriodos.add(ele23);
        listaPeriodos.add(ele24);
        listaPeriodos.add(ele25);
     
        break;
      
        case 5://Semestral
    
      sinSeleccion = new Elemento("00" , "Sin Seleccion" , "Sin Seleccion");
      // The six-month keys, 26 and 27, close the sequence. A new periodicity would need keys from
      // 28 upward and a matching entry in cargaNuevosCatalogosAll.
      ele26 = new Elemento("26" , "Enero - Junio" , "Enero - Junio");
      ele27 = new Elemento("27" , "Julio - Diciembre" , "Julio - Diciembre");
      
        listaPeriodos.add(sinSeleccion);
        listaPeriodos.add(ele26);
        listaPeriodos.add(ele27);
     
        break;
      }

    // The list is built again on every call, so a caller may change it without affecting later
    // calls.
    return listaPeriodos;
    
  }
  

  /**
   * Obtiene la descripcion de un periodo a partir de su clave (01 a 27).
   * @param periodo Clave del periodo.
   * @return Descripcion del periodo.
   */
  public String cargaNuevosCatalogosAll(String periodo){
    
    String mes = "";
    // Integer.parseInt accepts leading zeros, so "05" gives 5 and "27" gives 27. Text that is not
    // a number throws NumberFormatException, and a null periodo throws NullPointerException at
    // toString.
    int mesInt = Integer.parseInt(periodo.toString());
    
    // This list holds only the 27 period entries, kept in key order, with no no-selection entry.
    ArrayList listaPeriodos = new ArrayList();
    
    Elemento sinSeleccion = null;
    Elemento ele01 = null;
    Elemento ele02 = null;
    Elemento ele03 = null;
    Elemento ele04 = null;
    Elemento ele05 = null;
    Elemento ele06 = null;
    Elemento ele07 = null;
    Elemento ele08 = null;
    Elemento ele09 = null;
    Elemento ele10 = null;
    Elemento ele11 = null;
    Elemento ele12 = null;
    
    Elemento ele13 = null;
    Elemento ele14 = null;
    Elemento ele15 = null;
    Elemento ele16 = null;
    Elemento ele17 = null;
    Elemento ele18 = null;
    
    Elemento ele19 = null;
    Elemento ele20 = null;
    Elemento ele21 = null;
    Elemento ele22 = null;
    
    Elemento ele23 = null;
    Elemento ele24 = null;
    Elemento ele25 = null;
    
    Elemento ele26 = null;
    Elemento ele27 = null;
    
    
      sinSeleccion = new Elemento("00" , "Sin Seleccion" , "Sin Seleccion");
      ele01 = new Elemento("01" , "Enero" , "Enero");
      ele02 = new Elemento("02" , "Febrero" , "Febrero");
      ele03 = new Elemento("03" , "Marzo" , "Marzo");
      ele04 = new Elemento("04" , "Abril" , "Abril");
      ele05 = new Elemento("05" , "Mayo" , "Mayo");
      ele06 = new Elemento("06" , "Junio" , "Junio");
      ele07 = new Elemento("07" , "Julio" , "Julio");
      ele08 = new Elemento("08" , "Agosto" , "Agosto");
      ele09 = new Elemento("09" , "Septiembre" , "Septiembre");
      ele10 = new Elemento("10" , "Octubre" , "Octubre");
      ele11 = new Elemento("11" , "Noviembre" , "Noviembre");
      ele12 = new Elemento("12" , "Diciembre" , "Diciembre");
      
      ele13 = new Elemento("13" , "Enero - Febrero" , "Enero - Febrero");
      ele14 = new Elemento("14" , "Marzo - Abril" , "Marzo - Abril");
      ele15 = new Elemento("15" , "Mayo - Junio" , "Mayo - Junio");
      ele16 = new Elemento("16" , "Julio - Agosto" , "Julio - Agosto");
      ele17 = new Elemento("17" , "Septiembre - Octubre" , "Septiembre - Octubre");
      ele18 = new Elemento("18" , "Noviembre - Diciembre" , "Noviembre - Diciembre");
      
      ele19 = new Elemento("19" , "Enero - Marzo" , "Enero - Marzo");
      ele20 = new Elemento("20" , "Abril - Junio" , "Abril - Junio");
      ele21 = new Elemento("21" , "Julio - Septiembre" , "Julio - Septiembre");
      ele22 = new Elemento("22" , "Octubre - Diciembre" , "Octubre - Diciembre");
     
      ele23 = new Elemento("23" , "Enero - Abril" , "Enero - Abril");
      ele24 = new Elemento("24" , "Mayo - Agosto" , "Mayo - Agosto");
      ele25 = new Elemento("25" , "Septiembre - Diciembre" , "Septiembre - Diciembre");
      
      ele26 = new Elemento("26" , "Enero - Junio" , "Enero - Junio");
      ele27 = new Elemento("27" , "Julio - Diciembre" , "Julio - Diciembre");
      
        // The order of these adds is what makes the lookup work. Position i holds the element with
        // key i+1, so keys "01" to "27" map to indexes 0 to 26.
        listaPeriodos.add(ele01);
        listaPeriodos.add(ele02);
        listaPeriodos.add(ele03);
        listaPeriodos.add(ele04);
        listaPeriodos.add(ele05);
        listaPeriodos.add(ele06);
        listaPeriodos.add(ele07);
        listaPeriodos.add(ele08);
        listaPeriodos.add(ele09);
        listaPeriodos.add(ele10);
        listaPeriodos.add(ele11);
        listaPeriodos.add(ele12);
        
        // The two-month entries take positions 12 to 17. For example, key "14" is at index 13 and
        // holds "Marzo - Abril".
        listaPeriodos.add(ele13);
        listaPeriodos.add(ele14);
        listaPeriodos.add(ele15);
        listaPeriodos.add(ele16);
        listaPeriodos.add(ele17);
        listaPeriodos.add(ele18);
        
        listaPeriodos.add(ele19);
        listaPeriodos.add(ele20);
        listaPeriodos.add(ele21);
        listaPeriodos.add(ele22);
        
        // The four-month entries take positions 22 to 24. For example, key "24" is at index 23 and
        // holds "Mayo - Agosto".
        listaPeriodos.add(ele23);
        listaPeriodos.add(ele24);
        listaPeriodos.add(ele25);
        
        listaPeriodos.add(ele26);
        listaPeriodos.add(ele27);
    
    
    
      // The key minus one is used as a list index. For example, "19" becomes 18, which is "Enero -
      // Marzo". Key "00" gives index -1 and any key above 27 runs past the end, and both throw
      // IndexOutOfBoundsException. The returned text is whatever Elemento.toString produces for
      // that entry.
      mes = listaPeriodos.get(mesInt-1).toString();
 
      return mes;
    
  }
  
  
  
}//Fin de la clase.
