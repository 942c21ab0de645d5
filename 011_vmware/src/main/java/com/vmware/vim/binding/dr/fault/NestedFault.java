/*
 * Defines a fault that carries a fault type name and a message as plain strings, set through the
 * two-argument constructor or the setters. Its getMessage and setMessage override inherited ones,
 * so callers asking this fault for its message get the stored field. toString prints both strings
 * after the inherited cause and message.
 */
package com.vmware.vim.binding.dr.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(version0.class)
@wsdlName("DrFaultNestedFault")
@fullyQualifiedVmodlName("dr.fault.NestedFault")
@propertyOrder({"faultType", "message"})
public class NestedFault extends DrFault {

   private static final long serialVersionUID = 1L;

   // The no-argument form leaves both strings null until the setters run.
   public NestedFault() {
   }

   // Either argument may be null; nothing here checks them.
   public NestedFault(String faultType, String message) {
      this.faultType = faultType;
      this.message = message;
   }

   @versionClass(version0.class)
   private String faultType;

   @versionClass(version0.class)
   public String getFaultType() {
      return this.faultType;
   }

   @versionClass(version0.class)
   public void setFaultType(String faultType) {
      this.faultType = faultType;
   }

   @versionClass(version0.class)
   private String message;

   // Returns only this class's field, so the result is null until the constructor or setMessage
   // here assigns it, whatever the superclass holds.
   @Override
   @versionClass(version0.class)
   public String getMessage() {
      return this.message;
   }

   @Override
   @versionClass(version0.class)
   public void setMessage(String message) {
      this.message = message;
   }

   @Override
   public String toString() {
      // Capacity 160 leaves room for the two extra string fields; it is only an initial size.
      StringBuilder objString = new StringBuilder(160);
      objString.append("(dr.fault.NestedFault) {\n");
      objString.append("   ").append("faultCause = ");
      if (getFaultCause() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + getFaultCause(), false));
      }
      objString.append(",").append("\n");
      objString.append("   ").append("faultMessage = ");
      if (getFaultMessage() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.LocalizableMessage) [").append("\n");
            for (int i = 0; i < getFaultMessage().length; i++) {
               objString.append("      ").append(StringUtil.indent("" + getFaultMessage()[i], true));
         if (i < getFaultMessage().length - 1) {
            objString.append(",");
         }
         objString.append("\n");
            }
         objString.append("   ").append("]");
      }
      objString.append(",").append("\n");
      objString.append("   ").append("faultType = ");
      // Strings are appended directly, so a null field prints as null, and text containing line
      // breaks is not indented.
      objString.append(getFaultType());
      objString.append(",").append("\n");
      objString.append("   ").append("message = ");
      objString.append(getMessage());
      objString.append("\n");
      objString.append("}");
      return objString.toString();
   }
}
