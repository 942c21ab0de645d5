/*
 * Acts as the host app in the tests. Each overridden callback stores its argument in results under
 * a fixed key. The three EMV prompts also answer the trade from the appIndex, pin and
 * issuerResponse fields. Tests change those fields between trades and read results after each
 * call, so a later callback with the same name overwrites the value stored before it.
 */
package com.gardazo.xpos;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A host app's service: keeps each callback's last value under the callback's name. */
class RecordingService extends QPOSService {
    /**
     * One slot per callback name, and each new callback of that name replaces the old value.
     */
    final Map<String, Object> results = new ConcurrentHashMap<String, Object>();

    RecordingService(Vpos pos) {
        super(pos);
    }

    /**
     * ConcurrentHashMap rejects null values, so a null is stored as the string null, and tests
     * compare against "null".
     */
    private void put(String name, Object value) {
        results.put(name, value == null ? "null" : value);
    }

    /** The host's answers during a trade: the app, the PIN and the issuer's response code. */
    int appIndex = 1;
    String pin = "1234";
    String issuerResponse = "8A023030";

    /**
     * Records the offered app labels, answers with appIndex and then sets the trade state to SET.
     * The PIN and online prompts below also end by setting SET after they give their answer.
     */
    @Override public void notifySelectEmvApp(java.util.ArrayList<String> apps) {
        put("apps", apps);
        setSelectedAppIndex(appIndex);
        getEmvApp().setTradeState(DoEmvApp.EmvTradeState.SET);
    }

    @Override public void requestEmvPin() {
        setPinValue(pin);
        getEmvApp().setTradeState(DoEmvApp.EmvTradeState.SET);
    }

    /**
     * Records the ICC data the reader sends for authorization and hands issuerResponse back as the
     * online result.
     */
    @Override public void notifyOnlineProcess(String iccData) {
        put("online", iccData);
        getEmvApp().setGoOnlineData(issuerResponse);
        getEmvApp().setTradeState(DoEmvApp.EmvTradeState.SET);
    }

    @Override public void onEmvOperationResult(boolean ok) { put("onEmvOperationResult", ok); }
    @Override public void onEmvDataResult(String data) { put("onEmvDataResult", data); }
    @Override public void onCustomEmvResult(java.util.Map<String, String> data) { put("onCustomEmvResult", data); }
    @Override public void onRandomKeyResult(java.util.HashMap<String, String> key) { put("onRandomKeyResult", key); }
    @Override public void onSetVendorIdResult(boolean ok, Hashtable<String, String> info) { put("onSetVendorIdResult", ok); }
    @Override public void onLoadKeysResult(boolean ok) { put("onLoadKeysResult", ok); }
    /**
     * Callbacks that carry a flag and a string are joined as ok:text, so a null string is stored
     * as, for example, false:null.
     */
    @Override public void onReturnupdateKeyByTR_31Result(boolean ok, String keyType) { put("onReturnupdateKeyByTR_31Result", ok + ":" + keyType); }
    @Override public void onRequestGenerateTransportKey(Hashtable<String, String> key) { put("onRequestGenerateTransportKey", key); }
    @Override public void onVerifyAesKeyResult(boolean ok, String why) { put("onVerifyAesKeyResult", ok); }
    @Override public void onEncryptedDataResult(boolean ok, String data) { put("onEncryptedDataResult", ok + ":" + data); }
    @Override public void onSetKeyInfoResult(boolean ok, String info) { put("onSetKeyInfoResult", ok); }
    @Override public void onQueryKeyInfoResult(boolean ok, String info) { put("onQueryKeyInfoResult", ok + ":" + info); }
    @Override public void onSetDeviceFlagResult(boolean ok) { put("onSetDeviceFlagResult", ok); }
    @Override public void onSetDeviceOptionResult(boolean ok) { put("onSetDeviceOptionResult", ok); }
    @Override public void onDeviceFound(android.bluetooth.BluetoothDevice device) { put("onDeviceFound", device.getAddress()); }
    @Override public void onScanFinished() { put("onScanFinished", true); }
    /** The host's PIN pad for the online PIN: the PIN goes to the reader through EmvPinHelper. */
    @Override public void onRequestCvmPin(Hashtable<String, String> data) {
        // Records the request, whose data the tests read the PAN from, then sends the pin field at
        // once through EmvPinHelper.
        put("onRequestCvmPin", data);
        new EmvPinHelper(this).setEmvPin(pos, pin, true);
    }
    @Override public void onPinBlockResult(Hashtable<String, String> result) { put("onPinBlockResult", result); }
    @Override public void onEmvTag9F1BResult(boolean ok) { put("onEmvTag9F1BResult", ok); }
    @Override public void onSetTerminalInfoResult(boolean ok, Hashtable<String, String> info) { put("onSetTerminalInfoResult", ok); }
    @Override public void onTransactionResult(TransactionResult r) { put("onTransactionResult", r); }
    @Override public void onError(Error error) { put("onError", error); }
    @Override public void onDeviceInfoResult(int len, String hardware, String firmware) { put("onDeviceInfoResult", hardware + "/" + firmware); }
    @Override public void onCustomDisplayResult(boolean ok, String data, Object initiator) { put("onCustomDisplayResult", ok + ":" + data); }
    @Override public void onSetMasterKeyResult(boolean ok) { put("onSetMasterKeyResult", ok); }
    @Override public void onCalcMacResult(String mac) { put("onCalcMacResult", mac); }
    @Override public void onUpdateInformationResult(UpdateInformationResult r) { put("onUpdateInformationResult", r); }
    @Override public void onTerminalSnResult(String sn) { put("onTerminalSnResult", sn); }
    /**
     * On success the info table is stored; on failure only false is stored. Tests therefore cast
     * the value to a table only after a call that succeeds.
     */
    @Override public void onUpdateMasterKeyResult(boolean ok, Hashtable<String, String> info) { put("onUpdateMasterKeyResult", ok ? info : false); }
    @Override public void onKeyDataResult(String data) { put("onKeyDataResult", data); }
    @Override public void onCheckKeyTypeResult(boolean ok) { put("onCheckKeyTypeResult", ok); }
    @Override public void onLoadDataKeyResult(boolean ok) { put("onLoadDataKeyResult", ok); }
    /**
     * The trade result and its data are stored under two keys, so tests can read the track data
     * separately.
     */
    @Override public void onDoTradeResult(DoTradeResult r, Hashtable<String, String> data) {
        put("onDoTradeResult", r);
        put("tradeData", data);
    }
}
