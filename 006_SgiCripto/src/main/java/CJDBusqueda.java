/*
 * Builds the list of searchable fields of one section when constructed, then, on Buscar or Enter,
 * scans the data file for that section's records and fills the result list; Ir closes the dialog
 * and moves the document to the chosen match. Two parallel pairs keep it working: campos follows
 * the combo entries index for index, and encontrados follows the result rows, so a selected index
 * in either widget picks the matching page, field or occurrence.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * Búsqueda de registros en una sección con ocurrencias: se elige un campo de la sección y un
 * texto; se listan las ocurrencias cuyo valor en ese campo contiene el texto (sin distinguir
 * mayúsculas), y "Ir" lleva el documento a la ocurrencia elegida.
 */
public class CJDBusqueda extends JDialog implements ActionListener {

    private JScrollDocument documento;
    private Formulario formulario;
    /**
     * Records are read by number from 1 to getNoRegs; element 0 of each is its key.
     */
    private FileMovs archDatos;
    private int numeroSeccion;

    /** Por cada campo del combo: {página, índice del campo en la página}. */
    private Vector campos = new Vector();
    /** Por cada renglón de resultados: {página, ocurrencia}. */
    private Vector encontrados = new Vector();

    private JComboBox cmbCampo = new JComboBox();
    private JTextField txtBuscar = new JTextField(20);
    private JList lstResultados = new JList();
    private JButton butBuscar = new JButton("Buscar");
    private JButton butIr = new JButton("Ir");
    private JButton butCerrar = new JButton("Cerrar");

    public CJDBusqueda(DEMC pPropietario, String pTitulo, JScrollDocument pDocumento, Formulario pFormulario,
                       FileMovs pArchDatos, int pNumeroSeccion, boolean pModal) {
        super(pPropietario, pTitulo, pModal);
        documento = pDocumento;
        formulario = pFormulario;
        archDatos = pArchDatos;
        numeroSeccion = pNumeroSeccion;

        Seccion seccion = formulario.getSeccion(numeroSeccion);
        for (int p = 0; p < seccion.getNumeroPaginas(); p++) {
            Pagina pagina = seccion.getPagina(p);
            for (int c = 0; c < pagina.getNumeroPropiedades(); c++) {
                Propiedades prop = pagina.getPropiedades(c);
                // Only visible text boxes, list boxes and key text boxes are offered; c counts
                // from 0, so a page's object 0 can be listed too.
                if (prop.getVisible() && (prop.getComponente() == Propiedades.COMPONENTE_CAJA_TEXTO || prop.getComponente() == Propiedades.COMPONENTE_CAJA_LISTA
                        || prop.getComponente() == Propiedades.COMPONENTE_CAJA_TEXTO_CLAVE)) {
                    campos.addElement(new int[] {p, c});
                    cmbCampo.addItem(pagina.getDescripcion() + " - " + prop.getDescripcion());
                }
            }
        }

        JPanel norte = new JPanel(new FlowLayout(FlowLayout.LEFT));
        norte.add(new JLabel("Campo:"));
        norte.add(cmbCampo);
        norte.add(new JLabel("Texto:"));
        norte.add(txtBuscar);
        norte.add(butBuscar);
        JPanel sur = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        sur.add(butIr);
        sur.add(butCerrar);
        lstResultados.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(norte, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(lstResultados), BorderLayout.CENTER);
        getContentPane().add(sur, BorderLayout.SOUTH);
        butBuscar.addActionListener(this);
        butIr.addActionListener(this);
        butCerrar.addActionListener(this);
        // Enter in the text field runs the same search as the button.
        txtBuscar.addActionListener(this);
        setSize(780, 320);
        setLocationRelativeTo(pPropietario);
    }

    /**
     * Busca el texto en el campo elegido de todas las ocurrencias de la sección.
     * @return Renglones con la ocurrencia (1 en adelante) y el valor encontrado.
     */
    public Vector buscar(int pIndiceCampo, String pTexto) {
        Vector renglones = new Vector();
        // Cleared before anything else so old matches never pair with new rows; a bad index
        // therefore leaves both lists empty.
        encontrados.clear();
        if (pIndiceCampo < 0 || pIndiceCampo >= campos.size())
            return renglones;
        int[] campo = (int[]) campos.elementAt(pIndiceCampo);
        // Section and page numbers, each through ValidaKey with width 2, form the key's leading
        // part, the same way guardaDato in CValidacionCarga builds its keys before the 8-wide
        // occurrence.
        String prefijo = FileMovs.ValidaKey(String.valueOf(numeroSeccion), 2, 1, 0)
                + FileMovs.ValidaKey(String.valueOf(campo[0]), 2, 1, 0);
        // An empty or blank text matches every record, since indexOf of an empty string is 0.
        String texto = pTexto.trim().toUpperCase();
        Vector registro = new Vector();
        for (int r = 1; r <= archDatos.getNoRegs(); r++) {
            // A failed read ends the scan and keeps the matches found so far.
            if (archDatos.lee(r, registro, CParam.sMsgArch) < 0)
                break;
            String llave = registro.elementAt(0).toString();
            // Field c of a page sits at element c + 1, after the key; records too short to hold it
            // are skipped.
            if (!llave.startsWith(prefijo) || registro.size() <= campo[1] + 1)
                continue;
            String valor = Utilerias.getValor(registro.elementAt(campo[1] + 1).toString()).trim();
            if (valor.toUpperCase().indexOf(texto) >= 0) {
                // Characters 4 to 11 of the key hold the occurrence, counted from 0; it is shown
                // plus one, so occurrence 0 reads as Registro 1.
                long ocurrencia = Long.parseLong(llave.substring(4, 12).trim());
                encontrados.addElement(new long[] {campo[0], ocurrencia});
                renglones.addElement("Registro " + (ocurrencia + 1) + ": " + valor);
            }
        }
        return renglones;
    }

    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource() == butBuscar || ae.getSource() == txtBuscar) {
            Vector renglones = buscar(cmbCampo.getSelectedIndex(), txtBuscar.getText());
            lstResultados.setListData(renglones);
            if (renglones.size() == 0)
                Utilerias.mensaje(this, "No se encontraron registros.", getTitle(), 64);
        } else if (ae.getSource() == butIr) {
            int idx = lstResultados.getSelectedIndex();
            if (idx < 0)
                return;
            // Row idx of the list and element idx of encontrados were added together in buscar.
            long[] encontrado = (long[]) encontrados.elementAt(idx);
            // The dialog is disposed before the document moves to page encontrado[0] and the
            // occurrence in encontrado[1].
            dispose();
            documento.UbicaSeccionPagina((byte) 4, null, numeroSeccion, (int) encontrado[0], (int) encontrado[1]);
        } else if (ae.getSource() == butCerrar) {
            dispose();
        }
    }
}
