/*
 * Represents a migration fault raised when no mapping exists for a storage profile used by a
 * virtual disk. It records the profile's name and id and the affected disk id alongside the VM and
 * group values of MigrationParametersBaseFault. State is set through the full constructor or
 * through the setters after the no-argument constructor. toString reads the inherited properties
 * and then profileName, profileId and diskId through the getters to build a brace-delimited,
 * indented dump.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Fault raised when a mapping specified for translating source storage
 * profile to a target storage profile is not available. 
 * 
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultVmDiskStorageProfileMappingUnavailable")
@propertyOrder({"profileName", "profileId", "diskId"})
@fullyQualifiedVmodlName("dr.storageProvider.fault.VmDiskStorageProfileMappingUnavailable")
public class VmDiskStorageProfileMappingUnavailable extends MigrationParametersBaseFault {
    // Fixed serialization version that Java checks when reading stored instances; changing it
    // breaks reading instances written before the change.
    private static final long serialVersionUID = 1L;
    // Name of the storage profile involved in the missing mapping. It stays null unless a
    // constructor argument or the setter supplies it.
    @versionClass(version0.class) private String profileName;
    // Identifier of that same profile, kept as a separate string from the name. Nothing here
    // checks that the two agree.
    @versionClass(version0.class) private String profileId;
    /**
     * Disk Id of the virtual disk which uses the storage profile. 
     * 
     */
    @versionClass(version0.class) private int diskId;

    // Leaves profileName and profileId null and diskId 0 until the setters are called.
    public VmDiskStorageProfileMappingUnavailable() {
    }

    // The superclass call must come first, so the VM and group values are stored before the
    // profile name, profile id and disk id. These are accepted as given, null included.
    public VmDiskStorageProfileMappingUnavailable(String protectedVmId, String vmName, ManagedObjectReference vm, ManagedObjectReference group, String groupName, String profileName, String profileId, int diskId) {
        super(protectedVmId, vmName, vm, group, groupName);
        this.profileName = profileName;
        this.profileId = profileId;
        this.diskId = diskId;
    }

    /**
     * @return the profileName
     */
    @versionClass(version0.class)
    public String getProfileName() {
        return this.profileName;
    }

    /**
     * @param profileName the profileName to set
     */
    @versionClass(version0.class)
    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    /**
     * @return the profileId
     */
    @versionClass(version0.class)
    public String getProfileId() {
        return this.profileId;
    }

    /**
     * @param profileId the profileId to set
     */
    @versionClass(version0.class)
    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    /**
     * Disk Id of the virtual disk which uses the storage profile. 
     * 
     * @return the diskId
     */
    @versionClass(version0.class)
    public int getDiskId() {
        return this.diskId;
    }

    /**
     * Disk Id of the virtual disk which uses the storage profile. 
     * 
     * @param diskId the diskId to set
     */
    @versionClass(version0.class)
    public void setDiskId(int diskId) {
        this.diskId = diskId;
    }

    // Lists each property on its own three-space-indented line, with commas between properties and
    // none after diskId. The 400 is only the initial builder capacity.
    public String toString() {
        final StringBuilder objString = new StringBuilder(400);
        objString.append("(dr.storageProvider.fault.VmDiskStorageProfileMappingUnavailable) {\n");
        objString.append("   "); objString.append("faultCause = ");
        // A null cause prints as null. Otherwise the cause becomes text by concatenation with the
        // empty string and is passed through StringUtil.indent.
        if (getFaultCause() == null) objString.append("null");
        else objString.append(StringUtil.indent(""+getFaultCause(), false));
        objString.append(",\n");
        objString.append("   "); objString.append("faultMessage = ");
        if (getFaultMessage() == null) objString.append("null");
        else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            // A comma is added after every message but the last. For a single message the test
            // fails at once, so no comma appears, and an empty array prints only the brackets.
            for (int i = 0; i < getFaultMessage().length; i++) {
                 objString.append("      "); objString.append(StringUtil.indent(""+getFaultMessage()[i], true));
                 if (i < getFaultMessage().length-1) objString.append(",");
                 objString.append("\n");
            }
            objString.append("   "); objString.append("]");
        }
        objString.append(",\n");
        // Null strings need no branch here because StringBuilder appends them as the text null.
        objString.append("   "); objString.append("protectedVmId = "); objString.append(getProtectedVmId()); objString.append(",\n");
        objString.append("   "); objString.append("vmName = "); objString.append(getVmName()); objString.append(",\n");
        objString.append("   "); objString.append("vm = ");
        if (getVm() == null) objString.append("null");
        else objString.append(StringUtil.indent(""+getVm(), false));
        objString.append(",\n");
        objString.append("   "); objString.append("group = ");
        if (getGroup() == null) objString.append("null");
        else objString.append(StringUtil.indent(""+getGroup(), false));
        objString.append(",\n");
        objString.append("   "); objString.append("groupName = "); objString.append(getGroupName()); objString.append(",\n");
        objString.append("   "); objString.append("profileName = "); objString.append(getProfileName()); objString.append(",\n");
        objString.append("   "); objString.append("profileId = "); objString.append(getProfileId()); objString.append(",\n");
        // diskId closes the property list, so it is followed by a newline rather than a comma.
        objString.append("   "); objString.append("diskId = "); objString.append(getDiskId()); objString.append("\n");
        objString.append("}");
        return objString.toString();
    }
}
