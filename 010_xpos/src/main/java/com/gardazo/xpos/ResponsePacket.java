package com.gardazo.xpos;

/**
 * A checked reply frame of the reader. Its status says whether the command is done (0x24), still
 * running (0x23, 0x54) or has more parts (0x36); the tag carries the command's result code, the
 * command code what the reply is about. Offsets given to the getters count from the data.
 */
public class ResponsePacket {
    public static final byte STATUS_OK = 0x24;
    private final byte[] frame;

    public ResponsePacket(RawFrame raw) {
        frame = raw.getContent();
    }

    public byte[] getPacket() { return frame; }

    private byte field(int i) {
        return frame.length > RawFrame.HEADER + i ? frame[RawFrame.HEADER + i] : 0;
    }

    public byte getStatus() { return field(0); }
    public byte getTag() { return field(1); }
    public byte result() { return getTag(); }
    public byte getCommandCode() { return field(2); }
    public byte getCommandId() { return getCommandCode(); }
    public byte getCommand() { return getCommandCode(); }

    public int getDataLength() {
        return Math.max(0, frame.length - RawFrame.HEADER - RawFrame.FIELDS - 1);
    }

    public int getLength() { return getDataLength(); }

    public byte[] getData(int offset, int length) {
        byte[] out = new byte[length];
        System.arraycopy(frame, RawFrame.HEADER + RawFrame.FIELDS + offset, out, 0, length);
        return out;
    }

    public byte[] getData(int offset, byte length) { return getData(offset, length & 0xff); }
    public byte[] getBytes(int offset, int length) { return getData(offset, length); }
    public byte getByte(int offset) { return getData(offset, 1)[0]; }

    public boolean hasError() { return getStatus() != STATUS_OK; }
    public boolean isFailed() { return hasError(); }
}
