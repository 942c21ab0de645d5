package com.gardazo.xpos.bluetooth2mode;

/** The connection states of the two-mode link. */
public class BluetoothSocketConfig {
    public enum BTConnectState { NOCONNECT, CONNECTED, CONNECTED_FAIL, DISCONNECTED }
}
