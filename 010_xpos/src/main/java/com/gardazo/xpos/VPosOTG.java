/*
 * Carries the POS device's serial link over a USB OTG cable as a single shared Vpos transport.
 * isOpen() opens the port in one of two ways. For the CH34XU driver type it uses Ch34xPort with a
 * polling ReadThread. For every other type it uses a UsbSerialPort whose SerialInputOutputManager
 * runs on a one-thread executor and hands chunks to appendData. Both paths append into one
 * 10240-byte readBuffer counted by readLength, which writeHex clears before each write.
 * processReceived dispatches 'M' frames pushed while receiver mode is on, and receiveBytes polls
 * the buffer for an 'M' frame, a raw reply or an XOR-checked 'D' 'P' update frame, until
 * closeConnection's quit flag makes those loops return.
 */
package com.gardazo.xpos;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.text.TextUtils;

import com.gardazo.xpos.otg.Ch340SerialDriver;
import com.gardazo.xpos.otg.Ch34xPort;
import com.gardazo.xpos.otg.CdcAcmSerialDriver;
import com.gardazo.xpos.otg.Cp21xxSerialDriver;
import com.gardazo.xpos.otg.FtdiSerialDriver;
import com.gardazo.xpos.otg.ProlificSerialDriver;
import com.gardazo.xpos.otg.SerialInputOutputManager;
import com.gardazo.xpos.otg.UsbSerialDriver;
import com.gardazo.xpos.otg.UsbSerialPort;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VPosOTG extends Vpos {
    /**
     * Capacity of readBuffer; a chunk that would push readLength past it is dropped whole rather
     * than partly stored.
     */
    private static final int BUFFER_SIZE = 10240;
    /**
     * Static, so the opened port outlives a single call; it is built only when null and is set
     * back to null on close or on an open failure.
     */
    private static UsbSerialPort sPort;
    /**
     * Set true once a port is open; ReadThread keeps polling only while it stays true, so clearing
     * it also ends that thread's loop after its current read returns.
     */
    private static boolean isOpen = false;

    /**
     * One-thread executor, so a newly submitted SerialInputOutputManager only starts running after
     * the previous task's run has returned.
     */
    private ExecutorService executor;

    /**
     * Only closeConnection synchronizes on it, around closePort.
     */
    private Object lock = new Object();

    private SerialInputOutputManager ioManager = null;

    private static VPosOTG instance;

    /**
     * Called after onRunError has already set the quit flag and closed the port.
     */
    interface RunErrorListener {
        void onError();
    }

    /**
     * Shared receive buffer: the reader thread appends at readLength and the parsers read from
     * index 0 up to readLength, which is volatile so the polling loops see each new count.
     */
    private byte[] readBuffer = new byte[BUFFER_SIZE];
    private volatile int readLength = 0;

    /**
     * Set by writeHex from the write result; readDpFrame waits for a reply only when it is true,
     * and readFrame and readRawFrame also accept receiver mode instead.
     */
    private boolean writeOk = false;
    private UsbDevice device;
    private UsbSerialDriver serialDriver;
    private Ch34xPort ch34xPort;
    private UsbManager usbManager;
    private boolean connecting = false;

    /**
     * Chooses between the Ch34xPort path (CH34XU) and the UsbSerialPort path (every other value)
     * when opening, reading, writing and closing.
     */
    private QPOSService.UsbOTGDriver driverType;

    private RunErrorListener runErrorListener;
    private boolean closed = false;

    /**
     * Singleton Constructor
     */
    private VPosOTG() {
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * The constructor is private, so this is the only way to get an instance; ioListener relies on
     * the static instance being this same object.
     */
    public static VPosOTG getInstance() {
        if (instance == null) {
            instance = new VPosOTG();
        }
        return instance;
    }

    //从OTG读取到数据后放入队列
    private void appendData(byte[] data) {
        // Called for each chunk delivered by the io manager; null or empty chunks are ignored.
        int len = 0;

        if (data == null) {
            return;
        }

        if (data.length > 0) {
            len = data.length;
        } else {
            return;
        }

        // A chunk that would overflow is discarded entirely, e.g. with 10000 bytes held a 300-byte
        // chunk is dropped since 10300 > 10240.
        if ((readLength + len) > BUFFER_SIZE) {
            return;
        }
        System.arraycopy(data, 0, readBuffer, readLength, len);
        readLength += len;
        // Once checkAddress has stored an expected reply, the match is recomputed over the whole
        // buffer after every chunk, comparing hex strings without regard to case.
        if (!TextUtils.isEmpty(expectedResponse)) {
            responseMatched = Util.byteArray2Hex(readBuffer, readLength).toUpperCase().equals(expectedResponse.toUpperCase());
        }
        // In receiver mode the quit flag is cleared and the buffer parsed at once, so pushed
        // frames are dispatched without a receiveBytes call.
        if (isReceiver()) {
            setNeedQuit(false);
            processReceived();
        }
    }

    /**
     * Callbacks from SerialInputOutputManager, run on the executor thread.
     */
    private final SerialInputOutputManager.Listener ioListener = new SerialInputOutputManager.Listener() {
        @Override
        public void onRunError(Exception e) {
            DebugLog.i("Runner stopped.");
            // The quit flag is set first so any read loop polling the buffer returns empty; the
            // port is then closed and the listener told last.
            setNeedQuit(true);
            closePort();
            if (runErrorListener != null) {
                runErrorListener.onError();
            }
        }

        @Override
        public void onNewData(final byte[] data) {
            DebugLog.e("onNewData: " + Util.byteArray2Hex(data));
            // Goes through the static singleton rather than this, which is the same object since
            // only getInstance creates one.
            instance.appendData(data);
        }
    };

    private boolean responseMatched = false;
    private String expectedResponse;

    @Override
    public boolean checkAddress(String expectedResponse) {
        this.expectedResponse = expectedResponse;
        int length = readLength;
        responseMatched = !TextUtils.isEmpty(expectedResponse) && Util.byteArray2Hex(readBuffer, length).toUpperCase().equals(expectedResponse.toUpperCase());
        return responseMatched;
    }

    /**
     * Set by onConnectChanged; when true receiveBytes uses readRawFrame instead of readFrame,
     * though update mode still takes precedence.
     */
    boolean receiver3 = false;

    @Override
    public void onConnectChanged(boolean state) {
        receiver3 = state;
    }

    /**
     * State kept by readAvailable across calls: the last declared frame size, the buffer length
     * seen last time, and the last complete frame, which is returned again until processReceived
     * clears it.
     */
    private int packetLength = 0;
    private int lastParsedLength = 0;//上次解析的长度
    private byte[] readResult = new byte[0];

    /**
     * Returns null when a non-CH34XU port is not open, a one-byte array when more bytes are
     * buffered than the header declares, and otherwise readResult, which holds a copy of the
     * buffer once it is exactly one 'M' frame.
     */
    private byte[] readAvailable() {
        try {
            if (driverType != QPOSService.UsbOTGDriver.CH34XU) {
                if (sPort == null) {
                    DebugLog.i("mConnService is null");
                    return null;
                }
            }

            int remainingBytes = readLength;

            if (remainingBytes > 0 && remainingBytes != lastParsedLength) {
                byte[] tmp_bytes = new byte[remainingBytes];
                System.arraycopy(readBuffer, 0, tmp_bytes, 0, remainingBytes);
            }
            lastParsedLength = remainingBytes;

            if (remainingBytes > 3) {
                if (readBuffer[0] != (byte) 'M') {
                    // A buffer that does not start with 'M' is not parsed, and the last readResult
                    // is returned unchanged.
                    return readResult;
                }
                // Frame size is byte 1 times 256 plus byte 2 plus 4 for the header, with byte 2
                // widened to 0..255; e.g. 4D 00 0A gives 10 + 0 + 4 = 14, and 4D 01 C8 gives 200 +
                // 256 + 4 = 460.
                packetLength = readBuffer[2] < 0 ? readBuffer[2] + 256 : readBuffer[2];
                packetLength = packetLength + 256 * readBuffer[1] + 4;
                // Equal means the frame is complete. If fewer bytes are buffered than declared,
                // the code falls through and readResult stays as it was. If more are buffered, a
                // one-byte array is returned, which processReceived treats as a reset.
                if (packetLength == remainingBytes) {
                    readResult = new byte[remainingBytes];
                    System.arraycopy(readBuffer, 0, readResult, 0, remainingBytes);
                } else if (packetLength < remainingBytes) {
                    return new byte[1];
                }
            }

            // A pending quit discards any frame found, so processReceived gets an empty result.
            if (isNeedQuit()) {
                DebugLog.e("[VPosBluetooth_2mode--]read >> isNeedQuit");
                readResult = new byte[0];
            }
        } catch (Exception e) {
            // Any exception becomes an empty result instead of reaching the reader thread.
            readResult = new byte[0];
        }
        return readResult;
    }

    @Override
    protected void onTimeout() {
        // Clears the buffer by resetting readLength and zeroing the first four bytes, so a stale
        // 'M' or 'D' 'P' header can't match before new bytes overwrite it; later bytes stay but
        // lie past readLength.
        readLength = 0;
        for (int i = 0; i < 4; i++) {
            readBuffer[i] = 0;
        }
    }

    /**
     * Runs on the reader thread while receiver mode is on: takes one complete 'M' frame from
     * readAvailable, hands it to posService, then clears the buffer.
     */
    public void processReceived() {
        byte[] packetByte = readAvailable();
        // null means no open port. An empty array means no frame. Length 1 means more bytes than
        // the header declared. Each case resets the buffer, except an empty array while an 'M'
        // frame is still incomplete.
        if (packetByte == null) {
            DebugLog.i("没有连接");
            onTimeout();
            return;
        } else if (packetByte.length == 0) {
            DebugLog.i("b.length == 0");
            if (isNeedQuit() || (readLength > 0 && readBuffer[0] != (byte) 'M')) {
                onTimeout();
            }
            return;
        } else if (packetByte.length == 1) {
            DebugLog.i("b.length ==1");
            onTimeout();
            return;
        } else {
            // Receiver mode is turned off while the frame is handled, and readAvailable's state is
            // reset so the next frame is parsed from scratch.
            setReceiver2(false);
            DebugLog.w("doTrade()setReceiver(false);");
            packetLength = 0;
            lastParsedLength = 0;
            readResult = new byte[0];
        }
        // A null or invalid packet returns here without clearing the buffer or turning receiver
        // mode back on.
        Packet packet = parsePacket(packetByte);

        if (packet == null || packet.isInvalid())
            return;

        // Layout: command at offset 2, name length at 3, the name, one data-length byte, then the
        // data; e.g. a name length of 3 puts the name at 4..6, the data length at 7 and the data
        // from 8.
        int cmd = Util.byteArrayToInt(packet.getBytes(2, 1));

        int nameLength = Util.byteArrayToInt(packet.getBytes(3, 1));
        String cmdName = new String(packet.getBytes(4, nameLength));

        int dataLength = Util.byteArrayToInt(packet.getBytes(4 + nameLength, 1));
        String data = Util.byteArray2Hex(packet.getBytes(4 + nameLength + 1, dataLength));
        DebugLog.i("mod:" + cmd + "");
        if (posService != null) {
            posService.onUsbMessage(cmd, cmdName, data);
        }
        DebugLog.i("MESSAGE_READ:" + Util.byteArray2Hex(packetByte));
        // The buffer is cleared and receiver mode restored only after onUsbMessage returns, so the
        // next frame starts at index 0.
        onTimeout();
        setReceiver2(true);
    }

    /**
     * A non-null device first closes any open connection so the next isOpen() opens it; passing
     * null only forgets the device without closing.
     */
    protected void setDevice(UsbDevice device) {
        if (device != null) {
            closeConnection();
            DebugLog.d("close+++");
        }
        this.device = device;
    }

    public void setDriverType(QPOSService.UsbOTGDriver deviceDriver) {
        driverType = deviceDriver;
    }

    @Override
    @SuppressLint("NewApi")
    public boolean isOpen() {
        DebugLog.d("dsp open+++");
        setUsb(true);
        if (isOpen) {
            return isOpen;
        }
        connecting = true;

        if (device == null) {
            DebugLog.i("usbdevice======" + device);
            connecting = false;
            isOpen = false;
            return false;
        } else {
            DebugLog.i("usbdevice 22======" + device + "getmContext: " + getContext());
            usbManager = (UsbManager) getContext().getSystemService(Context.USB_SERVICE);
            PackageInfo packageInfo = null;
            // Ch34xPort needs the app's package name; the link is set to 115200, and isOpen is set
            // before ReadThread starts because that thread loops only while it is true.
            if(driverType == QPOSService.UsbOTGDriver.CH34XU){
                try {
                    packageInfo = (getContext().getPackageManager()).getPackageInfo(getContext().getPackageName(), 0);
                    ch34xPort = new Ch34xPort(usbManager, getContext(),packageInfo.packageName);
                    ch34xPort.openDevice(device);
                    UsbDeviceConnection usbConn = ch34xPort.deviceConnection;
                    if(usbConn != null){
                        ch34xPort.initUart();
                        ch34xPort.setConfig(115200,(byte)8,(byte)1,(byte)0, (byte)0);
                        isOpen = true;
                        ReadThread thread = new ReadThread();
                        thread.start();
                    }else{
                        // No device connection was obtained, so the flag stays false and no read
                        // thread starts.
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }
            }else{
                // The driver and its first port are built only when sPort is null, so later calls
                // reuse the same port object; unlisted types fall back to CDC ACM.
                if (sPort == null) {
                    switch (driverType) {
                        case FTDI:
                            serialDriver = new FtdiSerialDriver(device);
                            break;
                        case CH340:
                            serialDriver = new Ch340SerialDriver(device);
                            break;
                        case CDCACM:
                            serialDriver = new CdcAcmSerialDriver(device);
                            break;
                        case CP21XX:
                            serialDriver = new Cp21xxSerialDriver(device);
                            break;
                        case PROLIFIC:
                            serialDriver = new ProlificSerialDriver(device);
                            break;
                        default:
                            serialDriver = new CdcAcmSerialDriver(device);
                    }
                    sPort = serialDriver.getPorts().get(0);
                    DebugLog.d("sPort" + sPort);
                }
                DebugLog.i("=====device:" + sPort.getDriver().getDevice());
                // UsbManager.openDevice returns null when the device can't be opened, for instance
                // when the app has no USB permission for it.
                UsbDeviceConnection connection = usbManager.openDevice(sPort.getDriver().getDevice());
                if (connection == null) {
                    DebugLog.d("Opening device failed===");
                    return false;
                }

                // 115200 baud, 8 data bits, 1 stop bit, parity 0; on failure the port is closed
                // and sPort cleared so the next isOpen() rebuilds it from the driver.
                try {
                    sPort.open(connection);
                    sPort.setParameters(115200, 8, 1, 0);
                } catch (IOException e) {
                    DebugLog.e("OTG USB OPEN EXC e: " + e.getMessage());
                    if (sPort != null) {
                        try {
                            sPort.close();
                        } catch (IOException ee) {
                        }
                        sPort = null;
                    }
                    return false;
                }

                // Starts a fresh SerialInputOutputManager whose chunks reach appendData through
                // ioListener.
                onDeviceStateChange();
            }

            // Reached by both paths; the CH34XU path has set it already.
            isOpen = true;
            return true;
        }
    }

    private void stopIoManager() {
        // Any exception while stopping is ignored, and the field is cleared so startIoManager
        // creates a new manager.
        if (ioManager != null) {
            try {
                ioManager.d();
            } catch (Exception e) {

            }
            ioManager = null;
        }
    }

    private void startIoManager() {
        // Does nothing when sPort is null; otherwise a new manager reading sPort is queued on the
        // executor.
        if (sPort != null) {
            DebugLog.e("Starting io manager ..");
            ioManager = new SerialInputOutputManager(sPort, ioListener);
            executor.submit(ioManager);
        }
    }

    private void onDeviceStateChange() {
        stopIoManager();
        startIoManager();
    }

    /**
     * USB needs no address; the link is opened by isOpen() instead.
     */
    @Override
    protected void connect(String address) {
    }

    @Override
    protected String getAddress() {
        return null;
    }

    /**
     * Reports the cached open flag only; it does not query the device.
     */
    @Override
    protected boolean isConnected() {
        return isOpen;
    }

    @Override
    protected void disconnect() {
        closePort();
    }

    /**
     * Closes whichever port the driver type uses and ignores close errors; even on the early
     * return for a missing port, isOpen ends false, which also ends ReadThread's loop.
     */
    private void closePort() {
        if (driverType != QPOSService.UsbOTGDriver.CH34XU) {
            stopIoManager();
            try {
                if (sPort == null) {
                    isOpen = false;
                    return;
                }
                sPort.close();
            } catch (IOException e) {
            }
        }else {
            if (ch34xPort == null) {
                isOpen = false;
                return;
            }
            ch34xPort.closeDevice();
        }
        // Cleared for both driver types, so the next isOpen() builds a new serial port.
        sPort = null;
        isOpen = false;
    }

    @Override
    public void closeConnection() {
        DebugLog.e("[VPosOTG] close()");
        // The quit flag is set before taking the lock so read loops polling the buffer can return
        // empty; closePort then runs under the lock.
        closed = true;
        setNeedQuit(true);
        synchronized (lock) {
            closePort();
            isOpen = false;
        }
    }

    @Override
    public byte[] receiveBytes() {
        // Update mode reads 'D' 'P' frames, receiver3 mode accepts raw replies, otherwise an 'M'
        // frame is awaited. Each reader polls readLength without sleeping until a frame is
        // complete or the quit flag is set; any exception yields an empty array.
        try {
            if (isUpdating()) {
                DebugLog.i("Read:readUpdateResponse");
                return readDpFrame();
            } else if (receiver3) {
                DebugLog.i("Read:readUpdateResponse");
                return readRawFrame();
            } else {
                return readFrame();
            }
        } catch (Exception e) {
            return new byte[0];
        }
    }

    /**
     * Waits only after a successful write or in receiver mode. Unlike readFrame it keeps waiting
     * on an empty buffer, and once four or more bytes are held that don't start with 'M' it
     * returns the whole buffer as the reply.
     */
    private byte[] readRawFrame() {
        byte[] packetBytes = new byte[0];
        try {
            if (isReceiver() || writeOk) {
                int dataLength = 0;
                int remainingBytes;
                int tmpLength = 0;

                while (true) {
                    if (!(driverType == QPOSService.UsbOTGDriver.CH34XU)) {
                        if (sPort == null) {
                            DebugLog.i("[VPosBluetooth_2mode--]read >> is not connected");
                            return new byte[0];
                        }
                    }

                    remainingBytes = readLength;
                    // An empty buffer keeps the loop waiting until bytes arrive or the quit flag
                    // is set.
                    if (remainingBytes < 1) {
                        if (isNeedQuit()) {
                            DebugLog.e("[VPosBluetooth_2mode--]read >> isNeedQuit");
                            return new byte[0];
                        }
                        continue;
                    }
                    byte[] tmp_bytes = new byte[remainingBytes];
                    if (remainingBytes > 0 && remainingBytes != tmpLength) {
                        System.arraycopy(readBuffer, 0, tmp_bytes, 0, remainingBytes);
                    }
                    tmpLength = remainingBytes;

                    if (remainingBytes > 3) {
                        if (readBuffer[0] != (byte) 'M' && tmp_bytes[0] != (byte) 'M') {
                            int frameLength = readLength;
                            packetBytes = new byte[frameLength];
                            System.arraycopy(readBuffer, 0, packetBytes, 0, frameLength);
                            break;
                        }

                        dataLength = readBuffer[2] < 0 ? readBuffer[2] + 256 : readBuffer[2];
                        // Same size rule as readAvailable; when more bytes are buffered than
                        // declared the loop ends with an empty result.
                        dataLength = dataLength + 256 * readBuffer[1] + 4;
                        if (dataLength == remainingBytes) {
                            packetBytes = new byte[remainingBytes];
                            System.arraycopy(readBuffer, 0, packetBytes, 0, remainingBytes);
                            break;
                        } else if (dataLength < remainingBytes) {
                            break;
                        }
                    }

                    if (isNeedQuit()) {
                        DebugLog.e("[VPosBluetooth_2mode--]read >> isNeedQuit");
                        return new byte[0];
                    }
                }
            }
        } catch (Exception e) {
            packetBytes = new byte[0];
        }
        DebugLog.e("Read:" + Util.byteArray2Hex(packetBytes));
        return packetBytes;
    }

    /**
     * Waits after a write or in receiver mode for exactly one 'M' frame. Returns empty when the
     * buffer does not start with 'M', when more bytes arrive than declared, on quit, or when a
     * non-CH34XU port is closed; an incomplete frame keeps it polling.
     */
    private byte[] readFrame() {
        byte[] packetBytes = new byte[0];
        try {
            if (isReceiver() || writeOk) {
                int dataLength = 0;
                int remainingBytes;
                int tmpLength = 0;

                while (true) {
                    if (!(driverType == QPOSService.UsbOTGDriver.CH34XU)) {
                        if (sPort == null) {
                            DebugLog.i("[VPosBluetooth_2mode--]read >> is not connected");
                            return new byte[0];
                        }
                    }

                    remainingBytes = readLength;
                    if (remainingBytes > 0 && remainingBytes != tmpLength) {
                        byte[] tmp_bytes = new byte[remainingBytes];
                        System.arraycopy(readBuffer, 0, tmp_bytes, 0, remainingBytes);
                    }
                    tmpLength = remainingBytes;

                    if (remainingBytes > 3) {
                        if (readBuffer[0] != (byte) 'M') {
                            break;
                        }
                        dataLength = readBuffer[2] < 0 ? readBuffer[2] + 256 : readBuffer[2];
                        dataLength = dataLength + 256 * readBuffer[1] + 4;
                        // Returns a copy; the buffer itself is cleared only by the next write or
                        // onTimeout.
                        if (dataLength == remainingBytes) {
                            packetBytes = new byte[remainingBytes];
                            System.arraycopy(readBuffer, 0, packetBytes, 0, remainingBytes);

                            break;
                        } else if (dataLength < remainingBytes) {
                            break;
                        }
                    }

                    if (isNeedQuit()) {
                        DebugLog.e("[VPosBluetooth_2mode--]read >> isNeedQuit");
                        return new byte[0];
                    }
                }
            }
        } catch (Exception e) {
            packetBytes = new byte[0];
        }
        DebugLog.e("Read:" + Util.byteArray2Hex(packetBytes));
        return packetBytes;
    }

    /**
     * Update-mode reader, active only after a successful write. A frame starts 'D' 'P', carries
     * its data length in bytes 4 and 5, totals that length plus 12 bytes, and has byte 11 as its
     * XOR check.
     */
    private byte[] readDpFrame() {
        byte[] packetBytes = new byte[0];
        try {
            if (!writeOk) {
                DebugLog.i("Read:!isWrite");
                return packetBytes;
            }
            int length = 2;
            byte[] lenBytes = new byte[length];
            int dataLength = 0;
            int remainingBytes;

            while (true) {
                if (!(driverType == QPOSService.UsbOTGDriver.CH34XU)) {
                    if (sPort == null) {
                        DebugLog.i("[VPosBluetooth_2mode--]read >> is not connected");
                        return packetBytes;
                    }
                }
                if (isNeedQuit()) {
                    return new byte[0];
                }

                remainingBytes = readLength;
                if (remainingBytes == 0) {
                    continue;
                }

                // The header is checked once six bytes are held; a wrong first or second byte ends
                // the read at once with an empty array.
                if (remainingBytes >= 6) {
                    DebugLog.i("head[0]  == " + readBuffer[0]);
                    if (readBuffer[0] != (byte) 'D') {
                        DebugLog.i("head[0] != 'D'");
                        return new byte[0];
                    } else if (readBuffer[1] != (byte) 'P') {
                        DebugLog.i("head[1] != 'P'");
                        return new byte[0];
                    }

                    int i = 4;
                    for (int len = 0; len < length; len++) {
                        if (isNeedQuit()) {
                            DebugLog.i("超时超时超时超时超时6");
                            return new byte[0];
                        }
                        lenBytes[len] = readBuffer[i++];
                    }
                    dataLength = Util.byteArrayToInt(lenBytes);
                }
                remainingBytes = readLength;
                // Complete when exactly dataLength + 12 bytes are held, e.g. a data length of 5
                // needs 17 bytes; the 13-byte minimum is waived only for a zero length, which
                // completes at 12 bytes.
                if ((remainingBytes >= 13 || dataLength == 0) && remainingBytes == (dataLength + 12)) {
                    break;
                }
            }

            packetBytes = new byte[dataLength + 12];
            System.arraycopy(readBuffer, 0, packetBytes, 0, packetBytes.length);
            DebugLog.i("Read: " + Util.byteArray2Hex(packetBytes));

            // The XOR of every byte except index 11 must equal byte 11, e.g. if the others combine
            // to 0x5A then byte 11 must be 0x5A; a mismatch discards the frame.
            int xor = 0;
            byte lrc = packetBytes[11];
            for (int i = 0; i < packetBytes.length; i++) {
                if (i != 11) xor ^= packetBytes[i];
            }
            DebugLog.i("crc: " + xor + ", check: " + lrc);
            if (xor != lrc) {
                DebugLog.i("-------crc error------------- " + xor);
                packetBytes = new byte[0];
                return packetBytes;
            }

        } catch (Exception e) {
            packetBytes = new byte[0];
            DebugLog.w("Read:" + e.toString());
        }

        return packetBytes;
    }

    private void writeHex(String data) {
        // Clears the receive buffer first so the reply is read from index 0, and resets writeOk so
        // the read loops don't wait unless this write succeeds.
        onTimeout();
        writeOk = false;
        try {
            if (driverType == QPOSService.UsbOTGDriver.CH34XU) {
                byte[] b = Util.HexStringToByteArray(data);
                int writeResult = ch34xPort.writeData(b, b.length);
                if (writeResult < 0) {
                    writeOk = false;
                } else {
                    writeOk = true;
                }
            } else {
                // Read once into a local, so a close that nulls sPort between the check and the
                // write does not dereference null; with no port writeOk stays false.
                UsbSerialPort usbSerialPort = sPort;
                if (usbSerialPort != null) {
                    // A non-negative result counts as success; the write is given a 5000 ms
                    // timeout.
                    int writeResult = usbSerialPort.write(Util.HexStringToByteArray(data), 5000);
                    if (writeResult < 0) {
                        writeOk = false;
                    } else {
                        writeOk = true;
                    }
                }
            }
        } catch (Exception e) {
            writeOk = false;
        }
    }

    /**
     * Replaces any earlier listener; null turns the callback off.
     */
    public void setRunErrorListener(RunErrorListener listener) {
        runErrorListener = listener;
    }

    @Override
    public void writeData(byte[] bytes) {
        // Receiver mode is turned off before writing and setWriting brackets the send; the bytes
        // travel as a hex string that writeHex converts back, and an empty array is sent without
        // being logged.
        setReceiver2(false);
        setWriting(false);
        if (!TextUtils.isEmpty(Util.byteArray2Hex(bytes))) {
            DebugLog.w("Write:" + Util.byteArray2Hex(bytes));
        }
        writeHex(Util.byteArray2Hex(bytes));
        setWriting(true);
    }

    /**
     * Reader for the CH34XU path only: polls readData into a 4096-byte scratch array while isOpen
     * holds and appends each chunk under the same overflow rule as appendData.
     */
    private class ReadThread extends Thread {
        @Override
        public synchronized void run() {
            int maxReadLen = 4096;
            byte[] readInnerBuffer = new byte[maxReadLen];
            byte[] readData;
            while (isOpen) {
                int len = ch34xPort.readData(readInnerBuffer, maxReadLen);
                if (len > 0) {
                    if ((readLength + len) <= BUFFER_SIZE) {
                        readData = new byte[len];
                        System.arraycopy(readInnerBuffer, 0, readData, 0, len);
                        // a zero byte at the start of an empty buffer is not stored
                        if (readLength != 0 || readInnerBuffer[0] != (byte) 0x00) {
                            System.arraycopy(readInnerBuffer, 0, readBuffer, readLength, len);
                            readLength += len;
                            if (!TextUtils.isEmpty(expectedResponse)) {
                                responseMatched = Util.byteArray2Hex(readBuffer, readLength).toUpperCase().equals(expectedResponse.toUpperCase());
                            }
                        }
                        // Checked even when a leading zero chunk was skipped, so processReceived
                        // can still run on what is already buffered.
                        if (isReceiver()) {
                            setNeedQuit(false);
                            processReceived();
                        }
                    }
                }
            }
        }
    }
}
