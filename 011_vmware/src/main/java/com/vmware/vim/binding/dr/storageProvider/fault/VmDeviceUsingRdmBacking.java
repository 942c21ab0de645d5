/*
 * Models a fault built on VmProtectionIssue that names a virtual device by an integer key,
 * alongside the single vm reference passed up to the superclass. The key lives only in this class,
 * and toString prints the inherited fault cause and messages, then vm and deviceKey, as indented
 * lines.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;

@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultVmDeviceUsingRdmBacking")
@propertyOrder("deviceKey")
@fullyQualifiedVmodlName("dr.storageProvider.fault.VmDeviceUsingRdmBacking")
public class VmDeviceUsingRdmBacking
    extends com.vmware.vim.binding.dr.storageProvider.fault.VmProtectionIssue {

    private static final long serialVersionUID = 1L;

    /**
     * A primitive int, so it is never null; the no-argument constructor leaves it at 0.
     */
    @versionClass(version0.class)
    private int deviceKey;

    public VmDeviceUsingRdmBacking() {
    }

    public VmDeviceUsingRdmBacking(
        com.vmware.vim.binding.vmodl.ManagedObjectReference vm,
        int deviceKey)
        {
        // Only vm goes to the superclass; deviceKey is assigned here afterwards.
        super(
            vm);
        this.deviceKey = deviceKey;
    }

    @versionClass(version0.class)
    public int getDeviceKey() {
        return this.deviceKey;
    }

    @versionClass(version0.class)
    public void setDeviceKey(int deviceKey) {
        this.deviceKey = deviceKey;
    }

    @Override
    public java.lang.String toString() {
        // The starting capacity of 160 only sizes the first buffer; longer output makes the
        // builder grow.
        final java.lang.StringBuilder objString = new java.lang.StringBuilder(160);
        objString.append("(dr.storageProvider.fault.VmDeviceUsingRdmBacking) {");
        objString.append("\n").append("   ").append("faultCause = ");
        if (getFaultCause() == null) { objString.append("null"); }
        else { objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getFaultCause(), false)); }
        objString.append(",");
        objString.append("\n").append("   ").append("faultMessage = ");
        if (getFaultMessage() == null) { objString.append("null"); }
        else {
            objString.append("(vmodl.LocalizableMessage) [");
            for (int idx = 0; idx < getFaultMessage().length; idx++) {
                objString.append("\n").append("      ");
                // Each message is written on a line indented six spaces, and commas separate the
                // messages but never follow the last one.
                objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getFaultMessage()[idx], true));
                if ((idx) < (getFaultMessage().length-1)) { objString.append(","); }
            }
            objString.append("\n").append("   ").append("]");
        }
        objString.append(",");
        objString.append("\n").append("   ").append("vm = ");
        if (getVm() == null) { objString.append("null"); }
        else { objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getVm(), false)); }
        objString.append(",");
        objString.append("\n").append("   ").append("deviceKey = ");
        // The int is appended as decimal text, so a key of 2000 prints as deviceKey = 2000, with
        // no null branch needed.
        objString.append(getDeviceKey());
        objString.append("\n}");
        return objString.toString();
    }


}
