/*
 * Lets a signing library sign through a remote SOAP signing service over HTTP, so only a locally
 * computed digest leaves the process. Certificates are fetched with a ListCerts call, or a
 * ListCerts2 call if that fails, and each usable one becomes a key entry carrying its alias.
 * Signing sends that alias in a SignHash call and decodes the returned signature. The constructor
 * fixes the endpoint, one HTTP client (with a PKCS#12 client certificate for TLS when one is
 * given) and an optional Basic credential, then makes one list call. Every exchange passes through
 * callSoap, which turns HTTP errors and SOAP faults into DSSException.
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

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Holds no session state beyond the fields set in the constructor, so close has nothing to
 * release; every operation is a fresh HTTP request on the shared client.
 */
public class RemoteSecusignToken implements SignatureTokenConnection {
    private static final Logger LOG = LoggerFactory.getLogger(RemoteSecusignToken.class);
    /**
     * Used both as the connect timeout of the client and as the timeout of each individual
     * request.
     */
    private static final Duration REQUEST_TIMEOUT = Duration.ofSeconds(30);
    private static final String SOAP_NAMESPACE = "http://software602.com/secusign/";
    private static final String LIST_CERTS_ACTION = SOAP_NAMESPACE + "ListCerts";
    private static final String LIST_CERTS2_ACTION = SOAP_NAMESPACE + "ListCerts2";
    private static final String SIGN_HASH_ACTION = SOAP_NAMESPACE + "SignHash";
    /**
     * Both list envelopes send empty parameters; the first form is always tried before the second,
     * see getCertificateListDocument.
     */
    private static final String LIST_CERTS_REQUEST = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:sec=\""
            + SOAP_NAMESPACE + "\"><soapenv:Header/><soapenv:Body>"
            + "<sec:ListCerts><sec:Params/><sec:IncludeNotEnabled/></sec:ListCerts></soapenv:Body></soapenv:Envelope>";
    private static final String LIST_CERTS2_REQUEST = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:sec=\""
            + SOAP_NAMESPACE + "\"><soapenv:Header/><soapenv:Body>"
            + "<sec:ListCerts2><sec:Params/></sec:ListCerts2></soapenv:Body></soapenv:Envelope>";

    /**
     * Built once in the constructor; it carries the client-certificate SSL context when one was
     * loaded.
     */
    private final HttpClient httpClient;
    private final String endpoint;
    /**
     * Base64 of "username:password", set only when basicAuthEnabled and otherwise null, so it is
     * read only behind that flag.
     */
    private final String authorization;
    private final boolean basicAuthEnabled;
    /**
     * Sent as PrivateKeyPIN with each SignHash that names a certificate; a null PIN becomes an
     * empty element.
     */
    private final String tokenPin;

    /**
     * deviceUsername does double duty: if it names an existing file, it is loaded as a PKCS#12
     * client certificate with devicePassword as its password and no Basic header is sent.
     * Otherwise a non-blank name gives Basic authentication, e.g. "alice" and "pw" encode
     * "alice:pw".
     */
    public RemoteSecusignToken(String devicePath, String deviceUsername, String devicePassword, String tokenQPin) {
        if (isBlank(devicePath))
            throw new DSSException(tr("api.error.secusign.urlMissing", "Missing 602 SecuSign URL."));
        endpoint = devicePath.trim();
        httpClient = buildHttpClient(deviceUsername, devicePassword);
        basicAuthEnabled = !isClientCertificatePath(deviceUsername) && !isBlank(deviceUsername);
        authorization = basicAuthEnabled
                ? Base64.getEncoder().encodeToString((deviceUsername + ":" + devicePassword).getBytes(StandardCharsets.UTF_8))
                : null;
        tokenPin = tokenQPin == null ? "" : tokenQPin;
        // The returned document is discarded; the call only makes a wrong URL or credential fail
        // here instead of at the first getKeys.
        getCertificateListDocument();
    }

    @Override
    public void close() {
    }

