/*
 * Holds a fault named UnableToCreateTempFile that adds nothing to DrFault beyond its type
 * metadata. Its toString prints only the inherited faultCause and faultMessage, with null values
 * printed as the word null.
 */
package com.vmware.vim.binding.dr.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(version0.class)
@wsdlName("DrFaultUnableToCreateTempFile")
@fullyQualifiedVmodlName("dr.fault.UnableToCreateTempFile")
public class UnableToCreateTempFile extends DrFault {

   /**
    * Fixed serialization ID, so older serialized instances still load after compatible class
    * changes.
    */
   private static final long serialVersionUID = 1L;

   public UnableToCreateTempFile()
   {
   }


   @Override
   public java.lang.String toString() {

      // Initial capacity only; the builder grows on demand.
      final StringBuilder objString = new StringBuilder(80);

      objString.append("(dr.fault.UnableToCreateTempFile) {\n");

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
         // The index check leaves the final message without a comma: with one message, no comma is
         // written at all.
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
      // No own fields follow, so the closing brace comes straight after the faultMessage entry.
      objString.append("\n}");

      return objString.toString();
   }
}
