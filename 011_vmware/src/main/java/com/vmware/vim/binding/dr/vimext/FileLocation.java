/*
 * Holds one file's location as a DirectoryLocation plus a file name, both tied to version0 and
 * ordered directory first on the wire. The public fields are filled by the constructor or the
 * setters, and toString prints the dynamic type, the dynamic properties and both fields in the
 * same layout as the other vimext data types.
 */
package com.vmware.vim.binding.dr.vimext;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Dynamic type that provides absolute path to a file
 */
@versionClass(version0.class)
@wsdlName("DrVimextFileLocation")
@data
@propertyOrder({
    "directory",
    "fileName",
})
public class FileLocation extends DynamicDataImpl {
    private static final long serialVersionUID = 1L;
    // DirectoryLocation is a different type from the DirectoryLocator that FileInfo uses.
    public DirectoryLocation directory;
    public String fileName;

    public FileLocation() {
    }

    // Stores both arguments without checks, so null values are kept as given.
    public FileLocation(
        DirectoryLocation directory,
        String fileName) {
        this.directory = directory;
        this.fileName = fileName;
    }

    @versionClass(version0.class)
    public DirectoryLocation getDirectory() {
        return this.directory;
    }

    @versionClass(version0.class)
    public void setDirectory(DirectoryLocation directory) {
        this.directory = directory;
    }

    @versionClass(version0.class)
    public String getFileName() {
        return this.fileName;
    }

    @versionClass(version0.class)
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String toString() {
        // 160 is only an initial capacity.
        StringBuilder objString = new StringBuilder(160);
        objString.append("(dr.vimext.FileLocation) {\n");
        objString.append("   ");
        objString.append("dynamicType = ");
        objString.append(this.getDynamicType());
        objString.append(",\n");
        objString.append("   ");
        objString.append("dynamicProperty = ");
        // A null array prints as null; otherwise each property goes on its own indented line, with
        // commas between entries but none after the last.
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
        objString.append("directory = ");
        // A null directory prints as null; otherwise its own toString text is passed through
        // StringUtil.indent.
        if (this.getDirectory() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + this.getDirectory(), false));
        }
        objString.append(",\n");
        objString.append("   ");
        objString.append("fileName = ");
        // fileName is appended as is, so null shows as null, and quotes or newlines in the name
        // are not escaped.
        objString.append(this.getFileName());
        objString.append("\n}");
        return objString.toString();
    }
}
