/*
 * Holds the details of a DrFault subtype as two strings, a machine ID and a device name, with the
 * same shape as VmDeviceKeyNotFound. Values arrive through the two-argument constructor or through
 * the setters after the no-argument constructor. toString prints the inherited faultCause and
 * faultMessage and then vmId and name, each appended as plain text.
 */
package com.vmware.vim.binding.dr.replication.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Failed to get the network backing information to locate a virtual device.
 * @since version0
*/
@fullyQualifiedVmodlName("dr.replication.fault.VmNetworkBackingNotFound")
@propertyOrder({"vmId", "name"})
@versionClass(version0.class)
@wsdlName("DrReplicationFaultVmNetworkBackingNotFound")
public class VmNetworkBackingNotFound extends DrFault {    
    // Fixed serialization version; a different value makes instances serialized with this one fail
    // to deserialize.
    private static final long serialVersionUID = 1L;

    // Properties
    
    @versionClass(version0.class)
    private String vmId;
    // Device name stored as given; nothing here checks it against the machine identified by vmId.
    @versionClass(version0.class)
    private String name;
    
    // Default public constructor (no argument)
    
    /**
     * Default public constructor (no argument)
    */
    public VmNetworkBackingNotFound() {
    }
    
    // Parameterized public constructor (all arguments except inherited)
    
    /**
     * Parameterized public constructor (all arguments except inherited)
     * @param vmId          ID of the virtual machine.
     * @param name          Name of the virtual device.
    */
    public VmNetworkBackingNotFound(String vmId, String name) {
        // Both strings are assigned unchecked, so null values go through to toString and print as
        // null.
        this.vmId = vmId;
        this.name = name;
    }
    
    /**
     * Get ID of the virtual machine.
    */
    @versionClass(version0.class)
    public String getVmId() {
        return this.vmId;
    }
    
    /**
     * Set ID of the virtual machine.
    */
    @versionClass(version0.class)
    public void setVmId(String vmId) {
        this.vmId = vmId;
    }
    
    /**
     * Get name of the virtual device.
    */
    @versionClass(version0.class)
    public String getName() {
        return this.name;
    }
    
    /**
     * Set name of the virtual device.
    */
    @versionClass(version0.class)
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns a diagnostic name to capture the content of the nested object
    */
    @Override
    public String toString() {
        // 160 is only the initial capacity; the builder expands for longer strings.
        StringBuilder objString = new StringBuilder(160);
        objString.append("(dr.replication.fault.VmNetworkBackingNotFound) {\n");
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
            // One line per message, with a comma after each except the last, so three messages
            // give two commas.
            for (int i=0; i<this.getFaultMessage().length; i++) {
                objString.append("      " + StringUtil.indent("" + this.getFaultMessage()[i], true));
                if (i < this.getFaultMessage().length-1)
                    objString.append(",");
                objString.append("\n");
            }
            // The closing bracket is indented three spaces, to the level of the property names.
            objString.append("   " + "]");
        }
        objString.append(",\n");
        objString.append("   " + "vmId = ");
        // Neither string is indented, so a value containing line breaks is copied into the dump
        // unchanged.
        objString.append(this.getVmId());
        objString.append(",\n");
        objString.append("   " + "name = ");
        objString.append(this.getName());
        // name is the last property, so the object closes right after it.
        objString.append("\n}");
        return objString.toString();
    }

}
