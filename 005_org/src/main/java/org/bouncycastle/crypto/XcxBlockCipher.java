package org.bouncycastle.crypto;

import java.nio.ByteBuffer;

/**
 * Extended block cipher base class that provides extra information
 * that the XcxBufferedBlockCipher uses to allocate buffers and manage
 * any necessary differences between the modes of operation.
 */
public interface XcxBlockCipher
extends BlockCipher
{
    /**
     * The buffered wrapper passes firstAndLast as false while streaming and as true only from
     * doFinal.
     */
    public int processBlock(ByteBuffer byteBuf, long bufHandle, boolean firstAndLast)
            throws DataLengthException, IllegalStateException;

    /**
     * Writes to out at outOff. The return value is the byte count that the wrapper adds to its
     * output offset.
     */
    public int processBlock(ByteBuffer byteBuf, long bufHandle, byte[] out,
            int outOff, boolean firstAndLast)
            throws DataLengthException, IllegalStateException;
    public void setHW(boolean hw);
    public void setCBCMode();
    public boolean isCBCMode();
    // Returns the number of bytes reserved at the start of the buffer by this engine.
    public int getBufReserve();

}
