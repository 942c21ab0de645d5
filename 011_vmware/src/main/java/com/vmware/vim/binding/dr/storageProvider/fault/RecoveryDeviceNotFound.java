/*
 * A fault holding one device string, set through the constructor or the setter. Its toString
 * writes the inherited faultCause and faultMessage, then device, each on an indented line, with a
 * comma and newline between fields.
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
@wsdlName("DrStorageProviderFaultRecoveryDeviceNotFound")
@propertyOrder({
   "device",
})
@fullyQualifiedVmodlName("dr.storageProvider.fault.RecoveryDeviceNotFound")
public class RecoveryDeviceNotFound extends DrFault {
   // Fixed serialization id; changing it breaks deserialization of instances serialized earlier.
   private static final long serialVersionUID = 1L;

   @versionClass(version0.class)
   private String device;

   public RecoveryDeviceNotFound() {
   }
   // Keeps the given device as it is; null is accepted and later prints as null.
   public RecoveryDeviceNotFound(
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
      final StringBuilder objString = new StringBuilder(120);
      objString.append("(dr.storageProvider.fault.RecoveryDeviceNotFound) {\n");
      objString.append("   ").append("faultCause = ");
      if (getFaultCause() == null) {
         objString.append("null");
      } else {
         // A non-null cause is converted by string concatenation and indented; null is written
         // literally.
         objString.append(StringUtil.indent("" + getFaultCause(), false));
      }
      objString.append(",\n");
      objString.append("   ").append("faultMessage = ");
      if (getFaultMessage() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.LocalizableMessage) [\n");
         for (int i = 0; i < getFaultMessage().length; i++) {
            // Messages start with six spaces plus whatever StringUtil.indent adds; for one message
            // the output is the bracket line, that message with no comma, then the closing
            // bracket.
            objString.append("      ").append(StringUtil.indent("" + getFaultMessage()[i], true));
            if (i < getFaultMessage().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      // This comma ends the faultMessage entry and is written only because device follows it.
      objString.append(",\n");
      // device is appended raw, so a null device prints as null.
      objString.append("   ").append("device = ").append(getDevice());
      objString.append("\n}");
      return objString.toString();
   }

}
