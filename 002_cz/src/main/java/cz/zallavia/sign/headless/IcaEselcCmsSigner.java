/*
 * Seals a precomputed document digest as a CAdES signature through the RSeC remote client.
 * signDigest checks that the policy device is ICA_ESELC, that the algorithm is present and that
 * the digest length fits it, then builds digest-type CadesOptions. It obtains a session from the
 * RSeCFactory and hands it the options, the digest and the document ID. The default factory builds
 * RSeC settings from the policy (service URL, user name, client certificate file and password,
 * audit log path) and configures a new RSeC.
 */
package cz.zallavia.sign.headless;

import cz.zallavia.sign.datastructure.Policy;
import cz.valsanix.remoteseal.CadesOptions;
import cz.valsanix.remoteseal.CommonOptions;
import cz.valsanix.remoteseal.RSeC;

import eu.europa.esig.dss.enumerations.DigestAlgorithm;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;

/**
 * Creates digest-based CAdES signatures through the ICA_ESELC remote sealer.
 *
 * <p>The caller provides the already-computed document digest.</p>
 */
final class IcaEselcCmsSigner {

    /**
     * Called once per signDigest; sessions are neither cached nor reused across calls.
     */
    private final RSeCFactory sessionFactory;

    IcaEselcCmsSigner() {
        this(IcaEselcCmsSigner::createSession);
    }

    IcaEselcCmsSigner(RSeCFactory sessionFactory) {
        this.sessionFactory = Objects.requireNonNull(sessionFactory,
                "sessionFactory must not be null");
    }

    byte[] signDigest(Policy policy, DigestAlgorithm digestAlgorithm,
            byte[] digest, String documentId) throws Exception {
        Objects.requireNonNull(policy, "policy must not be null");
        if (!HeadlessTokenSigner.usesExternalCms(policy)) {
            throw new IllegalArgumentException(
                    "Policy device must be ICA_ESELC.");
        }
        // The algorithm is null-checked before validateDigest, which calls methods on it.
        Objects.requireNonNull(digestAlgorithm,
                "digestAlgorithm must not be null");
        validateDigest(digest, digestAlgorithm);

        // An unset flag means a timestamp is added; only an explicit false turns it off.
        boolean addTimestamp = policy.getAddTimestamp() == null
                || policy.getAddTimestamp();
        CadesOptions options = new CadesOptions(
                null,
                toJEselHashAlgorithm(digestAlgorithm),
                addTimestamp,
                CadesOptions.CadesType.ctDigest);

        RSeC session = sessionFactory.create(policy);
        return session.sealCades(options, digest, documentId);
    }

    /**
     * Only SHA-256, SHA-384 and SHA-512 map to RSeC hash algorithms; any other, such as SHA-1, is
     * rejected here.
     */
    static CommonOptions.HashAlgorithm toJEselHashAlgorithm(
            DigestAlgorithm digestAlgorithm) {
        switch (digestAlgorithm) {
            case SHA256:
                return CommonOptions.HashAlgorithm.haSHA256;
            case SHA384:
                return CommonOptions.HashAlgorithm.haSHA384;
            case SHA512:
                return CommonOptions.HashAlgorithm.haSHA512;
            default:
                throw new IllegalArgumentException(
                        "Unsupported digest algorithm: "
                                + digestAlgorithm.getName());
        }
    }

    private static void validateDigest(byte[] digest,
            DigestAlgorithm digestAlgorithm) {
        Objects.requireNonNull(digest, "digest must not be null");
        // The check relies on the salt length equalling the digest output length: SHA-256 expects
        // 32 bytes, so a 48-byte SHA-384 digest passed with SHA256 is rejected.
        int expectedLength = digestAlgorithm.getSaltLength();
        if (digest.length != expectedLength) {
            throw new IllegalArgumentException("Invalid "
                    + digestAlgorithm.getName() + " digest length: expected "
                    + expectedLength + " bytes, got " + digest.length);
        }
    }

    static RSeC.Settings createSettings(Policy policy) throws Exception {
        String serviceUrl = requireText(policy.getDevicePath(), "devicePath");
        String userName = requireText(
                policy.getDeviceUsername(), "deviceUsername");
        String certificatePath = requireText(
                policy.getDeviceCertificatePath(),
                "deviceCertificatePath");
        // The password goes through requireSecret, not requireText, so surrounding spaces are kept
        // while an all-blank value is still refused.
        String certificatePassword = requireSecret(
                policy.getDevicePassword(),
                "devicePassword");
        String auditLogPath = requireText(
                policy.getDeviceAuditLogPath(), "deviceAuditLogPath");

        // A relative path resolves against the process working directory; an I/O failure here
        // propagates out of signDigest.
        byte[] certificate = Files.readAllBytes(
                Path.of(certificatePath).toAbsolutePath().normalize());

        return new RSeC.Settings()
                .userName(userName)
                .authentication(new RSeC.Settings.Authentication()
                        .certificate(certificate)
                        .password(certificatePassword))
                .server(serviceUrl)
                .auditLog(Path.of(auditLogPath).toAbsolutePath().normalize());
    }

    private static RSeC createSession(Policy policy) throws Exception {
        RSeC.Settings settings = createSettings(policy);
        return new RSeC().configure(settings);
    }

    /**
     * Returns the trimmed value, so stray whitespace around paths, URL and user name is dropped.
     */
    private static String requireText(String value, String name) {
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalArgumentException(
                    "Policy " + name + " must not be blank.");
        }
        return value.trim();
    }

    private static String requireSecret(String value, String name) {
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalArgumentException(
                    "Policy " + name + " must not be blank.");
        }
        return value;
    }

    @FunctionalInterface
    interface RSeCFactory {
        RSeC create(Policy policy) throws Exception;
    }
}
