/*
 * Defines a fault that extends NfcFault with two path strings, filePath and newFilePath. It has
 * the same fields, constructor shape and printed layout as NfcCopyFault apart from its type label.
 * The constructor passes errorCode and errorMsg up to NfcFault, and toString prints inherited and
 * own fields in one block.
 */
package com.vmware.vim.binding.dr.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(version0.class)
@wsdlName("DrFaultNfcRenameFault")
@fullyQualifiedVmodlName("dr.fault.NfcRenameFault")
@propertyOrder({"filePath", "newFilePath"})
public class NfcRenameFault extends NfcFault {

   private static final long serialVersionUID = 1L;

   public NfcRenameFault() {
   }

   // Arguments run code, message, then both paths; the first two are stored by NfcFault, not here,
   // and read back through its getters.
   public NfcRenameFault(int errorCode, String errorMsg, String filePath, String newFilePath) {
      super(errorCode, errorMsg);
      this.filePath = filePath;
      this.newFilePath = newFilePath;
   }

   // Kept separately from NfcCopyFault's field of the same name, since the two classes share only
   // NfcFault as a parent.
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
      // Capacity 240 matches NfcCopyFault and is sized for six printed fields; it is only an
      // initial size.
      StringBuilder objString = new StringBuilder(240);
      objString.append("(dr.fault.NfcRenameFault) {\n");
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
               // Each message element is indented and separated by commas except the last. With
               // one message, the result is the bracket line, that message, then the closing
               // bracket.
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
      objString.append(getErrorMsg());
      objString.append(",").append("\n");
      objString.append("   ").append("filePath = ");
      objString.append(getFilePath());
      objString.append(",").append("\n");
      objString.append("   ").append("newFilePath = ");
      // Last field, so no trailing comma; the closing brace follows on its own line.
      objString.append(getNewFilePath());
      objString.append("\n");
      objString.append("}");
      return objString.toString();
   }
}
