/*
 * Fault data object reporting that a datastore lacks protection. It holds no fields of its own:
 * the full constructor hands datastore and dsName to DatastoreProtectionIssue, which stores them.
 * toString prints the same fields as that parent and differs only in the type name on the header
 * line.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Datastore is missing protection.
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultDatastoreMissingProtection")
@fullyQualifiedVmodlName("dr.storageProvider.fault.DatastoreMissingProtection")
public class DatastoreMissingProtection extends DatastoreProtectionIssue {
    /**
     * Fixed so that serialized faults stay readable; changing it breaks deserialization of older
     * instances.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Default constructor
     */
    public DatastoreMissingProtection() {
    }

    /**
     * Full constructor
     */
    public DatastoreMissingProtection(ManagedObjectReference datastore, String dsName) {
        // DatastoreProtectionIssue assigns both values directly, with no checks, so nulls are
        // kept.
        super(datastore, dsName);
    }

    @Override
    public String toString() {
        // 160 sets only the starting capacity of the builder.
        StringBuilder objString = new StringBuilder(160);
        objString.append("(dr.storageProvider.fault.DatastoreMissingProtection) {\n");
        objString.append("   ");
        objString.append("faultCause = ");
        if (this.getFaultCause() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + this.getFaultCause(), false));
        }
        objString.append(",\n");
        objString.append("   ");
        objString.append("faultMessage = ");
        // A null message array prints null; otherwise every element is listed, each on its own
        // line, with commas between elements but not after the last.
        if (this.getFaultMessage() == null) {
            objString.append("null");
        } else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            // Array elements go through StringUtil.indent with true, while the single nested
            // fields use false.
            for (int i = 0; i < this.getFaultMessage().length; i++) {
                objString.append("      ");
                objString.append(StringUtil.indent("" + this.getFaultMessage()[i], true));
                if (i < this.getFaultMessage().length - 1) {
                    objString.append(",");
                }
                objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
        }
        objString.append(",\n");
        objString.append("   ");
        objString.append("datastore = ");
        if (this.getDatastore() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + this.getDatastore(), false));
        }
        objString.append(",\n");
        objString.append("   ");
        objString.append("dsName = ");
        // dsName is appended without a guard, so a null name prints as null; the block then closes
        // with no trailing comma.
        objString.append(this.getDsName());
        objString.append("\n}");
        return objString.toString();
    }
}
