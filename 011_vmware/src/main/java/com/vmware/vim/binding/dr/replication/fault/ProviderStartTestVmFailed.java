/*
 * Describes the fault raised when starting a test of one protected VM fails. It records both the
 * protection group and the VM, each by reference and by name, in addition to DrFault's cause and
 * message. The four-argument constructor takes group, groupName, vm and vmName in that order, and
 * the setters can change any of them afterwards. There are no checks, so any of the four may be
 * null. toString follows the same four-field order declared in propertyOrder, after the inherited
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
 * Failed to start a protected VM test.
 */
@versionClass(version0.class)
@wsdlName("DrReplicationFaultProviderStartTestVmFailed")
@propertyOrder({
    "group",
    "groupName",
    "vm",
    "vmName"
})
@fullyQualifiedVmodlName("dr.replication.fault.ProviderStartTestVmFailed")
public class ProviderStartTestVmFailed extends DrFault {
    // Java serialization stream version; if instances are serialized, keeping this at 1 lets
    // existing streams still load.
    private static final long serialVersionUID = 1L;

    // The reference is expected to name a protection group according to its annotation; the class
    // itself never checks this.
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version0.class)
    private ManagedObjectReference group;

    @versionClass(version0.class)
    private java.lang.String groupName;

    // The reference is annotated as a ProtectedVm reference, a different target type from group
    // even though both fields share the Java type ManagedObjectReference.
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
    @versionClass(version0.class)
    private ManagedObjectReference vm;

    @versionClass(version0.class)
    private java.lang.String vmName;

    // Leaves all four fields null, so toString prints null for each of them.
    public ProviderStartTestVmFailed() {
    }

    // The group and vm parameters are both ManagedObjectReference, and groupName and vmName are
    // both String. Swapping either pair compiles without error and silently stores the values
    // under the wrong properties.
    public ProviderStartTestVmFailed(
            ManagedObjectReference group,
            String groupName,
            ManagedObjectReference vm,
            String vmName) {
        this.group = group;
        this.groupName = groupName;
        this.vm = vm;
        this.vmName = vmName;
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
        // No validation is done and null is accepted; the previous reference is simply dropped.
        this.group = group;
    }

    /**
     * Getter for groupName property.
     *
     * @return PG name of the protected VM requested for test.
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

    /**
     * Getter for vm property.
     *
     * @return MO identifier of the protected VM requested for test.
     */
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
    @versionClass(version0.class)
    public ManagedObjectReference getVm() {
        return this.vm;
    }

    /**
     * Setter for vm property.
     *
     * @param vm
     */
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
    @versionClass(version0.class)
    public void setVm(ManagedObjectReference vm) {
        // Stores the VM reference without checking its target type against the annotation.
        this.vm = vm;
    }

    /**
     * Getter for vmName property.
     *
     * @return VM name of the protected VM requested for test.
     */
    @versionClass(version0.class)
    public String getVmName() {
        return this.vmName;
    }

    /**
     * Setter for vmName property.
     *
     * @param vmName
     */
    @versionClass(version0.class)
    public void setVmName(String vmName) {
        this.vmName = vmName;
    }

    @Override
    public String toString() {
        // The larger starting capacity allows for two extra fields; it is a hint only, and the
        // builder still grows as needed.
        StringBuilder objString = new StringBuilder(240);
        objString.append("(dr.replication.fault.ProviderStartTestVmFailed) {\n");
        objString.append("   ");
        objString.append("faultCause = ");
        // A null cause prints as null; otherwise its text is indented by StringUtil.indent under
        // the label.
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
            // Writes one message per line, prefixed by six spaces, with a comma after each message
            // except the last. A single message therefore has no comma at all, and an empty array
            // prints only the bracket lines.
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
        // A reference is indented the same way as the cause; null prints as the bare word.
        if (getGroup() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + getGroup(), false));
        }
        
        objString.append(",\n");
        objString.append("   ");
        objString.append("groupName = ");
        // When the name is null, StringBuilder appends the text null, so no branch is needed; the
        // same holds for vmName below.
        objString.append(getGroupName());
        
        objString.append(",\n");
        objString.append("   ");
        objString.append("vm = ");
        if (getVm() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + getVm(), false));
        }
        
        objString.append(",\n");
        objString.append("   ");
        objString.append("vmName = ");
        objString.append(getVmName());
        
        // With all fields null, the body holds six lines of "name = null" before this closing
        // brace.
        objString.append("\n}");
        return objString.toString();
    }
}
