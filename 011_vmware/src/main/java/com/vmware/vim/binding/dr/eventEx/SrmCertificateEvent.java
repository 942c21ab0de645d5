/*
 * Holds an event carrying a single site name string, marked with the internal annotation, and
 * prints it as indented text after the inherited dynamicType and dynamicProperty. The constructor,
 * the public field and the setter all write that one field with no checks.
 */
package com.vmware.vim.binding.dr.eventEx;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.internal;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;

@internal
@versionClass(version0.class)
@wsdlName("DrEventExSrmCertificateEvent")
@data
@propertyOrder("siteName")
public class SrmCertificateEvent extends Event
{
    /**
     * Fixed serialization version; changing it breaks deserialization of earlier instances.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Any string is accepted, null included; toString prints a null value as null.
     */
    public String siteName;

    public SrmCertificateEvent() {}

    public SrmCertificateEvent(String siteName) {
        this.siteName = siteName;
    }

    @versionClass(version0.class)
    public String getSiteName() {
        return this.siteName;
    }

    @versionClass(version0.class)
    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    @Override
    public String toString() {
        // Starting capacity only; longer output expands the builder.
        StringBuilder objString = new StringBuilder(120);
        
        objString.append("(dr.eventEx.SrmCertificateEvent) {\n");
        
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
            // A comma follows every element except the last one.
            if (i < this.getDynamicProperty().length - 1)
                objString.append(",");
            objString.append("\n");
        }
        objString.append("   ");
        objString.append("]");
        }
        objString.append(",\n");
        
        // Property siteName
        objString.append("   ");
        objString.append("siteName = ");
        objString.append(this.getSiteName());
        // siteName is the only own property, so it ends the block with the closing brace.
        objString.append("\n}");

        return objString.toString();
    }
}
