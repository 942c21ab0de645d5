/*
 * Computes MD2, MD5 or SHA-1 hashes through the Bouncy Castle provider, chosen either by a numeric
 * code or by the algorithm-specific methods, which all call digestBytes. String inputs are hashed
 * as their platform-default-charset bytes, and any failure gives null instead of an exception.
 */
package ccit.security;

import java.security.MessageDigest;
import java.security.Security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class Digest {

   static {
        Security.addProvider(new BouncyCastleProvider());
   }
   /**
    * Codes 1, 2 and 3 select MD2, MD5 and SHA-1; any other code returns null without hashing.
    */
   public static byte[] digest(byte[] src,int algorithm){

      if(algorithm==1)
         return digestBytes("MD2",src);
      else if(algorithm==2)
         return digestBytes("MD5",src);
      else if(algorithm==3)
         return digestBytes("SHA-1",src);
      else
         return null;
   }
   public static byte[] digestWithSHA1(byte[] src) {

      return digestBytes("SHA-1",src);
   }
   public static byte[] digestWithSHA1(String src) {

      byte[] t_b=src.getBytes();

      return digestBytes("SHA-1",t_b);

   }
   public static byte[] digestWithMD2(byte[] src) {

      return digestBytes("MD2",src);
   }
      public static byte[] digestWithMD2(String src) {

      byte[] t_b=src.getBytes();
      return digestBytes("MD2",t_b);
   }
   public static byte[] digestWithMD5(byte[] src) {

      return digestBytes("MD5",src);
   }
      public static byte[] digestWithMD5(String src) {

      byte[] t_b=src.getBytes();
      return digestBytes("MD5",t_b);

   }
   private static byte[] digestBytes(String algorithm, byte[] src) {
      byte[] digestBytes;
      try {
         MessageDigest digest = MessageDigest.getInstance(algorithm,"BC");
         digestBytes = digest.digest(src);
      }
      catch (Exception e) {
         digestBytes=null;
      }
      return digestBytes;
   }
}
