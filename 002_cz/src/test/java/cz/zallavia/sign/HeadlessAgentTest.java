package cz.zallavia.sign;

import static cz.zallavia.sign.AgentTestSupport.SIGNER_PASSWORD;
import static cz.zallavia.sign.AgentTestSupport.post;
import static cz.zallavia.sign.AgentTestSupport.verifies;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import jakarta.json.Json;
import jakarta.json.JsonObject;

import java.io.FileInputStream;
import java.io.StringReader;
import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Base64;

import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.CMSAttributes;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.cms.CMSSignedData;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import stubs.remoteseal.RemoteSealService;
import stubs.remsig.RemsigSigningService;
import stubs.secusign.SecusignSigningService;
import stubs.sefira.SefiraSigningService;

/**
 * The agent started headless (docker mode) on 127.0.0.1, its API checks and each key source.
 */
public class HeadlessAgentTest {

    private static final String API_KEY = "test-api-key";
    private static final String SOFTHSM = "/usr/lib/softhsm/libsofthsm2.so";
    private static final byte[] TBS = "to be signed".getBytes(StandardCharsets.UTF_8);
    private static HttpServer seal, sefira, remsig, secusign;
    private static int port;

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("java.awt.headless", "true");
        System.setProperty("ders.sign.api.keys", API_KEY);
        System.setProperty("ders.sign.api.key.auth.required", "true");
        String p12 = AgentTestSupport.signerP12();
        seal = RemoteSealService.start(0, p12, SIGNER_PASSWORD);
        sefira = SefiraSigningService.start(0, p12, SIGNER_PASSWORD, "alice:secret");
        remsig = RemsigSigningService.start(0, p12, SIGNER_PASSWORD, "alice:secret");
        secusign = SecusignSigningService.start(0, p12, SIGNER_PASSWORD, "alice:secret", "4321");
        initSoftHsm(p12);
        Path audit = Files.createTempDirectory("audit").resolve("audit.log");
        port = AgentTestSupport.startAgent("{\"localServerPort\":PORT,\"remoteConnections\":[{\"name\":\"erp\","
                + "\"sharedSecret\":\"s3cret\",\"policies\":[{\"name\":\"seal\",\"device\":\"ICA_ESELC\","
                + "\"devicePath\":\"http://127.0.0.1:" + seal.getAddress().getPort() + "\",\"deviceUsername\":\"Clerk\","
                + "\"deviceCertificatePath\":\"" + p12 + "\",\"devicePassword\":\"aaaa\",\"addTimestamp\":false,"
                + "\"deviceAuditLogPath\":\"" + audit + "\"},{\"name\":\"file\",\"device\":\"FILE\",\"devicePath\":\""
                + p12 + "\",\"devicePassword\":\"aaaa\"}]}]}");
    }

    /** A SoftHSM2 token "test" (user PIN 1234) holding the signer key and certificate with id 01. */
    private static void initSoftHsm(String p12) throws Exception {
        Path conf = Path.of(System.getenv("SOFTHSM2_CONF"));
        Path tokens = conf.getParent().resolve("tokens");
        if (Files.exists(tokens)) {
            try (java.util.stream.Stream<Path> old = Files.walk(tokens)) {
                old.sorted(java.util.Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
            }
        }
        Files.createDirectories(tokens);
        Files.writeString(conf, "directories.tokendir = " + tokens + "\nobjectstore.backend = file\n");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(p12)) {
            ks.load(in, SIGNER_PASSWORD.toCharArray());
        }
        Path key = conf.getParent().resolve("key.pem");
        Path cert = conf.getParent().resolve("cert.der");
        Files.writeString(key, "-----BEGIN PRIVATE KEY-----\n" + Base64.getMimeEncoder().encodeToString(
                ks.getKey("signer", SIGNER_PASSWORD.toCharArray()).getEncoded()) + "\n-----END PRIVATE KEY-----\n");
        Files.write(cert, ks.getCertificate("signer").getEncoded());
        run("softhsm2-util", "--init-token", "--free", "--label", "test", "--so-pin", "87654321", "--pin", "1234");
        run("softhsm2-util", "--import", key.toString(), "--token", "test", "--label", "signer", "--id", "01", "--pin", "1234");
        run("pkcs11-tool", "--module", SOFTHSM, "--token-label", "test", "--login", "--pin", "1234",
                "--write-object", cert.toString(), "--type", "cert", "--id", "01", "--label", "signer");
    }

    private static void run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).inheritIO().start();
        assertEquals(String.join(" ", command), 0, p.waitFor());
    }

    @AfterClass
    public static void stop() {
        for (HttpServer s : new HttpServer[]{seal, sefira, remsig, secusign}) {
            s.stop(0);
        }
    }

    private static JsonObject json(HttpResponse<String> response) {
        return Json.createReader(new StringReader(response.body())).readObject();
    }

    private static HttpResponse<String> api(String json) throws Exception {
        return post(port, "/sign", json, "X-API-Key", API_KEY, "X-Language", "en");
    }

    @Test
    public void corsPreflightEchoesOrigin() throws Exception {
        HttpResponse<String> r = AgentTestSupport.client().send(HttpRequest.newBuilder(
                URI.create("https://localhost:" + port + "/api/sign")).method("OPTIONS", HttpRequest.BodyPublishers.noBody())
                .header("Origin", "https://portal.test").build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, r.statusCode());
        assertEquals("https://portal.test", r.headers().firstValue("Access-Control-Allow-Origin").orElse(""));
        assertEquals("POST, OPTIONS", r.headers().firstValue("Access-Control-Allow-Methods").orElse(""));
    }

    @Test
    public void versionNeedsNoApiKey() throws Exception {
        HttpResponse<String> r = post(port, "/sign", "{\"action\":\"version\"}");
        assertEquals(200, r.statusCode());
        assertTrue(json(r).containsKey("version"));
    }

    @Test
    public void apiKeyIsCheckedAndMessagesFollowTheLanguage() throws Exception {
        String list = "{\"action\":\"certificates\",\"device\":\"FILE\",\"devicePath\":\"" + AgentTestSupport.signerP12()
                + "\",\"devicePassword\":\"aaaa\"}";
        HttpResponse<String> none = post(port, "/sign", list, "X-Language", "en");
        assertEquals(401, none.statusCode());
        assertEquals("Unauthorized: invalid API key", json(none).getString("error"));
        HttpResponse<String> czech = post(port, "/sign", list, "X-API-Key", "wrong", "Accept-Language", "cs-CZ,en;q=0.5");
        assertEquals("Neautorizováno: neplatný API klíč", json(czech).getString("error"));
        HttpResponse<String> query = post(port, "/sign?apiKey=" + API_KEY, list);
        assertEquals(200, query.statusCode());
        assertEquals(1, json(query).getJsonArray("certificates").size());
    }

    @Test
    public void bearerSecretSelectsThePolicies() throws Exception {
        HttpResponse<String> wrong = post(port, "/sign", "{\"action\":\"certificates\",\"policy\":\"file\"}",
                "X-API-Key", API_KEY, "X-Language", "en", "Authorization", "Bearer nope");
        assertEquals(401, wrong.statusCode());
        assertEquals("Unauthorized: invalid shared secret", json(wrong).getString("error"));
        HttpResponse<String> noSecret = api("{\"action\":\"certificates\",\"policy\":\"file\"}");
        assertEquals(400, noSecret.statusCode());
        HttpResponse<String> r = post(port, "/sign", "{\"policy\":\"file\",\"toBeSigned\":\""
                + Base64.getEncoder().encodeToString(TBS) + "\"}", "X-API-Key", API_KEY, "Authorization", "Bearer s3cret");
        JsonObject signed = json(r);
        assertTrue(verifies(signed.getJsonObject("certificate").getString("certB64"), TBS,
                signed.getJsonArray("signatures").getString(0)));
    }

    /** Lists the keys of a source, signs with the first one and checks the signature. */
    private static void listAndSign(String source, String idField) throws Exception {
        HttpResponse<String> list = api("{\"action\":\"certificates\"," + source + "}");
        assertEquals(list.body(), 200, list.statusCode());
        JsonObject cert = json(list).getJsonArray("certificates").getJsonObject(0);
        HttpResponse<String> sign = api("{\"action\":\"sign\"," + source + ",\"certID\":\"" + cert.getString(idField)
                + "\",\"digestAlgorithm\":\"SHA256\",\"toBeSigned\":[\"" + Base64.getEncoder().encodeToString(TBS) + "\"]}");
        assertEquals(sign.body(), 200, sign.statusCode());
        assertEquals("RSA_SHA256", json(sign).getString("signatureAlgorithm"));
        assertTrue(verifies(cert.getString("certB64"), TBS, json(sign).getJsonArray("signatures").getString(0)));
    }

    @Test
    public void fileKeySourceAndNoOsKeyStoreOnLinux() throws Exception {
        listAndSign("\"device\":\"FILE\",\"devicePath\":\"" + AgentTestSupport.signerP12() + "\",\"devicePassword\":\"aaaa\"", "certID");
        // The Windows and macOS key stores are the only KEYSTORE sources; elsewhere the list is empty.
        assertEquals(0, json(api("{\"action\":\"certificates\",\"device\":\"KEYSTORE\"}")).getJsonArray("certificates").size());
    }

    @Test
    public void softHsmTokenWithRightAndWrongPin() throws Exception {
        listAndSign("\"device\":\"TOKEN\",\"devicePath\":\"" + SOFTHSM + "\",\"devicePassword\":\"1234\"", "certID");
        HttpResponse<String> list = api("{\"action\":\"certificates\",\"device\":\"TOKEN\",\"devicePath\":\"" + SOFTHSM + "\"}");
        String certID = json(list).getJsonArray("certificates").getJsonObject(0).getString("certID");
        HttpResponse<String> wrong = api("{\"device\":\"TOKEN\",\"devicePath\":\"" + SOFTHSM + "\",\"devicePassword\":\"9999\","
                + "\"certID\":\"" + certID + "\",\"toBeSigned\":[\"" + Base64.getEncoder().encodeToString(TBS) + "\"]}");
        assertEquals(400, wrong.statusCode());
        assertEquals("Unable to login to token: CKR_PIN_INCORRECT", json(wrong).getString("error"));
    }

    @Test
    public void remoteKeySources() throws Exception {
        String auth = ",\"deviceUsername\":\"alice\",\"devicePassword\":\"secret\"";
        listAndSign("\"device\":\"SEFIRA\",\"devicePath\":\"http://127.0.0.1:" + sefira.getAddress().getPort() + "\"" + auth, "name");
        listAndSign("\"device\":\"REMSIG\",\"devicePath\":\"http://127.0.0.1:" + remsig.getAddress().getPort() + "\"" + auth, "name");
        listAndSign("\"device\":\"SECUSIGN602\",\"devicePath\":\"http://127.0.0.1:" + secusign.getAddress().getPort()
                + "/SecuSign.asmx\"" + auth + ",\"tokenQPin\":\"4321\"", "name");
    }

    @Test
    public void icaEselcPolicySealsTheDigestIntoCms() throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(TBS);
        HttpResponse<String> r = post(port, "/sign", "{\"policy\":\"seal\",\"documentId\":\"doc-1\",\"digest\":\""
                + Base64.getEncoder().encodeToString(digest) + "\"}", "X-API-Key", API_KEY, "Authorization", "Bearer s3cret");
        assertEquals(r.body(), 200, r.statusCode());
        CMSSignedData cms = new CMSSignedData(Base64.getDecoder().decode(json(r).getString("cms")));
        Attribute md = cms.getSignerInfos().iterator().next().getSignedAttributes().get(CMSAttributes.messageDigest);
        assertArrayEquals(digest, ASN1OctetString.getInstance(md.getAttrValues().getObjectAt(0)).getOctets());
    }
}
