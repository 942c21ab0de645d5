/*
 * Builds a fault stating that the network for one device of a protected virtual machine is
 * unavailable. It extends MigrationParametersBaseFault with two extra properties: the device's
 * source network reference and the device's integer key. The constructor passes the five shared
 * parameters up and stores the two extras. toString prints the inherited values first, then
 * sourceNetwork and deviceKey in propertyOrder sequence.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Network for a virtual machine device is unavailable
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultVmNetworkUnavailable")
@propertyOrder({ "sourceNetwork", "deviceKey" })
@fullyQualifiedVmodlName("dr.storageProvider.fault.VmNetworkUnavailable")
public class VmNetworkUnavailable extends MigrationParametersBaseFault {
    // Kept at 1L so Java serialization keeps accepting stored instances as long as the fields stay
    // the same.
    private static final long serialVersionUID = 1L;

    /**
     * Source network of the device
     */
    @managedObjectType("com.vmware.vim.binding.vim.Network")
    @versionClass(version0.class)
    private ManagedObjectReference sourceNetwork;

    /**
     * Key of the device
     */
    @versionClass(version0.class)
    private int deviceKey;

    // deviceKey is an int, so an instance built this way holds 0, and toString prints deviceKey =
    // 0 rather than null until setDeviceKey is called.
    public VmNetworkUnavailable() {
    }

    /**
     * @param protectedVmId
     *            Protected virtual machine id
     * @param vmName
     *            The protected virtual machine name
     * @param vm
     *            The virtual machine referred to by this exception
     * @param group
     *            The protection group that contains the referred virtual machine
     * @param groupName
     *            The protection group name
     * @param sourceNetwork
     *            Source network of the device
     * @param deviceKey
     *            Key of the device
     */
    public VmNetworkUnavailable(String protectedVmId, String vmName,
            ManagedObjectReference vm, ManagedObjectReference group,
            String groupName, ManagedObjectReference sourceNetwork, int deviceKey) {
        // The superclass receives the five shared values first. Then the two device values are
        // stored: deviceKey is copied as a primitive, while sourceNetwork keeps the caller's
        // reference.
        super(protectedVmId, vmName, vm, group, groupName);
        this.sourceNetwork = sourceNetwork;
        this.deviceKey = deviceKey;
    }

    /**
     * @return Source network of the device
     */
    @managedObjectType("com.vmware.vim.binding.vim.Network")
    @versionClass(version0.class)
    public ManagedObjectReference getSourceNetwork() {
        return this.sourceNetwork;
    }

    /**
     * @param sourceNetwork
     *            Source network of the device
     */
    @managedObjectType("com.vmware.vim.binding.vim.Network")
    @versionClass(version0.class)
    public void setSourceNetwork(ManagedObjectReference sourceNetwork) {
        this.sourceNetwork = sourceNetwork;
    }

    /**
     * @return Key of the device
     */
    @versionClass(version0.class)
    public int getDeviceKey() {
        return this.deviceKey;
    }

    /**
     * @param deviceKey
     *            Key of the device
     */
    @versionClass(version0.class)
    public void setDeviceKey(int deviceKey) {
        this.deviceKey = deviceKey;
    }

    /**
     * @return The property value as String.
     */

    @Override
    public String toString() {
        // 360 is the largest starting capacity among these faults because this dump has nine
        // property lines; it is still only a hint.
        final StringBuilder objString = new StringBuilder(360);
        objString.append("(dr.storageProvider.fault.VmNetworkUnavailable) {\n");
        objString.append("   ");
        objString.append("faultCause = ");
        // The cause prints null when absent; otherwise its text is indented with false, just like
        // every other single nested value in this method.
        if (getFaultCause() == null)
            objString.append("null");
        else
            objString.append(StringUtil.indent("" + getFaultCause(), false));
        objString.append(",\n");
        objString.append("   ");
        objString.append("faultMessage = ");
        if (getFaultMessage() == null)
            objString.append("null");
        else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            // The loop writes one message per line with indent set to true, adding a comma after
            // each entry except the final one. For example, three messages give two commas.
            for (int i = 0; i < getFaultMessage().length; ++i) {
                objString.append("      ");
                objString.append(StringUtil.indent("" + getFaultMessage()[i], true));
                if (i < getFaultMessage().length - 1)
                    objString.append(",");
                objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
        }
        objString.append(",\n");
        objString.append("   ");
        objString.append("protectedVmId = ");
        // protectedVmId, vmName and groupName are Strings appended as they are; a null value
        // appears as the text null.
        objString.append(getProtectedVmId());
        objString.append(",\n");
        objString.append("   ");
        objString.append("vmName = ");
        objString.append(getVmName());
        objString.append(",\n");
        objString.append("   ");
        objString.append("vm = ");
        if (getVm() == null)
            objString.append("null");
        else
            objString.append(StringUtil.indent("" + getVm(), false));
        objString.append(",\n");
        objString.append("   ");
        objString.append("group = ");
        if (getGroup() == null)
            objString.append("null");
        else
            objString.append(StringUtil.indent("" + getGroup(), false));
        objString.append(",\n");
        objString.append("   ");
        objString.append("groupName = ");
        objString.append(getGroupName());
        objString.append(",\n");
        objString.append("   ");
        objString.append("sourceNetwork = ");
        // sourceNetwork follows the same pattern as vm and group: null prints null, otherwise it
        // is indented with false.
        if (getSourceNetwork() == null)
            objString.append("null");
        else
            objString.append(StringUtil.indent("" + getSourceNetwork(), false));
        objString.append(",\n");
        objString.append("   ");
        objString.append("deviceKey = ");
        // append(int) writes the decimal value, so a key of 4000 prints as deviceKey = 4000; a
        // primitive has no null case, and as the last entry it ends with a newline.
        objString.append(getDeviceKey());
        objString.append("\n");
        objString.append("}");
        return objString.toString();
    }
}
