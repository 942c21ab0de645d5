/*
 * Represents a fault built on MigrationParametersBaseFault that declares no fields, so its whole
 * state is the five base values handed to the superclass. toString prints the inherited fault
 * cause and message list, followed by protectedVmId, vmName, vm, group and groupName, one indented
 * line each.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;

@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultVmConfigUnavailable")
@fullyQualifiedVmodlName("dr.storageProvider.fault.VmConfigUnavailable")
public class VmConfigUnavailable
    extends com.vmware.vim.binding.dr.storageProvider.fault.MigrationParametersBaseFault {

    /**
     * Fixed at 1; changing it would make Java serialization reject streams written with the
     * earlier value.
     */
    private static final long serialVersionUID = 1L;

    public VmConfigUnavailable() {
    }

    public VmConfigUnavailable(
        java.lang.String protectedVmId,
        java.lang.String vmName,
        com.vmware.vim.binding.vmodl.ManagedObjectReference vm,
        com.vmware.vim.binding.vmodl.ManagedObjectReference group,
        java.lang.String groupName)
        {
        // Every argument is forwarded unchanged, and this class holds no copy of any of them.
        super(
            protectedVmId,
            vmName,
            vm,
            group,
            groupName);
    }

    @Override
    public java.lang.String toString() {
        // The capacity only sizes the first buffer; StringBuilder grows on its own when the text
        // runs longer.
        final java.lang.StringBuilder objString = new java.lang.StringBuilder(280);
        objString.append("(dr.storageProvider.fault.VmConfigUnavailable) {");
        objString.append("\n").append("   ").append("faultCause = ");
        // The cause goes through StringUtil.indent with false, while array elements further down
        // are passed with true.
        if (getFaultCause() == null) { objString.append("null"); }
        else { objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getFaultCause(), false)); }
        objString.append(",");
        objString.append("\n").append("   ").append("faultMessage = ");
        if (getFaultMessage() == null) { objString.append("null"); }
        else {
            objString.append("(vmodl.LocalizableMessage) [");
            // One line per message; the comma test adds a comma after each element except the
            // last, so three messages get two commas.
            for (int idx = 0; idx < getFaultMessage().length; idx++) {
                objString.append("\n").append("      ");
                objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getFaultMessage()[idx], true));
                if ((idx) < (getFaultMessage().length-1)) { objString.append(","); }
            }
            objString.append("\n").append("   ").append("]");
        }
        objString.append(",");
        objString.append("\n").append("   ").append("protectedVmId = ");
        // StringBuilder.append writes null for a null String, so no explicit check is needed here.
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
        // groupName is the last field, so it gets no trailing comma before the closing brace.
        objString.append("\n}");
        return objString.toString();
    }


}
