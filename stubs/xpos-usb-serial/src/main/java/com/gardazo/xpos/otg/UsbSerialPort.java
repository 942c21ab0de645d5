package com.gardazo.xpos.otg;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbRequest;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Stand-in for a port of the USB-serial driver library: bytes go out as bulk transfers on the
 * device connection and come in through queued USB requests. Line settings are kept, not sent.
 */
public class UsbSerialPort {
    private final UsbSerialDriver driver;
    private UsbDeviceConnection connection;
    private int baudRate;

    public UsbSerialPort(UsbSerialDriver driver) {
        this.driver = driver;
    }

    public UsbSerialDriver getDriver() {
        return driver;
    }

    public void open(UsbDeviceConnection connection) throws IOException {
        if (connection == null) {
            throw new IOException("no connection");
        }
        this.connection = connection;
    }

    public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
        if (connection == null) {
            throw new IOException("port not open");
        }
        this.baudRate = baudRate;
    }

    public int write(byte[] data, int timeout) {
        return connection == null ? -1 : connection.bulkTransfer(null, data, data.length, timeout);
    }

    /** Blocks until the device sends something; returns the byte count, or -1 once closed. */
    public int read(byte[] buf) {
        UsbDeviceConnection c = connection;
        if (c == null) {
            return -1;
        }
        UsbRequest request = new UsbRequest();
        request.initialize(c, null);
        ByteBuffer bb = ByteBuffer.wrap(buf);
        request.queue(bb);
        if (c.requestWait() != request) {
            return -1;
        }
        return bb.position();
    }

    public void close() throws IOException {
        if (connection == null) {
            throw new IOException("port not open");
        }
        connection.close();
        connection = null;
    }
}
