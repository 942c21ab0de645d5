/*
 * Carries the context of a failed locator selection while reprotecting a VM: the protection group
 * and the protected VM, each as a managed object reference plus a separately held name, added to
 * the fault cause and messages inherited from DrFault. The fields are plain storage, filled by the
 * four-argument constructor or by setters after the empty constructor, and nothing validates them.
 * toString lays out the inherited fields and then these four in propertyOrder order, one per
 * indented line.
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
 * The propertyOrder list matches the declaration order of the four fields and the order in which
 * toString prints them.
 */
@versionClass(version0.class)
@wsdlName("DrReplicationFaultProviderReprotectVmSelectLocatorsFailed")
@propertyOrder({
                   "group", "groupName", "vm", "vmName",
               })
@fullyQualifiedVmodlName("dr.replication.fault.ProviderReprotectVmSelectLocatorsFailed")
public class ProviderReprotectVmSelectLocatorsFailed
   extends DrFault
{
   // Fixed serialization version; altering it breaks deserialization of instances written with the
   // old value.
   private static final long serialVersionUID = 1L;

   // Reference annotated as pointing to a ProtectionGroup; the getter and setter carry the same
   // annotation.
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   private ManagedObjectReference group;

   // Group name, stored with no link to group, so the two can disagree.
   @versionClass(version0.class)
   private String groupName;

   // Reference annotated as a ProtectedVm, mirrored on getVm and setVm.
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
   @versionClass(version0.class)
   private ManagedObjectReference vm;

   // VM name, independent of the vm reference.
   @versionClass(version0.class)
   private String vmName;

   // All four fields stay null until set.
   public ProviderReprotectVmSelectLocatorsFailed() {
   }

   // Assigns each argument unchanged; a null group or vm is accepted and later printed as null.
   public ProviderReprotectVmSelectLocatorsFailed(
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
      StringBuilder objString = new StringBuilder(240);
      objString.append("(dr.replication.fault.ProviderReprotectVmSelectLocatorsFailed) {\n");
      objString.append("   ").append("faultCause = ");
      // A null cause prints as the text null; otherwise its string form is passed through
      // StringUtil.indent before appending.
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
         // The length check inside the loop places a comma after every message except the final
         // one, for example after positions 0 and 1 of a three-message array.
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
      objString.append("   ").append("groupName = ").append(this.getGroupName());
      objString.append(",\n");
      objString.append("   ").append("vm = ");
      if (this.getVm() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + this.getVm(), false));
      }
      objString.append(",\n");
      // vmName is appended raw, so a null name shows as null, and it closes the list with a
      // newline instead of a comma.
      objString.append("   ").append("vmName = ").append(this.getVmName());
      objString.append("\n");
      objString.append("}");

      return objString.toString();
   }
}
