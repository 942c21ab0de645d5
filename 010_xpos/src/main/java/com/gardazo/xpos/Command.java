package com.gardazo.xpos;

/**
 * A command to the reader: class, instruction, timeout in seconds and optional data, sent as one
 * 'M' frame (see RawFrame).
 */
public class Command {
    private final RawFrame frame = new RawFrame(0);

    public Command(int cls, int ins, int timeout) {
        this(cls, ins, timeout, new byte[0]);
    }

    public Command(int cls, int ins, int timeout, byte[] data) {
        this(cls, ins, 0, timeout, data);
    }

    /** A command with a one-byte code and no data, as the status poll (0x22) sends. */
    public Command(int cls, int ins, int code, int timeout) {
        this(cls, ins, code, timeout, new byte[0]);
    }

    private Command(int cls, int ins, int code, int timeout, byte[] data) {
        frame.setStatus((byte) cls);
        frame.setTag((byte) ins);
        frame.setCommandCode((byte) code);
        frame.setTimeout((byte) timeout);
        frame.setData(data == null ? new byte[0] : data);
        frame.pack();
    }

    public byte[] toBytes() {
        return frame.getContent();
    }
}
