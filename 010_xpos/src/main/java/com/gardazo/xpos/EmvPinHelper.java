/*
 * Builds the PIN-related commands of an EMV transaction, sends each through a Vpos and blocks on
 * waitForResult for the reply. setEmvPin reads and advances the shared EmvSession.tradeState,
 * stores its reply in pinResponse and then sets changePinFlag; both fields are static, so every
 * instance shares them.
 */
package com.gardazo.xpos;

import android.text.TextUtils;

import java.util.Hashtable;

public class EmvPinHelper {
    private QPOSService service;
    protected static volatile ResponsePacket pinResponse;
    protected static volatile boolean changePinFlag;
    protected static Hashtable<String, String> tagCache;

    protected EmvPinHelper(QPOSService service) {
        this.service = service;
    }

    protected void setChangePin(boolean flag) {
        changePinFlag = flag;
    }

    /**
     * The payload is a two-byte length, then the old PIN block decoded from hex, then a trailing
     * 0x02, so an 8-byte block gives 11 bytes. When intToByte leaves the second byte zero the two
     * bytes are swapped, so {0x08, 0x00} becomes {0x00, 0x08}.
     */
    protected ResponsePacket emvChangePinRequest(Vpos vpos, String oldPin) {
        m_log("EMVChangePin begin =  ");
        int pinBlockLenght = Util.HexStringToByteArray(oldPin).length;
        byte[] emvChangePin = new byte[pinBlockLenght + 2 + 1];
        byte[] oldPinByte = Util.HexStringToByteArray(oldPin.trim());
        byte[] pinBlockLenByte = Util.intToByte(pinBlockLenght);
        m_log("arrLen = " + pinBlockLenByte.length);
        if (pinBlockLenByte[1] == 0) {
            pinBlockLenByte[1] = pinBlockLenByte[0];
            pinBlockLenByte[0] = 0;
        }
        System.arraycopy(pinBlockLenByte, 0, emvChangePin, 0, 2);
        System.arraycopy(oldPinByte, 0, emvChangePin, 2, pinBlockLenght);
        emvChangePin[2 + pinBlockLenght] = 2;
        m_log("EMVChangePin len = " + emvChangePin.length);
        vpos.sendCommand(new Command(22, 241, 60, emvChangePin));
        return vpos.waitForResult(60);

    }

    /** Sends the RSA-encrypted session key of the online PIN exchange (0x10/0x72); the reply is under that key. */
    protected Packet sendCvmData(Vpos vpos, String encryptedKeyHex) {
        vpos.sendCommand(new Command(0x10, 0x72, 30, Util.HexStringToByteArray(encryptedKeyHex)));
        return vpos.waitForResult(30);
    }

    private static void m_log(String message) {
        PosLog.verbose(message);
    }

    /**
     * Sends command 22/52, with 60 passed as the timeout to both Command and waitForResult. The
     * mode byte is 01 when the trade state is SET and 00 otherwise, and the state moves to WAITING
     * before sending.
     */
    protected void setEmvPin(Vpos vpos, String pin, boolean bEncrypt) {
        PosLog.info("EMVCvmSetPin");
        pinResponse = null;
        byte[] arr = new byte[512];
        String pinMode = "00";
        if (EmvSession.tradeState == DoEmvApp.EmvTradeState.CANCEL) {
            pinMode = "00";
        } else if (EmvSession.tradeState == DoEmvApp.EmvTradeState.SET) {
            pinMode = "01";
        }
        PosLog.debug("pinmode = " + pinMode);
        EmvSession.tradeState = DoEmvApp.EmvTradeState.WAITING;
        int arrLen = 0;
        arr[arrLen++] = Util.HexStringToByteArray(pinMode)[0];
        // An empty PIN sends four bytes: the mode, a zero length, then 1 and 0.
        if (TextUtils.isEmpty(pin)) {
            arr[arrLen++] = 0;
            arr[arrLen++] = 1;
            arr[arrLen++] = 0;
            byte[] tempArr = new byte[4];
            System.arraycopy(arr, 0, tempArr, 0, tempArr.length);
            vpos.sendCommand(new Command(22, 52, 60, tempArr));
            pinResponse = vpos.waitForResult(60);
        } else {
            // The layout is mode, PIN length, PIN bytes, 1, then an encryption byte: 0 for plain,
            // 1 without a CVM key list, 2 with one. PIN "1234" in SET mode, unencrypted, gives 01
            // 04 31 32 33 34 01 00.
            byte[] tempArr = pin.getBytes();
            arr[arrLen++] = (byte) tempArr.length;
            System.arraycopy(tempArr, 0, arr, arrLen, tempArr.length);
            arrLen += tempArr.length;
            arr[arrLen++] = 1;
            if (bEncrypt) {
                if (service.getCvmKeyList() == null || "".equals(service.getCvmKeyList())) {
                    arr[arrLen++] = 1;
                } else {
                    arr[arrLen++] = 2;
                }
            } else {
                arr[arrLen++] = 0;
            }
            byte[] tempArr2 = new byte[arrLen];
            System.arraycopy(arr, 0, tempArr2, 0, tempArr2.length);
            vpos.sendCommand(new Command(22, 52, 60, tempArr2));
            pinResponse = vpos.waitForResult(60);
        }
        // changePinFlag ends true whether or not the reply is valid; only the log differs.
        boolean bval = service.isResponseValid(pinResponse);
        if (!bval) {
            setChangePin(true);
            PosLog.info(">>>>>>>>>set emv pin failed");
            return;
        }
        setChangePin(true);
        PosLog.info("setChangePin_" + changePinFlag);
        PosLog.info("---------" + Util.byteArray2Hex(pinResponse.getBytes(0, pinResponse.getLength())));

    }
}
