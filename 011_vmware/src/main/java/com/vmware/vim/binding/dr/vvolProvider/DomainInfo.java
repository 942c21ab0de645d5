/*
 * Describes one fault domain reported by a storage provider: its identifier, display name and
 * description, the provider's identity strings, the replication groups it is the source of, its
 * storage container identifiers and the datastores they are mounted on. It extends FaultInfo, so
 * the same object also carries the warnings and errors arrays. The full constructor passes those
 * two arrays to the FaultInfo constructor before setting its own fields. The accessors for
 * storageContainerIds and datastores carry a different version class from the rest of the type.
 * toString prints the inherited arrays itself rather than delegating to FaultInfo.
 */
package com.vmware.vim.binding.dr.vvolProvider;

import com.vmware.vim.binding.vim.vm.replication.FaultDomainId;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * DomainInfo - Details about a fault domain.
 *
 */
@versionClass(com.vmware.vim.binding.dr.version.version15.class)
@wsdlName("DrVvolProviderDomainInfo")
@data
@propertyOrder({
    "id",
    "name",
    "description",
    "vasaProviderUid",
    "vasaProviderVendor",
    "vasaProviderModel",
    "vasaProviderVersion",
    "sourceReplicationGroups",
    "storageContainerIds",
    "datastores"
})
public class DomainInfo
    extends FaultInfo
{
    private static final long serialVersionUID = 1L;

   /**
    * ID of the fault domain.
    */
    public FaultDomainId id;

   /**
    * A user visible display name of the fault domain.
    */
    public String name;

   /**
    * Description of the fault domain.
    */
    public String description;

   /**
    * Unique identifier from the provider.
    */
    public String vasaProviderUid;

   /**
    * Storage provider company or device vendor name.
    */
    public String vasaProviderVendor;

   /**
    * Storage provider name.
    */
    public String vasaProviderModel;

   /**
    * Storage provider version.
    */
    public String vasaProviderVersion;

   /**
    * Information about replication groups for which the site is the source
    * site of replication.
    */
    public ReplicationGroupInfo[] sourceReplicationGroups;

   /**
    * Storage container identifiers of the storage pool.
    */
    public String[] storageContainerIds;

   /**
    * Array of datastores where the storage container identifiers are mounted.
    */
    public ManagedObjectReference[] datastores;

    // Leaves every field, the inherited warnings and errors included, null. The id, name and
    // vasaProviderUid accessors are the ones without an optional mark, so these are the values to
    // set.
    public DomainInfo()
    {
    }

    // Takes all twelve values in property order, with the two inherited arrays first.
    public DomainInfo(
        Exception[] warnings,
        Exception[] errors,
        FaultDomainId id,
        String name,
        String description,
        String vasaProviderUid,
        String vasaProviderVendor,
        String vasaProviderModel,
        String vasaProviderVersion,
        ReplicationGroupInfo[] sourceReplicationGroups,
        String[] storageContainerIds,
        ManagedObjectReference[] datastores)
    {
        // Java requires the superclass call to come first, and it stores warnings and errors
        // through the FaultInfo constructor rather than here.
        super(warnings, errors);
        this.id = id;
        this.name = name;
        this.description = description;
        this.vasaProviderUid = vasaProviderUid;
        this.vasaProviderVendor = vasaProviderVendor;
        this.vasaProviderModel = vasaProviderModel;
        this.vasaProviderVersion = vasaProviderVersion;
        // The arrays are stored by reference, not copied, so later changes the caller makes to
        // sourceReplicationGroups, storageContainerIds or datastores show up in this object.
        this.sourceReplicationGroups = sourceReplicationGroups;
        this.storageContainerIds = storageContainerIds;
        this.datastores = datastores;
    }

    /**
     * @return FaultDomainId
     */
    @versionClass(com.vmware.vim.binding.dr.version.version15.class)
    public FaultDomainId getId() {
      return this.id;
    }

    /**
     * @param id FaultDomainId
     */
    @versionClass(com.vmware.vim.binding.dr.version.version15.class)
    public void setId(FaultDomainId id) {
      this.id = id;
    }

    /**
     * @return String
     */
    @versionClass(com.vmware.vim.binding.dr.version.version15.class)
    public String getName() {
      return this.name;
    }

    /**
     * @param name String
     */
    @versionClass(com.vmware.vim.binding.dr.version.version15.class)
    public void setName(String name) {
      this.name = name;
    }

    /**
     * @return String
     */
    @optional
    @versionClass(com.vmware.vim.binding.dr.version.version15.class)
    public String getDescription() {
      // description, vendor, model and version are all marked optional, so any of them may be
      // null, while the uid and the name carry no such mark.
      return this.description;
    }

    /**
     * @param description String
     */
    @optional
    @versionClass(com.vmware.vim.binding.dr.version.version15.class)
    public void setDescription(String description) {
      this.description = description;
    }

    /**
     * @return String
     */
    @versionClass(com.vmware.vim.binding.dr.version.version15.class)
    public String getVasaProviderUid() {
      return this.vasaProviderUid;
    }

    /**
     * @param vasaProviderUid String
     */
    @versionClass(com.vmware.vim.binding.dr.version.version15.class)
    public void setVasaProviderUid(String vasaProviderUid) {
      this.vasaProviderUid = vasaProviderUid;
    }

    /**
     * @return String
     */
    @optional
    @versionClass(com.vmware.vim.binding.dr.version.version15.class)
    public String getVasaProviderVendor() {
      return this.vasaProviderVendor;
    }

    /**
     * @param vasaProviderVendor String
     */
    @optional
    @versionClass(com.vmware.vim.binding.dr.version.version15.class)
    public void setVasaProviderVendor(String vasaProviderVendor) {
      this.vasaProviderVendor = vasaProviderVendor;
    }

    /**
     * @return String
     */
    @optional
    @versionClass(com.vmware.vim.binding.dr.version.version15.class)
    public String getVasaProviderModel() {
      return this.vasaProviderModel;
    }

    /**
     * @param vasaProviderModel String
     */
    @optional
    @versionClass(com.vmware.vim.binding.dr.version.version15.class)
    public void setVasaProviderModel(String vasaProviderModel) {
      this.vasaProviderModel = vasaProviderModel;
    }

    /**
     * @return String
     */
    @optional
    @versionClass(com.vmware.vim.binding.dr.version.version15.class)
    public String getVasaProviderVersion() {
      return this.vasaProviderVersion;
    }

    /**
     * @param vasaProviderVersion String
     */
    @optional
    @versionClass(com.vmware.vim.binding.dr.version.version15.class)
    public void setVasaProviderVersion(String vasaProviderVersion) {
      this.vasaProviderVersion = vasaProviderVersion;
    }

    /**
     * @return ReplicationGroupInfo[]
     */
    @list
    @optional
    @versionClass(com.vmware.vim.binding.dr.version.version15.class)
    public ReplicationGroupInfo[] getSourceReplicationGroups() {
      // Returns the array held by this object. Null and an empty array print differently in
      // toString: the text null for one, brackets for the other.
      return this.sourceReplicationGroups;
    }

    /**
     * @param sourceReplicationGroups ReplicationGroupInfo[]
     */
    @list
    @optional
    @versionClass(com.vmware.vim.binding.dr.version.version15.class)
    public void setSourceReplicationGroups(
        ReplicationGroupInfo[] sourceReplicationGroups
    ) {
      this.sourceReplicationGroups = sourceReplicationGroups;
    }

    /**
     * @return String[]
     */
    @map
    @optional
    @versionClass(com.vmware.vim.binding.dr.version.version16.class)
    public String[] getStorageContainerIds() {
      // This accessor pair and the datastores pair carry the version16 class, while the rest of
      // the type carries version15.
      return this.storageContainerIds;
    }

    /**
     * @param storageContainerIds String[]
     */
    @map
    @optional
    @versionClass(com.vmware.vim.binding.dr.version.version16.class)
    public void setStorageContainerIds(String[] storageContainerIds) {
      this.storageContainerIds = storageContainerIds;
    }

    /**
     * @return ManagedObjectReference[]
     */
    @managedObjectType("com.vmware.vim.binding.vim.Datastore")
    @map
    @optional
    @versionClass(com.vmware.vim.binding.dr.version.version16.class)
    public ManagedObjectReference[] getDatastores() {
      // The annotation types each entry as a datastore reference, and nothing in this class ties
      // its length to that of storageContainerIds.
      return this.datastores;
    }

    /**
     * @param datastores ManagedObjectReference[]
     */
    @managedObjectType("com.vmware.vim.binding.vim.Datastore")
    @map
    @optional
    @versionClass(com.vmware.vim.binding.dr.version.version16.class)
    public void setDatastores(ManagedObjectReference[] datastores) {
      this.datastores = datastores;
    }

    public String toString()
    {
        // 560 is only a starting capacity, sized for the larger field list, and the builder grows
        // if the text runs longer.
        StringBuilder objString = new StringBuilder(560);
        objString.append("(dr.vvolProvider.DomainInfo) {\n");
        objString.append("   ");
        objString.append("dynamicType = ");
        objString.append(this.getDynamicType());
        objString.append(",\n");
        objString.append("   ");
        objString.append("dynamicProperty = ");
        // Same layout as in FaultInfo: null prints as null, and otherwise each property goes on
        // its own line indented by six spaces, with commas between the entries.
        if (this.getDynamicProperty() == null) {
            objString.append("null");
        } else {
            objString.append("(vmodl.DynamicProperty) [\n");
        for (int i = 0; i < this.getDynamicProperty().length; i++) {
            objString.append("      ");
            objString.append(StringUtil.indent("" + this.getDynamicProperty()[i], true));
            if (i < this.getDynamicProperty().length - 1) {
                 objString.append(",");
            }
            objString.append("\n");
        }
            objString.append("   ");
            objString.append("]");
        }
        objString.append(",\n");
        objString.append("   ");
        objString.append("warnings = ");
        // warnings and errors are printed here field by field instead of through super.toString(),
        // so a change to FaultInfo's layout does not reach this output and the two methods must be
        // edited together.
        if (this.getWarnings() == null) {
            objString.append("null");
        } else {
            // The bracket label is fixed text, and each element becomes text through its own
            // toString via the empty-string concatenation.
            objString.append("(vmodl.MethodFault) [\n");
        for (int i = 0; i < this.getWarnings().length; i++) {
            objString.append("      ");
            objString.append(StringUtil.indent("" + this.getWarnings()[i], true));
            if (i < this.getWarnings().length - 1) {
                 objString.append(",");
            }
            objString.append("\n");
        }
            objString.append("   ");
            objString.append("]");
        }
        objString.append(",\n");
        objString.append("   ");
        objString.append("errors = ");
        if (this.getErrors() == null) {
            objString.append("null");
        } else {
            objString.append("(vmodl.MethodFault) [\n");
        for (int i = 0; i < this.getErrors().length; i++) {
            objString.append("      ");
            objString.append(StringUtil.indent("" + this.getErrors()[i], true));
            if (i < this.getErrors().length - 1) {
                 objString.append(",");
            }
            objString.append("\n");
        }
            objString.append("   ");
            objString.append("]");
        }
        objString.append(",\n");
        objString.append("   ");
        objString.append("id = ");
        // id is a single object, so it is indented with false and printed without brackets, and a
        // null id gives the text null.
        if (this.getId() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + this.getId(), false));
        }
        objString.append(",\n");
        objString.append("   ");
        objString.append("name = ");
        // The six string fields are appended directly and each null one prints as null, so an
        // object built with the default constructor shows null for all of them.
        objString.append(this.getName());
        objString.append(",\n");
        objString.append("   ");
        objString.append("description = ");
        objString.append(this.getDescription());
        objString.append(",\n");
        objString.append("   ");
        objString.append("vasaProviderUid = ");
        objString.append(this.getVasaProviderUid());
        objString.append(",\n");
        objString.append("   ");
        objString.append("vasaProviderVendor = ");
        objString.append(this.getVasaProviderVendor());
        objString.append(",\n");
        objString.append("   ");
        objString.append("vasaProviderModel = ");
        objString.append(this.getVasaProviderModel());
        objString.append(",\n");
        objString.append("   ");
        objString.append("vasaProviderVersion = ");
        objString.append(this.getVasaProviderVersion());
        objString.append(",\n");
        objString.append("   ");
        objString.append("sourceReplicationGroups = ");
        if (this.getSourceReplicationGroups() == null) {
            objString.append("null");
        } else {
            // Two groups print as the label line, two indented entries with a comma after the
            // first, and a closing bracket indented three spaces.
            objString.append("(dr.vvolProvider.ReplicationGroupInfo) [\n");
        // The length is read again on each pass and for the last-element test, and with a single
        // group no comma is printed at all.
        for (int i = 0; i < this.getSourceReplicationGroups().length; i++) {
            objString.append("      ");
            objString.append(StringUtil.indent("" + this.getSourceReplicationGroups()[i], true));
            if (i < this.getSourceReplicationGroups().length - 1) {
                 objString.append(",");
            }
            objString.append("\n");
        }
            objString.append("   ");
            objString.append("]");
        }
        objString.append(",\n");
        objString.append("   ");
        objString.append("storageContainerIds = ");
        if (this.getStorageContainerIds() == null) {
            objString.append("null");
        } else {
            objString.append("(STRING) [\n");
        for (int i = 0; i < this.getStorageContainerIds().length; i++) {
            objString.append("      ");
            // Container identifiers are plain strings, so they are appended without the indent
            // call used for the object arrays.
            objString.append(this.getStorageContainerIds()[i]);
            if (i < this.getStorageContainerIds().length - 1) {
                 objString.append(",");
            }
            objString.append("\n");
        }
            objString.append("   ");
            objString.append("]");
        }
        objString.append(",\n");
        objString.append("   ");
        objString.append("datastores = ");
        if (this.getDatastores() == null) {
            objString.append("null");
        } else {
            // Datastore references use the same indented per-element layout as the replication
            // groups.
            objString.append("(vim.Datastore) [\n");
        for (int i = 0; i < this.getDatastores().length; i++) {
            objString.append("      ");
            objString.append(StringUtil.indent("" + this.getDatastores()[i], true));
            if (i < this.getDatastores().length - 1) {
                 objString.append(",");
            }
            objString.append("\n");
        }
            objString.append("   ");
            objString.append("]");
        }
        // datastores is the final field, so no comma follows it, and the newline and closing brace
        // finish the text.
        objString.append("\n}");
        return objString.toString();
    }
}
