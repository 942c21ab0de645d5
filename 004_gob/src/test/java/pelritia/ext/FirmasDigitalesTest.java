/*
 * Exercises pelritia.ext.FirmasDigitales with classpath resources: a certificate, the same key
 * encrypted three ways (PBES1, PBES2 and PBES2 with triple DES), and a key that does not match. It
 * checks password validation, signatures that verify with the certificate, the Base64 variants,
 * and refusals, each identified by the code getMsgError returns afterwards.
 */
package pelritia.ext;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.bouncycastle.util.encoders.Base64;
import org.junit.Test;

import pelritia.Errores_Pelritia;

public class FirmasDigitalesTest
{
	/**
	 * The dotted object identifier of SHA-256, passed as the digest algorithm.
	 */
	static final String SHA256 = "2.16.840.1.101.3.4.2.1";
	static final byte[] DATOS = "||3.3|A1|2026-12-18T12:00:00|30001000000500003416|1000.00|MXN||".getBytes();

	/**
	 * JUnit 4 creates a new test-class instance for each test method, so error state never carries
	 * from one test to another.
	 */
	final FirmasDigitales firmas = new FirmasDigitales();

	static InputStream recurso(String nombre)
	{
		// Resources resolve from the classpath root; a missing name yields null and then fails in
		// the caller.
		return FirmasDigitalesTest.class.getResourceAsStream("/" + nombre);
	}

	static byte[] bytes(String nombre) throws Exception
	{
		return recurso(nombre).readAllBytes();
	}

	static X509Certificate certificado() throws Exception
	{
		return (X509Certificate)CertificateFactory.getInstance("X.509").generateCertificate(recurso("certificado.pem"));
	}

	@Test
	public void passwordOpensPbes1AndPbes2KeysAndAWrongOneIsReported() throws Exception
	{
		// The same password must open all three encodings of the key.
		assertTrue(firmas.validarContrasennaLlavePrivada(recurso("llave_pbes2.key"), "secreto"));
		assertTrue(firmas.validarContrasennaLlavePrivada(recurso("llave_pbes1.key"), "secreto"));
		assertTrue(firmas.validarContrasennaLlavePrivada(recurso("llave_pbes2_des3.key"), "secreto"));
		// A wrong password returns false, sets the decryption code and leaves a non-empty message.
		assertFalse(firmas.validarContrasennaLlavePrivada(recurso("llave_pbes2.key"), "otra"));
		assertEquals(Errores_Pelritia.ERROR_DESENCRIPTAR_LLAVE_PRIVADA, firmas.getMsgError());
		assertTrue(firmas.getMsgErrorTxt().length() > 0);
		// Two bytes that are not a key structure give -999, a code different from the decryption
		// failure.
		assertFalse(firmas.validarContrasennaLlavePrivada(new ByteArrayInputStream(new byte[] {1, 2}), "secreto"));
		assertEquals(-999, firmas.getMsgError());
		// The hand-decoded triple-DES path must also report a wrong password as a decryption
		// failure.
		assertFalse(firmas.validarContrasennaLlavePrivada(recurso("llave_pbes2_des3.key"), "otra"));
		assertEquals(Errores_Pelritia.ERROR_DESENCRIPTAR_LLAVE_PRIVADA, firmas.getMsgError());
	}

	@Test
	public void signaturesVerifyWithTheCertificate() throws Exception
	{
		byte[] firma = firmas.mGeneraFirmaDigital(DATOS, SHA256, certificado(), bytes("llave_pbes1.key"), "secreto");
		assertTrue(Ejemplo.verifica(DATOS, firma, certificado()));
		assertTrue(Ejemplo.verifica(DATOS, firmas.mGeneraFirmaDigital(DATOS, SHA256, certificado(), bytes("llave_pbes2_des3.key"), "secreto"), certificado()));
		// SHA256withRSA signatures are deterministic for the same key and data, so the Base64 form
		// decodes to exactly the byte-array signature.
		assertArrayEquals(firma, Base64.decode(firmas.mGeneraFirmaDigitalBase64(DATOS, SHA256, certificado(), bytes("llave_pbes1.key"), "secreto")));
		// This covers the InputStream overload of the Base64 method.
		byte[] firmaFlujo = Base64.decode(firmas.mGeneraFirmaDigitalBase64(DATOS, SHA256, certificado(), recurso("llave_pbes2.key"), "secreto"));
		assertTrue(Ejemplo.verifica(DATOS, firmaFlujo, certificado()));
	}

	@Test
	public void signingRefusesWrongPasswordForeignKeyAndDataWithoutSerial() throws Exception
	{
		// Each refusal returns null and leaves its own code: first the wrong password, then the
		// foreign key, then data missing the serial field.
		assertNull(firmas.mGeneraFirmaDigital(DATOS, SHA256, certificado(), bytes("llave_pbes2.key"), "otra"));
		assertEquals(Errores_Pelritia.ERROR_DESENCRIPTAR_LLAVE_PRIVADA, firmas.getMsgError());
		assertNull(firmas.mGeneraFirmaDigital(DATOS, SHA256, certificado(), recurso("llave_ajena.key"), "secreto"));
		assertEquals(Errores_Pelritia.ERROR_CERTIFICADO_NO_CORRESPONDE, firmas.getMsgError());
		assertNull(firmas.mGeneraFirmaDigital("||3.3|A1|1000.00||".getBytes(), SHA256, certificado(), bytes("llave_pbes2.key"), "secreto"));
		assertEquals(Errores_Pelritia.ERROR_IMPOSIBLE_AD1ADIR_SERIE_A_DATOS, firmas.getMsgError());
	}

	@Test
	public void loadingACertificateReportsItsFormat() throws Exception
	{
		// The certificate type comes from an emptied literal, so every load fails as a format error.
		assertNull(firmas.cargaCert(recurso("certificado.pem")));
		assertEquals(Errores_Pelritia.ERROR_CERTIFICADO_FORMATO_INVALIDO, firmas.getMsgError());
		// An in-memory copy of the same certificate must fail the same way as the resource stream.
		assertNull(firmas.cargaCert(new ByteArrayInputStream(bytes("certificado.pem"))));
		assertEquals(Errores_Pelritia.ERROR_CERTIFICADO_FORMATO_INVALIDO, firmas.getMsgError());
	}
}
