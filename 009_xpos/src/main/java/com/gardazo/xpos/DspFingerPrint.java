package com.gardazo.xpos;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.media.AudioManager;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Hashtable;
import java.util.List;

import javax.crypto.spec.SecretKeySpec;

public class DspFingerPrint {

    private static final String SDK_VERSION = "1.1.2";
    /**
     * Transport for every exchange. setPosMode swaps it for the Bluetooth or USB factory instance,
     * and initListener and onPosNotDetected dereference it without a null check.
     */
    protected Vpos posDevice = null;
    protected DspFingerPrintListener listener;
    /**
     * Thread on which listener callbacks run. reportError and the notify methods post to it, and
     * checkPosReady creates one on the calling thread when none was supplied.
     */
    protected Handler handler;


    /**
     * Created lazily by getInstance and reused afterwards; setPosMode and the null checks in
     * checkPosReady, disconnectBT and resetPosStatus refer to it.
     */
    private static DspFingerPrint instance = null;


    /**
     * True while an operation owns the device. runBusinessMode and connectBluetoothInternal set
     * it, disconnectPos clears it, and checkCmdId overwrites it with its own verdict, so a
     * rejected reply also clears it.
     */
    private boolean tradeBusy = false;
    /**
     * Set only when checkAmount sees the amount FFFFFFFF; each checkAmount call and each
     * disconnectPos reset it to false.
     */
    private boolean maxAmountFlag = false;
    /**
     * Gates setVolume: while false, SdkUtil.setVolume is not called.
     */
    private boolean volumeFlag = true;
    private Context context;

    /**
     * 蓝牙的连接方式
     */
    private static BTCONNTYPE btConnType = BTCONNTYPE.AUTO;

    /**
     * Whether the device is believed attached. While false, checkPosReady opens the link itself
     * unless Bluetooth already reports a connection, and checkCmdId reports a missing reply as
     * TIMEOUT only while it is true.
     */
    private boolean posExist = false;
    private PosSession posLink;
    private HeadsetReceiver headsetReceiver = null;
    private BluetoothScanner scanner = null;
    private List<BluetoothDevice> deviceList;

    /**
     * Shared seconds value: doTrade stores the trade timeout here and lcdShowCustomDisplay the
     * display time, which resetPosAndWait both sends to the device and sleeps for. Whichever call
     * ran last wins.
     */
    private int timeoutSeconds = 60;
    /**
     * 蓝牙设备的mac地址
     */
    private String bluetoothAddress = "";

    /**
     * When true, setDoTradeMode ignores its argument and picks IS_DEBIT_OR_CREDIT.
     */
    private boolean judgeDebitOrCredit = false;

    /**
     * Selects console instead of PosCommand to start a trade, and makes resetPosStatus skip the
     * close, reopen and heartbeat cycle.
     */
    private boolean byGood = false;
    private boolean autoStart = true;
    /**
     * Timeout handed to the queued fingerprint tasks in dispatchBusiness; stored together with
     * commandData before runBusinessMode.
     */
    private int commandTimeout;

    /**
     * Reset to 0 by doTrade and passed unchanged to startTrade.
     */
    private int tradeRetryCount = 0;


    /**
     * Trade inputs stored by setAmount and read by the trade thread once amountInput is released;
     * checkAmount replaces an amount of 00000000 with an empty string.
     */
    private String tradeAmount = "";
    private String cashbackAmount = "";
    private String tradeType;
    private String workKey = "";
    private String currencyCode = "";
    private String keyIndex = "";
    private String tlvData = "";


    /**
     * 刷卡设置模式
     */
    private DspCardTradeMode cardTradeMode = DspCardTradeMode.SWIPE_TAP_INSERT_CARD;
    private UsbDevice usbDevice;


    private Context bluetoothContext;
    /**
     * DISCONNECTING only while disconnectPos runs. checkPosReady and runBusinessMode poll it, and
     * UNKNOW, set by resetPosStatus, makes a thread that is already polling give up with UNKNOWN.
     */
    private DisconnectState disconnectState = DisconnectState.UNKNOW;
    /**
     * When false, disconnectPos leaves the transport open but still clears the busy flag;
     * closeDevice and a headset unplug force it back to true.
     */
    private boolean autoDisconnect = true;
    private String fingerResult;
    private String fingerData;
    /**
     * Frame serial number, one byte on the wire because buildCommandFrame masks it with 0xFF. It
     * goes up by one per frame built, several failure paths step it back so the next frame reuses
     * the number, and resets set it to 0.
     */
    private int serialCounter = 0;
    /**
     * 组包时遇到的转义字符计数
     */
    private int escapeCount = 0;

    /**
     * Position and index of the current 512-character chunk in sendLongCommand; both are reset at
     * the start of each call.
     */
    private int splitOffset = 0;
    private int splitIndex = 0;

    private static final boolean debugFlag = false;
    private static CommunicationMode communicationMode;

    private int dataProgress = 0;
    /**
     * Set by receiveMultiFrame and penetrateData on any failure; FingerTrasmission and
     * FingerPenetrate clear it before the exchange and read it afterwards.
     */
    private boolean commandFailed = false;
    /**
     * RESETING from the moment a busy device triggers the exit task until that task finishes.
     * While it holds, runBusinessMode refuses new work with DEVICE_BUSY and checkCmdId stays
     * silent about missing replies.
     */
    private ResetState resetState = ResetState.INIT;

    /**
     * Chosen by setDoTradeMode; judgeDebitOrCredit overrides the requested value.
     */
    protected enum DoTradeMode {
        COMMON,
        IS_DEBIT_OR_CREDIT;
    }


    /**
     * Task code last chosen by runBusinessMode or startBusiness and passed to dispatchBusiness.
     */
    private int tradeStatus = 0;
    /**
     * Static and true in the shown code, so doTradeTask goes through doAmountTrade and waits for
     * setAmount; when false it starts the trade at once with an empty PIN block.
     */
    private static boolean amountStepEnabled = true;

    /**
     * 密码
     */
    private String pinBlock = "";
    private String extraData = "";
    /**
     * Meeting point between the trade thread, which blocks in awaitAmount, and setAmount, which
     * releases it through onAmountSet.
     */
    private AmountInput amountInput = new AmountInput();
    /**
     * Used to start the trade only when byGood is set.
     */
    public PosConsole console;
    protected DoTradeMode doTradeMode = DoTradeMode.COMMON;


    public static String getSDKVersion() {
        return SDK_VERSION;
    }

    public enum CommunicationMode {
        BLUETOOTH, UNKNOW, USB_OTG_CDC_ACM;
    }

    public enum BTCONNTYPE {
        AUTO, OLDAPI, NEWAPI
    }


    /**
     * Card-entry mode passed through to startTrade; the field defaults to SWIPE_TAP_INSERT_CARD.
     */
    public enum DspCardTradeMode {

        ONLY_INSERT_CARD, //只接受IC卡
        ONLY_SWIPE_CARD,//只接受刷卡
        SWIPE_INSERT_CARD,//可接受刷卡和插卡
        UNALLOWED_LOW_TRADE,//不允许降级交易
        SWIPE_TAP_INSERT_CARD,
        SWIPE_TAP_INSERT_CARD_UNALLOWED_LOW_TRADE,//可接受任何卡 并且 不允许降级交易
        ONLY_TAP_CARD

    }

    /**
     * Delivered through onError. reportError closes the link first for each value except
     * DEVICE_BUSY.
     */
    public enum Error {
        TIMEOUT,
        MAC_ERROR,
        CMD_TIMEOUT,
        CMD_NOT_AVAILABLE,
        DEVICE_RESET,
        UNKNOWN,
        DEVICE_BUSY,
        INPUT_OUT_OF_RANGE,
        INPUT_INVALID_FORMAT,
        INPUT_ZERO_VALUES,
        INPUT_INVALID,
        CASHBACK_NOT_SUPPORTED,
        CRC_ERROR,
        COMM_ERROR,
        WR_DATA_ERROR,
        EMV_APP_CFG_ERROR,
        EMV_CAPK_CFG_ERROR,
        APDU_ERROR,
        ICC_ONLINE_TIMEOUT,
        AMOUNT_OUT_OF_LIMIT,
        ILVERR_ERROR,
        INVALID_ID_PROTOCOL,
        ALREADY_ENROLLED,
        TRANSMISSION_ERROR,
        RC_DIFFERENT,
        RC_SAME,
        POWER_FAIL,

        AES_KEY_INVALID,
        AES_KEY_ERROR
    }

    public enum LcdModeAlign {
        LCD_MODE_ALIGNLEFT, LCD_MODE_ALIGNRIGHT, LCD_MODE_ALIGNCENTER,
    }

    private enum DisconnectState {
        UNKNOW, DISCONNECTING, DISCONNECTED

    }

    private enum ResetState {
        INIT, RESETING, RESETED
    }

    /**
     * Instantiates a new DspFingerPrint.
     */
    private DspFingerPrint() {
    }

    /**
     * Gets the single instance of DspFingerPrint.
     *
     * @param mode CommunicationMode mode
     * @return single instance of DspFingerPrint
     */
    public static DspFingerPrint getInstance(CommunicationMode mode) {
        if (instance == null) {
            instance = new DspFingerPrint();
        }

        // setPosMode returns true without rebuilding anything when the mode equals the stored
        // static one, which includes a null mode on the very first call; UNKNOW makes getInstance
        // return null, though the instance has still been created.
        boolean modeSet = instance.setPosMode(mode);
        Logger.debug("DspFingerPrint------:" + instance);
        if (!modeSet) {
            return null;
        }
        return instance;
    }


    /**
     * 获取设备设置的模式
     *
     * @return CommunicationMode mode 设备通信模式
     */
    protected static CommunicationMode getCommunicationMode() {
        return communicationMode;
    }


    private void initUsbPos() {

        // Swaps in the USB transport and marks the device absent until openUsb succeeds.
        posDevice = UsbPosFactory.getInstance();
        setPosExistFlag(false);
    }

    private void initBluetoothPos() {
        // If the current transport already reports a connection, the Bluetooth instance replaces
        // it but posExist keeps its value; otherwise the device is marked absent.
        if (posDevice != null && getBluetoothState()) {
            posDevice = null;
            posDevice = BluetoothPosFactory.getInstance();
        } else {
            posDevice = BluetoothPosFactory.getInstance();
            setPosExistFlag(false);
        }
    }

    /**
     * 停止扫描蓝牙设备
     *
     * @return the boolean
     */

    private boolean stopScanning() {
        // Returns false only when no scan was ever started, because scanQPos2Mode is the sole
        // place the scanner is created.
        if (scanner != null) {
            scanner.stopScan();
            return true;
        }
        return false;
    }


    private boolean connectBluetoothInternal(boolean auto, int bondtime, String blueToothAddress) {
        Logger.info("DspFingerPrint connectBT blueToothAddress: " + blueToothAddress);
        if (posDevice == null) {
            return false;
        }
        // A busy device is refused with DEVICE_BUSY, which reportError does not follow with a
        // disconnect, so the running operation keeps the link.
        if (isTradeBusy()) {
            reportError(Error.DEVICE_BUSY);
            return false;
        }
        posDevice.setAutoConnect(auto);
        posDevice.setBondTime(bondtime);


        // Only the Bluetooth transport classes may connect; any other transport reports UNKNOWN,
        // which also closes the link.
        if (!(posDevice instanceof BluetoothPos) && !(posDevice instanceof VPosBluetooth_4mode) && !(posDevice instanceof BluetoothPosFactory)) {
            Logger.debug("connectBT: is not VPosBluetooth");
            reportError(Error.UNKNOWN);
            setTradeBusy(false);
            return false;
        }

        // An empty or null address is stored as it is and the method returns false without
        // connecting; disconnectBT relies on this by passing null.
        if (blueToothAddress == null || "".equals(blueToothAddress)) {
            posDevice.setAddress(blueToothAddress);
            return false;
        }

        bluetoothAddress = blueToothAddress;


        // The transport address is rewritten only when it is empty or differs, so repeated calls
        // with the same address leave it alone.
        if (posDevice.getAddress() == null || posDevice.getAddress().equals("")) {
            Logger.error("++++++++++++++++++++++++++");
            posDevice.setAddress(blueToothAddress);
        }else {
            if (!blueToothAddress
                    .equals(posDevice.getAddress())) {
                Logger.error(">>>>>>>>>>>>>two buletooth");
                posDevice.setAddress(blueToothAddress);
            }
        }

        // Busy is held across the open attempt; connectBluetoothOnce clears it again whatever the
        // outcome.
        setTradeBusy(true);
        return connectBluetoothOnce();
    }

