/*
 * Describes the fault raised when reversing a protection group fails. It carries a reference to
 * the group and the group's name alongside the cause and message fields inherited from DrFault. An
 * instance is either built empty and filled through the setters, or built in one step through the
 * two-argument constructor. The fields are plain mutable state with no checks, so either may stay
 * null. The class annotations record its WSDL and fully qualified names and list the properties in
 * the order group, groupName, and toString prints them in that same order after the inherited
 * fields.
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
 * Failed to reverse a protection group.
 */
@versionClass(version0.class)
@wsdlName("DrReplicationFaultProviderReverseReplicationGroupFailed")
@propertyOrder({
    "group",
    "groupName"
})
@fullyQualifiedVmodlName("dr.replication.fault.ProviderReverseReplicationGroupFailed")
public class ProviderReverseReplicationGroupFailed extends DrFault {
    // Java serialization stream version; if instances are serialized, changing this value makes
    // streams written with 1 fail to load into this class.
    private static final long serialVersionUID = 1L;

    // The annotation names the expected target type of the reference, but nothing in this class
    // checks that the stored reference actually points to a protection group.
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version0.class)
    private ManagedObjectReference group;

    @versionClass(version0.class)
    private java.lang.String groupName;

    // Leaves group and groupName null until the setters run; toString then prints null for both.
    public ProviderReverseReplicationGroupFailed() {
    }

    // Stores both arguments exactly as given, with no null checks and no copy of the reference.
    public ProviderReverseReplicationGroupFailed(ManagedObjectReference group, String groupName) {
        this.group = group;
        this.groupName = groupName;
    }

    /**
     * Getter for group property.
     *
     * @return MO identifier of protection group.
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
        // Accepts null and overwrites any earlier value; the only other place this field is read
        // is toString.
        this.group = group;
    }

    /**
     * Getter for groupName property.
     *
     * @return Name of protection group.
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
        // Initial capacity only; the builder grows past 160 characters when the nested fault text
        // is longer.
        StringBuilder objString = new StringBuilder(160);
        objString.append("(dr.replication.fault.ProviderReverseReplicationGroupFailed) {\n");
        objString.append("   ");
        objString.append("faultCause = ");
        // A null cause prints as the literal null. Otherwise the cause's string form is passed
        // through StringUtil.indent so that it nests under this field.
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
            // Each message goes on its own line after six spaces, with a comma after every message
            // but the last. Messages m0 and m1 give "[", "      m0,", "      m1", "   ]", while an
            // empty array gives just the opening and closing bracket lines.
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
        // No null branch is needed here, because StringBuilder appends the text null for a null
        // String, so the output matches the other null fields.
        objString.append(getGroupName());
        
        // With every field null, the result is the header line, four lines of the form "name =
        // null", and this closing brace on its own line.
        objString.append("\n}");
        return objString.toString();
    }
}
