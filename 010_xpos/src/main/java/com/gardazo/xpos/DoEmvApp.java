/*
 * Runs an EMV chip-card transaction in one of two ways: through the native A01Kernel, or by
 * sending command packets to the device through Vpos and reading its replies. In kernel mode,
 * startEmvTrade configures the kernel and starts an EmvPollTask thread. That thread answers each
 * service request the kernel posts in its status byte and temp buffer, then writes STATUS_DONE
 * back. In device mode, the result code of each reply steers a chain of loops: app selection, card
 * number, plain, RSA-wrapped or key-map PIN entry, and finally parseEmvResult. The
 * transResult/packType pair of that last packet then picks approved, declined or the online path.
 * User answers arrive through the volatile tradeState, which other code sets to SET or CANCEL
 * while these methods poll for it to leave WAITING.
 */
package com.gardazo.xpos;

import android.text.TextUtils;

import com.gardazo.xpos.utils.AESUtil;
import com.gardazo.xpos.utils.EmvTagEntry;
import com.gardazo.xpos.utils.EmvTagUtil;

import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/**
 * One instance per QPOSService. Its fields carry state between the thread running the trade, the
 * kernel poll thread and whatever code records the user's choices. running and tradeState are
 * volatile because each is written on one thread and polled on another.
 */
public class DoEmvApp {
    /**
     * The owning service; used for every notification and, through service.pos, for device I/O
     * where no Vpos is passed in.
     */
    private QPOSService service;
    /**
     * Built from the same service; only used for the RSA change-PIN exchange and its shared flags.
     */
    private EmvPinHelper transport;

    /**
     * Rewritten from trailing terminal-info bytes whenever parseTlvData or parseTradeData run with
     * clu true; cleared at the start of goOnlineFlow, and reported unchanged when clu is false.
     */
    private String posId = "";
    /**
     * Milliseconds slept between checks of tradeState in the user-wait loops. It is static, so
     * every instance shares one value, and the app-selection timeout in startEmvTrade scales with
     * it.
     */
    protected static int pollInterval = 30;
    /**
     * WAITING means no user answer yet. setTradeState stores SET when a value was supplied and
     * CANCEL when the user declined, and the wait loops spin until it changes.
     */
    protected volatile EmvTradeState tradeState = EmvTradeState.WAITING;
    /**
     * Hex string of the host's response, stored through setGoOnlineData. goOnlineFlow clears it
     * before asking for online processing. goOnlineFlow and syncGoOnline uppercase it before
     * sending it to the device, and kernelGoOnline hands it back to the kernel as bytes.
     */
    private String goOnlineData = "";
    /**
     * SET and CANCEL are written by callers of setTradeState; the code here only resets to WAITING
     * before and after each wait.
     */
    protected enum EmvTradeState {
        CANCEL,
        SET,
        WAITING
    }
    /**
     * The PACK_ values are compared with the two-character hex strings parseEmvResult builds from
     * single bytes. PACK_01..PACK_03 are also checked against transResult, and the others against
     * packType.
     */
    private static final String PACK_01 = "01";
    private static final String PACK_02 = "02";
    private static final String PACK_03 = "03";
    private static final String PACK_04 = "04";
    private static final String PACK_05 = "05";
    private static final String PACK_06 = "06";
    private static final String PACK_07 = "07";
    private static final String PACK_08 = "08";
    private static final String PACK_22 = "22";
    private static final String PACK_21 = "21";
    private static final String RESULT_01 = "01";
    private static final String RESULT_02 = "02";
    private static final String RESULT_03 = "03";
    private static final String RESULT_04 = "04";
    private static final String RESULT_05 = "05";
    private static final String RESULT_06 = "06";
    /**
     * Loop flag of EmvPollTask. Set true just before a poll thread is started and false after the
     * kernel is released. The exception handler in EmvPollTask also reads it to decide whether to
     * start a replacement thread.
     */
    private volatile boolean running = true;
    /**
     * Taken from byte 1 of the last packet parsed by parseEmvResult. It selects how parseTlvData
     * decodes data and gates extractTagValues to mode 16. Before any result is parsed it is 0, so
     * parseTlvData then returns the raw string under "tlv".
     */
    private int encMode = 0;
    /**
     * Values the native kernel places in its status byte to ask Java for a service. The poll
     * thread sets IDLE before doing the work and DONE after writing the reply into the kernel's
     * temp buffer.
     */
    private static final byte STATUS_IDLE = 0;
    private static final byte STATUS_POWER_ON = 1;  // emv_icc_card_power_on
    private static final byte STATUS_POWER_OFF = 2;   // emv_statue_icc_card_power_off
    private static final byte STATUS_ICC_TRANSMIT = 3;  // emv_statue_icc_transmit
    private static final byte STATUS_GET_PIN = 4;     // emv pin
    private static final byte STATUS_SELECT_APP = 5;   // emv select app
    private static final byte STATUS_APP_RESULT = 6;      // emv result
    private static final byte STATUS_SAVE_WATER = 7;    // save water
    private static final byte STATUS_GO_ONLINE = 8;    //online
    private static final byte STATUS_ONLINE_RESULT = 9; // result
    private static final byte STATUS_ICC_EXCEPTION = 10;    // emv icc exception
    private static final byte STATUS_NODATA_PACKET = 11;   // emv nodata packet
    private static final byte STATUS_ONLINE_ENCRYPT = 12;   // emv online data encrypt
    private static final byte STATUS_DONE = 13;   // request handled

    /**
     * Hex of the issuer-script-result field from the last parseEmvResult. handleOnlineOutcome and
     * syncGoOnline blank it when the returned iccData does not start with DF31, and
     * hasIssScriptResult reports whether it is non-empty.
     */
    private String issScriptResult = "";

    /**
     * Rebuilt on every RSA PIN round of startEmvTrade, then shared as EmvPinHelper.tagCache and
     * passed to notifyPinRsaData.
     */
    private Hashtable<String, String> randomDataTable;

    /**
     * AES key generated fresh for each RSA PIN round. It is sent to the device RSA-wrapped and
     * then used to decrypt the device's reply.
     */
    private volatile String randomKey;

    /**
     * Bridges the native kernel to Java. It polls the kernel's status byte, runs the matching
     * handler, writes the handler's bytes or status into the kernel's temp buffer, and marks the
     * request DONE.
     */
    private class EmvPollTask implements Runnable {
        @Override
        public void run() {
            // The whole loop sits inside one try, so any runtime exception in a handler lands in
            // the handler below rather than killing the bridge silently.
            try {
                A01Kernel kernel = A01Kernel.getInstance();
                // Checks roughly once per millisecond. It stops only when startEmvTrade or
                // readCardData clear running after releasing the kernel.
                while (running) {
                    // Statuses not listed here (IDLE, DONE) fall through to the sleep, so the
                    // thread just waits for the next request.
                    switch (kernel.java_get_emv_status()) {
                        case STATUS_POWER_ON: /* emv_icc_card_power_on */ {
                            // Clearing to IDLE before running the handler keeps a slow handler
                            // from being dispatched twice for the same request.
                            kernel.java_set_emv_status(STATUS_IDLE);
                            // powerOnIcc ignores both arguments. The returned bytes are the card's
                            // answer-to-reset, or an empty array when reset fails.
                            byte[] outBuf = powerOnIcc(kernel.java_get_jni_temp_buf(), kernel.java_get_jni_temp_buf_len());
                            DspLog.e("[doEmvApp] power on: " + Util.byteArray2Hex(outBuf));
                            // The length is passed explicitly; a zero length is how the kernel
                            // sees a failed power-on.
                            kernel.java_set_jni_temp_buf(outBuf, outBuf.length);
                            kernel.java_set_emv_status(STATUS_DONE);
                        }
                        break;

                        case STATUS_POWER_OFF: /* emv_statue_icc_card_power_off */ {
                            kernel.java_set_emv_status(STATUS_IDLE);
                            // powerOffIcc also ignores its arguments; a successful power-off
                            // returns the bytes of the fixed string from powerOffHex.
                            byte[] outBuf = powerOffIcc(kernel.java_get_jni_temp_buf(), kernel.java_get_jni_temp_buf_len());
                            kernel.java_set_jni_temp_buf(outBuf, outBuf.length);
                            kernel.java_set_emv_status(STATUS_DONE);
                        }
                        break;

                        case STATUS_ICC_TRANSMIT: /* emv_statue_icc_transmit */ {
                            kernel.java_set_emv_status(STATUS_IDLE);
                            // The whole temp buffer is sent as the command APDU, and the card's
                            // reply (or an empty array) becomes the new buffer.
                            byte[] outBuf = transmitIcc(kernel.java_get_jni_temp_buf(), kernel.java_get_jni_temp_buf_len());
                            DspLog.e("[doEmvApp] icc_transmit: " + Util.byteArray2Hex(outBuf));
                            kernel.java_set_jni_temp_buf(outBuf, outBuf.length);
                            kernel.java_set_emv_status(STATUS_DONE);
                        }
                        break;


                        case STATUS_GET_PIN: /* emv pin */ {
                            kernel.java_set_emv_status(STATUS_IDLE);
                            // The kernel is expected to leave at least three bytes here: PIN
                            // format flag, maximum length and the last PIN-error indicator, in
                            // that order.
                            byte[] pin_paras = kernel.java_get_jni_temp_buf();
                            int status = 0;
                            // The bytes widen to signed ints, so 0xC8 arrives as -56; requestPin
                            // casts them back to bytes, which restores 0xC8 before they reach the
                            // device.
                            status = requestPin(pin_paras[0], pin_paras[1], pin_paras[2]);
                            DspLog.e("[doEmvApp] get_emv_pin: " + status);
                            // On success requestPin has already pushed the PIN buffer to the
                            // kernel. Only a negative status is written back here, as an empty
                            // array whose length argument carries the status.
                            if (status < 0) {
                                kernel.java_set_jni_temp_buf(new byte[0], status);
                            }
                            kernel.java_set_emv_status(STATUS_DONE);
                        }
                        break;

                        case STATUS_SELECT_APP: /* emv select app */ {
                            kernel.java_set_emv_status(STATUS_IDLE);
                            int status = 0;
                            // selectApp blocks until the user answers, then returns 0; the chosen
                            // index reaches the kernel through java_set_emv_app, not through this
                            // status.
                            status = selectApp(kernel.java_get_jni_temp_buf(), kernel.java_get_jni_temp_buf_len(), 30);
                            DspLog.e("[doEmvApp] __get_select_emv_app_result: " + status);
                            // Status-only replies use an empty array with the status in the length
                            // parameter, the same convention as the PIN and exception cases.
                            kernel.java_set_jni_temp_buf(new byte[0], status);
                            kernel.java_set_emv_status(STATUS_DONE);
                        }
                        break;

                        case STATUS_APP_RESULT: /* emv result */ {
                            kernel.java_set_emv_status(STATUS_IDLE);
                            int status = 0;
                            // The temp buffer holds a card number as text; sendEmvMessage reports
                            // it and always returns 0.
                            status = sendEmvMessage(kernel.java_get_jni_temp_buf(), kernel.java_get_jni_temp_buf_len());
                            DspLog.e("[doEmvApp] __get_select_emv_app_result: " + status);
                            kernel.java_set_jni_temp_buf(new byte[0], status);
                            kernel.java_set_emv_status(STATUS_DONE);
                        }
                        break;

                        case STATUS_SAVE_WATER: /* save water */ {
                            kernel.java_set_emv_status(STATUS_IDLE);
                            int status = 0;
                            // Passes the buffer to handleOnlineOutcome for reporting; the status
                            // written back is always 0.
                            status = saveEmvWater(kernel.java_get_jni_temp_buf(), kernel.java_get_jni_temp_buf_len());
                            DspLog.e("[doEmvApp] __save_emv_water: " + status);
                            kernel.java_set_jni_temp_buf(new byte[0], status);
                            kernel.java_set_emv_status(STATUS_DONE);
                        }
                        break;

                        case STATUS_GO_ONLINE: /* online */ {
                            kernel.java_set_emv_status(STATUS_IDLE);
                            // Blocks inside goOnlineWithData and goOnlineFlow until the host data
                            // has been supplied or the online wait times out, then returns
                            // whatever goOnlineData holds, as bytes.
                            byte[] outBuf = kernelGoOnline(kernel.java_get_jni_temp_buf(), kernel.java_get_jni_temp_buf_len());
                            DspLog.e("[doEmvApp] __go_online: " + Util.byteArray2Hex(outBuf));
                            kernel.java_set_jni_temp_buf(outBuf, outBuf.length);
                            kernel.java_set_emv_status(STATUS_DONE);
                        }
                        break;

                        case STATUS_ONLINE_RESULT: /* result */ {
                            kernel.java_set_emv_status(STATUS_IDLE);
                            // Reports the final outcome and hands the kernel back a copy of its
                            // own buffer.
                            byte[] outBuf = goOnlineResult(kernel.java_get_jni_temp_buf(), kernel.java_get_jni_temp_buf_len());
                            DspLog.e("[doEmvApp] __go_online_result: " + Util.byteArray2Hex(outBuf));
                            kernel.java_set_jni_temp_buf(outBuf, outBuf.length);
                            kernel.java_set_emv_status(STATUS_DONE);
                        }
                        break;

                        case STATUS_ICC_EXCEPTION: /* emv icc exception */ {
                            kernel.java_set_emv_status(STATUS_IDLE);
                            int status = 0;
                            // Uses the array's own length rather than the kernel's length field. A
                            // zero-length buffer makes buf_new size -1, which throws and ends up
                            // in the outer handler.
                            byte[] p_jni_temp_buf = kernel.java_get_jni_temp_buf();
                            int jni_temp_buf_len = p_jni_temp_buf.length;
                            // Byte 0 is the force-accept flag and the rest is ICC data.
                            // terminateWithData only reports the data; the flag is passed through
                            // unused.
                            byte forAccept = p_jni_temp_buf[0];
                            byte[] buf_new = new byte[jni_temp_buf_len - 1];
                            System.arraycopy(p_jni_temp_buf, 1, buf_new, 0, buf_new.length);
                            status = terminateWithData(forAccept, buf_new, buf_new.length);
                            DspLog.e("[doEmvApp] __emv_icc_exception: " + status);
                            kernel.java_set_jni_temp_buf(new byte[0], status);
                            kernel.java_set_emv_status(STATUS_DONE);
                        }
                        break;

                        case STATUS_NODATA_PACKET: /* emv nodata packet */ {
                            kernel.java_set_emv_status(STATUS_IDLE);
                            int status = 0;
                            // Only the first byte is read. Being signed, codes above 127 arrive
                            // negative and hit handleResultCode's default branch.
                            status = handleResultCode(kernel.java_get_jni_temp_buf()[0]);
                            DspLog.e("[doEmvApp] __host_make_nodata_packet: " + status);
                            kernel.java_set_jni_temp_buf(new byte[0], status);
                            kernel.java_set_emv_status(STATUS_DONE);
                        }
                        break;

                        case STATUS_ONLINE_ENCRYPT: /* emv online data encrypt */ {
                            kernel.java_set_emv_status(STATUS_IDLE);
                            byte[] outBuf = encryptOnlineData(kernel.java_get_jni_temp_buf(), kernel.java_get_jni_temp_buf_len());
                            DspLog.e("[doEmvApp] __emv_online_data_encrypt: " + Util.byteArray2Hex(outBuf));
                            kernel.java_set_jni_temp_buf(outBuf, outBuf.length);
                            kernel.java_set_emv_status(STATUS_DONE);
                        }
                        break;


                    }
                    // A 1 ms pause keeps the loop from spinning a core while the kernel is busy.
                    try {
                        Thread.sleep(1);
                    } catch (Exception e) {
                    }
                }

                DspLog.e("[doEmvApp] thread exit()");
            } catch (Exception e) {
                // Marking DONE here unblocks any kernel request whose handler threw. A new poll
                // task replaces this one so the session can continue, but only if the trade has
                // not already ended.
                DspLog.i("Vpos: receivePacket Exception");
                A01Kernel.getInstance().java_set_emv_status(STATUS_DONE);
                if (running) {
                    new Thread(new EmvPollTask()).start();
                }
            }
        }

    }

