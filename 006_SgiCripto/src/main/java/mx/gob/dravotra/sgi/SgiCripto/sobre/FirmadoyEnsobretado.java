/*
 * Reads and writes PKCS#7 signed-and-enveloped data, using Ensobretado for the encrypted part and
 * Firmado for the signatures. inicia must run before procesa: it splits a parsed structure into
 * recipient infos, encrypted content, optional certificates and signer infos kept in fields.
 * procesa recovers the symmetric key for one recipient, decrypts the content and checks one
 * signature before writing it out. generaFirmadoyEnsobretado reads the content once, encrypts it
 * under a fresh key for the recipients, signs the same bytes and writes the DER ContentInfo.
 */
package mx.gob.dravotra.sgi.SgiCripto.sobre;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;

import mx.gob.dravotra.sgi.SgiCripto.SgiCertificado;
import mx.gob.dravotra.sgi.SgiCripto.SgiCriptoException;
import mx.gob.dravotra.sgi.SgiCripto.SgiLlavePrivada;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.cms.EncryptedContentInfo;
import org.bouncycastle.asn1.cms.RecipientInfo;
import org.bouncycastle.asn1.pkcs.ContentInfo;
import org.bouncycastle.asn1.pkcs.IssuerAndSerialNumber;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.SignerInfo;
import org.bouncycastle.asn1.x509.X509CertificateStructure;

/**
 * Firmado y ensobretado PKCS#7 (signedAndEnvelopedData): el contenido va cifrado para los
 * destinatarios como en el ensobretado y firmado por los firmantes como en el firmado.
 * SignedAndEnvelopedData ::= SEQUENCE { version, recipientInfos, digestAlgorithms,
 * encryptedContentInfo, certificates [0] IMPLICIT OPTIONAL, signerInfos }.
 */
public class FirmadoyEnsobretado {

    /**
     * Set by inicia; procesa refuses to run with code 2001 while it is false.
     */
    private boolean iniciado = false;
    private ASN1Set recipients = null;
    private EncryptedContentInfo contentInfo = null;
    private ASN1Set certificados = null;
    private ASN1Set signerInfos = null;

    public boolean inicia(DEREncodable asn) throws SgiCriptoException {
        ASN1Sequence seq = ASN1Sequence.getInstance(asn);
        // Index 1 is recipientInfos and index 3 encryptedContentInfo, skipping version at 0 and
        // digestAlgorithms at 2.
        recipients = ASN1Set.getInstance(seq.getObjectAt(1));
        contentInfo = EncryptedContentInfo.getInstance(seq.getObjectAt(3));
        // Index 4 is tagged only when the optional [0] certificates are present; otherwise it is
        // already the signerInfos set.
        if(seq.getObjectAt(4) instanceof ASN1TaggedObject)
            certificados = ASN1Set.getInstance((ASN1TaggedObject)seq.getObjectAt(4), false);
        // Reading signerInfos as the last element finds it whether or not certificates are
        // present.
        signerInfos = ASN1Set.getInstance(seq.getObjectAt(seq.size() - 1));
        iniciado = true;
        return true;
    }

