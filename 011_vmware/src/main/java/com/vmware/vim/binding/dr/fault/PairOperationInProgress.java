/*
 * Defines a fault with no properties of its own, raised when an operation on a pairing is already
 * running. Its toString prints the inherited cause and messages under the
 * "dr.fault.PairOperationInProgress" label, and nothing else.
 */
package com.vmware.vim.binding.dr.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * The PairOperationInProgress fault is thrown when an operation on a pairing
 * is already in progress.
 * 
 */
@versionClass(version0.class)
@wsdlName("DrFaultPairOperationInProgress")
@fullyQualifiedVmodlName("dr.fault.PairOperationInProgress")
public class PairOperationInProgress extends DrFault {

   private static final long serialVersionUID = 1L;

   /**
    * Output has two entries, each printed as null when its getter returns null; a non-null cause
    * goes through StringUtil.indent with false.
    */
   @Override
   public String toString() {
      final StringBuilder objString = new StringBuilder(80);
      objString.append("(dr.fault.PairOperationInProgress) {\n");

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
         // Each message is stringified and passed through StringUtil.indent with true, six spaces
         // in, with a comma after all but the last.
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
      // Messages are the final entry, so a newline without a comma comes before the closing brace.
      objString.append("\n");

      objString.append("}");

      return objString.toString();
   }

}
