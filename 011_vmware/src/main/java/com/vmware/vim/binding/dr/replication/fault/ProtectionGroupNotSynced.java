/*
 * Reports that a protection group has not been synced, naming the group by a single string. The
 * name comes from the one-argument constructor or from the setter. toString prints the inherited
 * fault cause and message, then the name.
 */
package com.vmware.vim.binding.dr.replication.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Thrown when the protection group has not been synced.
 *
 */
@versionClass(version0.class)
@wsdlName("DrReplicationFaultProtectionGroupNotSynced")
@propertyOrder("groupName")
@fullyQualifiedVmodlName("dr.replication.fault.ProtectionGroupNotSynced")
public class ProtectionGroupNotSynced extends DrFault {
   private static final long serialVersionUID = 1L;

   /**
    * Only the name is held, with no reference to a group object. It may be null or empty, and
    * nothing validates it.
    */
   @versionClass(version0.class) private String groupName;

   public ProtectionGroupNotSynced() {
   }

   public ProtectionGroupNotSynced(
      String groupName
   ) {
      this.groupName = groupName;
   }

   @versionClass(version0.class)
   public String getGroupName() { return this.groupName; }

   @versionClass(version0.class)
   public void setGroupName(String groupName) { this.groupName = groupName; }

   @Override
   public String toString() {
      // Starting capacity 120, which grows as needed when nested cause or message text is long.
      StringBuilder objString = new StringBuilder(120);
      objString.append("(dr.replication.fault.ProtectionGroupNotSynced) {\n");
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
               // Commas separate the messages but none follows the last one. For example, two
               // messages produce a comma only after the first.
               if (i0 < this.getFaultMessage().length - 1)
                  objString.append(",");
               objString.append("\n");
            }
            objString.append("   ")
               .append("]");
         }
         // A comma follows the message block here because groupName is still to come.
         objString.append(",\n");
      }

      // groupName is the final property, so it ends with a newline rather than a comma. A null
      // name prints as null.
      objString
         .append("   ")
         .append("groupName = ")
         .append(this.getGroupName())
         .append("\n");
      objString.append("}");
      return objString.toString();
   }
}
