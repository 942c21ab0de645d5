/*
 * Checked exception that carries a numeric error code, read with getError, alongside its message.
 */
package mx.gob.dravotra.sgi.SgiCripto;

public class SgiCriptoException extends Exception {
	
	private int codigo = 0;

	public SgiCriptoException(String msg, int error){
		super(msg);
		this.codigo = error;
	}
	
	public String getMensaje(){
		return(this.getMessage());
	}
	
	public int getError(){
		return this.codigo;
	}
}
