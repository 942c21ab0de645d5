/*
 * Builds a fault stating that a virtual machine's home datastore is not replicated. The virtual
 * machine reference is handed to the superclass, and the containing protection group is kept in
 * this class's own field. The annotations map the class and its one extra property to their
 * serialized names. propertyOrder lists only protectionGroup because vm is inherited. toString
 * prints the inherited fields first and this class's field last: faultCause, faultMessage, vm,
 * protectionGroup.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Home datastore of the virtual machine is not replicated
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultVmHomeDatastoreNotReplicated")
@propertyOrder({ "protectionGroup" })
@fullyQualifiedVmodlName("dr.storageProvider.fault.VmHomeDatastoreNotReplicated")
public class VmHomeDatastoreNotReplicated extends VmProtectionIssue {
    // Fixed at 1L so Java serialization treats instances as the same class version while the field
    // layout stays unchanged.
    private static final long serialVersionUID = 1L;

    /**
     * Protection group that contains the virtual machine
     */
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version0.class)
    private ManagedObjectReference protectionGroup;

    // Leaves protectionGroup null and vm at the superclass default; the setters can fill them in
    // later, and toString prints null for any reference still unset.
    public VmHomeDatastoreNotReplicated() {
    }

    /**
     * @param vm
     *            The virtual machine referred to by this exception
     * @param protectionGroup
     *            Protection group that contains the virtual machine
     */
    public VmHomeDatastoreNotReplicated(ManagedObjectReference vm,
            ManagedObjectReference protectionGroup) {
        // VmProtectionIssue owns the vm property, so it must be passed up here; toString reads it
        // back through getVm.
        super(vm);
        this.protectionGroup = protectionGroup;
    }

    /**
     * @return Protection group that contains the virtual machine
     */
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version0.class)
    public ManagedObjectReference getProtectionGroup() {
        return this.protectionGroup;
    }

    /**
     * @param protectionGroup
     *            Protection group that contains the virtual machine
     */
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version0.class)
    public void setProtectionGroup(ManagedObjectReference protectionGroup) {
        this.protectionGroup = protectionGroup;
    }

    /**
     * @return The property value as String.
     */

    @Override
    public String toString() {
        // 160 is only the starting capacity; StringBuilder grows as needed, so a longer dump is
        // still complete.
        final StringBuilder objString = new StringBuilder(160);
        objString.append("(dr.storageProvider.fault.VmHomeDatastoreNotReplicated) {\n");
        objString.append("   ");
        objString.append("faultCause = ");
        // A null reference prints the literal null; otherwise the nested object's own string goes
        // through StringUtil.indent with false, the flag used for every single-valued nested field
        // in this method.
        if (getFaultCause() == null)
            objString.append("null");
        else
            objString.append(StringUtil.indent("" + getFaultCause(), false));
        objString.append(",\n");
        objString.append("   ");
        objString.append("faultMessage = ");
        if (getFaultMessage() == null)
            objString.append("null");
        else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            // Each message gets its own line with six leading spaces and indent called with true.
            // A comma follows every element except the last, so with two messages only the first
            // line ends in a comma. An empty array prints just the opening and closing brackets.
            for (int i = 0; i < getFaultMessage().length; ++i) {
                objString.append("      ");
                objString.append(StringUtil.indent("" + getFaultMessage()[i], true));
                if (i < getFaultMessage().length - 1)
                    objString.append(",");
                objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
        }
        objString.append(",\n");
        objString.append("   ");
        objString.append("vm = ");
        if (getVm() == null)
            objString.append("null");
        else
            objString.append(StringUtil.indent("" + getVm(), false));
        objString.append(",\n");
        objString.append("   ");
        objString.append("protectionGroup = ");
        if (getProtectionGroup() == null)
            objString.append("null");
        else
            objString.append(StringUtil.indent("" + getProtectionGroup(), false));
        // The final property ends with a bare newline instead of a comma, so the closing brace
        // follows cleanly.
        objString.append("\n");
        objString.append("}");
        return objString.toString();
    }
}
