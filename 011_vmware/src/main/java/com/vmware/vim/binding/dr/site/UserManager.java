/*
 * Declares a managed-object interface for solution user operations on a site, together with the
 * two data classes those operations exchange. Each operation returns void and delivers its outcome
 * through the trailing Future parameter, typed Void where no value comes back. The types chain:
 * createSuCertKeyPair yields a SolutionUserSpec, createSolutionUser takes a SolutionUserSpec and
 * yields a SolutionUserInfo, and commitSuCertKeyPair takes a SolutionUserInfo.
 * getSuggestedSolutionUser and getSolutionUser require System.View, and the other five require the
 * VcDr.RemoteSite edit privilege. Most operations are keyed by an srmUuid string, which is also a
 * property of both data classes.
 */
package com.vmware.vim.binding.dr.site;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.faults;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.privilege;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

@fullyQualifiedVmodlName("dr.site.UserManager")
@managed
@versionClass(version0.class)
@wsdlName("DrSiteUserManager")
public interface UserManager extends ManagedObject {
   /**
    * Gets the suggested solution user name.
    * 
    * @param srmUuid SRM UUID
    * @privilege System.View
    */
   @versionClass(version0.class)
   @wsdlName("GetSuggestedSolutionUser")
   @privilege("System.View")
   @faults("InvalidArgument")
   void getSuggestedSolutionUser(
      @name("srmUuid")
      @versionClass(version0.class)
      String srmUuid,
      Future<String> _returnValue);

   /**
    * Tries a federated SSO connection to the given vCenter.
    * 
    * @param spec Connection spec of the vCenter.
    * @param srmUuid SRM UUID.
    * @privilege VcDr.RemoteSite.com.vmware.vcDr.Edit
    */
   @versionClass(version0.class)
   @wsdlName("TryFederatedSso")
   @privilege("VcDr.RemoteSite.com.vmware.vcDr.Edit")
   @faults({
      "InvalidArgument",
      "DrFaultTimedout",
      "DrFaultCommunicationTimeout",
      "DrFaultInternalError",
      "DrSiteFaultNoSsoPermissionFault"
   })
   void tryFederatedSso(
      @name("spec")
      @versionClass(version0.class)
      ConnectionSpec spec,
      @name("srmUuid")
      @versionClass(version0.class)
      String srmUuid,
      Future<Boolean> _returnValue);

   /**
    * Creates a solution user.
    * 
    * @param userSpec Specification of the solution user.
    * @param token Token used for the creation.
    * @return Information on the newly created user.
    * @privilege VcDr.RemoteSite.com.vmware.vcDr.Edit
    */
   @versionClass(version0.class)
   @wsdlName("CreateSolutionUser")
   @privilege("VcDr.RemoteSite.com.vmware.vcDr.Edit")
   @faults({
      "DrSiteFaultDuplicateSolutionCertificateFault",
      "DrSiteFaultNoSsoPermissionFault",
      "DrSiteFaultSuOperationInProgress",
      "DrFaultTimedout",
      "DrFaultCommunicationTimeout",
      "DrFaultInternalError",
      "AlreadyExists",
      "InvalidLogin",
      "InvalidArgument"
   })
   void createSolutionUser(
      @name("userSpec")
      @versionClass(version0.class)
      SolutionUserSpec userSpec,
      @name("token")
      @versionClass(version0.class)
      String token,
      Future<SolutionUserInfo> _returnValue);

   /**
    * Retrieves the solution user for the given srmUuid.
    * 
    * @param srmUuid SRM UUID.
    * @return SolutionUserInfo
    * @privilege System.View
    */
   @versionClass(version0.class)
   @wsdlName("GetSolutionUser")
   @privilege("System.View")
   void getSolutionUser(
      @name("srmUuid")
      @versionClass(version0.class)
      String srmUuid,
      @optional
      Future<SolutionUserInfo> _returnValue);

   /**
    * Deletes the solution user.
    * 
    * @param srmUuid SRM UUID.
    * @privilege VcDr.RemoteSite.com.vmware.vcDr.Edit
    */
   @versionClass(version0.class)
   @wsdlName("DeleteSolutionUser")
   @privilege("VcDr.RemoteSite.com.vmware.vcDr.Edit")
   @faults({
      "DrSiteFaultSolutionUserInUseFault",
      "DrSiteFaultSuOperationInProgress"
   })
   void deleteSolutionUser(
      @name("srmUuid")
      @versionClass(version0.class)
      String srmUuid,
      Future<Void> _returnValue);

   /**
    * Creates a cert/key pair for the solution user.
    * 
    * @param username Solution user name.
    * @param spec Connection spec of the vCenter.
    * @param srmUuid SRM UUID.
    * @privilege VcDr.RemoteSite.com.vmware.vcDr.Edit
    */
   @versionClass(version0.class)
   @wsdlName("CreateSuCertKeyPair")
   @privilege("VcDr.RemoteSite.com.vmware.vcDr.Edit")
   @faults("InvalidArgument")
   void createSuCertKeyPair(
      @name("username")
      @versionClass(version0.class)
      String username,
      @name("spec")
      @versionClass(version0.class)
      ConnectionSpec spec,
      @name("srmUuid")
      @versionClass(version0.class)
      String srmUuid,
      Future<SolutionUserSpec> _returnValue);

