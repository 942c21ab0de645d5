/*
 * Signals that a protected virtual machine has lost protection, as a DrFault subclass holding two
 * nullable fields: a managed object reference to the protected VM and the VM's name. Values arrive
 * through the two-argument constructor or the setters, and toString renders the inherited cause
 * and messages followed by both fields in the propertyOrder sequence.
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
 * Indicates that protection is lost for a protected virtual machine.
 */
@versionClass(version0.class)
@wsdlName("DrReplicationFaultVmProtectionLost")
@propertyOrder({ "protectedVm", "vmName" })
@fullyQualifiedVmodlName("dr.replication.fault.VmProtectionLost")
public class VmProtectionLost extends
                             DrFault {
    // Version stamp for Java serialization; altering it breaks reading of instances serialized
    // before the change.
    private static final long serialVersionUID = 1L;

    /**
     * Protected virtual machine that lost protection.
     */
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
    @versionClass(version0.class)
    private ManagedObjectReference protectedVm;

    /**
     * Protected virtual machine name.
     */
    @versionClass(version0.class)
    private String vmName;

    /**
     * Default constructor
     */
    public VmProtectionLost() {
    }

    /**
     * Fully initializing constructor
     */
    public VmProtectionLost(ManagedObjectReference protectedVm, String vmName) {
        // Stores both values as passed; the reference is shared with the caller rather than
        // copied, and null is accepted.
        this.protectedVm = protectedVm;
        this.vmName = vmName;
    }

    /**
     * Get Protected virtual machine that lost protection.
    */
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
    @versionClass(version0.class)
    public ManagedObjectReference getProtectedVm() {
        return this.protectedVm;
    }

    /**
     * Set Protected virtual machine that lost protection.
     * 
  	  * @param protectedVm is assigned to getProtectedVm
    */
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
    @versionClass(version0.class)
    public void setProtectedVm(ManagedObjectReference protectedVm) {
        // Replaces the stored reference without any validation.
        this.protectedVm = protectedVm;
    }

    /**
     * Get Protected virtual machine name.
    */
    @versionClass(version0.class)
    public String getVmName() {
        return this.vmName;
    }

    /**
     * Set Protected virtual machine name.
     * 
  	  * @param vmName is assigned to getVmName
    */
    @versionClass(version0.class)
    public void setVmName(String vmName) {
        this.vmName = vmName;
    }

    @Override
    public String toString() {
        // 160 only sets the builder's starting capacity for this smaller, two-field fault; the
        // builder grows as needed.
        StringBuilder objString = new StringBuilder(160 /* approx */);
        objString.append("(dr.replication.fault.VmProtectionLost) {\n");
        // Null cause prints as null; otherwise its string form goes through StringUtil.indent
        // before being appended.
        objString.append("   ").append("faultCause = ").append(getFaultCause() == null ? "null" : StringUtil.indent(
                ""+getFaultCause(), false)).append(",\n");
        objString.append("   ").append("faultMessage = ");
        // A null array prints null, but an empty array prints an empty bracketed list through the
        // else branch.
        if (getFaultMessage() == null) {
            objString.append("null");
        } else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            for (int i = 0; i < getFaultMessage().length; i++) {
                objString.append("      ").append(StringUtil.indent(""+getFaultMessage()[i], true));
                // With one message, i = 0 is not below length - 1 = 0, so no comma is written;
                // commas appear only between entries.
                if (i < getFaultMessage().length - 1) {
                    objString.append(",");
                }
                objString.append("\n");
            }
            objString.append("   ").append("]");
        }
        objString.append(",\n");
        // The reference is null-checked before StringUtil.indent, whereas the String vmName below
        // relies on StringBuilder printing null.
        objString.append("   ").append("protectedVm = ").append(getProtectedVm() == null ? "null" : StringUtil.indent(""+getProtectedVm(), false)).append(",\n");
        // The final field ends with a newline and no comma, just before the closing brace.
        objString.append("   ").append("vmName = ").append(getVmName()).append("\n");
        objString.append("}");
        return objString.toString();
    }
}
