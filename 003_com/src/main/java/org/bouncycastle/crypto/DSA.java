package org.bouncycastle.crypto;

import com.elrobex.java.math.BigInteger;

public interface DSA
{
    /**
     * initialise the DSA for signature generation and signature
     * verification.
     *
     * @param forSigning true if we are generating a signature, false
     * otherwise.
     * @param param key parameters for signature generation.
     */
    public void init(
        boolean             forSigning, 
        CipherParameters    param);
            
    /**
     * sign the passed in SHA-1 hash.
     *
     * @param encoding the hash to be signed.
     * @return the signature
     */
    public BigInteger[] generateSignature(
        byte[]    encoding);

    /**
     * verify the message hash using signature part s and r      
     *
     * @param encoding the hash to be verified
     * @param r        the r signature value
     * @param s        the s signature value
     *
     * @return true if verified.
     */
    public boolean verifySignature(
        byte[]      encoding,
        BigInteger  r,
        BigInteger  s);
}
