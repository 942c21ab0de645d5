/*
 * Holds a fault named UnableToUploadConfigFile that declares no fields and keeps its vmxFile and
 * localFile in the VmxProcessorFault superclass. The two-argument constructor hands both strings
 * to that superclass. toString lists the inherited fault fields and then the two file names inside
 * braces.
 */
package com.vmware.vim.binding.dr.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(version0.class)
@wsdlName("DrFaultUnableToUploadConfigFile")
@fullyQualifiedVmodlName("dr.fault.UnableToUploadConfigFile")
public class UnableToUploadConfigFile extends VmxProcessorFault {

   /**
    * Fixed serialization ID for compatibility across compatible class changes.
    */
   private static final long serialVersionUID = 1L;

   /**
    * All inherited fields start null.
    */
   public UnableToUploadConfigFile()
   {
   }


   public UnableToUploadConfigFile(java.lang.String vmxFile,
         java.lang.String localFile) {

      // Both values pass up unchanged and in the same order; nothing is stored in this class.
      super(vmxFile, localFile);

   }


   @Override
   public java.lang.String toString() {

      // Initial capacity only; the builder grows as needed.
      final StringBuilder objString = new StringBuilder(160);

      objString.append("(dr.fault.UnableToUploadConfigFile) {\n");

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
         // The last message gets no comma: with a single message, none is written.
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
      objString.append(",\n");

      objString.append("   ");
      objString.append("vmxFile = ");
      // Null file names need no guard, because StringBuilder.append writes null for them.
      objString.append(this.getVmxFile());
      objString.append(",\n");

      objString.append("   ");
      objString.append("localFile = ");
      objString.append(this.getLocalFile());
      // Final entry, so it ends with the closing brace instead of a comma.
      objString.append("\n}");

      return objString.toString();
   }
}
