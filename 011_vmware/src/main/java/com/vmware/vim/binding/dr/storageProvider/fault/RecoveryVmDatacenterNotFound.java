/*
 * A fault that reports a protected VM by two strings, its id and its name, given together in the
 * constructor or one at a time through the setters. propertyOrder lists protectedVmId before
 * protectedVmName, and toString prints them in that same order after the inherited faultCause and
 * faultMessage. Neither string is checked, so either may be null.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultRecoveryVmDatacenterNotFound")
@propertyOrder({
   "protectedVmId",
   "protectedVmName",
})
@fullyQualifiedVmodlName("dr.storageProvider.fault.RecoveryVmDatacenterNotFound")
public class RecoveryVmDatacenterNotFound extends DrFault {
   // Fixed serialization id; changing it breaks deserialization of instances serialized earlier.
   private static final long serialVersionUID = 1L;

   @versionClass(version0.class) private String protectedVmId;

   @versionClass(version0.class) private String protectedVmName;

   public RecoveryVmDatacenterNotFound() {
   }
   // Both values are stored as passed. The parameter order is id then name, so swapping the
   // arguments would quietly swap the printed fields.
   public RecoveryVmDatacenterNotFound(
      String protectedVmId,
      String protectedVmName
   ) {
      this.protectedVmId = protectedVmId;
      this.protectedVmName = protectedVmName;
   }

   @versionClass(version0.class)
   public String getProtectedVmId() {
      return this.protectedVmId;
   }
   @versionClass(version0.class)
   public void setProtectedVmId(String protectedVmId) {
      this.protectedVmId = protectedVmId;
   }
   @versionClass(version0.class)
   public String getProtectedVmName() {
      return this.protectedVmName;
   }
   @versionClass(version0.class)
   public void setProtectedVmName(String protectedVmName) {
      this.protectedVmName = protectedVmName;
   }
   @Override
   public String toString() {
      // 160 is a starting capacity for the builder, not a limit.
      final StringBuilder objString = new StringBuilder(160);
      objString.append("(dr.storageProvider.fault.RecoveryVmDatacenterNotFound) {\n");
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
         for (int i = 0; i < getFaultMessage().length; i++) {
            // For a single message the loop writes six spaces, the indented message and a newline
            // with no comma, since 0 < 0 is false.
            objString.append("      ").append(StringUtil.indent("" + getFaultMessage()[i], true));
            if (i < getFaultMessage().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      // Both strings are appended directly, so null values print as null.
      objString.append("   ").append("protectedVmId = ").append(getProtectedVmId());
      objString.append(",\n");
      objString.append("   ").append("protectedVmName = ").append(getProtectedVmName());
      objString.append("\n}");
      return objString.toString();
   }

}
