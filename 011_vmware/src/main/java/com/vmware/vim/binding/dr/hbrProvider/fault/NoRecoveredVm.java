/*
 * Carries the reference and the name of a protected virtual machine as a DrFault. Callers set both
 * through the two-argument constructor, or create an empty instance and fill it through the
 * setters; no call order is required. The class annotations give the wire name
 * DrHbrProviderFaultNoRecoveredVm and put protectedVm before protectedVmName. toString reads every
 * value back through the getters, the inherited fault cause and message first, and builds an
 * indented multi-line dump.
 */
package com.vmware.vim.binding.dr.hbrProvider.fault;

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
 * Signals that no recovered virtual machine was found for the protected virtual
 * machine.
 */
@versionClass(value = version0.class)
@wsdlName(value = "DrHbrProviderFaultNoRecoveredVm")
@propertyOrder({"protectedVm", "protectedVmName"})
@fullyQualifiedVmodlName("dr.hbrProvider.fault.NoRecoveredVm")
public class NoRecoveredVm extends DrFault {
   // Fixed at 1; changing it makes Java serialization reject instances that were written with the
   // old value.
   private static final long serialVersionUID = 1L;

   /**
    * Returns or sets the Managed Object Reference of the Protected Virtual
    * Machine
    */
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
   @versionClass(value = version0.class)
   private ManagedObjectReference protectedVm;

   /**
    * Returns or sets the Name of the Protected Virtual Machine
    */
   @versionClass(value = version0.class)
   private String protectedVmName;

   /**
    * Default constructor for NoRecoveredVm
    */
   public NoRecoveredVm() {
   }

   /**
    * Constructor for NoRecoveredVm
    * @param protectedVm
    * @param protectedVmName
    */
   public NoRecoveredVm(ManagedObjectReference protectedVm, String protectedVmName) {
      // Both values are stored as given, with no null or consistency check, so either field may be
      // null and toString then prints null for it.
      this.protectedVm = protectedVm;
      this.protectedVmName = protectedVmName;
   }

   /**
    * Returns the Managed Object Reference of the Protected Virtual Machine
    * @return protectedVm
    */
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
   @versionClass(value = version0.class)
   public ManagedObjectReference getProtectedVm() {
      return this.protectedVm;
   }

   /**
    * Sets the Managed Object Reference of the Protected Virtual Machine
    * @param protectedVm
    */
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
   @versionClass(value = version0.class)
   public void setProtectedVm(ManagedObjectReference protectedVm) {
      this.protectedVm=protectedVm;
   }

   /**
    * Returns the Name of the Protected Virtual Machine
    * @return protectedVmName
    */
   @versionClass(value = version0.class)
   public String getProtectedVmName() {
      return this.protectedVmName;
   }

   /**
    * Sets the Name of the Protected Virtual Machine
    * @param protectedVmName
    */
   @versionClass(value = version0.class)
   public void setProtectedVmName(String protectedVmName) {
      this.protectedVmName=protectedVmName;
   }

   @Override
   public String toString() {
      // 160 is only the starting capacity; the StringBuilder grows beyond it when the fault cause
      // or the messages are long.
      StringBuilder objString = new StringBuilder(160);
      objString.append("(dr.hbrProvider.fault.NoRecoveredVm) {\n");

      // Emit property 'faultCause'
      objString.append("   ");
      objString.append("faultCause = ");
      // The inherited fault cause is written as the literal null when absent; otherwise its
      // toString text goes through StringUtil.indent with the flag false, the form used here for
      // single values.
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
         // Every message except the last gets a comma: with three messages, indices 0 and 1 get
         // one and index 2 does not. An empty array prints only the opening and closing bracket
         // lines.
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

      // Emit property 'protectedVm'
      objString.append("   ");
      objString.append("protectedVm = ");
      if(this.getProtectedVm() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + this.getProtectedVm(), false));
      }
      objString.append(",\n");

      // Emit property 'protectedVmName'
      objString.append("   ");
      objString.append("protectedVmName = ");
      // No null branch is needed, because StringBuilder.append of a null String writes the text
      // null, which matches the explicit branches above.
      objString.append(this.getProtectedVmName());
      // The last property ends with a bare newline, not ",\n", so no separator comes before the
      // closing brace.
      objString.append("\n");

      objString.append("}");
      return objString.toString();
   }
}
