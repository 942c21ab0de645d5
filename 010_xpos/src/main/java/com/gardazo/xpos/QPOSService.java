/*
 * Binds one reader link to one set of callbacks. The constructor's setPos points the link back at
 * this service, and the PosCommandSender and DoEmvApp it owns are both built with this so they can
 * call back into it. checkResponse is the shared gate for replies: it turns a missing or
 * unfinished reply into a single onError call and a false result. Trade state sits in fields
 * reached through accessors, some of them volatile, while the D20 reset level is static and shared
 * by every instance. Hooks are empty by default, and two notify methods forward to on methods.
 */
package com.gardazo.xpos;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * The SDK's hub: it holds the link in use (pos), creates the command classes and hands them on,
 * checks every reply, keeps the trade state and reports each outcome through its on... and
 * notify... methods, which a host app overrides to receive them.
 */
public class QPOSService {
    /**
     * Plain constants with no fields; unlike CardTradeMode, none of them carries a byte for the
     * reader, so only the name and ordinal identify one.
     */
    public enum BusinessMode {
        BusinessMode_IS_CARD_EXIST, BusinessMode_DO_TRADE, BusinessMode_Request_PIN_Start, BusinessMode_REQUEST_CVM_PIN,
        BusinessMode_PIN_MAP_Sync, BusinessMode_Get_Pin_Input, BusinessMode_GET_POS_ID, BusinessMode_TEST_POS_FUNCTION,
        BusinessMode_GET_REAL_TIME_SELFDESTRUCT_STATUS, BusinessMode_GET_SELF_DESTRUCT_RECORDS, BusinessMode_INIT_PKI, BusinessMode_POS_SELF_TEST,
        BusinessMode_DO_MAFIRE, BusinessMode_DO_SETBUZZER_TIME, BusinessMode_DO_ONSETBUZZER, BusinessMode_DO_ONGETBUZZER,
        BusinessMode_UPDATE_EmvCAPK, BusinessMode_GET_PUBLIC_RSA, BusinessMode_UPDATE_EmvAPP, BusinessMode_GET_POS_INFO,
        BusinessMode_SYNC_VERSION_INFO, BusinessMode_Get_SP_LOG, BusinessMode_GET_POS_KSN, BusinessMode_GET_POS_CERTIFICATE_INFO,
        BusinessMode_SET_D20_SLEEPTIME, BusinessMode_GET_D20_SLEEPTIME, BusinessMode_GET_D20_STATUS, BusinessMode_SET_POS_BLU_CONFIG,
        BusinessMode_UPDATE_RSA, BusinessMode_GENERATE_SESSIOIN_KEYS, BusinessMode_GET_PIN, BusinessMode_DO_EncryptData,
        BusinessMode_GET_MPU_CARD_INFO, BusinessMode_DO_FELICA_OP, BusinessMode_POWER_ON_ICC, BusinessMode_POWER_OFF_ICC,
        BusinessMode_SEND_APDU, BusinessMode_CALCULATE_RSA, BusinessMode_SEND_String_APDU, BusinessMode_SET_SLEEP_TIME,
        BusinessMode_UPDATE_FIRMWARE, BusinessMode_GET_TOKEN, BusinessMode_SEND_TR_31_KEY, BusinessMode_DO_TRADE_QF,
        BusinessMode_SIGNATURE, BusinessMode_GET_POS_CARDNO, BusinessMode_LCD_SHOW_CUSTOM_DIDPLAY, BusinessMode_SET_LOGO_CUSTOM_DISPLAY,
        BusinessMode_UPDATE_FIRMWARE_TMK_ZZ, BusinessMode_UPDATE_WORKKEY, BusinessMode_UPDATE_FIRMWARE_TSK_ZZ, BusinessMode_CALCULATE_MAC,
        BusinessMode_DOUBLE_MAC_SHA, BusinessMode_UPDATE_EMV_APP_CONFIG, BusinessMode_UPDATE_EMV_CAPK_CONFIG, BusinessMode_READ_EMV_APP_CONFIG,
        BusinessMode_READ_EMV_CAPK_CONFIG, BusinessMode_UPDATE_EMV_CONFIG, BusinessMode_GET_ICC_EMV_DATA, BusinessMode_DOWNLOAD_RSA_PUBLICKEY,
        BusinessMode_DO_INTO_MENU, BusinessMode_DO_UPDATE_MASTER_KEY, BusinessMode_DO_UPDATE_MASTER_KEY_2, BusinessMode_DO_UPDATE_MASTER_KEY_3,
        BusinessMode_DO_UPDATE_MASTER_BY_RANDOM, BusinessMode_DO_PINKEY_TDES, BusinessMode_SET_MASTER_KEY, BusinessMode_VIPOS_BATCH_SEND_APDU,
        BusinessMode_SAVE_USER_DATA, BusinessMode_READ_USER_DATA, BusinessMode_UPGRADE_CPU, BusinessMode_UPGRADE_CPU_MP,
        BusinessMode_SET_MerchantID, BusinessMode_SET_TerminalID, BusinessMode_SET_TerminalMerchantID, BusinessMode_SET_VENDORID,
        BusinessMode_Get_Input_Amount, BusinessMode_SET_SystemDateTime, BusinessMode_POWER_ON_NFC, BusinessMode_SEND_APDU_NFC,
        BusinessMode_POWER_OFF_NFC, BusinessMode_getMagneticTrackPlaintext, BusinessMode_4011, BusinessMode_CBC_MAC,
        BusinessMode_READ_BUSINESS_CARD, BusinessMode_READ_GAS_CARD, BusinessMode_WRITE_GAS_CARD, BusinessMode_WRITE_BUSINESS_CARD,
        BusinessMode_Confirm_Amount, BusinessMode_GET_PIN1071, BusinessMode_CUSTOM_INPUT_DISPLAY, BusinessMode_DO_TRADE_BY_GOOD,
        BusinessMode_GET_CHECKVALUE_KEYTYPE, BusinessMode_GET_DEVICE_PUBKEY, BusinessMode_SET_AES_KEY, BusinessMode_GET_AES_KEY,
        BusinessMode_MAKE_DATA_SIGNATURE, BusinessMode_CONVER_ENCRYPTED_BLOCK_FORMAT, BusinessMode_SET_SHUTDOWN_TIME_ON_CONNECTED, BusinessMode_GET_SHUTDOWN_TIME_ON_CONNECTED,
        BusinessMode_UPDATE_KEY_TR_31, BusinessMode_GENERATE_TRANSPORT_KEY, BusinessMode_ANALYSE_DIG_ENVELOP, BusinessMode_UPDATE_WORKKEY_BY_TRANSPORTKEY,
        BusinessMode_DISPLAY_QR_CODE, BusinessMode_CHECK_DEVICE_TEST_RESULT, BusinessMode_REQUEST_CSR, BusinessMode_STORE_CERTIFICATES,
        BusinessMode_STORE_SERVER_CERTIFICATES, BusinessMode_GET_DATA_SIGNATURE, BusinessMode_GET_DEVICE_SIGNING_CERT, BusinessMode_GET_SERVER_CERT,
        BusinessMode_OPERATE_LED_BY_TYPE, BusinessMode_PLAY_BUZZER_BY_TYPE, BusinessMode_DO_SET_LED_COLOR, BusinessMode_DO_GET_LED_COLOR,
        BusinessMode_OPERATE_ALL_CARDS_WITH_POWER_ON_OFF
    }

