import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Declarations on the shipped form DOT: the keyed data file, import of a .txt into the
 * occurrences section, PDF export, record search and the progress dialogs of import and send
 * file. Runs in target/test-work.
 */
public class DeclaracionTest {

    private static Formulario formulario;

    @BeforeClass
    public static void formulario() throws Exception {
        for (String f : new String[] {"DOT.jar", "Catalogos.jar"}) {
            try (InputStream in = DeclaracionTest.class.getResourceAsStream("/" + f)) {
                Files.copy(in, new File(f).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        formulario = (Formulario) Documento.abrir(null, "DOT.jar");
    }

    private static FileMovs datos(String nombre) {
        new File(nombre).delete();
        return datos2(nombre);
    }

    private static Vector registro(FileMovs d, String llave) {
        Vector v = new Vector();
        d.lee(d.buscaLlave(llave, CParam.sMsgArch), v, CParam.sMsgArch);
        return v;
    }

    @Test
    public void registrosConPropiedadesSeReleen() {
        FileMovs d = datos("registros.Dat");
        // "¤" separates value and property; each record must keep its fixed length on disk.
        d.grabaInf(new String[] {"000000000000", "\u00a42", "1000\u00a415"}, CParam.sMsgArch);
        d.grabaInf(new String[] {"000100000000", "\u00a42", "160\u00a411"}, CParam.sMsgArch);
        d.cerrar();
        d = datos2("registros.Dat");
        assertEquals("1000", Utilerias.getValor(registro(d, "000000000000").elementAt(2).toString().trim()));
        assertEquals("11", Utilerias.getPropiedad(registro(d, "000100000000").elementAt(2).toString().trim()));
        d.cerrar();
    }

    @Test
    public void seccionYRenglonesDelArchivo() {
        FileMovs d = datos("secciones.Dat");
        d.grabaInf(new String[] {"000000000000", "\u00a42"}, CParam.sMsgArch);
        d.grabaInf(new String[] {"020000000000", "\u00a42"}, CParam.sMsgArch);
        d.grabaInf(new String[] {"030000000000", "ACME\u00a42"}, CParam.sMsgArch);
        d.indexa(CParam.sMsgArch);
        // Section 0 runs up to the start of section 1, which is empty here.
        assertEquals(1, d.obtenLlaves("000000000000", "010000000000", CParam.sMsgArch).size());
        assertEquals(1, d.obtenLlaves("020000000000", "030000000000", CParam.sMsgArch).size());
        Object[] renglon = (Object[]) d.searchRow("03").elementAt(0);
        assertTrue((String) renglon[0], ((String) renglon[0]).startsWith("030000000000|ACME\u00a42"));
        d.cerrar();
    }

    @Test
    public void archivoDelFormularioConError() throws Exception {
        // A page cut short before the count of its fields reads back as nothing, not as a page without them.
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ObjectOutputStream o = new ObjectOutputStream(b);
        new Pagina(3, "Anexo", "DOT_04.jpg").guardar(null, o);
        o.flush();
        assertNull(Pagina.abrir(null, new ObjectInputStream(new ByteArrayInputStream(Arrays.copyOf(b.toByteArray(), b.size() - 2)))));
        // The disk fills while a section of the form is saved.
        ObjectOutputStream lleno = new ObjectOutputStream(new ByteArrayOutputStream()) {
            @Override public void writeUTF(String s) throws IOException { throw new IOException("disco lleno"); }
        };
        try {
            formulario.getSeccion(0).guardar(null, lleno);
            fail();
        } catch (RuntimeException e) {
        }
    }

    private static FileMovs datos2(String nombre) {
        FileMovs.removeInstancia(nombre);
        FileMovs d = FileMovs.getInstancia(nombre, CParam.getLongkeyDatos(), CParam.getLongRegDatos(formulario), CParam.getEnsure());
        d.indexa(CParam.sMsgArch);
        return d;
    }

    private static CValidacionCarga carga(Vector llaves) {
        CValidacionCarga v = new CValidacionCarga();
        v.setFormulario(formulario);
        v.setNumSeccion(1);
        v.setSeparador("|");
        v.armaCamposFiscales();
        v.setLLaves(llaves);
        return v;
    }

    @Test
    public void importaLineasDeTerceros() {
        CValidacionCarga v = carga(new Vector());
        assertTrue(v.validaDato(v.getCamposFiscalesM(), "ABC850101AB1|ACME|500|", 1));
        assertFalse(v.validaDato(v.getCamposFiscalesM(), "ABCD999999XX1|MALO|50|", 2));
        assertTrue(v.getMensaje(), v.getMensaje().startsWith("Línea 2, campo 1"));
        assertFalse(v.validaDato(v.getCamposFiscalesM(), "GOMJ800101AB1|PEREZ|", 3));
        assertFalse(v.validaDato(v.getCamposFiscalesM(), "GOMJ800101AB1|PEREZ|abc|", 4));
        // The key of line 1 is now taken.
        assertFalse(v.validaDato(v.getCamposFiscalesM(), "ABC850101AB1|OTRO|1|", 5));
        assertTrue(v.getMensaje().indexOf("ya existe") > 0);

        FileMovs d = datos("importa.Dat");
        v.setFechaCarga("18/12/2026");
        v.setHoraCarga("10:00:00");
        assertTrue(v.guardaDato(v.getCamposFiscalesM(), d, CImportarUtil.cargaValoresTxts("abc850101ab1|ACME|500|", "|"), 3));
        Vector r = registro(d, "010000000003");
        assertEquals("ABC850101AB1", Utilerias.getValor(r.elementAt(2).toString()));
        assertEquals("C18/12/202610:00:00", Utilerias.getValor(r.elementAt(5).toString()));
        Vector totales = v.getTotalesSecPag();
        assertEquals("500", ((String[]) totales.elementAt(0))[1]);
        assertEquals("1", ((String[]) totales.elementAt(1))[1]);
        assertTrue(v.guardaDato(v.getCamposFiscalesM(), d, CImportarUtil.cargaValoresTxts("GOMJ800101AB1|PEREZ|250|", "|"), 4));
        d.indexa(CParam.sMsgArch);
        // Search by RFC, the first field offered, finds the first occurrence only.
        Vector encontrados = new CJDBusqueda(null, "", null, formulario, d, 1, false).buscar(0, "abc");
        assertEquals(1, encontrados.size());
        assertEquals("Registro 4: ABC850101AB1", encontrados.elementAt(0));
        d.cerrar();
    }

    @Test
    public void exportaPaginasAPdf() throws Exception {
        FileMovs d = datos("pdf.Dat");
        d.grabaInf(new String[] {"000000000000", "\u00a42", "", "GODE561231GR8\u00a411", "", "", "", "1000\u00a415"}, CParam.sMsgArch);
        // The second record (page 1, one value per field of the form) carries the period that the
        // PDF prints: 03, March.
        Pagina resumen = formulario.getSeccion(0).getPagina(1);
        String[] registro = new String[resumen.getNumeroPropiedades() + 1];
        Arrays.fill(registro, "");
        registro[0] = "000100000000";
        for (int i = 0; i < resumen.getNumeroPropiedades(); i++)
            if (resumen.getPropiedades(i).getCampoClave().equals("N000561")) registro[i + 1] = "03\u00a415";
        d.grabaInf(registro, CParam.sMsgArch);
        d.indexa(CParam.sMsgArch);
        // Both pages of section 0, as the toolbar's PDF dialog asks for them.
        GeneraPDF pdf = new GeneraPDF(formulario, d, new String[][] {{"0", "0,1", "", "1", "1"}}, "declaracion");
        boolean hecho = pdf.Procesa();
        assertTrue(pdf.getMensaje(), hecho);
        String texto = new String(Files.readAllBytes(new File("declaracion.pdf").toPath()), "ISO-8859-1");
        assertTrue(texto.startsWith("%PDF-"));
        assertTrue(texto.indexOf("/Count 2") > 0);
        d.cerrar();
    }

    /**
     * Builds a progress dialog on the event thread, as its caller does, and shows it once its work
     * could have ended; the dialog must then close by itself.
     */
    private static <T extends JDialog> T muestra(Supplier<T> crea) throws Exception {
        AtomicReference<T> d = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> d.set(crea.get()));
        Thread.sleep(500);
        CountDownLatch cerrado = new CountDownLatch(1);
        SwingUtilities.invokeLater(() -> { d.get().show(); cerrado.countDown(); });
        boolean cerro = cerrado.await(10, TimeUnit.SECONDS);
        SwingUtilities.invokeAndWait(d.get()::dispose);
        assertTrue("the dialog stayed open", cerro);
        return d.get();
    }

    @Test
    public void generarArchivoQueFallaCierraSuDialogo() throws Exception {
        // The send file cannot be created in a folder that does not exist.
        CGenerarArchivo g = muestra(() -> new CGenerarArchivo(null, formulario, "envio.Dat", new File("no-existe", "envio").getPath(), 1, "envio", new Vector()));
        assertEquals(2, g.getError());
        // The data file's name is already open with other sizes, so it cannot be opened again.
        FileMovs.getInstancia("envio.Dat", CParam.getLongkeyDatos(), 10, CParam.getEnsure());
        g = muestra(() -> new CGenerarArchivo(null, formulario, "envio.Dat", "envio", 1, "envio", new Vector()));
        FileMovs.removeInstancia("envio.Dat");
        assertEquals(2, g.getError());
    }

    @Test
    public void validarYCargarQueFallanCierranSuDialogo() throws Exception {
        CJDValidarCargar c = muestra(() -> new CJDValidarCargar(null, "no-existe.txt", (byte) 1, (byte) 1, "Validación del archivo", carga(new Vector()), "valida.Dat", 0, new String[0], 0L));
        assertTrue(c.getSeCancelo());
        // A load refuses a file that changed since it was validated, and one that is gone.
        File txt = new File("carga.txt");
        Files.write(txt.toPath(), "ABC850101AB1|ACME|500|\r\n".getBytes("ISO-8859-1"));
        String[] validado = CImportarUtil.datosArchivo(txt.getPath());
        Files.write(txt.toPath(), "ABC850101AB1|ACME|5000|\r\n".getBytes("ISO-8859-1"));
        for (int vez = 0; vez < 2; vez++, txt.delete()) {
            c = muestra(() -> new CJDValidarCargar(null, txt.getPath(), (byte) 1, (byte) 2, "Cargando datos", carga(new Vector()), "carga.Dat", 1, validado, 0L));
            assertTrue(c.getCargaArea().getText(), c.getSeCancelo());
        }
    }

    @Test
    public void borrarCargaSinCampoDeCargaCierraSuDialogo() throws Exception {
        // Section 0 has no load field.
        CImpBorraHist b = muestra(() -> new CImpBorraHist(null, formulario, "borra.Dat", 0, new Vector(), "borraTOT.dat"));
        assertTrue(b.getMenssaje(), b.getMenssaje().startsWith("No existe un campo"));
    }
}
