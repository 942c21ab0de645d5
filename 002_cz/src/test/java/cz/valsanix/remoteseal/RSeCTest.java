/*
 * Exercises the remote sealing client RSeC end to end against RemoteSealService, an HTTP server
 * started once for the class on a free local port and signing with the test PKCS#12 from
 * AgentTestSupport. Each test builds a client through client(), seals a document as CAdES, PAdES
 * or XAdES, and checks the result by verifying the CMS or XML signature against the certificate it
 * carries. The server, its URL and a temporary folder for audit logs are static and shared by all
 * tests, so tests with the same user name write to the same audit file.
 */
package cz.valsanix.remoteseal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cz.zallavia.sign.AgentTestSupport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.List;

import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.PDSignature;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.cms.CMSAttributes;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

import com.sun.net.httpserver.HttpServer;

import stubs.remoteseal.RemoteSealService;

/**
 * The sealing client against the sealing stand-in.
 */
public class RSeCTest {

    private static HttpServer server;
    private static String url;
    private static Path dir;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the OS pick a free port; the real one is read back from the server address
        // to build url.
        server = RemoteSealService.start(0, AgentTestSupport.signerP12(), AgentTestSupport.SIGNER_PASSWORD);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        dir = Files.createTempDirectory("rsec");
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    private static RSeC client(String userName, String... servers) throws Exception {
        RSeC.Settings settings = new RSeC.Settings()
                .userName(userName)
                .auditLog(dir.resolve(userName + "-audit.log"))
                .authentication(new RSeC.Settings.Authentication()
                        .certificate(Files.readAllBytes(Path.of(AgentTestSupport.signerP12())))
                        .passwordObfuscated(ObfuscatedPassword.obfuscate("aaaa")));
        for (String s : servers) {
            settings.server(s);
        }
        return new RSeC().configure(settings);
    }