    public enum CardsType { CARD_IC, CARD_MAG, CARD_IC_CARD_MAG, CARD_NFC, CARD_NFC_A, CARD_NFC_B, CARD_MIFARE, CARD_FELICA, CARD_PSAM, CARD_SIM }
    public enum PanStatus { DEFAULT, PLAINTEXT, ENCRYPTED }
    public enum MifareCardType { UlTRALIGHT, CLASSIC }
    public enum BTCONNTYPE { AUTO, SECURE, INSECURE }
    public enum Display { PIN_OK, PLEASE_WAIT, PROCESSING, REMOVE_CARD, TRANSACTION_TERMINATED }
    public enum DoTradeResult { MCR, BAD_SWIPE, NOT_ICC }
    public enum EMVDataOperation { Clear, Add, Delete, AttainList, update, getEmv, getCustomEmv }
    public enum EmvOption {
        START, START_WITH_FORCE_ONLINE, START_WITH_FORCE_PIN, START_WITH_FORCE_ONLINE_FORCE_PIN,
        START_WITH_RETURN_ICC_CARD_NUMBER, START_WITH_FORCE_ONLINE_RETURN_ICC_CARD_NUMBER,
        START_WITH_FORCE_PIN_RETURN_ICC_CARD_NUMBER, START_WITH_FORCE_ONLINE_FORCE_PIN_RETURN_ICC_CARD_NUMBER
    }
    /**
     * checkResponse raises only TIMEOUT, DEVICE_RESET and UNKNOWN, but any constant can reach
     * onError through notifyError.
     */
    public enum Error { TIMEOUT, UNKNOWN, DEVICE_RESET, INPUT_INVALID_FORMAT, ICC_ONLINE_TIMEOUT, APP_SELECT_TIMEOUT }
    /**
     * These reach onTransactionResult either directly or through notifyTransactionResult, which
     * forwards them unchanged.
     */
    public enum TransactionResult {
        APPROVED, DECLINED, CANCEL, TERMINATED, CAPK_FAIL, CARD_BLOCKED_OR_NO_EMV_APPS, SELECT_APP_FAIL,
        DEVICE_ERROR, NFC_TERMINATED, TRADE_LOG_FULL
    }
    public enum TransactionType {
        GOODS, SERVICES, CASH, CASHBACK, INQUIRY, TRANSFER, ADMIN, CASHDEPOSIT, PAYMENT, PBOCLOG, SALE,
        PREAUTH, ECQ_DESIGNATED_LOAD, ECQ_UNDESIGNATED_LOAD, ECQ_CASH_LOAD, ECQ_CASH_LOAD_VOID,
        ECQ_INQUIRE_LOG, REFUND, UPDATE_PIN
    }
    public enum UpdateInformationResult { UPDATE_SUCCESS, UPDATE_FAIL, UPDATE_PACKET_VEFIRY_ERROR, UPDATE_PACKET_LEN_ERROR }
    /**
     * VPosOTG.setDriverType takes one of these, and the USB test selects CDCACM.
     */
    public enum UsbOTGDriver { FTDI, CH340, CDCACM, CP21XX, PROLIFIC, CH34XU }

