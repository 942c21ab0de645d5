/*
 * Defines a fault that holds a host string and a details string next to the cause and message
 * inherited from DrFault. Both strings come from the two-argument constructor or the setters.
 * toString lists them in the order given by propertyOrder, after the inherited fields.
 */
package com.vmware.vim.binding.dr.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(version0.class)
@wsdlName("DrFaultNfcConnectFault")
@fullyQualifiedVmodlName("dr.fault.NfcConnectFault")
@propertyOrder({"host", "details"})
public class NfcConnectFault extends DrFault {

   private static final long serialVersionUID = 1L;

   // The no-argument form leaves both strings null until the setters are called.
   public NfcConnectFault() {
   }

   public NfcConnectFault(String host, String details) {
      this.host = host;
      this.details = details;
   }

   // No format is enforced on host; any string, including null or empty, is stored as given.
   @versionClass(version0.class)
   private String host;

   @versionClass(version0.class)
   public String getHost() {
      return this.host;
   }

   @versionClass(version0.class)
   public void setHost(String host) {
      this.host = host;
   }

   @versionClass(version0.class)
   private String details;

   @versionClass(version0.class)
   public String getDetails() {
      return this.details;
   }

   @versionClass(version0.class)
   public void setDetails(String details) {
      this.details = details;
   }

   @Override
   public String toString() {
      // Initial capacity only; longer output grows the builder.
      StringBuilder objString = new StringBuilder(160);
      objString.append("(dr.fault.NfcConnectFault) {\n");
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
      objString.append("   ").append("host = ");
      // Host and details are appended as is, so null values print as null. The comma after host
      // but not after details keeps the last field free of a trailing comma.
      objString.append(getHost());
      objString.append(",").append("\n");
      objString.append("   ").append("details = ");
      objString.append(getDetails());
      objString.append("\n");
      objString.append("}");
      return objString.toString();
   }
}
