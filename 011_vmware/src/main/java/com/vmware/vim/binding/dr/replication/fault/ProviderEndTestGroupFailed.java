/*
 * Reports that ending a group test failed on the provider site. It holds a reference to the
 * ProtectionGroup involved and the group's name. The fields come from the two-argument constructor
 * or the setters. toString prints the inherited cause and message, then the reference and the name
 * in that order.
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
 * Group test failure on Provider site.
 *
 */
@versionClass(version0.class)
@wsdlName("DrReplicationFaultProviderEndTestGroupFailed")
@propertyOrder({
    "group",
    "groupName"
})
@fullyQualifiedVmodlName("dr.replication.fault.ProviderEndTestGroupFailed")
public class ProviderEndTestGroupFailed extends DrFault {
   // Fixed serialization version, so copies of this class built separately stay compatible while
   // the field layout is unchanged.
   private static final long serialVersionUID = 1L;

   // Holds only a reference to a ProtectionGroup managed object, and may be null. It is printed
   // through the reference's own text.
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class) private ManagedObjectReference group;

   // Stored independently of the reference, with no check that the two describe the same group.
   @versionClass(version0.class) private String groupName;

   public ProviderEndTestGroupFailed() {
   }

   // Both arguments are assigned as given, and either may be null.
   public ProviderEndTestGroupFailed(
      ManagedObjectReference group,
      String groupName
   ) {
      this.group = group;
      this.groupName = groupName;
   }

   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public ManagedObjectReference getGroup() { return this.group; }

   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public void setGroup(ManagedObjectReference group) { this.group = group; }

   @versionClass(version0.class)
   public String getGroupName() { return this.groupName; }

   @versionClass(version0.class)
   public void setGroupName(String groupName) { this.groupName = groupName; }

   @Override
   public String toString() {
      // Starting capacity 160, which grows as needed for long nested cause or message text.
      StringBuilder objString = new StringBuilder(160);
      objString.append("(dr.replication.fault.ProviderEndTestGroupFailed) {\n");
      {
         objString
            .append("   ")
            .append("faultCause = ");
         if (this.getFaultCause() == null)
            objString.append("null");
         else
            objString.append(StringUtil.indent("" + this.getFaultCause(), false));
         objString.append(",\n");
      }

      {
         objString
            .append("   ")
            .append("faultMessage = ");
         if (this.getFaultMessage() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            for (int i0 = 0; i0 < this.getFaultMessage().length; ++i0) {
               objString.append("      ");
               objString.append(StringUtil.indent("" + this.getFaultMessage()[i0], true));
               // A comma follows every message but the last. For example, three messages print
               // commas after the first and second only.
               if (i0 < this.getFaultMessage().length - 1)
                  objString.append(",");
               objString.append("\n");
            }
            objString.append("   ")
               .append("]");
         }
         objString.append(",\n");
      }

      {
         objString
            .append("   ")
            .append("group = ");
         // A null group prints as null. Otherwise its text is run through StringUtil.indent with
         // false, and the line ends with a comma because groupName follows.
         if (this.getGroup() == null)
            objString.append("null");
         else
            objString.append(StringUtil.indent("" + this.getGroup(), false));
         objString.append(",\n");
      }

      // groupName is the last property, so it ends with a newline and no comma. A null name prints
      // as null.
      objString
         .append("   ")
         .append("groupName = ")
         .append(this.getGroupName())
         .append("\n");
      objString.append("}");
      return objString.toString();
   }
}