    /** How the card may be presented; the value is the byte sent to the reader. */
    public enum CardTradeMode {
        /**
         * Values run from 0 to 5 in declaration order, so each one equals its ordinal;
         * TAP_INSERT_CARD, for example, goes out as 3.
         */
        SWIPE_INSERT_CARD(0), ONLY_INSERT_CARD(1), ONLY_SWIPE_CARD(2), TAP_INSERT_CARD(3), ONLY_TAP_CARD(4),
        SWIPE_TAP_INSERT_CARD(5);
        public final byte cardTradeModeValue;

        CardTradeMode(int value) {
            // Every value fits in a signed byte, so the cast changes none of them.
            cardTradeModeValue = (byte) value;
        }
    }

    /** The four LEDs of the reader as the SDK last set them. */
    public static class LedController {
        /**
         * Indexes 0 to 3 match setFirstLed to setFourthLed; the array reference is final, but any
         * caller can write its elements.
         */
        public final boolean[] leds = new boolean[4];

        public void setAllLeds(boolean on) { java.util.Arrays.fill(leds, on); }
        public void setFirstLed(boolean on) { leds[0] = on; }
        public void setSecondLed(boolean on) { leds[1] = on; }
        public void setThirdLed(boolean on) { leds[2] = on; }
        public void setFourthLed(boolean on) { leds[3] = on; }
    }

