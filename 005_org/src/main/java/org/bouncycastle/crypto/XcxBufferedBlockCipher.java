package org.bouncycastle.crypto;

import com.allezo.crypto.TimeUtil;
import com.allezo.jam.JamBuffer;

import java.nio.ByteBuffer;

import org.bouncycastle.crypto.engines.XcxDESEngine;
import org.bouncycastle.crypto.engines.XcxDESedeEngine;

/**
    A wrapper class that allows us to do all the buffer management in Java, and
    copies to/from Allezo buffers for the C++ engines.

    If we can't get the buffers, fail over to software, and default to the
    BufferedBlockCipher superclass.
*/
public class XcxBufferedBlockCipher
    extends BufferedBlockCipher
{
    /**
     * This is only the minimum size requested from JamBuffer. The granted buffer may be larger, so
     * the job size comes from its capacity.
     */
    protected static final int BLOCK_CIPHER_BUFFER_SIZE = 192*1024;
    protected boolean hw = true;
    protected ByteBuffer byteBuf;
    protected long firstBufHandle = 0;
    protected long prevBufHandle = 0;
    protected long[] bufHandle;  // Not really a pointer, allows us to return handle
    protected XcxBlockCipher cppCipher;
    /**
     * Bytes at the start of byteBuf that belong to the engine. Input is written after them.
     */
    protected int bufReserve = 0;
    /**
     * The largest whole number of blocks that fits after the reserve. In software mode it is
     * buf.length.
     */
    protected int maxJobSize;
    protected boolean printLatency = false;
    protected boolean isDES = false;
    protected long elapsedTime = 0;
    /**
     * Counts bytes only while printLatency is set. It is cleared after each report.
     */
    protected int bytesProcessed = 0;
    protected static boolean printDESLatency = false;
    protected static boolean printDESedeLatency = false;

    static {
    	// Latency printing is enabled per algorithm through system properties. Only the exact
    	// value "true" turns it on.
    	String s1 = System.getProperty("com.allezo.crypto.printDESLatency");
    	if (s1 != null) {
    		printDESLatency = s1.equals("true");
    	}
     	String s2 = System.getProperty("com.allezo.crypto.printDESedeLatency");
    	if (s2 != null) {
    		printDESedeLatency = s2.equals("true");
    	}
     }
    /**
     * base constructor - thou shalt not use!
     */
    protected XcxBufferedBlockCipher()
    {
    }

    /**
     * basic constructor.
     */
    public XcxBufferedBlockCipher (
        BlockCipher    cipher)
    {
        super(cipher);

        // For any other engine, printLatency and isDES stay false.
        if (cipher instanceof XcxDESedeEngine) {
            printLatency = printDESedeLatency;
            isDES = false;
        } else if (cipher instanceof XcxDESEngine) {
            printLatency = printDESLatency;
            isDES = true;
        }
        // The cast throws ClassCastException unless the cipher implements XcxBlockCipher.
        cppCipher = (XcxBlockCipher) cipher;
        bufReserve = cppCipher.getBufReserve();
        bufHandle = new long[1];
    }

    /**
     * Acquires a native buffer. On failure this instance switches to software for good, because
     * nothing sets hw back to true.
     */
    protected void getBuffer() {
        byteBuf = JamBuffer.getBuffer(BLOCK_CIPHER_BUFFER_SIZE,
                prevBufHandle, bufHandle);
        if (byteBuf == null) {
            hw = false; // failover
            maxJobSize = buf.length;
            // On failure, bufHandle[0] holds the error code instead of a handle. Only a missing
            // driver on DES is logged.
            if (isDES && bufHandle[0] == JamBuffer.DRIVER_UNAVAILABLE) {
                XcxDESEngine.logSoftwareFailover();
            }
            return;
        }
        // Writes start after the engine's reserve.
        byteBuf.position(bufReserve);
        firstBufHandle = bufHandle[0];

        //Want maxJobSize to be an even number of blocks.
        int blockSize = cipher.getBlockSize();
        int bufCapacity = byteBuf.capacity();
        bufCapacity -= bufReserve;
        // Example: capacity 196608, reserve 4 and block 8 leave 196604 bytes, which is trimmed to
        // 196600.
        maxJobSize = bufCapacity - (bufCapacity % blockSize);
        // The limit marks the end of the usable blocks, so remaining() reaches zero exactly when a
        // full job is buffered.
        byteBuf.limit(maxJobSize + bufReserve);
        // bufOff counts the buffered input bytes and always equals position minus bufReserve.
        bufOff = 0;
    }

    /**
     * calculate the size of the output buffer required for a update
     * with len bytes of input.
     * the returned size may be greater than the actual output size
     * because of padding or buffering considerations. As this method
     * can be used to determine an exact buffer size for large updates
     * it does not include any requirements specific to doFinal, or
     * ones that only occur when the input data is not integral in
     * block sizes. For input size calculations in doFinal use getOutputSize
     */
    public int getUpdateOutputSize (
        int len)
    {
        // Asking for a size may acquire the native buffer as a side effect.
        if (hw)  {
            if (byteBuf == null) {
                getBuffer();
                if (byteBuf == null) {
                    return super.getUpdateOutputSize(len);
                }
            }
            int total   = len + bufOff;
            int leftOver;
            if (this.pgpCFB) {
                leftOver = total % maxJobSize - (cipher.getBlockSize() + 2);
            }
            else {
                leftOver = total % maxJobSize;
            }

            // Only whole jobs are counted. Example: bufOff 100, len 200000 and maxJobSize 196600
            // give 196600.
            return total - leftOver;
        }
        return super.getUpdateOutputSize(len);
    }

    /**
     * calculate the size of the output buffer required for a finalisation
     * of len bytes of input. The output will cover the input in the current
     * buffer and the input provided to this method, plus any additional
     * requirements specific to the bulk cipher being used.
     */
    public int getOutputSize (
        int len)
    {
        if (hw)  {
            if (byteBuf == null) {
                getBuffer();
                if (byteBuf == null) {
                    return super.getOutputSize(len);
                }
            }
            int total   = len + bufOff;
            int leftOver;

            if (this.pgpCFB) {
                leftOver = total % maxJobSize - (cipher.getBlockSize() + 2);
            }
            else {
                leftOver = total % maxJobSize;
            }

            if (leftOver == 0) {
                return total;
            }

            // Rounds total up to the next whole job. Example: total 10 with maxJobSize 196600
            // gives 196600.
            return total - leftOver + maxJobSize;
        }
        return super.getOutputSize(len);
    }

    /**
     * process a single byte, producing an output block if necessary.
     * @param in the input byte.
     * @param out the space for any output that might be produced.
     * @param outOff the offset from which the output will be copied.
     * @return the number of output bytes copied to out.
     * @exception DataLengthException if there isn't enough space in out.
     * @exception IllegalStateException if the cipher isn't initialised.
     */
    public int processByte (
        byte        in,
        byte[]      out,
        int         outOff)
        throws DataLengthException, IllegalStateException
    {
        if (!hw) {
            return super.processByte(in,out,outOff);
        }
        long st = 0;
        if (printLatency) {
        	st = TimeUtil.getTime();
        	bytesProcessed++;
        }

        int outLen = 0;
        if (byteBuf == null) {
            getBuffer();
            if (byteBuf == null) {
                return super.processByte(in,out,outOff);
            }
        }
        /*
         * When full, process and write to out
         */
        if (byteBuf.remaining() == 0) {
            outLen = cppCipher.processBlock(byteBuf, bufHandle[0], out, outOff, false);
            byteBuf.position(bufReserve);
            bufOff = 0;
        }
        byteBuf.put(in);
        bufOff++;

        if (printLatency) {
        	elapsedTime += TimeUtil.getElapsedTime(st);
        }
        return outLen;
    }

    /**
     * process an array of bytes, producing output if necessary.
     * @param in the input byte array.
     * @param inOff the offset at which the input data starts.
     * @param len the number of bytes to be copied out of the input array.
     * @param out the space for any output that might be produced.
     * @param outOff the offset from which the output will be copied.
     * @return the number of output bytes copied to out.
     * @exception DataLengthException if there isn't enough space in out.
     * @exception IllegalStateException if the cipher isn't initialised.
     */
    public int processBytes (
        byte[]  in,
        int     inOff,
        int     len,
        byte[]  out,
        int     outOff)
        throws DataLengthException, IllegalStateException
    {
        if (!hw) {
            return super.processBytes(in,inOff, len, out,outOff);
        }
        long st = 0;
        if (printLatency) {
        	st = TimeUtil.getTime();
        	bytesProcessed += len;
        }

        if (len < 0) {
            throw new IllegalArgumentException("Can't have a negative input length!");
        }

        if (len == 0) {
            return 0;
        }
        if (byteBuf == null) {
            getBuffer();
            if (byteBuf == null) {
                return super.processBytes(in,inOff,len,out,outOff);
            }
        }

        // Before any buffering, checks that out has room for every whole job this call can
        // complete.
        int blockSize = getUpdateOutputSize(len);

        if (blockSize > 0) {
            if ((outOff + blockSize) > out.length) {
                throw new DataLengthException("output buffer too short");
            }
        }

        int	outLen = 0;
        // Usable bytes per job. This equals maxJobSize.
        int freeSpace = byteBuf.limit() - bufReserve;
        int remaining = byteBuf.remaining();
        // Fills the buffer to its end and flushes it, then flushes further full jobs while more
        // than one job of input remains.
        if (len > remaining) {  // Will not fit in remaining space in buf, so must process
            byteBuf.put(in, inOff, remaining);
            int outLen1 = cppCipher.processBlock
                    (byteBuf, bufHandle[0], out, outOff, false);
            byteBuf.position(bufReserve);
            outLen += outLen1;
            outOff += outLen1;
            bufOff = 0;
            len -= remaining;
            inOff += remaining;

            // The test is strictly greater, so input that ends exactly on a job boundary is left
            // for the put below and flushed by the bufOff check.
            while (len > freeSpace) {  // In case input larger than buffer capacity
                byteBuf.put(in, inOff, freeSpace);
                outLen1 = cppCipher.processBlock
                        (byteBuf, bufHandle[0], out, outOff, false);
                byteBuf.position(bufReserve);
                outLen += outLen1;
                outOff += outLen1;
                len -= freeSpace;
                inOff += freeSpace;
            }
        }
        byteBuf.put(in, inOff, len);
        bufOff += len;
        // Unlike processByte, a buffer filled exactly here is flushed at once.
        if (bufOff == freeSpace) {
            int outLen1 = cppCipher.processBlock
                    (byteBuf, bufHandle[0], out, outOff, false);
            byteBuf.position(bufReserve);
            bufOff = 0;
            outLen += outLen1;
        }

        if (printLatency) {
        	elapsedTime += TimeUtil.getElapsedTime(st);
        }
        return outLen;
    }

    /**
     * Process the last block in the buffer. If the buffer is currently
     * full and padding needs to be added a call to doFinal would be proceeded
     * by a call to processBlock to empty the current buffer.
     * @param out the array the block currently being held is copied into.
     * @param outOff the offset at which the copying starts.
     * @return the number of output bytes copied to out.
     * @exception DataLengthException if there is insufficient space in out for
     * the output, or the input is not block size aligned and should be.
     * @exception IllegalStateException if the underlying cipher is not
     * initialised.
     * @exception InvalidCipherTextException if padding is expected and not found.
     */
    public int doFinal (
        byte[]  out,
        int     outOff)
        throws DataLengthException, IllegalStateException, InvalidCipherTextException
    {
        if (!hw) {
            return super.doFinal(out,outOff);
        }
        long st = 0;
        if (printLatency) {
        	st = TimeUtil.getTime();
        }

        int outLen = 0;

        if (byteBuf == null) {
            getBuffer();
            if (byteBuf == null) {
                return super.doFinal(out,outOff);
            }
        }

        // Output length equals the buffered input length here, so the check uses bufOff.
        if (outOff + bufOff > out.length) {
            throw new DataLengthException("output buffer too short for doFinal()");
        }

        // Empty, partial-block-allowed or block-aligned data is sent as the final job. Any other
        // length throws.
        try {
            if (bufOff == 0 || partialBlockOkay || bufOff % cipher.getBlockSize() == 0) {
                if (bufOff != 0)    // nothing is left when the input ended on a whole job
                    cppCipher.processBlock(byteBuf,bufHandle[0],out,outOff,true);
                // The reported length is bufOff, whatever value the engine returns.
                outLen = bufOff;
                bufOff = 0;
            }
            else if (bufOff != 0) {
                throw new DataLengthException("data not block size aligned. Size is " + bufOff);
            }
        } finally {
            // Returns the native buffer, so the next operation acquires a new one.
            reset();    // Returns the buffer
        }

        if (printLatency) {
        	elapsedTime += TimeUtil.getElapsedTime(st);
        	printElapsedTime();
        }
        return outLen;
    }

    /**
     * Reset the buffer and cipher. After resetting the object is in the same
     * state as it was after the last init (if there was one).
     */
    public void reset() {
        if (byteBuf != null) {
            JamBuffer.returnBuffer(bufHandle[0]);
            // byteBuf is set to null so that a second reset does not return the same handle again.
            byteBuf = null;
        }
        bufOff = 0;
        cipher.reset();
    }

    protected void printElapsedTime() {
    	// Prints whole milliseconds and the leftover microseconds. For example, 12345 us prints as
    	// 12:345 ms:us.
    	System.out.println((isDES ? "DES" : "DESede") +" Latency: " +
    			(elapsedTime/1000) + ":" + (elapsedTime%1000) + " ms:us, Length: " +
    			bytesProcessed);
    	bytesProcessed = 0;
    	elapsedTime = 0;
    }

}
