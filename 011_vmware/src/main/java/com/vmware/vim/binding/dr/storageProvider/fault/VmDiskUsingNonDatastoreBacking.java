/*
 * Represents a protection issue for a VM whose virtual disk, identified by its key, is not backed
 * by a datastore. Unlike the migration faults in this package, it extends VmProtectionIssue and
 * carries only a VM reference plus the disk key. toString prints just the fault cause, the
 * messages, the VM and the key.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Fault raised when a virtual disk of a VM is not backed by a datastore. 
 * 
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultVmDiskUsingNonDatastoreBacking")
@propertyOrder({"diskKey"})
@fullyQualifiedVmodlName("dr.storageProvider.fault.VmDiskUsingNonDatastoreBacking")
public class VmDiskUsingNonDatastoreBacking extends VmProtectionIssue {
    // Fixed serialization version checked by Java when reading stored instances.
    private static final long serialVersionUID = 1L;
    /**
     * Key of the disk that has a non-datastore backing. 
     * 
     */
    @versionClass(version0.class) private int diskKey;

    // Leaves diskKey at 0 until setDiskKey is called.
    public VmDiskUsingNonDatastoreBacking() {
    }

    // Hands the VM reference to the superclass first, as Java requires, then stores the disk key
    // unchecked.
    public VmDiskUsingNonDatastoreBacking(ManagedObjectReference vm, int diskKey) {
        super(vm);
        this.diskKey = diskKey;
    }

    /**
     * Key of the disk that has a non-datastore backing. 
     * 
     * @return the diskKey
     */
    @versionClass(version0.class)
    public int getDiskKey() {
        return this.diskKey;
    }

    /**
     * Key of the disk that has a non-datastore backing. 
     * 
     * @param diskKey the diskKey to set
     */
    @versionClass(version0.class)
    public void setDiskKey(int diskKey) {
        this.diskKey = diskKey;
    }

    // Lists faultCause, faultMessage, vm and diskKey, one per three-space-indented line, with no
    // comma after diskKey. The 160 only sets the initial buffer size.
    public String toString() {
        final StringBuilder objString = new StringBuilder(160);
        objString.append("(dr.storageProvider.fault.VmDiskUsingNonDatastoreBacking) {\n");
        objString.append("   "); objString.append("faultCause = ");
        if (getFaultCause() == null) objString.append("null");
        else objString.append(StringUtil.indent(""+getFaultCause(), false));
        objString.append(",\n");
        objString.append("   "); objString.append("faultMessage = ");
        if (getFaultMessage() == null) objString.append("null");
        else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            // A comma follows every message except the last. An empty array prints only the two
            // bracket lines.
            for (int i = 0; i < getFaultMessage().length; i++) {
                 objString.append("      "); objString.append(StringUtil.indent(""+getFaultMessage()[i], true));
                 if (i < getFaultMessage().length-1) objString.append(",");
                 objString.append("\n");
            }
            objString.append("   "); objString.append("]");
        }
        objString.append(",\n");
        objString.append("   "); objString.append("vm = ");
        if (getVm() == null) objString.append("null");
        else objString.append(StringUtil.indent(""+getVm(), false));
        objString.append(",\n");
        objString.append("   "); objString.append("diskKey = "); objString.append(getDiskKey()); objString.append("\n");
        objString.append("}");
        return objString.toString();
    }
}
