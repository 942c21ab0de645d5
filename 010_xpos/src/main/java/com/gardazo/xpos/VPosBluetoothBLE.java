/*
 * Manages one Bluetooth Low Energy link to a payment device as a lazily created singleton: it
 * scans with a timed stop, opens a GATT connection and blocks until BleGattCallback reports
 * success or failure, sends data in mtuSize chunks and collects notification bytes into a shared
 * buffer. Received bytes reach appendReceivedData from the callback thread. In receiver mode each
 * complete 'M' frame is parsed and dispatched to posService at once; otherwise receiveBytes polls
 * the same buffer for an 'M' frame or, while updating, an XOR-checked 'D''P' frame. Every write
 * clears the buffer first, so a read after writeData sees only the reply. connect(String) must
 * store an address before isOpen can connect.
 */
package com.gardazo.xpos;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

@SuppressLint("NewApi")
public class VPosBluetoothBLE extends Vpos {
    private static VPosBluetoothBLE instance;
    private static boolean connected = false;
    public static final String TAG_PREFIX = "VPosBluetoothBLEpos_";
    public static final String NOTIFY_UI = "NOTIFY_UI";
    public static final String INCOMING_MSG = "INCOMING_MSG";
    public static final String OUTGOING_MSG = "OUTGOING_MSG";
    public static final String ALERT_MSG = "ALERT_MSG";
    public static final String DEVICE_ADDRESS = "device_address";
    public static final String DISCONNECTED_DEVICE_ADDRESS = "disconnected_device_address";
    public static final int MSG_CODE_1 = 1000000001;
    public static final int MSG_CODE_2 = 1000000002;
    public static final int MSG_CODE_3 = 1000000003;
    public static final int MSG_CODE_4 = 1000000004;
    public static final String TOAST_KEY = "toast";
    public static final int MSG_CODE_5 = 1000000005;
    public static final int MSG_CODE_6 = 1000000006;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;

    /**
     * Receive buffer capacity of 10240 bytes; incoming chunks that would exceed it are dropped by
     * appendReceivedData.
     */
    private static final int READ_BUFFER_SIZE = 1024 * 10;

    /**
     * Client characteristic configuration descriptor, written by enableNotifications and
     * enableIndications to switch on delivery at the device.
     */
    private static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private Set<BluetoothSocket> sockets = new HashSet<BluetoothSocket>();

    private String address = "";


    /**
     * Result of the most recent writeHexData; both blocking readers refuse to wait unless it is
     * true (normal reads also accept receiver mode).
     */
    private boolean written = false;

    private Object lock = new Object();
    private Context context;

    private boolean androidMode = true;

    /**
     * Copied from posService when scanning or opening; the scan callbacks and BleGattCallback
     * report through it.
     */
    QPOSService qposService;
    /**
     * Address of the current GATT handle; connectDevice reuses the handle only while this matches,
     * and disconnectGatt clears it.
     */
    private String connectedAddress = "";

    BluetoothGatt bluetoothGatt;
    private BluetoothDevice device;

    /**
     * These strings are compared with UUID.toString output in BleGattCallback, so they must stay
     * lowercase.
     */
    String serviceUuid = "49535343-fe7d-4ae5-8fa9-9fafd205e455"; //服务uuid
    String writeUuid = "49535343-8841-43f4-a8d4-ecbe34729bb3"; //写uuid
    String notifyUuid = "49535343-1e4d-4bd9-ba61-23c647249616"; //读uuid
    String configUuid = "49535343-6daa-4d02-abf6-19569aca69fe"; //读属性

    BluetoothGattCharacteristic writeCharacteristic;
    private boolean disconnecting = false;
    private boolean addressCleared = false;

    /**
     * Guards against re-entry: while a disconnect is in progress a nested call returns at once;
     * with no stored address nothing is disconnected.
     */
    private void disconnectOnce() {
        if (disconnecting) {
            return;
        }
        disconnecting = true;
        if (address != null && !"".equals(address)) {
            disconnectGatt();
        }
        disconnecting = false;
    }

    /**
     * new Handler() binds to the Looper of the thread that first calls getInstance, and
     * stopScanTask later runs on that thread.
     */
    @SuppressLint("NewApi")
    private VPosBluetoothBLE() {
        this.handler = new Handler();
    }

    @SuppressLint("NewApi")
    private List<BluetoothGattService> getGattServices() {
        if (bluetoothGatt == null) {
            return null;
        }
        return bluetoothGatt.getServices();
    }

