/*
 * Fault value that describes one protected VM and the protection group involved, using both
 * references and readable names, and extends DrFault. It holds five independent fields:
 * protectedVmId, vmName, the vm reference, the group reference and groupName. They are filled by
 * the five-argument constructor or by the setters, with no check that they agree. propertyOrder
 * fixes their sequence. toString prints them in that sequence after the inherited faultCause and
 * faultMessage, so the rendered text is always seven entries in a stable order.
 */
package com.vmware.vim.binding.dr.replication.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(version0.class)
@wsdlName("DrReplicationFaultMigrateComplianceFailed")
@propertyOrder({ "protectedVmId", "vmName", "vm", "group", "groupName", })
@fullyQualifiedVmodlName("dr.replication.fault.MigrateComplianceFailed")
public class MigrateComplianceFailed extends DrFault {
    // Serialization version held constant; a different value makes previously serialized instances
    // fail to load.
    private static final long serialVersionUID = 1L;

    /** ProtectedVm id */
    @versionClass(version0.class)
    private String protectedVmId;

    /** The VM name. */
    @versionClass(version0.class)
    private String vmName;

    /** VirtualMachine MoRef */
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version0.class)
    private ManagedObjectReference vm;

    /** ProtectionGroup MoRef */
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version0.class)
    private ManagedObjectReference group;

    /** ProtectionGroup name */
    @versionClass(version0.class)
    private String groupName;

    public MigrateComplianceFailed() {
    }

    // The parameter order matches propertyOrder: three strings and two references interleaved.
    // Swapping the two String arguments or the two reference arguments still compiles, so callers
    // must keep the order. Every argument may be null.
    public MigrateComplianceFailed(String protectedVmId, String vmName,
            ManagedObjectReference vm, ManagedObjectReference group,
            String groupName) {
        this.protectedVmId = protectedVmId;
        this.vmName = vmName;
        this.vm = vm;
        this.group = group;
        this.groupName = groupName;
    }

    /** ProtectedVm id */
    @versionClass(version0.class)
    public String getProtectedVmId() {
        return this.protectedVmId;
    }

    /** ProtectedVm id */
    @versionClass(version0.class)
    public void setProtectedVmId(String protectedVmId) {
        this.protectedVmId = protectedVmId;
    }

    /** The VM name. */
    @versionClass(version0.class)
    public String getVmName() {
        return this.vmName;
    }

    /** The VM name. */
    @versionClass(version0.class)
    public void setVmName(String vmName) {
        this.vmName = vmName;
    }

    /** VirtualMachine MoRef */
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version0.class)
    public ManagedObjectReference getVm() {
        return this.vm;
    }

    /** VirtualMachine MoRef */
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version0.class)
    public void setVm(ManagedObjectReference vm) {
        this.vm = vm;
    }

    /** ProtectionGroup MoRef */
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version0.class)
    public ManagedObjectReference getGroup() {
        return this.group;
    }

    /** ProtectionGroup MoRef */
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version0.class)
    public void setGroup(ManagedObjectReference group) {
        this.group = group;
    }

    /** ProtectionGroup name */
    @versionClass(version0.class)
    public String getGroupName() {
        return this.groupName;
    }

    /** ProtectionGroup name */
    @versionClass(version0.class)
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public String toString() {
        // 280 is larger than in the two-field faults because five own fields are printed; it is
        // still only an initial capacity.
        final StringBuilder objString = new StringBuilder(280);

        objString.append("(dr.replication.fault.MigrateComplianceFailed) {\n");

        // faultCause
        objString.append("   ");
        objString.append("faultCause = ");
        if (this.getFaultCause() == null) {
            objString.append("null");
        } else {
            // A non-null cause is converted through concatenation, which calls its toString, and
            // then through StringUtil.indent with false; a null cause prints as the word null.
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
            // The loop writes each message on a separate six-space-indented line and puts a comma
            // after every element except the last. For example, with length 3, commas follow
            // indexes 0 and 1. An empty array prints only the bracket lines.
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

        // protectedVmId
        objString.append("   ");
        objString.append("protectedVmId = ");
        // String fields are appended without a null branch; StringBuilder turns a null String into
        // the text null.
        objString.append(this.getProtectedVmId());
        objString.append(",\n");

        // vmName
        objString.append("   ");
        objString.append("vmName = ");
        objString.append(this.getVmName());
        objString.append(",\n");

        // vm
        objString.append("   ");
        objString.append("vm = ");
        // The two references get explicit null branches. Non-null values pass through
        // StringUtil.indent with false, like faultCause.
        if (this.getVm() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent(this.getVm() + "", false));
        }
        objString.append(",\n");

        // group
        objString.append("   ");
        objString.append("group = ");
        if (this.getGroup() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent(this.getGroup() + "", false));
        }
        objString.append(",\n");

        // groupName
        objString.append("   ");
        objString.append("groupName = ");
        // groupName is the last entry, so it ends with a newline and no comma. Adding a field
        // after it means changing this line to ",\n".
        objString.append(this.getGroupName());
        objString.append("\n");

        objString.append("}");

        return objString.toString();
    }
}
