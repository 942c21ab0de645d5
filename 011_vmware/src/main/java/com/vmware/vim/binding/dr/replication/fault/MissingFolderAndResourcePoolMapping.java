/*
 * Fault value for a VM that lacks both a folder mapping and a resource pool mapping. It extends
 * MissingInventoryMapping, which receives vm and vmName through its constructor and exposes them
 * through getVm and getVmName. This class adds a Folder reference and name and a ResourcePool
 * reference and name, filled by the six-argument constructor or the setters. toString prints the
 * inherited faultCause, faultMessage, vm and vmName first, then the four own fields in
 * propertyOrder sequence. The output therefore has eight entries in a fixed order.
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
@wsdlName("DrReplicationFaultMissingFolderAndResourcePoolMapping")
@propertyOrder({ "folder", "folderName", "resourcePool", "resourcePoolName", })
@fullyQualifiedVmodlName("dr.replication.fault.MissingFolderAndResourcePoolMapping")
public class MissingFolderAndResourcePoolMapping extends MissingInventoryMapping {
    // Constant serialization version for this class; a new value breaks reading of earlier
    // serialized forms.
    private static final long serialVersionUID = 1L;

    // Annotated with Folder as the target type; the stored reference itself is not type-checked
    // here.
    @managedObjectType("com.vmware.vim.binding.vim.Folder")
    @versionClass(version0.class)
    private ManagedObjectReference folder;

    @versionClass(version0.class)
    private String folderName;

    // Annotated with ResourcePool as the target type; any ManagedObjectReference is accepted.
    @managedObjectType("com.vmware.vim.binding.vim.ResourcePool")
    @versionClass(version0.class)
    private ManagedObjectReference resourcePool;

    @versionClass(version0.class)
    private String resourcePoolName;

    public MissingFolderAndResourcePoolMapping() {
    }

    // The first two parameters go to the parent and the other four to this class's fields. Java
    // requires the super call to come first. No argument is checked, so nulls are stored as they
    // are.
    public MissingFolderAndResourcePoolMapping(ManagedObjectReference vm,
            String vmName, ManagedObjectReference folder, String folderName,
            ManagedObjectReference resourcePool, String resourcePoolName) {
        super(vm, vmName);
        this.folder = folder;
        this.folderName = folderName;
        this.resourcePool = resourcePool;
        this.resourcePoolName = resourcePoolName;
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

    @managedObjectType("com.vmware.vim.binding.vim.ResourcePool")
    @versionClass(version0.class)
    public ManagedObjectReference getResourcePool() {
        return this.resourcePool;
    }

    @managedObjectType("com.vmware.vim.binding.vim.ResourcePool")
    @versionClass(version0.class)
    public void setResourcePool(ManagedObjectReference resourcePool) {
        this.resourcePool = resourcePool;
    }

    @versionClass(version0.class)
    public String getResourcePoolName() {
        return this.resourcePoolName;
    }

    @versionClass(version0.class)
    public void setResourcePoolName(String resourcePoolName) {
        this.resourcePoolName = resourcePoolName;
    }

    @Override
    public String toString() {
        // 320 is sized for eight entries but only sets the starting capacity; longer text still
        // fits.
        final StringBuilder objString = new StringBuilder(320);

        objString
                .append("(dr.replication.fault.MissingFolderAndResourcePoolMapping) {\n");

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
            for (int i = 0; i < this.getFaultMessage().length; i++) {
                objString.append("      ");
                // Each element passes through its toString and StringUtil.indent with true. The
                // comma test leaves the last element bare, so two messages render as "m0," and
                // "m1".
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
        // vm and vmName come from the parent's getters, so this class prints them without storing
        // them itself.
        if (this.getVm() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent(this.getVm() + "", false));
        }
        objString.append(",\n");

        // vmName
        objString.append("   ");
        objString.append("vmName = ");
        // A null name string prints as null through StringBuilder rather than through an explicit
        // check.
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
        objString.append(this.getFolderName());
        objString.append(",\n");

        // resourcePool
        objString.append("   ");
        objString.append("resourcePool = ");
        // As with folder, a null reference prints as null, and a non-null one goes through
        // StringUtil.indent with false.
        if (this.getResourcePool() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent(this.getResourcePool() + "",
                    false));
        }
        objString.append(",\n");

        // resourcePoolName
        objString.append("   ");
        objString.append("resourcePoolName = ");
        // The last entry ends with a newline and no comma, so the closing brace follows on its own
        // line.
        objString.append(this.getResourcePoolName());
        objString.append("\n");

        objString.append("}");

        return objString.toString();
    }
}
