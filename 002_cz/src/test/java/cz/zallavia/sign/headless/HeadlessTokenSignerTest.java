/*
 * Tests HeadlessTokenSigner end to end against a config file written at run time and a local
 * remote-seal HTTP stub. The "file" policy signs to-be-signed bytes with a PKCS#12 key. The "seal"
 * policy sends a precomputed digest to the stub and gets CMS back. A config whose shared secret
 * does not match the caller's is refused.
 */
package cz.zallavia.sign.headless;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cz.zallavia.sign.AgentTestSupport;
import cz.zallavia.sign.datastructure.Policy;

import eu.europa.esig.dss.enumerations.DigestAlgorithm;
import eu.europa.esig.dss.model.SignatureValue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.List;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.cms.CMSAttributes;
import org.bouncycastle.cms.CMSSignedData;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import stubs.remoteseal.RemoteSealService;

public class HeadlessTokenSignerTest {

    @Test
    public void loadsPolicyListsSignsAndSealsDigest() throws Exception {
        // The same PKCS#12 path serves three roles: the FILE device, the stub's signing key, and
        // the seal policy's deviceCertificatePath.
        String p12 = AgentTestSupport.signerP12();
        // Port 0 lets the system choose a free port, and the config below reads the actual port
        // back through getAddress.
        HttpServer seal = RemoteSealService.start(0, p12, AgentTestSupport.SIGNER_PASSWORD);
        try {
            Path dir = Files.createTempDirectory("headless");
            Path config = dir.resolve("config.json");
            // One remote connection, selected by its shared secret, holds two policies: "file"
            // with the FILE device on the PKCS#12, and "seal" with the ICA_ESELC device pointing
            // at the stub's URL and writing an audit log into the temp directory.
            Files.writeString(config, "{\"remoteConnections\":[{\"sharedSecret\":\"s3cret\",\"policies\":["
                    + "{\"name\":\"file\",\"device\":\"FILE\",\"devicePath\":\"" + p12 + "\",\"devicePassword\":\"aaaa\"},"
                    + "{\"name\":\"seal\",\"device\":\"ICA_ESELC\",\"devicePath\":\"http://127.0.0.1:" + seal.getAddress().getPort()
                    + "\",\"deviceUsername\":\"Clerk\",\"deviceCertificatePath\":\"" + p12 + "\",\"devicePassword\":\"aaaa\","
                    + "\"deviceAuditLogPath\":\"" + dir.resolve("audit.log") + "\"}]}]}");

            Policy file = HeadlessTokenSigner.loadPolicy(config.toString(), "s3cret", "file");
            assertFalse(HeadlessTokenSigner.usesExternalCms(file));
            List<HeadlessCertificate> certs = HeadlessTokenSigner.listCertificates(file);
            assertEquals(1, certs.size());
            // The PKCS#12 is expected to hold exactly one certificate, with this subject.
            assertEquals("O=Test,CN=Test Signer", certs.get(0).getCertificate().getSubjectX500Principal().getName());

            byte[] tbs = "headless".getBytes(StandardCharsets.UTF_8);
            // The result is a raw signature over tbs. Verifying it with the JDK and the
            // certificate's public key shows that the signing key matches the listed certificate.
            SignatureValue value = HeadlessTokenSigner.signToBeSigned(file, DigestAlgorithm.SHA256, tbs);
            Signature rsa = Signature.getInstance("SHA256withRSA");
            rsa.initVerify(certs.get(0).getCertificate());
            rsa.update(tbs);
            assertTrue(rsa.verify(value.getValue()));

            Policy sealPolicy = HeadlessTokenSigner.loadPolicy(config.toString(), "s3cret", "seal");
            // The digest is computed here with SHA-384 and passed with the matching
            // DigestAlgorithm, so the CMS must carry these exact bytes.
            byte[] digest = MessageDigest.getInstance("SHA-384").digest(tbs);
            CMSSignedData cms = new CMSSignedData(HeadlessTokenSigner.signDigestToCms(sealPolicy, DigestAlgorithm.SHA384, digest, "doc"));
            // This takes the first signer's messageDigest signed attribute, whose first value is
            // an OCTET STRING holding the digest.
            assertArrayEquals(digest, ASN1OctetString.getInstance(cms.getSignerInfos().iterator().next().getSignedAttributes()
                    .get(CMSAttributes.messageDigest).getAttrValues().getObjectAt(0)).getOctets());
            // After the seal operation, the audit log is expected to contain a quoted CAdES entry.
            assertTrue(Files.readString(dir.resolve("audit.log")).contains("\"CAdES\""));
        } finally {
            // Stopping the stub in finally shuts it down even when an assertion fails.
            seal.stop(0);
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownSharedSecretIsRefused() throws Exception {
        Path config = Files.createTempFile("config", ".json");
        // The only connection has an empty policy list and a secret different from the one passed
        // below; the test expects IllegalArgumentException.
        Files.writeString(config, "{\"remoteConnections\":[{\"sharedSecret\":\"s3cret\",\"policies\":[]}]}");
        HeadlessTokenSigner.loadPolicy(config.toString(), "other", "file");
    }
}
