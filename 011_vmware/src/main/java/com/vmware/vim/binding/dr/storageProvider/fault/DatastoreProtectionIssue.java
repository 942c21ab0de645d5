/*
 * Fault data object describing a protection problem with one datastore, holding the datastore
 * reference and its name on top of ProtectionIssue. DatastoreMissingProtection and
 * DatastoreProtectionConflict extend it and reuse its constructor and getters. Fields are set
 * either by the two-argument constructor or by the setters, and toString prints faultCause,
 * faultMessage, datastore and dsName in that order, the same layout the subclasses follow before
 * adding their own fields.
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
 * Some issue pertaining to protecting the datastore.
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultDatastoreProtectionIssue")
@propertyOrder({"datastore", "dsName"})
@fullyQualifiedVmodlName("dr.storageProvider.fault.DatastoreProtectionIssue")
public class DatastoreProtectionIssue extends ProtectionIssue {
    // Fixed so that serialized instances, including those of subclasses, stay readable; changing
    // it breaks older serialized data.
    private static final long serialVersionUID = 1L;

    // Tagged as a Datastore reference on the field, getter and setter alike; null is accepted
    // everywhere in this class.
    @managedObjectType("com.vmware.vim.binding.vim.Datastore")
    @versionClass(version0.class)
    private ManagedObjectReference datastore;

    // Name kept separately from the reference; nothing here checks that the two describe the same
    // datastore.
    @versionClass(version0.class)
    private String dsName;

    /**
     * Default constructor
     */
    public DatastoreProtectionIssue() {
    }

    /**
     * Full constructor
     */
    public DatastoreProtectionIssue(ManagedObjectReference datastore, String dsName) {
        // Fields are assigned directly, with only the implicit ProtectionIssue no-argument
        // constructor called, so inherited fault fields are left to the setters.
        this.datastore = datastore;
        this.dsName = dsName;
    }

    /**
     * The datastore. Managed object reference for the datastore.
     */
    @managedObjectType("com.vmware.vim.binding.vim.Datastore")
    @versionClass(version0.class)
    public ManagedObjectReference getDatastore() {
        return this.datastore;
    }

    /**
     * Setter of property datastore
     * @param datastore
     */
    @managedObjectType("com.vmware.vim.binding.vim.Datastore")
    @versionClass(version0.class)
    public void setDatastore(ManagedObjectReference datastore) {
        this.datastore = datastore;
    }

    /**
     * The datastore's name.
     */
    @versionClass(version0.class)
    public String getDsName() {
        return this.dsName;
    }

    /**
     * Setter of property dsName
     * @param dsName
     */
    @versionClass(version0.class)
    public void setDsName(String dsName) {
        this.dsName = dsName;
    }

    @Override
    public String toString() {
        // 160 is the builder's starting capacity; it grows as needed.
        StringBuilder objString = new StringBuilder(160);
        objString.append("(dr.storageProvider.fault.DatastoreProtectionIssue) {\n");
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
        // A null array prints null; otherwise each message is on its own line with six leading
        // spaces, and a comma after every element but the last.
        if (this.getFaultMessage() == null) {
            objString.append("null");
        } else {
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
        // A null reference prints null; otherwise its string passes through StringUtil.indent with
        // false, unlike array elements, which pass true.
        if (this.getDatastore() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + this.getDatastore(), false));
        }
        objString.append(",\n");
        objString.append("   ");
        objString.append("dsName = ");
        // No null guard: StringBuilder writes null for a null String, and no comma follows this
        // last property.
        objString.append(this.getDsName());
        objString.append("\n}");
        return objString.toString();
    }
}
