/*
 * Turns PKCS#1 RSAPrivateKey DER bytes into a JCA PrivateKey through BouncyCastle's structure
 * parser and the JDK RSA KeyFactory.
 */
package ccit.security;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.RSAPrivateCrtKeySpec;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.pkcs.RSAPrivateKeyStructure;

public class PrivateKeyFromDER {

  /**
   * Reads an RSA private key from its PKCS#1 RSAPrivateKey DER form, the form that
   * RSAKeyPair.getPrikeyDERString() holds.
   */
  public static PrivateKey getRPKS(byte[] keyDERString) throws Exception {
     // The DER must decode to an ASN.1 SEQUENCE; anything else throws out of getInstance.
     RSAPrivateKeyStructure k = new RSAPrivateKeyStructure(
           ASN1Sequence.getInstance(new ASN1InputStream(keyDERString).readObject()));
     // All eight CRT values go into the spec, so the key keeps its CRT parameters and not just the
     // modulus and private exponent.
     return KeyFactory.getInstance("RSA").generatePrivate(new RSAPrivateCrtKeySpec(
           k.getModulus(), k.getPublicExponent(), k.getPrivateExponent(), k.getPrime1(),
           k.getPrime2(), k.getExponent1(), k.getExponent2(), k.getCoefficient()));
  }
}
