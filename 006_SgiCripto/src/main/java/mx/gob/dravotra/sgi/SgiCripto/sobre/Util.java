/*
 * Builds ASN.1 pieces shared by the envelope classes: digest AlgorithmIdentifiers from numeric
 * ids, the X.509 structures of certificates, and a comparison of issuer-and-serial identifiers.
 */
package mx.gob.dravotra.sgi.SgiCripto.sobre;

import mx.gob.dravotra.sgi.SgiCripto.SgiCertificado;
import mx.gob.dravotra.sgi.SgiCripto.SgiCriptoException;
import mx.gob.dravotra.sgi.SgiCripto.SgiDigest;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

/**
 * Utilerías ASN.1 comunes a los sobres.
 */
public class Util {

    private Util(){}

    /**
     * Los identificadores de algoritmo de digestión, uno por cada id.
     */
    public static ASN1EncodableVector algoritmos(int[] ids) throws SgiCriptoException {
        ASN1EncodableVector v = new ASN1EncodableVector();
        for(int i = 0; i < ids.length; i++)
            v.add(new AlgorithmIdentifier(new DERObjectIdentifier(SgiDigest.getAlgoritmo(ids[i])[1]), new DERNull()));
        return v;
    }

    /**
     * Las estructuras X.509 de los certificados.
     */
    public static ASN1EncodableVector certificados(SgiCertificado[] certs) throws SgiCriptoException {
        ASN1EncodableVector v = new ASN1EncodableVector();
        // Certificates keep the order of the array; an empty array gives an empty vector.
        for(int i = 0; i < certs.length; i++)
            v.add(certs[i].getX509Certificate());
        return v;
    }

    /**
     * Compara emisor y número de serie.
     */
    public static boolean verifUser(IssuerAndSerialNumber uno, IssuerAndSerialNumber otro){
        // Names are compared with equals and serial numbers by their integer values, so two
        // identifiers built separately match when both parts agree.
        return uno.getName().equals(otro.getName())
                && uno.getSerialNumber().getValue().equals(otro.getSerialNumber().getValue());
    }
}
