/*
 * Handles one JSON request per call to onTextMessage and writes a single JSON reply through the
 * abstract sendData, which a subclass ties to its transport. Each request resolves a Policy,
 * either from the request itself or from the caller's RemoteConnection, maps its device name to a
 * token access method, then lists keys or signs. Token connections opened for "certificates" and
 * "sign" are collected in openKeys and stay open after the reply; only close() releases them, so
 * the owner must call it when the worker is done. Exceptions raised while handling a request
 * become an {"error"} reply instead of escaping.
 */
package cz.zallavia.sign.server;

import cz.zallavia.sign.SignEngine;
import cz.zallavia.sign.datastructure.Policy;
import cz.zallavia.sign.datastructure.RemoteConnection;
import cz.zallavia.sign.headless.HeadlessTokenSigner;
import cz.zallavia.sign.i18n.RequestI18n;
import cz.zallavia.sign.token.SignatureTokenAndKey;
import cz.zallavia.sign.token.SmartCardToken;
import cz.zallavia.sign.utils.AppUtils;

import eu.europa.esig.dss.enumerations.DigestAlgorithm;
import eu.europa.esig.dss.model.SignatureValue;
import eu.europa.esig.dss.model.ToBeSigned;
import eu.europa.esig.dss.token.DSSPrivateKeyEntry;
import eu.europa.esig.dss.token.SignatureTokenConnection;

import jakarta.json.Json;
import jakarta.json.JsonArrayBuilder;
import jakarta.json.JsonObject;
import jakarta.json.JsonString;
import jakarta.json.JsonValue;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Carries out one API request {"action": ...} and answers through sendData.
 * <ul>
 * <li>"version": {"version", "release"}</li>
 * <li>"certificates": the keys of a key source, {"certificates": [{"certID", "certB64", ...}]}</li>
 * <li>"sign" (default): signs each Base64 item of "toBeSigned" with the key "certID" ("name" for
 * remote keys; without it the first key) and "digestAlgorithm" (default SHA256), {"certificate", "signatureAlgorithm",
 * "signatures"}; an ICA_ESELC policy seals "digest" into a CMS instead, {"cms"}</li>
 * </ul>
 * The key source comes from the request ("device", "devicePath", "deviceUsername",
 * "devicePassword", "tokenQPin") or, with "policy", from that policy of the remote connection
 * named by the Bearer shared secret. Failures answer {"error": message} through sendError.
 */
public abstract class MessageWorker {

    private static final Logger LOG = LoggerFactory.getLogger(MessageWorker.class);

    /**
     * The connection matched by the caller's shared secret, or null; with null, any request that
     * names a "policy" fails with policyNotFound.
     */
    private final RemoteConnection remoteConnection;
    private final String apiKey;
    /**
     * Set as the current message locale at the start of every request.
     */
    private final Locale locale;
    /**
     * Grows with each request until close; every request opens its own keys and none are reused
     * between requests.
     */
    private final List<SignatureTokenAndKey> openKeys = new ArrayList<>();

    public MessageWorker(RemoteConnection remoteConnection, String apiKey, Locale locale) {
        this.remoteConnection = remoteConnection;
        this.apiKey = apiKey;
        this.locale = locale;
    }

    protected abstract void sendData(String json);

    /**
     * A null message becomes "", so the reply always carries a string "error" field.
     */
    public void sendError(String errorMessage) {
        sendData(Json.createObjectBuilder()
                .add("error", errorMessage == null ? "" : errorMessage)
                .build().toString());
    }

