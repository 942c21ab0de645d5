/*
 * Implements a DSS signature token whose keys live on a remote signing service, reached through
 * HTTP REST calls with Basic authentication. The constructor checks the URL and credentials, then
 * fetches the key list once. getKeys lists the key names and fetches each key's certificate chain
 * to build RemotePrivateKeyEntry objects. Signing hashes the data locally, posts only the digest
 * to the sign endpoint with the key's name, and turns the returned Base64 signature into a
 * SignatureValue. That value is checked against the key's certificate before it is returned. All
 * requests go through one static HttpClient and private helpers, which report transport, URI and
 * non-200 failures as DSSException.
 */
package cz.zallavia.sign.token;

import cz.zallavia.sign.i18n.RequestI18n;
import cz.zallavia.sign.utils.X509Utils;

import eu.europa.esig.dss.enumerations.DigestAlgorithm;
import eu.europa.esig.dss.enumerations.EncryptionAlgorithm;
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

import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.net.URLEncoder;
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

public class RemoteSefiraToken implements SignatureTokenConnection {
    private static final Logger LOG = LoggerFactory.getLogger(RemoteSefiraToken.class);
    /**
     * Used both as the connect timeout of the shared client and as the per-request timeout in
     * baseRequest, so a slow call fails after about 30 seconds instead of hanging.
     */
    private static final Duration REQUEST_TIMEOUT = Duration.ofSeconds(30);
    /**
     * Static, so every instance shares one client; the NORMAL policy follows redirects except from
     * HTTPS to HTTP.
     */
    private static final HttpClient HTTP_CLIENT = HttpClient.newBuilder()
            .connectTimeout(REQUEST_TIMEOUT)
            .followRedirects(HttpClient.Redirect.NORMAL)
            .build();

    /**
     * Base URL of the service; each endpoint path is appended to it unchanged, so a trailing slash
     * here gives a doubled slash in every request.
     */
    private final String DSA;
    private final String SignerName;
    private final String SignerPassword;
    /**
     * Precomputed Basic credential: the Base64 of the UTF-8 text user:password; for example, user
     * a and password b give a:b and then YTpi.
     */
    private final String B64DSAAuthorization;

    /**
     * The only profile listed in every sign request body.
     */
    private static final String PROFILE_URN = "urn:sefira:obelisk:dss:2.0:profiles:raw:2.0:sign";

    /**
     * All three arguments must be non-null and non-empty, otherwise a localized DSSException is
     * thrown before any request is made. After that, a single GET of the key list checks that the
     * URL is reachable and the credentials are accepted; a non-200 status or a transport error
     * ends construction with a DSSException.
     */
    public RemoteSefiraToken(String devicePath, String deviceUsername, String devicePassword) throws Exception, Error {
        DSA = devicePath;
        SignerName = deviceUsername;
        SignerPassword = devicePassword;

        if (DSA == null || "".equals(DSA)) {
            throw new DSSException(tr("api.error.sefira.urlMissing", "Missing Sefira URL."));
        }
        if (SignerName == null || "".equals(SignerName)) {
            throw new DSSException(tr("api.error.sefira.usernameMissing", "Missing Sefira username."));
        }
        if (SignerPassword == null || "".equals(SignerPassword)) {
            throw new DSSException(tr("api.error.sefira.passwordMissing", "Missing Sefira user password."));
        }

        B64DSAAuthorization = Base64.getEncoder().encodeToString((SignerName + ":" + SignerPassword).getBytes(StandardCharsets.UTF_8));

        try {
       	    // The returned list is not used here; the call serves only as a connectivity and login
       	    // check.
       	    HttpResponse<String> response = sendGet("/obelisk-seal/default/services/rest/list-keys");
			LOG.debug(response.body());
            ensureOk(response);
        } catch (DSSException ex) {
            LOG.error("RemoteSefiraToken - connect: {}", ex.getMessage());
            throw new DSSException(ex);
        }
    }


	/**
	 * Close function
	 *
	 */
	@Override
	public void close() {
	}

    /**
     * Fetches one key's certificate chain with certs=true. The key name is URL-encoded so that
     * names with spaces or reserved characters still form a valid query. The body must be a JSON
     * object whose certificateChain array holds Base64 certificate encodings, kept in the order
     * the service returns them.
     */
    public List<CertificateToken> getCertChainByKey(String key) throws DSSException {
        try {
            HttpResponse<String> response = sendGet("/obelisk-seal/default/services/rest/key-info?certs=true&key=" + URLEncoder.encode(key, StandardCharsets.UTF_8));
			LOG.debug(response.body());
            ensureOk(response);

            try (JsonReader reader = Json.createReader(new StringReader(response.body()))) {
                JsonObject obj = reader.readObject();
                JsonArray chain = obj.getJsonArray("certificateChain");
                List<CertificateToken> certs = new ArrayList<>();

                for (int i = 0; i < chain.size(); i++) {
                    String certificate = chain.getString(i);
                    // A certificate that fails to decode or parse is logged and skipped, so the
                    // result can be shorter than the array or even empty; getKeys then drops a key
                    // whose list is empty.
                    try {
                        X509Certificate cert = X509Utils.getX509Certificate(Base64.getDecoder().decode(certificate));
                        CertificateToken token = new CertificateToken(cert);
                        certs.add(token);
                    } catch (Exception e) {
                        LOG.error("Chyba při parsování certifikátu na indexu " + i + ": " + e.getMessage());
                    }
                }
                return certs;
            }
        } catch (DSSException ex) {
            LOG.error(null, ex);
            throw new DSSException(ex);
        }
    }

