/*
 * Renames ResponsePacket's reading methods; each method makes one inherited call and adds no state
 * or checks.
 */
package com.gardazo.xpos;

/** The reply as the command classes read it: the same frame under their names. */
public class Packet extends ResponsePacket {
    public Packet(RawFrame raw) {
        super(raw);
    }

    public byte getResult() { return result(); }
    public int dataLength() { return getDataLength(); }
    public byte[] readBytes(int offset, int length) { return getData(offset, length); }
    /**
     * A byte length passes here without a cast and is handed to getData as it is.
     */
    public byte[] readBytes(int offset, byte length) { return getData(offset, length); }
    public byte readByte(int offset) { return getByte(offset); }
    /**
     * Reads from offset 0 through the declared data length.
     */
    public byte[] getRawData() { return getData(0, getDataLength()); }
    public byte[] getBytes() { return getPacket(); }
    public boolean isError() { return hasError(); }
    public boolean isInvalid() { return hasError(); }
}
