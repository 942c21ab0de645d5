/*
 * Holds the UUID and label that identify a protected VMFS volume, on top of the cause and message
 * carried by DrFault. Values arrive through the two-argument constructor or the setters, and the
 * getters return the same references. The no-argument constructor leaves both null. toString
 * prints the inherited cause and message first, then the two volume properties, in the order given
 * to propertyOrder. RecoveryVmfsVolumeResignatureFailed extends this class and produces the same
 * layout under its own type name.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Base fault for issues when resignaturing a protected VMFS volume.
 *
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultRecoveryVmfsVolumeResignatureIssue")
@propertyOrder({ "protectedVmfsVolumeUuid", "protectedVmfsVolumeLabel" })
@fullyQualifiedVmodlName("dr.storageProvider.fault.RecoveryVmfsVolumeResignatureIssue")
public class RecoveryVmfsVolumeResignatureIssue
   extends DrFault
{
   // Fixed at 1; changing it stops Java serialization from reading instances written with the old
   // value.
   private static final long serialVersionUID = 1L;

   /**
    * Identifies the protected VMFS volume (by UUID).
    * 
    */
   @versionClass(version0.class)
   private String protectedVmfsVolumeUuid;

   /**
    * Identifies the protected VMFS volume (by label).
    * 
    */
   @versionClass(version0.class)
   private String  protectedVmfsVolumeLabel;

   // Leaves both volume fields null; toString then prints "protectedVmfsVolumeUuid = null" and
   // "protectedVmfsVolumeLabel = null".
   public RecoveryVmfsVolumeResignatureIssue() {}

   public RecoveryVmfsVolumeResignatureIssue(String protectedVmfsVolumeUuid, String protectedVmfsVolumeLabel)
   {

      // Nothing is checked here, so a null UUID or label is stored as given.
      this.protectedVmfsVolumeUuid = protectedVmfsVolumeUuid;

      this.protectedVmfsVolumeLabel = protectedVmfsVolumeLabel;

   }

   @versionClass(version0.class)
   public String getProtectedVmfsVolumeUuid()
   {
      return this.protectedVmfsVolumeUuid;
   }

   @versionClass(version0.class)
   public void setProtectedVmfsVolumeUuid(String protectedVmfsVolumeUuid)
   {

      // Overwrites whatever the constructor stored, with no validation; null is accepted.
      this.protectedVmfsVolumeUuid = protectedVmfsVolumeUuid;

   }

   @versionClass(version0.class)
   public String getProtectedVmfsVolumeLabel()
   {
      return this.protectedVmfsVolumeLabel;
   }

   @versionClass(version0.class)
   public void setProtectedVmfsVolumeLabel(String protectedVmfsVolumeLabel)
   {

      this.protectedVmfsVolumeLabel = protectedVmfsVolumeLabel;

   }

   @Override
   public String toString()
   {
      StringBuilder objString = new StringBuilder(160);
      objString.append("(dr.storageProvider.fault.RecoveryVmfsVolumeResignatureIssue) {\n");
      objString.append("   ");
      objString.append("faultCause = ");
      // A null cause prints as the word null. Otherwise the cause's string form is passed through
      // StringUtil.indent before it is appended.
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
         // An empty message array still prints the header and the bracket, giving
         // "(vmodl.LocalizableMessage) [" and then a line holding three spaces and "]".
         objString.append("(vmodl.LocalizableMessage) [\n");
         for (int i = 0; i < this.getFaultMessage().length; i++) {

            objString.append("      ");
            objString.append(StringUtil.indent("" + this.getFaultMessage()[i], true));
            // A comma follows every message but the last; with three messages, indices 0 and 1 get
            // one and index 2 does not.
            if (i < this.getFaultMessage().length-1) { objString.append(","); }
            objString.append("\n");

         }
         objString.append("   ");
         objString.append("]");
      }
      objString.append(",\n");

      objString.append("   ");
      objString.append("protectedVmfsVolumeUuid = ");
      // StringBuilder.append writes "null" for a null string, so the UUID and label need no null
      // check.
      objString.append(this.getProtectedVmfsVolumeUuid());
      objString.append(",\n");

      objString.append("   ");
      objString.append("protectedVmfsVolumeLabel = ");
      objString.append(this.getProtectedVmfsVolumeLabel());
      objString.append("\n}");
      return objString.toString();
   }

}
