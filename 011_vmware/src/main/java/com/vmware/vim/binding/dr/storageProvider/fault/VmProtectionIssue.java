/*
 * Carries a protection issue tied to one virtual machine by adding a single VirtualMachine managed
 * object reference to the ProtectionIssue parent. Callers set vm through the constructor or setVm.
 * toString then reads it back after the inherited faultCause and faultMessage, so the three fields
 * always print in that fixed order.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Protection issue for a virtual machine.
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultVmProtectionIssue")
@propertyOrder({ "vm", })
@fullyQualifiedVmodlName("dr.storageProvider.fault.VmProtectionIssue")
public class VmProtectionIssue extends ProtectionIssue {
   private static final long serialVersionUID = 1L;

   // Holds whatever reference the caller passed in, with no check that it points at a
   // VirtualMachine. It stays null after the no-arg constructor until setVm runs.
   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @versionClass(version0.class)
   private ManagedObjectReference vm;
   
   public VmProtectionIssue() {
   }

   public VmProtectionIssue(ManagedObjectReference vm) {
      this.vm = vm;
   }

   /**
    * VM reference.
    */
   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @versionClass(version0.class)
   public ManagedObjectReference getVm() {
      return vm;
   }

   /**
    * VM reference.
    * 
    * @param vm New value for VM reference.
    */
   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @versionClass(version0.class)
   public void setVm(ManagedObjectReference vm) {
      this.vm = vm;
   }

   @Override
   public String toString() {
      // 120 is only the starting capacity, so long nested values make the builder grow rather than
      // get cut off.
      StringBuilder objString = new StringBuilder(120);
      objString.append("(dr.storageProvider.fault.VmProtectionIssue) {\n");

      objString.append("   ");
      objString.append("faultCause = ");
      // A null cause prints the literal text null. Otherwise the cause's string form goes through
      // StringUtil.indent with false.
      if (getFaultCause() == null) {
         objString.append("null");
      } else {
          objString.append(StringUtil.indent("" + getFaultCause(), false));
      }
      objString.append(",\n");

      objString.append("   ");
      objString.append("faultMessage = ");
      if (getFaultMessage() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.LocalizableMessage) [\n");
         // Two messages give a comma after index 0 and none after index 1. An empty array prints
         // the opening bracket line and then the closing bracket, with nothing between them.
         // Entries pass true to StringUtil.indent, unlike the single-valued fields.
         for (int i=0; i < getFaultMessage().length; i++) {
            objString.append("      ");
            objString.append(StringUtil.indent("" + getFaultMessage()[i], true));
            if (i < getFaultMessage().length - 1) {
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
      if (getVm() == null) {
         objString.append("null");
      } else {
          objString.append(StringUtil.indent("" + getVm(), false));
      }
      // vm is the last field, so this line closes the brace without a trailing comma. A field
      // added after vm needs a ",\n" appended here and its own closing brace.
      objString.append("\n}");
      return objString.toString();
   }
}
