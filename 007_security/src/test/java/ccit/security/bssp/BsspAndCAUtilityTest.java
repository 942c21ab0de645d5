/*
 * Drives the same signing, encryption, certificate and envelope jobs through both bssp and
 * CAUtility. Keys and certificates are made once in keysAndCertificates and shared by all tests. A
 * second self-signed CA reuses the name CN=CA under a different key, so checks against it show
 * that verification depends on the key and not on the issuer name. expectCode asserts the
 * CrypException code for the strict front end.
 */
package ccit.security.bssp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.security.InvalidParameterException;
import java.security.Signature;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

import ccit.security.bssp.base.ex.CrypException;
import ccit.security.example.Example;

/** The jobs through both front ends: bssp answers -1 or null, CAUtility throws CrypException. */
public class BsspAndCAUtilityTest {

    private static final byte[] DATA = "data to sign and seal".getBytes();
    private static RSAKeyPair user, other;
    private static byte[] caCert, otherCaCert, cert;

    @BeforeClass
    public static void keysAndCertificates() throws Exception {
        // One pair comes from each front end, so the checks below also show that the two
        // generators produce compatible keys.
        user = bssp.generateRSAKeyPair(1024);
        other = CAUtility.generateRSAKeyPair(1024);
        RSAKeyPair ca = CAUtility.generateRSAKeyPair(1024);
        caCert = Example.certificate("CN=CA", ca.getPubkey(), "CN=CA", ca.getPrikeyDERString());
        otherCaCert = Example.certificate("CN=CA", other.getPubkey(), "CN=CA", other.getPrikeyDERString());
        // Only cert is issued by ca; caCert and otherCaCert are both self-signed.
        cert = Example.certificate("CN=User,O=Test", user.getPubkey(), "CN=CA", ca.getPrikeyDERString());
    }

    /**
     * fail throws an AssertionError, which this catch does not take, so a job that returns
     * normally fails the test.
     */
    private static void expectCode(int code, Callable<?> job) throws Exception {
        try {
            job.call();
            fail("no CrypException");
        } catch (CrypException e) {
            assertEquals(code, e.getErrorcode());
        }
    }

    @Test
    public void keyPairsAreOneKeyInPkcs1DerAndBadSizesAreRefused() throws Exception {
        for (RSAKeyPair pair : new RSAKeyPair[] {user, other}) {
            Signature s = Signature.getInstance("SHA1withRSA");
            s.initVerify(pair.getPubkey());
            s.update(DATA);
            // A type 259 signature verifies with the JDK's SHA1withRSA against the pair's JCA
            // public key, which ties that type to SHA-1 with RSA.
            assertTrue(s.verify(bssp.Sign(259, pair.getPrikeyDERString(), DATA)));
        }
        // A 100-bit size is refused by both front ends: CAUtility throws code 0x80000006, while
        // bssp lets InvalidParameterException through instead of returning null.
        expectCode(0x80000006, () -> CAUtility.generateRSAKeyPair(100));
        try {
            bssp.generateRSAKeyPair(100);
            fail();
        } catch (InvalidParameterException expected) {
        }
    }

    @Test
    public void signaturesVerifyWithTheKeyOrCertificateAndTamperingIsSeen() throws Exception {
        byte[] tampered = "data to sign and seaL".getBytes();
        for (int type : new int[] {257, 258, 259}) {
            byte[] sig = CAUtility.sign(type, user.getPrikeyDERString(), DATA);
            // For each type, the two front ends produce byte-identical signatures for the same key
            // and data.
            assertArrayEquals(sig, bssp.Sign(type, user.getPrikeyDERString(), DATA));
            assertEquals(0, bssp.Verify(type, user.getPubkeyDERString(), DATA, sig));
            assertEquals(0, CAUtility.verify(type, user.getPubkeyDERString(), DATA, sig));
            assertEquals(-1, bssp.Verify(type, user.getPubkeyDERString(), tampered, sig));
            // CAUtility.verify reports a bad signature as the returned code 0x80000001 instead of
            // throwing.
            assertEquals(0x80000001, CAUtility.verify(type, user.getPubkeyDERString(), tampered, sig));
            assertEquals(-1, bssp.Verify(type, other.getPubkeyDERString(), DATA, sig));
            // Type 257 is left out here because certificate verification refuses it, as the checks
            // after the loop show.
            if (type != 257) {
                assertEquals(0, bssp.VerifyWithCert(type, cert, DATA, sig));
                assertEquals(0, CAUtility.verifyWithCert(type, cert, DATA, sig));
                // verifyWithCert on CAUtility returns -1 on a mismatch rather than throwing.
                assertEquals(-1, CAUtility.verifyWithCert(type, cert, tampered, sig));
                // otherCaCert holds the other key, so the same name does not make the signature
                // pass.
                assertEquals(-1, bssp.VerifyWithCert(type, otherCaCert, DATA, sig));
            }
        }
        // the lenient front end signs an unknown type with SHA1, the strict one refuses it
        assertEquals(0, bssp.Verify(259, user.getPubkeyDERString(), DATA, bssp.Sign(1, user.getPrikeyDERString(), DATA)));
        // bssp answers -1 for type 257 with a certificate even when the signature is good.
        assertEquals(-1, bssp.VerifyWithCert(257, cert, DATA, bssp.Sign(257, user.getPrikeyDERString(), DATA)));
        expectCode(0x80000005, () -> CAUtility.sign(1, user.getPrikeyDERString(), DATA));
        // CAUtility rejects type 257 with a certificate before it checks any signature bytes.
        expectCode(0x80000005, () -> CAUtility.verifyWithCert(257, cert, DATA, DATA));
    }

