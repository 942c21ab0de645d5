/*
 * Reports that a protection group has been acquired, holding a reference to a ProtectionGroup
 * managed object and the group's name. Both fields are set by the two-argument constructor or by
 * the setters. toString prints the inherited fault cause and message first, then the reference and
 * the name in the declared property order.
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
 * Thrown when the ProtectionGroup has been acquired.
 *
 */
@versionClass(version0.class)
@wsdlName("DrReplicationFaultProtectionGroupAcquired")
@propertyOrder({
    "protectionGroup",
    "protectionGroupName"
})
@fullyQualifiedVmodlName("dr.replication.fault.ProtectionGroupAcquired")
public class ProtectionGroupAcquired extends DrFault {
   // A fixed value, so Java serialization treats differently built copies of this class as
   // compatible while the fields stay the same.
   private static final long serialVersionUID = 1L;

   // Only the reference is stored, not the group object itself. It stays null after the
   // no-argument constructor, and toString then prints null.
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class) private ManagedObjectReference protectionGroup;

   // Kept separate from the reference and never checked against it, so the two can disagree if set
   // independently.
   @versionClass(version0.class) private String protectionGroupName;

   public ProtectionGroupAcquired() {
   }

   public ProtectionGroupAcquired(
      ManagedObjectReference protectionGroup,
      String protectionGroupName
   ) {
      this.protectionGroup = protectionGroup;
      this.protectionGroupName = protectionGroupName;
   }

   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public ManagedObjectReference getProtectionGroup() { return this.protectionGroup; }

   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public void setProtectionGroup(ManagedObjectReference protectionGroup) { this.protectionGroup = protectionGroup; }

   @versionClass(version0.class)
   public String getProtectionGroupName() { return this.protectionGroupName; }

   @versionClass(version0.class)
   public void setProtectionGroupName(String protectionGroupName) { this.protectionGroupName = protectionGroupName; }

   @Override
   public String toString() {
      // Starting capacity only. Longer cause, message or reference text makes the builder grow.
      StringBuilder objString = new StringBuilder(160);
      objString.append("(dr.replication.fault.ProtectionGroupAcquired) {\n");
      {
         objString
            .append("   ")
            .append("faultCause = ");
         // Each inherited field is checked for null before it is formatted, because concatenating
         // a null with an empty string would give the word null without the indentation step.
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
               // Each message is converted through its own toString and run through
               // StringUtil.indent with true. A comma follows all but the last, so for two
               // messages only the first gets one.
               objString.append(StringUtil.indent("" + this.getFaultMessage()[i0], true));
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
            .append("protectionGroup = ");
         // The reference is printed through its own toString, run through StringUtil.indent with
         // false, just like the fault cause.
         if (this.getProtectionGroup() == null)
            objString.append("null");
         else
            objString.append(StringUtil.indent("" + this.getProtectionGroup(), false));
         objString.append(",\n");
      }

      // The name is the last property, so it ends with a newline and no comma. A null name prints
      // as null.
      objString
         .append("   ")
         .append("protectionGroupName = ")
         .append(this.getProtectionGroupName())
         .append("\n");
      objString.append("}");
      return objString.toString();
   }
}
