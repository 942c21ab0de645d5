package com.gardazo.xpos.otg;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbRequest;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Stand-in for a port of the USB-serial driver library: bytes go out as bulk transfers on the
 * device connection and come in through one queued USB request, a byte at a time. Line settings
 * are not sent.
 */
public class UsbSerialPort {
    private final UsbSerialDriver driver;
    private UsbDeviceConnection connection;
    private UsbRequest request;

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
        if (driver.getDevice().getInterfaceCount() == 0
                || !connection.claimInterface(driver.getDevice().getInterface(0), true)) {
            throw new IOException("cannot claim the serial interface");
        }
        this.connection = connection;
        request = new UsbRequest();
        request.initialize(connection, null);
    }

    public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
        if (connection == null) {
            throw new IOException("port not open");
        }
    }

    public int write(byte[] data, int timeout) {
        return connection == null ? -1 : connection.bulkTransfer(null, data, data.length, timeout);
    }

    /** Blocks until the device sends a byte; returns the byte count, or -1 once closed. */
    public int read(byte[] buf) {
        UsbDeviceConnection c = connection;
        if (c == null) {
            return -1;
        }
        ByteBuffer bb = ByteBuffer.wrap(buf, 0, 1);
        if (!request.queue(bb) || c.requestWait() != request) {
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
