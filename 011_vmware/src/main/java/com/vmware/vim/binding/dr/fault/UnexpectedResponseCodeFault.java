/*
 * Holds the data of a fault named UnexpectedResponseCodeFault: a code string on top of the
 * address, port and error description kept by ConnectionError. The four-argument constructor
 * passes the first three values to the superclass and stores code itself, while the empty
 * constructor leaves everything null for setters to fill. toString prints inherited fault fields,
 * then the connection fields, then code.
 */
package com.vmware.vim.binding.dr.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(version0.class)
@wsdlName("DrFaultUnexpectedResponseCodeFault")
@propertyOrder({"code"})
@fullyQualifiedVmodlName("dr.fault.UnexpectedResponseCodeFault")
public class UnexpectedResponseCodeFault extends ConnectionError {

   // Fixed ID keeps Java serialization compatible across compatible class changes.
   private static final long serialVersionUID = 1L;

   // Held as a String, so any text is kept as-is and never parsed as a number.
   @versionClass(version0.class)
   private String code;


   // Leaves code and all inherited fields null.
   public UnexpectedResponseCodeFault()
   {
   }


   public UnexpectedResponseCodeFault(java.lang.String address,
         java.lang.String port,
         java.lang.String errorDescription,
         java.lang.String code) {

      // Must come first in the constructor; it stores the three connection values that toString
      // later reads through inherited getters.
      super(address, port, errorDescription);

      this.code = code;
   }


   /**
    * The response code returned by the server.
    *
    */
   @versionClass(version0.class)
   public String getCode() {
      return this.code;
   }


   /**
    * The response code returned by the server.
    *
    * @param code the new code value to set.
    */
   @versionClass(version0.class)
   public void setCode(String code) {
      // Stored without validation; null prints as null.
      this.code = code;
   }

   @Override
   public java.lang.String toString() {

      // 240 is a starting capacity; longer output grows the builder.
      final StringBuilder objString = new StringBuilder(240);

      objString.append("(dr.fault.UnexpectedResponseCodeFault) {\n");

      objString.append("   ");
      objString.append("faultCause = ");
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
         // Comma after every message except the last: with three messages, commas follow indexes 0
         // and 1. An empty array prints only the brackets.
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
      // StringBuilder.append writes null for a null String, so these plain fields need no guard.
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
      objString.append("code = ");
      objString.append(this.getCode());
      // code is the final entry, so it closes the block without a comma.
      objString.append("\n}");

      return objString.toString();
   }
}
