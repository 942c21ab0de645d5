/*
 * Extends VmAlreadyProtected with the protection group that holds the machine, adding a group
 * reference and the group's name to the inherited vm and vmName. The four-argument constructor
 * hands vm and vmName to the parent constructor and keeps the group pair itself. The no-argument
 * constructor leaves all four values null for the setters to fill. propertyOrder names only group
 * and groupName, while the inherited values are reached through the parent's getters, and toString
 * repeats the parent's whole dump before adding the two group lines. The properties declared here
 * carry the version15 version class, unlike the version0 ones they inherit.
 */
package com.vmware.vim.binding.dr.replication.fault;

import com.vmware.vim.binding.dr.version.version15;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * The specified virtual machine is already protected by another protection
 * group. The exception provides information on the specified virtual machine
 * and the protection group which already protects it.
 * @since version15
*/
@fullyQualifiedVmodlName("dr.replication.fault.VmAlreadyProtectedEx")
@propertyOrder({"group", "groupName"})
@versionClass(version15.class)
@wsdlName("DrReplicationFaultVmAlreadyProtectedEx")
public class VmAlreadyProtectedEx extends VmAlreadyProtected {    
    // Each serializable class in a hierarchy is checked against its own serialVersionUID, so this
    // one is declared separately even though its value equals the parent's.
    private static final long serialVersionUID = 1L;

    // Properties
    
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version15.class)
    private ManagedObjectReference group;
    // The group name is stored on its own and is not looked up from group, so the two can
    // disagree.
    @versionClass(version15.class)
    private String groupName;
    
    // Default public constructor (no argument)
    
    /**
     * Default public constructor (no argument)
    */
    public VmAlreadyProtectedEx() {
    }
    
    // Parameterized public constructor (own and inherited vm arguments)
    
    /**
     * Parameterized public constructor (own and inherited vm arguments)
     * @param vm            The specified virtual machine.
     * @param vmName        Name of the specified virtual machine.
     * @param group         The specified protection group.
     * @param groupName     Name of the specified protection group.
    */
    public VmAlreadyProtectedEx(ManagedObjectReference vm, String vmName, ManagedObjectReference group, String groupName) {
        // Java requires the parent constructor call to come first; it stores vm and vmName in the
        // parent's private fields, which this class then reads only through getVm and getVmName.
        super(vm, vmName);
        this.group = group;
        this.groupName = groupName;
    }
    
    /**
     * Get the specified protection group.
    */
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version15.class)
    public ManagedObjectReference getGroup() {
        return this.group;
    }
    
    /**
     * Set the specified protection group.
    */
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version15.class)
    public void setGroup(ManagedObjectReference group) {
        this.group = group;
    }
    
    /**
     * Get name of the specified protection group.
    */
    @versionClass(version15.class)
    public String getGroupName() {
        return this.groupName;
    }
    
    /**
     * Set name of the specified protection group.
    */
    @versionClass(version15.class)
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Returns a diagnostic name to capture the content of the nested object
    */
    @Override
    public String toString() {
        // 240 is only the initial capacity, larger than the parent's 160; the builder grows beyond
        // it as needed.
        StringBuilder objString = new StringBuilder(240);
        objString.append("(dr.replication.fault.VmAlreadyProtectedEx) {\n");
        // The whole dump is built again here instead of calling super.toString(), so a property
        // added to VmAlreadyProtected appears in this output only if it is also added to this
        // method.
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
            // Same separator rule as the parent: a comma after every message except the last, so
            // two messages produce exactly one comma.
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
            objString.append(StringUtil.indent("" + this.getVm(), false));
        }
        objString.append(",\n");
        objString.append("   " + "vmName = ");
        objString.append(this.getVmName());
        // Here the vmName line ends with a comma because the group lines follow; the parent's
        // toString closes the object at this point instead.
        objString.append(",\n");
        objString.append("   " + "group = ");
        if (getGroup() == null)
            objString.append("null");
        else {
            // The group reference is indented like vm, and a null group prints as null.
            objString.append(StringUtil.indent("" + this.getGroup(), false));
        }
        objString.append(",\n");
        objString.append("   " + "groupName = ");
        // Like vmName, groupName is appended directly, so a null name prints as null.
        objString.append(this.getGroupName());
        objString.append("\n}");
        return objString.toString();
    }

}
