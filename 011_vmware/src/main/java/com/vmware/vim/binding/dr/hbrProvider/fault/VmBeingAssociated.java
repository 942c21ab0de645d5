/*
 * Carries the details of a replication fault as pairs of an object reference and a name string: a
 * VM, a protection group, and a second protection group held in the associated fields. Values
 * arrive either all at once through the six-argument constructor, or one by one through setters on
 * a default-constructed instance. Nothing is validated, and any field may stay null. toString
 * prints the inherited fault cause and message array first, then the six fields in propertyOrder
 * order, as a brace-delimited multi-line dump.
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
 * The VM is being associated with another replication group.
 */
@versionClass(version0.class)
@wsdlName("DrHbrProviderFaultVmBeingAssociated")
@propertyOrder({
   "vm",
   "vmName",
   "protectionGroup",
   "groupName",
   "associatedProtectionGroup",
   "associatedGroupName"
})
@fullyQualifiedVmodlName("dr.hbrProvider.fault.VmBeingAssociated")
public class VmBeingAssociated extends HbrProviderFault {
   // Fixed serialization identifier; Java serialization compares it when reading a stored instance
   // back, so changing it makes earlier serialized forms of this fault unreadable.
   private static final long serialVersionUID = 1L;

   // VM reference tagged with the VirtualMachine type; the tag is metadata only, and neither the
   // constructor nor setVm checks what the reference points at.
   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
	@versionClass(version0.class)
	private ManagedObjectReference vm;

	// Name kept beside vm; nothing keeps the two in step, so setting one leaves the other
	// unchanged.
	@versionClass(version0.class)
	private String vmName;

   // First protection group reference, paired with groupName the way vm pairs with vmName.
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
	@versionClass(version0.class)
	private ManagedObjectReference protectionGroup;

	@versionClass(version0.class)
	private String groupName;

   // Second protection group reference with the same type tag as protectionGroup; the two may hold
   // equal references, since no comparison is ever made.
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
	@versionClass(version0.class)
	private ManagedObjectReference associatedProtectionGroup;

	@versionClass(version0.class)
	private String associatedGroupName;

   /**
    * Default constructor.
    */
   public VmBeingAssociated() {
   }

   /**
    * Fully-initializing constructor.
    */
   public VmBeingAssociated(
      ManagedObjectReference vm,
      String vmName,
      ManagedObjectReference protectionGroup,
      String groupName,
      ManagedObjectReference associatedProtectionGroup,
      String associatedGroupName
   ) {
      // Arguments are stored as given, in propertyOrder sequence; a null argument leaves its field
      // null, just as the default constructor does.
      this.vm = vm;
      this.vmName = vmName;
      this.protectionGroup = protectionGroup;
      this.groupName = groupName;
      this.associatedProtectionGroup = associatedProtectionGroup;
      this.associatedGroupName = associatedGroupName;
   }

	@managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @versionClass(version0.class)
   public ManagedObjectReference getVm() {
      return this.vm;
   }

	@managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @versionClass(version0.class)
   public void setVm(ManagedObjectReference vm) {
   	// Accepts null and does no validation, as do all setters here.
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

	@managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public ManagedObjectReference getAssociatedProtectionGroup() {
      return this.associatedProtectionGroup;
   }

	@managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public void setAssociatedProtectionGroup(ManagedObjectReference associatedProtectionGroup) {
   	this.associatedProtectionGroup = associatedProtectionGroup;
   }

   @versionClass(version0.class)
   public String getAssociatedGroupName() {
      return this.associatedGroupName;
   }

   @versionClass(version0.class)
   public void setAssociatedGroupName(String associatedGroupName) {
   	this.associatedGroupName = associatedGroupName;
   }

   @Override
   public String toString() {
      // 320 is only a starting capacity; the builder grows when long nested values exceed it.
      StringBuilder objString = new StringBuilder(320);
      objString.append("(dr.hbrProvider.fault.VmBeingAssociated) {\n");
      objString.append("   ");
      objString.append("faultCause = ");
      // faultCause and faultMessage come from inherited fault state and print before this class's
      // own fields, each with its own null guard.
      if (this.getFaultCause() == null) {
         objString.append("null");
      } else {
         // A non-null cause is turned into text through string concatenation and passed to
         // StringUtil.indent with false, the same call used for the references below.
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
         // Each message gets its own line; with three entries, commas follow indexes 0 and 1 but
         // not 2, and an empty array prints only the bracket pair.
         for (int i = 0; i < this.getFaultMessage().length; i++) {
            objString.append("      ");
            objString.append(
               StringUtil.indent("" + this.getFaultMessage()[i], true)
            );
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
      // No null guard is needed: StringBuilder.append of a null String writes the text null,
      // matching the explicit branches used for references.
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
      objString.append(",\n");
      objString.append("   ");
      objString.append("associatedProtectionGroup = ");
      if (this.getAssociatedProtectionGroup() == null) {
         objString.append("null");
      } else {
         objString.append(
            StringUtil.indent("" + this.getAssociatedProtectionGroup(), false)
         );
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("associatedGroupName = ");
      objString.append(
         this.getAssociatedGroupName()
      );
      // The last property ends with a newline and closing brace instead of a comma.
      objString.append("\n}");
      return objString.toString();
   }
}
