/*
 * Declares the remote interface for a host's server certificate and its CA certificates and
 * revocation lists, plus the CertificateInfo data object returned by the certificateInfo property.
 * Each operation is a void method that passes its outcome to a trailing Future, and every member
 * requires the Certificate.Manage privilege. Signing requests come back as a String and
 * certificates go in as a String, so both travel as text. CertificateInfo is a plain field holder
 * whose toString writes a nested, indented dump.
 */
package com.vmware.vim.binding.vim.host;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vim.version.version10;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.faults;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.internal;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.privilege;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.readonly;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

import java.util.Calendar;

/**
 * Managed object binding for key and certificate management on a host.
 */
@fullyQualifiedVmodlName("vim.host.CertificateManager")
@managed
@versionClass(version10.class)
@wsdlName("HostCertificateManager")
public interface CertificateManager extends ManagedObject {

   /**
    * Reads the <code>certificateInfo</code> property.
    */
   @readonly
   @name("certificateInfo")
   @privilege("Certificate.Manage")
   @versionClass(version10.class)
   void getCertificateInfo(Future<CertificateInfo> result);

   /**
    * Returns the generated request text as a String through the Future; the boolean flag is the
    * only input, and HostConfigFault is the declared failure.
    */
   @versionClass(version10.class)
   @wsdlName("GenerateCertificateSigningRequest")
   @privilege("Certificate.Manage")
   @faults("HostConfigFault")
   void generateCertificateSigningRequest(
           @name("useIpAddressAsCommonName")
           @versionClass(version10.class)
           boolean useIpAddressAsCommonName,
           Future<String> result);

   /**
    * Same result shape as generateCertificateSigningRequest, but the subject is supplied as a
    * distinguished-name String instead of a boolean flag.
    */
   @versionClass(version10.class)
   @wsdlName("GenerateCertificateSigningRequestByDn")
   @privilege("Certificate.Manage")
   @faults("HostConfigFault")
   void generateCertificateSigningRequestByDn(
           @name("distinguishedName")
           @versionClass(version10.class)
           String distinguishedName,
           Future<String> result);

   /**
    * Takes the certificate as a String and reports only completion or a HostConfigFault through
    * Future<Void>.
    */
   @versionClass(version10.class)
   @wsdlName("InstallServerCertificate")
   @privilege("Certificate.Manage")
   @faults("HostConfigFault")
   void installServerCertificate(
           @name("cert")
           @versionClass(version10.class)
           String cert,
           Future<Void> result);

   @versionClass(version10.class)
   @wsdlName("ListCACertificateRevocationLists")
   @privilege("Certificate.Manage")
   @map
   @faults("HostConfigFault")
   void listCACertificateRevocationLists(@optional @map Future<String[]> result);

   @versionClass(version10.class)
   @wsdlName("ListCACertificates")
   @privilege("Certificate.Manage")
   @map
   @faults("HostConfigFault")
   void listCACertificates(@optional @map Future<String[]> result);

   @versionClass(version10.class)
   @wsdlName("NotifyAffectedServices")
   @privilege("Certificate.Manage")
   @internal
   void notifyAffectedServices(Future<Void> result);

   @versionClass(version10.class)
   @wsdlName("ReplaceCACertificatesAndCRLs")
   @privilege("Certificate.Manage")
   @faults("HostConfigFault")
   void replaceCACertificatesAndCRLs(
           @name("caCert")
           @versionClass(version10.class)
           @map
           String[] caCert,
           @name("caCrl")
           @versionClass(version10.class)
           @optional
           @map
           String[] caCrl,
           Future<Void> result);

   /**
    * Details of the host server certificate.
    */
   @versionClass(version10.class)
   @wsdlName("HostCertificateManagerCertificateInfo")
   @data
   @propertyOrder({"issuer", "notBefore", "notAfter", "subject", "status"})
   public static class CertificateInfo extends DynamicDataImpl {

