/*
 * Carries four values for the WrongHmsGroupRecoverySolution fault: a reference to an hms group, a
 * reference to a virtual machine, the machine's name and a string naming the other solution,
 * beside the inherited fault cause and messages. No method checks or relates these values. They
 * are set at once through the constructor, or one by one through the setters. toString prints them
 * after the inherited faultCause and faultMessage, in @propertyOrder order.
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

@versionClass(version0.class)
@wsdlName("DrHbrProviderFaultWrongHmsGroupRecoverySolution")
@propertyOrder({"hmsGroup","vm","vmName","otherSolution",})
@fullyQualifiedVmodlName("dr.hbrProvider.fault.WrongHmsGroupRecoverySolution")
public class WrongHmsGroupRecoverySolution extends HbrProviderFault {

   private static final long serialVersionUID = 1L;
   // Unlike vm, this reference is tagged with the hms.Group binding type; both tags are only
   // strings, and nothing here compares a reference's actual type against them.
   @managedObjectType("com.vmware.vim.binding.hms.Group")
   @versionClass(version0.class)
   private ManagedObjectReference hmsGroup;
   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @versionClass(version0.class)
   private ManagedObjectReference vm;
   @versionClass(version0.class)
   private String vmName;
   @versionClass(version0.class)
   private String otherSolution;

   /**
    * Default constructor.
    */
   public WrongHmsGroupRecoverySolution () {
   }

   /**
    * Constructor with fields (0 - 3).
    * 
    * @param hmsGroup Group identifier
    * @param vm Virtual Machine identifier
    * @param vmName Virtual Machine name
    * @param otherSolution Other recovery solution
    */
   public WrongHmsGroupRecoverySolution(
      ManagedObjectReference hmsGroup,
      ManagedObjectReference vm,
      String vmName,
      String otherSolution
   ) {
      // Arguments are kept without checks, so a caller passing null gets null back from the
      // matching getter.
      this.hmsGroup = hmsGroup;
      this.vm = vm;
      this.vmName = vmName;
      this.otherSolution = otherSolution;
   }


   @managedObjectType("com.vmware.vim.binding.hms.Group")
   @versionClass(version0.class)
   public ManagedObjectReference getHmsGroup() {
      return this.hmsGroup;
   }


   @managedObjectType("com.vmware.vim.binding.hms.Group")
   @versionClass(version0.class)
   public void setHmsGroup(ManagedObjectReference hmsGroup) {
      this.hmsGroup = hmsGroup;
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


   @versionClass(version0.class)
   public String getOtherSolution() {
      return this.otherSolution;
   }


   @versionClass(version0.class)
   public void setOtherSolution(String otherSolution) {
      this.otherSolution = otherSolution;
   }

   /**
    * Returns a string representation of this object.
    */
   @Override
   public String toString() {
      // The capacity of 240 is a starting size, not a limit; long names or messages simply make
      // the builder grow.
      StringBuilder objString = new StringBuilder(240);
      objString.append("(dr.hbrProvider.fault.WrongHmsGroupRecoverySolution) {\n");

      objString.append("   ");
      objString.append("faultCause").append(" = ");
      if (getFaultCause() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + getFaultCause(), false));
      }
      objString.append(",\n");

      objString.append("   ");
      objString.append("faultMessage").append(" = ");
      // A null message array prints null, while a non-null one, even if empty, prints the typed
      // opening bracket line and the closing bracket, so the two cases stay distinguishable.
      if (getFaultMessage() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.LocalizableMessage) [\n");
         for (int i = 0; i < getFaultMessage().length; ++i) {
            objString.append("      ");
            objString.append(StringUtil.indent("" + getFaultMessage()[i], true));
            // The comma goes only between entries: for three messages it follows indexes 0 and 1
            // but not 2.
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
      objString.append("hmsGroup").append(" = ");
      if (getHmsGroup() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + getHmsGroup(), false));
      }
      objString.append(",\n");

      objString.append("   ");
      objString.append("vm").append(" = ");
      if (getVm() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + getVm(), false));
      }
      objString.append(",\n");

      objString.append("   ");
      objString.append("vmName").append(" = ");
      // vmName and otherSolution are appended directly; a null string still prints as null because
      // StringBuilder.append writes that text for a null reference.
      objString.append(getVmName());
      objString.append(",\n");

      objString.append("   ");
      objString.append("otherSolution").append(" = ");
      objString.append(getOtherSolution());
      objString.append("\n}");

      return objString.toString();
   }


}
