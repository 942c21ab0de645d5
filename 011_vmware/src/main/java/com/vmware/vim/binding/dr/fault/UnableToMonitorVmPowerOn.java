/*
 * Holds a fault named UnableToMonitorVmPowerOn that adds one field to DrFault: vm, a managed
 * object reference annotated as a VirtualMachine. The one-argument constructor sets only vm and
 * leaves the inherited fields null. Setters can replace vm later. toString prints faultCause and
 * faultMessage, then vm, guarding each object value against null.
 */
package com.vmware.vim.binding.dr.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(version0.class)
@wsdlName("DrFaultUnableToMonitorVmPowerOn")
@propertyOrder({"vm"})
@fullyQualifiedVmodlName("dr.fault.UnableToMonitorVmPowerOn")
public class UnableToMonitorVmPowerOn extends DrFault {

   // Fixed ID keeps serialized instances compatible across compatible class changes.
   private static final long serialVersionUID = 1L;

   // The annotation names the expected type, but any ManagedObjectReference, or null, can be
   // stored.
   @versionClass(version0.class)
   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   private ManagedObjectReference vm;

   // vm and all inherited fields stay null until set.
   public UnableToMonitorVmPowerOn()
   {
   }


   // The implicit super() runs first, so faultCause and faultMessage remain null.
   public UnableToMonitorVmPowerOn(com.vmware.vim.binding.vmodl.ManagedObjectReference vm) {

      this.vm = vm;
   }


   /**
    * The virtual machine whose power-on could not be monitored.
    *
    */
   @versionClass(version0.class)
   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   public ManagedObjectReference getVm() {
      return this.vm;
   }


   /**
    * The virtual machine whose power-on could not be monitored.
    *
    * @param vm the new vm value to set.
    */
   @versionClass(version0.class)
   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   public void setVm(ManagedObjectReference vm) {
      // Overwrites the reference without any checks.
      this.vm = vm;
   }

   @Override
   public java.lang.String toString() {

      // 120 is an initial capacity; the builder expands if needed.
      final StringBuilder objString = new StringBuilder(120);

      objString.append("(dr.fault.UnableToMonitorVmPowerOn) {\n");

      objString.append("   ");
      objString.append("faultCause = ");
      if (this.getFaultCause() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(this.getFaultCause() + "", false));
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("faultMessage = ");
      if (this.getFaultMessage() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.LocalizableMessage) [\n");
         // Writes a comma between messages only: for a two-element array, index 0 gets a comma and
         // index 1 does not.
         for(int i = 0; i < this.getFaultMessage().length; i++) {
            objString.append("      ");
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent(this.getFaultMessage()[i] + "", true));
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
      // A null vm prints as the word null; otherwise its text form is passed through
      // StringUtil.indent.
      if (this.getVm() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(this.getVm() + "", false));
      }
      // vm is the only own field, so the block closes after it.
      objString.append("\n}");

      return objString.toString();
   }
}
