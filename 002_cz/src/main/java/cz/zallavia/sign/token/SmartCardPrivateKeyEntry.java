/*
 * Describes one smart-card key as a DSS private key entry. It keeps the certificate, the card
 * identifiers (certificate ID bytes, label, slot and object numbers) and optional PIN flags. It
 * reports a one-element chain and an encryption algorithm derived from the certificate's public
 * key.
 */
package cz.zallavia.sign.token;

import eu.europa.esig.dss.enumerations.EncryptionAlgorithm;
import eu.europa.esig.dss.model.DSSException;
import eu.europa.esig.dss.model.x509.CertificateToken;
import eu.europa.esig.dss.token.DSSPrivateKeyEntry;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public class SmartCardPrivateKeyEntry implements DSSPrivateKeyEntry {
    
    private final byte[] certID;
    private final String certLABEL;
    private final long slotID;
	private final long objectID;
    /**
     * Boolean rather than boolean, so null is a third value beside true and false.
     */
    private final Boolean pinRequired;
    private final Boolean qpinRequired;
    private final CertificateToken certificate;

    /**
     * Leaves both PIN flags null, and getJSONMinimal then omits them from its output.
     */
    public SmartCardPrivateKeyEntry(byte[] id, String label, X509Certificate cert, long slotID, long objectID) {
        this(id, label, cert, slotID, objectID, null, null);
    }

    public SmartCardPrivateKeyEntry(byte[] id, String label, X509Certificate cert, long slotID, long objectID, Boolean pinRequired, Boolean qpinRequired) {
        this.certificate = new CertificateToken(cert);
        this.certID = id;
        this.certLABEL = label;
        this.slotID = slotID;
		this.objectID = objectID;
        this.pinRequired = pinRequired;
        this.qpinRequired = qpinRequired;
    }
    
    public byte[] getCertId(){
        return certID;
    }

    public String getCertLabel(){
        return certLABEL;
    }

    public long getSlotId() {
        return slotID;
    }
    
	public long getObjectID() {
		return objectID;
	}
    
    public Boolean isPinRequired() {
        return pinRequired;
    }

    public Boolean isQPinRequired() {
        return qpinRequired;
    }

    @Override
    public CertificateToken getCertificate() {
        return certificate;
    }

    /**
     * @return the certificate chain
     */
    @Override
    public CertificateToken[] getCertificateChain() {
        // The chain holds only this entry's own certificate; no issuer certificates are added.
        final List<CertificateToken> x509CertificateList = new ArrayList<CertificateToken>();
        x509CertificateList.add(certificate);
        
        final CertificateToken[] certificateChain_ = new CertificateToken[x509CertificateList.size()];
        return x509CertificateList.toArray(certificateChain_);
    }

    /**
     * @return the {@code EncryptionAlgorithm} of the underlying certificate
     * @throws DSSException
     */
    @Override
    public EncryptionAlgorithm getEncryptionAlgorithm() throws DSSException {
        // Computed on each call from the public key type; for example, an RSA public key gives
        // RSA.
        return EncryptionAlgorithm.forKey(certificate.getPublicKey());
    }
    
}
