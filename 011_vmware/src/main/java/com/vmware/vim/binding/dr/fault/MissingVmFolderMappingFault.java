/*
 * Defines a fault type that adds no data to MissingVmMappingFault and differs from it only in the
 * type label its toString prints. All the state it prints is read through inherited getters.
 */
package com.vmware.vim.binding.dr.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(version0.class)
@wsdlName("DrFaultMissingVmFolderMappingFault")
@fullyQualifiedVmodlName("dr.fault.MissingVmFolderMappingFault")
public class MissingVmFolderMappingFault extends MissingVmMappingFault {

   /**
    * Fixed serialization version; changing it makes instances serialized under the old value fail
    * to deserialize.
    */
   private static final long serialVersionUID = 1L;

   @Override
   public String toString() {
      StringBuilder objString = new StringBuilder(80);
      objString.append("(dr.fault.MissingVmFolderMappingFault) {\n");
      objString.append("   ").append("faultCause = ");
      if (getFaultCause() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + getFaultCause(), false));
      }
      objString.append(",").append("\n");
      objString.append("   ").append("faultMessage = ");
      if (getFaultMessage() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.LocalizableMessage) [").append("\n");
            // Each message is indented and separated by commas except the last. Two messages a and
            // b give "[", "      a,", "      b", "   ]" on successive lines, and an empty array
            // gives just the two bracket lines.
            for (int i = 0; i < getFaultMessage().length; i++) {
               objString.append("      ").append(StringUtil.indent("" + getFaultMessage()[i], true));
         if (i < getFaultMessage().length - 1) {
            objString.append(",");
         }
         objString.append("\n");
            }
         objString.append("   ").append("]");
      }
      objString.append("\n");
      objString.append("}");
      return objString.toString();
   }
}
