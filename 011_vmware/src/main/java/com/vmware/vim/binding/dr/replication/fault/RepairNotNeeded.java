/*
 * Describes the fault raised when a repair of a protected VM is refused because nothing needs
 * repairing. It identifies the VM three ways: by the protected-VM reference, by the underlying
 * virtual-machine reference, and by the VM's name. The three-argument constructor fills these
 * fields in that order, and the setters can change each one independently. No field is checked
 * against the others, so they may disagree or be null. toString prints DrFault's cause and message
 * and then the three fields in propertyOrder sequence.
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
 * Failed to repair a protected VM because no repair is necessary.
 */
@versionClass(version0.class)
@wsdlName("DrReplicationFaultRepairNotNeeded")
@propertyOrder({
    "protectedVm",
    "vm",
    "vmName"
})
@fullyQualifiedVmodlName("dr.replication.fault.RepairNotNeeded")
public class RepairNotNeeded extends DrFault {
    // Java serialization stream version; if instances are serialized, altering it breaks loading
    // of existing streams.
    private static final long serialVersionUID = 1L;

    // Annotated as a ProtectedVm reference, while vm below is annotated as a VirtualMachine
    // reference. Both fields share the same Java type, so only their names and annotations keep
    // them apart.
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
    @versionClass(version0.class)
    private ManagedObjectReference protectedVm;

    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version0.class)
    private ManagedObjectReference vm;

    // A display name only; nothing ties it to either reference.
    @versionClass(version0.class)
    private java.lang.String vmName;

    // All three fields stay null until they are set.
    public RepairNotNeeded() {
    }

    // The first two parameters have the same type, so passing vm before protectedVm compiles
    // cleanly but stores each reference under the wrong property.
    public RepairNotNeeded(ManagedObjectReference protectedVm, ManagedObjectReference vm, String vmName) {
        this.protectedVm = protectedVm;
        this.vm = vm;
        this.vmName = vmName;
    }

    /**
     * Getter for protectedVm property.
     *
     * @return MO identifier of the protected VM that was not repaired.
     */
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
    @versionClass(version0.class)
    public ManagedObjectReference getProtectedVm() {
        return this.protectedVm;
    }

    /**
     * Setter for protectedVm property.
     *
     * @param protectedVm
     */
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
    @versionClass(version0.class)
    public void setProtectedVm(ManagedObjectReference protectedVm) {
        // Replaces the protected-VM reference only; vm and vmName keep their values.
        this.protectedVm = protectedVm;
    }

    /**
     * Getter for vm property.
     *
     * @return MO identifier of the VM that was not repaired.
     */
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version0.class)
    public ManagedObjectReference getVm() {
        return this.vm;
    }

    /**
     * Setter for vm property.
     *
     * @param vm
     */
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version0.class)
    public void setVm(ManagedObjectReference vm) {
        // Stores whatever reference is passed, null included, with no check of its target type.
        this.vm = vm;
    }

    /**
     * Getter for vmName property.
     *
     * @return VM name of the protected VM that was not repaired.
     */
    @versionClass(version0.class)
    public String getVmName() {
        return this.vmName;
    }

    /**
     * Setter for vmName property.
     *
     * @param vmName
     */
    @versionClass(version0.class)
    public void setVmName(String vmName) {
        this.vmName = vmName;
    }

    @Override
    public String toString() {
        // Starting capacity sized for three extra fields; the builder grows beyond it when needed.
        StringBuilder objString = new StringBuilder(200);
        objString.append("(dr.replication.fault.RepairNotNeeded) {\n");
        objString.append("   ");
        objString.append("faultCause = ");
        // A null cause prints null; otherwise its text passes through StringUtil.indent so that it
        // nests under the label.
        if (getFaultCause() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + getFaultCause(), false));
        }
        
        objString.append(",\n");
        objString.append("   ");
        objString.append("faultMessage = ");
        if (getFaultMessage() == null) {
            objString.append("null");
        } else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            // One message per line behind six spaces, with a comma between entries but none after
            // the last. For example, two messages produce "a," then "b", and an empty array
            // produces only the brackets.
            for (int i = 0; i < getFaultMessage().length; i++) {
                objString.append("      ");
                objString.append(StringUtil.indent("" + getFaultMessage()[i], true));
                
                if (i < getFaultMessage().length - 1) {
                    objString.append(",");
                }
                
                objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
        }
        
        objString.append(",\n");
        objString.append("   ");
        objString.append("protectedVm = ");
        // Each reference gets its own null branch because a non-null one is indented; the vm field
        // below follows the same pattern.
        if (getProtectedVm() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + getProtectedVm(), false));
        }
        
        objString.append(",\n");
        objString.append("   ");
        objString.append("vm = ");
        if (getVm() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + getVm(), false));
        }
        
        objString.append(",\n");
        objString.append("   ");
        objString.append("vmName = ");
        // StringBuilder writes null for a null name, so this line needs no branch.
        objString.append(getVmName());
        
        // With everything null, the body holds five lines of "name = null" before this brace.
        objString.append("\n}");
        return objString.toString();
    }
}
