package com.gardazo.xpos;

/** A command under the fingerprint SDK's name, and its trade start. */
public class PosCommand extends Command {
    public PosCommand(int cls, int ins, int timeout) {
        super(cls, ins, timeout);
    }

    public PosCommand(int cls, int ins, int timeout, byte[] data) {
        super(cls, ins, timeout, data);
    }

    public PosCommand(int cls, int ins, int code, int timeout) {
        super(cls, ins, code, timeout);
    }

    /**
     * Starts a trade on the reader (0x16/0x20): card mode, trade type and currency as bytes, then
     * the amount, PIN block, work key, key index, TLV and extra data as one-byte-length-prefixed
     * ASCII fields. Returns the reader's reply, or null when it sent none.
     */
    public static PosResponse startTrade(Vpos pos, String amount, int timeout, String pinBlock, String workKey,
                                         String keyIndex, String tlv, int retry,
                                         DspFingerPrint.DspCardTradeMode mode, String tradeType,
                                         String currency, String extra) {
        StringBuilder hex = new StringBuilder();
        hex.append(Util.byteArray2Hex(new byte[]{(byte) mode.ordinal(), (byte) retry}));
        hex.append(tradeType == null || tradeType.isEmpty() ? "00" : tradeType);
        String cur = currency == null ? "" : currency;
        while (cur.length() < 4) {
            cur = "0" + cur;
        }
        hex.append(cur);
        for (String field : new String[]{amount, pinBlock, workKey, keyIndex, tlv, extra}) {
            String ascii = Util.convertAscIIStringToHex(field == null ? "" : field);
            hex.append(Util.byteArray2Hex(new byte[]{(byte) (ascii.length() / 2)})).append(ascii);
        }
        pos.send(new PosCommand(0x16, 0x20, timeout, Util.HexStringToByteArray(hex.toString())));
        return pos.receive(timeout);
    }
}
