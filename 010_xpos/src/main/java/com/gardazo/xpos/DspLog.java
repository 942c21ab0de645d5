package com.gardazo.xpos;

import android.util.Log;

/**
 * The SDK's logger. DebugLog, PosLog and Logger are the same logger under the names that the
 * older and newer files call it by.
 */
public class DspLog {
    private static final String TAG = "xpos";
    /** Set by DspFingerPrint.openLog; false silences every name. */
    public static boolean enabled = true;

    public static void i(String msg) { if (enabled) Log.i(TAG, msg); }
    public static void d(String msg) { if (enabled) Log.d(TAG, msg); }
    public static void e(String msg) { if (enabled) Log.e(TAG, msg); }
    public static void w(String msg) { if (enabled) Log.w(TAG, msg); }
    public static void info(String msg) { i(msg); }
    public static void debug(String msg) { d(msg); }
    public static void warn(String msg) { w(msg); }
    public static void error(String msg) { e(msg); }
    public static void trace(String msg) { if (enabled) Log.v(TAG, msg); }
    public static void verbose(String msg) { trace(msg); }
    public static void log(String msg) { d(msg); }
    public static void logData(String msg) { d(msg); }
    public static void logError(String msg) { e(msg); }
}
