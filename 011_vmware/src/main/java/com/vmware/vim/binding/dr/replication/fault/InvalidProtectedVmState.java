/*
 * Fault value that pairs a ProtectedVm managed-object reference with a ProtectedVm.State and
 * extends DrFault. Both fields start as null. They are filled by the two-argument constructor or
 * by the setters, and neither path checks its input. The annotations tie the class and each field
 * to its vmodl name and wire name. propertyOrder puts protectedVm before badState, and toString
 * prints the inherited faultCause and faultMessage first, then the two own fields in that same
 * order.
 */
package com.vmware.vim.binding.dr.replication.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.replication.ProtectedVm;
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
@wsdlName("DrReplicationFaultInvalidProtectedVmState")
@propertyOrder({ "protectedVm", "badState", })
@fullyQualifiedVmodlName("dr.replication.fault.InvalidProtectedVmState")
public class InvalidProtectedVmState extends DrFault {
    // Fixed so that instances serialized earlier still deserialize; changing it makes Java
    // serialization reject streams written with the old value.
    private static final long serialVersionUID = 1L;

    // Declared as a plain ManagedObjectReference; the annotation records the ProtectedVm target
    // type, but nothing in this class checks that the reference is of that type.
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
    @versionClass(version0.class)
    private ManagedObjectReference protectedVm;

    @versionClass(version0.class)
    private ProtectedVm.State badState;

    public InvalidProtectedVmState() {
    }

    // Stores both arguments as given, so either may be null; toString then prints null for that
    // field.
    public InvalidProtectedVmState(ManagedObjectReference protectedVm, ProtectedVm.State badState) {
        this.protectedVm = protectedVm;
        this.badState = badState;
    }

    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
    @versionClass(version0.class)
    public ManagedObjectReference getProtectedVm() {
        return this.protectedVm;
    }

    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
    @versionClass(version0.class)
    public void setProtectedVm(ManagedObjectReference protectedVm) {
        this.protectedVm = protectedVm;
    }

    @versionClass(version0.class)
    public ProtectedVm.State getBadState() {
        return this.badState;
    }

    @versionClass(version0.class)
    public void setBadState(ProtectedVm.State badState) {
        this.badState = badState;
    }

    @Override
    public String toString() {
        // 160 is only the initial capacity; the builder grows when the rendered text is longer.
        final StringBuilder objString = new StringBuilder(160);

        objString.append("(dr.replication.fault.InvalidProtectedVmState) {\n");

        // faultCause
        objString.append("   ");
        objString.append("faultCause = ");
        if (this.getFaultCause() == null) {
            objString.append("null");
        } else {
            // A non-null cause is turned into text through concatenation, which calls its
            // toString, and then passed to StringUtil.indent with false, while the message
            // elements below pass true.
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
            // Each message goes on its own line after six spaces, with a comma after every element
            // but the last. Two messages give "      m0," then "      m1", then "   ]". An empty
            // array prints the opening line and then "   ]".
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

        // protectedVm
        objString.append("   ");
        objString.append("protectedVm = ");
        if (this.getProtectedVm() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent(this.getProtectedVm() + "", false));
        }
        objString.append(",\n");

        // badState
        objString.append("   ");
        objString.append("badState = ");
        // A null state needs no explicit check, because StringBuilder appends a null object as the
        // text null; as the last field it ends with a bare newline and no comma.
        objString.append(this.getBadState());
        objString.append("\n");

        objString.append("}");

        return objString.toString();
    }
}