    /**
     * Protected, so only classes in this package create it. The service is shared with the
     * EmvPinHelper built here.
     */
    protected DoEmvApp(QPOSService pos) {
        this.service = pos;
        this.transport = new EmvPinHelper(pos);
    }

    private QPOSService getService() {
        return this.service;
    }

    /**
     * Copies the first len bytes, sends them as hex to encryptOnlineHex, and converts the hex
     * reply back to bytes. A null or empty reply becomes an empty array, which the kernel sees as
     * length 0.
     */
    private byte[] encryptOnlineData(byte[] buff, int len) {
        byte[] buf_new = new byte[len];
        System.arraycopy(buff, 0, buf_new, 0, buf_new.length);
        String outEnc = encryptOnlineHex(Util.byteArray2Hex(buf_new));
        if (outEnc == null || "".equals(outEnc) || outEnc.length() == 0) {
            return new byte[0];
        }
        byte[] OutBuffer = Util.HexStringToByteArray(outEnc);
        return OutBuffer;
    }

    ;

    /**
     * Both parameters are unused; resetIccHex picks the console reader or the device command,
     * depending on mode.
     */
    private byte[] powerOnIcc(byte[] outBuf, int outLen) {
        DspLog.e("[DoEmvApp]__icc_card_power_on");
        String outReset = resetIccHex("");
        if (outReset == null || "".equals(outReset) || outReset.length() == 0) {
            return new byte[0];
        }
        byte[] resetBuffer = Util.HexStringToByteArray(outReset);
        return resetBuffer;
    }

    ;

    /**
     * Sends the whole in_put array; len is ignored, so the kernel's buffer must be exactly the
     * command length.
     */
    private byte[] transmitIcc(byte[] in_put, int len) {
        DspLog.e("[DoEmvApp] __icc_data_transmit: " + Util.byteArray2Hex(in_put));
        String outTransmit = iccTransmitHex(Util.byteArray2Hex(in_put));
        if (outTransmit == null || "".equals(outTransmit) || outTransmit.length() == 0) {
            return new byte[0];
        }
        byte[] transmitBuffer = Util.HexStringToByteArray(outTransmit);
        return transmitBuffer;
    }

    ;

    /**
     * Returns the PIN length (0 for an empty PIN), or a negative code: -3 cancel, -2 no value.
     * Kernel mode 1 lets the device collect the PIN. Kernel mode 2, or console mode with a card
     * inserted, asks the user through waitForPin. Any other configuration returns 6 without
     * asking.
     */
    private int requestPin(int paf, int maxlen, int lastpinerr) {
        A01Kernel kernel = A01Kernel.getInstance();
        QPOSService service = getService();
        if (service.getKernelMode() == 1) {
            // Packs the three kernel parameters back into bytes so the device receives them
            // exactly as the kernel sent them.
            byte[] in_put = new byte[3];
            in_put[0] = (byte) paf;
            in_put[1] = (byte) maxlen;
            in_put[2] = (byte) lastpinerr;
            return getPinResult(Util.byteArray2Hex(in_put));
        } else if (service.getKernelMode() == 2 || (service.isConsoleMode() && service.console.iccReader.isCardInserted())) {
            // Buffer handed to the kernel: byte 0 is the PIN length, followed by the PIN
            // characters, with room for at most 15.
            int plen = 16;
            byte send[] = new byte[plen];
            for (int i = 0; i < plen; i++) {
                send[i] = 0x00;
            }
            int status = waitForPin();
            if (status < 0) {
                // On cancel the kernel receives a two-byte buffer of 0xEE, the same marker
                // getPinResult sends when the device reports 238.
                if (status == -3) {
                    send[0] = (byte) 238;
                    send[1] = (byte) 238;
                    kernel.java_set_emv_pin(send, 2);
                }

                return status;
            } else {
                // status is the PIN length from waitForPin. For "1234" the buffer becomes 04 31 32
                // 33 34 followed by zeros, and java_set_emv_pin receives 5 bytes. For EMPTYPIN
                // status is 0, and only the single length byte 00 is sent.
                byte[] pinCount = service.getPinValue().getBytes();
                send[0] = (byte) status;
                System.arraycopy(pinCount, 0, send, 1, status);
                kernel.java_set_emv_pin(send, status + 1);
                // The bare PIN bytes also go into the temp buffer, with the PIN length as its
                // length.
                kernel.java_set_jni_temp_buf(pinCount, status);
                return status;
            }
        }
        // Reached when neither kernel mode 1 nor 2 applies and no console card is present.
        return 6;
    }

    ;

    /**
     * Parses the kernel's candidate list: a count byte, then for each app two ignored bytes, a
     * label length and the label. For 02, x, x, 03 'A' 'B' 'C', x, x, 01 'D' the list is ["ABC",
     * "D"]. The timeout argument is not used, and the wait below has no limit.
     */
    private int selectApp(byte[] in_put, int len, int timeout) {
        DspLog.e("__get_select_emv_app_result: ");
        ArrayList<String> appList = new ArrayList<String>();
        int index = 0;
        // A null, empty or non-positive-length input skips the user prompt and reports success
        // with no app chosen.
        if (in_put == null || in_put.length == 0 || len <= 0) {
            return 0;
        }
        // The count byte is signed, so a value of 0x80 or more is negative and the loop does not
        // run.
        int totalLen = in_put[index++];
        int appLen;
        // Bounds checks use the smaller of the declared and actual lengths, so a short buffer
        // stops parsing instead of reading past its end.
        int available = Math.min(len, in_put.length);
        for (int i = 0; i < totalLen; i++) {
            // two bytes precede the label length
            index++;
            index++;
            if (index >= available) {
                break;
            }
            appLen = in_put[index++];
            // A label that would run past the data ends parsing, keeping the apps read so far.
            if (appLen < 0 || appLen > available - index) {
                break;
            }
            byte[] appBuf = new byte[appLen];
            System.arraycopy(in_put, index, appBuf, 0, appLen);
            index += appLen;
            String app = new String(appBuf);
            appList.add(i, app);
        }
        QPOSService service = getService();
        // Resetting to WAITING before notifying means an answer recorded during notifySelectEmvApp
        // still ends the wait below.
        setTradeState(EmvTradeState.WAITING);
        service.notifySelectEmvApp(appList);
        while (getTradeState() == EmvTradeState.WAITING) {
            try {
                Thread.sleep(pollInterval);
            } catch (InterruptedException e) {
            }
        }

        // Reset so the next wait in this session starts from WAITING again.
        setTradeState(EmvTradeState.WAITING);
        // If the trade stopped while waiting, the kernel is not told an index; the status is still
        // 0 either way.
        if (!service.isTradeActive()) {
            return 0;
        }
        A01Kernel.getInstance().java_set_emv_app(service.getSelectedAppIndex());
        return 0;
    }

    ;

    /**
     * Copies exactly len bytes and decodes them with the platform's default charset before
     * reporting them as the card number.
     */
    private int sendEmvMessage(byte[] message1, int len) {
        byte[] date = new byte[len];
        System.arraycopy(message1, 0, date, 0, len);
        String emv_message = new String(date);
        service.notifyCardNo(emv_message);
        return 0;
    }

    private void onEmvIdle() {

    }

    ;

    private void onEmvPause() {

    }

    ;

    private void onEmvResume() {

    }

    ;

    /**
     * The boolean from handleOnlineOutcome is dropped, so the kernel always sees status 0, even
     * when no outcome matched.
     */
    private int saveEmvWater(byte[] in_put, int len) {
        byte[] param = new byte[len];
        System.arraycopy(in_put, 0, param, 0, len);
        this.handleOnlineOutcome(param);
        return 0;
    }

    /**
     * goOnlineWithData parses the kernel's result packet and, for an online request, waits in
     * goOnlineFlow for the host response. The bytes returned are the goOnlineData current at the
     * moment that call returns.
     */
    private byte[] kernelGoOnline(byte[] in_put, int len) {
        byte[] param = new byte[len];
        byte[] sendBuffer;
        System.arraycopy(in_put, 0, param, 0, len);
        goOnlineWithData(param);
        sendBuffer = Util.HexStringToByteArray(getGoOnlineData());
        return sendBuffer;
    }

    ;

    /**
     * outBuf and param are the same array, so the returned buffer holds the copied input. The
     * kernel gets back exactly what it sent, after handleOnlineOutcome has reported it.
     */
    private byte[] goOnlineResult(byte[] in_put, int len) {
        byte[] outBuf;
        byte[] param = new byte[len];
        outBuf = param;
        System.arraycopy(in_put, 0, param, 0, len);
        this.handleOnlineOutcome(param);
        return outBuf;
    }

    /**
     * Shows TRANSACTION_TERMINATED, passes the ICC data as hex, and reports TERMINATED, in that
     * order. The return value is the data length, which the poll thread writes back as the status.
     */
    private int terminateWithData(int forceAccept, byte[] icc_data, int icc_data_len) {
        QPOSService service = getService();
        service.notifyDisplay(QPOSService.Display.TRANSACTION_TERMINATED);
        byte[] realData = new byte[icc_data_len];
        System.arraycopy(icc_data, 0, realData, 0, icc_data_len);
        service.notifyTerminatedData(Util.byteArray2Hex(realData));
        service.notifyTransactionResult(QPOSService.TransactionResult.TERMINATED);
        return icc_data_len;
    }

    ;

    private int checkForceAccept(int packType, int forceAccept, byte[] iccData, int iccDataLen) {
        return iccDataLen;
    }

    ;

    /**
     * Maps the codes handled here to display and result callbacks: 40 is CANCEL, 49 NOT_ICC, 51
     * TERMINATED, 68 CARD_BLOCKED_OR_NO_EMV_APPS, 69 SELECT_APP_FAIL, 70 CAPK_FAIL. Any other code
     * produces no callback. The code is returned unchanged in every case.
     */
    private int handleResultCode(int icc_result_code) {
        QPOSService service = getService();
        switch (icc_result_code) {
            case 40:
                service.notifyDisplay(QPOSService.Display.TRANSACTION_TERMINATED);
                service.notifyTransactionResult(QPOSService.TransactionResult.CANCEL);
                break;
            case 49: /* Not IC card */
                service.notifyDoTradeResult(QPOSService.DoTradeResult.NOT_ICC, null);
                break;
            case 51:
                service.notifyDisplay(QPOSService.Display.TRANSACTION_TERMINATED);
                service.notifyTransactionResult(QPOSService.TransactionResult.TERMINATED);
                break;
            case 68:
                service.notifyTransactionResult(QPOSService.TransactionResult.CARD_BLOCKED_OR_NO_EMV_APPS);
                break;
            case 69:
                service.notifyTransactionResult(QPOSService.TransactionResult.SELECT_APP_FAIL);
                break;
            case 70:
                service.notifyTransactionResult(QPOSService.TransactionResult.CAPK_FAIL);
                break;
            default:
                break;
        }
        return icc_result_code;
    }

    /**
     * Result-returning version of the final steps of startEmvTrade. A packet with command 67
     * (0x43) carries the card number and is followed by another read. Packets with command 65
     * (0x41) are skipped. The last packet is then decoded: an online request fills the table for
     * the caller, while approve and decline outcomes are sent as callbacks. A failed read returns
     * the table as checkResponseWithResult left it.
     */
    private Hashtable<String, Object> fillResultTable(Hashtable<String, Object> hashtable, ResponsePacket uc, Vpos pos) {
        if (uc.getCommandCode() == 67) {
            String cardNo = new String(uc.getData(0, uc.getDataLength()));
            service.notifyCardNo(cardNo);
            uc = service.readNextPacket(pos);
            if (!service.checkResponseWithResult(uc, hashtable))
                return hashtable;
        }
        while (uc.getCommandCode() == 65) {
            uc = service.readNextPacket(pos);
            if (!service.checkResponseWithResult(uc, hashtable))
                return hashtable;
        }
        Hashtable<String, String> anlyData = parseEmvResult(uc.getData(0, uc.getDataLength()));
        String result = anlyData.get("transResult");
        String packType = anlyData.get("packType");
        issScriptResult = anlyData.get("issScriptRes");
        String forceAccept = anlyData.get("forceAccept");
        String iccData = anlyData.get("iccData");

        // Online needed: code true with emvAppType 0 tells the caller to obtain host data and
        // continue with syncGoOnline.
        if (PACK_03.equals(result)) {
            // A stopped trade returns the table with code still false, as set by
            // startEmvTradeWithResult.
            if (!service.isTradeActive())
                return hashtable;
            hashtable.put("code", true);
            hashtable.put("emvAppType", 0);
            hashtable.put("iccData", iccData);
            return hashtable;
        } else if (PACK_02.equals(result)) {// 卡交易拒绝
            if (PACK_06.equals(packType) || PACK_05.equals(packType)) {
                service.notifyDisplay(QPOSService.Display.REMOVE_CARD);
                service.notifyBatchData(iccData);
                service.notifyTransactionResult(QPOSService.TransactionResult.DECLINED);
                return hashtable;
            } else if (PACK_07.equals(packType)) {
                service.notifyDisplay(QPOSService.Display.REMOVE_CARD);
                service.notifyReversalData(iccData);
                service.notifyTransactionResult(QPOSService.TransactionResult.DECLINED);
                return hashtable;
            }
        } else if (PACK_01.equals(result)) {
            if (PACK_07.equals(packType)) {
                service.notifyDisplay(QPOSService.Display.REMOVE_CARD);
                service.notifyReversalData(iccData);
                service.notifyTransactionResult(QPOSService.TransactionResult.DECLINED);
                return hashtable;
            } else if (PACK_03.equals(packType) || PACK_04.equals(packType)) {
                service.notifyDisplay(QPOSService.Display.REMOVE_CARD);
                service.notifyBatchData(iccData);
                service.notifyTransactionResult(QPOSService.TransactionResult.APPROVED);
                return hashtable;
            }
        }
        // Any other transResult/packType pair resets the device state and reports UNKNOWN.
        service.resetPosState(pos);
        service.notifyError(QPOSService.Error.UNKNOWN);
        return hashtable;
    }

