import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.tree.TreeNode;

import org.junit.Test;

/**
 * The main window starts with its tree, and DOT.jar in the working directory is incorporated as
 * at start-up.
 */
public class VentanaPrincipalTest {

    @Test
    public void arbolConFormularioIncorporado() throws Exception {
        try (InputStream in = VentanaPrincipalTest.class.getResourceAsStream("/DOT.jar")) {
            Files.copy(in, new File("DOT.jar").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        new File(CParam.getNomArchIncForm()).delete();
        FileMovs.removeInstancia(CParam.getNomArchIncForm());

        DEMC ventana = new DEMC();
        Utilerias.setDEM(ventana);
        new JDIncForm(ventana, false).CargaForm();

        TreeNode raiz = (TreeNode) ventana.getSCArbol().getTreArbol().getModel().getRoot();
        assertEquals("Contribuyentes", raiz.getChildAt(0).toString());
        TreeNode formularios = raiz.getChildAt(1);
        assertEquals("Formularios", formularios.toString());
        assertEquals("DOT", formularios.getChildAt(0).toString());

        FileMovs incorporados = FileMovs.getInstancia(CParam.getNomArchIncForm(), CParam.getLongkeyIncForm(),
                CParam.getLongRegIncForm(), CParam.getEnsure());
        incorporados.indexa(CParam.sMsgArch);
        assertTrue(incorporados.buscaLlave(FileMovs.ValidaKey("DOT", 15, 0, 0), CParam.sMsgArch) > 0);
        incorporados.cerrar();
        ventana.dispose();
    }
}
