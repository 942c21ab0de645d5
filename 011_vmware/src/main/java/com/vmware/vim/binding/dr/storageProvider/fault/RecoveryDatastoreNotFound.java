/*
 * A fault with no fields of its own, adding only its WSDL and VMODL names to what it inherits;
 * toString prints just the inherited faultCause and faultMessage.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultRecoveryDatastoreNotFound")
@fullyQualifiedVmodlName("dr.storageProvider.fault.RecoveryDatastoreNotFound")
public class RecoveryDatastoreNotFound extends DrFault {
   /**
    * Fixed serialization id; changing it breaks deserialization of instances serialized earlier.
    */
   private static final long serialVersionUID = 1L;

   public RecoveryDatastoreNotFound() {
   }

   @Override
   public String toString() {
      // Capacity 80 is just a starting size; longer text makes the builder grow.
      final StringBuilder objString = new StringBuilder(80);
      objString.append("(dr.storageProvider.fault.RecoveryDatastoreNotFound) {\n");
      objString.append("   ").append("faultCause = ");
      if (getFaultCause() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + getFaultCause(), false));
      }
      objString.append(",\n");
      objString.append("   ").append("faultMessage = ");
      if (getFaultMessage() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.LocalizableMessage) [\n");
         // An empty message array prints the bracket header line followed directly by the closing
         // bracket, because the loop body never runs.
         for (int i = 0; i < getFaultMessage().length; i++) {
            objString.append("      ").append(StringUtil.indent("" + getFaultMessage()[i], true));
            if (i < getFaultMessage().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      // No separator comma comes before the closing brace, since faultMessage is the last field
      // printed.
      objString.append("\n}");
      return objString.toString();
   }

}
