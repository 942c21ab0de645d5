/*
 * A fault type with no state of its own beyond DrFault. It overrides only toString, which renders
 * the inherited cause and message array as a brace block headed by the type's dotted name. The
 * implicit no-argument constructor is the only way to create it, so values come from inherited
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
@wsdlName("DrStorageProviderFaultPlaceholderVmFolderNotFound")
@fullyQualifiedVmodlName("dr.storageProvider.fault.PlaceholderVmFolderNotFound")
public class PlaceholderVmFolderNotFound extends DrFault {
    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        // The capacity of 80 is a hint and not a limit; longer output simply grows the builder.
        StringBuilder objString = new StringBuilder(80);
        objString.append("(dr.storageProvider.fault.PlaceholderVmFolderNotFound) {\n");
        objString.append("   ").append("faultCause = ");
        // The null test prints null directly instead of calling StringUtil.indent. A non-null
        // cause is indented with the false flag.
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
            // One line per message, each indented by six spaces. For messages a and b the lines
            // read a followed by a comma, then b. A zero-length array leaves the brackets with
            // nothing between them.
            for (int i = 0; i < this.getFaultMessage().length; ++i) {
                objString.append("      ").append(StringUtil.indent("" + this.getFaultMessage()[i], true));
                if (i < this.getFaultMessage().length - 1) {
                    objString.append(",");
                }

                objString.append("\n");
            }

            objString.append("   ").append("]");
        }
        // faultMessage is the last field, so the closing brace follows it without a comma.
        objString.append("\n}");
        return objString.toString();
    }

}
