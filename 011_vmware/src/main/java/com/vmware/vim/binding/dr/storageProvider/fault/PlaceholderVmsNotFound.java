/*
 * A fault that adds nothing to DrFault except a toString. That toString prints the inherited cause
 * and localizable messages inside a brace block labelled with the type's dotted name. Only the
 * implicit no-argument constructor exists.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Provided placeholder virtual machines were not found.
 * 
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultPlaceholderVmsNotFound")
@fullyQualifiedVmodlName("dr.storageProvider.fault.PlaceholderVmsNotFound")
public class PlaceholderVmsNotFound extends DrFault {
    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        // The initial capacity of 80 only sizes the first buffer. The builder grows as needed.
        StringBuilder objString = new StringBuilder(80);
        objString.append("(dr.storageProvider.fault.PlaceholderVmsNotFound) {\n");
        objString.append("   ").append("faultCause = ");
        // The null branch prints null itself. Non-null causes are stringified and indented through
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
            // Messages print one per line behind six spaces. The separator comma goes after every
            // message but the last. An empty array shows an opening bracket line and then the
            // closing bracket at three spaces.
            for (int i = 0; i < this.getFaultMessage().length; ++i) {
                objString.append("      ").append(StringUtil.indent("" + this.getFaultMessage()[i], true));
                if (i < this.getFaultMessage().length - 1) {
                    objString.append(",");
                }

                objString.append("\n");
            }

            objString.append("   ").append("]");
        }
        // No comma follows faultMessage, because it is the final field; the block just closes.
        objString.append("\n}");
        return objString.toString();
    }

}
