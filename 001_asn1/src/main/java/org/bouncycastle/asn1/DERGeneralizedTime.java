/*
 * Passes a time string, a Date or raw bytes straight to ASN1GeneralizedTime, with no conversion of
 * its own.
 */
package org.bouncycastle.asn1;

import java.util.Date;

import net.runelite.mapping.Implements;

@Implements("org/bouncycastle/asn1/DERGeneralizedTime")
public class DERGeneralizedTime extends ASN1GeneralizedTime
{
    public DERGeneralizedTime(String s)
    {
        super(s);
    }

    public DERGeneralizedTime(Date date)
    {
        super(date);
    }

    /**
     * Package-private, so building from raw bytes is reachable only from within
     * org.bouncycastle.asn1.
     */
    DERGeneralizedTime(byte[] byArray)
    {
        super(byArray);
    }

    protected boolean isConstructed()
    {
        throw new AbstractMethodError();
    }

    protected int encodedLength()
    {
        throw new AbstractMethodError();
    }
}
