/*
 * Bluetooth transport for a POS reader, kept as one shared instance, that connects to a stored
 * device address, sends commands and assembles reply frames. The connection service's listener
 * appends incoming chunks to readBuffer and readLength, which are shared state. receiveBytes polls
 * that buffer and picks update framing ('D','P' header, XOR checksum) or normal framing ('M'
 * header, two-byte length). While the receiver flag is set, processReceived parses mode-info
 * replies as they arrive. A broadcast receiver follows adapter power and ACL link events, stops
 * the service and reports link changes to posService. Callers set the address with connect before
 * isOpen; onBondChanged(true) must come before the service is created for the receiver to be
 * registered.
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

import com.gardazo.xpos.bluetooth2mode.BluetoothBonder;
import com.gardazo.xpos.bluetooth2mode.BluetoothConnectionService;
import com.gardazo.xpos.bluetooth2mode.Bluetooth2ModeChecker;
import com.gardazo.xpos.bluetooth2mode.BluetoothSocketConfig;

import java.util.Set;

/**
 * Only getInstance can create an instance, because the constructor is private.
 */
public class BluetoothTwoModeVpos extends Vpos {
    public static final String TAG = "VPosBluetooth_2mode";
    public static final int MSG_CODE_1 = 1000000001;
    public static final int MSG_CODE_2 = 1000000002;
    public static final int MSG_CODE_3 = 1000000003;
    public static final int MSG_CODE_4 = 1000000004;
    public static final int MSG_CODE_5 = 1000000005;
    public static final int MSG_CODE_6 = 1000000006;
    public static final String TOAST_KEY = "toast";
    public static final String DISCONNECTED_DEVICE_ADDRESS_KEY = "disconnected_device_address";
    public static final String DEVICE_ADDRESS_KEY = "device_address";
    public static final String ALERT_MSG_ACTION = "ALERT_MSG";
    public static final String OUTGOING_MSG_ACTION = "OUTGOING_MSG";
    public static final String INCOMING_MSG_ACTION = "INCOMING_MSG";
    public static final String NOTIFY_UI_ACTION = "NOTIFY_UI";
    /**
     * Static, so it is shared by every instance. isOpen sets it, and closeConnection and connect
     * with an empty address clear it.
     */
    private static boolean isConnected = false;
    /**
     * Created lazily by getInstance. resetInstance nulls it, so the next getInstance call builds a
     * new object with an empty buffer.
     */
    private static BluetoothTwoModeVpos instance = null;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    /**
     * An empty string means no target. connect stores it, isOpen dials it, and disconnectBt and a
     * matching onAddress clear it. The ACL-disconnect handler ignores links to other addresses
     * while it is set.
     */
    private String bluetoothAddress = "";
    /**
     * Outcome of the last sendHex. readUpdateResponse returns empty while it is false, and
     * readNormalResponse does so only when the receiver flag is also off.
     */
    private boolean written = false;
    /**
     * Held only around the reset of the static isConnected in closeConnection.
     */
    private Object lock = new Object();
    private boolean isAndroid = Bluetooth2ModeChecker.isAndroidDevice();
    private BluetoothConnectionService connectionService = null;
    private BluetoothStateReceiver stateReceiver;
    /**
     * Re-entry guard, so a disconnectBt call made while another is running does nothing.
     */
    private boolean disconnecting = false;
    /**
     * Set when connect gets an empty address. The next ACL disconnect then skips the service and
     * posService notification and only clears this flag.
     */
    private boolean addressCleared = false;
    private BluetoothConnectionService.ConnectionDataListener dataListener = null;
    /**
     * Set at the start of isOpen. It is cleared when isOpen fails, or when an ACL-connected event
     * sees state CONNECTED. While it is set, an ACL-connected event does not re-run connect.
     */
    private boolean connecting = false;
    /**
     * Capacity of readBuffer. DataReceiver drops any chunk that would push readLength past it.
     */
    private static final int READ_BUFFER_SIZE = 10240;
    /**
     * Chunk size for writeData. A 300-byte message goes out as 128, 128 and 44 bytes.
     */
    private static final int PACKET_SIZE = 128;
    private byte[] readBuffer = new byte[READ_BUFFER_SIZE];
    /**
     * Number of valid bytes at the front of readBuffer. Only onDataReceived raises it and only
     * onTimeout resets it.
     */
    private int readLength = 0;
    /**
     * Total frame length that readAvailable computed from the 'M' header. processReceived zeroes
     * it before parsing.
     */
    private int packetLength = 0;
    private int lastReadLength = 0;
    /**
     * Holds readAvailable's result. It is replaced with a new array on every call.
     */
    private byte[] response = new byte[0];
    /**
     * Never reassigned in this class, so writeData always splits messages into chunks.
     */
    private boolean chunkedWrite = true;
    /**
     * Set only by onBondChanged. openConnection registers the broadcast receiver only while it is
     * true.
     */
    private boolean receiverRegistered = false;