      // Names the possible certificate states; the status field below is a plain String, so
      // nothing in this class limits it to these constants.
      @versionClass(version10.class)
      @wsdlName("HostCertificateManagerCertificateInfoCertificateStatus")
      public enum CertificateStatus {
         unknown,
         expired,
         expiring,
         expiringShortly,
         expirationImminent,
         good
      }

      // The public fields follow the order given in @propertyOrder; the getters and setters read
      // and assign them directly, with no checks and no copying of the Calendar references.
      private static final long serialVersionUID = 1L;
      public String issuer;
      public Calendar notBefore;
      public Calendar notAfter;
      public String subject;
      public String status;

      // Leaves every field null so it can be filled in through the setters.
      public CertificateInfo() {
      }

      // Assigns the five arguments in declaration order with no validation, so any of them may be
      // null.
      public CertificateInfo(
              String issuer,
              Calendar notBefore,
              Calendar notAfter,
              String subject,
              String status) 
          {
         this.issuer = issuer;
         this.notBefore = notBefore;
         this.notAfter = notAfter;
         this.subject = subject;
         this.status = status;
      }

      @optional
      @versionClass(version10.class)
      public String getIssuer() {
         return this.issuer;
      }

      @optional
      @versionClass(version10.class)
      public void setIssuer(String issuer) {
         this.issuer = issuer;
      }

      @optional
      @versionClass(version10.class)
      public Calendar getNotBefore() {
         return this.notBefore;
      }

      @optional
      @versionClass(version10.class)
      public void setNotBefore(Calendar notBefore) {
         this.notBefore = notBefore;
      }

      @optional
      @versionClass(version10.class)
      public Calendar getNotAfter() {
         return this.notAfter;
      }

      @optional
      @versionClass(version10.class)
      public void setNotAfter(Calendar notAfter) {
         this.notAfter = notAfter;
      }

      @optional
      @versionClass(version10.class)
      public String getSubject() {
         return this.subject;
      }

      @optional
      @versionClass(version10.class)
      public void setSubject(String subject) {
         this.subject = subject;
      }

      // Unlike the other four accessor pairs, the status getter and setter carry no @optional
      // marker.
      @versionClass(version10.class)
      public String getStatus() {
         return this.status;
      }

      @versionClass(version10.class)
      public void setStatus(String status) {
         this.status = status;
      }

      // Builds a multi-line dump: dynamicType, then the dynamic properties, then the five fields,
      // each on its own indented line inside braces.
      @Override
      public String toString() {
         // 280 is only the builder's starting capacity; it grows if the text runs longer.
         StringBuilder objString = new StringBuilder(280);
         objString.append("(vim.host.CertificateInfo) {\n");
         objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
         // A null dynamic-property array prints as the word null, while an empty array prints an
         // empty bracket pair.
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
             objString.append("(vmodl.DynamicProperty) [\n");
             // Each property is indented with StringUtil.indent and followed by a comma except the
             // last, so with two properties only the first entry ends in a comma.
             for (int i=0; i<getDynamicProperty().length; i++) {
                 objString.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
                 if (i < getDynamicProperty().length - 1) {
                     objString.append(",");
                 }
                 objString.append("\n");
             }

             objString.append("   ").append("]");
         }
         objString.append(",\n");
         objString.append("   ").append("issuer = ").append(getIssuer()).append(",\n");
         // Calendar values are appended through their own toString, not formatted as dates.
         objString.append("   ").append("notBefore = ").append(getNotBefore()).append(",\n");
         objString.append("   ").append("notAfter = ").append(getNotAfter()).append(",\n");
         objString.append("   ").append("subject = ").append(getSubject()).append(",\n");
         // The last field line has no trailing comma before the closing brace.
         objString.append("   ").append("status = ").append(getStatus()).append("\n");
         objString.append("}");
         return objString.toString();
      }

   }

}