    /**
     * Lists keys with one request, then makes one key-info request per key, so N keys cost N+1
     * calls. The list body must be a top-level JSON array of objects; a missing name becomes the
     * empty string and is still queried. Any failure, including a JSON error or a failed chain
     * request for a single key, aborts the whole listing as a DSSException.
     */
    @Override
    public List<DSSPrivateKeyEntry> getKeys() throws DSSException {
        List<DSSPrivateKeyEntry> ret = new ArrayList<>();
        try {
            HttpResponse<String> response = sendGet("/obelisk-seal/default/services/rest/list-keys");
			LOG.debug(response.body());
            ensureOk(response);
            try (JsonReader reader = Json.createReader(new StringReader(response.body()))) {
                JsonArray arr = reader.readArray();
                for (JsonObject obj : arr.getValuesAs(JsonObject.class)) {
                    String name = obj.getString("name", "");
                    String desc = obj.getString("desc", "");
                    LOG.debug("name: {}, desc: {}", name, desc);
                    List<CertificateToken> certChain = getCertChainByKey(name);

                    if (certChain != null) {
                        if (!certChain.isEmpty()) {
                            // The key name is passed to the entry; signDigest reads it back
                            // through getCertificateID to select the key on the service.
                            ret.add(new RemotePrivateKeyEntry(name, certChain));
                        }
                    }
                }
            }
            return ret;
        } catch (Exception ex) {
            LOG.error(null, ex);
            throw new DSSException(ex);
        }
    }

    /**
     * Hashes the data locally with the digest algorithm of sa, signs that digest remotely, then
     * checks the result against the entry's certificate. A signature that does not verify throws
     * instead of being returned.
     */
    @Override
    public SignatureValue sign(ToBeSigned tbs, SignatureAlgorithm sa, DSSPrivateKeyEntry dsspke) throws DSSException {
        SignatureValue value = signDigest(getDigest(tbs, sa.getDigestAlgorithm()), sa, dsspke);
        SignatureVerifier.verify(tbs, value, dsspke, "SEFIRA");
        return value;
    }

    /**
     * Same flow, but the signature algorithm is derived from the key's encryption algorithm and da
     * by the two-argument signDigest.
     */
    @Override
    public SignatureValue sign(ToBeSigned tbs, DigestAlgorithm da, DSSPrivateKeyEntry dsspke) throws DSSException {
        SignatureValue value = signDigest(getDigest(tbs, da), dsspke);
        SignatureVerifier.verify(tbs, value, dsspke, "SEFIRA");
        return value;
    }

    /**
     * For example, an RSA key with a SHA256 digest selects RSA with SHA-256.
     */
    @Override
    public SignatureValue signDigest(Digest digest, DSSPrivateKeyEntry dsspke) throws DSSException {
        EncryptionAlgorithm encryptionAlgorithm = dsspke.getEncryptionAlgorithm();
        SignatureAlgorithm sa = SignatureAlgorithm.getAlgorithm(encryptionAlgorithm, digest.getAlgorithm());
        return signDigest(digest, sa, dsspke);
    }

