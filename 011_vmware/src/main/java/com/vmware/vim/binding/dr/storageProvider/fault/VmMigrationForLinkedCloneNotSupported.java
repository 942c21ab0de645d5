/*
 * Builds a fault stating that a protected virtual machine cannot be migrated because it is a
 * linked clone. Like the other migration-parameter faults, it keeps all of its data in
 * MigrationParametersBaseFault and adds only a type-specific toString. The constructor passes the
 * five parameters up unchanged. The printout then walks faultCause, faultMessage and those five
 * values through the inherited getters.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Given virtual machine cannot be migrated because it is a linked clone
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultVmMigrationForLinkedCloneNotSupported")
@fullyQualifiedVmodlName("dr.storageProvider.fault.VmMigrationForLinkedCloneNotSupported")
public class VmMigrationForLinkedCloneNotSupported
    extends MigrationParametersBaseFault {
    private static final long serialVersionUID = 1L;

    /**
     * Creates an instance with all inherited properties unset; toString prints null for each until
     * the superclass setters assign them.
     */
    public VmMigrationForLinkedCloneNotSupported() {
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
     */
    public VmMigrationForLinkedCloneNotSupported(String protectedVmId, String vmName,
            ManagedObjectReference vm, ManagedObjectReference group, String groupName) {
        // The argument order is the superclass's and must stay aligned with it, since three of the
        // five parameters are Strings and a mix-up would not be caught at compile time.
        super(protectedVmId, vmName, vm, group, groupName);
    }

    /**
     * @return The property value as String.
     */

    @Override
    public String toString() {
        // The 280-character start only sizes the buffer for the usual case; a longer output makes
        // StringBuilder grow.
        final StringBuilder objString = new StringBuilder(280);
        objString.append("(dr.storageProvider.fault.VmMigrationForLinkedCloneNotSupported) {\n");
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
            // Each localizable message is indented with true and placed on its own line. The comma
            // test compares i with length minus one, so a single message prints with no comma at
            // all.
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
        // A null protectedVmId or vmName comes out as the text null through
        // StringBuilder.append(String), so these lines need no guard.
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
        // groupName is the last property, so it closes with a newline instead of the comma-newline
        // used between the earlier entries.
        objString.append("\n");
        objString.append("}");
        return objString.toString();
    }
}