    private boolean connectBluetoothOnce() {

        try {

            // One open attempt; on success the device is marked present. An exception escaping
            // here is reported as UNKNOWN, which closes the link.
            boolean f = openPosDevice(1);
            Logger.info("connect bluetooth end");
            setTradeBusy(false);
            if (!f) {
                return false;
            }

            setPosExistFlag(true);
            return f;
        } catch (Exception e) {
            reportError(Error.UNKNOWN);
            return false;
        }
    }

    /**
     * Tries open up to num times, stopping at the first success, a null transport or the first
     * exception; every caller in this class passes 1. A failure normally goes through
     * onPosNotDetected, which clears the address and posExist and notifies the listener.
     */
    private boolean openPosDevice(int num) {
        boolean b = false;
        for (int i = 0; i < num; i++) {
            try {
                if (posDevice == null) {
                    break;
                }
                b = posDevice.open();
                if (b) {
                    break;
                }
            } catch (Exception e) {
                Logger.info("open exception");
                b = false;
                break;
            }
        }
        if (!b) {

            // A serial transport that is still opening is not treated as missing: false is
            // returned without the not-detected callback, and the caller simply stops.
            if (posDevice instanceof SerialPos && (!((SerialPos) posDevice).isOpened() && posDevice.isOpening())) {
                return b;
            }
            onPosNotDetected();
            Logger.info("bollean open false");
            // b is false here, so this releases the busy flag.
            setTradeBusy(b);
        }
        return b;
    }


    /**
     * Hex payload built by lcdShowCustomDisplay and sent by resetPosAndWait; empty when no text
     * was given.
     */
    private String lcdCustomText = "";

    private String getLcdCustomText() {
        return lcdCustomText;
    }


    private void setLcdCustomText(String lcdShowCustomDisplayStr) {

        lcdCustomText = lcdShowCustomDisplayStr;
    }


    /**
     * Runs on the worker thread for task 30017 and sends the stored LCD text through
     * resetPosAndWait.
     */
    private void lcdShowTask() {
        if (!openPosDevice(1)) {
            return;
        }

        resetPosAndWait(posDevice);
    }


    /**
     * Turns the serial number into hex for the frame header, escaping the same three values the
     * frame escapes in its data. Examples: 5 gives "05", 0x11 gives "1B12", 0x1B gives "1B1B",
     * 0xA5 gives "a5", since Integer.toHexString yields lower case. 0x100 yields an empty string,
     * but buildCommandFrame masks with 0xFF so it never passes that value.
     */
    private String escapeSerialHex(int aSerial) {
        String escapeSerial = "";
        if (aSerial != 0x100) {
            if (aSerial >= 0x00 && aSerial < 0x10) {
                escapeSerial = "0" + Integer.toHexString(aSerial);
            } else if (aSerial == 0x11) {
                escapeSerial = "1B12";
            } else if (aSerial == 0x1B) {
                escapeSerial = "1B1B";
            } else if (aSerial == 0x13) {
                escapeSerial = "1B14";
            } else {
                escapeSerial = Integer.toHexString(aSerial);
            }
        }
        return escapeSerial;
    }

    /**
     * Undoes the escaping applied by buildCommandFrame on a hex string, two characters at a time.
     * A 1B followed by 1B, 12 or 14 collapses to 1B, 11 or 13 and the limit shrinks by two, so
     * "A11B1213" becomes "A11113"; a 1B before any other byte, or as the last byte, is kept. An
     * odd-length input makes substring throw.
     */
    public static String getOriData(String result) {

        int buf_len = result.length();
        String bufStr = "";

        StringBuilder sb = new StringBuilder();
        sb.append(result);

        for (int k = 0; k < buf_len; k = k + 2) {
            bufStr = sb.substring(k, k + 2);

            // k + 2 != buf_len keeps the look-ahead inside the string; after a collapse the loop
            // moves past the restored byte, so a restored 1B is not read again as an escape.
            if (bufStr.equals("1B") && k + 2 != buf_len) {
                bufStr = sb.substring(k + 2, k + 4);
                if (bufStr.equals("1B")) {
                    sb.replace(k, k + 2, "1B");
                    sb.replace(k + 2, k + 4, "");
                    buf_len = buf_len - 2;
                    Logger.debug("1B1B->1B======" + k);
                } else if (bufStr.equals("12")) {
                    sb.replace(k, k + 2, "11");
                    sb.replace(k + 2, k + 4, "");
                    buf_len = buf_len - 2;
                    Logger.debug("1B12->11======" + k);
                } else if (bufStr.equals("14")) {
                    sb.replace(k, k + 2, "13");
                    sb.replace(k + 2, k + 4, "");
                    buf_len = buf_len - 2;
                    Logger.debug("1B14->13======" + k);
                }

            }

        }

        result = sb.toString();
        return result;

    }

    /**
     * Builds one frame as hex: escaped serial, escaped upper-case data, the CRC of the data with
     * its low byte first, then 1B03. The CRC is computed before escaping over data.length()/2
     * bytes, and serialCounter advances by one per frame.
     */
    private String buildCommandFrame(String data) {

        String bufChange;
        // The serial number is one byte: after 0xFF it starts again at 0.
        String buffer = escapeSerialHex(serialCounter & 0xFF);
        data = data.toUpperCase();
        Logger.info("data====" + data);
        int dataCrc = crc16(Util.HexStringToByteArray(data), data.length() / 2);
        Logger.info("crc===:" + dataCrc);

        // Swaps the two CRC bytes: 0x1234 becomes 0x3412 and prints as "3412".
        String dataC = Integer.toHexString(((dataCrc & 0xFF) << 8)
                | (dataCrc >> 8));

        // Pads with zeros to four digits. For example, CRC 0x120A swaps to 0xA12, prints as "a12"
        // and is sent as "0a12"; CRC 0x0A00 swaps to 0xA and is sent as "000a".
        while (dataC.length() < 4) {
            dataC = "0" + dataC;
        }

        Logger.debug("dataC: " + dataC);
        bufChange = data;
        StringBuilder sb = new StringBuilder();
        sb.append(bufChange);

        data = "";
        int len = bufChange.length();
        Logger.debug("len==" + len);
        // Escapes 11, 13 and 1B as 1B12, 1B14 and 1B1B. len grows by two per insertion so the loop
        // still reaches the end of the lengthened string; "A111" becomes "A11B12".
        for (int i = 0; i < len; i = i + 2) {
            data = sb.substring(i, i + 2);
            // 转义后跳过插入的字节
            if (data.equals("11")) {
                len = len + 2;
                sb.replace(i, i + 2, "1B");
                sb.insert(i + 2, "12");
                escapeCount++;
                Logger.error("11->1B12===" + escapeCount);
                i = i + 2;
            } else if (data.equals("13")) {
                len = len + 2;
                sb.replace(i, i + 2, "1B");
                sb.insert(i + 2, "14");
                escapeCount++;
                Logger.error("13->1B14======" + escapeCount);
                i = i + 2;
            } else if (data.toUpperCase().equals("1B")) {
                len = len + 2;
                sb.replace(i, i + 2, "1B");
                sb.insert(i + 2, "1B");
                escapeCount++;
                Logger.error("1B->1B1B======" + escapeCount);
                i = i + 2;
            }
        }

        Logger.error("bufChange+++" + escapeCount);
        bufChange = sb.toString();
        Logger.debug("data s: " + bufChange);
        String bufferWait = buffer + bufChange + dataC + "1B03";
        // Advanced after each frame; failure paths elsewhere step it back so the next frame reuses
        // the number.
        serialCounter +=1;
        Logger.debug("data e: " + bufferWait + " ===aSerial: " + serialCounter);
        return bufferWait;

    }

    /**
     * Sends one framed packet as 0x41/0xA0 commands carrying at most 512 hex characters (256
     * bytes) each and returns only the final reply; replies to earlier chunks are logged, and a
     * null one does not stop the loop. Strings under 512 characters go as "FF" plus the data;
     * longer ones go in chunks headed by a two-digit index, with "0000" added after indexes 01 to
     * 0F, and the remainder goes as "FF0000" plus the rest.
     */
    private PosResponse sendLongCommand(String longCmd, int iscwp) {
        PosResponse rc = null;
        PosCommand loadCmd;
        splitOffset = 0;
        splitIndex = 0;
        String scBS = null;
        String scBS1 = null;
        if (longCmd.length() >= 512) {
            // Loops while more than 512 characters remain, so the last piece holds 1 to 512. For
            // 1100 characters: "00" plus 512, "010000" plus 512, then "FF0000" plus 76. Exactly
            // 512 characters skip the loop and go as "FF0000" plus 512.
            while (splitOffset <= longCmd.length() && longCmd.length() - splitOffset > 512) {
                Logger.debug("begin sc");
                int offset = splitOffset;
                scBS = longCmd.substring(offset, offset + 512);
                String indexStr = Integer.toHexString(splitIndex);
                if (indexStr.length() < 2) {
                    indexStr = "0" + indexStr;
                    if (!indexStr.equals("00")) {
                        scBS = "0000" + scBS;
                    }
                }
                // The device receives iscwp + 10 as its timeout, while this side waits iscwp + 15
                // for a middle chunk and iscwp + 5 for the last one.
                loadCmd = new PosCommand(0x41, 0xA0, iscwp + 10, Util.HexStringToByteArray(indexStr + scBS));
                Logger.trace("w: " + Util.byteArray2Hex(loadCmd.toBytes()));
                posDevice.send(loadCmd);
                rc = posDevice.receive(iscwp + 15);

                if (rc != null) {
                    Logger.trace("r: " + Util.byteArray2Hex(rc.getRawBytes()));
                } else {
                    Logger.trace("r: null");
                }


                splitOffset += 512;
                splitIndex++;
                Logger.debug("next sc");
                // A 100 ms pause between chunks; an interrupt only shortens it.
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
            }

            scBS1 = longCmd.substring(splitOffset, longCmd.length());

            loadCmd = new PosCommand(0x41, 0xA0, iscwp + 10, Util.HexStringToByteArray("FF" + "0000" + scBS1));
            Logger.trace("w: " + Util.byteArray2Hex(loadCmd.toBytes()));
            posDevice.send(loadCmd);
            rc = posDevice.receive(iscwp + 5);

            if (rc != null) {
                Logger.trace("r: " + Util.byteArray2Hex(rc.getRawBytes()));
            } else {
                Logger.trace("r: null");
            }

        } else {
            loadCmd = new PosCommand(0x41, 0xA0, iscwp + 10, Util.HexStringToByteArray("FF" + longCmd));
            Logger.trace("w: " + Util.byteArray2Hex(loadCmd.toBytes()));
            posDevice.send(loadCmd);
            rc = posDevice.receive(iscwp + 5);

            if (rc != null) {
                Logger.trace("r: " + Util.byteArray2Hex(rc.getRawBytes()));
            } else {
                Logger.trace("r: null");
            }
        }
        return rc;

    }