    /** 蓝牙广播接收器 */
    private class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An exception anywhere in handling, including a null action or missing device extra,
            // stops and drops the service. The next isOpen then builds a new one.
            try {
                String action = intent.getAction();
                DebugLog.trace("VPosBluetooth_2mode** ON RECEIVE **" + action);

                // 蓝牙总开关状态变化
                if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                    DebugLog.debug("VPosBluetooth_2mode[onReceive] ACTION_STATE_CHANGED");
                    // A missing extra yields ERROR, which falls to the default case and is
                    // ignored.
                    int bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    switch (bluetoothState) {
                        case BluetoothAdapter.STATE_TURNING_ON:
                            DebugLog.debug("VPosBluetooth_2mode[onReceive] current state = TURNING_ON");
                            break;
                        case BluetoothAdapter.STATE_ON:
                            DebugLog.debug("VPosBluetooth_2mode[onReceive] current state = ON");
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            DebugLog.debug("VPosBluetooth_2mode[onReceive] current state = TURNING_OFF");
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            DebugLog.debug("VPosBluetooth_2mode[onReceive] current state = OFF");
                            // Turning the adapter off discards the service, so a later isOpen must
                            // recreate it through openConnection.
                            if (connectionService != null) {
                                connectionService.stop();
                            }
                            connectionService = null;
                            break;
                        default:
                            break;
                    }
                }
                // 蓝牙连接状态变化
                else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                    BluetoothDevice device = intent.getExtras().getParcelable(BluetoothDevice.EXTRA_DEVICE);
                    // Links of other devices than the stored address are ignored.
                    if (bluetoothAddress != null && !"".equals(bluetoothAddress)
                            && !bluetoothAddress.equalsIgnoreCase(device.getAddress())) {
                        return;
                    }
                    // The drop is propagated only during a connect attempt without a cleared
                    // address. It sets the global state to DISCONNECTED, disconnects the service
                    // and notifies posService. Otherwise only the cleared-address flag is reset.
                    if (!addressCleared && connecting) {
                        BluetoothConnectionService.setConnectedState(BluetoothSocketConfig.BTConnectState.DISCONNECTED);
                        if (connectionService != null) {
                            connectionService.disconnect(device.getAddress());
                        }
                        if (posService == null) {
                            return;
                        }
                        DebugLog.trace("onRequestQposDisconnected=======================================");
                        posService.onRequestQposDisconnected();
                    } else {
                        addressCleared = false;
                    }
                    // Raising the quit flag makes isOpen's wait loop and the read loops stop on
                    // their next check.
                    setNeedQuit(true);
                    DebugLog.debug("VPosBluetooth_2modeBT connection was disconnected!" + device.getAddress());
                }
                else if (action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
                    BluetoothDevice device = intent.getExtras().getParcelable(BluetoothDevice.EXTRA_DEVICE);
                    // A link that isOpen did not start is adopted when posService exists: connect
                    // stores the address, a 500 ms pause follows, then posService is notified.
                    // Without posService the link is dropped and quit is raised.
                    if (!connecting) {
                        if (posService != null) {
                            connect(device.getAddress());
                            Thread.sleep(500);
                            posService.onRequestQposConnected();
                        } else {
                            if (connectionService != null) {
                                connectionService.disconnect(device.getAddress());
                            }
                            setNeedQuit(true);
                            return;
                        }
                    }
                    // If the global state is not yet CONNECTED, connecting stays set.
                    if(BluetoothConnectionService.getConnectedState() == BluetoothSocketConfig.BTConnectState.CONNECTED){
                        connecting = false;
                    }

                    DebugLog.debug("VPosBluetooth_2modeBT connection was connected!" + device.getAddress());
                }
                else {
                    DebugLog.trace("VPosBluetooth_2modeanother action: " + action);
                }

            } catch (Exception e) {
                // Errors from stopping a service that is already failing are ignored, so the
                // reference is still cleared.
                try {
                    if (connectionService != null) {
                        connectionService.stop();
                    }
                } catch (Exception ignored) {
                }
                connectionService = null;
            }
        }
    }

    /**
     * Runs from DataReceiver for each chunk while the receiver flag is on. readAvailable's result
     * picks between waiting, resetting the buffer and parsing a mode-info reply.
     */
    private void processReceived() {
        byte[] b = readAvailable();
        if (b == null) {
            DebugLog.info("没有连接");
            onTimeout();
            return;
        }

        // An empty result with more than three buffered bytes not starting with 'M' can never form
        // a normal frame, so the buffer is reset. Shorter or partial 'M' data is kept for the next
        // chunk.
        if (b.length == 0) {
            DebugLog.info("b.length == 0");
            if (readLength > 3 && readBuffer[0] != 'M') {
                onTimeout();
            }
            return;
        }
        // The one-byte marker means more bytes arrived than the header declares, so the buffer is
        // discarded.
        if (b.length == 1) {
            DebugLog.info("b.length ==1");
            onTimeout();
            return;
        }
        // Turning the receiver off first stops further chunks from re-entering this method while
        // the reply is parsed.
        setReceiver2(false);
        DebugLog.trace("doTrade()setReceiver(false);");
        packetLength = 0;
        lastReadLength = 0;
        Packet packet = parsePacket(b);
        if (packet == null) {
            return;
        }
        if (!packet.isError()) {
            // Reply layout read here: byte 2 is the mode, byte 3 the name length n, and n name
            // bytes follow. Next comes the MAC length, then the MAC. For example, n = 4 puts the
            // MAC length at offset 8 and the MAC from offset 9, rendered as hex.
            int mod = Util.byteArrayToInt(packet.getBytes(2, 1));

            int nameLen = Util.byteArrayToInt(packet.getBytes(3, 1));
            String name = new String(packet.getBytes(4, nameLen));
            int macLen = Util.byteArrayToInt(packet.getBytes(4 + nameLen, 1));
            String mac = Util.byteArray2Hex(packet.getBytes(5 + nameLen, macLen));
            DebugLog.info("mod:" + mod + "");
            if (posService != null) {
                posService.onBluetoothModeInfo(mod, name, mac);
            }
            DebugLog.info("MESSAGE_READ:" + Util.byteArray2Hex(b));
            // The buffer is cleared before the receiver is re-armed, so the next reply is
            // assembled from an empty buffer.
            onTimeout();
            setReceiver2(true);
            return;
        }
    }

    /**
     * The listener is built here once and handed to each connection service openConnection
     * creates, so all of them feed the same buffer.
     */
    private BluetoothTwoModeVpos() {
        dataListener = new DataReceiver();
    }

    public static BluetoothTwoModeVpos getInstance() {
        if (instance == null) {
            instance = new BluetoothTwoModeVpos();
        }
        return instance;
    }

    protected void resetInstance() {
        instance = null;
    }

    /**
     * Returns whether the device ended up bonded. It polls the bond state up to 120 times,
     * sleeping 500 ms while bonding or after starting a bond, so it waits roughly a minute at
     * most. Two device models skip the check and return true, and any exception also returns true.
     */
    private boolean ensureBonded(BluetoothDevice dev) {
        try {
            String model = Build.MODEL;
            if (model.equals("HUAWEI D2-6070")) {
                return true;
            }
            if (model.equals("Lenovo A798t")) {
                return true;
            }
            boolean pairing_start = false;
            boolean paired = false;
            int timeLp = 0;
            DebugLog.info("VPosBluetooth_2modebondtime====" + getBondTime());
            while (timeLp < 120 && !paired) {
                try {
                    if (dev.getBondState() == BluetoothDevice.BOND_BONDED) {
                        DebugLog.info("VPosBluetooth_2modedevice bonded.");
                        paired = true;
                    } else if (dev.getBondState() == BluetoothDevice.BOND_BONDING) {
                        try {
                            DebugLog.info("VPosBluetooth_2modebonding ...");
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                        }

                    } else if (dev.getBondState() == BluetoothDevice.BOND_NONE) {
                        // createBond is tried only once. Seeing BOND_NONE again after that attempt
                        // means pairing did not happen, so the loop ends and false is returned.
                        if (!pairing_start) {
                            try {
                                DebugLog.info("VPosBluetooth_2modestart bond device");
                                BluetoothBonder.createBond(dev);
                                pairing_start = true;

                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                }
                            } catch (Exception e) {
                            }
                        } else {
                            try {
                                DebugLog.info("VPosBluetooth_2modebond failed");
                                break;
                            } catch (Exception e) {
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failure while reading the state counts as bonded, so isOpen still goes on
                    // to connect.
                    return true;
                }
                ++timeLp;
            }

            if (paired) {
                return true;
            }

            return false;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Busy-waits for an update-mode frame. It needs 'D','P' at bytes 0-1 and a payload length at
     * bytes 4-5, and the whole frame is payload length plus 12 bytes. For example, a declared
     * length of 20 completes when exactly 32 bytes are buffered. It returns empty on a bad header,
     * a bad checksum, quit, disconnect or an exception.
     */
    private byte[] readUpdateResponse() {
        byte[] b = new byte[0];
        try {
            if (!written) {
                DebugLog.info("Read:!isWrite");
                return b;
            }
            int packetLength = 0;
            byte[] temp = new byte[2];
            while (true) {
                if (!connectionService
                        .isConnected()) {
                    DebugLog.info("[VPosBluetooth_2mode--]read >> is not connected");
                    return b;
                }
                if (isNeedQuit()) {
                    b = new byte[0];
                    break;
                }
                // The length field is read only after at least six bytes have arrived, and it is
                // re-read on every pass.
                if (readLength >= 6) {
                    if (readBuffer[0] != 'D') {
                        DebugLog.info("head[0] != 'D'");
                        return new byte[0];
                    }
                    if (readBuffer[1] != 'P') {
                        DebugLog.info("head[1] != 'P'");
                        return new byte[0];
                    }
                    int index = 4;
                    int r = 2;
                    for (int i = 0; i < r; i++) {
                        if (isNeedQuit()) {
                            b = new byte[0];
                            DebugLog.info("超时超时超时超时超时6");
                            return b;
                        }
                        temp[i] = readBuffer[index++];
                    }
                    packetLength = Util.byteArrayToInt(temp);
                }
                // Until six bytes are in, packetLength is still 0, and readLength cannot equal 12
                // yet. The packetLength == 0 case therefore accepts a 12-byte frame with an empty
                // payload. Otherwise at least 13 bytes must be buffered and match exactly.
                if ((readLength >= 13 || packetLength == 0)
                        && readLength == packetLength + 12) {
                    b = new byte[packetLength + 12];
                    System.arraycopy(readBuffer, 0, b, 0, packetLength + 12);
                    DebugLog.info("Read: " + Util.byteArray2Hex(b));
                    // Byte 11 holds the checksum: the XOR of every other byte in the frame must
                    // equal it.
                    byte sumCRC = 0;
                    for (int i = 0; i < b.length; i++) {
                        if (i == 11) {// here is crc pos, not to crc
                            continue;
                        }
                        sumCRC ^= b[i];
                    }
                    DebugLog.info("crc: " + sumCRC + ", check: " + b[11]);
                    if (sumCRC != b[11]) {
                        DebugLog.info("-------crc error------------- " + sumCRC);
                        return new byte[0];
                    }
                    break;
                }
            }
        } catch (Exception e) {
            DebugLog.trace("Read:" + e.toString());
            b = new byte[0];
        }
        return b;
    }

    /**
     * Busy-waits for a normal frame. It starts with 'M' (77), and byte 1 is the high and byte 2
     * the low length byte; the total is that value plus 4. For example, 'M',0x01,0x02 means 258 +
     * 4 = 262 bytes. It returns the frame once exactly that many are buffered, and empty on
     * another header, extra bytes, disconnect, quit or an exception.
     */
    private byte[] readNormalResponse() {
        byte[] result = new byte[0];
        try {
            // Reading goes ahead if either the receiver flag is on or the last write succeeded.
            if (!isReceiver() && !written) {
                DebugLog.trace("readNormalResponse--isReceiver--isWrite" + isReceiver() + " " + written);
                return result;
            }
            byte[] buffer;
            int tempLength = 0;
            while (true) {
                if (!connectionService
                        .isConnected()) {
                    DebugLog.info("[VPosBluetooth_2mode--]read >> is not connected");
                    return new byte[0];
                }
                int curLength = readLength;
                if (curLength > 0 && curLength != tempLength) {
                    byte[] tempData = new byte[curLength];
                    System.arraycopy(readBuffer, 0, tempData, 0, curLength);
                }
                tempLength = curLength;
                if (curLength > 3) {
                    buffer = readBuffer;
                    if (buffer[0] != 77) {
                        break;
                    }
                    int packetLength = buffer[2];
                    if (packetLength < 0) {
                        // Byte 2 is made unsigned by adding 256. Byte 1 is used as a signed value.
                        packetLength += 256;
                    }
                    packetLength = packetLength + buffer[1] * 256 + 4;
                    if (packetLength == curLength) {
                        result = new byte[curLength];
                        System.arraycopy(buffer, 0, result, 0, curLength);
                        break;
                    } else if (packetLength < curLength) {
                        break;
                    }
                }
                if (isNeedQuit()) {
                    DebugLog.error("[VPosBluetooth_2mode--]read >> isNeedQuit");
                    return new byte[0];
                }
            }
        } catch (Exception e) {
            result = new byte[0];
        }
        DebugLog.error("Read:" + Util.byteArray2Hex(result));
        return result;
    }

    /**
     * Single non-blocking pass over the buffer. It returns null when there is no live connection,
     * a 1-byte array when more bytes arrived than the frame declares, and otherwise the
     * complete normal frame in the buffer (or empty). processReceived treats null, length 1 and
     * length 0 outside an 'M' frame as "reset and wait".
     */
    private byte[] readAvailable() {
        try {
            BluetoothConnectionService temp = connectionService;
            if (temp == null) {
                DebugLog.info("mConnService is null");
                return null;
            }
            if (!temp.isConnected()) {
                DebugLog.info("[VPosBluetooth_2mode--]read >> is not connected");
                return null;
            }

            int curLength = readLength;
            if (curLength > 0 && curLength != lastReadLength) {
                byte[] tempData = new byte[curLength];
                System.arraycopy(readBuffer, 0, tempData, 0, curLength);
            }
            lastReadLength = curLength;
            response = new byte[0];
            if (curLength > 3) {
                byte[] buffer = readBuffer;

                if (buffer[0] != 'M') {
                    // A buffer not starting with 'M' is not parsed; an empty response
                    // is returned.
                    return response;
                }
                // Stored in the field, where processReceived later resets it.
                packetLength = buffer[2];

                if (packetLength < 0) {
                    packetLength += 256;
                }
                packetLength = packetLength + buffer[1] * 256 + 4;
                if (packetLength == curLength) {
                    response = new byte[curLength];
                    System.arraycopy(buffer, 0, response, 0, curLength);
                } else if (packetLength < curLength) {
                    byte[] result = new byte[1];
                    return result;
                }
            }
            // A raised quit flag discards even a complete frame.
            if (isNeedQuit()) {
                response = new byte[0];
                DebugLog.error("[VPosBluetooth_2mode--]read >> isNeedQuit");
            }
        } catch (Exception e) {
            response = new byte[0];
        }
        return response;
    }

    /**
     * Tears down the link only when an address is stored and a service exists. It sleeps 150 ms,
     * stops the service, disconnects the trimmed address, drops the service, waits 200 ms and then
     * clears the address. With no service, the address is kept.
     */
    private void disconnectBt() {
        DebugLog.info("[VPosBluetooth_2mode--]disconnectbt>>>>>>>>>>>>blueToothAddress+ " + bluetoothAddress + "isDisconnectFlag: " + disconnecting);
        if (!disconnecting) {
            DebugLog.info("[VPosBluetooth_2mode--]disconnectbt>>>>>>>>>>>>blueToothAddress+ " + bluetoothAddress);
            disconnecting = true;
            if (bluetoothAddress != null && !"".equals(bluetoothAddress)) {
                DebugLog.info("[VPosBluetooth_2mode--]disconnectbt>>>>>>>>>>>>mConnService+ " + connectionService);
                if (connectionService != null) {
                    try {
                        Thread.sleep(150);
                    } catch (InterruptedException e) {
                    }
                    connectionService.stop();
                    connectionService.disconnect(bluetoothAddress.trim());
                    connectionService = null;
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                    }
                    bluetoothAddress = "";
                }
            }
            disconnecting = false;
        }
    }

    /**
     * Clears the receive buffer before each write, so a reply is assembled from an empty buffer.
     * It returns false without sending when no connected service exists.
     */
    private boolean sendHex(String hex) {
        onTimeout();
        written = false;
        try {
            if (connectionService != null
                    && connectionService.isConnected()) {
                written = connectionService.writeHex(hex);
            }
        } catch (Exception e) {
            written = false;
        }
        return written;
    }

    /**
     * Records the mode flag and fails when the adapter is off. It cancels any discovery and
     * creates the service if none exists. It returns true right away when receiver registration is
     * off. Otherwise it registers the state receiver for three actions. An exception drops the
     * service and returns false.
     */
    private boolean openConnection(boolean isAndroidUse) {
        boolean isOpen = false;
        try {
            isAndroid = isAndroidUse;
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                return isOpen;
            }
            BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
            if (connectionService == null) {
                connectionService = new BluetoothConnectionService(getContext(),
                        dataListener);
                connectionService.setAndroid(isAndroid);
            }
            if (!receiverRegistered) {
                return true;
            }

            // With no context, false is returned even though the service created above is kept.
            if (getContext() == null) {
                return isOpen;
            }

            // The previous receiver is unregistered first, so the same receiver is never
            // registered twice.
            if (stateReceiver != null) {
                getContext().unregisterReceiver(stateReceiver);
                stateReceiver = null;
            }
            stateReceiver = new BluetoothStateReceiver();
            getContext().registerReceiver(stateReceiver,
                    new IntentFilter(
                            BluetoothDevice.ACTION_ACL_DISCONNECTED));
            getContext().registerReceiver(stateReceiver,
                    new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            getContext().registerReceiver(stateReceiver,
                    new IntentFilter(
                            BluetoothDevice.ACTION_ACL_CONNECTED));
            isOpen = true;
        } catch (Exception e) {
            connectionService = null;
        }
        return isOpen;
    }

    @Override
    protected boolean isConnected() {
        // The connection state is static in BluetoothConnectionService, so a live service is
        // required here as well.
        if (connectionService == null) {
            return false;
        }
        if (BluetoothConnectionService.getConnectedState() == BluetoothSocketConfig.BTConnectState.CONNECTED) {
            return true;
        }
        return false;
    }

    @Override
    protected String getAddress() {
        return bluetoothAddress;
    }

    @Override
    protected void onAddress(String address) {
        // Stops the service and drops the given address. The stored address is cleared only when
        // it matches that address. Nothing happens without a service.
        if(connectionService != null){
            connectionService.stop();
            connectionService.disconnect(address.trim());
            if (bluetoothAddress != null && !"".equals(bluetoothAddress) && bluetoothAddress.equals(address)) {
                bluetoothAddress = "";
            }
        }
    }

    @Override
    protected void connect(String blueToothAddress) {
        DebugLog.info("[VPosBluetooth_2mode--]blueToothAddress： " + blueToothAddress);
        if (blueToothAddress != null && !"".equals(blueToothAddress)) {
            DebugLog.error("[VPosBluetooth_2mode--]------address is" + blueToothAddress);
            bluetoothAddress = blueToothAddress;
        } else {
            addressCleared = true;
            DebugLog.error("[VPosBluetooth_2mode--]------address is null");
            isConnected = false;
            closeConnection();
            disconnectBt();
            bluetoothAddress = "";
        }
    }

    @Override
    public boolean isOpen() {
        connecting = true;
        DebugLog.info("[VPosBluetooth_2mode] start getConnected_state(): " + BluetoothConnectionService.getConnectedState());

        boolean opened = false;
        if (connectionService == null) {
            opened = openConnection(isAndroid);
            if (!opened) {
                connecting = false;
                return opened;
            }
        }
        // btConnType comes from the parent class and is applied on every call, including when the
        // service already existed.
        connectionService.setConnType(btConnType);

        if (!connectionService.isAvailable()) {
            connecting = false;
            return false;
        }

        if (BluetoothConnectionService.getConnectedState() == BluetoothSocketConfig.BTConnectState.CONNECTED) {
            connecting = false;
            isConnected = true;
            opened = true;
        } else if (bluetoothAddress != null && !"".equals(bluetoothAddress)) {
            // The quit flag is cleared so the wait loop runs; closeConnection or an ACL disconnect
            // can raise it to abort.
            setNeedQuit(false);
            int timeout = 20000;
            connectionService.setBondTime(getBondTime());
            BluetoothDevice device = BluetoothAdapter
                    .getDefaultAdapter()
                    .getRemoteDevice(bluetoothAddress);

            // With auto-bond on and no existing bond, ensureBonded waits for pairing before
            // connectionService.connect is called.
            if (isAutoBond() && device.getBondState() != BluetoothDevice.BOND_BONDED) {
                boolean isPaired = ensureBonded(device);
                DebugLog.error("++++++++isPaired: " + isPaired);
                if (isPaired) {
                    connectionService.connect(device);
                }else{
                    connectionService.connect(device);
                }
            } else {
                connectionService.connect(device);
            }

            int count = 0;
            while (true) {
                // NOCONNECT means the attempt is still pending. CONNECTED succeeds after a further
                // 100 ms pause, and CONNECTED_FAIL fails.
                if (BluetoothConnectionService.getConnectedState() != BluetoothSocketConfig.BTConnectState.NOCONNECT) {
                    if (BluetoothConnectionService.getConnectedState() == BluetoothSocketConfig.BTConnectState.CONNECTED) {
                        try{
                            Thread.sleep(100);
                        }catch (InterruptedException e){
                        }
                        isConnected = true;
                        break;
                    }
                    if (BluetoothConnectionService.getConnectedState() == BluetoothSocketConfig.BTConnectState.CONNECTED_FAIL) {
                        DebugLog.info("open false");
                        isConnected = false;
                        break;
                    }
                }

                if (isNeedQuit()) {
                    isConnected = false;
                    break;
                }

                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                }
                // About 20000 passes with 1 ms sleeps, so the attempt gives up after at least
                // roughly 20 seconds.
                if (count++ >= timeout) {
                    isConnected = false;
                    break;
                }
            }

            DebugLog.error("[VPosBluetooth_2mode] BluetoothConnModel.getConnected_state() end : " + BluetoothConnectionService.getConnectedState());
            if (!isConnected) {
                // A failed attempt tears the link down through disconnectBt, which also clears the
                // stored address.
                disconnectBt();
            }
            opened = isConnected;
            // On success connecting stays true until an ACL-connected event sees state CONNECTED.
            if(isConnected == false){
                connecting = false;
            }
        } else {
            connecting = false;
            return false;
        }
        return opened;
    }

    protected boolean isAndroidMode() {
        return isAndroid;
    }

    protected void setAndroidMode(boolean isAndroid) {
        this.isAndroid = isAndroid;
    }

    @Override
    public void closeConnection() {
        DebugLog.error("[VPosBluetooth_2mode] close()");

        setNeedQuit(true);
        if (isConnected) {
            synchronized (lock) {
                isConnected = false;
            }
        }
    }

    @Override
    protected void onTimeout() {
        readLength = 0;
        for (int i = 0; i < 4; i++) {
            readBuffer[i] = 0;
        }
    }

    @Override
    public byte[] receiveBytes() {
        try {
            if (isUpdating()) {
                DebugLog.info("Read:readUpdateResponse");
                return readUpdateResponse();
            } else {
                return readNormalResponse();
            }
        } catch (Exception e) {
            return new byte[0];
        }
    }

    @Override
    public void writeData(byte[] msgArr) {
        // The receiver is turned off so the reply to this write is not consumed by
        // processReceived.
        setReceiver2(false);
        setWriting(false);
        boolean isSucceed = false;
        DebugLog.trace("Write:" + Util.byteArray2Hex(msgArr));
        if (chunkedWrite) {
            int size = 0;

            if (msgArr.length == 0 || msgArr.length > 1024) {
                return;
            }
            size = msgArr.length / PACKET_SIZE;
            // bytes still to send; reduced by each full chunk
            int lastSize = msgArr.length;
            int offset = 0;
            byte[] txtSet = null;
            while (size-- != 0) {
                txtSet = new byte[PACKET_SIZE];

                System.arraycopy(msgArr, offset, txtSet, 0, PACKET_SIZE);

                isSucceed = sendHex(Util.byteArray2Hex(txtSet));

                if (!isSucceed) {
                    setWriting(false);
                    return;
                }
                lastSize -= PACKET_SIZE;
                offset += PACKET_SIZE;
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                }
            }
            if (lastSize != 0) {
                txtSet = new byte[lastSize];

                System.arraycopy(msgArr, offset, txtSet, 0, lastSize);

                isSucceed = sendHex(Util.byteArray2Hex(txtSet));
            }
        } else {
            isSucceed = sendHex(Util.byteArray2Hex(msgArr));
        }
        setWriting(isSucceed);
    }

    @Override
    protected void disconnect() {
        DebugLog.trace("vpos 2mode destroy");
        closeConnection();
        disconnectBt();

        if (getContext() != null && stateReceiver != null) {
            // A receiver set by openConnection is unregistered whatever onBondChanged
            // reported since.
            getContext().unregisterReceiver(stateReceiver);
            stateReceiver = null;
        }
    }

    @Override
    protected void onBondChanged(boolean isBond) {
        receiverRegistered = isBond;
    }

    @Override
    protected Set<BluetoothSocket> getBluetoothSockets() {
        return connectionService.getSockets();
    }

    /**
     * Listener given to each connection service. It appends every received chunk to readBuffer
     * and, while the receiver flag is on, parses at once.
     */
    private class DataReceiver implements
            BluetoothConnectionService.ConnectionDataListener {
        @Override
        public void onDataReceived(byte[] data, int len) {
            // A chunk that would overflow the buffer is dropped whole. For example, 10200 buffered
            // plus 100 new bytes exceeds 10240, so nothing is appended.
            if (readLength + len > READ_BUFFER_SIZE) {
                return;
            }
            System.arraycopy(data, 0, readBuffer, readLength, len);
            readLength += len;
            byte[] b = new byte[len];
            System.arraycopy(data, 0, b, 0, len);

            if (isReceiver()) {
                // Quit is cleared so readAvailable does not discard a frame completed by this
                // chunk.
                setNeedQuit(false);
                processReceived();
            }
        }
    }

}
