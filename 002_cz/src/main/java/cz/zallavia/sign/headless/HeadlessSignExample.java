package cz.zallavia.sign.headless;

import cz.zallavia.sign.datastructure.Policy;

import eu.europa.esig.dss.enumerations.DigestAlgorithm;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.Base64;

/**
 * Example of the headless facade. Arguments: configuration file, shared secret, policy name, file
 * to sign. Lists the policy's certificates and signs the file's bytes, or for an ICA_ESELC policy
 * seals the file's SHA-256 digest into a CMS written next to the file as .p7s.
 */
public final class HeadlessSignExample {

    private HeadlessSignExample() {
    }

    public static void main(String[] args) throws Exception {
        Policy policy = HeadlessTokenSigner.loadPolicy(args[0], args[1], args[2]);
        byte[] data = Files.readAllBytes(Path.of(args[3]));
        if (HeadlessTokenSigner.usesExternalCms(policy)) {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
            byte[] cms = HeadlessTokenSigner.signDigestToCms(policy, DigestAlgorithm.SHA256, digest, args[3]);
            Files.write(Path.of(args[3] + ".p7s"), cms);
            System.out.println("CMS written to " + args[3] + ".p7s (" + cms.length + " bytes)");
            return;
        }
        for (HeadlessCertificate cert : HeadlessTokenSigner.listCertificates(policy)) {
            System.out.println(cert.getCertID() + "  " + cert.getCertificate().getSubjectX500Principal().getName());
        }
        System.out.println("Signature (SHA-256, Base64): " + Base64.getEncoder().encodeToString(
                HeadlessTokenSigner.signToBeSigned(policy, DigestAlgorithm.SHA256, data).getValue()));
    }
}
