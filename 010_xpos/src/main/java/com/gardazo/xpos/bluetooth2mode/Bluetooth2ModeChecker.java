package com.gardazo.xpos.bluetooth2mode;

/** Whether the host talks to the reader as an Android phone, which this SDK always runs on. */
public class Bluetooth2ModeChecker {
    public static boolean isAndroidMode() {
        return true;
    }

    public static boolean isAndroidDevice() {
        return isAndroidMode();
    }
}
