/*
 * Registers form files in the incorporated-forms index and adds them to the owner's section tree.
 * The constructor only starts the interactive import when asked. jbInit lets the user pick a file,
 * asks for confirmation and opens the file as a Formulario. It then derives a key from the file
 * name and writes a {key, file name} record unless that key is already stored, and finally inserts
 * the key into the tree. CargaForm does the same without prompts for DOT.jar in the working
 * directory.
 */
import java.awt.Cursor;
import java.io.File;

import javax.swing.JFrame;

public class JDIncForm {

    //Version del Fuente.
    private static final String versionHarvest =
        "drversion = @(#) DISC07342DOT : 0 : JDIncForm.java";

    //Propietario de la ventana
    //(Instancia de la interfaz DEMC que tiene las op. básicas de DEMC.java)
    private DEMC propietario;

    /**
     * With pMuestra false nothing is shown and the object is only useful for CargaForm; the owner
     * frame must be a DEMC, or the cast throws ClassCastException.
     */
    public JDIncForm(JFrame pPropietario, boolean pMuestra) {
        propietario = (DEMC) pPropietario;

        if (pMuestra)
            jbInit();
    }

    private void jbInit() {
        JFileChoo FileChooser = new JFileChoo(propietario);
        FileChooser.GeneraChooser("Incorporar Formulario", 3);

        // When the chooser ends without a file, nothing else happens.
        if (FileChooser.getContieneArch()) {
            // Any answer other than 0 from this dialog ends the import without touching the index.
            int estado =
                Utilerias.mensaje(propietario, "¿Está seguro de incorporar el formulario? ",
                                  CParam.getNomApp(), 20);
            if (estado != 0)
                return;

            try {
                // The cast throws ClassCastException when the file opens as another kind of
                // document; that and any other exception end in the same corrupt-file message
                // below.
                Formulario formulario =
                    (Formulario) (Documento.abrir(propietario,
                                                  FileChooser.getArchivo()));

                // A null document means the file could not be read; the cursor is reset and
                // nothing is registered.
                if (formulario == null) {
                    Utilerias.mensaje(propietario,
                                      "Error: archivo corrupto\n" +
                                      "posiblemente NO contiene el formato correcto,\n" +
                                      "la versión es incorrecta ó NO pertenece a la aplicación DEM.JAR",
                                      CParam.getNomApp(), 64);
                    propietario.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    FileChooser = null;
                    return;
                }

                String Archivo = FileChooser.getArchivo().trim();
                // The key is the name up to its first dot, so "F123.frm" gives "F123"; a name
                // without a dot makes indexOf return -1, substring throws, and the generic catch
                // reports a corrupt file.
                String CveForm = Archivo.substring(0, Archivo.indexOf("."));

                FileMovs ArchIncForm =
                    FileMovs.getInstancia(CParam.getNomArchIncForm(),
                                          CParam.getLongkeyIncForm(),
                                          CParam.getLongRegIncForm(),
                                          CParam.getEnsure());

                // The index must be loaded before buscaLlave can find existing keys.
                ArchIncForm.indexa(CParam.sMsgArch);
                // The same ValidaKey result is used for both the lookup and the write, so the
                // duplicate check compares against keys in the form they are stored.
                CveForm =
                FileMovs.ValidaKey(CveForm.trim(), 15, 0, 0);

                // A positive position means the key is already stored; only a notice is shown, and
                // no record or tree node is added.
                long iPosReg = ArchIncForm.buscaLlave(CveForm, CParam.sMsgArch);
                if (iPosReg > 0) {
                  Utilerias.mensaje(propietario,"El formulario ya se encuentra incorporado", CParam.getNomApp(), 0);

                }
                else {
                  // The index record keeps the key and the trimmed chosen file name; the tree only
                  // gets the key.
                  String[] Datos = {CveForm, Archivo};
                  String[] DatosTree = {CveForm};
                  ArchIncForm.grabaInf(Datos, CParam.sMsgArch);

                propietario.getSCArbol().insertarNodos(DatosTree, false);
                // Runs after the node insertion so it works with the new form's node present.
                propietario.getSCArbol().preparaSeccionesPaginas();
                }

                // Reached in both the duplicate case and the new-record case: the index file is
                // closed and the opened form is disposed.
                ArchIncForm.cerrar();
                ArchIncForm = null;
                formulario.dispose();
                formulario = null;
                FileChooser = null;

            } catch (ClassCastException cce) {
                Utilerias.mensaje(propietario,
                                  "Error: archivo corrupto\n" +
                                  "posiblemente NO contiene el formato correcto,\n" +
                                  "la versión es incorrecta ó NO pertenece a la aplicación DEM.JAR",
                                  CParam.getNomApp(), 64);
                propietario.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                FileChooser = null;
            } catch (Exception e) {
                Utilerias.mensaje(propietario,
                                  "Error: archivo corrupto\n" +
                                  "posiblemente NO contiene el formato correcto,\n" +
                                  "la versión es incorrecta ó NO pertenece a la aplicación DEM.JAR",
                                  CParam.getNomApp(), 64);
                propietario.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                FileChooser = null;
            }
        }
    }