    /**
     * Handles an online request. Parsing with clu true only refreshes posId; the returned table is
     * not used. Quick-EMV sends a fixed online string without waiting for a host. Otherwise the
     * method waits for host data and then either leaves it for the kernel or sends it to the
     * device. It returns false only when the device's reply matches no known outcome, which makes
     * goOnlineWithData report UNKNOWN.
     */
    private boolean goOnlineFlow(String icc_data, Vpos pos) {
        setTradeState(EmvTradeState.WAITING);
        posId = "";
        parseTlvData(true, icc_data);
        DspLog.e("go_online  anlysData iccData: " + "end");
        if (service.isQuickEmv()) {
            DspLog.e("111111111");
            // Quick-EMV uses this constant hex string in place of a host response.
            String icc = "8A025A33";
            String Onlinedata = icc;
            int plen = Util.HexStringToByteArray(Onlinedata).length;
            DspLog.d("plen" + plen);
            // In console or kernel modes the data is not sent here, because the kernel owns the
            // card exchange.
            if (service.isConsoleMode() || (service.getKernelMode() == 1 || service.getKernelMode() == 2))
                service.notifyOnlineProcess(icc_data);
            else {
                ResponsePacket uc = sendOnlinePacket(pos, Onlinedata);
                // A failed send returns true, so goOnlineWithData adds no UNKNOWN error on top of
                // whatever checkResponse reported.
                if (!service.checkResponse(uc))
                    return true;
                service.notifyDisplay(QPOSService.Display.REMOVE_CARD);
                service.notifyOnlineProcess(icc_data);
            }
            return true;
        }

        DspLog.e("go_online  anlysData iccData: end 222 setEmvGoOnLineData: " + getGoOnlineData());
        // Cleared before notifyOnlineProcess so a response from an earlier transaction is never
        // mistaken for this one's.
        setGoOnlineData("");
        int count = 0;
        service.notifyOnlineProcess(icc_data);

        DspLog.e("onRequestOnlineProcess");
        while (getTradeState() == EmvTradeState.WAITING) {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
            }
            // One iteration per ~1 ms sleep, so the limit is getOnlineTime() seconds: a value of
            // 30 allows 30,000 iterations. A timeout reports ICC_ONLINE_TIMEOUT and returns true
            // so the caller does not also report UNKNOWN.
            if (count++ >= service.getOnlineTime() * 1000) {
                service.notifyError(QPOSService.Error.ICC_ONLINE_TIMEOUT);
                return true;
            }
        }
        DspLog.i("go online getEmvTradeState() = "
                + getTradeState());
        // Reset after the answer so the next wait starts from WAITING.
        setTradeState(EmvTradeState.WAITING);

        String Onlinedata = getGoOnlineData();

        if (Onlinedata != null && !"".equals(Onlinedata)) {
            // The device command is built from uppercase hex.
            Onlinedata = Onlinedata.toUpperCase();
        }
        DspLog.i("onlinedata: " + Onlinedata);

