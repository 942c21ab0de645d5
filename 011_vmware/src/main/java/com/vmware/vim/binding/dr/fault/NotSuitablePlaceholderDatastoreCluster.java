/*
 * Holds the data of a fault raised when a placeholder datastore cluster is unsuitable. It extends
 * NotSuitablePlaceholderDatastore with two optional arrays: compute-resource info entries for
 * hosts that see only some of the cluster's datastores, and those hosts' names. The four-argument
 * constructor hands datastore and name to the parent and keeps the arrays here. The arrays are
 * stored and returned by reference with no length or order check between them. toString does not
 * call the parent's toString; it re-prints the parent's fields through the getters, so any field
 * added to the parent must also be added here.
 */
package com.vmware.vim.binding.dr.fault;

import com.vmware.vim.binding.dr.PlaceholderDatastoreManager;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * The NotSuitablePlaceholderDatastoreCluster exception is
 * thrown if the placeholder datastore cluster is not considered to be
 * suitable.
 * 
 */
@versionClass(version0.class)
@wsdlName("DrFaultNotSuitablePlaceholderDatastoreCluster")
@propertyOrder({ "partiallyVisibleTo", "partiallyVisibleToName" })
@fullyQualifiedVmodlName("dr.fault.NotSuitablePlaceholderDatastoreCluster")
public class NotSuitablePlaceholderDatastoreCluster extends NotSuitablePlaceholderDatastore {

   private static final long serialVersionUID = 1L;

   // Leaves all four properties null, and toString prints each of them as null.
   public NotSuitablePlaceholderDatastoreCluster() {
   }

   // Sets the parent's datastore and name first, then stores both arrays as given, without copying
   // them.
   public NotSuitablePlaceholderDatastoreCluster(ManagedObjectReference datastore, String name, PlaceholderDatastoreManager.ComputeResourceInfo[] partiallyVisibleTo, String[] partiallyVisibleToName) {
      super(datastore, name);
      this.partiallyVisibleTo = partiallyVisibleTo;
      this.partiallyVisibleToName = partiallyVisibleToName;
   }

   /**
    * Hosts that can see only some of the datastore cluster's datastores.
    *
    */
   @map
   @optional
   @versionClass(version0.class)
   private PlaceholderDatastoreManager.ComputeResourceInfo[] partiallyVisibleTo;

   /**
    * Those hosts's names that can see only some of the datastore cluster's
    * datastores.
    *
    */
   @map
   @optional
   @versionClass(version0.class)
   private String[] partiallyVisibleToName;

   /**
    * Hosts that can see only some of the datastore cluster's datastores.
    *
    */
   @map
   @optional
   @versionClass(version0.class)
   public PlaceholderDatastoreManager.ComputeResourceInfo[] getPartiallyVisibleTo() {
      // Returns the live array, or null when it was never set.
      return this.partiallyVisibleTo;
   }

   /**
    * Hosts that can see only some of the datastore cluster's datastores.
    *
    */
   @map
   @optional
   @versionClass(version0.class)
   public void setPartiallyVisibleTo(final PlaceholderDatastoreManager.ComputeResourceInfo[] partiallyVisibleTo) {
      this.partiallyVisibleTo = partiallyVisibleTo;
   }

   /**
    * Those hosts's names that can see only some of the datastore cluster's
    * datastores.
    *
    */
   @map
   @optional
   @versionClass(version0.class)
   public String[] getPartiallyVisibleToName() {
      // Same as the other getter: the live array or null, with no tie to the length of
      // partiallyVisibleTo.
      return this.partiallyVisibleToName;
   }

   /**
    * Those hosts's names that can see only some of the datastore cluster's
    * datastores.
    *
    */
   @map
   @optional
   @versionClass(version0.class)
   public void setPartiallyVisibleToName(final String[] partiallyVisibleToName) {
      this.partiallyVisibleToName = partiallyVisibleToName;
   }

   // Prints six entries in order: faultCause, faultMessage, datastore, name, partiallyVisibleTo,
   // partiallyVisibleToName, each but the last followed by ",\n".
   @Override
   public String toString() {
      // 240 is only the starting capacity; the builder grows for longer arrays.
      final StringBuilder objString = new StringBuilder(240);
      objString.append("(dr.fault.NotSuitablePlaceholderDatastoreCluster) {\n");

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
         // One message per line after six spaces, comma-separated; an empty array leaves just the
         // header and the closing bracket.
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
      if (this.getDatastore() == null) {
         objString.append("null");
      } else {
         // The datastore reference goes through StringUtil.indent with false, the same as in the
         // parent's toString.
         objString.append(StringUtil.indent("" + this.getDatastore(), false));
      }
      objString.append(",\n");

      objString.append("   ").append("name = ");
      objString.append(this.getName());
      // Unlike the parent's output, name is followed by a comma because two more entries come
      // after it.
      objString.append(",\n");

      objString.append("   ").append("partiallyVisibleTo = ");
      if (this.getPartiallyVisibleTo() == null) {
         objString.append("null");
      } else {
         objString.append("(dr.ComputeResourceInfo) [\n");
         for (int i = 0; i < this.getPartiallyVisibleTo().length; i++) {
            objString.append("      ");
            // Each info entry is stringified and passed through StringUtil.indent with true; with
            // two entries, the first line ends with a comma and the second does not.
            objString.append(StringUtil.indent("" + this.getPartiallyVisibleTo()[i], true));
            if (i < (this.getPartiallyVisibleTo().length - 1)) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");

      objString.append("   ").append("partiallyVisibleToName = ");
      if (this.getPartiallyVisibleToName() == null) {
         objString.append("null");
      } else {
         objString.append("(STRING) [\n");
         for (int i = 0; i < this.getPartiallyVisibleToName().length; i++) {
            objString.append("      ");
            // Names are appended raw; for {"h1"} the output is "(STRING) [", then "      h1", then
            // "   ]".
            objString.append(this.getPartiallyVisibleToName()[i]);
            if (i < (this.getPartiallyVisibleToName().length - 1)) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      // Last entry, so it ends without a comma before the closing brace.
      objString.append("\n");

      objString.append("}");

      return objString.toString();
   }

}