    /**
     * Splits a hex command into packets of at most 2048 characters, frames each one on its own
     * with its own serial and CRC, and sends it through sendLongCommand. A fixed eight-digit
     * prefix marks the first, middle and last packets, with a fourth form for a command that fits
     * in one packet. For 5000 characters the packets hold 2048, 2048 and 904; exactly 2048 goes as
     * a single packet. Only the reply to the last packet is returned.
     */
    private PosResponse sendPacketedCommand(Vpos pos, String command, int iscwp) {
        PosResponse uc = null;
        int offset = 0;
        String bufPac = "";

        if (command.length() > 2048) {

            while (offset <= command.length() && command.length() - offset > 2048) {
                bufPac = command.substring(offset, offset + 2048);

                // 第一个分包
                if (offset == 0) {
                    bufPac = "00000241" + buildCommandFrame(bufPac);

                    uc = sendLongCommand(bufPac, iscwp);
                } else {
                    bufPac = "00000201" + buildCommandFrame(bufPac);
                    uc = sendLongCommand(bufPac, iscwp);
                }
                // A missing reply aborts the whole command with null. Result 0xB5 reports
                // RC_DIFFERENT and also aborts; any result other than 0xAD is logged and sending
                // continues.
                if (uc == null) {
                    return null;
                }
                if (Util.byteArrayToInt(new byte[]{uc.getResult()}) == 0xB5) {
                    reportError(Error.RC_DIFFERENT);
                    return null;
                } else if (Util.byteArrayToInt(new byte[]{uc.getResult()}) != 0xAD) {
                    Logger.error("bufPac+++" + (offset + 2048));
                }
                offset += 2048;

            }

            bufPac = command.substring(offset, command.length());
            bufPac = "00000221" + buildCommandFrame(bufPac);
        } else {
            bufPac = "00000261" + buildCommandFrame(command);
        }

        uc = sendLongCommand(bufPac, iscwp);

        return uc;
    }


    /**
     * Runs on the worker for task 30064. On an accepted reply it reads three text fields tagged
     * 29, 2B and 2A: each tag is followed by four hex digits which, after Util.getReverseData, are
     * read as a hex byte count; if that count is 3, the next six hex characters are the text. Each
     * tag is searched for in what follows the previous field.
     */
    private void queryFirmwareInfo(String data, int timeout) {
        PosResponse uc = sendPacketedCommand(posDevice, data, timeout);
        Logger.debug("uc: " + (uc == null ? null : uc.getLength()));
        // A null reply from sendPacketedCommand also lands here; checkCmdId treats it as a timeout
        // and no result callback follows.
        if (!checkCmdId(uc)) {
            return;
        }


        Hashtable<String, String> dataDetail = new Hashtable<String, String>();

        String dataStr = Util.byteArray2Hex(uc.getBytes(0, uc.getLength()));

        if (dataStr.contains("29") | dataStr.contains("2B") | dataStr.contains("2A")) {


            String u3s = dataStr.substring(
                    dataStr.indexOf("29") + 2,
                    dataStr.indexOf("29") + 6);
            String u3 = dataStr.substring(dataStr.indexOf("29") + 6,
                    dataStr.indexOf("29") + 6
                            + Integer.parseInt(Util.getReverseData(u3s),
                            16) * 2);
            String productPro = Util.convertHexToString(u3);

            // #2b
            String rest = dataStr.substring(dataStr.indexOf("29") + 6
                    + Integer.parseInt(Util.getReverseData(u3s), 16) * 2);
            u3s = rest.substring(rest.indexOf("2B") + 2, rest.indexOf("2B") + 6);
            u3 = rest
                    .substring(
                            rest.indexOf("2B") + 6,
                            rest.indexOf("2B")
                                    + 6
                                    + Integer
                                    .parseInt(
                                            Util.getReverseData(u3s),
                                            16) * 2);
            String sensorPro = Util.convertHexToString(u3);

            // #2a
            rest = rest.substring(rest.indexOf("2B") + 6
                    + Integer.parseInt(Util.getReverseData(u3s), 16) * 2);
            u3s = rest.substring(rest.indexOf("2A") + 2, rest.indexOf("2A") + 6);
            u3 = rest
                    .substring(
                            rest.indexOf("2A") + 6,
                            rest.indexOf("2A")
                                    + 6
                                    + Integer
                                    .parseInt(
                                            Util.getReverseData(u3s),
                                            16) * 2);


            String softwarePro = Util.convertHexToString(u3);

            dataDetail.put("productPro", productPro);
            dataDetail.put("sensorPro", sensorPro);
            dataDetail.put("softwarePro", softwarePro);
        }
        // A zero result sends the table, empty if no tag was found, to onFingerPrintTranmis; any
        // other result sends null. Both paths close the link first.
        if (uc.getResult() == 0) {

            notifyFingerPrintTransmit(dataDetail);
        } else {
            notifyFingerPrintTransmit(null);
        }

    }

    /**
     * Synchronous form of the same query, run on the caller's thread. After parsing the three
     * fields it cuts two substrings out of the 29 text, labels included: from "Product Name:" up
     * to "Board", and from "OEM S/N:" up to "OEM P/N:". type 1 returns the latter and type 2 the
     * former, both after closing the link; when no tag was present they stay empty strings.
     */
    private String queryModuleInfo(String data, int timeout, int type) {
        String productName = "";
        String OEMSN = "";
        String u3 = "";
        String u3s = "";
        String rest = "";
        PosResponse uc = sendPacketedCommand(posDevice, data, timeout);
        Logger.debug("uc: " + uc);
        if (!checkCmdId(uc)) {
            return null;
        }


        Hashtable<String, String> dataDetail = new Hashtable<String, String>();

        String dataStr = Util.byteArray2Hex(uc.getBytes(0, uc.getLength()));

        if (dataStr.contains("29") | dataStr.contains("2B") | dataStr.contains("2A")) {


            u3s = dataStr.substring(
                    dataStr.indexOf("29") + 2,
                    dataStr.indexOf("29") + 6);
            u3 = dataStr.substring(dataStr.indexOf("29") + 6,
                    dataStr.indexOf("29") + 6
                            + Integer.parseInt(Util.getReverseData(u3s),
                            16) * 2);
            String productPro = Util.convertHexToString(u3);

            // #2b
            rest = dataStr.substring(dataStr.indexOf("29") + 6
                    + Integer.parseInt(Util.getReverseData(u3s), 16) * 2);
            u3s = rest.substring(rest.indexOf("2B") + 2, rest.indexOf("2B") + 6);
            u3 = rest
                    .substring(
                            rest.indexOf("2B") + 6,
                            rest.indexOf("2B")
                                    + 6
                                    + Integer
                                    .parseInt(
                                            Util.getReverseData(u3s),
                                            16) * 2);
            String sensorPro = Util.convertHexToString(u3);

            Logger.info("sensorPro:" + sensorPro);

            // #2a
            rest = rest.substring(rest.indexOf("2B") + 6
                    + Integer.parseInt(Util.getReverseData(u3s), 16) * 2);
            u3s = rest.substring(rest.indexOf("2A") + 2, rest.indexOf("2A") + 6);
            u3 = rest
                    .substring(
                            rest.indexOf("2A") + 6,
                            rest.indexOf("2A")
                                    + 6
                                    + Integer
                                    .parseInt(
                                            Util.getReverseData(u3s),
                                            16) * 2);


            String softwarePro = Util.convertHexToString(u3);

            int proNameSite = productPro.indexOf("Product Name:");
            int oemSn = productPro.indexOf("Board");
            int oemPn = productPro.indexOf("OEM S/N:");
            int size = productPro.indexOf("OEM P/N:");
            productName = productPro.substring(proNameSite, oemSn);

            OEMSN = productPro.substring(oemPn, size);

        }
        // Other type values and non-zero results return null and step serialCounter back; a
        // non-zero result also closes the link, whereas any other type value leaves it open.
        if (uc.getResult() == 0) {

            if (type == 1) {
                disconnectPos("doGetSerialAndModuleInfo");
                return OEMSN;
            } else if (type == 2) {
                disconnectPos("doGetSerialAndModuleInfo");
                return productName;
            } else {
                serialCounter--;
                return null;
            }
        } else {
            disconnectPos("doGetSerialAndModuleInfo");
            serialCounter -= 1;
            return null;
        }
    }

    /**
     * Sends a command and collects a possibly multi-frame reply on the calling thread. Each reply
     * becomes hex and is unescaped; characters 6 to 8 hold a frame marker and the payload lies
     * between character 10 and the last eight, so a 40-character frame carries characters 10 to
     * 31. Marker E1 means the whole payload is in this frame; otherwise payloads are appended
     * while a 0x22 continuation is sent, until a frame marked A1 arrives and its payload is
     * appended last.
     */
    private String receiveMultiFrame(String data, int timeout) {

        StringBuilder stringBuilder = new StringBuilder();
        String rs = null;
        PosResponse uc = sendPacketedCommand(posDevice, data, timeout);
        Logger.debug("uc: " + uc);
        if (uc == null) {
            commandFailed = true;
            return null;
        }
        if (!checkCmdId(uc)) {
            commandFailed = true;
            return null;
        }

        rs = getOriData(Util.byteArray2Hex(uc.getBytes(0, uc.getLength())));

        if (uc.getResult() == 0) {
            if (rs.substring(6, 8).equals("E1")) {

                rs = rs.substring(10, rs.length() - 8);

            } else {
                while (!rs.substring(6, 8).equals("A1")) {
                    Logger.debug("receive=====:");
                    stringBuilder.append(rs.substring(10, rs.length() - 8));
                    // Requests the next frame; a missing reply ends the whole exchange with null
                    // and commandFailed set.
                    PosCommand fd = new PosCommand(0x22, 0x00, 0x00, 0x0f);
                    posDevice.send(fd);
                    uc = posDevice.receive(10);
                    if (uc == null) {
                        commandFailed = true;
                        return null;
                    }
                    rs = getOriData(Util
                            .byteArray2Hex(uc.getBytes(0, uc.getLength())));
                    if (rs.substring(6, 8).equals("A1")) {
                        stringBuilder.append(rs.substring(10, rs.length() - 8));
                    }

                    Logger.info("second:===" + rs);
                }
                rs = stringBuilder.toString();
            }

            Logger.info("build====" + stringBuilder.length());
            Logger.debug("a:" + rs);
            return rs;
        } else if (Util.byteArrayToInt(new byte[]{uc.getResult()}) == 0xB5) {
            reportError(Error.RC_DIFFERENT);
        } else if (Util.byteArrayToInt(new byte[]{uc.getResult()}) == 0xFA) {
            Logger.error("========fa");//超时
            reportError(Error.TIMEOUT);
        } else if (Util.byteArrayToInt(new byte[]{uc.getResult()}) == 0xB6) {
            reportError(Error.TRANSMISSION_ERROR);
        } else if (Util.byteArrayToInt(new byte[]{uc.getResult()}) == 0xB4) {
            reportError(Error.RC_SAME);
        } else if (Util.byteArrayToInt(new byte[]{uc.getResult()}) == 0xFF) {
            reportError(Error.ILVERR_ERROR);
        }

        commandFailed = true;
        return null;
    }

    public static byte[] encrypt(String aesKey, String val) throws Exception {
        return null;
    }

    public static String decrypt(byte[] code, String aesKey)
            throws Exception {
        return null;
    }

    private static SecretKeySpec buildAesKey(String aesStr) throws Exception {
        byte[] key = Util.HexStringToByteArray(aesStr);
        byte[] src = new byte[16];
        for (int i = 0; i < key.length && i < 16; i++) {
            src[i] = key[i];
        }
        return new SecretKeySpec(src, "AES");

    }

    final static String HEX_DIGITS = "0123456789ABCDEF";

    /**
     * Upper-case hex, two digits per byte; masking with 0xf0 and 0xf keeps negative bytes right,
     * so {0x0A, (byte) 0xF3} gives "0AF3". null gives null and an empty array an empty string.
     */
    public static String byteArray2Hex(final byte[] b) {
        if (b == null) {
            return null;
        }
        final StringBuilder sb = new StringBuilder(b.length * 2);
        for (final byte b2 : b) {
            sb.append(HEX_DIGITS.charAt((b2 & 0xf0) >> 4)).append(
                    HEX_DIGITS.charAt(b2 & 0xf));
        }
        return sb.toString();
    }

