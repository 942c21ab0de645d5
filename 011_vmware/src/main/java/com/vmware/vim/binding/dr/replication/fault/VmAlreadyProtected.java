/*
 * Holds the details of a DrFault subtype about one virtual machine: a managed object reference to
 * the machine and a separate display name, alongside the cause and messages inherited from
 * DrFault. Instances are filled either by the two-argument constructor or by the no-argument
 * constructor followed by the setters. Nothing is validated, so either field may stay null.
 * toString reads every value through the getters and builds a multi-line dump in the order
 * faultCause, faultMessage, vm, vmName, which matches the propertyOrder annotation for the two
 * fields declared here.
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
 * The specified virtual machine is already protected by some protection group.
 * @since version0
*/
@fullyQualifiedVmodlName("dr.replication.fault.VmAlreadyProtected")
@propertyOrder({"vm", "vmName"})
@versionClass(version0.class)
@wsdlName("DrReplicationFaultVmAlreadyProtected")
public class VmAlreadyProtected extends DrFault {    
    // Kept fixed at 1; Java serialization compares this value when reading a stream, so changing
    // it makes previously serialized instances fail to deserialize.
    private static final long serialVersionUID = 1L;

    // Properties
    
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version0.class)
    private ManagedObjectReference vm;
    // Plain display name kept next to the vm reference; nothing here checks that it names the same
    // machine as that reference.
    @versionClass(version0.class)
    private String vmName;
    
    // Default public constructor (no argument)
    
    /**
     * Default public constructor (no argument)
    */
    public VmAlreadyProtected() {
    }
    
    // Parameterized public constructor (all arguments except inherited)
    
    /**
     * Parameterized public constructor (all arguments except inherited)
     * @param vm            The specified virtual machine.
     * @param vmName        Name of the specified virtual machine.
    */
    public VmAlreadyProtected(ManagedObjectReference vm, String vmName) {
        // Both arguments are stored as given, so null is accepted, and the caller's reference
        // object is shared rather than copied.
        this.vm = vm;
        this.vmName = vmName;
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
     * Get name of the specified virtual machine.
    */
    @versionClass(version0.class)
    public String getVmName() {
        return this.vmName;
    }
    
    /**
     * Set name of the specified virtual machine.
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
        // 160 is only the starting capacity; the builder grows past it, so long names or large
        // nested dumps are never cut off.
        StringBuilder objString = new StringBuilder(160);
        objString.append("(dr.replication.fault.VmAlreadyProtected) {\n");
        objString.append("   " + "faultCause = ");
        // A null cause is written as the text null and is not passed to StringUtil.indent.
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
            // Each message goes on its own line with a comma after every entry but the last: with
            // three messages, i = 0 and i = 1 get a comma and i = 2 does not. An empty array
            // prints the opening bracket line followed directly by the closing bracket.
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
            // Only the reference field goes through StringUtil.indent; the name below is a plain
            // string and is appended as is.
            objString.append(StringUtil.indent("" + this.getVm(), false));
        }
        objString.append(",\n");
        objString.append("   " + "vmName = ");
        // Appended without a null check; StringBuilder writes a null String as the four letters
        // null, so the output looks the same as the null branch used for vm.
        objString.append(this.getVmName());
        objString.append("\n}");
        return objString.toString();
    }

}
