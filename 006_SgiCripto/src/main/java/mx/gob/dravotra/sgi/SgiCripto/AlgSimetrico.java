/*
 * Maps the program's numeric symmetric-algorithm ids to table rows and back. getAlgoritmo finds
 * the row by id, getAlgoritmoObjId builds an ASN.1 object identifier from the row's fourth column,
 * and getAlgoritmoId goes the other way from an AlgorithmIdentifier's OID. IDS and ALGORITMOS are
 * parallel arrays, so index i of one belongs to index i of the other.
 */
package mx.gob.dravotra.sgi.SgiCripto;

import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

/**
 * Algoritmos simétricos conocidos por su identificador numérico.
 * Cada entrada: {nombre JCE, transformación, bits de llave, OID}.
 */
public class AlgSimetrico {

	private static final int[] IDS = {19};
	private static final String[][] ALGORITMOS = {
		{"DESede", "DESede/CBC/PKCS5Padding", "168", "1.2.840.113549.3.7"},
	};

	private AlgSimetrico(){}

	public static String[] getAlgoritmo(int id) throws SgiCriptoException {
		for(int i = 0; i < IDS.length; i++)
			if(IDS[i] == id)
				return ALGORITMOS[i];
		// An unknown id, like an unknown OID below, raises code 2005.
		throw new SgiCriptoException("Algoritmo simétrico no soportado: " + id, 2005);
	}

	public static DERObjectIdentifier getAlgoritmoObjId(int id) throws SgiCriptoException {
		return new DERObjectIdentifier(getAlgoritmo(id)[3]);
	}

	public static int getAlgoritmoId(AlgorithmIdentifier alg) throws SgiCriptoException {
		String oid = alg.getObjectId().getId();
		for(int i = 0; i < IDS.length; i++)
			if(ALGORITMOS[i][3].equals(oid))
				return IDS[i];
		throw new SgiCriptoException("Algoritmo simétrico no soportado: " + oid, 2005);
	}
}
