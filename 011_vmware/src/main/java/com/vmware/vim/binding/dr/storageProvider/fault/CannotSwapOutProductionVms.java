/*
 * Reports a fault about production VMs that could not be swapped out, and has no fields of its own
 * beyond DrFault. toString prints the inherited fault cause and message list as an indented block.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultCannotSwapOutProductionVms")
@fullyQualifiedVmodlName("dr.storageProvider.fault.CannotSwapOutProductionVms")
public class CannotSwapOutProductionVms extends DrFault {

   /**
    * Earlier serialized instances can be read back only while this identifier is kept.
    */
   private static final long serialVersionUID = 1L;

   /**
    * The only constructor; the cause and messages can only be set through inherited members.
    */
   public CannotSwapOutProductionVms() {
   }

   @Override
   public String toString() {
      // 80 is only the builder's starting capacity.
      final StringBuilder objString = new StringBuilder(80);
      objString.append("(dr.storageProvider.fault.CannotSwapOutProductionVms) {\n");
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
         // A null message array prints "null", while an empty one prints this header followed
         // directly by "   ]".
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
      objString.append("\n}");
      return objString.toString();
   }

}
