package org.bouncycastle.crypto.paddings;

import java.nio.ByteBuffer;
import java.security.SecureRandom;

import org.bouncycastle.crypto.InvalidCipherTextException;

/**
 * Pads the last block before encryption and measures the padding after decryption. The ByteBuffer
 * forms take bufReserve, a count of leading buffer bytes to skip, so block alignment and the pad
 * scan are measured from that offset.
 */
public interface BlockCipherPadding
{
    /**
     * initialise the padder.
     *
     * @param random a source of randomness, if appropriate.
     */
    public void init(SecureRandom random) throws IllegalArgumentException;

    /**
     * return the name of the algorithm the cipher implements.
     *
     * @return the name of the algorithm the cipher implements.
     */
    public String getPaddingName();

    /**
     * add the pad bytes to the passed in block, returning the
     * number of bytes added.
     */
    public int addPadding(
        byte[]  in,
        int     inOff);

    /**
     * add the pad bytes to the passed in bytebuffer, returning the
     * number of bytes added.
     */
    public int addPadding (
        ByteBuffer 	in,
        int 		bufReserve,
        int			blockSize );

    /**
     * return the number of pad bytes present in the block.
     */
    public int padCount(
        byte[]  in)
        throws InvalidCipherTextException;

    /**
     * return the number of pad bytes present in the bytebuffer block.
     */
    public int padCount(
        ByteBuffer in,
        int        bufReserve,
        int        bytesProcessed,
        int        blockSize )
        throws InvalidCipherTextException;
}
