import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JFrame;

/**
 * An RFC rule stating which person types are accepted and whether a homoclave is required.
 */
public class RFC implements Cloneable {
	private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : RFC.java";

	public final static byte TIPO_PERSONA_NINGUNA			= 0;
	public final static byte TIPO_PERSONA_FISICA 			= 1;
	public final static byte TIPO_PERSONA_MORAL 			= 2;
	public final static byte TIPO_PERSONA_FISICA_MORAL		= 3;
	
	//	1 byte
	private byte tipoPersona								= TIPO_PERSONA_FISICA;				//Tipo de persona física, moral; o bien ambas, o ninguna
	//	1 byte
	private boolean requiereHomoclave						= true;				//Indicador de que el RFC requiere homoclave
	
	public RFC(	byte pTipoPersona,
				boolean pRequiereHomoclave) {
		// The only constructor sets both fields, so every instance carries the values passed here.
		tipoPersona							= pTipoPersona;
		requiereHomoclave					= pRequiereHomoclave;
	}
	//set y get
	public void		setTipoPersona(byte pTipoPersona){	tipoPersona			= pTipoPersona;		}
	public byte		getTipoPersona()				{	return tipoPersona;						}
	public void		setRequiereHomoclave(boolean pRequiereHomoclave){	requiereHomoclave	= pRequiereHomoclave;		}
	public boolean	getRequiereHomoclave()			{	return requiereHomoclave;				}

	public void guardar(	JFrame pPropietario,
							ObjectOutputStream pOOS) {
		try {
			// This is the stream layout for abrir: the type byte, then the homoclave flag.
			pOOS.writeByte(tipoPersona);			//Tipo de persona física, moral; o bien ambas, o ninguna
			pOOS.writeBoolean(requiereHomoclave);	//Indicador de que el RFC requiere homoclave
		} catch(IOException ioe) {
			System.out.println(ioe.getMessage());
			throw new RuntimeException(ioe);
		}
	}
	
	//método estático
	public static RFC abrir(JFrame pPropietario, ObjectInputStream pOIS) {
		RFC rfc = null;
		try {
			// The reads run in argument order, matching guardar. Null is returned on an
			// IOException.
			rfc = new RFC(	pOIS.readByte(),
							pOIS.readBoolean());
		} catch(IOException ioe) {
			System.out.println(ioe.getMessage());
		}
		return (rfc);
	}

	/**
	 * Both fields are primitives, so the shallow copy is independent of the original.
	 */
	public Object clone() throws CloneNotSupportedException {
		return(super.clone());
	}
}
