/*
 * Carries the details of a fault raised when a recovered VMFS volume could not be mounted, as two
 * strings, uuid and name, on top of DrFault. The fields are set through the constructor or the
 * setters. toString prints the inherited cause and messages, then uuid and name, in the
 * propertyOrder sequence.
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
 * The propertyOrder lists uuid before name, the same order as the constructor parameters and the
 * toString output.
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultCannotMountRecoveredVmfsVolume")
@propertyOrder({ "uuid", "name" })
@fullyQualifiedVmodlName("dr.storageProvider.fault.CannotMountRecoveredVmfsVolume")
public class CannotMountRecoveredVmfsVolume extends DrFault {

   // Changing this identifier breaks reading instances serialized earlier.
   private static final long serialVersionUID = 1L;

   @versionClass(version0.class)
   private String uuid;

   @versionClass(version0.class)
   private String name;

   // Leaves uuid and name null until the setters are used.
   public CannotMountRecoveredVmfsVolume() {
   }

   // Both values are stored as given; nothing checks that uuid has any particular format or that
   // the two values belong together.
   public CannotMountRecoveredVmfsVolume(
      String uuid,
      String name
   ) {
      this.uuid = uuid;
      this.name = name;
   }

   /**
    * Get the uuid value.
    *
    * @return the uuid value
    */
   @versionClass(version0.class)
   public String getUuid(
   ) {
      return this.uuid;
   }

   /**
    * Set the uuid value.
    *
    * @param uuid the new uuid value
    */
   @versionClass(version0.class)
   public void setUuid(
      String uuid
   ) {
      this.uuid = uuid;
   }

   /**
    * Get the name value.
    *
    * @return the name value
    */
   @versionClass(version0.class)
   public String getName(
   ) {
      return this.name;
   }

   /**
    * Set the name value.
    *
    * @param name the new name value
    */
   @versionClass(version0.class)
   public void setName(
      String name
   ) {
      this.name = name;
   }

   @Override
   public String toString() {
      // 160 is only the builder's starting capacity.
      final StringBuilder objString = new StringBuilder(160);
      objString.append("(dr.storageProvider.fault.CannotMountRecoveredVmfsVolume) {\n");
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
         // An empty message array prints the header followed directly by "   ]", while a null
         // array prints just "null".
         objString.append("(vmodl.LocalizableMessage) [\n");
         for (int i = 0; i < this.getFaultMessage().length; i++) {
            objString.append("      ");
            objString.append(StringUtil.indent("" + this.getFaultMessage()[i], true));
            if (i < this.getFaultMessage().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ");
         objString.append("]");
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("uuid = ");
      // Both strings are appended without a null check, because StringBuilder prints "null" for a
      // null String.
      objString.append(this.getUuid());
      objString.append(",\n");
      objString.append("   ");
      objString.append("name = ");
      // name is the last entry, so it gets no trailing comma before the closing brace.
      objString.append(this.getName());
      objString.append("\n}");
      return objString.toString();
   }

}
