/*
 * Makes three RSA key pairs and three certificates: two self-signed CAs, and a user certificate
 * signed by one of them. It then runs signing, RSA encryption, certificate checks, envelopes,
 * certificate info, digests and PEM handling, most of them once through bssp and once through
 * CAUtility. Each result is printed, so the two front ends can be compared line by line. The
 * certificate helper builds certificates with Bouncy Castle's generator from an issuer's PKCS#1
 * private key.
 */
package ccit.security.example;

import java.io.File;
import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Arrays;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;
import org.bouncycastle.x509.X509V3CertificateGenerator;

import ccit.security.Digest;
import ccit.security.MiscTools;
import ccit.security.PrivateKeyFromDER;
import ccit.security.bssp.CAUtility;
import ccit.security.bssp.CERT_INFO;
import ccit.security.bssp.RSAKeyPair;
import ccit.security.bssp.bssp;

/**
 * Runs each job of the library once, through both front ends, on keys and certificates made here.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		// This is 30 bytes of UTF-8, since the two CJK characters take three bytes each, which is
		// far below one RSA block of a 1024-bit key.
		byte[] data = "原文 to sign, seal and check".getBytes("UTF-8");
		RSAKeyPair user = bssp.generateRSAKeyPair(1024);
		RSAKeyPair ca = CAUtility.generateRSAKeyPair(1024);
		RSAKeyPair otherCa = CAUtility.generateRSAKeyPair(1024);
		System.out.println("key pair: private " + user.getPrikeyDERString().length + " bytes, public "
				+ user.getPubkeyDERString().length + " bytes of PKCS#1 DER");
		byte[] caCert = certificate("CN=Test CA", ca.getPubkey(), "CN=Test CA", ca.getPrikeyDERString());
		byte[] otherCaCert = certificate("CN=Other CA", otherCa.getPubkey(), "CN=Other CA", otherCa.getPrikeyDERString());
		// The user certificate names Test CA as issuer and is signed with that CA's key, so only
		// caCert holds the matching public key; the other CA's certificate is there to show a
		// failed check.
		byte[] cert = certificate("CN=User,O=Example", user.getPubkey(), "CN=Test CA", ca.getPrikeyDERString());

		byte[] tampered = data.clone();
		// Flipping the lowest bit of the first byte gives data that the same signature must no
		// longer verify.
		tampered[0] ^= 1;
		// Type 257 is checked only against the raw public key; the other two types are also
		// checked against the user certificate.
		for (int type : new int[] {257, 258, 259}) {
			byte[] sig = bssp.Sign(type, user.getPrikeyDERString(), data);
			System.out.println("sign " + type + ": verify " + bssp.Verify(type, user.getPubkeyDERString(), data, sig)
					+ " / " + CAUtility.verify(type, user.getPubkeyDERString(), data, sig)
					+ ", tampered " + bssp.Verify(type, user.getPubkeyDERString(), tampered, sig)
					+ " / " + CAUtility.verify(type, user.getPubkeyDERString(), tampered, sig)
					+ (type == 257 ? "" : ", with certificate " + bssp.VerifyWithCert(type, cert, data, sig)
							+ " / " + CAUtility.verifyWithCert(type, cert, data, sig)
							+ ", tampered " + CAUtility.verifyWithCert(type, cert, tampered, sig)));
		}

		// The keys pair up as the printed labels say: the public key seals and the private key
		// opens, and in the revcryption pair below the roles swap.
		byte[] enc = bssp.Cryption(0, user.getPubkeyDERString(), true, data);
		System.out.println("RSA public encrypt, private decrypt: "
				+ Arrays.equals(data, CAUtility.cryption(0, user.getPrikeyDERString(), false, enc)));
		enc = CAUtility.revcryption(0, user.getPrikeyDERString(), true, data);
		System.out.println("RSA private encrypt, public decrypt: "
				+ Arrays.equals(data, CAUtility.revcryption(0, user.getPubkeyDERString(), false, enc)));

		System.out.println("certificate against its CA " + bssp.VerifyCert(cert, caCert) + " / "
				+ CAUtility.verifyCert(cert, caCert) + ", against another CA " + bssp.VerifyCert(cert, otherCaCert));

		for (int type : new int[] {513, 514}) {
			// Each front end seals its own envelope, bssp from the certificate and CAUtility from
			// the public key DER, and each envelope is opened with the private key.
			byte[] env = bssp.SealEnvelopWithCert(type, cert, data);
			byte[] env2 = CAUtility.sealEnvelop(type, user.getPubkeyDERString(), data);
			System.out.println("envelope " + type + " (" + env.length + " bytes) opens: "
					+ Arrays.equals(data, bssp.OpenEnvelop(type, user.getPrikeyDERString(), env)) + " / "
					+ Arrays.equals(data, CAUtility.openEnvelop(type, user.getPrikeyDERString(), env2)));
		}

		CERT_INFO info = bssp.GetCertInfo(cert);
		System.out.println("certificate: " + info.getSubject() + ", issued by " + info.getIssuer() + ", serial "
				+ info.getSerialNumber() + ", valid " + info.getNotBefore() + " to " + info.getNotAfter());

		System.out.println("MD2 " + new String(Hex.encode(Digest.digestWithMD2("abc"))));
		System.out.println("MD5 " + new String(Hex.encode(Digest.digestWithMD5("abc"))));
		System.out.println("SHA-1 " + new String(Hex.encode(Digest.digest("abc".getBytes(), 3))));

		// A Base64 body with mixed CRLF and LF line ends goes through checkPEM; its output is
		// written to a temporary file and read back, and a non-PEM input is printed beside it.
		byte[] pem = MiscTools.checkPEM(("MIIB\r\n" + new String(Base64.encode(data)) + "\n").getBytes());
		File file = File.createTempFile("ccit", ".pem");
		MiscTools.writefile(file.getPath(), pem);
		System.out.println("PEM checked and written: " + new String(MiscTools.readfile(file.getPath()))
				+ ", not PEM: " + MiscTools.checkPEM("<?xml".getBytes()));
		file.delete();
	}

	/** A certificate for key, signed with the issuer's PKCS#1 private key, valid for a day. */
	public static byte[] certificate(String subject, PublicKey key, String issuer, byte[] issuerKeyDER)
			throws Exception {
		PrivateKey signer = PrivateKeyFromDER.getRPKS(issuerKeyDER);
		X509V3CertificateGenerator g = new X509V3CertificateGenerator();
		// The nanosecond clock reading differs between the three calls, so each certificate of a
		// run gets its own serial.
		g.setSerialNumber(BigInteger.valueOf(System.nanoTime()));
		g.setSubjectDN(new X500Principal(subject));
		g.setIssuerDN(new X500Principal(issuer));
		// Starting a minute in the past keeps a validity check made right after creation inside
		// the period; the period ends 86400000 ms, one day, after creation.
		g.setNotBefore(new Date(System.currentTimeMillis() - 60000));
		g.setNotAfter(new Date(System.currentTimeMillis() + 86400000L));
		g.setPublicKey(key);
		g.setSignatureAlgorithm("SHA1WITHRSA");
		return g.generate(signer).getEncoded();
	}
}
