/*
 * Connects DSS to a REMSIG remote signing service over HTTP with Basic authentication. The
 * constructor checks its settings and probes the certificate endpoint once, so bad settings fail
 * early. getKeys reads the certificate list into RemotePrivateKeyEntry objects. The sign methods
 * hash locally, post only the digest with that entry's identifier, and decode the returned
 * signature. Network, status and parsing failures are rethrown as DSSException, and the JSON
 * reading accepts several field names and shapes for the same value.
 */
package cz.zallavia.sign.token;

import cz.zallavia.sign.i18n.RequestI18n;
import cz.zallavia.sign.utils.X509Utils;

import eu.europa.esig.dss.enumerations.DigestAlgorithm;
import eu.europa.esig.dss.enumerations.SignatureAlgorithm;
import eu.europa.esig.dss.model.DSSException;
import eu.europa.esig.dss.model.Digest;
import eu.europa.esig.dss.model.SignatureValue;
import eu.europa.esig.dss.model.ToBeSigned;
import eu.europa.esig.dss.model.x509.CertificateToken;
import eu.europa.esig.dss.token.DSSPrivateKeyEntry;
import eu.europa.esig.dss.token.SignatureTokenConnection;

import jakarta.json.Json;
import jakarta.json.JsonArray;
import jakarta.json.JsonObject;
import jakarta.json.JsonReader;
import jakarta.json.JsonValue;