    private static final String SDK_VERSION = "1.0.0";
    /**
     * Static, so every service instance and every caller of d20Rst share one level; it starts at
     * 1, the running state.
     */
    private static int d20Reset = 1;

    /**
     * Public and writable, but assigning it directly skips the call back to setPosService that
     * setPos makes.
     */
    public Vpos pos;
    public PosConsole console;
    /**
     * Volatile, so a cancel set on one thread is seen by a reader on another without locking.
     */
    public volatile boolean cancelFlag;
    public Error syncError;
    public Object initiator;
    public boolean writeWholeArray;

    /**
     * Field initializers run before the constructor body, so the sender and the EMV app already
     * exist, holding this, before setPos links pos.
     */
    private final PosCommandSender commandSender = new PosCommandSender(this);
    private final DoEmvApp emvApp = new DoEmvApp(this);
    private final LedController ledController = new LedController();
    /**
     * Defaults to the mode sent as byte 5.
     */
    private CardTradeMode cardTradeMode = CardTradeMode.SWIPE_TAP_INSERT_CARD;
    private EmvOption emvOption = EmvOption.START;
    private String cvmKeyList;
    /**
     * Empty means no PIN is held; clearPinValue resets it to empty rather than null, so
     * getPinValue returns null only after setPinValue(null).
     */
    private String pinValue = "";
    private volatile int keepRunStu;
    private int kernelMode;
    private boolean consoleMode;
    private boolean toUpdate;
    /**
     * Seconds; readNextPacket uses it both as the frame's timeout byte and as its own wait.
     */
    private int onlineTime = 30;
    private int selectedAppIndex;
    /**
     * These flags are volatile, so a write on one thread is seen on another; each access is a
     * single read or write, with no compound update.
     */
    private volatile boolean tradeActive;
    private volatile boolean quitRequested;
    private volatile boolean waitingForCard;

    /**
     * pos may be null, and setPos then stores it without registering anything.
     */
    public QPOSService(Vpos pos) {
        setPos(pos);
    }

    /**
     * Stores the link first and then registers this service on it; a null link only clears the
     * field.
     */
    public void setPos(Vpos pos) {
        this.pos = pos;
        if (pos != null) {
            pos.setPosService(this);
        }
    }

    public PosCommandSender getCommandSender() { return commandSender; }
    public DoEmvApp getEmvApp() { return emvApp; }

    public static String getSdkVersion() { return SDK_VERSION; }

    /** The D20 reset line: 0 holds the reader in reset, 1 lets it run. */
    public static void d20Rst(int level) { d20Reset = level; }
    /**
     * Returns the level as text: "1" at start, or "0" after d20Rst(0). Any other int passed to
     * d20Rst comes back as its decimal string.
     */
    public static String d20RstRead() { return String.valueOf(d20Reset); }
    /** The D20 CTS line is low ("0") while its reader is held in reset. */
    public static String d20CtsStateRead() { return d20RstRead(); }

    /**
     * A reply is usable when it came in time and says the command is done (status 0x24). No
     * reply reports TIMEOUT, a reader that restarted DEVICE_RESET, anything else UNKNOWN.
     */
    public boolean checkResponse(ResponsePacket p) {
        // Each failed path calls onError exactly once, on the caller's thread, before returning
        // false; a good reply calls no hook.
        if (p == null) {
            onError(Error.TIMEOUT);
            return false;
        }
        if (p.getStatus() == ResponsePacket.STATUS_OK) {
            return true;
        }
        // Status 0x20 maps to DEVICE_RESET, and any other status that is not OK, such as 0x23,
        // maps to UNKNOWN.
        onError(p.getStatus() == 0x20 ? Error.DEVICE_RESET : Error.UNKNOWN);
        return false;
    }

