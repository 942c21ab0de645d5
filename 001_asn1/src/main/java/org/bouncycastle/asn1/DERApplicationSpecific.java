/*
 * Builds an ASN.1 application-class object from pre-encoded octets and writes it in DER with a
 * definite length. A vector gives a constructed object from its elements' DER encodings, one
 * wrapped object keeps its full encoding when bl is true and only its content otherwise, and raw
 * bytes give a primitive object.
 */
package org.bouncycastle.asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import net.runelite.mapping.Implements;

@Implements("org/bouncycastle/asn1/DERApplicationSpecific")
public class DERApplicationSpecific extends ASN1ApplicationSpecific
{
    DERApplicationSpecific(boolean bl, int n, byte[] byArray)
    {
        super(bl, n, byArray);
    }

    public DERApplicationSpecific(int n, ASN1EncodableVector aSN1EncodableVector)
    {
        super(true, n, DERApplicationSpecific.getEncodedVector(aSN1EncodableVector));
    }

    public DERApplicationSpecific(int n, ASN1Encodable aSN1Encodable)
        throws IOException
    {
        this(true, n, aSN1Encodable);
    }

    public DERApplicationSpecific(boolean bl, int n, ASN1Encodable aSN1Encodable)
        throws IOException
    {
        // Constructed when bl is true or when the wrapped primitive is constructed.
        super(bl || aSN1Encodable.toASN1Primitive().isConstructed(), n, DERApplicationSpecific.getEncoding(bl, aSN1Encodable));
    }

    public DERApplicationSpecific(int n, byte[] byArray)
    {
        // Treats byArray as the content of a primitive object.
        this(false, n, byArray);
    }

    void encode(ASN1OutputStream aSN1OutputStream)
        throws IOException
    {
        int n;
        n = 64;
        if (this.isConstructed)
        {
            n |= 32;
        }
        // The tag byte is 64 for the application class plus 32 when constructed; writeEncoded then
        // gives a definite length, so no end-of-contents bytes follow.
        aSN1OutputStream.writeEncoded(n, this.tag, this.octets);
    }

    static byte[] getEncoding(boolean bl, ASN1Encodable aSN1Encodable)
        throws IOException
    {
        byte[] byArray = aSN1Encodable.toASN1Primitive().getEncoded("DER");
        if (bl)
        {
            return byArray;
        }
        // Example: a wrapped encoding 02 01 05 loses its two-byte header and leaves 05 as the
        // content.
        int n = DERApplicationSpecific.getLengthOfHeader(byArray);
        byte[] byArray2 = new byte[byArray.length - n];
        System.arraycopy(byArray, n, byArray2, 0, byArray2.length);
        return byArray2;
    }

    static byte[] getEncodedVector(ASN1EncodableVector aSN1EncodableVector)
    {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int n = 0;
        while (n != aSN1EncodableVector.size())
        {
            try
            {
                // An IOException from an element becomes an unchecked ASN1ParsingException; an
                // empty vector gives empty content.
                byteArrayOutputStream.write(((ASN1Object)aSN1EncodableVector.get(n)).getEncoded("DER"));
            }
            catch (IOException iOException)
            {
                throw new ASN1ParsingException("malformed object: " + iOException, iOException);
            }
            n++;
        }
        return byteArrayOutputStream.toByteArray();
    }

    protected int encodedLength()
    {
        throw new AbstractMethodError();
    }
}
