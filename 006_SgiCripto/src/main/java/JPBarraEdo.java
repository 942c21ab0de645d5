/*
 * Shows a raised status bar holding one red label. setEstado puts "Estado: " in front of the text
 * it is given.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class JPBarraEdo extends JPanel {
	private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : JPBarraEdo.java";
	/**
	 * The no-argument GridLayout puts components in a single row, so the only label fills the
	 * whole panel.
	 */
	private GridLayout gridLayoutInf = new GridLayout();
	private JLabel jLabelEstado = new JLabel();
	private DEMC propietario;

	public JPBarraEdo(DEMC pPropietario) {
		propietario = pPropietario;
		jbInit();
	}

	private void jbInit() {
		this.setBackground(SystemColor.control);
		// Style 1 is Font.BOLD.
		this.setFont(new Font("Dialog", 1, 12));
		this.setBorder(BorderFactory.createRaisedBevelBorder());
		this.setLayout(gridLayoutInf);
		jLabelEstado.setBackground(SystemColor.control);
		jLabelEstado.setFont(new Font("Serif", 1, 14));
		jLabelEstado.setForeground(Color.red);
		jLabelEstado.setBorder(BorderFactory.createLoweredBevelBorder());
		jLabelEstado.setHorizontalAlignment(SwingConstants.LEFT);
		jLabelEstado.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabelEstado.setText("Estado:");
		this.add(jLabelEstado, null);
	}
	public void setEstado(String pEstado){
		// Replaces the label text on each call. For example, setEstado("Listo") shows "Estado:
		// Listo".
		jLabelEstado.setText("Estado: " + pEstado);
	}
}
