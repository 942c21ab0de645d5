package ccit.security.bssp.base;

import java.io.ByteArrayInputStream;
import java.security.Key;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.crypto.Cipher;

import ccit.security.key.RSAKey;

/**
 * 软件实现的基本密码运算: RSA signature checks, RSA encryption with either key, certificate
 * checks and random keys, over the JCE providers.
 */
public class BaseSoft {

	/**
	 * 用公钥验证签名
	 * @param alg           MD2WITHRSA, MD5WITHRSA or SHA1WITHRSA
	 * @param pubKeyDER     PKCS#1 RSAPublicKey DER
	 * @return true when the signature is good; false when it is not or can't be checked
	 */
	public static boolean verify(String alg, byte[] pubKeyDER, byte[] data, byte[] sig) {
		RSAKey key = new RSAKey();
		key.setPublickey(pubKeyDER);
		try {
			Signature signet = Signature.getInstance(alg);
			signet.initVerify(key.getPublickey());
			signet.update(data);
			return signet.verify(sig);
		} catch (Exception e) {
			return false;
		}
	}

	/** keyType "RSAPubKey" or "RSAPriKey" names the key of the RSAKey that is used. */
	public static byte[] encrypt(String keyType, RSAKey key, byte[] data) throws Exception {
		return rsa(Cipher.ENCRYPT_MODE, keyType, key, data);
	}

	public static byte[] decrypt(String keyType, RSAKey key, byte[] data) throws Exception {
		return rsa(Cipher.DECRYPT_MODE, keyType, key, data);
	}

	/** Encryption with the private key; revdecrypt undoes it with the public key. */
	public static byte[] revencrypt(String keyType, RSAKey key, byte[] data) throws Exception {
		return rsa(Cipher.ENCRYPT_MODE, keyType, key, data);
	}

	public static byte[] revdecrypt(String keyType, RSAKey key, byte[] data) throws Exception {
		return rsa(Cipher.DECRYPT_MODE, keyType, key, data);
	}

	private static byte[] rsa(int mode, String keyType, RSAKey key, byte[] data) throws Exception {
		Key k = "RSAPubKey".equals(keyType) ? key.getPublickey() : key.getPrivatekey();
		Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		c.init(mode, k);
		return c.doFinal(data);
	}

	/**
	 * 用证书验证签名
	 * @param alg 1: SHA1WITHRSA, 2: MD5WITHRSA
	 * @return 0 when the signature is good, else -1
	 */
	public static int VerifySignature(byte[] sig, byte[] data, byte[] certDER, int alg) {
		if (alg != 1 && alg != 2)
			return -1;
		try {
			Signature signet = Signature.getInstance(alg == 1 ? "SHA1WITHRSA" : "MD5WITHRSA");
			signet.initVerify(certificate(certDER).getPublicKey());
			signet.update(data);
			return signet.verify(sig) ? 0 : -1;
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * 用CA证书验证证书: the certificate must be in its validity period and signed by the CA's key.
	 * @return 0 when it is, else -1
	 */
	public static int VerifyCert(byte[] certDER, byte[] caCertDER) {
		try {
			X509Certificate cert = certificate(certDER);
			cert.checkValidity();
			cert.verify(certificate(caCertDER).getPublicKey());
			return 0;
		} catch (Exception e) {
			return -1;
		}
	}

	/** 产生随机密钥 */
	public static byte[] creatRandomKey() {
		byte[] key = new byte[16];
		new SecureRandom().nextBytes(key);
		return key;
	}

	static X509Certificate certificate(byte[] certDER) throws Exception {
		return (X509Certificate) CertificateFactory.getInstance("X.509")
				.generateCertificate(new ByteArrayInputStream(certDER));
	}
}
