/*
 * Encrypts or decrypts DES in ECB or CBC mode over a ByteBuffer whose payload follows a 32-byte
 * header. The native jProcessBlock call is tried first; when it returns nothing and jIsHwAvailable
 * reports no device, the inherited DESEngine does the same work in software. init stores the key,
 * direction and IV for the native call. The first successful call clears firstBlock so later calls
 * continue the chain, and reset sets it again. Falling over to software keys the superclass, seeds
 * cbcV from iv or from the header, and clears the shared static hwAvailable; a later init returns
 * to the native path.
 */
package org.bouncycastle.crypto.engines;

import java.nio.ByteBuffer;
import java.security.ProviderException;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.XcxBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * Straight forward DES based on the native JNI Agent available for multi-buffer processing. A simple software fail over is supported with the same input handling.
 */
public class XcxDESEngine
        extends DESEngine
        implements XcxBlockCipher {

    /**
     * Shared by every instance and by XcxDESedeEngine; each software fall-over sets it false, and
     * nothing here sets it true again.
     */
    public static boolean hwAvailable = true;

    /**
     * Payload length is position() minus this header size, e.g. position 56 gives 24 bytes, which
     * is three DES blocks.
     */
    protected static final int DES_META_DATA_SIZE = 32; // bytes
    /**
     * Header offset of the 8-byte chaining value read when software takes over a CBC stream after
     * its first block.
     */
    protected static final int IV_OFFSET = 24; // bytes

    private boolean cbcMode = false;

    /**
     * Running CBC chaining value for the software path; during decryption it is swapped with
     * cbcNextV after each block.
     */
    private byte[] cbcV = null;
    private byte[] cbcNextV = null;
    private boolean encrypting;
    private byte[] key = null;
    private byte[] iv = new byte[8]; // a CBC engine given only a key starts from zeros

    /**
     * Tells the native call to start a new chain; cleared after the first successful call and set
     * again by reset().
     */
    private boolean firstBlock = true;
    /**
     * True while the native path is in use; cleared on fall-over and set again by init.
     */
    protected boolean hw = true;

    /**
     * Holds one input block copied out of the ByteBuffer during the software loop.
     */
    protected byte[] block = null;

    /**
     * The return value is the number of bytes processed; zero or below is treated as failure and
     * then checked against jIsHwAvailable.
     */
    public static native int jProcessBlock(byte[] keyBytes, byte[] ivBytes, boolean encrypt, long buf, int len, boolean first, boolean last);

    public static native boolean jIsHwAvailable();

    public static native void logSoftwareFailover();


    public XcxDESEngine() {
        this.hw = true;
    }

    public XcxDESEngine(boolean cbc) {
        this();
        cbcMode = cbc;
    }

    //--Public
    public void setHW(boolean hw) {
        if (this.hw && !hw) {
            if (key != null) {
                super.init(encrypting, new KeyParameter(key));
            }

            if (cbcMode) {
                if (cbcV == null) {
                    cbcV = new byte[super.getBlockSize()];
                }

                System.arraycopy(iv, 0, cbcV, 0, iv.length);

                if (cbcNextV == null) {
                    cbcNextV = new byte[super.getBlockSize()];
                }
            }

            if (block == null) {
                block = new byte[super.getBlockSize()];
            }
        }

        this.hw = hw;
    }

    public void init(boolean encrypting, CipherParameters params) {
        if (hw) {
            this.encrypting = encrypting;
            if (params instanceof ParametersWithIV) {
                ParametersWithIV ivParam = (ParametersWithIV) params;
                byte[] iv = ivParam.getIV();

                if (iv.length != 8) {
                    throw new IllegalArgumentException("initialisation vector must be the same length as block size");
                }

                if (this.iv == null) {
                    this.iv = new byte[8];
                }

                System.arraycopy(iv, 0, this.iv, 0, iv.length);

                // Marks the next native call as the start of a new chain under the new IV.
                reset();

                // Disregard the embedded IV value so it doesn't get passed to the parameter validation
                params = ivParam.getParameters();
            }

            // A bare KeyParameter arrives here without reset(), so iv and firstBlock keep their
            // earlier values.
            if (params instanceof KeyParameter) {
                key = ((KeyParameter) params).getKey();
            } else {
                throw new IllegalArgumentException("invalid parameter passed to DES init - " + params.getClass().getName());
            }
        } else {
            // After a software fail over, start again from the hardware path: the next block
            // falls over again if the device is still missing, keyed and chained from these
            // parameters.
            hw = true;
            init(encrypting, params);
        }
    }

    public String getAlgorithmName() {
        if (cbcMode) {
            return "DES/CBC";
        } else {
            return "DES";
        }
    }

    public void setCBCMode() {
        cbcMode = true;
    }

    public boolean isCBCMode() {
        return (cbcMode);
    }

    /**
     * Callers reserve this many bytes ahead of the payload for the header that both paths expect.
     */
    public int getBufReserve() {
        return DES_META_DATA_SIZE;
    }

    /**
     * The buffer position marks the end of the payload. On success the position is moved back to
     * the payload start at 32 and the byte count is returned.
     */
    public int processBlock(
            ByteBuffer buf,
            long ctx,
            boolean lastOp)
            throws DataLengthException, IllegalStateException, ProviderException {
        if (hw) {
            int len = buf.position() - DES_META_DATA_SIZE;
            int ret = 0;

            if (key == null) {
                throw new IllegalStateException("DES engine not initialised");
            }

            // At least one full 8-byte block is needed, e.g. position 39 gives len 7 and is
            // rejected.
            if (8 > len) {
                throw new DataLengthException("input buffer too short");
            }

            ret = jProcessBlock(key, (cbcMode) ? iv : null, encrypting, ctx, len, firstBlock, lastOp);
            // A non-positive result while the device is still reported present is an error. With
            // the device absent, control falls through to software for this same payload.
            if (ret > 0) {
                if (firstBlock) {
                    firstBlock = false;
                }
                buf.position(DES_META_DATA_SIZE);
                return (ret);
            } else if (jIsHwAvailable()) {
                throw new ProviderException("DES Agent access failed");
            }
        }
        return swProcessBlock(buf, null, 0);
    }

    /**
     * Same flow as the method above, but the processed bytes are also copied from the payload into
     * out at outOff. Key and length are checked before either path; out is checked only for room
     * for one 8-byte block.
     */
    public int processBlock(
            ByteBuffer buf,
            long ctx,
            byte[] out,
            int outOff,
            boolean lastOp)
            throws DataLengthException, IllegalStateException, ProviderException {
        int len = buf.position() - DES_META_DATA_SIZE;
        int ret = 0;

        if (key == null) {
            throw new IllegalStateException("DES engine not initialised");
        }

        if (8 > len) {
            throw new DataLengthException("input buffer too short");
        }

        if ((outOff + 8) > out.length) {
            throw new DataLengthException("output buffer too short");
        }

        if (hw) {
            ret = jProcessBlock(key, (cbcMode) ? iv : null, encrypting, ctx, len, firstBlock, lastOp);
            if (ret > 0) {
                if (firstBlock) {
                    firstBlock = false;
                }
                buf.position(DES_META_DATA_SIZE);
                // The native result sits in the payload, so ret bytes are copied out from offset
                // 32.
                buf.get(out, outOff, ret);
                return (ret);
            } else if (jIsHwAvailable()) {
                throw new ProviderException("DES Agent access failed");
            }
        }
        return swProcessBlock(buf, out, outOff);
    }

    /**
     * In software mode this also restarts the CBC chain from iv and resets the superclass; in
     * hardware mode only firstBlock changes.
     */
    public void reset() {
        firstBlock = true;

        if (!hw) {
            if (cbcV != null) {
                System.arraycopy(iv, 0, cbcV, 0, iv.length);
            }

            super.reset();
        }
    }

    //--Private
    // Software Fail Over
    private int swProcessBlock(ByteBuffer buf, byte[] out, int outOff) {
        int blockSize = super.getBlockSize();
        int len = buf.position() - DES_META_DATA_SIZE;
        int ret = 0;

        if (hw) {
            hwAvailable = false;
            super.init(encrypting, new KeyParameter(key));
            hw = false;

            if (cbcMode) {
                if (cbcV == null) {
                    cbcV = new byte[blockSize];
                }

                // Get our running or initial IV value
                if (firstBlock) {
                    System.arraycopy(iv, 0, cbcV, 0, iv.length);
                } else {
                    // Just copy the next IV value into the decryptions IV
                    buf.position(IV_OFFSET);

                    buf.get(cbcV, 0, 8);
                }

                // Decryption needs a second array to keep each ciphertext block for use as the
                // next chaining value.
                if (!encrypting && cbcNextV == null) {
                    cbcNextV = new byte[blockSize];
                }
            }

            if (block == null) {
                block = new byte[blockSize];
            }
        }

        int remaining = len;
        int offset = DES_META_DATA_SIZE;
        int outOffset = outOff;
        byte[] b = null;

        if (out == null) {
            b = new byte[blockSize];
        }

        buf.position(offset);

        while (remaining > 0) {
            buf.get(block, 0, blockSize);

            if (cbcMode) {
                // CBC encryption XORs the plaintext into the chaining value, enciphers it, and
                // keeps the ciphertext as the next chaining value.
                if (encrypting) {
                    for (int i = 0; i < blockSize; i++) {
                        cbcV[i] ^= block[i];
                    }
                } else {
                    // The ciphertext is saved before decrypting, because it becomes the chaining
                    // value after the XOR below.
                    System.arraycopy(block, 0, cbcNextV, 0, blockSize);
                }

                if (out != null) {
                    super.processBlock(encrypting ? cbcV : block, 0, out, outOffset);
                } else {
                    super.processBlock(encrypting ? cbcV : block, 0, b, 0);
                }

                if (encrypting) {
                    if (out != null) {
                        System.arraycopy(out, outOffset, cbcV, 0, cbcV.length);
                    } else {
                        System.arraycopy(b, 0, cbcV, 0, cbcV.length);
                    }
                } else {
                    if (out != null) {
                        for (int i = 0; i < blockSize; i++) {
                            out[outOffset + i] ^= cbcV[i];
                        }
                    } else {
                        for (int i = 0; i < blockSize; i++) {
                            b[i] ^= cbcV[i];
                        }
                    }

                    // Swapping the two arrays moves the saved ciphertext into cbcV without
                    // allocating a new array.
                    byte[] tmp = cbcV;

                    cbcV = cbcNextV;
                    cbcNextV = tmp;
                }
            } else {
                if (out != null) {
                    super.processBlock(block, 0, out, outOffset);
                } else {
                    super.processBlock(block, 0, b, 0);
                }
            }

            if (out == null) {
                // Set the XCX processed bytes back in the buffer directly
                buf.position(offset);
                buf.put(b, 0, blockSize);
            }

            offset += blockSize;
            outOffset += blockSize;

            remaining -= blockSize;
        }

        if (firstBlock) {
            firstBlock = false;
        }

        ret = len;

        // Leaves the position at the payload start, as the native path does.
        buf.position(DES_META_DATA_SIZE);

        return (ret);
    }

    /**
     * Single-block byte-array entry that always runs in software and returns 8. The first call
     * while hw is set falls over and restarts the CBC chain from iv, whatever firstBlock holds.
     */
    public int processBlock(
            byte[] in,
            int inOff,
            byte[] out,
            int outOff) {
        int blockSize = super.getBlockSize();
        int ret = 0;

        if (hw) {
            hwAvailable = false;
            super.init(encrypting, new KeyParameter(key));
            hw = false;

            if (cbcMode) {
                if (cbcV == null) {
                    cbcV = new byte[blockSize];
                }

                System.arraycopy(iv, 0, cbcV, 0, iv.length);

                if (!encrypting && cbcNextV == null) {
                    cbcNextV = new byte[blockSize];
                }
            }
        }

        if (cbcMode) {
            if (encrypting) {
                for (int i = 0; i < blockSize; i++) {
                    cbcV[i] ^= in[inOff + i];
                }
            } else {
                System.arraycopy(in, inOff, cbcNextV, 0, blockSize);
            }

            // Encryption enciphers the XORed chaining value from offset 0; decryption enciphers
            // the input block where it lies.
            super.processBlock(encrypting ? cbcV : in, encrypting ? 0 : inOff, out, outOff);

            if (!encrypting) {
                for (int i = 0; i < blockSize; i++) {
                    out[outOff + i] ^= cbcV[i];
                }

                byte[] tmp = cbcV;

                cbcV = cbcNextV;

                cbcNextV = tmp;

                return blockSize;
            } else {
                System.arraycopy(out, outOff, cbcV, 0, cbcV.length);
            }
        } else {
            super.processBlock(in, inOff, out, outOff);
        }

        ret = blockSize;

        return (ret);
    }
}
