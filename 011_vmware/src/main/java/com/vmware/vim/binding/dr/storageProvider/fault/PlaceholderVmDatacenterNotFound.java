/*
 * A fault with nothing beyond what DrFault supplies. Its only own behaviour is a toString that
 * prints the inherited cause and localizable messages under the type's dotted name. Only the
 * implicit no-argument constructor exists, so cause and messages are set through inherited
 * members.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Placeholder virtual machine certain details are not available.
 * 
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultPlaceholderVmDatacenterNotFound")
@fullyQualifiedVmodlName("dr.storageProvider.fault.PlaceholderVmDatacenterNotFound")
public class PlaceholderVmDatacenterNotFound extends DrFault {
    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        // 80 is only an initial capacity. A long cause or many messages make the builder grow.
        StringBuilder objString = new StringBuilder(80);
        objString.append("(dr.storageProvider.fault.PlaceholderVmDatacenterNotFound) {\n");
        objString.append("   ").append("faultCause = ");
        // A null cause is written as the word null. Otherwise its text passes through
        // StringUtil.indent with false.
        if (this.getFaultCause() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + this.getFaultCause(), false));
        }
        objString.append(",\n");
        objString.append("   ").append("faultMessage = ");
        if (this.getFaultMessage() == null) {
            objString.append("null");
        } else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            // Messages are written one per line behind six spaces. With two messages, a comma
            // follows only the first. An empty array yields the opening bracket line followed
            // directly by the closing bracket.
            for (int i = 0; i < this.getFaultMessage().length; ++i) {
                objString.append("      ").append(StringUtil.indent("" + this.getFaultMessage()[i], true));
                if (i < this.getFaultMessage().length - 1) {
                    objString.append(",");
                }

                objString.append("\n");
            }

            objString.append("   ").append("]");
        }
        // With just two fields, the block closes right after faultMessage, with no trailing comma.
        objString.append("\n}");
        return objString.toString();
    }

}
