package com.gardazo.xpos.bluetoothUtil;

/** The state of the classic Bluetooth link, shared by the connect and read threads. */
public class BluetoothTools {
    public enum BluetoothConnectState { NOCONNECT, CONNECTING, CONNECTED, CONNECTED_FAIL, DISCONNECTED }

    private static volatile BluetoothConnectState state = BluetoothConnectState.NOCONNECT;

    public static BluetoothConnectState getConnectState() {
        return state;
    }

    public static void setConnectState(BluetoothConnectState s) {
        state = s;
    }
}
