/*
 * Exercises the SgiCripto classes on fixed test files loaded from the classpath. Certificates and
 * keys come in through the cert and llave helpers, which each build a fresh object and call inicia
 * on a resource stream. The envelope tests produce bytes with genera and feed them back through
 * abre, which needs inicia to succeed before procesa. Failures are checked through the numeric
 * code that SgiCriptoException carries.
 */
package mx.gob.dravotra.sgi.SgiCripto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.Security;
import java.util.Arrays;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The library job: certificates, encrypted private keys, chain validation and PKCS#7 envelopes,
 * on a test authority made with openssl (password of every key: clave1234).
 */
public class SgiCriptoTest {

    /**
     * This is the password of every key file used here; a different one must be refused.
     */
    private static final byte[] CLAVE = "clave1234".getBytes();
    private static final byte[] CONTENIDO = "RFC XAXX010101000|ejercicio 2024|".getBytes();

    @BeforeClass
    public static void proveedor() {
        // This runs once, before any test; Security.addProvider leaves an already installed
        // provider of the same name in place.
        Security.addProvider(new BouncyCastleProvider());
    }

    private static InputStream recurso(String nombre) {
        return SgiCriptoTest.class.getResourceAsStream(nombre);
    }

    /**
     * The stream passed to inicia is not closed here; the helpers are only for short test runs.
     */
    private static SgiCertificado cert(String nombre) throws Exception {
        SgiCertificado c = SgiCertificado.getInstance();
        c.inicia(SgiCertificado.TC_UTF8, recurso(nombre));
        return c;
    }

    private static SgiLlavePrivada llave(String nombre, byte[] clave) throws Exception {
        SgiLlavePrivada l = new SgiLlavePrivada();
        l.inicia(recurso(nombre), clave);
        return l;
    }

    @Test
    public void certificadoCamposYTipo() throws Exception {
        SgiCertificado fiel = cert("fiel.cer");
        assertTrue(fiel.getTitular().indexOf("fiel de prueba") >= 0);
        assertTrue(fiel.getEmisor().indexOf("AC intermedia de prueba") >= 0);
        // Both key identifiers are expected to be exactly 20 bytes long for this certificate.
        assertEquals(20, fiel.getSubjectKeyIdentifier().length);
        assertEquals(20, fiel.getAuthorityKeyIdentifier().length);
        // The type is taken from the certificate itself, so the two end-entity files come out as
        // FIEL and SELLO.
        assertEquals(SgiCertificado.FIEL, fiel.getType());
        assertEquals(SgiCertificado.SELLO, cert("sello.cer").getType());
        // An authority certificate is neither: it lacks the authority key identifier.
        assertEquals(SgiCertificado.DESCONOCIDO, cert("ca.cer").getType());
    }

    @Test
    public void llavesPbes1YPbes2() throws Exception {
        // These key files hold the same kind of key under different password-based encryption
        // schemes, and each must decrypt with CLAVE and match its own certificate.
        assertTrue(llave("fiel_pbes1.key", CLAVE).correspondenciaConCertificado(cert("fiel.cer")));
        assertTrue(llave("fiel_des3.key", CLAVE).correspondenciaConCertificado(cert("fiel.cer")));
        SgiLlavePrivada aes = llave("sello_aes.key", CLAVE);
        assertTrue(aes.correspondenciaConCertificado(cert("sello.cer")));
        // A correctly decrypted key still reports false against a certificate that is not its own.
        assertFalse(aes.correspondenciaConCertificado(cert("fiel.cer")));
        // PBES2 with hmacWithSHA256 as PRF, the default of current openssl.
        assertTrue(llave("sello_sha256.key", CLAVE).correspondenciaConCertificado(cert("sello.cer")));
        try {
            llave("fiel_des3.key", "otra".getBytes());
            fail("wrong password accepted");
        } catch (SgiCriptoException e) {
            // A wrong password surfaces as error 150, not as a key that fails to match later.
            assertEquals(150, e.getError());
        }
    }