    public boolean checkPacket(Packet p) { return checkResponse(p); }
    public boolean isResponseValid(ResponsePacket p) { return checkResponse(p); }

    /**
     * onError, if called, runs before the table is written; the table gets a Boolean under
     * "result" on both outcomes and must not be null.
     */
    public boolean checkResponseWithResult(ResponsePacket p, Hashtable<String, Object> table) {
        boolean ok = checkResponse(p);
        table.put("result", ok);
        return ok;
    }

    public boolean checkPacketWithTable(Packet p, Hashtable<String, Object> table) {
        return checkResponseWithResult(p, table);
    }

    /** Asks the reader for its next message of the running trade. */
    public ResponsePacket readNextPacket(Vpos vpos) {
        // Code 0 marks a plain poll. The frame keeps only the low byte of the timeout, so 300
        // seconds would go out as 44 while the wait here stays at 300; only values from 0 to 255
        // go out unchanged.
        vpos.sendCommand(new Command(0x22, 0x00, 0, onlineTime));
        return vpos.waitForResult(onlineTime);
    }

    /** Tells the reader to go on (1) or stop (0) after it showed the card number. */
    public ResponsePacket sendKeepRunResult(Vpos vpos, int run) {
        // The run value rides in the command code byte, where readNextPacket sends 0; the wait is
        // fixed at 10 seconds whatever onlineTime is.
        vpos.sendCommand(new Command(0x22, 0x00, run, 10));
        return vpos.waitForResult(10);
    }

    /**
     * Clears only the trade flag and the link's cancel flag; waitingForCard, the PIN value and
     * keepRunStu keep their values.
     */
    public void resetPosState(Vpos vpos) {
        setTradeRunning(false);
        vpos.setCancelTrade(false);
    }

    public void resetTradeState() {
        // The flag is cleared before the hook, so an override of onTradeStateReset already sees
        // isTradeActive() as false.
        setTradeRunning(false);
        onTradeStateReset();
    }

    public void resetCardState() {
        waitingForCard = false;
    }

    public void releaseSync(String where) {
        // Logs the caller's label first, so the log shows which path released the trade.
        DspLog.d("releaseSync " + where);
        setTradeRunning(false);
    }

    /**
     * The flag is static, so every service instance shares it, and nothing in this class clears
     * it.
     */
    public void startPinMapSync() { SharedFlags.pinSyncRequested = true; }

    public void notifyError(Error error) { onError(error); }

    /**
     * Reconnects whatever link is set to the address that link reports; with no link, it does
     * nothing.
     */
    public void refreshUsbConnection() {
        if (pos != null) {
            pos.connect(pos.getAddress());
        }
    }

    /**
     * Turns all four LEDs off in the local record only; no command goes to the reader here.
     */
    public void prepareLeds() { ledController.setAllLeds(false); }
    public LedController getLedController() { return ledController; }
    /**
     * Uses the link in pos at call time and the caller's timeout; each packed value keeps only its
     * low eight bits, so a key index of 257 goes out as 1.
     */
    public void getPin(int isoFormat, int keyIndex, int pinLength, String message, String pan, String date, int timeout) {
        // The PIN pad limit goes to the reader as ISO format, key index and PIN length, one byte each.
        commandSender.readPinBlock(pos, Util.byteArray2Hex(new byte[]{(byte) isoFormat, (byte) keyIndex, (byte) pinLength}), timeout);
    }