    @Override
    public List<DSSPrivateKeyEntry> getKeys() throws DSSException {
        Document xmlDoc = getCertificateListDocument();
        // Either response shape may carry the code; a missing code counts as success, and any
        // value other than "0" fails with the server's StatusMessage when present.
        String resultCode = firstNonBlank(getSoapText(xmlDoc, "ListCerts2Result"), getSoapText(xmlDoc, "ListCertsResult"));
        if (!isBlank(resultCode) && !"0".equals(resultCode))
            throw new DSSException(firstNonBlank(getSoapText(xmlDoc, "StatusMessage"), "SecuSign certificate list failed"));

        List<DSSPrivateKeyEntry> keys = new ArrayList<>();
        // Keeps the first entry seen for each alias; later duplicates, and entries lacking an
        // alias or certificate data, are skipped, so the list may be empty.
        Set<String> aliases = new LinkedHashSet<>();
        for (Element certNode : getCertificateNodes(xmlDoc)) {
            String alias = firstNonBlank(getSoapText(certNode, "Alias"), "");
            String certB64 = firstNonBlank(getSoapText(certNode, "X509CertData"), "");
            if (isBlank(alias) || isBlank(certB64) || !aliases.add(alias))
                continue;
            try {
                // A certificate that fails to decode or parse is logged and skipped, so one bad
                // entry does not lose the others.
                X509Certificate cert = X509Utils.getX509Certificate(Base64.getDecoder().decode(certB64));
                keys.add(new RemotePrivateKeyEntry(alias, new CertificateToken(cert)));
            } catch (Exception ex) {
                LOG.warn("Unable to parse 602 SecuSign certificate {}", alias, ex);
            }
        }
        return keys;
    }

    @Override
    public SignatureValue sign(ToBeSigned tbs, SignatureAlgorithm sa, DSSPrivateKeyEntry dsspke) throws DSSException {
        // The digest is computed here, and sa is passed through unchanged so the returned value
        // carries the requested algorithm.
        SignatureValue value = signDigest(getDigest(tbs, sa.getDigestAlgorithm()), sa, dsspke);
        SignatureVerifier.verify(tbs, value, dsspke, "SecuSign");
        return value;
    }

    @Override
    public SignatureValue sign(ToBeSigned tbs, DigestAlgorithm da, DSSPrivateKeyEntry dsspke) throws DSSException {
        SignatureValue value = signDigest(getDigest(tbs, da), dsspke);
        SignatureVerifier.verify(tbs, value, dsspke, "SecuSign");
        return value;
    }

    @Override
    public SignatureValue signDigest(Digest digest, DSSPrivateKeyEntry dsspke) throws DSSException {
        // Derives the full algorithm from the key and digest, e.g. an RSA key with a SHA256 digest
        // gives RSA_SHA256.
        SignatureAlgorithm sa = SignatureAlgorithm.getAlgorithm(dsspke.getEncryptionAlgorithm(), digest.getAlgorithm());
        return signDigest(digest, sa, dsspke);
    }

    @Override
    public SignatureValue signDigest(Digest digest, SignatureAlgorithm sa, DSSPrivateKeyEntry dsspke) throws DSSException {
        // Requires an entry produced by getKeys of this class; any other entry type makes this
        // cast throw ClassCastException.
        String certId = ((RemotePrivateKeyEntry) dsspke).getCertificateID();
        Exception lastError = null;
        // Returns on the first variant the server accepts, e.g. "ABC" tries "ABC" then
        // "HStore:ABC", while "HStore:ABC" tries "HStore:ABC" then "ABC".
        for (String certIdVariant : certificateIdVariants(certId)) {
            try {
                return callSignHash(digest, sa, certIdVariant, true);
            } catch (Exception ex) {
                lastError = ex;
            }
        }
        // Last resort: let the server pick the certificate itself
        try {
            // This attempt sends neither CertificateID nor PrivateKeyPIN.
            return callSignHash(digest, sa, null, false);
        } catch (Exception ex) {
            // If no variants were tried (blank ID), lastError is null and the final attempt's own
            // exception is wrapped instead.
            throw new DSSException(lastError != null ? lastError : ex);
        }
    }

    private SignatureValue callSignHash(Digest digest, SignatureAlgorithm sa, String certificateId, boolean includeExtendedFields) {
        Document xmlDoc = callSoap(SIGN_HASH_ACTION, buildSignHashRequest(
                certificateId,
                Base64.getEncoder().encodeToString(digest.getValue()),
                digest.getAlgorithm().getOid(),
                tokenPin,
                includeExtendedFields));
        // Same rule as the list call: an absent result code is success, anything but "0" is
        // failure.
        String result = getSoapText(xmlDoc, "SignHashResult");
        if (!isBlank(result) && !"0".equals(result))
            throw new DSSException(firstNonBlank(getSoapText(xmlDoc, "StatusMessage"), "SecuSign signing failed"));

        // Accepts the signature under either element name, then Base64-decodes it into the raw
        // signature bytes.
        String signatureB64 = firstNonBlank(getSoapText(xmlDoc, "SignedData"), getSoapText(xmlDoc, "Output"));
        if (isBlank(signatureB64))
            throw new DSSException("SecuSign returned empty signature.");
        return new SignatureValue(sa, Base64.getDecoder().decode(signatureB64));
    }

