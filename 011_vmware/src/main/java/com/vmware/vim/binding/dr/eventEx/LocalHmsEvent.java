/*
 * Holds the address of the remote node, the one field shared by the local health monitoring server
 * events; the connection-up, connection-down and ping-failed events extend it. The constructor,
 * getAddress and setAddress all read or write the public field directly, so assigning the field
 * and calling the setter have the same effect.
 */
package com.vmware.vim.binding.dr.eventEx;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.internal;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 *  Base class for recovery site manager health monitoring server events.
 */
@internal
@versionClass(version0.class)
@wsdlName("DrEventExLocalHmsEvent")
@data
@propertyOrder( { "address" })
public class LocalHmsEvent extends Event {

   private static final long serialVersionUID = 1;
   // Accepts any string, including null or empty, and stays null after the no-argument
   // constructor.
   public String address;

   public LocalHmsEvent() {
   }

   public LocalHmsEvent(String address) {
      this.address = address;
   }

   @versionClass(version0.class)
   public String getAddress() {
      return address;
   }

   @versionClass(version0.class)
   public void setAddress(String address) {
      this.address = address;
   }

   public String toString() {
      StringBuilder objString = new StringBuilder(120);
      objString.append("(dr.eventEx.LocalHmsEvent) {\n");
      objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
      objString.append("   ").append("dynamicProperty = ");
      if (getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [");
         objString.append("\n");
         // For two dynamic properties A and B, this writes six spaces, A, a comma and a newline,
         // then six spaces, B and a newline, because the comma is skipped after the last element.
         // A null element prints as null.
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
