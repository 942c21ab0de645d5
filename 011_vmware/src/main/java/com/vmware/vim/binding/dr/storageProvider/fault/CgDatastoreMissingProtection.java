/*
 * Models a datastore that lacks protection, reported together with the device group it belongs to.
 * It adds the device group id and name to what DatastoreMissingProtection already holds. The
 * constructor hands datastore and dsName to the superclass and keeps only the two group strings
 * itself, which is why @propertyOrder lists just those two. toString reads the inherited fault
 * fields, datastore and dsName through the getters, then appends the group fields.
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
 * A datastore missing protection, reported together with the device
 * group it belongs to.
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultCgDatastoreMissingProtection")
@propertyOrder({
    "deviceGroup",
    "deviceGroupName",
})
@fullyQualifiedVmodlName("dr.storageProvider.fault.CgDatastoreMissingProtection")
public class CgDatastoreMissingProtection
   extends DatastoreMissingProtection
{
    // Fixed serialization id; altering it breaks deserialization of previously written instances.
    private static final long serialVersionUID = 1L;

    @versionClass(version0.class)
    private String deviceGroup;

    @versionClass(version0.class)
    private String deviceGroupName;

    // Leaves deviceGroup and deviceGroupName null, while the inherited properties start from the
    // superclass no-argument constructor.
    public CgDatastoreMissingProtection() {
    }

    public CgDatastoreMissingProtection(
        ManagedObjectReference datastore,
        String dsName,
        String deviceGroup,
        String deviceGroupName
    ) {
        // Passes datastore and dsName up; this class has no fields for them and reads them back
        // only through getDatastore and getDsName.
        super(
            datastore,
            dsName
        );
        this.deviceGroup = deviceGroup;
        this.deviceGroupName = deviceGroupName;
    }

    @versionClass(version0.class)
    public String getDeviceGroup() {
        return this.deviceGroup;
    }

    @versionClass(version0.class)
    public void setDeviceGroup(String deviceGroup) {
        this.deviceGroup = deviceGroup;
    }

    @versionClass(version0.class)
    public String getDeviceGroupName() {
        return this.deviceGroupName;
    }

    @versionClass(version0.class)
    public void setDeviceGroupName(String deviceGroupName) {
        this.deviceGroupName = deviceGroupName;
    }

    /**
     * Print out the object
     * @return String containing the object information
     */
    @Override
    public String toString()
    {
        // 240 is only the starting capacity of the builder.
        StringBuilder objString = new StringBuilder(240);
        objString.append("(dr.storageProvider.fault.CgDatastoreMissingProtection) {\n");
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
            // Each message sits on its own line after six spaces, and a comma is added only when i
            // is below length - 1.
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
        objString.append("datastore = ");
        if (getDatastore() == null) {
             objString.append("null");
        } else {
             objString.append(StringUtil.indent("" + getDatastore(), false));
        }
        objString.append(",\n");
        objString.append("   ");
        objString.append("dsName = ");
        // dsName comes from the inherited getter and is appended unquoted, so null prints "null".
        objString.append(getDsName());
        objString.append(",\n");
        objString.append("   ");
        objString.append("deviceGroup = ");
        // Group strings are appended raw: null prints "null", and an empty string leaves nothing
        // after "= ".
        objString.append(getDeviceGroup());
        objString.append(",\n");
        objString.append("   ");
        objString.append("deviceGroupName = ");
        objString.append(getDeviceGroupName());
        // Closes the object; deviceGroupName is the last property, so it gets no trailing comma.
        objString.append("\n}");

        return objString.toString();
    }
}
