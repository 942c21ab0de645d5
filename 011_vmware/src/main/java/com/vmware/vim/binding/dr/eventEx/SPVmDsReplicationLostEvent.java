/*
 * Carries the same five fields as SPVmDsProtMissingEvent, with the same order, accessors and text
 * layout. It is a separate class under its own wsdlName, so the two events cannot stand in for
 * each other. Values enter through the constructor, the public fields or the setters, none of
 * which validate. toString reads them back through the getters after the inherited dynamicType and
 * dynamicProperty.
 */
package com.vmware.vim.binding.dr.eventEx;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;

@versionClass(version0.class)
@wsdlName("DrEventExSPVmDsReplicationLostEvent")
@data
@propertyOrder({"datastore", "datastoreName", "vm", "group", "groupName"})
public class SPVmDsReplicationLostEvent extends Event
{
    // Changing this value breaks Java deserialization of instances written under the old one.
    private static final long serialVersionUID = 1L;

    // Public and also reachable through getDatastore and setDatastore; both routes touch the same
    // field, so there is no hook that runs on every change.
    public ManagedObjectReference datastore;

    public String datastoreName;

    public ManagedObjectReference vm;

    // Annotated on its accessors as a ProtectionGroup reference, a different managed type from vm
    // even though both fields share the Java type.
    public ManagedObjectReference group;

    public String groupName;

    // Creates an instance with every field null, to be filled through setters or the public
    // fields.
    public SPVmDsReplicationLostEvent() {}

    public SPVmDsReplicationLostEvent(
        ManagedObjectReference datastore,
        String datastoreName,
        ManagedObjectReference vm,
        ManagedObjectReference group,
        String groupName)
    {
        this.datastore = datastore;
        this.datastoreName = datastoreName;
        this.vm = vm;
        this.group = group;
        this.groupName = groupName;
    }

    @managedObjectType("com.vmware.vim.binding.vim.Datastore")
    @versionClass(version0.class)
    public ManagedObjectReference getDatastore() {
        return this.datastore;
    }

    @managedObjectType("com.vmware.vim.binding.vim.Datastore")
    @versionClass(version0.class)
    public void setDatastore(ManagedObjectReference datastore) {
        this.datastore = datastore;
    }

    @versionClass(version0.class)
    public String getDatastoreName() {
        return this.datastoreName;
    }

    @versionClass(version0.class)
    public void setDatastoreName(String datastoreName) {
        this.datastoreName = datastoreName;
    }

    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version0.class)
    public ManagedObjectReference getVm() {
        return this.vm;
    }

    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version0.class)
    public void setVm(ManagedObjectReference vm) {
        this.vm = vm;
    }

    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version0.class)
    public ManagedObjectReference getGroup() {
        return this.group;
    }

    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version0.class)
    public void setGroup(ManagedObjectReference group) {
        this.group = group;
    }

    @versionClass(version0.class)
    public String getGroupName() {
        return this.groupName;
    }

    @versionClass(version0.class)
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public String toString() {
        // Sizing hint only; output longer than 280 characters still builds correctly.
        StringBuilder objString = new StringBuilder(280);
        
        objString.append("(dr.eventEx.SPVmDsReplicationLostEvent) {\n");
        
        // Property dynamicType
        objString.append("   ");
        objString.append("dynamicType = ");
        objString.append(this.getDynamicType());
        objString.append(",\n");
        
        // Property dynamicProperty
        objString.append("   ");
        objString.append("dynamicProperty = ");
        if (this.getDynamicProperty() == null) {
            objString.append("null");
        } else {
        objString.append("(vmodl.DynamicProperty) [\n");
        for (int i = 0; i < this.getDynamicProperty().length; ++i) {
            objString.append("      ");
            // Each element's text is passed to StringUtil.indent with true, while the single
            // references below use false. The empty-string concatenation makes a null element
            // print as null instead of throwing.
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + this.getDynamicProperty()[i], true));
            // Example: for two elements the first line ends with a comma and the second does not,
            // keeping the list free of a trailing separator.
            if (i < this.getDynamicProperty().length - 1)
                objString.append(",");
            objString.append("\n");
        }
        objString.append("   ");
        objString.append("]");
        }
        objString.append(",\n");
        
        // Property datastore
        objString.append("   ");
        objString.append("datastore = ");
        // A null reference short-circuits to the text null, so indent is only applied to a present
        // reference's text.
        if (this.getDatastore() == null) {
            objString.append("null");
        } else {
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + this.getDatastore(), false));
        }
        objString.append(",\n");
        
        // Property datastoreName
        objString.append("   ");
        objString.append("datastoreName = ");
        // No null test here: appending a null String writes null, which matches how the null
        // references above print.
        objString.append(this.getDatastoreName());
        objString.append(",\n");
        
        // Property vm
        objString.append("   ");
        objString.append("vm = ");
        if (this.getVm() == null) {
            objString.append("null");
        } else {
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + this.getVm(), false));
        }
        objString.append(",\n");
        
        // Property group
        objString.append("   ");
        objString.append("group = ");
        if (this.getGroup() == null) {
            objString.append("null");
        } else {
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + this.getGroup(), false));
        }
        objString.append(",\n");
        
        // Property groupName
        objString.append("   ");
        objString.append("groupName = ");
        objString.append(this.getGroupName());
        // Closing without a comma; every earlier property line ends in a comma and only this one
        // ends the block.
        objString.append("\n}");

        return objString.toString();
    }
}
