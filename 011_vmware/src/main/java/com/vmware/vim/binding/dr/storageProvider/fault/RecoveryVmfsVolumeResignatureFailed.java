/*
 * Represents a failed resignature of a protected VMFS volume as a serializable fault value. It
 * adds no state of its own: the two-argument constructor passes the volume UUID and label to the
 * superclass. toString reads those values back through the inherited getters, along with the fault
 * cause and message, and builds a multi-line text block headed by this type's name.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Resignaturing of a protected VMFS volume failed.
 *
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultRecoveryVmfsVolumeResignatureFailed")
@fullyQualifiedVmodlName("dr.storageProvider.fault.RecoveryVmfsVolumeResignatureFailed")
public class RecoveryVmfsVolumeResignatureFailed
   extends RecoveryVmfsVolumeResignatureIssue
{
   /**
    * Fixed at 1; changing it stops Java serialization from reading instances written with the old
    * value.
    */
   private static final long serialVersionUID = 1L;


   public RecoveryVmfsVolumeResignatureFailed() {}

   /**
    * Both arguments go to the superclass unchanged, and either may be null; toString then prints
    * the word null for it.
    */
   public RecoveryVmfsVolumeResignatureFailed(String protectedVmfsVolumeUuid, String protectedVmfsVolumeLabel)
   {

      super(protectedVmfsVolumeUuid,
            protectedVmfsVolumeLabel);

   }

   @Override
   public String toString()
   {
      // 160 is only a starting capacity; the builder grows if the nested cause or message text is
      // longer.
      StringBuilder objString = new StringBuilder(160);
      objString.append("(dr.storageProvider.fault.RecoveryVmfsVolumeResignatureFailed) {\n");
      objString.append("   ");
      objString.append("faultCause = ");
      if (this.getFaultCause() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + this.getFaultCause(), false));
      }
      objString.append(",\n");

      objString.append("   ");
      objString.append("faultMessage = ");
      if (this.getFaultMessage() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.LocalizableMessage) [\n");
         for (int i = 0; i < this.getFaultMessage().length; i++) {

            objString.append("      ");
            objString.append(StringUtil.indent("" + this.getFaultMessage()[i], true));
            // Puts a comma after every message except the last: with two messages, index 0 gets
            // one and index 1 does not.
            if (i < this.getFaultMessage().length-1) { objString.append(","); }
            objString.append("\n");

         }
         objString.append("   ");
         objString.append("]");
      }
      objString.append(",\n");

      objString.append("   ");
      objString.append("protectedVmfsVolumeUuid = ");
      objString.append(this.getProtectedVmfsVolumeUuid());
      objString.append(",\n");

      objString.append("   ");
      objString.append("protectedVmfsVolumeLabel = ");
      objString.append(this.getProtectedVmfsVolumeLabel());
      // Ends the block with no trailing comma, because the label is the last property printed.
      objString.append("\n}");
      return objString.toString();
   }

}
