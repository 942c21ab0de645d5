/* Part of the stand-in site server: the site model that the user writes. */
package stubs.site;

import java.io.InputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * A properties file:
 * <pre>
 * user.&lt;name&gt;=&lt;password&gt;          users of the SSO domain
 * sites=A,B                           the sites, each one HTTPS listener
 * site.A.port=9443                    its port (host: site.A.host, default 127.0.0.1)
 * site.A.siteId / site.A.nodeId       the SSO site and node id of its services
 * site.A.vc=&lt;vCenter instance id&gt;     required; PBM and Inventory Service sit beside it
 * site.A.hms=&lt;id&gt;, site.A.srm=&lt;id&gt;    optional replication and recovery servers
 * site.A.sso=A,B                      the sites whose registrations its Lookup Service lists
 * site.A.pair=B                       the site that its SRM and HMS are paired with
 * site.A.down=pbm,...                 endpoints (sso, vc, pbm, is, hms, srm) registered on a closed port
 * site.A.wrongCert=vc,...             endpoints registered with another certificate; "pair" pins
 *                                     the paired site to that certificate
 * site.A.delay.&lt;endpoint&gt;=&lt;seconds&gt;  answers of an endpoint (or ls, sts) come that much later
 * keystore=&lt;file&gt;                      the server's certificates (made with keytool when missing)
 * </pre>
 */
final class SiteModel {
   private static final Map<String, String> PATHS = new LinkedHashMap<>();

   static {
      PATHS.put("ls", "/lookupservice/sdk");
      PATHS.put("sso", "/sso-adminserver/sdk");
      PATHS.put("sts", "/sts/STSService");
      PATHS.put("vc", "/sdk");
      PATHS.put("pbm", "/pbm/sdk");
      PATHS.put("is", "/invsvc/sdk");
      PATHS.put("hms", "/hms/sdk");
      PATHS.put("srm", "/dr/sdk");
   }

   final Map<String, Site> sites = new LinkedHashMap<>();
   final Map<String, String> users = new HashMap<>();
   char[] password;
   KeyStore keyStore;
   PrivateKey privateKey;
   X509Certificate certificate;
   X509Certificate otherCertificate;

   static String serviceOfPath(String path) {
      for (Map.Entry<String, String> e : PATHS.entrySet()) {
         if (e.getValue().equals(path)) {
            return e.getKey();
         }
      }
      return null;
   }

   static SiteModel load(Path file) throws Exception {
      Properties p = new Properties();
      try (Reader r = Files.newBufferedReader(file)) {
         p.load(r);
      }
      SiteModel m = new SiteModel();
      for (String key : p.stringPropertyNames()) {
         if (key.startsWith("user.")) {
            m.users.put(key.substring(5), p.getProperty(key));
         }
      }
      for (String name : list(p.getProperty("sites"))) {
         m.sites.put(name, new Site(name, p));
      }
      m.password = p.getProperty("keystorePassword", "changeit").toCharArray();
      Path store = file.resolveSibling(p.getProperty("keystore", file.getFileName() + ".p12"));
      if (!Files.exists(store)) {
         m.keytool(store, "site");
         m.keytool(store, "other");
      }
      KeyStore all = KeyStore.getInstance("PKCS12");
      try (InputStream in = Files.newInputStream(store)) {
         all.load(in, m.password);
      }
      m.privateKey = (PrivateKey) all.getKey("site", m.password);
      m.certificate = (X509Certificate) all.getCertificate("site");
      m.otherCertificate = (X509Certificate) all.getCertificate("other");
      // Only the site's own key is served.
      m.keyStore = KeyStore.getInstance("PKCS12");
      m.keyStore.load(null, null);
      // Every listener of every site serves this one key and certificate, and every registration
      // trusts it unless wrongCert names the endpoint; in a real deployment each vCenter, SRM and
      // HMS server has its own certificate.
      m.keyStore.setKeyEntry("site", m.privateKey, m.password, new Certificate[] {m.certificate});
      return m;
   }

