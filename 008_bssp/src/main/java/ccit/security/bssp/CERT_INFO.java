/*
 * Parses the DER bytes into a certificate once, in the constructor, and each getter reads one
 * field of that parsed certificate, so bad input is reported only when the object is built.
 */
package ccit.security.bssp;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;

/**
 * 证书信息结构体: what an X.509 certificate says of itself, read offline.
 */
public class CERT_INFO {
	private final X509Certificate cert;

	/**
	 * @param certDERString DER结构的证书
	 */
	public CERT_INFO(byte[] certDERString) throws Exception {
		// Bytes that are not an X.509 certificate make the factory throw, so no object is built
		// from them.
		cert = (X509Certificate) CertificateFactory.getInstance("X.509")
				.generateCertificate(new ByteArrayInputStream(certDERString));
	}

	/** 证书主题 */
	public String getSubject() {
		// Names come back in the RFC 2253 string form, such as "CN=User,O=Example" for the
		// example's user certificate.
		return cert.getSubjectX500Principal().getName();
	}

	/** 颁发者 */
	public String getIssuer() {
		return cert.getIssuerX500Principal().getName();
	}

	/** 序列号 */
	public BigInteger getSerialNumber() {
		return cert.getSerialNumber();
	}

	/** 有效期起始 */
	public Date getNotBefore() {
		return cert.getNotBefore();
	}

	/** 有效期终止 */
	public Date getNotAfter() {
		return cert.getNotAfter();
	}
}
