/*
 * Serves as the common parent of the provider faults. It adds no fields to the fault it extends
 * and only overrides toString, to print the inherited fault cause and fault message. Every
 * subclass repeats this layout and appends its own fields after these two.
 */
package com.vmware.vim.binding.dr.hbrProvider.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Base class for faults thrown by hbr provider.
 */
@versionClass(version0.class)
@wsdlName("DrHbrProviderFaultHbrProviderFault")
@fullyQualifiedVmodlName("dr.hbrProvider.fault.HbrProviderFault")
public class HbrProviderFault extends DrFault {
   /**
    * Fixed at 1 for Java serialization compatibility; subclasses declare their own.
    */
   private static final long serialVersionUID = 1L;

   @Override
   public String toString() {
      // 80 is only the starting capacity; the builder grows if needed.
      StringBuilder objString = new StringBuilder(80);
      objString.append("(dr.hbrProvider.fault.HbrProviderFault) {\n");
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
         // One message per line, with a comma after each but the last; an empty array leaves only
         // the header and the closing bracket.
         for (int i = 0; i < getFaultMessage().length; i++) {
            objString.append("      ").append(StringUtil.indent("" + getFaultMessage()[i], true));
            if (i < getFaultMessage().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      // With no fields of its own, the dump ends right after faultMessage, with no trailing comma.
      objString.append("\n").append("}");
      return objString.toString();
   }
}
