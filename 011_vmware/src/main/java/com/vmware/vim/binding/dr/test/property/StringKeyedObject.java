/*
 * Defines a data object that pairs a String key with an int value, both tagged version0. It keeps
 * the fields in the order key, then data, matching @propertyOrder. It extends DynamicDataImpl, and
 * its toString prints the inherited dynamicType and dynamicProperty before its own two fields.
 */
package com.vmware.vim.binding.dr.test.property;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;

@data
@wsdlName("DrTestPropertyStringKeyedObject")
@versionClass(value = version0.class)
@propertyOrder({ "key", "data" })
public class StringKeyedObject 
    extends com.vmware.vim.binding.impl.vmodl.DynamicDataImpl 
{
    private static final long serialVersionUID = 1L;

    // Leaves key null and data at 0.
    public StringKeyedObject() {
    }

    // Assigns both fields directly; a null key is stored as given.
    public StringKeyedObject(String key, int data) {
        this.key = key;
        this.data = data;
    }

    // Public field shared with getKey and setKey, which only read and assign it.
    public String key;
    @versionClass(value = version0.class)
    public String getKey() {
        return this.key;
    }

    @versionClass(value = version0.class)
    public void setKey(String key) {
        this.key = key;
    }

    // Primitive, so it can never be null: it defaults to 0 and toString prints the number.
    public int data;
    @versionClass(value = version0.class)
    public int getData() {
        return this.data;
    }

    @versionClass(value = version0.class)
    public void setData(int data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // 160 is only an initial size hint for the builder.
        StringBuilder objString = new StringBuilder(160);
        objString.append("(dr.test.property.StringKeyedObject) {\n");
        objString.append("   ");
        objString.append("dynamicType = ");
        objString.append(this.getDynamicType());
        objString.append(",\n");
        objString.append("   ");
        objString.append("dynamicProperty = ");
        // Same layout as the other data objects: null prints null, and otherwise each element is
        // indented, with commas between elements but not after the last.
        if (this.getDynamicProperty() == null) {
            objString.append("null");
        } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int idx = 0; idx < this.getDynamicProperty().length; idx++) {
                objString.append("      ");
                objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + this.getDynamicProperty()[idx], true));
                if (idx < this.getDynamicProperty().length - 1)
                    objString.append(",");
                objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
        }
        objString.append(",\n");
        objString.append("   ");
        objString.append("key = ");
        // An unset key prints as null through append(Object).
        objString.append(this.getKey());
        objString.append(",\n");
        objString.append("   ");
        objString.append("data = ");
        objString.append(this.getData());
        objString.append("\n}");
        return objString.toString();
    }
}
