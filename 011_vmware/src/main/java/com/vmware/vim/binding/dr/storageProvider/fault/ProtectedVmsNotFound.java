/*
 * A fault without fields of its own. Cause and messages come from DrFault, and the only override
 * is toString, which prints those two values under the type's dotted name. The implicit
 * no-argument constructor is the sole constructor.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Protected virtual machines were not found.
 * 
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultProtectedVmsNotFound")
@fullyQualifiedVmodlName("dr.storageProvider.fault.ProtectedVmsNotFound")
public class ProtectedVmsNotFound extends DrFault {
    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        // 80 only sets the first buffer size. Extra text makes the builder reallocate.
        StringBuilder objString = new StringBuilder(80);
        objString.append("(dr.storageProvider.fault.ProtectedVmsNotFound) {\n");
        objString.append("   ").append("faultCause = ");
        // A null cause shows as null. A present cause is indented via StringUtil.indent with false
        // before it is appended.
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
            // Each message is indented six spaces on its own line. Commas separate all but the
            // last element. A zero-length array still prints both brackets, with nothing inside.
            for (int i = 0; i < this.getFaultMessage().length; ++i) {
                objString.append("      ").append(StringUtil.indent("" + this.getFaultMessage()[i], true));
                if (i < this.getFaultMessage().length - 1) {
                    objString.append(",");
                }

                objString.append("\n");
            }

            objString.append("   ").append("]");
        }
        // faultMessage is last here, so no trailing comma appears before the closing brace.
        objString.append("\n}");
        return objString.toString();
    }

}
