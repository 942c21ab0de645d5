// Stands in for bcprov-jdk16 1.46's org.bouncycastle.asn1.DERObject: the same class with the
// static boolean a that 004_gob's files read and toggle, which no bcprov has. It shadows the jar's
// class; the jar's SHA-1 signature is not enforced on Java 17, so it runs beside the jar.
package org.bouncycastle.asn1;

import java.io.IOException;

public abstract class DERObject extends ASN1Encodable implements DERTags
{
    public static boolean a = false;

    public DERObject toASN1Object()
    {
        return this;
    }

    public abstract int hashCode();

    public abstract boolean equals(Object o);

    abstract void encode(DEROutputStream out) throws IOException;
}
