/*
 * Bluetooth link to a payment terminal, kept as one shared instance, that pairs with a device by
 * address, opens a socket through a connect thread and then reads through a ConnectedThread whose
 * ReadCallback appends every arriving chunk to one shared byte buffer. The usual order is
 * connect(address) to store the address and listen for adapter state, isOpen() to bond and open
 * the socket, writeData() to clear the buffer and send a request, and receiveBytes() to poll that
 * buffer until a whole frame is there. In receiver mode the callback parses each frame itself and
 * reports it to posService. closeConnection() raises the quit flag that ends every polling loop,
 * and disconnect() also stops the reader and closes the sockets.
 */
package com.gardazo.xpos;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.gardazo.xpos.bluetooth2mode.Bluetooth2ModeChecker;
import com.gardazo.xpos.bluetoothUtil.BluetoothTools;
import com.gardazo.xpos.bluetoothUtil.ConnectThread;
import com.gardazo.xpos.bluetoothUtil.ConnectedThread;
import com.gardazo.xpos.bluetoothUtil.ConnectedThread.ReadListener;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class BluetoothVpos extends Vpos {

    public static final String LOG_TAG = "VPosBluetooth";
    /**
     * Built lazily by getInstance() and dropped by clearInstance(), so the next getInstance() call
     * makes a fresh object.
     */
    private static BluetoothVpos instance = null;
    public final static String NOTIFY_UI_ACTION = "NOTIFY_UI";
    public final static String INCOMING_MSG_ACTION = "INCOMING_MSG";
    public final static String OUTGOING_MSG_ACTION = "OUTGOING_MSG";
    public final static String ALERT_MSG_ACTION = "ALERT_MSG";
    public static final String DEVICE_ADDRESS_KEY = "device_address";
    public static final String DISCONNECTED_ADDRESS_KEY = "disconnected_device_address";
    /**
     * Static, so it is shared by every instance; set true only when isOpen() sees the CONNECTED
     * state, and cleared by a failed open, closeConnection() or an empty address in connect().
     */
    private static boolean connected = false;

    private static BluetoothDevice connectedDevice;
    protected static BluetoothDevice getBluetoothDevice(){
        return connectedDevice;
    }

    /**
     * Holds the socket taken from ConnectThread after each successful open; disconnectBt() and
     * onAddress() close every socket in it and empty it, and isOpen() empties it before a new
     * attempt.
     */
    private Set<BluetoothSocket> sockets = new HashSet<BluetoothSocket>();
    public String bluetoothAddress = "";
    private boolean written = false;

    public static final int MSG_CODE_1 = 1000000001;
    public static final int MSG_CODE_2 = 1000000002;
    public static final int MSG_CODE_3 = 1000000003;
    public static final int MSG_CODE_4 = 1000000004;
    public static final String TOAST_KEY = "toast";
    public static final int MSG_CODE_5 = 1000000005;
    public static final int MSG_CODE_6 = 1000000006;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;

    private boolean receiverRegistered = false;
    private Object lock = new Object();
    /**
     * Read once when the object is built; setAndroid() can change it later.
     */
    private boolean androidMode = Bluetooth2ModeChecker.isAndroidMode();
    private ConnectThread connectThread = null;
    private ConnectedThread readThread;
    /**
     * True only while disconnectBt() runs.
     */
    private boolean disconnecting = false;
    private boolean addressNull = false;
    private ReadListener readListener = null;
    private boolean connecting = false;


    /**
     * Filled by the reader thread through ReadCallback.onData() and read by the polling methods on
     * other threads, hence volatile; every frame is parsed from index 0, so the buffer must be
     * emptied before each new request.
     */
    private volatile byte[] buffer = new byte[BUFFER_SIZE];
    private volatile int bufferLength = 0;
    /**
     * 10240 bytes; a chunk that would push bufferLength past this is dropped whole in onData().
     */
    private static final int BUFFER_SIZE = 1024 * 10;
    /**
     * Result of the last readPartialData() call, which also keeps expectedLength and
     * lastReadLength up to date.
     */
    byte[] lastResponse = new byte[0];
    int expectedLength = 0;
    int lastReadLength = 0;
    /**
     * When true, writeData() sends data in CHUNK_SIZE pieces; when false, in one write.
     */
    private boolean splitWrite = true;
    private boolean needQuit2 = false;
    public boolean pendingFlag = false;
    /**
     * Maximum bytes per write in split mode; a 300-byte request goes out as 128 + 128 + 44 bytes.
     */
    private static final int CHUNK_SIZE = 128;

    /**
     * Only ACTION_STATE_CHANGED is in the filter used by registerStateReceiver(); on STATE_OFF it
     * tears down the link and tells posService, and a missing state extra falls to the default
     * branch through the 1000 fallback.
     */
    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            DspLog.d("===-------====" + action);

            if("ACTION_CONNECT_SUCCESS".equals(action)){
                DspLog.d("蓝牙已连接");
                BluetoothTools.setConnectState(BluetoothTools.BluetoothConnectState.CONNECTED);
            }else if("ACTION_DATA_TO_GAME".equals(action)){
                // data broadcasts are not handled here
            }else if(BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)){
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 1000);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        DspLog.d("蓝牙已关闭");
                        disconnectBt();
                        posService.onBluetoothDisconnected();
                        break;
                    case BluetoothAdapter.STATE_ON:
                        DspLog.d("蓝牙已开启");
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        DspLog.d("蓝牙正在打开");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        DspLog.d("蓝牙正在关闭");
                        break;
                    default:
                        DspLog.d("BlueToothError 蓝牙状态未知");
                        break;
                }
            }
        }
    };

    private class ReadCallback implements ReadListener {

        @Override
        public void onData(byte[] data, int length) {
            // The whole chunk is either appended or ignored, so the buffer never holds part of a
            // chunk.
            if(bufferLength + length <= BUFFER_SIZE){
                synchronized (lock) {
                    System.arraycopy(data, 0, buffer, bufferLength, length);
                    bufferLength += length;
                }
                byte[] dst = new byte[length];
                System.arraycopy(data, 0, dst, 0, length);

                // Compares the hex of the whole buffer, not just this chunk, with the string given
                // to checkAddress(), case-insensitively, so the match turns true only once the
                // full expected reply has arrived.
                if(!TextUtils.isEmpty(expectedResponse)){
                    String str = Util.byteArray2Hex(buffer, bufferLength);
                    responseMatched = str.toUpperCase().equals(expectedResponse.toUpperCase());
                }

                // In receiver mode each chunk triggers a parse attempt right away; quit is cleared
                // first so readPartialData() does not discard the data.
                if(isReceiver()){
                    setNeedQuit(false);
                    processReceived();
                }
            }
        }

        @Override
        public void onConnectState(BluetoothTools.BluetoothConnectState connState) {
            DspLog.info("isConnectedState>>" + connState);
            if (connState == BluetoothTools.BluetoothConnectState.CONNECTED_FAIL) {
               if(null != posService){
                  posService.onBluetoothDisconnected();
               }
                if (null != fingerPrint) {
                    fingerPrint.onConnectFailed();
                }
            }
        }
    }

    /**
     * Parses one frame from the shared buffer and passes it to posService. A null result (no link)
     * or a one-byte marker (bad or overlong frame) clears the buffer, an empty result leaves it to
     * grow with the next chunk, and a whole frame is parsed and the buffer cleared. Receiver mode
     * is turned off while parsing and back on at the end.
     */
    private void processReceived() {
        Packet packet = null;

        byte[] b = null;
        b = readPartialData();
        if (b == null) {
            DspLog.info("没有连接");
            onTimeout();
            return;
        } else if (b.length == 0) {
            DspLog.info("b.length == 0");
            return;
        } else if (b.length == 1) {
            DspLog.info("b.length ==1");
            onTimeout();
            return;
        }

        setReceiver2(false);
        DspLog.warn("doTrade()setReceiver(false);");
        packet = parsePacket(b);
        onTimeout();

        // Packets that fail to parse are dropped; the buffer has already been cleared.
        if (packet == null || packet.isInvalid()) {
            return;
        }

        // Field offsets below are inside the parsed packet: byte 2 is the mode, byte 3 a data
        // length n, bytes 4 to 4+n-1 the data, byte 4+n the length of a trailing tag field.
        byte commandID = packet.getCommandId();
        int mode = Util.byteArrayToInt(packet.getBytes(2, 1));

        int length = Util.byteArrayToInt(packet.getBytes(3, 1));

        // With n = 3 the data is bytes 4-6, the tag length sits at byte 7 and the tag starts at
        // byte 8.
        String returnedData = new String(packet.getBytes(4, length));

        String tag55 = Util.byteArray2Hex(packet.getBytes(4 + length + 1, Util.byteArrayToInt(packet.getBytes(4 + length, 1))));

        DspLog.info("mod:" + mode + "");
        DspLog.info("commandID:" + commandID + "");

        // Cleared on each frame and set again only for command 0x48.
        setNeedQuitCommand(false);
        if (null != posService) {
            // Command 0x33 fires both start and done callbacks back to back; 0x28, 0x20 and 0x48
            // map to fixed results, and any other command hands mode, data and tag to
            // onCommandResponse().
            if (commandID == 0x33) posService.onCommand33Start();
            if (commandID == 0x33) posService.onCommand33Done();
            else if (commandID == 0x28)
                posService.onTransactionResult(QPOSService.TransactionResult.CANCEL);
            else if (commandID == 0x20)
                posService.onError(QPOSService.Error.DEVICE_RESET);
            else if (commandID == 0x48) {
                posService.onTransactionResult(QPOSService.TransactionResult.NFC_TERMINATED);
                setNeedQuitCommand(true);
            } else posService.onCommandResponse(mode, returnedData, tag55);
        }
        DspLog.info("MESSAGE_READ:" + Util.byteArray2Hex(b));
        setReceiver2(true);
    }

    /**
     * Stops the reader and closes sockets, but only when an address is stored and a reader thread
     * exists; otherwise it just unregisters the state receiver. The two pauses add about 350 ms to
     * a real teardown.
     */
    private void disconnectBt(){
        unregisterStateReceiver();
        DspLog.info("-------1111111------disconnectbt");
        disconnecting = true;
        if (null == bluetoothAddress || "".equals(bluetoothAddress)) {
        } else {
            DspLog.info("-------1111111------blueToothAddress");
            if (null != readThread) {
                // The reader's running flag is cleared before cancel(), and the state is set to
                // DISCONNECTED, so isSocketConnected() turns false and the polling loops in the
                // read methods stop.
                try {
                    Thread.sleep(150);
                } catch (InterruptedException e) {
                }
                try {
                    readThread.running = false;
                } catch (Exception e) {

                }
                readThread.cancel();
                BluetoothTools.setConnectState(BluetoothTools.BluetoothConnectState.DISCONNECTED);
                readThread=null;
                // IOException from closing a socket is ignored so the other sockets still get
                // closed.
                for (BluetoothSocket socket : sockets) {
                    if (socket != null) {
                        try {
                            socket.close();
                        } catch (IOException e) {
                        }
                    }
                }
                sockets.clear();
                bluetoothAddress = "";
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                }

            }
        }
        disconnecting = false;
    }

    /**
     * Private so that instances come only from getInstance(); the one ReadCallback made here is
     * reused for every reader thread.
     */
    private BluetoothVpos() {
        readListener = new ReadCallback();
    }

    public static BluetoothVpos getInstance() {
        if (instance == null) {
            instance = new BluetoothVpos();
        }
        return instance;
    }

    /**
     * Makes sure the device is bonded before connecting, polling its bond state at most 120 times.
     * BOND_BONDING waits 500 ms per pass, so bonding may take about a minute. A first BOND_NONE
     * starts bonding, and a second BOND_NONE after that counts as failure. Any exception makes it
     * return true.
     */
    private boolean bondDevice(BluetoothDevice device) {
        try {
            String machine = android.os.Build.MODEL;
            // For two specific models, bonding is skipped and counted as a success.
            if (machine.equals("HUAWEI D2-6070")) {
                return true;
            }
            if (machine.equals("Lenovo A798t")) {
                return true;
            }
            DspLog.info("VPosBluetoothbondtime====" + getBondTime());
            boolean bondStarted = false;
            boolean waited = false;
            int times = 0;

            // When both the model and brand match this string, an existing bond is removed first,
            // so the loop below pairs again from BOND_NONE.
            if (machine.equals("BL-915441")) {
                if (android.os.Build.BRAND.equals("BL-915441")) {

                    if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                        com.gardazo.xpos.bluetooth2mode.BluetoothBonder.removeBond(device);
                        waited = false;
                        DspLog.d("+++++BluetoothDevice");
                    }
                }
            }
            while (!waited && times < 120) {
                if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                    DspLog.info("device bonded.");

                    waited = true;
                    break;
                } else if (device.getBondState() == BluetoothDevice.BOND_BONDING) {
                    try {
                        DspLog.info("VPosBluetoothbonding ...");
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                    }
                } else if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                    // createBond is called at most once per call to this method; reaching
                    // BOND_NONE again after that ends the loop and returns false.
                    if (!bondStarted) {
                        try {
                            DspLog.info("VPosBluetoothstart bond device");

                            com.gardazo.xpos.bluetooth2mode.BluetoothBonder.createBond(device);

                            bondStarted = true;
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        DspLog.info("VPosBluetoothbond failed");
                        break;
                    }
                }
                times++;
            }
            // False also when all 120 passes end without BOND_BONDED.
            return waited;
        } catch (Exception e) {

        }
        return true;

    }


    /**
     * Busy-polls the shared buffer until it holds exactly one whole update frame, then returns a
     * copy if its check byte matches. Returns empty when nothing was written, the link drops, quit
     * is raised, the header is wrong, the check fails or an exception occurs.
     */
    private synchronized byte[] readUpdateResponse() {
        // frames start with 'D' 'P'; bytes 4-5 hold the body length, byte 11 an XOR check over the rest
        byte[] body = new byte[0];
        try {
            DspLog.e("read buf len == " + bufferLength);
            // A reply is expected only after writeData() sent something.
            if (!written) {
                DspLog.info("Read:!isWrite");
                return body;
            }
            byte[] head = new byte[2];
            int bodyLength = 0;
            int needReadTotalLength = 0;

            while (true) {
                if (!isSocketConnected()) {
                    DspLog.info("[VPosBluetooth--]read >> is not connected");
                    break;
                }

                if (isNeedQuit()) {
                    DspLog.d("update isNeedQuit " + isNeedQuit());
                    return new byte[0];
                }
                // The header and the body length can only be read once at least 6 bytes are in.
                if (bufferLength >= 6) {
                    DspLog.d("read bug 6 ==" + Util.byteArray2Hex(buffer));
                    if (buffer[0] != 0x44) {
                        DspLog.info("head[0] != 'D'" + buffer[0]);
                        return new byte[0];
                    }
                    if (buffer[1] != 0x50) {
                        DspLog.info("head[1] != 'P'" + buffer[1]);
                        return new byte[0];

                    }
                    int read_page_count = 4;
                    for (int i = 0; i < head.length; i++) {
                        if (isNeedQuit()) {
                            DspLog.info("超时超时超时超时超时6");
                            return new byte[0];
                        }
                        head[i] = buffer[read_page_count++];
                    }
                    // The length has to be read again on every pass, because the buffer can be
                    // cleared and refilled.
                    bodyLength = Util.byteArrayToInt(head);
                }
                // Below 13 bytes, a frame whose length is known cannot yet be complete.
                if (bufferLength < 13 && bodyLength != 0) {
                    continue;
                }
                DspLog.info("outData read_buf_len11: " + bufferLength + " : " + bodyLength);
                // 12 bytes of header and check around the body: a body length of 20 means exactly
                // 32 bytes are awaited. More bytes than that keep the loop spinning until quit or
                // disconnect.
                needReadTotalLength = bodyLength + 12;
                if (bufferLength != needReadTotalLength) {
                    continue;
                }
                byte[] outData = new byte[needReadTotalLength];
                Thread.sleep(10);
                System.arraycopy(buffer, 0, outData, 0, needReadTotalLength);
                DspLog.info("Read outData11: " + Util.byteArray2Hex(outData));
                // XOR of every byte except index 11 must equal byte 11; a mismatch drops the frame
                // as empty.
                byte checkByte = 0;
                for (int k = 0; k < outData.length; k++) {
                    if (k != 11) {
                        checkByte = (byte) (outData[k] ^ checkByte);
                    }
                }
                DspLog.info("crc: " + checkByte + ", check: " + outData[11]);

                if (checkByte != outData[11]) {
                    DspLog.info("-------crc error------------- " + checkByte);
                    return new byte[0];
                } else {
                    DspLog.warn("Read outData22: " + Util.byteArray2Hex(outData));
                    return outData;
                }

            }
        } catch (Exception e) {
            DspLog.warn("Read exception : " + e.toString());
            body = new byte[0];
        }
        DspLog.info("-----------------------return" + body.length + "return-----------");
        return body;
    }

    /**
     * Busy-polls the buffer for one normal frame whose first byte is 0x4D. It is called only in
     * receiver mode or after a write. Its length is 4 plus bytes 1-2 read as a 16-bit count, with
     * byte 2 taken unsigned. A frame that is shorter than the buffer ends with an empty result.
     * Any other first byte returns the raw buffer only while queryBootStatus is set.
     */
    private byte[] readNormalResponse() {
        byte[] rbytes = new byte[0];
        try {
            if (!(this.isReceiver() || this.written)) {
                DspLog.d("readNormalResponse = isReceiver" + isReceiver() + " isWrite " + written);
                return rbytes;
            }
            int len = 0;
            int lastlen = 0;
            // Only disconnect or quit ends the loop while fewer than 4 bytes have arrived, so a
            // caller must raise quit to stop waiting.
            while (true) {
                if (!isSocketConnected()) {
                    DspLog.info("[VPosBluetooth_2mode--]read >> is not connected");
                    return new byte[0];
                } else {
                    len = bufferLength;
                    if (len > 0) {
                        if (len != lastlen) {
                            byte[] snapshot = new byte[len];
                            System.arraycopy(buffer, 0, snapshot, 0, len);
                        }
                    }

                    if (len > 3) {
                        if (buffer[0] == 0x4D) {
                            int read_length = 0;
                            // Byte 2 is made unsigned by adding 256: bytes 0x00, 0xC8 give 4 + 0 +
                            // 200 = 204 bytes.
                            read_length = 4 + ((buffer[1]) * 256 + (buffer[2] < 0 ? buffer[2] + 256 : buffer[2]));
                            DspLog.d("need_read_len = " + read_length + " len = " + len);
                            // A complete frame is copied out; a shorter declared length than what
                            // arrived ends with empty, and a longer one keeps waiting.
                            if (read_length == len) {
                                rbytes = new byte[len];
                                System.arraycopy(buffer, 0, rbytes, 0, len);
                                break;
                            } else if (read_length < len) {
                                DspLog.e("read >> need_read_len = " + read_length + " len =" + len);
                                break;
                            }
                        } else {
                            // An unknown first byte stops the wait right away; the buffer is
                            // handed over raw only during a boot-status query.
                            DspLog.e("read buf len == " + bufferLength + " read buf = " + Util.byteArray2Hex(buffer));
                            if (queryBootStatus) {
                                rbytes = new byte[this.bufferLength];
                                System.arraycopy(buffer, 0, rbytes, 0, bufferLength);
                            }
                            break;
                        }
                    }
                    // Checked only after the frame tests, so a frame that is already complete is
                    // returned even when quit is raised.
                    if (isNeedQuit()) {
                        DspLog.e("[VPosBluetooth_2mode--]read >> isNeedQuit");
                        return new byte[0];
                    }
                    lastlen = len;
                }
            }
        } catch (Exception e) {
            rbytes = new byte[0];
            DspLog.d("readNormalResponse = " + e.toString());
        }
        DspLog.e("Read:" + Util.byteArray2Hex(rbytes));
        return rbytes;
    }

    /**
     * Reads the buffer once without waiting, for the receiver-mode callback. It returns null when
     * the link is down and a full 0x4D frame when the length matches. A one-byte array is a marker
     * for a bad first byte or more bytes than declared. An empty array means an incomplete frame,
     * fewer than 4 bytes, raised quit or an exception.
     */
    private byte[] readPartialData() {
        try {
            if (!isSocketConnected()) {
                DspLog.info("[VPosBluetooth_2mode--]read >> is not connected");
                return null;
            } else {
                lastResponse = new byte[0];
                int len = bufferLength;
                if (len > 0) {
                    if (len != lastReadLength) {
                        byte[] snapshot = new byte[len];
                        System.arraycopy(buffer, 0, snapshot, 0, len);
                    }
                }
                lastReadLength = len;
                if (len > 3) {
                    DspLog.d("部分数据判断");
                    if (buffer[0] == 0x4D) {
                        int read_length = 0;
                        expectedLength = buffer[2];
                        DspLog.d("应该读取的数据长度" + expectedLength);
                        // Unsigned byte 2 added to byte 1 times 256 plus 4: bytes 0x00, 0x82 give
                        // 130 + 4 = 134.
                        expectedLength = buffer[2] < 0 ? buffer[2] + 256 : buffer[2];
                        read_length = 4 + (buffer[1] * 256 + expectedLength);
                        expectedLength = read_length;
                        if (read_length == len) {
                            lastResponse = new byte[len];
                            System.arraycopy(buffer, 0, lastResponse, 0, len);
                        } else if (read_length < len) {
                            lastResponse = new byte[1];

                        }
                    } else {
                        lastResponse = new byte[1];
                    }
                }
                // Raised quit overrides any frame found above with an empty result.
                if (isNeedQuit()) {
                    DspLog.e("[VPosBluetooth_2mode--]read >> isNeedQuit");
                    lastResponse = new byte[0];
                }
            }
        } catch (Exception e) {
            DspLog.d("异常返回数据位0");
            lastResponse = new byte[0];
        }
        return lastResponse;
    }

    /**
     * Hands one hex string to the reader thread for sending. It returns true whenever the string
     * is non-empty, even when no reader thread exists, so the result shows only that there was
     * something to send.
     */
    private boolean sendHexChunk(String str) {
        written = false;
        if (str.length() > 0) {
            if (null != this.readThread){
                this.readThread.write(str);
            }
            written = true;
        }
        return written;
    }

    /**
     * Lets the next getInstance() call build a new object; this object's threads and sockets are
     * not touched here.
     */
    protected void clearInstance() {
        instance = null;
    }

    /**
     * Goes by the state shared in BluetoothTools, not by the static connected flag.
     */
    @Override
    protected boolean isConnected() {
        return BluetoothTools.getConnectState() == BluetoothTools.BluetoothConnectState.CONNECTED;
    }

    /**
     * Each call registers again and sets the flag that lets unregisterStateReceiver() undo it.
     */
    protected void registerStateReceiver() {
        if (stateReceiver != null) {
            IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            getContext().registerReceiver(stateReceiver, intentFilter);
            receiverRegistered = true;
        }
    }

    /**
     * Errors from unregistering are ignored, and the flag is cleared in every case so a repeated
     * call does nothing.
     */
    protected void unregisterStateReceiver() {
        if (stateReceiver != null && receiverRegistered) {
            try {
                getContext().unregisterReceiver(stateReceiver);
            } catch (Exception e) {
            }
        }
        receiverRegistered = false;
    }


    @Override
    protected String getAddress(){
        return bluetoothAddress;
    }

    /**
     * With a reader running, it stops the reader, closes and forgets every socket, clears the
     * stored address and marks the link DISCONNECTED; with no reader nothing changes.
     */
    @Override
    protected void onAddress(String address){
        if (null != readThread) {
            readThread.running = false;
            readThread.cancel();

            for (BluetoothSocket socket : sockets) {
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException e) {
                    }
                }
            }
            sockets.clear();
            bluetoothAddress = "";
            BluetoothTools.setConnectState(BluetoothTools.BluetoothConnectState.DISCONNECTED);
            if (null != bluetoothAddress && !"".equals(bluetoothAddress) && bluetoothAddress.equals(address)) {
                bluetoothAddress = "";
            }
        }
    }

    /**
     * Only stores the address and starts listening for adapter state; isOpen() does the actual
     * connecting. An empty or null address instead raises quit and tears down any existing link.
     */
    @Override
    protected void connect(String blueToothAddress) {
        DspLog.info("[VPosBluetooth--]" + blueToothAddress);
        if (null == blueToothAddress || "".equals(blueToothAddress)) {
            addressNull = true;
            DspLog.e("[VPosBluetooth-]------address is null");
            closeConnection();
            connected = false;
            disconnectBt();
            bluetoothAddress = "";
        } else {
            DspLog.e("[VPosBluetooth]------address is" + blueToothAddress);
            this.bluetoothAddress = blueToothAddress;
            registerStateReceiver();

        }

    }

    /**
     * Does the real connect and returns whether the link is up. It fails fast when the adapter is
     * off or no address is stored, and returns true at once when already connected. Otherwise it
     * may bond first, starts a ConnectThread and polls the shared state until CONNECTED,
     * CONNECTED_FAIL, quit or the time limit.
     */
    @Override
    public boolean isOpen() {
        connecting = true;
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            connecting = false;
            return false;
        }

        if (null == bluetoothAddress || "".equals(bluetoothAddress)) {
            connecting = false;
            return false;
        }

        if (BluetoothTools.getConnectState()== BluetoothTools.BluetoothConnectState.CONNECTED) {
            connecting = false;
            connected = true;
            DspLog.info("已连接返回true blueToothAddress: " + bluetoothAddress);
            return true;
        }
        // Quit is cleared here, so a closeConnection() from before this call does not stop the new
        // attempt.
        sockets.clear();
        setNeedQuit(false);
         connectedDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(bluetoothAddress);
        boolean success;
        if (isAutoBond()) {
            DspLog.info("isAutoBondBeforeConnect");
            // On a repeat attempt with a non-zero connect type, the bond may be removed and a 2 s
            // pause follows before bonding again.
            if (getConnectCount() > 1 && getConnectType() != 0) {
                DspLog.info("conect bluetooth: " + getConnectCount() + " ,: " + getConnectType());
                if (connectedDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                    if(isNeedRemoveBond()){
                        com.gardazo.xpos.bluetooth2mode.BluetoothBonder.removeBond(connectedDevice);
                        DspLog.info("BondUtil.removeBond(device); " + connectedDevice.getBondState());
                    }
                    DspLog.info("removebond+++++BluetoothDevice");

                }
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {

                }
            }
            DspLog.warn("device state = " + connectedDevice.getBondState());
            // Both failure branches return false without resetting connecting.
            success = bondDevice(connectedDevice);
            DspLog.d("pair status:" + success);
            if (!success && getConnectCount() != 1) {
                DspLog.d("pair fail");
                return false;
            } else if (!success) {
                DspLog.d("pair fail");
                return false;
            }
        }

        DspLog.d("开始链接 +++++++++++++++++++++++");
        try {
            Thread.sleep(500);
        } catch (InterruptedException e1) {
        }
        // The state is set to CONNECTING before ConnectThread starts, so a NOCONNECT left over
        // from before cannot be taken as this attempt's result.
        BluetoothTools.setConnectState(BluetoothTools.BluetoothConnectState.CONNECTING);
        connectThread = new ConnectThread(connectedDevice, isAutoBond());
        connectThread.start();
        int bondTimes = 0;
        while (true) {

            if (BluetoothTools.getConnectState()!= BluetoothTools.BluetoothConnectState.NOCONNECT) {
                if (BluetoothTools.getConnectState()== BluetoothTools.BluetoothConnectState.CONNECTED) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                    }
                    DspLog.d("开启线程查询pos状态");
                    // The reader wraps the static socket that ConnectThread left, and gets
                    // readListener so incoming chunks land in the shared buffer.
                    readThread = new ConnectedThread(ConnectThread.socket, readListener);//请求连接+回调信息
                    readThread.running = true;
                    readThread.start();
                    connected = true;
                    sockets.add(ConnectThread.socket);
                    break;
                } else if (BluetoothTools.getConnectState() == BluetoothTools.BluetoothConnectState.CONNECTED_FAIL) {
                    DspLog.info("open false+++");
                    connected = false;
                    break;
                }
            }
            if (isNeedQuit()) {
                connected = false;
                break;
            }

            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
            }

            // One count per pass of about 1 ms at least: getBondTime() = 3 allows 30000 passes, 30
            // s or more.
            if (bondTimes++ >= getBondTime() * 10 * 1000) {
                connected = false;
                DspLog.d("时间超出连接");
                break;
            }
        }
        // Any failure, including a timeout or quit, tears down what this attempt built.
        if (!connected) {
            disconnectBt();
            connectThread = null;
        }
        if (connected == false) {
            connecting = false;
        }
        return connected;
    }

    protected boolean isSocketConnected() {
        return BluetoothTools.getConnectState() == BluetoothTools.BluetoothConnectState.CONNECTED;
    }

    protected boolean isAndroid() {
        return androidMode;
    }

    protected void setAndroid(boolean isAndroid) {
        androidMode = isAndroid;
    }

    /**
     * Sockets stay open here; raising quit ends the polling loops in isOpen() and the read
     * methods, and disconnect() also closes the link.
     */
    @Override
    public void closeConnection() {
        DspLog.e("[VPosBluetooth] close()");
        setNeedQuit(true);
        if (connected) {
            synchronized (lock) {
                connected = false;
            }

        }
    }

    /**
     * Empties the shared buffer under the same lock as onData() and resets its length, so the next
     * frame starts at index 0. When the length is already 0, the first 4 bytes are still zeroed,
     * since the frame checks look at buffer[0] to buffer[2].
     */
    @Override
    protected void onTimeout(){
        synchronized (lock) {
            if (bufferLength != 0) {
                for (int i = 0; i < bufferLength; i++) {
                    buffer[i] = 0;
                }
            } else {
                for (int i = 0; i < 4; i++) {
                    buffer[i] = 0;
                }
            }
            bufferLength = 0;
        }
    }

    /**
     * isUpdating() picks the update-frame reader over the normal one; both can block until a
     * frame, quit or disconnect.
     */
    @Override
    public byte[] receiveBytes() {
        try {
            if (isUpdating()) {
                DspLog.info("Read:readUpdateResponse");
                return readUpdateResponse();
            } else {
                DspLog.info("readNormalResponse :read");
                return readNormalResponse();
            }
        } catch (Exception e) {
            return new byte[0];
        }
    }

    public void setSplitWrite(boolean flag){
        splitWrite = flag;
    }

    /**
     * Sends one request and sets the writing flag to the result; the receive buffer and receiver
     * mode are reset first, so the reply is read from a clean buffer.
     */
    @Override
    public void writeData(byte[] outData) {

        onTimeout();
        setReceiver2(false);
        setWriting(false);
        boolean success = false;
        String out = Util.byteArray2Hex(outData);
        if (!TextUtils.isEmpty(out)) {
            DspLog.warn("Write:" + Util.byteArray2Hex(outData));
        }

        if(splitWrite) {
            int datalength = outData.length;
            // In split mode, an empty request or one over 1024 bytes returns without sending, and
            // the writing flag stays false.
            if (datalength == 0) {
                return;
            } else if (datalength > 1024) {
                return;
            } else {
                // Full 128-byte chunks go first with 20 ms pauses between them, and any remainder
                // goes last.
                int counts = datalength / CHUNK_SIZE;
                int index = 0;
                byte[] page = null;
                while (counts-- != 0) {
                    page = new byte[CHUNK_SIZE];
                    System.arraycopy(outData, index, page, 0, CHUNK_SIZE);
                    success = sendHexChunk(Util.byteArray2Hex(page));
                    if (!success) {
                        setWriting(false);
                        return;
                    }
                    datalength -= CHUNK_SIZE;
                    index += CHUNK_SIZE;
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                    }
                }

                if (datalength != 0) {
                    page = new byte[datalength];
                    System.arraycopy(outData, index, page, 0, datalength);
                    success = sendHexChunk(Util.byteArray2Hex(page));
                }
            }
        }else {
            success = sendHexChunk(Util.byteArray2Hex(outData));
        }
        // The result reflects only the last chunk sent.
        setWriting(success);
    }

    /**
     * Raises quit before tearing the link down, so blocked readers stop.
     */
    @Override
    protected void disconnect(){
        closeConnection();
        disconnectBt();
    }

    @Override
    protected Set<BluetoothSocket> getBluetoothSockets() {
        return sockets;
    }

    /**
     * Only stores the flag; none of the code here reads needQuit2.
     */
    @Override
    protected void onBondChanged(boolean remove) {
        this.needQuit2 = remove;
    }

    protected void onCleared(){

    }

    /**
     * Only clears the running flag; the socket stays open and the thread is kept.
     */
    protected void stopReader(){
        if (null != readThread) {
            readThread.running = false;
        }
    }

    /**
     * Set by checkAddress() and compared again against the whole buffer on each arriving chunk in
     * onData().
     */
    private String expectedResponse;
    private boolean responseMatched = false;
    /**
     * Checks whether the buffer already holds exactly the given hex reply, ignoring case, and
     * keeps it so later chunks update the match. An empty or null argument gives false.
     */
    @Override
    public boolean checkAddress(String cheresponse) {
        expectedResponse = cheresponse;
        responseMatched = !TextUtils.isEmpty(cheresponse) && Util.byteArray2Hex(buffer, bufferLength).toUpperCase().equals(cheresponse.toUpperCase());
        return responseMatched;
    }
}
