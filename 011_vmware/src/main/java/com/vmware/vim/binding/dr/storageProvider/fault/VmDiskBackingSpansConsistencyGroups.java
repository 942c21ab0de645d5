/*
 * Represents a migration fault reporting that a virtual disk's backing files fall into more than
 * one consistency group. It adds the disk id, the backing file that broke the rule, and the
 * consistency-group ids on the parent and child side to the VM and group values kept by
 * MigrationParametersBaseFault. Values arrive through the full constructor, or through the
 * no-argument constructor followed by the setters. The class stores whatever it is given without
 * comparing the two group ids. toString reads everything back through the getters, inherited
 * properties first and then its own four in propertyOrder order.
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
 * Fault raised when virtual disk backing files span multiple consistency
 * groups. 
 * 
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultVmDiskBackingSpansConsistencyGroups")
@propertyOrder({"diskId", "parentBackingFile", "parentCgId", "childCgId"})
@fullyQualifiedVmodlName("dr.storageProvider.fault.VmDiskBackingSpansConsistencyGroups")
public class VmDiskBackingSpansConsistencyGroups extends MigrationParametersBaseFault {
    // Java serialization matches this fixed value against stored instances, so changing it makes
    // earlier serialized instances of this fault unreadable.
    private static final long serialVersionUID = 1L;
    /**
     * Disk Id of the virtual disk. 
     * 
     */
    @versionClass(version0.class) private int diskId;
    /**
     * Backing file name that violated the consistency group constraints. 
     * 
     */
    @versionClass(version0.class) private String parentBackingFile;
    /**
     * Id of the consistency group that the parent backing filename belongs
     * to. 
     * 
     */
    @versionClass(version0.class) private String parentCgId;
    /**
     * Id of the consistency group that the child backing filename belongs to. 
     * 
     */
    @versionClass(version0.class) private String childCgId;

    // Leaves diskId at 0 and the three strings null. A maintainer reading a fault built this way
    // cannot tell an unset disk id from a real id of 0.
    public VmDiskBackingSpansConsistencyGroups() {
    }

    // The superclass call must come first, so the shared VM and group values are set before the
    // disk id, backing file and the two group ids. None of them is validated.
    public VmDiskBackingSpansConsistencyGroups(String protectedVmId, String vmName, ManagedObjectReference vm, ManagedObjectReference group, String groupName, int diskId, String parentBackingFile, String parentCgId, String childCgId) {
        super(protectedVmId, vmName, vm, group, groupName);
        this.diskId = diskId;
        this.parentBackingFile = parentBackingFile;
        this.parentCgId = parentCgId;
        this.childCgId = childCgId;
    }

    /**
     * Disk Id of the virtual disk. 
     * 
     * @return the diskId
     */
    @versionClass(version0.class)
    public int getDiskId() {
        return this.diskId;
    }

    /**
     * Disk Id of the virtual disk. 
     * 
     * @param diskId the diskId to set
     */
    @versionClass(version0.class)
    public void setDiskId(int diskId) {
        this.diskId = diskId;
    }

    /**
     * Backing file name that violated the consistency group constraints. 
     * 
     * @return the parentBackingFile
     */
    @versionClass(version0.class)
    public String getParentBackingFile() {
        return this.parentBackingFile;
    }

    /**
     * Backing file name that violated the consistency group constraints. 
     * 
     * @param parentBackingFile the parentBackingFile to set
     */
    @versionClass(version0.class)
    public void setParentBackingFile(String parentBackingFile) {
        this.parentBackingFile = parentBackingFile;
    }

    /**
     * Id of the consistency group that the parent backing filename belongs
     * to. 
     * 
     * @return the parentCgId
     */
    @versionClass(version0.class)
    public String getParentCgId() {
        return this.parentCgId;
    }

    /**
     * Id of the consistency group that the parent backing filename belongs
     * to. 
     * 
     * @param parentCgId the parentCgId to set
     */
    @versionClass(version0.class)
    public void setParentCgId(String parentCgId) {
        this.parentCgId = parentCgId;
    }

    /**
     * Id of the consistency group that the child backing filename belongs to. 
     * 
     * @return the childCgId
     */
    @versionClass(version0.class)
    public String getChildCgId() {
        return this.childCgId;
    }

    /**
     * Id of the consistency group that the child backing filename belongs to. 
     * 
     * @param childCgId the childCgId to set
     */
    @versionClass(version0.class)
    public void setChildCgId(String childCgId) {
        this.childCgId = childCgId;
    }

    // Builds the same brace-delimited, three-space-indented layout as the other faults in this
    // package. A comma follows every property except childCgId, which closes the list. The 440
    // only sizes the builder's initial buffer, which grows as needed.
    public String toString() {
        final StringBuilder objString = new StringBuilder(440);
        objString.append("(dr.storageProvider.fault.VmDiskBackingSpansConsistencyGroups) {\n");
        objString.append("   "); objString.append("faultCause = ");
        // A null cause prints as null. Otherwise the cause is turned into text by concatenation
        // with the empty string and passed through StringUtil.indent with false.
        if (getFaultCause() == null) objString.append("null");
        else objString.append(StringUtil.indent(""+getFaultCause(), false));
        objString.append(",\n");
        objString.append("   "); objString.append("faultMessage = ");
        if (getFaultMessage() == null) objString.append("null");
        else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            // The loop appends a comma after every message except the one at index length minus
            // one. For three messages, indexes 0 and 1 get commas and index 2 does not. An empty
            // array still prints both bracket lines.
            for (int i = 0; i < getFaultMessage().length; i++) {
                 objString.append("      "); objString.append(StringUtil.indent(""+getFaultMessage()[i], true));
                 if (i < getFaultMessage().length-1) objString.append(",");
                 objString.append("\n");
            }
            objString.append("   "); objString.append("]");
        }
        objString.append(",\n");
        // StringBuilder appends a null String as the text null, so these string properties print
        // without an explicit null check.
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
        // diskId is an int, so it prints as a plain number and never as null.
        objString.append("   "); objString.append("diskId = "); objString.append(getDiskId()); objString.append(",\n");
        objString.append("   "); objString.append("parentBackingFile = "); objString.append(getParentBackingFile()); objString.append(",\n");
        objString.append("   "); objString.append("parentCgId = "); objString.append(getParentCgId()); objString.append(",\n");
        // childCgId is the final property, so it ends with a newline and no comma, keeping the
        // closing brace clean.
        objString.append("   "); objString.append("childCgId = "); objString.append(getChildCgId()); objString.append("\n");
        objString.append("}");
        return objString.toString();
    }
}
