/*
 * Models the case where a VM cannot be protected because its own configuration file is not
 * replicated. It adds a configFile string to the VM reference and VM name handled by
 * CannotProtectVm. The constructor forwards vm and vmName to the superclass and keeps only
 * configFile itself. toString reads the inherited fault fields, vm and vmName through the getters,
 * then appends configFile.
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
 * VM cannot be protected, because the config file of the VM itself
 * is not replicated.
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultConfigFileNotReplicated")
@propertyOrder({
    "configFile",
})
@fullyQualifiedVmodlName("dr.storageProvider.fault.ConfigFileNotReplicated")
public class ConfigFileNotReplicated
   extends CannotProtectVm
{
    // Fixed serialization id; changing it breaks deserialization of previously written instances.
    private static final long serialVersionUID = 1L;

    @versionClass(version0.class)
    private String configFile;

    public ConfigFileNotReplicated() {
    }

    public ConfigFileNotReplicated(
        ManagedObjectReference vm,
        String vmName,
        String configFile
    ) {
        // vm and vmName live in the superclass; this class reads them back only through getVm and
        // getVmName.
        super(
            vm,
            vmName
        );
        this.configFile = configFile;
    }

    @versionClass(version0.class)
    public String getConfigFile() {
        return this.configFile;
    }

    @versionClass(version0.class)
    public void setConfigFile(String configFile) {
        this.configFile = configFile;
    }

    /**
     * Print out the object
     * @return String containing the object information
     */
    @Override
    public String toString()
    {
        // Starts smaller than the sibling faults (200 rather than 240); the builder still grows as
        // needed.
        StringBuilder objString = new StringBuilder(200);
        objString.append("(dr.storageProvider.fault.ConfigFileNotReplicated) {\n");
        objString.append("   ");
        objString.append("faultCause = ");
        if (getFaultCause() == null) {
             objString.append("null");
        } else {
             objString.append(StringUtil.indent("" + getFaultCause(), false));
        }
        objString.append(",\n");
        objString.append("   ");
        objString.append("faultMessage = ");
        if (getFaultMessage() == null) {
            objString.append("null");
        } else {
           objString.append("(vmodl.LocalizableMessage) [\n");
            // One message per line after six spaces, with a comma after every element except the
            // last.
            for (int i = 0; i < getFaultMessage().length; i++) {
                objString.append("      ");
                objString.append(StringUtil.indent("" + getFaultMessage()[i], true));

                if (i < getFaultMessage().length - 1) {
                   objString.append(",");
                }

                objString.append("\n");
            }
           objString.append("   ");
           objString.append("]");
        }
        objString.append(",\n");
        objString.append("   ");
        objString.append("vm = ");
        if (getVm() == null) {
             objString.append("null");
        } else {
             // vm is null-checked before indent, so an absent reference prints "null".
             objString.append(StringUtil.indent("" + getVm(), false));
        }
        objString.append(",\n");
        objString.append("   ");
        objString.append("vmName = ");
        objString.append(getVmName());
        objString.append(",\n");
        objString.append("   ");
        objString.append("configFile = ");
        // configFile is appended unquoted; null prints "null" and an empty string prints nothing
        // after "= ".
        objString.append(getConfigFile());
        objString.append("\n}");

        return objString.toString();
    }
}
