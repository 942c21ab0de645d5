/*
 * Triple DES counterpart of XcxDESEngine, with the same 32-byte header, native-first processing
 * and software fall-over through the inherited DESedeEngine. Device presence is queried and
 * recorded through XcxDESEngine's static members. init expands the key to the 24 bytes that both
 * the native call and the software superclass receive. Each ByteBuffer call chooses a path by the
 * hw flag and, after a failed native call, by XcxDESEngine.jIsHwAvailable. firstBlock and the
 * chaining arrays carry CBC state across calls until reset or init.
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
 * Straight forward TDES based on the native JNI Agent available for multi-buffer processing. A simple software fail over is supported with the same input handling.
 */
public class XcxDESedeEngine
        extends DESedeEngine
        implements XcxBlockCipher {

    /**
     * Payload length is position() minus this header size, e.g. position 48 gives 16 bytes, two
     * blocks.
     */
    protected static final int DESEDE_META_DATA_SIZE = 32; // bytes
    /**
     * Header offset of the 8-byte chaining value used when software takes over a CBC stream after
     * its first block.
     */
    protected static final int IV_OFFSET = 24; // bytes

    /**
     * Always 24 bytes once init has run; the native call and software keying both use this array.
     */
    private byte[] key = null;
    private byte[] iv = new byte[8]; // a CBC engine given only a key starts from zeros
    /**
     * Software CBC chaining value; cbcNextV holds the saved ciphertext while decrypting, and the
     * two are swapped after each block.
     */
    private byte[] cbcV = null;
    private byte[] cbcNextV = null;
    private boolean encrypting;
    private boolean cbcMode = false;
    /**
     * Tells the native call to start a new chain; cleared after the first processed call and set
     * again by reset().
     */
    private boolean firstBlock = true;

    // HW on per default
    private boolean hw = true;

    /**
     * Holds one input block copied from the ByteBuffer during the software loop.
     */
    protected byte[] block = null;

    private static native int jProcessBlock(byte[] keyBytes, byte[] ivBytes, boolean encrypt, long buf, int len, boolean first, boolean last);

    /**
     * Creates an ECB engine that starts on the native path.
     */
    public XcxDESedeEngine() {
    }

    /**
     * Pass in true for a CBC, false for ECB.
     *
     * @param cbc mode value
     */
    public XcxDESedeEngine(boolean cbc) {
        this();
        this.cbcMode = cbc;
    }

    //--Public
    public void setHW(boolean hw) {
        if (this.hw && !hw) {
            if (key != null) {
                super.init(encrypting, new KeyParameter(key));
            }

            if (block == null) {
                block = new byte[super.getBlockSize()];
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
        }

        this.hw = hw;
    }

    /**
     * On the native path the IV must be exactly 8 bytes, and reset() marks the next call as a new
     * chain. Direction is stored only after the key has been accepted.
     */
    public void init(boolean encrypting, CipherParameters params) {
        if (hw) {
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

                reset();

                // Disregard the embedded IV value so it doesn't get passed to the parameter validation
                params = ivParam.getParameters();
            }

            if (!(params instanceof KeyParameter)) {
                throw new IllegalArgumentException("invalid parameter passed to DESede init - " + params.getClass().getName());
            }

            // The key is copied into a fresh 24-byte array. A 16-byte key is completed by copying
            // its first 8 bytes to bytes 16-23, giving the order K1, K2, K1.
            byte[] knudsen = ((KeyParameter) params).getKey();

            key = new byte[24];
            System.arraycopy(knudsen, 0, key, 0, knudsen.length);

            if (knudsen.length == 16) {
                System.arraycopy(key, 0, key, 16, 8);
            }

            this.encrypting = encrypting;
        } else {
            // After a software fail over, start again from the hardware path: the next block
            // falls over again if the device is still missing, keyed and chained from these
            // parameters.
            hw = true;
            init(encrypting, params);
        }
    }

    public String getAlgorithmName() {
        // The mode suffix is reported in both hardware and software mode.
        if (cbcMode) {
            return "DESede/CBC";
        }
        return "DESede";
    }

    public void setCBCMode() {
        cbcMode = true;
    }

    public boolean isCBCMode() {
        return (cbcMode);
    }

    public int getBufReserve() {
        return DESEDE_META_DATA_SIZE;
    }

    /**
     * Unlike XcxDESEngine, the key and length checks run only on the native path. On success the
     * position returns to the payload start at 32.
     */
    public int processBlock(
            ByteBuffer buf,
            long ctx,
            boolean lastOp)
            throws DataLengthException, IllegalStateException, ProviderException {
        if (hw) {
            int len = buf.position() - DESEDE_META_DATA_SIZE;

            if (key == null) {
                throw new IllegalStateException("DESede engine not initialised");
            }

            if (8 > len) {
                throw new DataLengthException("input buffer too short");
            }

            int ret = jProcessBlock(key, (cbcMode) ? iv : null, encrypting, ctx, len, firstBlock, lastOp);

            // A positive result is the processed byte count; otherwise an absent device sends this
            // same payload to software, and a present one is an error.
            if (ret > 0) {
                if (firstBlock) {
                    firstBlock = false;
                }
                buf.position(DESEDE_META_DATA_SIZE);
                return (ret);
            } else if (!XcxDESEngine.jIsHwAvailable()) {
                return swProcessBlock(buf, null, 0);
            } else {
                throw new ProviderException("DESede engine access failed");
            }
        } else {
            return swProcessBlock(buf, null, 0);
        }
    }

    /**
     * Same flow as above, but native output is also copied from offset 32 into out. out is checked
     * only for room for one 8-byte block.
     */
    public int processBlock(
            ByteBuffer buf,
            long ctx,
            byte[] out,
            int outOff,
            boolean lastOp)
            throws DataLengthException, IllegalStateException, ProviderException {
        if (hw) {
            int len = buf.position() - DESEDE_META_DATA_SIZE;

            if (key == null) {
                throw new IllegalStateException("DESede engine not initialised");
            }

            if (8 > len) {
                throw new DataLengthException("input buffer too short");
            }

            if ((outOff + 8) > out.length) {
                throw new DataLengthException("output buffer too short");
            }

            int ret = jProcessBlock(key, (cbcMode) ? iv : null, encrypting, ctx, len, firstBlock, lastOp);

            if (ret > 0) {
                if (firstBlock) {
                    firstBlock = false;
                }
                buf.position(DESEDE_META_DATA_SIZE);
                buf.get(out, outOff, ret);
                return (ret);
            } else if (!XcxDESEngine.jIsHwAvailable()) {
                return swProcessBlock(buf, out, outOff);
            } else {
                throw new ProviderException("DESede engine access failed");
            }
        } else {
            return swProcessBlock(buf, out, outOff);
        }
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
        int len = buf.position() - DESEDE_META_DATA_SIZE;
        if (hw) {
            // Records the fall-over in the flag shared with XcxDESEngine.
            XcxDESEngine.hwAvailable = false;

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

                // Only decryption needs the second array, to keep each ciphertext block as the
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
        int offset = DESEDE_META_DATA_SIZE;
        int outOffset = outOff;
        byte[] b = null;

        if (out == null) {
            b = new byte[blockSize];
        }

        buf.position(offset);

        while (remaining > 0) {
            buf.get(block, 0, blockSize);

            if (cbcMode) {
                // Encryption XORs the plaintext into the chaining value, enciphers it, and keeps
                // the ciphertext as the next chaining value.
                if (encrypting) {
                    for (int i = 0; i < blockSize; i++) {
                        cbcV[i] ^= block[i];
                    }
                } else {
                    // Saved before decrypting because this ciphertext becomes the chaining value
                    // after the XOR below.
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

                    // Swapping the two arrays makes the saved ciphertext the chaining value
                    // without allocating.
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

        int ret = len;

        // Leaves the position at the payload start, matching the native path.
        buf.position(DESEDE_META_DATA_SIZE);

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
        if (hw) {
            XcxDESEngine.hwAvailable = false;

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
            // the input block in place in the input array.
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

        int ret = blockSize;

        return (ret);
    }
}
