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
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(ConnectThread.SPP_UUID);
        reader = new CardReader("reader-bt", "2.0.1");
        reader.serve(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());
    }

    @Test
    public void bondsConnectsAsksAndDisconnects() throws Exception {
        BluetoothVpos bt = BluetoothVpos.getInstance();
        RecordingService service = new RecordingService(bt);
        bt.setContext(app);
        bt.connect(ADDRESS);
        shadowOf(device).setCreatedBond(false);
        assertFalse("a reader that refuses pairing is not opened", bt.isOpen());

        shadowOf(device).setCreatedBond(true);
        assertTrue(bt.isOpen());
        assertEquals(BluetoothDevice.BOND_BONDED, device.getBondState());

        service.getCommandSender().queryDeviceInfo(bt, "", 5);
        assertEquals("reader-bt/" + Util.convertAscIIStringToHex("2.0.1"), service.results.get("onDeviceInfoResult"));

        bt.disconnect();
        assertFalse(bt.isConnected());
    }
}
