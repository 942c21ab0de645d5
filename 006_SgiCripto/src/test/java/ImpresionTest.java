import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Printing the current page: the page label with its fields is drawn, scaled down, on one sheet.
 */
public class ImpresionTest {

    @Test
    public void paginaSeImprimeEnUnaHoja() throws Exception {
        JLblDocument pagina = new JLblDocument();
        JLabel campo = new JLabel("GODE561231GR8");
        campo.setOpaque(true);
        campo.setBackground(Color.BLACK);
        campo.setBounds(10, 10, 200, 20);
        pagina.add(campo);
        pagina.setBounds(0, 0, 1200, 900);
        pagina.setPreferredSize(new java.awt.Dimension(1200, 900));

        PageFormat formato = new PageFormat();
        BufferedImage hoja = unaHoja(pagina, formato);
        // The 1200-wide page is scaled into the imageable width, so the field lands inside it.
        int x = (int) formato.getImageableX() + 20, y = (int) formato.getImageableY() + 10;
        assertTrue(hoja.getRGB(x, y) == Color.BLACK.getRGB());
    }

    /**
     * Prints {@code p} on a white letter sheet, which must take exactly one page. It prints on the
     * event thread, as the print buttons do: a panel on screen is painted there too.
     */
    static BufferedImage unaHoja(Printable p, PageFormat formato) throws Exception {
        BufferedImage hoja = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = hoja.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 612, 792);
        int[] paginas = new int[2];
        SwingUtilities.invokeAndWait(() -> {
            try {
                paginas[0] = p.print(g, formato, 0);
                paginas[1] = p.print(g, formato, 1);
            } catch (PrinterException e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals(Printable.PAGE_EXISTS, paginas[0]);
        assertEquals(Printable.NO_SUCH_PAGE, paginas[1]);
        g.dispose();
        return hoja;
    }
}
