/* Stand-in for a type of the VMOMI client runtime, not served by any package registry. */
package com.vmware.vim.vmomi.core.impl;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.HexFormat;

public class SslUtil {
   /** SHA-1 thumbprint of the certificate, as upper-case hex pairs joined by ':'. */
   public static String computeCertificateThumbprint(X509Certificate cert)
         throws CertificateEncodingException, NoSuchAlgorithmException {
      return computeCertificateThumbprint(cert, "SHA-1");
   }

   public static String computeCertificateThumbprint(X509Certificate cert, String algorithm)
         throws CertificateEncodingException, NoSuchAlgorithmException {
      byte[] digest = MessageDigest.getInstance(algorithm).digest(cert.getEncoded());
      return HexFormat.ofDelimiter(":").withUpperCase().formatHex(digest);
   }
}
