/*
 * Carries the name and the reference of one virtual machine as an HbrProviderFault. Values come
 * either from the two-argument constructor or from the setters after the empty constructor, with
 * no required order and no validation. The annotations fix the wire name and the order vmName then
 * vmRef. toString follows that order after the inherited fault cause and message.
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
 * Signals that the online sync source virtual machine is not powered on
 */
@versionClass(value = version0.class)
@wsdlName(value = "DrHbrProviderFaultOnlineSyncSourceNotPoweredOn")
@propertyOrder({"vmName", "vmRef"})
@fullyQualifiedVmodlName("dr.hbrProvider.fault.OnlineSyncSourceNotPoweredOn")
public class OnlineSyncSourceNotPoweredOn extends HbrProviderFault {
   // Fixed at 1; changing it makes Java serialization reject instances written with the old value.
   private static final long serialVersionUID = 1L;

   /**
    * Returns or sets the name of the virtual machine
    */
   @versionClass(value = version0.class)
   private String vmName;

   /**
    * Returns or sets the Managed Object Reference of the virtual machine
    */
   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @versionClass(value = version0.class)
   private ManagedObjectReference vmRef;

   /**
    * Default constructor for OnlineSyncSourceNotPoweredOn
    */
   public OnlineSyncSourceNotPoweredOn() {
   }

   /**
    * Constructor for OnlineSyncSourceNotPoweredOn
    * @param vmName
    * @param vmRef
    */
   public OnlineSyncSourceNotPoweredOn(String vmName, ManagedObjectReference vmRef) {
      // Note that the argument order, name before reference, follows @propertyOrder. Swapping them
      // is a compile error, since the types differ.
      this.vmName = vmName;
      this.vmRef = vmRef;
   }

   /**
    * Returns the name of the virtual machine
    * @return vmName
    */
   @versionClass(value = version0.class)
   public String getVmName() {
      return this.vmName;
   }

   /**
    * Sets the name of the virtual machine
    * @param vmName
    */
   @versionClass(value = version0.class)
   public void setVmName(String vmName) {
      this.vmName=vmName;
   }

   /**
    * Returns the Managed Object Reference of the virtual machine
    * @return vmRef
    */
   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @versionClass(value = version0.class)
   public ManagedObjectReference getVmRef() {
      return this.vmRef;
   }

   /**
    * Sets the Managed Object Reference of the virtual machine
    * @param vmRef
    */
   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @versionClass(value = version0.class)
   public void setVmRef(ManagedObjectReference vmRef) {
      this.vmRef=vmRef;
   }

   @Override
   public String toString() {
      // 160 is only the starting capacity; the StringBuilder grows when the text is longer.
      StringBuilder objString = new StringBuilder(160);
      objString.append("(dr.hbrProvider.fault.OnlineSyncSourceNotPoweredOn) {\n");

      // Emit property 'faultCause'
      objString.append("   ");
      objString.append("faultCause = ");
      // The inherited fault cause prints as null when absent; otherwise its toString text is
      // nested through StringUtil.indent with the flag false, as for other single values.
      if(this.getFaultCause() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + this.getFaultCause(), false));
      }
      objString.append(",\n");

      // Emit property 'faultMessage'
      objString.append("   ");
      objString.append("faultMessage = ");
      if(this.getFaultMessage() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.LocalizableMessage) [\n");
         // A comma follows each message except the last, so two messages give a single comma,
         // after index 0. An empty array prints only the bracket lines.
         for (int i = 0; i < this.getFaultMessage().length; i++) {
            objString.append("      ");
            objString.append(StringUtil.indent("" + this.getFaultMessage()[i], true));
            if(i < this.getFaultMessage().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ");
         objString.append("]");
      }
      objString.append(",\n");

      // Emit property 'vmName'
      objString.append("   ");
      objString.append("vmName = ");
      // No null branch is needed here, because StringBuilder.append prints a null String as null.
      objString.append(this.getVmName());
      objString.append(",\n");

      // Emit property 'vmRef'
      objString.append("   ");
      objString.append("vmRef = ");
      // The reference is printed as null when absent; otherwise its toString text goes through
      // StringUtil.indent with false, like the fault cause.
      if(this.getVmRef() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + this.getVmRef(), false));
      }
      // vmRef is the last property, so a bare newline ends it and no comma precedes the closing
      // brace.
      objString.append("\n");

      objString.append("}");
      return objString.toString();
   }
}
