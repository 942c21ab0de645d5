/*
 * Holds an event naming a virtual machine, a ProtectedVm object and a protection group as managed
 * object references, plus the group's display name, and prints them as indented text. The
 * constructor, the public fields and the setters write the same four fields with no validation.
 * toString reads them through the getters, after the inherited dynamicType and dynamicProperty, in
 * propertyOrder's sequence.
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
 * Reference to VM which had restored protection.
 */
@versionClass(version0.class)
@wsdlName("DrEventExSPVmProtRestoredEvent")
@data
@propertyOrder({"vm", "protectedVm", "group", "groupName"})
public class SPVmProtRestoredEvent extends Event
{
    // Fixed serialization version; altering it stops older serialized instances from
    // deserializing.
    private static final long serialVersionUID = 1L;

    // Its accessor annotation names the VirtualMachine type, while protectedVm names ProtectedVm.
    // The two are separate references and nothing here links them.
    public ManagedObjectReference vm;

    public ManagedObjectReference protectedVm;

    public ManagedObjectReference group;

    // Plain display string, not derived from group, so updating group alone leaves this name
    // stale.
    public String groupName;

    // All four fields start null and print as null until set.
    public SPVmProtRestoredEvent() {}

    // Three parameters share the reference type, so passing vm, protectedVm or group in the wrong
    // position still compiles; the order has to match propertyOrder by hand.
    public SPVmProtRestoredEvent(
        ManagedObjectReference vm,
        ManagedObjectReference protectedVm,
        ManagedObjectReference group,
        String groupName)
    {
        this.vm = vm;
        this.protectedVm = protectedVm;
        this.group = group;
        this.groupName = groupName;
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

    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
    @versionClass(version0.class)
    public ManagedObjectReference getProtectedVm() {
        return this.protectedVm;
    }

    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
    @versionClass(version0.class)
    public void setProtectedVm(ManagedObjectReference protectedVm) {
        this.protectedVm = protectedVm;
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
        StringBuilder objString = new StringBuilder(240);
        
        objString.append("(dr.eventEx.SPVmProtRestoredEvent) {\n");
        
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
            // Each dynamic property is indented on its own line; a null element prints as null
            // because of the empty-string concatenation.
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + this.getDynamicProperty()[i], true));
            // With one element the test is 0 < 0, which is false, so no comma is written; with n
            // elements, commas follow indexes 0 to n-2.
            if (i < this.getDynamicProperty().length - 1)
                objString.append(",");
            objString.append("\n");
        }
        objString.append("   ");
        objString.append("]");
        }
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
        
        // Property protectedVm
        objString.append("   ");
        objString.append("protectedVm = ");
        // Same null guard as vm: a null reference prints as the word null rather than going
        // through indent.
        if (this.getProtectedVm() == null) {
            objString.append("null");
        } else {
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + this.getProtectedVm(), false));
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
        // A null groupName prints as null, since StringBuilder.append writes the text null for a
        // null String.
        objString.append(this.getGroupName());
        // Closes the block; this is the only property line without a trailing comma.
        objString.append("\n}");

        return objString.toString();
    }
}
