//Clase para el manejo de objetos tipo KeyForm.

public class CKeyForm{
	//harvest
	private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : CKeyForm.java";
private int Seccion = 0;
private int Pagina = 0;
private int Indice = 0;
private String ItemFiscal = "";
private String Descripcion = "";
/**
 * Holds the key data that getCvePk, getCveRelacionadas and getTipoKey forward to, so a null passed
 * as pKeyRelacionadas makes those three calls throw NullPointerException.
 */
private CKeyRelacionadas KeyRelacionadas;

/**
 * Stores all six values as given, with no checks or copies.
 */
public CKeyForm(int pSeccion,int pPagina,int pIndice,String pItemFiscal,String pDescripcion,CKeyRelacionadas pKeyRelacionadas){

	Seccion = pSeccion;
	Pagina = pPagina;
	Indice = pIndice;
	ItemFiscal = pItemFiscal;
	Descripcion = pDescripcion;
	KeyRelacionadas = pKeyRelacionadas;
}

public int getSeccion(){
	return Seccion;
}

public int getPagina(){
	return Pagina;
}

public int getIndice(){
	return Indice;
}

public String getItemFiscal(){
	return ItemFiscal;
}

/**
 * Returns the description passed to the constructor as pDescripcion.
 */
public String getDescPagina(){
	return Descripcion;
}

public String getCvePk(){
	return KeyRelacionadas.getCvePk();
}

public String getCveRelacionadas(){
	return KeyRelacionadas.getCveRelacionadas();
}

public byte getTipoKey(){
	return KeyRelacionadas.getTipoKey();
}
	
	
}
