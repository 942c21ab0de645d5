/*
 * Wraps one ASN.1 object under a context-specific tag, converting the inner object with toDLObject
 * for both length and output. Explicit tagging writes tag 0xA0, a definite length and the full
 * inner encoding; implicit tagging replaces the inner tag; an empty object writes a tag with
 * zero-length content.
 */
package org.bouncycastle.asn1;

import java.io.IOException;

import net.runelite.mapping.Implements;

@Implements("org/bouncycastle/asn1/DLTaggedObject")
public class DLTaggedObject extends ASN1TaggedObject
{
    /**
     * Shared zero-length content for the empty form.
     */
    static final byte[] ZERO_BYTES;

    static
    {
        ZERO_BYTES = new byte[0];
    }

    public DLTaggedObject(boolean bl, int n, ASN1Encodable aSN1Encodable)
    {
        super(bl, n, aSN1Encodable);
    }

    int encodedLength()
        throws IOException
    {
        if (!this.empty)
        {
            int n = this.obj.toASN1Primitive().toDLObject().encodedLength();
            if (this.explicit)
            {
                // The tag bytes, the length-field bytes for n, and the n inner bytes.
                return StreamUtil.calculateTagLength(this.tagNo) + StreamUtil.calculateBodyLength(n) + n;
            }
            // One byte less than the inner encoding because the outer tag replaces the inner
            // one-byte tag.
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
            ASN1Primitive aSN1Primitive = this.obj.toASN1Primitive().toDLObject();
            if (this.explicit)
            {
                aSN1OutputStream.writeTag(160, this.tagNo);
                aSN1OutputStream.writeLength(aSN1Primitive.encodedLength());
                aSN1OutputStream.writeObject(aSN1Primitive);
            }
            else
            {
                // Constructed (160) or primitive (128) context-specific tag, following the inner
                // object.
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
            return this.obj.toASN1Primitive().toDLObject().isConstructed();
        }
        return true;
    }
}
