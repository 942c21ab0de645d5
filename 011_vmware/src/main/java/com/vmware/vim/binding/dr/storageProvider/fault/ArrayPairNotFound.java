/*
 * Carries the details of a fault raised when no array pair is found for a datastore. The first
 * five constructor values go to MigrationParametersBaseFault, and this class adds a datastore
 * reference, the datastore's name and an array pair reference. Getters and setters read and write
 * these fields directly. toString reads the inherited fault cause and messages, the five inherited
 * values and these three fields through their getters, and joins them into one indented,
 * multi-line block. It is a plain data holder: nothing checks the fields against one another, and
 * any of them may be null.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * The propertyOrder list gives this class's own properties in the same order as the constructor's
 * last three parameters and the last three entries toString prints; keep all three in step if a
 * property is added.
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultArrayPairNotFound")
@propertyOrder({ "datastore", "datastoreName", "arrayPair" })
@fullyQualifiedVmodlName("dr.storageProvider.fault.ArrayPairNotFound")
public class ArrayPairNotFound extends MigrationParametersBaseFault {

   // Java serialization compares this value when reading a stored instance, so changing it makes
   // earlier serialized forms unreadable.
   private static final long serialVersionUID = 1L;

   // Annotated as a reference to a Datastore; no check enforces that, and null is allowed.
   @managedObjectType("com.vmware.vim.binding.vim.Datastore")
   @versionClass(version0.class)
   private ManagedObjectReference datastore;

   @versionClass(version0.class)
   private String datastoreName;

   // Annotated as a reference to a ReplicatedArrayPair; like datastore, it is stored as given and
   // may be null.
   @managedObjectType("com.vmware.vim.binding.dr.storage.ReplicatedArrayPair")
   @versionClass(version0.class)
   private ManagedObjectReference arrayPair;

   // Leaves every field null so that a caller can fill the instance through the setters
   // afterwards.
   public ArrayPairNotFound() {
   }

   // Java requires the superclass call to come first, so the five inherited values are stored
   // before the three local ones; no argument is validated.
   public ArrayPairNotFound(
      String protectedVmId,
      String vmName,
      ManagedObjectReference vm,
      ManagedObjectReference group,
      String groupName,
      ManagedObjectReference datastore,
      String datastoreName,
      ManagedObjectReference arrayPair
   ) {
      super(
         protectedVmId,
         vmName,
         vm,
         group,
         groupName
      );
      this.datastore = datastore;
      this.datastoreName = datastoreName;
      this.arrayPair = arrayPair;
   }

   /**
    * Get the datastore value.
    *
    * @return the datastore value
    */
   @managedObjectType("com.vmware.vim.binding.vim.Datastore")
   @versionClass(version0.class)
   public ManagedObjectReference getDatastore(
   ) {
      return this.datastore;
   }

   /**
    * Set the datastore value.
    *
    * @param datastore the new datastore value
    */
   @managedObjectType("com.vmware.vim.binding.vim.Datastore")
   @versionClass(version0.class)
   public void setDatastore(
      ManagedObjectReference datastore
   ) {
      this.datastore = datastore;
   }

   /**
    * Get the datastoreName value.
    *
    * @return the datastoreName value
    */
   @versionClass(version0.class)
   public String getDatastoreName(
   ) {
      return this.datastoreName;
   }

   /**
    * Set the datastoreName value.
    *
    * @param datastoreName the new datastoreName value
    */
   @versionClass(version0.class)
   public void setDatastoreName(
      String datastoreName
   ) {
      this.datastoreName = datastoreName;
   }

   /**
    * Get the arrayPair value.
    *
    * @return the arrayPair value
    */
   @managedObjectType("com.vmware.vim.binding.dr.storage.ReplicatedArrayPair")
   @versionClass(version0.class)
   public ManagedObjectReference getArrayPair(
   ) {
      return this.arrayPair;
   }

   /**
    * Set the arrayPair value.
    *
    * @param arrayPair the new arrayPair value
    */
   @managedObjectType("com.vmware.vim.binding.dr.storage.ReplicatedArrayPair")
   @versionClass(version0.class)
   public void setArrayPair(
      ManagedObjectReference arrayPair
   ) {
      this.arrayPair = arrayPair;
   }

   @Override
   public String toString() {
      // 400 is only the starting capacity, and the builder grows if the text runs longer.
      final StringBuilder objString = new StringBuilder(400);
      objString.append("(dr.storageProvider.fault.ArrayPairNotFound) {\n");
      objString.append("   ");
      objString.append("faultCause = ");
      // Object-valued fields take this null branch so that StringUtil.indent only ever gets a real
      // object's text; the result still reads "null".
      if (this.getFaultCause() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + this.getFaultCause(), false));
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("faultMessage = ");
      if (this.getFaultMessage() == null) {
         objString.append("null");
      } else {
         // With two messages the output is the header line, then six spaces, the first message and
         // ",\n", then six spaces, the second message and "\n", then "   ]". An empty array prints
         // only the header line and "   ]".
         objString.append("(vmodl.LocalizableMessage) [\n");
         for (int i = 0; i < this.getFaultMessage().length; i++) {
            objString.append("      ");
            objString.append(StringUtil.indent("" + this.getFaultMessage()[i], true));
            // Only entries before the last get a trailing comma, so the list never ends in one.
            if (i < this.getFaultMessage().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ");
         objString.append("]");
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("protectedVmId = ");
      // String fields are appended directly, and StringBuilder writes the text "null" for a null
      // String, so no null check is needed here.
      objString.append(this.getProtectedVmId());
      objString.append(",\n");
      objString.append("   ");
      objString.append("vmName = ");
      objString.append(this.getVmName());
      objString.append(",\n");
      objString.append("   ");
      objString.append("vm = ");
      if (this.getVm() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + this.getVm(), false));
      }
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
      objString.append("datastore = ");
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
      objString.append("arrayPair = ");
      if (this.getArrayPair() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + this.getArrayPair(), false));
      }
      // The last field has no trailing comma, so the closing brace follows it after a single
      // newline.
      objString.append("\n}");
      return objString.toString();
   }

}
