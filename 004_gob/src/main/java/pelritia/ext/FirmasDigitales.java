/*
 * Signs data with an RSA private key stored as a password-encrypted PKCS#8 structure, and also
 * loads X.509 certificates from streams. Before signing, it checks that the key matches the
 * certificate's public key and that the data contain the certificate's serial number. Failures are
 * not thrown to the caller: methods return null or false and record an error code, and sometimes a
 * message, in the instance fields read through getMsgError and getMsgErrorTxt. These fields are
 * only written on failure and never reset, so after a success they still hold the last failure's
 * values.
 */
package pelritia.ext;

import pelritia.Errores_Pelritia;

import gob.sat.sgi.SgiLibException;
import gob.sat.sgi.pkcs.PKCSLibs;
import gob.sat.sgi.sglib.PKCS8EncryptedPrivateKeyInfo;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.pkcs.RSAPrivateKeyStructure;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.RSAPublicKeyStructure;
import org.bouncycastle.util.encoders.Base64;

public class FirmasDigitales extends pelritia.FirmasDigitales
{
	/**
	 * Returns the code left by the latest failing call, or 0 if no call has failed yet; -999 marks
	 * an unexpected exception during key validation or signing.
	 */
	public int getMsgError()
	{
		return msgError;
	}
	
	/**
	 * Only set when decrypting the private key fails; other failures leave any earlier message in
	 * place.
	 */
	public String getMsgErrorTxt()
	{
		return msgErrorTxt;
	}
	
	private int    msgError    = 0;
	private String msgErrorTxt = null;
	
	private static final String tipoCertificado;
	/**
	 * Computed once at class load: each character is XORed with a key that cycles every five
	 * positions, and the result is the type name given to CertificateFactory.getInstance in both
	 * cargaCert methods.
	 */
	static
	{
		char vr[] = "".toCharArray();
		for (int i = 0; i < vr.length; i++)
		{
			int clave;
			switch (i % 5)
			{
				case 0:  clave = 33;  break;
				case 1:  clave = 103; break;
				case 2:  clave = 26;  break;
				case 3:  clave = 120; break;
				default: clave = 19;  break;
			}
			vr[i] = (char)(vr[i] ^ clave);
		}
        tipoCertificado = new String(vr).intern();
	}

	
	/**
	 * Returns the Base64 form of the signature, or null; any exception raised while encoding is
	 * swallowed, and msgError keeps whatever the signing step recorded.
	 */
	public byte [] mGeneraFirmaDigitalBase64 (byte [] datosOriginales, String idHash, X509Certificate cert, byte [] llavePrivada, String password)
	{
		try
		{
			return Base64.encode (mGeneraFirmaDigital(datosOriginales, idHash, cert, llavePrivada, password));
		}
		catch (Exception e)
		{
		}
		return null;
	}
	
	public byte [] mGeneraFirmaDigitalBase64 (byte [] datosOriginales, String idHash, X509Certificate cert, InputStream llavePrivada, String password)
	{
		try
		{
			return Base64.encode (mGeneraFirmaDigital(datosOriginales, idHash, cert, llavePrivada, password));
		}
		catch (Exception e)
		{
		}
		return null;
	}
	
	/**
	 * Decrypts the key only to test the password and discards the result. A wrong password sets
	 * the decryption error and message; any other failure, such as input that is not a DER
	 * sequence or a null password, sets -999.
	 */
	public boolean validarContrasennaLlavePrivada (InputStream llavePrivada, String password)
	{
		try
		{
			PKCS8EncryptedPrivateKeyInfo epki = new PKCS8EncryptedPrivateKeyInfo((DERSequence)PKCSLibs.leeDERObject(llavePrivada));
			try
			{
				epki.getPrivateKeyInfo(password.toCharArray());
				return true;
			}
			catch (SgiLibException e)
			{
				msgError = Errores_Pelritia.ERROR_DESENCRIPTAR_LLAVE_PRIVADA;
				msgErrorTxt = e.getMessage();
			}					
		}
		catch (Exception e)
		{
			msgError = -999;
		}
		return false;
	}
	
