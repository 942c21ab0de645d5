/*
 * A fault carrying one device string, built the same way as RecoveryDeviceNotFound but under its
 * own WSDL and VMODL names. toString lists faultCause, faultMessage and device in that order, and
 * every field after the first is preceded by a comma and a newline.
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
@wsdlName("DrStorageProviderFaultRecoveryRdmNotFound")
@propertyOrder({
   "device",
})
@fullyQualifiedVmodlName("dr.storageProvider.fault.RecoveryRdmNotFound")
public class RecoveryRdmNotFound extends DrFault {
   // Fixed serialization id; changing it breaks deserialization of instances serialized earlier.
   private static final long serialVersionUID = 1L;

   @versionClass(version0.class)
   private String device;

   public RecoveryRdmNotFound() {
   }
   // There is no validation, so an empty or null device is stored and later printed unchanged.
   public RecoveryRdmNotFound(
      String device
   ) {
      this.device = device;
   }

   @versionClass(version0.class)
   public String getDevice() {
      return this.device;
   }
   @versionClass(version0.class)
   public void setDevice(String device) {
      this.device = device;
   }
   @Override
   public String toString() {
      // Initial capacity 120 is only a size hint; longer output just makes the builder grow.
      final StringBuilder objString = new StringBuilder(120);
      objString.append("(dr.storageProvider.fault.RecoveryRdmNotFound) {\n");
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
            // Each message line starts with six spaces, and the comma check keeps a trailing comma
            // off the last entry.
            objString.append("      ").append(StringUtil.indent("" + getFaultMessage()[i], true));
            if (i < getFaultMessage().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      // A null device prints as the text null through StringBuilder.append.
      objString.append("   ").append("device = ").append(getDevice());
      objString.append("\n}");
      return objString.toString();
   }

}
