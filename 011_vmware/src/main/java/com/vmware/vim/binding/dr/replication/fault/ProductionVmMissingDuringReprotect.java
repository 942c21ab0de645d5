/*
 * Carries the site name and site UUID for a fault about a production VM that is missing during
 * reprotect. The two fields are filled either by the two-argument constructor or by the setters
 * after the no-argument constructor. toString reads them back through the getters, after the fault
 * cause and message that the class inherits.
 */
package com.vmware.vim.binding.dr.replication.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * A production VM has been deleted before reprotect.
 *
 */
@versionClass(version0.class)
@wsdlName("DrReplicationFaultProductionVmMissingDuringReprotect")
@propertyOrder({
    "siteName",
    "siteUuid"
})
@fullyQualifiedVmodlName("dr.replication.fault.ProductionVmMissingDuringReprotect")
public class ProductionVmMissingDuringReprotect extends ProductionVmDeleted {
   private static final long serialVersionUID = 1L;

   // Stored as given, with no check for null or empty text. toString prints a null value as the
   // text null, because StringBuilder appends a null String that way.
   @versionClass(version0.class) private String siteName;

   @versionClass(version0.class) private String siteUuid;

   public ProductionVmMissingDuringReprotect() {
   }

   public ProductionVmMissingDuringReprotect(
      String siteName,
      String siteUuid
   ) {
      this.siteName = siteName;
      this.siteUuid = siteUuid;
   }

   @versionClass(version0.class)
   public String getSiteName() { return this.siteName; }

   @versionClass(version0.class)
   public void setSiteName(String siteName) { this.siteName = siteName; }

   @versionClass(version0.class)
   public String getSiteUuid() { return this.siteUuid; }

   @versionClass(version0.class)
   public void setSiteUuid(String siteUuid) { this.siteUuid = siteUuid; }

   @Override
   public String toString() {
      // 160 is only the starting capacity. The builder grows when the nested cause or message text
      // is longer.
      StringBuilder objString = new StringBuilder(160);
      objString.append("(dr.replication.fault.ProductionVmMissingDuringReprotect) {\n");
      {
         objString
            .append("   ")
            .append("faultCause = ");
         // A null cause prints as null. Otherwise its text goes through StringUtil.indent with
         // false, while the message array elements below use true.
         if (this.getFaultCause() == null)
            objString.append("null");
         else
            objString.append(StringUtil.indent("" + this.getFaultCause(), false));
         objString.append(",\n");
      }

      {
         objString
            .append("   ")
            .append("faultMessage = ");
         if (this.getFaultMessage() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            for (int i0 = 0; i0 < this.getFaultMessage().length; ++i0) {
               objString.append("      ");
               objString.append(StringUtil.indent("" + this.getFaultMessage()[i0], true));
               // Every message except the last is followed by a comma, so three messages get
               // commas after the first two only. An empty array prints the opening bracket line
               // and then the closing bracket.
               if (i0 < this.getFaultMessage().length - 1)
                  objString.append(",");
               objString.append("\n");
            }
            objString.append("   ")
               .append("]");
         }
         objString.append(",\n");
      }

      objString
         .append("   ")
         .append("siteName = ")
         .append(this.getSiteName())
         .append(",\n");
      // siteUuid is printed last, following the property order siteName then siteUuid, so it ends
      // with a bare newline instead of a comma.
      objString
         .append("   ")
         .append("siteUuid = ")
         .append(this.getSiteUuid())
         .append("\n");
      objString.append("}");
      return objString.toString();
   }
}
