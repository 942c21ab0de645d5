package gob.sat.sgi.sglib;

import gob.sat.sgi.SgiLibException;

import java.security.AlgorithmParameters;

import javax.crypto.Cipher;
import javax.crypto.EncryptedPrivateKeyInfo;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;

/**
 * A PKCS#8 EncryptedPrivateKeyInfo, encrypted with a password (PBES1 or PBES2).
 */
public class PKCS8EncryptedPrivateKeyInfo
{
	public static final int ERROR_DESENCRIPTAR = 2;

	private final DERSequence secuencia;

	public PKCS8EncryptedPrivateKeyInfo(DERSequence secuencia)
	{
		this.secuencia = secuencia;
	}

	// Descifra la llave privada con la contrasenna; falla si la contrasenna no es la correcta
	public PrivateKeyInfo getPrivateKeyInfo(char[] password) throws SgiLibException
	{
		try
		{
			EncryptedPrivateKeyInfo info = new EncryptedPrivateKeyInfo(secuencia.getEncoded());
			AlgorithmParameters parametros = info.getAlgParameters();
			// PBES2 se nombra por sus parametros, p. ej. PBEWithHmacSHA256AndAES_256
			String algoritmo = "PBES2".equals(parametros.getAlgorithm()) ? parametros.toString() : info.getAlgName();
			SecretKey clave = SecretKeyFactory.getInstance(algoritmo).generateSecret(new PBEKeySpec(password));
			Cipher cifrador = Cipher.getInstance(algoritmo);
			cifrador.init(Cipher.DECRYPT_MODE, clave, parametros);
			return PrivateKeyInfo.getInstance(new ASN1InputStream(cifrador.doFinal(info.getEncryptedData())).readObject());
		}
		catch (Exception e)
		{
			throw new SgiLibException(ERROR_DESENCRIPTAR, "No se pudo desencriptar la llave privada: " + e);
		}
	}
}
