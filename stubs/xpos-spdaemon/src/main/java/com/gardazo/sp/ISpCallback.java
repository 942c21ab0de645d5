package com.gardazo.sp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the callback interface of the serial daemon app: the daemon hands on the bytes
 * that the port reads, asks whether it may update itself, and reports its state.
 */
public interface ISpCallback extends IInterface {
    void read(byte[] data) throws RemoteException;

    boolean canUpdate() throws RemoteException;

    void onUpdateSpSuccess() throws RemoteException;

    void onStateChanged(int state) throws RemoteException;

    abstract class Stub extends Binder implements ISpCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
