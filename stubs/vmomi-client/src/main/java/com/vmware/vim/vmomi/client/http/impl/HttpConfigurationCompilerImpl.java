/* Stand-in for a type of the VMOMI client runtime, not served by any package registry. */
package com.vmware.vim.vmomi.client.http.impl;

import com.vmware.vim.vmomi.client.http.HttpConfiguration;
import com.vmware.vim.vmomi.client.http.HttpConfigurationCompiler;
import com.vmware.vim.vmomi.client.http.ThumbprintVerifier;
import com.vmware.vim.vmomi.core.exception.CertificateValidationException;
import com.vmware.vim.vmomi.core.impl.SslUtil;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Builds the TLS context: a server certificate is accepted when it chains to the trust store, or
 * when the thumbprint verifier accepts it.
 */
public class HttpConfigurationCompilerImpl implements HttpConfigurationCompiler {
   protected KeyStore loadTrustStore(HttpConfiguration config) {
      return config.getTrustStore();
   }

   @Override
   public SSLContext compile(HttpConfiguration config) {
      try {
         KeyStore store = loadTrustStore(config);
         X509TrustManager pkix = null;
         if (store != null) {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX");
            tmf.init(store);
            pkix = (X509TrustManager) tmf.getTrustManagers()[0];
         }
         SSLContext context = SSLContext.getInstance("TLS");
         context.init(null, new TrustManager[] {new Checker(pkix, config.getThumbprintVerifier())}, null);
         return context;
      } catch (GeneralSecurityException e) {
         throw new IllegalStateException(e);
      }
   }

   private static final class Checker implements X509TrustManager {
      private final X509TrustManager pkix;
      private final ThumbprintVerifier verifier;

      Checker(X509TrustManager pkix, ThumbprintVerifier verifier) {
         this.pkix = pkix;
         this.verifier = verifier;
      }

      @Override
      public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
         boolean trusted = false;
         Exception failure = null;
         if (pkix != null) {
            try {
               pkix.checkServerTrusted(chain, authType);
               trusted = true;
            } catch (CertificateException | RuntimeException e) {
               failure = e;
            }
         }
         if (verifier != null) {
            String thumbprint;
            try {
               thumbprint = SslUtil.computeCertificateThumbprint(chain[0]);
            } catch (GeneralSecurityException e) {
               throw new CertificateException(e);
            }
            ThumbprintVerifier.Result result = verifier.verify(thumbprint);
            if (result == ThumbprintVerifier.Result.MATCH
                  || (result == ThumbprintVerifier.Result.UNKNOWN && trusted)) {
               try {
                  verifier.onSuccess(chain, thumbprint, result, trusted, false);
                  return;
               } catch (SSLException e) {
                  failure = e;
               }
            }
         } else if (trusted) {
            return;
         }
         throw new CertificateValidationException("Server certificate is not trusted", chain, failure);
      }

      @Override
      public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
         throw new CertificateException("client side only");
      }

      @Override
      public X509Certificate[] getAcceptedIssuers() {
         return new X509Certificate[0];
      }
   }
}
