/*
 * Models a fault built on MigrationParametersBaseFault that adds a String datastoreName and an int
 * diskKey to the five base values forwarded to the superclass. Each extra field has a matching
 * getter and setter over the same field. toString lists the inherited fault data, then the base
 * values, then the two extras, as indented name = value lines.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;

@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultVmDiskBackingNotProtected")
@propertyOrder({"datastoreName", "diskKey"})
@fullyQualifiedVmodlName("dr.storageProvider.fault.VmDiskBackingNotProtected")
public class VmDiskBackingNotProtected
    extends com.vmware.vim.binding.dr.storageProvider.fault.MigrationParametersBaseFault {

    // Fixed at 1; changing it would make Java serialization reject streams written with the
    // earlier value.
    private static final long serialVersionUID = 1L;

    // May be null; toString prints it as null without a special case.
    @versionClass(version0.class)
    private String datastoreName;
    // Primitive int, defaulting to 0 when the no-argument constructor is used.
    @versionClass(version0.class)
    private int diskKey;

    public VmDiskBackingNotProtected() {
    }

    public VmDiskBackingNotProtected(
        java.lang.String protectedVmId,
        java.lang.String vmName,
        com.vmware.vim.binding.vmodl.ManagedObjectReference vm,
        com.vmware.vim.binding.vmodl.ManagedObjectReference group,
        java.lang.String groupName,
        java.lang.String datastoreName,
        int diskKey)
        {
        // The superclass constructor must run first, and only then are the two local fields
        // assigned.
        super(
            protectedVmId,
            vmName,
            vm,
            group,
            groupName);
        // Both fields are stored exactly as passed, with no range or null checks.
        this.datastoreName = datastoreName;
        this.diskKey = diskKey;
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

    @Override
    public java.lang.String toString() {
        // The capacity of 360 is just the starting buffer size; longer text makes the builder
        // grow.
        final java.lang.StringBuilder objString = new java.lang.StringBuilder(360);
        objString.append("(dr.storageProvider.fault.VmDiskBackingNotProtected) {");
        objString.append("\n").append("   ").append("faultCause = ");
        // The literal null is written for a missing cause; otherwise the cause text goes through
        // StringUtil.indent with false.
        if (getFaultCause() == null) { objString.append("null"); }
        else { objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getFaultCause(), false)); }
        objString.append(",");
        objString.append("\n").append("   ").append("faultMessage = ");
        if (getFaultMessage() == null) { objString.append("null"); }
        else {
            objString.append("(vmodl.LocalizableMessage) [");
            for (int idx = 0; idx < getFaultMessage().length; idx++) {
                objString.append("\n").append("      ");
                objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getFaultMessage()[idx], true));
                // Compares the index to length minus one, so with three messages commas follow
                // indexes 0 and 1 but not 2.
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
        objString.append("\n").append("   ").append("datastoreName = ");
        // StringBuilder.append writes null for a null String, so datastoreName needs no branch.
        objString.append(getDatastoreName());
        objString.append(",");
        objString.append("\n").append("   ").append("diskKey = ");
        // Written as decimal digits, so a diskKey of 0 and an unset key print the same.
        objString.append(getDiskKey());
        // diskKey is the last field, so the closing brace follows with no comma.
        objString.append("\n}");
        return objString.toString();
    }


}
