package cz.valsanix.remoteseal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Util - hashing and stream helpers
 */
class Util {

  public static String sha1ToHexString(byte[] data) {
    return hashToHexString("SHA-1", data);
  }

  public static String sha256ToHexString(byte[] data) {
    return hashToHexString("SHA-256", data);
  }

  // A null stream (e.g. a missing error stream) gives an empty array.
  public static byte[] readAllBytes(InputStream in) throws IOException {
    if (in == null) {
      return new byte[0];
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    in.transferTo(out);
    return out.toByteArray();
  }

  private static String hashToHexString(String algorithm, byte[] data) {
    try {
      StringBuilder sb = new StringBuilder();
      for (byte b : MessageDigest.getInstance(algorithm).digest(data)) {
        sb.append(String.format("%02x", b));
      }
      return sb.toString();
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(algorithm + " not available", e);
    }
  }
}
