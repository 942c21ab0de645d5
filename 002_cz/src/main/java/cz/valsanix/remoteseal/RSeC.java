/*
 * Client for a remote sealing service. Settings holds the user name, a PKCS12 client certificate
 * with its password, an ordered server list and an audit log path, filled through fluent setters
 * or from Properties. configure must run before any other call, and it builds a
 * RedundantHttpClient and an AuditLog from the same Settings. Each seal call signs the document
 * with the client key to make a proof and serializes document, options and proof to JSON. It then
 * records the request in the audit log, posts it to the first server not answering 5xx, and parses
 * the reply, keeping a successful result in sealedData.
 */
package cz.valsanix.remoteseal;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Key;
import java.security.KeyStore;
import java.security.Signature;
import java.security.cert.Certificate;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Optional;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RSeC {

    private static final Logger LOGGER = LoggerFactory.getLogger(RSeC.class);

    /**
     * Mutable configuration bag whose fields are declared at the end of the class; Authentication
     * and Server are nested value holders built with the same fluent style.
     */
    public static final class Settings {

        public Settings() {
        }

        /**
         * Holds the raw PKCS12 bytes and one password, which prepareData uses both to open the
         * store and to unlock the private key entry.
         */
        public static class Authentication {

            /**
             * Output of prepareData: the DER-encoded certificate, the SHA-1 hex thumbprint of
             * those bytes and the RSA signature over the document.
             */
            public static class Data {

                private String thumbprint;
                private byte[] certificate;
                private byte[] proof;

                public String getThumbprint() {
                    return thumbprint;
                }

                public void setThumbprint(String thumbprint) {
                    this.thumbprint = thumbprint;
                }

                public byte[] getCertificate() {
                    return certificate;
                }

                public void setCertificate(byte[] certificate) {
                    this.certificate = certificate;
                }

                public byte[] getProof() {
                    return proof;
                }

                public void setProof(byte[] proof) {
                    this.proof = proof;
                }

                public Data thumbprint(String thumbprint) {
                    setThumbprint(thumbprint);
                    return this;
                }

                public Data certificate(byte[] certificate) {
                    setCertificate(certificate);
                    return this;
                }

                public Data proof(byte[] proof) {
                    setProof(proof);
                    return this;
                }
            }

            private byte[] certificate;
            private String password;

            public byte[] getCertificate() {
                return certificate;
            }

            public void setCertificate(byte[] certificate) {
                this.certificate = certificate;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public Authentication certificate(byte[] certificate) {
                setCertificate(certificate);
                return this;
            }

            public Authentication password(String password) {
                setPassword(password);
                return this;
            }

            public Authentication passwordObfuscated(String password) {
                setPassword(ObfuscatedPassword.deobfuscate(password));
                return this;
            }

            /**
             * Loads the keystore from getCertificate with getPassword, takes its certificate and
             * RSA private key, and signs the document with SHA256withRSA. A null certificate or
             * password, a wrong password or a malformed store all end in the catch below.
             */
            public Data prepareData(byte[] document) throws RSeCException {
                try {
                    KeyManagerFactory factory = KeyManagerFactory.getInstance("SunX509");
                    KeyStore keyStore = KeyStore.getInstance("PKCS12");
                    try(ByteArrayInputStream input = new ByteArrayInputStream(getCertificate())) {
                        keyStore.load(input, getPassword().toCharArray());
                    }

                    factory.init(keyStore, getPassword().toCharArray());

                    // cnt counts X.509 certificates across all aliases, while x509 and privateKey
                    // keep the last match of each, so the check after the loop is what limits the
                    // store to a single certificate.
                    int cnt = 0;
                    java.security.cert.X509Certificate x509 = null;
                    java.security.interfaces.RSAPrivateKey privateKey = null;
                    Enumeration<String> aliases = keyStore.aliases();
                    // get only one certificate from PFX file
                    while(aliases.hasMoreElements()) {
                        String alias = aliases.nextElement();
                        // get certificate
                        Certificate certificate = keyStore.getCertificate(alias);
                        if ("X.509".equals(certificate.getType())) {
                            cnt++;
                            x509 = (java.security.cert.X509Certificate)certificate;
                        }
                        // get private key
                        Key key = keyStore.getKey(alias, getPassword().toCharArray());
                        if (key instanceof java.security.interfaces.RSAPrivateKey) {
                            privateKey = (java.security.interfaces.RSAPrivateKey)key;
                        }
                    }

                    // Example: a store with two certificate entries gives cnt 2 and fails even if
                    // one has a key; a store with one certificate but no RSA key fails on
                    // privateKey being null.
                    if(cnt != 1 || privateKey == null) {
                        String msg = "The PFX file must contain exactly one certificate object with private key.";
                        LOGGER.error("The PFX file must contain exactly one certificate object with private key.");
                        throw new RSeCException(RSeCException.jRSeCExceptionCode.genericError, "The PFX file must contain exactly one certificate object with private key.");
                    }

                    // The thumbprint is computed from the same DER bytes that are sent as the
                    // certificate, so the two always describe the same certificate.
                    Data data = new Data()
                        .certificate(x509.getEncoded())
                        .thumbprint(Util.sha1ToHexString(x509.getEncoded()));

                    // The proof covers the whole document array, and the seal methods pass that
                    // same array on to JsonSerializer.
                    Signature signature = Signature.getInstance("SHA256withRSA");
                    signature.initSign(privateKey);
                    signature.update(document);

                    data.proof(signature.sign());
                    return data;
                } catch (Exception ex) {
                    // Every failure, including the RSeCException thrown above, is rewrapped as
                    // genericError carrying the original message and cause.
                    throw new RSeCException(RSeCException.jRSeCExceptionCode.genericError, ex.getMessage(), ex);
                }
            }
        }

        public static class Server {

            /**
             * Used when a server is added without explicit timeouts; load replaces them only for
             * keys present in the properties.
             */
            public static final Duration DEFAULT_CONNECT_TIMEOUT = Duration.ofSeconds(1);
            public static final Duration DEFAULT_READ_TIMEOUT = Duration.ofSeconds(150);

            private String url;
            private Duration connectTimeout = DEFAULT_CONNECT_TIMEOUT;
            private Duration readTimeout = DEFAULT_READ_TIMEOUT;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public Duration getConnectTimeout() {
                return connectTimeout;
            }

            public void setConnectTimeout(Duration connectTimeout) {
                this.connectTimeout = connectTimeout;
            }

            public Duration getReadTimeout() {
                return readTimeout;
            }

            public void setReadTimeout(Duration readTimeout) {
                this.readTimeout = readTimeout;
            }

            public Server url(String url) {
                setUrl(url);
                return this;
            }

            public Server connectTimeout(Duration connectTimeout) {
                setConnectTimeout(connectTimeout);
                return this;
            }

            public Server readTimeout(Duration readTimeout) {
                setReadTimeout(readTimeout);
                return this;
            }
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public Authentication getAuthentication() {
            return authentication;
        }

        public void setAuthentication(Authentication authentication) {
            this.authentication = authentication;
        }

        public List<Server> getServers() {
            return servers;
        }

        public void setServers(List<Server> servers) {
            this.servers = servers;
        }

        public Path getAuditLog() {
            return auditLog;
        }

        public void setAuditLog(Path auditLog) {
            this.auditLog = auditLog;
        }

        public Settings userName(String userName) {
            setUserName(userName);
            return this;
        }

        public Settings authentication(Authentication authentication) {
            setAuthentication(authentication);
            return this;
        }

        public Settings servers(List<Server> servers) {
            setServers(servers);
            return this;
        }

        /**
         * Appends to the current list, so servers are tried by RedundantHttpClient in the order
         * they were added.
         */
        public Settings server(String url) {
            getServers().add(new Server().url(url));
            return this;
        }

        public Settings server(String url, Duration connectTimeout) {
            getServers().add(new Server().url(url).connectTimeout(connectTimeout));
            return this;
        }

        public Settings server(String url, Duration connectTimeout, Duration readTimeout) {
            getServers().add(new Server().url(url).connectTimeout(connectTimeout).readTimeout(readTimeout));
            return this;
        }

        public Settings auditLog(Path auditLog) {
            setAuditLog(auditLog);
            return this;
        }

        /**
         * Reads the file with Properties.load and hands the result to load(Properties); only an
         * IOException from opening or reading is turned into an RSeCException here.
         */
        public Settings load(Path propertiesFile) throws RSeCException {        
            Properties props = new Properties();
            try(InputStream input = Files.newInputStream(propertiesFile.toFile().toPath())) {
                props.load(input);
                return load(props);
            } catch (IOException ex) {
                throw new RSeCException(RSeCException.jRSeCExceptionCode.genericError, ex.getMessage());
            }
        }

        /**
         * Fills this Settings from user.name, audit.log (default "audit.log"),
         * client_certificate.file, one of the two password keys and the srv1 to srv9 groups.
         * Missing required keys and non-numeric timeouts surface as unchecked
         * IllegalArgumentException or NumberFormatException, not as RSeCException.
         */
        public Settings load(Properties properties) throws RSeCException {
            try {
                String userName = Optional.ofNullable(properties.getProperty("user.name"))
                    .orElseThrow(() -> new IllegalArgumentException("Property 'user.name' is missing"));

                String auditLog = properties.getProperty("audit.log", "audit.log");

                String authCert = Optional.ofNullable(properties.getProperty("client_certificate.file"))
                    .orElseThrow(() -> new IllegalArgumentException("Property 'client_certificate.file' is missing"));

                String passwordRaw = properties.getProperty("client_certificate.password");
                String passwordObfuscated = properties.getProperty("client_certificate.password.obfuscated");

                // Either password key is enough; when both are present the raw
                // client_certificate.password wins.
                if (passwordRaw == null && passwordObfuscated == null) {
                    throw new IllegalArgumentException("Property 'client_certificate.password' or 'client_certificate.password.obfuscated' is missing");
                }

                // The certificate file is read right here, so an unreadable path fails during load
                // with an IOException rather than later at signing time.
                userName(userName)
                    .auditLog(Paths.get(auditLog))
                    .authentication(new Authentication()
                        .certificate(Files.readAllBytes(Paths.get(authCert)))
                        .password(passwordRaw != null
                            ? passwordRaw
                            : ObfuscatedPassword.deobfuscate(passwordObfuscated)
                        )
                    );

                // test all index 1 .. 9
                for (int i = 1; i <= 9; i++) {
                    // A group counts as present when any key starts with its prefix, e.g.
                    // srv2.read_timeout alone makes srv2 present and then requires srv2.url.
                    String ikey = String.format("srv%d", i);
                    if(properties.keySet().stream().map(Object::toString).anyMatch(s -> s.startsWith(ikey))) {
                        String url = Optional.ofNullable(properties.getProperty(String.format("%s.url", ikey)))
                            .orElseThrow(() -> new IllegalArgumentException(String.format("Property '%s.url' is missing", ikey)));
                        String connect = properties.getProperty(String.format("%s.connect_timeout", ikey));
                        String read = properties.getProperty(String.format("%s.read_timeout", ikey));

                        Server server = new Server().url(url);
                        // Timeouts are in milliseconds: srv1.connect_timeout=2500 gives
                        // Duration.ofMillis(2500), i.e. 2.5 s; absent keys keep the 1 s and 150 s
                        // defaults.
                        if (connect != null) {
                            server.connectTimeout(Duration.ofMillis(Long.parseLong(connect)));
                        } 
                        if (read != null) {
                            server.readTimeout(Duration.ofMillis(Long.parseLong(read)));
                        }
                        // Appended after any servers already in the list, so servers added before
                        // load come first in the failover order.
                        getServers().add(server);
                    }
                }
                return this;
            } catch (IOException ex) {
                 throw new RSeCException(RSeCException.jRSeCExceptionCode.genericError, ex.getMessage());
            }
        }

        private String userName;
        private Authentication authentication;
        /**
         * Starts as an empty mutable list so the server helpers and load can append without a
         * prior setServers call.
         */
        private List<Server> servers = new ArrayList<>(0);
        private Path auditLog;
    }

    /**
     * These stay null until configure runs, which is why each public operation first checks
     * settings.
     */
    private Settings settings;
    private AuditLog auditLog;
    private RedundantHttpClient httpClient;
    /**
     * Body of the last successful seal; every seal call clears it first, so after a failed call it
     * stays null.
     */
    private byte[] sealedData;

    /**
     * Must be called before getVersion or any seal method; calling it again with other Settings
     * rebuilds both the HTTP client and the audit log.
     */
    public RSeC configure(Settings settings) throws RSeCException {
        this.settings = settings;
        httpClient = new RedundantHttpClient(settings);
        auditLog = new AuditLog(settings);
        return this;
    }

    /**
     * Uses GET with server failover and decodes the body as UTF-8; the body is returned for any
     * non-5xx status, because no success check is made here.
     */
    public String getVersion() throws RSeCException {
        if (settings == null) {
            throw new IllegalStateException("Internal error - client not configured (getVersion)");
        }
        LOGGER.info("getVersion()");
        byte[] data = httpClient.Get("icarestsealer/Version");
        String result = new String(data, StandardCharsets.UTF_8);
        LOGGER.info("getVersion() result='" + result + "'");
        return result;
    }

    /**
     * A null documentID becomes an empty string. The document is signed, serialized with
     * cadesOptions, audited and posted, then the reply is unpacked by processResponse.
     */
    public byte[] sealCades(CadesOptions cadesOptions, byte[] document, String documentID) throws RSeCException {
        if (settings == null) {
            throw new IllegalStateException("Internal error - client not configured (sealCades)");
        }
        if (cadesOptions == null)
            throw new NullPointerException("CadesOptions cannot be null");
        if (document == null)
            throw new NullPointerException("Cades document cannot be null");
        if (documentID == null)
            documentID = "";

        sealedData = null;

        LOGGER.info(String.format(
            "sealCades(byte size=%d documentId='%s' userName='%s'",
            document.length,
            documentID,
            settings.getUserName()
        ));
        LOGGER.debug(cadesOptions.toString());

        // Signing runs before any network traffic, so keystore problems throw here with nothing
        // yet written to the audit log.
        Settings.Authentication.Data authData = settings.getAuthentication().prepareData(document);

        JsonSerializer serializer = new JsonSerializer(
            document,
            documentID,
            settings.getUserName(),
            authData.getCertificate(),
            authData.getProof());

        byte[] jsonRequest = serializer.serializeCades(cadesOptions);
        // The same tracing id ties together the request, response and error audit entries, and it
        // is derived from the document and the certificate thumbprint.
        String tracingId = AuditLog.makeTracingId(document, authData.getThumbprint());
        auditLog.writeRequest("CAdES", tracingId, documentID, settings.getUserName());

        // Post throws if the list is empty or every server answers 5xx; any other reply comes back
        // here and is judged by processResponse.
        byte[] jsonResponse = httpClient.Post("icarestesel/Document", jsonRequest);
        byte[] response = processResponse(jsonResponse, tracingId);
        // Reached only on a 2xx reply; response.length is the size of the parsed sealed data, not
        // of the JSON body.
        auditLog.writeResponse(tracingId, response.length);

        return response;
    }

    /**
     * Follows the same steps as sealCades, differing only in the serializer method and the audit
     * label "PAdES".
     */
    public byte[] sealPades(PadesOptions padesOptions, byte[] document, String documentID) throws RSeCException {
        if (settings == null) {
            throw new IllegalStateException("Internal error - client not configured (sealPades)");
        }
        if (padesOptions == null)
            throw new NullPointerException("PadesOptions cannot be null");
        if (document == null)
            throw new NullPointerException("Pades document cannot be null");
        if (documentID == null)
            documentID = "";

        sealedData = null;

        LOGGER.info(String.format(
            "sealPades(byte size=%d documentId='%s' userName='%s'",
            document.length,
            documentID,
            settings.getUserName()
        ));
        LOGGER.debug(padesOptions.toString());

        Settings.Authentication.Data authData = settings.getAuthentication().prepareData(document);

        JsonSerializer serializer = new JsonSerializer(
            document,
            documentID,
            settings.getUserName(),
            authData.getCertificate(),
            authData.getProof());

        byte[] jsonRequest = serializer.serializePades(padesOptions);
        String tracingId = AuditLog.makeTracingId(document, authData.getThumbprint());
        auditLog.writeRequest("PAdES", tracingId, documentID, settings.getUserName());

        byte[] jsonResponse = httpClient.Post("icarestesel/Document", jsonRequest);
        byte[] response = processResponse(jsonResponse, tracingId);
        auditLog.writeResponse(tracingId, response.length);

        return response;
    }

    /**
     * Always throws, without checking or using its arguments.
     */
    public byte[] sealXades(XadesOptions xadesOptions, byte[] document, String documentID) throws RSeCException {
        throw new RSeCException(RSeCException.jRSeCExceptionCode.genericError, "Generic XAdES sealing is not implemented yet.");
    }

    /**
     * Follows the same steps as sealCades, with serializeXadesApp and the audit label "XAdES".
     */
    public byte[] sealXadesApp(XadesAppOptions xadesAppOptions, byte[] document, String documentID) throws RSeCException {
        if (settings == null) {
            throw new IllegalStateException("Internal error - client not configured (sealXadesApp)");
        }
        if (xadesAppOptions == null)
            throw new NullPointerException("XadesOptions cannot be null");
        if (document == null)
            throw new NullPointerException("Xades document cannot be null");
        if (documentID == null)
            documentID = "";

        sealedData = null;

        LOGGER.info(String.format(
            "sealXadesApp(byte size=%d documentId='%s' userName='%s'",
            document.length,
            documentID,
            settings.getUserName()
        ));
        LOGGER.debug(xadesAppOptions.toString());

        Settings.Authentication.Data authData = settings.getAuthentication().prepareData(document);

        JsonSerializer serializer = new JsonSerializer(
            document,
            documentID,
            settings.getUserName(),
            authData.getCertificate(),
            authData.getProof());

        byte[] jsonRequest = serializer.serializeXadesApp(xadesAppOptions);
        String tracingId = AuditLog.makeTracingId(document, authData.getThumbprint());
        auditLog.writeRequest("XAdES", tracingId, documentID, settings.getUserName());

        byte[] jsonResponse = httpClient.Post("icarestesel/Document", jsonRequest);
        byte[] response = processResponse(jsonResponse, tracingId);
        auditLog.writeResponse(tracingId, response.length);

        return response;
    }

    /**
     * Returns the array from the last successful seal; it is null before any seal and after a
     * failed one.
     */
    public byte[] getLastSealedDoc() {
        return sealedData;
    }


    /**
     * Reads the status that the shared httpClient kept from the Post just made, so it has to run
     * directly after that call. On 2xx the parsed payload is stored in sealedData and returned.
     * Otherwise an error audit entry is written with the status, and the thrown RSeCException
     * carries the code, the reason phrase and the parsed error detail.
     */
    private byte[] processResponse(byte[] jsonRsp, String tracingId) throws RSeCException {
        if (httpClient.isSuccessStatusCode()) {
            JsonParser parser = new JsonParser();
            sealedData = parser.parseOkResponse(jsonRsp);
            LOGGER.info(String.format("Service finished. Sealed data size =%d",sealedData.length));
            return sealedData;
        }

        auditLog.writeError(tracingId, httpClient.getResponseCode());
        JsonParser parser = new JsonParser();
        String errDetail = parser.parseErrResponse(jsonRsp);
        String errMsg = String.format("Service returned error code: %d '%s' details: '%s'.", httpClient.getResponseCode(), httpClient.getResponseMessage(), errDetail);
        LOGGER.error( errMsg );
        throw new RSeCException(RSeCException.jRSeCExceptionCode.genericError, errMsg);
    }
}
