/*
 * Represents finding more than one copy of a protected VMFS volume. It adds an optional
 * duplicateDevices array to the volume UUID and label, which it hands to its superclass. The
 * three-argument constructor keeps the array reference as given, and the getter and setter pass
 * that same reference in and out, so a caller's later changes to the array show up in this object.
 * toString prints the cause, message, UUID and label, then each duplicate device on its own line;
 * a null array prints as null.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Multiple copies of the protected VMFS volume were found.
 *
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultRecoveryVmfsVolumeResignatureMultipleCopies")
@propertyOrder("duplicateDevices")
@fullyQualifiedVmodlName("dr.storageProvider.fault.RecoveryVmfsVolumeResignatureMultipleCopies")
public class RecoveryVmfsVolumeResignatureMultipleCopies
   extends RecoveryVmfsVolumeResignatureUnresolvable
{
   /**
    * Fixed at 1; changing it stops Java serialization from reading instances written with the old
    * value.
    */
   private static final long serialVersionUID = 1L;


   /**
    * Devices that duplicate the protected VMFS volume, as a map.
    * 
    */
   @map
   @optional
   @versionClass(version0.class)
   private String[] duplicateDevices;


   /**
    * Leaves duplicateDevices null, which toString prints as "duplicateDevices = null".
    */
   public RecoveryVmfsVolumeResignatureMultipleCopies() {}

   public RecoveryVmfsVolumeResignatureMultipleCopies(String protectedVmfsVolumeUuid, String protectedVmfsVolumeLabel, String[] duplicateDevices)
   {

      // The UUID and label go to the superclass constructor; only duplicateDevices is kept in this
      // class.
      super(protectedVmfsVolumeUuid,
            protectedVmfsVolumeLabel);

      // Stores the caller's array itself, not a copy.
      this.duplicateDevices = duplicateDevices;

   }

   @map
   @optional
   @versionClass(version0.class)
   public String[] getDuplicateDevices()
   {
      return this.duplicateDevices;
   }

   @map
   @optional
   @versionClass(version0.class)
   public void setDuplicateDevices(String[] duplicateDevices)
   {

      // Replaces the array reference; passing null clears the property.
      this.duplicateDevices = duplicateDevices;

   }

   @Override
   public String toString()
   {
      // 200 is a starting capacity only; the builder grows when the device list is long.
      StringBuilder objString = new StringBuilder(200);
      objString.append("(dr.storageProvider.fault.RecoveryVmfsVolumeResignatureMultipleCopies) {\n");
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
      // Unlike the superclass layout, the label line ends with a comma because duplicateDevices
      // follows it.
      objString.append(",\n");

      objString.append("   ");
      objString.append("duplicateDevices = ");
      if (this.getDuplicateDevices() == null) {
         objString.append("null");
      } else {
         // Each device is appended as is, without StringUtil.indent. With devices "a" and "b" the
         // list reads "(STRING) [", "      a,", "      b", "   ]".
         objString.append("(STRING) [\n");
         for (int i = 0; i < this.getDuplicateDevices().length; i++) {

            objString.append("      ");
            // A null element prints as null, and an empty array yields just the header and "   ]".
            objString.append(this.getDuplicateDevices()[i]);
            if (i < this.getDuplicateDevices().length-1) { objString.append(","); }
            objString.append("\n");

         }
         objString.append("   ");
         objString.append("]");
      }
      // Closes the block after the device list, with no trailing comma.
      objString.append("\n}");
      return objString.toString();
   }

}
