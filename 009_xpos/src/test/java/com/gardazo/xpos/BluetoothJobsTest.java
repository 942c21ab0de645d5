/*
 * Tests three classic Bluetooth links against a CardReader that serves the far side of
 * Robolectric's RFCOMM socket. readerBehind keeps one reader per socket in static fields, and
 * FingerPrintJobsTest reuses it with the same address. The setup disconnects BluetoothVpos, so
 * that no link from an earlier test still holds the old socket.
 */
package com.gardazo.xpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import com.gardazo.xpos.bluetoothUtil.ConnectThread;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.xpos.CardReader;

/** Classic Bluetooth links to the reader stand-in behind Robolectric's Bluetooth socket. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothJobsTest {
    static final String ADDRESS = "00:11:22:33:44:55";
    private Application app;
    private BluetoothDevice device;
    private CardReader reader;

    @Before
    public void reader() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(ADDRESS);
        BluetoothVpos.getInstance().disconnect(); // Robolectric gives each test a new socket
        reader = readerBehind(device);
    }

    private static BluetoothSocket servedSocket;
    private static CardReader servedReader;

    /** The reader on the far side of the device's socket, one for each socket Robolectric makes. */
    static synchronized CardReader readerBehind(BluetoothDevice device) throws Exception {
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(ConnectThread.SPP_UUID);
        // A reader is started only when the socket differs from the last one served, so calls that
        // get the same socket share one reader and its recorded state.
        if (socket != servedSocket) {
            servedSocket = socket;
            servedReader = new CardReader("reader-bt", "2.0.1");
            // The reader reads what the app writes to the socket and writes what the app will read
            // from it.
            servedReader.serve(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());
        }
        return servedReader;
    }

    @Test
    public void bondsConnectsAsksAndDisconnects() throws Exception {
        BluetoothVpos bt = BluetoothVpos.getInstance();
        RecordingService service = new RecordingService(bt);
        bt.setContext(app);
        bt.connect(ADDRESS);
        // The bond is refused after connect has been called, so the open attempt that follows
        // fails.
        shadowOf(device).setCreatedBond(false);
        assertFalse("a reader that refuses pairing is not opened", bt.isOpen());
        connectAskAndDisconnect(bt, service);
        // After the refused attempt, the second try through the helper leaves the device bonded.
        assertEquals(BluetoothDevice.BOND_BONDED, device.getBondState());
        assertFalse(bt.isConnected());

        bt.connect(ADDRESS); // the Bluetooth state is watched again after a disconnect
        assertFalse(shadowOf(app).getReceiversForIntent(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)).isEmpty());
    }

    @Test
    public void secondClassicLinkConnectsAndAsks() throws Exception {
        connectAskAndDisconnect(BluetoothVpos2.getInstance(), null);
    }

    @Test
    public void twoModeLinkConnectsAndAsks() throws Exception {
        connectAskAndDisconnect(BluetoothTwoModeVpos.getInstance(), null);
    }

    /**
     * A null service gets a fresh recorder, for links that no other check shares.
     */
    private void connectAskAndDisconnect(Vpos bt, RecordingService service) throws Exception {
        if (service == null) {
            service = new RecordingService(bt);
        }
        bt.setContext(app);
        bt.connect(ADDRESS);
        // Bonding is allowed before isOpen, which lets the pairing step succeed.
        shadowOf(device).setCreatedBond(true);
        assertTrue(bt.isOpen());
        service.getCommandSender().queryDeviceInfo(bt, "", 5);
        // The reply is the reader's name and its version in hex, as set in readerBehind.
        assertEquals("reader-bt/" + Util.convertAscIIStringToHex("2.0.1"), service.results.get("onDeviceInfoResult"));
        bt.disconnect();
    }
}
