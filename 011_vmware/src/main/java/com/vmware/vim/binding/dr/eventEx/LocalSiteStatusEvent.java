/*
 * Base type for local site status events such as low disk space and low memory. It defines no
 * fields, so each subclass adds its own measured value. Its toString prints only the dynamicType
 * and dynamicProperty inherited from Event.
 */
package com.vmware.vim.binding.dr.eventEx;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.internal;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 *  Base class for the site status events of a local site
 */
@internal
@versionClass(version0.class)
@wsdlName("DrEventExLocalSiteStatusEvent")
@data
public class LocalSiteStatusEvent extends Event {

   private static final long serialVersionUID = 1;

   public String toString() {
      // Uses a smaller starting buffer than the subclasses because no own field follows; the
      // builder still grows when the properties are long.
      StringBuilder objString = new StringBuilder(80);
      objString.append("(dr.eventEx.LocalSiteStatusEvent) {\n");
      objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
      objString.append("   ").append("dynamicProperty = ");
      if (getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [");
         objString.append("\n");
         for (int idx = 0; idx < getDynamicProperty().length; ++idx) {
            objString.append("      ").append(StringUtil.indent(getDynamicProperty()[idx] + "", true));
            if (idx < getDynamicProperty().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      // With no field after dynamicProperty, the line ends without the trailing comma the
      // subclasses write before their own field.
      objString.append("\n");
      objString.append("}");
      return objString.toString();
   }
}
