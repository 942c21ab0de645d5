/*
 * Signals that a protection group is not empty. It adds no fields to DrFault, so its whole state
 * is the inherited fault cause and message, and toString prints only those two.
 */
package com.vmware.vim.binding.dr.replication.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Thrown when the protection group is not empty.
 *
 */
@versionClass(version0.class)
@wsdlName("DrReplicationFaultProtectionGroupNotEmpty")
@fullyQualifiedVmodlName("dr.replication.fault.ProtectionGroupNotEmpty")
public class ProtectionGroupNotEmpty extends DrFault {
   private static final long serialVersionUID = 1L;

   public ProtectionGroupNotEmpty() {
   }

   @Override
   public String toString() {
      // The starting capacity is 80, smaller than in classes with their own fields, because only
      // two inherited fields are printed. The builder still grows when needed.
      StringBuilder objString = new StringBuilder(80);
      objString.append("(dr.replication.fault.ProtectionGroupNotEmpty) {\n");
      {
         objString
            .append("   ")
            .append("faultCause = ");
         if (this.getFaultCause() == null)
            objString.append("null");
         else
            objString.append(StringUtil.indent("" + this.getFaultCause(), false));
         objString.append(",\n");
      }

      {
         objString
            .append("   ")
            .append("faultMessage = ");
         if (this.getFaultMessage() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            for (int i0 = 0; i0 < this.getFaultMessage().length; ++i0) {
               objString.append("      ");
               objString.append(StringUtil.indent("" + this.getFaultMessage()[i0], true));
               // A comma follows each message except the last, so with one message no comma is
               // written at all.
               if (i0 < this.getFaultMessage().length - 1)
                  objString.append(",");
               objString.append("\n");
            }
            objString.append("   ")
               .append("]");
         }
         // faultMessage is the last field here, so it closes with a bare newline instead of the
         // comma used in subclasses with more properties.
         objString.append("\n");
      }

      objString.append("}");
      return objString.toString();
   }
}
