/*
 * Drives the BLE link under Robolectric. One test feeds a found device into the captured LE scan
 * callback and waits out the scan. The other builds a GATT service from the link's own UUIDs and
 * puts a CardReader behind it: written characteristics reach the reader through a pipe, and the
 * reader's bytes come back as characteristic-changed notifications.
 */
package com.gardazo.xpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.xpos.CardReader;

/** The BLE link: the reader stand-in behind Robolectric's GATT, its notifications as the reply. */
@RunWith(RobolectricTestRunner.class)
public class BleJobsTest {
    private static BluetoothGattCharacteristic characteristic(String uuid, int properties) {
        return new BluetoothGattCharacteristic(UUID.fromString(uuid), properties, 0);
    }

    @Test
    public void scansForReaders() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        VPosBluetoothBLE ble = VPosBluetoothBLE.getInstance();
        RecordingService service = new RecordingService(ble);
        ble.setContext(RuntimeEnvironment.getApplication());
        ble.startOrStopScan(true, 1);
        BluetoothDevice found = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:77");
        // Robolectric holds the single LE scan callback that the link registered; calling it
        // directly reports a device as the radio would.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).getSingleLeScanCallback().onLeScan(found, -40, new byte[0]);
        assertEquals("00:11:22:33:44:77", service.results.get("onDeviceFound"));
        // Idling the main looper for three seconds runs past the one-second scan, so the end of
        // the scan is reported.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(true, service.results.get("onScanFinished"));
    }

    @Test
    public void connectsOverGattAndAsksTheReader() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        final BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66");
        final VPosBluetoothBLE ble = VPosBluetoothBLE.getInstance();
        RecordingService service = new RecordingService(ble);
        ble.setContext(app);
        // connect runs before the reader's service exists; the connector thread below attaches the
        // service once the GATT object has been made.
        ble.connect(device.getAddress());

        BluetoothGattService gattService = new BluetoothGattService(UUID.fromString(ble.serviceUuid), 0);
        final BluetoothGattCharacteristic write = characteristic(ble.writeUuid, BluetoothGattCharacteristic.PROPERTY_WRITE);
        final BluetoothGattCharacteristic notify = characteristic(ble.notifyUuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        gattService.addCharacteristic(write);
        gattService.addCharacteristic(notify);
        gattService.addCharacteristic(characteristic(ble.configUuid, 10));

        // The reader's side of the GATT link: written chunks go to it, its bytes come back as notifications.
        final PipedInputStream toReader = new PipedInputStream();
        final PipedOutputStream written = new PipedOutputStream(toReader);
        Thread connector = new Thread(() -> {
            try {
                // Waits in 10 ms steps until the link has opened a GATT on the device, because
                // only then are the GATT object and the link's callback available.
                while (shadowOf(device).getBluetoothGatts().isEmpty()) {
                    Thread.sleep(10);
                }
                final BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
                final BluetoothGattCallback app2 = shadowOf(gatt).getGattCallback();
                shadowOf(gatt).addDiscoverableService(gattService);
                // The link's own callback is replaced by one that passes connection and discovery
                // events on to it, but sends each written value into the pipe instead.
                shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
                    @Override public void onConnectionStateChange(BluetoothGatt g, int status, int state) { app2.onConnectionStateChange(g, status, state); }
                    @Override public void onServicesDiscovered(BluetoothGatt g, int status) { app2.onServicesDiscovered(g, status); }
                    @Override public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                        try {
                            written.write(c.getValue());
                        } catch (IOException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                });
                new CardReader("reader-ble", "6.0").serve(toReader, new OutputStream() {
                    @Override public void write(int b) {
                        // Single bytes go through the array write, so every reply chunk, whatever
                        // its size, reaches the link as one notification.
                        write(new byte[]{(byte) b}, 0, 1);
                    }
                    @Override public void write(byte[] b, int off, int len) {
                        notify.setValue(java.util.Arrays.copyOfRange(b, off, off + len));
                        app2.onCharacteristicChanged(gatt, notify);
                    }
                });
                // The connection is reported last, so the service, the rerouted callback and the
                // reader are all in place before the link reacts to it.
                shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        connector.start();
        // This is asserted from the test thread while the connector thread may still be setting
        // up.
        assertTrue(ble.isOpen());

        service.getCommandSender().queryDeviceInfo(ble, "", 5);
        // The reply gives the reader's name and its version in hex, exactly as the CardReader was
        // built with "reader-ble" and "6.0".
        assertEquals("reader-ble/" + Util.convertAscIIStringToHex("6.0"), service.results.get("onDeviceInfoResult"));
        // Disconnecting frees the shared link instance for later tests.
        ble.disconnect();
    }
}
