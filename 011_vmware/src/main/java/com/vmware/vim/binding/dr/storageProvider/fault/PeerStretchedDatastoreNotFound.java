/*
 * A fault that extends the migration-parameter fault with a datastore reference and that
 * datastore's name. The five identifying values (protected VM id, VM name, VM and group
 * references, group name) go to the parent constructor. The two datastore values are stored here
 * and exposed through plain getters and setters. toString writes the inherited cause and messages,
 * then the parent's five values, then the two datastore values, in the order that @propertyOrder
 * gives for this type's own properties.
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
 * This is thrown when the provided peer stretched datastore could not be found.
 * 
 */
@versionClass(version0.class)
@propertyOrder({"datastore", "datastoreName"})
@wsdlName("DrStorageProviderFaultPeerStretchedDatastoreNotFound")
@fullyQualifiedVmodlName("dr.storageProvider.fault.PeerStretchedDatastoreNotFound")
public class PeerStretchedDatastoreNotFound extends MigrationParametersBaseFault {
    public PeerStretchedDatastoreNotFound() {}

    // The first five arguments are passed upward untouched and the last two are stored here.
    // Nothing is validated, so any argument may be null.
    public PeerStretchedDatastoreNotFound(String protectedVmId,
                                          String vmName,
                                          ManagedObjectReference vm,
                                          ManagedObjectReference group,
                                          String groupName,
                                          ManagedObjectReference datastore,
                                          String datastoreName) {
        super(protectedVmId, vmName, vm, group, groupName);
        this.datastore = datastore;
        this.datastoreName = datastoreName;
    }

    private static final long serialVersionUID = 1L;

    // A reference tagged with the Datastore managed type. No code ties it to datastoreName, so the
    // two can disagree if only one is set.
    @versionClass(version0.class)
    @managedObjectType("com.vmware.vim.binding.vim.Datastore")
    private ManagedObjectReference datastore;

    // A display name kept apart from the reference. It is null after the no-argument constructor
    // until a setter assigns it.
    @versionClass(version0.class)
    private String datastoreName;

    @versionClass(version0.class)
    @managedObjectType("com.vmware.vim.binding.vim.Datastore")
    public ManagedObjectReference getDatastore() {
        return this.datastore;
    }

    // Replaces the reference without touching datastoreName. Set both if the name must keep
    // matching the reference.
    @versionClass(version0.class)
    @managedObjectType("com.vmware.vim.binding.vim.Datastore")
    public void setDatastore(ManagedObjectReference datastore) {
        this.datastore = datastore;
    }

    @versionClass(version0.class)
    public String getDatastoreName() {
        return this.datastoreName;
    }

    @versionClass(version0.class)
    public void setDatastoreName(String datastoreName) {
        this.datastoreName = datastoreName;
    }

    @Override
    public String toString() {
        // 360 is an initial capacity chosen for the longer field list. The builder still grows
        // past it when values are long.
        StringBuilder objString = new StringBuilder(360);
        objString.append("(dr.storageProvider.fault.PeerStretchedDatastoreNotFound) {\n");
        objString.append("   ").append("faultCause = ");
        if (this.getFaultCause() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + this.getFaultCause(), false));
        }
        objString.append(",\n");
        objString.append("   ").append("faultMessage = ");
        // A null message array prints null. An array, even an empty one, prints a bracketed block
        // with one line per message.
        if (this.getFaultMessage() == null) {
            objString.append("null");
        } else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            for (int i = 0; i < this.getFaultMessage().length; ++i) {
                objString.append("      ").append(StringUtil.indent("" + this.getFaultMessage()[i], true));
                // The comma is written only when i is below length minus 1. For three messages it
                // follows indices 0 and 1, never the last.
                if (i < this.getFaultMessage().length - 1) {
                    objString.append(",");
                }

                objString.append("\n");
            }

            objString.append("   ").append("]");
        }
        objString.append(",\n");
        // String fields are appended directly, with no null branch. StringBuilder writes a null
        // String as the characters null, which gives the same output the reference fields get from
        // their explicit checks.
        objString.append("   ").append("protectedVmId = ");
        objString.append(this.getProtectedVmId());
        objString.append(",\n");
        objString.append("   ").append("vmName = ");
        objString.append(this.getVmName());
        objString.append(",\n");
        // References are the only values passed to StringUtil.indent with false. Their null case
        // is caught first so that indent never receives them.
        objString.append("   ").append("vm = ");
        if (this.getVm() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + this.getVm(), false));
        }
        objString.append(",\n");
        objString.append("   ").append("group = ");
        if (this.getGroup() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + this.getGroup(), false));
        }
        objString.append(",\n");
        objString.append("   ").append("groupName = ");
        objString.append(this.getGroupName());
        objString.append(",\n");
        // The datastore reference is printed in the same guarded way as vm and group, before its
        // plain-string name.
        objString.append("   ").append("datastore = ");
        if (this.getDatastore() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + this.getDatastore(), false));
        }
        objString.append(",\n");
        objString.append("   ").append("datastoreName = ");
        // datastoreName is the last field, so it gets no trailing comma. A null name ends the
        // output with datastoreName = null, a newline and the closing brace.
        objString.append(this.getDatastoreName());
        objString.append("\n}");
        return objString.toString();
    }

}
