/*
 * Describes a fault that names a virtual machine lacking an inventory mapping. The VM is held as a
 * reference typed to vim.VirtualMachine plus a display name, on top of the fault fields inherited
 * from DrFault. Values come either from the two-argument constructor or from the no-argument
 * constructor followed by the setters; neither path checks anything, so both fields may be null.
 * MissingNetworkMapping and MissingResourcePoolMapping extend this class and read vm and vmName
 * through its getters. toString prints the inherited faultCause and faultMessage first, then vm
 * and vmName in the order @propertyOrder lists them.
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

/**
 * This is the base fault for any inventory mapping faults.
 */
@versionClass(version0.class)
@wsdlName("DrReplicationFaultMissingInventoryMapping")
@propertyOrder({"vm", "vmName"})
@fullyQualifiedVmodlName("dr.replication.fault.MissingInventoryMapping")
public class MissingInventoryMapping extends DrFault {
    // Fixed serial version for Java serialization; changing it makes instances serialized under
    // the old value fail to deserialize.
    private static final long serialVersionUID = 1L;

    public MissingInventoryMapping() {
    }

    // Sets only this class's two fields. The explicit super() leaves the inherited fault fields as
    // the superclass's no-argument constructor sets them.
    public MissingInventoryMapping(
        final ManagedObjectReference vm,
        final String vmName)
    {
        super();
        this.vm = vm;
        this.vmName = vmName;
    }

    /** Virtual machine */
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version0.class)
    private ManagedObjectReference vm;
    // Plain display name kept beside the vm reference; nothing ties the two together, so setting
    // one does not update the other.
    @versionClass(version0.class)
    private String vmName;


    /**
     * Getter method for vm.
     * <p>
     * Virtual machine 
     */
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version0.class)
    public ManagedObjectReference getVm() {
        return this.vm;
    }

    /**
     * Setter method for vm.
     * <p>
     * Virtual machine 
     * @param vm new value for vm.
     */
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version0.class)
    public void setVm(final ManagedObjectReference vm) {
        // Stores the reference as given; a null here makes toString print null for vm.
        this.vm = vm;
    }

    @versionClass(version0.class)
    public String getVmName() {
        return this.vmName;
    }

    @versionClass(version0.class)
    public void setVmName(final String vmName) {
        this.vmName = vmName;
    }
    /**
     * Returns a string representation of this object.
     *
     * @return a string representation of this object.
     */
    @Override
    public String toString() {
        // 160 is only a starting capacity, and the builder grows when long messages or nested
        // values need more room.
        final StringBuilder objString = new StringBuilder(160);
        objString.append("(dr.replication.fault.MissingInventoryMapping)");
        objString.append(" {\n");
        objString.append("   ");
        objString.append("faultCause = ");
        // An absent cause prints the literal null; otherwise the cause's own text goes through
        // StringUtil.indent with false, the flag used for every single value below.
        if (this.getFaultCause() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + this.getFaultCause(), false));
        }

        objString.append(",\n");
        objString.append("   ");
        objString.append("faultMessage = ");
        if (this.getFaultMessage() == null) {
            objString.append("null");
        } else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            // Each message gets its own line after six spaces, and array elements use the true
            // flag. With two messages the comma follows index 0 only, because 0 < 2 - 1 holds but
            // 1 < 1 does not.
            for (int i = 0; i < this.getFaultMessage().length; ++i) {
                objString.append("      ");
                objString.append(StringUtil.indent("" + this.getFaultMessage()[i], true));
                if (i < this.getFaultMessage().length - 1) {
                    objString.append(",");
                }
                objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
        }

        objString.append(",\n");
        objString.append("   ");
        objString.append("vm = ");
        // A null reference prints null instead of being passed to StringUtil.indent.
        if (this.getVm() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + this.getVm(), false));
        }

        objString.append(",\n");
        objString.append("   ");
        objString.append("vmName = ");
        // vmName has no null branch, because StringBuilder.append writes the text null for a null
        // string.
        objString.append(this.getVmName());

        // The last field ends without a comma, and the closing brace goes on its own line.
        objString.append("\n}");
        return objString.toString();
    }

}
