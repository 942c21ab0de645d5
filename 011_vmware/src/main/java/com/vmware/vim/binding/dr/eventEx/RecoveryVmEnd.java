/*
 * Carries the payload of an event that names a virtual machine and a recovery plan, as a data
 * object built on Event. The two fields are public and are mirrored by getters and setters, none
 * of which validate, so either field can be left null. The annotations give the version class, the
 * WSDL type name and the property order, vm then planName; the two-argument constructor takes its
 * arguments in that same order. toString prints the inherited dynamic type and dynamic properties
 * first, then the two fields of this class.
 */
package com.vmware.vim.binding.dr.eventEx;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;

@versionClass(version0.class)
@wsdlName("DrEventExRecoveryVmEnd")
@data
@propertyOrder({
    "vm",
    "planName"
})
public class RecoveryVmEnd extends Event {

   // Java serialization compares this value when it reads an object back, so changing it makes
   // instances serialized earlier fail to load.
   private static final long serialVersionUID = 1L;
   /**
    * The VirtualMachine.
    *
    */
   public ManagedObjectReference vm;

   /**
    * The name of the recovery plan.
    *
    */
   public String planName;

   // Leaves both fields null, so they must be set afterwards through the setters or the public
   // fields.
   public RecoveryVmEnd() {
   }

   public RecoveryVmEnd(
      ManagedObjectReference vm,
      String planName)
   {
      // Stores the reference as given, with no check of its type or of null.
      this.vm = vm;
      this.planName = planName;
   }

    /**
    * Getter for property: vm.
    * @return ManagedObjectReference
    */
   @managedObjectType({
             "com.vmware.vim.binding.vim.VirtualMachine"
          })
   @versionClass(version0.class)
   public ManagedObjectReference getVm() {
      // The annotation on this accessor declares the reference as a VirtualMachine, but the field
      // accepts any ManagedObjectReference because the setter does not check it.
      return this.vm;
   }

    /**
    * Setter for property: vm.
    * @param vm ManagedObjectReference
    */
   @managedObjectType({
             "com.vmware.vim.binding.vim.VirtualMachine"
          })
   @versionClass(version0.class)
   public void setVm(ManagedObjectReference vm) {
      this.vm = vm;
   }

   /**
    * Getter for property: planName.
    * @return String
    */
   @versionClass(version0.class)
   public String getPlanName() {
      return this.planName;
   }

   /**
    * Setter for property: planName.
    * @param planName String
    */
   @versionClass(version0.class)
   public void setPlanName(String planName) {
      this.planName = planName;
   }

   /**
   * Returns a String representation of this object.
   * @return String
   */
   public String toString() {
      // The builder starts with room for 160 characters and grows beyond that when needed, so a
      // long plan name or many dynamic properties only cost a reallocation.
      StringBuilder objString = new StringBuilder(160);

      objString.append("(dr.eventEx.RecoveryVmEnd) {\n");
      objString.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
      objString.append("   ").append("dynamicProperty = ");
      // A null array prints as "null". An empty array prints the header and the closing "]" with
      // nothing between them.
      if(this.getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         for(int i = 0; i < this.getDynamicProperty().length; i++) {
            objString.append("      ");
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent(""+this.getDynamicProperty()[i], true));
            // Adds a comma after every entry except the last. With three entries, indices 0 and 1
            // get a comma and index 2 does not.
            if(i < this.getDynamicProperty().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      objString.append("   ").append("vm = ");
      // Null is handled before the indent call, so an unset reference prints as plain "null".
      if(this.getVm() == null) {
         objString.append("null");
      } else {
         objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent(""+this.getVm(), false));
      }
      objString.append(",\n");
      // StringBuilder.append writes "null" for a null String, so planName needs no null check of
      // its own. As the last field it ends with a newline and no comma.
      objString.append("   ").append("planName = ").append(this.getPlanName()).append("\n");
      objString.append("}");
      return objString.toString();
   }
}
