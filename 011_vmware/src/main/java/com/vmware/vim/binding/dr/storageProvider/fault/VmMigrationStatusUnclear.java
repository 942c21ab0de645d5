/*
 * Builds a fault stating that a virtual machine's migration outcome could not be determined.
 * Unlike the migration-parameter faults beside it, it extends DrFault directly and holds its own
 * four properties: the protected id, the UUID, the VMX-format path and a reference to the affected
 * virtual machine. The constructor, getters and setters read and write these fields independently
 * of each other. toString prints the inherited faultCause and faultMessage, then the four fields
 * in the order propertyOrder declares.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Migration status of the virtual machine is unclear.
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultVmMigrationStatusUnclear")
@propertyOrder({ "protectedVmId", "vmUuid", "vmxPath", "migratedVm" })
@fullyQualifiedVmodlName("dr.storageProvider.fault.VmMigrationStatusUnclear")
public class VmMigrationStatusUnclear extends DrFault {
    private static final long serialVersionUID = 1L;

    /**
     * Protected virtual machine id
     */
    @versionClass(version0.class)
    private String protectedVmId;

    /**
     * Virtual machine UUID
     */
    @versionClass(version0.class)
    private String vmUuid;

    /**
     * Full path of the virtual machine in VMX format
     */
    @versionClass(version0.class)
    private String vmxPath;

    /**
     * The impacted virtual machine
     */
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version0.class)
    private ManagedObjectReference migratedVm;

    // Leaves all four properties null; the setters can be called in any order, because no field
    // depends on another.
    public VmMigrationStatusUnclear() {
    }

    /**
     * @param protectedVmId
     *            Protected virtual machine id
     * @param vmUuid
     *            Virtual machine UUID
     * @param vmxPath
     *            Full path of the virtual machine in VMX format
     * @param migratedVm
     *            The impacted virtual machine
     */
    public VmMigrationStatusUnclear(String protectedVmId, String vmUuid, String vmxPath,
            ManagedObjectReference migratedVm) {
        // Nothing is passed to DrFault, so faultCause and faultMessage keep that class's defaults.
        // The four arguments are stored as given, with no validation or defaulting.
        this.protectedVmId = protectedVmId;
        this.vmUuid = vmUuid;
        this.vmxPath = vmxPath;
        this.migratedVm = migratedVm;
    }

    /**
     * @return Protected virtual machine id
     */
    @versionClass(version0.class)
    public String getProtectedVmId() {
        return this.protectedVmId;
    }

    /**
     * @param protectedVmId
     *            Protected virtual machine id
     */
    @versionClass(version0.class)
    public void setProtectedVmId(String protectedVmId) {
        this.protectedVmId = protectedVmId;
    }

    /**
     * @return Virtual machine UUID
     */
    @versionClass(version0.class)
    public String getVmUuid() {
        return this.vmUuid;
    }

    /**
     * @param vmUuid
     *            Virtual machine UUID
     */
    @versionClass(version0.class)
    public void setVmUuid(String vmUuid) {
        this.vmUuid = vmUuid;
    }

    /**
     * @return Full path of the virtual machine in VMX format
     */
    @versionClass(version0.class)
    public String getVmxPath() {
        return this.vmxPath;
    }

    /**
     * @param vmxPath
     *            Full path of the virtual machine in VMX format
     */
    @versionClass(version0.class)
    public void setVmxPath(String vmxPath) {
        this.vmxPath = vmxPath;
    }

    /**
     * @return The impacted virtual machine
     */
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version0.class)
    public ManagedObjectReference getMigratedVm() {
        // Returns the stored reference itself, that is, the object last given to the constructor
        // or to setMigratedVm.
        return this.migratedVm;
    }

    /**
     * @param migratedVm
     *            The impacted virtual machine
     */
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version0.class)
    public void setMigratedVm(ManagedObjectReference migratedVm) {
        this.migratedVm = migratedVm;
    }

    /**
     * @return The property value as String.
     */

    @Override
    public String toString() {
        // 240 allows for the four extra property lines after the inherited ones; longer values
        // simply grow the builder.
        final StringBuilder objString = new StringBuilder(240);
        objString.append("(dr.storageProvider.fault.VmMigrationStatusUnclear) {\n");
        objString.append("   ");
        objString.append("faultCause = ");
        // A missing cause prints null; a present one is rendered by its own toString and then
        // indented with false so that its nested lines line up under this block.
        if (getFaultCause() == null)
            objString.append("null");
        else
            objString.append(StringUtil.indent("" + getFaultCause(), false));
        objString.append(",\n");
        objString.append("   ");
        objString.append("faultMessage = ");
        if (getFaultMessage() == null)
            objString.append("null");
        else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            // Messages are listed one per line, each indented with true and followed by a comma
            // unless it is the last. An empty array prints just the opening and closing brackets.
            for (int i = 0; i < getFaultMessage().length; ++i) {
                objString.append("      ");
                objString.append(StringUtil.indent("" + getFaultMessage()[i], true));
                if (i < getFaultMessage().length - 1)
                    objString.append(",");
                objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
        }
        objString.append(",\n");
        objString.append("   ");
        objString.append("protectedVmId = ");
        // The three String properties are appended without a check, because StringBuilder.append
        // writes null for a null String.
        objString.append(getProtectedVmId());
        objString.append(",\n");
        objString.append("   ");
        objString.append("vmUuid = ");
        objString.append(getVmUuid());
        objString.append(",\n");
        objString.append("   ");
        objString.append("vmxPath = ");
        objString.append(getVmxPath());
        objString.append(",\n");
        objString.append("   ");
        objString.append("migratedVm = ");
        // migratedVm is the only reference here, so only it needs a null check and indenting. As
        // the last property, its line ends with a newline instead of a comma.
        if (getMigratedVm() == null)
            objString.append("null");
        else
            objString.append(StringUtil.indent("" + getMigratedVm(), false));
        objString.append("\n");
        objString.append("}");
        return objString.toString();
    }
}
