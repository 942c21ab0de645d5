/*
 * Defines a fault with no properties of its own, raised when a specified object is not found. Its
 * toString prints only the inherited cause and messages, labelled with "dr.fault.NotFound" so the
 * type shows in logs.
 */
package com.vmware.vim.binding.dr.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * The NotFound fault is thrown when the specified object is not found.
 * 
 */
@versionClass(version0.class)
@wsdlName("DrFaultNotFound")
@fullyQualifiedVmodlName("dr.fault.NotFound")
public class NotFound extends DrFault {

   private static final long serialVersionUID = 1L;

   /**
    * Output has exactly two entries, faultCause and faultMessage; each is printed as null when its
    * getter returns null.
    */
   @Override
   public String toString() {
      final StringBuilder objString = new StringBuilder(80);
      objString.append("(dr.fault.NotFound) {\n");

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
         // One message per line after six spaces, with commas between messages; an empty array
         // prints just the header and "   ]".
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
      // The messages are the last entry, so a plain newline closes them.
      objString.append("\n");

      objString.append("}");

      return objString.toString();
   }

}
