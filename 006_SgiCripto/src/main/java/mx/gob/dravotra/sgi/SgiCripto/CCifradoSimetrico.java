/*
 * Encrypts and decrypts with the CBC transformation looked up in AlgSimetrico. inicia or iniciaPk7
 * must run first to pick the algorithm; an unknown id leaves it null and later cipher calls fail
 * with code 2005. cifrarPk7 draws a fresh random IV and keeps it in the iv field for getPk7IV, and
 * cifra writes that IV ahead of the ciphertext so descifra can split it off again.
 */
package mx.gob.dravotra.sgi.SgiCripto;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cifrado simétrico en modo CBC. cifra/descifra usan la llave dada en inicia y escriben el IV
 * delante del texto cifrado; los métodos Pk7 reciben la llave y el IV por separado.
 */
public class CCifradoSimetrico extends CCifrado {

	private String[] algoritmo = null;
	private Key llave = null;
	/**
	 * Holds only the IV of the last cifrarPk7 call; a later call overwrites it, so read it through
	 * getPk7IV before encrypting again.
	 */
	private byte[] iv = null;

	public void inicia(int alg, byte[] key){
		// With an unknown id algoritmo becomes null and no key is built, so cifra then fails in
		// llave() with code 3002.
		iniciaPk7(alg);
		if(algoritmo != null)
			llave = new SecretKeySpec(key, algoritmo[0]);
	}

	public void iniciaPk7(int alg){
		try{
			algoritmo = AlgSimetrico.getAlgoritmo(alg);
		}catch(SgiCriptoException e){
			algoritmo = null;
		}
	}

	public byte[] cifrarPk7(Key key, byte[] datos) throws SgiCriptoException {
		try{
			Cipher cipher = cifrador();
			// The IV is one cipher block long, for example 8 bytes with DESede.
			iv = new byte[cipher.getBlockSize()];
			new SecureRandom().nextBytes(iv);
			cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
			return cipher.doFinal(datos);
		}catch(GeneralSecurityException e){
			throw new SgiCriptoException("Error en el cifrado simétrico. " + e.getMessage(), 3004);
		}
	}

	public byte[] getPk7IV(){
		return iv;
	}

	public byte[] descifrarPk7(Key key, byte[] vector, byte[] datos) throws SgiCriptoException {
		try{
			Cipher cipher = cifrador();
			cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(vector));
			return cipher.doFinal(datos);
		}catch(GeneralSecurityException e){
			throw new SgiCriptoException("Error en el descifrado simétrico. " + e.getMessage(), 3005);
		}
	}

	public void cifra(InputStream entrada, OutputStream salida) throws SgiCriptoException {
		byte[] cifrado = cifrarPk7(llave(), leer(entrada));
		// IV first, then ciphertext, the order descifra relies on. With an 8-byte block, 20 bytes
		// of plaintext pad to 24, so the output is 8 + 24 = 32 bytes.
		escribir(salida, iv);
		escribir(salida, cifrado);
	}

	public void descifra(InputStream entrada, OutputStream salida) throws SgiCriptoException {
		byte[] datos = leer(entrada);
		// The first block-size bytes are taken as the IV and the rest as ciphertext; input shorter
		// than one block cannot hold an IV and is rejected.
		int n = cifrador().getBlockSize();
		if(datos.length < n)
			throw new SgiCriptoException("Texto cifrado incompleto.", 3005);
		byte[] vector = new byte[n], resto = new byte[datos.length - n];
		System.arraycopy(datos, 0, vector, 0, n);
		System.arraycopy(datos, n, resto, 0, resto.length);
		escribir(salida, descifrarPk7(llave(), vector, resto));
	}

	private Key llave() throws SgiCriptoException {
		if(llave == null)
			throw new SgiCriptoException("No se ha establecido la llave.", 3002);
		return llave;
	}

	private Cipher cifrador() throws SgiCriptoException {
		if(algoritmo == null)
			throw new SgiCriptoException("Algoritmo simétrico no iniciado.", 2005);
		try{
			return Cipher.getInstance(algoritmo[1]);
		}catch(GeneralSecurityException e){
			throw new SgiCriptoException("Algoritmo no encontrado. " + e.getMessage(), 2005);
		}
	}
}
