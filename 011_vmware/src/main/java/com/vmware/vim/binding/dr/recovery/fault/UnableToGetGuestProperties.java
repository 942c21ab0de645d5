/*
 * Describes a failure to read a virtual machine's guest properties as a plain DrFault, not a
 * timeout, so it holds no timeout value and records only the machine reference. Callers supply vm
 * through the constructor or setVm, and toString prints the inherited cause and message array
 * followed by vm.
 */
package com.vmware.vim.binding.dr.recovery.fault;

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
 * Fault thrown if the guest properties of a VM could not be retrieved.
 */
@versionClass(version0.class)
@wsdlName("DrRecoveryFaultUnableToGetGuestProperties")
@propertyOrder({"vm"})
@fullyQualifiedVmodlName("dr.recovery.fault.UnableToGetGuestProperties")
public class UnableToGetGuestProperties extends DrFault {
    // Fixed serialization version; changing it rejects previously serialized instances.
    private static final long serialVersionUID = 1L;

    /**
     * The object whose properties were requested.
     */
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version0.class)
    private ManagedObjectReference vm;

    // Leaves vm null, and toString then shows 'vm = null'.
    public UnableToGetGuestProperties() {
    }

    // Stores the reference exactly as given, with no null check.
    public UnableToGetGuestProperties(ManagedObjectReference vm) {
        this.vm = vm;
    }

    /**
     * The object whose properties were requested.
     */
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version0.class)
    public ManagedObjectReference getVm() {
        return this.vm;
    }

    /**
     * The object whose properties were requested.
     */
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version0.class)
    public void setVm(ManagedObjectReference vm) {
        this.vm = vm;
    }

    @Override public String toString() {
        // 120 is only the starting buffer capacity; StringBuilder grows past it when the output is
        // longer.
        StringBuilder objString = new StringBuilder(120);
        objString.append("(dr.recovery.fault.UnableToGetGuestProperties) {\n");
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
      for (int idx1 = 0, len1 = this.getFaultMessage().length;
        idx1 < len1; ++idx1) {
      objString.append("      ");
      String objectString1 = "" + this.getFaultMessage()[idx1];
      // Array elements go through StringUtil.indent with true, while the single-valued cause and
      // vm use false.
      objString.append(StringUtil.indent(objectString1, true));
      if (idx1 < len1 - 1) {
        objString.append(",");
      }
      objString.append("\n");
      }
          objString.append("   ");
      objString.append("]");
    }
        // After the message block, a comma and newline come before vm; vm is the last property, so
        // no comma follows it.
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
