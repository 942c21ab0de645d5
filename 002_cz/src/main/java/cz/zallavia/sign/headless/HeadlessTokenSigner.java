/*
 * Static entry points that turn a Policy into signing-provider access. loadPolicy picks a policy
 * out of the configuration by shared secret and policy name. listCertificates and signToBeSigned
 * both go through loadKeys, which maps the policy device to a token access method and asks
 * SignEngine for keys. Policies whose device is ICA_ESELC can instead be sent to
 * IcaEselcCmsSigner, which seals an already-computed digest into CMS. The public methods that open
 * keys close them in finally blocks, so they are released after either a result or an exception.
 */
package cz.zallavia.sign.headless;

import cz.zallavia.sign.SignEngine;
import cz.zallavia.sign.datastructure.ConfigStore;
import cz.zallavia.sign.datastructure.Policy;
import cz.zallavia.sign.datastructure.RemoteConnection;
import cz.zallavia.sign.token.RemotePrivateKeyEntry;
import cz.zallavia.sign.token.SignatureTokenAndKey;

import eu.europa.esig.dss.enumerations.DigestAlgorithm;
import eu.europa.esig.dss.model.DSSException;
import eu.europa.esig.dss.model.SignatureValue;
import eu.europa.esig.dss.model.ToBeSigned;
import eu.europa.esig.dss.token.DSSPrivateKeyEntry;
import eu.europa.esig.dss.token.SignatureTokenConnection;

import java.util.ArrayList;
import java.util.List;

/**
 * Headless facade for signing precomputed TBS bytes with one configured policy.
 */
public final class HeadlessTokenSigner {

    /**
     * Device value that selects the external CMS path; usesExternalCms compares it with the policy
     * device, case-sensitively.
     */
    public static final String ICA_ESELC_DEVICE = "ICA_ESELC";

    private HeadlessTokenSigner() {
    }

    /**
     * Lists signing certificates available to the configured provider.
     *
     * @param policy policy with signing-provider settings
     * @return available certificates
     * @throws Exception when provider access fails
     */
    public static List<HeadlessCertificate> listCertificates(Policy policy)
            throws Exception {
        // loadKeys opens provider connections; the finally below closes every returned key even if
        // building a projection throws midway.
        List<SignatureTokenAndKey> keys = loadKeys(policy);
        try {
            List<HeadlessCertificate> result = new ArrayList<>();
            for (SignatureTokenAndKey key : keys) {
                DSSPrivateKeyEntry privateKeyEntry = key.getDSSPrivateKeyEntry();
                // The identifier comes from certID, so remote keys report their provider
                // certificate ID and local keys report the DSS certificate id.
                result.add(new HeadlessCertificate(
                        certID(privateKeyEntry),
                        privateKeyEntry.getCertificate().getCertificate()));
            }
            return result;
        } finally {
            close(keys);
        }
    }

    /**
     * Loads the remote-connection policy matching the configured shared secret.
     *
     * @param configPath filesystem path to the configuration file
     * @param sharedSecret shared secret of the remote connection
     * @param policyName policy name to select
     * @return matching policy
     */
    public static Policy loadPolicy(String configPath, String sharedSecret,
            String policyName) {
        // Both arguments are checked before ConfigStore is touched, so a bad call never changes
        // the configured file name.
        if (sharedSecret == null || sharedSecret.isBlank()) {
            throw new IllegalArgumentException(
                    "Policy shared secret is required.");
        }
        if (policyName == null || policyName.isBlank()) {
            throw new IllegalArgumentException("Policy name is required.");
        }

        // ConfigStore is static shared state, so switching the file name and looking up the
        // connection happen under one lock; a caller locking the same class cannot switch the file
        // between these two steps.
        synchronized (ConfigStore.class) {
            // A null or blank path keeps whatever file name ConfigStore already holds.
            if (configPath != null && !configPath.isBlank()) {
                ConfigStore.setFileName(configPath);
            }
            RemoteConnection remoteConnection =
                    ConfigStore.RemoteConnectionBySharedSecret(sharedSecret);
            if (remoteConnection == null) {
                throw new IllegalArgumentException(
                        "No remote connection matches the configured shared secret.");
            }
            Policy policy =
                    remoteConnection.findPolicyByName(policyName);
            if (policy == null) {
                throw new IllegalArgumentException("Policy '" + policyName
                        + "' was not found.");
            }
            return policy;
        }
    }

