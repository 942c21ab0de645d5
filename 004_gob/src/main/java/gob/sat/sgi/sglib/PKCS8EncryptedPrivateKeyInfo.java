/*
 * Decrypts a password-protected PKCS#8 EncryptedPrivateKeyInfo into a PrivateKeyInfo. PBES2 with
 * des-ede3-cbc is handled by hand with PBKDF2 and DESede/CBC; every other scheme goes through the
 * JDK's EncryptedPrivateKeyInfo. Every failure, whether a wrong password, malformed ASN.1 or an
 * unknown algorithm, surfaces as SgiLibException with ERROR_DESENCRIPTAR, so callers cannot tell
 * these apart by the code.
 */
package gob.sat.sgi.sglib;

import gob.sat.sgi.SgiLibException;

import java.security.AlgorithmParameters;

import javax.crypto.Cipher;
import javax.crypto.EncryptedPrivateKeyInfo;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

/**
 * A PKCS#8 EncryptedPrivateKeyInfo, encrypted with a password (PBES1 or PBES2).
 */
public class PKCS8EncryptedPrivateKeyInfo
{
	public static final int ERROR_DESENCRIPTAR = 2;

	private final DERSequence secuencia;

	public PKCS8EncryptedPrivateKeyInfo(DERSequence secuencia)
	{
		// Element 0 is the encryption AlgorithmIdentifier and element 1 the encrypted octets;
		// nothing is checked until getPrivateKeyInfo runs.
		this.secuencia = secuencia;
	}

	// Descifra la llave privada con la contrasenna; falla si la contrasenna no es la correcta
	public PrivateKeyInfo getPrivateKeyInfo(char[] password) throws SgiLibException
	{
		try
		{
			AlgorithmIdentifier esquema = AlgorithmIdentifier.getInstance(secuencia.getObjectAt(0));
			// The parameters parse as a sequence for PBES1 as well. Because && short-circuits,
			// element 1 is read as an AlgorithmIdentifier only when the scheme is PBES2.
			ASN1Sequence pbes2 = ASN1Sequence.getInstance(esquema.getParameters());
			// PBES2 con des-ede3-cbc, que el JDK no lee: PBKDF2 (HMAC-SHA1 si no se indica la PRF) y DESede/CBC
			if (PKCSObjectIdentifiers.id_PBES2.equals(esquema.getObjectId()) && PKCSObjectIdentifiers.des_EDE3_CBC.equals(AlgorithmIdentifier.getInstance(pbes2.getObjectAt(1)).getObjectId()))
			{
				// The PBKDF2 parameters are the salt, the iteration count, an optional key length
				// and an optional PRF.
				ASN1Sequence kdf = (ASN1Sequence)AlgorithmIdentifier.getInstance(pbes2.getObjectAt(0)).getParameters();
				// If the last element is a sequence, it is the PRF's AlgorithmIdentifier;
				// otherwise it is an INTEGER and SHA-1 is used.
				DEREncodable prf = kdf.getObjectAt(kdf.size() - 1);
				// Only hmacWithSHA256 is recognized; any other PRF falls back to SHA-1.
				String pbkdf2 = prf instanceof ASN1Sequence && PKCSObjectIdentifiers.id_hmacWithSHA256.equals(AlgorithmIdentifier.getInstance(prf).getObjectId()) ? "PBKDF2WithHmacSHA256" : "PBKDF2WithHmacSHA1";
				// 192 bits is the 24-byte three-key DESede length, and any keyLength field is not
				// read.
				byte[] clave = SecretKeyFactory.getInstance(pbkdf2).generateSecret(new PBEKeySpec(password, ((ASN1OctetString)kdf.getObjectAt(0)).getOctets(), ((DERInteger)kdf.getObjectAt(1)).getValue().intValue(), 192)).getEncoded();
				Cipher cifrador = Cipher.getInstance("DESede/CBC/PKCS5Padding");
				// The IV is the OCTET STRING parameter of the des-ede3-cbc AlgorithmIdentifier.
				cifrador.init(Cipher.DECRYPT_MODE, new SecretKeySpec(clave, "DESede"), new IvParameterSpec(((ASN1OctetString)AlgorithmIdentifier.getInstance(pbes2.getObjectAt(1)).getParameters()).getOctets()));
				// With a wrong password, doFinal usually throws on the padding; if it does not,
				// the bytes rarely parse as a PrivateKeyInfo. Either way the catch below reports
				// it.
				return PrivateKeyInfo.getInstance(new ASN1InputStream(cifrador.doFinal(((ASN1OctetString)secuencia.getObjectAt(1)).getOctets())).readObject());
			}
			EncryptedPrivateKeyInfo info = new EncryptedPrivateKeyInfo(secuencia.getEncoded());
			AlgorithmParameters parametros = info.getAlgParameters();
			// PBES2 se nombra por sus parametros, p. ej. PBEWithHmacSHA256AndAES_256
			String algoritmo = "PBES2".equals(parametros.getAlgorithm()) ? parametros.toString() : info.getAlgName();
			// PBEKeySpec carries only the password here; the salt and iteration count reach the
			// cipher through parametros in init.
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