    private Document callSoap(String soapAction, String body) throws DSSException {
        try {
            // Every call is a POST of the envelope with its SOAPAction header; redirects are
            // followed by the client.
            HttpRequest.Builder requestBuilder = HttpRequest.newBuilder(URI.create(endpoint))
                    .timeout(REQUEST_TIMEOUT)
                    .header("Content-Type", "text/xml; charset=UTF-8")
                    .header("Accept", "text/xml")
                    .header("SOAPAction", soapAction)
                    .POST(HttpRequest.BodyPublishers.ofString(body, StandardCharsets.UTF_8));
            // The Basic header is added only when no client certificate file is in use.
            if (basicAuthEnabled)
                requestBuilder.header("Authorization", "Basic " + authorization);
            HttpResponse<String> response = httpClient.send(
                    requestBuilder.build(),
                    HttpResponse.BodyHandlers.ofString());
            // The body is parsed before the status is checked, so a non-XML error page fails in
            // the parser and surfaces through the generic catch rather than as an HTTP status
            // message.
            Document xmlDoc = parseXml(response.body());
            String fault = getSoapText(xmlDoc, "faultstring");
            // A SOAP fault fails the call even with a 2xx status; the message prefers faultstring,
            // then StatusMessage, then the status code, e.g. "SecuSign HTTP error 500".
            if (response.statusCode() / 100 != 2 || !isBlank(fault))
                throw new DSSException(firstNonBlank(fault, getSoapText(xmlDoc, "StatusMessage"),
                        "SecuSign HTTP error " + response.statusCode()));
            return xmlDoc;
        } catch (IOException ex) {
            throw new DSSException(ex);
        } catch (InterruptedException ex) {
            // Restores the interrupt flag so callers further up can still see the interruption.
            Thread.currentThread().interrupt();
            throw new DSSException(ex);
        } catch (Exception ex) {
            // Rethrows DSSException unchanged and wraps any other error such as a parse failure.
            throw ex instanceof DSSException ? (DSSException) ex : new DSSException(ex);
        }
    }

    private Document getCertificateListDocument() {
        try {
            // Any failure of the first form, including an HTTP error or a fault, triggers the
            // second form; an error from the second propagates.
            return callSoap(LIST_CERTS_ACTION, LIST_CERTS_REQUEST);
        } catch (DSSException ex) {
            return callSoap(LIST_CERTS2_ACTION, LIST_CERTS2_REQUEST);
        }
    }

