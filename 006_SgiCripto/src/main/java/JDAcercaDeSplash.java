/*
 * Shows a fixed-size, non-resizable about dialog built from absolutely positioned labels, an image
 * panel and an "Aceptar" button. The dialog is its own button listener and hides and disposes
 * itself when the button is pressed. The constructor builds every component but does not show the
 * dialog, so the caller must call setVisible.
 */
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class JDAcercaDeSplash extends JDialog implements ActionListener {
  private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : JDAcercaDeSplash.java";

  // Variable Global
  private JFrame propietario;

  // Objetos
  private JLabel labVersion   = new JLabel();
  private JLabel labDerechos  = new JLabel();
  private JLabel labASE       = new JLabel();
  private JLabel labSAT       = new JLabel();
  private JLabel labAdm       = new JLabel();
  private JLabel labTec       = new JLabel();
  private JButton butAceptar  = new JButton();
  private JPanel jPanelLogo   = new JPanel();
  JLabel jLblLogo = new JLabel();
  
  public JDAcercaDeSplash(JFrame pPropietario, boolean pModal) {
    // The title comes from CParam.getNomApp(), and the modal flag decides whether the caller
    // blocks once the dialog is shown.
    super(pPropietario,CParam.getNomApp(), pModal);    
    propietario = pPropietario;
    jbInit();
  }

  private void jbInit() {
    setSize(new Dimension(470, 500));
    Utilerias.centrarVentana(this);
    setResizable(false);
    // With a null layout, each component appears only at the bounds set on it, and a component
    // added without setBounds has zero size.
    getContentPane().setLayout(null);
    labVersion.setFont(new java.awt.Font("Dialog", 0, 11));
    labVersion.setText("Versión: 1.2.1");
    labVersion.setBounds(new Rectangle(195, 418, 280, 20));
    labDerechos.setFont(new java.awt.Font("Dialog", 0, 11));
    labDerechos.setBounds(new Rectangle(82, 306, 264, 20));
    labASE.setFont(new java.awt.Font("Dialog", 0, 11));
    labSAT.setText("Servicio de Administración Tributaria (SAT)");
    labSAT.setBounds(new Rectangle(128, 320, 218, 20));
    labAdm.setFont(new java.awt.Font("Dialog", 0, 11));
    labAdm.setText("Administración General de Tecnología de la Información (AGTI)");
    labAdm.setBounds(new Rectangle(80, 342, 420, 25));
    labTec.setFont(new java.awt.Font("Dialog", 0, 11));
    labTec.setText("Administración Central de Desarrollo y Mantenimiento de Aplicaciones (ACDMA)");
    labTec.setBounds(new Rectangle(39, 364, 400, 30));
    labASE.setBounds(new Rectangle(79, 391, 308, 20));
    labSAT.setFont(new java.awt.Font("Dialog", 0, 11));
    jPanelLogo.setBorder(BorderFactory.createLoweredBevelBorder());
    jPanelLogo.setBounds(new Rectangle(60, 20, 347, 278));
    
    // getResource looks up the image relative to this class's package; if it is not found, the
    // null URL makes the ImageIcon constructor throw, so the dialog cannot be built.
    ImageIcon LogoSplash = new ImageIcon(JDAcercaDeSplash.class.getResource("gDEMSplash.jpg") );
    jLblLogo.setIcon(LogoSplash);
    getContentPane().add(jPanelLogo, null);
    jPanelLogo.add(jLblLogo, null);
    getContentPane().add(labDerechos, null);    
    getContentPane().add(labASE, null);
    getContentPane().add(labSAT, null);
    getContentPane().add(labVersion, null);
    getContentPane().add(labAdm, null);
    getContentPane().add(labTec, null);
    getContentPane().add(butAceptar, null);
    butAceptar.setText("Aceptar");
    butAceptar.setBounds(new Rectangle(370, 440, 85, 27));
    butAceptar.addActionListener(this);
    // Centering runs again after all components are added, with the size already fixed to 470x500.
    Utilerias.centrarVentana(this);
  }

  public void actionPerformed(ActionEvent ae) {
    // The source is compared by identity, so only this button closes the dialog; dispose also
    // releases its native window resources.
    if (ae.getSource() == butAceptar) {
      setVisible(false);
      dispose();
    }
  }
}
