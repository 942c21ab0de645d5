/*
 * Models the fault raised when a datastore cannot be unmounted because virtual machines still
 * reside on it. It carries the datastore reference, the datastore name, and two arrays holding VM
 * references and VM names. Instances are filled either through the four-argument constructor or
 * through the no-argument constructor followed by the setters. toString reads everything back
 * through the getters: the inherited faultCause and faultMessage print first, then the four own
 * properties in the order @propertyOrder lists them.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * A list of VMs still reside in datastore; so datastore cannot be unmounted
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultCannotUnmountDatastoreWithVms")
@propertyOrder({
    "datastore",
    "dsName",
    "vm",
    "vmName",
})
@fullyQualifiedVmodlName("dr.storageProvider.fault.CannotUnmountDatastoreWithVms")
public class CannotUnmountDatastoreWithVms
   extends DrFault
{
    // Fixed serialization id; changing it makes previously serialized instances of this fault fail
    // to deserialize with an InvalidClassException.
    private static final long serialVersionUID = 1L;

    @managedObjectType({ "com.vmware.vim.binding.vim.Datastore" })
    @versionClass(version0.class)
    private ManagedObjectReference datastore;

    @versionClass(version0.class)
    private String dsName;

    // Both array properties are marked optional and may be null; the getter and setter repeat
    // these annotations, so keep all three in step when editing.
    @managedObjectType({ "com.vmware.vim.binding.vim.VirtualMachine" })
    @map
    @optional
    @versionClass(version0.class)
    private ManagedObjectReference[] vm;

    @map
    @optional
    @versionClass(version0.class)
    private String[] vmName;

    // Leaves every own field null, so toString prints "null" for each of them until the setters
    // run.
    public CannotUnmountDatastoreWithVms() {
    }

    public CannotUnmountDatastoreWithVms(
        ManagedObjectReference datastore,
        String dsName,
        ManagedObjectReference[] vm,
        String[] vmName
    ) {
        this.datastore = datastore;
        this.dsName = dsName;
        // Stores the caller's array reference itself, so later writes to that array show through
        // getVm and toString; vm and vmName are stored independently and their lengths are not
        // compared.
        this.vm = vm;
        this.vmName = vmName;
    }

    @managedObjectType({ "com.vmware.vim.binding.vim.Datastore" })
    @versionClass(version0.class)
    public ManagedObjectReference getDatastore() {
        return this.datastore;
    }

    @managedObjectType({ "com.vmware.vim.binding.vim.Datastore" })
    @versionClass(version0.class)
    public void setDatastore(ManagedObjectReference datastore) {
        this.datastore = datastore;
    }

    @versionClass(version0.class)
    public String getDsName() {
        return this.dsName;
    }

    @versionClass(version0.class)
    public void setDsName(String dsName) {
        this.dsName = dsName;
    }

    @managedObjectType({ "com.vmware.vim.binding.vim.VirtualMachine" })
    @map
    @optional
    @versionClass(version0.class)
    public ManagedObjectReference[] getVm() {
        return this.vm;
    }

    @managedObjectType({ "com.vmware.vim.binding.vim.VirtualMachine" })
    @map
    @optional
    @versionClass(version0.class)
    public void setVm(ManagedObjectReference[] vm) {
        this.vm = vm;
    }

    @map
    @optional
    @versionClass(version0.class)
    public String[] getVmName() {
        return this.vmName;
    }

    @map
    @optional
    @versionClass(version0.class)
    public void setVmName(String[] vmName) {
        this.vmName = vmName;
    }

    /**
     * Print out the object
     * @return String containing the object information
     */
    @Override
    public String toString()
    {
        // 240 is only the starting capacity; the builder grows as needed for long VM lists.
        StringBuilder objString = new StringBuilder(240);
        objString.append("(dr.storageProvider.fault.CannotUnmountDatastoreWithVms) {\n");
        objString.append("   ");
        objString.append("faultCause = ");
        if (getFaultCause() == null) {
             objString.append("null");
        } else {
             // The inherited cause is null-checked first, so indent is only called on a real value
             // and a missing cause prints the literal "null".
             objString.append(StringUtil.indent("" + getFaultCause(), false));
        }
        objString.append(",\n");
        objString.append("   ");
        objString.append("faultMessage = ");
        if (getFaultMessage() == null) {
            objString.append("null");
        } else {
           objString.append("(vmodl.LocalizableMessage) [\n");
            // Each message goes on its own line after a six-space prefix, and a comma follows
            // every element except the last.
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
        // A null dsName still prints as "null" because StringBuilder.append(String) writes that
        // text for null.
        objString.append(getDsName());
        objString.append(",\n");
        objString.append("   ");
        objString.append("vm = ");
        if (getVm() == null) {
            objString.append("null");
        } else {
           // An empty array prints the header line and then "   ]" with nothing between, while a
           // null array prints only "null", so the two cases remain distinguishable in the output.
           objString.append("(vim.VirtualMachine) [\n");
            for (int i = 0; i < getVm().length; i++) {
                objString.append("      ");
                objString.append(StringUtil.indent("" + getVm()[i], true));

                if (i < getVm().length - 1) {
                   objString.append(",");
                }

                objString.append("\n");
            }
           objString.append("   ");
           objString.append("]");
        }
        objString.append(",\n");
        objString.append("   ");
        objString.append("vmName = ");
        if (getVmName() == null) {
            objString.append("null");
        } else {
           objString.append("(STRING) [\n");
            for (int i = 0; i < getVmName().length; i++) {
                objString.append("      ");
                // Names are appended as they are rather than through StringUtil.indent, so any
                // newline inside a name appears unchanged.
                objString.append(getVmName()[i]);

                // For vmName {"vm-a", "vm-b"} this writes "      vm-a,", then "      vm-b", then "
                // ]".
                if (i < getVmName().length - 1) {
                   objString.append(",");
                }

                objString.append("\n");
            }
           objString.append("   ");
           objString.append("]");
        }
        // The last property gets no trailing comma, unlike the ",\n" separators written after
        // every earlier property.
        objString.append("\n}");

        return objString.toString();
    }
}
