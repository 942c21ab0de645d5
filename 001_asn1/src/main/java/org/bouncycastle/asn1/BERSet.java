/*
 * Writes an ASN.1 SET in BER indefinite-length form, with elements in the order getObjects returns
 * them; the vector and array constructors pass false to ASN1Set, and the single-element one passes
 * no flag.
 */
package org.bouncycastle.asn1;

import java.io.IOException;
import java.util.Enumeration;

import net.runelite.mapping.Implements;

@Implements("org/bouncycastle/asn1/BERSet")
public class BERSet extends ASN1Set
{
    public BERSet()
    {
    }

    public BERSet(ASN1EncodableVector aSN1EncodableVector)
    {
        super(aSN1EncodableVector, false);
    }

    public BERSet(ASN1Encodable aSN1Encodable)
    {
        super(aSN1Encodable);
    }

    public BERSet(ASN1Encodable[] aSN1Encodables)
    {
        super(aSN1Encodables, false);
    }

    int encodedLength()
        throws IOException
    {
        int n = 0;
        Enumeration enumeration = this.getObjects();
        while (enumeration.hasMoreElements())
        {
            ASN1Encodable aSN1Encodable = (ASN1Encodable)enumeration.nextElement();
            n += aSN1Encodable.toASN1Primitive().encodedLength();
        }
        // The tag and the 0x80 marker, the element lengths, then the two trailing zeros, so an
        // empty set counts 4.
        return 2 + n + 2;
    }

    void encode(ASN1OutputStream aSN1OutputStream)
        throws IOException
    {
        // 49 is the universal SET tag with the constructed bit set.
        aSN1OutputStream.write(49);
        aSN1OutputStream.write(128);
        Enumeration enumeration = this.getObjects();
        while (enumeration.hasMoreElements())
        {
            aSN1OutputStream.writeObject((ASN1Encodable)enumeration.nextElement());
        }
        aSN1OutputStream.write(0);
        aSN1OutputStream.write(0);
    }
}
