/*
 * Describes the fault raised when starting a test of a protection group fails, identifying the
 * group by reference and by name. These two fields are added to the cause and message that DrFault
 * supplies. Callers either use the empty constructor and then the setters, or pass both values at
 * once. No value is validated or required, so consumers must expect null for either field.
 * toString renders the inherited fields first and then group and groupName, in the order listed by
 * the propertyOrder annotation.
 */
package com.vmware.vim.binding.dr.replication.fault;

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
 * Failed to start a protection group test.
 */
@versionClass(version0.class)
@wsdlName("DrReplicationFaultProviderStartTestGroupFailed")
@propertyOrder({
    "group",
    "groupName"
})
@fullyQualifiedVmodlName("dr.replication.fault.ProviderStartTestGroupFailed")
public class ProviderStartTestGroupFailed extends DrFault {
    // Java serialization stream version; if instances are serialized, data written under a
    // different value will not deserialize into this class.
    private static final long serialVersionUID = 1L;

    // The reference is typed only as ManagedObjectReference; the annotation records that it should
    // name a protection group, but no code here enforces that.
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version0.class)
    private ManagedObjectReference group;

    @versionClass(version0.class)
    private java.lang.String groupName;

    // All own fields start null; use the setters to fill them.
    public ProviderStartTestGroupFailed() {
    }

    // Keeps the caller's reference and name as passed, without validation.
    public ProviderStartTestGroupFailed(ManagedObjectReference group, String groupName) {
        this.group = group;
        this.groupName = groupName;
    }

    /**
     * Getter for group property.
     *
     * @return MO identifier of the protection group.
     */
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version0.class)
    public ManagedObjectReference getGroup() {
        return this.group;
    }

    /**
     * Setter for group property.
     *
     * @param group
     */
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version0.class)
    public void setGroup(ManagedObjectReference group) {
        // Replaces the stored reference, null included; nothing else in the class reacts to the
        // change.
        this.group = group;
    }

    /**
     * Getter for groupName property.
     *
     * @return Group name of the protection group.
     */
    @versionClass(version0.class)
    public String getGroupName() {
        return this.groupName;
    }

    /**
     * Setter for groupName property.
     *
     * @param groupName
     */
    @versionClass(version0.class)
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public String toString() {
        // Starting capacity only, not a limit on the length of the output.
        StringBuilder objString = new StringBuilder(160);
        objString.append("(dr.replication.fault.ProviderStartTestGroupFailed) {\n");
        objString.append("   ");
        objString.append("faultCause = ");
        // A null cause yields the word null; otherwise the cause's own text is indented through
        // StringUtil.indent beneath the field label.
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
            // Lists each message on its own line, indented six spaces, with commas only between
            // entries. For three messages, the first two lines end with a comma and the third does
            // not. A zero-length array prints an empty pair of brackets across two lines.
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
        objString.append("group = ");
        if (getGroup() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + getGroup(), false));
        }
        
        objString.append(",\n");
        objString.append("   ");
        objString.append("groupName = ");
        // A null name is printed as null by StringBuilder.append itself, so no explicit check is
        // needed.
        objString.append(getGroupName());
        
        // The final brace sits on its own line after the last field, with no trailing comma.
        objString.append("\n}");
        return objString.toString();
    }
}
