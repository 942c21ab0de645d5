/*
 * Holds where a VM's files live: the directory and file name of its configuration, plus
 * directories for snapshots, suspend data and logs. It is a plain data bean on DynamicDataImpl:
 * constructors or setters fill the public fields, getters return them, and toString renders them
 * as an indented text block after the inherited dynamic type and properties. The annotations tie
 * every property to version0 and fix its order on the wire.
 */
package com.vmware.vim.binding.dr.vimext;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Dynamic type of VM file info which provides information regarding VM files.
 * This type is used to identify the information of file locations used by a VM.
 */
@versionClass(version0.class)
@wsdlName("DrVimextFileInfo")
@data
@propertyOrder({
    "vmConfigDirectory",
    "vmConfigFileName",
    "snapshotDirectory",
    "suspendDirectory",
    "logDirectory",
})
public class FileInfo extends DynamicDataImpl {
    // Kept at 1; changing it makes serialized instances written under the old value fail to
    // deserialize.
    private static final long serialVersionUID = 1L;
    // The fields are public, so code can write them directly and bypass the setters;
    // vmConfigDirectory and vmConfigFileName are the only properties whose accessors lack
    // @optional.
    public DirectoryLocator vmConfigDirectory;
    public String vmConfigFileName;
    public DirectoryLocator snapshotDirectory;
    public DirectoryLocator suspendDirectory;
    public DirectoryLocator logDirectory;

    // Leaves every field null, which toString then prints as null.
    public FileInfo() {
    }

    // Stores each argument as given, null included; nothing is checked.
    public FileInfo(
        DirectoryLocator vmConfigDirectory,
        String vmConfigFileName,
        DirectoryLocator snapshotDirectory,
        DirectoryLocator suspendDirectory,
        DirectoryLocator logDirectory) {
        this.vmConfigDirectory = vmConfigDirectory;
        this.vmConfigFileName = vmConfigFileName;
        this.snapshotDirectory = snapshotDirectory;
        this.suspendDirectory = suspendDirectory;
        this.logDirectory = logDirectory;
    }

    @versionClass(version0.class)
    public DirectoryLocator getVmConfigDirectory() {
        return this.vmConfigDirectory;
    }

    @versionClass(version0.class)
    public void setVmConfigDirectory(DirectoryLocator vmConfigDirectory) {
        this.vmConfigDirectory = vmConfigDirectory;
    }

    @versionClass(version0.class)
    public String getVmConfigFileName() {
        return this.vmConfigFileName;
    }

    @versionClass(version0.class)
    public void setVmConfigFileName(String vmConfigFileName) {
        this.vmConfigFileName = vmConfigFileName;
    }

    // @optional appears on both the getter and the setter of each of the three optional
    // directories.
    @optional
    @versionClass(version0.class)
    public DirectoryLocator getSnapshotDirectory() {
        return this.snapshotDirectory;
    }

    @optional
    @versionClass(version0.class)
    public void setSnapshotDirectory(DirectoryLocator snapshotDirectory) {
        this.snapshotDirectory = snapshotDirectory;
    }

    @optional
    @versionClass(version0.class)
    public DirectoryLocator getSuspendDirectory() {
        return this.suspendDirectory;
    }

    @optional
    @versionClass(version0.class)
    public void setSuspendDirectory(DirectoryLocator suspendDirectory) {
        this.suspendDirectory = suspendDirectory;
    }

    @optional
    @versionClass(version0.class)
    public DirectoryLocator getLogDirectory() {
        return this.logDirectory;
    }

    @optional
    @versionClass(version0.class)
    public void setLogDirectory(DirectoryLocator logDirectory) {
        this.logDirectory = logDirectory;
    }

    @Override
    public String toString() {
        // 280 is only the starting capacity; the builder grows as needed.
        StringBuilder objString = new StringBuilder(280);
        objString.append("(dr.vimext.FileInfo) {\n");
        objString.append("   ");
        objString.append("dynamicType = ");
        objString.append(this.getDynamicType());
        objString.append(",\n");
        objString.append("   ");
        objString.append("dynamicProperty = ");
        // A null array prints as null. Otherwise, for two entries a and b, the output is
        // "(vmodl.DynamicProperty) [\n      a,\n      b\n   ]", with the comma left off the last
        // entry by the i < length - 1 test.
        if (this.getDynamicProperty() == null) {
            objString.append("null");
        } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < this.getDynamicProperty().length; i++) {
                objString.append("      ");
                // Concatenating with "" turns each element into text and yields "null" for a null
                // element instead of throwing.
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
        objString.append("vmConfigDirectory = ");
        // A null locator is written as null; otherwise its text is passed to StringUtil.indent
        // with false, the form every nested field here uses.
        if (this.getVmConfigDirectory() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + this.getVmConfigDirectory(), false));
        }
        objString.append(",\n");
        objString.append("   ");
        objString.append("vmConfigFileName = ");
        // Appended without a check, since StringBuilder writes a null String as the text null.
        objString.append(this.getVmConfigFileName());
        objString.append(",\n");
        objString.append("   ");
        objString.append("snapshotDirectory = ");
        if (this.getSnapshotDirectory() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + this.getSnapshotDirectory(), false));
        }
        objString.append(",\n");
        objString.append("   ");
        objString.append("suspendDirectory = ");
        if (this.getSuspendDirectory() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + this.getSuspendDirectory(), false));
        }
        objString.append(",\n");
        objString.append("   ");
        objString.append("logDirectory = ");
        if (this.getLogDirectory() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + this.getLogDirectory(), false));
        }
        // The last field gets no trailing comma, and the closing brace goes on its own line.
        objString.append("\n}");
        return objString.toString();
    }
}
