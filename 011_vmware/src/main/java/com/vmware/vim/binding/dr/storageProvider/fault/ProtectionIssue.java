/*
 * A fault with no fields beyond DrFault's cause and messages. Its only override is toString, which
 * prints those two values under the type's dotted name. Only the implicit no-argument constructor
 * exists.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Protection Issue fault
 * 
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultProtectionIssue")
@fullyQualifiedVmodlName("dr.storageProvider.fault.ProtectionIssue")
public class ProtectionIssue extends DrFault {
    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        // 80 is a sizing hint only; output longer than that grows the builder.
        StringBuilder objString = new StringBuilder(80);
        objString.append("(dr.storageProvider.fault.ProtectionIssue) {\n");
        objString.append("   ").append("faultCause = ");
        // null is written directly for a missing cause. Otherwise the cause text goes through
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
            // Messages appear one per line behind six spaces, with a comma after each except the
            // last. An empty array prints only the bracket lines.
            for (int i = 0; i < this.getFaultMessage().length; ++i) {
                objString.append("      ").append(StringUtil.indent("" + this.getFaultMessage()[i], true));
                if (i < this.getFaultMessage().length - 1) {
                    objString.append(",");
                }

                objString.append("\n");
            }

            objString.append("   ").append("]");
        }
        // The block ends after faultMessage with a newline and a brace, and no comma.
        objString.append("\n}");
        return objString.toString();
    }

}