    public void setCardTradeMode(CardTradeMode mode) { cardTradeMode = mode; }
    public CardTradeMode getCardTradeMode() { return cardTradeMode; }
    public void setEmvOption(EmvOption option) { emvOption = option; }
    public EmvOption getEmvOption() { return emvOption; }
    public void setCvmKeyList(String list) { cvmKeyList = list; }
    public String getCvmKeyList() { return cvmKeyList; }
    /**
     * A host sets this from requestEmvPin, as XposExample does with "1234".
     */
    public void setPinValue(String pin) { pinValue = pin; }
    public String getPinValue() { return pinValue; }
    public void clearPinValue() { pinValue = ""; }
    public void setKeepRunStu(int stu) { keepRunStu = stu; }
    public int getKeepRunStu() { return keepRunStu; }
    public void setKernelMode(int mode) { kernelMode = mode; }
    public int getKernelMode() { return kernelMode; }
    public void setConsoleMode(boolean on) { consoleMode = on; }
    public boolean isConsoleMode() { return consoleMode; }
    /** Off unless a host app overrides them: no quick EMV answer, no trade log kept. */
    public boolean isQuickEmv() { return false; }
    public boolean getIsSaveLog() { return false; }
    public void setToUpdate(boolean update) { toUpdate = update; }
    public boolean isToUpdate() { return toUpdate; }
    /**
     * Takes effect on the next readNextPacket; a poll that is already waiting keeps its old
     * timeout.
     */
    public void setOnlineTime(int seconds) { onlineTime = seconds; }
    public int getOnlineTime() { return onlineTime; }
    public void setSelectedAppIndex(int index) { selectedAppIndex = index; }
    public int getSelectedAppIndex() { return selectedAppIndex; }
    /**
     * resetPosState, resetTradeState and releaseSync all clear the trade through this setter.
     */
    public void setTradeRunning(boolean running) { tradeActive = running; }
    public boolean isTradeActive() { return tradeActive; }
    public void setQuitRequested(boolean quit) { quitRequested = quit; }
    public boolean isQuitRequested() { return quitRequested; }
    public void setWaitingForCard(boolean waiting) { waitingForCard = waiting; }
    public boolean isWaitingForCard() { return waitingForCard; }
    // What the trade tells of its PIN and card: nothing in the SDK reads it back, so these only
    // reach a host app that overrides them.
    public void setCardWaiting(boolean waiting) {}
    public void setPinTryLimit(int limit) {}
    public void setOnlinePin(boolean on) {}
    public void setRsaPinMode(boolean on) {}
    public void setCvmPinFlag(boolean on) {}
    public void setPinPadFlag(boolean on) {}
    public void setEmvStarted(boolean started) {}
    public void setPinExtraData(String data) {}

