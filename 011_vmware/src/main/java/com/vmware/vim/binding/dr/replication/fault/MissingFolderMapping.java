/*
 * Fault value for a VM whose folder mapping is missing; it extends MissingInventoryMapping and
 * adds a Folder reference and its name. The constructor passes vm and vmName to the parent and
 * keeps folder and folderName here. The inherited getVm and getVmName feed toString. The output
 * lists faultCause, faultMessage, vm, vmName, folder and folderName, one per line inside braces,
 * in that order.
 */
package com.vmware.vim.binding.dr.replication.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(version0.class)
@wsdlName("DrReplicationFaultMissingFolderMapping")
@propertyOrder({ "folder", "folderName", })
@fullyQualifiedVmodlName("dr.replication.fault.MissingFolderMapping")
public class MissingFolderMapping extends MissingInventoryMapping {
    // Serialization version fixed at 1; changing it makes streams written by earlier instances
    // fail to deserialize.
    private static final long serialVersionUID = 1L;

    // The annotation records Folder as the intended type; the field itself accepts any
    // ManagedObjectReference.
    @managedObjectType("com.vmware.vim.binding.vim.Folder")
    @versionClass(version0.class)
    private ManagedObjectReference folder;

    @versionClass(version0.class)
    private String folderName;

    public MissingFolderMapping() {
    }

    // The parent constructor must run first, so vm and vmName are stored before the folder fields;
    // all four arguments may be null.
    public MissingFolderMapping(ManagedObjectReference vm, String vmName, ManagedObjectReference folder, String folderName) {
        super(vm, vmName);
        this.folder = folder;
        this.folderName = folderName;
    }

    @managedObjectType("com.vmware.vim.binding.vim.Folder")
    @versionClass(version0.class)
    public ManagedObjectReference getFolder() {
        return this.folder;
    }

    @managedObjectType("com.vmware.vim.binding.vim.Folder")
    @versionClass(version0.class)
    public void setFolder(ManagedObjectReference folder) {
        this.folder = folder;
    }

    @versionClass(version0.class)
    public String getFolderName() {
        return this.folderName;
    }

    @versionClass(version0.class)
    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    @Override
    public String toString() {
        // 240 sits between the two-field and four-field faults because six entries are printed; it
        // is only an initial capacity.
        final StringBuilder objString = new StringBuilder(240);

        objString
                .append("(dr.replication.fault.MissingFolderMapping) {\n");

        // faultCause
        objString.append("   ");
        objString.append("faultCause = ");
        if (this.getFaultCause() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent(this.getFaultCause() + "", false));
        }
        objString.append(",\n");

        // faultMessage
        objString.append("   ");
        objString.append("faultMessage = ");
        if (this.getFaultMessage() == null) {
            objString.append( "null");
        } else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            // Messages appear one per line, each indented six spaces, with a comma after all but
            // the final one; an empty array yields just the opening and closing bracket lines.
            for (int i = 0; i < this.getFaultMessage().length; i++) {
                objString.append("      ");
                objString.append(StringUtil.indent((this.getFaultMessage()[i]) + "", true));
                if (i < this.getFaultMessage().length - 1) {
                    objString.append( ",");
                }
                objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
        }
        objString.append(",\n");

        // vm
        objString.append("   ");
        objString.append("vm = ");
        // The inherited vm reference is null-checked like the class's own references and otherwise
        // passed to StringUtil.indent with false.
        if (this.getVm() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent(this.getVm() + "", false));
        }
        objString.append(",\n");

        // vmName
        objString.append("   ");
        objString.append("vmName = ");
        objString.append(this.getVmName());
        objString.append(",\n");

        // folder
        objString.append("   ");
        objString.append("folder = ");
        if (this.getFolder() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent(this.getFolder() + "", false));
        }
        objString.append(",\n");

        // folderName
        objString.append("   ");
        objString.append("folderName = ");
        // A null folderName prints as null. As the last entry it closes with a plain newline and
        // no comma.
        objString.append(this.getFolderName());
        objString.append("\n");

        objString.append("}");

        return objString.toString();
    }
}
