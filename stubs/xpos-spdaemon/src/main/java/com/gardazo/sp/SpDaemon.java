package com.gardazo.sp;

import android.os.RemoteException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Stand-in for the service of the serial daemon app: it owns one serial port (given as streams)
 * and lends it to one app package at a time, handing that app's callback what the port reads.
 */
public class SpDaemon extends ISpManager.Stub {
    private final InputStream portIn;
    private final OutputStream portOut;
    private volatile String holder = "";
    private volatile ISpCallback callback;

    public SpDaemon(InputStream portIn, OutputStream portOut) {
        this.portIn = portIn;
        this.portOut = portOut;
        Thread reader = new Thread(this::pump, "sp-daemon");
        reader.setDaemon(true);
        reader.start();
    }

    private void pump() {
        byte[] buf = new byte[1024];
        try {
            int n;
            while ((n = portIn.read(buf)) >= 0) {
                ISpCallback cb = callback;
                if (cb != null && n > 0) {
                    cb.read(Arrays.copyOf(buf, n));
                }
            }
        } catch (IOException | RemoteException e) {
            // the port or the client went away
        }
    }

    /** 0 when the package now holds the port, 1 when another one does. */
    @Override
    public synchronized int start(int port, String packageName, ISpCallback cb) {
        if (!holder.isEmpty() && !holder.equals(packageName)) {
            return 1;
        }
        holder = packageName;
        callback = cb;
        return 0;
    }

    @Override
    public synchronized void finish(int port, String packageName) {
        if (holder.equals(packageName)) {
            holder = "";
            callback = null;
        }
    }

    @Override
    public String getCurrentUsedPackageName() {
        return holder;
    }

    @Override
    public void write(byte[] data, int offset, int length) throws RemoteException {
        try {
            portOut.write(data, offset, length);
        } catch (IOException e) {
            throw new RemoteException(e.getMessage());
        }
    }

    @Override
    public void flush() throws RemoteException {
        try {
            portOut.flush();
        } catch (IOException e) {
            throw new RemoteException(e.getMessage());
        }
    }
}
