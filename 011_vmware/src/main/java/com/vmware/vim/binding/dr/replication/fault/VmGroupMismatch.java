/*
 * Holds the details of a DrFault subtype that pairs a protection group with a protected machine,
 * keeping a reference and a display name for each: protectionGroup with groupName, and protectedVm
 * with vmName. The four values are set together by the constructor or one at a time through the
 * setters, and none is checked against the others. toString prints the inherited faultCause and
 * faultMessage and then the four properties in propertyOrder order. It passes the two references
 * through StringUtil.indent and appends the two names directly. The protectedVm reference is
 * annotated with the ProtectedVm type, not VirtualMachine as in the neighbouring faults.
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
 * The virtual machine in the protected group does not match the protected
 * virtual machine. Therefore the virtual machine cannot be protected.
 * @since version0
*/
@fullyQualifiedVmodlName("dr.replication.fault.VmGroupMismatch")
@propertyOrder({"protectionGroup", "groupName", "protectedVm", "vmName"})
@versionClass(version0.class)
@wsdlName("DrReplicationFaultVmGroupMismatch")
public class VmGroupMismatch extends DrFault {    
    // Fixed serialization version; changing it makes instances serialized earlier fail to
    // deserialize.
    private static final long serialVersionUID = 1L;

    // Properties
    
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version0.class)
    private ManagedObjectReference protectionGroup;
    // The name of the group in protectionGroup, stored separately and never derived from that
    // reference.
    @versionClass(version0.class)
    private String groupName;
    // The annotation types this reference as ProtectedVm, so it denotes a protected-machine object
    // rather than a plain VirtualMachine reference.
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
    @versionClass(version0.class)
    private ManagedObjectReference protectedVm;
    // Display name paired with protectedVm and kept independently of it.
    @versionClass(version0.class)
    private String vmName;
    
    // Default public constructor (no argument)
    
    /**
     * Default public constructor (no argument)
    */
    public VmGroupMismatch() {
    }
    
    // Parameterized public constructor (all arguments except inherited)
    
    /**
     * Parameterized public constructor (all arguments except inherited)
     * @param protectionGroup Protection group of the virtual machine.
     * @param groupName     Name of the protection group.
     * @param protectedVm   The protected virtual machine.
     * @param vmName        Name of the protected virtual machine.
    */
    public VmGroupMismatch(ManagedObjectReference protectionGroup, String groupName, ManagedObjectReference protectedVm, String vmName) {
        // The argument order is group, group name, machine, machine name. Both references share
        // one type and both names are strings, so swapped arguments still compile without error,
        // and callers must keep this order.
        this.protectionGroup = protectionGroup;
        this.groupName = groupName;
        this.protectedVm = protectedVm;
        this.vmName = vmName;
    }
    
    /**
     * Get protection group of the virtual machine.
    */
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version0.class)
    public ManagedObjectReference getProtectionGroup() {
        return this.protectionGroup;
    }
    
    /**
     * Set protection group of the virtual machine.
    */
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version0.class)
    public void setProtectionGroup(ManagedObjectReference protectionGroup) {
        this.protectionGroup = protectionGroup;
    }
    
    /**
     * Get name of the protection group.
    */
    @versionClass(version0.class)
    public String getGroupName() {
        return this.groupName;
    }
    
    /**
     * Set name of the protection group.
    */
    @versionClass(version0.class)
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
    
    /**
     * Get the protected virtual machine.
    */
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
    @versionClass(version0.class)
    public ManagedObjectReference getProtectedVm() {
        return this.protectedVm;
    }
    
    /**
     * Set the protected virtual machine.
    */
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
    @versionClass(version0.class)
    public void setProtectedVm(ManagedObjectReference protectedVm) {
        this.protectedVm = protectedVm;
    }
    
    /**
     * Get name of the protected virtual machine.
    */
    @versionClass(version0.class)
    public String getVmName() {
        return this.vmName;
    }
    
    /**
     * Set name of the protected virtual machine.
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
        // 240 matches the other four-property fault; it is only an initial capacity and grows as
        // needed.
        StringBuilder objString = new StringBuilder(240);
        objString.append("(dr.replication.fault.VmGroupMismatch) {\n");
        objString.append("   " + "faultCause = ");
        if (getFaultCause() == null)
            objString.append("null");
        else {
            objString.append(StringUtil.indent("" + this.getFaultCause(), false));
        }
        objString.append(",\n");
        objString.append("   " + "faultMessage = ");
        // A null faultMessage prints null. Otherwise entries are indented and separated by commas,
        // so messages a and b print as a followed by a comma, then b with no trailing comma.
        if (getFaultMessage() == null)
            objString.append("null");
        else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            for (int i=0; i<this.getFaultMessage().length; i++) {
                objString.append("      " + StringUtil.indent("" + this.getFaultMessage()[i], true));
                if (i < this.getFaultMessage().length-1)
                    objString.append(",");
                objString.append("\n");
            }
            objString.append("   " + "]");
        }
        objString.append(",\n");
        objString.append("   " + "protectionGroup = ");
        // Each reference is checked for null before it is indented. The name fields are not
        // checked and rely on StringBuilder printing null.
        if (getProtectionGroup() == null)
            objString.append("null");
        else {
            objString.append(StringUtil.indent("" + this.getProtectionGroup(), false));
        }
        objString.append(",\n");
        objString.append("   " + "groupName = ");
        // groupName is written between the two references, matching propertyOrder rather than
        // grouping the references together.
        objString.append(this.getGroupName());
        objString.append(",\n");
        objString.append("   " + "protectedVm = ");
        if (getProtectedVm() == null)
            objString.append("null");
        else {
            objString.append(StringUtil.indent("" + this.getProtectedVm(), false));
        }
        // Separator before the last property; vmName then closes the object with a newline and a
        // brace.
        objString.append(",\n");
        objString.append("   " + "vmName = ");
        objString.append(this.getVmName());
        objString.append("\n}");
        return objString.toString();
    }

}
