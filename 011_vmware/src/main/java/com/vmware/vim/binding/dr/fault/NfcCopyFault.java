/*
 * Defines a fault that extends NfcFault with two path strings, filePath and newFilePath. The
 * four-argument constructor hands errorCode and errorMsg to NfcFault before storing the paths.
 * toString prints the inherited cause, message, code and text followed by both paths, since it
 * replaces the parent's toString instead of calling it.
 */
package com.vmware.vim.binding.dr.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(version0.class)
@wsdlName("DrFaultNfcCopyFault")
@fullyQualifiedVmodlName("dr.fault.NfcCopyFault")
@propertyOrder({"filePath", "newFilePath"})
public class NfcCopyFault extends NfcFault {

   private static final long serialVersionUID = 1L;

   public NfcCopyFault() {
   }

   public NfcCopyFault(int errorCode, String errorMsg, String filePath, String newFilePath) {
      // The superclass constructor must run first; it sets the code and message that toString
      // reads back through getErrorCode and getErrorMsg.
      super(errorCode, errorMsg);
      this.filePath = filePath;
      this.newFilePath = newFilePath;
   }

   // Path strings are stored exactly as passed; nothing here checks that they are non-null or that
   // they differ.
   @versionClass(version0.class)
   private String filePath;

   @versionClass(version0.class)
   public String getFilePath() {
      return this.filePath;
   }

   @versionClass(version0.class)
   public void setFilePath(String filePath) {
      this.filePath = filePath;
   }

   @versionClass(version0.class)
   private String newFilePath;

   @versionClass(version0.class)
   public String getNewFilePath() {
      return this.newFilePath;
   }

   @versionClass(version0.class)
   public void setNewFilePath(String newFilePath) {
      this.newFilePath = newFilePath;
   }

   @Override
   public String toString() {
      // Larger than NfcFault's 160 because two more fields are printed; it is still only a
      // starting size.
      StringBuilder objString = new StringBuilder(240);
      objString.append("(dr.fault.NfcCopyFault) {\n");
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
      // The int code is appended as decimal text, so an unset code from the no-argument
      // constructor prints as 0.
      objString.append(getErrorCode());
      objString.append(",").append("\n");
      objString.append("   ").append("errorMsg = ");
      objString.append(getErrorMsg());
      objString.append(",").append("\n");
      objString.append("   ").append("filePath = ");
      objString.append(getFilePath());
      objString.append(",").append("\n");
      // newFilePath is last, so its line has no trailing comma; a new field added after it would
      // need a comma appended here first.
      objString.append("   ").append("newFilePath = ");
      objString.append(getNewFilePath());
      objString.append("\n");
      objString.append("}");
      return objString.toString();
   }
}
