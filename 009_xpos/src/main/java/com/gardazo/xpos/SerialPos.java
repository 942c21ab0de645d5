package com.gardazo.xpos;

/** A link over a serial port, as the fingerprint SDK tells them apart. */
public abstract class SerialPos extends Vpos {
    public abstract boolean isOpened();
}
