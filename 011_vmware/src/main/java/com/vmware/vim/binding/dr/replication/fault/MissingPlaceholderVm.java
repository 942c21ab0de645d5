/*
 * Describes a fault for a protected virtual machine whose placeholder is absent. It holds a
 * reference typed to dr.replication.ProtectedVm together with a display name. The class extends
 * DrFault directly rather than MissingInventoryMapping, so a catch or instanceof check on
 * MissingInventoryMapping does not match it, and its fields are named protectedVm and
 * protectedVmName. Values arrive through the two-argument constructor or the setters and are
 * stored without checks, so both may be null. toString prints the inherited faultCause and
 * faultMessage, then the two fields of this class in @propertyOrder order.
 */
package com.vmware.vim.binding.dr.replication.fault;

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
 * This fault is thrown when the placeholder VM of a protected VM is missing.
 */
@versionClass(version0.class)
@wsdlName("DrReplicationFaultMissingPlaceholderVm")
@propertyOrder({"protectedVm", "protectedVmName"})
@fullyQualifiedVmodlName("dr.replication.fault.MissingPlaceholderVm")
public class MissingPlaceholderVm extends DrFault {
    // Fixed serial version; keep it unchanged so instances that were serialized earlier still
    // deserialize.
    private static final long serialVersionUID = 1L;

    public MissingPlaceholderVm() {
    }

    // Only the two fields of this class are set here; the explicit super() leaves the inherited
    // fault fields at the superclass defaults.
    public MissingPlaceholderVm(
        final ManagedObjectReference protectedVm,
        final String protectedVmName)
    {
        super();
        this.protectedVm = protectedVm;
        this.protectedVmName = protectedVmName;
    }

    /** Protected virtual machine */
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
    @versionClass(version0.class)
    private ManagedObjectReference protectedVm;
    // Plain string name; nothing keeps it in step with protectedVm, so the two can disagree if set
    // separately.
    @versionClass(version0.class)
    private String protectedVmName;


    /**
     * Getter method for protectedVm.
     * <p>
     * Protected virtual machine 
     */
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
    @versionClass(version0.class)
    public ManagedObjectReference getProtectedVm() {
        return this.protectedVm;
    }

    /**
     * Setter method for protectedVm.
     * <p>
     * Protected virtual machine 
     * @param protectedVm new value for protectedVm.
     */
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
    @versionClass(version0.class)
    public void setProtectedVm(final ManagedObjectReference protectedVm) {
        // Stores the reference unchecked; null is accepted and printed as null by toString.
        this.protectedVm = protectedVm;
    }

    @versionClass(version0.class)
    public String getProtectedVmName() {
        return this.protectedVmName;
    }

    @versionClass(version0.class)
    public void setProtectedVmName(final String protectedVmName) {
        this.protectedVmName = protectedVmName;
    }
    /**
     * Returns a string representation of this object.
     *
     * @return a string representation of this object.
     */
    @Override
    public String toString() {
        // 160 is a starting capacity only, and a long fault message list makes the builder grow.
        final StringBuilder objString = new StringBuilder(160);
        objString.append("(dr.replication.fault.MissingPlaceholderVm)");
        objString.append(" {\n");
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
        // The message array is printed one element per line. With three messages, commas follow
        // indices 0 and 1 but not 2, since the test is i < length - 1.
        if (this.getFaultMessage() == null) {
            objString.append("null");
        } else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            for (int i = 0; i < this.getFaultMessage().length; ++i) {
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
        objString.append("protectedVm = ");
        // A null reference prints null; otherwise its text is indented with the false flag used
        // for single values.
        if (this.getProtectedVm() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + this.getProtectedVm(), false));
        }

        objString.append(",\n");
        objString.append("   ");
        objString.append("protectedVmName = ");
        // A null name prints the text null, because StringBuilder.append writes that for a null
        // string.
        objString.append(this.getProtectedVmName());

        // No comma after the last field; the closing brace sits on its own line.
        objString.append("\n}");
        return objString.toString();
    }

}
