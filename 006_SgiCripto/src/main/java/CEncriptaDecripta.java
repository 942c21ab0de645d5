/*
 * Encrypts a source file into an envelope addressed to a single recipient whose certificate is
 * read from a file. EncriptarArchivoInternet registers the BouncyCastle provider, opens the three
 * streams, loads the certificate and passes the streams to SgiSobre.genera together with
 * one-element signer and key arrays. Failures return false and leave a message for
 * getDecripcionError to read. The finally block closes whichever streams are still open through
 * cerrar.
 */
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.Security;

import mx.gob.dravotra.sgi.SgiCripto.SgiCertificado;
import mx.gob.dravotra.sgi.SgiCripto.SgiCriptoException;
import mx.gob.dravotra.sgi.SgiCripto.SgiLlavePrivada;
import mx.gob.dravotra.sgi.SgiCripto.SgiSobre;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class CEncriptaDecripta {

    private static final String versionHarvest = "drversion = @(#) " +
        "DISC10301DOT : 3 : CEncriptaDecripta.java";

    private int NumError;
    private String DescripcionError;

    /**
     * Encripta el archivo con el certificado del destinatario
     *
     * @param pArchFuente String de path de archivo a encriptar
     * @param pArchDestino String del archivo encriptado
     * @param pArchCertificadoDestinatario String del archivo del certificado del destinatario
     * @param pOperacion operacion del sobre
     * @return boolean
     */
    public boolean EncriptarArchivoInternet(String pArchFuente,
    		String pArchDestino, String pArchCertificadoDestinatario,
            int pOperacion) {
		// Security.addProvider returns -1 and changes nothing when the provider is already
		// installed, so repeated calls register it only once.
		Security.addProvider(new BouncyCastleProvider());
		new SgiCertificado();
		SgiCertificado soCertificado = SgiCertificado.getInstance();
		SgiLlavePrivada sgiLlave = new SgiLlavePrivada();
		SgiSobre soEnvelope = new SgiSobre();
		SgiCertificado[] firmantes = {new SgiCertificado()};
		SgiLlavePrivada[] llaves = {new SgiLlavePrivada()};
		FileInputStream inputCertificado = null;
		FileInputStream archFuente = null;
		FileOutputStream fileoutStream = null;

		try {
			inputCertificado = new
				FileInputStream(pArchCertificadoDestinatario);
			archFuente = new
				FileInputStream(pArchFuente);
			fileoutStream = new FileOutputStream(pArchDestino);

			// The certificate must be loaded from its stream before it is placed in the recipient
			// array that genera reads.
			soCertificado.inicia(SgiCertificado.TC_UTF8, inputCertificado);

			SgiCertificado [] oDestinatarios = {soCertificado};

			soEnvelope.genera(firmantes, llaves, archFuente,
					pOperacion, fileoutStream,
					19, oDestinatarios);
			// Each stream is closed and set to null here so that cerrar in the finally block skips
			// it.
			archFuente.close();
			archFuente = null;
			inputCertificado.close();
			inputCertificado = null;
			fileoutStream.close();
			fileoutStream = null;
			soCertificado = null;
			sgiLlave = null;
			soEnvelope = null;
			oDestinatarios = null;

			return true;

		}
		catch(FileNotFoundException e){
			// String.valueOf turns a null exception message into the text "null" instead of
			// throwing.
			DescripcionError = "No se encontró el archivo: "+
			String.valueOf(e.getMessage());
			return false;
		}
		catch(SgiCriptoException e) {
			DescripcionError = "Error: "+
			String.valueOf(e.getMensaje());
			return false;
		}
		catch (IOException ioe) {
			DescripcionError = "No se encontró el archivo: " +
			String.valueOf(ioe.getMessage());
			return false;
		}
		finally {
			cerrar(archFuente);
			cerrar(inputCertificado);
			cerrar(fileoutStream);
		}
    }

    /**
     * Ignores null and swallows close failures, so one failing stream does not stop the others
     * from being closed.
     */
    private static void cerrar(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // sin accion
            }
        }
    }

    public String getDecripcionError(){
        return DescripcionError;
    }

    public int getNumeroError(){
        return NumError;
    }
}
