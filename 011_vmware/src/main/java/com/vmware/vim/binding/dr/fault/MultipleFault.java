/*
 * Defines a fault that groups several exceptions in one optional array, alongside the cause and
 * message inherited from DrFault. The array is filled either through the constructor or through
 * setFaults. It is read back by getFaults and by toString, which prints every element nested under
 * the common fields.
 */
package com.vmware.vim.binding.dr.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(version0.class)
@wsdlName("DrFaultMultipleFault")
@fullyQualifiedVmodlName("dr.fault.MultipleFault")
@propertyOrder({"faults"})
public class MultipleFault extends DrFault {

   private static final long serialVersionUID = 1L;

   public MultipleFault() {
   }

   // The given array is kept by reference, not copied, so later changes the caller makes to it
   // show up in this fault.
   public MultipleFault(Exception[] faults) {
      this.faults = faults;
   }

   // May be null when no faults are set; toString then prints null rather than an empty bracket
   // pair.
   @list
   @optional
   @versionClass(version0.class)
   private Exception[] faults;

   @list
   @optional
   @versionClass(version0.class)
   public Exception[] getFaults() {
      return this.faults;
   }

   @list
   @optional
   @versionClass(version0.class)
   public void setFaults(Exception[] faults) {
      this.faults = faults;
   }

   @Override
   public String toString() {
      // Starts larger than the field-less faults because a third field is printed.
      StringBuilder objString = new StringBuilder(120);
      objString.append("(dr.fault.MultipleFault) {\n");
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
      // Unlike the field-less faults, the message entry ends with a comma here because faults
      // follows it.
      objString.append(",").append("\n");
      objString.append("   ").append("faults = ");
      if (getFaults() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.MethodFault) [").append("\n");
            // Each element is converted with its own toString. A null element is printed as the
            // text null, since concatenation with an empty string turns it into that word.
            for (int i = 0; i < getFaults().length; i++) {
               objString.append("      ").append(StringUtil.indent("" + getFaults()[i], true));
         if (i < getFaults().length - 1) {
            objString.append(",");
         }
         objString.append("\n");
            }
         objString.append("   ").append("]");
      }
      objString.append("\n");
      objString.append("}");
      return objString.toString();
   }
}
