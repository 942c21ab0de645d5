/*
 * Stand-in for the servers of a vSphere site that the lookup verifier talks to: Lookup Service,
 * SSO admin and token service, vCenter, PBM, SRM and HMS. They command other machines and are not
 * rebuilt; this plain HTTPS server answers the verifier's calls from a site model that the user
 * writes (see SiteModel), never with fixed replies.
 */
package stubs.site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.w3c.dom.Element;

/**
 * One HTTPS listener per site of the model. A call is a "call" element (op, type, id, arguments as
 * "v" elements) and is answered by a "result" or a "fault" element in the same value format.
 */
public class SiteServer implements AutoCloseable {
   private static final String SESSION_COOKIE = "vmware_soap_session";

   private final SiteModel model;
   private final List<HttpsServer> servers = new ArrayList<>();
   /**
    * One set of sessions for all listeners, so a session opened on one site's SRM or HMS is
    * accepted on every site, unlike real servers, which each keep their own sessions.
    */
   private final Set<String> sessions = ConcurrentHashMap.newKeySet();

   public SiteServer(Path modelFile) throws Exception {
      this.model = SiteModel.load(modelFile);
   }

   public static void main(String[] args) throws Exception {
      if (args.length != 1) {
         System.err.println("usage: SiteServer <site model file>");
         System.exit(2);
      }
      SiteServer server = new SiteServer(Paths.get(args[0]));
      server.start();
      for (SiteModel.Site site : server.model.sites.values()) {
         System.out.println("Site " + site.name + ": Lookup Service at " + site.url("/lookupservice/sdk"));
      }
      System.out.println("Certificate SHA-256 thumbprint: " + thumbprint(server.model.certificate, "SHA-256"));
   }

