package com.gardazo.xpos;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

import org.robolectric.RuntimeEnvironment;

import stubs.xpos.CardReader;

/**
 * What a host app does with the SDK: connect to a reader over Bluetooth, read its device info,
 * show text on its LCD, run a chip trade, then ask the fingerprint module behind it for its info.
 * Robolectric is the host here, and the reader is the stand-in from stubs/xpos-reader.
 */
public final class XposExample {
    public static void main(String[] args) throws Exception {
        // The phone and the reader: Bluetooth on, a paired reader with a chip card in its slot.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(BluetoothJobsTest.ADDRESS);
        shadowOf(device).setCreatedBond(true);
        CardReader reader = BluetoothJobsTest.readerBehind(device);
        reader.insertCard("4761739001010119", "VISA CREDIT");

        // The host app's side.
        BluetoothVpos link = BluetoothVpos.getInstance();
        QPOSService pos = new QPOSService(link) {
            @Override public void onDeviceInfoResult(int len, String hardware, String firmware) {
                System.out.println("device: " + hardware + ", firmware " + Util.convertHexToString(firmware));
            }
            @Override public void onCustomDisplayResult(boolean ok, String data, Object initiator) {
                System.out.println("LCD shows: " + Util.convertHexToString(data));
            }
            @Override public void requestEmvPin() {
                setPinValue("1234");
                getEmvApp().setTradeState(DoEmvApp.EmvTradeState.SET);
            }
            @Override public void notifyOnlineProcess(String iccData) {
                System.out.println("online request: " + iccData);
                getEmvApp().setGoOnlineData("8A023030"); // the issuer approves
                getEmvApp().setTradeState(DoEmvApp.EmvTradeState.SET);
            }
            @Override public void onTransactionResult(TransactionResult result) {
                System.out.println("trade: " + result);
            }
        };
        link.setContext(app);
        link.connect(BluetoothJobsTest.ADDRESS);
        System.out.println("connected: " + link.isOpen());
        pos.getCommandSender().queryDeviceInfo(link, "", 5);
        pos.getCommandSender().showCustomDisplay(link, Util.convertAscIIStringToHex("PAY 12.00"), 5);
        pos.setTradeRunning(true);
        pos.getEmvApp().startEmvTrade("1200", "00", "251218120000", "156", link, "");

        // The fingerprint module, through the fingerprint SDK; its answers come on the main thread.
        final Hashtable<?, ?>[] fingerInfo = new Hashtable<?, ?>[1];
        DspFingerPrint fp = DspFingerPrint.getInstance(DspFingerPrint.CommunicationMode.BLUETOOTH);
        fp.setConext(app);
        fp.initListener(new Handler(Looper.getMainLooper()), new DspFingerPrint.DspFingerPrintListener() {
            @Override public void onRequestSetAmount() { }
            @Override public void onRequestNoQposDetected() { System.out.println("no reader"); }
            @Override public void onError(DspFingerPrint.Error e) { System.out.println("error: " + e); }
            @Override public void onLcdShowCustomDisplay(boolean ok) { }
            @Override public void onFingerPrintTranmis(Hashtable<String, String> info) { fingerInfo[0] = info; }
            @Override public void onQposInfoResult(Hashtable<String, String> info) { }
        });
        fp.connectBT(BluetoothJobsTest.ADDRESS);
        fp.getFingerInfo(5);
        for (int i = 0; i < 200 && fingerInfo[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("fingerprint module: " + fingerInfo[0]);
        fp.disconnectBT();
        link.disconnect();
    }
}
