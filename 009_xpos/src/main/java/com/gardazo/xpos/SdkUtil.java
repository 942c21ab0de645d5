package com.gardazo.xpos;

import android.content.Context;
import android.media.AudioManager;

/** SDK-wide settings: the app context, and the media volume an audio-jack reader needs; the SDK version and mode are taken but not kept. */
public class SdkUtil {
    private static Context context;

    public static boolean init(Context ctx, String sdkVersion) {
        context = ctx;
        return ctx != null;
    }

    public static void setMode(String m) {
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
