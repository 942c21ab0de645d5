/*
 * A fault that records one string, protectedLunUuid, on top of what DrFault supplies. The value
 * comes from the one-argument constructor or the setter, and the getter returns it unchanged; its
 * format is never checked. toString prints the inherited cause and messages followed by this
 * value.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * This fault is thrown when RDM recovery failed.
 * 
 */
@versionClass(version0.class)
@propertyOrder("protectedLunUuid")
@wsdlName("DrStorageProviderFaultRdmRecoveryFailed")
@fullyQualifiedVmodlName("dr.storageProvider.fault.RdmRecoveryFailed")
public class RdmRecoveryFailed extends DrFault {
    private static final long serialVersionUID = 1L;

    /**
     * Null after the no-argument constructor until a setter assigns it. Any string, empty
     * included, is accepted.
     */
    @versionClass(version0.class)
    private String protectedLunUuid;

    public RdmRecoveryFailed() {}

    /**
     * Stores the id directly. Cause and messages remain as DrFault leaves them and must be set
     * separately.
     */
    public RdmRecoveryFailed(String protectedLunUuid) {
        this.protectedLunUuid = protectedLunUuid;
    }

    @versionClass(version0.class)
    public String getProtectedLunUuid() {
        return this.protectedLunUuid;
    }

    /**
     * Replaces the id without any check. Passing null makes toString print null.
     */
    @versionClass(version0.class)
    public void setProtectedLunUuid(String protectedLunUuid) {
        this.protectedLunUuid = protectedLunUuid;
    }

    @Override
    public String toString() {
        // 120 is an initial capacity only. A long cause or many messages grow the builder.
        StringBuilder objString = new StringBuilder(120);
        objString.append("(dr.storageProvider.fault.RdmRecoveryFailed) {\n");
        objString.append("   ").append("faultCause = ");
        // A missing cause prints null. A present cause is indented through StringUtil.indent with
        // false.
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
            // One message per line, indented six spaces, with a comma after each element except
            // the last. An empty array prints the brackets alone.
            for (int i = 0; i < this.getFaultMessage().length; ++i) {
                objString.append("      ").append(StringUtil.indent("" + this.getFaultMessage()[i], true));
                if (i < this.getFaultMessage().length - 1) {
                    objString.append(",");
                }

                objString.append("\n");
            }

            objString.append("   ").append("]");
        }
        objString.append(",\n");
        objString.append("   ").append("protectedLunUuid = ");
        // The id is appended as a plain String. A null id prints as null, because StringBuilder's
        // String overload writes null in that case.
        objString.append(this.getProtectedLunUuid());
        // protectedLunUuid is the final field, so no comma is added before the brace.
        objString.append("\n}");
        return objString.toString();
    }

}
