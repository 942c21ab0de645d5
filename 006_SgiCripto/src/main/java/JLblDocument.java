/*
 * Shows a document page as a label whose children are placed by absolute bounds, and prints it as
 * one page scaled down to fit the paper's printable area. Imprimir opens the print dialog and
 * hands this label to the printer job, which then calls print back.
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

/**
 * Etiqueta de la página del documento: la imagen de la página como icono y los campos colocados
 * encima (sin layout). Imprime la página reducida al área imprimible.
 */
public class JLblDocument extends JLabel implements Printable {

    public JLblDocument() {
        // With a null layout the fields keep the bounds set on them, and top-left alignment puts
        // the page image at the same origin as those bounds.
        setLayout(null);
        setVerticalAlignment(SwingConstants.TOP);
        setHorizontalAlignment(SwingConstants.LEFT);
    }

    public void Imprimir() {
        PrinterJob pj = PrinterJob.getPrinterJob();
        pj.setPrintable(this);
        if (pj.printDialog()) {
            try { pj.print(); }
            catch (PrinterException e) {
                JOptionPane.showMessageDialog(this, "No se pudo imprimir el documento: " + e.getMessage(),
                                              "Imprimir", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException {
        // Only page index 0 exists, so the job prints a single sheet.
        if (pageIndex > 0)
            return NO_SUCH_PAGE;
        Graphics2D g2 = (Graphics2D) g;
        Dimension d = getPreferredSize();
        // The scale is the smaller of the width and height ratios, capped at 1 so a small page is
        // never enlarged; Math.max(1, ...) avoids dividing by zero for an empty preferred size.
        // Example: a 1224×1584 page on a 612×792 imageable area gives 0.5.
        double scale = Math.min(1, Math.min(pageFormat.getImageableWidth() / Math.max(1, d.width),
                                            pageFormat.getImageableHeight() / Math.max(1, d.height)));
        // Translating before scaling moves the origin to the imageable corner in paper units, so
        // the margins are not shrunk.
        g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
        g2.scale(scale, scale);
        printAll(g2);
        return PAGE_EXISTS;
    }
}
