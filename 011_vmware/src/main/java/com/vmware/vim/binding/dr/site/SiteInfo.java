/*
 * Holds four string properties, vcName, vcVersion, vcUrl and vcUuid, as a serializable data object
 * built on DynamicDataImpl. Values go in through either constructor or the setters, and come out
 * through the getters or toString, which also prints the inherited dynamic type and dynamic
 * properties. The @propertyOrder list, the field declarations, the constructor parameters and the
 * toString output all use the same order, so a new property belongs in the same position in each.
 */
package com.vmware.vim.binding.dr.site;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.dr.version.version17;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(version0.class)
@wsdlName("DrSiteSiteInfo")
@data
@propertyOrder({
   "vcName",
   "vcVersion",
   "vcUrl",
   "vcUuid"
})
public class SiteInfo extends DynamicDataImpl {
   private static final long serialVersionUID = 1L;
   // Public, like the other three properties, so callers may assign it directly; neither that path
   // nor the setters check the value, and null is allowed.
   public String  vcName;
   public String  vcVersion;
   public String  vcUrl;
   public String  vcUuid;

   // Leaves all four properties null until they are set.
   public SiteInfo() {
   }

   // Arguments follow @propertyOrder; since all four are String, passing them in another order
   // still compiles but stores values under the wrong properties.
   public SiteInfo(
         String vcName,
         String vcVersion,
         String vcUrl,
         String vcUuid) {
      this.vcName = vcName;
      this.vcVersion = vcVersion;
      this.vcUrl = vcUrl;
      this.vcUuid = vcUuid;
   }

   @optional
   @versionClass(version0.class)
   public String getVcName() {
      return vcName;
   }

   @optional
   @versionClass(version0.class)
   public void setVcName(String vcName) {
      this.vcName = vcName;
   }

   @optional
   @versionClass(version17.class)
   public String getVcVersion() {
      return vcVersion;
   }

   @optional
   @versionClass(version17.class)
   public void setVcVersion(String vcVersion) {
      this.vcVersion = vcVersion;
   }

   @optional
   @versionClass(version17.class)
   public String getVcUrl() {
      return vcUrl;
   }

   @optional
   @versionClass(version17.class)
   public void setVcUrl(String vcUrl) {
      this.vcUrl = vcUrl;
   }

   @optional
   @versionClass(version17.class)
   public String getVcUuid() {
      return vcUuid;
   }

   @optional
   @versionClass(version17.class)
   public void setVcUuid(String vcUuid) {
      this.vcUuid = vcUuid;
   }

   // Null properties print as the text null, because StringBuilder.append does that for a null
   // String.
   @Override
   public String toString() {
      // one field per line, each list item indented
      StringBuilder objString = new StringBuilder(240);
      objString.append("(dr.site.SiteInfo) {\n");
      objString.append("   ");
      objString.append("dynamicType = ");
      objString.append(getDynamicType());
      objString.append(",\n");
      objString.append("   ");
      objString.append("dynamicProperty = ");
      // A null array prints null; an empty array prints the opening line and then a closing
      // bracket with nothing between.
      if (getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         for (int i=0; i<getDynamicProperty().length; i++) {
            objString.append("      ");
            // Concatenating with an empty string turns each element into text through its
            // toString, and a null element into null, before StringUtil.indent is applied with
            // true.
            objString.append(StringUtil.indent("" + 
                  getDynamicProperty()[i], true));
            // Comma after every element except the last: with two properties the first line ends
            // in a comma and the second does not.
            if (i < getDynamicProperty().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ");
         objString.append("]");
      }
      objString.append(",\n");
      objString.append("   ");
      objString.append("vcName = ");
      objString.append(getVcName());
      objString.append(",\n");
      objString.append("   ");
      objString.append("vcVersion = ");
      objString.append(getVcVersion());
      objString.append(",\n");
      objString.append("   ");
      objString.append("vcUrl = ");
      objString.append(getVcUrl());
      objString.append(",\n");
      objString.append("   ");
      objString.append("vcUuid = ");
      objString.append(getVcUuid());
      // The final property has no trailing comma before the closing brace.
      objString.append("\n}");
      return objString.toString();
   }
}
