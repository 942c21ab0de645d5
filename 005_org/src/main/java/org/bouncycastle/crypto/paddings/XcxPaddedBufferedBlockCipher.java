package org.bouncycastle.crypto.paddings;

import com.allezo.crypto.TimeUtil;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.XcxBufferedBlockCipher;
import org.bouncycastle.crypto.params.ParametersWithRandom;

/**
 * Buffered block cipher that adds padding on encryption and strips it on decryption, both in
 * doFinal. Blocks always go through cppCipher; hw selects byteBuf over the byte array buf.
 */
public class XcxPaddedBufferedBlockCipher extends XcxBufferedBlockCipher
{
    //
    // fields
    //
    BlockCipherPadding			padding;

    //
    // constructs
    //
    public XcxPaddedBufferedBlockCipher(
        BlockCipher         cipher,
        BlockCipherPadding  padding)
    {
        super( cipher );

        this.padding = padding;
    }

    /**
     * Create a buffered block cipher with PKCS7 padding
     */
    public XcxPaddedBufferedBlockCipher(BlockCipher  cipher)
    {
        // Defaults to PKCS7 padding.
        this( cipher, new PKCS7Padding() );
    }

    public void init(
        boolean 			forEncryption,
        CipherParameters 	params) throws IllegalArgumentException
    {
        this.forEncryption = forEncryption;

        reset();

        // A random source wrapped with the parameters goes only to the padder, and the cipher gets
        // the unwrapped parameters. Without one, the padder is given null.
        if (params instanceof ParametersWithRandom)
        {
            ParametersWithRandom p = (ParametersWithRandom)params;

            padding.init(p.getRandom());
            cipher.init(forEncryption, p.getParameters());
        }
        else
        {
            padding.init(null);
            cipher.init(forEncryption, params);
        }
    }

    public int getOutputSize(
        int length)
    {
        // In hw mode the buffer is fetched on first use, before any size is worked out.
        if ( hw && ( byteBuf == null ) )
            getBuffer ();

        int total       = length + bufOff;
        int leftOver    = total % maxJobSize;
        // An exact multiple gains a whole extra maxJobSize when encrypting, which is room for a
        // full pad block. Otherwise the total rounds up: maxJobSize 64, bufOff 10 and length 100
        // give total 110, leftOver 46, result 128.
        if (leftOver == 0)
        {
            if (forEncryption)
                return total + maxJobSize;
            else
                return total;
        }

        return total - leftOver + maxJobSize;
    }

    public int getUpdateOutputSize(
        int length )
    {
        if ( hw && ( byteBuf == null ) )
            getBuffer ();

        int total       = length + bufOff;
        int leftOver    = total % maxJobSize;

        // Rounds down to a multiple of maxJobSize and holds back one whole maxJobSize when exact.
        // With 64, total 128 gives 64, and total 110 also gives 64.
        if (leftOver == 0)
            return total - maxJobSize;

        return total - leftOver;
    }

    /**
     * Like processBytes below, a full buffer is passed on only when more input arrives.
     */
    public int processByte(
        byte    in,
        byte[]  out,
        int     outOff)
        throws DataLengthException, IllegalStateException
    {
        if ( hw && ( byteBuf == null ) )
            getBuffer ();

        if ( hw || forEncryption )
            return super.processByte( in, out, outOff );

        int resultLen = 0;

        if (bufOff == buf.length)
        {
            resultLen = cipher.processBlock( buf, 0, out, outOff );
            bufOff = 0;
        }
        buf[bufOff++] = in;

        return resultLen;
    }

    /**
     * When decrypting, the inherited forms pass on a buffer as soon as it is full, which would
     * let the pad block out before doFinal; here the last block always stays for doFinal to strip.
     */
    public int processBytes(
        byte[]  in,
        int     inOff,
        int     len,
        byte[]  out,
        int     outOff)
        throws DataLengthException, IllegalStateException
    {
        if (forEncryption)
            return super.processBytes( in, inOff, len, out, outOff );

        int resultLen = 0;

        for (int i = 0; i < len; i++)
            resultLen += processByte( in[inOff + i], out, outOff + resultLen );

        return resultLen;
    }

    /**
     * Process the last block in the buffer.
     *
     * @param out the array the block currently being held is copied into.
     * @param outOff the offset at which the copying starts.
     * @return the number of bytes copied out.
     * @exception DataLengthException if there is insufficient space in out for
     * the output, or the input is not block size aligned and should be.
     * @exception IllegalStateException if the underlying cipher is not
     * initialised.
     * @exception InvalidCipherTextException if padding is expected and not found.
     */
    public int doFinal(
        byte[]  out,
        int     outOff)
        throws DataLengthException, IllegalStateException, InvalidCipherTextException
    {
        long startTime = 0L;
        // Timing runs only when printLatency is set, and elapsed time accumulates across calls.
        if ( this.printLatency ) startTime = TimeUtil.getTime();

        int resultLen;
        int blockSize = cipher.getBlockSize();

        resultLen = 0;
        if ( hw && ( byteBuf == null ) )
            getBuffer ();

        if (forEncryption)
        {
            // A full buffer has no room for padding. It is sent first as a non-final job, and the
            // pad then goes into the emptied buffer.
            if (bufOff == maxJobSize)
            {
                if( outOff + (2 * blockSize) > out.length )
                {
                    // Like every exit from doFinal, the error path calls reset first.
                    reset();

                    throw new DataLengthException("output buffer too short");
                }

                if ( hw)
                    resultLen = cppCipher.processBlock(
                    		byteBuf, bufHandle[0], out, outOff, false);
                else
                    resultLen = cppCipher.processBlock( buf, 0, out, outOff );

                if ( hw ) byteBuf.position( bufReserve );
                bufOff = 0;
            }

            if ( hw )
            {
                padding.addPadding( byteBuf, cppCipher.getBufReserve(), blockSize );
                // resultLen accumulates so the flushed buffer's output is kept and the final block
                // lands after it.
                resultLen += cppCipher.processBlock(
                		byteBuf, bufHandle[0], out, outOff + resultLen, true );
            }
            else
            {
                padding.addPadding( buf, bufOff );
                resultLen += cppCipher.processBlock( buf, 0, out, outOff + resultLen );
            }

            reset();
        }
        else
        { //for decription
            // Decryption input must end on a block boundary. An empty buffer passes this check.
            if (this.bufOff % blockSize != 0)
            {
                reset();

                throw new DataLengthException("last block incomplete in decryption");
            }

            if ( hw )
            {
                resultLen = cppCipher.processBlock(byteBuf, bufHandle[0], true);
            }
            else
            {
                resultLen = cppCipher.processBlock(buf, 0, buf, 0);
            }

            bufOff = 0;

            try
            {
                // remove the padding from the end of the cipher text
                if ( hw )
                {
                    // Data in byteBuf starts after bufReserve bytes, so the plaintext ends at
                    // resultLen + bufReserve.
                    resultLen -= padding.padCount( byteBuf, bufReserve,
                            resultLen + bufReserve, blockSize );
                    byteBuf.get(out, outOff, resultLen);
                }
                else
                {
                    resultLen -= padding.padCount( buf );

                    System.arraycopy( buf, 0, out, outOff, resultLen );
                }
            }
            finally
            {
                // Reset runs even when padCount throws InvalidCipherTextException.
                reset();
            }
        }

        if ( this.printLatency )
        {
            this.elapsedTime += TimeUtil.getElapsedTime( startTime );
            this.printElapsedTime();
        }

        return resultLen;
    }
}
