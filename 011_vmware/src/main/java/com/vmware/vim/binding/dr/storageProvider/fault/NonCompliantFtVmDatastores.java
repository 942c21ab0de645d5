/*
 * A fault that adds no fields of its own. It carries a primary and a secondary VM reference by
 * passing them to its FtProtectionIssue parent, and it prints them in toString together with the
 * inherited cause and messages. toString reads every value back through getters, so the text
 * reflects any setter calls made after construction.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.version.version14;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * This fault information contains the FT VM's primary and secondary datastores
 * which are currently out of compliance
 * 
 */
@versionClass(version14.class)
@wsdlName("DrStorageProviderFaultNonCompliantFtVmDatastores")
@fullyQualifiedVmodlName("dr.storageProvider.fault.NonCompliantFtVmDatastores")
public class NonCompliantFtVmDatastores extends FtProtectionIssue {
    public NonCompliantFtVmDatastores() {}

    /**
     * Passes both references to the parent constructor unchanged. No check is made here, so either
     * reference may be null, and toString then prints it as null.
     */
    public NonCompliantFtVmDatastores(ManagedObjectReference primaryVm, ManagedObjectReference secondaryVm) {
        super(primaryVm, secondaryVm);
    }

    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        // 160 is only a starting capacity. The builder grows if the nested cause or message text
        // is longer.
        StringBuilder objString = new StringBuilder(160);
        objString.append("(dr.storageProvider.fault.NonCompliantFtVmDatastores) {\n");
        objString.append("   ").append("faultCause = ");
        // A null cause is printed as the literal null. Only a real cause goes through
        // StringUtil.indent, with false as the flag.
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
            // Each message goes on its own line behind six spaces. Two messages give an opening
            // line, msg0 with a comma, msg1, and then three spaces and a closing bracket. An empty
            // array prints the brackets with nothing between them.
            for (int i = 0; i < this.getFaultMessage().length; ++i) {
                objString.append("      ").append(StringUtil.indent("" + this.getFaultMessage()[i], true));
                // The comma follows every element except the last. With length 3 it is written for
                // i = 0 and i = 1 only.
                if (i < this.getFaultMessage().length - 1) {
                    objString.append(",");
                }

                objString.append("\n");
            }

            objString.append("   ").append("]");
        }
        objString.append(",\n");
        objString.append("   ").append("primaryVm = ");
        if (this.getPrimaryVm() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + this.getPrimaryVm(), false));
        }
        objString.append(",\n");
        objString.append("   ").append("secondaryVm = ");
        if (this.getSecondaryVm() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + this.getSecondaryVm(), false));
        }
        // secondaryVm is the last field, so no comma follows it; a newline and the closing brace
        // end the block.
        objString.append("\n}");
        return objString.toString();
    }

}
