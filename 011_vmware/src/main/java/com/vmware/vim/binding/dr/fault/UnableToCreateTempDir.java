/*
 * Holds a fault named UnableToCreateTempDir that adds no fields to DrFault. It carries only type
 * metadata and a toString that prints the two inherited fields, faultCause and faultMessage,
 * inside braces.
 */
package com.vmware.vim.binding.dr.fault;

import com.vmware.vim.binding.dr.version.version14;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(version14.class)
@wsdlName("DrFaultUnableToCreateTempDir")
@fullyQualifiedVmodlName("dr.fault.UnableToCreateTempDir")
public class UnableToCreateTempDir extends DrFault {

   /**
    * Fixed ID, so serialized instances stay readable after compatible class changes.
    */
   private static final long serialVersionUID = 1L;

   public UnableToCreateTempDir()
   {
   }


   @Override
   public java.lang.String toString() {

      // 80 is a starting size only; longer output makes the builder grow.
      final StringBuilder objString = new StringBuilder(80);

      objString.append("(dr.fault.UnableToCreateTempDir) {\n");

      objString.append("   ");
      objString.append("faultCause = ");
      if (this.getFaultCause() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(this.getFaultCause() + "", false));
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("faultMessage = ");
      if (this.getFaultMessage() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.LocalizableMessage) [\n");
         // Commas go between messages, not after the last one: with two messages, only index 0
         // gets one.
         for(int i = 0; i < this.getFaultMessage().length; i++) {
            objString.append("      ");
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent(this.getFaultMessage()[i] + "", true));
            if (i < this.getFaultMessage().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ");
         objString.append("]");
      }
      // The block closes right after faultMessage, since this class has no fields of its own to
      // list.
      objString.append("\n}");

      return objString.toString();
   }
}
