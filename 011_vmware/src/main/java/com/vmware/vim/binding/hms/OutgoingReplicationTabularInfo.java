/*
 * Holds one row of tabular data about an outgoing replication from a source site. It adds no
 * fields of its own: the full constructor hands every value to the superclass. The toString
 * override reads each value back through inherited getters and formats them as an indented,
 * multi-line block of "name = value" entries.
 */
package com.vmware.vim.binding.hms;

import com.vmware.vim.binding.hms.version.version7;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.internal;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Information for an outgoing replication from source site.
 *
 */
@internal
@versionClass(version7.class)
@wsdlName("HmsOutgoingReplicationTabularInfo")
@data
public class OutgoingReplicationTabularInfo extends ReplicationTabularInfo {

    /** Uid for serialization. */
    private static final long serialVersionUID = 1L;

    /**
     * Default constructor.
     */
    public OutgoingReplicationTabularInfo() {
    }

    /**
     * Fully initializing constructor.
     * @param replication replication reference
     * @param vm VM
     * @param name Replication Name
     * @param status Replication Status
     * @param testRecoveryState State of test recovery
     * @param currentRpoViolation Replication RPO violation time
     * @param rpo Replication RPO interval
     * @param sourceSite Source Site
     * @param targetSite Target Site
     * @param peerHealthy Peer replication State
     * @param hbrServerUuid HBR server UUID
     * @param hbrServerName HBR Server Name
     */
    public OutgoingReplicationTabularInfo(
            ManagedObjectReference replication,
            Vm vm,
            String name,
            String status,
            String testRecoveryState,
            long currentRpoViolation,
            Long rpo,
            Site sourceSite,
            Site targetSite,
            boolean peerHealthy,
            String hbrServerUuid,
            String hbrServerName) {
        // All twelve arguments go to the superclass unchanged and in the same order, so any change
        // to the superclass constructor's signature must be mirrored here. currentRpoViolation and
        // peerHealthy are primitives and cannot be null, while rpo is a boxed Long and may be
        // null.
        super(replication,
                vm,
                name,
                status,
                testRecoveryState,
                currentRpoViolation,
                rpo,
                sourceSite,
                targetSite,
                peerHealthy,
                hbrServerUuid,
                hbrServerName);
    }

    /**
     * The output starts with a header line and gives one indented line per property, each ending
     * in a comma except the last, followed by a closing brace. For example, a row with every
     * reference null and the name "r1" shows lines such as "   vm = null," and "   name = r1,".
     */
    @Override
    public String toString() {
        // The value 560 is only the initial capacity. The builder grows if the text runs longer,
        // so a wrong estimate costs speed, not correctness.
        final StringBuilder objString = new StringBuilder(560);
        objString.append("(hms.OutgoingReplicationTabularInfo) {\n");
            objString.append("   ").append("dynamicType").append(" = ").
                append(getDynamicType()).append(",\n");
            objString.append("   ").append("dynamicProperty").append(" = ");
            // A null array prints as the literal "null". An empty array prints the bracketed type
            // header with nothing inside it.
            if (getDynamicProperty() == null) {
                objString.append("null");
            } else {
                objString.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < getDynamicProperty().length; i++) {
                    // Concatenating with "" turns a null element into "null" instead of throwing.
                    // Each element passes through StringUtil.indent with the flag true, whereas
                    // the single nested objects below use false.
                    objString.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
                    // A comma is placed after every element except the last, so the list has no
                    // trailing comma.
                    if (i < getDynamicProperty().length - 1) {
                        objString.append(",");
                    }
                    objString.append("\n");
                }
                objString.append("   ").append("]");
            }
            objString.append(",\n");
            objString.append("   ").append("replication").append(" = ");
            if (getReplication() == null) {
                objString.append("null");
            } else {
                // Nested objects are null-checked first, and only non-null ones are converted to a
                // string and passed through StringUtil.indent.
                objString.append(StringUtil.indent("" + getReplication(), false));
            }
            objString.append(",\n");
            objString.append("   ").append("vm").append(" = ");
            if (getVm() == null) {
                objString.append("null");
            } else {
                objString.append(StringUtil.indent("" + getVm(), false));
            }
            objString.append(",\n");
            // Plain values are appended directly, because StringBuilder.append writes "null" for a
            // null String or Long, so no explicit check is needed here.
            objString.append("   ").append("name").append(" = ").
                append(getName()).append(",\n");
            objString.append("   ").append("status").append(" = ").
                append(getStatus()).append(",\n");
            objString.append("   ").append("testRecoveryState").append(" = ").
                append(getTestRecoveryState()).append(",\n");
            objString.append("   ").append("currentRpoViolation").append(" = ").
                append(getCurrentRpoViolation()).append(",\n");
            objString.append("   ").append("rpo").append(" = ").
                append(getRpo()).append(",\n");
            objString.append("   ").append("sourceSite").append(" = ");
            if (getSourceSite() == null) {
                objString.append("null");
            } else {
                objString.append(StringUtil.indent("" + getSourceSite(), false));
            }
            objString.append(",\n");
            objString.append("   ").append("targetSite").append(" = ");
            if (getTargetSite() == null) {
                objString.append("null");
            } else {
                objString.append(StringUtil.indent("" + getTargetSite(), false));
            }
            objString.append(",\n");
            objString.append("   ").append("peerHealthy").append(" = ").
                append(isPeerHealthy()).append(",\n");
            objString.append("   ").append("hbrServerUuid").append(" = ").
                append(getHbrServerUuid()).append(",\n");
            // The last property ends with a bare newline instead of ",\n", which keeps a trailing
            // comma out of the text before the closing brace.
            objString.append("   ").append("hbrServerName").append(" = ").
                append(getHbrServerName()).append("\n");
        objString.append("}");
        return objString.toString();
    }

}
