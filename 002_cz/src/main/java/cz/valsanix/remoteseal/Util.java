/*
 * Hashes byte arrays into lowercase hex with a named MessageDigest, and reads a stream to its end.
 * Both hash methods go through hashToHexString, which wraps NoSuchAlgorithmException in an
 * unchecked IllegalStateException.
 */
package cz.valsanix.remoteseal;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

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
    return in == null ? new byte[0] : in.readAllBytes();
  }

  /**
   * A SHA-1 digest gives 40 hex characters and SHA-256 gives 64.
   */
  private static String hashToHexString(String algorithm, byte[] data) {
    try {
      return HexFormat.of().formatHex(MessageDigest.getInstance(algorithm).digest(data));
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(algorithm + " not available", e);
    }
  }
}
