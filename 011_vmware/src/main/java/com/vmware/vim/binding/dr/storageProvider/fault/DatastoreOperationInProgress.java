/*
 * Fault data object reporting that an operation on a datastore is already running. Unlike the
 * other datastore faults, it extends DrFault directly and carries only a datastore reference, with
 * no name. It is filled through the single-argument constructor or the setter, and toString prints
 * faultCause, faultMessage and datastore.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * An operation on the datastore is in progress.
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultDatastoreOperationInProgress")
@propertyOrder("datastore")
@fullyQualifiedVmodlName("dr.storageProvider.fault.DatastoreOperationInProgress")
public class DatastoreOperationInProgress extends DrFault {
    /**
     * Fixed so that serialized faults stay readable; changing it breaks deserialization of earlier
     * instances.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Tagged as a Datastore reference, with the same tags repeated on the getter and setter, so a
     * type change belongs in all three places; null is allowed.
     */
    @managedObjectType("com.vmware.vim.binding.vim.Datastore")
    @versionClass(version0.class)
    private ManagedObjectReference datastore;

    /**
     * Default constructor
     */
    public DatastoreOperationInProgress() {
    }

    /**
     * Full constructor
     */
    public DatastoreOperationInProgress(ManagedObjectReference datastore) {
        // Only the implicit no-argument DrFault constructor runs, so inherited fault fields are
        // not set here; the reference is stored unchecked.
        this.datastore = datastore;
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

    @Override
    public String toString() {
        // 120 is just the starting capacity, smaller here because only one field of this class is
        // printed.
        StringBuilder objString = new StringBuilder(120);
        objString.append("(dr.storageProvider.fault.DatastoreOperationInProgress) {\n");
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
        // spaces, and commas go after all but the last.
        if (this.getFaultMessage() == null) {
            objString.append("null");
        } else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            for (int i = 0; i < this.getFaultMessage().length; i++) {
                objString.append("      ");
                objString.append(StringUtil.indent("" + this.getFaultMessage()[i], true));
                // For length 3, indices 0 and 1 get a comma and index 2 does not.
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
        // A null datastore prints null; otherwise its string passes through StringUtil.indent with
        // false.
        if (this.getDatastore() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + this.getDatastore(), false));
        }
        // datastore is the last property, so the closing brace follows it with no comma.
        objString.append("\n}");
        return objString.toString();
    }
}
