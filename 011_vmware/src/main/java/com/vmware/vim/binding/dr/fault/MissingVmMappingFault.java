/*
 * Defines the parent fault for missing mappings. It holds no fields of its own, so its toString
 * prints only the cause and message read through inherited getters, and
 * MissingVmFolderMappingFault extends it with the same output under a different label.
 */
package com.vmware.vim.binding.dr.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(version0.class)
@wsdlName("DrFaultMissingVmMappingFault")
@fullyQualifiedVmodlName("dr.fault.MissingVmMappingFault")
public class MissingVmMappingFault extends DrFault {

   private static final long serialVersionUID = 1L;

   @Override
   public String toString() {
      // The capacity of 80 is only a starting size; the builder grows as needed for long causes or
      // many messages.
      StringBuilder objString = new StringBuilder(80);
      objString.append("(dr.fault.MissingVmMappingFault) {\n");
      objString.append("   ").append("faultCause = ");
      if (getFaultCause() == null) {
         objString.append("null");
      } else {
         // A non-null cause is turned into text by string concatenation, so its own toString
         // supplies the nested block before indentation.
         objString.append(StringUtil.indent("" + getFaultCause(), false));
      }
      objString.append(",").append("\n");
      objString.append("   ").append("faultMessage = ");
      if (getFaultMessage() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.LocalizableMessage) [").append("\n");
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
