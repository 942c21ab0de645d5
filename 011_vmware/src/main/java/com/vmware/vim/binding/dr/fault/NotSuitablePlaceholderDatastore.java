/*
 * Holds the data of a fault raised when a datastore is unsuitable as a placeholder datastore: a
 * managed-object reference to the datastore and its name. Both are set together by the
 * two-argument constructor or one at a time by the setters, and nothing checks that the name
 * matches the reference. NotSuitablePlaceholderDatastoreCluster extends this class and passes
 * these two values up through the two-argument constructor, then reads them back through the
 * getters.
 */
package com.vmware.vim.binding.dr.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * The NotSuitablePlaceholderDatastore fault is thrown if a datastore is not
 * suitable to be used as a placeholder datastore.
 * 
 */
@versionClass(version0.class)
@wsdlName("DrFaultNotSuitablePlaceholderDatastore")
@propertyOrder({ "datastore", "name" })
@fullyQualifiedVmodlName("dr.fault.NotSuitablePlaceholderDatastore")
public class NotSuitablePlaceholderDatastore extends PlaceholderDatastoreManagerFault {

   private static final long serialVersionUID = 1L;

   // Leaves datastore and name null; toString then prints null for both.
   public NotSuitablePlaceholderDatastore() {
   }

   // Stores the reference itself, so a ManagedObjectReference the caller changes later is seen
   // here too.
   public NotSuitablePlaceholderDatastore(ManagedObjectReference datastore, String name) {
      this.datastore = datastore;
      this.name = name;
   }

   /**
    * Datastore used as a placeholder datastore.
    *
    */
   @managedObjectType("com.vmware.vim.binding.vim.Datastore")
   @versionClass(version0.class)
   private ManagedObjectReference datastore;

   /**
    * Datastore name when it is used as a placeholder datastore.
    *
    */
   @versionClass(version0.class)
   private String name;

   /**
    * Datastore used as a placeholder datastore.
    *
    */
   @managedObjectType("com.vmware.vim.binding.vim.Datastore")
   @versionClass(version0.class)
   public ManagedObjectReference getDatastore() {
      // Returns the stored reference, not a copy, or null when it was never set.
      return this.datastore;
   }

   /**
    * Datastore used as a placeholder datastore.
    *
    */
   @managedObjectType("com.vmware.vim.binding.vim.Datastore")
   @versionClass(version0.class)
   public void setDatastore(final ManagedObjectReference datastore) {
      this.datastore = datastore;
   }

   /**
    * Datastore name when it is used as a placeholder datastore.
    *
    */
   @versionClass(version0.class)
   public String getName() {
      return this.name;
   }

   /**
    * Datastore name when it is used as a placeholder datastore.
    *
    */
   @versionClass(version0.class)
   public void setName(final String name) {
      this.name = name;
   }

   @Override
   public String toString() {
      // 160 is only the starting capacity; the builder grows as needed.
      final StringBuilder objString = new StringBuilder(160);
      objString.append("(dr.fault.NotSuitablePlaceholderDatastore) {\n");

      objString.append("   ").append("faultCause = ");
      if (this.getFaultCause() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + this.getFaultCause(), false));
      }
      objString.append(",\n");

      objString.append("   ").append("faultMessage = ");
      if (this.getFaultMessage() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.LocalizableMessage) [\n");
         // One message per line after six spaces, comma-separated; an empty array prints just the
         // header and "   ]".
         for (int i = 0; i < this.getFaultMessage().length; i++) {
            objString.append("      ");
            objString.append(StringUtil.indent("" + this.getFaultMessage()[i], true));
            if (i < (this.getFaultMessage().length - 1)) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");

      objString.append("   ").append("datastore = ");
      // Null prints as the word null; otherwise the reference's string form goes through
      // StringUtil.indent with false, as faultCause does.
      if (this.getDatastore() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + this.getDatastore(), false));
      }
      objString.append(",\n");

      objString.append("   ").append("name = ");
      // name is appended raw, so a null name prints as null.
      objString.append(this.getName());
      // name is the last entry, so it ends without a comma.
      objString.append("\n");

      objString.append("}");

      return objString.toString();
   }

}
