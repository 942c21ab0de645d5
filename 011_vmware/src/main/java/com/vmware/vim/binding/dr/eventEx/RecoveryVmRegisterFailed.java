/*
 * Describes a failed registration through two plain strings, the machine's name and the plan's
 * name. Unlike RecoveryVmEnd it holds no object reference, so toString needs no null branch for
 * its own fields. The fields are public and also reachable through unchecked getters and setters.
 * The property order vmName, planName matches the constructor's argument order, and toString
 * follows the same layout as the other events in this package.
 */
package com.vmware.vim.binding.dr.eventEx;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;

/**
 * This event reports a VirtualMachine that failed registration.
 *
 */
@versionClass(version0.class)
@wsdlName("DrEventExRecoveryVmRegisterFailed")
@data
@propertyOrder({
    "vmName",
    "planName"
})
public class RecoveryVmRegisterFailed extends Event {

   // Java serialization checks this value when reading, so changing it breaks loading of instances
   // written before the change.
   private static final long serialVersionUID = 1L;
   /**
    * The name of the VirtualMachine.
    *
    */
   public String vmName;

   /**
    * The name of the recovery plan.
    *
    */
   public String planName;

   // Both names stay null until they are set.
   public RecoveryVmRegisterFailed() {
   }

   public RecoveryVmRegisterFailed(
      String vmName,
      String planName)
   {
      // Assigns the values without trimming or validation, so empty or null names are kept as
      // given.
      this.vmName = vmName;
      this.planName = planName;
   }

   /**
    * Getter for property: vmName.
    * @return String
    */
   @versionClass(version0.class)
   public String getVmName() {
      return this.vmName;
   }

   /**
    * Setter for property: vmName.
    * @param vmName String
    */
   @versionClass(version0.class)
   public void setVmName(String vmName) {
      this.vmName = vmName;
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
      // The initial capacity of 160 is only a starting size and the builder grows past it.
      StringBuilder objString = new StringBuilder(160);

      objString.append("(dr.eventEx.RecoveryVmRegisterFailed) {\n");
      objString.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
      objString.append("   ").append("dynamicProperty = ");
      // A null dynamic property array prints as "null", and an empty one prints an empty bracket
      // pair.
      if(this.getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         for(int i = 0; i < this.getDynamicProperty().length; i++) {
            objString.append("      ");
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent(""+this.getDynamicProperty()[i], true));
            // Separates the entries with commas. With two entries only index 0 gets a comma.
            if(i < this.getDynamicProperty().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      // A null vmName appends as "null", since StringBuilder.append prints null Strings that way.
      objString.append("   ").append("vmName = ").append(this.getVmName()).append(",\n");
      objString.append("   ").append("planName = ").append(this.getPlanName()).append("\n");
      objString.append("}");
      return objString.toString();
   }
}
