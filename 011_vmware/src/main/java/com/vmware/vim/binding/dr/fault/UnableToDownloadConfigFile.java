/*
 * Holds a fault named UnableToDownloadConfigFile whose only data, vmxFile and localFile, live in
 * the VmxProcessorFault superclass; this class declares no fields. The two-argument constructor
 * forwards both strings upward, and toString prints the inherited fault fields followed by the two
 * file names.
 */
package com.vmware.vim.binding.dr.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(version0.class)
@wsdlName("DrFaultUnableToDownloadConfigFile")
@fullyQualifiedVmodlName("dr.fault.UnableToDownloadConfigFile")
public class UnableToDownloadConfigFile extends VmxProcessorFault {

   /**
    * Fixed ID keeps Java serialization compatible across compatible class changes.
    */
   private static final long serialVersionUID = 1L;

   /**
    * Leaves vmxFile, localFile and the fault fields null.
    */
   public UnableToDownloadConfigFile()
   {
   }


   public UnableToDownloadConfigFile(java.lang.String vmxFile,
         java.lang.String localFile) {

      // Both strings go to the superclass unchanged and in the order received; this class keeps no
      // copy.
      super(vmxFile, localFile);

   }


   @Override
   public java.lang.String toString() {

      // Starting capacity only; longer text grows the builder.
      final StringBuilder objString = new StringBuilder(160);

      objString.append("(dr.fault.UnableToDownloadConfigFile) {\n");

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
         // With messages a and b, the output is a, then a comma and a line break, then b with no
         // comma.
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
      // A null vmxFile prints as null, because StringBuilder.append handles a null String that
      // way.
      objString.append(this.getVmxFile());
      objString.append(",\n");

      objString.append("   ");
      objString.append("localFile = ");
      objString.append(this.getLocalFile());
      // localFile is the last entry, so it ends with the closing brace instead of a comma.
      objString.append("\n}");

      return objString.toString();
   }
}