    private void writeMsgToFile(String str) {
        if (str == null) {
            return;
        }
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new OutputStreamWriter(
                    context.openFileOutput("fingerMsg.txt",
                            Context.MODE_APPEND)));
            bw.write(str);
            Toast.makeText(context, "success", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Same exchange and error mapping as receiveMultiFrame, but it clears commandFailed itself so
     * it can be called directly; the collected payload is also logged.
     */
    private String penetrateData(String data, int timeout) {
        commandFailed = false;
        StringBuilder stringBuilder = new StringBuilder();
        String rs = null;
        PosResponse uc = null;
        uc = sendPacketedCommand(posDevice, data, timeout);

        if (uc == null) {
            commandFailed = true;
            return null;
        }
        if (!checkCmdId(uc)) {
            commandFailed = true;
            return null;
        }


        rs = getOriData(Util.byteArray2Hex(uc.getBytes(0, uc.getLength())));
        Logger.debug("a===" + rs);
        if (uc.getResult() == 0) {
            if (rs.substring(6, 8).equals("E1")) {

                rs = rs.substring(10, rs.length() - 8);

            } else {
                while (!rs.substring(6, 8).equals("A1")) {
                    stringBuilder.append(rs.substring(10, rs.length() - 8));
                    PosCommand fd = new PosCommand(0x22, 0x00, 0x00, 0x0f);
                    posDevice.send(fd);
                    uc = posDevice.receive(10);
                    if (uc == null) {
                        commandFailed = true;
                        return null;
                    }
                    rs = getOriData(Util
                            .byteArray2Hex(uc.getBytes(0, uc.getLength())));
                    if (rs.substring(6, 8).equals("A1")) {
                        stringBuilder.append(rs.substring(10, rs.length() - 8));
                    }
                    Logger.info("second:===" + rs);
                }

                rs = stringBuilder.toString();
                Logger.error("all++++++" + rs);
            }

            Logger.info("build====" + rs.length());
            return rs;
        } else if (Util.byteArrayToInt(new byte[]{uc.getResult()}) == 0xB5) {
            reportError(Error.RC_DIFFERENT);
        } else if (Util.byteArrayToInt(new byte[]{uc.getResult()}) == 0xFA) {
            reportError(Error.TIMEOUT);
        } else if (Util.byteArrayToInt(new byte[]{uc.getResult()}) == 0xB6) {
            reportError(Error.TRANSMISSION_ERROR);
        } else if (Util.byteArrayToInt(new byte[]{uc.getResult()}) == 0xB4) {
            reportError(Error.RC_SAME);
        } else if (Util.byteArrayToInt(new byte[]{uc.getResult()}) == 0xFF) {
            reportError(Error.ILVERR_ERROR);
        }

        commandFailed = true;
        return null;
    }

    /**
     * 在POS显示屏上显示自定义内容, 成功后等待显示时间结束
     *
     * @param pos 支付设备接口对象
     */

    private void resetPosAndWait(Vpos pos) {
        // Sends the LCD text with timeoutSeconds and waits on the reply with timeout argument 5.
        // On an accepted reply notifyLcdResult closes the link and posts the callback, then this
        // worker thread sleeps timeoutSeconds seconds (5 gives 5000 ms) before clearing busy. A
        // rejected or missing reply has already been reported by checkCmdId.
        byte[] bs = Util.HexStringToByteArray(getLcdCustomText());
        PosCommand lcd = new PosCommand(0x41, 0x10, timeoutSeconds, bs);
        pos.send(lcd);
        PosResponse uc;
        boolean f = false;
        uc = pos.receive(5);

        f = checkCmdId(uc);
        if (f) {
            notifyLcdResult(f);
            try {
                Thread.sleep(timeoutSeconds * 1000);
                tradeBusy = false;
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Gatekeeper run before most public operations; false means the operation must not start, and
     * in most false paths an error or not-detected callback has been posted. It needs both the
     * instance and the listener set.
     */
    private boolean checkPosReady() {
        Logger.error("QPOSService isPosExistFlag");
        if (instance == null) {
            Log.i("POS_SDK", "[DspFingerPrint] DspFingerPrint is null");
            reportError(Error.UNKNOWN);
            return false;
        }
        // new Handler() binds to the calling thread's Looper, so without a handler from
        // initListener the first public call must come from a thread that has one.
        if (handler == null) {
            handler = new Handler();
        }
        if (listener == null) {
            Log.i("POS_SDK", "[DspFingerPrint] DspFingerPrintListener is null");
            reportError(Error.UNKNOWN);
            return false;
        }

        int count = 0;
        // Waits for a disconnect in progress: up to 201 polls of 10 ms, about two seconds, then
        // carries on regardless. UNKNOW, left by resetPosStatus, aborts with UNKNOWN.
        if (disconnectState == DisconnectState.DISCONNECTING) {
            while (true) {
                if (disconnectState == DisconnectState.DISCONNECTED) {
                    break;
                } else if (disconnectState == DisconnectState.UNKNOW) {
                    reportError(Error.UNKNOWN);
                    return false;
                }

                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                }

                if (count++ == 200) {
                    break;
                }
            }
        }
        // A busy device is not waited for: resetState becomes RESETING, the link is closed, the
        // exit task 30020 is queued on a new thread and this call fails. That task reports
        // DEVICE_BUSY, so the caller sees the refusal and must try again once it has finished.
        if (isTradeBusy()) {
            resetState = ResetState.RESETING;
            disconnectPos("isPosExistFlag");
            startBusiness(30020);
            return false;
        }

        count = 0;
        Logger.error("isTradeFlag: " + isTradeBusy());
        // Polls the busy flag for up to 200 rounds of 10 ms, closing the link each round, which
        // clears the flag; reaching the limit reports DEVICE_BUSY.
        while (isTradeBusy()) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
            }

            if (count++ == 200) {
                reportError(Error.DEVICE_BUSY);
                return false;
            }
            Logger.error("QPOSService isPosExistFlag disConnect()");
            disconnectPos("isPosExistFlag");
        }

        Logger.error("posExistFlag: " + posExist);
        // An absent device is opened once here, but a Bluetooth link that already reports a
        // connection counts as ready even while posExist is false.
        if (!posExist) {
            boolean f;
            if (getBluetoothState() == false) {
                Logger.error("posExistFlag getBluetoothState(): " + getBluetoothState());
                f = openPosDevice(1);
                if (!f) {
                    onPosNotDetected();
                }
            } else {
                f = true;
            }
            return f;
        }

        return true;
    }

    /**
     * Closes the link, waits 50 ms, reopens it and sends one heartbeat, then closes again. Returns
     * the heartbeat verdict; a failed open or any exception gives false.
     */
    private boolean disconnectAndReset() {
        boolean disConnectFlag = false;
        try {
            disconnectPos("exit disConnect() 1");
            Thread.sleep(50);
            disConnectFlag = openPosDevice(1);
            if (disConnectFlag) {
                for (int m = 0; m < 1; m++) {
                    disConnectFlag = sendHeartbeat(posDevice);
                    if (disConnectFlag) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }

        disconnectPos("exit disConnect() 2");
        return disConnectFlag;
    }

    /**
     * Bitwise CRC-16 with polynomial 0x1021, initial value 0, data bits taken most significant
     * first and no final XOR. Each step shifts the register left and XORs in the polynomial when
     * the bit leaving position 15 differs from the data bit. length caps how many leading bytes
     * are used, so length 0 returns 0.
     */
    private int crc16(final byte[] buffer, int length) {

        int crc = 0x0000;
        int polynomial = 0x1021;

        for (byte b : buffer) {
            if (length-- <= 0) {
                break;
            }
            for (int i = 0; i < 8; i++) {
                boolean bit = ((b >> (7 - i) & 1) == 1);
                boolean c15 = ((crc >> 15 & 1) == 1);
                crc <<= 1;
                if (c15 ^ bit) {
                    crc ^= polynomial;
                }
            }
        }
        crc &= 0xffff;

        return crc;
    }

    /**
     * 1. 执行当前业务模式.
     *
     * @param mode the mode
     */
    private void runBusinessMode(BusinessMode mode) {
        // Claims the device and queues the task for mode. Callers run checkPosReady first, except
        // getFingerTrasmission, which only opens the link.
        Logger.info("BusinessMode: " + mode);

        int count = 0;
        // Same bounded wait as in checkPosReady; an UNKNOW state here also steps serialCounter
        // back before failing.
        if (disconnectState == DisconnectState.DISCONNECTING) {
            while (true) {
                if (disconnectState == DisconnectState.DISCONNECTED) {
                    break;
                } else if (disconnectState == DisconnectState.UNKNOW) {
                    reportError(Error.UNKNOWN);
                    serialCounter--;
                    return;
                }

                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                }

                if (count++ == 200) {
                    break;
                }
            }
        }

        // A reset still running refuses new work with DEVICE_BUSY, which does not close the link;
        // the exit task sets RESETED when it ends, after which the next call goes through.
        if (resetState == ResetState.RESETING) {
            reportError(Error.DEVICE_BUSY);
            return;
        }

        // INIT replaces a RESETED left by the last exit task.
        resetState = ResetState.INIT;

        // Busy at this point triggers the same reset path as in checkPosReady, and the requested
        // task is dropped.
        if (isTradeBusy()) {
            resetState = ResetState.RESETING;
            disconnectPos("onDoTrade(DDDD)");
            prepareTradeStatus(30020);
            startBusiness(30020);
            return;
        }

        // Busy is claimed on the calling thread before the worker starts, so a second call made
        // meanwhile takes the reset path.
        setTradeBusy(true);

        // Each mode maps to the code dispatchBusiness switches on: capture 30062, module info
        // 30064, LCD 30017, trade 30001, pass-through 30065, device info 30006.
        switch (mode) {
            case Business_DspFingerPrint_Capture:
                prepareTradeStatus(30062);
                setTradeStatus(30062);
                break;
            case Business_GetDspFingerPrint_Info:

                prepareTradeStatus(30064);
                setTradeStatus(30064);
                break;
            case BusinessMode_LCD_SHOW_CUSTOM_DIDPLAY:
                prepareTradeStatus(30017);
                setTradeStatus(30017);
                break;
            case BusinessMode_DO_TRADE:
                prepareTradeStatus(30001);
                setTradeStatus(30001);
                break;
            case Business_DspFingerPrint_Penetrate:
                prepareTradeStatus(30065);
                setTradeStatus(30065);
                break;
            case BusinessMode_GET_POS_INFO:
                prepareTradeStatus(30006);
                setTradeStatus(30006);
                break;

            default:
                break;
        }
        startBusiness(tradeStatus);
    }

    private void prepareTradeStatus(int m) {
    }

    private void setTradeStatus(int tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    private Context getAppContext() {
        return context;
    }

    /**
     * Records the code and runs dispatchBusiness on a new thread per call, so blocking work such
     * as the amount wait or the LCD sleep stays off the caller's thread.
     */
    private void startBusiness(final int doTradeStatus) {
        prepareTradeStatus(doTradeStatus);
        setTradeStatus(doTradeStatus);

        new Thread() {
            @Override
            public void run() {
                dispatchBusiness(doTradeStatus);
            }
        }.start();
    }

    /**
     * Worker-thread switch on the task code. An exception in any task closes the link and reports
     * UNKNOWN; the fingerprint tasks read commandData and commandTimeout, which the caller stored
     * before queuing.
     */
    private void dispatchBusiness(int doTradeStatus) {
        switch (doTradeStatus) {

            case 30001: // 交易
                Logger.info("TradeMsg.MSG_DO_TRADE");
                try {
                    doTradeTask();
                } catch (Exception e) {
                    disconnectPos("MSG_DO_TRADE");
                    reportError(Error.UNKNOWN);
                }
                break;

            case 30006: // 获取POS信息
                try {

                    getPosInfoTask();
                } catch (Exception e) {

                    disconnectPos("MSG_GET_POS_INFO");

                    reportError(Error.UNKNOWN);
                }
                break;
            /** 用于在POS显示屏上显示指定内容*/
            case 30017:
                try {
                    lcdShowTask();
                } catch (Exception e) {
                    disconnectPos("MSG_LCD_SHOW_CUSTOM_DISPLAY");
                    reportError(Error.UNKNOWN);
                }
                break;

            case 30020: // 退出交易
                try {
                    // The exit task first tells the listener DEVICE_BUSY, then runs the close,
                    // reopen and heartbeat cycle and closes once more.
                    reportError(Error.DEVICE_BUSY);
                    disconnectAndReset();
                    disconnectPos("MSG_EXIT_TRADE");
                } catch (Exception e) {
                    disconnectPos("MSG_EXIT_TRADE222");
                    reportError(Error.UNKNOWN);
                }
                // RESETED, set even after an exception, lets runBusinessMode accept work again.
                resetState = ResetState.RESETED;

                break;

            case 30064: // 指纹模块信息
                try {
                    Logger.error("-----2----" + commandData);
                    queryFirmwareInfo(commandData, commandTimeout);
                } catch (Exception e) {
                    disconnectPos("MSG_FINGER_CAPTURE");
                    reportError(Error.UNKNOWN);
                }
                break;

            case 30065://透传命令
                Logger.info("TradeMsg.MSG_FINGER_Penetrate");
                try {
                    penetrateData(commandData, commandTimeout);
                } catch (Exception e) {
                    disconnectPos("MSG_DO_TRADE");
                    reportError(Error.UNKNOWN);
                }
                break;

            case 30062: // 指纹采集
                try {
                    receiveMultiFrame(commandData, commandTimeout);
                } catch (Exception e) {
                    disconnectPos("MSG_FINGER_CAPTURE");
                    reportError(Error.UNKNOWN);
                }
                break;


            default:
                break;
        }
    }


    /**
     * Opens the link on the worker thread; parseDeviceInfo then queries the device and reports the
     * table.
     */
    private void getPosInfoTask() {
        if (!openPosDevice(1)) {
            return;
        }
        parseDeviceInfo(posDevice);
    }

    /**
     * Sends the 0x11/0x30 status request and returns the raw reply, or null when none arrives
     * within timeout argument 5; judging it is left to the caller.
     */
    private PosResponse queryDeviceStatus(Vpos pos) {
        PosResponse uc = null;

        PosCommand devstatus = new PosCommand(0x11, 0x30, 5);
        Logger.trace("w: " + Util.byteArray2Hex(devstatus.toBytes()));
        pos.send(devstatus);
        uc = pos.receive(5);

        if (uc == null) {
            Logger.trace("r: null");
            return uc;
        }

        Logger.trace("r: " + Util.byteArray2Hex(uc.getRawBytes()));

        return uc;
    }

    /**
     * Worker-thread trade start; a failed open has already been reported by openPosDevice.
     */
    private void doTradeTask() {
        if (!openPosDevice(1)) {
            return;
        }


        if (amountStepEnabled) {
            doAmountTrade();
        } else {
            // Without the amount step the trade starts at once with an empty PIN block and
            // whatever setAmount last stored.
            pinBlock = "";
            PosCommand.startTrade(posDevice, tradeAmount, timeoutSeconds, "", workKey, keyIndex, tlvData, tradeRetryCount, cardTradeMode, tradeType, currencyCode, extraData);
        }
    }

    /**
     * Asks the host for the amount, waits on amountInput, then checks the amount and, for
     * tradeType "04", the cashback amount before starting. Any failed check has already reported
     * its error. byGood routes the start through console instead of PosCommand. If the wait
     * fails, the link is closed.
     */
    private void doAmountTrade() {
        requestSetAmount();
        boolean f = amountInput.awaitAmount();

        Logger.info("set amount f = " + f);
        if (f) {
            Logger.info("set amount ");
            f = checkAmount(tradeAmount);
            if (f) {
                // setAmount turns CASHBACK into code 0x04, that is "04", the only type for which a
                // cashback amount is checked.
                if (tradeType.equals("04")) {
                    f = checkCashbackAmount(cashbackAmount);
                }

            }

            if (f) {

                if (isByGood()) {
                    console.startTrade(posDevice, tradeAmount, timeoutSeconds, pinBlock, workKey, keyIndex, tlvData, tradeRetryCount, cardTradeMode, tradeType, currencyCode, extraData);
                } else {
                    PosCommand.startTrade(posDevice, tradeAmount, timeoutSeconds, pinBlock, workKey, keyIndex, tlvData, tradeRetryCount, cardTradeMode, tradeType, currencyCode, extraData);
                }
            }
        } else {
            disconnectPos("isKeyboardTrade");
        }
    }

    /**
     * Amounts are decimal strings with no leading zero. An empty amount is accepted only for
     * tradeType "05" (INQUIRY). "FFFFFFFF" sets maxAmountFlag and "00000000" clears tradeAmount;
     * both are accepted as they are. For currencies other than 704/0704 and 360/0360, which
     * allow 10, at most 8 digits are allowed: "12345678" passes, while "012" and "123456789" fail
     * with INPUT_INVALID.
     */
    private boolean checkAmount(String amount) {
        boolean f = true;

        maxAmountFlag = false;
        // An empty amount is an error only outside type "05"; for "05" the method returns true
        // with the amount still empty.
        if (amount == null || "".equals(amount)) {
            if (!tradeType.equals("05")) {
                reportError(Error.INPUT_INVALID);
                f = false;
                return f;
            }
        } else {
            if ("FFFFFFFF".equals(amount)) {
                maxAmountFlag = true;
                return f;
            }

            if ("00000000".equals(amount)) {
                tradeAmount = "";
                return f;
            }

            // 704 and 360 allow ten digits and add an upper bound; 704 caps at 2000000000, so
            // "2000000001" passes the length check but fails with AMOUNT_OUT_OF_LIMIT.
            if (currencyCode.equals("0704") || currencyCode.equals("704")) {
                if ((amount.length() > 10) || amount.startsWith("0")) {

                    reportError(Error.INPUT_INVALID);
                    return false;
                }

                try {
                    long i = Long.parseLong(amount);
                    if (i < 0 || i > 2000000000) {
                        f = false;

                        reportError(Error.AMOUNT_OUT_OF_LIMIT);

                        Logger.info("amount out of limit");
                    } else {
                        f = true;
                    }
                } catch (NumberFormatException e) {
                    Logger.info("amount format error");
                    reportError(Error.INPUT_INVALID_FORMAT);
                    f = false;
                }
            } else if (currencyCode.equals("0360") || currencyCode.equals("360")) {
                if ((amount.length() > 10) || amount.startsWith("0")) {

                    reportError(Error.INPUT_INVALID);
                    return false;
                }

                try {
                    long i = Long.parseLong(amount);
                    if (i < 0 || i > 200000000000L) {
                        f = false;

                        reportError(Error.AMOUNT_OUT_OF_LIMIT);

                        Logger.info("amount out of limit");
                    }
                } catch (NumberFormatException e) {
                    Logger.info("amount format error");
                    reportError(Error.INPUT_INVALID_FORMAT);
                    f = false;
                }
            } else {
                if ((amount.length() > 8) || amount.startsWith("0")) {

                    reportError(Error.INPUT_INVALID);
                    return false;
                }

                try {
                    // The parse only proves the text is a number: "12a" passes the length and zero
                    // checks but fails with INPUT_INVALID_FORMAT.
                    Long.parseLong(amount);

                } catch (NumberFormatException e) {
                    Logger.info("amount format error");
                    reportError(Error.INPUT_INVALID_FORMAT);
                    f = false;
                }
            }

        }
        return f;
    }

    /**
     * Cashback is mandatory for cashback trades: null or empty gives INPUT_INVALID_FORMAT, and a
     * leading zero or more than eight digits gives INPUT_INVALID, so "0" is refused. Eight digits
     * always fit an int, so the parse only rejects text that is not a number.
     */
    private boolean checkCashbackAmount(String cashbackAmount) {
        boolean f = true;
        if (cashbackAmount == null || "".equals(cashbackAmount)) {
            f = false;
            Logger.info("amount format error");
            reportError(Error.INPUT_INVALID_FORMAT);
            return f;
        } else {
            if ((cashbackAmount.length() > 8) || cashbackAmount.startsWith("0")) {

                reportError(Error.INPUT_INVALID);
                return false;
            }
            try {
                Integer.parseInt(cashbackAmount);
            } catch (NumberFormatException e) {
                Logger.info("amount format error");
                reportError(Error.INPUT_INVALID_FORMAT);
                f = false;
            }
        }
        return f;

    }


    /**
     * Maps the transaction type to the one-byte code sent with the trade. PBOCLOG and
     * ECQ_INQUIRE_LOG share 0x0A, UPDATE_PIN is 0xF0, and any unlisted type, null included, falls
     * back to 0x01, the same code as GOODS.
     */
    private byte transactionTypeCode(QPOSService.TransactionType type) {
        if (type == QPOSService.TransactionType.GOODS) {
            return 0x01;
        } else if (type == QPOSService.TransactionType.SERVICES) {
            return 0x02;
        } else if (type == QPOSService.TransactionType.CASH) {
            return 0x03;
        } else if (type == QPOSService.TransactionType.CASHBACK) {
            return 0x04;
        } else if (type == QPOSService.TransactionType.INQUIRY) {
            return 0x05;
        } else if (type == QPOSService.TransactionType.TRANSFER) {

            return 0x06;
        } else if (type == QPOSService.TransactionType.ADMIN) {
            return 0x07;
        } else if (type == QPOSService.TransactionType.CASHDEPOSIT) {
            return 0x08;
        } else if (type == QPOSService.TransactionType.PAYMENT) {
            return 0x09;
        } else if (type == QPOSService.TransactionType.PBOCLOG
                || type == QPOSService.TransactionType.ECQ_INQUIRE_LOG) {
            return 0x0A;
        } else if (type == QPOSService.TransactionType.SALE) {
            return 0x0B;
        } else if (type == QPOSService.TransactionType.PREAUTH) {
            return 0x0C;
        } else if (type == QPOSService.TransactionType.ECQ_DESIGNATED_LOAD) {
            return 0x10;
        } else if (type == QPOSService.TransactionType.ECQ_UNDESIGNATED_LOAD) {
            return 0x11;
        } else if (type == QPOSService.TransactionType.ECQ_CASH_LOAD) {
            return 0x12;
        } else if (type == QPOSService.TransactionType.ECQ_CASH_LOAD_VOID) {
            return 0x13;
        } else if (type == QPOSService.TransactionType.REFUND) {
            return 0x14;
        } else if (type == QPOSService.TransactionType.UPDATE_PIN) {
            return (byte) 0xF0;
        } else {
            return 0x01;
        }
    }

    /**
     * judgeDebitOrCredit wins over the argument; doTrade, FingerTrasmission and FingerPenetrate
     * all pass COMMON.
     */
    private void setDoTradeMode(DoTradeMode doTradeMode) {
        if (judgeDebitOrCredit) {
            this.doTradeMode = DoTradeMode.IS_DEBIT_OR_CREDIT;
        } else {
            this.doTradeMode = doTradeMode;
        }
    }

    /**
     * Host callbacks, each posted to handler so they run on its thread; the result callbacks
     * arrive after disconnectPos has already released the device.
     */
    public interface DspFingerPrintListener {
        void onRequestSetAmount();

        void onRequestNoQposDetected();

        void onError(Error errorState);

        void onLcdShowCustomDisplay(boolean is);

        void onFingerPrintTranmis(Hashtable<String, String> daString);

        void onQposInfoResult(Hashtable<String, String> posInfoData);

    }

    /**
     * Reacts to the state extra of the headset-plug broadcast. State 0 marks the device absent,
     * closing the link if busy and forcing autoDisconnect on, or only reports not detected when it
     * was already absent; state 1 sets the volume and marks the device present.
     */
    private class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.info("onReceive action : " + action);
            Logger.info("--- : android.intent.action.HEADSET_PLUG");

            if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                Logger.info("ok ok ok ok " + action);
            }
            if (intent.hasExtra("state")) {
                if (intent.getIntExtra("state", 0) == 0) {
                    Logger.info("state no no: 0");//拔出耳机
                    if (!posExist) {
                        onPosNotDetected();
                        return;
                    }
                    autoDisconnect = true;

                    if (isTradeBusy()) {
                        disconnectPos("MyBroadcastReceiver");
                        setTradeBusy(false);
                    }
                    setPosExistFlag(false);
                    onPosDisconnected();

                } else if (intent.getIntExtra("state", 0) == 1) {
                    Logger.info("state ok ok: 1");//插入耳机
                    setVolume(getAppContext());
                    setPosExistFlag(true);
                    onPosConnected();
                }

            }
        }

    }

