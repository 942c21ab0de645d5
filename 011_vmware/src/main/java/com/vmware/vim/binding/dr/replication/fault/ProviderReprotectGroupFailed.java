/*
 * Records which protection group a failed reprotect-group operation concerned, holding the group
 * as a managed object reference and as a name, alongside the fault cause and messages inherited
 * from DrFault. Fields are set through the two-argument constructor, or through the setters after
 * the empty constructor, with no validation. toString prints the inherited fields first, followed
 * by group and groupName in propertyOrder order.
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
 * Exception thrown by the provider when Reprotect Group fails.
 */
@versionClass(version0.class)
@wsdlName("DrReplicationFaultProviderReprotectGroupFailed")
@propertyOrder({
                   "group", "groupName",
               })
@fullyQualifiedVmodlName("dr.replication.fault.ProviderReprotectGroupFailed")
public class ProviderReprotectGroupFailed
   extends DrFault
{
   // Fixed serialization version; altering it breaks deserialization of instances written with the
   // old value.
   private static final long serialVersionUID = 1L;

   /**
    * Reference to the protection group on which this operation was attempted.
    */
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   private ManagedObjectReference group;

   /**
    * Name of the protection group on which this operation was attempted.
    */
   @versionClass(version0.class)
   private String groupName;

   // Both fields start as null.
   public ProviderReprotectGroupFailed() {
   }

   // Assigns the reference and the name independently; nothing checks that the name belongs to the
   // referenced group.
   public ProviderReprotectGroupFailed(
      ManagedObjectReference group,
      String groupName
   ) {
      this.group = group;
      this.groupName = groupName;
   }

   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public ManagedObjectReference getGroup() {
      return this.group;
   }

   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public void setGroup(ManagedObjectReference group) {
      this.group = group;
   }

   @versionClass(version0.class)
   public String getGroupName() {
      return this.groupName;
   }

   @versionClass(version0.class)
   public void setGroupName(String groupName) {
      this.groupName = groupName;
   }

   @Override
   public String toString() {
      // 160 is an initial capacity only; the builder grows as needed.
      StringBuilder objString = new StringBuilder(160);
      objString.append("(dr.replication.fault.ProviderReprotectGroupFailed) {\n");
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
         // A comma goes after each message except the last, so a three-element array yields commas
         // after the first two entries only.
         for (int i = 0; i < this.getFaultMessage().length; i++) {
            objString.append("      ").append(StringUtil.indent("" + this.getFaultMessage()[i], true));
            if (i < this.getFaultMessage().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      objString.append("   ").append("group = ");
      // A null reference prints as null; otherwise its string form goes through StringUtil.indent
      // with false, unlike the message elements, which pass true.
      if (this.getGroup() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + this.getGroup(), false));
      }
      objString.append(",\n");
      // groupName is the last field, so it is followed by a plain newline and the closing brace
      // rather than a comma.
      objString.append("   ").append("groupName = ").append(this.getGroupName());
      objString.append("\n");
      objString.append("}");

      return objString.toString();
   }
}
