/*
 * A fault that declares no fields and relies on DrFault for its cause and messages. toString is
 * its only override; it lists those two inherited values under the type's dotted name. Instances
 * come only from the implicit no-argument constructor.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Placeholder virtual machine hosts' details are not available.
 * 
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultPlaceholderVmHostsNotFound")
@fullyQualifiedVmodlName("dr.storageProvider.fault.PlaceholderVmHostsNotFound")
public class PlaceholderVmHostsNotFound extends DrFault {
    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        // 80 is a starting capacity; the builder expands when the cause text or the messages need
        // more room.
        StringBuilder objString = new StringBuilder(80);
        objString.append("(dr.storageProvider.fault.PlaceholderVmHostsNotFound) {\n");
        objString.append("   ").append("faultCause = ");
        // A null cause prints the word null. Anything else is converted to text and passed to
        // StringUtil.indent with false.
        if (this.getFaultCause() == null) {
            objString.append("null");
        } else {
            objString.append(StringUtil.indent("" + this.getFaultCause(), false));
        }
        objString.append(",\n");
        objString.append("   ").append("faultMessage = ");
        if (this.getFaultMessage() == null) {
            objString.append("null");
        } else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            // Each message sits on its own six-space-indented line. The comma test skips the last
            // index, so one message gets no comma at all. An empty array prints the bracket pair
            // alone.
            for (int i = 0; i < this.getFaultMessage().length; ++i) {
                objString.append("      ").append(StringUtil.indent("" + this.getFaultMessage()[i], true));
                if (i < this.getFaultMessage().length - 1) {
                    objString.append(",");
                }

                objString.append("\n");
            }

            objString.append("   ").append("]");
        }
        // After faultMessage comes only a newline and the closing brace; no comma is written.
        objString.append("\n}");
        return objString.toString();
    }

}
