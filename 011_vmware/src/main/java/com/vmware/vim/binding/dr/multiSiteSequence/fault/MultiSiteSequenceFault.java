/*
 * Gives a multi-site-sequence fault class a readable toString. It adds no fields of its own and
 * renders only the faultCause and faultMessage values it inherits from DrFault, inside a
 * brace-delimited block with one property per line, each indented three spaces.
 */
package com.vmware.vim.binding.dr.multiSiteSequence.fault;

import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(com.vmware.vim.binding.dr.version.version0.class)
@wsdlName("DrMultiSiteSequenceFaultMultiSiteSequenceFault")
@fullyQualifiedVmodlName("dr.multiSiteSequence.fault.MultiSiteSequenceFault")
public class MultiSiteSequenceFault extends com.vmware.vim.binding.dr.fault.DrFault {
   private static final long serialVersionUID = 1L;

   public MultiSiteSequenceFault()
   {
      super();
   }


   /**
    * A null value prints as the word null. A non-null faultMessage array prints as a bracketed
    * list with one element per line and a comma after every element but the last, so two messages
    * end in "      m0,\n      m1\n   ]". An empty array prints just the opening and closing
    * brackets.
    */
   public String toString() {
      StringBuilder objString = new StringBuilder(80);
      objString.append("(dr.multiSiteSequence.fault.MultiSiteSequenceFault) {\n");
      objString.append("   ");
      objString.append("faultCause = ");
         if(this.getFaultCause() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent("" + this.getFaultCause(), false));
         }
      objString.append(",\n");
      objString.append("   ");
      objString.append("faultMessage = ");
         if(this.getFaultMessage() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            for (int i = 0; i < this.getFaultMessage().length; i++) {
               objString.append("      ");
               objString.append(StringUtil.indent("" + this.getFaultMessage()[i], true));
               if(i < this.getFaultMessage().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
      objString.append("\n}");
      return objString.toString();
   }
}
