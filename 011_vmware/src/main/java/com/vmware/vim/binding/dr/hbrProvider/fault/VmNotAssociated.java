/*
 * Records a fault naming one VM and one protection group, each as a reference plus a name string,
 * matching the class comment's case of a VM missing from the requested group. It can be filled
 * through the four-argument constructor or piecemeal through setters, with no validation on either
 * path. toString emits the inherited cause and messages, then the four fields in propertyOrder
 * order, using the text null for anything unset.
 */
package com.vmware.vim.binding.dr.hbrProvider.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * The VM is not contained in the replication group requested.
 */
@versionClass(version0.class)
@wsdlName("DrHbrProviderFaultVmNotAssociated")
@propertyOrder({
   "vm",
   "vmName",
   "protectionGroup",
   "groupName"
})
@fullyQualifiedVmodlName("dr.hbrProvider.fault.VmNotAssociated")
public class VmNotAssociated extends HbrProviderFault {
   // Stable serialization identifier; a different value would reject previously serialized
   // instances of this fault.
   private static final long serialVersionUID = 1L;

   // Reference to the VM, tagged with the VirtualMachine type; the tag is never checked at runtime
   // here.
   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
	@versionClass(version0.class)
	private ManagedObjectReference vm;

	// Name text kept alongside vm; the class never derives it from the reference or compares the
	// two.
	@versionClass(version0.class)
	private String vmName;

   // Reference to the protection group the VM was looked up in, tagged with the ProtectionGroup
   // type.
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
	@versionClass(version0.class)
	private ManagedObjectReference protectionGroup;

	@versionClass(version0.class)
	private String groupName;

   /**
    * Default constructor.
    */
   public VmNotAssociated() {
   }

   /**
    * Fully-initializing constructor.
    */
   public VmNotAssociated(
      ManagedObjectReference vm,
      String vmName,
      ManagedObjectReference protectionGroup,
      String groupName
   ) {
      // Stores each argument directly in propertyOrder sequence; null arguments simply leave
      // fields null.
      this.vm = vm;
      this.vmName = vmName;
      this.protectionGroup = protectionGroup;
      this.groupName = groupName;
   }

	@managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @versionClass(version0.class)
   public ManagedObjectReference getVm() {
      return this.vm;
   }

	@managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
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

	@managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public ManagedObjectReference getProtectionGroup() {
      return this.protectionGroup;
   }

	@managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public void setProtectionGroup(ManagedObjectReference protectionGroup) {
   	// No validation; setting null makes toString print null for protectionGroup.
   	this.protectionGroup = protectionGroup;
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
      // 240 is just the builder's starting size and does not cap the output length.
      StringBuilder objString = new StringBuilder(240);
      objString.append("(dr.hbrProvider.fault.VmNotAssociated) {\n");
      objString.append("   ");
      objString.append("faultCause = ");
      // Null cause and null message array each print as null, so toString never throws on an unset
      // inherited field.
      if (this.getFaultCause() == null) {
         objString.append("null");
      } else {
         objString.append(
            StringUtil.indent("" + this.getFaultCause(), false)
         );
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("faultMessage = ");
      if (this.getFaultMessage() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.LocalizableMessage) [\n");
         // With one message, the loop writes an indented entry and a newline but no comma, then
         // closes with the bracket line.
         for (int i = 0; i < this.getFaultMessage().length; i++) {
            objString.append("      ");
            objString.append(
               StringUtil.indent("" + this.getFaultMessage()[i], true)
            );
            // The comma is suppressed only for the final index, keeping the list free of a
            // trailing comma.
            if (i < this.getFaultMessage().length - 1)
            objString.append(",");
            objString.append("\n");
         }
         objString.append("   ");
         objString.append("]");
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("vm = ");
      if (this.getVm() == null) {
         objString.append("null");
      } else {
         objString.append(
            StringUtil.indent("" + this.getVm(), false)
         );
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("vmName = ");
      // Appending a String that may be null is fine, since StringBuilder writes the text null.
      objString.append(
         this.getVmName()
      );
      objString.append(",\n");
      objString.append("   ");
      objString.append("protectionGroup = ");
      if (this.getProtectionGroup() == null) {
         objString.append("null");
      } else {
         objString.append(
            StringUtil.indent("" + this.getProtectionGroup(), false)
         );
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("groupName = ");
      objString.append(
         this.getGroupName()
      );
      // The final field is followed by a newline and brace, not a comma.
      objString.append("\n}");
      return objString.toString();
   }
}
