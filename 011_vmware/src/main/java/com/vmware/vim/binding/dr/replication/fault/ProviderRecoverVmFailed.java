/*
 * Carries the details of a failed recover-VM operation as a DrFault: the protection group and the
 * protected VM, each held both as a managed object reference and as a name. The fields are filled
 * either by the all-arguments constructor or by the empty constructor followed by setters, and
 * nothing checks them, so any may stay null. toString renders the inherited faultCause and
 * faultMessage first, then these four fields in the same order that propertyOrder lists them.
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
 * Exception thrown by the provider when Recover VM fails.
 */
@versionClass(version0.class)
@wsdlName("DrReplicationFaultProviderRecoverVmFailed")
@propertyOrder({
                   "group", "groupName", "vm", "vmName",
               })
@fullyQualifiedVmodlName("dr.replication.fault.ProviderRecoverVmFailed")
public class ProviderRecoverVmFailed
   extends DrFault
{
   // Fixed serialization version; changing it makes instances serialized under the old value fail
   // to deserialize.
   private static final long serialVersionUID = 1L;

   /**
    * Reference to the protection group containing the VM on which this operation was attempted.
    */
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   private ManagedObjectReference group;

   /**
    * Name of the protection group containing the VM on which this operation was attempted.
    */
   @versionClass(version0.class)
   private String groupName;

   /**
    * Protected VM on which RecoverVm was attempted.
    */
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
   @versionClass(version0.class)
   private ManagedObjectReference vm;

   /**
    * Name of the VM on which this operation was attempted.
    */
   @versionClass(version0.class)
   private String vmName;

   // Leaves every field null; callers fill them through the setters.
   public ProviderRecoverVmFailed() {
   }

   // Stores the four arguments directly, in propertyOrder order, with no null check and no check
   // that a reference matches its name.
   public ProviderRecoverVmFailed(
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

   // The managedObjectType on the accessors repeats the one on the field, so a change to the
   // referenced type has to be made in all three places.
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public ManagedObjectReference getGroup() {
      return this.group;
   }

   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public void setGroup(ManagedObjectReference group) {
      this.group = group;
   }

   @versionClass(version0.class)
   public String getGroupName() {
      return this.groupName;
   }

   @versionClass(version0.class)
   public void setGroupName(String groupName) {
      this.groupName = groupName;
   }

   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
   @versionClass(version0.class)
   public ManagedObjectReference getVm() {
      return this.vm;
   }

   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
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

   @Override
   public String toString() {
      // 240 is only a starting capacity; longer output makes the builder grow.
      StringBuilder objString = new StringBuilder(240);
      objString.append("(dr.replication.fault.ProviderRecoverVmFailed) {\n");
      objString.append("   ").append("faultCause = ");
      // Inherited fields print first, before the fields declared in this class.
      if (this.getFaultCause() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + this.getFaultCause(), false));
      }
      objString.append(",\n");
      objString.append("   ").append("faultMessage = ");
      if (this.getFaultMessage() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.LocalizableMessage) [\n");
         // Every message but the last gets a trailing comma: with two messages the first line ends
         // in a comma and the second does not, and an empty array prints the opening bracket line
         // followed directly by the closing bracket.
         for (int i = 0; i < this.getFaultMessage().length; i++) {
            objString.append("      ").append(StringUtil.indent("" + this.getFaultMessage()[i], true));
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
         objString.append(StringUtil.indent("" + this.getGroup(), false));
      }
      objString.append(",\n");
      // Strings are appended without a null check because StringBuilder writes a null String as
      // the text null, which matches the explicit branches used for the references.
      objString.append("   ").append("groupName = ").append(this.getGroupName());
      objString.append(",\n");
      objString.append("   ").append("vm = ");
      if (this.getVm() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + this.getVm(), false));
      }
      objString.append(",\n");
      objString.append("   ").append("vmName = ").append(this.getVmName());
      // The last field ends with a bare newline instead of a comma; a field added after vmName
      // would have to take over this line and give vmName a comma.
      objString.append("\n");
      objString.append("}");

      return objString.toString();
   }
}
