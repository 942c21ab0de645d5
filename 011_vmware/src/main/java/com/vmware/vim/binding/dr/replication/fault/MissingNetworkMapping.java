/*
 * Extends the inventory-mapping fault with the network that lacks a mapping, stored as a reference
 * typed to vim.Network plus a display name. The four-argument constructor passes vm and vmName up
 * to MissingInventoryMapping and keeps network and networkName here. The no-argument constructor
 * leaves all four fields to the setters, which store values unchecked, so any of them may be null.
 * toString does not call the parent's toString: it rebuilds the parent's fields through the
 * inherited getters and then appends the two network fields. A change to the parent's output
 * format therefore has to be repeated here by hand.
 */
package com.vmware.vim.binding.dr.replication.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * This fault is thrown when the virtual machine is missing some of the
 * network mapping details.
 */
@versionClass(version0.class)
@wsdlName("DrReplicationFaultMissingNetworkMapping")
@propertyOrder({"network", "networkName"})
@fullyQualifiedVmodlName("dr.replication.fault.MissingNetworkMapping")
public class MissingNetworkMapping extends MissingInventoryMapping {
    // Serial version of this subclass; it is separate from the parent's value and must stay fixed
    // for serialized instances to keep loading.
    private static final long serialVersionUID = 1L;

    public MissingNetworkMapping() {
    }

    public MissingNetworkMapping(
        final ManagedObjectReference vm,
        final String vmName,
        final ManagedObjectReference network,
        final String networkName)
    {
        // Java requires this call to come first; it stores vm and vmName in the parent, whose
        // fields are private, so they can only be reached through getVm and getVmName.
        super(vm, vmName);
        this.network = network;
        this.networkName = networkName;
    }

    /** network */
    @managedObjectType("com.vmware.vim.binding.vim.Network")
    @versionClass(version0.class)
    private ManagedObjectReference network;
    // Name shown for the network; setting it does not change the network reference, and the
    // reverse holds too.
    @versionClass(version0.class)
    private String networkName;


    /**
     * Getter method for network.
     * <p>
     * network 
     */
    @managedObjectType("com.vmware.vim.binding.vim.Network")
    @versionClass(version0.class)
    public ManagedObjectReference getNetwork() {
        return this.network;
    }

    /**
     * Setter method for network.
     * <p>
     * network 
     * @param network new value for network.
     */
    @managedObjectType("com.vmware.vim.binding.vim.Network")
    @versionClass(version0.class)
    public void setNetwork(final ManagedObjectReference network) {
        this.network = network;
    }

    @versionClass(version0.class)
    public String getNetworkName() {
        return this.networkName;
    }

    @versionClass(version0.class)
    public void setNetworkName(final String networkName) {
        this.networkName = networkName;
    }
    /**
     * Returns a string representation of this object.
     *
     * @return a string representation of this object.
     */
    @Override
    public String toString() {
        // Starts at 240, larger than the parent's 160 because two more fields are printed; the
        // builder still grows past that when needed.
        final StringBuilder objString = new StringBuilder(240);
        objString.append("(dr.replication.fault.MissingNetworkMapping)");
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
            // Same layout as the parent, with a comma after every element except the last. An
            // empty array prints the opening line followed directly by the indented closing
            // bracket.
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
        objString.append("vm = ");
        // vm comes through the inherited getter; null prints null, and anything else is indented
        // with the false flag.
        if (this.getVm() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + this.getVm(), false));
        }

        objString.append(",\n");
        objString.append("   ");
        objString.append("vmName = ");
        objString.append(this.getVmName());

        objString.append(",\n");
        objString.append("   ");
        objString.append("network = ");
        // A null network prints null; otherwise its text is indented with the same false flag as
        // the other single references.
        if (this.getNetwork() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + this.getNetwork(), false));
        }

        objString.append(",\n");
        objString.append("   ");
        objString.append("networkName = ");
        // A null name prints as the text null, because StringBuilder.append writes that for a null
        // string.
        objString.append(this.getNetworkName());

        objString.append("\n}");
        return objString.toString();
    }

}
