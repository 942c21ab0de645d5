/*
 * Records which protection group a failure concerns, as a managed-object reference plus a display
 * name, in addition to the inherited DrFault data. The fields come from the two-argument
 * constructor, or from the setters after the no-argument constructor. They are not validated and
 * may be null. The wire and model names and the property order group, groupName come from the
 * class annotations. toString emits faultCause, faultMessage, group and groupName in that order.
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
 * Raised when the post-reprotect cleanup of the replication group fails. 
 * 
 */
@versionClass(
   version0.class
)
@wsdlName("DrReplicationFaultProviderPostReprotectCleanupGroupFailed")
@propertyOrder(
   value = {
      "group",
      "groupName",
   }
)
@fullyQualifiedVmodlName("dr.replication.fault.ProviderPostReprotectCleanupGroupFailed")
public class ProviderPostReprotectCleanupGroupFailed extends DrFault {
   // Must stay unchanged for already serialized instances to load, since Java compares it when
   // deserializing.
   private static final long serialVersionUID = 1L;

   @managedObjectType(
      value = "com.vmware.vim.binding.dr.replication.ProtectionGroup"
   )
   @versionClass(
      version0.class
   )
   private ManagedObjectReference group;

   // Plain display text for the group, kept separately from the reference, so the two can disagree
   // if only one setter is called.
   @versionClass(
      version0.class
   )
   private String groupName;


   public ProviderPostReprotectCleanupGroupFailed() {
   }


   // Stores the arguments as passed, keeping any nulls.
   public ProviderPostReprotectCleanupGroupFailed(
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
      // The starting capacity of 160 is a sizing hint; the builder expands for longer text.
      StringBuilder objString = new StringBuilder(160);
      objString.append("(dr.replication.fault.ProviderPostReprotectCleanupGroupFailed) {\n");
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
         // Every message is indented six spaces and passed to StringUtil.indent with true, unlike
         // the single values, which pass false. The comma test skips the last element, so the list
         // never ends in a trailing comma.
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
      // The null branch writes null directly instead of handing the text to StringUtil.indent.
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
      objString.append("\n}");
      return objString.toString();
   }

}
