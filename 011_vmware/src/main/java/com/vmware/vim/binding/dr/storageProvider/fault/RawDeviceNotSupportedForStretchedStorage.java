/*
 * A migration-parameter fault that adds one integer, diskKey, to the five identifying values held
 * by its parent. The full constructor forwards the protected VM id, VM name, VM and group
 * references and group name to the parent, and keeps the key here. The no-argument constructor
 * leaves the key at 0. toString prints cause, messages, the five parent values and finally the
 * key, matching @propertyOrder for this type's own property.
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
 * This fault is thrown if a VM to be migrated has a raw device disk, which is
 * not supported on stretched storage.
 * 
 */
@versionClass(version0.class)
@propertyOrder("diskKey")
@wsdlName("DrStorageProviderFaultRawDeviceNotSupportedForStretchedStorage")
@fullyQualifiedVmodlName("dr.storageProvider.fault.RawDeviceNotSupportedForStretchedStorage")
public class RawDeviceNotSupportedForStretchedStorage extends MigrationParametersBaseFault {
    private static final long serialVersionUID = 1L;

    /**
     * A primitive int, so it is never null and reads 0 until it is set. An unset key therefore
     * looks the same as a key of 0.
     */
    @versionClass(version0.class)
    private int diskKey;

    public RawDeviceNotSupportedForStretchedStorage() {}

    /**
     * The last argument is the only one this class keeps; the other five go to the parent.
     */
    public RawDeviceNotSupportedForStretchedStorage(String protectedVmId,
                                                    String vmName,
                                                    ManagedObjectReference vm,
                                                    ManagedObjectReference group,
                                                    String groupName,
                                                    int diskKey) {
        // Parent values are set first and the key after. Nothing is validated, so null strings or
        // references and any int, negative included, are accepted.
        super(protectedVmId, vmName, vm, group, groupName);
        this.diskKey = diskKey;
    }

    @versionClass(version0.class)
    public int getDiskKey() {
        return this.diskKey;
    }

    /**
     * Overwrites the key alone. The parent's identifying values stay as they were.
     */
    @versionClass(version0.class)
    public void setDiskKey(int diskKey) {
        this.diskKey = diskKey;
    }

    @Override
    public String toString() {
        // 320 is an initial capacity sized for the longer field list. Longer values grow the
        // builder.
        StringBuilder objString = new StringBuilder(320);
        objString.append("(dr.storageProvider.fault.RawDeviceNotSupportedForStretchedStorage) {\n");
        objString.append("   ").append("faultCause = ");
        if (this.getFaultCause() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + this.getFaultCause(), false));
        }
        objString.append(",\n");
        objString.append("   ").append("faultMessage = ");
        // A null message array prints null. Otherwise each element gets its own six-space-indented
        // line inside brackets, with commas between elements.
        if (this.getFaultMessage() == null) {
            objString.append("null");
        } else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            for (int i = 0; i < this.getFaultMessage().length; ++i) {
                objString.append("      ").append(StringUtil.indent("" + this.getFaultMessage()[i], true));
                if (i < this.getFaultMessage().length - 1) {
                    objString.append(",");
                }

                objString.append("\n");
            }

            objString.append("   ").append("]");
        }
        objString.append(",\n");
        // protectedVmId, vmName and groupName are Strings appended as-is. A null one prints as
        // null through StringBuilder's String overload, so they need no branch.
        objString.append("   ").append("protectedVmId = ");
        objString.append(this.getProtectedVmId());
        objString.append(",\n");
        objString.append("   ").append("vmName = ");
        objString.append(this.getVmName());
        objString.append(",\n");
        objString.append("   ").append("vm = ");
        // The two references are the fields that need a null check, because a non-null one is
        // turned into text and indented with false.
        if (this.getVm() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + this.getVm(), false));
        }
        objString.append(",\n");
        objString.append("   ").append("group = ");
        if (this.getGroup() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + this.getGroup(), false));
        }
        objString.append(",\n");
        objString.append("   ").append("groupName = ");
        objString.append(this.getGroupName());
        objString.append(",\n");
        objString.append("   ").append("diskKey = ");
        // append(int) writes the decimal value, so a key of -1 prints as diskKey = -1 and an unset
        // key prints as 0.
        objString.append(this.getDiskKey());
        // diskKey is the last field and gets no comma before the closing brace.
        objString.append("\n}");
        return objString.toString();
    }

}
