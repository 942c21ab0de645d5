/*
 * Carries a report that a datastore was found placed in a protection group. It holds the datastore
 * and the group as managed object references, each with its name. The annotations set the wire
 * name, mark the type as a data object and fix the order of the four properties, which matches the
 * field order and the toString output. The public fields are the only state, shared by the
 * constructor, the setters and direct access, and nothing validates or copies them.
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
 * An event to report discovered placement of a datastore in a protection
 * group.
 */
@versionClass(version0.class)
@wsdlName("DrEventExSPDsProtEvent")
@data
@propertyOrder({
   "datastore",
   "datastoreName",
   "group",
   "groupName"
})
public class SPDsProtEvent extends Event
{
   // Fixed serialization version. Altering it makes serialized instances written earlier fail to
   // deserialize.
   private static final long serialVersionUID = 1L;
   // Public and may be null. The getter and setter annotations tag it as a Datastore reference,
   // and toString prints "null" when it is unset.
   public ManagedObjectReference datastore;
   public String datastoreName;
   // Can be null independently of groupName; nothing keeps the reference and its name consistent.
   public ManagedObjectReference group;
   public String groupName;

   /**
    * Returns a constructed instance.
    */
   public SPDsProtEvent()
   {
   }

   /**
    * Returns a constructed instance.
    */
   public SPDsProtEvent(final ManagedObjectReference datastore,
      final String datastoreName,
      final ManagedObjectReference group,
      final String groupName)
   {
      // Assigns the arguments as given, without null checks and without copying, so the caller's
      // reference objects are shared with this event.
      this.datastore = datastore;
      this.datastoreName = datastoreName;
      this.group = group;
      this.groupName = groupName;
   }

   /**
    * Received datastore.
    */
   @managedObjectType("com.vmware.vim.binding.vim.Datastore")
   @versionClass(version0.class)
   public ManagedObjectReference getDatastore()
   {
      return this.datastore;
   }

   /**
    * Received datastore.
    */
   @managedObjectType("com.vmware.vim.binding.vim.Datastore")
   @versionClass(version0.class)
   public void setDatastore(final ManagedObjectReference datastore)
   {
      this.datastore = datastore;
   }

   /**
    * Received datastore name.
    */
   @versionClass(version0.class)
   public String getDatastoreName()
   {
      return this.datastoreName;
   }

   /**
    * Received datastore name.
    */
   @versionClass(version0.class)
   public void setDatastoreName(final String datastoreName)
   {
      this.datastoreName = datastoreName;
   }

   /**
    * Protection group the received datastore is currently placed in.
    */
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public ManagedObjectReference getGroup()
   {
      return this.group;
   }

   /**
    * Protection group the received datastore is currently placed in.
    */
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public void setGroup(final ManagedObjectReference group)
   {
      this.group = group;
   }

   /**
    * Name of the protection group the received datastore is currently
    * placed in.
    */
   @versionClass(version0.class)
   public String getGroupName()
   {
      return this.groupName;
   }

   /**
    * Name of the protection group the received datastore is currently
    * placed in.
    */
   @versionClass(version0.class)
   public void setGroupName(final String groupName)
   {
      this.groupName = groupName;
   }

   @Override
   public String toString()
   {
      // The initial capacity of 240 is only a sizing hint; longer output simply grows the builder.
      final StringBuilder objString = new StringBuilder(240);
      // The layout is the type name and a brace, then one three-space-indented "name = value" line
      // per property. The inherited dynamicType and dynamicProperty come first, then the four
      // properties in their declared order.
      objString.append("(dr.eventEx.SPDsProtEvent) {\n");
      objString.append("   ");
      objString.append("dynamicType = ");
      objString.append(this.getDynamicType());
      objString.append(",\n");
      objString.append("   ");
      objString.append("dynamicProperty = ");
      // A null array prints as "null". A zero-length array prints an opening bracket line followed
      // at once by the indented closing bracket.
      if (this.getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         // Each element is printed on its own line behind six spaces, with its text indented
         // through StringUtil.indent with true. The array is fetched through the getter again on
         // each check.
         for (int i = 0; i < this.getDynamicProperty().length; i++) {
            objString.append("      ");
            objString.append(StringUtil.indent("" + this.getDynamicProperty()[i], true));
            // Every element except the last gets a comma. With three elements, indexes 0 and 1
            // pass the test against 2, and index 2 does not.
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
      // A null reference prints "null". Otherwise its text is passed through StringUtil.indent
      // with false.
      if (this.getDatastore() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + this.getDatastore(), false));
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("datastoreName = ");
      // No null check is needed here, since StringBuilder appends the text "null" for a null
      // String.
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
      // The last property has no trailing comma, and the block closes with a newline and a brace.
      objString.append("\n}");
      return objString.toString();
   }

}
