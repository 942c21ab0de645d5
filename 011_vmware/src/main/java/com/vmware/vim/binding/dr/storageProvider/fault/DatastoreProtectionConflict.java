/*
 * Fault data object reporting that protecting a datastore conflicts with a protection group. It
 * adds that group's reference and name to the datastore reference and name stored by
 * DatastoreProtectionIssue. The full constructor lets the parent assign datastore and dsName, then
 * stores group and groupName. toString repeats the parent's output and then appends group and
 * groupName, in the order given by propertyOrder.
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
 * Conflict in protecting the datastore.
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultDatastoreProtectionConflict")
@propertyOrder({"group", "groupName"})
@fullyQualifiedVmodlName("dr.storageProvider.fault.DatastoreProtectionConflict")
public class DatastoreProtectionConflict extends DatastoreProtectionIssue {
    // Fixed so that serialized instances stay compatible; changing it breaks reading older
    // serialized faults.
    private static final long serialVersionUID = 1L;

    // Tagged as a ProtectionGroup reference, with the same tags repeated on the getter and setter;
    // this class never checks it against groupName.
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version0.class)
    private ManagedObjectReference group;

    // Free text kept separately from the group reference; the two can be set independently through
    // their setters, so nothing here keeps them in agreement.
    @versionClass(version0.class)
    private String groupName;

    /**
     * Default constructor
     */
    public DatastoreProtectionConflict() {
    }

    /**
     * Full constructor
     */
    public DatastoreProtectionConflict(ManagedObjectReference datastore, String dsName,
            ManagedObjectReference group, String groupName) {
        // DatastoreProtectionIssue assigns datastore and dsName directly; none of the four
        // arguments is checked, so nulls are kept.
        super(datastore, dsName);
        this.group = group;
        this.groupName = groupName;
    }

    /**
     * The group protecting the datastore. Managed object reference for the group.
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

    /**
     * Name of the group
     */
    @versionClass(version0.class)
    public String getGroupName() {
        return this.groupName;
    }

    /**
     * Setter of property groupName
     * @param groupName
     */
    @versionClass(version0.class)
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public String toString() {
        // 240 is only an initial capacity; longer output grows the builder.
        StringBuilder objString = new StringBuilder(240);
        objString.append("(dr.storageProvider.fault.DatastoreProtectionConflict) {\n");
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
        // A null message array prints null; an empty one prints only the two bracket lines.
        if (this.getFaultMessage() == null) {
            objString.append("null");
        } else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            for (int i = 0; i < this.getFaultMessage().length; i++) {
                objString.append("      ");
                objString.append(StringUtil.indent("" + this.getFaultMessage()[i], true));
                // Only the last element skips the comma: for two messages, the first line ends in
                // a comma and the second does not.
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
        objString.append(this.getDsName());
        objString.append(",\n");
        objString.append("   ");
        objString.append("group = ");
        // A null group prints null; otherwise its string passes through StringUtil.indent with
        // false.
        if (this.getGroup() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + this.getGroup(), false));
        }
        objString.append(",\n");
        objString.append("   ");
        objString.append("groupName = ");
        // groupName is appended unguarded, so a null name prints as null; as the last property, no
        // comma follows it.
        objString.append(this.getGroupName());
        objString.append("\n}");
        return objString.toString();
    }
}