    /**
     * A body that is not a JSON object makes readObject throw and is answered as an error like any
     * other failure; a missing "action" means "sign".
     */
    public void onTextMessage(String message) throws IOException {
        RequestI18n.setCurrentLocale(locale);
        String action = null;
        try {
            JsonObject request = Json.createReader(new StringReader(message)).readObject();
            action = request.getString("action", "sign");
            LOG.info("action {} (API key {})", action, apiKey == null ? "none" : "given");
            switch (action) {
                case "version":
                    sendData(Json.createObjectBuilder()
                            .add("version", AppUtils.getAppVersion())
                            .add("release", AppUtils.getAppRelease())
                            .build().toString());
                    break;
                case "certificates":
                    sendData(certificates(request));
                    break;
                case "sign":
                    sendData(sign(request));
                    break;
                default:
                    sendError(tr("api.error.unknownAction", "Unknown action: {0}", action));
            }
        } catch (Exception ex) {
            // ExecutionException is unwrapped so the reply names the underlying failure; an
            // exception with no message is reported through toString, e.g.
            // "java.lang.NullPointerException".
            Throwable cause = ex instanceof ExecutionException && ex.getCause() != null ? ex.getCause() : ex;
            LOG.warn("action {} failed", action, cause);
            sendError(cause.getMessage() != null ? cause.getMessage() : cause.toString());
        }
    }

    /**
     * Closes the token connections that the request opened.
     */
    public void close(String reason) {
        // Closes every connection opened since the last close, including those from requests that
        // later failed, then forgets them so a second close does nothing.
        for (SignatureTokenAndKey key : openKeys) {
            key.close();
        }
        openKeys.clear();
    }

    /**
     * Every key of the source is listed by its minimal JSON; the keys go into openKeys and stay
     * open after the reply.
     */
    private String certificates(JsonObject request) throws Exception {
        Policy policy = policy(request);
        List<SignatureTokenAndKey> keys = SignEngine.getsignatureTokenAndKeys(accessMethod(policy),
                policy.getDevicePath(), policy.getDeviceUsername(), policy.getDevicePassword(), qpin(policy));
        openKeys.addAll(keys);
        JsonArrayBuilder certificates = Json.createArrayBuilder();
        for (SignatureTokenAndKey key : keys) {
            certificates.add(key.getJSONMinimal());
        }
        return Json.createObjectBuilder().add("certificates", certificates).build().toString();
    }

    private String sign(JsonObject request) throws Exception {
        Policy policy = policy(request);
        // The name must match a DSS DigestAlgorithm constant exactly, e.g. "SHA256"; "sha256"
        // makes valueOf throw and the caller gets an error reply.
        DigestAlgorithm digestAlgorithm = DigestAlgorithm.valueOf(request.getString("digestAlgorithm", "SHA256"));
        // In the ICA_ESELC branch only the first item of "digest" is sealed, extra items are
        // ignored, and "documentId" defaults to "".
        if (HeadlessTokenSigner.usesExternalCms(policy)) {
            byte[] cms = HeadlessTokenSigner.signDigestToCms(policy, digestAlgorithm,
                    decode(request, "digest").get(0), request.getString("documentId", ""));
            return Json.createObjectBuilder().add("cms", Base64.getEncoder().encodeToString(cms)).build().toString();
        }
        // A certID in the request overrides the policy's; with neither, or a blank one, all keys
        // are fetched and the first is used.
        String certID = request.getString("certID", policy.getCertid());
        List<byte[]> data = decode(request, "toBeSigned");
        // Without a certID the first key of the source signs, as in HeadlessTokenSigner.
        List<SignatureTokenAndKey> found = certID == null || certID.isBlank()
                ? SignEngine.getsignatureTokenAndKeys(accessMethod(policy), policy.getDevicePath(),
                        policy.getDeviceUsername(), policy.getDevicePassword(), qpin(policy))
                : SignEngine.getSignatureTokenAndKey(accessMethod(policy), policy.getDevicePath(),
                        policy.getDeviceUsername(), policy.getDevicePassword(), certID, qpin(policy));
        // Added before the empty check, so anything the lookup opened is still released by
        // close().
        openKeys.addAll(found);
        if (found.isEmpty()) {
            throw new IllegalArgumentException(tr("api.error.certificateNotFound", "Certificate {0} was not found.", certID));
        }
        SignatureTokenAndKey key = found.get(0);
        SignatureTokenConnection token = key.getSignatureTokenConnection();
        DSSPrivateKeyEntry entry = key.getDSSPrivateKeyEntry();
        List<SignatureValue> values = new ArrayList<>();
        if (token instanceof SmartCardToken) {
            // One session and one login for the whole batch.
            List<ToBeSigned> batch = new ArrayList<>();
            for (byte[] bytes : data) {
                batch.add(new ToBeSigned(bytes));
            }
            values.addAll(((SmartCardToken) token).signDigestBatch(batch, digestAlgorithm, entry));
        } else {
            // Each item is signed in its own call, so in this branch the signatures follow the
            // order of "toBeSigned".
            for (byte[] bytes : data) {
                values.add(token.sign(new ToBeSigned(bytes), digestAlgorithm, entry));
            }
        }
        JsonArrayBuilder signatures = Json.createArrayBuilder();
        for (SignatureValue value : values) {
            signatures.add(Base64.getEncoder().encodeToString(value.getValue()));
        }
        // The signature algorithm is taken from the first signature value; decode guarantees at
        // least one item to sign.
        return Json.createObjectBuilder()
                .add("certificate", key.getJSONMinimal())
                .add("signatureAlgorithm", values.get(0).getAlgorithm().name())
                .add("signatures", signatures)
                .build().toString();
    }

