/*
 * A fault carrying an optional array of device strings. toString renders faultCause and
 * faultMessage the same way the other faults here do, then prints device as a bracketed list
 * tagged STRING with one entry per line, or as null when the array is absent. The array is stored
 * and returned as the same reference and never copied, so any change a caller makes to it after
 * construction or after getDevice shows up in this fault.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultRecoveryVmfsVolumeNotFound")
@propertyOrder({
   "device",
})
@fullyQualifiedVmodlName("dr.storageProvider.fault.RecoveryVmfsVolumeNotFound")
public class RecoveryVmfsVolumeNotFound extends DrFault {
   private static final long serialVersionUID = 1L;

   // The map and optional annotations are repeated on the getter and the setter as well.
   @map @optional
   @versionClass(version0.class)
   private String[] device;

   public RecoveryVmfsVolumeNotFound() {
   }
   public RecoveryVmfsVolumeNotFound(
      String[] device
   ) {
      // Keeps the caller's array itself; both null and empty arrays are allowed.
      this.device = device;
   }

   @map @optional
   @versionClass(version0.class)
   public String[] getDevice() {
      return this.device;
   }
   @map @optional
   @versionClass(version0.class)
   public void setDevice(String[] device) {
      this.device = device;
   }
   @Override
   public String toString() {
      final StringBuilder objString = new StringBuilder(120);
      objString.append("(dr.storageProvider.fault.RecoveryVmfsVolumeNotFound) {\n");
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
            objString.append("      ").append(StringUtil.indent("" + getFaultMessage()[i], true));
            if (i < getFaultMessage().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      objString.append("   ").append("device = ");
      if (getDevice() == null) {
         objString.append("null");
      } else {
         // An empty array prints the header line and then the closing bracket, unlike null, which
         // prints only the word null.
         objString.append("(STRING) [\n");
         for (int i = 0; i < getDevice().length; i++) {
            // Entries get no indenting beyond the six leading spaces, and a null element prints as
            // null; for the array {a, b} the lines are a followed by a comma, then b.
            objString.append("      ").append(getDevice()[i]);
            if (i < getDevice().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append("\n}");
      return objString.toString();
   }

}
