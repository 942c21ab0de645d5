/*
 * Describes a fault for a virtual machine that has no storage policy ID, holding the VM as a
 * reference typed to vim.VirtualMachine plus a display name. Its fields and accessors match
 * MissingInventoryMapping exactly. However, it extends DrFault directly, so code that catches or
 * tests for MissingInventoryMapping does not see this fault. Values come from the two-argument
 * constructor or from the setters, unchecked, and either may be null. toString prints the
 * inherited fault fields first, then vm and vmName.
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
 * This fault is thrown when a virtual machine is missing its Storage policy ID.
 */
@versionClass(version0.class)
@wsdlName("DrReplicationFaultMissingStorageProfileId")
@propertyOrder({"vm", "vmName"})
@fullyQualifiedVmodlName("dr.replication.fault.MissingStorageProfileId")
public class MissingStorageProfileId extends DrFault {
    // Fixed serial version; altering it makes earlier serialized instances unreadable.
    private static final long serialVersionUID = 1L;

    public MissingStorageProfileId() {
    }

    // Sets only vm and vmName; the explicit super() leaves the inherited fault fields as the
    // superclass's no-argument constructor sets them.
    public MissingStorageProfileId(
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
    // Free-form name kept beside vm; nothing keeps the two consistent.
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
        // Starting capacity only; the builder grows when messages or nested values make the text
        // longer than 160 characters.
        final StringBuilder objString = new StringBuilder(160);
        objString.append("(dr.replication.fault.MissingStorageProfileId)");
        objString.append(" {\n");
        objString.append("   ");
        objString.append("faultCause = ");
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
            // One message per line after six spaces, with a comma after each element except the
            // last. An empty array prints only the opening line and the closing bracket.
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
        // A null vm prints null; otherwise its text is indented with the false flag used for
        // single values.
        if (this.getVm() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + this.getVm(), false));
        }

        objString.append(",\n");
        objString.append("   ");
        objString.append("vmName = ");
        // A null name prints the text null, because StringBuilder.append writes that for a null
        // string.
        objString.append(this.getVmName());

        // The last field has no trailing comma, and the closing brace ends the text on its own
        // line.
        objString.append("\n}");
        return objString.toString();
    }

}