    /**
     * Hex command for the queued fingerprint tasks; getFingerTrasmission and getModuleAndSerial
     * store it before the work starts.
     */
    private String commandData = "";

    private enum BusinessMode {
        Business_DspFingerPrint_Capture,//指纹采集
        BusinessMode_LCD_SHOW_CUSTOM_DIDPLAY,// POS显示
        BusinessMode_DO_TRADE, // 交易
        Business_GetDspFingerPrint_Info,//指纹模块信息
        Business_DspFingerPrint_Penetrate,//透传命令接口
        BusinessMode_GET_POS_INFO
    }

    /**
     * 初始化日志模式
     *
     * @param flag_log the flag_log 是否开启日志
     */
    public void openLog(boolean flag_log) {
        // Logger.enabled is static, so this switches logging for every user of Logger.
        Logger.enabled = flag_log;
    }

    /**
     * Fallback device that openUsb uses when it is given null.
     */
    public void setUsbDevice(UsbDevice usbDevice) {
        this.usbDevice = usbDevice;
    }

    public UsbDevice getUsbDevice() {
        return usbDevice;
    }


    /**
     * 设置上下文
     *
     * @param context
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 1.初始化外部设备，连接USB设备
     *
     * @param device 设备 usbDevice
     */
    public void openUsb(UsbDevice device){
        // Only valid after USB mode was chosen: the cast below needs the UsbPosFactory transport,
        // and any other type throws ClassCastException. A null argument falls back to the stored
        // device; if that is null too, the device is reported not detected.
        Logger.debug("openUsb begin--" );
        if (posDevice != null) {
            if (device == null) {
                device = getUsbDevice();
                if (device == null) {
                    setPosExistFlag(false);
                    onPosNotDetected();
                    return;
                }
            }

            ((UsbPosFactory) posDevice).setUsbDevice(device);

            // On success onPosConnected runs, which closes the link again while autoDisconnect is
            // set and sleeps 500 ms on this thread; later operations reopen it through
            // openPosDevice. Failure, or no transport at all, ends in onPosDisconnected.
            boolean bDevOpened = posDevice.open();  //device open
            Logger.error("UsbSerialPort open f: " + bDevOpened);
            setPosExistFlag(bDevOpened);
            if (bDevOpened) {
                onPosConnected();
                return;
            }

        }
        setPosExistFlag(false);

        onPosDisconnected();
    }

