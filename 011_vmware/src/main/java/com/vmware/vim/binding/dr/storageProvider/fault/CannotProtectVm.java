/*
 * Carries the details of a fault about a VM that cannot be protected, as a VirtualMachine
 * reference and the VM's name on top of DrFault. Fields are set through the constructor or the
 * setters. toString prints the inherited cause and messages followed by vm and vmName, in
 * propertyOrder sequence.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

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
 * The propertyOrder lists vm before vmName, the same order as the constructor parameters and the
 * toString output.
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultCannotProtectVm")
@propertyOrder({ "vm", "vmName" })
@fullyQualifiedVmodlName("dr.storageProvider.fault.CannotProtectVm")
public class CannotProtectVm extends DrFault {

   // Changing this identifier would stop earlier serialized instances from being read back.
   private static final long serialVersionUID = 1L;

   // Annotated as a reference to a VirtualMachine; no code checks the type, and null is allowed.
   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @versionClass(version0.class)
   private ManagedObjectReference vm;

   // Stored apart from vm and never looked up from it, so the two are not kept in step.
   @versionClass(version0.class)
   private String vmName;

   // Leaves vm and vmName null until the setters are called.
   public CannotProtectVm() {
   }

   // Stores both arguments without validation.
   public CannotProtectVm(
      ManagedObjectReference vm,
      String vmName
   ) {
      this.vm = vm;
      this.vmName = vmName;
   }

   /**
    * Get the vm value.
    *
    * @return the vm value
    */
   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @versionClass(version0.class)
   public ManagedObjectReference getVm(
   ) {
      return this.vm;
   }

   /**
    * Set the vm value.
    *
    * @param vm the new vm value
    */
   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @versionClass(version0.class)
   public void setVm(
      ManagedObjectReference vm
   ) {
      this.vm = vm;
   }

   /**
    * Get the vmName value.
    *
    * @return the vmName value
    */
   @versionClass(version0.class)
   public String getVmName(
   ) {
      return this.vmName;
   }

   /**
    * Set the vmName value.
    *
    * @param vmName the new vmName value
    */
   @versionClass(version0.class)
   public void setVmName(
      String vmName
   ) {
      this.vmName = vmName;
   }

   @Override
   public String toString() {
      // 160 is only the builder's starting capacity.
      final StringBuilder objString = new StringBuilder(160);
      objString.append("(dr.storageProvider.fault.CannotProtectVm) {\n");
      objString.append("   ");
      objString.append("faultCause = ");
      if (this.getFaultCause() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + this.getFaultCause(), false));
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("faultMessage = ");
      if (this.getFaultMessage() == null) {
         objString.append("null");
      } else {
         // With messages of length three, the first two lines end in "," and the third does not,
         // then "   ]" closes the list.
         objString.append("(vmodl.LocalizableMessage) [\n");
         for (int i = 0; i < this.getFaultMessage().length; i++) {
            objString.append("      ");
            objString.append(StringUtil.indent("" + this.getFaultMessage()[i], true));
            if (i < this.getFaultMessage().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ");
         objString.append("]");
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("vm = ");
      // A null reference prints "null" without calling StringUtil.indent; a non-null one is turned
      // into text through string concatenation first.
      if (this.getVm() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + this.getVm(), false));
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("vmName = ");
      // vmName is the last entry, so only "\n}" follows it.
      objString.append(this.getVmName());
      objString.append("\n}");
      return objString.toString();
   }

}
