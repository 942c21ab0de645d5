/*
 * Carries the details of a fault about a recovered device that could not be attached, as one
 * device string on top of DrFault. toString prints the inherited cause and messages and then the
 * device as an indented block.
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
 * The propertyOrder entry "device" must name the field below for the binding to map it.
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultCannotAttachRecoveredDevice")
@propertyOrder("device")
@fullyQualifiedVmodlName("dr.storageProvider.fault.CannotAttachRecoveredDevice")
public class CannotAttachRecoveredDevice extends DrFault {

   /**
    * A fixed serial identifier: previously serialized instances can be read back only while this
    * value stays the same.
    */
   private static final long serialVersionUID = 1L;

   @versionClass(version0.class)
   private String device;

   /**
    * Leaves device null until setDevice is called.
    */
   public CannotAttachRecoveredDevice() {
   }

   /**
    * Stores the given string as is, including null or empty.
    */
   public CannotAttachRecoveredDevice(
      String device
   ) {
      this.device = device;
   }

   /**
    * Get the device value.
    *
    * @return the device value
    */
   @versionClass(version0.class)
   public String getDevice(
   ) {
      return this.device;
   }

   /**
    * Set the device value.
    *
    * @param device the new device value
    */
   @versionClass(version0.class)
   public void setDevice(
      String device
   ) {
      this.device = device;
   }

   @Override
   public String toString() {
      // 120 is only the builder's starting capacity.
      final StringBuilder objString = new StringBuilder(120);
      objString.append("(dr.storageProvider.fault.CannotAttachRecoveredDevice) {\n");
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
         // A message array of length zero prints the header followed directly by "   ]".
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
      objString.append("device = ");
      // A null device prints as the text "null", because StringBuilder writes that for a null
      // String.
      objString.append(this.getDevice());
      objString.append("\n}");
      return objString.toString();
   }

}
