/*
 * Holds the details of a replication fault about one VM and one protection group, each given as an
 * object reference plus a separate name string. Instances are built either by the four-argument
 * constructor or by setters on an empty instance, and no field is required. toString prints the
 * inherited fault cause and message list first, then vm, vmName, protectionGroup and groupName in
 * propertyOrder order.
 */
package com.vmware.vim.binding.dr.hbrProvider.fault;

import com.vmware.vim.binding.dr.version.version17;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * The VM has no replication information.
 */
@versionClass(version17.class)
@wsdlName("DrHbrProviderFaultVmNoReplicationInfo")
@propertyOrder({
   "vm",
   "vmName",
   "protectionGroup",
   "groupName"
})
@fullyQualifiedVmodlName("dr.hbrProvider.fault.VmNoReplicationInfo")
public class VmNoReplicationInfo extends HbrProviderFault {
   // Serialization identifier held at 1L; altering it breaks reading back instances serialized
   // earlier.
   private static final long serialVersionUID = 1L;

   // VM reference with a VirtualMachine type tag; every version annotation in this class names
   // version17.
   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
	@versionClass(version17.class)
	private ManagedObjectReference vm;

	// Free-form name for the VM, stored independently of the vm reference and never derived from
	// it.
	@versionClass(version17.class)
	private String vmName;

   // Protection group reference, paired with groupName the same way vm pairs with vmName.
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
	@versionClass(version17.class)
	private ManagedObjectReference protectionGroup;

	@versionClass(version17.class)
	private String groupName;

   /**
    * Default constructor.
    */
   public VmNoReplicationInfo() {
   }

   /**
    * Fully-initializing constructor.
    */
   public VmNoReplicationInfo(
      ManagedObjectReference vm,
      String vmName,
      ManagedObjectReference protectionGroup,
      String groupName
   ) {
      // Plain assignments with no checks or copies of the arguments; passing null is allowed and
      // yields a null field.
      this.vm = vm;
      this.vmName = vmName;
      this.protectionGroup = protectionGroup;
      this.groupName = groupName;
   }

	@managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @versionClass(version17.class)
   public ManagedObjectReference getVm() {
      return this.vm;
   }

	@managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @versionClass(version17.class)
   public void setVm(ManagedObjectReference vm) {
   	// Replaces the reference outright; vmName is left untouched, so the caller updates both if
   	// they must agree.
   	this.vm = vm;
   }

   @versionClass(version17.class)
   public String getVmName() {
      return this.vmName;
   }

   @versionClass(version17.class)
   public void setVmName(String vmName) {
   	this.vmName = vmName;
   }

	@managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version17.class)
   public ManagedObjectReference getProtectionGroup() {
      return this.protectionGroup;
   }

	@managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version17.class)
   public void setProtectionGroup(ManagedObjectReference protectionGroup) {
   	this.protectionGroup = protectionGroup;
   }

   @versionClass(version17.class)
   public String getGroupName() {
      return this.groupName;
   }

   @versionClass(version17.class)
   public void setGroupName(String groupName) {
   	this.groupName = groupName;
   }

   @Override
   public String toString() {
      // Initial capacity of 240 is a sizing hint only; the builder expands if the nested text is
      // longer.
      StringBuilder objString = new StringBuilder(240);
      objString.append("(dr.hbrProvider.fault.VmNoReplicationInfo) {\n");
      objString.append("   ");
      objString.append("faultCause = ");
      // Inherited fault cause is printed first; a null cause becomes the literal null rather than
      // being skipped.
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
         // Messages are read through getFaultMessage on every pass, and each entry goes through
         // StringUtil.indent with true, unlike the other nested values, which use false.
         for (int i = 0; i < this.getFaultMessage().length; i++) {
            objString.append("      ");
            objString.append(
               StringUtil.indent("" + this.getFaultMessage()[i], true)
            );
            // The comma goes after every entry but the last; for a two-entry array, only index 0
            // gets one.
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
      // A null vmName appends the text null through StringBuilder's null handling, so no explicit
      // branch is written.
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
      // groupName is the final property, so a newline and closing brace end the dump.
      objString.append("\n}");
      return objString.toString();
   }
}
