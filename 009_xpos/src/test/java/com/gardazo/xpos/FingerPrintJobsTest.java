/*
 * Runs each fingerprint SDK job against the CardReader behind BluetoothJobsTest's socket. The
 * setup connects over classic Bluetooth with bonding allowed, the listener writes each callback
 * into a map, and await idles the main looper until a key appears. The teardown resets the reader
 * and then disconnects. The tests call connectBT again before each further job.
 */
package com.gardazo.xpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.xpos.CardReader;

/** The fingerprint SDK's jobs over classic Bluetooth, each listener callback through the main looper. */
@RunWith(RobolectricTestRunner.class)
public class FingerPrintJobsTest {
    /**
     * await removes each key it returns, so a second wait for the same key sees only a newer
     * event.
     */
    private final Map<String, Object> heard = new ConcurrentHashMap<String, Object>();
    private CardReader reader;
    private DspFingerPrint fp;

    private final DspFingerPrint.DspFingerPrintListener listener = new DspFingerPrint.DspFingerPrintListener() {
        @Override public void onRequestSetAmount() { heard.put("setAmount", true); }
        @Override public void onRequestNoQposDetected() { heard.put("noPos", true); }
        @Override public void onError(DspFingerPrint.Error e) { heard.put("error", e); }
        @Override public void onLcdShowCustomDisplay(boolean ok) { heard.put("lcd", ok); }
        // ConcurrentHashMap rejects null values, so a null result is stored as the string "null".
        @Override public void onFingerPrintTranmis(Hashtable<String, String> d) { heard.put("finger", d == null ? "null" : d); }
        @Override public void onQposInfoResult(Hashtable<String, String> d) { heard.put("info", d); }
    };

    private Object await(String key) throws InterruptedException {
        // Up to 400 rounds of idling and 50 ms sleeps, about 20 seconds; the removed value is null
        // if the key never came.
        for (int i = 0; i < 400 && !heard.containsKey(key); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return heard.remove(key);
    }

    @Before
    public void connect() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(BluetoothJobsTest.ADDRESS);
        BluetoothVpos.getInstance().disconnect(); // Robolectric gives each test a new socket
        shadowOf(device).setCreatedBond(true);
        reader = BluetoothJobsTest.readerBehind(device);

        fp = DspFingerPrint.getInstance(DspFingerPrint.CommunicationMode.BLUETOOTH);
        fp.setConext(app);
        // The handler is on the main looper, which await idles so that posted callbacks run.
        fp.initListener(new Handler(Looper.getMainLooper()), listener);
        assertTrue(fp.connectBT(BluetoothJobsTest.ADDRESS));
    }

    @After
    public void reset() {
        fp.resetPosStatus();
        fp.disconnectBT();
    }

    @Test
    public void posInfoLcdTextAndFingerprintModule() throws Exception {
        fp.getQposInfo();
        @SuppressWarnings("unchecked")
        Hashtable<String, String> info = (Hashtable<String, String>) await("info");
        assertNotNull(heard.toString(), info);
        assertEquals("2.0.1", info.get("firmwareVersion"));
        assertEquals("4100 mV", info.get("batteryLevel"));

        assertTrue(fp.connectBT(BluetoothJobsTest.ADDRESS));
        // The text is passed as hex with a display time of 1; afterwards the reader's recorded LCD
        // text is checked for it.
        fp.lcdShowCustomDisplay(DspFingerPrint.LcdModeAlign.LCD_MODE_ALIGNCENTER, Util.convertAscIIStringToHex("HELLO"), 1);
        assertEquals(true, await("lcd"));
        assertTrue(reader.getLcdText().contains("HELLO"));

        Thread.sleep(1500); // the display time, while the SDK stays busy
        assertTrue(fp.connectBT(BluetoothJobsTest.ADDRESS));
        fp.getFingerInfo(5);
        @SuppressWarnings("unchecked")
        Hashtable<String, String> finger = (Hashtable<String, String>) await("finger");
        assertEquals("Sensor:cap", finger.get("sensorPro"));
    }

