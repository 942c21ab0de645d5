/* Stand-in for the SSO client library (security token service client), not served by any package registry. */
package com.vmware.vim.sso.client;

import com.vmware.vim.sso.client.exception.SsoException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.Base64;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;

/**
 * Asks the token service for a holder-of-key assertion: one POST of a RequestSecurityToken element
 * with the credentials and the holder's certificate, over TLS trusted by the configured
 * certificates. The answer is an Assertion element whose signature (SHA256withRSA over
 * subject, notAfter, delegable, renewable and holder, one per line) must verify with one of the
 * issuer certificates, or a fault element with a message.
 */
public class DefaultSecurityTokenServiceFactory {
   public static SecurityTokenService getSecurityTokenService(SecurityTokenServiceConfig config) {
      return (user, password, spec) -> acquire(config, user, password, spec);
   }

   private static SamlToken acquire(SecurityTokenServiceConfig config, String user, String password,
         TokenSpec spec) throws SsoException {
      Base64.Encoder b64 = Base64.getEncoder();
      try {
         String holder = b64.encodeToString(config.holderOfKey.certificate.getEncoded());
         // This stub posts one bare RequestSecurityToken element with the credentials as
         // attributes, while the real library sends a WS-Trust request inside a SOAP envelope.
         Element request = newBuilder().newDocument().createElement("RequestSecurityToken");
         request.setAttribute("user", user);
         request.setAttribute("password", password);
         request.setAttribute("lifetime", Long.toString(spec.lifetimeSec));
         request.setAttribute("delegable", Boolean.toString(spec.delegable));
         request.setAttribute("renewable", Boolean.toString(spec.renewable));
         request.setAttribute("holder", holder);
         HttpsURLConnection con = (HttpsURLConnection) config.connection.url.openConnection();
         // Only the trusted certificates shape the TLS context; this stub drops the
         // HostnameVerifier given to ConnectionConfig, so the connection keeps
         // HttpsURLConnection's default verifier rather than the configured one the real library
         // applies.
         con.setSSLSocketFactory(trust(config.connection.trustedCertificates).getSocketFactory());
         con.setRequestMethod("POST");
         con.setDoOutput(true);
         con.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
         try (OutputStream out = con.getOutputStream()) {
            out.write(toXml(request).getBytes(StandardCharsets.UTF_8));
         }
         int code = con.getResponseCode();
         Element answer;
         try (InputStream in = code < 400 ? con.getInputStream() : con.getErrorStream()) {
            answer = newBuilder().parse(in).getDocumentElement();
         }
         if (!"Assertion".equals(answer.getTagName())) {
            throw new SsoException("Token request refused: " + answer.getAttribute("msg"));
         }
         if (!user.equals(answer.getAttribute("subject")) || !holder.equals(answer.getAttribute("holder"))) {
            throw new SsoException("The token is for another subject or key");
         }
         byte[] signature = Base64.getDecoder().decode(answer.getAttribute("signature"));
         for (X509Certificate issuer : config.signingCertificates) {
            Signature check = Signature.getInstance("SHA256withRSA");
            check.initVerify(issuer.getPublicKey());
            check.update(signedPart(answer).getBytes(StandardCharsets.UTF_8));
            if (check.verify(signature)) {
               String xml = toXml(answer);
               return () -> xml;
            }
         }
         throw new SsoException("The token is not signed by a trusted issuer");
      } catch (IOException | GeneralSecurityException | javax.xml.parsers.ParserConfigurationException
            | org.xml.sax.SAXException | javax.xml.transform.TransformerException e) {
         throw new SsoException("Cannot acquire a token: " + e.getMessage(), e);
      }
   }

   static String signedPart(Element assertion) {
      return assertion.getAttribute("subject") + "\n" + assertion.getAttribute("notAfter") + "\n"
            + assertion.getAttribute("delegable") + "\n" + assertion.getAttribute("renewable") + "\n"
            + assertion.getAttribute("holder");
   }

   private static SSLContext trust(X509Certificate[] certificates) throws GeneralSecurityException, IOException {
      KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
      store.load(null, null);
      for (int i = 0; i < certificates.length; i++) {
         store.setCertificateEntry("sts" + i, certificates[i]);
      }
      TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX");
      tmf.init(store);
      SSLContext context = SSLContext.getInstance("TLS");
      context.init(null, tmf.getTrustManagers(), null);
      return context;
   }

   private static String toXml(Element e) throws javax.xml.transform.TransformerException {
      java.io.StringWriter out = new java.io.StringWriter();
      javax.xml.transform.Transformer t = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(javax.xml.transform.OutputKeys.OMIT_XML_DECLARATION, "yes");
      t.transform(new javax.xml.transform.dom.DOMSource(e), new javax.xml.transform.stream.StreamResult(out));
      return out.toString();
   }

   private static javax.xml.parsers.DocumentBuilder newBuilder() throws javax.xml.parsers.ParserConfigurationException {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
      f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      return f.newDocumentBuilder();
   }
}
