/*
 * Checked exception that carries an integer error code, with or without a message, read back
 * through getErrorcode.
 */
package ccit.security;

public class CryptionException extends Exception {
  private int errorCode;

  public CryptionException(int errorcode) {
      errorCode=errorcode;
      }
    public CryptionException(int errorcode, String msg) {
    	 super(msg);
    	 errorCode=errorcode;
   }
   public int getErrorcode(){
   	return errorCode;
   }
}