        int plen = Util.HexStringToByteArray(Onlinedata).length;
        DspLog.i("plen" + plen);
        // In kernel or console modes nothing is sent here; the kernel thread reads goOnlineData
        // through kernelGoOnline once this returns.
        if (service.isConsoleMode() || (service.getKernelMode() == 1 || service.getKernelMode() == 2)) {

        } else {
            ResponsePacket uc = sendOnlinePacket(pos, Onlinedata);
            if (!service.checkResponse(uc))
                return true;
            // Reports the device's final verdict; false means it matched no known outcome.
            return handleOnlineOutcome(uc.getData(0, uc.getDataLength()));
        }
        return true;
    }

    private String extractPayload(ResponsePacket uc) {
        return Util.byteArray2Hex(uc.getData(1, uc.getDataLength() - 1));
    }

    /**
     * Builds the 0x16/0x30 start command in this order: option byte, trade-type byte, time plus a
     * marker byte, packed amount, currency, ASCII amount with a length byte and a 0 terminator,
     * cashback, and the online timeout in tens of seconds. Example with a 14-digit time and amount
     * "1000": 8 time bytes, FFFF1000 as 4 bytes, 0000 plus the currency as 4 bytes. Then come 05,
     * the ASCII "1000", 00, then 01 30 (no cashback), then the timeout byte: 27 bytes, exactly the
     * allocated size.
     */
    private ResponsePacket buildEmvStartPacket(Vpos pos, QPOSService.EmvOption emvOption, String tradeTypePb, String time,
                                               String trAmt, String currencyCode,
                                               String freeAmt) {
        DspLog.d("EMVStart>> tradeAmount: " + trAmt + "cashbackAmount: " + freeAmt);
        // The size formula assumes a 14-digit time. The amount must not exceed 12 characters, or
        // the substring below gets a negative end.
        byte[] trParam = new byte[1 + 1 + 6 + 8 + 2 + 1 + trAmt.length() + 1 + freeAmt.length() + 2 + 1];
        int offset = 0;
        // Each EmvOption maps to one leading byte; the RETURN_ICC_CARD_NUMBER variants set the top
        // bit on top of the 0..3 force-online/force-PIN codes.
        if (emvOption == QPOSService.EmvOption.START) {
            trParam[offset++] = 0;
        } else if (emvOption == QPOSService.EmvOption.START_WITH_FORCE_ONLINE) {
            trParam[offset++] = 1;
        } else if (emvOption == QPOSService.EmvOption.START_WITH_FORCE_PIN) {
            trParam[offset++] = 2;
        } else if (emvOption == QPOSService.EmvOption.START_WITH_FORCE_ONLINE_FORCE_PIN) {
            trParam[offset++] = 3;
        } else if (emvOption == QPOSService.EmvOption.START_WITH_RETURN_ICC_CARD_NUMBER) {
            trParam[offset++] = (byte) (-128);
        } else if (emvOption == QPOSService.EmvOption.START_WITH_FORCE_ONLINE_RETURN_ICC_CARD_NUMBER) {
            trParam[offset++] = (byte) (-127);
        } else if (emvOption == QPOSService.EmvOption.START_WITH_FORCE_PIN_RETURN_ICC_CARD_NUMBER) {
            trParam[offset++] = (byte) (-126);
        } else if (emvOption == QPOSService.EmvOption.START_WITH_FORCE_ONLINE_FORCE_PIN_RETURN_ICC_CARD_NUMBER) {
            trParam[offset++] = (byte) (-125);
        }
        trParam[offset++] = Util.HexStringToByteArray(tradeTypePb)[0];
        byte[] timebyte;
        // Amounts of up to 8 digits take the short layout (time+FF, 4-byte amount, 0000-padded
        // currency). Longer ones take time+06, a 6-byte amount and a bare 2-byte currency. The
        // total stays the same size either way.
        if (trAmt.length() <= 8) {
            timebyte = Util.HexStringToByteArray(time + "FF");
        } else {
            timebyte = Util.HexStringToByteArray(time + "06");
        }
        System.arraycopy(timebyte, 0, trParam, offset, timebyte.length);
        offset += timebyte.length;

        byte[] timearr = null;
        String str = "";
        if (trAmt.length() > 8) {
            str = "FFFFFFFFFFFF";
        } else {
            str = "FFFFFFFF";
        }
        int amountInt;
        if ("".equals(trAmt)) {
            amountInt = 0;
        } else {
            amountInt = trAmt.length();
        }
        DspLog.d("tradeamount:" + trAmt);

        // Left-pads the amount with F digits to a fixed width: "1000" becomes FFFF1000, and a
        // 10-digit amount fills the last 10 of 12 digits.
        str = str.substring(0, str.length() - amountInt) + trAmt;
        DspLog.d("EMVStart>> str: " + str);
        timearr = Util.HexStringToByteArray(str);
        DspLog.d("EMVStart>> timearr: " + timearr);
        System.arraycopy(timearr, 0, trParam, offset, timearr.length);
        offset += timearr.length;

        if (trAmt.length() > 8) {
            str = "";
        } else {
            str = "0000";
        }
        DspLog.d("EMVStart>> tradeAmount: " + trAmt);
        // A three-digit currency code like 840 becomes 0840 so it packs into exactly two bytes.
        if (currencyCode.length() == 3) {
            currencyCode = "0" + currencyCode;
        }
        DspLog.d("EMVStart>> currencyCode: " + currencyCode);
        timearr = Util.HexStringToByteArray(str + currencyCode);

        System.arraycopy(timearr, 0, trParam, offset, timearr.length);
        offset += timearr.length;

        // The length byte counts the trailing 0 terminator written after the ASCII amount.
        trParam[offset++] = (byte) (trAmt.length() + 1);
        DspLog.d("EMVStart>> tradeAmount: " + trAmt);
        System.arraycopy(trAmt.getBytes(), 0, trParam, offset,
                trAmt.length());
        offset += trAmt.length();
        trParam[offset++] = 0x00;

        DspLog.d("paras: " + Util.byteArray2Hex(trParam));

        // With no cashback, the field is one byte holding ASCII "0" (01 30), so the device always
        // receives a cashback amount.
        if (!"".equals(freeAmt) && freeAmt.length() > 0) {
            trParam[offset++] = (byte) (freeAmt.length());
            DspLog.d("EMVStart>> cashbackAmount: " + freeAmt);
            System.arraycopy(freeAmt.getBytes(), 0, trParam, offset,
                    freeAmt.length());
            offset += freeAmt.length();
        } else {
            trParam[offset++] = 0x01;
            trParam[offset++] = 0x30;
        }

        DspLog.d("paras: " + Util.byteArray2Hex(trParam));

        // Online time in tens of seconds: 30 becomes 3. Only the first byte of Util.IntToHex's
        // result is copied into the last slot.
        byte[] cmd = Util.IntToHex(service.getOnlineTime() / 10);
        DspLog.d("EMVStart>> getOnlineTime: " + service.getOnlineTime());
        System.arraycopy(cmd, 0, trParam, offset, 1);
        DspLog.d("paras: " + Util.byteArray2Hex(trParam));

        // A pending user cancel is consumed here: DEVICE_RESET is reported, the cancel and running
        // flags are cleared, and null is returned instead of a packet.
        if (!service.cancelFlag) {
            Command ct = new Command(0x16, 0x30, 60, trParam);
            pos.sendCommand(ct);
            return pos.waitForResult(60);
        } else {
            DspLog.w("user cancel");
            service.notifyError(QPOSService.Error.DEVICE_RESET);
            service.cancelFlag = false;
            service.setWaitingForCard(false);
            service.setEmvStarted(false);
            service.setTradeRunning(false);
            return null;
        }
    }

    private ResponsePacket buildOptionPacket(Vpos pos) {
        byte[] byte_optionData = new byte[1];
        if(service.getEmvOption() == QPOSService.EmvOption.START){
            byte_optionData[0] = 0;
        }else if(service.getEmvOption() == QPOSService.EmvOption.START_WITH_FORCE_ONLINE){
            byte_optionData[0] = 1;
        }
        pos.sendCommand(new Command(0x16, 0x30, 60, byte_optionData));
        return pos.waitForResult(60);
    }

    /**
     * Sends the host response bytes to the device with command 0x16/0x40 and waits up to 30
     * seconds for the final verdict.
     */
    private ResponsePacket sendOnlinePacket(Vpos pos, String Onlinedata) {
        Command cc = new Command(0x16, 0x40, 30,
                Util.HexStringToByteArray(Onlinedata));
        pos.sendCommand(cc);
        return pos.waitForResult(30);
    }

    /**
     * Sends one 0x16/0x30 command with a 10-second wait. It returns the reply data as hex, or ""
     * when checkResponse rejects the reply; startEmvTrade uses this to read the encryption mode.
     */
    private String sendAndReadHex(Vpos pos, String paras) {
        Command cc = new Command(0x16, 0x30, 10,
                Util.HexStringToByteArray(paras));
        pos.sendCommand(cc);
        ResponsePacket uc = pos.waitForResult(10);
        if (!service.checkResponse(uc))
            return "";

        String result = Util.byteArray2Hex(uc.getData(0, uc.getDataLength()));
        return result;
    }

    /**
     * Sends the chosen app index as a single byte. Indexes above 127 wrap when cast, so they must
     * fit the device's byte range.
     */
    private ResponsePacket sendIndexPacket(Vpos pos, int appIndex) {
        byte[] byte_appIndex = new byte[1];
        byte_appIndex[0] = (byte) appIndex;
        pos.sendCommand(new Command(0x16, 0x31, 60, byte_appIndex));
        return pos.waitForResult(60);
    }

    /**
     * Byte 0 is the PIN mode from the hex pinMode. An empty PIN sends just [mode, 0] with 0x32. A
     * PIN with "//" is split into parts: every part but the last is length-prefixed, the first and
     * second-to-last as hex and the middle ones as text bytes. The last part becomes one decimal
     * byte, sent with 0x33. Otherwise the PIN is sent as [mode, length, ASCII PIN] with 0x32.
     */
    private ResponsePacket sendPinPacket(Vpos pos, String pinMode, String pin) {
        byte byte_pin[] = new byte[512];
        byte[] byteflag = null;
        int index = 0;
        ResponsePacket uc;
        byte_pin[index++] = Util.HexStringToByteArray(pinMode)[0];
        if (TextUtils.isEmpty(pin)) {
            byte_pin[index++] = 0;
            byteflag = new byte[2];
            System.arraycopy(byte_pin, 0, byteflag, 0, byteflag.length);
            pos.sendCommand(new Command(0x16, 0x32, 60, (byteflag)));
            uc = pos.waitForResult(60);
        } else {
            if (pin.contains("//")) {
                // Example: "AB12//xyz//CD//5" gives mode, 02 AB 12, 03 'x' 'y' 'z', 01 CD, 05. The
                // final part must parse as a byte in -128..127, or parseByte throws.
                String[] str = pin.split("//");
                for (int i = 0; i < str.length - 1; i++) {
                    byte[] bytepanting;
                    if (i == 0 || i == str.length - 2) {
                        bytepanting = Util.HexStringToByteArray(str[i]);
                    } else {
                        bytepanting = str[i].getBytes();
                    }
                    byte_pin[index++] = (byte) bytepanting.length;
                    System.arraycopy(bytepanting, 0, byte_pin, index, bytepanting.length);
                    index += bytepanting.length;
                }
                byte_pin[index++] = Byte.parseByte(str[str.length - 1]);
                byteflag = new byte[index];
                System.arraycopy(byte_pin, 0, byteflag, 0, byteflag.length);
                pos.sendCommand(new Command(0x16, 0x33, 60, (byteflag)));
                uc = pos.waitForResult(60);
            } else {
                byte[] panting2 = pin.getBytes();
                byte_pin[index++] = (byte) panting2.length;
                // Offset 2 equals index after the mode and length bytes, so the PIN sits right
                // after them; the whole message must fit the 512-byte scratch buffer.
                System.arraycopy(panting2, 0, byte_pin, 0 + 2, panting2.length);
                byteflag = new byte[2 + panting2.length];
                System.arraycopy(byte_pin, 0, byteflag, 0, byteflag.length);
                pos.sendCommand(new Command(0x16, 0x32, 60, (byteflag)));
                uc = pos.waitForResult(60);
            }
        }
        return uc;
    }

    private ResponsePacket sendInitSession(Vpos pos, String trAmt, String time) {
        int numint = 8 - trAmt.length();
        String amount = "";
        amount = "FFFFFFFF";
        byte[] timearr;
        amount = amount.substring(0, numint);
        amount += trAmt;
        String str = time + "FF" + amount;
        DspLog.i("EMVInitSession=================arg : " + str);
        timearr = Util.HexStringToByteArray(str);
        Command cc = new Command(0x16, 0x00, 10,
                timearr);
        pos.sendCommand(cc);
        return pos.waitForResult(10);
    }

    private ResponsePacket sendTradeType(Vpos pos, String tradeTypePb) {
        DspLog.i("tradeType : " + tradeTypePb);
        byte[] timearr;
        Command cc;
        timearr = Util.HexStringToByteArray(tradeTypePb);
        cc = new Command(0x16, 0x10, 10,
                timearr);
        pos.sendCommand(cc);
        return pos.waitForResult(10);
    }

    /**
     * Decodes the track/PIN layout: a two-byte ICC length and ICC data, two ignored bytes, then
     * length-prefixed fields in fixed order. After that come optional random numbers, PSAM number,
     * track lengths, encrypted PAN, card sequence number, expiry and terminal info. Unlike
     * parseTlvData there is no catch here, so a truncated buffer throws to the caller. Fields
     * beyond the ICC data are read only if bytes remain.
     */
    private Hashtable<String, String> parseTradeData(boolean clu, String data) {
        Hashtable<String, String> anlyData = new Hashtable<String, String>();
        DspLog.i("Hashtable-anlysData:" + encMode);

        byte[] adata = Util.HexStringToByteArray(data);
        int uclength = adata.length;
        // Too short to hold the ICC length: an empty table.
        if (uclength < 2) {
            return anlyData;
        }
        int iccdatalen = Util.byteArrayToInt(new byte[]{adata[0], adata[1]});
        // A declared ICC length that exceeds the bytes present also yields an empty table.
        if (iccdatalen < 0 || iccdatalen > uclength - 2) {
            return anlyData;
        }
        byte[] iccbyte = new byte[iccdatalen];
        System.arraycopy(adata, 2, iccbyte, 0, iccbyte.length);

        String icc_data = Util.byteArray2Hex(iccbyte);
        int index = 2 + iccdatalen;
        // Only ICC data present: the table carries just "iccdata", without posID or any card
        // fields.
        if (index >= uclength) {
            anlyData.put("iccdata", icc_data);
            return anlyData;
        }
        // two bytes precede the track fields
        index += 2;

        // Field lengths are signed bytes; a length of 0x80 or more gives a negative array size and
        // throws.
        byte[] trackbyte1 = new byte[adata[index]];
        System.arraycopy(adata, index + 1, trackbyte1, 0, trackbyte1.length);
        String track1 = Util.byteArray2Hex(trackbyte1);
        index += 1 + trackbyte1.length;

        byte[] trackbyte2 = new byte[adata[index]];
        System.arraycopy(adata, index + 1, trackbyte2, 0, trackbyte2.length);
        String track2 = Util.byteArray2Hex(trackbyte2);
        index += 1 + trackbyte2.length;

        byte[] trackbyte3 = new byte[adata[index]];
        System.arraycopy(adata, index + 1, trackbyte3, 0, trackbyte3.length);
        String track3 = Util.byteArray2Hex(trackbyte3);
        index += 1 + trackbyte3.length;

        byte[] formatbyte = new byte[adata[index]];
        System.arraycopy(adata, index + 1, formatbyte, 0, formatbyte.length);
        String formatID = new String(formatbyte);
        index += 1 + formatbyte.length;

        byte[] panbyte = new byte[adata[index]];
        System.arraycopy(adata, index + 1, panbyte, 0, panbyte.length);
        String maskedPAN = new String(panbyte);
        index += 1 + panbyte.length;

        // field not reported
        byte[] skipped = new byte[adata[index]];
        System.arraycopy(adata, index + 1, skipped, 0, skipped.length);
        index += 1 + skipped.length;

        byte[] servicebyte = new byte[adata[index]];
        System.arraycopy(adata, index + 1, servicebyte, 0, servicebyte.length);
        String serviceCode = new String(servicebyte);
        index += 1 + servicebyte.length;

        byte[] holderbyte = new byte[adata[index]];
        System.arraycopy(adata, index + 1, holderbyte, 0, holderbyte.length);
        String holderName = new String(holderbyte);
        index += 1 + holderbyte.length;

        byte[] pinEncrypt = new byte[adata[index]];
        System.arraycopy(adata, index + 1, pinEncrypt, 0, pinEncrypt.length);
        String pinEncryptStr = Util.byteArray2Hex(pinEncrypt);
        index += 1 + pinEncrypt.length;

        byte[] trackKsnbyte = new byte[adata[index]];
        System.arraycopy(adata, index + 1, trackKsnbyte, 0, trackKsnbyte.length);
        String trackKsn = Util.byteArray2Hex(trackKsnbyte);
        index += 1 + trackKsnbyte.length;

        byte[] pinKeysn = new byte[adata[index]];
        System.arraycopy(adata, index + 1, pinKeysn, 0, pinKeysn.length);
        String pinKsn = Util.byteArray2Hex(pinKeysn);
        index += 1 + pinKeysn.length;

        String trackRandom = "";
        String pinRandom = "";
        // Everything from here on is optional; each field is read only while bytes remain, and an
        // absent one stays "".
        if (index < uclength) {
            byte[] randombyte = new byte[adata[index]];
            System.arraycopy(adata, index + 1, randombyte, 0, randombyte.length);
            trackRandom = Util.byteArray2Hex(randombyte);
            index += 1 + randombyte.length;
        }
        if (index < uclength) {
            byte[] randombyte = new byte[adata[index]];
            System.arraycopy(adata, index + 1, randombyte, 0, randombyte.length);
            pinRandom = Util.byteArray2Hex(randombyte);
            index += 1 + randombyte.length;
        }
        String psamNo = "";
        if (index < uclength) {
            byte[] psambyte = new byte[adata[index]];
            System.arraycopy(adata, index + 1, psambyte, 0, psambyte.length);
            psamNo = new String(psambyte);
            index += 1 + psambyte.length;
        }
        String track1Length = "";
        String track2Length = "";
        String track3Length = "";
        if (index < uclength) {
            // Three consecutive raw bytes, kept as signed decimal strings: 0x25 becomes "37".
            track1Length = adata[index] + "";
            track2Length = adata[index + 1] + "";
            track3Length = adata[index + 2] + "";
            index += 3;
        }
        String encPAN = "";
        if (index < uclength) {
            byte[] encPanbyte = new byte[adata[index]];
            System.arraycopy(adata, index + 1, encPanbyte, 0, encPanbyte.length);
            encPAN = Util.byteArray2Hex(encPanbyte);
            index += 1 + encPanbyte.length;
        }
        String cardSquNo = "";
        if (index < uclength) {
            // A length of 1 means the sequence number is that single byte. Any other length skips
            // that many bytes and reads a separate length-prefixed field as the sequence number.
            int squLen = adata[index++];
            if (squLen == 1) {
                if (index < uclength) {
                    byte[] squbyte = new byte[squLen];
                    System.arraycopy(adata, index, squbyte, 0, squLen);
                    cardSquNo = Util.byteArray2Hex(squbyte);
                    index += squLen;
                }
            } else {
                index += squLen;
                if (index < uclength) {
                    byte[] squbyte = new byte[adata[index]];
                    System.arraycopy(adata, index + 1, squbyte, 0, squbyte.length);
                    cardSquNo = Util.byteArray2Hex(squbyte);
                    index += 1 + squbyte.length;
                }
            }
        }
        String appExpiryDate = "";
        if (index < uclength) {
            byte[] expirybyte = new byte[adata[index]];
            System.arraycopy(adata, index + 1, expirybyte, 0, expirybyte.length);
            appExpiryDate = Util.byteArray2Hex(expirybyte);
            index += 1 + expirybyte.length;
        }

        // With clu true, all remaining bytes go to Util.parseTerminalInfo and its "posID" replaces
        // the field. With no bytes left the field is cleared.
        if (clu) {
            if (index < uclength) {
                byte[] posIDByte = new byte[uclength - index];
                System.arraycopy(adata, index, posIDByte, 0, posIDByte.length);
                posId = (String) Util.parseTerminalInfo(encMode, posIDByte).get("posID");
            } else {
                posId = "";
            }
        }

        anlyData.put("posID", posId);
        String exparyDate;
        // Values of at least 12 hex digits are cut to digits 6..11: "0123456789AB" gives "6789AB".
        // Shorter values are passed through unchanged.
        if (appExpiryDate != null && !"".equals(appExpiryDate)
                && appExpiryDate.length() >= 12) {
            exparyDate = appExpiryDate.substring(6, 12);
        } else {
            exparyDate = appExpiryDate;
        }
        // encTracks joins tracks 2 and 3; track 1 is reported only on its own.
        String encTracks = track2 + track3;
        anlyData.put("formatID", formatID);
        anlyData.put("maskedPAN", maskedPAN);
        anlyData.put("expiryDate", exparyDate);
        anlyData.put("cardholderName", holderName);
        anlyData.put("serviceCode", serviceCode);
        anlyData.put("track1Length", track1Length.trim());
        anlyData.put("track2Length", track2Length.trim());
        anlyData.put("track3Length", track3Length.trim());
        anlyData.put("encTracks", encTracks.trim());
        anlyData.put("encTrack1", track1);
        anlyData.put("encTrack2", track2);
        anlyData.put("encTrack3", track3);
        anlyData.put("pinBlock", pinEncryptStr);
        anlyData.put("trackRandomNumber", trackRandom);
        anlyData.put("pinRandomNumber", pinRandom);
        anlyData.put("psamNo", psamNo);
        anlyData.put("encPAN", encPAN);
        anlyData.put("iccdata", icc_data);
        anlyData.put("cardSquNo", cardSquNo);
        anlyData.put("iccCardAppexpiryDate", appExpiryDate);
        anlyData.put("trackksn", trackKsn);
        anlyData.put("pinKsn", pinKsn);
        return anlyData;
    }

    /**
     * Chooses a decoding from encMode, set by the last parseEmvResult. Modes 0, 16, 38 and 48
     * return the input unchanged under "tlv". Modes 32, 17 and 23 go to the matching Util parsers.
     * Any other mode uses the same field layout as parseTradeData, plus an optional new PIN block.
     * Any exception while parsing falls back to the raw "tlv" entry instead of throwing.
     */
    private Hashtable<String, String> parseTlvData(boolean clu, String data) {
        Hashtable<String, String> anlyData = new Hashtable<String, String>();
        DspLog.i("Hashtable-anlysData:" + encMode);
        DspLog.i("Hashtable-anlysData:" + data);
        if (encMode == 0 || encMode == 16 || encMode == 38 || encMode == 48) {
            anlyData.put("tlv", data);
            return anlyData;
        } else if (encMode == 32) {
            return Util.parseTlvForMode32(data);
        } else if (encMode == 17) {
            return Util.parseTlvForMode17(data);
        } else if (encMode == 23) {
            return Util.parseTlvForMode23(data);
        }
        try {
            byte[] adata = Util.HexStringToByteArray(data);
            int uclength = adata.length;
            DspLog.i("uclength===" + uclength);

            int iccdatalen = Util.byteArrayToInt(new byte[]{adata[0], adata[1]});
            DspLog.d("iccdatalen==" + iccdatalen);
            // Here the ICC length is not checked first; a wrong length throws and ends in the
            // catch, which returns the raw data.
            byte[] iccbyte = new byte[iccdatalen];
            System.arraycopy(adata, 2, iccbyte, 0, iccbyte.length);

            String icc_data = Util.byteArray2Hex(iccbyte);
            int index = 2 + iccdatalen;
            if (index >= uclength) {
                anlyData.put("iccdata", icc_data);
                return anlyData;
            }
            // two bytes precede the track fields
            index += 2;

            byte[] trackbyte1 = new byte[adata[index]];
            System.arraycopy(adata, index + 1, trackbyte1, 0, trackbyte1.length);
            String track1 = Util.byteArray2Hex(trackbyte1);
            index += 1 + trackbyte1.length;

            byte[] trackbyte2 = new byte[adata[index]];
            System.arraycopy(adata, index + 1, trackbyte2, 0, trackbyte2.length);
            String track2 = Util.byteArray2Hex(trackbyte2);
            index += 1 + trackbyte2.length;

            byte[] trackbyte3 = new byte[adata[index]];
            System.arraycopy(adata, index + 1, trackbyte3, 0, trackbyte3.length);
            String track3 = Util.byteArray2Hex(trackbyte3);
            index += 1 + trackbyte3.length;

            byte[] formatbyte = new byte[adata[index]];
            System.arraycopy(adata, index + 1, formatbyte, 0, formatbyte.length);
            String formatID = new String(formatbyte);
            index += 1 + formatbyte.length;

            byte[] panbyte = new byte[adata[index]];
            System.arraycopy(adata, index + 1, panbyte, 0, panbyte.length);
            String maskedPAN = new String(panbyte);
            index += 1 + panbyte.length;

            // field not reported
            byte[] skipped = new byte[adata[index]];
            System.arraycopy(adata, index + 1, skipped, 0, skipped.length);
            index += 1 + skipped.length;

            byte[] servicebyte = new byte[adata[index]];
            System.arraycopy(adata, index + 1, servicebyte, 0, servicebyte.length);
            String serviceCode = new String(servicebyte);
            index += 1 + servicebyte.length;

            byte[] holderbyte = new byte[adata[index]];
            System.arraycopy(adata, index + 1, holderbyte, 0, holderbyte.length);
            String holderName = new String(holderbyte);
            index += 1 + holderbyte.length;

            byte[] pinEncrypt = new byte[adata[index]];
            System.arraycopy(adata, index + 1, pinEncrypt, 0, pinEncrypt.length);
            String pinEncryptStr = Util.byteArray2Hex(pinEncrypt);
            index += 1 + pinEncrypt.length;

            byte[] trackKsnbyte = new byte[adata[index]];
            System.arraycopy(adata, index + 1, trackKsnbyte, 0, trackKsnbyte.length);
            String trackKsn = Util.byteArray2Hex(trackKsnbyte);
            index += 1 + trackKsnbyte.length;

            byte[] pinKeysn = new byte[adata[index]];
            System.arraycopy(adata, index + 1, pinKeysn, 0, pinKeysn.length);
            String pinKsn = Util.byteArray2Hex(pinKeysn);
            index += 1 + pinKeysn.length;

            String trackRandom = "";
            String pinRandom = "";
            if (index < uclength) {
                byte[] randombyte = new byte[adata[index]];
                System.arraycopy(adata, index + 1, randombyte, 0, randombyte.length);
                trackRandom = Util.byteArray2Hex(randombyte);
                index += 1 + randombyte.length;
            }
            if (index < uclength) {
                byte[] randombyte = new byte[adata[index]];
                System.arraycopy(adata, index + 1, randombyte, 0, randombyte.length);
                pinRandom = Util.byteArray2Hex(randombyte);
                index += 1 + randombyte.length;
            }
            String psamNo = "";
            if (index < uclength) {
                byte[] psambyte = new byte[adata[index]];
                System.arraycopy(adata, index + 1, psambyte, 0, psambyte.length);
                psamNo = new String(psambyte);
                index += 1 + psambyte.length;
            }
            String track1Length = "";
            String track2Length = "";
            String track3Length = "";
            if (index < uclength) {
                track1Length = adata[index] + "";
                track2Length = adata[index + 1] + "";
                track3Length = adata[index + 2] + "";
                index += 3;
            }
            String encPAN = "";
            if (index < uclength) {
                byte[] encPanbyte = new byte[adata[index]];
                System.arraycopy(adata, index + 1, encPanbyte, 0, encPanbyte.length);
                encPAN = Util.byteArray2Hex(encPanbyte);
                index += 1 + encPanbyte.length;
            }
            // Read only if bytes remain; otherwise "newPinBlock" is reported as "".
            String newPinBlock = "";
            if (index < uclength) {
                // optional new PIN block, introduced by the byte 0xC9
                if (adata[index] == (byte) 0xC9) {
                    // The byte after the marker is the block length, so the block starts two bytes
                    // past the marker.
                    byte[] newPinbyte = new byte[adata[index + 1]];
                    System.arraycopy(adata, index + 2, newPinbyte, 0, newPinbyte.length);
                    newPinBlock = Util.byteArray2Hex(newPinbyte);
                    index += 2 + newPinbyte.length;
                }
            }
            String cardSquNo = "";
            if (index < uclength) {
                int squLen = adata[index++];
                if (squLen == 1) {
                    if (index < uclength) {
                        byte[] squbyte = new byte[squLen];
                        System.arraycopy(adata, index, squbyte, 0, squLen);
                        cardSquNo = Util.byteArray2Hex(squbyte);
                        // A single FF byte counts as no sequence number and is reported as "".
                        if ("FF".equals(cardSquNo)) {
                            cardSquNo = "";
                        }
                        index += squLen;
                    }
                } else {
                    index += squLen;
                    if (index < uclength) {
                        byte[] squbyte = new byte[adata[index]];
                        System.arraycopy(adata, index + 1, squbyte, 0, squbyte.length);
                        cardSquNo = Util.byteArray2Hex(squbyte);
                        index += 1 + squbyte.length;
                    }
                }
            }
            String appExpiryDate = "";
            if (index < uclength) {
                byte[] expirybyte = new byte[adata[index]];
                System.arraycopy(adata, index + 1, expirybyte, 0, expirybyte.length);
                appExpiryDate = Util.byteArray2Hex(expirybyte);
                index += 1 + expirybyte.length;
            }

            if (clu) {
                if (index < uclength) {
                    byte[] posIDByte = new byte[uclength - index];
                    System.arraycopy(adata, index, posIDByte, 0, posIDByte.length);
                    posId = (String) Util.parseTerminalInfo(encMode, posIDByte).get("posID");
                } else {
                    posId = "";
                }
            }

            anlyData.put("posID", posId);
            String exparyDate;
            if (appExpiryDate != null && !"".equals(appExpiryDate)
                    && appExpiryDate.length() >= 12) {
                exparyDate = appExpiryDate.substring(6, 12);
            } else {
                exparyDate = appExpiryDate;
            }
            String encTracks = track2 + track3;
            anlyData.put("formatID", formatID);
            anlyData.put("maskedPAN", maskedPAN);
            anlyData.put("expiryDate", exparyDate);
            anlyData.put("cardholderName", holderName);
            anlyData.put("serviceCode", serviceCode);
            anlyData.put("track1Length", track1Length.trim());
            anlyData.put("track2Length", track2Length.trim());
            anlyData.put("track3Length", track3Length.trim());
            anlyData.put("encTracks", encTracks.trim());
            anlyData.put("encTrack1", track1);
            anlyData.put("encTrack2", track2);
            anlyData.put("encTrack3", track3);
            anlyData.put("pinBlock", pinEncryptStr);
            anlyData.put("trackRandomNumber", trackRandom);
            anlyData.put("pinRandomNumber", pinRandom);
            anlyData.put("psamNo", psamNo);
            anlyData.put("encPAN", encPAN);
            anlyData.put("iccdata", icc_data);
            anlyData.put("cardSquNo", cardSquNo);
            anlyData.put("iccCardAppexpiryDate", appExpiryDate);
            anlyData.put("trackksn", trackKsn);
            anlyData.put("pinKsn", pinKsn);
            anlyData.put("newPinBlock", newPinBlock);
            return anlyData;
        } catch (Exception e) {
            anlyData.put("tlv", data);
            return anlyData;
        }
    }

    /**
     * Read by the online paths after the waiting loop ends, and by kernelGoOnline.
     */
    protected String getGoOnlineData() {
        return goOnlineData;
    }

    /**
     * Callers store the host response here before moving tradeState off WAITING; goOnlineFlow and
     * syncGoOnline read it after that.
     */
    protected void setGoOnlineData(String emvGoOnLineData) {
        this.goOnlineData = emvGoOnLineData;
    }

    protected EmvTradeState getTradeState() {
        return tradeState;
    }

    /**
     * Also copies the state into the static EmvSession.tradeState. waitForPin writes the field
     * directly and so does not update that copy.
     */
    protected void setTradeState(EmvTradeState emvTradeState) {
        this.tradeState = emvTradeState;
        EmvSession.tradeState = emvTradeState;
    }

    ;

    /**
     * Both parameters are ignored. The hex from powerOffHex is turned into bytes, and an empty or
     * null result becomes an empty array.
     */
    public byte[] powerOffIcc(byte[] buff, int len) {
        DspLog.e("[DoEmvApp] __icc_card_power_off");
        String outPowerOff = powerOffHex("");
        if (outPowerOff == null || "".equals(outPowerOff) || outPowerOff.length() == 0) {
            return new byte[0];
        }
        byte[] OutBuffer = Util.HexStringToByteArray(outPowerOff);
        return OutBuffer;
    }

    /**
     * Reports TIMEOUT at once if the trade is no longer active. In console or kernel mode it runs
     * the whole transaction inside A01Kernel and returns when the kernel finishes. Otherwise it
     * drives the device packet by packet. The try covers only the kernel path, where any exception
     * reports UNKNOWN.
     */
    protected void startEmvTrade(String trAmt, String tradeTypePb, String time, String currencyCode, Vpos pos, String freeAmt) {
        if (!service.isTradeActive()) {
            service.notifyError(QPOSService.Error.TIMEOUT);
            return;
        }
        try {
            if (service.isConsoleMode() || (service.getKernelMode() == 1 || service.getKernelMode() == 2)) {
                String value = null;
                boolean flag = service.isConsoleMode();
                if (!flag) {
                    // Device kernel mode first reads the data-encryption mode from the device; an
                    // empty reply ends the trade with TIMEOUT.
                    value = sendAndReadHex(pos, "00");
                    if (value == null || "".equals(value)) {
                        service.notifyError(QPOSService.Error.TIMEOUT);
                        return;
                    }
                } else {
                    // Console mode skips the device query and uses this fixed two-byte mode value.
                    value = "0008";
                }
                A01Kernel kernel = A01Kernel.getInstance();
                DspLog.e("a01 jni init ok");
                kernel.java_set_data_encryption_mode(Util.HexStringToByteArray(value), 2);

                // Initialisation is ordered: encryption mode, EMV file, EMV operation, then a new
                // session. A negative result from either initializer ends the trade silently.
                if (kernel.java_initializeEMVFile() < 0)
                    return;

                if (kernel.java_initializeEMVOper() < 0)
                    return;

                kernel.java_initEMVSession();

                // Only START_WITH_FORCE_ONLINE sets the kernel's force-online flag; every other
                // option, the PIN variants included, leaves it 0.
                if (service.getEmvOption() == QPOSService.EmvOption.START) {
                    kernel.java_set_start_with_force_online(0);
                } else if (service.getEmvOption() == QPOSService.EmvOption.START_WITH_FORCE_ONLINE) {
                    kernel.java_set_start_with_force_online(1);
                } else {
                    kernel.java_set_start_with_force_online(0);
                }

                byte tradeType = Util.HexStringToByteArray(tradeTypePb)[0];
                // Time is sent with a trailing FF byte, as the device start packet does for short
                // amounts.
                byte[] saArray = Util.HexStringToByteArray(time + "FF");
                kernel.java_set_trans_datatime(saArray, saArray.length);
                int amountInt = 0;
                if (trAmt != null && !"".equals(trAmt)) {
                    amountInt = trAmt.length();
                }
                String amount = "";
                amount = "FFFFFFFF";
                // Pads the amount to 8 hex digits with F: "1000" becomes FFFF1000. Amounts longer
                // than 8 digits make the substring end negative and throw into the catch.
                amount = amount.substring(0, 8 - amountInt);
                byte[] amountb = Util.HexStringToByteArray(amount + trAmt);
                kernel.java_set_amount(amountb, amountb.length);

                if (currencyCode.length() == 3) {
                    currencyCode = "0" + currencyCode;
                }
                kernel.java_set_trans_currency_code(Util.HexStringToByteArray(currencyCode), 2);

                DspLog.e("a01kernel inti start： " + service);

                // The poll thread must be running before java_startEmvApp, since kernel requests
                // posted in the status byte are answered only by that thread. Status is cleared to
                // IDLE first so a leftover request is not replayed.
                running = true;
                kernel.java_set_emv_status(STATUS_IDLE);
                EmvPollTask task = new EmvPollTask();
                new Thread(task).start();

                kernel.java_a01kernel_init();

                DspLog.e("java_startEmvApp start>>>>>>>>>");
                kernel.java_startEmvApp(tradeType);
                DspLog.e("java_startEmvApp end");

                // Stops the poll loop only after the kernel is released, so any last request still
                // gets answered.
                kernel.java_a01kernel_release();
                running = false;
                DspLog.e("java_a01kernel_release end");

                if (service.isConsoleMode()) {
                    service.console.closeIcc();
                }
                return;
            }
        } catch (Exception e) {
            service.notifyError(QPOSService.Error.UNKNOWN);
            return;
        }
        // Device path: cleared so a script result from an earlier trade cannot leak into
        // hasIssScriptResult.
        this.issScriptResult = "";
        ResponsePacket uc = buildEmvStartPacket(pos, service.getEmvOption(), tradeTypePb, time, trAmt, currencyCode, freeAmt);
        boolean flag = service.checkResponse(uc);
        if (!flag)
            return;
        DspLog.i("emv uc result==" + Util.byteArray2Hex(uc.getData(0, uc.getDataLength())));

        DspLog.i("uc.result()" + uc.result());
        // Result 2 means several apps match. The list uses the same layout selectApp parses: a
        // count byte, then two ignored bytes, a label length and a label per app. The loop repeats
        // while the device keeps answering with result 2.
        while (uc.result() == 2) {
            DspLog.i("select emv app");
            DspLog.i("1630:" + Util.byteArray2Hex(uc.getData(0, uc.getDataLength())));
            ArrayList<String> appList = new ArrayList<String>();
            int index = 0;
            int alllen = uc.getDataLength();
            DspLog.i("alllen = " + alllen);
            index++;
            byte appCount = uc.getByte(0);
            DspLog.i("appCount = " + appCount);
            for (int i = 0; i < appCount; i++) {
                // two bytes precede the label length
                index++;
                index++;
                byte appLableLen = uc.getByte(index++);
                String appLable = new String(uc.getData(index, appLableLen));
                index += appLableLen;
                appList.add(i, appLable);
            }

            setTradeState(EmvTradeState.WAITING);
            service.notifySelectEmvApp(appList);

            int count = 0;
            pos.setNeedQuitCommand(false);
            while (getTradeState() == EmvTradeState.WAITING) {
                // At most 2050 polls of pollInterval: with the default 30 ms that is about 61.5
                // seconds, plus sleep overshoot. On timeout the trade is marked not running, which
                // leads to APP_SELECT_TIMEOUT below.
                if (count > 2050) {
                    service.setTradeRunning(false);
                    break;
                }
                try {
                    Thread.sleep(pollInterval);
                    count++;
                } catch (InterruptedException e) {
                }
                // A quit request from the Vpos side ends the trade at once, with no further
                // callback from here.
                if (pos.isNeedQuitCommand()) {
                    DspLog.d("------isNeedQuitCommand--------" + pos.isNeedQuitCommand());
                    return;
                }
            }
            // The count test tells a timeout apart from a trade stopped for another reason; only
            // the timeout reports APP_SELECT_TIMEOUT.
            if (!service.isTradeActive()) {
                if (count > 2050) {
                    service.notifyError(QPOSService.Error.APP_SELECT_TIMEOUT);
                }
                return;
            }
            DspLog.i("select emv app getEmvTradeState()= " + getTradeState());
            setTradeState(EmvTradeState.WAITING);

            if (!service.isTradeActive()) {
                return;
            }
            uc = sendIndexPacket(pos, service.getSelectedAppIndex());
            if (!service.checkResponse(uc))
                return;
        }

        DspLog.i("doemvapp: log");
        // A 0x43 reply carries the card number, and the device waits for a keep-running decision.
        // For up to 3000 polls of about 1 ms, keepRunStu 0 keeps waiting and 1 continues the
        // trade. Any other value sends 0 to the device and stops. Each exit resets keepRunStu to 0
        // so the next card starts undecided.
        if (uc.getCommandCode() == 0x43) {
            String cardNo = new String(uc.getData(0, uc.getDataLength()));
            service.notifyCardNo(cardNo);
            int i = 0;
            while (i < 3000) {
                if (service.getKeepRunStu() == 1) {
                    DspLog.i("getKeepRunStu:" + service.getKeepRunStu() + "继续运行");
                    // Sending 1 returns the next device packet, which replaces the current one and
                    // is checked after the loop.
                    uc = service.sendKeepRunResult(pos, 1);
                    service.setKeepRunStu(0);
                    break;
                } else if (service.getKeepRunStu() == 0) {
                    DspLog.i("getKeepRunStu:等待");
                    i++;
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                    }
                    continue;
                } else {
                    service.sendKeepRunResult(pos, 0);
                    DspLog.i("getKeepRunStu:" + service.getKeepRunStu() + "退出");
                    service.setKeepRunStu(0);
                    return;
                }
            }
            if (i >= 3000) {
                DspLog.i("getKeepRunStu:" + service.getKeepRunStu() + "超时退出");
                service.sendKeepRunResult(pos, 0);

                service.setKeepRunStu(0);
                return;
            }
            DspLog.d("====cardNo====" + Util.byteArray2Hex(uc.getData(0, uc.getDataLength())));
            if (!service.checkResponse(uc))
                return;
        }

        // A 0x71 reply also carries the card number, but the trade continues with the next packet
        // without a keep-running decision.
        if (uc.getCommandCode() == 0x71) {
            String cardNo = new String(uc.getData(0, uc.getDataLength()));
            service.notifyCardNo(cardNo);
            uc = service.readNextPacket(pos);
            DspLog.d("====cardNo====" + Util.byteArray2Hex(uc.getData(0, uc.getDataLength())));
            if (!service.checkResponse(uc))
                return;
        }

        boolean isSetPIn = false;
        // Result 10 asks for a plain PIN, and the loop repeats while the device keeps asking. Each
        // round waits for the user with no limit. It sends mode 00 on cancel and 01 on set, or FF
        // with no digits when the value is EMPTYPIN.
        while (uc.result() == 10) {
            service.setRsaPinMode(false);
            DspLog.i("<<<<<<<<<<<<excute start: doEmvApp");
            isSetPIn = true;
            setTradeState(EmvTradeState.WAITING);
            service.requestEmvPin();

            while (getTradeState() == EmvTradeState.WAITING) {
                try {
                    Thread.sleep(pollInterval);
                } catch (InterruptedException e) {
                }
            }
            DspLog.i("set emv pin getEmvTradeState()= " + getTradeState());
            String pin = "00";
            if (getTradeState() == EmvTradeState.CANCEL) {
                pin = "00";
            } else if (getTradeState() == EmvTradeState.SET) {
                pin = "01";

            }
            setTradeState(EmvTradeState.WAITING);

            String pinpas = service.getPinValue();
            // The PIN value is read once and cleared right away, so it cannot be resent on a later
            // round.
            service.clearPinValue();
            if (pinpas != null && !"".equals(pinpas)
                    && pinpas.equals("EMPTYPIN")) {
                pin = "FF";
                pinpas = "";
            }
            uc = sendPinPacket(pos, pin, pinpas);

            DspLog.i(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>set emv pin end");
            if (!service.checkResponse(uc)) {
                DspLog.i(">>>>>>>>>set emv pin failed");
                return;
            }

        }

        // Results 49 and 50 start an RSA-wrapped PIN exchange; 49 marks an online PIN. The reply
        // holds a two-byte length with that many key bytes (passed as the modulus to
        // getPublicKey), then a PIN-limit flag. A nonzero flag is followed by a byte with the try
        // limit. After that comes a two-byte length and the exponent.
        while (uc.result() == 49 || uc.result() == 50) {
            service.setRsaPinMode(true);
            DspLog.d("uc = " + Util.byteArray2Hex(uc.getData(0, uc.getDataLength())));
            int index = 0;
            int randomDatalen = Util.byteArrayToInt(uc.getData(index, 2));
            index += 2;
            byte[] isEncryptPinByteid = uc.getData(index, randomDatalen);
            String pinRandom = Util.byteArray2Hex(isEncryptPinByteid);
            index += randomDatalen;
            int pinLimit;
            if (uc.getByte(index++) == 0) {
                pinLimit = 0;
            } else {
                pinLimit = uc.getByte(index++);
            }
            DspLog.i("pinlimit:" + pinLimit);

            DspLog.d("publick =" + pinRandom);
            byte[] rsa = uc.getData(index + 2, Util.byteArrayToInt(uc.getData(index, 2)));
            String rsaResult = Util.byteArray2Hex(rsa);
            DspLog.d("rsaE =" + rsaResult);
            boolean isOnlinePin = false;
            if (uc.result() == 49) {
                isOnlinePin = true;
                service.setOnlinePin(true);
            } else {
                service.setOnlinePin(false);
            }

            setTradeState(EmvTradeState.WAITING);

            // A fresh AES key is padded with a fixed run of zero digits, RSA-encrypted with the
            // card-side key and sent through transport. If encryption throws, encryptResult stays
            // null and is sent as is.
            randomKey = AESUtil.generateKey();
            String randomR2 = randomKey + "0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000";
            DspLog.d("randomR2 length " + randomR2.length());
            DspLog.d("caKey: " + pinRandom + "rsaE: " + rsaResult);
            RSAPublicKey RSA = Util.getPublicKey(pinRandom, rsaResult);
            DspLog.d("randomR1 generated");
            String encryptResult = null;
            try {
                DspLog.d("strart encrypted");
                encryptResult = Util.getEnDeRSA(RSA, randomR2);
                DspLog.d("encryptResult: " + encryptResult);
            } catch (Exception e) {
                DspLog.d("e: " + e);
            }
            DspLog.d("encryptResult " + encryptResult);
            uc = transport.emvChangePinRequest(pos, encryptResult);
            if (uc == null)
                return;

            DspLog.d("EMVChangePin uc " + Util.byteArray2Hex(uc.getPacket()) + " ==" + uc.getDataLength());
            // Only a non-empty success reply with command 0x24 is decrypted; any other reply ends
            // the method with no further callback.
            if (uc.getDataLength() > 0 && uc.result() == 0 && uc.getCommandCode() == 0x24) {
                String result2 = Util.byteArray2Hex(uc.getData(0, uc.getDataLength()));
                DspLog.d("resut11  == " + result2);
                try {
                    result2 = AESUtil.decrypt(randomKey, result2);
                    DspLog.d("resut22  == decrypted");
                } catch (Exception e) {
                    service.notifyError(QPOSService.Error.UNKNOWN);
                    return;
                }

                randomDataTable = new Hashtable<String, String>();
                int randomDataLen, aesKeyLen, panLen, daLen;
                DspLog.w("randomDataLen start");
                // The decrypted hex holds length-prefixed fields in turn: random data, AES key,
                // PAN and an optional extra field. Each length counts bytes, so it is doubled into
                // hex characters. With "02ABCD01EF023132" the random data is ABCD, the AES key EF,
                // and the PAN bytes 3132 become text "12".
                randomDataLen = Integer.valueOf(result2.substring(0, 2), 16) * 2;
                DspLog.w("randomDataLen " + randomDataLen);

                String data = result2.substring(2, randomDataLen + 2);
                //aesKey
                aesKeyLen = Integer.valueOf(result2.substring(randomDataLen + 2, randomDataLen + 4), 16) * 2;
                String aesKey = result2.substring(randomDataLen + 4, randomDataLen + 4 + aesKeyLen);
                //pan
                panLen = Integer.valueOf(result2.substring(randomDataLen + 4 + aesKeyLen, randomDataLen + 4 + aesKeyLen + 2), 16) * 2;

                String pan = result2.substring(randomDataLen + 4 + aesKeyLen + 2, randomDataLen + 4 + aesKeyLen + 2 + panLen);
                // daLen
                if ((randomDataLen + 4 + aesKeyLen + 2 + panLen) < result2.length()) {
                    daLen = Integer.valueOf(result2.substring(randomDataLen + 4 + aesKeyLen + 2 + panLen, randomDataLen + 4 + aesKeyLen + 2 + panLen + 2), 16) * 2;
                    String delimiter = result2.substring(randomDataLen + 4 + aesKeyLen + 2 + panLen + 2, randomDataLen + 4 + aesKeyLen + 2 + panLen + 2 + daLen);
                    service.setPinExtraData(delimiter);
                }
                DspLog.d("data =" + data);
                randomDataTable.put("RandomData", data);
                randomDataTable.put("AESKey", aesKey);
                randomDataTable.put("PAN", Util.convertHexToString(pan));
                randomDataTable.put("isOnlinePin", isOnlinePin + "");
                randomDataTable.put("ResetTimes", "");
                randomDataTable.put("pinTryLimit", pinLimit + "");
                service.setPinTryLimit(pinLimit);
                // The change-PIN flag is cleared before the user is prompted, so the wait below
                // ends only when a new response has been posted.
                transport.setChangePin(false);
                EmvPinHelper.tagCache = randomDataTable;
                service.notifyPinRsaData(randomDataTable);
                service.requestEmvPin();

                DspLog.i("set emv pin getEmvTradeState()= " + getTradeState());

                // No timeout: this waits until EmvPinHelper signals a response, then checks that
                // packet. If its result is still 49 or 50 the loop runs another round.
                while (!EmvPinHelper.changePinFlag) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                    }
                }
                uc = EmvPinHelper.pinResponse;
                DspLog.d("f 11111= " + flag);
                flag = service.checkResponse(uc);
                DspLog.d("f 2222= " + flag);
                if (!flag) {
                    return;
                }
                continue;
            }
            return;
        }

        // Results 51 and 52 send a PIN key map to the caller. Byte 0 is a count; a nonzero count
        // is followed by a try-limit byte. Next comes a length byte and that many single bytes,
        // each reported as a two-character hex string. 51 is online with the limit set to -1; 52
        // is offline with the parsed limit.
        while (uc.result() == 51 || uc.result() == 52) {
            service.startPinMapSync();
            DspLog.d("uc.resu =" + uc.result());
            int index = 1;
            byte pinCount = uc.getByte(0);
            byte pinLimitCount;
            if (pinCount != 0) {
                pinLimitCount = uc.getByte(index);
                index += 1;
            } else {
                pinLimitCount = 0;
            }
            int len = uc.getByte(index++);

            List<String> panList = new ArrayList<>();
            DspLog.w("len = " + len);
            DspLog.w("pintrytime = " + pinLimitCount);

            if (uc.result() == 51) {
                service.setOnlinePin(true);
                service.setPinTryLimit(-1);
            } else {
                service.setOnlinePin(false);
                service.setPinTryLimit(pinLimitCount);
            }
            for (int i = index; i < (len + index); i++) {
                byte[] stringElem = uc.getData(i, 1);
                String data = Util.byteArray2Hex(stringElem);
                panList.add(data);
            }

            // The done flag is lowered before the request is raised and the caller notified, so a
            // true left over from an earlier sync cannot end the wait early.
            SharedFlags.pinSyncDone = false;
            SharedFlags.pinSyncRequested = true;
            service.notifyPinKeyMap(panList, pinLimitCount);

            // No timeout: this waits until the caller posts SharedFlags.pinSyncPacket and raises
            // pinSyncDone.
            while (!SharedFlags.pinSyncDone) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
            }
            uc = SharedFlags.pinSyncPacket;
            if (!service.checkResponse(uc))
                return;
            DspLog.d("GetPosInfo.ispinMapSync finish");
        }

        // Resets tradeState (and its EmvSession copy) to EmvStateHolder.initialState once all PIN
        // steps are done.
        setTradeState(EmvStateHolder.initialState);
        if (isSetPIn) {
            service.notifyDisplay(QPOSService.Display.PIN_OK);
            service.notifyDisplay(QPOSService.Display.PROCESSING);
        }
        // 0x41 packets carry no result here and are read past until a different command arrives.
        while (uc.getCommandCode() == 0x41) {
            DspLog.i("input pining===");
            uc = service.readNextPacket(pos);
            if (!service.checkResponse(uc))
                return;
        }


        // Result 48 is reported as TRADE_LOG_FULL and skips the outcome decoding.
        if (uc.result() == 48) {
            service.notifyTransactionResult(QPOSService.TransactionResult.TRADE_LOG_FULL);
            return;
        }
        DspLog.i("kaishi goOnline__"
                + Util.byteArray2Hex(new byte[]{uc.result()}));
        DspLog.i("---------" + Util.byteArray2Hex(uc.getData(0, uc.getDataLength())));
        // The remaining packet is the EMV result, decoded and acted on by goOnlineWithData.
        this.goOnlineWithData(uc.getData(0, uc.getDataLength()));
    }

    /**
     * An empty array resets the device state and reports DEVICE_ERROR. Otherwise the packet is
     * decoded and transResult 03 starts goOnlineFlow, with UNKNOWN if that returns false. The
     * other transResult/packType pairs send batch or reversal data with APPROVED or DECLINED, and
     * anything unmatched resets the device and reports UNKNOWN. null is not caught by the first
     * check; parseEmvResult returns an empty table for it, so it ends as UNKNOWN.
     */
    protected void goOnlineWithData(byte[] data) {
        DspLog.i("jinru goOnline__");
        if (data != null && data.length == 0) {
            service.resetPosState(service.pos);
            Util.parseTerminalInfo(encMode, new byte[0]);
            service.notifyTransactionResult(QPOSService.TransactionResult.DEVICE_ERROR);
            return;
        }

        Hashtable<String, String> hashtable = parseEmvResult(data);
        DspLog.e("goOnline__ hashtable: " + hashtable);
        String result = hashtable.get("transResult");
        String packType = hashtable.get("packType");
        issScriptResult = hashtable.get("issScriptRes");
        String forceAccept = hashtable.get("forceAccept");
        String iccData = hashtable.get("iccData");

        if (PACK_03.equals(result)) {
            service.notifyDisplay(QPOSService.Display.PROCESSING);
            boolean rlt = goOnlineFlow(iccData, service.pos);
            if (!rlt) {
                service.resetPosState(service.pos);
                service.notifyError(QPOSService.Error.UNKNOWN);
            }
            return;
        }

        if (PACK_02.equals(result)) {// 卡交易拒绝
            if (PACK_06.equals(packType) || PACK_05.equals(packType)) {
                service.notifyDisplay(QPOSService.Display.REMOVE_CARD);
                service.notifyBatchData(iccData);
                service.notifyTransactionResult(QPOSService.TransactionResult.DECLINED);
                return;
            } else if (PACK_07.equals(packType)) {
                service.notifyDisplay(QPOSService.Display.REMOVE_CARD);
                service.notifyReversalData(iccData);
                service.notifyTransactionResult(QPOSService.TransactionResult.DECLINED);
                return;
            }
        } else if (PACK_01.equals(result)) {
            if (PACK_07.equals(packType)) {
                service.notifyDisplay(QPOSService.Display.REMOVE_CARD);
                service.notifyReversalData(iccData);
                service.notifyTransactionResult(QPOSService.TransactionResult.DECLINED);
                return;
            } else if (PACK_03.equals(packType) || PACK_04.equals(packType)) {
                service.notifyDisplay(QPOSService.Display.REMOVE_CARD);
                service.notifyBatchData(iccData);
                service.notifyTransactionResult(QPOSService.TransactionResult.APPROVED);
                return;
            }
        }
        service.resetPosState(service.pos);
        service.notifyError(QPOSService.Error.UNKNOWN);
    }

    /**
     * Second step of the result-returning flow after emvAppType 2: sends the index the user chose
     * and decodes what follows through fillResultTable. A stopped trade returns the table
     * unchanged.
     */
    protected Hashtable<String, Object> selectAppAndContinue(Vpos pos, Hashtable<String, Object> resultTable) {
        DspLog.i("select emv app getEmvTradeState()= " + getTradeState());
        if (!service.isTradeActive()) {
            return resultTable;
        }
        ResponsePacket uc = sendIndexPacket(pos, service.getSelectedAppIndex());
        if (!service.checkResponseWithResult(uc, resultTable)) {
            return resultTable;
        }
        return fillResultTable(resultTable, uc, pos);
    }

    /**
     * Second step of the result-returning flow after emvAppType 10. The state recorded by the
     * caller picks mode 00 or 01 (FF for EMPTYPIN), and the state is reset to WAITING before the
     * trade-active check. On a send failure the trade is marked not running and the "syncInputPin"
     * wait is released, so the caller blocked on it wakes up.
     */
    protected Hashtable<String, Object> setPinAndContinue(Vpos pos, Hashtable<String, Object> resultTable) {
        String pin = "00";
        if (getTradeState() == EmvTradeState.CANCEL) {
            pin = "00";
        } else if (getTradeState() == EmvTradeState.SET) {
            pin = "01";

        }
        setTradeState(EmvTradeState.WAITING);
        if (!service.isTradeActive()) {
            return resultTable;
        }
        String pinpas = service.getPinValue();
        service.clearPinValue();
        if (pinpas != null && !"".equals(pinpas)
                && pinpas.equals("EMPTYPIN")) {
            pin = "FF";
            pinpas = "";
        }
        ResponsePacket uc = sendPinPacket(pos, pin, pinpas); //输入密码
        DspLog.i(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>set emv pin end");
        if (!service.checkResponseWithResult(uc, resultTable)) {
            DspLog.i(">>>>>>>>>set emv pin failed");
            service.setTradeRunning(false);
            service.releaseSync("syncInputPin");
            return resultTable;
        }

        return fillResultTable(resultTable, uc, pos);
    }

    /**
     * Result-returning start: "code" is false unless a step below sets it. emvAppType 2 carries
     * the app list in "content" and expects selectAppAndContinue. 10 expects setPinAndContinue.
     * Any other reply goes to fillResultTable, where emvAppType 0 means the caller should fetch
     * host data and call syncGoOnline. An inactive trade stores TIMEOUT in service.syncError
     * instead of sending a callback.
     */
    protected Hashtable<String, Object> startEmvTradeWithResult(String trAmt, String tradeTypePb, String time, String currencyCode, Vpos pos, String freeAmt) {
        Hashtable<String, Object> resultTable = new Hashtable<String, Object>();
        resultTable.put("code", false);
        if (!service.isTradeActive()) {
            service.syncError = QPOSService.Error.TIMEOUT;
            return resultTable;
        }

        this.issScriptResult = "";

        ResponsePacket uc = buildEmvStartPacket(pos, service.getEmvOption(), tradeTypePb, time, trAmt, currencyCode, freeAmt);
        if (!service.checkResponseWithResult(uc, resultTable)) {
            return resultTable;
        }

        if (uc.result() == 2) {
            DspLog.i("select emv app");
            DspLog.i("1630:" + Util.byteArray2Hex(uc.getData(0, uc.getDataLength())));
            ArrayList<String> appList = new ArrayList<String>();
            int index = 0;
            int alllen = uc.getDataLength();
            DspLog.i("alllen = " + alllen);
            index++;
            byte appCount = uc.getByte(0);
            DspLog.i("appCount = " + appCount);
            for (int i = 0; i < appCount; i++) {
                // two bytes precede the label length
                index++;
                index++;
                byte appLableLen = uc.getByte(index++);
                String appLable = new String(uc.getData(index, appLableLen));
                index += appLableLen;
                appList.add(i, appLable);
            }

            resultTable.put("code", true);
            resultTable.put("emvAppType", 2);
            resultTable.put("content", appList);
            return resultTable;
        } else if (uc.result() == 10) {
            DspLog.i("set pin");
            resultTable.put("code", true);
            resultTable.put("emvAppType", 10);
            return resultTable;
        } else {
            return fillResultTable(resultTable, uc, pos);
        }
    }

    /**
     * Same outcome matrix as goOnlineWithData, without the online case. It returns true when a
     * known approve or decline pair was reported, and false otherwise, including transResult 03.
     */
    protected boolean handleOnlineOutcome(byte[] data) {
        Hashtable<String, String> hashtable = parseEmvResult(data);
        String result = hashtable.get("transResult");
        String packType = hashtable.get("packType");
        issScriptResult = hashtable.get("issScriptRes");
        String forceAccept = hashtable.get("forceAccept");
        String iccData = hashtable.get("iccData");
        // Script results are kept only when the returned ICC data begins with DF31; otherwise the
        // script-result field is cleared.
        if (iccData != null && !"".equals(iccData))
            if (!iccData.toUpperCase().startsWith("DF31"))
                issScriptResult = "";

        if (PACK_01.equals(result)) {
            if (PACK_07.equals(packType)) {
                service.notifyDisplay(QPOSService.Display.REMOVE_CARD);
                service.notifyReversalData(iccData);
                service.notifyTransactionResult(QPOSService.TransactionResult.DECLINED);
                return true;
            } else if (PACK_03.equals(packType) || PACK_04.equals(packType)) {
                service.notifyDisplay(QPOSService.Display.REMOVE_CARD);
                service.notifyBatchData(iccData);
                service.notifyTransactionResult(QPOSService.TransactionResult.APPROVED);
                return true;
            }
        } else if (PACK_02.equals(result)) {// 卡交易拒绝
            if (PACK_06.equals(packType) || PACK_05.equals(packType)) {
                service.notifyDisplay(QPOSService.Display.REMOVE_CARD);
                service.notifyBatchData(iccData);
                service.notifyTransactionResult(QPOSService.TransactionResult.DECLINED);
                return true;
            } else if (PACK_07.equals(packType)) {
                service.notifyDisplay(QPOSService.Display.REMOVE_CARD);
                service.notifyReversalData(iccData);
                service.notifyTransactionResult(QPOSService.TransactionResult.DECLINED);
                return true;
            }
        }
        return false;
    }

    /**
     * Result-returning online step: sends the stored host data, decodes the device's reply and
     * fills "code", "iccData" and "TransactionResult". The incoming icc_data argument is
     * overwritten by the reply's ICC data before it is read. Every exit releases the sync wait
     * with its own label. The exits after a decoded reply also mark the trade not running, and
     * "result" turns false only when no outcome matched.
     */
    public Hashtable<String, Object> syncGoOnline(String icc_data, Vpos pos, Hashtable<String, Object> resultTable) {
        resultTable.put("result", true);
        if (!service.isTradeActive()) {
            service.releaseSync("sync_go_online 1");
            return resultTable;
        }

        String Onlinedata = getGoOnlineData();

        if (Onlinedata != null && !"".equals(Onlinedata)) {
            Onlinedata = Onlinedata.toUpperCase();
        }
        DspLog.i("onlinedata: " + Onlinedata);

        int plen = Util.HexStringToByteArray(Onlinedata).length;
        DspLog.i("plen" + plen);
        ResponsePacket uc = sendOnlinePacket(pos, Onlinedata);
        if (!service.checkResponseWithResult(uc, resultTable)) {
            service.releaseSync("sync_go_online 2");
            return resultTable;
        }
        Hashtable<String, String> hashtable = parseEmvResult(uc.getData(0, uc.getDataLength()));
        String result = hashtable.get("transResult");
        String packType = hashtable.get("packType");
        issScriptResult = hashtable.get("issScriptRes");
        String forceAccept = hashtable.get("forceAccept");
        icc_data = hashtable.get("iccData");

        if (icc_data != null && !"".equals(icc_data))
            if (!icc_data.toUpperCase().startsWith("DF31"))
                issScriptResult = "";
        if (PACK_01.equals(result)) {
            if (PACK_07.equals(packType)) {
                resultTable.put("code", true);
                resultTable.put("iccData", icc_data);
                resultTable.put("TransactionResult", QPOSService.TransactionResult.DECLINED);
                service.setTradeRunning(false);
                service.releaseSync("sync_go_online 3");
                return resultTable;
            } else if (PACK_03.equals(packType) || PACK_04.equals(packType)) {
                resultTable.put("code", true);
                resultTable.put("iccData", icc_data);
                resultTable.put("TransactionResult", QPOSService.TransactionResult.APPROVED);
                service.releaseSync("sync_go_online 4");
                service.setTradeRunning(false);
                return resultTable;
            }
        } else if (PACK_02.equals(result)) {// 卡交易拒绝
            if (PACK_06.equals(packType) || PACK_05.equals(packType)) {
                resultTable.put("code", true);
                resultTable.put("iccData", icc_data);
                resultTable.put("TransactionResult", QPOSService.TransactionResult.DECLINED);
                service.releaseSync("sync_go_online 5");
                service.setTradeRunning(false);
                return resultTable;
            } else if (PACK_07.equals(packType)) {
                resultTable.put("code", true);
                resultTable.put("iccData", icc_data);
                resultTable.put("TransactionResult", QPOSService.TransactionResult.DECLINED);
                service.releaseSync("sync_go_online 6");
                service.setTradeRunning(false);
                return resultTable;
            }
        }
        resultTable.put("result", false);
        service.releaseSync("sync_go_online 7");
        service.setTradeRunning(false);
        return resultTable;
    }

    /**
     * Packet layout: byte 0 unused, byte 1 encMode, byte 2 transResult, byte 3 packType. Then a
     * one-byte script-result length with its data, a one-byte force-accept length with its data, a
     * two-byte ICC length with the ICC data, and optional trailing bytes. Any length that overruns
     * the packet returns an empty table. Parsing also rewrites the encMode and issScriptResult
     * fields as side effects.
     */
    protected Hashtable<String, String> parseEmvResult(byte[] data) {
        DspLog.d("analysisEmvResult: " + Util.byteArray2Hex(data));
        Hashtable<String, String> hashtable = new Hashtable<String, String>();
        if (null == data || data.length == 0) {
            return hashtable;
        }

        int index = 0;
        // At least five bytes are needed to read up to the script-result length.
        if (data.length < 5) {
            return hashtable;
        }
        encMode = data[index + 1];
        DspLog.w("encMode ===" + encMode);
        String transResult = Util.byteArray2Hex(new byte[]{data[index + 2]});
        String packType = Util.byteArray2Hex(new byte[]{data[index + 3]});
        int issScriptResLen = Util.byteArrayToInt(new byte[]{data[index + 4]});
        // The -1 keeps room for the force-accept length byte that follows the script result.
        if (issScriptResLen < 0 || issScriptResLen > data.length - (index + 5) - 1) {
            return hashtable;
        }
        byte[] issScriptResLenbuf = new byte[issScriptResLen];
        System.arraycopy(data, index + 5, issScriptResLenbuf, 0, issScriptResLenbuf.length);
        issScriptResult = Util.byteArray2Hex(issScriptResLenbuf);
        index += issScriptResLenbuf.length + 5;
        int forceAcceptLen = data[index];
        // The -2 keeps room for the two ICC-length bytes read next.
        if (forceAcceptLen < 0 || forceAcceptLen > data.length - (index + 1) - 2) {
            return hashtable;
        }
        byte[] forceAcceptLenbuf = new byte[forceAcceptLen];
        System.arraycopy(data, ++index, forceAcceptLenbuf, 0, forceAcceptLenbuf.length);
        String forceAccept = Util.byteArray2Hex(forceAcceptLenbuf);
        index += forceAcceptLenbuf.length;
        int iccDataLen = Util.byteArrayToInt(new byte[]{data[index], data[index + 1]});
        if (iccDataLen < 0 || iccDataLen > data.length - (index + 2)) {
            return hashtable;
        }
        // Reads the same two length bytes again while advancing index past them, so the ICC data
        // copy starts right after.
        byte[] iccDataLenbuf = new byte[Util.byteArrayToInt(new byte[]{data[index], data[++index]})];
        System.arraycopy(data, ++index, iccDataLenbuf, 0, iccDataLenbuf.length);
        String iccData = Util.byteArray2Hex(iccDataLenbuf);
        index += iccDataLenbuf.length;
        String tagC = "";

        // When log saving is off and bytes remain, iccData is prefixed with its own length as four
        // hex digits and all trailing bytes are appended. For 2 bytes of ICC data, "02" is padded
        // to "0002". index jumps to the end, so no separate "tagC" entry is made.
        if (!service.getIsSaveLog()) {
            DspLog.e("+++++++++++no batch");
            if (index < data.length) {
                DspLog.d("index ======" + index + "===" + data.length);
                byte[] iccLenbuf = Util.IntToHex(iccDataLenbuf.length);
                String iccLen = Util.byteArray2Hex(iccLenbuf);
                if (iccLen.length() == 2)
                    iccLen = "00" + iccLen;
                iccData = iccLen + iccData;
                byte[] tagCLenbuf = new byte[data.length - index];
                System.arraycopy(data, index, tagCLenbuf, 0, tagCLenbuf.length);
                tagC = Util.byteArray2Hex(tagCLenbuf);
                index = data.length;
            }
        }
        iccData = iccData + tagC;
        // With log saving on, the trailing bytes are a one-byte length and a value stored under
        // "tagC". It is stored only if it fits in the packet.
        if (index < data.length) {
            byte[] tagCLenbuf = new byte[1];
            tagCLenbuf[0] = data[index++];
            int tagCLen = Util.byteArrayToInt(tagCLenbuf);
            if (tagCLen <= data.length - index) {
                tagCLenbuf = new byte[tagCLen];
                System.arraycopy(data, index, tagCLenbuf, 0, tagCLenbuf.length);
                hashtable.put("tagC", Util.byteArray2Hex(tagCLenbuf));
                DspLog.e("=======icc90");
            }
        }

        hashtable.put("transResult", transResult);
        hashtable.put("packType", packType);
        hashtable.put("issScriptRes", issScriptResult);
        hashtable.put("forceAccept", forceAccept);
        hashtable.put("iccData", iccData);
        return hashtable;
    }

    /**
     * Sends the 0xB0 read request: card type, 05, the length of time+FF in bytes (8 for a 14-digit
     * time), time+FF, the amount as ASCII hex and the trade-mode byte. A 0x49 reply, or console
     * mode, switches to a short kernel session that reads the card number. Otherwise the device
     * reply is walked through fetch, app-selection and 0x41 steps. The final data is reported as
     * text (type 01), as track fields (type 02) or as hex batch data.
     */
    protected void readCardData(Vpos pos, String cardTypePb, String
    		time, String amount) {
        service.resetCardState();
        time = time + "FF";
        String strLength = Util
                .byteArray2Hex(Util.IntToHex(time.length() / 2));
        byte[] amountByte = amount.getBytes();
        QPOSService.CardTradeMode cardTradeMode = service.getCardTradeMode();
        byte[] byteData = Util.HexStringToByteArray(cardTypePb + "05" + strLength + time + Util.byteArray2Hex(amountByte) + Util.byteArray2Hex(new byte[]{cardTradeMode
                .cardTradeModeValue}));

        pos.sendCommand(new Command(0x16, 0xB0,
                30, byteData));
        ResponsePacket uc = pos.waitForResult(30);
        if (!service.checkResponse(uc)) {
            return;
        }
        // Kernel read: the poll thread is started before java_a01kernel_init and stopped after
        // release, as in startEmvTrade. Here only the card number is fetched, and the card is
        // powered off before release.
        if (uc.getCommandCode() == 0x49 || service.isConsoleMode()) {
            service.notifyDisplay(QPOSService.Display.PLEASE_WAIT);
            A01Kernel kernel = A01Kernel.getInstance();
            int kernel_initializeEMVFile_flag = kernel.java_initializeEMVFile();
            if (kernel_initializeEMVFile_flag < 0)
                return;

            int kernel_initializeEMVOper_flag = kernel.java_initializeEMVOper();
            if (kernel_initializeEMVOper_flag < 0)
                return;

            kernel.java_initEMVSession();

            byte[] tmptlv = Util.HexStringToByteArray(time);
            kernel.java_set_trans_datatime(tmptlv, tmptlv.length);

            running = true;
            new Thread(new EmvPollTask()).start();
            kernel.java_a01kernel_init();
            byte[] cardNo = kernel.java_get_icc_card_no(0x05, Util.HexStringToByteArray(cardTypePb)[0]);
            powerOffHex("");
            kernel.java_a01kernel_release();
            running = false;

            // Type 02 gets no callback on the kernel path; only 01 (text) and other types (hex
            // batch data) are reported.
            if (cardTypePb.equals("01")) {
                String cardNoStr = new String(cardNo);
                service.notifyCardNo(cardNoStr);
            } else if (!cardTypePb.equals("02")) {
                String cardNoStr = Util.byteArray2Hex(cardNo);
                service.notifyBatchData(cardNoStr);
            }
            return;
        }
        // An empty reply means the data is not ready yet, so one extra fetch is sent before
        // continuing.
        if (uc.getDataLength() == 0) {
            service.notifyDisplay(QPOSService.Display.PLEASE_WAIT);
            pos.sendCommand(new Command(0x22, 0x00,
                    0, 30));
            uc = pos.waitForResult(30);
            if (!service.checkResponse(uc)) {
                return;
            }
        }
        if (uc.getCommandCode() == 0x41) {
            pos.sendCommand(new Command(0x22, 0x00, 0, 30));
            uc = pos.waitForResult(30);
            if (!service.checkResponse(uc))
                return;
        }

        // Same app-list layout and wait as startEmvTrade, but the wait here has no timeout.
        while (uc.result() == 2) {
            DspLog.i("select emv app");
            ArrayList<String> appList = new ArrayList<String>();
            int index = 0;
            int alllen = uc.getDataLength();

            DspLog.i("alllen = " + alllen);

            index++;
            byte appCount = uc.getByte(0);
            DspLog.i("appCount = " + appCount);
            for (int i = 0; i < appCount; i++) {
                // two bytes precede the label length
                index++;
                index++;
                byte appLableCount = uc.getByte(index++);
                String appLable = new String(uc.getData(index, appLableCount));
                index += appLableCount;
                appList.add(i, appLable);
            }

            setTradeState(EmvTradeState.WAITING);
            service.notifySelectEmvApp(appList);

            while (getTradeState() == EmvTradeState.WAITING) {
                try {
                    Thread.sleep(pollInterval);
                } catch (InterruptedException e) {
                }
            }

            DspLog.i("select emv app getEmvTradeState()= " + getTradeState());
            setTradeState(EmvTradeState.WAITING);

            if (!service.isTradeActive()) {
                return;
            }
            uc = sendIndexPacket(pos, service.getSelectedAppIndex());
            if (!service.checkResponse(uc))
                return;
        }

        if (uc.getCommandCode() == 0x41) {
            pos.sendCommand(new Command(0x22, 0x00, 0, 30));
            uc = pos.waitForResult(30);
            if (!service.checkResponse(uc))
                return;
        }

        if (cardTypePb.equals("01")) {
            String cardNo = new String(uc.getData(0, uc.getDataLength()));
            DspLog.i("cardNoStr : " + cardNo);
            service.notifyCardNo(cardNo);
        } else if (cardTypePb.equals("02")) {
            DspLog.i("ss: " + Util.byteArray2Hex(uc.getData(0, uc.getDataLength())));
            // Type 02 layout: a length byte and track text (reported as serviceCode), then a track
            // block, then a length-prefixed PIN block. index is set to the first field's length
            // and then bumped by one, which assumes the first length equals the text read.
            int index = 0;
            String track2 = "";
            if (uc.getDataLength() > 0) {
                index = uc.getByte(index);
                byte[] byte_track2 = uc.getData(1, index);
                track2 = new String(byte_track2);
                index++;
            }
            String tracklblock = "";
            if (index < uc.getDataLength()) {
                int tracklcount = Util
                        .byteArrayToInt(new byte[]{uc.getByte(index)});
                // The track block is reported together with its own length byte: a count of 16
                // gives 17 bytes of hex.
                tracklblock = Util.byteArray2Hex(uc.getData(index, tracklcount + 1));
                index += tracklcount + 1;
            }
            String pinblock = "";
            if (index < uc.getDataLength()) {
                int pinblockcount = Util
                        .byteArrayToInt(new byte[]{uc.getByte(index++)});
                pinblock = Util.byteArray2Hex(uc.getData(index, pinblockcount));
            }
            Hashtable<String, String> hashtable = new Hashtable<String, String>();
            hashtable.put("serviceCode", track2);
            hashtable.put("trackblock", tracklblock);
            hashtable.put("pinblock", pinblock);
            service.notifyTrackData(hashtable);
        } else {
            String cardNo = Util.byteArray2Hex(uc.getData(0, uc.getDataLength()));
            DspLog.d("05 result = " + Util.byteArray2Hex(uc.getData(0, uc.getDataLength())));
            service.notifyBatchData(cardNo);
        }
    }

    /**
     * clu false: posId is not touched, and the last value found is reported.
     */
    protected Hashtable<String, String> parseTlv(String data) {
        return parseTlvData(false, data);
    }

    /**
     * Same as parseTlv, but always uses the track/PIN layout of parseTradeData and throws on
     * malformed input.
     */
    protected Hashtable<String, String> parseTlvFields(String data) {
        return parseTradeData(false, data);
    }

    /**
     * Works only when the last result packet set encMode 16; any other mode returns "". For each
     * listed tag found, in list order, it appends tag, length and value as EmvTagUtil returned
     * them. A tag that is missing is skipped, and the output follows this list rather than the
     * input order.
     */
    public String extractTagValues(String data) {
        StringBuilder sb = new StringBuilder();
        String[] tagList = {"5F20", "4F", "5F24", "9F16", "9F21", "9A",
                "9F02", "9F03", "9f34", "9f12", "9F06", "5F30", "9F4E",
                "C1", "C7", "C0", "C2",};
        if (encMode != 16) {
            return "";
        }
        List<String> list = new ArrayList<>(Arrays.asList(tagList));
        List<EmvTagEntry> entryList = EmvTagUtil.parseTlvList(data);
        for (int i = 0; i < list.size(); i++) {
            EmvTagEntry entry = EmvTagUtil.findTag(entryList, list.get(i));
            if (null != entry)
                sb.append(entry.tag + entry.length + entry.value);
        }
        return sb.toString();
    }

    /**
     * True when the last decoded result kept a non-empty issuer script result.
     */
    protected boolean hasIssScriptResult() {
        DspLog.i("issScriptRes: " + issScriptResult);
        if (issScriptResult != null && !"".equals(issScriptResult)) {
            return true;
        }
        return false;
    }

    /**
     * Console mode with a card present sends the APDU through the console reader; an empty reply
     * becomes "". The device path sends 0x16/0x70 with a 5-second wait. In its reply, byte 0 is a
     * state (0 returns ""), byte 2 is the response length, and the data starts at byte 3.
     */
    protected String iccTransmitHex(String arg) {
        if (service.isConsoleMode() && service.console.iccReader.isCardInserted()) {
            int[] intBuf;
            intBuf = service.console.iccReader.transmit(Util.byteArr2intArr(Util.HexStringToByteArray(arg)));
            if (intBuf == null || intBuf.length == 0) {
                return "";
            }
            byte[] byteBuf = Util.intArr2ByteArr(intBuf);
            String one = Util.byteArray2Hex(byteBuf);
            return one;
        }
        Command ct = new Command(0x16, 0x70, 5,
                Util.HexStringToByteArray(arg));
        service.pos.sendCommand(ct);
        ResponsePacket uc = service.pos.waitForResult(5);
        if (!service.checkResponse(uc))
            return "";

        DspLog.e("icc_transmit read: " + Util.byteArray2Hex(uc.getData(0, uc.getDataLength())));
        int state = 0;
        state = Util.byteArrayToInt(new byte[]{uc.getByte(0)});
        if (state == 0) {
            return "";
        }
        int sw1sw2 = Util.byteArrayToInt(new byte[]{uc.getByte(1)});
        int len = 2;
        len = Util.byteArrayToInt(new byte[]{uc.getByte(2)});
        // For states 0x11 and 0x12, 255 is added to the length byte, so state 0x11 with length
        // byte 4 reads 259 bytes from offset 3.
        if (state == 0x11 || state == 0x12) {
            len += 255;
        }
        String two = Util.byteArray2Hex(uc.getData(3, len));
        return two;
    }

    ;

    /**
     * Asks the kernel for the value of one tag and returns it as hex; what an unknown tag yields
     * depends on java_get_tag.
     */
    protected String getTagHex(byte[] tag) {
        A01Kernel kernel = A01Kernel.getInstance();
        byte[] tag_hex = kernel.java_get_tag(tag);
        String tag_String = Util.byteArray2Hex(tag_hex);
        return tag_String;

    }

    ;

    /**
     * Returns a fixed non-empty hex string on success and "" when the device rejects the command;
     * callers only test for emptiness. In console mode it just closes the card reader.
     */
    protected String powerOffHex(String arg) {
        if (service.isConsoleMode() && service.console.iccReader.isCardInserted()) {
            service.console.closeIcc();
            return "1122";
        }
        Command ct = new Command(0x16, 0x80, 10,
                Util.HexStringToByteArray(arg));
        service.pos.sendCommand(ct);
        ResponsePacket uc = service.pos.waitForResult(10);
        if (!service.checkResponse(uc))
            return "";

        return "1122";
    }

    /**
     * Console mode powers the card on, retrying once if the first answer-to-reset is empty. On the
     * device path byte 0 is checked for zero, 10 bytes follow and are skipped, then one reset-code
     * byte. Byte 12 is the answer-to-reset length, and the answer starts at byte 13.
     */
    protected String resetIccHex(String arg) {
        if (service.isConsoleMode() && service.console.iccReader.isCardInserted()) {
            int[] atr;
            atr = service.console.iccReader.powerOn();
            if (atr.length == 0) {
                DspLog.e("reset fail ");
                atr = service.console.iccReader.powerOn();
            }
            if (atr.length == 0) {
                return "";
            }

            byte[] atr_buf = Util.intArr2ByteArr(atr);
            String one = Util.byteArray2Hex(atr_buf);
            return one;
        }
        Command ct = new Command(0x16, 0x60, 10,
                Util.HexStringToByteArray(arg));
        service.pos.sendCommand(ct);
        ResponsePacket uc = service.pos.waitForResult(10);
        if (!service.checkResponse(uc))
            return "";

        int len = uc.getByte(0);
        if (len == 0)
            return "";
        int index = 1;

        byte[] rid = uc.getData(index, 10);
        String ridStr = Util.byteArray2Hex(rid);
        index += 10;

        byte resetCode = uc.getByte(index);
        index++;

        byte[] atr = uc.getData(index + 1, uc.getByte(index));// atr
        String atrStr = Util.byteArray2Hex(atr);

        return atrStr;
    }

    /**
     * Console mode with a card present has the kernel build the online data packet; otherwise
     * device command 0x16/0x33 returns it. An empty reply or a rejected command gives "".
     */
    protected String encryptOnlineHex(String arg) {
        if (service.isConsoleMode() && service.console.iccReader.isCardInserted()) {
            DspLog.e("emv_online_data_encrypt: " + arg);
            byte[] data = A01Kernel.getInstance().java_get_packet_emv_online_data(Util.HexStringToByteArray(arg));
            String encryData = Util.byteArray2Hex(data);
            return encryData;
        }
        Command ct = new Command(0x16, 0x33, 10,
                Util.HexStringToByteArray(arg));
        service.pos.sendCommand(ct);
        ResponsePacket uc = service.pos.waitForResult(10);
        if (!service.checkResponse(uc))
            return "";

        if (uc.getDataLength() == 0)
            return "";

        return Util.byteArray2Hex(uc.getData(0, uc.getDataLength()));
    }

    /**
     * Device-side PIN entry with command 0x10/0x72 and a 30-second wait. The first reply byte is
     * read as 0..255. 238 and 255 are forwarded to the kernel as two copies of that byte and
     * return -3, and 254 returns -2. Any other value is returned as is, and a failed read also
     * returns -3.
     */
    protected int getPinResult(String arg) {
        Command ct = new Command(0x10, 0x72, 30,
                Util.HexStringToByteArray(arg));
        service.pos.sendCommand(ct);
        int result = 0;
        ResponsePacket uc = service.pos.waitForResult(30);
        if (!service.checkResponse(uc)) {
            return -3;
        } else {
            byte[] outBuffer = uc.getData(0, 1);
            result = Util.byteArrayToInt(outBuffer);
            if (result == 238 || result == 255) {
                byte[] send = new byte[2];
                send[0] = (byte) result;
                send[1] = (byte) result;
                A01Kernel kernel = A01Kernel.getInstance();
                kernel.java_set_emv_pin(send, send.length);
                return -3;
            } else if (result == 254) {
                result = -2;
            }

        }
        return result;
    }

    /**
     * Blocks until tradeState leaves WAITING, with no timeout. CANCEL returns -3 and SET with no
     * value -2. EMPTYPIN returns 0, and a real PIN its length, so "123456" gives 6. A trade
     * stopped meanwhile returns -3 whatever was entered. On every other path PIN_OK and PROCESSING
     * are shown, the -2 case included.
     */
    protected int waitForPin() {
        DspLog.i("<<<<<<<<<<<<excute start: get_app_emv_l2_pin");
        // Writes the field directly rather than through setTradeState, so EmvSession.tradeState is
        // not updated by this wait.
        tradeState = EmvTradeState.WAITING;
        service.requestEmvPin();

        EmvTradeState result;
        while ((result = tradeState) == EmvTradeState.WAITING) {
            try {
                Thread.sleep(pollInterval);
            } catch (InterruptedException e) {
            }

        }
        int payLen = 0;
        String pinpas = service.getPinValue();
        if (result == EmvTradeState.CANCEL) {
            payLen = -3;

        } else if (result == EmvTradeState.SET) {
            if (pinpas == null || "".equals(pinpas)) {
                payLen = -2;
            } else if ("EMPTYPIN".equals(pinpas)) {
                payLen = 0;
            } else {
                payLen = pinpas.length();
            }
        }

        // Reset before returning so the next wait starts from WAITING.
        tradeState = EmvTradeState.WAITING;

        if (!service.isTradeActive()) {
            return -3;
        }
        service.notifyDisplay(QPOSService.Display.PIN_OK);
        service.notifyDisplay(QPOSService.Display.PROCESSING);
        return payLen;
    }

}
