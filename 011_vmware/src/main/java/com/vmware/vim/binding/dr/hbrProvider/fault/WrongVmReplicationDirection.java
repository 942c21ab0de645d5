/*
 * Carries the details of a fault about a virtual machine's replication direction: a reference to
 * the machine and its name, plus a UUID and a name for each of the protected and the recovery hms
 * side, next to the inherited fault cause and messages. The six values are plain data, set by the
 * six-argument constructor or by the setters after the default constructor, and none are validated
 * or related to each other. toString writes all eight properties, inherited ones first, in the
 * order given by @propertyOrder.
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
@wsdlName("DrHbrProviderFaultWrongVmReplicationDirection")
@propertyOrder({"vm","vmName","protectedHmsUuid","protectedHmsName",
      "recoveryHmsUuid","recoveryHmsName",})
@fullyQualifiedVmodlName("dr.hbrProvider.fault.WrongVmReplicationDirection")
public class WrongVmReplicationDirection extends HbrProviderFault {

   // Kept at 1 so Java serialization accepts instances written earlier; a different value makes
   // reading those streams fail.
   private static final long serialVersionUID = 1L;
   // Only vm is a managed object reference; the hms sides are identified by plain strings, so
   // nothing here checks their format.
   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @versionClass(version0.class)
   private ManagedObjectReference vm;
   @versionClass(version0.class)
   private String vmName;
   @versionClass(version0.class)
   private String protectedHmsUuid;
   @versionClass(version0.class)
   private String protectedHmsName;
   @versionClass(version0.class)
   private String recoveryHmsUuid;
   @versionClass(version0.class)
   private String recoveryHmsName;

   /**
    * Default constructor.
    */
   public WrongVmReplicationDirection () {
   }

   /**
    * Constructor with fields (0 - 5).
    * 
    * @param vm Virtual Machine identifier
    * @param vmName Virtual Machine name
    * @param protectedHmsUuid Protected HMS UUID
    * @param protectedHmsName Protected HMS name
    * @param recoveryHmsUuid Recovery HMS UUID
    * @param recoveryHmsName Recovery HMS name
    */
   public WrongVmReplicationDirection(
      ManagedObjectReference vm,
      String vmName,
      String protectedHmsUuid,
      String protectedHmsName,
      String recoveryHmsUuid,
      String recoveryHmsName
   ) {
      // Each argument is stored unchanged; passing the protected and recovery values in swapped
      // positions is not detected, since all four are strings.
      this.vm = vm;
      this.vmName = vmName;
      this.protectedHmsUuid = protectedHmsUuid;
      this.protectedHmsName = protectedHmsName;
      this.recoveryHmsUuid = recoveryHmsUuid;
      this.recoveryHmsName = recoveryHmsName;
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
   public String getProtectedHmsUuid() {
      return this.protectedHmsUuid;
   }


   @versionClass(version0.class)
   public void setProtectedHmsUuid(String protectedHmsUuid) {
      this.protectedHmsUuid = protectedHmsUuid;
   }


   @versionClass(version0.class)
   public String getProtectedHmsName() {
      return this.protectedHmsName;
   }


   @versionClass(version0.class)
   public void setProtectedHmsName(String protectedHmsName) {
      this.protectedHmsName = protectedHmsName;
   }


   @versionClass(version0.class)
   public String getRecoveryHmsUuid() {
      return this.recoveryHmsUuid;
   }


   @versionClass(version0.class)
   public void setRecoveryHmsUuid(String recoveryHmsUuid) {
      this.recoveryHmsUuid = recoveryHmsUuid;
   }


   @versionClass(version0.class)
   public String getRecoveryHmsName() {
      return this.recoveryHmsName;
   }


   @versionClass(version0.class)
   public void setRecoveryHmsName(String recoveryHmsName) {
      this.recoveryHmsName = recoveryHmsName;
   }

   /**
    * Returns a string representation of this object.
    */
   @Override
   public String toString() {
      // The initial capacity of 320 is only a sizing hint for the six own properties plus the two
      // inherited ones; the builder grows past it when the text is longer.
      StringBuilder objString = new StringBuilder(320);
      objString.append("(dr.hbrProvider.fault.WrongVmReplicationDirection) {\n");

      objString.append("   ");
      objString.append("faultCause").append(" = ");
      // A null cause prints null; otherwise the cause's string form passes through
      // StringUtil.indent with false before it is appended, as each reference below does.
      if (getFaultCause() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + getFaultCause(), false));
      }
      objString.append(",\n");

      objString.append("   ");
      objString.append("faultMessage").append(" = ");
      if (getFaultMessage() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.LocalizableMessage) [\n");
         // getFaultMessage() is read again on each pass; with one message the loop adds a single
         // indented line and no comma, since index 0 equals length minus 1.
         for (int i = 0; i < getFaultMessage().length; ++i) {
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
      objString.append("vm").append(" = ");
      if (getVm() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + getVm(), false));
      }
      objString.append(",\n");

      objString.append("   ");
      objString.append("vmName").append(" = ");
      objString.append(getVmName());
      objString.append(",\n");

      objString.append("   ");
      // The four hms strings print raw, without indent; StringBuilder.append writes null for a
      // missing value, so a partly filled fault still prints every key.
      objString.append("protectedHmsUuid").append(" = ");
      objString.append(getProtectedHmsUuid());
      objString.append(",\n");

      objString.append("   ");
      objString.append("protectedHmsName").append(" = ");
      objString.append(getProtectedHmsName());
      objString.append(",\n");

      objString.append("   ");
      objString.append("recoveryHmsUuid").append(" = ");
      objString.append(getRecoveryHmsUuid());
      objString.append(",\n");

      objString.append("   ");
      objString.append("recoveryHmsName").append(" = ");
      objString.append(getRecoveryHmsName());
      // Only the last property, recoveryHmsName, closes with a newline and brace; a property added
      // after it must take over this ending and give recoveryHmsName the usual comma.
      objString.append("\n}");

      return objString.toString();
   }


}
