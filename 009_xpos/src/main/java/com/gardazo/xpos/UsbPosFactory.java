/*
 * Wraps the shared VPosOTG instance as a singleton link and sets its CDC-ACM driver once, on first
 * use; setUsbDevice writes straight to that same shared instance.
 */
package com.gardazo.xpos;

import android.hardware.usb.UsbDevice;

/** The fingerprint SDK's USB-OTG link: the SDK's VPosOTG with the CDC-ACM driver. */
public class UsbPosFactory extends DelegatingVpos {
    private static UsbPosFactory instance;

    private UsbPosFactory() {
        super(VPosOTG.getInstance());
        VPosOTG.getInstance().setDriverType(QPOSService.UsbOTGDriver.CDCACM);
    }

    public static synchronized UsbPosFactory getInstance() {
        if (instance == null) {
            instance = new UsbPosFactory();
        }
        return instance;
    }

    public void setUsbDevice(UsbDevice device) {
        VPosOTG.getInstance().setDevice(device);
    }
}
