/*
 * Opens the device through the USB manager and moves bytes through a generic USB-serial port;
 * initUart and setConfig only report whether a connection exists.
 */
package com.gardazo.xpos.otg;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;

/**
 * Stand-in for the CH34x vendor driver: opens the device through the USB manager and moves bytes
 * as bulk transfers and queued requests, like the other ports. Its UART settings are not sent.
 */
public class Ch34xPort {
    private final UsbManager manager;
    public UsbDeviceConnection deviceConnection;
    private UsbSerialPort port;

    public Ch34xPort(UsbManager manager, Context context, String packageName) {
        this.manager = manager;
    }

    public void openDevice(UsbDevice device) {
        deviceConnection = manager.openDevice(device);
        if (deviceConnection != null) {
            port = new UsbSerialDriver(device).getPorts().get(0);
            try {
                port.open(deviceConnection);
            } catch (java.io.IOException e) {
                deviceConnection = null;
            }
        }
    }

    public boolean initUart() {
        return deviceConnection != null;
    }

    public boolean setConfig(int baudRate, byte dataBits, byte stopBits, byte parity, byte flowControl) {
        return deviceConnection != null;
    }

    public int writeData(byte[] data, int length) {
        return port == null ? -1 : port.write(java.util.Arrays.copyOf(data, length), 1000);
    }

    public int readData(byte[] buf, int length) {
        return port == null ? -1 : port.read(buf);
    }

    public void closeDevice() {
        if (port != null) {
            try {
                port.close();
            } catch (java.io.IOException ignored) {
            }
            port = null;
        }
        deviceConnection = null;
    }
}
