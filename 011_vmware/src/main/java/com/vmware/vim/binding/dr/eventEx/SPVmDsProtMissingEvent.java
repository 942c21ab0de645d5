/*
 * Holds an event's data and renders it as indented text. The data is managed object references to
 * a datastore, a virtual machine and a protection group, plus display strings for the datastore
 * and the group. The constructor, the public fields and the setters all write the same fields
 * without checks, so any of them may be null or disagree with each other. toString reads the
 * values back through the getters, after the inherited dynamicType and dynamicProperty, in the
 * sequence propertyOrder lists.
 */
package com.vmware.vim.binding.dr.eventEx;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;

/**
 * Reference to VM which is missing protection from DS
 */
@versionClass(version0.class)
@wsdlName("DrEventExSPVmDsProtMissingEvent")
@data
@propertyOrder({"datastore", "datastoreName", "vm", "group", "groupName"})
public class SPVmDsProtMissingEvent extends Event
{
    // Fixed serialization version; changing it makes instances serialized under the old value fail
    // to deserialize with an InvalidClassException.
    private static final long serialVersionUID = 1L;

    // The accessors carry a managedObjectType annotation naming the Datastore type, but nothing
    // here checks that a reference stored in this field actually points to one.
    public ManagedObjectReference datastore;

    // Kept apart from the datastore reference and never derived from it, so setting one leaves the
    // other unchanged.
    public String datastoreName;

    public ManagedObjectReference vm;

    public ManagedObjectReference group;

    public String groupName;

    public SPVmDsProtMissingEvent() {}

    // Parameters follow the propertyOrder sequence. vm and group share a type, as do datastoreName
    // and groupName, so passing them swapped still compiles.
    public SPVmDsProtMissingEvent(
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
        // 280 is only the starting capacity; the builder grows when dynamic properties or long
        // references push the text past it.
        StringBuilder objString = new StringBuilder(280);
        
        objString.append("(dr.eventEx.SPVmDsProtMissingEvent) {\n");
        
        // Property dynamicType
        objString.append("   ");
        objString.append("dynamicType = ");
        objString.append(this.getDynamicType());
        objString.append(",\n");
        
        // Property dynamicProperty
        objString.append("   ");
        objString.append("dynamicProperty = ");
        // A null array prints as null, while an empty one prints an opening bracket line and a
        // closing bracket with no elements between.
        if (this.getDynamicProperty() == null) {
            objString.append("null");
        } else {
        objString.append("(vmodl.DynamicProperty) [\n");
        for (int i = 0; i < this.getDynamicProperty().length; ++i) {
            objString.append("      ");
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + this.getDynamicProperty()[i], true));
            // Commas separate elements but never follow the last: with three elements, indexes 0
            // and 1 get one and index 2 does not.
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
        // References are tested for null before indenting. The name strings skip that test because
        // StringBuilder.append writes a null String as null, so both kinds print alike.
        if (this.getDatastore() == null) {
            objString.append("null");
        } else {
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + this.getDatastore(), false));
        }
        objString.append(",\n");
        
        // Property datastoreName
        objString.append("   ");
        objString.append("datastoreName = ");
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
        // The final property ends the block with no trailing comma, so a field added after
        // groupName needs this line changed to a comma and the brace moved.
        objString.append("\n}");

        return objString.toString();
    }
}
