/*
 * Represents the event raised when the local health monitoring server loses its connection to a
 * remote-site node. It adds no state of its own and keeps the address held by LocalHmsEvent.
 * Callers either build it with an address or create it empty and set the address afterwards.
 * toString renders the inherited dynamic fields, followed by that address.
 */
package com.vmware.vim.binding.dr.eventEx;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 *  Event when health monitoring server on the Local Site cannot connect to a node in the Remote Site.
 */
@versionClass(version0.class)
@wsdlName("DrEventExLocalHmsConnectionDownEvent")
@data
public class LocalHmsConnectionDownEvent extends LocalHmsEvent {

   private static final long serialVersionUID = 1;

   public LocalHmsConnectionDownEvent() {
   }

   /**
    * Hands the address to the LocalHmsEvent constructor, which stores it unchanged, so a null
    * address stays null.
    */
   public LocalHmsConnectionDownEvent(String address) {
      super(address);
   }

   public String toString() {
      StringBuilder objString = new StringBuilder(120);
      objString.append("(dr.eventEx.LocalHmsConnectionDownEvent) {\n");
      objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
      objString.append("   ").append("dynamicProperty = ");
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
      // The address is printed last, and a null address shows as the text null.
      objString.append(",\n");objString.append("   ").append("address = ").append(getAddress()).append("\n");
      objString.append("}");
      return objString.toString();
   }
}
