package com.gardazo.xpos;

/** The reply under the names of the fingerprint SDK: the command id is the reply's status. */
public class PosResponse extends Packet {
    public PosResponse(Packet p) {
        super(new RawFrame(p.getPacket()));
    }

    public int getCmdId() { return getStatus() & 0xff; }
    public byte[] getRawBytes() { return getPacket(); }
}
