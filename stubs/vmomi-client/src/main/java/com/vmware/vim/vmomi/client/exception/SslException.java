/* Stand-in for a type of the VMOMI client runtime, not served by any package registry. */
package com.vmware.vim.vmomi.client.exception;

/** A TLS failure; the cause is a CertificateValidationException when the certificate was refused. */
public class SslException extends RuntimeException {
   private static final long serialVersionUID = 1L;

   public SslException(String message, Throwable cause) {
      super(message, cause);
   }
}