    private Document parseXml(String xml) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Without namespace awareness, tag lookups compare the element name exactly as written in
        // the response, prefix included.
        dbf.setNamespaceAware(false);
        // SOAP responses carry no DTD; refuse doctypes and external entities
        dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        dbf.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
        dbf.setAttribute(XMLConstants.ACCESS_EXTERNAL_SCHEMA, "");
        dbf.setXIncludeAware(false);
        dbf.setExpandEntityReferences(false);
        DocumentBuilder db = dbf.newDocumentBuilder();
        // A null body is parsed as an empty string, which makes the parser throw.
        return db.parse(new InputSource(new StringReader(xml != null ? xml : "")));
    }

    private List<Element> getCertificateNodes(Document xmlDoc) {
        List<Element> nodes = new ArrayList<>();
        // Uses the first of the three element names that has any match, never a mix of them.
        NodeList certs = xmlDoc.getElementsByTagName("PKCS11CertInfo2");
        if (certs.getLength() == 0)
            certs = xmlDoc.getElementsByTagName("PKCS11CertInfo");
        if (certs.getLength() == 0)
            certs = xmlDoc.getElementsByTagName("CertInfo");
        for (int i = 0; i < certs.getLength(); i++)
            nodes.add((Element) certs.item(i));
        return nodes;
    }

    private String buildSignHashRequest(String certificateId, String hash, String hashAlgOID, String privateKeyPin,
                                        boolean includeExtendedFields) {
        // CertificateID and PIN are present only in extended requests; the final fallback call
        // omits both.
        String extendedFields = includeExtendedFields
                ? ("<CertificateID>" + xmlEscape(certificateId) + "</CertificateID>" +
                "<PrivateKeyPIN>" + xmlEscape(privateKeyPin) + "</PrivateKeyPIN>")
                : "";
        return "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body><SignHash xmlns=\"" + SOAP_NAMESPACE + "\">"
                + "<Hash>" + xmlEscape(hash) + "</Hash>"
                + "<HashAlgOID>" + xmlEscape(hashAlgOID) + "</HashAlgOID>"
                + "<SignatureFormat>1</SignatureFormat>"
                + "<Params/>"
                + extendedFields
                + "</SignHash></soap:Body></soap:Envelope>";
    }

    private List<String> certificateIdVariants(String certificateId) {
        List<String> variants = new ArrayList<>();
        // A null or blank ID yields no variants, leaving only the request without a certificate.
        String normalized = certificateId == null ? "" : certificateId.trim();
        if (normalized.isBlank())
            return variants;
        variants.add(normalized);
        // The second variant toggles the "HStore:" prefix, so exactly two variants are tried.
        variants.add(normalized.startsWith("HStore:")
                ? normalized.substring("HStore:".length())
                : "HStore:" + normalized);
        return variants;
    }

    private Digest getDigest(ToBeSigned toBeSigned, DigestAlgorithm digestAlgorithm) throws DSSException {
        try {
            // Throws NoSuchAlgorithmException when the runtime lacks the algorithm; it is wrapped
            // below.
            MessageDigest md = digestAlgorithm.getMessageDigest();
            md.update(toBeSigned.getBytes());
            return new Digest(digestAlgorithm, md.digest());
        } catch (NoSuchAlgorithmException ex) {
            throw new DSSException(ex);
        }
    }

    private HttpClient buildHttpClient(String clientCertificatePath, String clientCertificatePassword) {
        HttpClient.Builder builder = HttpClient.newBuilder()
                .connectTimeout(REQUEST_TIMEOUT)
                .followRedirects(HttpClient.Redirect.NORMAL);
        // An existing file is loaded as a keystore; a missing file that looks like a path fails at
        // once; anything else is treated as a login name.
        if (isClientCertificatePath(clientCertificatePath)) {
            try {
                builder.sslContext(buildSslContext(clientCertificatePath, clientCertificatePassword));
            } catch (Exception ex) {
                throw new DSSException("Unable to load 602 client certificate: " + ex.getMessage(), ex);
            }
        } else if (looksLikeClientCertificatePath(clientCertificatePath)) {
            throw new DSSException("602 client certificate file does not exist: " + clientCertificatePath);
        }
        return builder.build();
    }

    private SSLContext buildSslContext(String clientCertificatePath, String clientCertificatePassword) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        // The same password unlocks both the store and its key; null becomes an empty password.
        char[] password = clientCertificatePassword == null ? new char[0] : clientCertificatePassword.toCharArray();
        try (FileInputStream input = new FileInputStream(clientCertificatePath)) {
            keyStore.load(input, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        // Null trust managers and random source select the JVM defaults, so server certificates
        // are checked against the default trust store.
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private String getSoapText(Document xmlDoc, String tagName) {
        NodeList nodes = xmlDoc.getElementsByTagName(tagName);
        // Searches the whole document and returns the trimmed text of the first match in document
        // order, or "" when absent.
        return nodes.getLength() == 0 ? "" : safeTrim(nodes.item(0).getTextContent());
    }

    private String getSoapText(Element element, String tagName) {
        // Searches only below the given element, so each certificate entry yields its own Alias
        // and X509CertData.
        NodeList nodes = element.getElementsByTagName(tagName);
        return nodes.getLength() == 0 ? "" : safeTrim(nodes.item(0).getTextContent());
    }

    private String xmlEscape(String value) {
        // Ampersand is replaced first so entities added later are not escaped again, e.g. "a<b&c"
        // becomes "a&lt;b&amp;c".
        return String.valueOf(value == null ? "" : value)
                .replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&apos;");
    }

    private boolean isClientCertificatePath(String value) {
        // True only for an existing regular file, not a directory or a missing path.
        return !isBlank(value) && new File(value).isFile();
    }

    private boolean looksLikeClientCertificatePath(String value) {
        if (isBlank(value))
            return false;
        String lower = value.toLowerCase();
        // For example "client.pfx" or any value containing the platform separator counts as a
        // path.
        return lower.endsWith(".p12") || lower.endsWith(".pfx") || value.contains(File.separator);
    }

    private static String firstNonBlank(String... values) {
        if (values != null) {
            for (String value : values)
                if (!isBlank(value))
                    return value;
        }
        // Returns null when every value is blank, so callers pass a final non-blank or "" fallback
        // where null would not do.
        return null;
    }

    private static String safeTrim(String value) {
        return value == null ? "" : value.trim();
    }

    private static boolean isBlank(String value) {
        return value == null || value.isBlank();
    }

    private static String tr(String key, String fallback, Object... args) {
        // Takes the message text from RequestI18n for the key, passing the fallback and arguments
        // along.
        return RequestI18n.message(key, fallback, args);
    }
}