    /**
     * Signs precomputed TBS bytes.
     *
     * @param policy policy with signing-provider settings
     * @param digestAlgorithm digest algorithm used for signing {@code toBeSigned}
     * @param toBeSigned bytes to be signed
     * @return provider-encoded signature value
     * @throws Exception when provider access or signing fails
     */
    public static SignatureValue signToBeSigned(Policy policy,
            DigestAlgorithm digestAlgorithm, byte[] toBeSigned)
            throws Exception {
        // loadKey returns the first key with its connection still open; this finally is what
        // releases it after signing or failure.
        SignatureTokenAndKey tokenAndKey = loadKey(policy);
        try {
            return signToBeSigned(tokenAndKey, digestAlgorithm, toBeSigned);
        } finally {
            tokenAndKey.close();
        }
    }

    /**
     * Null-safe: a null policy or any other device string yields false.
     */
    public static boolean usesExternalCms(Policy policy) {
        return policy != null && ICA_ESELC_DEVICE.equals(policy.getDevice());
    }

    public static byte[] signDigestToCms(Policy policy,
            DigestAlgorithm digestAlgorithm, byte[] digest,
            String documentId) throws Exception {
        // IcaEselcCmsSigner repeats this check, so the guard holds whichever entry point is used.
        if (!usesExternalCms(policy)) {
            throw new IllegalArgumentException(
                    "Policy does not use an external CMS signing provider.");
        }

        // A new signer is built per call, and its default factory builds a new remote session from
        // the policy.
        return new IcaEselcCmsSigner().signDigest(
                policy, digestAlgorithm, digest, documentId);
    }

    private static SignatureValue signToBeSigned(
            SignatureTokenAndKey tokenAndKey,
            DigestAlgorithm digestAlgorithm, byte[] toBeSigned)
            throws Exception {
        SignatureTokenConnection signingToken =
                tokenAndKey.getSignatureTokenConnection();
        DSSPrivateKeyEntry privateKey = tokenAndKey.getDSSPrivateKeyEntry();
        // If either the connection or the key is null, control falls through to the DSSException
        // below instead of calling sign.
        if (signingToken != null && privateKey != null) {
            return signingToken.sign(
                    new ToBeSigned(toBeSigned),
                    digestAlgorithm,
                    privateKey);
        }
        throw new DSSException("signToBeSigned - there is no token and key.");
    }

    private static SignatureTokenAndKey loadKey(Policy policy)
            throws Exception {
        List<SignatureTokenAndKey> keys = loadKeys(policy);
        if (!keys.isEmpty()) {
            // Keys of one token share its connection, which the first key still needs.
            for (SignatureTokenAndKey key : keys) {
                if (key.getSignatureTokenConnection() != keys.get(0).getSignatureTokenConnection()) {
                    key.close();
                }
            }
            // Keys that were not closed above share this connection, so closing the returned key
            // is left to the caller.
            return keys.get(0);
        }
        throw new DSSException("signToBeSigned - there is no token and key.");
    }

    private static List<SignatureTokenAndKey> loadKeys(Policy policy)
            throws Exception {
        if (policy == null) {
            throw new IllegalArgumentException("Policy is required.");
        }
        String device = policy.getDevice();
        if (device == null || device.isBlank()) {
            throw new IllegalArgumentException("Policy device is required.");
        }

        // valueOf throws IllegalArgumentException when the device string is not exactly the name
        // of an enum constant.
        SignatureTokenAndKey.TokenAccessMethod tokenAccessMethod =
                SignatureTokenAndKey.TokenAccessMethod.valueOf(device);
        // Without a dedicated token PIN the device password is used.
        String tokenQPin = policy.getTokenQPin();
        if (tokenQPin == null) {
            tokenQPin = policy.getDevicePassword();
        }
        // With a certificate ID, SignEngine is asked for that certificate only; without one it
        // returns all keys, and loadKey then signs with the first.
        String certID = policy.getCertid();
        if (certID != null && !certID.isBlank()) {
            return SignEngine.getSignatureTokenAndKey(
                    tokenAccessMethod,
                    policy.getDevicePath(),
                    policy.getDeviceUsername(),
                    policy.getDevicePassword(),
                    certID,
                    tokenQPin);
        }
        return SignEngine.getsignatureTokenAndKeys(
                tokenAccessMethod,
                policy.getDevicePath(),
                policy.getDeviceUsername(),
                policy.getDevicePassword(),
                tokenQPin);
    }

    private static String certID(DSSPrivateKeyEntry privateKeyEntry) {
        // Remote entries carry their provider-assigned ID; any other entry falls back to the
        // certificate's DSS id string.
        if (privateKeyEntry instanceof RemotePrivateKeyEntry) {
            return ((RemotePrivateKeyEntry) privateKeyEntry).getCertificateID();
        }
        return privateKeyEntry.getCertificate().getDSSIdAsString();
    }

    private static void close(List<SignatureTokenAndKey> keys) {
        for (SignatureTokenAndKey key : keys) {
            key.close();
        }
    }
}
