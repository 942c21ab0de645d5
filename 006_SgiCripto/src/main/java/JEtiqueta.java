/*
 * Read-only label IComponente for a Propiedades item: mode 0 shows the item's key and any other
 * mode shows its title, aligned as the properties say. Both value getters return the label text,
 * editing does nothing and validation always passes.
 */
import javax.swing.JLabel;

public class JEtiqueta extends JLabel implements IComponente {

		//Version del Fuente.
   	private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : JEtiqueta.java"; 

    //Propiedades del componente.
	private Propiedades propiedades;

	public JEtiqueta(Propiedades pPropiedades){
		propiedades = pPropiedades;
		if( Utilerias.getModo() == 0 )
				setValor( propiedades.getClave() );
		else	setValor( propiedades.getTitulo() );
		setHorizontalAlignment( propiedades.getAlineacion() );
	}

	public void setEditable(boolean pValor){	
	
	}

	public void setPropiedades(Propiedades pPropiedades){		
		propiedades = pPropiedades;
		
	}

	public Propiedades getPropiedades(){
		return propiedades;
	}

	public void setValor(String pValor){
		 setText(pValor);
		 
	}

	public String getValor(){
		return getText();
	}

	public String getValorPropiedad(){
		return getText();
	}

	public boolean validarCampo(){
		return validarCampo(false);
	}

	/**
	 * Always true whatever the flag, so a label never fails validation.
	 */
	public boolean validarCampo(boolean pPregunatarCorregir){	
		return true;
	}
}
