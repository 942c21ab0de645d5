package org.bouncycastle.crypto.paddings;

import java.nio.ByteBuffer;
import java.security.SecureRandom;

import org.bouncycastle.crypto.InvalidCipherTextException;

/**
 * A padder that adds Null byte padding to a block.
 */
public class ZeroBytePadding
    implements BlockCipherPadding
{
    /**
     * Initialise the padder.
     *
     * @param random - a SecureRandom if available.
     */
    public void init(
        SecureRandom    random)
        throws IllegalArgumentException
    {
        // nothing to do.
    }

    /**
     * Return the name of the algorithm the cipher implements.
     *
     * @return the name of the algorithm the cipher implements.
     */
    public String getPaddingName()
    {
        return "ZeroBytePadding";
    }

    /**
     * add the pad bytes to the passed in block, returning the
     * number of bytes added.
     * <p>
     * Note: this assumes that the last block of plain text is always
     * passed to it inside in. i.e. if inOff is zero, indicating the
     * entire block is to be overwritten with padding the value of in
     * should be the same as the last block of plain text.
     * </p>
     */
    public int addPadding(
        byte[]  in,
        int     inOff)
    {
        // Counted before the loop advances inOff. With inOff equal to in.length, nothing is
        // written and 0 is returned.
        int added = (in.length - inOff);

        while (inOff < in.length)
        {
            in[inOff] = (byte)0;
            inOff++;
        }

        return added;
    }

    public int addPadding (
        ByteBuffer  in,
        int         bufReserve,
        int         blockSize )
    {
        // Always 1 to blockSize, measured from bufReserve: 37 data bytes with blockSize 16 give
        // 11, and 32 give a full 16. Unlike the array form, an aligned end still gets a whole
        // block.
        int added = blockSize - (in.position() - bufReserve) % blockSize;
        int remaining = added;

        while( remaining-- > 0 )
        {
            in.put((byte)0);
        }

        return added;
    }

    /**
     * return the number of pad bytes present in the block.
     */
    public int padCount(
        byte[] in)
        throws InvalidCipherTextException
    {
        int count = in.length;

        // Counts trailing zeros only, so zeros that ended the plaintext count as padding too. An
        // all-zero block returns in.length.
        while (count > 0)
        {
            if (in[count - 1] != 0)
            {
                break;
            }

            count--;
        }

        return in.length - count;
    }

    public int padCount (
        ByteBuffer  in,
        int         bufReserve,
        int         bytesProcessed,
        int         blockSize )
        throws InvalidCipherTextException
    {
        // Scans back from bytesProcessed - 1 but never below bufReserve, using absolute get so the
        // position is unchanged.
        int count = bytesProcessed - bufReserve;
        int i = bytesProcessed;
        while (count > 0)
        {
            i--;

            if (in.get( i ) != 0)
                break;

            count--;
        }

        return (bytesProcessed - bufReserve) - count;
    }
}
