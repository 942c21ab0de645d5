/*
 * Describes a failed locator-selection step during reprotect, identifying the protection group and
 * protected VM by managed object reference and by name, alongside the fault cause and messages
 * inherited from DrFault. Values come from the four-argument constructor or from setters called
 * after the empty constructor, and none of them are checked. toString renders the inherited fields
 * first, then group, groupName, vm and vmName in the order propertyOrder lists them.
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
 * propertyOrder repeats the four field names in declaration order, which is also the order
 * toString prints them.
 */
@versionClass(version0.class)
@wsdlName("DrReplicationFaultProviderReprotectSelectLocatorsFailed")
@propertyOrder({
                   "group", "groupName", "vm", "vmName",
               })
@fullyQualifiedVmodlName("dr.replication.fault.ProviderReprotectSelectLocatorsFailed")
public class ProviderReprotectSelectLocatorsFailed
   extends DrFault
{
   // Fixed serialization version; changing it makes previously serialized instances incompatible.
   private static final long serialVersionUID = 1L;

   // Managed object reference whose managedObjectType marks it as a ProtectionGroup; the same type
   // annotation is repeated on its getter and setter.
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   private ManagedObjectReference group;

   // Name of the group, held separately from the reference and never derived from it.
   @versionClass(version0.class)
   private String groupName;

   // Managed object reference typed as ProtectedVm, with the annotation repeated on getVm and
   // setVm.
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
   @versionClass(version0.class)
   private ManagedObjectReference vm;

   // Name of the VM, set independently of vm.
   @versionClass(version0.class)
   private String vmName;

   public ProviderReprotectSelectLocatorsFailed() {
   }

   // Copies the arguments straight into the fields in propertyOrder order; null is accepted for
   // each.
   public ProviderReprotectSelectLocatorsFailed(
      ManagedObjectReference group,
      String groupName,
      ManagedObjectReference vm,
      String vmName
   ) {
      this.group = group;
      this.groupName = groupName;
      this.vm = vm;
      this.vmName = vmName;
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

   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
   @versionClass(version0.class)
   public ManagedObjectReference getVm() {
      return this.vm;
   }

   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
   @versionClass(version0.class)
   public void setVm(ManagedObjectReference vm) {
      this.vm = vm;
   }

   @versionClass(version0.class)
   public String getVmName() {
      return this.vmName;
   }

   @versionClass(version0.class)
   public void setVmName(String vmName) {
      this.vmName = vmName;
   }

   @Override
   public String toString() {
      // The initial capacity is 240; longer output simply grows the builder.
      StringBuilder objString = new StringBuilder(240);
      objString.append("(dr.replication.fault.ProviderReprotectSelectLocatorsFailed) {\n");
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
         // Indexes the message array directly; with one message no comma is written, and with
         // three the first two lines end in commas.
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
      if (this.getGroup() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + this.getGroup(), false));
      }
      objString.append(",\n");
      // A null groupName prints as null through StringBuilder's own handling, so no branch is
      // needed here, unlike for the references.
      objString.append("   ").append("groupName = ").append(this.getGroupName());
      objString.append(",\n");
      objString.append("   ").append("vm = ");
      if (this.getVm() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + this.getVm(), false));
      }
      objString.append(",\n");
      objString.append("   ").append("vmName = ").append(this.getVmName());
      // Only the final field closes with a bare newline; every earlier field is followed by a
      // comma and a newline.
      objString.append("\n");
      objString.append("}");

      return objString.toString();
   }
}