   /**
    * Commits the cert/key pair for the solution user.
    * 
    * @param info Information about the solution user.
    * @privilege VcDr.RemoteSite.com.vmware.vcDr.Edit
    */
   @versionClass(version0.class)
   @wsdlName("CommitSuCertKeyPair")
   @privilege("VcDr.RemoteSite.com.vmware.vcDr.Edit")
   @faults("DrSiteFaultSuCertificateNotFoundFault")
   void commitSuCertKeyPair(
      @name("info")
      @versionClass(version0.class)
      SolutionUserInfo info,
      Future<Void> _returnValue);

   /**
    * Contains Solution User details
    */
   @versionClass(version0.class)
   @wsdlName("DrSiteUserManagerSolutionUserInfo")
   @data
   @propertyOrder({
      "username",
      "domain",
      "certificate",
      "siteId",
      "vcInstanceId",
      "srmUuid"
   })
   public class SolutionUserInfo extends DynamicDataImpl {
      // Part of a data class holding six string properties that describe a created solution user;
      // it is the result of createSolutionUser and getSolutionUser, and the argument of
      // commitSuCertKeyPair.
      private static final long serialVersionUID = 1L;
      // Public, like every property here, so values can be set directly without the setters;
      // nothing checks them, and any may be null.
      public String  username;
      // Only SolutionUserInfo has domain; SolutionUserSpec carries the other five properties, so
      // building an info from a spec leaves domain null unless it is set.
      public String  domain;
      // Held as a plain String; this class neither parses nor checks its format.
      public String  certificate;
      public String  siteId;
      public String  vcInstanceId;
      public String  srmUuid;

      // Leaves all six properties null.
      public SolutionUserInfo() {
      }

      // Six String arguments in @propertyOrder order; because the types are identical, swapping
      // two arguments compiles and silently stores values under the wrong names.
      public SolutionUserInfo(
            String username,
            String domain,
            String certificate,
            String siteId,
            String vcInstanceId,
            String srmUuid) {
         this.username = username;
         this.domain = domain;
         this.certificate = certificate;
         this.siteId = siteId;
         this.vcInstanceId = vcInstanceId;
         this.srmUuid = srmUuid;
      }

      // These accessors carry version0 tags but, unlike SiteInfo's, no @optional marker.
      @versionClass(version0.class)
      public String getUsername() {
         return username;
      }

      // Replaces the value without checks; passing null clears it.
      @versionClass(version0.class)
      public void setUsername(String username) {
         this.username = username;
      }

      @versionClass(version0.class)
      public String getDomain() {
         return domain;
      }

      @versionClass(version0.class)
      public void setDomain(String domain) {
         this.domain = domain;
      }

      @versionClass(version0.class)
      public String getCertificate() {
         return certificate;
      }

      @versionClass(version0.class)
      public void setCertificate(String certificate) {
         this.certificate = certificate;
      }

      @versionClass(version0.class)
      public String getSiteId() {
         return siteId;
      }

      @versionClass(version0.class)
      public void setSiteId(String siteId) {
         this.siteId = siteId;
      }

      @versionClass(version0.class)
      public String getVcInstanceId() {
         return vcInstanceId;
      }

      @versionClass(version0.class)
      public void setVcInstanceId(String vcInstanceId) {
         this.vcInstanceId = vcInstanceId;
      }

      @versionClass(version0.class)
      public String getSrmUuid() {
         return srmUuid;
      }

      @versionClass(version0.class)
      public void setSrmUuid(String srmUuid) {
         this.srmUuid = srmUuid;
      }

      // Prints the inherited dynamicType and dynamicProperty first, then the six properties in
      // @propertyOrder order, each null shown as the text null.
      @Override
      public String toString() {
         // one field per line, each list item indented
         StringBuilder objString = new StringBuilder(320);
         // The 320-character starting capacity is only a hint; the builder grows when a long value
         // such as a certificate needs more room.
         objString.append("(dr.site.SolutionUserInfo) {\n");
         objString.append("   ");
         objString.append("dynamicType = ");
         objString.append(getDynamicType());
         objString.append(",\n");
         objString.append("   ");
         objString.append("dynamicProperty = ");
         // A null array prints null; an empty array prints only the opening line followed by a
         // closing bracket.
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int i=0; i<getDynamicProperty().length; i++) {
               objString.append("      ");
               // Concatenating with an empty string turns each element into text through its
               // toString, and a null element into null, before StringUtil.indent is applied with
               // true.
               objString.append(StringUtil.indent("" + 
                     getDynamicProperty()[i], true));
               // With three dynamic properties, indexes 0 and 1 get a trailing comma and index 2
               // does not.
               if (i < getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
         objString.append(",\n");
         objString.append("   ");
         objString.append("username = ");
         objString.append(getUsername());
         objString.append(",\n");
         objString.append("   ");
         objString.append("domain = ");
         objString.append(getDomain());
         objString.append(",\n");
         objString.append("   ");
         objString.append("certificate = ");
         objString.append(getCertificate());
         objString.append(",\n");
         objString.append("   ");
         objString.append("siteId = ");
         objString.append(getSiteId());
         objString.append(",\n");
         objString.append("   ");
         objString.append("vcInstanceId = ");
         objString.append(getVcInstanceId());
         objString.append(",\n");
         objString.append("   ");
         objString.append("srmUuid = ");
         objString.append(getSrmUuid());
         // No comma follows the final property, only the closing brace.
         objString.append("\n}");
         return objString.toString();
      }
   }

