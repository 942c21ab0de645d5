package com.gardazo.xpos;

/**
 * One 'M' frame as it goes over a link: 'M', a two-byte big-endian body length, the body, and one
 * check byte that is the XOR of every byte before it. The body opens with four bytes (status or
 * class, tag or instruction, command code, timeout) followed by the data.
 */
public class RawFrame {
    public static final int HEADER = 3;
    public static final int FIELDS = 4;
    private byte[] content;
    private byte status;
    private byte tag;
    private byte commandCode;
    private byte timeout;
    private byte[] data = new byte[0];

    public RawFrame(byte[] frame) {
        content = frame == null ? new byte[0] : frame;
    }

    /** An empty frame to be filled with the setters and pack(). */
    public RawFrame(int capacity) {
        content = new byte[0];
    }

    public byte[] getContent() {
        return content;
    }

    public void setStatus(byte status) { this.status = status; }
    public void setTag(byte tag) { this.tag = tag; }
    public void setCommandCode(byte commandCode) { this.commandCode = commandCode; }
    public void setTimeout(byte timeout) { this.timeout = timeout; }
    public void setData(byte[] data) { this.data = data; }

    public void pack() {
        int len = FIELDS + data.length;
        content = new byte[HEADER + len + 1];
        content[0] = 'M';
        content[1] = (byte) (len >> 8);
        content[2] = (byte) len;
        content[3] = status;
        content[4] = tag;
        content[5] = commandCode;
        content[6] = timeout;
        System.arraycopy(data, 0, content, HEADER + FIELDS, data.length);
        content[content.length - 1] = check(content, content.length - 1);
    }

    public static byte check(byte[] b, int length) {
        byte x = 0;
        for (int i = 0; i < length; i++) {
            x ^= b[i];
        }
        return x;
    }

    public boolean isCrcValid() {
        int n = content.length;
        return n >= HEADER + FIELDS + 1 && content[0] == 'M'
                && Util.byteArrayToInt(new byte[]{content[1], content[2]}) == n - HEADER - 1
                && check(content, n - 1) == content[n - 1];
    }
}
