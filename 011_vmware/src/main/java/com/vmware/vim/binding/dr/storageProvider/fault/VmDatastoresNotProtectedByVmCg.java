/*
 * Models a fault built on MigrationParametersBaseFault that carries, beyond the base state, an
 * optional array of references whose annotation types them as vim.Datastore. Construction forwards
 * the five shared values to the superclass and keeps the array in this class, where the getter and
 * setter read and replace the same field. toString assembles a block that lists the inherited
 * fault data, then the five base values, and finally each datastore reference on its own line.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;

@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultVmDatastoresNotProtectedByVmCg")
@propertyOrder("datastore")
@fullyQualifiedVmodlName("dr.storageProvider.fault.VmDatastoresNotProtectedByVmCg")
public class VmDatastoresNotProtectedByVmCg
    extends com.vmware.vim.binding.dr.storageProvider.fault.MigrationParametersBaseFault {

    private static final long serialVersionUID = 1L;

    /**
     * Holds whatever array was last passed in, possibly null; no length or content checks are
     * made.
     */
    @managedObjectType("com.vmware.vim.binding.vim.Datastore")
    @map
    @optional
    @versionClass(version0.class)
    private com.vmware.vim.binding.vmodl.ManagedObjectReference[] datastore;

    /**
     * Leaves datastore null; it can be filled later with setDatastore.
     */
    public VmDatastoresNotProtectedByVmCg() {
    }

    public VmDatastoresNotProtectedByVmCg(
        java.lang.String protectedVmId,
        java.lang.String vmName,
        com.vmware.vim.binding.vmodl.ManagedObjectReference vm,
        com.vmware.vim.binding.vmodl.ManagedObjectReference group,
        java.lang.String groupName,
        com.vmware.vim.binding.vmodl.ManagedObjectReference[] datastore)
        {
        super(
            protectedVmId,
            vmName,
            vm,
            group,
            groupName);
        // Assigned after the super call, which Java requires to come first in a constructor.
        this.datastore = datastore;
    }

    @managedObjectType("com.vmware.vim.binding.vim.Datastore")
    @map
    @optional
    @versionClass(version0.class)
    public com.vmware.vim.binding.vmodl.ManagedObjectReference[] getDatastore() {
        // Hands out the stored array itself, so element changes made by the caller affect this
        // fault.
        return this.datastore;
    }

    @managedObjectType("com.vmware.vim.binding.vim.Datastore")
    @map
    @optional
    @versionClass(version0.class)
    public void setDatastore(com.vmware.vim.binding.vmodl.ManagedObjectReference[] datastore) {
        // Replaces the reference outright; passing null clears the list, and toString then prints
        // null.
        this.datastore = datastore;
    }

    @Override
    public java.lang.String toString() {
        // 320 is only a starting capacity; the builder grows if the fault text is longer.
        final java.lang.StringBuilder objString = new java.lang.StringBuilder(320);
        objString.append("(dr.storageProvider.fault.VmDatastoresNotProtectedByVmCg) {");
        objString.append("\n").append("   ").append("faultCause = ");
        // A null fault cause prints the literal null; any other cause is formatted by
        // StringUtil.indent with the false flag.
        if (getFaultCause() == null) { objString.append("null"); }
        else { objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getFaultCause(), false)); }
        objString.append(",");
        objString.append("\n").append("   ").append("faultMessage = ");
        if (getFaultMessage() == null) { objString.append("null"); }
        else {
            objString.append("(vmodl.LocalizableMessage) [");
            for (int idx = 0; idx < getFaultMessage().length; idx++) {
                objString.append("\n").append("      ");
                objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getFaultMessage()[idx], true));
                if ((idx) < (getFaultMessage().length-1)) { objString.append(","); }
            }
            objString.append("\n").append("   ").append("]");
        }
        objString.append(",");
        objString.append("\n").append("   ").append("protectedVmId = ");
        // StringBuilder.append writes null for a null String, so the plain String fields need no
        // check.
        objString.append(getProtectedVmId());
        objString.append(",");
        objString.append("\n").append("   ").append("vmName = ");
        objString.append(getVmName());
        objString.append(",");
        objString.append("\n").append("   ").append("vm = ");
        if (getVm() == null) { objString.append("null"); }
        else { objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getVm(), false)); }
        objString.append(",");
        objString.append("\n").append("   ").append("group = ");
        if (getGroup() == null) { objString.append("null"); }
        else { objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getGroup(), false)); }
        objString.append(",");
        objString.append("\n").append("   ").append("groupName = ");
        objString.append(getGroupName());
        objString.append(",");
        objString.append("\n").append("   ").append("datastore = ");
        // For a one-element array the output is datastore = (vim.Datastore) [, then the element on
        // a line indented six spaces with no comma, then ] indented three spaces.
        if (getDatastore() == null) { objString.append("null"); }
        else {
            objString.append("(vim.Datastore) [");
            for (int idx = 0; idx < getDatastore().length; idx++) {
                objString.append("\n").append("      ");
                objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getDatastore()[idx], true));
                if ((idx) < (getDatastore().length-1)) { objString.append(","); }
            }
            objString.append("\n").append("   ").append("]");
        }
        // Closes the block on a new line; datastore is the last field, so no comma comes before
        // this.
        objString.append("\n}");
        return objString.toString();
    }


}
