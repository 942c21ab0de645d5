/*
 * Drives a serial link to an attached module: powerUp writes sysfs power nodes to route the UART
 * and enable bus power, open creates the SerialPort for the fixed portType, and each write is
 * followed by readBytes, which polls the input stream into a shared 2048-byte buffer until a frame
 * parses or the inherited timeout reports true. isUpdate selects one of two framings, 'D''P'
 * frames with an XOR checksum or 'M' frames with a length prefix. readBytes returns an empty array
 * unless the preceding write succeeded. shutdown closes the port before cutting power, and one
 * lazily created instance holds all this state.
 */
package com.gardazo.xpos;

import android_serialport_api.SerialPort;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UartVpos2 extends Vpos {
    /**
     * Lazily created by getInstance and cleared by resetInstance, so the next getInstance builds a
     * fresh object.
     */
    private static UartVpos2 instance = null;
    private SerialPort serialPort = null;
    private InputStream inputStream = null;
    private OutputStream outputStream = null;
    private boolean opened = false;
    /**
     * Read by openPort only when portType is 3, so useMt3Port, useS3c2410Port, usePbPort or
     * setDevicePath must be called before open to take effect.
     */
    private String devicePath = "/dev/ttyMT3";
    /**
     * Accumulates bytes across chunks until a frame parses; readLength counts the valid bytes, and
     * both parsers read the frame from offset 0.
     */
    private byte[] readBuffer = new byte[2048];
    private int readLength = 0;
    /**
     * Cleared when readResponse starts and set by close, which ends the polling loop at its next
     * check.
     */
    private boolean readAborted = true;
    /**
     * Static and set to 3 here; it picks the device in openPort and the power node in enableVbus
     * and disableVbus, and the value 3 also makes powerUp and powerDown toggle the UART switch.
     */
    private static int portType = 3;
    /**
     * Byte count seen by the previous parseMFrame call, used to tell whether new bytes arrived.
     */
    private int lastReadLength = 0;
    /**
     * Cleared at the start of every write and set only after a successful flush; readBytes refuses
     * to read without it.
     */
    private boolean writeOk = false;

    private UartVpos2() {
    }

    public static UartVpos2 getInstance() {
        if (instance == null) {
            instance = new UartVpos2();
        }
        return instance;
    }

    /**
     * Writes "POS" to the uart-switch node; an IOException is swallowed, so power-up goes on even
     * if the node is missing.
     */
    private void switchToPos() {
        String vbus_acc = "/sys/power/uart-switch";
        FileWriter fw;
        try {
            fw = new FileWriter(vbus_acc);
            BufferedWriter bw = new BufferedWriter(fw);
            String pos_acc = "POS";
            bw.write(pos_acc);
            bw.close();
        } catch (IOException ie) {
        }

    }

    /**
     * Counterpart of switchToPos, writing "DISABLE"; called from powerDown only when portType is
     * 3.
     */
    private void disableUartSwitch() {
        String vbus_acc = "/sys/power/uart-switch";
        FileWriter fw;
        try {
            fw = new FileWriter(vbus_acc);
            BufferedWriter bw = new BufferedWriter(fw);
            String pos_acc = "DISABLE";
            bw.write(pos_acc);
            bw.close();
        } catch (IOException ie) {
        }

    }

    /**
     * portType 0 and 1 write to vbus_acc and every other value to pos; the result is 0 whether or
     * not the write succeeded.
     */
    private int enableVbus() {
        String vbus_acc = "";
        switch (portType) {
            case 0:
                vbus_acc = "/sys/power/vbus_acc";
                break;
            case 1:
                vbus_acc = "/sys/power/vbus_acc";
                break;
            case 2:
                vbus_acc = "/sys/power/pos";
                break;
            default:
                vbus_acc = "/sys/power/pos";
                break;
        }

        FileWriter fw;
        try {
            fw = new FileWriter(vbus_acc);
            BufferedWriter bw = new BufferedWriter(fw);
            String pos_acc = "enable";
            bw.write(pos_acc);
            bw.close();
        } catch (IOException ie) {
        }

        return 0;
    }


    private int disableVbus() {
        String vbus_acc = "";
        switch (portType) {
            case 0:
                vbus_acc = "/sys/power/vbus_acc";
                break;
            case 1:
                vbus_acc = "/sys/power/vbus_acc";
                break;
            case 2:
                vbus_acc = "/sys/power/pos";

                break;
            default:
                vbus_acc = "/sys/power/pos";
                break;
        }

        FileWriter fw;
        try {
            fw = new FileWriter(vbus_acc);
            BufferedWriter bw = new BufferedWriter(fw);
            String pos_acc = "disable";
            bw.write(pos_acc);
            bw.close();
        } catch (IOException ie) {
        }
        return 0;
    }


    /**
     * Every device is opened at 115200 baud; case 3 takes devicePath and passes false as the first
     * argument where the other cases pass true. A SecurityException or IOException is logged and
     * yields false.
     */
    private boolean openPort() {

        try {

            switch (portType) {
                case 0:
                    serialPort = new SerialPort(true, "/system/bin/su", new File("/dev/s3c2410_serial2"), 115200, 0);
                    break;
                case 1:
                    break;
                case 2:
                    serialPort = new SerialPort(true, "/system/bin/su", new File("/dev/s3c2410_serial1"), 115200, 0);
                    break;
                case 3:
                    serialPort = new SerialPort(false, "/system/bin/su", new File(getDevicePath()), 115200, 0);
                    break;
                default:
                    serialPort = new SerialPort(true, "/system/bin/su", new File("/dev/ttyS2"), 115200, 0);
                    break;
            }
            // The streams are kept in fields so write and readBytes can use them after open
            // returns.
            inputStream = serialPort.getInputStream();
            outputStream = serialPort.getOutputStream();

            return true;
        } catch (SecurityException e) {
            Logger.log("UART SerialPort SecurityException");
        } catch (IOException e) {
            Logger.log("UART SerialPort IOException");
        }

        return false;
    }

    /**
     * Polls instead of blocking: each available chunk is appended to readBuffer and the whole
     * buffer is re-parsed from offset 0, so a frame split over several chunks is returned once its
     * last byte arrives. Otherwise it returns the last parse result, which may be empty, when
     * isTimeout reports true or close aborts the loop.
     */
    private byte[] readResponse(InputStream inputStream)
            throws IOException {
        // Starting from an empty buffer keeps leftover bytes of an earlier reply out of this
        // frame.
        readLength = 0;
        resetReadState(false);
        byte[] data = new byte[0];
        readAborted = false;
        lastReadLength = 0;
        readBuffer[0] = 0x00;
        while (!readAborted) {
            int len = inputStream.available();
            if (len != 0) {
                byte[] buf = new byte[1024];

                // available() only gates entry; the count actually read can differ from len.
                int readLen = inputStream.read(buf, 0, 1024);

                // Bytes that would not fit are preceded by dropping the unparsed buffer contents.
                if (readLength + readLen > readBuffer.length)
                    readLength = 0;

                // Example: with readLength 2000 and 100 new bytes, 2100 exceeds 2048, so
                // readLength became 0 and the chunk lands at offset 0.
                System.arraycopy(buf, 0, readBuffer, readLength, readLen);

                readLength += readLen;


                Logger.log("len = " + len + ", read_buf_len = " + readLength + ", isUpdate() = " + isUpdate());

                if (isUpdate())
                    data = parseDpFrame();
                else
                    data = readFrame();
                // A timeout returns whatever this parse gave, even an empty array.
                if (isTimeout())

                    return data;

                if (data != null && data.length > 0) {

                    return data;
                }
            }

            if (isTimeout()) {

                return data;
            }
            try {
                // The 10 ms pause keeps the loop from spinning while no bytes are waiting.
                Thread.sleep(10);
            } catch (InterruptedException e) {
            }
        }

        return data;
    }

    // Frame: 'D' 'P' header, body length in bytes 4-5, 12 header bytes, XOR checksum in byte 11
    private byte[] parseDpFrame() {
        // An incomplete frame yields an empty array so readResponse keeps polling; a bad header, a
        // checksum mismatch or any exception also resets the read state before returning empty.
        byte[] data = new byte[0];
        try {

            // The header is checked only once 6 bytes are in, so shorter buffers are never
            // rejected.
            if (readLength >= 6) {
                if (readBuffer[0] != 'D') {
                    Logger.log("head[0] != 'D'");
                    resetReadState(true);
                    return new byte[0];
                }

                if (readBuffer[1] != 'P') {
                    Logger.log("head[1] != 'P'");
                    resetReadState(true);
                    return new byte[0];
                }

            }

            int bodylen = 0;
            if (readLength >= 6) {
                byte[] data_len = new byte[2];
                int data_len_para_len = 2;
                int n = 4;

                for (int i = 0; i < data_len_para_len; i++) {
                    if (isTimeout()) {
                        Logger.log("超时超时超时超时超时6");
                        resetReadState(true);
                        return new byte[0];
                    }
                    data_len[i] = readBuffer[n++];
                }
                // Bytes 4 and 5 become the body length through Util.byteArrayToInt.
                bodylen = Util.byteArrayToInt(data_len);
            }

            // Complete only when the buffer holds exactly 12 + bodylen bytes, e.g. 32 bytes for
            // bodylen 20 or 12 for bodylen 0; a longer buffer does not match and returns empty
            // without a reset.
            if ((readLength >= 13 || bodylen == 0) && readLength == 12 + bodylen) {
                data = new byte[12 + bodylen];
                System.arraycopy(readBuffer, 0, data, 0, data.length);

                Logger.log("Read: " + Util.byteArray2Hex(data));

                // XOR of every byte except index 11, which holds the checksum itself; if the other
                // bytes XOR to 0x5A, byte 11 must be 0x5A.
                byte crc = 0;
                for (int i = 0; i < data.length; i++) {
                    if (i == 11)
                        continue;
                    crc ^= data[i];
                }

                Logger.log("crc: " + crc + ", check: " + data[11]);
                if (crc == data[11]) {
                    return data;
                } else {
                    Logger.log("-------crc error------------- " + crc);
                    resetReadState(true);
                    return new byte[0];
                }
            }
        } catch (Exception e) {
            Logger.logError("Read:" + e.toString());
            resetReadState(true);
            return new byte[0];
        }

        return data;
    }

    /**
     * A timeout discards even a complete frame and returns empty; otherwise the frame or a failure
     * is logged.
     */
    private byte[] readFrame() {
        byte[] data = parseMFrame();

        if (isTimeout()) {

            Logger.log("[VPosUart] read need exit");
            return new byte[0];
        }

        if (data.length > 0) {
            Logger.logData("READ: " + Util.byteArray2Hex(data));
        } else {
            Logger.logData("[VPosUart] UART read frame failed");
        }


        return data;
    }

    // Frame: 'M' header, 2-byte length in bytes 1-2, 4 bytes overhead
    private byte[] parseMFrame() {
        // Example: header 'M', 0x00, 0x05 gives packetLen 5 + 0*256 + 4 = 9, so the frame is
        // complete at exactly 9 bytes; fewer keep waiting and more reset the buffer.
        byte[] data = new byte[0];

        try {
            int len = readLength;

            if (len > 0 && len != lastReadLength) {
                byte[] test = new byte[len];

                System.arraycopy(readBuffer, 0, test, 0, test.length);
            }
            lastReadLength = len;

            // At least 4 bytes are needed before the header and length are examined.
            if (len <= 3)
                return data;

            byte[] head = readBuffer;

            if (head[0] != 'M') {

                resetReadState(true);
                return new byte[0];
            }

            int packetLen = 0;

            // Java bytes are signed, so a negative byte 2 gets 256 added, e.g. 0xC8 reads as -56
            // and becomes 200; head[1] is multiplied as it stands.
            if (head[2] < 0)
                packetLen = head[2] + 256;
            else
                packetLen = head[2];

            packetLen += head[1] * 256 + 4;

            if (packetLen == len) {
                data = new byte[len];
                System.arraycopy(head, 0, data, 0, data.length);

                return data;
            } else if (packetLen >= len)

                return data;
            else {

                resetReadState(true);
                data = new byte[0];
            }

        } catch (Exception e) {
            data = new byte[0];
            resetReadState(true);
        }

        return data;
    }

    /**
     * These setters change only devicePath, which openPort reads for portType 3.
     */
    public void useMt3Port() {
        devicePath = "/dev/ttyMT3";
    }

    public void useS3c2410Port() {
        devicePath = "/dev/s3c2410_serial0";
    }

    public void usePbPort() {
        devicePath = "/dev/ttypb";
    }

    /**
     * Routes the UART first when portType is 3, enables power, then blocks for 2 seconds.
     */
    public void powerUp() {
        if (portType == 3)
            switchToPos();
        enableVbus();
        try {
            Thread.sleep(1000 * 2);
        } catch (InterruptedException e) {
        }
    }

    @Override
    public boolean open() {
        // A repeated open returns true without reopening; a failed open leaves opened false so a
        // later call retries, and each attempt sleeps 200 ms.
        if (opened) {
            return opened;
        }
        opened = openPort();
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
        }
        return opened;
    }

    @Override
    public void close() {

        opened = false;
        resetReadState(true);
        // Setting readAborted ends a running readResponse loop at its next check.
        readAborted = true;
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
            // Streams are closed before the port and nulled, so a later open starts from fresh
            // fields.
            serialPort.close();
            serialPort = null;
        }

    }

    /**
     * Reverses powerUp: power is cut first, then the UART switch is disabled.
     */
    public void powerDown() {
        disableVbus();
        if (portType == 3)
            disableUartSwitch();
    }

    @Override
    public byte[] readBytes() {
        byte[] data = new byte[0];
        // An exception from readResponse is logged and also yields an empty array.
        if (!writeOk) {
            Logger.log("[VPosUart_K7] write error");
            return data;
        }
        try {
            data = readResponse(inputStream);

            return data;
        } catch (Exception ex) {
            Logger.logError("Read:" + ex.toString());
        }
        return data;
    }

    @Override
    public void write(byte[] data) {
        // Clearing the flags first means a failed write leaves readBytes refusing to read.
        writeOk = false;
        setWriteState(false);
        try {
            outputStream.write(data);
            outputStream.flush();

            Logger.logData("WRITE: " + Util.byteArray2Hex(data));
            writeOk = true;
            setWriteState(true);
        } catch (IOException e) {
            Logger.log("write IOException");
        }
    }

    /**
     * Clears only the static reference; the current object's port stays open until close.
     */
    protected void resetInstance() {
        instance = null;
    }

    @Override
    protected void setDevicePath(String devicePath) {
        this.devicePath = devicePath;
    }

    @Override
    protected String getDevicePath() {
        return devicePath;
    }

    @Override
    protected boolean isSupported() {
        return false;
    }

    @Override
    protected void shutdown() {
        // The port is closed before power is removed.
        close();
        powerDown();
    }
}
