/*
 * Carries a report that one datastore belongs to two different consistency groups. Unlike the
 * protection group events, only the datastore is a managed object reference; both consistency
 * groups are plain String ids and names. The annotations set the wire name, mark the type as a
 * data object and fix the order of the six properties, which matches the field order and the order
 * toString writes them. All six values sit in public fields that the constructor, setters and
 * direct writes change alike, with no checks.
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
 * An event to report that a datastore spans consistency groups.
 */
@versionClass(version0.class)
@wsdlName("DrEventExSPDsSpansConsistGroupsEvent")
@data
@propertyOrder({
   "datastore",
   "datastoreName",
   "cgId",
   "cgName",
   "otherCgId",
   "otherCgName"
})
public class SPDsSpansConsistGroupsEvent extends Event
{
   // Fixed serialization version. A different value makes Java serialization refuse instances
   // written with this one.
   private static final long serialVersionUID = 1L;
   // The only managed object reference here. It carries the Datastore type annotation on its
   // accessors and may be null.
   public ManagedObjectReference datastore;
   public String datastoreName;
   // Plain text with no managed object type annotation, unlike the datastore. Nothing requires it
   // to differ from otherCgId or to be non-null.
   public String cgId;
   public String cgName;
   // Stored separately from cgId. Any equality or ordering between the two ids is not enforced by
   // this class.
   public String otherCgId;
   public String otherCgName;

   /**
    * Returns a constructed instance.
    */
   public SPDsSpansConsistGroupsEvent()
   {
   }

   /**
    * Returns a constructed instance.
    */
   public SPDsSpansConsistGroupsEvent(final ManagedObjectReference datastore,
      final String datastoreName,
      final String cgId,
      final String cgName,
      final String otherCgId,
      final String otherCgName)
   {
      // Assigns every argument as passed, in declaration order. None is checked for null, and the
      // datastore reference is shared with the caller rather than copied.
      this.datastore = datastore;
      this.datastoreName = datastoreName;
      this.cgId = cgId;
      this.cgName = cgName;
      this.otherCgId = otherCgId;
      this.otherCgName = otherCgName;
   }

   /**
    * The datastore that is spanning consistency groups.
    */
   @managedObjectType("com.vmware.vim.binding.vim.Datastore")
   @versionClass(version0.class)
   public ManagedObjectReference getDatastore()
   {
      return this.datastore;
   }

   /**
    * The datastore that is spanning consistency groups.
    */
   @managedObjectType("com.vmware.vim.binding.vim.Datastore")
   @versionClass(version0.class)
   public void setDatastore(final ManagedObjectReference datastore)
   {
      this.datastore = datastore;
   }

   /**
    * The datastore name that is spanning consistency groups.
    */
   @versionClass(version0.class)
   public String getDatastoreName()
   {
      return this.datastoreName;
   }

   /**
    * The datastore name that is spanning consistency groups.
    */
   @versionClass(version0.class)
   public void setDatastoreName(final String datastoreName)
   {
      this.datastoreName = datastoreName;
   }

   /**
    * Id of a consistency group that contains the datastore.
    */
   @versionClass(version0.class)
   public String getCgId()
   {
      return this.cgId;
   }

   /**
    * Id of a consistency group that contains the datastore.
    */
   @versionClass(version0.class)
   public void setCgId(final String cgId)
   {
      this.cgId = cgId;
   }

   /**
    * Name of a consistency group that contains the datastore.
    */
   @versionClass(version0.class)
   public String getCgName()
   {
      return this.cgName;
   }

   /**
    * Name of a consistency group that contains the datastore.
    */
   @versionClass(version0.class)
   public void setCgName(final String cgName)
   {
      this.cgName = cgName;
   }

   /**
    * Id of a different consistency group that contains the datastore.
    */
   @versionClass(version0.class)
   public String getOtherCgId()
   {
      return this.otherCgId;
   }

   /**
    * Id of a different consistency group that contains the datastore.
    */
   @versionClass(version0.class)
   public void setOtherCgId(final String otherCgId)
   {
      this.otherCgId = otherCgId;
   }

   /**
    * Name of a different consistency group that contains the datastore.
    */
   @versionClass(version0.class)
   public String getOtherCgName()
   {
      return this.otherCgName;
   }

   /**
    * Name of a different consistency group that contains the datastore.
    */
   @versionClass(version0.class)
   public void setOtherCgName(final String otherCgName)
   {
      this.otherCgName = otherCgName;
   }

   @Override
   public String toString()
   {
      // The capacity of 320 only sizes the first buffer; the builder grows when the output is
      // longer.
      final StringBuilder objString = new StringBuilder(320);
      // Writes the type name and a brace, then one "name = value" line per property indented three
      // spaces. The inherited dynamicType and dynamicProperty come first, then the six properties
      // in declared order, separated by commas.
      objString.append("(dr.eventEx.SPDsSpansConsistGroupsEvent) {\n");
      objString.append("   ");
      objString.append("dynamicType = ");
      objString.append(this.getDynamicType());
      objString.append(",\n");
      objString.append("   ");
      objString.append("dynamicProperty = ");
      // A null array prints "null". An empty array yields an opening bracket line followed by the
      // closing bracket.
      if (this.getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         // Each element sits on its own six-space-led line, with its text passed through
         // StringUtil.indent with true. The array is re-read through the getter on every pass.
         for (int i = 0; i < this.getDynamicProperty().length; i++) {
            objString.append("      ");
            objString.append(StringUtil.indent("" + this.getDynamicProperty()[i], true));
            // Only non-final elements get a comma. With two elements, index 0 gets one and index 1
            // does not.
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
      // Only the datastore goes through a null check and indentation, using StringUtil.indent with
      // false; the String properties below are appended straight away.
      if (this.getDatastore() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + this.getDatastore(), false));
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("datastoreName = ");
      objString.append(this.getDatastoreName());
      objString.append(",\n");
      objString.append("   ");
      objString.append("cgId = ");
      // The id strings are written without quotes or escaping, and StringBuilder prints "null" for
      // a null one. A value containing a newline would therefore break the one-line-per-property
      // layout.
      objString.append(this.getCgId());
      objString.append(",\n");
      objString.append("   ");
      objString.append("cgName = ");
      objString.append(this.getCgName());
      objString.append(",\n");
      objString.append("   ");
      objString.append("otherCgId = ");
      objString.append(this.getOtherCgId());
      objString.append(",\n");
      objString.append("   ");
      objString.append("otherCgName = ");
      objString.append(this.getOtherCgName());
      // otherCgName is the last property, so it has no comma, and a newline and brace close the
      // block.
      objString.append("\n}");
      return objString.toString();
   }

}
