package com.gardazo.xpos.bluetooth2mode;

import android.bluetooth.BluetoothDevice;

/** Pairs with a reader and forgets the pairing again (removeBond is hidden, so it is reflected). */
public class BluetoothBonder {
    public static boolean createBond(BluetoothDevice device) {
        return device.createBond();
    }

    public static boolean removeBond(BluetoothDevice device) {
        try {
            return (Boolean) device.getClass().getMethod("removeBond").invoke(device);
        } catch (Exception e) {
            return false;
        }
    }
}
