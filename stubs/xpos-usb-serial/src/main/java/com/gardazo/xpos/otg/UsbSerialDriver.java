package com.gardazo.xpos.otg;

import android.hardware.usb.UsbDevice;

import java.util.Collections;
import java.util.List;

/** Stand-in for a driver of the USB-serial library: one device, one port. */
public class UsbSerialDriver {
    private final UsbDevice device;
    private final UsbSerialPort port = new UsbSerialPort(this);

    public UsbSerialDriver(UsbDevice device) {
        this.device = device;
    }

    public UsbDevice getDevice() {
        return device;
    }

    public List<UsbSerialPort> getPorts() {
        return Collections.singletonList(port);
    }
}