import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RemoteRemsigToken implements SignatureTokenConnection {
    private static final Logger LOG = LoggerFactory.getLogger(RemoteRemsigToken.class);
    /**
     * Serves both as the connect timeout of the shared client and as the whole-request timeout set
     * in baseRequest.
     */
    private static final Duration REQUEST_TIMEOUT = Duration.ofSeconds(30);
    /**
     * One client is shared by all instances, which is why close has nothing to release.
     */
    private static final HttpClient HTTP_CLIENT = HttpClient.newBuilder()
            .connectTimeout(REQUEST_TIMEOUT)
            .followRedirects(HttpClient.Redirect.NORMAL)
            .build();

    private final String endpoint;
    /**
     * Base64 of "username:password" in UTF-8, ready for the Basic Authorization header.
     */
    private final String authorization;

    public RemoteRemsigToken(String devicePath, String deviceUsername, String devicePassword) {
        if (isBlank(devicePath)) {
            throw new DSSException(tr("api.error.remsig.urlMissing", "Missing REMSIG URL."));
        }
        if (isBlank(deviceUsername)) {
            throw new DSSException(tr("api.error.remsig.usernameMissing", "Missing REMSIG username."));
        }
        // The password may be empty but not null, unlike the URL and username, which must contain
        // non-whitespace text.
        if (devicePassword == null) {
            throw new DSSException(tr("api.error.remsig.passwordMissing", "Missing REMSIG password."));
        }
        // Trailing slashes are removed so that appending paths such as "/api/certificate" never
        // produces a double slash.
        this.endpoint = stripTrailingSlash(devicePath.trim());
        this.authorization = Base64.getEncoder()
                .encodeToString((deviceUsername + ":" + devicePassword).getBytes(StandardCharsets.UTF_8));
        // Construction fails with DSSException unless the service answers this GET with a 2xx
        // status.
        ensureOk(sendGet("/api/certificate"));
    }

    @Override
    public void close() {
    }

    @Override
    public List<DSSPrivateKeyEntry> getKeys() throws DSSException {
        HttpResponse<String> response = sendGet("/api/certificate");
        ensureOk(response);

        List<DSSPrivateKeyEntry> keys = new ArrayList<>();
        try (JsonReader reader = Json.createReader(new StringReader(response.body()))) {
            JsonObject root = reader.readObject();
            JsonArray certificates = root.getJsonArray("certificates");
            // Accepts either a "certificates" array or a single "certificate" object, which is
            // wrapped into a one-element array.
            if (certificates == null && root.containsKey("certificate")) {
                certificates = Json.createArrayBuilder().add(root.getJsonObject("certificate")).build();
            }
            if (certificates == null) {
                return keys;
            }

            // Position among object entries, used as the identifier when none of the named id
            // fields is present.
            int fallbackIndex = 0;
            for (JsonValue value : certificates) {
                if (value.getValueType() != JsonValue.ValueType.OBJECT) {
                    continue;
                }
                JsonObject certObj = value.asJsonObject();
                String certB64 = firstNonBlank(
                        getString(certObj, "certB64"),
                        getString(certObj, "encoded"),
                        getString(certObj, "certificate"),
                        getString(certObj, "x509Certificate"),
                        getString(certObj, "cert"));
                String certId = firstNonBlank(
                        getString(certObj, "certID"),
                        getString(certObj, "index"),
                        getString(certObj, "id"),
                        getString(certObj, "alias"),
                        getString(certObj, "personUniqueId"),
                        String.valueOf(fallbackIndex));
                // Incremented before the checks below, so an entry skipped for lacking a
                // certificate still uses up its number. For example, with three objects where the
                // first has no certificate and none has an id, the other two get "1" and "2".
                fallbackIndex++;
                if (isBlank(certB64) || isBlank(certId)) {
                    continue;
                }
                // A certificate that fails to decode or parse is logged and left out, rather than
                // failing the whole list.
                try {
                    X509Certificate cert = X509Utils.getX509Certificate(Base64.getDecoder().decode(certB64));
                    keys.add(new RemotePrivateKeyEntry(certId, new CertificateToken(cert)));
                } catch (Exception ex) {
                    LOG.warn("Unable to parse REMSIG certificate {}", certId, ex);
                }
            }
        } catch (Exception ex) {
            // Wraps JSON parsing and structure errors, such as a root that is not an object, while
            // passing DSSException through unchanged.
            throw ex instanceof DSSException ? (DSSException) ex : new DSSException(ex);
        }
        return keys;
    }

    @Override
    public SignatureValue sign(ToBeSigned tbs, SignatureAlgorithm sa, DSSPrivateKeyEntry dsspke) throws DSSException {
        // The digest is computed locally, so only the hash is sent. The value is returned only
        // after SignatureVerifier.verify has been called on it.
        SignatureValue value = signDigest(getDigest(tbs, sa.getDigestAlgorithm()), sa, dsspke);
        SignatureVerifier.verify(tbs, value, dsspke, "REMSIG");
        return value;
    }

    @Override
    public SignatureValue sign(ToBeSigned tbs, DigestAlgorithm da, DSSPrivateKeyEntry dsspke) throws DSSException {
        SignatureValue value = signDigest(getDigest(tbs, da), dsspke);
        SignatureVerifier.verify(tbs, value, dsspke, "REMSIG");
        return value;
    }

    @Override
    public SignatureValue signDigest(Digest digest, DSSPrivateKeyEntry dsspke) throws DSSException {
        // Derives the full algorithm from the key and the digest; for example, an RSA key with a
        // SHA-256 digest gives RSA_SHA256.
        SignatureAlgorithm sa = SignatureAlgorithm.getAlgorithm(dsspke.getEncryptionAlgorithm(), digest.getAlgorithm());
        return signDigest(digest, sa, dsspke);
    }

    @Override
    public SignatureValue signDigest(Digest digest, SignatureAlgorithm sa, DSSPrivateKeyEntry dsspke) throws DSSException {
        // Only entries produced by getKeys work here; any other DSSPrivateKeyEntry type fails this
        // cast with an unwrapped ClassCastException.
        String certId = ((RemotePrivateKeyEntry) dsspke).getCertificateID();
        // The same identifier is sent under three field names. The digest goes Base64-encoded in
        // data.bytes, and the algorithm is sent as its JCE name, such as SHA256withRSA.
        String requestBody = Json.createObjectBuilder()
                .add("selectedCertificate", certId)
                .add("certificateId", certId)
                .add("index", certId)
                .add("data", Json.createObjectBuilder()
                        .add("bytes", Base64.getEncoder().encodeToString(digest.getValue())))
                .add("algorithm", sa.getJCEId())
                .build()
                .toString();

        HttpResponse<String> response = sendPost("/api/sign/pkcs1", requestBody);
        ensureOk(response);

        try (JsonReader reader = Json.createReader(new StringReader(response.body()))) {
            JsonObject json = reader.readObject();
            // Flat string fields are tried first. A "signature" that holds an object reads as null
            // through getString, which leads to the nested lookup below.
            String signatureB64 = firstNonBlank(
                    getString(json, "signatureValue"),
                    getString(json, "signatureBase64"),
                    getString(json, "signature"));
            if (isBlank(signatureB64)) {
                JsonObject signature = json.getJsonObject("signature");
                if (signature != null) {
                    signatureB64 = firstNonBlank(
                            getString(signature, "bytes"),
                            getString(signature, "value"));
                }
            }
            if (isBlank(signatureB64)) {
                throw new DSSException("REMSIG returned empty signature: " + response.body());
            }
            // Invalid Base64 throws IllegalArgumentException, which the catch below turns into
            // DSSException.
            return new SignatureValue(sa, Base64.getDecoder().decode(signatureB64));
        } catch (Exception ex) {
            throw ex instanceof DSSException ? (DSSException) ex : new DSSException(ex);
        }
    }

    private HttpResponse<String> sendGet(String path) throws DSSException {
        HttpRequest request = baseRequest(path)
                .GET()
                .build();
        return send(request);
    }

    private HttpResponse<String> sendPost(String path, String body) throws DSSException {
        HttpRequest request = baseRequest(path)
                .POST(HttpRequest.BodyPublishers.ofString(body, StandardCharsets.UTF_8))
                .build();
        return send(request);
    }

    private HttpRequest.Builder baseRequest(String path) throws DSSException {
        try {
            // URI.create rejects a malformed endpoint with IllegalArgumentException, which is
            // reported as DSSException. The JSON headers are set on GET requests too.
            return HttpRequest.newBuilder(URI.create(endpoint + path))
                    .timeout(REQUEST_TIMEOUT)
                    .header("Authorization", "Basic " + authorization)
                    .header("Accept", "application/json")
                    .header("Content-Type", "application/json;charset=UTF-8");
        } catch (IllegalArgumentException ex) {
            throw new DSSException(ex);
        }
    }

    private HttpResponse<String> send(HttpRequest request) throws DSSException {
        try {
            return HTTP_CLIENT.send(request, HttpResponse.BodyHandlers.ofString());
        } catch (IOException ex) {
            throw new DSSException(ex);
        } catch (InterruptedException ex) {
            // Restores the interrupt flag that the interrupted blocking send cleared, so callers
            // can still see the interruption.
            Thread.currentThread().interrupt();
            throw new DSSException(ex);
        } catch (IllegalArgumentException ex) {
            throw new DSSException(ex);
        }
    }

    private static void ensureOk(HttpResponse<String> response) throws DSSException {
        // Integer division accepts every status from 200 to 299. For example, 204 passes, while
        // 404 or an unfollowed 301 fails with the body in the message.
        if (response.statusCode() / 100 != 2) {
            throw new DSSException("Status: " + response.statusCode() + ": " + response.body());
        }
    }

    private Digest getDigest(ToBeSigned toBeSigned, DigestAlgorithm digestAlgorithm) throws DSSException {
        try {
            // The hash covers the full to-be-signed bytes with the caller's algorithm, or with the
            // digest part of the signature algorithm.
            MessageDigest md = digestAlgorithm.getMessageDigest();
            md.update(toBeSigned.getBytes());
            return new Digest(digestAlgorithm, md.digest());
        } catch (NoSuchAlgorithmException ex) {
            throw new DSSException(ex);
        }
    }

    private static String getString(JsonObject object, String key) {
        if (object == null || !object.containsKey(key) || object.isNull(key)) {
            return null;
        }
        JsonValue value = object.get(key);
        // Numbers and booleans are turned into their JSON text, so an identifier such as 7 becomes
        // "7"; arrays and objects give null.
        if (value.getValueType() == JsonValue.ValueType.STRING) {
            return object.getString(key, null);
        }
        if (value.getValueType() == JsonValue.ValueType.NUMBER
                || value.getValueType() == JsonValue.ValueType.TRUE
                || value.getValueType() == JsonValue.ValueType.FALSE) {
            return value.toString();
        }
        return null;
    }

    /**
     * Returns the first argument with non-whitespace text, or null when every argument is null or
     * blank.
     */
    private static String firstNonBlank(String... values) {
        if (values == null) {
            return null;
        }
        for (String value : values) {
            if (!isBlank(value)) {
                return value;
            }
        }
        return null;
    }

    private static boolean isBlank(String value) {
        return value == null || value.isBlank();
    }

    private static String stripTrailingSlash(String value) {
        // Loops so that several trailing slashes are all removed; for example, "/base//" becomes
        // "/base".
        while (value.endsWith("/")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    /**
     * Resolves the message key through RequestI18n, with the given fallback text and arguments.
     */
    private static String tr(String key, String fallback, Object... args) {
        return RequestI18n.message(key, fallback, args);
    }
}
