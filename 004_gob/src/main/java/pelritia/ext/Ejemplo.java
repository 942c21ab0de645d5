/*
 * Runs FirmasDigitales from the command line on the given certificate and keys. It prints
 * cargaCert's result, checks the key password right and wrong, and signs sample data from both the
 * byte-array and the stream forms of the key. It then prints the Base64 forms and shows the two
 * refusals, printing getMsgError after each call of interest.
 */
package pelritia.ext;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Runs the jobs of FirmasDigitales and prints what each gave.
 * Arguments: certificate (PEM or DER), its encrypted PKCS#8 key (DER), the key's password, and
 * another encrypted PKCS#8 key (DER) with the same password that does not match the certificate.
 */
public class Ejemplo
{
	/**
	 * The dotted object identifier of SHA-256, the form the signing methods take for the digest.
	 */
	static final String SHA256 = "2.16.840.1.101.3.4.2.1";

	public static void main(String[] args) throws Exception
	{
		FirmasDigitales firmas = new FirmasDigitales();
		System.out.println("cargaCert: " + firmas.cargaCert(new FileInputStream(args[0])) + ", error " + firmas.getMsgError());
		// The JDK parses the certificate on its own, independent of cargaCert's result, for
		// verification and for the serial number.
		X509Certificate cert = (X509Certificate)CertificateFactory.getInstance("X.509").generateCertificate(new FileInputStream(args[0]));
		byte[] llave = Files.readAllBytes(Paths.get(args[1]));
		String password = args[2];

		System.out.println("right password: " + firmas.validarContrasennaLlavePrivada(new FileInputStream(args[1]), password));
		// Appending a character guarantees a password different from the right one.
		System.out.println("wrong password: " + firmas.validarContrasennaLlavePrivada(new FileInputStream(args[1]), password + "x")
			+ ", error " + firmas.getMsgError() + ": " + firmas.getMsgErrorTxt());

		// The serial number's two's-complement bytes are decoded as a string into the sample data;
		// data lacking them are refused further down.
		byte[] datos = ("||3.3|A1|2026-12-18T12:00:00|" + new String(cert.getSerialNumber().toByteArray()) + "|1000.00|MXN||").getBytes();
		byte[] firma = firmas.mGeneraFirmaDigital(datos, SHA256, cert, llave, password);
		System.out.println("signature from byte[] key: " + firma.length + " bytes, verifies: " + verifica(datos, firma, cert));
		byte[] base64 = firmas.mGeneraFirmaDigitalBase64(datos, SHA256, cert, llave, password);
		System.out.println("Base64 signature: " + new String(base64));
		byte[] firmaFlujo = firmas.mGeneraFirmaDigital(datos, SHA256, cert, new FileInputStream(args[1]), password);
		System.out.println("signature from InputStream key verifies: " + verifica(datos, firmaFlujo, cert));
		System.out.println("Base64 signature from InputStream key: " + new String(firmas.mGeneraFirmaDigitalBase64(datos, SHA256, cert, new FileInputStream(args[1]), password)));

		// When signing is refused the method returns null, which string concatenation prints as
		// null, followed by the error code.
		System.out.println("data without the serial: " + firmas.mGeneraFirmaDigital("||3.3|A1|1000.00||".getBytes(), SHA256, cert, llave, password)
			+ ", error " + firmas.getMsgError());
		// args[3] is the key that does not match the certificate, with the same password.
		System.out.println("key of another certificate: " + firmas.mGeneraFirmaDigital(datos, SHA256, cert, Files.readAllBytes(Paths.get(args[3])), password)
			+ ", error " + firmas.getMsgError());
	}

	/**
	 * Checks the signature with SHA256withRSA over the exact same bytes and the certificate's
	 * public key; the tests reuse this method.
	 */
	static boolean verifica(byte[] datos, byte[] firma, X509Certificate cert) throws Exception
	{
		Signature verificador = Signature.getInstance("SHA256withRSA");
		verificador.initVerify(cert);
		verificador.update(datos);
		return verificador.verify(firma);
	}
}
