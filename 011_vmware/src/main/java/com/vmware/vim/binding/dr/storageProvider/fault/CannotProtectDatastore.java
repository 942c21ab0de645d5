/*
 * Carries the details of a fault about a datastore that cannot be protected, as a Datastore
 * reference and a name, and extends ProtectionIssue. Fields are set through the constructor or the
 * setters. toString renders the inherited cause and messages followed by the datastore and dsName,
 * in propertyOrder sequence.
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
 * The propertyOrder entries must match the field names datastore and dsName exactly, in the order
 * toString prints them.
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultCannotProtectDatastore")
@propertyOrder({ "datastore", "dsName" })
@fullyQualifiedVmodlName("dr.storageProvider.fault.CannotProtectDatastore")
public class CannotProtectDatastore extends ProtectionIssue {

   // Earlier serialized instances can be read back only while this identifier stays the same.
   private static final long serialVersionUID = 1L;

   /**
    * ManagedObjectReference to the datastore.
    */
   @managedObjectType("com.vmware.vim.binding.vim.Datastore")
   @versionClass(version0.class)
   private ManagedObjectReference datastore;

   // Kept apart from the reference and never derived from it, so the two can disagree or either
   // can be null.
   @versionClass(version0.class)
   private String dsName;

   // Leaves both fields null until the setters are called.
   public CannotProtectDatastore() {
   }

   // Stores both arguments as given; null is accepted for each.
   public CannotProtectDatastore(
      ManagedObjectReference datastore,
      String dsName
   ) {
      this.datastore = datastore;
      this.dsName = dsName;
   }

   /**
    * Get the datastore value.
    *
    * <p>ManagedObjectReference to the datastore.</p>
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
    * <p>ManagedObjectReference to the datastore.</p>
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
    * Get the dsName value.
    *
    * @return the dsName value
    */
   @versionClass(version0.class)
   public String getDsName(
   ) {
      return this.dsName;
   }

   /**
    * Set the dsName value.
    *
    * @param dsName the new dsName value
    */
   @versionClass(version0.class)
   public void setDsName(
      String dsName
   ) {
      this.dsName = dsName;
   }

   @Override
   public String toString() {
      // 160 is only the builder's starting capacity.
      final StringBuilder objString = new StringBuilder(160);
      objString.append("(dr.storageProvider.fault.CannotProtectDatastore) {\n");
      objString.append("   ");
      objString.append("faultCause = ");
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
         // Each message is prefixed with six spaces and passed to StringUtil.indent with true,
         // while the single-object fields pass false.
         objString.append("(vmodl.LocalizableMessage) [\n");
         for (int i = 0; i < this.getFaultMessage().length; i++) {
            objString.append("      ");
            objString.append(StringUtil.indent("" + this.getFaultMessage()[i], true));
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
      objString.append("datastore = ");
      // A null datastore prints "null" directly and skips StringUtil.indent; otherwise the
      // reference's text is indented like the other objects.
      if (this.getDatastore() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + this.getDatastore(), false));
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("dsName = ");
      // dsName is appended without a check, because StringBuilder writes "null" for a null String.
      objString.append(this.getDsName());
      objString.append("\n}");
      return objString.toString();
   }

}