    /**
     * 外部设备断开USB设备
     */
    public void closeUsb() {
        // Marks the device absent and runs onPosDisconnected even when no transport exists.
        if (posDevice != null) {
            posDevice.close();
        }
        setPosExistFlag(false);
        onPosDisconnected();
    }


    /**
     * *[DspFingerPrint OTHER]* 设置上下文
     */
    public boolean setConext(Context context) {
        // bluetoothContext and SdkUtil.init are set before the null check, so even a null context
        // reaches them. The same context returns true without touching the transport; a new one
        // first closes audio when the transport is AudioPos, and the result is the transport's own
        // setContext verdict. Unlike setContext, it returns false when no transport exists.
        bluetoothContext = context;
        SdkUtil.init(context, QPOSService.getSdkVersion());
        if (context == null) {
            return false;
        }
        if (this.context != null && this.context.equals(context)) {
            return true;
        }
        if (posDevice == null) {
            Logger.info("audio---pos null--------------");
            return false;
        }
        if (this.context != null && !this.context.equals(context)) {
            if (posDevice instanceof AudioPos) {
                closeAudio();
            } else {
                Logger.info("setConext nnnnnnnn----------------- ");
            }

        }
        this.context = context;

        return posDevice.setContext(context);

    }

    /**
     * Closes the link, then unregisters the headset receiver if one is held, using the stored
     * context.
     */
    public void closeAudio() {

        disconnectPos("closeAudio");
        Context mContext = context;

        if (mContext == null) {
            return;
        }

        if (headsetReceiver != null) {
            mContext.unregisterReceiver(headsetReceiver);
            headsetReceiver = null;
        }
    }


    /**
     * 2.初始化监听器 设置各类参数
     *
     * @param handler  the handler 句柄
     * @param listener the listener 监听器
     */
    public void initListener(Handler handler, DspFingerPrintListener listener) {
        // Must follow getInstance with a supported mode and setContext: it dereferences posDevice
        // unconditionally and, for AudioPos, the context. It then hands the singleton to the
        // transport.
        this.listener = listener;
        this.handler = handler;

        if (posDevice instanceof AudioPos) {
            AudioManager am = (AudioManager) context
                    .getSystemService(Context.AUDIO_SERVICE);
            if (am.isWiredHeadsetOn()) {
                setVolume(context);
            }
        }

        posDevice.setFingerPrint(instance);
    }

    /**
     * Sets the setCommunicationMode 设置蓝牙连接方式
     *
     * @param communicationMode 设备链接模式
     */
    public void setCommunicationMode(CommunicationMode communicationMode) {
        // The mode is static, shared by every caller, and passed to SdkUtil as its name.
        DspFingerPrint.communicationMode = communicationMode;
        SdkUtil.setMode(String.valueOf(communicationMode));
    }

    public boolean setPosMode(CommunicationMode mode) {

        Logger.info("[DspFingerPrint]->setPosMode");
        // The same mode keeps the transport as it is; only Bluetooth and USB are accepted, and a
        // switch rebuilds the transport through the matching init method.
        if (getCommunicationMode() == mode) {
            return true;
        }

        if (CommunicationMode.BLUETOOTH != mode && CommunicationMode.USB_OTG_CDC_ACM != mode) {
            return false;
        }
        instance.setCommunicationMode(mode);
        if (CommunicationMode.BLUETOOTH == mode) {
            instance.initBluetoothPos();
        } else if (CommunicationMode.USB_OTG_CDC_ACM == mode) {
            instance.initUsbPos();
        } else {
            return false;
        }
        Logger.info("setPosMode: this.context: " + context);
        return true;
    }

    /**
     * *[DspFingerPrint INFO]* 获取POS信息  版本号，厂商...
     */
    public void getQposInfo() {
        // Asynchronous: the result arrives through onQposInfoResult after the worker runs
        // parseDeviceInfo.
        if (!checkPosReady()) {
            return;
        }
        runBusinessMode(BusinessMode.BusinessMode_GET_POS_INFO);

    }

    /**
     * Gets the serial number.
     *
     * @return the serial number
     */
    public String getSerialNumber() {
        // Blocks the caller while command 0501002F is exchanged with timeout 20; type 1 selects
        // the OEM serial text, and type 2, used by getModuleNumber, the product name.
        return getModuleAndSerial("0501002F", 20, 1);
    }

    /**
     * Gets the module number.
     *
     * @return the module number
     */
    public String getModuleNumber() {//productName
        return getModuleAndSerial("0501002F", 20, 2);

    }


    /**
     * *[DspFingerPrint INFO]* 获取蓝牙状态
     *
     * @return 外部设备蓝牙连接状态 boolean */
    public boolean getBluetoothState() {
        Logger.info("DspFingerPrint getBluetoothState");
        // Asks the transport whatever the mode, so under USB it reports the USB link's
        // isConnected.
        if (posDevice != null) {
            boolean b = posDevice.isConnected();
            Logger.info("getBluetoothState ======== " + b);
            return b;
        }
        return false;
    }


    /**
     * Checks if volume is enabled
     *
     * @return true, if is sets the 音量
     */
    public boolean isSetVolumeFlag() {
        return volumeFlag;
    }

    /**
     * *[DspFingerPrint设置]* 设置Volume
     *
     * @param setFlag the flag 是否开启音量
     */
    public void setVolumeFlag(boolean setFlag) {
        volumeFlag = setFlag;
    }


    /**
     * 用于告知pos已准备就绪 (监听器没有对应的回调)
     */
    protected void notifyDeviceReady() {

        Runnable r = new Runnable() {
            @Override
            public void run() {
            }
        };
        handler.post(r);
    }

    /**
     * 用以通知蓝牙设备 (监听器没有对应的回调)
     *
     * @param bDevice the b device
     */
    protected void notifyBluetoothDevice(final BluetoothDevice bDevice) {

        Runnable r = new Runnable() {
            @Override
            public void run() {
            }
        };
        handler.post(r);
    }


    /**
     * 扫描蓝牙设备
     *
     * @param mContext 上下文环境
     * @param scanTime the second 扫描时长
     * @return 始终为 true
     */
    public boolean scanQPos2Mode(Context mContext, long scanTime) {
        // Replaces the stored context with the scan context, creates the scanner on first use and
        // restarts any running scan before returning true. getScanStatus and getDeviceList use the
        // scanner without a null check, so this must be called first.
        this.context = mContext;
        if (scanner == null && instance != null) {
            scanner = BluetoothScanner.getInstance(instance);
        }
        scanner.stopScan();
        scanner.startScan(mContext, scanTime);
        return true;
    }

    /**
     * 获取蓝牙扫描状态
     *
     * @return the boolean 蓝牙扫描状态
     */
    public boolean getScanStatus() {
        boolean f = scanner.isScanning();
        return f;
    }

    /**
     * Stop scanning for Bluetooth
     *
     * @return 是否已停止扫描
     */
    public boolean stopScanQPos2Mode() {
        return stopScanning();
    }

    /**
     * 获取蓝牙列表
     *
     * @return the device list 蓝牙设备集合
     */

    public List<BluetoothDevice> getDeviceList() {
        deviceList = scanner.getDeviceList();
        return deviceList;
    }


    /**
     * 内部设置音量
     *
     * @param srcContext the src context 设置的源数据
     */
    public void setVolume(Context srcContext) {
        // Does nothing while volumeFlag is false.
        if (!isSetVolumeFlag()) {
            return;
        }
        SdkUtil.setVolume();

    }

    /**
     * Checks if is trade busy
     *
     * @return true, if trade is busy
     */
    protected boolean isTradeBusy() {
        return tradeBusy;
    }

    /**
     * Sets the trade busy
     */
    protected void setTradeBusy(boolean tradeFlag) {
        Logger.info("setTradeFlag;;;;;;;;;;;;;;;;;; " + tradeFlag);
        tradeBusy = tradeFlag;
    }

