/*
 * Carries a report that a datastore earlier found in a protection group is no longer present
 * there. It holds the datastore and the group as managed object references, each with its name.
 * The class annotations give the wire name, mark the type as a data object and fix the property
 * order, which is the field order and the order toString prints. All four values live in public
 * fields that the constructors, setters and direct writes share, without checks or copying.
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
 * An event to report that a datastore is missed in a protection group which
 * was discovered previously and should be a member of this protection group.
 */
@versionClass(version0.class)
@wsdlName("DrEventExSPDsProtMissingEvent")
@data
@propertyOrder({
   "datastore",
   "datastoreName",
   "group",
   "groupName"
})
public class SPDsProtMissingEvent extends Event
{
   // Serialization version held at 1L. A different value would make Java reject streams written
   // with this one.
   private static final long serialVersionUID = 1L;
   // May be null, since nothing validates it. Its accessors carry the Datastore managed object
   // type annotation.
   public ManagedObjectReference datastore;
   public String datastoreName;
   // The group reference and groupName are separate fields, and nothing ties one to the other.
   // Either can be set, left null or changed alone.
   public ManagedObjectReference group;
   public String groupName;

   /**
    * Returns a constructed instance.
    */
   public SPDsProtMissingEvent()
   {
   }

   /**
    * Returns a constructed instance.
    */
   public SPDsProtMissingEvent(final ManagedObjectReference datastore,
      final String datastoreName,
      final ManagedObjectReference group,
      final String groupName)
   {
      // Copies the argument references into the fields without checking them. The objects
      // themselves are not duplicated, so they are shared with the caller.
      this.datastore = datastore;
      this.datastoreName = datastoreName;
      this.group = group;
      this.groupName = groupName;
   }

   /**
    * The datastore that has been detected to be missing in the protection
    * group.
    */
   @managedObjectType("com.vmware.vim.binding.vim.Datastore")
   @versionClass(version0.class)
   public ManagedObjectReference getDatastore()
   {
      return this.datastore;
   }

   /**
    * The datastore that has been detected to be missing in the protection
    * group.
    */
   @managedObjectType("com.vmware.vim.binding.vim.Datastore")
   @versionClass(version0.class)
   public void setDatastore(final ManagedObjectReference datastore)
   {
      this.datastore = datastore;
   }

   /**
    * The datastore name that has been detected to be missing in the
    * protection group.
    */
   @versionClass(version0.class)
   public String getDatastoreName()
   {
      return this.datastoreName;
   }

   /**
    * The datastore name that has been detected to be missing in the
    * protection group.
    */
   @versionClass(version0.class)
   public void setDatastoreName(final String datastoreName)
   {
      this.datastoreName = datastoreName;
   }

   /**
    * The protection group.
    */
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public ManagedObjectReference getGroup()
   {
      return this.group;
   }

   /**
    * The protection group.
    */
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public void setGroup(final ManagedObjectReference group)
   {
      this.group = group;
   }

   /**
    * The name of protection group.
    */
   @versionClass(version0.class)
   public String getGroupName()
   {
      return this.groupName;
   }

   /**
    * The name of protection group.
    */
   @versionClass(version0.class)
   public void setGroupName(final String groupName)
   {
      this.groupName = groupName;
   }

   @Override
   public String toString()
   {
      // The builder starts at 240 characters and expands when needed, so a longer output is never
      // cut short.
      final StringBuilder objString = new StringBuilder(240);
      // Produces a block headed by the type name, with one "name = value" line per property
      // indented three spaces. The inherited dynamicType and dynamicProperty are followed by the
      // four properties in their declared order.
      objString.append("(dr.eventEx.SPDsProtMissingEvent) {\n");
      objString.append("   ");
      objString.append("dynamicType = ");
      objString.append(this.getDynamicType());
      objString.append(",\n");
      objString.append("   ");
      objString.append("dynamicProperty = ");
      // A null array is shown as "null". An empty one is shown as an opening bracket line followed
      // directly by the closing bracket.
      if (this.getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         // Elements are listed one per line behind six spaces, each passed through
         // StringUtil.indent with true. The array length is read through the getter on every
         // iteration.
         for (int i = 0; i < this.getDynamicProperty().length; i++) {
            objString.append("      ");
            objString.append(StringUtil.indent("" + this.getDynamicProperty()[i], true));
            // Adds a comma after every element but the last. For a single element the test 0 < 0
            // fails, so no comma is written.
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
      // A null reference prints "null". Otherwise its string form is indented through
      // StringUtil.indent with false.
      if (this.getDatastore() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + this.getDatastore(), false));
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("datastoreName = ");
      // The name is appended directly; a null value shows as "null" because of how StringBuilder
      // handles a null String.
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
      // Ends without a comma after groupName, then a newline and the closing brace.
      objString.append("\n}");
      return objString.toString();
   }

}
