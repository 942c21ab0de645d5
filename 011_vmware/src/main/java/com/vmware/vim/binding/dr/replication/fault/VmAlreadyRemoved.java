/*
 * Holds the details of a DrFault subtype about a single virtual machine, which is identified only
 * by a managed object reference and not by name. The reference is either passed to the
 * one-argument constructor or set later after the no-argument constructor. toString prints the
 * inherited faultCause and faultMessage and then vm, in that order.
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
 * The specified virtual machine is not protected by any protection group.
 * @since version0
*/
@fullyQualifiedVmodlName("dr.replication.fault.VmAlreadyRemoved")
@propertyOrder("vm")
@versionClass(version0.class)
@wsdlName("DrReplicationFaultVmAlreadyRemoved")
public class VmAlreadyRemoved extends DrFault {    
    /**
     * Fixed serialization version; changing it makes instances serialized with the old value fail
     * to deserialize.
     */
    private static final long serialVersionUID = 1L;

    // Properties
    
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version0.class)
    private ManagedObjectReference vm;
    
    // Default public constructor (no argument)
    
    /**
     * Default public constructor (no argument)
    */
    public VmAlreadyRemoved() {
    }
    
    // Parameterized public constructor (all arguments except inherited)
    
    /**
     * Parameterized public constructor (all arguments except inherited)
     * @param vm            The specified virtual machine.
    */
    public VmAlreadyRemoved(ManagedObjectReference vm) {
        // Stored as given with no null check, so a fault built with null reports vm = null in
        // toString.
        this.vm = vm;
    }
    
    /**
     * Get the specified virtual machine.
    */
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version0.class)
    public ManagedObjectReference getVm() {
        return this.vm;
    }
    
    /**
     * Set the specified virtual machine.
    */
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version0.class)
    public void setVm(ManagedObjectReference vm) {
        this.vm = vm;
    }

    /**
     * Returns a diagnostic name to capture the content of the nested object
    */
    @Override
    public String toString() {
        // The initial capacity of 120 is smaller than the 160 used by the two-property faults,
        // since only one property follows the inherited ones; the builder still grows as needed.
        StringBuilder objString = new StringBuilder(120);
        objString.append("(dr.replication.fault.VmAlreadyRemoved) {\n");
        objString.append("   " + "faultCause = ");
        if (getFaultCause() == null)
            objString.append("null");
        else {
            objString.append(StringUtil.indent("" + this.getFaultCause(), false));
        }
        objString.append(",\n");
        objString.append("   " + "faultMessage = ");
        if (getFaultMessage() == null)
            objString.append("null");
        else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            // Messages are separated by commas except after the last, so a single message gets no
            // comma at all.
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
            // The reference text is indented only when vm is non-null; the null case prints the
            // literal null.
            objString.append(StringUtil.indent("" + this.getVm(), false));
        }
        // vm is the last property, so no comma comes before the closing brace.
        objString.append("\n}");
        return objString.toString();
    }

}
