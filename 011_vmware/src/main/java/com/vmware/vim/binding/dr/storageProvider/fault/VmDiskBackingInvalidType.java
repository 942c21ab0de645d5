/*
 * Models a fault built on MigrationParametersBaseFault that points at a single disk through four
 * extra values: one reference annotated as vim.Datastore, a name string, an integer disk key and a
 * VirtualDevice object. The five base values go through the superclass constructor and the four
 * extras are stored here, each with its own getter and setter. toString prints the inherited fault
 * data, then the base values, then the four extras in the order propertyOrder lists them.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;

@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultVmDiskBackingInvalidType")
@propertyOrder({"datastore", "datastoreName", "diskKey", "device"})
@fullyQualifiedVmodlName("dr.storageProvider.fault.VmDiskBackingInvalidType")
public class VmDiskBackingInvalidType
    extends com.vmware.vim.binding.dr.storageProvider.fault.MigrationParametersBaseFault {

    private static final long serialVersionUID = 1L;

    // A single reference rather than an array; it may still be null, which toString prints as
    // null.
    @managedObjectType("com.vmware.vim.binding.vim.Datastore")
    @versionClass(version0.class)
    private com.vmware.vim.binding.vmodl.ManagedObjectReference datastore;
    @versionClass(version0.class)
    private String datastoreName;
    // Primitive, so it defaults to 0 when the no-argument constructor is used and can never be
    // null.
    @versionClass(version0.class)
    private int diskKey;
    // Stored by reference; toString takes its text from the device's own string form, passed
    // through StringUtil.indent.
    @versionClass(version0.class)
    private com.vmware.vim.binding.vim.vm.device.VirtualDevice device;

    public VmDiskBackingInvalidType() {
    }

    public VmDiskBackingInvalidType(
        java.lang.String protectedVmId,
        java.lang.String vmName,
        com.vmware.vim.binding.vmodl.ManagedObjectReference vm,
        com.vmware.vim.binding.vmodl.ManagedObjectReference group,
        java.lang.String groupName,
        com.vmware.vim.binding.vmodl.ManagedObjectReference datastore,
        java.lang.String datastoreName,
        int diskKey,
        com.vmware.vim.binding.vim.vm.device.VirtualDevice device)
        {
        // The superclass receives its five values first, as Java requires, and then the four extra
        // fields are assigned in the order of the parameter list.
        super(
            protectedVmId,
            vmName,
            vm,
            group,
            groupName);
        this.datastore = datastore;
        this.datastoreName = datastoreName;
        this.diskKey = diskKey;
        this.device = device;
    }

    @managedObjectType("com.vmware.vim.binding.vim.Datastore")
    @versionClass(version0.class)
    public com.vmware.vim.binding.vmodl.ManagedObjectReference getDatastore() {
        // Returns the stored reference, so the caller sees the same object this fault holds.
        return this.datastore;
    }

    @managedObjectType("com.vmware.vim.binding.vim.Datastore")
    @versionClass(version0.class)
    public void setDatastore(com.vmware.vim.binding.vmodl.ManagedObjectReference datastore) {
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

    @versionClass(version0.class)
    public int getDiskKey() {
        return this.diskKey;
    }

    @versionClass(version0.class)
    public void setDiskKey(int diskKey) {
        this.diskKey = diskKey;
    }

    @versionClass(version0.class)
    public com.vmware.vim.binding.vim.vm.device.VirtualDevice getDevice() {
        return this.device;
    }

    @versionClass(version0.class)
    public void setDevice(com.vmware.vim.binding.vim.vm.device.VirtualDevice device) {
        this.device = device;
    }

    @Override
    public java.lang.String toString() {
        // The capacity of 440 is only the starting size; the builder expands if the nested device
        // text is longer.
        final java.lang.StringBuilder objString = new java.lang.StringBuilder(440);
        objString.append("(dr.storageProvider.fault.VmDiskBackingInvalidType) {");
        objString.append("\n").append("   ").append("faultCause = ");
        // Object values are null-checked so that null prints literally; non-null ones are
        // concatenated into a String and passed to StringUtil.indent with false.
        if (getFaultCause() == null) { objString.append("null"); }
        else { objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getFaultCause(), false)); }
        objString.append(",");
        objString.append("\n").append("   ").append("faultMessage = ");
        if (getFaultMessage() == null) { objString.append("null"); }
        else {
            objString.append("(vmodl.LocalizableMessage) [");
            // For one message the output is (vmodl.LocalizableMessage) [, then the message on a
            // six-space line with no comma, then ] on a three-space line.
            for (int idx = 0; idx < getFaultMessage().length; idx++) {
                objString.append("\n").append("      ");
                objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getFaultMessage()[idx], true));
                if ((idx) < (getFaultMessage().length-1)) { objString.append(","); }
            }
            objString.append("\n").append("   ").append("]");
        }
        objString.append(",");
        objString.append("\n").append("   ").append("protectedVmId = ");
        objString.append(getProtectedVmId());
        objString.append(",");
        objString.append("\n").append("   ").append("vmName = ");
        objString.append(getVmName());
        objString.append(",");
        objString.append("\n").append("   ").append("vm = ");
        if (getVm() == null) { objString.append("null"); }
        else { objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getVm(), false)); }
        objString.append(",");
        objString.append("\n").append("   ").append("group = ");
        if (getGroup() == null) { objString.append("null"); }
        else { objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getGroup(), false)); }
        objString.append(",");
        objString.append("\n").append("   ").append("groupName = ");
        objString.append(getGroupName());
        objString.append(",");
        objString.append("\n").append("   ").append("datastore = ");
        // The datastore here is a single reference, so it is printed inline like vm rather than as
        // a bracketed list.
        if (getDatastore() == null) { objString.append("null"); }
        else { objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getDatastore(), false)); }
        objString.append(",");
        objString.append("\n").append("   ").append("datastoreName = ");
        // A null name is written as null by StringBuilder.append, with no explicit branch.
        objString.append(getDatastoreName());
        objString.append(",");
        objString.append("\n").append("   ").append("diskKey = ");
        // Printed as a decimal number, so an unset key shows as diskKey = 0.
        objString.append(getDiskKey());
        objString.append(",");
        objString.append("\n").append("   ").append("device = ");
        if (getDevice() == null) { objString.append("null"); }
        else { objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getDevice(), false)); }
        // device is the final field, so no comma comes before the closing brace.
        objString.append("\n}");
        return objString.toString();
    }


}
