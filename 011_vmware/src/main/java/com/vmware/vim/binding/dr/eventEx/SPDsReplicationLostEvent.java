/*
 * Carries a report that a datastore's replication status has been lost. It holds the datastore and
 * its protection group as managed object references, each with a name. The annotations fix the
 * wire name, mark the type as a data object and set the order of the four properties, matching the
 * field order and the toString output. The four public fields are the whole state, written alike
 * by the constructor, the setters or direct assignment, with no validation.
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
 * An event to report that the datastore's replication status has been lost.
 */
@versionClass(version0.class)
@wsdlName("DrEventExSPDsReplicationLostEvent")
@data
@propertyOrder({
   "datastore",
   "datastoreName",
   "group",
   "groupName"
})
public class SPDsReplicationLostEvent extends Event
{
   // Serialization version fixed at 1L. Changing it stops previously serialized instances from
   // being read back.
   private static final long serialVersionUID = 1L;
   // Public, unchecked and possibly null. Its getter and setter are annotated as referring to a
   // Datastore.
   public ManagedObjectReference datastore;
   public String datastoreName;
   // A null group is allowed. toString then prints "null" for it, independently of groupName.
   public ManagedObjectReference group;
   public String groupName;

   /**
    * Returns a constructed instance.
    */
   public SPDsReplicationLostEvent()
   {
   }

   /**
    * Returns a constructed instance.
    */
   public SPDsReplicationLostEvent(final ManagedObjectReference datastore,
      final String datastoreName,
      final ManagedObjectReference group,
      final String groupName)
   {
      // Stores the four arguments unchanged. The references are shared rather than copied, and no
      // argument is required to be non-null.
      this.datastore = datastore;
      this.datastoreName = datastoreName;
      this.group = group;
      this.groupName = groupName;
   }

   /**
    * The datastore whose replication mode is lost.
    */
   @managedObjectType("com.vmware.vim.binding.vim.Datastore")
   @versionClass(version0.class)
   public ManagedObjectReference getDatastore()
   {
      return this.datastore;
   }

   /**
    * The datastore whose replication mode is lost.
    */
   @managedObjectType("com.vmware.vim.binding.vim.Datastore")
   @versionClass(version0.class)
   public void setDatastore(final ManagedObjectReference datastore)
   {
      this.datastore = datastore;
   }

   /**
    * The datastore name whose replication mode is lost.
    */
   @versionClass(version0.class)
   public String getDatastoreName()
   {
      return this.datastoreName;
   }

   /**
    * The datastore name whose replication mode is lost.
    */
   @versionClass(version0.class)
   public void setDatastoreName(final String datastoreName)
   {
      this.datastoreName = datastoreName;
   }

   /**
    * The protection group where the datastore is placed in.
    */
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public ManagedObjectReference getGroup()
   {
      return this.group;
   }

   /**
    * The protection group where the datastore is placed in.
    */
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public void setGroup(final ManagedObjectReference group)
   {
      this.group = group;
   }

   /**
    * Name of the protection group.
    */
   @versionClass(version0.class)
   public String getGroupName()
   {
      return this.groupName;
   }

   /**
    * Name of the protection group.
    */
   @versionClass(version0.class)
   public void setGroupName(final String groupName)
   {
      this.groupName = groupName;
   }

   @Override
   public String toString()
   {
      // Capacity 240 is only a starting size; the builder grows for longer text, so the output is
      // never truncated.
      final StringBuilder objString = new StringBuilder(240);
      // Output starts with the type name and a brace, then a three-space-indented "name = value"
      // line for each property. The inherited dynamicType and dynamicProperty come first, then
      // this class's four properties.
      objString.append("(dr.eventEx.SPDsReplicationLostEvent) {\n");
      objString.append("   ");
      objString.append("dynamicType = ");
      objString.append(this.getDynamicType());
      objString.append(",\n");
      objString.append("   ");
      objString.append("dynamicProperty = ");
      // A null array prints "null". An empty array prints an opening bracket line and then the
      // closing bracket indented three spaces.
      if (this.getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         // Each element gets its own six-space-led line, with its text passed through
         // StringUtil.indent with true. The getter is called again for every length check and
         // element.
         for (int i = 0; i < this.getDynamicProperty().length; i++) {
            objString.append("      ");
            objString.append(StringUtil.indent("" + this.getDynamicProperty()[i], true));
            // The comma goes only between elements. For two elements, index 0 gets one and index 1
            // does not, since 1 < 1 is false.
            if (i < this.getDynamicProperty().length - 1) {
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
      // A null reference prints "null". A present one has its string form indented through
      // StringUtil.indent with false.
      if (this.getDatastore() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + this.getDatastore(), false));
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("datastoreName = ");
      // Appended as is; StringBuilder turns a null String into the text "null".
      objString.append(this.getDatastoreName());
      objString.append(",\n");
      objString.append("   ");
      objString.append("group = ");
      if (this.getGroup() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + this.getGroup(), false));
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("groupName = ");
      objString.append(this.getGroupName());
      // groupName is last, so it gets no comma, and the block closes with a newline and a brace.
      objString.append("\n}");
      return objString.toString();
   }

}
