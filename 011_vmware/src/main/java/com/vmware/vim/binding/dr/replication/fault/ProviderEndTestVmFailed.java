/*
 * Holds the data of a fault tied to one VM inside a protection group. It carries managed-object
 * references to the group and the VM plus their display names, on top of what DrFault carries. The
 * fields are filled by the four-argument constructor, or by the no-argument constructor followed
 * by setters. Nothing checks that any field is set, so each may be null. toString prints the
 * inherited faultCause and faultMessage, then group, groupName, vm and vmName in the order the
 * propertyOrder annotation gives.
 */
package com.vmware.vim.binding.dr.replication.fault;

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
 * Raised when the end test of a replicated VM fails. 
 * 
 */
@versionClass(
   version0.class
)
@wsdlName("DrReplicationFaultProviderEndTestVmFailed")
@propertyOrder(
   value = {
      "group",
      "groupName",
      "vm",
      "vmName",
   }
)
@fullyQualifiedVmodlName("dr.replication.fault.ProviderEndTestVmFailed")
public class ProviderEndTestVmFailed extends DrFault {
   // Kept constant so that earlier serialized instances stay readable; a different value makes
   // Java deserialization reject them with InvalidClassException.
   private static final long serialVersionUID = 1L;

   // The annotation ties this reference to the ProtectionGroup type, but the field and its setter
   // accept any ManagedObjectReference without a type check.
   @managedObjectType(
      value = "com.vmware.vim.binding.dr.replication.ProtectionGroup"
   )
   @versionClass(
      version0.class
   )
   private ManagedObjectReference group;

   @versionClass(
      version0.class
   )
   private String groupName;

   @managedObjectType(
      value = "com.vmware.vim.binding.dr.replication.ProtectedVm"
   )
   @versionClass(
      version0.class
   )
   private ManagedObjectReference vm;

   @versionClass(
      version0.class
   )
   private String vmName;


   // Leaves every field null until the setters are called.
   public ProviderEndTestVmFailed() {
   }


   // Stores the four arguments as given, with no copying or validation, so null arguments stay
   // null.
   public ProviderEndTestVmFailed(
      ManagedObjectReference group,
      String groupName,
      ManagedObjectReference vm,
      String vmName
   ) {
      this.group = group;
      this.groupName = groupName;
      this.vm = vm;
      this.vmName = vmName;
   }

   @managedObjectType(
      value = "com.vmware.vim.binding.dr.replication.ProtectionGroup"
   )
   @versionClass(
      version0.class
   )
   public ManagedObjectReference getGroup() {
      return this.group;
   }

   @managedObjectType(
      value = "com.vmware.vim.binding.dr.replication.ProtectionGroup"
   )
   @versionClass(
      version0.class
   )
   public void setGroup(ManagedObjectReference group) {
      this.group = group;
   }

   @versionClass(
      version0.class
   )
   public String getGroupName() {
      return this.groupName;
   }

   @versionClass(
      version0.class
   )
   public void setGroupName(String groupName) {
      this.groupName = groupName;
   }

   @managedObjectType(
      value = "com.vmware.vim.binding.dr.replication.ProtectedVm"
   )
   @versionClass(
      version0.class
   )
   public ManagedObjectReference getVm() {
      return this.vm;
   }

   @managedObjectType(
      value = "com.vmware.vim.binding.dr.replication.ProtectedVm"
   )
   @versionClass(
      version0.class
   )
   public void setVm(ManagedObjectReference vm) {
      this.vm = vm;
   }

   @versionClass(
      version0.class
   )
   public String getVmName() {
      return this.vmName;
   }

   @versionClass(
      version0.class
   )
   public void setVmName(String vmName) {
      this.vmName = vmName;
   }

   // Builds a multi-line text form: a header naming the model type, then one three-space-indented
   // "name = value" line per property, with entries separated by a comma and newline, and a
   // closing brace at the end.
   public String toString() {
      // 240 is only a starting capacity; the builder grows if the text is longer.
      StringBuilder objString = new StringBuilder(240);
      objString.append("(dr.replication.fault.ProviderEndTestVmFailed) {\n");
      objString.append("   ").append("faultCause = ");
      if (this.getFaultCause() == null) {
         objString.append("null");
      } else {
         objString.append(
            StringUtil.indent("" + this.getFaultCause(), false)
         );
      }
      objString.append(",\n");
      objString.append("   ").append("faultMessage = ");
      if (this.getFaultMessage() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.LocalizableMessage) ");
         objString.append("[\n");
         // Each message gets its own line with six spaces of lead-in. With three messages, commas
         // follow only the first two. An empty array prints just the opening bracket line and the
         // closing bracket.
         for (int i = 0; i < this.getFaultMessage().length; i++) {
            objString.append("      ");
            objString.append(
               StringUtil.indent("" + this.getFaultMessage()[i], true));
            if (i < this.getFaultMessage().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      objString.append("   ").append("group = ");
      if (this.getGroup() == null) {
         objString.append("null");
      } else {
         objString.append(
            StringUtil.indent("" + this.getGroup(), false)
         );
      }
      objString.append(",\n");
      objString.append("   ").append("groupName = ");
      // No null check is needed because StringBuilder.append writes the text null for a null
      // String, matching the explicit branches used for the object fields.
      objString.append(this.getGroupName());
      objString.append(",\n");
      objString.append("   ").append("vm = ");
      if (this.getVm() == null) {
         objString.append("null");
      } else {
         objString.append(
            StringUtil.indent("" + this.getVm(), false)
         );
      }
      objString.append(",\n");
      objString.append("   ").append("vmName = ");
      objString.append(this.getVmName());
      objString.append("\n}");
      return objString.toString();
   }

}
