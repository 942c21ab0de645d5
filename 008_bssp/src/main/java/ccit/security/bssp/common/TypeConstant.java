/*
 * Integer identifiers for RSA-related algorithm and key types.
 */
package ccit.security.bssp.common;

/**
 * 常量定义类
 **/
public class TypeConstant
{
	public static final int CA_RSA         = 0x00000001;

	/**
	 * The second byte groups the identifiers: 0x01 for digest-with-RSA entries, 0x02 for
	 * cipher-with-RSA entries, and 0x03 for RSA key types.
	 */
	public static final int CA_MD2WITHRSA  = 0x00000101;

	public static final int CA_MD5WITHRSA  = 0x00000102;

	public static final int CA_SHA1WITHRSA = 0x00000103;

	public static final int CA_DESWITHRSA  = 0x00000201;

	public static final int CA_3DESWITHRSA = 0x00000202;

	public static final int CA_SDBIWITHRSA = 0x00000203;

	public static final int CA_SFF33WITHRSA = 0x00000204;

	public static final int CA_RSAPUBLICKEY   = 0x00000301;

	public static final int CA_RSAPRIVATEKEY  = 0x00000302;
}
