/*
 * Builds an ASN.1 application-class object whose content is held as pre-encoded octets and writes
 * it in BER indefinite-length form. The vector constructor joins each element's BER encoding and
 * marks the result constructed; the single-object constructors keep the inner encoding whole when
 * bl is true and strip its tag and length otherwise.
 */
package org.bouncycastle.asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import net.runelite.mapping.Implements;

@Implements("org/bouncycastle/asn1/BERApplicationSpecific")
public class BERApplicationSpecific extends ASN1ApplicationSpecific
{
    BERApplicationSpecific(boolean bl, int n, byte[] byArray)
    {
        super(bl, n, byArray);
    }

    public BERApplicationSpecific(int n, ASN1EncodableVector aSN1EncodableVector)
    {
        super(true, n, BERApplicationSpecific.getEncodedVector(aSN1EncodableVector));
    }

    public BERApplicationSpecific(int n, ASN1Encodable aSN1Encodable)
        throws IOException
    {
        this(true, n, aSN1Encodable);
    }

    public BERApplicationSpecific(boolean bl, int n, ASN1Encodable aSN1Encodable)
        throws IOException
    {
        // Constructed when bl is true or when the wrapped primitive is itself constructed, so
        // stripping the header keeps the inner object's form.
        super(bl || aSN1Encodable.toASN1Primitive().isConstructed(), n, BERApplicationSpecific.getEncoding(bl, aSN1Encodable));
    }

    void encode(ASN1OutputStream aSN1OutputStream)
        throws IOException
    {
        int n;
        n = 64;
        if (this.isConstructed)
        {
            // 64 sets the application class bits and 32 the constructed bit; the combined byte and
            // the tag number go to writeTag.
            n |= 32;
        }
        aSN1OutputStream.writeTag(n, this.tag);
        // 0x80 marks an indefinite length, which is why the two zero bytes after the octets are
        // needed as the end-of-contents marker.
        aSN1OutputStream.write(128);
        aSN1OutputStream.write(this.octets);
        aSN1OutputStream.write(0);
        aSN1OutputStream.write(0);
    }

    static byte[] getEncodedVector(ASN1EncodableVector aSN1EncodableVector)
    {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int n = 0;
        while (n != aSN1EncodableVector.size())
        {
            try
            {
                // Each element has to be an ASN1Object or the cast fails; an IOException is
                // rethrown as ASN1ParsingException, which needs no throws clause here. An empty
                // vector gives empty octets.
                byteArrayOutputStream.write(((ASN1Object)aSN1EncodableVector.get(n)).getEncoded("BER"));
            }
            catch (IOException iOException)
            {
                throw new ASN1ParsingException("malformed object: " + iOException, iOException);
            }
            n++;
        }
        return byteArrayOutputStream.toByteArray();
    }

    static byte[] getEncoding(boolean bl, ASN1Encodable aSN1Encodable)
        throws IOException
    {
        byte[] byArray = aSN1Encodable.toASN1Primitive().getEncoded("BER");
        if (bl)
        {
            return byArray;
        }
        // Example: an inner encoding 04 02 AA BB has a two-byte tag-and-length header, so only AA
        // BB is kept.
        int n = BERApplicationSpecific.getLengthOfHeader(byArray);
        byte[] byArray2 = new byte[byArray.length - n];
        System.arraycopy(byArray, n, byArray2, 0, byArray2.length);
        return byArray2;
    }

    protected int encodedLength()
    {
        throw new AbstractMethodError();
    }
}