    /**
     * Created lazily on first use; after resetInstance the next call builds a fresh object with
     * its own handler and buffers.
     */
    protected static VPosBluetoothBLE getInstance() {
        if (instance == null) {
            instance = new VPosBluetoothBLE();
        }
        return instance;
    }


    protected void resetInstance() {
        instance = null;
    }

    /**
     * Returns true whatever the link state; isGattConnected reflects the GATT state instead.
     */
    @Override
    protected boolean isConnected() {
        return true;
    }


    @Override
    protected String getAddress() {
        return address;
    }


    /**
     * Only asks the stack to disconnect; the handle is closed later, by BleGattCallback on the
     * disconnected event or by disconnect(). Clearing connectedAddress stops connectDevice from
     * reusing it.
     */
    @SuppressLint("NewApi")
    protected void disconnectGatt() {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            Logger.i("BluetoothAdapter not initialized");
            return;
        }
        connectedAddress = "";
        Logger.i("BluetoothAdapter disconnect");
        bluetoothGatt.disconnect();
        Logger.i("BluetoothAdapter close");
    }


    /**
     * Nulling the field after close turns later calls into no-ops and makes connectDevice create a
     * new handle.
     */
    protected void closeGatt() {
        if (bluetoothGatt == null) {
            return;
        }
        bluetoothGatt.close();
        bluetoothGatt = null;
    }


    /**
     * The given address is not used; any address change just drops the current link.
     */
    @Override
    protected void onAddress(String address) {
        disconnectOnce();
    }

    @Override
    protected void connect(String blueToothAddress) {
        Logger.i("[VPosBluetooth_2mode--]" + blueToothAddress);
        // Only records the address for isOpen; a null or empty address instead sets the quit flag,
        // drops the link and clears the stored address.
        if (blueToothAddress == null || "".equals(blueToothAddress)) {
            addressCleared = true;
            Logger.e("[VPosBluetooth_2mode--]------address is null");
            closeConnection();
            connected = false;
            disconnectOnce();
            address = "";
        } else {
            Logger.e("[VPosBluetooth_2mode--]------address is" + blueToothAddress);
            address = blueToothAddress;
        }
    }


    private List<BluetoothDevice> scanDevices = new ArrayList<>();

    public void clearScanResults() {
        if (scanDevices != null) scanDevices.clear();
    }

    private BluetoothManager bluetoothManager; // 核心管理类
    private BluetoothAdapter bluetoothAdapter; // 本地蓝牙适配器
    private Handler handler;
    /**
     * Runs when a timed scan ends: stops scanning, reports onScanFinished and forgets the found
     * devices, so getScanResults is empty afterwards.
     */
    private Runnable stopScanTask = new Runnable() {
        @Override
        public void run() {
            bluetoothAdapter.stopLeScan(scanCallback);
            qposService.onScanFinished();
            clearScanResults();
        }
    };

    private BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // The list deduplicates by BluetoothDevice equality, so each device is reported once
            // per scan even though advertisements repeat.
            if (!scanDevices.contains(device)) {
                scanDevices.add(device);
                qposService.onDeviceFound(device);
            }
        }
    };

    /**
     * state true starts a scan that stops itself after 2*1000*time ms, so time 5 gives 10000 ms;
     * state false cancels that timer and stops at once without calling onScanFinished. Without an
     * adapter nothing happens.
     */
    @SuppressLint("NewApi")
    protected void startOrStopScan(boolean state, int time) {
        context = getContext();

        qposService = posService;
        if (bluetoothManager == null) {
            // 获取BluetoothManager
            bluetoothManager = (BluetoothManager) context.getSystemService(context.BLUETOOTH_SERVICE);
        }
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return;
        }
        if (state) {
            handler.postDelayed(stopScanTask, 2 * 1000 * time);
            bluetoothAdapter.startLeScan(scanCallback);
        } else {
            handler.removeCallbacks(stopScanTask);
            bluetoothAdapter.stopLeScan(scanCallback);
            clearScanResults();
        }


    }


    /**
     * Returns the live list, which the scan callback keeps adding to and every stop clears.
     */
    protected List<BluetoothDevice> getScanResults() {
        if (scanDevices != null) {
            return scanDevices;
        }
        return null;
    }

    /**
     * Returns true once an attempt is under way, not when it succeeds; BleGattCallback writes the
     * outcome into connectionState.
     */
    @SuppressLint("NewApi")
    public boolean connectDevice(String address) {
        if (bluetoothAdapter == null || address == null) {
            Logger.i("BluetoothAdapter not initialized or unspecified address.");
            return false;
        }

        // Same address with a live handle: reconnect through it and mark connected as soon as
        // connect() is accepted, skipping discovery.
        if (connectedAddress != null && address.equals(connectedAddress) && bluetoothGatt != null) {
            Logger.i("Trying to use an existing mBluetoothGatt for connection.");
            if (bluetoothGatt.connect()) {
                connectionState = BlutoothBLEStatus.ACTION_GATT_CONNECTED;
                return true;
            } else {
                return false;
            }
        }

        device = bluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            Logger.i("Device not found.  Unable to connect.");
            return false;
        }
        connectionState = BlutoothBLEStatus.ACTION_GATT_CONNECTING;
        // We want to directly connect to the device, so we are setting the autoConnect
        // parameter to false.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            // On API 23 and above the transport argument 2 (BluetoothDevice.TRANSPORT_LE) forces a
            // low-energy link.
            bluetoothGatt = device.connectGatt(context, false, gattCallback, 2);
        } else {
            bluetoothGatt = device.connectGatt(context, false, gattCallback);
        }
        Logger.i("Trying to create a new connection.");

        // Recorded before any callback arrives, so another call for the same address reuses this
        // handle.
        connectedAddress = address;
        return true;
    }

    private byte[] lastData;
    /**
     * One callback object for the life of this instance, shared by every connectGatt call.
     */
    private final BluetoothGattCallback gattCallback = new BleGattCallback(this);

    private boolean initializing = false;

    /**
     * Blocking open: true at once when already connected; false when there is no context or
     * adapter, Bluetooth is off or no address is stored; otherwise it starts a connection and
     * polls connectionState.
     */
    @Override
    public boolean isOpen() {
        Logger.i("低功耗蓝牙初始化操作");
        initializing = true;
        if (getContext() == null) {
            return false;
        }
        context = getContext();
        qposService = posService;
        if (bluetoothManager == null) {
            // 获取BluetoothManager
            bluetoothManager = (BluetoothManager) context.getSystemService(context.BLUETOOTH_SERVICE);
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            return false;
        }
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            initializing = false;
            return false;
        }
        if (address == null || "".equals(address)) {
            initializing = false;
            return false;
        }

        if (BlutoothBLEStatus.ACTION_GATT_CONNECTED == connectionState) {
            initializing = false;
            connected = true;
            return true;
        }

        // Clears the quit flag so that closeConnection from another thread can end the wait below.
        setNeedQuit(false);
        Logger.i("低功耗蓝牙开始创建连接");
        connectionState = BlutoothBLEStatus.ACTION_GATT_CONNECTING;
        connectDevice(address);
        int i = 0;
        // Polls every millisecond. CONNECTED, after a 100 ms pause, gives true; CONNECTFAIL or the
        // quit flag gives false; 20001 rounds without either also give false, at least about 20
        // seconds.
        while (true) {
            if (connectionState != BlutoothBLEStatus.NONE) {
                if (connectionState == BlutoothBLEStatus.ACTION_GATT_CONNECTED) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                    }
                    connected = true;
                    break;
                } else if (connectionState == BlutoothBLEStatus.ACTION_GATT_CONNECTFAIL) {
                    Logger.i("open false");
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

            if (i++ >= 20000) {
                connected = false;
                break;
            }
        }


        // A failed attempt drops the link, which also clears connectedAddress, so the next call
        // starts a new handle.
        if (!connected) {
            disconnectOnce();
        }

        if (!connected) {
            initializing = false;
        }

        return connected;
    }

    protected boolean isGattConnected() {
        return (connectionState == BlutoothBLEStatus.ACTION_GATT_CONNECTED);
    }

    protected boolean isAndroidMode() {
        return androidMode;
    }

    protected void setAndroidMode(boolean androidMode) {
        this.androidMode = androidMode;
    }

    protected void onReset() {

    }


    /**
     * Setting the quit flag is what ends the waiting loops in isOpen, readUpdateResponse and
     * readNormalResponse.
     */
    @Override
    public void closeConnection() {
        Logger.e("[VPosBluetooth_ble] close()");

        setNeedQuit(true);

        if (connected) {
            synchronized (lock) {
                connected = false;
            }
        }
    }

    // Discards the buffered received data
    @Override
    protected void onTimeout() {
        // Also zeroes the first four bytes, the region holding the frame marker and length bytes
        // that the readers inspect.
        receiveLength = 0;
        for (int i = 0; i < 4; i++) {
            receiveBuffer[i] = 0;
        }
    }

    /**
     * Sends data in mtuSize chunks, with 25 ms between full chunks and the remainder last; 50
     * bytes at mtuSize 20 go out as 20, 20 and 10. Empty data or more than 1024 bytes is ignored.
     * setWriting ends false on a failed full chunk, otherwise with the last write's result.
     */
    @Override
    public void writeData(byte[] data) {
        setReceiver2(false);
        setWriting(false);
        boolean result = false;
        Logger.w("Write:" + Util.byteArray2Hex(data));
        if (data.length == 0 || data.length > 1024) {
            return;
        }

        int len = data.length;
        // count is the number of full chunks; len then tracks the bytes still unsent.
        int count = len / this.mtuSize;
        int start = 0;

        while (0 != count--) {
            byte[] dataCan = new byte[this.mtuSize];
            System.arraycopy(data, start, dataCan, 0, dataCan.length);
            // Each chunk goes through writeHexData, which also empties the receive buffer before
            // writing.
            result = writeHexData(Util.byteArray2Hex(dataCan));
            if (!result) {
                setWriting(false);
                return;
            }
            len = len - dataCan.length;

            start += dataCan.length;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
            }

        }
        if (0 != len) {
            byte[] dataCan = new byte[len];
            System.arraycopy(data, start, dataCan, 0, dataCan.length);
            result = writeHexData(Util.byteArray2Hex(dataCan));
        }


        setWriting(result);
    }

    /**
     * Blocks until a whole update frame is buffered: 'D','P' in bytes 0-1, a body length from
     * bytes 4-5, 12 fixed bytes plus the body in total, and byte 11 holding the checksum. Returns
     * an empty array when nothing was written, the link drops, quit is set, a marker is wrong, the
     * checksum fails or an exception occurs.
     */
    private byte[] readUpdateResponse() {
        byte[] readBuf = new byte[0];
        try {
            if (!written) {
                Logger.i("Read:!isWrite");
                return readBuf;
            }
            byte[] head = new byte[2];
            int headLen = 2;
            int headIdx;
            int bodyLen = 0;
            int readLen;
            int len;
            byte crc = 0x00;
            while (true) {
                if (!isGattConnected()) {
                    Logger.i("[VPosBluetooth_2mode--]read >> is not connected");
                    return readBuf;
                }

                if (isNeedQuit()) {
                    return new byte[0];
                }

                // Six bytes are enough to read the length; until then bodyLen stays 0 and len is
                // 12.
                if (receiveLength >= 2 + 2 + 2) {
                    Thread.sleep(10);
                    if (receiveBuffer[0] != (byte) 'D') {
                        Logger.i("head[0] != 'D'");
                        return new byte[0];
                    }

                    if (receiveBuffer[1] != (byte) 'P') {
                        Logger.i("head[1] != 'P'");
                        return new byte[0];
                    }

                    headIdx = 2 + 2;
                    for (int i = 0; i < headLen; i++) {
                        if (isNeedQuit()) {
                            Logger.i("超时超时超时超时超时6");
                            return new byte[0];
                        }
                        head[i] = receiveBuffer[headIdx++];
                    }

                    bodyLen = Util.byteArrayToInt(head);
                }

                readLen = receiveLength;
                // A body length of 20 gives len 32, and the loop exits only when receiveLength is
                // exactly 32; if more bytes than len arrive, only a disconnect or the quit flag
                // ends the loop.
                len = bodyLen + 12;
                // wait until the whole frame (12 bytes plus the body) has arrived
                if (!(readLen < 13 && bodyLen != 0) && readLen == len) {
                    break;
                }
            }
            readBuf = new byte[len];
            System.arraycopy(receiveBuffer, 0, readBuf, 0, len);
            Logger.i("Read: " + Util.byteArray2Hex(readBuf));

            // byte 11 holds the XOR checksum of all other bytes
            for (int i = 0; i < len; i++) {
                if (i != 11) {
                    crc = (byte) (crc ^ readBuf[i]);
                }
            }
            Logger.i("crc: " + crc + ", check: " + readBuf[11]);
            if (crc != readBuf[11]) {
                Logger.i("-------crc error------------- " + crc);
                return new byte[0];
            }
            return readBuf;
        } catch (Exception e) {
            Logger.w("Read:" + e.toString());
            return new byte[0];
        }
    }

    /**
     * Blocks until an 'M' frame is complete. Its total length is unsigned byte 2 plus byte 1 times
     * 256 plus 4, so 'M',0x00,0x10 means 20 bytes. It returns an empty array when neither receiver
     * mode nor a successful write applies, on a wrong first byte, when more bytes than the frame
     * length are buffered, on disconnect or on quit.
     */
    private byte[] readNormalResponse() {
        byte[] readBuf = new byte[0];
        try {
            int read_len = 0;
            int last_read_len = 0;
            int need_read_len = 0;
            byte[] tmp_buf;
            if (!isReceiver() && !written) {
                Logger.w("readNormalResponse--"+ "isReceiver--isWrite" +isReceiver()+" "+written);
                return readBuf;
            }
            while (true) {
                if (!isGattConnected()) {
                    Logger.i("[VPosBluetooth_2mode--]read >> is not connected");
                    return new byte[0];
                }
                read_len = receiveLength;
                if ((read_len > 0) && (read_len != last_read_len)) {
                    tmp_buf = new byte[read_len];
                    System.arraycopy(receiveBuffer, 0, tmp_buf, 0, read_len);
                }
                last_read_len = read_len;

                if (read_len > 3) {
                    if (receiveBuffer[0] != 'M') {
                        Logger.i("[VPosBluetoothble--]read_buf[0] != 'M'");
                        readBuf = new byte[0];
                        break;
                    }
                    // Byte 2 is read as unsigned by adding 256 to negative values.
                    need_read_len = ((receiveBuffer[2] >= 0) ? (receiveBuffer[2]) : (receiveBuffer[2] + 256));
                    need_read_len = need_read_len + (receiveBuffer[1] * 256) + 4;
                    if (need_read_len == read_len) {
                        readBuf = new byte[read_len];
                        System.arraycopy(receiveBuffer, 0, readBuf, 0, read_len);
                        break;
                    } else if (need_read_len < read_len) {
                        Logger.e("[VPosBluetooth_2mode--]need_read_len < len");
                        readBuf = new byte[0];
                        break;
                    }
                }

                if (isNeedQuit()) {
                    Logger.e("[VPosBluetooth_2mode--]read >> isNeedQuit");
                    return new byte[0];
                }
            }
        } catch (Exception e) {
            readBuf = new byte[0];
            Logger.i("[VPosBluetoothble--]" + e.toString());
        }
        Logger.e("VposBle Read:" + Util.byteArray2Hex(readBuf));
        return readBuf;
    }

    /**
     * Non-blocking variant used by processReceivedMessage. It returns null when not connected, an
     * empty array for a bad marker, a one-element array when more bytes than the frame length are
     * buffered and the frame once complete. While a frame is partial it returns responseData as
     * last stored, which processReceivedMessage empties after each frame.
     */
    private byte[] readBufferedResponse() {
        try {
            if (!isGattConnected()) {
                Logger.i("[VPosBluetooth_2mode--]read >> is not connected");
                return null;
            }
            int read_len = receiveLength;
            if ((read_len > 0) && (read_len != lastLength)) {
                byte[] tmp_buf = new byte[read_len];
                System.arraycopy(receiveBuffer, 0, tmp_buf, 0, read_len);
            }
            lastLength = read_len;

            if (read_len > 3) {
                if (receiveBuffer[0] != 'M') {
                    return new byte[0];
                }
                byte lenLow = receiveBuffer[2];
                expectedLength = lenLow;
                if (lenLow < 0) {
                    expectedLength = lenLow + 256;
                }
                expectedLength = expectedLength + (receiveBuffer[1] * 256) + 4;
                if (expectedLength == read_len) {
                    responseData = new byte[read_len];
                    System.arraycopy(receiveBuffer, 0, responseData, 0, read_len);
                } else if (expectedLength < read_len) {
                    return new byte[1];
                }
            }

            if (isNeedQuit()) {
                Logger.e("[VPosBluetooth_2mode--]read >> isNeedQuit");
                responseData = new byte[0];
            }
        } catch (Exception e) {
            responseData = new byte[0];
        }
        return responseData;
    }

    /**
     * Filled by appendReceivedData from the GATT callback thread and read by the response readers;
     * receiveLength counts the valid bytes from index 0.
     */
    private volatile byte[] receiveBuffer = new byte[READ_BUFFER_SIZE];
    private int receiveLength = 0;
    private int expectedLength = 0;
    private int lastLength = 0;

    /**
     * Handles one frame in receiver mode. null (no link) and the one-element overshoot marker
     * discard the buffer. An empty result waits for more bytes, unless the buffered data does not
     * start with 'M', in which case it is discarded.
     */
    private void processReceivedMessage() {
        byte[] readBuf;

        if ((readBuf = readBufferedResponse()) == null) {
            Logger.i("没有连接");
            onTimeout();
            return;
        }
        if (readBuf.length == 0) {
            Logger.i("b.length == 0");
            if (receiveLength > 3 && receiveBuffer[0] != 'M') {
                onTimeout();
            }
            return;
        }
        if (readBuf.length == 1) {
            Logger.i("b.length ==1");
            onTimeout();
            return;
        }

        setReceiver2(false);
        Logger.w("doTrade()setReceiver(false);");

        // Resets the readers' progress so that the next frame is measured from scratch.
        expectedLength = 0;
        lastLength = 0;
        responseData = new byte[0];
        ResponsePacket packet;
        if ((packet = parsePacket(readBuf)) == null || packet.hasError()) {
            return;
        }
        // Parsed layout: a mode byte at 2, a data length at 3 and the data from 4, then a second
        // length byte at 4 plus that length, followed by that many bytes passed on as hex. Data
        // length 5 puts the second length byte at 9 and its bytes from 10.
        byte cmd = packet.getCommand();
        byte[] lens = packet.getBytes(2, 1);
        int mod = Util.byteArrayToInt(lens);
        int data_len = Util.byteArrayToInt(packet.getBytes(3, 1));
        byte[] data = packet.getBytes(4, data_len);
        String format = new String(data);
        int lrc_len = 4 + data_len;
        byte[] lrc_data = packet.getBytes(lrc_len + 1, Util.byteArrayToInt(packet.getBytes(lrc_len, 1)));
        String lrc = Util.byteArray2Hex(lrc_data);
        Logger.i("mod:" + mod + "");
        if (posService != null) {
            // Command 0x33 resets and reports the trade state, 0x28 reports a cancelled
            // transaction, 0x20 a device-reset error, and any other command is handed to
            // onDeviceMessage.
            if (cmd == 0x33) {
                posService.resetTradeState();
                posService.onTradeStateReset();
            } else {
                if (cmd == 0x28) {
                    posService.onTransactionResult(QPOSService.TransactionResult.CANCEL);
                } else if (cmd == 0x20) {
                    posService.onError(QPOSService.Error.DEVICE_RESET);
                } else {
                    posService.onDeviceMessage(mod, format, lrc);
                }
            }
        }
        Logger.i("MESSAGE_READ:" + Util.byteArray2Hex(readBuf));
        // The buffer is cleared only after dispatch, and setReceiver2(true) is called for the next
        // frame.
        onTimeout();
        setReceiver2(true);
    }

    /**
     * Called by BleGattCallback for each notification. A chunk that would push the buffer past
     * 10240 bytes is dropped whole. In receiver mode the quit flag is cleared and the buffer is
     * checked for a complete frame at once, on the callback thread.
     */
    void appendReceivedData(byte[] inData) {
        Logger.i("updateReceivedData: " + Util.byteArray2Hex(inData));
        int inLength = inData.length;
        if (receiveLength + inLength <= READ_BUFFER_SIZE) {
            System.arraycopy(inData, 0, receiveBuffer, receiveLength, inLength);
            receiveLength += inLength;

            byte[] b = new byte[inLength];
            System.arraycopy(inData, 0, b, 0, b.length);
            if (isReceiver()) {
                setNeedQuit(false);
                processReceivedMessage();
            }
        }
    }

    private boolean isSameData(byte[] a, byte[] b) {
        if (a == null) {
            lastData = new byte[b.length];
            System.arraycopy(b, 0, lastData, 0, b.length);
            return false;
        }
        if (a.length == b.length) {
            for (int i = 0; i < a.length; i++) {
                if (a[i] != b[i]) {
                    System.arraycopy(b, 0, lastData, 0, b.length);
                    return false;
                }
            }
            return true;
        }
        lastData = new byte[b.length];
        System.arraycopy(b, 0, lastData, 0, b.length);
        return false;
    }


    /**
     * Picks the frame format by isUpdating: the checksummed 'D''P' frame during an update, the 'M'
     * frame otherwise; any exception yields an empty array.
     */
    @Override
    public byte[] receiveBytes() {
        try {
            if (isUpdating()) {
                Logger.i("Read:readUpdateResponse");
                return readUpdateResponse();
            }
            Logger.i("Read:readNormalResponse");
            return readNormalResponse();
        } catch (Exception e) {
            return new byte[0];
        }
    }

    /**
     * Clears the receive buffer before each write so that a reply is never mixed with earlier
     * bytes. It writes without response, and the returned flag only says the stack accepted the
     * write; it is kept in written for the readers.
     */
    private boolean writeHexData(String hexData) {
        onTimeout();
        written = false;
        if (hexData.length() > 0) {
            writeCharacteristic.setValue(Util.HexStringToByteArray(hexData));
            writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            written = bluetoothGatt.writeCharacteristic(writeCharacteristic);
        }
        return written;
    }


    /**
     * Full teardown in order: reset the state so isGattConnected is false, set the quit flag to
     * end waiting loops, ask for disconnection, then close the handle.
     */
    @Override
    protected void disconnect() {
        connectionState = BlutoothBLEStatus.NONE;
        closeConnection();
        disconnectOnce();
        closeGatt();
    }


    @Override
    protected Set<BluetoothSocket> getBluetoothSockets() {
        return sockets;
    }

    private byte[] responseData = new byte[0];
    /**
     * Payload bytes per write chunk; BleGattCallback sets it to 16, 20 or 182 depending on how the
     * link was set up.
     */
    int mtuSize = 16;

    private boolean receiverFlag = false;

    public boolean flag = false;


    @Override
    protected void onBondChanged(boolean bonded) {
        receiverFlag = bonded;
    }

    /**
     * Written by BleGattCallback and the connect paths, polled by isOpen and the response readers.
     */
    BlutoothBLEStatus connectionState = BlutoothBLEStatus.NONE;

    enum BlutoothBLEStatus {
        NONE,
        ACTION_GATT_CONNECTED,
        ACTION_GATT_DISCONNECTED,
        ACTION_GATT_SERVICES_DISCOVERED,
        ACTION_DATA_AVAILABLE,
        EXTRA_DATA,
        ACTION_GATT_CONNECTING,
        ACTION_GATT_CONNECTFAIL;
    }

    //启动指定特征的oindications
    protected final boolean enableIndications(
            BluetoothGattCharacteristic characteristic) {
        // Switches on indications locally and at the device by writing the configuration
        // descriptor. It returns false without a handle, without the indicate property or without
        // the descriptor; otherwise it returns the result of queuing the descriptor write.
        if (bluetoothGatt == null || characteristic == null) {
            return false;
        }
        if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) == 0) {
            return false;
        }
        Logger.i(
                "gatt.setCharacteristicNotification("
                        + characteristic.getUuid()
                        + ", true)");
        bluetoothGatt.setCharacteristicNotification(characteristic, true);
        // 告诉远程设备发送oindications给手机
        BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(CCCD_UUID);
        if (clientConfig != null) {
            clientConfig
                    .setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
            Logger.i("Enabling indications for "
                    + characteristic.getUuid());
            Logger.i("gatt.writeDescriptor(" + CCCD_UUID
                    + ", value=0x02-00)");
            return bluetoothGatt.writeDescriptor(clientConfig);
        }
        return false;
    }

    //启动指定特征的通知
    protected final boolean enableNotifications(
            BluetoothGattCharacteristic characteristic) {
        // Same steps as enableIndications but checks the notify property and writes the
        // notification value.
        if (bluetoothGatt == null || characteristic == null) {
            return false;
        }
        if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
            return false;
        }
        Logger.i(
                "gatt.setCharacteristicNotification("
                        + characteristic.getUuid()
                        + ", true)");
        bluetoothGatt.setCharacteristicNotification(characteristic, true);
        // 让远程设备发送通知给手机
        BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(CCCD_UUID);
        if (clientConfig != null) {
            clientConfig
                    .setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);//设置值
            Logger.i("Enabling notifications for "
                    + characteristic.getUuid());//接下来写描述
            Logger.i("gatt.writeDescriptor(" + CCCD_UUID
                    + ", value=0x01-00)");
            return bluetoothGatt.writeDescriptor(clientConfig);
        }
        return false;

    }
}
