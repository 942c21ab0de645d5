package cz.zallavia.sign;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Starts the agent through SmartCardAccess.main with a configuration file and calls its HTTPS
 * API, trusting the shipped localhost certificate.
 */
public final class AgentTestSupport {

    public static final String SIGNER_PASSWORD = "aaaa";

    private AgentTestSupport() {
    }

    public static String signerP12() throws Exception {
        return Path.of(AgentTestSupport.class.getResource("/signer.p12").toURI()).toString();
    }

    public static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** Writes the configuration (JSON), starts the agent and waits until its port answers. */
    public static int startAgent(String configJson) throws Exception {
        int port = freePort();
        Path config = Files.createTempDirectory("agent").resolve("config.json");
        Files.writeString(config, configJson.replace("PORT", String.valueOf(port)));
        System.setProperty("ders.sign.config", config.toString());
        System.setProperty("ders.sign.listening.ip", "127.0.0.1");
        Thread agent = new Thread(() -> {
            try {
                SmartCardAccess.main(new String[0]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }, "agent");
        agent.setDaemon(true);
        agent.start();
        for (int i = 0; i < 100; i++) {
            try (Socket s = new Socket("127.0.0.1", port)) {
                return port;
            } catch (Exception ex) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("agent did not start");
    }

    public static HttpClient client() throws Exception {
        KeyStore trust = KeyStore.getInstance("PKCS12");
        try (InputStream in = AgentTestSupport.class.getResourceAsStream("/localhost.p12")) {
            trust.load(in, "changeit".toCharArray());
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, tmf.getTrustManagers(), null);
        return HttpClient.newBuilder().sslContext(ssl).build();
    }

    /** POSTs JSON to /api/..., with header name/value pairs. */
    public static HttpResponse<String> post(int port, String path, String json, String... headers) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create("https://localhost:" + port + "/api" + path))
                .POST(HttpRequest.BodyPublishers.ofString(json));
        if (headers.length > 0) {
            b.headers(headers);
        }
        return client().send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    /** Checks an RSA PKCS#1 v1.5 signature with SHA-256 against the Base64 certificate. */
    public static boolean verifies(String certB64, byte[] data, String signatureB64) throws Exception {
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new java.io.ByteArrayInputStream(Base64.getDecoder().decode(certB64)));
        Signature rsa = Signature.getInstance("SHA256withRSA");
        rsa.initVerify(cert);
        rsa.update(data);
        return rsa.verify(Base64.getDecoder().decode(signatureB64));
    }
}