   private void keytool(Path store, String alias) throws Exception {
      StringBuilder san = new StringBuilder("dns:localhost");
      for (Site s : sites.values()) {
         san.append(s.host.matches("[0-9.]+") ? ",ip:" : ",dns:").append(s.host);
      }
      Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
            "-genkeypair", "-alias", alias, "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
            "-dname", "CN=" + alias + " site server", "-ext", "SAN=" + san, "-keystore", store.toString(),
            "-storetype", "PKCS12", "-storepass", new String(password), "-keypass", new String(password))
            .inheritIO().start();
      if (p.waitFor() != 0) {
         throw new IllegalStateException("keytool failed for " + store);
      }
   }

   private static List<String> list(String value) {
      List<String> result = new ArrayList<>();
      for (String s : (value == null ? "" : value).split(",")) {
         if (!s.isBlank()) {
            result.add(s.trim());
         }
      }
      return result;
   }

   static final class Site {
      final String name;
      final String host;
      final int port;
      final String siteId;
      final String nodeId;
      final String vc;
      final String hms;
      final String srm;
      final String pair;
      final List<String> federation;
      final Set<String> down;
      final Set<String> wrongCert;
      final Map<String, Integer> delays = new HashMap<>();
      private final int closedPort;

      Site(String name, Properties p) throws Exception {
         String k = "site." + name + ".";
         this.name = name;
         host = p.getProperty(k + "host", "127.0.0.1");
         port = Integer.parseInt(p.getProperty(k + "port"));
         siteId = p.getProperty(k + "siteId", name);
         nodeId = p.getProperty(k + "nodeId", name + "-node");
         vc = p.getProperty(k + "vc");
         if (vc == null) {
            throw new IllegalArgumentException(k + "vc is required");
         }
         hms = p.getProperty(k + "hms");
         srm = p.getProperty(k + "srm");
         pair = p.getProperty(k + "pair");
         federation = list(p.getProperty(k + "sso", name));
         down = new HashSet<>(list(p.getProperty(k + "down")));
         wrongCert = new HashSet<>(list(p.getProperty(k + "wrongCert")));
         for (String service : PATHS.keySet()) {
            String delay = p.getProperty(k + "delay." + service);
            if (delay != null) {
               delays.put(service, Integer.valueOf(delay));
            }
         }
         // Binding port 0 lets the system pick a port that is free at that moment; the socket is
         // closed right away, and nothing of this server listens there later.
         try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName(host))) {
            closedPort = free.getLocalPort();
         }
      }

      String url(String path) {
         return "https://" + host + ":" + port + path;
      }

      List<Registration> registrations(SiteModel m) {
         List<Registration> regs = new ArrayList<>();
         regs.add(new Registration(m, this, "sso-" + name, "com.vmware.cis", "cs.identity", "SSO", null,
               "sso", "com.vmware.cis.cs.identity.admin", "vmomi", "sts", "com.vmware.cis.cs.identity.sso", "wsTrust"));
         regs.add(new Registration(m, this, vc, "com.vmware.cis", "vcenterserver", "vCenter Server", null,
               "vc", "com.vmware.vim", "vmomi"));
         regs.add(new Registration(m, this, "pbm-" + vc, "com.vmware.vim.sms", "sms", "PBM", null,
               "pbm", "com.vmware.vim.pbm", "https"));
         regs.add(new Registration(m, this, "is-" + vc, "com.vmware.cis", "cs.inventory", "Inventory Service", null,
               "is", "com.vmware.cis.inventory.server", "vmomi"));
         if (hms != null) {
            regs.add(new Registration(m, this, hms, "com.vmware.cis", "com.vmware.vr.vrms", "vrms-" + hms + "--" + vc,
                  null, "hms", "com.vmware.vim.hms", "vmomi"));
         }
         if (srm != null) {
            regs.add(new Registration(m, this, srm, "com.vmware.dr", "vcDr", "SRM", vc,
                  "srm", "com.vmware.dr.vcDr", "vmomi"));
         }
         return regs;
      }
   }

   /** A service registration as the Lookup Service lists it. */
   static final class Registration {
      final String product;
      final String type;
      private final String xml;

      /** endpoints: triples of model endpoint name, endpoint type and protocol. */
      Registration(SiteModel m, Site site, String id, String product, String type, String displayName,
            String vcInstanceUuid, String... endpoints) {
         this.product = product;
         this.type = type;
         StringBuilder eps = new StringBuilder();
         for (int i = 0; i < endpoints.length; i += 3) {
            String service = endpoints[i];
            // The token service follows the SSO admin endpoint.
            String owner = "sts".equals(service) ? "sso" : service;
            // All endpoints of a site share its one host and port and differ only by path, whereas
            // real vCenter, SRM and HMS servers are separate machines with their own addresses; an
            // endpoint listed in down gets closedPort instead.
            String url = "https://" + site.host + ":" + (site.down.contains(owner) ? site.closedPort : site.port)
                  + PATHS.get(service);
            X509Certificate trust = site.wrongCert.contains(owner) ? m.otherCertificate : m.certificate;
            eps.append(Xml.obj(null, "LookupServiceRegistrationEndpoint", Xml.val("url", "anyURI", url),
                  Xml.obj("endpointType", "LookupServiceRegistrationEndpointType",
                        Xml.str("protocol", endpoints[i + 2]), Xml.str("type", endpoints[i + 1])),
                  Xml.array("sslTrust", Xml.str(null, SiteServer.base64(trust)))));
         }
         String attrs = vcInstanceUuid == null ? "" : Xml.obj(null, "LookupServiceRegistrationAttribute",
               Xml.str("key", "vcInstanceUuid"), Xml.str("value", vcInstanceUuid));
         // serviceVersion is fixed at 8.0 for every registration, and ownerId is made up from the
         // id, unlike a real Lookup Service, which lists the values that each service registered.
         xml = Xml.obj(null, "LookupServiceRegistrationInfo", Xml.str("serviceId", id), Xml.str("siteId", site.siteId),
               Xml.str("ownerId", "owner-" + id),
               Xml.obj("serviceType", "LookupServiceRegistrationServiceType", Xml.str("product", product),
                     Xml.str("type", type)),
               Xml.str("serviceVersion", "8.0"), Xml.str("serviceNameDefault", displayName),
               Xml.str("nodeId", site.nodeId), Xml.array("serviceAttributes", attrs),
               Xml.array("serviceEndpoints", eps.toString()));
      }

      String toXml() {
         return xml;
      }
   }
}
