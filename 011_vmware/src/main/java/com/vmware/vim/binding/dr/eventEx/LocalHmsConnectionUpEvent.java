/*
 * Represents the event raised when the local health monitoring server has connected to a
 * remote-site node, the counterpart of LocalHmsConnectionDownEvent. It carries only the address
 * inherited from LocalHmsEvent, set through the constructor or setAddress. Its toString differs
 * from the other LocalHmsEvent subclasses only in the type label it prints first.
 */
package com.vmware.vim.binding.dr.eventEx;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 *  Event when the health monitoring server on the Local Site connected to a node in the Remote Site.
 */
@versionClass(version0.class)
@wsdlName("DrEventExLocalHmsConnectionUpEvent")
@data
public class LocalHmsConnectionUpEvent extends LocalHmsEvent {

   private static final long serialVersionUID = 1;

   public LocalHmsConnectionUpEvent() {
   }

   public LocalHmsConnectionUpEvent(String address) {
      super(address);
   }

   public String toString() {
      // Builds the text in a fixed order: type label, dynamicType, dynamicProperty, then address,
      // each on its own line indented by three spaces.
      StringBuilder objString = new StringBuilder(120);
      objString.append("(dr.eventEx.LocalHmsConnectionUpEvent) {\n");
      objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
      objString.append("   ").append("dynamicProperty = ");
      if (getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [");
         objString.append("\n");
         for (int idx = 0; idx < getDynamicProperty().length; ++idx) {
            // Each element's string form is appended after six spaces of indentation.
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
