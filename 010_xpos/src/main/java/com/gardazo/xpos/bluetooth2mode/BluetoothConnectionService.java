package com.gardazo.xpos.bluetooth2mode;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.gardazo.xpos.DspLog;
import com.gardazo.xpos.QPOSService;
import com.gardazo.xpos.Util;
import com.gardazo.xpos.bluetoothUtil.ConnectThread;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The two-mode link's sockets: connect opens an SPP socket (insecure when asked) on its own thread
 * and reads it, handing each chunk to the listener; the state is shared like the classic link's.
 */
public class BluetoothConnectionService {
    public interface ConnectionDataListener {
        void onDataReceived(byte[] data, int len);
    }

    private static volatile BluetoothSocketConfig.BTConnectState connectedState = BluetoothSocketConfig.BTConnectState.NOCONNECT;
    private final Map<String, BluetoothSocket> sockets = new ConcurrentHashMap<String, BluetoothSocket>();
    private final ConnectionDataListener listener;
    private QPOSService.BTCONNTYPE connType = QPOSService.BTCONNTYPE.AUTO;

    public BluetoothConnectionService(Context context, ConnectionDataListener listener) {
        this.listener = listener;
    }

    public static BluetoothSocketConfig.BTConnectState getConnectedState() { return connectedState; }
    public static void setConnectedState(BluetoothSocketConfig.BTConnectState state) { connectedState = state; }
    public void setAndroid(boolean android) {} // the SDK always runs on Android
    public void setConnType(QPOSService.BTCONNTYPE type) { connType = type; }
    public void setBondTime(int seconds) {} // connect does not bond

    public boolean isAvailable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void connect(final BluetoothDevice device) {
        connectedState = BluetoothSocketConfig.BTConnectState.NOCONNECT;
        new Thread(() -> {
            try {
                BluetoothSocket s = connType == QPOSService.BTCONNTYPE.INSECURE
                        ? device.createInsecureRfcommSocketToServiceRecord(ConnectThread.SPP_UUID)
                        : device.createRfcommSocketToServiceRecord(ConnectThread.SPP_UUID);
                try {
                    s.connect();
                } catch (IOException e) {
                    try {
                        s.close();
                    } catch (IOException ignored) {
                    }
                    throw e;
                }
                BluetoothSocket old = sockets.put(device.getAddress(), s);
                if (old != null && old != s) {
                    try {
                        old.close();
                    } catch (IOException ignored) {
                    }
                }
                connectedState = BluetoothSocketConfig.BTConnectState.CONNECTED;
                read(device.getAddress(), s);
            } catch (IOException e) {
                DspLog.w("BluetoothConnectionService connect: " + e);
                connectedState = BluetoothSocketConfig.BTConnectState.CONNECTED_FAIL;
            }
        }).start();
    }

    private void read(String address, BluetoothSocket s) {
        byte[] buf = new byte[2048];
        try {
            InputStream in = s.getInputStream();
            int n;
            while (sockets.get(address) == s && (n = in.read(buf)) >= 0) {
                if (n > 0 && listener != null) {
                    listener.onDataReceived(Arrays.copyOf(buf, n), n);
                }
            }
        } catch (IOException e) {
            DspLog.w("BluetoothConnectionService read: " + e);
        }
        if (sockets.remove(address, s)) {
            connectedState = BluetoothSocketConfig.BTConnectState.DISCONNECTED;
        }
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    public boolean isConnected() {
        return connectedState == BluetoothSocketConfig.BTConnectState.CONNECTED && !sockets.isEmpty();
    }

    public boolean writeHex(String hex) {
        for (BluetoothSocket s : sockets.values()) {
            try {
                s.getOutputStream().write(Util.HexStringToByteArray(hex));
                return true;
            } catch (IOException e) {
                DspLog.w("BluetoothConnectionService write: " + e);
            }
        }
        return false;
    }

    public void disconnect(String address) {
        BluetoothSocket s = address == null ? null : sockets.remove(address);
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
            connectedState = BluetoothSocketConfig.BTConnectState.DISCONNECTED;
        }
    }

    public void stop() {
        for (String address : sockets.keySet()) {
            disconnect(address);
        }
    }

    public Set<BluetoothSocket> getSockets() {
        return new java.util.HashSet<BluetoothSocket>(sockets.values());
    }
}
