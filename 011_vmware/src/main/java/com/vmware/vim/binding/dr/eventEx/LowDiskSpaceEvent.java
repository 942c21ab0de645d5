/*
 * Represents the event reporting low free disk space on the local site, carrying the free amount
 * as a single long on top of LocalSiteStatusEvent. The value is set through the constructor or
 * setFreeDiskSpace and read back by getFreeDiskSpace, which toString uses for its last line.
 */
package com.vmware.vim.binding.dr.eventEx;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 *  Event when we have low disk space on local site
 */
@versionClass(version0.class)
@wsdlName("DrEventExLowDiskSpaceEvent")
@data
@propertyOrder( { "freeDiskSpace" })
public class LowDiskSpaceEvent extends LocalSiteStatusEvent {

   private static final long serialVersionUID = 1;
   // Public primitive field, so it is never null. The no-argument constructor leaves it at 0, and
   // no range or unit check is made, so negative values are stored as given.
   public long freeDiskSpace;

   public LowDiskSpaceEvent() {
   }

   public LowDiskSpaceEvent(long freeDiskSpace) {
      this.freeDiskSpace = freeDiskSpace;
   }

   @versionClass(version0.class)
   public long getFreeDiskSpace() {
      return freeDiskSpace;
   }

   @versionClass(version0.class)
   public void setFreeDiskSpace(long freeDiskSpace) {
      this.freeDiskSpace = freeDiskSpace;
   }

   public String toString() {
      StringBuilder objString = new StringBuilder(120);
      objString.append("(dr.eventEx.LowDiskSpaceEvent) {\n");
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
      // A long prints in decimal; for example, 1048576 appears as freeDiskSpace = 1048576,
      // followed by a newline and the closing brace.
      objString.append(",\n");objString.append("   ").append("freeDiskSpace = ").append(getFreeDiskSpace()).append("\n");
      objString.append("}");
      return objString.toString();
   }
}
