/*
 * Models a fault built on MigrationParametersBaseFault that adds one optional array of references
 * annotated as vim.Datastore. The five base values go up through the superclass constructor, and
 * the array stays in this class behind a plain getter and setter. toString reads everything back
 * through getters and prints the inherited fault cause and messages, then the five base values,
 * then the datastore list, as indented name = value lines.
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

/**
 * The annotations attach the WSDL name, the VMODL name and the version class, and propertyOrder
 * lists datastore as the single property declared at this level.
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultVmConfigFilesSpanDatastores")
@propertyOrder("datastore")
@fullyQualifiedVmodlName("dr.storageProvider.fault.VmConfigFilesSpanDatastores")
public class VmConfigFilesSpanDatastores
    extends com.vmware.vim.binding.dr.storageProvider.fault.MigrationParametersBaseFault {

    private static final long serialVersionUID = 1L;

    /**
     * May stay null, as the no-argument constructor leaves it; toString prints null in that case
     * but an empty bracket list for a zero-length array.
     */
    @managedObjectType("com.vmware.vim.binding.vim.Datastore")
    @map
    @optional
    @versionClass(version0.class)
    private com.vmware.vim.binding.vmodl.ManagedObjectReference[] datastore;

    public VmConfigFilesSpanDatastores() {
    }

    public VmConfigFilesSpanDatastores(
        java.lang.String protectedVmId,
        java.lang.String vmName,
        com.vmware.vim.binding.vmodl.ManagedObjectReference vm,
        com.vmware.vim.binding.vmodl.ManagedObjectReference group,
        java.lang.String groupName,
        com.vmware.vim.binding.vmodl.ManagedObjectReference[] datastore)
        {
        // The base values must go to the superclass first, because Java requires the super call to
        // run before this constructor assigns its own field.
        super(
            protectedVmId,
            vmName,
            vm,
            group,
            groupName);
        this.datastore = datastore;
    }

    /**
     * Returns the stored array itself rather than a copy, so a caller who changes its elements
     * changes this fault.
     */
    @managedObjectType("com.vmware.vim.binding.vim.Datastore")
    @map
    @optional
    @versionClass(version0.class)
    public com.vmware.vim.binding.vmodl.ManagedObjectReference[] getDatastore() {
        return this.datastore;
    }

    @managedObjectType("com.vmware.vim.binding.vim.Datastore")
    @map
    @optional
    @versionClass(version0.class)
    public void setDatastore(com.vmware.vim.binding.vmodl.ManagedObjectReference[] datastore) {
        this.datastore = datastore;
    }

    @Override
    public java.lang.String toString() {
        final java.lang.StringBuilder objString = new java.lang.StringBuilder(320);
        objString.append("(dr.storageProvider.fault.VmConfigFilesSpanDatastores) {");
        objString.append("\n").append("   ").append("faultCause = ");
        // Object values are checked for null so that the literal null is written, instead of null
        // text being passed through StringUtil.indent.
        if (getFaultCause() == null) { objString.append("null"); }
        else { objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getFaultCause(), false)); }
        objString.append(",");
        objString.append("\n").append("   ").append("faultMessage = ");
        if (getFaultMessage() == null) { objString.append("null"); }
        else {
            objString.append("(vmodl.LocalizableMessage) [");
            // Each element goes on its own line indented six spaces; for two messages the result
            // is [, then message0 and a comma, then message1, then ] on a line of its own.
            for (int idx = 0; idx < getFaultMessage().length; idx++) {
                objString.append("\n").append("      ");
                objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getFaultMessage()[idx], true));
                if ((idx) < (getFaultMessage().length-1)) { objString.append(","); }
            }
            objString.append("\n").append("   ").append("]");
        }
        objString.append(",");
        objString.append("\n").append("   ").append("protectedVmId = ");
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
        // A zero-length array still prints the opening (vim.Datastore) [ and then a line holding
        // only ], which tells it apart from a null array.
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
        objString.append("\n}");
        return objString.toString();
    }


}
