// Clase para el manejo de las llaves relacionadas

public class CKeyRelacionadas implements Comparable{
 	//harvest
	private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : CKeyRelacionadas.java";	
	String CvePk = "";
	String CveRelacionadas = "";
	byte TipoKey = -1;

public CKeyRelacionadas(String pCvePk,String pCveRelacionadas,byte pTipoKey){
	
	CvePk = pCvePk;
	CveRelacionadas = pCveRelacionadas;
	TipoKey = pTipoKey;
}

/**
 * Orders by CvePk alone, using String ordering. The argument must be a CKeyRelacionadas or the
 * cast throws ClassCastException, and CveRelacionadas and TipoKey play no part.
 */
public int compareTo(Object pCvePk){
	return CvePk.compareTo(((CKeyRelacionadas) pCvePk).getCvePk());
}

public String getCvePk(){
	return CvePk;
}

public String getCveRelacionadas(){
	return CveRelacionadas;
}

public byte getTipoKey(){
	return TipoKey;
}
	
	
}//end class
