/*
 * Reports a failure to obtain a virtual machine's guest IP addresses as a timeout fault, extending
 * Timedout with a reference to the machine concerned. The vm reference is set by the two-argument
 * constructor or setVm and read back by getVm. toString prints it last, after the inherited cause,
 * messages and timeout. No property is validated, so any of them may be null.
 */
package com.vmware.vim.binding.dr.recovery.fault;

import com.vmware.vim.binding.dr.fault.Timedout;
import com.vmware.vim.binding.dr.version.version15;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Fault thrown if IP addresses could not be retrieved for a VM.
 */
@versionClass(version15.class)
@wsdlName("DrRecoveryFaultUnableToGetGuestIpAddresses")
@propertyOrder({"vm"})
@fullyQualifiedVmodlName("dr.recovery.fault.UnableToGetGuestIpAddresses")
public class UnableToGetGuestIpAddresses extends Timedout {
    // Fixed serialization version; altering it breaks deserialization of instances written
    // earlier.
    private static final long serialVersionUID = 1L;

    /**
     * The object whose IP addresses were requested.
     */
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version15.class)
    private ManagedObjectReference vm;

    public UnableToGetGuestIpAddresses() {
    }

    // Passes the timeout up to Timedout before storing vm. The reference is kept as given rather
    // than copied, so later changes to that object show through this fault.
    public UnableToGetGuestIpAddresses(int timeout,
            ManagedObjectReference vm) {
        super(timeout);
        this.vm = vm;
    }

    /**
     * The object whose IP addresses were requested.
     */
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version15.class)
    public ManagedObjectReference getVm() {
        return this.vm;
    }

    /**
     * The object whose IP addresses were requested.
     */
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version15.class)
    public void setVm(ManagedObjectReference vm) {
        this.vm = vm;
    }

    // Produces a '{ ... }' block whose fields are indented by three spaces and separated by
    // commas. A null cause, message array or vm prints as the word null instead of being
    // formatted.
    @Override public String toString() {
        StringBuilder objString = new StringBuilder(160);
        objString.append("(dr.recovery.fault.UnableToGetGuestIpAddresses) {\n");
    objString.append("   ");
        objString.append("faultCause = ");
        if (this.getFaultCause() == null) {
      objString.append("null");
    } else {
      String objectString = "" + this.getFaultCause();
      objString.append(StringUtil.indent(objectString, false));
    }
        objString.append(",\n");
    objString.append("   ");
        objString.append("faultMessage = ");
  if (this.getFaultMessage() == null) {
      objString.append("null");
    } else {
      objString.append("(vmodl.LocalizableMessage) [\n");
      // len1 is read once so the test idx1 < len1 - 1 can recognise the last element; with three
      // messages, commas follow indexes 0 and 1 only.
      for (int idx1 = 0, len1 = this.getFaultMessage().length;
        idx1 < len1; ++idx1) {
      objString.append("      ");
      String objectString1 = "" + this.getFaultMessage()[idx1];
      objString.append(StringUtil.indent(objectString1, true));
      if (idx1 < len1 - 1) {
        objString.append(",");
      }
      objString.append("\n");
      }
          objString.append("   ");
      objString.append("]");
    }
        objString.append(",\n");
    objString.append("   ");
        objString.append("timeout = ");
        objString.append(this.getTimeout());
    // The comma goes here and not after vm, because vm is the final property and the block closes
    // with a newline and a brace.
    objString.append(",\n");
    objString.append("   ");
        objString.append("vm = ");
  if (this.getVm() == null) {
      objString.append("null");
    } else {
      String objectString1 = "" + this.getVm();
      objString.append(StringUtil.indent(objectString1, false));
    }
        objString.append("\n}");
        return objString.toString();
    }
}
