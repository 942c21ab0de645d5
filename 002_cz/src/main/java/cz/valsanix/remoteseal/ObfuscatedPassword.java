package cz.valsanix.remoteseal;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Not a real security.
 * It is only obfuscation, so the password is not stored in plain text.
 */
class ObfuscatedPassword {

  // Key derived from the recurrence b(n+1) = b(n-1)^2 + b(n)^2, starting at 1, 1
  public static byte[] computeKey(){
    BigInteger b1 = BigInteger.ONE;
    BigInteger b2 = BigInteger.ONE;
    // The iteration count fixes the key; changing it makes every stored value undecodable.
    for (int i = 0; i < 11; i++){
      BigInteger tmp = b1.multiply(b1).add(b2.multiply(b2));
      b1 = b2;
      b2 = tmp;
    }
    // Two's-complement big-endian bytes of the final term; the key repeats cyclically over the
    // input.
    return b2.toByteArray();
  }


  public static String obfuscate(String input){
    byte[] buf = input.getBytes(StandardCharsets.UTF_8);
    byte[] k = computeKey();
    for (int i = 0; i < buf.length; i++){
      buf[i] = (byte)(buf[i] ^ k[i % k.length]);
    }
    return Base64.getEncoder().encodeToString(buf);
  }


  public static String deobfuscate(String b64Input){
    try {
      byte[] buf = Base64.getDecoder().decode(b64Input);
      byte[] k = computeKey();
      for (int i = 0; i < buf.length; i++) {
        buf[i] = (byte) (buf[i] ^ k[i % k.length]);
      }
      return new String(buf, StandardCharsets.UTF_8);
    } catch (Exception e){
      return "";
    }
  }
}
