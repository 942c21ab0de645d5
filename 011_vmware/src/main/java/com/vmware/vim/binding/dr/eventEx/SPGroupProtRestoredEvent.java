/*
 * Holds the data of an event about one protection group: a reference to the group and its name,
 * beside the dynamic type and properties inherited from Event. The getters and setters only read
 * or assign the public fields, so a value set directly and one set through a setter are the same
 * state. toString gathers everything through the getters into an indented text block, with the
 * fields in propertyOrder sequence.
 */
package com.vmware.vim.binding.dr.eventEx;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * This event records that protection of a protection group was restored.
 */
@versionClass(version0.class)
@wsdlName("DrEventExSPGroupProtRestoredEvent")
@data
@propertyOrder({"group", "groupName"})
public class SPGroupProtRestoredEvent extends Event {
   // Kept at 1L so serialized instances stay readable; changing it breaks that.
   private static final long serialVersionUID = 1L;

   /**
    * The protection group affected by the event.
    */
   public ManagedObjectReference group;
   /**
    * The name of the affected protection group.
    */
   public String groupName;

   public SPGroupProtRestoredEvent() {
   }

   // Takes the reference and the name separately, so keeping them about the same group is up to
   // the caller.
   public SPGroupProtRestoredEvent(ManagedObjectReference group, String groupName) {
      this.group = group;
      this.groupName = groupName;
   }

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

   public String toString() {
      // Initial capacity only; longer output just makes the builder grow.
      StringBuilder objString = new StringBuilder(160);
      objString.append("(dr.eventEx.SPGroupProtRestoredEvent) {\n");
      objString.append("   ");
      objString.append("dynamicType = ");
      objString.append(getDynamicType());
      objString.append(",\n");
      objString.append("   ");
      objString.append("dynamicProperty = ");
      // Prints null for a missing array; otherwise each element goes on its own line inside
      // brackets.
      if (getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         for (int i = 0; i < getDynamicProperty().length; i++) {
            objString.append("      ");
            objString.append(StringUtil.indent(""+getDynamicProperty()[i], true));
            // The comma goes after all but the final element, so three elements yield two commas.
            if (i < getDynamicProperty().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ");
         objString.append("]");
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("group = ");
      // A null group is written as null directly instead of being passed to StringUtil.indent.
      if (getGroup() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(""+getGroup(), false));
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("groupName = ");
      // groupName is appended without a check; a null String comes out as the text null.
      objString.append(getGroupName());
      objString.append("\n");
      objString.append("}");
      return objString.toString();
   }
}
