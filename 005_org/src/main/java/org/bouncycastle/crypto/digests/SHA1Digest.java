/*
 * Computes SHA-1 digests either by handing buffered input to an external agent through a native
 * buffer, or in software with the 80-word compression. While hardware mode is on, update calls
 * copy bytes into a ByteBuffer obtained from JamBuffer. When that buffer is full and more input
 * follows, SHAAgent.processBlock hashes it, and each later buffer starts after a 24-byte header.
 * doFinal sends the last buffer and reads the 20-byte result from its start. If no buffer can be
 * obtained or the agent reports it is unavailable, swProcessBlock switches this instance, and
 * every instance constructed afterwards, to software and replays the buffered bytes. In software
 * mode bytes pass from GeneralDigest into processWord, processLength and processBlock, which fold
 * them into the chaining words H1 to H5.
 */
package org.bouncycastle.crypto.digests;

import com.allezo.crypto.SHAAgent;
import com.allezo.crypto.TimeUtil;
import com.allezo.jam.JamBuffer;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.security.ProviderException;

/**
 * implementation of SHA-1 as outlined in "Handbook of Applied Cryptography", pages 346-349.
 * <p>
 * It is interesting to ponder why the, apart from the extra IV, the other difference here from MD5
 * is the "endianness" of the word processing!
 */
