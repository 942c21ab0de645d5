/*
 * Represents the event raised when clean-up of a plan ends. It has the same single planName field
 * and the same toString layout as PlanExecCleanupBegin, differing only in its type label.
 */
package com.vmware.vim.binding.dr.eventEx;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 *  Event when we end clean up.
 */
@versionClass(version0.class)
@wsdlName("DrEventExPlanExecCleanupEnd")
@data
@propertyOrder( { "planName" })
public class PlanExecCleanupEnd extends Event {

   private static final long serialVersionUID = 1;
   // Name of the plan whose clean-up ended. It is public, so it can be assigned directly as well
   // as through setPlanName, and defaults to null.
   public String planName;

   public PlanExecCleanupEnd() {
   }

   public PlanExecCleanupEnd(String planName) {
      this.planName = planName;
   }

   @versionClass(version0.class)
   public String getPlanName() {
      return planName;
   }

   @versionClass(version0.class)
   public void setPlanName(String planName) {
      this.planName = planName;
   }

   public String toString() {
      StringBuilder objString = new StringBuilder(120);
      objString.append("(dr.eventEx.PlanExecCleanupEnd) {\n");
      objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
      objString.append("   ").append("dynamicProperty = ");
      // A null dynamicProperty prints as null, while an empty array prints the opening bracket
      // and, on the next line, the closing bracket with nothing between.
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
      // The comma and newline close the dynamicProperty entry; planName is the last entry, so it
      // ends with a bare newline.
      objString.append(",\n");objString.append("   ").append("planName = ").append(getPlanName()).append("\n");
      objString.append("}");
      return objString.toString();
   }
}