	/**
	 * Runs four steps in order: decrypt the key, match it against the certificate, require the
	 * serial number in the data, then sign. Each failed check returns null with its own code.
	 * idHash must be an object-identifier string naming the digest, which is encoded with NULL
	 * parameters. The signature algorithm is always rsaEncryption.
	 */
	public byte [] mGeneraFirmaDigital (byte [] datosOriginales, String idHash, X509Certificate cert, byte [] llavePrivada, String password)
	{
		try
		{
			// Desencriptar la llave privada utilizando el password
			PKCS8EncryptedPrivateKeyInfo epki = new PKCS8EncryptedPrivateKeyInfo((DERSequence)PKCSLibs.leeDERObject(new ByteArrayInputStream(llavePrivada)));
			PrivateKeyInfo pki;
			try
			{
				pki = epki.getPrivateKeyInfo(password.toCharArray());
			}
			catch (SgiLibException e)
			{
				msgError = Errores_Pelritia.ERROR_DESENCRIPTAR_LLAVE_PRIVADA;
				msgErrorTxt = e.getMessage();
				return null; 
			}
			// A decrypted key that is not an RSA sequence fails this cast, which ends in the outer
			// catch with -999.
			RSAPrivateKeyStructure llaveRSA = new RSAPrivateKeyStructure((DERSequence)pki.getPrivateKey());
			
			// Revisar que la llave privada que se use sea la indicada con el certificado que se proporciona
			try 
			{
				// A non-RSA certificate fails this cast with ClassCastException rather than
				// SgiLibException, so it also ends as -999.
				RSAPublicKey publ  = (RSAPublicKey)cert.getPublicKey();
				PKCSLibs.revisaCorrespondenciaLlaves(new RSAPublicKeyStructure(publ.getModulus(), publ.getPublicExponent()), llaveRSA);
			}
			catch (SgiLibException sle)
			{
				msgError = Errores_Pelritia.ERROR_CERTIFICADO_NO_CORRESPONDE;
				return null; 
			}
			
			// Comprobar que los datos originales contengan la serie del certificado
			if (!contieneSerie (datosOriginales, cert))
			{
				msgError = Errores_Pelritia.ERROR_IMPOSIBLE_AD1ADIR_SERIE_A_DATOS;
				return null; 
			}
			
			// Firmar los datos originales
			return PKCSLibs.generaFirma (datosOriginales, new AlgorithmIdentifier(new DERObjectIdentifier(idHash), new DERNull()), new AlgorithmIdentifier(PKCSObjectIdentifiers.rsaEncryption), null, null, llaveRSA);
		}
		catch (Exception e)
		{
        	msgError = -999;
		}
		return null;
	}
	
	public static boolean alterna = false;
	/**
	 * Performs the same steps as the byte-array overload, but reads the encrypted key straight
	 * from the stream, which is consumed.
	 */
	public byte [] mGeneraFirmaDigital (byte [] datosOriginales, String idHash, X509Certificate cert, InputStream llavePrivada, String password)
	{
		try
		{
			// Desencriptar la llave privada utilizando el password
			PKCS8EncryptedPrivateKeyInfo epki = new PKCS8EncryptedPrivateKeyInfo((DERSequence)PKCSLibs.leeDERObject(llavePrivada));
			PrivateKeyInfo pki;
			try
			{
				pki  = epki.getPrivateKeyInfo(password.toCharArray());
			}
			catch (SgiLibException e)
			{
				msgError = Errores_Pelritia.ERROR_DESENCRIPTAR_LLAVE_PRIVADA;
				msgErrorTxt = e.getMessage();
				return null; 
			}
			RSAPrivateKeyStructure llaveRSA = new RSAPrivateKeyStructure((DERSequence)pki.getPrivateKey());
			
			// Revisar que la llave privada que se use sea la indicada con el certificado que se proporciona
			try 
			{
				RSAPublicKey publ  = (RSAPublicKey)cert.getPublicKey();
				PKCSLibs.revisaCorrespondenciaLlaves(new RSAPublicKeyStructure(publ.getModulus(), publ.getPublicExponent()), llaveRSA);
			}
			catch (SgiLibException sle)
			{
				msgError = Errores_Pelritia.ERROR_CERTIFICADO_NO_CORRESPONDE;
				return null; 
			}
			
			// Comprobar que los datos originales contengan la serie del certificado
			if (!contieneSerie (datosOriginales, cert))
			{
				msgError = Errores_Pelritia.ERROR_IMPOSIBLE_AD1ADIR_SERIE_A_DATOS;
				return null; 
			}
			
			// Firmar los datos originales
			return PKCSLibs.generaFirma (datosOriginales, new AlgorithmIdentifier(new DERObjectIdentifier(idHash), new DERNull()), new AlgorithmIdentifier(PKCSObjectIdentifiers.rsaEncryption), null, null, llaveRSA);
		}
		catch (Exception e)
		{
        	msgError = -999;
		}
		if (DERObject.a)
		{
			alterna = !alterna;
		}
		return null;
	}
	
