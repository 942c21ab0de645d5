/*
 * Describes the fault for a failed start of the event feed. It adds no fields of its own, so only
 * DrFault's cause and message are carried, and Java's implicit no-argument constructor is the only
 * one. toString prints just those two inherited fields.
 */
package com.vmware.vim.binding.dr.replication.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Failed to start the event feed.
 */
@versionClass(version0.class)
@wsdlName("DrReplicationFaultStartProfileEventFeedFailed")
@fullyQualifiedVmodlName("dr.replication.fault.StartProfileEventFeedFailed")
public class StartProfileEventFeedFailed extends DrFault {
    /**
     * Java serialization stream version; if instances are serialized, it must stay at 1 for
     * existing streams to load.
     */
    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        // Starting capacity for the two-field output; it grows if the nested text is longer.
        StringBuilder objString = new StringBuilder(80);
        objString.append("(dr.replication.fault.StartProfileEventFeedFailed) {\n");
        objString.append("   ");
        objString.append("faultCause = ");
        // Null prints as null; a present cause is indented beneath its label.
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
            // Messages go one per line behind six spaces, commas only between entries; an empty
            // array prints only the two bracket lines.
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
        
        // faultMessage is the last field here, so the closing brace follows it directly, with no
        // comma.
        objString.append("\n}");
        return objString.toString();
    }
}
