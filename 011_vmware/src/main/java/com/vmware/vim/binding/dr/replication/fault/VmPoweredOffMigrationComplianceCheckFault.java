/*
 * Carries the details of a powered-off VM migration that failed during a compliance check, as a
 * DrFault subclass that can be raised and passed along as a fault. Five fields, all null until
 * set, identify the protected VM by ID, by name and by managed object reference, and its
 * protection group by reference and by name. They are filled either through getter and setter
 * pairs or all at once by the five-argument constructor. toString then reads the inherited fault
 * cause and message, plus these five fields through their getters, and renders them as one
 * indented text block.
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
 * Replication compliance check failed because migration of a powered-off
 * member VM of the group failed.
 */
@versionClass(version0.class)
@wsdlName("DrReplicationFaultVmPoweredOffMigrationComplianceCheckFault")
@propertyOrder({ "protectedVmId", "vmName", "vm", "group", "groupName" })
@fullyQualifiedVmodlName("dr.replication.fault.VmPoweredOffMigrationComplianceCheckFault")
public class VmPoweredOffMigrationComplianceCheckFault extends
                                                      DrFault {
    // Fixed serialization version: Java compares it when deserializing, so changing it makes
    // previously serialized instances of this fault unreadable.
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
    public VmPoweredOffMigrationComplianceCheckFault() {
    }

    /**
     * Fully initializing constructor
     */
    public VmPoweredOffMigrationComplianceCheckFault(
        String protectedVmId,
        String vmName,
        ManagedObjectReference vm,
        ManagedObjectReference group,
        String groupName) {
        // Arguments are stored as given, with no null check and no copy, so the
        // ManagedObjectReference objects stay shared with the caller and later changes to them
        // show through getVm and getGroup.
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
        // Like every setter here, this overwrites the field without validation and accepts null,
        // and nothing checks that protectedVmId agrees with vm or group.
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
        // 280 is only the builder's initial capacity; longer output simply grows the builder, so
        // the number affects allocation, not the result.
        StringBuilder objString = new StringBuilder(280 /* approx */);
        objString.append("(dr.replication.fault.VmPoweredOffMigrationComplianceCheckFault) {\n");
        // The cause comes from the inherited getFaultCause: a null cause prints the literal null,
        // otherwise its string form is passed through StringUtil.indent before being appended.
        objString.append("   ").append("faultCause = ").append(getFaultCause() == null ? "null" : StringUtil.indent(
                ""+getFaultCause(), false)).append(",\n");
        objString.append("   ").append("faultMessage = ");
        // A null message array prints null, while an empty array takes the else branch and prints
        // only the opening and closing bracket lines.
        if (getFaultMessage() == null) {
            objString.append("null");
        } else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            for (int i = 0; i < getFaultMessage().length; i++) {
                objString.append("      ").append(StringUtil.indent(""+getFaultMessage()[i], true));
                // Commas go only between entries: with two messages, i = 0 gives 0 < 1 and appends
                // a comma, while i = 1 gives 1 < 1, which is false, so the last entry ends with
                // just a newline.
                if (i < getFaultMessage().length - 1) {
                    objString.append(",");
                }
                objString.append("\n");
            }
            objString.append("   ").append("]");
        }
        // Both branches share this separator, so the faultMessage line always ends with a comma
        // before this class's own fields follow.
        objString.append(",\n");
        // Plain String fields are appended directly, because StringBuilder already prints a null
        // String as null; only the reference fields need an explicit check.
        objString.append("   ").append("protectedVmId = ").append(getProtectedVmId()).append(",\n");
        objString.append("   ").append("vmName = ").append(getVmName()).append(",\n");
        // Managed object references get the same null check and StringUtil.indent treatment as the
        // fault cause.
        objString.append("   ").append("vm = ").append(getVm() == null ? "null" : StringUtil.indent(""+getVm(), false)).append(",\n");
        objString.append("   ").append("group = ").append(getGroup() == null ? "null" : StringUtil.indent(""+getGroup(), false)).append(",\n");
        // The last field ends with a bare newline instead of a comma, closing the list before the
        // brace.
        objString.append("   ").append("groupName = ").append(getGroupName()).append("\n");
        objString.append("}");
        return objString.toString();
    }
}
