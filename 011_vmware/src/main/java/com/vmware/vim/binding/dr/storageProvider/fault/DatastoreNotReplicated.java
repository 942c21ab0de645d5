/*
 * Fault data object reporting that a datastore is not replicated. It adds no fields; the full
 * constructor passes datastore and dsName up to CannotProtectDatastore. toString prints the
 * inherited fault fields and the two datastore fields under this type's name.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Datastore is not replicated.
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultDatastoreNotReplicated")
@fullyQualifiedVmodlName("dr.storageProvider.fault.DatastoreNotReplicated")
public class DatastoreNotReplicated extends CannotProtectDatastore {
    /**
     * Fixed so that serialized instances remain compatible across builds; changing it breaks
     * reading older ones.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Default constructor
     */
    public DatastoreNotReplicated() {
    }

    /**
     * Full constructor
     */
    public DatastoreNotReplicated(ManagedObjectReference datastore, String dsName) {
        // Arguments are forwarded unchanged and unchecked to the superclass constructor.
        super(datastore, dsName);
    }

    @Override
    public String toString() {
        // 160 is only an initial capacity; the builder grows as needed.
        StringBuilder objString = new StringBuilder(160);
        objString.append("(dr.storageProvider.fault.DatastoreNotReplicated) {\n");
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
        // A null message array prints null; an empty one prints an opening bracket line followed
        // by the closing bracket indented three spaces.
        if (this.getFaultMessage() == null) {
            objString.append("null");
        } else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            // Each element gets six leading spaces and a comma unless it is the last: with length
            // 2, only index 0 gets one.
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
        // A null reference prints null; otherwise its string form passes through StringUtil.indent
        // with false before being appended.
        if (this.getDatastore() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + this.getDatastore(), false));
        }
        objString.append(",\n");
        objString.append("   ");
        objString.append("dsName = ");
        // No null guard here; StringBuilder writes null for a null String, and the block closes
        // with no trailing comma.
        objString.append(this.getDsName());
        objString.append("\n}");
        return objString.toString();
    }
}
