/*
 * Models the fault raised when one device group spans more than one protection group. It
 * identifies the device group by id and name, and one protection group by reference and name. It
 * extends ProtectionIssue and adds four independent fields, set through the constructor or through
 * the setters after the empty constructor. toString prints the inherited faultCause and
 * faultMessage, then the four fields in @propertyOrder order.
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
 * A device group spans more than one protection group.
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultCgSpansProtectionGroups")
@propertyOrder({
    "deviceGroup",
    "deviceGroupName",
    "group",
    "groupName",
})
@fullyQualifiedVmodlName("dr.storageProvider.fault.CgSpansProtectionGroups")
public class CgSpansProtectionGroups
   extends ProtectionIssue
{
    // Fixed serialization id; changing it breaks deserialization of existing serialized instances.
    private static final long serialVersionUID = 1L;

    @versionClass(version0.class)
    private String deviceGroup;

    @versionClass(version0.class)
    private String deviceGroupName;

    // group is a single reference; the getter and setter repeat its managedObjectType annotation,
    // so keep them aligned.
    @managedObjectType({ "com.vmware.vim.binding.dr.replication.ProtectionGroup" })
    @versionClass(version0.class)
    private ManagedObjectReference group;

    @versionClass(version0.class)
    private String groupName;

    // Leaves all four own fields null; toString prints "null" for each.
    public CgSpansProtectionGroups() {
    }

    // Calls no superclass constructor explicitly, so the inherited fault fields start from
    // ProtectionIssue's no-argument constructor.
    public CgSpansProtectionGroups(
        String deviceGroup,
        String deviceGroupName,
        ManagedObjectReference group,
        String groupName
    ) {
        this.deviceGroup = deviceGroup;
        this.deviceGroupName = deviceGroupName;
        this.group = group;
        this.groupName = groupName;
    }

    @versionClass(version0.class)
    public String getDeviceGroup() {
        return this.deviceGroup;
    }

    @versionClass(version0.class)
    public void setDeviceGroup(String deviceGroup) {
        this.deviceGroup = deviceGroup;
    }

    @versionClass(version0.class)
    public String getDeviceGroupName() {
        return this.deviceGroupName;
    }

    @versionClass(version0.class)
    public void setDeviceGroupName(String deviceGroupName) {
        this.deviceGroupName = deviceGroupName;
    }

    @managedObjectType({ "com.vmware.vim.binding.dr.replication.ProtectionGroup" })
    @versionClass(version0.class)
    public ManagedObjectReference getGroup() {
        return this.group;
    }

    @managedObjectType({ "com.vmware.vim.binding.dr.replication.ProtectionGroup" })
    @versionClass(version0.class)
    public void setGroup(ManagedObjectReference group) {
        this.group = group;
    }

    @versionClass(version0.class)
    public String getGroupName() {
        return this.groupName;
    }

    @versionClass(version0.class)
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Print out the object
     * @return String containing the object information
     */
    @Override
    public String toString()
    {
        // 240 is only the builder's initial capacity.
        StringBuilder objString = new StringBuilder(240);
        objString.append("(dr.storageProvider.fault.CgSpansProtectionGroups) {\n");
        objString.append("   ");
        objString.append("faultCause = ");
        if (getFaultCause() == null) {
             objString.append("null");
        } else {
             objString.append(StringUtil.indent("" + getFaultCause(), false));
        }
        objString.append(",\n");
        objString.append("   ");
        objString.append("faultMessage = ");
        if (getFaultMessage() == null) {
            objString.append("null");
        } else {
           objString.append("(vmodl.LocalizableMessage) [\n");
            // Prints one message per line with a six-space prefix and commas between elements; an
            // empty array yields just the header and "   ]".
            for (int i = 0; i < getFaultMessage().length; i++) {
                objString.append("      ");
                objString.append(StringUtil.indent("" + getFaultMessage()[i], true));

                if (i < getFaultMessage().length - 1) {
                   objString.append(",");
                }

                objString.append("\n");
            }
           objString.append("   ");
           objString.append("]");
        }
        objString.append(",\n");
        objString.append("   ");
        objString.append("deviceGroup = ");
        // The device group strings are appended directly, so a null prints "null".
        objString.append(getDeviceGroup());
        objString.append(",\n");
        objString.append("   ");
        objString.append("deviceGroupName = ");
        objString.append(getDeviceGroupName());
        objString.append(",\n");
        objString.append("   ");
        objString.append("group = ");
        if (getGroup() == null) {
             objString.append("null");
        } else {
             // The reference is null-checked before indent, so a missing group prints the literal
             // "null".
             objString.append(StringUtil.indent("" + getGroup(), false));
        }
        objString.append(",\n");
        objString.append("   ");
        objString.append("groupName = ");
        // groupName is appended raw like the device group strings.
        objString.append(getGroupName());
        // The final property has no trailing comma before the closing brace.
        objString.append("\n}");

        return objString.toString();
    }
}
