/*
 * Carries a report that one datastore is placed in two different protection groups. It holds the
 * datastore and both groups as managed object references, each paired with a display name. The
 * class annotations give the wire name, mark the type as a data object and fix the order of its
 * six properties, which is the same order as the fields and as the lines toString prints. All
 * state is the six public fields, so the constructor, the setters and direct field writes all
 * change the same values, with no checks or copying. Every field starts null until assigned, and
 * no call order is required.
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
 * An event to report conflicted placement of a datastore cross different
 * protection groups.
 */
@versionClass(version0.class)
@wsdlName("DrEventExSPDsProtConflictEvent")
@data
@propertyOrder({
   "datastore",
   "datastoreName",
   "group",
   "groupName",
   "otherGroup",
   "otherGroupName"
})
public class SPDsProtConflictEvent extends Event
{
   // Fixed serialization version. Java serialization refuses to read instances that were written
   // under a different value, so changing it breaks reading back earlier serialized events.
   private static final long serialVersionUID = 1L;
   // Public and unchecked, so it may be null. In that case toString prints "null" instead of
   // indenting the reference's text.
   public ManagedObjectReference datastore;
   public String datastoreName;
   // This field and otherGroup carry the same managed object type annotation on their accessors.
   // Nothing in this class requires the two references to differ or to be non-null.
   public ManagedObjectReference group;
   public String groupName;
   public ManagedObjectReference otherGroup;
   public String otherGroupName;

   /**
    * Returns a constructed instance.
    */
   public SPDsProtConflictEvent()
   {
   }

   /**
    * Returns a constructed instance.
    */
   public SPDsProtConflictEvent(final ManagedObjectReference datastore,
      final String datastoreName,
      final ManagedObjectReference group,
      final String groupName,
      final ManagedObjectReference otherGroup,
      final String otherGroupName)
   {
      // Stores each argument exactly as given, nulls included. The references are assigned, not
      // copied, so the event shares those objects with the caller.
      this.datastore = datastore;
      this.datastoreName = datastoreName;
      this.group = group;
      this.groupName = groupName;
      this.otherGroup = otherGroup;
      this.otherGroupName = otherGroupName;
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
    * Name of the protection group the received datastore is currently placed
    * in.
    */
   @versionClass(version0.class)
   public String getGroupName()
   {
      return this.groupName;
   }

   /**
    * Name of the protection group the received datastore is currently placed
    * in.
    */
   @versionClass(version0.class)
   public void setGroupName(final String groupName)
   {
      this.groupName = groupName;
   }

   /**
    * Protection group the received datastore is also already placed in.
    */
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public ManagedObjectReference getOtherGroup()
   {
      return this.otherGroup;
   }

   /**
    * Protection group the received datastore is also already placed in.
    */
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public void setOtherGroup(final ManagedObjectReference otherGroup)
   {
      this.otherGroup = otherGroup;
   }

   /**
    * Name of the protection group the received datastore is also already
    * placed in.
    */
   @versionClass(version0.class)
   public String getOtherGroupName()
   {
      return this.otherGroupName;
   }

   /**
    * Name of the protection group the received datastore is also already
    * placed in.
    */
   @versionClass(version0.class)
   public void setOtherGroupName(final String otherGroupName)
   {
      this.otherGroupName = otherGroupName;
   }

   @Override
   public String toString()
   {
      // The builder starts with room for 320 characters and grows when the text is longer, so this
      // number affects only sizing, never the output.
      final StringBuilder objString = new StringBuilder(320);
      // The output is a braced block headed by the type name, with one "name = value" line per
      // property, each indented three spaces. Commas separate the lines, and the last line has
      // none; with every field null it ends in "otherGroupName = null" followed by a line holding
      // "}".
      objString.append("(dr.eventEx.SPDsProtConflictEvent) {\n");
      objString.append("   ");
      objString.append("dynamicType = ");
      // The inherited dynamicType and dynamicProperty are printed first, ahead of this class's own
      // properties.
      objString.append(this.getDynamicType());
      objString.append(",\n");
      objString.append("   ");
      objString.append("dynamicProperty = ");
      // A null array prints "null". An empty array instead prints the opening bracket line and
      // then the closing bracket indented three spaces.
      if (this.getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         // Each element goes on its own line behind six spaces, with its text passed through
         // StringUtil.indent with true. The loop reads the array through the getter again at every
         // step.
         for (int i = 0; i < this.getDynamicProperty().length; i++) {
            objString.append("      ");
            objString.append(StringUtil.indent("" + this.getDynamicProperty()[i], true));
            // Only elements before the last get a comma. For two elements, index 0 gets one
            // because 0 < 1, and index 1 does not.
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
      // Reference properties are checked for null so that a missing one prints "null". A present
      // one is turned into text and passed through StringUtil.indent with false, unlike the true
      // used for dynamic property elements.
      if (this.getDatastore() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + this.getDatastore(), false));
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("datastoreName = ");
      // A name is appended without a check, because StringBuilder writes "null" for a null String.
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
      objString.append(",\n");
      objString.append("   ");
      objString.append("otherGroup = ");
      if (this.getOtherGroup() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + this.getOtherGroup(), false));
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("otherGroupName = ");
      objString.append(this.getOtherGroupName());
      // The final property takes no comma; a newline and the closing brace end the block.
      objString.append("\n}");
      return objString.toString();
   }

}
