/*
 * Runs once on its own thread to open an RFCOMM socket to one device under the serial-port service
 * UUID, optionally asking to bond first. Success publishes the open socket in the static field
 * socket and sets the shared state to CONNECTED. Any exception closes the socket if it was created
 * and sets CONNECTED_FAIL instead.
 */
package com.gardazo.xpos.bluetoothUtil;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.gardazo.xpos.DspLog;

import java.util.UUID;

/**
 * Opens the serial-port (SPP) socket to the reader, bonding first when asked, and publishes it in
 * socket with the state CONNECTED, or CONNECTED_FAIL.
 */
public class ConnectThread extends Thread {
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    public static volatile BluetoothSocket socket;
    private final BluetoothDevice device;
    private final boolean bond;

    public ConnectThread(BluetoothDevice device) {
        this(device, false);
    }

    public ConnectThread(BluetoothDevice device, boolean bond) {
        this.device = device;
        this.bond = bond;
    }

    @Override
    public void run() {
        BluetoothSocket s = null;
        try {
            // createBond is only called when bonding was requested and the device is not already
            // bonded.
            if (bond && device.getBondState() != BluetoothDevice.BOND_BONDED) {
                device.createBond();
            }
            s = device.createRfcommSocketToServiceRecord(SPP_UUID);
            s.connect();
            // The socket is stored before the state changes, so any thread that sees CONNECTED
            // also finds the socket set.
            socket = s;
            BluetoothTools.setConnectState(BluetoothTools.BluetoothConnectState.CONNECTED);
        } catch (Exception e) {
            DspLog.w("ConnectThread: " + e);
            if (s != null) {
                try {
                    s.close();
                } catch (Exception ignored) {
                }
            }
            BluetoothTools.setConnectState(BluetoothTools.BluetoothConnectState.CONNECTED_FAIL);
        }
    }
}
