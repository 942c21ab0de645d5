/*
 * Holds the data of a fault named TunnelNotFoundFault: the tunnel path it adds, plus the address,
 * port and error description it inherits from ConnectionError. An instance is either built empty
 * and filled through setters, or built in one step by the four-argument constructor, which passes
 * the first three values up to the superclass. toString prints the inherited fault fields first,
 * then the connection fields, then tunnelPath, as one brace-delimited block.
 */
package com.vmware.vim.binding.dr.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(version0.class)
@wsdlName("DrFaultTunnelNotFoundFault")
@propertyOrder({"tunnelPath"})
@fullyQualifiedVmodlName("dr.fault.TunnelNotFoundFault")
public class TunnelNotFoundFault extends ConnectionError {

   // Fixed serialization ID, so Java serialization keeps accepting streams written before
   // compatible changes to the class.
   private static final long serialVersionUID = 1L;

   @versionClass(version0.class)
   private String tunnelPath;


   // Leaves tunnelPath and every inherited field null until a setter fills them.
   public TunnelNotFoundFault()
   {
   }


   public TunnelNotFoundFault(java.lang.String address,
         java.lang.String port,
         java.lang.String errorDescription,
         java.lang.String tunnelPath) {

      // The superclass stores address, port and errorDescription; this class only reads them back
      // through inherited getters in toString.
      super(address, port, errorDescription);

      // Stored as given, with no check, so null is allowed and later prints as null.
      this.tunnelPath = tunnelPath;
   }


   /**
    * The path of the tunnel.
    *
    */
   @versionClass(version0.class)
   public String getTunnelPath() {
      return this.tunnelPath;
   }


   /**
    * The path of the tunnel.
    *
    * @param tunnelPath the new tunnelPath value to set.
    */
   @versionClass(version0.class)
   public void setTunnelPath(String tunnelPath) {
      this.tunnelPath = tunnelPath;
   }

   @Override
   public java.lang.String toString() {

      // 240 is only a starting capacity; the builder grows if the text runs longer.
      final StringBuilder objString = new StringBuilder(240);

      objString.append("(dr.fault.TunnelNotFoundFault) {\n");

      objString.append("   ");
      objString.append("faultCause = ");
      // A null cause prints as the word null instead of being passed through StringUtil.indent.
      if (this.getFaultCause() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(this.getFaultCause() + "", false));
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("faultMessage = ");
      if (this.getFaultMessage() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.LocalizableMessage) [\n");
         // A comma follows every message except the last: with three messages, commas follow
         // indexes 0 and 1. An empty array still prints the opening line and the closing bracket.
         for(int i = 0; i < this.getFaultMessage().length; i++) {
            objString.append("      ");
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent(this.getFaultMessage()[i] + "", true));
            if (i < this.getFaultMessage().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ");
         objString.append("]");
      }
      objString.append(",\n");

      objString.append("   ");
      objString.append("address = ");
      // No null guard is needed here, because StringBuilder.append writes null for a null String.
      objString.append(this.getAddress());
      objString.append(",\n");

      objString.append("   ");
      objString.append("port = ");
      objString.append(this.getPort());
      objString.append(",\n");

      objString.append("   ");
      objString.append("errorDescription = ");
      objString.append(this.getErrorDescription());
      objString.append(",\n");

      objString.append("   ");
      objString.append("tunnelPath = ");
      objString.append(this.getTunnelPath());
      // The last field has no trailing comma and is followed directly by the closing brace.
      objString.append("\n}");

      return objString.toString();
   }
}