   public void start() throws IOException, GeneralSecurityException {
      KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      kmf.init(model.keyStore, model.password);
      SSLContext ssl = SSLContext.getInstance("TLS");
      ssl.init(kmf.getKeyManagers(), null, null);
      for (SiteModel.Site site : model.sites.values()) {
         HttpsServer server = HttpsServer.create(new InetSocketAddress(site.host, site.port), 0);
         server.setHttpsConfigurator(new HttpsConfigurator(ssl));
         server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "site-" + site.name);
            t.setDaemon(true);
            return t;
         }));
         // One context takes every path, and the call is dispatched by its op alone, so any path
         // of a site gets the same answer, while real vSphere servers each answer on their own
         // paths; here the path only picks the delay and whether the call goes to the token
         // service.
         server.createContext("/", exchange -> handle(site, exchange));
         server.start();
         servers.add(server);
      }
   }

   @Override
   public void close() {
      servers.forEach(s -> s.stop(0));
   }

   private void handle(SiteModel.Site site, HttpExchange exchange) throws IOException {
      String reply;
      int status = 200;
      try {
         String service = SiteModel.serviceOfPath(exchange.getRequestURI().getPath());
         Integer delay = site.delays.get(service);
         if (delay != null) {
            Thread.sleep(delay * 1000L);
         }
         Element request = parse(exchange);
         reply = "sts".equals(service) ? issueToken(request) : "<result>" + dispatch(site, request, exchange) + "</result>";
      } catch (Fault f) {
         status = 500;
         reply = "<fault msg=\"" + Xml.esc(f.getMessage()) + "\">" + (f.type == null ? "" : "<v t=\"" + f.type + "\"/>")
               + "</fault>";
      } catch (Exception e) {
         status = 500;
         reply = "<fault msg=\"" + Xml.esc(String.valueOf(e)) + "\"/>";
      }
      byte[] body = reply.getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
      exchange.sendResponseHeaders(status, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
         out.write(body);
      }
   }

   private String dispatch(SiteModel.Site site, Element call, HttpExchange exchange) throws Exception {
      String op = call.getAttribute("op");
      switch (op) {
         case "RetrieveServiceContent":
            if ("LookupServiceInstance".equals(call.getAttribute("type"))) {
               return Xml.obj(null, "LookupServiceContent",
                     Xml.mor("serviceRegistration", "LookupServiceRegistration", "ServiceRegistration"));
            }
            // An empty ServiceContent here, and an empty PbmServiceInstanceContent below, where
            // the real service contents carry their managers and about info.
            return Xml.obj(null, "ServiceContent");
         case "List":
            return list(site, call);
         case "SsoAdminServiceInstance":
            return Xml.obj(null, "SsoAdminServiceContent", Xml.mor("configurationManagementService",
                  "SsoAdminConfigurationManagementService", "configurationManagementService"));
         case "GetIssuersCertificates":
            return Xml.array(null, Xml.str(null, base64(model.certificate)));
         case "PbmRetrieveServiceContent":
            return Xml.obj(null, "PbmServiceInstanceContent");
         case "get:content":
         case "DrServiceInstanceRetrieveContent":
            return "HmsServiceInstance".equals(call.getAttribute("type"))
                  ? Xml.obj(null, "HmsServiceInstanceContent", Xml.mor("sessionManager", "HmsSessionManager", "session-manager"),
                        Xml.mor("siteManager", "HmsRemoteSiteManager", "site-manager"))
                  : Xml.obj(null, "DrServiceInstanceContent", Xml.mor("sessionManager", "DrSessionManager", "DrSessionManager"),
                        Xml.mor("siteManager", "DrSiteSiteManager", "DrSiteManager"));
         case "DrSessionManagerLoginByToken":
         case "HmsSessionManagerLogin":
            String user = checkToken(call);
            String session = UUID.randomUUID().toString();
            sessions.add(session);
            exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + session + "; Secure");
            return Xml.obj(null, op.startsWith("Dr") ? "DrUserSession" : "HmsUserSession", Xml.str("userName", user));
         case "DrSessionManagerLogout":
         case "HmsSessionManagerLogout":
            sessions.remove(session(exchange));
            return "";
         default:
      }
      if (!sessions.contains(session(exchange))) {
         throw new Fault("InvalidLogin", "The session is not authenticated.");
      }
      SiteModel.Site pair = site.pair == null ? null : model.sites.get(site.pair);
      String pairThumbprint = thumbprint(site.wrongCert.contains("pair") ? model.otherCertificate : model.certificate,
            "SHA-256");
      switch (op) {
         case "DrSiteSiteManagerGetRemoteSiteList":
            return pair == null ? Xml.array(null) : Xml.array(null, Xml.mor(null, "DrSiteRemoteSite", pair.name));
         case "get:connectionSpec":
            SiteModel.Site remote = model.sites.get(call.getAttribute("id"));
            if (remote == null) {
               throw new Fault(null, "No remote site " + call.getAttribute("id"));
            }
            return Xml.obj(null, "DrSiteConnectionSpec", Xml.str("address", remote.host),
                  Xml.val("port", "int", Integer.toString(remote.port)), Xml.str("thumbprint", pairThumbprint));
         case "HmsRemoteSiteManagerGetHmsInfo":
            if (pair == null || pair.hms == null) {
               return Xml.array(null);
            }
            String params = Xml.obj("connectionParams", "HmsRemoteConnectionParams",
                  Xml.str("uri", pair.url("/lookupservice/sdk")), Xml.str("thumbprint", pairThumbprint));
            String info = Xml.obj("value", "HmsRemoteHmsServerInfo", Xml.str("name", pair.name),
                  Xml.str("uuid", pair.hms), params, Xml.val("connected", "boolean", "true"));
            return Xml.array(null, Xml.obj(null, "HmsRemoteSiteManagerServerInfoKeyedValue", info));
         default:
            throw new Fault(null, "Unknown method " + op);
      }
   }

   private String list(SiteModel.Site site, Element call) {
      Element type = Xml.child(Xml.child(call, "filterCriteria"), "serviceType");
      String product = Xml.text(Xml.child(type, "product"));
      String kind = Xml.text(Xml.child(type, "type"));
      List<String> infos = new ArrayList<>();
      for (String name : site.federation) {
         SiteModel.Site member = model.sites.get(name);
         for (SiteModel.Registration reg : member.registrations(model)) {
            // Only product and type of the filter's serviceType are matched; other criteria of the
            // real Lookup Service filter, such as siteId, nodeId or endpointType, are ignored
            // here. Registrations come from every site in the listing site's sso list.
            if ((product == null || product.equals(reg.product)) && (kind == null || kind.equals(reg.type))) {
               infos.add(reg.toXml());
            }
         }
      }
      return Xml.array(null, infos.toArray(new String[0]));
   }

   /** Issues a holder-of-key assertion signed with the issuer key, for a user of the model. */
   private String issueToken(Element request) throws Exception {
      String user = request.getAttribute("user");
      if (!request.getAttribute("password").equals(model.users.get(user))) {
         throw new Fault(null, "Invalid credentials for user '" + user + "'");
      }
      long lifetime = Long.parseLong(request.getAttribute("lifetime"));
      String[] parts = {user, Long.toString(System.currentTimeMillis() + lifetime * 1000),
            request.getAttribute("delegable"), request.getAttribute("renewable"), request.getAttribute("holder")};
      Signature signature = Signature.getInstance("SHA256withRSA");
      signature.initSign(model.privateKey);
      signature.update(String.join("\n", parts).getBytes(StandardCharsets.UTF_8));
      // The token is one element with a plain RSA signature over the fields joined by newlines,
      // not a SAML assertion with an XML signature as a real token service issues, and the
      // lifetime asked for is granted without any cap.
      return "<Assertion subject=\"" + Xml.esc(parts[0]) + "\" notAfter=\"" + parts[1] + "\" delegable=\""
            + Xml.esc(parts[2]) + "\" renewable=\"" + Xml.esc(parts[3]) + "\" holder=\"" + Xml.esc(parts[4])
            + "\" signature=\"" + Base64.getEncoder().encodeToString(signature.sign()) + "\"/>";
   }

   /**
    * Checks the token that a login call carries: issued by this server and not expired, and the
    * call signed with the key of the certificate that the token holds. Returns the token's user.
    */
   private String checkToken(Element call) throws Exception {
      String token = call.getAttribute("token");
      if (token.isEmpty()) {
         throw new Fault("InvalidLogin", "No token given.");
      }
      Element assertion = Xml.parse(token.getBytes(StandardCharsets.UTF_8));
      String[] parts = {assertion.getAttribute("subject"), assertion.getAttribute("notAfter"),
            assertion.getAttribute("delegable"), assertion.getAttribute("renewable"), assertion.getAttribute("holder")};
      Signature issuer = Signature.getInstance("SHA256withRSA");
      issuer.initVerify(model.certificate.getPublicKey());
      issuer.update(String.join("\n", parts).getBytes(StandardCharsets.UTF_8));
      if (!issuer.verify(Base64.getDecoder().decode(assertion.getAttribute("signature")))) {
         throw new Fault("InvalidLogin", "The token is not issued by this SSO domain.");
      }
      if (Long.parseLong(parts[1]) < System.currentTimeMillis()) {
         throw new Fault("InvalidLogin", "The token has expired.");
      }
      X509Certificate holder = (X509Certificate) CertificateFactory.getInstance("X.509")
            .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(parts[4])));
      Signature request = Signature.getInstance("SHA256withRSA");
      request.initVerify(holder.getPublicKey());
      request.update((call.getAttribute("op") + "\n" + call.getAttribute("id") + "\n" + token)
            .getBytes(StandardCharsets.UTF_8));
      if (!request.verify(Base64.getDecoder().decode(call.getAttribute("signature")))) {
         throw new Fault("InvalidLogin", "The request is not signed by the token's holder.");
      }
      return parts[0];
   }

   private static String session(HttpExchange exchange) {
      String cookie = exchange.getRequestHeaders().getFirst("Cookie");
      return cookie != null && cookie.startsWith(SESSION_COOKIE + "=") ? cookie.substring(SESSION_COOKIE.length() + 1) : null;
   }

   private static Element parse(HttpExchange exchange) throws Exception {
      return Xml.parse(exchange.getRequestBody().readAllBytes());
   }

   static String base64(X509Certificate cert) {
      try {
         return Base64.getEncoder().encodeToString(cert.getEncoded());
      } catch (GeneralSecurityException e) {
         throw new IllegalStateException(e);
      }
   }

   static String thumbprint(X509Certificate cert, String algorithm) throws GeneralSecurityException {
      byte[] digest = MessageDigest.getInstance(algorithm).digest(cert.getEncoded());
      return HexFormat.ofDelimiter(":").withUpperCase().formatHex(digest);
   }

   private static final class Fault extends Exception {
      private static final long serialVersionUID = 1L;
      final String type;

      Fault(String type, String message) {
         super(message);
         this.type = type;
      }
   }
}
