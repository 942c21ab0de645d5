/*
 * A fault that is a more specific RecoveryVmfsVolumeResignatureUnresolvable and adds no fields.
 * Its constructor hands the protected VMFS volume uuid and label to the superclass, and toString
 * reads them back through the inherited getters, printing them after faultCause and faultMessage.
 * Only its WSDL and VMODL names and the type header in toString are its own.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultRecoveryVmfsVolumeResignatureExtentNotFound")
@fullyQualifiedVmodlName("dr.storageProvider.fault.RecoveryVmfsVolumeResignatureExtentNotFound")
public class RecoveryVmfsVolumeResignatureExtentNotFound extends RecoveryVmfsVolumeResignatureUnresolvable {
   /**
    * Fixed serialization id; changing it breaks deserialization of instances serialized earlier.
    */
   private static final long serialVersionUID = 1L;

   public RecoveryVmfsVolumeResignatureExtentNotFound() {
   }
   /**
    * The arguments go to the superclass constructor in the order uuid then label; the no-argument
    * constructor leaves both to the superclass default.
    */
   public RecoveryVmfsVolumeResignatureExtentNotFound(
      String protectedVmfsVolumeUuid,
      String protectedVmfsVolumeLabel
   ) {
      super(
      protectedVmfsVolumeUuid,
      protectedVmfsVolumeLabel
      );
   }

   @Override
   public String toString() {
      final StringBuilder objString = new StringBuilder(160);
      objString.append("(dr.storageProvider.fault.RecoveryVmfsVolumeResignatureExtentNotFound) {\n");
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
      // The uuid and label are fetched through inherited getters, so this output reflects whatever
      // the superclass holds; null values print as null.
      objString.append("   ").append("protectedVmfsVolumeUuid = ").append(getProtectedVmfsVolumeUuid());
      objString.append(",\n");
      objString.append("   ").append("protectedVmfsVolumeLabel = ").append(getProtectedVmfsVolumeLabel());
      objString.append("\n}");
      return objString.toString();
   }

}
