import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

/**
 * The main window starts with its tree, and DOT.jar in the working directory is incorporated as
 * at start-up; the form's properties are shown and the form is deleted.
 */
public class VentanaPrincipalTest {

    @Test
    public void arbolConFormularioIncorporado() throws Exception {
        try (InputStream in = VentanaPrincipalTest.class.getResourceAsStream("/DOT.jar")) {
            Files.copy(in, new File("DOT.jar").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Declarations that other tests left would keep the form from being deleted.
        for (String f : new String[] {CParam.getNomArchIncForm(), CParam.getNomArchCtrlForm()}) {
            new File(f).delete();
            FileMovs.removeInstancia(f);
        }

        DEMC ventana = new DEMC();
        Utilerias.setDEM(ventana);
        new JDIncForm(ventana, false).CargaForm();

        TreeNode raiz = (TreeNode) ventana.getSCArbol().getTreArbol().getModel().getRoot();
        assertEquals("Contribuyentes", raiz.getChildAt(0).toString());
        TreeNode formularios = raiz.getChildAt(1);
        assertEquals("Formularios", formularios.toString());
        assertEquals("DOT", formularios.getChildAt(0).toString());
        // A tree built without its window loads the same.
        assertEquals("DOT", ((TreeNode) new JScrollTree().getTreArbol().getModel().getRoot()).getChildAt(1).getChildAt(0).toString());

        FileMovs incorporados = FileMovs.getInstancia(CParam.getNomArchIncForm(), CParam.getLongkeyIncForm(),
                CParam.getLongRegIncForm(), CParam.getEnsure());
        incorporados.indexa(CParam.sMsgArch);
        assertTrue(incorporados.buscaLlave(FileMovs.ValidaKey("DOT", 15, 0, 0), CParam.sMsgArch) > 0);
        incorporados.cerrar();

        // The form's properties show its name and its presentation types; deleting it, once
        // confirmed, takes it from the file and from the tree.
        JScrollTree arbol = ventana.getSCArbol();
        SwingUtilities.invokeAndWait(() -> arbol.getTreArbol().setSelectionPath(
                new TreePath(((DefaultMutableTreeNode) formularios.getChildAt(0)).getPath())));
        JDForm propiedades = new JDForm(ventana, false, 3);
        assertEquals("DOT", CapturaTest.busca(propiedades.getContentPane(), JTextField.class, t -> true).getText().trim());
        assertTrue(CapturaTest.busca(propiedades.getContentPane(), JComboBox.class, c -> true).getItemCount() > 0);
        propiedades.cancel();

        JDForm baja = new JDForm(ventana, false, 2);
        SwingUtilities.invokeLater(() -> CapturaTest.busca(baja.getContentPane(), JButton.class, b -> b.getText().equals("Aceptar")).doClick());
        assertTrue(ContribuyenteTest.responde(0).contains("eliminar el formulario"));
        for (int i = 0; i < 50 && formularios.getChildCount() > 0; i++) Thread.sleep(100);
        assertEquals(0, formularios.getChildCount());
        incorporados = FileMovs.getInstancia(CParam.getNomArchIncForm(), CParam.getLongkeyIncForm(),
                CParam.getLongRegIncForm(), CParam.getEnsure());
        incorporados.indexa(CParam.sMsgArch);
        assertTrue(incorporados.buscaLlave(FileMovs.ValidaKey("DOT", 15, 0, 0), CParam.sMsgArch) <= 0);
        incorporados.cerrar();
        ventana.dispose();
    }
}
