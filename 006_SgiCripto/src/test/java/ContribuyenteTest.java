/*
 * Drives the taxpayer dialog end to end against the real taxpayer file and checks the result both
 * on disk and in the main window's tree. The taxpayer file and the form-control file are deleted
 * first, so the tree starts from a known state. The dialog is then opened in add, properties and
 * delete modes, and the steps must run in that order because the later two act on the taxpayer the
 * add step saved. Dialog work runs on the event thread, while the test thread polls with short
 * sleeps and answers message boxes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

import org.junit.Test;

/**
 * A taxpayer is added through its dialog (once with an RFC that fails the check), its properties
 * are changed, and it is deleted, as the File menu and the tree's popup open the dialog.
 */
public class ContribuyenteTest {

    /**
     * Walks the tree depth first in component order, so a box's index in the list follows the
     * dialog's layout; the test relies on positions 0, 1, 3 and 5.
     */
    private static List<JCajaTexto> campos(Container c, List<JCajaTexto> l) {
        for (Component h : c.getComponents()) {
            if (h instanceof JCajaTexto) l.add((JCajaTexto) h);
            else if (h instanceof Container) campos((Container) h, l);
        }
        return l;
    }

    /** The program's message box on screen, or null. */
    static JOptionPane mensaje() {
        // A message box shown by JOptionPane sits in its own JDialog as the first child of the
        // content pane, which is how it is told apart from the program's other dialogs.
        for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
                return (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
        return null;
    }

    /** Waits for the program's message box, answers it with option {@code opcion} and returns its text. */
    static String responde(int opcion) throws Exception {
        // Polls up to 100 times, 100 ms apart, so about ten seconds before giving up.
        for (int i = 0; i < 100; i++) {
            JOptionPane p = mensaje();
            if (p != null) {
                // Setting the value on the event thread closes the box as a click on that option
                // would; 0 picks the first option.
                SwingUtilities.invokeAndWait(() -> p.setValue(p.getOptions()[opcion]));
                return p.getMessage().toString();
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no message shown");
    }

    private static JDContrib abre(DEMC ventana, int tipo) throws Exception {
        JDContrib d = new JDContrib(ventana, false, tipo);
        SwingUtilities.invokeAndWait(() -> d.setVisible(true));
        return d;
    }

    private static void acepta(JDContrib d) throws Exception {
        // Uses invokeLater because the click may open a modal message box, and waiting for it here
        // would block the test thread that must answer it.
        SwingUtilities.invokeLater(() -> CapturaTest.busca(d.getContentPane(), JButton.class, b -> b.getText().trim().equals("Aceptar")).doClick());
    }

    private static void captura(JCajaTexto campo, String texto) {
        campo.setText(texto);
        // setText fires no focus events, so the field's own check on leaving is run by calling its
        // focus listeners directly.
        for (FocusListener l : campo.getFocusListeners()) l.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
    }

    private static Vector registro(String rfc) {
        // Opens the file through its shared instance, indexes it and closes it again, so each
        // check reads what the dialog has written so far.
        FileMovs f = FileMovs.getInstancia(CParam.getNomArchContrib(), CParam.getLongkeyContrib(), CParam.getLongRegContrib(), CParam.getEnsure());
        f.indexa(CParam.sMsgArch);
        Vector v = new Vector();
        // The RFC is padded to the 13-character key; a position of 0 or less means no record, and
        // the Vector stays empty.
        int n = f.buscaLlave(FileMovs.ValidaKey(rfc, 13, 0, 0), CParam.sMsgArch);
        if (n > 0) f.lee(n, v, CParam.sMsgArch);
        f.cerrar();
        return v;
    }

    @Test
    public void altaPropiedadesYBaja() throws Exception {
        // Declarations that other tests left would show their taxpayer in the tree.
        for (String f : new String[] {CParam.getNomArchContrib(), CParam.getNomArchCtrlForm()}) {
            new File(f).delete();
            // Drops the cached instance as well, so the next open sees the deleted file.
            FileMovs.removeInstancia(f);
        }
        DEMC ventana = new DEMC();
        Utilerias.setDEM(ventana);
        // The root's first child holds the taxpayers; its count before the add is the baseline for
        // the +1 check and the check after the delete.
        TreeNode contribuyentes = ((TreeNode) ventana.getSCArbol().getTreArbol().getModel().getRoot()).getChildAt(0);
        int antes = contribuyentes.getChildCount();

        JDContrib alta = abre(ventana, 1);
        List<JCajaTexto> c = campos(alta.getContentPane(), new ArrayList<>());
        captura(c.get(0), "ABCD999999XX1");
        acepta(alta);
        // The first RFC fails the check: a message appears, the dialog stays open and nothing is
        // written.
        assertTrue(responde(0).length() > 0);
        assertTrue(alta.isDisplayable());
        assertEquals(0, registro("ABCD999999XX1").size());

        captura(c.get(0), "GODE561231GR8");
        c.get(1).setText("GODE561231GR8");
        c.get(3).setText("GOMEZ");
        c.get(5).setText("DIANA");
        acepta(alta);
        // The dialog closing, with up to five seconds allowed, is the sign that the save has
        // finished.
        for (int i = 0; i < 50 && alta.isDisplayable(); i++) Thread.sleep(100);
        assertEquals("DIANA", registro("GODE561231GR8").elementAt(4).toString().trim());
        assertEquals(antes + 1, contribuyentes.getChildCount());
        assertEquals("GODE561231GR8", ventana.getSCArbol().getDescNodo(2));

        // Mode 3 opens with the stored values, as the GOMEZ check shows.
        JDContrib propiedades = abre(ventana, 3);
        c = campos(propiedades.getContentPane(), new ArrayList<>());
        assertEquals("GOMEZ", c.get(3).getText().trim());
        c.get(5).setText("DIANA LUZ");
        acepta(propiedades);
        for (int i = 0; i < 50 && propiedades.isDisplayable(); i++) Thread.sleep(100);
        assertEquals("DIANA LUZ", registro("GODE561231GR8").elementAt(4).toString().trim());

        JDContrib baja = abre(ventana, 2);
        acepta(baja);
        // Option 0 accepts the delete confirmation, whose text contains "eliminar".
        assertTrue(responde(0).indexOf("eliminar") > 0);
        for (int i = 0; i < 50 && baja.isDisplayable(); i++) Thread.sleep(100);
        assertEquals(0, registro("GODE561231GR8").size());
        assertEquals(antes, contribuyentes.getChildCount());
        ventana.dispose();
    }
}
