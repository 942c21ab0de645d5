// Stands in for the 602 SecuSign SOAP signing service that
// cz.zallavia.sign.token.RemoteSecusignToken calls (ListCerts, ListCerts2, SignHash). Every key of
// a PKCS#12 file is offered under its alias; hashes are signed PKCS#1 v1.5 over their DigestInfo.
// Callers need Basic user:password; when a PIN is set, SignHash needs it as PrivateKeyPIN.
package stubs.secusign;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Base64;
import java.util.Collections;
import java.util.HexFormat;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class SecusignSigningService {

    private static final String NS = "http://software602.com/secusign/";
    /** DER DigestInfo prefixes by hash algorithm OID. */
    private static final Map<String, String> DIGEST_INFO = Map.of(
            "1.3.14.3.2.26", "3021300906052b0e03021a05000414",
            "2.16.840.1.101.3.4.2.1", "3031300d060960864801650304020105000420",
            "2.16.840.1.101.3.4.2.2", "3041300d060960864801650304020205000430",
            "2.16.840.1.101.3.4.2.3", "3051300d060960864801650304020305000440");

    private final KeyStore keys;
    private final char[] password;
    private final String basicAuth;
    private final String pin;

    SecusignSigningService(KeyStore keys, char[] password, String userColonPassword, String pin) {
        this.keys = keys;
        this.password = password;
        this.basicAuth = "Basic " + Base64.getEncoder().encodeToString(userColonPassword.getBytes(StandardCharsets.UTF_8));
        this.pin = pin;
    }

    /** Arguments: port, PKCS#12 file, its password, user:password of the callers, [PIN]. */
    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]), args[1], args[2], args[3], args.length > 4 ? args[4] : "");
        System.out.println("SecuSign stand-in on http://127.0.0.1:" + args[0] + "/SecuSign.asmx");
    }

    public static HttpServer start(int port, String pkcs12, String password, String userColonPassword, String pin)
            throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(pkcs12)) {
            ks.load(in, password.toCharArray());
        }
        SecusignSigningService service = new SecusignSigningService(ks, password.toCharArray(), userColonPassword, pin);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", service::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            if (!basicAuth.equals(ex.getRequestHeaders().getFirst("Authorization"))) {
                fault(ex, "Unauthorized");
                return;
            }
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document req = dbf.newDocumentBuilder().parse(ex.getRequestBody());
            String action = String.valueOf(ex.getRequestHeaders().getFirst("SOAPAction")).replace("\"", "");
            if (action.equals(NS + "ListCerts") || action.equals(NS + "ListCerts2")) {
                String op = action.substring(NS.length());
                StringBuilder certs = new StringBuilder();
                for (String alias : Collections.list(keys.aliases())) {
                    if (keys.isKeyEntry(alias)) {
                        certs.append("<PKCS11CertInfo2><Alias>").append(alias).append("</Alias><X509CertData>")
                                .append(Base64.getEncoder().encodeToString(keys.getCertificate(alias).getEncoded()))
                                .append("</X509CertData></PKCS11CertInfo2>");
                    }
                }
                reply(ex, 200, "<" + op + "Response xmlns=\"" + NS + "\"><" + op + "Result>0</" + op + "Result><Certs>"
                        + certs + "</Certs></" + op + "Response>");
            } else if (action.equals(NS + "SignHash")) {
                signHash(ex, req);
            } else {
                fault(ex, "Unknown SOAPAction " + action);
            }
        } catch (Exception e) {
            fault(ex, e.toString());
        }
    }

    private void signHash(HttpExchange ex, Document req) throws Exception {
        String alias = text(req, "CertificateID");
        if (alias == null) {
            alias = Collections.list(keys.aliases()).stream().filter(this::isKey).findFirst().orElse("");
        }
        String prefix = DIGEST_INFO.get(text(req, "HashAlgOID"));
        if (!isKey(alias) || prefix == null) {
            reply(ex, 200, signHashResponse("1", "Unknown certificate or hash algorithm", ""));
            return;
        }
        if (!pin.isEmpty() && !pin.equals(text(req, "PrivateKeyPIN"))) {
            reply(ex, 200, signHashResponse("2", "Invalid PIN", ""));
            return;
        }
        Signature rsa = Signature.getInstance("NONEwithRSA");
        rsa.initSign((PrivateKey) keys.getKey(alias, password));
        rsa.update(HexFormat.of().parseHex(prefix));
        rsa.update(Base64.getDecoder().decode(text(req, "Hash")));
        reply(ex, 200, signHashResponse("0", "OK", Base64.getEncoder().encodeToString(rsa.sign())));
    }

    private static String signHashResponse(String result, String message, String signed) {
        return "<SignHashResponse xmlns=\"" + NS + "\"><SignHashResult>" + result + "</SignHashResult><StatusMessage>"
                + message + "</StatusMessage><SignedData>" + signed + "</SignedData></SignHashResponse>";
    }

    private boolean isKey(String alias) {
        try {
            return keys.isKeyEntry(alias);
        } catch (Exception e) {
            return false;
        }
    }

    private static String text(Document doc, String localName) {
        NodeList nodes = doc.getElementsByTagName(localName);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
    }

    private static void fault(HttpExchange ex, String message) throws IOException {
        reply(ex, 500, "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>"
                + message.replace("&", "&amp;").replace("<", "&lt;") + "</faultstring></soap:Fault>");
    }

    private static void reply(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body>" + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
