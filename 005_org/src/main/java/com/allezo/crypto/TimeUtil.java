package com.allezo.crypto;

/**
 * Utility class to get times from the Allezo API, and calculate elapsed times.
 */
public class TimeUtil {

  /**
   * Load library if not already loaded.
   */
  static {
    try {
      System.load("/usr/lib/libtararijce.so");
    } catch (UnsatisfiedLinkError ex) {
        System.loadLibrary("tararijce");
    }
  }

  /**
   * The result holds seconds in the upper 32 bits and microseconds in the lower 32 bits, the
   * format that diffTime splits.
   */
  public static native long getTime();
  /**
   * Gets time now, and finds the elapsed time.
   *
   * @param   startTime Time at start of the process being measured.
   * @return elapsed time in microseconds.
   */
  public static long getElapsedTime(long startTime) {
    return diffTime(startTime, getTime());
  }

  /**
   * Finds the elapsed time between two times, each holding seconds in the
   * upper 32 bits and microseconds in the lower 32 bits.
   *
   * @param   startTime Time at start of a process.
   * @param   endTime   Time after end of the process.
   * @return elapsed time in microseconds.
   */
  public static long diffTime(long startTime, long endTime) {
    long startSec, endSec, startUSec, endUSec, diffSec;

    // The unsigned shift and the mask keep both halves non-negative.
    startSec = startTime >>> 32;
    startUSec = startTime & 0xffffffffL;
    endSec = endTime >>> 32;
    endUSec = endTime & 0xffffffffL;
    // Example: start 5 s 900000 us and end 6 s 100000 us give -800000 + 1000000 = 200000 us.
    diffSec = endUSec - startUSec;
    // Seconds are added only when the end second is later. Within the same second, the microsecond
    // difference alone is the result.
    if ( (endSec - startSec) > 0) {
      diffSec += (endSec - startSec)*1000000L;
    }
    return diffSec;
  }
}
