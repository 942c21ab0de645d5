package com.gardazo.sp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the interface of the serial daemon app (com.gardazo.spdaemon) that owns the board's
 * serial port: a client claims the port with start, writes to it, and gets what the port reads
 * through its callback. In-process only: asInterface hands back the local service object.
 */
public interface ISpManager extends IInterface {
    String DESCRIPTOR = "com.gardazo.sp.ISpManager";

    int start(int port, String packageName, ISpCallback callback) throws RemoteException;

    void finish(int port, String packageName) throws RemoteException;

    String getCurrentUsedPackageName() throws RemoteException;

    void write(byte[] data, int offset, int length) throws RemoteException;

    void flush() throws RemoteException;

    abstract class Stub extends Binder implements ISpManager {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISpManager asInterface(IBinder binder) {
            return binder == null ? null : (ISpManager) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
