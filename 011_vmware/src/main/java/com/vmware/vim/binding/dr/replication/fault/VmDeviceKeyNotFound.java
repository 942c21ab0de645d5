/*
 * Holds the details of a DrFault subtype as two plain strings, a machine ID and a device name,
 * instead of managed object references. Both strings come either from the two-argument constructor
 * or from the setters after the no-argument constructor. toString lists faultCause, faultMessage,
 * vmId and name in the order given by propertyOrder. Neither string is passed through
 * StringUtil.indent.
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
 * Failed to get the device key to locate a virtual device.
 * @since version0
*/
@fullyQualifiedVmodlName("dr.replication.fault.VmDeviceKeyNotFound")
@propertyOrder({"vmId", "name"})
@versionClass(version0.class)
@wsdlName("DrReplicationFaultVmDeviceKeyNotFound")
public class VmDeviceKeyNotFound extends DrFault {    
    // Fixed serialization version; changing it stops older serialized instances of this class from
    // deserializing.
    private static final long serialVersionUID = 1L;

    // Properties
    
    @versionClass(version0.class)
    private String vmId;
    // A plain string whose format is not checked here; any value, including null, is kept as
    // given.
    @versionClass(version0.class)
    private String name;
    
    // Default public constructor (no argument)
    
    /**
     * Default public constructor (no argument)
    */
    public VmDeviceKeyNotFound() {
    }
    
    // Parameterized public constructor (all arguments except inherited)
    
    /**
     * Parameterized public constructor (all arguments except inherited)
     * @param vmId          ID of the virtual machine.
     * @param name          Name of the virtual device.
    */
    public VmDeviceKeyNotFound(String vmId, String name) {
        // Both values are assigned without checks; apart from the setters, this constructor is the
        // only place the fields are written.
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
        // Initial capacity only; the builder grows when the ID, the name or the nested dumps are
        // longer.
        StringBuilder objString = new StringBuilder(160);
        objString.append("(dr.replication.fault.VmDeviceKeyNotFound) {\n");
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
            // Each message gets its own indented line, and every line except the last ends with a
            // comma.
            for (int i=0; i<this.getFaultMessage().length; i++) {
                objString.append("      " + StringUtil.indent("" + this.getFaultMessage()[i], true));
                if (i < this.getFaultMessage().length-1)
                    objString.append(",");
                objString.append("\n");
            }
            // The closing bracket lines up with the property names, three spaces in.
            objString.append("   " + "]");
        }
        objString.append(",\n");
        objString.append("   " + "vmId = ");
        // Both strings are appended directly, with no indentation step, and StringBuilder prints a
        // null value as null.
        objString.append(this.getVmId());
        objString.append(",\n");
        objString.append("   " + "name = ");
        objString.append(this.getName());
        // name is the final property, so the object closes right after it with a newline and a
        // brace.
        objString.append("\n}");
        return objString.toString();
    }

}
