/*
 * A DeviceBackingLocator that names one network through a ManagedObjectReference. Its single
 * public field is set by the constructor or the setter. The accessors carry managedObjectType,
 * tagging the reference as a vim Network, and toString prints the field after the inherited
 * dynamic type and properties.
 */
package com.vmware.vim.binding.dr.vimext;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Locates the network device backings to restore
 */
@versionClass(version0.class)
@wsdlName("DrVimextNetworkDeviceBackingLocator")
@data
@propertyOrder({
    "network",
})
public class NetworkDeviceBackingLocator extends DeviceBackingLocator {
    // Holds only a reference, not the network object itself; nothing here checks what the
    // reference points to.
    public ManagedObjectReference network;

    private static final long serialVersionUID = 1L;

    // Leaves network null until it is set.
    public NetworkDeviceBackingLocator() {
    }

    // Stores the reference as given, without copying or checking it.
    public NetworkDeviceBackingLocator(
        ManagedObjectReference network) {
        this.network = network;
    }

    // The annotation names the referenced type as a class-name string; Java does not use it to
    // restrict what the setter accepts.
    @managedObjectType(value="com.vmware.vim.binding.vim.Network")
    @versionClass(version0.class)
    public ManagedObjectReference getNetwork() {
        return this.network;
    }

    @managedObjectType(value="com.vmware.vim.binding.vim.Network")
    @versionClass(version0.class)
    public void setNetwork(ManagedObjectReference network) {
        this.network = network;
    }

    @Override
    public String toString() {
        // 120 is only the starting capacity.
        StringBuilder objString = new StringBuilder(120);
        objString.append("(dr.vimext.NetworkDeviceBackingLocator) {\n");
        objString.append("   ");
        objString.append("dynamicType = ");
        objString.append(this.getDynamicType());
        objString.append(",\n");
        objString.append("   ");
        objString.append("dynamicProperty = ");
        if (this.getDynamicProperty() == null) {
            objString.append("null");
        } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < this.getDynamicProperty().length; i++) {
                objString.append("      ");
                objString.append(StringUtil.indent("" + this.getDynamicProperty()[i], true));
                if (i < this.getDynamicProperty().length - 1) {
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
        // A null reference prints as null; otherwise its toString text is passed through
        // StringUtil.indent with false.
        if (this.getNetwork() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + this.getNetwork(), false));
        }
        // network is the last field, so no comma is written before the closing brace.
        objString.append("\n}");
        return objString.toString();
    }
}
