/*
 * Fault value that carries a VirtualMachine managed-object reference together with a VM name
 * string and extends DrFault. Both fields are set by the two-argument constructor or the setters
 * and may stay null. propertyOrder lists vm before vmName. toString writes the inherited
 * faultCause and faultMessage first, then vm and vmName, one entry per line inside braces. Unlike
 * the two state faults in this package, the class carries no @internal annotation.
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
@wsdlName("DrReplicationFaultInventoryConflict")
@propertyOrder({ "vm", "vmName", })
@fullyQualifiedVmodlName("dr.replication.fault.InventoryConflict")
public class InventoryConflict extends DrFault {
    // Constant serialization version; altering it stops older serialized instances from
    // deserializing.
    private static final long serialVersionUID = 1L;

    // The annotation names VirtualMachine as the target type, but the field accepts any
    // ManagedObjectReference.
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version0.class)
    private ManagedObjectReference vm;

    @versionClass(version0.class)
    private String vmName;

    public InventoryConflict() {
    }

    // Keeps both arguments as passed; nothing ties vmName to the name of the referenced vm.
    public InventoryConflict(ManagedObjectReference vm, String vmName) {
        this.vm = vm;
        this.vmName = vmName;
    }

    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version0.class)
    public ManagedObjectReference getVm() {
        return this.vm;
    }

    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version0.class)
    public void setVm(ManagedObjectReference vm) {
        this.vm = vm;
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

    @Override
    public String toString() {
        // Starting capacity only; longer output makes the builder grow.
        final StringBuilder objString = new StringBuilder(160);

        objString.append("(dr.replication.fault.InventoryConflict) {\n");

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
            // Every element is rendered through its toString and StringUtil.indent with true;
            // every element but the last is followed by a comma, so one message gives a single
            // line with no comma.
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

        // vm
        objString.append("   ");
        objString.append("vm = ");
        // Only reference-typed fields get an explicit null branch; the string field below relies
        // on StringBuilder writing null.
        if (this.getVm() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent(this.getVm() + "", false));
        }
        objString.append(",\n");

        // vmName
        objString.append("   ");
        objString.append("vmName = ");
        // A null vmName prints as null. This is the final entry, so it ends with a newline and no
        // trailing comma before the closing brace.
        objString.append(this.getVmName());
        objString.append("\n");

        objString.append("}");

        return objString.toString();
    }
}
