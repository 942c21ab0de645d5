/*
 * Integer result codes for cryptographic operations, each paired with an English detail string
 * whose name adds the DE_ prefix. A CrypException can carry one of these codes, and the matching
 * message can be looked up by name.
 */
package ccit.security.bssp.common;

/**
 * 常量定义类
 **/
public class ErrorConstant
{
	public static final int  CE_OK                   = 0;
	/**
	 * Failure codes set the high bit, so as Java ints they are negative while success is 0, and
	 * callers can test code < 0 for failure.
	 */
	public static final int  CE_FAIL                 = 0x80000001;
	public static final int  CE_BUFFER_TO_SMALL      = 0x80000002;
	public static final int  CE_SOCKET_ERROR         = 0x80000003;
	public static final int  CE_BAD_PARAMETER        = 0x80000004;
	public static final int  CE_ALGRITHM_UNSPPORT    = 0x80000005;
	public static final int  CE_MODULUS_UNSPPORT     = 0x80000006;
	public static final int  CE_VERIFY_FAIL          = 0x80000007;
	public static final int  CE_DECRYPT_FAIL         = 0x80000008;
	/**
	 * The CA and signing codes sit in a separate 0x80008000 range instead of continuing the
	 * 0x8000000N sequence.
	 */
	public static final int  CE_CA_ERROR             = 0x80008001;
	public static final int  CE_SIGN_FAIL			 = 0x80008002;

	//Detail Error Message
	public static final String DE_CE_OK              = "Succeed";
	public static final String DE_CE_FAIL            = "Operation Fail";
	public static final String DE_CE_BUFFER_TO_SMALL = "Buffer too small";
	public static final String DE_CE_SOCKET_ERROR    = "Socket Error";
	public static final String DE_CE_BAD_PARAMETER   = "Parameter Error";
	public static final String DE_CE_ALGRITHM_UNSPPORT = "Don't Support Your Algorithms";
	public static final String DE_CE_MODULUS_UNSPPORT = "Don't Support Your Modulus Length";
	public static final String DE_CE_VERIFY_FAIL       = "Verify Fail";
	public static final String DE_CE_DECRYPT_FAIL       = "Decrypt Fail";
	public static final String DE_CE_CA_ERROR       = "Ca Error";
	public static final String DE_CE_SIGN_FAIL		= "Sign Fail";
}
