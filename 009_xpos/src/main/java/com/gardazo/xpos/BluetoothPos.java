package com.gardazo.xpos;

/** a classic Bluetooth link, as the fingerprint SDK tells them apart. */
public abstract class BluetoothPos extends Vpos {
}
