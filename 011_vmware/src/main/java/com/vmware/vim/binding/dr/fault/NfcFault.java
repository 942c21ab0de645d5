/*
 * Defines a fault holding an integer error code and an error message string, and serves as the
 * base that NfcCopyFault and NfcRenameFault extend with path fields. The values are set by the
 * setters or by the two-argument constructor, which the subclasses call. toString prints them
 * after the cause and message inherited from DrFault.
 */
package com.vmware.vim.binding.dr.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(version0.class)
@wsdlName("DrFaultNfcFault")
@fullyQualifiedVmodlName("dr.fault.NfcFault")
@propertyOrder({"errorCode", "errorMsg"})
public class NfcFault extends DrFault {

   private static final long serialVersionUID = 1L;

   // Leaves errorCode at 0 and errorMsg null until the setters run.
   public NfcFault() {
   }

   public NfcFault(int errorCode, String errorMsg) {
      this.errorCode = errorCode;
      this.errorMsg = errorMsg;
   }

   // Being a primitive, the code cannot be null, so an unset code and an explicit 0 look the same
   // to callers and in toString.
   @versionClass(version0.class)
   private int errorCode;

   @versionClass(version0.class)
   public int getErrorCode() {
      return this.errorCode;
   }

   @versionClass(version0.class)
   public void setErrorCode(int errorCode) {
      this.errorCode = errorCode;
   }

   @versionClass(version0.class)
   private String errorMsg;

   @versionClass(version0.class)
   public String getErrorMsg() {
      return this.errorMsg;
   }

   @versionClass(version0.class)
   public void setErrorMsg(String errorMsg) {
      this.errorMsg = errorMsg;
   }

   @Override
   public String toString() {
      // Subclasses do not call this method; they rebuild the whole text, so a change to this
      // layout must be repeated in them to keep the output alike.
      StringBuilder objString = new StringBuilder(160);
      objString.append("(dr.fault.NfcFault) {\n");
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
      objString.append("   ").append("errorCode = ");
      objString.append(getErrorCode());
      objString.append(",").append("\n");
      objString.append("   ").append("errorMsg = ");
      // A null message prints as the word null.
      objString.append(getErrorMsg());
      objString.append("\n");
      objString.append("}");
      return objString.toString();
   }
}
