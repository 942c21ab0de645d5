/*
 * Defines a connection fault raised when a port does not belong to an HTTP server or proxy. It
 * adds no fields: both constructors defer to ConnectionError, which holds address, port and
 * errorDescription, and toString reads those back through the inherited getters after the
 * inherited cause and messages.
 */
package com.vmware.vim.binding.dr.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * The NotHttpServerOrProxyPortFault fault is
 * thrown when the port does not belong to an HTTP server or proxy.
 * 
 */
@versionClass(version0.class)
@wsdlName("DrFaultNotHttpServerOrProxyPortFault")
@fullyQualifiedVmodlName("dr.fault.NotHttpServerOrProxyPortFault")
public class NotHttpServerOrProxyPortFault extends ConnectionError {

   private static final long serialVersionUID = 1L;

   /**
    * Leaves the three inherited strings at whatever the ConnectionError no-arg constructor sets.
    */
   public NotHttpServerOrProxyPortFault() {
   }

   /**
    * Passes the three strings to ConnectionError in the same order; port is a String, so no
    * numeric range is checked here.
    */
   public NotHttpServerOrProxyPortFault(String address, String port, String errorDescription) {
      super(address, port, errorDescription);
   }

   /**
    * Lists faultCause, faultMessage, address, port and errorDescription in that order, with ",\n"
    * after each but the last.
    */
   @Override
   public String toString() {
      final StringBuilder objString = new StringBuilder(200);
      objString.append("(dr.fault.NotHttpServerOrProxyPortFault) {\n");

      objString.append("   ").append("faultCause = ");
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
         // One message per line after six spaces, comma-separated; an empty array leaves only the
         // header and the closing bracket.
         for (int i = 0; i < this.getFaultMessage().length; i++) {
            objString.append("      ");
            objString.append(StringUtil.indent("" + this.getFaultMessage()[i], true));
            if (i < (this.getFaultMessage().length - 1)) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");

      objString.append("   ").append("address = ");
      // The three strings are appended directly without StringUtil.indent, so a null prints as
      // null.
      objString.append(this.getAddress());
      objString.append(",\n");

      objString.append("   ").append("port = ");
      objString.append(this.getPort());
      objString.append(",\n");

      objString.append("   ").append("errorDescription = ");
      objString.append(this.getErrorDescription());
      // errorDescription is last, so no trailing comma.
      objString.append("\n");

      objString.append("}");

      return objString.toString();
   }
}
