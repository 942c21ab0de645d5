package mx.gob.dravotra.sgi.SgiCripto;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.Key;

import javax.crypto.Cipher;

/**
 * RSA con relleno PKCS#1 v1.5. Cifra con la llave pública si la hay (transporte de llave) y si no
 * con la privada (firma); descifra con la privada si la hay y si no con la pública.
 */
public class CCifradoAsimetrico extends CCifrado {

	public void cifra(InputStream entrada, OutputStream salida) throws SgiCriptoException {
		Key llave = llavePublica != null ? (Key)llavePublica.getLlave() : llavePrivada();
		escribir(salida, procesa(Cipher.ENCRYPT_MODE, llave, leer(entrada)));
	}

	public void descifra(InputStream entrada, OutputStream salida) throws SgiCriptoException {
		Key llave = llavePrivada != null ? llavePrivada() : (Key)llavePublica();
		escribir(salida, procesa(Cipher.DECRYPT_MODE, llave, leer(entrada)));
	}

	private Key llavePrivada() throws SgiCriptoException {
		if(llavePrivada == null)
			throw new SgiCriptoException("No se ha establecido la llave.", 3002);
		return llavePrivada.getLlave();
	}

	private Key llavePublica() throws SgiCriptoException {
		if(llavePublica == null)
			throw new SgiCriptoException("No se ha establecido la llave.", 3002);
		return llavePublica.getLlave();
	}

	private static byte[] procesa(int modo, Key llave, byte[] datos) throws SgiCriptoException {
		try{
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(modo, llave);
			return cipher.doFinal(datos);
		}catch(GeneralSecurityException e){
			throw new SgiCriptoException("Error en el cifrado RSA. " + e.getMessage(), 3003);
		}
	}
}
