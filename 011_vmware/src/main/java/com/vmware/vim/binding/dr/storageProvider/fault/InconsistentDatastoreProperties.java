/*
 * Records two datastores that ought to agree on some properties but do not: a reference and a name
 * for each, plus the shared dsUrl that ties them together. Everything is filled either by the
 * five-argument constructor or by the setters after the empty constructor, which leaves all five
 * fields null. Datastore1 and Datastore2 are symmetric slots; no code here orders them or checks
 * that they differ. toString walks the inherited fault fields first and then these five, in the
 * same order as the propertyOrder annotation.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Fault indicating that some properties that should be common for two
 * datastores are different.
 */
@versionClass(com.vmware.vim.binding.dr.version.version0.class)
@wsdlName("DrStorageProviderFaultInconsistentDatastoreProperties")
@propertyOrder( { "datastore1", "dsName1", "datastore2",
                 "dsName2", "dsUrl" })
@fullyQualifiedVmodlName("dr.storageProvider.fault.InconsistentDatastoreProperties")
public class InconsistentDatastoreProperties extends ProtectionIssue {

   /**
    * Default constructor
    */
   public InconsistentDatastoreProperties() {
   }

   /**
    * Fully qualified constructor
    *
    * @param datastore1 - see {@link #getDatastore1()}
    * @param dsName1 - see {@link #getDsName1()}
    * @param datastore2 - see {@link #getDatastore2()}
    * @param dsName2 - see {@link #getDsName2()}
    * @param dsUrl - see {@link #getDsUrl()}
    */
   public InconsistentDatastoreProperties(
         final ManagedObjectReference datastore1,
         final String dsName1,
         final ManagedObjectReference datastore2,
         final String dsName2,
         final String dsUrl) {
      // Only the no-argument ProtectionIssue constructor runs, so the inherited values stay unset
      // until setters supply them; this constructor fills only the five fields below.
      super();
      // Each datastore reference sits next to its own name, so datastore1 goes with dsName1 and
      // datastore2 with dsName2. Swapping one member of a pair without the other would mislabel
      // the output of toString.
      this.datastore1 = datastore1;
      this.dsName1 = dsName1;
      this.datastore2 = datastore2;
      this.dsName2 = dsName2;
      this.dsUrl = dsUrl;
   }

   /**
    * Datastore1 for which the property should be common between both.
    *
    * @return ManagedObjectReference
    */
   @managedObjectType("com.vmware.vim.binding.vim.Datastore")
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public ManagedObjectReference getDatastore1() {
      // The managedObjectType annotation marks this as a Datastore reference, but the stored value
      // is returned as given, with no type check.
      return this.datastore1;
   }

   /**
    * Datastore1 for which the property should be common between both.
    *
    * @param datastore1 - ManagedObjectReference
    */
   @managedObjectType("com.vmware.vim.binding.vim.Datastore")
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public void setDatastore1(ManagedObjectReference datastore1) {
      this.datastore1 = datastore1;
   }

   /**
    * Name of Datastore1.
    *
    * @return String
    */
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public String getDsName1() {
      return this.dsName1;
   }

   /**
    * Name of Datastore1.
    *
    * @param dsName1 - String
    */
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public void setDsName1(String dsName1) {
      this.dsName1 = dsName1;
   }

   /**
    * Datastore2 for which the property should be common between both.
    *
    * @return ManagedObjectReference
    */
   @managedObjectType("com.vmware.vim.binding.vim.Datastore")
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public ManagedObjectReference getDatastore2() {
      return this.datastore2;
   }

   /**
    * Datastore2 for which the property should be common between both.
    *
    * @param datastore2 - ManagedObjectReference
    */
   @managedObjectType("com.vmware.vim.binding.vim.Datastore")
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public void setDatastore2(ManagedObjectReference datastore2) {
      this.datastore2 = datastore2;
   }

   /**
    * Name of Datastore2.
    *
    * @return String
    */
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public String getDsName2() {
      return this.dsName2;
   }

