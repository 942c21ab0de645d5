/*
 * Reads bytes from an already connected Bluetooth socket in a loop for as long as running is true,
 * and passes each non-empty read to the listener as its own copy. write sends hex text to the same
 * socket as raw bytes. The caller must set running to true before starting the thread, or run ends
 * at once without reading. cancel clears running before it closes the socket, so the read that
 * then fails does not report a disconnect.
 */
package com.gardazo.xpos.bluetoothUtil;

import android.bluetooth.BluetoothSocket;

import com.gardazo.xpos.DspLog;
import com.gardazo.xpos.Util;

import java.io.IOException;
import java.io.InputStream;

/** Reads the open socket while running and hands each chunk on; writes hex text as bytes. */
public class ConnectedThread extends Thread {
    /** The two links name the state callback differently; each overrides its own. */
    public interface ReadListener {
        void onData(byte[] data, int length);

        default void onConnectState(BluetoothTools.BluetoothConnectState state) {
        }

        default void onStateChanged(BluetoothTools.BluetoothConnectState state) {
            onConnectState(state);
        }
    }

    public volatile boolean running;
    private final BluetoothSocket socket;
    private final ReadListener listener;

    public ConnectedThread(BluetoothSocket socket, ReadListener listener) {
        this.socket = socket;
        this.listener = listener;
    }

    @Override
    public void run() {
        byte[] buf = new byte[2048];
        try {
            InputStream in = socket.getInputStream();
            while (running) {
                int n = in.read(buf);
                if (n < 0) {
                    break;
                }
                if (n > 0 && listener != null) {
                    // The read is copied because buf is reused by the next read.
                    listener.onData(java.util.Arrays.copyOf(buf, n), n);
                }
            }
        } catch (IOException e) {
            DspLog.w("ConnectedThread: " + e);
        }
        // Only an end the caller did not request reports DISCONNECTED to the shared state and the
        // listener, whether it came from end of stream or a read error.
        if (running) {
            running = false;
            BluetoothTools.setConnectState(BluetoothTools.BluetoothConnectState.DISCONNECTED);
            if (listener != null) {
                listener.onStateChanged(BluetoothTools.BluetoothConnectState.DISCONNECTED);
            }
        }
    }

    public void write(String hex) {
        try {
            socket.getOutputStream().write(Util.HexStringToByteArray(hex));
        } catch (IOException e) {
            DspLog.w("ConnectedThread write: " + e);
        }
    }

    public void cancel() {
        running = false;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
