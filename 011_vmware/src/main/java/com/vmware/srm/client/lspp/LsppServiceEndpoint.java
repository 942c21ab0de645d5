/*
 * Holds one immutable service endpoint record, made of a type, a protocol, a URL and SSL trust
 * entries, with equality over all four. The constructor rejects a null type, protocol or url and
 * keeps its own copy of the trust array. hashCode caches its first result, which stays valid
 * because every field is final. getCertificates turns each trust string into an X509Certificate
 * through CertificateUtils.
 */
package com.vmware.srm.client.lspp;

import com.vmware.srm.client.utils.ArrayUtils;
import com.vmware.srm.client.utils.CertificateUtils;
import com.vmware.srm.client.utils.HashUtils;
import com.vmware.srm.client.utils.StringUtils;

import java.net.URI;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Represents service endpoint.
 *
 */
public class LsppServiceEndpoint {

   public final String type;
   public final String protocol;
   public final URI url;
   /**
    * Never null: null or empty input becomes a zero-length array, and other input is copied so the
    * caller's later writes to its own array do not reach this object.
    */
   public final String[] sslTrust;

   /**
    * Filled lazily by hashCode; being transient, Java serialization leaves it out.
    */
   private transient Integer _hashCode;

   LsppServiceEndpoint(String type, String protocol, URI url, String[] sslTrust) {
      if (type == null) {
         throw new IllegalArgumentException("type");
      }
      if (protocol == null) {
         throw new IllegalArgumentException("protocol");
      }
      if (url == null) {
         throw new IllegalArgumentException("url");
      }
      this.type = type;
      this.protocol = protocol;
      this.url = url;
      if (ArrayUtils.isEmpty(sslTrust)) {
         this.sslTrust = new String[0];
      } else {
         this.sslTrust = Arrays.copyOf(sslTrust, sslTrust.length);
      }
   }

   @Override
   public int hashCode() {
      if (_hashCode == null) {
         _hashCode = HashUtils.getHashCode(this.protocol, this.type, this.url, this.sslTrust);
      }
      return _hashCode;
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (obj == null) {
         return false;
      }
      if (!(obj instanceof LsppServiceEndpoint)) {
         return false;
      }
      LsppServiceEndpoint other = (LsppServiceEndpoint) obj;
      return HashUtils.areEqual(this.type, other.type)
         && HashUtils.areEqual(this.protocol, other.protocol)
         && HashUtils.areEqual(this.url, other.url)
         && HashUtils.areEqual(this.sslTrust, other.sslTrust);
   }

   @Override
   public String toString() {
      // Lists type, protocol and url only; the trust strings are not printed.
      Map<String, Object> members = new HashMap<String, Object>() {
         {
            put("type", type);
            put("protocol", protocol);
            put("url", url);
         }
      };
      return StringUtils.getToStringValue("LsppService.LsppServiceEndpoint", members);
   }

   /**
    * @return service endpoint certificates.
    */
   public Set<X509Certificate> getCertificates() {
      if (ArrayUtils.isEmpty(this.sslTrust)) {
         return Collections.emptySet();
      }
      Set<X509Certificate> certificates = new HashSet<>();
      // Parses every entry; the first one that fails raises a RuntimeException wrapping the
      // CertificateException, so no partial set is returned. Equal certificates collapse into one
      // set entry.
      for (String ssl : this.sslTrust) {
         try {
            certificates.add(CertificateUtils.getCertificate(ssl));
         } catch (CertificateException e) {
            throw new RuntimeException(e.getLocalizedMessage(), e);
         }
      }
      return certificates;
   }
}
