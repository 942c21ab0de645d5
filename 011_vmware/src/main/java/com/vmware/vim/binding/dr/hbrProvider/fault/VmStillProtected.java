/*
 * Holds the details of a fault raised for a virtual machine that is still protected: references to
 * the machine and to its protection group, plus their names, alongside the cause and messages
 * inherited from HbrProviderFault. Values arrive through the four-argument constructor, or through
 * the setters after the no-argument constructor. Nothing is validated, so any field may be null.
 * toString reads everything back through the getters, in @propertyOrder order, after the two
 * inherited fields.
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
@wsdlName("DrHbrProviderFaultVmStillProtected")
@propertyOrder({"vm","vmName","protectionGroup","groupName",})
@fullyQualifiedVmodlName("dr.hbrProvider.fault.VmStillProtected")
public class VmStillProtected extends HbrProviderFault {

   // Fixed serialization version; Java serialization compares it on read, so changing it stops
   // earlier serialized instances of this fault from being read back.
   private static final long serialVersionUID = 1L;
   // The @managedObjectType string records the type of object this reference is meant to name; the
   // constructor and setVm store any reference without checking it.
   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @versionClass(version0.class)
   private ManagedObjectReference vm;
   @versionClass(version0.class)
   private String vmName;
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   private ManagedObjectReference protectionGroup;
   @versionClass(version0.class)
   private String groupName;

   /**
    * Default constructor.
    */
   public VmStillProtected () {
   }

   /**
    * Constructor with fields (0 - 3).
    * 
    * @param vm Virtual Machine identifier
    * @param vmName Virtual Machine name
    * @param protectionGroup Protection Group identifier
    * @param groupName Name of Protection Group
    */
   public VmStillProtected(
      ManagedObjectReference vm,
      String vmName,
      ManagedObjectReference protectionGroup,
      String groupName
   ) {
      // Stored as given; the no-argument constructor instead leaves all four fields null.
      this.vm = vm;
      this.vmName = vmName;
      this.protectionGroup = protectionGroup;
      this.groupName = groupName;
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


   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public ManagedObjectReference getProtectionGroup() {
      return this.protectionGroup;
   }


   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public void setProtectionGroup(ManagedObjectReference protectionGroup) {
      this.protectionGroup = protectionGroup;
   }


   @versionClass(version0.class)
   public String getGroupName() {
      return this.groupName;
   }


   @versionClass(version0.class)
   public void setGroupName(String groupName) {
      this.groupName = groupName;
   }

   /**
    * Returns a string representation of this object.
    */
   @Override
   public String toString() {
      StringBuilder objString = new StringBuilder(240);
      objString.append("(dr.hbrProvider.fault.VmStillProtected) {\n");

      objString.append("   ");
      objString.append("faultCause").append(" = ");
      // faultCause and faultMessage are inherited; a null cause prints the word null, otherwise
      // its text goes through StringUtil.indent before being appended.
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
         // Every message gets a six-space prefix, and every message but the last gets a trailing
         // comma. Two messages give the lines "      m0,", "      m1", then "   ]", while an empty
         // array prints only the bracket lines.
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
      // Strings need no null branch, since StringBuilder.append(String) writes null for a null
      // reference, matching the output of the explicit checks on the references.
      objString.append(getVmName());
      objString.append(",\n");

      objString.append("   ");
      objString.append("protectionGroup").append(" = ");
      if (getProtectionGroup() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + getProtectionGroup(), false));
      }
      objString.append(",\n");

      objString.append("   ");
      objString.append("groupName").append(" = ");
      objString.append(getGroupName());
      // The final property ends with a newline and closing brace rather than the comma used after
      // earlier entries.
      objString.append("\n}");

      return objString.toString();
   }


}
