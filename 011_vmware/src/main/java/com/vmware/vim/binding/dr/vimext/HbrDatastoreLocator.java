/*
 * A DatastoreLocator subtype with no fields of its own, registered as a separate version0 data
 * type under its own WSDL name; toString reports only the inherited dynamic type and the dynamic
 * property array.
 */
package com.vmware.vim.binding.dr.vimext;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Identifies where to locate the datastore for HBR
 */
@versionClass(version0.class)
@wsdlName("DrVimextHbrDatastoreLocator")
@data
public class HbrDatastoreLocator extends DatastoreLocator {
    private static final long serialVersionUID = 1L;

    /**
     * The output begins with the tag "(dr.vimext.HbrDatastoreLocator)" and holds just two lines
     * inside the braces, so anything declared in DatastoreLocator is not shown.
     */
    @Override
    public String toString() {
        StringBuilder objString = new StringBuilder(80);
        objString.append("(dr.vimext.HbrDatastoreLocator) {\n");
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
            // Each property goes on its own line after six spaces; the i < length - 1 check leaves
            // the final entry without a comma.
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
