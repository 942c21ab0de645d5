/*
 * Represents a migration fault about a virtual disk whose backing is not stretched. It adds a
 * datastore reference, that datastore's name and the disk key to the VM and group values passed up
 * to MigrationParametersBaseFault. Instances are filled either by the full constructor or by the
 * no-argument constructor followed by the setters. toString reads every value back through the
 * getters and prints the inherited properties first, then datastore, datastoreName and diskKey in
 * the order the propertyOrder annotation lists them.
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
 * Fault raised when the backing of a virtual disk is not stretched.
 * 
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultVmDiskBackingNotStretched")
@propertyOrder({"datastore", "datastoreName", "diskKey"})
@fullyQualifiedVmodlName("dr.storageProvider.fault.VmDiskBackingNotStretched")
public class VmDiskBackingNotStretched extends MigrationParametersBaseFault {
    // Java serialization compares this value against the one stored with a serialized instance, so
    // changing it stops older serialized instances from being read back.
    private static final long serialVersionUID = 1L;
    // The annotation names the Datastore managed type this reference is meant to point at. The
    // field stays null after the no-argument constructor, and toString then prints the literal
    // null for it.
    @managedObjectType("com.vmware.vim.binding.vim.Datastore") @versionClass(version0.class) private ManagedObjectReference datastore;
    /**
     * Name of the datastore backing the disk. 
     * 
     */
    @versionClass(version0.class) private String datastoreName;
    /**
     * Key of the disk. 
     * 
     */
    @versionClass(version0.class) private int diskKey;

    // Leaves the own fields at their Java defaults, so datastore and datastoreName are null and
    // diskKey is 0 until the setters are called.
    public VmDiskBackingNotStretched() {
    }

    // Java requires the superclass call first, so the five VM and group values are stored before
    // the three disk values. Those three are kept exactly as given, with no null or range check.
    public VmDiskBackingNotStretched(String protectedVmId, String vmName, ManagedObjectReference vm, ManagedObjectReference group, String groupName, ManagedObjectReference datastore, String datastoreName, int diskKey) {
        super(protectedVmId, vmName, vm, group, groupName);
        this.datastore = datastore;
        this.datastoreName = datastoreName;
        this.diskKey = diskKey;
    }

    @managedObjectType("com.vmware.vim.binding.vim.Datastore")
    @versionClass(version0.class)
    public ManagedObjectReference getDatastore() {
        return this.datastore;
    }

    @managedObjectType("com.vmware.vim.binding.vim.Datastore")
    @versionClass(version0.class)
    public void setDatastore(ManagedObjectReference datastore) {
        this.datastore = datastore;
    }

    /**
     * Name of the datastore backing the disk. 
     * 
     * @return the datastoreName
     */
    @versionClass(version0.class)
    public String getDatastoreName() {
        return this.datastoreName;
    }

    /**
     * Name of the datastore backing the disk. 
     * 
     * @param datastoreName the datastoreName to set
     */
    @versionClass(version0.class)
    public void setDatastoreName(String datastoreName) {
        this.datastoreName = datastoreName;
    }

    /**
     * Key of the disk. 
     * 
     * @return the diskKey
     */
    @versionClass(version0.class)
    public int getDiskKey() {
        return this.diskKey;
    }

    /**
     * Key of the disk. 
     * 
     * @param diskKey the diskKey to set
     */
    @versionClass(version0.class)
    public void setDiskKey(int diskKey) {
        this.diskKey = diskKey;
    }

    // Each property goes on its own line, indented three spaces, followed by a comma except the
    // last one. The 400 is only the builder's starting capacity; the buffer grows when the text is
    // longer.
    public String toString() {
        final StringBuilder objString = new StringBuilder(400);
        objString.append("(dr.storageProvider.fault.VmDiskBackingNotStretched) {\n");
        objString.append("   "); objString.append("faultCause = ");
        // A null cause prints as null. Otherwise concatenating with the empty string turns the
        // cause into text through its toString, and that text is passed through StringUtil.indent
        // before appending.
        if (getFaultCause() == null) objString.append("null");
        else objString.append(StringUtil.indent(""+getFaultCause(), false));
        objString.append(",\n");
        objString.append("   "); objString.append("faultMessage = ");
        if (getFaultMessage() == null) objString.append("null");
        else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            // Each message gets its own line with a six-space lead. The comma test skips the final
            // element, so with two messages only the first ends in a comma. An empty array prints
            // only the opening bracket line and the closing bracket.
            for (int i = 0; i < getFaultMessage().length; i++) {
                 objString.append("      "); objString.append(StringUtil.indent(""+getFaultMessage()[i], true));
                 if (i < getFaultMessage().length-1) objString.append(",");
                 objString.append("\n");
            }
            objString.append("   "); objString.append("]");
        }
        objString.append(",\n");
        // StringBuilder writes a null String as the text null, so plain string properties need no
        // null branch, unlike the object references.
        objString.append("   "); objString.append("protectedVmId = "); objString.append(getProtectedVmId()); objString.append(",\n");
        objString.append("   "); objString.append("vmName = "); objString.append(getVmName()); objString.append(",\n");
        objString.append("   "); objString.append("vm = ");
        if (getVm() == null) objString.append("null");
        else objString.append(StringUtil.indent(""+getVm(), false));
        objString.append(",\n");
        objString.append("   "); objString.append("group = ");
        if (getGroup() == null) objString.append("null");
        else objString.append(StringUtil.indent(""+getGroup(), false));
        objString.append(",\n");
        objString.append("   "); objString.append("groupName = "); objString.append(getGroupName()); objString.append(",\n");
        objString.append("   "); objString.append("datastore = ");
        if (getDatastore() == null) objString.append("null");
        else objString.append(StringUtil.indent(""+getDatastore(), false));
        objString.append(",\n");
        objString.append("   "); objString.append("datastoreName = "); objString.append(getDatastoreName()); objString.append(",\n");
        // diskKey is the last property, so it ends with a newline instead of a comma. A key left
        // at its default prints as 0.
        objString.append("   "); objString.append("diskKey = "); objString.append(getDiskKey()); objString.append("\n");
        objString.append("}");
        return objString.toString();
    }
}
