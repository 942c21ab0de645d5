package com.gardazo.xpos.otg;

import android.hardware.usb.UsbDevice;

/** Stand-in for the USB-serial library's driver of this chip family; the port works the same. */
public class ProlificSerialDriver extends UsbSerialDriver {
    public ProlificSerialDriver(UsbDevice device) {
        super(device);
    }
}
