/*
 * Marks that a VM template with RDM is not supported, as a DrFault with no fields of its own. Only
 * the no-arg constructor exists, so any cause or message is set through inherited members.
 * toString prints just those two inherited values.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * VM template with rdm not supported.
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultVmTemplateWithRdmNotSupported")
@fullyQualifiedVmodlName("dr.storageProvider.fault.VmTemplateWithRdmNotSupported")
public class VmTemplateWithRdmNotSupported extends DrFault {
   private static final long serialVersionUID = 1L;

   public VmTemplateWithRdmNotSupported() {
   }

   @Override
   public String toString() {
      // 80 is a starting capacity, and longer nested text makes the builder grow.
      StringBuilder objString = new StringBuilder(80);
      objString.append("(dr.storageProvider.fault.VmTemplateWithRdmNotSupported) {\n");

      objString.append("   ");
      objString.append("faultCause = ");
      if (getFaultCause() == null) {
         objString.append("null");
      } else {
          objString.append(StringUtil.indent("" + getFaultCause(), false));
      }
      objString.append(",\n");

      objString.append("   ");
      objString.append("faultMessage = ");
      if (getFaultMessage() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.LocalizableMessage) [\n");
         // One message prints with no comma. Two messages put a comma after the first only.
         for (int i=0; i < getFaultMessage().length; i++) {
            objString.append("      ");
            objString.append(StringUtil.indent("" + getFaultMessage()[i], true));
            if (i < getFaultMessage().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ");
         objString.append("]");
      }
      // faultMessage is the last field printed, so the brace closes right after it.
      objString.append("\n}");
      return objString.toString();
   }
}
