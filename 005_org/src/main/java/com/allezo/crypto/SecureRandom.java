package com.allezo.crypto;

import java.security.SecureRandomSpi;

/**
 * SecureRandomSpi backed by the Allezo hardware random number generator,
 * falling back to the SUN SHA1PRNG when the hardware is unavailable.
 */

public class SecureRandom extends SecureRandomSpi {

  /**
   * This flag is static, so once the hardware is found unavailable, every instance uses the
   * software generator for the rest of the run.
   */
  private static boolean hwAvailable = true;
  private java.security.SecureRandom random = null;

  /**
   * Load library if not already loaded.
   */
  static {
    try {
      // The absolute path is tried first, then the library search path. A second
      // UnsatisfiedLinkError propagates and the class fails to initialise.
      System.load("/usr/lib/libtararijce.so");
    } catch (UnsatisfiedLinkError ex) {
        System.loadLibrary("tararijce");
    }
  }

  /**
   * Use native methods that call the Allezo driver for random seeds
   * and secure random bytes, provided the hardware is available.
   */
  private native boolean jGetRandomBytes(byte [] seed, int length);
  private native boolean jIsHwAvailable();

  public SecureRandom() {

  }

  /**
   * Uses the native random number generator if the hardware is available.
   * Otherwise, uses java.security.SecureRandom.
   */
  protected byte [] engineGenerateSeed(int numBytes) {
    if (hwAvailable) {
      byte [] seed = new byte[numBytes];
      if (jGetRandomBytes(seed, numBytes)) {
        return seed;
      }
      else if (!jIsHwAvailable()) {
        hwAvailable = false;
      }
    }
    // The software generator is created on the first fallback and reused after that.
    if (random == null) {
      try {
        random = java.security.SecureRandom.getInstance("SHA1PRNG", "SUN");
      }
      catch (Exception e) {
        return null;
      }
    }
    return random.generateSeed(numBytes);
  }

  /**
   * Uses the native random number generator if the hardware is available.
   * Otherwise, uses java.security.SecureRandom.
   */
  protected void engineNextBytes(byte [] bytes) {
    if (hwAvailable) {
      if (jGetRandomBytes(bytes, bytes.length)) {
        return;
      }
      else if (!jIsHwAvailable()) {
        hwAvailable = false;
      }
    }
    if (random == null) {
      try {
        random = java.security.SecureRandom.getInstance("SHA1PRNG", "SUN");
      }
      catch (Exception e) {
        return;
      }
    }
    random.nextBytes(bytes);
  }

  /**
   * Only the software generator is seeded. The hardware path never takes this seed.
   */
  protected void engineSetSeed(byte [] seed) {
    if (random == null) {
      try {
        random = java.security.SecureRandom.getInstance("SHA1PRNG", "SUN");
      }
      catch (Exception e) {
        return;
      }
    }
    random.setSeed(seed);
  }

}
