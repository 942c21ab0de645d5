/*
 * Passes a time string, a Date or raw bytes directly to ASN1UTCTime; the byte form is
 * package-private.
 */
package org.bouncycastle.asn1;

import java.util.Date;

import net.runelite.mapping.Implements;

@Implements("org/bouncycastle/asn1/DERUTCTime")
public class DERUTCTime extends ASN1UTCTime
{
    public DERUTCTime(String s)
    {
        super(s);
    }

    public DERUTCTime(Date date)
    {
        super(date);
    }

    DERUTCTime(byte[] byArray)
    {
        super(byArray);
    }

    protected int encodedLength()
    {
        throw new AbstractMethodError();
    }
}
