/*
 * Registers a receiver for found devices, starts classic discovery, and leaves a background thread
 * polling every 50 ms until the given seconds pass or scanning is cleared. The thread then calls
 * stopScan, which cancels discovery and unregisters the receiver. The device list is filled on the
 * receiver's thread and read by callers, so every access locks the list itself.
 */
package com.gardazo.xpos;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Classic Bluetooth discovery for the fingerprint SDK: collects each found device once, and stops
 * after the given time.
 */
public class BluetoothScanner {
    private static BluetoothScanner instance;
    private final List<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();
    private Context context;
    private volatile boolean scanning;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            BluetoothDevice d = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            synchronized (devices) {
                // BluetoothDevice equality compares addresses, so a device reported twice is kept
                // once; the list lasts across scans until clearBuffer empties it.
                if (d != null && !devices.contains(d)) {
                    devices.add(d);
                }
            }
        }
    };

    public static synchronized BluetoothScanner getInstance(DspFingerPrint fingerPrint) {
        if (instance == null) {
            instance = new BluetoothScanner();
        }
        return instance;
    }

    public void startScan(Context ctx, long seconds) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With no context, no adapter or Bluetooth off, nothing is registered and no thread
        // starts.
        if (ctx == null || adapter == null || !adapter.isEnabled()) {
            return;
        }
        // The same context has to be used to unregister in stopScan, so it is kept in a field.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        context.registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        // If discovery fails to start, scanning is false and the thread falls straight through to
        // stopScan.
        scanning = adapter.startDiscovery();
        final long until = System.currentTimeMillis() + seconds * 1000;
        new Thread(() -> {
            while (scanning && System.currentTimeMillis() < until) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    break;
                }
            }
            stopScan();
        }).start();
    }

    public synchronized void stopScan() {
        if (context != null) {
            BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
            try {
                // A second stop, for example one from the caller and one from the thread, finds
                // the receiver already gone; that exception is caught.
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
                // not registered
            }
        }
        scanning = false;
    }

    public boolean isScanning() {
        return scanning;
    }

    public List<BluetoothDevice> getDeviceList() {
        synchronized (devices) {
            return new ArrayList<BluetoothDevice>(devices);
        }
    }

    public void clearBuffer() {
        synchronized (devices) {
            devices.clear();
        }
    }
}
