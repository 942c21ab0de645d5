/*
 * Describes a failure reported against one protection group, carrying the group's managed-object
 * reference and its display name on top of the DrFault base data. Callers fill the two fields
 * through the two-argument constructor, or through setGroup and setGroupName after the empty
 * constructor. Neither path checks values, so both may be null. The annotations name the type for
 * the wire and the model and fix the property order as group then groupName. toString follows that
 * order after the inherited faultCause and faultMessage.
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
 * Raised when the online sync of a replication group fails. 
 * 
 */
@versionClass(
   version0.class
)
@wsdlName("DrReplicationFaultProviderOnlineSyncGroupFailed")
@propertyOrder(
   value = {
      "group",
      "groupName",
   }
)
@fullyQualifiedVmodlName("dr.replication.fault.ProviderOnlineSyncGroupFailed")
public class ProviderOnlineSyncGroupFailed extends DrFault {
   // Serialization compatibility depends on this value staying the same across builds of the
   // class.
   private static final long serialVersionUID = 1L;

   // The annotation records that this reference points at a ProtectionGroup; nothing in the class
   // checks the reference's actual type.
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


   public ProviderOnlineSyncGroupFailed() {
   }


   // Assigns both arguments directly, keeping the caller's reference object rather than a copy.
   public ProviderOnlineSyncGroupFailed(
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

   public String toString() {
      // The output is a type header line, then one three-space-indented line per property, then a
      // closing brace; 160 only sizes the initial buffer.
      StringBuilder objString = new StringBuilder(160);
      objString.append("(dr.replication.fault.ProviderOnlineSyncGroupFailed) {\n");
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
         // For a single message the loop writes one line with no comma, since i equals length - 1
         // on the only pass.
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
      // A null groupName prints as null through StringBuilder.append, the same text the null
      // branches above write for the object fields.
      objString.append(this.getGroupName());
      objString.append("\n}");
      return objString.toString();
   }

}
