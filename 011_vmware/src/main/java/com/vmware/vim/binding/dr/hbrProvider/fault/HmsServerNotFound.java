/*
 * Reports a site, by unique ID and by name, and carries both as plain strings next to the
 * inherited fault cause and message. The values come from the two-argument constructor or the
 * setters, with no checks. toString prints the inherited fields and then both strings in
 * propertyOrder order.
 */
package com.vmware.vim.binding.dr.hbrProvider.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Thrown if no HMS server can be found for a site.
 */
@versionClass(version0.class)
@wsdlName("DrHbrProviderFaultHmsServerNotFound")
@propertyOrder({
    "siteUuid",
    "siteName"
})
@fullyQualifiedVmodlName("dr.hbrProvider.fault.HmsServerNotFound")
public class HmsServerNotFound extends HbrProviderFault {
   // Fixed at 1 for Java serialization compatibility of this class.
   private static final long serialVersionUID = 1L;

   // Stored as an ordinary String; nothing here checks its format.
   @versionClass(version0.class)
   private String siteUuid;

   @versionClass(version0.class)
   private String siteName;

   // Leaves siteUuid and siteName null until the setters are called.
   public HmsServerNotFound() {
   }

   // Both parameters are Strings, so swapping them still compiles; the order must stay siteUuid,
   // siteName, as in propertyOrder.
   public HmsServerNotFound(
      String siteUuid,
      String siteName
   ) {
      this.siteUuid = siteUuid;
      this.siteName = siteName;
   }

   /**
    * Site unique ID.
    * @return siteUuid (field is optional)
    */
   @versionClass(version0.class)
   public String getSiteUuid() {
      return siteUuid;
   }

   /**
    * Site unique ID.
    * @param siteUuid
    */
   @versionClass(version0.class)
   public void setSiteUuid(String siteUuid) {
      this.siteUuid = siteUuid;
   }

   /**
    * Site name.
    * @return siteName (field is optional)
    */
   @versionClass(version0.class)
   public String getSiteName() {
      return siteName;
   }

   /**
    * Site name.
    * @param siteName
    */
   @versionClass(version0.class)
   public void setSiteName(String siteName) {
      this.siteName = siteName;
   }

   @Override
   public String toString() {
      // 160 is only the starting capacity; the builder grows as needed.
      StringBuilder objString = new StringBuilder(160);
      objString.append("(dr.hbrProvider.fault.HmsServerNotFound) {\n");
      objString.append("   ").append("faultCause = ");
      if (getFaultCause() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + getFaultCause(), false));
      }
      objString.append(",\n");
      objString.append("   ").append("faultMessage = ");
      if (getFaultMessage() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.LocalizableMessage) [\n");
         // A comma follows every message but the last; a single message gets no comma.
         for (int i = 0; i < getFaultMessage().length; i++) {
            objString.append("      ").append(StringUtil.indent("" + getFaultMessage()[i], true));
            if (i < getFaultMessage().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      // Both own fields are Strings, so they are appended directly; a null value prints as null
      // without a separate branch.
      objString.append("   ").append("siteUuid = ");
      objString.append(getSiteUuid());
      objString.append(",\n");
      objString.append("   ").append("siteName = ");
      objString.append(getSiteName());
      // siteName is the last entry, so it is followed by the closing brace instead of a comma.
      objString.append("\n").append("}");
      return objString.toString();
   }
}