    /**
     * Without "policy" the request object itself is read as the policy, so its device fields apply
     * directly; a named policy must exist in the caller's remote connection.
     */
    private Policy policy(JsonObject request) {
        String name = request.getString("policy", null);
        if (name == null) {
            return new Policy(request);
        }
        Policy policy = remoteConnection == null ? null : remoteConnection.findPolicyByName(name);
        if (policy == null) {
            throw new IllegalArgumentException(tr("api.error.policyNotFound", "Policy {0} was not found.", name));
        }
        return policy;
    }

    /**
     * Exact, case-sensitive match of "device" against the enum constant names; a missing or
     * misspelt device throws with the unknownDevice message.
     */
    private SignatureTokenAndKey.TokenAccessMethod accessMethod(Policy policy) {
        String device = policy.getDevice();
        for (SignatureTokenAndKey.TokenAccessMethod tam : SignatureTokenAndKey.TokenAccessMethod.values()) {
            if (tam.name().equals(device)) {
                return tam;
            }
        }
        throw new IllegalArgumentException(tr("api.error.unknownDevice", "Unknown key source: {0}", device));
    }

    /** Without a dedicated token PIN the device password is used, as HeadlessTokenSigner does. */
    private static String qpin(Policy policy) {
        return policy.getTokenQPin() != null ? policy.getTokenQPin() : policy.getDevicePassword();
    }

    /** A Base64 string or an array of them; at least one item. */
    private List<byte[]> decode(JsonObject request, String key) {
        // Accepts a Base64 string or an array of them; an array item that is not a string fails in
        // getValuesAs, and invalid Base64 makes the decoder throw IllegalArgumentException. Any
        // other type, a missing key or an empty array gives no items and the dataMissing error
        // naming the key, e.g. for "toBeSigned".
        JsonValue value = request.get(key);
        List<byte[]> items = new ArrayList<>();
        if (value instanceof JsonString) {
            items.add(Base64.getDecoder().decode(((JsonString) value).getString()));
        } else if (value != null && value.getValueType() == JsonValue.ValueType.ARRAY) {
            for (JsonString s : value.asJsonArray().getValuesAs(JsonString.class)) {
                items.add(Base64.getDecoder().decode(s.getString()));
            }
        }
        if (items.isEmpty()) {
            throw new IllegalArgumentException(tr("api.error.dataMissing", "Missing data to sign: {0}", key));
        }
        return items;
    }

    /**
     * Shortcut to RequestI18n.message; the fallback patterns used here place the first argument at
     * {0}.
     */
    private static String tr(String key, String fallback, Object... args) {
        return RequestI18n.message(key, fallback, args);
    }
}