    @Test
    public void cadenaDeCertificacion() throws Exception {
        SgiCadCert cadena = new SgiCadCert();
        // The first stream is the root of the chain and the list holds the intermediates; fiel.cer
        // validates only when its issuer is the intermediate.
        cadena.inicia(recurso("ca.cer"), Arrays.asList(new InputStream[] {recurso("inter.cer")}));
        assertTrue(cadena.valida(recurso("fiel.cer")));
        // With the roles swapped the certificate's issuer is no longer on the path.
        SgiCadCert invertida = new SgiCadCert();
        invertida.inicia(recurso("inter.cer"), Arrays.asList(new InputStream[] {recurso("ca.cer")}));
        assertFalse(invertida.valida(recurso("fiel.cer")));
    }

    /**
     * certSobre and destinatario are passed to procesa unchanged; the tests give null wherever a
     * role does not apply.
     */
    private static byte[] abre(byte[] sobre, SgiCertificado certSobre, SgiCertificado destinatario,
                               SgiLlavePrivada llave) throws Exception {
        SgiSobre s = new SgiSobre();
        assertTrue(s.inicia(new ByteArrayInputStream(sobre)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        s.procesa(certSobre, destinatario, llave, out);
        return out.toByteArray();
    }

    @Test
    public void sobresFirmadoEnsobretadoYAmbos() throws Exception {
        SgiCertificado fiel = cert("fiel.cer");
        SgiLlavePrivada llaveFiel = llave("fiel_des3.key", CLAVE);
        SgiCertificado sello = cert("sello.cer");
        SgiLlavePrivada llaveSello = llave("sello_aes.key", CLAVE);

        ByteArrayOutputStream firmado = new ByteArrayOutputStream();
        new SgiSobre().genera(new SgiCertificado[] {fiel}, new SgiLlavePrivada[] {llaveFiel},
                new ByteArrayInputStream(CONTENIDO), SgiSobre.TPKCS7_Firmado, firmado, 19, null);
        // A signed-only envelope opens with just the signer's certificate and no private key.
        assertArrayEquals(CONTENIDO, abre(firmado.toByteArray(), fiel, null, null));
        // A signature checked against another signer's certificate yields nothing.
        assertEquals(0, abre(firmado.toByteArray(), sello, null, null).length);

        ByteArrayOutputStream ensobretado = new ByteArrayOutputStream();
        new SgiSobre().genera(null, null, new ByteArrayInputStream(CONTENIDO), SgiSobre.TPKCS7_Ensobretado,
                ensobretado, 19, new SgiCertificado[] {sello});
        // An enveloped-only envelope opens when the recipient's certificate comes first and its
        // key is given.
        assertArrayEquals(CONTENIDO, abre(ensobretado.toByteArray(), sello, null, llaveSello));
        try {
            abre(ensobretado.toByteArray(), fiel, null, llaveFiel);
            fail("opened by a certificate that is not a recipient");
        } catch (SgiCriptoException e) {
            // A certificate and key that were not among the recipients fail with error 2007
            // instead of returning empty output.
            assertEquals(2007, e.getError());
        }

        ByteArrayOutputStream ambos = new ByteArrayOutputStream();
        new SgiSobre().genera(new SgiCertificado[] {fiel}, new SgiLlavePrivada[] {llaveFiel},
                new ByteArrayInputStream(CONTENIDO), SgiSobre.TPKCS7_FirmadoYEnsobretado, ambos, 19,
                new SgiCertificado[] {sello});
        // Signed and enveloped content opens with the signer in the first slot and the recipient
        // in the second.
        assertArrayEquals(CONTENIDO, abre(ambos.toByteArray(), fiel, sello, llaveSello));
        // The signer's certificate may also be left out entirely, and the content still comes
        // back.
        assertArrayEquals(CONTENIDO, abre(ambos.toByteArray(), null, sello, llaveSello));
    }

    @Test
    public void guardarAvisaSiNoEscribe() {
        // The folder does not exist, so nothing is written and the caller is told so.
        SgiCriptoException e = assertThrows(SgiCriptoException.class,
                () -> SgiCertificado.guardar("no_existe/fiel.cer", CONTENIDO, CONTENIDO.length));
        // Writing into a folder that does not exist raises error 3001.
        assertEquals(3001, e.getError());
    }
}