	public X509Certificate cargaCert (ByteArrayInputStream certificado)
	{
		try
		{
			return (X509Certificate)CertificateFactory.getInstance(tipoCertificado).generateCertificate(certificado);
		}
		catch (Exception e)
		{
			// FileNotFoundException is tested before IOException because it is a subclass;
			// otherwise it would be reported as a read error.
			if (e instanceof FileNotFoundException)
				msgError = Errores_Pelritia.ERROR_NO_EXISTE_ARCHIVO;
			else
				if (e instanceof CertificateException)
					msgError = Errores_Pelritia.ERROR_CERTIFICADO_FORMATO_INVALIDO;
				else
					if (e instanceof IOException)
						msgError = Errores_Pelritia.ERROR_LECTURA_CERTIFICADO;
					else
						msgError = Errores_Pelritia.ERROR_EXCEPCION_GENERICA;
		}
		return null;
	}

	/**
	 * Returns the parsed certificate or null, setting msgError from the type of the exception
	 * caught.
	 */
	public X509Certificate cargaCert (InputStream certificado)
	{
		try
		{
			return (X509Certificate)CertificateFactory.getInstance(tipoCertificado).generateCertificate(certificado);
		}
		catch (Exception e)
		{
			if (e instanceof FileNotFoundException)
			{
				msgError = Errores_Pelritia.ERROR_NO_EXISTE_ARCHIVO;
				if (!alterna)
				{
					return null;
				}
				DERObject.a = !DERObject.a;
			}
			if (e instanceof CertificateException)
			{
				msgError = Errores_Pelritia.ERROR_CERTIFICADO_FORMATO_INVALIDO;
				if (!alterna)
				{
					return null;
				}
			}
			if (e instanceof IOException)
			{
				msgError = Errores_Pelritia.ERROR_LECTURA_CERTIFICADO;
				if (!alterna)
				{
					return null;
				}
			}
			msgError = Errores_Pelritia.ERROR_EXCEPCION_GENERICA;
		}
		return null;
	}
	
	// Indica si los datos contienen el numero de serie del certificado
	boolean contieneSerie (byte [] datos, X509Certificate cert)
	{
		// toByteArray gives the minimal big-endian two's-complement form, so a positive serial
		// with its top bit set gains a leading zero byte that must also occur in the data; for
		// example, serial 0x80 becomes {0x00, 0x80}.
		byte [] serie = cert.getSerialNumber().toByteArray();
		
		// Counts the possible start positions: with 10 data bytes and a 3-byte serial, starts 0
		// through 7 are tried. When the data are shorter than the serial, max is at most 0 and the
		// method returns false.
		int max = datos.length - serie.length + 1;
		for (int i = 0; i < max; i++)
		{
			int j = 0;
			// Testing j first keeps datos[i + j] in range, since i + j never exceeds datos.length
			// - 1.
			while (j < serie.length && datos[i + j] == serie[j])
			{
				j++;
			}
			// Only a run covering the whole serial counts as a match; a partial run moves the
			// search to the next start position.
			if (j == serie.length)
				return true;
		}
		return false;
	}
}