   /**
    * Name of Datastore2.
    *
    * @param dsName2 - String
    */
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public void setDsName2(String dsName2) {
      this.dsName2 = dsName2;
   }

   /**
    * Volume id for which Datastore1 and Datastore2 are inconsistent:
    * Datastore1.summary.url == Datastore2.summary.url
    *
    * @return String
    */
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public String getDsUrl() {
      // dsUrl is a single value shared by both datastores, not one per datastore. Its
      // documentation describes it as equal to the summary url of both.
      return this.dsUrl;
   }

   /**
    * Volume id for which Datastore1 and Datastore2 are inconsistent:
    * Datastore1.summary.url == Datastore2.summary.url
    *
    * @param dsUrl - String
    */
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public void setDsUrl(String dsUrl) {
      this.dsUrl = dsUrl;
   }

   // Produces the same layout as the other faults in this package: a type header, the inherited
   // faultCause and faultMessage, then datastore1, dsName1, datastore2, dsName2 and dsUrl, one per
   // line.
   @Override
   public String toString() {
       // The 280 is an initial buffer size only; a longer dump simply makes the builder grow.
       final StringBuilder objString = new StringBuilder(280);
       objString.append("(dr.storageProvider.fault.InconsistentDatastoreProperties) {\n");
       // A null cause prints null; otherwise the cause's toString text, obtained by concatenating
       // with an empty string, is passed through StringUtil.indent.
       objString.append("   ").append("faultCause = ")
                .append(getFaultCause() == null ? "null" : StringUtil.indent(getFaultCause()+"", false))
                .append(",\n");
       objString.append("   ").append("faultMessage = ");
       // A null array and an empty array print differently: null gives the word null, while an
       // empty array gives an opening bracket line followed by a closing bracket line.
       if (getFaultMessage() == null) {
           objString.append("null");
       } else {
           objString.append("(vmodl.LocalizableMessage) [\n");
           for (int i = 0; i < getFaultMessage().length; i++) {
               objString.append("      ")
                        .append(StringUtil.indent(getFaultMessage()[i]+"", true));
               // This test puts a comma after every message but the last, so two messages print as
               // first, then second, with one comma between them.
               if ((i < getFaultMessage().length - 1)) {
                   objString.append(",");
               }
               objString.append("\n");
           }
           objString.append("   ").append("]");
       }
       objString.append(",\n");
       // Reference values are null-checked so that null prints directly instead of passing through
       // StringUtil.indent; the name strings on the following lines rely on StringBuilder printing
       // null as text.
       objString.append("   ").append("datastore1 = ")
                .append(getDatastore1() == null ? "null" : StringUtil.indent(getDatastore1()+"", false))
                .append(",\n");
       objString.append("   ").append("dsName1 = ")
                .append(getDsName1())
                .append(",\n");
       objString.append("   ").append("datastore2 = ")
                .append(getDatastore2() == null ? "null" : StringUtil.indent(getDatastore2()+"", false))
                .append(",\n");
       objString.append("   ").append("dsName2 = ")
                .append(getDsName2())
                .append(",\n");
       // The final property closes the block with a newline and a brace rather than a trailing
       // comma.
       objString.append("   ").append("dsUrl = ")
                .append(getDsUrl())
                .append("\n}");
       return objString.toString();
   }

   // Runtime data
   private static final long serialVersionUID = 1L;

   /** Datastore1 for which the property should be common between both. */
   @managedObjectType("com.vmware.vim.binding.vim.Datastore")
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   private ManagedObjectReference datastore1;

   /** Name of Datastore1. */
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   private String dsName1;

   /** Datastore2 for which the property should be common between both. */
   @managedObjectType("com.vmware.vim.binding.vim.Datastore")
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   private ManagedObjectReference datastore2;

   /** Name of Datastore2. */
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   private String dsName2;

   /** Volume id for which Datastore1 and Datastore2 are inconsistent: Datastore1.summary.url == Datastore2.summary.url */
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   private String dsUrl;

}
