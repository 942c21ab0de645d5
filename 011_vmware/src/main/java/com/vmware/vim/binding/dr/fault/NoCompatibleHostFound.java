/*
 * Holds the details of a fault raised when no compatible host is found: an int hardware version
 * plus two optional arrays, one of datastore names and one of datastore references. Values come in
 * through the all-fields constructor or the setters and go out through the getters, with no
 * checks, copying or cross-validation between the two arrays. toString reads everything back
 * through the getters, printing the inherited cause and messages first and then this class's
 * properties in the order @propertyOrder lists them.
 */
package com.vmware.vim.binding.dr.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * The NoCompatibleHostFound fault is thrown when no compatible host can be
 * found.
 * 
 */
@versionClass(version0.class)
@wsdlName("DrFaultNoCompatibleHostFound")
@propertyOrder({ "hwVersion", "datastoreNames", "datastores" })
@fullyQualifiedVmodlName("dr.fault.NoCompatibleHostFound")
public class NoCompatibleHostFound extends DrFault {

   // Declared explicitly so Java serialization uses this fixed value instead of one computed from
   // the class shape.
   private static final long serialVersionUID = 1L;

   // Leaves hwVersion at 0 and both arrays null, so toString prints datastoreNames = null and
   // datastores = null until the setters are called.
   public NoCompatibleHostFound() {
   }

   // The arrays are stored by reference, so later changes the caller makes to their elements show
   // up in this fault and in its toString output.
   public NoCompatibleHostFound(int hwVersion, String[] datastoreNames, ManagedObjectReference[] datastores) {
      this.hwVersion = hwVersion;
      this.datastoreNames = datastoreNames;
      this.datastores = datastores;
   }

   /**
    * The configured hardware version of the VM that prevents finding a
    * compatible host.
    *
    */
   @versionClass(version0.class)
   private int hwVersion;

   /**
    * List of datastore names on which the no compatible host condition occurs.
    *
    */
   @map
   @optional
   @versionClass(version0.class)
   private String[] datastoreNames;

   /**
    * List of datastores on which the no compatible host condition occurs.
    *
    */
   @managedObjectType("com.vmware.vim.binding.vim.Datastore")
   @map
   @optional
   @versionClass(version0.class)
   private ManagedObjectReference[] datastores;

   /**
    * The configured hardware version of the VM that prevents finding a
    * compatible host.
    *
    */
   @versionClass(version0.class)
   public int getHwVersion() {
      return hwVersion;
   }

   /**
    * The configured hardware version of the VM that prevents finding a
    * compatible host.
    *
    */
   @versionClass(version0.class)
   public void setHwVersion(final int hwVersion) {
      this.hwVersion = hwVersion;
   }

   /**
    * List of datastore names on which the no compatible host condition occurs.
    *
    */
   @map
   @optional
   @versionClass(version0.class)
   public String[] getDatastoreNames() {
      // Returns the stored array itself, not a copy, and may return null when the property was
      // never set.
      return this.datastoreNames;
   }

   /**
    * List of datastore names on which the no compatible host condition occurs.
    *
    */
   @map
   @optional
   @versionClass(version0.class)
   public void setDatastoreNames(final String[] datastoreNames) {
      this.datastoreNames = datastoreNames;
   }

   /**
    * List of datastores on which the no compatible host condition occurs.
    *
    */
   @managedObjectType("com.vmware.vim.binding.vim.Datastore")
   @map
   @optional
   @versionClass(version0.class)
   public ManagedObjectReference[] getDatastores() {
      // Same sharing as the names getter: the caller receives the live array and may get null.
      return this.datastores;
   }

   /**
    * List of datastores on which the no compatible host condition occurs.
    *
    */
   @managedObjectType("com.vmware.vim.binding.vim.Datastore")
   @map
   @optional
   @versionClass(version0.class)
   public void setDatastores(final ManagedObjectReference[] datastores) {
      this.datastores = datastores;
   }

   // Every property line except the last ends with ",\n" and the last ends with "\n", so a
   // property added at the end means moving that comma.
   @Override
   public String toString() {
      // 200 is only the starting capacity; the builder grows when the output is longer.
      final StringBuilder objString = new StringBuilder(200);
      objString.append("(dr.fault.NoCompatibleHostFound) {\n");

      objString.append("   ").append("faultCause = ");
      // A null cause prints as the word null; otherwise its string form goes through
      // StringUtil.indent with false, unlike array elements, which pass true.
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
         // Each message goes on its own line after six spaces, with a comma after all but the
         // last; an empty array prints the opening header directly followed by the closing "   ]".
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

      objString.append("   ").append("hwVersion = ");
      // An int, so a number always prints here, 0 when it was never set.
      objString.append(this.getHwVersion());
      objString.append(",\n");

      objString.append("   ").append("datastoreNames = ");
      if (this.getDatastoreNames() == null) {
         objString.append("null");
      } else {
         // For {"a","b"} this prints "(STRING) [", then "      a,", then "      b", then "   ]";
         // names are appended raw without StringUtil.indent, and a null element prints as null.
         objString.append("(STRING) [\n");
         for (int i = 0; i < this.getDatastoreNames().length; i++) {
            objString.append("      ");
            objString.append(this.getDatastoreNames()[i]);
            if (i < (this.getDatastoreNames().length - 1)) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");

      objString.append("   ").append("datastores = ");
      if (this.getDatastores() == null) {
         objString.append("null");
      } else {
         // Each reference is turned into a string and passed through StringUtil.indent with true,
         // the same treatment the messages get.
         objString.append("(vim.Datastore) [\n");
         for (int i = 0; i < this.getDatastores().length; i++) {
            objString.append("      ");
            objString.append(StringUtil.indent("" + this.getDatastores()[i], true));
            if (i < (this.getDatastores().length - 1)) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      // Last property, so no comma precedes the closing brace.
      objString.append("\n");

      objString.append("}");

      return objString.toString();
   }

}
