/*
 * Checked exception that carries an integer error code with its message, read back through
 * getErrorcode.
 */
package ccit.security.bssp.base.ex;

/**
 * 带错误码的异常
 **/
public class CrypException extends Exception {
	private String errorDetail;
	private String errorSource;
	private int    errorCode;

	public CrypException() {
	}

	public CrypException(int errorcode, String message) {
		super(message);
		errorCode = errorcode;
	}

	/**
	 * This constructor leaves errorCode at 0.
	 */
	public CrypException(String message, Exception ex) {
		super(message, ex);
	}

	public int getErrorcode() {
		return errorCode;
	}
}
