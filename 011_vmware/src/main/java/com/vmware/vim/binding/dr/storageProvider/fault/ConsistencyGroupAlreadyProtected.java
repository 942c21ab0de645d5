/*
 * Fault data object reporting that a consistency group cannot be protected because a protection
 * group already covers it. It adds a device group name and a reference to that protection group to
 * the datastore reference and name passed up to CannotProtectDatastore. An instance is either
 * built empty and filled through the setters, or built in one step through the full constructor.
 * Apart from field access, the only behavior is toString, which prints the inherited fault fields,
 * then the datastore fields, then deviceGroup and group, each on its own indented line.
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
 * Consistency group is already protected.
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultConsistencyGroupAlreadyProtected")
@propertyOrder({"deviceGroup", "group"})
@fullyQualifiedVmodlName("dr.storageProvider.fault.ConsistencyGroupAlreadyProtected")
public class ConsistencyGroupAlreadyProtected extends CannotProtectDatastore {
    // Kept fixed so that serialized instances stay readable across builds; changing it makes
    // previously serialized faults fail to deserialize.
    private static final long serialVersionUID = 1L;

    // Plain string with no null check anywhere in this class; toString appends it directly.
    @versionClass(version0.class)
    private String deviceGroup;

    // Tagged as a ProtectionGroup reference; the getter and setter repeat the same two
    // annotations, so a change to the type tag must be made in all three places.
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version0.class)
    private ManagedObjectReference group;

    /**
     * Default constructor
     */
    public ConsistencyGroupAlreadyProtected() {
    }

    /**
     * Full constructor
     */
    public ConsistencyGroupAlreadyProtected(ManagedObjectReference datastore, String dsName, String deviceGroup,
            ManagedObjectReference group) {
        // Superclass fields are set first and the two added fields afterward; no argument is
        // checked, so nulls are stored as given.
        super(datastore, dsName);
        this.deviceGroup = deviceGroup;
        this.group = group;
    }

    /**
     * The device group.
     */
    @versionClass(version0.class)
    public String getDeviceGroup() {
        return this.deviceGroup;
    }

    /**
     * Setter of property deviceGroup
     * @param deviceGroup
     */
    @versionClass(version0.class)
    public void setDeviceGroup(String deviceGroup) {
        this.deviceGroup = deviceGroup;
    }

    /**
     * Protection group already protecting the consistency group. Managed object reference
     * for the protection group.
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
        // 240 is only the starting capacity; the builder grows if the nested values make the
        // output longer.
        StringBuilder objString = new StringBuilder(240);
        objString.append("(dr.storageProvider.fault.ConsistencyGroupAlreadyProtected) {\n");
        objString.append("   ");
        objString.append("faultCause = ");
        // A null object field prints the literal null; a non-null one is turned into a string with
        // "" + value and passed through StringUtil.indent before being appended.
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
            // Each message element goes on its own line, led by six spaces; an empty array prints
            // only the opening bracket line and the closing bracket indented three spaces.
            for (int i = 0; i < this.getFaultMessage().length; i++) {
                objString.append("      ");
                objString.append(StringUtil.indent("" + this.getFaultMessage()[i], true));
                // Only the last element skips the comma: with length 3, indices 0 and 1 get one
                // and index 2 does not.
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
        // No null check here; StringBuilder.append writes null for a null String, so the output
        // reads the same as the guarded fields.
        objString.append(this.getDsName());
        objString.append(",\n");
        objString.append("   ");
        objString.append("deviceGroup = ");
        objString.append(this.getDeviceGroup());
        objString.append(",\n");
        objString.append("   ");
        objString.append("group = ");
        if (this.getGroup() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + this.getGroup(), false));
        }
        // The last property has no trailing comma, and the closing brace goes on its own line.
        objString.append("\n}");
        return objString.toString();
    }
}
