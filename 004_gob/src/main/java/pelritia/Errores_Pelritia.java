/*
 * Integer codes 1 to 7 that the signing class reports through getMsgError. The tests tie codes 1,
 * 2, 3 and 5 to the failures of decrypting, matching, adding the serial and certificate format.
 */
package pelritia;

/**
 * Error codes that FirmasDigitales leaves in msgError.
 */
public class Errores_Pelritia
{
	public static final int ERROR_DESENCRIPTAR_LLAVE_PRIVADA      = 1;
	public static final int ERROR_CERTIFICADO_NO_CORRESPONDE      = 2;
	public static final int ERROR_IMPOSIBLE_AD1ADIR_SERIE_A_DATOS = 3;
	public static final int ERROR_NO_EXISTE_ARCHIVO               = 4;
	public static final int ERROR_CERTIFICADO_FORMATO_INVALIDO    = 5;
	public static final int ERROR_LECTURA_CERTIFICADO             = 6;
	public static final int ERROR_EXCEPCION_GENERICA              = 7;
}
