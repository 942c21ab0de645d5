/*
 * Base fault for problems with the parameters of a virtual machine migration. It carries a
 * protected VM id, a name, references to the machine and its protection group, and the group name.
 * Subclasses such as NetworkMappingUnavailable pass these five values up through the all-argument
 * constructor and add their own properties. The fields are plain mutable state reached only
 * through the getters and setters, and toString rebuilds a readable block from those getters plus
 * the fault cause and messages inherited from DrFault. @propertyOrder fixes the order of the five
 * properties, and subclasses list only their added ones.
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

@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultMigrationParametersBaseFault")
@propertyOrder({
    "protectedVmId",
    "vmName",
    "vm",
    "group",
    "groupName"
})
@fullyQualifiedVmodlName("dr.storageProvider.fault.MigrationParametersBaseFault")
public class MigrationParametersBaseFault extends DrFault {
    /**
     * Serializable object version number
     */
    private static final long serialVersionUID = 1L;
    // Kept as a bare string, not linked to vm or vmName; any of the three may be null or disagree
    // with the others.
    @versionClass(version0.class)
    private java.lang.String protectedVmId;
    @versionClass(version0.class)
    private java.lang.String vmName;
    // The annotation names VirtualMachine as the target type, but any ManagedObjectReference can
    // be stored here.
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version0.class)
    private ManagedObjectReference vm;
    // Typed only as ManagedObjectReference; the annotation alone marks it as a ProtectionGroup
    // reference.
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version0.class)
    private ManagedObjectReference group;
    @versionClass(version0.class)
    private java.lang.String groupName;
    // Every property starts null. Subclass no-argument constructors reach this one implicitly.
    public MigrationParametersBaseFault() {
    }
    // Subclasses call this through super, so the parameter order here is the order they must
    // forward in. It matches @propertyOrder and is not checked, and a swap of the two leading
    // strings goes unnoticed.
    public MigrationParametersBaseFault(java.lang.String protectedVmId, java.lang.String vmName, ManagedObjectReference vm, ManagedObjectReference group, java.lang.String groupName) {
        this.protectedVmId = protectedVmId;
        this.vmName = vmName;
        this.vm = vm;
        this.group = group;
        this.groupName = groupName;
    }

    @versionClass(version0.class)
    public java.lang.String getProtectedVmId() {
        return protectedVmId;
    }

    /**
     * @param protectedVmId the protectedVmId to set 
     */
    @versionClass(version0.class)
    public void setProtectedVmId(java.lang.String protectedVmId) {
        // Overwrites the value with no validation. Subclasses inherit this setter unchanged.
        this.protectedVmId = protectedVmId;
    }

    @versionClass(version0.class)
    public java.lang.String getVmName() {
        return vmName;
    }

    /**
     * @param vmName the vmName to set 
     */
    @versionClass(version0.class)
    public void setVmName(java.lang.String vmName) {
        this.vmName = vmName;
    }

    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version0.class)
    public ManagedObjectReference getVm() {
        return vm;
    }

    /**
     * @param vm the vm to set 
     */
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version0.class)
    public void setVm(ManagedObjectReference vm) {
        this.vm = vm;
    }

    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version0.class)
    public ManagedObjectReference getGroup() {
        return group;
    }

    /**
     * @param group the group to set 
     */
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version0.class)
    public void setGroup(ManagedObjectReference group) {
        // Accepts null; toString then prints "null" for group.
        this.group = group;
    }

    @versionClass(version0.class)
    public java.lang.String getGroupName() {
        return groupName;
    }

    /**
     * @param groupName the groupName to set 
     */
    @versionClass(version0.class)
    public void setGroupName(java.lang.String groupName) {
        this.groupName = groupName;
    }

    @Override
    public java.lang.String toString() {
        // Starts with room for 280 characters and grows if needed. Subclasses do not call this
        // method; each one builds its own text.
        final java.lang.StringBuilder objString = new java.lang.StringBuilder(280);
        objString.append("(dr.storageProvider.fault.MigrationParametersBaseFault) {\n");
        objString.append("   ").append("faultCause = ");
        // A null cause prints "null"; otherwise its text is passed to StringUtil.indent with
        // false.
        if (getFaultCause() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + getFaultCause(), false));
        }
        objString.append(",\n");
        objString.append("   ").append("faultMessage = ");
        if (getFaultMessage() == null) {
            objString.append("null");
        } else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            // Prints one message per line and puts a comma after all but the last: three messages
            // give commas after the first two only. An empty array leaves the header line followed
            // directly by "   ]".
            for (int i = 0; i < getFaultMessage().length; ++i) {
                objString.append("      ").append(StringUtil.indent(""  + getFaultMessage()[i], true));
                if (i < getFaultMessage().length - 1) {
                    objString.append(",");
                }
                objString.append("\n");
            }
            objString.append("   ").append("]");
        }
        objString.append(",\n");
        objString.append("   ").append("protectedVmId = ");
        // Appending a null String through StringBuilder writes "null", so no explicit branch is
        // needed for string properties.
        objString.append(getProtectedVmId());
        objString.append(",\n");
        objString.append("   ").append("vmName = ");
        objString.append(getVmName());
        objString.append(",\n");
        objString.append("   ").append("vm = ");
        if (getVm() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + getVm(), false));
        }
        objString.append(",\n");
        objString.append("   ").append("group = ");
        if (getGroup() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + getGroup(), false));
        }
        objString.append(",\n");
        objString.append("   ").append("groupName = ");
        objString.append(getGroupName());
        // groupName closes the block, so it has no trailing comma.
        objString.append("\n}");
        return objString.toString();
    }
}