    /**
     * A one-page empty PDF built in memory, so PAdES tests need no input file.
     */
    private static byte[] pdf() throws Exception {
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            return out.toByteArray();
        }
    }

    /**
     * Takes the first signer, finds its certificate inside the CMS by signer ID and asserts that
     * the signature verifies; only that signer is checked.
     */
    private static SignerInformation verifiedSigner(CMSSignedData cms) throws Exception {
        SignerInformation signer = cms.getSignerInfos().iterator().next();
        X509CertificateHolder cert = (X509CertificateHolder) cms.getCertificates().getMatches(signer.getSID()).iterator().next();
        assertTrue(signer.verify(new JcaSimpleSignerInfoVerifierBuilder().build(cert)));
        return signer;
    }

    @Test
    public void passwordAppShowsTheRoundTrip() {
        // System.out is swapped for a buffer and restored in finally, so a failing main cannot
        // leave the stream redirected for later tests.
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            PasswordApp.main(new String[]{"aaaa"});
        } finally {
            System.setOut(old);
        }
        assertEquals(List.of("Y1viAA==", "aaaa"), out.toString().lines().toList());
    }

    @Test
    public void testAppSealsCadesAndPades() throws Exception {
        // The properties file points TestApp at the same server and certificate as the other
        // tests.
        Path props = dir.resolve("testapp.properties");
        Files.writeString(props, "user.name=Test\nclient_certificate.file=" + AgentTestSupport.signerP12()
                + "\nclient_certificate.password.obfuscated=Y1viAA==\nsrv1.url=" + url + "\n");
        Path pdf = dir.resolve("in.pdf");
        Files.write(pdf, pdf());
        TestApp.main(new String[]{props.toString(), url, AgentTestSupport.signerP12(), pdf.toString()});
        // TestApp's outputs result.p7s and result.pdf are read by relative path from the working
        // directory, not from dir.
        verifiedSigner(new CMSSignedData(Files.readAllBytes(Path.of("result.p7s"))));
        try (PDDocument sealed = Loader.loadPDF(Files.readAllBytes(Path.of("result.pdf")))) {
            assertEquals(1, sealed.getSignatureDictionaries().size());
        }
    }

    @Test
    public void versionAndCadesKinds() throws Exception {
        RSeC rsec = client("Clerk", url);
        assertEquals("Remote sealing stand-in 1.0", rsec.getVersion());
        byte[] doc = "document".getBytes(StandardCharsets.UTF_8);
        // ctInternal embeds the document, so the signed content equals the input and
        // getLastSealedDoc returns the same encoded CMS.
        CMSSignedData internal = new CMSSignedData(rsec.sealCades(new CadesOptions(null,
                CommonOptions.HashAlgorithm.haSHA256, false, CadesOptions.CadesType.ctInternal), doc, "d1"));
        verifiedSigner(internal);
        assertArrayEquals(doc, (byte[]) internal.getSignedContent().getContent());
        assertArrayEquals(internal.getEncoded(), rsec.getLastSealedDoc());

        // ctExternal output is detached: the document must be supplied again as
        // CMSProcessableByteArray to verify it.
        byte[] external = rsec.sealCades(new CadesOptions(null, CommonOptions.HashAlgorithm.haSHA512, false,
                CadesOptions.CadesType.ctExternal), doc, "d2");
        verifiedSigner(new CMSSignedData(new CMSProcessableByteArray(doc), external));

        // ctDigest sends only the SHA-256 digest; the resulting CMS still verifies against the
        // full document, and its signed messageDigest attribute equals the digest that was sent.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(doc);
        CMSSignedData fromDigest = new CMSSignedData(new CMSProcessableByteArray(doc), rsec.sealCades(new CadesOptions(null,
                CommonOptions.HashAlgorithm.haSHA256, false, CadesOptions.CadesType.ctDigest), digest, "d3"));
        SignerInformation signer = verifiedSigner(fromDigest);
        assertArrayEquals(digest, ASN1OctetString.getInstance(signer.getSignedAttributes()
                .get(CMSAttributes.messageDigest).getAttrValues().getObjectAt(0)).getOctets());
    }

    @Test
    public void padesInvisibleAndVisible() throws Exception {
        RSeC rsec = client("Clerk", url);
        byte[] invisible = rsec.sealPades(new PadesOptions(null, CommonOptions.HashAlgorithm.haSHA256, false,
                "Prague", "approval", null), pdf(), "p1");
        // The visible variant puts a text-only box on page 1; of its numbers, the test checks only
        // that the annotation width is 200.
        byte[] visible = rsec.sealPades(new PadesOptions(null, CommonOptions.HashAlgorithm.haSHA256, false, "Prague",
                "approval", new VisibleSignatureOptions(VisibleSignatureOptions.VisibleSignatureType.vstTextOnly, 1, null,
                        "Sealed by the office", 100, 100, 200, 60, null)), pdf(), "p2");
        for (byte[] sealed : new byte[][]{invisible, visible}) {
            try (PDDocument doc = Loader.loadPDF(sealed)) {
                // getSignedContent gives the bytes covered by the signature's byte ranges, and
                // readObject parses only the first ASN.1 object from the contents.
                PDSignature sig = doc.getSignatureDictionaries().get(0);
                assertEquals("approval", sig.getReason());
                // The contents are padded with zeros after the CMS.
                verifiedSigner(new CMSSignedData(new CMSProcessableByteArray(sig.getSignedContent(sealed)),
                        org.bouncycastle.asn1.cms.ContentInfo.getInstance(
                                new org.bouncycastle.asn1.ASN1InputStream(sig.getContents(sealed)).readObject())));
            }
        }
        try (PDDocument doc = Loader.loadPDF(visible)) {
            assertEquals(200f, doc.getPage(0).getAnnotations().get(0).getRectangle().getWidth(), 0.01f);
        }
    }

    @Test
    public void xadesAppIsAValidEnvelopedSignature() throws Exception {
        byte[] sealed = client("Clerk", url).sealXadesApp(new XadesAppOptions(null, CommonOptions.HashAlgorithm.haSHA256,
                false, "SIP-TrP"), "<doc><a>1</a></doc>".getBytes(StandardCharsets.UTF_8), "x1");
        // Namespace awareness is needed for getElementsByTagNameNS and for XML signature
        // validation.
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Document doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(sealed));
        org.w3c.dom.Element sig = (org.w3c.dom.Element) doc.getElementsByTagNameNS("*", "Signature").item(0);
        // The MIME decoder tolerates line breaks inside the Base64 certificate text.
        java.security.cert.X509Certificate cert = (java.security.cert.X509Certificate) java.security.cert.CertificateFactory
                .getInstance("X.509").generateCertificate(new ByteArrayInputStream(java.util.Base64.getMimeDecoder()
                        .decode(sig.getElementsByTagNameNS("*", "X509Certificate").item(0).getTextContent())));
        // Validation uses the public key of the embedded certificate, so it proves the signature
        // matches that key, not who issued the certificate.
        assertTrue(XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(
                new DOMValidateContext(cert.getPublicKey(), sig)).validate(new DOMValidateContext(cert.getPublicKey(), sig)));
        // The last XadesAppOptions argument is expected back as the KeyName text.
        assertEquals("SIP-TrP", sig.getElementsByTagNameNS("*", "KeyName").item(0).getTextContent());
    }

    @Test
    public void failsOverToTheNextServerAndAudits() throws Exception {
        // No server is started on this port here, so the first attempt cannot connect; the second
        // server answers every request with 503 and no body, since -1 means no response body.
        int dead = AgentTestSupport.freePort();
        HttpServer failing = HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", ex -> {
            ex.sendResponseHeaders(503, -1);
            ex.close();
        });
        failing.start();
        // The two failing addresses come first, so the seal succeeds only if the client moves on
        // to the third server.
        RSeC rsec = client("Failover", "http://127.0.0.1:" + dead, "http://127.0.0.1:" + failing.getAddress().getPort(), url);
        byte[] doc = "fail over".getBytes(StandardCharsets.UTF_8);
        verifiedSigner(new CMSSignedData(rsec.sealCades(new CadesOptions(null, CommonOptions.HashAlgorithm.haSHA256,
                false, CadesOptions.CadesType.ctInternal), doc, "f1")));
        failing.stop(0);
        List<String> audit = Files.readAllLines(dir.resolve("Failover-audit.log"));
        // One REQUEST and one RESPONSE line are expected, so the two failed attempts add no lines
        // of their own; the request line carries the kind "CAdES" and the SHA-256 hex of the
        // document.
        assertEquals(2, audit.size());
        assertTrue(audit.get(0).startsWith("\"REQUEST\";"));
        assertTrue(audit.get(0).contains("\"CAdES\";\"" + Util.sha256ToHexString(doc)));
        assertTrue(audit.get(1).startsWith("\"RESPONSE\";"));
    }

    @Test
    public void errorRepliesThrowAndAreAudited() throws Exception {
        try {
            // Bytes that are not a PDF must raise RSeCException whose message contains "Service
            // responded with error 200".
            client("Clerk", url).sealPades(new PadesOptions(null, CommonOptions.HashAlgorithm.haSHA256, false, "", "", null),
                    "not a pdf".getBytes(StandardCharsets.UTF_8), "e1");
            fail();
        } catch (RSeCException ex) {
            assertTrue(ex.getMessage(), ex.getMessage().contains("Service responded with error 200"));
        }
        // An empty user name is refused with HTTP 400 and service error 103, and afterwards
        // getLastSealedDoc must be null.
        RSeC noUser = client("", url);
        try {
            noUser.sealCades(new CadesOptions(null, CommonOptions.HashAlgorithm.haSHA256, false,
                    CadesOptions.CadesType.ctInternal), new byte[]{1}, "e2");
            fail();
        } catch (RSeCException ex) {
            assertTrue(ex.getMessage(), ex.getMessage().contains("400") && ex.getMessage().contains("103: user-name is missing"));
        }
        assertFalse(noUser.getLastSealedDoc() != null);
        // With an empty user name the audit file is just "-audit.log"; its second line is the
        // ERROR entry, ending with the status "400".
        List<String> audit = Files.readAllLines(dir.resolve("-audit.log"));
        assertTrue(audit.get(1).startsWith("\"ERROR\";") && audit.get(1).endsWith("\"400\";"));
    }
}
