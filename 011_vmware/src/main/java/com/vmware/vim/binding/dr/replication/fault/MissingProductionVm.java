/*
 * Describes a fault for a production virtual machine that is absent. It carries a reference to the
 * earlier production VM, typed to vim.VirtualMachine, and a VM name. Only oldProductionVm is
 * marked @optional, on the field and on both of its accessors, which matches its comment that it
 * may be null; vmName has no such mark. Like the other faults in this package, values come from
 * the constructor or the setters with no validation. toString lists the inherited fault fields
 * before oldProductionVm and vmName.
 */
package com.vmware.vim.binding.dr.replication.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * This fault is thrown when the production virtual machine is missing.
 */
@versionClass(version0.class)
@wsdlName("DrReplicationFaultMissingProductionVm")
@propertyOrder({"oldProductionVm", "vmName"})
@fullyQualifiedVmodlName("dr.replication.fault.MissingProductionVm")
public class MissingProductionVm extends DrFault {
    // Fixed serial version; changing it breaks deserialization of instances that were serialized
    // with the earlier value.
    private static final long serialVersionUID = 1L;

    public MissingProductionVm() {
    }

    // Null is a valid value for oldProductionVm under its @optional mark; vmName is stored as
    // given, without any check.
    public MissingProductionVm(
        final ManagedObjectReference oldProductionVm,
        final String vmName)
    {
        super();
        this.oldProductionVm = oldProductionVm;
        this.vmName = vmName;
    }

    /** Old production virtual machine managed object id (this can be null) */
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @optional
    @versionClass(version0.class)
    private ManagedObjectReference oldProductionVm;
    // Shares the name vmName with the field in MissingInventoryMapping, but this class does not
    // extend that one, so the two getters are unrelated.
    @versionClass(version0.class)
    private String vmName;


    /**
     * Getter method for oldProductionVm.
     * <p>
     * Old production virtual machine managed object id (this can be null) 
     */
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @optional
    @versionClass(version0.class)
    public ManagedObjectReference getOldProductionVm() {
        return this.oldProductionVm;
    }

    /**
     * Setter method for oldProductionVm.
     * <p>
     * Old production virtual machine managed object id (this can be null) 
     * @param oldProductionVm new value for oldProductionVm.
     */
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @optional
    @versionClass(version0.class)
    public void setOldProductionVm(final ManagedObjectReference oldProductionVm) {
        // Passing null clears the reference, and toString then prints null for oldProductionVm.
        this.oldProductionVm = oldProductionVm;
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
        // Starting capacity only; the builder grows when the printed text runs past 160
        // characters.
        final StringBuilder objString = new StringBuilder(160);
        objString.append("(dr.replication.fault.MissingProductionVm)");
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
            // One message per line after six spaces, with a comma after every element except the
            // last. An empty array prints just the opening line and the closing bracket.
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
        objString.append("oldProductionVm = ");
        // The null branch matters here because the field is optional; any non-null reference is
        // indented with the false flag.
        if (this.getOldProductionVm() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + this.getOldProductionVm(), false));
        }

        objString.append(",\n");
        objString.append("   ");
        objString.append("vmName = ");
        // A null name prints as the text null, because StringBuilder.append writes that for a null
        // string.
        objString.append(this.getVmName());

        // The output ends without a trailing comma, with the closing brace on its own line.
        objString.append("\n}");
        return objString.toString();
    }

}
