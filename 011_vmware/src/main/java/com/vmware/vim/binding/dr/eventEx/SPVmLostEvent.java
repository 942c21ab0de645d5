/*
 * Holds an event whose only own field is a reference annotated as a VirtualMachine, and prints it
 * as indented text after the inherited dynamicType and dynamicProperty. The constructor, the
 * public field and the setter all write that one field without checks.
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
@wsdlName("DrEventExSPVmLostEvent")
@data
@propertyOrder("vm")
public class SPVmLostEvent extends Event
{
    /**
     * Fixed serialization version; a different value makes previously serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = 1L;

    public ManagedObjectReference vm;

    public SPVmLostEvent() {}

    /**
     * Accepts null without complaint; toString then prints vm as null.
     */
    public SPVmLostEvent(ManagedObjectReference vm) {
        this.vm = vm;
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

    @Override
    public String toString() {
        // Smaller starting capacity than the multi-field events, since only one property follows
        // the inherited ones; longer text still grows the builder.
        StringBuilder objString = new StringBuilder(120);
        
        objString.append("(dr.eventEx.SPVmLostEvent) {\n");
        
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
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + this.getDynamicProperty()[i], true));
            // Puts a comma after every element but the last, so a one-element list has none.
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
        // vm is the last property, so it ends the block with a newline and brace instead of a
        // comma.
        objString.append("\n}");

        return objString.toString();
    }
}
