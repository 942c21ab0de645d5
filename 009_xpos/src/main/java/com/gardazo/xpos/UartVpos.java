/*
 * Talks to a device over a serial line whose power and UART routing are set by writing words to
 * files under /sys/power. Callers get the single object from getInstance. powerOn sets the UART
 * switch to "POS" in mode 3, enables power and then waits 2 s; open then opens the serial device
 * chosen by the static mode and keeps its streams. read blocks until a whole frame starting with
 * 0x4D arrives, write sends raw bytes, and both log through Logger and swallow IOExceptions.
 * shutdown closes the port and its streams and then removes power, undoing powerOn in reverse
 * order.
 */
package com.gardazo.xpos;

import android.content.Context;

import android_serialport_api.SerialPort;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UartVpos extends Vpos {
    private SerialPort serialPort = null;//串口对象
    private InputStream inputStream = null;//串口输入流
    private OutputStream outputStream = null; //串口输出流
    private boolean opened = false;
    /**
     * Set only here, so it stays 3. That means power goes through /sys/power/pos, the UART switch
     * is used, and the port is /dev/s3c2410_serial0.
     */
    private static int mode = 3;


    /**
     * Created lazily by getInstance and cleared by resetInstance. The private constructor makes
     * getInstance the only way to obtain an object.
     */
    private static UartVpos instance;

    private UartVpos() {

    }

    public static UartVpos getInstance() {
        if (instance == null) {
            instance = new UartVpos();
        }
        return instance;
    }

    /**
     * Drops the cached object without closing its port, so the next getInstance builds a fresh one
     * with opened false and null streams. Call close first if a port is open.
     */
    protected void resetInstance() {
        instance = null;
    }

    /**
     * Writes "POS" to the UART switch file. Only powerOn calls it, and only in mode 3. Any
     * IOException, such as the file being absent, is ignored.
     */
    private void enableUartSwitch() {
        String path = "/sys/power/uart-switch";
        FileWriter fw;
        BufferedWriter bw;

        try {
            fw = new FileWriter(path);
            bw = new BufferedWriter(fw);
            String cmd = "POS";
            bw.write(cmd);
            bw.close();
        } catch (IOException e) {
        }
    }

    /**
     * Counterpart of enableUartSwitch that writes "DISABLE". powerOff calls it after disablePower.
     */
    private void disableUartSwitch() {
        String path = "/sys/power/uart-switch";
        FileWriter fw;
        BufferedWriter bw;

        try {
            fw = new FileWriter(path);
            bw = new BufferedWriter(fw);
            String cmd = "DISABLE";
            bw.write(cmd);
            bw.close();
        } catch (IOException e) {
        }
    }

    /**
     * Writes "enable" to the power file for the current mode: vbus_acc for modes 0 and 1, pos
     * otherwise. It returns 0 even when the write fails.
     */
    private int enablePower() {
        String path;
        switch (mode) {
            case 0:
            case 1:
                path = "/sys/power/vbus_acc";
                break;
            default:
                path = "/sys/power/pos";
                break;
        }
        FileWriter fw;
        BufferedWriter bw;

        try {
            fw = new FileWriter(path);
            bw = new BufferedWriter(fw);
            String cmd = "enable";
            bw.write(cmd);
            bw.close();
        } catch (IOException e) {
        }

        return 0;
    }

    /**
     * Chooses the file the same way as enablePower but writes "disable". The result is 0 in every
     * case.
     */
    private int disablePower() {
        String path;
        switch (mode) {
            case 0:
            case 1:
                path = "/sys/power/vbus_acc";
                break;
            default:
                path = "/sys/power/pos";
                break;
        }
        FileWriter fw;
        BufferedWriter bw;

        try {
            fw = new FileWriter(path);
            bw = new BufferedWriter(fw);
            String cmd = "disable";
            bw.write(cmd);
            bw.close();
        } catch (IOException e) {
        }

        return 0;
    }

    /**
     * Opens the serial device picked by mode and stores its streams for read and write. When the
     * port throws SecurityException or IOException, it logs and returns false, which open keeps as
     * the opened state.
     */
    private boolean openSerialPort() {

        try {
            switch (mode) {
                case 0:
                    serialPort = new SerialPort(true, "/system/bin/su",
                            new File("/dev/s3c2410_serial2"), 115200, 0);
                    break;
                case 1:
                    // mode 1 keeps whatever port is already set
                    break;
                case 2:
                    serialPort = new SerialPort(true, "/system/bin/su",
                            new File("/dev/s3c2410_serial1"), 115200, 0);
                    break;
                case 3:
                    serialPort = new SerialPort(true, "/system/bin/su",
                            new File("/dev/s3c2410_serial0"), 115200, 0);
                    break;
                default:
                    serialPort = new SerialPort(true, "/system/bin/su",
                            new File("/dev/ttyS2"), 115200, 0);
                    break;
            }

            // The streams are fetched once here and reused by every read and write until close
            // sets them to null.
            inputStream = serialPort.getInputStream();
            outputStream = serialPort.getOutputStream();
            return true;
        } catch (SecurityException e) {
            Logger.log("UART SerialPort SecurityException");
            return false;
        } catch (IOException e) {
            Logger.log("UART SerialPort IOException");
            return false;
        }
    }

    /**
     * A -1 from read means the stream reported end of data. The loop keeps polling until a real
     * byte arrives or cancellation is set; in that case it returns 0, and the next isCancelled
     * check in readFrame ends the frame.
     */
    private byte readByte(InputStream in) throws IOException {
        int ret = in.read();
        if (ret == -1) {
            do {
                if (isCancelled()) {
                    return (byte) 0;
                }
                ret = in.read();
                Logger.log("UART readInputStream read -1 -1 -1");
            } while (ret == -1);
        }
        Logger.log("r:" + Util.byteArray2Hex(new byte[]{(byte) ret}));
        return (byte) ret;
    }

    /**
     * Frame layout: byte 0 is 0x4D, bytes 1 and 2 are a high/low length, and then length + 1
     * further bytes follow. Example: header 4D 01 05 gives len = 5 + 1*256 + 1 = 262, so frame is
     * 265 bytes with the header in slots 0 to 2. Returns an empty array when cancelled at any
     * point.
     */
    private byte[] readFrame() throws IOException {
        byte[] frame;
        byte[] header = new byte[3];
        int i;
        for (i = 0; i < 3; i++) {
            if (isCancelled()) {
                return new byte[0];
            }

            header[i] = readByte(inputStream);
            // Resynchronises only on the first byte. If that byte is not 0x4D, setting i to -1
            // lets the loop's increment restart at slot 0, so leading bytes are thrown away one at
            // a time.
            if (header[0] != 0x4D) { //'M'
                i = -1;
            }
        }
        int len;
        // Turns the signed byte into 0..255; for example, (byte)0xC8 is -56 and becomes 200.
        if (header[2] < 0) {
            len = 256 + header[2];
        } else {
            len = header[2];
        }

        len += header[1] * 256;
        // The extra byte counted here is read after the payload but is not covered by the length
        // field.
        len++;

        frame = new byte[len + 3];

        for (i = 0; i < len; i++) {
            if (isCancelled()) {
                return new byte[0];
            }

            frame[i + 3] = readByte(inputStream);
        }

        // The header is copied in last because frame can only be sized once the length bytes are
        // known.
        System.arraycopy(header, 0, frame, 0, 3);

        return frame;
    }

    /**
     * Always true; no check of the context is made for this transport.
     */
    @Override
    protected boolean isAvailable(Context context) {
        return true;
    }

    /**
     * No-op: the device path comes from mode, not from the address.
     */
    @Override
    protected void connect(String address) {

    }

    /**
     * In mode 3 the UART is routed before power is enabled. The method then sleeps 2 s before
     * returning, and an interrupt silently cuts that wait short.
     */
    public void powerOn() {
        if (mode == 3) {
            enableUartSwitch();
        }
        enablePower();
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
        }
    }

    /**
     * Returns at once while opened is true. On failure opened stays false, so a later call tries
     * again. The 200 ms pause follows every attempt, whether it succeeded or not.
     */
    @Override
    public boolean open() {
        if (opened) {
            return opened;
        }

        opened = openSerialPort();
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
        }

        return opened;
    }

    /**
     * Sets the cancel flag before touching the streams, so the polling loops in readByte and
     * readFrame stop at their next check. A stream is set to null only if its close call did not
     * throw.
     */
    @Override
    public void close() {
        opened = false;
        setCancelled(true);

        if (serialPort != null) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                    outputStream = null;
                } catch (IOException e) {
                }
            }

            if (inputStream != null) {
                try {
                    inputStream.close();
                    inputStream = null;
                } catch (IOException e) {
                }
            }

            serialPort.close();
            serialPort = null;
        }
    }

    /**
     * Returns null; this class has no device name to report.
     */
    @Override
    protected String getDeviceName() {
        return null;
    }

    /**
     * Reverse of powerOn: power is disabled first, then the UART switch in mode 3. No delay
     * follows.
     */
    public void powerOff() {
        disablePower();
        if (mode == 3) {
            disableUartSwitch();
        }
    }

    /**
     * Never returns null. An empty array means a cancelled read or an IOException, which is logged
     * and not rethrown.
     */
    @Override
    public byte[] read() {
        byte[] r = new byte[0];
        try {
            r = readFrame();

            if (r.length > 0) {
                Logger.debug("READ: " + Util.byteArray2Hex(r));
            } else {
                Logger.debug("UART read frame failed");
            }
        } catch (IOException e) {
            Logger.log("read IOException");
        }
        return r;
    }

    /**
     * Writes and flushes the whole array in one call. An IOException is logged and swallowed, so
     * callers get no sign that the write failed.
     */
    @Override
    public void write(byte[] data) {
        try {
            outputStream.write(data);
            outputStream.flush();
            Logger.debug("WRITE: " + Util.byteArray2Hex(data));
        } catch (IOException e) {
            Logger.log("write IOException");
        }
    }

    /**
     * False marks this as the non-USB transport.
     */
    @Override
    protected boolean isUsbDevice() {
        return false;
    }

    /**
     * Closes the port and its streams before disabling power and the UART switch.
     */
    @Override
    protected void shutdown() {
        close();
        powerOff();
    }
}
