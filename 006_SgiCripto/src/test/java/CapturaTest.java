import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * A declaration of DOT created for a taxpayer through the create dialog and opened in the main
 * window: capture with a rule that fills another page, third parties added with + and checked by
 * the general validation record by record, the general validation with its error
 * panel and the printout of the errors, and the import of a .txt from the Tools menu (validate and
 * load with one bad line, the section's layout, load history, deleting the load); last the
 * declaration is closed and deleted from the tree's popup.
 */
// Capture starts on page 0, validation ends on another page, import closes the declaration, deletion is last.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CapturaTest {

    private static DEMC ventana;
    private static JScrollDocument documento;

    @SuppressWarnings("unchecked")
    static <T extends Component> T busca(Container c, Class<T> tipo, java.util.function.Predicate<T> si) {
        for (Component h : c.getComponents()) {
            if (tipo.isInstance(h) && si.test((T) h)) return (T) h;
            if (h instanceof Container) { T t = busca((Container) h, tipo, si); if (t != null) return t; }
        }
        return null;
    }

    private static CJCajaTexto campo(String clave) {
        return busca(documento.getJLblDocument(), CJCajaTexto.class, c -> c.getPropiedades().getCampoClave().equals(clave));
    }

    @BeforeClass
    public static void declaracionAbierta() throws Exception {
        for (String f : new String[] {"DOT.jar", "Catalogos.jar"})
            try (InputStream in = CapturaTest.class.getResourceAsStream("/" + f)) {
                Files.copy(in, new File(f).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        for (String f : new String[] {CParam.getNomArchContrib(), CParam.getNomArchIncForm(), CParam.getNomArchCtrlForm()}) {
            new File(f).delete();
            FileMovs.removeInstancia(f);
        }
        // The declaration's own files are left from an earlier run; it must start empty.
        for (File f : new File(".").listFiles((d, n) -> n.startsWith("GODE561231GR8DOT"))) f.delete();
        FileMovs contrib = FileMovs.getInstancia(CParam.getNomArchContrib(), CParam.getLongkeyContrib(), CParam.getLongRegContrib(), CParam.getEnsure());
        contrib.indexa(CParam.sMsgArch);
        contrib.grabaInf(new String[] {FileMovs.ValidaKey("GODE561231GR8", 13, 0, 0), "1", "GOMEZ", "", "DIANA", "",
                "", "", "", "", "", "", "", "", "00", "", "", "", "", "", ""}, CParam.sMsgArch);
        contrib.cerrar();

        ventana = new DEMC();
        Utilerias.setDEM(ventana);
        SwingUtilities.invokeAndWait(() -> { ventana.setSize(1200, 900); ventana.setVisible(true); });
        new JDIncForm(ventana, false).CargaForm();

        JScrollTree arbol = ventana.getSCArbol();
        DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) arbol.getTreArbol().getModel().getRoot();
        DefaultMutableTreeNode rfc = (DefaultMutableTreeNode) raiz.getChildAt(0).getChildAt(0);
        SwingUtilities.invokeAndWait(() -> arbol.getTreArbol().setSelectionPath(new TreePath(rfc.getPath())));

        JDAltaForm alta = new JDAltaForm(ventana, false);
        JComboBox ejercicio = busca(alta.getContentPane(), JComboBox.class, c -> c.getItemCount() > 1 && c.getItemAt(0).toString().startsWith("<"));
        ejercicio.setSelectedIndex(ejercicio.getItemCount() - 1);
        SwingUtilities.invokeLater(() -> busca(alta.getContentPane(), JButton.class, b -> b.getText().equals("Aceptar")).doClick());
        assertTrue(ContribuyenteTest.responde(0).startsWith("Alta realizada"));
        documento = ((JInternalDocument) arbol.getInternalDocuments().elementAt(0)).getScrollDocument();
    }

    @AfterClass
    public static void cierra() {
        ventana.dispose();
    }

    /**
     * Clicks a toolbar arrow and waits for page {@code pagina}; the page left is saved first, and
     * a question whether to see its errors is answered no.
     */
    private static void flecha(String tooltip, int pagina) throws Exception {
        JButton b = busca(documento, JButton.class, x -> tooltip.equals(x.getToolTipText()));
        SwingUtilities.invokeLater(b::doClick);
        for (int i = 0; i < 100 && JScrollDocument.numeroPagina != pagina; i++) {
            Thread.sleep(100);
            if (ContribuyenteTest.mensaje() != null) ContribuyenteTest.responde(1);
        }
        SwingUtilities.invokeAndWait(() -> {});
        assertEquals(pagina, JScrollDocument.numeroPagina);
    }

    /**
     * The field gets the focus, takes the keys of {@code texto} and loses the focus, as a user
     * types it; a message that losing the focus shows is left to the caller.
     */
    private static void teclea(String clave, String texto) {
        CJCajaTexto c = campo(clave);
        SwingUtilities.invokeLater(() -> {
            c.processFocusEvent(new FocusEvent(c, FocusEvent.FOCUS_GAINED));
            for (char k : texto.toCharArray())
                for (int id : new int[] {KeyEvent.KEY_PRESSED, KeyEvent.KEY_TYPED, KeyEvent.KEY_RELEASED})
                    c.processKeyEvent(new KeyEvent(c, id, 0, 0, id == KeyEvent.KEY_TYPED ? KeyEvent.VK_UNDEFINED : k, k));
            c.processFocusEvent(new FocusEvent(c, FocusEvent.FOCUS_LOST));
        });
    }

    @Test
    public void areaNumericaConSoloElMenos() throws Exception {
        // An area for amounts that may be negative, left with only the minus typed, then entered again.
        JAreaTexto a = new JAreaTexto(new Propiedades(Propiedades.COMPONENTE_AREA_TEXTO, true, false, new Numerico(-100, 100)));
        SwingUtilities.invokeAndWait(() -> {
            for (int id : new int[] {KeyEvent.KEY_PRESSED, KeyEvent.KEY_TYPED, KeyEvent.KEY_RELEASED})
                a.processKeyEvent(new KeyEvent(a, id, 0, 0, id == KeyEvent.KEY_TYPED ? KeyEvent.VK_UNDEFINED : '-', '-'));
            a.processFocusEvent(new FocusEvent(a, FocusEvent.FOCUS_LOST));
            a.processFocusEvent(new FocusEvent(a, FocusEvent.FOCUS_GAINED));
        });
        assertEquals("-", a.getText());
    }

    @Test
    public void capturaConReglaLlenaOtraPagina() throws Exception {
        // The declaration opens on page 1 of the first section; the first page holds the rule.
        flecha("Primer Registro", 0);
        teclea("N000104", "1000");
        SwingUtilities.invokeAndWait(() -> {});
        // Page 1 shows what the rule N000202 = N000104*16/100 wrote there.
        flecha("Registro Siguiente", 1);
        assertEquals("160", campo("N000202").getText().trim());
    }

    /** Fills the third party shown: RFC, name and amount. */
    private static void tercero(String rfc, String nombre, String importe) throws Exception {
        teclea("N000301", rfc);
        teclea("N000302", nombre);
        teclea("N000303", importe);
        SwingUtilities.invokeAndWait(() -> {});
    }

    /** Adds a record with + and waits until it is shown. */
    private static void agrega() throws Exception {
        long antes = JScrollDocument.consecutivoOcurrencia;
        JButton mas = busca(documento, JButton.class, b -> "Agregar registro".equals(b.getToolTipText()));
        SwingUtilities.invokeLater(mas::doClick);
        // Leaving the record first asks whether to see the declaration's errors: no.
        for (int i = 0; i < 100; i++) {
            JOptionPane m = ContribuyenteTest.mensaje();
            if (m == null) Thread.sleep(100);
            else if (m.getMessage().toString().contains("agregar un nuevo registro")) break;
            else ContribuyenteTest.responde(1);
        }
        ContribuyenteTest.responde(0);
        for (int i = 0; i < 100 && JScrollDocument.consecutivoOcurrencia == antes; i++) Thread.sleep(100);
        SwingUtilities.invokeAndWait(() -> {});
        assertEquals(antes + 1, JScrollDocument.consecutivoOcurrencia);
    }

    @Test
    public void capturaDeTercerosConAgregar() throws Exception {
        flecha("Registro Siguiente", 0);
        assertEquals(1, JScrollDocument.numeroSeccion);
        tercero("ROMR800101AB1", "ROBERTO MORA", "700");
        // A name takes spaces.
        assertEquals("ROBERTO MORA", campo("N000302").getText());
        // The second record keeps an RFC that fails the check and leaves name and amount empty.
        agrega();
        teclea("N000301", "ROMR809999XX1");
        assertTrue(ContribuyenteTest.responde(1).contains("corregir"));
        agrega();
        tercero("PESL750101AB1", "LUISA PEREZ SOLIS", "300");
        // An amount emptied, corrected as asked, to 250: the total moves from 300, not from "".
        CJCajaTexto importe = campo("N000303");
        SwingUtilities.invokeLater(() -> {
            importe.processFocusEvent(new FocusEvent(importe, FocusEvent.FOCUS_GAINED));
            importe.setText("");
            importe.processFocusEvent(new FocusEvent(importe, FocusEvent.FOCUS_LOST));
        });
        assertTrue(ContribuyenteTest.responde(0).contains("corregir"));
        teclea("N000303", "250");
        SwingUtilities.invokeAndWait(() -> {});
        assertEquals("950", CImportarUtil.totalCampo(documento.getNombreArchivo() + "TOT.dat", "N000303"));

        // The general validation lists the errors of the bad record added with + alone.
        assertTrue(valida().indexOf("errores") > 0);
        List<String> llaves = new ArrayList<>();
        for (Vector e : registros(".err", CParam.getLongkeyError(), CParam.getLongRegError())) llaves.add(e.elementAt(5).toString().trim());
        assertTrue(llaves.toString(), llaves.contains("010000000001"));
        assertFalse(llaves.toString(), llaves.contains("010000000000") || llaves.contains("010000000002"));
    }

    /** Runs the general validation from the toolbar to its end and returns the message it ends with. */
    private static String valida() throws Exception {
        JButton validar = busca(ventana.getContentPane(), JButton.class, b -> "jBtnValidar".equals(b.getActionCommand()));
        SwingUtilities.invokeLater(validar::doClick);
        ContribuyenteTest.responde(0);
        JButton salir = null;
        for (int i = 0; i < 100 && salir == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows())
                if (w instanceof JDValidGral && w.isShowing()) salir = busca((JDValidGral) w, JButton.class, b -> b.getText().equals("Salir"));
        }
        assertTrue("validation did not end", salir != null);
        SwingUtilities.invokeLater(salir::doClick);
        String fin = ContribuyenteTest.responde(0);
        SwingUtilities.invokeAndWait(() -> {});
        return fin;
    }

    @Test
    public void erroresDeValidacionSeMuestranEImprimen() throws Exception {
        assertTrue(valida().indexOf("errores") > 0);

        // The error panel lists one error per required field left empty, the date among them.
        JDEMCErroresD panel = busca(documento, JDEMCErroresD.class, p -> true);
        assertTrue(panel.tabla.getRowCount() > 0);
        boolean fecha = false;
        for (int r = 0; r < panel.tabla.getRowCount(); r++)
            for (int c = 0; c < panel.tabla.getColumnCount(); c++)
                fecha |= "N000102".equals(String.valueOf(panel.tabla.getValueAt(r, c)));
        assertTrue(fecha);

        BufferedImage hoja = ImpresionTest.unaHoja(panel, new PageFormat());
        boolean tinta = false;
        for (int y = 0; y < 792 && !tinta; y++)
            for (int x = 0; x < 612 && !tinta; x++) tinta = hoja.getRGB(x, y) != Color.WHITE.getRGB();
        assertTrue(tinta);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Window> T ventana(Class<T> tipo) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) if (tipo.isInstance(w) && w.isShowing()) return (T) w;
            Thread.sleep(100);
        }
        throw new AssertionError("no " + tipo.getName());
    }

    private static void pulsa(Container c, String texto) {
        AbstractButton b = busca(c, AbstractButton.class, x -> texto.equals(x.getText()));
        SwingUtilities.invokeLater(() -> { b.setEnabled(true); b.doClick(); });
    }

    /** The records of the declaration's file with this extension, each with its fields. */
    private static List<Vector> registros(String extension, int llave, int longitud) {
        String nombre = new File(".").list((d, n) -> n.startsWith("GODE561231GR8DOT") && n.endsWith(extension))[0];
        FileMovs.removeInstancia(nombre);
        FileMovs d = FileMovs.getInstancia(nombre, llave, longitud, CParam.getEnsure());
        d.indexa(CParam.sMsgArch);
        List<Vector> registros = new ArrayList<>();
        for (Object k : d.getVectorLlaves()) {
            Vector v = new Vector();
            d.lee(d.buscaLlave(k.toString(), CParam.sMsgArch), v, CParam.sMsgArch);
            registros.add(v);
        }
        d.cerrar();
        return registros;
    }

    /** The occurrences of the third-party section in the declaration's data file that hold an RFC. */
    private static int ocurrencias() {
        int n = 0;
        for (Vector v : registros(".Dat", CParam.getLongkeyDatos(), CParam.getLongRegDatos(documento.getFormulario())))
            if (v.elementAt(0).toString().startsWith("01") && Utilerias.getValor(v.elementAt(2).toString()).trim().length() > 0) n++;
        return n;
    }

    @Test
    public void importaTxtConHistoricoYBorrado() throws Exception {
        File txt = new File("terceros.txt").getAbsoluteFile();
        Files.write(txt.toPath(), "ABC850101AB1|ACME|500|\r\nABCD999999XX1|MALO|50|\r\nGOMJ800101AB1|PEREZ|250|\r\n".getBytes("ISO-8859-1"));
        JMenuItem menu = null;
        for (int m = 0; m < ventana.getJMenuBar().getMenuCount(); m++)
            for (Component c : ventana.getJMenuBar().getMenu(m).getMenuComponents())
                if (c instanceof JMenuItem && "jMnuImportar".equals(((JMenuItem) c).getActionCommand())) menu = (JMenuItem) c;
        SwingUtilities.invokeLater(menu::doClick);
        CImportarDatos importar = ventana(CImportarDatos.class);
        SwingUtilities.invokeAndWait(() -> busca(importar.getContentPane(), JTextField.class, t -> true).setText(txt.getPath()));
        // The layout of the section lists the fields a line carries, the RFC first.
        pulsa(importar.getContentPane(), "Layout");
        CImpAviso layout = ventana(CImpAviso.class);
        String campos = busca(layout.getContentPane(), JTextArea.class, t -> true).getText();
        assertTrue(campos, campos.indexOf("RFC del tercero") > campos.indexOf("Campo: 1") && campos.contains("Campo: 3"));
        pulsa(layout.getContentPane(), "Cancelar");
        for (int i = 0; i < 50 && layout.isShowing(); i++) Thread.sleep(100);
        pulsa(importar.getContentPane(), "Carga completa ");
        pulsa(importar.getContentPane(), "Aceptar");

        CImpAviso aviso = ventana(CImpAviso.class);
        String resultado = busca(aviso.getContentPane(), JTextArea.class, t -> true).getText();
        assertTrue(resultado, resultado.startsWith("Línea 2, campo 1") && resultado.contains("CARGADOS: 2"));
        pulsa(aviso.getContentPane(), "Cancelar");
        for (int i = 0; i < 50 && aviso.isShowing(); i++) Thread.sleep(100);
        // The three third parties captured before and the two loaded.
        assertEquals(5, ocurrencias());

        pulsa(importar.getContentPane(), "Histórico");
        CImpHistCargas historico = ventana(CImpHistCargas.class);
        JTable cargas = busca(historico.getContentPane(), JTable.class, t -> true);
        assertEquals(1, cargas.getRowCount());
        SwingUtilities.invokeAndWait(() -> cargas.setValueAt(Boolean.TRUE, 0, 3));
        pulsa(historico.getContentPane(), "Eliminar");
        assertEquals("Proceso terminado", ContribuyenteTest.responde(0));
        for (int i = 0; i < 50 && historico.isShowing(); i++) Thread.sleep(100);
        assertEquals(3, ocurrencias());
        pulsa(importar.getContentPane(), "Cancelar");
    }

    /** Clicks the item of the tree's popup that carries {@code orden}, built for the selected node. */
    private static void popup(String orden) {
        for (Component c : new JMenuFlotante(ventana, (byte) 1).getComponents())
            if (c instanceof JMenuItem && orden.equals(((JMenuItem) c).getActionCommand()))
                SwingUtilities.invokeLater(((JMenuItem) c)::doClick);
    }

    /**
     * Selecting the declaration opens it on a page, from the form's node as a user comes to it;
     * the right click that brings up the popup selects the declaration again.
     */
    private static void abre(JScrollTree arbol, TreePath ruta) throws Exception {
        for (TreePath p : new TreePath[] {ruta.getParentPath(), ruta, ruta})
            SwingUtilities.invokeAndWait(() -> arbol.getTreArbol().setSelectionPath(p));
        assertEquals(1, arbol.getInternalDocuments().size());
        assertEquals(4, arbol.getTipoNodoSeleccionado());
    }

    /** Answers yes to each message until {@code listo} holds, and returns the messages. */
    private static String siHasta(java.util.function.BooleanSupplier listo) throws Exception {
        String mensajes = "";
        for (int i = 0; i < 100 && !listo.getAsBoolean(); i++) {
            Thread.sleep(100);
            if (ContribuyenteTest.mensaje() != null) mensajes += ContribuyenteTest.responde(0);
        }
        assertTrue(mensajes, listo.getAsBoolean());
        return mensajes;
    }

    @Test
    public void laDeclaracionSeCierraYSeElimina() throws Exception {
        JScrollTree arbol = ventana.getSCArbol();
        DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) arbol.getTreArbol().getModel().getRoot();
        DefaultMutableTreeNode rfc = (DefaultMutableTreeNode) raiz.getChildAt(0).getChildAt(0);
        DefaultMutableTreeNode declaracion = (DefaultMutableTreeNode) rfc.getChildAt(0).getChildAt(0);
        TreePath ruta = new TreePath(declaracion.getPath());
        abre(arbol, ruta);
        popup("JMnItemCerrDeclar");
        siHasta(() -> arbol.getInternalDocuments().size() == 0);
        // Validating a closed or an encrypted declaration does nothing, and takes the wait cursor off again.
        popup("JMnItemValiDeclar");
        SwingUtilities.invokeAndWait(() -> {});
        assertEquals(Cursor.DEFAULT_CURSOR, ventana.getCursor().getType());
        abre(arbol, ruta);
        ((JInternalDocument) arbol.getInternalDocuments().elementAt(0)).getScrollDocument().setStatusEncripcion();
        popup("JMnItemValiDeclar");
        assertTrue(ContribuyenteTest.responde(0).contains("encriptada"));
        SwingUtilities.invokeAndWait(() -> {});
        assertEquals(Cursor.DEFAULT_CURSOR, ventana.getCursor().getType());

        // Deleting needs the declaration open; its record and its files go, and its node with the
        // taxpayer's form node that holds no other declaration.
        popup("JMnItemElimDeclar");
        assertTrue(siHasta(() -> rfc.getChildCount() == 0).contains("eliminar la declaración"));
        assertEquals(0, arbol.getInternalDocuments().size());
        assertEquals(0, new File(".").list((d, n) -> n.startsWith("GODE561231GR8DOT")).length);
    }
}