public class SHA1Digest
    extends GeneralDigest
{
    /**
     * Digest length in bytes; every return of doFinal writes this many bytes at outOff and returns
     * this value.
     */
    private static final int
        DIGEST_LENGTH = 20;

    /**
     * Software chaining state, meaningful only while hw is false; set by reset or from a buffer
     * header in swProcessBlock, advanced by processBlock and written out big-endian by doFinal.
     */
    private int     H1, H2, H3, H4, H5;

    /**
     * Word schedule for one 64-byte block: processWord fills the first 16 slots and processBlock
     * expands the rest; it exists only in software mode or after swProcessBlock allocates it.
     */
    private int[]   X = null;
    /**
     * Next free slot among the first 16 words of X; reaching 16 triggers processBlock.
     */
    private int     xOff;

    /**
     * Shared by all instances: once any instance falls back to software, later constructors skip
     * hardware buffers.
     */
    private static boolean hwAvailable = true;
    // CUSTOM VARIABLES
    private boolean hw = true;  // use hardware by default

    // CUSTOM MEMBER VARIABLES FOR HARDWARE BUFFERS

    protected ByteBuffer buf;
    protected long firstBufHandle = 0;
    protected long prevBufHandle = 0;
    /**
     * Single-slot array passed to JamBuffer.getBuffer; slot 0 is the handle used for processBlock
     * and returnBuffer, and after a failed allocation it is compared with DRIVER_UNAVAILABLE.
     */
    protected long[] bufHandles;
    /**
     * With a capacity of exactly 0x30000 (196608), getBuffer sets maxBufSize to 196608 for the
     * first buffer and to (196584 & ~63) + 24 = 196568 afterwards, which leaves 196544 data bytes,
     * a multiple of 64.
     */
    protected final int BUFFER_SIZE = 0x30000;
    /**
     * Header in front of the data in every buffer after the first; swProcessBlock reads the five
     * chaining words from its first 20 bytes.
     */
    protected final int META_DATA_SIZE = 24;
    protected final int MAX_NUM_BUFFERS = 1; // we never need more than one buffer
    protected final int MAX_JOB_SIZE = BUFFER_SIZE - 64;

    // END CUSTOM MEMBER VARIABLES

    protected int maxBufSize; // maximum jobSize able to process
    /**
     * True until a full buffer has been handed to the agent; decides whether the buffer has a
     * header and how much byteCount grows.
     */
    protected boolean firstBlock = true;
    /**
     * Write position in buf, header included, so after the first flush it restarts at 24; every
     * put advances it together with the buffer position.
     */
    protected int bufOffset; // buffer words processed and added to input buffer
    /**
     * Latency statistics, updated only when printLatency is on, printed by doFinal and not cleared
     * by reset.
     */
    private int bytesProcessed = 0;
    private long elapsedTime = 0;
    private static boolean printLatency = false;
    /*
     * constants
     */
    private static final int     Y1 = 0x5a827999;
    /**
     * Together with Y1, added in each step of processBlock: Y1 in steps 0 to 19, then Y2, Y3 and
     * Y4 in each following group of 20 steps.
     */
    private static final int     Y2 = 0x6ed9eba1;
    private static final int     Y3 = 0x8f1bbcdc;
    private static final int     Y4 = 0xca62c1d6;

    static {
	// Latency printing is enabled only when the property equals "true"; an absent property leaves
	// it off.
	String printLatencyProperty = System.getProperty("com.allezo.crypto.printSHA1Latency");
	if(printLatencyProperty != null) {
	    printLatency = printLatencyProperty.equals("true");
	}
    }
    // CUSTOM EXC TYPE
    private static class ResourceException extends RuntimeException
    {
	private final SHA1Digest owner;
    public ResourceException(SHA1Digest owner, String reason)
        {
	    super(reason);
	    this.owner = owner;
        }

    }


    /**
     * standard constructor
     */
    public SHA1Digest()
    {
        // The hw field starts true, so the mode depends only on the static flag; the hardware
        // buffer itself is not fetched until the first update.
        if (hw && hwAvailable) {
            bufHandles = new long[MAX_NUM_BUFFERS];
        } else {
            X = new int[80];
            hw = false;
        }

        reset();
    }

    /**
     * copy constructor.
     */
    public SHA1Digest(SHA1Digest t) throws Exception
    {
        super(t);

        // The copy keeps the source's mode: a hardware source is copied by duplicating its
        // buffered bytes, a software source by copying H1 to H5, X and xOff.
        hw = t.hw;  // inherit from predecessor

        if (hw) {
            bufHandles = new long[MAX_NUM_BUFFERS];
            bufHandles[0] = t.bufHandles[0];
            maxBufSize = t.maxBufSize;
            firstBlock = t.firstBlock;
            if(t.buf != null) {
                // firstBlock is copied before getBuffer so the new buffer gets the matching
                // maxBufSize and starting offset.
                getBuffer();
                if(buf != null) {
                    // Bytes 0 to pos of the source, header included, are copied by narrowing its
                    // limit for the put; its position and limit are then restored so the source
                    // can keep hashing.
                    int pos = t.buf.position();
                    int limit = t.buf.limit();
                    t.buf.limit(pos);
                    t.buf.position(0);
                    buf.position(0);
                    buf.put(t.buf);
                    t.buf.position(pos);
                    t.buf.limit(limit);
                    bufOffset = t.bufOffset;
                }
                else {
                    // No buffer was available, so the source's pending bytes are replayed in
                    // software into this instance; the source's buffer is not returned to the pool
                    // because it is not this instance's buf.
                    int pos = t.buf.position();
                    swProcessBlock(t.buf, pos);
                    t.buf.position(pos);
                }
            }
            else
                buf = null;
        }
        // Tests the source's mode, not this one's: after the software replay above this block is
        // skipped, because the replay already set H1 to H5.
        if (!t.hw) {
            H1 = t.H1;
            H2 = t.H2;
            H3 = t.H3;
            H4 = t.H4;
            H5 = t.H5;

            // we have to create a new X because t's X could be in use...
            X = new int[80];
            System.arraycopy(t.X, 0, X, 0, t.X.length);

            xOff = t.xOff;
        }
    }

    // CUSTOM BUFFER METHODS
    /**
     * Try to allocate a new hardware buffer
     */
    protected void getBuffer() {
        // A null result leaves buf null, and callers then fall back to software; the failover is
        // logged only when slot 0 reads DRIVER_UNAVAILABLE.
        buf = JamBuffer.getBuffer(BUFFER_SIZE, prevBufHandle, bufHandles);
        if(buf == null) {
            if(bufHandles[0] == JamBuffer.DRIVER_UNAVAILABLE) {
                SHAAgent.logSoftwareFailover();
            }
            return;
        }
        firstBufHandle = bufHandles[0];
        // The first buffer holds data from offset 0, and later ones reserve the 24-byte header;
        // either way the data region is a multiple of 64 bytes.
        if(firstBlock) {
            maxBufSize = ((buf.capacity() & 0x7FFFFFC0)); // make maxBufSize a multiple of 64
            buf.position(0);
        } else {
            maxBufSize = (((buf.capacity() - META_DATA_SIZE) & 0x7FFFFFC0) + META_DATA_SIZE); // make maxBufSize a multiple of 64 + 24
            buf.position(META_DATA_SIZE);
        }
        buf.limit(maxBufSize);
    }
    // END CUSTOM BUFFER METHODS

    public String getAlgorithmName()
    {
        return "SHA-1";
    }

    public int getDigestSize()
    {
        return DIGEST_LENGTH;
    }

    public void update(
        byte    in)
    {
        if(hw) {
            long start = 0;
            if(printLatency) {
                start = TimeUtil.getTime();
                bytesProcessed++;
            }
            // The buffer is fetched lazily; if none is available the instance switches to software
            // with fresh state, and the byte goes to the superclass.
            if(buf == null) {
                getBuffer();

                if (buf == null) {
                    swProcessBlock(null, 0);
                    super.update(in);
                    return;
                }
            }

            // A full buffer is flushed only when another byte arrives, so the last full buffer
            // stays for doFinal, which has to send a final block that holds data.
            if(bufOffset == maxBufSize) {
                int status = SHAAgent.processBlock(bufHandles[0], bufOffset, firstBlock, false);
                if (status != SHAAgent.SUCCESS) {
                    switch (status) {
                        case SHAAgent.AGENT_UNAVAILABLE:
                        case SHAAgent.DRIVER_UNAVAILABLE:
                            // With the agent unavailable, the whole full buffer is rehashed in
                            // software and this byte follows it on the software path.
                            swProcessBlock(buf, maxBufSize);
                            super.update(in);
                            return;
                        default:
                            throw new ProviderException("SHA agent access failed");
                    }
                }

                // Only data bytes are counted: a full first buffer of 196608 adds 196608, and a
                // later one of 196568 adds 196544.
                byteCount = byteCount + (firstBlock ? maxBufSize : (maxBufSize - META_DATA_SIZE)); // Increment byte count after buffer is hashed

                // Later buffers begin with the header, so the header is skipped and writing
                // resumes at offset 24.
                maxBufSize = ((buf.capacity() - META_DATA_SIZE) & 0x7FFFFFC0) + META_DATA_SIZE; // make maxBufSize a multiple of 64 + 24
                buf.limit(maxBufSize);
                bufOffset = META_DATA_SIZE;
                buf.position(META_DATA_SIZE);
                firstBlock = false;

            }

            buf.put(in);
            bufOffset++;

            if (printLatency) {
                elapsedTime += TimeUtil.getElapsedTime(start);
            }

        }
        else
            super.update(in);
    }

    public void update(
        byte[]  in,
        int     inOff,
        int     len)
    {
        if(hw) {
            long start = 0;
            if(printLatency) {
                start = TimeUtil.getTime();
                bytesProcessed += len;
            }
            if(buf == null) {
                getBuffer();

                if (buf == null) {
                    swProcessBlock(null, 0);
                    if (len > 0)
                        super.update(in,inOff,len);
                    return;
                }
            }
            // Copies as much as fits; with 10 free bytes and len 25, 10 bytes fill the buffer, it
            // is flushed, and the remaining 15 go after the header.
            while (len > 0) {

                int avail = maxBufSize - bufOffset; // this will NEVER be less than zero
                if(avail > 0) {
                    if(avail >= len) {
                        buf.put(in,inOff,len);
                        bufOffset += len;
                        len = 0;
                    }
                    else {
                        buf.put(in,inOff,avail);
                        len -= avail;
                        inOff += avail;
                        bufOffset += avail;
                    }
                }

                if(bufOffset == maxBufSize) {
                    // When input ends exactly at the boundary, the full buffer is kept for
                    // doFinal.
                    if(len <= 0) // Save up the full buffer for finalization
                        break;
                    int status = SHAAgent.processBlock(bufHandles[0], bufOffset, firstBlock, false);
                    if (status != SHAAgent.SUCCESS) {
                        switch (status) {
                            case SHAAgent.AGENT_UNAVAILABLE:
                            case SHAAgent.DRIVER_UNAVAILABLE:
                                // The full buffer is replayed first and the not yet buffered rest
                                // of the input follows, which keeps the byte order.
                                swProcessBlock(buf, maxBufSize);
                                if (len > 0)
                                    super.update(in,inOff,len);
                                return;
                            default:
                                throw new ProviderException("SHA agent access failed");
                        }
                    }
                    byteCount = byteCount + (firstBlock ? maxBufSize : (maxBufSize - META_DATA_SIZE)); // Increment byte count after buffer is hashed
                    maxBufSize = ((buf.capacity() - META_DATA_SIZE) & 0x7FFFFFC0) + META_DATA_SIZE; // make maxBufSize a multiple of 64 + 24
                    buf.limit(maxBufSize);
                    bufOffset = META_DATA_SIZE;
                    buf.position(META_DATA_SIZE);
                    firstBlock = false;
                }
            }
            if(printLatency) {
                elapsedTime += TimeUtil.getElapsedTime(start);
            }
        }
        else {
            super.update(in,inOff,len);
        }
    }

    /**
     * Switches to software and replays a buffer holding size bytes, header included, so the
     * software state covers every byte accepted so far. byteCount is saved around reset because
     * the software reset clears it, yet it already counts the bytes the agent hashed from earlier
     * buffers.
     */
    protected void swProcessBlock(ByteBuffer inbuf, int size) { // this method should only be called when hw exception occurs
	hw = false;     // stop using hw from this point on in this instance
	hwAvailable = false;    // disable it in all other instances to prevent unnecessary attempts

        if (X == null) X = new int[80];

        long savedByteCount = byteCount;
        reset();
        byteCount = savedByteCount;

        if(inbuf != null) {
            if(!firstBlock) {
                // restore the intermediate chaining values kept at the start of the buffer
                inbuf.position(0);
                IntBuffer state = inbuf.asIntBuffer();
                H1 = state.get();
                H2 = state.get();
                H3 = state.get();
                H4 = state.get();
                H5 = state.get();
            }
            int len;
            if(firstBlock) {
                inbuf.position(0);
                len = size;
            }
            else {
                inbuf.position(META_DATA_SIZE);
                len = size - META_DATA_SIZE;
            }
            byte[] tmpInBuf = new byte[64];

            // Whole 64-byte blocks are fed as arrays and the rest byte by byte; hw is now false,
            // so both update calls take the software path. With len 150 that gives two blocks and
            // 22 single bytes.
            int numBlocks = len / 64;

            for (int i=0; i<numBlocks; i++) {
                inbuf.get(tmpInBuf);
                update(tmpInBuf, 0, 64);
            }

            int bytesLeft = len - (64 * numBlocks);
            for (int k=0; k<bytesLeft; k++) {
                update(inbuf.get());
            }
            // The buffer goes back to the pool only when this instance held it; a null inbuf just
            // starts software hashing from fresh state.
            if (inbuf == buf)
                JamBuffer.returnBuffer(bufHandles[0]);
            inbuf = null;
        }
    }
    /*
     * process a single 4 byte word.
    */
    protected void processWord(
        byte[]  in,
        int     inOff)
    {
        // Packs four bytes big-endian: bytes 01 02 03 04 give 0x01020304.
        X[xOff++] = ((in[inOff] & 0xff) << 24) | ((in[inOff + 1] & 0xff) << 16)
            | ((in[inOff + 2] & 0xff) << 8) | ((in[inOff + 3] & 0xff));

        // Sixteen words make one 64-byte block; processBlock compresses it and sets xOff back to
        // 0.
        if (xOff == 16)
        {
            processBlock();
        }
    }

    private void unpackWord(
        int     word,
        byte[]  out,
        int     outOff)
    {
        out[outOff] = (byte)(word >>> 24);
        out[outOff + 1] = (byte)(word >>> 16);
        out[outOff + 2] = (byte)(word >>> 8);
        out[outOff + 3] = (byte)word;
    }

    /**
     * Writes a fixed 20-byte value without calling the agent, for hardware mode when nothing was
     * buffered, then resets and returns 20.
     */
    private int setZeroLengthHash(byte[] out, int outOff) {
        int off = outOff;
        out[off++] = (byte)0xda;
        out[off++] = (byte)0x39;
        out[off++] = (byte)0xa3;
        out[off++] = (byte)0xee;
        out[off++] = (byte)0x5e;
        out[off++] = (byte)0x6b;
        out[off++] = (byte)0x4b;
        out[off++] = (byte)0x0d;
        out[off++] = (byte)0x32;
        out[off++] = (byte)0x55;
        out[off++] = (byte)0xbf;
        out[off++] = (byte)0xef;
        out[off++] = (byte)0x95;
        out[off++] = (byte)0x60;
        out[off++] = (byte)0x18;
        out[off++] = (byte)0x90;
        out[off++] = (byte)0xaf;
        out[off++] = (byte)0xd8;
        out[off++] = (byte)0x07;
        out[off++] = (byte)0x09;

        reset();

        return DIGEST_LENGTH;
    }

    /*
     * process length words.
     */
    protected void processLength(
        long    bitLength)
    {
        // The bit length needs slots 14 and 15; if padding has already passed slot 14, the current
        // block is compressed first and the length goes into the next, zeroed block.
        if (xOff > 14)
        {
            processBlock();
        }

        // Writes the high and low halves: a 3-byte message has bitLength 24, giving X[14] = 0 and
        // X[15] = 24.
        X[14] = (int)(bitLength >>> 32);
        X[15] = (int)(bitLength & 0xffffffff);
    }

    public int doFinal(
        byte[]  out,
        int     outOff)
    {
        if(hw) {
	    // No update has obtained a buffer since the last reset, so no input has been accepted.
	    if(buf == null) {
            return setZeroLengthHash(out,outOff);
        }

            long start = 0;
            if(printLatency) {
                start = TimeUtil.getTime();
            }

            int status = SHAAgent.SUCCESS;

            // A nonzero offset means data is pending; the last argument asks the agent to finish
            // the hash, and on success the 20 digest bytes are read from the start of the buffer.
            if(bufOffset != 0) {
                // buffered data still needs to be processed
                status = SHAAgent.processBlock(bufHandles[0], bufOffset, firstBlock, true);
            }
            else if(firstBlock) { // Zero length hash
                return setZeroLengthHash(out,outOff);
            }

            if(status == SHAAgent.SUCCESS) {
                buf.position(0);
                buf.get(out, outOff, DIGEST_LENGTH);
            }
            if (status != SHAAgent.SUCCESS) {
                switch (status) {
                    case SHAAgent.AGENT_UNAVAILABLE:
                    case SHAAgent.DRIVER_UNAVAILABLE:
                        // With the agent unavailable, the buffer up to its current position is
                        // replayed in software; hw becomes false and the software branch below
                        // produces the digest.
                        int posn = buf.position();
                        swProcessBlock(buf, posn);
                        break;
                    default:
                        // Any other failure clears all state before throwing, so the instance can
                        // be used again.
                        reset();
                        throw new ProviderException("SHA agent access failed");
                }
            }
            if(printLatency) {
                elapsedTime += TimeUtil.getElapsedTime(start);
                printElapsedTime();
            }
        }
        // Not an else: after the failover above, this branch runs in the same call.
        if(!hw) {
            finish();

            unpackWord(H1, out, outOff);
            unpackWord(H2, out, outOff + 4);
            unpackWord(H3, out, outOff + 8);
            unpackWord(H4, out, outOff + 12);
            unpackWord(H5, out, outOff + 16);
        }
        // Runs after either path; in hardware mode it also returns the buffer to JamBuffer.
        reset();

        return DIGEST_LENGTH;
    }
    private void printElapsedTime() {
        System.out.println("SHA1 Latency: " + elapsedTime/1000 + ":" + (elapsedTime % 1000) + " ms:us, Length: " + bytesProcessed);
    }
    /*
     * reset the chaining variables
     */
    public void reset()
    {
        // Resets only the current mode's state; in hardware mode H1 to H5 and X are left as they
        // are.
        if(!hw) {
            super.reset();

            H1 = 0x67452301;
            H2 = 0xefcdab89;
            H3 = 0x98badcfe;
            H4 = 0x10325476;
            H5 = 0xc3d2e1f0;

            xOff = 0;

            for (int i = 0; i != X.length; i++)
            {
                X[i] = 0;
            }
        }
        else {
            bufOffset = 0;
            firstBlock = true;
            if(buf != null) {
                JamBuffer.returnBuffer(bufHandles[0]);
                buf = null;
            }
            byteCount = 0;
        }
    }

    /**
     * Bitwise choice: where a bit of u is set the result takes v's bit, otherwise w's; used in
     * steps 0 to 19.
     */
    private int f(
        int    u,
        int    v,
        int    w)
    {
        return ((u & v) | ((~u) & w));
    }

    /**
     * Parity of the three words, used in steps 20 to 39 and 60 to 79.
     */
    private int h(
        int    u,
        int    v,
        int    w)
    {
        return (u ^ v ^ w);
    }

    /**
     * Bitwise majority of the three words, used in steps 40 to 59.
     */
    private int g(
        int    u,
        int    v,
        int    w)
    {
        return ((u & v) | (u & w) | (v & w));
    }

    /**
     * The calls pass 1, 5 and 30; the bits shifted out on the left come back in on the right.
     */
    private int rotateLeft(
        int x,
        int n)
    {
        return (x << n) | (x >>> (32 - n));
    }

    protected void processBlock()
    {
        //
        // expand 16 word block into 80 word block.
        //
        for (int i = 16; i <= 79; i++)
        {
            // Each new word is the XOR of four earlier ones rotated left by one bit, so X must
            // already hold the block's 16 words.
            X[i] = rotateLeft((X[i - 3] ^ X[i - 8] ^ X[i - 14] ^ X[i - 16]), 1);
        }

        //
        // set up working variables.
        //
        int A = H1;
        int B = H2;
        int C = H3;
        int D = H4;
        int E = H5;

        //
        // round 1
        //
        for (int j = 0; j <= 19; j++)
        {
            // Each step adds A rotated by 5, the round function of B, C and D, E, one schedule
            // word and the round constant, then shifts the five words along with B rotated by 30.
            int t = rotateLeft(A, 5) + f(B, C, D) + E + X[j] + Y1;

            E = D;
            D = C;
            C = rotateLeft(B, 30);
            B = A;
            A = t;
        }

        //
        // round 2
        //
        for (int j = 20; j <= 39; j++)
        {
            int t = rotateLeft(A, 5) + h(B, C, D) + E + X[j] + Y2;

            E = D;
            D = C;
            C = rotateLeft(B, 30);
            B = A;
            A = t;
        }

        //
        // round 3
        //
        for (int j = 40; j <= 59; j++)
        {
            int t = rotateLeft(A, 5) + g(B, C, D) + E + X[j] + Y3;

            E = D;
            D = C;
            C = rotateLeft(B, 30);
            B = A;
            A = t;
        }

        //
        // round 4
        //
        for (int j = 60; j <= 79; j++)
        {
            int t = rotateLeft(A, 5) + h(B, C, D) + E + X[j] + Y4;

            E = D;
            D = C;
            C = rotateLeft(B, 30);
            B = A;
            A = t;
        }

        // Adding the working values back, modulo 2^32, chains this block into the running state.
        H1 += A;
        H2 += B;
        H3 += C;
        H4 += D;
        H5 += E;

        //
        // reset the offset and clean out the word buffer.
        //
        xOff = 0;
        for (int i = 0; i != X.length; i++)
        {
            X[i] = 0;
        }
    }
}
