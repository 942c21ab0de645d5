/*
 * Migration-parameter fault for a network that has no mapping. It adds a reference to the source
 * network and an int device key to the five properties inherited from
 * MigrationParametersBaseFault. The full constructor forwards the inherited values to the base
 * constructor, then sets its own two. toString does not reuse the base method: it writes all
 * inherited properties through the inherited getters, then appends the two new ones in
 * @propertyOrder sequence.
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

@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultNetworkMappingUnavailable")
@propertyOrder({
    "sourceNetwork",
    "deviceKey"
})
@fullyQualifiedVmodlName("dr.storageProvider.fault.NetworkMappingUnavailable")
public class NetworkMappingUnavailable extends MigrationParametersBaseFault {
    /**
     * Serializable object version number
     */
    private static final long serialVersionUID = 1L;
    // The annotation records that the reference targets a Network, but the field accepts any
    // ManagedObjectReference.
    @managedObjectType("com.vmware.vim.binding.vim.Network")
    @versionClass(version0.class)
    private ManagedObjectReference sourceNetwork;
    // A primitive, so it defaults to 0 and can never be null. An instance built with the
    // no-argument constructor cannot tell an unset key from key 0.
    @versionClass(version0.class)
    private int deviceKey;
    // Inherited properties and sourceNetwork start null, and deviceKey starts at 0.
    public NetworkMappingUnavailable() {
    }
    public NetworkMappingUnavailable(java.lang.String protectedVmId, java.lang.String vmName, ManagedObjectReference vm, ManagedObjectReference group, java.lang.String groupName, ManagedObjectReference sourceNetwork, int deviceKey) {
        // The five inherited values must come first and in the base constructor's order; only then
        // are the two added fields set.
        super(protectedVmId, vmName, vm, group, groupName);
        this.sourceNetwork = sourceNetwork;
        this.deviceKey = deviceKey;
    }

    @managedObjectType("com.vmware.vim.binding.vim.Network")
    @versionClass(version0.class)
    public ManagedObjectReference getSourceNetwork() {
        return sourceNetwork;
    }

    /**
     * @param sourceNetwork the sourceNetwork to set 
     */
    @managedObjectType("com.vmware.vim.binding.vim.Network")
    @versionClass(version0.class)
    public void setSourceNetwork(ManagedObjectReference sourceNetwork) {
        // Stored as given, null allowed, and printed as "null" by toString.
        this.sourceNetwork = sourceNetwork;
    }

    @versionClass(version0.class)
    public int getDeviceKey() {
        return deviceKey;
    }

    /**
     * @param deviceKey the deviceKey to set 
     */
    @versionClass(version0.class)
    public void setDeviceKey(int deviceKey) {
        // Any int is accepted, including negative values and 0.
        this.deviceKey = deviceKey;
    }

    @Override
    public java.lang.String toString() {
        // Initial capacity is 360, larger than the base's 280 to allow for the two extra lines; it
        // grows as needed.
        final java.lang.StringBuilder objString = new java.lang.StringBuilder(360);
        objString.append("(dr.storageProvider.fault.NetworkMappingUnavailable) {\n");
        objString.append("   ").append("faultCause = ");
        if (getFaultCause() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + getFaultCause(), false));
        }
        objString.append(",\n");
        objString.append("   ").append("faultMessage = ");
        // Same message layout as the base: one per line, commas between entries, and a bare
        // bracket pair for an empty array.
        if (getFaultMessage() == null) {
            objString.append("null");
        } else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            for (int i = 0; i < getFaultMessage().length; ++i) {
                objString.append("      ").append(StringUtil.indent(""  + getFaultMessage()[i], true));
                if (i < getFaultMessage().length - 1) {
                    objString.append(",");
                }
                objString.append("\n");
            }
            objString.append("   ").append("]");
        }
        objString.append(",\n");
        objString.append("   ").append("protectedVmId = ");
        // Inherited string properties are appended directly, and a null prints as "null" through
        // StringBuilder.
        objString.append(getProtectedVmId());
        objString.append(",\n");
        objString.append("   ").append("vmName = ");
        objString.append(getVmName());
        objString.append(",\n");
        objString.append("   ").append("vm = ");
        if (getVm() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + getVm(), false));
        }
        objString.append(",\n");
        objString.append("   ").append("group = ");
        if (getGroup() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + getGroup(), false));
        }
        objString.append(",\n");
        objString.append("   ").append("groupName = ");
        objString.append(getGroupName());
        // The comma after groupName is needed here because, unlike in the base output, more
        // properties follow.
        objString.append(",\n");
        objString.append("   ").append("sourceNetwork = ");
        if (getSourceNetwork() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + getSourceNetwork(), false));
        }
        objString.append(",\n");
        objString.append("   ").append("deviceKey = ");
        // The int is appended as decimal digits, so an unset key shows as 0.
        objString.append(getDeviceKey());
        objString.append("\n}");
        return objString.toString();
    }
}
