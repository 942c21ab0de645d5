/*
 * Builds a fault stating that a protected virtual machine cannot be migrated because it has
 * snapshots. It extends MigrationParametersBaseFault with one extra property, the snapshot
 * information. The constructor forwards the five shared migration parameters to the superclass and
 * then stores snapshotInfo. toString prints the inherited faultCause and faultMessage, then the
 * five parameters, then snapshotInfo last, matching propertyOrder for the one property declared
 * here.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vim.vm.SnapshotInfo;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Given virtual machine cannot be migrated because it has existing snapshots
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultVmMigrationWithSnapshotsNotSupported")
@propertyOrder("snapshotInfo")
@fullyQualifiedVmodlName("dr.storageProvider.fault.VmMigrationWithSnapshotsNotSupported")
public class VmMigrationWithSnapshotsNotSupported
    extends MigrationParametersBaseFault {
    /**
     * Held at 1L so Java serialization keeps treating stored instances as compatible while the
     * fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Information about snapshots
     */
    @versionClass(version0.class)
    private SnapshotInfo snapshotInfo;

    /**
     * Leaves snapshotInfo null and the inherited properties at their defaults; toString prints
     * null for each reference that is unset.
     */
    public VmMigrationWithSnapshotsNotSupported() {
    }

    /**
     * @param protectedVmId
     *            Protected virtual machine id
     * @param vmName
     *            The protected virtual machine name
     * @param vm
     *            The virtual machine referred to by this exception
     * @param group
     *            The protection group that contains the referred virtual machine
     * @param groupName
     *            The protection group name
     * @param snapshotInfo
     *            Information about snapshots
     */
    public VmMigrationWithSnapshotsNotSupported(String protectedVmId,
            String vmName, ManagedObjectReference vm, ManagedObjectReference group,
            String groupName, SnapshotInfo snapshotInfo) {
        // The call to super has to come first; snapshotInfo is stored after it and keeps the
        // caller's object rather than a copy.
        super(protectedVmId, vmName, vm, group, groupName);
        this.snapshotInfo = snapshotInfo;
    }

    /**
     * @return Information about snapshots
     */
    @versionClass(version0.class)
    public SnapshotInfo getSnapshotInfo() {
        return this.snapshotInfo;
    }

    /**
     * @param snapshotInfo
     *            Information about snapshots
     */
    @versionClass(version0.class)
    public void setSnapshotInfo(SnapshotInfo snapshotInfo) {
        this.snapshotInfo = snapshotInfo;
    }

    /**
     * @return The property value as String.
     */

    @Override
    public String toString() {
        // 320 makes room for the eighth property line this subclass adds; the builder grows if the
        // snapshot dump is longer.
        final StringBuilder objString = new StringBuilder(320);
        objString.append("(dr.storageProvider.fault.VmMigrationWithSnapshotsNotSupported) {\n");
        objString.append("   ");
        objString.append("faultCause = ");
        if (getFaultCause() == null)
            objString.append("null");
        else
            objString.append(StringUtil.indent("" + getFaultCause(), false));
        objString.append(",\n");
        objString.append("   ");
        objString.append("faultMessage = ");
        if (getFaultMessage() == null)
            objString.append("null");
        else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            // Each message sits on its own line, indented with true, with commas between entries
            // and none after the last. For example, two messages give one comma.
            for (int i = 0; i < getFaultMessage().length; ++i) {
                objString.append("      ");
                objString.append(StringUtil.indent("" + getFaultMessage()[i], true));
                if (i < getFaultMessage().length - 1)
                    objString.append(",");
                objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
        }
        objString.append(",\n");
        objString.append("   ");
        objString.append("protectedVmId = ");
        // These String values print directly, because StringBuilder.append turns a null String
        // into the text null.
        objString.append(getProtectedVmId());
        objString.append(",\n");
        objString.append("   ");
        objString.append("vmName = ");
        objString.append(getVmName());
        objString.append(",\n");
        objString.append("   ");
        objString.append("vm = ");
        if (getVm() == null)
            objString.append("null");
        else
            objString.append(StringUtil.indent("" + getVm(), false));
        objString.append(",\n");
        objString.append("   ");
        objString.append("group = ");
        if (getGroup() == null)
            objString.append("null");
        else
            objString.append(StringUtil.indent("" + getGroup(), false));
        objString.append(",\n");
        objString.append("   ");
        objString.append("groupName = ");
        objString.append(getGroupName());
        objString.append(",\n");
        objString.append("   ");
        objString.append("snapshotInfo = ");
        // snapshotInfo is a nested data object rather than a managed reference, yet it takes the
        // same path: null prints null, otherwise its own string is indented with false. It is the
        // last entry, so a newline follows instead of a comma.
        if (getSnapshotInfo() == null)
            objString.append("null");
        else
            objString.append(StringUtil.indent("" + getSnapshotInfo(), false));
        objString.append("\n");
        objString.append("}");
        return objString.toString();
    }
}
