/*
 * Reports that a virtual machine's installed VMware Tools version is below the required minimum.
 * It carries the machine reference, its name, the installed version and the minimum version.
 * Callers supply these values through the four-argument constructor or the setters; the class only
 * stores them and never compares the two versions, which it keeps as opaque strings. toString
 * prints the inherited cause and messages, then the four properties in the order propertyOrder
 * declares.
 */
package com.vmware.vim.binding.dr.recovery.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version12;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Fault thrown if the installed VMware Tools version of a VM is below the
 * minimum required version.
 */
@versionClass(version12.class)
@wsdlName("DrRecoveryFaultVmToolsVersionNotSupported")
@propertyOrder({"vm", "vmName", "toolsVersion", "minToolsVersion"})
@fullyQualifiedVmodlName("dr.recovery.fault.VmToolsVersionNotSupported")
public class VmToolsVersionNotSupported extends DrFault {
    // Fixed serialization version; changing it stops older serialized instances from
    // deserializing.
    private static final long serialVersionUID = 1L;

    /**
     * The ID of the VM.
     */
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version12.class)
    private ManagedObjectReference vm;

    /**
     * The name of the VM.
     */
    @versionClass(version12.class)
    private String vmName;

    /**
     * The installed VMware Tools version.
     */
    @versionClass(version12.class)
    private String toolsVersion;

    /**
     * The minimum required VMware Tools version.
     */
    @versionClass(version12.class)
    private String minToolsVersion;

    // Leaves all four properties null, to be filled in through the setters; toString still works
    // and prints each of them as null.
    public VmToolsVersionNotSupported() {
    }

    // Arguments follow the declared property order: vm, vmName, toolsVersion, minToolsVersion. The
    // three strings share a type, so swapping toolsVersion and minToolsVersion still compiles and
    // would report the two versions the wrong way round.
    public VmToolsVersionNotSupported(ManagedObjectReference vm,
            String vmName,
            String toolsVersion,
            String minToolsVersion) {
        this.vm = vm;
        this.vmName = vmName;
        this.toolsVersion = toolsVersion;
        this.minToolsVersion = minToolsVersion;
    }

    /**
     * The ID of the VM.
     */
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version12.class)
    public ManagedObjectReference getVm() {
        return this.vm;
    }

    /**
     * The ID of the VM.
     */
    @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
    @versionClass(version12.class)
    public void setVm(ManagedObjectReference vm) {
        this.vm = vm;
    }

    /**
     * The name of the VM.
     */
    @versionClass(version12.class)
    public String getVmName() {
        return this.vmName;
    }

    /**
     * The name of the VM.
     */
    @versionClass(version12.class)
    public void setVmName(String vmName) {
        this.vmName = vmName;
    }

    /**
     * The installed VMware Tools version.
     */
    @versionClass(version12.class)
    public String getToolsVersion() {
        // No format is imposed here, so the value is whatever the caller set, and it may be null.
        return this.toolsVersion;
    }

    /**
     * The installed VMware Tools version.
     */
    @versionClass(version12.class)
    public void setToolsVersion(String toolsVersion) {
        this.toolsVersion = toolsVersion;
    }

    /**
     * The minimum required VMware Tools version.
     */
    @versionClass(version12.class)
    public String getMinToolsVersion() {
        // Returned as stored; nothing in this class checks it against toolsVersion.
        return this.minToolsVersion;
    }

    /**
     * The minimum required VMware Tools version.
     */
    @versionClass(version12.class)
    public void setMinToolsVersion(String minToolsVersion) {
        this.minToolsVersion = minToolsVersion;
    }

    @Override public String toString() {
        // 240 is only an initial capacity; the builder grows if the output is longer.
        StringBuilder objString = new StringBuilder(240);
        objString.append("(dr.recovery.fault.VmToolsVersionNotSupported) {\n");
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
        objString.append("vm = ");
  // Only the object-valued vm needs an explicit null test and indenting. The string properties
  // below are appended directly, and StringBuilder.append writes a null String as the text null.
  if (this.getVm() == null) {
      objString.append("null");
    } else {
      String objectString1 = "" + this.getVm();
      objString.append(StringUtil.indent(objectString1, false));
    }
        objString.append(",\n");
    objString.append("   ");
        objString.append("vmName = ");
        // For vmName "vm1", toolsVersion "9" and minToolsVersion "10", the output lines are '
        // vmName = vm1,', '   toolsVersion = 9,' and '   minToolsVersion = 10'.
        objString.append(this.getVmName());
    objString.append(",\n");
    objString.append("   ");
        objString.append("toolsVersion = ");
        objString.append(this.getToolsVersion());
    objString.append(",\n");
    objString.append("   ");
        objString.append("minToolsVersion = ");
        objString.append(this.getMinToolsVersion());
        // minToolsVersion is the last property, so it gets no trailing comma, and the block ends
        // with a newline and a closing brace.
        objString.append("\n}");
        return objString.toString();
    }
}
