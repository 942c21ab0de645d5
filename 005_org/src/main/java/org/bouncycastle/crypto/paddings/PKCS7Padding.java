package org.bouncycastle.crypto.paddings;

import java.nio.ByteBuffer;
import java.security.SecureRandom;

import org.bouncycastle.crypto.InvalidCipherTextException;

/**
 * A padder that adds PKCS7/PKCS5 padding to a block: n bytes each holding the value n.
 */
public class PKCS7Padding
    implements BlockCipherPadding
{
    public void init(
        SecureRandom    random)
        throws IllegalArgumentException
    {
        // nothing to do.
    }

    public String getPaddingName()
    {
        return "PKCS7";
    }

    public int addPadding(
        byte[]  in,
        int     inOff)
    {
        byte code = (byte)(in.length - inOff);

        while (inOff < in.length)
        {
            in[inOff++] = code;
        }

        return code;
    }

    public int addPadding (
        ByteBuffer  in,
        int         bufReserve,
        int         blockSize )
    {
        // Always 1 to blockSize, measured from bufReserve; an aligned end gets a whole block.
        int added = blockSize - (in.position() - bufReserve) % blockSize;

        for (int i = 0; i < added; i++)
        {
            in.put((byte)added);
        }

        return added;
    }

    public int padCount(
        byte[] in)
        throws InvalidCipherTextException
    {
        return check(in[in.length - 1] & 0xff, in.length, in, null, in.length);
    }

    public int padCount (
        ByteBuffer  in,
        int         bufReserve,
        int         bytesProcessed,
        int         blockSize )
        throws InvalidCipherTextException
    {
        if (bytesProcessed <= bufReserve)
        {
            throw new InvalidCipherTextException("pad block corrupted");
        }

        return check(in.get(bytesProcessed - 1) & 0xff, blockSize, null, in, bytesProcessed);
    }

    /**
     * The count must be 1 to blockSize and each of the last count bytes before end must hold it.
     */
    private int check(int count, int blockSize, byte[] array, ByteBuffer buffer, int end)
        throws InvalidCipherTextException
    {
        if (count == 0 || count > blockSize)
        {
            throw new InvalidCipherTextException("pad block corrupted");
        }

        for (int i = end - count; i < end; i++)
        {
            int b = (array != null ? array[i] : buffer.get(i)) & 0xff;

            if (b != count)
            {
                throw new InvalidCipherTextException("pad block corrupted");
            }
        }

        return count;
    }
}
