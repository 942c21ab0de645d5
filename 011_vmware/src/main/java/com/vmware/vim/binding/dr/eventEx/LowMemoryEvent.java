/*
 * Represents the event reporting low available memory on the local site. Like LowDiskSpaceEvent,
 * it adds one long, availableMemory, to LocalSiteStatusEvent. The constructor, accessors and
 * toString all use that single field, with toString printing it after the inherited dynamic
 * fields.
 */
package com.vmware.vim.binding.dr.eventEx;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 *  Event when we have low free memory on local site
 */
@versionClass(version0.class)
@wsdlName("DrEventExLowMemoryEvent")
@data
@propertyOrder( { "availableMemory" })
public class LowMemoryEvent extends LocalSiteStatusEvent {

   private static final long serialVersionUID = 1;
   // Primitive and public: it defaults to 0 after the no-argument constructor, is never null, and
   // keeps any value, negative included, without checks.
   public long availableMemory;

   public LowMemoryEvent() {
   }

   // Sets only availableMemory; the inherited dynamic fields keep their defaults.
   public LowMemoryEvent(long availableMemory) {
      this.availableMemory = availableMemory;
   }

   @versionClass(version0.class)
   public long getAvailableMemory() {
      return availableMemory;
   }

   @versionClass(version0.class)
   public void setAvailableMemory(long availableMemory) {
      this.availableMemory = availableMemory;
   }

   public String toString() {
      StringBuilder objString = new StringBuilder(120);
      objString.append("(dr.eventEx.LowMemoryEvent) {\n");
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
      // Printed as a plain decimal number after the comma and newline that close the
      // dynamicProperty entry; for 0 the line reads availableMemory = 0.
      objString.append(",\n");objString.append("   ").append("availableMemory = ").append(getAvailableMemory()).append("\n");
      objString.append("}");
      return objString.toString();
   }
}
