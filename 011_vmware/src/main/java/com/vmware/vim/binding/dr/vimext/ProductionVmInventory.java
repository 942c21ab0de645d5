/*
 * Records where a virtual machine sits in the inventory: a folder and a resource pool, each held
 * as a managed object reference paired with a name string. Nothing links the reference and the
 * name of a pair, so setting one never updates the other. Objects are built with the empty
 * constructor plus setters or with the four-argument constructor, and the getters return the
 * stored values as they are. toString lays the fields out in the same order as the propertyOrder
 * list, after the inherited dynamic fields.
 */
package com.vmware.vim.binding.dr.vimext;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * ProductionVmInventory - Identifying information for a production VM.
 * 
 */
@versionClass(com.vmware.vim.binding.dr.version.version0.class)
@wsdlName("DrVimextProductionVmInventory")
@data
@propertyOrder({"folder", "folderName", "resourcePool", "resourcePoolName"})
public class ProductionVmInventory
    extends DynamicDataImpl
{
    private static final long serialVersionUID = 1L;

    /**
     * Managed object ID of the folder containing the VM.
     */
    public ManagedObjectReference folder;

    /**
     * Name of the folder containing the VM.
     */
    public String folderName;

    /**
     * Managed object ID of the resource pool of VM.
     */
    public ManagedObjectReference resourcePool;

    /**
     * Name of the resource pool of the VM.
     */
    public String resourcePoolName;

    /**
     * ProductionVmInventory - Default constructor
     */
    public ProductionVmInventory()
    {
    }

    /**
     * ProductionVmInventory - Parameterized constructor.
     * 
     * @param folder The initial value for the folder property.
     * @param folderName The initial value for the folderName property.
     * @param resourcePool The initial value for the resourcePool property.
     * @param resourcePoolName The initial value for the resourcePoolName
     *            property.
     */
    public ProductionVmInventory(ManagedObjectReference folder,
                                 String folderName,
                                 ManagedObjectReference resourcePool,
                                 String resourcePoolName) {
        // The constructor keeps the references it receives as they are, and null for folder or
        // resourcePool is accepted and later prints as null.
        this.folder = folder;
        this.folderName = folderName;
        this.resourcePool = resourcePool;
        this.resourcePoolName = resourcePoolName;
    }

    /**
     * @return ManagedObjectReference
     */
    @managedObjectType("com.vmware.vim.binding.vim.Folder")
    @optional
    @versionClass(com.vmware.vim.binding.dr.version.version0.class)
    public ManagedObjectReference getFolder() {
        // The folder reference is annotated optional while folderName is not, so code reading this
        // getter should handle null.
        return this.folder;
    }

    /**
     * @param folder ManagedObjectReference
     */
    @managedObjectType("com.vmware.vim.binding.vim.Folder")
    @optional
    @versionClass(com.vmware.vim.binding.dr.version.version0.class)
    public void setFolder(ManagedObjectReference folder) {
        this.folder = folder;
    }

    /**
     * @return String
     */
    @versionClass(com.vmware.vim.binding.dr.version.version0.class)
    public String getFolderName() {
        return this.folderName;
    }

    /**
     * @param folderName String
     */
    @versionClass(com.vmware.vim.binding.dr.version.version0.class)
    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    /**
     * @return ManagedObjectReference
     */
    @managedObjectType("com.vmware.vim.binding.vim.ResourcePool")
    @optional
    @versionClass(com.vmware.vim.binding.dr.version.version0.class)
    public ManagedObjectReference getResourcePool() {
        // Carries the same optional marking as the folder pair: resourcePool may be null, while
        // resourcePoolName carries no such mark.
        return this.resourcePool;
    }

    /**
     * @param resourcePool ManagedObjectReference
     */
    @managedObjectType("com.vmware.vim.binding.vim.ResourcePool")
    @optional
    @versionClass(com.vmware.vim.binding.dr.version.version0.class)
    public void setResourcePool(ManagedObjectReference resourcePool) {
        this.resourcePool = resourcePool;
    }

    /**
     * @return String
     */
    @versionClass(com.vmware.vim.binding.dr.version.version0.class)
    public String getResourcePoolName() {
        return this.resourcePoolName;
    }

    /**
     * @param resourcePoolName String
     */
    @versionClass(com.vmware.vim.binding.dr.version.version0.class)
    public void setResourcePoolName(String resourcePoolName) {
        this.resourcePoolName = resourcePoolName;
    }

    public String toString() {
        // Output begins with the type label in parentheses and an opening brace, followed by one
        // line per property indented by three spaces.
        StringBuilder objString = new StringBuilder(240);
        objString.append("(dr.vimext.ProductionVmInventory) {\n");
        objString.append("   ").append("dynamicType = ")
            .append(this.getDynamicType()).append(",\n");
        objString.append("   ").append("dynamicProperty = ");
        // Null prints as null, while an array of length zero prints as an opening bracket line and
        // a closing bracket, so the two cases differ in the output.
        if (this.getDynamicProperty() == null) {
            objString.append("null");
        } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < this.getDynamicProperty().length; i++) {
                // Each element gets six leading spaces, is converted through empty-string
                // concatenation and is then passed to StringUtil.indent. A comma follows every
                // element but the last, so with three entries the commas come after the first and
                // the second.
                objString.append("      ")
                    .append(StringUtil.indent(
                         "" + this.getDynamicProperty()[i], true)
                     );
                if (i < this.getDynamicProperty().length - 1) {
                    objString.append(",");
                }
                objString.append("\n");
            }
            objString.append("   ").append("]");
        }
        objString.append(",\n");
        objString.append("   ").append("folder = ");
        // Single references are checked for null first so that the literal null appears, and they
        // are indented with the second argument false, unlike the array elements above.
        if (this.getFolder() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" +
                this.getFolder(), false)
            );
        }
        objString.append(",\n");
        // Names are appended directly, and a null name shows up as null because StringBuilder
        // writes null references that way.
        objString.append("   ").append("folderName = ")
            .append(this.getFolderName()).append(",\n");
        objString.append("   ").append("resourcePool = ");
        if (this.getResourcePool() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" +
                this.getResourcePool(), false)
            );
        }
        objString.append(",\n");
        // resourcePoolName is last, so its line ends with a bare newline and the closing brace
        // follows on its own line, giving the same ending the other classes produce with one final
        // append.
        objString.append("   ").append("resourcePoolName = ")
            .append(this.getResourcePoolName()).append("\n");
        objString.append("}");
        return objString.toString();
    }
}
