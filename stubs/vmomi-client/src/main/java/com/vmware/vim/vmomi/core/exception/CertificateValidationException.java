/* Stand-in for a type of the VMOMI client runtime, not served by any package registry. */
package com.vmware.vim.vmomi.core.exception;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

/** The server's certificate chain was not accepted. */
public class CertificateValidationException extends CertificateException {
   private static final long serialVersionUID = 1L;
   private final X509Certificate[] chain;

   public CertificateValidationException(String message, X509Certificate[] chain, Throwable cause) {
      super(message, cause);
      this.chain = chain;
   }

   public X509Certificate[] getCertificateChain() {
      return chain;
   }
}
