/*
 * Creates the asymmetric or symmetric cipher object for the caller and remembers the most recent
 * one in a static field.
 */
package mx.gob.dravotra.sgi.SgiCripto;

public class SgiCripto{

	private static CCifrado cifrado = null;

	private SgiCripto(){}

	public static CCifrado inicia(SgiCertificado cer, SgiLlavePrivada key){
		CCifrado objAsimetrico;
		if((objAsimetrico = new CCifradoAsimetrico()) != null){
			if(cer != null)
				objAsimetrico.setLlavePublica(cer);
			if(key != null)
				objAsimetrico.setLlavePrivada(key);
		}
		cifrado = objAsimetrico;
		
		return objAsimetrico;
	}

	public static CCifrado inicia(int tipo, byte[] key){
		CCifradoSimetrico objSimetrico;

		if(key != null){
			objSimetrico = new CCifradoSimetrico();
			objSimetrico.inicia(tipo, key);
			cifrado = objSimetrico;
			return objSimetrico;
		}

		// With a null key no new object is made; the last one created by any inicia or iniciaPk7
		// is returned, or null if none.
		return cifrado;
	}

	public static CCifrado iniciaPk7(int tipo){
		CCifradoSimetrico cifradoSim;

		cifradoSim = new CCifradoSimetrico();
		cifradoSim.iniciaPk7(tipo);
		cifrado = cifradoSim;

		return cifradoSim;
	}
}
