/*
 * Holds the data of an event about a virtual machine whose disks sit under two protection groups:
 * the datastore involved and its name, the VM, and a reference and name for each of the two
 * groups. Each group reference has a separately stored name, and nothing ties the two together, so
 * callers keep them in step. The getters and setters only read or assign the public fields.
 * toString reads each value through its getter and prints the fields in propertyOrder sequence,
 * after the dynamic type and properties inherited from Event.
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
 * This event records detection of VM disks on multiple protection groups.
 */
@versionClass(version0.class)
@wsdlName("DrEventExSPVmDsProtConflictEvent")
@data
@propertyOrder({"datastore", "datastoreName", "vm", "group", "groupName", "otherGroup", "otherGroupName"})
public class SPVmDsProtConflictEvent extends Event {
   // Fixed serialization version; changing it makes earlier serialized instances unreadable.
   private static final long serialVersionUID = 1L;

   /**
    * The datastore with a conflicting protection group.
    */
   public ManagedObjectReference datastore;
   /**
    * The name of the datastore with a conflicting protection group.
    */
   public String datastoreName;
   /**
    * The VM with the disk on a conflicting protection group.
    */
   public ManagedObjectReference vm;
   /**
    * The datastore protection group.
    */
   public ManagedObjectReference group;
   /**
    * The name of the datastore protection group.
    */
   public String groupName;
   /**
    * The other conflicting protection group.
    */
   public ManagedObjectReference otherGroup;
   /**
    * The name of the other conflicting protection group.
    */
   public String otherGroupName;

   public SPVmDsProtConflictEvent() {
   }

   // Parameters follow propertyOrder; group and otherGroup share one type, as do groupName and
   // otherGroupName, so swapping them compiles and reverses which group is which.
   public SPVmDsProtConflictEvent(
      ManagedObjectReference datastore,
      String datastoreName,
      ManagedObjectReference vm,
      ManagedObjectReference group,
      String groupName,
      ManagedObjectReference otherGroup,
      String otherGroupName) {
      // Stores all seven arguments as given, null included; nothing compares group with
      // otherGroup.
      this.datastore = datastore;
      this.datastoreName = datastoreName;
      this.vm = vm;
      this.group = group;
      this.groupName = groupName;
      this.otherGroup = otherGroup;
      this.otherGroupName = otherGroupName;
   }

   @managedObjectType("com.vmware.vim.binding.vim.Datastore")
   @versionClass(version0.class)
   public ManagedObjectReference getDatastore() {
      return this.datastore;
   }

   @managedObjectType("com.vmware.vim.binding.vim.Datastore")
   @versionClass(version0.class)
   public void setDatastore(ManagedObjectReference datastore) {
      this.datastore = datastore;
   }

   @versionClass(version0.class)
   public String getDatastoreName() {
      return this.datastoreName;
   }

   @versionClass(version0.class)
   public void setDatastoreName(String datastoreName) {
      this.datastoreName = datastoreName;
   }

   // Reads the VM reference; the class keeps no VM name field, so output shows only the reference.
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

   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public ManagedObjectReference getGroup() {
      return this.group;
   }

   // Replacing the group reference leaves groupName as it was, so update both together.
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

   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public ManagedObjectReference getOtherGroup() {
      return this.otherGroup;
   }

   // The same pairing holds here: otherGroupName is not updated with this reference.
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public void setOtherGroup(ManagedObjectReference otherGroup) {
      this.otherGroup = otherGroup;
   }

   @versionClass(version0.class)
   public String getOtherGroupName() {
      return this.otherGroupName;
   }

   @versionClass(version0.class)
   public void setOtherGroupName(String otherGroupName) {
      this.otherGroupName = otherGroupName;
   }

   public String toString() {
      // 360 is only a starting capacity; longer text makes the builder grow.
      StringBuilder objString = new StringBuilder(360);
      objString.append("(dr.eventEx.SPVmDsProtConflictEvent) {\n");
      objString.append("   ");
      objString.append("dynamicType = ");
      objString.append(getDynamicType());
      objString.append(",\n");
      objString.append("   ");
      objString.append("dynamicProperty = ");
      // A null array prints as null; each present element is indented on its own line.
      if (getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         for (int i = 0; i < getDynamicProperty().length; i++) {
            objString.append("      ");
            objString.append(StringUtil.indent(""+getDynamicProperty()[i], true));
            // Commas separate elements: with one element none is written, and with two only the
            // first gets one.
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
      objString.append("datastore = ");
      // Each of the four references is null-checked, so a missing one prints as a bare null
      // instead of passing through StringUtil.indent.
      if (getDatastore() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(""+getDatastore(), false));
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("datastoreName = ");
      // Name fields are appended directly; a null String comes out as the text null.
      objString.append(getDatastoreName());
      objString.append(",\n");
      objString.append("   ");
      objString.append("vm = ");
      if (getVm() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(""+getVm(), false));
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("group = ");
      if (getGroup() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(""+getGroup(), false));
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("groupName = ");
      objString.append(getGroupName());
      objString.append(",\n");
      objString.append("   ");
      objString.append("otherGroup = ");
      if (getOtherGroup() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(""+getOtherGroup(), false));
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("otherGroupName = ");
      objString.append(getOtherGroupName());
      // otherGroupName is last, so its line ends without a comma before the closing brace.
      objString.append("\n");
      objString.append("}");
      return objString.toString();
   }
}
