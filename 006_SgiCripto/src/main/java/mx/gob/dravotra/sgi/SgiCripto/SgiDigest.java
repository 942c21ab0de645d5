/*
 * Computes message digests with algorithms chosen by numeric id, and maps a digest
 * AlgorithmIdentifier back to its id by comparing OIDs. IDS and ALGORITMOS are parallel arrays:
 * the first column is the name handed to MessageDigest and the second the OID. Unknown ids or OIDs
 * and a missing provider all raise SgiCriptoException with code 5000.
 */
package mx.gob.dravotra.sgi.SgiCripto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

/**
 * Resúmenes por identificador numérico. Cada entrada: {nombre JCE, OID}.
 */
public class SgiDigest {

	private static final int[] IDS = {9};
	private static final String[][] ALGORITMOS = {
		{"SHA-1", "1.3.14.3.2.26"},
	};

	public static String[] getAlgoritmo(int id) throws SgiCriptoException {
		for(int i = 0; i < IDS.length; i++)
			if(IDS[i] == id)
				return ALGORITMOS[i];
		throw new SgiCriptoException("Algoritmo de digestión no soportado: " + id, 5000);
	}

	public byte[] genDigest(int alg, byte[] datos, int longitud) throws SgiCriptoException {
		try{
			MessageDigest md = MessageDigest.getInstance(getAlgoritmo(alg)[0]);
			// Only the first longitud bytes of datos are hashed, so a buffer larger than its
			// content can be passed.
			md.update(datos, 0, longitud);
			return md.digest();
		}catch(NoSuchAlgorithmException e){
			throw new SgiCriptoException("Algoritmo no encontrado. " + e.getMessage(), 5000);
		}
	}

	public static int getAlgoritmoId(AlgorithmIdentifier alg) throws SgiCriptoException {
		String oid = alg.getObjectId().getId();
		for(int i = 0; i < IDS.length; i++)
			if(ALGORITMOS[i][1].equals(oid))
				return IDS[i];
		throw new SgiCriptoException("Algoritmo de digestión no soportado: " + oid, 5000);
	}
}
