/*
 * Reports that unprotected virtual machines were found, carrying their names as an optional string
 * array next to the inherited fault cause and messages. The constructor, getter and setter all
 * share the same array reference, so changes made to it after the fault is built appear in the
 * fault. toString lists each name on its own line.
 */
package com.vmware.vim.binding.dr.recovery.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Fault returned when unprotected VMs have been found.
 */
@versionClass(version0.class)
@wsdlName("DrRecoveryFaultUnprotectedVmsFound")
@propertyOrder({"vmNames"})
@fullyQualifiedVmodlName("dr.recovery.fault.UnprotectedVmsFound")
public class UnprotectedVmsFound extends DrFault {
    // Fixed serialization version; altering it breaks reading back older serialized instances.
    private static final long serialVersionUID = 1L;

    /**
     * Names of the unprotected VMs found.
     */
    @map
    @optional
    @versionClass(version0.class)
    private String[] vmNames;

    public UnprotectedVmsFound() {
    }

    // vmNames may be null or empty, and both are accepted; toString shows null for the first and
    // an empty bracket pair for the second.
    public UnprotectedVmsFound(String[] vmNames) {
        this.vmNames = vmNames;
    }

    /**
     * Names of the unprotected VMs found.
     */
    @map
    @optional
    @versionClass(version0.class)
    public String[] getVmNames() {
        // Returns the stored array itself, so a caller that edits its elements changes this fault.
        return this.vmNames;
    }

    /**
     * Names of the unprotected VMs found.
     */
    @map
    @optional
    @versionClass(version0.class)
    public void setVmNames(String[] vmNames) {
        this.vmNames = vmNames;
    }

    @Override public String toString() {
        StringBuilder objString = new StringBuilder(120);
        objString.append("(dr.recovery.fault.UnprotectedVmsFound) {\n");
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
        objString.append("vmNames = ");
  if (this.getVmNames() == null) {
      objString.append("null");
    } else {
      // Unlike the message elements, names are appended as they are, without StringUtil.indent,
      // and StringBuilder.append writes a null entry as null; for example {"a","b"} gives
      // '(STRING) [', '      a,', '      b', '   ]'.
      objString.append("(STRING) [\n");
      for (int idx2 = 0, len2 = this.getVmNames().length;
        idx2 < len2; ++idx2) {
      objString.append("      ");
      objString.append(this.getVmNames()[idx2]);
      if (idx2 < len2 - 1) {
        objString.append(",");
      }
      objString.append("\n");
      }
          objString.append("   ");
      objString.append("]");
    }
        // vmNames is the last property, so the block closes straight after it with a newline and a
        // brace and no comma.
        objString.append("\n}");
        return objString.toString();
    }
}
