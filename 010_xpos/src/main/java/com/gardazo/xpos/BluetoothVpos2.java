/*
 * Drives a card terminal over a classic Bluetooth socket as a single shared Vpos. connect stores
 * the target address, and isOpen starts a ConnectThread and polls the shared BluetoothTools state
 * until it reads CONNECTED, CONNECTED_FAIL or a quit; on success it hands the socket to a
 * ConnectedThread. Incoming bytes reach ReadCallback.onData, which appends them to readBuffer.
 * receiveBytes polls that buffer for a complete 'M' frame, or a 'D' 'P' frame while updating, and
 * in receiver mode processReceived parses unsolicited frames and passes them to
 * QPOSService.onDeviceMessage. writeData clears the buffer and sends the message as hex in
 * 128-byte chunks, and the quit flag set by closeConnection ends the polling loops in isOpen,
 * readMessage and readUpdateFrame.
 */
package com.gardazo.xpos;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.gardazo.xpos.bluetooth2mode.BluetoothBonder;
import com.gardazo.xpos.bluetooth2mode.Bluetooth2ModeChecker;
import com.gardazo.xpos.bluetoothUtil.BluetoothTools;
import com.gardazo.xpos.bluetoothUtil.ConnectThread;
import com.gardazo.xpos.bluetoothUtil.ConnectedThread;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class BluetoothVpos2 extends Vpos {
    private static BluetoothVpos2 instance;
    /**
     * Static, so its value outlives resetInstance and a fresh instance starts with whatever
     * isOpen, connect or closeConnection last wrote.
     */
    private static boolean connected = false;
    public static final String TAG = "VPosBluetooth";
    public static final String NOTIFY_UI = "NOTIFY_UI";
    public static final String INCOMING_MSG = "INCOMING_MSG";
    public static final String OUTGOING_MSG = "OUTGOING_MSG";
    public static final String ALERT_MSG = "ALERT_MSG";
    public static final String DEVICE_ADDRESS_KEY = "device_address";
    public static final String DISCONNECTED_ADDRESS_KEY = "disconnected_device_address";
    public static final int MSG_CONNECT_STATE = 1000000001;
    public static final int MSG_DISCONNECT = 1000000002;
    public static final int MSG_ERROR = 1000000003;
    public static final int MSG_STATUS = 1000000004;
    public static final String TOAST_KEY = "toast";
    public static final int MSG_DATA = 1000000005;
    public static final int MSG_CONTROL = 1000000006;
    public static final int MODE_READ = 1;
    public static final int MODE_WRITE = 2;
    /**
     * Capacity of readBuffer; onData drops any delivery that would push readLength past it.
     */
    private static final int BUFFER_SIZE = 10240;
    private static final int CHUNK_SIZE = 128;
    /**
     * Sockets opened by isOpen, kept so disconnectSockets and onAddress can close each of them.
     */
    private Set<BluetoothSocket> connectedSockets = new HashSet<>();
    private String connectedAddress = "";
    private boolean isWriting = false;
    private Object lock = new Object();
    /**
     * Read once per instance from Bluetooth2ModeChecker; setAndroid overrides it.
     */
    private boolean androidMode = Bluetooth2ModeChecker.isAndroidMode();
    private ConnectThread connectThread = null;
    private ConnectedThread connectedThread;
    private boolean closing = false;
    private boolean addressCleared = false;
    private ConnectedThread.ReadListener callback = null;
    private boolean connecting = false;
    /**
     * Bytes accumulated from onData since the last onTimeout; every reader parses from index 0, so
     * a frame is only recognised when it starts at the beginning of the buffer.
     */
    private byte[] readBuffer = new byte[BUFFER_SIZE];
    /**
     * onData raises it while the read loops poll it without locking; volatile makes each poll see
     * the latest count.
     */
    private volatile int readLength = 0;
    /**
     * frameLength, lastLength and readResult carry readAvailable's progress between calls;
     * processReceived resets all three after taking a frame.
     */
    private int frameLength = 0;
    private int lastLength = 0;
    private byte[] readResult = new byte[0];
    private boolean chunkedWrite = true;
    private boolean pendingFlag = false;
    public boolean bufferFlag = false;
    /**
     * Marks BluetoothTools CONNECTED on the connect-success action; the data action is only
     * logged.
     */
    private BroadcastReceiver receiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("ACTION_CONNECT_SUCCESS".equals(action)) {
                BluetoothTools.setConnectState(BluetoothTools.BluetoothConnectState.CONNECTED);
            } else if ("ACTION_DATA_TO_GAME".equals(action)) {
                PosLog.warn("ACTION_DATA_TO_GAME");
            }
        }
    };

    /**
     * Handles a frame that arrives in receiver mode. readAvailable gives null when not connected,
     * one byte when more data arrived than the header announced, and an empty array when no frame
     * is held. Null and one byte clear the buffer through onTimeout, an empty array only when the
     * buffered data does not start with 'M'.
     */
    private void processReceived() {
        byte[] received = readAvailable();
        if (received == null) {
            PosLog.info("没有连接");
            onTimeout();
        } else if (received.length == 0) {
            PosLog.info("b.length == 0");
            // 77 is 'M', the frame start byte; a buffer of more than three bytes that starts
            // otherwise can never become a frame, so it is discarded, while a shorter buffer is
            // left to grow.
            if (this.readLength > 3 && this.readBuffer[0] != 77) {
                onTimeout();
            }
        } else if (received.length == 1) {
            PosLog.info("b.length ==1");
            onTimeout();
        } else {
            setReceiver2(false);
            PosLog.debug("doTrade()setReceiver(false);");
            // Cleared before parsing so the next readAvailable does not hand back this same frame.
            this.frameLength = 0;
            this.lastLength = 0;
            this.readResult = new byte[0];
            ResponsePacket packet = parseResponse(received);
            if (packet != null && !packet.isFailed()) {
                int packetLength = packet.getLength();
                // Too short to hold the mode and name-length bytes at offsets 2 and 3.
                if (packetLength < 4) {
                    return;
                }
                // Layout within the packet: byte 2 mode, byte 3 name length n, name at 4 to n+3,
                // one data length byte at n+4, data after it. For n = 3 the data length sits at
                // byte 7 and data starts at 8, so the packet must hold at least 8 bytes plus the
                // data length.
                int mode = Util.byteArrayToInt(packet.getBytes(2, 1));
                int nameLength = Util.byteArrayToInt(packet.getBytes(3, 1));
                if (nameLength < 0 || nameLength + 5 > packetLength) {
                    return;
                }
                String str = new String(packet.getBytes(4, nameLength));
                int i = nameLength + 4;
                // one length byte followed by the data
                int dataLength = Util.byteArrayToInt(packet.getBytes(i, 1));
                if (dataLength < 0 || dataLength > packetLength - (i + 1)) {
                    return;
                }
                String dataHex = Util.byteArray2Hex(packet.getBytes(i + 1, dataLength));
                PosLog.info("mod:" + mode + "");
                QPOSService qPOSService = this.posService;
                if (qPOSService != null) {
                    qPOSService.onDeviceMessage(mode, str, dataHex);
                }
                PosLog.info("MESSAGE_READ:" + Util.byteArray2Hex(received));
                // Clears the buffer so the next delivery starts a new frame at index 0, then turns
                // receiver mode back on.
                onTimeout();
                setReceiver2(true);
            }
        }
    }

    /**
     * Stops the ConnectedThread, marks the link DISCONNECTED and closes every stored socket, but
     * only when both an address and a ConnectedThread exist; otherwise it only toggles closing.
     */
    private void disconnectSockets() {
        this.closing = true;
        String str = this.connectedAddress;
        if (str != null && !"".equals(str) && this.connectedThread != null) {
            try {
                Thread.sleep(150L);
            } catch (InterruptedException ignored) {
            }
            this.connectedThread.running = false;
            this.connectedThread.cancel();
            BluetoothTools.setConnectState(BluetoothTools.BluetoothConnectState.DISCONNECTED);
            this.connectedThread = null;
            for (BluetoothSocket bluetoothSocket : this.connectedSockets) {
                if (bluetoothSocket != null) {
                    try {
                        bluetoothSocket.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            this.connectedSockets.clear();
            // With the address cleared, a later isOpen returns false until connect supplies a new
            // one.
            this.connectedAddress = "";
            try {
                Thread.sleep(200L);
            } catch (InterruptedException ignored) {
            }
        }
        this.closing = false;
    }

    private BluetoothVpos2() {
        this.callback = new ReadCallback();
    }

    /**
     * Creates the instance on first call; after resetInstance the next call builds a new one with
     * fresh buffers and a new ReadCallback.
     */
    public static BluetoothVpos2 getInstance() {
        if (instance == null) {
            instance = new BluetoothVpos2();
        }
        return instance;
    }

    /**
     * Returns true once the device is bonded, and false when a started bond falls back to no bond
     * or the tries run out. Two Build.MODEL values and any exception count as success without
     * bonding. States 12, 11 and 10 are the platform's BOND_BONDED, BOND_BONDING and BOND_NONE;
     * with 500 ms sleeps the 120 tries wait about a minute while bonding.
     */
    private boolean bondDevice(BluetoothDevice bluetoothDevice) {
        boolean bonded = false;
        boolean bondStarted = false;
        int tries;
        try {
            String model = Build.MODEL;
            if (model.equals("HUAWEI D2-6070")) {
                return true;
            }
            if (model.equals("Lenovo A798t")) {
                return true;
            }
            tries = 0;
            PosLog.info("VPosBluetoothbondtime====" + getBondTime());
        } catch (Exception e) {
            return true;
        }
        while (tries < 120 && !bonded) {
            try {
                if (bluetoothDevice.getBondState() == 12) {
                    PosLog.info("VPosBluetoothdevice bonded.");
                    bonded = true;
                } else if (bluetoothDevice.getBondState() == 11) {
                    try {
                        PosLog.info("VPosBluetoothbonding ...");
                        Thread.sleep(500L);
                    } catch (InterruptedException ignored) {
                    }
                } else if (bluetoothDevice.getBondState() == 10) {
                    // The first BOND_NONE starts a bond; seeing BOND_NONE again after that means
                    // the bond did not take, so the loop stops.
                    if (!bondStarted) {
                        try {
                            PosLog.info("VPosBluetoothstart bond device");
                            BluetoothBonder.createBond(bluetoothDevice);
                            bondStarted = true;
                            try {
                                Thread.sleep(500L);
                            } catch (InterruptedException ignored) {
                            }
                        } catch (Exception ignored) {
                        }
                    } else {
                        PosLog.info("VPosBluetoothbond failed");
                        break;
                    }
                }
            } catch (Exception e) {
                return true;
            }
            tries++;
        }
        if (bonded) {
            return true;
        }
        return false;
    }

    // Update frames start with 'D' 'P', carry the data length in bytes 4-5 and an XOR check in byte 11.
    private byte[] readUpdateFrame() {
        byte[] empty = new byte[0];
        try {
            // isWriting is set only by writeHex, so this read waits only after something has been
            // sent.
            if (!this.isWriting) {
                PosLog.info("Read:!isWrite");
                return empty;
            }
            byte[] lengthBytes = new byte[2];
            int dataLength = 0;
            int frameSize;
            while (true) {
                if (!isSocketConnected()) {
                    PosLog.info("[VPosBluetooth_2mode--]read >> is not connected");
                    return empty;
                }
                if (isNeedQuit()) {
                    return new byte[0];
                }
                byte[] buffer = this.readBuffer;
                byte first = buffer[0];
                // A zero first byte means nothing has arrived since onTimeout cleared the header,
                // so the loop spins until data comes, the link drops or quit is set.
                if (first == 0) {
                    continue;
                }
                // While fewer than six bytes are buffered, dataLength keeps its last value,
                // starting at 0.
                if (this.readLength >= 6) {
                    if (first != 68) {
                        PosLog.info("head[0] != 'D'" + this.readBuffer[0]);
                        return new byte[0];
                    }
                    if (buffer[1] != 80) {
                        PosLog.info("head[1] != 'P'" + this.readBuffer[1]);
                        return new byte[0];
                    }
                    int position = 4;
                    for (int k = 0; k < 2; k++) {
                        if (isNeedQuit()) {
                            PosLog.info("超时超时超时超时超时6");
                            return new byte[0];
                        }
                        lengthBytes[k] = this.readBuffer[position++];
                    }
                    dataLength = Util.byteArrayToInt(lengthBytes);
                }
                int length = this.readLength;
                // A frame is the data plus 12 header bytes: a data length of 3 completes at
                // exactly 15 buffered bytes, and a buffer that grows past that size never matches,
                // so the loop waits until quit or disconnect.
                frameSize = dataLength + 12;
                if ((length >= 13 || dataLength == 0) && length == frameSize) {
                    break;
                }
            }
            byte[] frame = new byte[frameSize];
            System.arraycopy(this.readBuffer, 0, frame, 0, frameSize);
            PosLog.info("Read: " + Util.byteArray2Hex(frame));
            // The XOR of every byte except index 11 must equal byte 11, or the frame is rejected.
            byte check = 0;
            for (int k = 0; k < frameSize; k++) {
                if (k != 11) {
                    check = (byte) (check ^ frame[k]);
                }
            }
            PosLog.info("crc: " + check + ", check: " + frame[11]);
            if (check != frame[11]) {
                PosLog.info("-------crc error------------- " + check);
                return new byte[0];
            }
            return frame;
        } catch (Exception e) {
            PosLog.debug("Read2:" + e.toString());
            return new byte[0];
        }
    }

    // Frames start with 'M', followed by a two-byte length; the total size is that length plus 4.
    private byte[] readMessage() {
        byte[] result = new byte[0];
        try {
            // Nothing is awaited unless receiver mode is on or a write has just gone out.
            if (!isReceiver() && !this.isWriting) {
                return result;
            }
            int previousLength = 0;
            while (true) {
                if (!isSocketConnected()) {
                    PosLog.info("[VPosBluetooth_2mode--]read >> is not connected");
                    return new byte[0];
                }
                int length = this.readLength;
                if (length > 0 && length != previousLength) {
                    byte[] copy = new byte[length];
                    System.arraycopy(this.readBuffer, 0, copy, 0, length);
                }
                if (length > 3) {
                    byte[] buffer = this.readBuffer;
                    if (buffer[0] != 77) {
                        break;
                    }
                    // The low length byte is made unsigned and the high byte at index 1 is used as
                    // stored. For 'M' 0x00 0x05 the expected size is 5 + 0 + 4 = 9, so the frame
                    // returns once exactly 9 bytes are buffered.
                    int low = buffer[2];
                    if (low < 0) {
                        low += 256;
                    }
                    int expected = low + buffer[1] * 256 + 4;
                    if (expected == length) {
                        result = new byte[length];
                        System.arraycopy(buffer, 0, result, 0, length);
                        break;
                    }
                    // More bytes than the header announces ends the read with an empty result;
                    // like the non-'M' case above, the buffer is left as it is.
                    if (expected < length) {
                        break;
                    }
                }
                if (isNeedQuit()) {
                    PosLog.warn("[VPosBluetooth_2mode--]read >> isNeedQuit");
                    return new byte[0];
                }
                previousLength = length;
            }
        } catch (Exception e) {
            result = new byte[0];
        }
        PosLog.warn("Read1:" + Util.byteArray2Hex(result));
        return result;
    }

    /**
     * Non-blocking. readResult keeps the last complete frame across calls until processReceived
     * takes it, or the quit flag or an exception clears it. A one-byte array signals more data
     * than the header announced.
     */
    private byte[] readAvailable() {
        try {
            if (!isSocketConnected()) {
                PosLog.info("[VPosBluetooth_2mode--]read >> is not connected");
                return null;
            }
            int length = this.readLength;
            if (length > 0 && length != this.lastLength) {
                byte[] copy = new byte[length];
                System.arraycopy(this.readBuffer, 0, copy, 0, length);
            }
            this.lastLength = length;
            if (length > 3) {
                byte[] buffer = this.readBuffer;
                // A buffer not starting with 'M' returns whatever readResult holds, which
                // processReceived then judges by length.
                if (buffer[0] != 77) {
                    return this.readResult;
                }
                byte low = buffer[2];
                // Same size rule as readMessage: unsigned byte 2, plus byte 1 times 256, plus 4.
                this.frameLength = low;
                if (low < 0) {
                    this.frameLength = low + 256;
                }
                this.frameLength = this.frameLength + buffer[1] * 256 + 4;
                if (this.frameLength == length) {
                    this.readResult = new byte[length];
                    System.arraycopy(buffer, 0, this.readResult, 0, length);
                } else if (this.frameLength < length) {
                    // A length of one lets processReceived tell overflow apart from a frame and
                    // clear the buffer.
                    return new byte[1];
                }
            }
            if (isNeedQuit()) {
                PosLog.warn("[VPosBluetooth_2mode--]read >> isNeedQuit");
                this.readResult = new byte[0];
            }
        } catch (Exception e) {
            this.readResult = new byte[0];
        }
        return this.readResult;
    }

    /**
     * Sends the string through ConnectedThread.write and records in isWriting whether anything was
     * sent. Any non-empty string counts as sent even when no ConnectedThread exists, and an empty
     * one leaves the flag false.
     */
    private boolean writeHex(String out) {
        this.isWriting = false;
        if (out.length() > 0) {
            ConnectedThread connectedThread = this.connectedThread;
            if (connectedThread != null) {
                connectedThread.write(out);
            }
            this.isWriting = true;
        }
        return this.isWriting;
    }

    /**
     * Drops the singleton so getInstance builds a new one; the old instance's sockets and threads
     * are not touched here.
     */
    protected void resetInstance() {
        instance = null;
    }

    @Override
    protected boolean isConnected() {
        // Reads the shared BluetoothTools state, not the static connected flag, so it follows
        // whatever last set that state, including disconnectSockets and receiver2.
        if (BluetoothTools.getConnectState() == BluetoothTools.BluetoothConnectState.CONNECTED) {
            return true;
        }
        return false;
    }

    @Override
    protected String getAddress() {
        return this.connectedAddress;
    }

    /**
     * Tears down the current ConnectedThread and its sockets and marks the link DISCONNECTED;
     * nothing happens when no ConnectedThread exists.
     */
    @Override
    protected void onAddress(String address) {
        ConnectedThread connectedThread = this.connectedThread;
        if (connectedThread != null) {
            connectedThread.running = false;
            this.connectedThread.cancel();
            for (BluetoothSocket bluetoothSocket : this.connectedSockets) {
                if (bluetoothSocket != null) {
                    try {
                        bluetoothSocket.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            this.connectedSockets.clear();
            this.connectedAddress = "";
            BluetoothTools.setConnectState(BluetoothTools.BluetoothConnectState.DISCONNECTED);
            String current = this.connectedAddress;
            if (current != null && !"".equals(current) && this.connectedAddress.equals(address)) {
                this.connectedAddress = "";
            }
        }
    }

    @Override
    protected void connect(String blueToothAddress) {
        PosLog.info("[VPosBluetooth_2mode--]" + blueToothAddress);
        if (blueToothAddress != null && !"".equals(blueToothAddress)) {
            PosLog.warn("[VPosBluetooth_2mode--]------address is" + blueToothAddress);
            this.connectedAddress = blueToothAddress;
            return;
        }
        this.addressCleared = true;
        PosLog.warn("[VPosBluetooth_2mode--]------address is null");
        closeConnection();
        connected = false;
        disconnectSockets();
        this.connectedAddress = "";
    }

    @Override
    public boolean isOpen() {
        this.connecting = true;
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            this.connecting = false;
            return false;
        }
        String address = this.connectedAddress;
        if (address != null && !"".equals(address)) {
            if (BluetoothTools.getConnectState() == BluetoothTools.BluetoothConnectState.CONNECTED) {
                this.connecting = false;
                connected = true;
                return true;
            }
            this.connectedSockets.clear();
            // Clears a quit left by an earlier closeConnection, so the wait below is not cut short
            // at once.
            setNeedQuit(false);
            BluetoothDevice remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(this.connectedAddress);
            if (isAutoBond()) {
                bondDevice(remoteDevice);
            }
            BluetoothTools.setConnectState(BluetoothTools.BluetoothConnectState.CONNECTING);
            ConnectThread connectThread = new ConnectThread(remoteDevice);
            this.connectThread = connectThread;
            connectThread.start();
            int i = 0;
            // Polls BluetoothTools once per millisecond; the counter gives up after 20001 passes,
            // so the wait lasts at least about 20 seconds.
            while (true) {
                if (BluetoothTools.getConnectState() != BluetoothTools.BluetoothConnectState.NOCONNECT) {
                    PosLog.warn("!!!!!!!!BluetoothConnectState.NOCONNECT");
                    if (BluetoothTools.getConnectState() == BluetoothTools.BluetoothConnectState.CONNECTED) {
                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException ignored) {
                        }
                        // ConnectThread.socket is a static field holding the socket of the
                        // finished connect; adding it to connectedSockets below lets
                        // disconnectSockets close it later.
                        this.connectedThread = new ConnectedThread(ConnectThread.socket, this.callback);
                        this.connectedThread.running = true;
                        this.connectedThread.start();
                        connected = true;
                        this.connectedSockets.add(ConnectThread.socket);
                        break;
                    } else if (BluetoothTools.getConnectState() == BluetoothTools.BluetoothConnectState.CONNECTED_FAIL) {
                        PosLog.info("open false");
                        connected = false;
                        break;
                    }
                }
                if (isNeedQuit()) {
                    connected = false;
                    break;
                }
                try {
                    Thread.sleep(1L);
                } catch (InterruptedException ignored) {
                }
                if (i++ >= 20000) {
                    connected = false;
                    break;
                }
            }
            // disconnectSockets acts only when an address and a ConnectedThread exist, so a first
            // failed attempt just drops the ConnectThread reference.
            if (!connected) {
                disconnectSockets();
                this.connectThread = null;
            }
            boolean result = connected;
            if (!result) {
                this.connecting = false;
            }
            return result;
        }
        this.connecting = false;
        return false;
    }

    protected boolean isSocketConnected() {
        if (BluetoothTools.getConnectState() == BluetoothTools.BluetoothConnectState.CONNECTED) {
            return true;
        }
        return false;
    }

    protected boolean isAndroid() {
        return this.androidMode;
    }

    protected void setAndroid(boolean isAndroid) {
        this.androidMode = isAndroid;
    }

    @Override
    public void closeConnection() {
        PosLog.warn("[VPosBluetooth_2mode] close()");
        // Raising quit first makes the wait in isOpen and the read loops return.
        setNeedQuit(true);
        if (connected) {
            synchronized (this.lock) {
                connected = false;
            }
        }
    }

    protected void stopConnectedThread() {
        ConnectedThread connectedThread = this.connectedThread;
        if (connectedThread != null) {
            connectedThread.running = false;
        }
    }

    protected void onIdle() {
    }

    @Override
    protected void onTimeout() {
        this.readLength = 0;
        byte[] buffer = this.readBuffer;
        buffer[0] = 0;
        buffer[1] = 0;
        buffer[2] = 0;
        buffer[3] = 0;
    }

    @Override
    public byte[] receiveBytes() {
        // During an update the reply is a 'D' 'P' frame, otherwise an 'M' frame; both reads block
        // until the frame is complete, rejected, disconnected or quit.
        try {
            if (isUpdating()) {
                PosLog.info("Read:readUpdateResponse");
                return readUpdateFrame();
            }
            return readMessage();
        } catch (Exception e) {
            return new byte[0];
        }
    }

    @Override
    public void writeData(byte[] msgArr) {
        boolean chunkWritten = false;
        boolean written;
        // Clears the buffer before sending so the reply lands at index 0, where the readers expect
        // its header.
        onTimeout();
        setReceiver2(false);
        setWriting(false);
        PosLog.debug("Write:" + Util.byteArray2Hex(msgArr));
        if (!this.chunkedWrite) {
            written = writeHex(Util.byteArray2Hex(msgArr));
        } else {
            int length = msgArr.length;
            // An empty message, or one over 1024 bytes, is dropped without sending, leaving the
            // writing flag false.
            if (length == 0 || length > 1024) {
                return;
            }
            // Full 128-byte chunks go first, each followed by a 20 ms pause, then the remainder:
            // 300 bytes go out as 128, 128 and 44. Exactly 256 bytes send two chunks, and the
            // result of the last one stands.
            int chunks = length / CHUNK_SIZE;
            int offset = 0;
            while (chunks-- != 0) {
                byte[] chunk = new byte[CHUNK_SIZE];
                System.arraycopy(msgArr, offset, chunk, 0, CHUNK_SIZE);
                chunkWritten = writeHex(Util.byteArray2Hex(chunk));
                if (!chunkWritten) {
                    setWriting(false);
                    return;
                }
                length -= CHUNK_SIZE;
                offset += CHUNK_SIZE;
                try {
                    Thread.sleep(20L);
                } catch (InterruptedException ignored) {
                }
            }
            if (length != 0) {
                byte[] rest = new byte[length];
                System.arraycopy(msgArr, offset, rest, 0, length);
                written = writeHex(Util.byteArray2Hex(rest));
            } else {
                written = chunkWritten;
            }
        }
        setWriting(written);
    }

    @Override
    protected void disconnect() {
        // Quit is raised before the sockets close, so polling loops stop first.
        closeConnection();
        disconnectSockets();
    }

    @Override
    protected Set<BluetoothSocket> getBluetoothSockets() {
        // Returns the live set, not a copy, so callers see later adds and clears.
        return this.connectedSockets;
    }

    @Override
    protected void onBondChanged(boolean flag) {
        this.pendingFlag = flag;
    }

    /**
     * Receives bytes and state changes from the ConnectedThread created in isOpen.
     */
    private class ReadCallback implements ConnectedThread.ReadListener {
        final BluetoothVpos2 outer;

        private ReadCallback() {
            this.outer = BluetoothVpos2.this;
        }

        @Override
        public void onData(byte[] buf, int length) {
            // A delivery that would exceed the 10240-byte buffer is dropped whole: with 10200
            // bytes held, a 100-byte delivery is lost and the buffer keeps what it had.
            if (this.outer.readLength + length <= BUFFER_SIZE) {
                System.arraycopy(buf, 0, this.outer.readBuffer, this.outer.readLength, length);
                this.outer.readLength += length;
                System.arraycopy(buf, 0, new byte[length], 0, length);
                // In receiver mode each delivery is tried at once as a complete unsolicited frame.
                // The quit flag is cleared first so readAvailable does not discard the result.
                if (this.outer.isReceiver()) {
                    this.outer.setNeedQuit(false);
                    this.outer.processReceived();
                }
            }
        }

        @Override
        public void onStateChanged(BluetoothTools.BluetoothConnectState state) {
            QPOSService qPOSService;
            // Only a failed connect is passed on to the service; other states are ignored here.
            if (state == BluetoothTools.BluetoothConnectState.CONNECTED_FAIL && (qPOSService = this.outer.posService) != null) {
                qPOSService.onConnectFailed();
            }
        }
    }
}
