/*
 * Represents a key held by a remote signing service: it keeps only the service's identifier for
 * the key and a certificate chain whose first element is the signing certificate. The token passes
 * the identifier back to the service when signing, while DSS reads the certificate and algorithm
 * from here.
 */
package cz.zallavia.sign.token;

import eu.europa.esig.dss.enumerations.EncryptionAlgorithm;
import eu.europa.esig.dss.model.DSSException;
import eu.europa.esig.dss.model.x509.CertificateToken;
import eu.europa.esig.dss.token.DSSPrivateKeyEntry;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public class RemotePrivateKeyEntry implements DSSPrivateKeyEntry {

    private final String certificateID;
    private final List<CertificateToken> certChain;

    public RemotePrivateKeyEntry(String certificateID, X509Certificate cert) {
        this.certificateID = certificateID;
        List<CertificateToken> cc = new ArrayList<>();
        cc.add(new CertificateToken(cert));
        certChain = cc;
    }

    public RemotePrivateKeyEntry(String certificateID, CertificateToken cert) {
        this.certificateID = certificateID;
        List<CertificateToken> cc = new ArrayList<>();
        cc.add(cert);
        certChain = cc;
    }

    public RemotePrivateKeyEntry(String certificateID, List<CertificateToken> certChain) {
        this.certificateID = certificateID;
        // The given list is stored as is, not copied, so later changes made by the caller show in
        // this entry.
        this.certChain = certChain;
    }

    public String getCertificateID() {
        return certificateID;
    }

    @Override
    public CertificateToken getCertificate() {

        // A null or empty chain gives null here instead of an exception.
        if (certChain != null && !certChain.isEmpty()) {
            CertificateToken firstCert = certChain.get(0);
            return firstCert;
        }
        return null;
    }

    @Override
    public CertificateToken[] getCertificateChain() {
        return certChain.toArray(CertificateToken[]::new);
    }

    @Override
    public EncryptionAlgorithm getEncryptionAlgorithm() throws DSSException {

        CertificateToken certificate = getCertificate();
        // Needs a non-empty chain, because the algorithm is taken from the first certificate's
        // public key; for example, an RSA key gives RSA.
        return EncryptionAlgorithm.forKey(certificate.getPublicKey());
    }
}
