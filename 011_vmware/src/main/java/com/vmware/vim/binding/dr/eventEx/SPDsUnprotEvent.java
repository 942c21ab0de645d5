/*
 * Holds the data of an event about one datastore: a reference to it and its name, beside the
 * dynamic type and properties inherited from Event. The fields are public, and the getters and
 * setters only read or assign them, with no checks or copies. toString reads every value back
 * through the getters and builds an indented text block in the order the propertyOrder annotation
 * lists.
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
 * This event records the unprotection of a datastore.
 * 
 */
@versionClass(version0.class)
@wsdlName("DrEventExSPDsUnprotEvent")
@data
@propertyOrder({"datastore", "datastoreName"})
public class SPDsUnprotEvent extends Event {
   // Fixed serialization version; changing it stops instances written under the old value from
   // being read back.
   private static final long serialVersionUID = 1L;

   /**
    * The datastore affected by the event.
    */
   public ManagedObjectReference datastore;
   /**
    * The name of the datastore affected by the event.
    */
   public String datastoreName;

   public SPDsUnprotEvent() {
   }

   // Assigns both arguments as given; nothing checks that the name belongs to the referenced
   // datastore.
   public SPDsUnprotEvent(ManagedObjectReference datastore, String datastoreName) {
      this.datastore = datastore;
      this.datastoreName = datastoreName;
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

   public String toString() {
      // 160 is only a starting capacity; the builder grows when the text is longer.
      StringBuilder objString = new StringBuilder(160);
      objString.append("(dr.eventEx.SPDsUnprotEvent) {\n");
      objString.append("   ");
      objString.append("dynamicType = ");
      objString.append(getDynamicType());
      objString.append(",\n");
      objString.append("   ");
      objString.append("dynamicProperty = ");
      // A null array prints as null; an empty one prints as an opening bracket line followed
      // straight by the closing bracket.
      if (getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         for (int i = 0; i < getDynamicProperty().length; i++) {
            objString.append("      ");
            objString.append(StringUtil.indent(""+getDynamicProperty()[i], true));
            // Separates elements with commas: for two elements, element 0 gets a trailing comma
            // and element 1 does not.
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
      // A missing reference prints as a bare null rather than going through StringUtil.indent.
      if (getDatastore() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(""+getDatastore(), false));
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("datastoreName = ");
      // Needs no null check, since StringBuilder.append of a null String writes null.
      objString.append(getDatastoreName());
      objString.append("\n");
      objString.append("}");
      return objString.toString();
   }
}
