/*
 * Describes the fault raised when the recovery network cannot be found. It carries a single
 * reference to that network next to the cause and message inherited from DrFault. The reference
 * can be given to the constructor or set later, and it may remain null. toString prints the
 * inherited fields and then the network.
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
 * Could not find the recovery network.
 */
@versionClass(version0.class)
@wsdlName("DrReplicationFaultRecoveryNetworkNotFound")
@propertyOrder("network")
@fullyQualifiedVmodlName("dr.replication.fault.RecoveryNetworkNotFound")
public class RecoveryNetworkNotFound extends DrFault {
    /**
     * Java serialization stream version; if instances are serialized, a changed value makes
     * previously written data unreadable here.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The annotation says the reference should name a network; the class holds it as a plain
     * reference and performs no check.
     */
    @managedObjectType("com.vmware.vim.binding.vim.Network")
    @versionClass(version0.class)
    private ManagedObjectReference network;

    /**
     * Leaves network null; toString then prints "network = null".
     */
    public RecoveryNetworkNotFound() {
    }

    /**
     * Stores the reference as given, with no null check.
     */
    public RecoveryNetworkNotFound(ManagedObjectReference network) {
        this.network = network;
    }

    /**
     * Getter for network property.
     *
     * @return MO identifier of the recovery network that was not found.
     */
    @managedObjectType("com.vmware.vim.binding.vim.Network")
    @versionClass(version0.class)
    public ManagedObjectReference getNetwork() {
        return this.network;
    }

    /**
     * Setter for network property.
     *
     * @param network
     */
    @managedObjectType("com.vmware.vim.binding.vim.Network")
    @versionClass(version0.class)
    public void setNetwork(ManagedObjectReference network) {
        // Overwrites the reference, null included; only the getter and toString read it.
        this.network = network;
    }

    @Override
    public String toString() {
        // Initial capacity for the single extra field; the builder expands if the text runs
        // longer.
        StringBuilder objString = new StringBuilder(120);
        objString.append("(dr.replication.fault.RecoveryNetworkNotFound) {\n");
        objString.append("   ");
        objString.append("faultCause = ");
        // A null cause prints null; a present cause is indented through StringUtil.indent.
        if (getFaultCause() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + getFaultCause(), false));
        }
        
        objString.append(",\n");
        objString.append("   ");
        objString.append("faultMessage = ");
        if (getFaultMessage() == null) {
            objString.append("null");
        } else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            // Messages appear one per line after six spaces, comma-separated, with no comma after
            // the last. An empty array leaves only the two bracket lines.
            for (int i = 0; i < getFaultMessage().length; i++) {
                objString.append("      ");
                objString.append(StringUtil.indent("" + getFaultMessage()[i], true));
                
                if (i < getFaultMessage().length - 1) {
                    objString.append(",");
                }
                
                objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
        }
        
        objString.append(",\n");
        objString.append("   ");
        objString.append("network = ");
        // Unlike a String field, a reference needs this branch so that it can pass through
        // StringUtil.indent when present.
        if (getNetwork() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + getNetwork(), false));
        }
        
        // The network line is the last field, so no comma precedes this closing brace.
        objString.append("\n}");
        return objString.toString();
    }
}
