import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JFrame;

/**
 * A numeric range rule with inclusive bounds plus a zero-padding mode taken from the
 * RELLENAR_CEROS constants.
 */
public class Numerico implements Cloneable {
	private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : Numerico.java";

	/**
	 * The default bounds are sixteen nines each way, well inside the long range.
	 */
	public static final long VALOR_MINIMO_TIPO_NUMERICO = -9999999999999999L;
	public static final long VALOR_MAXIMO_TIPO_NUMERICO = 9999999999999999L;
	
	public final static byte RELLENAR_CEROS_NINGUNO				= 0;
	public final static byte RELLENAR_CEROS_IZQUIERDA			= 1;
	public final static byte RELLENAR_CEROS_DERECHA				= 2;

	//	8 bytes
	private long valorMinimo = VALOR_MINIMO_TIPO_NUMERICO;	//Valor mínimo permitido como límite inferior
	//	8 bytes
	private long valorMaximo = VALOR_MAXIMO_TIPO_NUMERICO;	//Valor máximo permitido como límite superior
	//	1 byte
	private byte rellenarCeros = RELLENAR_CEROS_NINGUNO;	//Byte que indica si los ceros se deberán rellenar por ningún lado, por la izquierda, o por la derecha
	
	public Numerico() {
	}

	public Numerico(	long	pValorMinimo,
						long	pValorMaximo) {
		//8 bytes
		valorMinimo = pValorMinimo;						//Valor mínimo permitido como límite inferior
		//8 bytes
		valorMaximo = pValorMaximo;
	}
	
	public Numerico(	long	pValorMinimo,
						long	pValorMaximo,
						byte	pRellenarCeros) {
		this(pValorMinimo, pValorMaximo);
		rellenarCeros = pRellenarCeros;					//Byte que indica si los ceros se deberán rellenar por ningún lado, por la izquierda, o por la derecha
	}
	
	public void	setValorMinimo(long pValorMinimo)	{	valorMinimo			= pValorMinimo;		}
	public long	getValorMinimo()					{	return valorMinimo;						}
	public void	setValorMaximo(long pValorMaximo)	{	valorMaximo			= pValorMaximo;		}
	public long	getValorMaximo()					{	return valorMaximo;						}
	public void	setRellenarCeros(byte pRellenarCeros)	{	rellenarCeros	= pRellenarCeros;	}
	public byte	getRellenarCeros()					{	return rellenarCeros;					}
	
	public boolean validarRango(String pCadena){
		try {
			// The text is parsed as a double, so decimals and exponents pass. Bounds are inclusive
			// and compared as doubles, which is exact only up to 2^53. Unparseable text gives
			// false.
			double valor = Double.parseDouble(pCadena);
			
			if(valorMinimo <= valor && valor <= valorMaximo){	// Dentro de rango.
				return true;
			}
			else{
				return false;   // Fuera de rango.
			}
		} catch (NumberFormatException nfe) {
			return false;
		}
	}
 
	public int getLongitudMaxima() {
		// Lengths count the minus sign. With the defaults, -9999999999999999 is 17 characters
		// against 16, giving 17.
		int longitudValorMinimo = Long.toString(valorMinimo).length();
		int longitudValorMaximo = Long.toString(valorMaximo).length();
		return (longitudValorMinimo < longitudValorMaximo ? longitudValorMaximo : longitudValorMinimo);
	}
	
	public void guardar(	JFrame pPropietario,
							ObjectOutputStream pOOS) {
		try {
			// The field order must match abrir: minimum, maximum, then the padding byte.
			pOOS.writeLong(valorMinimo);					//Valor mínimo permitido como límite inferior
			pOOS.writeLong(valorMaximo);
			pOOS.writeByte(rellenarCeros);					//Byte que indica si los ceros se deberán rellenar por ningún lado, por la izquierda, o por la derecha
		} catch(IOException ioe) {
			System.out.println(ioe.getMessage());
			throw new RuntimeException(ioe);
		}
	}
	
	//método estático
	public static Numerico abrir(	JFrame pPropietario,
									ObjectInputStream pOIS) {
		Numerico numerico = null;
		try {
			// Arguments are evaluated left to right, so the reads follow the order written by
			// guardar. On an IOException null is returned.
			numerico = new Numerico(	pOIS.readLong(),
										pOIS.readLong(),
										pOIS.readByte());
		} catch(IOException ioe) {
			System.out.println(ioe.getMessage());
		}
		return (numerico);
	}

	public Object clone() throws CloneNotSupportedException {
		return(super.clone());
	}
}
