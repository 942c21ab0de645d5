/*
 * Parses one encoded X.509 certificate from a byte array with the platform's CertificateFactory.
 */
package cz.zallavia.sign.utils;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public final class X509Utils {

    private X509Utils() {
    }

    /**
     * Throws CertificateException when the bytes do not hold a certificate.
     */
    public static X509Certificate getX509Certificate(byte[] der) throws CertificateException {
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(der));
    }
}