    /**
     * Report error
     *
     * @param errorState the error state
     */
    protected void reportError(final Error errorState) {
        // Each error except DEVICE_BUSY closes the link first, so a refusal caused by another
        // operation does not tear that operation down. handler must already exist; listener is
        // read when the post runs, so a listener replaced meanwhile gets the call.
        if (errorState != Error.DEVICE_BUSY) {
            disconnectPos("onError");
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                DspFingerPrintListener l = listener;
                if (l != null) {
                    l.onError(errorState);
                }
            }
        };
        handler.post(r);
    }

    /**
     * *[DspFingerPrint连接]* 设备自动Disconnect
     *
     * @param aFlag 自动Disconnect状态
     */
    public void setAutomaticDisconnect(boolean aFlag) {
        // While false, disconnectPos stops closing the transport; closeDevice and a headset unplug
        // set it back to true.
        autoDisconnect = aFlag;
    }

    /**
     * *[DspFingerPrint连接]* 设备Disconnect
     */
    public void closeDevice() {
        // Forces autoDisconnect on so the close below really closes the transport.
        autoDisconnect = true;
        disconnectPos("closeDevice");
    }

    public void setPosExistFlag(boolean flag) {
        posExist = flag;
    }

    /**
     * Release step used after almost every exchange. It marks DISCONNECTING, closes the transport
     * only when autoDisconnect is set, swallows close errors, clears the busy and maximum-amount
     * flags and ends in DISCONNECTED, which the waits in checkPosReady and runBusinessMode look
     * for. posExist is not touched, and the argument only labels the log line.
     */
    protected void disconnectPos(String functionname) {
        Logger.info("<<<<<<<<<<<<disConnect start: " + functionname);

        disconnectState = DisconnectState.DISCONNECTING;
        try {
            if (posDevice != null && autoDisconnect) {
                posDevice.close();

            }
        } catch (Exception e) {
        }

        maxAmountFlag = false;
        setTradeBusy(false);
        Logger.info("disConnect end>>>>>>>>>>>");
        disconnectState = DisconnectState.DISCONNECTED;

    }

    /**
     * *[DspFingerPrint连接]*连接蓝牙设备
     *
     * @param auto             是否自动连接
     * @param bondtime         绑定时间
     * @param blueToothAddress 蓝牙mac地址
     *
     * @return 连接结果 true 连接成功,false 连接失败
     */
    public boolean connectBluetoothDevice(boolean auto, int bondtime,
                                          String blueToothAddress) {
        return connectBluetoothInternal(auto, bondtime, blueToothAddress);
    }

    /**
     * 2.请求设置金额
     */
    protected void requestSetAmount() {
        // The host answers onRequestSetAmount with setAmount, which releases the trade thread
        // waiting in amountInput.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                DspFingerPrintListener l = listener;
                if (l != null) {
                    l.onRequestSetAmount();
                }
            }
        };
        handler.post(r);
    }

    /**
     * 1.设备断开连接
     */
    protected void onPosDisconnected() {
        Logger.info("onRequestQposDisconnected");
        // Releases a busy link and marks the device absent; with no handler it stops there.
        if (isTradeBusy()) {
            disconnectPos("onRequestQposDisconnected");
            setTradeBusy(false);
        }

        setPosExistFlag(false);
        if (handler == null) {
            return;
        }

        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    try {
                        Thread.sleep(500L);
                    } catch (InterruptedException interruptedexception) {
                    }
                } else {
                    Log.i("POS_SDK", ">>>>>>>DspFingerPrintListener is null");
                }
            }
        };
        handler.post(r);
    }

    /**
     * 3.pos显示
     *
     * @param isSuccess pos显示 是否成功
     */
    protected void notifyLcdResult(final boolean isSuccess) {
        // The link is closed before the callback is posted, so the listener runs after the device
        // is released; the other notify methods keep the same order.
        disconnectPos("onLcdShowCustomDisplay");
        Runnable r = new Runnable() {
            @Override
            public void run() {
                DspFingerPrintListener l = listener;
                if (l != null) {
                    l.onLcdShowCustomDisplay(isSuccess);
                }
            }
        };
        handler.post(r);
    }

    /**
     * 4.指纹透传指令
     *
     * @param daString the hashmap 透传指令返回数据
     */
    protected void notifyFingerPrintTransmit(final Hashtable<String, String> daString) {
        // Receives either the parsed table or null for a non-zero result from queryFirmwareInfo.
        disconnectPos("onFingerPrintTranmis");
        Runnable r = new Runnable() {
            @Override
            public void run() {
                DspFingerPrintListener l = listener;
                if (l != null) {
                    l.onFingerPrintTranmis(daString);
                }
            }
        };
        handler.post(r);
    }

    /**
     * 4.指纹注册指令
     *
     * @param daString the string 指纹建模返回数据
     */
    protected void notifyFingerErollPrint(String daString) {
        disconnectPos("onFingerErollPrintTranmis");
        Runnable r = new Runnable() {
            @Override
            public void run() {
            }
        };
        handler.post(r);
    }

    /**
     * 4.指纹透传指令
     *
     * @param daString the string 透传返回数据
     */
    protected void notifyFingerPenetrate(String daString) {
        disconnectPos("onFingerPenetrate");
        Runnable r = new Runnable() {
            @Override
            public void run() {
            }
        };
        handler.post(r);
    }


    /**
     * 6.获取POS信息
     *
     * @param deviceInfoData 设备数据
     */
    protected void notifyQposInfo(final Hashtable<String, String> deviceInfoData) {
        disconnectPos("onQposInfoResult");
        Runnable r = new Runnable() {
            @Override
            public void run() {
                DspFingerPrintListener l = listener;
                if (l != null) {
                    l.onQposInfoResult(deviceInfoData);
                }
            }
        };
        handler.post(r);
    }


    /**
     * Marks the device present, then closes the link through disconnectPos, which leaves posExist
     * true, and sleeps 500 ms on the calling thread.
     */
    protected void onPosConnected() {
        Logger.info("onRequestQposConnected");
        setPosExistFlag(true);

        disconnectPos("onRequestQposConnected");

        try {
            Thread.sleep(500);
        } catch (InterruptedException e1) {
        }

        if (handler == null) {
            return;
        }

        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    Log.i("POS_SDK", ">>>>>>>QPOSServiceListener is null");
                }
            }
        };
        handler.post(r);
    }

    protected void onConnectFailed() {
        onPosNotDetected();
    }

    /**
     * Shared failure path for open errors and missing devices: releases a busy link, clears the
     * transport's address and posExist, then posts onRequestNoQposDetected when a handler exists.
     * It assumes posDevice is set.
     */
    protected void onPosNotDetected() {
        Logger.info("onRequestNoQposDetected");
        if(instance == null){
            return;
        }
        if (isTradeBusy()) {
            disconnectPos("onRequestNoQposDetected");
            setTradeBusy(false);
        }

        posDevice.setAddress("");

        setPosExistFlag(false);

        if(handler == null) {
            return;
        }

        Runnable r = new Runnable() {
            @Override
            public void run() {
                DspFingerPrintListener l = listener;
                if (l != null) {
                    l.onRequestNoQposDetected();
                } else {
                    Log.i("POS_SDK", ">>>>>>>QPOSServiceListener is null");
                }
            }
        };
        handler.post(r);
    }

    /**
     * 清除缓存
     */
    public void clearBluetoothBuffer() {
        // Has an effect only after a scan has created the scanner.
        if (scanner != null) {
            scanner.clearBuffer();
        }
    }

    /**
     * 获取指纹模块信息
     *
     * @param timeout 超时时间
     */
    public void getFingerInfo(final int timeout) {
        // Asynchronous counterpart of the command used by getSerialNumber: the worker runs
        // queryFirmwareInfo and the three fields arrive through onFingerPrintTranmis.
        getFingerTrasmission("0501002F", timeout);
    }

    /**
     * 指纹透传指令
     *
     * @param data    the data
     * @param timeout the timeout 超时时间
     * @return the string 返回数据
     */
    public synchronized String FingerTrasmission(final String data, final int timeout) {
        // Synchronized, so two callers cannot interleave their frames; it blocks the calling
        // thread for the whole multi-frame exchange, returns the payload hex or null, and closes
        // the link on success.
        fingerResult = "";
        commandFailed = false;
        if (!checkPosReady()) {
            return null;
        }
        if (!openPosDevice(1)) {
            return null;
        }
        this.commandTimeout = timeout;
        this.setDoTradeMode(DoTradeMode.COMMON);
        fingerResult = receiveMultiFrame(data, timeout);
        // Runs at most twice: a non-empty result breaks out, and an empty one sets commandFailed,
        // so the second pass steps serialCounter back and returns null.
        while (true) {
            if (commandFailed) {
                serialCounter--;
                return null;
            }

            if (fingerResult != null && fingerResult.length() > 0) {
                break;
            }
            // The exchange ran on this thread and is over: an empty reply is a failure.
            commandFailed = true;
        }
        Logger.debug("return per====" + fingerResult);
        disconnectPos("FingerTrasmission");
        return fingerResult;
    }

    /**
     * 指纹命令透传
     */
    public synchronized String FingerPenetrate(final String data, final int timeout) {
        // Same contract as FingerTrasmission, through penetrateData; commandTimeout is left
        // unchanged.
        fingerResult = "";
        commandFailed = false;
        Logger.debug("触发透传");
        if (!checkPosReady()) {
            return null;
        }
        if (!openPosDevice(1)) {
            return null;
        }
        this.setDoTradeMode(DoTradeMode.COMMON);
        fingerResult = penetrateData(data, timeout);
        while (true) {
            if (commandFailed) {
                serialCounter--;
                return null;
            }

            if (fingerResult != null && fingerResult.length() > 0) {
                break;
            }
            // The exchange ran on this thread and is over: an empty reply is a failure.
            commandFailed = true;
        }
        Logger.debug("return per====" + fingerResult);
        disconnectPos("onFingerPenetrate");
        return fingerResult;
    }

    /**
     * Opens the link before queuing and skips checkPosReady, so it does not wait out a pending
     * disconnect; a failed open has already been reported by openPosDevice.
     */
    public void getFingerTrasmission(final String data, final int timeout) {
        if (!openPosDevice(1)) {
            return;
        }
        commandData = data;
        Logger.error("-----1----" + commandData);
        commandTimeout = timeout;
        runBusinessMode(BusinessMode.Business_GetDspFingerPrint_Info);
    }

    /**
     * Gets the module and serial
     *
     * @param data    the data
     * @param timeout the timeout 超时时间
     * @param i       1 返回序列号, 2 返回模块名称
     */
    public String getModuleAndSerial(final String data, final int timeout, final int i) {
        // Runs queryModuleInfo on the caller's thread with no busy check; commandData and
        // commandTimeout are overwritten, which also changes what a queued task reads if it has
        // not started yet.
        if (!openPosDevice(1)) {
            return null;
        }
        commandData = data;
        commandTimeout = timeout;
        return queryModuleInfo(commandData, timeout, i);
    }


    public int getDataProgress() {
        return dataProgress;
    }

    /**
     * Sets the lcd custom align
     *
     * @param lcdModeAlign the lcd mode align 对齐格式
     */
    public void lcdShowCustomDisplay(LcdModeAlign lcdModeAlign,
                                     String lcdFont, int lcdTime) {
        // lcdFont must be hex text, since resetPosAndWait turns it into bytes. The payload is an
        // alignment byte, the text and a trailing 00: centre with "4142" gives "40414200". An
        // empty text sends an empty payload, and lcdTime becomes timeoutSeconds, both the device's
        // display time and the worker's sleep.
        if (!checkPosReady()) {
            return;
        }
        String lcdAlign = "00";

        if (lcdModeAlign != null) {
            switch (lcdModeAlign) {
                case LCD_MODE_ALIGNLEFT:
                    lcdAlign = "00";
                    break;
                case LCD_MODE_ALIGNRIGHT:
                    lcdAlign = "20";
                    break;
                case LCD_MODE_ALIGNCENTER:
                    lcdAlign = "40";
                    break;
            }
        }
        String lcdCustomStr = "";
        if (lcdFont == null || "".equals(lcdFont)) {
            lcdCustomStr = "";
        } else {
            lcdCustomStr = lcdAlign + lcdFont + "00";
        }
        setLcdCustomText(lcdCustomStr);
        timeoutSeconds = lcdTime;
        runBusinessMode(BusinessMode.BusinessMode_LCD_SHOW_CUSTOM_DIDPLAY);
    }

    /**
     * 检查命令
     *
     * @param rsp the uc 回复数据
     * @return true, if check cmd id 是否检查
     */
    protected boolean checkCmdId(PosResponse rsp) {

        // Judges a reply by its command id and mirrors the verdict into tradeBusy. A null reply
        // closes the link and reports TIMEOUT only while the device is present and no reset is
        // pending. The listed ids return true; every other id closes the link and maps to an
        // error, with 38 reporting nothing and unlisted ids reporting UNKNOWN.
        boolean rf = false;
        Logger.info("============== checkCmdID: " + rsp);

        if (rsp == null) {
            Logger.error("QPOSService checkCmdId disConnect() uc == null");

            disconnectPos("checkCmdId disConnect() uc == null");
            if (resetState != ResetState.RESETING) {
                if (posExist) {
                    Logger.info("============== onError(Error.TIMEOUT);");
                    reportError(Error.TIMEOUT);
                }
            }
        } else {
            Logger.error("uc+++++++result==" + Util.byteArrayToInt(new byte[]{rsp.getResult()}));
            if (rsp.getCmdId() == 36) {
                rf = true;
            } else if (rsp.getCmdId() == 136) {
                rf = true;
            } else if (rsp.getCmdId() == 65) {
                rf = true;
                if (rsp.getLength() > 0) {
                    rsp.getByte(0x00);
                }
            } else if (rsp.getCmdId() == 66) {
                rf = true;
            } else if (rsp.getCmdId() == 67) {
                rf = true;
            } else if (rsp.getCmdId() == 73) {
                rf = true;
            } else if (rsp.getCmdId() == 137) {
                rf = true;
            } else if (rsp.getCmdId() == 82) {
                rf = true;
            } else {
                rf = false;
                Logger.error("QPOSService checkCmdId disConnect() 22");
                disconnectPos("checkCmdId disConnect()222");
                if (rsp.getCmdId() == 38) {
                    // 不报告错误
                } else if (rsp.getCmdId() == 37) {
                    reportError(Error.CMD_TIMEOUT);
                } else if (rsp.getCmdId() == 41) {
                    reportError(Error.MAC_ERROR);
                } else if (rsp.getCmdId() == 53) {

                    reportError(Error.CMD_NOT_AVAILABLE);
                } else if (rsp.getCmdId() == 0) {

                    reportError(Error.CMD_NOT_AVAILABLE);
                } else if (rsp.getCmdId() == 32) {
                    // Id 32 is the one id in this branch that still yields true; DEVICE_RESET
                    // closes the link and posts onError, and tradeBusy is then set back to true
                    // below.
                    rf = true;
                    reportError(Error.DEVICE_RESET);
                } else if (rsp.getCmdId() == 57) {
                    reportError(Error.WR_DATA_ERROR);
                } else if (rsp.getCmdId() == 55) {
                    reportError(Error.EMV_APP_CFG_ERROR);
                } else if (rsp.getCmdId() == 56) {
                    reportError(Error.EMV_CAPK_CFG_ERROR);
                } else {
                    if (rsp.getCmdId() == 48) {
                        Log.i("POS_SDK", "CmdId.CMDID_ICC_INIT_ERROR,48");
                    } else if (rsp.getCmdId() == 50) {
                        Log.i("POS_SDK", "CmdId.CMDID_ICC_TRADE_ERROR,50");

                    } else {
                        Log.i("POS_SDK", "uc command id = " + rsp.getCmdId());
                    }
                    reportError(Error.UNKNOWN);
                }
            }
        }

        Logger.info("checkCmdId rf = " + rf);
        // Busy follows the verdict: an accepted reply keeps the device claimed, a rejected one
        // releases it.
        setTradeBusy(rf);
        return rf;
    }

    /**
     * 发送心跳指令并检查回复
     *
     * @param pos the pos 设备对象
     * @return the boolean 是否成功
     */
    protected boolean sendHeartbeat(Vpos pos) {
        // Opens the link, sends the 0x20 heartbeat and returns checkCmdId's verdict; a missing
        // reply returns false without the TIMEOUT report checkCmdId would make.
        if (!openPosDevice(1)) {
            return false;
        }

        PosCommand hb = new PosCommand(0x20, 0x00, 0x00, 5);
        Logger.trace("w: " + Util.byteArray2Hex(hb.toBytes()));
        pos.send(hb);
        PosResponse rsp = pos.receive(5);
        if (rsp == null) {
            Logger.trace("r: null");
            return false;
        }
        Logger.trace("r: " + Util.byteArray2Hex(rsp.getRawBytes()));
        return checkCmdId(rsp);
    }

    /**
     * With check false any reply counts as success and tradeBusy is left alone; with true it
     * behaves like sendHeartbeat.
     */
    protected boolean sendHeartbeatCheck(Vpos pos, boolean check) {
        if (!openPosDevice(1)) {
            return false;
        }

        PosCommand hb = new PosCommand(0x20, 0x00, 0x00, 5);
        Logger.trace("w: " + Util.byteArray2Hex(hb.toBytes()));
        pos.send(hb);
        PosResponse uc = pos.receive(5);
        if (uc == null) {
            Logger.trace("r: null");
            return false;
        }
        Logger.trace("r: " + Util.byteArray2Hex(uc.getRawBytes()));
        boolean f = true;
        if (check) {
            f = checkCmdId(uc);
        }

        return f;
    }


    /**
     * 交易开始
     *
     * @param timeOut the time out 超时时间
     */
    public void doTrade(int timeOut) {
        // timeOut goes into the shared timeoutSeconds, later passed to startTrade; the worker then
        // asks for the amount while amountStepEnabled is true.
        Logger.info("QPOSService doTrade: " + timeOut);
        if (!checkPosReady()) {
            return;
        }
        tradeRetryCount = 0;
        timeoutSeconds = timeOut;
        this.setDoTradeMode(DoTradeMode.COMMON);
        runBusinessMode(BusinessMode.BusinessMode_DO_TRADE);
    }

    /**
     * Disconnect BT buletooth
     *
     * @return true, if is bluetooth disConnected
     */
    public boolean disconnectBT() {
        // Disconnects by connecting to a null address: connectBluetoothInternal stores it and
        // returns false, so this returns true and zeroes serialCounter. It also returns true when
        // connectBT fails for other reasons, such as a missing transport.
        Logger.info("DspFingerPrint disconnect buletooth");
        if (instance == null) {
            return false;
        }

        if (isTradeBusy()) {
            disconnectPos("disconnectBT");
            setTradeBusy(false);
        }

        boolean f = connectBT(null);
        setPosExistFlag(false);

        if (!f) {
            serialCounter = 0;
        }

        return !f;

    }

    /**
     * 连接蓝牙
     *
     * @param deviceAddress the device address 蓝牙ID
     * @return true, if is bluetooth connected
     */
    public boolean connectBT(String deviceAddress) {
        return connectBluetoothInternal(true, 30, deviceAddress);
    }

    protected boolean isByGood() {
        return byGood;
    }

    protected void setByGood(boolean byGood) {
        this.byGood = byGood;
    }

    /**
     * UNKNOW makes a thread already polling in checkPosReady or runBusinessMode fail with UNKNOWN.
     * An absent device returns true at once and leaves that state. Otherwise, unless byGood, the
     * close, reopen and heartbeat cycle runs between RESETING and RESETED and its verdict is
     * returned; the link is then closed, busy cleared and serialCounter zeroed.
     */
    public boolean resetPosStatus() {
        Logger.info("dpsFingerPrint resetPosStatus");
        boolean ret = false;
        if (instance == null) {
            return false;
        }

        disconnectState = DisconnectState.UNKNOW;


        resetState = ResetState.INIT;

        if (!posExist) {
            return true;
        }


        try {
            if (!isByGood()) {
                resetState = ResetState.RESETING;

                ret = disconnectAndReset();
                if (ret) {
                    serialCounter = 0;
                }

                resetState = ResetState.RESETED;

            }

            disconnectPos("resetPosStatus");
        } catch (Exception e) {

        }

        setTradeBusy(false);
        serialCounter = 0;
        return ret;
    }


    /**
     * Reads a chain of length-prefixed fields, each one length byte then that many bytes.
     * Bootloader, firmware and hardware are text, and hardware beyond three characters goes to
     * SUB, so "ABC12" gives "ABC" and "12". Battery level is the bytes read as an integer plus "
     * mV"; flag fields give "false" only when their hex is exactly "00". The last four fields are
     * read only while bytes remain and otherwise stay empty; notifyQposInfo closes the link before
     * posting the table.
     */
    protected void parseDeviceInfo(Vpos pos) {

        PosResponse uc = queryDeviceStatus(pos);
        if (!checkCmdId(uc)) {
            return;
        }

        Logger.info("device info : " + Util.byteArray2Hex(uc.getBytes(0, uc.getLength())));
        int idx = 0;

        String bootloader = "";
        String firmware = "";
        String hardware = "";
        String sub = "";
        int len = uc.getByte(idx);
        idx++;
        bootloader = new String(uc.getBytes(idx, len));
        idx += len;

        len = uc.getByte(idx);
        idx++;
        firmware = new String(uc.getBytes(idx, len));
        idx += len;

        len = uc.getByte(idx);
        idx++;
        hardware = new String(uc.getBytes(idx, len));
        if (hardware.length() > 3) {
            sub = hardware.substring(3,
                    len);
            hardware = hardware.substring(0, 3);
        }
        idx += len;

        len = uc.getByte(idx);
        idx++;
        Logger.info("batteryLevelLen:" + len);
        String batteryLevel = Util.byteArrayToInt(uc.getBytes(idx, len)) + " mV";
        idx += len;

        len = uc.getByte(idx);
        idx++;
        String charging = "00".equals(Util.byteArray2Hex(uc.getBytes(idx, len))) ? "false"
                : "true";
        idx += len;

        len = uc.getByte(idx);
        idx++;
        String usbConnected = "00".equals(Util.byteArray2Hex(uc.getBytes(idx, len))) ? "false"
                : "true";
        idx += len;

        len = uc.getByte(idx);
        idx++;
        String track1 = "00".equals(Util.byteArray2Hex(uc.getBytes(idx, len))) ? "false"
                : "true";
        idx += len;

        len = uc.getByte(idx);
        idx++;
        String track2 = "00".equals(Util.byteArray2Hex(uc.getBytes(idx, len))) ? "false"
                : "true";
        idx += len;

        len = uc.getByte(idx);
        idx++;
        String track3 = "00".equals(Util.byteArray2Hex(uc.getBytes(idx, len))) ? "false"
                : "true";
        idx += len;

        String dataMode = "";
        if (idx < uc.getLength()) {
            len = uc.getByte(idx);
            idx++;
            byte[] lenByte = uc.getBytes(idx, len);
            idx += len;
            dataMode = Util.byteArray2Hex(lenByte);
        }
        Logger.error("dataEncryptionMode: " + dataMode);
        String isWorkKey = "";
        if (idx < uc.getLength()) {
            len = uc.getByte(idx);
            idx++;
            isWorkKey = "00".equals(Util.byteArray2Hex(uc.getBytes(idx, len))) ? "false"
                    : "true";
            idx += len;
        }
        String isKeyboard = "";
        if (idx < uc.getLength()) {
            len = uc.getByte(idx);
            idx++;
            isKeyboard = "00".equals(Util.byteArray2Hex(uc.getBytes(idx, len))) ? "false"
                    : "true";
            idx += len;
        }
        String isBatteryCapacity = "";
        if (idx < uc.getLength()) {

            len = uc.getByte(idx);
            idx++;
            byte[] powerCool = uc.getBytes(idx, len);
            // The first byte is read as a signed value and clamped to 0 through 100, so 0x6E (110)
            // shows as "100%".
            int powerCools = powerCool[0];


            if (powerCools > 100) {
                powerCools = 100;
            } else if (powerCools < 0) {
                powerCools = 0;
            }
            isBatteryCapacity = String.valueOf(powerCools);
            isBatteryCapacity += "%";
        }

        Hashtable<String, String> deviceInfoData = new Hashtable<String, String>();

        deviceInfoData.put("isSupportedTrack1", track1);
        deviceInfoData.put("isSupportedTrack2", track2);
        deviceInfoData.put("isSupportedTrack3", track3);
        deviceInfoData.put("bootloaderVersion", bootloader);
        deviceInfoData.put("firmwareVersion", firmware);

        deviceInfoData.put("isUsbConnected", usbConnected);
        deviceInfoData.put("isCharging", charging);
        deviceInfoData.put("batteryLevel", batteryLevel);

        deviceInfoData.put("hardwareVersion", hardware);
        deviceInfoData.put("SUB", sub);

        deviceInfoData.put("updateWorkKeyFlag", isWorkKey);
        deviceInfoData.put("isKeyboard", isKeyboard);

        deviceInfoData.put("batteryPercentage", isBatteryCapacity);

        notifyQposInfo(deviceInfoData);
    }

    protected boolean isAutoStart() {
        return autoStart;
    }

    protected void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    /**
     * 1. 输入交易金额
     *
     * @param amount          the amount 金额
     * @param cashbackAmount  the cashback amount 返现金额
     * @param currencyCode    the currency code 货币
     * @param transactionType the transaction type 交易类型
     */
    public void setAmount(String amount, String cashbackAmount,
                          String currencyCode, QPOSService.TransactionType transactionType) {
        // Stores the inputs before releasing amountInput, so the waiting trade thread reads the
        // new values. The type becomes two hex digits, for example CASHBACK gives 0x04 and "04".
        Logger.info("setAmount");
        tradeAmount = amount;
        this.cashbackAmount = cashbackAmount;
        this.currencyCode = currencyCode;
        Logger.info("transactionType :" + transactionTypeCode(transactionType));

        tradeType = Util.byteArray2Hex(new byte[]{transactionTypeCode(transactionType)});
        setAutoStart(true);
        Logger.info("setAmount tradeType: " + tradeType);
        amountInput.onAmountSet();

    }


    /**
     * 设置是否判断借记卡或信用卡
     * @param value 是否判断
     */
    public void setJudgeDebitOrCreditFlag(boolean value) {
        // Read by setDoTradeMode, so it takes effect on the next doTrade or fingerprint call.
        this.judgeDebitOrCredit = value;
    }


}