    /**
     * dsspke must be a RemotePrivateKeyEntry as built by getKeys, because its certificate ID names
     * the key on the service; any other entry type fails the cast. Only the Base64 digest and its
     * algorithm name are sent, with RSA-PSS turned off.
     */
    @Override
    public SignatureValue signDigest(Digest digest, SignatureAlgorithm sa, DSSPrivateKeyEntry dsspke) throws DSSException {
        try {
            String name = ((RemotePrivateKeyEntry) dsspke).getCertificateID();
            // The algorithm is sent as the enum's toString text.
            String hashAlg = digest.getAlgorithm().toString();
            byte[] hash = digest.getValue();
            String hashB64 = Base64.getEncoder().encodeToString(hash);

            String requestBody = Json.createObjectBuilder()
                .add("profile", Json.createArrayBuilder().add(PROFILE_URN))
                .add("inDocs", Json.createObjectBuilder()
                    .add("docHash", Json.createArrayBuilder()
                        .add(Json.createObjectBuilder()
                            .add("dis", Json.createArrayBuilder()
                                .add(Json.createObjectBuilder()
                                    .add("alg", hashAlg)
                                    .add("val", hashB64)
                                )
                            )
                        )
                    )
                )
                .add("optInp", Json.createObjectBuilder()
                    .add("keySel", Json.createArrayBuilder().add(Json.createObjectBuilder().add("name", name)))
                    .add("rsaPss", false)
                )
            .build().toString();
            LOG.debug(requestBody);

            HttpResponse<String> response = sendPost("/obelisk-seal/default/services/dss/sign", requestBody);
            LOG.info(response.body());
            ensureOk(response);

            try (JsonReader reader = Json.createReader(new StringReader(response.body()))) {
                JsonObject jsonResponse = reader.readObject();
                // The major result code must end in :Success; any other code fails even with
                // status 200, and the whole body goes into the message.
                String resultMaj = jsonResponse.getJsonObject("result").getString("maj");
                boolean success = resultMaj.endsWith(":Success");

                if (!success) {
                    throw new DSSException("Something went wrong: \n\n" + response.body());
                }

                // Only the first element of sigObj is read.
                JsonObject sigObj = jsonResponse.getJsonArray("sigObj").getJsonObject(0).getJsonObject("b64Sig");
                String base64Val = sigObj.getString("val");
                String mimeType = sigObj.getString("mimeType");
                SignatureAlgorithm saResult;

                // The mime type names the signature format: RFC 2313 is PKCS#1 RSA and RFC 6979 is
                // deterministic ECDSA. The digest part always comes from sa, so SHA256 with RFC
                // 2313 yields RSA with SHA-256.
                if ("urn:ietf:rfc:2313".equals(mimeType)) {
                    saResult = SignatureAlgorithm.getAlgorithm(EncryptionAlgorithm.RSA, sa.getDigestAlgorithm());
                } else if ("urn:ietf:rfc:6979".equals(mimeType)) {
                    saResult = SignatureAlgorithm.getAlgorithm(EncryptionAlgorithm.ECDSA, sa.getDigestAlgorithm());
                } else {
                    throw new DSSException("Unknown mimeType: " + mimeType);
                }

                byte[] signatureBytes = Base64.getDecoder().decode(base64Val);
                SignatureValue value = new SignatureValue();
                value.setAlgorithm(saResult);
                value.setValue(signatureBytes);
                return value;
            }
        } catch (DSSException ex) {
            LOG.error(null, ex);
            throw new DSSException(ex);
        }
    }

    private HttpResponse<String> sendGet(String pathAndQuery) throws DSSException {
        HttpRequest request = baseRequest(pathAndQuery)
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

    /**
     * Builds the common request from DSA plus the path, with the 30-second timeout, Basic
     * authorization and a JSON content type, which GET requests carry as well. A malformed URI
     * makes URI.create throw IllegalArgumentException, which is reported as DSSException.
     */
    private HttpRequest.Builder baseRequest(String pathAndQuery) throws DSSException {
        try {
            return HttpRequest.newBuilder(URI.create(DSA + pathAndQuery))
                .timeout(REQUEST_TIMEOUT)
                .header("authorization", "Basic " + B64DSAAuthorization)
                .header("content-type", "application/json");
        } catch (IllegalArgumentException ex) {
            throw new DSSException(ex);
        }
    }

    /**
     * Reads the whole body as a String. On interruption the thread's interrupt flag is set again
     * before wrapping, so callers further up can still see it.
     */
    private HttpResponse<String> send(HttpRequest request) throws DSSException {
        try {
            return HTTP_CLIENT.send(request, HttpResponse.BodyHandlers.ofString());
        } catch (IOException ex) {
            throw new DSSException(ex);
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
            throw new DSSException(ex);
        } catch (IllegalArgumentException ex) {
            throw new DSSException(ex);
        }
    }

    /**
     * Accepts exactly 200; any other code, including other 2xx codes, throws with the status and
     * body.
     */
    private static void ensureOk(HttpResponse<String> response) throws DSSException {
        if (response.statusCode() != 200) {
            throw new DSSException("Status: " + response.statusCode() + ": " + response.body());
        }
    }

    /**
     * Uses a fresh MessageDigest for the algorithm and hashes all ToBeSigned bytes in one update.
     */
    private Digest getDigest(ToBeSigned toBeSigned, DigestAlgorithm digestAlgorithm) throws DSSException {
        try {
            MessageDigest md = digestAlgorithm.getMessageDigest();
            md.update(toBeSigned.getBytes());
            byte[] hash = md.digest();
            return new Digest(digestAlgorithm, hash);
        } catch (NoSuchAlgorithmException ex) {
            LOG.error(null, ex);
            throw new DSSException(ex);
        }
    }

    /**
     * Looks up a localized message by key and falls back to the given English text.
     */
    private static String tr(String key, String fallback, Object... args) {
        return RequestI18n.message(key, fallback, args);
    }
}
