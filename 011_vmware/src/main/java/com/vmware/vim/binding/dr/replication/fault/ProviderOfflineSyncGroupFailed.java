/*
 * Holds the data of a fault about a whole protection group: a managed-object reference to the
 * group and its display name, added to what DrFault carries. Both fields are set by the
 * two-argument constructor, or by the setters after the no-argument constructor. Neither path
 * checks values, so either field may be null. toString lists faultCause, faultMessage, group and
 * groupName, the same order the propertyOrder annotation gives for the two own properties.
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
 * Raised when an offline sync of a replication group fails. 
 * 
 */
@versionClass(
   version0.class
)
@wsdlName("DrReplicationFaultProviderOfflineSyncGroupFailed")
@propertyOrder(
   value = {
      "group",
      "groupName",
   }
)
@fullyQualifiedVmodlName("dr.replication.fault.ProviderOfflineSyncGroupFailed")
public class ProviderOfflineSyncGroupFailed extends DrFault {
   // Kept constant so that earlier serialized instances still deserialize; a different value makes
   // Java reject them.
   private static final long serialVersionUID = 1L;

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


   // Both fields start as null and stay so until setGroup and setGroupName are called.
   public ProviderOfflineSyncGroupFailed() {
   }


   public ProviderOfflineSyncGroupFailed(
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
      // 160 is an initial capacity only; longer output, such as several fault messages, just grows
      // the builder.
      StringBuilder objString = new StringBuilder(160);
      objString.append("(dr.replication.fault.ProviderOfflineSyncGroupFailed) {\n");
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
         // Comma placement uses i < length - 1, so with two messages only the first is followed by
         // a comma. A zero-length array yields the bracket lines with nothing between them.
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
      // The object reference is null-checked before its text is indented, while groupName below
      // relies on StringBuilder.append printing null for a null String.
      if (this.getGroup() == null) {
         objString.append("null");
      } else {
         objString.append(
            StringUtil.indent("" + this.getGroup(), false)
         );
      }
      objString.append(",\n");
      objString.append("   ").append("groupName = ");
      objString.append(this.getGroupName());
      // groupName is the last line, so the closing brace follows it directly without a comma.
      objString.append("\n}");
      return objString.toString();
   }

}
