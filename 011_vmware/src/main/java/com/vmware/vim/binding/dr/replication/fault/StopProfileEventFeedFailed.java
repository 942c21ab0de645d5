/*
 * Describes the fault for a failed stop of the event feed. With no declared fields, it carries
 * only the cause and message inherited from DrFault and relies on Java's implicit no-argument
 * constructor. toString prints those two values, following the same layout as the start-feed
 * fault.
 */
package com.vmware.vim.binding.dr.replication.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Failed to stop the event feed.
 */
@versionClass(version0.class)
@wsdlName("DrReplicationFaultStopProfileEventFeedFailed")
@fullyQualifiedVmodlName("dr.replication.fault.StopProfileEventFeedFailed")
public class StopProfileEventFeedFailed extends DrFault {
    /**
     * Java serialization stream version; if instances are serialized, it must not change for
     * existing streams to stay readable.
     */
    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        // Starting size only; output longer than 80 characters simply grows the builder.
        StringBuilder objString = new StringBuilder(80);
        objString.append("(dr.replication.fault.StopProfileEventFeedFailed) {\n");
        objString.append("   ");
        objString.append("faultCause = ");
        // Null prints as null; otherwise the cause's string form is indented beneath the label.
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
            // One message per line after six spaces, commas only between messages; zero messages
            // leave the two bracket lines alone.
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
        
        // faultMessage is the final field, so the closing brace follows without a comma.
        objString.append("\n}");
        return objString.toString();
    }
}