    public void CargaForm() {
        Formulario formulario;
        // Relative name, so it is looked up in the process working directory.
        File archivo = new File("DOT.jar");

        if (archivo.exists() && archivo.isFile()) {
            try {
                formulario =
                    (Formulario) (Documento.abrir(propietario,
                                                  archivo.getName()));

                // Unlike jbInit, an unreadable document is dropped without a message; only the
                // cursor is reset.
                if (formulario == null) {
                    propietario.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    return;
                }

                String CveForm =
                    archivo.getName().substring(0, archivo.getName().indexOf("."));

                FileMovs ArchIncForm =
                    FileMovs.getInstancia(CParam.getNomArchIncForm(),
                                          CParam.getLongkeyIncForm(),
                                          CParam.getLongRegIncForm(),
                                          CParam.getEnsure());

                ArchIncForm.indexa(CParam.sMsgArch);
                CveForm =
                FileMovs.ValidaKey(CveForm.trim(), 15, 0, 0);

                long iPosReg = ArchIncForm.buscaLlave(CveForm, CParam.sMsgArch);
                // Only a key that is not yet stored (position 0 or lower) is registered; an
                // already incorporated DOT.jar leaves the index and the tree unchanged.
                if (iPosReg <= 0) {
                  String[] Datos = {CveForm, archivo.getName()};
                  String[] DatosTree = {CveForm};
                  ArchIncForm.grabaInf(Datos, CParam.sMsgArch);

                  // Tree selection is moved to row 2 before the insertion and back to row 0
                  // afterwards.
                  propietario.getSCArbol().getTreArbol().setSelectionRow(2);
                  propietario.getSCArbol().insertarNodos(DatosTree, false);
                  propietario.getSCArbol().preparaSeccionesPaginas();
                  propietario.getSCArbol().getTreArbol().setSelectionRow(0);
                }
                ArchIncForm.cerrar();
                ArchIncForm = null;
                formulario.dispose();
                formulario = null;

            } catch (Exception e) {
                Utilerias.mensaje(propietario,
                                  "Error: archivo corrupto DOT.jar\n" +
                                  "posiblemente NO contiene el formato correcto,\n" +
                                  "la versión es incorrecta ó NO pertenece a la aplicación DEM.JAR",
                                  CParam.getNomApp(), 64);
                propietario.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
        } else
            Utilerias.mensaje(propietario,
                              "Aviso: No tiene Formulario(s) de trabajo disponible(s) en su directorio de trabajo.\n" +
                              "        Puede bajarlo de internet en la dirección www.dravotra.gob.mx o incorporarlo\n" +
                              "                                           a la aplicación manualmente.",
                              CParam.getNomApp(), 0);
    }

}
