/*
 * Fault data object reporting that a datastore cannot be protected because a protection group
 * already protects it. It adds one reference to that group to the datastore reference and name
 * that the full constructor passes up to CannotProtectDatastore. toString prints the inherited
 * fault fields, datastore and dsName, then group, in the order that propertyOrder lists for this
 * class's own field.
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
 * Datastore is already being protected.
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultDatastoreAlreadyProtected")
@propertyOrder("group")
@fullyQualifiedVmodlName("dr.storageProvider.fault.DatastoreAlreadyProtected")
public class DatastoreAlreadyProtected extends CannotProtectDatastore {
    /**
     * Fixed so that serialized instances stay compatible; changing it breaks reading faults
     * serialized earlier.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Tagged as a ProtectionGroup reference, with the same tags repeated on the getter and setter;
     * a null value is allowed and printed as null.
     */
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version0.class)
    private ManagedObjectReference group;

    /**
     * Default constructor
     */
    public DatastoreAlreadyProtected() {
    }

    /**
     * Full constructor
     */
    public DatastoreAlreadyProtected(ManagedObjectReference datastore, String dsName, ManagedObjectReference group) {
        // The superclass is given datastore and dsName before group is stored; none of the three
        // is validated.
        super(datastore, dsName);
        this.group = group;
    }

    /**
     * Group that already protects the datastore. Managed object reference for the group.
     */
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version0.class)
    public ManagedObjectReference getGroup() {
        return this.group;
    }

    /**
     * Setter of property group
     * @param group
     */
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version0.class)
    public void setGroup(ManagedObjectReference group) {
        this.group = group;
    }

    @Override
    public String toString() {
        // 200 is an initial capacity only; longer output simply grows the builder.
        StringBuilder objString = new StringBuilder(200);
        objString.append("(dr.storageProvider.fault.DatastoreAlreadyProtected) {\n");
        objString.append("   ");
        objString.append("faultCause = ");
        // Null fields print the literal null; a non-null one is converted with "" + value and
        // passed through StringUtil.indent with false, whereas array elements below use true.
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
            objString.append("(vmodl.LocalizableMessage) [\n");
            // For a two-element array the output is the opening bracket line, the first element
            // with a comma, the second without, then the closing bracket indented three spaces.
            for (int i = 0; i < this.getFaultMessage().length; i++) {
                objString.append("      ");
                objString.append(StringUtil.indent("" + this.getFaultMessage()[i], true));
                // The comma is written for every index except length - 1, so no trailing comma
                // follows the final element.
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
        if (this.getDatastore() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + this.getDatastore(), false));
        }
        objString.append(",\n");
        objString.append("   ");
        objString.append("dsName = ");
        // Appended unchecked; a null name comes out as the text null through StringBuilder's own
        // handling.
        objString.append(this.getDsName());
        objString.append(",\n");
        objString.append("   ");
        objString.append("group = ");
        // group is the last property, so after it only the closing brace line follows.
        if (this.getGroup() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + this.getGroup(), false));
        }
        // No comma precedes the closing brace, so the last field ends the block cleanly.
        objString.append("\n}");
        return objString.toString();
    }
}
