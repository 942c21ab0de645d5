/*
 * Holds the data of a fault reporting that a named feature does not exist: one featureName string,
 * set through the constructor or setter and read back through the getter. toString lists the
 * inherited cause and messages followed by featureName.
 */
package com.vmware.vim.binding.dr.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * The NoSuchFeature fault indicates that a specified feature doesn't exist.
 * 
 */
@versionClass(version0.class)
@wsdlName("DrFaultNoSuchFeature")
@propertyOrder("featureName")
@fullyQualifiedVmodlName("dr.fault.NoSuchFeature")
public class NoSuchFeature extends DrFault {

   private static final long serialVersionUID = 1L;

   public NoSuchFeature() {
   }

   /**
    * Stores the name as given; null or empty strings are accepted without any check.
    */
   public NoSuchFeature(String featureName) {
      this.featureName = featureName;
   }

   /**
    * The name of the feature that doesn't exist.
    *
    */
   @versionClass(version0.class)
   private String featureName;

   /**
    * The name of the feature that doesn't exist.
    *
    */
   @versionClass(version0.class)
   public String getFeatureName() {
      // May return null, for example after the no-arg constructor.
      return featureName;
   }

   /**
    * The name of the feature that doesn't exist.
    *
    */
   @versionClass(version0.class)
   public void setFeatureName(final String featureName) {
      this.featureName = featureName;
   }

   /**
    * A null featureName prints as the text null, because StringBuilder.append writes a null string
    * that way.
    */
   @Override
   public String toString() {
      // 120 is only the starting capacity; the builder grows when the messages make the output
      // longer.
      final StringBuilder objString = new StringBuilder(120);
      objString.append("(dr.fault.NoSuchFeature) {\n");

      objString.append("   ").append("faultCause = ");
      if (this.getFaultCause() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + this.getFaultCause(), false));
      }
      objString.append(",\n");

      objString.append("   ").append("faultMessage = ");
      if (this.getFaultMessage() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.LocalizableMessage) [\n");
         // Messages print one per line after six spaces, commas between them; an empty array
         // leaves just the header and closing bracket.
         for (int i = 0; i < this.getFaultMessage().length; i++) {
            objString.append("      ");
            objString.append(StringUtil.indent("" + this.getFaultMessage()[i], true));
            if (i < (this.getFaultMessage().length - 1)) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");

      objString.append("   ").append("featureName = ");
      objString.append(this.getFeatureName());
      // featureName is the last entry, so it ends with "\n" rather than ",\n".
      objString.append("\n");

      objString.append("}");

      return objString.toString();
   }

}
