/*
 * Drives a card-reader device over a Vpos link and turns its replies into callbacks on
 * QPOSService. Most methods follow one pattern: build a Command from a class byte, an instruction
 * byte, a timeout and an optional payload, call sendCommand, wait with waitForResult, pass the
 * Packet to service.checkPacket (returning quietly when it fails), and map the packet's result
 * code to a callback. Large payloads go out as numbered blocks, each led by a two-byte offset, and
 * some block sequences are followed by a closing command that fetches the verdict. attainListData
 * and emvData are written by emvOperationPrimary and emvOperationSecondary and read by their
 * callers right after. readPinBlock blocks its thread, polling static flags in EmvPinHelper and
 * SharedFlags until the app side supplies the next packet.
 */
package com.gardazo.xpos;

import com.gardazo.xpos.utils.AESUtil;
import com.gardazo.xpos.utils.EmvTagUtil;

import java.nio.charset.Charset;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class PosCommandSender {
    /**
     * Payload bytes per block in loadDataKey and sendUpgradeBlocks; each block command carries
     * BLOCK_SIZE + 2 bytes, the first two being the offset.
     */
    private static final int BLOCK_SIZE = 64;
    /**
     * Receives every result callback and validates each reply packet through checkPacket or
     * checkPacketWithTable.
     */
    private QPOSService service;
    /**
     * Runs the CVM data exchange inside readPinBlock; created in the constructor against the same
     * service.
     */
    private EmvPinHelper keyCvmHelper;
    /**
     * Hex text of the last AttainList reply, with its leading page-count byte adjusted; written by
     * emvOperationPrimary or emvOperationSecondary and read at once by the callers that report it.
     */
    private String attainListData;
    /**
     * Hex text of the last getEmv (or, on the primary slot, getCustomEmv) reply;
     * emvOperationCallback parses it as TLV for getCustomEmv.
     */
    private String emvData = "";

    /**
     * Binds this sender to one service and builds the EmvPinHelper that readPinBlock uses, so both
     * report through the same callbacks.
     */
    protected PosCommandSender(QPOSService service) {
        this.service = service;
        this.keyCvmHelper = new EmvPinHelper(service);
    }

    /**
     * Sends the data in one 0x11/0x10 command and reports the whole reply payload as hex through
     * onCalcMacResult; the result code is not examined once checkPacket passes.
     */
    protected void calcMacDes(Vpos uc, byte[] zpkPlain, int timeout) {
        int mac_clazz = 0x11;
        int mac_ins = 0x10;
        Command cm = new Command(mac_clazz, mac_ins, timeout,
                zpkPlain);
        uc.sendCommand(cm);
        Packet pk = uc.waitForResult(timeout);
        if (!service.checkPacket(pk))
            return;
        byte[] te = pk.readBytes(0,  pk.dataLength());
        service.onCalcMacResult(Util.byteArray2Hex(te));
    }

    /**
     * Same single-command exchange as calcMacDes but with instruction 0x12; the full payload, as
     * hex, is the reported MAC.
     */
    protected void calcMacSha(Vpos uc, byte[] zpkPlain, int timeout) {
        int mac_clazz = 0x11;
        int mac_ins = 0x12;
        Command cm = new Command(mac_clazz, mac_ins, timeout, zpkPlain);
        uc.sendCommand(cm);
        Packet pk = uc.waitForResult(timeout);
        if (!service.checkPacket(pk))
            return;
        byte[] te = pk.readBytes(0,  pk.dataLength());
        service.onCalcMacResult(Util.byteArray2Hex(te));
    }

    /**
     * Sends macData in chunks of up to 128 bytes with 0x11/0x24, each prefixed by its offset, then
     * sends 0x11/0x14 with the caller's timeout and reports that reply's payload as hex, or null
     * on a nonzero result. Chunk commands always use a 10 s timeout. For 300 bytes: chunks of 128,
     * 128 and 44 bytes at offsets 0, 8 and 16. Empty data sends no chunk and goes straight to
     * 0x14.
     */
    protected void calcDoubleMacSha(Vpos uc, byte[] macData, int timeout) {
        DebugLog.info("doDoubleMacSha = " + Util.byteArray2Hex(macData));
        int plen = macData.length;
        int tmpIndex = 0;
        // Counts only full 128-byte chunks; a trailing remainder is sent when blocks reaches this
        // count. For exactly 256 bytes blockN is 2, plen hits zero after two full chunks, and no
        // short chunk is built.
        int blockN = macData.length / 128;
        int blocks = 0;
        // 130 bytes: two offset bytes plus 128 data bytes, reused for every full chunk.
        byte[] cmdData = new byte[130];
        int len = 2;
        while (plen > 0) {
            DebugLog.info("plenf = " + plen);
            // two-byte block offset in 16-byte units
            if (Util.IntToHex(tmpIndex / 16).length > 1) {
                cmdData[0] = Util.IntToHex(tmpIndex / 16)[0];
                cmdData[1] = Util.IntToHex(tmpIndex / 16)[1];
            } else {
                cmdData[0] = (byte) 0x00;
                cmdData[1] = Util.IntToHex(tmpIndex / 16)[0];
            }
            for (int i = 0; i < 128; i++) {
                // blocks changes only between passes, so this switch to the short chunk happens at
                // i == 0, while tmpIndex still points at the chunk's first byte.
                if (blocks != blockN) {
                    cmdData[i + 2] = macData[tmpIndex++];
                    plen--;
                } else {
                    // last, shorter block
                    int oldLen = blocks * 128;
                    // For 300 bytes at blocks == 2: oldLen is 256, len is 2 + 300 − 256 = 46, so
                    // the short chunk holds two offset bytes and 44 data bytes.
                    len = 2 + macData.length - oldLen;
                    byte[] newValueCmdData = new byte[len];
                    if (Util.IntToHex(tmpIndex / 16).length > 1) {
                        newValueCmdData[0] = Util.IntToHex(tmpIndex / 16)[0];
                        newValueCmdData[1] = Util.IntToHex(tmpIndex / 16)[1];
                    } else {
                        newValueCmdData[0] = (byte) 0x00;
                        newValueCmdData[1] = Util.IntToHex(tmpIndex / 16)[0];
                    }
                    for (int j = 0; j < macData.length - oldLen; j++) {

                        newValueCmdData[j + 2] = macData[tmpIndex++];
                        plen--;
                    }
                    blocks++;
                    cmdData = newValueCmdData;
                    break;
                }
            }

            // After a short chunk blocks is raised twice, but plen is already zero, so the loop
            // ends after this send.
            blocks++;
            Command cm = new Command(0x11, 0x24, 10, cmdData);
            uc.sendCommand(cm);
            Packet pk = uc.waitForResult(10);
            // A rejected chunk ends the method; no MAC callback is made and the 0x14 step is never
            // sent.
            if (!service.checkPacket(pk))
                return;
        }
        int mac_clazz = 0x11;
        int mac_ins = 0x14;
        // The closing command has no payload; it only asks for the result once every chunk has
        // been accepted.
        Command cm = new Command(mac_clazz, mac_ins, timeout);
        uc.sendCommand(cm);
        Packet pk = uc.waitForResult(timeout);
        if (!service.checkPacket(pk))
            return;
        if (pk.getResult() == 0) {
            byte[] te = pk.readBytes(0, pk.dataLength());
            service.onCalcMacResult(Util.byteArray2Hex(te));
        } else {
            service.onCalcMacResult(null);
        }
    }

    /**
     * Table-returning form of calcMacDes: mutates and returns the caller's table. On a failed
     * check "code" is false and nothing else is added here; otherwise "code" is true and "content"
     * holds the payload as hex.
     */
    protected Hashtable<String, Object> calcMacDesTable(Vpos mUc, byte[] macData, int timeout, Hashtable<String, Object> resultTable) {
        int mac_clazz = 0x11;
        int mac_ins = 0x10;
        Command cm = new Command(mac_clazz, mac_ins, timeout,
                macData);
        mUc.sendCommand(cm);
        Packet pk = mUc.waitForResult(timeout);
        // checkPacketWithTable receives the same table, so any entries it adds stay alongside
        // "code".
        boolean mResult = service.checkPacketWithTable(pk, resultTable);
        if (!mResult) {
            resultTable.put("code", false);
            return resultTable;
        }
        byte[] te = pk.readBytes(0, pk.dataLength());
        String MacData = Util.byteArray2Hex(te);
        resultTable.put("code", true);
        resultTable.put("content", MacData);
        return resultTable;
    }

    /**
     * Table form of calcMacSha. The payload is read either as raw MAC bytes or as length-prefixed
     * fields; in the second form a trailing KSN is stored under "ksn". "code" is false on a failed
     * check and true otherwise.
     */
    protected Hashtable<String, Object> calcMacShaTable(Vpos mUc, byte[] macData, int timeout, Hashtable<String, Object> resultTable) {
        int mac_clazz = 0x11;
        int mac_ins = 0x12;
        Command cm = new Command(mac_clazz, mac_ins, timeout,
                macData);
        mUc.sendCommand(cm);
        Packet pk = mUc.waitForResult(timeout);
        boolean mResult = service.checkPacketWithTable(pk, resultTable);
        if (!mResult) {
            resultTable.put("code", false);
            return resultTable;
        }
        byte[] te = pk.readBytes(0, pk.dataLength());
        String MacData = Util.byteArray2Hex(te);
        DebugLog.debug("result = " + MacData);
        resultTable.put("code", true);
        int f54L1 = 0;
        // The first payload byte is taken as a length only when it is smaller than the payload.
        // Example: 05 AABBCCDDEE 0A + 10 bytes is 17 bytes; 5 < 17, so content is AABBCCDDEE and
        // the KSN length byte sits at index 6.
        if (Util.byteToInt(pk.readByte(f54L1)) < pk.dataLength()) {
            int trackDataLen = Util.byteToInt(pk.readByte(f54L1));
            byte[] trackData = pk.readBytes(f54L1 + 1, trackDataLen);
            MacData = Util.byteArray2Hex(trackData);
            // A KSN follows only if bytes remain after the MAC; its length byte is at 1 +
            // trackDataLen and the KSN starts one byte later (index 7 in the example).
            if ((f54L1 + 1 + trackDataLen) < pk.dataLength()) {
                int ksnL = f54L1 + 1 + trackDataLen;
                byte[] mKsn = pk.readBytes(ksnL + 1, Util.byteToInt(pk.readByte(ksnL)));
                resultTable.put("ksn", Util.byteArray2Hex(mKsn));
            }
            resultTable.put("content", MacData);
        } else {
            resultTable.put("content", MacData);
        }
        return resultTable;
    }

    /**
     * Single-command MAC with instruction 0x11, reported like calcMacDes.
     */
    protected void calcMacEcb(Vpos uc, byte[] zpkPlain, int timeout) {
        int mac_clazz = 0x11;
        int mac_ins = 0x11;
        Command cm = new Command(mac_clazz, mac_ins, timeout,
                zpkPlain);
        uc.sendCommand(cm);
        Packet pk = uc.waitForResult(timeout);
        if (!service.checkPacket(pk))
            return;
        byte[] te = pk.readBytes(0, pk.dataLength());
        service.onCalcMacResult(Util.byteArray2Hex(te));
    }

    /**
     * Sends the work-key payload with 0x10/0xf0 and maps result 0 to UPDATE_SUCCESS, 8 to
     * UPDATE_FAIL and 3 to UPDATE_PACKET_VEFIRY_ERROR; any other code makes no callback.
     */
    protected void updateWorkKeyResult(Vpos uc, byte[] pinpadKey, int timeout) {
        int clazz = 0x10;
        int ins = 0xf0;
        Command cm = new Command(clazz, ins, timeout, pinpadKey);
        uc.sendCommand(cm);
        Packet pk = uc.waitForResult(timeout);
        if (!service.checkPacket(pk))
            return;
        if (pk.getResult() == 0) {
            DebugLog.info("work++++++++++++++++++++++UPDATE_SUCCESS");
            service.onUpdateInformationResult(
                    QPOSService.UpdateInformationResult.UPDATE_SUCCESS);
        } else if (pk.getResult() == 8) {
            DebugLog.info("work++++++++++++++++++++++UPDATE_FAIL");
            service.onUpdateInformationResult(
                    QPOSService.UpdateInformationResult.UPDATE_FAIL);
        } else if (pk.getResult() == 3) {
            DebugLog.info("work++++++++++++++++++++++UPDATE_PACKET_VEFIRY_ERROR");
            service.onUpdateInformationResult(
                    QPOSService.UpdateInformationResult.UPDATE_PACKET_VEFIRY_ERROR);
        }
    }

    /**
     * Same 0x10/0xf0 key update as updateWorkKeyResult, but a success goes straight on to PIN
     * entry; result 8 reports UPDATE_FAIL and other codes make no callback.
     */
    protected void updateWorkKeyWithPin(Vpos uc, byte[] pinpadKey, int timeout, int isoFormat, int keyIndex, int pinLength, String pan, String message) {
        int clazz = 0x10;
        int ins = 0xf0;
        Command cm = new Command(clazz, ins, timeout, pinpadKey);
        uc.sendCommand(cm);
        Packet pk = uc.waitForResult(timeout);
        if (!service.checkPacket(pk))
            return;
        if (pk.getResult() == 0) {
            DebugLog.info("work++++++++++++++++++++++UPDATE_SUCCESS");
            service.onUpdateInformationResult(
                    QPOSService.UpdateInformationResult.UPDATE_SUCCESS);
            // The PIN request runs only after UPDATE_SUCCESS is reported, passing the caller's
            // format, key index, PIN length, message and PAN with a fixed literal and 30 as the
            // last two arguments.
            service.getPin(isoFormat, keyIndex, pinLength,
                    message, pan, "20170101", 30);
        } else if (pk.getResult() == 8) {
            DebugLog.info("work++++++++++++++++++++++UPDATE_FAIL");
            service.onUpdateInformationResult(
                    QPOSService.UpdateInformationResult.UPDATE_FAIL);
        }
    }

    /**
     * Asks with 0x40/0x30 and a fixed 60 s timeout; reports the payload as hex on result 0 and
     * null otherwise.
     */
    protected void queryEncryptionInfo(Vpos uc) {
        int clazz = 0x40;
        int inst = 0x30;
        int sTime = 60;
        Command cm = new Command(clazz, inst, sTime);
        uc.sendCommand(cm);
        Packet pk = uc.waitForResult(sTime);
        if (!service.checkPacket(pk))
            return;
        // The payload is converted before the result check, but it is only reported when the
        // result is 0.
        byte[] te = pk.readBytes(0, pk.dataLength());
        String Data = Util.byteArray2Hex(te);
        if (pk.getResult() == 0) {
            service.onEncryptionInfoResult(Data);
        } else {
            service.onEncryptionInfoResult(null);
        }
    }

    /**
     * Converts the hex key text to bytes, sends it in BLOCK_SIZE-byte blocks with 0x40/0x20, then
     * sends 0x40/0x21 and reports true only when that reply's result is 0. Each command waits 60
     * s; a failed block check ends the method with no callback.
     */
    protected void loadDataKey(Vpos uc, String DataKeys) {
        byte[] keys = Util.HexStringToByteArray(DataKeys);
        byte[] DataKey = keys;

        int plen = keys.length;
        int tmpIndex = 0;
        // Number of full 64-byte blocks; for 100 bytes this is 1, so the second pass builds the
        // short block.
        int blockN = keys.length / BLOCK_SIZE;
        int blocks = 0;
        // 66 = BLOCK_SIZE + 2 offset bytes.
        byte[] cmdData = new byte[66];
        int len = 2;
        while (plen > 0) {

            // two-byte block offset in 16-byte units
            if (Util.IntToHex(tmpIndex / 16).length > 1) {
                cmdData[0] = Util.IntToHex(tmpIndex / 16)[0];
                cmdData[1] = Util.IntToHex(tmpIndex / 16)[1];
            } else {
                cmdData[0] = (byte) 0x00;
                cmdData[1] = Util.IntToHex(tmpIndex / 16)[0];
            }
            for (int i = 0; i < BLOCK_SIZE; i++) {
                if (blocks != blockN) {
                    cmdData[i + 2] = DataKey[tmpIndex++];
                    plen--;
                } else {
                    // last, shorter block
                    int oldLen = blocks * BLOCK_SIZE;
                    // For 100 bytes at blocks == 1: 2 + 100 − 64 = 38, giving offset bytes for
                    // 64/16 = 4 and 36 key bytes.
                    len = 2 + DataKey.length - oldLen;
                    byte[] newValueCmdData = new byte[len];
                    if (Util.IntToHex(tmpIndex / 16).length > 1) {
                        newValueCmdData[0] = Util.IntToHex(tmpIndex / 16)[0];
                        newValueCmdData[1] = Util.IntToHex(tmpIndex / 16)[1];
                    } else {
                        newValueCmdData[0] = (byte) 0x00;
                        newValueCmdData[1] = Util.IntToHex(tmpIndex / 16)[0];
                    }
                    for (int j = 0; j < DataKey.length - oldLen; j++) {

                        newValueCmdData[j + 2] = DataKey[tmpIndex++];
                        plen--;
                    }
                    blocks++;
                    cmdData = newValueCmdData;
                    break;
                }
            }

            blocks++;
            int clazz = 0x40;
            int ins = 0x20;
            int Time = 60;
            // Blocks are sent one at a time, each waiting for its reply before the next is built.
            Command cm = new Command(clazz, ins, Time, cmdData);
            uc.sendCommand(cm);
            Packet pk = uc.waitForResult(Time);
            if (!service.checkPacket(pk))
                return;
        }

        int clazz = 0x40;
        int ins = 0x21;
        int Time = 60;
        // The closing command carries no data; its result code decides onLoadDataKeyResult.
        Command cm = new Command(clazz, ins, Time);
        uc.sendCommand(cm);
        Packet pk = uc.waitForResult(Time);
        if (!service.checkPacket(pk))
            return;
        DebugLog.info("=======uc.result()=" + pk.getResult());
        if (pk.getResult() == 0) {
            service.onLoadDataKeyResult(true);
        } else {
            service.onLoadDataKeyResult(false);
        }
    }

    /**
     * Sends the image or key in blocks, then fetches the verdict and maps it: 0 success, 1 fail, 3
     * verify error, 4 length error, anything else fail.
     */
    protected void sendUpgradeData(Vpos uc, byte[] in, boolean isPublicKey) {
        boolean result = sendUpgradeBlocks(uc, in, isPublicKey);
        // A block failure (including the format check inside sendUpgradeBlocks) ends here with no
        // update callback from this method.
        if (!result) return;
        Packet pk = requestUpgradeResult(uc);
        if (!service.checkPacket(pk))
            return;
        DebugLog.info("=======uc.result()=" + pk.getResult());
        if (pk.getResult() == 0) {
            service.onUpdateInformationResult(
                    QPOSService.UpdateInformationResult.UPDATE_SUCCESS);
        } else if (pk.getResult() == 1) {
            service.onUpdateInformationResult(
                    QPOSService.UpdateInformationResult.UPDATE_FAIL);
        } else if (pk.getResult() == 3) {
            service.onUpdateInformationResult(
                    QPOSService.UpdateInformationResult.UPDATE_PACKET_VEFIRY_ERROR);
        } else if (pk.getResult() == 4) {
            service.onUpdateInformationResult(
                    QPOSService.UpdateInformationResult.UPDATE_PACKET_LEN_ERROR);
        } else {
            service.onUpdateInformationResult(
                    QPOSService.UpdateInformationResult.UPDATE_FAIL);
        }

    }

    /**
     * Sends 0x40/0x10 and waits up to 180 s, returning the packet unchecked; the caller must run
     * checkPacket on it.
     */
    Packet requestUpgradeResult(Vpos uc) {
        int clazz = 0x40;
        int ins = 0x10;
        int Time = 180;
        Command cm = new Command(clazz, ins, Time);
        uc.sendCommand(cm);

        Packet pk = uc.waitForResult(Time);
        return pk;
    }

    /**
     * Sends the data in 64-byte blocks with 0x40/0x00 and a 10 s wait, each led by its offset.
     * Returns false when the format check or any block's packet check fails, and true once all
     * blocks are accepted.
     */
    boolean sendUpgradeBlocks(Vpos uc, byte[] in, boolean isPublicKey) {
        int plen = in.length;
        int tmpIndex = 0;
        int blocks = 0;
        byte[] cmdData = new byte[BLOCK_SIZE + 2];
        int len = 2;
        int DataLen = in.length;
        // Non-public-key data must be a whole number of 256-byte units; this guarantees every pass
        // takes the full-block branch, since 256 divides evenly into 64-byte blocks.
        if (!isPublicKey) {
            if (DataLen % 256 != 0) {
                service.onError(QPOSService.Error.INPUT_INVALID_FORMAT);
                return false;
            }
        }


        // k is never advanced and stays 0, so passes continue while plen, the count of unsent
        // bytes, is positive.
        for (int k = 0; k < plen; ) {
            // two-byte block offset in 16-byte units
            if (Util.IntToHex(tmpIndex / 16).length > 1) {
                cmdData[0] = Util.IntToHex(tmpIndex / 16)[0];
                cmdData[1] = Util.IntToHex(tmpIndex / 16)[1];
            } else {
                cmdData[0] = (byte) 0x00;
                cmdData[1] = Util.IntToHex(tmpIndex / 16)[0];
            }
            if (plen >= BLOCK_SIZE) {
                for (int i = 0; i < BLOCK_SIZE; i++) {
                    cmdData[i + 2] = in[tmpIndex++];
                    plen--;
                }
            } else if (isPublicKey) {
                int oldLen = blocks * BLOCK_SIZE;// 上一次数据的长度
                // For a 140-byte public key: blocks at offsets 0 and 4 carry 64 bytes each; the
                // third pass has blocks == 2, so len is 2 + 140 − 128 = 14 and 12 bytes go at
                // offset 8.
                len = 2 + DataLen - oldLen;
                byte[] oldCmdData = cmdData;
                cmdData = new byte[len];
                // Keeps the offset bytes already written into the full-size array before it is
                // replaced by the shorter one.
                System.arraycopy(oldCmdData, 0, cmdData, 0, 2);
                int remaining = plen;
                for (int i = 0; i < plen; i++) {
                    cmdData[i + 2] = in[tmpIndex++];
                    remaining--;
                }
                plen = remaining;
            }
            blocks++;

            // The same class and instruction that sendBlocks128 uses, but with 64-byte blocks.
            Command cm = new Command(0x40, 0x00, 10, cmdData);
            uc.sendCommand(cm);
            Packet pk = uc.waitForResult(10);
            if (!service.checkPacket(pk))
                return false;
        }
        return true;
    }

    /**
     * Sends the operation bytes with 0x16/0xd0. On result 0 it parses the key and its check value
     * into a map and reports it; any other result reports null.
     */
    protected void queryRandomKey(Vpos mUc, String mOperation, int timeout) {

        byte[] op = Util.HexStringToByteArray(mOperation);
        int mac_clazz = 0x16;
        int mac_ins = 0xd0;
        Command cm = new Command(mac_clazz, mac_ins, timeout, op);
        mUc.sendCommand(cm);
        Packet pk = mUc.waitForResult(timeout);
        if (!service.checkPacket(pk)) return;
        if (pk.getResult() == 0) {
            HashMap<String, String> rKey = new HashMap<String, String>();
            // Reply layout: bytes 2–3 give the key length N, the key occupies N bytes from offset
            // 4, and offset 4 + N holds the check-value length M. With N = 16 the key is bytes
            // 4–19 and the length byte is at 20.
            String randomKeyLenHex = Util.byteArray2Hex(pk.readBytes(2, 2));
            String randomKeyHex = Util.byteArray2Hex(pk.readBytes(4, Util
                    .byteArrayToInt(pk.readBytes(2, 2))));
            rKey.put("randomKeyLen", randomKeyLenHex);
            rKey.put("randomKey", randomKeyHex);
            // The check value starts at 5 + N (21 in that example) and runs for M bytes; both
            // length fields are stored as hex, not as numbers.
            String randomKeyCheckValueLen = Util.byteArray2Hex(pk.readBytes(
                    Util.byteArrayToInt(pk.readBytes(2, 2)) + 4, 1));
            String randomKeyCheckValueHex = Util.byteArray2Hex(pk.readBytes(Util
                            .byteArrayToInt(pk.readBytes(2, 2)) + 5,
                    Util.byteArrayToInt(pk.readBytes(
                            Util.byteArrayToInt(pk.readBytes(2, 2)) + 4, 1))));
            rKey.put("randomKeyCheckValueLen", randomKeyCheckValueLen);
            rKey.put("randomKeyCheckValue", randomKeyCheckValueHex);
            service.onRandomKeyResult(rKey);
        } else if (pk.getResult() == 8) {
            service.onRandomKeyResult(null);
        } else {
            service.onRandomKeyResult(null);
        }
    }

    /**
     * Sends the hex master-key text with 0x10/0xe2; result 0 reports true, 8 reports false, and
     * other codes make no callback.
     */
    protected void setMasterKey(Vpos mUc, String mMasterkey, int timeout) {
        byte[] op = Util.HexStringToByteArray(mMasterkey);
        int clazz = 0x10;
        int inst = 0xe2;
        Command cm = new Command(clazz, inst, timeout, op);
        mUc.sendCommand(cm);
        Packet pk = mUc.waitForResult(timeout);

        if (!service.checkPacket(pk)) return;
        if (pk.getResult() == 0) {
            service.onSetMasterKeyResult(true);

        } else if (pk.getResult() == 8) {
            service.onSetMasterKeyResult(false);

        }
    }

    /**
     * Reads device info and cuts a nine-character field from the hex text of the packet's raw
     * data.
     */
    protected String queryTerminalId(Vpos uc) {
        Packet pk = requestDeviceInfo(uc);
        if (!service.checkPacket(pk)) return null;
        String info = Util.byteArray2Hex(pk.getRawData());
        // Hex characters 17 through 25 of getRawData; the cut happens before the result check, so
        // the string is returned even when the callback receives null.
        info = info.substring(17, 26);

        if (pk.getResult() == 0) {
            service.onTerminalIdResult(info);
        } else {
            service.onTerminalIdResult(null);
        }
        return info;
    }

    /**
     * Sends 0x21/0xf0 with a 10 s wait and returns the packet unchecked; queryTerminalId does the
     * check.
     */
    protected Packet requestDeviceInfo(Vpos uc) {
        int clazz = 0x21;
        int inst = 0xf0;

        int timerOut = 10;
        Command cm = new Command(clazz, inst, timerOut);
        uc.sendCommand(cm);
        Packet pk = uc.waitForResult(timerOut);

        return pk;
    }

    /**
     * Builds the EMV-table request: a one-byte op code (01 clear, 02 add, 03 delete, 04 list, 05
     * update, 06 get) followed by the caller's hex data for the codes that take it. The packet is
     * returned unchecked.
     */
    protected Packet emvOperation(Vpos uc, QPOSService.EMVDataOperation operation, String data, int cardSlot) {
        String receiptDataInfo = "";
        // getEmv and getCustomEmv send the same 06 request; they differ only in how callers treat
        // the reply.
        switch (operation) {
            case Clear:
                receiptDataInfo = "01";
                break;
            case Add:
                receiptDataInfo = "02" + data;
                break;
            case Delete:
                receiptDataInfo = "03" + data;
                break;
            case AttainList:
                receiptDataInfo = "04";
                break;
            case update:
                receiptDataInfo = "05" + data;
                break;
            case getEmv:
                receiptDataInfo = "06" + data;
                break;
            case getCustomEmv:
                receiptDataInfo = "06" + data;
                break;
            default:
                break;
        }
        Command cm = null;
        // Slot 0 uses instruction 0xa0 and slot 1 uses 0xa1, both with class 0x17 and a 10 s wait.
        if (cardSlot == 0)
            cm = new Command(0x17, 0xa0, 10, Util.HexStringToByteArray(receiptDataInfo));
        else if (cardSlot == 0x01)
            cm = new Command(0x17, 0xa1, 10, Util.HexStringToByteArray(receiptDataInfo));
        uc.sendCommand(cm);
        Packet pk = uc.waitForResult(10);
        return pk;
    }


    /**
     * Runs the request on slot 0 and caches list or get replies in the fields for the caller to
     * report.
     */
    protected Packet emvOperationPrimary(Vpos uc, QPOSService.EMVDataOperation operation, String data) {
        Packet pk = emvOperation(uc, operation, data, 0);
        if (operation == QPOSService.EMVDataOperation.AttainList) {
            attainListData = Util.byteArray2Hex(pk.readBytes(0, pk.dataLength()));
            String temp = attainListData.substring(0, 2);
            int totalPagesTemp = 0;
            // replace removes every copy of the marker at once, so the count is decremented at
            // most once. Example: "03" + A + marker + B becomes "02" + A + B.
            for (int temp2 = 0; temp2 < attainListData.length(); temp2++) {
                if (attainListData.contains("1000000000000000000000000000000000")) {
                    totalPagesTemp = Integer.parseInt(temp, 16) - 1;
                    attainListData = attainListData.replace("1000000000000000000000000000000000", "");
                    // Keeps the count at two hex digits: 2 becomes "02", 26 becomes "1A".
                    if (totalPagesTemp < 16) {
                        temp = "0" + Integer.toHexString(totalPagesTemp).toUpperCase();
                    } else {
                        temp = Integer.toHexString(totalPagesTemp).toUpperCase();
                    }
                }
            }
            // Puts the adjusted count back in place of the first byte of the stripped text.
            attainListData = temp + attainListData.substring(2);
        }
        // Both get forms cache the reply, because emvOperationCallback parses it for getCustomEmv.
        if (operation == QPOSService.EMVDataOperation.getEmv || operation == QPOSService.EMVDataOperation.getCustomEmv) {
            emvData = Util.byteArray2Hex(pk.readBytes(0, pk.dataLength()));
        }
        return pk;
    }

    /**
     * Slot 1 form of emvOperationPrimary with the same list handling; only getEmv caches the reply
     * here, and it is logged.
     */
    protected Packet emvOperationSecondary(Vpos uc, QPOSService.EMVDataOperation operation, String data) {
        Packet pk = emvOperation(uc, operation, data, 1);
        if (operation == QPOSService.EMVDataOperation.AttainList) {
            attainListData = Util.byteArray2Hex(pk.readBytes(0, pk.dataLength()));
            String temp = attainListData.substring(0, 2);
            int totalPagesTemp = 0;
            for (int temp2 = 0; temp2 < attainListData.length(); temp2++) {
                if (attainListData.contains("1000000000000000000000000000000000")) {
                    totalPagesTemp = Integer.parseInt(temp, 16) - 1;
                    attainListData = attainListData.replace("1000000000000000000000000000000000", "");
                    if (totalPagesTemp < 17) {
                        temp = "0" + Integer.toHexString(totalPagesTemp).toUpperCase();
                    } else {
                        temp = Integer.toHexString(totalPagesTemp).toUpperCase();
                    }
                }
            }
            attainListData = temp + attainListData.substring(2);
        }
        if (operation == QPOSService.EMVDataOperation.getEmv) {
            emvData = Util.byteArray2Hex(pk.readBytes(0, pk.dataLength()));
            DebugLog.info("aidEmvData" + emvData);
        }
        return pk;
    }

    /**
     * Runs a slot-0 EMV operation and reports it. On result 0, list and getEmv replies go to
     * onEmvDataResult, getCustomEmv to onCustomEmvResult, and other operations to
     * onEmvOperationResult(true). Any nonzero result reports onEmvOperationResult(false), even for
     * list or get.
     */
    protected void emvOperationCallback(Vpos uc, QPOSService.EMVDataOperation operation, String data) {
        Packet pk = emvOperationPrimary(uc, operation, data);
        if (!service.checkPacket(pk)) return;

        if (pk.getResult() == 0) {
            if (operation == QPOSService.EMVDataOperation.AttainList) {
                service.onEmvDataResult(attainListData);
            } else if (operation == QPOSService.EMVDataOperation.getEmv) {
                service.onEmvDataResult(emvData);
            } else if (operation == QPOSService.EMVDataOperation.getCustomEmv) {
                // Parses the cached reply as TLV and stores the values of tags 9F16, 9F4E and 9F01
                // under merchantID, merchantName and acquirerID.
                List tlvList = EmvTagUtil.parseTlvList(emvData);
                Map<String, String> map = new HashMap<String, String>();
                String[] customTagList = new String[3];
                customTagList[0] = "9F16";
                customTagList[1] = "9F4E";
                customTagList[2] = "9F01";
                map.put("merchantID", EmvTagUtil.findTag(tlvList, customTagList[0]).value);
                map.put("merchantName", EmvTagUtil.findTag(tlvList, customTagList[1]).value);
                map.put("acquirerID", EmvTagUtil.findTag(tlvList, customTagList[2]).value);
                service.onCustomEmvResult(map);
            } else {
                service.onEmvOperationResult(true);
            }
        } else {
            service.onEmvOperationResult(false);
        }
    }


    /**
     * Returning form of emvOperationCallback: null when the packet check fails, cached text for
     * list or getEmv, "true" for any other operation including getCustomEmv, and "false" on a
     * nonzero result.
     */
    protected String emvOperationString(Vpos uc, QPOSService.EMVDataOperation operation, String data) {
        Packet pk = emvOperationPrimary(uc, operation, data);
        if (!service.checkPacket(pk)) return null;

        if (pk.getResult() == 0) {
            if (operation == QPOSService.EMVDataOperation.AttainList) {
                return attainListData;
            } else if (operation == QPOSService.EMVDataOperation.getEmv) {
                return emvData;
            } else {
                return "true";
            }
        } else {
            return "false";
        }

    }

    /**
     * Sends the operation on slot 0 and reports true only when the 9F1B value in the reply is all
     * zeros. The decision rests on the payload text alone, not on the result code.
     */
    protected void checkEmvTag9F1B(Vpos uc, QPOSService.EMVDataOperation operation, String tagValue) {
        Packet pk = emvOperationPrimary(uc, operation, tagValue);
        if (!service.checkPacket(pk)) return;

        String response = Util.byteArray2Hex(pk.readBytes(0, pk.dataLength()));
        String receiptValue = "";
        if (response.contains("9F1B")) {
            int start = response.indexOf("9F1B");
            // Skips four tag characters and a two-character length, then takes eight hex
            // characters, a four-byte value. Example: "...9F1B0400000000..." yields "00000000".
            // When the tag is absent the value stays empty and false is reported.
            receiptValue = response.substring(start + 6, start + 14);
        }
        if (receiptValue.equals("00000000")) {
            service.onEmvTag9F1BResult(true);
        } else {
            service.onEmvTag9F1BResult(false);
        }
    }

    /**
     * Writes tag 9F1B through emvOperationPrimary as a four-byte value, 00000000 when isPbocInit
     * and 10000000 otherwise, and reports whether the device accepted it.
     */
    protected void setEmvFlag(Vpos uc, QPOSService.EMVDataOperation operation, boolean isPbocInit) {
        String receiptDataInfo = "";
        if (isPbocInit) {
            receiptDataInfo = "9F1B040000000000";
        } else {
            receiptDataInfo = "9F1B041000000000";
        }
        Packet pk = emvOperationPrimary(uc, operation, receiptDataInfo);
        if (!service.checkPacket(pk)) return;

        if (pk.getResult() == 0) {
            service.onEmvOperationResult(true);
        } else {
            service.onEmvOperationResult(false);

        }
    }

    /**
     * Slot-1 EMV operation. Data is upper-cased before sending, and list or getEmv replies go to
     * onEmvDataResult while everything else goes to onSecondaryEmvOperationResult.
     */
    protected void emvOperationUpper(Vpos uc, QPOSService.EMVDataOperation operation, String data) {
        String receiptDataInfo;
        // Null data is passed on unchanged only for Clear and AttainList, whose requests carry
        // nothing after the op code.
        if (data == null && (operation == QPOSService.EMVDataOperation.Clear || operation == QPOSService.EMVDataOperation.AttainList)) {
            receiptDataInfo = data;
        } else {
            receiptDataInfo = data.toUpperCase();
        }
        Packet pk = emvOperationSecondary(uc, operation, receiptDataInfo);

        if (!service.checkPacket(pk)) return;

        if (pk.getResult() == 0) {
            if (operation == QPOSService.EMVDataOperation.AttainList) {
                service.onEmvDataResult(attainListData);
            } else if (operation == QPOSService.EMVDataOperation.getEmv) {
                service.onEmvDataResult(emvData);
            } else {
                service.onSecondaryEmvOperationResult(true);
            }
        } else {
            service.onSecondaryEmvOperationResult(false);
        }
    }

    /**
     * Asks with 0x21/0xa0 for mLenth bytes and reports the payload as hex on result 0, or null
     * otherwise; the wait is 30 s.
     */
    protected void readDataByLength(Vpos uc, int mLenth) {
        // Builds a four-digit hex length: 300 gives "12c", padded to "012c", sent as bytes 01 2C.
        String L = Integer.toHexString(mLenth);
        if (L.length() == 1) {
            L = "000" + L;
        } else if (L.length() == 2) {
            L = "00" + L;
        } else if (L.length() == 3) {
            L = "0" + L;
        }
        Command cm = new Command(0x21, 0xa0, 20, Util.HexStringToByteArray(L));
        uc.sendCommand(cm);

        Packet pk = uc.waitForResult(30);
        if (!service.checkPacket(pk)) return;
        byte[] te = pk.readBytes(0, pk.dataLength());
        String fileData = Util.byteArray2Hex(te);
        DebugLog.debug("rea===" + fileData);
        if (pk.getResult() == 0) {
            service.onReadDataResult(fileData);
        } else {
            service.onReadDataResult(null);
        }
    }

    /**
     * Payload: "0000", the ksn, then for the track, EMV and PIN groups in that order: KSN, 32-hex
     * IPEK and check value. The format checks report INPUT_INVALID_FORMAT through onError. A missing
     * IPEK ends the method there; after a wrong length the command is still sent.
     */
    protected void loadIpekKeys(Vpos uc, String ksn, String TDKSN,
                                String TDIPEK, String encTDIPEKstr, String EMVKSN, String EMVIPEK,
                                String encEMVIPEKstr, String PINKSN, String PINIPEK,
                                String encPINIPEKstr) {
        if (TDIPEK == null || TDIPEK.length() == 0 || EMVIPEK == null
                || EMVIPEK.length() == 0 || PINIPEK == null
                || PINIPEK.length() == 0) {
            service.onError(QPOSService.Error.INPUT_INVALID_FORMAT);
            return;
        }

        if (TDIPEK.length() != 32 || EMVIPEK.length() != 32
                || PINIPEK.length() != 32) {
            service.onError(QPOSService.Error.INPUT_INVALID_FORMAT);
        }
        // Check values shorter than 16 hex characters are right-padded with '0': "AB12" becomes
        // "AB12000000000000". Longer values pass unchanged.
        String zeros = "0000000000000000";
        if (encTDIPEKstr.length() < 16) {
            encTDIPEKstr = encTDIPEKstr
                    + zeros.substring(0, 16 - encTDIPEKstr.length());
        }

        if (encEMVIPEKstr.length() < 16) {
            encEMVIPEKstr = encEMVIPEKstr
                    + zeros.substring(0, 16 - encEMVIPEKstr.length());
        }

        if (encPINIPEKstr.length() < 16) {
            encPINIPEKstr = encPINIPEKstr
                    + zeros.substring(0, 16 - encPINIPEKstr.length());
        }

        String tmp = "0000" + ksn + TDKSN + TDIPEK + encTDIPEKstr + EMVKSN
                + EMVIPEK + encEMVIPEKstr + PINKSN + PINIPEK
                + encPINIPEKstr;
        // Same class and instruction as loadIpekKeysSimple, which sends a different, group-indexed
        // payload.
        Command cm = new Command(0x10, 0xf2, 30,
                Util.HexStringToByteArray(tmp));
        uc.sendCommand(cm);
        Packet pk = uc.waitForResult(30);
        if (!service.checkPacket(pk)) return;
        if (pk.getResult() == 0) {
            service.onLoadKeysResult(true);
        } else {
            service.onLoadKeysResult(false);
        }
    }

    /**
     * Builds a key-group payload for 0x10/0xff: a fixed prefix, the group index, then the track,
     * EMV and PIN groups. Each group is three length-prefixed fields (key, check value, extra).
     * Reports onLoadKeysResult from the result code.
     */
    protected void loadKeyGroup(Vpos uc, String mGroupIndex,
                                String mTrackKeyHexString, String mTrackCheckValue, String mTrackExtraHexString,
                                String mEmvKeyHexString, String mEmvCheckValue, String mEmvExtraHexString,
                                String mPinKeyHexString, String mPinCheckValue, String mPinExtraHexString) {
        String send = "";
        // A null, empty or one-character index all become "00"; a longer index is sent as given.
        if (mGroupIndex == null || mGroupIndex.length() == 0) {
            mGroupIndex = "00";
        }
        if (mGroupIndex.length() == 1) {
            mGroupIndex = "00";
        }
        int lenTmk = 0;
        int lenTpk = 0;
        int lenTak = 0;

        // If any one of a group's three fields is missing, all three are blanked and the group is
        // sent as three zero lengths, "000000".
        if (mTrackKeyHexString == null || "".equals(mTrackKeyHexString) ||
                mTrackCheckValue == null || "".equals(mTrackCheckValue) ||
                mTrackExtraHexString == null || "".equals(mTrackExtraHexString)) {
            mTrackKeyHexString = "";
            mTrackCheckValue = "";
            mTrackExtraHexString = "";
        } else {
            lenTmk = mTrackKeyHexString.length() / 2;
            lenTpk = mTrackCheckValue.length() / 2;
            lenTak = mTrackExtraHexString.length() / 2;
        }
        // Lengths are in bytes (hex characters / 2). Example: a 32-character key, check value
        // "ABCDEF" and extra "01" give 10 + key + 03ABCDEF + 01 + 01.
        send = send + Util.byteArray2Hex(new byte[]{(byte) lenTmk}) + mTrackKeyHexString
                + Util.byteArray2Hex(new byte[]{(byte) lenTpk}) + mTrackCheckValue + Util.byteArray2Hex(new byte[]{(byte) lenTak}) + mTrackExtraHexString;

        int lenEmvKey = 0;
        int lenEmvCV = 0;
        int lenEmvExtra = 0;
        if (mEmvKeyHexString == null || "".equals(mEmvKeyHexString) ||
                mEmvCheckValue == null || "".equals(mEmvCheckValue) ||
                mEmvExtraHexString == null || "".equals(mEmvExtraHexString)) {
            mEmvKeyHexString = "";
            mEmvCheckValue = "";
            mEmvExtraHexString = "";
        } else {
            lenEmvKey = mEmvKeyHexString.length() / 2;
            lenEmvCV = mEmvCheckValue.length() / 2;
            lenEmvExtra = mEmvExtraHexString.length() / 2;
        }
        send = send + Util.byteArray2Hex(new byte[]{(byte) lenEmvKey}) + mEmvKeyHexString
                + Util.byteArray2Hex(new byte[]{(byte) lenEmvCV}) + mEmvCheckValue + Util.byteArray2Hex(new byte[]{(byte) lenEmvExtra}) + mEmvExtraHexString;

        int lenPinKey = 0;
        int lenPinCV = 0;
        int lenPinExtra = 0;
        if (mPinKeyHexString == null || "".equals(mPinKeyHexString) ||
                mPinCheckValue == null || "".equals(mPinCheckValue) ||
                mPinExtraHexString == null || "".equals(mPinExtraHexString)) {
            mPinKeyHexString = "";
            mPinCheckValue = "";
            mPinExtraHexString = "";
        } else {
            lenPinKey = mPinKeyHexString.length() / 2;
            lenPinCV = mPinCheckValue.length() / 2;
            lenPinExtra = mPinExtraHexString.length() / 2;
        }
        send = send + Util.byteArray2Hex(new byte[]{(byte) lenPinKey}) + mPinKeyHexString
                + Util.byteArray2Hex(new byte[]{(byte) lenPinCV}) + mPinCheckValue + Util.byteArray2Hex(new byte[]{(byte) lenPinExtra}) + mPinExtraHexString;

        // The fixed prefix and a zero byte go before the index, so the index is the sixth payload
        // byte.
        send = "0100000000" + "00" + mGroupIndex + send;
        Command cm = new Command(0x10, 0xff, 30,
                Util.HexStringToByteArray(send));
        uc.sendCommand(cm);
        Packet pk = uc.waitForResult(30);
        if (!service.checkPacket(pk)) return;
        if (pk.getResult() == 0) {
            service.onLoadKeysResult(true);
        } else {
            service.onLoadKeysResult(false);
        }
    }

    /**
     * Same IPEK load as loadIpekKeys, but each group is sent as one length byte followed by KSN,
     * IPEK and check value together, after a "0100" prefix and the caller's group index.
     */
    protected void loadIpekKeysSimple(Vpos uc, String groupIndex,
                                      String TDKSN, String TDIPEK, String encTDIPEKstr,
                                      String EMVKSN, String EMVIPEK, String encEMVIPEKstr,
                                      String PINKSN, String PINIPEK, String encPINIPEKstr) {
        String send = "";
        int lenTmk = 0;
        String zeros = "0000000000000000";
        // Padding runs before the group checks, so every check value is at least 16 characters and
        // only a missing KSN or IPEK can blank a group.
        if (encEMVIPEKstr.length() < 16) {
            encEMVIPEKstr = encEMVIPEKstr
                    + zeros.substring(0, 16 - encEMVIPEKstr.length());
        }
        if (encPINIPEKstr.length() < 16) {
            encPINIPEKstr = encPINIPEKstr
                    + zeros.substring(0, 16 - encPINIPEKstr.length());
        }
        if (encTDIPEKstr.length() < 16) {
            encTDIPEKstr = encTDIPEKstr
                    + zeros.substring(0, 16 - encTDIPEKstr.length());
        }

        if (TDKSN == null || "".equals(TDKSN) ||
                TDIPEK == null || "".equals(TDIPEK) ||
                encTDIPEKstr == null || "".equals(encTDIPEKstr)) {
            TDKSN = "";
            TDIPEK = "";
            encTDIPEKstr = "";
        } else {
            // One length for the whole group in bytes: a 20-character KSN, 32-character IPEK and
            // 16-character check value give 68 / 2 = 34, sent as 22.
            lenTmk = TDKSN.length() + TDIPEK.length() + encTDIPEKstr.length();
            lenTmk = lenTmk / 2;
        }
        send = send + Util.byteArray2Hex(new byte[]{(byte) lenTmk}) + TDKSN + TDIPEK
                + encTDIPEKstr;
        int lenEmvKey = 0;
        if (EMVKSN == null || "".equals(EMVKSN) ||
                EMVIPEK == null || "".equals(EMVIPEK) ||
                encEMVIPEKstr == null || "".equals(encEMVIPEKstr)) {
            EMVKSN = "";
            EMVIPEK = "";
            encEMVIPEKstr = "";
        } else {
            lenEmvKey = EMVKSN.length() + EMVIPEK.length() + encEMVIPEKstr.length();
            lenEmvKey = lenEmvKey / 2;
        }
        send = send + Util.byteArray2Hex(new byte[]{(byte) lenEmvKey}) + EMVKSN + EMVIPEK
                + encEMVIPEKstr;

        int lenPinKey = 0;
        if (PINKSN == null || "".equals(PINKSN) ||
                PINIPEK == null || "".equals(PINIPEK) ||
                encPINIPEKstr == null || "".equals(encPINIPEKstr)) {
            PINKSN = "";
            PINIPEK = "";
            encPINIPEKstr = "";
        } else {
            lenPinKey = PINKSN.length() + PINIPEK.length() + encPINIPEKstr.length();
            lenPinKey = lenPinKey / 2;
        }

        // A blanked group leaves its IPEK empty, so this check reports INPUT_INVALID_FORMAT too;
        // the payload is still sent afterwards.
        if (TDIPEK.length() != 32 || EMVIPEK.length() != 32
                || PINIPEK.length() != 32) {
            service.onError(QPOSService.Error.INPUT_INVALID_FORMAT);
        }
        send = send + Util.byteArray2Hex(new byte[]{(byte) lenPinKey}) + PINKSN + PINIPEK
                + encPINIPEKstr;

        // groupIndex is inserted as given, with no default or padding, unlike loadKeyGroup.
        send = "0100" + groupIndex + send;
        Command cm = new Command(0x10, 0xf2, 30,
                Util.HexStringToByteArray(send));
        uc.sendCommand(cm);
        Packet pk = uc.waitForResult(30);
        if (!service.checkPacket(pk)) return;
        if (pk.getResult() == 0) {
            service.onLoadKeysResult(true);
        } else {
            service.onLoadKeysResult(false);
        }
    }

    /**
     * Sends data in 128-byte blocks with 0x40/0x00, each led by its offset in 16-byte units (0, 8,
     * 16, …). Returns false on a bad length or a failed block check, true once all blocks are
     * accepted.
     */
    protected boolean sendBlocks128(Vpos uc, byte[] in) {
        int plen = in.length;
        int tmpIndex = 0;
        byte[] cmdData = new byte[128 + 2];
        int DataLen = in.length;
        // A length that is a whole multiple of 128 lets every pass copy a full block; anything
        // else is rejected before sending.
        if (DataLen % 128 != 0) {
            service.onError(QPOSService.Error.INPUT_INVALID_FORMAT);
            return false;
        }

        while (plen > 0) {
            // two-byte block offset in 16-byte units
            if (Util.IntToHex(tmpIndex / 16).length > 1) {
                cmdData[0] = Util.IntToHex(tmpIndex / 16)[0];
                cmdData[1] = Util.IntToHex(tmpIndex / 16)[1];
            } else {
                cmdData[0] = (byte) 0x00;
                cmdData[1] = Util.IntToHex(tmpIndex / 16)[0];
            }
            // No short-block handling is needed here because of the length check above.
            for (int i = 0; i < 128; i++) {
                cmdData[i + 2] = in[tmpIndex++];
                plen--;
            }
            int clazz = 0x40;
            int ins = 0x00;
            int timer_out = 30;
            // The command carries 30 as its timeout while the reply wait is 10 s.
            Command cm = new Command(clazz, ins, timer_out, cmdData);
            uc.sendCommand(cm);
            Packet pk = uc.waitForResult(10);
            if (!service.checkPacket(pk)) return false;
        }
        return true;
    }

    /**
     * Sends a fixed 128-byte-multiple header through sendBlocks128, then sends the caller's hex
     * payload with 0x40/0x11 and maps result 0, 1, 3 and 4 to update results; other codes make no
     * callback. Returns true whenever the final packet passes its check, whatever the result code.
     */
    protected boolean upgradeFirmware(Vpos uc, String in, int Time) {

        // If the header is rejected, UPDATE_FAIL is reported here and the 0x11 step is skipped.
        if (!sendBlocks128(uc, Util.HexStringToByteArray("FFFFFFFF0000002E000B0127FC0703300403020A02001E0127FC1A004F1700000000000000000000000000000000000000000000006EFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF"))) {
            service.onUpdateInformationResult(
                    QPOSService.UpdateInformationResult.UPDATE_FAIL);
            return false;
        }

        int clazz = 0x40;
        int ins = 0x11;
        Command cm = new Command(clazz, ins, Time,
                Util.HexStringToByteArray(in));
        uc.sendCommand(cm);

        Packet pk = uc.waitForResult(Time);
        if (!service.checkPacket(pk)) return false;

        DebugLog.info("=======uc.result()=" + pk.getResult());
        if (pk.getResult() == 0) {
            service.onUpdateInformationResult(
                    QPOSService.UpdateInformationResult.UPDATE_SUCCESS);
        } else if (pk.getResult() == 1) {
            service.onUpdateInformationResult(
                    QPOSService.UpdateInformationResult.UPDATE_FAIL);
        } else if (pk.getResult() == 3) {
            service.onUpdateInformationResult(
                    QPOSService.UpdateInformationResult.UPDATE_PACKET_VEFIRY_ERROR);
        } else if (pk.getResult() == 4) {
            service.onUpdateInformationResult(
                    QPOSService.UpdateInformationResult.UPDATE_PACKET_LEN_ERROR);
        }
        return true;
    }

    /**
     * Sends 0x11/0x50 and reports three values from the reply, or (−1, null, null) on any nonzero
     * result.
     */
    public void queryDeviceInfo(Vpos uc, String in, int Time) {
        int clazz = 0x11;
        int ins = 0x50;
        Command cm = new Command(clazz, ins, Time);
        uc.sendCommand(cm);
        Packet pk = uc.waitForResult(Time);
        if (!service.checkPacket(pk)) return;
        if (pk.getResult() == 0) {
            // Byte 2 is passed on as the first callback value. Byte 3 gives the length of the text
            // read from offset 4; the byte right after that text gives the length of the trailing
            // hex field. Example: byte 3 = 5 puts the text at 4–8, the next length at 9, and the
            // field from 10.
            int hardwareLen = Util.byteArrayToInt(pk.readBytes(2, 1));
            int firmwareLen = Util.byteArrayToInt(pk.readBytes(3, 1));
            String hardware = new String(pk.readBytes(4, firmwareLen));
            String firmware = Util.byteArray2Hex(pk.readBytes(
                    4 + firmwareLen + 1,
                    Util.byteArrayToInt(pk.readBytes(firmwareLen + 4, 1))));
            service.onDeviceInfoResult(
                    hardwareLen, hardware, firmware);

        } else if (pk.getResult() == 8) {
            service.onDeviceInfoResult(
                    -1, null, null);
        } else {
            service.onDeviceInfoResult(
                    -1, null, null);
        }
    }

    /**
     * First master-key exchange step: 0x16/0xe0 with no payload returns a random value and a
     * terminal ID. Callbacks always carry "step" = "1", with RN1 and POSID added only on success.
     */
    public void updateMasterKeyStep1(Vpos uc, String in, int Time) {
        int clazz = 0x16;
        int ins = 0xe0;
        Command cm = new Command(clazz, ins, Time);
        uc.sendCommand(cm);
        Packet pk = uc.waitForResult(Time);
        if (!service.checkPacket(pk)) return;
        Hashtable<String, String> result = new Hashtable<String, String>();
        result.put("step", "1");
        if (pk.getResult() == 0) {
            // Layout: byte 0 is RN1's length L, RN1 is bytes 1..L, byte L + 1 is the ID length,
            // and the ID starts at L + 2. With L = 8 the ID length is at 9 and the ID starts at
            // 10.
            int rnRommLen = Util.byteArrayToInt(pk.readBytes(0, 1));
            String RN1 = Util.byteArray2Hex(pk.readBytes(1, rnRommLen));
            DebugLog.debug("===========" + RN1);
            String terminalId = Util
                    .byteArray2Hex(pk.readBytes(rnRommLen + 2, Util
                            .byteArrayToInt(pk.readBytes(rnRommLen + 1, 1))));
            result.put("RN1", RN1);
            result.put("POSID", terminalId);
            service.onUpdateMasterKeyResult(true,
                    result);
        } else if (pk.getResult() == 8) {
            service.onUpdateMasterKeyResult(
                    false, result);
        } else {
            service.onUpdateMasterKeyResult(
                    false, result);
        }
    }

    /**
     * Second step: sends the caller's hex data with 0x16/0xe1; on success the reply's byte 0 gives
     * RN2's length and RN2 follows. "step" = "2" is always in the table.
     */
    public void updateMasterKeyStep2(Vpos uc, String in, int Time) {
        DebugLog.debug(in + "--------------------------");
        int clazz = 0x16;
        int ins = 0xe1;
        Command cm = new Command(clazz, ins, Time,
                Util.HexStringToByteArray(in));
        uc.sendCommand(cm);
        Packet pk = uc.waitForResult(Time);
        if (!service.checkPacket(pk)) return;
        DebugLog.debug("---------------------"
                + Util.byteArray2Hex(pk.readBytes(0, pk.dataLength())));
        DebugLog.debug("---------------------uc.result()==" + pk.getResult());
        Hashtable<String, String> result = new Hashtable<String, String>();
        result.put("step", "2");
        if (pk.getResult() == 0) {
            int rn2Len = Util.byteArrayToInt(pk.readBytes(0, 1));
            byte[] rn2 = pk.readBytes(1, rn2Len);
            result.put("RN2", Util.byteArray2Hex(rn2));
            service.onUpdateMasterKeyResult(true,
                    result);
        } else if (pk.getResult() == 8) {
            service.onUpdateMasterKeyResult(
                    false, result);
        } else {
            service.onUpdateMasterKeyResult(
                    false, result);
        }
    }

    /**
     * Third step: sends the caller's hex data with 0x16/0xe2 and reports only success or failure,
     * with "step" = "3".
     */
    public void updateMasterKeyStep3(Vpos uc, String in, int Time) {
        int clazz = 0x16;
        int ins = 0xe2;
        Command cm = new Command(clazz, ins, Time,
                Util.HexStringToByteArray(in));
        uc.sendCommand(cm);
        Packet pk = uc.waitForResult(Time);
        if (!service.checkPacket(pk)) return;
        Hashtable<String, String> result = new Hashtable<String, String>();
        result.put("step", "3");

        if (pk.getResult() == 0) {
            service.onUpdateMasterKeyResult(true,
                    result);
        } else if (pk.getResult() == 8) {
            service.onUpdateMasterKeyResult(
                    false, result);
        } else {
            service.onUpdateMasterKeyResult(
                    false, result);
        }
    }

    /**
     * Sends the hex request with 0x11/0x20 and reports the whole payload as hex on result 0, null
     * otherwise.
     */
    public void queryTerminalSn(Vpos uc, String in, int Time) {
        byte[] op = Util.HexStringToByteArray(in);
        int clazz = 0x11;
        int ins = 0x20;
        Command cm = new Command(clazz, ins, Time, op);
        uc.sendCommand(cm);
        Packet pk = uc.waitForResult(Time);
        if (!service.checkPacket(pk)) return;
        if (pk.getResult() == 0) {
            String response = Util.byteArray2Hex(pk.readBytes(0, pk.dataLength()));
            service.onTerminalSnResult(response);
        } else if (pk.getResult() == 8) {
            service.onTerminalSnResult(null);
        } else {
            service.onTerminalSnResult(null);
        }
    }

    /**
     * Two-stage key update: the first key goes with 0x10/0xf0, and only if that succeeds is the
     * second sent with 0x10/0xf1. UPDATE_SUCCESS needs result 0 from both; any other outcome
     * reports UPDATE_FAIL, except a failed packet check, which returns quietly.
     */
    public void updateWorkKeys(Vpos mUc, byte[] pinpadKey_mkskmsk, byte[] trackKey_sessionDek,
                               int timeout) {
        DebugLog.info("start........workKey........");
        int clazz = 0x10;
        int inst = 0xf0;
        Command cm = new Command(clazz, inst, timeout,
                pinpadKey_mkskmsk);
        mUc.sendCommand(cm);

        Packet pk = mUc.waitForResult(timeout);
        if (!service.checkPacket(pk)) return;
        // The second command is never sent after a nonzero first result, so the device holds
        // either both keys updated or only the first attempt.
        if (pk.getResult() == 0) {
            DebugLog.info("success........workKey........");
            DebugLog.info("start........transferKey........");
            int clazz2 = 0x10;
            int inst2 = 0xf1;
            Command cm2 = new Command(clazz2, inst2, timeout,
                    trackKey_sessionDek);
            mUc.sendCommand(cm2);
            Packet pk2 = mUc.waitForResult(timeout);
            if (!service.checkPacket(pk2)) return;
            if (pk2.getResult() == 0) {
                DebugLog.info("success........transferKey........");
                service.onUpdateInformationResult(
                        QPOSService.UpdateInformationResult.UPDATE_SUCCESS);
            } else if (pk2.getResult() == 8) {
                service.onUpdateInformationResult(
                        QPOSService.UpdateInformationResult.UPDATE_FAIL);
            } else {
                service.onUpdateInformationResult(
                        QPOSService.UpdateInformationResult.UPDATE_FAIL);
            }
        } else if (pk.getResult() == 8) {
            service.onUpdateInformationResult(
                    QPOSService.UpdateInformationResult.UPDATE_FAIL);
        } else {
            service.onUpdateInformationResult(
                    QPOSService.UpdateInformationResult.UPDATE_FAIL);
        }
    }

    /**
     * Sends the caller's payload with 0x10/0xe3 and reports the step number taken from it. A
     * type-1 step also returns a 16-byte random value.
     */
    public void updateMasterKeyStep(Vpos uc, String in, int Time) {
        // The step type is the fourth byte of the input, hex characters 6–7: for "01020304…" the
        // type is 4.
        int type = Util.byteArrayToInt(Util.HexStringToByteArray(in.substring(6, 8)));
        DebugLog.info("typetypetypetypetypetypetypetypetyeptyep====" + type);
        int clazz = 0x10;
        int ins = 0xe3;
        Command cm = new Command(clazz, ins, Time,
                Util.HexStringToByteArray(in));
        uc.sendCommand(cm);
        Packet pk = uc.waitForResult(Time);
        if (!service.checkPacket(pk)) return;
        Hashtable<String, String> result = new Hashtable<String, String>();
        result.put("step", type + "");
        if (pk.getResult() == 0) {
            // Only type 1 reads the payload; other types report an empty "random".
            if (type == 1) {
                byte[] randomByte = pk.readBytes(0, 16);
                DebugLog.info("randomrandomrandomrandomrandom=======" + Util.byteArray2Hex(randomByte));
                result.put("random", Util.byteArray2Hex(randomByte));
            } else {
                result.put("random", "");
            }
            DebugLog.info("esc.onUpdateMasterKeyResult(true,resultTable);");
            service.onUpdateMasterKeyResult(true,
                    result);
        } else if (pk.getResult() == 8) {
            service.onUpdateMasterKeyResult(
                    false, result);
        } else {
            service.onUpdateMasterKeyResult(
                    false, result);
        }
    }

    /**
     * Sends the vendor ID as character bytes with 0x21/0x10 and reports success with an empty
     * table.
     */
    public void setVendorId(Vpos uc, String in, int Time) {
        int clazz = 0x21;
        int ins = 0x10;
        // The text goes through Util.convertAscIIStringToHex and back to bytes, so the device
        // receives the character codes rather than hex digits.
        Command cm = new Command(clazz, ins, Time,
                Util.HexStringToByteArray(Util.convertAscIIStringToHex(in)));
        uc.sendCommand(cm);

        Packet pk = uc.waitForResult(Time);
        if (!service.checkPacket(pk)) return;
        DebugLog.info("doSetVenderId: " + Util.byteArray2Hex(pk.getRawData()));
        Hashtable<String, String> resultTable = new Hashtable<String, String>();
        if (pk.getResult() == 0) {
            service.onSetVendorIdResult(true,
                    resultTable);
        } else if (pk.getResult() == 8) {
            service.onSetVendorIdResult(false,
                    resultTable);
        } else {
            service.onSetVendorIdResult(
                    false, resultTable);
        }
    }

    /**
     * Sends the merchant name's character bytes with 0x21/0x00 and reports via
     * onSetTerminalInfoResult.
     */
    public void setMerchantName(Vpos uc, String in, int Time) {
        int clazz = 0x21;
        int ins = 0x00;
        Command cm = new Command(clazz, ins, Time,
                Util.HexStringToByteArray(Util.convertAscIIStringToHex(in)));
        uc.sendCommand(cm);
        Packet pk = uc.waitForResult(Time);
        if (!service.checkPacket(pk)) return;
        Hashtable<String, String> resultTable = new Hashtable<String, String>();
        if (pk.getResult() == 0) {
            service.onSetTerminalInfoResult(true,
                    resultTable);
        } else if (pk.getResult() == 8) {
            service.onSetTerminalInfoResult(false,
                    resultTable);
        } else {
            service.onSetTerminalInfoResult(
                    false, resultTable);
        }

    }

    /**
     * Same as setMerchantName but with instruction 0x40.
     */
    public void setTerminalName(Vpos uc, String in, int Time) {
        int clazz = 0x21;
        int ins = 0x40;
        Command cm = new Command(clazz, ins, Time, Util.HexStringToByteArray(Util.convertAscIIStringToHex(in)));
        uc.sendCommand(cm);
        Packet pk = uc.waitForResult(Time);
        if (!service.checkPacket(pk)) return;
        Hashtable<String, String> resultTable = new Hashtable<String, String>();
        if (pk.getResult() == 0) {
            service.onSetTerminalInfoResult(true,
                    resultTable);
        } else if (pk.getResult() == 8) {
            service.onSetTerminalInfoResult(false,
                    resultTable);
        } else {
            service.onSetTerminalInfoResult(
                    false, resultTable);
        }

    }

    /**
     * Sends the hex payload with 0x16/0xf0; on success the reply bytes are decoded as a String
     * with the platform default charset, and on failure "00" is reported.
     */
    public void sendEncryptedData(Vpos uc, String in, int Time) {
        int clazz = 0x16;
        int ins = 0xf0;
        Command cm = new Command(clazz, ins, Time,
                Util.HexStringToByteArray(in));
        uc.sendCommand(cm);
        Packet pk = uc.waitForResult(Time);
        if (!service.checkPacket(pk)) return;

        if (pk.getResult() == 0) {
            // Decoded as text, not hex, unlike most replies in this class.
            String res = new String(pk.readBytes(0, pk.dataLength()));
            service.onEncryptedDataResult(true, res);
        } else if (pk.getResult() == 8) {
            service.onEncryptedDataResult(false, "00");
        } else {
            service.onEncryptedDataResult(false, "00");
        }
    }

    /**
     * Sends the hex mode bytes with 0x22/0x00 and reports through the terminal-info callback.
     */
    public void setDisplayMode(Vpos mUc, String in, int Time) {
        int clazz = 0x22;
        int ins = 0x00;
        Command cm = new Command(clazz, ins, Time,
                Util.HexStringToByteArray(in));
        mUc.sendCommand(cm);
        Packet pk = mUc.waitForResult(Time);
        if (!service.checkPacket(pk)) return;
        Hashtable<String, String> result = new Hashtable<String, String>();
        if (pk.getResult() == 0) {
            service.onSetTerminalInfoResult(true, result);
        } else if (pk.getResult() == 8) {
            service.onSetTerminalInfoResult(false, result);
        } else {
            service.onSetTerminalInfoResult(
                    false, result);
        }

    }

    /**
     * Sends the terminal ID with 0x21/0x40, then the merchant name with 0x21/0x00, as one
     * callback. Both inputs are hex text, unlike setTerminalName and setMerchantName, which
     * convert characters.
     */
    public void setTerminalAndMerchant(Vpos mUc, String terminalId, String merchantName,
                                       int Time) {
        Command cm = new Command(0x21, 0x40, Time,
                Util.HexStringToByteArray(terminalId));

        mUc.sendCommand(cm);
        Packet pk = mUc.waitForResult(Time);
        if (!service.checkPacket(pk)) return;
        Hashtable<String, String> resultTable = new Hashtable<String, String>();
        // The merchant name is sent only after the terminal ID is accepted; success needs result 0
        // from both.
        if (pk.getResult() == 0) {
            Command cm2 = new Command(0x21, 0x00, Time,
                    Util.HexStringToByteArray(merchantName));
            mUc.sendCommand(cm2);
            Packet pk2 = mUc.waitForResult(Time);
            if (!service.checkPacket(pk2)) return;
            if (pk2.getResult() == 0) {
                service.onSetTerminalInfoResult(true,
                        resultTable);
            } else if (pk.getResult() == 8) {
                service.onSetTerminalInfoResult(false,
                        resultTable);
            } else {
                service.onSetTerminalInfoResult(false,
                        resultTable);
            }
        } else if (pk.getResult() == 8) {
            service.onSetTerminalInfoResult(false,
                    resultTable);
        } else {
            service.onSetTerminalInfoResult(false,
                    resultTable);
        }

    }

    /**
     * Sends 0x10/0x30 and reports three encrypted tracks as an MCR trade result; any nonzero
     * result reports BAD_SWIPE with an empty table.
     */
    public void readTrackData(Vpos mUc, int Time) {
        int clazz = 0x10;
        int ins = 0x30;
        Command cm = new Command(clazz, ins, Time);
        mUc.sendCommand(cm);
        Packet pk = mUc.waitForResult(Time);
        if (!service.checkPacket(pk)) return;

        Hashtable<String, String> resultTable = new Hashtable<String, String>();

        if (pk.getResult() == 0) {

            // Layout: byte 0 is the format, then three length-prefixed tracks. With lengths 10 and
            // 20: track 1 is bytes 2–11, its successor's length is at 12, track 2 is 13–32, track
            // 3's length is at 33 and track 3 starts at 34.
            int encTrackFormat = Util.byteArrayToInt(pk.readBytes(0, 1));

            int encTrack1Len = Util.byteArrayToInt(pk.readBytes(1, 1));
            String encTrack1 = new String(pk.readBytes(2, encTrack1Len));
            int encTrack2Len = Util.byteArrayToInt(pk.readBytes(1 + 1 + encTrack1Len,
                    1));
            String encTrack2 = new String(pk.readBytes(2 + 1 + encTrack1Len,
                    encTrack2Len));
            int encTrack3Len = Util.byteArrayToInt(pk.readBytes(1 + 1 + encTrack1Len
                    + 1 + encTrack2Len, 1));
            String encTrack3 = new String(pk.readBytes(2 + 1 + encTrack1Len
                    + encTrack2Len + 1, encTrack3Len));
            // formatID is always "FF"; the device's format byte goes under "type".
            resultTable.put("formatID", "FF");
            resultTable.put("type", encTrackFormat + "");
            resultTable.put("formatID", "FF");
            resultTable.put("encTrack1", encTrack1);
            resultTable.put("encTrack2", encTrack2);
            resultTable.put("encTrack3", encTrack3);
            service.onDoTradeResult(QPOSService.DoTradeResult.MCR,
                    resultTable);
        } else if (pk.getResult() == 8) {
            service.onDoTradeResult(QPOSService.DoTradeResult.BAD_SWIPE,
                    resultTable);
        } else {
            service.onDoTradeResult(QPOSService.DoTradeResult.BAD_SWIPE,
                    resultTable);
        }
    }

    /**
     * Sends key data to 0x11/0x13 as a chain of packets of up to 320 data bytes. Each packet after
     * the first also carries the 8 bytes returned by the one before. The final packet is flagged 1
     * and its whole reply is reported as hex; a nonzero result at any step reports null.
     */
    public void sendKeyData(Vpos cdt, int mmode, int key_type, int id, String isoData, int timOut) {
        int plen = 0;
        int tmpIndex = 0;
        String encData = isoData;
        byte[] data2 = Util.HexStringToByteArray(encData);
        plen = data2.length;
        // 8-byte result of the previous packet, sent again with the next one
        String lastResult = "";
        // Upper bound on the data bytes in any one packet.
        final int PACKET_LEN = 320;

        // Chains while remaining data plus carried bytes exceed 320. For 700 bytes: send 320; then
        // 380 + 8 > 320, send 320 more; then 60 + 8 = 68, so the final packet carries 60 data
        // bytes and the 8 carried bytes. Input of 320 bytes or less goes out as one final packet
        // with nothing carried.
        while ((plen - tmpIndex) + lastResult.length() / 2 > PACKET_LEN) {
            byte[] data = new byte[Math.min(PACKET_LEN, plen - tmpIndex)];
            System.arraycopy(data2, tmpIndex, data, 0, data.length);
            // Packet body: "0000", mode byte, key-type byte, last-packet flag 0, a two-byte length
            // from Util.IntToHex2 covering carried plus data bytes, the carried bytes, then the
            // data.
            String type_id = "0000" + Util.byteArray2Hex(new byte[]{(byte) mmode})
                    + Util.byteArray2Hex(new byte[]{(byte) key_type})
                    + Util.byteArray2Hex(new byte[]{(byte) 0})
                    + Util.byteArray2Hex(Util.IntToHex2(data.length
                    + lastResult.length() / 2)) + lastResult
                    + Util.byteArray2Hex(data);
            Command cm = new Command(0x11, 0x13, timOut,
                    Util.HexStringToByteArray(type_id));
            cdt.sendCommand(cm);
            Packet pk = cdt.waitForResult(timOut);
            DebugLog.info("---------send:" + type_id
                    + "-----------------------------------");
            if (!service.checkPacket(pk)) return;
            if (pk.getResult() == 0) {
                // Only the first 8 reply bytes are carried into the next packet.
                byte[] te = pk.readBytes(0, 8);
                lastResult = Util.byteArray2Hex(te);
                tmpIndex += data.length;

                DebugLog.info((tmpIndex - 64) + "~" + (tmpIndex - 64 + 63) + "-------------result:===="
                        + lastResult);

            } else if (pk.getResult() == 8) {
                service.onKeyDataResult(null);
                DebugLog.warn(tmpIndex
                        + "-------------indexindexindexindex=================================");
                return;
            } else {
                service.onKeyDataResult(null);
                DebugLog.warn(tmpIndex
                        + "-------------indexindexindexindex=================================");
                return;
            }
        }

        // Whatever the loop left, possibly zero bytes, goes in the final packet.
        byte[] data = new byte[plen - tmpIndex];
        System.arraycopy(data2, tmpIndex, data, 0, data.length);
        // Same layout as the intermediate packets, with the last-packet flag set to 1.
        String type_id = "0000" + Util.byteArray2Hex(new byte[]{(byte) mmode})
                + Util.byteArray2Hex(new byte[]{(byte) key_type}) + Util.byteArray2Hex(new byte[]{(byte) 1})
                + Util.byteArray2Hex(Util.IntToHex2(data.length + lastResult.length() / 2)) + lastResult
                + Util.byteArray2Hex(data);
        Command cm = new Command(0x11, 0x13, timOut, Util.HexStringToByteArray(type_id));
        cdt.sendCommand(cm);
        Packet pk = cdt.waitForResult(timOut);
        DebugLog.info("---------send:" + type_id + "-----------------------------------");
        if (!service.checkPacket(pk)) return;

        if (pk.getResult() == 0) {
            byte[] te = pk.readBytes(0, pk.dataLength());
            String result = Util.byteArray2Hex(te);
            DebugLog.info(tmpIndex + "~" + (tmpIndex + plen - tmpIndex - 1) + "------result:====" + result);
            service.onKeyDataResult(result);
        } else if (pk.getResult() == 8) {
            service.onKeyDataResult(null);
        } else {
            service.onKeyDataResult(null);
        }
    }

    /**
     * Sends the key type with 0x17/0x40; success reports the payload as hex, failure reports false
     * with an empty string.
     */
    public void queryKeyInfo(Vpos cdt, String keyType, int timOut) {
        Command cm = new Command(0x17, 0x40, timOut,
                Util.HexStringToByteArray(keyType));
        cdt.sendCommand(cm);
        Packet pk = cdt.waitForResult(timOut);
        if (!service.checkPacket(pk)) return;
        String DataInfo = "";
        if (pk.getResult() == 0) {
            byte[] te = pk.readBytes(0, pk.dataLength());
            DataInfo = Util.byteArray2Hex(te);
            service.onQueryKeyInfoResult(true, DataInfo);
        } else if (pk.getResult() == 8) {
            service.onQueryKeyInfoResult(false, DataInfo);
        } else {
            service.onQueryKeyInfoResult(false, DataInfo);
        }

    }

    /**
     * Sends key info with 0x17/0x65; the reply payload is returned as hex only on result 0.
     */
    public void setKeyInfo(Vpos cdt, String keyInfo, int timOut) {
        Command cm = new Command(0x17, 0x65, timOut,
                Util.HexStringToByteArray(keyInfo));
        cdt.sendCommand(cm);
        Packet pk = cdt.waitForResult(timOut);
        if (!service.checkPacket(pk)) return;
        String DataInfo = "";
        if (pk.getResult() == 0) {
            byte[] te = pk.readBytes(0, pk.dataLength());
            DataInfo = Util.byteArray2Hex(te);
            service.onSetKeyInfoResult(true, DataInfo);
        } else {
            service.onSetKeyInfoResult(false, DataInfo);
        }

    }

    /**
     * Sends the flag bytes with 0x17/0x66 and reports only whether the result was 0.
     */
    public void setDeviceFlag(Vpos cdt, String DataFlag, int timOut) {
        Command cm = new Command(0x17, 0x66, timOut,
                Util.HexStringToByteArray(DataFlag));
        cdt.sendCommand(cm);
        Packet pk = cdt.waitForResult(timOut);
        if (!service.checkPacket(pk)) return;
        if (pk.getResult() == 0) {
            service.onSetDeviceFlagResult(true);
        } else {
            service.onSetDeviceFlagResult(false);
        }
    }

    /**
     * Sends option bytes with 0x17/0x50; success only on result 0.
     */
    public void setDeviceOption(Vpos cdt, String DataInfo, int timOut) {
        Command cm = new Command(0x17, 0x50, timOut,
                Util.HexStringToByteArray(DataInfo));
        cdt.sendCommand(cm);
        Packet pk = cdt.waitForResult(timOut);
        if (!service.checkPacket(pk)) return;
        if (pk.getResult() == 0) {
            service.onSetDeviceOptionResult(true);
        } else if (pk.getResult() == 8) {
            service.onSetDeviceOptionResult(false);
        } else {
            service.onSetDeviceOptionResult(false);
        }
    }

    /**
     * Sends the key index with 0x17/0x30 and reports true only when the first payload byte, as hex
     * text, equals "0E".
     */
    public void checkKeyTypeE(Vpos cdt, String keyIndex, int timOut) {
        Command cm = new Command(0x17, 0x30, timOut,
                Util.HexStringToByteArray(keyIndex));
        cdt.sendCommand(cm);
        Packet pk = cdt.waitForResult(timOut);
        if (!service.checkPacket(pk)) return;
        if (pk.getResult() == 0) {
            byte[] te = pk.readBytes(0, 1);
            String data = Util.byteArray2Hex(te);
            if (data.equals("0E")) {
                service.onCheckKeyTypeResult(true);
            } else {
                service.onCheckKeyTypeResult(false);
            }
        } else if (pk.getResult() == 8) {
            service.onCheckKeyTypeResult(false);
        } else {
            service.onCheckKeyTypeResult(false);
        }
    }

    /**
     * Sends the PIN request with 0x10/0x71, then loops on the reply's result code. 0x31/0x32 runs
     * an RSA/AES-protected CVM exchange; 0x33/0x34 asks the app for a PIN pad. The final packet is
     * turned into pinKsn and pinBlock, or null. The thread stays here until a final packet
     * arrives.
     */
    public void readPinBlock(Vpos cdt, String mPinpadLimit, int timOut) {
        Command cm = new Command(0x10, 0x71, timOut,
                Util.HexStringToByteArray(mPinpadLimit));
        cdt.sendCommand(cm);
        Packet pk = cdt.waitForResult(timOut);
        if (!service.checkPacket(pk)) return;
        Hashtable<String, String> resultTable = new Hashtable<String, String>();
        // Only the 0x31/0x32 branch loops back; every other path reaches the final handling and
        // returns, so each new packet is classified again from the top.
        while (true) {
            // 0x31 / 0x32: PIN entry over a session secured with the device's RSA key and a random AES key
            if (pk.getResult() == 0x31 || pk.getResult() == 0x32) {
                service.setCvmPinFlag(true);
                service.setPinPadFlag(true);
                // Layout: bytes 0–1 give the modulus length, the modulus follows, then a marker
                // byte. With a 256-byte modulus the marker is at 258; a zero marker puts the
                // exponent length at 259–260, a nonzero one moves it to 260–261.
                int modulusLen = Util.byteArrayToInt(pk.readBytes(0, 2));
                String modulus = Util.byteArray2Hex(pk.readBytes(2, modulusLen));
                int index = modulusLen + 2;
                int next = index + 1;
                // A nonzero marker means one extra byte before the exponent length; the extra byte
                // is read but its value is not kept.
                if (pk.readByte(index) != 0) {
                    pk.readByte(next);
                    next++;
                }
                DebugLog.debug("publick =" + modulus);
                String exponent = Util.byteArray2Hex(pk.readBytes(next + 2, Util.byteArrayToInt(pk.readBytes(next, 2))));
                // This key is used once to decrypt the device's answer, so it lives only inside
                // this call.
                String randomKey = AESUtil.generateKey();
                // Pads the key with a fixed run of '0' characters before it is handed to
                // Util.getEnDeRSA.
                String paddedKey = randomKey
                        + "0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000";
                RSAPublicKey publicKey = Util.getPublicKey(modulus, exponent);
                String encryptResult = null;
                try {
                    // An encryption failure ends the PIN flow with onPinBlockResult(null).
                    encryptResult = Util.getEnDeRSA(publicKey, paddedKey);
                } catch (Exception e) {
                    DebugLog.error("encrypt session key failed");
                    service.onPinBlockResult(null);
                    return;
                }
                DebugLog.debug("encryptResult " + encryptResult);
                // The helper sends the encrypted key and returns the device's answer, which is
                // null-checked below.
                Packet cvmPk = keyCvmHelper.sendCvmData(cdt, encryptResult);
                if (cvmPk != null && cvmPk.getResult() == 0) {
                    String response = Util.byteArray2Hex(cvmPk.readBytes(0, cvmPk.dataLength()));
                    String decrypted;
                    DebugLog.debug("resut  == " + response);
                    try {
                        decrypted = AESUtil.decrypt(randomKey, response);
                    } catch (Exception e) {
                        DebugLog.error("decrypt cvm data failed");
                        service.onPinBlockResult(null);
                        return;
                    }
                    if (decrypted == null) {
                        service.onPinBlockResult(null);
                        return;
                    }
                    Hashtable<String, String> cvmTable = new Hashtable<String, String>();
                    DebugLog.warn("randomDataLen start");
                    // Decrypted hex holds length-prefixed fields: random data, AES key, PAN and
                    // optional extra. Example "04"+8 chars+"10"+32 chars+"08"+16 chars: random
                    // data is chars 2–9 (end 10), the key length 0x10 gives chars 12–43, and the
                    // PAN runs 46–61.
                    int randomDataEnd = Integer.valueOf(decrypted.substring(0, 2), 16).intValue() * 2;
                    DebugLog.warn("randomDataLen " + randomDataEnd);
                    randomDataEnd += 2;
                    String randomData = decrypted.substring(2, randomDataEnd);
                    int aesKeyStart = randomDataEnd + 2;
                    int aesKeyEnd = aesKeyStart + Integer.valueOf(decrypted.substring(randomDataEnd, aesKeyStart), 16).intValue() * 2;
                    String aesKey = decrypted.substring(aesKeyStart, aesKeyEnd);
                    int panStart = aesKeyEnd + 2;
                    int panEnd = panStart + Integer.valueOf(decrypted.substring(aesKeyEnd, panStart), 16).intValue() * 2;
                    String pan = decrypted.substring(panStart, panEnd);
                    // Any text left after the PAN is one more length-prefixed field, reported
                    // through onCvmPinExtraData.
                    if (panEnd < decrypted.length()) {
                        int extraStart = panEnd + 2;
                        String extra = decrypted.substring(extraStart, extraStart + Integer.valueOf(decrypted.substring(panEnd, extraStart), 16).intValue() * 2);
                        service.onCvmPinExtraData(extra);
                    }
                    DebugLog.debug("data =" + randomData);
                    cvmTable.put("RandomData", randomData);
                    cvmTable.put("AESKey", aesKey);
                    // The PAN field is hex-encoded text, converted back to characters for the
                    // table.
                    cvmTable.put("PAN", Util.convertHexToString(pan));
                    cvmTable.put("isOnlinePin", "true");
                    cvmTable.put("ResetTimes", "");
                    cvmTable.put("pinTryLimit", "0");
                    // Clears the helper's PIN state before the app is asked, so the wait below
                    // needs a fresh set of changePinFlag.
                    keyCvmHelper.setChangePin(false);
                    service.onRequestCvmPin(cvmTable);
                    service.onCvmPinStarted();
                    DebugLog.error("doCvmPin =" + EmvPinHelper.changePinFlag);
                    // Blocks this thread, polling every 100 ms, until the app side sets
                    // EmvPinHelper.changePinFlag. An interrupt does not end the wait; only the flag
                    // does.
                    while (!EmvPinHelper.changePinFlag) {
                        DebugLog.error("doCvmPin =" + EmvPinHelper.changePinFlag);
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                        }
                    }
                    DebugLog.info("doCvmPin 2222=" + EmvPinHelper.changePinFlag);
                    // The app's answer replaces pk and is classified on the next pass, so it may
                    // lead to the pad branch, the final result, or another CVM round.
                    pk = (Packet) EmvPinHelper.pinResponse;
                    continue;
                }
                // A nonzero CVM answer is also re-classified by its result code rather than
                // treated as failure; only a null answer ends the flow here.
                pk = cvmPk;
                if (pk == null) {
                    service.onPinBlockResult(null);
                    return;
                }
                continue;
            }
            // 0x33 / 0x34: the app shows a PIN pad with the key layout sent by the device
            while (pk.getResult() == 0x33 || pk.getResult() == 0x34) {
                // Layout: byte 0 marks a non-standard layout; when nonzero, byte 1 is the key
                // index and the pad-length byte moves from 1 to 2. That many one-byte key codes
                // follow, each kept as two hex characters.
                int index = 1;
                byte standardKey = pk.readByte(0);
                byte keyIndex = 0;
                if (standardKey != 0) {
                    keyIndex = pk.readByte(1);
                    index = 2;
                }
                int start = index + 1;
                byte pinad_len = pk.readByte(index);
                List<String> keyNumberArry = new ArrayList<String>();
                for (int i = start; i < pinad_len + start; i++) {
                    keyNumberArry.add(Util.byteArray2Hex(pk.readBytes(i, 1)));
                }
                // Resets the done flag before notifying the app, so a flag left from an earlier
                // pad cannot end this wait at once.
                SharedFlags.pinPadDone = false;
                SharedFlags.pinPadEncrypted = true;
                service.onRequestPinPad(keyNumberArry, keyIndex);
                while (!SharedFlags.pinPadDone) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                    }
                }
                // The app's packet is checked, and the inner loop repeats while the device keeps
                // asking for a pad.
                pk = SharedFlags.pinPadResult;
                if (!service.checkPacket(pk)) return;
            }
            // Success layout: bytes 2–3 are read and discarded, byte 4 is the KSN length, the KSN
            // follows from 5, then a length byte and the PIN block. With a 10-byte KSN the block
            // length is at 15 and the block starts at 16.
            if (pk.getResult() == 0) {
                Util.byteArrayToInt(pk.readBytes(2, 2));
                byte ksnLen = pk.readByte(4);
                String pinKsn = Util.byteArray2Hex(pk.readBytes(5, ksnLen));
                int offset = 5 + ksnLen;
                String pinBlock = Util.byteArray2Hex(pk.readBytes(offset + 1, pk.readByte(offset)));
                resultTable.put("pinKsn", pinKsn);
                resultTable.put("pinBlock", pinBlock);
                service.onPinBlockResult(resultTable);
            } else if (pk.getResult() == 8) {
                service.onPinBlockResult(null);
            } else {
                service.onPinBlockResult(null);
            }
            // Reached after the final packet is reported, so the while loop never makes a second
            // final callback.
            return;
        }
    }

    /**
     * Sends display data with 0x10/0xc0. While the device replies with command code 0x41 it sends
     * a 0x22/0x00 command and waits 10 s again. On result 0 it reports the length-prefixed field
     * at offset 2, along with service.initiator.
     */
    public void showCustomDisplay(Vpos uc, String in, int Time) {
        int clazz = 0x10;
        int ins = 0xc0;
        Command cm = new Command(clazz, ins, Time,
                Util.HexStringToByteArray(in));
        uc.sendCommand(cm);
        Packet pk = uc.waitForResult(Time);
        // The loop ends only when a reply with another command code arrives; the packet check runs
        // after it.
        while (pk.getCommandCode() == 0x41) {
            uc.sendCommand(new Command(0x22, 0x00, 0, 10));
            pk = uc.waitForResult(10);
        }
        if (!service.checkPacket(pk)) return;
        DebugLog.debug("finished the custom display");
        if (pk.getResult() == 0) {
            // Byte 2 gives the length of the result bytes starting at offset 3.
            int data_1 = pk.readByte(2);
            byte[] data_2 = pk.readBytes(3, data_1);
            String res = Util.byteArray2Hex(data_2);
            service.onCustomDisplayResult(true, res, service.initiator);
        } else {
            service.onCustomDisplayResult(false, null, service.initiator);
        }
    }

    /**
     * Sends the AES ciphertext with 0x10/0xf4: result 0 reports true, 2 a length message, 3 a CRC
     * message; other codes make no callback.
     */
    public void verifyAesKey(Vpos mUc, String mKey, int timeout) {
        byte[] aes = Util.HexStringToByteArray(mKey);
        int mac_clazz = 0x10;
        int mac_ins = 0xf4;
        Command cm = new Command(mac_clazz, mac_ins, timeout, aes);
        mUc.sendCommand(cm);
        Packet pk = mUc.waitForResult(timeout);
        if (!service.checkPacket(pk)) return;
        if (pk.getResult() == 0) {
            //AES Ciphertext is right.
            service.onVerifyAesKeyResult(true, null);
        } else if (pk.getResult() == 2) {
            service.onVerifyAesKeyResult(false, "The AES Ciphertext length is wrong,should be 32 bytes");
        } else if (pk.getResult() == 3) {
            service.onVerifyAesKeyResult(false, "The CRC is wrong");
        }
    }

    /**
     * Same command as verifyAesKey, but on result 0 the payload after its first byte is reported
     * as hex; any other result reports false with null.
     */
    public void verifyAesResult(Vpos mUc, String mData, int timeout) {
        byte[] aes = Util.HexStringToByteArray(mData);
        int mac_clazz = 0x10;
        int mac_ins = 0xf4;
        Command cm = new Command(mac_clazz, mac_ins, timeout, aes);
        mUc.sendCommand(cm);
        Packet pk = mUc.waitForResult(timeout);
        if (!service.checkPacket(pk)) return;
        // Skips the first payload byte; this read happens before the result check.
        byte[] te = pk.readBytes(1, pk.dataLength() - 1);
        String Data = Util.byteArray2Hex(te);
        if (pk.getResult() == 0) {
            service.onVerifyAesResult(true, Data);
        } else {
            service.onVerifyAesResult(false, null);
        }
    }

    /**
     * Sends a TR-31 key block as ASCII bytes with 0x10/0xf5, led by the type byte and a two-byte
     * length. The reply's length-prefixed key type name is decoded as text and reported on result
     * 0.
     */
    protected void updateKeyTr31(Vpos mUc, String data, int timeout, int type) {
        byte[] hexData = data.getBytes(Charset.forName("US-ASCII"));
        byte[] aes = new byte[hexData.length + 3];
        aes[0] = (byte) type;
        // Four hex digits of the data length, high byte first: 100 characters give "64", padded to
        // "0064", sent as 00 64.
        String length = Integer.toHexString(hexData.length);
        int len = 4 - length.length();
        for (int i = 0; i < len; i++) {
            length = "0" + length;
        }
        byte[] hexLen = Util.HexStringToByteArray(length);
        System.arraycopy(hexLen, 0, aes, 1, hexLen.length);
        System.arraycopy(hexData, 0, aes, 3, hexData.length);
        int mac_clazz = 0x10;
        int mac_ins = 0xf5;
        Command cm = new Command(mac_clazz, mac_ins, timeout, aes);
        mUc.sendCommand(cm);
        Packet pk = mUc.waitForResult(timeout);
        if (!service.checkPacket(pk)) return;
        // The reply is parsed before the result check: byte 0 is the name's length and the name
        // follows as hex-encoded text.
        int hexLength = Util.byteArrayToInt(pk.readBytes(0, 1));
        byte[] keyType = pk.readBytes(1, hexLength);
        String keyTypeName = Util.convertHexToString(Util.byteArray2Hex(keyType));
        DebugLog.debug("key type = " + keyTypeName);
        if (pk.getResult() == 0) {
            service.onReturnupdateKeyByTR_31Result(true, keyTypeName);
        } else {
            service.onReturnupdateKeyByTR_31Result(false, null);
        }
    }

    /**
     * Like updateKeyTr31 but with a KSN in front: a KSN byte-length, the KSN bytes, then type,
     * length and ASCII data, all sent to 0x10/0xf5.
     */
    protected void updateKeyTr31Ksn(Vpos mUc, String ksn, String data, int timeout, int type) {
        byte[] hexData = data.getBytes(Charset.forName("US-ASCII"));
        int ksnHexLen = ksn.length() / 2;
        byte[] aes = new byte[hexData.length + 3 + 1 + ksnHexLen];
        // A 20-character KSN gives 10, so the KSN fills bytes 1–10, the type goes to 11, the
        // length to 12–13 and the data from 14. An empty KSN leaves a single zero byte before the
        // type.
        aes[0] = (byte) ksnHexLen;
        int index = 1;
        if (ksnHexLen > 0) {
            byte[] ksnHex = Util.HexStringToByteArray(ksn);
            System.arraycopy(ksnHex, 0, aes, index, ksnHex.length);
            index += ksnHexLen;
        }
        aes[index++] = (byte) type;
        String length = Integer.toHexString(hexData.length);
        int len = 4 - length.length();
        for (int i = 0; i < len; i++) {
            length = "0" + length;
        }
        byte[] hexLen = Util.HexStringToByteArray(length);
        System.arraycopy(hexLen, 0, aes, index, hexLen.length);
        System.arraycopy(hexData, 0, aes, index + 2, hexData.length);
        int mac_clazz = 0x10;
        int mac_ins = 0xf5;
        Command cm = new Command(mac_clazz, mac_ins, timeout, aes);
        mUc.sendCommand(cm);
        Packet pk = mUc.waitForResult(timeout);
        if (!service.checkPacket(pk)) return;
        int hexLength = Util.byteArrayToInt(pk.readBytes(0, 1));
        byte[] keyType = pk.readBytes(1, hexLength);
        String keyTypeName = Util.convertHexToString(Util.byteArray2Hex(keyType));
        DebugLog.debug("key type = " + keyTypeName);
        if (pk.getResult() == 0) {
            service.onReturnupdateKeyByTR_31Result(true, keyTypeName);
        } else {
            service.onReturnupdateKeyByTR_31Result(false, null);
        }
    }

    /**
     * Sends the fixed request "00000010" to 0x10/0xff, the command loadKeyGroup and
     * updateWorkKeyPlain use with other leading bytes. On success it reports the transport key and
     * its check value; on failure an empty table.
     */
    public void generateTransportKey(Vpos mUc, int timeout) {
        byte[] aes = Util.HexStringToByteArray("00000010");
        Command cm = new Command(0x10, 0xff, timeout, aes);
        mUc.sendCommand(cm);
        Packet pk = mUc.waitForResult(timeout);
        if (!service.checkPacket(pk)) return;
        Hashtable<String, String> result = new Hashtable<>();
        if (pk.getResult() == 0) {
            // Bytes 1–2 give the key length N and the key starts at 3; byte 3 + N is the
            // check-value length, and the check value follows.
            int transportKeyLen = Util.byteArrayToInt(pk.readBytes(1, 2));
            String transportKey = Util.byteArray2Hex(pk.readBytes(3, transportKeyLen));
            byte checkValueLen = pk.readByte(3 + transportKeyLen);
            // Only the first six hex characters, three bytes, of the check value are kept.
            String checkValue = Util.byteArray2Hex(pk.readBytes(3 + transportKeyLen + 1, checkValueLen)).substring(0, 6);
            result.put("transportKey", transportKey);
            result.put("checkValue", checkValue);
            service.onRequestGenerateTransportKey(result);
        } else {
            service.onRequestGenerateTransportKey(result);
        }
    }

    /**
     * Sends the work key in the clear to 0x10/0xff after the fixed prefix "01000001" and two zero
     * bytes; result 0 reports UPDATE_SUCCESS and anything else UPDATE_FAIL.
     */
    protected void updateWorkKeyPlain(Vpos uc, String workKeyStr, int timeout) {
        String workKeyStrTemp = "01000001";
        String workKeyUpdate = workKeyStrTemp + "0000" + workKeyStr;
        Command cm = new Command(0x10, 0xff, timeout,
                Util.HexStringToByteArray(workKeyUpdate));
        uc.sendCommand(cm);
        Packet pk = uc.waitForResult(timeout);
        if (!service.checkPacket(pk)) return;
        if (pk.getResult() == 0) {
            service.onUpdateInformationResult(QPOSService.UpdateInformationResult.UPDATE_SUCCESS);
        } else {
            service.onUpdateInformationResult(QPOSService.UpdateInformationResult.UPDATE_FAIL);
        }

    }
}
