/*
 * Holds the payload of an array-manager event: two object references, for the manager and its
 * adapter, plus three descriptive strings. All five fields are public and are also exposed through
 * getters and setters that do not validate. The annotations on the reference accessors name the
 * expected object types, ArrayManager and StorageAdapter, but the setters accept any
 * ManagedObjectReference. The declared property order is the same as the five-argument
 * constructor's argument order, so a caller passing values positionally must follow it. toString
 * prints the inherited dynamic data and then each field, handling null for the two references
 * before indenting them.
 */
package com.vmware.vim.binding.dr.eventEx;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;

/**
 * This event is posted when an ArrayManager of a StorageAdapter is added.
 *
 */
@versionClass(version0.class)
@wsdlName("DrEventExSAManagerAddedEvent")
@data
@propertyOrder({
    "arrayManager",
    "name",
    "adapter",
    "adapterName",
    "adapterVersion"
})
public class SAManagerAddedEvent extends Event {

   // Java serialization checks this value when reading, so changing it breaks loading of instances
   // serialized earlier.
   private static final long serialVersionUID = 1L;
   /**
    * The array manager that gets added.
    *
    */
   public ManagedObjectReference arrayManager;

   /**
    * The name of the manager.
    *
    */
   public String name;

   /**
    * The adapter that the manager is affiliated to.
    *
    */
   public ManagedObjectReference adapter;

   /**
    * The name of the adapter.
    *
    */
   public String adapterName;

   /**
    * The version of the adapter.
    *
    */
   public String adapterVersion;

   // Leaves all five fields null, so they must be filled afterwards through the setters or the
   // public fields.
   public SAManagerAddedEvent() {
   }

   public SAManagerAddedEvent(
      ManagedObjectReference arrayManager,
      String name,
      ManagedObjectReference adapter,
      String adapterName,
      String adapterVersion)
   {
      // The arguments are assigned in the declared property order. Swapping the two references, or
      // two of the strings, would compile without error, because they share a type.
      this.arrayManager = arrayManager;
      this.name = name;
      this.adapter = adapter;
      this.adapterName = adapterName;
      this.adapterVersion = adapterVersion;
   }

    /**
    * Getter for property: arrayManager.
    * @return ManagedObjectReference
    */
   @managedObjectType({
             "com.vmware.vim.binding.dr.storage.ArrayManager"
          })
   @versionClass(version0.class)
   public ManagedObjectReference getArrayManager() {
      // The ArrayManager type is stated only by the annotation on this getter; the stored
      // reference is never checked against it.
      return this.arrayManager;
   }

    /**
    * Setter for property: arrayManager.
    * @param arrayManager ManagedObjectReference
    */
   @managedObjectType({
             "com.vmware.vim.binding.dr.storage.ArrayManager"
          })
   @versionClass(version0.class)
   public void setArrayManager(ManagedObjectReference arrayManager) {
      // Accepts any reference, including null, without checking its type.
      this.arrayManager = arrayManager;
   }

   /**
    * Getter for property: name.
    * @return String
    */
   @versionClass(version0.class)
   public String getName() {
      return this.name;
   }

   /**
    * Setter for property: name.
    * @param name String
    */
   @versionClass(version0.class)
   public void setName(String name) {
      this.name = name;
   }

    /**
    * Getter for property: adapter.
    * @return ManagedObjectReference
    */
   @managedObjectType({
             "com.vmware.vim.binding.dr.storage.StorageAdapter"
          })
   @versionClass(version0.class)
   public ManagedObjectReference getAdapter() {
      // The annotation declares a StorageAdapter, but nothing here enforces it.
      return this.adapter;
   }

    /**
    * Setter for property: adapter.
    * @param adapter ManagedObjectReference
    */
   @managedObjectType({
             "com.vmware.vim.binding.dr.storage.StorageAdapter"
          })
   @versionClass(version0.class)
   public void setAdapter(ManagedObjectReference adapter) {
      // Stores the reference as given, so a null adapter later prints as "null".
      this.adapter = adapter;
   }

   /**
    * Getter for property: adapterName.
    * @return String
    */
   @versionClass(version0.class)
   public String getAdapterName() {
      return this.adapterName;
   }

   /**
    * Setter for property: adapterName.
    * @param adapterName String
    */
   @versionClass(version0.class)
   public void setAdapterName(String adapterName) {
      this.adapterName = adapterName;
   }

   /**
    * Getter for property: adapterVersion.
    * @return String
    */
   @versionClass(version0.class)
   public String getAdapterVersion() {
      return this.adapterVersion;
   }

   /**
    * Setter for property: adapterVersion.
    * @param adapterVersion String
    */
   @versionClass(version0.class)
   public void setAdapterVersion(String adapterVersion) {
      // The version is an opaque string that is stored unchanged, with no parsing or comparison.
      this.adapterVersion = adapterVersion;
   }

   /**
   * Returns a String representation of this object.
   * @return String
   */
   public String toString() {
      // Starts with room for 280 characters because there are five fields, and the builder grows
      // past that if needed.
      StringBuilder objString = new StringBuilder(280);

      objString.append("(dr.eventEx.SAManagerAddedEvent) {\n");
      objString.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
      objString.append("   ").append("dynamicProperty = ");
      // A null array prints "null". An empty array prints the header followed by the closing
      // bracket.
      if(this.getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         for(int i = 0; i < this.getDynamicProperty().length; i++) {
            objString.append("      ");
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent(""+this.getDynamicProperty()[i], true));
            // With three entries, commas follow indices 0 and 1 but not index 2.
            if(i < this.getDynamicProperty().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      objString.append("   ").append("arrayManager = ");
      // References are checked for null before the indent call, so an unset manager prints as
      // plain "null".
      if(this.getArrayManager() == null) {
         objString.append("null");
      } else {
         objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent(""+this.getArrayManager(), false));
      }
      objString.append(",\n");
      // Strings need no null branch, because StringBuilder.append writes "null" for a null String.
      objString.append("   ").append("name = ").append(this.getName()).append(",\n");
      objString.append("   ").append("adapter = ");
      // This uses the same null-then-indent pattern as arrayManager, so both references print
      // consistently.
      if(this.getAdapter() == null) {
         objString.append("null");
      } else {
         objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent(""+this.getAdapter(), false));
      }
      objString.append(",\n");
      objString.append("   ").append("adapterName = ").append(this.getAdapterName()).append(",\n");
      // As the last field it ends with a newline instead of a comma.
      objString.append("   ").append("adapterVersion = ").append(this.getAdapterVersion()).append("\n");
      objString.append("}");
      return objString.toString();
   }
}
