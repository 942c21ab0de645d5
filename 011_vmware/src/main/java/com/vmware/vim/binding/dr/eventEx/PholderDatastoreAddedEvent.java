/*
 * Records that a pholder datastore was created on the local site: a reference to the datastore,
 * its name and an optional array of compute resource names. The three values are set together by
 * the full constructor or one at a time through the setters, and each getter returns the stored
 * field as is. toString prints the inherited dynamic fields, then the three values in the order
 * datastore, datastoreName, computeResourceNames.
 */
package com.vmware.vim.binding.dr.eventEx;

import com.vmware.vim.binding.dr.version.version17;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 *  Event when a pholder datastore is created on a local site
 */
@versionClass(version17.class)
@wsdlName("DrEventExPholderDatastoreAddedEvent")
@data
@propertyOrder( { "datastore", "datastoreName", "computeResourceNames" })
public class PholderDatastoreAddedEvent extends Event {

   private static final long serialVersionUID = 1;
   // Managed object reference that the managedObjectType annotation on its accessors declares as a
   // Datastore; nothing in this class checks the type.
   public ManagedObjectReference datastore;
   public String datastoreName;
   // Marked optional on its accessors, so null is allowed and prints as null; an empty array is
   // allowed too.
   public String[] computeResourceNames;

   public PholderDatastoreAddedEvent() {
   }

   public PholderDatastoreAddedEvent(ManagedObjectReference datastore, String datastoreName, String[] computeResourceNames) {
      this.datastore = datastore;
      this.datastoreName = datastoreName;
      // The array reference is stored as passed, not copied, so later changes the caller makes to
      // its elements show in this event.
      this.computeResourceNames = computeResourceNames;
   }

   @managedObjectType("com.vmware.vim.binding.vim.Datastore")
   @versionClass(version17.class)
   public ManagedObjectReference getDatastore() {
      return datastore;
   }

   @managedObjectType("com.vmware.vim.binding.vim.Datastore")
   @versionClass(version17.class)
   public void setDatastore(ManagedObjectReference datastore) {
      this.datastore = datastore;
   }

   @versionClass(version17.class)
   public String getDatastoreName() {
      return datastoreName;
   }

   @versionClass(version17.class)
   public void setDatastoreName(String datastoreName) {
      this.datastoreName = datastoreName;
   }

   @map
   @optional
   @versionClass(version17.class)
   public String[] getComputeResourceNames() {
      return computeResourceNames;
   }

   @map
   @optional
   @versionClass(version17.class)
   public void setComputeResourceNames(String[] computeResourceNames) {
      this.computeResourceNames = computeResourceNames;
   }

   public String toString() {
      StringBuilder objString = new StringBuilder(200);
      objString.append("(dr.eventEx.PholderDatastoreAddedEvent) {\n");
      objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
      objString.append("   ").append("dynamicProperty = ");
      if (getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [");
         objString.append("\n");
         for (int idx = 0; idx < getDynamicProperty().length; ++idx) {
            objString.append("      ").append(StringUtil.indent(getDynamicProperty()[idx] + "", true));
            if (idx < getDynamicProperty().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");objString.append("   ").append("datastore = ");
      // A null reference prints as null. Otherwise its string form is passed to StringUtil.indent
      // with false, unlike the true used for dynamic properties.
      if (getDatastore() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(getDatastore() + "", false));
      }
      objString.append(",\n");
      objString.append("   ").append("datastoreName = ").append(getDatastoreName()).append(",\n");
      objString.append("   ").append("computeResourceNames = ");
      if (getComputeResourceNames() == null) {
         objString.append("null");
      } else {
         // For names a and b this yields (STRING) [, then a line with six spaces and a plus a
         // comma, a line with six spaces and b, and finally three spaces and ]. There is no comma
         // after the last name, and null entries print as null.
         objString.append("(STRING) [");
         objString.append("\n");
         for (int idx = 0; idx < getComputeResourceNames().length; ++idx) {
            objString.append("      ").append(getComputeResourceNames()[idx]);
            if (idx < getComputeResourceNames().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append("\n");
      objString.append("}");
      return objString.toString();
   }
}
