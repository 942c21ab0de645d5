/*
 * Represents the event raised when a ping from the local health monitoring server to a remote-site
 * node fails. The node's address is its only data and lives in LocalHmsEvent. Its constructors
 * only forward to the parent, and toString prints the same layout as LocalHmsEvent under its own
 * type label.
 */
package com.vmware.vim.binding.dr.eventEx;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 *  Event when ping from health monitoring server to a node on the Remote Site failed
 */
@versionClass(version0.class)
@wsdlName("DrEventExLocalHmsPingFailedEvent")
@data
public class LocalHmsPingFailedEvent extends LocalHmsEvent {

   private static final long serialVersionUID = 1;

   public LocalHmsPingFailedEvent() {
   }

   public LocalHmsPingFailedEvent(String address) {
      super(address);
   }

   public String toString() {
      StringBuilder objString = new StringBuilder(120);
      objString.append("(dr.eventEx.LocalHmsPingFailedEvent) {\n");
      objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
      objString.append("   ").append("dynamicProperty = ");
      // With no dynamic properties the value is written as null rather than as a bracket list, so
      // a null array and an empty array print differently.
      if (getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [");
         objString.append("\n");
         for (int idx = 0; idx < getDynamicProperty().length; ++idx) {
            objString.append("      ").append(StringUtil.indent(getDynamicProperty()[idx] + "", true));
            if (idx < getDynamicProperty().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");objString.append("   ").append("address = ").append(getAddress()).append("\n");
      objString.append("}");
      return objString.toString();
   }
}
