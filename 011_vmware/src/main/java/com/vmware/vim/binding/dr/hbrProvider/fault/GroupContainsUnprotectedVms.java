/*
 * Describes a fault that pairs one virtual machine, by reference and by name, with one group, by
 * reference and by name, on top of the fault cause and message inherited from the base fault.
 * Values come either from the four-argument constructor or from the no-argument constructor
 * followed by setters. None are validated, so any of them may stay null. toString reads each value
 * back through its getter and writes the inherited fields first, then these four in propertyOrder
 * order, which is also the constructor's parameter order.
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
 * Thrown if a group contains an unprotected VM.
 */
@versionClass(version0.class)
@wsdlName("DrHbrProviderFaultGroupContainsUnprotectedVms")
@propertyOrder({
    "protectedVm",
    "vmName",
    "group",
    "groupName"
})
@fullyQualifiedVmodlName("dr.hbrProvider.fault.GroupContainsUnprotectedVms")
public class GroupContainsUnprotectedVms extends HbrProviderFault {
   // Fixed at 1 for Java serialization; changing it makes instances serialized under the old value
   // fail to deserialize.
   private static final long serialVersionUID = 1L;

   // Its annotation names a different managed object type than the group field below, although
   // both have the same Java type.
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
   @versionClass(version0.class)
   private ManagedObjectReference protectedVm;

   @versionClass(version0.class)
   private String vmName;

   // Same Java type as protectedVm, so the compiler cannot tell the two references apart; only the
   // annotation differs.
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   private ManagedObjectReference group;

   @versionClass(version0.class)
   private String groupName;

   // Leaves all four fields null until the setters are called.
   public GroupContainsUnprotectedVms() {
   }

   // Both references are ManagedObjectReference, so swapping the first and third arguments still
   // compiles; the order must stay protectedVm, vmName, group, groupName. Values are stored as
   // given, without checks or copies.
   public GroupContainsUnprotectedVms(
      ManagedObjectReference protectedVm,
      String vmName,
      ManagedObjectReference group,
      String groupName
   ) {
      this.protectedVm = protectedVm;
      this.vmName = vmName;
      this.group = group;
      this.groupName = groupName;
   }

   /**
    * The protected VM.
    * @return protectedVm (field is optional)
    */
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
   @versionClass(version0.class)
   public ManagedObjectReference getProtectedVm() {
      return protectedVm;
   }

   /**
    * The protected VM.
    * @param protectedVm
    */
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
   @versionClass(version0.class)
   public void setProtectedVm(ManagedObjectReference protectedVm) {
      this.protectedVm = protectedVm;
   }

   /**
    * <i>short desc</i>Protected VM name.
    * <p>
    * <i>long desc</i>The protected VM name.
    * @return vmName (field is optional)
    */
   @versionClass(version0.class)
   public String getVmName() {
      return vmName;
   }

   /**
    * <i>short desc</i>Protected VM name.
    * <p>
    * <i>long desc</i>The protected VM name.
    * @param vmName
    */
   @versionClass(version0.class)
   public void setVmName(String vmName) {
      this.vmName = vmName;
   }

   /**
    * The group.
    * @return group (field is optional)
    */
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public ManagedObjectReference getGroup() {
      return group;
   }

   /**
    * The group.
    * @param group
    */
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public void setGroup(ManagedObjectReference group) {
      this.group = group;
   }

   /**
    * <i>short desc</i>The group name.
    * @return groupName (field is optional)
    */
   @versionClass(version0.class)
   public String getGroupName() {
      return groupName;
   }

   /**
    * <i>short desc</i>The group name.
    * @param groupName
    */
   @versionClass(version0.class)
   public void setGroupName(String groupName) {
      this.groupName = groupName;
   }

   @Override
   public String toString() {
      // 240 is only the starting capacity, larger than in the three-field faults; the builder
      // grows as needed.
      StringBuilder objString = new StringBuilder(240);
      objString.append("(dr.hbrProvider.fault.GroupContainsUnprotectedVms) {\n");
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
         // One message per line, with a comma after each but the last; an empty array gives the
         // header line followed directly by the closing bracket.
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
      // Reference fields take an explicit null branch, and a non-null value is turned into text
      // and passed through StringUtil.indent with the same false flag used for faultCause.
      objString.append("   ").append("protectedVm = ");
      if (getProtectedVm() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + getProtectedVm(), false));
      }
      objString.append(",\n");
      objString.append("   ").append("vmName = ");
      // No null branch is needed here, because StringBuilder.append writes the text null for a
      // null String.
      objString.append(getVmName());
      objString.append(",\n");
      objString.append("   ").append("group = ");
      if (getGroup() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + getGroup(), false));
      }
      objString.append(",\n");
      objString.append("   ").append("groupName = ");
      objString.append(getGroupName());
      // groupName is the last entry, so it is followed by the closing brace instead of a comma.
      objString.append("\n").append("}");
      return objString.toString();
   }
}
