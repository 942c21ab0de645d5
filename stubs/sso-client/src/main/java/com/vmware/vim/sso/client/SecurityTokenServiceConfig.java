/* Stand-in for the SSO client library (security token service client), not served by any package registry. */
package com.vmware.vim.sso.client;

import java.net.URL;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.concurrent.ExecutorService;
import javax.net.ssl.HostnameVerifier;

public class SecurityTokenServiceConfig {
   final ConnectionConfig connection;
   final X509Certificate[] signingCertificates;
   final HolderOfKeyConfig holderOfKey;

   public SecurityTokenServiceConfig(ConnectionConfig connection, X509Certificate[] signingCertificates,
         ExecutorService executor, HolderOfKeyConfig holderOfKey) {
      this.connection = connection;
      this.signingCertificates = signingCertificates;
      this.holderOfKey = holderOfKey;
   }

   public static class ConnectionConfig {
      final URL url;
      final X509Certificate[] trustedCertificates;

      public ConnectionConfig(URL url, X509Certificate[] trustedCertificates, HostnameVerifier verifier) {
         this.url = url;
         this.trustedCertificates = trustedCertificates;
      }
   }

   public static class HolderOfKeyConfig {
      final X509Certificate certificate;

      /**
       * Only the certificate is kept; the real library also uses the private key and provider to
       * sign token requests.
       */
      public HolderOfKeyConfig(PrivateKey key, X509Certificate certificate, String provider) {
         this.certificate = certificate;
      }
   }
}
