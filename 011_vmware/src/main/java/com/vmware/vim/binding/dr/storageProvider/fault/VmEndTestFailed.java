/*
 * Represents a DR fault for a failed end of a VM test. It adds no fields of its own, so toString
 * prints only the inherited fault cause and messages in the same indented layout used across this
 * package.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Fault raised when ending the test of a VM fails. 
 * 
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultVmEndTestFailed")
@fullyQualifiedVmodlName("dr.storageProvider.fault.VmEndTestFailed")
public class VmEndTestFailed extends DrFault {
    /**
     * Fixed serialization version that Java checks when reading stored instances.
     */
    private static final long serialVersionUID = 1L;

    /**
     * faultMessage is the last property here, so it ends with a plain newline rather than a comma.
     * The 80 is only the builder's initial capacity.
     */
    public String toString() {
        final StringBuilder objString = new StringBuilder(80);
        objString.append("(dr.storageProvider.fault.VmEndTestFailed) {\n");
        objString.append("   "); objString.append("faultCause = ");
        if (getFaultCause() == null) objString.append("null");
        else objString.append(StringUtil.indent(""+getFaultCause(), false));
        objString.append(",\n");
        objString.append("   "); objString.append("faultMessage = ");
        if (getFaultMessage() == null) objString.append("null");
        else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            // Every message except the last gets a trailing comma, and an empty array prints only
            // the brackets.
            for (int i = 0; i < getFaultMessage().length; i++) {
                 objString.append("      "); objString.append(StringUtil.indent(""+getFaultMessage()[i], true));
                 if (i < getFaultMessage().length-1) objString.append(",");
                 objString.append("\n");
            }
            objString.append("   "); objString.append("]");
        }
        objString.append("\n");
        objString.append("}");
        return objString.toString();
    }
}
