import java.util.Collections;
import java.util.Vector;

/**
 * Función personalizada a las necesidades del usuario.
 * Esta clase deberá implementarse el usuario desarrollador de cualquier proyecto.
 */
public abstract class CFuncionUsuario{

    private static final String versionHarvest = "drversion = @(#) " +
        "DISC07342DOT : 0 : CFuncionUsuario.java";

  /**
   * Constructor de CFuncionUsuario
   */
  public CFuncionUsuario(){
  }//end CFuncionUsuario


  public static boolean existeRegistro(Vector pCampos, String pCadenaABuscar, FileMovs pArchDatos,
  Formulario pformulario, int pNumSeccion, int pPagina, String pkeyRegistro){
    boolean existe = false;

    Vector LlaveSecundaria = new Vector(10, 1);
    // The subkey is the section followed by the page, each passed through ValidaKey with the same
    // arguments.
    String sSubKey = FileMovs.ValidaKey(String.valueOf(pNumSeccion), 2, 1, 0) + FileMovs.ValidaKey(String.valueOf(pPagina), 2, 1, 0);

    //Se obtienen los datos de la seccion y se establecen en el vector de llaves
    pArchDatos.obtenItemsM(sSubKey, pCampos, LlaveSecundaria, CParam.sMsgArch, pkeyRegistro);

    // The binary search is meaningful only if obtenItemsM leaves LlaveSecundaria in ascending
    // String order. Any hit at index 0 or above counts as existing.
    int iReg = Collections.binarySearch(LlaveSecundaria, pCadenaABuscar);

    if (iReg >= 0)
      existe = true;

    LlaveSecundaria.clear();
    LlaveSecundaria = null;
    return existe;
  }
  //end existeRegistro

}//end CFuncionUsuario
