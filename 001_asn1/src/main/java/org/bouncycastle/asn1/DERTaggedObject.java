/*
 * Wraps one ASN.1 object under a context-specific tag and writes it in DER, converting the inner
 * object with toDERObject both when measuring and when writing. Explicit tagging keeps the inner
 * encoding whole inside a constructed 0xA0 wrapper, implicit tagging replaces the inner tag, and
 * an empty object writes only a tag and a zero length.
 */
package org.bouncycastle.asn1;

import java.io.IOException;

import net.runelite.mapping.Implements;

@Implements("org/bouncycastle/asn1/DERTaggedObject")
public class DERTaggedObject extends ASN1TaggedObject
{
    /**
     * Shared zero-length content for the empty form.
     */
    static final byte[] ZERO_BYTES;

    static
    {
        ZERO_BYTES = new byte[0];
    }

    public DERTaggedObject(boolean bl, int n, ASN1Encodable aSN1Encodable)
    {
        super(bl, n, aSN1Encodable);
    }

    public DERTaggedObject(int n, ASN1Encodable aSN1Encodable)
    {
        // Same as the three-argument form with true as the boolean.
        super(true, n, aSN1Encodable);
    }

    int encodedLength()
        throws IOException
    {
        if (!this.empty)
        {
            int n = this.obj.toASN1Primitive().toDERObject().encodedLength();
            if (this.explicit)
            {
                return StreamUtil.calculateTagLength(this.tagNo) + StreamUtil.calculateBodyLength(n) + n;
            }
            // Subtracts the inner one-byte tag, which the outer tag replaces; with a one-byte
            // outer tag and a 5-byte inner encoding this gives 1 + 4 = 5.
            return StreamUtil.calculateTagLength(this.tagNo) + (n - 1);
        }
        // The tag bytes plus one zero length byte.
        return 1 + StreamUtil.calculateTagLength(this.tagNo);
    }

    void encode(ASN1OutputStream aSN1OutputStream)
        throws IOException
    {
        if (!this.empty)
        {
            int n;
            ASN1Primitive aSN1Primitive = this.obj.toASN1Primitive().toDERObject();
            if (this.explicit)
            {
                aSN1OutputStream.writeTag(160, this.tagNo);
                aSN1OutputStream.writeLength(aSN1Primitive.encodedLength());
                aSN1OutputStream.writeObject(aSN1Primitive);
            }
            else
            {
                // 160 is context-specific with the constructed bit and 128 the same without it,
                // chosen to match the inner object's form.
                n = aSN1Primitive.isConstructed() ? 160 : 128;
                aSN1OutputStream.writeTag(n, this.tagNo);
                aSN1OutputStream.writeImplicitObject(aSN1Primitive);
            }
        }
        else
        {
            aSN1OutputStream.writeEncoded(160, this.tagNo, ZERO_BYTES);
        }
    }

    boolean isConstructed()
    {
        if (!this.empty)
        {
            if (this.explicit)
            {
                return true;
            }
            return this.obj.toASN1Primitive().toDERObject().isConstructed();
        }
        return true;
    }
}