    @Test
    public void rsaEncryptsWithEitherKeyAndDecryptsWithTheOther() throws Exception {
        // Cryption with true encrypts with the given key, here the public one, and with false
        // decrypts with the private one.
        byte[] enc = bssp.Cryption(0, user.getPubkeyDERString(), true, DATA);
        assertArrayEquals(DATA, bssp.Cryption(0, user.getPrikeyDERString(), false, enc));
        assertArrayEquals(DATA, CAUtility.cryption(0, user.getPrikeyDERString(), false,
                CAUtility.cryption(0, user.getPubkeyDERString(), true, DATA)));
        // revcryption runs the other way round: the private key encrypts and the public key
        // decrypts.
        assertArrayEquals(DATA, CAUtility.revcryption(0, user.getPubkeyDERString(), false,
                CAUtility.revcryption(0, user.getPrikeyDERString(), true, DATA)));
        expectCode(0x80000008, () -> CAUtility.cryption(0, other.getPrikeyDERString(), false, enc));
        // cryption also refuses to encrypt with a private key, giving the same code as a wrong
        // decryption key.
        expectCode(0x80000008, () -> CAUtility.cryption(0, user.getPrikeyDERString(), true, DATA));
    }

    @Test
    public void certificateIsCheckedAgainstItsCaOnly() {
        assertEquals(0, bssp.VerifyCert(cert, caCert));
        assertEquals(0, CAUtility.verifyCert(cert, caCert));
        assertEquals(-1, bssp.VerifyCert(cert, otherCaCert));
        assertEquals(-1, CAUtility.verifyCert("not a certificate".getBytes(), caCert));
    }

    @Test
    public void envelopesOpenWithTheRecipientsPrivateKeyOnly() throws Exception {
        for (int type : new int[] {513, 514}) {
            // Types 513 and 514 both seal for a certificate or for bare public key DER, and both
            // open only with the matching private key.
            byte[] env = bssp.SealEnvelopWithCert(type, cert, DATA);
            assertArrayEquals(DATA, bssp.OpenEnvelop(type, user.getPrikeyDERString(), env));
            assertArrayEquals(DATA, CAUtility.openEnvelop(type, user.getPrikeyDERString(),
                    CAUtility.sealEnvelopWithCert(type, cert, DATA)));
            assertArrayEquals(DATA, CAUtility.openEnvelop(type, user.getPrikeyDERString(),
                    CAUtility.sealEnvelop(type, user.getPubkeyDERString(), DATA)));
            // With the wrong key, bssp returns null and CAUtility throws 0x80000001.
            assertNull(bssp.OpenEnvelop(type, other.getPrikeyDERString(), env));
            expectCode(0x80000001, () -> CAUtility.openEnvelop(type, other.getPrikeyDERString(), env));
        }
        // 0x203, one past 514, is refused at sealing time.
        expectCode(0x80000001, () -> CAUtility.sealEnvelop(0x203, user.getPubkeyDERString(), DATA));
    }

    @Test
    public void certificateInfoIsReadOffline() throws Exception {
        // Everything here is read from the certificate bytes alone; the subject keeps the order it
        // was issued with.
        CERT_INFO info = bssp.GetCertInfo(cert);
        assertEquals("CN=User,O=Test", info.getSubject());
        assertEquals("CN=CA", CAUtility.getCertInfo(cert).getIssuer());
        assertTrue(info.getNotBefore().before(info.getNotAfter()));
        // The certificate maker is expected to give a positive serial number.
        assertTrue(info.getSerialNumber().signum() > 0);
    }
}
