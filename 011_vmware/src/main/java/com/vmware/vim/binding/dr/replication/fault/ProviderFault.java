/*
 * Wraps an arbitrary Java Exception as the single property fault of a DrFault, so an error raised
 * elsewhere can travel inside this fault type. The value is set by the one-argument constructor or
 * by setFault and may stay null. toString prints the inherited faultCause and faultMessage and
 * then fault.
 */
package com.vmware.vim.binding.dr.replication.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(
   version0.class
)
@wsdlName("DrReplicationFaultProviderFault")
@propertyOrder(
   value = {
      "fault",
   }
)
@fullyQualifiedVmodlName("dr.replication.fault.ProviderFault")
public class ProviderFault extends DrFault {
   private static final long serialVersionUID = 1L;

   @versionClass(
      version0.class
   )
   private Exception fault;


   public ProviderFault() {
   }


   // Keeps the given exception reference as it is; null is allowed and shows as null in toString.
   public ProviderFault(Exception fault) {
      this.fault = fault;
   }

   @versionClass(
      version0.class
   )
   public Exception getFault() {
      return this.fault;
   }

   @versionClass(
      version0.class
   )
   public void setFault(Exception fault) {
      this.fault = fault;
   }

   // Starts from a 120-character capacity. In the else branches, each value's own toString is
   // reached through string concatenation, so a null property never reaches StringUtil.indent.
   public String toString() {
      StringBuilder objString = new StringBuilder(120);
      objString.append("(dr.replication.fault.ProviderFault) {\n");
      objString.append("   ").append("faultCause = ");
      if (this.getFaultCause() == null) {
         objString.append("null");
      } else {
         objString.append(
            StringUtil.indent("" + this.getFaultCause(), false)
         );
      }
      objString.append(",\n");
      objString.append("   ").append("faultMessage = ");
      if (this.getFaultMessage() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.LocalizableMessage) ");
         objString.append("[\n");
         for (int i = 0; i < this.getFaultMessage().length; i++) {
            objString.append("      ");
            objString.append(
               StringUtil.indent("" + this.getFaultMessage()[i], true));
            if (i < this.getFaultMessage().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      objString.append("   ").append("fault = ");
      // fault is the last property, so no trailing comma is written before the closing brace.
      if (this.getFault() == null) {
         objString.append("null");
      } else {
         objString.append(
            StringUtil.indent("" + this.getFault(), false)
         );
      }
      objString.append("\n}");
      return objString.toString();
   }

}
