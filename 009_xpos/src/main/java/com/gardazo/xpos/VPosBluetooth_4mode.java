package com.gardazo.xpos;

/** a four-mode Bluetooth link, as the fingerprint SDK tells them apart. */
public abstract class VPosBluetooth_4mode extends Vpos {
}
