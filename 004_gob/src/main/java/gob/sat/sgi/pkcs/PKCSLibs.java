package gob.sat.sgi.pkcs;

import gob.sat.sgi.SgiLibException;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.pkcs.RSAPrivateKeyStructure;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.DigestInfo;
import org.bouncycastle.asn1.x509.RSAPublicKeyStructure;
import org.bouncycastle.crypto.encodings.PKCS1Encoding;
import org.bouncycastle.crypto.engines.RSABlindedEngine;
import org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters;

/**
 * PKCS helpers: reading DER objects, matching RSA key pairs and PKCS#1 signing.
 */
public class PKCSLibs
{
	public static final int ERROR_LLAVES_NO_CORRESPONDEN = 1;

	// Lee un objeto DER del flujo
	public static DERObject leeDERObject(InputStream entrada) throws IOException
	{
		return new ASN1InputStream(entrada).readObject();
	}

	// Revisa que la llave privada sea la pareja de la llave publica
	public static void revisaCorrespondenciaLlaves(RSAPublicKeyStructure publica, RSAPrivateKeyStructure privada) throws SgiLibException
	{
		if (!publica.getModulus().equals(privada.getModulus()) || !publica.getPublicExponent().equals(privada.getPublicExponent()))
			throw new SgiLibException(ERROR_LLAVES_NO_CORRESPONDEN, "La llave privada no corresponde a la llave publica");
	}

	// Firma PKCS#1 v1.5 de los datos: la digestion con algDigestion, cifrada con la llave RSA
	// (algCifrado es rsaEncryption). Los llamadores pasan null en reservado1 y reservado2.
	public static byte[] generaFirma(byte[] datos, AlgorithmIdentifier algDigestion, AlgorithmIdentifier algCifrado, Object reservado1, Object reservado2, RSAPrivateKeyStructure llave) throws Exception
	{
		byte[] digestion = MessageDigest.getInstance(algDigestion.getObjectId().getId()).digest(datos);
		byte[] digestInfo = new DigestInfo(algDigestion, digestion).getDEREncoded();
		PKCS1Encoding rsa = new PKCS1Encoding(new RSABlindedEngine());
		rsa.init(true, new RSAPrivateCrtKeyParameters(llave.getModulus(), llave.getPublicExponent(), llave.getPrivateExponent(),
			llave.getPrime1(), llave.getPrime2(), llave.getExponent1(), llave.getExponent2(), llave.getCoefficient()));
		return rsa.processBlock(digestInfo, 0, digestInfo.length);
	}
}
