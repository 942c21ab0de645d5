/*
 * Dialog that shows a splash image, a scrollable read-only list of project credits and an Aceptar
 * button that closes it. The constructor passes the application name as title and builds the
 * layout in jbInit. actionPerformed hides and disposes the dialog.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

//*****************************************************************************
//        CJDCreditos
//*****************************************************************************
public class CJDCreditos extends JDialog implements ActionListener {
    private static final String versionHarvest = "drversion = @(#) DISC07512DOT : 2 : CJDCreditos.java";

    /**
     * Owner frame, also passed to the JDialog superclass as parent.
     */
    private JFrame propietario;

  //+++++++++++++++++++++++++++++
  //+++Declaración de variables+++
  //+++++++++++++++++++++++++++++
    private JScrollPane jScrollPanCreditos = new JScrollPane();
    /**
     * Holds the logo label at the top of the dialog.
     */
    private JPanel jPanLogo = new JPanel();
    /**
     * Holds the button, aligned to the right.
     */
    private JPanel jPanBot = new JPanel();
    /**
     * Credits text shown inside the scroll pane.
     */
    private JTextArea jTxtArCreditos = new JTextArea();
    /**
     * Shows the splash image, or fallback text if it cannot be loaded.
     */
    private JLabel jLblLogo = new JLabel();
    private JButton butAceptar = new JButton();

    public CJDCreditos(JFrame pPropietario, boolean pModal) {
        // pModal decides whether the dialog blocks input to other windows while shown.
        super(pPropietario, CParam.getNomApp(), pModal);
        this.propietario = pPropietario;
        jbInit();
    }

  //*****************************
  //***Inicio metodo jbInit*****
  //*****************************
    private void jbInit() {
        // Fixed size, so the centring at the end of jbInit works with these dimensions.
        this.setSize(460,480);
        this.setResizable(false);
        getContentPane().setLayout(new BorderLayout());
        jPanLogo.setBorder(null);
        jLblLogo.setBorder(BorderFactory.createRaisedBevelBorder());
        try {
            // getResource returns null when the image resource is absent; the exception ImageIcon
            // then throws is caught and the label shows fallback text instead.
            jLblLogo.setIcon(new ImageIcon(CJDCreditos.class.getResource("gDEMSplash.jpg")));
        } catch(Exception ec) {
            jLblLogo.setText("sin imagen");
        }
        jScrollPanCreditos.setBorder(BorderFactory.createLoweredBevelBorder());
        jPanBot.setLayout(new FlowLayout(FlowLayout.RIGHT));
        // Each line ends with CR LF; each section is a heading, then its names, then a blank line,
        // appended in display order.
        jTxtArCreditos.append("Servicio de Administraci\u00f3n Tributaria (SAT)\r\n");
        jTxtArCreditos.append("\r\n");    
        jTxtArCreditos.append("Arquitectos del Proyecto:\r\n");  
        jTxtArCreditos.append("Act. Alberto Ruiz Campos\r\n");
        jTxtArCreditos.append("Ing. Daniel Vega Morales\r\n");
        jTxtArCreditos.append("\r\n");    
        jTxtArCreditos.append("Análisis:\r\n");  
        jTxtArCreditos.append("Act. Alberto Ruiz Campos\r\n");  
        jTxtArCreditos.append("Ing. Daniel Vega Morales\r\n");
        jTxtArCreditos.append("Ing. Pablo Torres Medina\r\n");
        jTxtArCreditos.append("Ing. Ricardo Salas Navarro\r\n");        
        jTxtArCreditos.append("\r\n");    
        jTxtArCreditos.append("Diseño:\r\n");  
        jTxtArCreditos.append("Act. Alberto Ruiz Campos\r\n"); 
        jTxtArCreditos.append("Ing. Daniel Vega Morales\r\n");
        jTxtArCreditos.append("Ing. Pablo Torres Medina\r\n");    
        jTxtArCreditos.append("Ing. Ricardo Salas Navarro\r\n");
        jTxtArCreditos.append("\r\n");    
        jTxtArCreditos.append("Líder de Proyecto:\r\n");  
        jTxtArCreditos.append("Ing. Daniel Vega Morales\r\n");
        jTxtArCreditos.append("\r\n");    
        jTxtArCreditos.append("Desarrollo:\r\n");  
        jTxtArCreditos.append("Ing. Daniel Vega Morales\r\n");
        jTxtArCreditos.append("Ing. Ricardo Salas Navarro\r\n");    
        jTxtArCreditos.append("Ing. Pablo Torres Medina\r\n");
        jTxtArCreditos.append("\r\n");    
        jTxtArCreditos.append("Formulario:\r\n");  
        jTxtArCreditos.append("Ing. Daniel Vega Morales\r\n");
        jTxtArCreditos.append("Ing. Ricardo Salas Navarro\r\n");    
        jTxtArCreditos.append("Ing. Pablo Torres Medina\r\n");
        jTxtArCreditos.append("\r\n");    
        jTxtArCreditos.append("Base de Datos:\r\n");  
        jTxtArCreditos.append("Ing. Miguel Rojas Fuentes\r\n");
        jTxtArCreditos.append("\r\n");    
        jTxtArCreditos.append("Documentación:\r\n");  
        jTxtArCreditos.append("Ing. Ricardo Salas Navarro\r\n");  
        jTxtArCreditos.append("Ing. Pablo Torres Medina\r\n");
        
        // Appending leaves the caret at the end, which would scroll the view to the bottom;
        // resetting it to 0 shows the list from the top.
        jTxtArCreditos.setCaretPosition(0);
        // Read-only, so the credits cannot be altered from the dialog.
        jTxtArCreditos.setEditable(false);
        butAceptar.setText("Aceptar");
        butAceptar.addActionListener(this);
        jPanLogo.add(jLblLogo);
        jPanBot.add(butAceptar);
        getContentPane().add(jPanLogo, BorderLayout.NORTH);
        getContentPane().add(jScrollPanCreditos, BorderLayout.CENTER);
        getContentPane().add(jPanBot, BorderLayout.SOUTH);
        // The text area becomes the scroll pane's view, so a long credit list scrolls inside the
        // fixed-size dialog.
        jScrollPanCreditos.getViewport().add(jTxtArCreditos, null);
        // Centring comes last, after size and content are set.
        Utilerias.centrarVentana(this);
    }

  //*****************************
  //***Eventos de los botones***
  //*****************************
    public void actionPerformed(ActionEvent ae) {
    // Only the Aceptar button has this listener registered; dispose releases the window's native
    // resources after it is hidden.
    if (ae.getSource() == butAceptar) {
        this.setVisible(false);
        dispose();
        return;
    }
  }
}
