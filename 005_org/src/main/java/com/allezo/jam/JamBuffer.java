package com.allezo.jam;

import java.nio.ByteBuffer;

/**
 * APIs to get and return Jam Library buffers.
 */
public class JamBuffer {

  /**
   * Load library if not already loaded.
   */
  static {
    try {
      // Same load order as the other native-backed classes: the fixed path first, then the library
      // search path.
      System.load("/usr/lib/libtararijce.so");
    } catch (UnsatisfiedLinkError ex) {
        System.loadLibrary("tararijce");
    }
  }

  /**
   * When getBuffer returns null, bufHandle[0] holds one of these codes instead of a handle.
   * XcxBufferedBlockCipher and SHA1Digest compare it with DRIVER_UNAVAILABLE.
   */
  public final static int INVALID_BUFFER_SIZE = 1;
  public final static int OUT_OF_BUFFERS = 2;
  public final static int OUT_OF_MEMORY = 3;
  public final static int DRIVER_UNAVAILABLE = 4;
  public final static int UNEXPECTED_ERROR = 5;

  /**
   * Get a pointer to a Jam Library buffer.
   *
   * @param bufferLength
   *      the MINIMUM length required for the buffer.
   *
   * @param prevHandle
   * 		0 if none in use, otherwise the passed in handle.
   *
   * @param bufHandle
   *      returned handle to buffer.
   *
   * @return ByteBuffer
   * 		null if unsuccessful.
   */
  public static native ByteBuffer getBuffer (int bufferLength,
      long prevHandle, long[] bufHandle);

  /**
   * Return a pointer to a ByteBuffer previously acquired from Jam Library
   * using getBuffer.
   *
   * @param bufHandle
   *      handle to buffer that will be returned to jbuf pool.
   *
   */
  public static native void returnBuffer(long bufHandle);

}
