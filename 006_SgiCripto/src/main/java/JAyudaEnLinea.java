/*
 * Shows a help text in a modal 400 by 400 dialog, centred by Utilerias, with an Aceptar button
 * that closes it. The constructor stores the text through setAyudaEnLinea, records the mode, then
 * calls jbInit, which reads that mode to pick the viewer: an editable, wrapping text area in mode
 * 1, or a read-only HTML editor pane otherwise. Pressing Aceptar copies the text area back into
 * ayudaEnLinea, which callers read with getAyudaEnLinea once the modal dialog returns.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class JAyudaEnLinea extends JDialog {
  private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : JAyudaEnLinea.java";
    JButton           butAceptar        = new JButton();
    JScrollPane       spaAyudaEnLinea   = new JScrollPane();
    JTextArea         tarAyudaEnLinea   = new JTextArea();
    JEditorPane       epaAyudaEnLine    = new JEditorPane();
    BorderLayout      borderLayout1     = new BorderLayout();
    JPanel            jPanel1           = new JPanel();
    JPanel            jPanel2           = new JPanel();
    JPanel            jPanel3           = new JPanel();
    JPanel            jPanel4           = new JPanel();
    private String       ayudaEnLinea;
    private byte         modo         = 1;

    public JAyudaEnLinea(JFrame pPropietario, String titulo, String pAyudaEnLinea, byte pModo){
        super(pPropietario, titulo, true);
        this.setAyudaEnLinea(pAyudaEnLinea);
        // Must be assigned before jbInit, which chooses the viewer from this value.
        this.modo         = pModo;
        jbInit();
    }

    private void jbInit() {
        this.setSize(400, 400);
        Utilerias.centrarVentana(this);
        getContentPane().setLayout( borderLayout1 );
        butAceptar.setText("Aceptar");
        butAceptar.addActionListener(
          new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              butAceptar_actionPerformed(e);
            }
          });
        getContentPane().add(jPanel1,  BorderLayout.NORTH);
        getContentPane().add(jPanel2, BorderLayout.WEST);
        // Modo 1: texto editable; cualquier otro modo muestra la ayuda como HTML de solo lectura
        if (this.modo == 1) {
            tarAyudaEnLinea.setLineWrap(true);
            tarAyudaEnLinea.setEditable(true);
            tarAyudaEnLinea.setText(ayudaEnLinea);
            spaAyudaEnLinea.setViewportView(tarAyudaEnLinea);
        }else{
            // Outside mode 1 the text must not be null, since it is upper-cased here. The test
            // finds <HTML> anywhere, ignoring case: "Hola" gets wrapped in a blue page with white
            // text, while "<html><body>Hola</body></html>" is shown as given.
            if (ayudaEnLinea.toUpperCase().indexOf("<HTML>") < 0) {
                epaAyudaEnLine.setFont(this.getFont());
                epaAyudaEnLine.setContentType("text/html");
                epaAyudaEnLine.setEditable(false);
                // The wrapped page replaces ayudaEnLinea, so getAyudaEnLinea returns this HTML
                // until Aceptar overwrites it.
                ayudaEnLinea = "<html><head></head><body bgcolor=\"#0099CC\" text=\"#FFFFFF\" >"+
                                 "<table border=\"0\" width=\"100%\"  bgcolor=\"#0099CC\" >"+
                       "<tr><td width=\"100%\" height=\"83\" >"+ayudaEnLinea+"</td></tr>"+
                       "<tr><td width=\"100%\" height=\"20\" align=\"middle\"></td></tr>"+
                       "<tr><td width=\"100%\" height=\"40\" align=\"middle\"></td></tr>"+
                     "</table></body></html>";
                epaAyudaEnLine.setText(ayudaEnLinea);
                spaAyudaEnLinea.setViewportView(epaAyudaEnLine);
            }else{
                epaAyudaEnLine.setFont(this.getFont());
                epaAyudaEnLine.setContentType("text/html");
                epaAyudaEnLine.setEditable(false);
                epaAyudaEnLine.setText(ayudaEnLinea);
                spaAyudaEnLinea.setViewportView(epaAyudaEnLine);
            }
        }
        // The four empty panels act as margins on the other border sides, and the button is
        // centred in the south panel.
        getContentPane().add(spaAyudaEnLinea,  BorderLayout.CENTER);
        getContentPane().add(jPanel3, BorderLayout.EAST);
        getContentPane().add(jPanel4,   BorderLayout.SOUTH);
        jPanel4.add(butAceptar, null);


    }

    /**
     * Fills both viewers; the text area copy is what Aceptar later reads back.
     */
    void setAyudaEnLinea(String pAyudaEnLinea) {
        this.ayudaEnLinea = pAyudaEnLinea;
        this.tarAyudaEnLinea.setText(this.ayudaEnLinea);
        this.epaAyudaEnLine.setText(this.ayudaEnLinea);
    }

    public String getAyudaEnLinea() {
        return this.ayudaEnLinea;
    }

    void butAceptar_actionPerformed(ActionEvent e) {
        // Reads the text area even in HTML mode, where it still holds the constructor's text, so
        // the result there is the unwrapped original.
        this.ayudaEnLinea = this.tarAyudaEnLinea.getText();
        this.dispose();
    }
}
