package cz.zallavia.sign.headless;

import java.security.cert.X509Certificate;

/**
 * Public projection of a certificate known by the configured signing provider.
 */
public class HeadlessCertificate {

    /**
     * Both values are stored as given, with no null checks. For remote keys certID is the
     * provider's own identifier; for any other key it is the DSS identifier of the certificate.
     */
    private final String certID;
    private final X509Certificate certificate;

    /**
     * Creates a public projection of a signing-provider certificate.
     *
     * @param certID provider-specific certificate identifier
     * @param certificate X.509 certificate
     */
    public HeadlessCertificate(String certID, X509Certificate certificate) {
        this.certID = certID;
        this.certificate = certificate;
    }

    /**
     * Returns the provider-specific certificate identifier.
     *
     * @return certificate identifier
     */
    public String getCertID() {
        return certID;
    }

    /**
     * Returns the X.509 certificate.
     *
     * @return certificate
     */
    public X509Certificate getCertificate() {
        return certificate;
    }
}
