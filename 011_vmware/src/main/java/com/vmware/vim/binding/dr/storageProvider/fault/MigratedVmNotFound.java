/*
 * Holds the details of a fault about a migrated virtual machine that was not found: a protected VM
 * id, a name, references to the machine and to its protection group, and the group name. The five
 * properties are plain mutable fields. They are filled either by the all-argument constructor or
 * by setters called in any order, and toString reads them back through the getters along with the
 * fault cause and messages inherited from DrFault. The annotations bind the class and each
 * property to a wire name and version, and @propertyOrder fixes the order of the five properties.
 * Its fields match MigrationParametersBaseFault, but it extends DrFault directly, so it is never
 * an instance of that base type.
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
@wsdlName("DrStorageProviderFaultMigratedVmNotFound")
@propertyOrder({
    "protectedVmId",
    "vmName",
    "vm",
    "group",
    "groupName"
})
@fullyQualifiedVmodlName("dr.storageProvider.fault.MigratedVmNotFound")
public class MigratedVmNotFound extends DrFault {
    /**
     * Serializable object version number
     */
    private static final long serialVersionUID = 1L;
    // Only the id string is kept, and nothing checks it against vm or vmName, so the three may
    // disagree or be null.
    @versionClass(version0.class)
    private java.lang.String protectedVmId;
    @versionClass(version0.class)
    private java.lang.String vmName;
    // @managedObjectType records that this reference points to a VirtualMachine, but the Java type
    // is the general ManagedObjectReference, so the compiler does not enforce that.
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version0.class)
    private ManagedObjectReference vm;
    // Like vm, this is typed only as ManagedObjectReference; the annotation is the sole record
    // that it refers to a ProtectionGroup.
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version0.class)
    private ManagedObjectReference group;
    @versionClass(version0.class)
    private java.lang.String groupName;
    // Leaves all five properties null, and toString then prints "null" for each of them.
    public MigratedVmNotFound() {
    }
    // Assigns the arguments without checks in the same order as @propertyOrder. Because the first
    // two are both strings, swapping protectedVmId and vmName at a call site still compiles.
    public MigratedVmNotFound(java.lang.String protectedVmId, java.lang.String vmName, ManagedObjectReference vm, ManagedObjectReference group, java.lang.String groupName) {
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
        // Stores the reference as given, null included; the change shows up in the next toString
        // call.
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
        // The text has one line per property inside a labelled brace block. The value 280 is only
        // the starting capacity, and the builder grows when the values are longer.
        final java.lang.StringBuilder objString = new java.lang.StringBuilder(280);
        objString.append("(dr.storageProvider.fault.MigratedVmNotFound) {\n");
        objString.append("   ").append("faultCause = ");
        // A null cause prints the literal "null". Otherwise the cause's own text goes through
        // StringUtil.indent with false.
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
            // Each message goes on its own line with a comma after every one but the last, so two
            // messages give "msg0," then "msg1". An empty array prints only the bracket header and
            // the closing "   ]".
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
        // Strings are appended without a null check because StringBuilder.append writes "null" for
        // a null String, which matches the explicit null branches.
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
        // The last property has no trailing comma, and the block ends with a newline and a closing
        // brace.
        objString.append("\n}");
        return objString.toString();
    }
}
