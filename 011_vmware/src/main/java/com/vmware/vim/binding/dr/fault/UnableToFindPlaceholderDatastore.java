/*
 * Holds a fault named UnableToFindPlaceholderDatastore with two fields of its own: a managed
 * object reference annotated as a ComputeResource, hostOrCluster, and a name string. It extends
 * PlaceholderDatastoreManagerFault, but its two-argument constructor sets only its own fields and
 * leaves the rest to the superclass's no-argument constructor. Callers fill it through the
 * constructor or through setters in any order. toString renders the inherited fault fields first,
 * then hostOrCluster and name, in the same order as the propertyOrder annotation.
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

@versionClass(version0.class)
@wsdlName("DrFaultUnableToFindPlaceholderDatastore")
@propertyOrder({"hostOrCluster", "name"})
@fullyQualifiedVmodlName("dr.fault.UnableToFindPlaceholderDatastore")
public class UnableToFindPlaceholderDatastore extends PlaceholderDatastoreManagerFault {

   // Fixed serialization ID so stored instances stay compatible.
   private static final long serialVersionUID = 1L;

   // The managedObjectType annotation records the expected referent type, but the field accepts
   // any ManagedObjectReference and nothing here checks it.
   @versionClass(version0.class)
   @managedObjectType("com.vmware.vim.binding.vim.ComputeResource")
   private ManagedObjectReference hostOrCluster;

   @versionClass(version0.class)
   private String name;


   // Both own fields and all inherited fields start as null.
   public UnableToFindPlaceholderDatastore()
   {
   }


   // No explicit super call, so the implicit no-argument super() runs and inherited fields stay
   // null.
   public UnableToFindPlaceholderDatastore(com.vmware.vim.binding.vmodl.ManagedObjectReference hostOrCluster,
         java.lang.String name) {

      this.hostOrCluster = hostOrCluster;

      this.name = name;
   }


   /**
    * The host or cluster whose placeholder datastore manager is being used to
    * create the placeholder datastore
    *
    */
   @versionClass(version0.class)
   @managedObjectType("com.vmware.vim.binding.vim.ComputeResource")
   public ManagedObjectReference getHostOrCluster() {
      return this.hostOrCluster;
   }


   /**
    * The host or cluster whose placeholder datastore manager is being used to
    * create the placeholder datastore
    *
    * @param hostOrCluster the new hostOrCluster value to set.
    */
   @versionClass(version0.class)
   @managedObjectType("com.vmware.vim.binding.vim.ComputeResource")
   public void setHostOrCluster(ManagedObjectReference hostOrCluster) {
      // Stores the reference as given; null is accepted and later printed as null.
      this.hostOrCluster = hostOrCluster;
   }


   @versionClass(version0.class)
   public String getName() {
      return this.name;
   }


   @versionClass(version0.class)
   public void setName(String name) {
      // Stored as given, with no validation.
      this.name = name;
   }

   @Override
   public java.lang.String toString() {

      // 160 is a starting capacity only.
      final StringBuilder objString = new StringBuilder(160);

      objString.append("(dr.fault.UnableToFindPlaceholderDatastore) {\n");

      objString.append("   ");
      objString.append("faultCause = ");
      if (this.getFaultCause() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(this.getFaultCause() + "", false));
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("faultMessage = ");
      if (this.getFaultMessage() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.LocalizableMessage) [\n");
         // Comma after every message but the last: with three messages, commas follow indexes 0
         // and 1.
         for(int i = 0; i < this.getFaultMessage().length; i++) {
            objString.append("      ");
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent(this.getFaultMessage()[i] + "", true));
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
      objString.append("hostOrCluster = ");
      // Unlike the plain strings, the reference is checked for null before it is turned into text
      // by string concatenation and passed through StringUtil.indent.
      if (this.getHostOrCluster() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(this.getHostOrCluster() + "", false));
      }
      objString.append(",\n");

      objString.append("   ");
      objString.append("name = ");
      // A null name prints as null through StringBuilder.append, so no guard is needed.
      objString.append(this.getName());
      // name is the last property, so it closes the block without a comma.
      objString.append("\n}");

      return objString.toString();
   }
}
