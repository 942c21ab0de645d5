/*
 * Holds the details of a DrFault subtype as a virtual machine reference and a display name,
 * matching VmAlreadyProtected field for field. The vm reference is annotated as a VirtualMachine
 * and vmName is a plain string, both filled by the two-argument constructor or by the setters.
 * toString renders the inherited cause and messages first, then vm through StringUtil.indent, then
 * vmName as it stands.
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
 * Failed to get the inventory objects of the specified virtual machine like
 * disk and network adapters
 * @since version0
*/
@fullyQualifiedVmodlName("dr.replication.fault.VmInventoryFetchFailed")
@propertyOrder({"vm", "vmName"})
@versionClass(version0.class)
@wsdlName("DrReplicationFaultVmInventoryFetchFailed")
public class VmInventoryFetchFailed extends DrFault {    
    // Fixed serialization version; altering it makes instances written with the old value
    // unreadable.
    private static final long serialVersionUID = 1L;

    // Properties
    
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version0.class)
    private ManagedObjectReference vm;
    // Display name kept alongside vm; it is not checked against the reference, and either may be
    // null without the other.
    @versionClass(version0.class)
    private String vmName;
    
    // Default public constructor (no argument)
    
    /**
     * Default public constructor (no argument)
    */
    public VmInventoryFetchFailed() {
    }
    
    // Parameterized public constructor (all arguments except inherited)
    
    /**
     * Parameterized public constructor (all arguments except inherited)
     * @param vm            VM for which fetching of inventory objects failed.
     * @param vmName        Name of the virtual machine.
    */
    public VmInventoryFetchFailed(ManagedObjectReference vm, String vmName) {
        // Both arguments are stored unchecked, and the reference object is shared with the caller,
        // not copied.
        this.vm = vm;
        this.vmName = vmName;
    }
    
    /**
     * Get VM for which fetching of inventory objects failed.
    */
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version0.class)
    public ManagedObjectReference getVm() {
        return this.vm;
    }
    
    /**
     * Set VM for which fetching of inventory objects failed.
    */
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version0.class)
    public void setVm(ManagedObjectReference vm) {
        this.vm = vm;
    }
    
    /**
     * Get name of the virtual machine.
    */
    @versionClass(version0.class)
    public String getVmName() {
        return this.vmName;
    }
    
    /**
     * Set name of the virtual machine.
    */
    @versionClass(version0.class)
    public void setVmName(String vmName) {
        this.vmName = vmName;
    }

    /**
     * Returns a diagnostic name to capture the content of the nested object
    */
    @Override
    public String toString() {
        // Starting capacity only; longer content makes the builder grow rather than fail.
        StringBuilder objString = new StringBuilder(160);
        objString.append("(dr.replication.fault.VmInventoryFetchFailed) {\n");
        objString.append("   " + "faultCause = ");
        if (getFaultCause() == null)
            objString.append("null");
        else {
            // A non-null cause is rendered through its own toString and then passed to
            // StringUtil.indent with false.
            objString.append(StringUtil.indent("" + this.getFaultCause(), false));
        }
        objString.append(",\n");
        objString.append("   " + "faultMessage = ");
        if (getFaultMessage() == null)
            objString.append("null");
        else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            // The loop reads getFaultMessage() again on every pass and puts a comma after each
            // entry except the last: with two messages, only i = 0 gets one.
            for (int i=0; i<this.getFaultMessage().length; i++) {
                objString.append("      " + StringUtil.indent("" + this.getFaultMessage()[i], true));
                if (i < this.getFaultMessage().length-1)
                    objString.append(",");
                objString.append("\n");
            }
            objString.append("   " + "]");
        }
        objString.append(",\n");
        objString.append("   " + "vm = ");
        if (getVm() == null)
            objString.append("null");
        else {
            // The reference is indented only when present; null prints as the literal null.
            objString.append(StringUtil.indent("" + this.getVm(), false));
        }
        objString.append(",\n");
        objString.append("   " + "vmName = ");
        // vmName skips the null check, and StringBuilder writes a null value as null, so the
        // output still reads vmName = null.
        objString.append(this.getVmName());
        objString.append("\n}");
        return objString.toString();
    }

}
