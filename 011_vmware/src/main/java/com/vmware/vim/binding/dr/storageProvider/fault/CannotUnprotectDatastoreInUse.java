/*
 * Models the fault reported when protection cannot be removed from a datastore because a protected
 * virtual machine still uses it. It holds the datastore reference and name, plus single references
 * to the VM and to its protected-VM object. It extends ProtectionIssue, whose faultCause and
 * faultMessage are read back in toString before the four own properties. Values arrive through the
 * four-argument constructor or through setters after the empty constructor, and nothing validates
 * them or relates the fields to one another.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Cannot stop protection on datastore while it is still in use by a
 * protected VM.
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultCannotUnprotectDatastoreInUse")
@propertyOrder({
    "datastore",
    "dsName",
    "vm",
    "protectedVm",
})
@fullyQualifiedVmodlName("dr.storageProvider.fault.CannotUnprotectDatastoreInUse")
public class CannotUnprotectDatastoreInUse
   extends ProtectionIssue
{
    // Fixed serialization id; changing it breaks deserialization of instances written with the
    // current value.
    private static final long serialVersionUID = 1L;

    @managedObjectType({ "com.vmware.vim.binding.vim.Datastore" })
    @versionClass(version0.class)
    private ManagedObjectReference datastore;

    @versionClass(version0.class)
    private String dsName;

    // vm holds one reference, unlike the VM array in CannotUnmountDatastoreWithVms, so one fault
    // names exactly one VM.
    @managedObjectType({ "com.vmware.vim.binding.vim.VirtualMachine" })
    @versionClass(version0.class)
    private ManagedObjectReference vm;

    // The managedObjectType annotation records which managed type this reference is expected to
    // point at; the getter and setter repeat it, so keep all three identical.
    @managedObjectType({ "com.vmware.vim.binding.dr.replication.ProtectedVm" })
    @versionClass(version0.class)
    private ManagedObjectReference protectedVm;

    // Leaves all four own fields null; toString then prints "null" for each.
    public CannotUnprotectDatastoreInUse() {
    }

    public CannotUnprotectDatastoreInUse(
        ManagedObjectReference datastore,
        String dsName,
        ManagedObjectReference vm,
        ManagedObjectReference protectedVm
    ) {
        this.datastore = datastore;
        this.dsName = dsName;
        this.vm = vm;
        // No argument is checked, so any of them may be null and toString prints "null" in its
        // place.
        this.protectedVm = protectedVm;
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
    @versionClass(version0.class)
    public ManagedObjectReference getVm() {
        return this.vm;
    }

    @managedObjectType({ "com.vmware.vim.binding.vim.VirtualMachine" })
    @versionClass(version0.class)
    public void setVm(ManagedObjectReference vm) {
        this.vm = vm;
    }

    @managedObjectType({ "com.vmware.vim.binding.dr.replication.ProtectedVm" })
    @versionClass(version0.class)
    public ManagedObjectReference getProtectedVm() {
        return this.protectedVm;
    }

    @managedObjectType({ "com.vmware.vim.binding.dr.replication.ProtectedVm" })
    @versionClass(version0.class)
    public void setProtectedVm(ManagedObjectReference protectedVm) {
        this.protectedVm = protectedVm;
    }

    /**
     * Print out the object
     * @return String containing the object information
     */
    @Override
    public String toString()
    {
        // 240 is only the initial capacity; the builder expands if the nested values are longer.
        StringBuilder objString = new StringBuilder(240);
        objString.append("(dr.storageProvider.fault.CannotUnprotectDatastoreInUse) {\n");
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
            // One message per line with a six-space prefix and commas between; a zero-length array
            // prints "(vmodl.LocalizableMessage) [" followed directly by "   ]".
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
             // The null check runs before indent, so a missing datastore prints the literal "null"
             // instead of being passed to StringUtil.indent.
             objString.append(StringUtil.indent("" + getDatastore(), false));
        }
        objString.append(",\n");
        objString.append("   ");
        objString.append("dsName = ");
        // dsName is appended directly; a null name prints as "null".
        objString.append(getDsName());
        objString.append(",\n");
        objString.append("   ");
        objString.append("vm = ");
        if (getVm() == null) {
             objString.append("null");
        } else {
             // vm and protectedVm are checked separately, so either may print "null" while the
             // other shows a reference.
             objString.append(StringUtil.indent("" + getVm(), false));
        }
        objString.append(",\n");
        objString.append("   ");
        objString.append("protectedVm = ");
        if (getProtectedVm() == null) {
             objString.append("null");
        } else {
             objString.append(StringUtil.indent("" + getProtectedVm(), false));
        }
        // Closes the object with no trailing comma after protectedVm.
        objString.append("\n}");

        return objString.toString();
    }
}