   /**
    * Information about the solution user required during creation of
    * the solution user.
    */
   @versionClass(version0.class)
   @wsdlName("DrSiteUserManagerSolutionUserSpec")
   @data
   @propertyOrder({
      "username",
      "certificate",
      "siteId",
      "vcInstanceId",
      "srmUuid"
   })
   public class SolutionUserSpec extends DynamicDataImpl {
      // Part of a data class for the input of createSolutionUser and the result of
      // createSuCertKeyPair; it has the same properties as SolutionUserInfo, without domain, in
      // the same relative order.
      private static final long serialVersionUID = 1L;
      // Public and unchecked, like the other four properties, so any may be null or assigned
      // directly.
      public String  username;
      public String  certificate;
      public String  siteId;
      public String  vcInstanceId;
      public String  srmUuid;

      // Leaves all five properties null.
      public SolutionUserSpec() {
      }

      // Five String arguments in @propertyOrder order; arguments in the wrong order still compile.
      public SolutionUserSpec(
            String username,
            String certificate,
            String siteId,
            String vcInstanceId,
            String srmUuid) {
         this.username = username;
         this.certificate = certificate;
         this.siteId = siteId;
         this.vcInstanceId = vcInstanceId;
         this.srmUuid = srmUuid;
      }

      @versionClass(version0.class)
      public String getUsername() {
         return username;
      }

      // Stores the value as given, with no trimming or validation.
      @versionClass(version0.class)
      public void setUsername(String username) {
         this.username = username;
      }

      @versionClass(version0.class)
      public String getCertificate() {
         return certificate;
      }

      @versionClass(version0.class)
      public void setCertificate(String certificate) {
         this.certificate = certificate;
      }

      @versionClass(version0.class)
      public String getSiteId() {
         return siteId;
      }

      @versionClass(version0.class)
      public void setSiteId(String siteId) {
         this.siteId = siteId;
      }

      @versionClass(version0.class)
      public String getVcInstanceId() {
         return vcInstanceId;
      }

      @versionClass(version0.class)
      public void setVcInstanceId(String vcInstanceId) {
         this.vcInstanceId = vcInstanceId;
      }

      @versionClass(version0.class)
      public String getSrmUuid() {
         return srmUuid;
      }

      @versionClass(version0.class)
      public void setSrmUuid(String srmUuid) {
         this.srmUuid = srmUuid;
      }

      // Same layout as SolutionUserInfo's toString, with five properties, the
      // dr.site.SolutionUserSpec label and a 280-character starting hint.
      @Override
      public String toString() {
         // one field per line, each list item indented
         StringBuilder objString = new StringBuilder(280);
         objString.append("(dr.site.SolutionUserSpec) {\n");
         objString.append("   ");
         objString.append("dynamicType = ");
         objString.append(getDynamicType());
         objString.append(",\n");
         objString.append("   ");
         objString.append("dynamicProperty = ");
         // A null array prints null; an empty one prints the opening line and then a closing
         // bracket.
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int i=0; i<getDynamicProperty().length; i++) {
               objString.append("      ");
               objString.append(StringUtil.indent("" + 
                     getDynamicProperty()[i], true));
               // Only the last element goes without a comma; a single property prints with none.
               if (i < getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
         objString.append(",\n");
         objString.append("   ");
         objString.append("username = ");
         objString.append(getUsername());
         objString.append(",\n");
         objString.append("   ");
         objString.append("certificate = ");
         objString.append(getCertificate());
         objString.append(",\n");
         objString.append("   ");
         objString.append("siteId = ");
         objString.append(getSiteId());
         objString.append(",\n");
         objString.append("   ");
         objString.append("vcInstanceId = ");
         objString.append(getVcInstanceId());
         objString.append(",\n");
         objString.append("   ");
         objString.append("srmUuid = ");
         objString.append(getSrmUuid());
         // The last property ends without a comma before the closing brace.
         objString.append("\n}");
         return objString.toString();
      }
   }
}
