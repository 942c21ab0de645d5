/*
 * Checks the hidden key chord by showing the main window, moving the keyboard focus to its tree
 * and typing Ctrl+Shift+M through java.awt.Robot, so the keys arrive as real input events. It then
 * polls all windows until a credits dialog is showing.
 */
import static org.junit.Assert.assertTrue;

import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The hidden credits: Ctrl+Shift+M typed in the main window while one of its children (here the
 * tree) holds the keyboard focus opens the credits dialog.
 */
public class CreditosTest {

    @Test
    public void ctrlShiftMMuestraLosCreditos() throws Exception {
        DEMC ventana = new DEMC();
        SwingUtilities.invokeAndWait(() -> {
            ventana.setSize(800, 600);
            ventana.setVisible(true);
            ventana.getSCArbol().getTreArbol().requestFocusInWindow();
        });
        // Focus requests are asynchronous; Robot keys go to whatever component holds focus, so
        // this waits up to five seconds.
        for (int i = 0; i < 50 && !ventana.getSCArbol().getTreArbol().isFocusOwner(); i++) Thread.sleep(100);
        assertTrue(ventana.getSCArbol().getTreArbol().isFocusOwner());

        Robot robot = new Robot();
        // Modifiers go down first and come up last, so M arrives with both held.
        robot.keyPress(KeyEvent.VK_CONTROL);
        robot.keyPress(KeyEvent.VK_SHIFT);
        robot.keyPress(KeyEvent.VK_M);
        robot.keyRelease(KeyEvent.VK_M);
        robot.keyRelease(KeyEvent.VK_SHIFT);
        robot.keyRelease(KeyEvent.VK_CONTROL);

        CJDCreditos creditos = null;
        for (int i = 0; i < 50 && creditos == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) if (w instanceof CJDCreditos && w.isShowing()) creditos = (CJDCreditos) w;
        }
        assertTrue("no credits dialog", creditos != null);
        // A final copy lets the lambda dispose the dialog that was found.
        CJDCreditos abierto = creditos;
        SwingUtilities.invokeAndWait(() -> { abierto.dispose(); ventana.dispose(); });
    }
}
