/*
 * Declares a managed object interface whose operations read a remote site reference and several
 * arrays of inventory mappings, plus one bulk lookup. It also defines the data objects those
 * operations carry. Every operation returns void and delivers its value through a Future argument.
 * Folder, network, resource pool and storage profile mappings share one shape: a primary object,
 * an optional secondary object, and a secondary name; the Placeholder subclasses add a primary
 * object name. getBulkMappings takes a PrimaryObjects request holding four arrays and answers with
 * a MappedObjects holding four matching mapping arrays. All data classes extend DynamicDataImpl,
 * keep public fields mirrored by unchecked getters and setters, and print themselves through
 * toString as indented, brace-delimited blocks.
 */
package com.vmware.vim.binding.dr;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.privilege;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.readonly;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;

@fullyQualifiedVmodlName("dr.InventoryMapperBase")
@managed
@versionClass(version0.class)
@wsdlName("DrInventoryMapperBase")
public interface InventoryMapperBase
   extends com.vmware.vim.binding.vmodl.ManagedObject
{

   /**
   * Returns remote site
   */       
   @readonly
   @name("remoteSite")
   @privilege("System.View")
   @versionClass(version0.class)
   @managedObjectType("com.vmware.vim.binding.dr.site.RemoteSite")
   public void
   getRemoteSite(
      @managedObjectType("com.vmware.vim.binding.dr.site.RemoteSite")
      Future<ManagedObjectReference> result
   );
       
   /**
   * Returns folder mappings
   */       
   @readonly
   @name("folderMappings")
   @privilege("System.View")
   @versionClass(version0.class)
   @optional
   @list
   public void
   getFolderMappings(
      @optional
      Future<FolderMapping[]> result
   );
       
   /**
   * Returns network mappings
   */       
   @readonly
   @name("networkMappings")
   @privilege("System.View")
   @versionClass(version0.class)
   @optional
   @list
   public void
   getNetworkMappings(
      @optional
      Future<NetworkMapping[]> result
   );
       
   /**
   * Returns test network mappings
   */       
   @readonly
   @name("testNetworkMappings")
   @privilege("System.View")
   @versionClass(version0.class)
   @optional
   @map
   public void
   getTestNetworkMappings(
      @optional
      Future<TestNetworkMapping[]> result
   );
       
   /**
   * Returns resource pool mappings
   */       
   @readonly
   @name("resourcePoolMappings")
   @privilege("System.View")
   @versionClass(version0.class)
   @optional
   @list
   public void
   getResourcePoolMappings(
      @optional
      Future<ResourcePoolMapping[]> result
   );
       
   /**
   * Returns storage profile mappings
   */       
   @readonly
   @name("storageProfileMappings")
   @privilege("System.View")
   @versionClass(version0.class)
   @optional
   @list
   public void
   getStorageProfileMappings(
      @optional
      Future<StorageProfileMapping[]> result
   );
       
   /**
   * Returns the mappings of the given primary objects to secondary objects.
   *
   * @param primaryObjects Set of input primary objects
   * @param isTest Whether the mappings are requested for a test
   */       
   @versionClass(version0.class)
   @wsdlName("GetBulkMappings")
   @privilege("System.View")
   public void
   getBulkMappings(
      @name("primaryObjects")
      @versionClass(version0.class)
      PrimaryObjects primaryObjects,
      @name("isTest")
      @versionClass(version0.class)
      boolean isTest,
      Future<MappedObjects> result
   );
       
   /**
   * Describes the folder mapping class
   */       
   @versionClass(version0.class)
   @wsdlName("DrInventoryMapperBaseFolderMapping")
   @data
   @propertyOrder({"primaryObject", "secondaryObject", "secondaryObjectName"})
   public static class FolderMapping extends com.vmware.vim.binding.impl.vmodl.DynamicDataImpl
   {

      // Pins the serialization identifier at 1, so instances written with Java serialization stay
      // readable only while this value and the field layout agree. In this class the primary
      // folder reference is the only property without @optional; the secondary reference and its
      // name may be unset. PlaceholderFolderMapping inherits all three fields from here.
      private static final long serialVersionUID = 1L;
                                                                            
      /**
      * Primary object
      */       
      public ManagedObjectReference primaryObject;
      /**
      * Secondary object
      */       
      public ManagedObjectReference secondaryObject;
      /**
      * Name of the secondary object
      */       
      public String secondaryObjectName;
        
      /**
      * Creates an instance with all properties unset.
      */
      public FolderMapping()
      {
      }

      /**
      * Creates an instance with all properties set to the given values.
      *
      * @param primaryObject Primary object
      * @param secondaryObject Secondary object
      * @param secondaryObjectName Name of the secondary object
      */
      public FolderMapping(
         ManagedObjectReference primaryObject,
         ManagedObjectReference secondaryObject,
         String secondaryObjectName
      )
      {
         // Stores the three arguments exactly as given, with no null checks and no copying. A null
         // primaryObject is accepted here even though that property carries no @optional marker.
         this.primaryObject = primaryObject;
         this.secondaryObject = secondaryObject;
         this.secondaryObjectName = secondaryObjectName;
      }

      /**
      * Get primary object.
      *
      * @return value of the property
      */
      @managedObjectType("com.vmware.vim.binding.vim.Folder")
      @versionClass(version0.class)
      public ManagedObjectReference getPrimaryObject()
      {
         // Returns the public field itself, so a value written straight to primaryObject is seen
         // here too; there is no separate backing storage.
         return primaryObject;
      }

      /**
      * Set primary object.
      *
      * @param primaryObject New value.
      */
      @managedObjectType("com.vmware.vim.binding.vim.Folder")
      @versionClass(version0.class)
      public void setPrimaryObject(ManagedObjectReference primaryObject)
      {
         // Overwrites the field without validation. Nothing in this method checks that the
         // reference is really a Folder, despite the annotation naming that type.
         this.primaryObject = primaryObject;
      }

      /**
      * Get secondary object.
      *
      * @return value of the property
      */
      @managedObjectType("com.vmware.vim.binding.vim.Folder")
      @optional
      @versionClass(version0.class)
      public ManagedObjectReference getSecondaryObject()
      {
         // Null here means no secondary folder has been set. This reference and its name are the
         // two properties marked @optional.
         return secondaryObject;
      }

      /**
      * Set secondary object.
      *
      * @param secondaryObject New value.
      */
      @managedObjectType("com.vmware.vim.binding.vim.Folder")
      @optional
      @versionClass(version0.class)
      public void setSecondaryObject(ManagedObjectReference secondaryObject)
      {
         // Changing the reference leaves secondaryObjectName untouched, so the two fields can
         // describe different objects until both are updated.
         this.secondaryObject = secondaryObject;
      }

      /**
      * Get name of the secondary object.
      *
      * @return value of the property
      */
      @optional
      @versionClass(version0.class)
      public String getSecondaryObjectName()
      {
         // Not derived from secondaryObject; it is only whatever string was last stored, or null.
         return secondaryObjectName;
      }

      /**
      * Set name of the secondary object.
      *
      * @param secondaryObjectName New value.
      */
      @optional
      @versionClass(version0.class)
      public void setSecondaryObjectName(String secondaryObjectName)
      {
         // A plain assignment, so passing null clears the name. toString will then print the word
         // null for it.
         this.secondaryObjectName = secondaryObjectName;
      }

      // Writes the two inherited dynamic members first, then the three properties in propertyOrder
      // sequence, one per line and wrapped in a header and a closing brace.
      @Override()
      public String toString()
      {
         // 200 is only the initial capacity; StringBuilder grows on its own when the dump runs
         // longer.
         StringBuilder objString = new StringBuilder(200);
         objString.append("(dr.FolderMapping) {\n");
         // getDynamicType and getDynamicProperty are inherited from DynamicDataImpl. The type goes
         // through StringBuilder.append(Object), which writes null for a null value.
         objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
         // A null dynamic property array prints as the single word null. An empty array instead
         // prints the header line and the closing bracket with nothing between them.
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            // The bracketed header is written only when the array exists, so readers of the output
            // can tell an absent array from an empty one.
            objString.append("(vmodl.DynamicProperty) [\n");
            // Newlines are written after every element, but commas only before the last one. For
            // length 3 the commas follow indices 0 and 1, and index 2 gets just a newline.
            for(int i = 0;i < getDynamicProperty().length;++i) {
               // Each element gets six leading spaces, then its text from string concatenation,
               // which yields null for a null element instead of throwing. Array elements pass
               // true to StringUtil.indent; single references below pass false.
               objString.append("      ").append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < (getDynamicProperty().length - 1)) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            // Three spaces put the closing bracket in line with the property names above it.
            objString.append("   ").append("]");
         }
         // Every property except the last ends with a comma and newline; only secondaryObjectName,
         // the final one, ends with a bare newline.
         objString.append(",\n");
         objString.append("   ").append("primaryObject = ");
         // The null check writes the literal null instead of handing a null reference to
         // StringUtil.indent.
         if (getPrimaryObject() == null) {
            objString.append("null");
         } else {
            // The reference's own toString text is indented before being appended, so multi-line
            // reference output lines up inside this block.
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getPrimaryObject(), false));
         }
         objString.append(",\n");
         objString.append("   ").append("secondaryObject = ");
         // Same null branch as for primaryObject; an unset secondary folder is the expected case
         // here because this property is @optional.
         if (getSecondaryObject() == null) {
            objString.append("null");
         } else {
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getSecondaryObject(), false));
         }
         objString.append(",\n");
         // The name is appended without the null check used for the references.
         // StringBuilder.append writes null for a null String, so an unset name still prints as
         // secondaryObjectName = null.
         objString.append("   ").append("secondaryObjectName = ").append(getSecondaryObjectName()).append("\n");
         // Closes the block opened by the header; nested dumps of this object rely on this final
         // brace to balance.
         objString.append("}");
         // The result is rebuilt on every call; nothing is cached, so later setter calls show up
         // in the next dump.
         return objString.toString();
      }

   }


   /**
   * Describes the network mapping class
   */       
   @versionClass(version0.class)
   @wsdlName("DrInventoryMapperBaseNetworkMapping")
   @data
   @propertyOrder({"primaryObject", "secondaryObject", "secondaryObjectName"})
   public static class NetworkMapping extends com.vmware.vim.binding.impl.vmodl.DynamicDataImpl
   {

      // Same three-field shape as FolderMapping, but every reference here is annotated as a
      // Network. PlaceholderNetworkMapping extends this class. The serialization identifier is
      // fixed at 1 in the same way.
      private static final long serialVersionUID = 1L;
                                                                            
      /**
      * Primary object
      */       
      public ManagedObjectReference primaryObject;
      /**
      * Secondary object
      */       
      public ManagedObjectReference secondaryObject;
      /**
      * Name of the secondary object
      */       
      public String secondaryObjectName;
        
      /**
      * Creates an instance with all properties unset.
      */
      public NetworkMapping()
      {
      }

      /**
      * Creates an instance with all properties set to the given values.
      *
      * @param primaryObject Primary object
      * @param secondaryObject Secondary object
      * @param secondaryObjectName Name of the secondary object
      */
      public NetworkMapping(
         ManagedObjectReference primaryObject,
         ManagedObjectReference secondaryObject,
         String secondaryObjectName
      )
      {
         // Assigns the arguments as given; none is checked or copied, and any of them may be null.
         this.primaryObject = primaryObject;
         this.secondaryObject = secondaryObject;
         this.secondaryObjectName = secondaryObjectName;
      }

      /**
      * Get primary object.
      *
      * @return value of the property
      */
      @managedObjectType("com.vmware.vim.binding.vim.Network")
      @versionClass(version0.class)
      public ManagedObjectReference getPrimaryObject()
      {
         // Returns the stored field directly, so direct field writes and this getter always agree.
         return primaryObject;
      }

      /**
      * Set primary object.
      *
      * @param primaryObject New value.
      */
      @managedObjectType("com.vmware.vim.binding.vim.Network")
      @versionClass(version0.class)
      public void setPrimaryObject(ManagedObjectReference primaryObject)
      {
         // No check that the reference is really a Network; the annotation describes the type but
         // does not enforce it in this code.
         this.primaryObject = primaryObject;
      }

      /**
      * Get secondary object.
      *
      * @return value of the property
      */
      @managedObjectType("com.vmware.vim.binding.vim.Network")
      @optional
      @versionClass(version0.class)
      public ManagedObjectReference getSecondaryObject()
      {
         // Marked @optional, so a null result means no secondary network has been set.
         return secondaryObject;
      }

      /**
      * Set secondary object.
      *
      * @param secondaryObject New value.
      */
      @managedObjectType("com.vmware.vim.binding.vim.Network")
      @optional
      @versionClass(version0.class)
      public void setSecondaryObject(ManagedObjectReference secondaryObject)
      {
         // Independent of secondaryObjectName; update both if they should describe the same
         // network.
         this.secondaryObject = secondaryObject;
      }

      /**
      * Get name of the secondary object.
      *
      * @return value of the property
      */
      @optional
      @versionClass(version0.class)
      public String getSecondaryObjectName()
      {
         // Returns the stored name as is, possibly null; nothing computes it from the secondary
         // reference.
         return secondaryObjectName;
      }

      /**
      * Set name of the secondary object.
      *
      * @param secondaryObjectName New value.
      */
      @optional
      @versionClass(version0.class)
      public void setSecondaryObjectName(String secondaryObjectName)
      {
         // Plain assignment; null is accepted and prints as null in toString.
         this.secondaryObjectName = secondaryObjectName;
      }

      // Produces the same layout as FolderMapping.toString, differing only in the
      // (dr.NetworkMapping) header line.
      @Override()
      public String toString()
      {
         // Initial capacity only; longer dumps grow the builder.
         StringBuilder objString = new StringBuilder(200);
         objString.append("(dr.NetworkMapping) {\n");
         objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
         // A null dynamic property array prints as null, not as an empty bracket pair.
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            // The comma rule is the same as above: for 2 elements only index 0 is followed by a
            // comma, and both end with a newline.
            for(int i = 0;i < getDynamicProperty().length;++i) {
               objString.append("      ").append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < (getDynamicProperty().length - 1)) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append(",\n");
         objString.append("   ").append("primaryObject = ");
         // Null references print as the literal null; others are passed through StringUtil.indent
         // with the false flag.
         if (getPrimaryObject() == null) {
            objString.append("null");
         } else {
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getPrimaryObject(), false));
         }
         objString.append(",\n");
         objString.append("   ").append("secondaryObject = ");
         // The @optional secondary network is commonly unset, and that case takes this branch.
         if (getSecondaryObject() == null) {
            objString.append("null");
         } else {
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getSecondaryObject(), false));
         }
         objString.append(",\n");
         // As the last property, the name closes with a newline and no comma. A null String prints
         // as null.
         objString.append("   ").append("secondaryObjectName = ").append(getSecondaryObjectName()).append("\n");
         objString.append("}");
         return objString.toString();
      }

   }


   /**
   * Describes the resource pool mapping class
   */       
   @versionClass(version0.class)
   @wsdlName("DrInventoryMapperBaseResourcePoolMapping")
   @data
   @propertyOrder({"primaryObject", "secondaryObject", "secondaryObjectName"})
   public static class ResourcePoolMapping extends com.vmware.vim.binding.impl.vmodl.DynamicDataImpl
   {

      // Mapping for resource pools, with the same three fields, optional markers and serialization
      // identifier as the folder and network variants. PlaceholderResourcePoolMapping extends it.
      private static final long serialVersionUID = 1L;
                                                                            
      /**
      * Primary object
      */       
      public ManagedObjectReference primaryObject;
      /**
      * Secondary object
      */       
      public ManagedObjectReference secondaryObject;
      /**
      * Name of the secondary object
      */       
      public String secondaryObjectName;
        
      /**
      * Creates an instance with all properties unset.
      */
      public ResourcePoolMapping()
      {
      }

      /**
      * Creates an instance with all properties set to the given values.
      *
      * @param primaryObject Primary object
      * @param secondaryObject Secondary object
      * @param secondaryObjectName Name of the secondary object
      */
      public ResourcePoolMapping(
         ManagedObjectReference primaryObject,
         ManagedObjectReference secondaryObject,
         String secondaryObjectName
      )
      {
         // The constructor stores the arguments directly; nothing is validated, so callers must
         // supply a primaryObject themselves if one is required.
         this.primaryObject = primaryObject;
         this.secondaryObject = secondaryObject;
         this.secondaryObjectName = secondaryObjectName;
      }

      /**
      * Get primary object.
      *
      * @return value of the property
      */
      @managedObjectType("com.vmware.vim.binding.vim.ResourcePool")
      @versionClass(version0.class)
      public ManagedObjectReference getPrimaryObject()
      {
         // Returns the field itself; the getter and direct access to primaryObject share one
         // storage slot.
         return primaryObject;
      }

      /**
      * Set primary object.
      *
      * @param primaryObject New value.
      */
      @managedObjectType("com.vmware.vim.binding.vim.ResourcePool")
      @versionClass(version0.class)
      public void setPrimaryObject(ManagedObjectReference primaryObject)
      {
         // Accepts any reference, including null; the ResourcePool type in the annotation is not
         // checked here.
         this.primaryObject = primaryObject;
      }

      /**
      * Get secondary object.
      *
      * @return value of the property
      */
      @managedObjectType("com.vmware.vim.binding.vim.ResourcePool")
      @optional
      @versionClass(version0.class)
      public ManagedObjectReference getSecondaryObject()
      {
         // May be null, since this property is marked @optional.
         return secondaryObject;
      }

      /**
      * Set secondary object.
      *
      * @param secondaryObject New value.
      */
      @managedObjectType("com.vmware.vim.binding.vim.ResourcePool")
      @optional
      @versionClass(version0.class)
      public void setSecondaryObject(ManagedObjectReference secondaryObject)
      {
         // Does not touch secondaryObjectName; keep the two consistent by hand.
         this.secondaryObject = secondaryObject;
      }

      /**
      * Get name of the secondary object.
      *
      * @return value of the property
      */
      @optional
      @versionClass(version0.class)
      public String getSecondaryObjectName()
      {
         // A stored value, not a lookup; null when never set.
         return secondaryObjectName;
      }

      /**
      * Set name of the secondary object.
      *
      * @param secondaryObjectName New value.
      */
      @optional
      @versionClass(version0.class)
      public void setSecondaryObjectName(String secondaryObjectName)
      {
         // Overwrites the name with no trimming or checks.
         this.secondaryObjectName = secondaryObjectName;
      }

      // Follows the same field order and null handling as the other mapping dumps, with a
      // (dr.ResourcePoolMapping) header.
      @Override()
      public String toString()
      {
         // 200 characters is a starting size, not a limit.
         StringBuilder objString = new StringBuilder(200);
         objString.append("(dr.ResourcePoolMapping) {\n");
         objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
         // A null dynamic property array is reported as null; an empty one prints its header and
         // an empty bracket block.
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            // The separator rule is the same: a comma is written only while i is less than length
            // minus one.
            for(int i = 0;i < getDynamicProperty().length;++i) {
               objString.append("      ").append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < (getDynamicProperty().length - 1)) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append(",\n");
         objString.append("   ").append("primaryObject = ");
         // The null check keeps a null reference from going to StringUtil.indent and prints null
         // instead.
         if (getPrimaryObject() == null) {
            objString.append("null");
         } else {
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getPrimaryObject(), false));
         }
         objString.append(",\n");
         objString.append("   ").append("secondaryObject = ");
         // The secondary pool is optional; null prints as the word null.
         if (getSecondaryObject() == null) {
            objString.append("null");
         } else {
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getSecondaryObject(), false));
         }
         objString.append(",\n");
         // The trailing newline and no comma mark this as the final property before the closing
         // brace.
         objString.append("   ").append("secondaryObjectName = ").append(getSecondaryObjectName()).append("\n");
         objString.append("}");
         return objString.toString();
      }

   }


   /**
   * Describes the storage profile data object class
   */       
   @versionClass(version0.class)
   @wsdlName("DrInventoryMapperBaseStorageProfile")
   @data
   @propertyOrder({"profileId", "siteId"})
   public static class StorageProfile extends com.vmware.vim.binding.impl.vmodl.DynamicDataImpl
   {

      // Identifies a storage profile with two plain strings rather than a managed object
      // reference, and is embedded by value in StorageProfileMapping and PrimaryObjects. Neither
      // property is marked @optional. Its serialization identifier is fixed at 1.
      private static final long serialVersionUID = 1L;
                                                                            
      /**
      * Storage profile ID
      */       
      public String profileId;
      /**
      * Site ID
      */       
      public String siteId;
        
      /**
      * Creates an instance with all properties unset.
      */
      public StorageProfile()
      {
      }

      /**
      * Creates an instance with all properties set to the given values.
      *
      * @param profileId Storage profile ID
      * @param siteId Site ID
      */
      public StorageProfile(
         String profileId,
         String siteId
      )
      {
         // Stores both strings as given; an empty or null id is accepted.
         this.profileId = profileId;
         this.siteId = siteId;
      }

      /**
      * Get storage profile ID.
      *
      * @return value of the property
      */
      @versionClass(version0.class)
      public String getProfileId()
      {
         // Returns the stored id unchanged.
         return profileId;
      }

      /**
      * Set storage profile ID.
      *
      * @param profileId New value.
      */
      @versionClass(version0.class)
      public void setProfileId(String profileId)
      {
         // No format check is applied to the id.
         this.profileId = profileId;
      }

      /**
      * Get site ID.
      *
      * @return value of the property
      */
      @versionClass(version0.class)
      public String getSiteId()
      {
         // Returns the stored site id, or null if never set.
         return siteId;
      }

      /**
      * Set site ID.
      *
      * @param siteId New value.
      */
      @versionClass(version0.class)
      public void setSiteId(String siteId)
      {
         // Plain assignment, with no validation of the value.
         this.siteId = siteId;
      }

      // Simpler than the mapping dumps: both properties are strings appended raw, with no indent
      // step. When nested inside a mapping, this whole block becomes the text the mapping indents.
      @Override()
      public String toString()
      {
         // A smaller starting capacity of 160, since this class has only two short properties.
         StringBuilder objString = new StringBuilder(160);
         objString.append("(dr.StorageProfile) {\n");
         objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
         // The same dynamic property handling as the other data classes: null prints as null, and
         // each element prints on its own line.
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            // For a single element, the condition 0 < 0 fails, so no comma is written and only the
            // newline follows.
            for(int i = 0;i < getDynamicProperty().length;++i) {
               objString.append("      ").append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < (getDynamicProperty().length - 1)) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append(",\n");
         // Example: profileId "p1" prints as profileId = p1 followed by a comma, because siteId
         // still follows.
         objString.append("   ").append("profileId = ").append(getProfileId()).append(",\n");
         // siteId is last, so it ends with a newline only; a null siteId prints as siteId = null.
         objString.append("   ").append("siteId = ").append(getSiteId()).append("\n");
         objString.append("}");
         return objString.toString();
      }

   }


   /**
   * Describes the storage profile mapping class
   */       
   @versionClass(version0.class)
   @wsdlName("DrInventoryMapperBaseStorageProfileMapping")
   @data
   @propertyOrder({"primaryObject", "secondaryObject", "secondaryObjectName"})
   public static class StorageProfileMapping extends com.vmware.vim.binding.impl.vmodl.DynamicDataImpl
   {

      // Unlike the other mappings, both ends are StorageProfile data objects rather than
      // references, so they are carried and printed by value. PlaceholderStorageProfileMapping
      // extends this class. The secondary profile and its name are the @optional properties.
      private static final long serialVersionUID = 1L;
                                                                            
      /**
      * Primary storage profile object
      */       
      public StorageProfile primaryObject;
      /**
      * Secondary storage profile object
      */       
      public StorageProfile secondaryObject;
      /**
      * Name of the secondary object
      */       
      public String secondaryObjectName;
        
      /**
      * Creates an instance with all properties unset.
      */
      public StorageProfileMapping()
      {
      }

      /**
      * Creates an instance with all properties set to the given values.
      *
      * @param primaryObject Primary storage profile object
      * @param secondaryObject Secondary storage profile object
      * @param secondaryObjectName Name of the secondary object
      */
      public StorageProfileMapping(
         StorageProfile primaryObject,
         StorageProfile secondaryObject,
         String secondaryObjectName
      )
      {
         // Stores the StorageProfile objects themselves; later setter calls on those objects show
         // through this mapping.
         this.primaryObject = primaryObject;
         this.secondaryObject = secondaryObject;
         this.secondaryObjectName = secondaryObjectName;
      }

      /**
      * Get primary storage profile object.
      *
      * @return value of the property
      */
      @versionClass(version0.class)
      public StorageProfile getPrimaryObject()
      {
         // Returns the same StorageProfile instance held in the field, so changing it changes this
         // mapping.
         return primaryObject;
      }

      /**
      * Set primary storage profile object.
      *
      * @param primaryObject New value.
      */
      @versionClass(version0.class)
      public void setPrimaryObject(StorageProfile primaryObject)
      {
         // Any StorageProfile or null is accepted without checks.
         this.primaryObject = primaryObject;
      }

      /**
      * Get secondary storage profile object.
      *
      * @return value of the property
      */
      @optional
      @versionClass(version0.class)
      public StorageProfile getSecondaryObject()
      {
         // Null when no secondary profile has been set; this property is marked @optional.
         return secondaryObject;
      }

      /**
      * Set secondary storage profile object.
      *
      * @param secondaryObject New value.
      */
      @optional
      @versionClass(version0.class)
      public void setSecondaryObject(StorageProfile secondaryObject)
      {
         // Independent of secondaryObjectName; changing one does not update the other.
         this.secondaryObject = secondaryObject;
      }

      /**
      * Get name of the secondary object.
      *
      * @return value of the property
      */
      @optional
      @versionClass(version0.class)
      public String getSecondaryObjectName()
      {
         // Stored text only, not derived from the secondary profile's ids.
         return secondaryObjectName;
      }

      /**
      * Set name of the secondary object.
      *
      * @param secondaryObjectName New value.
      */
      @optional
      @versionClass(version0.class)
      public void setSecondaryObjectName(String secondaryObjectName)
      {
         // Plain overwrite, so null clears the name.
         this.secondaryObjectName = secondaryObjectName;
      }

      // Nests the full StorageProfile dump for each end, so each profile's own header and braces
      // appear inside this block.
      @Override()
      public String toString()
      {
         // 200 is the starting capacity; the nested profile dumps can push past it, and the
         // builder then grows.
         StringBuilder objString = new StringBuilder(200);
         objString.append("(dr.StorageProfileMapping) {\n");
         objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
         // A null dynamic property array prints as null; otherwise each entry prints on its own
         // line.
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            // Commas separate elements but do not follow the last one; every element ends with a
            // newline.
            for(int i = 0;i < getDynamicProperty().length;++i) {
               objString.append("      ").append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < (getDynamicProperty().length - 1)) {
                  objString.append(",");
                  }
                  objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append(",\n");
         objString.append("   ").append("primaryObject = ");
         // A missing primary profile prints null instead of a nested block.
         if (getPrimaryObject() == null) {
            objString.append("null");
         } else {
            // Concatenation calls StorageProfile.toString, so the nested (dr.StorageProfile) block
            // is passed through StringUtil.indent with the false flag before being appended.
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getPrimaryObject(), false));
         }
         objString.append(",\n");
         objString.append("   ").append("secondaryObject = ");
         if (getSecondaryObject() == null) {
            objString.append("null");
         } else {
            // When set, the secondary profile is nested the same way; when unset, null is printed.
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getSecondaryObject(), false));
         }
         objString.append(",\n");
         // The last property, so it is followed only by a newline.
         objString.append("   ").append("secondaryObjectName = ").append(getSecondaryObjectName()).append("\n");
         objString.append("}");
         return objString.toString();
      }

   }


   /**
   * Holds the test network mapping information for a single entry.
   */       
   @versionClass(version0.class)
   @wsdlName("DrInventoryMapperBaseTestNetworkMapping")
   @data
   @propertyOrder({"key", "testNetwork"})
   public static class TestNetworkMapping extends com.vmware.vim.binding.impl.vmodl.DynamicDataImpl
   {

      // Pairs a network reference held in key with a test network reference; only testNetwork is
      // marked @optional. It has no name field, unlike the other mappings. These entries are
      // returned by getTestNetworkMappings, and MappedObjects has no array for them.
      private static final long serialVersionUID = 1L;
                                                                            
      /**
      * Primary object
      */       
      public ManagedObjectReference key;
      /**
      * Test network
      */       
      public ManagedObjectReference testNetwork;
        
      /**
      * Creates an instance with all properties unset.
      */
      public TestNetworkMapping()
      {
      }

      /**
      * Creates an instance with all properties set to the given values.
      *
      * @param key Primary object
      * @param testNetwork Test network
      */
      public TestNetworkMapping(
         ManagedObjectReference key,
         ManagedObjectReference testNetwork
      )
      {
         // Stores both references as given, with no checks and no copies.
         this.key = key;
         this.testNetwork = testNetwork;
      }

      /**
      * Get primary object.
      *
      * @return value of the property
      */
      @managedObjectType("com.vmware.vim.binding.vim.Network")
      @versionClass(version0.class)
      public ManagedObjectReference getKey()
      {
         // Returns the key reference directly; no lookup is involved.
         return key;
      }

      /**
      * Set primary object.
      *
      * @param key New value.
      */
      @managedObjectType("com.vmware.vim.binding.vim.Network")
      @versionClass(version0.class)
      public void setKey(ManagedObjectReference key)
      {
         // Nothing here checks that the key is unique among the entries in a result array;
         // duplicates are not rejected by this class.
         this.key = key;
      }

      /**
      * Get test network.
      *
      * @return value of the property
      */
      @managedObjectType("com.vmware.vim.binding.vim.Network")
      @optional
      @versionClass(version0.class)
      public ManagedObjectReference getTestNetwork()
      {
         // Null when no test network has been assigned to this key.
         return testNetwork;
      }

      /**
      * Set test network.
      *
      * @param testNetwork New value.
      */
      @managedObjectType("com.vmware.vim.binding.vim.Network")
      @optional
      @versionClass(version0.class)
      public void setTestNetwork(ManagedObjectReference testNetwork)
      {
         // Plain overwrite of the test network reference.
         this.testNetwork = testNetwork;
      }

      // Prints the dynamic members, then key and testNetwork, in that order. The layout matches
      // the other data classes.
      @Override()
      public String toString()
      {
         // Initial capacity of 160 for this two-property class; the builder grows if needed.
         StringBuilder objString = new StringBuilder(160);
         objString.append("(dr.TestNetworkMapping) {\n");
         objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
         // A null array prints as null; otherwise the dynamic properties are listed in brackets.
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            // For length 3, indices 0 and 1 get commas; index 2 gets only the newline.
            for(int i = 0;i < getDynamicProperty().length;++i) {
               objString.append("      ").append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < (getDynamicProperty().length - 1)) {
                  objString.append(",");
                  }
                  objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append(",\n");
         // The key is printed first, matching the order in propertyOrder.
         objString.append("   ").append("key = ");
         if (getKey() == null) {
            objString.append("null");
         } else {
            // A non-null key is indented through StringUtil.indent with the false flag, like the
            // other single references.
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getKey(), false));
         }
         objString.append(",\n");
         objString.append("   ").append("testNetwork = ");
         // A missing test network prints the literal null.
         if (getTestNetwork() == null) {
            objString.append("null");
         } else {
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getTestNetwork(), false));
         }
         // testNetwork is the last property, so only a newline follows it.
         objString.append("\n");
         // Closes the block opened by the header.
         objString.append("}");
         return objString.toString();
      }

   }


   /**
   * Describes the placeholder folder mapping class
   */       
   @versionClass(version0.class)
   @wsdlName("DrInventoryMapperBasePlaceholderFolderMapping")
   @data
   @propertyOrder("primaryObjectName")
   public static class PlaceholderFolderMapping extends FolderMapping
   {

      /**
       * Adds a primary object name to FolderMapping. propertyOrder lists only the property added
       * here, while the three inherited properties stay in the parent. The serialization
       * identifier is again fixed at 1.
       */
      private static final long serialVersionUID = 1L;
                                                                            
      /**
      * Name of the primary object
      */       
      public String primaryObjectName;
        
      /**
      * Creates an instance with all properties unset.
      */
      public PlaceholderFolderMapping()
      {
      }

      /**
      * Creates an instance with all properties set to the given values.
      *
      * @param primaryObject Primary object
      * @param secondaryObject Secondary object
      * @param secondaryObjectName Name of the secondary object
      * @param primaryObjectName Name of the primary object
      */
      public PlaceholderFolderMapping(
         ManagedObjectReference primaryObject,
         ManagedObjectReference secondaryObject,
         String secondaryObjectName,
         String primaryObjectName
      )
      {
         // Java requires the superclass constructor to run first, so the three inherited fields
         // are set by FolderMapping's constructor before the new name is stored.
         super(
            primaryObject,
            secondaryObject,
            secondaryObjectName
         );
         // The only field this subclass owns; it stays null when the no-argument constructor is
         // used.
         this.primaryObjectName = primaryObjectName;
      }

      /**
      * Get name of the primary object.
      *
      * @return value of the property
      */
      @versionClass(version0.class)
      public String getPrimaryObjectName()
      {
         // Returns the stored name unchanged. It is kept separately from primaryObject and never
         // derived from it.
         return primaryObjectName;
      }

      /**
      * Set name of the primary object.
      *
      * @param primaryObjectName New value.
      */
      @versionClass(version0.class)
      public void setPrimaryObjectName(String primaryObjectName)
      {
         // Plain assignment; no link to the primary reference is enforced.
         this.primaryObjectName = primaryObjectName;
      }

      /**
       * Rewrites the whole dump instead of calling FolderMapping.toString, so changes to the
       * parent's layout do not carry over here and would need to be repeated.
       */
      @Override()
      public String toString()
      {
         // A larger starting capacity of 240 for the extra property.
         StringBuilder objString = new StringBuilder(240);
         objString.append("(dr.PlaceholderFolderMapping) {\n");
         objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
         // The dynamic members print first, exactly as in the parent class.
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            // The same comma rule: every element except the last is followed by a comma.
            for(int i = 0;i < getDynamicProperty().length;++i) {
               objString.append("      ").append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < (getDynamicProperty().length - 1)) {
                  objString.append(",");
                  }
                  objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append(",\n");
         objString.append("   ").append("primaryObject = ");
         if (getPrimaryObject() == null) {
            objString.append("null");
         } else {
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getPrimaryObject(), false));
         }
         objString.append(",\n");
         objString.append("   ").append("secondaryObject = ");
         if (getSecondaryObject() == null) {
            objString.append("null");
         } else {
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getSecondaryObject(), false));
         }
         objString.append(",\n");
         // Unlike the parent, secondaryObjectName now ends with a comma because primaryObjectName
         // follows it.
         objString.append("   ").append("secondaryObjectName = ").append(getSecondaryObjectName()).append(",\n");
         // The new field comes last and ends with a newline only; a null name prints as null.
         objString.append("   ").append("primaryObjectName = ").append(getPrimaryObjectName()).append("\n");
         objString.append("}");
         return objString.toString();
      }

   }


   /**
   * Describes the placeholder resource pool mapping class
   */       
   @versionClass(version0.class)
   @wsdlName("DrInventoryMapperBasePlaceholderResourcePoolMapping")
   @data
   @propertyOrder("primaryObjectName")
   public static class PlaceholderResourcePoolMapping extends ResourcePoolMapping
   {

      /**
       * Adds a primary object name to ResourcePoolMapping. Only that new property is named in
       * propertyOrder; the rest are inherited. The serialization identifier is fixed at 1.
       */
      private static final long serialVersionUID = 1L;
                                                                            
      /**
      * Name of the primary object
      */       
      public String primaryObjectName;
        
      /**
      * Creates an instance with all properties unset.
      */
      public PlaceholderResourcePoolMapping()
      {
      }

      /**
      * Creates an instance with all properties set to the given values.
      *
      * @param primaryObject Primary object
      * @param secondaryObject Secondary object
      * @param secondaryObjectName Name of the secondary object
      * @param primaryObjectName Name of the primary object
      */
      public PlaceholderResourcePoolMapping(
         ManagedObjectReference primaryObject,
         ManagedObjectReference secondaryObject,
         String secondaryObjectName,
         String primaryObjectName
      )
      {
         // The three inherited fields are assigned by the ResourcePoolMapping constructor, which
         // must run first.
         super(
            primaryObject,
            secondaryObject,
            secondaryObjectName
         );
         // Set after the parent constructor returns; it is null when the empty constructor is
         // used.
         this.primaryObjectName = primaryObjectName;
      }

      /**
      * Get name of the primary object.
      *
      * @return value of the property
      */
      @versionClass(version0.class)
      public String getPrimaryObjectName()
      {
         // Returns the stored name as is.
         return primaryObjectName;
      }

      /**
      * Set name of the primary object.
      *
      * @param primaryObjectName New value.
      */
      @versionClass(version0.class)
      public void setPrimaryObjectName(String primaryObjectName)
      {
         // Overwrites the name without checks.
         this.primaryObjectName = primaryObjectName;
      }

      /**
       * A standalone copy of the parent's layout plus one line; it does not call super.toString.
       */
      @Override()
      public String toString()
      {
         // Starting capacity 240; the builder grows if the dump is longer.
         StringBuilder objString = new StringBuilder(240);
         objString.append("(dr.PlaceholderResourcePoolMapping) {\n");
         objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            for(int i = 0;i < getDynamicProperty().length;++i) {
               objString.append("      ").append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < (getDynamicProperty().length - 1)) {
                  objString.append(",");
                  }
                  objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append(",\n");
         objString.append("   ").append("primaryObject = ");
         if (getPrimaryObject() == null) {
            objString.append("null");
         } else {
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getPrimaryObject(), false));
         }
         objString.append(",\n");
         objString.append("   ").append("secondaryObject = ");
         if (getSecondaryObject() == null) {
            objString.append("null");
         } else {
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getSecondaryObject(), false));
         }
         objString.append(",\n");
         // A comma follows here because primaryObjectName is now the last property.
         objString.append("   ").append("secondaryObjectName = ").append(getSecondaryObjectName()).append(",\n");
         // The final line before the closing brace, ending in a newline only.
         objString.append("   ").append("primaryObjectName = ").append(getPrimaryObjectName()).append("\n");
         objString.append("}");
         return objString.toString();
      }

   }


   /**
   * Describes the placeholder network mapping class
   */       
   @versionClass(version0.class)
   @wsdlName("DrInventoryMapperBasePlaceholderNetworkMapping")
   @data
   @propertyOrder("primaryObjectName")
   public static class PlaceholderNetworkMapping extends NetworkMapping
   {

      /**
       * Adds a primary object name to NetworkMapping. propertyOrder names only the added property,
       * and the serialization identifier is fixed at 1.
       */
      private static final long serialVersionUID = 1L;
                                                                            
      /**
      * Name of the primary object
      */       
      public String primaryObjectName;
        
      /**
      * Creates an instance with all properties unset.
      */
      public PlaceholderNetworkMapping()
      {
      }

      /**
      * Creates an instance with all properties set to the given values.
      *
      * @param primaryObject Primary object
      * @param secondaryObject Secondary object
      * @param secondaryObjectName Name of the secondary object
      * @param primaryObjectName Name of the primary object
      */
      public PlaceholderNetworkMapping(
         ManagedObjectReference primaryObject,
         ManagedObjectReference secondaryObject,
         String secondaryObjectName,
         String primaryObjectName
      )
      {
         // Hands the three inherited values to NetworkMapping's constructor, which must be the
         // first statement.
         super(
            primaryObject,
            secondaryObject,
            secondaryObjectName
         );
         // Stores the extra name once the parent has set its fields.
         this.primaryObjectName = primaryObjectName;
      }

      /**
      * Get name of the primary object.
      *
      * @return value of the property
      */
      @versionClass(version0.class)
      public String getPrimaryObjectName()
      {
         // Stored value only, or null if never set.
         return primaryObjectName;
      }

      /**
      * Set name of the primary object.
      *
      * @param primaryObjectName New value.
      */
      @versionClass(version0.class)
      public void setPrimaryObjectName(String primaryObjectName)
      {
         // Plain assignment of the extra name.
         this.primaryObjectName = primaryObjectName;
      }

      /**
       * Overrides the parent dump completely and relists the inherited fields before adding
       * primaryObjectName.
       */
      @Override()
      public String toString()
      {
         // 240 is only a starting capacity.
         StringBuilder objString = new StringBuilder(240);
         objString.append("(dr.PlaceholderNetworkMapping) {\n");
         objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            for(int i = 0;i < getDynamicProperty().length;++i) {
               objString.append("      ").append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < (getDynamicProperty().length - 1)) {
                  objString.append(",");
                  }
                  objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append(",\n");
         objString.append("   ").append("primaryObject = ");
         if (getPrimaryObject() == null) {
            objString.append("null");
         } else {
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getPrimaryObject(), false));
         }
         objString.append(",\n");
         objString.append("   ").append("secondaryObject = ");
         if (getSecondaryObject() == null) {
            objString.append("null");
         } else {
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getSecondaryObject(), false));
         }
         objString.append(",\n");
         // The comma after the secondary name is needed because another property follows.
         objString.append("   ").append("secondaryObjectName = ").append(getSecondaryObjectName()).append(",\n");
         // The last property; a null name is written as null.
         objString.append("   ").append("primaryObjectName = ").append(getPrimaryObjectName()).append("\n");
         objString.append("}");
         return objString.toString();
      }

   }


   /**
   * Describes the placeholder storage profile mapping class
   */       
   @versionClass(version0.class)
   @wsdlName("DrInventoryMapperBasePlaceholderStorageProfileMapping")
   @data
   @propertyOrder("primaryObjectName")
   public static class PlaceholderStorageProfileMapping extends StorageProfileMapping
   {

      /**
       * Adds a primary object name to StorageProfileMapping; its ends remain StorageProfile
       * objects. The serialization identifier is fixed at 1.
       */
      private static final long serialVersionUID = 1L;
                                                                            
      /**
      * Name of the primary object
      */       
      public String primaryObjectName;
        
      /**
      * Creates an instance with all properties unset.
      */
      public PlaceholderStorageProfileMapping()
      {
      }

      /**
      * Creates an instance with all properties set to the given values.
      *
      * @param primaryObject Primary storage profile object
      * @param secondaryObject Secondary storage profile object
      * @param secondaryObjectName Name of the secondary object
      * @param primaryObjectName Name of the primary object
      */
      public PlaceholderStorageProfileMapping(
         StorageProfile primaryObject,
         StorageProfile secondaryObject,
         String secondaryObjectName,
         String primaryObjectName
      )
      {
         // Passes the two StorageProfile objects and the secondary name to the parent constructor,
         // which Java requires to run first.
         super(
            primaryObject,
            secondaryObject,
            secondaryObjectName
         );
         // Set after the parent's fields; null with the empty constructor.
         this.primaryObjectName = primaryObjectName;
      }

      /**
      * Get name of the primary object.
      *
      * @return value of the property
      */
      @versionClass(version0.class)
      public String getPrimaryObjectName()
      {
         // Returns the stored name unchanged.
         return primaryObjectName;
      }

      /**
      * Set name of the primary object.
      *
      * @param primaryObjectName New value.
      */
      @versionClass(version0.class)
      public void setPrimaryObjectName(String primaryObjectName)
      {
         // No check ties this name to the primary profile's ids.
         this.primaryObjectName = primaryObjectName;
      }

      /**
       * Repeats the parent's dump and appends primaryObjectName; changes to the parent's layout
       * are not picked up here.
       */
      @Override()
      public String toString()
      {
         // Initial capacity 240; the nested profile blocks may make the builder grow.
         StringBuilder objString = new StringBuilder(240);
         objString.append("(dr.PlaceholderStorageProfileMapping) {\n");
         objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            for(int i = 0;i < getDynamicProperty().length;++i) {
               objString.append("      ").append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < (getDynamicProperty().length - 1)) {
                  objString.append(",");
                  }
                  objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append(",\n");
         objString.append("   ").append("primaryObject = ");
         if (getPrimaryObject() == null) {
            objString.append("null");
         } else {
            // The primary profile's own toString block is nested here through StringUtil.indent.
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getPrimaryObject(), false));
         }
         objString.append(",\n");
         objString.append("   ").append("secondaryObject = ");
         if (getSecondaryObject() == null) {
            objString.append("null");
         } else {
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getSecondaryObject(), false));
         }
         objString.append(",\n");
         // Followed by a comma because primaryObjectName comes after it.
         objString.append("   ").append("secondaryObjectName = ").append(getSecondaryObjectName()).append(",\n");
         // Ends the property list with a newline and no comma.
         objString.append("   ").append("primaryObjectName = ").append(getPrimaryObjectName()).append("\n");
         objString.append("}");
         return objString.toString();
      }

   }


   /**
   * Describes the primary inventory objects
   */       
   @versionClass(version0.class)
   @wsdlName("DrInventoryMapperBasePrimaryObjects")
   @data
   @propertyOrder({"folders", "resourcePools", "networks", "storageProfiles"})
   public static class PrimaryObjects extends com.vmware.vim.binding.impl.vmodl.DynamicDataImpl
   {

      // Request object for getBulkMappings, holding four independent arrays; every one of them is
      // @optional. The three reference arrays are marked @map, while storageProfiles, which holds
      // value objects, is marked @list. Its serialization identifier is fixed at 1.
      private static final long serialVersionUID = 1L;
                                                                            
      /**
      * Set of folder objects
      */       
      public ManagedObjectReference[] folders;
      /**
      * Set of resource pool objects
      */       
      public ManagedObjectReference[] resourcePools;
      /**
      * Set of network objects
      */       
      public ManagedObjectReference[] networks;
      /**
      * Set of storage profiles
      */       
      public StorageProfile[] storageProfiles;
        
      /**
      * Creates an instance with all properties unset.
      */
      public PrimaryObjects()
      {
      }

      /**
      * Creates an instance with all properties set to the given values.
      *
      * @param folders Set of folder objects
      * @param resourcePools Set of resource pool objects
      * @param networks Set of network objects
      * @param storageProfiles Set of storage profiles
      */
      public PrimaryObjects(
         ManagedObjectReference[] folders,
         ManagedObjectReference[] resourcePools,
         ManagedObjectReference[] networks,
         StorageProfile[] storageProfiles
      )
      {
         // Stores the callers' arrays themselves, not copies, so later writes into those arrays
         // are visible through this object.
         this.folders = folders;
         this.resourcePools = resourcePools;
         this.networks = networks;
         this.storageProfiles = storageProfiles;
      }

      /**
      * Get set of folder objects.
      *
      * @return value of the property
      */
      @managedObjectType("com.vmware.vim.binding.vim.Folder")
      @map
      @optional
      @versionClass(version0.class)
      public ManagedObjectReference[] getFolders()
      {
         // Returns the stored array, not a copy; changing its elements changes this request.
         return folders;
      }

      /**
      * Set set of folder objects.
      *
      * @param folders New value.
      */
      @managedObjectType("com.vmware.vim.binding.vim.Folder")
      @map
      @optional
      @versionClass(version0.class)
      public void setFolders(ManagedObjectReference[] folders)
      {
         // Replaces the array reference; null is accepted and prints as null in toString.
         this.folders = folders;
      }

      /**
      * Get set of resource pool objects.
      *
      * @return value of the property
      */
      @managedObjectType("com.vmware.vim.binding.vim.ResourcePool")
      @map
      @optional
      @versionClass(version0.class)
      public ManagedObjectReference[] getResourcePools()
      {
         // The same array instance that was stored, or null.
         return resourcePools;
      }

      /**
      * Set set of resource pool objects.
      *
      * @param resourcePools New value.
      */
      @managedObjectType("com.vmware.vim.binding.vim.ResourcePool")
      @map
      @optional
      @versionClass(version0.class)
      public void setResourcePools(ManagedObjectReference[] resourcePools)
      {
         // No element checks are made; null entries inside the array are kept as given.
         this.resourcePools = resourcePools;
      }

      /**
      * Get set of network objects.
      *
      * @return value of the property
      */
      @managedObjectType("com.vmware.vim.binding.vim.Network")
      @map
      @optional
      @versionClass(version0.class)
      public ManagedObjectReference[] getNetworks()
      {
         // Returns the stored array of network references.
         return networks;
      }

      /**
      * Set set of network objects.
      *
      * @param networks New value.
      */
      @managedObjectType("com.vmware.vim.binding.vim.Network")
      @map
      @optional
      @versionClass(version0.class)
      public void setNetworks(ManagedObjectReference[] networks)
      {
         // Accepts any array, including an empty or null one.
         this.networks = networks;
      }

      /**
      * Get set of storage profiles.
      *
      * @return value of the property
      */
      @list
      @optional
      @versionClass(version0.class)
      public StorageProfile[] getStorageProfiles()
      {
         // Returns the StorageProfile array as stored; its elements are shared, not copied.
         return storageProfiles;
      }

      /**
      * Set set of storage profiles.
      *
      * @param storageProfiles New value.
      */
      @list
      @optional
      @versionClass(version0.class)
      public void setStorageProfiles(StorageProfile[] storageProfiles)
      {
         // Plain replacement of the profile array.
         this.storageProfiles = storageProfiles;
      }

      // Prints the dynamic members, then each of the four arrays in propertyOrder sequence, each
      // as a typed bracket block or as null.
      @Override()
      public String toString()
      {
         // 240 is a starting capacity; large arrays simply grow the builder.
         StringBuilder objString = new StringBuilder(240);
         objString.append("(dr.PrimaryObjects) {\n");
         objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
         // A null dynamic property array prints as null; otherwise each entry is listed.
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            for(int i = 0;i < getDynamicProperty().length;++i) {
               objString.append("      ").append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < (getDynamicProperty().length - 1)) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append(",\n");
         objString.append("   ").append("folders = ");
         // A null folders array prints as null, while an empty one prints (vim.Folder) [ and ]
         // with nothing between them.
         if (getFolders() == null) {
            objString.append("null");
         } else {
            // The bracket header names the element type, here vim.Folder, matching the annotation
            // on this property.
            objString.append("(vim.Folder) [\n");
            // For 2 folders, only index 0 is followed by a comma; both entries end with a newline.
            for(int i = 0;i < getFolders().length;++i) {
               objString.append("      ").append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getFolders()[i], true));
               if (i < (getFolders().length - 1)) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append(",\n");
         objString.append("   ").append("resourcePools = ");
         if (getResourcePools() == null) {
            objString.append("null");
         } else {
            // The same bracket layout as folders, labelled vim.ResourcePool.
            objString.append("(vim.ResourcePool) [\n");
            for(int i = 0;i < getResourcePools().length;++i) {
               objString.append("      ").append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getResourcePools()[i], true));
               if (i < (getResourcePools().length - 1)) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append(",\n");
         objString.append("   ").append("networks = ");
         if (getNetworks() == null) {
            objString.append("null");
         } else {
            // Networks get the same layout under a vim.Network header.
            objString.append("(vim.Network) [\n");
            for(int i = 0;i < getNetworks().length;++i) {
               objString.append("      ").append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getNetworks()[i], true));
               if (i < (getNetworks().length - 1)) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append(",\n");
         objString.append("   ").append("storageProfiles = ");
         if (getStorageProfiles() == null) {
            objString.append("null");
         } else {
            // These elements are StorageProfile objects, so each prints its own nested
            // (dr.StorageProfile) block.
            objString.append("(dr.StorageProfile) [\n");
            for(int i = 0;i < getStorageProfiles().length;++i) {
               // The true flag is passed for these array elements, just as for the reference
               // arrays above.
               objString.append("      ").append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getStorageProfiles()[i], true));
               if (i < (getStorageProfiles().length - 1)) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         // storageProfiles is the last property, so the newline and closing brace are written
         // together with no comma.
         objString.append("\n}");
         // The result is rebuilt on every call and reflects the arrays' current contents.
         return objString.toString();
      }

   }


   /**
   * Describes the return value of getBulkMappings()
   */       
   @versionClass(version0.class)
   @wsdlName("DrInventoryMapperBaseMappedObjects")
   @data
   @propertyOrder({"folderMappings", "resourcePoolMappings", "networkMappings", "storageProfileMappings"})
   public static class MappedObjects extends com.vmware.vim.binding.impl.vmodl.DynamicDataImpl
   {

      // Result of getBulkMappings. It holds four mapping arrays in the same order as the
      // PrimaryObjects request, all @list and @optional. The arrays are typed with the base
      // mapping classes, so Placeholder subclass instances can sit in them. Its serialization
      // identifier is fixed at 1.
      private static final long serialVersionUID = 1L;
                                                                            
      /**
      * Set of folder mappings
      */       
      public FolderMapping[] folderMappings;
      /**
      * Set of resource pool mappings
      */       
      public ResourcePoolMapping[] resourcePoolMappings;
      /**
      * Set of network mappings
      */       
      public NetworkMapping[] networkMappings;
      /**
      * Set of storage profile mappings
      */       
      public StorageProfileMapping[] storageProfileMappings;
        
      /**
      * Creates an instance with all properties unset.
      */
      public MappedObjects()
      {
      }

      /**
      * Creates an instance with all properties set to the given values.
      *
      * @param folderMappings Set of folder mappings
      * @param resourcePoolMappings Set of resource pool mappings
      * @param networkMappings Set of network mappings
      * @param storageProfileMappings Set of storage profile mappings
      */
      public MappedObjects(
         FolderMapping[] folderMappings,
         ResourcePoolMapping[] resourcePoolMappings,
         NetworkMapping[] networkMappings,
         StorageProfileMapping[] storageProfileMappings
      )
      {
         // Keeps the given arrays by reference; no copy is taken.
         this.folderMappings = folderMappings;
         this.resourcePoolMappings = resourcePoolMappings;
         this.networkMappings = networkMappings;
         this.storageProfileMappings = storageProfileMappings;
      }

      /**
      * Get set of folder mappings.
      *
      * @return value of the property
      */
      @list
      @optional
      @versionClass(version0.class)
      public FolderMapping[] getFolderMappings()
      {
         // Elements may be FolderMapping or PlaceholderFolderMapping instances; use instanceof to
         // reach primaryObjectName.
         return folderMappings;
      }

      /**
      * Set set of folder mappings.
      *
      * @param folderMappings New value.
      */
      @list
      @optional
      @versionClass(version0.class)
      public void setFolderMappings(FolderMapping[] folderMappings)
      {
         // Any FolderMapping array, or null, is stored without checks.
         this.folderMappings = folderMappings;
      }

      /**
      * Get set of resource pool mappings.
      *
      * @return value of the property
      */
      @list
      @optional
      @versionClass(version0.class)
      public ResourcePoolMapping[] getResourcePoolMappings()
      {
         // Elements may include PlaceholderResourcePoolMapping instances.
         return resourcePoolMappings;
      }

      /**
      * Set set of resource pool mappings.
      *
      * @param resourcePoolMappings New value.
      */
      @list
      @optional
      @versionClass(version0.class)
      public void setResourcePoolMappings(ResourcePoolMapping[] resourcePoolMappings)
      {
         // Plain replacement of the stored array.
         this.resourcePoolMappings = resourcePoolMappings;
      }

      /**
      * Get set of network mappings.
      *
      * @return value of the property
      */
      @list
      @optional
      @versionClass(version0.class)
      public NetworkMapping[] getNetworkMappings()
      {
         // Elements may include PlaceholderNetworkMapping instances.
         return networkMappings;
      }

      /**
      * Set set of network mappings.
      *
      * @param networkMappings New value.
      */
      @list
      @optional
      @versionClass(version0.class)
      public void setNetworkMappings(NetworkMapping[] networkMappings)
      {
         // Stores the array reference as given.
         this.networkMappings = networkMappings;
      }

      /**
      * Get set of storage profile mappings.
      *
      * @return value of the property
      */
      @list
      @optional
      @versionClass(version0.class)
      public StorageProfileMapping[] getStorageProfileMappings()
      {
         // Elements may include PlaceholderStorageProfileMapping instances.
         return storageProfileMappings;
      }

      /**
      * Set set of storage profile mappings.
      *
      * @param storageProfileMappings New value.
      */
      @list
      @optional
      @versionClass(version0.class)
      public void setStorageProfileMappings(StorageProfileMapping[] storageProfileMappings)
      {
         // Plain replacement; a null value is printed as null.
         this.storageProfileMappings = storageProfileMappings;
      }

      // Lists the dynamic members and the four mapping arrays in propertyOrder sequence, each as a
      // typed bracket block or null.
      @Override()
      public String toString()
      {
         // Starting capacity only; mapping dumps are multi-line, so the builder usually grows.
         StringBuilder objString = new StringBuilder(240);
         objString.append("(dr.MappedObjects) {\n");
         objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
         // A null dynamic property array prints as null, otherwise one line per entry.
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            for(int i = 0;i < getDynamicProperty().length;++i) {
               objString.append("      ").append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < (getDynamicProperty().length - 1)) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append(",\n");
         objString.append("   ").append("folderMappings = ");
         // A null folder mapping array prints as null, as distinct from an empty bracket block.
         if (getFolderMappings() == null) {
            objString.append("null");
         } else {
            // The header always says dr.FolderMapping, even when some elements are placeholder
            // subclasses.
            objString.append("(dr.FolderMapping) [\n");
            for(int i = 0;i < getFolderMappings().length;++i) {
               // Concatenation uses dynamic dispatch, so a PlaceholderFolderMapping element prints
               // its own header and its extra primaryObjectName line.
               objString.append("      ").append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getFolderMappings()[i], true));
               if (i < (getFolderMappings().length - 1)) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append(",\n");
         objString.append("   ").append("resourcePoolMappings = ");
         if (getResourcePoolMappings() == null) {
            objString.append("null");
         } else {
            // The same bracket layout, under a dr.ResourcePoolMapping header.
            objString.append("(dr.ResourcePoolMapping) [\n");
            for(int i = 0;i < getResourcePoolMappings().length;++i) {
               objString.append("      ").append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getResourcePoolMappings()[i], true));
               if (i < (getResourcePoolMappings().length - 1)) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append(",\n");
         objString.append("   ").append("networkMappings = ");
         if (getNetworkMappings() == null) {
            objString.append("null");
         } else {
            // The same bracket layout, under a dr.NetworkMapping header.
            objString.append("(dr.NetworkMapping) [\n");
            for(int i = 0;i < getNetworkMappings().length;++i) {
               objString.append("      ").append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getNetworkMappings()[i], true));
               if (i < (getNetworkMappings().length - 1)) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append(",\n");
         objString.append("   ").append("storageProfileMappings = ");
         if (getStorageProfileMappings() == null) {
            objString.append("null");
         } else {
            // Storage profile mappings each nest two StorageProfile blocks, so these entries are
            // the longest in the dump.
            objString.append("(dr.StorageProfileMapping) [\n");
            for(int i = 0;i < getStorageProfileMappings().length;++i) {
               // For 3 mappings, only indices 0 and 1 get commas, and each is indented as an array
               // element.
               objString.append("      ").append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getStorageProfileMappings()[i], true));
               if (i < (getStorageProfileMappings().length - 1)) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         // The newline and closing brace are written together because storageProfileMappings is
         // the last property.
         objString.append("\n}");
         // The text is built fresh on each call, so it always matches the current array contents.
         return objString.toString();
      }

   }


}