    @Test(timeout = 60000)
    public void moduleSerialNumberPassthroughAndReset() throws Exception {
        // The expected serial keeps its trailing space, so any trimming would fail the assertion.
        assertEquals("OEM S/N:SN0001 ", fp.getSerialNumber());
        assertTrue(fp.connectBT(BluetoothJobsTest.ADDRESS));
        assertTrue(fp.getModuleNumber().startsWith("Product Name:FP-1"));
        assertTrue(fp.connectBT(BluetoothJobsTest.ADDRESS));
        assertEquals("0A1113", fp.FingerTrasmission("0A1113", 5));
        assertTrue(fp.connectBT(BluetoothJobsTest.ADDRESS));
        assertEquals("1B0102", fp.FingerPenetrate("1B0102", 5));
        // 21 characters times 53 gives 1113, cut to 1100 characters, so the template is 2200 hex
        // digits, and it must come back unchanged.
        String template = Util.convertAscIIStringToHex("FINGERPRINT TEMPLATE ".repeat(53).substring(0, 1100));
        assertTrue(fp.connectBT(BluetoothJobsTest.ADDRESS)); // two frames in pieces, answered in five frames
        assertEquals(template, fp.FingerTrasmission(template, 5));
        String escaped = "0A11131B".repeat(75); // 300 bytes: the second frame's 0x11, 0x13 and 0x1B come escaped
        assertTrue(fp.connectBT(BluetoothJobsTest.ADDRESS));
        assertEquals(escaped, fp.FingerTrasmission(escaped, 5));
        assertTrue(fp.connectBT(BluetoothJobsTest.ADDRESS));
        assertEquals(escaped, fp.FingerPenetrate(escaped, 5));

        assertTrue(fp.connectBT(BluetoothJobsTest.ADDRESS));
        // The data is the three bytes 01 00 00 followed by 256 zero bytes, 259 in all, sent
        // straight on the link instead of through the SDK.
        BluetoothVpos.getInstance().sendCommand(new Command(0x41, 0xA0, 5, Util.HexStringToByteArray("010000" + "00".repeat(256)))); // piece 01 without piece 00
        assertEquals("a cut command is refused", 0x29, BluetoothVpos.getInstance().waitForResult(5).getStatus());

        // Reading the reset count first lets the check demand exactly one more reset.
        int resets = reader.getResets();
        assertTrue(fp.connectBT(BluetoothJobsTest.ADDRESS));
        assertTrue(fp.resetPosStatus());
        assertEquals(resets + 1, reader.getResets());

        assertTrue(fp.connectBT(BluetoothJobsTest.ADDRESS));
        assertNull("an empty answer of the module ends the wait", fp.FingerTrasmission("", 5));
    }

    @Test
    public void aBusyReaderIsResetForTheNextJob() throws Exception {
        fp.doTrade(10);
        assertEquals(true, await("setAmount")); // the trade now waits for its amount
        // A query made while the trade waits for its amount is answered with DEVICE_BUSY.
        fp.getQposInfo();
        assertEquals(DspFingerPrint.Error.DEVICE_BUSY, await("error"));
        fp.setAmount("100", "", "156", QPOSService.TransactionType.GOODS); // lets the old trade end
        Thread.sleep(3000); // the reset runs on after the error is reported
        // After the sleep, a fresh connection gets a normal info reply, which shows that the busy
        // reader was reset.
        assertTrue(fp.connectBT(BluetoothJobsTest.ADDRESS));
        fp.getQposInfo();
        assertNotNull(heard.toString(), await("info"));
    }

    @Test
    public void aReaderThatRefusesPairingIsReported() throws Exception {
        assertTrue(fp.disconnectBT());
        // This address is not the one the setup bonded; the connection fails and the listener
        // hears noPos.
        assertEquals(false, fp.connectBT("00:11:22:33:44:99"));
        assertEquals(true, await("noPos"));
    }

    @Test
    public void scansForReaders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        fp.scanQPos2Mode(app, 1);
        assertTrue(fp.getScanStatus());
        BluetoothDevice found = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:88");
        // The found-device broadcast is sent by hand and is delivered when the main looper idles.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Collections.singletonList(found), fp.getDeviceList());
        // 1.5 seconds runs past the one-second scan, after which the scan status reads false.
        Thread.sleep(1500);
        assertEquals(false, fp.getScanStatus());
    }

    @Test
    public void tradeAsksForTheAmountAndChecksIt() throws Exception {
        fp.doTrade(10);
        assertEquals(true, await("setAmount"));
        // An amount with a leading zero, "0120", is answered with INPUT_INVALID.
        fp.setAmount("0120", "", "156", QPOSService.TransactionType.GOODS);
        assertEquals(DspFingerPrint.Error.INPUT_INVALID, await("error"));

        assertTrue(fp.connectBT(BluetoothJobsTest.ADDRESS));
        fp.doTrade(10);
        assertEquals(true, await("setAmount"));
        fp.setAmount("123456789", "", "704", QPOSService.TransactionType.GOODS); // nine digits of dong
        // Polls the reader's recorded amount every 50 ms for up to 300 rounds, about 15 seconds,
        // since the amount reaches the reader after setAmount returns.
        for (int i = 0; i < 300 && reader.getAmount().isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals(heard.toString(), "123456789", reader.getAmount());
    }
}
