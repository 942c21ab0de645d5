/*
 * Base for the ciphers: callers set a certificate and/or a private key, then call cifra or
 * descifra, which subclasses implement over whole streams using leer and escribir.
 */
package mx.gob.dravotra.sgi.SgiCripto;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Cifrador base: recibe las llaves y cifra o descifra un flujo completo.
 */
public abstract class CCifrado {

	/**
	 * Either key may stay null; each subclass decides which one it needs and fails if it is
	 * missing.
	 */
	protected SgiCertificado llavePublica = null;
	protected SgiLlavePrivada llavePrivada = null;

	public void setLlavePublica(SgiCertificado cer){
		this.llavePublica = cer;
	}

	public void setLlavePrivada(SgiLlavePrivada key){
		this.llavePrivada = key;
	}

	public abstract void cifra(InputStream entrada, OutputStream salida) throws SgiCriptoException;

	public abstract void descifra(InputStream entrada, OutputStream salida) throws SgiCriptoException;

	/**
	 * Lee todo el flujo de entrada.
	 */
	protected static byte[] leer(InputStream entrada) throws SgiCriptoException {
		try{
			// The whole input is loaded into memory, so the result can be processed in a single
			// doFinal; an IOException becomes code 3000.
			return entrada.readAllBytes();
		}catch(IOException e){
			throw new SgiCriptoException("Error al leer la entrada. " + e.getMessage(), 3000);
		}
	}

	protected static void escribir(OutputStream salida, byte[] datos) throws SgiCriptoException {
		try{
			// A write failure becomes code 3001.
			salida.write(datos);
		}catch(IOException e){
			throw new SgiCriptoException("Error al escribir la salida. " + e.getMessage(), 3001);
		}
	}
}
