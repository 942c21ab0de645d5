/*
 * Reports a fault about checking piggy-back VMs that carries no fields of its own beyond DrFault.
 * toString prints only the inherited fault cause and message list as an indented block.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultCannotCheckPiggyBackVms")
@fullyQualifiedVmodlName("dr.storageProvider.fault.CannotCheckPiggyBackVms")
public class CannotCheckPiggyBackVms extends DrFault {

   /**
    * Changing this identifier would stop earlier serialized instances from being read back.
    */
   private static final long serialVersionUID = 1L;

   /**
    * The only constructor, so the cause and messages can only be set through inherited members.
    */
   public CannotCheckPiggyBackVms() {
   }

   @Override
   public String toString() {
      // 80 is only the builder's starting capacity.
      final StringBuilder objString = new StringBuilder(80);
      objString.append("(dr.storageProvider.fault.CannotCheckPiggyBackVms) {\n");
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
            // The comma goes after every message except the last, so three messages give two
            // commas.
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
