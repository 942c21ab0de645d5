/*
 * Holds the details of a fault about one protection group: the group's managed-object reference
 * and its display name, added to the DrFault base. Either the two-argument constructor or the
 * setters after the empty constructor fill them, with no checking, so both may be null.
 * Annotations give the wire name, model name, version and property order. toString prints the two
 * inherited fault fields followed by group and groupName.
 */
package com.vmware.vim.binding.dr.replication.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Raised when the recover of the replication group fails. 
 * 
 */
@versionClass(
   version0.class
)
@wsdlName("DrReplicationFaultProviderRecoverGroupFailed")
@propertyOrder(
   value = {
      "group",
      "groupName",
   }
)
@fullyQualifiedVmodlName("dr.replication.fault.ProviderRecoverGroupFailed")
public class ProviderRecoverGroupFailed extends DrFault {
   // Changing this constant breaks deserialization of instances written with the current value.
   private static final long serialVersionUID = 1L;

   // Annotated as a ProtectionGroup reference, but the setter accepts any ManagedObjectReference.
   @managedObjectType(
      value = "com.vmware.vim.binding.dr.replication.ProtectionGroup"
   )
   @versionClass(
      version0.class
   )
   private ManagedObjectReference group;

   @versionClass(
      version0.class
   )
   private String groupName;


   // All fields remain null until the setters run.
   public ProviderRecoverGroupFailed() {
   }


   public ProviderRecoverGroupFailed(
      ManagedObjectReference group,
      String groupName
   ) {
      this.group = group;
      this.groupName = groupName;
   }

   @managedObjectType(
      value = "com.vmware.vim.binding.dr.replication.ProtectionGroup"
   )
   @versionClass(
      version0.class
   )
   public ManagedObjectReference getGroup() {
      return this.group;
   }

   @managedObjectType(
      value = "com.vmware.vim.binding.dr.replication.ProtectionGroup"
   )
   @versionClass(
      version0.class
   )
   public void setGroup(ManagedObjectReference group) {
      this.group = group;
   }

   @versionClass(
      version0.class
   )
   public String getGroupName() {
      return this.groupName;
   }

   @versionClass(
      version0.class
   )
   public void setGroupName(String groupName) {
      this.groupName = groupName;
   }

   // Returns a readable dump: a header with the model name, then each property as name = value on
   // its own three-space-indented line, with entries separated by a comma and newline.
   public String toString() {
      StringBuilder objString = new StringBuilder(160);
      objString.append("(dr.replication.fault.ProviderRecoverGroupFailed) {\n");
      objString.append("   ").append("faultCause = ");
      if (this.getFaultCause() == null) {
         objString.append("null");
      } else {
         objString.append(
            StringUtil.indent("" + this.getFaultCause(), false)
         );
      }
      objString.append(",\n");
      objString.append("   ").append("faultMessage = ");
      if (this.getFaultMessage() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.LocalizableMessage) ");
         objString.append("[\n");
         // With a faultMessage of length n, n lines and n - 1 commas are written; for n = 0
         // nothing appears between the bracket lines.
         for (int i = 0; i < this.getFaultMessage().length; i++) {
            objString.append("      ");
            objString.append(
               StringUtil.indent("" + this.getFaultMessage()[i], true));
            if (i < this.getFaultMessage().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      objString.append("   ").append("group = ");
      if (this.getGroup() == null) {
         objString.append("null");
      } else {
         objString.append(
            StringUtil.indent("" + this.getGroup(), false)
         );
      }
      objString.append(",\n");
      objString.append("   ").append("groupName = ");
      // groupName is appended without a null check, since StringBuilder.append prints null for a
      // null String. Being the final property, it is followed by the closing brace instead of a
      // comma.
      objString.append(this.getGroupName());
      objString.append("\n}");
      return objString.toString();
   }

}
