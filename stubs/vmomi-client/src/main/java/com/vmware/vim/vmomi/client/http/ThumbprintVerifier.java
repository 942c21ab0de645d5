/* Stand-in for a type of the VMOMI client runtime, not served by any package registry. */
package com.vmware.vim.vmomi.client.http;

import java.security.cert.X509Certificate;
import javax.net.ssl.SSLException;

/** Decides on a server certificate by its thumbprint. */
public interface ThumbprintVerifier {
   enum Result {
      MATCH, MISMATCH, UNKNOWN
   }

   Result verify(String thumbprint);

   void onSuccess(X509Certificate[] chain, String thumbprint, Result result, boolean trustedChain,
         boolean verifiedAssertions) throws SSLException;

   class Factory {
      public static ThumbprintVerifier createAllowAllThumbprintVerifier() {
         return new ThumbprintVerifier() {
            @Override
            public Result verify(String thumbprint) {
               return Result.MATCH;
            }

            @Override
            public void onSuccess(X509Certificate[] chain, String thumbprint, Result result,
                  boolean trustedChain, boolean verifiedAssertions) {
            }
         };
      }
   }
}
