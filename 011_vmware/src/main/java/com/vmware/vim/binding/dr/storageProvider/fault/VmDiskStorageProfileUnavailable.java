/*
 * Represents a migration fault raised when a virtual disk uses a storage profile that is not
 * available. Its only own value is the disk id, which sits beside the VM and group values kept by
 * MigrationParametersBaseFault. The id is set by the full constructor or by setDiskId after the
 * no-argument constructor. toString reads everything back through the getters in a fixed, indented
 * layout.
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
 * Fault raised if a virtual disk uses a storage profile that is not
 * available. 
 * 
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultVmDiskStorageProfileUnavailable")
@propertyOrder({"diskId"})
@fullyQualifiedVmodlName("dr.storageProvider.fault.VmDiskStorageProfileUnavailable")
public class VmDiskStorageProfileUnavailable extends MigrationParametersBaseFault {
    // Serialization version that Java matches against stored instances; altering it makes older
    // serialized instances unreadable.
    private static final long serialVersionUID = 1L;
    /**
     * Disk Id of the disk with the storage profile. 
     * 
     */
    @versionClass(version0.class) private int diskId;

    // Leaves diskId at 0 until setDiskId is called, so 0 also appears when no id was supplied.
    public VmDiskStorageProfileUnavailable() {
    }

    // The VM and group values go to the superclass first, as Java requires, and then the disk id
    // is stored without a range check.
    public VmDiskStorageProfileUnavailable(String protectedVmId, String vmName, ManagedObjectReference vm, ManagedObjectReference group, String groupName, int diskId) {
        super(protectedVmId, vmName, vm, group, groupName);
        this.diskId = diskId;
    }

    /**
     * Disk Id of the disk with the storage profile. 
     * 
     * @return the diskId
     */
    @versionClass(version0.class)
    public int getDiskId() {
        return this.diskId;
    }

    /**
     * Disk Id of the disk with the storage profile. 
     * 
     * @param diskId the diskId to set
     */
    @versionClass(version0.class)
    public void setDiskId(int diskId) {
        this.diskId = diskId;
    }

    // Prints the inherited fault, VM and group properties and then diskId, one per
    // three-space-indented line. Only diskId lacks a trailing comma. The 320 just sets the
    // builder's initial capacity.
    public String toString() {
        final StringBuilder objString = new StringBuilder(320);
        objString.append("(dr.storageProvider.fault.VmDiskStorageProfileUnavailable) {\n");
        objString.append("   "); objString.append("faultCause = ");
        // A null cause prints as null. Otherwise its text, obtained by concatenation with the
        // empty string, is passed through StringUtil.indent.
        if (getFaultCause() == null) objString.append("null");
        else objString.append(StringUtil.indent(""+getFaultCause(), false));
        objString.append(",\n");
        objString.append("   "); objString.append("faultMessage = ");
        if (getFaultMessage() == null) objString.append("null");
        else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            // Commas are placed after every message except the last, so two messages give one
            // comma. An empty array prints only the opening and closing bracket lines.
            for (int i = 0; i < getFaultMessage().length; i++) {
                 objString.append("      "); objString.append(StringUtil.indent(""+getFaultMessage()[i], true));
                 if (i < getFaultMessage().length-1) objString.append(",");
                 objString.append("\n");
            }
            objString.append("   "); objString.append("]");
        }
        objString.append(",\n");
        // StringBuilder appends a null String as the text null, so these values print without a
        // null check.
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
        objString.append("   "); objString.append("diskId = "); objString.append(getDiskId()); objString.append("\n");
        objString.append("}");
        return objString.toString();
    }
}