    /**
     * From here on, every hook is empty in this class; a host overrides the ones it wants, and the
     * rest drop their arguments silently.
     */
    public void onBluetoothDisconnected() {}
    public void onBluetoothModeInfo(int mode, String name, String mac) {}
    public void onCalcMacResult(String mac) {}
    public void onCheckKeyTypeResult(boolean ok) {}
    public void onCommand33Done() {}
    public void onCommand33Start() {}
    public void onCommandFinished() {}
    public void onCommandReceived() {}
    public void onCommandResponse(int code, String name, String data) {}
    public void onConnectFailed() {}
    public void onCustomEmvResult(Map<String, String> data) {}
    public void onCvmPinExtraData(String data) {}
    public void onCvmPinStarted() {}
    public void onDeviceFound(BluetoothDevice device) {}
    /**
     * The firmware arrives in hex form; XposExample decodes it with Util.convertHexToString before
     * printing it.
     */
    public void onDeviceInfoResult(int hardwareLength, String hardware, String firmware) {}
    public void onDeviceMessage(int mode, String name, String data) {}
    public void onDisconnected() {}
    public void onEmvDataResult(String data) {}
    public void onEmvOperationResult(boolean ok) {}
    public void onEmvTag9F1BResult(boolean ok) {}
    public void onEncryptedDataResult(boolean ok, String data) {}
    public void onEncryptionInfoResult(String info) {}
    public void onKeyDataResult(String data) {}
    public void onLoadDataKeyResult(boolean ok) {}
    public void onLoadKeysResult(boolean ok) {}
    public void onPinBlockResult(Hashtable<String, String> result) {}
    public void onProductInfo(int mode, String name, String checkValue) {}
    public void onQueryKeyInfoResult(boolean ok, String info) {}
    public void onRandomKeyResult(HashMap<String, String> key) {}
    public void onReadDataResult(String data) {}
    public void onRequestCvmPin(Hashtable<String, String> data) {}
    public void onRequestGenerateTransportKey(Hashtable<String, String> key) {}
    public void onRequestPinPad(List<String> keys, byte pinLength) {}
    public void onRequestQposConnected() {}
    public void onRequestQposDisconnected() {}
    public void onReturnupdateKeyByTR_31Result(boolean ok, String data) {}
    public void onScanFinished() {}
    public void onSecondaryEmvOperationResult(boolean ok) {}
    public void onSerialPortUnavailable() {}
    public void onSetDeviceFlagResult(boolean ok) {}
    public void onSetDeviceOptionResult(boolean ok) {}
    public void onSetKeyInfoResult(boolean ok, String info) {}
    public void onSetMasterKeyResult(boolean ok) {}
    public void onSetTerminalInfoResult(boolean ok, Hashtable<String, String> info) {}
    public void onSetVendorIdResult(boolean ok, Hashtable<String, String> info) {}
    public void onSpStateChanged(int state) {}
    public void onTerminalIdResult(String id) {}
    public void onTerminalSnResult(String sn) {}
    public void onTradeStateReset() {}
    public void onUpdateMasterKeyResult(boolean ok, Hashtable<String, String> info) {}
    public void onUpdateProgress(int percent) {}
    public void onUsbMessage(int mode, String name, String data) {}
    public void onVerifyAesKeyResult(boolean ok, String data) {}
    public void onVerifyAesResult(boolean ok, String data) {}
    public void onWriteFailed() {}
    /**
     * Runs on the thread that called checkResponse or notifyError; nothing is queued or posted
     * elsewhere.
     */
    public void onError(Error error) {}
    public void onTransactionResult(TransactionResult result) {}
    public void onUpdateInformationResult(UpdateInformationResult result) {}
    public void onDoTradeResult(DoTradeResult result, Hashtable<String, String> data) {}
    /**
     * XposExample treats data as hex and decodes it to get the LCD text.
     */
    public void onCustomDisplayResult(boolean ok, String data, Object initiator) {}
    public void notifyBatchData(String data) {}
    public void notifyCardNo(String cardNo) {}
    /**
     * XposExample answers by handing online reply data to getEmvApp().setGoOnlineData and then
     * setting the trade state to SET.
     */
    public void notifyOnlineProcess(String data) {}
    public void notifyPinKeyMap(List<String> keys, byte pinLength) {}
    public void notifyPinRsaData(Hashtable<String, String> data) {}
    public void notifyReversalData(String data) {}
    public void notifySelectEmvApp(ArrayList<String> apps) {}
    public void notifyTrackData(Hashtable<String, String> data) {}
    public void notifyDisplay(Display display) {}
    /**
     * Forwards to onTransactionResult; an override of this method that skips super means
     * onTransactionResult never runs.
     */
    public void notifyTransactionResult(TransactionResult result) { onTransactionResult(result); }
    public void notifyTerminatedData(String data) {}
    /**
     * Forwards the same way as notifyTransactionResult, here to onDoTradeResult with the same data
     * table.
     */
    public void notifyDoTradeResult(DoTradeResult result, Hashtable<String, String> data) { onDoTradeResult(result, data); }
    /**
     * XposExample answers by calling setPinValue and then setting the EMV trade state to SET.
     */
    public void requestEmvPin() {}}
