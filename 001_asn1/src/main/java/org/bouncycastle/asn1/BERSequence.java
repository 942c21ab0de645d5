/*
 * Writes an ASN.1 SEQUENCE in BER indefinite-length form; the constructors pass their elements to
 * ASN1Sequence, and both measuring and writing read them back through getObjects.
 */
package org.bouncycastle.asn1;

import java.io.IOException;
import java.util.Enumeration;

import net.runelite.mapping.Implements;

@Implements("org/bouncycastle/asn1/BERSequence")
public class BERSequence extends ASN1Sequence
{
    public BERSequence()
    {
    }

    public BERSequence(ASN1EncodableVector aSN1EncodableVector)
    {
        super(aSN1EncodableVector);
    }

    public BERSequence(ASN1Encodable aSN1Encodable)
    {
        super(aSN1Encodable);
    }

    public BERSequence(ASN1Encodable[] aSN1Encodables)
    {
        super(aSN1Encodables);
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
        // Two header bytes (the tag and the 0x80 length marker), the element lengths, then two
        // end-of-contents zeros; elements of 3 and 5 bytes give 2 + 8 + 2 = 12, and an empty
        // sequence gives 4.
        return 2 + n + 2;
    }

    void encode(ASN1OutputStream aSN1OutputStream)
        throws IOException
    {
        // 48 is the universal SEQUENCE tag with the constructed bit set.
        aSN1OutputStream.write(48);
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
