/*
 * Wraps one group synchronization result in a fault, so the result travels together with the
 * inherited fault cause and message. The result is set through the constructor or the setter and
 * is only read back, by the getter and by toString, which prints it after the inherited fields.
 */
package com.vmware.vim.binding.dr.hbrProvider.fault;

import com.vmware.vim.binding.dr.hbrProvider.GroupSyncResult;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Fault carrying the result of a group synchronization.
 */
@versionClass(version0.class)
@wsdlName("HbrProviderGroupSyncFault")
@propertyOrder("result")
@fullyQualifiedVmodlName("dr.hbrProvider.fault.GroupSyncFault")
public class GroupSyncFault extends HbrProviderFault {
   /**
    * Fixed at 1 for Java serialization compatibility of this class.
    */
   private static final long serialVersionUID = 1L;

   /**
    * Holds the whole result object by reference; neither the constructor nor the setter checks or
    * copies it.
    */
   @versionClass(version0.class)
   private GroupSyncResult result;

   /**
    * Leaves result null; toString then prints null for it.
    */
   public GroupSyncFault() {
   }

   public GroupSyncFault(GroupSyncResult result) {
      this.result = result;
   }

   /**
    * The detailed synchronization result.
    * @return result (field is optional)
    */
   @versionClass(version0.class)
   public GroupSyncResult getResult() {
      return result;
   }

   /**
    * The detailed synchronization result.
    * @param result
    */
   @versionClass(version0.class)
   public void setResult(GroupSyncResult result) {
      this.result = result;
   }

   @Override
   public String toString() {
      // 120 is only the starting capacity, enough for the header and three entries before the
      // builder grows.
      StringBuilder objString = new StringBuilder(120);
      objString.append("(dr.hbrProvider.fault.GroupSyncFault) {\n");
      objString.append("   ").append("faultCause = ");
      if (getFaultCause() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + getFaultCause(), false));
      }
      objString.append(",\n");
      objString.append("   ").append("faultMessage = ");
      if (getFaultMessage() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.LocalizableMessage) [\n");
         // Comma after every message but the last; with two messages only the first gets one.
         for (int i = 0; i < getFaultMessage().length; i++) {
            objString.append("      ").append(StringUtil.indent("" + getFaultMessage()[i], true));
            if (i < getFaultMessage().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      objString.append("   ").append("result = ");
      // A null result prints the literal null; otherwise its text is passed through
      // StringUtil.indent with the false flag, as faultCause is.
      if (getResult() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + getResult(), false));
      }
      objString.append("\n").append("}");
      return objString.toString();
   }
}
