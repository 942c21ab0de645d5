/*
 * Describes the fault raised when a retry of StartTest is not supported. It declares no fields, so
 * its whole state is DrFault's cause and message, and Java supplies the only constructor, which
 * takes no arguments. toString renders just those two inherited values.
 */
package com.vmware.vim.binding.dr.replication.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * StartTest retry is not supported.
 */
@versionClass(version0.class)
@wsdlName("DrReplicationFaultStartTestRetryNotSupported")
@fullyQualifiedVmodlName("dr.replication.fault.StartTestRetryNotSupported")
public class StartTestRetryNotSupported extends DrFault {
    /**
     * Java serialization stream version; if instances are serialized, changing it stops older
     * streams from loading.
     */
    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        // Initial capacity only; the builder expands for longer nested text.
        StringBuilder objString = new StringBuilder(80);
        objString.append("(dr.replication.fault.StartTestRetryNotSupported) {\n");
        objString.append("   ");
        objString.append("faultCause = ");
        // A null cause yields the word null; otherwise the cause is indented under the label
        // through StringUtil.indent.
        if (getFaultCause() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + getFaultCause(), false));
        }
        
        objString.append(",\n");
        objString.append("   ");
        objString.append("faultMessage = ");
        if (getFaultMessage() == null) {
            objString.append("null");
        } else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            // Each message sits on its own line, six spaces in, with a comma after all but the
            // last; an empty array shows only the brackets.
            for (int i = 0; i < getFaultMessage().length; i++) {
                objString.append("      ");
                objString.append(StringUtil.indent("" + getFaultMessage()[i], true));
                
                if (i < getFaultMessage().length - 1) {
                    objString.append(",");
                }
                
                objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
        }
        
        // No own fields follow, so the brace comes straight after faultMessage without a comma.
        objString.append("\n}");
        return objString.toString();
    }
}
