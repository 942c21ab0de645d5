package com.gardazo.xpos.utils;

import android.os.Build;

/** Tells the reader models that sit inside the phone by the phone's model name. */
public class DeviceModelUtils {
    public static boolean isD20() {
        return Build.MODEL != null && Build.MODEL.contains("D20");
    }

    public static boolean isIntegratedModel() {
        return isD20() || (Build.MODEL != null && (Build.MODEL.contains("D60") || Build.MODEL.contains("MP600")));
    }
}
