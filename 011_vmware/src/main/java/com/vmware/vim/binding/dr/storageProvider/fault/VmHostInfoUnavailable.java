/*
 * Builds a fault stating that host information for a protected virtual machine could not be
 * obtained. It adds no fields of its own. The constructor forwards the id, name, vm reference,
 * group reference and group name to MigrationParametersBaseFault, and toString reads them back
 * through the inherited getters. The printed block lists faultCause and faultMessage, then those
 * five values in constructor order.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Host information for the given virtual machine is unavailable
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultVmHostInfoUnavailable")
@fullyQualifiedVmodlName("dr.storageProvider.fault.VmHostInfoUnavailable")
public class VmHostInfoUnavailable extends MigrationParametersBaseFault {
    private static final long serialVersionUID = 1L;

    /**
     * Leaves every inherited property at the superclass default; toString still works because each
     * reference is null-checked and each string prints null when unset.
     */
    public VmHostInfoUnavailable() {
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
    public VmHostInfoUnavailable(String protectedVmId, String vmName,
            ManagedObjectReference vm, ManagedObjectReference group, String groupName) {
        // All state lives in the superclass, so the arguments must match its constructor order;
        // protectedVmId, vmName and groupName are all Strings, so swapping any two would still
        // compile.
        super(protectedVmId, vmName, vm, group, groupName);
    }

    /**
     * @return The property value as String.
     */

    @Override
    public String toString() {
        // Starts at 280 characters because this dump has seven property lines; the capacity is a
        // hint, not a limit.
        final StringBuilder objString = new StringBuilder(280);
        objString.append("(dr.storageProvider.fault.VmHostInfoUnavailable) {\n");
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
            // The loop prints one message per line with indent set to true and puts a comma after
            // every entry but the last. For example, three messages give commas after the first
            // two only.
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
        // The String properties are appended directly, because StringBuilder.append writes null
        // for a null String. The reference fields below still need explicit checks before they go
        // through StringUtil.indent.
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
        objString.append("\n");
        objString.append("}");
        return objString.toString();
    }
}
