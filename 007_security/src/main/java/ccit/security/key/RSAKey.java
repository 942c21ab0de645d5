package ccit.security.key;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.x509.RSAPublicKeyStructure;

import ccit.security.PrivateKeyFromDER;

/**
 * An RSA key pair read from PKCS#1 DER. Callers hand the same bytes, a public or a private key,
 * to both setters: each takes the key it is given and leaves its key unset for the other kind.
 */
public class RSAKey {
  private PrivateKey privatekey;
  private PublicKey publickey;

  /**
   * @param keyDERString PKCS#1 RSAPrivateKey DER
   * @param password     the callers pass null: the DER is not encrypted
   */
  public void setPrivatekey(byte[] keyDERString, String password) {
     try {
        privatekey = PrivateKeyFromDER.getRPKS(keyDERString);
     }
     catch (Exception notAPrivateKey) {
     }
  }

  /**
   * @param keyDERString PKCS#1 RSAPublicKey DER: SEQUENCE { modulus, publicExponent }
   */
  public void setPublickey(byte[] keyDERString) {
     try {
        RSAPublicKeyStructure k = new RSAPublicKeyStructure(
              ASN1Sequence.getInstance(new ASN1InputStream(keyDERString).readObject()));
        publickey = KeyFactory.getInstance("RSA").generatePublic(
              new RSAPublicKeySpec(k.getModulus(), k.getPublicExponent()));
     }
     catch (Exception notAPublicKey) {
     }
  }

  public PrivateKey getPrivatekey() {
     return privatekey;
  }

  public PublicKey getPublickey() {
     return publickey;
  }
}
