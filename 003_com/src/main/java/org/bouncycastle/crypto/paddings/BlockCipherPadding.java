package org.bouncycastle.crypto.paddings;

import com.elrobex.java.security.SecureRandom;

import org.bouncycastle.crypto.InvalidCipherTextException;

/**
 * the interface that a padding mechanism for a byte oriented block cipher
 * marks its abilities at.
 */
public interface BlockCipherPadding
{
    /**
     * initialise the padder.
     * 
     * @param random - a SecureRandom if available.
     */
    public void init(SecureRandom random)
        throws IllegalArgumentException;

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
        int     inSet);

    /**
     * return the number of pad bytes present in the block.
     */
    public int padCount(byte[] in) throws InvalidCipherTextException;
}
