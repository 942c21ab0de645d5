package com.gardazo.xpos;

import android.content.Context;
import android.media.AudioManager;

/** SDK-wide settings: the app context, the SDK version and mode, and the media volume an audio-jack reader needs. */
public class SdkUtil {
    private static Context context;
    private static String version;
    private static String mode;

    public static boolean init(Context ctx, String sdkVersion) {
        context = ctx;
        version = sdkVersion;
        return ctx != null;
    }

    public static void setMode(String m) {
        mode = m;
    }

    /** An audio-jack reader is driven at full media volume. */
    public static void setVolume() {
        if (context == null) {
            return;
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
    }
}
