/*
 * Holds a fault about one VM, kept as a VirtualMachine-typed reference plus a separate name
 * string. Values come from the two-argument constructor or from setters on an empty instance, with
 * no validation. toString prints the inherited cause and messages, then vm and vmName, in a
 * brace-delimited multi-line form.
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
 * The replication parameters of the VM have changed.
 */
@versionClass(version0.class)
@wsdlName("DrHbrProviderFaultVmReplicationParametersChanged")
@propertyOrder({
   "vm",
   "vmName"
})
@fullyQualifiedVmodlName("dr.hbrProvider.fault.VmReplicationParametersChanged")
public class VmReplicationParametersChanged
   extends HbrProviderFault {
   // Fixed serialization identifier; changing it would stop earlier serialized instances from
   // deserializing.
   private static final long serialVersionUID = 1L;

   // VM reference tagged with the VirtualMachine type; the tag is never enforced by this class.
   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
	@versionClass(version0.class)
	private ManagedObjectReference vm;

	// Name string independent of vm; setting one never updates the other.
	@versionClass(version0.class)
	private String vmName;

   /**
    * Default constructor.
    */
   public VmReplicationParametersChanged() {
   }

   /**
    * Fully-initializing constructor.
    */
   public VmReplicationParametersChanged(
      ManagedObjectReference vm,
      String vmName
   ) {
      // Arguments are stored as passed; null is accepted for either.
      this.vm = vm;
      this.vmName = vmName;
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

   @Override
   public String toString() {
      // 160 is just the starting capacity; the builder grows for longer nested text.
      StringBuilder objString = new StringBuilder(160);
      objString.append("(dr.hbrProvider.fault.VmReplicationParametersChanged) {\n");
      objString.append("   ");
      objString.append("faultCause = ");
      // A null inherited cause prints as null; otherwise its text goes through StringUtil.indent
      // with false.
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
         // For an empty message array, the loop body never runs, and the output is the header line
         // followed directly by the closing bracket.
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
      // A null vmName still appends cleanly as the text null, so this field has no explicit guard.
      objString.append(
         this.getVmName()
      );
      // vmName is the last field, so a newline and closing brace finish the string.
      objString.append("\n}");
      return objString.toString();
   }
}
