/*
 * Writes a one-record declaration and the server certificate into the working directory, has
 * CEncriptaDecripta envelope the file for that certificate, then opens the result with SgiSobre
 * and the certificate's key and expects the exact bytes back. A certificate path that does not
 * exist must make the same call return false rather than throw.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import mx.gob.dravotra.sgi.SgiCripto.SgiCertificado;
import mx.gob.dravotra.sgi.SgiCripto.SgiLlavePrivada;
import mx.gob.dravotra.sgi.SgiCripto.SgiSobre;

import org.junit.Test;

/**
 * The send package: the compressed declaration is enveloped for the server certificate shipped
 * in DEM.jar and opens again with that certificate's key (password clave1234).
 */
public class EnvioTest {

    @Test
    public void paqueteSeAbreConLaLlaveDelServidor() throws Exception {
        try (InputStream in = EnvioTest.class.getResourceAsStream("/De_srv_x509.CER")) {
            // The sender takes a file path, so the certificate is copied off the classpath;
            // REPLACE_EXISTING lets the test run again over an earlier copy.
            Files.copy(in, Paths.get("De_srv_x509.CER"), StandardCopyOption.REPLACE_EXISTING);
        }
        byte[] zpi = "10001|0|0|GODE561231GR8|\nEOF\n".getBytes("ISO-8859-1");
        Files.write(Paths.get("envio.zpi"), zpi);

        CEncriptaDecripta envio = new CEncriptaDecripta();
        // On a false return the failure message is getDecripcionError, so the reason shows.
        assertTrue(envio.getDecripcionError(), envio.EncriptarArchivoInternet("envio.zpi", "envio.dec", "De_srv_x509.CER", 2));

        SgiSobre sobre = new SgiSobre();
        assertTrue(sobre.inicia(new FileInputStream("envio.dec")));
        SgiCertificado servidor = SgiCertificado.getInstance();
        servidor.inicia(SgiCertificado.TC_UTF8, new FileInputStream("De_srv_x509.CER"));
        SgiLlavePrivada llave = new SgiLlavePrivada();
        llave.inicia(EnvioTest.class.getResourceAsStream("/De_srv_x509.key"), "clave1234".getBytes());
        ByteArrayOutputStream contenido = new ByteArrayOutputStream();
        // With null as the second certificate, the server certificate and its key alone open the
        // envelope.
        sobre.procesa(servidor, null, llave, contenido);
        assertArrayEquals(zpi, contenido.toByteArray());

        assertFalse(new CEncriptaDecripta().EncriptarArchivoInternet("envio.zpi", "otro.dec", "no-existe.CER", 2));
    }
}
