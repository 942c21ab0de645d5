/*
 * Extends the inventory-mapping fault with the resource pool that lacks a mapping, held as a
 * reference typed to vim.ResourcePool plus a display name. The four-argument constructor hands vm
 * and vmName to MissingInventoryMapping and keeps the two pool fields here. The no-argument
 * constructor leaves every field to the setters, which store values unchecked, so any of them may
 * be null. Its shape matches MissingNetworkMapping, with the pool fields in place of the network
 * ones. toString rebuilds the parent's fields through its getters instead of calling
 * super.toString(), so a change to the parent's format must be copied here by hand.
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
 * This fault is thrown when a virtual machine is missing some of the resource
 * pool details.
 */
@versionClass(version0.class)
@wsdlName("DrReplicationFaultMissingResourcePoolMapping")
@propertyOrder({"resourcePool", "resourcePoolName"})
@fullyQualifiedVmodlName("dr.replication.fault.MissingResourcePoolMapping")
public class MissingResourcePoolMapping extends MissingInventoryMapping {
    // Serial version for this subclass alone; keep it fixed so serialized instances still load.
    private static final long serialVersionUID = 1L;

    public MissingResourcePoolMapping() {
    }

    public MissingResourcePoolMapping(
        final ManagedObjectReference vm,
        final String vmName,
        final ManagedObjectReference resourcePool,
        final String resourcePoolName)
    {
        // Java requires this call first; it hands vm and vmName to the parent, whose private
        // fields are reached later only through getVm and getVmName.
        super(vm, vmName);
        this.resourcePool = resourcePool;
        this.resourcePoolName = resourcePoolName;
    }

    /** Resource pool */
    @managedObjectType("com.vmware.vim.binding.vim.ResourcePool")
    @versionClass(version0.class)
    private ManagedObjectReference resourcePool;
    // Display name for the pool; it is set independently of resourcePool, so the two are never
    // checked against each other.
    @versionClass(version0.class)
    private String resourcePoolName;


    /**
     * Getter method for resourcePool.
     * <p>
     * Resource pool 
     */
    @managedObjectType("com.vmware.vim.binding.vim.ResourcePool")
    @versionClass(version0.class)
    public ManagedObjectReference getResourcePool() {
        return this.resourcePool;
    }

    /**
     * Setter method for resourcePool.
     * <p>
     * Resource pool 
     * @param resourcePool new value for resourcePool.
     */
    @managedObjectType("com.vmware.vim.binding.vim.ResourcePool")
    @versionClass(version0.class)
    public void setResourcePool(final ManagedObjectReference resourcePool) {
        // Accepts null without complaint; toString then prints null for resourcePool.
        this.resourcePool = resourcePool;
    }

    @versionClass(version0.class)
    public String getResourcePoolName() {
        return this.resourcePoolName;
    }

    @versionClass(version0.class)
    public void setResourcePoolName(final String resourcePoolName) {
        this.resourcePoolName = resourcePoolName;
    }
    /**
     * Returns a string representation of this object.
     *
     * @return a string representation of this object.
     */
    @Override
    public String toString() {
        // Starts at 240 because two more fields are printed than in the parent; the builder grows
        // beyond that as needed.
        final StringBuilder objString = new StringBuilder(240);
        objString.append("(dr.replication.fault.MissingResourcePoolMapping)");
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
            // Messages are printed one per line, with commas between elements. For a single
            // message the comma test 0 < 0 fails, so no comma is written.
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
        // vm and vmName are read through the inherited getters; a null vm prints null.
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
        objString.append("resourcePool = ");
        // A null pool prints null; otherwise its text is indented with the same false flag as the
        // other single references.
        if (this.getResourcePool() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + this.getResourcePool(), false));
        }

        objString.append(",\n");
        objString.append("   ");
        objString.append("resourcePoolName = ");
        // A null name appears as the text null, because StringBuilder.append writes that for a
        // null string.
        objString.append(this.getResourcePoolName());

        // The closing brace goes on its own line, with no comma after the last field.
        objString.append("\n}");
        return objString.toString();
    }

}
