/*
 * Defines a fault with no properties of its own, raised when an object is not empty. Only its type
 * label distinguishes it from other faults: toString prints the inherited cause and messages under
 * "dr.fault.NotEmpty".
 */
package com.vmware.vim.binding.dr.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * The NotEmpty fault is thrown if an object is not empty.
 * 
 */
@versionClass(version0.class)
@wsdlName("DrFaultNotEmpty")
@fullyQualifiedVmodlName("dr.fault.NotEmpty")
public class NotEmpty extends DrFault {

   private static final long serialVersionUID = 1L;

   /**
    * With no own fields, the message array is the last entry and is followed by "\n" instead of
    * ",\n".
    */
   @Override
   public String toString() {
      final StringBuilder objString = new StringBuilder(80);
      objString.append("(dr.fault.NotEmpty) {\n");

      objString.append("   ").append("faultCause = ");
      if (this.getFaultCause() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + this.getFaultCause(), false));
      }
      objString.append(",\n");

      objString.append("   ").append("faultMessage = ");
      if (this.getFaultMessage() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.LocalizableMessage) [\n");
         // One message per line, indented six spaces, with a comma after each but the last.
         for (int i = 0; i < this.getFaultMessage().length; i++) {
            objString.append("      ");
            objString.append(StringUtil.indent("" + this.getFaultMessage()[i], true));
            if (i < (this.getFaultMessage().length - 1)) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      // No comma here because nothing follows the messages.
      objString.append("\n");

      objString.append("}");

      return objString.toString();
   }

}
