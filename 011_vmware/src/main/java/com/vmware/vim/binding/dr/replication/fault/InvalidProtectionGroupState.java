/*
 * Fault value that pairs a ProtectionGroup managed-object reference with a ProtectionGroup.State
 * and extends DrFault. The no-argument constructor leaves both fields null. The two-argument
 * constructor and the setters assign values directly, without validation. Field annotations give
 * each property its vmodl type and version, and propertyOrder lists group before badState.
 * toString follows that order after the inherited faultCause and faultMessage, so the text always
 * has the same four entries in a fixed sequence.
 */
package com.vmware.vim.binding.dr.replication.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.replication.ProtectionGroup;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.internal;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@internal
@versionClass(version0.class)
@wsdlName("DrReplicationFaultInvalidProtectionGroupState")
@propertyOrder({ "group", "badState", })
@fullyQualifiedVmodlName("dr.replication.fault.InvalidProtectionGroupState")
public class InvalidProtectionGroupState extends DrFault {
    // Kept constant so that serialized forms written earlier stay readable; a new value breaks
    // deserialization of those streams.
    private static final long serialVersionUID = 1L;

    // Only the annotation says this reference should name a ProtectionGroup; any
    // ManagedObjectReference can be stored here.
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version0.class)
    private ManagedObjectReference group;

    @versionClass(version0.class)
    private ProtectionGroup.State badState;

    public InvalidProtectionGroupState() {
    }

    // Assigns both arguments without copying or checking them; a null group or state is kept and
    // later rendered as null.
    public InvalidProtectionGroupState(ManagedObjectReference group, ProtectionGroup.State badState) {
        this.group = group;
        this.badState = badState;
    }

    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version0.class)
    public ManagedObjectReference getGroup() {
        return this.group;
    }

    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version0.class)
    public void setGroup(ManagedObjectReference group) {
        this.group = group;
    }

    @versionClass(version0.class)
    public ProtectionGroup.State getBadState() {
        return this.badState;
    }

    @versionClass(version0.class)
    public void setBadState(ProtectionGroup.State badState) {
        this.badState = badState;
    }

    @Override
    public String toString() {
        // The capacity is an initial sizing hint only and does not limit the output.
        final StringBuilder objString = new StringBuilder(160);

        objString.append("(dr.replication.fault.InvalidProtectionGroupState) {\n");

        // faultCause
        objString.append("   ");
        objString.append("faultCause = ");
        if (this.getFaultCause() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent(this.getFaultCause() + "", false));
        }
        objString.append(",\n");

        // faultMessage
        objString.append("   ");
        objString.append("faultMessage = ");
        if (this.getFaultMessage() == null) {
            objString.append( "null");
        } else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            // The comma test compares against length - 1, so a single message gets no comma and a
            // three-element array gets commas after the first two only.
            for (int i = 0; i < this.getFaultMessage().length; i++) {
                objString.append("      ");
                objString.append(StringUtil.indent((this.getFaultMessage()[i]) + "", true));
                if (i < this.getFaultMessage().length - 1) {
                    objString.append( ",");
                }
                objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
        }
        objString.append(",\n");

        // group
        objString.append("   ");
        objString.append("group = ");
        // References are checked for null before conversion; a non-null group is converted with
        // its toString and passed to StringUtil.indent with false.
        if (this.getGroup() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent(this.getGroup() + "", false));
        }
        objString.append(",\n");

        // badState
        objString.append("   ");
        objString.append("badState = ");
        // The enum is appended directly; StringBuilder writes null for a missing state. Being
        // last, this entry closes with a newline and no comma.
        objString.append(this.getBadState());
        objString.append("\n");

        objString.append("}");

        return objString.toString();
    }
}
