/*
 * A DeviceBackingLocator subtype that adds no fields of its own; it exists as a distinct version0
 * data type with its own WSDL name, and its toString prints only the inherited dynamic type and
 * dynamic properties.
 */
package com.vmware.vim.binding.dr.vimext;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Identifies where to locate the device backing content for HBR
 */
@versionClass(version0.class)
@wsdlName("DrVimextHbrBackingLocator")
@data
public class HbrBackingLocator extends DeviceBackingLocator {
    private static final long serialVersionUID = 1L;

    /**
     * Prints nothing beyond the dynamic type and the dynamic properties, so any fields declared in
     * DeviceBackingLocator do not appear in this output.
     */
    @Override
    public String toString() {
        StringBuilder objString = new StringBuilder(80);
        objString.append("(dr.vimext.HbrBackingLocator) {\n");
        objString.append("   ");
        objString.append("dynamicType = ");
        objString.append(this.getDynamicType());
        objString.append(",\n");
        objString.append("   ");
        objString.append("dynamicProperty = ");
        // With a null array the line reads "dynamicProperty = null"; with a single entry x it
        // reads "[\n      x\n   ]", with no comma.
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
        objString.append("\n}");
        return objString.toString();
    }
}
