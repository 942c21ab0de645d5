/*
 * Reports that migrating a powered-off VM of a protection group failed, as a DrFault subclass with
 * five nullable fields. It has the same fields, property order, accessors and toString layout as
 * VmPoweredOffMigrationComplianceCheckFault; only the type names differ. A caller builds it with
 * the no-argument constructor plus setters, or with the five-argument constructor. toString then
 * reads the inherited cause and messages, followed by each field through its getter.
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
 * Indicates that migration of a powered-off VM belonging to a protection
 * group failed.
 */
@versionClass(version0.class)
@wsdlName("DrReplicationFaultVmPoweredOffMigrationFault")
@propertyOrder({ "protectedVmId", "vmName", "vm", "group", "groupName" })
@fullyQualifiedVmodlName("dr.replication.fault.VmPoweredOffMigrationFault")
public class VmPoweredOffMigrationFault extends
                                       DrFault {
    // Serialization version pinned at 1L: if it changes, instances serialized with the old value
    // fail to deserialize.
    private static final long serialVersionUID = 1L;

    /**
     * Unique ID of the ProtectedVm whose migration failed.
     */
    @versionClass(version0.class)
    private String protectedVmId;

    /**
     * name of the VM whose migration failed.
     */
    @versionClass(version0.class)
    private String vmName;

    /**
     * ManagedObject id of the VM.
     */
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version0.class)
    private ManagedObjectReference vm;

    /**
     * ManagedObject id of the ProtectionGroup to which this VM belongs.
     */
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version0.class)
    private ManagedObjectReference group;

    /**
     * Name of the group to which the VM belongs.
     */
    @versionClass(version0.class)
    private String groupName;

    /**
     * Default constructor
     */
    public VmPoweredOffMigrationFault() {
    }

    /**
     * Fully initializing constructor
     */
    public VmPoweredOffMigrationFault(
        String protectedVmId,
        String vmName,
        ManagedObjectReference vm,
        ManagedObjectReference group,
        String groupName) {
        // Each argument is kept by reference without validation; null for any of them is allowed
        // and later prints as null.
        this.protectedVmId = protectedVmId;
        this.vmName = vmName;
        this.vm = vm;
        this.group = group;
        this.groupName = groupName;
    }

    /**
     * Get Unique ID of the ProtectedVm whose migration failed.
    */
    @versionClass(version0.class)
    public String getProtectedVmId() {
        return this.protectedVmId;
    }

    /**
     * Set Unique ID of the ProtectedVm whose migration failed.
     * 
  	  * @param protectedVmId is assigned to getProtectedVmId
    */
    @versionClass(version0.class)
    public void setProtectedVmId(String protectedVmId) {
        // Setters replace the field outright and perform no checks, so fields can be changed in
        // any order after construction.
        this.protectedVmId = protectedVmId;
    }

    /**
     * Get name of the VM whose migration failed.
    */
    @versionClass(version0.class)
    public String getVmName() {
        return this.vmName;
    }

    /**
     * Set name of the VM whose migration failed.
     * 
  	  * @param vmName is assigned to getVmName
    */
    @versionClass(version0.class)
    public void setVmName(String vmName) {
        this.vmName = vmName;
    }

    /**
     * Get ManagedObject id of the VM.
    */
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version0.class)
    public ManagedObjectReference getVm() {
        return this.vm;
    }

    /**
     * Set ManagedObject id of the VM.
     * 
  	  * @param vm is assigned to getVm
    */
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version0.class)
    public void setVm(ManagedObjectReference vm) {
        this.vm = vm;
    }

    /**
     * Get ManagedObject id of the ProtectionGroup to which this VM belongs.
    */
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version0.class)
    public ManagedObjectReference getGroup() {
        return this.group;
    }

    /**
     * Set ManagedObject id of the ProtectionGroup to which this VM belongs.
     * 
  	  * @param group is assigned to getGroup
    */
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version0.class)
    public void setGroup(ManagedObjectReference group) {
        this.group = group;
    }

    /**
     * Get name of the group to which the VM belongs.
    */
    @versionClass(version0.class)
    public String getGroupName() {
        return this.groupName;
    }

    /**
     * Set name of the group to which the VM belongs.
     * 
  	  * @param groupName is assigned to getGroupName
    */
    @versionClass(version0.class)
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public String toString() {
        // The initial capacity of 280 is just a sizing hint; the builder expands when the text is
        // longer.
        StringBuilder objString = new StringBuilder(280 /* approx */);
        objString.append("(dr.replication.fault.VmPoweredOffMigrationFault) {\n");
        // A missing cause is written as null; a present one has its string form run through
        // StringUtil.indent so it can span several lines inside this block.
        objString.append("   ").append("faultCause = ").append(getFaultCause() == null ? "null" : StringUtil.indent(
                ""+getFaultCause(), false)).append(",\n");
        objString.append("   ").append("faultMessage = ");
        // Only a null array takes this branch; an array of length zero still prints an empty
        // bracketed list.
        if (getFaultMessage() == null) {
            objString.append("null");
        } else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            for (int i = 0; i < getFaultMessage().length; i++) {
                objString.append("      ").append(StringUtil.indent(""+getFaultMessage()[i], true));
                // The comma is skipped for the final index: for three messages, indices 0 and 1
                // pass the test against length - 1 = 2, and index 2 does not.
                if (i < getFaultMessage().length - 1) {
                    objString.append(",");
                }
                objString.append("\n");
            }
            objString.append("   ").append("]");
        }
        // Appended after either branch, so the faultMessage entry is comma-terminated whether it
        // printed null or a list.
        objString.append(",\n");
        // String values need no null guard, since StringBuilder.append writes null for a null
        // String.
        objString.append("   ").append("protectedVmId = ").append(getProtectedVmId()).append(",\n");
        objString.append("   ").append("vmName = ").append(getVmName()).append(",\n");
        // vm and group are checked for null before indenting, mirroring the handling of
        // faultCause.
        objString.append("   ").append("vm = ").append(getVm() == null ? "null" : StringUtil.indent(""+getVm(), false)).append(",\n");
        objString.append("   ").append("group = ").append(getGroup() == null ? "null" : StringUtil.indent(""+getGroup(), false)).append(",\n");
        // groupName is last, so it takes a newline without a trailing comma.
        objString.append("   ").append("groupName = ").append(getGroupName()).append("\n");
        objString.append("}");
        return objString.toString();
    }
}
