package org.bouncycastle.crypto.digests;

import org.bouncycastle.crypto.ExtendedDigest;

/**
 * Stands in for BouncyCastle's GeneralDigest (the 1.48 shape, before Memoable): the base of the
 * 64-byte-block digests, which buffers input into 4-byte words and appends the length padding.
 * The served class keeps byteCount private; the accelerated SHA1Digest reads and writes it, so
 * here it is protected.
 */
public abstract class GeneralDigest
    implements ExtendedDigest
{
    private static final int BYTE_LENGTH = 64;

    private final byte[] xBuf = new byte[4];
    private int xBufOff;

    protected long byteCount;

    protected GeneralDigest()
    {
    }

    protected GeneralDigest(GeneralDigest t)
    {
        System.arraycopy(t.xBuf, 0, xBuf, 0, xBuf.length);
        xBufOff = t.xBufOff;
        byteCount = t.byteCount;
    }

    public void update(byte in)
    {
        xBuf[xBufOff++] = in;
        if (xBufOff == xBuf.length)
        {
            processWord(xBuf, 0);
            xBufOff = 0;
        }
        byteCount++;
    }

    public void update(byte[] in, int inOff, int len)
    {
        // finish a partly filled word, then whole words straight from the input, then the rest
        while (xBufOff != 0 && len > 0)
        {
            update(in[inOff++]);
            len--;
        }
        while (len >= xBuf.length)
        {
            processWord(in, inOff);
            inOff += xBuf.length;
            len -= xBuf.length;
            byteCount += xBuf.length;
        }
        while (len-- > 0)
        {
            update(in[inOff++]);
        }
    }

    public void finish()
    {
        long bitLength = byteCount << 3;

        update((byte)0x80);
        while (xBufOff != 0)
        {
            update((byte)0);
        }
        processLength(bitLength);
        processBlock();
    }

    public void reset()
    {
        byteCount = 0;
        xBufOff = 0;
        java.util.Arrays.fill(xBuf, (byte)0);
    }

    public int getByteLength()
    {
        return BYTE_LENGTH;
    }

    protected abstract void processWord(byte[] in, int inOff);

    protected abstract void processLength(long bitLength);

    protected abstract void processBlock();
}
