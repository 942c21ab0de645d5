/*
 * Describes a fault about a VM that could not be reverse replicated, pairing a
 * VirtualMachine-typed reference and a name with a reference of a separate ProtectedVm type.
 * Fields are set either through the three-argument constructor or individually through setters;
 * none is required or checked. toString writes the inherited cause and messages, then
 * productionVm, vmName and protectedVm in propertyOrder order.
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
 * The VM could not be reverse replicated.
 */
@versionClass(version0.class)
@wsdlName("DrHbrProviderFaultVmNotRecoveredUnableToReverseReplication")
@propertyOrder({
   "productionVm",
   "vmName",
   "protectedVm"
})
@fullyQualifiedVmodlName("dr.hbrProvider.fault.VmNotRecoveredUnableToReverseReplication")
public class VmNotRecoveredUnableToReverseReplication
   extends HbrProviderFault {
   // Serialization version identifier fixed at 1L; keeping it unchanged lets stored instances be
   // read back.
   private static final long serialVersionUID = 1L;

   // Reference tagged with the VirtualMachine type; unlike the vm field of sibling faults, its
   // property name is productionVm, which is also the label toString prints.
   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
	@versionClass(version0.class)
	private ManagedObjectReference productionVm;

	// Name string stored beside the two references; no code links it to either one.
	@versionClass(version0.class)
	private String vmName;

   // Reference tagged with the ProtectedVm type rather than VirtualMachine, so it names a
   // different kind of object than productionVm does.
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
	@versionClass(version0.class)
	private ManagedObjectReference protectedVm;

   /**
    * Default constructor.
    */
   public VmNotRecoveredUnableToReverseReplication() {
   }

   /**
    * Fully-initializing constructor.
    */
   public VmNotRecoveredUnableToReverseReplication(
      ManagedObjectReference productionVm,
      String vmName,
      ManagedObjectReference protectedVm
   ) {
      // Direct assignments in propertyOrder sequence with no null checks; any argument may be
      // null.
      this.productionVm = productionVm;
      this.vmName = vmName;
      this.protectedVm = protectedVm;
   }

	@managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @versionClass(version0.class)
   public ManagedObjectReference getProductionVm() {
      return this.productionVm;
   }

	@managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @versionClass(version0.class)
   public void setProductionVm(ManagedObjectReference productionVm) {
   	this.productionVm = productionVm;
   }

   @versionClass(version0.class)
   public String getVmName() {
      return this.vmName;
   }

   @versionClass(version0.class)
   public void setVmName(String vmName) {
   	this.vmName = vmName;
   }

	@managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
   @versionClass(version0.class)
   public ManagedObjectReference getProtectedVm() {
      return this.protectedVm;
   }

	@managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
   @versionClass(version0.class)
   public void setProtectedVm(ManagedObjectReference protectedVm) {
   	// Overwrites the reference without validation; productionVm and vmName stay as they were.
   	this.protectedVm = protectedVm;
   }

   @Override
   public String toString() {
      // Starting capacity of 200 for three fields plus inherited ones; the builder grows past it
      // when needed.
      StringBuilder objString = new StringBuilder(200);
      objString.append("(dr.hbrProvider.fault.VmNotRecoveredUnableToReverseReplication) {\n");
      objString.append("   ");
      objString.append("faultCause = ");
      // The inherited cause prints first; null yields the literal null instead of calling
      // StringUtil.indent.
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
         // Each message is printed on its own line, indented via StringUtil.indent with true; for
         // two messages the output is entry, comma, newline, entry, newline, then the closing
         // bracket.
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
      objString.append("productionVm = ");
      if (this.getProductionVm() == null) {
         objString.append("null");
      } else {
         objString.append(
            StringUtil.indent("" + this.getProductionVm(), false)
         );
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("vmName = ");
      // A null vmName still prints as null, because StringBuilder appends that text for a null
      // String.
      objString.append(
         this.getVmName()
      );
      objString.append(",\n");
      objString.append("   ");
      objString.append("protectedVm = ");
      // Same null guard as productionVm; a non-null reference is printed through string
      // concatenation and StringUtil.indent with false.
      if (this.getProtectedVm() == null) {
         objString.append("null");
      } else {
         objString.append(
            StringUtil.indent("" + this.getProtectedVm(), false)
         );
      }
      // protectedVm is the last property, so the dump ends with a newline and brace.
      objString.append("\n}");
      return objString.toString();
   }
}
