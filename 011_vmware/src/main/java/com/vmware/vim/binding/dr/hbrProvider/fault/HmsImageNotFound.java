/*
 * Describes a fault that identifies a replication group, by reference and by name, and carries
 * both next to the inherited fault cause and message. Unlike the sibling faults annotated with
 * version0, the class and all its members carry version17. Values come from the two-argument
 * constructor or the setters, unchecked. toString prints the inherited fields and then hmsGroup
 * and hmsGroupName.
 */
package com.vmware.vim.binding.dr.hbrProvider.fault;

import com.vmware.vim.binding.dr.version.version17;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Thrown if no image can be found for the given ReplicationGroup.
 */
@versionClass(version17.class)
@wsdlName("DrHbrProviderFaultHmsImageNotFound")
@propertyOrder({
    "hmsGroup",
    "hmsGroupName"
})
@fullyQualifiedVmodlName("dr.hbrProvider.fault.HmsImageNotFound")
public class HmsImageNotFound extends HbrProviderFault {
   // Fixed at 1 for Java serialization compatibility of this class.
   private static final long serialVersionUID = 1L;

   // Each member repeats the version17 annotation of the class, so a new member should carry the
   // same one.
   @managedObjectType("com.vmware.vim.binding.hms.Group")
   @versionClass(version17.class)
   private ManagedObjectReference hmsGroup;

   @versionClass(version17.class)
   private String hmsGroupName;

   // Leaves both fields null until the setters are called.
   public HmsImageNotFound() {
   }

   // Arguments follow propertyOrder, hmsGroup then hmsGroupName, and are stored as given, with no
   // null check or copy.
   public HmsImageNotFound(
      ManagedObjectReference hmsGroup,
      String hmsGroupName
   ) {
      this.hmsGroup = hmsGroup;
      this.hmsGroupName = hmsGroupName;
   }

   /**
    * The ID of the ReplicationGroup.
    * @return hmsGroup (field is optional)
    */
   @managedObjectType("com.vmware.vim.binding.hms.Group")
   @versionClass(version17.class)
   public ManagedObjectReference getHmsGroup() {
      return hmsGroup;
   }

   /**
    * The ID of the ReplicationGroup.
    * @param hmsGroup
    */
   @managedObjectType("com.vmware.vim.binding.hms.Group")
   @versionClass(version17.class)
   public void setHmsGroup(ManagedObjectReference hmsGroup) {
      this.hmsGroup = hmsGroup;
   }

   /**
    * <i>short desc</i>The name of the ReplicationGroup.
    * @return hmsGroupName (field is optional)
    */
   @versionClass(version17.class)
   public String getHmsGroupName() {
      return hmsGroupName;
   }

   /**
    * <i>short desc</i>The name of the ReplicationGroup.
    * @param hmsGroupName
    */
   @versionClass(version17.class)
   public void setHmsGroupName(String hmsGroupName) {
      this.hmsGroupName = hmsGroupName;
   }

   @Override
   public String toString() {
      // 160 is only the starting capacity; the builder grows as needed.
      StringBuilder objString = new StringBuilder(160);
      objString.append("(dr.hbrProvider.fault.HmsImageNotFound) {\n");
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
         // Writes one message per line, with a comma after each but the last; an empty array gives
         // the header line followed directly by the closing bracket.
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
      objString.append("   ").append("hmsGroup = ");
      // A null reference prints null; otherwise its text goes through StringUtil.indent with the
      // false flag, as faultCause does.
      if (getHmsGroup() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + getHmsGroup(), false));
      }
      objString.append(",\n");
      objString.append("   ").append("hmsGroupName = ");
      // No null branch is needed, because StringBuilder.append writes null for a null String.
      objString.append(getHmsGroupName());
      objString.append("\n").append("}");
      return objString.toString();
   }
}
