/*
 * Defines a DR fault that adds no fields of its own; the details are carried by DrFault's cause
 * and messages. Other faults such as InvalidArrayPair extend it to add specific values while still
 * being caught as this type.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * The group settings are not valid, see faultMessages
 */
@versionClass(com.vmware.vim.binding.dr.version.version0.class)
@wsdlName("DrStorageProviderFaultInvalidGroupSettings")
@fullyQualifiedVmodlName("dr.storageProvider.fault.InvalidGroupSettings")
public class InvalidGroupSettings extends DrFault {

   /**
    * Default constructor
    */
   public InvalidGroupSettings() {
   }

   /**
    * Prints only the inherited faultCause and faultMessage, under this class's own type name.
    */
   @Override
   public String toString() {
       // 80 is just the starting buffer capacity; longer messages make the builder grow.
       final StringBuilder objString = new StringBuilder(80);
       objString.append("(dr.storageProvider.fault.InvalidGroupSettings) {\n");
       objString.append("   ").append("faultCause = ")
                .append(getFaultCause() == null ? "null" : StringUtil.indent(getFaultCause()+"", false))
                .append(",\n");
       objString.append("   ").append("faultMessage = ");
       if (getFaultMessage() == null) {
           objString.append("null");
       } else {
           objString.append("(vmodl.LocalizableMessage) [\n");
           // Each message goes through StringUtil.indent, and every one except the last gets a
           // comma.
           for (int i = 0; i < getFaultMessage().length; i++) {
               objString.append("      ")
                        .append(StringUtil.indent(getFaultMessage()[i]+"", true));
               if ((i < getFaultMessage().length - 1)) {
                   objString.append(",");
               }
               objString.append("\n");
           }
           objString.append("   ").append("]");
       }
       // With no properties of its own, the block closes right after the faultMessage entry, with
       // no trailing comma.
       objString.append("\n}");
       return objString.toString();
   }

   // Runtime data
   private static final long serialVersionUID = 1L;

}
