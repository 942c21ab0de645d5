/*
 * Reports a virtual machine, by reference and by name, for which the fault is raised, and carries
 * both next to the inherited fault cause and message. The values come from the two-argument
 * constructor, or from the setters after the no-argument constructor, and none are checked.
 * toString prints the inherited fields first, then vm and vmName in propertyOrder order.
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
 * Thrown if no HMS group can be found for a VM.
 */
@versionClass(version0.class)
@wsdlName("DrHbrProviderFaultHmsGroupNotFound")
@propertyOrder({
    "vm",
    "vmName"
})
@fullyQualifiedVmodlName("dr.hbrProvider.fault.HmsGroupNotFound")
public class HmsGroupNotFound extends HbrProviderFault {
   // Fixed at 1 for Java serialization; changing it makes instances serialized under the old value
   // fail to deserialize.
   private static final long serialVersionUID = 1L;

   // The annotation records the VirtualMachine managed object type; the Java type itself accepts
   // any managed object reference.
   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @versionClass(version0.class)
   private ManagedObjectReference vm;

   @versionClass(version0.class)
   private String vmName;

   // Leaves vm and vmName null until the setters are called.
   public HmsGroupNotFound() {
   }

   // Arguments follow propertyOrder, vm then vmName, and are stored as given, without checks.
   public HmsGroupNotFound(
      ManagedObjectReference vm,
      String vmName
   ) {
      this.vm = vm;
      this.vmName = vmName;
   }

   /**
    * The VM.
    * @return vm (field is optional)
    */
   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @versionClass(version0.class)
   public ManagedObjectReference getVm() {
      return vm;
   }

   /**
    * The VM.
    * @param vm
    */
   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @versionClass(version0.class)
   public void setVm(ManagedObjectReference vm) {
      this.vm = vm;
   }

   /**
    * <i>short desc</i>The VM name.
    * <p>
    * <i>long desc</i>The VM name.
    * @return vmName (field is optional)
    */
   @versionClass(version0.class)
   public String getVmName() {
      return vmName;
   }

   /**
    * <i>short desc</i>The VM name.
    * <p>
    * <i>long desc</i>The VM name.
    * @param vmName
    */
   @versionClass(version0.class)
   public void setVmName(String vmName) {
      this.vmName = vmName;
   }

   @Override
   public String toString() {
      // 160 is only the starting capacity; the builder grows as needed.
      StringBuilder objString = new StringBuilder(160);
      objString.append("(dr.hbrProvider.fault.HmsGroupNotFound) {\n");
      objString.append("   ").append("faultCause = ");
      if (getFaultCause() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + getFaultCause(), false));
      }
      objString.append(",\n");
      objString.append("   ").append("faultMessage = ");
      if (getFaultMessage() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.LocalizableMessage) [\n");
         // A comma follows every message but the last, so two messages produce exactly one comma.
         for (int i = 0; i < getFaultMessage().length; i++) {
            objString.append("      ").append(StringUtil.indent("" + getFaultMessage()[i], true));
            if (i < getFaultMessage().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      objString.append("   ").append("vm = ");
      // A null reference prints the literal null; otherwise its text is passed through
      // StringUtil.indent with the false flag.
      if (getVm() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + getVm(), false));
      }
      objString.append(",\n");
      objString.append("   ").append("vmName = ");
      // A null name still prints as null, because StringBuilder.append writes that text for a null
      // String.
      objString.append(getVmName());
      objString.append("\n").append("}");
      return objString.toString();
   }
}
