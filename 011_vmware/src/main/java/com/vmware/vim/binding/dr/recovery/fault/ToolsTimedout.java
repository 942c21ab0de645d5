/*
 * Carries a timeout fault about VMware Tools, adding no state of its own beyond what Timedout
 * holds. toString reads the inherited fault cause, fault message array and timeout through their
 * getters and renders them in that fixed order as an indented block.
 */
package com.vmware.vim.binding.dr.recovery.fault;

import com.vmware.vim.binding.dr.fault.Timedout;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Fault thrown if VMware Tools did not report back by the time the operation
 * timeout expired.
 */
@versionClass(version0.class)
@wsdlName("DrRecoveryFaultToolsTimedout")
@fullyQualifiedVmodlName("dr.recovery.fault.ToolsTimedout")
public class ToolsTimedout extends Timedout {
    /**
     * Kept at 1 so Java serialization accepts streams written by this class; changing it makes
     * previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    public ToolsTimedout() {
    }

    /**
     * Only forwards the timeout to Timedout; nothing is checked here, so zero or negative values
     * pass straight through.
     */
    public ToolsTimedout(int timeout) {
        super(timeout);
    }

    /**
     * Each field sits on its own line with a three-space prefix, separated by commas, and a null
     * cause or message array prints as the word null.
     */
    @Override public String toString() {
        StringBuilder objString = new StringBuilder(120);
        objString.append("(dr.recovery.fault.ToolsTimedout) {\n");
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
      // Messages are listed one per line with a six-space prefix and a comma after all but the
      // last, so two messages give '[', '      m1,', '      m2', '   ]'; an empty array yields
      // only the bracket pair.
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
        objString.append("timeout = ");
        objString.append(this.getTimeout());
        objString.append("\n}");
        return objString.toString();
    }
}