    /**
     * Descifra el contenido con la llave del destinatario y, si la firma del remitente (o del
     * primer certificado incluido) verifica, lo escribe.
     * @return True si la firma verificó y el contenido fue escrito.
     */
    public boolean procesa(OutputStream outputStream, X509CertificateStructure remitente,
                           X509CertificateStructure destinatario, SgiLlavePrivada llave)
    throws IOException, SgiCriptoException {
        if(!iniciado)
            throw new SgiCriptoException("Sobre no iniciado.", 2001);
        if(destinatario == null)
            throw new SgiCriptoException("El certificado dado no se encuentra entre los destinatarios.", 2007);

        Ensobretado ensobretado = new Ensobretado();
        ASN1EncodableVector recipInfo = new ASN1EncodableVector();
        // Each element is rewrapped as a RecipientInfo because getLlaveSimetrica takes a vector of
        // them.
        for(int i = 0; i < recipients.size(); i++)
            recipInfo.add(new RecipientInfo(recipients.getObjectAt(i).getDERObject()));
        // The symmetric key is recovered for destinatario using llave, then used to decrypt the
        // content.
        Key llaveSim = ensobretado.getLlaveSimetrica(destinatario, llave, recipInfo, contentInfo);
        byte[] contenido = ensobretado.getContent(llaveSim, contentInfo);

        Firmado firmado = new Firmado(new FirmaSimetrica());
        X509CertificateStructure cert = remitente;
        // Without a given sender, the first certificate carried in the envelope is taken as the
        // signer; none at all raises code 6000.
        if(cert == null){
            X509CertificateStructure[] cs = firmado.extraerCertificados(certificados);
            if(cs == null || cs.length == 0)
                throw new SgiCriptoException("El sobre no contiene certificados.", 6000);
            cert = cs[0];
        }
        // The signer info checked is the first whose issuer and serial number equal cert's; if
        // none matches, false is returned and nothing is written.
        IssuerAndSerialNumber emisor = new IssuerAndSerialNumber(cert.getIssuer(), cert.getSerialNumber());
        SignerInfo[] infos = Firmado.convierteSignerInfos(signerInfos);
        for(int i = 0; i < infos.length; i++){
            if(infos[i].getIssuerAndSerialNumber().equals(emisor)){
                // The content is written only after the signature verifies, so a false result
                // leaves outputStream untouched.
                if(!firmado.verificaSignerInfo(contenido, cert, infos[i]))
                    return false;
                outputStream.write(contenido);
                return true;
            }
        }
        return false;
    }

    public void generaFirmadoyEnsobretado(SgiCertificado[] destinatarios, SgiCertificado[] firmantes,
                                          SgiLlavePrivada[] llaves, int algEnc, InputStream contenido,
                                          int[] algsDigest, OutputStream outputStream)
    throws IOException, SgiCriptoException {
        Firmado firmado = new Firmado(new FirmaSimetrica());
        // The content is read into memory once because it is consumed twice, by encryption and by
        // signing, each through its own ByteArrayInputStream.
        byte[] datos = firmado.leerContenido(contenido);

        Ensobretado ensobretado = new Ensobretado();
        // A fresh symmetric key is generated per call and carried to each recipient inside the
        // recipient infos.
        Key llaveSim = ensobretado.generaLlaveSimetrica(algEnc);
        ASN1EncodableVector recipInfo = ensobretado.getRecipientsInfo(destinatarios, algEnc, llaveSim);
        DERSequence encContent = ensobretado.getEncryptedContentInfo(new ByteArrayInputStream(datos), llaveSim, algEnc);

        ASN1EncodableVector algoritmos = Util.algoritmos(algsDigest);
        ASN1EncodableVector certs = Util.certificados(firmantes);
        ASN1EncodableVector firmas = firmado.getSignerInfos(certs, llaves, algoritmos, new ByteArrayInputStream(datos));
        // A null vector from getSignerInfos is taken as signers and keys not matching and becomes
        // code 2008.
        if(firmas == null)
            throw new SgiCriptoException("Firmantes y llaves no corresponden.", 2008);

        // Elements go in the order SignedAndEnvelopedData requires: version 1 first, and the
        // certificates under an implicit [0] tag, the tagged element inicia looks for at index 4.
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(new DERInteger(1));
        v.add(new DERSet(recipInfo));
        v.add(new DERSet(algoritmos));
        v.add(encContent);
        v.add(new DERTaggedObject(false, 0, new DERSet(certs)));
        v.add(new DERSet(firmas));
        // The sequence is wrapped in a ContentInfo typed signedAndEnvelopedData and written as
        // DER.
        ContentInfo info = new ContentInfo(PKCSObjectIdentifiers.signedAndEnvelopedData, new DERSequence(v));
        outputStream.write(info.getDEREncoded());
    }
}
